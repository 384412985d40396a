/*
 * Handles one HTTP request that records which requirement-detail sections (revisions,
 * traceability, attributes, discussions, hierarchy) are to be loaded, then answers with a small
 * HTML page that reloads the opener window and closes itself. _jspService first fetches or creates
 * shared helper objects in application, session and page scope, gives them the current servlet
 * context, session or page context, copies one trace flag from p_bnTrace into them, and
 * initializes those not yet initialized. It stops early when the configuration file, the install
 * type or one of three RPX servlet objects cannot be set up. Next it turns all five section flags
 * on s_svSession and their cookies off, then turns back on only those named in the loadProjOptions
 * parameter. Trace text that each helper collects is printed into the response body as the method
 * goes.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.bravoria.reqweb.webclasses.ServReqWebServlet;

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

public final class _ReqDisplayProperties_5F_Ctl extends com.ibm.ws.jsp.runtime.HttpJspBase
    implements JspClassInformation
  {

	/**
	 * Each entry is a page path followed by two '^'-separated fields; getDependants hands out this
	 * very array, so a caller that changes an entry changes it for every later caller.
	 */
	private static java.lang.String _jspx_dependants[] = new java.lang.String[5]; 
	private static String classVersion = new String("6.0.2.0");
	/**
	 * Nothing in the class assigns this flag again, so isDebugClassFile returns false.
	 */
	private static boolean debugClassFile = false;
	static { 
		
			_jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015"; 
			_jspx_dependants[1] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015"; 
			_jspx_dependants[2] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015"; 
			_jspx_dependants[3] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015"; 
			_jspx_dependants[4] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015"; 
		
	}
  
  /**
   * Returns the shared static array itself, not a copy.
   */
  public java.lang.String[] getDependants() {
    return _jspx_dependants;
  }

  public java.lang.String getVersionInformation() {
      return classVersion;
  }		

	public boolean isDebugClassFile() {
          return debugClassFile;
        }


/**
 * Delegates to the ServGetParams object stored in session scope under "s_svGetParams"; the cast
 * and call need that attribute to be present, which _jspService ensures by storing it before its
 * first call here.
 */
private static java.lang.String getParameter(javax.servlet.jsp.PageContext ctxt,
                                             java.lang.String name) {
    return ((com.bravoria.reqweb.webclasses.ServGetParams) ctxt.getAttribute("s_svGetParams", ctxt.SESSION_SCOPE)).getParameter(ctxt, name);
}


/**
 * Same lookup as getParameter but returns every value sent for the name; the ServGetParams object
 * must already be stored in session scope.
 */
