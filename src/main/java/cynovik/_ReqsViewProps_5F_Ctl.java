/*
 * Processes the submitted view options form for a logged-in session and then redirects. It first
 * creates or rebinds the shared application, session and page beans, then takes a project instance
 * from a pool and checks that the user may view the view. Next it applies the display options,
 * attribute display order and row page size to the view's property table. It rebuilds the view's
 * query string from the per-row operator and value fields and the trace criteria, and then saves
 * the view, saves it under a new name, or changes only the session copy. The static helpers read
 * form fields through the session's ServGetParams and read beans back from the page context, so
 * _jspService must store s_svGetParams, p_svQuery, oRPXPool and oRPXInstance before they run. A
 * session that is not logged in is forwarded, or is sent a small script that moves the browser to
 * the login page.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.queryengine.QueryDef;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.Query;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.View;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanPkgSecurity;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUtil;
import com.bravoria.reqweb.webclasses.BeanValuePair;
import com.bravoria.reqweb.webclasses.ReqWebException;
import com.bravoria.reqweb.webclasses.ServCookies;
import com.bravoria.reqweb.webclasses.ServGetParams;
import com.bravoria.reqweb.webclasses.ServLocation;
import com.bravoria.reqweb.webclasses.ServPkgExplorer;
import com.bravoria.reqweb.webclasses.ServProject;
import com.bravoria.reqweb.webclasses.ServQuery;
import com.bravoria.reqweb.webclasses.ServRedir;
import com.bravoria.reqweb.webclasses.ServRefresh;
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServTabbedReqProps;
import com.bravoria.reqweb.webclasses.ServUser;
import com.bravoria.reqweb.webclasses.ServView;
import com.bravoria.reqweb.webclasses.ServViewProps;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.TreeMap;
import java.util.Vector;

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

// Control page that applies the view properties and query criteria submitted
// from the view options form, saves the view and redirects to the next page.
public final class _ReqsViewProps_5F_Ctl extends HttpJspBase implements JspClassInformation {
    /**
     * Six included-page entries, each a path, a numeric stamp and a readable stamp joined by '^',
     * filled by the static block below and exposed through getDependants of JspClassInformation.
     */
    private static String[] dependants = new String[6];
    private static String classVersion = new String("6.0.2.0");
    private static boolean debugClassFile = false;

    static {
        dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
        dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
        dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
        dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
        dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
        dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
    }

    /**
     * Returns the static array itself rather than a copy, so a caller that writes into it changes
     * the list that every request of this class sees.
     */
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
     * <b>isPopup</b> returns true if this JSP page is a popup page
     */
    private static boolean isPopup (HttpServletRequest request) {
        // Each test is a case-sensitive substring match anywhere in the request URI, so a URI such
        // as "/app/ReqBrowser.jsp" or "/app/ReqTabbedProp_Ctl.jsp?x=1" both count as popups.
        final String strURL = request.getRequestURI();
        // Any one of the five markers is enough; the not-logged-in branch uses a true result to
        // skip the redirect script and fall through to the opener-aware login script.
        return (strURL.indexOf("Browser") != -1 || 
                strURL.indexOf("Popup") != -1 ||
                strURL.indexOf("ReqCreateFromAM_Ctl") != -1 ||
                strURL.indexOf("ReqTabbedProp_Ctl") != -1 ||
                strURL.indexOf("CQIntHandler_Ctl") != -1);
    }

    /**
     * <b>isMenu</b> returns true if this JSP page is a menu page
     */
    private static boolean isMenu (HttpServletRequest request) {
        // Like isPopup, this tests the raw URI, so "_Menu.jsp" matches anywhere in the path, not
        // only at the end.
        final String strURL = request.getRequestURI();
        return (strURL.indexOf("_Menu.jsp") != -1);
    }
	/**
	 * <b>isCtl</b> returns true if this JSP page is a control page (_Ctl.jsp)
	 * Control pages are forwarded to the login page when the session is not logged in.
	 */
	private static boolean isCtl (HttpServletRequest request) {
		// A true result makes the not-logged-in branch forward to the login page on the server,
		// where a display page would instead receive a script that records the requested URL
		// first.
		final String strURL = request.getRequestURI();
		return (strURL.indexOf("_Ctl.jsp") != -1);
	}

	/**
     * <b>isPkgExplorerNonDisplay</b> returns true if this JSP page is PackageExplorer_Page.jsp
     */
    private static boolean isPkgExplorerNonDisplay (HttpServletRequest request) {
        final String strURL = request.getRequestURI();
        return (strURL.indexOf("PackageExplorer_Page.jsp") != -1);
    }
	
    /**
     * <b>isOnlineDocRequest</b> returns true if this JSP page is for/from integration with Word
     */
     private static boolean isOnlineDocRequest (HttpServletRequest request) {
        // Only the presence of a cookie named OnlineDocRequest matters here; its value is never
        // read, unlike the logged-in branch, which requires the value "true". When the request
        // carries no cookies, getCookies returns null, and the exception thrown on cookies.length
        // is caught below and answered with false.
        try {

            Cookie[] cookies = request.getCookies();

            // Loop through the cookies checking for the OnlineDocRequest cookie
            for (int i = 0; i < cookies.length; i++) {
                if (cookies[i].getName().equals("OnlineDocRequest"))
                    return true;    //OnlineDocRequest cookie was found
            }

            return false;

        } catch (Exception eRC) {
            return false;
        }
    }

    /**
     * <b>isNotValid</b> returns true if this JSP page is the main frame
     * or an export request.
     */
     private static boolean isNotValid (HttpServletRequest request) {
        // The main frame test uses the URI, while the export test uses the query string,
        // case-sensitively; for example "?action=ExportCSV" makes the request count as not valid,
        // whereas "?action=export" does not.
        return (request.getRequestURI().indexOf("MainFrame.jsp") != -1 ||
                (request.getQueryString() != null && request.getQueryString().indexOf("Export") != -1));
    }
	/**
	 * <b>getParameter</b> wraps ServGetParams.getParameter()
	 */
	private static String getParameter(PageContext pc, String key) {
		// The helpers keep no reference of their own, so each call looks up the session-scoped
		// ServGetParams again; _jspService creates it, if it is absent, before its first parameter
		// read, and a missing bean would end in a cast of null and a NullPointerException on the
		// next line.
		ServGetParams s_svGetParams = (ServGetParams) pc.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
		return s_svGetParams.getParameter(pc, key);
	}
	/**
	 * <b>getParameterValues</b> wraps ServGetParams.getParameterValues()
	 */
	private static String[] getParameterValues(PageContext pc, String key) {
		// Same lookup as getParameter, but it returns every submitted value of a repeated field,
		// such as several selected trace requirement types.
		ServGetParams s_svGetParams = (ServGetParams) pc.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
		return s_svGetParams.getParameterValues(pc, key);
	}
	/**
	 * <b>putUnlessNull</b> puts the given key-value pair into the hashtable as long as
	 * neither is null.
	 * @param trace - BeanTrace
	 * @param htProps - view properties Hashtable
	 * @param sKey - key for property to add
	 * @param o - Object to add
	 * @returns true if the Hashtable is changed and false o/w
	 */
	private static boolean putUnlessNull(BeanTrace trace, Hashtable htProps, String sKey, Object o) {
		// A null key or a null value leaves the table untouched and reports no change, so an
		// option whose value pair could not be built never erases the stored one.
		if (sKey == null || o == null) {
			trace.trace("ReqsViewProps_Ctl: not putting null view property with key: " + sKey + 
					" and value: " + o);
			return false;
		}
		// Hashtable.put returns the previous value for the key, or null when the key is new; the
		// new pair replaces the old object in every case.
		Object oldVal = htProps.put(sKey, o);
        if (oldVal == null) {
            trace.trace("ReqsViewProps_Ctl: put new view property with key: " + sKey +
					" and value: " + o);
            return true;
        }
        else {
            trace.trace("ReqsViewProps_Ctl: overwriting view property with key: " + sKey + 
                                " and old value: " + oldVal);
			trace.trace("ReqsViewProps_Ctl: overwriting view property with key: " + sKey + 
					            " and new value: " + o);
            // Overwriting counts as a change only when the old value is not equals() to the new
            // one, so sending the same option again keeps the caller's change flag false.
            return !(oldVal.equals(o));
        }
	}

	/**
	 * <b>isRequestValueChecked</b> tells whether a checkbox request parameter value
	 * means the checkbox is checked.
	 * @param sValue - the value of the request parameter or null.
	 * @returns boolean representing whether the req param value implies a checked value or not.
	 */
	private static boolean isRequestValueChecked(String sValue) {
		// The match ignores case, so "on", "ON" and "Checked" all count as checked; null, "",
		// "true" and "1" all count as unchecked.
		return (sValue != null && (sValue.equalsIgnoreCase("on") || 
				(sValue.equalsIgnoreCase("checked"))));
	}

	/**
	 * <b>buildAttrValuesVector</b> retrieves and converts the attribute values entered by the
	 * user into a Vector of BeanValuePairs.
	 * @param pc - page context
	 * @param iRowCnt - row count of view attributes
	 * @return Vector of BeanValuePair, or null if a value could not be added
	 */
	private static Vector buildAttrValuesVector(PageContext pc, int iRowCnt) throws Exception {
		// The trace bean must already be in page scope. iRowCnt must not be negative, because it
		// is the Vector's initial capacity and new Vector(-1) throws IllegalArgumentException;
		// with zero the loop does not run and an empty vector is returned.
		BeanTrace p_bnTrace = (BeanTrace) pc.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
		// Create a vector to hold the attr values
		Vector vecAttrValues = new Vector(iRowCnt); // retrieved data
		// Get all attribute keys from request parameter "Row" number
		// (i.e. "Row1", "Row2", "Row3"...)
		for (int i = 1; i <= iRowCnt; i++) {
			p_bnTrace.trace("ReqsViewProps_Ctl.buildAttrValuesVector: getting attrkey for row : " + i);
			// Form rows are numbered from 1, and each "RowN" field holds the attribute key, which
			// then names that row's own fields, for example Row3=-7 leads to Operator-7,
			// RowDataType-7 and Value-7.
			String sAttrKey = getParameter(pc, "Row" + i);
			p_bnTrace.trace("ReqsViewProps_Ctl.buildAttrValuesVector: row attrkey: " + sAttrKey);
			// Get the QE operator ID from request parameter "Operator" + the attr key
			String sQEOpId = getParameter(pc, "Operator" + sAttrKey);
			// Do not accept attribute without a QE op ID
			if (sQEOpId == null || sQEOpId.trim().equals("")) {
				p_bnTrace.trace("ReqsViewProps_Ctl.buildAttrValuesVector: cannot find operator for attrkey: " + sAttrKey);    
				continue;
			}
			// Rows with operator "0" add nothing, so a form where every row is "0" returns an
			// empty vector, which the query builder receives as having no attribute value
			// criteria.
			if (sQEOpId.equalsIgnoreCase("0")) {  // Get all Value
				p_bnTrace.trace("ReqsViewProps_Ctl.buildAttrValuesVector: attr operator is 'all values' for key: " + sAttrKey);
				continue;
			}
			p_bnTrace.trace("ReqsViewProps_Ctl.buildAttrValuesVector: attr operator is: " + sQEOpId);
			// The first row that fails stops the loop, and the values gathered from earlier rows
			// are dropped; addValue has already shown an error on that path, which is why the
			// caller returns without showing another.
			if (!addValue(pc, vecAttrValues, sAttrKey, sQEOpId)) {
				p_bnTrace.trace("ReqsViewProps_Ctl.buildAttrValuesVector: Could not add value for attrkey: " + sAttrKey);
				return null;
			}
			
		}
		return vecAttrValues;
	}

	/**
	 * <b>addValue</b> is a convenience method for buildAttrValuesVector.
	 * It adds the value entered for the given attribute to the vector.
	 * @param pc - page context
	 * @param vecValues - Vector of BeanValuePair
	 * @param sAttrKey - attribute key, negative for system attribute, positive for 
	 * custom attribute.
	 * @param sQEOpId - Query Engine operator ID
	 * @returns boolean representing whether successful or not
	 */
	private static boolean addValue(PageContext pc, Vector vecValues, String sAttrKey, String sQEOpId) throws Exception {
		// All beans come from the page context under the names _jspService stores them with;
		// oRPXInstance and oRPXPool must already be in page scope so that the failure paths can
		// return the instance to its pool.
		final BeanMainFrame s_bnMainFrame = (BeanMainFrame) pc.getAttribute("s_bnMainFrame",
		PageContext.SESSION_SCOPE);
		final BeanTrace p_bnTrace = (BeanTrace) pc.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
		final ServQuery p_svQuery = (ServQuery) pc.getAttribute("p_svQuery", PageContext.PAGE_SCOPE);
		final ServRedir p_svRedir = (ServRedir) pc.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
		final BeanResource g_bnResource = (BeanResource) pc.getAttribute("g_bnResource",
		PageContext.APPLICATION_SCOPE);
		final BeanHTMLUtils s_bnHTMLUtils = (BeanHTMLUtils) pc.getAttribute("s_bnHTMLUtils",
		PageContext.SESSION_SCOPE);
		final RPXInstance rpxForPage = (RPXInstance) pc.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);
		final RPXPool rpxPool = (RPXPool) pc.getAttribute("oRPXPool", PageContext.PAGE_SCOPE);
		final BeanUtil p_bnUtil = (BeanUtil) pc.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
		// the trace criteria rows (-101 and -100) carry no attribute value
		if(!sAttrKey.equalsIgnoreCase(String.valueOf(-101)) && !sAttrKey.equalsIgnoreCase(String.valueOf(-100)))
		{
		// The whole conversion sits in one try, so a missing or non-numeric RowDataType field, or
		// a non-numeric operator, ends in the generic error below instead of escaping to the page.
		try {
			// For key "5" this reads the field "RowDataType5"; parseInt(null) throws
			// NumberFormatException, which lands in the catch block.
			int iDataType =  Integer.parseInt(getParameter(pc, "RowDataType" + sAttrKey));
			int iQEOpId = Integer.parseInt(sQEOpId);
			p_bnTrace.trace("ReqsViewProps_Ctl.addValue: data type for attribute key " + sAttrKey + " is: " + iDataType);
			// A value field can be submitted several times, for example a multi-select list, so
			// every submitted value is joined into one comma-separated string before it is
			// validated.
			String sValue = p_svQuery.stringArrayToCSV(getParameterValues(pc, "Value" + sAttrKey));
			switch (iQEOpId) {
				case -1 :
				case 1 :
					// "between" / "not between": the CSV holds the first value and the second value
					String asVals[] = p_svQuery.splitBetweenValues(sValue);
					
					// splitBetweenValues must yield both ends of the range; when either one is
					// null, the user's raw entry is HTML-encoded into the error message and the
					// instance is released before returning.
					if (asVals[0] == null || asVals[1] == null) {
						// an error occurred. Prompt the user.
						p_bnUtil.releaseRPXInstance(rpxPool,rpxForPage,"ReqsViewProps_Ctl.jsp");
						p_svRedir.showError(g_bnResource.resStr(43630) + "&nbsp<br>" + s_bnHTMLUtils.getHTMLEncode(sValue),
								s_bnMainFrame.getViewURL(8, 0, null));  
						return false;
					}
					
					// Ensure both values in the Between clause are legal for this data type
					if (!p_svQuery.validateDataOrShowError(pc, sAttrKey, iDataType, asVals[0],
							s_bnMainFrame.getViewURL(8, 0, null)))
						return false;
					// The second end is validated on its own against the same data type; a false
					// result from validateDataOrShowError ends addValue without adding a pair for
					// this row.
					if (!p_svQuery.validateDataOrShowError(pc, sAttrKey, iDataType, asVals[1],
							s_bnMainFrame.getViewURL(8, 0, null)))
						return false;
					// The pair carries the whole comma-separated string, not the two split halves,
					// so both ends of the range stay together in one criterion.
					vecValues.add(p_svQuery.buildAttrValueBVP(sAttrKey, iDataType, iQEOpId, sValue));
					break;
				// Every other operator id is treated as taking a single comma-separated value,
				// which is validated once as a whole against the row's data type.
				default :

					// Validate data and add (data type and operator are good)
					if (!p_svQuery.validateDataOrShowError(pc, sAttrKey, iDataType, sValue,
							s_bnMainFrame.getViewURL(8, 0, null)))
						return false;
					vecValues.add(p_svQuery.buildAttrValueBVP(sAttrKey, iDataType, iQEOpId, sValue));
					break;
			}
		} 
		catch (Exception e) {
			// The exception message and its toString are both HTML-encoded before being shown, and
			// String.valueOf turns a null message into the text "null" instead of failing.
			p_bnTrace.trace("ReqsViewProps_Ctl.addValue: could not get attribute values: " + e);
			p_bnUtil.releaseRPXInstance(rpxPool,rpxForPage,"ReqsViewProps_Ctl.jsp");
			p_svRedir.showError(g_bnResource.resStr(80701) + "<br>" + s_bnHTMLUtils.getHTMLEncode(String.valueOf(e.getMessage())) + "<br><br><br>" +
			s_bnHTMLUtils.getHTMLEncode(e.toString()),
			s_bnMainFrame.getViewURL(8, 0, null));
			return false;
		}
		}
		// Reached by the trace rows -101 and -100 without any work, and by any row whose value was
		// validated and added.
		return true;
	} // end addValue()

	/**
	 * <b>updateAttributeDisplayOrderVector</b>updates the given attribute display order vector
	 * according to display orders requested by the user in the form.
	 * @param pc - page context
	 * @param vecOldAttributeDisplayOrder - display order vector to modify if necessary
	 * @param iRowCnt - row count of original view attributes
	 * @returns boolean - true if the display order changed, false o/w 
	 */
	private static boolean updateAttributeDisplayOrderVector(PageContext pc, Vector vecOldAttributeDisplayOrder, int iRowCnt) {
		// The session view bean is needed only to convert negative, system attribute keys into the
		// key form that the display order vector holds.
		ServView s_svView = (ServView) pc.getAttribute("s_svView", PageContext.SESSION_SCOPE);
		// The TreeMap orders entries by their Integer display number, and its values() later come
		// out in ascending order of that number.
		TreeMap tmpAttributeDisplayOrder = new TreeMap(); // to hold Integer-sorted keys
		Vector vecUserAttributeDisplayOrder = new Vector(); // to hold new user display order
		for (int iCntr = 1; iCntr <= iRowCnt; iCntr++) {
			try {
				// A missing or non-numeric "RowN" field throws here, and the outer catch skips
				// that row silently.
				Integer iAttrKey = new Integer(getParameter(pc, "Row" + iCntr));
				String sAttrKey = null;
				// Negative row keys are converted by s_svView into the stored system attribute
				// form, while positive keys are stored as their decimal text, for example 12
				// becomes "12".
				if(iAttrKey.intValue() < 0)
					sAttrKey = s_svView.QESysAttrEnumToReqProSysAttr(iAttrKey.intValue());
				else
					sAttrKey = iAttrKey.toString();
				// The field names use the raw integer key, for example "Show-3" or
				// "DisplayOrder-3", even when the stored key was converted.
				String sShow = getParameter(pc, "Show" + iAttrKey);
				// skip attribute if it is not requested
				if (sShow == null || sShow.trim().equals(""))
					continue;
				// get display order entered by user
				Integer iDispOrder;
				try	{
					// A blank or non-numeric display order throws, and that attribute goes
					// straight into the user vector, which ends up after every numbered attribute,
					// in table order.
					iDispOrder = new Integer(getParameter(pc, "DisplayOrder" + iAttrKey));
				}
				catch (Exception e) {
					// Attributes without a display order are placed at the end.
					vecUserAttributeDisplayOrder.add(sAttrKey);
					continue;
				}
				// If the user entered the same display number for two attributes order the
				// later attribute (in the table) after the earlier one
				while (tmpAttributeDisplayOrder.get(iDispOrder) != null)
					iDispOrder = new Integer(iDispOrder.intValue() + 1);
				// Collisions move the later row up to the next free number; for example rows A=2,
				// B=2 and C=3 become A at 2, B at 3 and C at 4, which gives the order A, B, C.
				tmpAttributeDisplayOrder.put(iDispOrder, sAttrKey);
			} catch (Exception e) {
				// rows that cannot be read are skipped
			}
		}
		// Inserting the sorted numbered keys at index 0 places them ahead of the unnumbered ones;
		// for example numbered {1:X, 3:Y} with unnumbered Z gives X, Y, Z.
		vecUserAttributeDisplayOrder.addAll(0, tmpAttributeDisplayOrder.values());
		// Vector.equals compares element by element in order, so a pure reordering counts as a
		// change, and so does dropping an attribute whose Show box was cleared.
		if (vecUserAttributeDisplayOrder.equals(vecOldAttributeDisplayOrder)) {
			// attribute display orders requested by the user did not change
			return false;
		}
		else {
			// attribute display orders requested by the user changed
			vecOldAttributeDisplayOrder.clear();
			// The caller's vector is rewritten in place rather than replaced, so the caller sees
			// the new order through the same reference that it passed in.
			vecOldAttributeDisplayOrder.addAll(vecUserAttributeDisplayOrder);
			return true;
		}
	}

	/**
	 * <b>_jspService</b> handles the HTTP GET and POST methods
	 */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
          throws IOException, ServletException {

        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        JspWriter out = null;
        JspWriter _jspx_out = null;


        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html");
            // The page context asks for a session, an 8192-character buffer and auto-flush; the
            // implicit objects that follow are all taken from it.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            application = pageContext.getServletContext();
            pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

      out.write(__jsp_tag_starts[0]);

	// The character encoding must be set before any request parameter is read, or the form values
	// would be decoded with the container's default charset.
	response.setContentType("text/html;charset=UTF-8");
	request.setCharacterEncoding("UTF-8");
	// Disable page caching
	String sUserAgent = request.getHeader("USER-AGENT");
	if (sUserAgent != null && sUserAgent.indexOf("MSIE") != -1) {
		response.setHeader("Cache-Control","no-cache, no-store, must-revalidate");
		response.setHeader("Pragma","no-cache");
		response.setDateHeader("Expires", 0l);
	}
	else {
		response.setHeader("Cache-Control","no-cache, no-store, must-revalidate");
		response.setHeader("Pragma","no-cache");
		response.setDateHeader("Expires", 0l);
	}
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);

	// retrieve the session variable that indicates whether the user is logged in
	final Boolean bLogin = (Boolean) session.getAttribute("s_bLogin");
	// The whole view processing runs only when the session flag is Boolean.TRUE; a missing or
	// false flag skips down to the login handling near the end.
	if (bLogin != null && bLogin.booleanValue()) {
      out.write(__jsp_tag_starts[11]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[11]);
      out.write(__jsp_tag_starts[0]);
	BeanApplication bnApplication;
	// Application-scoped beans are created under a lock on the servlet context, so two concurrent
	// first requests cannot each store their own instance.
	synchronized (application) {
		bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
		if (bnApplication == null) {
			bnApplication = new BeanApplication();
			pageContext.setAttribute("g_bnApplication", bnApplication, PageContext.APPLICATION_SCOPE);
		}
	}
      out.write(__jsp_tag_starts[0]);
	BeanResource bnResource;
	synchronized (application) {
		bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
		if (bnResource == null) {
			bnResource = new BeanResource();
			pageContext.setAttribute("g_bnResource", bnResource, PageContext.APPLICATION_SCOPE);
		}
	}
      out.write(__jsp_tag_starts[0]);
	BeanTrace bnTrace;
	// Page-scoped beans are new for each request; they are locked on the page context in the same
	// create-if-absent pattern as the shared beans.
	synchronized (pageContext) {
		bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
		if (bnTrace == null) {
			bnTrace = new BeanTrace();
			pageContext.setAttribute("p_bnTrace", bnTrace, PageContext.PAGE_SCOPE);
		}
	}
      out.write(__jsp_tag_starts[0]);
	BeanHTMLUtils bnHTMLUtils;
	// Session-scoped beans are locked on the session object, so parallel requests from one session
	// share a single instance of each.
	synchronized (session) {
		bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
		if (bnHTMLUtils == null) {
			bnHTMLUtils = new BeanHTMLUtils();
			pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils, PageContext.SESSION_SCOPE);
		}
	}
      out.write(__jsp_tag_starts[0]);
	ServRedir svRedir;
	synchronized (pageContext) {
		svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
		if (svRedir == null) {
			svRedir = new ServRedir();
			pageContext.setAttribute("p_svRedir", svRedir, PageContext.PAGE_SCOPE);
		}
	}
      out.write(__jsp_tag_starts[0]);
	ServRefresh svRefresh;
	synchronized (session) {
		svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
		if (svRefresh == null) {
			svRefresh = new ServRefresh();
			pageContext.setAttribute("s_svRefresh", svRefresh, PageContext.SESSION_SCOPE);
		}
	}
      out.write(__jsp_tag_starts[0]);
	ServSession svSession;
	synchronized (session) {
		svSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
		if (svSession == null) {
			svSession = new ServSession();
			pageContext.setAttribute("s_svSession", svSession, PageContext.SESSION_SCOPE);
		}
	}
      out.write(__jsp_tag_starts[0]);
	ServGetParams svGetParams;
	synchronized (session) {
		svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
		if (svGetParams == null) {
			svGetParams = new ServGetParams();
			pageContext.setAttribute("s_svGetParams", svGetParams, PageContext.SESSION_SCOPE);
		}
	}
      out.write(__jsp_tag_starts[0]);
	ServTabbedReqProps svTabbedReqProps;
	synchronized (pageContext) {
		svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
		if (svTabbedReqProps == null) {
			svTabbedReqProps = new ServTabbedReqProps();
			pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps, PageContext.PAGE_SCOPE);
		}
	}
      out.write(__jsp_tag_starts[0]);
	ServLocation svLoc;
	synchronized (pageContext) {
		svLoc = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
		if (svLoc == null) {
			svLoc = new ServLocation();
			pageContext.setAttribute("p_svLocation", svLoc, PageContext.PAGE_SCOPE);
		}
	}
      out.write(__jsp_tag_starts[0]);
	BeanMainFrame bnMainFrame;
	synchronized (session) {
		bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
		if (bnMainFrame == null) {
			bnMainFrame = new BeanMainFrame();
			pageContext.setAttribute("s_bnMainFrame", bnMainFrame, PageContext.SESSION_SCOPE);
		}
	}
      out.write(__jsp_tag_starts[0]);
	ServCookies svCookies;
	synchronized (session) {
		// Although its name carries the p_ prefix, this ServCookies is kept in session scope, so
		// one instance serves every request of the session.
		svCookies = (ServCookies) pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
		if (svCookies == null) {
			svCookies = new ServCookies();
			pageContext.setAttribute("p_svCookies", svCookies, PageContext.SESSION_SCOPE);
		}
	}
      out.write(__jsp_tag_starts[11]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[12]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[13]);
      out.write(__jsp_tag_starts[11]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[11]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);
	BeanHelp bnHelp;
	synchronized (application) {
		bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
		if (bnHelp == null) {
			bnHelp = new BeanHelp();
			pageContext.setAttribute("g_bnHelp", bnHelp, PageContext.APPLICATION_SCOPE);
		}
	}
      out.write(__jsp_tag_starts[0]);
	// Help can be initialized only once the resource bean is ready; the second check only records
	// in the trace that this has not happened yet.
	if (!bnHelp.getInitialized())
		bnHelp.initialize(bnResource);
	if (!bnHelp.getInitialized())
		bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
	bnHelp.setServletContext(application);
	bnHelp.setShowTraces(bnTrace.getShowTraces());
      out.write(__jsp_tag_starts[11]);
      out.write(__jsp_tag_starts[0]);

	// These beans outlive a single request, so their servlet context and session are set again on
	// every request before anything uses them.
	bnHTMLUtils.setServletContext(application);
	bnHTMLUtils.setSession(session);
	bnTrace.setServletContext(application);
	bnTrace.setSession(session);
	bnMainFrame.setServletContext(application);
	bnMainFrame.setSession(session);

	// Look for the log setting in the session, then in the request
	String strLogDisplay = (String) session.getAttribute("log");
	// Once the session holds a "log" value, later request parameters are ignored; storing a null
	// attribute removes it, so a session whose first request has no "log" field keeps checking the
	// request.
	if (strLogDisplay == null)
	{ 
		strLogDisplay = getParameter(pageContext, "log");
		session.setAttribute("log", strLogDisplay);		
	}
	if (strLogDisplay != null)
	{
		try {
			// Any positive integer turns tracing on and zero or a negative number turns it off;
			// for example log=2 enables tracing, and log=abc leaves the current setting alone.
			bnTrace.setShowTraces(0 < Integer.parseInt(strLogDisplay));
		}
		catch (Exception e) {
			// an invalid log value leaves tracing unchanged
		}
	}
		
	// Pass tracing attribute to all application objects
	bnApplication.setShowTraces(bnTrace.getShowTraces());
	bnResource.setShowTraces(bnTrace.getShowTraces());
	svLoc.setShowTraces(bnTrace.getShowTraces());
	svRedir.setShowTraces(bnTrace.getShowTraces());
	bnHTMLUtils.setShowTraces(bnTrace.getShowTraces());
	svRefresh.setShowTraces(bnTrace.getShowTraces());
	svSession.setShowTraces(bnTrace.getShowTraces());
	svGetParams.setShowTraces(bnTrace.getShowTraces());
	svTabbedReqProps.setShowTraces(bnTrace.getShowTraces());
	bnMainFrame.setShowTraces(bnTrace.getShowTraces());

	     // On the first request a bean is initialized with the page context; on later requests
	     // only its page context is replaced, because the request and response change each time.
	     // The blocks below follow the same rule.
	     if (svRedir.getInitialized()==false) {
	         bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
	         svRedir.initialize(pageContext); 
	    } else {  /* svRedir.initialized, reinitialize it with new request and response */ 
	         svRedir.setPageContext(pageContext);
	         bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");  
	    }
      // Collected trace text is printed into the response body at each step, so with tracing on
      // the page output shows the setup in order.
      out.print(bnTrace.outputTraces());
      out.print(svRedir.outputTraces());

	// The settings file is looked for under the web application's real root path; for example a
	// root of "/srv/app" gives "/srv/app/WEB-INF/classes/config.txt".
	if (bnApplication.getInitialized()==false){
		bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
		String strServPath = pageContext.getServletContext().getRealPath("/");	// Get the current leading path
		if (!strServPath.endsWith(File.separator))
			strServPath = strServPath + File.separator;
		String sFile = strServPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt"; 
		bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sFile);
		File f = new File(sFile);
		// A missing or unreadable file shows an error that points to the login page and ends the
		// request before any project connection is made.
		if (!f.exists() || !f.canRead()) {
			svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sFile);
			svRedir.showError("The RequisiteWeb configuration file could not be read: " +
			sFile, "Login_Page.jsp");
		  out.print(bnTrace.outputTraces());
		  out.print(svRedir.outputTraces());
		return;}
		try { 
			bnApplication.setServletContext(application);
			bnApplication.initialize(sFile);
			bnApplication.setBrowserBaseCaption("RequisiteWeb");
			bnTrace.trace("SvcCommonObjects: initialized g_bnApplication"); 		
		} catch (Exception e){
			// A failure here is only traced, and processing continues with the application bean
			// still not initialized.
			bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: "
								+ e);
		}
	}
      out.print(bnTrace.outputTraces());
      out.print(bnApplication.outputTraces());
        // The resource locale is built from the application's language and country, so the
        // application bean must be initialized before this step.
        if (bnResource.getInitialized()==false){
	    	bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");  
	    	try { 
	    	    bnResource.setServletContext(application);
	    		bnResource.initialize(new Locale(
	    				 bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry()));
			} catch (Exception e) {  
			    bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e); 
	       	}
	    }
      out.print(bnTrace.outputTraces());
      out.print(bnResource.outputTraces());
	if (svRefresh.getInitialized()==false) {
        bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
        svRefresh.initialize(pageContext); 
	} else {  
		svRefresh.setPageContext(pageContext); // Reinitialize with new request and response 
		bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");  
	}
      out.print(bnTrace.outputTraces());
      out.print(svRefresh.outputTraces()); 
        
	if (svSession.getInitialized()==false) {
		bnTrace.trace("SvcCommonObjects: s_svSession is not initialized"); 
		svSession.initialize(pageContext);
	} else {  
		svSession.setPageContext(pageContext); // Reinitialize with new request and response
		bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");  
	} 
      out.print(bnTrace.outputTraces());
      out.print(svSession.outputTraces());
       
	if (bnHTMLUtils.getInitialized()==false) {
        bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
	    bnHTMLUtils.setServletContext(application);
	    bnHTMLUtils.setSession(session);
	    bnHTMLUtils.initialize();
	}
      out.print(bnTrace.outputTraces());          
      out.print(bnHTMLUtils.outputTraces());
	if (svLoc.getInitialized()==false)
		svLoc.initialize(pageContext);
	else
		svLoc.setPageContext(pageContext);

	if (svGetParams.getInitialized()==false)
		svGetParams.initialize(pageContext);
	else
		svGetParams.setPageContext(pageContext);

	if (svTabbedReqProps.getInitialized()==false)
		svTabbedReqProps.initialize(pageContext);
	else
		svTabbedReqProps.setPageContext(pageContext);

	// The main frame bean is only initialized on its first request; from then on it processes each
	// request's content frame using the help bean.
	if (bnMainFrame.getInitialized()==false)
		bnMainFrame.initialize();
	else
		bnMainFrame.processContentFrame(request, bnHelp);
        	
	if (svCookies.getInitialized()==false)
		svCookies.initialize(pageContext);
	else
		svCookies.setPageContext(pageContext);

	svCookies.setShowTraces(bnTrace.getShowTraces());
      out.print(bnTrace.outputTraces());
      out.print(svLoc.outputTraces());
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[11]);
      out.write(__jsp_tag_starts[0]);

        // A single pool manager is shared by the whole application; it hands out pools keyed by a
        // project file path.
        RPXPoolManager bnRPXPoolMgr;
        synchronized (application) {
            bnRPXPoolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr",PageContext.APPLICATION_SCOPE);
            if (bnRPXPoolMgr == null) {
                bnRPXPoolMgr = new RPXPoolManager();
                pageContext.setAttribute("s_bnRPXPoolMgr",bnRPXPoolMgr,PageContext.APPLICATION_SCOPE);
            }
        }
      out.write(__jsp_tag_starts[0]);
	ServProject svProj;
	synchronized (session) {
		svProj = (ServProject)pageContext.getAttribute("s_svProj",PageContext.SESSION_SCOPE);
		if (svProj == null) {
			svProj = new ServProject();
			pageContext.setAttribute("s_svProj",svProj,PageContext.SESSION_SCOPE);
		}
	}
      out.write(__jsp_tag_starts[0]);
	ServUser svUser;
	synchronized (session) {
		svUser = (ServUser)pageContext.getAttribute("s_svUser",PageContext.SESSION_SCOPE);
		if (svUser == null) {
			svUser = new ServUser();
			pageContext.setAttribute("s_svUser",svUser,PageContext.SESSION_SCOPE);
		}
	}
      out.write(__jsp_tag_starts[0]);
	ServPkgExplorer svPkgExplorer;
	synchronized (session) {
		svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer",PageContext.SESSION_SCOPE);
		if (svPkgExplorer == null) {
			svPkgExplorer = new ServPkgExplorer();
			pageContext.setAttribute("s_svPkgExplorer",svPkgExplorer,PageContext.SESSION_SCOPE);
		}
	}
      out.write(__jsp_tag_starts[14]);

	bnApplication.getRPXUserID().trim();
	bnApplication.getRPXDomain().trim();
	bnApplication.getRPXServerName().trim();
	bnApplication.getRPXPassword().trim();
		svProj.setShowTraces(bnTrace.getShowTraces());
		svUser.setShowTraces(bnTrace.getShowTraces());
		svPkgExplorer.setShowTraces(bnTrace.getShowTraces());
		// Only "1" and "2" are accepted; a null value, which throws when trim is called, or any
		// other text shows the error and ends the request.
		String strRPXInstallType = "1"; // defaults to non-Web-based Designer
		try {
			strRPXInstallType = bnApplication.getRPXInstallType().trim();
			bnTrace.trace("SvcRPXObjects: install type: " + strRPXInstallType);
			if (!strRPXInstallType.equals("1") && !strRPXInstallType.equals("2")) {
				throw new IllegalStateException();
			}
		}
		catch (Exception e) {
			svRedir.showError(bnResource.resStr(85500) + bnResource.resStr(85303),"");
      out.print(svRedir.outputTraces());
      out.print(bnTrace.outputTraces());
			return;
		}
      out.print(bnTrace.outputTraces());
