package com.bravoria.reqweb.webclasses;

import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.jsp.PageContext;

/**
 * this class returns view properties, given a viewId
 */
public class ServViewProps extends ServReqWebServlet {
	
	////////////////////
	// Member vars
	////////////////////
	private ServView m_svView = null;
	private ServUser m_svUser = null;
	
    /**
    * Overridden initialize
    */
	public void initialize(PageContext pc) {
		super.initialize(pc);
	};

    /**
    * Overridden setPageContext
    */
	public void setPageContext(PageContext pc) {
		super.setPageContext(pc);
		// get servView and servUser from session
		m_svView = (ServView)session.getAttribute("s_svView");
		m_svUser = (ServUser)session.getAttribute("s_svUser");
	}	
	
	/////////////////
	//	Properties
	/////////////////
	public String getShortDateString(Date date) {
	
		try {
			trace("ServViewProps.getShortDateString: formatting date:" + date);
			DateFormat shortDF = DateFormat.getDateInstance(DateFormat.SHORT);
			// Any exception, including one from a null date, is logged and returns "" rather than
			// propagating.
			String formatted = shortDF.format(date);
			trace("ServViewProps.getShortDateString: formatted date:" + formatted);
			return formatted;
		} catch (Exception e) {
			trace("ServViewProps.getShortDateString: error formatting date: " + e);
			return "";
		}
	}
	
	/** Get attribute Keys from view
	 */

	public Vector getAttributeKeys(Hashtable 	viewProps) {
		
		// handle null
		Vector attributeKeys = (Vector)m_svView.getViewProp(viewProps, "attributeKeys");
		// An absent property is logged as 0 keys and replaced by an empty Vector, so callers never
		// get null.
		trace("ServViewProps.getAttributeKeys: numKeys: " + (attributeKeys == null ? 0 : attributeKeys.size()));
		if (attributeKeys == null) {
			attributeKeys = new Vector();
		}
		return attributeKeys;
	}

	/** Determine if we should show an extra column with the attribute text
	 */

	public boolean isShowText(Hashtable 	viewProps) {
		// The text column is shown unless the view explicitly turns it off.
		return getBooleanViewProp(viewProps, "showText", true);
	}

	/** Determine if we should show an extra column with the attribute rich text
	 */

	public boolean isShowRichText(Hashtable 	viewProps) {
		return getBooleanViewProp(viewProps, "showRichText", true);
	}

	/** Determine if the view intends us to show an including property in this view
	 */

	public boolean isShowIncludeName(Hashtable viewProps) {
		return getBooleanViewProp(viewProps, "showIncludeName", true);
	}

	/** Determine if the view intends us to show the name in this view
	 */

	public boolean isShowName(Hashtable viewProps) {
		return getBooleanViewProp(viewProps, "showName", true);
	}

	/** Count number of rows to show on a page
	 */

	public int getRowPageSize(Hashtable viewProps) {

		Integer intObj = (Integer)m_svView.getViewProp(viewProps, "webPageSize");
		int intVal = 0;
		if (intObj != null) {
			intVal = intObj.intValue();
		}
		// Values below 1 or above 99999 count as unset, so a stored 0 or 100000 falls through to
		// the user's own page size and is not shown as-is.
		if ((intVal < 1) || (intVal > 99999)) {
			// This value is not set in the view - load the user's preference
			intVal = m_svUser.getPageSizeReq();
			trace("ServViewProps.getRowPageSize: using user preference: " + intVal);
		} else 
			trace("ServViewProps.getRowPageSize: found row page size: " + intVal);

		return intVal;
	}

	/** Count number of columns to show on a page
	 */

	public int getColPageSize(Hashtable viewProps) {
		Integer intObj = (Integer)m_svView.getViewProp(viewProps, "webPageSizeCol");
		int intVal = 0;
		if (intObj != null) {
			intVal = intObj.intValue();
		}
		// This uses the same 1..99999 rule as the row page size, but the fallback is the user's
		// column preference rather than the row one.
		if ((intVal < 1) || (intVal > 99999)) {
			// This value is not set in the view - load the user's preference
			intVal = m_svUser.getPageSizeReqColumn();
			trace("ServViewProps.getColPageSize: using user preference: " + intVal);
		} else 
			trace("ServViewProps.getColPageSize: found column page size: " + intVal);
		
		return intVal;
	}

	/** Determine if the view indicates we should show a disconnect indicator
	 */

	public boolean isShowDiscs(Hashtable viewProps) {
		// The disconnect indicator is hidden unless the view turns it on.
		return getBooleanViewProp(viewProps, "webDispDiscInd", false);
	}

	/** Determine if the view indicates we should show a hierarchy indicator
	 */

	public boolean isShowHierarchy(Hashtable viewProps) {
		return getBooleanViewProp(viewProps, "displayHierarchy", false);
	}

