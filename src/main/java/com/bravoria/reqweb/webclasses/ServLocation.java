package com.bravoria.reqweb.webclasses;

import javax.servlet.jsp.PageContext;

import com.bravoria.reqpro.rpx.Document;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.Requirement;

/**
 * Shows where a requirement is kept: in a document (a link that opens the document at the
 * requirement's bookmark) or in the database.
 */
public class ServLocation extends ServReqWebServlet
{
	// lookup of a requirement or document by key
	private static final int mc_iLookupKey = 1;
	// weight of the requirement data to read
	private static final int mc_iReqWeight = 4;
	// text for a requirement kept only in the database
	private static final int mc_iDatabase = 94400;

	public ServLocation()
	{
		super();
	}

	/**
	 * The location of the requirement: a link to its document at its bookmark, or the text for
	 * the database.
	 */
	public String getHTMLReqLocationLink(PageContext a_oPageContext, Requirement a_oReq)
	{
		try
		{
			// Only a document-based requirement gets a link. Any other requirement, and any
			// exception, falls through to the database text.
			if (a_oReq.IsDocBased())
			{
				Document l_oDoc = new Document(a_oReq.getDocument());
				String l_sName = t_bnHTMLUtils.getHTMLEncode(l_oDoc.getName());
				// A requirement of a project other than the session's shows the document name
				// without a link.
				if (isExternal(a_oPageContext, a_oReq.getProject()))
					return l_sName;
				return getDocLink(a_oPageContext, a_oReq.getDocKey(), a_oReq.getBookmark(), l_sName);
			}
		}
		catch (Exception e)
		{
			trace("ServLocation: could not read the location of the requirement: " + e);
			outputTraces();
		}
		return t_bnHTMLUtils.getHTMLEncode(t_bnResource.resStr(mc_iDatabase));
	}

	/**
	 * The location given by the view data of a requirement: a_sLocation is the document name,
	 * null or empty for a requirement kept only in the database. a_sProjGUID is the project of
	 * an external requirement, empty for the session project.
	 */
	public String getHTMLReqLocationLink(PageContext a_oPageContext, String a_sProjGUID, String a_sReqKey, String a_sBookmark, String a_sLocation)
	{
		// A null or blank location means the requirement is kept only in the database.
		if (a_sLocation == null || a_sLocation.trim().length() == 0)
			return t_bnHTMLUtils.getHTMLEncode(t_bnResource.resStr(mc_iDatabase));

		String l_sName = t_bnHTMLUtils.getHTMLEncode(a_sLocation);
		// A non-blank project GUID means an external requirement, which gets the name only.
		if (a_sProjGUID != null && a_sProjGUID.trim().length() > 0)
			return l_sName;
		try
		{
			RPXInstance l_oRPX = (RPXInstance) a_oPageContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);
			Project l_oProject = l_oRPX.getProject();
			// The requirement is read from the session project only for its document key. The
			// bookmark comes from the caller.
			Requirement l_oReq = new Requirement(l_oProject.GetRequirement(a_sReqKey, mc_iLookupKey, mc_iReqWeight, 0));
			return getDocLink(a_oPageContext, l_oReq.getDocKey(), a_sBookmark, l_sName);
		}
		catch (Exception e)
		{
			trace("ServLocation: could not find the document of requirement " + a_sReqKey + ": " + e);
			outputTraces();
			// When the lookup fails, the name is still shown, only without a link.
			return l_sName;
		}
	}

	/**
	 * The location as plain text (document name or the text for the database).
	 */
	public String getReqLocationText(String a_sProjGUID, String a_sReqKey, String a_sLocation)
	{
		// The GUID and key do not change the result. Only a blank location turns into the database
		// text.
		if (a_sLocation == null || a_sLocation.trim().length() == 0)
			return t_bnResource.resStr(mc_iDatabase);
		return a_sLocation;
	}

	private String getDocLink(PageContext a_oPageContext, int a_iDocKey, String a_sBookmark, String a_sHTMLName)
	{
		BeanMainFrame l_bnMainFrame = (BeanMainFrame) a_oPageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
		String l_sArgs = "DocKey=" + a_iDocKey;
		// The bookmark is trimmed and URL-encoded. A blank bookmark adds no BookMark argument.
		if (a_sBookmark != null && a_sBookmark.trim().length() > 0)
			l_sArgs += "&BookMark=" + t_bnHTMLUtils.getURLEncode(a_sBookmark.trim());
		return l_bnMainFrame.getDocHyperlink(1, l_sArgs, a_sHTMLName, null);
	}

	/**
	 * Whether the project is not the session's project.
	 */
	private boolean isExternal(PageContext a_oPageContext, Project a_oProject)
	{
		try
		{
			RPXInstance l_oRPX = (RPXInstance) a_oPageContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);
			// GUIDs compare ignoring case. Any failure counts as the session project, so a link is
			// built.
			return !l_oRPX.getProject().getGUID().equalsIgnoreCase(a_oProject.getGUID());
		}
		catch (Exception e)
		{
			return false;
		}
	}
}