// Every servlet requires its own page context and must be initialized for every page!
		ServReqWebServlet[] oServlets = new ServReqWebServlet[]{svProj, svUser, svPkgExplorer};
		// Each of the three servlets is initialized or rebound in turn, and the request stops at
		// the first one that is still not initialized afterwards.
		for (int i = 0; i < oServlets.length; i++) {
			ServReqWebServlet svlt = oServlets[i];
			if (!svlt.getInitialized()) {
				bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
				svlt.initialize(pageContext);
			}
			else {
				svlt.setPageContext(pageContext);
				bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
			}
      out.print(bnTrace.outputTraces());
      out.print(svlt.outputTraces());
			if (!svlt.getInitialized()) {
				bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
				return;
			}
		}

        //verifyIfOnlineDocRequest
		boolean bOnlineDocRequest = getParameter(pageContext, "OnlineDocRequest") != null;
		try {
			// substring(1) drops the leading slash; on any page other than Login_Ctl.jsp the
			// JSESSIONID cookie is stored in the session once and then kept.
			String sOrigServletPath = request.getServletPath();
			// Login_Ctl is the first page of the session and does not have the correct JSESSIONID.
			if (sOrigServletPath.substring(1, sOrigServletPath.length()).indexOf("Login_Ctl.jsp") == -1 &&
					session.getAttribute("s_oJSESSIONID") == null) {
				session.setAttribute("s_oJSESSIONID",
						svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));
			}
			// determine whether current connection is for integration with Word	
			try {
				// The || operator skips the cookie read when the request field is already present;
				// a missing cookie makes getValue throw, and the catch below leaves the flag
				// unchanged.
				bOnlineDocRequest = bOnlineDocRequest
						|| svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase("true");
			}
			catch (Exception e) {/* there is no cookie */}
			// The flag is published in page scope as p_sOnlineDocRequest for beans that read it
			// from the page context.
			pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(bOnlineDocRequest), 
										PageContext.PAGE_SCOPE);
		}
		catch (Exception e) { bnTrace.trace("JSESSIONID cookie is not set" + e);}
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);
      out.write(__jsp_tag_starts[0]);

	ServQuery svQuery;
	synchronized (pageContext) {
		svQuery = (ServQuery) pageContext.getAttribute("p_svQuery", PageContext.PAGE_SCOPE);
		if (svQuery == null) {
			svQuery = new ServQuery();
			pageContext.setAttribute("p_svQuery",svQuery,PageContext.PAGE_SCOPE);
		}
	}
      out.write(__jsp_tag_starts[0]);
	ServViewProps svViewProps;
	synchronized (pageContext) {
		svViewProps = (ServViewProps) pageContext.getAttribute("p_svViewProps", PageContext.PAGE_SCOPE);
		if (svViewProps == null) {
			svViewProps = new ServViewProps();
			pageContext.setAttribute("p_svViewProps",svViewProps,PageContext.PAGE_SCOPE);
		}
	}
      out.write(__jsp_tag_starts[0]);
	ServView svView;
	synchronized (session) {
		svView = (ServView)pageContext.getAttribute("s_svView",PageContext.SESSION_SCOPE);
		if (svView == null) {
			svView = new ServView();
			pageContext.setAttribute("s_svView",svView,PageContext.SESSION_SCOPE);
		}
	}
      out.write(__jsp_tag_starts[0]);
    BeanUtil p_bnUtil;
	synchronized (pageContext) {
		p_bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
		if (p_bnUtil == null) {
			p_bnUtil = new BeanUtil();
			pageContext.setAttribute("p_bnUtil",p_bnUtil,PageContext.PAGE_SCOPE);
		}
	}
      out.write(__jsp_tag_starts[11]);
      out.write(__jsp_tag_starts[11]);

	// Connect to the project
            RPXPool oRPXPool = bnRPXPoolMgr.getRPXPool(svSession.getRQSFilePathExtended(pageContext));
            // Every instance taken from the pool is tagged with this page's name, and every later
            // release passes the same name.
            RPXInstance oRPXInstance = oRPXPool.getRPX("ReqsViewProps_Ctl.jsp");
            // A non-null project means this pooled instance already has a project open, so only
            // the user is checked and switched, using the session's credentials.
            Project oProject = oRPXInstance.getProject();

            try {
            if (oProject != null) {
                // application already logged into this project, so retrieve it.
                svProj.readProjInfo(oRPXInstance);
                svProj.checkNchangeLoginUser(svSession.getUserID(), svSession.getUserPWD());
                svSession.setProjGUID(oProject.getGUID());
            }
            else {
                // go ahead and connect to the project
                final Project projectResult = oRPXInstance.openProject(svSession.getRQSFilePath(),
                                                             svUser.userHostID(pageContext), svSession.getUserID(),
                                                             svSession.getUserPWD(), svProj.getEnumRelProjOptionAsSpecified());
                svProj.readProjInfo(oRPXInstance);
                svSession.setProjGUID(projectResult.getGUID());
            }
            }
            catch (Exception e) {
                // The instance goes back to the pool before the exception is rethrown, so a failed
                // connection does not keep it checked out; the outer Throwable handler then
                // reports the error.
                p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewProps_Ctl.jsp");
                throw e;
            }

            // The pool and the instance are put into page scope here, because addValue reads them
            // back from there in order to release the instance on its error paths.
            synchronized (pageContext) {
                pageContext.setAttribute("oRPXPool",oRPXPool,PageContext.PAGE_SCOPE);
                pageContext.setAttribute("oRPXInstance",oRPXInstance,PageContext.PAGE_SCOPE);
            }
      out.write(__jsp_tag_starts[11]);
	if (svView.getInitialized()==false) {
		bnTrace.trace("SvcRPXObjects: servlet s_svViewis not initialized");
		svView.initialize(pageContext);		
	}
	else {			
			svView.setPageContext(pageContext); // Reinitialize with new context 
			bnTrace.trace("SvcRPXObjects: servlet s_svView is initialized; reset page context");
	}
      out.print(bnTrace.outputTraces());
      out.print(svView.outputTraces());
      out.write(__jsp_tag_starts[11]);
      
        // The finally block of this try frees the view's page data on every return inside it,
        // including the normal redirect path.
        try {
        
      out.write(__jsp_tag_starts[11]);

        if (svQuery.getInitialized() == false)
            svQuery.initialize(pageContext);
        else
            svQuery.setPageContext(pageContext);
        svQuery.setShowTraces(bnTrace.getShowTraces());

          if(svViewProps.getInitialized() == false)
	        svViewProps.initialize(pageContext);
	      else
	        svViewProps.setPageContext(pageContext);
	     svViewProps.setShowTraces(bnTrace.getShowTraces());                

    // Get view initialized on this page 
	View oView = svView.getSessionView(pageContext);
	    // This prints the trace text that getSessionView collected while it loaded the view.
	    out.print(svView.outputTraces());

	// verify package permissions: you must have permission to at least VIEW the view to manage it
	if (!BeanPkgSecurity.verifyViewPkgPermissions(pageContext, oView,
	        				bnMainFrame.getViewURL(3, oView.getKey(), null),
	        				3)) {
    	// If the user lacks at least view permission, the instance is released and the request
    	// ends; this code shows no error message itself.
    	p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewProps_Ctl.jsp");
		return;
	}

	// The form sends this marker field with its own name as the value, compared ignoring case;
	// without it processing jumps to the error that follows the block.
	final String p_sPageCompleted = getParameter(pageContext, "PageCompleteIndicator");
    if (p_sPageCompleted != null && p_sPageCompleted.equalsIgnoreCase("PageCompleteIndicator"))
    {
        // Default to top-level package
        int iPkgKey; 
        try {
            // A missing or non-numeric package id falls back to -1, which is later compared with
            // the view's package key to decide whether the view moved.
            iPkgKey = Integer.parseInt(getParameter(pageContext, "PackageID"));
        }
        catch (Exception exc) {
            iPkgKey = -1;
        }      
        bnTrace.trace("ReqsViewProps_Ctl: view package ID: " + iPkgKey);
		
        int iRowCount;
        try {
            // A missing or non-numeric row count becomes 0, so no attribute rows are read, and the
            // display order vector is compared against an empty list.
            iRowCount = Integer.parseInt(getParameter(pageContext, "RowCount"));
        } catch (Exception e) {
            bnTrace.trace("ReqsViewProps_Ctl: could not get row count: " + e);
            iRowCount = 0;
        }
        bnTrace.trace("ReqsViewProps_Ctl: row count of query edit table: " + iRowCount);

        // the number of rows shown per page
        String strWebPageSize = getParameter(pageContext, "PageSize");
        BeanValuePair bvpWebPageSize;
        try 
        {
        	// The page size must be an integer of at least 1; "25" gives the pair webPageSize=25,
        	// while "0", "-3", "abc" or a missing field show the error.
        	int iWebPageSize = Integer.parseInt(strWebPageSize);
			if (iWebPageSize < 1)
				throw (new NumberFormatException());
        	
			bvpWebPageSize = new BeanValuePair("webPageSize", iWebPageSize);
        }
        catch (Exception e) 
        {
			p_bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"ReqsViewProps_Ctl.jsp");
			svRedir.trace("ReqsViewProps_Ctl: could not get row page size: " + e);  
			svRedir.showError(
				bnResource.resStr(80101)
					+ bnResource.resStr(80100),
				bnMainFrame.getViewURL(8, 0, null));
          out.print(svRedir.outputTraces());
			return;
        }

		// unchecked checkboxes are not submitted, so a missing value clears the option
		BeanValuePair bvpShowText = new BeanValuePair("showText",
		isRequestValueChecked(getParameter(pageContext, "DispReqText")));
		// Form field names differ from the property keys, for example DispReqname sets showName
		// and DispDisc sets webDispDiscInd.
		BeanValuePair bvpShowRichText = new BeanValuePair("showRichText",
		isRequestValueChecked(getParameter(pageContext, "DispReqRichText")));
		BeanValuePair bvpShowName = new BeanValuePair("showName",
		isRequestValueChecked(getParameter(pageContext, "DispReqname")));
		BeanValuePair bvpDispHier = new BeanValuePair("displayHierarchy",
		isRequestValueChecked(getParameter(pageContext, "DispHier")));
		BeanValuePair bvpDispDisc = new BeanValuePair("webDispDiscInd",
		isRequestValueChecked(getParameter(pageContext, "DispDisc")));
		BeanValuePair bvpShowIncludeName = new BeanValuePair("showIncludeName",
		isRequestValueChecked(getParameter(pageContext, "DispIncludeName")));

	    // Get current view properties
	    Hashtable htProps = svView.getSessionViewProps();
		// The table returned here is changed in place by putUnlessNull, so the "before" trace must
		// be taken now.
		bnTrace.trace("ReqsViewProps_Ctl: view properties before: " + htProps); 

        // put view properties into Hashtable and see if the Hashtable changed or not
        boolean bPageSizeChanged = false | putUnlessNull(bnTrace, htProps, "webPageSize", bvpWebPageSize);
        // The non-short-circuit | makes every put run even after a change has been found; with ||
        // the later options would never be written into the table.
        boolean bChanged = false;
        bChanged = bChanged | putUnlessNull(bnTrace, htProps, "showText", bvpShowText);
        bChanged = bChanged | putUnlessNull(bnTrace, htProps, "showRichText", bvpShowRichText);
        bChanged = bChanged | putUnlessNull(bnTrace, htProps, "showName",	bvpShowName);
		bChanged = bChanged | putUnlessNull(bnTrace, htProps, "displayHierarchy",	bvpDispHier);
        bChanged = bChanged | putUnlessNull(bnTrace, htProps, "webDispDiscInd",	bvpDispDisc);
		// The display order update is part of the same | chain, so it always runs and rewrites the
		// attribute key vector even when the options before it already changed.
		bChanged = bChanged | putUnlessNull(bnTrace, htProps, "showIncludeName", 
		bvpShowIncludeName)
				// returns true if the user changed the attribute display orders
				| updateAttributeDisplayOrderVector(pageContext, svViewProps.getAttributeKeys(htProps), iRowCount)
				| bPageSizeChanged;

		bnTrace.trace("ReqsViewProps_Ctl: row page size modified? " + bPageSizeChanged);  
		bnTrace.trace("ReqsViewProps_Ctl: view properties modified? " + bChanged);
      out.print(bnTrace.outputTraces());

        // save the new view properties into the view 
        try { 
			// The view's property string is rebuilt from the whole table, but only when some
			// option or the display order actually changed.
			if (bChanged) {
				bnTrace.trace("ReqsViewProps_Ctl: old view prop string: " + oView.getPropertyString()); 
				String sVPropertyString = svViewProps.viewPropsHashToString(htProps);
				bnTrace.trace("ReqsViewProps_Ctl: new view prop string: " + sVPropertyString);
				oView.setPropertyString(sVPropertyString);
			}
      out.print(bnTrace.outputTraces());
        }
        catch (Exception e) {
            // The property string failure releases the instance before showing the error, because
            // this return happens inside the try whose catch would otherwise do it.
            p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewProps_Ctl.jsp");
      out.print(bnTrace.outputTraces());
            svRedir.showError(bnResource.resStr(73311) + " " + "<br>" + 
                bnHTMLUtils.getHTMLEncode(String.valueOf(e.getMessage())) + "<br><br><br>" + bnHTMLUtils.getHTMLEncode(e.toString()),
                bnMainFrame.getViewURL(8, 0, null));
          out.print(svRedir.outputTraces());
	  return;
        }

        // get the view's query definition and primary query
        QueryDef oViewRelQD = svView.getSessionViewQueryDef(oView);
        // The relation query definition supplies the project structure key and the trace criteria,
        // while the primary query is the one whose key string is replaced below.
        Query oViewQ = svView.getSessionViewPrimaryQuery(oView);

	    // The flag is set only on the modify-only path, and it makes the page revert the stored
	    // view after the session copy has been rebuilt.
	    boolean bModSesView = false; //false if permanent save is requested
        // The value "SaveAs" saves a copy under a new name, "Save" saves in place, and any other
        // value changes the session view only; a null value throws inside the save block and shows
        // the save error.
        String sSaveOpt = getParameter(pageContext, "OptSaveView");
        bnTrace.trace("ReqsViewProps_Ctl: save view option: " + sSaveOpt); 

 		Vector vecValues = null;
        // Operators are collected for every row here, separately from the values, which skip rows
        // whose operator is "0".
        Vector vecOperators = svQuery.buildAttrOperatorsVector(pageContext, iRowCount);
        // BeanValuePair for "from" operator and it's value
		BeanValuePair bvpFromOp = new BeanValuePair(String.valueOf(-101), 
            Integer.parseInt(getParameter(pageContext, "Operator-101"))); 
        // BeanValuePair for "to" operator and it's value
        BeanValuePair bvpToOp = new BeanValuePair(String.valueOf(-100), 
            Integer.parseInt(getParameter(pageContext, "Operator-100"))); 

        // A null result means addValue has already shown an error, so the page returns without
        // building the query.
        vecValues = buildAttrValuesVector(pageContext, iRowCount);

        // an error has already been shown
		if (vecValues == null) return;
		// Extract "from" and "to" trace type selections
		String asFromTReq[] = getParameterValues(pageContext, "TraceReqTypes-101");
        // Align filter with perspective table *before* converting to CSV.
        svQuery.convertReqTypeKeysToCorrectPerspective(pageContext, oViewRelQD, asFromTReq);
        // The converted type keys are joined into one comma-separated string for the trace-from
        // criteria.
        String sFromTraceReqType = svQuery.stringArrayToCSV(asFromTReq);
                                        
		String asToTReq[] = getParameterValues(pageContext, "TraceReqTypes-100");
        // Align filter with perspective table *before* converting to CSV.
        svQuery.convertReqTypeKeysToCorrectPerspective(pageContext, oViewRelQD, asToTReq);
        String sToTraceReqType = svQuery.stringArrayToCSV(asToTReq);

		// The status fields must be numeric; a NumberFormatException here escapes to the outer
		// catch, which releases the instance and rethrows.
		int iFromDispStatus = Integer.parseInt(getParameter(pageContext, "Status-101"));
		int iToDispStatus = Integer.parseInt(getParameter(pageContext, "Status-100"));
		// retrieve "same level" (direct traces only)
		boolean bFromSameLevel = (getParameter(pageContext, "DirectOnly-101")).equalsIgnoreCase("true");
		// The DirectOnly fields must be present, because a null value throws on equalsIgnoreCase;
		// only the text "true", in any case, selects direct traces.
		boolean bToSameLevel = (getParameter(pageContext, "DirectOnly-100")).equalsIgnoreCase("true");
        out.print(bnTrace.outputTraces());

        String sProjStruSpecKey = svView.getQDefProjStruSpecKey(oViewRelQD);               
        bnTrace.trace("ReqsViewProps_Ctl: QDefPSSK: " + svView.getQDefProjStruSpecKey(oViewRelQD)); 
        // The query string begins with the requirement type key; for key "12" it starts
        // "reqtype.key(12) " and is followed by the attribute, relation and sort criteria in that
        // order.
        StringBuffer sbQueryString = new StringBuffer(512);
        try {  
            sbQueryString.append("reqtype.key(");
            sbQueryString.append(sProjStruSpecKey);
            sbQueryString.append(") ");
            sbQueryString.append(svQuery.buildProjStruSpecKeyCriteriaString(sProjStruSpecKey, vecOperators, vecValues, null));
            sbQueryString.append(svQuery.buildViewQueryRelCriteriaString(oViewRelQD, sProjStruSpecKey, sFromTraceReqType, 
                bvpFromOp, iFromDispStatus, bFromSameLevel, sToTraceReqType, bvpToOp, iToDispStatus, bToSameLevel,
                bnMainFrame.getViewURL(8, 0, null)));
            sbQueryString.append(svQuery.buildViewQuerySortCriteriaString(pageContext, oViewRelQD, iRowCount));
        }  
        catch (ReqWebException oReqWbErr) {
            // A ReqWebException carries its own message and return URL, so the error page is shown
            // with those rather than with a resource string.
            p_bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"ReqsViewProps_Ctl.jsp");            
            svRedir.trace("ReqsViewProps_Ctl: Could not build query string: " + oReqWbErr);
            svRedir.showError(oReqWbErr.getMessage(), oReqWbErr.getReturnURL());
            return;
        }
        bnTrace.trace("ReqsViewProps_Ctl: setting querystring to: " + sbQueryString.toString());
        out.print(bnTrace.outputTraces());         
           // Update the view's query string

            try {
                // Only the primary query's key string is replaced; the trace afterwards shows the
                // text as the view now reports it.
                oViewQ.setQueryKeyString(sbQueryString.toString());

                bnTrace.trace("ReqsViewProps_Ctl: after updating, view querystring is: " +
                    svView.getViewQueryString(oView));
            }
            catch (Exception e) {
                p_bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"ReqsViewProps_Ctl.jsp");

                svRedir.showError(bnResource.resStr(80703) + "<br>" +
                    bnHTMLUtils.getHTMLEncode(String.valueOf(e.getMessage())) + "<br><br><br>" + bnHTMLUtils.getHTMLEncode(e.toString()),
                    bnMainFrame.getViewURL(8, 0, null));
                out.print(svRedir.outputTraces());
                return;
            }

		// Make the changes to the view based on what this form requested 
        try {
            // Get ViewVis and change visibility before save.
            String strViewVis = getParameter(pageContext, "ViewVis");
            // The visibility is passed as a one-element array; a non-numeric ViewVis field throws
            // here and shows the save error.
            int[] aiViewVis = new int[1];
            aiViewVis[0] = Integer.parseInt(strViewVis);
            // The old visibility is read before the new one is applied, so the two can be compared
            // to decide whether a save is needed.
            int iOldViewVis = oView.getViewVisibility();

			boolean bMustSaveView = false; // will be set to true if necessary

            // Both "Save" and modify-only go through this branch, which renames the view in place;
            // only "SaveAs" takes the copy path.
            if (!sSaveOpt.equalsIgnoreCase("SaveAs")) {
				// retrieve the form's new view name, and check that the name is valid.
				String strViewName = getParameter(pageContext, "ViewName");

				// A blank view name is refused before anything on the view is changed.
				if (strViewName == null || strViewName.trim().equals("")) {
                    p_bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"ReqsViewProps_Ctl.jsp");
                    svRedir.showError(
                                                        bnResource.resStr(43642),
                                                        bnMainFrame.getViewURL(8, 0, null)
                    );
					return; 
				}

				// Names are compared after trimming, so "Plan " and "Plan" count as the same and
				// do not force a save.
				if (!oView.getName().equals(strViewName.trim()))
				{
					oView.setName(strViewName.trim());
					bMustSaveView = true;  
				}

				// set the visibility (getting and setting to see if it changed)
                bnTrace.trace("ReqsViewProps_Ctl: setting view visibility to: " + strViewVis);
                oView.setViewVisibility(aiViewVis);
				// A view needs saving when its visibility or package changed; the default package
				// key of -1 counts as a move whenever the view's own key differs.
				if (iOldViewVis != oView.getViewVisibility() || // visibility changed
					iPkgKey != oView.getPackageKey()) { // package changed
                    bMustSaveView = true;
				}

                if (sSaveOpt.equalsIgnoreCase("Save")) {
                    // A false result from saveView ends the request after the release; this code
                    // shows no message of its own.
                    if (!svView.saveView(pageContext, oView, iPkgKey, bMustSaveView)) 
                    {
                        p_bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"ReqsViewProps_Ctl.jsp");                        
                        return;
                    }
					// After a real save, the session view is no longer marked as having unsaved
					// changes.
					svView.setSessionViewModifiedFlag(false);
                }
                else {  // modify the session view only
					// The modify-only path stores the view's details and the new query text in the
					// session bean and marks it modified, but does not save the view.
					bModSesView = true;
                    bnTrace.trace("ReqsViewProps_Ctl: USer chose to modify only: ");
                   	bnTrace.outputTraces();
                    svView.saveSessionViewInfoInBean(pageContext, oView);
					svView.saveSessionViewPrimQueryKeySting(sbQueryString.toString());
					svView.setSessionViewModifiedFlag(true);
                }
            }
			else {
				String strViewName = getParameter(pageContext, "ViewNameSaveAs");
                // A negative view key marks a view that exists only in the session; it is renamed
                // and saved as is, while a stored view is cloned under the new name.
                boolean bSessionOnlyView = (oView.getKey() < 0);
                View oSavedView;
                if (bSessionOnlyView) {
                    oSavedView = oView;
					oView.setName(strViewName.trim());
                }
                else {
					// saving a DB view with a new name, clone it with the new name                
					svView.saveSessionViewInfoInBean(pageContext, oView);
					// The clone is made from the session bean, which is why the view's current
					// details are stored in the bean just before; a null clone ends the request.
					oSavedView = svView.cloneSessionView(pageContext, strViewName);

                    if (oSavedView == null) {
                        p_bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"ReqsViewProps_Ctl.jsp");
                        return;
                    }
                }
                bnTrace.trace("ReqsViewProps_Ctl: setting new view visibility to: " + strViewVis);
                oSavedView.setViewVisibility(aiViewVis);

                // This form of saveView takes no forced-save flag, unlike the call on the in-place
                // save path.
                if (!svView.saveView(pageContext, oSavedView, iPkgKey)) {
                    p_bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"ReqsViewProps_Ctl.jsp");
                    return;
                }

                // The original stored view gives up its unsaved edits, since those edits now live
                // in the copy.
                if (!bSessionOnlyView) { 
                    // discard the unsaved changes of the original view
                    oView.Revert(true);
                }

                // the next save goes into the saved view
                svView.setSessionViewKey(oSavedView.getKey()); 
                // From here on, the session works on the saved copy, so the rebuild and the return
                // URL use its key.
                svView.saveSessionViewInfoInBean(pageContext, oSavedView);

                if (oSavedView != null) {
                    synchronized (pageContext) {
                        // The saved copy is published in page scope as p_oView for beans that read
                        // it from the page context.
                        pageContext.setAttribute("p_oView", oSavedView, PageContext.PAGE_SCOPE);
                    }
                }
			}
		}
        catch (Exception e) {
        	// Any failure during the save steps releases the instance and shows the save error
        	// with the HTML-encoded exception text.
        	bnTrace.trace("ReqsViewProps_Ctl: Error saving view: " + e);
		 	p_bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"ReqsViewProps_Ctl.jsp");
			svRedir.showError(bnResource.resStr(100200) + "<br>" +
                    bnHTMLUtils.getHTMLEncode(String.valueOf(e.getMessage())) + "<br><br><br>" + bnHTMLUtils.getHTMLEncode(e.toString()),
                    bnMainFrame.getViewURL(8, 0, null));
			return;		  
		}

        out.print(bnTrace.outputTraces());
        out.print(svViewProps.outputTraces());
        out.print(svPkgExplorer.outputTraces()); 
		out.print(svRedir.outputTraces());
		out.print(svView.outputTraces()); 

		// If the user clicked any of the "when-traced" buttons, go to the when-traced page next
		String strWhenTraced = "";
		
		bnTrace.trace("ReqsViewProps_Ctl: checking whether to go to when-traced page");
		
		// The trace-from button is checked first, so when both buttons were sent, only the
		// trace-from page is chosen.
		String sSubmitTracedFrom = getParameter(pageContext, "SubmitTracedFrom");
		if (sSubmitTracedFrom != null && !sSubmitTracedFrom.trim().equals(""))
        {
			bnTrace.trace("ReqsViewProps_Ctl: Trace-from criteria button selected");
			// The when-traced page is opened with TraceDir=2 for the trace-from criteria and
			// TraceDir=1 for the trace-to criteria.
			strWhenTraced = "ReqsViewWhenTraced_Page.jsp?TraceDir=2";
			
			// a "not traced" operator (-5) cannot take when-traced criteria
			if (bvpFromOp != null && ((Integer) bvpFromOp.getValue()).intValue() == -5)
			{
				// This check runs after the view has already been saved or modified, so refusing
				// the when-traced page does not undo those changes.
				p_bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"ReqsViewProps_Ctl.jsp");
				svRedir.trace("ReqsViewProps_Ctl: preventing user from adding when-traced criteria for a Not Traced-from operator");
				svRedir.showError(bnResource.resStr(94600),
										  bnMainFrame.getViewURL(8, 0, null));
				out.print(svRedir.outputTraces());  
				return; 
			}
        }
		else
		{
			String sSubmitTracedTo = getParameter(pageContext, "SubmitTracedTo");
			if (sSubmitTracedTo != null && !sSubmitTracedTo.trim().equals(""))
			{
				bnTrace.trace("ReqsViewProps_Ctl: Trace-to criteria button selected");
				strWhenTraced = "ReqsViewWhenTraced_Page.jsp?TraceDir=1";

				if (bvpToOp != null && ((Integer) bvpToOp.getValue()).intValue() == -5)
				{
					p_bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"ReqsViewProps_Ctl.jsp");
					svRedir.trace("ReqsViewProps_Ctl: preventing user from adding when-traced criteria for a Not Traced-to operator");
					svRedir.showError(bnResource.resStr(94600),
										   bnMainFrame.getViewURL(8, 0, null));
					out.print(svRedir.outputTraces()); 
					return;  
				}
			}
		}

		out.print(bnTrace.outputTraces()); 
        // The when-traced page receives the save option and the package key; for example
        // "ReqsViewWhenTraced_Page.jsp?TraceDir=2&OptSaveView=Save&PkgKey=-1". This path returns
        // before the session view is rebuilt.
        if (strWhenTraced != null && !strWhenTraced.trim().equals("")) {
       		svRedir.trace("ReqsViewProps_Ctl: going WhenTraced...");
			svRedir.reqWebReDir(strWhenTraced 
				+ "&" + "OptSaveView" 
				+ "=" + sSaveOpt 
				+ "&" + "PkgKey" 
				+ "=" + iPkgKey );
			out.print(svRedir.outputTraces());
	        p_bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"ReqsViewProps_Ctl.jsp");
			return;
        }

        // The session view is rebuilt from the changes made above before the optional revert and
        // the redirect.
        svView.rebuildSessionView(pageContext);   
		out.println(svView.outputTraces());
		out.println("done rebuilding session view");
      out.print(bnTrace.outputTraces());
		if (bModSesView) { 
			// the view was modified but not saved
			oView.Revert(true);
		}

		// setup the return URL
		if (bnTrace.getShowTraces()) {
			// With tracing on, the return URL uses the first view URL form, and otherwise the
			// second; both carry the key, for example "ViewKey=42".
			svRedir.reqWebReDir(bnMainFrame.getViewURL(8, 0, "ViewKey=" + oView.getKey()));
		}
		else {
			svRedir.reqWebReDir(bnMainFrame.getViewURL(3, 0, "ViewKey=" + oView.getKey()));
		}

		out.print(svRedir.outputTraces());
      out.write(__jsp_tag_starts[11]);
		p_bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"ReqsViewProps_Ctl.jsp");
        return;
	}

	// Reached when the form marker is missing: the instance is released and an error is shown with
	// the same return URL.
	p_bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"ReqsViewProps_Ctl.jsp");
	svRedir.showError(bnResource.resStr(73307), 
										bnMainFrame.getViewURL(8, 0, null));
      out.print(svRedir.outputTraces());
	return;

        }
        catch (Exception e) {
            // Any exception from the view processing releases the instance and is rethrown for the
            // page-level Throwable handler.
            if (oRPXInstance != null) {
                p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewProps_Ctl.jsp");
            }
            throw e;
        }
        finally {
            // Runs after every return inside the try as well as after exceptions, so the view's
            // page data is freed on every path through it.
            bnTrace.trace("Entering the finally block, ReqsViewProps_Ctl.jsp");
            bnTrace.outputTraces();
            // Release any memory held for this page
            svView.releasePageData(pageContext);
        }
    }

	// The user is not logged in.
	if (isOnlineDocRequest(request))
	{
      // A session that is not logged in but carries the OnlineDocRequest cookie is forwarded to
      // the document-binding page instead of the login page.
      out.write(__jsp_tag_starts[1]);
		pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
		return;
	}
	
	// Only ordinary display pages reach this branch; package explorer, popup, menu, main frame and
	// export requests fall through to the opener-aware script below.
	if (!isPkgExplorerNonDisplay(request) &&
		!isPopup(request) &&
		!isMenu(request) &&
		!isNotValid(request)) {
        // Control pages forward to the login page on the server without storing the requested URL.
        if (isCtl(request)) {
      out.write(__jsp_tag_starts[1]);
			pageContext.forward("Login_Page.jsp");
			return;
        }

		// The full URI with its query string is stored, with "showMainFrame=true" removed, so that
		// the page can be sent after a successful login.
		String strRequestURL = request.getRequestURI();
        if (request.getQueryString() != null)
            strRequestURL = strRequestURL + "?" + request.getQueryString();

		// Store the requested page in a session variable so the response can be sent 
		// upon successful login.
		session.setAttribute("s_sRequestPage", strRequestURL.replaceFirst("showMainFrame=true",""));

      out.write(__jsp_tag_starts[5]);
      out.write(__jsp_tag_starts[6]);
		String sQueryString = request.getQueryString();
		// A fresh encoder is used here, since the session's beans are not set up on this
		// not-logged-in path.
		BeanHTMLUtils bnEncoder = new BeanHTMLUtils();
		if (sQueryString != null) {
			// The query string is HTML-encoded before being written into the script. The encoded
			// "&AMP;" is turned back into "&" so that separate parameters survive in the login
			// URL.
			String sEncodedQuery = bnEncoder.getHTMLEncode(sQueryString).replaceAll("&AMP;", "&");
      // The encoded query string is written between quotes into the script, after the login URL
      // and its '?'.
      out.write(__jsp_tag_starts[7]);
      out.print(sEncodedQuery);
      out.write(__jsp_tag_starts[8]);
		}
		else {
      // Without a query string, the script sends the top window to the plain login page.
      out.write(__jsp_tag_starts[9]);
		}
      out.write(__jsp_tag_starts[10]);
		return;
	}

      // The fallback script brings the opener window forward and loads the login page in its top
      // window, then closes this window after a short delay; without an opener it loads the login
      // page in its own top window.
      out.write(__jsp_tag_starts[2]);
      out.write(__jsp_tag_starts[3]);
      out.write(__jsp_tag_starts[4]);
	return;
          } catch (Throwable t) {
            // SkipPageException only ends the page and is not reported; any other Throwable
            // discards the buffered output and is passed to handlePageException.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (pageContext != null) pageContext.handlePageException(t);
            }
            else if(t instanceof WsSkipPageException)
            {
                ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
            }
        }
        finally {
            // The page context is returned to the factory on every exit, including the early
            // returns.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Fixed text fragments that the page writes by index: 0 and 11 are line breaks, and 2 to 10
     * make up the two login redirect scripts.
     */
    private static final char[] __jsp_tag_starts[] = new char[15][];

    static {
        __jsp_tag_starts[0] = "\r\n".toCharArray();
        __jsp_tag_starts[1] = " ".toCharArray();
        __jsp_tag_starts[2] = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
        __jsp_tag_starts[3] = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.D. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
        __jsp_tag_starts[4] = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
        __jsp_tag_starts[5] = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
        __jsp_tag_starts[6] = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
        __jsp_tag_starts[7] = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
        __jsp_tag_starts[8] = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
        __jsp_tag_starts[9] = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
        __jsp_tag_starts[10] = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
        __jsp_tag_starts[11] = "\r\n\r\n".toCharArray();
        __jsp_tag_starts[12] = "\r\n\t\t\r\n".toCharArray();
        __jsp_tag_starts[13] = " \r\n".toCharArray();
        __jsp_tag_starts[14] = "\r\n\r\n\r\n".toCharArray();
    }

}