	/** Determine if the view intends Tree Views to be forward or backward
	 */

	public boolean isTreeViewForward(Hashtable viewProps) {
		return m_svView.getViewIsForward(viewProps);
	}
	
	/** Determine if we should show Traces To
	 */

	public boolean isShowTracesTo(Hashtable viewProps) {
		// A null displayType means both directions are shown. Any value other than "to" or "both"
		// (case ignored), including "from", hides traces to.
		String toOrFrom = (String)m_svView.getViewProp(viewProps, "displayType");
		if (toOrFrom == null) {
			// this view didn't specify, so by default say show traces to
			return true;
		} else if (toOrFrom.equalsIgnoreCase("to") || toOrFrom.equalsIgnoreCase("both"))
			return true;
		else
			return false;
	}
	

	/** Determine if we should show Traces From
	 */

	public boolean isShowTracesFrom(Hashtable viewProps) {
		// This mirrors isShowTracesTo: null shows traces from, "from" or "both" shows them, and
		// anything else hides them.
		String toOrFrom = (String)m_svView.getViewProp(viewProps, "displayType");
		if (toOrFrom == null) {
			// this view didn't specify, so by default say show traces from
			return true;
		} else if (toOrFrom.equalsIgnoreCase("from") || toOrFrom.equalsIgnoreCase("both"))
			return true;
		else
			return false;
	}
	

	/** Determine if we should show Traces that are indirect
	 */

	public boolean isShowTracesIndirect(Hashtable viewProps) {
		return getBooleanViewProp(viewProps, "showIndirect", false);
	}

	/** Get column header height for a matrix view
	 */

	public int getColHeaderHeight(Hashtable viewProps) {
		int colHeaderHeight = 100;
		
		try {
			// Parsing toString() accepts the value whether it is stored as an Integer or as a
			// String; a missing property throws and keeps the default of 100.
			colHeaderHeight = Integer.parseInt(m_svView.getViewProp(viewProps, "columnHeaderHeight").toString());
		} catch (Exception e) {};
		trace("ServViewProps.getColHeaderHeight: columnHeaderHeight is: " + colHeaderHeight);
		return colHeaderHeight;
	}

	/** Get row header width for a matrix view
 */

	public int getRowHeaderWidth(Hashtable viewProps) {
		int rowHeaderWidth = 100;
		
		try {
			rowHeaderWidth = Integer.parseInt(m_svView.getViewProp(viewProps, "rowHeaderWidth").toString());
		} catch (Exception e) {};
		trace("ServViewProps.getRowHeaderWidth: rowHeaderWidth is: " + rowHeaderWidth);
		return rowHeaderWidth;
	}

	/** Get text pane height for a matrix view
 */

	public int getTextPaneHeight(Hashtable viewProps) {
		int textPaneHeight = 100;
		
		try {
			// Any failure to read or parse the property falls back to 100, whether it is absent
			// (toString on null throws), non-numeric or out of int range. A stored "250" gives
			// 250, while "abc" gives 100.
			textPaneHeight = Integer.parseInt(m_svView.getViewProp(viewProps, "textPaneHeight").toString());
		} catch (Exception e) {};
		trace("ServViewProps.getTextPaneHeight: textPaneHeight is: " + textPaneHeight);
		return textPaneHeight;
	}




	/**************
	 * Utilities
	 **************/
	private boolean getBooleanViewProp(Hashtable viewProps, String key, boolean defaultValue) {
		// A value stored under this key that is not a Boolean throws ClassCastException; only a
		// missing key picks up the default.
		Boolean boolObject = (Boolean)m_svView.getViewProp(viewProps, key);
		boolean boolVal = false;
		if (boolObject == null) {
			trace("ServViewProps: boolean view prop \"" + key + "\" not found, defaulting to " + defaultValue);
			boolVal = defaultValue;
		} else {
			boolVal = boolObject.booleanValue();
			trace("ServViewProps: boolean view prop \"" + key + "\" found, value is " + boolVal);
		}
		return boolVal;
	}
	
	/** Put it all back together, for passing around
 */

	public String viewPropsHashToString(Hashtable viewProps) {
		BeanValuePair bvp;
		// This walks the values in Hashtable order, which is unspecified, and ends every pair with
		// ';'. Two pairs give "a;b;", and an empty table gives "". Every value must be a
		// BeanValuePair.
		Enumeration propEnum = viewProps.elements();
		StringBuffer viewPropsStr = new StringBuffer(128);
		while (propEnum.hasMoreElements()) {
			bvp = (BeanValuePair)propEnum.nextElement();
			viewPropsStr.append(bvp.toViewPropertyString()).append(";");
		}
		return viewPropsStr.toString();
	}
	

}
