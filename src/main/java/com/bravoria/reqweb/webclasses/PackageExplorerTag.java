/*
 * Writes the package explorer tree into the page as one HTML string. doEndTag looks up the
 * session's ServPkgExplorer and the helper beans, picks the explorer or picker walk, and prints
 * the buffer once it is complete. Each walk starts at a root ExpandableNodeView and recurses into
 * the child views that the explorer returns by key. A child is opened only when it has a view
 * whose display status is true. Errors are traced and stored on the explorer as the display tag's
 * exception flag and message instead of being thrown.
 */
package com.bravoria.reqweb.webclasses;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Tag handler that writes the package explorer tree into the page from the
 * expanded nodes the session's ServPkgExplorer keeps. In package picker mode
 * (PkgBrowser.jsp, ReqPackageBrowser.jsp) it shows the packages only and a
 * click picks a package instead of opening it.
 */
public class PackageExplorerTag extends TagSupport
{
	private static final String mc_sExplorerPage = "PackageExplorer_Page.jsp";
	private static final String mc_sPkgPickerPage = "PkgBrowser.jsp";
	private static final String mc_sPkgReqPickerPage = "ReqPackageBrowser.jsp";
	/**
	 * Left padding in pixels per tree depth, so a row at depth 2 gets 32px.
	 */
	private static final int mc_iIndent = 16;

	/**
	 * Set from tag attributes and cleared again in release; any value other than "true" in any
	 * case, null included, leaves the flag false.
	 */
	private boolean m_bPkgPicker = false;
	private boolean m_bPkgReqPicker = false;

	private ServPkgExplorer m_svPkgExplorer;
	private BeanResource m_bnResource;
	private BeanHTMLUtils m_bnHTMLUtils;
	private BeanMainFrame m_bnMainFrame;

	public void setPkgPickerFlag(String a_sFlag)
	{
		m_bPkgPicker = "true".equalsIgnoreCase(a_sFlag);
	}

	public void setPkgReqPickerFlag(String a_sFlag)
	{
		m_bPkgReqPicker = "true".equalsIgnoreCase(a_sFlag);
	}

	public int doStartTag() throws JspException
	{
		return SKIP_BODY;
	}

	public int doEndTag() throws JspException
	{
		// Read on every end tag, so each rendering uses the beans of the current session and
		// application.
		m_svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
		m_bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
		m_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
		m_bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
		// A missing HTML helper is replaced by a new one, but a missing explorer writes nothing
		// and the rest of the page still renders.
		if (m_bnHTMLUtils == null)
			m_bnHTMLUtils = new BeanHTMLUtils();
		if (m_svPkgExplorer == null)
			return EVAL_PAGE;

		try
		{
			// The whole tree is built in memory first, so an exception part way through leaves no
			// half-written tree in the output.
			StringBuffer sb = new StringBuffer(8192);
			if (m_bPkgPicker || m_bPkgReqPicker)
				writePickerTree(sb);
			else
				writeExplorerTree(sb);
			JspWriter out = pageContext.getOut();
			out.print(sb.toString());
		}
		catch (Exception e)
		{
			m_svPkgExplorer.trace("PackageExplorerTag: exception while writing the explorer: " + e);
			m_svPkgExplorer.setExceptionFlagInDisplayTag(true);
			// The stored message joins the resource text, the exception message and its toString
			// with HTML line breaks, for the display tag to show.
			m_svPkgExplorer.setExceptionMessageOfDisplayTag(m_bnResource.resStr(EnumJspStr.ePackageExplorerTag_90406)
					+ "<br>" + e.getMessage() + "<br><br><br>" + e.toString());
		}
		// Returned on success and after an error alike, so the rest of the page is always
		// evaluated.
		return EVAL_PAGE;
	}

	public void release()
	{
		m_bPkgPicker = false;
		m_bPkgReqPicker = false;
		m_svPkgExplorer = null;
		m_bnResource = null;
		m_bnHTMLUtils = null;
		m_bnMainFrame = null;
		super.release();
	}

