/*
 * Maps JSP page names to help topic ids and builds the HTML link that opens a help window.
 * initialize must run first with an initialized resource bean: it fills the page-to-topic table
 * and loads the button text, and getHTMLHelpLink and getMappedPageHelp then read that state.
 * helpFileValid checks an id against a second table and otherwise falls back to the
 * getting-started page.
 */
package com.bravoria.reqweb.webclasses;

import java.util.Hashtable;

public class BeanHelp extends BeanTrace {

    BeanResource m_bnResource;
    boolean m_bInitialized = false;
    String m_sButtonText = null;
    BeanHTMLUtils m_bnHTMLUtils = new BeanHTMLUtils();
    /**
     * Page name to help topic id; filled only by initialize, and several pages may share one
     * topic, as both requirement view pages map to attrmat_help.
     */
    private Hashtable oHelpContentTable = new Hashtable(50);
    /**
     * Ids that helpFileValid accepts; only buildHelpFileTable is meant to add to it.
     */
    private Hashtable oHelpFileTable = new Hashtable(50);

    public BeanHelp() {

    }


    /**
     * Does nothing when the resource bean is not yet initialized, so m_bInitialized stays false
     * and the tables keep their previous contents; callers should check getInitialized afterwards.
     */
    public void initialize(BeanResource a_bnResource) {
        if (a_bnResource.getInitialized()) {

            buildHelpFileTable();

            m_bnResource = a_bnResource;
            // Text resource 36107 becomes the visible label of every help link built by
            // getHTMLHelpLink.
            m_sButtonText = m_bnResource.resStr(36107);

            // Map all the jsps to help pages
            oHelpContentTable.put("PkgMod_Page.jsp", "pkgmod_help");
            oHelpContentTable.put("PkgCreate_Page.jsp", "pkgcreate_help");
            oHelpContentTable.put("PkgDelete_Page.jsp", "pkgdelete_help");
            oHelpContentTable.put("ReqTabbedProp_Page.jsp", "reqatt_help");
            oHelpContentTable.put("ReqsCreate_Page.jsp", "reqscreate_help");
            oHelpContentTable.put("ReqDelete_Page.jsp", "reqdel_help");
            oHelpContentTable.put("ReqsPackageInMainFrame_Page.jsp", "procmodreq");
            oHelpContentTable.put("CSVImport_Page.jsp", "t_import_csv");
            oHelpContentTable.put("Discs_Page.jsp", "discs_help");
            oHelpContentTable.put("Disc_Page.jsp", "disc_help");
            oHelpContentTable.put("DiscCreate_Page.jsp", "disccreate_help");
            oHelpContentTable.put("DiscMod_Page.jsp", "discprop_help");
            oHelpContentTable.put("DiscReply_Page.jsp", "discreply_help");
            oHelpContentTable.put("DiscsFilter_Page.jsp", "discfilter_help");
            oHelpContentTable.put("UserMod_Page.jsp", "userprop_help");
            oHelpContentTable.put("ProjInfo_Page.jsp", "projinfo_help");
            oHelpContentTable.put("ProjRevs_Page.jsp", "projrevs_help");
            oHelpContentTable.put("ProjExternal_Page.jsp", "external_projects_help");
            oHelpContentTable.put("ProjReqTypeAttrs_Page.jsp", "reqtypeattrs_help");
            oHelpContentTable.put("SwitchProject_Page.jsp", "procopnproj");
            oHelpContentTable.put("ReqsView_Frame.jsp", "attrmat_help");
            oHelpContentTable.put("ReqsViewCreate_Page.jsp", "reqsviewCreate_help");
            oHelpContentTable.put("ReqsViewAttr_Page.jsp", "attrmat_help");
            oHelpContentTable.put("ReqsViewMatrix_Page.jsp", "tracemat_help");
            oHelpContentTable.put("ReqsViewTree_Page.jsp", "reqsviewtree_help");
            oHelpContentTable.put("ReqsViewProps_Page.jsp", "reqsviewprops_attr_help");
            oHelpContentTable.put("ReqsViewPropsTMQuery_Page.jsp","tracemat_rowquery_help");
            oHelpContentTable.put("ReqsViewPropsTM_Page.jsp","tracemat_filter_help");
            oHelpContentTable.put("ReqsViewWhenTraced_Page.jsp", "viewrelattr_help");
            oHelpContentTable.put("Doc_Frame.jsp", "doc_help");
            oHelpContentTable.put("DocRev_Page.jsp", "docrev_help");
            oHelpContentTable.put("DocPropertiesMod_Page.jsp", "docpropmod_help");
            oHelpContentTable.put("DocDelete_Page.jsp", "docdelete_help");
            oHelpContentTable.put("DocTakeOffline_Page.jsp", "doctakeoffline_help");
            oHelpContentTable.put("DocCancelOffline_Page.jsp", "canceloffline_help");
            oHelpContentTable.put("DocBringOnline_Page.jsp", "bringonline_help");
            oHelpContentTable.put("DocCreate_Page.jsp", "doccreate_help");
            oHelpContentTable.put("DocImport_Page.jsp", "docimport_help");
            oHelpContentTable.put("DocBringOnlineConf_Page.jsp", "bringonlineconfirm_help");
            oHelpContentTable.put("DocOfflineKeyMisMatch_Page.jsp", "offlinekey_help");
            oHelpContentTable.put("DocTakeOfflineStatus_Page.jsp", "docofflinedone_help");
            oHelpContentTable.put("DocTakeOfflineDBSynch_Page.jsp", "docpendingdbchanges_help");
            oHelpContentTable.put("DocProperties_Page.jsp", "docprop_help");
            oHelpContentTable.put("PkgSearch_Page.jsp", "pkgsearch_help");

            // Set last, so getInitialized reports true only after the resource and the whole page
            // table are in place.
            m_bInitialized = true;
        }
        return;
    }

