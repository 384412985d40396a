package cynovik.help.ja_2D_JP;

import com.bravoria.reqweb.webclasses.BeanResource;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 * Renders the help contents page. First it makes sure the shared application, session and page
 * beans exist and are set up, then it writes the contents list as HTML.
 */
public final class _Help_5F_Contents
  extends com.ibm.ws.jsp.runtime.HttpJspBase
  implements com.ibm.ws.jsp.runtime.JspClassInformation  {

  /**
   * This array lists the page entries this class depends on. getDependants returns this same
   * array, so changes made by a caller are seen by every later caller.
   */
  private static String[] _jspx_dependants;

  static
  {
    _jspx_dependants = new String[4];
    _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
    _jspx_dependants[1] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
    _jspx_dependants[2] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
    _jspx_dependants[3] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
  }

  public String[] getDependants() {
    return _jspx_dependants;
  }

  private static java.lang.String _jspx_ClassVersion = new String("6.0.2.0");

  public String getVersionInformation()
  {
    return _jspx_ClassVersion;
  }

  private static boolean _jspx_isDebugClassFile = false;

  public boolean isDebugClassFile()
  {
    return _jspx_isDebugClassFile;
  }

  private static final char[] _jsp_literal_1 = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n".toCharArray();
  private static final char[] _jsp_literal_2 = "\r\n".toCharArray();
  private static final char[] _jsp_literal_3 = "\r\n\r\n".toCharArray();
  private static final char[] _jsp_literal_4 = "\r\n\t\t\r\n".toCharArray();
  private static final char[] _jsp_literal_5 = " \r\n".toCharArray();
  private static final char[] _jsp_literal_6 = "\r\n<html>\r\n\t<head>\r\n\t\t<link rel=\"StyleSheet\" type=\"text/css\" href=\"Style_Help.css\">\r\n\t<META name=\"GENERATOR\" content=\"IBM WebSphere Studio\">\r\n</head>\r\n\t<body>\t\t\r\n\t\t".toCharArray();
  private static final char[] _jsp_literal_7 = "\r\n\t\t".toCharArray();
  private static final char[] _jsp_literal_8 = "\r\n\t\t\t".toCharArray();
  private static final char[] _jsp_literal_9 = "\t\t\t\r\n\t\t".toCharArray();
  private static final char[] _jsp_literal_10 = "\t\t\t\t\r\n\t\t".toCharArray();
  private static final char[] _jsp_literal_11 = "\t\t\t\r\n\t\t<br><br>\r\n\t\t".toCharArray();
  private static final char[] _jsp_literal_12 = "\r\n\t\t<br><br>\r\n\t\t".toCharArray();
  private static final char[] _jsp_literal_13 = "\r\n\t</body>\r\n</html>".toCharArray();

  //
  // helper methods
  //

  private static String getParameter(javax.servlet.jsp.PageContext pc, String name) {
    // The session must already hold the ServGetParams bean under "s_svGetParams". The service
    // method stores it before its first call here, at the "log" lookup.
    com.bravoria.reqweb.webclasses.ServGetParams getParams = (com.bravoria.reqweb.webclasses.ServGetParams)pc.getAttribute("s_svGetParams", pc.SESSION_SCOPE);
    return (getParams.getParameter(pc, name));
  }

  private static String [] getParameterValues(javax.servlet.jsp.PageContext pc, String n) {
    com.bravoria.reqweb.webclasses.ServGetParams getParams = (com.bravoria.reqweb.webclasses.ServGetParams)pc.getAttribute("s_svGetParams", pc.SESSION_SCOPE);
    return (getParams.getParameterValues(pc, n));
  }

  /**
   * Prefix for help links. For example, "procgetstart" becomes
   * "Help_Frame.jsp?Context=procgetstart", and "About_Help.jsp" becomes
   * "Help_Frame.jsp?Context=About_Help.jsp".
   */
  private static final String pc_sHelpPage = "Help_Frame.jsp?Context=";

  /**
   * Headers are not list items, so they get no li wrapper. They link through the help frame into
   * the "ReqWeb_Help" target.
   */
  private static String getHTMLHelpContentsHeader(String sDisplayName, String sNavLink) {
	 return getHTMLHelp("ContentHeader", sDisplayName, pc_sHelpPage + sNavLink, sNavLink, "ReqWeb_Help", false, false, true);
  }
  /**
   * Items are wrapped in li and must be written between a begin and end sub-list call to form
   * valid list markup.
   */
  private static String getHTMLHelpContentsItem(String sDisplayName, String sNavLink) {
     return getHTMLHelp("ContentItem", sDisplayName, pc_sHelpPage + sNavLink, sNavLink, "ReqWeb_Help", false, true, true);
  }
  /**
   * The link is used as the href unchanged, without the help frame prefix, and opens in the
   * "OutsideLinks" target.
   */
  private static String getHTMLHelpContentsOutsideLink(String sDisplayName, String sNavLink) {
     return getHTMLHelp("ContentItem", sDisplayName,sNavLink,sNavLink, "OutsideLinks", false, true, true);
  }
  
  /**
   * The link is used as the href unchanged, like an outside link, but opens in the same target as
   * regular help items.
   */
  private static String getHTMLHelpContentsInsideLink(String sDisplayName, String sNavLink) {
	     return getHTMLHelp("ContentItem", sDisplayName,sNavLink,sNavLink, "ReqWeb_Help", false, true, true);
	  }
  
  private static String getHTMLHelpBeginSubList() {
     return "<ul>";
  }
  private static String getHTMLHelpEndSubList() {
     return "</ul>";
  }

  // Builds the HTML for one entry of the help contents, optionally as a list item and hyperlink.
  private static String getHTMLHelp(String sClass, String sDisplayName, String sNavLink, String sAnchor, String sHelpType, boolean bBullet, boolean bList, boolean bHyperlinked) {
     // This builds one entry as a font element with the given class, optionally wrapped in li and
     // holding a link. For example, an item with text T and link "reqmgt_proc" gives <li><font
     // class="ContentItem"><a href="Help_Frame.jsp?Context=reqmgt_proc" name="reqmgt_proc"
     // target="ReqWeb_Help">T</a></font></li>. All values are appended verbatim, so any markup in
     // them reaches the page as is.
     StringBuffer sbHTML = new StringBuffer(128);
     if (bList) {
        sbHTML.append("<li>");
     }
     if (bBullet) {
        sbHTML.append("<img src=\"graphics/contentsbullet.gif\" width=\"6\" height=\"7\">");
     }
     sbHTML.append("<font class=\"");
     sbHTML.append(sClass);
     sbHTML.append("\">");
     // If the entry is not hyperlinked, or any link part is null, only the display text is
     // written. A null display text is appended as the four letters "null".
     if (!bHyperlinked || sNavLink == null || sAnchor == null || sHelpType == null) {
        sbHTML.append(sDisplayName);
     } else {
        // Values are trimmed before the empty checks, so a whitespace-only value drops its
        // attribute. If all three are empty, a bare <a> element is still written.
        sNavLink = sNavLink.trim();
        sAnchor = sAnchor.trim();
        sHelpType = sHelpType.trim();
        sbHTML.append("<a");
        if (!sNavLink.equals("")) {
           sbHTML.append(" href=\"");
           sbHTML.append(sNavLink);
           sbHTML.append("\"");
        }
        if (!sAnchor.equals("")) {
           sbHTML.append(" name=\"");
           sbHTML.append(sAnchor);
           sbHTML.append("\"");
        }
        if (!sHelpType.equals("")) {
           sbHTML.append(" target=\"");
           sbHTML.append(sHelpType);
           sbHTML.append("\"");
        }
        sbHTML.append(">");
        sbHTML.append(sDisplayName);
        sbHTML.append("</a>");
     }
     sbHTML.append("</font>");
     if (bList) {
        sbHTML.append("</li>");
     }
     return sbHTML.toString();
  }  

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    try {
      _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // The page context joins the session, uses an 8192-character buffer and flushes it
      // automatically when it is full.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      out.write(_jsp_literal_1);
      out.write(_jsp_literal_2);

		// The content type is changed after two literals were written. This still takes effect
		// because they sit in the 8192-character buffer and the response is not yet committed. The
		// request encoding is set before any request parameter is read in this page.
		response.setContentType("text/html;charset=UTF-8");
		request.setCharacterEncoding("UTF-8");
	
		// Both branches tell browsers and proxies not to cache the page, so every visit is
		// produced again with the current session state.
		String userAgent = request.getHeader("USER-AGENT");
		if(userAgent != null && userAgent.indexOf("MSIE") != -1){			
			// Set to expire far in the past.
			response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate"); // HTTP 1.1
			response.setHeader("Pragma", "no-cache"); // HTTP 1.0
			response.setDateHeader("Expires", 0); // Proxies.
		} else {
			// Set to expire far in the past.
			response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate"); // HTTP 1.1
			response.setHeader("Pragma", "no-cache"); // HTTP 1.0
			response.setDateHeader("Expires", 0); // Proxies.			
		}
	
		out.write(_jsp_literal_2);
      out.write(_jsp_literal_2);
      out.write(_jsp_literal_2);
      out.write(_jsp_literal_2);
      out.write(_jsp_literal_2);
      out.write(_jsp_literal_2);
      out.write(_jsp_literal_2);
      out.write(_jsp_literal_2);
      out.write(_jsp_literal_2);
      out.write(_jsp_literal_2);
      out.write(_jsp_literal_2);
      out.write(_jsp_literal_2);
      out.write(_jsp_literal_2);
      out.write(_jsp_literal_2);
      out.write(_jsp_literal_2);
      out.write(_jsp_literal_3);
      out.write(_jsp_literal_2);


// Instantiate the BNapplication bean. This is required even before synchronization to make sure that the 
// bean scope is set to global. After that any synchronization operations can be done on it.
com.bravoria.reqweb.webclasses.BeanApplication g_bnApplication = null;
// Each shared bean is looked up and created while holding the lock of its scope. This way,
// concurrent requests in that scope store and reuse a single instance. Application-scoped beans
// lock on the servlet context.
synchronized (application) {
   g_bnApplication = (com.bravoria.reqweb.webclasses.BeanApplication)pageContext.getAttribute("g_bnApplication", pageContext.APPLICATION_SCOPE);
   if (g_bnApplication == null) {
      g_bnApplication = new com.bravoria.reqweb.webclasses.BeanApplication();
      // Store the application bean instance normally. 
      pageContext.setAttribute("g_bnApplication", g_bnApplication, pageContext.APPLICATION_SCOPE);
   }
 }
 
      out.write(_jsp_literal_2);

// Instantiate the BNResource bean. This is required even before synchronization to make sure that the 
// bean scope is set to global. After that any synchronization operations can be done on it.
com.bravoria.reqweb.webclasses.BeanResource g_bnResource = null;
synchronized (application) {
   g_bnResource = (com.bravoria.reqweb.webclasses.BeanResource)pageContext.getAttribute("g_bnResource", pageContext.APPLICATION_SCOPE);
   if (g_bnResource == null) {
      g_bnResource = new com.bravoria.reqweb.webclasses.BeanResource();
      // Store the application bean instance normally. 
      pageContext.setAttribute("g_bnResource", g_bnResource, pageContext.APPLICATION_SCOPE);
   }
 }
 
      out.write(_jsp_literal_2);

// Instantiate the BNTrace bean. This is required even before synchronization to make sure that the 
// bean scope is set to page. After that any synchronization operations can be done on it.
com.bravoria.reqweb.webclasses.BeanTrace p_bnTrace = null;
// Page-scoped beans lock on the page context, so a new instance is made for every request.
synchronized (pageContext) {
   p_bnTrace = (com.bravoria.reqweb.webclasses.BeanTrace)pageContext.getAttribute("p_bnTrace", pageContext.PAGE_SCOPE);
   if (p_bnTrace == null) {
      p_bnTrace = new com.bravoria.reqweb.webclasses.BeanTrace();
      // Store the bean instance normally. 
      pageContext.setAttribute("p_bnTrace", p_bnTrace, pageContext.PAGE_SCOPE);
   }
 }
 
      out.write(_jsp_literal_2);

// Instantiate the BNHTMLUtils bean. This is required even before synchronization to make sure that the 
// bean scope is set to session. After that any synchronization operations can be done on it.
com.bravoria.reqweb.webclasses.BeanHTMLUtils s_bnHTMLUtils = null;
// Session-scoped beans lock on the session, so one instance is kept for each user session.
synchronized (session) {
   s_bnHTMLUtils = (com.bravoria.reqweb.webclasses.BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils", pageContext.SESSION_SCOPE);
   if (s_bnHTMLUtils == null) {
      s_bnHTMLUtils = new com.bravoria.reqweb.webclasses.BeanHTMLUtils();
      // Store the bean instance normally. 
      pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, pageContext.SESSION_SCOPE);
   }
 }
 
      out.write(_jsp_literal_2);

// Instantiate the SVRedir bean. This is required even before synchronization to make sure that the 
// bean scope is set to page. After that any synchronization operations can be done on it.
com.bravoria.reqweb.webclasses.ServRedir p_svRedir = null;
synchronized (pageContext) {
   p_svRedir = (com.bravoria.reqweb.webclasses.ServRedir)pageContext.getAttribute("p_svRedir", pageContext.PAGE_SCOPE);
   if (p_svRedir == null) {
      p_svRedir = new com.bravoria.reqweb.webclasses.ServRedir();
      // Store the bean instance normally. 
      pageContext.setAttribute("p_svRedir", p_svRedir, pageContext.PAGE_SCOPE);
   }
 }
 
      out.write(_jsp_literal_2);

// Instantiate the SvRefresh bean. This is required even before synchronization to make sure that the 
// bean scope is set to session. After that any synchronization operations can be done on it.
com.bravoria.reqweb.webclasses.ServRefresh s_svRefresh = null;
synchronized (session) {
   s_svRefresh = (com.bravoria.reqweb.webclasses.ServRefresh)pageContext.getAttribute("s_svRefresh", pageContext.SESSION_SCOPE);
   if (s_svRefresh == null) {
      s_svRefresh = new com.bravoria.reqweb.webclasses.ServRefresh();
      // Store the bean instance normally. 
      pageContext.setAttribute("s_svRefresh", s_svRefresh, pageContext.SESSION_SCOPE);
   }
 }
 
      out.write(_jsp_literal_2);

// Instantiate the SVSession bean. This is required even before synchronization to make sure that the 
// bean scope is set to session. After that any synchronization operations can be done on it.
com.bravoria.reqweb.webclasses.ServSession s_svSession = null;
synchronized (session) {
   s_svSession = (com.bravoria.reqweb.webclasses.ServSession)pageContext.getAttribute("s_svSession", pageContext.SESSION_SCOPE);
   if (s_svSession == null) {
      s_svSession = new com.bravoria.reqweb.webclasses.ServSession();
      // Store the bean instance normally. 
      pageContext.setAttribute("s_svSession", s_svSession, pageContext.SESSION_SCOPE);
   }
 }
 
      out.write(_jsp_literal_2);

// Instantiate the SVGetParams bean. This is required even before synchronization to make sure that the 
// bean scope is set to session. After that any synchronization operations can be done on it.
com.bravoria.reqweb.webclasses.ServGetParams s_svGetParams = null;
synchronized (session) {
   s_svGetParams = (com.bravoria.reqweb.webclasses.ServGetParams)pageContext.getAttribute("s_svGetParams", pageContext.SESSION_SCOPE);
   if (s_svGetParams == null) {
      s_svGetParams = new com.bravoria.reqweb.webclasses.ServGetParams();
      // Store the bean instance normally. 
      pageContext.setAttribute("s_svGetParams", s_svGetParams, pageContext.SESSION_SCOPE);
   }
 }
 
      out.write(_jsp_literal_2);

// Instantiate the SVTbbedReqProps bean. This is required even before synchronization to make sure that the 
// bean scope is set to page. After that any synchronization operations can be done on it.
com.bravoria.reqweb.webclasses.ServTabbedReqProps s_svTabbedReqProps = null;
synchronized (pageContext) {
   s_svTabbedReqProps = (com.bravoria.reqweb.webclasses.ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps", pageContext.PAGE_SCOPE);
   if (s_svTabbedReqProps == null) {
      s_svTabbedReqProps = new com.bravoria.reqweb.webclasses.ServTabbedReqProps();
      // Store the bean instance normally. 
      pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, pageContext.PAGE_SCOPE);
   }
 }
 
      out.write(_jsp_literal_2);

// Instantiate the SVLocation bean. This is required even before synchronization to make sure that the 
// bean scope is set to page. After that any synchronization operations can be done on it.
com.bravoria.reqweb.webclasses.ServLocation p_svLocation = null;
synchronized (pageContext) {
   p_svLocation = (com.bravoria.reqweb.webclasses.ServLocation)pageContext.getAttribute("p_svLocation", pageContext.PAGE_SCOPE);
   if (p_svLocation == null) {
      p_svLocation = new com.bravoria.reqweb.webclasses.ServLocation();
      // Store the bean instance normally. 
      pageContext.setAttribute("p_svLocation", p_svLocation, pageContext.PAGE_SCOPE);
   }
 }
 
      out.write(_jsp_literal_2);

// Instantiate the BnMainFrame bean. This is required even before synchronization to make sure that the 
// bean scope is set to session. After that any synchronization operations can be done on it.
com.bravoria.reqweb.webclasses.BeanMainFrame s_bnMainFrame = null;
synchronized (session) {
   s_bnMainFrame = (com.bravoria.reqweb.webclasses.BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", pageContext.SESSION_SCOPE);
   if (s_bnMainFrame == null) {
      s_bnMainFrame = new com.bravoria.reqweb.webclasses.BeanMainFrame();
      // Store the bean instance normally. 
      pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, pageContext.SESSION_SCOPE);
   }
 }
 
      out.write(_jsp_literal_2);

// Instantiate the SVCookies bean. This is required even before synchronization to make sure that the 
// bean scope is set to session. After that any synchronization operations can be done on it.
com.bravoria.reqweb.webclasses.ServCookies p_svCookies = null;
synchronized (session) {
   p_svCookies = (com.bravoria.reqweb.webclasses.ServCookies)pageContext.getAttribute("p_svCookies", pageContext.SESSION_SCOPE);
   if (p_svCookies == null) {
      p_svCookies = new com.bravoria.reqweb.webclasses.ServCookies();
      // Store the bean instance normally. 
      pageContext.setAttribute("p_svCookies", p_svCookies, pageContext.SESSION_SCOPE);
   }
 }
 
      out.write(_jsp_literal_3);
      out.write(_jsp_literal_2);
      out.write(_jsp_literal_4);
      out.write(_jsp_literal_2);
      out.write(_jsp_literal_2);
      out.write(_jsp_literal_2);
      out.write(_jsp_literal_2);
      out.write(_jsp_literal_2);
      out.write(_jsp_literal_2);
      out.write(_jsp_literal_2);
      out.write(_jsp_literal_5);
      out.write(_jsp_literal_3);
      out.write(_jsp_literal_2);
      out.write(_jsp_literal_3);
      out.write(_jsp_literal_2);
      out.write(_jsp_literal_2);
      out.write(_jsp_literal_2);

          com.bravoria.reqweb.webclasses.BeanHelp g_bnHelp = null;
          synchronized (application) {
             g_bnHelp = (com.bravoria.reqweb.webclasses.BeanHelp)pageContext.getAttribute("g_bnHelp", pageContext.APPLICATION_SCOPE);
             if (g_bnHelp == null) {
                g_bnHelp = new com.bravoria.reqweb.webclasses.BeanHelp();
                // Store the application bean instance normally. 
                pageContext.setAttribute("g_bnHelp", g_bnHelp, pageContext.APPLICATION_SCOPE);
             }
           }
          
      out.write(_jsp_literal_2);

          // BeanHelp is set up from g_bnResource, but g_bnResource is first initialized further
          // down this method. On the first request after startup the help bean can therefore stay
          // uninitialized; the check runs again on every request until the resource bean is ready.
          if (!g_bnHelp.getInitialized()) {
             g_bnHelp.initialize(g_bnResource);
          }
          // This is checked separately from the call above because initialize can return without
          // marking the bean initialized, for example while the resource bean is not ready.
          if (!g_bnHelp.getInitialized()) {
             p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
          }

          // Setup bean fields.
          g_bnHelp.setServletContext(application);
          // This copies the trace flag as it stands before the "log" setting below is applied, so
          // the help bean never sees this request's log value.
          g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());
          
      out.write(_jsp_literal_3);
      out.write(_jsp_literal_2);

          s_bnHTMLUtils.setServletContext(application);
          s_bnHTMLUtils.setSession(session);
          p_bnTrace.setServletContext(application);
          p_bnTrace.setSession(session);
          s_bnMainFrame.setServletContext(application);
          s_bnMainFrame.setSession(session);
          // Set trace flag.
          String sLog = (String)session.getAttribute("log");
          if (sLog == null) {
             sLog = getParameter(pageContext, "log");
             session.setAttribute("log", sLog);
          }
          if (sLog != null) {
             // Only a positive integer turns traces on. For example, "log=1" turns them on, while
             // "log=0" or "log=-2" turns them off. A non-numeric value such as "log=abc" throws
             // and is ignored, so the flag keeps its previous value.
             try {
                p_bnTrace.setShowTraces(0 < Integer.parseInt(sLog));
             } catch (Exception exInt1) {
             } 
          }
          // Propagate trace flag.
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

          // Set up SVRedir object.
          if (!p_svRedir.getInitialized()) {
             p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
             p_svRedir.initialize(pageContext);
          } else {
             p_svRedir.setPageContext(pageContext);
             p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
          }
          // Trace text from each setup step is printed into the response body, ahead of the html
          // markup written below.
          out.print(p_bnTrace.outputTraces());
          out.print(p_svRedir.outputTraces());
          // Set up BNApplication object.
          if (!g_bnApplication.getInitialized()) {
             p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
             // The config path is built from the web root. For example, "/srv/app" becomes
             // "/srv/app/WEB-INF/classes/config.txt". The separator is appended only when the root
             // does not already end with one.
             String sBase = pageContext.getServletContext().getRealPath("/");
             if (!sBase.endsWith(java.io.File.separator)) {
                sBase += java.io.File.separator;
             }
             String sFile = sBase + "WEB-INF" + java.io.File.separator + "classes" + java.io.File.separator + "config.txt";
             p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sFile);
             java.io.File theFile = new java.io.File(sFile);
             // A missing or unreadable config file sends the user to the login page with an error
             // and ends the request here. The finally block below still releases the page context.
             if (!theFile.exists() || !theFile.canRead()) {
                // Can't access config file; go to error page.
                p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sFile);
                p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + sFile, "Login_Page.jsp");
                out.print(p_bnTrace.outputTraces());
                out.print(p_svRedir.outputTraces());
                return;
             }
             // An initialization failure is only traced and the page carries on rendering. The
             // bean is tried again on the next request if it still reports itself uninitialized.
             try {
                g_bnApplication.setServletContext(application);
                g_bnApplication.initialize(sFile);
                g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
                p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
             } catch (Exception ex0) {
                g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + ex0);
             }   
          }
          out.print(p_bnTrace.outputTraces());
          out.print(g_bnApplication.outputTraces());
          
          // Set up BNResource object.
          if (!g_bnResource.getInitialized()) {
             p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
             try {
                g_bnResource.setServletContext(application);
                // The locale comes from g_bnApplication, so the application bean must be set up
                // before this step. If it failed above, the locale is built from whatever the bean
                // reports uninitialized.
                g_bnResource.initialize(new java.util.Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
             } catch (Exception ex0) {
                g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + ex0);
             }   
          }
          out.print(p_bnTrace.outputTraces());
          out.print(g_bnResource.outputTraces());
          
          // Set up SVRefresh object.
          if (!s_svRefresh.getInitialized()) {
             p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
             s_svRefresh.initialize(pageContext);
          } else {
             s_svRefresh.setPageContext(pageContext);
             p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
          }
          out.print(p_bnTrace.outputTraces());
          out.print(s_svRefresh.outputTraces());

          // Set up SVSession object.
          if (!s_svSession.getInitialized()) {
             p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
             s_svSession.initialize(pageContext);
          } else {
             s_svSession.setPageContext(pageContext);
             p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
          }
          out.print(p_bnTrace.outputTraces());
          out.print(s_svSession.outputTraces());

          // Set up BNHTMLUtils object.
          if (!s_bnHTMLUtils.getInitialized()) {
             p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
             s_bnHTMLUtils.setServletContext(application);
             s_bnHTMLUtils.setSession(session);
             s_bnHTMLUtils.initialize();
          }
          out.print(p_bnTrace.outputTraces());
          out.print(s_bnHTMLUtils.outputTraces());

          // Set up other web objects.
          if (!p_svLocation.getInitialized()) {
             p_svLocation.initialize(pageContext);
          } else {
             p_svLocation.setPageContext(pageContext);
          }
          if (!s_svGetParams.getInitialized()) {
             s_svGetParams.initialize(pageContext);
          } else {
             s_svGetParams.setPageContext(pageContext);
          }
          if (!s_svTabbedReqProps.getInitialized()) {
             s_svTabbedReqProps.initialize(pageContext);
          } else {
             s_svTabbedReqProps.setPageContext(pageContext);
          }
          // On the first request for a session the main frame bean is only initialized.
          // processContentFrame runs only on later requests.
          if (!s_bnMainFrame.getInitialized()) {
             s_bnMainFrame.initialize();
          } else {
             s_bnMainFrame.processContentFrame(request, g_bnHelp);
          }
          if (!p_svCookies.getInitialized()) {
             p_svCookies.initialize(pageContext);
          } else {
             p_svCookies.setPageContext(pageContext);
          }
          p_svCookies.setShowTraces(p_bnTrace.getShowTraces());
          out.print(p_bnTrace.outputTraces());
          out.print(p_svLocation.outputTraces());
          
      out.write(_jsp_literal_2);
      out.write(_jsp_literal_2);
      out.write(_jsp_literal_6);
 
	BeanResource resource = g_bnResource;


         // Entries render in the order written here. Each entry takes its text from the resource
         // bean and uses the second argument both as anchor name and as Context value. Every begin
         // sub-list needs a matching end sub-list further down.
         out.print(getHTMLHelpContentsHeader(g_bnResource.resStr(70100), "procgetstart"));
         
      out.write(_jsp_literal_7);
 	   out.print(getHTMLHelpBeginSubList());

      out.write(_jsp_literal_8);
	  out.print(getHTMLHelpContentsItem(g_bnResource.resStr(70101), "reqmgt_proc"));

      out.write(_jsp_literal_8);
	  out.print(getHTMLHelpContentsItem(g_bnResource.resStr(70102), "reqweb_enhancements"));

      out.write(_jsp_literal_8);
  	  out.print(getHTMLHelpContentsItem(g_bnResource.resStr(70103), "reqwebfeatures_help"));
  	  
      out.write(_jsp_literal_8);
  	  out.print(getHTMLHelpContentsItem(g_bnResource.resStr(70104), "procopnproj"));
    
      out.write(_jsp_literal_8);
	  out.print(getHTMLHelpContentsItem(g_bnResource.resStr(70105), "procviewartifacts"));
  	  
      out.write(_jsp_literal_8);
	  out.print(getHTMLHelpContentsItem(g_bnResource.resStr(70106), "About_Help.jsp"));
  	 
      out.write(_jsp_literal_9);
	   out.print(getHTMLHelpEndSubList());

      out.write(_jsp_literal_10);
 
	  out.print(getHTMLHelpContentsHeader(g_bnResource.resStr(70107), "c_req_concepts"));


      out.write(_jsp_literal_11);
 
	  out.print(getHTMLHelpContentsHeader(g_bnResource.resStr(70108), "workingwith"));


      out.write(_jsp_literal_7);
 	   out.print(getHTMLHelpBeginSubList());

      out.write(_jsp_literal_8);
  	  out.print(getHTMLHelpContentsItem(g_bnResource.resStr(70129), "procprojects"));
  	  
      out.write(_jsp_literal_8);
  	  out.print(getHTMLHelpContentsItem(g_bnResource.resStr(70109), "proccreatemodreqs_help"));
	
  	  
      out.write(_jsp_literal_8);
     
	  out.print(getHTMLHelpContentsItem(g_bnResource.resStr(70110), "proccreatemoddoc_help"));
	  
  	  
      out.write(_jsp_literal_8);
	  out.print(getHTMLHelpContentsItem(g_bnResource.resStr(70111), "proccreatemodpkg_help"));
	  
  	  
      out.write(_jsp_literal_8);
	  out.print(getHTMLHelpContentsItem(g_bnResource.resStr(70112), "proccreatemodview_help"));
	  
      out.write(_jsp_literal_8);
     
	  out.print(getHTMLHelpContentsItem(g_bnResource.resStr(70113), "procmodhier_help"));
	  out.write(_jsp_literal_8);
	     
	  out.print(getHTMLHelpContentsItem(g_bnResource.resStr(70114), "procviewtrace_help"));	  
	  
	   out.write(_jsp_literal_8);
	  out.print(getHTMLHelpContentsItem(g_bnResource.resStr(70115), "procdiscuss_help"));
	  
  	   out.write(_jsp_literal_8);
  	  
	  out.print(getHTMLHelpContentsItem(g_bnResource.resStr(70140), "t_rw_work_assoc"));
	  
	  out.write(_jsp_literal_7);
  	  out.print(getHTMLHelpEndSubList());

      out.write(_jsp_literal_9);
 
	  out.print(getHTMLHelpContentsHeader(g_bnResource.resStr(70116), "add_info"));

      out.write(_jsp_literal_12);
 
	  out.print(getHTMLHelpContentsHeader(g_bnResource.resStr(70117), "requisitewebpages"));


      out.write(_jsp_literal_13);
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
      else if (t instanceof com.ibm.ws.jsp.runtime.WsSkipPageException) 
         ((com.ibm.ws.jsp.runtime.WsSkipPageException) t).printStackTraceIfTraceEnabled();
         
    } finally {
      // This runs on every exit, including the early return after a config read failure, so the
      // page context is always handed back to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  private static ProtectedFunctionMapper _jspx_fnmap = null;
}
