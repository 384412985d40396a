package com.bravoria.reqweb.webclasses;

import javax.servlet.jsp.PageContext;

import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.Query;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.View;
import com.bravoria.reqpro.rpx.Views;

/**
 * The session's copy of a view: what is needed to build a view not saved in the project again
 * on a later request, and to put the session's changes back into a saved view read again.
 */
public class BeanView extends BeanTrace
{
	// format of the query strings handed to the store
	private static final int mc_iQueryFormat = 2;
	// view property naming the related project of the primary query's requirement type
	private static final String mc_sPropExternalProject = "externalProjectID=";

	private int m_iKey = 0;
	private String m_sName = "";
	private int m_iViewType = 0;
	private int m_iPkgKey = 0;
	private int m_iPrimReqTypeKey = 0;
	private int m_iStateCode = 0;
	private String m_sPropertyString = "";
	private String m_sPrimaryQueryKeyString = "";
	private String m_sSecondaryQueryKeyString = "";

	public BeanView()
	{
		super();
	}

	/**
	 * Copies the view's data into the bean.
	 */
	public void loadViewProps(View a_oView) throws Exception
	{
		m_iKey = a_oView.getKey();
		m_sName = a_oView.getName();
		m_iViewType = a_oView.getViewType();
		m_iPkgKey = a_oView.getPackageKey();
		m_iPrimReqTypeKey = a_oView.getPrimaryReqTypeKey();
		m_iStateCode = a_oView.getStateCode();
		m_sPropertyString = a_oView.getPropertyString();
		// A missing query or query string is kept as "", which setSessionViewDataInRPXView then
		// leaves alone.
		m_sPrimaryQueryKeyString = queryString(a_oView.getPrimaryQuery());
		m_sSecondaryQueryKeyString = queryString(a_oView.getSecondaryQuery());
		trace("BeanView: loaded view " + m_iKey + " (" + m_sName + "), type " + m_iViewType);
		outputTraces();
	}

	private static String queryString(Query a_oQuery)
	{
		if (a_oQuery == null)
			return "";
		String l_sQuery = a_oQuery.getQueryString();
		return (l_sQuery == null) ? "" : l_sQuery;
	}

	/**
	 * A new view of the page's project (not saved) made from the bean's data.
	 */
	public View createNewViewFromSessionViewInfo(PageContext a_oPageContext) throws Exception
	{
		// The page must have put its RPXInstance in page scope as "oRPXInstance"; otherwise
		// getProject is called on null.
		RPXInstance l_oRPX = (RPXInstance) a_oPageContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);
		Project l_oProject = l_oRPX.getProject();
		Views l_oViews = new Views(l_oProject.getViews());
		// Both queries are handed over in the format mc_iQueryFormat, with the bean's one property
		// string.
		View l_oView = new View(l_oViews.Add(
			m_sName,
			m_iViewType,
			m_sPrimaryQueryKeyString,
			mc_iQueryFormat,
			m_sSecondaryQueryKeyString,
			mc_iQueryFormat,
			new String[] {m_sPropertyString},
			new String[0],
			new String[0],
			new int[] {1}));
		trace("BeanView: made view " + l_oView.getKey() + " from the session's view " + m_iKey);
		outputTraces();
		return l_oView;
	}

	/**
	 * Puts the session's properties and queries into the view.
	 */
	public void setSessionViewDataInRPXView(View a_oView) throws Exception
	{
		a_oView.setPropertyString(m_sPropertyString);
		// The property string is always replaced, even by "". An empty query string leaves that
		// query of the view as it is.
		if (m_sPrimaryQueryKeyString.length() > 0)
			a_oView.getPrimaryQuery().setQueryKeyString(m_sPrimaryQueryKeyString);
		if (m_sSecondaryQueryKeyString.length() > 0)
			a_oView.getSecondaryQuery().setQueryKeyString(m_sSecondaryQueryKeyString);
	}

	public void setPrimaryQueryKeyString(String a_sKeys)
	{
		// Null is kept as "" so the length checks in setSessionViewDataInRPXView never meet null.
		m_sPrimaryQueryKeyString = (a_sKeys == null) ? "" : a_sKeys;
	}

	public void setSecondaryQueryKeyString(String a_sKeys)
	{
		m_sSecondaryQueryKeyString = (a_sKeys == null) ? "" : a_sKeys;
	}

	public int getKey()
	{
		return m_iKey;
	}

	public int getPkgKey()
	{
		return m_iPkgKey;
	}

	public int getPrimReqTypeKey()
	{
		return m_iPrimReqTypeKey;
	}

	public int getStateCode()
	{
		return m_iStateCode;
	}

	public int getViewType()
	{
		return m_iViewType;
	}

	/**
	 * Whether the primary query selects a requirement type of a related project (the view's
	 * properties name that project with a key other than 0).
	 */
	public boolean isPrimQueryExternal()
	{
		// The leading ";" matches the name only at the start or after a ';', so
		// "xexternalProjectID=" does not count. The match position in the prefixed string is the
		// name's position in m_sPropertyString, so no offset is needed.
		int l_iPos = (";" + m_sPropertyString).indexOf(";" + mc_sPropExternalProject);
		if (l_iPos < 0)
			return false;
		String l_sValue = m_sPropertyString.substring(l_iPos + mc_sPropExternalProject.length());
		int l_iEnd = l_sValue.indexOf(';');
		if (l_iEnd >= 0)
			l_sValue = l_sValue.substring(0, l_iEnd);
		l_sValue = l_sValue.trim();
		// Both "/i7" and "7" are read; e.g. "a=/i1;externalProjectID=/i7;b=/y" gives 7 and so
		// true. A value that is not a number gives false.
		if (l_sValue.startsWith("/i"))
			l_sValue = l_sValue.substring(2);
		try
		{
			return Integer.parseInt(l_sValue.trim()) != 0;
		}
		catch (NumberFormatException e)
		{
			return false;
		}
	}
}