	// Package explorer: the project with all expanded packages and requirements
	private void writeExplorerTree(StringBuffer a_sb) throws Exception
	{
		ExpandableNodeView oRoot = m_svPkgExplorer.getRootPackageView();
		if (oRoot == null)
			return;
		ExpandableNodeData oData = oRoot.getNodeData();
		int iRootKey = oData.getNodeID();
		boolean bCurrent = isCurrent(iRootKey, BeanPkgExplorer.ePkgElement_Package);

		a_sb.append("<div class=\"pkgExplorer\">");
		a_sb.append("<div class=\"pkgItem\" nowrap>");
		// The named anchor is the target of the "#CurrentItem" fragment that the toggle links
		// append, so the page scrolls back to this item after a reload.
		if (bCurrent)
			a_sb.append("<a name=\"CurrentItem\"></a>");
		a_sb.append("<a id=\"1-").append(iRootKey).append("\" class=\"").append(bCurrent ? "pkgItemCurrent" : "pkgItemLink")
			.append("\" rwType=\"0\" rwKey=\"").append(iRootKey).append("\" rwPkgKey=\"").append(iRootKey)
			.append("\" href=\"").append(m_bnMainFrame.getPkgURL(1, "PkgKey=" + iRootKey))
			.append("\" target=\"").append(BeanMainFrame.ContentFrameName)
			.append("\" oncontextmenu=\"return showPkgContextMenu(this, event)\">");
		a_sb.append(m_bnHTMLUtils.getHTMLImg("RW_icon_projprop.gif", m_bnResource.resStr(EnumJspStr.ePackageExplorerTag_90408), "16", "16"));
		a_sb.append("&nbsp;").append(m_bnHTMLUtils.getHTMLEncode(oData.getNodeName())).append("</a>");
		a_sb.append("</div>");
		writeExplorerChildren(a_sb, oRoot, 1);
		a_sb.append("</div>");
	}

	private void writeExplorerChildren(StringBuffer a_sb, ExpandableNodeView a_oView, int a_iDepth) throws Exception
	{
		ExpandableNodeData oData = a_oView.getNodeData();
		// packages are shown page by page, child requirements all at once
		boolean bPaged = (oData.getNodeType() == BeanPkgExplorer.ePkgElement_Package);
		// Package rows are paged: with 120 children and a shown count of 50, rows 0 to 49 are
		// written and a "more" link follows. After one NextPage of 50 the count is 100.
		// Requirement children ignore the count and are all written.
		int iShown = bPaged ? a_oView.getShownCount() : oData.getCount();
		for (int i = 0; i < iShown; i++)
		{
			int iKey = oData.getKey(i);
			int iType = oData.getType(i);
			ExpandableNodeView oChildView = null;
			// Only packages and requirements are looked up; any other type keeps a null view and
			// can never be expanded.
			if (iType == BeanPkgExplorer.ePkgElement_Package)
				oChildView = m_svPkgExplorer.getExpandedPkgNodeView(iKey);
			else if (iType == BeanPkgExplorer.ePkgElement_Requirement)
				oChildView = m_svPkgExplorer.getExpandedReqNodeView(iKey);
			// A view that exists with display status false counts as collapsed: its data is kept,
			// but it gets a plus icon and no child rows.
			boolean bExpanded = (oChildView != null) && oChildView.getDisplayStatus();
			boolean bCurrent = isCurrent(iKey, iType);

			a_sb.append("<div class=\"pkgItem\" style=\"padding-left:").append(a_iDepth * mc_iIndent).append("px\" nowrap>");

			// expand / collapse
			if (oData.hasChildren(i) || bExpanded)
			{
				// Requirement toggles also pass the key of the package the requirement sits in.
				String sArgs = (iType == BeanPkgExplorer.ePkgElement_Requirement)
					? "ReqID=" + iKey + "&CurrPkgID=" + oData.getPkgKey(i)
					: "PkgID=" + iKey;
				a_sb.append(getToggleLink(mc_sExplorerPage, sArgs, bExpanded));
			}
			else
				a_sb.append(m_bnHTMLUtils.getHTMLImg("shim.gif", "", "16", "16"));

			if (bCurrent)
				a_sb.append("<a name=\"CurrentItem\"></a>");
			a_sb.append("<a id=\"").append(iType).append("-").append(iKey).append("\" class=\"")
				.append(bCurrent ? "pkgItemCurrent" : "pkgItemLink")
				.append("\" rwType=\"").append(iType).append("\" rwKey=\"").append(iKey)
				.append("\" rwPkgKey=\"").append(oData.getPkgKey(i)).append("\" rwSubType=\"").append(oData.getSubType(i))
				.append("\" href=\"").append(getContentURL(iKey, iType))
				.append("\" target=\"").append(BeanMainFrame.ContentFrameName)
				.append("\" oncontextmenu=\"return showPkgContextMenu(this, event)\">");
			a_sb.append(m_bnHTMLUtils.getHTMLImg(oData.getIcon(i), oData.getIconAlt(i), "16", "16"));
			a_sb.append("&nbsp;").append(oData.getHTMLName(i)).append("</a>");
			a_sb.append("</div>");

			// Recursion goes one level deeper, which adds one more step of indent.
			if (bExpanded)
				writeExplorerChildren(a_sb, oChildView, a_iDepth + 1);
		}
		// The "more" link names the node whose page to advance through CurrNodeID.
		if (bPaged && a_oView.hasMore())
			a_sb.append(getMoreLink(mc_sExplorerPage + "?action=NextPage&CurrNodeID=" + oData.getNodeID(), a_iDepth));
	}

