/*
 * Serves a small popup page where the user types attribute values into a text area and sends them
 * back to the window that opened it. Each request writes fixed HTML fragments held in the
 * char-array constants and fetches or creates the shared beans in application, session or page
 * scope. It then wires those beans to the current servlet context, session and page context, and
 * initializes any that report they are not yet initialized. A log value, taken from the session or
 * the request, decides whether every bean writes trace output into the page. Only after the
 * configuration, resources and helpers are set up does it write the popup's markup, filling the
 * title, label and button captions from localized resource strings.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.ServCookies;
import com.bravoria.reqweb.webclasses.ServGetParams;
import com.bravoria.reqweb.webclasses.ServLocation;
import com.bravoria.reqweb.webclasses.ServRedir;
import com.bravoria.reqweb.webclasses.ServRefresh;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServTabbedReqProps;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.ProtectedFunctionMapper;

public final class _ReqMultiListAttr_5F_Popup extends com.ibm.ws.jsp.runtime.HttpJspBase implements
    com.ibm.ws.jsp.runtime.JspClassInformation
{
  /**
   * Paths of the pages this one depends on, filled once in the static block below; getDependants
   * hands out this same array, not a copy.
   */
  private static String[] dependantFiles = new String[4];

  static
  {
    dependantFiles[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
    dependantFiles[1] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
    dependantFiles[2] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
    dependantFiles[3] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
  }

  public _ReqMultiListAttr_5F_Popup()
  {
  }

  public String[] getDependants()
  {
    return dependantFiles;
  }

  private static String classVersion = new String("6.0.2.0");

  public String getVersionInformation()
  {
    return classVersion;
  }

  /**
   * Nothing in this class changes this flag, so isDebugClassFile returns false.
   */
  private static boolean isDebugClassFile = false;

  public boolean isDebugClassFile()
  {
    return isDebugClassFile;
  }

  /**
   * Looks up the ServGetParams bean stored under s_svGetParams in session scope (PageContext scope
   * 3). It returns null until _jspService has stored that bean, so the helpers below only work
   * after that point in the request.
   */
  private static ServGetParams getServGetParams(PageContext pageContext)
  {
    PageContext page = pageContext;
    ServGetParams params = (ServGetParams) page.getAttribute("s_svGetParams", 3);
    return params;
  }

  /**
   * Delegates to the session's ServGetParams and passes the page context so it can reach the
   * current request; a missing bean makes this throw NullPointerException.
   */
  private static String getParameter(PageContext pageContext, String name)
  {
    return getServGetParams(pageContext).getParameter(pageContext, name);
  }

  private static String[] getParameterValues(PageContext pageContext, String name)
  {
    return getServGetParams(pageContext).getParameterValues(pageContext, name);
  }

  /**
   * Handles one request from top to bottom. It writes page text, sets up the scoped beans under
   * locks, initializes them in dependency order (application config, then resources, then the
   * rest), and finally renders the popup markup. Any failure goes to the page-exception handler,
   * and the page context is released in every case.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
      throws IOException, ServletException
  {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    Object page = this;
    JspWriter out = null;
    Object config = null;

    try
    {
      _jspxFactory = JspFactory.getDefaultFactory();
      // This content type is replaced by the UTF-8 value set further down.
      response.setContentType("text/html; charset=ISO-8859-1");
      // Asks for a session and an 8192-character auto-flushing buffer; because a session is
      // requested, session is non-null for the synchronized blocks and attribute calls below.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      ServletContext application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      /*
       * output text from ReqWeb html code
       */
      out.write(text1);
      out.write(text2);
      out.write(text3);
      out.write(text4);
      out.write(text5);
      out.write(text4);
      out.write(text6);
      out.write(text4);
      out.write(text7);
      out.write(text4);
      final String cpKeyUTF8 = "UTF-8";
      final String cpValueUTF8 = "text/html;charset=UTF-8";
      String expiresValue = "Expires";
      response.setContentType(cpValueUTF8);
      // Has to come before any request parameter is read, such as the log parameter below, or the
      // UTF-8 decoding is not applied to it.
      request.setCharacterEncoding(cpKeyUTF8);
      String browserAgent = request.getHeader("USER-AGENT");
      // Both branches send the same headers: caching is forbidden and Expires is date zero, so the
      // browser fetches the popup fresh each time it opens.
      if (null != browserAgent && browserAgent.indexOf("MSIE") != -1)
      {
        response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
        response.setHeader("Pragma", "no-cache");
        response.setDateHeader(expiresValue, 0);
      }
      else
      {
        response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
        response.setHeader("Pragma", "no-cache");
        response.setDateHeader(expiresValue, 0);
      }
      out.write(text4);
      out.write(text4);
      out.write(text4);
      out.write(text4);
      out.write(text4);
      out.write(text4);
      out.write(text4);
      out.write(text4);
      out.write(text4);
      out.write(text4);
      out.write(text4);
      out.write(text4);
      out.write(text4);
      out.write(text4);
      out.write(text4);
      out.write(text3);
      out.write(text4);
      /*
       * Synchronize on the application object so that only one thread can create the bean.
       */
      BeanApplication g_bnApplication = null;
      // Check-then-create under a lock on the servlet context, so two concurrent requests cannot
      // each create and store a separate application-wide bean.
      synchronized (application)
      {
        g_bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication",
            PageContext.APPLICATION_SCOPE);
        if (null == g_bnApplication)
        {
          g_bnApplication = new BeanApplication();
          pageContext.setAttribute("g_bnApplication", g_bnApplication,
              PageContext.APPLICATION_SCOPE);
        }
      }
      out.write(text4);
      BeanResource g_bnResource = null;
      synchronized (application)
      {
        g_bnResource = (BeanResource) pageContext.getAttribute("g_bnResource",
            PageContext.APPLICATION_SCOPE);
        if (null == g_bnResource)
        {
          g_bnResource = new BeanResource();
          pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
        }
      }
      out.write(text4);
      BeanTrace p_bnTrace = null;
      // Page-scope beans live only as long as this page context, so locking on it only guards
      // against other code using the same context.
      synchronized (pageContext)
      {
        p_bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
        if (null == p_bnTrace)
        {
          p_bnTrace = new BeanTrace();
          pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
        }
      }
      out.write(text4);
      BeanHTMLUtils s_bnHTMLUtils = null;
      // Session beans are created under a lock on the session, so parallel requests from one user
      // share a single instance.
      synchronized (session)
      {
        s_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils",
            PageContext.SESSION_SCOPE);
        if (null == s_bnHTMLUtils)
        {
          s_bnHTMLUtils = new BeanHTMLUtils();
          pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
        }
      }
      out.write(text4);
      ServRedir p_svRedir = null;
      synchronized (pageContext)
      {
        p_svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
        if (null == p_svRedir)
        {
          p_svRedir = new ServRedir();
          pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
        }
      }
      out.write(text4);
      ServRefresh s_svRefresh = null;
      synchronized (session)
      {
        s_svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh",
            PageContext.SESSION_SCOPE);
        if (null == s_svRefresh)
        {
          s_svRefresh = new ServRefresh();
          pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
        }
      }
      out.write(text4);
      ServSession s_svSession = null;
      synchronized (session)
      {
        s_svSession = (ServSession) pageContext.getAttribute("s_svSession",
            PageContext.SESSION_SCOPE);
        if (null == s_svSession)
        {
          s_svSession = new ServSession();
          pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
        }
      }
      out.write(text4);
      ServGetParams s_svGetParams = null;
      synchronized (session)
      {
        s_svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams",
            PageContext.SESSION_SCOPE);
        if (null == s_svGetParams)
        {
          s_svGetParams = new ServGetParams();
          pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
        }
      }
      out.write(text4);
      ServTabbedReqProps s_svTabbedReqProps = null;
      synchronized (pageContext)
      {
        s_svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps",
            PageContext.PAGE_SCOPE);
        if (null == s_svTabbedReqProps)
        {
          s_svTabbedReqProps = new ServTabbedReqProps();
          pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
        }
      }
      out.write(text4);
      ServLocation p_svLocation = null;
      synchronized (pageContext)
      {
        p_svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
        if (null == p_svLocation)
        {
          p_svLocation = new ServLocation();
          pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
        }
      }
      out.write(text4);
      BeanMainFrame s_bnMainFrame = null;
      synchronized (session)
      {
        s_bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame",
            PageContext.SESSION_SCOPE);
        if (null == s_bnMainFrame)
        {
          s_bnMainFrame = new BeanMainFrame();
          pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
        }
      }
      out.write(text4);
      // Despite its prefix, this bean is stored and looked up in session scope, like the session
      // beans above.
      ServCookies p_svCookies = null;
      synchronized (session)
      {
        p_svCookies = (ServCookies) pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
        if (null == p_svCookies)
        {
          p_svCookies = new ServCookies();
          pageContext.setAttribute("p_svCookies", p_svCookies, PageContext.SESSION_SCOPE);
        }
      }
      out.write(text3);
      out.write(text4);
      out.write(text8);
      out.write(text4);
      out.write(text4);
      out.write(text4);
      out.write(text4);
      out.write(text4);
      out.write(text4);
      out.write(text4);
      out.write(text9);
      out.write(text3);
      out.write(text4);
      out.write(text3);
      out.write(text4);
      out.write(text4);
      out.write(text4);
      // Help bean is application-wide and created under the same servlet-context lock as the other
      // global beans.
      BeanHelp g_bnHelp = null;
      synchronized (application)
      {
        g_bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
        if (null == g_bnHelp)
        {
          g_bnHelp = new BeanHelp();
          pageContext.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE);
        }
      }
      out.write(text4);
      // Help needs an initialized BeanResource. On the first request the resource bean is only
      // initialized further down, so this can fail then; the check repeats on every request until
      // it succeeds.
      if (!g_bnHelp.getInitialized())
      {
        g_bnHelp.initialize(g_bnResource);
      }
      if (!g_bnHelp.getInitialized())
      {
        p_bnTrace
            .trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
      }
      // Context and trace flag are pushed on every request, whether or not initialization
      // succeeded.
      g_bnHelp.setServletContext(application);
      g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());
      out.write(text3);
      out.write(text4);
      // Session beans outlive a single request, so they are given the current context and session
      // each time before use.
      s_bnHTMLUtils.setServletContext(application);
      s_bnHTMLUtils.setSession(session);
      p_bnTrace.setServletContext(application);
      p_bnTrace.setSession(session);
      s_bnMainFrame.setServletContext(application);
      s_bnMainFrame.setSession(session);
      /*
       * Check if a log parameter is passed in and if so, enable tracing.
       */
      String log = (String) session.getAttribute("log");
      if (null == log)
      {
        log = getParameter(pageContext, "log");
        session.setAttribute("log", log);
      }
      // Any positive integer turns tracing on, and zero or a negative turns it off: log=2 gives
      // true and log=0 gives false. A non-numeric value such as log=abc is ignored, and the trace
      // setting keeps whatever the bean already had.
      if (null != log)
      {
        try
        {
          int i = Integer.parseInt(log);
          p_bnTrace.setShowTraces((0 < i));
        }
        catch (Exception e)
        {
        }
      }
      // Copies the single trace decision to every bean so their outputTraces calls agree with
      // p_bnTrace.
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
      /*
       * Initialize p_svRedir
       */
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
      // Writes the collected trace text straight into the HTML response after each setup step.
      out.print(p_bnTrace.outputTraces());
      out.print(p_svRedir.outputTraces());
      /*
       * Initialize BeanApplication
       */
      if (!g_bnApplication.getInitialized())
      {
        p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
        // The real path of the web root gets a trailing separator if needed. For example,
        // "/srv/app" becomes "/srv/app/WEB-INF/classes/config.txt" on a system whose separator is
        // "/".
        String basePath = pageContext.getServletContext().getRealPath("/");
        if (!basePath.endsWith(File.separator))
        {
          basePath += File.separator;
        }
        String path = basePath + "WEB-INF" + File.separator + "classes"
            + File.separator + "config.txt";

        p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + path);
        File file = new File(path);
        // Without a readable config file the page shows an error that points to Login_Page.jsp and
        // stops. None of the popup markup is written, but the finally block still releases the
        // page context.
        if (!file.exists() || !file.canRead())
        {
          p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + path);
          p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + path,
              "Login_Page.jsp");
          out.print(p_bnTrace.outputTraces());
          out.print(p_svRedir.outputTraces());
          return;
        }
        try
        {
          g_bnApplication.setServletContext(application);
          // A failed initialize is only traced on the bean itself and the page carries on;
          // getInitialized is tested again on the next request.
          g_bnApplication.initialize(path);
          g_bnApplication.setBrowserBaseCaption("RequisiteWeb");

          p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
        }
        catch (Exception e)
        {
          g_bnApplication
              .trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
        }
      }
      out.print(p_bnTrace.outputTraces());
      out.print(g_bnApplication.outputTraces());
      /*
       * Initialize BeanResource
       */
      if (!g_bnResource.getInitialized())
      {
        p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
        try
        {
          g_bnResource.setServletContext(application);
          g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(),
              g_bnApplication.getLocaleCountry()));
        }
        catch (Exception e)
        {
          g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
        }
      }
      out.print(p_bnTrace.outputTraces());
      out.print(g_bnResource.outputTraces());
      /*
       * Initialize s_svRefresh
       */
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
      /*
       * Initialize s_svSession
       */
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
      /*
       * Initialize s_bnHTMLUtils
       */
      if (!s_bnHTMLUtils.getInitialized())
      {
        p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
        s_bnHTMLUtils.setServletContext(application);
        s_bnHTMLUtils.setSession(session);
        s_bnHTMLUtils.initialize();
      }
      out.print(p_bnTrace.outputTraces());
      out.print(s_bnHTMLUtils.outputTraces());
      /*
       * Re-initialize the following beans so they always reference the latest page context
       */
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
      // The first request only initializes the main-frame bean; later requests pass the request
      // and help bean to processContentFrame instead.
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
      // Cookies are set up after the shared trace propagation above, so their trace flag is copied
      // here separately.
      p_svCookies.setShowTraces(p_bnTrace.getShowTraces());
      out.print(p_bnTrace.outputTraces());
      out.print(p_svLocation.outputTraces());
      // From here on the popup markup is written, with localized strings placed between the fixed
      // fragments.
      out.write(text10);
      out.write(text11);
      out.write(text12);
      // This resource string lands between the title tags opened by text12 and closed by text13.
      out.print(g_bnResource.resStr(330003));
      out.write(text13);
      out.write(text14);
      out.write(text15);
      // This resource string becomes the text of the label bound to the AttrText text area.
      out.print(g_bnResource.resStr(330002));
      out.write(text16);
      out.write(text17);
      out.write(text18);
      // This resource string is the caption of the add button, which sends the text area's value
      // to the opener.
      out.print(g_bnResource.resStr(80204));
      out.write(text19);
      out.write(text20);
      out.write(text18);
      // This resource string is the caption of the button that calls exit() and closes the popup.
      out.print(g_bnResource.resStr(107201));
      out.write(text21);
    }
    catch (Throwable t)
    {
      // Other throwables clear the partly written buffer so the error page does not follow half a
      // popup. SkipPageException is swallowed, and only the WebSphere subtype gets its stack trace
      // printed, and then only when tracing is on.
      if (!(t instanceof SkipPageException))
      {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null)
          pageContext.handlePageException(t);
      }
      else if (t instanceof WsSkipPageException)
      {
        ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
      }
    }
    finally
    {
      // Returns the page context to the factory on every exit path, including the early return
      // after a missing config file.
      if (_jspxFactory != null)
        _jspxFactory.releasePageContext(pageContext);
    }
  }

  private static final char[] text2 = "<!--  ReqMultiListAttr_Popup.jsp This popup is just for input the attributes in a MultiList Attribute\t-->"
      .toCharArray();

  private static final char[] text5 = "<!-- jdoe (06/06/2011) -->".toCharArray();

  private static final char[] text6 = "<!-- WI23954 - The text on the single list and multilist imput shows  only -->"
      .toCharArray();

  private static final char[] text17 = "<!-- Label OK -->".toCharArray();

  /**
   * Opens the html and head elements; everything written before this is comments and blank lines.
   */
  private static final char[] text10 = "\r\n\r\n<html>\r\n<head>\r\n".toCharArray();

  /**
   * Closes the exit button, the table, the body and the document.
   */
  private static final char[] text21 = "\r\n\t\t\t</button>\r\n\t\t</td>\r\n\t</tr>\r\n\t</table>\r\n\t\r\n</body>\r\n\r\n</html>\r\n"
      .toCharArray();

  private static final char[] text11 = "<!-- Title Multilist Attribute type -->".toCharArray();

  private static final char[] text18 = "\r\n\t\t\t".toCharArray();

  private static final char[] text20 = "<!-- Label Cancel -->".toCharArray();

  /**
   * Line break written between most sections of the page.
   */
  private static final char[] text4 = "\r\n".toCharArray();

  private static final char[] text7 = "<!-- include this directive to include encoding for japanesse characters -->"
      .toCharArray();

  /**
   * Closes the title and declares the page's script. setAttrValue passes the typed text to
   * rwAddAttr on the opener window and then closes the popup, so the opener must define that
   * function with two arguments. exit only closes the window.
   */
  private static final char[] text13 = "</title>\r\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=ISO-8859-1\">\r\n\r\n<script type=\"text/javascript\">\r\n\tfunction setAttrValue(text) {\r\n\t\t// jdoe (23/05/2011)\r\n\t\t// RPWI20808 - ReqWeb: Number Format exception while creating an option for a list attribute. \r\n\t\twindow.opener.rwAddAttr(text,\"-1\");\r\n\t\twindow.close();\r\n\t}\r\n\r\n\tfunction exit() {\r\n\t\twindow.close();\r\n\t}\r\n\t\r\n\t</script>\t\r\n</head>\r\n\r\n<body>\r\n\r\n\t<table>\r\n\t<tr>\r\n\t\t<td colspan=\"2\" align=\"center\">\r\n\t\t\t"
      .toCharArray();

  private static final char[] text8 = "\r\n\t\t\r\n".toCharArray();

  /**
   * Closes the label, then writes a ten-row text area with id AttrText and opens the add button.
   * The button's onclick reads that area's value by its id, so the id must stay the same in both
   * places.
   */
  private static final char[] text16 = "</label>\r\n\t\t\t<textarea rows=\"10\" cols=\"30\" style=\"scroll\" id=\"AttrText\"></textarea>\r\n\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td align=\"center\">\r\n\t\t\t<button name=\"add\" value=\"add\" onclick=\"setAttrValue(document.getElementById('AttrText').value)\">\r\n\t\t\t"
      .toCharArray();

  private static final char[] text9 = " \r\n".toCharArray();

  private static final char[] text12 = "\r\n<title>".toCharArray();

  private static final char[] text3 = "\r\n\r\n".toCharArray();

  /**
   * Closes the add button and opens the second cell with the exit button, whose click calls the
   * script's exit function.
   */
  private static final char[] text19 = "\r\n\t\t\t</button>\r\n\t\t</td>\r\n\t\t<td align=\"center\">\r\n\t\t\t<button name=\"exit\" value=\"exit\" onclick=\"exit()\" >\r\n\t\t\t"
      .toCharArray();

  /**
   * Doctype line written first, before anything else in the response.
   */
  private static final char[] text1 = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\" \"http://www.w3.org/TR/html4/loose.dtd\">\r\n"
      .toCharArray();

  private static final char[] text14 = "<!-- Label Enter Attribute names -->".toCharArray();

  private static final char[] text15 = "\r\n\t\t\t<label for=\"AttrText\">".toCharArray();

  private static ProtectedFunctionMapper functionMapper = null;
}
