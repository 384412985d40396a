/*
 * Serves the upper-left cell frame of a trace view as a JSP page servlet. For a logged-in session,
 * _jspService fetches or creates beans and service objects in application, session and page scope.
 * It spreads one trace flag to all of them, then initializes each on first use or reattaches it to
 * the current page context. Last, it writes a small HTML page around the cell markup cached by the
 * view object. A missing configuration file, an unsupported install type or a servlet that stays
 * uninitialized ends the request early after printing traces or an error. Without a login it
 * forwards, or writes a script that sends the browser to the login page, and the static URI
 * helpers choose which case applies.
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
 * Page servlet run by the JSP runtime through _jspService. The static fields are shared by every
 * request, and all per-request state lives in locals or in the page, session and application
 * scopes.
 */
public final class _TraceView_5F_upperLeftCellFrame extends HttpJspBase implements JspClassInformation
{
    // JSP class information
    private static String[] dependants;
    /**
     * Reported through getVersionInformation, and set once in the static block.
     */
    private static String   classVersion;
    private static boolean  debugClassFile;
    static {
        // Each entry writes at count and then increments it, so the six assignments fill slots 0
        // to 5 of the array sized just below.
        int count = 0;
        // The array size must match the number of assignments that follow. A seventh entry without
        // resizing would throw ArrayIndexOutOfBoundsException while the class is loading.
        dependants = new String[6];
        dependants[ count++ ] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
        dependants[ count++ ] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
        dependants[ count++ ] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
        dependants[ count++ ] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
        dependants[ count++ ] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
        dependants[ count++ ] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";

        classVersion = new String("6.0.2.0");
        debugClassFile = false;
    }
    
    // Chunk data
    private final static char[] chunk1 = 
            "\r\n\t\t\r\n".toCharArray();
    /**
     * A single line break, written many times to reproduce blank lines of the page source between
     * directives.
     */
    private final static char[] chunk2 = 
            "\r\n".toCharArray();
    private final static char[] chunk3 = 
            " ".toCharArray();
    /**
     * Opens the page for the not-logged-in fallback case; chunk5 and chunk6 complete it in that
     * order.
     */
    private final static char[] chunk4 = 
            "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    /**
     * Script used when no other case applies. If a window opened this one, it focuses that window,
     * loads the login page in its top frame, and closes this window after a 300 ms delay.
     * Otherwise it loads the login page in its own top window.
     */
    private final static char[] chunk5 = 
	"<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.D. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->"
            .toCharArray();
    private final static char[] chunk6 = 
            "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
    /**
     * Opens the redirect page for ordinary pages; chunk8, then either chunk9/query/chunk10 or
     * chunk11, and finally chunk12 complete it.
     */
    private final static char[] chunk7 = 
            "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
    private final static char[] chunk8 = 
            "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
    /**
     * Ends inside an open double-quoted JavaScript string, so whatever is printed next becomes
     * string content until chunk10 closes the quote. That is why the query is escaped before it
     * goes between them.
     */
    private final static char[] chunk9 = 
            "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
    private final static char[] chunk10 = 
            "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
    /**
     * Alternative to chunk9 and chunk10 when there is no query string: a plain assignment to the
     * login page.
     */
    private final static char[] chunk11 = 
            "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
    /**
     * Closes the function, the script and the page, and calls ShowLoginPage from the body's
     * onLoad.
     */
    private final static char[] chunk12 = 
            "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
    private final static char[] chunk13 = 
            "\r\n\r\n".toCharArray();
    private final static char[] chunk14 = 
            " \r\n".toCharArray();
    private final static char[] chunk15 = 
            "\r\n\r\n\r\n".toCharArray();
    /**
     * Start of the logged-in page: html and head with the stylesheet link. The cached cell HTML is
     * printed right after it.
     */
    private final static char[] chunk16 = 
            "\r\n<html>\r\n\t<head>\r\n\t<link rel=\"StyleSheet\" type=\"text/css\" href=\"Style_TMView.css\">\r\n\t</head>\t\r\n\t\t".toCharArray();
    /**
     * Closes body and html after the cached cell markup.
     */
    private final static char[] chunk17 = 
            "\t\t\t\r\n\t</body>\r\n</html>".toCharArray();

    // Global statics 
    private static ProtectedFunctionMapper functionMapper = null;

