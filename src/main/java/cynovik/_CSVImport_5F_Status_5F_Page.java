/*
 * Serves the status page of a CSV requirement import as an HTTP servlet page. Each request first
 * checks the session login flag and, if it is not set, either forwards elsewhere or writes a small
 * page whose script sends the browser to the login page. Logged-in requests then fetch or create
 * shared helper objects in application, session and page scope, initialize them in a fixed order,
 * and borrow a pooled project instance. The page then writes either a per-row status table built
 * by getTableHeaders and getTableRows, or, when a csvCommit parameter is present, a progress bar
 * with a script that posts row indices in batches to a controller page. The borrowed instance is
 * released on the normal path and on exceptions inside the project block, and the page context is
 * handed back to the factory in the finally block.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanCSVImport;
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
import com.bravoria.reqweb.webclasses.ServReq;
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServTabbedReqProps;
import com.bravoria.reqweb.webclasses.ServUser;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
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
 * Servlet objects are normally shared across requests, so all per-request state is kept in locals
 * and scoped attributes; the static fields hold only fixed page metadata.
 */
public final class _CSVImport_5F_Status_5F_Page extends HttpJspBase
    implements JspClassInformation {
  /**
   * Eight included page paths, each entry joining a path, a millisecond timestamp and a readable
   * time with '^'; getDependants hands this array out.
   */
  private static String[] dependants = new String[8];
  private static String classVersion;
  private static boolean debugClassFile;
  private static ProtectedFunctionMapper functionMapper = null;

  static {
    dependants[0] =
        "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
    dependants[1] =
        "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
    dependants[2] =
        "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
    dependants[3] =
        "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
    dependants[4] =
        "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
    dependants[5] =
        "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
    dependants[6] =
        "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015";
    dependants[7] =
        "/SvcStyleMain.jsp^1432072054631^Tue May 19 17:47:34 EDT 2015";
    classVersion = new String("6.0.2.0");
    debugClassFile = false;
  }

  /**
   * Returns the static array itself, not a copy, so any caller that writes into it changes it for
   * every later request.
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
   * Plain case-sensitive substring tests on the request URI, so for example
   * "/app/ReqBrowser_Page.jsp" counts as a popup because it contains "Browser"; the login check
   * uses this to choose the script that works through the opener window.
   */
  private static boolean isPopup(HttpServletRequest pRequest) {
    String sRequestURI = pRequest.getRequestURI();
    boolean bPopupWindow = (sRequestURI.indexOf("Browser") != -1)
        || (sRequestURI.indexOf("Popup") != -1)
        || (sRequestURI.indexOf("ReqCreateFromAM_Ctl") != -1)
        || (sRequestURI.indexOf("ReqTabbedProp_Ctl") != -1)
        || (sRequestURI.indexOf("CQIntHandler_Ctl") != -1);
    return bPopupWindow;
  }

  /**
   * Matches "_Menu.jsp" anywhere in the URI, not only at its end.
   */
  private static boolean isMenu(HttpServletRequest request) {
    if (request.getRequestURI().indexOf("_Menu.jsp") != -1)
      return true;
    else
      return false;
  }

  /**
   * Controller pages are recognised by "_Ctl.jsp" in the URI; the login check forwards these on
   * the server side instead of writing a redirect script.
   */
  private static boolean isCtl(HttpServletRequest request) {
    if (request.getRequestURI().indexOf("_Ctl.jsp") != -1)
      return true;
    else
      return false;
  }

  /**
   * Matches any URI that contains "PackageExplorer_Page.jsp", including longer names that end in
   * it.
   */
  private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
    if (request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1)
      return true;
    else
      return false;
  }

  private static boolean isNotValid(HttpServletRequest pRequest) {
    // true for the main frame page or for export requests
    boolean bRetVal = (pRequest.getRequestURI().indexOf("MainFrame.jsp") != -1);
    if (bRetVal == false) {
      // A query string can be null, so it is checked first; any occurrence of "Export" counts,
      // whether it is a parameter name or part of a value, as in "?mode=Export".
      bRetVal =
          (pRequest.getQueryString() != null && pRequest.getQueryString()
              .indexOf("Export") != -1);
    }
    return bRetVal;
  }

  /**
   * Returns true as soon as any cookie is named exactly "OnlineDocRequest", whatever its value; a
   * request with no cookies gives a null array, the loop throws, and the catch turns that into
   * false.
   */
  private static boolean isOnlineDocRequest(HttpServletRequest request) {
    try {
      Cookie[] aCookies;
      aCookies = request.getCookies();

      for (int i = 0; i < aCookies.length; ++i) {
        Cookie cookie = aCookies[i];

        if (aCookies[i].getName().equals("OnlineDocRequest"))
          return true;
      }
    }
    catch (Exception excp) {
      return false;
    }
    return false;
  }

  /**
   * Reads through the session-scoped ServGetParams stored under "s_svGetParams"; that attribute
   * must already exist, which _jspService ensures before its first call, otherwise the call on
   * null throws.
   */
  private static String getParameter(PageContext pc, String name) {
    return ((ServGetParams) pc.getAttribute("s_svGetParams",
        PageContext.SESSION_SCOPE)).getParameter(pc, name);
  }

  /**
   * Same precondition as getParameter: the session must already hold "s_svGetParams".
   */
  private static String[] getParameterValues(PageContext pc, String name) {
    return ((ServGetParams) pc.getAttribute("s_svGetParams",
        PageContext.SESSION_SCOPE)).getParameterValues(pc, name);
  }

  // Gets the table headers
  public String getTableHeaders(PageContext pc, BeanResource res) {
    StringBuffer sb = new StringBuffer();

    //Requirement ID
    sb.append("<th field=\"Requirement\" dataType=\"String\">"
        + res.resStr(110505) + "</th>");

    //Status
    sb.append("<th field=\"Status\" dataType=\"String\">"
        + res.resStr(110500) + "</th>");

    return sb.toString();
  }

  // Populates the table rows
  public String getTableRows(BeanResource pRes, BeanCSVImport pCSVImport,
      ArrayList pResolvedReqData, HashMap pReqRowToStatusMap) {
    StringBuffer sb = new StringBuffer();
    // A local encoder instance is used here only for getHTMLEncode.
    BeanHTMLUtils rowHtmlUtils = new BeanHTMLUtils();

    Integer status;
    String[] resolvedData;
    String reqTag;
    String formattedReqTag;

    //Store all of the messages to display in the grid
    String sImportSuccessful = pRes.resStr(110503);
    String sImportFailedDuplicate = pRes.resStr(110502);
    String sImportFailedError = pRes.resStr(110501);
    String sImportFailedMissingParent = pRes.resStr(110504);

    //Start at 1 to ignore column headers and create one row per line
    for (int i = 1; i < pResolvedReqData.size(); i++) {
      resolvedData = (String[]) pResolvedReqData.get(i);
      sb.append("<tr>");

      reqTag = resolvedData[0];
      // The tag shown is the one formatted by the import bean's conflict-resolution setting, and
      // that result may be null.
      formattedReqTag = pCSVImport.formatReqTagBasedOnConflictResolution(reqTag);

      //Requirement Tag
      sb.append("<td>");
      // A null tag is not encoded; StringBuffer.append with a null String writes the four
      // characters "null" into the cell.
      if (formattedReqTag != null)
        sb.append(rowHtmlUtils.getHTMLEncode(formattedReqTag));
      else
        sb.append(formattedReqTag);
      sb.append("</td>");

      //Status
      status = (Integer) pReqRowToStatusMap.get(new Integer(i));
      sb.append("<td>");
      // Status 0 writes the sImportSuccessful text, 3 the sImportFailedDuplicate text, 1 a message
      // that names the parent tag, and any other value the sImportFailedError text.
      switch (status.intValue()) {
        case 0:
          sb.append(sImportSuccessful);
          break;
        case 3:
          sb.append(sImportFailedDuplicate);
          break;
        case 1:
          // reqTag is reused to hold the parent's tag, which then goes through the same formatting
          // and HTML encoding as the row's own tag.
          reqTag = pCSVImport.getParentReqTag(reqTag);

          // When no parent tag is returned, nothing is written and the status cell stays empty.
          if (reqTag != null) {
            reqTag = pCSVImport.formatReqTagBasedOnConflictResolution(reqTag);
            if (reqTag != null)
              reqTag = rowHtmlUtils.getHTMLEncode(reqTag);
            String[] messageArguments = {reqTag};
            // MessageFormat replaces {0} in the resource pattern with the encoded parent tag; with
            // a pattern such as "Parent {0} missing" and tag "R-7" the cell reads "Parent R-7
            // missing", and an apostrophe in the pattern must be doubled to show up.
            sb.append(MessageFormat.format(sImportFailedMissingParent,
                messageArguments));
          }
          break;
        default:
          sb.append(sImportFailedError);
          break;
      }
      sb.append("</td>");

      sb.append("</tr>");
    }

    return sb.toString();
  }

  /**
   * Handles every request in stages: login check, fetching and initializing shared helpers,
   * validating configuration, initializing project helpers, opening the project, and then writing
   * either the status table or the commit progress view; each stage ends the request early on
   * failure.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
      throws IOException, ServletException {

    JspFactory factory = null;
    PageContext pageContext = null;
    _CSVImport_5F_Status_5F_Page pageObj = this;
    JspWriter out = null;

    try {
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // The arguments ask for no error page, a session, an 8192-character output buffer and
      // autoflush; the buffer lets headers still be changed after the first template writes.
      pageContext =
          factory.getPageContext(this, request, response, null, true, 8192, true);
      ServletContext servletContext = pageContext.getServletContext();
      pageContext.getServletConfig();
      HttpSession session = pageContext.getSession();
      out = pageContext.getOut();

      out.write(chunk1);
      // The second content type adds the UTF-8 charset, and the request encoding is set before any
      // parameter is read so parameters are decoded as UTF-8.
      response.setContentType("text/html;charset=UTF-8");
      request.setCharacterEncoding("UTF-8");

      // Disable browser caching
      String ua = request.getHeader("USER-AGENT");

      // Whatever the user agent, the response gets no-cache headers and an Expires date of zero,
      // the epoch, so browsers treat it as already expired.
      if (ua != null && ua.indexOf("MSIE") != -1) {
        response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
        response.setHeader("Pragma", "no-cache");
        response.setDateHeader("Expires", 0);
      }
      else {
        response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
        response.setHeader("Pragma", "no-cache");
        response.setDateHeader("Expires", 0);
      }
      // chunk1 is a single line break; these writes only put whitespace between markup sections.
      out.write(chunk1);
      out.write(chunk1);
      out.write(chunk1);
      out.write(chunk1);

      // A new session has no "s_bLogin" attribute, so null and false both count as not logged in.
      Boolean bLogin = (Boolean) session.getAttribute("s_bLogin");

      // Users who are not logged in are sent to the login page
      if (bLogin == null || !bLogin.booleanValue()) {
        // PageContext.forward clears the uncommitted buffer, so the space written just before it
        // never reaches the client.
        if (isOnlineDocRequest(request)) {
          out.write(chunk2);
          pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
          return;
        }

        // Popups, menus, the package explorer, the main frame and export requests skip this block
        // and get the opener-aware script further down; controller pages are forwarded on the
        // server, and all other pages get a script redirect that keeps their query string.
        if (!isPkgExplorerNonDisplay(request) && !isPopup(request)
            && !isMenu(request) && !isNotValid(request)) {
          if (isCtl(request)) {
            out.write(chunk2);
            pageContext.forward("Login_Page.jsp");
            return;
          }

          // store the requested page without the main frame flag
          String sRequestPage = request.getRequestURI();

          if (request.getQueryString() != null)
            sRequestPage = sRequestPage + "?" + request.getQueryString();

          session.setAttribute("s_sRequestPage",
              sRequestPage.replaceFirst("showMainFrame=true", ""));
          // chunk6 and chunk7 open the page and a ShowLoginPage function whose body is finished by
          // the branch below.
          out.write(chunk6);
          out.write(chunk7);

          String sQueryString = request.getQueryString();
          BeanHTMLUtils loginHtmlUtils = new BeanHTMLUtils();

          if (sQueryString != null) {
            // The query string is HTML-encoded, and any "&AMP;" in the result is turned back into
            // "&" so parameter separators survive; the result is placed inside a JavaScript string
            // appended to 'Login_Page.jsp?'.
            String sEncodedQuery =
                loginHtmlUtils.getHTMLEncode(sQueryString).replaceAll("&AMP;", "&");
            out.write(chunk8);
            out.print(sEncodedQuery);
            out.write(chunk9);
          }
          else {
            out.write(chunk10);
          }

          out.write(chunk11);
          return;
        }

        // The page written here focuses the opener window and points its top frame at the login
        // page, closing itself after 300 ms; without an opener it sends its own top window there.
        out.write(chunk3);
        out.write(chunk4);
        out.write(chunk5);
        return;
      }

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

      // Each shared helper is fetched from its scope and created only when missing, inside a lock
      // on the scope's owner: servletContext for application scope, session for session scope,
      // pageContext for page scope, so two concurrent requests cannot each store a different
      // instance.
      BeanApplication bnApplication;

      synchronized (servletContext) {
        bnApplication =
            (BeanApplication) pageContext.getAttribute("g_bnApplication",
                PageContext.APPLICATION_SCOPE);

        if (bnApplication == null) {
          bnApplication = new BeanApplication();
          pageContext.setAttribute("g_bnApplication", bnApplication,
              PageContext.APPLICATION_SCOPE);
        }
      }

      out.write(chunk1);

      BeanResource bnResource;

      synchronized (servletContext) {
        bnResource =
            (BeanResource) pageContext.getAttribute("g_bnResource",
                PageContext.APPLICATION_SCOPE);

        if (bnResource == null) {
          bnResource = new BeanResource();
          pageContext.setAttribute("g_bnResource", bnResource,
              PageContext.APPLICATION_SCOPE);
        }
      }

      out.write(chunk1);

      BeanTrace bnTrace;

      // Page-scope objects live only for this request, so trace state here belongs to this request
      // alone.
      synchronized (pageContext) {
        bnTrace =
            (BeanTrace) pageContext.getAttribute("p_bnTrace",
                PageContext.PAGE_SCOPE);

        if (bnTrace == null) {
          bnTrace = new BeanTrace();
          pageContext.setAttribute("p_bnTrace", bnTrace, PageContext.PAGE_SCOPE);
        }
      }

      out.write(chunk1);

      BeanHTMLUtils htmlUtils;

      synchronized (session) {
        htmlUtils =
            (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils",
                PageContext.SESSION_SCOPE);

        if (htmlUtils == null) {
          htmlUtils = new BeanHTMLUtils();
          pageContext.setAttribute("s_bnHTMLUtils", htmlUtils,
              PageContext.SESSION_SCOPE);
        }
      }

      out.write(chunk1);

      ServRedir svRedir;

      synchronized (pageContext) {
        svRedir =
            (ServRedir) pageContext.getAttribute("p_svRedir",
                PageContext.PAGE_SCOPE);

        if (svRedir == null) {
          svRedir = new ServRedir();
          pageContext.setAttribute("p_svRedir", svRedir, PageContext.PAGE_SCOPE);
        }
      }

      out.write(chunk1);

      ServRefresh svRefresh;

      synchronized (session) {
        svRefresh =
            (ServRefresh) pageContext.getAttribute("s_svRefresh",
                PageContext.SESSION_SCOPE);

        if (svRefresh == null) {
          svRefresh = new ServRefresh();
          pageContext.setAttribute("s_svRefresh", svRefresh,
              PageContext.SESSION_SCOPE);
        }
      }

      out.write(chunk1);

      ServSession svSession;

      synchronized (session) {
        svSession =
            (ServSession) pageContext.getAttribute("s_svSession",
                PageContext.SESSION_SCOPE);

        if (svSession == null) {
          svSession = new ServSession();
          pageContext.setAttribute("s_svSession", svSession,
              PageContext.SESSION_SCOPE);
        }
      }

      out.write(chunk1);

      ServGetParams svGetParams;

      synchronized (session) {
        svGetParams =
            (ServGetParams) pageContext.getAttribute("s_svGetParams",
                PageContext.SESSION_SCOPE);

        if (svGetParams == null) {
          svGetParams = new ServGetParams();
          pageContext.setAttribute("s_svGetParams", svGetParams,
              PageContext.SESSION_SCOPE);
        }
      }

      out.write(chunk1);

      ServTabbedReqProps svTabbedReqProps;

      synchronized (pageContext) {
        // The "s_svTabbedReqProps" key is kept in page scope despite its prefix; other code must
        // use this exact key and scope to find it.
        svTabbedReqProps =
            (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps",
                PageContext.PAGE_SCOPE);

        if (svTabbedReqProps == null) {
          svTabbedReqProps = new ServTabbedReqProps();
          pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps,
              PageContext.PAGE_SCOPE);
        }
      }

      out.write(chunk1);

      ServLocation svLocation;

      synchronized (pageContext) {
        svLocation =
            (ServLocation) pageContext.getAttribute("p_svLocation",
                PageContext.PAGE_SCOPE);

        if (svLocation == null) {
          svLocation = new ServLocation();
          pageContext.setAttribute("p_svLocation", svLocation,
              PageContext.PAGE_SCOPE);
        }
      }

      out.write(chunk1);

      BeanMainFrame bnMainFrame;

      synchronized (session) {
        bnMainFrame =
            (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame",
                PageContext.SESSION_SCOPE);

        if (bnMainFrame == null) {
          bnMainFrame = new BeanMainFrame();
          pageContext.setAttribute("s_bnMainFrame", bnMainFrame,
              PageContext.SESSION_SCOPE);
        }
      }

      out.write(chunk1);

      ServCookies svCookies;

      // The "p_svCookies" key is kept in session scope despite its prefix, so cookie helper state
      // outlives the request.
      synchronized (session) {
        svCookies =
            (ServCookies) pageContext.getAttribute("p_svCookies",
                PageContext.SESSION_SCOPE);

        if (svCookies == null) {
          svCookies = new ServCookies();
          pageContext.setAttribute("p_svCookies", svCookies,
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

      BeanHelp bnHelp;

      // The help bean is shared by the whole application and is guarded by the servlet context
      // lock like the other application-scope objects.
      synchronized (servletContext) {
        bnHelp =
            (BeanHelp) pageContext.getAttribute("g_bnHelp",
                PageContext.APPLICATION_SCOPE);

        if (bnHelp == null) {
          bnHelp = new BeanHelp();
          pageContext.setAttribute("g_bnHelp", bnHelp,
              PageContext.APPLICATION_SCOPE);
        }
      }

      out.write(chunk1);

      // The help bean can only be initialized once bnResource is initialized
      if (bnHelp.getInitialized() == false)
        bnHelp.initialize(bnResource);

      if (bnHelp.getInitialized() == false) {
        bnTrace
            .trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
      }

      bnHelp.setServletContext(servletContext);
      bnHelp.setShowTraces(bnTrace.getShowTraces());

      out.write(chunk12);
      out.write(chunk1);

      // shared objects
      htmlUtils.setServletContext(servletContext);
      htmlUtils.setSession(session);

      bnTrace.setServletContext(servletContext);
      bnTrace.setSession(session);

      bnMainFrame.setServletContext(servletContext);
      bnMainFrame.setSession(session);

      // The log setting is read from the session first; otherwise it comes from the "log"
      // parameter and is stored, and storing null removes the attribute, so the parameter is
      // checked again on each request until one is given.
      String sLog = (String) session.getAttribute("log");

      if (sLog == null) {
        sLog = getParameter(pageContext, "log");
        session.setAttribute("log", sLog);
      }

      if (sLog != null)
        try {
          // A value above zero turns traces on; for example "2" enables them, "0" disables them,
          // and "abc" fails to parse and leaves the flag unchanged.
          bnTrace.setShowTraces((0 < Integer.parseInt(sLog)));
        }
        catch (Exception exp) {
        }

      // The one trace flag is copied to every helper so all of them trace, or stay quiet,
      // together.
      bnApplication.setShowTraces(bnTrace.getShowTraces());

      // individual objects
      bnResource.setShowTraces(bnTrace.getShowTraces());
      svLocation.setShowTraces(bnTrace.getShowTraces());
      svRedir.setShowTraces(bnTrace.getShowTraces());
      htmlUtils.setShowTraces(bnTrace.getShowTraces());
      svRefresh.setShowTraces(bnTrace.getShowTraces());
      svSession.setShowTraces(bnTrace.getShowTraces());
      svGetParams.setShowTraces(bnTrace.getShowTraces());
      svTabbedReqProps.setShowTraces(bnTrace.getShowTraces());
      bnMainFrame.setShowTraces(bnTrace.getShowTraces());

      //----------------------------------------------------
      // p_svRedir must be initialized first before we can
      // redirect users to error page if some common objects
      // fail to initialize properly
      if (svRedir.getInitialized() == false) {
        // Session- and application-scope helpers outlive the request, so each later request must
        // rebind the already initialized helper to its own page context rather than keep the
        // previous one.
        bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
        svRedir.initialize(pageContext);
      }
      else {
        svRedir.setPageContext(pageContext);
        bnTrace
            .trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
      }

      // Trace text gathered during each stage is printed into the page right after that stage.
      out.print(bnTrace.outputTraces());
      out.print(svRedir.outputTraces());

      //----------------------------------------------------
      // g_bnApplication must be initialized first before we
      // can initialize bean resource
      if (bnApplication.getInitialized() == false) {
        bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
        // The configuration path is built from the web root; for a root of "/srv/app" the
        // separator is added and the result is "/srv/app/WEB-INF/classes/config.txt".
        String sConfigFileName =
            pageContext.getServletContext().getRealPath("/");

        if (sConfigFileName.endsWith(java.io.File.separator) == false)
          sConfigFileName += java.io.File.separator;

        sConfigFileName =
            sConfigFileName + "WEB-INF" + File.separator + "classes"
                + File.separator + "config.txt";
        bnTrace.trace("SvcCommonObjects: config.txt is located at: "
            + sConfigFileName);
        File file = new File(sConfigFileName);

        // Only a missing or unreadable file stops the request, with an error that points back to
        // the login page; an exception during initialize is just traced, and the request goes on.
        if (file.exists() && file.canRead()) {
          try {
            bnApplication.setServletContext(servletContext);
            bnApplication.initialize(sConfigFileName);
            bnApplication.setBrowserBaseCaption("RequisiteWeb");
            bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
          }
          catch (Exception exp) {
            bnApplication
                .trace("SvcCommonObjects: failed to initialize g_bnApplication: "
                    + exp);
          }
        }
        else {
          svRedir
              .trace("SvcCommonObjects: config.txt does not exist or can't be read: "
                  + sConfigFileName);
          svRedir.showError("The RequisiteWeb configuration file could not be read: "
              + sConfigFileName, "Login_Page.jsp");
          out.print(bnTrace.outputTraces());
          out.print(svRedir.outputTraces());

          return;
        }
      }

      out.print(bnTrace.outputTraces());
      out.print(bnApplication.outputTraces());

      //----------------------------------------------------
      // Second, initializes bnResource. Even if g_bnApplication
      // is initialized, bnResource still needs more work
      if (bnResource.getInitialized() == false) {
        bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");

        try {
          bnResource.setServletContext(servletContext);
          // The locale comes from the application's configured language and country, so
          // bnApplication must be initialized before this; a failure is traced and the page
          // continues.
          bnResource.initialize(new Locale(bnApplication.getLocaleLanguage(),
              bnApplication.getLocaleCountry()));
        }
        catch (Exception exp) {
          bnResource
              .trace("SvcCommonObjects: failed to initialize g_bnResource: "
                  + exp);
        }
      }

      out.print(bnTrace.outputTraces());
      out.print(bnResource.outputTraces());

      //----------------------------------------------------
      if (svRefresh.getInitialized() == false)
      {
        bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
        svRefresh.initialize(pageContext);
      }
      else {
        svRefresh.setPageContext(pageContext);
        bnTrace
            .trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
      }

      out.print(bnTrace.outputTraces());
      out.print(svRefresh.outputTraces());

      //----------------------------------------------------
      if (svSession.getInitialized() == false) {
        bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
        svSession.initialize(pageContext);
      }
      else {
        svSession.setPageContext(pageContext);
        bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context")
        ;
      }

      out.print(bnTrace.outputTraces());
      out.print(svSession.outputTraces());

      //----------------------------------------------------
      if (htmlUtils.getInitialized() == false) {
        bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
        // Context and session are set again just before initialize so the helper has both when it
        // starts up.
        htmlUtils.setServletContext(servletContext);
        htmlUtils.setSession(session);
        htmlUtils.initialize();
      }

      out.print(bnTrace.outputTraces());
      out.print(htmlUtils.outputTraces());

      //----------------------------------------------------
      if (svLocation.getInitialized() == false)
        svLocation.initialize(pageContext);
      else
        svLocation.setPageContext(pageContext);

      //----------------------------------------------------
      if (svGetParams.getInitialized() == false)
        svGetParams.initialize(pageContext);
      else
        svGetParams.setPageContext(pageContext);

      //----------------------------------------------------
      if (svTabbedReqProps.getInitialized() == false)
        svTabbedReqProps.initialize(pageContext);
      else
        svTabbedReqProps.setPageContext(pageContext);

      //----------------------------------------------------
      if (bnMainFrame.getInitialized() == false) {
        bnMainFrame.initialize();
      }
      else {
        bnMainFrame.processContentFrame(request, bnHelp);
      }

      //----------------------------------------------------
      if (svCookies.getInitialized() == false) {
        svCookies.initialize(pageContext);
      }
      else {
        svCookies.setPageContext(pageContext);
      }

      // The cookie helper gets the trace flag after its initialization, unlike the helpers set up
      // earlier.
      svCookies.setShowTraces(bnTrace.getShowTraces());

      out.print(bnTrace.outputTraces());
      out.print(svLocation.outputTraces());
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

      RPXPoolManager rpxPoolMgr;

      // The pool manager lives in application scope under "s_bnRPXPoolMgr", so every session
      // shares the same set of pools.
      synchronized (servletContext) {
        rpxPoolMgr =
            (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr",
                PageContext.APPLICATION_SCOPE);

        if (rpxPoolMgr == null) {
          rpxPoolMgr = new RPXPoolManager();
          pageContext.setAttribute("s_bnRPXPoolMgr", rpxPoolMgr,
              PageContext.APPLICATION_SCOPE);
        }
      }

      out.write(chunk1);

      ServProject svProj;

      synchronized (session) {
        svProj =
            (ServProject) pageContext.getAttribute("s_svProj",
                PageContext.SESSION_SCOPE);

        if (svProj == null) {
          svProj = new ServProject();
          pageContext.setAttribute("s_svProj", svProj, PageContext.SESSION_SCOPE);
        }
      }

      out.write(chunk1);

      ServUser svUser;

      synchronized (session) {
        svUser =
            (ServUser) pageContext.getAttribute("s_svUser",
                PageContext.SESSION_SCOPE);

        if (svUser == null) {
          svUser = new ServUser();
          pageContext.setAttribute("s_svUser", svUser, PageContext.SESSION_SCOPE);
        }
      }

      out.write(chunk1);

      ServPkgExplorer svPkgExplorer;

      synchronized (session) {
        svPkgExplorer =
            (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer",
                PageContext.SESSION_SCOPE);

        if (svPkgExplorer == null) {
          svPkgExplorer = new ServPkgExplorer();
          pageContext.setAttribute("s_svPkgExplorer", svPkgExplorer,
              PageContext.SESSION_SCOPE);
        }
      }

      out.write(chunk15);

      String sRPXUserID;
      String sRPXDomain;
      String sRPXServerName;
      String sRPXPassword;

      // Connection settings come from the application configuration and are trimmed of surrounding
      // whitespace.
      sRPXUserID = bnApplication.getRPXUserID().trim();
      sRPXDomain = bnApplication.getRPXDomain().trim();
      sRPXServerName = bnApplication.getRPXServerName().trim();
      sRPXPassword = bnApplication.getRPXPassword().trim();

      //Fetching Connect To Project Tab Controls

      int nConnectToProjectTabInfoMaxUserList = 0;

      // END Fetching Connect To Project Tab Controls

      svProj.setShowTraces(bnTrace.getShowTraces());
      svUser.setShowTraces(bnTrace.getShowTraces());
      svPkgExplorer.setShowTraces(bnTrace.getShowTraces());

      // Starts at "1" so the variable has a value, but the value read from the configuration
      // replaces it before use.
      String sRPXInstallType = "1";

      try {
        //-----------------------------------------------------------
        // try to see if RPXInstallType is supported
        sRPXInstallType = bnApplication.getRPXInstallType().trim();
        bnTrace.trace("SvcRPXObjects: install type: " + sRPXInstallType);

        // Only "1" or "2" is accepted after trimming; any other value, or any exception while
        // reading it, shows an error made of two resource strings and ends the request.
        if (!sRPXInstallType.equals("1") && !sRPXInstallType.equals("2"))
          throw new IllegalStateException();
      }
      catch (Exception exp) {
        svRedir.showError(bnResource.resStr(85500) + bnResource.resStr(85303),
            "");
        out.print(svRedir.outputTraces());
        out.print(bnTrace.outputTraces());

        return;
      }

      out.print(bnTrace.outputTraces());

      // Check to see if servlets are initialized; if not, initialize them
      for (int i = 0; i < 3; i++) {
        ServReqWebServlet servlet;

        switch (i) {
          case 0:
            {
              servlet = svProj;
              break;
            }
          case 1:
            {
              servlet = svUser;
              break;
            }
          case 2:
            {
              servlet = svPkgExplorer;
              break;
            }
          default:
            {
              servlet = svProj;
              break;
            }
        }

        if (servlet.getInitialized() == false) {
          bnTrace.trace("SvcRPXObjects: servlet " + i
              + " is not initialized");
          servlet.initialize(pageContext);
        }
        else {
          servlet.setPageContext(pageContext);
          bnTrace
              .trace("SvcRPXObjects: servlet " + i
                  + " is initialized; reset page context");
        }

        out.print(bnTrace.outputTraces());
        out.print(servlet.outputTraces());

        if (servlet.getInitialized() == false) {
          bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet "
              + i);

          return;
        }
      }

      // The online-doc flag is set by either the request parameter, whatever its value, or a
      // cookie whose value equals "true" in any letter case.
      boolean bOnlineDocRequest =
          getParameter(pageContext, "OnlineDocRequest") != null;

      boolean bDefOnlineDocRequest;

      try {
        //Make sure the JSESSIONID cookie is set on the client.
        String sPageURI = request.getServletPath();

        // The JSESSIONID cookie is recorded once per session, except on the login controller; the
        // leading character of the servlet path is dropped before the test, and an empty path
        // throws, which the outer catch below only traces.
        if ((sPageURI.substring(1, sPageURI.length()).indexOf("Login_Ctl.jsp") == -1)
            && (session.getAttribute("s_oJSESSIONID") == null)) {
          session.setAttribute("s_oJSESSIONID",
              svCookies.getReqWebCookie(pageContext, "JSESSIONID",
                  session.getId()));
        }

        try {
          // Any exception while reading the cookie or its value counts as false.
          bDefOnlineDocRequest =
              svCookies.getReqWebCookie(pageContext, "OnlineDocRequest")
                  .getValue().equalsIgnoreCase("true") ? true : false;
        }
        catch (Exception exp) {
          bDefOnlineDocRequest = false;
        }

        //-----------------------------------------------------------
        // save the flag
        pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(
            bOnlineDocRequest || bDefOnlineDocRequest),
            PageContext.PAGE_SCOPE);
      }
      catch (Exception exp) {
        bnTrace.trace("JSESSIONID cookie is not set" + exp);
      }

      out.write(chunk1);

      BeanCSVImport bnCSVImport;

      // The import bean is kept in the session under "p_bnCSVImport", so its parsed rows and
      // status map carry over between requests in the same session.
      synchronized (session) {
        bnCSVImport =
            (BeanCSVImport) pageContext.getAttribute("p_bnCSVImport",
                PageContext.SESSION_SCOPE);

        if (bnCSVImport == null) {
          bnCSVImport = new BeanCSVImport();
          pageContext.setAttribute("p_bnCSVImport", bnCSVImport,
              PageContext.SESSION_SCOPE);
        }
      }

      out.write(chunk1);

      ServReq svReq;

      synchronized (pageContext) {
        svReq =
            (ServReq) pageContext.getAttribute("s_svReq",
                PageContext.PAGE_SCOPE);

        if (svReq == null) {
          svReq = new ServReq();
          pageContext.setAttribute("s_svReq", svReq, PageContext.PAGE_SCOPE);
        }
      }

      out.write(chunk1);

      BeanUtil bnUtil;

      synchronized (pageContext) {
        bnUtil =
            (BeanUtil) pageContext.getAttribute("p_bnUtil",
                PageContext.PAGE_SCOPE);

        if (bnUtil == null) {
          bnUtil = new BeanUtil();
          pageContext.setAttribute("p_bnUtil", bnUtil, PageContext.PAGE_SCOPE);
        }
      }

      out.write(chunk1);

      RPXPool oRPXPool;
      RPXInstance oRPXInstance;

      // The pool is chosen by the session's extended project file path, and the instance is
      // borrowed under this page's name, which is the same name passed when it is released.
      oRPXPool = rpxPoolMgr.getRPXPool(svSession.getRQSFilePathExtended(pageContext));
      oRPXInstance = oRPXPool.getRPX("CSVImport_Status_Page.jsp");

      try {
      // An instance that already has a project open is reused after the login user is checked
      // again; otherwise the project is opened with the session's file path, host id and
      // credentials, and its GUID is stored in the session.
      Project project = oRPXInstance.getProject();

      if (project != null) {
        svProj.readProjInfo(oRPXInstance);
        svProj.checkNchangeLoginUser(svSession.getUserID(),
            svSession.getUserPWD());
        svSession.setProjGUID(project.getGUID());
      }
      else {
        Project newProject =
            oRPXInstance.openProject(svSession.getRQSFilePath(),
                svUser.userHostID(pageContext), svSession.getUserID(),
                svSession.getUserPWD(), svProj
                    .getEnumRelProjOptionAsSpecified());
        svProj.readProjInfo(oRPXInstance);
        svSession.setProjGUID(newProject.getGUID());
      }

      //-----------------------------------------------------------
      // save the pool and the instance for this page
      synchronized (pageContext) {
        pageContext.setAttribute("oRPXPool", oRPXPool, PageContext.PAGE_SCOPE);
        pageContext.setAttribute("oRPXInstance", oRPXInstance,
            PageContext.PAGE_SCOPE);
      }

      oRPXInstance.getBeanRPX();

      // processing occurs here
        if (svReq.getInitialized() == false) {
          bnTrace.trace("SvcRPXObjects: servlet s_svReqTypeis not initialized");
          svReq.initialize(pageContext);
        }
        else {
          svReq.setPageContext(pageContext);
          bnTrace.trace("SvcRPXObjects: servlet s_svReqType"
              + " is initialized; reset page context");
        }

        // The status map is recomputed when csvCommit is absent or "no"; for any other value the
        // map already stored in the import bean is used.
        String csvCommit = getParameter(pageContext, "csvCommit");

        HashMap reqRowToStatusMap = bnCSVImport.getReqRowToStatusMap();

        // Only call processRequirementStatus if it isn't the final commit
        if(csvCommit == null || csvCommit.equals("no")) {
          reqRowToStatusMap = bnCSVImport.processRequirementStatus(pageContext);
        }

        ArrayList resolvedReqData = bnCSVImport.getResolvedReqData();

        String conflictResolutionPage = "";

        // Chooses where the back button goes, depending on whether the import is set to create
        // conflict resolution.
        if (bnCSVImport.isCreateConflictResolution())
          conflictResolutionPage = "CSVImport_Destination_Page.jsp";
        else
          conflictResolutionPage = "CSVImport_Preview_Page.jsp";

        // The progress bar's maximum is the number of batches of ten data rows: a list of size 26
        // has 25 data rows, 25 / 10 = 2 with remainder 5, so 3 batches; size 21 gives exactly 2,
        // and size 1 gives 0.
        int numRowsPerCommit = 10;

        int commitIterations =
            (bnCSVImport.getResolvedReqData().size() - 1) / numRowsPerCommit;

        if (((bnCSVImport.getResolvedReqData().size() - 1) % numRowsPerCommit) != 0) {
          commitIterations++;
        }

        out.write(chunk14);
        out.write(chunk16);
        out.write(chunk1);
        out.write(chunk1);
        out.write(chunk1);
        out.write(chunk17);
        out.write(chunk1);
        out.write(chunk18);
        out.write(chunk19);
        out.write(chunk20);
        out.write(chunk2);
        out.write(chunk21);
        out.write(chunk22);
        // With any csvCommit value, a script is added that disables two elements whose ids are the
        // same resource strings used as labels for the buttons below, shows the busy image, and
        // posts row indices to the controller in batches.
        if (csvCommit != null) {
          out.write(chunk23);
          out.print(bnResource.resStr(110011));
          out.write(chunk24);
          out.print(bnResource.resStr(110511));
          out.write(chunk25);
          // These two numbers finish the script's loop bound, "count < 10 && reqIndex < size";
          // reqIndex starts at 1, so for size 26 the batches are 1–10, 11–20 and 21–25, each sent
          // in reverse order, and every reply moves the progress bar by one.
          out.print(numRowsPerCommit);
          out.write(chunk26);
          out.print(bnCSVImport.getResolvedReqData().size());
          out.write(chunk27);
        }

        // The form posts to the status controller into the ContentFrame target, and the hidden
        // csvCommit field starts at "no" until setCsvCommit changes it.
        out.write(chunk28);
        String sCtxStylecontentframe = "ContentFrame";
        out.print(sCtxStylecontentframe);
        out.write(chunk29);
        out.print(htmlUtils.getHTMLInputHidden("csvCommit", "no"));
        out.write(chunk30);
        out.print(bnResource.resStr(110506));
        out.write(chunk31);

        // The status table is written only when csvCommit is absent; any value, including "no",
        // shows the busy image and a progress bar whose maximum is commitIterations.
        if (csvCommit == null) {
          out.write(chunk32);
          out.print("5%");
          out.write(chunk33);
          out.print("90%");
          out.write(chunk34);
          out.print(getTableHeaders(pageContext, bnResource));
          out.write(chunk35);
          out.print(getTableRows(bnResource, bnCSVImport,
              resolvedReqData, reqRowToStatusMap));
          out.write(chunk36);
        }
        else {
          out.write(chunk32);
          out.print("5%");
          out.write(chunk37);

          out.print(htmlUtils.getHTMLImg("loading_sm.gif",
              bnResource.resStr(101802), "16", "16", null, "top"));

          out.write(chunk38);
          out.print("90%");
          out.write(chunk39);
          out.print(commitIterations);
          out.write(chunk40);
        }

        out.write(chunk32);
        out.print("5%");
        out.write(chunk41);
        out.print("90%");
        out.write(chunk42);

        // The first button opens the chosen conflict-resolution page, the second runs setCsvCommit
        // before the form is submitted, and the third is a plain submit button.
        out.print(htmlUtils.getHTMLInputButton("button",
            bnResource.resStr(110011), bnResource.resStr(110011), "onClick=\"window.location='"
                + conflictResolutionPage + "'\""));

        out.write(chunk43);
        out.print(htmlUtils.getHTMLInputButton("SUBMIT",
            bnResource.resStr(110511), bnResource.resStr(110511), "onClick=\"setCsvCommit()\""));
        out.write(chunk43);
        out.print(htmlUtils.getHTMLButtonSubmit(bnResource.resStr(96806)));
        out.write(chunk44);
        // The footer is included with a flush of the output written so far.
        JspRuntimeLibrary.include(request, response, "Footer.html", out, true);

        out.write(chunk45);

        // The borrowed instance is released under the same page name it was borrowed with, before
        // the normal return.
        bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance,
            "CSVImport_Status_Page.jsp");
        return;
      }
      catch (Exception e) {
        // On any exception inside the project block, the instance is released before the exception
        // goes on to the outer handler.
        if (oRPXInstance != null)
          bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance,
              "CSVImport_Status_Page.jsp");

        throw e;
      }
    }
    catch (Throwable t) {
      // A skip-page exception ends the request quietly; any other throwable first clears the
      // buffer, but only when one exists, since clearing an unbuffered writer throws, and is then
      // passed to the page's exception handling.
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();

        if (pageContext != null)
          pageContext.handlePageException(t);
      }
      else {
        if (t instanceof WsSkipPageException) {
          ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
        }

        return;
      }
    }
    finally {
      // The page context goes back to the factory on every exit path once the factory was
      // obtained.
      if (factory != null)
        factory.releasePageContext(pageContext);
    }
  }

  /**
   * Fixed markup pieces written in order around the dynamic values; splitting or reordering them
   * breaks the HTML and the scripts they contain.
   */
  private static final char[] chunk1 = "\r\n".toCharArray();
  private static final char[] chunk2 = " ".toCharArray();
  private static final char[] chunk3 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
  private static final char[] chunk4 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// Q.R. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
  private static final char[] chunk5 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
  private static final char[] chunk6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
  private static final char[] chunk7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
  private static final char[] chunk8 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
  private static final char[] chunk9 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
  private static final char[] chunk10 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
  private static final char[] chunk11 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
  private static final char[] chunk12 = "\r\n\r\n".toCharArray();
  private static final char[] chunk13 = "\r\n\t\t\r\n".toCharArray();
  private static final char[] chunk14 = " \r\n".toCharArray();
  private static final char[] chunk15 = "\r\n\r\n\r\n".toCharArray();
  private static final char[] chunk16 = "\r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n".toCharArray();
  private static final char[] chunk17 = "\r\n<HTML>\r\n<HEAD>\r\n    ".toCharArray();
  private static final char[] chunk18 = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
  private static final char[] chunk19 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
  private static final char[] chunk20 = "\r\n    ".toCharArray();
  private static final char[] chunk21 = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
  private static final char[] chunk22 = "\r\n\t    <title>RequisiteWeb Import CSV</title>\r\n\t    <script type=\"text/javascript\">\r\n\t\t    var djConfig = {isDebug: false, debugAtAllCosts: false};\r\n\t\t    \r\n\t\t    //RATLC01144236 Set the 'csvCommit' attribute to indicate a commit is initiated\r\n\t\t    function setCsvCommit() {\r\n\t\t    \tvar commit = document.getElementById(\"csvCommit\");\r\n\t\t    \tcommit.value = \"yes\";\r\n\t\t    }\r\n\t\t</script>\r\n\t\t\r\n\t".toCharArray();
  /**
   * This piece ends inside a getElementById call, so the value printed after it becomes the id of
   * the first element the script disables.
   */
  private static final char[] chunk23 = "\r\n\t\t<script type=\"text/javascript\" src=\"dojo/dojo.js\">\r\n\t\t</script> \r\n\t\t<script type=\"text/javascript\">\r\n\t\t\t//RATLC01144236 Make AJAX calls to commit requirements\r\n\t\t\tdojo.require(\"dojo.widget.ProgressBar\");\r\n\t\t\tdojo.require(\"dojo.io.*\");\r\n\t\t\t\r\n\t\t\tvar reqIndex = 1;\r\n\t\t\t\r\n\t\t\tfunction init() {\r\n\t\t\t\tdocument.getElementById(\"".toCharArray();
  private static final char[] chunk24 = "\").disabled = true;\r\n\t\t    \tdocument.getElementById(\"".toCharArray();
  private static final char[] chunk25 = "\").disabled = true;\r\n\t\t    \tdocument.getElementById(\"importCommitBusy\").style.visibility = 'visible';\r\n\t\t\t\tcommitRequirements();\r\n\t\t\t}\r\n\t\t\t\r\n\t\t\t//This is still called synchronously, since the commit order matters\r\n\t\t\tfunction commitRequirements() {\r\n\t\t\t\tvar count = 0;\r\n\t\t\t\tvar indices = new Array();\r\n\t\t\t\tfor(var count = 0; count < ".toCharArray();
  private static final char[] chunk26 = " && reqIndex < ".toCharArray();
  /**
   * The handler resubmits the form only after the last batch reply, and only when that reply is
   * not an error; every earlier reply starts the next batch.
   */
  private static final char[] chunk27 = "; count++) {\r\n\t\t\t\t\tindices[count] = reqIndex;\r\n\t\t\t\t\treqIndex++;\r\n\t\t\t\t}\r\n\t\t\t\t\r\n\t\t\t\tdojo.io.bind({\r\n\t\t\t\t\turl: 'CSVImport_Status_Ctl.jsp',\t//controller page\r\n\t\t\t\t\thandler: handleResponse,\t\t\t//handler function pointer\r\n\t\t\t\t\tcontent: {'reqIndex' :  indices.reverse()},\t\t//JSON object that represents parameters and values\r\n\t\t\t\t\tencoding: \"utf8\"\t\t\t\t\t//set encoding to UTF-8\r\n\t\t\t\t});\r\n\t\t\t}\r\n\t\t\t\r\n\t\t\tfunction handleResponse(type, data, evt) {\r\n\t\t\t\tvar progressBar = dojo.widget.getWidgetById(\"commitProgressBar\");\r\n\t\t\t\tvar progressValue = progressBar.getProgressValue();\r\n\t\t\t\tprogressValue++;\r\n\t\t\t\tprogressBar.setProgressValue(progressValue.toString(), true);\r\n\t\t\t\tprogressBar.render();\r\n\t\t\t\t\r\n\t\t\t\t//If the commit is finished, commit the form\r\n\t\t\t\tif(progressValue == progressBar.getMaxProgressValue()) {\r\n\t\t\t\t\tif(type != 'error') {\r\n\t\t\t\t\t\tdocument.forms[0].submit();\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t\t\r\n\t\t\t\t//Continue the commit\r\n\t\t\t\telse {\r\n\t\t\t\t\tcommitRequirements();\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t\t\r\n\t\t\tdojo.event.connect(window, 'onload', init);\r\n\t\t</script>\r\n\t".toCharArray();
  private static final char[] chunk28 = "\r\n\t\t<style type=\"text/css\">\r\n\t\ttable.tableStyle {\r\n\t\t\twidth:100%;\r\n\t\t\tcursor:default;\r\n\t\t\tborder-width: 0px;\r\n\t\t}\r\n\r\n\t\ttable.tableStyle thead th {\r\n\t\t\tborder-right:1px solid #ccc;\r\n\t\t\tbackground:#94BEFF;\r\n\r\n\t\t}\r\n\r\n\t\t\r\n\t\ttable.tableStyle tbody td {\r\n\t\t\tbackground: #FFF;\r\n\t\t\tborder-right: 1px solid #ccc;\r\n\t\t\tborder-bottom: 1px solid #ccc;\r\n\r\n\t\t}\r\n\r\n\t\tdiv.tableContainer {\t\r\n\t\t\twidth:100%;\r\n\t\t\theight:150px;\r\n\t\t\toverflow-x:visible;\r\n\t\t\toverflow-y: auto;\r\n\t\t\tborder:1px solid #ccc;\r\n\t\t}\r\n\t\t\r\n\t\t/**RATLC01144236 Style for the progress bar**/\r\n\t\t.commitFrontBar{\r\n\t\t\tbackground: #336699;\r\n\t\t}\r\n\t</style>\r\n</HEAD>\r\n<BODY>\r\n<form name=\"CSV\" id=\"CSV\" method=\"post\" action=\"CSVImport_Status_Ctl.jsp\" target=\"".toCharArray();
  private static final char[] chunk29 = "\">\r\n\t".toCharArray();
  private static final char[] chunk30 = "\r\n\t\t\r\n\t<table width=\"95%\" border=\"0\">\r\n\t\t<tr>\r\n\t\t\t<td align=\"left\" valign=\"top\" colspan=\"3\"><font class=\"SectionHeading\">".toCharArray();
  private static final char[] chunk31 = "</font></td>\r\n\t\t</tr>\r\n\t\r\n\t".toCharArray();
  private static final char[] chunk32 = "\r\n\t\t<tr>\r\n\t\t\t<td width=\"".toCharArray();
  private static final char[] chunk33 = "\" align=\"left\" valign=\"top\" colspan=\"1\">&nbsp;</td>\r\n\t\t\t<td width=\"".toCharArray();
  private static final char[] chunk34 = "\">\r\n\t\t\t\t<div class=\"tableContainer\">\r\n\t\t\t\t\t<table class=\"tableStyle\" id=\"CSVImportStatusTable\" cellspacing=\"0\" cellpadding=\"0\">\r\n\t\t\t\t\t\t<thead>\r\n\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t".toCharArray();
  private static final char[] chunk35 = "\r\n\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t</thead>\r\n\t\t\t\t\t\t<tbody>\r\n\t\t\t\t\t\t\t".toCharArray();
  private static final char[] chunk36 = "\r\n\t\t\t\t\t\t</tbody>\r\n\t\t\t\t\t</table>\r\n\t\t\t\t</div>\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\t".toCharArray();
  private static final char[] chunk37 = "\" align=\"right\" valign=\"top\" colspan=\"1\">\r\n\t\t\t\t<div id=\"importCommitBusy\" style=\"visibility:hidden\" align=\"right\" valign=\"top\">\r\n\t\t\t\t\t".toCharArray();
  private static final char[] chunk38 = "\r\n\t\t\t\t</div>\t\r\n\t\t\t</td>\r\n\t\t\t<td width=\"".toCharArray();
  /**
   * The value printed after this piece becomes the progress bar's maximum, which the response
   * handler compares with the current value to detect the last batch.
   */
  private static final char[] chunk39 = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t<div height=\"20\" frontBarClass=\"commitFrontBar\" hasText=\"true\" isVertical=\"false\" maxProgressValue=\"".toCharArray();
  private static final char[] chunk40 = "\" id=\"commitProgressBar\" dojoType=\"ProgressBar\"></div>\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\t".toCharArray();
  private static final char[] chunk41 = "\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t<td width=\"".toCharArray();
  private static final char[] chunk42 = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t".toCharArray();
  private static final char[] chunk43 = "\r\n\t\t\t\t".toCharArray();
  private static final char[] chunk44 = "\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\t</table>\r\n</form>\r\n".toCharArray();
  private static final char[] chunk45 = "\r\n</body>\r\n</html>\r\n".toCharArray();
  private static final String pc_sColWidth1 = "5%";
  private static final String pc_sColWidth2 = "90%";
}
