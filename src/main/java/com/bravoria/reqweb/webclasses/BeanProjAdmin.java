/*
 * Builds the HTML tables for a project administration page and writes the edits made on that page
 * back to a requirements project. initialize must run first. It creates the helper beans, reads
 * the current user's group permission bits into bUserManagesStructure and bUserManagesSecurity,
 * and takes the resource bean and the session from the page context. The get*HTML methods read
 * users, groups, document types, requirement types, attributes, related projects and group
 * permissions, and emit one row per item tagged with a JSON-like identifier that page scripts
 * read. The create, modify and delete methods change the Project and, when they succeed, call Save
 * and Refresh; those that return markup rebuild only the affected row.
 */
package com.bravoria.reqweb.webclasses;

import com.bravoria.reqpro.rpx.Attr;
import com.bravoria.reqpro.rpx.Attrs;
import com.bravoria.reqpro.rpx.DocType;
import com.bravoria.reqpro.rpx.DocTypes;
import com.bravoria.reqpro.rpx.Group;
import com.bravoria.reqpro.rpx.Groups;
import com.bravoria.reqpro.rpx.ListItem;
import com.bravoria.reqpro.rpx.ListItems;
import com.bravoria.reqpro.rpx.Permission;
import com.bravoria.reqpro.rpx.Permissions;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RelatedProjectContext;
import com.bravoria.reqpro.rpx.RelatedProjectContexts;
import com.bravoria.reqpro.rpx.ReqType;
import com.bravoria.reqpro.rpx.ReqTypes;
import com.bravoria.reqpro.rpx.User;
import com.bravoria.reqpro.rpx.Users;

import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.jsp.PageContext;

public class BeanProjAdmin
{
	// Class Members
	private boolean m_bInitialized = false;
	/**
	 * Produces the image tags and HTML-encoded text used for expander icons, bold name links and
	 * permission cells.
	 */
	private BeanHTMLUtils m_bnHTMLUtils = null;
	/**
	 * Builds every table, header, cell and row-open fragment, and the key/value pairs written
	 * inside the identifier attributes.
	 */
	private BeanProjAdminCommon m_bnProjAdminCommon = null;
	/**
	 * Turns stored codes (colour, style, data type, system-attribute keys) into display text and
	 * renders the project property templates; its own initialize needs the page context.
	 */
	private BeanProjAdminTemplates m_bnProjAdminTemplates = null;
	/**
	 * Cached by initialize; getProject reloads it from m_oRPXInstance when release has cleared it.
	 */
	private Project m_oProject = null;
	private BeanRPX m_oBeanRPX = null;
	/**
	 * Source of the project and the BeanRPX. getInitialized also requires it to be non-null and
	 * valid, so an instance that has become invalid makes initialize rebuild everything.
	 */
	private RPXInstance m_oRPXInstance = null;
	/**
	 * Session object taken from session scope; modifyUser rewrites its user ID, and sometimes its
	 * password, when the logged-in user edits their own account.
	 */
	private ServSession m_svSession = null;
	/**
	 * True when the current user's group has every bit of mask 5 set in its project permissions.
	 * It is computed once in initialize and stays false if that lookup throws.
	 */
	public boolean bUserManagesSecurity = false;
	/**
	 * True when the current user's group has both bits of mask 3 set; computed alongside
	 * bUserManagesSecurity.
	 */
	public boolean bUserManagesStructure = false;
	/**
	 * Caller-owned flag read and written through isSecurityChanged and setSecurityChanged; this
	 * class itself only resets it, in initialize and in release.
	 */
	private boolean bSecurityChanged = false;
	/**
	 * Set to true by initialize; release does not reset it.
	 */
	private boolean bisOpen = false;
	// Resources
	BeanResource m_bnResource = null;

	/**
	 * Static, so every instance shares the suffix written by the most recent initialize. List item
	 * code appends it to mark the default item and strips it to read the default back; the suffix
	 * is resource 62004 lowercased and put in parentheses.
	 */
	private static String m_sDefault;

	
	// Properties
	public boolean getInitialized()
	{
		// Reports true only after initialize has completed and while the RPX instance exists and
		// says it is valid; initialize uses the false case to decide whether to rebuild.
		return ((m_bInitialized) && (m_oRPXInstance != null) && (m_oRPXInstance.isValid()));
	}
	
	//
	public void setSecurityChanged(boolean value)
	{
		bSecurityChanged = value;
	}
	public boolean isSecurityChanged()
	{
		return bSecurityChanged;
	}
	
	public void setOpened(boolean b){
		bisOpen = b;
	}
	public boolean getOpened(){
		return bisOpen;
	}
	
	// Class Methods
	// Destructor
	public void release()
	{
		// Drops the helper and project references so the next initialize rebuilds them.
		// m_oRPXInstance, the open flag and m_sDefault keep their values, but getInitialized still
		// reports false because m_bInitialized is cleared.
		m_bInitialized = false;
		m_bnHTMLUtils = null;
		m_oProject = null;
		m_oBeanRPX = null;
		m_bnResource = null;
		m_bnProjAdminTemplates = null;
		m_bnProjAdminCommon = null;
		m_svSession = null;
		bUserManagesSecurity = false;
		bUserManagesStructure = false;
		bSecurityChanged = false;
	}
	// Re/Initialization
	public void initialize(RPXInstance oRPXInstance, PageContext pageContext)
	{
		// The body runs only when the bean is not yet initialized, so repeated calls on a live
		// instance keep the existing helpers, permission flags and security flag.
		if(getInitialized() == false)
		{
			// Helper Classes
			m_bnProjAdminCommon = new BeanProjAdminCommon();
			m_bnProjAdminTemplates = new BeanProjAdminTemplates();
			m_bnHTMLUtils = new BeanHTMLUtils();
		
			// Retrieve RPXInstance and Project
			m_oRPXInstance = oRPXInstance;
			// The project and BeanRPX are cached here; getProject and getBeanRPX reload them
			// lazily if they become null.
			m_oProject = m_oRPXInstance.getProject();
			m_oBeanRPX = m_oRPXInstance.getBeanRPX();
		
			// Retrieve user's project permissions
			try 
			{
				// Looks up the logged-in user by key and then that user's group to read the
				// group's project permission bits. Any exception is swallowed, which leaves both
				// flags at their earlier values (false after construction or release).
				User user = new User(m_oProject.getUser(new Integer(m_oProject.getUserKey()), 1));
				Group group = new Group(m_oProject.getGroup(new Integer(user.getGroupKey()), 1));
			
				int groupProjPermissions = group.getProjPermissions();
				// Bit tests on the group permissions. For example, 5 & 3 = 1, so structure is
				// false, while 5 & 5 = 5, so security is true; permissions 7 set both.
				bUserManagesStructure = (3 == (groupProjPermissions & 3));
				bUserManagesSecurity = (5 == (groupProjPermissions & 5));
			} 
			catch (Exception e) {}

			// Retrieve Resources
			m_bnResource = (BeanResource)pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);

			// Retrieve Session
			m_svSession = (ServSession)pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);

			// Helper Classes - second part which needs Resources
			m_bnProjAdminTemplates.initialize(pageContext);
			
			// Success
			m_bInitialized = true;
			
			// Default
			m_sDefault = "(" + m_bnResource.resStr(62004).toLowerCase() + ")";
			
			// Security
			bSecurityChanged = false;

