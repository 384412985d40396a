/*
 * Handles a form post that creates a discussion for a logged-in user, and sends everyone else
 * toward the login page. For a logged-in session, the single service method first builds or reuses
 * the shared beans and services in application, session and page scope, wires their trace flags
 * and page contexts, and loads configuration on first use. It then borrows an RPX instance from a
 * pool, opens the project, and turns the posted subject, text, priority, restriction,
 * participants, groups and requirement tags into one new discussion. Finally it saves the
 * discussion and redirects to the discussions list. Every exit after the instance is borrowed
 * gives the instance back to its pool.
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
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx._ReqProCollection;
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
import com.bravoria.reqweb.webclasses.ServReqWebSecurity;
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServTabbedReqProps;
import com.bravoria.reqweb.webclasses.ServUser;

import java.io.File;
import java.io.IOException;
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
 * Discussions Create Controller
 *
 *
 * Process the controller's request
 */
public final class _DiscCreate_5F_Ctl extends HttpJspBase implements JspClassInformation
{

	/**
	 * Returns the static array filled by the static initializer at the bottom of the class, one
	 * entry per included page, so each call hands out the same array object.
	 */
	public String[] getDependants()
	{
		return dependants;
	}

	/**
	 * @see com.ibm.ws.jsp.runtime.JspClassInformation#getVersionInformation()
	 */
	public String getVersionInformation()
	{
		return classVersion;
	}

	/**
	 * @see com.ibm.ws.jsp.runtime.JspClassInformation#isDebugClassFile()
	 */
	public boolean isDebugClassFile()
	{
		return debugClassFile;
	}

	/**
	 * @return boolean
	 * @param request javax.servlet.http.HttpServletRequest
	 */
	private static boolean isPopup(HttpServletRequest request)
	{
		// Does a plain substring test on the whole request URI, so "/app/ReqTabbedProp_Ctl.jsp"
		// and any URI containing "Popup" both count. It is consulted only when the user is not
		// logged in, to choose the page that redirects the opener window rather than the current
		// one.
		String sKey = request.getRequestURI();

		return (sKey.indexOf("Browser") != -1 || sKey.indexOf("Popup") != -1 || sKey.indexOf("ReqCreateFromAM_Ctl") != -1
				|| sKey.indexOf("ReqTabbedProp_Ctl") != -1 || sKey.indexOf("CQIntHandler_Ctl") != -1);
	}
	
	/**
	 * True for any URI containing "_Menu.jsp". Such requests get the same opener-redirect page as
	 * popups.
	 */
	private static boolean isMenu(HttpServletRequest request)
	{
		return request.getRequestURI().indexOf("_Menu.jsp") != -1;
	}
	
	/**
	 * Checked only after the popup, menu and similar tests, so a controller such as
	 * ReqTabbedProp_Ctl.jsp matches isPopup first and is never forwarded by the isCtl branch.
	 */
	private static boolean isCtl(HttpServletRequest request) {
		return request.getRequestURI().indexOf("_Ctl.jsp") != -1;
	}

