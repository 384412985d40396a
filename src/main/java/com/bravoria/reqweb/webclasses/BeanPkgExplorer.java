/*
 * Builds the XML that the package explorer tree and its search read, walking the project's
 * packages through the rpx wrapper classes. The public lookups find a project, package,
 * requirement, view or document by key and throw when nothing has that key, so callers get a
 * wrapped object or an exception. getPackageNodeXML lists one level of a package: sub-packages,
 * views, documents and top-level requirements. searchPackage walks every level depth first. The
 * only state kept between calls is the package key noted by the last hierarchy lookup, for item
 * synchronization.
 */
package com.bravoria.reqweb.webclasses;

import com.bravoria.reqpro.rpx.Document;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.Relationship;
import com.bravoria.reqpro.rpx.Relationships;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx.RootPackage;
import com.bravoria.reqpro.rpx.View;
import com.bravoria.reqpro.rpx.iPackage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;

/**
 * Model of the package explorer. Reads the packages of the project and their
 * elements (sub-packages, views, documents and requirements) and hands them
 * out as node XML that ExpandableNodeData reads:
 *
 *   <Node Key="3" Type="1" Name="...">
 *     <Item Key="7" Type="8" Name="PR1: ..." PkgKey="3" SubType="0" Children="1"/>
 *   </Node>
 *
 * Element types: 1 package, 2 document, 4 view, 8 requirement.
 */
public class BeanPkgExplorer extends BeanTrace
{
	// Package element types
	public static final int ePkgElement_Package = 1;
	public static final int ePkgElement_Document = 2;
	public static final int ePkgElement_View = 4;
	public static final int ePkgElement_Requirement = 8;
	/**
	 * 15 is 1+2+4+8, every element type at once; the code tests a type's presence in a set with
	 * (types & type) != 0.
	 */
	public static final int ePkgElement_All = 15;

	// States of a view's context (View.getStateCode)
	private static final int eContextState_Deleted = 4;
	private static final int eContextState_Invalid = 5;

	// Lookup by key
	private static final int eLookup_Key = 1;
	// Requirement weight and flags used to read a requirement with its hierarchy
	private static final int mc_iReqWeight = 30;
	/**
	 * Weight and flags are passed to every GetRequirement call here, so all requirement lookups in
	 * this class read requirements the same way.
	 */
	private static final int mc_iReqFlags = 1;
	// Tag format "prefix+number"
	private static final int mc_iTagFormat = 2;
	// Lookup of a relationship by position
	private static final int mc_iRelLookupIndex = 2;

	// Package of the last item synchronized with
	private int m_iSynchItemPkgKey = 0;

	public BeanPkgExplorer()
	{
		super();
	}

	/**
	 * Only the package type has a getter; the other element types are reachable only through the
	 * public constants.
	 */
	public int getEnumForPkgElementType() { return ePkgElement_Package; }
	public int getEnumContextStateDeleted() { return eContextState_Deleted; }
	public int getEnumContextStateInvalid() { return eContextState_Invalid; }

	// Package key of the item of the last getPkgHierarchyKeysForPkgElement call
	public int getSynchItemPkgKey() { return m_iSynchItemPkgKey; }

	// Node data of the root package: all elements of the root
	public String getRootPackageData(RPXInstance a_oRPXInstance) throws Exception
	{
		// The root node is named after the project, not the root package. It lists every element
		// type, and a sub-package is flagged as having children when it holds any element.
		Project oProject = a_oRPXInstance.getProject();
		RootPackage oRoot = oProject.GetRootPackage(false);
		return getPackageNodeXML(oProject, oRoot, oProject.getName(), ePkgElement_All, false);
	}

	// Node data of the root package for the package picker: sub-packages only
	public String getRootPackageDataForPkgPicker(RPXInstance a_oRPXInstance) throws Exception
	{
		// With only the package type and the picker flag, a sub-package is flagged as having
		// children only when it holds further packages.
		Project oProject = a_oRPXInstance.getProject();
		RootPackage oRoot = oProject.GetRootPackage(false);
		return getPackageNodeXML(oProject, oRoot, oProject.getName(), ePkgElement_Package, true);
	}

