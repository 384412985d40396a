/*
 * Renders a confirmation form for deleting one document from a requirements project, or sends a
 * visitor who is not logged in towards the login page. A session flag chooses the path. On the
 * logged-in path, shared helpers are fetched or created in application, session or page scope,
 * then given the current page context and trace setting in a fixed order. A pooled instance is
 * then checked out, the project is opened or reused, and the document is checked for permissions,
 * external use and lockability. Only then is the form written, which posts to DocDelete_Ctl.jsp.
 * Each branch that returns early after the document checks begin hands the pooled instance back
 * through releaseRPXInstance.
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
import com.bravoria.reqweb.webdoc.FileLock;

import java.io.File;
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

import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 * Page servlet whose _jspService does all the work. All its fields are static, so one instance can
 * serve concurrent requests; per-request state lives only in locals and the page context.
 */
public final class _DocDelete_5F_Page extends HttpJspBase
    implements JspClassInformation
{

    public _DocDelete_5F_Page()
    {
    }

    /**
     * Returns the static array built in the static initializer directly, not a copy.
     */
    public String[] getDependants()
    {
        return _jspx_dependants;
    }

    /**
     * Reports the static version string held in _jspx_classVersion.
     */
    public String getVersionInformation()
    {
        return _jspx_classVersion;
    }

    /**
     * Always false here, because _jspx_isDebugClassFile is initialised to false and never changed.
     */
    public boolean isDebugClassFile()
    {
        return _jspx_isDebugClassFile;
    }

    /**
     * Plain case-sensitive substring tests on the request URI, so a match can fall anywhere in the
     * path. For example, "/app/DocBrowser_Page.jsp" counts as a popup because it contains
     * "Browser".
     */
    private static boolean isPopup(HttpServletRequest httpservletrequest)
    {
        String s = httpservletrequest.getRequestURI();
        return s.indexOf("Browser") != -1 || s.indexOf("Popup") != -1 || s.indexOf("ReqCreateFromAM_Ctl") != -1 || s.indexOf("ReqTabbedProp_Ctl") != -1 || s.indexOf("CQIntHandler_Ctl") != -1;
    }

    /**
     * True for any URI containing "_Menu.jsp", wherever it appears in the path.
     */
    private static boolean isMenu(HttpServletRequest httpservletrequest)
    {
        return httpservletrequest.getRequestURI().indexOf("_Menu.jsp") != -1;
    }

    /**
     * True for control pages, whose URI contains "_Ctl.jsp". The not-logged-in branch forwards
     * these straight to the login page instead of writing a redirect script.
     */
    private static boolean isCtl(HttpServletRequest httpservletrequest)
    {
        return httpservletrequest.getRequestURI().indexOf("_Ctl.jsp") != -1;
    }

    /**
     * Matches the package explorer page by URI substring, so it gets the popup-style login script
     * rather than a stored return URL.
     */
    private static boolean isPkgExplorerNonDisplay(HttpServletRequest httpservletrequest)
    {
        return httpservletrequest.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1;
    }

    /**
     * True when the URI names the main frame, or when the query string contains "Export". The null
     * check on getQueryString stops a request with no query from throwing here.
     */
    private static boolean isNotValid(HttpServletRequest httpservletrequest)
    {
        return httpservletrequest.getRequestURI().indexOf("MainFrame.jsp") != -1 || httpservletrequest.getQueryString() != null && httpservletrequest.getQueryString().indexOf("Export") != -1;
    }

    /**
     * Only checks whether a cookie named OnlineDocRequest is present, not its value, whereas the
     * logged-in path requires the value "true". getCookies returns null when the request has no
     * cookies; the resulting exception is caught and reported as false.
     */
    private static boolean isOnlineDocRequest(HttpServletRequest httpservletrequest)
    {
        try
        {
            Cookie acookie[] = httpservletrequest.getCookies();
            for(int i = 0; i < acookie.length; i++)
            {
                Cookie cookie = acookie[i];
                if(acookie[i].getName().equals("OnlineDocRequest"))
                    return true;
            }

            return false;
        }
        catch(Exception exception)
        {
            return false;
        }
    }

    /**
     * Delegates to the session-scoped ServGetParams. That object must already exist in session
     * scope (it is created in _jspService before the first call), or the cast result is null and
     * the call throws.
     */
    private static String getParameter(PageContext pagecontext, String s)
    {
        return ((ServGetParams)pagecontext.getAttribute("s_svGetParams", 3)).getParameter(pagecontext, s);
    }

    /**
     * Same lookup as getParameter, but returns every value given for the name.
     */
    private static String[] getParameterValues(PageContext pagecontext, String s)
    {
        return ((ServGetParams)pagecontext.getAttribute("s_svGetParams", 3)).getParameterValues(pagecontext, s);
    }

    /**
     * Handles every request. With the s_bLogin session flag set, it builds the helper objects,
     * opens the project and writes the delete form. Without the flag, it forwards, or writes a
     * script that moves the browser to the login page. Any throwable ends in the catch at the
     * bottom, and the page context is always released in the finally block.
     */
    public void _jspService(HttpServletRequest httpservletrequest, HttpServletResponse httpservletresponse)
        throws IOException, ServletException
    {
        JspFactory jspfactory = null;
        PageContext pagecontext = null;
        Object page = this;
        JspWriter jspwriter = null;
        try
        {
            jspfactory = JspFactory.getDefaultFactory();
            httpservletresponse.setContentType("text/html");
            // Creates the page context with a session, an 8192-character buffer and autoflush on.
            // Because the buffer keeps the response uncommitted, the content type and headers set
            // after the first template write still take effect.
            pagecontext = jspfactory.getPageContext(this, httpservletrequest, httpservletresponse, null, true, 8192, true);
            ServletContext servletcontext = pagecontext.getServletContext();
            pagecontext.getServletConfig();
            HttpSession httpsession1 = pagecontext.getSession();
            JspWriter jspwriter1 = pagecontext.getOut();
            jspwriter = jspwriter1;
            jspwriter1.write(jspText1);
            // Replaces the plain text/html type with a UTF-8 one. Request decoding is also set to
            // UTF-8 before any parameter is read.
            httpservletresponse.setContentType("text/html;charset=UTF-8");
            httpservletrequest.setCharacterEncoding("UTF-8");
            String s2 = httpservletrequest.getHeader("USER-AGENT");
            // Both branches send the same three no-cache headers. An Expires date of 0 marks the
            // page as already stale, so the browser refetches it.
            if(s2 != null && s2.indexOf("MSIE") != -1)
            {
                httpservletresponse.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
                httpservletresponse.setHeader("Pragma", "no-cache");
                httpservletresponse.setDateHeader("Expires", 0L);
            } else
            {
                httpservletresponse.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
                httpservletresponse.setHeader("Pragma", "no-cache");
                httpservletresponse.setDateHeader("Expires", 0L);
            }
            jspwriter1.write(jspText1);
            jspwriter1.write(jspText1);
            jspwriter1.write(jspText1);
            jspwriter1.write(jspText1);
            // A missing or false s_bLogin session attribute sends control to the not-logged-in
            // branch at the end of this method.
            Boolean boolean1 = (Boolean)httpsession1.getAttribute("s_bLogin");
            if(boolean1 != null && boolean1.booleanValue())
            {
                jspwriter1.write(jspText12);
                jspwriter1.write(jspText1);
                jspwriter1.write(jspText1);
                jspwriter1.write(jspText1);
                jspwriter1.write(jspText1);
                jspwriter1.write(jspText1);
                jspwriter1.write(jspText1);
                jspwriter1.write(jspText1);
                jspwriter1.write(jspText1);
                jspwriter1.write(jspText1);
                jspwriter1.write(jspText1);
                jspwriter1.write(jspText1);
                jspwriter1.write(jspText1);
                jspwriter1.write(jspText1);
                jspwriter1.write(jspText1);
                jspwriter1.write(jspText12);
                jspwriter1.write(jspText1);
                BeanApplication beanapplication;
                // Application-scoped beans (scope 4) are looked up and lazily created while
                // holding the servlet context lock, so concurrent requests cannot each create
                // their own. The same lock-then-create pattern follows for session scope (3,
                // locked on the session) and page scope (1, locked on the page context).
                synchronized(servletcontext)
                {
                    beanapplication = (BeanApplication)pagecontext.getAttribute("g_bnApplication", 4);
                    if(beanapplication == null)
                    {
                        beanapplication = new BeanApplication();
                        pagecontext.setAttribute("g_bnApplication", beanapplication, 4);
                    }
                }
                jspwriter1.write(jspText1);
                BeanResource beanresource;
                synchronized(servletcontext)
                {
                    beanresource = (BeanResource)pagecontext.getAttribute("g_bnResource", 4);
                    if(beanresource == null)
                    {
                        beanresource = new BeanResource();
                        pagecontext.setAttribute("g_bnResource", beanresource, 4);
                    }
                }
                jspwriter1.write(jspText1);
                BeanTrace beantrace;
                // Trace bean lives in page scope, so each request gets a fresh one. Its
                // show-traces flag is set from the "log" value further down.
                synchronized(pagecontext)
                {
                    beantrace = (BeanTrace)pagecontext.getAttribute("p_bnTrace", 1);
                    if(beantrace == null)
                    {
                        beantrace = new BeanTrace();
                        pagecontext.setAttribute("p_bnTrace", beantrace, 1);
                    }
                }
                jspwriter1.write(jspText1);
                BeanHTMLUtils beanhtmlutils;
                synchronized(httpsession1)
                {
                    beanhtmlutils = (BeanHTMLUtils)pagecontext.getAttribute("s_bnHTMLUtils", 3);
                    if(beanhtmlutils == null)
                    {
                        beanhtmlutils = new BeanHTMLUtils();
                        pagecontext.setAttribute("s_bnHTMLUtils", beanhtmlutils, 3);
                    }
                }
                jspwriter1.write(jspText1);
                ServRedir servredir;
                synchronized(pagecontext)
                {
                    servredir = (ServRedir)pagecontext.getAttribute("p_svRedir", 1);
                    if(servredir == null)
                    {
                        servredir = new ServRedir();
                        pagecontext.setAttribute("p_svRedir", servredir, 1);
                    }
                }
                jspwriter1.write(jspText1);
                ServRefresh servrefresh;
                synchronized(httpsession1)
                {
                    servrefresh = (ServRefresh)pagecontext.getAttribute("s_svRefresh", 3);
                    if(servrefresh == null)
                    {
                        servrefresh = new ServRefresh();
                        pagecontext.setAttribute("s_svRefresh", servrefresh, 3);
                    }
                }
                jspwriter1.write(jspText1);
                ServSession servsession;
                synchronized(httpsession1)
                {
                    servsession = (ServSession)pagecontext.getAttribute("s_svSession", 3);
                    if(servsession == null)
                    {
                        servsession = new ServSession();
                        pagecontext.setAttribute("s_svSession", servsession, 3);
                    }
                }
                jspwriter1.write(jspText1);
                ServGetParams servgetparams;
                synchronized(httpsession1)
                {
                    servgetparams = (ServGetParams)pagecontext.getAttribute("s_svGetParams", 3);
                    if(servgetparams == null)
                    {
                        servgetparams = new ServGetParams();
                        pagecontext.setAttribute("s_svGetParams", servgetparams, 3);
                    }
                }
                jspwriter1.write(jspText1);
                ServTabbedReqProps servtabbedreqprops;
                // Stored in page scope (1) despite the s_ prefix on its key, so it is created anew
                // for each request.
                synchronized(pagecontext)
                {
                    servtabbedreqprops = (ServTabbedReqProps)pagecontext.getAttribute("s_svTabbedReqProps", 1);
                    if(servtabbedreqprops == null)
                    {
                        servtabbedreqprops = new ServTabbedReqProps();
                        pagecontext.setAttribute("s_svTabbedReqProps", servtabbedreqprops, 1);
                    }
                }
                jspwriter1.write(jspText1);
                ServLocation servlocation;
                synchronized(pagecontext)
                {
                    servlocation = (ServLocation)pagecontext.getAttribute("p_svLocation", 1);
                    if(servlocation == null)
                    {
                        servlocation = new ServLocation();
                        pagecontext.setAttribute("p_svLocation", servlocation, 1);
                    }
                }
                jspwriter1.write(jspText1);
                BeanMainFrame beanmainframe;
                synchronized(httpsession1)
                {
                    beanmainframe = (BeanMainFrame)pagecontext.getAttribute("s_bnMainFrame", 3);
                    if(beanmainframe == null)
                    {
                        beanmainframe = new BeanMainFrame();
                        pagecontext.setAttribute("s_bnMainFrame", beanmainframe, 3);
                    }
                }
                jspwriter1.write(jspText1);
                ServCookies servcookies;
                // Stored in session scope under the key p_svCookies, so it persists across
                // requests in the same session.
                synchronized(httpsession1)
                {
                    servcookies = (ServCookies)pagecontext.getAttribute("p_svCookies", 3);
                    if(servcookies == null)
                    {
                        servcookies = new ServCookies();
                        pagecontext.setAttribute("p_svCookies", servcookies, 3);
                    }
                }
                jspwriter1.write(jspText12);
                jspwriter1.write(jspText1);
                jspwriter1.write(jspText13);
                jspwriter1.write(jspText1);
                jspwriter1.write(jspText1);
                jspwriter1.write(jspText1);
                jspwriter1.write(jspText1);
                jspwriter1.write(jspText1);
                jspwriter1.write(jspText1);
                jspwriter1.write(jspText1);
                jspwriter1.write(jspText14);
                jspwriter1.write(jspText12);
                jspwriter1.write(jspText1);
                jspwriter1.write(jspText12);
                jspwriter1.write(jspText1);
                jspwriter1.write(jspText1);
                jspwriter1.write(jspText1);
                BeanHelp beanhelp;
                synchronized(servletcontext)
                {
                    beanhelp = (BeanHelp)pagecontext.getAttribute("g_bnHelp", 4);
                    if(beanhelp == null)
                    {
                        beanhelp = new BeanHelp();
                        pagecontext.setAttribute("g_bnHelp", beanhelp, 4);
                    }
                }
                jspwriter1.write(jspText1);
                // Help is initialised from the resource bean, which itself is only initialised
                // further down. On the first request after startup the help bean can therefore
                // stay uninitialised; the check repeats on later requests, once the
                // application-scoped resource bean is ready.
                if(!beanhelp.getInitialized())
                {
                    beanhelp.initialize(beanresource);
                }
                if(!beanhelp.getInitialized())
                {
                    beantrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
                }
                beanhelp.setServletContext(servletcontext);
                beanhelp.setShowTraces(beantrace.getShowTraces());
                jspwriter1.write(jspText12);
                jspwriter1.write(jspText1);
                beanhtmlutils.setServletContext(servletcontext);
                beanhtmlutils.setSession(httpsession1);
                beantrace.setServletContext(servletcontext);
                beantrace.setSession(httpsession1);
                beanmainframe.setServletContext(servletcontext);
                beanmainframe.setSession(httpsession1);
                // The trace switch is read from the session first, and from the "log" request
                // parameter only if the session has none. That parameter value is then stored, so
                // later requests in the session ignore a new "log" parameter.
                String s9 = (String)httpsession1.getAttribute("log");
                if(s9 == null)
                {
                    s9 = getParameter(pagecontext, "log");
                    httpsession1.setAttribute("log", s9);
                }
                if(s9 != null)
                {
                    try
                    {
                        // Any positive integer turns traces on. For example, log=2 gives true and
                        // log=0 gives false. A non-numeric value such as "abc" fails to parse and
                        // leaves the flag as it was.
                        beantrace.setShowTraces(0 < Integer.parseInt(s9));
                    }
                    catch(Exception exception) { }
                }
                // Copies the one trace flag to every helper, so they all print or suppress traces
                // together.
                beanapplication.setShowTraces(beantrace.getShowTraces());
                beanresource.setShowTraces(beantrace.getShowTraces());
                servlocation.setShowTraces(beantrace.getShowTraces());
                servredir.setShowTraces(beantrace.getShowTraces());
                beanhtmlutils.setShowTraces(beantrace.getShowTraces());
                servrefresh.setShowTraces(beantrace.getShowTraces());
                servsession.setShowTraces(beantrace.getShowTraces());
                servgetparams.setShowTraces(beantrace.getShowTraces());
                servtabbedreqprops.setShowTraces(beantrace.getShowTraces());
                beanmainframe.setShowTraces(beantrace.getShowTraces());
                // Each helper that holds a page context is initialised on first use and otherwise
                // rebound to this request's context. The old context is released in the finally
                // block of the previous request, so it must not be reused.
                if(!servredir.getInitialized())
                {
                    beantrace.trace("SvcCommonObjects: p_svRedir is not initialized");
                    servredir.initialize(pagecontext);
                } else
                {
                    servredir.setPageContext(pagecontext);
                    beantrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
                }
                // Buffered traces are flushed into the page after each stage. With traces off, the
                // printed strings come from the beans' own outputTraces.
                jspwriter1.print(beantrace.outputTraces());
                jspwriter1.print(servredir.outputTraces());
                if(!beanapplication.getInitialized())
                {
                    beantrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
                    // Builds the config path under the web root. For example, a real path of
                    // "/srv/web" becomes "/srv/web/WEB-INF/classes/config.txt". The separator is
                    // appended only when the root lacks one, to avoid a doubled separator.
                    String s11 = pagecontext.getServletContext().getRealPath("/");
                    if(!s11.endsWith(File.separator))
                    {
                        s11 = s11 + File.separator;
                    }
                    s11 = s11 + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
                    beantrace.trace("SvcCommonObjects: config.txt is located at: " + s11);
                    File file = new File(s11);
                    // A missing or unreadable config file shows an error that links to
                    // Login_Page.jsp and stops the request before any project work.
                    if(!file.exists() || !file.canRead())
                    {
                        servredir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + s11);
                        servredir.showError("The RequisiteWeb configuration file could not be read: " + s11, "Login_Page.jsp");
                        jspwriter1.print(beantrace.outputTraces());
                        jspwriter1.print(servredir.outputTraces());
                        return;
                    }
                    // An initialisation failure is only traced; the request goes on with an
                    // uninitialised application bean, which is retried on the next request.
                    try
                    {
                        beanapplication.setServletContext(servletcontext);
                        beanapplication.initialize(s11);
                        beanapplication.setBrowserBaseCaption("RequisiteWeb");
                        beantrace.trace("SvcCommonObjects: initialized g_bnApplication");
                    }
                    catch(Exception exception1)
                    {
                        beanapplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + exception1);
                    }
                }
                jspwriter1.print(beantrace.outputTraces());
                jspwriter1.print(beanapplication.outputTraces());
                if(!beanresource.getInitialized())
                {
                    beantrace.trace("SvcCommonObjects: g_bnResource is not initialized");
                    try
                    {
                        beanresource.setServletContext(servletcontext);
                        // The resource locale comes from the application configuration, so this
                        // step must follow the application initialisation above.
                        beanresource.initialize(new Locale(beanapplication.getLocaleLanguage(), beanapplication.getLocaleCountry()));
                    }
                    catch(Exception exception2)
                    {
                        beanresource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + exception2);
                    }
                }
                jspwriter1.print(beantrace.outputTraces());
                jspwriter1.print(beanresource.outputTraces());
                if(!servrefresh.getInitialized())
                {
                    beantrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
                    servrefresh.initialize(pagecontext);
                } else
                {
                    servrefresh.setPageContext(pagecontext);
                    beantrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
                }
                jspwriter1.print(beantrace.outputTraces());
                jspwriter1.print(servrefresh.outputTraces());
                if(!servsession.getInitialized())
                {
                    beantrace.trace("SvcCommonObjects: s_svSession is not initialized");
                    servsession.initialize(pagecontext);
                } else
                {
                    servsession.setPageContext(pagecontext);
                    beantrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
                }
                jspwriter1.print(beantrace.outputTraces());
                jspwriter1.print(servsession.outputTraces());
                if(!beanhtmlutils.getInitialized())
                {
                    beantrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
                    beanhtmlutils.setServletContext(servletcontext);
                    beanhtmlutils.setSession(httpsession1);
                    beanhtmlutils.initialize();
                }
                jspwriter1.print(beantrace.outputTraces());
                jspwriter1.print(beanhtmlutils.outputTraces());
                if(!servlocation.getInitialized())
                {
                    servlocation.initialize(pagecontext);
                } else
                {
                    servlocation.setPageContext(pagecontext);
                }
                if(!servgetparams.getInitialized())
                {
                    servgetparams.initialize(pagecontext);
                } else
                {
                    servgetparams.setPageContext(pagecontext);
                }
                if(!servtabbedreqprops.getInitialized())
                {
                    servtabbedreqprops.initialize(pagecontext);
                } else
                {
                    servtabbedreqprops.setPageContext(pagecontext);
                }
                // The first call initialises the main-frame bean. Later calls instead let it
                // process the content frame from this request, using the help bean.
                if(!beanmainframe.getInitialized())
                {
                    beanmainframe.initialize();
                } else
                {
                    beanmainframe.processContentFrame(httpservletrequest, beanhelp);
                }
                if(!servcookies.getInitialized())
                {
                    servcookies.initialize(pagecontext);
                } else
                {
                    servcookies.setPageContext(pagecontext);
                }
                // Set after initialise-or-rebind, unlike the other helpers, whose trace flags were
                // set earlier.
                servcookies.setShowTraces(beantrace.getShowTraces());
                jspwriter1.print(beantrace.outputTraces());
                jspwriter1.print(servlocation.outputTraces());
                jspwriter1.write(jspText1);
                jspwriter1.write(jspText1);
                jspwriter1.write(jspText1);
                jspwriter1.write(jspText1);
                jspwriter1.write(jspText1);
                jspwriter1.write(jspText1);
                jspwriter1.write(jspText1);
                jspwriter1.write(jspText1);
                jspwriter1.write(jspText1);
                jspwriter1.write(jspText1);
                jspwriter1.write(jspText1);
                jspwriter1.write(jspText1);
                jspwriter1.write(jspText1);
                jspwriter1.write(jspText1);
                jspwriter1.write(jspText1);
                jspwriter1.write(jspText1);
                jspwriter1.write(jspText1);
                jspwriter1.write(jspText1);
                jspwriter1.write(jspText1);
                jspwriter1.write(jspText1);
                jspwriter1.write(jspText1);
                jspwriter1.write(jspText1);
                jspwriter1.write(jspText1);
                jspwriter1.write(jspText12);
                jspwriter1.write(jspText1);
                // Pool manager shared by the whole application (scope 4). It hands out instance
                // pools keyed by project file path, as used further down.
                RPXPoolManager rpxpoolmanager;
                synchronized(servletcontext)
                {
                    rpxpoolmanager = (RPXPoolManager)pagecontext.getAttribute("s_bnRPXPoolMgr", 4);
                    if(rpxpoolmanager == null)
                    {
                        rpxpoolmanager = new RPXPoolManager();
                        pagecontext.setAttribute("s_bnRPXPoolMgr", rpxpoolmanager, 4);
                    }
                }
                jspwriter1.write(jspText1);
                ServProject servproject;
                synchronized(httpsession1)
                {
                    servproject = (ServProject)pagecontext.getAttribute("s_svProj", 3);
                    if(servproject == null)
                    {
                        servproject = new ServProject();
                        pagecontext.setAttribute("s_svProj", servproject, 3);
                    }
                }
                jspwriter1.write(jspText1);
                ServUser servuser;
                synchronized(httpsession1)
                {
                    servuser = (ServUser)pagecontext.getAttribute("s_svUser", 3);
                    if(servuser == null)
                    {
                        servuser = new ServUser();
                        pagecontext.setAttribute("s_svUser", servuser, 3);
                    }
                }
                jspwriter1.write(jspText1);
                ServPkgExplorer servpkgexplorer;
                synchronized(httpsession1)
                {
                    servpkgexplorer = (ServPkgExplorer)pagecontext.getAttribute("s_svPkgExplorer", 3);
                    if(servpkgexplorer == null)
                    {
                        servpkgexplorer = new ServPkgExplorer();
                        pagecontext.setAttribute("s_svPkgExplorer", servpkgexplorer, 3);
                    }
                }
                jspwriter1.write(jspText15);
                beanapplication.getRPXUserID().trim();
                beanapplication.getRPXDomain().trim();
                beanapplication.getRPXServerName().trim();
                beanapplication.getRPXPassword().trim();
                servproject.setShowTraces(beantrace.getShowTraces());
                servuser.setShowTraces(beantrace.getShowTraces());
                servpkgexplorer.setShowTraces(beantrace.getShowTraces());
                try
                {
                    // The install type must be exactly "1" or "2" after trimming. Any other value,
                    // or a null that makes trim throw, is caught here; the request then stops with
                    // an error built from resource strings 85500 and 85303.
                    String s21 = beanapplication.getRPXInstallType().trim();
                    beantrace.trace("SvcRPXObjects: install type: " + s21);
                    if(!s21.equals("1") && !s21.equals("2"))
                    {
                        throw new IllegalStateException();
                    }
                }
                catch(Exception exception3)
                {
                    servredir.showError(beanresource.resStr(85500) + beanresource.resStr(85303), "");
                    jspwriter1.print(servredir.outputTraces());
                    jspwriter1.print(beantrace.outputTraces());
                    return;
                }
                jspwriter1.print(beantrace.outputTraces());
                // Initialises or rebinds the project, user and package explorer servlets in that
                // order. Trace messages identify them by index 0, 1 and 2.
                ServReqWebServlet aservreqwebservlet[] = new ServReqWebServlet[3];
                aservreqwebservlet[0] = servproject;
                aservreqwebservlet[1] = servuser;
                aservreqwebservlet[2] = servpkgexplorer;
                for(int j1 = 0; j1 < aservreqwebservlet.length; j1++)
                {
                    ServReqWebServlet servreqwebservlet1 = aservreqwebservlet[j1];
                    if(!servreqwebservlet1.getInitialized())
                    {
                        beantrace.trace("SvcRPXObjects: servlet " + j1 + " is not initialized");
                        servreqwebservlet1.initialize(pagecontext);
                    } else
                    {
                        servreqwebservlet1.setPageContext(pagecontext);
                        beantrace.trace("SvcRPXObjects: servlet " + j1 + " is initialized; reset page context");
                    }
                    jspwriter1.print(beantrace.outputTraces());
                    jspwriter1.print(servreqwebservlet1.outputTraces());
                    // If a servlet is still uninitialised after initialize, the request halts with
                    // only the traces written so far.
                    if(!servreqwebservlet1.getInitialized())
                    {
                        beantrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + j1);
                        return;
                    }
                }

                // Treated as an online-document request if the OnlineDocRequest parameter is
                // present, or if its cookie has the value "true" in any letter case. The result is
                // kept as a Boolean page attribute for later code.
                boolean flag10 = getParameter(pagecontext, "OnlineDocRequest") != null;
                try
                {
                    String s24 = httpservletrequest.getServletPath();
                    // substring(1) drops the leading "/" of the servlet path. Every page except
                    // Login_Ctl.jsp records the JSESSIONID cookie in the session once, on the
                    // first request where the attribute is still unset.
                    if(s24.substring(1, s24.length()).indexOf("Login_Ctl.jsp") == -1 && httpsession1.getAttribute("s_oJSESSIONID") == null)
                    {
                        httpsession1.setAttribute("s_oJSESSIONID", servcookies.getReqWebCookie(pagecontext, "JSESSIONID", httpsession1.getId()));
                    }
                    try
                    {
                        // A missing cookie makes getValue throw; the empty catch then leaves the
                        // flag as the parameter test set it.
                        flag10 = flag10 || servcookies.getReqWebCookie(pagecontext, "OnlineDocRequest").getValue().equalsIgnoreCase("true");
                    }
                    catch(Exception exception4) { }
                    pagecontext.setAttribute("p_sOnlineDocRequest", new Boolean(flag10), 1);
                }
                catch(Exception exception6)
                {
                    beantrace.trace("JSESSIONID cookie is not set" + exception6);
                }
                jspwriter1.write(jspText1);
                jspwriter1.write(jspText1);
                jspwriter1.write(jspText1);
                ServDoc servdoc;
                synchronized(httpsession1)
                {
                    servdoc = (ServDoc)pagecontext.getAttribute("s_svDoc", 3);
                    if(servdoc == null)
                    {
                        servdoc = new ServDoc();
                        pagecontext.setAttribute("s_svDoc", servdoc, 3);
                    }
                }
                jspwriter1.write(jspText1);
                BeanUtil beanutil;
                synchronized(pagecontext)
                {
                    beanutil = (BeanUtil)pagecontext.getAttribute("p_bnUtil", 1);
                    if(beanutil == null)
                    {
                        beanutil = new BeanUtil();
                        pagecontext.setAttribute("p_bnUtil", beanutil, 1);
                    }
                }
                jspwriter1.write(jspText12);
                jspwriter1.write(jspText12);
                // The pool is chosen by the session's extended project file path. The instance is
                // checked out under this page's name, and the same name is passed to every
                // releaseRPXInstance call.
                RPXPool rpxpool = rpxpoolmanager.getRPXPool(servsession.getRQSFilePathExtended(pagecontext));
                RPXInstance rpxinstance = rpxpool.getRPX("DocDelete_Page.jsp");
                Project project = rpxinstance.getProject();
                try
                {
                // A project already open on the instance is refreshed, and its login user is
                // checked against the session credentials. Otherwise the project is opened with
                // the session's file path, host ID, user and password, plus the related-project
                // option.
                if(project != null)
                {
                    servproject.readProjInfo(rpxinstance);
                    servproject.checkNchangeLoginUser(servsession.getUserID(), servsession.getUserPWD());
                    servsession.setProjGUID(project.getGUID());
                } else
                {
                    project = rpxinstance.openProject(servsession.getRQSFilePath(), servuser.userHostID(pagecontext), servsession.getUserID(), servsession.getUserPWD(), servproject.getEnumRelProjOptionAsSpecified());
                    servproject.readProjInfo(rpxinstance);
                    servsession.setProjGUID(project.getGUID());
                }
                }
                catch(Exception exception7)
                {
                    // Returns the instance to the pool before rethrowing, so a failed open does
                    // not keep it checked out. The rethrown exception reaches the Throwable
                    // handler at the bottom.
                    beanutil.releaseRPXInstance(rpxpool, rpxinstance, "DocDelete_Page.jsp");
                    throw exception7;
                }
                // Publishes the pool and instance in page scope, where other code running in this
                // request can find them.
                synchronized(pagecontext)
                {
                    pagecontext.setAttribute("oRPXPool", rpxpool, 1);
                    pagecontext.setAttribute("oRPXInstance", rpxinstance, 1);
                }
                rpxinstance.getBeanRPX();
                jspwriter1.write(jspText12);
                try
                {
                    jspwriter1.write(jspText12);
                    servdoc.setShowTraces(beantrace.getShowTraces());
                    if(!servdoc.getInitialized())
                    {
                        beantrace.trace("SvcRPXObjects: servlet s_svDocis not initialized");
                        servdoc.initialize(pagecontext);
                    } else
                    {
                        servdoc.setPageContext(pagecontext);
                        beantrace.trace("SvcRPXObjects: servlet s_svDoc is initialized; reset page context");
                    }
                    jspwriter1.print(beantrace.outputTraces());
                    jspwriter1.print(servdoc.outputTraces());
                    jspwriter1.write(jspText12);
                    FileLock filelock = null;
                    int dockey;
                    try
                    {
                        // DocKey must be a decimal integer. A missing key makes parseInt throw, as
                        // does text like "abc"; either shows error 71000 with the HTML-encoded
                        // exception text. String.valueOf turns a null message into "null".
                        dockey = Integer.parseInt(getParameter(pagecontext, "DocKey"));
                    }
                    catch(Exception exception8)
                    {
                        beanutil.releaseRPXInstance(rpxpool, rpxinstance, "DocDelete_Page.jsp");
                        servredir.trace("ReqDocDelete_Page: could not parse document key: " + exception8);
                        servredir.showError(beanresource.resStr(71000) + "<br>" + beanhtmlutils.getHTMLEncode(String.valueOf(exception8.getMessage())) + "<br><br><br>" + beanhtmlutils.getHTMLEncode(exception8.toString()), beanmainframe.getHomePageURL());
                        servredir.outputTraces();
                        return;
                    }
                    // The document URL is the return target for most of the errors below. For
                    // example, DocKey 42 produces getDocURL(1, "DocKey=42").
                    String docurl = beanmainframe.getDocURL(1, "DocKey=" + dockey);
                    // A project opened read-only shows error 99400, with the document URL as its
                    // target.
                    if(project.IsOpenedReadOnly())
                    {
                        beantrace.trace("Project opened read only");
                        beantrace.outputTraces();
                        servredir.showError(beanresource.resStr(99400), docurl);
                    }
                    // An invalid document file reports error 36020 followed by the document's
                    // directory and full name joined together.
                    if(!servdoc.isDocFileValid(pagecontext))
                    {
                        beanutil.releaseRPXInstance(rpxpool, rpxinstance, "DocDelete_Page.jsp");
                        servredir.showError(beanresource.resStr(36020) + servdoc.getDocDir() + servdoc.getDocFullName(), "");
                        return;
                    }
                    Document document1 = servdoc.getSessionDocument(pagecontext);
                    beantrace.trace("Permissions for doc type are " + project.getPermissionsForDocType(document1.getDocTypeKey()));
                    beantrace.outputTraces();
                    // With security enabled, a permission value below 15 refuses deletion. For
                    // example, 14 is refused and 15 passes; with security off the value is only
                    // traced.
                    if(project.isSecurityEnabled() && project.getPermissionsForDocType(document1.getDocTypeKey()) < 15)
                    {
                        beanutil.releaseRPXInstance(rpxpool, rpxinstance, "DocDelete_Page.jsp");
                        beantrace.trace("Doesn't have the permissions to delete the document");
                        beantrace.outputTraces();
                        servredir.showError(beanresource.resStr(99401) + " " + document1.getDocType().getName(), docurl);
                        return;
                    }
                    String docpath;
                    String docname;
                    String docfilename;
                    try
                    {
                        docpath = document1.getFullPath();
                        docname = document1.getName();
                        // The display file name is the base name, a dot and the extension. For
                        // example, "spec" and "doc" give "spec.doc".
                        docfilename = document1.getFilename() + "." + document1.getFileExtension();
                        String as[] = new String[1];
                        // verifyIsDocOpenedExternal fills the single-element array. Its entry
                        // becomes argument {1} of message 98216, after the document path in {0}.
                        if(servdoc.verifyIsDocOpenedExternal(pagecontext, document1, as))
                        {
                            beanutil.releaseRPXInstance(rpxpool, rpxinstance, "DocDelete_Page.jsp");
                            Object aobj[] = new Object[2];
                            aobj[0] = docpath;
                            aobj[1] = as[0];
                            servredir.showError(MessageFormat.format(beanresource.resStr(98216), aobj), docurl);
                            return;
                        }
                    }
                    catch(Exception exception5)
                    {
                        beanutil.releaseRPXInstance(rpxpool, rpxinstance, "DocDelete_Page.jsp");
                        servredir.trace("DocOfflineKeyMisMatch_Page.jsp: could not get the doc info: " + exception5.getMessage());
                        servredir.outputTraces();
                        servredir.showError(beanresource.resStr(97000) + "<br>" + exception5.getMessage() + "<br><br><br>" + exception5.toString(), docurl);
                        return;
                    }
                    File file3 = new File(docpath);
                    // The file's writability is captured before it is switched to write mode, so
                    // the finally block below can restore read-only only on files that were
                    // read-only to begin with.
                    boolean flag15 = file3.canWrite();
                    try
                    {
                        // A failure to switch modes is only traced. The lock attempt that follows
                        // still runs and decides whether the page goes on.
                        rpxinstance.getBeanRPX().getSOPI().getWebDoc().setDocToReadOrWrite(docpath, false);
                    }
                    catch(Exception exception10)
                    {
                        beantrace.trace("Exception occurred while setting the doc to write mode" + exception10);
                        beantrace.outputTraces();
                    }
                    // Check that the document file can be locked, then release the lock and restore its read-only state
                    try
                    {
                        filelock = new FileLock();
                        filelock.CreateLock(docpath);
                    }
                    catch(Exception exception9)
                    {
                        beanutil.releaseRPXInstance(rpxpool, rpxinstance, "DocDelete_Page.jsp");
                        beantrace.trace("Exception occured while locking the original file" + exception9);
                        beantrace.outputTraces();
                        Object aobj1[] = new Object[1];
                        aobj1[0] = docpath;
                        servredir.showError(MessageFormat.format(beanresource.resStr(99300), aobj1), docurl);
                        return;
                    }
                    finally
                    {
                        if(filelock != null)
                        {
                            filelock.release();
                        }
                        if(!flag15)
                        {
                            file3.setReadOnly();
                        }
                    }
                    // The form posts to DocDelete_Ctl.jsp with target ContentFrame. The document
                    // key is carried in a hidden field, so the control page receives the same
                    // DocKey.
                    jspwriter1.write(jspText16);
                    jspwriter1.write(jspText1);
                    jspwriter1.write(jspText17);
                    jspwriter1.write(jspText18);
                    jspwriter1.write(jspText19);
                    jspwriter1.write(jspText2);
                    jspwriter1.write(jspText20);
                    jspwriter1.write(jspText21);
                    jspwriter1.print("ContentFrame");
                    jspwriter1.write(jspText22);
                    jspwriter1.print(beanhtmlutils.getHTMLInputHidden("DocKey", Integer.toString(dockey)));
                    jspwriter1.write(jspText23);
                    jspwriter1.write(jspText24);
                    jspwriter1.write(jspText25);
                    // Each information row prints a resource string (97001 to 97005) into cells 5%
                    // and 70% wide, between the fixed template fragments.
                    jspwriter1.print(beanresource.resStr(97001));
                    jspwriter1.write(jspText26);
                    jspwriter1.print("5%");
                    jspwriter1.write(jspText27);
                    jspwriter1.print("70%");
                    jspwriter1.write(jspText28);
                    jspwriter1.print(beanresource.resStr(97002));
                    jspwriter1.write(jspText29);
                    jspwriter1.print("5%");
                    jspwriter1.write(jspText27);
                    jspwriter1.print("70%");
                    jspwriter1.write(jspText28);
                    jspwriter1.print(beanresource.resStr(97003));
                    jspwriter1.write(jspText29);
                    jspwriter1.print("5%");
                    jspwriter1.write(jspText27);
                    jspwriter1.print("70%");
                    jspwriter1.write(jspText28);
                    jspwriter1.print(beanresource.resStr(97004));
                    jspwriter1.write(jspText29);
                    jspwriter1.print("5%");
                    jspwriter1.write(jspText27);
                    jspwriter1.print("70%");
                    jspwriter1.write(jspText28);
                    jspwriter1.print(beanresource.resStr(97005));
                    jspwriter1.write(jspText30);
                    // A lock notice row, using resource string 71010, is added only when the
                    // document is reported locked.
                    if(servdoc.isLocked(document1))
                    {
                        jspwriter1.print("<tr>");
                        jspwriter1.print("<td width=5% align=\"left\" valign=\"top\">");
                        jspwriter1.print("\t&nbsp;");
                        jspwriter1.print("</td>");
                        jspwriter1.print("<td colspan=2 width=70% align=\"left\" valign=\"top\">");
                        jspwriter1.print("\t<font class=\"Label\">");
                        jspwriter1.print("\t\t<b>" + beanresource.resStr(71010) + "</b>");
                        jspwriter1.print("\t</font>");
                        jspwriter1.print("</td>");
                        jspwriter1.print("</tr>");
                    }
                    jspwriter1.write(jspText31);
                    jspwriter1.print("5%");
                    jspwriter1.write(jspText27);
                    jspwriter1.print("70%");
                    jspwriter1.write(jspText28);
                    // Confirmation line such as "<text 97006> Spec (spec.doc)." for a document
                    // named Spec stored as spec.doc.
                    jspwriter1.print(beanresource.resStr(97006) + " " + docname + " (" + docfilename + ")" + ".");
                    jspwriter1.write(jspText32);
                    jspwriter1.write(jspText33);
                    jspwriter1.write(jspText34);
                    jspwriter1.print("5%");
                    jspwriter1.write(jspText27);
                    jspwriter1.print("70%");
                    jspwriter1.write(jspText35);
                    // Two submit buttons labelled by resource strings 96805 and 96806. Both submit
                    // the same form to the control page.
                    jspwriter1.print(beanhtmlutils.getHTMLButtonSubmit(beanresource.resStr(96805)));
                    jspwriter1.write(jspText36);
                    jspwriter1.print(beanhtmlutils.getHTMLButtonSubmit(beanresource.resStr(96806)));
                    jspwriter1.write(jspText37);
                    // Includes the footer through the request dispatcher, flushing the buffer
                    // first.
                    JspRuntimeLibrary.include(httpservletrequest, httpservletresponse, "Footer.html", jspwriter1, true);
                    jspwriter1.write(jspText38);
                    jspwriter1.print(beantrace.outputTraces());
                    jspwriter1.write(jspText39);
                    // Normal end of the logged-in path. The instance is returned to the pool
                    // before the method exits.
                    beanutil.releaseRPXInstance(rpxpool, rpxinstance, "DocDelete_Page.jsp");
                    return;
                }
                catch(Exception exception)
                {
                    // Any exception in the document section releases the instance and is rethrown
                    // to the Throwable handler.
                    if(rpxinstance != null)
                    {
                        beanutil.releaseRPXInstance(rpxpool, rpxinstance, "DocDelete_Page.jsp");
                    }
                    throw exception;
                }
            } else
            {
                // An OnlineDocRequest cookie, with any value, forwards to the online-edit binding
                // page instead of the login page.
                if(isOnlineDocRequest(httpservletrequest))
                {
                    jspwriter1.write(jspText2);
                    pagecontext.forward("DocEditOnline_BindToActiveSession.jsp");
                } else
                {
                    // Popup, menu, package explorer, main-frame and export requests skip to the
                    // final else, whose script redirects the opener's top window, or this window's
                    // top if there is no opener.
                    if(!isPkgExplorerNonDisplay(httpservletrequest) && !isPopup(httpservletrequest) && !isMenu(httpservletrequest) && !isNotValid(httpservletrequest))
                    {
                        if(isCtl(httpservletrequest))
                        {
                            jspwriter1.write(jspText2);
                            pagecontext.forward("Login_Page.jsp");
                        } else
                        {
                            // The requested URL, with its query string, is stored in the session
                            // with the first "showMainFrame=true" removed. For example,
                            // "/app/DocDelete_Page.jsp?DocKey=5&showMainFrame=true" is stored as
                            // "/app/DocDelete_Page.jsp?DocKey=5&".
                            String s38 = httpservletrequest.getRequestURI();
                            if(httpservletrequest.getQueryString() != null)
                            {
                                s38 += "?" + httpservletrequest.getQueryString();
                            }
                            httpsession1.setAttribute("s_sRequestPage", s38.replaceFirst("showMainFrame=true", ""));
                            jspwriter1.write(jspText6);
                            jspwriter1.write(jspText7);
                            String s47 = httpservletrequest.getQueryString();
                            // A local BeanHTMLUtils is used because the session-scoped one is only
                            // created on the logged-in path.
                            BeanHTMLUtils beanhtmlutils1 = new BeanHTMLUtils();
                            if(s47 != null)
                            {
                                // The query string is HTML-encoded before it goes into the script,
                                // and "&AMP;" is turned back into "&" so parameter separators
                                // survive.
                                String s48 = beanhtmlutils1.getHTMLEncode(s47).replaceAll("&AMP;", "&");
                                jspwriter1.write(jspText8);
                                jspwriter1.print(s48);
                                jspwriter1.write(jspText9);
                            } else
                            {
                                // With no query string, the script sends the top window to the
                                // bare login page.
                                jspwriter1.write(jspText10);
                            }
                            jspwriter1.write(jspText11);
                        }
                    } else
                    {
                        jspwriter1.write(jspText3);
                        jspwriter1.write(jspText4);
                        jspwriter1.write(jspText5);
                    }
                }
            }
        }
        catch(Throwable throwable)
        {
            // On any other throwable, buffered output is discarded so the error page starts clean,
            // and the page context handles the exception. A SkipPageException is silently ended,
            // except that the WebSphere subclass may print its stack trace.
            if(!(throwable instanceof SkipPageException))
            {
                JspWriter jspwriter2 = jspwriter;
                if(jspwriter2 != null && jspwriter2.getBufferSize() != 0)
                {
                    jspwriter2.clearBuffer();
                }
                if(pagecontext != null)
                {
                    pagecontext.handlePageException(throwable);
                }
            } else
            if(throwable instanceof WsSkipPageException)
            {
                ((WsSkipPageException)throwable).printStackTraceIfTraceEnabled();
            }
        }
        finally
        {
            // Releasing the page context on every path is why the page-context helpers above are
            // rebound on each request.
            if(jspfactory != null)
            {
                jspfactory.releasePageContext(pagecontext);
            }
        }
    }

    /**
     * Dependency list returned by getDependants and filled by the static initializer.
     */
    private static String _jspx_dependants[];
    private static String _jspx_classVersion = new String("6.0.2.0");
    private static boolean _jspx_isDebugClassFile = false;
    /**
     * Template text blocks, kept as char arrays so they can be written without conversion.
     * jspText1 is a bare CRLF emitted between fragments.
     */
    private static final char jspText1[] = "\r\n".toCharArray();
    private static final char jspText2[] = " ".toCharArray();
    private static final char jspText3[] = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    /**
     * Script for popup-style pages. It focuses the opener, points the opener's top window at the
     * login page, and closes this window after a 300 ms timeout; without an opener, this window's
     * top is redirected instead.
     */
    private static final char jspText4[] = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.D. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
    private static final char jspText5[] = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
    private static final char jspText6[] = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
    private static final char jspText7[] = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
    /**
     * Ends inside an opened double-quoted JavaScript string. The encoded query printed next,
     * followed by the closing quote in jspText9, completes it.
     */
    private static final char jspText8[] = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
    private static final char jspText9[] = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
    private static final char jspText10[] = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
    private static final char jspText11[] = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
    private static final char jspText12[] = "\r\n\r\n".toCharArray();
    private static final char jspText13[] = "\r\n\t\t\r\n".toCharArray();
    private static final char jspText14[] = " \r\n".toCharArray();
    private static final char jspText15[] = "\r\n\r\n\r\n".toCharArray();
    private static final char jspText16[] = "\r\n<html>\r\n\t<head>\r\n        ".toCharArray();
    private static final char jspText17[] = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
    private static final char jspText18[] = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
    private static final char jspText19[] = "\r\n        ".toCharArray();
    private static final char jspText20[] = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
    /**
     * Ends inside the target attribute. "ContentFrame" is printed next, and jspText22 closes the
     * attribute and sets the form action.
     */
    private static final char jspText21[] = "\r\n</head>\r\n        <body>\r\n\t\t<center>\r\n        <form name=\"DocDelete_Page\" id=\"DocDelete_Page\" method=\"post\" target=\"".toCharArray();
    private static final char jspText22[] = "\" action=\"DocDelete_Ctl.jsp\">\r\n        ".toCharArray();
    private static final char jspText23[] = "\r\n\t\t<table width=\"95%\" border=\"0\">\r\n                        ".toCharArray();
    private static final char jspText24[] = "<!-- Document Info -->".toCharArray();
    private static final char jspText25[] = "\r\n                        <tr>\r\n                                <td align=\"left\" valign=\"top\" colspan=\"3\">\r\n                                        <font class=\"SectionHeading\">\r\n                                                ".toCharArray();
    /**
     * Column width constants. The form body prints the same "5%" and "70%" values as literals.
     */
    private static final String pc_sColWidth1 = "5%";
    private static final String pc_sColWidth2 = "20%";
    private static final String pc_sColWidth3 = "70%";
    private static final char jspText26[] = "\r\n                                        </font>\r\n                                </td>\r\n                        </tr>\r\n\t\t\t<tr>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td width=\"".toCharArray();
    private static final char jspText27[] = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t&nbsp;\r\n\t\t\t\t</td>\r\n\t\t\t\t<td colspan=2 width=\"".toCharArray();
    private static final char jspText28[] = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t<font class=\"Label\">\r\n\t\t\t\t\t\t".toCharArray();
    private static final char jspText29[] = "\r\n\t\t\t\t\t</font>\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t\r\n\t\t\t<tr>\r\n\t\t\t\t<td width=\"".toCharArray();
    private static final char jspText30[] = "\r\n\t\t\t\t\t</font>\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t</tr>\r\n\t\t\t".toCharArray();
    private static final char jspText31[] = "\r\n\t\t\t<tr>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td width=\"".toCharArray();
    private static final char jspText32[] = " \r\n\t\t\t\t\t</font>\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t<tr>\r\n            \t".toCharArray();
    private static final char jspText33[] = "<!-- Lower Submit/Reset Buttons -->".toCharArray();
    private static final char jspText34[] = "\r\n            \t<td width=\"".toCharArray();
    private static final char jspText35[] = "\" align=\"left\" valign=\"top\">\r\n                \t".toCharArray();
    private static final char jspText36[] = "\r\n                 \t".toCharArray();
    private static final char jspText37[] = "\r\n                </td>\r\n            </tr>\r\n\t\t</table>\r\n\t\t</center>\r\n\t\t".toCharArray();
    private static final char jspText38[] = "\r\n\t\t".toCharArray();
    private static final char jspText39[] = "\r\n\t</body>\r\n</html>\r\n".toCharArray();
    private static ProtectedFunctionMapper _jspx_fnmap = null;

    /**
     * Fills the eight dependency entries. Each starts with the path of an included fragment,
     * followed by fields separated by '^'.
     */
    static 
    {
        _jspx_dependants = new String[8];
        _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
        _jspx_dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
        _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
        _jspx_dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
        _jspx_dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
        _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
        _jspx_dependants[6] = "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015";
        _jspx_dependants[7] = "/SvcStyleMain.jsp^1432072054631^Tue May 19 17:47:34 EDT 2015";
    }
}
