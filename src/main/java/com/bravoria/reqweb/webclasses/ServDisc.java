package com.bravoria.reqweb.webclasses;

import com.bravoria.reqpro.rpx.Discussion;
import com.bravoria.reqpro.rpx.Discussions;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.User;

import javax.servlet.jsp.PageContext;

/**
 * Session servlet of the discussion pages: keeps the discussion filter the user
 * chose (status, participant, priority, requirement tag, subject text), the
 * query built from it, the position in the discussion list, and reads the
 * project's discussions and renders them as an HTML list.
 */
public class ServDisc extends ServReqWebServlet
{
	// Lookup of a discussion by its position in the collection
	private static final int mc_iLookupByIndex = 2;
	// Discussion status and priority values
	private static final int mc_iStatusClosed = 2;
	private static final int mc_iPriorityHigh = 1;
	private static final int mc_iPriorityLow = 3;

	private int m_iCurrDiscPos = 1;
	private String m_sFilterStatus = "";
	private String m_sFilterParticipant = "";
	private String m_sFilterPriority = "";
	private String m_sFilterReqTag = "";
	private String m_sFilterText = "";
	private String m_sFilterString = "";
	private String m_sDiscussionsQuery = "";

	public ServDisc()
	{
		super();
	}

	public void initialize(PageContext a_oPageContext)
	{
		// Only the list position starts over here. Filters and query stay until release.
		m_iCurrDiscPos = 1;
		super.initialize(a_oPageContext);
	}

	public void release() throws Exception
	{
		m_iCurrDiscPos = 1;
		m_sFilterStatus = "";
		m_sFilterParticipant = "";
		m_sFilterPriority = "";
		m_sFilterReqTag = "";
		m_sFilterText = "";
		m_sFilterString = "";
		m_sDiscussionsQuery = "";
		super.release();
	}

	// Position (1-based) of the first discussion shown in the list
	public int getCurrDiscPos() { return m_iCurrDiscPos; }
	/**
	 * The position is at least 1. The upper end is clamped when the list is written.
	 */
	public synchronized void setCurrDiscPos(int a_iPos) { m_iCurrDiscPos = (a_iPos < 1) ? 1 : a_iPos; }

	// Filter values as entered on the filter page; "" means no filter
	public String getSessionDiscsFilterStatus() { return m_sFilterStatus; }
	/**
	 * Null is stored as "", so the later trim and toInt calls never see null.
	 */
	public synchronized void setSessionDiscsFilterStatus(String a_sValue) { m_sFilterStatus = notNull(a_sValue); }
	public String getSessionDiscsFilterParticipant() { return m_sFilterParticipant; }
	public synchronized void setSessionDiscsFilterParticipant(String a_sValue) { m_sFilterParticipant = notNull(a_sValue); }
	public String getSessionDiscsFilterPriority() { return m_sFilterPriority; }
	public synchronized void setSessionDiscsFilterPriority(String a_sValue) { m_sFilterPriority = notNull(a_sValue); }
	public String getSessionDiscsFilterReqTag() { return m_sFilterReqTag; }
	public synchronized void setSessionDiscsFilterReqTag(String a_sValue) { m_sFilterReqTag = notNull(a_sValue); }
	public String getSessionDiscsFilterText() { return m_sFilterText; }
	public synchronized void setSessionDiscsFilterText(String a_sValue) { m_sFilterText = notNull(a_sValue); }

	// Readable description of the filter in use
	public String getSessionDiscsFilterString() { return m_sFilterString; }
	public synchronized void setSessionDiscsFilterString(String a_sValue) { m_sFilterString = notNull(a_sValue); }

	// Query criteria the session discussions are read with; "" reads all of them
	public synchronized void setSessionDiscussionsQuery(String a_sQuery)
	{
		m_sDiscussionsQuery = notNull(a_sQuery);
		trace("ServDisc.setSessionDiscussionsQuery: " + m_sDiscussionsQuery);
	}

