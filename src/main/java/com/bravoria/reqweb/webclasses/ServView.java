/*
 * Keeps one session's state for the requirements view on screen; type codes 1, 2 and 3 are traced
 * as attribute matrix, trace matrix and trace tree. validateView picks the key from the request or
 * the session, setSessionViewKey wipes the caches tied to the old key, and getSessionView loads
 * the stored view, or builds an unsaved one from beanView, and publishes it as page attribute
 * "p_oView". resetSessionXMLViewProps fills m_oViewProps from property XML, and retrieveKeyCache
 * builds paged row keys, plus column keys for type 2. The retrieve*XMLReqs methods fetch data for
 * the current page, which the legend and write* renderers use; saveView and cloneSessionView
 * handle persistence.
 */
package com.bravoria.reqweb.webclasses;

import com.bravoria.reqpro.queryengine.ProjStructSpecifier;
import com.bravoria.reqpro.queryengine.QueryDef;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.Query;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx.Requirements;
import com.bravoria.reqpro.rpx.RootPackage;
import com.bravoria.reqpro.rpx.User;
import com.bravoria.reqpro.rpx.View;
import com.bravoria.reqpro.rpx.Views;
import com.bravoria.reqpro.rpx._iPackage;
import com.bravoria.reqpro.rpx.enums.rpxEnums;
import com.bravoria.reqweb.ipos.enumFlags;
import com.bravoria.reqweb.ipos.enumQueryLocation;
import com.bravoria.reqweb.keycache.KeyCache;
import com.bravoria.reqweb.keycache.ViewKeyCache;
import com.bravoria.reqweb.sopi.SOPI;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.servlet.jsp.PageContext;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * An instance is kept in session scope under "s_svView" (writeHTMLAuthor reads one from there), so
 * the fields below carry over from one request of the session to the next.
 */
public class ServView extends ServReqWebServlet implements enumFlags, rpxEnums, enumQueryLocation {

    // the bean associated with this servlet
    private BeanView beanView = new BeanView();

    // position info for the view
    private int m_iViewPosRow = 0;
    private int m_iViewPosCol = 0;

    // caches
    private ViewKeyCache m_oKeyCache = null;
    /**
     * Filled only by retrieveKeyCache for views of type 2 and left null otherwise; the trace
     * matrix code reads it alongside m_oKeyCache.
     */
    private ViewKeyCache m_oColumnKeyCache = null; // column keys of a trace matrix view
    /**
     * DOM of the current page's requirement data, set by the non-string form of retrieveXMLReqs
     * and cleared whenever the view key changes or page data is released.
     */
    private Document m_oXmlDoc = null;
    /**
     * Trace matrix XML from retrieveTraceMatrixXMLReqs; retrieveXMLReqs and setSessionViewKey
     * reset it to null.
     */
    private String m_sTMXML = null;

    // cached trace matrix HTML
    private StringBuffer TMcolumnsHTML = null;
    /**
     * These buffers start null, so the getCached*HTML getters throw until
     * resetSessionTraceMatrixHTML or the matching cache* setter has run.
     */
    private StringBuffer TMrowsHTML = null;
    private StringBuffer TMupperLeftCellHTML = null;
    private StringBuffer TMrelationshipsMatrixHTML = null;

    //  Dictionary of view propeties
    private Hashtable m_oViewProps = null;

    // the cached HTML Table header
    private String m_sHTMLAttrHeader = "";
    /**
     * Column count that belongs with m_sHTMLAttrHeader; both are reset together so that a changed
     * view rebuilds its header.
     */
    private int m_iAttrHeaderColCount = 0;

    // Hashtables containing user defined data types and the user defined label header
    private Hashtable m_oAttrCustomDataTypes = null;
    private Hashtable m_oCustomAttrLabels = null;

    // Hashtable containing the attributes which needs to be shown for the selected system-attributes
    private Hashtable m_oAttributesOrderInView = null;

    // Static vars
    public static final int mc_lDefPageSize = 10;
    public static final int mc_iElement_Type = 1;
    // maximum length of the view title in the menu
    public static final int mc_iMax_Menu_Strlen = 30;
    // Refresh the Export Tool UI
    private static boolean refreshExportFlag = false;
    // property names
    public static final String mc_sPropAttribKeys = "attributeKeys";
    /**
     * These property names are keys into m_oViewProps as built by getHashFromXML. mc_sPropHier
     * feeds writeHTMLReqsCell, mc_sPropForward feeds getViewIsForward, and mc_sPropPageSize and
     * mc_sPropPageSizeCol feed the page-size getters.
     */
    public static final String mc_sPropHier = "displayHierarchy";
    public static final String mc_sPropShowText = "showText";
    public static final String mc_sPropShowRichText = "showRichText"; //showRichText replaces showText for rich text to render literally
    public static final String mc_sPropShowName = "showName";
    public static final String mc_sPropShowIncludeName = "showIncludeName";
    public static final String mc_sPropForward = "forward";
    public static final String mc_sColHeaderHeight = "columnHeaderHeight";
    public static final String mc_sRowHeaderWidth = "rowHeaderWidth";
    public static final String mc_sTextPaneHeight = "textPaneHeight";
    public static final String mc_sPropPageSize = "webPageSize";
    public static final String mc_sPropPageSizeCol = "webPageSizeCol";
    public static final String mc_sPropDiscInd = "webDispDiscInd";
    // System attributes
    public static final String mc_sSysAttrUniqueID = "uniqueID";
    /**
     * Names that end in ":" only match with the colon included, because the mapping methods
     * compare whole strings with equalsIgnoreCase.
     */
    public static final String mc_sSysAttrLocation = "definitionContainer:";
    public static final String mc_sSysAttrPackageName = "packageName";
    public static final String mc_sSysAttrAuthor = "author:";
    public static final String mc_sSysAttrVerNumber = "externalVersionAsString";
    public static final String mc_sSysAttrVerTimeStamp = "timeStamp";
    public static final String mc_sSysAttrVerReason = "reason";
    public static final String mc_sSysAttrTraceFrom = "traceFromTags:";
    public static final String mc_sSysAttrTraceTo = "traceToTags:";
    public static final String mc_sSysAttrRootTag = "rootNumber";

    /**
     * Comma-separated list that gives each of the ten system attribute names above a "/y" prefix,
     * so it begins "/yuniqueID,/ydefinitionContainer:,/ypackageName" and ends with "/yrootNumber".
     */
    public static final String mc_sDefaultShownSysAttrs =
            "/y" + mc_sSysAttrUniqueID +
            ",/y" + mc_sSysAttrLocation +
            ",/y" + mc_sSysAttrPackageName +
            ",/y" + mc_sSysAttrAuthor +
            ",/y" + mc_sSysAttrVerNumber +
            ",/y" + mc_sSysAttrVerTimeStamp +
            ",/y" + mc_sSysAttrVerReason +
            ",/y" + mc_sSysAttrTraceFrom +
            ",/y" + mc_sSysAttrTraceTo +
            ",/y" + mc_sSysAttrRootTag;
    // Error
    private String m_sErrPage = "";
    // Session View Key
    private int m_iSessionViewKey;
    /**
     * Set while the session view has edits that are not yet written. setSessionViewInfoInRPXView
     * pushes bean data only while it is set, releasePageData reverts the view when it is set, and
     * setSessionViewKey clears it.
     */
    private boolean m_bSessionViewModified;
    
    private String m_sProjGUID;

    /**
     * Leaves m_sErrPage as the empty string and runs no initialization; the PageContext
     * constructor is the one that sets up the servlet.
     */
    public ServView() {

    }

    /**
     * Requires a BeanMainFrame in session scope under "s_bnMainFrame". Its home page URL becomes
     * the error page used by cloneSessionView, writeHTMLReqsCell, writeHTMLAuthor and
     * validateView.
     */
    public ServView(PageContext pageContext) {
        super.initialize(pageContext);
        // set the URL to redirect to in the event of an error
        BeanMainFrame mainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
        m_sErrPage = mainFrame.getHomePageURL();
    }
    
    public String getViewProjGUID(){
        return m_sProjGUID;
    }

    /**
     * Clearing the cached header first makes the next render rebuild the column headings.
     * retrieveSessionKeyCache then rebuilds the key caches for the view in "p_oView".
     */
    public void rebuildSessionView(PageContext pageContext) {
        // need to rebuild the column headers
        m_sHTMLAttrHeader = "";
        m_iAttrHeaderColCount = 0;

        // refresh caches if necessary
        retrieveSessionKeyCache( pageContext);
    }

    /**
     * Resets all per-view state so nothing from the previous view leaks into the next: paging
     * position, both key caches, the XML caches, the properties, the attribute header and the
     * modified flag.
     */
    public void setSessionViewKey(int iKey) {

        // clear the old caches
        m_iViewPosRow = 0;
        m_iViewPosCol = 0;
        clearKeyCaches();
        m_oXmlDoc = null;
        m_sTMXML = null;

        // clear the old view props
        m_oViewProps = null;

        m_sHTMLAttrHeader = "";
        m_iAttrHeaderColCount = 0;
        m_bSessionViewModified = false;

        m_iSessionViewKey =iKey;
        // A negative key marks an unsaved view whose definition lives only in beanView, so the
        // bean is kept. Any other key means the view is stored in the project, and the bean is
        // dropped. For example setSessionViewKey(0), used after a key-cache failure, also discards
        // the bean.
        if(m_iSessionViewKey >= 0)
            beanView = null;
    }

    /**
     * Returns null when nothing can be loaded. The result, null included, is handed to whichever
     * key caches exist, and only a non-null view is published as "p_oView".
     */
    public View getSessionView(PageContext pageContext) {

        View returnView = null;
		ServRedir svRedir =
			(ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);

        RPXInstance rpxInstance =
            (RPXInstance) pageContext.getAttribute(
                "oRPXInstance",
                PageContext.PAGE_SCOPE);        
       // With a negative key the view is built from beanView. If beanView is null the method
       // returns null without tracing anything.
       if(m_iSessionViewKey<0)
        {
            //new view
            if(beanView != null)
            {
                try
                {
                    returnView = beanView.createNewViewFromSessionViewInfo(pageContext);
                }
                catch(Exception e)
                {
                    trace("Exception occurred while creating the new view from session" + e);
                    outputTraces();
                }
            }
        }
        else
        {
            // view already exists on server
            try
            {
                // Wraps the project's stored view for the session key, and Refresh reloads it. A
                // modified view is reverted and refreshed again, so the stored state, not leftover
                // edits, is the starting point.
                returnView = new View(rpxInstance.getProject().getView(new Integer(m_iSessionViewKey), 1));
                returnView.Refresh();
                if(returnView.IsModified())
                {
                    trace("View is modified and so refreshing");
                    returnView.Revert(true);
                    returnView.Refresh();
                }
                outputTraces();
                // Re-applies the session's own edits from beanView on top of the reverted view,
                // but only while the modified flag is set.
                setSessionViewInfoInRPXView(returnView);
            }
            catch(Exception e)
            {
                // could not get the view
                trace("Exception occurred while getting the existing view" + e);
                outputTraces();
            }
            //Load the view properties into session
            resetSessionXMLViewProps(pageContext, returnView);
        }
        // if available, store the new view in the key cache
        if (m_oKeyCache != null) {
            // Keeps the key caches pointing at the same View object that this method returns.
            m_oKeyCache.setView(returnView);
        }       
        // if available, store the new view in the column key cache
        if (m_oColumnKeyCache != null) {
            m_oColumnKeyCache.setView(returnView);
        }

        if (returnView != null) {
            synchronized (pageContext) {
                // Synchronizes on the page context while storing the view under "p_oView", where
                // retrieveSessionKeyCache, getHTMLSessionViewLegend and releasePageData later read
                // it.
                pageContext.setAttribute("p_oView", returnView, PageContext.PAGE_SCOPE);
            }
        }       
        return returnView;
    }
    
    /**
     * Copies the view's properties into beanView, creating the bean first if setSessionViewKey
     * discarded it. Failures are traced and swallowed, so the bean may be left partly loaded.
     */
    public void saveSessionViewInfoInBean(
        PageContext pageContext,
        View view)
    {
        RPXInstance rpxInstance =
            (RPXInstance) pageContext.getAttribute(
                "oRPXInstance",
                PageContext.PAGE_SCOPE);
                try
                {
                    if(beanView == null)
                    {
                        //Create a new bean view for the view object
                        beanView = new BeanView();
                    }
                    beanView.loadViewProps(view);
                }
                catch(Exception e)
                {
                    // could not get the view
                    trace("Exception occurred while getting the existing view" + e);
                    outputTraces();
                }
    }

    /**
     * Does nothing when beanView is null, which is the state after any key of zero or more has
     * been set.
     */
    public void saveSessionViewPrimQueryKeySting(String s)
    {
        if(beanView != null)
            beanView.setPrimaryQueryKeyString(s);
    }
    public void saveSessionViewSecQueryKeySting(String s)
    {
        if(beanView != null)
            beanView.setSecondaryQueryKeyString(s);
    }    

    /**
     * Runs only while getSessionViewModified() is true and beanView exists. An error from the bean
     * is traced and not rethrown, despite the throws clause.
     */
    public void setSessionViewInfoInRPXView(View view)    throws Exception
    {
            // if required, set the session view object properties
            trace("trying set the session view info into RPX vIew and flag and bean are" + getSessionViewModified() + "And "+beanView);
            if(getSessionViewModified() && beanView!=null)
            {
                try
                {
                    beanView.setSessionViewDataInRPXView(view);                    
                }
                catch(Exception e)
                {
                    // could not set the view data
                    trace("Exception occurred while setting the session view data into RPX view" + e);
                    outputTraces();
                }
            }
    }


