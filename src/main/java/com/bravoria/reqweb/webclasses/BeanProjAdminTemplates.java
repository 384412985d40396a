/*
 * Builds, as StringBuffer strings, the HTML of the project administration page: the navigator
 * tree, the project properties tabs, the revisions table, the exclusive access switch, the news
 * form and the hidden edit forms for users, groups, document types, external projects, requirement
 * types and attributes. initialize must run before any builder, because res reads the BeanResource
 * taken from application scope and encode goes through the HTML helper, which is replaced by the
 * session's one when present. Each hidden form is framed by getTemplateOpen and getTemplateClose,
 * which add the Type, Key and Action fields and the buttons, while getFormRow builds every
 * labelled row. Project collections are walked by position from 1 to their count.
 */
package com.bravoria.reqweb.webclasses;

import com.bravoria.reqpro.rpx.Group;
import com.bravoria.reqpro.rpx.Groups;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.ReqType;
import com.bravoria.reqpro.rpx.ReqTypes;
import com.bravoria.reqpro.rpx.Revision;
import com.bravoria.reqpro.rpx.Revisions;
import com.bravoria.reqpro.rpx.User;

import javax.servlet.jsp.PageContext;

/**
 * The HTML of the project administration tool that is not a table of project
 * items: the navigator tree, the project properties, the exclusive access
 * switch, the project revisions, the news, and the hidden edit forms
 * (templates) the page fills from a row's JSON identifier to create or modify
 * users, groups, document types, external projects, requirement types and
 * attributes. Every field is named as ProjAdminTool_Ctl reads it back.
 */
public class BeanProjAdminTemplates
{
	// Lookup of collection items by position
	private static final int mc_iLookupIndex = 3;
	/**
	 * Passed to Revisions.getItem as the second argument, where Groups and ReqTypes get
	 * mc_iLookupIndex instead; revisions are looked up with a different second argument.
	 */
	private static final int mc_iRevLookupIndex = 2;

	// Attribute data types and their labels
	private static final int[] mc_aiDataTypes = { 0, 10, 1, 2, 3, 4, 5 };
	/**
	 * Parallel to mc_aiDataTypes: the label at index i belongs to the type at the same index, so
	 * both arrays must keep the same length and order; for example type 10 sits at index 1 and
	 * reads label id 200194.
	 */
	private static final int[] mc_aiDataTypeLabels = { 200193, 200194, 200195, 200196, 200197, 200198, 200199 };
	// Requirement type colors 0..7 and styles 0..4
	private static final int mc_iColorLabelBase = 200040;
	/**
	 * Color labels are mc_iColorLabelBase plus the color, so color 3 reads id 200043; both
	 * getReqColorText and the color select stop at this count.
	 */
	private static final int mc_iColorCount = 8;
	/**
	 * Style labels start right after the eight color labels (200040 + 8 = 200048), so styles 0 to
	 * 4 read ids 200048 to 200052.
	 */
	private static final int mc_iStyleLabelBase = 200048;
	private static final int mc_iStyleCount = 5;

	// Tabs of the project properties
	private static final String mc_sTabGeneral = "rwProjGeneralTab";
	/**
	 * getProjectTemplateHTML uses these ids as the ids of its three panes, and the general id also
	 * as the tab shown when none is posted.
	 */
	private static final String mc_sTabDocuments = "rwProjDocumentsTab";
	private static final String mc_sTabRevisions = "rwProjRevisionsTab";

	/**
	 * Stays null until initialize; res dereferences it, so calling any builder first ends in a
	 * NullPointerException.
	 */
	private BeanResource m_bnResource = null;
	/**
	 * A private helper is created here so encode and the form controls work even when the session
	 * holds no s_bnHTMLUtils.
	 */
	private BeanHTMLUtils m_bnHTMLUtils = new BeanHTMLUtils();
	private BeanApplication m_bnApplication = null;
	/**
	 * Null when the session has no s_svUser; getProjRevsHTML then writes author names as plain
	 * text instead of links.
	 */
	private ServUser m_svUser = null;
	/**
	 * Kept only to hand to ServUser.getHTMLUserLink when revision authors are linked.
	 */
	private PageContext m_oPageContext = null;

	public BeanProjAdminTemplates()
	{
	}

