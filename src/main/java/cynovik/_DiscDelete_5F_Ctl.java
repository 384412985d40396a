/*
 * Deletes one discussion for a logged-in user, or steers a user with no login to the login page.
 * The single entry point _jspService first marks the response as not cacheable, then branches on
 * the session's s_bLogin flag. On the logged-in path it fetches or creates shared helper beans in
 * application, session and page scope and sets them up in a fixed order: trace settings, redirect
 * helper, application config, resources, then the rest. It then checks the install type and
 * project services, takes an RPX instance from a pool, and opens or reuses a project. Next it
 * looks up the discussion named by the DiscussionKey parameter, deletes it only if its status
 * allows, redirects to the discussion list and returns the instance to the pool; on the other path
 * the static URI tests choose between a forward and a small script page that loads Login_Page.jsp.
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

/**
 * JSP compiled class
 */
public final class _DiscDelete_5F_Ctl extends HttpJspBase implements
		JspClassInformation {
	/**
	 * Each entry joins an included page path, a numeric time stamp and a readable time, separated
	 * by '^'. The trace prefixes SvcCommonObjects, SvcHelp and SvcRPXObjects used in _jspService
	 * match three of these page names.
	 */
	private static java.lang.String[] _jspx_dependants;
	private static String classVersion;
	private static boolean debugClassFile;

	/**
	 * These three accessors implement JspClassInformation by returning the values fixed once in
	 * the static initializer.
	 */
	public String[] getDependants() {
		return _jspx_dependants;
	}

	public String getVersionInformation() {
		return classVersion;
	}

	public boolean isDebugClassFile() {
		return debugClassFile;
	}

	static {
		_jspx_dependants = new String[6];
		_jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
		_jspx_dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
		_jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
		_jspx_dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
		_jspx_dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
		_jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
		classVersion = new String("6.0.2.0");
		debugClassFile = false;
	}

	/**
	 * True when the request URI contains any of five fixed substrings; the initial true is
	 * overwritten on both branches, so only the match decides. Example: a URI ending in
	 * ReqTabbedProp_Ctl.jsp gives true, one ending in DiscList.jsp gives false. Only the
	 * not-logged-in branch uses it, to pick the page that redirects through the opener window.
	 */
	private static boolean isPopup(HttpServletRequest request) {
		boolean isPopup = true;
		String requestUrl = request.getRequestURI();

		if ((requestUrl.indexOf("Browser") != -1)
				|| (requestUrl.indexOf("Popup") != -1)
				|| (requestUrl.indexOf("ReqCreateFromAM_Ctl") != -1)
				|| (requestUrl.indexOf("ReqTabbedProp_Ctl") != -1)
				|| (requestUrl.indexOf("CQIntHandler_Ctl") != -1)) {
			isPopup = true;
		} else {
			isPopup = false;
		}
		return isPopup;
	}

	/**
	 * Plain case-sensitive substring test on the URI; "_Menu.jsp" anywhere in the path counts, not
	 * just at the end.
	 */
	private static boolean isMenu(HttpServletRequest request) {
		boolean isMenu = false;
		String requestUrl = request.getRequestURI();

		if (requestUrl.indexOf("_Menu.jsp") != -1) {
			isMenu = true;
		}
		return isMenu;
	}

	/**
	 * Matches any URI containing "_Ctl.jsp". In the not-logged-in branch this is tested after the
	 * popup, menu, package-explorer and not-valid checks, so it only leads to a plain forward when
	 * none of those matched.
	 */
	private static boolean isCtl(HttpServletRequest request) {
		boolean isCtl = false;
		String requestUrl = request.getRequestURI();
		if (requestUrl.indexOf("_Ctl.jsp") != -1) {
			isCtl = true;
		}
		return isCtl;
	}

	/**
	 * True for any URI containing "PackageExplorer_Page.jsp"; such requests get the opener-window
	 * login script, not a forward.
	 */
	private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
		boolean isPkgExplorerNonDisplay = false;
		String requestUrl = request.getRequestURI();
		if (requestUrl.indexOf("PackageExplorer_Page.jsp") != -1) {
			isPkgExplorerNonDisplay = true;
		}
		return isPkgExplorerNonDisplay;
	}

	/**
	 * Two independent reasons make a request not valid: a URI containing MainFrame.jsp, or a query
	 * string containing "Export". A missing query string is replaced by "none", which holds no
	 * "Export", so then only the URI test can fire.
	 */
	private static boolean isNotValid(HttpServletRequest request) {
		boolean isNotValid = false;
		String queryString = "none";
		String requestUrl = request.getRequestURI();
		if (requestUrl.indexOf("MainFrame.jsp") != -1) {
			isNotValid = true;
		}
		if (request.getQueryString() != null)
			queryString = request.getQueryString();
		if (queryString.indexOf("Export") != -1) {
			isNotValid = true;
		}
		return isNotValid;
	}

	/**
	 * Only the cookie's presence counts, not its value. The servlet API returns null from
	 * getCookies when the request carries none; the loop then throws a NullPointerException, which
	 * the catch turns into false, as it does for any other failure.
	 */
	private static boolean isOnlineDocRequest(HttpServletRequest request) {
		try {
			Cookie cookies[] = request.getCookies();
			for (int i = 0; i < cookies.length; i++) {
				Cookie cookie = cookies[i];
				if (cookies[i].getName().equals("OnlineDocRequest"))
					return true;
			}
			return false;
		} catch (Exception ex) {
			return false;
		}
	}

	/**
	 * Parameters are read through the session's ServGetParams rather than straight from the
	 * request. The bean must already be stored under s_svGetParams; if it is absent, the cast
	 * yields null and the call throws NullPointerException.
	 */
	private static String getParameter(PageContext pageContext, String name) {
		ServGetParams svGetParams = (ServGetParams) pageContext.getAttribute(
				"s_svGetParams", PageContext.SESSION_SCOPE);
		return svGetParams.getParameter(pageContext, name);
	}

	/**
	 * Multi-valued counterpart of getParameter, with the same precondition on the s_svGetParams
	 * session attribute.
	 */
	private static String[] getParameterValues(PageContext pageContext,
			String name) {
		ServGetParams svGetParams = (ServGetParams) pageContext.getAttribute(
				"s_svGetParams", PageContext.SESSION_SCOPE);
		return svGetParams.getParameterValues(pageContext, name);
	}

	/**
	 * Every exit, including the early returns, passes through the finally block that releases the
	 * page context. Any Throwable other than a SkipPageException clears the buffered output and
	 * goes to the page's exception handling.
	 */
	public void _jspService(HttpServletRequest request,
			HttpServletResponse response) throws IOException, ServletException {
		JspFactory _jspxFactory = null;
		PageContext pageContext = null;
		HttpSession session = null;
		ServletContext application = null;
		JspWriter out = null;
		JspWriter _jspx_out = null;

		try {
			_jspxFactory = JspFactory.getDefaultFactory();
			response.setContentType("text/html");
			// The arguments request no error page, a session, an 8192-character buffer and
			// auto-flush. The buffer matters: forward() and the clearBuffer in the catch only work
			// while output has not been flushed to the client.
			pageContext = _jspxFactory.getPageContext(this, request, response,
					null, true, 8192, true);
			application = pageContext.getServletContext();
			pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			out.write(_jsp_char_array_0);
			// The request encoding has to be set before any parameter is read, because later
			// getParameter calls decode their values with it.
			response.setContentType("text/html;charset=UTF-8");
			request.setCharacterEncoding("UTF-8");
			// Both branches send the same three headers, so every browser gets an uncacheable
			// response; an Expires value of 0 is the epoch, a date long past.
			String userAgent = request.getHeader("USER-AGENT");
			if (userAgent != null && userAgent.indexOf("MSIE") != -1) {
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

			out.write(_jsp_char_array_0);
			out.write(_jsp_char_array_0);
			out.write(_jsp_char_array_0);
			out.write(_jsp_char_array_0);

			// A missing attribute and a false value both lead to the login-redirect branch; the
			// null check runs first, so the unboxing of bLogin cannot throw.
			Boolean bLogin = (Boolean) session.getAttribute("s_bLogin");

			if (bLogin != null && bLogin) {

				// The many writes of _jsp_char_array_0 and _jsp_char_array_11 only emit line
				// breaks between page fragments and carry no content.
				out.write(_jsp_char_array_11);
				out.write(_jsp_char_array_0);
				out.write(_jsp_char_array_0);
				out.write(_jsp_char_array_0);
				out.write(_jsp_char_array_0);
				out.write(_jsp_char_array_0);
				out.write(_jsp_char_array_0);
				out.write(_jsp_char_array_0);
				out.write(_jsp_char_array_0);
				out.write(_jsp_char_array_0);
				out.write(_jsp_char_array_0);
				out.write(_jsp_char_array_0);
				out.write(_jsp_char_array_0);
				out.write(_jsp_char_array_0);
				out.write(_jsp_char_array_0);
				out.write(_jsp_char_array_0);
				out.write(_jsp_char_array_11);
				out.write(_jsp_char_array_0);

				// Get-or-create pattern used for every helper below: the lock is the object that
				// owns the scope, so two concurrent requests cannot both create and store a bean.
				// Beans stored in application scope are shared by all users, those in session
				// scope by one user's requests, and those in page scope live for one request.
				BeanApplication bnApplication = null;
				synchronized (application) {
					bnApplication = (BeanApplication) pageContext.getAttribute(
							"g_bnApplication", PageContext.APPLICATION_SCOPE);
					if (bnApplication == null) {
						bnApplication = new BeanApplication();
						pageContext.setAttribute("g_bnApplication",
								bnApplication, PageContext.APPLICATION_SCOPE);
					}
				}
				out.write(_jsp_char_array_0);

				BeanResource bnResource = null;
				synchronized (application) {
					bnResource = (BeanResource) pageContext.getAttribute(
							"g_bnResource", PageContext.APPLICATION_SCOPE);
					if (bnResource == null) {
						bnResource = new BeanResource();
						pageContext.setAttribute("g_bnResource", bnResource,
								PageContext.APPLICATION_SCOPE);
					}
				}
				out.write(_jsp_char_array_0);

				// Page scope means a new trace bean on every request, so the trace switch is
				// worked out again each time from the session's log setting further down.
				BeanTrace bnTrace = null;
				synchronized (pageContext) {
					bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace",
							PageContext.PAGE_SCOPE);
					if (bnTrace == null) {
						bnTrace = new BeanTrace();
						pageContext.setAttribute("p_bnTrace", bnTrace,
								PageContext.PAGE_SCOPE);
					}
				}
				out.write(_jsp_char_array_0);

				BeanHTMLUtils bnHTMLUtils = null;
				synchronized (session) {
					bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute(
							"s_bnHTMLUtils", PageContext.SESSION_SCOPE);
					if (bnHTMLUtils == null) {
						bnHTMLUtils = new BeanHTMLUtils();
						pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils,
								PageContext.SESSION_SCOPE);
					}
				}
				out.write(_jsp_char_array_0);

				ServRedir svRedir = null;
				synchronized (pageContext) {
					svRedir = (ServRedir) pageContext.getAttribute("p_svRedir",
							PageContext.PAGE_SCOPE);
					if (svRedir == null) {
						svRedir = new ServRedir();
						pageContext.setAttribute("p_svRedir", svRedir,
								PageContext.PAGE_SCOPE);
					}
				}
				out.write(_jsp_char_array_0);

				ServRefresh svRefresh = null;
				synchronized (session) {
					svRefresh = (ServRefresh) pageContext.getAttribute(
							"s_svRefresh", PageContext.SESSION_SCOPE);
					if (svRefresh == null) {
						svRefresh = new ServRefresh();
						pageContext.setAttribute("s_svRefresh", svRefresh,
								PageContext.SESSION_SCOPE);
					}
				}
				out.write(_jsp_char_array_0);

				ServSession svSession = null;
				synchronized (session) {
					svSession = (ServSession) pageContext.getAttribute(
							"s_svSession", PageContext.SESSION_SCOPE);
					if (svSession == null) {
						svSession = new ServSession();
						pageContext.setAttribute("s_svSession", svSession,
								PageContext.SESSION_SCOPE);
					}
				}
				out.write(_jsp_char_array_0);

				// This bean must exist before the first getParameter call, which reads it back
				// from the session under the same name.
				ServGetParams svGetParams = null;
				synchronized (session) {
					svGetParams = (ServGetParams) pageContext.getAttribute(
							"s_svGetParams", PageContext.SESSION_SCOPE);
					if (svGetParams == null) {
						svGetParams = new ServGetParams();
						pageContext.setAttribute("s_svGetParams", svGetParams,
								PageContext.SESSION_SCOPE);
					}
				}
				out.write(_jsp_char_array_0);

				// Kept in page scope under the name s_svTabbedReqProps, so each request gets a
				// fresh instance.
				ServTabbedReqProps svTabbedReqProps = null;
				synchronized (pageContext) {
					svTabbedReqProps = (ServTabbedReqProps) pageContext
							.getAttribute("s_svTabbedReqProps",
									PageContext.PAGE_SCOPE);
					if (svTabbedReqProps == null) {
						svTabbedReqProps = new ServTabbedReqProps();
						pageContext.setAttribute("s_svTabbedReqProps",
								svTabbedReqProps, PageContext.PAGE_SCOPE);
					}
				}
				out.write(_jsp_char_array_0);

				ServLocation svLocation = null;
				synchronized (pageContext) {
					svLocation = (ServLocation) pageContext.getAttribute(
							"p_svLocation", PageContext.PAGE_SCOPE);
					if (svLocation == null) {
						svLocation = new ServLocation();
						pageContext.setAttribute("p_svLocation", svLocation,
								PageContext.PAGE_SCOPE);
					}
				}
				out.write(_jsp_char_array_0);

				BeanMainFrame bnMainFrame = null;
				synchronized (session) {
					bnMainFrame = (BeanMainFrame) pageContext.getAttribute(
							"s_bnMainFrame", PageContext.SESSION_SCOPE);
					if (bnMainFrame == null) {
						bnMainFrame = new BeanMainFrame();
						pageContext.setAttribute("s_bnMainFrame", bnMainFrame,
								PageContext.SESSION_SCOPE);
					}
				}
				out.write(_jsp_char_array_0);

				// Kept in session scope under the name p_svCookies, so the same instance serves
				// all of one user's requests.
				ServCookies svCookies = null;
				synchronized (session) {
					svCookies = (ServCookies) pageContext.getAttribute(
							"p_svCookies", PageContext.SESSION_SCOPE);
					if (svCookies == null) {
						svCookies = new ServCookies();
						pageContext.setAttribute("p_svCookies", svCookies,
								PageContext.SESSION_SCOPE);
					}
				}
				out.write(_jsp_char_array_11);
				out.write(_jsp_char_array_0);
				out.write(_jsp_char_array_12);
				out.write(_jsp_char_array_0);
				out.write(_jsp_char_array_0);
				out.write(_jsp_char_array_0);
				out.write(_jsp_char_array_0);
				out.write(_jsp_char_array_0);
				out.write(_jsp_char_array_0);
				out.write(_jsp_char_array_0);
				out.write(_jsp_char_array_13);
				out.write(_jsp_char_array_11);
				out.write(_jsp_char_array_0);
				out.write(_jsp_char_array_11);
				out.write(_jsp_char_array_0);
				out.write(_jsp_char_array_0);
				out.write(_jsp_char_array_0);

				// The help bean is shared by the whole application, so its servlet context and
				// trace flag are overwritten by whichever request runs this last.
				BeanHelp bnHelp = null;
				synchronized (application) {
					bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp",
							PageContext.APPLICATION_SCOPE);
					if (bnHelp == null) {
						bnHelp = new BeanHelp();
						pageContext.setAttribute("g_bnHelp", bnHelp,
								PageContext.APPLICATION_SCOPE);
					}
				}
				out.write(_jsp_char_array_0);

				// check whether bnHelp is initialized or not and initalize
				// accordingly

				if (!bnHelp.getInitialized())
					bnHelp.initialize(bnResource);

				if (!bnHelp.getInitialized())
					bnTrace
							.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");

				bnHelp.setServletContext(application);
				// At this point the trace flag has not yet been taken from the log setting, so the
				// help bean gets the default of a newly created trace bean.
				bnHelp.setShowTraces(bnTrace.getShowTraces());

				out.write(_jsp_char_array_11);
				out.write(_jsp_char_array_0);

				bnHTMLUtils.setServletContext(application);
				bnHTMLUtils.setSession(session);

				bnTrace.setServletContext(application);
				bnTrace.setSession(session);

				bnMainFrame.setServletContext(application);
				bnMainFrame.setSession(session);

				// The session value takes precedence, and the "log" parameter is consulted only
				// while none is stored. Storing a null value removes the attribute under the
				// servlet API, so a request without the parameter changes nothing. Example: log=3
				// turns traces on, log=0 or log=-1 turns them off, and log=abc fails to parse and
				// leaves the default.
				String log = (String) session.getAttribute("log");
				// Allow trace switching with HTTP parameter
				if (log == null) {
					log = getParameter(pageContext, "log");
					session.setAttribute("log", log);
				}
				if (log != null) {
					try {
						bnTrace.setShowTraces(0 < Integer.parseInt(log));
					} catch (Exception ex) {
					}
				}

				// Copies the final trace switch to every common bean so they all trace, or stay
				// silent, together.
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

				// Same init-or-rebind rule used for most servlet helpers: a bean that is not
				// initialized is set up with the current page context, while one that is
				// initialized only has its page context replaced. A bean kept in the session would
				// otherwise still hold the page context of an earlier request.
				if (!svRedir.getInitialized()) {
					bnTrace
							.trace("SvcCommonObjects: p_svRedir is not initialized");
					svRedir.initialize(pageContext);
				} else {
					svRedir.setPageContext(pageContext);
					bnTrace
							.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
				}
				// The collected trace text of each bean is printed into the response after its
				// step, so traces appear inline in the HTML.
				out.print(bnTrace.outputTraces());
				out.print(svRedir.outputTraces());

				if (!bnApplication.getInitialized()) {
					bnTrace
							.trace("SvcCommonObjects: g_bnApplication is not initialized!");

					// The config path is the web root's real path plus WEB-INF/classes/config.txt,
					// with a separator added if the root lacks one. Example: "/srv/app" becomes
					// "/srv/app/WEB-INF/classes/config.txt". If getRealPath returns null, endsWith
					// throws and the outer catch handles it.
					String contextName = pageContext.getServletContext()
							.getRealPath("/");
					if (!contextName.endsWith(File.separator))
						contextName += File.separator;
					String configFileName = contextName + "WEB-INF"
							+ File.separator + "classes" + File.separator
							+ "config.txt";

					bnTrace
							.trace("SvcCommonObjects: config.txt is located at: "
									+ configFileName);
					File configFile = new File(configFileName);
					// With no readable config the request ends after an error that points to
					// Login_Page.jsp. The application bean stays uninitialized, so the next
					// request tries the whole setup again.
					if (!configFile.exists() || !configFile.canRead()) {
						svRedir
								.trace("SvcCommonObjects: config.txt does not exist or can't be read: "
										+ configFileName);
						svRedir
								.showError(
										"The RequisiteWeb configuration file could not be read: "
												+ configFileName,
										"Login_Page.jsp");
						out.print(bnTrace.outputTraces());
						out.print(svRedir.outputTraces());
						return;
					}

					try {
						bnApplication.setServletContext(application);
						bnApplication.initialize(configFileName);
						bnApplication.setBrowserBaseCaption("RequisiteWeb");
						bnTrace
								.trace("SvcCommonObjects: initialized g_bnApplication");
					} catch (Exception ex) {
						bnApplication
								.trace("SvcCommonObjects: failed to initialize g_bnApplication: "
										+ ex);
					}
				}
				out.print(bnTrace.outputTraces());
				out.print(bnApplication.outputTraces());

				if (!bnResource.getInitialized()) {
					bnTrace
							.trace("SvcCommonObjects: g_bnResource is not initialized");
					try {
						bnResource.setServletContext(application);
						// The resource locale comes from the application's language and country
						// settings, so the application bean must be initialized before this step.
						Locale locale = new Locale(bnApplication
								.getLocaleLanguage(), bnApplication
								.getLocaleCountry());
						bnResource.initialize(locale);
					} catch (Exception ex) {
						bnResource
								.trace("SvcCommonObjects: failed to initialize g_bnResource: "
										+ ex);
					}
				}
				out.print(bnTrace.outputTraces());
				out.print(bnResource.outputTraces());

				if (!svRefresh.getInitialized()) {
					bnTrace
							.trace("SvcCommonObjects: s_svRefresh is not initialized");
					svRefresh.initialize(pageContext);
				} else {
					svRefresh.setPageContext(pageContext);
					bnTrace
							.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
				}
				out.print(bnTrace.outputTraces());
				out.print(svRefresh.outputTraces());

				if (!svSession.getInitialized()) {
					bnTrace
							.trace("SvcCommonObjects: s_svSession is not initialized");
					svSession.initialize(pageContext);
				} else {
					svSession.setPageContext(pageContext);
					bnTrace
							.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
				}
				out.print(bnTrace.outputTraces());
				out.print(svSession.outputTraces());

				if (!bnHTMLUtils.getInitialized()) {
					bnTrace
							.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");

					bnHTMLUtils.setServletContext(application);
					bnHTMLUtils.setSession(session);
					bnHTMLUtils.initialize();
				}
				out.print(bnTrace.outputTraces());
				out.print(bnHTMLUtils.outputTraces());

				if (!svLocation.getInitialized()) {
					svLocation.initialize(pageContext);
				} else {
					svLocation.setPageContext(pageContext);
				}

				if (!svGetParams.getInitialized()) {
					svGetParams.initialize(pageContext);
				} else {
					svGetParams.setPageContext(pageContext);
				}

				if (!svTabbedReqProps.getInitialized()) {
					svTabbedReqProps.initialize(pageContext);
				} else {
					svTabbedReqProps.setPageContext(pageContext);
				}

				// Only the first request in a session initializes the main-frame bean; each later
				// request instead calls processContentFrame with the request and the help bean.
				if (!bnMainFrame.getInitialized()) {
					bnMainFrame.initialize();
				} else {
					bnMainFrame.processContentFrame(request, bnHelp);
				}

				if (!svCookies.getInitialized()) {
					svCookies.initialize(pageContext);
				} else {
					svCookies.setPageContext(pageContext);
				}
				svCookies.setShowTraces(bnTrace.getShowTraces());

				out.print(bnTrace.outputTraces());
				out.print(svLocation.outputTraces());

				out.write(_jsp_char_array_0);
				out.write(_jsp_char_array_0);
				out.write(_jsp_char_array_0);
				out.write(_jsp_char_array_0);
				out.write(_jsp_char_array_0);
				out.write(_jsp_char_array_0);
				out.write(_jsp_char_array_0);
				out.write(_jsp_char_array_0);
				out.write(_jsp_char_array_0);
				out.write(_jsp_char_array_0);
				out.write(_jsp_char_array_0);
				out.write(_jsp_char_array_0);
				out.write(_jsp_char_array_0);
				out.write(_jsp_char_array_0);
				out.write(_jsp_char_array_0);
				out.write(_jsp_char_array_0);
				out.write(_jsp_char_array_0);
				out.write(_jsp_char_array_0);
				out.write(_jsp_char_array_0);
				out.write(_jsp_char_array_0);
				out.write(_jsp_char_array_0);
				out.write(_jsp_char_array_0);
				out.write(_jsp_char_array_0);
				out.write(_jsp_char_array_11);
				out.write(_jsp_char_array_0);

				ServReqWebServlet svServlets[] = null;
				boolean bOnlineDocRequest = false;

				// A single pool manager is stored in application scope and shared by all users,
				// although its attribute name begins with s_.
				RPXPoolManager oMgr = null;
				synchronized (application) {
					oMgr = (RPXPoolManager) pageContext.getAttribute(
							"s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
					if (oMgr == null) {
						oMgr = new RPXPoolManager();
						pageContext.setAttribute("s_bnRPXPoolMgr", oMgr,
								PageContext.APPLICATION_SCOPE);
					}
				}
				out.write(_jsp_char_array_0);

				ServProject svProj = null;
				synchronized (session) {
					svProj = (ServProject) pageContext.getAttribute("s_svProj",
							PageContext.SESSION_SCOPE);
					if (svProj == null) {
						svProj = new ServProject();
						pageContext.setAttribute("s_svProj", svProj,
								PageContext.SESSION_SCOPE);
					}
				}
				out.write(_jsp_char_array_0);

				ServUser svUser = null;
				synchronized (session) {
					svUser = (ServUser) pageContext.getAttribute("s_svUser",
							PageContext.SESSION_SCOPE);
					if (svUser == null) {
						svUser = new ServUser();
						pageContext.setAttribute("s_svUser", svUser,
								PageContext.SESSION_SCOPE);
					}
				}
				out.write(_jsp_char_array_0);

				ServPkgExplorer svPkgExplorer = null;
				synchronized (session) {
					svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute(
							"s_svPkgExplorer", PageContext.SESSION_SCOPE);
					if (svPkgExplorer == null) {
						svPkgExplorer = new ServPkgExplorer();
						pageContext.setAttribute("s_svPkgExplorer",
								svPkgExplorer, PageContext.SESSION_SCOPE);
					}
				}
				out.write(_jsp_char_array_14);

				bnApplication.getRPXUserID().trim();
				bnApplication.getRPXDomain().trim();
				bnApplication.getRPXServerName().trim();
				bnApplication.getRPXPassword().trim();

				svProj.setShowTraces(bnTrace.getShowTraces());
				svUser.setShowTraces(bnTrace.getShowTraces());
				svPkgExplorer.setShowTraces(bnTrace.getShowTraces());

				String strInstallType;

				// After trimming, only "1" or "2" is accepted. Any other value, or an exception
				// such as a null install type, shows an error built from two resource strings and
				// ends the request. The IllegalStateException exists only to reach that catch.
				try {
					strInstallType = bnApplication.getRPXInstallType().trim();
					bnTrace.trace("SvcRPXObjects: install type: "
							+ strInstallType);
					if (!strInstallType.equals("1")
							&& !strInstallType.equals("2"))
						throw new IllegalStateException();
				} catch (Exception ex) {
					svRedir.showError(bnResource.resStr(85500)
							+ bnResource.resStr(85303), "");
					out.print(svRedir.outputTraces());
					out.print(bnTrace.outputTraces());
					return;
				}

				out.print(bnTrace.outputTraces());

				// The project, user and package-explorer services share the ServReqWebServlet
				// type, so one loop handles all three in that order. Processing stops at the first
				// one whose initialization fails, and any later ones are not touched on that
				// request.
				svServlets = new ServReqWebServlet[3];

				svServlets[0] = svProj;
				svServlets[1] = svUser;
				svServlets[2] = svPkgExplorer;

				int i = 0;
				for (i = 0; i < svServlets.length; i++) {
					ServReqWebServlet svServlet = svServlets[i];
					if (!svServlet.getInitialized()) {
						bnTrace
								.trace("SvcRPXObjects: servlet " + i
										+ " is not initialized");
						svServlet.initialize(pageContext);
					} else {
						svServlet.setPageContext(pageContext);
						bnTrace
								.trace("SvcRPXObjects: servlet "
										+ i
										+ " is initialized; reset page context");
					}
					out.print(bnTrace.outputTraces());
					out.print(svServlet.outputTraces());
					if (!svServlet.getInitialized()) {
						bnTrace
								.trace("SvcRPXObjects: halting; initialization failed for servlet "
										+ i);
						return;
					}
				}

				// online document request flag, from parameter or cookie
				bOnlineDocRequest = (getParameter(pageContext,
						"OnlineDocRequest") != null);

				try {
					// substring(1) drops the leading '/' before the search. An empty servlet path
					// makes substring throw, which lands in the outer catch, so
					// p_sOnlineDocRequest is then left unset.
					String servletEntryPage = request.getServletPath();
					if (servletEntryPage
							.substring(1, servletEntryPage.length()).indexOf(
									"Login_Ctl.jsp") == -1) {
						// the current page is not Login_Ctl.jsp
						// if a login is not yet saved in a session, we'll save
						// that from cookie
						if (session.getAttribute("s_oJSESSIONID") == null) {
							// Outside the login page, the session's JSESSIONID cookie is built and
							// saved once; later requests find the attribute already present and
							// skip this.
							Cookie cookie = svCookies.getReqWebCookie(
									pageContext, "JSESSIONID", session.getId());
							session.setAttribute("s_oJSESSIONID", cookie);
						}
					}
					// A missing cookie makes getValue throw; the empty catch keeps whatever the
					// parameter gave. Example: cookie value "TRUE" sets the flag, "yes" does not.
					try {
						bOnlineDocRequest = bOnlineDocRequest
								|| svCookies.getReqWebCookie(pageContext,
										"OnlineDocRequest").getValue()
										.equalsIgnoreCase("true");
					} catch (Exception ex) {
					}
					// Stores the combined flag for other code that reads the page scope; it is set
					// only when the steps above did not throw.
					pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(
							bOnlineDocRequest), PageContext.PAGE_SCOPE);
				} catch (Exception ex) {
					bnTrace.trace("JSESSIONID cookie is not set" + ex);
				}
				out.write(_jsp_char_array_0);
				out.write(_jsp_char_array_0);
				out.write(_jsp_char_array_0);
				out.write(_jsp_char_array_0);

				ServDisc svDisc = null;
				synchronized (session) {
					svDisc = (ServDisc) pageContext.getAttribute("s_svDisc",
							PageContext.SESSION_SCOPE);
					if (svDisc == null) {
						svDisc = new ServDisc();
						pageContext.setAttribute("s_svDisc", svDisc,
								PageContext.SESSION_SCOPE);
					}
				}
				out.write(_jsp_char_array_0);

				BeanUtil bnUtil = null;
				synchronized (pageContext) {
					bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil",
							PageContext.PAGE_SCOPE);
					if (bnUtil == null) {
						bnUtil = new BeanUtil();
						pageContext.setAttribute("p_bnUtil", bnUtil,
								PageContext.PAGE_SCOPE);
					}
				}
				out.write(_jsp_char_array_11);

				RPXPool oRPXPool = null;
				RPXInstance oRPX = null;

				// The pool is chosen by the session's extended project-file path. The instance is
				// taken under this page's name, and every releaseRPXInstance call below passes the
				// same string.
				oRPXPool = oMgr.getRPXPool(svSession
						.getRQSFilePathExtended(pageContext));
				oRPX = oRPXPool.getRPX("DiscDelete_Ctl.jsp");
				try {
				// An instance that already has a project open is reused: its project info is read
				// again and the session user is checked against it. Otherwise the project is
				// opened with the session's file path, user host, credentials and relation option.
				// Either way the project GUID is recorded in the session.
				Project oRPXProj = oRPX.getProject();

				if (oRPXProj != null) {
					// + read project info
					svProj.readProjInfo(oRPX);

					// + check login user
					svProj.checkNchangeLoginUser(svSession.getUserID(),
							svSession.getUserPWD());

					svSession.setProjGUID(oRPXProj.getGUID());
				} else {
					// + open a new project

					oRPXProj = oRPX.openProject(svSession.getRQSFilePath(),
							svUser.userHostID(pageContext),
							svSession.getUserID(), svSession.getUserPWD(),
							svProj.getEnumRelProjOptionAsSpecified());

					// + read project info
					svProj.readProjInfo(oRPX);

					svSession.setProjGUID(oRPXProj.getGUID());
				}

				} catch (Exception ex) {
					// Returns the instance to the pool before the failure goes to the outer
					// handler, so a failed project open does not keep it checked out.
					bnUtil.releaseRPXInstance(oRPXPool, oRPX,
							"DiscDelete_Ctl.jsp");
					throw ex;
				}

				// Publishes the pool and instance in page scope so other code on the page can
				// reach them.
				synchronized (pageContext) {
					pageContext.setAttribute("oRPXPool", oRPXPool,
							PageContext.PAGE_SCOPE);
					pageContext.setAttribute("oRPXInstance", oRPX,
							PageContext.PAGE_SCOPE);
				}

				oRPX.getBeanRPX();

				out.write(_jsp_char_array_15);

				try {
					out.write(_jsp_char_array_11);

					// Uses the same init-or-rebind rule as the other servlet helpers, now that a
					// project is open.
					svDisc.setShowTraces(bnTrace.getShowTraces());
					if (!svDisc.getInitialized()) {
						bnTrace.trace("SvcRPXObjects: servlet s_svDisc"
								+ "is not initialized");
						svDisc.initialize(pageContext);
					} else {
						svDisc.setPageContext(pageContext);
						bnTrace
								.trace("SvcRPXObjects: servlet s_svDisc is initialized; reset page context");
					}
					out.print(bnTrace.outputTraces());
					out.print(svDisc.outputTraces());

					out.write(_jsp_char_array_14);

					Discussions oDiscs = null;

					String strDiscKey = "";
					String strDiscKeyParam = "";
					int discKey = 0;
					// A missing or non-numeric key becomes 0. Example: "12" gives 12, while "abc"
					// or "" gives 0. strDiscKey holds this normalized form and is used only in
					// trace text.
					strDiscKeyParam = getParameter(pageContext,
							"DiscussionKey");
					if (strDiscKeyParam == null)
						discKey = 0;
					else {
						try {
							discKey = Integer.parseInt(strDiscKeyParam);
						} catch (Exception ex) {
							discKey = 0;
						}
					}
					strDiscKey = String.valueOf(discKey);

					// The discussions come from the session through the discussion service, not
					// from the project directly.
					oDiscs = svDisc.getSessionDiscussions(pageContext);

					Discussion oTmpDisc = null;
					try {
						// The same key and second argument 1 are passed again to Delete below. Any
						// failure here, such as no item for key 0, turns into a null discussion.
						oTmpDisc = new Discussion(oDiscs.getItem(
								new Integer(discKey), 1));
					} catch (Exception ex) {
						svRedir
								.trace("DiscDelete_Ctl: Exceptiopn Occured while getting Discussion: "
										+ ex);
						oTmpDisc = null;
					}

					// Releases the instance before showing the error, since the return skips the
					// release at the end of the try block.
					if (oTmpDisc == null) {
						bnUtil.releaseRPXInstance(oRPXPool, oRPX,
								"DiscDelete_Ctl.jsp");
						svRedir.showError(bnResource.resStr(52167), "");
						out.print(svRedir.outputTraces());
						return;
					}

					int iStatus = oTmpDisc.getStatus();
					bnTrace.trace("Disc status: " + iStatus);

					// only a closed discussion may be deleted
					if (iStatus != 2) {
						bnUtil.releaseRPXInstance(oRPXPool, oRPX,
								"DiscDelete_Ctl.jsp");
						svRedir
								.trace("DiscDelete_Ctl: can't delete discussion unless it's closed, key: "
										+ strDiscKey);
						svRedir.showError(bnResource.resStr(52165), "");
						out.print(svRedir.outputTraces());
						return;
					}

					out.print(bnTrace.outputTraces());
					bnTrace.trace("DiscDelete_Ctl: Deleting discussion with key: "
							+ strDiscKey);

					// + Delete discussion
					try {
						// The error text on failure joins a resource string, the exception message
						// and its toString, separated by HTML line breaks.
						oDiscs.Delete(new Integer(discKey), 1);
					} catch (Exception ex) {
						bnUtil.releaseRPXInstance(oRPXPool, oRPX,
								"DiscDelete_Ctl.jsp");
						svRedir
								.trace("DiscDelete_Ctl: Exception Occured while deleting a Discussion "
										+ ex.toString());
						svRedir.showError(bnResource.resStr(52166)
								+ "<BR>"
								+ ex.getMessage()
								+ "<br><br><br>" + ex.toString(), "");
						out.print(svRedir.outputTraces());
						return;
					}
					bnTrace.trace("DiscDelete_Ctl: Deleted discussion with key: "
							+ strDiscKey);

					out.print(bnTrace.outputTraces());
					// After a successful delete the user is sent to the discussion list URL, and
					// the instance is released after the redirect call.
					svRedir.reqWebReDir(bnMainFrame.getDiscsURL(1, null));

					out.write(_jsp_char_array_0);
					bnUtil.releaseRPXInstance(oRPXPool, oRPX,
							"DiscDelete_Ctl.jsp");
				} catch (Exception ex) {
					// + release the RPX instance if it's not null
					if (oRPX != null) {
						bnUtil.releaseRPXInstance(oRPXPool, oRPX,
								"DiscDelete_Ctl.jsp");
					}

					throw ex;

				}

				return;
			} // END MAIN LOGIN CHECK

			// If user is not logged in then page forward according to following
			// rules
			else {
				// A document-editor cookie wins over everything else. Otherwise popup, menu,
				// not-valid or package-explorer requests get a script page that works through the
				// opener window, any other _Ctl.jsp request is forwarded, and all remaining pages
				// are remembered and sent to the login page with their query string.
				boolean pkgExplorerND = false;
				boolean popup = false;
				boolean menu = false;
				boolean notValid = false;
				boolean jspCtl = false;

				// is it a document editor request?
				if (isOnlineDocRequest(request)) {
					// A single space is written before the forward, which discards the buffered
					// output.
					out.write(_jsp_char_array_1);
					pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
					return;
				} else {
					if (isPkgExplorerNonDisplay(request))
						pkgExplorerND = true;

					if (isPopup(request))
						popup = true;

					if (isMenu(request))
						menu = true;

					if (isNotValid(request))
						notValid = true;

					if (isCtl(request))
						jspCtl = true;
				}// endif

				if (pkgExplorerND || popup || menu || notValid) {
					// send the opener (or this window) to the login page
					out.write(_jsp_char_array_2);
					out.write(_jsp_char_array_3);
					out.write(_jsp_char_array_4);
				} else if (jspCtl) {
					// just forward to the login page
					out.write(_jsp_char_array_1);
					pageContext.forward("Login_Page.jsp");
				} else {

					// The first "showMainFrame=true" is removed before the path is saved. Example:
					// "/a/X.jsp?showMainFrame=true&id=5" is saved as "/a/X.jsp?&id=5". The pattern
					// contains no regex metacharacters, so replaceFirst matches it literally.
					String requestPath = "";
					requestPath = request.getRequestURI();
					if (request.getQueryString() != null) {
						requestPath += "?" + request.getQueryString();
					}// endif

					// remember the requested page
					session.setAttribute("s_sRequestPage", requestPath
							.replaceFirst("showMainFrame=true", ""));

					out.write(_jsp_char_array_5);
					out.write(_jsp_char_array_6);

					// The query string is HTML-encoded and any "&AMP;" the encoder produced
					// becomes a plain '&'. The result is placed inside a JavaScript string literal
					// after 'Login_Page.jsp?'.
					String queryString = request.getQueryString();
					BeanHTMLUtils bn = new BeanHTMLUtils();
					if (queryString != null) {

						queryString = bn.getHTMLEncode(queryString);
						// turn encoded ampersands back into plain ones
						queryString = queryString
								.replaceAll("&AMP;", "&");

						out.write(_jsp_char_array_7);
						out.print(queryString);
						out.write(_jsp_char_array_8);
					} else {
						out.write(_jsp_char_array_9);
					}

					out.write(_jsp_char_array_10);
				}

				return;
			}
		} catch (Throwable t) {
			// SkipPageException marks a normal early end and is not treated as an error. For
			// anything else, the buffer is cleared so partial output does not mix with the error
			// page.
			if (!(t instanceof SkipPageException)) {
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0)
					out.clearBuffer();
				if (pageContext != null)
					pageContext.handlePageException(t);
			} else {
				if (t instanceof WsSkipPageException) {
					((WsSkipPageException) t).printStackTraceIfTraceEnabled();
				}
			}
		} finally {
			// Runs after every return inside the try block as well as after exceptions, so the
			// page context is always handed back.
			if (_jspxFactory != null)
				_jspxFactory.releasePageContext(pageContext);
		}
	}

	/**
	 * Fixed text written verbatim. Arrays 0, 11 to 15 and 1 hold only line breaks, tabs and
	 * spaces. Arrays 2 to 4 form a page whose ShowLoginPage script focuses the opener, loads
	 * Login_Page.jsp in its top window and closes this window after 300 ms, or loads the login
	 * page in this window when there is no opener.
	 */
	private static final char[] _jsp_char_array_0 = "\r\n".toCharArray();

	private static final char[] _jsp_char_array_1 = " ".toCharArray();

	private static final char[] _jsp_char_array_2 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t"
			.toCharArray();

	private static final char[] _jsp_char_array_3 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.Q. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->"
			.toCharArray();

	private static final char[] _jsp_char_array_4 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n"
			.toCharArray();

	/**
	 * Arrays 5 to 10 build the login page for ordinary requests. The query string is printed
	 * between arrays 7 and 8, while array 9 is used when there is none.
	 */
	private static final char[] _jsp_char_array_5 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t"
			.toCharArray();

	private static final char[] _jsp_char_array_6 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t"
			.toCharArray();

	private static final char[] _jsp_char_array_7 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();

	private static final char[] _jsp_char_array_8 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();

	private static final char[] _jsp_char_array_9 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t"
			.toCharArray();

	private static final char[] _jsp_char_array_10 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n"
			.toCharArray();

	private static final char[] _jsp_char_array_11 = "\r\n\r\n".toCharArray();

	private static final char[] _jsp_char_array_12 = "\r\n\t\t\r\n".toCharArray();

	private static final char[] _jsp_char_array_13 = " \r\n".toCharArray();

	private static final char[] _jsp_char_array_14 = "\r\n\r\n\r\n".toCharArray();

	private static final char[] _jsp_char_array_15 = " \r\n\r\n".toCharArray();

}