	// True when any of the filter values restricts the list
	public boolean isFilterNeeded()
	{
		// Status, participant and priority filter only when they parse to a number above 0. So "",
		// "0" or non-numeric text means no filter. Tag and text need non-blank content.
		return (toInt(m_sFilterStatus) > 0)
			|| (toInt(m_sFilterParticipant) > 0)
			|| (toInt(m_sFilterPriority) > 0)
			|| (m_sFilterReqTag.trim().length() > 0)
			|| (m_sFilterText.trim().length() > 0);
	}

	/**
	 * The discussions of the project of this request that match the session query.
	 * Shows the error page and returns null when they cannot be read.
	 */
	public Discussions getSessionDiscussions(PageContext a_oPageContext)
	{
		// Callers still get null after the error page and must check for it.
		Discussions oDiscussions = getSessionDiscussionsNoErr(a_oPageContext);
		if (oDiscussions == null)
		{
			// The error page is shown only when the page holds a p_svRedir. The traces are flushed
			// either way.
			ServRedir svRedir = (ServRedir) a_oPageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
			outputTraces();
			if (svRedir != null)
				svRedir.showError(t_bnResource.resStr(EnumJspStr.eDiscs_err_NoCollection), "");
		}
		return oDiscussions;
	}

	/**
	 * As getSessionDiscussions, but without the error page: null when the
	 * discussions cannot be read.
	 */
	public Discussions getSessionDiscussionsNoErr(PageContext a_oPageContext)
	{
		Discussions oDiscussions = null;
		try
		{
			// A missing RPX instance or a failed read lands in the catch and gives null.
			RPXInstance oRPXInstance = (RPXInstance) a_oPageContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);
			Project oProject = oRPXInstance.getProject();
			oDiscussions = readDiscussions(oProject, m_sDiscussionsQuery);
			trace("ServDisc.getSessionDiscussionsNoErr: read the discussions with query: " + m_sDiscussionsQuery);
		}
		catch (Exception e)
		{
			trace("ServDisc.getSessionDiscussionsNoErr: could not read the discussions: " + e);
			oDiscussions = null;
		}
		return oDiscussions;
	}

	private Discussions readDiscussions(Project a_oProject, String a_sQuery) throws Exception
	{
		return new Discussions(a_oProject.GetDiscussions(a_sQuery));
	}

	/**
	 * The discussions at the positions a_iFirst to a_iLast (1-based) as an HTML table:
	 * read, closed and priority marks, the subject linked to the discussion page,
	 * the author and the date.
	 */
	public String getHTMLDiscussions(PageContext a_oPageContext, Discussions a_oDiscussions, int a_iFirst, int a_iLast)
	{
		BeanResource bnResource = (BeanResource) a_oPageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
		BeanHTMLUtils bnHTMLUtils = (BeanHTMLUtils) a_oPageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
		BeanMainFrame bnMainFrame = (BeanMainFrame) a_oPageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
		ServUser svUser = (ServUser) a_oPageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);

		StringBuffer sb = new StringBuffer(2048);
		int iCount = 0;
		try
		{
			// A null collection or a failed count gives no table at all, not an empty one.
			if (a_oDiscussions != null)
				iCount = a_oDiscussions.getCount();
		}
		catch (Exception e)
		{
			trace("ServDisc.getHTMLDiscussions: could not get the discussion count: " + e);
			iCount = 0;
		}

		// No list at all without discussions; the pages say so themselves
		if (iCount == 0)
			return "";

		// The range is clamped to the collection. With 30 discussions, 21..40 writes rows 21..30.
		// When first is past last, only the header row is written.
		int iFirst = (a_iFirst < 1) ? 1 : a_iFirst;
		int iLast = (a_iLast > iCount) ? iCount : a_iLast;

		sb.append("<table class=\"DiscsTable\" width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\">");
		sb.append("<tr>");
		sb.append("<th>&nbsp;</th>");
		sb.append("<th>&nbsp;</th>");
		sb.append("<th align=\"left\">").append(bnHTMLUtils.getHTMLEncode(bnResource.resStr(EnumJspStr.eDiscsPage_tc_Subj))).append("</th>");
		sb.append("<th align=\"left\">").append(bnHTMLUtils.getHTMLEncode(bnResource.resStr(EnumJspStr.eDiscsPage_alt_Author))).append("</th>");
		sb.append("<th align=\"left\">").append(bnHTMLUtils.getHTMLEncode(bnResource.resStr(EnumJspStr.eDiscsPage_tc_Date))).append("</th>");
		sb.append("</tr>");

		for (int i = iFirst; i <= iLast; i++)
		{
			try
			{
				// The lookup is by position, and i is passed as the 1-based index.
				Discussion oDisc = new Discussion(a_oDiscussions.getItem(new Integer(i), mc_iLookupByIndex));
				int iKey = oDisc.getKey();

				sb.append("<tr valign=\"top\">");

				// read / unread
				sb.append("<td width=\"20\">");
				if (oDisc.isHasCurrentUserRead())
					sb.append(bnHTMLUtils.getHTMLImg("disc_balloon_dim.gif", bnResource.resStr(EnumJspStr.eDiscsPage_alt_Read)));
				else
					sb.append(bnHTMLUtils.getHTMLImg("disc_balloon.gif", bnResource.resStr(EnumJspStr.eDiscsPage_alt_Unread)));
				sb.append("</td>");

				// closed and priority
				sb.append("<td width=\"40\" nowrap>");
				// The closed mark and a priority mark can share the cell. Priority 2 or any other
				// value gets no mark.
				if (oDisc.getStatus() == mc_iStatusClosed)
					sb.append(bnHTMLUtils.getHTMLImg("disc_closedx.gif", bnResource.resStr(EnumJspStr.eDiscsPage_alt_Closed)));
				if (oDisc.getPriority() == mc_iPriorityHigh)
					sb.append(bnHTMLUtils.getHTMLImg("disc_prio_high.gif", bnResource.resStr(EnumJspStr.eDiscsPage_alt_High)));
				else if (oDisc.getPriority() == mc_iPriorityLow)
					sb.append(bnHTMLUtils.getHTMLImg("disc_prio_low.gif", bnResource.resStr(EnumJspStr.eDiscsPage_alt_Low)));
				sb.append("&nbsp;</td>");

				// subject, linked to the discussion
				sb.append("<td>");
				sb.append(bnMainFrame.getDiscHyperlink(1, "DiscussionKey=" + iKey,
								bnHTMLUtils.getHTMLEncode(oDisc.getSubject()), null));
				sb.append("</td>");

				// author
				sb.append("<td nowrap>");
				User oAuthor = null;
				// A failed author read leaves the cell blank instead of dropping the row.
				try
				{
					oAuthor = oDisc.getAuthor();
				}
				catch (Exception eAuthor)
				{
					trace("ServDisc.getHTMLDiscussions: no author for discussion " + iKey + ": " + eAuthor);
				}
				if (oAuthor != null)
					sb.append(svUser.getHTMLUserLink(a_oPageContext, oAuthor));
				else
					sb.append("&nbsp;");
				sb.append("</td>");

				// date
				sb.append("<td nowrap>").append(bnHTMLUtils.getHTMLEncode(notNull(oDisc.getDateTimeAsString()))).append("</td>");

				sb.append("</tr>");
			}
			catch (Exception e)
			{
				// One failing discussion is traced and skipped. The rest of the list is still
				// written.
				trace("ServDisc.getHTMLDiscussions: could not show the discussion at position " + i + ": " + e);
			}
		}
		sb.append("</table>");
		outputTraces();
		return sb.toString();
	}

	private static String notNull(String a_sValue)
	{
		return (a_sValue == null) ? "" : a_sValue;
	}

	private static int toInt(String a_sValue)
	{
		// Null, blank or non-numeric text gives 0. " 3 " gives 3.
		try
		{
			return Integer.parseInt(a_sValue.trim());
		}
		catch (Exception e)
		{
			return 0;
		}
	}
}