	// Node data of a package: all of its elements
	public String getExpandPackageData(RPXInstance a_oRPXInstance, int a_iPkgKey) throws Exception
	{
		Project oProject = a_oRPXInstance.getProject();
		// getPackage answers the root's key with the root package, so this also expands the root;
		// the node is then named after the root package rather than the project.
		com.bravoria.reqpro.rpx.Package oPkg = getPackage(a_oRPXInstance, a_iPkgKey);
		return getPackageNodeXML(oProject, oPkg, oPkg.getName(), ePkgElement_All, false);
	}

	// Node data of a package for the package picker: sub-packages only
	public String getExpandPackageDataForPkgPicker(RPXInstance a_oRPXInstance, int a_iPkgKey) throws Exception
	{
		Project oProject = a_oRPXInstance.getProject();
		com.bravoria.reqpro.rpx.Package oPkg = getPackage(a_oRPXInstance, a_iPkgKey);
		return getPackageNodeXML(oProject, oPkg, oPkg.getName(), ePkgElement_Package, true);
	}

	// Node data of a requirement: its child requirements
	public String getExpandRequirementData(RPXInstance a_oRPXInstance, int a_iReqKey) throws Exception
	{
		Requirement oReq = getRequirement(a_oRPXInstance, a_iReqKey);
		StringBuffer sb = new StringBuffer(1024);
		// The node carries the requirement's own key with type 8. Each child item is written with
		// the parent's package key, not its own.
		openNode(sb, a_iReqKey, ePkgElement_Requirement, getReqName(oReq));
		List oChildren = getChildRequirements(oReq);
		for (int i = 0; i < oChildren.size(); i++)
			appendReqItem(sb, (Requirement) oChildren.get(i), oReq.getPackageKey());
		sb.append("</Node>");
		return sb.toString();
	}

	/**
	 * Elements of the whole project whose name (or requirement tag) matches the
	 * pattern, * and ? being wild cards, as
	 * <SearchResults><Item Key Type Name PkgKey PkgName SubType/></SearchResults>.
	 * a_iSearchType is a sum of element types; 0 searches all of them.
	 */
	public String getSearchResult(RPXInstance a_oRPXInstance, String a_sSearch, int a_iSearchType) throws Exception
	{
		Project oProject = a_oRPXInstance.getProject();
		// Bits outside 1..8 are dropped, and an empty set means all types. For example, 0 or 16
		// both give 15, while 10 searches documents and requirements only.
		int iTypes = ((a_iSearchType & ePkgElement_All) == 0) ? ePkgElement_All : (a_iSearchType & ePkgElement_All);
		// A null search is treated as "*", which becomes "(?s).*" and matches every non-null name.
		String sPattern = wildcardToRegex(a_sSearch == null ? "*" : a_sSearch.trim());
		trace("BeanPkgExplorer.getSearchResult: " + a_sSearch + " types " + iTypes);

		StringBuffer sb = new StringBuffer(4096);
		sb.append("<SearchResults>");
		RootPackage oRoot = oProject.GetRootPackage(false);
		// The root's results carry the project name as their package name; deeper packages carry
		// their hierarchy path name (see searchPackage).
		searchPackage(sb, oProject, oRoot, oProject.getName(), sPattern, iTypes);
		sb.append("</SearchResults>");
		outputTraces();
		return sb.toString();
	}

	public boolean isPkgValid(RPXInstance a_oRPXInstance, int a_iPkgKey) throws Exception
	{
		try
		{
			// getPackage never returns null; it throws for an unknown key, so the false answer
			// comes from the catch below.
			return (getPackage(a_oRPXInstance, a_iPkgKey) != null);
		}
		catch (Exception e)
		{
			trace("BeanPkgExplorer.isPkgValid: no package " + a_iPkgKey + ": " + e);
			return false;
		}
	}

	// Re-reads the root package and its elements
	public void refreshRootPackage(RPXInstance a_oRPXInstance, boolean a_bDiscard) throws Exception
	{
		// Unlike the other methods, this calls GetRootPackage with true before refreshing every
		// element type; a_bDiscard goes straight to Refresh.
		a_oRPXInstance.getProject().GetRootPackage(true).Refresh(ePkgElement_All, a_bDiscard);
	}