	/**
	 * Takes the shared beans from the page's application and session scopes; call it once per page
	 * before any of the builders.
	 */
	public void initialize(PageContext a_oPageContext)
	{
		m_oPageContext = a_oPageContext;
		m_bnResource = (BeanResource) a_oPageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
		m_bnApplication = (BeanApplication) a_oPageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
		m_svUser = (ServUser) a_oPageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
		// The session helper replaces the default one only when it exists, so a missing attribute
		// keeps the field's own instance.
		BeanHTMLUtils bnHTMLUtils = (BeanHTMLUtils) a_oPageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
		if (bnHTMLUtils != null)
			m_bnHTMLUtils = bnHTMLUtils;
	}

	// Texts of the requirement type colors, styles, attribute data types and system attribute permissions
	public String getReqColorText(int a_iColor)
	{
		// A color outside 0 to 7 falls back to its number: 9 gives "9", while 2 reads label id
		// 200042.
		return ((a_iColor >= 0) && (a_iColor < mc_iColorCount)) ? res(mc_iColorLabelBase + a_iColor) : Integer.toString(a_iColor);
	}

	public String getReqStyleText(int a_iStyle)
	{
		// A style outside 0 to 4 is shown as its number, for example 6 gives "6".
		return ((a_iStyle >= 0) && (a_iStyle < mc_iStyleCount)) ? res(mc_iStyleLabelBase + a_iStyle) : Integer.toString(a_iStyle);
	}

	public String getReqAttrDataTypeText(int a_iDataType)
	{
		// Linear search of the type codes; a code not listed, such as 7, comes back as "7".
		for (int i = 0; i < mc_aiDataTypes.length; i++)
			if (mc_aiDataTypes[i] == a_iDataType)
				return res(mc_aiDataTypeLabels[i]);
		return Integer.toString(a_iDataType);
	}

	// -2: the requirement name, -1: the requirement text
	public String getDefAttrPermName(int a_iKey)
	{
		// Only -2 selects the name label; every other key, not just -1, returns the text label.
		return (a_iKey == -2) ? res(200053) : res(200054);
	}

	/**
	 * Navigator tree: the project with its groups (for users who manage security),
	 * requirement types, document types and external projects. Each node's object
	 * names the Type (and Key) the page asks ProjAdminTool_Ctl for.
	 */
	public String getProjectTreeDojoNodes(Project a_oProject, boolean a_bManagesSecurity) throws Exception
	{
		StringBuffer sb = new StringBuffer(2048);
		sb.append("<div dojoType=\"Tree\" widgetId=\"rwAdminNavigatorTree\" selector=\"treeSelector\" controller=\"treeController\" toggle=\"fade\">");
		// The project node is opened as a folder and left open until the end, so every node
		// written after it becomes its child.
		sb.append(getTreeNodeOpen("rwProject", a_oProject.getName(), "rwProject", null, true));
		// The Groups folder, with one child node per group, is built only for users who manage
		// security; the others see just the three fixed folders.
		if (a_bManagesSecurity)
		{
			sb.append(getTreeNodeOpen("rwGroups", res(200129), "rwGroups", null, true));
			Groups oGroups = new Groups(a_oProject.getGroups());
			int iCount = oGroups.getCount();
			// Positions run from 1 to the count; a project without groups gives an empty Groups
			// folder.
			for (int i = 1; i <= iCount; i++)
			{
				Group oGroup = new Group(oGroups.getItem(new Integer(i), mc_iLookupIndex));
				// A group with key 12 gives widget id rwGroup12 and object
				// {'Type':'rwGroup','Key':'12'}; each group node is closed right away as a leaf.
				sb.append(getTreeNodeOpen("rwGroup" + oGroup.getKey(), oGroup.getName(), "rwGroup", Integer.toString(oGroup.getKey()), false));
				sb.append("</div>");
			}
			sb.append("</div>");
		}
		// These three nodes are opened as non-folders and closed at once, so no children are
		// written under them here.
		sb.append(getTreeNodeOpen("rwReqTypes", res(200130), "rwReqTypes", null, false)).append("</div>");
		sb.append(getTreeNodeOpen("rwDocTypes", res(200131), "rwDocTypes", null, false)).append("</div>");
		sb.append(getTreeNodeOpen("rwExtProjs", res(200132), "rwExtProjs", null, false)).append("</div>");
		// The first close ends the project node, the second the Tree widget.
		sb.append("</div>");
		sb.append("</div>");
		return sb.toString();
	}

