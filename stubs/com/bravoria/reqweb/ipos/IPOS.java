/*
 * Stand-in for the in-process object server (IPOS, not available here). It
 * starts the requirements store (a new in-memory store application), creates
 * the store's other components in-process, and hands out the data of views,
 * packages and reports as XML (see ViewXml, PackageXml), evaluating view
 * queries over the opened projects (see ViewQuery). Its settings (trace
 * depth, trace tree threshold, event log) hold for the views it serves.
 */
package com.bravoria.reqweb.ipos;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.bravoria.reqpro.queryengine.ProjStructSpecifier;
import com.bravoria.reqpro.queryengine.QueryDef;
import com.bravoria.reqpro.rpx.Application;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.ReqType;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqweb.cqint.IntegrationEXEWrapper;
import com.bravoria.reqweb.createproj.RqWebCreateProjApp;
import com.bravoria.rjcb.ComException;
import com.bravoria.rjcb.ComObjectProxy;

public class IPOS extends ComObjectProxy {

    private static final String mc_sVersion = "1.0.0";

    /** The object server's state. */
    private static final class Server {
        Application m_oApplication;
        volatile int m_iDepthLevel = 1;
        volatile boolean m_bExportToCSV;
        volatile boolean m_bTooBigToQuery;
        volatile int m_iTraceTreeThreshold;
        volatile boolean m_bEventLog;
        ViewXml.TreeRun m_oTreeRun;
    }

    public IPOS() {
        super(null);
        target = new Server();
    }

    public IPOS(Object o) {
        super(o);
        if (!(target instanceof Server)) {
            target = new Server();
        }
    }

    private Server server() {
        return (Server) target;
    }

    /** A failure of the store, as the bridge reports it. */
    private static RuntimeException fail(Exception e) {
        if (e instanceof RuntimeException) {
            return (RuntimeException) e;
        }
        return new ComException(0x80004005, "rqIPOS.IPOS", String.valueOf(e.getMessage()));
    }

    /** Starts the requirements store: a new store application. */
    public Object startRPX() {
        Application oApp = new Application(null);
        synchronized (target) {
            server().m_oApplication = oApp;
        }
        return oApp;
    }

    /** The store application started here (null before startRPX). */
    Application application() {
        synchronized (target) {
            return server().m_oApplication;
        }
    }

    /** Creates one of the store's components in-process. */
    public Object createObj(String a_sClass, String a_sMachine, String a_sModule) {
        String sClass = (a_sClass == null) ? "" : a_sClass.trim();
        if (sClass.equalsIgnoreCase("rqIPOS.IPOS")) {
            return new IPOS();
        }
        if (sClass.equalsIgnoreCase("RqWebServices.Application")) {
            return new com.bravoria.reqweb.webservices.Application(this);
        }
        if (sClass.equalsIgnoreCase("RqWebDoc.Application")) {
            return new com.bravoria.reqweb.webdoc.Application(this);
        }
        if (sClass.equalsIgnoreCase("RqWebCQInt.IntegrationEXEWrapper")) {
            return new IntegrationEXEWrapper(null);
        }
        if (sClass.equalsIgnoreCase("RqWebCreateProj.RqWebCreateProjApp")) {
            return new RqWebCreateProjApp(null);
        }
        throw new ComException(0x80040154, "rqIPOS.IPOS", "Class not registered: " + a_sClass);
    }

    // ------------------------------------------------------------ settings

    public void setDepthLevelForTraceView(String a_sLevel) {
        try {
            // a level of 0 or less is the first level
            server().m_iDepthLevel = Math.max(1, Integer.parseInt(a_sLevel.trim()));
        } catch (RuntimeException e) {
            // not a level: kept as it was
        }
    }

    public void setIsExportToCSVIPOS(boolean[] a_bValue) {
        server().m_bExportToCSV = a_bValue != null && a_bValue.length > 0 && a_bValue[0];
    }

