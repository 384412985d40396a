/*
 * Serves the current session's requirements view as a downloadable XML attachment, or sends a
 * visitor without an active login to the login page. _jspService first checks the session login
 * flag. It then finds or creates the helper beans in application, session and page scope,
 * initializes them in a fixed order, and checks out an RPX instance from a pool keyed by the
 * project file path. Trace matrix views are written as one XML string. Other views are walked 500
 * keys per page, each page fetched in chunks that getXMLNeedToBeFlushed and checkAndAddEndNodes
 * trim and re-balance, using a two-slot depth array they share. The page's saved paging is
 * restored afterwards, and the checked-out instance is released on the error returns and at the
 * end.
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
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServTabbedReqProps;
import com.bravoria.reqweb.webclasses.ServUser;
import com.bravoria.reqweb.webclasses.ServView;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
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
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.xml.sax.InputSource;

public final class _ReqsViewExportXML_5F_Ctl extends HttpJspBase implements JspClassInformation {

  /**
   * Fixed text fragments written to the response in order; text1 to text3 and text13 to text15 are
   * only line breaks and spaces, while text4 to text12 build the two script pages that send a
   * logged-out user to the login page.
   */
  private static final char   [] text1 = "\r\n\r\n".toCharArray();
  private static final char   [] text2 = "\r\n".toCharArray();
  private static final char   [] text3 = " ".toCharArray();
  private static final char   [] text4 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
  /**
   * Script body: when the page was opened from another window, it focuses that opener, points the
   * opener's top frame at the login page and closes itself after a short delay; otherwise it moves
   * its own top window to the login page.
   */
  private static final char   [] text5 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.Q. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
  private static final char   [] text6 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
  private static final char   [] text7 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
  private static final char   [] text8 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
  /**
   * Opens a statement whose right side is a double-quoted JavaScript string; the escaped query
   * string is printed between this fragment and text10, which closes the quote.
   */
  private static final char   [] text9 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
  private static final char   [] text10 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
  private static final char   [] text11 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
  private static final char   [] text12 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
  private static final char   [] text13 = "\r\n\t\t\r\n".toCharArray();
  private static final char   [] text14 = " \r\n".toCharArray();
  private static final char   [] text15 = "\r\n\r\n\r\n".toCharArray();
/**
 * Matches by substring anywhere in the request URI, so any path containing one of these words
 * counts, for example a URI ending in "XPopupPage.jsp" matches on "Popup".
 */
private static boolean isPopup(HttpServletRequest req){
	String uri = req.getRequestURI();
	return uri.indexOf("Browser")!=-1 || uri.indexOf("Popup")!=-1 || uri.indexOf("ReqCreateFromAM_Ctl")!=-1 || uri.indexOf("ReqTabbedProp_Ctl")!=-1 || uri.indexOf("CQIntHandler_Ctl")!=-1;
}
private static boolean isMenu(HttpServletRequest req){
	return req.getRequestURI().indexOf("_Menu.jsp")!=-1;
}
private static boolean isCtl(HttpServletRequest req){
	return req.getRequestURI().indexOf("_Ctl.jsp")!=-1;
}
private static boolean isPkgExplorerNonDisplay(HttpServletRequest req){
	return req.getRequestURI().indexOf("PackageExplorer_Page.jsp")!=-1;
}

/**
 * True for the main frame page or for any request whose query string contains "Export"; a null
 * query string is checked first so that only the URI test applies to it.
 */
private static boolean isNotValid(HttpServletRequest req){
	return req.getRequestURI().indexOf("MainFrame.jsp")!=-1 || (req.getQueryString()!=null && req.getQueryString().indexOf("Export")!=-1);
}
/**
 * Looks only at whether a cookie with this name exists, not at its value. When the request carries
 * no cookies, getCookies returns null, the loop throws, and the catch turns that into false.
 */
private static boolean isOnlineDocRequest(HttpServletRequest req){
	try{	
		javax.servlet.http.Cookie[] cookies = req.getCookies();
		for(int i=0;i<cookies.length;i++){
		 	javax.servlet.http.Cookie cookie =  cookies[i];
			if ( cookies[i].getName().equals("OnlineDocRequest")|| false) 
				return true;
		} 	
		return false;
	}catch(Exception e){return false;}
}


private static String escapeJavaScript(String s){
	StringBuilder sb = new StringBuilder(s.length());
	for (int i = 0; i < s.length(); i++) {
		char c = s.charAt(i);
		if (c == '"' || c == '\'' || c == '\\' || c == '<' || c == '>' || c == '&' || c == '/' || c < 0x20 || c == 0x2028 || c == 0x2029)
			sb.append(String.format("\\u%04x", (int) c));
		else
			sb.append(c);
	}
	return sb.toString();
}

/**
 * Reads a parameter through the session's ServGetParams bean instead of the raw request; that bean
 * must already be in session scope, which _jspService sets up before its first call here.
 */