	/**
	 * Returns only the opening div, so every caller must append the matching close; the title is
	 * encoded but the type and key are written as given into the single-quoted object.
	 */
	private String getTreeNodeOpen(String a_sWidgetID, String a_sTitle, String a_sType, String a_sKey, boolean a_bFolder)
	{
		StringBuffer sb = new StringBuffer(256);
		sb.append("<div dojoType=\"TreeNode\" widgetId=\"").append(a_sWidgetID).append("\"");
		sb.append(" title=\"").append(encode(a_sTitle)).append("\"");
		sb.append(" object=\"{'Type':'").append(a_sType).append("'");
		// A null key leaves Key out entirely, so folder nodes carry only their Type.
		if (a_sKey != null)
			sb.append(",'Key':'").append(a_sKey).append("'");
		sb.append("}\"");
		// Only folders get isFolder and expandLevel 1; leaf nodes carry neither.
		if (a_bFolder)
			sb.append(" isFolder=\"true\" expandLevel=\"1\"");
		sb.append(">");
		return sb.toString();
	}

	// Whether the project is opened exclusively, with the link that switches it
	public String getProjectExclusiveAccessHTML(Project a_oProject) throws Exception
	{
		// The state is written into the rwExclusive attribute as "true" or "false" and also
		// chooses between label ids 200160 and 200161.
		boolean bExclusive = a_oProject.IsOpenedExclusive();
		StringBuffer sb = new StringBuffer(256);
		sb.append("<span id=\"rwProjExclusiveAccess\" rwExclusive=\"").append(bExclusive).append("\">");
		sb.append(encode(res(bExclusive ? 200160 : 200161)));
		sb.append("</span>&nbsp;");
		sb.append("<a class=\"toplink2\" href=\"javascript:rwSwitchExclusiveAccess()\">").append(encode(res(200162))).append("</a>");
		return sb.toString();
	}

	/**
	 * Project properties form with the tabs general, documents and revisions;
	 * a_sSelectedTab (the rwProjSelectedTab posted back) is shown first.
	 */
	public String getProjectTemplateHTML(Project a_oProject, RPXInstance a_oRPXInstance, String a_sSelectedTab) throws Exception
	{
		// A null or blank tab falls back to the general tab; anything else is trimmed but not
		// checked, so " rwProjDocumentsTab " becomes "rwProjDocumentsTab".
		String sTab = ((a_sSelectedTab == null) || (a_sSelectedTab.trim().length() == 0)) ? mc_sTabGeneral : a_sSelectedTab.trim();
		StringBuffer sb = new StringBuffer(4096);
		sb.append("<div id=\"rwProjectTemplate\">");
		sb.append("<form id=\"rwProjectForm\" name=\"rwProjectForm\" onsubmit=\"return false;\">");
		// Posting the chosen tab back lets the next render open the same tab.
		sb.append(m_bnHTMLUtils.getHTMLInputHidden("rwProjSelectedTab", encode(sTab)));
		sb.append("<div id=\"rwProjTabContainer\" dojoType=\"TabContainer\" selectedTab=\"").append(encode(sTab))
			.append("\" style=\"width: 100%; height: 100%\">");

		// general
		sb.append("<div id=\"").append(mc_sTabGeneral).append("\" dojoType=\"ContentPane\" label=\"").append(encode(res(200175))).append("\">");
		sb.append(getFormTableOpen());
		sb.append(getFormRow("rwProjName", res(200024), m_bnHTMLUtils.getHTMLInputTextbox("rwProjName", a_oProject.getName(), 40, 128)));
		sb.append(getFormRow("rwProjPrefix", res(200025), m_bnHTMLUtils.getHTMLInputTextbox("rwProjPrefix", a_oProject.getPrefix(), 10, 32)));
		sb.append(getFormRow("rwProjDesc", res(200023), m_bnHTMLUtils.getHTMLTextArea("rwProjDesc", encode(a_oProject.getDescription()), 40, 4, 0)));
		sb.append(getFormRow("rwProjEnableSecurity", res(200170), getCheckbox("rwProjEnableSecurity", a_oProject.isSecurityEnabled())));
		// Rows with a null field name are read-only: getFormRow writes the label as plain text and
		// the value is shown, not posted.
		sb.append(getFormRow(null, res(200173), encode(a_oProject.getRQSFilepath())));
		sb.append(getFormRow(null, res(200178), encode(a_oProject.getGUID())));
		// Version number and version date are joined by one space into a single encoded value.
		sb.append(getFormRow(null, res(200174), encode(a_oProject.getVersionNumber() + " " + a_oProject.getVersionDateTime())));
		// Revision label and reason always start empty, whatever the project holds.
		sb.append(getFormRow("rwProjRevLabel", res(42503), m_bnHTMLUtils.getHTMLInputTextbox("rwProjRevLabel", "", 40, 128)));
		sb.append(getFormRow("rwProjRevReason", res(96603), m_bnHTMLUtils.getHTMLTextArea("rwProjRevReason", "", 40, 3, 0)));
		sb.append("</table>");
		sb.append("</div>");

		// documents
		sb.append("<div id=\"").append(mc_sTabDocuments).append("\" dojoType=\"ContentPane\" label=\"").append(encode(res(200176))).append("\">");
		sb.append(getFormTableOpen());
		// Checked only when getDocSaveFormat returns 2; any other value leaves the box unchecked.
		sb.append(getFormRow("rwProjDocsSaveFormat", res(200168), getCheckbox("rwProjDocsSaveFormat", a_oProject.getDocSaveFormat() == 2)));
		sb.append(getFormRow("rwProjDocsExtEdit", res(200169), getCheckbox("rwProjDocsExtEdit", a_oProject.isDocTextEditEnabled())));
		// The outline path box always starts empty.
		sb.append(getFormRow("rwDocOutlinesPath", res(200171), m_bnHTMLUtils.getHTMLInputTextbox("rwDocOutlinesPath", "", 40, 260)));
		sb.append(getFormRow("rwProjBookmarkWebServerName", res(200172),
				m_bnHTMLUtils.getHTMLInputTextbox("rwProjBookmarkWebServerName", notNull(a_oProject.getWebServer()), 40, 260)));
		sb.append("</table>");
		sb.append("</div>");

		// revisions, read when the tab is shown
		sb.append("<a id=\"").append(mc_sTabRevisions).append("\" dojoType=\"LinkPane\" href=\"ProjAdminTool_Ctl.jsp?Type=rwProject&Action=GetRevisions\"")
			.append(" refreshOnShow=\"true\" cacheContent=\"false\" style=\"display: none; overflow: auto\">")
			.append(encode(res(200177))).append("</a>");

		// Closes the TabContainer opened above the three panes.
		sb.append("</div>");
		// a_bDelete false gives Save and Cancel only, with no Delete button.
		sb.append(getButtons("rwProject", false));
		sb.append("</form>");
		sb.append("</div>");
		return sb.toString();
	}

