/*
 * Serves the help frame. Each request marks the response uncacheable and UTF-8, then fetches or
 * creates a set of helper objects in application, session and page scope. It takes each of those
 * objects through its one-time initialization in a fixed order, and then redirects the browser to
 * a help index page for a chosen topic. The order matters: the session-scoped parameter helper
 * must exist before getParameter is called, and application settings load before the resources
 * that need their locale. The topic comes from the Context parameter, falling back to the value
 * kept on the main-frame object and then to a default. The page context is released on every exit
 * path.
 */
package cynovik.help;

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
import com.bravoria.reqweb.webclasses.ServReqWebSecurity;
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

public final class _Help_5F_Frame extends HttpJspBase implements JspClassInformation {
    /**
     * Returned by getDependants; each of the four entries joins a page path and two further fields
     * with '^' separators.
     */
    private static String[] dependants = new String[4];
    private static String classVersion;
    private static boolean debugClassFile;
    /**
     * Template whitespace kept as char arrays so that each out.write call sends them without
     * building a new string.
     */
    private static final char[] newline;
    private static final char[] twoNewlines;
    private static final char[] newlineTabsNewline;
    private static final char[] spaceNewline;

    static {
	dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
	dependants[1] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
	dependants[2] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
	dependants[3] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
	// Returned unchanged by getVersionInformation.
	classVersion = new String("6.0.2.0");
	debugClassFile = false;
	newline = "\r\n".toCharArray();
	twoNewlines = "\r\n\r\n".toCharArray();
	newlineTabsNewline = "\r\n\t\t\r\n".toCharArray();
	spaceNewline = " \r\n".toCharArray();
	fnMap = null;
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
     * Delegates to the session-scoped ServGetParams stored under "s_svGetParams". That attribute
     * must already exist, or the cast result is null and the call throws. _jspService creates it
     * before its first use of this helper.
     */
    private static String getParameter(PageContext ctx, String name) {
	   return ((ServGetParams) ctx.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameter(ctx, name);
    }


    /**
     * Same lookup as getParameter, but returns every value of the named parameter through the
     * session-scoped ServGetParams.
     */
    private static String[] getParameterValues(PageContext ctx, String name) {
	   return ((ServGetParams) ctx.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameterValues(ctx, name);
    }


  // jsp service method
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    // Everything, including the early return after a failed config check, runs inside this try, so
    // the finally block always releases the page context.
    try {
      _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Arguments: no error page URL, a session is required, an 8192-character buffer, and
      // autoflush on. Because a session is required, the session variable below is non-null for
      // the synchronized blocks.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write(newline);

String pstrEncoding="UTF-8";
// Replaces the content type set above with one that names the charset. The request encoding is set
// before any parameter is read, so Context and log are decoded as UTF-8.
response.setContentType("text/html;charset=" + pstrEncoding);
request.setCharacterEncoding(pstrEncoding);

String pstrUserAgentStr = request.getHeader("USER-AGENT");
// Either branch sends the same three headers, so every browser gets an uncacheable response; an
// Expires date of 0 is the epoch, which is already in the past.
if ((pstrUserAgentStr != null) && (pstrUserAgentStr.indexOf("MSIE") != -1))
{
	response.setHeader("Cache-Control","no-cache, no-store, must-revalidate");
	response.setHeader("Pragma", "no-cache");
	response.setDateHeader ("Expires", 0);
}
else
{
	response.setHeader("Cache-Control","no-cache, no-store, must-revalidate");
	response.setHeader("Pragma", "no-cache");
	response.setDateHeader("Expires", 0);
}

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
      out.write(twoNewlines);
      out.write(newline);
 
		BeanApplication g_bnApplication;
		// Get-or-create under a lock on the servlet context, so two concurrent first requests
		// cannot each store a different BeanApplication; every later request reuses the stored
		// one.
		synchronized (application) {
			{
				Object theObj1 = pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
				if (theObj1 != null)
				{
					g_bnApplication = (BeanApplication) theObj1;
				}
				else
				{
					g_bnApplication = new BeanApplication();
					pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
				}
			}
		}


      out.write(newline);
 
		BeanResource g_bnResource;
		synchronized (application) {
			{
				Object theObj = pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
				if (theObj != null)
				{
					g_bnResource = (BeanResource) theObj;
				}
				else
				{
					g_bnResource = new BeanResource();
					pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
				}
			}
		}


      out.write(newline);
 
		BeanTrace p_bnTrace;
		// Page scope lasts only for this request, so a fresh BeanTrace is normally created on each
		// request; the lock mirrors the other blocks.
		synchronized (pageContext) {
			{
				Object theObj = pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
				if (theObj != null)
				{
					p_bnTrace = (BeanTrace) theObj;
				}
				else
				{
					p_bnTrace = new BeanTrace();
					pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
				}
			}
		}


      out.write(newline);
 
		BeanHTMLUtils s_bnHTMLUtils;
		// Session-scoped objects are locked on the session, so two requests in one session share
		// one BeanHTMLUtils.
		synchronized (session) {
			{
				Object theObj = pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
				if (theObj != null)
				{
					s_bnHTMLUtils = (BeanHTMLUtils) theObj;
				}
				else
				{
					s_bnHTMLUtils = new BeanHTMLUtils();
					pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
				}
			}
		}


      out.write(newline);
 
		ServRedir p_svRedir;
		synchronized (pageContext) {
			{
				Object theObj = pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
				if (theObj != null)
				{
					p_svRedir = (ServRedir) theObj;
				}
				else
				{
					p_svRedir = new ServRedir();
					pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
				}
			}
		}


      out.write(newline);
 
		ServRefresh s_svRefresh;
		synchronized (session) {
			{
				Object theObj = pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
				if (theObj != null)
				{
					s_svRefresh = (ServRefresh) theObj;
				}
				else
				{
					s_svRefresh = new ServRefresh();
					pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
				}
			}
		}


      out.write(newline);
 
		ServSession s_svSession;
		synchronized (session) {
			{
				Object theObj = pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
				if (theObj != null)
				{
					s_svSession = (ServSession) theObj;
				}
				else
				{
					s_svSession = new ServSession();
					pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
				}
			}
		}


      out.write(newline);
 
		// This creation must happen before getParameter is first called at step 1, because that
		// helper reads this same session attribute.
		ServGetParams s_svGetParams;
		synchronized (session) {
			{
				Object theObj = pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
				if (theObj != null)
				{
					s_svGetParams = (ServGetParams) theObj;
				}
				else
				{
					s_svGetParams = new ServGetParams();
					pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
				}
			}
		}


      out.write(newline);
 
		ServTabbedReqProps s_svTabbedReqProps;
		synchronized (pageContext) {
			{
				Object theObj = pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
				if (theObj != null)
				{
					s_svTabbedReqProps = (ServTabbedReqProps) theObj;
				}
				else
				{
					s_svTabbedReqProps = new ServTabbedReqProps();
					pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
				}
			}
		}


      out.write(newline);
 
		ServLocation p_svLocation;
		synchronized (pageContext) {
			{
				Object theObj = pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
				if (theObj != null)
				{
					p_svLocation = (ServLocation) theObj;
				}
				else
				{
					p_svLocation = new ServLocation();
					pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
				}
			}
		}


      out.write(newline);
 
		BeanMainFrame s_bnMainFrame;
		synchronized (session) {
			{
				Object theObj = pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
				if (theObj != null)
				{
					s_bnMainFrame = (BeanMainFrame) theObj;
				}
				else
				{
					s_bnMainFrame = new BeanMainFrame();
					pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
				}
			}
		}


      out.write(newline);
 
		// Stored in session scope, so one ServCookies object serves every request of the session.
		ServCookies p_svCookies;
		synchronized (session) {
			{
				Object theObj = pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
				if (theObj != null)
				{
					p_svCookies = (ServCookies) theObj;
				}
				else
				{
					p_svCookies = new ServCookies();
					pageContext.setAttribute("p_svCookies", p_svCookies, PageContext.SESSION_SCOPE);
				}
			}
		}



      out.write(twoNewlines);
      out.write(newline);
      out.write(newlineTabsNewline);
      out.write(newline);
      out.write(newline);
      out.write(newline);
      out.write(newline);
      out.write(newline);
      out.write(newline);
      out.write(newline);
      out.write(spaceNewline);
      out.write(twoNewlines);
      out.write(newline);
      out.write(twoNewlines);
      out.write(newline);
      out.write(newline);
      out.write(newline);


/***************************************************
 * START HELP PROCESSING 
 ***************************************************/

// synchronize the BeanHelp
	BeanHelp g_bnHelp;
		// Application-wide, like g_bnApplication and g_bnResource, so initialization done here
		// persists across requests and sessions.
		synchronized (application) {
		{
				Object theObj = pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
				if (theObj != null)
				{
               		g_bnHelp = (BeanHelp) theObj;
				}
				else
				{
                    g_bnHelp = new BeanHelp();
                    pageContext.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE);
				}
			}
		}

      out.write(newline);


// initialize help  must be done after resources are 
// loaded ( BeanResource.initialize() )

if (!g_bnHelp.getInitialized())
{
  	// Depends on g_bnResource, which this page only initializes later at step 4. The check
  	// therefore repeats on each request until getInitialized reports true.
  	g_bnHelp.initialize(g_bnResource);
}

// Traces when the attempt above did not leave the help bean initialized.
if (!g_bnHelp.getInitialized())
{
  	p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
}

// Update help with current trace setting
g_bnHelp.setServletContext(application);
// Runs before step 1 applies the log setting, so this copies whatever trace flag p_bnTrace holds
// at this point in the request.
g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());

      out.write(twoNewlines);
      out.write(newline);
 
/*************
 * Initialize application-wide handles.
 */

// make sure session is found
s_bnHTMLUtils.setServletContext(application);
// Refreshed on every request because the session-scoped objects outlive any single request's
// session and context references.
s_bnHTMLUtils.setSession(session);

p_bnTrace.setServletContext(application);
p_bnTrace.setSession(session);

s_bnMainFrame.setServletContext(application);
s_bnMainFrame.setSession(session);

/*************
 * STEP 1: check if tracing should be turned on or off.
 * The trace setting is read once from the query string and
 * then kept in the session.
 */
String pstrLogValue = (String) session.getAttribute("log");

if (pstrLogValue == null) 
{
	pstrLogValue = getParameter(pageContext, "log");
	// When the query has no log parameter the value is null, and storing null removes the
	// attribute. The lookup is then repeated on the next request.
	session.setAttribute("log", pstrLogValue);
}

if (pstrLogValue != null) {
	try {
		// Example: "2" parses to 2, so traces show; "0" or "-1" hide them. A non-numeric value
		// such as "yes" throws, the exception is swallowed, and the flag stays as it was.
		int plngTraceNum = Integer.parseInt(pstrLogValue);
		boolean pblnShowTraces = (0 < plngTraceNum);
		p_bnTrace.setShowTraces(pblnShowTraces);
	} catch (Exception ex) {
		// do nothing;
	}
}
	
// Copies the single trace flag from p_bnTrace to each helper so that they all log or stay silent
// together. p_svCookies receives it later, after its own setup.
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

/*****
 * STEP 2: initialize the redirect server.
 */
if (!p_svRedir.getInitialized())
{
	p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
	// Either initializes the redirect helper with this request's context or points an already
	// initialized one at the current page context.
	p_svRedir.initialize(pageContext);
}
else
{
	p_svRedir.setPageContext(pageContext);
	p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
}
// at this point, we know that the redirect server is initialize so show any traces.
	out.print(p_bnTrace.outputTraces());	
	// show any traces in redirect
	out.print(p_svRedir.outputTraces());

/*****
 * STEP 3: get application info from configuration file
 * 			note: the info may already been loaded
 */
String pstrBaseURL = null;
// Loads settings once per application; later requests skip this block while getInitialized reports
// true.
if (!g_bnApplication.getInitialized())
{
	p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
	// get the config file name
    pstrBaseURL = pageContext.getServletContext().getRealPath("/");

	// make sure this is a file seperator
	if (!pstrBaseURL.endsWith(File.separator))
		pstrBaseURL += File.separator;

	// check if config file actually exits
	String pstrTempFileName = pstrBaseURL + "WEB-INF" + File.separator + "classes" + 
						File.separator + "config.txt";
	p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + pstrTempFileName);

	// check if file exists and readable, else error
	File pobjFile = new File(pstrTempFileName);
	// On a missing or unreadable file, an error pointing at Login_Page.jsp is shown, pending
	// traces are flushed, and the page stops. g_bnApplication stays uninitialized, so the next
	// request tries again.
	if (!pobjFile.exists() || !pobjFile.canRead()) {
		p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + 
						pstrTempFileName);
		p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + 
						pstrTempFileName, "Login_Page.jsp");
		// clean up files and get out
		out.print(p_bnTrace.outputTraces());
		out.print(p_svRedir.outputTraces());
		return;
	}