	// Package picker: the packages, a click picks one
	private void writePickerTree(StringBuffer a_sb) throws Exception
	{
		ExpandableNodeView oRoot = m_svPkgExplorer.getRootPackageViewForPicker();
		if (oRoot == null)
			return;
		ExpandableNodeData oData = oRoot.getNodeData();
		int iRootKey = oData.getNodeID();

		a_sb.append("<div class=\"pkgExplorer\">");
		a_sb.append("<div class=\"pkgItem\" nowrap>");
		a_sb.append(getPickLink(iRootKey, oData.getNodeName(),
				m_bnHTMLUtils.getHTMLImg("RW_icon_projprop.gif", m_bnResource.resStr(EnumJspStr.ePackageExplorerTag_90408), "16", "16")));
		a_sb.append("</div>");
		writePickerChildren(a_sb, oRoot, 1);
		a_sb.append("</div>");
	}

	private void writePickerChildren(StringBuffer a_sb, ExpandableNodeView a_oView, int a_iDepth) throws Exception
	{
		ExpandableNodeData oData = a_oView.getNodeData();
		// The requirement picker page takes the package as PkgKey, the plain picker page takes it
		// as PkgID.
		String sPage = m_bPkgReqPicker ? mc_sPkgReqPickerPage : mc_sPkgPickerPage;
		String sKeyParam = m_bPkgReqPicker ? "PkgKey" : "PkgID";
		int iCount = oData.getCount();
		for (int i = 0; i < iCount; i++)
		{
			// Non-package children are skipped, and picker rows are not paged: every package child
			// is written.
			if (oData.getType(i) != BeanPkgExplorer.ePkgElement_Package)
				continue;
			int iKey = oData.getKey(i);
			ExpandableNodeView oChildView = m_svPkgExplorer.getExpandedPkgNodeViewForPkgPicker(iKey);
			boolean bExpanded = (oChildView != null) && oChildView.getDisplayStatus();

			a_sb.append("<div class=\"pkgItem\" style=\"padding-left:").append(a_iDepth * mc_iIndent).append("px\" nowrap>");
			if (oData.hasChildren(i) || bExpanded)
				a_sb.append(getToggleLink(sPage, sKeyParam + "=" + iKey, bExpanded));
			else
				a_sb.append(m_bnHTMLUtils.getHTMLImg("shim.gif", "", "16", "16"));
			a_sb.append(getPickLink(iKey, oData.getName(i), m_bnHTMLUtils.getHTMLImg(oData.getIcon(i), oData.getIconAlt(i), "16", "16")));
			a_sb.append("</div>");

			if (bExpanded)
				writePickerChildren(a_sb, oChildView, a_iDepth + 1);
		}
	}