	// The project's revisions, newest last; with a_bUserLinks the authors link to their user pages
	public String getProjRevsHTML(Project a_oProject, boolean a_bUserLinks) throws Exception
	{
		StringBuffer sb = new StringBuffer(2048);
		sb.append("<table id=\"rwProjRevsTable\" class=\"AdminTable\" width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\">");
		sb.append("<tr>");
		sb.append("<th align=\"left\">").append(encode(res(42502))).append("</th>");
		sb.append("<th align=\"left\">").append(encode(res(42503))).append("</th>");
		sb.append("<th align=\"left\">").append(encode(res(42504))).append("</th>");
		sb.append("<th align=\"left\">").append(encode(res(42505))).append("</th>");
		sb.append("<th align=\"left\">").append(encode(res(96603))).append("</th>");
		sb.append("</tr>");

		// Revisions are read by position 1 to the count, with mc_iRevLookupIndex as the second
		// argument.
		Revisions oRevs = new Revisions(a_oProject.getRevisions());
		int iCount = oRevs.getCount();
		for (int i = 1; i <= iCount; i++)
		{
			Revision oRev = new Revision(oRevs.getItem(new Integer(i), mc_iRevLookupIndex));
			sb.append("<tr valign=\"top\">");
			// Each cell ends with a non-breaking space, so an empty value still gives a cell with
			// content.
			sb.append("<td>").append(encode(oRev.getVersionNumber())).append("&nbsp;</td>");
			sb.append("<td>").append(encode(oRev.getVersionLabel())).append("&nbsp;</td>");
			sb.append("<td nowrap>").append(encode(oRev.getVersionDateTime())).append("&nbsp;</td>");
			sb.append("<td>");
			User oUser = oRev.getVersionUser();
			// A revision without a user leaves the author cell with just the trailing space.
			if (oUser != null)
			{
				// Links are written only when asked for and a session user exists; otherwise the
				// name is encoded as text.
				if (a_bUserLinks && (m_svUser != null))
					sb.append(m_svUser.getHTMLUserLink(m_oPageContext, new User(oUser)));
				else
					sb.append(encode(new User(oUser).getName()));
			}
			sb.append("&nbsp;</td>");
			sb.append("<td>").append(encode(oRev.getVersionReason())).append("&nbsp;</td>");
			sb.append("</tr>");
		}
		sb.append("</table>");
		return sb.toString();
	}

