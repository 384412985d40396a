/*
 * Renders a small HTML popup that shows three localized resource strings and closes itself with a
 * script after 2.5 seconds. Before writing the page, _jspService finds or creates a set of helper
 * objects in application, session and page scope, each under a lock on its scope owner. It copies
 * one trace flag to all of them, then either initializes each object or rebinds it to the current
 * page context. Application setup reads WEB-INF/classes/config.txt under the context's real path
 * and returns early if that file is missing. Each object's trace output is printed into the
 * response as setup proceeds.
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

import javax.servlet.ServletConfig;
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

public final class _ViewMessage_5F_Popup
  extends HttpJspBase
  implements JspClassInformation
{
  /**
   * Each entry joins an included page path and a timestamp with '^'. getDependants hands this
   * array back to the JSP runtime.
   */
  private static String[] _jspx_dependants = new String[5];
  private static String _jspx_classVersion = new String("6.0.2.0");
  private static boolean _jspx_isDebugClassFile = false;

  static {
    _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
    _jspx_dependants[1] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
    _jspx_dependants[2] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
    _jspx_dependants[3] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
    _jspx_dependants[4] = "/SvcStyleMain.jsp^1432072054631^Tue May 19 17:47:34 EDT 2015";
  }

  public String[] getDependants()
  {
    return _jspx_dependants;
  }

  public String getVersionInformation()
  {
    return _jspx_classVersion;
  }

  public boolean isDebugClassFile()
  {
    return _jspx_isDebugClassFile;
  }

  /**
   * Fixed template text for the page, converted to char arrays once at class load so each request
   * writes them without converting again.
   */
  private static final char[] _jsp_string1;
  private static final char[] _jsp_string2;
  private static final char[] _jsp_string3;
  private static final char[] _jsp_string4;
  private static final char[] _jsp_string5;
  private static final char[] _jsp_string6;
  private static final char[] _jsp_string7;
  private static final char[] _jsp_string8;
  private static final char[] _jsp_string9;
  private static final char[] _jsp_string10;
  static {
    _jsp_string1 = "\r\n\r\n".toCharArray();
    _jsp_string2 = "\r\n".toCharArray();
    _jsp_string3 = "\r\n\t\t\r\n".toCharArray();
    _jsp_string4 = " \r\n".toCharArray();
    _jsp_string5 = " ".toCharArray();
    _jsp_string6 = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
    _jsp_string7 = "\r\n\r\n<html>\r\n\t<head>\r\n\t\t<title>".toCharArray();
    _jsp_string8 = "&nbsp;".toCharArray();
    _jsp_string9 = "</title>\r\n\t</head>\r\n\t<body background=\"images/rational.gif\">\r\n\t\t<br>\r\n\t\t".toCharArray();
    // The embedded script closes the popup window 2500 ms after the page loads.
    _jsp_string10 = "\r\n\t\t<script language=\"JavaScript\">\r\n\t\t\tsetTimeout(\"self.close()\",2500); //2.5 seconds the popup will be displayed, finally close it automatically.\r\n\t\t</script>\r\n\t</body>\r\n</html>".toCharArray();
  }

  private static ProtectedFunctionMapper _jspx_fnmap = null;

  /**
   * Reads a request parameter through the ServGetParams object stored in session scope under
   * "s_svGetParams". That attribute must already exist and have that type; _jspService creates it
   * before its only call here.
   */
  private static String getParameter(PageContext _jspxPageContext, java.lang.String name)
  {
    return ((ServGetParams)_jspxPageContext.getAttribute("s_svGetParams", javax.servlet.jsp.PageContext.SESSION_SCOPE)).getParameter(_jspxPageContext, name);
  }

  /**
   * Does the same session-scope lookup as getParameter, but returns every value of a multi-valued
   * parameter.
   */
  private static String[] getParameterValues(PageContext _jspxPageContext, java.lang.String name)
  {
    return ((ServGetParams)_jspxPageContext.getAttribute("s_svGetParams", javax.servlet.jsp.PageContext.SESSION_SCOPE)).getParameterValues(_jspxPageContext, name);
  }


  /**
   * The order of steps matters. Objects are fetched or created first, the trace flag is spread
   * next, and initialization follows in dependency order. The HTML page is written only after all
   * setup has run without an early return.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
  {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;





    try {
      _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // The page context is created with a session and a buffer of 8192 chars with autoflush.
      // Because of the buffer, the content-type and cache headers set below still apply while less
      // than a full buffer has been written.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write(_jsp_string1);
      out.write(_jsp_string2);
 // This replaces the earlier "text/html" type with a UTF-8 one. The request encoding is set here,
 // before any parameter is read, so parameter decoding uses UTF-8.
 response.setContentType("text/html;charset=UTF-8");
request.setCharacterEncoding("UTF-8");
		String userAgent = request.getHeader("USER-AGENT"); if(userAgent!=null&&userAgent.indexOf("MSIE")!=-1){response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");response.setHeader("Pragma", "no-cache");response.setDateHeader("Expires",0);}else{response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");response.setHeader("Pragma", "no-cache");response.setDateHeader("Expires",0);}// IE Firefox

		// Includes Objects
		// p_bnTrace
		// s_bnHTMLUtils
		// p_svRedir
		// s_svRefresh
		// s_svSession
		// s_svGetParams
		// g_bnApplication
		// g_bnResource
		// g_bnHelp

      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string1);
      out.write(_jsp_string2);

	
// tempObject is reused by every fetch-or-create block below and reset to null before each one.
Object tempObject = null;
BeanApplication g_bnApplication;
// The lookup and the store share one lock on the servlet context. Without it, two concurrent first
// requests could each create and store a separate application-wide instance.
synchronized(application)
{
	tempObject = pageContext.getAttribute("g_bnApplication",PageContext.APPLICATION_SCOPE);
	if(tempObject == null)
	{
		tempObject = new BeanApplication();
		pageContext.setAttribute("g_bnApplication",tempObject,PageContext.APPLICATION_SCOPE);
	}
	g_bnApplication = (BeanApplication) tempObject;
}

      out.write(_jsp_string2);

	
tempObject = null;
BeanResource g_bnResource;
synchronized(application)
{
	tempObject = pageContext.getAttribute("g_bnResource",PageContext.APPLICATION_SCOPE);
	if(tempObject == null)
	{
		tempObject = new BeanResource();
		pageContext.setAttribute("g_bnResource",tempObject,PageContext.APPLICATION_SCOPE);
	}
	g_bnResource = (BeanResource) tempObject;
}

      out.write(_jsp_string2);

	
tempObject = null;
BeanTrace p_bnTrace;
// Page scope lives only for this request, so page-scoped objects such as this one get a new
// instance on every call.
synchronized(pageContext)
{
	tempObject = pageContext.getAttribute("p_bnTrace",PageContext.PAGE_SCOPE);
	if(tempObject == null)
	{
		tempObject = new BeanTrace();
		pageContext.setAttribute("p_bnTrace",tempObject,PageContext.PAGE_SCOPE);
	}
	p_bnTrace = (BeanTrace) tempObject;
}

      out.write(_jsp_string2);

	
tempObject = null;
BeanHTMLUtils s_bnHTMLUtils;
// Session-scoped objects are locked on the session, so two requests in the same session share one
// instance.
synchronized(session)
{
	tempObject = pageContext.getAttribute("s_bnHTMLUtils",PageContext.SESSION_SCOPE);
	if(tempObject == null)
	{
		tempObject = new BeanHTMLUtils();
		pageContext.setAttribute("s_bnHTMLUtils",tempObject,PageContext.SESSION_SCOPE);
	}
	s_bnHTMLUtils = (BeanHTMLUtils) tempObject;
}

      out.write(_jsp_string2);

	
tempObject = null;
ServRedir p_svRedir;
synchronized(pageContext)
{
	tempObject = pageContext.getAttribute("p_svRedir",PageContext.PAGE_SCOPE);
	if(tempObject == null)
	{
		tempObject = new ServRedir();
		pageContext.setAttribute("p_svRedir",tempObject,PageContext.PAGE_SCOPE);
	}
	p_svRedir = (ServRedir) tempObject;
}

      out.write(_jsp_string2);

	
tempObject = null;
ServRefresh s_svRefresh;
synchronized(session)
{
	tempObject = pageContext.getAttribute("s_svRefresh",PageContext.SESSION_SCOPE);
	if(tempObject == null)
	{
		tempObject = new ServRefresh();
		pageContext.setAttribute("s_svRefresh",tempObject,PageContext.SESSION_SCOPE);
	}
	s_svRefresh = (ServRefresh) tempObject;
}

      out.write(_jsp_string2);

	
tempObject = null;
ServSession s_svSession;
synchronized(session)
{
	tempObject = pageContext.getAttribute("s_svSession",PageContext.SESSION_SCOPE);
	if(tempObject == null)
	{
		tempObject = new ServSession();
		pageContext.setAttribute("s_svSession",tempObject,PageContext.SESSION_SCOPE);
	}
	s_svSession = (ServSession) tempObject;
}

      out.write(_jsp_string2);

	
tempObject = null;
ServGetParams s_svGetParams;
synchronized(session)
{
	tempObject = pageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE);
	if(tempObject == null)
	{
		tempObject = new ServGetParams();
		pageContext.setAttribute("s_svGetParams",tempObject,PageContext.SESSION_SCOPE);
	}
	s_svGetParams = (ServGetParams) tempObject;
}

      out.write(_jsp_string2);

	
tempObject = null;
ServTabbedReqProps s_svTabbedReqProps;
synchronized(pageContext)
{
	tempObject = pageContext.getAttribute("s_svTabbedReqProps",PageContext.PAGE_SCOPE);
	if(tempObject == null)
	{
		tempObject = new ServTabbedReqProps();
		pageContext.setAttribute("s_svTabbedReqProps",tempObject,PageContext.PAGE_SCOPE);
	}
	s_svTabbedReqProps = (ServTabbedReqProps) tempObject;
}

      out.write(_jsp_string2);

	
tempObject = null;
ServLocation p_svLocation;
synchronized(pageContext)
{
	tempObject = pageContext.getAttribute("p_svLocation",PageContext.PAGE_SCOPE);
	if(tempObject == null)
	{
		tempObject = new ServLocation();
		pageContext.setAttribute("p_svLocation",tempObject,PageContext.PAGE_SCOPE);
	}
	p_svLocation = (ServLocation) tempObject;
}

      out.write(_jsp_string2);

	
tempObject = null;
BeanMainFrame s_bnMainFrame;
synchronized(session)
{
	tempObject = pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
	if(tempObject == null)
	{
		tempObject = new BeanMainFrame();
		pageContext.setAttribute("s_bnMainFrame", tempObject, PageContext.SESSION_SCOPE);
	}
	s_bnMainFrame = (BeanMainFrame) tempObject;
}

      out.write(_jsp_string2);

	
tempObject = null;
// This object has a p_ name but is stored in session scope, so it persists across requests like
// the s_ objects.
ServCookies p_svCookies;
synchronized(session)
{
	tempObject = pageContext.getAttribute("p_svCookies",PageContext.SESSION_SCOPE);
	if(tempObject == null)
	{
		tempObject = new ServCookies();
		pageContext.setAttribute("p_svCookies",tempObject,PageContext.SESSION_SCOPE);
	}
	p_svCookies = (ServCookies) tempObject;
}

      out.write(_jsp_string1);
      out.write(_jsp_string2);
      out.write(_jsp_string3);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string4);
      out.write(_jsp_string1);
      out.write(_jsp_string2);
      out.write(_jsp_string1);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);

	
tempObject = null;
BeanHelp g_bnHelp;
synchronized(application)
{
	tempObject = pageContext.getAttribute("g_bnHelp",PageContext.APPLICATION_SCOPE);
	if(tempObject == null)
	{
		tempObject = new BeanHelp();
		pageContext.setAttribute("g_bnHelp",tempObject,PageContext.APPLICATION_SCOPE);
	}
	g_bnHelp = (BeanHelp) tempObject;
}

      out.write(_jsp_string2);

	// g_bnResource is only initialized further down this method. On a request where it is still
	// uninitialized, help can stay uninitialized, and the trace records that. The check runs again
	// on each request.
	if (!g_bnHelp.getInitialized()) g_bnHelp.initialize(g_bnResource);
	if (!g_bnHelp.getInitialized())
	{
		p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
	}
	g_bnHelp.setServletContext(application);
	g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());

      out.write(_jsp_string1);
      out.write(_jsp_string2);

	s_bnHTMLUtils.setServletContext(application);
	s_bnHTMLUtils.setSession(session);

	p_bnTrace.setServletContext(application);
	p_bnTrace.setSession(session);

	s_bnMainFrame.setServletContext(application);
	s_bnMainFrame.setSession(session);

	// The log flag is cached in the session. A null parameter value stored with setAttribute
	// removes the attribute, so the parameter is checked again on the next request. Once a value
	// is stored, later requests ignore the parameter.
	String log = (String)session.getAttribute("log");
	if(log == null)
	{
		log = getParameter(pageContext,"log");
		session.setAttribute("log",log);
	}
	// The trace flag is on only for a positive integer. "3" gives true and "0" gives false. A
	// non-numeric value such as "abc" throws inside parseInt, and the catch swallows it, leaving
	// the flag as it was.
	if(log != null)
	{
		try
		{
			p_bnTrace.setShowTraces(0<Integer.parseInt(log));
		}catch(Exception e){}
	}
	// Every helper copies the page trace flag, so turning on "log" enables tracing for all of
	// them. p_svCookies gets the flag separately after its own setup.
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



	// On first use the object is initialized with this page context. Otherwise it is rebound with
	// setPageContext, because any earlier page context is released in the finally block at the end
	// of its request.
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

	// Trace text is printed straight into the response, ahead of the page's own HTML.
	out.print(p_bnTrace.outputTraces());
	out.print(p_svRedir.outputTraces());





	

	if (!g_bnApplication.getInitialized())
	{
		p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

		// The configuration file is <RealPath>/WEB-INF/classes/config.txt.
		
		String configFile = pageContext.getServletContext().getRealPath("/");
		// The separator is appended only when missing. For example, "/srv/app" becomes
		// "/srv/app/WEB-INF/classes/config.txt", and "/srv/app/" gives the same result.
		if (!configFile.endsWith(File.separator)) configFile += File.separator;
		configFile += "WEB-INF";
        configFile += File.separator;
				configFile += "classes";
        configFile += File.separator;
        configFile += "config.txt";
		p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + configFile);

		File iFile = new File(configFile);
		// If the file is missing or unreadable, an error is shown pointing to Login_Page.jsp and
		// pending traces are printed. The method then returns, so no popup HTML is written. The
		// finally block still releases the page context.
		if (!iFile.exists() || !iFile.canRead())
		{
			p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + configFile);
			p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + configFile, "Login_Page.jsp");
			out.print(p_bnTrace.outputTraces());
			out.print(p_svRedir.outputTraces());
			return;
		}

		// A failure during application initialization is only recorded as a trace, and the page
		// carries on with the later steps.
		try
		{
			g_bnApplication.setServletContext(application);
			// Initialize the application bean
			g_bnApplication.initialize(configFile);
			// Set the browser caption
			g_bnApplication.setBrowserBaseCaption("RequisiteWeb");

			p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
		}
		catch (Exception e)
		{
			g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
		}
	}

	out.print(p_bnTrace.outputTraces());
	out.print(g_bnApplication.outputTraces());





	

	if (!g_bnResource.getInitialized())
	{
		p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
		try
		{
			g_bnResource.setServletContext(application);
			// The locale comes from the application bean's language and country, so this step must
			// run after the application bean setup above.
			g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(),g_bnApplication.getLocaleCountry()));
		}
		catch (Exception e)
		{
			g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
		}
	}

	out.print(p_bnTrace.outputTraces());
	out.print(g_bnResource.outputTraces());






	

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


	

	// This follows the same first-use initialize or rebind pattern as p_svRedir, this time for the
	// session-scoped object.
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





	

	// HTML utilities take no page context. They are initialized once with the servlet context and
	// session, which were also set unconditionally near the start.
	if (!s_bnHTMLUtils.getInitialized())
	{
		p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");

		s_bnHTMLUtils.setServletContext(application);
		s_bnHTMLUtils.setSession(session);

		s_bnHTMLUtils.initialize();
	}


	out.print(p_bnTrace.outputTraces());
	out.print(s_bnHTMLUtils.outputTraces());


	// The location, parameter and tabbed-property helpers use the initialize-or-rebind pattern
	// without tracing. They are page scoped, so this step runs again on each request.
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


	if (! s_svTabbedReqProps.getInitialized())
	{
		s_svTabbedReqProps.initialize(pageContext);
	}
	else
	{
		s_svTabbedReqProps.setPageContext(pageContext);
	}





	

	// The first request in a session only initializes the main frame. Later requests instead pass
	// the current request and the help bean to processContentFrame.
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
	// The trace flag is copied here rather than with the other helpers, after the cookie object
	// has been initialized or rebound.
	p_svCookies.setShowTraces(p_bnTrace.getShowTraces());
	
	out.print(p_bnTrace.outputTraces());
	out.print(p_svLocation.outputTraces());

      out.write(_jsp_string2);
      out.write(_jsp_string5);
      out.write(_jsp_string6);
      out.write(_jsp_string7);
      // The window title is two resource strings joined by a non-breaking space. A third resource
      // string forms the popup body.
      out.print(g_bnResource.resStr(74302));
      out.write(_jsp_string8);
      out.print(g_bnResource.resStr(36018));
      out.write(_jsp_string9);
      out.print(g_bnResource.resStr(44032));
      out.write(_jsp_string10);
    } catch (Throwable t) {
      // A SkipPageException ends the page without error handling. The WebSphere variant only
      // prints its stack trace when tracing is enabled. Any other throwable discards the buffered
      // partial output and passes the error to the page context's error handling.
      if (!(t instanceof SkipPageException)){
	out = _jspx_out;
	if (out != null && out.getBufferSize() != 0)
	  out.clearBuffer();
	if (pageContext != null) pageContext.handlePageException(t);
      }
      else if (t instanceof WsSkipPageException) {
	((WsSkipPageException) t).printStackTraceIfTraceEnabled();
      }
    } finally {
      // The page context is released whenever the factory was obtained, including after the early
      // return on a missing config file.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