	/**
	 * Keys of the packages from the root down to the package that holds the given
	 * element (for a package: its parent package). That package's key is kept for
	 * getSynchItemPkgKey.
	 */
	public int[] getPkgHierarchyKeysForPkgElement(RPXInstance a_oRPXInstance, int a_iElemKey, int a_iElemType,
			int a_iRootPkgKey, int a_iSyncKey) throws Exception
	{
		int iPkgKey;
		switch (a_iElemType)
		{
			case ePkgElement_Document:
				iPkgKey = getDocument(a_oRPXInstance, a_iElemKey).getPackageKey();
				break;
			case ePkgElement_View:
				iPkgKey = getView(a_oRPXInstance, a_iElemKey).getPackageKey();
				break;
			case ePkgElement_Requirement:
				iPkgKey = getRequirement(a_oRPXInstance, a_iElemKey).getPackageKey();
				break;
			// Any type other than document, view or requirement is taken as a package: the root
			// stands for itself, and any other package yields its parent's key.
			default:
				iPkgKey = (a_iElemKey == a_iRootPkgKey) ? a_iRootPkgKey : getPackage(a_oRPXInstance, a_iElemKey).getPackageKey();
				break;
		}
		// A key of 0 or less falls back to the root. For example, a requirement whose
		// getPackageKey is 0, with root key 1, returns {1}.
		if (iPkgKey <= 0)
			iPkgKey = a_iRootPkgKey;
		// Stored before the hierarchy is read, so getSynchItemPkgKey reflects this call even if
		// the lookup below throws. a_iSyncKey appears only in the trace.
		m_iSynchItemPkgKey = iPkgKey;
		trace("BeanPkgExplorer.getPkgHierarchyKeysForPkgElement: item " + a_iSyncKey + " is in package " + iPkgKey);

		if (iPkgKey == a_iRootPkgKey)
			return new int[] { a_iRootPkgKey };
		return (int[]) getPackage(a_oRPXInstance, iPkgKey).GetHierarchyKeys();
	}

	// Keys of the parent requirements of a requirement, the direct parent first
	public int[] getReqHierarchyKeys(RPXInstance a_oRPXInstance, int a_iReqKey) throws Exception
	{
		Project oProject = a_oRPXInstance.getProject();
		List oKeys = new ArrayList();
		Requirement oReq = getRequirement(a_oRPXInstance, a_iReqKey);
		// The 1000-entry cap bounds the walk, so the loop ends even if parent links lead back to
		// an earlier requirement. Keys come out direct parent first: for 7 under 5 under 2 the
		// result is {5, 2}.
		while ((oReq != null) && (oKeys.size() < 1000))
		{
			int iParentKey = getParentKey(oReq);
			if (iParentKey <= 0)
				break;
			oKeys.add(new Integer(iParentKey));
			// The parent is re-read with the usual weight and flags before its own parent is asked
			// for.
			oReq = new Requirement(oProject.GetRequirement(new Integer(iParentKey), eLookup_Key, mc_iReqWeight, mc_iReqFlags));
		}
		int[] aKeys = new int[oKeys.size()];
		for (int i = 0; i < aKeys.length; i++)
			aKeys[i] = ((Integer) oKeys.get(i)).intValue();
		return aKeys;
	}

	// The package with the key; the root package for the root's key
	public com.bravoria.reqpro.rpx.Package getPackage(RPXInstance a_oRPXInstance, int a_iPkgKey) throws Exception
	{
		Project oProject = a_oRPXInstance.getProject();
		RootPackage oRoot = oProject.GetRootPackage(false);
		// The root key is compared first and answered from GetRootPackage. Any other key goes
		// through GetPackage, and a null answer becomes an exception, so callers never receive
		// null.
		if (oRoot.getKey() == a_iPkgKey)
			return oRoot;
		Object oPkg = oProject.GetPackage(a_iPkgKey, eLookup_Key);
		if (oPkg == null)
			throw new Exception("No package with key " + a_iPkgKey);
		return new com.bravoria.reqpro.rpx.Package(oPkg);
	}

	public iPackage getIPackage(RPXInstance a_oRPXInstance, int a_iPkgKey) throws Exception
	{
		return new iPackage(getPackage(a_oRPXInstance, a_iPkgKey));
	}