	// Link that picks the package for the opener's form (and closes the plain picker)
	private String getPickLink(int a_iKey, String a_sName, String a_sIcon)
	{
		// In the picker, the marked item is the picked package ID, not the explorer's current
		// node.
		boolean bCurrent = (a_iKey == m_svPkgExplorer.getPkgPickerID());
		StringBuffer sb = new StringBuffer(256);
		if (bCurrent)
			sb.append("<a name=\"CurrentItem\"></a>");
		sb.append("<a id=\"1-").append(a_iKey).append("\" class=\"").append(bCurrent ? "pkgItemCurrent" : "pkgItemLink")
			.append("\" title=\"").append(m_bnHTMLUtils.getHTMLEncode(m_bnResource.resStr(EnumJspStr.ePackageExplorerTag_90407)))
			.append("\" href=\"javascript:UpdateOpenerPkg('").append(m_bnHTMLUtils.getJavaScriptEncode(a_sName, true))
			.append("', ").append(a_iKey).append(")").append(m_bPkgReqPicker ? "" : ";self.close()").append("\">");
		sb.append(a_sIcon).append("&nbsp;").append(m_bnHTMLUtils.getHTMLEncode(a_sName)).append("</a>");
		return sb.toString();
	}

	private String getToggleLink(String a_sPage, String a_sArgs, boolean a_bExpanded)
	{
		String sAction = a_bExpanded ? "collapse" : "expand";
		String sImg = a_bExpanded
			? m_bnHTMLUtils.getHTMLImg("minus.gif", m_bnResource.resStr(EnumJspStr.ePackageExplorerTag_90401), "16", "16")
			: m_bnHTMLUtils.getHTMLImg("plus.gif", m_bnResource.resStr(EnumJspStr.ePackageExplorerTag_90400), "16", "16");
		// An expanded node gets a collapse link with the minus icon; a collapsed one gets an
		// expand link with the plus icon.
		return "<a class=\"pkgToggle\" href=\"" + a_sPage + "?action=" + sAction + "&" + a_sArgs + "#CurrentItem\">" + sImg + "</a>";
	}

	private String getMoreLink(String a_sURL, int a_iDepth)
	{
		// The link is indented one level past its rows: at depth 1 it gets 16 + 16 = 32px.
		return "<div class=\"pkgItem\" style=\"padding-left:" + (a_iDepth * mc_iIndent + mc_iIndent) + "px\" nowrap>"
			+ "<a class=\"pkgMore\" href=\"" + a_sURL + "\">"
			+ m_bnHTMLUtils.getHTMLEncode(m_bnResource.resStr(EnumJspStr.ePackageExplorerTag_90402)) + "</a></div>";
	}

	// Page that shows the element in the content frame
	private String getContentURL(int a_iKey, int a_iType)
	{
		// Documents, views and requirements get their own page; every other type, packages
		// included, gets the package page.
		switch (a_iType)
		{
			case BeanPkgExplorer.ePkgElement_Document:
				return m_bnMainFrame.getDocURL(1, "DocKey=" + a_iKey);
			case BeanPkgExplorer.ePkgElement_View:
				return m_bnMainFrame.getViewURL(3, 0, "ViewKey=" + a_iKey);
			case BeanPkgExplorer.ePkgElement_Requirement:
				return m_bnMainFrame.getReqURL(1, "ReqKey=" + a_iKey);
			default:
				return m_bnMainFrame.getPkgURL(1, "PkgKey=" + a_iKey);
		}
	}

	// The item the explorer was last moved to
	private boolean isCurrent(int a_iKey, int a_iType)
	{
		// Both key and type must match, so an element of another type that has the same key is not
		// marked.
		return (m_svPkgExplorer.getCurrNodeID() == a_iKey) && (m_svPkgExplorer.getCurrNodeType() == a_iType);
	}
}
