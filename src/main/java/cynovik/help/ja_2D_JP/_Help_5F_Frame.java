/*
 * Serves the help window as an HTML frameset: a fixed-width left column, split into a contents
 * header and a contents list, and a main frame showing the chosen help topic. On each request it
 * fetches or creates the shared beans in application, session and page scope. Uninitialized beans
 * are initialized; the others get the current page context, and all receive the trace setting. It
 * then picks the topic from the Context parameter, the main-frame bean or a default, and resolves
 * it to a frame URL that isFrameSource accepts. Configuration must load before the resource bean,
 * whose locale comes from the application bean.
 */
package cynovik.help.ja_2D_JP;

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

/**
 * Servlet page class whose whole response is built in _jspService; the static helpers below serve
 * only that method.
 */
public final class _Help_5F_Frame extends HttpJspBase
    implements JspClassInformation {

    /**
     * Each entry joins a page path, a number and a timestamp with '^'; getDependants hands out
     * this same array, not a copy.
     */
    private static String[] dependants = new String[4];
	private static String classVersion = new String("6.0.2.0");
	private static boolean isDebugClassFile = false;
	static {
		dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
		dependants[1] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
		dependants[2] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
		dependants[3] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
	}

	/**
	 * Only the part after the last '/' is used, so the header frame loads help_contents_top.htm
	 * from the locale help directory.
	 */
	private static final String pc_sContentsTopFile = "/ReqWeb/help/help_contents_top.htm";
	private static final String pc_sContentsFile = "Help_Contents.jsp";
	/**
	 * Topic used when Context is missing or blank, when it names help_contents_top, or when the
	 * resolved URL fails isFrameSource.
	 */
	private static final String pc_sDefaultContext = "procgetstart";
	/**
	 * Written into cols="210, *", so the left column is 210 pixels wide and the main frame takes
	 * the rest.
	 */
	private static final int pc_lColSizeLeft = 210;
	/**
	 * Written into rows="60, *", so the contents header is 60 pixels high above the contents list.
	 */
	private static final int pc_lRowSizeTop = 60;

    public String[] getDependants() {
        return dependants;
    }
    
    public String getVersionInformation() {
		return classVersion;
    }
	
	public boolean isDebugClassFile() {
		return isDebugClassFile;
    }

	/**
	 *	get a parameter from a POST or a GET
	 */
	private static String getParameter(PageContext pageContext, String name)
	{
		// Precondition: the session already holds s_svGetParams; _jspService creates it before its
		// first call here, otherwise the cast yields null and the next line throws.
		ServGetParams svGetParams = (ServGetParams) pageContext.getAttribute( "s_svGetParams", PageContext.SESSION_SCOPE );
		return svGetParams.getParameter(pageContext, name);
	} // getParameter()

	/**
	 * Same session lookup as getParameter, for a parameter that may appear more than once.
	 */
	private static String[] getParameterValues(PageContext pageContext, String sParam)
	{
		ServGetParams svGetParams = (ServGetParams) pageContext.getAttribute( "s_svGetParams", PageContext.SESSION_SCOPE );
		return svGetParams.getParameterValues(pageContext, sParam);
	} // getParameterValues()

	// escapes a value for use inside a double-quoted HTML attribute
	private static String escapeAttribute(String value)
	{
		// The capacity is only a starting size, because escaped characters add length. For
		// example, a"b becomes a&quot;b. A null value throws.
		StringBuilder sb = new StringBuilder(value.length());
		// Each character is checked once, so existing entities are escaped again: "&amp;" becomes
		// "&amp;amp;", and <a href='x'> becomes &lt;a href=&#39;x&#39;&gt;.
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			switch (c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	} // escapeAttribute()

	// a frame source is either a relative reference or an http/https URL
	private static boolean isFrameSource(String url)
	{
		// Every character at or below a space (controls, tabs, newlines, spaces) is dropped before
		// the scheme test, so "java\tscript:x" is judged as "javascript:x" and rejected.
		StringBuilder sb = new StringBuilder(url.length());
		for (int i = 0; i < url.length(); i++)
		{
			char c = url.charAt(i);
			if (c > ' ')
			{
				sb.append(c);
			}
		}
		String s = sb.toString();
		int colon = s.indexOf(':');
		// No colon means no scheme, so "topic.htm" or "dir/page.htm" counts as a relative
		// reference.
		if (colon == -1)
		{
			return true;
		}
		// A '/', '?' or '#' before the first colon means the colon sits in a path, query or
		// fragment, as in "dir/a:b.htm", so the value is relative.
		for (int i = 0; i < colon; i++)
		{
			char c = s.charAt(i);
			if (c == '/' || c == '?' || c == '#')
			{
				return true;
			}
		}
		String scheme = s.substring(0, colon).toLowerCase(Locale.ENGLISH);
		return scheme.equals("http") || scheme.equals("https");
	} // isFrameSource()

	/**
	 * Script written into the page head; it brings the window to the front when window.focus
	 * exists and the browser's appVersion contains MSIE.
	 */
	private static final char[] _jspx_html_1_html_2_head_3_script_4 = "<!--\r\n\t\t\t// pop to top of z-order\r\n\t\t\tvar a_bIsIE = (navigator.appVersion.indexOf('MSIE') != -1);\r\n\t\t\tif (window.focus && a_bIsIE) self.focus();\r\n\t\t// -->".toCharArray();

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
          response.setContentType("text/html");
          // Page context with a session, an 8192-character buffer and autoflush; the buffer lets
          // the error path at the end clear partial output.
          pageContext = _jspxFactory.getPageContext(this, request, response,
          			null, true, 8192, true);
          application = pageContext.getServletContext();
          pageContext.getServletConfig();
          session = pageContext.getSession();
          out = pageContext.getOut();
          _jspx_out = out;

out.write(_jspx_nl);
// Overrides the earlier content type to declare UTF-8; the request encoding must be set before any
// parameter is read, or it has no effect.
response.setContentType("text/html;charset=UTF-8");
request.setCharacterEncoding("UTF-8");
// Don't cache pages
String browser = request.getHeader("USER-AGENT");
// Both branches send the same headers, so every browser is told not to cache, with Expires set to
// time zero.
if ((browser != null) && ((browser.indexOf("MSIE")) != -1)) {
  response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");// HTTP 1.1
  response.setHeader("Pragma", "no-cache");// HTTP 1.0
  response.setDateHeader("Expires", 0); // Proxies
} else {
  response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");// HTTP 1.1
  response.setHeader("Pragma", "no-cache");// HTTP 1.0
  response.setDateHeader("Expires", 0); // Proxies
}

out.write(_jspx_nl);
out.write(_jspx_nl);
out.write(_jspx_nl);
out.write(_jspx_nl);
out.write(_jspx_nl);
out.write(_jspx_nl);
out.write(_jspx_nl);
out.write(_jspx_nl);
out.write(_jspx_nl);
out.write(_jspx_nl);
out.write(_jspx_nl);
out.write(_jspx_nl);
out.write(_jspx_nl);
out.write(_jspx_nl);
out.write(_jspx_nl);
out.write(_jspx_nl);
out.write(_jspx_nl);
out.write(_jspx_nl);
// <<<<< SERVICE COMMON OBJECTS <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<< 
// Initialize or re-correlate any service common objects that might be required
// by this servlet. 
// This shared logic will simply re-use any objects that have already been initialized.

//
// Application Context:  g_bnApplication
//
BeanApplication g_bnApplication = null;
// Application-scope beans are looked up and created under a lock on the servlet context so
// concurrent first requests share one instance; session beans lock the session and page beans the
// page context.
synchronized (application) {
  g_bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
  if (g_bnApplication == null) {
    g_bnApplication = new BeanApplication();
    pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
  }
}
out.write(_jspx_nl);
//
// Resource Context:  g_bnResource
//
BeanResource g_bnResource = null;
synchronized (application) {
  g_bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
  if (g_bnResource == null) {
    g_bnResource = new BeanResource();
    pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
  }
}
out.write(_jspx_nl);
BeanTrace p_bnTrace = null;
// Page scope lasts for one request, so this normally creates a new trace bean each time.
synchronized (pageContext) {
  p_bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
  if (p_bnTrace == null) {
    p_bnTrace = new BeanTrace();
    pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
  }
}
out.write(_jspx_nl);
BeanHTMLUtils s_bnHTMLUtils = null;
synchronized (session) {
  s_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
  if (s_bnHTMLUtils == null) {
    s_bnHTMLUtils = new BeanHTMLUtils();
    pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
  }
}
out.write(_jspx_nl);
ServRedir p_svRedir = null;
synchronized (pageContext) {
  p_svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
  if (p_svRedir == null) {
    p_svRedir = new ServRedir();
    pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
  }
}
out.write(_jspx_nl);
ServRefresh s_svRefresh = null;
synchronized (session) {
  s_svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
  if (s_svRefresh == null) {
    s_svRefresh = new ServRefresh();
    pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
  }
}
out.write(_jspx_nl);
ServSession s_svSession = null;
synchronized (session) {
  s_svSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
  if (s_svSession == null) {
    s_svSession = new ServSession();
    pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
  }
}
out.write(_jspx_nl);
ServGetParams s_svGetParams = null;
synchronized (session) {
  s_svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
  if (s_svGetParams == null) {
    s_svGetParams = new ServGetParams();
    pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
  }
}
out.write(_jspx_nl);
ServTabbedReqProps s_svTabbedReqProps = null;
synchronized (pageContext) {
  s_svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
  if (s_svTabbedReqProps == null) {
    s_svTabbedReqProps = new ServTabbedReqProps();
    pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
  }
}
out.write(_jspx_nl);
ServLocation p_svLocation = null;
synchronized (pageContext) {
  p_svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
  if (p_svLocation == null) {
    p_svLocation = new ServLocation();
    pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
  }
}
out.write(_jspx_nl);
BeanMainFrame s_bnMainFrame = null;
synchronized (session) {
  s_bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
  if (s_bnMainFrame == null) {
    s_bnMainFrame = new BeanMainFrame();
    pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
  }
}
out.write(_jspx_nl);
ServCookies p_svCookies = null;
// Stored in session scope, so this cookie helper lasts across the session's requests.
synchronized (session) {
  p_svCookies = (ServCookies) pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
  if (p_svCookies == null) {
    p_svCookies = new ServCookies();
    pageContext.setAttribute("p_svCookies", p_svCookies, PageContext.SESSION_SCOPE);
  }
}
out.write(_jspx_nl);
out.write(_jspx_nl);
out.write(_jspx_nl);
out.write(_jspx_nl);
out.write("\t\t");
out.write(_jspx_nl);
out.write(_jspx_nl);
out.write(_jspx_nl);
out.write(_jspx_nl);
out.write(_jspx_nl);
out.write(_jspx_nl);
out.write(_jspx_nl);
out.write(_jspx_nl);
out.write(" ");
out.write(_jspx_nl);
out.write(_jspx_nl);
out.write(_jspx_nl);
out.write(_jspx_nl);
out.write(_jspx_nl);
out.write(_jspx_nl);
out.write(_jspx_nl);
out.write(_jspx_nl);
out.write(_jspx_nl);

// >>>>> HELP <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<< 
BeanHelp help_1 = null;
synchronized (application) {
  // The help bean is shared application-wide under the key g_bnHelp.
  help_1 = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
  if (help_1 == null) {
    help_1 = new BeanHelp();// default Constructor
    pageContext.setAttribute("g_bnHelp", help_1, PageContext.APPLICATION_SCOPE);
  }
}

out.write(_jspx_nl);
// On a first request the resource bean is only initialized further down, so this call can leave
// the help bean uninitialized; the check runs on every request, so a later request completes it.
if (help_1.getInitialized() == false)
{
	help_1.initialize(g_bnResource);
}
if (help_1.getInitialized() == false)
{
	p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
}
// always reset the servlet context, and pass on tracing status
help_1.setServletContext(application);
help_1.setShowTraces(p_bnTrace.getShowTraces());

out.write(_jspx_nl);
out.write(_jspx_nl);
out.write(_jspx_nl);
// always reset the servlet context, and pass on tracing status
s_bnHTMLUtils.setServletContext(application);
s_bnHTMLUtils.setSession(session);
p_bnTrace.setServletContext(application);
p_bnTrace.setSession(session);
s_bnMainFrame.setServletContext(application);
s_bnMainFrame.setSession(session);

// The first non-null log value is kept in the session and reused; while the parameter is absent,
// storing null keeps nothing, so the next request reads the parameter again.
String _szLog =(String) session.getAttribute("log");
			if (_szLog == null)
			{
				_szLog	= getParameter(pageContext, "log");
				session.setAttribute("log", _szLog);
			}
			if (_szLog != null)
			{
				try
				{
					// Any positive number turns traces on: log=1 enables, log=0 or log=-3
					// disables, and log=x leaves the current setting because the parse error is
					// ignored.
					p_bnTrace.setShowTraces(0 < Integer.parseInt(_szLog));
				}
				catch (Exception ex)
				{
					// do not care if the server fails to set the trace status
				}
			}
			// Every shared object copies the one trace flag, so a single parameter controls
			// tracing everywhere.
			g_bnApplication.setShowTraces(p_bnTrace.getShowTraces());
			g_bnResource.setShowTraces(p_bnTrace.getShowTraces());
			p_svLocation.setShowTraces(p_bnTrace.getShowTraces());
			p_svRedir.setShowTraces(p_bnTrace.getShowTraces());
			s_bnHTMLUtils.setShowTraces(p_bnTrace.getShowTraces());			
			s_svRefresh.setShowTraces(p_bnTrace.getShowTraces());
			s_svSession.setShowTraces(p_bnTrace.getShowTraces());
			s_svGetParams.setShowTraces(p_bnTrace.getShowTraces());
			s_svTabbedReqProps.setShowTraces(p_bnTrace.getShowTraces ());
			s_bnMainFrame.setShowTraces(p_bnTrace.getShowTraces());
			// attempt to initialize p_svRedir if needed, otherwise correlate
				if (p_svRedir.getInitialized() == false)
				{
					// p_svRedir is prepared before the application bean because the configuration
					// check below reports its error through it.
					p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
					p_svRedir.initialize(pageContext);
				}
				else
				{
					p_svRedir.setPageContext(pageContext);
					p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
				}
				// Writes pending trace text into the response ahead of the html tag; the same
				// pattern follows each setup step.
				out.print(p_bnTrace.outputTraces());
				out.print(p_svRedir.outputTraces());
			
			// attempt to initialize g_bnApplication if needed, otherwise correlate
					if (g_bnApplication.getInitialized() == false)
					{
					p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
					String szApplicationRealPath = pageContext.getServletContext().getRealPath("/");
					if (!( szApplicationRealPath.endsWith(File.separator) ))
								{
					szApplicationRealPath += File.separator;
								}
					// Adds a separator when the real path lacks a trailing one, so a root of
					// /srv/app gives /srv/app/WEB-INF/classes/config.txt where the separator is
					// '/'.
					String szConfigFilePath	= szApplicationRealPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
					p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + szConfigFilePath);
					File 	configFile = new File (szConfigFilePath);
					// A missing or unreadable file stops the page: p_svRedir shows the error with
					// Login_Page.jsp as its target, traces are written, and the return skips the
					// frameset while the finally block still releases the page context.
					if (configFile.exists()==false || configFile.canRead()==false)
							{
							p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: "+szConfigFilePath);
							p_svRedir.showError("The RequisiteWeb configuration file could not be read: " +szConfigFilePath, "Login_Page.jsp");
							out.print(p_bnTrace.outputTraces());
							out.print(p_svRedir.outputTraces());
							return;
							}
							try
							{
							// populate the application bean from the config.txt file
							g_bnApplication.setServletContext(application);
							// A failure here is only traced; the bean may stay uninitialized, and
							// the check repeats on the next request.
							g_bnApplication.initialize(szConfigFilePath);
							g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
							p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
							}
							catch (Exception ex)
							{
							g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: "+ex);
							}
					}
					out.print(p_bnTrace.outputTraces());
					out.print(g_bnApplication.outputTraces());
			// attempt to initialize g_bnResource if needed, otherwise correlate
			if (g_bnResource.getInitialized() == false)
			{
				p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
				try
				{
					g_bnResource.setServletContext(application);
					// The locale comes from the application bean's language and country, so this
					// step must follow the configuration load.
					g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry() ) ); 
				}
				catch (Exception ex)
				{
					g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: "+ex);
				}
			}

			out.print(p_bnTrace.outputTraces());
			out.print(g_bnResource.outputTraces());
			
			// attempt to initialize s_svRefresh if needed, otherwise correlate
			if (s_svRefresh.getInitialized() == false)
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
			
			// attempt to initialize s_svSession if needed, otherwise correlate
			if (s_svSession.getInitialized() == false)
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
		
	// always attempt to initialize the BeanHTMLUtils
				if (s_bnHTMLUtils.getInitialized() == false)
				{
					p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
					s_bnHTMLUtils.setServletContext(application);
					s_bnHTMLUtils.setSession(session);
					s_bnHTMLUtils.initialize();
				}
				// output embedded traces, if any
				out.print(p_bnTrace.outputTraces());
				out.print(s_bnHTMLUtils.outputTraces());
	// always attempt to initialize the ServLocation
	if (p_svLocation.getInitialized() == false)
	{
		p_svLocation.initialize(pageContext);
	}
	else
	{
		p_svLocation.setPageContext(pageContext);
	}
				if (s_svGetParams.getInitialized() == false)
				{
					s_svGetParams.initialize(pageContext);
				}
				else
				{
					s_svGetParams.setPageContext(pageContext);
				}
				if (s_svTabbedReqProps.getInitialized () == false)
				{
					s_svTabbedReqProps.initialize (pageContext);
				}
				else
				{
					s_svTabbedReqProps.setPageContext (pageContext);
				}				
				// always attempt to initialize the BeanMainFrame
			   if (s_bnMainFrame.getInitialized() == false) 
			   {
				 s_bnMainFrame.initialize();
			   }
			   else
			   {
			   	 // An already initialized bean processes this request's content-frame data with
			   	 // the help bean; on the request that initializes it, that processing is skipped.
			   	 s_bnMainFrame.processContentFrame(request,help_1);
			   }

				// always attempt to initialize the ServCookies
				if (p_svCookies.getInitialized() == false)
				{
					p_svCookies.initialize(pageContext);
				}
				else
				{
					p_svCookies.setPageContext(pageContext);
				}
				
			p_svCookies.setShowTraces(p_bnTrace.getShowTraces());
			// output embedded traces, if any
			out.print(p_bnTrace.outputTraces());
			out.print(p_svLocation.outputTraces());