	public Requirement getRequirement(RPXInstance a_oRPXInstance, int a_iReqKey) throws Exception
	{
		Object oReq = a_oRPXInstance.getProject().GetRequirement(new Integer(a_iReqKey), eLookup_Key, mc_iReqWeight, mc_iReqFlags);
		// Like the view and document lookups, a missing requirement becomes an exception rather
		// than a wrapper around null.
		if (oReq == null)
			throw new Exception("No requirement with key " + a_iReqKey);
		return new Requirement(oReq);
	}

	public View getView(RPXInstance a_oRPXInstance, int a_iViewKey) throws Exception
	{
		Object oView = a_oRPXInstance.getProject().getView(new Integer(a_iViewKey), eLookup_Key);
		if (oView == null)
			throw new Exception("No view with key " + a_iViewKey);
		return new View(oView);
	}

	public Document getDocument(RPXInstance a_oRPXInstance, int a_iDocKey) throws Exception
	{
		Object oDoc = a_oRPXInstance.getProject().getDocument(new Integer(a_iDocKey), eLookup_Key);
		if (oDoc == null)
			throw new Exception("No document with key " + a_iDocKey);
		return new Document(oDoc);
	}

	// Node XML of a package with its elements of the given types
	private String getPackageNodeXML(Project a_oProject, com.bravoria.reqpro.rpx.Package a_oPkg, String a_sName,
			int a_iTypes, boolean a_bPicker) throws Exception
	{
		// Items come out in a fixed order: sub-packages, views, documents, then requirements. The
		// first three groups are sorted by name ignoring case, and requirements by key.
		// Sub-packages are listed whatever a_iTypes says.
		int iPkgKey = a_oPkg.getKey();
		StringBuffer sb = new StringBuffer(4096);
		openNode(sb, iPkgKey, ePkgElement_Package, a_sName);

		// sub-packages
		List oPkgs = getSubPackages(a_oProject, a_oPkg);
		for (int i = 0; i < oPkgs.size(); i++)
		{
			com.bravoria.reqpro.rpx.Package oSub = (com.bravoria.reqpro.rpx.Package) oPkgs.get(i);
			// In the picker a sub-package counts as having children only when it holds packages;
			// otherwise any element type counts.
			boolean bChildren = a_bPicker
				? (oSub.getElementKeys(ePkgElement_Package).length > 0)
				: hasElements(oSub);
			appendItem(sb, oSub.getKey(), ePkgElement_Package, oSub.getName(), iPkgKey, 0, bChildren);
		}

		if ((a_iTypes & ePkgElement_View) != 0)
		{
			List oViews = new ArrayList();
			int[] aKeys = a_oPkg.getElementKeys(ePkgElement_View);
			for (int i = 0; i < aKeys.length; i++)
			{
				// views not saved yet have no key of their own
				if (aKeys[i] > 0)
					oViews.add(new View(a_oProject.getView(new Integer(aKeys[i]), eLookup_Key)));
			}
			// compareNames ignores case, so "beta" sorts before "Gamma".
			Collections.sort(oViews, new Comparator() {
				public int compare(Object a, Object b) { return compareNames(((View) a).getName(), ((View) b).getName()); }
			});
			for (int i = 0; i < oViews.size(); i++)
			{
				View oView = (View) oViews.get(i);
				appendItem(sb, oView.getKey(), ePkgElement_View, oView.getName(), iPkgKey, getViewSubType(oView), false);
			}
		}

		if ((a_iTypes & ePkgElement_Document) != 0)
		{
			List oDocs = new ArrayList();
			int[] aKeys = a_oPkg.getElementKeys(ePkgElement_Document);
			for (int i = 0; i < aKeys.length; i++)
				oDocs.add(new Document(a_oProject.getDocument(new Integer(aKeys[i]), eLookup_Key)));
			Collections.sort(oDocs, new Comparator() {
				public int compare(Object a, Object b) { return compareNames(((Document) a).getName(), ((Document) b).getName()); }
			});
			for (int i = 0; i < oDocs.size(); i++)
			{
				Document oDoc = (Document) oDocs.get(i);
				appendItem(sb, oDoc.getKey(), ePkgElement_Document, oDoc.getName(), iPkgKey, getDocState(oDoc), false);
			}
		}

		if ((a_iTypes & ePkgElement_Requirement) != 0)
		{
			// Child requirements are shown under their parent, not in the package
			int[] aKeys = a_oPkg.getElementKeys(ePkgElement_Requirement);
			// Requirements are listed in ascending key order.
			java.util.Arrays.sort(aKeys);
			for (int i = 0; i < aKeys.length; i++)
			{
				Requirement oReq = new Requirement(a_oProject.GetRequirement(new Integer(aKeys[i]), eLookup_Key, mc_iReqWeight, mc_iReqFlags));
				// Children skipped here are reached through getExpandRequirementData when their
				// parent is expanded.
				if (getParentKey(oReq) <= 0)
					appendReqItem(sb, oReq, iPkgKey);
			}
		}

		sb.append("</Node>");
		return sb.toString();
	}

