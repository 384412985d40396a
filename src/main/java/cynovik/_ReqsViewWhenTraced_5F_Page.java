/*
 * Serves an HTML form for editing the "when traced" criteria of the current view's query, one
 * attribute table per destination requirement type of a trace relation. _jspService first checks
 * the session login flag and, if it is missing, emits a login redirect and stops. Otherwise it
 * creates or reuses beans in application, session and page scope, initializes them, checks the
 * install type, and checks out an RPX instance from a pool to bind or open the project. The static
 * helpers then build the submit buttons and the per-type attribute tables from page-scope beans
 * that _jspService stored earlier. Every exit path after checkout releases the RPX instance, and
 * the finally block always releases the view's page data.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.queryengine.ProjStructSpecifier;
import com.bravoria.reqpro.queryengine.QueryDef;
import com.bravoria.reqpro.queryengine.TypedCompRelExpression;
import com.bravoria.reqpro.queryengine.TypedComplexExpression;
import com.bravoria.reqpro.queryengine.TypedSimpleExpression;
import com.bravoria.reqpro.rpx.Attr;
import com.bravoria.reqpro.rpx.Attrs;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.ReqType;
import com.bravoria.reqpro.rpx.View;
import com.bravoria.reqweb.vba.Collection;
import com.bravoria.reqweb.webclasses.BeanApplication;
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
import com.bravoria.reqweb.webclasses.ServQuery;
import com.bravoria.reqweb.webclasses.ServRedir;
import com.bravoria.reqweb.webclasses.ServRefresh;
import com.bravoria.reqweb.webclasses.ServReqType;
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServTabbedReqProps;
import com.bravoria.reqweb.webclasses.ServUser;
import com.bravoria.reqweb.webclasses.ServView;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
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

public final class _ReqsViewWhenTraced_5F_Page extends HttpJspBase
	implements JspClassInformation {
	/**
	 * Returned as-is by getDependants; each of the eight entries starts with the path of a page
	 * whose content is included here.
	 */
	private static String[] _jspx_dependants = new String[8];
	private static String _jspx_classVersion = new String("6.0.2.0");
	private static boolean _jspx_isDebugClassFile = false;
	
	static {
		_jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
		_jspx_dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
		_jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
		_jspx_dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
		_jspx_dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
		_jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
		_jspx_dependants[6] = "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015";
		_jspx_dependants[7] = "/SvcStyleMain.jsp^1432072054631^Tue May 19 17:47:34 EDT 2015";
	}
	
	public String[] getDependants() {
		return _jspx_dependants;
	}

	public String getVersionInformation() {
		return _jspx_classVersion;
	}
	
	public boolean isDebugClassFile() {
		return _jspx_isDebugClassFile;
	}
	
	/**
	 * URI substring tests decide which kind of page this is; the login branch of _jspService uses
	 * them to choose a full-page redirect, a popup script or a direct forward.
	 */
	private static boolean isPopup(HttpServletRequest _aRequest) {
		String sFile = _aRequest.getRequestURI();
		// Any one of the listed fragments anywhere in the request URI, including in its directory
		// part, makes the request count as a popup.
		return (sFile.indexOf("Browser") != -1 || sFile.indexOf("Popup") != -1 || sFile.indexOf("ReqCreateFromAM_Ctl") != -1 || sFile.indexOf("ReqTabbedProp_Ctl") != -1 || sFile.indexOf("CQIntHandler_Ctl") != -1);	}
	
	private static boolean isMenu(HttpServletRequest _aRequest) {
		String sFile = _aRequest.getRequestURI();
		return (sFile.indexOf("_Menu.jsp") != -1);
	}
	
	private static boolean isCtl(HttpServletRequest _aRequest) {
		String sFile = _aRequest.getRequestURI();
		return (sFile.indexOf("_Ctl.jsp") != -1);
	}
	
	private static boolean isPkgExplorerNonDisplay(HttpServletRequest _aRequest) {
		String sFile = _aRequest.getRequestURI();
		return (sFile.indexOf("PackageExplorer_Page.jsp") != -1);
	}
	
	/**
	 * True for main-frame pages and for any query string that contains "Export"; such requests are
	 * never remembered as the page to return to after login.
	 */
	private static boolean isNotValid(HttpServletRequest _aRequest) {
		String sFile = _aRequest.getRequestURI();
		String sQueryString = _aRequest.getQueryString();
		if (sFile.indexOf("MainFrame.jsp") != -1) {
			return true;
		}
		// The null check comes before indexOf, because a request without a query string would
		// otherwise throw.
		if ( (_aRequest.getQueryString() != null) && (sQueryString.indexOf("Export") != -1)) {
			return true;
		}
		return false;
	}
	
	/**
	 * getCookies returns null when the request carries no cookies; the resulting
	 * NullPointerException is caught and the method returns false, the same as when the cookie is
	 * absent.
	 */
	private static boolean isOnlineDocRequest(HttpServletRequest _aRequest) {
		try {
			Cookie[] aCookies = _aRequest.getCookies();
			for (int iIterator = 0; iIterator < aCookies.length; iIterator++) {
				Cookie cCurrCookie = aCookies[iIterator];
				// Only the cookie's name matters; a cookie named OnlineDocRequest counts even when
				// its value is empty or "false".
				if (aCookies[iIterator].getName().equals("OnlineDocRequest")) {
					return true;
				}
			}
			return false;
		}
		catch (Exception e) {
			return false;
		}
	}
	
	private static String escapeJavaScriptString(String _aText) {
		// Sixteen extra characters of capacity leave room for a few escapes before the buffer has
		// to grow.
		StringBuffer oSB = new StringBuffer(_aText.length() + 16);
		for (int i = 0; i < _aText.length(); i++) {
			char c = _aText.charAt(i);
			if (c < 0x20 || c == '\\' || c == '"' || c == '\'' || c == '<' || c == '>' || c == '&' || c == '/'
					|| c == '\u2028' || c == '\u2029') {
				String sHex = Integer.toHexString(c);
				oSB.append("\\u");
				for (int j = sHex.length(); j < 4; j++) {
					oSB.append('0');
				}
				oSB.append(sHex);
			}
			else {
				oSB.append(c);
			}
		}
		return oSB.toString();
	}
	
	/**
	 * Parameters are read through the session-scope ServGetParams bean (scope 3), so this helper
	 * only works once _jspService has stored that bean.
	 */
	private static String getParameter(PageContext _aPageContext, String _aParameterName) {
		return ((ServGetParams)_aPageContext.getAttribute("s_svGetParams", 3)).getParameter(_aPageContext, _aParameterName);
	}
	
	private static String[] getParameterValues(PageContext _aPageContext, String _aParameterName) {
		return ((ServGetParams)_aPageContext.getAttribute("s_svGetParams", 3)).getParameterValues(_aPageContext, _aParameterName);
	}
	
	/**
	 * Builds the centered button row: named submit buttons DisplayView and FilterView plus a reset
	 * button. The posted button name tells the form's target page which action was chosen.
	 */
	private static String getHTMLSubmitButtons(PageContext _aPageContext) {
		final BeanHTMLUtils l_BeanHTMLUtils = (BeanHTMLUtils)_aPageContext.getAttribute("s_bnHTMLUtils", 3);
		final BeanResource oBeanResource = (BeanResource)_aPageContext.getAttribute("g_bnResource", 4);
		StringBuffer oSB;
		// build the needed HTML
		oSB = new StringBuffer(256);
		oSB.append("<p><center>");
		oSB.append(l_BeanHTMLUtils.getHTMLInputNamedButtonSubmit("DisplayView", oBeanResource.resStr(74302)));
		oSB.append("&nbsp;");
		oSB.append(l_BeanHTMLUtils.getHTMLInputNamedButtonSubmit("FilterView", oBeanResource.resStr(74303)));
		oSB.append("&nbsp;");
		oSB.append(l_BeanHTMLUtils.getHTMLButtonReset(oBeanResource.resStr(43556)));
		oSB.append("</center></p>\r\n");
		return oSB.toString();
	}
	
	/**
	 * Builds one table row for one attribute. The criterion is looked up in the expressions table
	 * by the attribute key as a string (key 12 is looked up as "12"), and a missing entry passes
	 * null to ServQuery, which renders the attribute, operator and value cells plus the
	 * when-traced cell.
	 */
	private static String getHTMLWhenTracedCriteriaRow(PageContext _aPageContext, String _aKeyPrefix, int _aRowNum, int _aAttrKey, 
			String _aAttrLabel, int _aAttrDataType, Attr _aAttr, QueryDef _oQueryDef, Project _oProject,
				Hashtable _oCriteriaExpressions) {
		// The octal literal 01 equals 1, the page scope in which _jspService stored p_svQuery.
		final ServQuery l_ServQuery = (ServQuery)_aPageContext.getAttribute("p_svQuery", 01);
		StringBuffer oSB;
		String sAttrKey;
		TypedSimpleExpression oSimpleExpression;
		oSB = new StringBuffer();
		sAttrKey = String.valueOf(_aAttrKey);
		oSimpleExpression = (TypedSimpleExpression)_oCriteriaExpressions.get(sAttrKey);
		oSB.append("<tr>");
		oSB.append(l_ServQuery.getHTMLAttrOpValueColumns(_aPageContext, _aKeyPrefix, _aRowNum, _aAttrKey, _aAttrLabel, _aAttrDataType, 
				_aAttr, _oQueryDef, _oProject, oSimpleExpression));
		oSB.append(l_ServQuery.getHTMLColumnWhenTraced(_aKeyPrefix, _aAttrKey, oSimpleExpression));
		oSB.append("</tr>");
		return oSB.toString();
	}
	
	/**
	 * Builds the criteria table for one destination requirement type. Row numbers run in one
	 * sequence: rows 1 and 2 are fixed entries, then one row per attribute of the type, then one
	 * per system attribute except keys -101 and -100. The final row number is written to a hidden
	 * RowCount field.
	 */
	private static String getHTMLAttrTable(PageContext _aPageContext, String _aCorrectRelKey,
			QueryDef _oQueryDef, TypedComplexExpression _oTypedComplexExpression) throws Exception {
		final BeanTrace l_BnTrace = (BeanTrace)_aPageContext.getAttribute("p_bnTrace", 1);
		final ServReqType l_SvReqType = (ServReqType)_aPageContext.getAttribute("p_svReqType", 1);
		final BeanResource l_BnRes = (BeanResource)_aPageContext.getAttribute("g_bnResource", 4);
		final ServQuery l_SvQuery = (ServQuery)_aPageContext.getAttribute("p_svQuery", 1);
		final ServView l_SvView = (ServView)_aPageContext.getAttribute("s_svView", 3);
		final BeanHTMLUtils oBeanHTMLUtils = (BeanHTMLUtils)_aPageContext.getAttribute("s_bnHTMLUtils", 3);
		StringBuffer oSB;
		ReqType oReqType;
		String sRowCount;
		Hashtable oCriteriaExpressions;
		Project oDestProject;
		String sKeyPrefix;
		int iRowNum;
		oSB = new StringBuffer(4096);
		// The type is resolved from the relation key passed in, and the project it belongs to is
		// used as the destination project for every row's value controls.
		oReqType = l_SvReqType.resolveReqTypeKeyString(_aPageContext, _aCorrectRelKey);
		oDestProject = new Project(oReqType.getProject());
		// Maps attribute keys to existing criteria, so rows show the values already set in the
		// view's query.
		oCriteriaExpressions = l_SvQuery.getAttributeCriteriaExpressions(_oTypedComplexExpression);
		// Every field name in this table starts with this prefix; for relation key "7" the prefix
		// is "PSKey_7_", and the row count field becomes "PSKey_7_RowCount".
		sKeyPrefix = "PSKey_" + _aCorrectRelKey + "_";
		// build the needed HTML
		oSB.append("<center><table border=\"1\" width=\"80%\" rules=\"all\">");
		oSB.append("<tr><th width=\"200\" align=\"left\">");
		oSB.append(l_BnRes.resStr(43549));
		oSB.append("</th><th width=\"150\" align=\"left\">");
		oSB.append(l_BnRes.resStr(43550));
		oSB.append("</th><th width=\"200\" align=\"left\">");
		oSB.append(l_BnRes.resStr(43551));
		oSB.append("</th><th width=\"100\" align=\"left\">");
		oSB.append(l_BnRes.resStr(13425));
		oSB.append("</th></tr>\r\n");
		// The counter is raised before each row is added, so numbering starts at 1 and after the
		// loops it holds the number of rows written.
		iRowNum = 0;
		iRowNum++;
		// The two fixed rows use negative keys -4 and -20 with labels from the resource bundle and
		// no Attr object.
		oSB.append(getHTMLWhenTracedCriteriaRow(_aPageContext, sKeyPrefix, iRowNum, -4, l_BnRes.resStr(73609), 01, null, _oQueryDef, oDestProject, oCriteriaExpressions));
		iRowNum++;
		oSB.append(getHTMLWhenTracedCriteriaRow(_aPageContext, sKeyPrefix, iRowNum, -20, l_BnRes.resStr(73610), 01, null, _oQueryDef, oDestProject, oCriteriaExpressions));
		// If one attribute throws, the rest of this loop is skipped and only a trace is written.
		// The system attribute rows below are still added, so the table stays complete in
		// structure.
		if(oReqType != null)
			try  {
				Attrs oAttrs;
				Attr oAttr;
				oAttrs = new Attrs(oReqType.getAttrs());
				int iAttrCount = oAttrs.getCount();
				// The attribute collection is indexed from 1 up to its count, not from 0.
				for (int attr = 1; attr <= iAttrCount; attr++) {
					oAttr = new Attr(oAttrs.getItem(new Integer(attr), 03));
					int iAttrKey = oAttr.getKey();
					iRowNum++;
					oSB.append(getHTMLWhenTracedCriteriaRow(_aPageContext, sKeyPrefix, iRowNum, iAttrKey, oAttr.getLabel(), oAttr.getDataType(), oAttr, _oQueryDef, oDestProject, oCriteriaExpressions));
					// Pending trace output is written after each attribute row, so diagnostics
					// appear next to the row that produced them.
					oSB.append(l_BnTrace.outputTraces());
				}
			}
			catch (Exception ex) {
				l_BnTrace.trace("ReqsViewWhenTraced_Page: Problem going though unshown attributes:" + ex.toString());
			}
		oSB.append(l_BnTrace.outputTraces());
		// System attributes come from parallel arrays: key and data type share one index. For
		// example, a type with three attributes and a five-entry system array that contains -100
		// and -101 gives 2 + 3 + 3 = 8 rows, and RowCount becomes "8".
		for (int attr = 0; attr < ServQuery.mc_aiSystemAttrKeys.length; attr++) {
			if( (ServQuery.mc_aiSystemAttrKeys[attr] == -101) || (ServQuery.mc_aiSystemAttrKeys[attr] == -100))
				continue; // system attributes -101 and -100 get no row
			iRowNum++;
			oSB.append(getHTMLWhenTracedCriteriaRow(_aPageContext, sKeyPrefix, iRowNum, ServQuery.mc_aiSystemAttrKeys[attr], l_SvView.QESysAttrEnumToLabel(ServQuery.mc_aiSystemAttrKeys[attr]),
					ServQuery.mc_aiSystemAttrDataTypes[attr], null, _oQueryDef, oDestProject, oCriteriaExpressions));
		}
		oSB.append("</table></center>\r\n");
		// Because RowCount equals the last row number, a page that reads this form can walk rows 1
		// to RowCount under the same key prefix.
		sRowCount = String.valueOf(iRowNum);
		oSB.append(oBeanHTMLUtils.getHTMLInputHidden(sKeyPrefix + "RowCount", sRowCount));
		return oSB.toString();
	}
	
	/**
	 * Request handling runs in the order the later steps need: login gate, bean setup and
	 * initialization, configuration and install-type checks, RPX project binding, query lookup and
	 * form output. The outer try and finally always release the page context.
	 */
	public void _jspService( HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
		JspFactory _jspxFactory = null;
		PageContext pageContext = null;
		// ** Servlet State Variables **
		
		HttpSession session     = null;
		
		ServletContext application = null;
		
		JspWriter out           = null;
		Object page             = this;
		JspWriter _jspx_out     = null;
		
		try {
			
			_jspxFactory = JspFactory.getDefaultFactory();
			response.setContentType("text/html");
			
			// Asks for a page context with a session, an 8192-character buffer and auto-flush, so
			// output is buffered and can be cleared if an error occurs before it is sent.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			
			application = pageContext.getServletContext();
			pageContext.getServletConfig();
			session     = pageContext.getSession();
			out         = pageContext.getOut();
			_jspx_out   = out;
			out.write(lineBreak);
			
// The content type is set again with a UTF-8 charset, and the request encoding is set before any
// parameter is read, because the encoding must be in place before parameters are decoded.
response.setContentType("text/html;charset=UTF-8");
request.setCharacterEncoding("UTF-8");

String sBrowserType = request.getHeader("USER-AGENT");
if (	
		(sBrowserType != null) && 
		(sBrowserType.indexOf("MSIE") != -1)
	) {
	response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
	response.setHeader("Pragma", "no-cache");
	response.setDateHeader("Expires", 0);
}
else {
	response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
	response.setHeader("Pragma", "no-cache");
	response.setDateHeader("Expires", 0);
}


			out.write(lineBreak);
			out.write(lineBreak);
			out.write(lineBreak);
			out.write(lineBreak);
			
// check if login is done; if not, send the browser to the login page
Boolean oBoolLogin = (Boolean)session.getAttribute("s_bLogin");
								// A missing login flag counts the same as false. Every branch of
								// this block ends the request without running the rest of the
								// page.
								if (	oBoolLogin == null || !oBoolLogin.booleanValue() )								{ 
									
									// Online document requests are forwarded to a page that binds
									// them to the active session, not shown the login page.
									if(isOnlineDocRequest(request)){

			out.write(space);

pageContext.forward("DocEditOnline_BindToActiveSession.jsp");

									}									else if(!isPkgExplorerNonDisplay(request) && !isPopup(request) && !isMenu(request) && !isNotValid(request) ){

// Control pages are forwarded straight to the login page without recording a return page.
if (isCtl(request)) {
			out.write(space);
	pageContext.forward("Login_Page.jsp");
	return;
}

// remember the requested page to return to it after login
String sRequestPage = request.getRequestURI();
if (request.getQueryString() != null) {
	sRequestPage = sRequestPage + "?" + request.getQueryString();
}
session.setAttribute("s_sRequestPage", sRequestPage.replaceFirst("showMainFrame=true", ""));

			out.write(loginPageHeadStart);
			out.write(loginFunctionStart);
			
//Encode the request query string before passing as parameter.
String sReqQueryString = request.getQueryString();
BeanHTMLUtils oBHtmlUtil = new BeanHTMLUtils();
if( sReqQueryString != null ) {
// After HTML encoding, "&AMP;" is turned back into "&" so parameter separators survive. The result
// is then escaped for JavaScript before it is embedded in the script's string literal.
sReqQueryString= (oBHtmlUtil.getHTMLEncode(sReqQueryString)).replaceAll("&AMP;" , "&" );

			out.write(loginRedirectPrefix);
			out.print(escapeJavaScriptString(sReqQueryString));
			out.write(loginRedirectSuffix);
 } else { 
			// Without a query string the script sends the top window to the login page with no
			// parameters.
			out.write(loginRedirectPlain);
 } 
			out.write(loginPageEnd);
}
 else {
	// POP-UP
			out.write(popupHeadStart);
			out.write(loginScriptFunction);
			out.write(loginScriptEnd);
}					
			return;
									}
			out.write(doubleLineBreak);
			out.write(lineBreak);
			out.write(lineBreak);
			out.write(lineBreak);
			out.write(lineBreak);
			out.write(lineBreak);
			out.write(lineBreak);
			out.write(lineBreak);
			out.write(lineBreak);
			out.write(lineBreak);
			out.write(lineBreak);
			out.write(lineBreak);
			out.write(lineBreak);
			out.write(lineBreak);
			out.write(lineBreak);
			out.write(lineBreak);
			out.write(doubleLineBreak);
			out.write(lineBreak);
			
// instantiate the common beans in their scopes
BeanApplication g_bnApplication = null;
// Locking the application object makes the check and the creation happen as one step, so
// concurrent requests cannot each create and store their own BeanApplication. Scope 4 is
// application scope.
synchronized (application) {
g_bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication", 4);		
if(g_bnApplication == null) {
g_bnApplication = new BeanApplication();
pageContext.setAttribute("g_bnApplication", g_bnApplication, 4);
}
}


			out.write(lineBreak);
			
BeanResource g_bnResource = null;
synchronized (application) {
g_bnResource = (BeanResource)pageContext.getAttribute("g_bnResource", 4);		
if(g_bnResource == null) {
g_bnResource = new BeanResource();
pageContext.setAttribute("g_bnResource", g_bnResource, 4);
}
}


			out.write(lineBreak);
			
BeanTrace p_bnTrace = null;
// Page-scope beans (scope 1) are new for each request, so this block creates a fresh trace bean
// per request.
synchronized (pageContext) {
p_bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace", 1);		
if(p_bnTrace == null) {
p_bnTrace = new BeanTrace();
pageContext.setAttribute("p_bnTrace", p_bnTrace, 1);
}
}


			out.write(lineBreak);
			
BeanHTMLUtils s_bnHTMLUtils = null;
// Session-scope beans (scope 3) are locked on the session so two requests in the same session
// share a single instance.
synchronized (session) {
s_bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils", 3);		
if(s_bnHTMLUtils == null) {
s_bnHTMLUtils = new BeanHTMLUtils();
pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, 3);
}
}


			out.write(lineBreak);
			
ServRedir p_svRedir = null;
synchronized (pageContext) {
p_svRedir = (ServRedir)pageContext.getAttribute("p_svRedir", 1);		
if(p_svRedir == null) {
p_svRedir = new ServRedir();
pageContext.setAttribute("p_svRedir", p_svRedir, 1);
}
}


			out.write(lineBreak);
			
ServRefresh s_svRefresh = null;
synchronized (session) {
s_svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh", 3);		
if(s_svRefresh == null) {
s_svRefresh = new ServRefresh();
pageContext.setAttribute("s_svRefresh", s_svRefresh, 3);
}
}


			out.write(lineBreak);
			
ServSession s_svSession = null;
synchronized (session) {
s_svSession = (ServSession)pageContext.getAttribute("s_svSession", 3);		
if(s_svSession == null) {
s_svSession = new ServSession();
pageContext.setAttribute("s_svSession", s_svSession, 3);
}
}


			out.write(lineBreak);
			
ServGetParams s_svGetParams = null;
synchronized (session) {
s_svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", 3);		
if(s_svGetParams == null) {
s_svGetParams = new ServGetParams();
pageContext.setAttribute("s_svGetParams", s_svGetParams, 3);
}
}


			out.write(lineBreak);
			
// Despite its s_ prefix, this bean is stored in page scope (1) and so lives only for this request.
ServTabbedReqProps s_svTabbedReqProps = null;
synchronized (pageContext) {
s_svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps", 1);		
if(s_svTabbedReqProps == null) {
s_svTabbedReqProps = new ServTabbedReqProps();
pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, 1);
}
}


			out.write(lineBreak);
			