	// Form of a user
	public String getUserTemplateHTML(Project a_oProject) throws Exception
	{
		StringBuffer sb = new StringBuffer(2048);
		sb.append(getTemplateOpen("rwUser", res(200002)));
		sb.append(getFormRow("rwUsername", res(200094), m_bnHTMLUtils.getHTMLInputTextbox("rwUsername", "", 30, 64)));
		sb.append(getFormRow("rwUserFullName", res(200093), m_bnHTMLUtils.getHTMLInputTextbox("rwUserFullName", "", 30, 128)));
		sb.append(getFormRow("rwUserEmail", res(200091), m_bnHTMLUtils.getHTMLInputTextbox("rwUserEmail", "", 30, 128)));
		// The password box is prefilled with the encoded text "<NO ENTRY>".
		sb.append(getFormRow("rwUserPassword", res(200026), m_bnHTMLUtils.getHTMLInputPassword("rwUserPassword", 30, 64, encode("<NO ENTRY>"))));
		// The confirmation box gets the same placeholder reversed, ">YRTNE ON<", so the two
		// prefilled values differ.
		sb.append(getFormRow("rwUserConfPassword", res(200027), m_bnHTMLUtils.getHTMLInputPassword("rwUserConfPassword", 30, 64, encode(new StringBuffer("<NO ENTRY>").reverse().toString()))));
		// The group select preselects the first group of the project.
		sb.append(getFormRow("rwUserGroupKey", res(200029), getGroupSelect(a_oProject, "rwUserGroupKey")));
		sb.append(getFormRow("rwUserLDAPAuthenticated", res(200090), getCheckbox("rwUserLDAPAuthenticated", false)));
		sb.append(getFormRow("rwUserLDAPLogin", res(200028), m_bnHTMLUtils.getHTMLInputTextbox("rwUserLDAPLogin", "", 30, 128)));
		sb.append(getTemplateClose("rwUser", true));
		return sb.toString();
	}

	// Form of a group
	public String getGroupTemplateHTML(Project a_oProject) throws Exception
	{
		StringBuffer sb = new StringBuffer(2048);
		sb.append(getTemplateOpen("rwGroup", res(200003)));
		sb.append(getFormRow("rwGroupName", res(200024), m_bnHTMLUtils.getHTMLInputTextbox("rwGroupName", "", 30, 64)));
		sb.append(getFormRow("rwGroupDesc", res(200023), m_bnHTMLUtils.getHTMLTextArea("rwGroupDesc", "", 30, 3, 0)));
		sb.append(getFormRow("rwGroupManageProjStructure", res(200084), getCheckbox("rwGroupManageProjStructure", false)));
		sb.append(getFormRow("rwGroupManageProjSecurity", res(200083), getCheckbox("rwGroupManageProjSecurity", false)));
		sb.append(getTemplateClose("rwGroup", true));
		return sb.toString();
	}

	// Form of a document type
	public String getDocTypeTemplateHTML(Project a_oProject, RPXInstance a_oRPXInstance) throws Exception
	{
		StringBuffer sb = new StringBuffer(2048);
		sb.append(getTemplateOpen("rwDocType", res(200004)));
		sb.append(getFormRow("rwDocTypeName", res(22001), m_bnHTMLUtils.getHTMLInputTextbox("rwDocTypeName", "", 30, 64)));
		sb.append(getFormRow("rwDocTypeDesc", res(22002), m_bnHTMLUtils.getHTMLTextArea("rwDocTypeDesc", "", 30, 3, 0)));
		// The extension box is 5 characters wide but accepts at most 3.
		sb.append(getFormRow("rwDocTypeFileExt", res(22000), m_bnHTMLUtils.getHTMLInputTextbox("rwDocTypeFileExt", "", 5, 3)));
		sb.append(getFormRow("rwDocTypeReqType", res(200073), getReqTypeSelect(a_oProject, "rwDocTypeReqType")));
		// The outline file name starts with the text of resource 36016 rather than empty.
		sb.append(getFormRow("rwDocTypeOutlineFileName", res(22005), m_bnHTMLUtils.getHTMLInputTextbox("rwDocTypeOutlineFileName", res(36016), 30, 260)));
		sb.append(getFormRow("rwDocTypeOutlineName", res(22003), m_bnHTMLUtils.getHTMLInputTextbox("rwDocTypeOutlineName", "", 30, 128)));
		sb.append(getFormRow("rwDocTypeOutlineDesc", res(22004), m_bnHTMLUtils.getHTMLInputTextbox("rwDocTypeOutlineDesc", "", 30, 260)));
		sb.append(getTemplateClose("rwDocType", true));
		return sb.toString();
	}