	private void searchPackage(StringBuffer a_sb, Project a_oProject, com.bravoria.reqpro.rpx.Package a_oPkg, String a_sPkgName,
			String a_sPattern, int a_iTypes) throws Exception
	{
		// Results of one package come in this order: matching sub-packages, documents, views,
		// requirements. Each sub-package is then searched in name order, depth first. Unlike the
		// tree, documents are not sorted here, and child requirements are searched too.
		int iPkgKey = a_oPkg.getKey();
		List oPkgs = getSubPackages(a_oProject, a_oPkg);
		for (int i = 0; i < oPkgs.size(); i++)
		{
			com.bravoria.reqpro.rpx.Package oSub = (com.bravoria.reqpro.rpx.Package) oPkgs.get(i);
			if (((a_iTypes & ePkgElement_Package) != 0) && matches(oSub.getName(), a_sPattern))
				appendResult(a_sb, oSub.getKey(), ePkgElement_Package, oSub.getName(), iPkgKey, a_sPkgName, 0);
		}
		if ((a_iTypes & ePkgElement_Document) != 0)
		{
			int[] aKeys = a_oPkg.getElementKeys(ePkgElement_Document);
			for (int i = 0; i < aKeys.length; i++)
			{
				Document oDoc = new Document(a_oProject.getDocument(new Integer(aKeys[i]), eLookup_Key));
				if (matches(oDoc.getName(), a_sPattern))
					appendResult(a_sb, oDoc.getKey(), ePkgElement_Document, oDoc.getName(), iPkgKey, a_sPkgName, getDocState(oDoc));
			}
		}
		if ((a_iTypes & ePkgElement_View) != 0)
		{
			int[] aKeys = a_oPkg.getElementKeys(ePkgElement_View);
			for (int i = 0; i < aKeys.length; i++)
			{
				if (aKeys[i] <= 0)
					continue;
				View oView = new View(a_oProject.getView(new Integer(aKeys[i]), eLookup_Key));
				if (matches(oView.getName(), a_sPattern))
					appendResult(a_sb, oView.getKey(), ePkgElement_View, oView.getName(), iPkgKey, a_sPkgName, getViewSubType(oView));
			}
		}
		if ((a_iTypes & ePkgElement_Requirement) != 0)
		{
			int[] aKeys = a_oPkg.getElementKeys(ePkgElement_Requirement);
			java.util.Arrays.sort(aKeys);
			for (int i = 0; i < aKeys.length; i++)
			{
				Requirement oReq = new Requirement(a_oProject.GetRequirement(new Integer(aKeys[i]), eLookup_Key, mc_iReqWeight, mc_iReqFlags));
				// A requirement matches on its name or on its tag; pattern "pr1*" hits tag "PR12".
				// The result's name is then "tag: name".
				if (matches(oReq.getName(), a_sPattern) || matches(oReq.getTag(mc_iTagFormat), a_sPattern))
					appendResult(a_sb, oReq.getKey(), ePkgElement_Requirement, getReqName(oReq), iPkgKey, a_sPkgName, 0);
			}
		}
		for (int i = 0; i < oPkgs.size(); i++)
		{
			com.bravoria.reqpro.rpx.Package oSub = (com.bravoria.reqpro.rpx.Package) oPkgs.get(i);
			// Deeper levels report the sub-package's hierarchy path name as PkgName, while the
			// root level uses the project name.
			searchPackage(a_sb, a_oProject, oSub, oSub.GetHierarchyPathName(), a_sPattern, a_iTypes);
		}
	}

