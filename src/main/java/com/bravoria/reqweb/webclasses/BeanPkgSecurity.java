/*
 * Builds the permission table of the package security page and decides whether the session user
 * may create or use elements in a package. initialize must run first, because
 * getPkgPermissionsHTML, getButton and encodeRes read the resource and HTML beans that it takes
 * from the page context. The static checks need no instance; they read the project from the
 * page-scoped "oRPXInstance" and report refusals through the page-scoped "p_svRedir". A check
 * passes outright when project security is off, and any exception raised while checking counts as
 * a refusal.
 */
package com.bravoria.reqweb.webclasses;

import com.bravoria.reqpro.rpx.Document;
import com.bravoria.reqpro.rpx.Group;
import com.bravoria.reqpro.rpx.Groups;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RootPackage;
import com.bravoria.reqpro.rpx.View;
import com.bravoria.reqpro.rpx._RootPackage;

import javax.servlet.jsp.PageContext;

/**
 * Package security: the permission table of the package security page (one
 * row per group, one cell per kind of element the package holds) and the
 * checks whether the session user may create or use elements in a package.
 * A refused check shows the error page itself and returns false.
 */
public class BeanPkgSecurity extends BeanTrace implements EnumPkgPermissions
{
	// Package element types (IsCreatePermitted, IsPermitted)
	private static final int mc_iElemPackage = 1;
	private static final int mc_iElemDocument = 2;
	private static final int mc_iElemView = 4;
	private static final int mc_iElemRequirement = 8;

	// Permission kinds (GetPermission, UpdatePermission) and their parameter names
	private static final int[] mc_aiPermKinds = { 1, 2, 3, 4 };
	/**
	 * These names are index-aligned with mc_aiPermKinds and mc_aiPermKindLabels, so index 1 pairs
	 * kind 2 with "req" and its column label; changing one array means changing all three in step.
	 */
	private static final String[] mc_asPermKindNames = { "pkg", "req", "doc", "view" };
	private static final int[] mc_aiPermKindLabels = { EnumJspStr.ePkgSearch_Page_88202, EnumJspStr.ePkgSearch_Page_88205,
			EnumJspStr.ePkgSearch_Page_88203, EnumJspStr.ePkgSearch_Page_88204 };

	// Permission bits with their labels, in the order they are shown
	private static final int[] mc_aiPermBits = { ePermissionRead, ePermissionUpdate, ePermissionCreate, ePermissionDelete, ePermissionInherit };
	/**
	 * Resource IDs of the check box labels, index-aligned with mc_aiPermBits.
	 */
	private static final int[] mc_aiPermBitLabels = { 200119, 200121, 200118, 200115, 200189 };

	// Lookup of a group by its position
	private static final int mc_iGroupLookupIndex = 3;
	// Error text of a refused permission
	private static final int mc_iErrNoPermission = 36078;

	/**
	 * These stay null until initialize runs; the instance methods depend on them.
	 */
	private PageContext m_oPageContext = null;
	private BeanResource m_bnResource = null;
	private BeanHTMLUtils m_bnHTMLUtils = null;

	public BeanPkgSecurity()
	{
		super();
	}

	public void initialize(PageContext a_oPageContext)
	{
		m_oPageContext = a_oPageContext;
		// The resource bean has no fallback here, but a missing session HTML bean is replaced with
		// a new one.
		m_bnResource = (BeanResource) a_oPageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
		m_bnHTMLUtils = (BeanHTMLUtils) a_oPageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
		if (m_bnHTMLUtils == null)
			m_bnHTMLUtils = new BeanHTMLUtils();
		// Hands the servlet context and session to the inherited BeanTrace state so tracing and
		// session lookups work in this bean.
		setServletContext(a_oPageContext.getServletContext());
		setSession(a_oPageContext.getSession());
	}

	public String getPkgPermissionsHTML(Project a_oProject, com.bravoria.reqpro.rpx.Package a_oPkg) throws Exception
	{
		return getPermissionsHTML(a_oProject, a_oPkg);
	}

	public String getPkgPermissionsHTML(Project a_oProject, _RootPackage a_oRootPkg) throws Exception
	{
		// Wraps the root package interface so that the shared builder, which takes a Package,
		// serves both kinds.
		return getPermissionsHTML(a_oProject, new RootPackage(a_oRootPkg));
	}

