/*
 * Breaks the online-edit lock on one document for a logged-in user, or routes a caller whose
 * session is not logged in toward the login page. A logged-in request fetches or creates its
 * helper objects under fixed attribute names in page, session or application scope, so each helper
 * is shared at that scope's lifetime. It then sets them up, loads the configuration on first use,
 * and checks the install type. Next it opens the project through a pooled RPX instance, reads the
 * document named by DocKey and, for an Administrators member or the version holder, releases the
 * lock. Finally it answers with XML or redirects to the document page. A session that is not
 * logged in is sent to a binding page, a login script or the login page, depending on the request
 * URI and cookies.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Document;
import com.bravoria.reqpro.rpx.Group;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.User;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanLockManager;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUtil;
import com.bravoria.reqweb.webclasses.BeanXmlUtils;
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
 * Each request runs through _jspService; the class keeps no per-request instance state, so all
 * user and shared state lives in scoped attributes.
 */
public final class _DocEditOnlineUnlock_5F_Ctl extends HttpJspBase
    implements JspClassInformation {

	/**
	 * Six entries, each joining an included page path with two more fields by '^'; getDependants
	 * returns this same array.
	 */
	private static String[] dependants = new String[6];
	/**
	 * Fixed version text returned by getVersionInformation.
	 */
	private static String classVersion;
	private static boolean debugClassFile;

	static {
		dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
		dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
		dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
		dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
		dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
		dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
		classVersion = new String("6.0.2.0");
		debugClassFile = false;
	}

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
  * isPopup
  * @param request
  * @return true if the requesting page is a popup.
  */
	private static boolean isPopup(HttpServletRequest request) {
		// The match is a case-sensitive substring test anywhere in the URI, so a path such as
		// "/app/ReqPopupView.jsp" counts as a popup because it contains "Popup".
		String sThisURI = request.getRequestURI(); //i.e. '/RequisitePro/Login_Page.jsp'

		return (sThisURI.indexOf("Browser") != -1 || sThisURI.indexOf("Popup") != -1 || sThisURI.indexOf("ReqCreateFromAM_Ctl") != -1 || sThisURI.indexOf("ReqTabbedProp_Ctl") != -1 || sThisURI.indexOf("CQIntHandler_Ctl") != -1);
	}

	/**
  * isMenu
  * @param request
  * @return true if the requesting page is a menu.
  */
	private static boolean isMenu(HttpServletRequest request) {
		String sThisURI = request.getRequestURI(); //i.e. '/RequisitePro/Login_Page.jsp'

		// Any URI containing "_Menu.jsp" counts, wherever it appears in the path.
		return (sThisURI.indexOf("_Menu.jsp") != -1);
	}

	/**
  * isCtl
  * @param request
  * @return true if the requesting page is a Ctl
  * This is used to check for expired session. In cases where Ctl
  * might be presented.
  */
	private static boolean isCtl(HttpServletRequest request) {
		String sThisURI = request.getRequestURI(); //i.e. '/RequisitePro/Login_Page.jsp'

		// In the not-logged-in branch this is tested only after the popup, menu, package-explorer
		// and export tests, so a URI matching one of those too takes that earlier route.
		return (sThisURI.indexOf("_Ctl.jsp") != -1);
	}

	private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
		String sThisURI = request.getRequestURI();
		// True for the package explorer page, which the not-logged-in branch treats like a popup
		// and answers with the opener-redirect script.
		return (sThisURI.indexOf("PackageExplorer_Page.jsp") != -1);
	}

	private static boolean isNotValid(HttpServletRequest request) {
		String sThisURI = request.getRequestURI();
		// True for the main frame page or for any query string containing "Export", for example
		// "Mode=Export&DocKey=5"; a request with no query string is judged only by its URI.
		return ((sThisURI.indexOf("MainFrame.jsp") != -1) || ((request.getQueryString() != null) && (request.getQueryString().indexOf("Export") != -1)));
	}

	/**
  * isOnlineDocRequest
  * @param request
  * @return true if the request carries an OnlineDocRequest cookie.
  */
	private static boolean isOnlineDocRequest(HttpServletRequest request) {
		// Only the presence of a cookie named OnlineDocRequest matters here, not its value. The
		// servlet API returns null from getCookies when the request has no cookies, so the loop
		// throws and the catch returns false.
		try {
			Cookie[] cookies = request.getCookies();
			for (int i = 0; i < cookies.length; i++) {
				Cookie thisCookie = cookies[i];
				if (cookies[i].getName().equals("OnlineDocRequest")) { // get only the cookie to be checked for
					return true;
				}
			}
			return false;
		} catch (Exception e) {
			return false;
		}
	}

	private static String getParameter(PageContext pc, String name) {
		// Reads through the session-scoped ServGetParams stored under "s_svGetParams", so it must
		// run after that attribute has been created in _jspService.
		return ((ServGetParams) pc.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameter(pc, name);
	}

	private static String[] getParameterValues(PageContext pc, String name) {
		// Same lookup as getParameter, returning every value of a repeated parameter.
		return ((ServGetParams) pc.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameterValues(pc, name);
	}

	private static String escapeJavaScriptString(String s) {
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// Quotes, backslash, slash, angle brackets, ampersand, control characters below 0x20
			// and the two Unicode line separators are escaped, so none of them can end the script
			// string literal or the script element.
			if (c == '\\' || c == '"' || c == '\'' || c == '<' || c == '>' || c == '&' || c == '/'
					|| c < 0x20 || c == '\u2028' || c == '\u2029') {
				String hex = Integer.toHexString(c);
				sb.append("\\u");
				// A char never exceeds 0xffff, so the hex text has one to four digits and is
				// left-padded with zeros to exactly four; 0x1 gives "1", which becomes "0001".
				for (int j = hex.length(); j < 4; j++) {
					sb.append('0');
				}
				sb.append(hex);
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Sets encoding and no-cache headers, then branches on the session attribute s_bLogin being
	 * Boolean true. Each early return still passes through the finally block, which releases the
	 * page context.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {
		JspFactory _jspxFactory = null;
		PageContext pageContext = null;
		HttpSession session = null;
		ServletContext application = null;
		JspWriter out = null;
		Object page = this;
		JspWriter _jspx_out = null;

		try {
			_jspxFactory = JspFactory.getDefaultFactory();
			// The second setContentType call replaces this one with a UTF-8 charset. Setting the
			// request encoding before any parameter is read makes parameters decode as UTF-8.
			response.setContentType("text/html");
			pageContext = _jspxFactory.getPageContext(this, request, response,
					null, true, 8192, true);
			application = pageContext.getServletContext();
			pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			response.setContentType("text/html;charset=UTF-8");
			request.setCharacterEncoding("UTF-8");

			// prevent back / forward cache
			String ua = request.getHeader( "USER-AGENT" );
			// Both branches send the same three headers; Expires 0 marks the page as already
			// expired, so back and forward navigation reloads it.
			if (ua != null && ua.indexOf("MSIE") != -1)
			{
				// Restrict NO caching of content
				response.setHeader( "Cache-Control", "no-cache, no-store, must-revalidate" );
				response.setHeader( "Pragma", "no-cache" );
				response.setDateHeader( "Expires", 0 );
			}
			else
			{
				// Restrict NO caching of content
				response.setHeader( "Cache-Control", "no-cache, no-store, must-revalidate" );
				response.setHeader( "Pragma", "no-cache" );
				response.setDateHeader( "Expires", 0 );
			}

			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);

				// Declared before the login test because the helper setup below assigns it inside
				// the logged-in branch.
				ServRedir svRedir = null;

				// get the session objects
				Boolean loggedIn = (Boolean)session.getAttribute("s_bLogin");

				// If the user has logged in properly we can continue.  If not, stop the page.
				if ((loggedIn != null) && loggedIn.booleanValue())
				{

			out.write(blankLines);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(blankLines);
			out.write(newline);

				// create common servlet objects
				BeanApplication bnApplication = null;
				BeanResource bnResource = null;
				BeanTrace bnTrace = null;
				BeanHTMLUtils bnHTMLUtils = null;
				ServRefresh svRefresh = null;
				ServSession svSession = null;
				ServGetParams svGetParams = null;
				ServTabbedReqProps svTabbedReqProps = null;
				ServLocation svLocation = null;
				BeanMainFrame bnMainFrame = null;
				ServCookies svCookies = null;

				// get the common servlet objects
				synchronized (application) {
					// Each helper block follows one pattern: look the object up by name in its
					// scope and create and store it only when absent. The lock on the scope's
					// owner (application, session or page context) keeps two concurrent requests
					// from each creating and storing an instance.
					bnApplication = (com.bravoria.reqweb.webclasses.BeanApplication)pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
					if (bnApplication == null) {
						bnApplication = new com.bravoria.reqweb.webclasses.BeanApplication();
						pageContext.setAttribute("g_bnApplication", bnApplication, PageContext.APPLICATION_SCOPE);
					}
}

			out.write(newline);

				synchronized (application) {
					bnResource = (com.bravoria.reqweb.webclasses.BeanResource)pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
					if (bnResource == null) {
						bnResource = new com.bravoria.reqweb.webclasses.BeanResource();
						pageContext.setAttribute("g_bnResource", bnResource, PageContext.APPLICATION_SCOPE);
					}
}

			out.write(newline);

				synchronized (pageContext) {
					// Page scope lives for one request, so the trace bean is new each time and
					// starts with the default trace setting.
					bnTrace = (com.bravoria.reqweb.webclasses.BeanTrace)pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
					if (bnTrace == null) {
						bnTrace = new com.bravoria.reqweb.webclasses.BeanTrace();
						pageContext.setAttribute("p_bnTrace", bnTrace, PageContext.PAGE_SCOPE);
					}
}

			out.write(newline);

				synchronized (session) {
					// Session-scoped, so one instance is reused across all requests of the same
					// user session.
					bnHTMLUtils = (com.bravoria.reqweb.webclasses.BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
					if (bnHTMLUtils == null) {
						bnHTMLUtils = new com.bravoria.reqweb.webclasses.BeanHTMLUtils();
						pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils, PageContext.SESSION_SCOPE);
					}
}

			out.write(newline);

				synchronized (pageContext) {
					svRedir = (com.bravoria.reqweb.webclasses.ServRedir)pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
					if (svRedir == null) {
						svRedir = new com.bravoria.reqweb.webclasses.ServRedir();
						pageContext.setAttribute("p_svRedir", svRedir, PageContext.PAGE_SCOPE);
					}
}

			out.write(newline);

				synchronized (session) {
					svRefresh = (com.bravoria.reqweb.webclasses.ServRefresh)pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
					if (svRefresh == null) {
						svRefresh = new com.bravoria.reqweb.webclasses.ServRefresh();
						pageContext.setAttribute("s_svRefresh", svRefresh, PageContext.SESSION_SCOPE);
					}
}

			out.write(newline);

				synchronized (session) {
					svSession = (com.bravoria.reqweb.webclasses.ServSession)pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
					if (svSession == null) {
						svSession = new com.bravoria.reqweb.webclasses.ServSession();
						pageContext.setAttribute("s_svSession", svSession, PageContext.SESSION_SCOPE);
					}
}

			out.write(newline);

				synchronized (session) {
					svGetParams = (com.bravoria.reqweb.webclasses.ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
					if (svGetParams == null) {
						svGetParams = new com.bravoria.reqweb.webclasses.ServGetParams();
						pageContext.setAttribute("s_svGetParams", svGetParams, PageContext.SESSION_SCOPE);
					}
}

			out.write(newline);

				synchronized (pageContext) {
					// Stored in page scope despite its key, so it is recreated and initialized on
					// each request.
					svTabbedReqProps = (com.bravoria.reqweb.webclasses.ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
					if (svTabbedReqProps == null) {
						svTabbedReqProps = new com.bravoria.reqweb.webclasses.ServTabbedReqProps();
						pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps, PageContext.PAGE_SCOPE);
					}
}

			out.write(newline);

				synchronized (pageContext) {
					svLocation = (com.bravoria.reqweb.webclasses.ServLocation)pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
					if (svLocation == null) {
						svLocation = new com.bravoria.reqweb.webclasses.ServLocation();
						pageContext.setAttribute("p_svLocation", svLocation, PageContext.PAGE_SCOPE);
					}
}

			out.write(newline);

				synchronized (session) {
					bnMainFrame = (com.bravoria.reqweb.webclasses.BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
					if (bnMainFrame == null) {
						bnMainFrame = new com.bravoria.reqweb.webclasses.BeanMainFrame();
						pageContext.setAttribute("s_bnMainFrame", bnMainFrame, PageContext.SESSION_SCOPE);
					}
}

			out.write(newline);

				synchronized (session) {
					// Stored in session scope, so its initialized state carries over between
					// requests.
					svCookies = (com.bravoria.reqweb.webclasses.ServCookies)pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
					if (svCookies == null) {
						svCookies = new com.bravoria.reqweb.webclasses.ServCookies();
						pageContext.setAttribute("p_svCookies", svCookies, PageContext.SESSION_SCOPE);
					}
}

			out.write(blankLines);
			out.write(newline);
			out.write(trailingBlankLine);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(spaceNewline);
			out.write(blankLines);
			out.write(newline);
			out.write(blankLines);
			out.write(newline);
			out.write(newline);
			out.write(newline);

				// get help text
				BeanHelp bnHelp = null;
				synchronized (application) {
					// One help bean for the whole web application, shared by all sessions.
					bnHelp = (com.bravoria.reqweb.webclasses.BeanHelp)pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
					if (bnHelp == null) {
						bnHelp = new com.bravoria.reqweb.webclasses.BeanHelp();
						pageContext.setAttribute("g_bnHelp", bnHelp, PageContext.APPLICATION_SCOPE);
					}
				}

			out.write(newline);

				// initialize once
				if (!bnHelp.getInitialized()) {
					// Help initialization needs bnResource, which is first initialized further
					// down. On the first request after startup the help bean therefore stays
					// uninitialized, and a later request initializes it once the resource bean is
					// ready.
					bnHelp.initialize(bnResource);
				}

				if (!bnHelp.getInitialized()) {
					bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
				}

				// Set on every request, even when already initialized.
				bnHelp.setServletContext(application);

				bnHelp.setShowTraces(bnTrace.getShowTraces());

			out.write(blankLines);
			out.write(newline);

			String sConfigAbsolutePath = null;

			bnHTMLUtils.setServletContext(application);
			bnHTMLUtils.setSession(session);

			bnTrace.setServletContext(application);
			bnTrace.setSession(session);

			bnMainFrame.setServletContext(application);
			bnMainFrame.setSession(session);

			// allow entering log level as a request parameter; remembered in the session
			String sLogLevel = (String)session.getAttribute("log");
			// The log level is read from the request only while the session lacks a "log"
			// attribute. Storing null removes the attribute, so the parameter is checked again
			// next time. With log=2 traces are switched on, with log=0 off, and with log=abc the
			// parse fails and the current setting stays.
			if( sLogLevel == null ){
				sLogLevel = getParameter(pageContext, "log");
				session.setAttribute( "log", sLogLevel );
			}
			if( sLogLevel != null )
			{
				try{
					int intLogLevel = Integer.parseInt(sLogLevel);
					bnTrace.setShowTraces( 0 < intLogLevel );
				}
				catch( Exception e )
				{
					// value is not a legal number; keep the current trace setting
				}
			}

			// display traces if in debug mode
			bnApplication.setShowTraces(bnTrace.getShowTraces());
			// Every helper gets the same trace flag, taken from bnTrace after the log-level step.
			bnResource.setShowTraces(bnTrace.getShowTraces());
			svLocation.setShowTraces(bnTrace.getShowTraces());
			svRedir.setShowTraces(bnTrace.getShowTraces());
			bnHTMLUtils.setShowTraces(bnTrace.getShowTraces());
			svRefresh.setShowTraces(bnTrace.getShowTraces());
			svSession.setShowTraces(bnTrace.getShowTraces());
			svGetParams.setShowTraces(bnTrace.getShowTraces());
			svTabbedReqProps.setShowTraces(bnTrace.getShowTraces());
			bnMainFrame.setShowTraces(bnTrace.getShowTraces());

			// servlet objects for this servlet
			// all servlets have to initialize once (if it is not initialized) and reset the page context
			if (!svRedir.getInitialized()) {
				// A helper is initialized with the page context only once; on later requests it
				// just receives the new page context, because the stored one belongs to an earlier
				// request.
				bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
				svRedir.initialize(pageContext);
			} else {
				svRedir.setPageContext(pageContext);
				bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
			}
			// Pending trace text is written into the page at each stage, so traces appear in the
			// order the stages ran.
			out.print(bnTrace.outputTraces());
			out.print(svRedir.outputTraces());

			// Application setup runs only until it succeeds; a request that finds the
			// configuration missing leaves it uninitialized, and the next request tries again.
			if (!bnApplication.getInitialized()) {	// the application has not been loaded
				bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

				// get the path to the web application root
				String sContextPath = pageContext.getServletContext().getRealPath("/");
				// Adds the separator only when missing, so a root of "/srv/app" and one of
				// "/srv/app/" both yield "/srv/app/WEB-INF/classes/config.txt".
				if (!sContextPath.endsWith(java.io.File.separator))
					sContextPath = sContextPath + java.io.File.separator;

				sConfigAbsolutePath = sContextPath + "WEB-INF" + java.io.File.separator + "classes" + java.io.File.separator + "config.txt";
				bnTrace.trace("SvcCommonObjects: config.txt is located at: "+sConfigAbsolutePath);

				File fileConfigTxt = new File(sConfigAbsolutePath);
				// A missing or unreadable file shows an error pointing at the login page and stops
				// this request before anything else is set up.
				if ( (!fileConfigTxt.exists()) || (!fileConfigTxt.canRead()) )
				{
					// TRACE: File not found during application start-up
					svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: "+sConfigAbsolutePath);

					// ERROR: Could not read config.txt file during start-up
					svRedir.showError("The RequisiteWeb configuration file could not be read: "+sConfigAbsolutePath , "Login_Page.jsp");

					// stop processing
					out.print(bnTrace.outputTraces());
					out.print(svRedir.outputTraces());
					return;
				}

				// initialize the application
				try {
					bnApplication.setServletContext(application);
					// A failure here is only traced; processing continues with an application bean
					// that still reports itself uninitialized.
					bnApplication.initialize(sConfigAbsolutePath);

					bnApplication.setBrowserBaseCaption("RequisiteWeb");

					bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
				} catch (Exception e) {
					// TRACE: failed to initialize application object
					bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: "+e);
				}
			}

			// output all traces; and ignore the return value
			out.print(bnTrace.outputTraces());
			out.print(bnApplication.outputTraces());

			// all bean classes have to initialize once (if it is not initialized) and set the servlet context
			if (!bnResource.getInitialized()) {
				// TRACE: bnResource is not initialized
				bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
				// The resource bean takes its locale language and country from the application
				// bean, so it has to be set up after the application bean.
				try {
					bnResource.setServletContext(application);

					// initialize with the configured locale
					bnResource.initialize(new Locale(bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry()));
				} catch (Exception e) {
					// TRACE: failed to initialize the resource object
					bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: "+e);
				}
			}
			// output all traces; and ignore the return value
			out.print(bnTrace.outputTraces());
			out.print(bnResource.outputTraces());

			// servlet objects for this servlet
			// all servlets have to initialize once (if it is not initialized) and reset the page context
			if (!svRefresh.getInitialized()) {
				bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
				// Same initialize-once-or-reset pattern as for svRedir.
				svRefresh.initialize(pageContext);
			} else {
				svRefresh.setPageContext(pageContext);
				bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
			}
			out.print(bnTrace.outputTraces());
			out.print(svRefresh.outputTraces());

			// servlet objects for this servlet
			// all servlets have to initialize once (if it is not initialized) and reset the page context
			if (!svSession.getInitialized()) {
				bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
				svSession.initialize(pageContext);
			} else {
				svSession.setPageContext(pageContext);
				bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
			}
			out.print(bnTrace.outputTraces());
			out.print(svSession.outputTraces());

			// all bean classes have to initialize once (if it is not initialized) and set the servlet context
			if (!bnHTMLUtils.getInitialized()) {
				// Servlet context and session are set again before initialize, so the first-time
				// setup sees them.
				bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
				bnHTMLUtils.setServletContext(application);
				bnHTMLUtils.setSession(session);
				bnHTMLUtils.initialize();
			}
			// output all traces; and ignore the return value
			out.print(bnTrace.outputTraces());
			out.print(bnHTMLUtils.outputTraces());

			// servlet objects for this servlet
			if (!svLocation.getInitialized()) {
				svLocation.initialize(pageContext);
			} else {
				svLocation.setPageContext(pageContext);
			}
			// After this, getParameter reads through an initialized ServGetParams holding this
			// request's page context.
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
			if (!bnMainFrame.getInitialized()) {
				// The first request only initializes the main frame bean; every later request in
				// the session passes the request and help bean to processContentFrame instead.
				bnMainFrame.initialize();
			} else {
				bnMainFrame.processContentFrame(request, bnHelp);
			}
			if (!svCookies.getInitialized()) {
				svCookies.initialize(pageContext);
			} else {
				svCookies.setPageContext(pageContext);
			}
			// Applied after initialization, so the cookie helper also follows this request's trace
			// flag.
			svCookies.setShowTraces(bnTrace.getShowTraces());

			out.print(bnTrace.outputTraces());
			out.print(svLocation.outputTraces());
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(blankLines);
			out.write(newline);

				// get/place the RPXPoolManager object into the application
				RPXPoolManager bnRPXPoolMgr = null;
				synchronized (application) {
					// Application-scoped despite its key, so every session shares one pool
					// manager.
					bnRPXPoolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
					if (bnRPXPoolMgr == null) {
						bnRPXPoolMgr = new RPXPoolManager();
						pageContext.setAttribute("s_bnRPXPoolMgr", bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
					}
}

			out.write(newline);

				ServProject svProj = null;
				synchronized (session) {
					svProj = (com.bravoria.reqweb.webclasses.ServProject)pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
					if (svProj == null) {
						svProj = new com.bravoria.reqweb.webclasses.ServProject();
						pageContext.setAttribute("s_svProj", svProj, PageContext.SESSION_SCOPE);
					}
}

			out.write(newline);

				ServUser svUser = null;
				synchronized (session) {
					svUser = (com.bravoria.reqweb.webclasses.ServUser)pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
					if (svUser == null) {
						svUser = new com.bravoria.reqweb.webclasses.ServUser();
						pageContext.setAttribute("s_svUser", svUser, PageContext.SESSION_SCOPE);
					}
}

			out.write(newline);

				ServPkgExplorer svPkgExplorer = null;
				synchronized (session) {
					svPkgExplorer = (com.bravoria.reqweb.webclasses.ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
					if (svPkgExplorer == null) {
						svPkgExplorer = new com.bravoria.reqweb.webclasses.ServPkgExplorer();
						pageContext.setAttribute("s_svPkgExplorer", svPkgExplorer, PageContext.SESSION_SCOPE);
					}
}

			out.write(tripleNewline);

				// initialize variables
				String sUserId = bnApplication.getRPXUserID().trim();
				// Connection settings come from the loaded configuration and are trimmed of
				// surrounding whitespace.
				String sDomain = bnApplication.getRPXDomain().trim();
				String sServer = bnApplication.getRPXServerName().trim();
				String sPassword = bnApplication.getRPXPassword().trim();
				int iInstallType = 0;

				boolean bShowTracesFlag = bnTrace.getShowTraces();
				svProj.setShowTraces(bShowTracesFlag);
				svUser.setShowTraces(bShowTracesFlag);
				svPkgExplorer.setShowTraces(bShowTracesFlag);

				// verify install type
				{
					String sInstallType = "";
					try {
						// After trimming, only "1" or "2" is accepted; any other value throws on
						// purpose, so it shares the catch with failures from the getter. That
						// catch shows an error built from two resource strings and stops the page.
						sInstallType = bnApplication.getRPXInstallType().trim();
						bnTrace.trace("SvcRPXObjects: install type: "+sInstallType);
						if (!sInstallType.equals("1") && !sInstallType.equals("2")) {
							throw new java.lang.IllegalStateException();
						}
					} catch(Exception e) {
						// ERROR: invalid install type selected
						svRedir.showError(bnResource.resStr(85500)+bnResource.resStr(85303), "");
						out.print(svRedir.outputTraces());
						out.print(bnTrace.outputTraces());
						return;
					}
				}

				// make sure all trace messages are output (if exists)
				out.print(bnTrace.outputTraces());

				// servlet objects for this servlet
				// all servlets have to initialize once (if it is not initialized) and reset the page context
				{
					// The three session helpers are set up in this order; the loop stops the page
					// at the first helper that is still uninitialized afterwards, so later helpers
					// are not touched for that request.
					ServReqWebServlet[] arrServlets = { svProj, svUser, svPkgExplorer };
					for (int i=0; i < arrServlets.length; i++) {
						ServReqWebServlet objServlet = arrServlets[i];
						if (!objServlet.getInitialized()) {
							bnTrace.trace("SvcRPXObjects: servlet "+i+" is not initialized");
							objServlet.initialize(pageContext);
						} else {
							objServlet.setPageContext(pageContext);
							bnTrace.trace("SvcRPXObjects: servlet "+i+" is initialized; reset page context");
						}

						out.print(bnTrace.outputTraces());
						out.print(objServlet.outputTraces());

						if (!objServlet.getInitialized()) {
							// initialization failed; stop the page from processing further
							bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet "+i);
							return;
						}
					}
				}

				// look for JSESSIONID in order to set the RPX instance per session
				boolean bOnlineDocRequest = getParameter( pageContext, "OnlineDocRequest") != null;
				try {
					// The flag becomes true when the OnlineDocRequest parameter exists at all, or
					// when a cookie of that name has the value "true" in any letter case. The
					// result is stored as a Boolean in page scope under "p_sOnlineDocRequest".
					String sPageName = request.getServletPath();
					// grab it if it isn't the login page and the instance hasn't yet been retrieved
					if (sPageName.substring(1, sPageName.length()).indexOf("Login_Ctl.jsp") == -1 &&
							session.getAttribute("s_oJSESSIONID") == null){
						session.setAttribute("s_oJSESSIONID", svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));
					}

					try{
						// A missing cookie makes getReqWebCookie's result unusable, and the
						// exception leaves the parameter-based flag unchanged.
						bOnlineDocRequest = bOnlineDocRequest || svCookies.getReqWebCookie( pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase( "true");
					}catch (Exception e) {
						// cookie does not exist
					}
					pageContext.setAttribute( "p_sOnlineDocRequest", new Boolean( bOnlineDocRequest), pageContext.PAGE_SCOPE );

				} catch (Exception e) {
					// cookie does not exist
					bnTrace.trace("JSESSIONID cookie is not set" + e);
				}

			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);

				BeanLockManager bnLockMgr = null;
				synchronized (session) {
					bnLockMgr = (com.bravoria.reqweb.webclasses.BeanLockManager)pageContext.getAttribute("s_bnLockMgr", PageContext.SESSION_SCOPE);
					if (bnLockMgr == null) {
						bnLockMgr = new com.bravoria.reqweb.webclasses.BeanLockManager();
						pageContext.setAttribute("s_bnLockMgr", bnLockMgr, PageContext.SESSION_SCOPE);
					}
}

			out.write(newline);

				ServDoc svDoc = null;
				synchronized (session) {
					svDoc = (com.bravoria.reqweb.webclasses.ServDoc)pageContext.getAttribute("s_svDoc", PageContext.SESSION_SCOPE);
					if (svDoc == null) {
						svDoc = new com.bravoria.reqweb.webclasses.ServDoc();
						pageContext.setAttribute("s_svDoc", svDoc, PageContext.SESSION_SCOPE);
					}
}

			out.write(newline);

				BeanUtil bnUtil = null;
				synchronized (pageContext) {
					bnUtil = (com.bravoria.reqweb.webclasses.BeanUtil)pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
					if (bnUtil == null) {
						bnUtil = new com.bravoria.reqweb.webclasses.BeanUtil();
						pageContext.setAttribute("p_bnUtil", bnUtil, PageContext.PAGE_SCOPE);
					}
}

			out.write(newline);

				BeanXmlUtils bnXmlUtils = null;
				synchronized (session) {
					bnXmlUtils = (com.bravoria.reqweb.webclasses.BeanXmlUtils)pageContext.getAttribute("s_bnXmlUtils", PageContext.SESSION_SCOPE);
					if (bnXmlUtils == null) {
						bnXmlUtils = new com.bravoria.reqweb.webclasses.BeanXmlUtils();
						pageContext.setAttribute("s_bnXmlUtils", bnXmlUtils, PageContext.SESSION_SCOPE);
					}
}

			out.write(blankLines);
			out.write(blankLines);

				// Document helper setup follows the same initialize-once-or-reset pattern.
				svDoc.setShowTraces(bnTrace.getShowTraces());

				// initialize servlet
				if (!svDoc.getInitialized()) {
					// TRACE: svDoc is not initialized
					bnTrace.trace("SvcRPXObjects: servlet s_svDocis not initialized");
					svDoc.initialize(pageContext);
				} else {
					// TRACE: svDoc is initialized; reset page context
					svDoc.setPageContext(pageContext);
					bnTrace.trace("SvcRPXObjects: servlet s_svDoc is initialized; reset page context");
				}
				// output all traces
				out.print(bnTrace.outputTraces());
				out.print(svDoc.outputTraces());

			out.write(blankLines);

				RPXInstance rpxInstance = null;
				RPXPool rpxPool = null;

				Document doc = null;

				int indexColumn = 0;
				String sDocName = "";

				// doclock  flag (true=online, false=offline)
				String sOnlineStatus = getParameter(pageContext, "OnlineStatus");

				// parse document key
				int iDocKey = -999;
				// DocKey is required. A missing or non-numeric value such as "DocKey=abc" makes
				// parseInt throw, shows an error built from resource 71000 and the HTML-encoded
				// exception text, and stops the page.
				try {
					iDocKey = Integer.parseInt(getParameter(pageContext, "DocKey"));
				} catch (Exception e) {
					// TRACE: could not parse doc key
					svRedir.trace("DocTakeOffline_Page: could not parse document key: " + e);

					// ERROR: could not parse doc key
					svRedir.showError(bnResource.resStr(71000)+"<br>"+bnHTMLUtils.getHTMLEncode(String.valueOf(e.getMessage())) +"<br><br><br>"+bnHTMLUtils.getHTMLEncode(e.toString()),"");
					svRedir.outputTraces();
					return;
				}

				// parse cancel
				boolean  cancel;
				// Cancel is true only for the value "true" in any letter case. A missing parameter
				// makes the comparison throw, and the catch falls back to false.
				try {
					String sCancel = getParameter(pageContext, "Cancel");
					if (sCancel.compareToIgnoreCase("true") == 0) {
						cancel = true;
					} else {
						cancel = false;
					}
				} catch (Exception e) {
					cancel=false;
				}

				// Stores the String "true", not a Boolean, in page scope.
				pageContext.setAttribute( "EditOnline","true");

				String sActiveRPX = null;
				String sActivePool = null;

				// see if the current session has associated data
				sActivePool = svSession.getRQSFilePathExtended(pageContext);
				// The pool is chosen by the session's extended project path, and the instance is
				// acquired under a page label. Every exit below releases it under that same label.
				rpxPool = bnRPXPoolMgr.getRPXPool(sActivePool);

				// Get an RPXInstance
				rpxInstance = rpxPool.getRPX("DocTakeOfflineStatus_Page.jsp");

				// get the project associated with the RPX; it may or may not be open at this point
				// open the project if it has not been opened yet
				Project proj = null;
				// A project already open on the instance is reused and its login user checked
				// against the session's credentials; otherwise the project is opened with the
				// session's file path and credentials. Any failure releases the instance and
				// rethrows, so the error reaches the page exception handling at the end.
				try {
					proj = rpxInstance.getProject();
				if (proj != null) {
					svProj.readProjInfo(rpxInstance);
					svProj.checkNchangeLoginUser(svSession.getUserID(),svSession.getUserPWD() );
					svSession.setProjGUID(proj.getGUID());
				} else {
					proj = rpxInstance.openProject(svSession.getRQSFilePath(),
							svUser.userHostID(pageContext), svSession.getUserID(),
							svSession.getUserPWD(), svProj.getEnumRelProjOptionAsSpecified());
					svProj.readProjInfo(rpxInstance);
					svSession.setProjGUID(proj.getGUID());
				}
				} catch (Exception e) {
					//Release RPXInstance
					bnUtil.releaseRPXInstance( rpxPool, rpxInstance, "DocTakeOfflineStatus_Page.jsp");
					throw e;
				}

				synchronized (pageContext) {
					// Puts the pool and instance in page scope, where helpers given only
					// pageContext can reach them.
					pageContext.setAttribute("oRPXPool", rpxPool, PageContext.PAGE_SCOPE);
					pageContext.setAttribute("oRPXInstance", rpxInstance, PageContext.PAGE_SCOPE);
				}

				// Now work with the selected doc
				try {
					//Retrieve Document
					doc = svDoc.retrieveDocument( pageContext, iDocKey );

					// The login user is found by the project's current user key, and that user's
					// group by the user's group key.
					User  loginUser=new User(proj.getUser(new Integer(proj.getUserKey()),1));
					Group loginGroup=new Group(proj.getGroup( new Integer(loginUser.getGroupKey()),1) );
					// only administrators or the user holding the document version may break the lock
					boolean bAdmin= loginGroup.getName().trim().equals("Administrators") ||  (doc.getVersionUser().getName().trim().equals(loginUser.getName()));
					// Access is granted when the group name, trimmed, is exactly "Administrators"
					// (case-sensitive), or when the trimmed name of the document version's user
					// equals the login user's name.
					if (bAdmin){
						// * Break the lock
						svDoc.setOriginalDocToReadWrite(pageContext, doc, false);
						svDoc.releaseLock( doc,cancel);
					} else{
						// TRACE: User does not have admin rights to break lock.
						svRedir.trace("DocEditOnlineUnlock_Ctl: User does not have Administrator rights to break lock on doc edit.");
						// ERROR: User does not have admin rights to break lock.
						svRedir.showError(bnResource.resStr(71012), bnMainFrame.getDocURL(1, "DocKey="+iDocKey));
						// Users without access see error 71012 linking back to the document, and
						// the instance is released before the page stops.
						svRedir.outputTraces();
						//Release RPXInstance
						bnUtil.releaseRPXInstance(rpxPool, rpxInstance, "DocTakeOfflineStatus_Page.jsp");
						return;
					}

				} catch (Exception e) {
					//Release RPXInstance
					bnUtil.releaseRPXInstance( rpxPool, rpxInstance, "DocTakeOfflineStatus_Page.jsp");
					// The instance is released first, before any error text is produced.
					svRedir.trace("DocEditOnlineUnlock_Ctl: could not release the document lock: " + e);
					// a null doc: retrieveDocument has already shown its error
					if (doc != null)
						svRedir.showError(bnHTMLUtils.getHTMLEncode(e.toString()), bnMainFrame.getDocURL(1, "DocKey="+iDocKey));
					svRedir.outputTraces();
					return;
				}

				// Release RPXInstance
				bnUtil.releaseRPXInstance( rpxPool, rpxInstance, "DocTakeOfflineStatus_Page.jsp");

				//Expand the package for further navigation and display
				svPkgExplorer.reExpandPkg(pageContext, doc.getPackage().getKey());

				//online document request: output the response and return
				if( bOnlineDocRequest ){
					// Online document requests get an XML reply built from resource 300004 instead
					// of a redirect, and the return skips the redirect below.
					out.print( bnXmlUtils.getReqWebResponseXML( bnResource.resStr(  300004), session ) );
					  return;
				}
				// no errors; online lock operation is complete, forward the browser to the document page
				svRedir.reqWebReDir( bnMainFrame.getDocURL(1,"DocKey="+iDocKey));

			} else {
				// The checks run in this order: online document cookie, then non-displayed or
				// popup-like pages, then control pages, then every other page.
				if (isOnlineDocRequest(request)) {
					// session is invalid; bind the online document request to the active session

			out.write(space);

					// Forwarding hands the whole response to the binding page.
					pageContext.forward("DocEditOnline_BindToActiveSession.jsp");

				} else if (isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request)) {
						// this page is not displayed (and is just calculated, or it is a popup)
						// so the user must be refreshed

			out.write(popupHeadStart);
			// When this window has an opener, the script focuses it, moves the opener's top frame
			// to the login page and closes this window after 300 ms; otherwise it moves this
			// window's own top frame.
			out.write(popupScript);
			out.write(popupEnd);

				} else if (isCtl(request)) {
					// display the centered Login Page

			out.write(space);

					// Control pages get the login page in place of their own output.
					pageContext.forward("Login_Page.jsp");

				} else {
					// backup the requested URL so it can be restored after login
					String sContext = request.getRequestURI();   // the part of this request's URL up to the query string
					// The saved URL is the request URI plus "?" and the query string. For example
					// "/app/Doc_Page.jsp?DocKey=5&showMainFrame=true" is saved as
					// "/app/Doc_Page.jsp?DocKey=5&".
					String sQueryString = request.getQueryString();

					if (sQueryString != null) {
						sContext += "?"+sQueryString;
					}

					// remove any "showMainFrame=true" query
					sContext = sContext.replaceFirst("showMainFrame=true","");
					session.setAttribute("s_sRequestPage", sContext);

						// response is directly to the browser - redirect there.

			out.write(loginHeadStart);
			out.write(loginScriptStart);

							String queryString = request.getQueryString();
							BeanHTMLUtils html = new BeanHTMLUtils();
							if (queryString != null) {
								// encode <,>,& just like JSP
								String encodedString = html.getHTMLEncode(queryString);
								// After HTML encoding, any upper-case "&AMP;" is turned back into
								// "&", so parameter separators survive. The result is then escaped
								// so it can sit inside the double-quoted script literal.
								String theEncodedString2 = encodedString.replaceAll("&AMP;", "&");
								String redirString = escapeJavaScriptString(theEncodedString2);

			out.write(loginRedirectQueryStart);
			// Inserted between loginRedirectQueryStart, which opens the double-quoted literal, and
			// loginRedirectQueryEnd, which closes it.
			out.print(redirString);
			out.write(loginRedirectQueryEnd);

							} else {

			// Without a query string the script goes to the login page with no parameters.
			out.write(loginRedirectPlain);

							}

			out.write(loginEnd);

				}
			}
		} catch (Throwable t) {
			// Skip-page exceptions end the page silently; any other throwable clears buffered
			// output so a partial page is not sent, then goes to the container's error handling.
			if (!(t instanceof SkipPageException)){
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0)
					out.clearBuffer();
				if (pageContext != null) pageContext.handlePageException(t);
			}
			else {
			  if (t instanceof WsSkipPageException)
                ((WsSkipPageException) t).printStackTraceIfTraceEnabled();

			}
		} finally {
			// Runs on every path, including the early returns above, so the page context is always
			// given back to the factory.
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}

	/**
	 * Fixed markup fragments, written verbatim between the dynamic parts of the response.
	 */
	private static final char[] newline = "\r\n".toCharArray();
	private static final char[] space = " ".toCharArray();
	private static final char[] popupHeadStart = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
	/**
	 * Only the text between the script comment markers is treated as code by the browser; it
	 * defines ShowLoginPage, which the body's onLoad calls.
	 */
	private static final char[] popupScript = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.D. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
	private static final char[] popupEnd = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
	private static final char[] loginHeadStart = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
	private static final char[] loginScriptStart = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
	/**
	 * Ends with an opening double quote that loginRedirectQueryEnd closes, so the escaped query
	 * text printed between them must not contain a raw double quote.
	 */
	private static final char[] loginRedirectQueryStart = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
	private static final char[] loginRedirectQueryEnd = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
	private static final char[] loginRedirectPlain = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
	/**
	 * Closes ShowLoginPage and the script, and calls it from the body's onLoad handler.
	 */
	private static final char[] loginEnd = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
	private static final char[] blankLines = "\r\n\r\n".toCharArray();
	private static final char[] trailingBlankLine = "\r\n\t\t\r\n".toCharArray();
	private static final char[] spaceNewline = " \r\n".toCharArray();
	private static final char[] tripleNewline = "\r\n\r\n\r\n".toCharArray();

	private static final String pc_sColWidth1 = "5%";
	private static final String pc_sColWidth2 = "20%";
	private static final String pc_sColWidth3 = "70%";

	private static ProtectedFunctionMapper functionMapper = null;
}
