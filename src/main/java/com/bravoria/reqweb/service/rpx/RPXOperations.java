/*
 * Carries out one REST request against a requirements project. The constructor borrows an RPX
 * instance from the pool kept for the project path and sets that pool's ping interval. It then
 * opens the project in the instance as the caller, or switches the logged-in user of a project the
 * instance already holds, and keeps the resulting Project for the later calls. Read and write
 * methods resolve names taken from the request path through the lookup helpers, which turn a
 * missing object into an RPXServletException carrying 404 or 400. They answer with XML from a
 * fresh Serializer or from the instance's SOPI. SOPI-based calls read the held instance, so
 * returnRPXInstance has to come after the last of them.
 */
package com.bravoria.reqweb.service.rpx;

import com.bravoria.reqpro.rpx.Attr;
import com.bravoria.reqpro.rpx.AttrValue;
import com.bravoria.reqpro.rpx.ListItem;
import com.bravoria.reqpro.rpx.ListItems;
import com.bravoria.reqpro.rpx.Package;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.ReqType;
import com.bravoria.reqpro.rpx.ReqTypes;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx.Requirements;
import com.bravoria.reqpro.rpx.View;
import com.bravoria.reqpro.rpx._Attr;
import com.bravoria.reqpro.rpx._ListItem;
import com.bravoria.reqpro.rpx._ReqType;
import com.bravoria.reqpro.rpx._Requirement;
import com.bravoria.reqpro.rpx._RequirementProxy;
import com.bravoria.reqweb.keycache.ViewKeyCache;
import com.bravoria.reqweb.service.RPXServletException;
import com.bravoria.reqweb.service.xml.Serializer;
import com.bravoria.reqweb.sopi.SOPI;
import com.bravoria.reqweb.webclasses.BeanLogin;
import com.bravoria.rjcb.ComException;