	/**
	 * The permissions of every group on the package's packages, requirements,
	 * documents and views. Each cell holds the value the page posts back as
	 * "<groupKey>_<pkg|req|doc|view>" and one check box per permission bit.
	 */
	private String getPermissionsHTML(Project a_oProject, com.bravoria.reqpro.rpx.Package a_oPkg) throws Exception
	{
		StringBuffer sb = new StringBuffer(4096);
		Groups oGroups = new Groups(a_oProject.getGroups());
		int iCount = oGroups.getCount();

		sb.append("<table id=\"PkgPermissionsTable\" class=\"PkgPermissions\" border=\"1\" cellspacing=\"0\" cellpadding=\"3\" width=\"100%\">");
		sb.append("<tr>");
		sb.append("<th align=\"left\">").append(encodeRes(200024)).append("</th>");
		for (int k = 0; k < mc_aiPermKinds.length; k++)
			sb.append("<th align=\"left\">").append(encodeRes(mc_aiPermKindLabels[k])).append("</th>");
		sb.append("</tr>");

		// Groups are read by 1-based position, so the loop runs from 1 through the count
		// inclusive.
		for (int i = 1; i <= iCount; i++)
		{
			Group oGroup = new Group(oGroups.getItem(new Integer(i), mc_iGroupLookupIndex));
			int iGroupKey = oGroup.getKey();
			sb.append("<tr valign=\"top\">");
			sb.append("<td nowrap>").append(m_bnHTMLUtils.getHTMLEncode(oGroup.getName())).append("</td>");
			for (int k = 0; k < mc_aiPermKinds.length; k++)
			{
				int iPermission = a_oPkg.GetPermission(iGroupKey, mc_aiPermKinds[k]);
				// For group key 7 and k = 1, this reads GetPermission(7, 2) and names the hidden
				// field "7_req".
				String sName = iGroupKey + "_" + mc_asPermKindNames[k];
				sb.append("<td nowrap>");
				sb.append("<input type=\"hidden\" name=\"").append(sName).append("\" id=\"").append(sName)
					.append("\" value=\"").append(iPermission).append("\">");
				for (int b = 0; b < mc_aiPermBits.length; b++)
				{
					int iBit = mc_aiPermBits[b];
					// Each box id extends the field name with the bit, for example "7_req_" plus
					// the bit value, so the label's for attribute can refer to it.
					String sBoxID = sName + "_" + iBit;
					sb.append("<input type=\"checkbox\" id=\"").append(sBoxID).append("\" value=\"").append(iBit).append("\"");
					// A box is checked only when every bit of iBit is set in the stored permission
					// value.
					if ((iPermission & iBit) == iBit)
						sb.append(" checked");
					// The click handler gets the hidden field's name, which ties each box to the
					// value the page posts back.
					sb.append(" onclick=\"rwPkgPermissionClicked(this, '").append(sName).append("')\">");
					sb.append("<label for=\"").append(sBoxID).append("\">").append(encodeRes(mc_aiPermBitLabels[b])).append("</label>&nbsp;");
				}
				sb.append("</td>");
			}
			sb.append("</tr>");
		}
		sb.append("</table>");
		return sb.toString();
	}

	// A button with an image and a label
	public String getButton(String a_sLabel, String a_sImage, String a_sAttributes, String a_sType)
	{
		StringBuffer sb = new StringBuffer(256);
		sb.append("<button type=\"").append(a_sType).append("\" class=\"rwButton\"");
		// Extra attributes are trimmed and inserted unencoded, so callers must pass valid markup;
		// only the label text is HTML encoded.
		if ((a_sAttributes != null) && (a_sAttributes.length() > 0))
			sb.append(" ").append(a_sAttributes.trim());
		sb.append(">");
		sb.append(m_bnHTMLUtils.getHTMLImg(a_sImage, a_sLabel, "16", "16", null, "top"));
		sb.append("&nbsp;").append(m_bnHTMLUtils.getHTMLEncode(a_sLabel));
		sb.append("</button>");
		return sb.toString();
	}

	public static boolean isCreatePkgPermitted(PageContext a_oPageContext, int a_iPkgKey, String a_sReturnURL)
	{
		return isCreatePermitted(a_oPageContext, a_iPkgKey, mc_iElemPackage, 0, a_sReturnURL);
	}

	public static boolean isCreateViewPermitted(PageContext a_oPageContext, int a_iPkgKey, String a_sReturnURL)
	{
		return isCreatePermitted(a_oPageContext, a_iPkgKey, mc_iElemView, 0, a_sReturnURL);
	}

	// Refused: the error page returns to the package
	public static boolean isCreateReqPermitted(PageContext a_oPageContext, int a_iPkgKey, int a_iReqTypeKey)
	{
		BeanMainFrame bnMainFrame = (BeanMainFrame) a_oPageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
		// Without a main frame in the session, the return URL is empty rather than the package
		// page.
		String sReturnURL = (bnMainFrame == null) ? "" : bnMainFrame.getPkgURL(1, "PkgKey=" + a_iPkgKey);
		return isCreatePermitted(a_oPageContext, a_iPkgKey, mc_iElemRequirement, a_iReqTypeKey, sReturnURL);
	}