    /**
     * Adds a view to the project's views collection from the given query strings, records it in
     * beanView and makes it the session view. A failure to reach the views collection becomes an
     * Exception that carries resource text plus the original message. A failure of the add itself
     * propagates unchanged.
     */
    public View createNewView(
        PageContext pageContext,
        String PrimaryQueryKeyString,
        String sViewName,
        String SecondaryQueryKeyString,
        int iViewType)
        throws Exception {
           
        RPXInstance rpxInstance =
        (RPXInstance) pageContext.getAttribute(
            "oRPXInstance",
            PageContext.PAGE_SCOPE);
            
        Views views = null;
        try {
            views = new Views(rpxInstance.getProject().getViews());
        } catch (Exception e) {
            trace("ReqsViewCreate_Ctl: Views is null; can't call .add method");
            throw new Exception(t_bnResource.resStr(73102)
                            + "<br>"
                            + e.getMessage()
                            + "<br><br><br>"
                            + e.toString());
        }
        outputTraces();
        
        // Single-element arrays built from resource strings; rowAttrsFixed is passed in two
        // argument positions of Views.Add.
        String[] rowAttrsFixed = {t_bnResource.resStr(73103)};
        String[] rowHiddenAttrs = {t_bnResource.resStr(73104)};
        String[] queryKeyStrings = {PrimaryQueryKeyString};
        // One parse flag for each primary query key string, matching the one-element
        // queryKeyStrings array.
        int[] parseFlags = {1};
        
        View view = null;                               
        try {
            view = new View(views.Add(
                t_bnResource.resStr(73105),
                iViewType,
                sViewName,
                2,
                SecondaryQueryKeyString,
                2,
                queryKeyStrings,
                rowAttrsFixed,
                rowAttrsFixed,
                parseFlags));
        } catch (Exception e) {
            throw e;
        }

        // A null wrapper becomes a NullPointerException right here, before it can be stored in the
        // bean or used for the session key.
        if(view == null) throw new NullPointerException();                    
        
        if(beanView == null) beanView = new BeanView();
        
        // Order matters here. The bean is filled first and setSessionViewKey runs after it, so for
        // a key of zero or more the freshly filled bean is discarded again, while a negative key
        // keeps it for getSessionView.
        saveSessionViewInfoInBean(pageContext, view);
        setSessionViewKey(view.getKey());
        return view;
    }
    
    /**
     * Reports an open view only when beanView exists and has a positive primary requirement type
     * key. For example, after a stored view is selected the bean is null, and this returns false
     * until saveSessionViewInfoInBean refills it.
     */
    public boolean isViewOpened()
    {
        // No view is opened without a bean or a primary requirement type
        if(beanView == null || beanView.getPrimReqTypeKey() <= 0)
            return false;
        
        return true;
    }
    
    public BeanView getBeanView()
    {
        return beanView;
    }
    
    public void setSessionViewPosRow(int iPos) {
        m_iViewPosRow = iPos;
    }

    public int getSessionViewPosRow() {
        return m_iViewPosRow;
    }

    public void setSessionViewPosCol(int iPos) {
        m_iViewPosCol = iPos;
    }

    public int getSessionViewPosCol() {
        return m_iViewPosCol;
    }