import java.io.InputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The work of one REST request on a project: borrows an RPX instance from the project's pool,
 * opens the project in it as the caller (or logs the caller into the already opened project),
 * reads and changes the project through the store's API and SOPI, and answers in XML
 * (Serializer's format; creates and updates take bodies with the same element names).
 */
public class RPXOperations {

    /**
     * Name under which instances are borrowed from and released to the pool; it is also the source
     * named in the authentication ComException.
     */
    private static final String PAGE_NAME = "ProjectService";

    // store lookups
    private static final int LOOKUP_KEY = 1;
    /**
     * LOOKUP_INDEX goes with one-based positions (1 to getCount()) in the loops below, LOOKUP_KEY
     * with keys, and LOOKUP_LABEL with attribute labels and list item texts.
     */
    private static final int LOOKUP_INDEX = 3;
    private static final int LOOKUP_LABEL = 4;
    private static final int LOGIN_BY_NAME = 2;
    private static final int REQS_OF_TYPE = 1;
    private static final int REQS_BY_KEYS = 12;
    private static final int REQS_BY_QUERY = 13;
    /**
     * The constructor opens the request's project with the AS_SPECIFIED option;
     * countTLogTransactions opens other catalog projects with the NONE option.
     */
    private static final int REL_PROJ_OPTION_AS_SPECIFIED = 3;
    private static final int REL_PROJ_OPTION_NONE = 2;
    private static final int WEIGHT = 4;
    private static final int DELETE_WITH_CHILDREN = 0;
    private static final int PKG_LOOKUP_OBJECT = 5;
    /**
     * Element kinds are single bits and are combined with |: packages and documents give 1 | 2 =
     * 3, and all four kinds give 1 | 2 | 4 | 8 = 15.
     */
    private static final int PKG_ELEM_PACKAGE = 1;
    private static final int PKG_ELEM_DOCUMENT = 2;
    private static final int PKG_ELEM_VIEW = 4;
    private static final int PKG_ELEM_REQUIREMENT = 8;
    /**
     * Error code of the ComException that login throws when the store refuses the user switch.
     */
    private static final int AUTHENTICATION_FAILED = -2147219317;

    private final RPXPoolManager m_oPoolManager;
    private final String m_sProjectPath;
    private final String m_sHost;
    private final String m_sUser;
    private final String m_sPassword;
    private final RPXPool m_oRPXPool;
    /**
     * Set by the constructor and cleared by returnRPXInstance; sopi() reads it, so SOPI-based
     * calls work only while it is set.
     */
    private RPXInstance m_oRPXInstance;
    /**
     * The project the constructor opened or logged into; the project operations below run on it.
     */
    private Project m_oProject;
    /**
     * When true, returnRPXInstance marks the instance to die before handing it back to the pool.
     */
    private boolean m_bNotReuseRqProxyRest = false;
    /**
     * A value below 0 leaves getViewData unpaged; the paged readers clamp any negative value to 0.
     */
    private int m_iPageOffset = -1;
    /**
     * Number of requirements per page in requirementData.
     */
    private int m_iPageSize = 100;
    /**
     * Attribute query string that requirementData hands to the Serializer.
     */
    private String m_sQueryAttributes = "";

    // a_iTimeOut: minutes an idle instance of the pool is kept alive
    public RPXOperations(RPXPoolManager a_oPoolManager, String a_sProjectPath, String a_sHost, String a_sUser, String a_sPassword, String a_sSessionID, int a_iTimeOut) throws Exception {
        m_oPoolManager = a_oPoolManager;
        m_sProjectPath = a_sProjectPath;
        m_sHost = a_sHost;
        m_sUser = a_sUser;
        m_sPassword = a_sPassword;
        // Pools are keyed by the raw project path, the same key that returnRPXInstance and
        // countTLogTransactions pass; an unknown key makes a new pool.
        m_oRPXPool = a_oPoolManager.getRPXPool(a_sProjectPath);
        m_oRPXPool.setRPXPingInterval(a_iTimeOut);
        m_oRPXInstance = m_oRPXPool.getRPX(PAGE_NAME);
        try {
            // If opening or logging in fails, the borrowed instance is given back before the
            // exception travels on, so a failed construction holds no instance.
            m_oProject = login(m_oRPXInstance, a_sProjectPath, REL_PROJ_OPTION_AS_SPECIFIED);
        } catch (Exception e) {
            returnRPXInstance(a_sProjectPath);
            throw e;
        }
    }

    // The opened project of the path in the instance, logged in as the caller.
    private Project login(RPXInstance a_oRPXInstance, String a_sProjectPath, int a_iRelatedProjOption) throws Exception {
        // Looks for an already opened project by canonical file path, so one instance can serve
        // several users of the project without reopening it.
        Project oProject = a_oRPXInstance.getProject(a_sProjectPath);
        if (oProject == null)
            return a_oRPXInstance.openProject(a_sProjectPath, m_sHost, m_sUser, m_sPassword, a_iRelatedProjOption);
        // A false result becomes a ComException with the fixed authentication code; the project
        // stays open in the instance.
        if (!oProject.ChangeLoggedInUser(m_sUser, LOGIN_BY_NAME, m_sPassword))
            throw new ComException(AUTHENTICATION_FAILED, PAGE_NAME, "The user name or the password is not valid.");
        return oProject;
    }

    // Gives the RPX instance back to the pool (to be released when it may not be reused).
    public void returnRPXInstance(String a_sProjectPath) {
        // The field is cleared before anything else, so a second call, such as one after the
        // constructor's failure path, finds null and returns at once.
        RPXInstance oRPXInstance = m_oRPXInstance;
        m_oRPXInstance = null;
        if (oRPXInstance == null)
            return;
        try {
            if (m_bNotReuseRqProxyRest)
                oRPXInstance.setHasToDie(true);
            // The pool is looked up again by the given path rather than through m_oRPXPool, so
            // callers pass the project path the constructor used in order to reach the same pool.
            m_oPoolManager.getRPXPool(a_sProjectPath).releaseRPX(oRPXInstance, PAGE_NAME);
        } catch (Exception e) {
            // A failing release is only printed, so it does not reach the caller.
            System.out.println("RPXOperations: exception while returning the RPX instance: " + e);
        }
    }

    public void setNotReuseRqProxyRest(boolean a_bNotReuse) {
        m_bNotReuseRqProxyRest = a_bNotReuse;
    }

    public void setQueryAttributesString(String a_sAttributes) {
        m_sQueryAttributes = a_sAttributes;
    }

    /**
     * A value of 0 or more turns paging on for getViewData and becomes the start index used by
     * requirementData.
     */
    public void setpageOffset(int a_iOffset) {
        m_iPageOffset = a_iOffset;
    }

    /**
     * With a size of 0, requirementData yields an empty page that still carries the total.
     */
    public void setpageSize(int a_iPageSize) {
        m_iPageSize = a_iPageSize;
    }

    public String getProjectName() throws Exception {
        return m_oProject.getName();
    }

    // ---------------------------------------------------------------- project

    public String readProject() throws Exception {
        return serializer().getProjectData(m_oProject);
    }

    public String readProject(boolean a_bRSAInfo) throws Exception {
        return serializer().getProjectData(m_oProject, a_bRSAInfo);
    }

    /**
     * Builds the reply by hand rather than through Serializer: a Projects root with one Project
     * element carrying Name, GUID and the store's DB timestamp.
     */
    public String readProjectTimestamp() throws Exception {
        Document oDoc = newDocument();
        Element oProjects = oDoc.createElement("Projects");
        oDoc.appendChild(oProjects);
        Element oProject = oDoc.createElement("Project");
        oProject.setAttribute("Name", m_oProject.getName());
        oProject.setAttribute("GUID", m_oProject.getGUID());
        oProject.setAttribute("Timestamp", m_oProject.getDBTimestamp());
        oProjects.appendChild(oProject);
        return Serializer.writeDocument(oDoc);
    }

    public String readProjectDetails(boolean a_bHistory) throws Exception {
        // The SOPI reports take the project by its GUID; the empty Object array and the empty
        // strings are the fixed remaining arguments of these calls.
        return sopi().geProjectDetails(new Object[0], m_oProject.getGUID(), a_bHistory, "", "");
    }

    public String readProjectStructure() throws Exception {
        return sopi().geProjectStructure(new Object[0], m_oProject.getGUID(), "", "");
    }

    public String readProjectSecurity() throws Exception {
        return sopi().geProjectSecurity(new Object[0], m_oProject.getGUID(), "", "");
    }

    // Body: a Project element (Serializer's); its Name is applied.
    public String updateProject(InputStream a_oInput) throws Exception {
        // Only a Name attribute is applied and everything else in the element is ignored; the
        // project is saved even when the body changes nothing.
        Element oProject = bodyElement(a_oInput, "Project");
        if (oProject.hasAttribute("Name"))
            m_oProject.setName(oProject.getAttribute("Name"));
        m_oProject.Save();
        return serializer().getProjectData(m_oProject);
    }

    // ---------------------------------------------------------------- requirement types

    public String readAllReqTypes() throws Exception {
        // The array position i holds the type at one-based index i + 1.
        ReqTypes oReqTypes = m_oProject.getReqTypes();
        _ReqType[] oItems = new _ReqType[oReqTypes.getCount()];
        for (int i = 0; i < oItems.length; i++)
            oItems[i] = oReqTypes.getItem(new Integer(i + 1), LOOKUP_INDEX);
        return serializer().getRequirementTypeData(oItems);
    }

    public String readReqTypeByPrefix(String a_sPrefix) throws Exception {
        // The prefix is URL-decoded before the exact, case-sensitive match in reqType.
        return serializer().getRequirementTypeData(new _ReqType[] {reqType(decoded(a_sPrefix))});
    }

    // Body: a RequirementType element (Serializer's), with its Attributes if any.
    public String createReqType(InputStream a_oInput) throws Exception {
        Element oElem = bodyElement(a_oInput, "RequirementType");
        // A missing attribute reads as an empty string under DOM getAttribute, and a missing
        // AllowExternalReferences becomes false through bool.
        ReqType oReqType = m_oProject.getReqTypes().Add(oElem.getAttribute("Prefix"), oElem.getAttribute("Name"), 0, 0, 1,
                oElem.getAttribute("RequirementMustContain"), oElem.getAttribute("Description"),
                bool(oElem.getAttribute("AllowExternalReferences")));
        // getElementsByTagName searches all descendants, so Attribute elements at any depth are
        // added, each with the ListItems it contains.
        NodeList oAttrs = oElem.getElementsByTagName("Attribute");
        for (int i = 0; i < oAttrs.getLength(); i++)
            addAttr(oReqType, (Element) oAttrs.item(i));
        // A single Save stores the new type together with the attributes and list items added
        // above.
        m_oProject.Save();
        return serializer().getRequirementTypeData(new _ReqType[] {oReqType});
    }

    public String updateReqType(String a_sPrefix, InputStream a_oInput) throws Exception {
        ReqType oReqType = reqType(decoded(a_sPrefix));
        Element oElem = bodyElement(a_oInput, "RequirementType");
        // Only attributes present in the body change the type; an attribute that is present with
        // an empty value still counts and sets an empty value.
        if (oElem.hasAttribute("Name"))
            oReqType.setName(oElem.getAttribute("Name"));
        if (oElem.hasAttribute("Description"))
            oReqType.setDescription(oElem.getAttribute("Description"));
        if (oElem.hasAttribute("Prefix"))
            oReqType.setReqPrefix(oElem.getAttribute("Prefix"));
        if (oElem.hasAttribute("RequirementMustContain"))
            oReqType.setMustContain(oElem.getAttribute("RequirementMustContain"));
        if (oElem.hasAttribute("AllowExternalReferences"))
            oReqType.setAllowExternalReferences(bool(oElem.getAttribute("AllowExternalReferences")));
        m_oProject.Save();
        return serializer().getRequirementTypeData(new _ReqType[] {oReqType});
    }

    // ---------------------------------------------------------------- attributes and list items

    public String readAttributes(String a_sReqTypePrefix) throws Exception {
        return serializer().getAttributeData(reqType(decoded(a_sReqTypePrefix)));
    }

    public String readAttributeByLabel(String a_sReqTypePrefix, String a_sLabel) throws Exception {
        return serializer().getAttributeData(new _Attr[] {attr(decoded(a_sReqTypePrefix), decoded(a_sLabel))});
    }

    // Body: an Attribute element (Serializer's), with its ListItems if any.
    public String createAttribute(String a_sReqTypePrefix, InputStream a_oInput) throws Exception {
        // The type prefix comes from the path and the attribute definition from the body; one Save
        // stores the attribute and its list items.
        Attr oAttr = addAttr(reqType(decoded(a_sReqTypePrefix)), bodyElement(a_oInput, "Attribute"));
        m_oProject.Save();
        return serializer().getAttributeData(new _Attr[] {oAttr});
    }

    public String updateAttribute(String a_sLabel, String a_sReqTypePrefix, InputStream a_oInput) throws Exception {
        Attr oAttr = attr(decoded(a_sReqTypePrefix), decoded(a_sLabel));
        Element oElem = bodyElement(a_oInput, "Attribute");
        if (oElem.hasAttribute("Label"))
            oAttr.setLabel(oElem.getAttribute("Label"));
        // Rank has to be an integer text; Integer.parseInt throws NumberFormatException otherwise.
        if (oElem.hasAttribute("Rank"))
            oAttr.setRank(Integer.parseInt(oElem.getAttribute("Rank")));
        if (oElem.hasAttribute("AutoSuspect"))
            oAttr.setAutoSuspect(bool(oElem.getAttribute("AutoSuspect")));
        if (oElem.hasAttribute("DefaultValue"))
            oAttr.setDefText(oElem.getAttribute("DefaultValue"));
        m_oProject.Save();
        return serializer().getAttributeData(new _Attr[] {oAttr});
    }

    public String readListItems(String a_sReqTypePrefix, String a_sAttrLabel) throws Exception {
        return serializer().getListItemData(attr(decoded(a_sReqTypePrefix), decoded(a_sAttrLabel)));
    }

    public String readListItemByText(String a_sReqTypePrefix, String a_sAttrLabel, String a_sText) throws Exception {
        return serializer().getListItemData(new _ListItem[] {listItem(attr(decoded(a_sReqTypePrefix), decoded(a_sAttrLabel)), decoded(a_sText))});
    }

    // Body: ListItem elements (Serializer's).
    public String createListItem(String a_sReqTypePrefix, String a_sAttrLabel, InputStream a_oInput) throws Exception {
        Attr oAttr = attr(decoded(a_sReqTypePrefix), decoded(a_sAttrLabel));
        // bodyElement with null returns the root, and the whole owner document is searched, so
        // ListItem elements anywhere are taken, the root included.
        NodeList oElems = bodyElement(a_oInput, null).getOwnerDocument().getElementsByTagName("ListItem");
        // An empty body list answers 400 before anything is added or saved.
        if (oElems.getLength() == 0)
            throw new RPXServletException("The body holds no ListItem", HttpServletResponse.SC_BAD_REQUEST);
        _ListItem[] oItems = new _ListItem[oElems.getLength()];
        for (int i = 0; i < oItems.length; i++)
            oItems[i] = addListItem(oAttr.getListItems(), (Element) oElems.item(i));
        m_oProject.Save();
        return serializer().getListItemData(oItems);
    }

    public String updateListItem(String a_sText, String a_sReqTypePrefix, String a_sAttrLabel, InputStream a_oInput) throws Exception {
        // Attribute label and item text both come URL-encoded from the path; an unknown item
        // answers 404 from listItem.
        ListItem oItem = listItem(attr(decoded(a_sReqTypePrefix), decoded(a_sAttrLabel)), decoded(a_sText));
        Element oElem = bodyElement(a_oInput, "ListItem");
        if (oElem.hasAttribute("ItemText"))
            oItem.setText(oElem.getAttribute("ItemText"));
        if (oElem.hasAttribute("ItemRank"))
            oItem.setRank(Integer.parseInt(oElem.getAttribute("ItemRank")));
        if (oElem.hasAttribute("Default"))
            oItem.setDefault(bool(oElem.getAttribute("Default")));
        m_oProject.Save();
        return serializer().getListItemData(new _ListItem[] {oItem});
    }

    // ---------------------------------------------------------------- requirements

    public String readReqByKey(String a_sReqKey, boolean a_bTraces, boolean a_bHistory, boolean a_bEscapeRequired) throws Exception {
        // The single requirement is wrapped in a one-element list so that it goes through the same
        // proxy wrapping as the list readers.
        return serializer().getRequirementData(proxies(list(requirement(decoded(a_sReqKey)))), a_bTraces, a_bHistory, a_bEscapeRequired);
    }

    public String readAllReqs(boolean a_bTraces, boolean a_bHistory, boolean a_bEscapeRequired) throws Exception {
        List oReqs = new ArrayList();
        ReqTypes oReqTypes = m_oProject.getReqTypes();
        // Collects the requirements type by type in the order of the type indices, with no paging.
        for (int i = 1; i <= oReqTypes.getCount(); i++)
            oReqs.addAll(requirements(m_oProject.GetRequirements(new Integer(oReqTypes.getItem(new Integer(i), LOOKUP_INDEX).getKey()), REQS_OF_TYPE, WEIGHT, 0, 0, 0)));
        return serializer().getRequirementData(proxies(oReqs), a_bTraces, a_bHistory, a_bEscapeRequired);
    }

    public String readReqsByReqType(String a_sReqTypePrefix, boolean a_bTraces, boolean a_bHistory, boolean a_bEscapeRequired, boolean a_bResolveMaskedTags, boolean a_bIncludePackageInfo, int a_iInfoLevel) throws Exception {
        // Unpaged: every requirement of the type goes into the answer.
        return requirementData(reqsOfType(a_sReqTypePrefix), false, a_bTraces, a_bHistory, a_bEscapeRequired, a_bResolveMaskedTags, a_bIncludePackageInfo, a_iInfoLevel);
    }

    public String readReqsByReqTypewithPaging(String a_sReqTypePrefix, boolean a_bTraces, boolean a_bHistory, boolean a_bEscapeRequired, boolean a_bResolveMaskedTags, boolean a_bIncludePackageInfo, int a_iInfoLevel) throws Exception {
        // Answers only the page starting at m_iPageOffset, together with the total count.
        return requirementData(reqsOfType(a_sReqTypePrefix), true, a_bTraces, a_bHistory, a_bEscapeRequired, a_bResolveMaskedTags, a_bIncludePackageInfo, a_iInfoLevel);
    }

    // a_sQuery: "REQUIREMENT.CRITERIA(FIELD=value AND ...)" over PACKAGEKEY, REQTYPEKEY, PARENTKEY, KEY
    public String readReqsByQueryString(String a_sQuery, boolean a_bTraces, boolean a_bHistory, boolean a_bEscapeRequired, boolean a_bResolveMaskedTags, boolean a_bIncludePackageInfo, int a_iInfoLevel) throws Exception {
        // The query text reaches the store unchanged, without URL decoding.
        return requirementData(requirements(m_oProject.GetRequirements(a_sQuery, REQS_BY_QUERY, WEIGHT, 0, 0, 0)), false,
                a_bTraces, a_bHistory, a_bEscapeRequired, a_bResolveMaskedTags, a_bIncludePackageInfo, a_iInfoLevel);
    }

    public String readReqsByQueryStringwithPaging(String a_sQuery, boolean a_bTraces, boolean a_bHistory, boolean a_bEscapeRequired, boolean a_bResolveMaskedTags, boolean a_bIncludePackageInfo, int a_iInfoLevel) throws Exception {
        return requirementData(requirements(m_oProject.GetRequirements(a_sQuery, REQS_BY_QUERY, WEIGHT, 0, 0, 0)), true,
                a_bTraces, a_bHistory, a_bEscapeRequired, a_bResolveMaskedTags, a_bIncludePackageInfo, a_iInfoLevel);
    }

    // The requirements of an attribute matrix view (the rows of its query), a page of them when an offset is set.
    public String getViewData(int a_iViewKey, boolean a_bTraces, boolean a_bHistory, boolean a_bEscapeRequired, boolean a_bResolveMaskedTags, boolean a_bIncludePackageInfo, int a_iInfoLevel) throws Exception {
        // Paging applies only after setpageOffset has set a value of 0 or more.
        return requirementData(viewRequirements(String.valueOf(a_iViewKey)), m_iPageOffset >= 0,
                a_bTraces, a_bHistory, a_bEscapeRequired, a_bResolveMaskedTags, a_bIncludePackageInfo, a_iInfoLevel);
    }

    // Body: a Requirement element (Serializer's): TagPrefix (its type), Name, FullText, FVs and LVs;
    // the new requirement goes into the root package.
    public String createReq(InputStream a_oInput) throws Exception {
        Element oElem = bodyElement(a_oInput, "Requirement");
        // The type prefix is read from the body and is not URL-decoded, unlike prefixes taken from
        // the path.
        ReqType oReqType = reqType(oElem.getAttribute("TagPrefix"));
        // The type is passed as its key in text form, together with LOOKUP_KEY.
        Requirement oReq = m_oProject.CreateRequirement(oElem.getAttribute("Name"), oElem.getAttribute("FullText"),
                String.valueOf(oReqType.getKey()), LOOKUP_KEY, "", "", null, 0);
        // Attribute values are set before the first Save; a FV or LV with an unknown label makes
        // attrValue throw 400 before Save is called.
        setAttrValues(oReq, oElem);
        oReq.Save();
        // Only after the save is the requirement placed in the root package as a requirement
        // element.
        m_oProject.GetRootPackage(false).AddElement2(oReq, PKG_LOOKUP_OBJECT, PKG_ELEM_REQUIREMENT, false);
        // The answer carries no traces, no history and no escaping.
        return serializer().getRequirementData(proxies(list(oReq)), false, false, false);
    }

    public String updateReq(String a_sReqKey, InputStream a_oInput) throws Exception {
        Requirement oReq = requirement(decoded(a_sReqKey));
        Element oElem = bodyElement(a_oInput, "Requirement");
        // As in the other updates, only Name and FullText attributes that are present are changed,
        // and the attribute values follow the same rules as in createReq.
        if (oElem.hasAttribute("Name"))
            oReq.setName(oElem.getAttribute("Name"));
        if (oElem.hasAttribute("FullText"))
            oReq.setText(oElem.getAttribute("FullText"));
        setAttrValues(oReq, oElem);
        oReq.Save();
        return serializer().getRequirementData(proxies(list(oReq)), false, false, false);
    }

    public void deleteReq(String a_sReqKey) throws Exception {
        // Removes only this requirement; deleteReqWithHierarchy also removes its children.
        requirement(decoded(a_sReqKey)).Delete();
    }

    // Deletes the requirement with its children.
    public void deleteReqWithHierarchy(String a_sReqKey) throws Exception {
        requirement(decoded(a_sReqKey)).DeleteRequirementHierarchy(DELETE_WITH_CHILDREN, "", LOOKUP_KEY);
    }

    // ---------------------------------------------------------------- packages, views, documents, reports

    // The root package with its elements (a_iElementType: the kinds of elements asked for).
    public String readRootPackage(int a_iElementType) throws Exception {
        return sopi().getPackageData(m_oProject.getGUID(), a_iElementType, 0);
    }

    // A package (by key) with its elements.
    public String readPackage(String a_sPackageKey, int a_iElementType) throws Exception {
        // The package is resolved first, so an unknown or non-numeric key answers 404 before SOPI
        // is called; SOPI then gets the key as text.
        return sopi().getPkgInfoForReports(new Object[0], String.valueOf(packageOf(decoded(a_sPackageKey)).getKey()), "",
                false, false, false, false, false, String.valueOf(a_iElementType), "");
    }

    // Body: a Package element with Name and Description; made in the package a_sParentPackage ("*": the root).
    public String createPackage(String a_sParentPackage, InputStream a_oInput) throws Exception {
        Element oElem = bodyElement(a_oInput, "Package");
        // Only the literal "*" means the root, and it is compared before decoding, so "%2A"
        // decodes to "*", fails parseInt in packageOf and answers 404.
        Package oParent = "*".equals(a_sParentPackage) ? m_oProject.GetRootPackage(false) : packageOf(decoded(a_sParentPackage));
        Package oPackage = oParent.CreatePackage(oElem.getAttribute("Name"), oElem.getAttribute("Description"), 0);
        // The answer is the new package read back with element type 0.
        return readPackage(String.valueOf(oPackage.getKey()), 0);
    }

    public String updatePackage(String a_sPackageKey, InputStream a_oInput) throws Exception {
        Package oPackage = packageOf(decoded(a_sPackageKey));
        Element oElem = bodyElement(a_oInput, "Package");
        if (oElem.hasAttribute("Name"))
            oPackage.setName(oElem.getAttribute("Name"));
        if (oElem.hasAttribute("Description"))
            oPackage.setDescription(oElem.getAttribute("Description"));
        return readPackage(String.valueOf(oPackage.getKey()), 0);
    }

    // Deletes the package with everything it holds.
    public void deletePackage(String a_sPackageKey) throws Exception {
        packageOf(decoded(a_sPackageKey)).DeletePackage();
    }

    // The package tree, with its documents and attribute-matrix views when asked.
    public String getPkgExplorerData(boolean a_bIncludeAttrMatrixViews, boolean a_bIncludeDocs) throws Exception {
        // Packages are in the mask here whatever the flags say; with both flags true the mask is 1
        // | 2 | 4 = 7.
        return sopi().gePkgExplorerDataForReports(m_oProject.getGUID(),
                PKG_ELEM_PACKAGE | (a_bIncludeDocs ? PKG_ELEM_DOCUMENT : 0) | (a_bIncludeAttrMatrixViews ? PKG_ELEM_VIEW : 0), 0);
    }

    // The package a_sQuery (a package key) with its sub-packages and requirements, its views and
    // documents when asked; requirement data when asked.
    public String readPkgInfoForReports(String a_sQuery, boolean a_bIncludeViews, boolean a_bIncludeDocs, boolean a_bIncludeReqs, boolean a_bTraces, boolean a_bHistory) throws Exception {
        // Packages and requirements are in the mask whatever the flags say; with views and
        // documents as well it is 1 | 8 | 4 | 2 = 15.
        int iElementTypes = PKG_ELEM_PACKAGE | PKG_ELEM_REQUIREMENT | (a_bIncludeViews ? PKG_ELEM_VIEW : 0) | (a_bIncludeDocs ? PKG_ELEM_DOCUMENT : 0);
        // Requirement data is requested when either requirements or traces are asked for.
        return sopi().getPkgInfoForReports(new Object[0], a_sQuery, "", a_bIncludeReqs || a_bTraces, true,
                false, false, a_bHistory, String.valueOf(iElementTypes), "");
    }

    // The requirements of the view's query (a_sViewKey), with their data and traces when asked.
    public String readReqsByView(String a_sViewKey, boolean a_bTraces, boolean a_bHistory) throws Exception {
        return sopi().getViewReqs(new Object[0], a_sViewKey, "", a_bTraces, a_bHistory, "", "");
    }

    // The properties of a view.
    public String getViewInf(int a_iViewKey) throws Exception {
        // The view is looked up by its integer key; SOPI turns its property string into a DOM
        // document, which is then written out.
        View oView = m_oProject.getView(new Integer(a_iViewKey), LOOKUP_KEY);
        return Serializer.writeDocument((Document) sopi().getViewPropertiesData(oView.getPropertyString()));
    }

    // A document (a_sDocKeys: its key) with its requirements, and their data when asked.
    public String readDocInfo(String a_sDocKeys, boolean a_bIncludeDocHistory, boolean a_bIncludeReqs) throws Exception {
        return sopi().getDocInfo(new Object[0], a_sDocKeys, "", a_bIncludeReqs, a_bIncludeDocHistory, "", "");
    }

    // a_sElementKey: "R" and a requirement key (the requirement with its traces and children) or
    // "V" and a view key (the requirements of the view with their traces).
    public String readRSxInfo(int a_iRequest, String a_sElementKey) throws Exception {
        // The first character selects the kind and the rest is the key: "R42" asks for requirement
        // 42 and "V7" for the requirements of view 7 with traces.
        if (a_sElementKey.startsWith("R"))
            return sopi().getRSxRelatedData(m_oProject.getGUID(), a_sElementKey.substring(1), a_iRequest);
        if (a_sElementKey.startsWith("V"))
            return sopi().getViewReqs(new Object[0], a_sElementKey.substring(1), "", true, false, "", "");
        // An empty key, or one starting with any other character, answers 400.
        throw new RPXServletException("RequirementK or ViewK expected", HttpServletResponse.SC_BAD_REQUEST);
    }

    // ---------------------------------------------------------------- transaction log

    public String readTLogTransactions(int a_iRows) throws Exception {
        return serializer().getLogTransactions(m_oProject.getTLogTransactions(a_iRows));
    }

    public String readTLogMap(String a_sObjectID) throws Exception {
        // For the literal "*", an empty id list goes to the store in place of one decoded id.
        return serializer().getTLogMap(m_oProject.getTLogMap("*".equals(a_sObjectID) ? new String[0] : new String[] {decoded(a_sObjectID)}));
    }

    // Body: transaction elements (Serializer's transactionLogMap): ObjectID, ObjectType, ExternalID;
    // a missing ObjectID or ObjectType is taken from the request's path.
    public String createTLogMap(String a_sObjectID, String a_sObjectType, InputStream a_oInput) throws Exception {
        NodeList oElems = bodyElement(a_oInput, null).getOwnerDocument().getElementsByTagName("transaction");
        // The decoded path id is the fallback for elements without ObjectID, and it is also the
        // answer's object when the body holds no transaction element.
        String sObjectID = decoded(a_sObjectID);
        for (int i = 0; i < oElems.getLength(); i++) {
            Element oElem = (Element) oElems.item(i);
            // Each element overwrites sObjectID, so the answer after the loop covers the last
            // element's object.
            sObjectID = oElem.hasAttribute("ObjectID") ? oElem.getAttribute("ObjectID") : decoded(a_sObjectID);
            String sObjectType = oElem.hasAttribute("ObjectType") ? oElem.getAttribute("ObjectType") : a_sObjectType;
            // ObjectType has to be all digits before it is parsed: "12" passes, while "-1" and ""
            // answer 400.
            if (sObjectID == null || sObjectType == null || !sObjectType.matches("\\d+"))
                throw new RPXServletException("No object to map", HttpServletResponse.SC_BAD_REQUEST);
            m_oProject.CreateTLogMap(sObjectID, Integer.parseInt(sObjectType), oElem.getAttribute("ExternalID"));
        }
        // Reached with null only when the body has no transaction element and the path gave no id.
        if (sObjectID == null)
            throw new RPXServletException("No object to map", HttpServletResponse.SC_BAD_REQUEST);
        return serializer().getTLogMap(m_oProject.getTLogMap(new String[] {sObjectID}));
    }

    public void deleteTlogMap(String a_sObjectID, String a_sObjectType) throws Exception {
        m_oProject.DeleteTLogMap(decoded(a_sObjectID), Integer.parseInt(a_sObjectType));
    }

    // Removes the logged transactions up to the one with that key.
    public void deleteTlog(String a_sTransactionKey) throws Exception {
        m_oProject.DeleteTLogTransactions(Integer.parseInt(decoded(a_sTransactionKey)));
    }

    // Body: Project elements with a Name (projects of the catalog); answers the number of logged
    // transactions of each one the caller can open.
    public String checkTlogEntries(ServletInputStream a_oInput, BeanLogin a_bnLogin) throws Exception {
        NodeList oNodes = bodyElement(a_oInput, null).getOwnerDocument().getElementsByTagName("Project");
        Node[] oProjects = new Node[oNodes.getLength()];
        StringBuffer sbCounts = new StringBuffer();
        for (int i = 0; i < oProjects.length; i++) {
            // Every Project node goes into the array, the ones skipped below included, and the
            // whole array is passed to Serializer together with the counts.
            oProjects[i] = oNodes.item(i);
            String sName = ((Element) oProjects[i]).getAttribute("Name");
            // A name the login bean cannot map to a path is skipped without a count.
            String sPath = a_bnLogin.getProjPathFromProjName(sName);
            if (sPath == null)
                continue;
            try {
                int iCount = countTLogTransactions(sPath);
                // Counts are joined as "Name=count," pairs, for example "Alpha=3,Beta=0,",
                // trailing comma included.
                sbCounts.append(sName).append('=').append(iCount).append(',');
            } catch (Exception e) {
                // A project that cannot be opened or read is printed and left out, so one failure
                // does not end the request.
                System.out.println("RPXOperations.checkTlogEntries: cannot read project " + sName + ": " + e);
            }
        }
        return serializer().getProjectsWithTLOGEntries(oProjects, sbCounts.toString());
    }

    private int countTLogTransactions(String a_sPath) throws Exception {
        // The request's own project is counted directly, with no second instance.
        if (a_sPath.equals(m_sProjectPath))
            return m_oProject.getTLogTransactions(0).getCount();
        // Another project is opened in an instance borrowed from that project's own pool, without
        // related projects, and finally gives the instance back whether or not the count
        // succeeded.
        RPXPool oPool = m_oPoolManager.getRPXPool(a_sPath);
        RPXInstance oRPXInstance = oPool.getRPX(PAGE_NAME);
        try {
            return login(oRPXInstance, a_sPath, REL_PROJ_OPTION_NONE).getTLogTransactions(0).getCount();
        } finally {
            oPool.releaseRPX(oRPXInstance, PAGE_NAME);
        }
    }

    public String readIsRRMSyncValid() throws Exception {
        // The flag goes to Serializer as the text "true" or "false".
        return serializer().getRRMSyinc(String.valueOf(m_oProject.isRRMSyncOn()));
    }

    // The HTTP status of moving the project's external id maps to the RRM: only an administrator may,
    // and only when RRM synchronization is on; the store keeps the maps as the RRM reads them.
    public int migrateRRM() throws Exception {
        // The admin check comes first, so a non-admin gets 403 even when synchronization is off.
        if (!m_oProject.IsCurrentUserAdmin())
            return HttpServletResponse.SC_FORBIDDEN;
        if (!m_oProject.isRRMSyncOn())
            return HttpServletResponse.SC_CONFLICT;
        return HttpServletResponse.SC_OK;
    }

    // ---------------------------------------------------------------- helpers

    private Serializer serializer() throws Exception {
        // A fresh Serializer per call, stamped with the project's name and GUID.
        Serializer oSerializer = new Serializer();
        oSerializer.setProjectName(m_oProject.getName());
        oSerializer.setProjectGUID(m_oProject.getGUID());
        return oSerializer;
    }

    private SOPI sopi() {
        // Reads the held instance, so it works only between the constructor and returnRPXInstance.
        return m_oRPXInstance.getBeanRPX().getSOPI();
    }

    // The requirements as Serializer writes them; with paging, the page at the offset with the total.
    private String requirementData(List a_oReqs, boolean a_bPaging, boolean a_bTraces, boolean a_bHistory, boolean a_bEscapeRequired,
            boolean a_bResolveMaskedTags, boolean a_bIncludePackageInfo, int a_iInfoLevel) throws Exception {
        Serializer oSerializer = serializer();
        oSerializer.setAttrQueryStr(m_sQueryAttributes);
        List oReqs = a_oReqs;
        // Example: 300 requirements, offset 250, size 100 give start 250, end 300 and 50 items;
        // offset 400 gives start 300 and an empty page; offset -1 gives start 0.
        if (a_bPaging) {
            int iStart = Math.min(Math.max(m_iPageOffset, 0), a_oReqs.size());
            int iEnd = Math.min(iStart + m_iPageSize, a_oReqs.size());
            oReqs = a_oReqs.subList(iStart, iEnd);
            // The total and the start are those of the whole list, not of the page, so the client
            // can work out the further pages.
            oSerializer.setTotalReqs(a_oReqs.size());
            oSerializer.setStartOffset(iStart);
        }
        return oSerializer.getRequirementData(proxies(oReqs), a_bTraces, a_bHistory, a_bEscapeRequired,
                a_bResolveMaskedTags, a_bIncludePackageInfo, a_iInfoLevel);
    }

    private static _Requirement[] proxies(List a_oReqs) {
        _Requirement[] oItems = new _Requirement[a_oReqs.size()];
        // Each store object is wrapped in a _RequirementProxy, which is the form the Serializer
        // takes.
        for (int i = 0; i < oItems.length; i++)
            oItems[i] = new _RequirementProxy(a_oReqs.get(i));
        return oItems;
    }

    private static List list(Object a_oItem) {
        List oList = new ArrayList();
        oList.add(a_oItem);
        return oList;
    }

    private static List requirements(Requirements a_oReqs) throws Exception {
        // Copies the collection by its one-based index into a list.
        List oList = new ArrayList();
        for (int i = 1; i <= a_oReqs.getCount(); i++)
            oList.add(a_oReqs.getItem(new Integer(i), LOOKUP_INDEX));
        return oList;
    }

    private List reqsOfType(String a_sReqTypePrefix) throws Exception {
        // The prefix is matched as given, without URL decoding.
        return requirements(m_oProject.GetRequirements(new Integer(reqType(a_sReqTypePrefix).getKey()), REQS_OF_TYPE, WEIGHT, 0, 0, 0));
    }

    // The requirements of the view's primary query.
    private List viewRequirements(String a_sViewKey) throws Exception {
        // The view key is passed as text together with LOOKUP_KEY.
        View oView = m_oProject.getView(a_sViewKey, LOOKUP_KEY);
        ViewKeyCache oCache = sopi().getReqViewKeys(oView, 0, 1);
        // A page size below 1 puts every key on one page in KeyCache, so getPageKeys below returns
        // all keys of the query.
        oCache.setPageSize(0);
        int[] iKeys = oCache.getPageKeys();
        // An empty view answers an empty list without asking the store for requirements by keys.
        if (iKeys.length == 0)
            return new ArrayList();
        return requirements(m_oProject.GetRequirements(iKeys, REQS_BY_KEYS, WEIGHT, 0, 0, 0));
    }

    private Package packageOf(String a_sPackageKey) throws Exception {
        Package oPackage;
        try {
            // Surrounding spaces are trimmed, so " 12 " finds package 12, while "x" ends up as 404
            // through the NumberFormatException branch.
            oPackage = m_oProject.GetPackage(Integer.parseInt(a_sPackageKey.trim()), LOOKUP_KEY);
        } catch (NumberFormatException e) {
            oPackage = null;
        } catch (ComException e) {
            oPackage = null;
        }
        if (oPackage == null)
            throw new RPXServletException("No package with key " + a_sPackageKey, HttpServletResponse.SC_NOT_FOUND);
        return oPackage;
    }

    private Requirement requirement(String a_sReqKey) throws Exception {
        Requirement oReq;
        try {
            // The key is passed as text with LOOKUP_KEY; a ComException or a null result both end
            // up as 404.
            oReq = m_oProject.GetRequirement(a_sReqKey, LOOKUP_KEY, WEIGHT, 0);
        } catch (ComException e) {
            oReq = null;
        }
        if (oReq == null)
            throw new RPXServletException("No requirement with key " + a_sReqKey, HttpServletResponse.SC_NOT_FOUND);
        return oReq;
    }

    private ReqType reqType(String a_sPrefix) throws Exception {
        ReqTypes oReqTypes = m_oProject.getReqTypes();
        // Linear scan by one-based index with an exact, case-sensitive prefix match; a prefix that
        // matches nothing answers 404.
        for (int i = 1; i <= oReqTypes.getCount(); i++) {
            ReqType oReqType = oReqTypes.getItem(new Integer(i), LOOKUP_INDEX);
            if (oReqType.getReqPrefix().equals(a_sPrefix))
                return oReqType;
        }
        throw new RPXServletException("No requirement type with prefix " + a_sPrefix, HttpServletResponse.SC_NOT_FOUND);
    }

    private Attr attr(String a_sReqTypePrefix, String a_sLabel) throws Exception {
        Attr oAttr;
        try {
            // An unknown type answers 404 from reqType first; an IOException or a null attribute
            // then answers 404 here.
            oAttr = reqType(a_sReqTypePrefix).getAttr(a_sLabel, LOOKUP_LABEL);
        } catch (java.io.IOException e) {
            oAttr = null;
        }
        if (oAttr == null)
            throw new RPXServletException("No attribute " + a_sLabel + " in requirement type " + a_sReqTypePrefix, HttpServletResponse.SC_NOT_FOUND);
        return oAttr;
    }

    private static ListItem listItem(Attr a_oAttr, String a_sText) throws Exception {
        ListItem oItem;
        try {
            // An IOException or a null result both become a 404 naming the attribute's label.
            oItem = a_oAttr.getListItem(a_sText, LOOKUP_LABEL);
        } catch (java.io.IOException e) {
            oItem = null;
        }
        if (oItem == null)
            throw new RPXServletException("No list item " + a_sText + " in attribute " + a_oAttr.getLabel(), HttpServletResponse.SC_NOT_FOUND);
        return oItem;
    }

    // An attribute of the type from an Attribute element, with its list items; without a Rank it comes last.
    private static Attr addAttr(ReqType a_oReqType, Element a_oElem) throws Exception {
        // Without a Rank the attribute is ranked after the existing ones: with 3 attributes it
        // gets rank 4; DataType defaults to 0.
        Attr oAttr = a_oReqType.getAttrs().Add(a_oElem.getAttribute("Label"), integer(a_oElem.getAttribute("Rank"), a_oReqType.getAttrs().getCount() + 1),
                bool(a_oElem.getAttribute("AutoSuspect")), integer(a_oElem.getAttribute("DataType"), 0),
                a_oElem.getAttribute("DefaultValue"), false);
        NodeList oItems = a_oElem.getElementsByTagName("ListItem");
        for (int i = 0; i < oItems.getLength(); i++)
            addListItem(oAttr.getListItems(), (Element) oItems.item(i));
        return oAttr;
    }

    // Without an ItemRank the item comes last.
    private static ListItem addListItem(ListItems a_oItems, Element a_oElem) throws Exception {
        // With 2 items already present, an item without ItemRank gets rank 3.
        return a_oItems.Add(integer(a_oElem.getAttribute("ItemRank"), a_oItems.getCount() + 1), a_oElem.getAttribute("ItemText"),
                bool(a_oElem.getAttribute("Default")));
    }

    // Sets the attribute values of FVs (FLbl, FTxt) and LVs (LLbl, LITxt; several LVs of one label
    // select several items).
    private static void setAttrValues(Requirement a_oReq, Element a_oElem) throws Exception {
        // Each FV sets its labelled value directly, so a label repeated across FVs keeps the last
        // FTxt.
        NodeList oFVs = a_oElem.getElementsByTagName("FV");
        for (int i = 0; i < oFVs.getLength(); i++) {
            Element oFV = (Element) oFVs.item(i);
            attrValue(a_oReq, oFV.getAttribute("FLbl")).setText(oFV.getAttribute("FTxt"));
        }
        // A LinkedHashMap keeps the labels in the order they first appear, so the values are set
        // in body order.
        Map oLists = new LinkedHashMap();
        NodeList oLVs = a_oElem.getElementsByTagName("LV");
        for (int i = 0; i < oLVs.getLength(); i++) {
            Element oLV = (Element) oLVs.item(i);
            String sLabel = oLV.getAttribute("LLbl");
            String sText = (String) oLists.get(sLabel);
            // Repeated labels are joined with commas: LV(Priority, High) followed by LV(Priority,
            // Low) sets "High,Low".
            oLists.put(sLabel, (sText == null) ? oLV.getAttribute("LITxt") : sText + "," + oLV.getAttribute("LITxt"));
        }
        for (Iterator it = oLists.entrySet().iterator(); it.hasNext();) {
            Map.Entry oEntry = (Map.Entry) it.next();
            attrValue(a_oReq, (String) oEntry.getKey()).setText((String) oEntry.getValue());
        }
    }

    private static AttrValue attrValue(Requirement a_oReq, String a_sLabel) throws Exception {
        AttrValue oValue;
        try {
            // A ComException or a null result both mean that the label is unknown.
            oValue = a_oReq.getAttrValue(a_sLabel, LOOKUP_LABEL);
        } catch (ComException e) {
            oValue = null;
        }
        // Answers 400 rather than 404, because the label comes from the body and not from the
        // path.
        if (oValue == null)
            throw new RPXServletException("No attribute " + a_sLabel, HttpServletResponse.SC_BAD_REQUEST);
        return oValue;
    }

    // A name taken from the request's path (URL-encoded there), as ProjectService decodes the project's.
    private static String decoded(String a_sName) throws Exception {
        // URLDecoder turns "+" into a space and "%2F" into "/", so "Req+Type" becomes "Req Type";
        // null passes through as null.
        return (a_sName == null) ? null : URLDecoder.decode(a_sName, "UTF-8");
    }

    private static boolean bool(String a_sValue) {
        // Only "1" and "true" in any case give true; "yes", "" and null give false.
        return "1".equals(a_sValue) || "true".equalsIgnoreCase(a_sValue);
    }

    private static int integer(String a_sValue, int a_iDefault) {
        // A missing or blank value takes the default: integer("", 4) is 4 and integer(" 7 ", 4) is
        // 7; other text throws NumberFormatException.
        return (a_sValue == null || a_sValue.trim().length() == 0) ? a_iDefault : Integer.parseInt(a_sValue.trim());
    }

    private static Document newDocument() throws Exception {
        // An empty document for replies built by hand.
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    }

    // The first element of the request body named a_sName (the root when null).
    private static Element bodyElement(InputStream a_oInput, String a_sName) throws Exception {
        // A new factory on each call, with the features set before the builder is made from it.
        DocumentBuilderFactory oFactory = DocumentBuilderFactory.newInstance();
        // Do not resolve external entities
        oFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        oFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        oFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        Document oDoc;
        try {
            DocumentBuilder oBuilder = oFactory.newDocumentBuilder();
            // Malformed XML becomes a 400, while read errors of the stream pass on as IOException.
            oDoc = oBuilder.parse(a_oInput);
        } catch (org.xml.sax.SAXException e) {
            throw new RPXServletException("The body is not XML: " + e.getMessage(), HttpServletResponse.SC_BAD_REQUEST);
        }
        Element oRoot = oDoc.getDocumentElement();
        // A root with the wanted name is itself the answer, so both a bare Requirement element and
        // a wrapper holding one are accepted.
        if (a_sName == null || a_sName.equals(oRoot.getTagName()))
            return oRoot;
        // Otherwise the first matching descendant in document order is used, and any later ones
        // are ignored.
        NodeList oElems = oRoot.getElementsByTagName(a_sName);
        if (oElems.getLength() == 0)
            throw new RPXServletException("The body holds no " + a_sName, HttpServletResponse.SC_BAD_REQUEST);
        return (Element) oElems.item(0);
    }
}