    public void setIsTooBigToQueryIPOS(boolean[] a_bValue) {
        server().m_bTooBigToQuery = a_bValue != null && a_bValue.length > 0 && a_bValue[0];
    }

    public void setTraceTreeThreshold(int[] a_iValue) {
        server().m_iTraceTreeThreshold = (a_iValue != null && a_iValue.length > 0) ? Math.max(0, a_iValue[0]) : 0;
    }

    public void setEventLogEnabled(boolean a_bEnabled) {
        server().m_bEventLog = a_bEnabled;
    }

    public boolean getEventLogEnabled() {
        return server().m_bEventLog;
    }

    public String IClassInfo_getMachineName() {
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (Exception e) {
            return "localhost";
        }
    }

    public String IClassInfo_getVersion() {
        return mc_sVersion;
    }

    public String IClassInfo_getUserName() {
        return System.getProperty("user.name", "");
    }

    // ------------------------------------------------------------ views

    /**
     * The keys of the requirements the query selects in the project with GUID a_sGUID, in the
     * query's order. When they belong to a related project its GUID goes to a_sOfGUIDs[0].
     */
    public Object getViewKeys(String a_sGUID, int a_iType, String a_sView, String a_sQuery, String[] a_sOfGUIDs, int a_iPageSize, int a_iQType) {
        try {
            Application oApp = application();
            Project oSession = ViewQuery.findProject(oApp, a_sGUID);
            QueryDef oDef = new QueryDef(a_sQuery, oSession);
            Project oProject = ViewQuery.queriedProject(oApp, oSession, oDef);
            if (oProject != oSession && a_sOfGUIDs != null && a_sOfGUIDs.length > 0) {
                a_sOfGUIDs[0] = oProject.getGUID();
            }
            return ViewQuery.keys(ViewQuery.run(oProject, oDef));
        } catch (Exception e) {
            throw fail(e);
        }
    }

    /** The XML of a page of view rows (attribute matrix or trace tree, after the view type). */
    public String getViewData(int[] a_iKeys, String a_sGUID, int a_iType, String a_sView, String a_sQuery, String a_sExtGUID, int a_iPageSize) {
        try {
            Application oApp = application();
            Project oSession = ViewQuery.findProject(oApp, a_sGUID);
            Project oProject = (a_sExtGUID != null && a_sExtGUID.trim().length() > 0) ? ViewQuery.findProject(oApp, a_sExtGUID) : oSession;
            Map<String, ViewXml.Prop> oProps = ViewXml.parseProps(a_sView);
            List<Requirement> oReqs = ViewXml.requirements(oProject, a_iKeys);
            if (a_iType == 3 || a_iType == -3) {
                ViewXml.TreeRun oRun = new ViewXml.TreeRun();
                oRun.m_oPending = new ArrayList<Requirement>(oReqs);
                oRun.m_oSession = oSession;
                oRun.m_bForward = ViewXml.boolProp(oProps, "forward", a_iType == 3);
                synchronized (target) {
                    oRun.m_iDepthLevel = server().m_iDepthLevel;
                    oRun.m_iThreshold = server().m_iTraceTreeThreshold;
                    server().m_oTreeRun = oRun;
                }
                return ViewXml.traceTree(oRun);
            }
            ReqType oType = queriedType(oSession, oProject, a_sQuery);
            String sReqsLabel = (oType == null) ? "Requirements" : oType.getName();
            return ViewXml.attrMatrix(oReqs, ViewXml.columns(oProps, oType), sReqsLabel, oSession);
        } catch (Exception e) {
            throw fail(e);
        }
    }

    /** The requirement type the query selects, or null when the query cannot be read. */
    private static ReqType queriedType(Project a_oSession, Project a_oProject, String a_sQuery) {
        try {
            QueryDef oDef = new QueryDef(a_sQuery, a_oSession);
            ProjStructSpecifier oPSS = new ProjStructSpecifier(oDef.getProjStructSpec());
            return new ReqType(a_oProject.getReqType(oPSS.getStructKey(), ViewQuery.LOOKUP_KEY));
        } catch (Exception e) {
            return null;
        }
    }