    public void buildHelpFileTable() {

    }

    public boolean getInitialized() {
        return m_bInitialized;
    }

    /**
     * The topic is copied as-is into the JavaScript call, so it must not contain a single quote or
     * a closing parenthesis. Requires a successful initialize, since m_bnResource is null until
     * then and would throw a NullPointerException.
     */
    public String getHTMLHelpLink(String a_sHelpTopic) {
        StringBuffer l_oBfr = new StringBuffer(128);
        l_oBfr.append("&nbsp;<a href=\"JavaScript:OpenHelpWindow('");
        l_oBfr.append(a_sHelpTopic);
        l_oBfr.append("')\">");
        // Resource 11000 supplies the icon's alternate text, and the button text follows the image
        // inside the same anchor.
        l_oBfr.append(m_bnHTMLUtils.getHTMLImg("RW_icon_help.gif", m_bnResource.resStr(11000)));
        l_oBfr.append(m_sButtonText);
        l_oBfr.append("</a>\r\n");
        return l_oBfr.toString();
    }

    // Given a PAGE name, get the content information used for obtaining help content
    public String getMappedPageHelp(String a_sPageName) {
        // Returns null for a page with no mapping; a null page name throws NullPointerException
        // because Hashtable rejects null keys.
        return (String)oHelpContentTable.get(a_sPageName);
    }

    // Given an id, this will verify that we have help content to support it
    public String helpFileValid(String a_sId) {
    	String l_sFile = "";
        // Tested before the lookup because Hashtable.get throws on a null key.
        if (a_sId == null) {
            return "procgetstart.html";
        }

        // An id is returned unchanged only when it is a key in the file table, so a caller either
        // gets back its own id or procgetstart.html, never null.
        if ((String)oHelpFileTable.get(a_sId) == null) {
            // We didn't find it, so fall back to the getting started page
            return "procgetstart.html";
        } else {
            // We did find it, so return the id
            return a_sId;
        }
    }

}
