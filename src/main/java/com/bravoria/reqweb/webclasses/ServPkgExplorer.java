package com.bravoria.reqweb.webclasses;

import com.bravoria.reqpro.rpx.Document;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.Relationship;
import com.bravoria.reqpro.rpx.Relationships;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx.RootPackage;
import com.bravoria.reqpro.rpx.User;
import com.bravoria.reqpro.rpx.View;
import com.bravoria.reqpro.rpx._Package;
import com.bravoria.reqpro.rpx._Relationship;
import com.bravoria.reqpro.rpx._Relationships;
import com.bravoria.reqpro.rpx._Requirement;
import com.bravoria.reqpro.rpx.enums.rpxEnums;
import com.bravoria.reqpro.rpx.iPackage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

import javax.servlet.jsp.PageContext;

/**
 * Keeps per-session explorer state: the expanded and collapsed nodes for the main tree and the
 * package picker, the current and sync item, and flags read by the JSP pages. Node types here are
 * 1 package, 2 document, 4 view and 8 requirement.
 */
public class ServPkgExplorer extends ServReqWebServlet implements rpxEnums 
{
	// Member Variables
	private boolean m_bReloadPkgExplorer = false;	//Controls whether to cause Package Explorer to be reloaded.
	BeanPkgExplorer m_bnPkgExplorer;

	private int m_iCurrPkgID;
	private int m_iRootPackageID;
	private int m_iCurrNodeID;
	private int m_iCurrNodeType;
	private int m_iCurrNodeAction;
	//added for redirection to pages.
	private int m_iReqID;						//Redirect to Req_Page
	private int m_iDocID;						//Redirect to Doc_Page
	private int m_iPkgPickerID;					//Package selected in PkgPicker_Page
	private int m_iViewID;							//Redirect to View_Page

	private ExpandableNodeView m_oRootNodeView;
	// Collections to hold hash table of ExpandableNodeViews for packages and requirements.
	private TreeMap m_oPkgsExpanded;
	/**
	 * Both maps are keyed by Integer node keys and hold ExpandableNodeView objects. Presence of a
	 * key is what isPkgExpanded and isReqExpanded test.
	 */
	private TreeMap m_oReqsExpanded;
	
	/**
	 * Set by setSyncItem. syncPkgBrowser does nothing while syncItemKey is not positive.
	 */
	private int syncItemKey;
	private int syncItemType;

	/**
	 * Integer keys hidden by collapseNode since the last refreshExpandedNodes. They are emptied at
	 * the end of that refresh.
	 */
	private ArrayList m_oPkgsCollapsed;
	private ArrayList m_oReqsCollapsed;

	private boolean m_bExceptionInDisplayTag;

	private String m_oExceptionMessageOfDisplayTag;

	/**
	 * Only the update methods and setPermissionsFlag change this, and the update methods only set
	 * it to false.
	 */
	private boolean m_bHasPermissions = true; 
	
	// Package Picker vars
	private ExpandableNodeView m_oRootNodeViewForPkgPicker;
	private TreeMap m_oPkgsExpandedForPkgPicker;



	/**
	 * This constructor leaves the collections null. initialize must run before any expand,
	 * collapse or refresh call.
	 */
	public ServPkgExplorer() 
	{
		super();
		m_bnPkgExplorer = new BeanPkgExplorer();
	}
	public ServPkgExplorer(PageContext p_pgcAppPageContext) 
	{
		super();
		initialize(p_pgcAppPageContext);
		m_bnPkgExplorer = new BeanPkgExplorer();
	}

	public void initialize(PageContext p_pgcAppPageContext) 
	{
		super.initialize(p_pgcAppPageContext);
		// Clears the current IDs and all collections. The root package ID, node type and action,
		// sync item, permissions flag and reload flag keep their values.
		m_iCurrPkgID = 0;
		m_iCurrNodeID = 0;
		m_iReqID = 0;
		m_iDocID = 0;
		m_iViewID = 0;
		m_bExceptionInDisplayTag = false;
		m_oExceptionMessageOfDisplayTag = "";
		
		m_oPkgsExpanded = new TreeMap();
		m_oPkgsExpandedForPkgPicker = new TreeMap();
		m_oReqsExpanded = new TreeMap();
		m_oPkgsCollapsed = new ArrayList(20);
		m_oReqsCollapsed = new ArrayList(20);
	}

	// Expands the Root Package of the project
	public void expandRootPackage(PageContext p_pgcAppPageContext) 
	{
		RPXInstance rpxInstance = (RPXInstance) p_pgcAppPageContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);
		ServRedir svRedir = (ServRedir) p_pgcAppPageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);

		ExpandableNodeData oNewNodeData = null;
		try 
		{
			// Sets m_iRootPackageID, which every root comparison in this class reads. Until this
			// runs, getRootPackageID() returns 0.
			trace("Trying to expand the root package ");
			// Get the project of the RPX Instance.
			Project rootPackage = rpxInstance.getProject() ;

			//Set the root package ID for the project
			m_iRootPackageID = rootPackage.GetRootPackage( false).getKey();
			
			trace("Creating the Expanded node data with the XML");
			// Generate data for this node (keys and names of children)
			String oRootPackageXML = m_bnPkgExplorer.getRootPackageData(rpxInstance);
			oNewNodeData = new ExpandableNodeData(oRootPackageXML,t_bnResource,t_bnHTMLUtils);
			trace("Got the Expandable node data ");
			//set the data and view in the member variables
			trace("Trying to create the expandable node view");
			m_oRootNodeView = new ExpandableNodeView(oNewNodeData);
		}
		catch (Exception e) 
		{
			// Failures are reported through svRedir and not thrown. m_oRootNodeView keeps its
			// earlier value, which may be null.
			String errorMsg = t_bnResource.resStr(90500) + "<br>"
		+ e.getMessage() + "<br><br><br>"
		+ e.toString();
			svRedir.showError(errorMsg,"");
		}
		
	}
	
	/**
	 *  Expands the root package of the project explorer for Package Picker.
	 *	@param p_pgcAppPageContext PageContext of the calling JSP
	 */
	public void expandRootPackageForPkgPicker(PageContext p_pgcAppPageContext) 
	{
		RPXInstance rpxInstance = (RPXInstance) p_pgcAppPageContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);
		ServRedir svRedir = (ServRedir) p_pgcAppPageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);

		ExpandableNodeData oNewNodeData = null;
		try 
		{			
			String oRootPackageXML = m_bnPkgExplorer.getRootPackageDataForPkgPicker(rpxInstance);
			oNewNodeData = new ExpandableNodeData(oRootPackageXML,t_bnResource,t_bnHTMLUtils);
			m_oRootNodeViewForPkgPicker = new ExpandableNodeView(oNewNodeData);
		}
		catch (Exception e) 
		{
			svRedir.showError(t_bnResource.resStr(90501) + "<br>"
		+ e.getMessage() + "<br><br><br>"
		+ e.toString(),"");
		}
		
	}

	//Expands the given Node.
	
	public void expandNode(PageContext p_pgcAppPageContext,int p_iNodeID , int iNodeType  ) 
	{
		RPXInstance rpxInstance = (RPXInstance) p_pgcAppPageContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);
		ServRedir svRedir = (ServRedir) p_pgcAppPageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);

		ExpandableNodeData oNewNodeData = null;
		ExpandableNodeView oNewNodeView = null;
		trace("===> Entering Expand Node method with Node ID and Type"+p_iNodeID+" "+iNodeType);
		try {
			String p_oPkgXML = "";
			// Only a type-1 key that passes isPkgValid takes the package branch. Every other type,
			// and a type-1 key that fails the check, goes through the requirement branch below.
			if(iNodeType == 1 && m_bnPkgExplorer.isPkgValid(rpxInstance,p_iNodeID))
			{
				trace(" Node item is a package ");
				//Node is a package
				// If the node has been previously expanded, reuse the old data/view by setting the display flag to true.
				if (isPkgExpanded(p_iNodeID))
				{
					// A cached view is reused and shown again, and the key leaves the collapsed
					// list so a later refreshExpandedNodes rebuilds it. The early return skips the
					// closing trace.
					trace("Package is already expanded");
					(getExpandedPkgNodeView(p_iNodeID)).setDisplayStatus(true);
					trace("Removing from the collapsed items collection");
					m_oPkgsCollapsed.remove(new Integer(p_iNodeID));
					return;
				}
				else
				{
					// Generate data for this node (keys and names of children)
					p_oPkgXML = m_bnPkgExplorer.getExpandPackageData(rpxInstance,p_iNodeID);
					oNewNodeData = new ExpandableNodeData(p_oPkgXML,t_bnResource,t_bnHTMLUtils);
					trace("Got the  Node data and view");

					//set the data and view only if there are items in the expaned package.
					if(oNewNodeData.getCount() > 0)
					{
						//set the data and view in the member variables
						oNewNodeView = new ExpandableNodeView(oNewNodeData);
						// An empty package gets no map entry, so it never counts as expanded and
						// each expand fetches its data again.
						m_oPkgsExpanded.put(new Integer(p_iNodeID), oNewNodeView);
					}
					else
					{
						trace("Package does not have any items");
						oNewNodeData = null;
						oNewNodeView = null;
					}
				}	
			}
			else
			{
				//Node is a requirement
				trace("Item is a requirement");
				// If the node has been previously expanded, reuse the old data/view by setting the display flag to true.
				if (isReqExpanded(p_iNodeID))
				{
					trace("Item is already expanded");
					(getExpandedReqNodeView(p_iNodeID)).setDisplayStatus(true);
					m_oReqsCollapsed.remove(new Integer(p_iNodeID));	
					return;
				}
				else 
				{
					trace("Requirment is not expanded");
					//The requirement is not expanded yet, so create a view for this item.
					try {
						// Errors here are traced and swallowed: nothing is cached and no error
						// page is shown. Only failures outside this inner try reach svRedir.
						p_oPkgXML = m_bnPkgExplorer.getExpandRequirementData(rpxInstance,p_iNodeID);
						oNewNodeData = new ExpandableNodeData(p_oPkgXML,t_bnResource,t_bnHTMLUtils);
						oNewNodeView = new ExpandableNodeView(oNewNodeData);
						m_oReqsExpanded.put(new Integer(p_iNodeID), oNewNodeView);
					}
					catch (Exception expReq) 
					{
						trace("Exception occured while getting the Requirement"+expReq);
					}
				}	
			}
		}
		catch (Exception e2) 
		{
			outputTraces();
			svRedir.showError(t_bnResource.resStr(90502) + "<br>"
		+ e2.getMessage()  + "<br><br><br>"
		+ e2.toString(),"");
			return;
		}
		trace("End method expandNode() ====>");
		
	}