private static String getParameter(PageContext pageContext, String param){
	    ServGetParams svcGetParameters = (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
	    String sVal = svcGetParameters.getParameter(pageContext, param);
	    return sVal;
}

/**
 * Same lookup as getParameter, but returns every value of a multi-valued parameter.
 */
private static String[] getParameterValues(PageContext pageContext, String param){
	    ServGetParams svcGetParameters = (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
	    String[] sVal = svcGetParameters.getParameterValues( pageContext,  param);
	    return sVal;
}

/**
 * Cuts one chunk of export XML down to the part that is written next. iReqAttributeIndex is the
 * position of the unfetched-requirements marker and iThresholdReachedAttr the position of the
 * threshold marker, each -1 when absent. The cut starts at the first type-3 object, or at 0 for
 * the first chunk so that the stream header stays in. Returns null when the input is null or has
 * no closing root tag; otherwise the result may gain leading closing tags from
 * checkAndAddEndNodes.
 */
private static String getXMLNeedToBeFlushed(String sXML, int iReqAttributeIndex, int iThresholdReachedAttr, boolean bFlushModuleAndStream, int[] deptharr){
		String updatedXML = null;
		int iTmp = 0;
		if(sXML != null){
			int iBeginIndex = sXML.indexOf("<obj type=\"3\" key=\"");
			// The first chunk of a page keeps everything before its first object, including the
			// opening root element; later chunks drop that repeated header.
			if(bFlushModuleAndStream)iBeginIndex = 0;
			// Threshold case: the chunk ends just before the "</obj>" that follows the last type-3
			// object's start, so that object is left open. For example, in "...<obj type=\"3\"
			// key=\"7\">...</obj></rqipos_stream>" the text up to, but not including, that
			// "</obj>" is kept.
			if(iThresholdReachedAttr > 0){
				int iTmp1 = sXML.lastIndexOf("<obj type=\"3\" key=\"");
				int iEndIndex = sXML.indexOf("</obj>", iTmp1);
				if(iEndIndex > 0)updatedXML = sXML.substring(iBeginIndex, iEndIndex);
				String sTmp = checkAndAddEndNodes(updatedXML, deptharr);
				if(sTmp != null){
					updatedXML = sTmp;
				}
				return updatedXML;								
			}
			// Normal case: drop the closing root tag and, when an unfetched marker is present,
			// everything from that marker on, since the marker is read and acted on separately.
			int iEndRequirementRootTag = sXML.indexOf("</rqipos_stream>");
			if(iEndRequirementRootTag > 0){
				if(iReqAttributeIndex > 0)updatedXML = sXML.substring(iBeginIndex, iReqAttributeIndex);
				else updatedXML = sXML.substring(iBeginIndex, iEndRequirementRootTag);				
			}
		}
		String sTmp = checkAndAddEndNodes(updatedXML, deptharr);
		if(sTmp != null){
			updatedXML = sTmp;
		}
		return updatedXML;			
}

/**
 * Updates deptharr for the next chunk and, when the previous chunk left objects open, prepends
 * enough "</obj>" tags to close them. deptharr[0] holds the depth of the previous chunk's last
 * type-3 object and deptharr[1] the number of "</obj>" tags after it, both -1 at the start of a
 * page. strXML must be non-null, because lastIndexOf is called on it directly. Returns the
 * prefixed text, or null when nothing was prepended.
 */
private static String checkAndAddEndNodes(String strXML, int[] deptharr){
	int iTmp = 0;
	String sTmp = null;
	String updatedXML = null;
	int prevDepth = deptharr[0];
	int prevEndNodesCount = deptharr[1];
	// The depth is read from the first depth="N"/> after the last type-3 object, as the digits
	// between the opening quote and the next "\"/>"; for example depth="4"/> gives 4. If no such
	// attribute follows, depth stays -1.
	int iBeginIndex = strXML.lastIndexOf("<obj type=\"3\" key=\"");
	int iIndex = strXML.indexOf("depth=\"",iBeginIndex );
	int depth = -1;
	
	if(iIndex > 0){
		sTmp = "depth=\"";
		iTmp = strXML.indexOf("\"/>", iIndex);
		depth = Integer.parseInt(strXML.substring(iIndex + sTmp.length(),  iTmp));
	}

	int endNodesCount = 0;
	int iIndex1 = strXML.indexOf("</obj>", iBeginIndex);
	// Counts every "</obj>" after the last type-3 object's start; each search restarts 5
	// characters past the previous hit, which is still inside that tag, so a tag is never counted
	// twice.
	while(iIndex1 > 0){
		endNodesCount ++;
		iIndex1 = strXML.indexOf("</obj>", iIndex1 + 5);
	}
	// Only when the previous chunk recorded a real depth; at the start of a page deptharr[0] is -1
	// and nothing is prepended.
	if(prevDepth > 0){
		sTmp = strXML;
		// This chunk's first type-3 object and its depth are compared with the previous chunk's
		// last depth to decide how many levels are still open.
		iIndex1 = strXML.indexOf("<obj type=\"3\" key=\"");

		int prevModuleDepth = strXML.indexOf("depth=\"", iIndex1);
		int prevModuleDepthAttrValue = -1;
		String sTmp1 = null;
		if(prevModuleDepth > 0){
			sTmp1 = "depth=\"";
			iTmp = strXML.indexOf("\"/>", prevModuleDepth);
			prevModuleDepthAttrValue = Integer.parseInt(strXML.substring(prevModuleDepth + sTmp1.length(),  iTmp));
		}	
		// Worked example: previous depth 3, first depth here 1, previous closing-tag count 1. The
		// difference is 2 and the loop bound is 2 - 1 = 1, so i runs 0 and 1 and two "</obj>" tags
		// are prepended. If the bound is negative, the loop does not run, i stays 0 and null is
		// returned.
		if((prevDepth - prevModuleDepthAttrValue) > 0){
			int iReturn = 0;
			int i;
			// close the nodes still left open by the previous chunk
			for(i = 0; i <= ((prevDepth - prevModuleDepthAttrValue) - prevEndNodesCount); i++)
				sTmp = "</obj>" + sTmp;

			if(i > 0)updatedXML = sTmp;
		}
	}
	// Always stored, even when nothing was prepended, so the next chunk compares against this one.
	deptharr[0] = depth;
	deptharr[1] = endNodesCount;
	return updatedXML;
}

/**
 * Handles one request. The page context, session, output and helper beans are set up first, then
 * the login flag decides between the export and the redirect to login. Throwables are turned into
 * a page error unless they are skip-page exceptions, and the page context is released in the outer
 * finally.
 */
public void _jspService(HttpServletRequest request, HttpServletResponse response)
			throws java.io.IOException, ServletException{
      JspFactory _jspxFactory = null;
      PageContext pageContext = null;
      HttpSession session = null;
      ServletContext application = null;
      javax.servlet.ServletConfig config = null;
      javax.servlet.jsp.JspWriter out = null;
      Object page = this;
      JspWriter _jspx_out = null;

    try {
        _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
	response.setContentType("text/html");
		// The page context is created with a session and an 8192-character buffer; everything
		// printed before the export starts sits in that buffer, which lets later code clear it.
		pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
        application = pageContext.getServletContext();
        config = pageContext.getServletConfig();
        session = pageContext.getSession();
        out = pageContext.getOut();
		_jspx_out = out;


		out.write(text1);
		out.write(text2);
		out.write(text2);	
		out.write(text2);	
			
		// s_bLogin is the session flag that marks a completed login; a missing attribute is
		// treated the same as false.
		Boolean bLoadActive=(Boolean)session.getAttribute("s_bLogin");
		
		if ((bLoadActive!=null)&&(bLoadActive==true)) {

			out.write(text1);
			out.write(text2);
			out.write(text2);
			out.write(text2);
			out.write(text2);
			out.write(text2);
			out.write(text2);
			out.write(text2);
			out.write(text2);
			out.write(text2);
			out.write(text2);
			out.write(text2);
			out.write(text2);
			out.write(text2);
			out.write(text2);
			out.write(text2);

		out.write(text1);
		out.write(text2);
			
    		// check if the browser class bean exists, and if not create it
    		BeanApplication svcCommonApplication = null;
    		// Each find-or-create block locks the object that owns the scope it uses, application,
    		// session or page context, so that concurrent requests of that scope end up sharing
    		// one instance instead of each storing its own.
    		synchronized (application) { 
    			svcCommonApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication",PageContext.APPLICATION_SCOPE);
    			if ( svcCommonApplication == null  ) { 
    		    	svcCommonApplication = new BeanApplication();
    		    	pageContext.setAttribute("g_bnApplication", svcCommonApplication , PageContext.APPLICATION_SCOPE); 
    		    }
    		}
			
		out.write(text2);
			
    		// check if the servlet class bean exists, and if not create it
    		BeanResource svcCommonResource = null;
    		synchronized (application) { 
    			svcCommonResource = (BeanResource)pageContext.getAttribute("g_bnResource",PageContext.APPLICATION_SCOPE);
    			if ( svcCommonResource == null  ) { 
    		    	svcCommonResource = new BeanResource();
    		    	pageContext.setAttribute("g_bnResource", svcCommonResource , PageContext.APPLICATION_SCOPE); 
    		    }
    		}
			
		out.write(text2);
			
    		// check if the trace bean exists, and if not create it
    		BeanTrace svcCommonTrace = null;
    		// Page-scope beans such as this one are new for every request, since the page scope
    		// lasts only for this request.
    		synchronized (pageContext) { 
    			svcCommonTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace");
    			if ( svcCommonTrace == null  ) { 
    		    	svcCommonTrace = new BeanTrace();
    		    	pageContext.setAttribute("p_bnTrace", svcCommonTrace ); 
    		    }
    		}
			
		out.write(text2);
			
    		// check if the common html utilities bean exists, and if not create it
    		BeanHTMLUtils svcCommonHTMLUtils = null;
    		synchronized (session) { 
    			svcCommonHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
    			if ( svcCommonHTMLUtils == null  ) { 
    		    	svcCommonHTMLUtils = new BeanHTMLUtils();
    		    	pageContext.setAttribute("s_bnHTMLUtils", svcCommonHTMLUtils , PageContext.SESSION_SCOPE); 
    		    }
    		}
			
		out.write(text2);
			
    		// check if the redirection servlet helper servlet exists, and if not create it
    		ServRedir svcCommonRedir = null;
    		synchronized (pageContext) { 
    			svcCommonRedir = (ServRedir)pageContext.getAttribute("p_svRedir");
    			if ( svcCommonRedir == null  ) { 
    		    	svcCommonRedir = new ServRedir();
    		    	pageContext.setAttribute("p_svRedir", svcCommonRedir ); 
    		    }
    		}
			
		out.write(text2);
			
    		// check if the refresh servlet helper  exists, and if not create it
    		ServRefresh svcCommonRefresh = null;
    		synchronized (session) { 
    			svcCommonRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
    			if ( svcCommonRefresh == null  ) { 
    		    	svcCommonRefresh = new ServRefresh();
    		    	pageContext.setAttribute("s_svRefresh", svcCommonRefresh , PageContext.SESSION_SCOPE); 
    		    }
    		}
			
		out.write(text2);
			
    		// check if the session servlet helper exists, and if not create it
    		ServSession svcCommonSession = null;
    		synchronized (session) { 
    			svcCommonSession = (ServSession)pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
    			if ( svcCommonSession == null  ) { 
    		    	svcCommonSession = new ServSession();
    		    	pageContext.setAttribute("s_svSession", svcCommonSession , PageContext.SESSION_SCOPE); 
    		    }
    		}
			
		out.write(text2);
			
    		// check if the parameter servlet helper exists, and if not create it
    		ServGetParams svcCommonGetPersistedParams = null;
    		synchronized (session) { 
    			svcCommonGetPersistedParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
    			if ( svcCommonGetPersistedParams == null  ) { 
    		    	svcCommonGetPersistedParams = new ServGetParams();
    		    	pageContext.setAttribute("s_svGetParams", svcCommonGetPersistedParams , PageContext.SESSION_SCOPE); 
    		    }
    		}
			
		out.write(text2);
			
    		// check if the tabbed reqprops servlet helper exists, and if not create it
    		ServTabbedReqProps svcCommonTabbedReqProps = null;
    		synchronized (pageContext) { 
    			// The one-argument getAttribute and setAttribute use page scope, so this bean is
    			// rebuilt on each request despite its s_ prefix.
    			svcCommonTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps");
    			if ( svcCommonTabbedReqProps == null  ) { 
    		    	svcCommonTabbedReqProps = new ServTabbedReqProps();
    		    	pageContext.setAttribute("s_svTabbedReqProps", svcCommonTabbedReqProps ); 
    		    }
    		}
			
		out.write(text2);
			
    		// check if the location servlet helper exists, and if not create it
    		ServLocation svcCommonLocation = null;
    		synchronized (pageContext) { 
    			svcCommonLocation = (ServLocation)pageContext.getAttribute("p_svLocation");
    			if ( svcCommonLocation == null  ) { 
    		    	svcCommonLocation = new ServLocation();
    		    	pageContext.setAttribute("p_svLocation", svcCommonLocation ); 
    		    }
    		}
			
		out.write(text2);
			
    		// check if the main frame bean exists, and if not create it
    		BeanMainFrame svcCommonMainFrame = null;
    		synchronized (session) { 
    			svcCommonMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
    			if ( svcCommonMainFrame == null  ) { 
    		    	svcCommonMainFrame = new BeanMainFrame();
    		    	pageContext.setAttribute("s_bnMainFrame", svcCommonMainFrame , PageContext.SESSION_SCOPE); 
    		    }
    		}
			
		out.write(text2);
			
    		// check if the cookies servlet helper exists, and if not create it
    		ServCookies svcCommonCookies = null;
    		synchronized (session) { 
    			// Unlike the other p_ beans, the cookies helper is kept in session scope.
    			svcCommonCookies = (ServCookies)pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
    			if ( svcCommonCookies == null  ) { 
    		    	svcCommonCookies = new ServCookies();
    		    	pageContext.setAttribute("p_svCookies", svcCommonCookies , PageContext.SESSION_SCOPE); 
    		    }
    		}
			
		out.write(text1);
		out.write(text2);
		out.write(text13);
		out.write(text2);
		out.write(text2);
		out.write(text2);
		out.write(text2);
		out.write(text2);
		out.write(text2);
		out.write(text2);
		out.write(text14);
		out.write(text1);
		out.write(text2);
		out.write(text1);
		out.write(text2);
		out.write(text2);
		out.write(text2);

    		// check if the help bean exists, and if not create it
    		BeanHelp svcHelp = null;
    		synchronized (application) { 
    			svcHelp = (BeanHelp)pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
    			if ( svcHelp == null  ) { 
    		    	svcHelp = new BeanHelp();
    		    	pageContext.setAttribute("g_bnHelp", svcHelp , PageContext.APPLICATION_SCOPE); 
    		    }
    		}

		out.write(text2);

		// Help needs the resource bean; on a request where the resource bean is not yet
		// initialized, which it is only further down, help stays uninitialized and is retried on a
		// later request.
		if (!svcHelp.getInitialized())
			svcHelp.initialize(svcCommonResource);
		if (!svcHelp.getInitialized())
			svcCommonTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
		svcHelp.setServletContext(application);
		svcHelp.setShowTraces(svcCommonTrace.getShowTraces());

		out.write(text1);
		out.write(text2);

		svcCommonHTMLUtils.setServletContext(application);
		svcCommonHTMLUtils.setSession(session);
		svcCommonTrace.setServletContext(application);
		svcCommonTrace.setSession(session);
		svcCommonMainFrame.setServletContext(application);
		svcCommonMainFrame.setSession(session);

		// get the variable indicating if we're supposed to add trace output
		String sLog = (String)session.getAttribute("log");
		// The log setting is cached in the session once it is read. When it comes from the
		// parameter and is null, setAttribute with null leaves the attribute unset, so the
		// parameter is looked up again on the next request.
		if (sLog == null) {
			sLog = getParameter(pageContext, "log");
			session.setAttribute("log", sLog);
		}
		if (sLog != null) {
			// Any integer above zero turns tracing on: "2" gives true and "0" gives false, while a
			// non-numeric value such as "abc" throws, is ignored, and leaves tracing as it was.
			try {
				svcCommonTrace.setShowTraces(0 < Integer.parseInt(sLog));
			} catch (Exception e) {}
		}

		//turn on/off tracing based on values from the individual helper beans
		svcCommonApplication.setShowTraces(svcCommonTrace.getShowTraces());
		svcCommonResource.setShowTraces(svcCommonTrace.getShowTraces());
		svcCommonLocation.setShowTraces(svcCommonTrace.getShowTraces());
		svcCommonRedir.setShowTraces(svcCommonTrace.getShowTraces());
		svcCommonHTMLUtils.setShowTraces(svcCommonTrace.getShowTraces());
		svcCommonRefresh.setShowTraces(svcCommonTrace.getShowTraces());
		svcCommonSession.setShowTraces(svcCommonTrace.getShowTraces());
		svcCommonGetPersistedParams.setShowTraces(svcCommonTrace.getShowTraces());
		svcCommonTabbedReqProps.setShowTraces(svcCommonTrace.getShowTraces());
		svcCommonMainFrame.setShowTraces(svcCommonTrace.getShowTraces());

		// The redirect helper is set up before the configuration check because that check reports
		// its errors through it.
		if (!svcCommonRedir.getInitialized()) {
			svcCommonTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
			svcCommonRedir.initialize(pageContext);
		} else {
			// if the servlet exists, initialize it with the current pageContext
			svcCommonRedir.setPageContext(pageContext);
			svcCommonTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
		}
		out.print(svcCommonTrace.outputTraces());
		out.print(svcCommonRedir.outputTraces());

		// The application bean is loaded once from config.txt under WEB-INF/classes of the web
		// root; for a root of "/app" the file is "/app/WEB-INF/classes/config.txt". A missing or
		// unreadable file shows an error pointing at the login page and ends the request.
		if (!svcCommonApplication.getInitialized()) {
			svcCommonTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
			String sRealPath = pageContext.getServletContext().getRealPath("/");
			// getRealPath may return the root without a trailing separator, so one is added before
			// the path is joined.
			if (!sRealPath.endsWith(File.separator))
				sRealPath = sRealPath + File.separator;
			String sConfigFile = sRealPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
			svcCommonTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigFile);
			File oConfigFile = new File(sConfigFile);
			if (!oConfigFile.exists() || !oConfigFile.canRead()) {
				svcCommonRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigFile);
				svcCommonRedir.showError("The RequisiteWeb configuration file could not be read: " + sConfigFile, "Login_Page.jsp");
				out.print(svcCommonTrace.outputTraces());
				out.print(svcCommonRedir.outputTraces());
				return;
			}
			try {
				svcCommonApplication.setServletContext(application);
				svcCommonApplication.initialize(sConfigFile);
				svcCommonApplication.setBrowserBaseCaption("RequisiteWeb");
				svcCommonTrace.trace("SvcCommonObjects: initialized g_bnApplication");
			} catch (Exception e) {
				svcCommonApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
			}
		}
		out.print(svcCommonTrace.outputTraces());
		out.print(svcCommonApplication.outputTraces());

		if (!svcCommonResource.getInitialized()) {
			svcCommonTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
			try {
				svcCommonResource.setServletContext(application);
				// The resource bean's locale comes from the application bean's language and
				// country, so this step has to follow the application bean's initialization.
				svcCommonResource.initialize(new Locale(svcCommonApplication.getLocaleLanguage(), svcCommonApplication.getLocaleCountry()));
			} catch (Exception e) {
				svcCommonResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
			}
		}
		out.print(svcCommonTrace.outputTraces());
		out.print(svcCommonResource.outputTraces());

		if (!svcCommonRefresh.getInitialized()) {
			svcCommonTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
			svcCommonRefresh.initialize(pageContext);
		} else {
			svcCommonRefresh.setPageContext(pageContext);
			svcCommonTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
		}
		out.print(svcCommonTrace.outputTraces());
		out.print(svcCommonRefresh.outputTraces());

		if (!svcCommonSession.getInitialized()) {
			svcCommonTrace.trace("SvcCommonObjects: s_svSession is not initialized");
			svcCommonSession.initialize(pageContext);
		} else {
			svcCommonSession.setPageContext(pageContext);
			svcCommonTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
		}
		out.print(svcCommonTrace.outputTraces());
		out.print(svcCommonSession.outputTraces());

		if (!svcCommonHTMLUtils.getInitialized()) {
			svcCommonTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
			svcCommonHTMLUtils.setServletContext(application);
			svcCommonHTMLUtils.setSession(session);
			svcCommonHTMLUtils.initialize();
		}
		out.print(svcCommonTrace.outputTraces());
		out.print(svcCommonHTMLUtils.outputTraces());

		if (!svcCommonLocation.getInitialized())
			svcCommonLocation.initialize(pageContext);
		else
			svcCommonLocation.setPageContext(pageContext);

		if (!svcCommonGetPersistedParams.getInitialized())
			svcCommonGetPersistedParams.initialize(pageContext);
		else
			svcCommonGetPersistedParams.setPageContext(pageContext);

		if (!svcCommonTabbedReqProps.getInitialized())
			svcCommonTabbedReqProps.initialize(pageContext);
		else
			svcCommonTabbedReqProps.setPageContext(pageContext);

		// On first use the main frame bean is only initialized; on later requests it instead
		// processes the content frame with the help bean.
		if (!svcCommonMainFrame.getInitialized())
			svcCommonMainFrame.initialize();
		else
			svcCommonMainFrame.processContentFrame(request, svcHelp);

		if (!svcCommonCookies.getInitialized())
			svcCommonCookies.initialize(pageContext);
		else
			svcCommonCookies.setPageContext(pageContext);
		svcCommonCookies.setShowTraces(svcCommonTrace.getShowTraces());

		out.print(svcCommonTrace.outputTraces());
		out.print(svcCommonLocation.outputTraces());

		out.write(text2);
		out.write(text2);
		out.write(text2);
		out.write(text2);
		out.write(text2);
		out.write(text2);
		out.write(text2);
		out.write(text2);
		out.write(text2);
		out.write(text2);
		out.write(text2);
		out.write(text2);
		out.write(text2);
		out.write(text2);
		out.write(text2);
		out.write(text2);
		out.write(text2);
		out.write(text2);
		out.write(text2);
		out.write(text2);
		out.write(text2);
		out.write(text2);
		out.write(text2);
		out.write(text1);
		out.write(text2);

	//service to creat and initialze the rpxpoolmgr
    		RPXPoolManager svcRPXPoolMgr = null;
    		synchronized (application) { 
    			// One pool manager serves the whole application and hands out RPX pools later in
    			// this method.
    			svcRPXPoolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
    			if ( svcRPXPoolMgr == null  ) { 
    		    	svcRPXPoolMgr = new RPXPoolManager();
    		    	pageContext.setAttribute("s_bnRPXPoolMgr", svcRPXPoolMgr , PageContext.APPLICATION_SCOPE); 
    		    }
    		}

		out.write(text2);
			
	//service to creat and initialze the session level project 
    		ServProject svcProject = null;
    		synchronized (session) { 
    			svcProject = (ServProject)pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
    			if ( svcProject == null  ) { 
    		    	svcProject = new ServProject();
    		    	pageContext.setAttribute("s_svProj", svcProject , PageContext.SESSION_SCOPE); 
    		    }
    		}

		out.write(text2);
			
	//service to creat and initialze the session level user 
    		ServUser svcUser = null;
    		synchronized (session) { 
    			svcUser = (ServUser)pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
    			if ( svcUser == null  ) { 
    		    	svcUser = new ServUser();
    		    	pageContext.setAttribute("s_svUser", svcUser , PageContext.SESSION_SCOPE); 
    		    }
    		}

		out.write(text2);
			
	//service to creat and initialze the session level package explorer
    		ServPkgExplorer svcPkgExplorer = null;
    		synchronized (session) { 
    			svcPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
    			if ( svcPkgExplorer == null  ) { 
    		    	svcPkgExplorer = new ServPkgExplorer();
    		    	pageContext.setAttribute("s_svPkgExplorer", svcPkgExplorer , PageContext.SESSION_SCOPE); 
    		    }
    		}

		out.write(text15);

		String sServerName=null;
		String sDomainName=null;
		String sUserID=null;
		String sPwd=null;

		// Get the config.txt file values
		sServerName=svcCommonApplication.getRPXServerName().trim();
		sDomainName=svcCommonApplication.getRPXDomain().trim();
		sUserID=svcCommonApplication.getRPXUserID().trim();
		sPwd=svcCommonApplication.getRPXPassword().trim();
		int iRqsvalidate = 0;         

			svcProject.setShowTraces(svcCommonTrace.getShowTraces());
			svcUser.setShowTraces(svcCommonTrace.getShowTraces());
			svcPkgExplorer.setShowTraces(svcCommonTrace.getShowTraces());

    		String sEnumRelProjOption = "1";
    		
			// The install type must be "1" or "2". Any other value, or a failure reading it, shows
			// an error built from two resource strings and stops the request.
			try{
        		sEnumRelProjOption = svcCommonApplication.getRPXInstallType().trim();
        		svcCommonTrace.trace("SvcRPXObjects: install type: " + sEnumRelProjOption);
    		    if ((!sEnumRelProjOption.equals("1")) && (!sEnumRelProjOption.equals("2"))){
    		    	throw new IllegalStateException();
    		    }
			}catch(Exception ex){
        		svcCommonRedir.showError(svcCommonResource.resStr(85500) + svcCommonResource.resStr(85303), "");
				out.print(svcCommonRedir.outputTraces());
				out.print(svcCommonTrace.outputTraces());  	             				
				return;
			}

				out.print(svcCommonTrace.outputTraces());
	
			//output the traces if there are any
			ServReqWebServlet svcCommonServlet_table[] = {svcProject,svcUser,svcPkgExplorer};
			// Project, user and package explorer helpers are each initialized on first use or
			// rebound to this request's page context. If one is still not initialized afterwards,
			// the request stops right there.
			for (int ii = 0; ii < svcCommonServlet_table.length; ii++) {
				ServReqWebServlet svcCommonServlet =svcCommonServlet_table[ii];
				
		    	// if the servlet helper support bean exists check that init ran
				if ( !svcCommonServlet.getInitialized() ) { 
					svcCommonTrace.trace("SvcRPXObjects: servlet " + ii + " is not initialized");
					svcCommonServlet.initialize(pageContext); 
				} else { 
					// if the servlet exists, initialize it with the current pageContext
				    svcCommonServlet.setPageContext(pageContext);
				    svcCommonTrace.trace("SvcRPXObjects: servlet " + ii + " is initialized; reset page context");
				}
		
				out.print(svcCommonTrace.outputTraces());
				out.print(svcCommonServlet.outputTraces());
		
				if ( !svcCommonServlet.getInitialized() ) { 
					svcCommonTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + ii);
					return; 
				}
			}
	
			// support for "robot" requests from the online documentation server
			boolean bOnlineDocRequest = getParameter(pageContext, "OnlineDocRequest") != null;
			try {
			    // Handle storage of JSESSIONID cookie for future use from the online doc server
			    String sServletPath = request.getServletPath();
			    // The servlet path starts with '/', which is stripped before the login page name
			    // is searched for.
			    String sPreformattedServletPath = sServletPath.substring(1, sServletPath.length());
			    if (sPreformattedServletPath.indexOf("Login_Ctl.jsp") == -1) {
			        // if this isn't the login page and you don't already have a JSESSIONID cookie
			        if (session.getAttribute("s_oJSESSIONID") == null)
			            session.setAttribute("s_oJSESSIONID", svcCommonCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));
			    }
			    // set OnlineDocRequest from cookie OnlineDocRequest if not set from param above
			    try {
			        bOnlineDocRequest = (bOnlineDocRequest || svcCommonCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase("true"));
			    }
			    catch (Exception e) {} // this can fail, but that's ok
			    // set p_sOnlineDocRequest
			    pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(bOnlineDocRequest), PageContext.PAGE_SCOPE);
			}
			catch (Exception e) {
			    svcCommonTrace.trace("JSESSIONID cookie is not set" + e);
			}

		out.write(text2);
		out.write(text2);
		out.write(text2);
		out.write(text2);
		out.write(text2);
		out.write(text2);
		out.write(text2);
		out.write(text2);
		out.write(text2);
		out.write(text2);
		out.write(text2);
		out.write(text2);
		out.write(text2);
			
	//service to creat and initialze the session level ServView 
    		ServView svcView = null;
    		synchronized (session) { 
    			svcView = (ServView)pageContext.getAttribute("s_svView", PageContext.SESSION_SCOPE);
    			if ( svcView == null  ) { 
    		    	svcView = new ServView();
    		    	pageContext.setAttribute("s_svView", svcView , PageContext.SESSION_SCOPE); 
    		    }
    		}

		out.write(text2);

    		BeanUtil svcUtil = null;
    		synchronized (pageContext) { 
    			svcUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil");
    			if ( svcUtil == null  ) { 
    		    	svcUtil = new BeanUtil();
    		    	pageContext.setAttribute("p_bnUtil", svcUtil ); 
    		    }
    		}

		out.write(text2);
			
	//service to creat and initialze the session level trace tree view bean
    		BeanTraceTreeView svcTraceTreeView = null;
    		synchronized (session) { 
    			svcTraceTreeView = (BeanTraceTreeView)pageContext.getAttribute("s_bnTraceTreeView", PageContext.SESSION_SCOPE);
    			if ( svcTraceTreeView == null  ) { 
    		    	svcTraceTreeView = new BeanTraceTreeView();
    		    	pageContext.setAttribute("s_bnTraceTreeView", svcTraceTreeView , PageContext.SESSION_SCOPE); 
    		    }
    		}

		out.write(text1);
		out.write(text1);

   		//get the rpxinstance 
    	RPXPool oWorkingRPXPool = null ;
    	RPXInstance oWorkingRPXInstance = null;
    	
    	//	try to get the one from the pool and if you find one use it!
    	oWorkingRPXPool = 	svcRPXPoolMgr.getRPXPool(svcCommonSession.getRQSFilePathExtended(pageContext));

    	oWorkingRPXInstance = oWorkingRPXPool.getRPX("ReqsViewExportXML_Ctl.jsp");

		try{
    	
    	// verify that this RPX instance is attached to our project
    	Project sessionProject = oWorkingRPXInstance.getProject();   	

    	// automatically create and open the project if it does not already exist
    	if (sessionProject != null)
    	{
    		svcProject.readProjInfo(oWorkingRPXInstance);
    		svcProject.checkNchangeLoginUser(svcCommonSession.getUserID(),svcCommonSession.getUserPWD());
    		svcCommonSession.setProjGUID(sessionProject.getGUID());
    		
		}
		else {
			Project project_2 = oWorkingRPXInstance.openProject(svcCommonSession.getRQSFilePath(), svcUser.userHostID(pageContext), 
												svcCommonSession.getUserID(), svcCommonSession.getUserPWD(),
												svcProject.getEnumRelProjOptionAsSpecified());
			svcProject.readProjInfo(oWorkingRPXInstance);
    		svcCommonSession.setProjGUID(project_2.getGUID());
		}

   		synchronized ( pageContext) { 			
			// Pool and instance are put in page scope under fixed names, where other code running
			// for this request can find them.
			pageContext.setAttribute("oRPXPool", oWorkingRPXPool,  PageContext.PAGE_SCOPE);					
			pageContext.setAttribute("oRPXInstance", oWorkingRPXInstance,  PageContext.PAGE_SCOPE);					
		}

		out.write(text1);

		out.write(text1);

	svcView.setShowTraces(svcCommonTrace.getShowTraces());

    // check if the view servlet exists, and if not create it
    if ( !svcView.getInitialized() ) { 
		svcCommonTrace.trace("SvcRPXObjects: servlet " +  "s_svView" + "is not initialized");
		svcView.initialize(pageContext); 
	} else { 
		// if the servlet exists, initialize it with the current pageContext
	    svcView.setPageContext(pageContext);
		svcCommonTrace.trace("SvcRPXObjects: servlet " +  "s_svView" + " is initialized; reset page context");
	}
		out.print(svcCommonTrace.outputTraces());
		out.print(svcView.outputTraces());

		out.write(text1);

		svcCommonTrace.trace("ReqsViewExportXML_Ctl: getting the view");
		// A null session view is only traced here; the getViewType call below then throws on the
		// null reference and takes the error path, which releases the instance.
		View oView = svcView.getSessionView(pageContext);

			String viewKeyStr = "";
		if (oView != null) {
			viewKeyStr =  String.valueOf(oView.getKey());			
			svcCommonTrace.trace("ReqsViewExportXML_Ctl: session view key=" +  viewKeyStr);
			String sViewVal = oView.getPropertyString();
			svcCommonTrace.trace(sViewVal);
		} else {
			svcCommonTrace.trace("ReqsViewExportXML_Ctl: Session view is null.");
		}
		
			int iNTGFilePathOption = 0;
           	// get the type of view and look in the appropriate key cache
			try {
    	    	// Type 2 is exported as a trace matrix; any other type goes through the paged
    	    	// trace tree or attribute matrix export.
    	    	iNTGFilePathOption = oView.getViewType();
			} catch (Exception e) {
            	// failed to get the view type
            	svcUtil.releaseRPXInstance(oWorkingRPXPool, oWorkingRPXInstance, "ReqsViewExportXML_Ctl.jsp");			    		
	        	svcCommonRedir.showError(e.getMessage(), svcCommonMainFrame.getHomePageURL());
    			svcCommonTrace.trace("ReqsViewExportXML_Ctl: Could not determine view type: " + e );	
            	return;
			}

			// The file name is the URL-encoded view name plus ".XML"; for a view named "My View",
			// URL encoding typically gives "My+View.XML".
			String sViewName = svcCommonHTMLUtils.getURLEncode(oView.getName());

			ViewKeyCache oViewKeyCache = svcView.getSessionKeyCache();		
			int iPageKeyCount = 0;
			// iPageKeyCount is the number of keys in the session key cache; it stays 0 when there
			// is no cache and then decides below whether the first page is fetched.
			if (oViewKeyCache != null) {
				iPageKeyCount = oViewKeyCache.getCacheKeyCount();
				svcCommonTrace.trace("key cache is good with a count of: " + iPageKeyCount);
				svcCommonTrace.trace("Page Key Count of: " + oViewKeyCache.getPageKeyCount());
				svcCommonTrace.trace("Current Page : " + oViewKeyCache.getCurrentPage());
				svcCommonTrace.trace("No. of Pages : " + oViewKeyCache.getPageCount());
			} else {
				svcCommonTrace.trace("key cache is null");
			}
			
			String sXMLPageStr = null;
			// The content type and the attachment header are set before any export text is
			// printed.
			response.setContentType("text/plain; charset=utf-8");	
			// the download is named after the view, with an .XML extension
			response.setHeader("Content-Disposition", "attachment; filename=\"" + sViewName + ".XML" + "\";");
			response.setHeader("Pragma", "public");
			ViewKeyCache oSessionKeyCache = null;
			
			try{
				if(iNTGFilePathOption == 2) {
					svcCommonTrace.trace("ReqsViewExportXML_Ctl: Exporting Trace Matrix");
					oSessionKeyCache = svcView.getSessionKeyCache();
	        		ViewKeyCache oSessionColsMapKeyCache = svcView.getSessionColumnKeyCache();
	        		
	        		// A trace matrix needs both the row key cache and the column key cache; if
	        		// either is missing, the instance is released and an error is shown.
	        		if((oSessionKeyCache == null)||(oSessionColsMapKeyCache == null)){        		
						svcUtil.releaseRPXInstance(oWorkingRPXPool, oWorkingRPXInstance, "ReqsViewExportXML_Ctl.jsp");
	        			svcCommonRedir.showError(svcCommonResource.resStr(89900), svcCommonMainFrame.getHomePageURL()); 
	        			svcCommonTrace.trace("ReqsViewExportXML_Ctl: KeyCache is null");
	        			return;	  
	        		}
	        		else if((oSessionColsMapKeyCache.getCacheKeyCount() < 1)&&(oSessionKeyCache.getCacheKeyCount() < 1)){
	        			svcCommonTrace.trace("ReqsViewExportXML_Ctl: No requirements match the view criteria");
						svcUtil.releaseRPXInstance(oWorkingRPXPool, oWorkingRPXInstance, "ReqsViewExportXML_Ctl.jsp");
	        			svcCommonRedir.showError(svcCommonResource.resStr(42822), svcCommonMainFrame.getHomePageURL());  	             				
	        			return;
	        			
	        		}

			    sXMLPageStr = null;
			    sXMLPageStr = svcView.getTraceMatrixXMLReqs();
			    
				// Clears the whitespace buffered by the page so far, so that the attachment starts
				// with the XML itself.
				out.clearBuffer();

			    if(sXMLPageStr !=null){
					out.print(sXMLPageStr);
				}
				else {
					svcCommonTrace.trace("ReqsViewExportXML_Ctl: XML String is null");
                	svcUtil.releaseRPXInstance(oWorkingRPXPool, oWorkingRPXInstance, "ReqsViewExportXML_Ctl.jsp");             	
                	svcCommonRedir.showError(svcCommonResource.resStr(73003), svcCommonMainFrame.getHomePageURL()); 	             		
			    return;      	
                }	          			 
			      		
				} else { // trace tree or attribute matrix
				svcCommonTrace.trace("ReqsViewExportXML_Ctl: Exporting Trace Tree or Attribute Matrix");

				try{
					// The trace tree threshold from the configuration is handed to the RPX
					// instance; a failure is only traced, and the export goes on with whatever
					// threshold is already set.
					oWorkingRPXInstance.getBeanRPX().getSOPI().setTraceTreeThresholdValue(svcCommonApplication.getTraceTreeThresholdValue());
				}catch(Exception e){
					svcCommonTrace.trace("Exception occurred while setting the depth level " + e);
					svcCommonTrace.outputTraces();
				}

				// The session's current page and page size are saved here and put back in the
				// finally below, so the user's paging in the shared key cache is the same after
				// the export.
				int iCurrPage = oViewKeyCache.getCurrentPage();
				int iCurrPageSize = oViewKeyCache.getPageSize();
				
				try {				
					if (iNTGFilePathOption == 3){
						oViewKeyCache.setPageSize(500); 
					} else
						oViewKeyCache.setPageSize(500);
						
					// Paging restarts at page 1 with 500 keys per page; the first page is fetched
					// only when the cache holds keys.
					oViewKeyCache.moveFirstPage();	
					if(iPageKeyCount > 0)	// only run when keys are returned		
						sXMLPageStr = svcView.retrieveXMLReqs(pageContext, oView,oViewKeyCache.getPageKeys(),oViewKeyCache,10, true);
 
					// Both markers are found with indexOf and are -1 when absent. The first means
					// some requirements still have to be traversed; the second means conversion
					// stopped at the threshold before every requirement was turned into XML.
					int iUnFetchReqTtlIndex = sXMLPageStr.indexOf("<obj type=\"reqsNeedToBeTraversed\"");
					int iThresholdReachedIndex = sXMLPageStr.indexOf("<obj type=\"thresholdReachedBeforeConvertingAllReqsToXML\"");
					boolean bFlushModuleAndStream = true;
					int[] depth = null;
					// The two-slot depth array is shared by all chunks of one page, so each chunk
					// can close what the previous one left open; both slots start at -1 for "no
					// previous chunk".
					depth = new int[2];
					depth[0] = -1;/** prev node depth is -1*/
					depth[1] = -1;/** prev node's end nodes count is -1*/

					// Only the very first chunk is cut with the flush flag set, keeping the
					// opening of the root element. When the cut returns null, the chunk is printed
					// whole.
					String sTmp = getXMLNeedToBeFlushed(sXMLPageStr, iUnFetchReqTtlIndex, iThresholdReachedIndex, true, depth);
					if(sTmp != null){
						out.print(sTmp);
						sTmp = null;
					}else{
						out.print(sXMLPageStr);
					}
				
				// Keeps fetching while either marker is present. With an unfetched marker, the
				// text from the marker through the end of its "</obj>" (6 characters) is parsed
				// and turned into the next array of keys. With only the threshold marker, an empty
				// array is passed and the threshold flag tells retrieveXMLReqs to go on from where
				// it stopped.
				while((iUnFetchReqTtlIndex > 0) || (iThresholdReachedIndex > 0)){
					int[] iarr = new int[0];
					if(iUnFetchReqTtlIndex > 0){
					int iEndOfTheAttr = sXMLPageStr.indexOf("</obj>", iUnFetchReqTtlIndex);
					String sUnFetchedReqsAsXMLTree = sXMLPageStr.substring(iUnFetchReqTtlIndex, iEndOfTheAttr + 6);
					InputSource is = new InputSource(new StringReader(sUnFetchedReqsAsXMLTree));
					iarr = svcTraceTreeView.buildUnfetchedReqsArray(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is).getFirstChild());
					}
					sXMLPageStr = null;
					sXMLPageStr = svcView.retrieveXMLReqs(pageContext, oView, iarr, oViewKeyCache, 10, true, (iThresholdReachedIndex > 0));

					iUnFetchReqTtlIndex = sXMLPageStr.indexOf("<obj type=\"reqsNeedToBeTraversed\"");
					iThresholdReachedIndex = sXMLPageStr.indexOf("<obj type=\"thresholdReachedBeforeConvertingAllReqsToXML\"");
					
					sTmp = getXMLNeedToBeFlushed(sXMLPageStr, iUnFetchReqTtlIndex, iThresholdReachedIndex, false, depth);
					if(sTmp != null){
						out.print(sTmp);
						sTmp = null;
					}else{
						out.print(sXMLPageStr);
					}
				}

				// Navigate all the page in the view and flush the XML to the servlet output
				
				int iTotalPages = oViewKeyCache.getPageCount();
				// Pages 2 onwards are fetched the same way; the depth array is reset for each,
				// since a new page does not continue the last page's open objects.
				for (int ii = 2 ; ii <=  iTotalPages; ii++){
					depth[0] = -1;/** prev node depth is -1*/
					depth[1] = -1;/** prev node's end nodes count is -1*/

					oViewKeyCache.setCurrentPage(ii);
					sXMLPageStr = svcView.retrieveXMLReqs(pageContext, oView,oViewKeyCache.getPageKeys(),oViewKeyCache,10, true);

					svcView.outputTraces();

					iUnFetchReqTtlIndex = sXMLPageStr.indexOf("<obj type=\"reqsNeedToBeTraversed\"");
					iThresholdReachedIndex = sXMLPageStr.indexOf("<obj type=\"thresholdReachedBeforeConvertingAllReqsToXML\"");

					sTmp = getXMLNeedToBeFlushed(sXMLPageStr, iUnFetchReqTtlIndex, iThresholdReachedIndex, false, depth);
					if(sTmp != null){
						out.print(sTmp);
						sTmp = null;
					}else{
						out.print(sXMLPageStr);
					}
				
					while((iUnFetchReqTtlIndex > 0) || (iThresholdReachedIndex > 0)){
						int[] iarr = new int[0];
						if(iUnFetchReqTtlIndex > 0){
							int iEndOfTheAttr = sXMLPageStr.indexOf("</obj>", iUnFetchReqTtlIndex);
							String sUnFetchedReqsAsXMLTree = sXMLPageStr.substring(iUnFetchReqTtlIndex, iEndOfTheAttr + 6);
							InputSource is = new InputSource(new StringReader(sUnFetchedReqsAsXMLTree));
							iarr = svcTraceTreeView.buildUnfetchedReqsArray(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is).getFirstChild());
						}
						sXMLPageStr = null;
						sXMLPageStr = svcView.retrieveXMLReqs(pageContext, oView,iarr,oViewKeyCache,10, true, (iThresholdReachedIndex > 0));

						iUnFetchReqTtlIndex = sXMLPageStr.indexOf("<obj type=\"reqsNeedToBeTraversed\"");
						iThresholdReachedIndex = sXMLPageStr.indexOf("<obj type=\"thresholdReachedBeforeConvertingAllReqsToXML\"");
						sTmp = getXMLNeedToBeFlushed(sXMLPageStr, iUnFetchReqTtlIndex, iThresholdReachedIndex, false, depth);
						if(sTmp != null){
							out.print(sTmp);
							sTmp = null;
						}else{
							out.print(sXMLPageStr);
						}
					}				
				}


				// The flag is set to true and never changed, so the closing root tag, which every
				// cut chunk drops, is written once after all pages.
				if(bFlushModuleAndStream)out.print("</rqipos_stream>");  

			}
			catch (Exception e) {
				System.out.println("Exception occurred while flushing the XML " + e);
				e.printStackTrace();
				// After printing the error, the exception is rethrown so that the finally restores
				// paging and the outer catch releases the instance and shows the error.
				throw e;
			}
			finally{
				oViewKeyCache.setPageSize(iCurrPageSize);
				oViewKeyCache.setCurrentPage(iCurrPage);
			}		      	
		  }
		}catch(Exception e){
			svcCommonRedir.trace("ReqsViewExportXML_Ctl: Exception occurred while downloading the file: " + e );
			svcCommonRedir.outputTraces();	
			svcUtil.releaseRPXInstance(oWorkingRPXPool, oWorkingRPXInstance, "ReqsViewExportXML_Ctl.jsp");			    		
	        svcCommonRedir.showError(svcCommonResource.resStr(97103)+ "<br>" +e.getMessage()+ "<br><br><br>" + e.toString() , svcCommonMainFrame.getHomePageURL());
			return;
		}

			// Trace output follows the exported XML in the attachment; the instance is then
			// released and the request ends.
			out.println(svcCommonTrace.outputTraces());

		out.write(text2);

    	svcUtil.releaseRPXInstance(oWorkingRPXPool, oWorkingRPXInstance, "ReqsViewExportXML_Ctl.jsp");
		return;

	}catch(Exception e){
		// Failures outside the inner handler release the instance, but only when one was checked
		// out, and are rethrown to the outer Throwable handler.
		if(oWorkingRPXInstance!=null)
			svcUtil.releaseRPXInstance(oWorkingRPXPool, oWorkingRPXInstance, "ReqsViewExportXML_Ctl.jsp");
		throw e;
	}finally{
		//service release the page context
		svcCommonTrace.trace("Entering the finally block, ReqsViewExportXML_Ctl.jsp");
		svcCommonTrace.outputTraces();
		// Runs on every path out of this block, returns included, so per-request view data is
		// always released.
		svcView.releasePageData(pageContext);
	}
	} else { // session is not opened any more; redirect

    			// Not logged in. Online documentation requests are forwarded to the page that
    			// binds them to an active session; popups, menus, the package explorer page, the
    			// main frame and export requests get a script page that moves the opener or the
    			// top window to login. Other control pages are forwarded straight to login.
    			if (isOnlineDocRequest(request)) { // from the browser

		out.write(text3);
			
		pageContext.forward( "DocEditOnline_BindToActiveSession.jsp");
		return;

    			}
    			else
    				if (isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request)) {

					out.write(text4);
					out.write(text5);
					out.write(text6);
					return;

				} 
				else {
    			if (isCtl(request)) { // do not hold ctl pages, just go to login

		out.write(text3);
			
		pageContext.forward("Login_Page.jsp");
		return;

		}
		// record where we were so that we can navigate back to this page after the user logs in 
		// save the full query string, including parameters
        		String fullQueryString=request.getRequestURI();
        		String queryString=request.getQueryString();
        		if (queryString!=null)
            		fullQueryString=fullQueryString+"?"+queryString;
         		// Any "showMainFrame" will not be preserved in a new session after login.
        		fullQueryString = fullQueryString.replaceFirst("showMainFrame=true", "");        		        		
        		session.setAttribute("s_sRequestPage", fullQueryString);

		out.write(text7);

				BeanHTMLUtils htmlUtils = new BeanHTMLUtils();

		out.write(text8);

				// When there is a query string, the script appends it to the login page address;
				// without one, text11 sends the browser to the bare login page.
				String sParams = request.getQueryString();
				String sTmp = null;
				if(sParams != null){
					// The query is HTML-encoded and then "&AMP;" is turned back into "&" so that
					// parameter separators survive.
					sTmp = htmlUtils.getHTMLEncode(sParams);
					sTmp = sTmp.replaceAll("&AMP;", "&");

		out.write(text9);
			out.print(escapeJavaScript(sTmp));
		out.write(text10);
	
		}else{

		out.write(text11);
			
					}

		out.write(text12);
		return;

		}
		}
	
	} catch (Throwable t) {
		   // Skip-page exceptions end the page quietly, and only the container's own variant may
		   // print its stack trace. Any other Throwable clears whatever output is still buffered
		   // and is passed to the page context's error handling.
		   if (!(t instanceof SkipPageException)){
			  out = _jspx_out;
			  if (out != null && out.getBufferSize() != 0)
			   out.clearBuffer();
			  if (pageContext != null) pageContext.handlePageException(t);
		   }
		   else
		    if (t instanceof WsSkipPageException) {
			 WsSkipPageException wspe = (WsSkipPageException)t;
			 wspe.printStackTraceIfTraceEnabled();
		    }
		  } finally {
		      // The page context is handed back to the factory even when the request ended early
		      // or with an error.
		      if( _jspxFactory != null ) _jspxFactory.releasePageContext(pageContext);
		 }
   }

   private static ProtectedFunctionMapper functionMapper = null;


/**
 * Returns the paths of the pages this page's output depends on, as filled in by the static block
 * below.
 */
public String[] getDependants() {
	return _jspx_dependants;
   }
   
  private static String[] _jspx_dependants = new String[5];
  private static String _jspx_classVersion   = new String("6.0.2.0");
  /**
   * Returns the fixed version string held in _jspx_classVersion.
   */
  public String getVersionInformation() {
      return _jspx_classVersion;
  }
  public boolean isDebugClassFile() {
      return _jspx_isDebugClassFile;
  }
  private static boolean _jspx_isDebugClassFile   = false;
 
 static {
  // Each entry names an included page; the fields after each '^' separator are kept exactly as
  // stored.
  _jspx_dependants[0] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
  _jspx_dependants[1] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
  _jspx_dependants[2] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
  _jspx_dependants[3] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
  _jspx_dependants[4] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
  
   }
}
