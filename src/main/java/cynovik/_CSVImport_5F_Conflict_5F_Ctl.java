/*
 * Handles the conflict-resolution step of a CSV requirement import as a servlet page. For a
 * logged-in session it looks up or creates shared beans in application, session and page scope and
 * binds them to the current request. It then opens a project through a pooled RPX instance,
 * records the chosen conflict mode on the session's import bean, runs the CSV processing and
 * redirects to either a preview page or an attribute-error page. Every path that follows taking
 * the instance from the pool releases it before leaving. Sessions without a login are sent toward
 * the login page, either by forwarding or by a small script written into the response.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanCSVImport;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUtil;
import com.bravoria.reqweb.webclasses.ServCookies;
import com.bravoria.reqweb.webclasses.ServGetParams;
import com.bravoria.reqweb.webclasses.ServLocation;
import com.bravoria.reqweb.webclasses.ServPkgExplorer;
import com.bravoria.reqweb.webclasses.ServProject;
import com.bravoria.reqweb.webclasses.ServRedir;
import com.bravoria.reqweb.webclasses.ServRefresh;
import com.bravoria.reqweb.webclasses.ServReq;
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServTabbedReqProps;
import com.bravoria.reqweb.webclasses.ServUser;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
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

public final class _CSVImport_5F_Conflict_5F_Ctl
  extends HttpJspBase implements JspClassInformation
{
  
  /**
   * Lists six included pages this page depends on. Each entry is a path followed by two
   * caret-separated values, and getDependants returns this same array rather than a copy.
   */
  static final private String[] dependants;
  static {
    dependants = new String[6];
    dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
    dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
    dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
    dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
    dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
    dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
  }

  static private final String classVersion = new String("6.0.2.0");

  static private final boolean debugClassFile = false;

  public String[] getDependants(){
    return dependants;
  }
  
  
  public String getVersionInformation(){
    return classVersion;
  }
  
  
  public boolean isDebugClassFile(){
    return debugClassFile;
  }
  
  
  /**
   * Returns true when the request URI contains any of five markers, such as "Popup" or
   * "ReqTabbedProp_Ctl". A match anywhere in the path counts, so "/app/MyPopupView.jsp" is treated
   * as a popup. It is used only on the not-logged-in path, to choose how to reach the login page.
   */
  private static boolean isPopup(HttpServletRequest request) {
     String reqURI = request.getRequestURI();
     if( (reqURI.indexOf("Browser") != -1) ||
         (reqURI.indexOf("Popup") != -1) ||
         (reqURI.indexOf("ReqCreateFromAM_Ctl") != -1) ||
         (reqURI.indexOf("ReqTabbedProp_Ctl") != -1) ||
         (reqURI.indexOf("CQIntHandler_Ctl") != -1) ) {
       return true;
     }
     else {
       return false;
     }
  }  
  /**
   * A plain substring test on "_Menu.jsp" with no case folding, like the other URI checks here.
   */
  private static boolean isMenu(HttpServletRequest request) {
     String reqURI = request.getRequestURI();
     if(reqURI.indexOf("_Menu.jsp") != -1) {
       return true;
     }
     else {
       return false;
     }
  }
  
  /**
   * Matches URIs containing "_Ctl.jsp", as this page's own file name does. On the not-logged-in
   * path such requests are forwarded straight to the login page instead of getting a redirect
   * script.
   */
  private static boolean isCtl(HttpServletRequest request) {
     String reqURI = request.getRequestURI();
     if(reqURI.indexOf("_Ctl.jsp") != -1) {
       return true;
     }
     else {
       return false;
     }
  }
  
  /**
   * True for any URI containing "PackageExplorer_Page.jsp", which keeps that page out of the
   * ordinary login redirect.
   */
  private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
     String reqURI = request.getRequestURI();
     if(reqURI.indexOf("PackageExplorer_Page.jsp") != -1) {
       return true;
     }
     else {
        return false;
      }
  }

  /**
   * True when the URI names MainFrame.jsp or the query string contains "Export". The null check on
   * the query comes first, so with no query only the URI test applies. For example,
   * "?action=ExportCSV" matches.
   */
  private static boolean isNotValid(HttpServletRequest request){
     String reqURI = request.getRequestURI();
     if ((reqURI.indexOf("MainFrame.jsp") != -1)||
     ((request.getQueryString()!= null) &&
      (request.getQueryString().indexOf("Export") != -1)))      
      return true;
     else return false;
  }

  /**
   * Looks only for a cookie named OnlineDocRequest and ignores its value. When the request has no
   * cookies, getCookies returns null, the loop throws, and the catch turns that into false.
   */
  private static boolean isOnlineDocRequest(HttpServletRequest request){
     try{
         Cookie[] cookies = request.getCookies();
         for(int i=0; i<cookies.length; i++){
           Cookie cookie = cookies[i];
           if(cookies[i].getName().equals("OnlineDocRequest")){
	            return true;
           }
         }
         return false;
     }catch(Exception e) { return false; }
  }

  /**
   * Delegates to the session-scoped ServGetParams bean, so it needs s_svGetParams to exist
   * already. Every call in this page comes after _jspService has created that bean.
   */
  private static String getParameter (PageContext pageContext, String strParam) {
    return ((ServGetParams)pageContext.getAttribute ("s_svGetParams", PageContext.SESSION_SCOPE)).getParameter (pageContext, strParam);
  }

  private static String[] getParameterValues (PageContext pageContext, String strParam) {
    return ((ServGetParams)pageContext.getAttribute ("s_svGetParams", PageContext.SESSION_SCOPE)).getParameterValues (pageContext, strParam);
  }

  private static String jsStringEscape(String s) {
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      if (c == '\\' || c == '"' || c == '\'' || c == '<' || c == '>' || c == '/'
          || c < 0x20 || c == 0x7f || c == 0x2028 || c == 0x2029) {
        // toHexString gives no leading zeros, hence the padding loop. No escaped character is
        // above 0x2029, so four digits are enough for all of them.
        String hex = Integer.toHexString(c);
        sb.append("\\u");
        for (int j = hex.length(); j < 4; j++) sb.append('0');
        sb.append(hex);
      } else {
        sb.append(c);
      }
    }
    return sb.toString();
  }


  /**
   * Fixed template text written by _jspService. text1 is a bare line break, and its many repeated
   * writes only add whitespace to the output.
   */
  private static final char text1[] = "\r\n"
    .toCharArray();
  
  private static final char text2[] = " "
    .toCharArray();
  
  private static final char text3[] = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t"
    .toCharArray();
  
  /**
   * Script for the fallback login route. If the window has an opener, the opener's top frame goes
   * to the login page and this window closes after 300 ms; otherwise this window's own top frame
   * goes there.
   */
  private static final char text4[] = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// X.Y. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->"
    .toCharArray();
  
  private static final char text5[] = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n"
    .toCharArray();
  
  /**
   * text6, text7 and text11 frame the script that sends the top window to login. Between them goes
   * either text8, the escaped query and text9, which gives a login URL carrying the original
   * query, or text10 with no query.
   */
  private static final char text6[] = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t"
    .toCharArray();
  
  private static final char text7[] = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t"
    .toCharArray();
  
  private static final char text8[] = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \""
    .toCharArray();
  
  private static final char text9[] = "\"\r\n\t\t\t\t\t\t\t\t"
    .toCharArray();
  
  private static final char text10[] = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t"
    .toCharArray();
  
  private static final char text11[] = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n"
    .toCharArray();
  
  private static final char text12[] = "\r\n\r\n"
    .toCharArray();
  
  private static final char text13[] = "\r\n\t\t\r\n"
    .toCharArray();
  
  private static final char text14[] = " \r\n"
    .toCharArray();
  
  private static final char text15[] = "\r\n\r\n\r\n"
    .toCharArray();

  private static ProtectedFunctionMapper _jspx_fnmap = null;
  
  
  /**
   * Serves each request. A logged-in session goes through bean setup, project opening and conflict
   * handling, and ends in a redirect or an error page; other sessions go through the login routing
   * at the end. Every exit passes through the finally block that releases the page context.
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
      // Session access is on, with an 8192-character buffer that flushes itself when full. Because
      // output is buffered, the content type and headers can still change after the first text is
      // written, as happens just below.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;


    out.write(text1);

        // Replaces the plain text/html type set above so output is UTF-8. The request encoding has
        // to be set before any parameter is read for it to take effect.
        response.setContentType("text/html;charset=UTF-8");
        request.setCharacterEncoding("UTF-8");
        
    	String userAgent = request.getHeader("USER-AGENT");
    	// Both branches send the same three no-cache headers, so the user agent check does not
    	// change the response. An Expires value of 0 is the epoch, a date already past.
    	if( (userAgent != null) && (userAgent.indexOf("MSIE") != -1) ) {
      		response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");	// http/1.1
      		response.setHeader("Pragma", "no-cache");	// http/1.0
      		response.setDateHeader("Expires", 0);
      	}
      	else {
      		response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate"); // http/1.1
      		response.setHeader("Pragma", "no-cache");	// http/1.0
      		response.setDateHeader("Expires", 0L);		
      	}
            out.write(text1);
            out.write(text1);
        	out.write(text1);
          	out.write(text1);

        // A missing attribute and Boolean.FALSE both lead to the not-logged-in routing near the
        // end of the method.
        Boolean bLogin = (Boolean) session.getAttribute("s_bLogin");

    if (bLogin != null && bLogin.booleanValue()) {
    // user is logged in
            out.write(text12);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text12);
            out.write(text1);

    BeanApplication application1;
    // Lookup-or-create pattern used for every bean below. The lock is the object that owns the
    // scope (application, session or page context), so two concurrent requests cannot both see
    // null and store different instances. Application beans are shared by all users, session beans
    // by one user's requests, and page beans last for this request only.
    synchronized (application) {
      application1 = (BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
      if (application1 == null) {
        application1 = new BeanApplication();
        pageContext.setAttribute("g_bnApplication", application1, PageContext.APPLICATION_SCOPE);
      }
    }
            out.write(text1);

    BeanResource resource;
    synchronized (application) {
      resource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
      if (resource == null) {
        resource = new BeanResource();
        pageContext.setAttribute("g_bnResource", resource, PageContext.APPLICATION_SCOPE);
      }
    }
            out.write(text1);

    BeanTrace beanTrace;
    synchronized (pageContext) {
      beanTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
      if (beanTrace == null) {
        beanTrace = new BeanTrace();
        pageContext.setAttribute("p_bnTrace", beanTrace, PageContext.PAGE_SCOPE);
      }
    }
            out.write(text1);

    BeanHTMLUtils htmlUtils;
    synchronized (session) {
      htmlUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
      if (htmlUtils == null) {
        htmlUtils = new BeanHTMLUtils();
        pageContext.setAttribute("s_bnHTMLUtils", htmlUtils, PageContext.SESSION_SCOPE);
      }
    }
            out.write(text1);

    ServRedir svRedir;
    synchronized (pageContext) {
      svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
      if (svRedir == null) {
        svRedir = new ServRedir();
        pageContext.setAttribute("p_svRedir", svRedir, PageContext.PAGE_SCOPE);
      }
    }
            out.write(text1);

    ServRefresh svRefresh;
    synchronized (session) {
      svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
      if (svRefresh == null) {
        svRefresh = new ServRefresh();
        pageContext.setAttribute("s_svRefresh", svRefresh, PageContext.SESSION_SCOPE);
      }
    }
            out.write(text1);

    ServSession svSession0;
    synchronized (session) {
      svSession0 = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
      if (svSession0 == null) {
        svSession0 = new ServSession();
        pageContext.setAttribute("s_svSession", svSession0, PageContext.SESSION_SCOPE);
      }
    }
            out.write(text1);

    ServGetParams svGetParams0;
    synchronized (session) {
      svGetParams0 = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
      if (svGetParams0 == null) {
        svGetParams0 = new ServGetParams();
        pageContext.setAttribute("s_svGetParams", svGetParams0, PageContext.SESSION_SCOPE);
      }
    }
            out.write(text1);

    ServTabbedReqProps svTabbedReqProps;
    synchronized (pageContext) {
      svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
      if (svTabbedReqProps == null) {
        svTabbedReqProps = new ServTabbedReqProps();
        pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps, PageContext.PAGE_SCOPE);
      }
    }
            out.write(text1);

    ServLocation svLocation;
    synchronized (pageContext) {
      svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
      if (svLocation == null) {
        svLocation = new ServLocation();
        pageContext.setAttribute("p_svLocation", svLocation, PageContext.PAGE_SCOPE);
      }
    }
            out.write(text1);

    BeanMainFrame mainFrame;
    synchronized (session) {
      mainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
      if (mainFrame == null) {
        mainFrame = new BeanMainFrame();
        pageContext.setAttribute("s_bnMainFrame", mainFrame, PageContext.SESSION_SCOPE);
      }
    }
            out.write(text1);

    ServCookies svCookies0;
    synchronized (session) {
      svCookies0 = (ServCookies) pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
      if (svCookies0 == null) {
        svCookies0 = new ServCookies();
        pageContext.setAttribute("p_svCookies", svCookies0, PageContext.SESSION_SCOPE);
      }
    }
          out.write(text12);
          out.write(text1);
          out.write(text13);
          out.write(text1);
          out.write(text1);
          out.write(text1);
          out.write(text1);
          out.write(text1);
          out.write(text1);
          out.write(text1);
          out.write(text14);
          out.write(text12);
          out.write(text1);
          out.write(text12);
          out.write(text1);
          out.write(text1);
          out.write(text1);

    BeanHelp help;
    synchronized (application) {
      help = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
      if (help == null) {
        help = new BeanHelp();
        pageContext.setAttribute("g_bnHelp", help, PageContext.APPLICATION_SCOPE);
      }
    }
            out.write(text1);
  
              // The help bean is built from the resource bean, but on a first request the resource
              // bean is only initialized further down. Help can therefore stay uninitialized until
              // a later request, and the trace below records that case.
              if (!help.getInitialized() ) { 
                help.initialize(resource);
              } 
              if (!help.getInitialized() ) { 
                beanTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
              } 
              
              help.setServletContext(application); // always set this parameter
              help.setShowTraces(beanTrace.getShowTraces());
            out.write(text12);
            out.write(text1);

              // Beans that outlive one request get the current servlet context and session each
              // time, before any of them is used.
              htmlUtils.setServletContext(application);
              htmlUtils.setSession(session);
              beanTrace.setServletContext(application);
              beanTrace.setSession(session);
              mainFrame.setServletContext(application);
              mainFrame.setSession(session);

     // The trace switch is read once per session: the first request's "log" parameter is stored in
     // the session and reused. If that parameter is absent, null is stored, which removes the
     // attribute, so the next request reads the parameter again.
     String logValue = (String)session.getAttribute("log"); 
        	if( logValue == null ) {
        		logValue = getParameter(pageContext,"log");
        		session.setAttribute("log", logValue);
        	}
        	
        if( logValue != null ) {
          try {
    	    // Any number above zero enables traces: "1" turns them on, while "0" or "-2" turns
    	    // them off. A non-numeric value throws, the exception is ignored, and the current
    	    // setting stays as it was.
    	    beanTrace.setShowTraces(0 < Integer.parseInt( logValue ));
          } catch (Exception e) {;};
        }

              // Copies the single trace flag to every bean set up so far, so they all trace the
              // same way.
              application1.setShowTraces(beanTrace.getShowTraces());
              resource.setShowTraces(beanTrace.getShowTraces());
              
              svLocation.setShowTraces(beanTrace.getShowTraces());
              svRedir.setShowTraces(beanTrace.getShowTraces());              
              htmlUtils.setShowTraces(beanTrace.getShowTraces());              
              svRefresh.setShowTraces(beanTrace.getShowTraces());
              svSession0.setShowTraces(beanTrace.getShowTraces());
              svGetParams0.setShowTraces(beanTrace.getShowTraces());
              svTabbedReqProps.setShowTraces(beanTrace.getShowTraces());
              mainFrame.setShowTraces(beanTrace.getShowTraces());

            // set page Context for new page in (loopback) 
              if ( ! svRedir.getInitialized() ) {
                // Each servlet bean is either initialized with this page context or, if it is
                // already initialized, rebound to it. A session or application bean outlives the
                // page context it was first given, so it must be rebound on each request.
                beanTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
                svRedir.initialize(pageContext);               
              } else {
                svRedir.setPageContext(pageContext);
                beanTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
              }
                
              // The trace text gathered so far is written into the page output at each stage.
              out.print(beanTrace.outputTraces());
              out.print(svRedir.outputTraces());  
                        
              // On a first request the application bean loads its settings from
              // WEB-INF/classes/config.txt under the real path of the web root. A root of /srv/web
              // yields /srv/web/WEB-INF/classes/config.txt, and the separator check avoids a
              // doubled separator when the real path already ends with one.
              if (!application1.getInitialized()) {  
                beanTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");		            
                // read the configuration file from WEB-INF/classes

                String strFilePath = pageContext.getServletContext().getRealPath("/");
                if (!strFilePath.endsWith( File.separator )) { 
                  strFilePath += File.separator; 
                }
                strFilePath += 
                                  "WEB-INF" + File.separator +
                                  "classes"  + File.separator +
                                  "config.txt";  
            		    
                beanTrace.trace("SvcCommonObjects: config.txt is located at: " + strFilePath);
            		    
                File f = new File (strFilePath);
                
                // A missing or unreadable file ends the request with an error that points back to
                // the login page. The application bean stays uninitialized, so the next request
                // tries again.
                if (!f.exists() || !f.canRead()) { 
                  svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " +
                                strFilePath);                  
	              svRedir.showError("The RequisiteWeb configuration file could not be read: " + strFilePath, "Login_Page.jsp");	
                  out.print(beanTrace.outputTraces());
                  out.print(svRedir.outputTraces());
            		  return;
                }
        
                // An exception while loading is only traced, and processing continues with
                // whatever state the bean reached.
                try {
                  application1.setServletContext(application); 
                  application1.initialize(strFilePath);
                  application1.setBrowserBaseCaption ("RequisiteWeb");
                  beanTrace.trace("SvcCommonObjects: initialized g_bnApplication");
                } catch (Exception e) {
                  application1.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
                }
              } 
              out.print(beanTrace.outputTraces());
              out.print(application1.outputTraces());  
                  
              // resource bundle from the application   
              if ( ! resource.getInitialized() ) {
                beanTrace.trace("SvcCommonObjects: g_bnResource is not initialized"); 
                try {
                  resource.setServletContext(application);
                  // The resource locale comes from the application's language and country
                  // settings, which is why this step follows the application initialization above.
                  resource.initialize( new Locale( application1.getLocaleLanguage(), 
                  application1.getLocaleCountry())); 
                } catch (Exception e) {
                  resource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
                }              
              } 
              out.print(beanTrace.outputTraces());
              out.print(resource.outputTraces());  
              
              if ( !svRefresh.getInitialized() ) {
                beanTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
                svRefresh.initialize(pageContext);
              } else {
                svRefresh.setPageContext(pageContext);                              
                beanTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
              }
              out.print(beanTrace.outputTraces());
              out.print(svRefresh.outputTraces());
              if (!svSession0.getInitialized()) {
                beanTrace.trace("SvcCommonObjects: s_svSession is not initialized");
                svSession0.initialize(pageContext);               
              } else {
                svSession0.setPageContext(pageContext);
                beanTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
              } 
              out.print(beanTrace.outputTraces());	  
		      out.print(svSession0.outputTraces());			
         // Initialize BeanHTMLUtils methods for obtaining HTML encoded values.            
              if ( ! htmlUtils.getInitialized()  ) {
                beanTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
                htmlUtils.setServletContext(application);
                htmlUtils.setSession(session);
                htmlUtils.initialize();
              }                   
              out.print(beanTrace.outputTraces());
              out.print(htmlUtils.outputTraces());  

            // set page Context for new page in (loopback) 
              if ( !svLocation.getInitialized() ) {
                svLocation.initialize(pageContext);               
              } else {
                svLocation.setPageContext(pageContext);
              }
              
              if ( ! svGetParams0.getInitialized() ) {
                svGetParams0.initialize(pageContext);               
              } else {
                svGetParams0.setPageContext(pageContext);
              }
                            
              //tab req props servlet
              if (! svTabbedReqProps.getInitialized() ) {
                svTabbedReqProps.initialize(pageContext);
              } else {
                svTabbedReqProps.setPageContext(pageContext);
              }

              // A new main frame bean is initialized on first use. On later requests it instead
              // processes the content frame from the request, using the help bean.
              if (! mainFrame.getInitialized() ) {
                mainFrame.initialize();
              }
              else {
                mainFrame.processContentFrame(request, help);
              }
              
              //Cookies
              
              if ( ! svCookies0.getInitialized() ) {
                svCookies0.initialize(pageContext);               
              } else {
                svCookies0.setPageContext(pageContext);
              }  
              // The cookie bean gets the trace flag after its initialization, whereas the beans
              // above got it before theirs.
              svCookies0.setShowTraces(beanTrace.getShowTraces());
                                       
             out.print(beanTrace.outputTraces());
             out.print(svLocation.outputTraces()); // trace on location methods 

            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text12);
            out.write(text1);

            // Initialize the RPX Pool Manager; requires the application bean to be initialized
    RPXPoolManager pm;
    synchronized (application) {
      pm = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
      if (pm == null) {
        pm = new RPXPoolManager();
        pageContext.setAttribute("s_bnRPXPoolMgr", pm, PageContext.APPLICATION_SCOPE);
      }
    }
            out.write(text1);

    ServProject svProj;
    synchronized (session) {
      svProj = (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
      if (svProj == null) {
        svProj = new ServProject();
        pageContext.setAttribute("s_svProj", svProj, PageContext.SESSION_SCOPE);
      }
    }
            out.write(text1);

    ServUser svUser;
    synchronized (session) {
      svUser = (ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
      if (svUser == null) {
        svUser = new ServUser();
        pageContext.setAttribute("s_svUser", svUser, PageContext.SESSION_SCOPE);
      }
    }
            out.write(text1);

    ServPkgExplorer svPkgExplorer2;
    synchronized (session) {
      svPkgExplorer2 = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
      if (svPkgExplorer2 == null) {
        svPkgExplorer2 = new ServPkgExplorer();
        pageContext.setAttribute("s_svPkgExplorer", svPkgExplorer2, PageContext.SESSION_SCOPE);
      }
    }
            out.write(text15);

      application1.getRPXUserID().trim();
      application1.getRPXDomain().trim();
      application1.getRPXServerName().trim();
      application1.getRPXPassword().trim();            

      svProj.setShowTraces(beanTrace.getShowTraces());
      svUser.setShowTraces(beanTrace.getShowTraces());
      svPkgExplorer2.setShowTraces(beanTrace.getShowTraces());

      // only install types "1" and "2" are supported
      try {
        // The value is trimmed before comparison, so " 2 " passes. Any other value, or an
        // exception while reading it, ends the request with an error built from two resource
        // strings.
        String installType = application1.getRPXInstallType().trim();
        beanTrace.trace("SvcRPXObjects: install type: " + installType);
        if (!installType.equals("1") && !installType.equals("2")) {
          throw new IllegalStateException();
        }
      } catch (Exception e) {
        svRedir.showError(resource.resStr(85500) + resource.resStr(85303), "");
        out.print(svRedir.outputTraces());
        out.print(beanTrace.outputTraces());
        return;
      }
      out.print(beanTrace.outputTraces());

      // initialize the servlets
      ServReqWebServlet[] servletArray = new ServReqWebServlet[3];
      // The three session-scoped servlet beans go into one array so a single loop can set them up
      // in order: project, user, then package explorer.
      int index0 = 0;
      servletArray[index0++] = svProj;
      servletArray[index0++] = svUser;
      servletArray[index0++]= svPkgExplorer2;

      // Initialization is checked again after each attempt. The first bean that still reports
      // uninitialized stops the request and the later ones are not touched. No RPX instance has
      // been taken yet at this point.
      for (index0 = 0; index0 < servletArray.length; index0++)  {
        ServReqWebServlet svServ = servletArray[index0];
          if (!svServ.getInitialized()) {
            beanTrace.trace("SvcRPXObjects: servlet " + index0 + " is not initialized");
            svServ.initialize(pageContext);
          }
          else {
            svServ.setPageContext(pageContext);
            beanTrace.trace("SvcRPXObjects: servlet " + index0 + " is initialized; reset page context");
          }
          
          out.print(beanTrace.outputTraces());
          out.print(svServ.outputTraces());  
              
          if (!svServ.getInitialized()) { 
            beanTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + index0); 
            return;
          }
      }
      // The online document flag is true if the request has an OnlineDocRequest parameter with any
      // value, or if that cookie holds "true" in any letter case. A missing cookie makes the inner
      // call throw, and that exception is ignored.
      boolean onlineDocRequest = getParameter(pageContext,"OnlineDocRequest") != null;
      //set session variable for JSESSIONID
      
      try{
          // Stores the JSESSIONID cookie in the session once, and skips this on the Login_Ctl.jsp
          // page. The substring drops the leading slash of the servlet path before the search.
          String requestURL = request.getServletPath();
          if((requestURL.substring(1, requestURL.length()).indexOf("Login_Ctl.jsp") == -1)&&
          (null == session.getAttribute("s_oJSESSIONID"))){
            session.setAttribute("s_oJSESSIONID", svCookies0.getReqWebCookie(pageContext,"JSESSIONID",session.getId()));
          }
          try{
              onlineDocRequest = onlineDocRequest || ((svCookies0.getReqWebCookie(pageContext,"OnlineDocRequest")).getValue().equalsIgnoreCase("true"));                                          
          }catch(Exception e){;}
          // This is set only when nothing above it threw; if the outer try fails,
          // p_sOnlineDocRequest is left unset and the failure is just traced.
          pageContext.setAttribute("p_sOnlineDocRequest",new Boolean(onlineDocRequest) , PageContext.PAGE_SCOPE);
      }catch(Exception e){
        beanTrace.trace("JSESSIONID cookie is not set"+e);
      }
            out.write(text12);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text12);
            out.write(text1);

    BeanUtil util;
    synchronized (pageContext) {
      util = (BeanUtil) pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
      if (util == null) {
        util = new BeanUtil();
        pageContext.setAttribute("p_bnUtil", util, PageContext.PAGE_SCOPE);
      }
    }
            out.write(text1);

    BeanCSVImport csvImport;
    synchronized (session) {
      csvImport = (BeanCSVImport) pageContext.getAttribute("p_bnCSVImport", PageContext.SESSION_SCOPE);
      if (csvImport == null) {
        csvImport = new BeanCSVImport();
        pageContext.setAttribute("p_bnCSVImport", csvImport, PageContext.SESSION_SCOPE);
      }
    }
            out.write(text1);

    ServReq svReq;
    synchronized (pageContext) {
      svReq = (ServReq) pageContext.getAttribute("s_svReq", PageContext.PAGE_SCOPE);
      if (svReq == null) {
        svReq = new ServReq();
        pageContext.setAttribute("s_svReq", svReq, PageContext.PAGE_SCOPE);
      }
    }
            out.write(text1);

    // obtain an RPX instance and make sure its project is open
    RPXPool rpxPool = pm.getRPXPool(svSession0.getRQSFilePathExtended(pageContext));
    // The pool is chosen by a path the session bean supplies, and the instance is taken under this
    // page's name. That name is the same tag passed when the instance is released after
    // processing.
    RPXInstance rpx = rpxPool.getRPX("CSVImport_Conflict_Ctl.jsp");
    Project project;
    try {
    project = rpx.getProject();
    // If the instance already has a project open, its info is re-read and the login user is
    // checked against the session credentials. Otherwise the project is opened with the session's
    // path, the user's host ID, user name and password. Either way, the project GUID is saved on
    // the session.
    if (project != null) {
      svProj.readProjInfo(rpx);
      svProj.checkNchangeLoginUser(svSession0.getUserID(), svSession0.getUserPWD());
      svSession0.setProjGUID(project.getGUID());
    } else {
      project = rpx.openProject(svSession0.getRQSFilePath(), svUser.userHostID(pageContext),
              svSession0.getUserID(), svSession0.getUserPWD(),
              svProj.getEnumRelProjOptionAsSpecified());
      svProj.readProjInfo(rpx);
      svSession0.setProjGUID(project.getGUID());
    }
    // The pool and instance are published in page scope under these names for the rest of the
    // request.
    synchronized (pageContext) {
      pageContext.setAttribute("oRPXPool", rpxPool, PageContext.PAGE_SCOPE);
      pageContext.setAttribute("oRPXInstance", rpx, PageContext.PAGE_SCOPE);
    }
    if (!svReq.getInitialized()) {
      beanTrace.trace("SvcRPXObjects: servlet s_svReqTypeis not initialized");
      svReq.initialize(pageContext);
    } else {
      svReq.setPageContext(pageContext);
      beanTrace.trace("SvcRPXObjects: servlet s_svReqType is initialized; reset page context");
    }
            out.write(text14);
    } catch (Exception e) {
      // Any failure while opening the project returns the instance to the pool before the
      // exception propagates to the page error handler.
      util.releaseRPXInstance(rpxPool, rpx, "CSVImport_Conflict_Ctl.jsp");
      throw e;
    }
 
       // if an exception is thrown the RPX instance is released before rethrowing
       try{
           // conflict resolution type chosen
           String choice = getParameter(pageContext,"conflictResolutionChoice");
           String checkbox = getParameter(pageContext,"conflictResolutionCheckbox");
           beanTrace.trace("ImportCSV: Checking confliction resoution choice");
           // Picks one of three conflict modes. A choice of "conflictResolutionCreate" wins;
           // otherwise a checkbox value of "on", in any letter case, gives the extended update;
           // anything else gives the plain update. For example, choice "conflictResolutionUpdate"
           // with checkbox "ON" selects the extended update. A missing choice parameter makes
           // equals throw, and the exception goes to the catch below.
           if (choice.equals("conflictResolutionCreate")){
           	csvImport.setCreateConflictResolution();
           }
           else if (checkbox != null && checkbox.equalsIgnoreCase("on")){
	           	csvImport.setUpdateExtConflictResolution();			
           }
           else{
				csvImport.setUpdateConflictResolution();
           }
              
       // see if there are any requirements of the type to update before allowing the user to continue
        if ((project.GetRequirementsCount(
        		new Integer(csvImport.getReqTypeKey()), 1)) == 0 &&
        	( csvImport.isUpdateConflictResolution() || 		
        		csvImport.isUpdateExtConflictResolution()) ){        	
        	// Reached when an update mode is chosen but the project has no requirements of the
        	// import's type, counted with a second argument of 1; the create mode skips this
        	// check. The instance is released before the error, which names the type and returns
        	// to the conflict page.
        	util.releaseRPXInstance(rpxPool, rpx, "CSVImport_Conflict_Ctl.jsp");
    	
			svRedir.showError(
                    MessageFormat.format(resource.resStr(110209),
                    new String[]{csvImport.getReqTypeName()}),
                    "CSVImport_Conflict_Page.jsp");
			return;
        }    	           

           // do actual file processing in order to see if there are any errors
  	    csvImport.processCSV(pageContext,csvImport.getReqTypeKey());
  
  		beanTrace.outputTraces();      
  		
           // Released right after processing; the redirect steps below do not use the instance.
           util.releaseRPXInstance(rpxPool, rpx, "CSVImport_Conflict_Ctl.jsp");  
           
        // An error map with no keys leads to the preview page, and any key leads to the attribute
        // error page. In both cases the main frame's content URL is set to the same page before
        // the redirect.
        if(csvImport.getReqTagToErrorListParamsMap().keySet().isEmpty()){
    	    	mainFrame.setContentFrameURL("CSVImport_Preview_Page.jsp");
    	    	svRedir.reqWebReDir("CSVImport_Preview_Page.jsp");    	            	
    	    	return;
        }
    	    	mainFrame.setContentFrameURL("CSVImport_AttrError_Page.jsp");
    			svRedir.reqWebReDir("CSVImport_AttrError_Page.jsp");    	    	    	
    			return;
       }catch(Exception rpxe){
       	
	        // Releases the instance, then rethrows so the outer Throwable handler reports the
	        // failure.
	        if( rpx != null ) {
	            util.releaseRPXInstance(rpxPool, rpx, "CSVImport_ReqType_Ctl.jsp");
	         }
	       beanTrace.outputTraces();
	       throw rpxe;
	    }
      }
      // Not-logged-in path. A request carrying the OnlineDocRequest cookie is forwarded to the
      // page that binds to an active session, instead of going to login.
      if (isOnlineDocRequest(request)) {
        out.write(text2);
        pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
        return;
      }
      // Only ordinary display pages reach this branch. A _Ctl.jsp request is forwarded to the
      // login page directly; any other page saves its URL in the session and gets a script that
      // sends the top window to login.
      if (!isPkgExplorerNonDisplay(request) && 
                    !isPopup(request) && 
                    !isMenu(request) &&
		                !isNotValid(request)) {
                 if (isCtl(request)) {
                   out.write(text2);
                   pageContext.forward("Login_Page.jsp");
                   return;
                 }
                 // remember the requested page and send the top window to the login page
                 String strCurrentURL = request.getRequestURI();
                 if (request.getQueryString() != null) {
                   strCurrentURL += "?" + request.getQueryString();
                 }
                 // The URL, with its query, is stored as s_sRequestPage. Only the first
                 // "showMainFrame=true" is removed and the separators around it stay, so
                 // "/a/P.jsp?showMainFrame=true&x=1" is saved as "/a/P.jsp?&x=1".
                 session.setAttribute("s_sRequestPage", strCurrentURL.replaceFirst("showMainFrame=true", ""));
                 out.write(text6);
                 out.write(text7);
                 String query = request.getQueryString();
                 BeanHTMLUtils htmlUtils1 = new BeanHTMLUtils();  
                 if (query != null) {
                   // The query goes inside a double-quoted JavaScript string, so it is
                   // HTML-encoded and then JS-escaped. "&AMP;" is turned back into "&" so the
                   // parameter separators still work in the login URL.
                   String encodeQuery = jsStringEscape(htmlUtils1.getHTMLEncode(query).replaceAll("&AMP;","&"));
                 
                 out.write(text8);
                 out.print(encodeQuery);
                 out.write(text9);
                 } else {
                 out.write(text10);
                 }
                 out.write(text11);
                 return;
      }
                // Popup, menu, package explorer and invalid pages get the opener-aware script from
                // text4 instead.
                out.write(text3);       
                out.write(text4);
                out.write(text5);
      return;
		  }catch (Throwable t) {
        if (!(t instanceof SkipPageException)){
            out = _jspx_out;
            if (out != null && out.getBufferSize() != 0)
               out.clearBuffer();
            if (pageContext != null) pageContext.handlePageException(t);
        } 
        else if (t instanceof WsSkipPageException)
        	((WsSkipPageException)t).printStackTraceIfTraceEnabled();
      } finally {
        // Runs on every exit, including the early returns, so the page context always goes back to
        // the factory.
        if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      }
  }
  
}
