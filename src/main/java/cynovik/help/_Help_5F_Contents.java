/*
 * Serves an HTML help contents page. Each request sets UTF-8 and no-cache headers, then fetches or
 * creates helper beans in application, session and page scope. Each bean is initialized on first
 * use or rebound to the current page context, and one trace switch is copied to all of them, with
 * each bean's trace text printed into the response between steps. After setup, a fixed outline of
 * headings and nested lists is written, each entry built by getHTMLHelp from a resource string and
 * a context key. An unreadable configuration file ends the request early, and any throwable other
 * than SkipPageException goes to the page context's error handling.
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

public final class _Help_5F_Contents extends HttpJspBase implements JspClassInformation {

  /**
   * Four entries returned by getDependants; each joins an included page path with further
   * '^'-separated fields.
   */
  private static String [] dependants = new String[4];
  static {
    dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
    dependants[1] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
    dependants[2] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
    dependants[3] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
  }

  /**
   * Returned unchanged by getVersionInformation.
   */
  private static String classVersion = new String("6.0.2.0");

  private static boolean isDebugClassFile = false;

  /**
   * The char arrays below are written verbatim into the response by out.write, in the order
   * _jspService calls them.
   */
  private final static char [] _jsp_string1 = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n".toCharArray();

  private final static char [] _jsp_string2 = "\r\n".toCharArray();

  private final static char [] _jsp_string3 = "\r\n\r\n".toCharArray();

  private final static char [] _jsp_string4 = "\r\n\t\t\r\n".toCharArray();

  private final static char [] _jsp_string5 = " \r\n".toCharArray();

  private static final String pc_sHelpPage = "Help_Frame.jsp?Context=";

  /**
   * Opens the html and head elements, links the Style_Help.css style sheet and opens the body that
   * the contents outline is written into.
   */
  private final static char [] _jsp_string6 = "\r\n<html>\r\n\t<head>\r\n\t\t<link rel=\"StyleSheet\" type=\"text/css\" href=\"Style_Help.css\">\r\n\t<META name=\"GENERATOR\" content=\"IBM WebSphere Studio\">\r\n</head>\r\n\t<body>\t\t\r\n\t\t".toCharArray();

  private final static char [] _jsp_string7 = "\r\n\t\t".toCharArray();

  private final static char [] _jsp_string8 = "\r\n\t\t\t".toCharArray();

  private final static char [] _jsp_string9 = "\t\t\t\r\n\t\t".toCharArray();

  private final static char [] _jsp_string10 = "\t\t\t\t\r\n\t\t".toCharArray();

  private final static char [] _jsp_string11 = "\t\t\t\r\n\t\t<br><br>\r\n\t\t".toCharArray();

  private final static char [] _jsp_string12 = "\r\n\t\t<br><br>\r\n\t\t".toCharArray();

  /**
   * Closes the body and html elements opened by _jsp_string6; it is the last write of a successful
   * request.
   */
  private final static char [] _jsp_string13 = "\r\n\t</body>\r\n</html>".toCharArray();

  private static ProtectedFunctionMapper functionMapper = null;

  public String [] getDependants() {
    return dependants;
  }

  public String getVersionInformation() {
    return classVersion;
  }

  public boolean isDebugClassFile() {
    return isDebugClassFile;
  }

	  /**
	   * Precondition: _jspService must already have stored a ServGetParams under "s_svGetParams"
	   * in session scope, which it does before its one call here for the "log" switch.
	   */
	  private static String getParameter(PageContext pageContext, String name) {
		ServGetParams s_svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE);
		return s_svGetParams.getParameter(pageContext, name);
	  }

	  private static String[] getParameterValues(PageContext pageContext, String name) {
		ServGetParams s_svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE);
		return s_svGetParams.getParameterValues(pageContext, name);
	  }

	  /**
	   * Builds a heading: class ContentHeader, no list item wrapper. For sContext "workingwith" it
	   * yields a font element wrapping an anchor with href "Help_Frame.jsp?Context=workingwith",
	   * name "workingwith" and target "ReqWeb_Help".
	   */
	  private static String getHTMLHelpContentsHeader(String sValue, String sContext)
	  {
		return getHTMLHelp("ContentHeader", sValue, "Help_Frame.jsp?Context=" + sContext, sContext, "ReqWeb_Help", false, false, true);
	  }

	  /**
	   * Same link and anchor name as a heading, but with class ContentItem and wrapped in li, so
	   * it belongs inside a Begin/End sub-list pair.
	   */
	  private static String getHTMLHelpContentsItem(String sValue, String sContext)
	  {
		return getHTMLHelp("ContentItem", sValue, "Help_Frame.jsp?Context=" + sContext, sContext, "ReqWeb_Help", false, true, true);
	  }

	  /**
	   * Uses the given link both as href and as anchor name, with target "OutsideLinks" instead of
	   * the help frame.
	   */
	  private static String getHTMLHelpContentsOutsideLink(String sValue, String sLink)
	  {
		return getHTMLHelp("ContentItem", sValue, sLink, sLink, "OutsideLinks", false, true, true);
	  }

	  /**
	   * Like the outside link, but opens in the "ReqWeb_Help" target.
	   */
	  private static String getHTMLHelpContentsInsideLink(String sValue, String sLink)
	  {
		return getHTMLHelp("ContentItem", sValue, sLink, sLink, "ReqWeb_Help", false, true, true);
	  }

	  /**
	   * Must be paired with getHTMLHelpEndSubList around items so the li elements sit in a ul.
	   */
	  private static String getHTMLHelpBeginSubList()
	  {
		return "<ul>";
	  }

	  private static String getHTMLHelpEndSubList()
	  {
		return "</ul>";
	  }

	  /**
	   * Builds one entry in a fixed order: optional li, optional bullet image, a font element of
	   * class sClass, then either an anchor or plain text. bItem is false in every caller here, so
	   * no bullet is drawn on this page.
	   */
	  private static String getHTMLHelp(String sClass, String sValue, String sURL, String sMark, String sTarget, boolean bItem, boolean bStartLI, boolean bLink)
	  {
		StringBuffer sb = new StringBuffer(128);

		if(bStartLI) {
		  sb.append("<li>");
		}

		if(bItem) {
		  sb.append("<img src=\"graphics/contentsbullet.gif\" width=\"6\" height=\"7\">");
		}

		sb.append("<font class=\"");
		sb.append(sClass);
		sb.append("\">");

		// A null in any of the three strings drops the whole anchor and writes sValue as plain
		// text, rather than leaving out just one attribute.
		if(bLink && null != sURL && null != sMark && null != sTarget) {
		  String sURLTrimmed  = sURL.trim();
		  String sMarkTrimmed = sMark.trim();
		  String sTargetTrimmed =  sTarget.trim();
		  sb.append("<a");
		  // Each attribute is written only when its trimmed value is non-empty. For example, sURL
		  // " x ", sMark "  " and sTarget "T" give an anchor with href="x" target="T" and no name.
		  if(!sURLTrimmed.equals("")) {
		 sb.append(" href=\"");
		 sb.append(sURLTrimmed);
		 sb.append("\"");
		  }
		  if(!sMarkTrimmed.equals("")) {
		 sb.append(" name=\"");
		 sb.append(sMarkTrimmed);
		 sb.append("\"");
		  }
		  if(!sTargetTrimmed.equals("")) {
		 sb.append(" target=\"");
		 sb.append(sTargetTrimmed);
		 sb.append("\"");
		  }
		  sb.append(">");
		  sb.append(sValue);
		  sb.append("</a>");
		} else {
		  sb.append(sValue);
		}

		sb.append("</font>");

		if(bStartLI) {
		  sb.append("</li>");
		}

		return sb.toString();
	  }

	  /**
	   * Runs in a fixed order: headers, get-or-create of every bean, help bean setup, trace
	   * switch, per-bean initialization, then the contents markup. Later steps rely on objects
	   * made ready by earlier ones.
	   */
	  public void _jspService(HttpServletRequest request, HttpServletResponse response)
		    throws IOException, ServletException {

	    JspFactory _jspxFactory = null;
	    PageContext pageContext = null;
	    JspWriter _jspx_out = null;


	    try {
	      _jspxFactory = JspFactory.getDefaultFactory();
	      response.setContentType("text/html");
	      // No error page URL, session required, an 8192-character buffer and autoflush enabled.
	      pageContext = _jspxFactory.getPageContext(this, request, response,
	      			null, true, 8192, true);
	      ServletContext application = pageContext.getServletContext();
	      // The result is discarded.
	      pageContext.getServletConfig();
	      HttpSession session = pageContext.getSession();
	      JspWriter out = pageContext.getOut();
	      _jspx_out = out;

	      out.write(_jsp_string1);
	      out.write(_jsp_string2);
      // set the content type and cache headers...
  response.setContentType("text/html;charset=UTF-8");
  request.setCharacterEncoding("UTF-8");
  String userAgent = request.getHeader("USER-AGENT");
  // Both branches send the same three headers. An Expires value of 0 marks the response as already
  // expired.
  if(userAgent != null && userAgent.indexOf("MSIE") != -1)
  {
	response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
	response.setHeader("Pragma", "no-cache");
	response.setDateHeader("Expires", 0);
  }
  else
  {
	response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
	response.setHeader("Pragma", "no-cache");
	response.setDateHeader("Expires", 0);
  }

      // These writes only put line breaks into the output ahead of the markup.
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
      out.write(_jsp_string3);
      out.write(_jsp_string2);
  BeanApplication g_bnApplication;
  // The lock matches the attribute's scope (application, session or page context), so concurrent
  // requests cannot each create and store their own bean. The same get-or-create pattern repeats
  // for every bean below.
  synchronized(application)
  {
	g_bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
	if (g_bnApplication == null)
	{
		g_bnApplication = new BeanApplication();
		pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
	}
  }

      out.write(_jsp_string2);
  BeanResource g_bnResource;
  synchronized(application)
  {
	g_bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
	if (g_bnResource == null)
	{
		g_bnResource = new BeanResource();
		pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
	}
  }

      out.write(_jsp_string2);
  BeanTrace p_bnTrace;
  // Page-scope attributes live in this request's page context, so p_bnTrace starts out new on each
  // request.
  synchronized(pageContext)
  {
	p_bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
	if (p_bnTrace == null)
	{
		p_bnTrace = new BeanTrace();
		pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
	}
  }

      out.write(_jsp_string2);
  BeanHTMLUtils s_bnHTMLUtils;
  synchronized(session)
  {
	s_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
	if (s_bnHTMLUtils == null)
	{
		s_bnHTMLUtils = new BeanHTMLUtils();
		pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
	}
  }

      out.write(_jsp_string2);
  // initialized per request, so be careful in using outside scriptlets...
  ServRedir p_svRedir;
  synchronized(pageContext)
  {
	p_svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
	if (p_svRedir == null)
	{
		p_svRedir = new ServRedir();
		pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
	}
  }

      out.write(_jsp_string2);
  ServRefresh s_svRefresh;
  synchronized(session)
  {
	s_svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
	if (s_svRefresh == null)
	{
		s_svRefresh = new ServRefresh();
		pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
	}
  }

      out.write(_jsp_string2);
  ServSession s_svSession;
  synchronized(session)
  {
	s_svSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
	if (s_svSession == null)
	{
		s_svSession = new ServSession();
		pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
	}
  }

      out.write(_jsp_string2);
  // Stored in session scope, which is where getParameter and getParameterValues look it up.
  ServGetParams s_svGetParams;
  synchronized(session)
  {
	s_svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
	if (s_svGetParams == null)
	{
		s_svGetParams = new ServGetParams();
		pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
	}
  }

      out.write(_jsp_string2);
  ServTabbedReqProps s_svTabbedReqProps;
  synchronized(pageContext)
  {
	s_svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
	if (s_svTabbedReqProps == null)
	{
		s_svTabbedReqProps = new ServTabbedReqProps();
		pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
	}
  }

      out.write(_jsp_string2);
  ServLocation p_svLocation;
  synchronized(pageContext)
  {
	p_svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
	if (p_svLocation == null)
	{
		p_svLocation = new ServLocation();
		pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
	}
  }

      out.write(_jsp_string2);
  BeanMainFrame s_bnMainFrame;
  synchronized(session)
  {
	s_bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
	if (s_bnMainFrame == null)
	{
		s_bnMainFrame = new BeanMainFrame();
		pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
	}
  }

      out.write(_jsp_string2);
  // Kept in session scope, so it survives across requests of the same session.
  ServCookies p_svCookies;
  synchronized(session)
  {
	p_svCookies = (ServCookies) pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
	if (p_svCookies == null)
	{
		p_svCookies = new ServCookies();
		pageContext.setAttribute("p_svCookies", p_svCookies, PageContext.SESSION_SCOPE);
	}
  }

      out.write(_jsp_string3);
      out.write(_jsp_string2);
      out.write(_jsp_string4);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string5);
      out.write(_jsp_string3);
      out.write(_jsp_string2);
      out.write(_jsp_string3);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
// One help bean is shared by the whole application.
BeanHelp g_bnHelp;
synchronized(application)
{
	g_bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
	if(g_bnHelp == null)
	{
		g_bnHelp = new BeanHelp();
		pageContext.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE);
	}
}

      out.write(_jsp_string2);