    /**
     * Rebuilds the paged key caches for the view. Both caches are cleared first, so a null view or
     * a failure leaves them null. View properties are loaded only if none are cached, because the
     * page sizes are read from them.
     */
    public void retrieveKeyCache(PageContext pageContext, View view) throws NegativeArraySizeException
    {
		ServRedir svRedir =
			(ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
    	ServUser svUser = (ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
	        
		RPXInstance rpxInstance =
			(RPXInstance) pageContext.getAttribute(
				"oRPXInstance",
				PageContext.PAGE_SCOPE);	

		SOPI sopi = rpxInstance.getBeanRPX().getSOPI();
		clearKeyCaches();
        
        if (view == null)
        {
            trace("ServView.retrieveKeyCache: view is null; returning.");
            return;
        }

        // refresh the view properties
        if(m_oViewProps == null)
        {
            resetSessionXMLViewProps(pageContext, view);
        }

        try
        {
            // get row keys
            m_oKeyCache = sopi.getReqViewKeys(view,1,1);
            // An empty result is still kept as the cache, but it is not paged or positioned.
            if (m_oKeyCache != null && m_oKeyCache.getCacheKeyCount() > 0)
            {
                // get the user's information and determine pagesizes
                int lPageSize = getSessionViewPageSize();
				// A view page size outside 1..99999 falls back to the user's setting. For example
				// 0, which getSessionViewPageSize returns on error, becomes
				// svUser.getPageSizeReq().
				if ((lPageSize < 1) || (lPageSize > 99999)) {
					lPageSize = svUser.getPageSizeReq();
				}
                m_oKeyCache.setPageSize(lPageSize);
				// move to the first key
				m_oKeyCache.moveFirstKey();
				// move to the first set of Keys
				m_oKeyCache.moveFirstPage();
                trace("ServView: Row keycache was retrieved successfully with a row page size of: " + lPageSize);
            }
            // if this is a trace matrix view, get a fixed column keyCache
           if (view.getViewType() == 2)
           {
             m_oColumnKeyCache = sopi.getReqViewKeys(view,1,2);
             if (m_oColumnKeyCache != null && m_oColumnKeyCache.getCacheKeyCount() > 0)
             {
               int lPageSize = getSessionViewPageSizeCol();
               if ((lPageSize < 1) || (lPageSize > 99999))
               {
                 lPageSize = svUser.getPageSizeReqColumn();
               }
               m_oColumnKeyCache.setPageSize(lPageSize);
               // move to the first key
               m_oColumnKeyCache.moveFirstKey();
              // move to the first set of keys
              m_oColumnKeyCache.moveFirstPage();

              trace("ServView: Column keycache was retrieved successfully with a page size of: " + lPageSize);
             }
           }
        }
        catch (IllegalStateException e)
        {
            // An IllegalStateException only shows an error; the session key and the bean stay as
            // they are.
            trace("Illegal State Exception Occured "+e.getMessage());
            svRedir.showError(e.toString(), "");
        }
        catch (Exception e)
        {
			String sErrorMessage =
				t_bnResource.resStr(75704)
				+ "<br>"
				+ e.getMessage()
				+ "<br><br><br>"
				+ e.toString();
            trace("Exception getting key cache from Attr Matrix (retrieveSessionKeyCache): " + e);
			// When the message contains this code string, resource 85400 replaces the generic
			// resource text.
			if (sErrorMessage.indexOf("0x80040488") != -1) {
				sErrorMessage = t_bnResource.resStr(85400);
			}
            // Resetting the key to 0 also drops beanView, the properties and the XML caches, so
            // the failed view is no longer current.
            setSessionViewKey(0);
            svRedir.showError(sErrorMessage, "");
        }
    }

    /**
     * Rebuilds the key caches for "p_oView" without holding the session requirement during the
     * rebuild. Its GUID is captured, it is released and swept from the requirements bucket, the
     * caches are rebuilt, and the session requirement is restored from the GUID.
     */
    public void retrieveSessionKeyCache(PageContext pageContext)
    {
		ServReq svReq = (ServReq) pageContext.getAttribute("s_svReq", PageContext.SESSION_SCOPE);
		ServProject svProject = (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
		ServRedir svRedir = (ServRedir) pageContext.getAttribute("p_svRedir",PageContext.PAGE_SCOPE);
		RPXInstance rpxInstance =(RPXInstance) pageContext.getAttribute("oRPXInstance",PageContext.PAGE_SCOPE);
		Requirement oSessionReq = null;
        if(svReq != null)
        {
            oSessionReq = svReq.getSessionReqNoErr(pageContext);            
        }
        View m_oSessionView = (View) pageContext.getAttribute("p_oView",PageContext.PAGE_SCOPE);
        trace("Got the session Requirement " + oSessionReq);
        if(oSessionReq != null)
        {
            Project proj = rpxInstance.getProject();
            String sGuid = "";
            try
            {
                trace("Trying to get the requiremnet Guid");
                // The GUID has to be read before the release, because it is the only handle used
                // to restore the requirement afterwards. If this step fails, sGuid stays "" and
                // setSessionReqToGUID is then called with the empty string.
                sGuid = oSessionReq.getGUID();
                trace("Got the requiremnet Guid " + sGuid);
                trace("Trying to release the requiremnet");
                svReq.releaseSessionReq();
                trace("Released the requirement");
                outputTraces();
                proj.getRequirementsBucket().Sweep(new Integer(oSessionReq.getKey()), 2);
            }
            catch (Exception e)
            {
                outputTraces();
                svRedir.showError(e.toString(), "");
            }
            // The cache rebuild runs even when releasing the requirement failed.
            retrieveKeyCache(pageContext, m_oSessionView);
            svReq.setSessionReqToGUID(proj, sGuid);
        }
        else
        {
            outputTraces();
            retrieveKeyCache(pageContext, m_oSessionView);
        }
    }    
    
    public ViewKeyCache getSessionKeyCache()
    {
        return m_oKeyCache;
    }

    public ViewKeyCache getSessionColumnKeyCache()
    {
        return m_oColumnKeyCache;
    }

    /**
     * Loads the view's property string, has SOPI turn it into a DOM document and rebuilds
     * m_oViewProps from it. Failures are only traced; if one happens before
     * buildViewPropsHashTable runs, the old properties stay in place.
     */
    public void resetSessionXMLViewProps(PageContext pageContext, View view)
    {
        RPXInstance rpxInstance =
            (RPXInstance) pageContext.getAttribute(
                "oRPXInstance",
                PageContext.PAGE_SCOPE);

        if (view == null)
        {
            trace("ServView.resetSessionXMLViewProps: view is null; returning.");
            return;
        }
        SOPI sopi = rpxInstance.getBeanRPX().getSOPI();
        String sTmpStr = "";

        try
        {
            sTmpStr = view.getPropertyString();
            trace("ServView.resetSessionXMLViewProps: property string is: "+sTmpStr);
            Document doc = (Document)sopi.getViewPropertiesData(sTmpStr);
            trace("ServView.resetSessionXMLViewProps: got the XML ViewProps document");
            
            // get the Dictionary
            buildViewPropsHashTable(pageContext, doc);
            trace("ServView.resetSessionXMLViewProps: built the hash table.");
        }
        catch (Exception e)
        {
            trace("ServView.resetSessionXMLViewProps: Exception getting the view properties (retrieveSessionXMLViewProps): " + e);
        }
    }

    /**
     * Empties m_oViewProps in place, then searches the children of top-level elements for the
     * first element whose "type" attribute is "d" in any case. It replaces m_oViewProps with the
     * table that getHashFromXML builds from that element's children.
     */
    private void buildViewPropsHashTable(PageContext pageContext, Document doc)
    {
        ServRedir svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
        // Clearing in place before the scan means that a null document, or one with no "d"
        // element, leaves an empty table rather than the previous view's values.
        if(m_oViewProps == null)
            m_oViewProps = new Hashtable();
        else
            m_oViewProps.clear();

        if(doc==null)
        {
            trace("ServView.buildViewPropsHashTable: can't build hashtable; no XML");
            return;
        }

        try
        {
            Node node = null;
            Node childNode = null;
            NodeList nList, childList = null;
            String strKey= "";
            String strType = "";
            String strDisp = "";

            node = (Node) doc;

            strType = "";
            strKey = "";
            strDisp = "";

            trace("ServView.buildViewPropsHashTable: DocNodeType = "+node.getNodeType());
            trace("ServView.buildViewPropsHashTable: DocNodeName = "+node.getNodeName());
            trace("ServView.buildViewPropsHashTable: DocNodeValue = "+node.getNodeValue());

            nList = node.getChildNodes();
            int len = nList.getLength();
            int len2;
            trace("ServView.buildViewPropsHashTable: OUTER NodeCount="+len);

            for(int i=0; i<len; i++)
            {
                node = nList.item(i);
                trace("ServView.buildViewPropsHashTable: node's type ==" +node.getNodeType());
                trace("ServView.buildViewPropsHashTable: NodeName = "+node.getNodeName());

                if(node.getNodeType() == Node.ELEMENT_NODE )
                {
                    trace("ServView.buildViewPropsHashTable: Found an element");
                    childList = node.getChildNodes();
                    len2 = childList.getLength();
                    for(int j=0; j<len2; j++)
                    {
                        childNode = childList.item(j);
                        trace("ServView.buildViewPropsHashTable: ChildNodeName = "+childNode.getNodeName());
                        if(childNode.getNodeType() == Node.ELEMENT_NODE)
                        {
                            Element elem = (Element) childNode;
                            trace("ServView.buildViewPropsHashTable: Found a child element");
                            if(elem.getAttribute("type").equalsIgnoreCase("d"))
                            {
                                trace("ServView.buildViewPropsHashTable: got the dictionary.");
                                // Assigns a new Hashtable, so a reference obtained earlier from
                                // getSessionViewProps keeps the cleared old table.
                                m_oViewProps = getHashFromXML(elem.getChildNodes());
                                trace("ServView.buildViewPropsHashTable: built hashtable, count= "+m_oViewProps.size());
                                break;
                            }
                            else trace("ServView.buildViewPropsHashTable: Not the dictionary");
                        }
                    }
                    // m_oViewProps is non-null at this point on every path, so the outer loop ends
                    // after the first top-level element has been scanned.
                    if(m_oViewProps != null)
                        break;
                }
                else
                {
                    trace("ServView.buildViewPropsHashTable: some other outer-level object: maybe DOCTYPE.");
                }
            }
        }
        catch (Exception e)
        {
            trace("ServView.buildViewPropsHashTable: buildViewPropsHashTable: "+e.toString());
            svRedir.showError(t_bnResource.resStr(75705)
                                + "<br>"
                                + e.getMessage()
                                + "<br><br><br>"
                                + e.toString(), "");
        }
    }

    public void retrieveXMLReqs(PageContext pageContext, View view, ViewKeyCache oKeyCache) throws Exception
    {
        retrieveXMLReqs(pageContext, view, oKeyCache, -1);
    }

    public String retrieveXMLReqs(PageContext pageContext, View view,int [] aiReqKeys, ViewKeyCache oKeyCache, int iReqLevel, boolean bReturnString)
    {
        return retrieveXMLReqs(pageContext, view, aiReqKeys, oKeyCache, iReqLevel, bReturnString, false);
    }

    /**
     * Sets the SOPI depth level, prepares rich text for the current page of oKeyCache, then
     * requests the view data for aiReqKeys. With bReturnString the data comes back as a String;
     * otherwise it is stored in m_oXmlDoc and "" is returned. Both caches are nulled first, so a
     * failure leaves m_oXmlDoc and m_sTMXML null and returns "".
     */
    public String retrieveXMLReqs(PageContext pageContext, View view, int[] aiReqKeys, ViewKeyCache oKeyCache, int iReqLevel, boolean bReturnString, boolean bGetExtraDefAttrInfo)
    {
        RPXInstance rpxInstance =
            (RPXInstance) pageContext.getAttribute(
                "oRPXInstance",
                PageContext.PAGE_SCOPE);
        Document oDoc = null;
        m_oXmlDoc = null;
        m_sTMXML = null;

        SOPI sopi = rpxInstance.getBeanRPX().getSOPI();
        try
        {
            // A failure to set the depth is traced, and the fetch still goes on.
            sopi.setDepthLevelInIPOS(iReqLevel);
        }
        catch (Exception e)
        {
            trace("Exception occurred while setting the depth level " + e);
            outputTraces();
        }
        try
        {
          Requirements oReqs;
          try
          {
            // generate the rich text for the document requirements
            ServReq svReq = (ServReq) pageContext.getAttribute("s_svReq", PageContext.SESSION_SCOPE);
            // Rich text is generated for oKeyCache's current page keys, not for aiReqKeys.
            // Failures here are traced, and the data request below still runs.
            oReqs = new Requirements(rpxInstance.getProject().GetRequirements(oKeyCache.getPageKeys(), 12, 0, 0, 1000, 2));
            svReq.geterateRichTextForDocumentRequirements(pageContext, oReqs);
          }
          catch(Exception e)
          {
            trace("ServView.retrieveXMLReqs: Error generation rich text from the document: " + e.toString());
          }
         if(bReturnString)
        {
          return (String)sopi.getReqViewData(aiReqKeys, oKeyCache, 0, true, bGetExtraDefAttrInfo);
        }
        else
        {
           oDoc =
                (Document)sopi.getReqViewData(
                    aiReqKeys,
                    oKeyCache,
                    0, false, bGetExtraDefAttrInfo);
           m_oXmlDoc = oDoc;
        }
        }
        catch (Exception e)
        {
            trace("retrieveXMLReqs: Exception getting the ReqAttrMatrix XML Document (getXmlDocument): " + e.toString());
        }

        return "";        
    }

    /**
     * Passes the cache's current page keys as the requirement keys, so the data covers exactly the
     * page the cache is positioned on.
     */
    public void retrieveXMLReqs(PageContext pageContext, View view, ViewKeyCache oKeyCache, int iReqLevel) throws Exception {
        retrieveXMLReqs(pageContext, view, oKeyCache.getPageKeys(), oKeyCache, iReqLevel, false);
    }

    /**
     * Fetches trace tree data for an explicit key list without touching m_oXmlDoc. A positive
     * depth is capped at 10, so 25 becomes 10, and a depth of 0 or less is not sent to SOPI by
     * this call. Returns null when the request fails.
     */
    public Document retrieveTraceTreeXMLReqs(PageContext pageContext, int [] aiReqKeys, int iReqLevel) throws Exception
    {
      RPXInstance rpxInstance =
      (RPXInstance) pageContext.getAttribute(
          "oRPXInstance",
          PageContext.PAGE_SCOPE);

      Document oDoc = null;

      SOPI sopi = rpxInstance.getBeanRPX().getSOPI();

      // restrict the trace tree to at most 10 levels
      if (iReqLevel > 0)
      {
        if (iReqLevel > 10)
        {
          iReqLevel = 10;
        }
        try
        {
          sopi.setDepthLevelInIPOS(iReqLevel);
        }
        catch (Exception e)
        {
          trace(
            "Exception occurred while setting the depth level "
            + e);
          outputTraces();
        }
      }
      // A throwaway cache that holds just aiReqKeys, positioned on its first page. It borrows the
      // view from m_oKeyCache, so retrieveKeyCache must have produced a row cache first.
      ViewKeyCache oKeyCache = new ViewKeyCache();
      oKeyCache.setView(m_oKeyCache.getView());
      oKeyCache.setKeys(aiReqKeys, aiReqKeys.length);
      oKeyCache.moveFirstPage();
      try
      {
        oDoc =
          (Document)sopi.getReqViewData(
          oKeyCache,
          0);
      }
      catch (Exception e)
      {
          trace("retrieveXMLReqs: Exception getting the ReqAttrMatrix XML Document (getXmlDocument): " + e.toString());
      }
      return oDoc;
    }

    public Document getSessionXMLReqs() {
        return m_oXmlDoc;
    }

    /**
     * Prepares rich text for the current page of both the row cache and the column cache, then
     * asks SOPI for trace matrix XML built from both caches and keeps it in m_sTMXML. On failure
     * the returned text starts with "Error: " and m_sTMXML keeps its previous value.
     */
    public String retrieveTraceMatrixXMLReqs(PageContext pageContext)
    {
        // get the trace matrix XML for the row and column key caches
        RPXInstance rpxInstance =
            (RPXInstance) pageContext.getAttribute(
                "oRPXInstance",
                PageContext.PAGE_SCOPE);
        SOPI sopi = rpxInstance.getBeanRPX().getSOPI();        
        ServReq svReq = (ServReq) pageContext.getAttribute("s_svReq", PageContext.SESSION_SCOPE);

        try
        {
            Requirements oReqs;
            try
            {
               oReqs =  new Requirements(rpxInstance.getProject().GetRequirements( m_oKeyCache.getPageKeys(), 12, 0, 0, 1000, 2));
               svReq.geterateRichTextForDocumentRequirements(pageContext, oReqs);
            }
            catch(Exception e)
            {
              trace("ServView.retrieveTraceMatrixXMLReqs: Error generation rich text from the document: " + e.toString());
            }
            try
            {
                oReqs =  new Requirements(rpxInstance.getProject().GetRequirements(  m_oColumnKeyCache.getPageKeys(), 12, 0, 0, 1000, 2));
                svReq.geterateRichTextForDocumentRequirements(pageContext, oReqs);
            }
            catch(Exception e)
            {
                trace("ServView.retrieveTraceMatrixXMLReqs: Error generation rich text from the document: " + e.toString());
            }

            m_sTMXML = sopi.getTraceMatrixXML(m_oKeyCache, m_oColumnKeyCache, 0);
        }
        catch(Exception e)
        {
            trace("ServView.retrieveTraceMatrixXMLReqs(): error getting trace matrix view XML: "+e);
            return "Error: ServView.retrieveTraceMatrixXMLReqs(): error getting trace matrix view XML: "+e;
        }
        return m_sTMXML;
    }

    public String getTraceMatrixXMLReqs()
    {
        return m_sTMXML;
    }

    /**
     * Builds the menu title "<prefix>: <name>" from the primary query's project structure prefix,
     * or "<prefix>-<prefix2>: <name>" for type 2. The text is cut by getEllipsis to
     * mc_iMax_Menu_Strlen (30), HTML-encoded, and followed by "*" when the view is modified. For
     * example, prefixes "A" and "B" with name "Plan" give "A-B: Plan". Any exception gives "".
     */
    public String sessionHTMLMenuViewInfo(View view) {

        StringBuffer sbTitle = new StringBuffer(256);
        String strReturn = "";
      QueryDef oQDef;
      QueryDef oQDef2;
      String sStrucPrefix;

        if (view == null) {
            trace("ServView.sessionHTMLMenuViewInfo: session view is null, returning empty string");
            return strReturn;
        }

        try {
          oQDef = getViewQueryDef(view);
          sStrucPrefix = getQDefProjStruSpecPrefix(oQDef);
          if(sStrucPrefix != null) sbTitle.append(sStrucPrefix);
          if(view.getViewType() == 2)
          {
            oQDef2 = getViewSecondaryQueryDef(view);
            sStrucPrefix = getQDefProjStruSpecPrefix(oQDef2);
            if(sStrucPrefix != null)
            {
              sbTitle.append("-");
              sbTitle.append(sStrucPrefix);
            }
          }
          sbTitle.append(": ");
          sbTitle.append(view.getName());
          strReturn = t_bnHTMLUtils.getHTMLEncode(
                   t_bnHTMLUtils.getEllipsis(sbTitle.toString(),
                                             mc_iMax_Menu_Strlen));
                   
            if (view.IsModified())
            {
                strReturn += "*";
            }
          return strReturn;
        } catch (Exception e) {
            trace("ServView.sessionHTMLMenuViewInfo: exception occurred: " + e);
            return "";
        }

    }

    /**
     * Maps a system attribute or display property name, compared without case, to its resource
     * label. An unknown name gets resource 13110 followed by the name itself.
     */
    public String reqProSysAttrToLabel(String sSysAttr) {

        // check each possible value
        if (sSysAttr.equalsIgnoreCase(mc_sSysAttrUniqueID)) {
            return t_bnResource.resStr(13107);
        } else if (sSysAttr.equalsIgnoreCase(mc_sSysAttrLocation)) {
            return t_bnResource.resStr(13100);
        } else if (sSysAttr.equalsIgnoreCase(mc_sSysAttrPackageName)) {
            return t_bnResource.resStr(101600);
        } else if (sSysAttr.equalsIgnoreCase(mc_sSysAttrAuthor)) {
            return t_bnResource.resStr(13101);
        } else if (sSysAttr.equalsIgnoreCase(mc_sSysAttrVerNumber)) {
            return t_bnResource.resStr(13102);
        } else if (sSysAttr.equalsIgnoreCase(mc_sSysAttrVerTimeStamp)) {
            return t_bnResource.resStr(36112);
        } else if (sSysAttr.equalsIgnoreCase(mc_sSysAttrVerReason)) {
            return t_bnResource.resStr(36113);
        } else if (sSysAttr.equalsIgnoreCase(mc_sSysAttrTraceFrom)) {
            return t_bnResource.resStr(13105);
        } else if (sSysAttr.equalsIgnoreCase(mc_sSysAttrTraceTo)) {
            return t_bnResource.resStr(13106);
        } else if (sSysAttr.equalsIgnoreCase(mc_sSysAttrRootTag)) {
            return t_bnResource.resStr(13108);
        } else if (sSysAttr.equalsIgnoreCase(mc_sPropShowText)) {
            return t_bnResource.resStr(75701);
        } else if (sSysAttr.equalsIgnoreCase(mc_sPropShowName)) {
            return t_bnResource.resStr(75702);
        } else {
            return t_bnResource.resStr(13110) + sSysAttr;
        }

    }


    /**
     * Case-insensitive lookup from name to code. QESysAttrEnumToReqProSysAttr holds the inverse
     * for the same twelve names, so "UNIQUEID" maps to -15 and back to "uniqueID". Any other name,
     * such as mc_sPropShowRichText, yields 0.
     */
    public int ReqProSysAttrToQESysAttrEnum(String sSysAttr) {

        trace("ServView.ReqProSysAttrToQESysAttrEnum: " + sSysAttr);

        // check each possible value
        if (sSysAttr.equalsIgnoreCase(mc_sSysAttrUniqueID))
        {
            return -15;
        }
        else if (sSysAttr.equalsIgnoreCase(mc_sSysAttrLocation))
        {
            return -8;
        }
        else if (sSysAttr.equalsIgnoreCase(mc_sSysAttrPackageName))
        {
            return -23;
        }
        else if (sSysAttr.equalsIgnoreCase(mc_sSysAttrAuthor))
        {
            return -6;
        }
        else if (sSysAttr.equalsIgnoreCase(mc_sSysAttrVerNumber))
        {
            return -9;
        }
        else if (sSysAttr.equalsIgnoreCase(mc_sSysAttrVerTimeStamp))
        {
            return -17;
        }
        else if (sSysAttr.equalsIgnoreCase(mc_sSysAttrVerReason))
        {
            return -12;
        }
        else if (sSysAttr.equalsIgnoreCase(mc_sSysAttrTraceFrom))
        {
            return -101;
        }
        else if (sSysAttr.equalsIgnoreCase(mc_sSysAttrTraceTo))
        {
            return -100;
        }
        else if (sSysAttr.equalsIgnoreCase(mc_sSysAttrRootTag))
        {
            return -3;
        }
        else if (sSysAttr.equalsIgnoreCase(mc_sPropShowText))
        {
            return -4;
        }
        else if (sSysAttr.equalsIgnoreCase(mc_sPropShowName))
        {
            return -20;
        }
        else
        {
            return 0;
        }
    }

    /**
     * Returns the constant's own spelling for the twelve known codes. Any other code, 0 included,
     * returns resource 75706 followed by the number.
     */
    public String QESysAttrEnumToReqProSysAttr(int iQESysAttrEnum) {

        switch(iQESysAttrEnum) {
            case -15:
                return mc_sSysAttrUniqueID;
            case -8:
                return mc_sSysAttrLocation;
            case -23:
                return mc_sSysAttrPackageName;
            case -6:
                return mc_sSysAttrAuthor;
            case -9:
                return mc_sSysAttrVerNumber;
            case -17:
                return mc_sSysAttrVerTimeStamp;
            case -12:
                return mc_sSysAttrVerReason;
            case -101:
                return mc_sSysAttrTraceFrom;
            case -100:
                return mc_sSysAttrTraceTo;
            case -3:
                return mc_sSysAttrRootTag;
            case -4:
                return mc_sPropShowText;
            case -20:
                return mc_sPropShowName;
        }
        return t_bnResource.resStr(75706) + iQESysAttrEnum;
    }
    /**
     * For an unknown code the label becomes resource 13110 followed by the 75706 text and the
     * number, because that fallback string is not one of the known names.
     */
    public String QESysAttrEnumToLabel(int iQESysAttrEnum) {
        return reqProSysAttrToLabel(QESysAttrEnumToReqProSysAttr(iQESysAttrEnum));
    }

    /**
     * Drops the key caches, the XML and header caches and the properties. beanView, the session
     * key and the trace matrix HTML buffers are left as they are. An exception is traced and
     * rethrown.
     */
    @Override
    public void release() throws Exception {
        try {
            // clear the old caches
            clearKeyCaches();
            m_oXmlDoc = null;
            m_sTMXML = null;
            m_sHTMLAttrHeader = "";
            if (m_oViewProps != null) {
                m_oViewProps.clear();
            }
            m_oViewProps = null;
        }
        catch(Exception e) {
            trace("ServView.release: raised exception: " + e);
            throw e;
        }
    }
    
    //Releases the session XML for Attr Mat and Trace Tree
    public void releaseAttrAndTraceTreeSessionXML(){
        m_oXmlDoc = null;
    }
  /**
   * Clears both the DOM cache and the trace matrix XML string.
   */
  public void releaseTraceMatrixSessionXML(){
    m_oXmlDoc = null;
    m_sTMXML = null;
  }

    public Hashtable getSessionViewProps()
    {
        return m_oViewProps;
    }

    /**
     * Collects the "disp" attribute of each element child in order and skips text and other nodes;
     * a null list gives an empty Vector. DOM getAttribute returns "" for an absent attribute, so
     * such elements add an empty string.
     */
    private Vector getVectorFromXML(NodeList nlDataElements)
    {
        Node node;
        String strDisp = "";

        Vector vRet = new Vector();

        if (nlDataElements == null)
        {
            return vRet;
        }

        trace("making hashtable from elements:" + nlDataElements.getLength());
        for (int i=0; i<nlDataElements.getLength(); i++)
        {
            node = nlDataElements.item(i);
            if (node.getNodeType() == Node.ELEMENT_NODE)
            {
                Element elem = (Element)node;
                trace("Elem: "+i);

                strDisp = "";

                strDisp = elem.getAttribute("disp");

                trace("disp="+strDisp);

                vRet.add(new String(strDisp));
            }
            else
            {
                trace("not an ElementNode");
            }
        }
        if(vRet != null)
        {
            trace("created Vector, size="+vRet.size());
        }
        return vRet;
    }

    /**
     * Builds a property table keyed by each element's "key" attribute. Each value is a
     * BeanValuePair whose kind depends on the first character of "type": b for boolean, c for a
     * collection of child "disp" values, i for integer with fallbacks, y for string. Other types
     * are skipped, and a later element with the same key replaces an earlier one.
     */
    private Hashtable getHashFromXML(NodeList nlDataElements) {
        Hashtable oRet = new Hashtable();
        Node node = null;
        String strType = "";
        String strKey = "";
        String strDisp = "";
		Element elem;
		BeanValuePair bvp;
		
		if (nlDataElements == null)
		{
			return oRet;
		}

		trace("making hashtable from elements:" + nlDataElements.getLength());
		for (int i=0; i<nlDataElements.getLength(); i++)
		{
			node = nlDataElements.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE)
			{
				elem = (Element)node; 
				trace("Elem: "+i);
				bvp = null;
				strType = "";
				strType = elem.getAttribute("type");
				strKey = "";
				strKey = elem.getAttribute("key");
				strDisp = "";
				strDisp = elem.getAttribute("disp");
				trace("type="+strType+",key="+strKey+",disp="+strDisp);
		        Integer iTmp = null;

				try {
					// An empty "type" attribute makes charAt(0) throw while bvp is still null, so
					// that element is skipped.
					switch (strType.charAt(0)) {
						case 'b': // Boolean type
							boolean bTmp = strDisp.equalsIgnoreCase("true");
			 				bvp = new BeanValuePair(strKey, bTmp); 
	 	                    trace("made a Boolean attr " + bTmp);
							break;
						case 'c': // Collection type
							Vector vTmp = getVectorFromXML(elem.getChildNodes());
			 				bvp = new BeanValuePair(strKey, vTmp); 
			 	            trace("made a Collection attr: count="+vTmp.size());
							break;
						case 'i': // Integer type
                            iTmp = null;
                            try {
                                int iTmp2 = Integer.parseInt(strDisp);
                                iTmp = new Integer(iTmp2);
                                trace(" ViewProp \"i\" type IS an integer:"+iTmp.toString());
                            }
                            catch(Exception e) {
                                trace(" ViewProp \"i\" type isn't an integer");
                            }
                            // Worked cases for type i: key "" with disp "42" stores 42 under key
                            // "42"; key "" with disp "abc" stores "abc" under "abc"; key "fwd"
                            // with disp "TRUE" stores true; key "sz" with disp "x" stores the
                            // string "x".
                            if(iTmp != null) {
                                if(strKey.length()==0) strKey = strDisp;
			 				    bvp = new BeanValuePair(strKey, iTmp.intValue());
				                trace("made a Integer attr"+iTmp.intValue());
							
                            }
                            else if(strKey.length()==0) {
                                strKey = strDisp;
			 				    bvp = new BeanValuePair(strKey, strDisp); 
				                trace("made a SysAttr attr "+strDisp);
                            }
                            else
							if((strDisp.equalsIgnoreCase("true"))||(strDisp.equalsIgnoreCase("false"))){ // Integer or Boolean returned?
								bTmp = strDisp.equalsIgnoreCase("true");
								bvp = new BeanValuePair(strKey, bTmp); 
								trace("made a Boolean attr " +bTmp);
							}
							else {
								bvp = new BeanValuePair(strKey, strDisp); 
			 					trace("made a SysAttr attr: " + strDisp);
							}
							break;
						case 'y': // string type
			 				bvp = new BeanValuePair(strKey, strDisp); 
			 	            trace("made a SysAttr attr");
							break;
	                  	default:
	                     	// unknown types are skipped
							break;
					}
				} catch (Exception e) {
					// If the pair already existed when the failure happened, it is kept with type
					// -1 and a null value, and getViewProp then returns null for it.
					if (bvp != null) {
						bvp.setType(-1);
						bvp.setValue(null);
					}
					trace("bad data...");
	            }
				if(bvp != null) {
					trace("adding new element to Hash: "+strKey);
					oRet.put(strKey, bvp);
				}
			}
		}
        if(oRet != null) trace("created hashtable, size="+oRet.size());
		return oRet;		

	}


    public String getSessionViewQueryString(View view) {
        return getViewQueryString(view, false);
    }

    public String getSessionViewSecondaryQueryString(View view) {
        return getViewQueryString(view, true);
    }

    public String getViewQueryString(View view) {
        return getViewQueryString(view, false);
    }

    /**
     * Returns the primary or secondary query's string. It returns "" when the view is null, when
     * the query cannot be fetched, or when reading the string fails.
     */
    public String getViewQueryString(View view, boolean bIsSecondaryQuery) {

        String strReturn = "";

        if (view == null) {
            trace("ServView.getViewQueryString: can't get view's query string: view is null.");
            return strReturn;
        }

        try {
            Query query;
            if (bIsSecondaryQuery) {
                query = getViewSecondaryQuery(view);
            } else {
                query = getViewPrimaryQuery(view);
            }

            if (query != null) {
                strReturn = query.getQueryString();
            } else {
                trace("ServView.getViewQueryString: could not get query, secondary = "+bIsSecondaryQuery);
            }
        }
        catch (Exception e) {
            trace("ServView.getViewQueryString: could not get query or querystring: "+e);
        }
        return strReturn;
    }

    public Query getSessionViewPrimaryQuery(View view) {
        return getViewPrimaryQuery(view);
    }

    /**
     * Wraps view.getPrimaryQuery() in a new Query. A null view or any exception gives null.
     */
    public Query getViewPrimaryQuery(View view) {

        Query primaryQuery;

        if (view != null) {
            try {
                primaryQuery = new Query(view.getPrimaryQuery());
            }
            catch(Exception e) {
                trace("ServView.getViewPrimaryQuery: exception getting primary query: "+e);
                return null;
            }
            return primaryQuery;
        }
        else {
            trace("ServView.getViewPrimaryQuery: view is null, returning null");
            return null;
        }
    }

    public Query getSessionViewSecondaryQuery(View view) {
        return getViewSecondaryQuery(view);
    }

    public Query getViewSecondaryQuery(View view) {

        Query secondaryQuery;

        if (view != null) {
            try {
                secondaryQuery = new Query(view.getSecondaryQuery());
            }
            catch(Exception e)
            {
                trace("ServView.getViewSecondaryQuery: exception getting secondary query: "+e);
                return null;
            }
            return secondaryQuery;
        }
        else {
            trace("ServView.getViewSecondaryQuery: view is null, returning null");
            return null;
        }
    }

    public QueryDef getSessionViewQueryDef(View view) {
        return getViewQueryDef(view);
    }

    public QueryDef getSessionViewSecondaryQueryDef(View view) {
        return getViewSecondaryQueryDef(view);
    }

    /**
     * A null primary query makes the chained getQueryDef call fail inside the try, so this also
     * returns null instead of throwing.
     */
    public QueryDef getViewQueryDef(View view) {

        QueryDef queryDef;

        if (view != null) {
            try {
                queryDef = new QueryDef(getViewPrimaryQuery(view).getQueryDef());
            } catch (Exception e) {
                trace("ServView.getViewQueryDef: could not get primary query or QueryDef from View: " + e);
                return null;
            }

            return queryDef;
        }
        else {
            trace("ServView.getViewQueryDef: view is null, cannot get querydef");
            return null;
        }

    }

    /**
     * Only views of type 2 get a secondary QueryDef here. Other types, a null view and any failure
     * give null.
     */
    public QueryDef getViewSecondaryQueryDef(View view) {

        QueryDef queryDef;

        if (view != null) {
            try {
                if (view.getViewType() == 2) {
                    queryDef = new QueryDef(getViewSecondaryQuery(view).getQueryDef());
                    return queryDef;
                }
                else {
                    trace("ServView.getViewSecondaryQueryDef: view is not a trace matrix, returning null");
                    return null;
                }
            } catch (Exception e) {
                trace("ServView.getViewSecondaryQueryDef: could not get secondary query or QueryDef from View: " + e);
                return null;
            }
        }
        else {
            trace("ServView.getViewSecondaryQueryDef: view is null, cannot get querydef");
            return null;
        }
    }

    public int getSessionViewPageSize() {
        return getViewPageSize(m_oViewProps);
    }

    public int getSessionViewPageSizeCol() {
        return getViewPageSizeCol(m_oViewProps);
    }

    /**
     * Reads the webPageSize property and falls back to the session user's page size when it is
     * absent. Any failure returns 0, for example a missing "s_svUser" session attribute or a
     * property stored with a non-Integer value. retrieveKeyCache treats 0 as out of range.
     */
    public int getViewPageSize(Hashtable oProps) {

        Integer iTemp;

        // by default, get the user's page size
        int iReturnValue;

        try {
            iTemp = (Integer) getViewProp(oProps, mc_sPropPageSize);
            if (iTemp == null) {
                // no view property for pagesize, try user default
                ServUser svUser = (ServUser) session.getAttribute("s_svUser");
                iReturnValue = svUser.getPageSizeReq();
                trace("svView: getViewPageSize() returning: " + iReturnValue);
                return iReturnValue;
            } else {
                iReturnValue = iTemp.intValue();
                trace("svView: getViewPageSize() returning: " + iReturnValue);
                return iReturnValue;
            }
        } catch (Exception e) {
            trace("svView: exception in getViewPageSize(): " + e);
            return 0;
        }
    }

    /**
     * Same rules as getViewPageSize, but for the webPageSizeCol property and the user's column
     * page size.
     */
    public int getViewPageSizeCol(Hashtable oProps) {

        Integer iTemp;

        // by default, get the user's page size
        int iReturnValue;

        try {
            iTemp = (Integer) getViewProp(oProps, mc_sPropPageSizeCol);
            if (iTemp == null) {
                // no view property for pagesize, try user default
                ServUser svUser = (ServUser) session.getAttribute("s_svUser");
                iReturnValue = svUser.getPageSizeReqColumn();
                trace("svView: getViewPageSizeCol() returning: " + iReturnValue);
                return iReturnValue;
            } else {
                iReturnValue = iTemp.intValue();
                trace("svView: getViewPageSizeCol() returning: " + iReturnValue);
                return iReturnValue;
            }
        } catch (Exception e) {
            trace("svView: exception in getViewPageSizeCol(): " + e);
            return 0;
        }
    }

    public String getSessionViewProjStruSpecPrefix(View oView)
    {
      return getQDefProjStruSpecPrefix(getSessionViewQueryDef(oView));
    }

    /**
     * Uses the structure prefix when ServProject reports the QueryDef's project as not external,
     * and the complete prefix when it is external. A null QueryDef, a missing "s_svProj" session
     * attribute or any other failure gives "".
     */
    public String getQDefProjStruSpecPrefix(QueryDef oQDef)
    {
      String sReturnVal = "";
      ServProject svProj = null;
      ProjStructSpecifier oPSS = null;

      try
      {
        svProj = (ServProject)session.getAttribute("s_svProj");
        oPSS = new ProjStructSpecifier(oQDef.getProjStructSpec());
        if(!svProj.isQDefProjExternal(oQDef))
        {
          sReturnVal = oPSS.getStructPrefix();
        }
        else
        {
          sReturnVal = oPSS.getCompletePrefix();
        }
      }
      catch(Exception e)
      {
        trace("Exception getting QDef Proj Struct Specifier Prefix: "+e.toString());
      }
      return sReturnVal;
    }

    public String getSessionViewProjStruSpecKey(View oView)
    {
      return getQDefProjStruSpecKey(getSessionViewQueryDef(oView));
    }

  /** returns the struct key, or the complete key for an external project
   **/
    public String getQDefProjStruSpecKey(QueryDef oQDef)
    {
      // Any failure, including a null QueryDef, gives "" instead of an exception.
      String sReturnVal = "";
      ServProject svProj = null;
      ProjStructSpecifier oPSS = null;

      try
      {
        svProj = (ServProject)session.getAttribute("s_svProj");
        oPSS = new ProjStructSpecifier(oQDef.getProjStructSpec());
        if(!svProj.isQDefProjExternal(oQDef))
        {
          sReturnVal = oPSS.getStructKey();
        }
        else
        {
          sReturnVal = oPSS.getCompleteKey();
        }
      }
      catch(Exception e)
      {
        trace("Exception getting QDef Proj Struct Specifier Key: "+e.toString());
      }
      return sReturnVal;
    }

    /**
     * Builds the legend for the view in "p_oView" and chooses the layout from beanView's type, so
     * beanView must be non-null. Type codes other than 1, 2 and 3 give "". New ServQuery and
     * ServViewProps helpers are initialized for this page and take this servlet's trace setting.
     */
    public String getHTMLSessionViewLegend(PageContext pageContext)
        throws Exception {
			
	View pageView = (View) pageContext.getAttribute("p_oView", PageContext.PAGE_SCOPE);      
    ServQuery svQuery = new ServQuery();
    svQuery.initialize(pageContext); 
    
    ServViewProps svViewProps = new ServViewProps();
    svViewProps.initialize(pageContext);	
    
    svQuery.setShowTraces(getShowTraces());
    svViewProps.setShowTraces(getShowTraces());
    
	switch(beanView.getViewType())
		{
			case 1:
				    trace("ServView.getHTMLSessionViewLegend: getting legend for attribute matrix");
					return getAttrMatrixViewLegend(svQuery, svViewProps, pageView);
			case 2:
					trace("ServView.getHTMLSessionViewLegend: getting legend for trace matrix");
					return getHTMLTraceMatrixViewLegend(svQuery, svViewProps, pageView);
			case 3:
					trace("ServView.getHTMLSessionViewLegend: getting legend for trace tree");
					return getHTMLTreeViewLegend(svQuery, svViewProps, pageView);
			default: trace("ServView.getHTMLSessionViewLegend: could not get view type, aborting legend display");
					return "";											
		}
    }  	        

	/**
	 * Attribute matrix legend. A left table holds the query criteria and the discussion and
	 * hierarchy settings. A right table holds the row page size and, when the row cache has keys,
	 * the range of requirements shown.
	 */
	private String getAttrMatrixViewLegend(ServQuery svQuery, ServViewProps svViewProps, View pageView)
						throws Exception
		{
            StringBuffer sb = new StringBuffer(512);
            // get an HTML summary of the view properties            
 			QueryDef pageQueryDef = getSessionViewQueryDef(pageView);
            
            sb.append("<table border=\"0\" align=\"left\">");
 			// get the query info
			sb.append(getHTMLQueryDisplay(pageQueryDef, svQuery));
			svQuery.outputTraces();
			
			// discussions propery
			String strLeft = t_bnResource.resStr(13126);
			String strRight;
			if(svViewProps.isShowDiscs(m_oViewProps))
			   strRight = t_bnResource.resStr(13127);
			else 
			    strRight = t_bnResource.resStr(13128);
			 
            sb.append(getHTMLLegendLine(strLeft, strRight));
			svViewProps.outputTraces();
			
			// hierarchy property
			strLeft = t_bnResource.resStr(36114);
		    if(svViewProps.isShowHierarchy(m_oViewProps))
				strRight = t_bnResource.resStr(36115);
  		    else strRight = t_bnResource.resStr(36116);
					
			sb.append(getHTMLLegendLine(strLeft, strRight));
			svViewProps.outputTraces();
            sb.append("</table>");
            
            // Next Table starts
            sb.append("<table border=\"0\" align=\"right\">");
 			// page size
			strLeft = t_bnResource.resStr(13125);
			strRight = Integer.toString(svViewProps.getRowPageSize(m_oViewProps));
			sb.append(getHTMLLegendLine(strLeft, strRight));
			svViewProps.outputTraces();

			// get the requirements shown
			if ((m_oKeyCache != null) && (m_oKeyCache.getCacheKeyCount() > 0))
			{
				strLeft = t_bnResource.resStr(13129);
				String strTemp = getRequirementSetString(m_oKeyCache);
				sb.append(getHTMLLegendLine(strLeft, strTemp));
			}
			else
			{
				trace("ServView.getAttrMatrixViewLegend: no requirements displayed, skipping reqs line");
			}
			sb.append("</table>");
				
		sb.append("</center>");
		
		return sb.toString();
		}
	
	/**
	 * Trace tree legend: one centered table with the query criteria, the discussion and hierarchy
	 * settings, the page size and, when the row cache has keys, the range shown.
	 */
	private String getHTMLTreeViewLegend(ServQuery svQuery, ServViewProps svViewProps, View pageView)
					throws Exception
	{
		StringBuffer sb = new StringBuffer(512);	
		
		// get an HTML summary of the view properties
		QueryDef pageQueryDef = getSessionViewQueryDef(pageView);
       
		sb.append("<center>");
		
		// initialize rows legend table 
           sb.append("<table border=\"0\" name=\"trace_tree_legend\" id=\"trace_tree_legend\">");
					
					// get the query info		
					sb.append(getHTMLQueryDisplay(pageQueryDef, svQuery));
					svQuery.outputTraces();				

					// discussions propery
					String strLeft = t_bnResource.resStr(13126);
					String strRight;
					if(svViewProps.isShowDiscs(m_oViewProps))
					   strRight = t_bnResource.resStr(13127);			
					else 
							strRight = t_bnResource.resStr(13128);
					sb.append(getHTMLLegendLine(strLeft, strRight));
					svViewProps.outputTraces();
		 
					// hierarchy property
					strLeft = t_bnResource.resStr(36114);
					if(svViewProps.isShowHierarchy(m_oViewProps))
						strRight = t_bnResource.resStr(36115);
					else strRight = t_bnResource.resStr(36116);
		
					sb.append(getHTMLLegendLine(strLeft, strRight));
					svViewProps.outputTraces();
		
					// page size
					strLeft = t_bnResource.resStr(75707);
					strRight = Integer.toString(svViewProps.getRowPageSize(m_oViewProps));
					sb.append(getHTMLLegendLine(strLeft, strRight));
					svViewProps.outputTraces();

       // get the requirements shown
       if ((m_oKeyCache != null) && (m_oKeyCache.getCacheKeyCount() > 0))
       {
          strLeft = t_bnResource.resStr(13129);
          String strTemp = getRequirementSetString(m_oKeyCache);
          sb.append(getHTMLLegendLine(strLeft, strTemp));
       }
       else
       {
          trace("ServView.getHTMLTreeViewLegend: no requirements displayed, skipping reqs line");
       }   

sb.append("</table>");
sb.append("</center>");
		
		return sb.toString();
	}
	        
	/**
	 * Trace matrix legend: a row of three cells with the row query legend on the left, a 50-pixel
	 * spacer image in the middle and the column query legend on the right. Each side shows its
	 * query criteria, its page size and the range from m_oKeyCache or m_oColumnKeyCache.
	 */
	public String getHTMLTraceMatrixViewLegend(ServQuery svQuery, ServViewProps svViewProps, View pageView)
						throws Exception
		{
            StringBuffer sb = new StringBuffer(512);
		
					// remember default enum for relation queries & trace matrix views		
					int [] parseFlags = {1};
					String strLeft, strRight;		
					
					// get an HTML summary of the view properties
					QueryDef pageQueryDef = getSessionViewQueryDef(pageView);
			
			if(pageQueryDef!=null){
				trace("ServView.getHTMLTraceMatrixViewLegend: working on primary querydef: "+pageQueryDef.QueryString(parseFlags));}
			else trace("ServView.getHTMLTraceMatrixViewLegend: working on primary querydef: NULL");		
			
            sb.append("<center>");
            sb.append("<table border=\"0\">");
            sb.append("<tr>");
            
            sb.append("<td valign=\"top\">");
            
				    // initialize rows legend table 
                    sb.append("<table border=\"0\" name=\"tm-row-legend\" id=\"tm-row-legend\" class=\"normalTMText\">");
					
            sb.append(getHTMLLegendHeading(t_bnResource.resStr(100800)));
					
					// get the query info		
					sb.append(getHTMLQueryDisplay(pageQueryDef, svQuery));
					svQuery.outputTraces();

		
					// page size
					strLeft = t_bnResource.resStr(13125);
					strRight = Integer.toString(svViewProps.getRowPageSize(m_oViewProps));
					sb.append(getHTMLLegendLine(strLeft, strRight));
					svViewProps.outputTraces();

		// get requirements shown
		if ((m_oKeyCache != null) && (m_oKeyCache.getCacheKeyCount() > 0))
		{
			strLeft = t_bnResource.resStr(13129);
			String strTemp = getRequirementSetString(m_oKeyCache);
			sb.append(getHTMLLegendLine(strLeft, strTemp));
		}
		else
		{
			trace("ServView.getHTMLTraceMatrixViewLegend: no row requirements displayed, skipping reqs line");
		}	       
		
		sb.append("</table>");			
        sb.append("</td>");
        
        sb.append("<td valign=\"top\">");
        sb.append(t_bnHTMLUtils.getHTMLImg("shim.gif", "", "50", "1"));
        sb.append("</td>");
        
        sb.append("<td valign=\"top\">");
				
                    // initialize columns legend table 
                    sb.append("<table border=\"0\" name=\"tm-col-legend\" id=\"tm-col-legend\" class=\"normalTMText\">");
									
					QueryDef secondaryQueryDef = getSessionViewSecondaryQueryDef(pageView);
					if(secondaryQueryDef!=null){
						trace("ServView.getHTMLTraceMatrixViewLegend: working on secondary querydef: "+secondaryQueryDef.QueryString(parseFlags));}
					else trace("ServView.getHTMLTraceMatrixViewLegend: working on secondary querydef: NULL");
					
             sb.append(getHTMLLegendHeading(t_bnResource.resStr(100801)));
			 sb.append(getHTMLQueryDisplay(secondaryQueryDef, svQuery));
					svQuery.outputTraces();				 		
                    
								// page size
							strLeft = t_bnResource.resStr(13125);	
							strRight = Integer.toString(svViewProps.getColPageSize(m_oViewProps));	
                            sb.append(getHTMLLegendLine(strLeft, strRight));							
							svViewProps.outputTraces();				

						// get the requirements shown
						if ((m_oColumnKeyCache != null) && (m_oColumnKeyCache.getCacheKeyCount() > 0))
						{
							strLeft = t_bnResource.resStr(13129);
							String strTemp = getRequirementSetString(m_oColumnKeyCache);
							sb.append(getHTMLLegendLine(strLeft, strTemp));								
						}
						else
						{
							trace("ServView.getHTMLTraceMatrixViewLegend: no column requirements displayed, skipping reqs line");
						}
         sb.append("</table>");
        sb.append("</td>");
        sb.append("</tr>");
        sb.append("</table>");
        sb.append("</center>");
        
		return sb.toString();		
		}
	      
	  /**
	   * Turns the criteria, relationship criteria and sort lines from svQuery into legend rows,
	   * and only the first row of each group carries its label. For example, three criteria lines
	   * give one row labelled with resource 13121 and two rows with an empty left cell. A null
	   * QueryDef gives "".
	   */
	  public String getHTMLQueryDisplay(QueryDef oQueryDef, ServQuery svQuery)
						throws Exception
		{
                if (oQueryDef == null)
    			{
                    trace("ServView.getHTMLQueryDisplay: working on querydef: NULL");
                    return "";
                }
                StringBuffer sb = new StringBuffer();

				// remember default enum for relation queries & trace matrix views		
				int [] parseFlags = {1};				
					
					// get an HTML summary of the view properties				
					trace("ServView.getHTMLQueryDisplay: working on querydef: "+oQueryDef.QueryString(parseFlags));

					// query critiera
       String[] asLines = svQuery.getQueryCriteriaStrings(oQueryDef);
       for(int i=0; i<asLines.length; i++)
       {
         String strLeftTmp;
         if(i==0){
           strLeftTmp = t_bnResource.resStr(13121);
				 }
				 else {
           strLeftTmp = null;
         }
         sb.append(getHTMLLegendLine(strLeftTmp, asLines[i]));
       }

       // relationship criteria
       asLines = svQuery.getQueryRelCriteriaStrings(oQueryDef);
       for(int i=0; i<asLines.length; i++)
       {
         String strLeftTmp;
         if(i==0){
           strLeftTmp = t_bnResource.resStr(13122);
				 }
				 else {
           strLeftTmp = null;
         }
         sb.append(getHTMLLegendLine(strLeftTmp, asLines[i]));
       }

      // sort criteria
      asLines = svQuery.getQuerySortStrings(oQueryDef);
      for(int i=0; i<asLines.length; i++)
      {
         String strLeftTmp;
         if(i==0){
           strLeftTmp = t_bnResource.resStr(13124);
                     }
                     else {
           strLeftTmp = null;
         }
         sb.append(getHTMLLegendLine(strLeftTmp, asLines[i]));
      }
		return sb.toString();		
	}	

    /**
     * One full-width heading row; a null or blank title is written as "&nbsp;" instead of encoded
     * text.
     */
    private String getHTMLLegendHeading(String sTitle) {

        StringBuffer sb = new StringBuffer();

        sb.append("<tr>");
        sb.append("<td class=\"SectionHeading\" align=\"left\" colspan=\"2\" nowrap>");
        if (sTitle != null && !sTitle.trim().equals("")) {
            sb.append(t_bnHTMLUtils.getHTMLEncode(sTitle));
        }
        else {
            sb.append("&nbsp;");
        }
        sb.append("</td>");
        sb.append("</tr>");

        return sb.toString();
    }

    /**
     * Two-cell legend row with both sides HTML-encoded. A null or blank side becomes "&nbsp;",
     * which is how continuation rows from getHTMLQueryDisplay get an empty label.
     */
    private String getHTMLLegendLine(String sLeft, String sRight) {

		StringBuffer sb = new StringBuffer();

        sb.append("<tr>");
        sb.append("<td align=\"left\" valign=\"top\" nowrap>");
        if (sLeft != null && !sLeft.trim().equals("")) {
            sb.append(t_bnHTMLUtils.getHTMLEncode(sLeft));
        }
        else {
            sb.append("&nbsp;");
        }
        sb.append("</td>");

        sb.append("<td align=\"left\" valign=\"top\">");
        if (sRight != null && !sRight.trim().equals("")) {
            sb.append(t_bnHTMLUtils.getHTMLEncode(sRight));
        }
        else {
            sb.append("&nbsp;");
        }
        sb.append("</td>");

		sb.append("</tr>");

		return sb.toString();
	}

    // note that the only possible exceptions are from viewkeycache.getCacheKeyCount, getPageSize, getCurrentKeyIndex
    public String getRequirementSetString(KeyCache oKC) throws Exception{

        int iTotalReqs, iShownStart, iShownEnd;

        if (oKC == null)
		{
			return null;
		}
    
        iTotalReqs = oKC.getCacheKeyCount();
        // Returns null when there are no keys or the page size is zero or less. Callers check the
        // key count first, and getHTMLLegendLine writes "&nbsp;" for a null value.
        if ((iTotalReqs > 0) && (oKC.getPageSize() > 0))
        {
          // Worked example: a current key index of 10, a page size of 10 and 15 keys give start 11
          // and end 20, capped to 15, so resource 13130 is formatted with 11, 15 and 15. If
          // formatting fails, the stack trace is printed and "" is returned.
          iShownStart = (oKC.getCurrentKeyIndex() + 1);
          iShownEnd = iShownStart + oKC.getPageSize() - 1;
          if (iShownEnd > iTotalReqs)
              iShownEnd = iTotalReqs;
          String sReturn = "";
        try {
            Object[] oArgs = {new Integer(iShownStart), new Integer(iShownEnd), new Integer(iTotalReqs)};
            sReturn = MessageFormat.format(t_bnResource.resStr(13130), oArgs);
        }
        catch(Exception e) {
            sReturn = "";
            e.printStackTrace();
        }
      return sReturn;
    }

    // no requirements shown
    return null;
  }

    public Object getSessionViewProp(String strProperty) {
        return getViewProp(m_oViewProps, strProperty);
    }

    /**
     * Looks up a BeanValuePair and returns its value cast by type code: 0 Integer, 1 String, 2
     * Vector, 3 Boolean. Returns null when the table is null, the key is absent, the code is
     * unknown or reading fails. A null value fails at the toString trace and so also returns null.
     */
    public Object getViewProp(Hashtable oProps, String strProperty) {
		
        Object oTemp = null;
		trace("Getting view prop for: " + strProperty);

        if (oProps == null) {
            trace ("no ViewProps passed to getViewProp");
            return null;
        }

        if (oProps.containsKey(strProperty)) {
            BeanValuePair bvp = (BeanValuePair)oProps.get(strProperty);

            try {
	            int iDataType = -1;
    	        Object oData = null;
						
        	    iDataType = bvp.getType();
            	oData = bvp.getValue();
				
				trace ("Type=" + iDataType);
				trace ("Value="+oData.toString());

                switch (iDataType) {
					case 0:
						oTemp = (Integer)bvp.getValue();
						break;
                	case 1:
						oTemp = (String)bvp.getValue();
						break;
					case 2:
						oTemp = (Vector)bvp.getValue();
						break;
					case 3:
						oTemp = (Boolean)bvp.getValue();
						break;
					default:
						trace ("got unknown ViewProp type: "+iDataType);
						break;
				}
            } catch (Exception e) {
				trace("problem getting View Property: " + e.toString());
                return null;
		    }
        } else {
            trace ("not found in Hashtable.");
			oTemp =  null;
        }
		return oTemp;
    }

    public boolean getSessionViewIsForward()
    {
        return getViewIsForward(m_oViewProps);
    }

    /**
     * The direction defaults to forward when the property is missing or cannot be read.
     */
    public boolean getViewIsForward(Hashtable oProps)
    {
        Boolean bForward = (Boolean) getViewProp(oProps, mc_sPropForward);
        if(bForward != null)
            return bForward.booleanValue();
        else
            return true;
    }
    
    public String getHTMLAttrHeader()
    {
        return m_sHTMLAttrHeader;
    }

    public void setHTMLAttrHeader(String sHeader)
    {
        m_sHTMLAttrHeader = sHeader;
    }

    public Hashtable  getCustomAttrs()
    {
        return m_oAttrCustomDataTypes;
    }

    public Hashtable  getAttributesOrderInView()
    {
        return m_oAttributesOrderInView;
    }

    public void setAttributesOrderInView(Hashtable oOrder)
    {
        m_oAttributesOrderInView = oOrder;
    }

    public void setCustomAttrLabels(Hashtable oTable)
    {
        m_oCustomAttrLabels = oTable;
    }
    public int getAttrHeaderColCount()
    {
        return m_iAttrHeaderColCount;
    }

    public void setAttrHeaderColCount(int iCount)
    {
        m_iAttrHeaderColCount = iCount;
    }

    public Hashtable getCustomAttrLabels()
    {
        return m_oCustomAttrLabels;
    }

    public void setCustomAttrs(Hashtable oTable)
    {
        m_oAttrCustomDataTypes = oTable;
    }

  public boolean saveView(PageContext pageContext, View oView, int iPkgKey)
  {
    return saveView(pageContext, oView, iPkgKey, true);
  }

  /**
   * Saves only when isSavePermitted agrees and the target package could be set. Otherwise false is
   * returned, after this method or setPackageForSave has shown an error. After a save the view
   * becomes the session view and its properties are copied into a new bean.
   */
  public boolean saveView(PageContext pageContext, View oView, int iPkgKey, boolean refreshPkgs)
  {
        ServRedir svRedir =
            (ServRedir) pageContext.getAttribute(
                "p_svRedir",
                PageContext.PAGE_SCOPE);
    BeanMainFrame bnMainFrame =
      (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
        int iViewType = 0;

        try
        {
          iViewType = oView.getViewType();
          boolean bSavePermitted = isSavePermitted(oView);
          if (bSavePermitted)
          {
            trace("ServView.saveView: save permitted");
            boolean bPkgSet = setPackageForSave(pageContext, oView, iPkgKey);
            if (bPkgSet)
            {
              trace("ServView.saveView: package set");
              oView.Save();
              
              if(refreshPkgs)
              {
                trace("ServView.saveView: refreshing packages");
                refreshViewExplorerPackage(pageContext, oView);
              }
              // Key first, bean second: setSessionViewKey drops beanView for stored keys, and
              // saveSessionViewInfoInBean then recreates and fills it, so the bean survives.
              setSessionViewKey(oView.getKey());
              saveSessionViewInfoInBean(pageContext, oView);
              return true;
                }
                else return false;
            }
          else
          {
            svRedir.showError(t_bnResource.resStr(36078),
                              bnMainFrame.getViewURL(8, iViewType, null));
                return false;
            }


        }
        catch (Exception e)
        {
          trace("ServView.saveView: raised exception: " + e);
          svRedir.showError(t_bnResource.resStr(43640)
                            + "<br>"+t_bnResource.resStr(43641)
                            + e,
                            bnMainFrame.getViewURL(8, iViewType, null));
          return false;
        }
  }

  /**
   * Builds a new view from beanView under the given name and returns it without saving it. A blank
   * name, or a bean that cannot produce a view, shows an error and returns null. beanView must be
   * non-null in both paths, because the blank-name error also reads its type.
   */
  public View cloneSessionView(PageContext pageContext, String sViewName) throws Exception
  {
    if (pageContext == null)
    {
      throw new NullPointerException("ServView.cloneSessionView: pageContext is null");
    }

    ServRedir svRedir =
      (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
    BeanMainFrame bnMainFrame =
      (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
    RPXInstance rpxInstance =
      (RPXInstance) pageContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);
    rpxInstance.getProject();
    View newView = null;

    if (sViewName == null || sViewName.trim().equals("")) // catch this case before trying to save!
    {
      svRedir.showError(   t_bnResource.resStr(43640)
                           +"<br>"+t_bnResource.resStr(43642),
                           bnMainFrame.getViewURL(8, beanView.getViewType(), null));
      svRedir.outputTraces();
      return null;
    }
    else
    {
      trace("ServView.cloneSessionView: saving view as: "+sViewName);

      // create the view
      Exception createViewException = null;
      try
      {
        newView = beanView.createNewViewFromSessionViewInfo(pageContext);
        newView.setName(sViewName);
      }
      catch (Exception excCreatingView)
      {
        trace("ServView.cloneSessionView: could not add new view to project: " + excCreatingView);
        createViewException = excCreatingView;
      }
      finally
      {
        // The null check sits in the finally block and returns from there, so it covers both a
        // thrown exception and a null result. The error text appends createViewException, which
        // prints as "null" when creation returned null without throwing.
        if (newView == null)
        {
          svRedir.trace("ServView.cloneSessionView: new view is null");
          svRedir.showError( t_bnResource.resStr(43007)
                             + "<br>"+t_bnResource.resStr(43008)
                             + createViewException,
                             m_sErrPage);
          return null;
        }
        else
        {
          trace("ServView.cloneSessionView: created new view");
        }
      }
    }
    
    return newView;
  }

    /**
     * Grants a save when the view is new, when project security is off, when the current user is
     * an admin, or when the current user's key equals the key of the view's version user, checked
     * in that order. Anything else is denied.
     */
    public boolean isSavePermitted(View oView) throws Exception
    {
      Project oProject = new Project(oView.getProject());
      if(oView.getState().equalsIgnoreCase("New"))
      {
        trace("ServView.isSavePermitted: the view is new");
        return true;
      }
      else
      {
        trace("ServView.isSavePermitted: the view is not new");
          if (!oProject.isSecurityEnabled())
          {
            trace("ServView.isSavePermitted: project security is not enabled");
            return true;
          }
          else
          {
            trace("ServView.isSavePermitted: project security is enabled");
            if (oProject.IsCurrentUserAdmin())
            {
              trace("ServView.isSavePermitted: the user is an admin");
              return true;
            }
            else
            {
              trace("ServView.isSavePermitted: the user is not an admin");
              if (oProject.getUserKey() == (new User(oView.getVersionUser())).getKey())
              {
                trace("ServView.isSavePermitted: the user is the view owner");
                return true;
              }
              else
              {
                trace("ServView.isSavePermitted: the user is not the view owner");
                trace("ServView.isSavePermitted: denying view save authorization");
                return false;
              }
            }
          }
        }
    }

    /**
     * Unlike isSavePermitted, this ignores whether the view is new or security is enabled: only
     * admins and the view's version user pass.
     */
    public boolean isChangeOfPkgViewPermitted(View oView) throws Exception
    {
      Project oProject = new Project(oView.getProject());
        if (oProject.IsCurrentUserAdmin())
        {
          trace("ServView.isChangeOfPkgViewPermitted: the user is an admin");
          return true;
        }
        else
        {
          trace("ServView.isChangeOfPkgViewPermitted: the user is not an admin");
          if (oProject.getUserKey() == (new User(oView.getVersionUser())).getKey())
          {
            trace("ServView.isSavePermitted: the user is the view owner");
            return true;
          }
          else
          {
            trace("ServView.isChangeOfPkgViewPermitted: the user is not the view owner, denying view to change of package");
            return false;
          }
        }
    }

    /**
     * A key below 0, or the view's current package key, leaves placement unchanged and returns
     * true. Otherwise the view is added to the root package object or to the explorer's package
     * for that key. A failure shows an error and returns false; on success the old package is
     * re-expanded when its key is positive.
     */
    private boolean setPackageForSave(PageContext pageContext, View oView, int iPkgKey)  throws Exception
    {
      ServPkgExplorer svPkgExplorer=
        (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
      ServRedir svRedir =
        (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
      BeanMainFrame bnMainFrame =
        (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
      Project oProject = new Project(oView.getProject());
        int iOldPkg = 0;
        Object oPkg;
            trace("ServView.setPackageForSave: saving view to pkgID: " + iPkgKey);

        if ((iPkgKey > -1) && (iPkgKey != oView.getPackageKey()))
        {
  				trace("ServView.setPackageForSave: must update the view package");
				iOldPkg = oView.getPackageKey();
				// add the view to the target package
				try
				{					
					if (iPkgKey == svPkgExplorer.getRootPackageID())
					{// this is the root package
						trace("ServView.setPackageForSave: adding view to the root package");
						oPkg =new RootPackage(oProject.GetRootPackage(false));
					}
					else
						oPkg = svPkgExplorer.getIPackage(pageContext, iPkgKey);
					((_iPackage) oPkg).AddElement(oView, 5, 4);
				
				}
                    catch(Exception e)
				{
					trace("ServView.setPackageForSave: unable to add the view to pkgID " + iPkgKey + ", raised " + e);
					svRedir.showError(t_bnResource.resStr(73312) 
									  + "<br>" + e.getMessage()
									  + "<br><br><br>" + e.toString(),
									  bnMainFrame.getViewURL(8, 0, null));
					return false;
                }
				// if there was an old package, now we need to expand it
				if (iOldPkg > 0)
				{
				  svPkgExplorer.reExpandPkg(pageContext, iOldPkg);
				}
			
        }
        return true;
    }
    
    /**
     * Re-expands the view's package in the explorer and, unless it is the root, also the package
     * key that the explorer's package object reports for it; it then makes the view the explorer's
     * current contents. A package key of 0 or less skips the expansion but still sets the current
     * contents.
     */
    public void refreshViewExplorerPackage(PageContext pageContext, View view)
    {
        ServPkgExplorer svPkgExplorer=
            (ServPkgExplorer) pageContext.getAttribute(
                "s_svPkgExplorer", PageContext.SESSION_SCOPE);
        ServRedir svRedir =
            (ServRedir) pageContext.getAttribute(
                "p_svRedir",
                PageContext.PAGE_SCOPE);
                
        BeanMainFrame bnMainFrame =
            (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
        try
        {
          int iPkgKey = view.getPackageKey();
          if (iPkgKey > 0)
          {
            trace("ServView.refreshViewExplorerPackage: re-expanding package key: " + iPkgKey);
            svPkgExplorer.reExpandPkg(pageContext, iPkgKey);
            if (iPkgKey != svPkgExplorer.getRootPackageID())
              svPkgExplorer.reExpandPkg(
                  pageContext,
                  (svPkgExplorer.getPackage(pageContext, iPkgKey)).getPackageKey());
          }
            svPkgExplorer.setCurrNodeType(4);
            svPkgExplorer.setCurrContents(view.getPackageKey(), view.getKey());
        }
        catch (Exception e) {
            trace("ServView.refreshViewExplorerPackage: could not re-expand view package: " + e);
            svPkgExplorer.outputTraces();
            svRedir.showError(
                t_bnResource.resStr(93700)
                    + "<br>"
                    + e.getMessage()
                    + "<br><br><br>"
                    + e.toString(),
                bnMainFrame.getViewURL(8, 0, null));
        }
    }

    private void clearKeyCaches()
    {
        m_oKeyCache = null;        
        m_oColumnKeyCache = null;
    }

    /**
     * Opens a table cell whose id is "<row>_<col>"; for example row "12" and column "3" give id
     * "12_3".
     */
    public void getHTMLStartAMEditableCell(StringBuffer sb, String strRowKey, String strColKey)
    {
        sb.append("<td id=\"" + strRowKey + "_" + strColKey + "\">");
    }

    /**
     * Same pattern with a "CQReq_" prefix, for example "CQReq_12_3".
     */
    public void getHTMLStartAMEditableCellForCQI(StringBuffer sb, String strRowKey, String strColKey)
    {
        sb.append("<td id=\"CQReq_" + strRowKey + "_" + strColKey + "\">");
    }        

    /**
     * Uses "~" between the keys, for example "12~3", and adds nowrap only for rows that are not
     * forward.
     */
    public void getHTMLStartAMUpdatableCell(StringBuffer sb, String strRowKey, String strColKey, boolean bIsForwardRow)
    {
        sb.append("<td id=\"" + strRowKey + "~" + strColKey + "\" align=\"left\"");
        if( !bIsForwardRow ) sb.append(" nowrap");
        sb.append(">");
    }
    
    /**
     * Renders one requirement cell through ServReq. The requirement counts as cross-project when
     * strViewGuid is not blank and differs from the session project, and the name is cut to 64
     * characters. Any failure, including a null strViewGuid or strIsText, becomes a
     * ReqWebException with resource 73002 and the error page.
     */
    public String writeHTMLReqsCell(PageContext pageContext,
                                  String strDisplay,
                                  String strRequirementKey,
                                  int iIndentLevel,
                                  String strAttributeKey,
                                  String strVersion,
                                  String strViewGuid,
                                  String strName,
                                  String strTextRichData,
                                  String strIsText) throws ReqWebException
    {
		ServRedir svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
        ServReq svReq = (ServReq) pageContext.getAttribute("s_svReq", PageContext.SESSION_SCOPE);
        ServProject svProject=(ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
		StringBuffer buff = new StringBuffer();

		try
		{
          boolean bCrossProj = false;
          if (strViewGuid.trim().equals("") || svProject.isSameGUIDAsSessionProj(strViewGuid))
          {
            bCrossProj = false;
          }
          else
          {
            bCrossProj = true;
          }

          // indent only when the view displays the hierarchy
          boolean bShowHierarchy = false;
          Boolean bCurrShowHierarchy = (Boolean) getSessionViewProp(mc_sPropHier);
          if (bCurrShowHierarchy != null)
          {
            bShowHierarchy = bCurrShowHierarchy.booleanValue(); 
          }

          // cross-project requirements are never checked
          boolean bChecked = true;
          if (strDisplay == null || !strDisplay.equals("1"))
          {
            bChecked = false;
          }
          if (bCrossProj)
          {
            bChecked = false;
          }
					
          // strIsText is trimmed and compared without case, so " TRUE " counts as text.
          boolean bIsText = ((strIsText.trim()).equalsIgnoreCase("true"));
          buff.append(svReq.getHtmlDisplayReqAttrMat(
            strRequirementKey,
            strAttributeKey,
            bShowHierarchy ? iIndentLevel : 0,
            strVersion,
            strViewGuid,
            t_bnHTMLUtils.getEllipsis(strName, 64),
            strTextRichData,
            1, 
            bChecked,
            bIsText,
            true));          
		} 
		catch (Exception e) {
		trace("ServView.writeHTMLReqsCell: Error writing the Reqs Cell " + e);
		outputTraces();
		throw new ReqWebException(t_bnResource.resStr(73002), m_sErrPage);
		}

        return buff.toString();

    }
		
	/**
	 * Chooses the rendering from the custom data type stored for the attribute name: "URL Link"
	 * values go through getHTMLForURLCustomAttr, and everything else goes through
	 * getHTMLTransformLinks. When m_oAttrCustomDataTypes is null the lookup throws, the exception
	 * is ignored and the default rendering is used.
	 */
	public String writeHTMLAttribute(PageContext pageContext, String strName, String strValue, 
	                                String sType)  {
		String sUserDefDataType = null;
		 StringBuffer buff = new StringBuffer();
        ///////////////////////////////////
        // Check for custom attr type
        ///////////////////////////////////
          if(strName != null)
          {
            try
            {
              sUserDefDataType = (String)m_oAttrCustomDataTypes.get(strName);
            }
            catch(Exception e)
            {
              // Even if we could not get the custom data type of itsname;
              // we will go on with built-in data type code (the default case)
            }
          }
          if(sUserDefDataType != null && sUserDefDataType.equals("URL Link"))
          {
           String strTemp = (strValue).trim();
           // For a blank value, only the local strValue is set to "&nbsp;". Nothing is appended,
           // so the method returns an empty string.
           if((strTemp == null) || (strTemp.trim().equals("")))
           {
            strValue = "&nbsp;";
           }
           else
           {
             buff.append(t_bnHTMLUtils.getHTMLForURLCustomAttr(strTemp, false));
           }           
          }
          else
          {
           buff.append(t_bnHTMLUtils.getHTMLTransformLinks(strValue));
          }
          return buff.toString(); 
      }
	          
    /**
     * Trims the value and transforms its links without looking at the name or type; a null value
     * throws.
     */
    public String writeHTMLAttributeForCQIntAtrrs(PageContext pageContext, String strName, String strValue, 
                                    String sType)  {

         StringBuffer buff = new StringBuffer();
          
        String strTemp = (strValue).trim();
        buff.append(t_bnHTMLUtils.getHTMLTransformLinks(strTemp));          
        return buff.toString(); 
    }
		
    /**
     * With a blank parent name the package becomes a hyperlink carrying "PkgKey=<key>". Otherwise
     * the encoded text "<parent>: <name>" is written without a link. strParentName must be
     * non-null.
     */
    public String writeHTMLPackage(PageContext pageContext, int iPkgKey, String strName, String strParentType, String strParentName, String strProjectGuid) {
        BeanMainFrame bnMainFrame =
            (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
        StringBuffer buff = new StringBuffer();
        if (strParentName.trim().equals("")) {
            buff.append(bnMainFrame.getPkgHyperlink(1, "PkgKey=" + iPkgKey, t_bnHTMLUtils.getHTMLEncode(strName), null));
        } else {
            buff.append(t_bnHTMLUtils.getHTMLEncode(strParentName));
            buff.append(": ");
            buff.append(t_bnHTMLUtils.getHTMLEncode(strName));
        }
		return buff.toString(); 
    }
    
    public String writeHTMLRevisionLink(PageContext pageContext, String strVersion, 
                                    String strRequirementKey, String strProjectGuid) throws Exception{
        ServReq reqServlet = (ServReq) pageContext.getAttribute("s_svReq", PageContext.SESSION_SCOPE);
        StringBuffer buff = new StringBuffer();
        buff.append(reqServlet.getHtmlReqLink(strRequirementKey, strProjectGuid, 2, strVersion, null));
        return buff.toString(); 
    }
    
    /**
     * Cuts the reason to 254 characters with getEllipsis, then encodes it with
     * getHTMLEncodeWithBRtags.
     */
    public String writeHTMLRevisionReason(PageContext pageContext, String strReason, String strVersion) {        
        StringBuffer buff = new StringBuffer();
        String strTemp = strReason;
        strTemp = t_bnHTMLUtils.getEllipsis(strTemp, 254);
        buff.append(t_bnHTMLUtils.getHTMLEncodeWithBRtags(strTemp));
        return buff.toString(); 
    }
    
    public String writeHTMLRevisionDate(PageContext pageContext, String strDate, String strVersion) {                
        StringBuffer buff = new StringBuffer();
        buff.append(t_bnHTMLUtils.getHTMLEncode(strDate));
        return buff.toString(); 
    }
    
    /**
     * Builds a "UserKey=<n>" user hyperlink with the encoded user name, using beans read from the
     * page rather than this object's fields. A user key that is not an integer throws; the error
     * is traced and becomes a ReqWebException with resource 73008.
     */
    public String writeHTMLAuthor(PageContext pageContext, String strUserKey, String strUserName, String strDisplay) throws ReqWebException {
       BeanTrace bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
       BeanHTMLUtils svHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
       ServView svView = (ServView) pageContext.getAttribute("s_svView", PageContext.SESSION_SCOPE);
       BeanResource bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
       BeanMainFrame bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
       StringBuffer buff = new StringBuffer();

		try
		{
			buff.append(bnMainFrame.getUserHyperlink("UserKey=" + Integer.parseInt(strUserKey), svHTMLUtils.getHTMLEncode(strUserName)));
		}
		catch(Exception e)
		{
			bnTrace.trace("writeHtmlAuthor: Error writing this Author node " + e);
			bnTrace.outputTraces();
			throw new ReqWebException(bnResource.resStr(73008) 
												, m_sErrPage); 
		}

		return buff.toString(); 
    }

	/**
	 * Replaces all four trace matrix buffers with empty buffers of capacity 512, so the getCached*
	 * getters return "" until content is cached.
	 */
	public void resetSessionTraceMatrixHTML() {
		TMrelationshipsMatrixHTML = null;
		TMcolumnsHTML = null;
		TMrowsHTML = null;
		TMupperLeftCellHTML = null;
		
		TMrelationshipsMatrixHTML = new StringBuffer(512);
		TMcolumnsHTML = new StringBuffer(512);
		TMrowsHTML = new StringBuffer(512);
		TMupperLeftCellHTML = new StringBuffer(512);
	}
	
	public void cacheTMupperLeftCellHTML(StringBuffer sb){	
	    TMupperLeftCellHTML = sb;
	}

	public String getCachedTMupperLeftCellHTML(){
		return TMupperLeftCellHTML.toString();
	}
	
	public void cacheTMcolumnsHTML(StringBuffer sb){	
	    TMcolumnsHTML = sb;
	}

	public String getCachedTMcolumnsHTML(){
		return TMcolumnsHTML.toString();
	}

	public void cacheTMRowsHTML(StringBuffer sb){
      TMrowsHTML = sb;
	}
	
	public String getCachedTMrowsHTML(){
		return TMrowsHTML.toString();
	}
	
	public void cacheTMrelationshipsMatrixHTML(StringBuffer sb){	
	    TMrelationshipsMatrixHTML = sb;
	}

	/**
	 * Returns the buffer itself rather than a String, so appends made by the caller change the
	 * cached content.
	 */
	public StringBuffer getCachedTMrelationshipsMatrixHTML(){
		return TMrelationshipsMatrixHTML;
	}

    /**
       Refresh the requirement set before exporting it if it is true.
    */
    public void needRefreshBeforeExport(boolean b){
	// The flag is static, so one call affects every ServView instance in the application, not just
	// this session.
	refreshExportFlag = b;
    }
    
    /**
       Refresh the requirement set before exporting it if it is true.
    */
    public boolean needRefreshBeforeExport() {
	return refreshExportFlag;
    }
    
    /**
     * Decides which view the page shows and makes it current. A parseable "ViewKey" parameter is
     * compared with the session key. A missing or unparseable one is accepted only if a session
     * key is already set, and then no view is loaded. Returns false only after showing an error.
     */
    public boolean validateView(PageContext pageContext)
	{
		ServRedir svRedir =(ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
		ServGetParams svGetParams =(ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
		ServProject svProject = (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
		BeanRPX bnRPX = (BeanRPX)pageContext.getAttribute("s_bnRPX", PageContext.SESSION_SCOPE);
		RPXInstance rpxInstance = (RPXInstance)pageContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);

		svRedir.setShowTraces(getShowTraces());
		int iPassedInViewKey = 0;
		int iSessionViewKey;
        boolean bGetView = true;
		String sPassedInViewKey;
		String sMessage;
		View oSessionView;
        oSessionView = null;
		boolean bSuccess = false;
		
		/////////////////////////////////
		//	Determine request vs session viewkey 
		/////////////////////////////////
		
		// Is there a ViewKey in the request?
		try 
		{
		  // A null or non-numeric parameter makes Integer.parseInt throw, which sends both cases
		  // to the catch block.
		  sPassedInViewKey = svGetParams.getParameter(pageContext, "ViewKey");
		  iPassedInViewKey =  Integer.parseInt(sPassedInViewKey);
		} 
		catch (Exception e) 
		{
		  // without a passed-in or session view key there is no view to show
		  if(m_iSessionViewKey==0) {
		    sMessage = t_bnResource.resStr(73400);
		    svRedir.showError(sMessage, m_sErrPage);
		    svRedir.outputTraces();
		    return bSuccess;
		  }
		  else
		  {
		    // An empty sPassedInViewKey skips the whole lookup block below, so the current session
		    // view stays as it is.
		    sPassedInViewKey = ""; 
		  }
	    }
    trace("passed-in view key is :"+String.valueOf(iPassedInViewKey));
		rpxInstance.getProject();
		// Is there a session viewKey ?
		iSessionViewKey = m_iSessionViewKey;
		
		if (!(sPassedInViewKey.equals("")))  
		{
		  if (iSessionViewKey == iPassedInViewKey) 
		  {
		    bGetView = false;
		    trace("Same view key as session");
		  }
		  // passed-in keys below 1 always force a view lookup
		  if(iPassedInViewKey < 1)
		  {
		    bGetView = true;      
		  }
		  trace("bGetView= :"+bGetView);
		  // Worked cases with session key 5: passed 5 loads nothing. Passed 7 switches the key to
		  // 7, which wipes the caches, and loads view 7. Passed 0 or -3 keeps key 5 but reloads
		  // that view.
		  if(bGetView && iPassedInViewKey > 0 && iSessionViewKey != iPassedInViewKey)
		    setSessionViewKey(iPassedInViewKey);
		  if(bGetView)
		  {
		    try 
		    {
          oSessionView = getSessionView(pageContext);		    
		      // set View Key field with new Session Viewkey
		      if (oSessionView != null)
		      {
        		// Setting the key again resets the caches and properties that getSessionView just
        		// loaded, and for a view with a key of zero or more it also drops beanView.
        		setSessionViewKey(oSessionView.getKey());
          }
        
		    }	
		    catch (Exception e) 
		    {
		      trace("error getting view from project: " + e.toString());
		      svRedir.showError(
            (t_bnResource.resStr(36205) + iSessionViewKey),
            "");
		      svRedir.outputTraces();
		      return bSuccess;
		    }
		    trace("successfully got view from RPX");
		  } // if(bGetView)
		}
	    
	   	  // iSessionViewKey holds the value read before any change, so this trace and the error
	   	  // message above show the old key.
	   	  trace("actual view key is:"+iSessionViewKey);
		    
		    bSuccess = true;
		    outputTraces();
		    return bSuccess;	
	}
	/**
	 * Cleans up at the end of a page: an unsaved view (negative key) in "p_oView" is deleted, a
	 * modified session view is reverted, and the DOM cache is dropped. Errors are only traced, so
	 * a failed Delete also skips the revert and the DOM release.
	 */
	public void releasePageData(PageContext pageContext)
	{
	  try
	  {
      // Delete the temp view if its not been saved 
      Object oViewObj = pageContext.getAttribute("p_oView", PageContext.PAGE_SCOPE);
	    View oView = null;
      if(oViewObj != null)
      {
        oView = (View)oViewObj;
      }
      
      if(oView != null && oView.getKey() < 0)
	    {
	      oView.Delete();
	      trace("Deleted the temp view");
	      outputTraces();
	    }
	    
	    if(m_bSessionViewModified && oView != null)
	    {
	       oView.Revert(true);
	    }

      releaseAttrAndTraceTreeSessionXML();
	  }
	  catch(Exception e)
	  {
	    trace("Exception occurred while deleting the temp view" + e);
	    outputTraces();
	  }
	}
	
	public void setSessionViewModifiedFlag(boolean bModified)
	{
	  trace("Setting the session view modified flag to " + bModified);
	  m_bSessionViewModified = bModified;
	}
	
	public boolean getSessionViewModified()
	{
  	   return m_bSessionViewModified ;
	}
	
	/**
	 * Returns beanView's type code, negated when the view is not forward, so a backward view of
	 * type 2 gives -2. A null bean gives 0.
	 */
	public int getViewType()
	{
	  int returnVal = 0;
	  if(beanView!=null)
	  {
	    returnVal = beanView.getViewType();
	    if(!getSessionViewIsForward())
	    {
	      returnVal = returnVal * -1;
	    }
	  }
	  return returnVal;
	}	
	
	/**
	 * method name: replaceHTMLInvalidCharsServView
	 * It will replace the invalid characters for HTML 
	 * @param sourceForConversion
	 * @throws Exception
	 */
	public String replaceHTMLInvalidCharsServView(String sourceForConversion, String oRVI) throws Exception{

		// replaceAll takes a regular expression and a replacement string, so this doubles each
		// backslash: a\b becomes a\\b. Null and empty input come back unchanged.
		if(sourceForConversion !=null && sourceForConversion.length() > 0){
			sourceForConversion = sourceForConversion.replaceAll("\\\\", "\\\\\\\\"); //Added to replace '\'	
		}
		return sourceForConversion; 
	}

	/**
	 * Selects the requirements to display for a hierarchy view of attributes.
	 * 
	 * @param oAllReqKeys, oAllReqTags
	 * @return HashMap <String, String> with following key-values pairs
	 *         'Keys' , reqKeysCSV
	 *         'Tags' , reqTagsCSV
	 * @throws Exception
	 */	
	public HashMap <String, String> selectReqsParentsHierarchy (String oAllReqKeys, String oAllReqTags, String oRVI ) throws Exception{

		// Filters parallel key and tag lists, given as comma-separated strings, and returns both
		// as CSV strings with a trailing comma under "Keys" and "Tags". Tags must have at least as
		// many entries as keys.
		HashMap <String, String> displayKeyTags = new HashMap <String, String>();
		List <String> oReqKeys = new ArrayList <String>();
		List <String> oReqTags = new ArrayList <String>();

		String reqKeysCSV = "";
		String reqTagsCSV = "";
		String removeCommaFromKeys = oAllReqKeys.toString();
		String removeCommaFromTags = oAllReqTags.toString();
		// Splitting "10,11,12" gives three entries. The loop indexes the tag array with each key
		// index, so it throws if there are fewer tags than keys.
		String[] reqKeysByComma = removeCommaFromKeys.split(",");
		String[] reqTagsByComma = removeCommaFromTags.split(",");
		for(int s_key = 0; s_key < reqKeysByComma.length; s_key ++){
			oReqKeys.add(reqKeysByComma[s_key]);
			oReqTags.add(reqTagsByComma[s_key]);
		}
		
		StringBuffer displayChildReqKeys = new StringBuffer("");
		StringBuffer displayChildReqTags = new StringBuffer("");
		boolean parentNOTFound;
		int reqChildOrphan = 0;
		String currentReqTagReverse;
		for(int tag = 0; tag < oReqKeys.size(); tag ++){
			String currentReqKey = oReqKeys.get(tag).toString();
			String currentReqTag = oReqTags.get(tag).toString();
			
			// Only dotted tags can be dropped. A tag whose first segment occurs nowhere in the tag
			// string goes straight to the output.
			if(currentReqTag.contains(".")){ 	//checking if Requirement is child
				if(!removeCommaFromTags.contains(currentReqTag.substring(0, currentReqTag.indexOf(".")))){ 
					displayChildReqKeys.append(currentReqKey+",");
					displayChildReqTags.append(currentReqTag+",");
					reqChildOrphan = 1;
				}
				else{ //for parent - get child number  - 1.2.3 child	
					// Reversing, cutting at the first dot and reversing back removes the last
					// segment: "1.2.3" becomes "3.2.1", then "2.1", then the parent number "1.2".
					currentReqTagReverse= currentReqTag;
					String reverseTagWithParentNumber = "";
					for(int i = currentReqTagReverse.length()-1; i >= 0; i--){
						reverseTagWithParentNumber += currentReqTagReverse.charAt(i);
					}
					//removing self tag from parent; Parent number remaining will be 1.2
					reverseTagWithParentNumber = reverseTagWithParentNumber.substring(reverseTagWithParentNumber.indexOf(".")+1, reverseTagWithParentNumber.length());
					String parentNumber = "";
					//reversing to get parent number  - 1.2 parent	
					for(int i = reverseTagWithParentNumber.length()-1; i >= 0; i--){
						parentNumber += reverseTagWithParentNumber.charAt(i);
					}	
					// Together, the two tests below keep this tag exactly when parentNumber
					// followed by a comma occurs nowhere in the tag string, whether or not a
					// descendant tag (currentReqTag plus ".") is present.
					parentNOTFound = false;
					//condition to check if the requirement's child has been queried explicitly  - child 1.2.3 with parent queried explicitly.
					if (removeCommaFromTags.contains(currentReqTag+".") ){
						if(!removeCommaFromTags.contains(parentNumber+",") && currentReqTag.contains(".")){
							parentNOTFound = true;
							displayChildReqKeys.append(currentReqKey+",");
							displayChildReqTags.append(currentReqTag+",");
						}
					}
					//condition to check if the requirement's child and parent NOT found in set
					if(!removeCommaFromTags.contains(currentReqTag+".") && !removeCommaFromTags.contains(parentNumber+",") && (!parentNOTFound)){
						displayChildReqKeys.append(currentReqKey+",");
						displayChildReqTags.append(currentReqTag+",");
					}	
				}
			}
			else{ //for parent with no child. OR child with NO parent
				displayChildReqKeys.append(currentReqKey+",");
				displayChildReqTags.append(currentReqTag+",");
			}
		}
		
		// Worked example: keys "10,11,12" with tags "1,1.1,2.3" give Keys "10,12," and Tags
		// "1,2.3,". "1.1" is dropped because "1," occurs, while "2.3" stays because "2," does not.
		reqKeysCSV = displayChildReqKeys.toString();
		reqTagsCSV = displayChildReqTags.toString();

		displayKeyTags.put("Keys", reqKeysCSV);
		displayKeyTags.put("Tags", reqTagsCSV);
		return displayKeyTags;

	}
 }