			// is opened?
			setOpened(true);
		}
	}
	// Getters
	public Project getProject()
	{
		// Lazy reload after release; it needs m_oRPXInstance to have been set by an earlier
		// initialize.
		if(m_oProject == null)
			m_oProject = m_oRPXInstance.getProject();
		return m_oProject;
	}
	public BeanRPX getBeanRPX()
	{
		// Lazy reload from the RPX instance, as for getProject.
		if(m_oBeanRPX == null)
			m_oBeanRPX = m_oRPXInstance.getBeanRPX();
		return m_oBeanRPX;
	}
	public RPXInstance getRPXInstance()
	{	
		return m_oRPXInstance;
	}
	
	// Helper Methods
	// Users
	public String getUsersHTML(Project oProject, String strGroupKey) throws Exception
	{
		// Builds one table for a single group: a header row, then one getUserHTML row per member.
		// The table id embeds the group key, so the user table of each group can be found on its
		// own.
		StringBuffer sbHTML = new StringBuffer(1024);

		// The group is found by its String key, and the rows come from that group's own member
		// collection, not from the project's full user list.
		Group oGroup = new Group(oProject.getGroup(strGroupKey, 1));

		// Members are read by position; the loop below visits positions 1 to count.
		Users oUsers = new Users(oGroup.getGroupUsers());
		int nCounts = oUsers.getCount();
		int i;
		
		// Build Header
		String strColWidth = "20%"; 
		// The id rwUser<groupKey>Table matches the row prefix rwUser<groupKey> that getUserHTML
		// uses.
		sbHTML.append(m_bnProjAdminCommon.getTableOpen(true, "id=\"rwUser" + oGroup.getKey() + "Table\""));
		sbHTML.append(m_bnProjAdminCommon.getTableRowOpen());
		sbHTML.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200094), strColWidth));
		sbHTML.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200093), strColWidth));
		sbHTML.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200091), strColWidth));
		sbHTML.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200090), strColWidth));
		sbHTML.append(m_bnProjAdminCommon.getTableRowClose());

		// Positions run from 1 to count here, unlike attributes and list items, which are read
		// from index 0.
		for(i = 1; i <= nCounts; i++)
			sbHTML.append(getUserHTML((new User(oUsers.getItem(new Integer(i), 3)))));
		sbHTML.append(m_bnProjAdminCommon.getTableClose());
		return sbHTML.toString();
	}
	private String getUserHTML(User oUser) throws Exception
	{
		// Each cell id appends the user key, for example rwUserEmail42, so page scripts can
		// address a single cell of one user.
		StringBuffer sbHTML = new StringBuffer(512);
		int nKey = oUser.getKey();
		// The row prefix carries the group key, so a user row belongs to the table of its group.
		sbHTML.append(m_bnProjAdminCommon.getAdminTableRowOpen("rwUser" + oUser.getGroupKey(), nKey, getUserRowJsonIdentifier(oUser)));
		sbHTML.append(m_bnProjAdminCommon.getAdminTableCell(oUser.getName(), "rwUsername" + nKey));
		sbHTML.append(m_bnProjAdminCommon.getAdminTableCell(oUser.getFullName(), "rwUserFullName" + nKey));
		sbHTML.append(m_bnProjAdminCommon.getAdminTableCell(oUser.getEMailAddress(), "rwUserEmail" + nKey));
		// Authentication mode 2 shows resource 200125 and any other mode shows 200126. createUser
		// and modifyUser write mode 2 when LDAP authentication is requested.
		sbHTML.append(m_bnProjAdminCommon.getAdminTableCell((oUser.getAuthenticationMode() == 2 ? m_bnResource.resStr(200125) : m_bnResource.resStr(200126)), "rwUserLDAPAuthenticated" + nKey));
		sbHTML.append(m_bnProjAdminCommon.getTableRowClose());
		return sbHTML.toString();
	}
	private String getUserRowJsonIdentifier(User oUser) throws Exception
	{
		// Produces rwJsonIdentifier="..." with two pairs, the user key and then the group key. The
		// flags are true,false on the first pair and false,true on the last, the pattern every
		// identifier builder in this class follows.
		StringBuffer sbRowHTML = new StringBuffer(512);
		sbRowHTML.append("rwJsonIdentifier=\"");
		sbRowHTML.append(m_bnProjAdminCommon.getJsonAttrPair("Key", Integer.toString(oUser.getKey()), true, false));
		sbRowHTML.append(m_bnProjAdminCommon.getJsonAttrPair("rwUserGroupKey", Integer.toString(oUser.getGroupKey()), false, true));
		sbRowHTML.append("\"");
		return sbRowHTML.toString();
	}

	// Groups
	public String getGroupsHTML(Project oProject) throws Exception
	{
		// One header row, then one getGroupHTML row for each group in the project.
		StringBuffer sbHTML = new StringBuffer(1024);
		Groups oGroups = new Groups(oProject.getGroups());
		int nCounts = oGroups.getCount();
		int i;

		// Build Header
		sbHTML.append(m_bnProjAdminCommon.getTableOpen(true, "id=\"rwGroupTable\""));
		// All five group columns share the same 20% width.
		String strColWidth = "20%"; 
		sbHTML.append(m_bnProjAdminCommon.getTableRowOpen());
		sbHTML.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200024), strColWidth));
		sbHTML.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200023), strColWidth));
		sbHTML.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200084), strColWidth));
		sbHTML.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200083), strColWidth));
		sbHTML.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200085), strColWidth));
		sbHTML.append(m_bnProjAdminCommon.getTableRowClose());

		for(i = 1; i <= nCounts; i++)
			sbHTML.append(getGroupHTML(new Group(oGroups.getItem(new Integer(i), 3))));
		sbHTML.append(m_bnProjAdminCommon.getTableClose());
		return sbHTML.toString();
	}
	private String getGroupHTML(Group oGroup) throws Exception
	{
		StringBuffer sbHTML = new StringBuffer(512);
		
		// The members are fetched only to show their count in the last cell.
		Users oUsers = new Users(oGroup.getGroupUsers());
		int nProjectPermissions = oGroup.getProjPermissions();

		int nKey = oGroup.getKey();
		sbHTML.append(m_bnProjAdminCommon.getAdminTableRowOpen("rwGroup", nKey, getGroupRowJsonIdentifier(oGroup)));
		sbHTML.append(m_bnProjAdminCommon.getAdminTableCell(oGroup.getName(), "rwGroupName" + nKey));
		sbHTML.append(m_bnProjAdminCommon.getAdminTableCell(oGroup.getDescription(), "rwGroupDesc" + nKey));
		// The same masks as initialize: the structure column needs mask 3 and the security column
		// needs mask 5. For example, permissions 15 show both as set (15 & 3 = 3 and 15 & 5 = 5),
		// while permissions 1 show neither.
		sbHTML.append(m_bnProjAdminCommon.getAdminTableCell(3 == (nProjectPermissions & 3) ? m_bnResource.resStr(200125) : m_bnResource.resStr(200126), "rwGroupManageProjStructure" + nKey));
		sbHTML.append(m_bnProjAdminCommon.getAdminTableCell(5 == (nProjectPermissions & 5) ? m_bnResource.resStr(200125) : m_bnResource.resStr(200126), "rwGroupManageProjSecurity" + nKey));
		sbHTML.append(m_bnProjAdminCommon.getAdminTableCell(Integer.toString(oUsers.getCount()), null));
		sbHTML.append(m_bnProjAdminCommon.getTableRowClose());
		return sbHTML.toString();
	}
	
	private String getGroupRowJsonIdentifier(Group oGroup) throws Exception
	{
		// The group identifier has a single pair, so it is passed true,true, being both the first
		// and the last pair.
		StringBuffer sbRowHTML = new StringBuffer(512);
		sbRowHTML.append("rwJsonIdentifier=\"");
		sbRowHTML.append(m_bnProjAdminCommon.getJsonAttrPair("Key", Integer.toString(oGroup.getKey()), true, true));
		sbRowHTML.append("\"");
		return sbRowHTML.toString();
	}

	// DocTypes
	public String getDocTypesHTML(Project oProject) throws Exception
	{
		// The requirement types are loaded once and passed to every row, so each row resolves its
		// default requirement type name from that one collection.
		StringBuffer sbHTML = new StringBuffer(1024);
		DocTypes oDocTypes = new DocTypes(oProject.getDocTypes());
		ReqTypes oReqTypes = new ReqTypes(oProject.getReqTypes());
		int nCounts = oDocTypes.getCount();
		int i;
		
		// Build Header
		String strLongColumnWidth = "18%";
		String strShortColumnWidth = "10%"; 
		// The document type list uses two widths: five 18% columns and one 10% column for the file
		// extension.
		sbHTML.append(m_bnProjAdminCommon.getTableOpen(true, "id=\"rwDocTypeTable\""));
		sbHTML.append(m_bnProjAdminCommon.getTableRowOpen());
		sbHTML.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(22001), strLongColumnWidth));
		sbHTML.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(22002), strLongColumnWidth));
		sbHTML.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(22000), strShortColumnWidth));
		sbHTML.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200073), strLongColumnWidth));
		sbHTML.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(22003), strLongColumnWidth));
		sbHTML.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(22004), strLongColumnWidth));
		sbHTML.append(m_bnProjAdminCommon.getTableRowClose());

		// false means the rows go into the table opened above instead of each getting its own
		// table.
		for(i = 1; i <= nCounts; i++)
			sbHTML.append(getDocTypeHTML(new DocType(oDocTypes.getItem(new Integer(i), 3)), oReqTypes, false));
		sbHTML.append(m_bnProjAdminCommon.getTableClose());
		return sbHTML.toString();
	}
	/**
	 * Renders one document type wrapped in its own table (bTable true), the form also returned
	 * after a create or modify.
	 */
	public String getDocTypeHTMLByKey(Project oProject, String strDocTypeKey) throws Exception
	{
		return getDocTypeHTML(new DocType(oProject.getDocType(strDocTypeKey, 1)),
			new ReqTypes(oProject.getReqTypes()), true);
	}
	private String getDocTypeHTML(DocType oDocType, ReqTypes oReqTypes, boolean bTable)	throws Exception
	{
		StringBuffer sbHTML = new StringBuffer(512);

		int nKey = oDocType.getKey();
		// With bTable true, a lone row sent back to the page is wrapped in its own table. List
		// builders pass false because they have already opened the table.
		if(bTable)
			sbHTML.append(m_bnProjAdminCommon.getTableOpen(true));
		sbHTML.append(m_bnProjAdminCommon.getAdminTableRowOpen("rwDocType", nKey, getDocTypeRowJsonIdentifier(oDocType)));
		sbHTML.append(m_bnProjAdminCommon.getAdminTableCell(oDocType.getName(), "rwDocTypeName" + nKey));
		sbHTML.append(m_bnProjAdminCommon.getAdminTableCell(oDocType.getDescription(), "rwDocTypeDesc" + nKey));
		sbHTML.append(m_bnProjAdminCommon.getAdminTableCell(oDocType.getExtension(), "rwDocTypeFileExt" + nKey));
		// The default requirement type is looked up by key in the preloaded collection to show its
		// name instead of the raw key.
		ReqType oReqType = new ReqType(oReqTypes.getItem(new Integer(oDocType.getDefReqTypeKey()), 1));
		sbHTML.append(m_bnProjAdminCommon.getAdminTableCell(oReqType.getName(), "rwDocTypeReqType" + nKey));
		String strOutlinePath = oDocType.getTemplateName();
		// A stored template name that is null or equal to the text of resource 36016 becomes
		// empty, and an empty value is displayed as that resource text, so both cases show the
		// same cell.
		if (strOutlinePath == null) 
			strOutlinePath = "";
		else if (strOutlinePath.equals(m_bnResource.resStr(36016)))
			strOutlinePath = "";
		sbHTML.append(m_bnProjAdminCommon.getAdminTableCell((strOutlinePath.equals("") ? m_bnResource.resStr(36016) : strOutlinePath), "rwDocTypeOutlineName" + nKey));
		// The template description is normalised the same way, but an empty result is displayed as
		// empty instead of as the resource text.
		String strOutlineName = oDocType.getTemplateDesc();
		if (strOutlineName == null) 
			strOutlineName = "";
		else if (strOutlineName.equals(m_bnResource.resStr(36016)))
			strOutlineName = "";
		sbHTML.append(m_bnProjAdminCommon.getAdminTableCell(strOutlineName, "rwDocTypeOutlineDesc" + nKey));
		sbHTML.append(m_bnProjAdminCommon.getTableRowClose());
		if(bTable)
			sbHTML.append(m_bnProjAdminCommon.getTableClose());
		return sbHTML.toString();
	}
	
	private String getDocTypeRowJsonIdentifier(DocType oDocType) throws Exception
	{
		StringBuffer sbRowHTML = new StringBuffer(512);
		sbRowHTML.append("rwJsonIdentifier=\"");
		sbRowHTML.append(m_bnProjAdminCommon.getJsonAttrPair("Key", Integer.toString(oDocType.getKey()), true, false));
		// The identifier carries the template file name, not the template name shown in the row,
		// with the same resource 36016 substitution, followed by the default requirement type key.
		String strOutlinePath = oDocType.getTemplateFileName();
		if (strOutlinePath == null) 
			strOutlinePath = "";
		else if (strOutlinePath.equals(m_bnResource.resStr(36016)))
			strOutlinePath = "";
		sbRowHTML.append(m_bnProjAdminCommon.getJsonAttrPair("rwDocTypeOutlineFileName", (strOutlinePath.equals("") ? m_bnResource.resStr(36016) : strOutlinePath)));
		sbRowHTML.append(m_bnProjAdminCommon.getJsonAttrPair("rwDocTypeReqType", Integer.toString(oDocType.getDefReqTypeKey()), false, true));
		sbRowHTML.append("\"");
		return sbRowHTML.toString();
	}
	// ExtProjs
	public String getExtProjsHTML(Project oProject) throws Exception
	{
		// Lists the related project contexts as rows, leaving out the context whose GUID equals
		// the project's own.
		StringBuffer sbHTML = new StringBuffer(1024);
		RelatedProjectContexts oRelatedProjectContexts = new RelatedProjectContexts(oProject.getRelatedProjectContexts());
		// The count comes from the contexts collection; the loop reads positions 1 to nCounts.
		int nCounts = (oRelatedProjectContexts == null ? 1 : oRelatedProjectContexts.getCount());
		int i;
		
		// Build Header
		sbHTML.append(m_bnProjAdminCommon.getTableOpen(true));
		String strShortColumnWidth = "16%"; 
		String strSmallerColumnWidth = "8%";
		String strLongReorganizedColumnWidth = "30%"; 
		// The header cells follow directly after the table open, and the header row is closed by
		// getTableRowClose.
		sbHTML.append(m_bnProjAdminCommon.getTableOpen(true, "id=\"rwExtProjTable\""));
		sbHTML.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200025), strSmallerColumnWidth));
		sbHTML.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200024), strShortColumnWidth));
		sbHTML.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200023), strLongReorganizedColumnWidth));
		sbHTML.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200079), strSmallerColumnWidth));
		sbHTML.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200078), strSmallerColumnWidth));
		sbHTML.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200077), strLongReorganizedColumnWidth));
		sbHTML.append(m_bnProjAdminCommon.getTableRowClose());

		// Each context is read by position before the GUID check below decides whether it gets a
		// row.
		for(i = 1; i <= nCounts; i++)
		{
			// A context whose GUID equals the current project's GUID is skipped, so the table
			// shows only the other projects.
			RelatedProjectContext oRelatedProjectContext = new RelatedProjectContext(oRelatedProjectContexts.getItem(new Integer(i), 2));
			// Skip the context of this project itself
			if((oRelatedProjectContext != null) && (!oProject.getGUID().equals(oRelatedProjectContext.getGUID())))
				sbHTML.append(getExtProjHTML(oRelatedProjectContext, false));
		}
		sbHTML.append(m_bnProjAdminCommon.getTableClose());
		
		return sbHTML.toString();
	}
	/**
	 * Looks up one context by key and returns its row wrapped in its own table.
	 */
	public String getExtProjHTMLByKey(Project oProject, String strRelatedProjectContextKey) throws Exception
	{
		return getExtProjHTML(new RelatedProjectContext(oProject.getRelatedProjectContext(strRelatedProjectContextKey, 1)), true);
	}
	private String getExtProjHTML(RelatedProjectContext oRelatedProjectContext, boolean bTable)	throws Exception
	{
		StringBuffer sbHTML = new StringBuffer(512);

		// The context key is a String and is parsed to an int for the cell ids; a non-numeric key
		// throws NumberFormatException before any markup is built.
		int nKey = Integer.parseInt(oRelatedProjectContext.getKey());
		if(bTable)
			sbHTML.append(m_bnProjAdminCommon.getTableOpen(true));
		String strDescription = "";
		// The description is read through the opened project, so a closed context shows an empty
		// description cell.
		if(oRelatedProjectContext.IsOpen())
			strDescription = oRelatedProjectContext.getThisProject().getDescription();
		sbHTML.append(m_bnProjAdminCommon.getAdminTableRowOpen("rwExtProj", nKey, getExtProjRowJsonIdentifier(oRelatedProjectContext)));
		sbHTML.append(m_bnProjAdminCommon.getAdminTableCell(oRelatedProjectContext.getPrefix(), "rwExtProjPrefix" + nKey));
		sbHTML.append(m_bnProjAdminCommon.getAdminTableCell(oRelatedProjectContext.getName(), "rwExtProjName" + nKey));
		sbHTML.append(m_bnProjAdminCommon.getAdminTableCell(strDescription, "rwExtProjDesc" + nKey));
		sbHTML.append(m_bnProjAdminCommon.getAdminTableCell(oRelatedProjectContext.isAutoConnect() ? m_bnResource.resStr(200125) : m_bnResource.resStr(200126), "rwExtProjAutoConnect" + nKey));
		sbHTML.append(m_bnProjAdminCommon.getAdminTableCell(oRelatedProjectContext.IsOpen() ? m_bnResource.resStr(200125) : m_bnResource.resStr(200126), "rwExtProjOpen" + nKey));
		sbHTML.append(m_bnProjAdminCommon.getAdminTableCell(oRelatedProjectContext.getFullPath(), "rwExtProjFullPath" + nKey));
		sbHTML.append(m_bnProjAdminCommon.getTableRowClose());
		if(bTable)
			sbHTML.append(m_bnProjAdminCommon.getTableClose());
		return sbHTML.toString();
	}
	
	/**
	 * The raw String key is the only pair, passed true,true as both first and last.
	 */
	private String getExtProjRowJsonIdentifier(RelatedProjectContext oRelatedProjectContext) throws Exception
	{
		StringBuffer sbRowHTML = new StringBuffer(512);
		sbRowHTML.append("rwJsonIdentifier=\"");
		sbRowHTML.append(m_bnProjAdminCommon.getJsonAttrPair("Key", oRelatedProjectContext.getKey(), true, true));
		sbRowHTML.append("\"");
		return sbRowHTML.toString();
	}

	// ReqTypes
	public String getReqTypesHTML(Project oProject) throws Exception
	{
		// One header row, then one row per requirement type, each built by getReqTypeHTML with
		// bTable false.
		StringBuffer sbHTML = new StringBuffer(1024);
		
		ReqTypes oReqTypes = new ReqTypes(oProject.getReqTypes());
		int nCounts = oReqTypes.getCount();
		int i;
		
		// Build Header
		String strLongColumnWidth = "20%";
		String strShortColumnWidth = "10%"; 
		sbHTML.append(m_bnProjAdminCommon.getTableOpen(true, "id=\"rwReqTypeTable\""));
		sbHTML.append(m_bnProjAdminCommon.getTableRowOpen());
		sbHTML.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200025), strShortColumnWidth));
		sbHTML.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200024), strLongColumnWidth));
		sbHTML.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200023), strLongColumnWidth));
		sbHTML.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200109), strShortColumnWidth));
		sbHTML.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200108), strShortColumnWidth));
		sbHTML.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200107), strShortColumnWidth));
		sbHTML.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200105), strShortColumnWidth));
		sbHTML.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200106), strShortColumnWidth));
		sbHTML.append(m_bnProjAdminCommon.getTableRowClose());

		for(i = 1; i <= nCounts; i++)
		{
			ReqType oReqType = new ReqType(oReqTypes.getItem(new Integer(i), 3));
			sbHTML.append(getReqTypeHTML(oReqType, false));
		}
		sbHTML.append(m_bnProjAdminCommon.getTableClose());
		return sbHTML.toString();
	}
	/**
	 * Looks up one requirement type by key and returns its row wrapped in its own table.
	 */
	public String getReqTypeHTMLByKey(Project oProject, String strReqTypeKey) throws Exception
	{
		return getReqTypeHTML(new ReqType(oProject.getReqType(strReqTypeKey, 1)), true);
	}
	private String getReqTypeHTML(ReqType oReqType, boolean bTable)	throws Exception
	{
		StringBuffer sbHTML = new StringBuffer(1024);

		if(bTable)
			sbHTML.append(m_bnProjAdminCommon.getTableOpen(true));
		int nKey = oReqType.getKey();
		sbHTML.append(m_bnProjAdminCommon.getAdminTableRowOpen("rwReqType", nKey, getReqTypeRowJsonIdentifier(oReqType)));
		sbHTML.append(m_bnProjAdminCommon.getAdminTableCell(oReqType.getReqPrefix(), "rwReqTypePrefix" + nKey));
		sbHTML.append(m_bnProjAdminCommon.getAdminTableCell(oReqType.getName(), "rwReqTypeName" + nKey));
		sbHTML.append(m_bnProjAdminCommon.getAdminTableCell(oReqType.getDescription(), "rwReqTypeDesc" + nKey));
		sbHTML.append(m_bnProjAdminCommon.getAdminTableCell(oReqType.getMustContain(), "rwReqTypeMustContain" + nKey));
		sbHTML.append(m_bnProjAdminCommon.getAdminTableCell(oReqType.isAllowExternalReferences() ? m_bnResource.resStr(200125) : m_bnResource.resStr(200126), "rwReqTypeExtTraceable" + nKey));
		// The initial requirement number is shown as a plain decimal string.
		sbHTML.append(m_bnProjAdminCommon.getAdminTableCell(Integer.toString(oReqType.getInitReqNumber()), "rwReqTypeInitNumber" + nKey));
		// Colour and style are shown as text through the templates bean, while
		// getReqTypeRowJsonIdentifier keeps the raw integer codes.
		sbHTML.append(m_bnProjAdminCommon.getAdminTableCell(m_bnProjAdminTemplates.getReqColorText(oReqType.getReqColor()), "rwReqTypeColor" + nKey));
		sbHTML.append(m_bnProjAdminCommon.getAdminTableCell(m_bnProjAdminTemplates.getReqStyleText(oReqType.getReqStyle()), "rwReqTypeStyle" + nKey));
		sbHTML.append(m_bnProjAdminCommon.getTableRowClose());
		if(bTable)
			sbHTML.append(m_bnProjAdminCommon.getTableClose());
		return sbHTML.toString();
	}
	private String getReqTypeRowJsonIdentifier(ReqType oReqType) throws Exception
	{
		StringBuffer sbRowHTML = new StringBuffer(512);
		sbRowHTML.append("rwJsonIdentifier=\"");
		sbRowHTML.append(m_bnProjAdminCommon.getJsonAttrPair("Key", Integer.toString(oReqType.getKey()), true, false));
		// This middle pair uses the two-argument overload because it is neither the first nor the
		// last pair.
		sbRowHTML.append(m_bnProjAdminCommon.getJsonAttrPair("rwReqTypeColor", Integer.toString(oReqType.getReqColor())));
		sbRowHTML.append(m_bnProjAdminCommon.getJsonAttrPair("rwReqTypeStyle", Integer.toString(oReqType.getReqStyle()), false, true));
		sbRowHTML.append("\"");
		return sbRowHTML.toString();
	}
	
	// Attrs
	public String getAttrsHTML(Project oProject) throws Exception
	{
		// For each requirement type, emits a bold link with an expander icon and then a hidden
		// span that holds that type's attribute table. The icon's onclick passes the span id
		// rwAttr<key>Container to expandReqTypePermissions, which matches the span written below.
		StringBuffer sbHTML = new StringBuffer(1024);

		ReqTypes oReqTypes = new ReqTypes(oProject.getReqTypes());
		int nCounts = oReqTypes.getCount();
		int i;

		// Need to generate the table for each ReqType for <span> hiding
		for(i = 1; i <= nCounts; i++)
		{
			ReqType oReqType = new ReqType(oReqTypes.getItem(new Integer(i), 3));
			Attrs oAttrs = new Attrs(oReqType.getAttrs());
			// j runs from 1 to count and reads item j - 1; with 3 attributes it reads items 0, 1
			// and 2.
			int nAttrCounts = oAttrs.getCount();
			int j;
			
			sbHTML.append("<p>");
			sbHTML.append("<a style=\"font-weight:bold\">");
			// The expander image is 16 by 16, aligned to the top, and its alt text comes from
			// resource 200114.
			sbHTML.append(m_bnHTMLUtils.getHTMLImg("plus.gif", m_bnResource.resStr(200114), "16", "16", null, "top", null, "onclick=\"expandReqTypePermissions(this, 'rwAttr" + oReqType.getKey() + "Container')\""));
			sbHTML.append(m_bnHTMLUtils.getHTMLEncode(oReqType.getName()) + "</a>");
			
			// Build Header
			String strLongColumnWidth = "20%";
			String strShortColumnWidth = "10%"; 
			String strXLongColumnWidth = "40%";
			// The span id must equal the id passed in the onclick above, or the expander cannot
			// find its container.
			sbHTML.append("<span id=\"rwAttr" + oReqType.getKey() + "Container\" class=\"Hidden\">");
			sbHTML.append(m_bnProjAdminCommon.getTableOpen(true, "id=\"rwAttr" + oReqType.getKey() + "Table\""));
			sbHTML.append(m_bnProjAdminCommon.getTableRowOpen());
			sbHTML.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200102), strLongColumnWidth));
			sbHTML.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200101), strLongColumnWidth));
			sbHTML.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200100), strXLongColumnWidth));
			sbHTML.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200097), strShortColumnWidth));
			sbHTML.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200098), strShortColumnWidth));
			sbHTML.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200099), strShortColumnWidth));
			sbHTML.append(m_bnProjAdminCommon.getTableRowClose());

			// Attr items are indexed from zero
			for(j = 1; j <= nAttrCounts; j++)
				sbHTML.append(getAttrHTML(new Attr(oAttrs.getItem(new Integer(j - 1), 2)), false));
			// The table is closed before the span, in reverse order of opening, so each
			// requirement type's markup is self-contained.
			sbHTML.append(m_bnProjAdminCommon.getTableClose());
			sbHTML.append("</span>");
		}
		return sbHTML.toString();
	}
	private String getAttrHTML(Attr oAttr, boolean bTable) throws Exception
	{
		StringBuffer sbHTML = new StringBuffer(1024);

		// The row prefix rwAttr<reqTypeKey> ties each attribute row to the table of its
		// requirement type.
		int nKey = oAttr.getKey();
		if(bTable)
			sbHTML.append(m_bnProjAdminCommon.getTableOpen(true));
		sbHTML.append(m_bnProjAdminCommon.getAdminTableRowOpen("rwAttr" + oAttr.getReqTypeKey(), nKey, getAttrRowJsonIdentifier(oAttr)));
		sbHTML.append(m_bnProjAdminCommon.getAdminTableCell(oAttr.getLabel(), "rwAttrLabel" + nKey));
		String strType;
		// A custom attribute shows the name of its custom type, and any other attribute shows the
		// templates bean's text for its data type code.
		if(oAttr.IsCustom())
			strType = oAttr.GetCustomType().getName();
		else  
			strType = m_bnProjAdminTemplates.getReqAttrDataTypeText(oAttr.getDataType());
		sbHTML.append(m_bnProjAdminCommon.getAdminTableCell(strType, "rwAttrType" + nKey));
		String strDefValue = "";
		// Data types 0 and 10 are the list and multi-value list types
		if((oAttr.getDataType() == 0) || (oAttr.getDataType() == 10))
		{
			// List items are read from index 0 and joined with ", ", and each default item is
			// followed by m_sDefault. For example, items A, B (default) and C give "A, B" +
			// m_sDefault + ", C".
			ListItems oListItems = new ListItems(oAttr.getListItems());
			StringBuffer sbListItems = new StringBuffer(256);
			int nCounts = oListItems.getCount();
			int i;

			for(i = 0; i < nCounts; i++)
			{
				// List item positions start at 0 here, unlike most other collections in this
				// class.
				ListItem oListItem = new ListItem(oListItems.getItem(new Integer(i), 2));
				String strItemValue = oListItem.getText();
				if(oListItem.isDefault())
					strItemValue += m_sDefault;
				// The separator is left off after the item at index nCounts - 1, so the joined
				// text never ends in a comma.
				sbListItems.append(strItemValue + (i == nCounts - 1 ? "" : ", "));
			}
			strDefValue = sbListItems.toString();
		}
		else
		{
			// For non-list types the default text is used, and a null value is shown as empty.
			strDefValue = oAttr.getDefText();
			if (oAttr.getDefText()== null) 
				strDefValue = "";
		}
		sbHTML.append(m_bnProjAdminCommon.getAdminTableCell(strDefValue, "rwAttrDefValue" + nKey));
		sbHTML.append(m_bnProjAdminCommon.getAdminTableCell(oAttr.isAutoSuspect() ? m_bnResource.resStr(200125) : m_bnResource.resStr(200126), "rwAttrAffectsSuspect" + nKey));
		sbHTML.append(m_bnProjAdminCommon.getAdminTableCell(oAttr.isHidden() ? m_bnResource.resStr(200125) : m_bnResource.resStr(200126), "rwAttrHidden" + nKey));
		sbHTML.append(m_bnProjAdminCommon.getAdminTableCell(Integer.toString(oAttr.getRank()), "rwAttrRank" + nKey));
		sbHTML.append(m_bnProjAdminCommon.getTableRowClose());
		if(bTable)
			sbHTML.append(m_bnProjAdminCommon.getTableClose());
		return sbHTML.toString();
	}
	private String getAttrRowJsonIdentifier(Attr oAttr) throws Exception
	{
		// Writes the key, the requirement type key, the type (custom ProgID or numeric data type),
		// an optional list-items array and finally the rank.
		StringBuffer sbRowHTML = new StringBuffer(512);
		sbRowHTML.append("rwJsonIdentifier=\"");
		sbRowHTML.append(m_bnProjAdminCommon.getJsonAttrPair("Key", Integer.toString(oAttr.getKey()), true, false));
		sbRowHTML.append(m_bnProjAdminCommon.getJsonAttrPair("rwAttrReqTypeKey", Integer.toString(oAttr.getReqTypeKey())));
		// A custom attribute sends its ProgID instead of a number. createReqAttr and modifyReqAttr
		// treat any non-numeric type string as a custom type, so the value can come back unchanged
		// from the page.
		sbRowHTML.append(m_bnProjAdminCommon.getJsonAttrPair("rwAttrType", (oAttr.IsCustom() ? oAttr.GetCustomType().getProgID() : Integer.toString(oAttr.getDataType()))));
		if((oAttr.getDataType() == 0) || (oAttr.getDataType() == 10))
		{
			ListItems oListItems = new ListItems(oAttr.getListItems());
			StringBuffer sbListItems = new StringBuffer(256);
			int nCounts = oListItems.getCount();
			int i;

			// Each list item adds a key pair (true,false) and a value pair (false,true), so each
			// item is its own first-to-last pair group. The array is written as
			// 'rwAttrListItems':[...] followed by a comma because the rank pair always comes after
			// it.
			for(i = 0; i < nCounts; i++)
			{
				// Index 0 is the first list item, matching getAttrHTML.
				ListItem oListItem = new ListItem(oListItems.getItem(new Integer(i), 2));
				sbListItems.append(m_bnProjAdminCommon.getJsonAttrPair("rwAttrListItemKey", Integer.toString(oListItem.getKey()), true, false));
				String strItemValue = oListItem.getText();
				if(oListItem.isDefault())
					strItemValue += m_sDefault;
				sbListItems.append(m_bnProjAdminCommon.getJsonAttrPair("rwAttrListItemValue", strItemValue, false, true));
				sbListItems.append(i == nCounts - 1 ? "" : ","); // no trailing comma
			}
			// sbListItems is appended through string concatenation, so an empty list still
			// produces 'rwAttrListItems':[],.
			sbRowHTML.append("'rwAttrListItems':[" + sbListItems + "],");
		}
		sbRowHTML.append(m_bnProjAdminCommon.getJsonAttrPair("rwAttrRank", Integer.toString(oAttr.getRank()), false, true));
		sbRowHTML.append("\"");
		return sbRowHTML.toString();
	}	

	// User Permissions
	public String getGroupPermissionsHTML(Project oProject, String strGroupKey) throws Exception
	{
		// Builds three sections for one group: document type permissions, a nested tree of
		// requirement type, attribute and list item permissions, and requirement traceability. A
		// group named Administrators, or an inactive group, gets two resource messages joined by
		// <br> instead.
		StringBuffer sbHTML = new StringBuffer(1024);
		Group oGroup = new Group(oProject.getGroup(strGroupKey, 1));
		// The name test trims the name and is case-sensitive, unlike deleteUser, which also
		// accepts the resource 52075 name and ignores case.
		if(oGroup.getName().trim().equals("Administrators"))
			return m_bnResource.resStr(200122) + "<br>" + m_bnResource.resStr(200123);
		else if(!oGroup.IsActive())
			return m_bnResource.resStr(200122) + "<br>" + m_bnResource.resStr(200124);
		
		int i;

		// Doc Types
		Permissions oDocPermissions = new Permissions(oGroup.getDocTypePermissions());
		// Document type permissions are read by positions 1 to count, and each becomes one row
		// from getDocPermHTML.
		int nCounts = oDocPermissions.getCount();
		
		String strIconWidth = "40px";
		// Build Header
		sbHTML.append(m_bnProjAdminCommon.getTableOpen(true));
		sbHTML.append(m_bnProjAdminCommon.getTableRowOpen());
		// The name column gets 100% width and each of the four permission columns gets 40px; the
		// extra false argument is passed to every header in this method.
		sbHTML.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200038), "100%", false));
		sbHTML.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200119), strIconWidth, false));
		sbHTML.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200121), strIconWidth, false));
		sbHTML.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200116), strIconWidth, false));
		sbHTML.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200115), strIconWidth, false));
		sbHTML.append(m_bnProjAdminCommon.getTableRowClose());

		for(i = 1; i <= nCounts; i++)
			sbHTML.append(getDocPermHTML(new Permission(oDocPermissions.getItem(new Integer(i), 3)), i));
		sbHTML.append(m_bnProjAdminCommon.getTableClose());

		// Add Whitespace in between
		sbHTML.append("&nbsp;<p><p>");

		// ReqTypes
		Permissions oReqPermissions = new Permissions(oGroup.getReqTypePermissions());
		int nReqPermissionCounts = oReqPermissions.getCount();
		int j;
		
		// This header is a table of its own and is closed right away; each requirement type below
		// gets its own table and hidden spans, so the header and the rows are separate tables.
		sbHTML.append(m_bnProjAdminCommon.getTableOpen(true));
		sbHTML.append(m_bnProjAdminCommon.getTableRowOpen());
		sbHTML.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200039), "100%", false));
		sbHTML.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200119), strIconWidth, false));
		sbHTML.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200121), strIconWidth, false));
		sbHTML.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200116), strIconWidth, false));
		sbHTML.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200115), strIconWidth, false));
		sbHTML.append(m_bnProjAdminCommon.getTableRowClose());
		sbHTML.append(m_bnProjAdminCommon.getTableClose());
		for(i = 1; i <= nReqPermissionCounts; i++)
		{
			// i is both the position and the row number handed to getReqPermHTML.
			Permission oReqPermission = new Permission(oReqPermissions.getItem(new Integer(i), 3));

			// Attributes for ReqType
			Permissions oAttrPermissions = new Permissions(oGroup.getAttrPermissions(oReqPermission.getKey()));
			// Attribute permissions are fetched using the requirement type permission's key, so
			// they belong to that type.
			int nAttrPermissionCounts = oAttrPermissions.getCount();

			// Open table for each ReqType
			sbHTML.append(m_bnProjAdminCommon.getTableOpen(true));

			// Add ReqType Permissions Row
			sbHTML.append(getReqPermHTML(oReqPermission, i));

			// Close table
			sbHTML.append(m_bnProjAdminCommon.getTableClose());
			
			// For each attr in ReqType: <span>
			sbHTML.append("<span id=\"ReqTypePermissionsContainer" + oReqPermission.getKey() + "\" class=\"Hidden\">");
			// j starts at -2. The two negative positions fetch system-defined property
			// permissions, 0 is skipped, and 1 to count fetch the user attributes. For example,
			// with 2 attributes j takes -2, -1, 1 and 2.
			for(j = -2; j <= nAttrPermissionCounts; j++)
			{
				Permissions oListItemPermissions = null;
				boolean bListItemPermission = false;

				if(j == 0) // index zero is skipped
					continue;

				// Retrieve Attr and set Permissions as appropriate
				Permission oReqAttrPermission = null;
				if(j < 0)
				{
					// Handle System Defined Attr
					Permissions oDefAttrPermissions = new Permissions(oGroup.getReqTypePropertyPermissions(oReqPermission.getKey()));
					// A negative position is passed straight to the property permissions
					// collection; modifyReqAttrPermissions uses the same negative keys to find
					// these rows again.
					oReqAttrPermission = new Permission(oDefAttrPermissions.getItem(new Integer(j), 1));
				}
				else
					oReqAttrPermission = new Permission(oAttrPermissions.getItem(new Integer(j), 3));

				// Retrieve List Item Permissions for Attr
				try 
				{
					// If fetching list item permissions throws, the attribute is treated as having
					// none and is rendered without an expander or a nested span.
					oListItemPermissions = new Permissions(oGroup.getListItemPermissions(oReqPermission.getKey(), oReqAttrPermission.getKey()));
					bListItemPermission = true;
				} 
				catch(Exception e) {}

				// ReqType Attribute Permissions Row
				sbHTML.append(getReqAttrPermHTML(oReqAttrPermission, oReqPermission.getKey(), i, 
					oReqPermission.getKey() + "_" + oReqAttrPermission.getKey(), bListItemPermission));
				// The nested span id ReqTypeAttrPermissionsContainer<reqKey>_<attrKey> matches the
				// suffix given to getReqAttrPermHTML, whose expander icon opens it.
				if(bListItemPermission)
				{
					// <span> for attr's List Items, inside the <span> for each attr in ReqType
					sbHTML.append("<span id=\"ReqTypeAttrPermissionsContainer" + oReqPermission.getKey() + "_" + oReqAttrPermission.getKey() + "\" class=\"Hidden\">");
					sbHTML.append(m_bnProjAdminCommon.getTableOpen(true));

					int k;
					// The count is read again on each pass, and positions run from 1 to that
					// count.
					for(k = 1; k <= oListItemPermissions.getCount(); k++)
					{
						// Each list item row receives both parent keys, so its identifier can
						// point back to the requirement type and the attribute.
						Permission oLIPermission = new Permission(oListItemPermissions.getItem(new Integer(k), 3));
						sbHTML.append(getReqListAttrPermHTML(oLIPermission, oReqPermission.getKey(), oReqAttrPermission.getKey(), i));
					}
					
					sbHTML.append(m_bnProjAdminCommon.getTableClose());
					sbHTML.append("</span>");
				}
			}
			// Closes the span opened for this requirement type after all of its attribute rows.
			sbHTML.append("</span>");
		}
		
		// Add Whitespace in between
		sbHTML.append("&nbsp;<p><p>");
		
		// ReqTypes Traceability
		ReqTypes oReqTypes = new ReqTypes(oProject.getReqTypes());
		// The traceability section has a row for every requirement type in the project, not only
		// for those that have permission entries.
		int nReqTypeCounts = oReqTypes.getCount();
		String strIconWidth2 = "40px";
		String strIconWidth3 = "80px";
		// Build Header
		sbHTML.append(m_bnProjAdminCommon.getTableOpen(true));
		sbHTML.append(m_bnProjAdminCommon.getTableRowOpen());
		sbHTML.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200120), "100%", false));
		sbHTML.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200119), strIconWidth2, false));
		sbHTML.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200118), strIconWidth3, false));
		sbHTML.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200117), strIconWidth3, false));
		sbHTML.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200116), strIconWidth2, false));
		sbHTML.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200115), strIconWidth2, false));
		sbHTML.append(m_bnProjAdminCommon.getTableRowClose());

		for (i = 1; i <= nReqTypeCounts; i++)
		{
			// Requirement types are read by positions 1 to count, in the same way as
			// getReqTypesHTML.
			ReqType oReqType = new ReqType(oReqTypes.getItem(new Integer(i), 3));
			Permissions oReqTracePermissions = new Permissions(oGroup.getReqTraceabilityPermissions(oReqType.getKey()));
			// Only the first traceability permission (position 1) of each requirement type is
			// shown.
			sbHTML.append(getReqTracePermHTML(new Permission(oReqTracePermissions.getItem(new Integer(1), 3)), oReqType));
		}
		sbHTML.append(m_bnProjAdminCommon.getTableClose());
		return sbHTML.toString();
	}
	public String getReqPermHTML(Permission oReqPermission, int nReqPermission) throws Exception
	{
		StringBuffer sbRowHTML = new StringBuffer(512);
		// The row is a JSON-tagged row open, a bold name cell whose expander targets
		// ReqTypePermissionsContainer<key>, and then the four permission cells.
		sbRowHTML.append(getAdminReqPermTableRowOpen(oReqPermission, nReqPermission));
		// The trailing 1 in the onclick call is passed to expandReqTypePermissions here and in the
		// attribute expander, but not in the attribute-list expander of getAttrsHTML.
		sbRowHTML.append(m_bnProjAdminCommon.getTableCell(
				m_bnHTMLUtils.getHTMLImg("plus.gif", m_bnResource.resStr(200113), "16", "16", null, "top", null, "onclick=\"expandReqTypePermissions(this, 'ReqTypePermissionsContainer" + oReqPermission.getKey() + "', 1)\"") + m_bnHTMLUtils.getHTMLEncode(oReqPermission.getPermissionTypeName()), 
					true, "", false, "100%", "style=\"font-weight:bold\""));
		// The "ReqType" type makes the read cell use the read-only icon variant and keeps all four
		// cells at a fixed width.
		sbRowHTML.append(getImagePermissions("", oReqPermission.getPermissions(), "ReqType"));
		sbRowHTML.append(m_bnProjAdminCommon.getTableRowClose());
		return sbRowHTML.toString();
	}
	public String getReqAttrPermHTML(Permission oReqAttrPermission, int nReqPermissionKey, int nReqPermission, String strKeySuffix, boolean bListItemPermission) throws Exception
	{
		StringBuffer sbRowHTML = new StringBuffer(512);
		// The row is wrapped in its own table, unlike getReqPermHTML, which relies on the caller's
		// table.
		sbRowHTML.append(m_bnProjAdminCommon.getTableOpen(true));
		sbRowHTML.append(getAdminReqAttrPermTableRowOpen(oReqAttrPermission, nReqPermissionKey, nReqPermission));
		// Without list items, a negative (system-defined) key takes its name from the templates
		// bean and the cell is indented 56px. With list items, the name gets an expander icon,
		// bold text and a 40px indent; 40px plus the 16px icon equals the 56px of plain rows.
		if(!bListItemPermission)
			sbRowHTML.append(m_bnProjAdminCommon.getTableCell(oReqAttrPermission.getKey() < 0 ? m_bnProjAdminTemplates.getDefAttrPermName(oReqAttrPermission.getKey()) : oReqAttrPermission.getPermissionTypeName(), true, "", true, "100%", "style=\"padding-left:56px\""));
		else
			sbRowHTML.append(m_bnProjAdminCommon.getTableCell(m_bnHTMLUtils.getHTMLImg("plus.gif", m_bnResource.resStr(200112), "16", "16", null, "top", null, "onclick=\"expandReqTypePermissions(this, 'ReqTypeAttrPermissionsContainer" + strKeySuffix + "', 1)\"") + m_bnHTMLUtils.getHTMLEncode(oReqAttrPermission.getPermissionTypeName()), true, "", false, "100%", "style=\"padding-left:40px;font-weight:bold\""));
		// "ReqTypeAttr" leaves the trace and delete cells empty in getImagePermissions.
		sbRowHTML.append(getImagePermissions("", oReqAttrPermission.getPermissions(), "ReqTypeAttr"));
		sbRowHTML.append(m_bnProjAdminCommon.getTableRowClose());
		sbRowHTML.append(m_bnProjAdminCommon.getTableClose());

		return sbRowHTML.toString();
	}
	public String getReqListAttrPermHTML(Permission oReqListAttrPermission, int nReqPermissionKey, int nReqAttrPermissionKey, int nReqPermission) throws Exception
	{
		StringBuffer sbRowHTML = new StringBuffer(512);
		
		// Row for one list item of the attribute
		sbRowHTML.append(getAdminReqListAttrPermTableRowOpen(oReqListAttrPermission, nReqPermissionKey, nReqAttrPermissionKey, nReqPermission));
		// Indented 80px, one level deeper than the attribute rows.
		sbRowHTML.append(m_bnProjAdminCommon.getTableCell(oReqListAttrPermission.getPermissionTypeName(), true, "", true, "100%", "style=\"padding-left:80px\""));
		sbRowHTML.append(getImagePermissions("", oReqListAttrPermission.getPermissions(), "ReqTypeListAttr"));
		sbRowHTML.append(m_bnProjAdminCommon.getTableRowClose());
		return sbRowHTML.toString();
	}
	public String getDocPermHTML(Permission oPermission, int nPermission) throws Exception
	{
		StringBuffer sbRowHTML = new StringBuffer(512);
		sbRowHTML.append(getAdminDocPermTableRowOpen(oPermission, nPermission));
		sbRowHTML.append(m_bnProjAdminCommon.getTableCell(oPermission.getPermissionTypeName(), true, "", true));
		// "DocType" selects unpadded cells and the normal enabled icon for the read column.
		sbRowHTML.append(getImagePermissions("", oPermission.getPermissions(), "DocType"));
		sbRowHTML.append(m_bnProjAdminCommon.getTableRowClose());
		return sbRowHTML.toString();
	}
	public String getReqTracePermHTML(Permission oReqTracePermission, ReqType oReqType) throws Exception
	{
		StringBuffer sbRowHTML = new StringBuffer(512);
		sbRowHTML.append(getAdminReqTracePermTableRowOpen(oReqTracePermission, oReqType));
		sbRowHTML.append(m_bnProjAdminCommon.getTableCell(oReqType.getName(), true, "", true));
		// Traceability uses its own icon builder with five columns instead of getImagePermissions.
		sbRowHTML.append(getImageTracePermissions("", oReqTracePermission.getPermissions(), "ReqTypeTrace"));
		sbRowHTML.append(m_bnProjAdminCommon.getTableRowClose());
		return sbRowHTML.toString();
	}
	public String getAdminReqPermTableRowOpen(Permission oReqPermission, int nReqPermission) throws Exception
	{
		// Opens a row with RWType="AdminRow" and a JsonIdentifier holding Type, Key, group key,
		// raw permission bits and rwPermType. The five *TableRowOpen methods differ only in their
		// extra parent keys, where Key comes from, and the rwPermType tag.
		StringBuffer sbRowHTML = new StringBuffer(512);
		// Only attributes are appended after this open, and the method ends the attribute and the
		// tag together with "\">".
		sbRowHTML.append(m_bnProjAdminCommon.getTableRowOpen(true));
		
		// Create JSon Attributes for permission row
		sbRowHTML.append("RWType=\"AdminRow\" JsonIdentifier=\"");
		sbRowHTML.append(m_bnProjAdminCommon.getJsonAttrPair("Type", "rwPermission", true, false));
		sbRowHTML.append(m_bnProjAdminCommon.getJsonAttrPair("Key", Integer.toString(oReqPermission.getKey())));
		sbRowHTML.append(m_bnProjAdminCommon.getJsonAttrPair("rwUserGroupKey", Integer.toString(oReqPermission.getGroupKey())));
		// The raw permission integer is sent unchanged, so scripts can apply the same bit masks as
		// getImagePermissions.
		sbRowHTML.append(m_bnProjAdminCommon.getJsonAttrPair("rwPermissionsValue", Integer.toString(oReqPermission.getPermissions())));
		sbRowHTML.append(m_bnProjAdminCommon.getJsonAttrPair("rwPermType", "rwReqPermission", false, true));
		sbRowHTML.append("\">");
		return sbRowHTML.toString();
	}
	public String getAdminReqAttrPermTableRowOpen(Permission oReqAttrPermission, int nReqPermissionKey, int nReqPermission) throws Exception
	{
		// rwPermReqTypeKey names the parent requirement type of the attribute permission.
		StringBuffer sbRowHTML = new StringBuffer(512);
		sbRowHTML.append(m_bnProjAdminCommon.getTableRowOpen(true));
		
		// Create JSon Attributes for permission row
		sbRowHTML.append("RWType=\"AdminRow\" JsonIdentifier=\"");
		sbRowHTML.append(m_bnProjAdminCommon.getJsonAttrPair("Type", "rwPermission", true, false));
		sbRowHTML.append(m_bnProjAdminCommon.getJsonAttrPair("Key", Integer.toString(oReqAttrPermission.getKey())));
		sbRowHTML.append(m_bnProjAdminCommon.getJsonAttrPair("rwUserGroupKey", Integer.toString(oReqAttrPermission.getGroupKey())));
		sbRowHTML.append(m_bnProjAdminCommon.getJsonAttrPair("rwPermissionsValue", Integer.toString(oReqAttrPermission.getPermissions())));
		sbRowHTML.append(m_bnProjAdminCommon.getJsonAttrPair("rwPermReqTypeKey", Integer.toString(nReqPermissionKey)));
		sbRowHTML.append(m_bnProjAdminCommon.getJsonAttrPair("rwPermType", "rwReqAttrPermission", false, true));
		sbRowHTML.append("\">");
		return sbRowHTML.toString();
	}
	public String getAdminReqListAttrPermTableRowOpen(Permission oReqListAttrPermission, int nReqPermissionKey, int nReqAttrPermissionKey, int nReqPermission) throws Exception
	{
		// Both parent keys are added, so a list item permission can be located by requirement
		// type, attribute and item.
		StringBuffer sbRowHTML = new StringBuffer(512);
		sbRowHTML.append(m_bnProjAdminCommon.getTableRowOpen(true));
		
		// Create JSon Attributes for permission row
		sbRowHTML.append("RWType=\"AdminRow\" JsonIdentifier=\"");
		sbRowHTML.append(m_bnProjAdminCommon.getJsonAttrPair("Type", "rwPermission", true, false));
		sbRowHTML.append(m_bnProjAdminCommon.getJsonAttrPair("Key", Integer.toString(oReqListAttrPermission.getKey())));
		sbRowHTML.append(m_bnProjAdminCommon.getJsonAttrPair("rwUserGroupKey", Integer.toString(oReqListAttrPermission.getGroupKey())));
		sbRowHTML.append(m_bnProjAdminCommon.getJsonAttrPair("rwPermissionsValue", Integer.toString(oReqListAttrPermission.getPermissions())));
		sbRowHTML.append(m_bnProjAdminCommon.getJsonAttrPair("rwPermReqTypeKey", Integer.toString(nReqPermissionKey)));
		sbRowHTML.append(m_bnProjAdminCommon.getJsonAttrPair("rwPermReqAttrKey", Integer.toString(nReqAttrPermissionKey)));
		sbRowHTML.append(m_bnProjAdminCommon.getJsonAttrPair("rwPermType", "rwReqListAttrPermission", false, true));
		sbRowHTML.append("\">");
		return sbRowHTML.toString();
	}
	public String getAdminDocPermTableRowOpen(Permission oPermission, int nPermission) throws Exception
	{
		StringBuffer sbRowHTML = new StringBuffer(512);
		sbRowHTML.append(m_bnProjAdminCommon.getTableRowOpen(true));
		
		// Create JSon Attributes for permission row
		sbRowHTML.append("RWType=\"AdminRow\" JsonIdentifier=\"");
		sbRowHTML.append(m_bnProjAdminCommon.getJsonAttrPair("Type", "rwPermission", true, false));
		sbRowHTML.append(m_bnProjAdminCommon.getJsonAttrPair("Key", Integer.toString(oPermission.getKey())));
		sbRowHTML.append(m_bnProjAdminCommon.getJsonAttrPair("rwUserGroupKey", Integer.toString(oPermission.getGroupKey())));
		sbRowHTML.append(m_bnProjAdminCommon.getJsonAttrPair("rwPermissionsValue", Integer.toString(oPermission.getPermissions())));
		sbRowHTML.append(m_bnProjAdminCommon.getJsonAttrPair("rwPermType", "rwDocPermission", false, true));
		sbRowHTML.append("\">");
		return sbRowHTML.toString();
	}
	public String getAdminReqTracePermTableRowOpen(Permission oPermission, ReqType oReqType) throws Exception
	{
		StringBuffer sbRowHTML = new StringBuffer(512);
		sbRowHTML.append(m_bnProjAdminCommon.getTableRowOpen(true));
		
		// Create JSon Attributes for permission row
		sbRowHTML.append("RWType=\"AdminRow\" JsonIdentifier=\"");
		sbRowHTML.append(m_bnProjAdminCommon.getJsonAttrPair("Type", "rwPermission", true, false));
		// Key is the requirement type key, not a permission key; modifyReqTracePermissions finds
		// the permission again through that same key.
		sbRowHTML.append(m_bnProjAdminCommon.getJsonAttrPair("Key", Integer.toString(oReqType.getKey())));
		sbRowHTML.append(m_bnProjAdminCommon.getJsonAttrPair("rwUserGroupKey", Integer.toString(oPermission.getGroupKey())));
		sbRowHTML.append(m_bnProjAdminCommon.getJsonAttrPair("rwPermissionsValue", Integer.toString(oPermission.getPermissions())));
		sbRowHTML.append(m_bnProjAdminCommon.getJsonAttrPair("rwPermType", "rwReqTracePerm", false, true));
		sbRowHTML.append("\">");
		return sbRowHTML.toString();
	}
	
	// User Management
	public void deleteUser(Project oProject, String strUserKey, String strGroupKey) throws Exception
	{
		// Check if user is the last one in the administrators group
		Group oGroup = new Group(oProject.getGroup(strGroupKey, 1));
		String strGroupName = oGroup.getName();
		// Members are counted before deleting. If only one member is left in a group named
		// Administrators (any case) or named by resource 52075, the method throws resource 200212
		// and nothing is saved.
		int nGroupCounts = oGroup.getGroupUsers().getCount();

		if(((strGroupName.equals(m_bnResource.resStr(52075)))
			|| (strGroupName.equalsIgnoreCase("Administrators"))) && (nGroupCounts <= 1))
			throw new Exception(m_bnResource.resStr(200212));
		else
		{
			// The user is removed through the group's member collection, and then the project is
			// saved and refreshed.
			oGroup.getGroupUsers().Delete(strUserKey, 1);
			oProject.Save();
			oProject.Refresh(false);
		}
	}
	public String createUser(Project oProject, String strGroupKey, String strUserName, String strFullName, 
							 String strPassword, String strConfirmPassword, String strUserEMail, 
							 boolean bLDAPAuthentication, String strLDAPServer) throws Exception
	{
		// strGroupKey must be numeric because it is parsed for Add; a non-numeric value throws
		// before any user is created.
		Users oUsers = new Users(oProject.getUsers());
		User oUser = new User(oUsers.Add(strUserName, Integer.parseInt(strGroupKey), "", strFullName, strUserEMail));
		// ChangePassword runs unless the password is the literal "<NO ENTRY>" and the confirmation
		// is that text reversed; if either field differs, it runs.
		if(!strPassword.equals("<NO ENTRY>") || !strConfirmPassword.equals(new StringBuffer("<NO ENTRY>").reverse().toString()))
			oUser.ChangePassword("", strPassword, strConfirmPassword);
		// With LDAP, mode 2 is set, using the overload that takes a server only when a non-blank
		// server name is given. Without LDAP, the mode is left as Add created it.
		if(bLDAPAuthentication)
		{
			int nAuthMode = 2;
			if((strLDAPServer == null) || strLDAPServer.trim().equals(""))
		    	oUser.setAuthenticationMode(new int[]{nAuthMode});
		    else
				oUser.SetAuthenticationMode(nAuthMode, strLDAPServer);
		}
		oProject.Save();
		oProject.Refresh(false);
		
		// The new row is returned wrapped in a bare <table> element.
		return "<table>" + getUserHTML(oUser) + "</table>";
	}
	public String modifyUser(Project oProject, String strUserKey, String strGroupKey, String strUserName, String strFullName,
										String strPassword, String strConfirmPassword, String strUserEMail, boolean bLDAPAuthentication, String strLDAPServer) throws Exception
	{
		// The user is found by key; its old group key is read before any setter runs.
		User oUser = new User(oProject.getUser(strUserKey, 1));

		// Check if user is being moved away as the last one in the administrators group
		int nOldGroupKey = oUser.getGroupKey();
		// The last-member check runs only when the group changes, so editing a user inside the
		// same group skips it.
		if(nOldGroupKey != Integer.parseInt(strGroupKey))
		{
			// The group looked up here is the old group, the one the user is leaving.
			Group oGroup = new Group(oProject.getGroup(oUser.getGroupKey(), 1));
			String strGroupName = oGroup.getName();
			int nGroupCounts = oGroup.getGroupUsers().getCount();

			// Same rule as deleteUser: moving away the only member of an Administrators group
			// throws resource 200212 before any field is changed.
			if(((strGroupName.equals(m_bnResource.resStr(52075)))
				|| (strGroupName.equalsIgnoreCase("Administrators"))) && (nGroupCounts <= 1))
				throw new Exception(m_bnResource.resStr(200212));
		}

		// Set User Properties
		String strOldUserName = oUser.getName();
		// The same placeholder rule as createUser decides whether the password changes, and the
		// result is kept so the session update below can use it.
		boolean bChangePassword = (!strPassword.equals("<NO ENTRY>") || !strConfirmPassword.equals(new StringBuffer("<NO ENTRY>").reverse().toString()));
		oUser.setName(strUserName);
		oUser.setFullName(strFullName);
		oUser.setEMailAddress(strUserEMail);
		if(bChangePassword)
			oUser.ChangePassword("", strPassword, strConfirmPassword);
		oUser.setGroupKey(Integer.parseInt(strGroupKey));
		// Unlike createUser, the mode is always written here: 1 without LDAP and 2 with it. The
		// overload that takes a server is used only for LDAP with a non-blank server name.
		int nAuthMode = (bLDAPAuthentication ? 2 : 1);
		if((strLDAPServer == null) || strLDAPServer.trim().equals("") || (!bLDAPAuthentication))
	    	oUser.setAuthenticationMode(new int[]{nAuthMode});
	    else
			oUser.SetAuthenticationMode(nAuthMode, strLDAPServer);

		// Save the project
		oProject.Save();
		oProject.Refresh(false);
		
		// Reset current user ID and PWD, if the current user is the one modified
		if(strOldUserName.equals(m_svSession.getUserID()))
		{
			// The session's user ID is compared with the name captured before setName, so renaming
			// the logged-in user moves the session to the new name; the session password changes
			// only if the password was changed.
			m_svSession.setUserID(strUserName);
			if(bChangePassword)
				m_svSession.setUserPWD(strPassword);
		}
		return "<table>" + getUserHTML(oUser) + "</table>";
	}

	// Group Management
	public void deleteGroup(Project oProject, String strGroupKey) throws Exception
	{
		// Deletes by key directly from the project's groups, with no last-administrator check.
		oProject.getGroups().Delete(strGroupKey, 1);
		oProject.Save();
		oProject.Refresh(false);
	}
	public String createGroup(Project oProject, String strGroupName, int nGroupType, String strGroupDescription) throws Exception
	{
		// Default Permissions
		int nSecurityPermissions = 15;
		// New groups start with 15 for security, requirement and document permissions and with 3
		// for both trace values passed to Add.
		int nReqPermissions = 15;
		int nDocPermissions = 15;
		int nTraceOut = 3;
		int nTraceIn = 3;
	
		Groups oGroups = new Groups(oProject.getGroups());
		// The group type goes to Add as its own argument, before the description and the
		// permission values.
		Group oGroup = new Group(oGroups.Add(strGroupName, nGroupType, strGroupDescription, 
			nSecurityPermissions, nReqPermissions, nDocPermissions, nTraceOut, nTraceIn));
		oProject.Save();
		oProject.Refresh(false);
		return "<table>" + getGroupHTML(oGroup) + "</table>";
	}
	public String modifyGroup(Project oProject, String strGroupKey, String strGroupName, String strGroupDescription, int nGroupType) throws Exception
	{
		Group oGroup = new Group(oProject.getGroup(strGroupKey, 1));
		oGroup.setName(strGroupName);
		oGroup.setDescription(strGroupDescription);
		// nGroupType is stored as the group's project permission bits, the value that getGroupHTML
		// and initialize test with masks 3 and 5.
		oGroup.setProjPermissions(nGroupType);
		oProject.Save();
		oProject.Refresh(false);
		return "<table>" + getGroupHTML(oGroup) + "</table>";
	}
	
	// Doc Type Management
	public void deleteDocType(Project oProject, String strDocTypeKey) throws Exception
	{
		oProject.getDocTypes().Delete(strDocTypeKey, 1);
		oProject.Save();
		oProject.Refresh(false);
	}
	public String modifyDocType(Project oProject, String strDocTypeKey, String strDocTypeName, String strDocTypeDescription, 
		String strDocTypeFileExtension, String strOutlinePath, String strOutlineName, String strOutlineDescription, int nDefReqTypeName) throws Exception
	{
		// The document type is found by key, and every editable field is overwritten from the
		// arguments.
		DocType oDocType = new DocType(oProject.getDocType(strDocTypeKey, 1));
		oDocType.setName(strDocTypeName);
		oDocType.setDescription(strDocTypeDescription);
		oDocType.setExtension(strDocTypeFileExtension);
		oDocType.setDefReqTypeKey(nDefReqTypeName);
		// Choosing the resource 36016 text as the outline path clears the template file name,
		// template name and description together; otherwise all three come from the arguments.
		oDocType.setTemplateFileName(strOutlinePath.equals(m_bnResource.resStr(36016)) ? "" : strOutlinePath);
		oDocType.setTemplateName(strOutlinePath.equals(m_bnResource.resStr(36016)) ? "" : strOutlineName);
		oDocType.setTemplateDesc(strOutlinePath.equals(m_bnResource.resStr(36016)) ? "" : strOutlineDescription);
		oProject.Save();
		oProject.Refresh(false);
		return getDocTypeHTML(oDocType, new ReqTypes(oProject.getReqTypes()), true);
	}
	public String createDocType(Project oProject, String strDocTypeName, String strDocTypeDescription, String strDocTypeFileExtension, 
		String strOutlinePath, String strOutlineName, String strOutlineDescription, int nDefReqTypeName) throws Exception
	{
		DocType oDocType = new DocType(oProject.getDocTypes().Add(strDocTypeName, strDocTypeDescription, nDefReqTypeName, 
			strDocTypeFileExtension, strOutlineName, strOutlineDescription, strOutlinePath, null));
		oProject.Save();
		oProject.Refresh(false);
		// The returned row is built against the requirement types as they are after the refresh.
		return getDocTypeHTML(oDocType, new ReqTypes(oProject.getReqTypes()), true);
	}
	
	// ReqType Management
	public void deleteReqType(Project oProject, String strReqTypeKey) throws Exception
	{
		oProject.getReqTypes().Delete(strReqTypeKey, 1);
		oProject.Save();
		oProject.Refresh(false);
	}
	public String modifyReqType(Project oProject, String strReqTypeKey, String strPrefix, String strReqTypeName, 
		String strReqTypeDescription, String strMustContain, boolean bAllowExternalReferences, int nReqTypeColor, int nReqTypeStyle, int nInitialReqNumber) throws Exception
	{
		ReqType oReqType = new ReqType(oProject.getReqType(strReqTypeKey, 1));
		oReqType.setReqPrefix(strPrefix);
		oReqType.setName(strReqTypeName);
		oReqType.setDescription(strReqTypeDescription);
		oReqType.setMustContain(strMustContain);
		oReqType.setAllowExternalReferences(bAllowExternalReferences);
		oReqType.setReqColor(nReqTypeColor);
		oReqType.setReqStyle(nReqTypeStyle);
		// The initial requirement number is passed wrapped in a one-element array.
		oReqType.setInitReqNumber(new int[]{nInitialReqNumber});
		oProject.Save();
		oProject.Refresh(false);
		return getReqTypeHTML(oReqType, true);
	}
	
	public String createReqType(Project oProject, String strPrefix, String strReqTypeName, String strReqTypeDescription, 
		String strMustContain, boolean bAllowExternalReferences, int nReqTypeColor, 	int nReqTypeStyle, int nInitialReqNumber) throws Exception
	{
		// Note the argument order for Add: style comes before colour, and the description comes
		// after the must-contain text.
		ReqType oReqType = new ReqType(oProject.getReqTypes().Add(strPrefix, strReqTypeName, 
			nReqTypeStyle, nReqTypeColor, nInitialReqNumber, strMustContain, strReqTypeDescription, bAllowExternalReferences));
		// Save runs before createSysAttr looks the new type up by key. createSysAttr then saves
		// and refreshes on its own, so the Refresh here follows a second save.
		oProject.Save();
		createSysAttr(oProject, Integer.toString(oReqType.getKey()));
		oProject.Refresh(false);
		return getReqTypeHTML(oReqType, true);
	}
	public String modifyReqTypePermissions(Project oProject, String strGroupKey, String strReqTypeKey, int nReqTypePermission) throws Exception
	{
		Group oGroup = new Group(oProject.getGroup(strGroupKey, 1));
		// The permission is found by requirement type key within the group's requirement type
		// permissions.
		Permission oReqTypePermission = new Permission(oGroup.getReqTypePermission(strReqTypeKey, 1));
		oReqTypePermission.setPermissions(nReqTypePermission);
		oProject.Save();
		oProject.Refresh(false);
		// The updated row is returned wrapped in a bare <table> element.
		return "<table>" + getReqPermHTML(oReqTypePermission, 2) + "</table>";
	}
	public String modifyReqAttrPermissions(Project oProject, String strGroupKey, int nReqKey, String strReqAttrKey, int nReqAttrPermission) throws Exception
	{
		Group oGroup = new Group(oProject.getGroup(strGroupKey, 1));
		Permissions oReqTypePermissions = new Permissions(oGroup.getReqTypePermissions());
		// nReqKey selects the requirement type permission whose key also scopes the attribute
		// permissions below.
		Permission oReqTypePermission = new Permission(oReqTypePermissions.getItem(new Integer(nReqKey), 1));		
		Permissions oReqAttrPermissions = new Permissions(oGroup.getAttrPermissions(oReqTypePermission.getKey()));
		Permission oReqAttrPermission = null;
		// A negative attribute key routes to the system-defined property permissions, matching the
		// negative rows built in getGroupPermissionsHTML.
		if(Integer.parseInt(strReqAttrKey) < 0)
		{
			Permissions oDefReqAttrPermissions = new Permissions(oGroup.getReqTypePropertyPermissions(oReqTypePermission.getKey()));
			oReqAttrPermission = new Permission(oDefReqAttrPermissions.getItem(new Integer(strReqAttrKey), 1));		
		}
		else
			oReqAttrPermission = new Permission(oReqAttrPermissions.getItem(new Integer(strReqAttrKey), 1));
		oReqAttrPermission.setPermissions(nReqAttrPermission);
		oProject.Save();
		oProject.Refresh(false);
		
		// Does this attr have list items?
		boolean bListItemPermission = false;
		try 
		{
			// A non-null list item permission collection marks the attribute as having list items,
			// and a throw leaves the flag false. The check runs after Save and Refresh.
			if(oGroup.getListItemPermissions(oReqTypePermission.getKey(), oReqAttrPermission.getKey()) != null)
				bListItemPermission = true;
		} 
		catch(Exception e) {}

		// The key suffix uses the same <reqKey>_<attrKey> form as getGroupPermissionsHTML, so the
		// returned expander targets the existing nested span.
		return getReqAttrPermHTML(oReqAttrPermission, nReqKey, 2, oReqTypePermission.getKey() + "_" + oReqAttrPermission.getKey(), bListItemPermission);
	}
	public String modifyReqListAttrPermissions(Project oProject, String strGroupKey, int nReqKey, int nAttrKey, int nLIKey, int nReqListAttrPermission) throws Exception
	{
		Group oGroup = new Group(oProject.getGroup(strGroupKey, 1));
		// The list item permissions are scoped by both the requirement type key and the attribute
		// key.
		Permissions oListItemPermissions = new Permissions(oGroup.getListItemPermissions(nReqKey, nAttrKey));
		Permission oReqListAttrPermission = new Permission(oListItemPermissions.getItem(new Integer(nLIKey), 1));

		oReqListAttrPermission.setPermissions(nReqListAttrPermission);
		oProject.Save();
		oProject.Refresh(false);
		
		return "<table>" + getReqListAttrPermHTML(oReqListAttrPermission, nReqKey, nAttrKey, 2) + "</table>";
	}
	public String modifyDocTypePermissions(Project oProject, String strGroupKey, String strDocTypeKey, int nDocTypePermission) throws Exception
	{
		Group oGroup = new Group(oProject.getGroup(strGroupKey, 1));
		Permissions oDocTypePermissions = new Permissions(oGroup.getDocTypePermissions());
		Permission oDocTypePermission = new Permission(oDocTypePermissions.getItem(strDocTypeKey, 1));
		oDocTypePermission.setPermissions(nDocTypePermission);
		oProject.Save();
		oProject.Refresh(false);
		return "<table>" + getDocPermHTML(oDocTypePermission, 2) + "</table>";
	}
	public String modifyReqTracePermissions(Project oProject, String strGroupKey, String strReqTypeName, int nReqTracePermission) throws Exception
	{
		Group oGroup = new Group(oProject.getGroup(strGroupKey, 1));
		// strReqTypeName is parsed as an integer and is also passed to getReqType, so it must hold
		// the requirement type key; only position 1 is changed, matching the single row that
		// getGroupPermissionsHTML shows.
		Permission oReqTracePermissions = new Permission(oGroup.getReqTraceabilityPermission(Integer.parseInt(strReqTypeName), new Integer(1), 3));
		oReqTracePermissions.setPermissions(nReqTracePermission);
		oProject.Save();
		oProject.Refresh(false);
		return "<table>" + getReqTracePermHTML(oReqTracePermissions, new ReqType(oProject.getReqType(strReqTypeName, 1))) + "</table>";
	}
	
	// External Project Management
	public String modifyExternalProject(Project oProject, String strRelatedProjectContextKey, String strUsername, String strPassword, String strFullName, 
											boolean bConnectAtOpen, boolean bOpenNow) throws Exception
	{
		// Delegates with a null BeanProject, so no open-project flag is updated.
		return modifyExternalProject2(oProject, strRelatedProjectContextKey, strUsername, strPassword, strFullName, bConnectAtOpen, bOpenNow, null);
	}
	
	public boolean verifyIfUserInExtProjExist(Project oProject, String strRelatedProjectContextKey, String strUsername, String strPassword) throws Exception
	{
		// Checks the credentials by opening a closed context and switching its logged-in user. The
		// context is closed again on the success path and when the user switch fails; a failed
		// open returns false. A context that is already open returns true without any check.
		RelatedProjectContext oRelatedProjectContext = new RelatedProjectContext(oProject.getRelatedProjectContext(strRelatedProjectContextKey, 1));
		if(oRelatedProjectContext.IsOpen() == false)
		{
			try 
			{
				// If opening fails, the context never opened, so the method returns false without
				// closing it.
				oRelatedProjectContext.OpenProject(strUsername, strPassword);
			} 
			catch (Exception e) 
			{			
				return false;
			}
			try
			{
				// ChangeLoggedInUser is called with mode 2 and the given credentials.
				oRelatedProjectContext.getThisProject().ChangeLoggedInUser(strUsername, 2, strPassword);
			} 
			catch (Exception e) 
			{			
				// The project was opened above, so it is closed before reporting failure.
				oRelatedProjectContext.CloseProject();
				return false;
			}
			oRelatedProjectContext.CloseProject();
		}
		return true;
	}
		
	public String modifyExternalProject2(Project oProject, String strRelatedProjectContextKey, String strUsername, String strPassword, String strFullName, 
											boolean bConnectAtOpen, boolean bOpenNow, BeanProject beanProject) throws Exception
	{
		RelatedProjectContext oRelatedProjectContext = new RelatedProjectContext(oProject.getRelatedProjectContext(strRelatedProjectContextKey, 1));
		// The context is opened only when opening now is requested without connect-at-open; every
		// other combination closes an open context. For example, bOpenNow true with bConnectAtOpen
		// true closes it.
		if((bOpenNow == true) && (bConnectAtOpen == false))
		{
			if(oRelatedProjectContext.IsOpen() == false)
				oRelatedProjectContext.OpenProject(strUsername, strPassword);
			if (beanProject != null)
			{
				try {
					// Errors while setting the open-project flag are ignored, so the open still
					// counts even if the flag is not set.
					BeanExtProjInfo beanExtProjInfo = beanProject.getBeanExtProjInfo(oRelatedProjectContext.getGUID());
					beanExtProjInfo.setOpenProjFlag();
				} 
				catch(Exception e) {}
			
			}
		}
		else
		{
			if(oRelatedProjectContext.IsOpen() == true)
			{
				// Closing happens before the flag is cleared; both are skipped if the context was
				// already closed.
				oRelatedProjectContext.CloseProject();
				if (beanProject != null)
				{
					try
					{
						BeanExtProjInfo beanExtProjInfo = beanProject.getBeanExtProjInfo(oRelatedProjectContext.getGUID());
						beanExtProjInfo.clearOpenProjFlag();
					}	catch(Exception e) {}
				}
			}
		}
		// The file location is written only while the context is closed. strFullName is split at
		// its last backslash, so dir\sub\p.rqs gives directory dir\sub and file p.rqs; a name with
		// no backslash makes substring(0, -1) throw.
		if (!oRelatedProjectContext.IsOpen())
		{
			String strPathWithoutFilename = strFullName.substring(0, strFullName.lastIndexOf("\\"));
			String strFilename = strFullName.substring(strFullName.lastIndexOf("\\") + 1);
			// The directory and the file name are set separately from the two parts of the split.
			oRelatedProjectContext.setFileDirectory(strPathWithoutFilename);
			oRelatedProjectContext.setFilename(strFilename);
		}
		// Connect-at-open is stored whether or not the context was reopened or closed above.
		oRelatedProjectContext.setConnectAtOpen(bConnectAtOpen);
		oProject.Save();
		oProject.Refresh(true);
		return getExtProjHTML(oRelatedProjectContext, true);
	}

	public String removeExternalProject(Project oProject, String strRelatedProjectContextKey, boolean bOpenNow, String strUsername, String strPassword) throws Exception
	{
		RelatedProjectContext oRelatedProjectContext = new RelatedProjectContext(oProject.getRelatedProjectContext(strRelatedProjectContextKey, 1));
		if((bOpenNow == false) && (oRelatedProjectContext.IsOpen() == false))
			try 
			{
				oRelatedProjectContext.OpenProject(strUsername, strPassword);
			} 
			catch(Exception e)
			{
				// After a failed open, the state is checked again; only if the context is still
				// closed does the method return the token ExtProjNoConnected without deleting
				// anything.
				if (oRelatedProjectContext.IsOpen() == false)
					return "ExtProjNoConnected";
			}
		// The context is deleted by object, not by key.
		oProject.getRelatedProjectContexts().Delete(oRelatedProjectContext);
		oProject.Save();
		oProject.Refresh(true);
		// An empty string tells the caller that the removal succeeded.
		return "";
	}
	
	public String addExternalProject(Project oProject, String strPrefix, String strName, String strFullPath, boolean bOpenNow, boolean bConnectAtOpen) throws Exception
	{
		// Adds a context for the full path; bOpenNow is passed to Add, and the returned row
		// reflects the context after the refresh.
		RelatedProjectContext oRelatedProjectContext = new RelatedProjectContext(oProject.getRelatedProjectContexts().Add(strFullPath, bOpenNow));
		oProject.Save();
		oProject.Refresh(true);
		return getExtProjHTML(oRelatedProjectContext, true);
	}
		
	// Attr Management
	public String modifyReqAttr(Project oProject, String strReqTypeKey, String strReqAttrKey, String strAttrName, String strDefValue, String strAttrType, 
											 boolean bAffectsSuspect, boolean bIsHidden, int nRank, Vector vectorListItems) throws Exception
	{
		ReqType oReqType = new ReqType(oProject.getReqType(strReqTypeKey, 1));
		// The attribute is found by key within its requirement type; label, suspect flag, hidden
		// flag and rank are always updated.
		Attr oAttr = new Attr(oReqType.getAttr(strReqAttrKey, 1));
		oAttr.setLabel(strAttrName);
		oAttr.setAutoSuspect(bAffectsSuspect);
		oAttr.setHidden(bIsHidden);
		oAttr.setRank(nRank);

		// For data type 1, a non-numeric strAttrType names a custom type and is applied; a numeric
		// value leaves the type as it is.
		if(oAttr.getDataType() == 1)
		{
			// A non-numeric type names a custom type
			try
			{
				Integer.parseInt(strAttrType);
			}
			catch(Exception e)
			{
				oAttr.SetCustomType(strAttrType, 1);
			}
		}
		if((oAttr.getDataType() == 0) || (oAttr.getDataType() == 10))
		{
			// Determine if a change in List type actually occurred, by comparing the old type from the field, against the new type from the input parms
			int nAttrType = -1;
			try
			{
				// nAttrType stays -1 when strAttrType is not numeric, which rules out the list
				// type change below.
				nAttrType = Integer.parseInt(strAttrType);
			}
			catch(Exception e) {}

			// The type switches only between 0 and 10. For example, a stored 0 with a requested 10
			// calls ChangeAttrListType, while a requested 0 or a custom name does nothing.
			if(((nAttrType == 0) || (nAttrType == 10)) && (oAttr.getDataType() != nAttrType))
			{
				// This is a change from Single -> Multi or Multi -> Single, so change the type
				oAttr.ChangeAttrListType();
			}

			// Existing items are read by positions 1 to count in the delete pass and by key in the
			// edit pass.
			ListItems oListItems = new ListItems(oAttr.getListItems());
			int i;

			// Delete removed List Items from Attr (from the last, as a delete moves the later items up)
			for(i = oListItems.getCount(); i >= 1; i--)
			{
				int nIndex = i;
				ListItem oListItem = new ListItem(oListItems.getItem(new Integer(nIndex), 3));
				int nLIKey = oListItem.getKey();

				int j;
				// Each entry has the form "rank_key_value". An item is kept when any entry's key
				// matches it, and deleted when the scan reaches the last entry without a match. An
				// empty vector runs no scan, so no items are deleted.
				for(j = 0; j < vectorListItems.size(); j++)
				{
					// Entries are "rank_key_value"
					String strTemp = vectorListItems.get(j).toString();
					StringTokenizer st = new StringTokenizer(strTemp, "_", false);
					// The rank token is read only to move the tokenizer on to the key.
					Integer.parseInt(st.nextToken());

					if(nLIKey == Integer.parseInt(st.nextToken()))
						break;

					// This test is reached only when the key did not match, so deleting on the
					// last index means no entry matched.
					if(j == vectorListItems.size() - 1)
						oListItems.Delete(new Integer(nLIKey), 1, null);
				}
			}

			// Edit List Items
			for(i = 0; i < vectorListItems.size(); i++)
			{
				// The value is everything after the second underscore, so it may itself contain
				// underscores. For example, "2_15_High_Risk" gives rank 2, key "15" and value
				// "High_Risk".
				String strTemp = vectorListItems.get(i).toString();
				StringTokenizer st = new StringTokenizer(strTemp, "_", false);
				int nItemRank = Integer.parseInt(st.nextToken());
				String strKey = st.nextToken();
				// The value is cut with indexOf instead of the tokenizer, which would split a
				// value at its own underscores.
				String strValue = strTemp.substring(strTemp.indexOf("_") + 1);
				strValue = strValue.substring(strValue.indexOf("_") + 1);

				ListItem oExistingListItem = null;
				try 
				{
					// The item is looked up by key. Any exception in this block falls through to
					// the catch, which treats the entry as a new item.
					oExistingListItem = new ListItem(oListItems.getItem(strKey, 1));

					// Set rank
					oExistingListItem.setRank(nItemRank);

					// Set Default
					boolean bIsDefault = false;
					// A value ending in m_sDefault is stored without the suffix and flagged as
					// default, and every other existing item has its default flag cleared, so each
					// submission sets the whole default state.
					if(strValue.endsWith(m_sDefault))
					{
						// Cuts at the first occurrence of the suffix; for example, "Low" followed
						// by m_sDefault becomes "Low".
						strValue = strValue.substring(0, strValue.indexOf(m_sDefault));
						bIsDefault = true;
					}
					oExistingListItem.setDefault(bIsDefault);

					oExistingListItem.setText(strValue);
				} 
				catch(Exception e) 
				{
					// new item, so add it
					if(Integer.parseInt(strKey) < 0)
					{
						// Only negative keys are added as new items; a non-negative key whose
						// lookup failed is dropped.
						boolean bIsDefault = false;
						if(strValue.endsWith(m_sDefault))
						{
							strValue = strValue.substring(0, strValue.indexOf(m_sDefault));
							bIsDefault = true;
						}
						// New items take their rank, text and default flag from the entry.
						oListItems.Add(nItemRank, strValue, bIsDefault);
					}
				}
			}
		}
		else
			oAttr.setDefText(strDefValue);  // only set def text for values other than List and List-Multi

		oProject.Save();
		oProject.Refresh(false);
		return getAttrHTML(oAttr, true);
	}
	public String createReqAttr(Project oProject, String strReqTypeKey, String strReqAttrName, String strReqAttrLabel, String strAttrType, 
											 boolean bAffectsSuspect, boolean bIsHidden, int nRank, Vector vectorListItems) throws Exception
	{
		// Set in the catch below whenever strAttrType is not numeric.
		boolean bIsCustom = false;

		int nAttrType = 0;
		try
		{
			// A numeric type string is used as the data type; a non-numeric one is saved as type 1
			// and marked custom.
			nAttrType = Integer.parseInt(strAttrType);
			bIsCustom = false;
		}
		catch(Exception e)
		{
			// A non-numeric type names a custom type
			nAttrType = 1;
			bIsCustom = true;
		}

		Attr oAttr = null;
		// The attribute is added through the requirement type's Attrs collection; the hidden flag
		// is set afterwards.
		oAttr = new Attr(oProject.getReqType(strReqTypeKey, 1).getAttrs().Add(strReqAttrName, nRank, bAffectsSuspect, nAttrType, strReqAttrLabel, false));
		oAttr.setHidden(bIsHidden);
		if((oAttr.getDataType() == 0) || (oAttr.getDataType() == 10))
		{
			// Add List Items
			ListItems oListItems = new ListItems(oAttr.getListItems());
			int i;
			for(i = 0; i < vectorListItems.size(); i++)
			{
				// strValue drops only the rank here, so it still starts with the key. The default
				// suffix is stripped from its end, and the Add call drops the key. For example,
				// "0_-1_Low" followed by the suffix gives rank 0, text Low and default true.
				String strTemp = vectorListItems.get(i).toString();
				StringTokenizer st = new StringTokenizer(strTemp, "_", false);
				int nItemRank = Integer.parseInt(st.nextToken());
				// The key token is skipped; every list item of a new attribute is added as new.
				st.nextToken();

				String strValue = strTemp.substring(strTemp.indexOf("_") + 1);
				boolean bIsDefault = false;
				if(strValue.endsWith(m_sDefault))
				{
					strValue = strValue.substring(0, strValue.indexOf(m_sDefault));
					bIsDefault = true;
				}
				// The substring after the next underscore removes the key that strValue still
				// carries.
				oListItems.Add(nItemRank, strValue.substring(strValue.indexOf("_") + 1), bIsDefault);
			}
		}
		if(bIsCustom)
		{
			// The project is saved before SetCustomType and again afterwards.
			oProject.Save();
			oAttr.SetCustomType(strAttrType, 1);
		}
	    
		oProject.Save();
		oProject.Refresh(false);
		return getAttrHTML(oAttr, true);
	}
	public void createSysAttr(Project oProject, String strReqTypeKey) throws Exception
	{
		//System Attributes
		ListItems oListItems;
		
		// Adds six attributes with ranks 0 to 5. Four use data type 0 with seeded list items,
		// where the item at rank 1 is the default; the other two use data types 3 and 1 and get no
		// items.
		Attr oAttrStatus = new Attr(oProject.getReqType(strReqTypeKey, 1).getAttrs().Add(m_bnResource.resStr(52207),
				0, false, 0, "", false));
			// The three-item set built from resources 52224 to 52226 is reused for the status,
			// reviewer and test case attributes.
			oListItems = new ListItems(oAttrStatus.getListItems());
			// Item ranks start at 0 here.
			oListItems.Add(0, m_bnResource.resStr(52224), false);
			oListItems.Add(1, m_bnResource.resStr(52225), true);
			oListItems.Add(2, m_bnResource.resStr(52226), false);
		// Each Add looks the requirement type up again by key instead of reusing one reference.
		Attr oAttrPriority = new Attr(oProject.getReqType(strReqTypeKey, 1).getAttrs().Add(m_bnResource.resStr(110500),
				1, false, 0, "", false));
			oListItems = new ListItems(oAttrPriority.getListItems());
			oListItems.Add(0, m_bnResource.resStr(310000), false);
			oListItems.Add(1, m_bnResource.resStr(310001), true);
			oListItems.Add(2, m_bnResource.resStr(310002), false);
			oListItems.Add(3, m_bnResource.resStr(310003), false);
		// The attribute is created for its side effect, and no reference to it is kept.
		new Attr(oProject.getReqType(strReqTypeKey, 1).getAttrs().Add(m_bnResource.resStr(310004),
				2, false, 3, "", false));

		Attr oAttrReviewer = new Attr(oProject.getReqType(strReqTypeKey, 1).getAttrs().Add(m_bnResource.resStr(310005),
			3, false, 0, "", false));
			oListItems = new ListItems(oAttrReviewer.getListItems());
			oListItems.Add(0, m_bnResource.resStr(52224), false);
			oListItems.Add(1, m_bnResource.resStr(52225), true);
			oListItems.Add(2, m_bnResource.resStr(52226), false);

		Attr oAttrTestCase = new Attr(oProject.getReqType(strReqTypeKey, 1).getAttrs().Add(m_bnResource.resStr(310006),
			4, false, 0, "", false));
			oListItems = new ListItems(oAttrTestCase.getListItems());
			oListItems.Add(0, m_bnResource.resStr(52224), false);
			oListItems.Add(1, m_bnResource.resStr(52225), true);
			oListItems.Add(2, m_bnResource.resStr(52226), false);

		// The last system attribute uses data type 1 and has no list items.
		new Attr(oProject.getReqType(strReqTypeKey, 1).getAttrs().Add(m_bnResource.resStr(310007),
			5, false, 1, "", false));
			
		// One Save follows all six additions, so the attributes and items are written together.
		oProject.Save();

		oProject.Refresh(false);
	}
	public void deleteReqAttr(Project oProject, String strReqTypeKey, String strReqAttrKey) throws Exception
	{
		oProject.getReqType(strReqTypeKey, 1).getAttrs().Delete(strReqAttrKey, 1);
		oProject.Save();
		oProject.Refresh(false);
	}	
	
	// Project Properties Editing
	public String modifyProject(Project oProject, BeanRPX beanRPX, String strName, String strPrefix, String strDescription, String strVersionLabel, String strVersionReason,
								 boolean bReferenceOnly, boolean bDocSaveFormat, boolean bDocTextEditEnabled, boolean bSecurityEnabled, String strTemplateDirectory, String strTemplateName, String webServer ,
								 boolean	defaultTextEditor) throws Exception
	{
		// The name, prefix, description, flags, text editor and web server are always overwritten;
		// bReferenceOnly and strTemplateName are not written to the project.
		oProject.setName(strName);
		oProject.setPrefix(strPrefix);
		oProject.setDescription(strDescription);
		// The document save format is stored as 2 when the flag is true and 1 when it is false.
		oProject.setDocSaveFormat((bDocSaveFormat ? 2 : 1));
		oProject.setDocTextEditEnabled(bDocTextEditEnabled);
		oProject.setSecurityEnabled(bSecurityEnabled);
		oProject.setDefaulTextEditor(defaultTextEditor);
		oProject.setWebServer(webServer);
		
		// The version label and reason are written only if either one is non-blank; two blank
		// fields leave the stored values untouched.
		if (!strVersionLabel.trim().equals("") || !strVersionReason.trim().equals(""))
		{
			oProject.setVersionLabel(strVersionLabel);
			oProject.setVersionReason(strVersionReason);
		}
		
		// The project is saved and then refreshed with true, as the related-project methods also
		// do.
		oProject.Save();
		oProject.Refresh(true);

		// The template directory is applied after saving, through getSOPI().getWebDoc(), passed as
		// a one-element array.
		String[] strTemplateDirectory2 = {strTemplateDirectory};
		  getRPXInstance().getBeanRPX().getSOPI().getWebDoc().SetAltTemplateDir(strTemplateDirectory2);


		return m_bnProjAdminTemplates.getProjectTemplateHTML(oProject, getRPXInstance(), strTemplateName);
	}	
	
	// Project Properties Editing
	public String setProjectExclusiveAccess(Project oProject, boolean bReferenceOnly) throws Exception
	{
		// The value is passed as a one-element array and the project is not saved here. When the
		// templates bean is null, as after release, the method returns an empty string.
		oProject.setSetExclusiveAccess(new boolean[]{bReferenceOnly});
		if(m_bnProjAdminTemplates == null)
			return "";
		else
			return m_bnProjAdminTemplates.getProjectExclusiveAccessHTML(oProject);
	}	
	
	// Permissions Helpers
	private String getImagePermissions(String strUnused, int nProjPermissions, String strType)
	{
		// Writes the read, write, trace and delete cells, choosing an enabled or disabled icon by
		// the cumulative masks 1, 3, 7 and 15. For example, permissions 7 show the first three
		// enabled and delete disabled; permissions 2 show read and write disabled because 2 & 1 =
		// 0 and 2 & 3 = 2.
		StringBuffer strbHTML = new StringBuffer(512);
		String strImgActive = m_bnHTMLUtils.getHTMLImg("permission_en.gif", m_bnResource.resStr(200068), "16", "16");
		String strImgDisabled = m_bnHTMLUtils.getHTMLImg("permission_dis.gif", m_bnResource.resStr(200069), "16", "16");
		String strImgActiveReadOnly, strImgDisabledReadOnly;
		// The read-only variants start empty and are cleared again with the normal icons for
		// attribute types.
		strImgActiveReadOnly = strImgDisabledReadOnly = "";

		// Row Beginning
		String strRowBeginning;
		String strRowEnding;

		// DocType cells get no fixed width or padding
		if (strType.equalsIgnoreCase("DocType"))
		{
			strRowBeginning = "<td align=\"center\">";
			strRowEnding = "</td>";
		} 
		else
		{
			// Non-DocType cells get a fixed 40px width with no horizontal padding, matching the
			// 40px headers.
			strRowBeginning = "<td align=\"center\" width=\"40px\" style=\"padding-left:0px;padding-right:0px;\">";
			strRowEnding = "</td>";
		}

		// Read
		strbHTML.append(strRowBeginning);
		// The read column shows the plain enabled icon for DocType and the read-only enabled icon
		// for every other type.
		if(	1 == (nProjPermissions & 1))
			if (strType.equalsIgnoreCase("DocType"))
				strbHTML.append(strImgActive);
			else
				strbHTML.append(m_bnHTMLUtils.getHTMLImg("read-only permission_en.gif", m_bnResource.resStr(200068), "16", "16"));
		else
			strbHTML.append(strImgDisabled);
		strbHTML.append(strRowEnding);

		// Write
		strbHTML.append(strRowBeginning);
		if(	3 == (nProjPermissions & 3))
			strbHTML.append(strImgActive);
		else
			strbHTML.append(strImgDisabled);
		strbHTML.append(strRowEnding);

		// Trace
		if((strType.equalsIgnoreCase("ReqTypeAttr") || strType.equalsIgnoreCase("ReqTypeListAttr")))
		{
			// For ReqTypeAttr and ReqTypeListAttr, both icon strings become empty, so the trace
			// and delete cells are written empty.
			strImgActive		=  strImgActiveReadOnly		= "";
			strImgDisabled 		= strImgDisabledReadOnly	= "";
		}

		strbHTML.append(strRowBeginning);
		if(	7 == (nProjPermissions & 7))
			strbHTML.append(strImgActive);
		else
			strbHTML.append(strImgDisabled);
		strbHTML.append(strRowEnding);

		// Delete / Full
		strbHTML.append(strRowBeginning);
		// 0xf is 15; all four low bits must be set.
		if(	15 == (nProjPermissions & 0xf))
			strbHTML.append(strImgActive);
		else
			strbHTML.append(strImgDisabled);
		strbHTML.append(strRowEnding);


		strbHTML.append("</td>");
		return strbHTML.toString();
	}
	private String getImageTracePermissions(String strUnused, int nProjPermissions, String strType)
	{
		// Writes five cells. Read always shows the read-only enabled icon, then create uses mask
		// 0x13 = 19, edit 0x33 = 51, trace 7 and delete 15. For example, permissions 23 (0x17)
		// turn create on (23 & 19 = 19), edit off (23 & 51 = 19), trace on (23 & 7 = 7) and delete
		// off (23 & 15 = 7).
		StringBuffer strbHTML = new StringBuffer(512);
		String strImgActive = m_bnHTMLUtils.getHTMLImg("permission_en.gif", m_bnResource.resStr(200068), "16", "16");
		String strImgDisabled = m_bnHTMLUtils.getHTMLImg("permission_dis.gif", m_bnResource.resStr(200069), "16", "16");
		String strImgActiveReadOnly, strImgDisabledReadOnly;
		strImgActiveReadOnly = strImgDisabledReadOnly = "";

		// ReqType Permissions Table Row
		String strRowBeginning;
		String strRowEnding;

		// All traceability cells are centred with no fixed width.
		strRowBeginning = "<td align=\"center\">";
		strRowEnding = "</td>";

		// Read Only
		strbHTML.append(strRowBeginning);
		// The read cell is not tested against any bit and always shows as enabled.
		strbHTML.append(m_bnHTMLUtils.getHTMLImg("read-only permission_en.gif", m_bnResource.resStr(200068), "16", "16"));
		strbHTML.append(strRowEnding);

		// Create
		strbHTML.append(strRowBeginning);
		if(	19 == (nProjPermissions & 0x13))
			strbHTML.append(strImgActive);
		else
			strbHTML.append(strImgDisabled);
		strbHTML.append(strRowEnding);

		// Edit
		strbHTML.append(strRowBeginning);
		if(	51 == (nProjPermissions & 0x33))
			strbHTML.append(strImgActive);
		else
			strbHTML.append(strImgDisabled);
		strbHTML.append(strRowEnding);
		
		// Trace
		strbHTML.append(strRowBeginning);
		if(	7 == (nProjPermissions & 7))
			strbHTML.append(strImgActive);
		else
			strbHTML.append(strImgDisabled);
		strbHTML.append(strRowEnding);

		// Delete
		strbHTML.append(strRowBeginning);
		if(	15 == (nProjPermissions & 0xf))
			strbHTML.append(strImgActive);
		else
			strbHTML.append(strImgDisabled);
		strbHTML.append(strRowEnding);

		strbHTML.append("</td>");
		return strbHTML.toString();
	}
}