ServLocation p_svLocation = null;
synchronized (pageContext) {
p_svLocation = (ServLocation)pageContext.getAttribute("p_svLocation", 1);		
if(p_svLocation == null) {
p_svLocation = new ServLocation();
pageContext.setAttribute("p_svLocation", p_svLocation, 1);
}
}


			out.write(lineBreak);
			
BeanMainFrame s_bnMainFrame = null;
synchronized (session) {
s_bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", 3);		
if(s_bnMainFrame == null) {
s_bnMainFrame = new BeanMainFrame();
pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, 3);
}
}


			out.write(lineBreak);
			
ServCookies p_svCookies = null;
// Despite its p_ prefix, the cookie helper is stored in session scope (3).
synchronized (session) {
p_svCookies = (ServCookies)pageContext.getAttribute("p_svCookies", 3);		
if(p_svCookies == null) {
p_svCookies = new ServCookies();
pageContext.setAttribute("p_svCookies", p_svCookies, 3);
}
}


			out.write(doubleLineBreak);
			out.write(lineBreak);
			out.write(lineBreakTabs);
			out.write(lineBreak);
			out.write(lineBreak);
			out.write(lineBreak);
			out.write(lineBreak);
			out.write(lineBreak);
			out.write(lineBreak);
			out.write(lineBreak);
			out.write(spaceLineBreak);
			out.write(doubleLineBreak);
			out.write(lineBreak);
			out.write(doubleLineBreak);
			out.write(lineBreak);
			out.write(lineBreak);
			out.write(lineBreak);
			