    /** Goes on with the trace tree rows left when the last one stopped at the threshold. */
    public String resumeTraceTreeXMLGeneration() {
        ViewXml.TreeRun oRun;
        synchronized (target) {
            oRun = server().m_oTreeRun;
        }
        try {
            if (oRun == null) {
                return "<rqipos_stream/>";
            }
            return ViewXml.traceTree(oRun);
        } catch (Exception e) {
            throw fail(e);
        }
    }

    /** The XML of a trace matrix: its rows, its columns and the traces between them. */
    public String getMatrixViewData(int[] a_iKeys1, int[] a_iKeys2, String a_sGUID, String a_sView, String a_sExtGUID1, String a_sExtGUID2, int a_iPageSize) {
        try {
            Application oApp = application();
            Project oSession = ViewQuery.findProject(oApp, a_sGUID);
            Project oRows = (a_sExtGUID1 != null && a_sExtGUID1.trim().length() > 0) ? ViewQuery.findProject(oApp, a_sExtGUID1) : oSession;
            Project oCols = (a_sExtGUID2 != null && a_sExtGUID2.trim().length() > 0) ? ViewQuery.findProject(oApp, a_sExtGUID2) : oSession;
            Map<String, ViewXml.Prop> oProps = ViewXml.parseProps(a_sView);
            ViewXml.Prop oShown = oProps.get("displayType");
            String sShown = (oShown == null) ? "both" : oShown.text();
            return ViewXml.matrix(ViewXml.requirements(oRows, a_iKeys1), ViewXml.requirements(oCols, a_iKeys2),
                ViewXml.boolProp(oProps, "showIndirect", false), !sShown.equalsIgnoreCase("from"), !sShown.equalsIgnoreCase("to"), oSession);
        } catch (Exception e) {
            throw fail(e);
        }
    }

    /** The view property string as XML. */
    public String getViewPropertiesData(String a_sView) {
        return ViewXml.propsXml(ViewXml.parseProps(a_sView));
    }

    /** Plain text of an HTML fragment. */
    public String htmlToText(String a_sHTML) {
        return ViewXml.htmlToText(a_sHTML);
    }

    // ------------------------------------------------------------ packages and reports

    /** The root package with its direct elements of the kinds a_iFormat holds (package 1, document 2, view 4, requirement 8). */
    public String getPackageData(String a_sGUID, int a_iFormat, int a_iPageSize) {
        try {
            return PackageXml.packageData(ViewQuery.findProject(application(), a_sGUID), false, a_iFormat);
        } catch (Exception e) {
            throw fail(e);
        }
    }

    /** The whole package tree with all elements. */
    public String getFullPackageData(String a_sGUID, int a_iFormat, int a_iPageSize) {
        try {
            return PackageXml.packageData(ViewQuery.findProject(application(), a_sGUID), true, PackageXml.ELEM_ALL);
        } catch (Exception e) {
            throw fail(e);
        }
    }

    /** The package tree, with its documents (a_iFormat holds 2) and attribute-matrix views (4). */
    public String getPackageExplorerDataForReports(String a_sGUID, int a_iFormat, int a_iPageSize) {
        try {
            return PackageXml.packageData(ViewQuery.findProject(application(), a_sGUID), true, PackageXml.ELEM_PACKAGE
                | (a_iFormat & PackageXml.ELEM_DOCUMENT) | ((a_iFormat & PackageXml.ELEM_VIEW) != 0 ? PackageXml.ELEM_ATTR_MATRIX_VIEW : 0));
        } catch (Exception e) {
            throw fail(e);
        }
    }

    /** One requirement with its traces and children. */
    public String getRSxRelatedData(String a_sGUID, String a_sElementID, int a_iPageSize) {
        try {
            return PackageXml.related(ViewQuery.findProject(application(), a_sGUID), a_sElementID);
        } catch (Exception e) {
            throw fail(e);
        }
    }

