/*
 * Serves a requirements trace-tree view page, either as HTML or as a CSV download, and sends users
 * who are not logged in back to the login page. On a logged-in request, _jspService gets or
 * creates a set of helper objects kept in application, session and page scope, and initializes or
 * rebinds them in a fixed order: redirect, application config, resources, session and the others.
 * It then checks the install type and the three RPX servlets, borrows an RPX instance from a pool
 * keyed by the session's project file, and opens or reuses the project. Next it loads the
 * session's view. It redirects if another page handles that view type, and otherwise streams the
 * requirements tree. Without a login, the static helpers classify the request URI and choose among
 * forwarding, a login-redirect script or an opener-closing script.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.View;
import com.bravoria.reqweb.keycache.ViewKeyCache;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanTraceTreeView;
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

import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.w3c.dom.Document;

/**
 * Servlet page class whose _jspService runs once per request; its only fields are static, so all
 * per-user state lives in the request, session and application attributes it reads and writes.
 */
public final class _ReqsViewTree_5F_Page
extends HttpJspBase
implements JspClassInformation
{

	/**
	 * Lists the eight pages included into this one; each entry is the page path, a '^', a
	 * millisecond timestamp and the same time in readable form.
	 */
	public String[] getDependants() {
		String[] _jspx_dependants = new String[8];
		_jspx_dependants[0] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
		_jspx_dependants[1] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
		_jspx_dependants[2] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
		_jspx_dependants[3] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
		_jspx_dependants[4] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
		_jspx_dependants[5] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
		_jspx_dependants[6] = "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015";
		_jspx_dependants[7] = "/SvcStyleMain.jsp^1432072054631^Tue May 19 17:47:34 EDT 2015";
		return _jspx_dependants;
	}

/**
 * Reports the class version string held in the static field below, as the JspClassInformation
 * interface requires.
 */
public String getVersionInformation() {
	return classVersion;
}
static private String classVersion = new String("6.0.2.0");
/**
 * Always false here, because the static flag below is never reassigned.
 */
public boolean isDebugClassFile() {
	return isDebugClassFile;
}
static private boolean isDebugClassFile = false;


	/**
	 * Matches substrings anywhere in the URI and is case-sensitive; for example
	 * "/app/ReqTabbedProp_Ctl.jsp" counts as a popup even though it also ends in "_Ctl.jsp", so
	 * the logged-out branch sends it to the opener-closing page instead of forwarding it to login.
	 */
	private static boolean isPopup(HttpServletRequest request)
	{
		String uri = request.getRequestURI();
		
		return (uri.indexOf("Browser") != -1)					||
				(uri.indexOf("Popup") != -1)					||
				(uri.indexOf("ReqCreateFromAM_Ctl") != -1)		||
				(uri.indexOf("ReqTabbedProp_Ctl") != -1)		||
				(uri.indexOf("CQIntHandler_Ctl") != -1);
	}
	
	private static boolean isMenu(HttpServletRequest request)
	{
		return request.getRequestURI().indexOf("_Menu.jsp") != -1;
	}
	
	private static boolean isCtl(HttpServletRequest request)
	{
		return request.getRequestURI().indexOf("_Ctl.jsp") != -1;
	}

	private static boolean isPkgExplorerNonDisplay(HttpServletRequest request)
	{
		return request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1;
	}

	/**
	 * True for any MainFrame.jsp URI or any query string containing "Export"; for example
	 * "?isExportToCSV=true" matches, so a logged-out export request gets the opener-closing script
	 * rather than having its URL saved.
	 */
	private static boolean isNotValid( HttpServletRequest request)
	{
		return request.getRequestURI().indexOf("MainFrame.jsp") != -1 ||
				( request.getQueryString() != null && request.getQueryString().indexOf("Export") != -1 );
	}

	/**
	 * Only the cookie name is checked, not its value; when the request has no cookies, getCookies
	 * returns null and the loop throws, and the empty catch turns that into false.
	 */
	private static boolean isOnlineDocRequest(HttpServletRequest request)
	{
		try
		{
			Cookie[] cookies = request.getCookies();
			for(int i = 0; i < cookies.length; i++)
			{
				Cookie cookie = cookies[i];
				if( cookies[i].getName().equals("OnlineDocRequest") )
					return true;
			}
		}
		catch( Exception e )
		{
		}
		return false;
	}
	
	/**
	 * Delegates to the session-scoped ServGetParams; that attribute must already exist, or the
	 * call throws NullPointerException, and _jspService creates it before its first call here.
	 */
	private static String getParameter(PageContext pageContext, String sName)
	{
		ServGetParams svGetParams;
		svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
		return svGetParams.getParameter(pageContext, sName);
	}
	
	/**
	 * Same lookup as getParameter but returns every value for the name; it has the same
	 * requirement that s_svGetParams is already in the session.
	 */
	private static String[] getParameterValues(PageContext pageContext, String sName)
	{
		ServGetParams svGetParams;
		svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
		return svGetParams.getParameterValues(pageContext, sName);
	}
	
	
/********************************************************************
 * getHTMLViewFrameSrc                                              *
 *==================================================================*
 * This method get the page used to display a particular view type. *
 *==================================================================*
 * viewType(int): type of the view                                  *
 * viewKey(int): key of the view                                    *
 * posRow(int): starting element row number.                        *
 * posCol(int): starting element column number.                     *
 *                                                                  *
 * Returns(String): Full string to get to the right page, or an     *
 * empty string if this page displays the view type.                *
 ********************************************************************/
	private static String getHTMLViewFrameSrc(int viewType, int viewKey, int posRow, int posCol)
	{
		// Worked examples: type 1, key 42, row 1 gives
		// "ReqsViewAttr_Page.jsp?ViewKey=42&ViewPosRow=1" (the column is ignored); type 2, key 7,
		// row 1, column 1 gives "ReqsViewMatrix_Page.jsp?ViewKey=7&ViewPosRow=1&ViewPosCol=1".
		String frameSrc = "";

		switch (viewType)
		{
			case 1:
				frameSrc = "ReqsViewAttr_Page.jsp?" +
							"ViewKey=" + viewKey + "&" +
							"ViewPosRow" + "=" + posRow;
				break;
			case 2:
				frameSrc = "ReqsViewMatrix_Page.jsp?" +
							"ViewKey=" + viewKey + "&" +
							"ViewPosRow" + "=" + posRow + "&" +
							"ViewPosCol" + "=" + posCol;
				break;
			// Types 3 and -3 (the forward and backward tree views) stay on this page; the default
			// branch also leaves "", so -1, -2, 0 and any unknown type are treated as displayable
			// here too.
			case 3:
			case -3:
				frameSrc = "";
				break;
			default:
		}

		return frameSrc;
	}
	
/********************************************************************
* Get the title for each view type
********************************************************************/
	private static String getViewTitle(PageContext pageContext, int viewType)
	{
		String sViewTitle = "";

		BeanResource bnResource = (BeanResource)pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
		
		switch (viewType)
		{
			case 3:
				sViewTitle = bnResource.resStr(95601);
				break;
			case -3:
				sViewTitle = bnResource.resStr(95602);
				break;
			default:
		}
		return sViewTitle;
	}


	/**
	 * Splits on the session's s_bLogin flag: the logged-in path renders the view and returns at
	 * the end of its own block, and the remainder handles unauthenticated requests.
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
	response.setContentType("text/html");
	// Asks for a session, an 8192-character buffer and autoflush; the CSV export's clearBuffer can
	// only discard output that is still in this buffer and has not yet been flushed.
	pageContext = _jspxFactory.getPageContext(this, request, response,
		null, true, 8192, true);
	application = pageContext.getServletContext();
	pageContext.getServletConfig();
	session = pageContext.getSession();
	out = pageContext.getOut();
	_jspx_out = out;

	out.write(literal1);
	out.write(literal1);
	out.write(literal1);
	out.write(literal1);

	// Only a Boolean that is true counts as logged in; a missing attribute or false skips to the
	// unauthenticated handling further down.
	Boolean bLogin = (Boolean)session.getAttribute("s_bLogin");

	if (bLogin != null && bLogin.booleanValue())
	{
	out.write(literal12);
	out.write(literal1);
	out.write(literal1);
	out.write(literal1);
	out.write(literal1);
	out.write(literal1);
	out.write(literal1);
	out.write(literal1);
	out.write(literal1);
	out.write(literal1);
	out.write(literal1);
	out.write(literal1);
	out.write(literal1);
	out.write(literal1);
	out.write(literal1);
	out.write(literal1);
	out.write(literal12);
	out.write(literal1);

	BeanApplication g_bnApplication;
	// Locking on the application object makes the check-then-create step atomic, so two concurrent
	// first requests cannot store two different BeanApplication instances; the later blocks use
	// the session or page context as the lock for their own scope.
	synchronized(application)
	{
		g_bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
		if(g_bnApplication == null)
		{
			g_bnApplication = new BeanApplication();
			pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
		}
	}
	out.write(literal1);

	BeanResource g_bnResource;
	synchronized(application)
	{
		g_bnResource = (BeanResource)pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
		if(g_bnResource == null)
		{
			g_bnResource = new BeanResource();
			pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
		}
	}
	out.write(literal1);

	BeanTrace p_bnTrace;
	// The page context is new for each request, so page-scoped objects such as p_bnTrace are
	// normally absent here and get created afresh each time.
	synchronized(pageContext)
	{
		p_bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
		if(p_bnTrace == null)
		{
			p_bnTrace = new BeanTrace();
			pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
		}
	}
	out.write(literal1);

	BeanHTMLUtils s_bnHTMLUtils;
	synchronized(session)
	{
		s_bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
		if(s_bnHTMLUtils == null)
		{
			s_bnHTMLUtils = new BeanHTMLUtils();
			pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
		}
	}
	out.write(literal1);

	ServRedir p_svRedir;
	synchronized(pageContext)
	{
		p_svRedir = (ServRedir)pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
		if(p_svRedir == null)
		{
			p_svRedir = new ServRedir();
			pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
		}
	}
	out.write(literal1);

	ServRefresh s_svRefresh;
	synchronized(session)
	{
		s_svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
		if(s_svRefresh == null)
		{
			s_svRefresh = new ServRefresh();
			pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
		}
	}
	out.write(literal1);

	ServSession s_svSession;
	synchronized(session)
	{
		s_svSession = (ServSession)pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
		if(s_svSession == null)
		{
			s_svSession = new ServSession();
			pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
		}
	}
	out.write(literal1);

	ServGetParams s_svGetParams;
	synchronized(session)
	{
		s_svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
		if(s_svGetParams == null)
		{
			s_svGetParams = new ServGetParams();
			pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
		}
	}
	out.write(literal1);

	ServTabbedReqProps s_svTabbedReqProps;
	synchronized(pageContext)
	{
		s_svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
		if(s_svTabbedReqProps == null)
		{
			s_svTabbedReqProps = new ServTabbedReqProps();
			pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
		}
	}
	out.write(literal1);

	ServLocation p_svLocation;
	synchronized(pageContext)
	{
		p_svLocation = (ServLocation)pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
		if(p_svLocation == null)
		{
			p_svLocation = new ServLocation();
			pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
		}
	}
	out.write(literal1);

	BeanMainFrame s_bnMainFrame;
	synchronized(session)
	{
		s_bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
		if(s_bnMainFrame == null)
		{
			s_bnMainFrame = new BeanMainFrame();
			pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
		}
	}
	out.write(literal1);

	ServCookies p_svCookies;
	// Unlike its neighbours, this object is stored in session scope under the name p_svCookies, so
	// it outlives the request.
	synchronized(session)
	{
		p_svCookies = (ServCookies)pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
		if(p_svCookies == null)
		{
			p_svCookies = new ServCookies();
			pageContext.setAttribute("p_svCookies", p_svCookies, PageContext.SESSION_SCOPE);
		}
	}
	out.write(literal12);
	out.write(literal1);
	out.write(literal13);
	out.write(literal1);
	out.write(literal1);
	out.write(literal1);
	out.write(literal1);
	out.write(literal1);
	out.write(literal1);
	out.write(literal1);
	out.write(literal14);
	out.write(literal12);
	out.write(literal1);
	out.write(literal12);
	out.write(literal1);
	out.write(literal1);
	out.write(literal1);

			BeanHelp oHelp;
			synchronized(application)
			{
				oHelp = (BeanHelp)pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
				if(oHelp == null)
				{
					oHelp = new BeanHelp();
					pageContext.setAttribute("g_bnHelp", oHelp, PageContext.APPLICATION_SCOPE);
				}
			}
			
	out.write(literal1);
	
			// On the very first request g_bnResource exists but is not initialized yet (that
			// happens further down), so help initialization can fail here; the second check only
			// records that in the trace.
			if (!((BeanHelp)oHelp).getInitialized())
			{
				((BeanHelp)oHelp).initialize((BeanResource)g_bnResource);
			}
			
			if (!(((BeanHelp)oHelp).getInitialized()))
			{
				((BeanTrace)p_bnTrace).trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
			}
			
			((BeanHelp)oHelp).setServletContext(application);
			((BeanHelp)oHelp).setShowTraces(((BeanTrace)p_bnTrace).getShowTraces());
	out.write(literal12);
	out.write(literal1);

		((BeanHTMLUtils)s_bnHTMLUtils).setServletContext(application);
		((BeanHTMLUtils)s_bnHTMLUtils).setSession(session);
		
		((BeanTrace)p_bnTrace).setServletContext(application);
		((BeanTrace)p_bnTrace).setSession(session);
		((BeanMainFrame)s_bnMainFrame).setServletContext(application);
		((BeanMainFrame)s_bnMainFrame).setSession(session);
	
		// The log setting is cached in the session once it is found; if the parameter is missing,
		// storing null leaves the attribute unset, so later requests look again. For example log=2
		// turns traces on for the rest of the session, log=0 turns them off, and a non-numeric
		// value is ignored.
		String sLogRequest = (String)session.getAttribute("log");
		if( sLogRequest == null )
		{
			sLogRequest = getParameter(pageContext, "log");
			session.setAttribute("log", sLogRequest);
		}
		if( sLogRequest != null )
		{
			try
			{
				((BeanTrace)p_bnTrace).setShowTraces( 0 < Integer.parseInt(sLogRequest) );
			}
			catch (Exception e)
			{
			}
		}
		
		((BeanApplication)g_bnApplication).setShowTraces(((BeanTrace)p_bnTrace).getShowTraces());
		((BeanResource)g_bnResource).setShowTraces(((BeanTrace)p_bnTrace).getShowTraces());
		((ServLocation)p_svLocation).setShowTraces(((BeanTrace)p_bnTrace).getShowTraces());
		((ServRedir)p_svRedir).setShowTraces(((BeanTrace)p_bnTrace).getShowTraces());
		((BeanHTMLUtils)s_bnHTMLUtils).setShowTraces(((BeanTrace)p_bnTrace).getShowTraces());
		((ServRefresh)s_svRefresh).setShowTraces(((BeanTrace)p_bnTrace).getShowTraces());
		((ServSession)s_svSession).setShowTraces(((BeanTrace)p_bnTrace).getShowTraces());
		((ServGetParams)s_svGetParams).setShowTraces(((BeanTrace)p_bnTrace).getShowTraces());
		((ServTabbedReqProps)s_svTabbedReqProps).setShowTraces(((BeanTrace)p_bnTrace).getShowTraces());
		((BeanMainFrame)s_bnMainFrame).setShowTraces(((BeanTrace)p_bnTrace).getShowTraces());
		
		// Each helper follows the same rule: initialize binds it the first time, and if it is
		// already initialized the current page context is rebound, because a reused object would
		// otherwise hold a page context from an earlier request.
		if(!((ServRedir)p_svRedir).getInitialized())	
		{
			((BeanTrace)p_bnTrace).trace("SvcCommonObjects: p_svRedir is not initialized");
			((ServRedir)p_svRedir).initialize(pageContext);
		}
		else
		{
			((ServRedir)p_svRedir).setPageContext(pageContext);
			((BeanTrace)p_bnTrace).trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
		}
		
		// Trace text is printed into the response at this point, so while tracing is on it appears
		// inline in the page or in the CSV before the buffer is cleared.
		out.print( ((BeanTrace)p_bnTrace).outputTraces() );
		out.print( ((ServRedir)p_svRedir).outputTraces() );
		
		if(!((BeanApplication)g_bnApplication).getInitialized())
		{
			((BeanTrace)p_bnTrace).trace("SvcCommonObjects: g_bnApplication is not initialized!");
			
			// Builds the config path from the web root; for example "/srv/app" becomes
			// "/srv/app/WEB-INF/classes/config.txt", and a separator is added only when the root
			// does not already end with one.
			String sConfigLocation;
			sConfigLocation = pageContext.getServletContext().getRealPath("/");
			if( !sConfigLocation.endsWith(File.separator) )
				sConfigLocation += File.separator;
			sConfigLocation += "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
		
			((BeanTrace)p_bnTrace).trace("SvcCommonObjects: config.txt is located at: " + sConfigLocation);
			
			File file = new File(sConfigLocation);
			// A missing or unreadable file shows an error that links to Login_Page.jsp and stops
			// the page; the return still passes through the outer finally, which releases the page
			// context.
			if( file.exists() && file.canRead() )
			{
			
				// An exception during initialization is only traced on the bean, and rendering
				// continues with the application bean left as it is.
				try
				{
					((BeanApplication)g_bnApplication).setServletContext(application);
					((BeanApplication)g_bnApplication).initialize(sConfigLocation);
					((BeanApplication)g_bnApplication).setBrowserBaseCaption("RequisiteWeb");
					((BeanTrace)p_bnTrace).trace("SvcCommonObjects: initialized g_bnApplication");
				}
				catch(Exception e)
				{
					((BeanApplication)g_bnApplication).trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
				}
			}
			else
			{
				((ServRedir)p_svRedir).trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigLocation);
				((ServRedir)p_svRedir).showError("The RequisiteWeb configuration file could not be read: " + sConfigLocation, "Login_Page.jsp");
				out.print( ((BeanTrace)p_bnTrace).outputTraces() );
				out.print( ((ServRedir)p_svRedir).outputTraces() );
				return;
			}
		}
		
		out.print( ((BeanTrace)p_bnTrace).outputTraces() );
		out.print( ((BeanApplication)g_bnApplication).outputTraces() );
		
		// The resource locale comes from the application config's language and country, so this
		// step must run after the application bean is initialized.
		if(!((BeanResource)g_bnResource).getInitialized())
		{
			((BeanTrace)p_bnTrace).trace("SvcCommonObjects: g_bnResource is not initialized");
			try
			{
				((BeanResource)g_bnResource).setServletContext(application);
				((BeanResource)g_bnResource).initialize(new Locale(((BeanApplication)g_bnApplication).getLocaleLanguage(), ((BeanApplication)g_bnApplication).getLocaleCountry()));
			}
			catch(Exception e)
			{
				((BeanResource)g_bnResource).trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
			}
		}
		
		out.print( ((BeanTrace)p_bnTrace).outputTraces() );
		out.print( ((BeanResource)g_bnResource).outputTraces() );
		if(!((ServRefresh)s_svRefresh).getInitialized())	
		{
			((BeanTrace)p_bnTrace).trace("SvcCommonObjects: s_svRefresh is not initialized");
			((ServRefresh)s_svRefresh).initialize(pageContext);
		}
		else
		{
			((ServRefresh)s_svRefresh).setPageContext(pageContext);
			((BeanTrace)p_bnTrace).trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
		}
		
		out.print( ((BeanTrace)p_bnTrace).outputTraces() );
		out.print( ((ServRefresh)s_svRefresh).outputTraces() );
		
		if(!((ServSession)s_svSession).getInitialized())	
		{
			((BeanTrace)p_bnTrace).trace("SvcCommonObjects: s_svSession is not initialized");
			((ServSession)s_svSession).initialize(pageContext);
		}
		else
		{
			((ServSession)s_svSession).setPageContext(pageContext);
			((BeanTrace)p_bnTrace).trace("SvcCommonObjects: s_svSession is initialized; reset page context");
		}
		
		out.print( ((BeanTrace)p_bnTrace).outputTraces() );
		out.print( ((ServSession)s_svSession).outputTraces() );
		
		if(!((BeanHTMLUtils)s_bnHTMLUtils).getInitialized())	
		{
			((BeanTrace)p_bnTrace).trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
			((BeanHTMLUtils)s_bnHTMLUtils).setServletContext(application);
			((BeanHTMLUtils)s_bnHTMLUtils).setSession(session);
			((BeanHTMLUtils)s_bnHTMLUtils).initialize();
		}
			
		out.print( ((BeanTrace)p_bnTrace).outputTraces() );
		out.print( ((BeanHTMLUtils)s_bnHTMLUtils).outputTraces() );
		
		if(!((ServLocation)p_svLocation).getInitialized())
		{
			((ServLocation)p_svLocation).initialize(pageContext);
		}
		else
		{
			((ServLocation)p_svLocation).setPageContext(pageContext);
		}
			
		if(!((ServGetParams)s_svGetParams).getInitialized())
		{
			((ServGetParams)s_svGetParams).initialize(pageContext);
		}
		else
		{
			((ServGetParams)s_svGetParams).setPageContext(pageContext);
		}
			
		if(!((ServTabbedReqProps)s_svTabbedReqProps).getInitialized())
			((ServTabbedReqProps)s_svTabbedReqProps).initialize(pageContext);
		else
			((ServTabbedReqProps)s_svTabbedReqProps).setPageContext(pageContext);
			
			
		// On the first call the main-frame bean is only initialized; only later requests have
		// processContentFrame apply the request and the help bean to it.
		if(!((BeanMainFrame)s_bnMainFrame).getInitialized())
		{
			((BeanMainFrame)s_bnMainFrame).initialize();
		}
		else
		{
			((BeanMainFrame)s_bnMainFrame).processContentFrame(request, (BeanHelp)oHelp);
		}
		
		if(!((ServCookies)p_svCookies).getInitialized())
		{
			((ServCookies)p_svCookies).initialize(pageContext);
		}
		else
		{
			((ServCookies)p_svCookies).setPageContext(pageContext);
		}
		
		((ServCookies)p_svCookies).setShowTraces(((BeanTrace)p_bnTrace).getShowTraces());
		
		out.print( ((BeanTrace)p_bnTrace).outputTraces() );
		out.print( ((ServLocation)p_svLocation).outputTraces() );
	out.write(literal1);
	out.write(literal1);
	out.write(literal1);
	out.write(literal1);
	out.write(literal1);
	out.write(literal1);
	out.write(literal1);
	out.write(literal1);
	out.write(literal1);
	out.write(literal1);
	out.write(literal1);
	out.write(literal1);
	out.write(literal1);
	out.write(literal1);
	out.write(literal1);
	out.write(literal1);
	out.write(literal1);
	out.write(literal1);
	out.write(literal1);
	out.write(literal1);
	out.write(literal1);
	out.write(literal1);
	out.write(literal1);
	out.write(literal12);
	out.write(literal1);

	RPXPoolManager s_bnRPXPoolMgr;
	synchronized(application)
	{
		s_bnRPXPoolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
		if(s_bnRPXPoolMgr == null)
		{
			s_bnRPXPoolMgr = new RPXPoolManager();
			pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
		}
	}
	out.write(literal1);

	ServProject s_svProj;
	synchronized(session)
	{
		s_svProj = (ServProject)pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
		if(s_svProj == null)
		{
			s_svProj = new ServProject();
			pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
		}
	}
	out.write(literal1);

	ServUser s_svUser;
	synchronized(session)
	{
		s_svUser = (ServUser)pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
		if(s_svUser == null)
		{
			s_svUser = new ServUser();
			pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
		}
	}
	out.write(literal1);

	ServPkgExplorer s_svPkgExplorer;
	synchronized(session)
	{
		s_svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
		if(s_svPkgExplorer == null)
		{
			s_svPkgExplorer = new ServPkgExplorer();
			pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
		}
	}
	out.write(literal15);
	
	final String rqsUID = ((BeanApplication)g_bnApplication).getRPXUserID().trim();
	final String rqsDomn = ((BeanApplication)g_bnApplication).getRPXDomain().trim();
	final String rqsSvr = ((BeanApplication)g_bnApplication).getRPXServerName().trim();
	final String rqsPwd = ((BeanApplication)g_bnApplication).getRPXPassword().trim();
	int iRPXPort = 0;
	
	((ServProject)s_svProj).setShowTraces(((BeanTrace)p_bnTrace).getShowTraces());
	((ServUser)s_svUser).setShowTraces(((BeanTrace)p_bnTrace).getShowTraces());
	((ServPkgExplorer)s_svPkgExplorer).setShowTraces(((BeanTrace)p_bnTrace).getShowTraces());
	
	
// Defaults to "1", but the value is reassigned from the config at once; after trimming, only "1"
// or "2" is accepted.
String installType="1"; // default to installation type 1 if unspecified
	
	try
	{
		// For example " 2 " passes after trimming, while "3", an empty value or any exception from
		// the getter all reach the same error, which is shown without a logout link, and the page
		// stops.
		installType = ((BeanApplication)g_bnApplication).getRPXInstallType().trim();
		((BeanTrace)p_bnTrace).trace("SvcRPXObjects: install type: " + installType);
		if(installType.equals("1") == false && installType.equals("2") == false)
			throw new IllegalStateException();
	}
	catch(Exception e)
	{
		((ServRedir)p_svRedir).showError(
				((BeanResource)g_bnResource).resStr(85500) +
				((BeanResource)g_bnResource).resStr(85303),
				"");                                          // Remove logout link.
		
		out.print(((ServRedir)p_svRedir).outputTraces());
		out.print(((BeanTrace)p_bnTrace).outputTraces());
		
		return; //RETURN because the required object could not be initialized!!!
	}
	
	out.print( ((BeanTrace)p_bnTrace).outputTraces() );

	// The three RPX servlets share the ServReqWebServlet base type, so one loop handles them in
	// this order: project, user, package explorer; the index 0 to 2 in trace messages refers to
	// this order.
	ServReqWebServlet[] srvObjectsArray = new ServReqWebServlet[]
	{
			((ServProject)s_svProj),
			((ServUser)s_svUser),
			((ServPkgExplorer)s_svPkgExplorer)
	};
	
	for(int i = 0; i < srvObjectsArray.length; i++)
	{
		ServReqWebServlet srvTmpServlet = srvObjectsArray[i];
		
		if( !srvTmpServlet.getInitialized() )
		{
			((BeanTrace)p_bnTrace).trace("SvcRPXObjects: servlet " + i + " is not initialized");
			srvTmpServlet.initialize(pageContext);
		}
		else
		{
			srvTmpServlet.setPageContext(pageContext);
			((BeanTrace)p_bnTrace).trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
		}
		out.print( ((BeanTrace)p_bnTrace).outputTraces() );
		out.print( srvTmpServlet.outputTraces() );

		// Checked again after initialize, because initialize can leave the servlet uninitialized;
		// in that case the page stops with only the trace output written.
		if( !srvTmpServlet.getInitialized() )
		{
			((BeanTrace)p_bnTrace).trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
			return;
		}
	}
	
	// The online-doc flag is true if the parameter is present at all, or if the cookie value
	// equals "true" in any case; a missing cookie throws inside the inner try and leaves the
	// parameter result unchanged.
	boolean 	bOnlineDocRequest 	= (getParameter(pageContext, "OnlineDocRequest") != null);
	
	try
	{
		String sPageName = request.getServletPath();
		// substring(1) drops the leading '/'; for example "/Login_Ctl.jsp" still contains
		// "Login_Ctl.jsp", so the JSESSIONID cookie is not cached on the login control page, and
		// on any other page it is cached only once per session.
		if( sPageName.substring(1, sPageName.length()).indexOf("Login_Ctl.jsp") == -1 )
		{
			if( session.getAttribute("s_oJSESSIONID") == null )
				session.setAttribute("s_oJSESSIONID", ((ServCookies)p_svCookies).getReqWebCookie(pageContext, "JSESSIONID", session.getId() ) );
		}
		
		try
		{
			bOnlineDocRequest = bOnlineDocRequest || ((ServCookies)p_svCookies).getReqWebCookie(pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase("true");
		}
		catch(Exception e)
		{
		}
		pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(bOnlineDocRequest), PageContext.PAGE_SCOPE);
	}
	catch(Exception e)
	{
		((BeanTrace)p_bnTrace).trace("JSESSIONID cookie is not set" + e);
	}
   out.write(literal1);
   out.write(literal1);
   out.write(literal1);
   out.write(literal1);
   out.write(literal1);
   out.write(literal1);
   out.write(literal1);
   out.write(literal1);
   out.write(literal1);
   out.write(literal1);

	ServReq s_svReq;
	synchronized(session)
	{
		s_svReq = (ServReq)pageContext.getAttribute("s_svReq", PageContext.SESSION_SCOPE);
		if(s_svReq == null)
		{
			s_svReq = new ServReq();
			pageContext.setAttribute("s_svReq", s_svReq, PageContext.SESSION_SCOPE);
		}
	}
   out.write(literal1);

	ServView s_svView;
	synchronized(session)
	{
		s_svView = (ServView)pageContext.getAttribute("s_svView", PageContext.SESSION_SCOPE);
		if(s_svView == null)
		{
			s_svView = new ServView();
			pageContext.setAttribute("s_svView", s_svView, PageContext.SESSION_SCOPE);
		}
	}
   out.write(literal1);

	BeanTraceTreeView s_bnTraceTreeView;
	synchronized(session)
	{
		s_bnTraceTreeView = (BeanTraceTreeView)pageContext.getAttribute("s_bnTraceTreeView", PageContext.SESSION_SCOPE);
		if(s_bnTraceTreeView == null)
		{
			s_bnTraceTreeView = new BeanTraceTreeView();
			pageContext.setAttribute("s_bnTraceTreeView", s_bnTraceTreeView, PageContext.SESSION_SCOPE);
		}
	}
   out.write(literal1);

	BeanUtil p_bnUtil;
	synchronized(pageContext)
	{
		p_bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
		if(p_bnUtil == null)
		{
			p_bnUtil = new BeanUtil();
			pageContext.setAttribute("p_bnUtil", p_bnUtil, PageContext.PAGE_SCOPE);
		}
	}
   out.write(literal12);
   out.write(literal12);
   
	RPXPool 		rqsPool 	= null;
	RPXInstance 	rqsInst 	= null;

	// The pool is chosen by the session's extended project file path, and the instance is borrowed
	// under this page's name; every path that leaves the page hands it back through
	// releaseRPXInstance.
	rqsPool = ((RPXPoolManager)s_bnRPXPoolMgr).getRPXPool( ((ServSession)s_svSession).getRQSFilePathExtended(pageContext) );
	rqsInst = rqsPool.getRPX("ReqsViewTree_Page.jsp");
	
	// The flag stays false if reading or opening the project throws, and then the finally returns
	// the instance at once; after success the instance is kept for the rest of the page and
	// released in the later finally.
	boolean bProjOpened = false;
	try
	{
	Project rqsProj = rqsInst.getProject();
	// An instance that already holds a project is reused: its info is reread and the session's
	// user is checked against it. Otherwise the project is opened with the session's file path,
	// user and password, the host ID and the relationship option. In both cases the project GUID
	// is stored in the session.
	if(rqsProj != null)
	{
		((ServProject)s_svProj).readProjInfo(rqsInst);
		((ServProject)s_svProj).checkNchangeLoginUser(((ServSession)s_svSession).getUserID(),
											((ServSession)s_svSession).getUserPWD());
		((ServSession)s_svSession).setProjGUID( rqsProj.getGUID() );
	}
	else
	{
		Project proj = rqsInst.openProject( ((ServSession)s_svSession).getRQSFilePath(),
								((ServUser)s_svUser).userHostID(pageContext),
								((ServSession)s_svSession).getUserID(),
								((ServSession)s_svSession).getUserPWD(),
								((ServProject)s_svProj).getEnumRelProjOptionAsSpecified());
		
		((ServProject)s_svProj).readProjInfo(rqsInst);

		((ServSession)s_svSession).setProjGUID( proj.getGUID() );
	}
	bProjOpened = true;
	}
	finally
	{
		if (!bProjOpened)
			((BeanUtil)p_bnUtil).releaseRPXInstance(rqsPool, rqsInst, "ReqsViewTree_Page.jsp");
	}
	
	// Publishes the borrowed pool and instance in page scope under the names oRPXPool and
	// oRPXInstance.
	synchronized(pageContext)
	{
		pageContext.setAttribute("oRPXPool", rqsPool, PageContext.PAGE_SCOPE);
		pageContext.setAttribute("oRPXInstance", rqsInst, PageContext.PAGE_SCOPE);
	}
  
   out.write(literal12);

	try {
		
   out.write(literal12);

	((ServReq)s_svReq).setShowTraces(((BeanTrace)p_bnTrace).getShowTraces());
	((ServView)s_svView).setShowTraces(((BeanTrace)p_bnTrace).getShowTraces());

	// The request and view servlets are bound only after the RPX instance and project are ready,
	// using the same initialize-or-rebind rule as the earlier helpers.
	if( !((ServReq)s_svReq).getInitialized() )
	{
		((BeanTrace)p_bnTrace).trace("SvcRPXObjects: servlet s_svReqis not initialized");
		((ServReq)s_svReq).initialize(pageContext);
	}
	else
	{
		((ServReq)s_svReq).setPageContext(pageContext);
		((BeanTrace)p_bnTrace).trace("SvcRPXObjects: servlet s_svReq is initialized; reset page context");
	}
	
	out.print( ((BeanTrace)p_bnTrace).outputTraces() );
	out.print( ((ServReq)s_svReq).outputTraces() );

	if( !((ServView)s_svView).getInitialized() )
	{
		((BeanTrace)p_bnTrace).trace("SvcRPXObjects: servlet s_svViewis not initialized");
		((ServView)s_svView).initialize(pageContext);
	}
	else
	{
		((ServView)s_svView).setPageContext(pageContext);
		((BeanTrace)p_bnTrace).trace("SvcRPXObjects: servlet s_svView is initialized; reset page context");
	}
	
	out.print( ((BeanTrace)p_bnTrace).outputTraces() );
	out.print( ((ServView)s_svView).outputTraces() );
   out.write(literal12);
   
	Document xmlDoc = null;
	// Export is on only when the parameter is exactly "true"; a missing parameter makes equals
	// throw on null, and the catch turns that into false.
	boolean bExport = false;
	try
	{
		bExport = getParameter(pageContext, "isExportToCSV").equals("true");
		
	}
	catch (Exception e)
	{
		bExport = false;
	}
	
	// Starts from the depth saved in the session bean; a non-blank integer parameter overrides it,
	// a non-numeric one is ignored, and the result is written back. For example TraceDepthLevel=3
	// also becomes the default for this session's later requests.
	int iTraceDepthLevelMax = ((BeanTraceTreeView)s_bnTraceTreeView).getTraceDepthLevel();
	String sTraceDepthLevel = "";
	try
	{
		sTraceDepthLevel = getParameter(pageContext, "TraceDepthLevel");
		if( sTraceDepthLevel != null && sTraceDepthLevel.trim().length()>0 )
		{
			iTraceDepthLevelMax = Integer.parseInt(sTraceDepthLevel);
		}
	}
	catch (Exception e)
	{
	}
	((BeanTraceTreeView)s_bnTraceTreeView).setTraceDepthLevel( iTraceDepthLevelMax);
	// The tree threshold from the application config is pushed into the instance's SOPI object; a
	// failure is only traced, and rendering continues.
	try{
		rqsInst.getBeanRPX().getSOPI().setTraceTreeThresholdValue(((BeanApplication)g_bnApplication).getTraceTreeThresholdValue()  );
	}
	catch (Exception e)
	{
		((BeanTrace)p_bnTrace).trace("Exception occurred while setting the depth level " + e);
		((BeanTrace)p_bnTrace).outputTraces();
	}
	//Get this session's View
	((BeanTrace)p_bnTrace).trace("getting the view");

	// The view may be null; then the key text stays "" and the type stays 0, and that type is also
	// negated when the session view is not forward.
	View oView = ((ServView)s_svView).getSessionView(pageContext);

	String sRetVal = "";

	if (oView != null) 
	{
		sRetVal = String.valueOf(oView.getKey());
		((BeanTrace)p_bnTrace).trace("session view key=" + sRetVal);
	} 
	else 
	{
		((BeanTrace)p_bnTrace).trace("Session view is null.");
	}
	
	// Negative view type for a reverse (backward) view
	int iViewType = (oView != null) ? oView.getViewType() : 0;
	
		// A backward view makes the type negative; for example a tree view of type 3 becomes -3,
		// which selects the second title in getViewTitle.
		if(((ServView)s_svView).getSessionViewIsForward() == false)
			iViewType *= -1;
	
	
	// Row and column both start at element 1; if getHTMLViewFrameSrc returns a URL, for example
	// for a type 2 view, the instance is released before the redirect, and the return ends the
	// page.
	if(oView != null) {
		int iElemNum = 1;
		String jspFileName = "";
		
		jspFileName = getHTMLViewFrameSrc( iViewType, oView.getKey(), iElemNum, iElemNum );

		if(jspFileName != null && jspFileName.trim().equals("") == false)
		{
			((BeanTrace)p_bnTrace).trace("This is not the right page to display this view type, so redirect it to the right one");
		
			((BeanUtil)p_bnUtil).releaseRPXInstance(rqsPool, rqsInst, "PackageExplorer_Page.jsp");
			((ServRedir)p_svRedir).reqWebReDir(jspFileName);
			return;
		}
		else
		{
			((BeanTrace)p_bnTrace).trace("This is the right page for this view");
		}
	}

	((BeanTrace)p_bnTrace).outputTraces();
	
	// The session key cache holds the view's paging (current page and page size); the export
	// branch changes it temporarily.
	ViewKeyCache kCache = ((ServView)s_svView).getSessionKeyCache();
	
	// The export branch saves the user's current page and page size, reads every page with a size
	// of 1000, and restores the paging in the finally; for example a user on page 3 with size 50
	// returns to page 3 with size 50 afterwards.
	if (bExport)
	{
		// Export every page of the view as CSV, then restore the key cache paging
		int iCurrentPage = kCache.getCurrentPage();
		int iPageSize = kCache.getPageSize();
		
		try
		{

			// Export always fetches to trace depth 10, whatever TraceDepthLevel was set to above.
			kCache.setPageSize(1000);
			kCache.moveFirstPage();
			((ServView)s_svView).retrieveXMLReqs(pageContext,oView,kCache,10);
			xmlDoc = ((ServView)s_svView).getSessionXMLReqs();
			((ServView)s_svView).releaseAttrAndTraceTreeSessionXML();

			// A null document for the first page shows the "no requirements" resource message and
			// stops; the finally still restores the paging.
			if (xmlDoc == null)
			{
				((BeanTrace)p_bnTrace).trace("ReqsViewAttr_Page: XML Doc is null");
				
				((BeanUtil)p_bnUtil).releaseRPXInstance(rqsPool, rqsInst, "PackageExplorer_Page.jsp");
				((ServRedir)p_svRedir).showError(
						 ((BeanResource)g_bnResource).resStr(43729),
						 ((BeanMainFrame)s_bnMainFrame).getHomePageURL() );

				return;
			}

			// The charset comes from the config, and the file name is the URL-encoded view name
			// plus ".CSV". The buffer is then cleared, so the blank lines and traces written so
			// far are dropped and the file starts with the view title.
			response.setContentType("text/plain;charset=" + ((BeanApplication)g_bnApplication).getCsvExportCharacterEncoding() );
			response.setHeader("Content-Disposition", "attachment; filename=\""+  ((BeanHTMLUtils)s_bnHTMLUtils).getURLEncode(oView.getName()) +".CSV\";");
			response.setHeader("Pragma", "public");
	    	
			//Open the CSV response
			out.clearBuffer();
			// The title line is followed by an empty line (two CRLFs) before the requirement rows
			// that writeReqs adds in export mode.
			out.print( getViewTitle(pageContext, iViewType));
			out.print("\r\n\r\n");

			((BeanTraceTreeView)s_bnTraceTreeView).writeReqs(pageContext, xmlDoc, bExport, null);
			// writeReqs can stop before the whole tree is written; while it reports that
			// generation must resume or that requirements are still unfetched, each round fetches
			// the rest and writes it. A failure shows an error and ends the page.
			while (((BeanTraceTreeView)s_bnTraceTreeView).isM_bNeedToResumeXMLGeneration()
					|| ((BeanTraceTreeView)s_bnTraceTreeView).getUnFetchedReqs() != null)
			{
				try
				{
					((ServView)s_svView).retrieveXMLReqs(pageContext, oView,
							((BeanTraceTreeView)s_bnTraceTreeView).getUnFetchedReqs(), kCache, 10, false,
							((BeanTraceTreeView)s_bnTraceTreeView).isM_bNeedToResumeXMLGeneration());
					Document xmlDocNext = ((ServView)s_svView).getSessionXMLReqs();
					((ServView)s_svView).releaseAttrAndTraceTreeSessionXML();
					((BeanTraceTreeView)s_bnTraceTreeView).writeReqs(pageContext, xmlDocNext, bExport, null);
					out.print(((ServView)s_svView).outputTraces());
				}
				catch (Exception eX)
				{
					((BeanTrace)p_bnTrace).trace("Unable to get XML Doc." + eX.toString());
					
					((BeanUtil)p_bnUtil).releaseRPXInstance(rqsPool, rqsInst, "PackageExplorer_Page.jsp");
					((ServRedir)p_svRedir).showError(((BeanResource)g_bnResource).resStr(43708) + "<br>" +
							((BeanResource)g_bnResource).resStr(43709) + eX, ((BeanMainFrame)s_bnMainFrame).getHomePageURL());
					out.print( ((BeanTrace)p_bnTrace).outputTraces() );
					out.print( ((ServRedir)p_svRedir).outputTraces() );
					return;
				}
			}

			// Page 1 has already been written above, so the loop starts at 2; with a page count of
			// 1 or less it does not run.
			int iPgCnt = kCache.getPageCount();
			for( int i=2; i<=iPgCnt; i++){
				kCache.setCurrentPage(i);
				((ServView)s_svView).retrieveXMLReqs(pageContext,oView,kCache,10);
				Document xmlDocPage = ((ServView)s_svView).getSessionXMLReqs();
				((ServView)s_svView).releaseAttrAndTraceTreeSessionXML();
				
				((ServView)s_svView).outputTraces();

				((BeanTraceTreeView)s_bnTraceTreeView).writeReqs(pageContext, xmlDocPage, bExport, null);
				while (((BeanTraceTreeView)s_bnTraceTreeView).isM_bNeedToResumeXMLGeneration()
						|| ((BeanTraceTreeView)s_bnTraceTreeView).getUnFetchedReqs() != null)
				{
					try
					{
						((ServView)s_svView).retrieveXMLReqs(pageContext, oView,
								((BeanTraceTreeView)s_bnTraceTreeView).getUnFetchedReqs(), kCache, 10, false,
								((BeanTraceTreeView)s_bnTraceTreeView).isM_bNeedToResumeXMLGeneration());
						Document xmlDocNext = ((ServView)s_svView).getSessionXMLReqs();
						((ServView)s_svView).releaseAttrAndTraceTreeSessionXML();
						((BeanTraceTreeView)s_bnTraceTreeView).writeReqs(pageContext, xmlDocNext, bExport, null);
						out.print(((ServView)s_svView).outputTraces());
					}
					catch (Exception eX)
					{
						((BeanTrace)p_bnTrace).trace("Unable to get XML Doc." + eX.toString());
						
						((BeanUtil)p_bnUtil).releaseRPXInstance(rqsPool, rqsInst, "PackageExplorer_Page.jsp");
						((ServRedir)p_svRedir).showError(((BeanResource)g_bnResource).resStr(43708) + "<br>" +
								((BeanResource)g_bnResource).resStr(43709) + eX, ((BeanMainFrame)s_bnMainFrame).getHomePageURL());
						out.print( ((BeanTrace)p_bnTrace).outputTraces() );
						out.print( ((ServRedir)p_svRedir).outputTraces() );
						return;
					}
				}
			}
		}
		catch (Exception eX)
		{
			throw eX;
		}
		finally
		{
			kCache.setPageSize(iPageSize);
			kCache.setCurrentPage(iCurrentPage);
		}
	}
	else //(bExport == false)
	{
   // HTML branch: the response is switched to UTF-8 and the page is marked not cacheable, with the
   // same headers for every user agent.
   out.write(literal16);
   		response.setContentType("text/html;charset=UTF-8");
   		request.setCharacterEncoding("UTF-8");
   		
   		String userAgent = request.getHeader("USER-AGENT");
   		
   		if (userAgent != null && userAgent.indexOf("MSIE") != -1) {
   			response.setHeader( "Cache-Control", "no-cache, no-store, must-revalidate");
   			response.setHeader("Pragma", "no-cache");
   		        response.setDateHeader("Expires", 0);
   		}else {
   			response.setHeader( "Cache-Control", "no-cache, no-store, must-revalidate");
    			response.setHeader("Pragma", "no-cache");
    	        	response.setDateHeader("Expires", 0);
   		}

   out.write(literal16);
   
	int iCacheKeyCount = 0;
	String sViewLegend = "";

	if (kCache != null)
	{
		iCacheKeyCount = kCache.getCacheKeyCount();

		((BeanTrace)p_bnTrace).trace("key cache is good with count of: " + String.valueOf(iCacheKeyCount)); 
		
		// Requirements are fetched only when the key cache has at least one key, and to the chosen
		// depth iTraceDepthLevelMax rather than the export depth of 10.
		if (0 < iCacheKeyCount)			
		{
			try
			{
				((ServView)s_svView).retrieveXMLReqs(pageContext,oView,kCache, iTraceDepthLevelMax);
				xmlDoc = ((ServView)s_svView).getSessionXMLReqs();
				((ServView)s_svView).releaseAttrAndTraceTreeSessionXML();
				sRetVal = ((ServView)s_svView).outputTraces().toString();
				out.print(sRetVal);
			}
			catch (Exception eX)
			{
				((BeanTrace)p_bnTrace).trace("Unable to get XML Doc." + eX.toString());
				
				((BeanUtil)p_bnUtil).releaseRPXInstance(rqsPool, rqsInst, "PackageExplorer_Page.jsp");
				((ServRedir)p_svRedir).showError(((BeanResource)g_bnResource).resStr(43708) + "<br>" +
						((BeanResource)g_bnResource).resStr(43709) + eX, ((BeanMainFrame)s_bnMainFrame).getHomePageURL());
				out.print( ((BeanTrace)p_bnTrace).outputTraces() );
				out.print( ((ServRedir)p_svRedir).outputTraces() );
				return;
			}	
		}
	}
	else
	{
		((BeanTrace)p_bnTrace).trace("key cache is null");
		// With no key cache, both the document and the count stay empty, which leads to the "no
		// requirements" message below.
		xmlDoc = null;
		iCacheKeyCount = 0;
	}
	
	
	// DEBUG
	sRetVal = ((ServView)s_svView).outputTraces().toString();
	out.print(sRetVal);
	
	if( xmlDoc != null )
		((BeanTrace)p_bnTrace).trace("XML Doc is good");
	else
	{
		// A null document forces the count to 0, so the page shows the "no requirements" table
		// instead of an empty tree table.
		iCacheKeyCount = 0;
		((BeanTrace)p_bnTrace).trace("XML Doc is null");
	}

	try
	{
		// The legend is built before any head HTML is written; a failure shows an error page with
		// the exception text and stops.
		sViewLegend = ((ServView)s_svView).getHTMLSessionViewLegend(pageContext);
	}
	catch (Exception e)
	{
		((ServRedir)p_svRedir).trace("Something went wrong getting the legend: " + e.toString() );
		
		((BeanUtil)p_bnUtil).releaseRPXInstance(rqsPool, rqsInst, "PackageExplorer_Page.jsp");
		((ServRedir)p_svRedir).showError(
			 ((BeanResource)g_bnResource).resStr(73902) + "<br>" +
			 							e.getMessage() + "<br><br><br>" + e.toString(), ((BeanMainFrame)s_bnMainFrame).getHomePageURL() );
		((ServRedir)p_svRedir).outputTraces();
		return;
	}
	
	
  	out.println( ((ServView)s_svView).outputTraces());
  	
   // Writes the head: the charset meta tag, the stylesheet, dojo, and two resource strings placed
   // between single quotes as values of script variables that ReqsViewTree_JS.js reads.
   out.write(literal17);
   out.write(literal1);
   out.write(literal18);
   out.write(literal19);
   out.write(literal20);
   out.write(literal2);
   out.write(literal21);
   out.write(literal22);
   out.print(((BeanResource)g_bnResource).resStr(44032));
   out.write(literal23);
   out.print(((BeanResource)g_bnResource).resStr(44033));
   out.write(literal24);

	// The tree table is written only when there is a document and at least one key; its summary
	// attribute is the view title, and writeReqs without export arguments writes HTML rows.
	if (xmlDoc != null && 0 < iCacheKeyCount)
	{
		out.print("<table summary=\"" + getViewTitle(pageContext, iViewType) + "\" border=\"0\">");
		((BeanTraceTreeView)s_bnTraceTreeView).writeReqs(pageContext, xmlDoc);
		// Keep fetching until all untraversed requirements are written
		while (((BeanTraceTreeView)s_bnTraceTreeView).isM_bNeedToResumeXMLGeneration()
				|| ((BeanTraceTreeView)s_bnTraceTreeView).getUnFetchedReqs() != null)
		{
			try
			{
				((BeanTrace)p_bnTrace).trace("fetching reqs for untraversed req keys");
				((ServView)s_svView).retrieveXMLReqs(pageContext, oView,
						((BeanTraceTreeView)s_bnTraceTreeView).getUnFetchedReqs(), kCache, iTraceDepthLevelMax, false,
						((BeanTraceTreeView)s_bnTraceTreeView).isM_bNeedToResumeXMLGeneration());
				Document xmlDocNext = ((ServView)s_svView).getSessionXMLReqs();
				((ServView)s_svView).releaseAttrAndTraceTreeSessionXML();
				((BeanTraceTreeView)s_bnTraceTreeView).writeReqs(pageContext, xmlDocNext);
				out.print(((ServView)s_svView).outputTraces());
			}
			catch (Exception eX)
			{
				((BeanTrace)p_bnTrace).trace("Unable to get XML Doc." + eX.toString());
				
				((BeanUtil)p_bnUtil).releaseRPXInstance(rqsPool, rqsInst, "PackageExplorer_Page.jsp");
				((ServRedir)p_svRedir).showError(((BeanResource)g_bnResource).resStr(43708) + "<br>" +
						((BeanResource)g_bnResource).resStr(43709) + eX, ((BeanMainFrame)s_bnMainFrame).getHomePageURL());
				out.print( ((BeanTrace)p_bnTrace).outputTraces() );
				out.print( ((ServRedir)p_svRedir).outputTraces() );
				return;
			}
		}
		out.println( ((BeanTrace)p_bnTrace).outputTraces() );
		out.print("</table>");
	}

	// Zero keys, a null cache or a null document all end here, with a centered table showing
	// resource message 43729.
	if (iCacheKeyCount == 0)
	{
   out.println("<center>");
   out.println("<table border=\"0\" name=\"NoReqs\" id=\"NoReqs\">");
   out.println("<tr><td>&nbsp;</td></tr>");
   out.println("<tr><td>&nbsp;</td></tr>");
   out.print("<tr><td class=\"error\">");
   out.print(((BeanResource)g_bnResource).resStr(43729));
   out.println("</td></tr>");
   out.println("<tr><td>&nbsp;</td></tr>");
   out.println("<tr><td>&nbsp;</td></tr>");
   out.println("</table></center>");
	}
   // The legend goes inside a paragraph; the footer is then included with flushing, so everything
   // buffered so far is sent before Footer.html.
   out.write(literal25);
   out.print(sViewLegend);
   out.write(literal26);
   JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
   out.write(literal27);
	}
   out.println( ((ServView)s_svView).outputTraces() );
   out.write(literal1);
  } catch(Exception e) {
  	// Logs the failure to standard output and rethrows it, so the outer Throwable handler reports
  	// it after the inner finally has released the RPX instance and the view's page data.
  	System.out.println(e.getMessage());
  	e.printStackTrace();
  	throw e;
  }
  finally {
  
  	((BeanUtil)p_bnUtil).releaseRPXInstance(rqsPool, rqsInst, "ReqsViewTree_Page.jsp");
	((BeanTrace)p_bnTrace).trace("Entering the finally block, ReqsViewTree_Page.jsp");
	((BeanTrace)p_bnTrace).outputTraces();
	((ServView)s_svView).releasePageData(pageContext);
  	System.gc();
  	System.runFinalization();
  }
	// The logged-in path always ends here; everything below runs only without a login.
	return;
	}

	// Without a login, a request carrying the online-doc cookie is forwarded to the page that
	// binds it to an active session.
	if(isOnlineDocRequest(request))
	{
   out.write(literal2);
		pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
		return;
	}

	// Ordinary display pages: control pages (_Ctl.jsp) are forwarded to login, and any other page
	// stores its URL in the session and returns a script that sends the top window to login.
	if(!isPkgExplorerNonDisplay(request) && !isPopup(request) && !isMenu(request) && !isNotValid(request))
	{
		if(isCtl(request))
		{
   out.write(literal2);
			pageContext.forward("Login_Page.jsp");
			return;
		}

		String sRequestPage = request.getRequestURI();
		
		if(request.getQueryString() != null)
			sRequestPage += "?" + request.getQueryString();

		// Only the first "showMainFrame=true" is removed; for example
		// "/app/ReqsViewTree_Page.jsp?showMainFrame=true&x=1" becomes
		// "/app/ReqsViewTree_Page.jsp?&x=1" before it is stored as s_sRequestPage.
		sRequestPage = sRequestPage.replaceFirst("showMainFrame=true", "");
		
		session.setAttribute("s_sRequestPage", sRequestPage);

   out.write(literal6);
   out.write(literal7);

		String strQuery = request.getQueryString();
		BeanHTMLUtils bhu;
		bhu = new BeanHTMLUtils();
		// The query is HTML-encoded and any "&AMP;" is turned back into "&", and the result is
		// written inside a double-quoted script string after "Login_Page.jsp?"; with no query, the
		// plain login URL is used.
		if(strQuery != null) {
			// Turn the encoded '&AMP;' back into '&'.
			String strQueryEnc = bhu.getHTMLEncode(strQuery).replaceAll("&AMP;","&" );
		
   out.write(literal8);
   out.print(strQueryEnc);
   out.write(literal9);
		}	
		else		
		{			
   out.write(literal10);
		}			

   out.write(literal11);
		return;
	}

   // Popups, menus, the package explorer page and MainFrame or export requests get a page whose
   // script sends the opener's top window to login and then closes itself after a short delay, or
   // sends its own top window to login when there is no opener.
   out.write(literal3);
   out.write(literal4);
   out.write(literal5);
	return;
 
} catch( Throwable t ) {
		// A SkipPageException is not treated as an error; any other throwable discards the
		// buffered output and goes to the page context's error handling.
		if( !(t instanceof SkipPageException)) {
			if( _jspx_out != null && _jspx_out.getBufferSize() != 0 )
				_jspx_out.clearBuffer();
			if( pageContext != null ) pageContext.handlePageException(t);
		}
		else if( t instanceof WsSkipPageException ) {
			((WsSkipPageException)t).printStackTraceIfTraceEnabled();
		}
	} 	finally {
		// Runs on every exit, including the early returns above, so the page context is always
		// given back to the factory.
		if( _jspxFactory != null ) _jspxFactory.releasePageContext(pageContext);
	}
  }

	private static ProtectedFunctionMapper functionMapper = null;

	/**
	 * Template text written as-is by _jspService; most of its repeated CRLF writes only add blank
	 * lines to the output.
	 */
	private static final char literal1[] = "\r\n".toCharArray();
	
	private static final char literal2[] = " ".toCharArray();
	
	/**
	 * literal3 to literal5 make up the logged-out page for popups and other non-display requests.
	 */
	private static final char literal3[] = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
	
	private static final char literal4[] = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// K.M. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->"
	.toCharArray();
	
	private static final char literal5[] = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n"
	.toCharArray();
	
	/**
	 * literal6 to literal11 make up the login-redirect page; literal8 and literal9 wrap the
	 * encoded query in a double-quoted script string, and literal10 is used when there is no
	 * query.
	 */
	private static final char literal6[] = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t"
	.toCharArray();
	
	private static final char literal7[] = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
	
	private static final char literal8[] = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
	
	private static final char[] literal9 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
	
	private static final char literal10[] =
		"\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();

	private static final char literal11[] = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n"
	.toCharArray();
	
	private static final char literal12[] = "\r\n\r\n".toCharArray();
	
	private static final char literal13[] = "\r\n\t\t\r\n".toCharArray();
	
	private static final char literal14[] = " \r\n".toCharArray();
	private static final char literal15[] = "\r\n\r\n\r\n".toCharArray();
	private static final char literal16[] = "\r\n\t\t".toCharArray();
	/**
	 * literal17 to literal27 make up the HTML view page: the head and scripts, the paragraph
	 * around the legend, and the closing body and html tags.
	 */
	private static final char literal17[] = "\r\n\t\t<html>\r\n\t\t\t<head>\r\n\t\t\t\t".toCharArray();
	private static final char literal18[] = "<!-- Meta header which sets the character encoding for browser -->"
	.toCharArray();
	private static final char literal19[] = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">"
	.toCharArray();
	private static final char literal20[] = "\r\n\t\t\t\t".toCharArray();
	private static final char literal21[] = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n"
	.toCharArray();
	private static final char literal22[] = "\r\n\t\t\t\t<style type=\"text/css\">\r\n\t\t\t\ttd {\r\n\t\t\t\t\twhite-space: nowrap;\r\n\t\t\t\t}\r\n\t\t\t\t</style>\t\t\t\t\r\n\t\t\t\t<script type=\"text/javascript\" src=\"dojo/dojo.js\"></script>\r\n\t\t\t\t<script type=\"text/javascript\">\r\n\t\t\t\t\tdojo.require(\"dojo.io.*\"); \r\n\t\t\t\t\tvar djConfig = {isDebug: true};\r\n\t\t\t\t\t//djConfig.debugAtAllCosts = true;\r\n\t\t\t\t</script>\r\n\t\t\t\t<script type=\"text/javascript\" language=\"JavaScript\">\r\n\t\t\t\t\t//Morgan(MRG). 17/09/2009. RATLC00415624 (ReqWeb) Issue with Trace Tree Views and expanding traces using the Ellipsis button.\r\n\t\t\t\t\t//Fix by added a variable for a message text that can be taken by ReqsViewTree_JS.js\r\n\t\t\t\t\tvar MsgOpCanTakeSevMin = '"
	.toCharArray();
	private static final char literal23[] = "'; //Message: \"This operation can take several minutes, please wait...\"\r\n\t\t\t\t\tvar MsgOpStillInProg = '"
	.toCharArray();
	private static final char literal24[] =
		"'; //Message: \"This operation is still in progress, please wait...\"\r\n\t\t\t\t</script>\r\n\t\t\t\t<script type=\"text/javascript\" src=\"ReqsViewTree_JS.js\" language=\"JavaScript\"></script>\r\n\t\t\t</head>\r\n\t\t\t<script type=\"text/javascript\">\r\n\t\t\t\t//Added a new JavaScript functionality to validate when we change of web page from the current page; if change the page, then nodesFlag and nodesFlagAll are cleaned.\r\n\t\t\t\twindow.onbeforeunload = function(e) {\r\n\t\t\t\t\tnodesFlag=\"\";\r\n\t\t\t\t\tnodesFlagAll=\"\";\r\n    \t\t\t\t};\r\n\t\t\t</script>\r\n\t\t\t<body>\r\n\t\t\t\t"
	.toCharArray();
	private static final char literal25[] = "\r\n\t\t\t\t<p>".toCharArray();
	private static final char literal26[] = "</p>\r\n\t\t\t\t".toCharArray();
	private static final char literal27[] = "\r\n\t\t\t</body>\r\n\t\t</html>\r\n"
	.toCharArray();
}