BeanHelp g_bnHelp = null;
synchronized (application) {
g_bnHelp = (BeanHelp)pageContext.getAttribute("g_bnHelp", 4);		
if(g_bnHelp == null) {
g_bnHelp = new BeanHelp();
pageContext.setAttribute("g_bnHelp", g_bnHelp, 4);
}
}


			out.write(lineBreak);
			
// first time initialization
 if(g_bnHelp.getInitialized() == false) {
	g_bnHelp.initialize(g_bnResource);
}
if (g_bnHelp.getInitialized() == false) {
	p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
}
g_bnHelp.setServletContext(application);
g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());

			out.write(doubleLineBreak);
			out.write(lineBreak);
			
// assign objects to beans
s_bnHTMLUtils.setServletContext(application);
s_bnHTMLUtils.setSession(session);
p_bnTrace.setServletContext(application);
p_bnTrace.setSession(session);
s_bnMainFrame.setServletContext(application);
s_bnMainFrame.setSession(session);

// read the trace level from URL parameter and session
String sTraceLevel = (String)session.getAttribute("log");
if (sTraceLevel == null) {
	sTraceLevel = getParameter(pageContext, "log");
	session.setAttribute("log", sTraceLevel);
}
if (sTraceLevel != null) {
    try {
		p_bnTrace.setShowTraces(0 < Integer.parseInt(sTraceLevel));	// any positive number will start the trace
    } catch (Exception ex) {
	}
}