// Gets the search results of the Project Explorer
	public String getSearchResults(PageContext p_pgcAppPageContext, String p_oSearchItem, int p_iSearchType) {
		RPXInstance rpxInstance = (RPXInstance) p_pgcAppPageContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);
		ServRedir svRedir = (ServRedir) p_pgcAppPageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);

		trace("===> In method  getSearchResults with Search string "+p_oSearchItem+"and weight "+p_iSearchType);
		try {
			// On failure an error page is shown and an empty string is returned.
			return m_bnPkgExplorer.getSearchResult(rpxInstance, p_oSearchItem, p_iSearchType);
		}
		catch (Exception e2) 
		{
			trace( t_bnResource.resStr(90503));
			svRedir.showError(t_bnResource.resStr(90504) + "<br>"
		+e2.getMessage()  + "<br><br><br>"
		+ e2.toString(),"");
			return "";
		}
	}
	
	/**
	 * Rethrows lookup errors, whereas isReqExpanded swallows them and returns false.
	 */
	public boolean isPkgExpanded(int p_iNodeID) throws Exception
	{
		trace("===> Entering isPkgExpanded method with nodeID "+p_iNodeID);
		boolean bPkgExpanded = false;
		try {
			bPkgExpanded = m_oPkgsExpanded.containsKey(new Integer(p_iNodeID));
		} 
		catch (Exception e) 
		{
			trace("Exception in isPkgExpanded"+e);
			throw e;
		}
		trace("End method isPkgExpanded ===>");
		return 	bPkgExpanded;
	}

	public void reExpandPkg(PageContext p_pgcAppPageContext,int p_iNodeID ) throws Exception
	{
		trace("===> Entering reExpandPkg() method with PackageId "+p_iNodeID);
		boolean bPkgExpanded = false;
		try {
			// The root view is only dropped, not rebuilt. getRootPackageView returns null until
			// expandRootPackage runs again.
			if(p_iNodeID == m_iRootPackageID)
			{
				m_oRootNodeView = null;
			}
			else
			{
				// Removing the cached view forces expandNode to fetch fresh children instead of
				// just setting the old view visible again.
				if(m_oPkgsExpanded.containsKey(new Integer(p_iNodeID)))
					m_oPkgsExpanded.remove(new Integer(p_iNodeID));
				expandNode(p_pgcAppPageContext,p_iNodeID ,1);
			}	
			// This is a one-shot flag. The next refreshPkgExplorer call emits a full explorer
			// reload and then clears it.
			setReloadPkgExplorer(true);
		} 
		catch (Exception e) 
		{
			trace("Exception in isPkgExpanded"+e);
			throw e;
		}
		trace("End method reExpandPkg() ===>");
	}
	public void reExpandReq(PageContext p_pgcAppPageContext,int p_iNodeID ) throws Exception
	{
		trace("===> Entering reExpandPkg() method with PackageId "+p_iNodeID);
		boolean bPkgExpanded = false;
		try {
			if(m_oReqsExpanded.containsKey(new Integer(p_iNodeID)))
				m_oReqsExpanded.remove(new Integer(p_iNodeID));
			expandNode(p_pgcAppPageContext,p_iNodeID ,8);	
			setReloadPkgExplorer(true);
		} 
		catch (Exception e) 
		{
			trace("Exception in reExpandReq"+e);
			throw e;
		}
		trace("End method reExpandReq() ===>");
	}
	public void refreshExpandedNodes(PageContext p_pgcAppPageContext) throws Exception 
	{
		RPXInstance rpxInstance = (RPXInstance) p_pgcAppPageContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);
		ServRedir svRedir = (ServRedir) p_pgcAppPageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
		ServView svView = (ServView) p_pgcAppPageContext.getAttribute("s_svView", PageContext.SESSION_SCOPE);

		trace("===> Entering refreshExpandedNodes() method ");
		m_oRootNodeView = null;
		ExpandableNodeView oNewView = null;
		ExpandableNodeData oNewData = null;
		//Get the iterators of already expanded items
		trace("Getting the iterators of already expanded items");
		// Both iterators are taken from the old maps before the fields are swapped for new ones.
		// expandNode then writes only into the new maps, so walking these keys never sees a
		// concurrent modification.
		Iterator iePkgIterator = m_oPkgsExpanded.keySet().iterator();
		Iterator ineReqIterator = m_oReqsExpanded.keySet().iterator();
		//redefine the hashtables of expanded items
		m_oPkgsExpanded = null;
		m_oReqsExpanded = null;
		int expandedPkgKey = 0;
		int expandedReqKey = 0;
		
		try {
			//reexpand the nodes
			m_oPkgsExpanded = new TreeMap();
			// The maps start empty so isPkgExpanded and isReqExpanded return false, and expandNode
			// fetches fresh data for every key instead of reusing a cached view.
			m_oReqsExpanded = new TreeMap();
			//Get the root package and refresh it's value.
			trace("trying to get the root package from the project");
			m_bnPkgExplorer.refreshRootPackage(rpxInstance,false);

			// Runs after the root package refresh above and before the root view is rebuilt. A
			// null, deleted or invalid session view is dropped by setting its key to 0; otherwise
			// it is refreshed and rebuilt in place.
			View sessionView = svView.getSessionView(p_pgcAppPageContext);
			if(sessionView == null || 
			   sessionView.getStateCode() == m_bnPkgExplorer.getEnumContextStateDeleted()
			   || (sessionView.getStateCode() == m_bnPkgExplorer.getEnumContextStateInvalid()))
			{
				trace("View is invalidated or deleted, so set the session view to null");
				svView.setSessionViewKey(0);
			}
			else
			{
				svView.getSessionView(p_pgcAppPageContext).Refresh();
				trace("View state code is" +svView.getSessionView(p_pgcAppPageContext).getStateCode( ));
				svView.resetSessionXMLViewProps(p_pgcAppPageContext, sessionView);
				svView.rebuildSessionView(p_pgcAppPageContext);
			}

			outputTraces();
			//rebuild the root package view
			expandRootPackage(p_pgcAppPageContext);
			//reexpand the packages
			while(iePkgIterator.hasNext())
			{
				// A package collapsed since the last refresh is not re-expanded, so its entry
				// disappears from the new map. A later expand fetches its data again.
				expandedPkgKey = ((Integer)iePkgIterator.next()).intValue();
					trace("Trying to reExpand the package id "+expandedPkgKey);
				if(!m_oPkgsCollapsed.contains(new Integer(expandedPkgKey)))
				{
					trace("Package is not in the collapsed packages list");
					expandNode(p_pgcAppPageContext,expandedPkgKey,1);
				}
			}
			trace("Trying to reExpnad the ReqNodes");
			while(ineReqIterator.hasNext())
			{
				expandedReqKey = ((Integer)ineReqIterator.next()).intValue();
				trace("Trying to reExpand the reqnode id "+expandedReqKey);
				if(!m_oReqsCollapsed.contains(new Integer(expandedReqKey)))	
					expandNode(p_pgcAppPageContext,expandedReqKey,8);
			}
			// The collapsed lists are cleared only after both loops, because the loops read them
			// to decide what to skip.
			m_oPkgsCollapsed = new ArrayList(20);
			m_oReqsCollapsed = new ArrayList(20);
		} 
		catch (Exception e) 
		{
			trace("Exception in isPkgExpanded"+e);
			throw e;
		}

		trace("End method refreshExpandedNodes() ===>");
	}
	public boolean isReqExpanded(int p_iNodeID )
	{
		trace("Entering isReqExpanded method with Req ID"+p_iNodeID);
		boolean bReqExpanded = false;
		trace("Number of Reqs Expanded"+m_oReqsExpanded.size());
		try {
			bReqExpanded = m_oReqsExpanded.containsKey(new Integer(p_iNodeID));
		} 
		catch (Exception e) 
		{
			trace("Exception in isPkgExpanded"+e);
		}
		trace("End method isReqExpanded() ===>");
		return 	bReqExpanded;
	}
	public void collapseNode(int p_iNodeID, int iNodeType)
	{
		trace("===> Entering collapseNode method with ID and Type"+p_iNodeID+" "+iNodeType);
		// Find the view of this node and set the display flag to false.
		if(iNodeType == 1)
		{
			trace("Node is a Package ");
			// Expects a cached view for this key. Types other than 1 and 8 are ignored.
			ExpandableNodeView oNodeView  = (ExpandableNodeView)m_oPkgsExpanded.get(new Integer(p_iNodeID));
			oNodeView.setDisplayStatus(false);
			// Recorded so refreshExpandedNodes skips this key. The view stays in the map hidden,
			// so re-expanding reuses it without fetching.
			m_oPkgsCollapsed.add(new Integer(p_iNodeID));
		}
		if(iNodeType == 8)
		{
			trace("Node is a Requirement ");
			ExpandableNodeView oNodeView  = (ExpandableNodeView)m_oReqsExpanded.get(new Integer(p_iNodeID));
			oNodeView.setDisplayStatus(false);
			m_oReqsCollapsed.add(new Integer(p_iNodeID));
		}
		trace("End method coolapseNode() ====>");
	}
	public synchronized void setCurrContents(int p_iCurrPkgID,int p_iCurrNodeID ){
		// Set the member variables corresponding to current package.
		trace("===> Setting current package ID and Node ID "+p_iCurrPkgID+" "+p_iCurrNodeID);
		m_iCurrPkgID = p_iCurrPkgID;
		m_iCurrNodeID = p_iCurrNodeID;
		trace("End Method setCurrContents() ===>");
	}
	
	/**
	 *	This method sets the current node ID, package ID, and node type.  It should 
	 *	be used over the normal method for synching.
	 */
	public synchronized void setSynchAndContents(int nodeID, int pkgID, int typeID)
	{
		// setCurrContents takes the package first, so the arguments are swapped relative to this
		// method's order. The node action is set to NODE_DISPLAY so the item is highlighted.
		setCurrContents(pkgID, nodeID);
		setCurrNodeType(typeID);
		setSyncItem(nodeID, typeID);
		setCurrNodeAction(ServPkgExplorer.NODE_DISPLAY);
	}

	public int getCurrPkgID(){
		return m_iCurrPkgID;
	}

	public synchronized void setReqID(int p_iReqID){
		m_iReqID = p_iReqID;
	}

	public int getReqID() {return m_iReqID;}

	public synchronized void setDocID(int p_iDocID){
		m_iDocID = p_iDocID;
	}
	public int getDocID(){return m_iDocID;}

	public synchronized void setViewID(int p_iViewID){m_iViewID = p_iViewID;}

	public int getViewID(){return m_iViewID;}

	public synchronized void setPkgPickerID(int p_iPkgPickerID){m_iPkgPickerID = p_iPkgPickerID;}

	public int getPkgPickerID(){return m_iPkgPickerID;}

	public int getCurrNodeID(){
		return m_iCurrNodeID;
	}

	public synchronized void setCurrNodeType(int p_iCurrNodeType){
		m_iCurrNodeType = p_iCurrNodeType;
	}
	public int getCurrNodeType(){
		return m_iCurrNodeType;
	}
	public int getRootPackageID(){
		return m_iRootPackageID;
	}
	public int getCurrNodeAction(){return m_iCurrNodeAction;}

	public synchronized void setCurrNodeAction(int iCurrNodeAction){m_iCurrNodeAction = iCurrNodeAction;}
	public synchronized void setPageContext(PageContext p_pgcAppPageContext) 
	{
		super.setPageContext(p_pgcAppPageContext);
	}


	public boolean getExceptionFlagInDisplayTag()
	{
		return m_bExceptionInDisplayTag;
	}
	public synchronized void setExceptionFlagInDisplayTag(boolean bExceptionInTag)
	{
		m_bExceptionInDisplayTag = bExceptionInTag;
	}
	public boolean getPermissionsFlag() {return m_bHasPermissions;}

	public synchronized void setPermissionsFlag(boolean bHasAccess) {m_bHasPermissions = bHasAccess;}
	

	public String getExceptionMessageOfDisplayTag()
	{
		return m_oExceptionMessageOfDisplayTag;
	}
	public synchronized void setExceptionMessageOfDisplayTag(String oExceptionMessage)
	{
		m_oExceptionMessageOfDisplayTag = oExceptionMessage;
	}

	public ExpandableNodeView getRootPackageView(){
		return m_oRootNodeView;
	}
	public ExpandableNodeView getExpandedPkgNodeView(int p_iPkgID){
		return (ExpandableNodeView)m_oPkgsExpanded.get(new Integer(p_iPkgID));
	}
	public ExpandableNodeView getExpandedReqNodeView(int p_iReqID){
		return (ExpandableNodeView)m_oReqsExpanded.get(new Integer(p_iReqID));
	}
	public void moveCurrentPos(int p_iNodeID)
	{
		ExpandableNodeView oNodeView;
		// Compared by node ID against the root view first. Any other key must have a cached
		// package view. Moves 50 entries forward.
		if(m_oRootNodeView.getNodeID() == p_iNodeID)
		 oNodeView  = m_oRootNodeView;
		else
		 oNodeView  = (ExpandableNodeView)m_oPkgsExpanded.get(new Integer(p_iNodeID));
		oNodeView.moveCurrentPosToNextPage(50);
	}
	
	/**
	 *	Sets the sync item and type which is used to highlight the item in the
	 *	explorer.
	 */
	public synchronized void setSyncItem(int item, int type)
	{
		syncItemKey = item;
		syncItemType = type;
	}
	
	/**
	 *	Synchs the explorer with this item.
	 */
	public void syncPkgBrowser(PageContext pgcContext )
	{
		ServRedir svRedir = (ServRedir) pgcContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
		RPXInstance rpxInstance = (RPXInstance) pgcContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);				
		
		int[] keys = null;
		int[] reqKeys = null;
		int pkgKey = getRootPackageID();
		// Nothing happens unless a positive sync key was set through setSyncItem or
		// setSynchAndContents. Each failing step shows an error and returns, leaving earlier
		// re-expansions in place.
		if (syncItemKey > 0)
		{
			//get the list of keys to expand (check the package first)
			try
			{
				keys = m_bnPkgExplorer.getPkgHierarchyKeysForPkgElement(rpxInstance, syncItemKey, syncItemType, getRootPackageID(), syncItemKey);
			}
			catch (Exception e)
			{
				String error = "Unable to synchronize: " + "Could not get the package." + "<br>" 
						+ e.getMessage()  + "<br><br><br>" + e.toString();
						e.printStackTrace();
				svRedir.showError(error,"");
				return;
			}		
			//get the package key from the javabean for use later
			pkgKey = m_bnPkgExplorer.getSynchItemPkgKey();
			
			//if there are keys to synch
			if (keys != null)
			{
				// Starts at index 1, so keys[0] is never re-expanded here.
				for (int i=1; i<keys.length; i++)
				{
					try
					{
						reExpandPkg(pgcContext, keys[i]);
					}
					catch (Exception e)
					{
						//throws error since failed to synchronize!
						String error = "Unable to synchronize: " + "Could not refresh the package hierarchy." + "<br>" 
								+ e.getMessage()  + "<br><br><br>" + e.toString();
						svRedir.showError(error,"");
						return;
					}		
				}
			}
		
			//if the element is a requirement, also sync
			if (syncItemType == 8)
			{
				try
				{
					//get list of keys
					reqKeys = m_bnPkgExplorer.getReqHierarchyKeys(rpxInstance, syncItemKey);
					//notice the counter starts from the end and goes to zero!
					for (int i=reqKeys.length-1; i>=0; i--)
					{
						// Runs from the last entry down to index 0, so keys[0] is re-expanded
						// last. Each reExpandReq also sets the reload flag.
						reExpandReq(pgcContext, reqKeys[i]);
					}
				}
				catch (Exception e)
				{
					//throws error since failed to synchronize!
					String error = "Unable to synchronize: " + "Could not get the requirement hierarchy." + "<br>" 
							+ e.getMessage()  + "<br><br><br>" + e.toString();
					svRedir.showError(error,"");
					return;
				}								
			}
		
			//finally, set the current item depending on the kind of the sync item
			try
			{
				// A non-empty requirement hierarchy sets the current package to 0. A package item
				// is both current package and current node. Any other item uses the package key
				// taken from the bean.
				if ((reqKeys != null) && (reqKeys.length > 0))
				{
					setCurrContents(0, syncItemKey);
				}
				else if (syncItemType == 1)
				{
					//set current item to sync item since a package
					setCurrContents(syncItemKey, syncItemKey);
				}
				else
				{
					//otherwise set current item to the package of the sync item
					setCurrContents(pkgKey, syncItemKey);
				}
				setCurrNodeType(syncItemType);
				//setup for highlighting the item once the page is reloaded and expanded!
				setCurrNodeAction(ServPkgExplorer.NODE_DISPLAY);
			}
			catch (Exception e)
			{
				trace("Unable to highlight the current item." + e);
				//throws error since failed to highlight current item!
				String error = "Unable to highlight the current item. " + "<br>" 
									+ e.getMessage()  + "<br><br><br>" + e.toString();
				svRedir.showError(error,"");
				return;
			}
		}
		
		trace("End method syncPkgBrowser() ===>");
	}
	
	/**
	 *	Redirects to the page that displays this node.
	 */
	public void displayNode(PageContext pgcContext, int nodeID, int pkgID, int typeID) 
	{
		ServRedir svRedir = (ServRedir) pgcContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
		BeanMainFrame bnMainFrame = (BeanMainFrame) pgcContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);				

		trace("====> In method displayNode() with NodeID, PackageID, NodeType " + pkgID + ", " + nodeID + ", " + typeID);
		String redirectURL = "";
		String redirectParams = "";		
		// Types 1, 2, 4 and 8 map to package, document, view and requirement pages. Any other type
		// leaves redirectURL empty and still passes it to reqWebReDir.
		switch (typeID)
		{			
			case 1:			
				redirectParams = "PkgKey=" + nodeID;
				redirectURL = bnMainFrame.getPkgURL(1, redirectParams);
				break;					
			case 2:
				redirectParams = "DocKey=" + nodeID;
				redirectURL = bnMainFrame.getDocURL(1, redirectParams);
				break;	
			case 4:
				redirectParams = "ViewKey=" + nodeID;
				redirectURL = bnMainFrame.getViewURL(3, 0, redirectParams);
				break;		
			case 8:
				redirectParams = "ReqKey=" + nodeID;
				redirectURL = bnMainFrame.getReqURL(1, redirectParams);
				break;							
		}		
		trace(" Redirecting End method displayNode() ===>");
		
		//final step is to redirect the new URL!
		svRedir.reqWebReDir(redirectURL);
	}
	
	/**
	 *	Gets the root package view for the package picker.
	 *	@return The root package view.
	 */
	public ExpandableNodeView getRootPackageViewForPicker()
	{
		return m_oRootNodeViewForPkgPicker;
	}	
	
	/**
	 *	Expands a certain package for package picker purposes.
	 *	@param p_pgcAppPageContext PageContext of the calling JSP
	 *	@param p_iNodeID Package key to expand
	 */
	public void expandPackageForPkgPicker(PageContext p_pgcAppPageContext,int p_iNodeID) 
	{
		RPXInstance rpxInstance = (RPXInstance) p_pgcAppPageContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);
		ServRedir svRedir = (ServRedir) p_pgcAppPageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
	
		ExpandableNodeData oNewNodeData = null;
		ExpandableNodeView oNewNodeView = null;

		try 
		{
			//Check if the package is already expanded
			if(isPkgExpandedForPkgPicker(p_iNodeID))
			{
				//package is expanded, so show it
				getExpandedPkgNodeViewForPkgPicker(p_iNodeID).setDisplayStatus(true);
			}
			else
			{			
				// Generate data for this node (keys and names of children)
				String p_oPkgXML = m_bnPkgExplorer.getExpandPackageDataForPkgPicker(rpxInstance, p_iNodeID);
				// Unlike expandNode, an empty package is still cached here.
				oNewNodeData = new ExpandableNodeData(p_oPkgXML,t_bnResource,t_bnHTMLUtils);
				//set the data and view in the member variables
				oNewNodeView = new ExpandableNodeView(oNewNodeData);
				m_oPkgsExpandedForPkgPicker.put(new Integer(p_iNodeID), oNewNodeView);
			}
		}
		catch (Exception e2) 
		{
			svRedir.showError(t_bnResource.resStr(90505) + "<br>"
		+ e2.getMessage()  + "<br><br><br>"
		+ e2.toString(),"");
		}		
	}
	
	/**
	 *	Collapses a certain package for package picker and does
	 *  so quite simply.
	 *	@param p_iNodeID Package key to collapse
	 */	
	public void collapsePackageForPkgPicker(int p_iNodeID)
	{
		// Expects a view cached by expandPackageForPkgPicker. The view is hidden, not removed.
		ExpandableNodeView oNodeView  = (ExpandableNodeView)m_oPkgsExpandedForPkgPicker.get(new Integer(p_iNodeID));
		oNodeView.setDisplayStatus(false);
	}
	
	/**
	 *	Determines if this package is expanded or not.
	 *	@param p_iNodeID Package key to check
	 *	@return Boolean value whether the package is expanded.
	 */
	public boolean isPkgExpandedForPkgPicker(int p_iNodeID)
	{
		boolean bPkgExpanded = false;
		try 
		{
			// Any exception from the lookup is treated as not expanded.
			if(m_oPkgsExpandedForPkgPicker.containsKey(new Integer(p_iNodeID)))
				return true;
		} 
		catch (Exception e) {} //ignore exception as it's the same as not finding key

		return 	bPkgExpanded;
	}	
	
	/**
	 *	Gets the expandable node view of this package.
	 *	@param p_iPkgID Package key to get
	 */	
	public ExpandableNodeView getExpandedPkgNodeViewForPkgPicker(int p_iPkgID)
	{
		return (ExpandableNodeView)m_oPkgsExpandedForPkgPicker.get(new Integer(p_iPkgID));
	}
	
	/**
	 *	Release the collection from the package picker.
	 */	
	public void releasePkgPickerCollection()
	{	
		// Drops every picker expansion, so the next picker starts collapsed. The picker root view
		// is kept.
		m_oPkgsExpandedForPkgPicker = null;
		m_oPkgsExpandedForPkgPicker = new TreeMap();
	}

	/**
	 *	Gets the correct icon for this view type.
	 *	@param typeID View type
	 *	@return The string value of the icon.
	 */
	public static String getViewIcon (int typeID)
	{
		String imgName = ""; 
		// Codes 22, 32 and 12 select the _pri icons. Any unlisted code gets the same icon file as
		// 12 without the _pri suffix.
		switch (typeID) 
		{
			case 21:
				{
					imgName = "tra_mtrx_v.gif";
					break;					
				}
			case 22:
				{
					imgName = "tra_mtrx_v_pri.gif";
					break;					
				}
			case 31:
				{
					imgName = "tra_tree_v.gif";
					break;					
				}
			case 32:
				{
					imgName = "tra_tree_v_pri.gif";
					break;					
				}							
			case 12:
				{
					imgName = "att_mtrx_v_pri.gif";
					break;					
				}
			default:
				{
					imgName = "att_mtrx_v.gif";
					break;					
				}
		}
		return imgName;		
	}

	/**
	 *	Gets the alternate text of the icon for this view type.
	 *	@param typeID View type
	 *	@param t_bnResource Resource bean
	 *	@return The alternate text of the icon.
	 */
	public static String getViewIconAltText(int typeID, BeanResource t_bnResource) 
	{
		String altName = ""; 
		// Codes share text in pairs (21/22, 31/32, 12 with the default), so the alt text does not
		// tell a _pri icon from the plain one.
		switch (typeID) 
		{
			case 21:
				{
					altName = t_bnResource.resStr(95500); 
					break;					
				}
			case 22:
				{
					altName = t_bnResource.resStr(95500); 
					break;					
				}
			case 31:
				{
					altName = t_bnResource.resStr(41252); 
					break;					
				}
			case 32:
				{
					altName = t_bnResource.resStr(41252); 
					break;					
				}							
			case 12:
				{
					altName = t_bnResource.resStr(42903); 
					break;					
				}
			default:
				{
					altName = t_bnResource.resStr(42903); 
					break;					
				}
		}
		return altName;				
	}	

	/**
	 * 	Get the HTML to display the input fields to select a package.  This include
	 *  the package name text box, the package ID hidden field, and the browse button.
	 *	@param packageName The name of the package currently selected
	 *	@param packageID The ID of the package currently selected
	 *	@param buttonText The browse package button text
	 *	@return Returns the HTML to display an input
	 */
	public String getHTMLPkgBrowserInputs (String packageName, int packageID, String buttonText)
	{
		 StringBuffer buf = new StringBuffer();
		 // Focusing the text box moves focus to the browse button. The names TxtPackage, PackageID
		 // and cmdPkgBrowse must match the script strings, and forms[0] means these inputs must
		 // sit in the page's first form.
		 buf.append(t_bnHTMLUtils.getHTMLInputTextbox("TxtPackage",
								packageName, 20, 62, "onFocus=\"cmdPkgBrowse.focus()\""));
		 buf.append(t_bnHTMLUtils.getHTMLInputHidden("PackageID", 
						String.valueOf(packageID)));
		 buf.append(t_bnHTMLUtils.getHTMLInputButton("button", "cmdPkgBrowse",
					   buttonText, 
					   "onClick=\"ShowPkgBrowserFromCmd(self.document.forms[0].TxtPackage,self.document.forms[0].PackageID.value)\""));					   
		 			   
		 return buf.toString();					   
	}	
	//Gets the HTML link to the package of the requirement

	public String getHTMLPkgLink (PageContext p_pgcAppPageContext, Requirement req) 
	{
		try 
		{
			ServReq svReq = (ServReq) p_pgcAppPageContext.getAttribute("s_svReq", PageContext.SESSION_SCOPE);
			BeanMainFrame bnMainFrame = (BeanMainFrame) p_pgcAppPageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);				

			int packageID = req.getPackageKey();
			// Trimming happens before HTML encoding, so the cut can never fall inside an escape
			// sequence the encoder adds.
			String packageName;
			
			//get the correct package name, root vs. non-root
			if (getRootPackageID() == packageID)
			{
				// The root package is shown under the project's name.
				packageName = req.getProject().getName();
			}
			else
			{
				// An external requirement gets plain text, not a link. Any exception yields an
				// empty string.
				packageName = req.getPackage().getName();
			}

			//trim the string if it's larger than the maximum size
			packageName = t_bnHTMLUtils.getEllipsis(packageName, 65);

			//encode the name for HTML use
			packageName = t_bnHTMLUtils.getHTMLEncode(packageName);
			
			//check if the package link is external or not
			if (svReq.reqIsExternal(p_pgcAppPageContext, req))
			{
				//external link so just return name
				return packageName;
			}
			else
			{
				//non-external link so return package link
				return "<a href=\"" + bnMainFrame.getPkgURL(1, "PkgKey" + "=" + packageID) 
							+ "\" style=\"text-decoration: none\" target=\"" + "ContentFrame" + "\">" 
							+ packageName + "</a>";				
			}
		}
		catch (Exception e)
		{
			trace("ServPkgExplorer.getHTMLPkgLink: exception creating package hyperlink: " + e);
			this.outputTraces();
			return "";
		}
	}

	public String getHTMLPkgLink (PageContext p_pgcAppPageContext, int packageID) 
	{
		// Unlike the Requirement overload, the root package is not special-cased. The name always
		// comes from getIPackage.
		BeanMainFrame bnMainFrame = (BeanMainFrame) p_pgcAppPageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);				
		String packageName;
		try
		{
			//get the package from the project with the packageID
			iPackage pkg = getIPackage(p_pgcAppPageContext,packageID);
			
			//set the package name from the returned package
			packageName = pkg.getName();
			
			//trim the string if it's larger than the maximum size
			packageName = t_bnHTMLUtils.getEllipsis(packageName, 65);
			
			//encode the name for HTML use
			packageName = t_bnHTMLUtils.getHTMLEncode(packageName);

			//return proper link based on packageID (root pkg has same behavior)
			return "<a href=\"" + bnMainFrame.getPkgURL(1, "PkgKey" + "=" + packageID) 
						+ "\" style=\"text-decoration: none\" target=\"" + "ContentFrame" + "\">" 
						+ packageName + "</a>";				
		}
		catch (Exception e)
		{
			//there wasn't a package name so just return empty string!
			trace("ServPkgExplorer.getHTMLPkgLink: exception creating package hyperlink: " + e);
			this.outputTraces();
			return "";
		}

	}	
	
	
	
	/**
	 *	Get the HTML to either display the package of a requirement if it's not editable or
	 *	get the HTML inputs to select a package.  In effect calls getHTMLPkgBrowserInputs
	 *	or getHTMLPkgLink based on the boolean value passed in.
	 *	@param packageName The name of the package currently selected
	 *	@param packageID The ID of the package currently selected
	 *	@param showBrowser Boolean value of whether to shown the browser or not
	 *	@return Returns the HTML to display either the package link or the browser inputs
	 */
	public String getHTMLEditPkg (PageContext p_pgcAppPageContext, String packageName, int packageID, boolean showBrowser) 
	{
		if (showBrowser)
		{
			return getHTMLPkgBrowserInputs(packageName, packageID, t_bnResource.resStr(42118));
		}
		else
		{
			return getHTMLPkgLink(p_pgcAppPageContext, packageID);			
		}
	}

	//call the updatereqpackage api 
	public boolean updateReqPackage(PageContext p_pgcAppPageContext, Requirement tmpReq, int myNewPackageID, String keys)
	{
		return updateReqPackage(p_pgcAppPageContext, tmpReq, myNewPackageID, keys, true);
	}
	public boolean updatePkgPackage(PageContext p_pgcAppPageContext, _Package tmpPkg, int myNewPackageID, String keys)
	{
		return updatePkgPackage(p_pgcAppPageContext, tmpPkg, myNewPackageID, keys, true);
	}
	
	public boolean updateViewPackage(PageContext p_pgcAppPageContext, View tmpView, int myNewPackageID, String keys)
	{
		return updateViewPackage(p_pgcAppPageContext, tmpView, myNewPackageID,  keys, true);
	}
		
	public boolean updateDocumentPackage(PageContext p_pgcAppPageContext, Document tmpDoc, int myNewPackageID, String keys)
	{
		return updateDocumentPackage(p_pgcAppPageContext, tmpDoc, myNewPackageID,  keys, true);
	}

	

	//calls the updaterequest package  api
	public boolean updateReqPackage(PageContext p_pgcAppPageContext, Requirement tmpReq, int myNewPackageID, String keys, boolean performRefresh)
	{
		//set the beans and the objects to be used
		ServAttrValue svAttrValue = (ServAttrValue)p_pgcAppPageContext.getAttribute("s_svAttrValue", PageContext.SESSION_SCOPE);
		BeanMainFrame bnMainFrame = (BeanMainFrame)p_pgcAppPageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
		ServReq s_svReq = (ServReq)p_pgcAppPageContext.getAttribute("s_svReq", PageContext.SESSION_SCOPE);
		RPXInstance rpxInstance = (RPXInstance) p_pgcAppPageContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);
		ServUser svUser = (ServUser) p_pgcAppPageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
		ServRedir svRedir = (ServRedir) p_pgcAppPageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);

		int ProjectPermission,PkgPermission;
		
		int oldPackageID;
		Project proj;
		try
		{
			//get the requirement object from the session.
			proj = new Project(tmpReq.getProject( ));
			
			//get the current package id of the requirement
			oldPackageID = tmpReq.getPackageKey();
			
			int userGroupKey = 0;
			User user  = svUser.getSessionUser(p_pgcAppPageContext);
			if (user != null)
				userGroupKey = user.getGroupKey();
			
			// A move happens only when the new key is above -1 and differs from the current one.
			// Otherwise nothing changes and true is returned.
			PkgPermission = -1;
			ProjectPermission = -1;			

			//check if the new package id is not -1 and different from old one
			if(myNewPackageID > -1 && myNewPackageID != oldPackageID)
			{
				trace("ServPkgExplorer.updateReqPackage: updating requirement package from " + oldPackageID + " to " + myNewPackageID);
				//call the update api to update the package in the server.				

				try
				{
					// The move needs at least 7 on the target package and at least 15 on the
					// package being left. An old key of 0 counts as 15.
					RootPackage rootPckg;
					_Package newPkg;
					
					//check that we have permissions to add requirement to new package
					//check if the new package is a root package or not.
					if(getRootPackageID() == myNewPackageID)
					{
						//it is the root package so check that attribute change on the 
						//root package is allowed
						rootPckg = new RootPackage(proj.GetRootPackage(false));
						
						//get current package's permission
						if(getRootPackageID() == oldPackageID)
						{
							//get current package permission from the root package
							PkgPermission =  new RootPackage(proj.GetRootPackage(false)).GetPermission(userGroupKey, 2);
						}
						else
						{
							//current package is a root item, so get proper package permission
							if(oldPackageID == 0)
							{
								//old package is 0, so no package, so treat it as self, full permission
								PkgPermission = 15;
							}
							else
							{								
								//get current package permission from the package
								PkgPermission =  ((_Package)m_bnPkgExplorer.getPackage(rpxInstance,oldPackageID)).GetPermission(userGroupKey, 2);
							}
						}

						//check if minimum permissions present
						if((rootPckg.GetPermission(userGroupKey, 2) 
								>= 7) && (PkgPermission>= 15))
						{
							//minimum permission present so add to the new package
							trace("ServPkgExplorer.updateReqPackage: adding requirement to root package");
						
							//add new package in case if it is a different package then the current package
							rootPckg.AddElement2(tmpReq,5,8,false);
						}
						else
						{
							//minimum permission is not present. so show error
							svRedir.showError(t_bnResource.resStr(350000),"");
							// A denied move still ends with a return of true. Callers learn of the
							// denial only through getPermissionsFlag(), which this class never
							// resets to true.
							setPermissionsFlag(false);							
						}
					}
					else
					{
						//it is not a root package so get the new package object
						newPkg = m_bnPkgExplorer.getPackage(rpxInstance, myNewPackageID);

						//get current package's permission		
						if(getRootPackageID() == oldPackageID)
						{
							//current package is a root package, get the permission on the root package
							PkgPermission = new RootPackage(proj.GetRootPackage(false)).GetPermission(userGroupKey, 2);
						}
						else
						{
							if(oldPackageID == 0)
							{
								//old package is 0, so no package, so treat it as self, full permission
								PkgPermission = 15;
							}
							else
							{
								//current package is not root package, get current package permission
								PkgPermission =  ((_Package)(m_bnPkgExplorer.getPackage(rpxInstance,oldPackageID))).GetPermission(userGroupKey, 2);
							}
						}

						//check for the minimum required permissions
						if((newPkg.GetPermission(userGroupKey, 2) >= 
							7) && (PkgPermission >= 15))
						{
							trace("ServPkgExplorer.updateReqPackage: adding requirement to non-root package: " +myNewPackageID);
							//minimum permission present, so add to new package
							newPkg.AddElement2(tmpReq,5,8,false);
						}
						else
						{
							//minimum permission not present. so show error
							svRedir.showError(t_bnResource.resStr(350000),"");
							setPermissionsFlag(false);							
						}
					}
				}
				catch (Exception ex)
				{
					//exception in add element so cannot move forward, show error and exit
					trace("ServPkgExplorer.updateReqPackage: could not add the requirement to the package: " +ex);
					// A failed add reverts the requirement through svAttrValue with this message
					// and returns false. No refresh is done.
					String errorMessage = t_bnResource.resStr(42217) + "<br>"
								+ ex.getMessage()  + "<br><br><br>" + ex.toString();
					svAttrValue.revertReq(p_pgcAppPageContext, tmpReq, errorMessage, keys);
					this.outputTraces();
					return false;
				}			
				
				//reexpand the original package.
				if(performRefresh && (0 < oldPackageID))
				{
					//refresh the package that the requirement belongs to
					reExpandPkg(p_pgcAppPageContext, oldPackageID);
					
					// Calls to refresh the content frames in main frame for the changes made in tree.
					if (s_svReq != null)
					{
						// Reached only when performRefresh is set and the old package key is
						// positive. The package that lost the requirement is re-expanded, not the
						// new one.
						s_svReq.setRefreshReqPkg(true);
					}								
				}
			}
		}
		catch(Exception e)
		{
			//catch all the general exceptions
			trace("ServPkgExplorer.updateReqPackage: exception adding the requirement to the package: " +e);
			this.outputTraces();
			return false;
		}		
		return true;
	}	


	/*
	 * Moves the package into the package with the given ID.
	 */
	public boolean updatePkgPackage(PageContext p_pgcAppPageContext, _Package tmpPkg, int myNewPackageID, String keys, boolean performRefresh)
	{
		 
		RPXInstance rpxInstance = (RPXInstance) p_pgcAppPageContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);
					
		Project proj;
		RootPackage rootPckg;
			
			try
			{
				// Unlike the requirement, view and document moves, no GetPermission thresholds are
				// checked before adding. keys and performRefresh are not read.
				proj = new Project(tmpPkg.getProject( ));
				//get the current package id
				int oldPackageID = tmpPkg.getPackageKey();
				
				//check if the new package id is not -1 and different from old one
				if(myNewPackageID > -1 && myNewPackageID != oldPackageID )
				{
					try
					{																	
						//check if the new package is a root package or not.
						if(getRootPackageID() == myNewPackageID)
						{

							//it is the root package
							rootPckg = new RootPackage(proj.GetRootPackage(false));

								trace("ServPkgExplorer.updatePkgPackage: adding requirement to root package");									
								rootPckg.AddElement2(tmpPkg,5,1,true);							
							
						}
						else
						{
							// it is not a root package so get the new package object
							
							_Package newPkg = (_Package)m_bnPkgExplorer.getPackage(rpxInstance, myNewPackageID);

							
								trace("ServPkgExplorer.updatePkgPackage: adding requirement to non-root package: " +myNewPackageID);
								newPkg.AddElement(tmpPkg,5,1);
							
						}
					}
					catch (Exception ex)
					{
						//exception in add element so cannot move forward, show error and exit
						trace("ServPkgExplorer.updatePkgPackage: could not add the package to the package: " +ex);
						this.outputTraces();
						return false;
					}			
												
				}
			}
			catch(Exception e)
			{
				//catch all the general exceptions
				 
				trace("ServPkgExplorer.updatePkgPackage: exception adding the package to the package: " +e);
				this.outputTraces();
				return false;
			}
			
			return true;
	}
	
	/*
	 * Moves the view into the package with the given ID.
	 */
		public boolean updateViewPackage(PageContext p_pgcAppPageContext, View tmpView, int myNewPackageID, String keys, boolean performRefresh)
		{
			 
			int oldPackageID, permission,permissionInRootPkg;
			RPXInstance rpxInstance = (RPXInstance) p_pgcAppPageContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);
			ServUser svUser = (ServUser) p_pgcAppPageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
			ServRedir svRedir = (ServRedir) p_pgcAppPageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
			
			Project proj;
			try
			{
				proj = new Project(tmpView.getProject( ));
				//get the current package id
				 oldPackageID = tmpView.getPackageKey();
				int userGroupKey = 0;
				User user  = svUser.getSessionUser(p_pgcAppPageContext);
				if (user != null)
					userGroupKey = user.getGroupKey();
				//	initializing for handling permission of RootPackage
				permission = -1;
				permissionInRootPkg = -1;				
				
				//check if the new package id is not -1 and different from old one
				if(myNewPackageID > -1 && myNewPackageID != oldPackageID )
				{
					trace("ServPkgExplorer.updateViewPackage: updating view package from " + oldPackageID + " to " + myNewPackageID);
					//call the  update api to update the package in the server.				  

					try
					{
						// Same thresholds as the requirement move (7 on target, 15 on source), but
						// an old key of 0 is not special-cased. Its permission is read from
						// getPackage like any other package.
						RootPackage rootPckg;
						_Package newPkg;
						
						//check that we have permissions to add view to new package
						//check if the new package is a root package or not.
						if(getRootPackageID() == myNewPackageID)
						{
							//it is the root package so check that attribute change on the 
							//root package is allowed
							rootPckg = new RootPackage(proj.GetRootPackage(false ));
							
							//get current package's permission
							if(getRootPackageID() == oldPackageID)
							{
								//get current package permission from the root package
								permission =  new RootPackage(proj.GetRootPackage(false)).GetPermission(userGroupKey, 4);
							}
							else
							{
								//current is not a root package, then get the package object and check the permission on it
							
								permission =  ((_Package)m_bnPkgExplorer.getPackage(rpxInstance,oldPackageID)).GetPermission(userGroupKey, 4);
							}

							//check if minimum permissions present
							if((rootPckg.GetPermission(userGroupKey, 4) 
									>= 7) && (permission>= 15))
							{
								//minimum permission present so add to the new package
								trace("ServPkgExplorer.updateViewPackage: adding view to root package");									
								rootPckg.AddElement2(tmpView,5,4,false);
							}
							else
							{
								//minimum permission is not present. so show error and exit
								svRedir.showError(t_bnResource.resStr(350000),"");
								setPermissionsFlag(false);							
								// A denial returns true at once, after showing the error and
								// clearing the permissions flag.
								return true;
							}
							
						}
						else
						{
							// it is not a root package so get the new package object											
							newPkg = (_Package)m_bnPkgExplorer.getPackage(rpxInstance, myNewPackageID);

							//get current package's permission		
							if(getRootPackageID() == oldPackageID)
							{
								//current package is a root package, get the permission on the root package
								permission = new RootPackage(proj.GetRootPackage(false)).GetPermission(userGroupKey, 4);
							}
							else
							{
								//current package is not root package, get current package permission
								permission =  ((_Package)(m_bnPkgExplorer.getPackage(rpxInstance,oldPackageID))).GetPermission(userGroupKey, 4);
							}
							

							//check for the minimum required permissions
							if((newPkg.GetPermission(userGroupKey, 4) >= 
								7) && (permission >= 15))
							{
								trace("ServPkgExplorer.updateViewPackage: adding view to non-root package: " +myNewPackageID);
								//minimum permission present, so add to new package
								newPkg.AddElement2(tmpView,5,4,false);
							}
							else
							{
								//minimum permission not present. so show error and exit
								svRedir.showError(t_bnResource.resStr(350000),"");
								setPermissionsFlag(false);							
								return true;
							}
							
						}
					}
					catch (Exception ex)
					{
						//exception in add element so cannot move forward, show error and exit
						trace("ServPkgExplorer.updateViewPackage: could not add the view to the package: " +ex);
						this.outputTraces();
						return false;
					}			
												
				}
			}
			catch(Exception e)
			{
				//catch all the general exceptions
				trace("ServPkgExplorer.updateViewPackage: exception adding the view to the package: " +e);
				this.outputTraces();
				return false;
			}
			
			return true;
		}
		
	/*
	 * Moves the document into the package with the given ID.
	 */
		public boolean updateDocumentPackage(PageContext p_pgcAppPageContext, Document tmpDoc, int myNewPackageID, String keys, boolean performRefresh)
		{
			
			int oldPackageID, permission,permissionInRootPkg;
			RPXInstance rpxInstance = (RPXInstance) p_pgcAppPageContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);
			ServUser svUser = (ServUser) p_pgcAppPageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
			ServRedir svRedir = (ServRedir) p_pgcAppPageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
			
			Project proj;
			try
			{
				proj = new Project(tmpDoc.getProject());
				//get the current package id
				 oldPackageID = tmpDoc.getPackageKey();
				int userGroupKey = 0;
				User user  = svUser.getSessionUser(p_pgcAppPageContext);
				if (user != null)
					userGroupKey = user.getGroupKey();
				// initializing for handling of permission of particular package
				permission = -1;
				permissionInRootPkg = -1;

				//check if the new package id is not -1 and different from old one
				if(myNewPackageID > -1 && myNewPackageID != oldPackageID )
				{
					trace("ServPkgExplorer.updateDocumentPackage: updating document package from " + oldPackageID + " to " + myNewPackageID);
					//call the update api to update the package in the server.				  

					try
					{
						// Same rules as updateViewPackage: thresholds 7 and 15, and true returned
						// on denial. Neither method refreshes the explorer.
						RootPackage rootPckg;
						_Package newPkg;
						
						//check that we have permissions to add document to new package
						//check if the new package is a root package or not.
						if(getRootPackageID() == myNewPackageID)
						{
							//it is the root package so check that attribute change on the 
							//root package is allowed
							rootPckg = new RootPackage(proj.GetRootPackage( false ));
							
							//get current package's permission
							if(getRootPackageID() == oldPackageID)
							{
								//get current package permission from the root package
								permission =  new RootPackage(proj.GetRootPackage(false)).GetPermission(userGroupKey, 3);
							}
							else
							{
								//current is not a root package, then get the package object and check the permission on it
								permission =  ((_Package)m_bnPkgExplorer.getPackage(rpxInstance,oldPackageID)).GetPermission(userGroupKey, 3);
							}

							//check if minimum permissions present
							if((rootPckg.GetPermission(userGroupKey, 3) 
									>= 7) && (permission>= 15))
							{
								//minimum permission present so add to the new package
								trace("ServPkgExplorer.updateDocumentPackage: adding document to root package");									
								rootPckg.AddElement2(tmpDoc,5,2,false);
							}
							else
							{
								//minimum permission is not present. so show error and exit
								svRedir.showError(t_bnResource.resStr(350000),"");
								setPermissionsFlag(false);							
								return true;
							}
							
						}
						else
						{
							// it is not a root package so get the new package object											
							newPkg = (_Package)m_bnPkgExplorer.getPackage( rpxInstance, myNewPackageID );

							
							//get current package's permission		
							if(getRootPackageID() == oldPackageID)
							{
								//current package is a root package, get the permission on the root package
								permission = new RootPackage(proj.GetRootPackage(false)).GetPermission(userGroupKey, 3);
							}
							else
							{
								//current package is not root package, get current package permission
								permission =  ((_Package)(m_bnPkgExplorer.getPackage(rpxInstance,oldPackageID))).GetPermission(userGroupKey, 3);
							}
							

							//check for the minimum required permissions
							if((newPkg.GetPermission(userGroupKey, 3) >= 
								7) && (permission >= 15))
							{
								trace("ServPkgExplorer.updateDocumentPackage: adding document to non-root package: " +myNewPackageID);
								//minimum permission present, so add to new package
								newPkg.AddElement2(tmpDoc,5,2,false);
							}
							else
							{
								//minimum permission not present. so show error and exit
								svRedir.showError(t_bnResource.resStr(350000),"");
								setPermissionsFlag(false);							
								return true;
							}
							
						}
					}
					catch (Exception ex)
					{
						//exception in add element so cannot move forward, show error and exit
						trace("ServPkgExplorer.updateDocumentPackage: could not add the document to the package: " +ex);
						this.outputTraces();
						return false;
					}			
												
				}
			}
			catch(Exception e)
			{
				//catch all the general exception 
				trace("ServPkgExplorer.updateDocumentPackage: exception adding the document to the package: " +e);
				this.outputTraces();
				return false;
			}
			
			return true;
		}
	
	/**
	 *	This method handles the refresh package browser and tree node for a req
	 *	in the event of an attribute change of the package ID.
	 */
	public boolean refreshReqPackage(PageContext p_pgcAppPageContext, Requirement req, String keys)
	{
		ServRedir svRedir = (ServRedir) p_pgcAppPageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
		RPXInstance rpxInstance = (RPXInstance) p_pgcAppPageContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);
		
		try
		{
			//reexpand the package of the requirement and its parent package
			trace("ServPkgExplorer.refreshReqPackage: Trying to Reexpand the package of this Req");
			int currPkgKey = req.getPackageKey();				
			reExpandPkg(p_pgcAppPageContext,currPkgKey);
			if (currPkgKey != getRootPackageID())
			{				
				// For a non-root package, its parent (the package key of the package itself) is
				// also re-expanded, so a change in the child count shows there too.
				reExpandPkg(p_pgcAppPageContext, m_bnPkgExplorer.getPackage(rpxInstance,currPkgKey).getPackageKey());
			}
			return true;
		}
		catch(Exception e)
		{
			trace("ServPkgExplorer.refreshReqPackage: Exception occurred while ReExpanding the package of Req: " +e);
			this.outputTraces();
			String errorMessage = t_bnResource.resStr(93400) + "<br>"
									+ e.getMessage()  + "<br><br><br>" + e.toString();
			svRedir.showError(errorMessage,keys);
			return false;
		}
	}
	
	/** 
	 * Function to reExpand a reqHierarchy. It reExpands the requirment's
	 * child requirements.
	 */
	public void reExpandReqHierarchy(PageContext p_pgcAppPageContext,int p_iNodeID ) throws Exception 
	{
		ServRedir svRedir = (ServRedir) p_pgcAppPageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
		RPXInstance rpxInstance = (RPXInstance) p_pgcAppPageContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);		
		Project proj = rpxInstance.getProject() ;

		trace("===> Entering reExpandReqHierarchy() method with ReqId "+p_iNodeID);
		// This runs outside the try below, so its exceptions reach the caller. Failures after it
		// are only traced.
		reExpandReq(p_pgcAppPageContext,p_iNodeID ); 
		_Requirement req = null;
		Relationships _allrels = null;
		Relationship _childrel = null;
		
		try
		{
			req = (_Requirement)proj.GetRequirement(new Integer(p_iNodeID),1,30,1);
			// An unknown requirement ends the walk quietly after its own node was re-expanded.
			if (req == null)
			{
				return;
			}

		
			// Get the child rels of this requirement. 
			// Since the _Requirement does not give an enumerator over the relationships, we are getting the 
			// Relationships for the requirement and iterating over them.
			if(req.getChildren() != null)
			{
				_allrels = new Relationships(req.getChildren());
				_Relationship _crel;
				// The relationship collection is 1-based. Only children that already have an
				// expanded view are walked, so the recursion follows the visible tree, not the
				// whole hierarchy.
				for(int i = 1; i<= ((_Relationships)_allrels).getCount();i++)
				{
					_crel = new Relationship( ((_Relationships)_allrels).getItem(new Integer(i),2));
					if( isReqExpanded(_crel.getDestinationKey()))
						reExpandReqHierarchy(p_pgcAppPageContext, _crel.getDestinationKey());
				}
			}
		}
		catch (Exception e) 
		{
			trace("Exception occured while reexpanding the requirement's hierarchy"+e);
			return;
		}
		
		trace("===> Leaving reExpandReqHierarchy() method with ReqId "+p_iNodeID);
	}

	public synchronized void setReloadPkgExplorer(boolean bReload){
		m_bReloadPkgExplorer = bReload;
	}

	public String refreshPkgExplorer(String currentNode){

		StringBuffer expCollapSB = new StringBuffer(128);

		expCollapSB.append("<script language=\"JavaScript\">\n\r");
		if(m_bReloadPkgExplorer){
			// Cleared before the script is built, so one reload is emitted per
			// setReloadPkgExplorer(true).
			m_bReloadPkgExplorer = false;
			// The timestamp makes each reload URL distinct, and #CurrentItem scrolls to the
			// highlighted node. The try block keeps a missing frame from raising a script error.
			expCollapSB.append("try{top.ExplorerFrame.location.href = 'PackageExplorer_Page.jsp?viz=' + (new Date).getTime() + '#CurrentItem';}catch(e){}\n\r");
		}
		else {
			// Without a pending reload, the existing explorer page only highlights the node.
			expCollapSB.append("try{top.ExplorerFrame.highlightItem('" +currentNode + "');}catch(ex){}\n\r");
		}

		expCollapSB.append("</script>\n\r");
		return expCollapSB.toString();
	}

	public String refreshPkgExplorer2(String currentNode)
	{				
		StringBuffer expCollapSB = new StringBuffer(128);

		expCollapSB.append("<script language=\"JavaScript\">\n\r");
	
		// Meant for a popup with an opener. It points the opener's explorer frame at the refresh
		// and then the expand URL, and closes the popup.
		expCollapSB.append("try{var explrFrame = opener.document.getElementsByName('ExplorerFrame');explrFrame[0].contentWindow.location.href = 'PackageExplorer_Page.jsp?ExplorerAction=ExplorerRefresh';explrFrame[0].contentWindow.location.href = 'PackageExplorer_Page.jsp?action=expand&PkgID="+currentNode+"#CurrentItem';window.close();  }catch(e){}\n\r");
		
		expCollapSB.append("</script>\n\r");
		return expCollapSB.toString();
	}
	
	public String displayErrorPage()
	{
		StringBuffer expCollapSB = new StringBuffer(128);

		expCollapSB.append("<script language=\"JavaScript\">\n\r");
		// The window reference is kept in a variable and used to open the error page right after
		// close() is called.
		expCollapSB.append("var pkgWindow = window;\n\r");

		expCollapSB.append("window.close();\n\r");

		expCollapSB.append("try{" +
					 "pkgWindow.open('Error_Page.jsp','Error','width=450,height=200,menubar=yes,status=yes,location=yes,toolbar=yes,scrollbars=yes')" + 
				     ";}catch(e){}\n\r");
		expCollapSB.append("</script>\n\r");
		return expCollapSB.toString();
	}
	
	public int getEnumForPkgElementType()
	{
		return m_bnPkgExplorer.getEnumForPkgElementType();
	}
	
	/**
	 *	Adds on to the beans method to get a package from
	 *	the project with a given ID.
	 */
	public com.bravoria.reqpro.rpx.Package getPackage(PageContext pgcContext, int packageID)  throws Exception
	{
		RPXInstance rpxInstance = (RPXInstance) pgcContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);					
		return m_bnPkgExplorer.getPackage(rpxInstance, packageID);		
	}

	public iPackage getIPackage(PageContext pgcContext, int packageID)  throws Exception
	{
		RPXInstance rpxInstance = (RPXInstance) pgcContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);
		return m_bnPkgExplorer.getIPackage(rpxInstance, packageID);
	}
	
	/**
	 *	Adds on to the beans method to get a requirement from
	 *	the project with a given ID.
	 */
	public Requirement getRequirement(PageContext pgcContext, int reqID)  throws Exception
	{
		RPXInstance rpxInstance = (RPXInstance) pgcContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);		
		return m_bnPkgExplorer.getRequirement(rpxInstance, reqID);		
	}
	
	/**
	 *	Adds on to the beans method to get a view from
	 *	the project with a given ID.
	 */
	public View getView(PageContext pgcContext, int viewID)  throws Exception
	{
		RPXInstance rpxInstance = (RPXInstance) pgcContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);		
		return m_bnPkgExplorer.getView(rpxInstance, viewID);		
	}
	/**
	 *	Adds on to the beans method to get a document from
	 *	the project with a given ID.
	 */
	public Document getDocument(PageContext pgcContext, int docID)  throws Exception
	{
		RPXInstance rpxInstance = (RPXInstance) pgcContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);		
		return m_bnPkgExplorer.getDocument(rpxInstance, docID);		
	}
	

	//Constants
	// ---------
	//Node action that highlights the current item when the explorer is displayed
	private static final int NODE_DISPLAY = 1;
	
}