	/**
	 * Checks whether the request is for the PackageExplorer page.
	 * 
	 * @param request javax.servlet.http.HttpServletRequest
	 * @return boolean
	 */
	private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) 
	{
		// Like the other URI tests, this matches the text anywhere in the URI, not only at its
		// end.
		return( request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1 );
	}


	/**
	 * Checks whether the request is for MainFrame.jsp or for an export.
	 * 
	 * @param request javax.servlet.http.HttpServletRequest
	 * @return boolean
	 */
	private static boolean isNotValid(HttpServletRequest request) {
		// The null check on the query string is needed because getQueryString returns null when
		// the URL has none. With a query string such as "?type=ExportCsv", the test matches
		// because "Export" may appear anywhere in it.
		return( request.getRequestURI().indexOf("MainFrame.jsp") != -1 
			|| ( request.getQueryString() != null && request.getQueryString().indexOf("Export") != -1 )
		);
	}

	/**
	 * @return boolean
	 * @param request javax.servlet.http.HttpServletRequest
	 */
	private static boolean isOnlineDocRequest(HttpServletRequest request)
	{

		// When the request carries no cookies, getCookies returns null and the loop throws. The
		// empty catch turns that into a false result.
		try
		{
			Cookie[] oCookies = request.getCookies();
			int ii = 0;

			for (; ii < oCookies.length; ++ii)
			{
				Cookie oCookie = oCookies[ii];

				// Only the cookie's name is compared, and its value is ignored. The logged-in path
				// instead requires the value "true".
				if (oCookies[ii].getName().equals("OnlineDocRequest"))
				{
					return true;
				}
			}
		}
		catch (Exception oEx)
		{

		}

		return false;
	}

	/**
	 * get the parameter value.
	 *
	 *
	 * @return java.lang.String
	 * @param pageContext javax.servlet.jsp.PageContext
	 * @param sName java.lang.String
	 */
	private static String getParameter(PageContext pageContext, String sName)
	{

		// Reads the form field through the session-scoped ServGetParams rather than directly from
		// the request. That service must already be stored under s_svGetParams, or the call fails
		// with a NullPointerException.
		ServGetParams svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);

		return (svGetParams.getParameter(pageContext, sName));
	}

	/**
	 * get the parameter values.
	 *
	 *
	 * @return java.lang.String[]
	 * @param pageContext javax.servlet.jsp.PageContext
	 * @param sName java.lang.String
	 */
	private static String[] getParameterValues(PageContext pageContext, String sName)
	{

		// Multi-valued form fields such as Participants and Groups come through here as arrays.
		// The result may be null when the field was not posted.
		ServGetParams svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);

		return (svGetParams.getParameterValues(pageContext, sName));
	}

	/**
	 * The JSP page compiler generates a _jspService() method for each JSP page.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException,
			ServletException
	{
		// These are declared outside the try so that the catch block and the finally block can
		// still reach the page context and the original writer.
		JspFactory _jspFactory = null;
	        PageContext pageContext = null;
		HttpSession session = null;
		ServletContext application = null;
	        JspWriter out = null;
		JspWriter _jspx_out = null;


		try
		{
			_jspFactory = JspFactory.getDefaultFactory();
			response.setContentType("text/html");
	                // The arguments are: no error page, a session is required, a buffer of 8192
	                // characters, and autoflush on.
	                pageContext = _jspFactory.getPageContext(this, request, response, null, true, 8192, true);
			application = pageContext.getServletContext();
	                pageContext.getServletConfig();
			session = pageContext.getSession();
	                out = pageContext.getOut();
			// The original writer is kept so that the catch block can clear its buffer even if out
			// has been reassigned.
			_jspx_out = out;

			out.write(_jsptext1);

			// Resets the content type with UTF-8 and sets the request encoding before any
			// parameter is read. The request encoding only takes effect if it is set before the
			// parameters are parsed.
			response.setContentType("text/html;charset=UTF-8");
			request.setCharacterEncoding("UTF-8");
			String userAgent = request.getHeader("USER-AGENT");
			/**
			 * For no cache for IE, use this:
			 */
			if (null != userAgent && -1 != userAgent.indexOf("MSIE"))
			{
				// Both user-agent branches send the same three no-cache headers, and an Expires
				// value of 0 marks the response as already expired. This keeps a browser from
				// replaying a cached result of this form post.
				response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate"); // HTTP 1.1 (IE)
				response.setHeader("Pragma", "no-cache"); // HTTP 1.0 (IE)
				response.setDateHeader("Expires", 0);
			}
			else
			{
				response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
				response.setHeader("Pragma", "no-cache");
				response.setDateHeader("Expires", 0);
			}


			out.write(_jsptext1);
			out.write(_jsptext1);
			out.write(_jsptext1);
			out.write(_jsptext1);
			/** =============================================================================================
			 * Check if a user has logged in.
			 */
			Boolean bLogin = (Boolean) session.getAttribute("s_bLogin");
        		// Only a stored Boolean.TRUE counts as logged in. Every path through this block
        		// ends in a return or a throw, so the code after it runs only for sessions that
        		// are not logged in.
        		if( bLogin != null && bLogin.booleanValue() ) 
        		{
			
				out.write(_jsptext12);
				out.write(_jsptext1);
				out.write(_jsptext1);
				out.write(_jsptext1);
				out.write(_jsptext1);
				out.write(_jsptext1);
				out.write(_jsptext1);
				out.write(_jsptext1);
				out.write(_jsptext1);
				out.write(_jsptext1);
				out.write(_jsptext1);
				out.write(_jsptext1);
				out.write(_jsptext1);
				out.write(_jsptext1);
				out.write(_jsptext1);
				out.write(_jsptext1);
				out.write(_jsptext12);
				out.write(_jsptext1);
				
				/**
				 * Create the application bean
				 */
				BeanApplication bnApplication = null;
				// This is a get-or-create step that locks the scope's owner object. Two concurrent
				// first requests therefore cannot each store their own BeanApplication under the
				// same key. The same pattern repeats below for each bean or service.
				synchronized (application)
				{
					bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
					if (bnApplication == null)
					{
						bnApplication = new BeanApplication();
						pageContext.setAttribute("g_bnApplication", bnApplication, PageContext.APPLICATION_SCOPE);
					}
				}
				out.write(_jsptext1);
				
				/**
				 * set up resource bean.
				 */
				BeanResource bnResource = null;
				synchronized (application)
				{
					bnResource = (BeanResource) pageContext.getAttribute("g_bnResource",PageContext.APPLICATION_SCOPE);
					if (bnResource == null)
					{
						bnResource = new BeanResource();
						pageContext.setAttribute("g_bnResource", bnResource,PageContext.APPLICATION_SCOPE);
					}
				}
				
				out.write(_jsptext1);
				BeanTrace bnTrace = null;
				// Page scope is private to one request, so a new BeanTrace is created for every
				// request and no trace flag carries over from earlier requests.
				synchronized (pageContext)
				{
					bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
					if (bnTrace == null)
					{
						bnTrace = new BeanTrace();
						pageContext.setAttribute("p_bnTrace", bnTrace, PageContext.PAGE_SCOPE);
					}
				}
				
				
				out.write(_jsptext1);
				BeanHTMLUtils bnHTMLUtils = null;
				synchronized (session)
				{
					bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
					if (bnHTMLUtils == null)
					{
						bnHTMLUtils = new BeanHTMLUtils();
						pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils, PageContext.SESSION_SCOPE);
					}
				}
				
				
				out.write(_jsptext1);
				/** =============================================================================================
				 * Prepare p_svRedir so that it can be used for redirecting error pages
				 */
				ServRedir svRedir = null;
				synchronized (pageContext)
				{
					svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
					if (svRedir == null)
					{
						svRedir = new ServRedir();
						pageContext.setAttribute("p_svRedir", svRedir, PageContext.PAGE_SCOPE);
					}
				}
				
				
				out.write(_jsptext1);
				/** =============================================================================================
				 * Set up page refresh SVC
				 */
				ServRefresh svRefresh = null;
				synchronized (session)
				{
					svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
				
					if (svRefresh == null)
					{
						svRefresh = new ServRefresh();
						pageContext.setAttribute("s_svRefresh", svRefresh, PageContext.SESSION_SCOPE);
					}
				}
				
				
				out.write(_jsptext1);
				/**
				 * Create the session bean
				 */
				ServSession svSession = null;
				synchronized (session)
				{
					svSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
					if (svSession == null)
					{
						svSession = new ServSession();
						pageContext.setAttribute("s_svSession", svSession, PageContext.SESSION_SCOPE);
					}
				}
				
				
				out.write(_jsptext1);
				/** =============================================================================================
				 * Set up get parameter svc
				 */
				ServGetParams svGetParams = null;
				synchronized (session)
				{
					svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
					if (svGetParams == null)
					{
						svGetParams = new ServGetParams();
						pageContext.setAttribute("s_svGetParams", svGetParams, PageContext.SESSION_SCOPE);
					}
				}
				
				
				out.write(_jsptext1);
				/** =============================================================================================
				 * Set up s_svTabbedReqProps svc
				 */
				ServTabbedReqProps svTabbedReqProps = null;
				synchronized (pageContext)
				{
					svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
					if (null == svTabbedReqProps)
					{
						svTabbedReqProps = new ServTabbedReqProps();
						pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps, PageContext.PAGE_SCOPE);
					}
				}
				
				
				out.write(_jsptext1);
				/** =============================================================================================
				 * Set up positional info service
				 */
				ServLocation svLocation = null;
				synchronized (pageContext)
				{
					svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
					if (svLocation == null)
					{
						svLocation = new ServLocation();
						pageContext.setAttribute("p_svLocation", svLocation, PageContext.PAGE_SCOPE);
					}
				}
				
				
				out.write(_jsptext1);
				BeanMainFrame bnMainFrame = null;
				synchronized (session)
				{
					bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
					if (bnMainFrame == null)
					{
						bnMainFrame = new BeanMainFrame();
						pageContext.setAttribute("s_bnMainFrame", bnMainFrame, PageContext.SESSION_SCOPE);
					}
				}
				
				
				out.write(_jsptext1);
				/**
				 * Add a cookie service to this page.
				 */
				ServCookies svCookies = null;
				synchronized (session)
				{
					// This service lives in session scope even though its key starts with "p_", so
					// one cookie service is shared by all requests in a session.
					svCookies = (ServCookies) pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
					if (svCookies == null)
					{
						svCookies = new ServCookies();
						pageContext.setAttribute("p_svCookies", svCookies, PageContext.SESSION_SCOPE);
					}
				}

				
				out.write(_jsptext12);
				out.write(_jsptext1);
				out.write(_jsptext13);
				out.write(_jsptext1);
				out.write(_jsptext1);
				out.write(_jsptext1);
				out.write(_jsptext1);
				out.write(_jsptext1);
				out.write(_jsptext1);
				out.write(_jsptext1);
				out.write(_jsptext14);
				out.write(_jsptext12);
				out.write(_jsptext1);
				out.write(_jsptext12);
				out.write(_jsptext1);
				out.write(_jsptext1);
				out.write(_jsptext1);
				
				/**
				 * Initialize help system
				 */
				BeanHelp bnHelp = null;
				synchronized (application)
				{
					bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
					if (bnHelp == null)
					{
						bnHelp = new BeanHelp();
						pageContext.setAttribute("g_bnHelp", bnHelp, PageContext.APPLICATION_SCOPE);
					}
				}
				
				
				out.write(_jsptext1);
				// This runs before bnResource is initialized further down. On the very first
				// request the help bean can therefore stay uninitialized, and a later request
				// tries again once the resource bean is ready.
				if (!bnHelp.getInitialized())
				{
					bnHelp.initialize(bnResource);
				}
				if (!bnHelp.getInitialized())
				{
					bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
				}
				bnHelp.setServletContext(application);
				bnHelp.setShowTraces(bnTrace.getShowTraces());
				out.write(_jsptext12);
				out.write(_jsptext1);
				/** =============================================================================================
				 * initialize services
				 */
				bnHTMLUtils.setServletContext(application);
				bnHTMLUtils.setSession(session);
				bnTrace.setServletContext(application);
				bnTrace.setSession(session);
				bnMainFrame.setServletContext(application);
				bnMainFrame.setSession(session);
				
				/** =============================================================================================
				 * Logging is turned on when the parameter "log" (cached in the session) is an integer
				 * greater than 0.
				 */
				String sLog = (String) session.getAttribute("log");
				if( sLog == null ) {
					sLog = getParameter(pageContext, "log");
					session.setAttribute("log", sLog); 	// cache it; all other pages will read 
				}
				if( sLog != null ) {
					try {
						int argInt = Integer.parseInt( sLog );
						bnTrace.setShowTraces( 0 < argInt ); // true only if the arg in URL (log=<number>) is greater than 0  
					} catch (Exception e) {}
				}
				// Every service takes the same trace flag, so one log setting controls all trace
				// output on this page.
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
				/** =============================================================================================
				 * Initialize p_svRedir or reset its page context
				 */
				if (!svRedir.getInitialized())
				{
					bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
					svRedir.initialize(pageContext);
				}
				else
				{
					svRedir.setPageContext(pageContext);
					bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
				}
				out.print(bnTrace.outputTraces());
				out.print(svRedir.outputTraces());
				/** 
				 * Initialize g_bnApplication from config.txt if it is not yet done so.
				 */
				if (!bnApplication.getInitialized())
				{
					bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
					/** Get the root path */
					String sConfigPath = pageContext.getServletContext().getRealPath("/");
					if (!sConfigPath.endsWith(File.separator))
						sConfigPath = sConfigPath + File.separator;
					/** The location of config.txt */
					sConfigPath = sConfigPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
					bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigPath);
					File file = new File(sConfigPath);
					// If the configuration file is missing or cannot be read, the user gets an
					// error that points back to the login page, and the request ends before any
					// RPX work starts.
					if (!file.exists() || !file.canRead())
					{
						svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigPath);
						svRedir.showError("The RequisiteWeb configuration file could not be read: " + sConfigPath, "Login_Page.jsp");
						out.print(bnTrace.outputTraces());
					
						out.print(svRedir.outputTraces());
						return;
					}
					else
					{
						try
						{
							bnApplication.setServletContext( application );
							bnApplication.initialize(sConfigPath);
							/**
							 * Set base title 
							 */
							bnApplication.setBrowserBaseCaption("RequisiteWeb");								
							bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
						}
						catch (Exception oEx)
						{
							// A failed initialization is only traced here, and the request goes on
							// with whatever state the application bean has.
							bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + oEx);
						}
					}
				}
				out.print(bnTrace.outputTraces());
				out.print(bnApplication.outputTraces());
				/**
				 * Initialize g_bnResource if it is not yet done so
				 */
				if (!bnResource.getInitialized())
				{
					bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
					try
					{
						bnResource.setServletContext(application);
						bnResource.initialize(new Locale(bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry()));
					}
					catch (Exception oEx)
					{
						bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + oEx);
					}
				}
				out.print(bnTrace.outputTraces());
				out.print(bnResource.outputTraces());
				/** =============================================================================================
				 * Initialize s_svRefresh if it is not yet done so
				 */
				if (!svRefresh.getInitialized())
				{
					bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
					svRefresh.initialize(pageContext);
				}
				else
				{
					svRefresh.setPageContext(pageContext);
					bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
				}
				out.print(bnTrace.outputTraces());
				out.print(svRefresh.outputTraces());
				/** =============================================================================================
				 * Initialize s_svSession if it is not yet done so
				 */
				if (!svSession.getInitialized())
				{
					bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
					svSession.initialize(pageContext);
				}
				else
				{
					svSession.setPageContext(pageContext);
					bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
				}
				out.print(bnTrace.outputTraces());
				out.print(svSession.outputTraces());
				/**
				 *	Set up HTML utilities class
				 */
				if (!bnHTMLUtils.getInitialized())
				{
					bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
					bnHTMLUtils.setServletContext(application);
					bnHTMLUtils.setSession(session);
					bnHTMLUtils.initialize();
				}
				out.print(bnTrace.outputTraces());
				out.print(bnHTMLUtils.outputTraces());
				/**
				 * Initialize p_svLocation if it is not yet done so, or reset its page context
				 */
				if (!svLocation.getInitialized())
				{
					svLocation.initialize(pageContext);
				}
				else
				{
					svLocation.setPageContext(pageContext);
				}
				if (!svGetParams.getInitialized())
				{
					svGetParams.initialize(pageContext);
				}
				else
				{
					svGetParams.setPageContext(pageContext);
				}
				/**
				 * If s_svTabbedReqProps has not been initialized, then do so
				 */
				if (!svTabbedReqProps.getInitialized())
				{
					svTabbedReqProps.initialize( pageContext );
			  }
				else
				{
					svTabbedReqProps.setPageContext(pageContext);
				}  
				/**
				 * Initialize s_bnMainFrame if it is not yet initialized; process the content
				 * frame page if initialized.
				 */
				if (!bnMainFrame.getInitialized())
				{
					bnMainFrame.initialize();
				}
				else
				{
					bnMainFrame.processContentFrame(request, bnHelp);
				}
				if (!svCookies.getInitialized())
					svCookies.initialize(pageContext);
				else
					svCookies.setPageContext(pageContext);
				svCookies.setShowTraces(bnTrace.getShowTraces());
				out.print(bnTrace.outputTraces());
				out.print(svLocation.outputTraces());
				
				
				out.write(_jsptext1);
				out.write(_jsptext1);
				out.write(_jsptext1);
				out.write(_jsptext1);
				out.write(_jsptext1);
				out.write(_jsptext1);
				out.write(_jsptext1);
				out.write(_jsptext1);
				out.write(_jsptext1);
				out.write(_jsptext1);
				out.write(_jsptext1);
				out.write(_jsptext1);
				out.write(_jsptext1);
				out.write(_jsptext1);
				out.write(_jsptext1);
				out.write(_jsptext1);
				out.write(_jsptext1);
				out.write(_jsptext1);
				out.write(_jsptext1);
				out.write(_jsptext1);
				out.write(_jsptext1);
				out.write(_jsptext1);
				out.write(_jsptext1);
				out.write(_jsptext12);
				out.write(_jsptext1);

				/**
				 * Set up the RPX objects
				 */
				RPXPoolManager bnRPXPoolMgr = null;
				// The pool manager is shared by the whole application under the key
				// "s_bnRPXPoolMgr", despite its session-style prefix.
				synchronized (application)
				{
					bnRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
					if (bnRPXPoolMgr == null)
					{
						bnRPXPoolMgr = new RPXPoolManager();
						pageContext.setAttribute("s_bnRPXPoolMgr", bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
					}
				}
				out.write(_jsptext1);
				ServProject svProj = null;
				synchronized (session)
				{
					svProj = (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
					if (svProj == null)
					{
						svProj = new ServProject();
						pageContext.setAttribute("s_svProj", svProj, PageContext.SESSION_SCOPE);
					}
				}
				out.write(_jsptext1);
				ServUser svUser = null;
				synchronized (session)
				{
					svUser = (ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
					if (svUser == null)
					{
						svUser = new ServUser();
						pageContext.setAttribute("s_svUser", svUser, PageContext.SESSION_SCOPE);
					}
				}
				out.write(_jsptext1);
				ServPkgExplorer svPkgExplorer = null;
				synchronized (session)
				{
					svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
					if (svPkgExplorer == null)
					{
						svPkgExplorer = new ServPkgExplorer();
						pageContext.setAttribute("s_svPkgExplorer", svPkgExplorer, PageContext.SESSION_SCOPE);
					}
				}
				out.write(_jsptext15);
				bnApplication.getRPXUserID().trim();
				bnApplication.getRPXDomain().trim();
				bnApplication.getRPXServerName().trim();
				bnApplication.getRPXPassword().trim();
				svProj.setShowTraces(bnTrace.getShowTraces());
				svUser.setShowTraces(bnTrace.getShowTraces());
				svPkgExplorer.setShowTraces(bnTrace.getShowTraces());
				/**
				 * Only install types "1" and "2" are supported
				 */
				try
				{
					// The value is trimmed first, so " 2 " is accepted, while "3" is rejected. A
					// null install type fails at trim, and that is caught the same way. Both cases
					// show an error built from two resource strings and end the request.
					String sInstallType = bnApplication.getRPXInstallType().trim();
					bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);
					if (!sInstallType.equals("1") && !sInstallType.equals("2"))
					{
						throw new IllegalStateException();
					}
				}
				catch (Exception oEx)
				{
					svRedir.showError(bnResource.resStr(85500) + bnResource.resStr(85303), "");
					out.print(svRedir.outputTraces());
					out.print(bnTrace.outputTraces());
					return;
				}
				out.print(bnTrace.outputTraces());
				// The project, user and package-explorer services are initialized in that order.
				// If any of them is still not initialized afterwards, the request stops here, and
				// no RPX instance has been borrowed yet.
				ServReqWebServlet[] svServlets = { svProj, svUser, svPkgExplorer };
				for (int ii = 0; ii < svServlets.length; ii++)
				{
					ServReqWebServlet svServlet = svServlets[ii];
					if (!svServlet.getInitialized())
					{
						bnTrace.trace("SvcRPXObjects: servlet " + ii + " is not initialized");
						svServlet.initialize(pageContext);
					}
					else
					{
						svServlet.setPageContext(pageContext);
						bnTrace.trace("SvcRPXObjects: servlet " + ii + " is initialized; reset page context");
					}
					out.print(bnTrace.outputTraces());
					out.print(svServlet.outputTraces());
					if (!svServlet.getInitialized())
					{
						bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + ii);
						return;
					}
				}
				// The flag becomes true if either the form field is present or the
				// OnlineDocRequest cookie has the value "true" in any letter case. It is published
				// in page scope as p_sOnlineDocRequest.
				boolean bOnlineDocRequest = getParameter(pageContext, "OnlineDocRequest") != null;
				try
				{
					String sServletPath = request.getServletPath();
					// substring(1, ...) drops the leading slash before the search. The JSESSIONID
					// cookie is stored in the session only once, and never while the login
					// controller is handling the request.
					if (sServletPath.substring(1, sServletPath.length()).indexOf("Login_Ctl.jsp") == -1
							&& session.getAttribute("s_oJSESSIONID") == null)
					{
						session.setAttribute("s_oJSESSIONID",
								svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));
					}
					try
					{
						bOnlineDocRequest = bOnlineDocRequest
								|| svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase("true");
					}
					catch (Exception oEx) {}
					pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(bOnlineDocRequest), PageContext.PAGE_SCOPE);
				}
				catch (Exception oEx)
				{
					bnTrace.trace("JSESSIONID cookie is not set" + oEx);
				}
				out.write(_jsptext1);
				out.write(_jsptext1);
				out.write(_jsptext1);
				out.write(_jsptext1);
				out.write(_jsptext1);
				out.write(_jsptext1);
				out.write(_jsptext1);
				ServDisc svDisc = null;
				synchronized (session)
				{
					svDisc = (ServDisc) pageContext.getAttribute("s_svDisc", PageContext.SESSION_SCOPE);
					if (svDisc == null)
					{
						svDisc = new ServDisc();
						pageContext.setAttribute("s_svDisc", svDisc, PageContext.SESSION_SCOPE);
					}
				}
				out.write(_jsptext1);
				BeanUtil bnUtil = null;
				synchronized (pageContext)
				{
					bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
					if (bnUtil == null)
					{
						bnUtil = new BeanUtil();
						pageContext.setAttribute("p_bnUtil", bnUtil, PageContext.PAGE_SCOPE);
					}
				}
				out.write(_jsptext1);
				ServReqWebSecurity svReqWebSecurity = null;
				synchronized (pageContext)
				{
					svReqWebSecurity = (ServReqWebSecurity) pageContext.getAttribute("p_svReqWebSecurity", PageContext.PAGE_SCOPE);
					if (svReqWebSecurity == null)
					{
						svReqWebSecurity = new ServReqWebSecurity();
						pageContext.setAttribute("p_svReqWebSecurity", svReqWebSecurity, PageContext.PAGE_SCOPE);
					}
				}
				out.write(_jsptext12);
				/**
				 * Get an RPX instance from the pool and make sure the project is open
				 */
				RPXPool oRPXPool = bnRPXPoolMgr.getRPXPool(svSession.getRQSFilePathExtended(pageContext));
				RPXInstance oRPX = oRPXPool.getRPX("DiscCreate_Ctl.jsp");
				try
				{
				// If the pooled instance already has a project open, the project info is reread
				// and the login user is changed to the session's user if needed. Otherwise the
				// project is opened with the session's file path, credentials and host ID. Either
				// way the project GUID is saved in the session.
				Project oProject = oRPX.getProject();
				if (oProject != null)
				{
					svProj.readProjInfo(oRPX, false);
					svProj.checkNchangeLoginUser(svSession.getUserID(), svSession.getUserPWD(), false);
					svSession.setProjGUID(oProject.getGUID());
				}
				else
				{
					oProject = oRPX.openProject(svSession.getRQSFilePath(), svUser.userHostID(pageContext),
							svSession.getUserID(), svSession.getUserPWD(), svProj.getEnumRelProjOptionNone());
					svProj.readProjInfo(oRPX, false);
					svSession.setProjGUID(oProject.getGUID());
				}
				// The pool and the instance are published in page scope so that other code in the
				// same request can find them.
				synchronized (pageContext)
				{
					pageContext.setAttribute("oRPXPool", oRPXPool, PageContext.PAGE_SCOPE);
					pageContext.setAttribute("oRPXInstance", oRPX, PageContext.PAGE_SCOPE);
				}
				oRPX.getBeanRPX();
				out.write(_jsptext16);
					out.write(_jsptext12);
					svDisc.setShowTraces(bnTrace.getShowTraces());
					if (!svDisc.getInitialized())
					{
						bnTrace.trace("SvcRPXObjects: servlet s_svDiscis not initialized");
						svDisc.initialize(pageContext);
					}
					else
					{
						svDisc.setPageContext(pageContext);
						bnTrace.trace("SvcRPXObjects: servlet s_svDisc is initialized; reset page context");
					}
					out.print(bnTrace.outputTraces());
					out.print(svDisc.outputTraces());
					out.write(_jsptext15);
					// From here on, each failure shows an error page whose back link is the
					// discussions list, after the RPX instance has been released.
					Discussions oDiscussions = svDisc.getSessionDiscussionsNoErr(pageContext);
					bnTrace.trace("DiscCreate_Ctl: Got the Discussions object");
					String sSubject = getParameter(pageContext, "MessageSubject");
					bnTrace.trace("DiscCreate_Ctl: new disc subject: " + sSubject);
					String sText = getParameter(pageContext, "MessageText");
					bnTrace.trace("DiscCreate_Ctl: new disc text: " + sText);
					// A posted Priority of "3" gives 3. A missing field (parseInt(null)) or
					// non-numeric text gives 0.
					int iPriority;
					try
					{
						iPriority = Integer.parseInt(getParameter(pageContext, "Priority"));
					}
					catch (Exception oEx)
					{
						iPriority = 0;
					}
					bnTrace.trace("DiscCreate_Ctl: new disc priority: " + iPriority);
					// Any value of the Restricted field, even an empty one, gives restriction 1.
					// Only an absent field gives 2.
					int iRestriction = getParameter(pageContext, "Restricted") == null ? 2 : 1;
					bnTrace.trace("DiscCreate_Ctl: new disc restriction: " + iRestriction);
					out.print(bnTrace.outputTraces());
					/**
					 * The author is always a participant
					 */
					int iAuthorKey;
					String sAuthorKey;
					try
					{
						iAuthorKey = oProject.getUserKey();
						sAuthorKey = Integer.toString(iAuthorKey);
					}
					catch (Exception oEx)
					{
						bnUtil.releaseRPXInstance(oRPXPool, oRPX, "DiscCreate_Ctl.jsp");
						svRedir.trace("DiscCreate_Ctl: Exception occurred while getting the Author's key and Name");
						bnTrace.outputTraces();
						svRedir.outputTraces();
						svRedir.showError(bnResource.resStr(86000), bnMainFrame.getDiscsURL(1, null));
						return;
					}
					_ReqProCollection oParticipants = oProject.getNewReqProCollection();
					String[] saParticipants = getParameterValues(pageContext, "Participants");
					int iUserKey = 0;
					// A key of zero or below is not added, so the discussion is then created
					// without the author among its participants.
					if (0 < iAuthorKey)
					{
						try
						{
							oParticipants.Add(sAuthorKey, iAuthorKey);
						}
						catch (Exception oEx)
						{
							bnUtil.releaseRPXInstance(oRPXPool, oRPX, "DiscCreate_Ctl.jsp");
							svRedir.trace("DiscCreate_Ctl: Exception occurred while adding the user: " + oEx);
							svRedir.showError(bnResource.resStr(52056) + "<br>" + oEx.getMessage() + "<br><br><br>"
									+ oEx.toString(), bnMainFrame.getDiscsURL(1, null));
							out.print(svRedir.outputTraces());
							return;
						}
					}
					// For example, with author key 7 and posted participants {"7", "12", "x"}, key
					// 7 is skipped as a duplicate, 12 is added, and "x" parses to nothing and
					// becomes 0, which is skipped. An Add failure aborts the whole creation.
					if (saParticipants != null)
					{
						for (int ii = 0; ii < saParticipants.length; ii++)
						{
							bnTrace.trace("DiscCreate_Ctl: Adding user key: " + saParticipants[ii]);
							try
							{
								iUserKey = Integer.parseInt(saParticipants[ii]);
							}
							catch (Exception oEx)
							{
								bnTrace.trace("DiscCreate_Ctl: Exception occurred while converting the user key: " + iUserKey);
								iUserKey = 0;
							}
							if (iUserKey != iAuthorKey && 0 < iUserKey)
							{
								try
								{
									oParticipants.Add(saParticipants[ii], iUserKey);
								}
								catch (Exception oEx)
								{
									bnUtil.releaseRPXInstance(oRPXPool, oRPX, "DiscCreate_Ctl.jsp");
									svRedir.trace("DiscCreate_Ctl: Exception occurred while adding the user");
									svRedir.showError(bnResource.resStr(52056) + "<br>" + oEx.getMessage() + "<br><br><br>"
											+ oEx.toString(), bnMainFrame.getDiscsURL(1, null));
									out.print(svRedir.outputTraces());
									return;
								}
							}
						}
					}
					out.print(bnTrace.outputTraces());
					// Group keys follow the same rule as participant keys: values that are not
					// numbers, zero or negative are skipped, and an Add failure aborts the
					// request.
					_ReqProCollection oGroups = oProject.getNewReqProCollection();
					String[] saGroups = getParameterValues(pageContext, "Groups");
					int iGroupKey = 0;
					if (saGroups != null)
					{
						for (int ii = 0; ii < saGroups.length; ii++)
						{
							bnTrace.trace("DiscCreate_Ctl: Adding adding Group key: " + saGroups[ii]);
							try
							{
								iGroupKey = Integer.parseInt(saGroups[ii]);
							}
							catch (NumberFormatException oEx)
							{
								bnTrace.trace("DiscCreate_Ctl: Exception occurred while converting the Group key: " + iGroupKey);
								iGroupKey = 0;
							}
							if (0 < iGroupKey)
							{
								try
								{
									oGroups.Add(saGroups[ii], iGroupKey);
								}
								catch (Exception oEx)
								{
									bnUtil.releaseRPXInstance(oRPXPool, oRPX, "DiscCreate_Ctl.jsp");
									svRedir.trace("DiscCreate_Ctl: Exception occurred while adding the Group: " + oEx);
									svRedir.showError(bnResource.resStr(52057) + "<br>" + oEx.getMessage() + "<br><br><br>"
											+ oEx.toString(), bnMainFrame.getDiscsURL(1, null));
									out.print(svRedir.outputTraces());
									return;
								}
							}
						}
					}
					out.print(bnTrace.outputTraces());
					bnTrace.trace("DiscCreate_Ctl: Adding requirements to discussion");
					_ReqProCollection oReqs = oProject.getNewReqProCollection();
					String sDiscReqs = getParameter(pageContext, "DiscReqs");
					/**
					 * Sanitize the requirement tags
					 */
					if (!bnResource.getLocale().getLanguage().equalsIgnoreCase("ja"))
					{
						sDiscReqs = svReqWebSecurity.getValidCSVReqTags(sDiscReqs, "");
					}
					else if (!svReqWebSecurity.isURLSecureForXSS(sDiscReqs, ""))
					{
						sDiscReqs = svReqWebSecurity.getReplaceHTMLInsecureChrsForXSS(sDiscReqs, "");
					}
					out.print(bnTrace.outputTraces());
					if (sDiscReqs != null)
					{
						// The tags are uppercased and split on commas, semicolons and spaces, so
						// "pr1, sr2;fea3" yields PR1, SR2 and FEA3. Tokens that are empty after
						// trimming are skipped.
						StringTokenizer oTokenizer = new StringTokenizer(sDiscReqs.toUpperCase(), ",; ");
						while (oTokenizer.hasMoreElements())
						{
							String sToken = oTokenizer.nextToken();
							if (sToken != null && !sToken.trim().equals(""))
							{
								String sReqTag = sToken.trim();
								bnTrace.trace("DiscCreate_Ctl: Adding req tag: " + sReqTag);
								Requirement oReq;
								try
								{
									oReq = new Requirement(oProject.GetRequirement(sReqTag, 2, 1, 0));
								}
								catch (Exception oEx)
								{
									svRedir.trace("DiscCreate_Ctl: Exception occurred while getting the requirement: " + oEx);
									oReq = null;
								}
								// A single tag that cannot be resolved cancels the whole
								// discussion. The error message names that tag through
								// MessageFormat.
								if (oReq == null)
								{
									bnUtil.releaseRPXInstance(oRPXPool, oRPX, "DiscCreate_Ctl.jsp");
									String sMsg = MessageFormat.format(bnResource.resStr(52058), new Object[] { sReqTag });
									svRedir.showError(sMsg + "<br>" + bnResource.resStr(52060), bnMainFrame.getDiscsURL(1, null));
									out.print(svRedir.outputTraces());
									return;
								}
								try
								{
									int iReqKey = oReq.getKey();
									// Each requirement is added with its key, once as an Integer
									// item and once as the key argument.
									oReqs.Add(new Integer(iReqKey), iReqKey);
								}
								catch (Exception oEx)
								{
									bnUtil.releaseRPXInstance(oRPXPool, oRPX, "DiscCreate_Ctl.jsp");
									svRedir.trace("DiscCreate_Ctl: Exception occurred while adding requirement: " + oEx);
									svRedir.showError(bnResource.resStr(52061) + "<br>" + oEx.getMessage() + "<br><br><br>"
											+ oEx.toString(), bnMainFrame.getDiscsURL(1, null));
									out.print(svRedir.outputTraces());
									return;
								}
							}
						}
					}
					out.print(bnTrace.outputTraces());
					Discussion oDiscussion;
					// The new discussion is added to the session's Discussions collection with all
					// three collections built above. Any exception here, including the
					// NullPointerException thrown for a missing result, ends in the same error
					// page.
					try
					{
						oDiscussion = new Discussion(oDiscussions.Add(sSubject, sText, iPriority, iRestriction,
								oParticipants, oGroups, oReqs));
						if (oDiscussion == null)
						{
							throw new NullPointerException();
						}
					}
					catch (Exception oEx)
					{
						bnUtil.releaseRPXInstance(oRPXPool, oRPX, "DiscCreate_Ctl.jsp");
						svRedir.trace("DiscCreate_Ctl: Exception occurred while Creating the Discussion: " + oEx);
						svRedir.showError(bnResource.resStr(52062) + "<br>" + oEx.getMessage() + "<br><br><br>"
								+ oEx.toString(), bnMainFrame.getDiscsURL(1, null));
						out.print(svRedir.outputTraces());
						return;
					}
					bnTrace.trace("DiscCreate_Ctl: Added discussion to Discussions");
					out.print(bnTrace.outputTraces());
					bnTrace.trace("DiscCreate_Ctl: saving Added discussion");
					// The discussion is added first and saved as a separate step, and each step
					// has its own error message.
					try
					{
						oDiscussion.Save();
					}
					catch (Exception oEx)
					{
						bnUtil.releaseRPXInstance(oRPXPool, oRPX, "DiscCreate_Ctl.jsp");
						svRedir.trace("DiscCreate_Ctl: Exception occurred while Saving the Discussion: " + oEx);
						svRedir.showError(bnResource.resStr(52063) + "<br>" + oEx.getMessage() + "<br><br><br>"
								+ oEx.toString(), bnMainFrame.getDiscsURL(1, null));
						out.print(svRedir.outputTraces());
						return;
					}
					out.print(bnTrace.outputTraces());
					out.print(svDisc.outputTraces());
					// On success the user is redirected to the discussions list, and only then is
					// the RPX instance released.
					svRedir.reqWebReDir(bnMainFrame.getDiscsURL(1, null));
					out.write(_jsptext1);
					bnUtil.releaseRPXInstance(oRPXPool, oRPX, "DiscCreate_Ctl.jsp");
					return;
				}
				catch (Exception oEx)
				{
					// Any exception not handled above still returns the instance to its pool
					// before it is rethrown to the page-level handler.
					if (oRPX != null)
					{
						bnUtil.releaseRPXInstance(oRPXPool, oRPX, "DiscCreate_Ctl.jsp");
					}
					throw oEx;
				}
			}
			/**
			 * Forward online document requests to be bound to the active session.
			 */
			if (isOnlineDocRequest(request))
			{
				out.write(_jsptext2);
				pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
				
				return;
			}
			// Popups, menus, the package explorer page, the main frame and export requests get a
			// small page. That page sends the opener window to the login page and closes this
			// window after a short delay, or moves the top window if there is no opener.
			if (isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request)) {
				
				out.write(_jsptext3);
				out.write(_jsptext4);
				out.write(_jsptext5);
				return;
			} else {
				
				if( isCtl( request ) ) {
					
					
					// Other controller requests are forwarded to the login page on the server
					// side, without any script.
					out.write(_jsptext2);
					pageContext.forward("Login_Page.jsp");
					
					return;				
				} else {
				
				/** =============================================================================================
				 * Remember the requested page in the session
				 */
				String sRequestPage = request.getRequestURI();
				if( null != request.getQueryString() )
					sRequestPage += "?" + request.getQueryString();
				sRequestPage = sRequestPage.replaceFirst("showMainFrame=true", "");
				session.setAttribute("s_sRequestPage", sRequestPage);
				
				
				out.write(_jsptext6);
				out.write(_jsptext7);
				String sQueryString = request.getQueryString();
				
				
				 
				BeanHTMLUtils BNHTMLUtil = new BeanHTMLUtils();
				// The query string is HTML-encoded before it is written into the script string,
				// which is then appended to the login URL. Without a query string, the script goes
				// to the bare login page.
				if( sQueryString != null ) {
							// Any "&AMP;" in the encoded text is turned back into "&". This way
							// the query string keeps its parameter separators when it is appended
							// to the login URL in the script.
							sQueryString = BNHTMLUtil.getHTMLEncode(sQueryString).replaceAll("&AMP;", "&");
				
				
				out.write(_jsptext8);
				out.print(sQueryString);
				out.write(_jsptext9);
				} else {
				
				
				out.write(_jsptext10);
				}
				out.write(_jsptext11);
				
				return;
			}
			}
			
	} // try
	catch (Throwable t)
	{
		// A SkipPageException means the page was ended on purpose, so it is not treated as an
		// error. Any other throwable discards buffered output and is passed to the container's
		// page exception handling.
		if ( !(t instanceof SkipPageException))
		{
			out = _jspx_out;
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			if (pageContext != null) pageContext.handlePageException(t);
		}
		else {
			if( t instanceof WsSkipPageException ) {
				((WsSkipPageException)t).printStackTraceIfTraceEnabled();
			}
		}
	}
	finally
	{
      // The page context is released on every path, including early returns and exceptions.
      if (_jspFactory != null) _jspFactory.releasePageContext(pageContext);
	}
} // _jspService()
	/**
	 * This array is filled with six entries by the static initializer and handed out by
	 * getDependants.
	 */
	private static String[] dependants = new String[6];
	private static String classVersion = new String("6.0.2.0");
	private static boolean debugClassFile = false;
	/**
	 * These character arrays hold the literal template text written between the Java steps. Most
	 * of them are only line breaks and whitespace.
	 */
	private final static char[] _jsptext1 = "\r\n".toCharArray();
	private final static char[] _jsptext2 = " ".toCharArray();
	/**
	 * Together with _jsptext4 and _jsptext5, this forms the HTML page whose onLoad script sends
	 * the opener window, or else the top window, to the login page.
	 */
	private final static char[] _jsptext3 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t"
			.toCharArray();
	private final static char[] _jsptext4 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// X.Y. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->"
			.toCharArray();
	private final static char[] _jsptext5 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n"
			.toCharArray();
	/**
	 * Together with _jsptext7 through _jsptext11, this forms the login redirect script. _jsptext8
	 * and _jsptext9 surround the encoded query string, and _jsptext10 is the version used when
	 * there is no query string.
	 */
	private final static char[] _jsptext6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t"
			.toCharArray();
	private final static char[] _jsptext7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t"
			.toCharArray();
	private final static char[] _jsptext8 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \""
			.toCharArray();
	private final static char[] _jsptext9 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
	private final static char[] _jsptext10 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t"
			.toCharArray();
	private final static char[] _jsptext11 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n"
			.toCharArray();
	private final static char[] _jsptext12 = "\r\n\r\n".toCharArray();
	private final static char[] _jsptext13 = "\r\n\t\t\r\n".toCharArray();
	private final static char[] _jsptext14 = " \r\n".toCharArray();
	private final static char[] _jsptext15 = "\r\n\r\n\r\n".toCharArray();
	private final static char[] _jsptext16 = " \r\n\r\n".toCharArray();
	// initialize the map functions for mapping EL variables to values
	private static ProtectedFunctionMapper functionMapper = null;

	/**
	 * Each entry joins an included page's path and two more fields with "^".
	 */
	static
	{
		dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
		dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
		dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
		dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
		dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
		dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
	}

}