// pass the trace level to all of the beans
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

// first time initialization of the beans
if (p_svRedir.getInitialized() == false) {
	p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
	p_svRedir.initialize(pageContext);
}
else {
	p_svRedir.setPageContext(pageContext);
	p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
}
out.print(p_bnTrace.outputTraces());
out.print(p_svRedir.outputTraces());
// The application bean loads its settings from WEB-INF/classes/config.txt under the web
// application's real path. With root "/srv/app" the file is "/srv/app/WEB-INF/classes/config.txt",
// and a separator is added only if the root lacks one.
if (g_bnApplication.getInitialized() == false) {
	p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
	String sConfigFilePath = pageContext.getServletContext().getRealPath("/");
	if (!sConfigFilePath.endsWith(File.separator)) {
		sConfigFilePath += File.separator;
	}
	sConfigFilePath += "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
	p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigFilePath);
	// verify the file access rights and existence
	File configFile = new File(sConfigFilePath);
	// A missing or unreadable file shows an error that points to the login page and ends the
	// request before anything depends on the settings.
	if (!configFile.exists() || !configFile.canRead()) {
		p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigFilePath);
		p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + sConfigFilePath, "Login_Page.jsp");
		out.print(p_bnTrace.outputTraces());
		out.print(p_svRedir.outputTraces());	// display the error
		return;
	}

	// open the file for initialization
	try {
		g_bnApplication.setServletContext(application);
		g_bnApplication.initialize(sConfigFilePath);
		g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
		p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
	}
	catch (Exception ex)
	{
		g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + ex);
	}
}
out.print(p_bnTrace.outputTraces());
out.print(g_bnApplication.outputTraces());
// The resource bean's locale comes from the application settings, so the application bean has to
// be initialized first.
if (g_bnResource.getInitialized() == false) {
	p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
	try	{
		g_bnResource.setServletContext(application);
		g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
	}
	catch (Exception ex) {
		g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + ex);
	}
}
out.print(p_bnTrace.outputTraces());
out.print(g_bnResource.outputTraces());
if (s_svRefresh.getInitialized() == false) {
	p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
	s_svRefresh.initialize(pageContext);
}
else {
	s_svRefresh.setPageContext(pageContext);
	p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
}
out.print(p_bnTrace.outputTraces());
out.print(s_svRefresh.outputTraces());
if (s_svSession.getInitialized() == false) {
	p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
	s_svSession.initialize(pageContext);
}
else {
	s_svSession.setPageContext(pageContext);
	p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
}
out.print(p_bnTrace.outputTraces());
out.print(s_svSession.outputTraces());
if (s_bnHTMLUtils.getInitialized() == false) {
	p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
	s_bnHTMLUtils.setServletContext(application);
	s_bnHTMLUtils.setSession(session);
	s_bnHTMLUtils.initialize();
}
out.print(p_bnTrace.outputTraces());
out.print(s_bnHTMLUtils.outputTraces());
if (p_svLocation.getInitialized() == false) {
	p_svLocation.initialize(pageContext);
}
else {
	p_svLocation.setPageContext(pageContext);
}
if (s_svGetParams.getInitialized() == false) {
	s_svGetParams.initialize(pageContext);
}
else {
	s_svGetParams.setPageContext(pageContext);
}
if (s_svTabbedReqProps.getInitialized() == false) {
	s_svTabbedReqProps.initialize(pageContext);
}
else {
	s_svTabbedReqProps.setPageContext(pageContext);
}
// first time initialization of the main page
if (s_bnMainFrame.getInitialized() == false) {
	s_bnMainFrame.initialize();
}
else { // subsequent time of access to main page
	s_bnMainFrame.processContentFrame(request, g_bnHelp);
}
// first time initialization of cookies
if (p_svCookies.getInitialized() == false) {
	p_svCookies.initialize(pageContext);
}
else {
	p_svCookies.setPageContext(pageContext);
}
// pass the trace level to all beans
p_svCookies.setShowTraces(p_bnTrace.getShowTraces());