	// Sub-packages of a package, by name
	private List getSubPackages(Project a_oProject, com.bravoria.reqpro.rpx.Package a_oPkg) throws Exception
	{
		List oPkgs = new ArrayList();
		// Every sub-package is wrapped first and then sorted by name ignoring case.
		int[] aKeys = a_oPkg.getElementKeys(ePkgElement_Package);
		for (int i = 0; i < aKeys.length; i++)
			oPkgs.add(new com.bravoria.reqpro.rpx.Package(a_oProject.GetPackage(aKeys[i], eLookup_Key)));
		Collections.sort(oPkgs, new Comparator() {
			public int compare(Object a, Object b)
			{
				return compareNames(((com.bravoria.reqpro.rpx.Package) a).getName(), ((com.bravoria.reqpro.rpx.Package) b).getName());
			}
		});
		return oPkgs;
	}

	private boolean hasElements(com.bravoria.reqpro.rpx.Package a_oPkg) throws Exception
	{
		// The || chain stops at the first type that has keys, so a package with sub-packages needs
		// only one call.
		return (a_oPkg.getElementKeys(ePkgElement_Package).length > 0)
			|| (a_oPkg.getElementKeys(ePkgElement_Document).length > 0)
			|| (a_oPkg.getElementKeys(ePkgElement_View).length > 0)
			|| (a_oPkg.getElementKeys(ePkgElement_Requirement).length > 0);
	}

	// Keys of the elements of one type that a package holds directly
	// Child requirements of a requirement, by key
	private List getChildRequirements(Requirement a_oReq) throws Exception
	{
		// The TreeMap orders children by key and keeps one entry per key when two relationships
		// reach the same child.
		TreeMap oChildren = new TreeMap();
		Relationships oRels = a_oReq.getChildren();
		if (oRels != null)
		{
			int iCount = oRels.getCount();
			// Relationships are looked up by position, and positions run from 1 to the count.
			for (int i = 1; i <= iCount; i++)
			{
				Relationship oRel = new Relationship(oRels.getItem(new Integer(i), mc_iRelLookupIndex));
				Requirement oChild = oRel.getDestinationRequirement(mc_iReqWeight);
				// A relationship without a destination requirement is skipped.
				if (oChild != null)
					oChildren.put(new Integer(oChild.getKey()), new Requirement(oChild));
			}
		}
		return new ArrayList(oChildren.values());
	}

	// Key of the parent requirement, 0 for a requirement without parent
	private int getParentKey(Requirement a_oReq) throws Exception
	{
		// A requirement that reports no parent, or whose parent relationship is null, counts as
		// top-level with key 0.
		if (!a_oReq.isHasParent(new int[] { 0 }))
			return 0;
		Relationship oRel = a_oReq.getParent(mc_iReqWeight);
		if (oRel == null)
			return 0;
		// Whichever end is not the requirement itself is returned. For requirement 7 with source 7
		// and destination 3, the result is 3.
		int iKey = oRel.getSourceKey();
		if (iKey == a_oReq.getKey())
			iKey = oRel.getDestinationKey();
		return iKey;
	}

	private String getReqName(Requirement a_oReq) throws Exception
	{
		// Tag and name joined by a colon, as in "PR1: Login", used for tree items, search results
		// and the requirement node.
		return a_oReq.getTag(mc_iTagFormat) + ": " + a_oReq.getName();
	}

	// View type and visibility as one number (21: trace matrix, public), see ServPkgExplorer.getViewIcon
	private int getViewSubType(View a_oView) throws Exception
	{
		// Decoding with /10 and %10 holds only while visibility stays below 10; type 3 with
		// visibility 0 gives 30.
		return a_oView.getViewType() * 10 + a_oView.getViewVisibility();
	}

	// 0 online, 1 offline, 2 locked for editing online
	private int getDocState(Document a_oDoc) throws Exception
	{
		// Offline takes precedence over flags: an offline document with flags set still gives 1.
		if (a_oDoc.IsOffline())
			return 1;
		return (a_oDoc.getFlags() != 0) ? 2 : 0;
	}

	private void appendReqItem(StringBuffer a_sb, Requirement a_oReq, int a_iPkgKey) throws Exception
	{
		// The requirement's own children set the Children flag, whatever package it is listed
		// under.
		appendItem(a_sb, a_oReq.getKey(), ePkgElement_Requirement, getReqName(a_oReq), a_iPkgKey, 0,
				a_oReq.isHasChildren(new int[] { 0 }));
	}

