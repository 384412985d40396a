/*
 * Renders a frame holding the rows HTML cached by the session's view object when the session is
 * logged in, and otherwise sends a small page or forward that moves the browser to the login page.
 * For a logged-in session, _jspService looks up or creates a fixed set of application-, session-
 * and page-scoped helper objects. It hands each one the resolved trace flag and the current page
 * context, and initializes any that are not yet initialized. It stops early when the config file,
 * the install type or a helper's initialization fails. Each helper's trace output is printed into
 * the page as the steps run. The static URI predicates at the bottom pick which not-logged-in
 * response is sent, and they are checked in a fixed order.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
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
import com.bravoria.reqweb.webclasses.ServView;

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
 * Serves one request per _jspService call; all per-request state is in locals and scoped
 * attributes, and the static fields below are only read.
 */
public final class _TraceView_5F_RowsFrame extends HttpJspBase implements JspClassInformation {
	/**
	 * Six included page paths with modification stamps, handed back by getDependants so the JSP
	 * container can tell which included pages this class was built from.
	 */
	private static String[] _jspx_dependants = new String[6];
	private static String _jspx_classVersion;
	private static boolean _jspx_isDebugClassFile;
	private static ProtectedFunctionMapper _jspx_fnmap;

	static {
		_jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
		_jspx_dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
		_jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
		_jspx_dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
		_jspx_dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
		_jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
		_jspx_classVersion = new String("6.0.2.0");
		_jspx_isDebugClassFile = false;
		_jspx_fnmap = null;
	}

	/**
	 * Returns the shared static array itself, so a caller that writes into it changes what later
	 * calls see.
	 */
	public String[] getDependants() {
		return _jspx_dependants;
	}
	
	public String getVersionInformation() {
		return _jspx_classVersion;
	}
	
	public boolean isDebugClassFile() {
		return _jspx_isDebugClassFile;
	}