out.print(p_bnTrace.outputTraces());
out.print(p_svLocation.outputTraces());

			out.write(lineBreak);
			out.write(lineBreak);
			out.write(lineBreak);
			out.write(lineBreak);
			out.write(lineBreak);
			out.write(lineBreak);
			out.write(lineBreak);
			out.write(lineBreak);
			out.write(lineBreak);
			out.write(lineBreak);
			out.write(lineBreak);
			out.write(lineBreak);
			out.write(lineBreak);
			out.write(lineBreak);
			out.write(lineBreak);
			out.write(lineBreak);
			out.write(lineBreak);
			out.write(lineBreak);
			out.write(lineBreak);
			out.write(lineBreak);
			out.write(lineBreak);
			out.write(lineBreak);
			out.write(lineBreak);
			out.write(doubleLineBreak);
			out.write(lineBreak);
			
RPXPoolManager s_bnRPXPoolMgr = null;
synchronized (application) {
s_bnRPXPoolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr", 4);		
if(s_bnRPXPoolMgr == null) {
s_bnRPXPoolMgr = new RPXPoolManager();
pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, 4);
}
}


			out.write(lineBreak);
			
ServProject s_svProj = null;
synchronized (session) {
s_svProj = (ServProject)pageContext.getAttribute("s_svProj", 3);		
if(s_svProj == null) {
s_svProj = new ServProject();
pageContext.setAttribute("s_svProj", s_svProj, 3);
}
}


			out.write(lineBreak);
			
ServUser s_svUser = null;
synchronized (session) {
s_svUser = (ServUser)pageContext.getAttribute("s_svUser", 3);		
if(s_svUser == null) {
s_svUser = new ServUser();
pageContext.setAttribute("s_svUser", s_svUser, 3);
}
}


			out.write(lineBreak);
			
ServPkgExplorer s_svPkgExplorer = null;
synchronized (session) {
s_svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer", 3);		
if(s_svPkgExplorer == null) {
s_svPkgExplorer = new ServPkgExplorer();
pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, 3);
}
}


			out.write(tripleLineBreak);
			
// check installation type; do it whenever access to ReqPro is going to happen
int nInstallType;

		// Read credentials from g_bnApplication bean properties
		String sUser     = g_bnApplication.getRPXUserID().trim();
		String sDomain   = g_bnApplication.getRPXDomain().trim();
		String sServer   = g_bnApplication.getRPXServerName().trim();
		String sRPXPassword   = g_bnApplication.getRPXPassword().trim();
	

// Zero is the placeholder value before the install type is checked.
nInstallType = 0;	// invalid value


// set trace levels
s_svProj.setShowTraces(p_bnTrace.getShowTraces());
s_svUser.setShowTraces(p_bnTrace.getShowTraces());
s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());