	// initialize the application server
	try {
		g_bnApplication.setServletContext(application);
		// An exception here is only recorded on g_bnApplication's own trace; the page goes on to
		// step 4 regardless.
		g_bnApplication.initialize(pstrTempFileName);
		g_bnApplication.setBrowserBaseCaption("RequisiteWeb");

		p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
	} catch(Exception ex2) {
		g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + ex2);
	}
}
// at this point, we know that the app server is initialize so show any traces.
	out.print(p_bnTrace.outputTraces());	
	// show any traces in application
	out.print(g_bnApplication.outputTraces());

/*****
 * STEP 4: get resources
 */
if (!g_bnResource.getInitialized())
{
	p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
	try 
	{
		g_bnResource.setServletContext(application);
		// The locale is built from the language and country that g_bnApplication reports, so this
		// step must follow step 3.
		g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), 
										g_bnApplication.getLocaleCountry()));
	} catch(Exception ex2) {
		g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + ex2);
	}
}
// at this point, we know that the resources are initialized so show any traces.
	out.print(p_bnTrace.outputTraces());	
	// show any traces in application
	out.print(g_bnResource.outputTraces());

/*****
 * STEP 5.1: set up refresh object
 */
if (!s_svRefresh.getInitialized())
{
	p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
	// Same pattern as step 2: a first-time initialize, otherwise rebinding to the current page
	// context.
	s_svRefresh.initialize(pageContext);
}
else 
{
	s_svRefresh.setPageContext(pageContext);
	p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
}
// show any traces
	out.print(p_bnTrace.outputTraces());	
	out.print(s_svRefresh.outputTraces());