    /**
     * These three accessors expose the static class information set in the static block.
     */
    public String[] getDependants() { return dependants; }

    public String getVersionInformation() { return classVersion; }
    
    public boolean isDebugClassFile() { return debugClassFile; }
    
    /**
     * Case-sensitive substring tests on the whole request URI, so a match anywhere counts. For
     * example, "/app/Req_Browser.jsp" matches on "Browser".
     */
    private static boolean isPopup(HttpServletRequest request) {
        String s = request.getRequestURI();
        return (s.indexOf("Browser") != -1 || 
                s.indexOf("Popup") != -1 ||
                s.indexOf("ReqCreateFromAM_Ctl") != -1 ||
                s.indexOf("ReqTabbedProp_Ctl") != -1 ||
                s.indexOf("CQIntHandler_Ctl") != -1);
    }
    /**
     * True for any URI containing "_Menu.jsp", such as "/app/Main_Menu.jsp".
     */
    private static boolean isMenu(HttpServletRequest request) {
        return request.getRequestURI().indexOf("_Menu.jsp") != -1;
    }
    
    /**
     * True for URIs containing "_Ctl.jsp". The login branch forwards these straight to the login
     * page instead of writing a redirect script.
     */
    private static boolean isCtl(HttpServletRequest request) {
        return request.getRequestURI().indexOf("_Ctl.jsp") != -1;
    }