out.write(_jspx_nl);
out.write(_jspx_nl);
	// locale-specific help directory
	String sHelpDir = g_bnApplication.getLocaleHelpDir();
	//
	// Determine which web page to display in the main help frame
	//
	String helpTopUrl = sHelpDir + pc_sContentsTopFile.substring( 1 + pc_sContentsTopFile.lastIndexOf( '/' ) );
	String sContextParam;
	// A Context from the request wins; otherwise the main frame's stored topic is used, then the
	// default.
	sContextParam = getParameter(pageContext, "Context");  // from a response
	if (sContextParam == null || sContextParam.trim().equals("") ) 
	{
		// If Context is not in the URL, try the main frame
		sContextParam = s_bnMainFrame.getHelpFrameContents();
	} 
	if (sContextParam == null || sContextParam.trim().equals("") ) 
	{
		// If it is still not present, use the default one.
		sContextParam = pc_sDefaultContext;
	} 
	// The contents header page is never shown in the main frame; asking for it gives the default
	// topic.
	if ( sContextParam.equals("help_contents_top")) 
	{
		sContextParam = pc_sDefaultContext;
	}
	//
	// Determine if the context is a URL or a local file
	//
		String sContextFileUrl = null;
		// A value with no dot is a topic id: "procgetstart" becomes the help directory plus
		// "procgetstart.htm"; anything with a dot, such as "other.htm" or a full URL, is used
		// unchanged.
		if (sContextParam.lastIndexOf('.') == -1 /*not a proper URL*/)
	{
			sContextFileUrl = sHelpDir + sContextParam + ".htm";
	}
	else
	{
			sContextFileUrl = sContextParam;
	}
		if (!isFrameSource(sContextFileUrl))
	{
			// Any URL that isFrameSource rejects, such as one with a javascript scheme, is
			// replaced by the default topic page.
			sContextFileUrl = sHelpDir + pc_sDefaultContext + ".htm";
	}