/*****
 * STEP 5.2: set up session object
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
// show any traces
	out.print(p_bnTrace.outputTraces());	
	out.print(s_svSession.outputTraces());

/*****
 * STEP 5.3: set up HTMLUtils object
 */
if (!s_bnHTMLUtils.getInitialized())
{
	p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
	// Repeats the context and session setup done earlier in the request before the one-time
	// initialize call.
	s_bnHTMLUtils.setServletContext(application);
	s_bnHTMLUtils.setSession(session);
	s_bnHTMLUtils.initialize();
}
// show any traces
	out.print(p_bnTrace.outputTraces());	
	out.print(s_bnHTMLUtils.outputTraces());

/*****
 * STEP 5.4: set up location object
 * 		NOTE: this object MUST be called every page
 */
if (!p_svLocation.getInitialized())
{
	//set initialized flag
	p_svLocation.initialize(pageContext);
}
else 
{
	// Rebinding happens every request because the page context is new each time.
	p_svLocation.setPageContext(pageContext);
}

/*****
 * STEP 5.5: set up get parameter object
 *			NOTE: this object is session wide
 *			computed earlier above for tracing
 */
if (!s_svGetParams.getInitialized())
{
	// The getParameter call in step 1 already used this object, passing the page context directly,
	// before this rebinding.
	s_svGetParams.initialize(pageContext);
}
else 
{
	s_svGetParams.setPageContext(pageContext);
}