	// Form of an external project
	public String getExtProjTemplateHTML(Project a_oProject) throws Exception
	{
		StringBuffer sb = new StringBuffer(2048);
		sb.append(getTemplateOpen("rwExtProj", res(200005)));
		// These three values are empty spans, not inputs, so they are shown but never posted with
		// the form.
		sb.append(getFormRow(null, res(200025), "<span id=\"rwExtProjPrefixValue\"></span>"));
		sb.append(getFormRow(null, res(200024), "<span id=\"rwExtProjNameValue\"></span>"));
		sb.append(getFormRow(null, res(200023), "<span id=\"rwExtProjDescValue\"></span>"));
		sb.append(getFormRow("rwExtProjFullPath", res(200077), m_bnHTMLUtils.getHTMLInputTextbox("rwExtProjFullPath", "", 40, 260)));
		sb.append(getFormRow("rwExtProjAutoConnect", res(200079), getCheckbox("rwExtProjAutoConnect", false)));
		sb.append(getFormRow("rwExtProjOpen", res(200078), getCheckbox("rwExtProjOpen", false)));
		sb.append(getTemplateClose("rwExtProj", true));
		return sb.toString();
	}

	// Form of a requirement type
	public String getReqTypeTemplateHTML(Project a_oProject) throws Exception
	{
		StringBuffer sb = new StringBuffer(2048);
		sb.append(getTemplateOpen("rwReqType", res(200006)));
		sb.append(getFormRow("rwReqTypePrefix", res(200025), m_bnHTMLUtils.getHTMLInputTextbox("rwReqTypePrefix", "", 10, 16)));
		sb.append(getFormRow("rwReqTypeName", res(200024), m_bnHTMLUtils.getHTMLInputTextbox("rwReqTypeName", "", 30, 64)));
		sb.append(getFormRow("rwReqTypeDesc", res(200023), m_bnHTMLUtils.getHTMLTextArea("rwReqTypeDesc", "", 30, 3, 0)));
		sb.append(getFormRow("rwReqTypeMustContain", res(200109), m_bnHTMLUtils.getHTMLInputTextbox("rwReqTypeMustContain", "", 30, 64)));
		sb.append(getFormRow("rwReqTypeExtTraceable", res(200108), getCheckbox("rwReqTypeExtTraceable", false)));
		// The first requirement number defaults to "1".
		sb.append(getFormRow("rwReqTypeInitNumber", res(200107), m_bnHTMLUtils.getHTMLInputTextbox("rwReqTypeInitNumber", "1", 10, 10)));

		StringBuffer sbColors = new StringBuffer(512);
		sbColors.append(m_bnHTMLUtils.getHTMLSelectBegin("rwReqTypeColor", 1, false));
		// Options post the color number 0 to 7, with getReqColorText labels, and the first color
		// preselected.
		for (int i = 0; i < mc_iColorCount; i++)
			sbColors.append(m_bnHTMLUtils.getHTMLSelectOption(Integer.toString(i), encode(getReqColorText(i)), i == 0));
		sbColors.append(m_bnHTMLUtils.getHTMLSelectEnd());
		sb.append(getFormRow("rwReqTypeColor", res(200105), sbColors.toString()));

		StringBuffer sbStyles = new StringBuffer(512);
		sbStyles.append(m_bnHTMLUtils.getHTMLSelectBegin("rwReqTypeStyle", 1, false));
		for (int i = 0; i < mc_iStyleCount; i++)
			sbStyles.append(m_bnHTMLUtils.getHTMLSelectOption(Integer.toString(i), encode(getReqStyleText(i)), i == 0));
		sbStyles.append(m_bnHTMLUtils.getHTMLSelectEnd());
		sb.append(getFormRow("rwReqTypeStyle", res(200106), sbStyles.toString()));

		sb.append(getTemplateClose("rwReqType", true));
		return sb.toString();
	}

