/*
 * Handles a request to reopen a discussion, and sends a visitor who is not logged in to the login
 * page. For a logged-in session it lazily creates shared helper objects at application, session
 * and page scope, initializes them in a fixed order, and checks the configured install type. It
 * then borrows an RPX instance from a pool, opens or reuses the session's project, looks up the
 * discussion by the DiscussionKey parameter, sets its status to 1, saves it and redirects to the
 * discussion URL. Every path after the borrow releases the instance under the same
 * "DiscReopen_Ctl.jsp" label. Without a login, the request URI and cookies decide between a
 * forward and a small script page that loads Login_Page.jsp.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Discussion;
import com.bravoria.reqpro.rpx.Discussions;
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
import com.bravoria.reqweb.webclasses.ServDisc;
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

public final class _DiscReopen_5F_Ctl extends HttpJspBase implements JspClassInformation {
  /**
   * Six included page paths, each joined with change stamps by '^' separators; getDependants hands
   * the container this same array, not a copy.
   */
  private static String[] dependants = new String[6];
  private static String classVersion = new String("6.0.2.0");
  private static boolean debugClassFile = false;

  /**
   * Returns the shared static array itself, so a caller that writes into it changes what every
   * later call sees.
   */
  public String[] getDependants() {
    return _DiscReopen_5F_Ctl.dependants;
  }

  public String getVersionInformation() {
    return classVersion;
  }

  public boolean isDebugClassFile() {
    return debugClassFile;
  }

  static    {
    dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
    dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
    dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
    dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
    dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
    dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
  }



  /**
   * True when the URI contains any of five markers, e.g. "/app/ReqTabbedProp_Ctl.jsp" matches;
   * these requests get the script page that reloads the opener window, not a forward.
   */
  private static boolean isPopup(HttpServletRequest request){
		
		// Plain substring tests on the whole URI, so a marker appearing anywhere, including a
		// directory name, also counts as a match.
		return (request.getRequestURI().indexOf("Browser") != -1) || 
			   (request.getRequestURI().indexOf("Popup") != -1) ||
			   (request.getRequestURI().indexOf("ReqCreateFromAM_Ctl") != -1) ||
			   (request.getRequestURI().indexOf("ReqTabbedProp_Ctl") != -1) ||
			   (request.getRequestURI().indexOf("CQIntHandler_Ctl") != -1);
	}

	private static boolean isMenu (HttpServletRequest request ) {
		return( request.getRequestURI().indexOf("_Menu.jsp") != -1);
	}

	private static boolean isCtl (HttpServletRequest request ) {
		return( request.getRequestURI().indexOf("_Ctl.jsp") != -1);
	}

	private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
		return (request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1);
	}

	/**
	 * True for the main frame page or when the query string contains "Export", e.g. "?mode=Export"
	 * matches; a null query string is checked first, so only the URI test then applies.
	 */
	private static boolean isNotValid(HttpServletRequest request) {
		return (request.getRequestURI().indexOf("MainFrame.jsp") != -1 ||
		(null != request.getQueryString() && request.getQueryString().indexOf("Export")!= -1));
	}

  /**
   * Scans the request cookies for one named exactly "OnlineDocRequest"; only its presence matters,
   * not its value.
   */
  private static boolean isOnlineDocRequest(HttpServletRequest request) {
    //	Check if a cookie "OnlineDocRequest" is present.
    try {
      // getCookies returns null when the request carries no cookies; reading length then throws,
      // and the catch below turns that into false.
      Cookie[] oCook = request.getCookies();
      for (int i = 0; i < oCook.length; i++) {
        Cookie oOnlDocCookie = oCook[i];
        if (oCook[i].getName().equals("OnlineDocRequest"))
          return true;
      }
    } catch (Exception e) {
      return false;
    }
    return false;
  }

  private static String escapeJavaScriptString(String value) {
    StringBuffer sb = new StringBuffer(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      switch (c) {
        case '\\': sb.append("\\\\"); break;
        case '"': sb.append("\\\""); break;
        case '\'': sb.append("\\'"); break;
        case '\r': sb.append("\\r"); break;
        case '\n': sb.append("\\n"); break;
        case '<': sb.append("\\u003c"); break;
        case '>': sb.append("\\u003e"); break;
        // U+2028 and U+2029 count as line terminators in older JavaScript string literals, so they
        // are written as escapes rather than raw characters.
        case '\u2028': sb.append("\\u2028"); break;
        case '\u2029': sb.append("\\u2029"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Reads a request parameter through the session's ServGetParams helper, which the logged-in
   * branch of _jspService creates and initializes before any call.
   */
  private static String getParameter(PageContext pageContext, String param) {
    // Scope 4 - 1 = 3 is PageContext.SESSION_SCOPE; if the helper is not yet in the session the
    // lookup gives null and the next line throws.
    ServGetParams s_svGetParams =
      (ServGetParams) pageContext.getAttribute("s_svGetParams", (4 - 1));

    String paramValue = s_svGetParams.getParameter(pageContext, param);

    return paramValue;
  }

  /**
   * Same session-scoped lookup as getParameter, returning every value of a repeated parameter.
   */
  private static String[] getParameterValues(
    PageContext pageContext,
    String param
  ) {
    ServGetParams s_svGetParams =
      (ServGetParams) pageContext.getAttribute("s_svGetParams", (4 - 1));

    return s_svGetParams.getParameterValues(pageContext, param);
  }

  /**
   * Fixed text chunks written verbatim into the response; most are whitespace, while 4 to 12 hold
   * the two login-redirect pages.
   */
  private static final char[] _wasxp_1;
  private static final char[] _wasxp_2;
  private static final char[] _wasxp_3;
  private static final char[] _wasxp_4;
  private static final char[] _wasxp_5;
  private static final char[] _wasxp_6;
  private static final char[] _wasxp_7;
  private static final char[] _wasxp_8;
  private static final char[] _wasxp_9;
  private static final char[] _wasxp_10;
  private static final char[] _wasxp_11;
  private static final char[] _wasxp_12;
  private static final char[] _wasxp_13;
  private static final char[] _wasxp_14;
  private static final char[] _wasxp_15;
  private static final char[] _wasxp_16;
  private static org.apache.jasper.runtime.ProtectedFunctionMapper _jspx_fnmap_0;

  static {
    // Chunks 4, 5 and 6 form one page whose ShowLoginPage script runs on load.
    _wasxp_1 = " \r\n".toCharArray();
    _wasxp_2 = "\r\n".toCharArray();
    _wasxp_3 = " ".toCharArray();
    _wasxp_4 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    // When the window has an opener, the script focuses it, points the opener's top frame at
    // Login_Page.jsp and closes itself after 300 ms; otherwise it points this window's top frame
    // there.
    _wasxp_5 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.Q. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
    _wasxp_6 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
    // Chunks 7 to 12 form the second login page; 9 and 10 surround the escaped query string inside
    // a double-quoted literal, and 11 replaces both when there is no query string.
    _wasxp_7 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
    _wasxp_8 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
    _wasxp_9 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \""
      .toCharArray();
    _wasxp_10 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
    _wasxp_11 =
      "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t"
      .toCharArray();
    _wasxp_12 =
      "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n"
      .toCharArray();
    _wasxp_13 = "\r\n\r\n".toCharArray();
    _wasxp_14 = "\r\n\t\t\r\n".toCharArray();
    _wasxp_15 = "\r\n\r\n\r\n".toCharArray();
    _wasxp_16 = " \r\n\r\n".toCharArray();

    _jspx_fnmap_0 = null;
  }

  /**
   * Request entry point. It splits on the session's s_bLogin flag and writes either the reopen
   * result or one of several login redirections; anything thrown reaches the catch at the end, and
   * the finally block always releases the page context.
   */
  public void _jspService(
    HttpServletRequest request,
    HttpServletResponse response
  )
    throws java.io.IOException, ServletException {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    _DiscReopen_5F_Ctl _jspx_page = this;
    JspWriter _jspx_out = null;
    JspWriter out = null;

    try {

      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Arguments mean no error page URL, a session is required, an 8192-character buffer and
      // auto-flush; the buffer lets the final catch clear partial output before error handling.
      pageContext =
          _jspxFactory.getPageContext(
            this,
            request,
            response,
            null,
            true,
            8192,
            true
          );
      ServletContext application2 = pageContext.getServletContext();
      pageContext.getServletConfig();
      HttpSession session = pageContext.getSession();

      out = pageContext.getOut();
      _jspx_out = out;
      out.write(_wasxp_1);
      //	   Load the page with the required no caching specified.
      response.setContentType("text/html;charset=UTF-8");
      // Setting the request encoding before the first parameter is read is what makes parameters
      // decode as UTF-8; after that point it has no effect.
      request.setCharacterEncoding("UTF-8");
      String dbUA = request.getHeader("USER-AGENT");
      // Both branches send the same no-cache headers; an Expires date of 0 marks the page as
      // already expired.
      if ((null != dbUA) && (-1 != dbUA.indexOf("MSIE"))) {
        // start of Code for IE Browser
        response.setHeader(
          "Cache-Control",
          "no-cache, no-store, must-revalidate"
        );
        response.setHeader("Pragma", "no-cache");
        response.setDateHeader("Expires", 0);
        // end of code for IE Browser
      } else {
        // start of Code for Non - IE Browser
        response.setHeader(
          "Cache-Control",
          "no-cache, no-store, must-revalidate"
        );
        response.setHeader("Pragma", "no-cache");
        response.setDateHeader("Expires", 0);
        // end of code for non-IE based browser.
      }
      out.write(_wasxp_2);
      out.write(_wasxp_2);
      out.write(_wasxp_2);
      out.write(_wasxp_2);

      // Only a Boolean TRUE counts as logged in; a missing attribute or FALSE takes the else
      // branch near the end.
      Boolean bLogin = (Boolean) session.getAttribute("s_bLogin");

      if ((bLogin != null) && (bLogin.booleanValue() == true)) {
        out.write(_wasxp_13);
        out.write(_wasxp_2);
        out.write(_wasxp_2);
        out.write(_wasxp_2);
        out.write(_wasxp_2);
        out.write(_wasxp_2);
        out.write(_wasxp_2);
        out.write(_wasxp_2);
        out.write(_wasxp_2);
        out.write(_wasxp_2);
        out.write(_wasxp_2);
        out.write(_wasxp_2);
        out.write(_wasxp_2);
        out.write(_wasxp_2);
        out.write(_wasxp_2);
        out.write(_wasxp_2);
        out.write(_wasxp_13);
        out.write(_wasxp_2);

        //	Utility bean initialization
        BeanApplication g_bnApplication = null;
        // Each helper is fetched or created while locking its scope's owner object, so concurrent
        // requests on one application or one session end up sharing a single instance. Scope 4 is
        // application, 3 is session and 1 is page.
        synchronized (application2) {
          g_bnApplication =
            (BeanApplication) pageContext.getAttribute("g_bnApplication", 4);
          if (null == g_bnApplication) {
            g_bnApplication = new BeanApplication();
            pageContext.setAttribute(
              "g_bnApplication",
              g_bnApplication,
              4
            );
          }
        }
        out.write(_wasxp_2);

        BeanResource g_bnResource = null;
        synchronized (application2) {
          g_bnResource =
            (BeanResource) pageContext.getAttribute("g_bnResource", 4);
          if (null == g_bnResource) {
            g_bnResource = new BeanResource();
            pageContext.setAttribute("g_bnResource", g_bnResource, 4);
          }
        }
        out.write(_wasxp_2);

        // Page-scoped objects such as this trace bean are new for each request, so trace settings
        // applied to them below last only for this request.
        BeanTrace p_bnTrace = null;
        synchronized (pageContext) {
          p_bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", 1);
          if (null == p_bnTrace) {
            p_bnTrace = new BeanTrace();
            pageContext.setAttribute("p_bnTrace", p_bnTrace, 1);
          }
        }
        out.write(_wasxp_2);

        BeanHTMLUtils s_bnHTMLUtils = null;
        synchronized (session) {
          s_bnHTMLUtils =
            (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", 3);
          if (null == s_bnHTMLUtils) {
            s_bnHTMLUtils = new BeanHTMLUtils();
            pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, 3);
          }
        }
        out.write(_wasxp_2);

        //	Servlet initialization
        ServRedir p_svRedir = null;
        synchronized (pageContext) {
          p_svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", 1);
          if (null == p_svRedir) {
            p_svRedir = new ServRedir();
            pageContext.setAttribute("p_svRedir", p_svRedir, 1);
          }
        }
        out.write(_wasxp_2);

        ServRefresh s_svRefresh = null;
        synchronized (session) {
          s_svRefresh =
            (ServRefresh) pageContext.getAttribute("s_svRefresh", 3);
          if (null == s_svRefresh) {
            s_svRefresh = new ServRefresh();
            pageContext.setAttribute("s_svRefresh", s_svRefresh, 3);
          }
        }
        out.write(_wasxp_2);

        ServSession s_svSession = null;
        synchronized (session) {
          s_svSession =
            (ServSession) pageContext.getAttribute("s_svSession", 3);
          if (null == s_svSession) {
            s_svSession = new ServSession();
            pageContext.setAttribute("s_svSession", s_svSession, 3);
          }
        }
        out.write(_wasxp_2);

        ServGetParams s_svGetParams = null;
        synchronized (session) {
          s_svGetParams =
            (ServGetParams) pageContext.getAttribute("s_svGetParams", 3);
          if (null == s_svGetParams) {
            s_svGetParams = new ServGetParams();
            pageContext.setAttribute("s_svGetParams", s_svGetParams, 3);
          }
        }
        out.write(_wasxp_2);

        ServTabbedReqProps s_svTabbedReqProps = null;
        synchronized (pageContext) {
          s_svTabbedReqProps =
            (ServTabbedReqProps) pageContext.getAttribute(
              "s_svTabbedReqProps",
              1
            );
          if (null == s_svTabbedReqProps) {
            s_svTabbedReqProps = new ServTabbedReqProps();
            pageContext.setAttribute(
              "s_svTabbedReqProps",
              s_svTabbedReqProps,
              1
            );
          }
        }
        out.write(_wasxp_2);

        ServLocation p_svLocation = null;
        synchronized (pageContext) {
          p_svLocation =
            (ServLocation) pageContext.getAttribute("p_svLocation", 1);
          if (null == p_svLocation) {
            p_svLocation = new ServLocation();
            pageContext.setAttribute("p_svLocation", p_svLocation, 1);
          }
        }
        out.write(_wasxp_2);

        BeanMainFrame s_bnMainFrame = null;
        synchronized (session) {
          s_bnMainFrame =
            (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", 3);
          if (null == s_bnMainFrame) {
            s_bnMainFrame = new BeanMainFrame();
            pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, 3);
          }
        }
        out.write(_wasxp_2);

        ServCookies p_svCookies = null;
        synchronized (session) {
          p_svCookies =
            (ServCookies) pageContext.getAttribute("p_svCookies", 3);
          if (null == p_svCookies) {
            p_svCookies = new ServCookies();
            pageContext.setAttribute("p_svCookies", p_svCookies, 3);
          }
        }
        out.write(_wasxp_13);
        out.write(_wasxp_2);
        out.write(_wasxp_14);
        out.write(_wasxp_2);
        out.write(_wasxp_2);
        out.write(_wasxp_2);
        out.write(_wasxp_2);
        out.write(_wasxp_2);
        out.write(_wasxp_2);
        out.write(_wasxp_2);
        out.write(_wasxp_1);
        out.write(_wasxp_13);
        out.write(_wasxp_2);
        out.write(_wasxp_13);
        out.write(_wasxp_2);
        out.write(_wasxp_2);
        out.write(_wasxp_2);

        // +++++++++++++++ UTILITY Help FILE Initialization +++++++++++++++
        // Initialize the Help Bean, if required.
        BeanHelp g_bnHelp = null;
        synchronized (application2) {
          g_bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", 4);
          if (null == g_bnHelp) {
            g_bnHelp = new BeanHelp();
            pageContext.setAttribute("g_bnHelp", g_bnHelp, 4);
          }
        }
        out.write(_wasxp_2);
        // Help setup runs before g_bnResource is initialized further down, so on the first request
        // after startup the resource bean may not be ready yet and help stays uninitialized until
        // a later request.
        if (!g_bnHelp.getInitialized()) {
          g_bnHelp.initialize(g_bnResource);
        }
        if (!g_bnHelp.getInitialized()) {
          // g_bnResource bean could not be initialized
          p_bnTrace.trace(
            "SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet."
          );
        }
        // The servlet context and trace flag are reapplied on every request, whether or not
        // initialization succeeded.
        g_bnHelp.setServletContext(application2);
        g_bnHelp.setShowTraces(p_bnTrace.getShowTraces()); // Trace for debug

        out.write(_wasxp_13);
        out.write(_wasxp_2);

        // ------------------ Session Specific Code -------------------
        s_bnHTMLUtils.setServletContext(application2);
        s_bnHTMLUtils.setSession(session);
        p_bnTrace.setServletContext(application2);
        p_bnTrace.setSession(session);
        s_bnMainFrame.setServletContext(application2);
        s_bnMainFrame.setSession(session);

        // Logging preference: kept in the session, taken from the "log" parameter the first time
        String logging = (String) session.getAttribute("log");
        // The first request in a session fixes the logging value; a null result is stored too, so
        // the parameter is read again on later requests until a value appears.
        if (null == logging) {
          logging = getParameter(pageContext, "log");
          session.setAttribute("log", logging);
        }
        if (null != logging) {
          try {
            // Any number above zero turns traces on, e.g. "2" gives true and "0" or "-1" give
            // false; non-numeric text is ignored and the trace bean keeps its current setting.
            p_bnTrace.setShowTraces(
              (0 < Integer.parseInt(logging)) ? true : false
            );
          } catch (Exception e) {
          }
        }

        // Pass to all beans and servlets
        g_bnApplication.setShowTraces(p_bnTrace.getShowTraces());
        g_bnResource.setShowTraces(p_bnTrace.getShowTraces());
        p_svLocation.setShowTraces(p_bnTrace.getShowTraces());
        p_svRedir.setShowTraces(p_bnTrace.getShowTraces());
        s_bnHTMLUtils.setShowTraces(p_bnTrace.getShowTraces());

        //	Servlet traces
        s_svRefresh.setShowTraces(p_bnTrace.getShowTraces());
        s_svSession.setShowTraces(p_bnTrace.getShowTraces());
        s_svGetParams.setShowTraces(p_bnTrace.getShowTraces());
        s_svTabbedReqProps.setShowTraces(p_bnTrace.getShowTraces());
        s_bnMainFrame.setShowTraces(p_bnTrace.getShowTraces());

        // -----------------  Initialize/Reset Page Contexts ----------------------
        // Output trace messages for each init step
        // p_svRedir - Do this first since need to show errors
        if (!p_svRedir.getInitialized()) {
          // p_svRedir is set up before the other objects because the error paths below report
          // through showError on it.
          p_bnTrace.trace(
            "SvcCommonObjects: p_svRedir is not initialized"
          );
          p_svRedir.initialize(pageContext);
        } else {
          p_svRedir.setPageContext(pageContext);
          p_bnTrace.trace(
            "SvcCommonObjects: p_svRedir is initialized; reset page context"
          );
        }
        // Traces collected so far are printed into the page after each initialization step.
        out.print(p_bnTrace.outputTraces());
        out.print(p_svRedir.outputTraces());

        //	g_bnApplication
        if (!g_bnApplication.getInitialized()) {
          // Configuration is loaded only while the application bean reports itself uninitialized;
          // once it succeeds, later requests skip this whole block.
          p_bnTrace.trace(
            "SvcCommonObjects: g_bnApplication is not initialized!"
          );
          String contextRoot =
            pageContext.getServletContext().getRealPath("/");
          // A separator is appended only when missing, so the real-path result with or without a
          // trailing separator yields the same path.
          if (!contextRoot.endsWith(java.io.File.separator)) {
            contextRoot += java.io.File.separator;
          }
          // E.g. a root of /srv/app/ gives /srv/app/WEB-INF/classes/config.txt.
          String configFileName =
            contextRoot +
            "WEB-INF" +
            java.io.File.separator +
            "classes" +
            java.io.File.separator +
            "config.txt";
          p_bnTrace.trace(
            "SvcCommonObjects: config.txt is located at: " + configFileName
          );
          File configFile = new File(configFileName);
          // A missing or unreadable file shows an error pointing at Login_Page.jsp and ends the
          // request before any later object is touched.
          if (!configFile.exists() || !configFile.canRead()) {
            p_svRedir.trace(
              "SvcCommonObjects: config.txt does not exist or can't be read: " +
              configFileName
            );
            p_svRedir.showError(
              "The RequisiteWeb configuration file could not be read: " +
              configFileName,
              "Login_Page.jsp"
            );
            out.print(p_bnTrace.outputTraces());
            out.print(p_svRedir.outputTraces());
            return;
          } else {
            try {
              g_bnApplication.setServletContext(application2);
              // If initialize throws, the failure is only traced; the bean stays uninitialized, so
              // the next request tries to load the file again.
              g_bnApplication.initialize(configFileName);
              g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
              p_bnTrace.trace(
                "SvcCommonObjects: initialized g_bnApplication"
              );
            } catch (Exception e) {
              g_bnApplication.trace(
                "SvcCommonObjects: failed to initialize g_bnApplication: " +
                e
              );
            }
          }
        }
        out.print(p_bnTrace.outputTraces());
        out.print(g_bnApplication.outputTraces());

        //	g_bnResource
        if (!g_bnResource.getInitialized()) {
          // The resource bean's locale is built from the application bean's language and country,
          // so it depends on the configuration step above having run.
          p_bnTrace.trace(
            "SvcCommonObjects: g_bnResource is not initialized"
          );
          try {
            // Note that p_svLocation has not been initialized/referenced as
            // of now, so don't use it.
            g_bnResource.setServletContext(application2);
            g_bnResource.initialize(
              new Locale(
                g_bnApplication.getLocaleLanguage(),
                g_bnApplication.getLocaleCountry()
              )
            );
          } catch (Exception e) {
            g_bnResource.trace(
              "SvcCommonObjects: failed to initialize g_bnResource: " + e
            );
          }
        }
        out.print(p_bnTrace.outputTraces());
        out.print(g_bnResource.outputTraces());

        //	s_svRefresh
        if (!s_svRefresh.getInitialized()) {
          // Session-scoped helpers keep their state across requests but hold a page context, so
          // each later request swaps in its own context instead of initializing again.
          p_bnTrace.trace(
            "SvcCommonObjects: s_svRefresh is not initialized"
          );
          s_svRefresh.initialize(pageContext);
        } else {
          s_svRefresh.setPageContext(pageContext);
          p_bnTrace.trace(
            "SvcCommonObjects: s_svRefresh is initialized; reset page context"
          );
        }
        out.print(p_bnTrace.outputTraces());
        out.print(s_svRefresh.outputTraces());

        //	s_svSession
        if (!s_svSession.getInitialized()) {
          p_bnTrace.trace(
            "SvcCommonObjects: s_svSession is not initialized"
          );
          s_svSession.initialize(pageContext);
        } else {
          s_svSession.setPageContext(pageContext);
          p_bnTrace.trace(
            "SvcCommonObjects: s_svSession is initialized; reset page context"
          );
        }
        out.print(p_bnTrace.outputTraces());
        out.print(s_svSession.outputTraces());

        //	s_bnHTMLUtils
        if (!s_bnHTMLUtils.getInitialized()) {
          p_bnTrace.trace(
            "SvcCommonObjects: s_bnHTMLUtils is not initialized"
          );
          s_bnHTMLUtils.setServletContext(application2);
          s_bnHTMLUtils.setSession(session);
          s_bnHTMLUtils.initialize();
        }
        out.print(p_bnTrace.outputTraces());
        out.print(s_bnHTMLUtils.outputTraces());

        //	Finally, others
        if (!p_svLocation.getInitialized()) {
          // The remaining helpers follow the same pattern; the main frame bean instead runs
          // processContentFrame with the request and help bean once it is initialized.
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
        // The cookie helper gets the trace flag after its setup step; the earlier pass over the
        // other objects did not include it.
        p_svCookies.setShowTraces(p_bnTrace.getShowTraces());

        out.print(p_bnTrace.outputTraces());
        out.print(p_svLocation.outputTraces());

        //	Objects should now be set correctly.
        // +++++++++++++++ Establish the RPX Bean +++++++++++++++
        out.write(_wasxp_2);
        out.write(_wasxp_2);
        out.write(_wasxp_2);
        out.write(_wasxp_2);
        out.write(_wasxp_2);
        out.write(_wasxp_2);
        out.write(_wasxp_2);
        out.write(_wasxp_2);
        out.write(_wasxp_2);
        out.write(_wasxp_2);
        out.write(_wasxp_2);
        out.write(_wasxp_2);
        out.write(_wasxp_2);
        out.write(_wasxp_2);
        out.write(_wasxp_2);
        out.write(_wasxp_2);
        out.write(_wasxp_2);
        out.write(_wasxp_2);
        out.write(_wasxp_2);
        out.write(_wasxp_2);
        out.write(_wasxp_2);
        out.write(_wasxp_2);
        out.write(_wasxp_2);
        out.write(_wasxp_13);
        out.write(_wasxp_2);

        //Global
        RPXPoolManager s_bnRPXPoolMgr = null;
        // The pool manager lives at application scope, so every session borrows RPX instances from
        // the same manager.
        synchronized (application2) {
          s_bnRPXPoolMgr =
            (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", 4);
          if (null == s_bnRPXPoolMgr) {
            s_bnRPXPoolMgr = new RPXPoolManager();
            pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, 4);
          }
        }
        out.write(_wasxp_2);
        ServProject s_svProj = null;
        synchronized (session) {
          s_svProj =
            (ServProject) pageContext.getAttribute("s_svProj", 3);
          if (null == s_svProj) {
            s_svProj = new ServProject();
            pageContext.setAttribute("s_svProj", s_svProj, 3);
          }
        }
        out.write(_wasxp_2);
        ServUser s_svUser = null;
        synchronized (session) {
          s_svUser = (ServUser) pageContext.getAttribute("s_svUser", 3);
          if (null == s_svUser) {
            s_svUser = new ServUser();
            pageContext.setAttribute("s_svUser", s_svUser, 3);
          }
        }
        out.write(_wasxp_2);
        // Following is for Package Explorer
        ServPkgExplorer s_svPkgExplorer = null;
        synchronized (session) {
          s_svPkgExplorer =
            (ServPkgExplorer) pageContext.getAttribute(
              "s_svPkgExplorer",
              3
            );
          if (null == s_svPkgExplorer) {
            s_svPkgExplorer = new ServPkgExplorer();
            pageContext.setAttribute(
              "s_svPkgExplorer",
              s_svPkgExplorer,
              3
            );
          }
        }
        out.write(_wasxp_15);

        g_bnApplication.getRPXUserID().trim();
        g_bnApplication.getRPXDomain().trim();
        g_bnApplication.getRPXServerName().trim();
        g_bnApplication.getRPXPassword().trim();
        // Start of the RPX section; the trace flag is passed to the three RPX helpers before their
        // initialization loop.
        int iAutoLogin = 0;

        s_svProj.setShowTraces(p_bnTrace.getShowTraces());
        s_svUser.setShowTraces(p_bnTrace.getShowTraces());
        /*Following is for Package Explorer */
        s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());

        // Validate the configured install type; only "1" and "2" are accepted.
        String installTypeWeb = "2";
        String installTypeInternal = "1";
        String tempRPXInstallType = installTypeInternal;
        // A getter failure and an unexpected value take the same path: the IllegalStateException
        // thrown below lands in this same catch.
        try {
          tempRPXInstallType = g_bnApplication.getRPXInstallType().trim();
          p_bnTrace.trace(
            "SvcRPXObjects: install type: " + tempRPXInstallType
          );
          if (
            !tempRPXInstallType.equals(installTypeInternal) &&
            !tempRPXInstallType.equals(installTypeWeb)
          ) {
            throw new IllegalStateException();
          }
        } catch (Exception e) {
          // The message joins resource strings 85500 and 85303; the empty target page and the
          // return stop the request before any RPX instance is borrowed.
          p_svRedir.showError(
            g_bnResource.resStr(85500) + g_bnResource.resStr(85303),
            ""
          );
          out.print(p_svRedir.outputTraces());
          out.print(p_bnTrace.outputTraces());
          return;
        }
        out.print(p_bnTrace.outputTraces());

        //	Make sure servlets are properly initialized
        ServReqWebServlet theServlets[] =
          {
            s_svProj, s_svUser, s_svPkgExplorer };
        // Each helper is initialized or given the new page context in array order; the index i in
        // the trace messages is its position in this array.
        for (int i = 0; i < theServlets.length; i++) {
          ServReqWebServlet theServlet = theServlets[i];
          if (!theServlet.getInitialized()) {
            p_bnTrace.trace(
              "SvcRPXObjects: servlet " +
              i +
              " is not initialized"
            );
            theServlet.initialize(pageContext);
          } else {
            theServlet.setPageContext(pageContext);
            p_bnTrace.trace(
              "SvcRPXObjects: servlet " +
              i +
              " is initialized; reset page context"
            );
          }
          out.print(p_bnTrace.outputTraces());
          out.print(theServlet.outputTraces());
          // If a helper is still uninitialized after its attempt, the request ends with only
          // traces written: no redirect and no error page.
          if (!theServlet.getInitialized()) {
            // Servlet could not be initialized
            p_bnTrace.trace(
              "SvcRPXObjects: halting; initialization failed for servlet " +
              i
            );
            return;
          }
        }

        // The flag starts true when an OnlineDocRequest parameter is present; the cookie check
        // below can only turn it from false to true.
        boolean bOnlineDocRequest =
          getParameter(pageContext, "OnlineDocRequest") != null;

        try {
          String sRequestURI = request.getServletPath();
          // The leading character of the servlet path is dropped before the test; for any page
          // other than Login_Ctl.jsp, the JSESSIONID cookie is stored in the session once and kept
          // afterwards.
          if (
            sRequestURI
              .substring(1, sRequestURI.length())
              .indexOf("Login_Ctl.jsp") ==
            -1
          ) {
            if ((session.getAttribute("s_oJSESSIONID")) == null) {
              session.setAttribute(
                "s_oJSESSIONID",
                p_svCookies.getReqWebCookie(
                  pageContext,
                  "JSESSIONID",
                  session.getId()
                )
              );
            }
          }
          try {
            // This works out to parameter-present OR cookie value equal to "true" ignoring case; a
            // missing cookie throws, the empty catch leaves the parameter result, and with the
            // parameter present the cookie is never read.
            bOnlineDocRequest =
                (!bOnlineDocRequest) &&
                (!(
                    p_svCookies
                      .getReqWebCookie(pageContext, "OnlineDocRequest")
                      .getValue()
                      .equalsIgnoreCase("true")
                  ))
                ? false
                : true;
          } catch (Exception ex) {
          }
          //		From now on, check for p_sOnlineDocRequest instead of touching the cookie.
          pageContext.setAttribute(
            "p_sOnlineDocRequest",
            new Boolean(bOnlineDocRequest),
            1
          );
        } catch (Exception e) {
          // An exception in the outer block also skips storing p_sOnlineDocRequest, so that page
          // attribute is absent for this request.
          p_bnTrace.trace("JSESSIONID cookie is not set" + e);
        }
        out.write(_wasxp_2);
        out.write(_wasxp_2);
        out.write(_wasxp_2);
        out.write(_wasxp_2);

        ServDisc s_svDisc = null;
        synchronized (session) {
          s_svDisc = (ServDisc) pageContext.getAttribute("s_svDisc", 3);
          if (null == s_svDisc) {
            s_svDisc = new ServDisc();
            pageContext.setAttribute("s_svDisc", s_svDisc, 3);
          }
        }
        out.write(_wasxp_2);

        // ---------------------------- Utility Bean ---------------------------
        BeanUtil p_bnUtil = null;
        synchronized (pageContext) {
          p_bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil", 1);
          if (null == p_bnUtil) {
            p_bnUtil = new BeanUtil();
            pageContext.setAttribute("p_bnUtil", p_bnUtil, 1);
          }
        }
        out.write(_wasxp_13);

        // These stay null until assigned so the catch at the bottom can tell whether an instance
        // was borrowed.
        RPXPool oRPXPool = null;
        RPXInstance oRPX = null;
        Project oProj = null;

        // The pool is chosen by the session's extended project file path, so sessions on the same
        // project file share one pool.
        oRPXPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePathExtended(pageContext));
        
        // The page name is passed as a label; the same string is given to every releaseRPXInstance
        // call below.
        oRPX = oRPXPool.getRPX("DiscReopen_Ctl.jsp");
        
        // From here every exit path releases the instance: the two error returns and the success
        // return release it directly, and the catch below releases it before rethrowing.
        try {
        oProj = oRPX.getProject();
        // A project already open on the borrowed instance is reused after checking the session's
        // user and password against it; otherwise the project is opened with the session's path,
        // host, credentials and relation option.
        if(null != oProj) {
          s_svProj.readProjInfo(oRPX);
          s_svProj.checkNchangeLoginUser( s_svSession.getUserID(), s_svSession.getUserPWD());
          s_svSession.setProjGUID(oProj.getGUID());
        }else{
          Project project = oRPX.openProject(
            s_svSession.getRQSFilePath(),
            s_svUser.userHostID(pageContext),
            s_svSession.getUserID(),
            s_svSession.getUserPWD(),
            s_svProj.getEnumRelProjOptionAsSpecified()
          );
          s_svProj.readProjInfo(oRPX);
          s_svSession.setProjGUID(project.getGUID());
        }

        // Publishing the pool and instance at page scope makes them reachable through the page
        // context for the rest of this request.
        synchronized (pageContext) 
        {
          // Set RPXPool and RPX to pageContext
          pageContext.setAttribute("oRPXPool", oRPXPool, 1);
          pageContext.setAttribute("oRPXInstance", oRPX, 1); 
        }

        oRPX.getBeanRPX();
        out.write(_wasxp_16);

          out.write(_wasxp_13);

          int DiscussionKey;
          Discussion oDiscussion = null;
          Discussions oDiscussions = null;

          s_svDisc.setShowTraces(p_bnTrace.getShowTraces());
          // The discussion helper follows the same initialize-or-reset pattern as the helpers
          // above.
          if (!s_svDisc.getInitialized()) {
            p_bnTrace.trace(
              "SvcRPXObjects: servlet s_svDiscis not initialized"
            );
            s_svDisc.initialize(pageContext);
          } else {
            s_svDisc.setPageContext(pageContext);
            p_bnTrace.trace(
              "SvcRPXObjects: servlet s_svDisc is initialized; reset page context"
            );
          }
          out.print(p_bnTrace.outputTraces());
          out.print(s_svDisc.outputTraces());
          out.write(_wasxp_15);

          // A missing or non-numeric DiscussionKey leaves the key at 0, which is then looked up
          // like any other key.
          DiscussionKey = 0; // Integer
          try {
            DiscussionKey =
                Integer.parseInt(
                  getParameter(pageContext, "DiscussionKey")
                );
          } catch (Exception e) {
          }
          // get Discussions
          oDiscussions = s_svDisc.getSessionDiscussions(pageContext);
          oDiscussion = null;
          try {

            // Any failure in the lookup or wrapper construction is traced and leaves oDiscussion
            // null, which the next check handles.
            oDiscussion =
                new Discussion(
                oDiscussions.getItem(
                  new Integer(DiscussionKey),
                  1
                )
              );
          } catch (Exception e) {
            p_svRedir.trace(
              "Exception occurred while getting Discussion: " + e
            );
          }
          // The instance is released before the error is shown, and the early return skips the
          // release on the success path, so each request releases exactly once.
          if (oDiscussion == null) {
            //	Need to release
            p_bnUtil.releaseRPXInstance(oRPXPool, oRPX, "DiscReopen_Ctl.jsp");
            p_svRedir.showError(g_bnResource.resStr(52167), "");
            out.print(p_svRedir.outputTraces());
            return;
          }

          out.print(p_bnTrace.outputTraces());
          try {
            // reopen the discussion
            oDiscussion.setStatus(1);
            // Setting the status alone is not enough; Save writes the change, and a failure in
            // either step takes the catch below.
            oDiscussion.Save();
          } catch (Exception e) {
            p_bnUtil.releaseRPXInstance(oRPXPool, oRPX, "DiscReopen_Ctl.jsp");
            p_svRedir.trace(
              "Exception occurred while reopening the Discussion: " +
              e
            );

            // Resource string 53502 is shown with DiscsFrame.jsp as the page to go back to.
            p_svRedir.showError(
              g_bnResource.resStr(53502),
              "DiscsFrame.jsp"
            );
            out.print(p_svRedir.outputTraces());
            return;
          }

          // The redirect target is built from 1 and the key, e.g. key 42 passes "DiscussionKey=42"
          // to getDiscURL.
          p_svRedir.reqWebReDir( s_bnMainFrame.getDiscURL(
            1, "DiscussionKey=" +
          DiscussionKey));
          out.write(_wasxp_2);

          // Release comes after the redirect is written; the return keeps control from reaching
          // the catch block.
          p_bnUtil.releaseRPXInstance(oRPXPool, oRPX, "DiscReopen_Ctl.jsp");
          return;
        }
        // Release the RPX instance before passing the error on
        catch (Exception e)
        {
          // oRPX is null only if the failure came before an instance was assigned, in which case
          // there is nothing to release.
          if( null != oRPX ) 
          {
            p_bnUtil.releaseRPXInstance(oRPXPool, oRPX, "DiscReopen_Ctl.jsp");
          }
          // The rethrown exception reaches the Throwable handler at the end of _jspService, which
          // passes it to the page's error handling.
          throw e;
        }
      } else {
        // ================= START OF CHECKING APPLICATION SCOPE =================
        if (isOnlineDocRequest(request)) {
          // A cookie named OnlineDocRequest takes priority over every URI check below; the request
          // is forwarded to the page that binds it to an active session.
          out.write(_wasxp_3);
          pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
          return;
        }

        // These requests get the script page that loads the login page in the opener window when
        // one exists, closing this window.
        if (
          isPkgExplorerNonDisplay(request) || isPopup(request) ||
          isMenu(request) ||
          isNotValid(request)
        ) {
          out.write(_wasxp_4);
          out.write(_wasxp_5);
          out.write(_wasxp_6);
          return;
        } else {
          // Any other URI containing "_Ctl.jsp" is forwarded straight to the login page, so
          // nothing is saved to return to.
          if (isCtl(request)) {
            out.write(_wasxp_3);
            pageContext.forward("Login_Page.jsp");
            return;
          } else {
            // E.g. "/app/ReqList.jsp" with query "a=1&showMainFrame=true" is stored as
            // "/app/ReqList.jsp?a=1&", the first "showMainFrame=true" removed; the login flow can
            // read it back from s_sRequestPage.
            String sQueryStr = request.getRequestURI();
            if (request.getQueryString() != null) {
              sQueryStr =
                  request.getRequestURI() +
                  "?" +
                  request.getQueryString();
            }

            session.setAttribute(
              "s_sRequestPage",
              sQueryStr.replaceFirst("showMainFrame=true", "")
            );

            out.write(_wasxp_7);
            out.write(_wasxp_8);
            // The raw query string is embedded in the script so the login page receives the same
            // parameters.
            String showDefectOnLoad = request.getQueryString();
            // HTML-encode the query string and escape it for the script string literal
            BeanHTMLUtils bnHTMLUtils =
              new BeanHTMLUtils();
            // The order matters here. HTML-encode first, then turn any "&AMP;" from the encoder
            // back into "&" so the query's parameter separators survive, then escape last for the
            // JavaScript literal. Escaping before encoding would double the backslashes.
            if (
              showDefectOnLoad != null
            ) {
              showDefectOnLoad =
                  bnHTMLUtils.getHTMLEncode(showDefectOnLoad);
              // replaceAll treats "&AMP;" as a pattern, but it holds no special characters, so it
              // matches that literal text.
              showDefectOnLoad =
                  showDefectOnLoad.replaceAll("&AMP;", "&");
              showDefectOnLoad =
                  escapeJavaScriptString(showDefectOnLoad);
              out.write(_wasxp_9);
              out.print(showDefectOnLoad);
              out.write(_wasxp_10);
            } else {
              // Without a query string the top frame goes to Login_Page.jsp with no '?' appended.
              out.write(_wasxp_11);
            }
            out.write(_wasxp_12);
            return;
          }
          // ================= END OF CHECKING APPLICATION SCOPE =================
        }
      }
    } catch (Throwable t) {
      // For real errors, buffered output is discarded before handlePageException renders the
      // error, so a half-written page is not sent.
      if (!(t instanceof SkipPageException)) {
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0) out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      } else {
        // A skip-page exception just ends the page quietly; the container-specific subclass can
        // also print its stack trace when tracing is on.
        if (t instanceof WsSkipPageException) {
          ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
        }
      }
    } finally {
      // Runs on every exit, including the early returns above, returning the page context to the
      // factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