try	{
	String sInstallType = g_bnApplication.getRPXInstallType().trim();
	p_bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);		

	// Only "1" or "2" are accepted. Any other value, or a null from the application bean (which
	// fails on trim), shows the configuration error and ends the request.
	if (!sInstallType.equals("1") && !sInstallType.equals("2")) {
		throw new IllegalStateException();
	}		
} catch (Exception ex)	{
	p_svRedir.showError(g_bnResource.resStr(85500)+ g_bnResource.resStr(85303), "");
	out.print(p_svRedir.outputTraces());
	out.print(p_bnTrace.outputTraces());
	return;
}

out.print(p_bnTrace.outputTraces());

// initialize the objects and page contexts like in SvcCommonObjects code
						ServReqWebServlet[] aServ =	{ s_svProj, s_svUser, s_svPkgExplorer };
		// Each project-related servlet bean is initialized or given the new page context. If one
		// is still uninitialized afterward, the page stops here, before any project access.
		for (int nServId = 0; nServId < aServ.length; nServId++) {	// servlet pool
			ServReqWebServlet oServ = aServ[nServId];
			if (oServ.getInitialized() == false) {
				p_bnTrace.trace("SvcRPXObjects: servlet " + nServId + " is not initialized");
				
								oServ.initialize(pageContext);
			}
			else {
				oServ.setPageContext(pageContext);
				p_bnTrace.trace("SvcRPXObjects: servlet " + nServId + " is initialized; reset page context");
			}
			out.print(p_bnTrace.outputTraces());
			out.print(oServ.outputTraces());
			if (oServ.getInitialized() == false) {
				// unexpected condition; try to avoid it altogether
				p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + nServId);
				return;		// terminate execution of jsp here
			}
		}

boolean blOnlineDocRequest = getParameter(pageContext,"OnlineDocRequest")!=null;
try{
	//If login page already processed s_oJSESSIONID will be set.
	final String sRequestURI = request.getServletPath();
	// getServletPath starts with "/", which is dropped before the search. The JSESSIONID cookie is
	// stored once per session, except while on the login control page.
	if(sRequestURI.substring(1, sRequestURI.length()).indexOf("Login_Ctl.jsp") == -1 && session.getAttribute("s_oJSESSIONID")==null){ 
		session.setAttribute("s_oJSESSIONID", p_svCookies.getReqWebCookie(pageContext,"JSESSIONID",session.getId()));
	}

	try{
		// The online-document flag is true if the parameter is present or the OnlineDocRequest
		// cookie's value is "true" in any case. A missing cookie throws inside the inner try and
		// leaves the flag unchanged.
		blOnlineDocRequest = blOnlineDocRequest || 
		p_svCookies.getReqWebCookie(pageContext , "OnlineDocRequest").getValue().equalsIgnoreCase("true");
	}catch(Exception ex5){}
	// The flag is stored in page scope as a Boolean for use later in this request.
	pageContext.setAttribute("p_sOnlineDocRequest" , new Boolean(blOnlineDocRequest) , 1);
}catch(Exception ex){
	p_bnTrace.trace("JSESSIONID cookie is not set"+ex);
} 


			out.write(lineBreak);
			out.write(lineBreak);
			out.write(lineBreak);
			out.write(lineBreak);
			out.write(lineBreak);
			out.write(lineBreak);
			out.write(lineBreak);
			out.write(lineBreak);
			out.write(lineBreak);
			out.write(lineBreak);
			out.write(lineBreak);
			out.write(lineBreak);
			out.write(lineBreak);
			out.write(lineBreak);
			out.write(lineBreak);
			out.write(lineBreak);
			
ServQuery p_svQuery = null;
synchronized (pageContext) {
p_svQuery = (ServQuery)pageContext.getAttribute("p_svQuery", 1);		
if(p_svQuery == null) {
p_svQuery = new ServQuery();
pageContext.setAttribute("p_svQuery", p_svQuery, 1);
}
}


			out.write(lineBreak);
			
ServReqType p_svReqType = null;
synchronized (pageContext) {
p_svReqType = (ServReqType)pageContext.getAttribute("p_svReqType", 1);		
if(p_svReqType == null) {
p_svReqType = new ServReqType();
pageContext.setAttribute("p_svReqType", p_svReqType, 1);
}
}


			out.write(lineBreak);
			
ServView s_svView = null;
synchronized (session) {
s_svView = (ServView)pageContext.getAttribute("s_svView", 3);		
if(s_svView == null) {
s_svView = new ServView();
pageContext.setAttribute("s_svView", s_svView, 3);
}
}


			out.write(lineBreak);
			
BeanUtil p_bnUtil = null;
synchronized (pageContext) {
p_bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil", 1);		
if(p_bnUtil == null) {
p_bnUtil = new BeanUtil();
pageContext.setAttribute("p_bnUtil", p_bnUtil, 1);
}
}


			out.write(doubleLineBreak);
			out.write(doubleLineBreak);
			
RPXPool oRPXPool;
RPXInstance oRPXInstance;
String sPrefPath;
// Pools are kept per extended project file path, so requests for the same project share one pool.
// The instance is checked out under this page's name and must be released on every exit.
sPrefPath = s_svSession.getRQSFilePathExtended(pageContext);
oRPXPool = s_bnRPXPoolMgr.getRPXPool(sPrefPath);
oRPXInstance = oRPXPool.getRPX("ReqsViewWhenTraced_Page.jsp");
// try to bind to existing project
Project oProject;
try {
// An instance may already hold an open project from earlier use. In that case its info is re-read
// and the login user is checked against the session; otherwise the project is opened with the
// session's file path, host ID and credentials.
oProject = oRPXInstance.getProject();
if (oProject != null) {
	s_svProj.readProjInfo(oRPXInstance);		
	s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
	s_svSession.setProjGUID(oProject.getGUID());
}
else {
	oProject = oRPXInstance.openProject(s_svSession.getRQSFilePath(), s_svUser.userHostID(pageContext), s_svSession.getUserID(), s_svSession.getUserPWD(), s_svProj.getEnumRelProjOptionAsSpecified());	
	s_svProj.readProjInfo(oRPXInstance);
	s_svSession.setProjGUID(oProject.getGUID());
}
}
catch (Exception ex) {
	// If binding fails, the instance goes back to the pool before the exception is rethrown, so a
	// failed request does not keep it checked out.
	p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewWhenTraced_Page.jsp");
	throw ex;
}

// keep the pool and the instance in the page scope
synchronized (pageContext) {
	pageContext.setAttribute("oRPXPool", oRPXPool, 1);
	pageContext.setAttribute("oRPXInstance", oRPXInstance, 1);
}

			out.write(doubleLineBreak);
			