/*****
 * STEP 5.6: set up tabbed requirement properties object
 * 		NOTE: this object MUST be called every page
 */
if (!s_svTabbedReqProps.getInitialized())
{
	//set initialized flag
	s_svTabbedReqProps.initialize(pageContext);
}
else 
{
	s_svTabbedReqProps.setPageContext(pageContext);
}


/*****
 * STEP 5.7: set up mainframe object
 */
if (!s_bnMainFrame.getInitialized())
{
		//set initialized flag
		s_bnMainFrame.initialize();
}
else 
{
		// update the content frame from the request
		s_bnMainFrame.processContentFrame(request, g_bnHelp);
}


/*****
 * STEP 5.8: set up cookies object
 * 		NOTE: this object MUST be called every page
 */
if (!p_svCookies.getInitialized())
{
	//set initialized flag
	p_svCookies.initialize(pageContext);
}
else 
{
	p_svCookies.setPageContext(pageContext);
}

// Set after setup, because p_svCookies is the one helper left out of the earlier block that copies
// the trace flag.
p_svCookies.setShowTraces(p_bnTrace.getShowTraces());

// show any traces
	out.print(p_bnTrace.outputTraces());	
	// Only p_bnTrace and p_svLocation traces are printed here; steps 5.5 to 5.8 print none of
	// their own.
	out.print(p_svLocation.outputTraces());

      out.write(newline);
      out.write(newline);
 
	ServReqWebSecurity p_svReqWebSecurity;
	  
	// Page-scoped get-or-create, like the other page-scope helpers; used only to validate the
	// Context parameter.
	synchronized (pageContext) {
		Object theObj = pageContext.getAttribute("p_svReqWebSecurity", PageContext.PAGE_SCOPE);
		if (theObj != null)
		{
			p_svReqWebSecurity = (ServReqWebSecurity) theObj;
		}
		else
		{
			p_svReqWebSecurity = new ServReqWebSecurity();		
			pageContext.setAttribute("p_svReqWebSecurity", p_svReqWebSecurity, PageContext.PAGE_SCOPE);		  
		}
	}

      out.write(twoNewlines);