out.write(_jspx_nl);
out.write("<html>\r\n\t<head>\r\n\t\t<title>\r\n\t\t\t");
	BeanResource resource_1	= g_bnResource;

// Window title text comes from the resource bean by numeric id.
out.print(g_bnResource.resStr( 70000 /* RequisiteWeb Help */) ); 
out.write("\r\n\t\t</title>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t");
out.write(_jspx_html_1_html_2_head_3_script_4);
out.write("\r\n\t\t</script>\r\n\t</head>\r\n\t<frameset cols=\"");
out.print( pc_lColSizeLeft );
out.write(", *\">\r\n\t\t<frameset rows=\"");
out.print( pc_lRowSizeTop );
out.write(", *\">\r\n\t\t\t<frame name=\"ContentsTop\" src=\"");
out.print(helpTopUrl);
out.write("\" scrolling=\"no\" noresize border=\"0\" frameborder=\"no\">\r\n\t\t\t<frame name=\"Contents\" src=\"");
// Opens the contents list at an anchor named after the topic: context "procgetstart" gives
// Help_Contents.jsp#procgetstart, then escaped for the attribute.
out.print(escapeAttribute(pc_sContentsFile + (sContextParam.length() > 0 ? "#" + sContextParam : "")));
out.write("\" noresize>\r\n\t\t</frameset>\r\n\t\t<frame name=\"Main\" src=\"");
// The main frame shows the resolved topic URL, escaped for the double-quoted attribute.
out.print(escapeAttribute(sContextFileUrl));
out.write("\">\r\n\t</frameset>\r\n</html>\r\n");
          }catch( Throwable t) {
            // Any failure other than a skip request discards buffered output and goes to the
            // container's error handling; a skip request only prints its stack trace when tracing
            // is enabled.
            if (!(t instanceof SkipPageException)){
              out = _jspx_out;
              if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
              if (pageContext != null) pageContext.handlePageException(t);
            }
            else{
              if(t instanceof WsSkipPageException) ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
            }
          } finally {
          // Runs on every exit, including the early return after a configuration error, so the
          // page context is always released.
          if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
      }

      /**
       * Line break written between the template sections of the page.
       */
      private static char[] _jspx_nl = new char[] { '\r', '\n' };
 private static ProtectedFunctionMapper functionMapper=null; 
}