	public static boolean isCreateDocPermitted(PageContext a_oPageContext, int a_iPkgKey, int a_iDocTypeKey, String a_sDocTypeName, String a_sReturnURL)
	{
		return isCreatePermitted(a_oPageContext, a_iPkgKey, mc_iElemDocument, a_iDocTypeKey, a_sReturnURL);
	}

	// Whether the session user has the permission bits on views of the view's package
	public static boolean verifyViewPkgPermissions(PageContext a_oPageContext, View a_oView, String a_sReturnURL, int a_iPermission)
	{
		// The resource bean is needed only to load the error text when access is refused.
		BeanResource bnResource = (BeanResource) a_oPageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
		boolean bPermitted;
		try
		{
			// A failure to read the view's package key or the project is treated as a refusal.
			bPermitted = isPermitted(a_oPageContext, a_oView.getPackageKey(), mc_iElemView, a_iPermission);
		}
		catch (Exception e)
		{
			bPermitted = false;
		}
		if (!bPermitted)
			showError(a_oPageContext, bnResource.resStr(mc_iErrNoPermission), a_sReturnURL);
		return bPermitted;
	}

	// Whether the session user has the permission bits on documents of the document's package
	public static boolean verifyDocPkgPermissions(PageContext a_oPageContext, Document a_oDoc, String a_sReturnURL, String a_sError, int a_iPermission)
	{
		boolean bPermitted;
		try
		{
			bPermitted = isPermitted(a_oPageContext, a_oDoc.getPackageKey(), mc_iElemDocument, a_iPermission);
		}
		catch (Exception e)
		{
			bPermitted = false;
		}
		if (!bPermitted)
			showError(a_oPageContext, a_sError, a_sReturnURL);
		return bPermitted;
	}

	private static boolean isCreatePermitted(PageContext a_oPageContext, int a_iPkgKey, int a_iElemType, int a_iSubKey, String a_sReturnURL)
	{
		BeanResource bnResource = (BeanResource) a_oPageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
		boolean bPermitted;
		try
		{
			Project oProject = getProject(a_oPageContext);
			// Because of the short-circuit, the package is never looked up while security is
			// disabled.
			bPermitted = !oProject.isSecurityEnabled()
				|| getPackage(oProject, a_iPkgKey).IsCreatePermitted(a_iElemType, a_iSubKey);
		}
		catch (Exception e)
		{
			bPermitted = false;
		}
		if (!bPermitted)
			showError(a_oPageContext, bnResource.resStr(mc_iErrNoPermission), a_sReturnURL);
		return bPermitted;
	}

	private static boolean isPermitted(PageContext a_oPageContext, int a_iPkgKey, int a_iElemType, int a_iPermission) throws Exception
	{
		Project oProject = getProject(a_oPageContext);
		return !oProject.isSecurityEnabled()
			|| getPackage(oProject, a_iPkgKey).IsPermitted(a_iElemType, a_iPermission);
	}

	private static Project getProject(PageContext a_oPageContext) throws Exception
	{
		// Requires an RPXInstance under "oRPXInstance" in page scope; if it is absent, the
		// resulting exception turns into a refusal in the callers.
		RPXInstance oRPXInstance = (RPXInstance) a_oPageContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);
		return oRPXInstance.getProject();
	}

	// The package with the key; the root package for the root's key or no key
	private static com.bravoria.reqpro.rpx.Package getPackage(Project a_oProject, int a_iPkgKey) throws Exception
	{
		RootPackage oRoot = a_oProject.GetRootPackage(false);
		// A key of 0 or below, or the root's own key, yields the root package; any other key, such
		// as 12, goes through GetPackage(12, 1).
		if ((a_iPkgKey <= 0) || (a_iPkgKey == oRoot.getKey()))
			return oRoot;
		return new com.bravoria.reqpro.rpx.Package(a_oProject.GetPackage(a_iPkgKey, 1));
	}

	private static void showError(PageContext a_oPageContext, String a_sMessage, String a_sReturnURL)
	{
		ServRedir svRedir = (ServRedir) a_oPageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
		// Without a page-scoped ServRedir no error page is shown, yet the caller still gets false;
		// a null return URL is passed on as "".
		if (svRedir != null)
			svRedir.showError(a_sMessage, (a_sReturnURL == null) ? "" : a_sReturnURL);
	}

	private String encodeRes(int a_iID)
	{
		// Loads the resource string by ID and HTML encodes it for use in table text.
		return m_bnHTMLUtils.getHTMLEncode(m_bnResource.resStr(a_iID));
	}
}