/*****************************************************
 * MAP THE TOPIC ID TO THE HTML FILENAME 
 */
/*Initialize the variables*/

String targetPath = "/com.ibm.reqpro.reqweb.help/";
// These pieces form the redirect URL: host root, helpFolder, indexPage, then a topic query built
// from targetPath and the file name.
String indexPage = "index.jsp";
String helpFolder = "ReqWebHelp";
String helpContChunk = "help_contents";
String helpContChunkTop = helpContChunk + "_top";
String helpContChunkTop_htm = helpContChunkTop + ".htm";

// get the project context (menu) and section to show
String pstrTopicVal = null;
// Passes the raw Context parameter through the security helper's getValidAlfanumericNoSpaces, with
// "" as its second argument.
String mapTopicID = p_svReqWebSecurity.getValidAlfanumericNoSpaces(getParameter(pageContext,"Context"), "");	

//If no menu at all selected use previous menu
if (mapTopicID == null || mapTopicID.trim().equals(""))
	mapTopicID = s_bnMainFrame.getHelpFrameContents();

/*If still no menu use generic menu*/
if ((mapTopicID == null) || (mapTopicID.trim().equals("")))
{
	// Still blank after the fallback, so the default topic is used; it equals
	// pc_sContentsTopFile's sibling constant pc_sDefaultContext.
	mapTopicID="procgetstart";	
}
/*If generic menu then use generic menu*/
else if (mapTopicID.equals(helpContChunkTop))
{	
	// "help_contents_top" names the contents top chunk rather than a topic, so it is also replaced
	// by the default.
	mapTopicID="procgetstart";
}
/*otherwise if Menu selected is OK use it*/

// add the html extension if no extension detected
if (mapTopicID.lastIndexOf('.') == -1)
	mapTopicID = mapTopicID + ".html";

String pstrProtocol = request.getScheme();
String pstrHostName = request.getServerName();
int plngPort = request.getServerPort();
String pstrHostAbsoluteURL = pstrProtocol + "://" + pstrHostName + ":" + plngPort + "/" + helpFolder; 

/*Go to the topic id on the content page*/
String pstrTopicID=mapTopicID;
// The final target is that base plus "/index.jsp?topic=", then targetPath, then the topic file,
// such as ".../index.jsp?topic=" + targetPath + "procgetstart.html".
p_svRedir.reqWebReDir(pstrHostAbsoluteURL + "/" +  indexPage + "?topic=" +  targetPath + pstrTopicID);

      out.write(twoNewlines);
    } catch (Throwable t) {
      // A SkipPageException ends the page quietly. Any other throwable discards buffered output
      // and is passed to the page context's handler, which may forward to an error page.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
      // The runtime's own skip exception also gets its stack trace printed when tracing is
      // enabled.
      if (t instanceof WsSkipPageException) {
        ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
      }
    } finally {
      // Runs after a normal finish, the early return in step 3, or an exception, so the pooled
      // page context is always handed back.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Assigned null in the static initializer above.
   */
  private static ProtectedFunctionMapper fnMap;
  private static final String pc_sContentsTopFile = "/ReqWebHelp/help_contents_top.htm";
  private static final String pc_sContentsFile = "Help_Contents.jsp";
  private static final String pc_sDefaultContext = "procgetstart";
  private static final int pc_lColSizeLeft = 210;
  private static final int pc_lRowSizeTop = 60;

}