    private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
        return request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1;
    }

    /**
     * && binds tighter than ||, so this is true when the URI contains "MainFrame.jsp" or the query
     * string contains "Export". The null check keeps indexOf from running on a missing query.
     * Example: "/a.jsp?do=Export" gives true.
     */
    private static boolean isNotValid(HttpServletRequest request) {
        return request.getRequestURI().indexOf("MainFrame.jsp") != -1 || 
                request.getQueryString() != null && request.getQueryString().indexOf("Export") != -1;
    }
    /**
     * Only the cookie's presence matters; its value is ignored. When the request carries no
     * cookies, getCookies returns null, the loop throws, and the catch turns that into false.
     */
    private static boolean isOnlineDocRequest(HttpServletRequest request) {
        try {
            Cookie[] cookies = request.getCookies();
            for (int i = 0; i < cookies.length; ++ i) {
                Cookie ck = cookies[i];
                if (cookies[i].getName().equals("OnlineDocRequest")) {
                    return true;
                }
            }
            return false;
        }
        catch (Exception e) {
            return false;
        }
    }
    private static String escapeJavaScriptString(String s) {
        // Initial capacity is only a hint; the buffer grows as escapes add five extra characters
        // per replaced char. A null s throws, so callers pass a non-null string.
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' || c == '"' || c == '\'' || c == '<' || c == '>' || c < 0x20 || c == 0x2028 || c == 0x2029) {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                // toHexString gives no leading zeros, so zeros are padded up to four digits.
                // Example: '<' is "3c", padded to "003c". A char never exceeds 0xFFFF, so the loop
                // never needs to trim.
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
     * Reads through the session-scoped ServGetParams. It must only be called after that object has
     * been stored in the session, or the cast yields null and the call throws.
     */
    private static String getParameter(PageContext pc, String name) {
        final ServGetParams svcGetParams = (ServGetParams) pc.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
        return svcGetParams.getParameter(pc, name);
    }
    /**
     * Same lookup as getParameter, for multi-valued parameters, with the same requirement that the
     * session object already exists.
     */
    private static String[] getParameterValues(PageContext pc, String name) {
        final ServGetParams svcGetParams = (ServGetParams) pc.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
        return svcGetParams.getParameterValues(pc, name);
    }

    /**
     * Handles one request. The logged-in branch builds and initializes the shared objects, then
     * renders the cell. The branch after it handles sessions without a login. Any Throwable is
     * routed to the page exception handler, and the page context is always released.
     */
    public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
            throws IOException, ServletException 
    {
        final JspFactory jspFactory = JspFactory.getDefaultFactory();
        PageContext pageContext = null;
        
        
        JspWriter out = null;
        _TraceView_5F_upperLeftCellFrame jsp = this;
         
        
        try {        
            response.setContentType("text/html");
            // Arguments: no error page URL, a session is required, an 8192-character buffer, and
            // autoflush on. Output therefore stays buffered until 8 KB, which lets the catch block
            // clear it.
            pageContext = jspFactory.getPageContext(this, request, response,
                        null, true, 8192, true);
            final ServletContext application = pageContext.getServletContext();
            pageContext.getServletConfig();
            final HttpSession session = pageContext.getSession();
            out = pageContext.getOut();
            final HttpServletResponse resp = response;
            
            out.write(chunk1);
            
			
    
    // Replaces the plain text/html type set above, adding the UTF-8 charset before any content is
    // flushed.
    resp.setContentType("text/html;charset=" + "UTF-8");
	// Has to come before any parameter is read, because request parameters decoded earlier ignore
	// a later encoding.
	request.setCharacterEncoding("UTF-8");
    final String user_agent = request.getHeader("USER-AGENT");
    if (user_agent != null && user_agent.indexOf("MSIE")!=-1)
    {
        // These headers ask browsers and proxies not to cache the page. Expires 0 is a date in the
        // past, so any copy counts as already expired.
        resp.setHeader("Cache-Control","no-cache, no-store, must-revalidate");
        resp.setHeader("Pragma","no-cache");
        resp.setDateHeader("Expires", 0);
    }
    else
    {
        resp.setHeader("Cache-Control","no-cache, no-store, must-revalidate");
        resp.setHeader("Pragma","no-cache");
        resp.setDateHeader("Expires", 0);
    }
    out.write(chunk2);
    out.write(chunk2);
    out.write(chunk2);
    out.write(chunk2);
    

// Only a Boolean attribute holding true counts as logged in. A missing attribute or false skips
// this whole block and falls through to the login handling below.
Boolean m_bLogin = (Boolean)session.getAttribute("s_bLogin");
if(m_bLogin != null && m_bLogin.booleanValue()) // render the page only when logged in
{

    out.write(chunk13);
    out.write(chunk2);
    out.write(chunk2);
    out.write(chunk2);
    out.write(chunk2);
    out.write(chunk2);
    out.write(chunk2);
    out.write(chunk2);
    out.write(chunk2);
    out.write(chunk2);
    out.write(chunk2);
    out.write(chunk2);
    out.write(chunk2);
    out.write(chunk2);
    out.write(chunk2);
    out.write(chunk2);
    out.write(chunk13);
    out.write(chunk2);
    
    
    	BeanApplication g_bnApplication = null;
	    // Locking on the shared servlet context keeps the check and the store atomic, so two first
	    // requests cannot each create and store their own application bean.
	    synchronized (application)
    	{
            g_bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication",PageContext.APPLICATION_SCOPE); // Get BeanApplication object
	        if(g_bnApplication == null)
			{
				g_bnApplication = new BeanApplication(); // If not exists,Create BeanApplication object    	
				pageContext.setAttribute("g_bnApplication",g_bnApplication,PageContext.APPLICATION_SCOPE); // Save BeanApplication object
			}
		}

    out.write(chunk2);
    
	BeanResource g_bnResource = null;
    synchronized (application) {
        g_bnResource = (BeanResource)pageContext.getAttribute("g_bnResource",PageContext.APPLICATION_SCOPE); // Get BeanResource object
        if(g_bnResource == null)
        {
        	g_bnResource = new BeanResource(); // If not exists,Create BeanResource object    	
			pageContext.setAttribute("g_bnResource",g_bnResource,PageContext.APPLICATION_SCOPE); // Save BeanResource object
		}			
    }

    out.write(chunk2);
    
	BeanTrace p_bnTrace = null;
    // Page-scope objects live for one request only, so every request creates a new BeanTrace here.
    synchronized (pageContext) {
        p_bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace",PageContext.PAGE_SCOPE); // Get BeanTrace object
        if(p_bnTrace == null) // If not exists,Create BeanTrace object 
        {
            p_bnTrace = new BeanTrace(); 	
            pageContext.setAttribute("p_bnTrace",p_bnTrace,PageContext.PAGE_SCOPE); // Save BeanTrace object
        }
    }
    
    out.write(chunk2);
    
    BeanHTMLUtils s_bnHTMLUtils = null;
    // The session is the lock for session-scope objects, so concurrent requests of one user share
    // a single instance.
    synchronized (session) {
        s_bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils",PageContext.SESSION_SCOPE); // Get BeanHTMLUtils object
        if(s_bnHTMLUtils == null)
        {
            s_bnHTMLUtils = new BeanHTMLUtils();     	
            pageContext.setAttribute("s_bnHTMLUtils",s_bnHTMLUtils,PageContext.SESSION_SCOPE); // Save BeanHTMLUtils object
        }
    }
    
    out.write(chunk2);
    
	ServRedir p_svRedir = null;
	synchronized (pageContext)
    {
    	p_svRedir = (ServRedir)pageContext.getAttribute("p_svRedir",PageContext.PAGE_SCOPE); // Get ServRedir object
		if(p_svRedir == null)
		{
			p_svRedir = new ServRedir(); // If not exists,Create ServRedir object	    	
			pageContext.setAttribute("p_svRedir",p_svRedir,PageContext.PAGE_SCOPE); // Save ServRedir object
		}         
     }
																
    out.write(chunk2);
    
	ServRefresh s_svRefresh = null;
    synchronized (session) {
        s_svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh",PageContext.SESSION_SCOPE); // Get ServRefresh object
        if(s_svRefresh == null)
        {
        	s_svRefresh = new ServRefresh(); // If not exists,Create ServRefresh object	    	
			pageContext.setAttribute("s_svRefresh",s_svRefresh,PageContext.SESSION_SCOPE); // Save ServRefresh object
        }
    }
    
    out.write(chunk2);
    
	ServSession s_svSession = null;
	synchronized (session)
    {
		s_svSession = (ServSession)pageContext.getAttribute("s_svSession",PageContext.SESSION_SCOPE); // Get ServSession object
        if(s_svSession == null)
		{
        	s_svSession = new ServSession(); // If not exists,Create ServSession object	    	
			pageContext.setAttribute("s_svSession",s_svSession,PageContext.SESSION_SCOPE); // Save ServSession object
        }
	}
						
	out.write(chunk2);
	
	ServGetParams s_svGetParams = null;
	synchronized(session)
    {
    	s_svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE); // Get ServGetParams object
        if(s_svGetParams == null)
        {
	    	s_svGetParams = new ServGetParams(); // If not exists,Create ServGetParams object	    	
	    	pageContext.setAttribute("s_svGetParams",s_svGetParams,PageContext.SESSION_SCOPE); // Save ServGetParams object
        }
   	}
    
    out.write(chunk2);
    
	// Stored in page scope, so a new instance is created and initialized on every request.
	ServTabbedReqProps s_svTabbedReqProps = null;
    synchronized (pageContext) {
        s_svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps",PageContext.PAGE_SCOPE); // Get ServTabbedReqProps object
        if(s_svTabbedReqProps == null)
        {
        	s_svTabbedReqProps = new ServTabbedReqProps(); // If not exists,Create ServTabbedReqProps object	    	
			pageContext.setAttribute("s_svTabbedReqProps",s_svTabbedReqProps,PageContext.PAGE_SCOPE); // Save ServTabbedReqProps object
        }
    }
																		                            
    out.write(chunk2);
    
	ServLocation p_svLocation = null;
	synchronized(pageContext)
    {
		p_svLocation = (ServLocation)pageContext.getAttribute("p_svLocation",PageContext.PAGE_SCOPE); // Get ServLocation object
		if(p_svLocation == null)
        {
			p_svLocation = new ServLocation(); // If not exists,Create ServLocation object				
			pageContext.setAttribute("p_svLocation",p_svLocation,PageContext.PAGE_SCOPE); // Save ServLocation object
        }
    }
	            
    out.write(chunk2);
    
	BeanMainFrame s_bnMainFrame = null;
	synchronized (session)
    {
		s_bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame",PageContext.SESSION_SCOPE); // Get BeanMainFrame object
        if(s_bnMainFrame == null)
		{
			s_bnMainFrame = new BeanMainFrame(); // If not exists,Create BeanMainFrame object    	
			pageContext.setAttribute("s_bnMainFrame",s_bnMainFrame,PageContext.SESSION_SCOPE); // Save BeanMainFrame object
        }
   	}
					                                                
   	out.write(chunk2);
   	
   	// Kept in session scope, so the cookie helper and its initialized state carry over between
   	// requests of the same session.
   	ServCookies p_svCookies = null;
   	synchronized (session) {
   	    p_svCookies = (ServCookies)pageContext.getAttribute("p_svCookies",PageContext.SESSION_SCOPE); // Get ServCookies object
   	    if (p_svCookies == null) {
   	        p_svCookies = new ServCookies(); // If not exists,Create ServCookies object          
   	        pageContext.setAttribute("p_svCookies",p_svCookies,PageContext.SESSION_SCOPE); // Save ServCookies object
   	    }
   	}
   	
   	out.write(chunk13);
    out.write(chunk2);
    out.write(chunk1);
	out.write(chunk2);
    out.write(chunk2);
    out.write(chunk2);
    out.write(chunk2);
    out.write(chunk2);
    out.write(chunk2);
    out.write(chunk2);
    
    out.write(chunk14);																																			
	out.write(chunk13);
    out.write(chunk2);
	out.write(chunk13);
    out.write(chunk2);
    out.write(chunk2);
    out.write(chunk2);
    BeanHelp g_bnHelp = null;
    synchronized (application) {
        g_bnHelp = (BeanHelp)pageContext.getAttribute("g_bnHelp",PageContext.APPLICATION_SCOPE); // Get BeanHelp object
        if(g_bnHelp == null) // create a new BeanHelp object if not found, and save it
        {
        	g_bnHelp = new BeanHelp();     	
			pageContext.setAttribute("g_bnHelp",g_bnHelp,PageContext.APPLICATION_SCOPE);  
        }
    }
    
    out.write(chunk2);
    
    // Help is initialized from the resource bean, which is only initialized further down in this
    // method. On an application's first request it may not be ready yet; the next check traces
    // that case, and later requests try again.
    if(!g_bnHelp.getInitialized())
    { 
        g_bnHelp.initialize(g_bnResource);
    }
  
	if(!g_bnHelp.getInitialized())
	{
		p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
	}
	// Context and trace flag are set on every request, whether or not initialization succeeded.
	g_bnHelp.setServletContext(application);	
    g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());
     
    
    out.write(chunk13);
    out.write(chunk2);
    
    // Initialize Session values
    s_bnHTMLUtils.setServletContext(application);	
	s_bnHTMLUtils.setSession(session);
    
    p_bnTrace.setServletContext(application);
    p_bnTrace.setSession(session);

	s_bnMainFrame.setServletContext(application);	
	s_bnMainFrame.setSession(session);
	
	// initialize log parameter
	String paramLog = (String) session.getAttribute("log");	// save the log parameter in the session
	if (paramLog == null){
		paramLog = getParameter(pageContext, "log");
	    session.setAttribute("log",paramLog);	
	}
    if (null != paramLog)
    {
    	try
    	{
    		// Any positive number turns traces on, and zero or a negative turns them off. A
    		// non-numeric value such as "yes" throws NumberFormatException, which is ignored and
    		// leaves the trace flag unchanged.
    		p_bnTrace.setShowTraces(0 < Integer.parseInt(paramLog));    	        	            	            		
    	}
        catch(Exception ex)
        {
            /* do nothing */
        }
    }
     
	// Copies the one trace flag to every object created above, so they all agree on whether to
	// collect trace text.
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
	 
	// Same pattern as the other services below: initialize on first use, otherwise point the
	// existing object at this request's page context. Without that reset it would keep the context
	// of an earlier request.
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
	       
    // Trace text is printed into the page after each step, so the output shows how far setup got
    // if a later step stops the request.
    out.print(p_bnTrace.outputTraces());
    out.print(p_svRedir.outputTraces());
	
	if (!g_bnApplication.getInitialized())
    {
		p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

		// Builds the config path from the web application's real root, adding a separator only
		// when missing. Example: "/srv/app" becomes "/srv/app/WEB-INF/classes/config.txt".
		String rootPath = pageContext.getServletContext().getRealPath("/");
		if (!rootPath.endsWith(java.io.File.separator))
		{
			rootPath += java.io.File.separator;
		}
		String configPath = rootPath + "WEB-INF" + java.io.File.separator + "classes" +
				java.io.File.separator + "config.txt";
		p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + configPath);
		File file = new File(configPath);
		// A missing or unreadable file shows an error that points to the login page and ends the
		// request; the finally block still releases the page context.
		if (!file.exists() || !file.canRead())
		{
			p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + configPath);
			p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + configPath, "Login_Page.jsp");
	        out.print(p_bnTrace.outputTraces());
		    out.print(p_svRedir.outputTraces());
			return;
		}

		// Failures here are traced, not rethrown, so rendering goes on with an application bean
		// whose getInitialized still reports false. The next request retries.
		try
		{
			g_bnApplication.setServletContext(application);
	    	g_bnApplication.initialize(configPath);
	    	g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
			p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
		}	    	
		catch(Exception e)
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
            // The locale comes from the application configuration, so this step depends on the
            // application bean's initialization above.
            g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
		}	    	
		catch(Exception e)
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
        	              
    // Context and session are set again just before initialize, matching what was set
    // unconditionally above.
    if (!s_bnHTMLUtils.getInitialized())
    {
		p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
		s_bnHTMLUtils.setServletContext(application);	
		s_bnHTMLUtils.setSession(session);	
		s_bnHTMLUtils.initialize();
	}

    out.print(p_bnTrace.outputTraces());	
    out.print(s_bnHTMLUtils.outputTraces());   
            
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
	
	if (!s_svTabbedReqProps.getInitialized())
    {
		s_svTabbedReqProps.initialize(pageContext);        		
    }
	else
	{
		s_svTabbedReqProps.setPageContext(pageContext);
	}
				
	// On first use the main frame is only initialized; only later requests process the content
	// frame, using the request and the help bean.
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
	// Set after initialization, unlike the other services, whose flag was copied before theirs.
	p_svCookies.setShowTraces(p_bnTrace.getShowTraces());
	
	out.print(p_bnTrace.outputTraces());	
    out.print(p_svLocation.outputTraces());
    
    out.write(chunk2);
    out.write(chunk2);
    out.write(chunk2);
    out.write(chunk2);
    out.write(chunk2);
    out.write(chunk2);
    out.write(chunk2);
    out.write(chunk2);
    out.write(chunk2);
    out.write(chunk2);
    out.write(chunk2);
    out.write(chunk2);
    out.write(chunk2);
    out.write(chunk2);
    out.write(chunk2);
    out.write(chunk2);
    out.write(chunk2);
    out.write(chunk2);
    out.write(chunk2);
    out.write(chunk2);
    out.write(chunk2);
    out.write(chunk2);
    out.write(chunk2);
    out.write(chunk13);
    out.write(chunk2);
                    
        RPXPoolManager poolMgr = null;
    
        // Get-or-create of the pool manager in application scope, under the same lock as the other
        // application objects.
        synchronized (application) {
            poolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr",PageContext.APPLICATION_SCOPE);
            if (poolMgr == null)
                pageContext.setAttribute("s_bnRPXPoolMgr",new RPXPoolManager(),PageContext.APPLICATION_SCOPE);
 
        }
    
    out.write(chunk2);
    
	ServProject s_svProj = null;					
	synchronized (session)
    {
		s_svProj = (ServProject)pageContext.getAttribute("s_svProj",PageContext.SESSION_SCOPE); // Get ServProject object
        if(s_svProj == null)
		{
			s_svProj = new ServProject(); // If not exists,Create ServProject object		    	
			pageContext.setAttribute("s_svProj",s_svProj,PageContext.SESSION_SCOPE); // Save ServProject object
	     }
	 }
																		                            
    out.write(chunk2);
    
	ServUser s_svUser = null;
    synchronized (session) {
        s_svUser = (ServUser)pageContext.getAttribute("s_svUser",PageContext.SESSION_SCOPE); // Get ServUser object
        if(s_svUser == null)
        {
        	s_svUser = new ServUser(); // If not exists,Create ServUser object
        	pageContext.setAttribute("s_svUser",s_svUser,PageContext.SESSION_SCOPE); // Save ServUser object
        }
    }
                                                                    
    out.write(chunk2);
    
    ServPkgExplorer s_svPkgExplorer = null;
    synchronized (session) {
        s_svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer",PageContext.SESSION_SCOPE); // Get ServPkgExplorer object
        if(s_svPkgExplorer == null)
        {
        	s_svPkgExplorer = new ServPkgExplorer(); // If not exists,Create ServPkgExplorer object
        	pageContext.setAttribute("s_svPkgExplorer",s_svPkgExplorer,PageContext.SESSION_SCOPE); // Save ServPkgExplorer object
        }
    }
    

    out.write(chunk15);
  														
   
	g_bnApplication.getRPXUserID().trim();
    g_bnApplication.getRPXDomain().trim();
	g_bnApplication.getRPXServerName().trim();
	g_bnApplication.getRPXPassword().trim();
	
	g_bnApplication.getClass();
	s_svProj.setShowTraces(p_bnTrace.getShowTraces());
	s_svUser.setShowTraces(p_bnTrace.getShowTraces());
	s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());
	
	// Only install types "1" and "2" pass. Any other value, or an exception from reading or
	// trimming it, ends in the catch, which shows an error made of two resource strings with an
	// empty target page and stops the request.
	String REQWEB_ONE_SERVER = "1";	
	String REQWEB_LOCALONLY = "2";
    try
    {                
		String strInstallType = g_bnApplication.getRPXInstallType().trim(); 
		p_bnTrace.trace("SvcRPXObjects: install type: " + strInstallType);	
		// only the single server and local-only install types are supported
		if (!strInstallType.equals(REQWEB_ONE_SERVER) && !strInstallType.equals(REQWEB_LOCALONLY))
		{
			throw new IllegalStateException();										
		}																	   					
    }
    catch(Exception ex)
    {
        p_svRedir.showError(g_bnResource.resStr(85500) + g_bnResource.resStr(85303),"");
        out.print(p_svRedir.outputTraces());
        out.print(p_bnTrace.outputTraces());
        return;      	
    }
	
	out.print(p_bnTrace.outputTraces());
    
	// The three RPX services are handled in this fixed order, all through the shared
	// ServReqWebServlet interface.
	ServReqWebServlet[] rpxServlet = new ServReqWebServlet[3];
	rpxServlet[0] = s_svProj;
	rpxServlet[1] = s_svUser;
	rpxServlet[2] = s_svPkgExplorer;
	
	
	
    // Each service is initialized or reattached, and its traces are printed. If one is still
    // uninitialized afterwards, the loop returns before the next service and before any page
    // content is written.
    for (int rpxServletIndx=0; rpxServletIndx < rpxServlet.length; rpxServletIndx++)
    {
    	ServReqWebServlet p_svServlet = rpxServlet[rpxServletIndx];

    	if (!p_svServlet.getInitialized())
	    {
	        p_bnTrace.trace("SvcRPXObjects: servlet " + rpxServletIndx + " is not initialized");
	        p_svServlet.initialize(pageContext);   		        
	    }
	    else
	    {
	    	p_svServlet.setPageContext(pageContext);
		    p_bnTrace.trace("SvcRPXObjects: servlet " + rpxServletIndx + " is initialized; reset page context");
	    }
	
	    out.print(p_bnTrace.outputTraces());		            
	    out.print(p_svServlet.outputTraces());

	    // Checked again after initialize, because initialization can fail without throwing and
	    // only leave the flag false.
	    if (!p_svServlet.getInitialized())
	    {
	        p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + rpxServletIndx);
            return;
	    }		 
    }
    
	
						
	// The parameter only needs to be present; its value is ignored. The cookie checked below can
	// also set the flag.
	boolean blOnlineDocRequest = (getParameter(pageContext, "OnlineDocRequest") != null); // true if OnlineDocRequest parameter is set
    try
	{
		
		String sRequest = request.getServletPath();
				
	  	// substring(1, ...) drops the leading '/'. Outside the login control page, the session's
	  	// JSESSIONID cookie is fetched and stored once per session. An empty servlet path makes
	  	// substring(1, 0) throw, which the outer catch traces.
	  	if (sRequest.substring(1, sRequest.length()).indexOf("Login_Ctl.jsp") == -1 && session.getAttribute("s_oJSESSIONID") == null)
			session.setAttribute("s_oJSESSIONID", p_svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));

		try
		{
			// Turns the flag on when the OnlineDocRequest cookie's value is "true" in any letter
			// case. Any exception, for example when the cookie is not set, leaves the flag as it
			// was.
			blOnlineDocRequest = (blOnlineDocRequest || p_svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase("true")); // if cookie exists and contains "true" value							
		}
		catch(Exception e) {} // Cookie is not set yet
		// The flag is kept in page scope as a Boolean for the rest of this request.
		pageContext.setAttribute("p_sOnlineDocRequest",new Boolean(blOnlineDocRequest),PageContext.PAGE_SCOPE);			
	}
	catch(Exception e)
	{
	  p_bnTrace.trace("JSESSIONID cookie is not set" + e);
	}
	    
    
    out.write(chunk2);
    
	ServView s_svView = null;
    synchronized (session) {
        s_svView = (ServView)pageContext.getAttribute("s_svView",PageContext.SESSION_SCOPE); // Get ServView object
        if(s_svView == null)
        {
        	s_svView = new ServView(); // If not exists,Create ServView object
        	pageContext.setAttribute("s_svView",s_svView,PageContext.SESSION_SCOPE); // Save ServView object
        }
    }
    
    out.write(chunk2);
    
    // Same initialize-or-reattach pattern as the services above, here for the view object whose
    // cached markup is printed next.
    if (!s_svView.getInitialized())
    {
        p_bnTrace.trace("SvcRPXObjects: servlet " + "s_svView" + "is not initialized");
        s_svView.initialize(pageContext);   		        
    }
    else
    {
        s_svView.setPageContext(pageContext);
    	p_bnTrace.trace("SvcRPXObjects: servlet " + "s_svView" + " is initialized; reset page context");
    }

    out.print(p_bnTrace.outputTraces());		            
    out.print(s_svView.outputTraces());
    
    out.write(chunk16);
    // Prints the cell markup the view object has cached, unescaped, between the page head and the
    // closing tags.
    out.print(s_svView.getCachedTMupperLeftCellHTML());
    out.write(chunk17);
     
            // Ends the logged-in path so the not-logged-in handling below never runs for it.
            return;
}

    // not logged in
    if (isOnlineDocRequest(request))
    {
        // Writes a single space and hands the request to the page that binds a document request to
        // an active session, then stops.
        out.write(chunk3);
        pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
        return;
    }
    // Decides what a request without a login gets. Package explorer, popup, menu and matching
    // main-frame or export requests skip this branch and get the script that closes a popup
    // window. Control pages are forwarded to the login page. Any other page is remembered and
    // redirected by script.
    if (!isPkgExplorerNonDisplay(request) && !isPopup(request) && !isMenu(request) && !isNotValid(request))
    {
        if (isCtl(request))
        {
            out.write(chunk3);
            pageContext.forward("Login_Page.jsp");
            return;
        }
        // remember the requested page so it can be shown after login
        String requestPage = request.getRequestURI();
        if (request.getQueryString() != null)
        {
            requestPage = requestPage + "?" + request.getQueryString();
        }
        // replaceFirst treats its first argument as a regular expression, and this one has no
        // special characters. Only the first match is removed and the separator stays. Example:
        // "/a.jsp?showMainFrame=true" is stored as "/a.jsp?".
        session.setAttribute("s_sRequestPage", requestPage.replaceFirst("showMainFrame=true", ""));
        out.write(chunk7);
        out.write(chunk8);
        String queryString = request.getQueryString();
        if (queryString != null)
        {
            String encodedQuery = escapeJavaScriptString(queryString);
            out.write(chunk9);
            out.print(encodedQuery);
            out.write(chunk10);
        }
        else
        {
            // With no query, the top window goes to the plain login page.
            out.write(chunk11);
        }
        out.write(chunk12);
        return;
    }
    // Fallback for the excluded URIs: the page from chunk5 sends the opener, or the top window, to
    // the login page.
    out.write(chunk4);
    out.write(chunk5);
    out.write(chunk6);
            return;
            
        } catch (Throwable t) {
            // SkipPageException means the page chose to stop, so it is not treated as an error.
            // Anything else first drops output still in the buffer, then goes to the page
            // exception handler.
            if (!(t instanceof SkipPageException)){
                if ((out != null) && (out.getBufferSize() != 0))
                    out.clearBuffer();
                if (pageContext != null) 
                    pageContext.handlePageException(t);
            } else if (t instanceof WsSkipPageException)
                ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
        } finally {
            // Runs on every return path above as well as after exceptions, handing the page
            // context back to the factory.
            if (jspFactory != null) jspFactory.releasePageContext(pageContext);
            
        }
    }
}