private static java.lang.String[] getParameterValues(javax.servlet.jsp.PageContext ctxt,
                                                     java.lang.String name) {
    return ((com.bravoria.reqweb.webclasses.ServGetParams) ctxt.getAttribute("s_svGetParams", ctxt.SESSION_SCOPE)).getParameterValues(ctxt, name);
}


  /**
   * Runs the whole request in one try block: helper setup and initialization, the RPX servlet
   * checks, the section flags and cookies, and finally the closing HTML. Each early return ends
   * the response without that HTML, while the finally block still releases the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    // These locals start as null so the catch and finally blocks can tell how far setup got before
    // a failure.
    JspFactory _jspxFactory      = null;
    javax.servlet.jsp.PageContext pageContext       = null;
    HttpSession session                  = null;
    ServletContext              application              = null;
    JspWriter                   out                      = null;
    Object                      page                     = this;
    JspWriter                   _jspx_out                = null;

    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Arguments are servlet, request, response, no error page URL, a session is needed, an
      // 8192-character buffer and autoflush on; asking for a session guarantees getSession below
      // is non-null, which the synchronized (session) blocks rely on.
      pageContext  = _jspxFactory.getPageContext(this, request, response,
        null, true, 8192, true);
      application           = pageContext.getServletContext();
      pageContext.getServletConfig();
      session                   = pageContext.getSession();
      out                              = pageContext.getOut();
      _jspx_out                   = out;

      // The output is buffered and not yet committed, so the content type and headers set next
      // still take effect after this write.
      out.write(_jspx_text0, 0, _jspx_text0.length);
      
		// The charset is replaced with UTF-8, and the request encoding must be set before any
		// request parameter is read, which first happens at the "log" lookup further down.
		response.setContentType("text/html;charset=UTF-8");
			request.setCharacterEncoding("UTF-8");

			String userAgent = request.getHeader("USER-AGENT");
			if(userAgent != null && userAgent.indexOf("MSIE") != -1) {
			response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
			response.setHeader("Pragma", "no-cache");
			response.setDateHeader ("Expires", 0);
			} else {
			response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
			response.setHeader("Pragma", "no-cache");
			response.setDateHeader ("Expires", 0);
			}
      // These writes emit only line breaks into the buffer ahead of the HTML document written at
      // the end.
      out.write(_jspx_text0, 0, _jspx_text0.length);
      out.write(_jspx_text0, 0, _jspx_text0.length);
      out.write(_jspx_text0, 0, _jspx_text0.length);
      out.write(_jspx_text0, 0, _jspx_text0.length);
      out.write(_jspx_text0, 0, _jspx_text0.length);
      out.write(_jspx_text0, 0, _jspx_text0.length);
      out.write(_jspx_text0, 0, _jspx_text0.length);
      out.write(_jspx_text0, 0, _jspx_text0.length);
      out.write(_jspx_text0, 0, _jspx_text0.length);
      out.write(_jspx_text0, 0, _jspx_text0.length);
      out.write(_jspx_text0, 0, _jspx_text0.length);
      out.write(_jspx_text0, 0, _jspx_text0.length);
      out.write(_jspx_text0, 0, _jspx_text0.length);
      out.write(_jspx_text0, 0, _jspx_text0.length);
      out.write(_jspx_text0, 0, _jspx_text0.length);
      out.write(_jspx_text1, 0, _jspx_text1.length);
      out.write(_jspx_text0, 0, _jspx_text0.length);
      // Each helper below is fetched from its scope or created and stored there while holding a
      // lock on that scope's owner, so two concurrent requests cannot each create one and
      // overwrite the other's; the application-scope objects are shared by every user.
      com.bravoria.reqweb.webclasses.BeanApplication g_bnApplication = null;
      synchronized (application) {
        g_bnApplication = (com.bravoria.reqweb.webclasses.BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
        if (g_bnApplication == null){
          g_bnApplication = new com.bravoria.reqweb.webclasses.BeanApplication();
          pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
        }
      }
      out.write(_jspx_text0, 0, _jspx_text0.length);
      com.bravoria.reqweb.webclasses.BeanResource g_bnResource = null;
      synchronized (application) {
        g_bnResource = (com.bravoria.reqweb.webclasses.BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
        if (g_bnResource == null){
          g_bnResource = new com.bravoria.reqweb.webclasses.BeanResource();
          pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
        }
      }
      out.write(_jspx_text0, 0, _jspx_text0.length);
      // Page scope belongs to the page context made for this request, so this object is created
      // fresh on each request and the lock meets no other thread.
      com.bravoria.reqweb.webclasses.BeanTrace p_bnTrace = null;
      synchronized (pageContext) {
        p_bnTrace = (com.bravoria.reqweb.webclasses.BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
        if (p_bnTrace == null){
          p_bnTrace = new com.bravoria.reqweb.webclasses.BeanTrace();
          pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
        }
      }
      out.write(_jspx_text0, 0, _jspx_text0.length);
      com.bravoria.reqweb.webclasses.BeanHTMLUtils s_bnHTMLUtils = null;
      // Session-scope objects live for the user's session and are shared by that user's concurrent
      // requests, hence the lock on the session.
      synchronized (session) {
        s_bnHTMLUtils = (com.bravoria.reqweb.webclasses.BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
        if (s_bnHTMLUtils == null){
          s_bnHTMLUtils = new com.bravoria.reqweb.webclasses.BeanHTMLUtils();
          pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
        }
      }
      out.write(_jspx_text0, 0, _jspx_text0.length);
      com.bravoria.reqweb.webclasses.ServRedir p_svRedir = null;
      synchronized (pageContext) {
        p_svRedir = (com.bravoria.reqweb.webclasses.ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
        if (p_svRedir == null){
          p_svRedir = new com.bravoria.reqweb.webclasses.ServRedir();
          pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
        }
      }
      out.write(_jspx_text0, 0, _jspx_text0.length);
      com.bravoria.reqweb.webclasses.ServRefresh s_svRefresh = null;
      synchronized (session) {
        s_svRefresh = (com.bravoria.reqweb.webclasses.ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
        if (s_svRefresh == null){
          s_svRefresh = new com.bravoria.reqweb.webclasses.ServRefresh();
          pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
        }
      }
      out.write(_jspx_text0, 0, _jspx_text0.length);
      com.bravoria.reqweb.webclasses.ServSession s_svSession = null;
      synchronized (session) {
        s_svSession = (com.bravoria.reqweb.webclasses.ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
        if (s_svSession == null){
          s_svSession = new com.bravoria.reqweb.webclasses.ServSession();
          pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
        }
      }
      out.write(_jspx_text0, 0, _jspx_text0.length);
      // getParameter and getParameterValues read this object from session scope, so it has to be
      // stored before their first call.
      com.bravoria.reqweb.webclasses.ServGetParams s_svGetParams = null;
      synchronized (session) {
        s_svGetParams = (com.bravoria.reqweb.webclasses.ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
        if (s_svGetParams == null){
          s_svGetParams = new com.bravoria.reqweb.webclasses.ServGetParams();
          pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
        }
      }
      out.write(_jspx_text0, 0, _jspx_text0.length);
      com.bravoria.reqweb.webclasses.ServTabbedReqProps s_svTabbedReqProps = null;
      synchronized (pageContext) {
        s_svTabbedReqProps = (com.bravoria.reqweb.webclasses.ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
        if (s_svTabbedReqProps == null){
          s_svTabbedReqProps = new com.bravoria.reqweb.webclasses.ServTabbedReqProps();
          pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
        }
      }
      out.write(_jspx_text0, 0, _jspx_text0.length);
      com.bravoria.reqweb.webclasses.ServLocation p_svLocation = null;
      synchronized (pageContext) {
        p_svLocation = (com.bravoria.reqweb.webclasses.ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
        if (p_svLocation == null){
          p_svLocation = new com.bravoria.reqweb.webclasses.ServLocation();
          pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
        }
      }
      out.write(_jspx_text0, 0, _jspx_text0.length);
      com.bravoria.reqweb.webclasses.BeanMainFrame s_bnMainFrame = null;
      synchronized (session) {
        s_bnMainFrame = (com.bravoria.reqweb.webclasses.BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
        if (s_bnMainFrame == null){
          s_bnMainFrame = new com.bravoria.reqweb.webclasses.BeanMainFrame();
          pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
        }
      }
      out.write(_jspx_text0, 0, _jspx_text0.length);
      // Despite its prefix this object is kept in session scope, so its initialized state carries
      // over between requests of one session.
      com.bravoria.reqweb.webclasses.ServCookies p_svCookies = null;
      synchronized (session) {
        p_svCookies = (com.bravoria.reqweb.webclasses.ServCookies) pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
        if (p_svCookies == null){
          p_svCookies = new com.bravoria.reqweb.webclasses.ServCookies();
          pageContext.setAttribute("p_svCookies", p_svCookies, PageContext.SESSION_SCOPE);
        }
      }
      out.write(_jspx_text1, 0, _jspx_text1.length);
      out.write(_jspx_text0, 0, _jspx_text0.length);
      out.write(_jspx_text2, 0, _jspx_text2.length);
      out.write(_jspx_text0, 0, _jspx_text0.length);
      out.write(_jspx_text0, 0, _jspx_text0.length);
      out.write(_jspx_text0, 0, _jspx_text0.length);
      out.write(_jspx_text0, 0, _jspx_text0.length);
      out.write(_jspx_text0, 0, _jspx_text0.length);
      out.write(_jspx_text0, 0, _jspx_text0.length);
      out.write(_jspx_text0, 0, _jspx_text0.length);
      out.write(_jspx_text3, 0, _jspx_text3.length);
      out.write(_jspx_text1, 0, _jspx_text1.length);
      out.write(_jspx_text0, 0, _jspx_text0.length);
      out.write(_jspx_text1, 0, _jspx_text1.length);
      out.write(_jspx_text0, 0, _jspx_text0.length);
      out.write(_jspx_text0, 0, _jspx_text0.length);
      out.write(_jspx_text0, 0, _jspx_text0.length);
      com.bravoria.reqweb.webclasses.BeanHelp g_bnHelp = null;
      synchronized (application) {
        g_bnHelp = (com.bravoria.reqweb.webclasses.BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
        if (g_bnHelp == null){
          g_bnHelp = new com.bravoria.reqweb.webclasses.BeanHelp();
          pageContext.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE);
        }
      }
      out.write(_jspx_text0, 0, _jspx_text0.length);
      // Help setup depends on g_bnResource, which is only initialized further down in this method;
      // because this check runs on every request, a help bean left uninitialized on a first
      // request, as the next trace reports, gets another attempt on a later one.
      if (!g_bnHelp.getInitialized()) { 
        g_bnHelp.initialize(g_bnResource); 
}

			if (!g_bnHelp.getInitialized()) p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
			// The shared help bean receives the current servlet context and trace flag on each
			// request.
			g_bnHelp.setServletContext(application); 
			// This reads p_bnTrace's flag before the "log" setting below is applied, so the help
			// bean gets the flag as it stands before that step.
			g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());
      out.write(_jspx_text1, 0, _jspx_text1.length);
      out.write(_jspx_text0, 0, _jspx_text0.length);
      // The session-scope beans and the per-request trace bean get the current context and session
      // before any of them is used or initialized.
      s_bnHTMLUtils.setServletContext(application);
			s_bnHTMLUtils.setSession(session);
			p_bnTrace.setServletContext(application);
			p_bnTrace.setSession(session);
			s_bnMainFrame.setServletContext(application);
			s_bnMainFrame.setSession(session);

			// The first "log" value seen is cached in the session and wins for the rest of the
			// session; storing a null parameter removes the attribute, so the parameter is looked
			// up again next time. Example: log=1 gives 0 < 1, traces on; log=0 gives traces off;
			// log=x throws NumberFormatException, which is swallowed and leaves the flag as it
			// was.
			String sLog = (String) session.getAttribute("log");
			if (sLog == null) session.setAttribute("log", (sLog = getParameter(pageContext, "log")));
			if (sLog != null) { try { p_bnTrace.setShowTraces(0 < Integer.parseInt(sLog)); }
																			catch (Exception e) {} }
	
			// One trace flag is copied into every helper so they all show traces or none do.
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

			// Page-scope objects are initialized with this page context; an object that reports
			// itself initialized only has its page context replaced.
			if (!p_svRedir.getInitialized()) { p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");			p_svRedir.initialize(pageContext); } 
																 else { p_svRedir.setPageContext(pageContext); p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context"); }
			// outputTraces results are printed straight into the response body, so collected trace
			// text becomes part of the page.
			out.print(p_bnTrace.outputTraces());
			out.print(p_svRedir.outputTraces());

			// Application setup runs only while g_bnApplication reports itself uninitialized,
			// normally on the first request after start.
			if (!g_bnApplication.getInitialized()) {



				p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

				String sConfigPath = null;

					// Builds the path to config.txt under WEB-INF/classes of the deployed root,
					// adding a separator only when the root lacks one; for a root of /srv/app the
					// result is /srv/app/WEB-INF/classes/config.txt.
					sConfigPath = pageContext.getServletContext().getRealPath("/");
					if (!sConfigPath.endsWith(java.io.File.separator)) sConfigPath += java.io.File.separator;
					sConfigPath += ("WEB-INF" + java.io.File.separator + "classes" +
														java.io.File.separator + "config.txt");

				p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigPath);

				File fConfig = new File(sConfigPath);

				// A missing or unreadable file shows an error with Login_Page.jsp as its target,
				// prints the traces and ends the request before anything else is set up.
				if (!fConfig.exists() || !fConfig.canRead()) {

					p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigPath);
					p_svRedir.showError(("The RequisiteWeb configuration file could not be read: " + sConfigPath), "Login_Page.jsp");
					out.print(p_bnTrace.outputTraces());
					out.print(p_svRedir.outputTraces());
					return;

				}

				// A failure here is only traced inside g_bnApplication and the method goes on, so
				// later code may meet an application bean that is still uninitialized.
				try { g_bnApplication.setServletContext(application);
							g_bnApplication.initialize(sConfigPath);
							g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
							p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication"); }
						catch (Exception e) { g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e); }
				
			}
  
			out.print(p_bnTrace.outputTraces());
			out.print(g_bnApplication.outputTraces());

			// Must follow application setup, because the resource locale is built from the
			// language and country that g_bnApplication supplies.
			if (!g_bnResource.getInitialized()) {

				p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");

				try { g_bnResource.setServletContext(application);
							g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry())); }
						catch (Exception e) { g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e); }
				
			}

			out.print(p_bnTrace.outputTraces());
			out.print(g_bnResource.outputTraces());
			
			// Same rule as for p_svRedir: initialize with the page context once, otherwise only
			// replace the page context.
			if (!s_svRefresh.getInitialized()) { p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized"); s_svRefresh.initialize(pageContext); }
																	  else { s_svRefresh.setPageContext(pageContext);
																					 p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context"); }
			out.print(p_bnTrace.outputTraces());
			out.print(s_svRefresh.outputTraces());

			if (!s_svSession.getInitialized()) { p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized"); s_svSession.initialize(pageContext); }
																	 else { s_svSession.setPageContext(pageContext);
																					p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");  }
			out.print(p_bnTrace.outputTraces());
			out.print(s_svSession.outputTraces());

			// HTML utilities are initialized without a page context; their context and session
			// were already set above and are set again here just before initialize.
			if (!s_bnHTMLUtils.getInitialized()) {

				p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");

				s_bnHTMLUtils.setServletContext(application);
				s_bnHTMLUtils.setSession(session);
				s_bnHTMLUtils.initialize();

			}
			
			out.print(p_bnTrace.outputTraces());
			out.print(s_bnHTMLUtils.outputTraces());

			if (!p_svLocation.getInitialized()) { p_svLocation.initialize(pageContext); }
																		 else { p_svLocation.setPageContext(pageContext); }
			// s_svGetParams receives this request's page context here, after getParameter has
			// already been used once for "log".
			if (!s_svGetParams.getInitialized()) { s_svGetParams.initialize(pageContext); }
																 else { s_svGetParams.setPageContext(pageContext); }
			if (!s_svTabbedReqProps.getInitialized()) { s_svTabbedReqProps.initialize(pageContext); }
																		else { s_svTabbedReqProps.setPageContext(pageContext); }

			// On the first request the main frame bean is only initialized; processContentFrame
			// runs with the request and help bean only on later requests of the session.
			if (!s_bnMainFrame.getInitialized()) s_bnMainFrame.initialize();
			else s_bnMainFrame.processContentFrame(request, g_bnHelp);

			// The cookie helper also receives the trace flag, after its initialization or
			// page-context reset.
			if (!p_svCookies.getInitialized()) { p_svCookies.initialize(pageContext); }
																		 else { p_svCookies.setPageContext(pageContext); }
			p_svCookies.setShowTraces(p_bnTrace.getShowTraces());
  
			// Flushes any trace text gathered since the last print, then the location helper's
			// traces.
			out.print(p_bnTrace.outputTraces());
			out.print(p_svLocation.outputTraces());
  
    out.write(_jspx_text0, 0, _jspx_text0.length);
    out.write(_jspx_text0, 0, _jspx_text0.length);
    out.write(_jspx_text0, 0, _jspx_text0.length);
    out.write(_jspx_text0, 0, _jspx_text0.length);
    out.write(_jspx_text0, 0, _jspx_text0.length);
    out.write(_jspx_text0, 0, _jspx_text0.length);
    out.write(_jspx_text0, 0, _jspx_text0.length);
    out.write(_jspx_text0, 0, _jspx_text0.length);
    out.write(_jspx_text0, 0, _jspx_text0.length);
    out.write(_jspx_text0, 0, _jspx_text0.length);
    out.write(_jspx_text0, 0, _jspx_text0.length);
    out.write(_jspx_text0, 0, _jspx_text0.length);
    out.write(_jspx_text0, 0, _jspx_text0.length);
    out.write(_jspx_text0, 0, _jspx_text0.length);
    out.write(_jspx_text0, 0, _jspx_text0.length);
    out.write(_jspx_text0, 0, _jspx_text0.length);
    out.write(_jspx_text0, 0, _jspx_text0.length);
    out.write(_jspx_text0, 0, _jspx_text0.length);
    out.write(_jspx_text0, 0, _jspx_text0.length);
    out.write(_jspx_text0, 0, _jspx_text0.length);
    out.write(_jspx_text0, 0, _jspx_text0.length);
    out.write(_jspx_text0, 0, _jspx_text0.length);
    out.write(_jspx_text0, 0, _jspx_text0.length);
    out.write(_jspx_text1, 0, _jspx_text1.length);
    out.write(_jspx_text0, 0, _jspx_text0.length);
     // Creates the RPX pool manager once per application under "s_bnRPXPoolMgr"; the lock stops
     // concurrent first requests from storing two managers.
     synchronized (application) {
		  		if ((com.bravoria.reqpro.rpx.RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE) == null) {
						pageContext.setAttribute("s_bnRPXPoolMgr", new com.bravoria.reqpro.rpx.RPXPoolManager(), PageContext.APPLICATION_SCOPE);
				}
			}
    out.write(_jspx_text0, 0, _jspx_text0.length);
      // Project, user and package-explorer objects are session scoped and are checked together in
      // the loop below.
      com.bravoria.reqweb.webclasses.ServProject s_svProj = null;
      synchronized (session) {
        s_svProj = (com.bravoria.reqweb.webclasses.ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
        if (s_svProj == null){
          s_svProj = new com.bravoria.reqweb.webclasses.ServProject();
          pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
        }
      }
    out.write(_jspx_text0, 0, _jspx_text0.length);
      com.bravoria.reqweb.webclasses.ServUser s_svUser = null;
      synchronized (session) {
        s_svUser = (com.bravoria.reqweb.webclasses.ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
        if (s_svUser == null){
          s_svUser = new com.bravoria.reqweb.webclasses.ServUser();
          pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
        }
      }
    out.write(_jspx_text0, 0, _jspx_text0.length);
      com.bravoria.reqweb.webclasses.ServPkgExplorer s_svPkgExplorer = null;
      synchronized (session) {
        s_svPkgExplorer = (com.bravoria.reqweb.webclasses.ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
        if (s_svPkgExplorer == null){
          s_svPkgExplorer = new com.bravoria.reqweb.webclasses.ServPkgExplorer();
          pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
        }
      }
    out.write(_jspx_text4, 0, _jspx_text4.length);
      
			// trim is called on each getter result, so each of these settings must be non-null
			// once g_bnApplication is in use.
			String sRPXUserID = g_bnApplication.getRPXUserID().trim();
			String sRPXDomain = g_bnApplication.getRPXDomain().trim();
			String sRPXServerName = g_bnApplication.getRPXServerName().trim();
			String sRPXPassword = g_bnApplication.getRPXPassword().trim();
			
			int cookieCount = 0;
			
			s_svProj.setShowTraces(p_bnTrace.getShowTraces());
			s_svUser.setShowTraces(p_bnTrace.getShowTraces());
			s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());

			// The install type must trim to "1" or "2"; any other value throws
			// IllegalStateException and any failure reading it lands in the same catch, so " 2 "
			// is accepted while "3" shows an error built from two resource strings with an empty
			// target and ends the request.
			String installType = "1";
			try {
				installType = g_bnApplication.getRPXInstallType().trim();
				p_bnTrace.trace("SvcRPXObjects: install type: " + installType);
				if (installType.equals("1") || installType.equals("2")) {
				} else throw new IllegalStateException();
			}
			catch (Exception e) {
				p_svRedir.showError((g_bnResource.resStr(85500) + g_bnResource.resStr(85303)), "");
				out.print(p_svRedir.outputTraces());
				out.print(p_bnTrace.outputTraces());
				return;
			}
			

			out.print(p_bnTrace.outputTraces());
			
			// Index 0 is the project object, 1 the user object and 2 the package explorer,
			// matching the numbers in the trace messages.
			ServReqWebServlet s_aServs[] = {s_svProj, s_svUser, s_svPkgExplorer};
			for (int i=0;i<s_aServs.length;i++) {
				
				ServReqWebServlet s_svServ = s_aServs[i];
				
				if (!s_svServ.getInitialized()) { p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");			
																					s_svServ.initialize(pageContext); } 
																		 else { s_svServ.setPageContext(pageContext);
																						p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context"); }

				out.print(p_bnTrace.outputTraces());
				out.print(s_svServ.outputTraces());
				
				// If an object is still uninitialized after its attempt, the request stops with
				// its traces printed and no error page or closing HTML.
				if (!s_svServ.getInitialized()) { p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
																				   return; }
				
			}

			// Sending the OnlineDocRequest parameter with any value, even an empty one, turns the
			// flag on; without it the flag comes from the OnlineDocRequest cookie.
			String onlineDocRequest = getParameter(pageContext, "OnlineDocRequest");
			boolean bOnlineDocRequest = onlineDocRequest != null;
			try { 
				// The leading '/' is dropped before the search; for a path like
				// /ReqDisplayProperties_Ctl.jsp the index is -1, so the session-id cookie is
				// stored in the session once. An empty servlet path makes substring throw, the
				// outer catch traces it, and p_sOnlineDocRequest is not set for this request.
				String servletPath = request.getServletPath();
				String loginPageFileName = "Login_Ctl.jsp";
				int loginPageIndx = servletPath.substring(1, servletPath.length()).indexOf(loginPageFileName);
				if(loginPageIndx == -1)
				{
					if(session.getAttribute("s_oJSESSIONID") == null)
					{
						session.setAttribute("s_oJSESSIONID", (Object)p_svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));
					}
				}
				// Only a cookie value equal to "true" in any letter case turns the flag on; any
				// exception during the cookie lookup leaves it false.
				try{
					bOnlineDocRequest = bOnlineDocRequest ? bOnlineDocRequest :
										p_svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase("true");
				}catch(Exception e){}
				// Stored as a Boolean in page scope under p_sOnlineDocRequest.
				pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(bOnlineDocRequest), PageContext.PAGE_SCOPE);
			} catch (Exception e) 	{ p_bnTrace.trace("JSESSIONID cookie is not set" + e); }
    out.write(_jspx_text0, 0, _jspx_text0.length);
    out.write(_jspx_text1, 0, _jspx_text1.length);
    out.write(_jspx_text0, 0, _jspx_text0.length);
    out.write(_jspx_text0, 0, _jspx_text0.length);
     // Login and util beans are page scoped and so are new on each request; the license bean is
     // created once per application.
     synchronized (pageContext) {
				 if ((com.bravoria.reqweb.webclasses.BeanLogin) pageContext.getAttribute("p_bnLogin", PageContext.PAGE_SCOPE) == null) {
						 pageContext.setAttribute("p_bnLogin", new com.bravoria.reqweb.webclasses.BeanLogin(), PageContext.PAGE_SCOPE);
				 }
		 }
    out.write(_jspx_text0, 0, _jspx_text0.length);
     synchronized (application) {
				 if ((com.bravoria.reqweb.webclasses.BeanLicense) pageContext.getAttribute("p_bnLicense", PageContext.APPLICATION_SCOPE) == null) {
						 pageContext.setAttribute("p_bnLicense", new com.bravoria.reqweb.webclasses.BeanLicense(), PageContext.APPLICATION_SCOPE);
				 }
		 }
    out.write(_jspx_text0, 0, _jspx_text0.length);
     synchronized (pageContext) {
				 if ((com.bravoria.reqweb.webclasses.BeanUtil) pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE) == null) {
						 pageContext.setAttribute("p_bnUtil", new com.bravoria.reqweb.webclasses.BeanUtil(), PageContext.PAGE_SCOPE);
				 }
		 }
    out.write(_jspx_text0, 0, _jspx_text0.length);
     
		 	String[] sLoadProjOptions = getParameterValues(pageContext, "loadProjOptions");

				// All five flags are cleared first so that sections left out of this request are
				// turned off; the loop below turns back on only the requested ones.
				s_svSession.setLoadReqRevisions(false);
				s_svSession.setLoadReqTraceability(false);
				s_svSession.setLoadReqAttributes(false);
				s_svSession.setLoadReqDiscussions(false);
				s_svSession.setLoadReqHierarchy(false);
				
				// Any exception from UseSessionCookies leaves the value false; the flag is passed
				// to every cookie write below.
				boolean secureCookie = false;
				try {
					secureCookie = g_bnApplication.UseSessionCookies() ? true : false;
				} catch (Exception e) { }
		 
		// Cookies go out in response headers, so these writes only take effect while no more than
		// the 8192-character buffer of body has been flushed. On any failure the error is traced,
		// an error is shown with this page as its target, and the request ends before later
		// cookies and the closing HTML.
		try { p_svCookies.setReqWebCookieValue2(pageContext, "ReqDisplaySet", "ReqDisplayCookiesSet", secureCookie); 
					p_bnTrace.trace("ReqDisplayProperties_Ctl.jsp: set req display cookie: " + "ReqDisplaySet" + 
													"=" + "ReqDisplayCookiesSet");
					out.println(p_bnTrace.outputTraces()); }
			catch (Exception e) { p_bnTrace.trace("ReqDisplayProperties_Ctl.jsp: failed to set cookies: " + e); 
														out.println(p_bnTrace.outputTraces()); 					
														p_svRedir.showError(e.getMessage(), "ReqDisplayProperties_Ctl.jsp");
														return; }
		
		// Every section cookie is written as False first; the loop below overwrites the chosen
		// ones with True.
		try { p_svCookies.setReqWebCookieValue2(pageContext, "ReqDisplayRevs", "False", secureCookie); 
					p_bnTrace.trace("ReqDisplayProperties_Ctl.jsp: set req revisions cookie: " + "ReqDisplayRevs" + "=" + "False");
					out.println(p_bnTrace.outputTraces()); }
			catch (Exception e) { p_bnTrace.trace("ReqDisplayProperties_Ctl.jsp: failed to set cookies: " + e); 
														out.println(p_bnTrace.outputTraces()); 					
														p_svRedir.showError(e.getMessage(), "ReqDisplayProperties_Ctl.jsp");
														return; }
		try { p_svCookies.setReqWebCookieValue2(pageContext, "ReqDisplayTrace", "False", secureCookie); 
					p_bnTrace.trace("ReqDisplayProperties_Ctl.jsp: set req traceability cookie: " + "ReqDisplayTrace" + "=" + "False");
					out.println(p_bnTrace.outputTraces()); }
			catch (Exception e) { p_bnTrace.trace("ReqDisplayProperties_Ctl.jsp: failed to set cookies: " + e); 
														out.println(p_bnTrace.outputTraces()); 					
														p_svRedir.showError(e.getMessage(), "ReqDisplayProperties_Ctl.jsp");
														return; }
		try { p_svCookies.setReqWebCookieValue2(pageContext, "ReqDisplayAttr", "False", secureCookie); 
					p_bnTrace.trace("ReqDisplayProperties_Ctl.jsp: set req attributes cookie: " + "ReqDisplayAttr" + "=" + "False");
					out.println(p_bnTrace.outputTraces()); }
			catch (Exception e) { p_bnTrace.trace("ReqDisplayProperties_Ctl.jsp: failed to set cookies: " + e); 
														out.println(p_bnTrace.outputTraces()); 					
														p_svRedir.showError(e.getMessage(), "ReqDisplayProperties_Ctl.jsp");
														return; }															
		try { p_svCookies.setReqWebCookieValue2(pageContext, "ReqDisplayDisc", "False", secureCookie); 
					p_bnTrace.trace("ReqDisplayProperties_Ctl.jsp: set req discussions cookie: " + "ReqDisplayDisc" + "=" + "False");
					out.println(p_bnTrace.outputTraces()); }
			catch (Exception e) { p_bnTrace.trace("ReqDisplayProperties_Ctl.jsp: failed to set cookies: " + e); 
														out.println(p_bnTrace.outputTraces()); 					
														p_svRedir.showError(e.getMessage(), "ReqDisplayProperties_Ctl.jsp");
														return; }
		try { p_svCookies.setReqWebCookieValue2(pageContext, "ReqDisplayHier", "False", secureCookie); 
					p_bnTrace.trace("ReqDisplayProperties_Ctl.jsp: set req hierarchy cookie: " + "ReqDisplayHier" + "=" + "False");
					out.println(p_bnTrace.outputTraces()); }
			catch (Exception e) { p_bnTrace.trace("ReqDisplayProperties_Ctl.jsp: failed to set cookies: " + e); 
														out.println(p_bnTrace.outputTraces()); 					
														p_svRedir.showError(e.getMessage(), "ReqDisplayProperties_Ctl.jsp");
														return; }															
				
				// Matching is exact and case-sensitive and unknown values are ignored. Example:
				// loadProjOptions=Revisions&loadProjOptions=Hierarchy leaves ReqDisplayRevs and
				// ReqDisplayHier True and the other three False, and a repeated value only repeats
				// the same write.
				if (sLoadProjOptions != null) for (int iLoadIter=0;iLoadIter<sLoadProjOptions.length;iLoadIter++) {
						
					if (sLoadProjOptions[iLoadIter].equals("Revisions")) {
						s_svSession.setLoadReqRevisions(true);					
						try { p_svCookies.setReqWebCookieValue2(pageContext, "ReqDisplayRevs", "True", secureCookie); 
									p_bnTrace.trace("ReqDisplayProperties_Ctl.jsp: set req revisions cookie: " + "ReqDisplayRevs" + "=" + "True");
									out.println(p_bnTrace.outputTraces()); }
							catch (Exception e) { p_bnTrace.trace("ReqDisplayProperties_Ctl.jsp: failed to set cookies: " + e); 
																		out.println(p_bnTrace.outputTraces()); 					
																		p_svRedir.showError(e.getMessage(), "ReqDisplayProperties_Ctl.jsp");
																		return; }							
					} else if (sLoadProjOptions[iLoadIter].equals("Traceability")) {
						s_svSession.setLoadReqTraceability(true);
						try { p_svCookies.setReqWebCookieValue2(pageContext, "ReqDisplayTrace", "True", secureCookie); 
									p_bnTrace.trace("ReqDisplayProperties_Ctl.jsp: set req traceability cookie: " + "ReqDisplayTrace" + "=" + "True");
									out.println(p_bnTrace.outputTraces()); }
							catch (Exception e) { p_bnTrace.trace("ReqDisplayProperties_Ctl.jsp: failed to set cookies: " + e); 
																		out.println(p_bnTrace.outputTraces()); 					
																		p_svRedir.showError(e.getMessage(), "ReqDisplayProperties_Ctl.jsp");
																		return; }																																		
					} else if (sLoadProjOptions[iLoadIter].equals("Attributes")) {
						s_svSession.setLoadReqAttributes(true);
						try { p_svCookies.setReqWebCookieValue2(pageContext, "ReqDisplayAttr", "True", secureCookie); 
									p_bnTrace.trace("ReqDisplayProperties_Ctl.jsp: set req attributes cookie: " + "ReqDisplayAttr" + "=" + "True");
									out.println(p_bnTrace.outputTraces()); }
							catch (Exception e) { p_bnTrace.trace("ReqDisplayProperties_Ctl.jsp: failed to set cookies: " + e); 
																		out.println(p_bnTrace.outputTraces()); 					
																		p_svRedir.showError(e.getMessage(), "ReqDisplayProperties_Ctl.jsp");
																		return; }											
					} else if (sLoadProjOptions[iLoadIter].equals("Discussions")) {
						s_svSession.setLoadReqDiscussions(true);
						try { p_svCookies.setReqWebCookieValue2(pageContext, "ReqDisplayDisc", "True", secureCookie); 
									p_bnTrace.trace("ReqDisplayProperties_Ctl.jsp: set req discussions cookie: " + "ReqDisplayDisc" + "=" + "True");
									out.println(p_bnTrace.outputTraces()); }
							catch (Exception e) { p_bnTrace.trace("ReqDisplayProperties_Ctl.jsp: failed to set cookies: " + e); 
																		out.println(p_bnTrace.outputTraces()); 					
																		p_svRedir.showError(e.getMessage(), "ReqDisplayProperties_Ctl.jsp");
																		return; }																																				
					} else if (sLoadProjOptions[iLoadIter].equals("Hierarchy")) {
						s_svSession.setLoadReqHierarchy(true);
						try { p_svCookies.setReqWebCookieValue2(pageContext, "ReqDisplayHier", "True", secureCookie); 
									p_bnTrace.trace("ReqDisplayProperties_Ctl.jsp: set req hierarchy cookie: " + "ReqDisplayHier" + "=" + "True");
									out.println(p_bnTrace.outputTraces()); }
							catch (Exception e) { p_bnTrace.trace("ReqDisplayProperties_Ctl.jsp: failed to set cookies: " + e); 
																		out.println(p_bnTrace.outputTraces()); 					
																		p_svRedir.showError(e.getMessage(), "ReqDisplayProperties_Ctl.jsp");
																		return; }																																				
					}
					
				}
		
    // The closing page defines closeReqDisplayPopup and calls it on body load, so the opener
    // reloads and the popup closes once the settings above are stored.
    out.write(_jspx_text5, 0, _jspx_text5.length);
    out.write(_jspx_text6, 0, _jspx_text6.length);
    out.write(_jspx_text7, 0, _jspx_text7.length);
    } catch (Throwable t) {
      // For any failure other than SkipPageException, buffered output is cleared when a buffer
      // exists and the page context handles the exception; a skip only prints its stack trace when
      // tracing is enabled.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
      else if (t instanceof com.ibm.ws.jsp.runtime.WsSkipPageException)
        ((com.ibm.ws.jsp.runtime.WsSkipPageException) t).printStackTraceIfTraceEnabled();
    } finally {
      // Runs on every exit, including the early returns above, so the page context and its
      // page-scope objects are released each time.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

	private static ProtectedFunctionMapper _jspx_FunctionMap =null;

  /**
   * Fixed text written with write(char[], 0, length), so no string is converted on each request.
   */
  private static final char[] _jspx_text0;
  private static final char[] _jspx_text1;
  private static final char[] _jspx_text2;
  private static final char[] _jspx_text3;
  private static final char[] _jspx_text4;
  private static final char[] _jspx_text5;
  private static final char[] _jspx_text6;
  private static final char[] _jspx_text7;

  static {
	// text0 through text4 hold only line breaks and spaces; text5 to text7 form the closing HTML
	// document with its script.
	_jspx_text0 = "\r\n".toCharArray();
	_jspx_text1 = "\r\n\r\n".toCharArray();
	_jspx_text2 = "\r\n\t\t\r\n".toCharArray();
	_jspx_text3 = " \r\n".toCharArray();
	_jspx_text4 = "\r\n\r\n\r\n".toCharArray();
	_jspx_text5 = "\r\n\r\n<html>\r\n\t<head>\r\n\t\t<title>\r\n\t\t\tRequirement Display Properties\r\n\t\t</title>\r\n\t\t<link rel=\"StyleSheet\" type=\"text/css\" href=\"Style_PkgExplorer.css\">\r\n\t\t<script language=\"JavaScript\">\r\n\t".toCharArray();
	_jspx_text6 = "<!--\t\t\r\n  \t\tfunction closeReqDisplayPopup(){\r\n  \t\twindow.opener.location.reload()\r\n\t\t\twindow.close();\r\n  \t\t}\r\n  \t\t\r\n  \t\t\r\n\t".toCharArray();
	_jspx_text7 = "</script>\r\n\t</head>\r\n\t<body bgcolor=\"#ffffff\" onload=\"closeReqDisplayPopup()\">\r\n\t\r\n\t</body>\r\n</html>\r\n".toCharArray();
  }
}