if(!s_svView.getInitialized()){
	p_bnTrace.trace("SvcRPXObjects: servlet s_svViewis not initialized");
	s_svView.initialize(pageContext);
}
else {
	s_svView.setPageContext(pageContext);
	p_bnTrace.trace("SvcRPXObjects: servlet s_svView is initialized; reset page context");
}
out.print(p_bnTrace.outputTraces());
out.print(s_svView.outputTraces());

			out.write(doubleLineBreak);
		try	{
			out.write(doubleLineBreak);
		// These page-scope services are initialized on every request, because page-scope beans are
		// new for each request.
		p_svReqType.initialize(pageContext);
		p_svReqType.setShowTraces(p_bnTrace.getShowTraces());
		
		// Initialize  query results advanced paging
		p_svQuery.initialize(pageContext);
		p_svQuery.setShowTraces(p_bnTrace.getShowTraces());

		String sCmd = getParameter(pageContext, "cmd");
		View oView = s_svView.getSessionView(pageContext);
		QueryDef oQueryDef = null;
		// An empty or missing cmd, or EditRowQuery, edits the view's main query; EditColQuery
		// edits its secondary query. Any other value leaves the query null and leads to the error
		// below.
		if ((sCmd == null) || (sCmd.trim().equals(""))) {	/// Return link from the modifying actions has no cmd parameter
			oQueryDef = s_svView.getSessionViewQueryDef(oView);
		} 	
		else if (sCmd.equals("EditRowQuery")) {
			oQueryDef = s_svView.getSessionViewQueryDef(oView);
		} 
		else if (sCmd.equals("EditColQuery")) {
			oQueryDef = s_svView.getSessionViewSecondaryQueryDef(oView);
		} 			
		if (oQueryDef == null) {
			p_svRedir.trace("ReqsViewPropsTMQuery_Page: did not get command to edit row vs column query");
			p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewWhenTraced_Page.jsp");
			// The error page links back to the current view by its key.
			p_svRedir.showError(g_bnResource.resStr(100500), 
				s_bnMainFrame.getViewURL(/*action*/8, /*viewKey*/1, "ViewKey=" + oView.getKey()));
			out.print(p_svRedir.outputTraces());
			return;
		}
		
		out.print(p_bnTrace.outputTraces());
		
		// get the save view option
		String sOptSaveView = getParameter(pageContext, "OptSaveView");
		p_bnTrace.trace("ReqsViewWhenTraced_Page: save view option: " + sOptSaveView);
		// declare local variables and get them from the parameters
		int iPkgKey = -1;
		try	{
			// A missing or non-numeric PackageID becomes -1 and does not stop the page.
			iPkgKey = Integer.parseInt(getParameter(pageContext, "PackageID"));
		}
		catch (Exception ex) { 
			iPkgKey = -1;
		}
		p_bnTrace.trace("Package ID is " + iPkgKey);
		int nTraceDir = 0;
		try {
			// TraceDir is required. Without a parseable value the page shows an error with the
			// HTML-encoded exception text and stops.
			nTraceDir = Integer.parseInt(getParameter(pageContext, "TraceDir"));
		}
		catch (Exception ex) { 
			p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewWhenTraced_Page.jsp");
			p_svRedir.showError(g_bnResource.resStr(74306)
				+ "<br>" + s_bnHTMLUtils.getHTMLEncode(String.valueOf(ex.getMessage())) + "<br><br><br>" + s_bnHTMLUtils.getHTMLEncode(ex.toString()), "");
			out.print(p_svRedir.outputTraces());
			return;
		}
					// Picks the relation expression for the chosen trace direction. Null means the
					// query has no such relation, and an error is shown.
					TypedCompRelExpression oTypedCompRelExpr = p_svQuery.getRelExpr(oQueryDef, nTraceDir);		
		if (oTypedCompRelExpr == null) {
			p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewWhenTraced_Page.jsp");
			p_svRedir.showError(g_bnResource.resStr(13406)
				+ "<br>" + g_bnResource.resStr(13407), "");
			out.print(p_svRedir.outputTraces());
			return;
		}
		


			out.write(htmlHeadStart);
			out.write(lineBreak);
			out.write(metaCommentText);
			out.write(metaCharsetTag);
			out.write(headTabs);
			out.write(space);
			out.write(styleSheetLink);
			out.write(formStart);

			// TraceDir, cmd, OptSaveView and PkgKey are written back as hidden fields so the
			// form's target page gets the same context this page received.
			out.print(s_bnHTMLUtils.getHTMLInputHidden("TraceDir", String.valueOf(nTraceDir)));
			out.write(formIndent);
			
	if (sCmd != null && !sCmd.trim().equals("")) {
		out.println(s_bnHTMLUtils.getHTMLInputHidden("cmd", sCmd));
	}
	out.println(s_bnHTMLUtils.getHTMLInputHidden("OptSaveView", sOptSaveView));
	out.println(s_bnHTMLUtils.getHTMLInputHidden("PkgKey", String.valueOf(iPkgKey)));
 	Collection oDestProjStruSpecsCollection;
	try {
		oDestProjStruSpecsCollection = new Collection(oTypedCompRelExpr.getDestProjStruSpecs());
	}
	catch (Exception ex) { 
		p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewWhenTraced_Page.jsp");
		p_svRedir.showError(g_bnResource.resStr(74307)
			+ "<br>" + ex.getMessage() + "<br><br><br>" + ex.toString(), "");
		out.print(p_svRedir.outputTraces());
		return;
	}
	// One section is written per destination specifier. The count is written later as
	// ReqType_Count so a reader of the form knows how many CompKey_ fields to expect.
	int iReqTypeCount = oDestProjStruSpecsCollection.Count();
	p_bnTrace.trace("ReqsViewWhenTraced_Page: destination ReqType count: " + iReqTypeCount);			
	out.print(p_bnTrace.outputTraces());
	Collection oCollection;
	try {
		oCollection = new Collection(oTypedCompRelExpr.getTypedComplexExpressions());
			p_bnTrace.trace("ReqsViewWhenTraced_Page: number of TypedComplexExpressions for this TypedComplexRelExpression: " + oCollection.Count());
	}
	catch (Exception ex) { 
		p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewWhenTraced_Page.jsp");
		p_svRedir.showError(g_bnResource.resStr(74308)
			+ "<br>" + ex.getMessage() + "<br><br><br>" + ex.toString(), "");
		out.print(p_svRedir.outputTraces());
		return;
	}
 	TypedComplexExpression oTypedComplexExpression;
 	ProjStructSpecifier oProjStruSpec;
				int iReqType = 1;
		// The collection is indexed from 1, so the loop runs from 1 up to and including the count.
		for (; iReqType < iReqTypeCount + 1; iReqType++) {
			try {
				p_bnTrace.trace("ReqsViewWhenTraced_Page: getting ReqType: " + iReqType);				
				out.print(p_bnTrace.outputTraces());
				oProjStruSpec = new ProjStructSpecifier(oDestProjStruSpecsCollection.Item(new Integer(iReqType)));
				p_bnTrace.trace("ReqsViewWhenTraced_Page: got the ProjStructSpecifier for ReqType: " + iReqType);				
				String sCorrectRelKey = oProjStruSpec.getCorrectRelKey();
				p_bnTrace.trace("ReqsViewWhenTraced_Page: ReqType CorrectRelKey: " + sCorrectRelKey);				
				// CompKey_n holds the relation key of section n. The key prefix inside that
				// section's table uses the same relation key, which ties the two together.
				out.print(s_bnHTMLUtils.getHTMLInputHidden("CompKey_" + iReqType, sCorrectRelKey));
				oTypedComplexExpression = null;
				try {
					// The complex expression is looked up by relation key. If it is absent, only a
					// trace is written and null is passed on, so the table is built without
					// existing criteria.
					oTypedComplexExpression = new TypedComplexExpression(oCollection.Item(sCorrectRelKey));
					p_bnTrace.trace("ReqsViewWhenTraced_Page: got TypedComplexExpression for ReqType: " + sCorrectRelKey);				
				} catch (Exception ex) {
					// no TypedComplexExpression for this ReqType; only trace it
					p_bnTrace.trace("ReqsViewWhenTraced_Page: did NOT get complex expr for ReqType: " + sCorrectRelKey + "; raised:" + ex);
				}

				out.print("<br><font class=\"SectionHeading\">");
				out.print(g_bnResource.resStr(13428));
				out.print(" ");
				out.print(oProjStruSpec.getCorrectPrefix());
				out.println("</font><br>\r\n");
				out.println(getHTMLSubmitButtons(pageContext));
				out.print(getHTMLAttrTable(pageContext, sCorrectRelKey, oQueryDef, oTypedComplexExpression));
				out.print(p_bnTrace.outputTraces());
			}
			catch (Exception ex) { 
				// Any other failure while building a section releases the instance and replaces
				// the page with an error naming the exception.
				p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewWhenTraced_Page.jsp");
				p_svRedir.showError(g_bnResource.resStr(74310)
					+ "<br>" + ex.getMessage() + "<br><br><br>" + ex.toString(), "");
				out.print(p_svRedir.outputTraces());
				return;
			}
			out.print(p_bnTrace.outputTraces());
			} // for end
	// The buttons appear once more after all sections. PageCompleteIndicator is the last hidden
	// field, so its presence in a post shows that the whole form was rendered.
	out.print(s_bnHTMLUtils.getHTMLInputHidden("ReqType_Count", String.valueOf(iReqTypeCount)));
	out.print(getHTMLSubmitButtons(pageContext));
	out.print(s_bnHTMLUtils.getHTMLInputHidden("PageCompleteIndicator", "PageCompleteIndicator"));

			out.write(formEnd);
			JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
			out.write(pageEnd);

	// release the RPX instance back to the pool
	p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewWhenTraced_Page.jsp");
			
		}	// try end
		catch (Exception ex)	{
			// Exceptions that leave the main block release the instance and are then rethrown to
			// the outer handler.
			if (oRPXInstance != null){
				p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewWhenTraced_Page.jsp");
			}
			throw ex;
		}
		finally	{
			p_bnTrace.trace("Entering the finally block, ReqsViewWhenTraced_Page.jsp");
			p_bnTrace.outputTraces();			
			// clean up the page data if exist
			s_svView.releasePageData(pageContext);
		}
			
		} catch( Throwable t ) {
			// SkipPageException means the page chose to stop and is not an error. Any other
			// throwable clears buffered output and is passed to the page context's error handling.
			if (!(t instanceof SkipPageException)){
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0)
					out.clearBuffer();
				if (pageContext != null) pageContext.handlePageException(t);
			} else {
    			if (t instanceof WsSkipPageException) {((WsSkipPageException)t).printStackTraceIfTraceEnabled();
    			}
			}
		} finally {
			// The page context is released even when an error handler throws, provided the factory
			// was obtained.
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
			}
		}
	/**
	 * Fixed markup and whitespace, stored as character arrays and written verbatim with out.write.
	 */
	private final static char[] lineBreak = "\r\n".toCharArray();
	private final static char[] space = " ".toCharArray();
	private final static char[] popupHeadStart = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
	/**
	 * If the window has an opener, the script focuses the opener, sends the opener's top window to
	 * the login page and closes itself after a 300 ms delay. Otherwise it sends its own top window
	 * to the login page.
	 */
	private final static char[] loginScriptFunction = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.Q. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
	private final static char[] loginScriptEnd = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
	private final static char[] loginPageHeadStart = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
	private final static char[] loginFunctionStart = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
	private final static char[] loginRedirectPrefix = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
	private final static char[] loginRedirectSuffix = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
	private final static char[] loginRedirectPlain = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
	private final static char[] loginPageEnd = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
	private final static char[] doubleLineBreak = "\r\n\r\n".toCharArray();
	private final static char[] lineBreakTabs = "\r\n\t\t\r\n".toCharArray();
	private final static char[] spaceLineBreak = " \r\n".toCharArray();
	private final static char[] tripleLineBreak = "\r\n\r\n\r\n".toCharArray();
	private final static char[] htmlHeadStart = "\r\n<html>\r\n\t<head>\r\n\t\t".toCharArray();
	private final static char[] metaCommentText = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
	private final static char[] metaCharsetTag = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
	private final static char[] headTabs = "\r\n\t\t".toCharArray();
	private final static char[] styleSheetLink = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
	/**
	 * The form posts every generated field to ReqsViewWhenTraced_Ctl.jsp.
	 */
	private final static char[] formStart = "\r\n\t</head>\r\n\t<body>\r\n\t\t<blockquote>\r\n\t\t\t<form name=\"ReqsViewWhenTraced\" id=\"ReqsViewWhenTraced\" action=\"ReqsViewWhenTraced_Ctl.jsp\" method=\"post\">\r\n\t\t\t\t".toCharArray();
	private final static char[] formIndent = "\r\n\t\t\t\t".toCharArray();
	private final static char[] formEnd = "\r\n\t\t\t</form>\r\n\t\t</blockquote>\r\n\t\t".toCharArray();
	private final static char[] pageEnd = "\r\n\t</body>\r\n</html>\r\n".toCharArray();
	private static ProtectedFunctionMapper _jspx_fnmap = null;
	}