	/**
	 * Each branch writes template text and then either renders the rows, forwards, or stops. The
	 * finally block releases the page context on every path, including the early returns.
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
        	// The arguments are: no error page, a session is required, an 8192-char buffer and
        	// auto-flush on. Because a session is required, the session used below is non-null.
        	pageContext = _jspxFactory.getPageContext(this, request, response,
        			null, true, 8192, true);
			application = pageContext.getServletContext();
			pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			out.write(_jspString1);

		/////////////////////////////////////////////////////////////////////////
		// Specify proper character set for the page and for accepted Input data
		/////////////////////////////////////////////////////////////////////////
		
			response.setContentType("text/html;charset=UTF-8");
			// This must run before any request parameter is read, such as the "log" lookup further
			// down, or it has no effect on decoding. Resetting the content type still works here
			// because the first write is only buffered.
			request.setCharacterEncoding("UTF-8");
		
		/////////////////////////////////////////////////////////////////////////
		// Disable page caching in the browser
		/////////////////////////////////////////////////////////////////////////

			String userAgent = request.getHeader("USER-AGENT");
			// Both branches send the same three headers, so each browser gets no-cache, no-store
			// and an expired date.
			if (userAgent != null && userAgent.indexOf("MSIE") != -1) {
				// MSIE code
				response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
				response.setHeader("Pragma", "no-cache");
	    		response.setDateHeader("Expires", 0);
			} else {
	    		// some other code
				response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate"); // HTTP 1.1.
				response.setHeader("Pragma", "no-cache"); // HTTP 1.0.
	    		response.setDateHeader("Expires", 0); // Proxies.
			}

		
			out.write(_jspString2);
			out.write(_jspString2);
			out.write(_jspString2);
			out.write(_jspString2);

			// Only render the page for a session that is logged in
			Boolean isLoggedIn = (Boolean) session.getAttribute("s_bLogin");
			// A missing attribute and a false value both fall through to the not-logged-in
			// branches after the closing brace.
			if ((isLoggedIn != null) && (isLoggedIn.booleanValue() == true)) {

			out.write(_jspString13);
			out.write(_jspString2);
			out.write(_jspString2);
			out.write(_jspString2);
			out.write(_jspString2);
			out.write(_jspString2);
			out.write(_jspString2);
			out.write(_jspString2);
			out.write(_jspString2);
			out.write(_jspString2);
			out.write(_jspString2);
			out.write(_jspString2);
			out.write(_jspString2);
			out.write(_jspString2);
			out.write(_jspString2);
			out.write(_jspString2);
			out.write(_jspString13);
			out.write(_jspString2);
			BeanApplication bnApplication = null;
			// Application-scoped lookups lock the ServletContext, so two concurrent first requests
			// cannot each create and store a different bean.
			synchronized (application)
			{
				bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
				if (bnApplication == null)
				{
					bnApplication = new BeanApplication();
					pageContext.setAttribute("g_bnApplication", bnApplication, PageContext.APPLICATION_SCOPE);
				}
			}
			out.write(_jspString2);
			BeanResource bnResource = null;
			synchronized (application)
			{
				bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
				if (bnResource == null)
				{
					bnResource = new BeanResource();
					pageContext.setAttribute("g_bnResource", bnResource, PageContext.APPLICATION_SCOPE);
				}
			}
			out.write(_jspString2);
			BeanTrace p_bnTrace = null;
			// Page-scoped objects live for this request only, so these lookups create a fresh
			// object on every request.
			synchronized (pageContext)
			{
				p_bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
				if (p_bnTrace == null) 
				{
					p_bnTrace = new BeanTrace();
					pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
				}
			}
			out.write(_jspString2);
			BeanHTMLUtils bnHTMLUtils = null;
			// Session-scoped lookups lock the session so parallel requests from one user share a
			// single instance.
			synchronized (session)
			{
				bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
				if (bnHTMLUtils== null)
				{
					bnHTMLUtils = new BeanHTMLUtils();
					pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils, PageContext.SESSION_SCOPE);
				}
			}
			out.write(_jspString2);
			ServRedir p_svRedir = null;
			synchronized (pageContext)
			{
				p_svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
				if (p_svRedir == null)
				{
					p_svRedir = new ServRedir();
					pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
				}
			}
			out.write(_jspString2);
			ServRefresh s_svRefresh = null;
			synchronized (session)
			{
				s_svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
				if (s_svRefresh == null)
				{
					s_svRefresh = new ServRefresh();
					pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
				}
			}
			out.write(_jspString2);
			ServSession s_svSession = null;
			synchronized (session)
			{
				s_svSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
				if (s_svSession == null)
				{
					s_svSession = new ServSession();
					pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
				}
			}
			out.write(_jspString2);
			ServGetParams s_svGetParams = null;
			synchronized (session)
			{
				s_svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
				if (s_svGetParams == null)
				{
					s_svGetParams = new ServGetParams();
					pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
				}
			}
			out.write(_jspString2);
			// Despite its name, this object is kept in page scope, so it is rebuilt for each
			// request.
			ServTabbedReqProps s_svTabbedReqProps = null;
			synchronized (pageContext)
			{
				s_svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
				if (s_svTabbedReqProps == null)
				{
					s_svTabbedReqProps = new ServTabbedReqProps();
					pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
				}
			}
			out.write(_jspString2);
			ServLocation p_svLocation = null;
			synchronized (pageContext)
			{
				p_svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
				if (p_svLocation == null)
				{
					p_svLocation = new ServLocation();
					pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
				}
			}
			out.write(_jspString2);
			BeanMainFrame s_bnMainFrame = null;
			synchronized (session)
			{
				s_bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
				if (s_bnMainFrame== null)
				{
					s_bnMainFrame = new BeanMainFrame();
					pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
				}
			}
			out.write(_jspString2);
			// Despite its name, this object is stored in session scope and survives between
			// requests.
			ServCookies p_svCookies = null;
			synchronized (session)
			{
				p_svCookies = (ServCookies) pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
				if (p_svCookies == null)
				{
					p_svCookies = new ServCookies();
					pageContext.setAttribute("p_svCookies", p_svCookies, PageContext.SESSION_SCOPE);
				}
			}
			out.write(_jspString13);
			out.write(_jspString2);
			out.write(_jspString1);
			out.write(_jspString2);
			out.write(_jspString2);
			out.write(_jspString2);
			out.write(_jspString2);
			out.write(_jspString2);
			out.write(_jspString2);
			out.write(_jspString2);
			out.write(_jspString14);
			out.write(_jspString13);
			out.write(_jspString2);
			out.write(_jspString13);
			out.write(_jspString2);
			out.write(_jspString2);
			out.write(_jspString2);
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

			out.write(_jspString2);

			// Help setup depends on the resource bean, which is initialized further down. If no
			// earlier request initialized resources, this call leaves help uninitialized and the
			// next check records a trace; a later request retries.
			if (!bnHelp.getInitialized())
				bnHelp.initialize(bnResource);

			if (!bnHelp.getInitialized())
				p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");

			// The context and trace flag are set on every request, even when help was initialized
			// earlier.
			bnHelp.setServletContext(application);
			bnHelp.setShowTraces( p_bnTrace.getShowTraces());
			out.write(_jspString13);
			out.write(_jspString2);
			bnHTMLUtils.setServletContext(application);
			bnHTMLUtils.setSession(session);

			p_bnTrace.setServletContext(application);
			p_bnTrace.setSession(session);

			s_bnMainFrame.setServletContext(application);
			s_bnMainFrame.setSession(session);
			
			// Get show traces "log" parameter from HTTP session. This allows
			// the parameter to be sticky throughout each session.
			String sLogLevel = (String) session.getAttribute("log");
			if (sLogLevel == null) {
				// First time "log" is referenced in this session. Get its
				// value from the input parameters and save it in the session.
				sLogLevel = getParameter(pageContext, "log");
				// Storing null here removes the attribute, which follows the servlet session
				// contract. So until a request carries "log", each request reads the parameter
				// again; once a value is stored, later "log" parameters in the session are
				// ignored.
				session.setAttribute("log", sLogLevel);
			}

			if (sLogLevel != null) {
				// Example: "2" turns traces on and "0" turns them off. "abc" throws
				// NumberFormatException, which is ignored, so the flag from the trace bean's
				// default stays.
				try {
					p_bnTrace.setShowTraces( (0 < Integer.parseInt( sLogLevel)) ? true : false);
				} catch( Exception e) {
					// ignore
				} 
			}

			// This runs only after the flag is resolved, so every helper traces or stays quiet
			// together for this request.
			bnApplication.setShowTraces(p_bnTrace.getShowTraces());
			bnResource.setShowTraces( p_bnTrace.getShowTraces());
			p_svLocation.setShowTraces( p_bnTrace.getShowTraces());
			p_svRedir.setShowTraces( p_bnTrace.getShowTraces());
			bnHTMLUtils.setShowTraces( p_bnTrace.getShowTraces());
			s_svRefresh.setShowTraces( p_bnTrace.getShowTraces());
			s_svSession.setShowTraces( p_bnTrace.getShowTraces());
			s_svGetParams.setShowTraces( p_bnTrace.getShowTraces());
			s_svTabbedReqProps.setShowTraces( p_bnTrace.getShowTraces());
			s_bnMainFrame.setShowTraces(p_bnTrace.getShowTraces());

			// The redirect helper is set up first because the config and install-type failures
			// below report through its showError.
			if (! p_svRedir.getInitialized()) {
				p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
				p_svRedir.initialize(pageContext);
			} else {
				p_svRedir.setPageContext(pageContext); 	
				p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
			}

			out.print( p_bnTrace.outputTraces());
			out.print( p_svRedir.outputTraces());

			// The application bean is configured once per application from the config file. Later
			// requests skip this block once getInitialized reports true.
			if (! bnApplication.getInitialized()) {
				p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

		        String appPath = pageContext.getServletContext().getRealPath("/");
		        if (!appPath.endsWith(File.separator)) 
		           appPath += File.separator;
		        // Example with '/' as the separator: a real path of "/srv/app" becomes
		        // "/srv/app/", giving "/srv/app/WEB-INF/classes/config.txt".
		        String configFileName = appPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";													
				p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + configFileName);

                File f = new File(configFileName);
                if ((f.exists() == false) || (f.canRead() == false)) {

	            	p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + configFileName);

					p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + configFileName, "Login_Page.jsp");

					out.print( p_bnTrace.outputTraces());
					out.print( p_svRedir.outputTraces());

					// The error is shown on the login page target and nothing else is rendered for
					// this request.
					return;
                } // if not exist

				// An exception here is only traced and processing goes on, so a bad config shows
				// up as trace output instead of stopping the page.
				try {
					bnApplication.setServletContext(application);
					bnApplication.initialize( configFileName);
					// now bnApplication's traces are outputted below

					bnApplication.setBrowserBaseCaption("RequisiteWeb");
	           		p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
				} catch (Exception e) {
					bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: "+e);
					// not an error, let the init failure be shown on the screen, pass the control through
				}
			}

			out.print( p_bnTrace.outputTraces());
			out.print( bnApplication.outputTraces());

			// Resources come after the application bean because their locale is built from its
			// language and country values.
			if (! bnResource.getInitialized()) {
				p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
				try {
					bnResource.setServletContext( application);
					bnResource.initialize( new Locale( bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry()));
				} catch (Exception e) {
					bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: "+e);
					// not an error, let the init failure be shown on the screen, pass the control through
				}
			}

			out.print( p_bnTrace.outputTraces());
			out.print( bnResource.outputTraces());

			if (! s_svRefresh.getInitialized()) {
				p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
				s_svRefresh.initialize(pageContext);
			} else {
				s_svRefresh.setPageContext(pageContext); 	
				p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
			}

			out.print( p_bnTrace.outputTraces());
			out.print( s_svRefresh.outputTraces());

			if (! s_svSession.getInitialized()) {
				p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
				s_svSession.initialize(pageContext);
			} else {
				s_svSession.setPageContext(pageContext); 	
				p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
			}
				
			out.print( p_bnTrace.outputTraces());
			out.print( s_svSession.outputTraces());

			// Context and session are set again just before initialize, so the call uses this
			// request's objects.
			if (! bnHTMLUtils.getInitialized()) {
				p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
				bnHTMLUtils.setServletContext(application);
				bnHTMLUtils.setSession(session);
				bnHTMLUtils.initialize();
			}
				
			out.print( p_bnTrace.outputTraces());
			out.print( bnHTMLUtils.outputTraces());

			if (! p_svLocation.getInitialized())
				p_svLocation.initialize(pageContext);
			else
				p_svLocation.setPageContext(pageContext);

			if (! s_svGetParams.getInitialized())
				s_svGetParams.initialize(pageContext);
			else
				s_svGetParams.setPageContext(pageContext);

			if (! s_svTabbedReqProps.getInitialized())
				s_svTabbedReqProps.initialize(pageContext);
			else
				s_svTabbedReqProps.setPageContext(pageContext);

			// On the first request the main frame is only initialized. From then on, each request
			// passes the request and help bean to processContentFrame instead.
			if (! s_bnMainFrame.getInitialized())
				s_bnMainFrame.initialize();
			else {
				// process only if initialized
				s_bnMainFrame.processContentFrame(request,bnHelp);
			}
			if (! p_svCookies.getInitialized())
				p_svCookies.initialize(pageContext);
			else
				p_svCookies.setPageContext(pageContext);

			// The cookie helper gets the trace flag last because it is initialized after the
			// shared flag-propagation step above.
			p_svCookies.setShowTraces(p_bnTrace.getShowTraces());
		// Now output those beans and servlets which may have any traces
			out.print( p_bnTrace.outputTraces());
			out.print( p_svLocation.outputTraces());
			out.write(_jspString2);
			out.write(_jspString2);
			out.write(_jspString2);
			out.write(_jspString2);
			out.write(_jspString2);
			out.write(_jspString2);
			out.write(_jspString2);
			out.write(_jspString2);
			out.write(_jspString2);
			out.write(_jspString2);
			out.write(_jspString2);
			out.write(_jspString2);
			out.write(_jspString2);
			out.write(_jspString2);
			out.write(_jspString2);
			out.write(_jspString2);
			out.write(_jspString2);
			out.write(_jspString2);
			out.write(_jspString2);
			out.write(_jspString2);
			out.write(_jspString2);
			out.write(_jspString2);
			out.write(_jspString2);
			out.write(_jspString13);
			out.write(_jspString2);

	      RPXPoolManager rpxPoolMgr = null;
	      ServProject s_svProj = null;
	      ServUser s_svUser = null;
	      ServPkgExplorer s_svPkgExplorer = null;

	      // Same create-once pattern as above: the pool manager is shared application-wide, while
	      // project, user and package explorer objects are per session.
	      synchronized (application) {
	         rpxPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
	         if (rpxPoolMgr == null) {
	            rpxPoolMgr = new RPXPoolManager();
	            pageContext.setAttribute("s_bnRPXPoolMgr", rpxPoolMgr, PageContext.APPLICATION_SCOPE);
	         }
	      }
	      out.write(_jspString2);

	      synchronized (session) {
	         s_svProj = (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
	         if (s_svProj == null) {
	            s_svProj = new ServProject();
	            pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
	         }
	      }
	      out.write(_jspString2);

	      synchronized (session) {
	         s_svUser = (ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
	         if (s_svUser == null) {
	            s_svUser = new ServUser();
	            pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
	         }
	      }
	      out.write(_jspString2);

	      synchronized (session) {
	         s_svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
	         if (s_svPkgExplorer == null) {
	            s_svPkgExplorer = new ServPkgExplorer();
	            pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
	         }
	      }

	      out.write(_jspString15);

			// These values are trimmed outside any inner try. A null from the application bean
			// throws here and goes to the outer catch and handlePageException.
			String sLoginName = bnApplication.getRPXUserID().trim();
			String sDomain = bnApplication.getRPXDomain().trim();
			String sServer = bnApplication.getRPXServerName().trim();
			String sLoginPassword = bnApplication.getRPXPassword().trim();

			String sRPXInstallType = "1";

			s_svProj.setShowTraces( p_bnTrace.getShowTraces());
			s_svUser.setShowTraces( p_bnTrace.getShowTraces());
			s_svPkgExplorer.setShowTraces( p_bnTrace.getShowTraces());

			// A null install type throws on trim, and any value other than "1" or "2" throws
			// IllegalStateException. Both paths reach the catch, which shows an error made of two
			// resource strings and stops the page.
			try {
				// Only install types '1' and '2' are accepted
				sRPXInstallType = bnApplication.getRPXInstallType().trim();
				p_bnTrace.trace("SvcRPXObjects: install type: " + sRPXInstallType);
				
				if( !( sRPXInstallType.equals("1") || sRPXInstallType.equals("2"))) {
					throw new IllegalStateException();
				}
		        } catch (Exception e) {
               p_svRedir.showError(bnResource.resStr(85500) + bnResource.resStr(85303), "");
					out.print( p_svRedir.outputTraces());
					out.print( p_bnTrace.outputTraces());

					// Stop execution
					return;
			}
			
			out.print( p_bnTrace.outputTraces());

	      int iServletCounter = 0;
	      // Helpers are set up in array order, and the loop stops at the first one still
	      // uninitialized after initialize. Example: if the user helper at index 1 fails, the
	      // package explorer at index 2 is never touched.
	      ServReqWebServlet aServlets[] = {s_svProj, s_svUser, s_svPkgExplorer};
	      while (iServletCounter < aServlets.length) {
	         if (!aServlets[iServletCounter].getInitialized()) {
	            p_bnTrace.trace("SvcRPXObjects: servlet " + iServletCounter + " is not initialized");
	            aServlets[iServletCounter].initialize(pageContext);
	         } else {
	            // An already initialized helper only needs this request's page context; initialize
	            // is not repeated.
	            aServlets[iServletCounter].setPageContext(pageContext);
	            p_bnTrace.trace("SvcRPXObjects: servlet " + iServletCounter + " is initialized; reset page context");
	         }

	         out.print( p_bnTrace.outputTraces());
	         out.print( aServlets[iServletCounter].outputTraces());

	         // stop if the servlet could not be initialized
	         if (!aServlets[iServletCounter].getInitialized()) {
	            p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + iServletCounter);
	            return;
	         }

	         iServletCounter++;
	      }
			///////////////////////////////////////////////////////////////////////////
			//
			//		Set or check for JSESSIONID cookie
			//
			///////////////////////////////////////////////////////////////////////////

			boolean  bOnlineDocRequest = ! (getParameter(pageContext, "OnlineDocRequest") == null);
			// Any failure inside this block, including an empty servlet path making substring(1,
			// 0) throw, is only traced. The page still renders.
			try {
				// Every page except Login_Ctl sets the cookie
				String  sRequestString = request.getServletPath();
				// substring(1, ...) drops the leading '/', so "/Login_Ctl.jsp" is matched as
				// "Login_Ctl.jsp".
				boolean isLoginAction = sRequestString.substring( 1, sRequestString.length()).indexOf( "Login_Ctl.jsp") != -1;
	
				if (!isLoginAction && (session.getAttribute("s_oJSESSIONID") == null)) {
					// The cookie object is stored once per session and never on the login control
					// page, so that page never sets it.
					session.setAttribute( "s_oJSESSIONID", p_svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));
				}

				// When the parameter was present, || skips the cookie lookup. A missing cookie or
				// value throws, and that exception is ignored.
				try {					
					// if this param is already specified in getparams, do not replace with cookie
					bOnlineDocRequest = bOnlineDocRequest || p_svCookies.getReqWebCookie( pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase( "true");
				} catch ( Exception e) {
					// ignore
				}
	
				// True if the parameter is present or the cookie is set to true
				pageContext.setAttribute( "p_sOnlineDocRequest",  new Boolean( bOnlineDocRequest));
	
			} catch (Exception e) {
				// Do not report the message to jsp client, only trace it
				p_bnTrace.trace("JSESSIONID cookie is not set" + e);
			}

			out.write(_jspString2);

		      ServView s_svView = null;
		      synchronized (session) {
		         s_svView = (ServView) pageContext.getAttribute("s_svView", PageContext.SESSION_SCOPE);
		         if (s_svView == null) {
		            s_svView = new ServView();
		            pageContext.setAttribute("s_svView", s_svView, PageContext.SESSION_SCOPE);
		         }
		      }

			out.write(_jspString2);

			// The view is initialized or re-bound last, after the cookie step, and just before its
			// cached rows are printed.
			if (!s_svView.getInitialized()) {
				p_bnTrace.trace("SvcRPXObjects: servlet s_svViewis not initialized");
				s_svView.initialize(pageContext);
			} else {
				s_svView.setPageContext(pageContext);
				p_bnTrace.trace("SvcRPXObjects: servlet s_svView is initialized; reset page context");
			}

			out.print( p_bnTrace.outputTraces());
			out.print( s_svView.outputTraces());

			out.write(_jspString16);
		// The cached rows HTML is written as-is between the stylesheet header and the closing body
		// tags.
		out.print(s_svView.getCachedTMrowsHTML());
		out.write(_jspString17);

		} // isLoggedIn

		else if ( isOnlineDocRequest( request)) {

			// Forwarding clears whatever is still buffered, and the return keeps anything else
			// from being written after the forward.
			out.write(_jspString3);

			pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
			return;
		}
		else if (isPkgExplorerNonDisplay( request) || isPopup( request) || isMenu( request) || isNotValid( request)) {

			// Popups, menus, package explorer pages and the URIs matched by isNotValid get a page
			// whose script moves the login page into the opener, or into the top window when there
			// is no opener. This branch comes before isCtl, so "ReqTabbedProp_Ctl.jsp" is handled
			// here as a popup, not forwarded.
			out.write(_jspString4);
			out.write(_jspString5);
			out.write(_jspString6);

			return;
		}

		else if (isCtl( request)) {

    		out.write(_jspString3);
			// Other control pages ending in "_Ctl.jsp" are forwarded straight to the login page on
			// the server side.
			pageContext.forward("Login_Page.jsp");
    		return;
		}

		else {
			String sRequestPage = request.getRequestURI();						// e.g. "/ReqWeb/REQ_WebView_Success.jsp"
			// Only the fallback branch records the requested page, so the login flow can later
			// return to it.
			String sQueryString = request.getQueryString();

			if (sQueryString != null)
				sRequestPage += "?" + sQueryString;

			// Remember the originally requested page
			session.setAttribute("s_sRequestPage", sRequestPage.replaceFirst("showMainFrame=true", ""));

    		// Example: "/ReqWeb/A.jsp?showMainFrame=true&x=1" is saved as "/ReqWeb/A.jsp?&x=1".
    		// replaceFirst takes a regex, but this pattern has no special characters.
    		out.write(_jspString7);
    		out.write(_jspString8);

    		// The surrounding template text already ends in "Login_Page.jsp?", so the raw query is
    		// used here without its own question mark.
    		String sQueryString2 = request.getQueryString();  // do not add question mark - will be in redirection
			BeanHTMLUtils bnHTMLUtilities = new BeanHTMLUtils();

			
			// The query is HTML-encoded before it goes into the script. Any upper-case "&AMP;" in
			// the result is turned back into "&" so parameter separators survive.
			if (sQueryString2 != null) {
				String encQueryString = bnHTMLUtilities.getHTMLEncode(sQueryString2);
				
				// Replace all instances of "&AMP;" with "&"
				encQueryString = encQueryString.replaceAll("&AMP;", "&");
	    		// The encoded query is placed inside a double-quoted script string appended to the
	    		// login URL.
	    		out.write(_jspString9);
	    		out.print( encQueryString);
	    		out.write(_jspString10);
			}
			else {
	    		out.write(_jspString11);
			}
    		out.write(_jspString12);

		} // if not login


		}	
		catch ( Throwable t) {
			// Skip-page exceptions end the page quietly. Every other throwable clears any output
			// still in the buffer and is passed to handlePageException. Output already flushed by
			// auto-flush cannot be cleared.
			if ((t instanceof SkipPageException)){
				if (t instanceof WsSkipPageException) {
					((WsSkipPageException) t).printStackTraceIfTraceEnabled();
				}
			}
			else {
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0)
					out.clearBuffer();
				if (pageContext != null) pageContext.handlePageException(t);
			}
		}
		finally {
		
			// This runs after every return above, so the page context is released on each path.
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}

	

	private static final char[] _jspString1 = "\r\n\t\t\r\n".toCharArray();
	private static final char[] _jspString2 = "\r\n".toCharArray();
	private static final char[] _jspString3 = " ".toCharArray();
	/**
	 * With the two strings after it, this forms a page whose onload function focuses the opener,
	 * loads the login page into the opener's top window and closes this window after a short
	 * timeout. With no opener, it loads the login page into this window's top.
	 */
	private static final char[] _jspString4 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
	private static final char[] _jspString5 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.Q. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
	private static final char[] _jspString6 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
	/**
	 * These strings form the fallback redirect page. Strings 9 and 10 wrap the encoded query
	 * inside the URL, and string 11 is used when there is no query.
	 */
	private static final char[] _jspString7 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
	private static final char[] _jspString8 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
	private static final char[] _jspString9 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
	private static final char[] _jspString10 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
	private static final char[] _jspString11 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
	private static final char[] _jspString12 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
	private static final char[] _jspString13 = "\r\n\r\n".toCharArray();
	private static final char[] _jspString14 = " \r\n".toCharArray();
	private static final char[] _jspString15 = "\r\n\r\n\r\n".toCharArray();
	/**
	 * With the string after it, this wraps the cached rows in a minimal HTML page that links the
	 * rows stylesheet.
	 */
	private static final char[] _jspString16 = "\r\n<html>\r\n\t<head>\r\n\t\t<link rel=\"StyleSheet\" type=\"text/css\" href=\"Style_TMView.css\">\r\n\t</head>\r\n\t<body>\t\r\n\t\t".toCharArray();
	private static final char[] _jspString17 = "\r\n\t</body>\r\n</html>".toCharArray();

/**
 * Matching is by substring anywhere in the URI, context path included. Any of the five markers
 * makes the request count as a popup.
 */
private static boolean isPopup( HttpServletRequest request)
{
	String sPageName = request.getRequestURI();
												 
    return((sPageName.indexOf( "Browser") != -1) || (sPageName.indexOf( "Popup") != -1) ||
 		(sPageName.indexOf( "ReqCreateFromAM_Ctl") != -1) || (sPageName.indexOf( "ReqTabbedProp_Ctl") != -1)  ||
 		(sPageName.indexOf( "CQIntHandler_Ctl") != -1));												 
}

/**
 * True for any URI containing "_Menu.jsp", for example "/app/Req_Menu.jsp".
 */
private static boolean isMenu( HttpServletRequest request)
{
	String sPageName = request.getRequestURI();

    return(sPageName.indexOf( "_Menu.jsp") != -1);
}

/**
 * Checked only after the popup, menu and invalid tests, so it catches the remaining control pages.
 */
private static boolean isCtl( HttpServletRequest request)
{
	String sPageName = request.getRequestURI();

	return(sPageName.indexOf( "_Ctl.jsp") != -1);
}

/**
 * Also matches any URI that merely contains this page name.
 */
private static boolean isPkgExplorerNonDisplay( HttpServletRequest request)
{
	return(request.getRequestURI().indexOf( "PackageExplorer_Page.jsp") != -1);
}

/**
 * The && binds tighter than ||. So this is true when the URI contains "MainFrame.jsp", or when a
 * query exists and contains "Export".
 */
private static boolean isNotValid( HttpServletRequest request)
{
	return(request.getRequestURI().indexOf( "MainFrame.jsp") != -1 
		|| (request.getQueryString()!= null) && request.getQueryString().indexOf( "Export") != -1) ;
}

// True if the request carries an OnlineDocRequest cookie
private static boolean isOnlineDocRequest( HttpServletRequest request)
{
	// The loop returns on the first cookie named exactly "OnlineDocRequest", whatever its value.
	try {
      Cookie[] oRequestCookies = request.getCookies();
      // If no cookies are returned, a NullPointer exception is created.
      // This is handled by the catch code below by returning false.

		for( int i = 0; i < oRequestCookies.length; i++) {
			Cookie c = oRequestCookies[i];
			if (oRequestCookies[i].getName().equals( "OnlineDocRequest"))
				return true;
		}
	} // try
	catch( Exception e) {
		return false;
	}
	return false;

}

/**
 * Reads through the session's parameter helper, which must already be in session scope. In
 * _jspService it is created before the first call to this method.
 */
private static String getParameter( javax.servlet.jsp.PageContext pageContext, String sArgName)
{
	return((ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameter( pageContext, sArgName);
}

private static String[] getParameterValues( javax.servlet.jsp.PageContext pageContext, String sArgName)
{
	return((ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameterValues( pageContext, sArgName);
}

}