    /** The elements whose name matches the pattern. */
    public String searchPackageElements(String a_sGUID, int a_iFormat, String a_sQuery) {
        try {
            return PackageXml.search(ViewQuery.findProject(application(), a_sGUID), a_sQuery);
        } catch (Exception e) {
            throw fail(e);
        }
    }

    /** The project with its revisions. */
    public String GetDetailedProjInfo(Object[] a_oKeys, String a_sPkgID, boolean a_bTagsAndAttrs, String a_sProjTagFilter, String a_sTagValuesFilter) {
        try {
            return PackageXml.projectInfo(PackageXml.firstProject(application()), true);
        } catch (Exception e) {
            throw fail(e);
        }
    }

    /** The requirement types, attributes and document types of the projects. */
    public String GetProjectStructure(Object[] a_oKeys, String a_sGUIDs, String a_sPkgFilter, String a_sTypeFilter) {
        try {
            return PackageXml.structure(PackageXml.projects(application(), a_sGUIDs), a_sTypeFilter);
        } catch (Exception e) {
            throw fail(e);
        }
    }

    /** The groups and users of the projects. */
    public String GetProjectSecurity(Object[] a_oKeys, String a_sGUIDs, String a_sUserFilter, String a_sGroupFilter) {
        try {
            return PackageXml.security(PackageXml.projects(application(), a_sGUIDs), a_sUserFilter, a_sGroupFilter);
        } catch (Exception e) {
            throw fail(e);
        }
    }

    /**
     * A package with its elements (of the kinds the number a_sPkgFilter holds, all when empty), its
     * sub-packages when asked, and requirement data when asked.
     */
    public String GetPkgInfoForReports(Object[] a_oKeys, String a_sPkgID, String a_sTags, boolean a_bExportHierarchy, boolean a_bExportData, boolean a_bClearElemAttrCache, boolean a_bClearPkgReqAttrCache, boolean a_bPrevChangeBar, String a_sPkgFilter, String a_sTypeFilter) {
        try {
            int iKinds = (a_sPkgFilter == null || a_sPkgFilter.trim().length() == 0) ? PackageXml.ELEM_ALL : Integer.parseInt(a_sPkgFilter.trim());
            return PackageXml.pkgInfo(PackageXml.firstProject(application()), a_sPkgID, iKinds, a_bExportHierarchy,
                reqData(a_bExportData, a_bExportData, "", a_sTypeFilter));
        } catch (Exception e) {
            throw fail(e);
        }
    }

    /** The requirements of a view's query, with their data (traces as asked). */
    public String GetViewReqs(Object[] a_oKeys, String a_sViewID, String a_sTags, boolean a_bOutputOptions, boolean a_bExportHierarchy, String a_sAttrList, String a_sReqTypeFilter) {
        try {
            return PackageXml.viewReqs(PackageXml.firstProject(application()), a_sViewID,
                reqData(true, a_bOutputOptions, a_sAttrList, a_sReqTypeFilter));
        } catch (Exception e) {
            throw fail(e);
        }
    }

    /** A document with its requirements, and their data when asked. */
    public String GetDocInfoForReports(Object[] a_oKeys, String a_sDocID, String a_sTags, boolean a_bExportData, boolean a_bExportHierarchy, String a_sAttrList, String a_sReqTypeFilter) {
        try {
            return PackageXml.docInfo(PackageXml.firstProject(application()), a_sDocID,
                reqData(a_bExportData, a_bExportData, a_sAttrList, a_sReqTypeFilter));
        } catch (Exception e) {
            throw fail(e);
        }
    }

    private static PackageXml.ReqData reqData(boolean a_bData, boolean a_bTraces, String a_sAttrList, String a_sTypeFilter) {
        PackageXml.ReqData d = new PackageXml.ReqData();
        d.m_bText = a_bData;
        d.m_bAttrs = a_bData;
        d.m_bTraces = a_bTraces;
        d.m_oAttrKeys = PackageXml.filter(a_sAttrList);
        d.m_oTypes = PackageXml.filter(a_sTypeFilter);
        return d;
    }
}