	// Form of an attribute; list values are posted as rwAttrListValues0, 1, ... ("rank_key_value")
	public String getAttrTemplateHTML(Project a_oProject, BeanRPX a_bnRPX) throws Exception
	{
		StringBuffer sb = new StringBuffer(2048);
		sb.append(getTemplateOpen("rwAttr", res(200007)));
		sb.append(getFormRow("rwAttrReqTypeKey", res(200179), getReqTypeSelect(a_oProject, "rwAttrReqTypeKey")));
		sb.append(getFormRow("rwAttrLabel", res(200102), m_bnHTMLUtils.getHTMLInputTextbox("rwAttrLabel", "", 30, 64)));

		StringBuffer sbTypes = new StringBuffer(512);
		// The select calls rwAttrTypeChanged whenever the chosen type changes.
		sbTypes.append(m_bnHTMLUtils.getHTMLHandlerSelectBegin("rwAttrType", 1, false, "onchange=\"rwAttrTypeChanged(this)\""));
		for (int i = 0; i < mc_aiDataTypes.length; i++)
			sbTypes.append(m_bnHTMLUtils.getHTMLSelectOption(Integer.toString(mc_aiDataTypes[i]), encode(res(mc_aiDataTypeLabels[i])), i == 0));
		sbTypes.append(m_bnHTMLUtils.getHTMLSelectEnd());
		sb.append(getFormRow("rwAttrType", res(200101), sbTypes.toString()));

		sb.append(getFormRow("rwAttrDefValue", res(200100), m_bnHTMLUtils.getHTMLInputTextbox("rwAttrDefValue", "", 30, 255)));

		StringBuffer sbList = new StringBuffer(512);
		// The container starts empty; list values are added and removed by the script behind the
		// three buttons below.
		sbList.append("<span id=\"rwAttrListValuesContainer\"></span>");
		sbList.append(m_bnHTMLUtils.getHTMLInputTextbox("rwAttrNewListValue", "", 20, 255));
		sbList.append(m_bnHTMLUtils.getHTMLInputButton("button", "rwAttrAddListValue", res(200181), "onclick=\"rwAddAttrListValue()\""));
		sbList.append(m_bnHTMLUtils.getHTMLInputButton("button", "rwAttrRemoveListValue", res(200183), "onclick=\"rwRemoveAttrListValue()\""));
		sbList.append(m_bnHTMLUtils.getHTMLInputButton("button", "rwAttrDefaultListValue", res(200184), "onclick=\"rwDefaultAttrListValue()\""));
		sb.append(getFormRow("rwAttrNewListValue", res(200180), sbList.toString()));

		sb.append(getFormRow("rwAttrAffectsSuspect", res(200097), getCheckbox("rwAttrAffectsSuspect", false)));
		sb.append(getFormRow("rwAttrHidden", res(200098), getCheckbox("rwAttrHidden", false)));
		// Rank defaults to "1" in a box of at most 5 characters.
		sb.append(getFormRow("rwAttrRank", res(200099), m_bnHTMLUtils.getHTMLInputTextbox("rwAttrRank", "1", 5, 5)));
		sb.append(getTemplateClose("rwAttr", true));
		return sb.toString();
	}

	// Form with the project's news, saved to the news of the project
	public String getAdminNewsHTML(Project a_oProject, RPXInstance a_oRPXInstance, PageContext a_oPageContext) throws Exception
	{
		// The application bean is read from the context passed in rather than from the field set
		// by initialize.
		BeanApplication bnApplication = (BeanApplication) a_oPageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
		String sNews = "";
		String sPath = a_oProject.getRQSFilepath();
		// News is loaded only when the application bean exists and has news for the project's file
		// path; otherwise the text area starts empty.
		if ((bnApplication != null) && bnApplication.isNewsByProject(sPath))
			sNews = notNull(bnApplication.getNewsByProject(sPath));

		StringBuffer sb = new StringBuffer(1024);
		sb.append(getTemplateOpen("rwAdminNews", res(200214)));
		sb.append(getFormRow("rwAdminNewsTextArea", res(200214),
				m_bnHTMLUtils.getHTMLTextArea("rwAdminNewsTextArea", encode(sNews.replaceAll("<br>", "\n")), 60, 10, 0)));
		// The news form has Save and Cancel but no Delete.
		sb.append(getTemplateClose("rwAdminNews", false));
		return sb.toString();
	}

	// Hidden edit form of one kind of item
	private String getTemplateOpen(String a_sType, String a_sTitle)
	{
		StringBuffer sb = new StringBuffer(256);
		// Ids come from the type: "rwUser" gives a div rwUserTemplate and a form rwUserForm,
		// hidden through the Hidden class.
		sb.append("<div id=\"").append(a_sType).append("Template\" class=\"Hidden\">");
		sb.append("<form id=\"").append(a_sType).append("Form\" name=\"").append(a_sType).append("Form\" onsubmit=\"return false;\">");
		sb.append("<fieldset><legend>").append(encode(a_sTitle)).append("</legend>");
		// Type names the item kind; Key and Action are written empty here.
		sb.append(m_bnHTMLUtils.getHTMLInputHidden("Type", a_sType));
		sb.append(m_bnHTMLUtils.getHTMLInputHidden("Key", ""));
		sb.append(m_bnHTMLUtils.getHTMLInputHidden("Action", ""));
		sb.append(getFormTableOpen());
		return sb.toString();
	}