	private void openNode(StringBuffer a_sb, int a_iKey, int a_iType, String a_sName)
	{
		// Names are XML-encoded; keys and types are written as plain decimals.
		a_sb.append("<Node Key=\"").append(a_iKey).append("\" Type=\"").append(a_iType)
			.append("\" Name=\"").append(xmlEncode(a_sName)).append("\">");
	}

	private void appendItem(StringBuffer a_sb, int a_iKey, int a_iType, String a_sName, int a_iPkgKey, int a_iSubType, boolean a_bChildren)
	{
		a_sb.append("<Item Key=\"").append(a_iKey).append("\" Type=\"").append(a_iType)
			.append("\" Name=\"").append(xmlEncode(a_sName)).append("\" PkgKey=\"").append(a_iPkgKey)
			.append("\" SubType=\"").append(a_iSubType).append("\" Children=\"").append(a_bChildren ? 1 : 0).append("\"/>");
	}

	private void appendResult(StringBuffer a_sb, int a_iKey, int a_iType, String a_sName, int a_iPkgKey, String a_sPkgName, int a_iSubType)
	{
		// Same attributes as appendItem, except that PkgName replaces Children.
		a_sb.append("<Item Key=\"").append(a_iKey).append("\" Type=\"").append(a_iType)
			.append("\" Name=\"").append(xmlEncode(a_sName)).append("\" PkgKey=\"").append(a_iPkgKey)
			.append("\" PkgName=\"").append(xmlEncode(a_sPkgName)).append("\" SubType=\"").append(a_iSubType).append("\"/>");
	}

	private static int compareNames(String a_s1, String a_s2)
	{
		// String.valueOf turns a null name into the text "null", so it sorts as that word instead
		// of throwing.
		return String.valueOf(a_s1).compareToIgnoreCase(String.valueOf(a_s2));
	}

	private static boolean matches(String a_sText, String a_sRegex)
	{
		// String.matches needs the whole text to match. The text is lower-cased because the
		// pattern was built from lower-cased input, which makes the search ignore case. Null text
		// never matches.
		return (a_sText != null) && a_sText.toLowerCase().matches(a_sRegex);
	}

	// "*abc?*" -> ".*abc..*" (lower case, everything else literal)
	private static String wildcardToRegex(String a_sPattern)
	{
		StringBuffer sb = new StringBuffer(a_sPattern.length() + 16);
		String s = a_sPattern.toLowerCase();
		int iStart = 0;
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			if ((c == '*') || (c == '?'))
			{
				// Literal runs are wrapped by Pattern.quote, so '.', '(' or '+' in the search
				// match themselves. For example, "a.b*" becomes \Qa.b\E.*.
				if (i > iStart)
					sb.append(java.util.regex.Pattern.quote(s.substring(iStart, i)));
				sb.append(c == '*' ? ".*" : ".");
				iStart = i + 1;
			}
		}
		if (iStart < s.length())
			sb.append(java.util.regex.Pattern.quote(s.substring(iStart)));
		// (?s) lets '.' and '.*' also match line breaks inside names.
		return "(?s)" + sb.toString();
	}

	private static String xmlEncode(String a_s)
	{
		// Null becomes empty text, so a missing name is written as Name="".
		if (a_s == null)
			return "";
		StringBuffer sb = new StringBuffer(a_s.length() + 16);
		for (int i = 0; i < a_s.length(); i++)
		{
			char c = a_s.charAt(i);
			switch (c)
			{
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '&': sb.append("&amp;"); break;
				case '"': sb.append("&quot;"); break;
				case '\n': sb.append("&#10;"); break;
				case '\r': sb.append("&#13;"); break;
				case '\t': sb.append("&#9;"); break;
				default:
					// Characters below 0x20 other than tab, newline and carriage return may not
					// appear in XML 1.0 even as references, so they become spaces. The three
					// allowed ones are written as references above because a parser would turn
					// them into spaces inside an attribute value.
					if (c >= 0x20)
						sb.append(c);
					else
						sb.append(' ');
			}
		}
		return sb.toString();
	}
}
