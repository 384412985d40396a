package com.bravoria.reqweb.webclasses;

import java.util.Vector;

import javax.servlet.jsp.PageContext;

import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RelatedProjectContext;
import com.bravoria.reqpro.rpx.RelatedProjectContexts;
import com.bravoria.reqpro.rpx.ReqType;
import com.bravoria.reqpro.rpx.ReqTypes;

/**
 * Requirement types offered in list boxes and named by key strings. A key string is
 * "<type key>" for a type of the session project and "<related project key>.<type key>" for
 * a type of a related (external) project.
 */
public class ServReqType extends ServReqWebServlet
{
	// lookups of the store: by key, by position from 1 for types, by position for contexts
	private static final int mc_iLookupKey = 1;
	private static final int mc_iLookupTypePosition = 3;
	private static final int mc_iLookupContextPosition = 2;

	public ServReqType()
	{
		super();
	}

	/**
	 * A list box of the requirement types of the project. a_vSelected holds the key strings to
	 * show selected; a_sNoneText, when given, is a first entry "0" (no particular type);
	 * a_bQualified adds the types of the open related projects, named after their project;
	 * a_sAttrs is added to the select tag.
	 */
	public String getHTMLHandlerReqTypesListBox(PageContext a_oPageContext, String a_sName, Project a_oProject, int a_iSize, Vector a_vSelected, String a_sNoneText, boolean a_bMultiple, boolean a_bQualified, String a_sAttrs)
	{
		StringBuffer l_sbHTML = new StringBuffer(1024);
		l_sbHTML.append(t_bnHTMLUtils.getHTMLHandlerSelectBegin(a_sName, a_iSize, a_bMultiple, a_sAttrs));
		l_sbHTML.append("\r\n");

		if (a_sNoneText != null)
			l_sbHTML.append(t_bnHTMLUtils.getHTMLSelectOption("0", t_bnHTMLUtils.getHTMLEncode(a_sNoneText), isSelected(a_vSelected, "0")));

		try
		{
			appendTypes(l_sbHTML, a_oProject, null, null, a_vSelected);
		}
		catch (Exception e)
		{
			// On failure the list keeps only the "0" entry, if any, and is still closed.
			trace("ServReqType: could not list the requirement types of the project: " + e);
		}

		if (a_bQualified)
		{
			try
			{
				String l_sGUID = a_oProject.getGUID();
				RelatedProjectContexts l_oContexts = new RelatedProjectContexts(a_oProject.getRelatedProjectContexts());
				int l_iCount = l_oContexts.getCount();
				for (int i = 1; i <= l_iCount; i++)
				{
					RelatedProjectContext l_oContext = new RelatedProjectContext(l_oContexts.getItem(new Integer(i), mc_iLookupContextPosition));
					// Skips the context that is the session project itself (GUIDs compared case
					// ignored), so its types are not listed twice, and any project that is not
					// open.
					if (l_sGUID.equalsIgnoreCase(l_oContext.getGUID()) || !l_oContext.IsOpen())
						continue;
					// A failing related project drops only its own types; the others and the
					// closing tag still follow.
					try
					{
						appendTypes(l_sbHTML, new Project(l_oContext.getThisProject()), l_oContext.getKey(), l_oContext.getPrefix(), a_vSelected);
					}
					catch (Exception e)
					{
						trace("ServReqType: could not list the requirement types of related project " + l_oContext.getKey() + ": " + e);
					}
				}
			}
			catch (Exception e)
			{
				trace("ServReqType: could not read the related projects: " + e);
			}
		}

		l_sbHTML.append(t_bnHTMLUtils.getHTMLSelectEnd());
		return l_sbHTML.toString();
	}

	/**
	 * Adds an option for each type of the project; a_sContextKey and a_sPrefix name the
	 * related project of an external one (both null for the session project).
	 */
	private void appendTypes(StringBuffer a_sbHTML, Project a_oProject, String a_sContextKey, String a_sPrefix, Vector a_vSelected) throws Exception
	{
		ReqTypes l_oTypes = new ReqTypes(a_oProject.getReqTypes());
		int l_iCount = l_oTypes.getCount();
		for (int i = 1; i <= l_iCount; i++)
		{
			ReqType l_oType = new ReqType(l_oTypes.getItem(new Integer(i), mc_iLookupTypePosition));
			String l_sKey = String.valueOf(l_oType.getKey());
			String l_sName = l_oType.getName();
			if (a_sContextKey != null)
			{
				l_sKey = a_sContextKey + "." + l_sKey;
				l_sName = a_sPrefix + "." + l_sName;
			}
			a_sbHTML.append(t_bnHTMLUtils.getHTMLSelectOption(l_sKey, t_bnHTMLUtils.getHTMLEncode(l_sName), isSelected(a_vSelected, l_sKey)));
		}
	}

	private static boolean isSelected(Vector a_vSelected, String a_sKey)
	{
		if (a_vSelected == null)
			return false;
		for (int i = 0; i < a_vSelected.size(); i++)
		{
			Object l_oItem = a_vSelected.get(i);
			// Items are matched by their trimmed text, so Integer keys and padded strings match;
			// case counts.
			if (l_oItem != null && l_oItem.toString().trim().equals(a_sKey))
				return true;
		}
		return false;
	}

	/**
	 * The requirement type a key string names, looked up from the page's project; null when it
	 * cannot be found (or its related project is not open).
	 */
	public ReqType resolveReqTypeKeyString(PageContext a_oPageContext, String a_sKeyString)
	{
		if (a_sKeyString == null || a_sKeyString.trim().length() == 0)
			return null;
		try
		{
			RPXInstance l_oRPX = (RPXInstance) a_oPageContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);
			Project l_oProject = l_oRPX.getProject();
			String l_sKeyString = a_sKeyString.trim();
			String l_sTypeKey = l_sKeyString;
			// Splits at the last dot: "12.7" names type 7 of related project 12. A leading dot
			// (dot at 0) leaves the whole string as the type key, which then fails to parse and
			// gives null.
			int l_iDot = l_sKeyString.lastIndexOf('.');
			if (l_iDot > 0)
			{
				String l_sContextKey = l_sKeyString.substring(0, l_iDot);
				l_sTypeKey = l_sKeyString.substring(l_iDot + 1);
				// A context key equal to the session project's own key is looked up in the session
				// project.
				if (!l_sContextKey.equals(String.valueOf(l_oProject.getKey())))
				{
					RelatedProjectContext l_oContext = new RelatedProjectContext(l_oProject.getRelatedProjectContext(l_sContextKey, mc_iLookupKey));
					if (!l_oContext.IsOpen())
					{
						trace("ServReqType: related project " + l_sContextKey + " is not open");
						return null;
					}
					l_oProject = new Project(l_oContext.getThisProject());
				}
			}
			// A type key that is not a number throws here and gives null below.
			return new ReqType(l_oProject.getReqType(new Integer(Integer.parseInt(l_sTypeKey)), mc_iLookupKey));
		}
		catch (Exception e)
		{
			trace("ServReqType: could not resolve requirement type " + a_sKeyString + ": " + e);
			return null;
		}
	}

	/**
	 * The related project key of a key string, or 0 for a type of the session project.
	 */
	public int getExternalProjectKey(String a_sKeyString)
	{
		if (a_sKeyString == null)
			return 0;
		int l_iDot = a_sKeyString.trim().lastIndexOf('.');
		// "12.7" gives 12; "7", ".7" and a prefix that is no number give 0.
		if (l_iDot <= 0)
			return 0;
		try
		{
			return Integer.parseInt(a_sKeyString.trim().substring(0, l_iDot));
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}
}