	private String getTemplateClose(String a_sType, boolean a_bDelete)
	{
		// Closes the table and fieldset opened by getTemplateOpen, so the two must be called in
		// pairs with the same type.
		return "</table></fieldset>" + getButtons(a_sType, a_bDelete) + "</form></div>";
	}

	private String getButtons(String a_sType, boolean a_bDelete)
	{
		StringBuffer sb = new StringBuffer(512);
		sb.append("<div class=\"rwTemplateButtons\">");
		// Button names are the type plus Save, Cancel or Delete, and each onclick hands the type
		// to its script function.
		sb.append(m_bnHTMLUtils.getHTMLInputButton("button", a_sType + "Save", res(200008), "onclick=\"rwSubmitTemplate('" + a_sType + "')\""));
		sb.append(m_bnHTMLUtils.getHTMLInputButton("button", a_sType + "Cancel", res(200009), "onclick=\"rwCancelTemplate('" + a_sType + "')\""));
		if (a_bDelete)
			sb.append(m_bnHTMLUtils.getHTMLInputButton("button", a_sType + "Delete", res(200186), "onclick=\"rwDeleteTemplateItem('" + a_sType + "')\""));
		sb.append("</div>");
		return sb.toString();
	}

	private String getFormTableOpen()
	{
		return "<table class=\"AdminForm\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">";
	}

	private String getFormRow(String a_sFieldName, String a_sLabel, String a_sControl)
	{
		// With a field name the label is built by getHTMLControlLabel for that field; with null it
		// is plain encoded text. The control is always inserted unencoded.
		String sLabel = (a_sFieldName == null) ? encode(a_sLabel) : m_bnHTMLUtils.getHTMLControlLabel(a_sFieldName, encode(a_sLabel));
		return "<tr><td valign=\"top\" nowrap>" + sLabel + "</td><td valign=\"top\">" + a_sControl + "</td></tr>";
	}

	// Check box posted as "true" when checked
	private String getCheckbox(String a_sName, boolean a_bChecked)
	{
		// The extra value attribute makes a checked box post "true".
		return m_bnHTMLUtils.getHTMLInputCheckbox(a_sName, a_bChecked, true, "value=\"true\"");
	}

	private String getGroupSelect(Project a_oProject, String a_sName) throws Exception
	{
		StringBuffer sb = new StringBuffer(512);
		sb.append(m_bnHTMLUtils.getHTMLSelectBegin(a_sName, 1, false));
		Groups oGroups = new Groups(a_oProject.getGroups());
		int iCount = oGroups.getCount();
		for (int i = 1; i <= iCount; i++)
		{
			Group oGroup = new Group(oGroups.getItem(new Integer(i), mc_iLookupIndex));
			// Each option posts the group key, and the first group is preselected; a project
			// without groups gives a select with no options.
			sb.append(m_bnHTMLUtils.getHTMLSelectOption(Integer.toString(oGroup.getKey()), encode(oGroup.getName()), i == 1));
		}
		sb.append(m_bnHTMLUtils.getHTMLSelectEnd());
		return sb.toString();
	}

	private String getReqTypeSelect(Project a_oProject, String a_sName) throws Exception
	{
		StringBuffer sb = new StringBuffer(512);
		sb.append(m_bnHTMLUtils.getHTMLSelectBegin(a_sName, 1, false));
		ReqTypes oReqTypes = new ReqTypes(a_oProject.getReqTypes());
		int iCount = oReqTypes.getCount();
		for (int i = 1; i <= iCount; i++)
		{
			ReqType oReqType = new ReqType(oReqTypes.getItem(new Integer(i), mc_iLookupIndex));
			// Same as the group select: the value is the requirement type key and the first type
			// is preselected.
			sb.append(m_bnHTMLUtils.getHTMLSelectOption(Integer.toString(oReqType.getKey()), encode(oReqType.getName()), i == 1));
		}
		sb.append(m_bnHTMLUtils.getHTMLSelectEnd());
		return sb.toString();
	}

	private String res(int a_iID)
	{
		// Missing ids are handled by BeanResource.resStr, which returns a placeholder text instead
		// of null.
		return m_bnResource.resStr(a_iID);
	}

	private String encode(String a_s)
	{
		// Null becomes "" before encoding, so callers can pass project values without checking
		// them.
		return m_bnHTMLUtils.getHTMLEncode(notNull(a_s));
	}

	private static String notNull(String a_s)
	{
		return (a_s == null) ? "" : a_s;
	}
}