// Help initialization runs before the resource bean's own initialization further down. On an
// application's first request it can therefore see an uninitialized resource bean, and the check
// repeats on each request while getInitialized reports false.
if(!g_bnHelp.getInitialized() )
{
	g_bnHelp.initialize(g_bnResource);
}
if(!g_bnHelp.getInitialized())
{
	p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
}
g_bnHelp.setServletContext(application);
// Copied before the log switch is applied below, so this bean gets p_bnTrace's flag as it was
// before that step.
g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());

      out.write(_jsp_string3);
      out.write(_jsp_string2);
  // Context and session are bound before any of these beans is used further down.
  s_bnHTMLUtils.setServletContext(application);
  s_bnHTMLUtils.setSession(session);
  p_bnTrace.setServletContext(application);
  p_bnTrace.setSession(session);
  s_bnMainFrame.setServletContext(application);
  s_bnMainFrame.setSession(session);

  // Track down trace switches...
  String ls_sParamLog = (String) session.getAttribute("log");

  // The first value found is cached in the session, and the request parameter is read only while
  // the session holds none. For example, a request with log=1 stores "1", and later requests
  // without the parameter still turn traces on. Storing a null value removes the attribute, so an
  // absent parameter is looked up again next time.
  if(ls_sParamLog == null)
  {
	ls_sParamLog = getParameter(pageContext, "log");
	session.setAttribute("log", ls_sParamLog);
  }

  if(ls_sParamLog != null)
  {
	try {
		// A value above zero turns traces on, while "0" or a negative number turns them off. Text
		// such as "yes" throws NumberFormatException, which is ignored and leaves the flag
		// unchanged.
		p_bnTrace.setShowTraces( (0 < Integer.parseInt(ls_sParamLog)) );
	}
	catch(Exception e) { }
  }

  // ...and set all the trace modes to exactly the same thng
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

	// Initialize main redirector...

	if(!p_svRedir.getInitialized() )
	{
		p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
		p_svRedir.initialize(pageContext);
	}
	else
	{
		p_svRedir.setPageContext(pageContext);
		p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
	}

	// Each bean's collected trace text is printed into the page right after its setup step.
	out.print(p_bnTrace.outputTraces());
	out.print(p_svRedir.outputTraces());

	// Initialize and check global application bean...

	if(!g_bnApplication.getInitialized() )
	{
		p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

		// check that config.txt can be read

		String ls_sConfigFileName = pageContext.getServletContext().getRealPath("/");

		// getRealPath may or may not end in a separator. For example, "/srv/app" becomes
		// "/srv/app/" and then "/srv/app/WEB-INF/classes/config.txt".
		if(!ls_sConfigFileName.endsWith(File.separator))
		{
	ls_sConfigFileName = ls_sConfigFileName + File.separator;
		}
		ls_sConfigFileName = ls_sConfigFileName + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";

		p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + ls_sConfigFileName);
		File file = new File(ls_sConfigFileName);
		// A missing or unreadable file asks the redirector to show an error pointing at
		// Login_Page.jsp, prints the traces and returns. No contents are written and the later
		// beans are not set up for this request, though the finally block still releases the page
		// context.
		if(!file.exists() || !file.canRead())
		{
			p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + ls_sConfigFileName);
		    p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + ls_sConfigFileName, "Login_Page.jsp");

			out.print(p_bnTrace.outputTraces());
			out.print(p_svRedir.outputTraces());

			return;
		}

		// Failures are caught and only traced, so the page goes on with the application bean
		// possibly uninitialized. The getInitialized check above runs again on the next request.
		try
		{
			g_bnApplication.setServletContext(application);
			g_bnApplication.initialize(ls_sConfigFileName);
			g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
			p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
		}
		catch(Exception e)
		{
			g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
		}
	}

	// printing states of application bean are handled here
	out.print(p_bnTrace.outputTraces());
	out.print(g_bnApplication.outputTraces());

	// Initialize and check global resource bean...

	if(!g_bnResource.getInitialized() )
	{
		p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
		try
		{
			g_bnResource.setServletContext(application);
			// The locale comes from the application bean, so that bean must be initialized first.
			// This is why this step follows the one above.
			g_bnResource.initialize( new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()) );
		}
		catch(Exception e)
		{
			g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
		}
	}

	// printing states of resource bean are handled here
	out.print(p_bnTrace.outputTraces());
	out.print(g_bnResource.outputTraces());

	// Initialize main refresh dispatcher...
	// Must be initialized per session, not per page!

	if(!s_svRefresh.getInitialized() )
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

	// Initialize session manager...
	// Must be initialized per session, not per page!

	if(!s_svSession.getInitialized() )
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

	// Initialize and check session utilities bean...

	if( !s_bnHTMLUtils.getInitialized() )
	{
		p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
		s_bnHTMLUtils.setServletContext(application);
		s_bnHTMLUtils.setSession(session);
		s_bnHTMLUtils.initialize();
	}

	out.print(p_bnTrace.outputTraces());
	out.print(s_bnHTMLUtils.outputTraces());

	// The same pattern follows: initialize once, otherwise rebind to the current page context.
	if(!p_svLocation.getInitialized() )
	{
		p_svLocation.initialize(pageContext);
	}
	else
	{
		p_svLocation.setPageContext(pageContext);
	}

	if(!s_svGetParams.getInitialized() )
	{
		s_svGetParams.initialize(pageContext);
	}
	else
	{
		s_svGetParams.setPageContext(pageContext);
	}

	if(!s_svTabbedReqProps.getInitialized() )
	{
		s_svTabbedReqProps.initialize(pageContext);
	}
	else
	{
		s_svTabbedReqProps.setPageContext(pageContext);
	}

	// On the first request of a session only initialize runs. processContentFrame, which receives
	// the request and the help bean, is called on later requests.
	if(!s_bnMainFrame.getInitialized() )
	{
		s_bnMainFrame.initialize();
	}
	else
	{
		s_bnMainFrame.processContentFrame(request, g_bnHelp);
	}

	if(!p_svCookies.getInitialized() )
	{
		p_svCookies.initialize(pageContext);
	}
	else
	{
		p_svCookies.setPageContext(pageContext);
	}

  // The cookie bean gets the trace flag only here, after its own setup, rather than with the other
  // beans earlier.
  p_svCookies.setShowTraces(p_bnTrace.getShowTraces());
  out.print(p_bnTrace.outputTraces());
  out.print(p_svLocation.outputTraces());

      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string6);
      // Each entry pairs visible text, taken from the resource bean by numeric key, with a context
      // key used as the link query value and the anchor name. The outline has five headings. The
      // first is followed by a list of six items and the third by a list of nine.
      out.print(getHTMLHelpContentsHeader(g_bnResource.resStr(70100), "procgetstart"));
      out.write(_jsp_string7);
      out.print(getHTMLHelpBeginSubList());
      out.write(_jsp_string8);
      out.print(getHTMLHelpContentsItem(g_bnResource.resStr(70101), "reqmgt_proc"));
      out.write(_jsp_string8);
      out.print(getHTMLHelpContentsItem(g_bnResource.resStr(70102), "reqweb_enhancements"));
      out.write(_jsp_string8);
      out.print(getHTMLHelpContentsItem(g_bnResource.resStr(70103), "reqwebfeatures_help"));
      out.write(_jsp_string8);
      out.print(getHTMLHelpContentsItem(g_bnResource.resStr(70104), "procopnproj"));
      out.write(_jsp_string8);
      out.print(getHTMLHelpContentsItem(g_bnResource.resStr(70105), "procviewartifacts"));
      out.write(_jsp_string8);
      // The key goes into the link unencoded, giving href "Help_Frame.jsp?Context=About_Help.jsp".
      out.print(getHTMLHelpContentsItem(g_bnResource.resStr(70106), "About_Help.jsp"));
      out.write(_jsp_string9);
      out.print(getHTMLHelpEndSubList());
      out.write(_jsp_string10);
      out.print(getHTMLHelpContentsHeader(g_bnResource.resStr(70107), "c_req_concepts"));
      // Adds two line breaks after this heading, which has no sub-list.
      out.write(_jsp_string11);
      out.print(getHTMLHelpContentsHeader(g_bnResource.resStr(70108), "workingwith"));
      out.write(_jsp_string7);
      out.print(getHTMLHelpBeginSubList());
      out.write(_jsp_string8);
      out.print(getHTMLHelpContentsItem(g_bnResource.resStr(70129), "procprojects"));
      out.write(_jsp_string8);
      out.print(getHTMLHelpContentsItem(g_bnResource.resStr(70109), "proccreatemodreqs_help"));
      out.write(_jsp_string8);
      out.print(getHTMLHelpContentsItem(g_bnResource.resStr(70110), "proccreatemoddoc_help"));
      out.write(_jsp_string8);
      out.print(getHTMLHelpContentsItem(g_bnResource.resStr(70111), "proccreatemodpkg_help"));
      out.write(_jsp_string8);
      out.print(getHTMLHelpContentsItem(g_bnResource.resStr(70112), "proccreatemodview_help"));
      out.write(_jsp_string8);
      out.print(getHTMLHelpContentsItem(g_bnResource.resStr(70113), "procmodhier_help"));
      out.write(_jsp_string8);
      out.print(getHTMLHelpContentsItem(g_bnResource.resStr(70114), "procviewtrace_help"));
      out.write(_jsp_string8);
      out.print(getHTMLHelpContentsItem(g_bnResource.resStr(70115), "procdiscuss_help"));
      out.write(_jsp_string8);
      out.print(getHTMLHelpContentsItem(g_bnResource.resStr(70140), "t_rw_work_assoc"));
      out.write(_jsp_string7);
      out.print(getHTMLHelpEndSubList());
      out.write(_jsp_string9);
      out.print(getHTMLHelpContentsHeader(g_bnResource.resStr(70116), "add_info"));
      out.write(_jsp_string12);
      out.print(getHTMLHelpContentsHeader(g_bnResource.resStr(70117), "requisitewebpages"));
      out.write(_jsp_string13);

	  } catch (Throwable t) {
	    // Buffered output is cleared so a partial page is not sent, then the throwable is passed
	    // to the page context's error handling. A SkipPageException is not treated as an error,
	    // and a WsSkipPageException only calls its printStackTraceIfTraceEnabled.
	    if (!(t instanceof SkipPageException)){
	      JspWriter out = _jspx_out;
	      if (out != null && out.getBufferSize() != 0)
	        out.clearBuffer();
	      if (pageContext != null) pageContext.handlePageException(t);
	    } else {
		if (t instanceof WsSkipPageException)
			((WsSkipPageException)t).printStackTraceIfTraceEnabled();
	    }
	  } finally {
	    // Runs whether or not an exception occurred, returning the page context whenever a factory
	    // was obtained.
	    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
	  }
	}
}
