/*
 * Handles a document request. For a logged-in session it gets or creates shared beans in
 * application, session and page scope, copies one trace flag to them, checks the install type,
 * brings up the project, user and package explorer servlets, then redirects to a document URL
 * chosen from the DocKey and SUBMIT parameters. Setup order matters: the redirect helper is ready
 * before the config check reports errors, and the application bean initializes before the resource
 * bean, which takes its locale from it. Without a login the request is forwarded, or answered with
 * a script that sends the browser to Login_Page.jsp.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.ServCookies;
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
 * All work runs through _jspService. The static helpers look only at the request URI, the query
 * string, cookies or the session parameter reader.
 */
public final class _DocOfflineKeyMisMatch_5F_Ctl extends HttpJspBase
		implements
			JspClassInformation {
	/**
	 * Six entries, each starting with the path of an included page this page depends on;
	 * getDependants returns this array as is.
	 */
	private static java.lang.String[] _wla_jsp_refreshDependants =
			new java.lang.String[6];;
	private static java.lang.String _wla_jsp_versionInformation;
	private static boolean _wla_jsp_isDebugClassFile;

	public java.lang.String[] getDependants() {
		return _wla_jsp_refreshDependants;
	}

	public java.lang.String getVersionInformation() {
		return _wla_jsp_versionInformation;
	}

	public boolean isDebugClassFile() {
		return _wla_jsp_isDebugClassFile;
	}

	/**
	 * True when the URI contains any of the five markers, e.g. ".../ReqTabbedProp_Ctl.jsp". The
	 * test is a case-sensitive substring match anywhere in the path, so "xPopupy" also counts.
	 */
	private static boolean isPopup(HttpServletRequest request) {
		String fileName = request.getRequestURI();
		return fileName.indexOf("Browser") != -1
				|| fileName.indexOf("Popup") != -1
				|| fileName.indexOf("ReqCreateFromAM_Ctl") != -1
				|| fileName.indexOf("ReqTabbedProp_Ctl") != -1
				|| fileName.indexOf("CQIntHandler_Ctl") != -1;
	}

	/**
	 * Case-sensitive substring test: "/a/Doc_Menu.jsp" gives true, while "/a/doc_menu.jsp" gives
	 * false.
	 */
	private static boolean isMenu(HttpServletRequest request) {
		String fileName = request.getRequestURI();
		return fileName.indexOf("_Menu.jsp") != -1;
	}

	/**
	 * Without a login, control pages are forwarded to Login_Page.jsp, but only when none of the
	 * earlier logged-out checks matched.
	 */
	private static boolean isCtl(HttpServletRequest request) {
		String fileName = request.getRequestURI();
		return fileName.indexOf("_Ctl.jsp") != -1;
	}

	private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
		String fileName = request.getRequestURI();
		return fileName.indexOf("PackageExplorer_Page.jsp") != -1;
	}

	/**
	 * Operator precedence groups the last two tests with &&, so a null query string never reaches
	 * indexOf. "?Export=1", or any URI containing "MainFrame.jsp", makes the result true.
	 */
	private static boolean isNotValid(HttpServletRequest request) {
		String fileName = request.getRequestURI();
		return fileName.indexOf("MainFrame.jsp") != -1 || 
			   request.getQueryString() != null &&
				request.getQueryString().indexOf("Export") != -1;
	}

	/**
	 * When the request carries no cookies, getCookies returns null, the length read throws and the
	 * catch yields false. With cookies the result is true only if one is named exactly
	 * "OnlineDocRequest", whatever its value.
	 */
	private static boolean isOnlineDocRequest(HttpServletRequest request) {
		boolean result = true;
		try {
			Cookie[] cookies = request.getCookies();
			for (int i = 0; i < cookies.length; i++) {
				Cookie cookie = cookies[i];
				if (cookies[i].getName().equals("OnlineDocRequest")) {
					return true;
				}
			}
			result = false;
		} catch (Exception ex) {
			result = false;
		}
		return result;
	}

	private static String escapeJavaScriptString(String s) {
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\\' || c == '"' || c == '\'') {
				sb.append('\\').append(c);
			} else if (c == '<' || c == '>' || c < 0x20 || c == 0x2028
					|| c == 0x2029) {
				sb.append(String.format("\\u%04X", Integer.valueOf(c)));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Reads through the session ServGetParams stored under s_svGetParams. That bean must already
	 * exist, because the cast result is used without a null check; the logged-in path creates it
	 * before the first call.
	 */
	private static String getParameter(PageContext pageContext, String name) {
		return ((ServGetParams) pageContext.getAttribute("s_svGetParams",
				PageContext.SESSION_SCOPE)).getParameter(pageContext, name);
	}

	/**
	 * Same lookup as getParameter, but returns every value of a repeated parameter.
	 */
	private static String[] getParameterValues(PageContext pageContext,
			String name) {
		return ((ServGetParams) pageContext.getAttribute("s_svGetParams",
				PageContext.SESSION_SCOPE)).getParameterValues(pageContext,
				name);
	}

	static {
		// Runs once when the class loads and fills the dependants and the two fixed values
		// returned by the getters.
		_wla_jsp_refreshDependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
		_wla_jsp_refreshDependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
		_wla_jsp_refreshDependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
		_wla_jsp_refreshDependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
		_wla_jsp_refreshDependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
		_wla_jsp_refreshDependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
		_wla_jsp_versionInformation = new java.lang.String("6.0.2.0");
		_wla_jsp_isDebugClassFile = false;
	}

	/**
	 * Each request gets its own PageContext from the default factory, with an 8192-character
	 * buffer and a session. The finally block releases it on every exit, including the early
	 * returns.
	 */
	public void _jspService(HttpServletRequest request,
			HttpServletResponse response) throws IOException,
			ServletException {
		JspFactory factory = null;
		PageContext pageContext = null;
		HttpSession session = null;
		ServletContext application = null;
		JspWriter out = null;
		Object page = this;
		JspWriter _jspx_out = null;
		try {
			factory = JspFactory.getDefaultFactory();
			response.setContentType("text/html");
			pageContext = factory.getPageContext(this, request, response, null,
					true, 8192, true);
			application = pageContext.getServletContext();
			pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;
			out.write(_jspx_html_1);
			// The content type is set again, now with a charset. The request encoding is set
			// before any parameter is read further down.
			response.setContentType("text/html;charset=UTF-8");
			request.setCharacterEncoding("UTF-8");
			String browser = (String)request.getHeader("USER-AGENT");
			// Both branches send the same no-cache headers and an expiry date in the past, so
			// every browser refetches the page instead of showing a stored copy.
			if ((null != browser) && (browser.indexOf("MSIE") != -1)) {  // IE case
				response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
				response.setHeader("Pragma", "no-cache");
				response.setDateHeader("Expires", 0);
			} else { // Other browser case
				response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
				response.setHeader("Pragma", "no-cache");
				response.setDateHeader("Expires", 0);
			}

			out.write(_jspx_text2);
			out.write(_jspx_text2);
			out.write(_jspx_text2);
			out.write(_jspx_text2);

			// A missing attribute and FALSE both skip this block and fall through to the
			// logged-out handling; only TRUE runs the document flow.
			Boolean m_bLogin = (Boolean) session
					.getAttribute("s_bLogin");
			if (m_bLogin != null && m_bLogin) {
				out.write(_jspx_text4);
				out.write(_jspx_text2);
				out.write(_jspx_text2);
				out.write(_jspx_text2);
				out.write(_jspx_text2);
				out.write(_jspx_text2);
				out.write(_jspx_text2);
				out.write(_jspx_text2);
				out.write(_jspx_text2);
				out.write(_jspx_text2);
				out.write(_jspx_text2);
				out.write(_jspx_text2);
				out.write(_jspx_text2);
				out.write(_jspx_text2);
				out.write(_jspx_text2);
				out.write(_jspx_text2);
				out.write(_jspx_text4);
				out.write(_jspx_text2);

				// Caption handed to the application bean when it is first initialized.
				final String REQWEB = "RequisiteWeb";

				BeanTrace m_BeanTrace = null;
				BeanResource m_BeanResource = null;
				BeanApplication m_BeanApplication = null;
				ServRedir m_svRedir = null;
				BeanHTMLUtils m_HTMLUtils = null;

				out.write(_jspx_text2);
				// Get-or-create under a lock on the shared context, so two concurrent first
				// requests cannot each store their own bean. The same pattern repeats below for
				// every bean, locking the owner of its scope: application, session or page
				// context.
				synchronized (application) {
					m_BeanApplication = (BeanApplication) pageContext
							.getAttribute("g_bnApplication",
									PageContext.APPLICATION_SCOPE);
					if (m_BeanApplication == null) {
						m_BeanApplication = new BeanApplication();
						pageContext.setAttribute("g_bnApplication",
								m_BeanApplication, PageContext.APPLICATION_SCOPE);
					}
				}
				out.write(_jspx_text2);
				synchronized (application) {
					m_BeanResource = (BeanResource) pageContext
							.getAttribute("g_bnResource",
									PageContext.APPLICATION_SCOPE);
					if (m_BeanResource == null) {
						m_BeanResource = new BeanResource();
						pageContext
								.setAttribute("g_bnResource", m_BeanResource,
										PageContext.APPLICATION_SCOPE);
					}
				}
				out.write(_jspx_text2);
				// Page-scope attributes belong to this request's page context, so the trace
				// collector starts empty on every request.
				synchronized (pageContext) {
					m_BeanTrace = (BeanTrace) pageContext.getAttribute(
							"p_bnTrace", PageContext.PAGE_SCOPE);
					if (m_BeanTrace == null) {
						m_BeanTrace = new BeanTrace();
						pageContext.setAttribute("p_bnTrace", m_BeanTrace,
								PageContext.PAGE_SCOPE);
					}
				}
				out.write(_jspx_text2);
				synchronized (session) {
					m_HTMLUtils = (BeanHTMLUtils) pageContext.getAttribute(
							"s_bnHTMLUtils", PageContext.SESSION_SCOPE);
					if (m_HTMLUtils == null) {
						m_HTMLUtils = new BeanHTMLUtils();
						pageContext.setAttribute("s_bnHTMLUtils",
								m_HTMLUtils, PageContext.SESSION_SCOPE);
					}
				}
				out.write(_jspx_text2);
				synchronized (pageContext) {
					m_svRedir = (ServRedir) pageContext.getAttribute(
							"p_svRedir", PageContext.PAGE_SCOPE);
					if (m_svRedir == null) {
						m_svRedir = new ServRedir();
						pageContext.setAttribute("p_svRedir",
								m_svRedir, PageContext.PAGE_SCOPE);
					}
				}
				out.write(_jspx_text2);
				ServRefresh m_svRefresh = null;
				synchronized (session) {
					m_svRefresh = (ServRefresh) pageContext.getAttribute(
							"s_svRefresh", PageContext.SESSION_SCOPE);
					if (m_svRefresh == null) {
						m_svRefresh = new ServRefresh();
						pageContext.setAttribute("s_svRefresh",
								m_svRefresh, PageContext.SESSION_SCOPE);
					}
				}

				out.write(_jspx_text2);
				ServSession m_svSession = null;
				synchronized (session) {
					m_svSession = (ServSession) pageContext.getAttribute(
							"s_svSession", PageContext.SESSION_SCOPE);
					if (m_svSession == null) {
						m_svSession = new ServSession();
						pageContext.setAttribute("s_svSession",
								m_svSession, PageContext.SESSION_SCOPE);
					}
				}
				out.write(_jspx_text2);
				ServGetParams m_svGetParams = null;
				synchronized (session) {
					m_svGetParams = (ServGetParams) pageContext
							.getAttribute("s_svGetParams",
									PageContext.SESSION_SCOPE);
					if (m_svGetParams == null) {
						m_svGetParams = new ServGetParams();
						pageContext.setAttribute("s_svGetParams",
								m_svGetParams, PageContext.SESSION_SCOPE);
					}
				}
				out.write(_jspx_text2);
				ServTabbedReqProps m_svTabbedReqProps = null;
				// Kept in page scope despite the s_ key, so a new instance is created and
				// initialized for each request.
				synchronized (pageContext) {
					m_svTabbedReqProps = (ServTabbedReqProps) pageContext
							.getAttribute("s_svTabbedReqProps",
									PageContext.PAGE_SCOPE);
					if (m_svTabbedReqProps == null) {
						m_svTabbedReqProps = new ServTabbedReqProps();
						pageContext.setAttribute("s_svTabbedReqProps",
								m_svTabbedReqProps, PageContext.PAGE_SCOPE);
					}
				}
				out.write(_jspx_text2);
				ServLocation m_svLocation = null;
				synchronized (pageContext) {
					m_svLocation = (ServLocation) pageContext.getAttribute(
							"p_svLocation", PageContext.PAGE_SCOPE);
					if (m_svLocation == null) {
						m_svLocation = new ServLocation();
						pageContext.setAttribute("p_svLocation",
								m_svLocation, PageContext.PAGE_SCOPE);
					}
				}
				out.write(_jspx_text2);
				BeanMainFrame m_bnMainFrame = null;
				synchronized (session) {
					m_bnMainFrame = (BeanMainFrame) pageContext.getAttribute(
							"s_bnMainFrame", PageContext.SESSION_SCOPE);
					if (m_bnMainFrame == null) {
						m_bnMainFrame = new BeanMainFrame();
						pageContext.setAttribute("s_bnMainFrame",
								m_bnMainFrame, PageContext.SESSION_SCOPE);
					}
				}
				out.write(_jspx_text2);
				ServCookies m_svCookies = null;
				// Stored in session scope under the p_svCookies key, so one instance serves all
				// requests of the session.
				synchronized (session) {
					m_svCookies = (ServCookies) pageContext.getAttribute(
							"p_svCookies", PageContext.SESSION_SCOPE);
					if (m_svCookies == null) {
						m_svCookies = new ServCookies();
						pageContext.setAttribute("p_svCookies",
								m_svCookies, PageContext.SESSION_SCOPE);
					}
				}
				out.write(_jspx_text4);
				out.write(_jspx_text2);
				out.write(_jspx_text5);
				out.write(_jspx_text2);
				out.write(_jspx_text2);
				out.write(_jspx_text2);
				out.write(_jspx_text2);
				out.write(_jspx_text2);
				out.write(_jspx_text2);
				out.write(_jspx_text2);
				out.write(_jspx_text6);

				com.bravoria.reqweb.webclasses.BeanHelp m_BeanHelp = null;

				out.write(_jspx_text4);
				out.write(_jspx_text2);
				out.write(_jspx_text4);
				out.write(_jspx_text2);
				out.write(_jspx_text2);
				out.write(_jspx_text2);

				{
					synchronized (application) {
						m_BeanHelp = (com.bravoria.reqweb.webclasses.BeanHelp) pageContext
								.getAttribute("g_bnHelp",
										PageContext.APPLICATION_SCOPE);
						if (m_BeanHelp == null) {
							m_BeanHelp = new com.bravoria.reqweb.webclasses.BeanHelp();
							pageContext.setAttribute("g_bnHelp", m_BeanHelp,
									PageContext.APPLICATION_SCOPE);
						}
					}
				}

				out.write(_jspx_text2);
				// On the very first request the resource bean is only initialized further down, so
				// this attempt can fail. The trace below records it, and a later request retries
				// while getInitialized stays false.
				if (!m_BeanHelp.getInitialized())
					m_BeanHelp.initialize(m_BeanResource);
				if (!m_BeanHelp.getInitialized())
					m_BeanTrace
							.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
				// The context and trace flag are refreshed on every request, whether or not
				// initialization succeeded.
				m_BeanHelp.setServletContext(application);
				m_BeanHelp.setShowTraces(m_BeanTrace.getShowTraces());

				out.write(_jspx_text4);
				out.write(_jspx_text2);
				m_HTMLUtils.setServletContext(application);
				m_HTMLUtils.setSession(session);
				m_BeanTrace.setServletContext(application);
				m_BeanTrace.setSession(session);
				m_bnMainFrame.setServletContext(application);
				m_bnMainFrame.setSession(session);

				String sLog = (String) session
						.getAttribute("log");
				if (sLog == null) {
					sLog = getParameter(pageContext, "log");
					// Save the state of the trace flag, so we only have
					// to check the url once during the session
					session.setAttribute("log", sLog);
				}
				// When the parameter is absent, setAttribute with null removes the attribute, so
				// the URL is checked again next time. A value of "2" turns traces on, "0" or "-1"
				// turns them off, and "abc" fails to parse and leaves the flag unchanged.
				if (sLog != null) {
					try {
						int i = Integer.parseInt(sLog);
						m_BeanTrace.setShowTraces(i > 0);
					} catch (Exception e) { // Trace unchanged
					}
				}
				// Copies the single trace flag to every bean created so far, so they all buffer or
				// skip trace output together. Beans created later get the flag where they are set
				// up.
				m_BeanApplication.setShowTraces(m_BeanTrace
						.getShowTraces());
				m_BeanResource.setShowTraces(m_BeanTrace.getShowTraces());
				m_svLocation.setShowTraces(m_BeanTrace.getShowTraces());
				m_svRedir.setShowTraces(m_BeanTrace.getShowTraces());
				m_HTMLUtils.setShowTraces(m_BeanTrace.getShowTraces());
				m_svRefresh.setShowTraces(m_BeanTrace.getShowTraces());
				m_svSession.setShowTraces(m_BeanTrace.getShowTraces());
				m_svGetParams.setShowTraces(m_BeanTrace.getShowTraces());
				m_svTabbedReqProps.setShowTraces(m_BeanTrace.getShowTraces());
				m_bnMainFrame.setShowTraces(m_BeanTrace.getShowTraces());

				// Prepared before the configuration check, because that check reports failure
				// through showError on this object.
				if (!m_svRedir.getInitialized()) {
					m_BeanTrace
							.trace("SvcCommonObjects: p_svRedir is not initialized");
					m_svRedir.initialize(pageContext);
				} else {
					m_svRedir.setPageContext(pageContext);
					m_BeanTrace
							.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
				}
				// Buffered trace text is printed into the page after each setup step.
				out.print(m_BeanTrace.outputTraces());
				out.print(m_svRedir.outputTraces());

				// Entered while the bean reports itself uninitialized. The path is built from the
				// web root: "/srv/app" becomes "/srv/app/WEB-INF/classes/config.txt" with '/' as
				// separator, and a separator is added only when the root lacks one.
				if (!m_BeanApplication.getInitialized()) {
					m_BeanTrace
							.trace("SvcCommonObjects: g_bnApplication is not initialized!");

					String rootPath = pageContext.getServletContext()
							.getRealPath("/");
					if (!rootPath.endsWith(File.separator))
						rootPath += File.separator;
					rootPath += "WEB-INF" + File.separator + "classes"
							+ File.separator + "config.txt";
					m_BeanTrace
							.trace("SvcCommonObjects: config.txt is located at: "
									+ rootPath);
					File configFile = new File(rootPath);
					// A missing or unreadable file shows an error targeting Login_Page.jsp,
					// flushes the traces and ends the request.
					if (!configFile.exists() || !configFile.canRead()) {
						m_svRedir
								.trace("SvcCommonObjects: config.txt does not exist or can't be read: "
										+ rootPath);
						m_svRedir
								.showError(
										"The RequisiteWeb configuration file could not be read: "
												+ rootPath, "Login_Page.jsp");
						out.print(m_BeanTrace.outputTraces());
						out.print(m_svRedir.outputTraces());
						return;
					}
					try {
						m_BeanApplication
								.setServletContext(application);
						m_BeanApplication.initialize(rootPath);
						m_BeanApplication
								.setBrowserBaseCaption(REQWEB);
						m_BeanTrace
								.trace("SvcCommonObjects: initialized g_bnApplication");
					} catch (Exception e) {
						m_BeanApplication
								.trace("SvcCommonObjects: failed to initialize g_bnApplication: "
										+ e);
					}
				}
				out.print(m_BeanTrace.outputTraces());
				out.print(m_BeanApplication.outputTraces());

				// Must follow the application bean, whose locale language and country pick the
				// resource locale; e.g. "en" and "US" give en_US.
				if (!m_BeanResource.getInitialized()) {
					m_BeanTrace
							.trace("SvcCommonObjects: g_bnResource is not initialized");
					try {
						m_BeanResource.setServletContext(application);
						m_BeanResource
								.initialize(new Locale(m_BeanApplication
										.getLocaleLanguage(), m_BeanApplication
										.getLocaleCountry()));
					} catch (Exception e) {
						m_BeanResource
								.trace("SvcCommonObjects: failed to initialize g_bnResource: "
										+ e);
					}
				}
				out.print(m_BeanTrace.outputTraces());
				out.print(m_BeanResource.outputTraces());

				// Session and page objects are initialized once with a page context. Later
				// requests only swap in the new one, since a page context serves a single request.
				if (!m_svRefresh.getInitialized()) {
					m_BeanTrace
							.trace("SvcCommonObjects: s_svRefresh is not initialized");
					m_svRefresh.initialize(pageContext);
				} else {
					m_svRefresh.setPageContext(pageContext);
					m_BeanTrace
							.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
				}
				out.print(m_BeanTrace.outputTraces());
				out.print(m_svRefresh.outputTraces());

				if (!m_svSession.getInitialized()) {
					m_BeanTrace
							.trace("SvcCommonObjects: s_svSession is not initialized");
					m_svSession.initialize(pageContext);
				} else {
					m_svSession.setPageContext(pageContext);
					m_BeanTrace
							.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
				}
				out.print(m_BeanTrace.outputTraces());
				out.print(m_svSession.outputTraces());

				// The HTML utils get their context and session above on every request; here they
				// are also initialized once.
				if (!m_HTMLUtils.getInitialized()) {
					m_BeanTrace
							.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
					m_HTMLUtils.setServletContext(application);
					m_HTMLUtils.setSession(session);
					m_HTMLUtils.initialize();
				}
				out.print(m_BeanTrace.outputTraces());
				out.print(m_HTMLUtils.outputTraces());

				if (!m_svLocation.getInitialized())
					m_svLocation.initialize(pageContext);
				else
					m_svLocation.setPageContext(pageContext);
				if (!m_svGetParams.getInitialized())
					m_svGetParams.initialize(pageContext);
				else
					m_svGetParams.setPageContext(pageContext);
				if (!m_svTabbedReqProps.getInitialized())
					m_svTabbedReqProps.initialize(pageContext);
				else
					m_svTabbedReqProps.setPageContext(pageContext);
				// The main frame bean is initialized on its first request only. Later requests
				// instead process the content frame with the help bean.
				if (!m_bnMainFrame.getInitialized())
					m_bnMainFrame.initialize();
				else
					m_bnMainFrame.processContentFrame(request, m_BeanHelp);
				if (!m_svCookies.getInitialized())
					m_svCookies.initialize(pageContext);
				else
					m_svCookies.setPageContext(pageContext);

				m_svCookies.setShowTraces(m_BeanTrace.getShowTraces());

				out.print(m_BeanTrace.outputTraces());
				out.print(m_svLocation.outputTraces());

				out.write(_jspx_text2);
				out.write(_jspx_text2);
				out.write(_jspx_text2);
				out.write(_jspx_text2);
				out.write(_jspx_text2);
				out.write(_jspx_text2);
				out.write(_jspx_text2);
				out.write(_jspx_text2);
				out.write(_jspx_text2);
				out.write(_jspx_text2);
				out.write(_jspx_text2);
				out.write(_jspx_text2);
				out.write(_jspx_text2);
				out.write(_jspx_text2);
				out.write(_jspx_text2);
				out.write(_jspx_text2);
				out.write(_jspx_text2);
				out.write(_jspx_text2);
				out.write(_jspx_text2);
				out.write(_jspx_text2);
				out.write(_jspx_text2);
				out.write(_jspx_text2);
				out.write(_jspx_text2);
				out.write(_jspx_text4);
				out.write(_jspx_text2);
				// Ensures one pool manager exists per application under s_bnRPXPoolMgr; this page
				// does not read it afterwards.
				synchronized (application) {
					if ((RPXPoolManager) pageContext
							.getAttribute("s_bnRPXPoolMgr",
									PageContext.APPLICATION_SCOPE) == null) {
						pageContext.setAttribute("s_bnRPXPoolMgr",
								new RPXPoolManager(),
								PageContext.APPLICATION_SCOPE);
					}
				}
				out.write(_jspx_text2);

				ServProject m_svProj = null;
				synchronized (session) {
					m_svProj = (ServProject) pageContext.getAttribute("s_svProj",
							PageContext.SESSION_SCOPE);
					if (m_svProj == null) {
						m_svProj = new ServProject();
						pageContext.setAttribute("s_svProj", m_svProj,
								PageContext.SESSION_SCOPE);
					}
				}
				out.write(_jspx_text2);
				ServUser m_svUser = null;
				synchronized (session) {
					m_svUser = (ServUser) pageContext.getAttribute("s_svUser",
							PageContext.SESSION_SCOPE);
					if (m_svUser == null) {
						m_svUser = new ServUser();
						pageContext.setAttribute("s_svUser", m_svUser,
								PageContext.SESSION_SCOPE);
					}
				}
				out.write(_jspx_text2);
				ServPkgExplorer m_svPkgExplorer = null;
				synchronized (session) {
					m_svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute(
							"s_svPkgExplorer", PageContext.SESSION_SCOPE);
					if (m_svPkgExplorer == null) {
						m_svPkgExplorer = new ServPkgExplorer();
						pageContext.setAttribute("s_svPkgExplorer",
								m_svPkgExplorer, PageContext.SESSION_SCOPE);
					}
				}
				out.write(_jspx_text7);

				// Each getter must return a non-null value, otherwise trim throws and the outer
				// handler passes the exception to page exception handling.
				String userID = m_BeanApplication.getRPXUserID().trim();
				String domain = m_BeanApplication.getRPXDomain().trim();
				String server = m_BeanApplication.getRPXServerName().trim();
				String pswd = m_BeanApplication.getRPXPassword().trim();
				int dbID = 0;
				ServReqWebServlet[] servlets;

				m_svProj.setShowTraces(m_BeanTrace.getShowTraces());
				m_svUser.setShowTraces(m_BeanTrace.getShowTraces());
				m_svPkgExplorer.setShowTraces(m_BeanTrace.getShowTraces());

				// First check RPX installation
				String installType = "1";
				// " 2 " trims to "2" and passes. A value such as "3", or any exception while
				// reading it, leads to an error built from two resource strings and ends the
				// request.
				try {
					installType = m_BeanApplication.getRPXInstallType().trim();
					m_BeanTrace
							.trace("SvcRPXObjects: install type: " + installType);
					if (!(installType.equals("1") || installType.equals("2"))) {
						throw new IllegalStateException();
					}
				} catch (Exception ex) {
					m_svRedir.showError(
						m_BeanResource.resStr(85500)
						+ m_BeanResource.resStr(85303),
						"");
					out.print(m_svRedir.outputTraces());
					out.print(m_BeanTrace.outputTraces());
					return;
				}

				out.print(m_BeanTrace.outputTraces());

				// Initialize the RPX servlets, halting if any of them fails
				servlets = new ServReqWebServlet[]{m_svProj, m_svUser, m_svPkgExplorer};

				for (int i = 0; i < servlets.length; i++) {
					final ServReqWebServlet servlet = servlets[i];
					if (!servlet.getInitialized()) {
						m_BeanTrace
								.trace("SvcRPXObjects: servlet " + i + " is not initialized");
						servlet.initialize(pageContext);
					} else {
						servlet.setPageContext(pageContext);
						m_BeanTrace
								.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
					}

					out.print(m_BeanTrace.outputTraces());
					out.print(servlet.outputTraces());

					// Checked again because initialize can leave the servlet uninitialized. The
					// request then ends with only traces written: no redirect happens and later
					// servlets in the array are not touched.
					if (!servlet.getInitialized()) {
						m_BeanTrace
								.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
						return;
					}
				}

				// The flag starts from the request parameter and is widened by a cookie below.
				boolean bOnlineDocRequest = (getParameter(pageContext,
						"OnlineDocRequest") != null);
				try {
					String sCurrentRequest = request.getServletPath();
					// Drops the leading '/', e.g. "/Login_Ctl.jsp" gives "Login_Ctl.jsp". An empty
					// servlet path makes substring throw, which skips the rest, leaves
					// p_sOnlineDocRequest unset and only traces the failure.
					String sFileName = sCurrentRequest.substring(
							1,
							sCurrentRequest
									.length());
					// Outside the login control page, the session's JSESSIONID cookie is captured
					// once and kept under s_oJSESSIONID.
					if (sFileName.indexOf("Login_Ctl.jsp") == -1) {
						if (session
								.getAttribute("s_oJSESSIONID") == null)
							session.setAttribute(
									"s_oJSESSIONID",
									m_svCookies.getReqWebCookie(
											pageContext,
											"JSESSIONID",
											session.getId()));
					}
					try {
						// A cookie value of "true" in any letter case also marks the request. If
						// the lookup or the value read throws, the flag keeps its parameter-based
						// value.
						bOnlineDocRequest = bOnlineDocRequest
								|| m_svCookies.getReqWebCookie(
										pageContext,
										"OnlineDocRequest")
										.getValue()
										.equalsIgnoreCase("true");
					} catch (Exception ceexx) /*
							 * Exception caught means this
							 * is not Online Doc request, but
							 * it is not terminal.
							 */ {
					}
					pageContext.setAttribute(
							"p_sOnlineDocRequest", new Boolean(
									bOnlineDocRequest),
							PageContext.PAGE_SCOPE);
				} catch (Exception jsessioncookieexxx) {
					m_BeanTrace.trace("JSESSIONID cookie is not set"
							+ jsessioncookieexxx);
				}

				out.write(_jspx_text2);
				out.write(_jspx_text2);

				String sReqDocKey = null;
				int iReqDocKey = -999;

				// A missing DocKey makes parseInt throw on null, and "12x" fails as well. Both
				// show an error with resource text 71000 plus the HTML-encoded exception message
				// and text, then end the request.
				try {
					sReqDocKey = getParameter(pageContext,
							"DocKey");
					iReqDocKey = Integer.parseInt(sReqDocKey);
				} catch (Exception ex) {
					m_svRedir
							.trace("DocBringOnline_Ctl.jsp: could not parse document key: "
									+ ex);
					m_svRedir.outputTraces();
					m_svRedir.showError(m_BeanResource.resStr(71000)
							+ "<br>" + m_HTMLUtils.getHTMLEncode(String.valueOf(ex.getMessage()))
							+ "<br><br><br>" + m_HTMLUtils.getHTMLEncode(ex.toString()), "");
					return;
				}
				// Default target is the document URL of kind 1 for this key, e.g. "DocKey=42".
				String sNextPage = m_bnMainFrame.getDocURL(
						1, "DocKey="
								+ iReqDocKey);
				// When we come back from the dialog where the user has to confirm his choices
				String sConfirm = getParameter(pageContext,
						"SUBMIT");
				// A SUBMIT equal, ignoring case, to resource string 96805 switches to kind 14 for
				// the same key. Any other value, or none, keeps kind 1.
				if (sConfirm != null
						&& sConfirm
								.equalsIgnoreCase(m_BeanResource
										.resStr(96805))) {
					m_BeanTrace
							.trace("User chose to continue with the bring online process");
					m_BeanTrace.outputTraces();
					sNextPage = m_bnMainFrame.getDocURL(
							14,
							"DocKey=" + iReqDocKey);
				}
				// Hands the URL to the redirect helper and ends; nothing else is written in this
				// branch.
				m_svRedir.reqWebReDir(sNextPage);
				return;
			}
			// The logged-out path starts here. The checks run in this order, so a request with the
			// cookie is forwarded even when its URI is a popup or control page.
			if (isOnlineDocRequest(request)) {
				out.write(_jspx_text3);
				pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
				return;
			}
			// Answers with a script: if this window was opened by another, it points the opener's
			// top window at Login_Page.jsp and closes this one after a short delay; otherwise it
			// moves its own top window.
			if (isPkgExplorerNonDisplay(request) || isPopup(request)
				|| isMenu(request) || isNotValid(request)) {
				out.write(_jspx_html_2);
				out.write(_jspx_html_3);
				out.write(_jspx_html_4);
				return;
			}
			// Control pages not matched above are forwarded to Login_Page.jsp on the server
			// instead of answered with a script.
			if (isCtl(request)) {
				out.write(_jspx_text3);
				pageContext.forward("Login_Page.jsp");
				return;
			}
			// Keeps the full requested URL in the session with the first "showMainFrame=true"
			// removed, e.g. "/x/Doc.jsp?showMainFrame=true&a=1" becomes "/x/Doc.jsp?&a=1".
			String sCurrentRequest = request.getRequestURI();
			if (request.getQueryString() != null) {
				sCurrentRequest = sCurrentRequest + "?"
						+ request.getQueryString();
			}
			session.setAttribute("s_sRequestPage",
					sCurrentRequest.replaceFirst("showMainFrame=true", ""));
			out.write(_jspx_html_5);
			out.write(_jspx_html_6);
			String sQueryString = request.getQueryString();
			// A fresh instance, used only for its encoder; this path does not set up the session
			// beans.
			com.bravoria.reqweb.webclasses.BeanHTMLUtils bHtmlFilter = new com.bravoria.reqweb.webclasses.BeanHTMLUtils();
			if (sQueryString != null) {
				// The order matters. HTML-encode first, then turn every "&AMP;" back into "&" so
				// parameter separators survive in the Login_Page.jsp URL. JavaScript escaping
				// comes last, so nothing produced by the first two steps can break out of the
				// string literal.
				sQueryString = bHtmlFilter.getHTMLEncode(sQueryString);
				sQueryString = sQueryString.replaceAll("&AMP;", "&");
				sQueryString = escapeJavaScriptString(sQueryString);
				// The escaped query string lands inside a double-quoted literal appended to
				// 'Login_Page.jsp?', which is why double quotes are among the escaped characters.
				out.write(_jspx_html_7);
				out.print(sQueryString);
				out.write(_jspx_html_8);
			} else {
				// Without a query string, the script sends the top window to the plain login page.
				out.write(_jspx_html_9);
			}
			out.write(_jspx_html_10);
			return;
		} catch (Throwable t) {
			// A SkipPageException ends the page without error handling. Any other throwable clears
			// the unsent buffer and goes to the page context's exception handling.
			if (!(t instanceof SkipPageException)) {
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0)
					out.clearBuffer();
				if (pageContext != null)
					pageContext.handlePageException(t);
			} else {
				if (t instanceof WsSkipPageException)
					((WsSkipPageException) t).printStackTraceIfTraceEnabled();
			}
		} finally {
			if (factory != null)
				factory.releasePageContext(pageContext);
		}
	}

	/**
	 * Fixed markup written in order: the doctype, line breaks between included sections, and the
	 * pieces of the two login-redirect scripts.
	 */
	private static final char[] _jspx_html_1 = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n".toCharArray();
	private static final char[] _jspx_text2 = "\r\n".toCharArray();
	private static final char[] _jspx_text3 = " ".toCharArray();
	/**
	 * Start, body and end of the redirect script for popups, menus and the other non-display
	 * pages; the body's onLoad calls ShowLoginPage.
	 */
	private static final char[] _jspx_html_2 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t"
			.toCharArray();
	private static final char[] _jspx_html_3 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.D. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->"
			.toCharArray();
	private static final char[] _jspx_html_4 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n"
			.toCharArray();
	private static final char[] _jspx_text4 = "\r\n\r\n".toCharArray();
	private static final char[] _jspx_text5 = "\r\n\t\t\r\n".toCharArray();
	private static final char[] _jspx_text6 = " \r\n".toCharArray();
	private static final char[] _jspx_text7 = "\r\n\r\n\r\n".toCharArray();
	/**
	 * Pieces of the second redirect script. html_7 and html_8 wrap the escaped query string,
	 * html_9 replaces both when there is none, and html_10 closes the function and the page.
	 */
	private static final char[] _jspx_html_5 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t"
			.toCharArray();
	private static final char[] _jspx_html_6 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t"
			.toCharArray();
	private static final char[] _jspx_html_7 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \""
			.toCharArray();
	private static final char[] _jspx_html_8 = "\"\r\n\t\t\t\t\t\t\t\t"
			.toCharArray();
	private static final char[] _jspx_html_9 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t"
			.toCharArray();
	private static final char[] _jspx_html_10 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n"
			.toCharArray();

}
