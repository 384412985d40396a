/*
 * Stand-in for the in-process object server (IPOS, not available here): the
 * XML it hands out for packages, project information and reports. All of it
 * is one <rqipos_stream> element, no white space between elements.
 *
 *   package   <pkg key name desc parent> sub-packages and elements </pkg>
 *   document  <doc key name desc file type pkg offline="1|0"/>
 *   view      <view key name type pkg/>
 *   req       <req key tag name type pkg> [<text>..</text>] [<attr key label value/>...]
 *             [<traceto key tag suspect/>...<tracefrom key tag suspect/>...<child key tag/>...] </req>
 *   project   <project guid name prefix desc path version date user>
 *             [<revision number label reason date user/>...] </project>
 *
 * getPackageData: the root package with its direct elements of the kinds asked;
 * getFullPackageData: the whole package tree with all elements;
 * getPackageExplorerDataForReports: the tree with packages, and documents and
 * attribute-matrix views when asked. searchPackageElements: the
 * elements whose name (or tag) matches the pattern (* and ? wild cards), each
 * with its package. getRSxRelatedData: one requirement (key or tag) with its
 * traces and children. GetDetailedProjInfo: the project with its revisions.
 * GetProjectStructure: per project its requirement types with their attributes
 * (<reqtype key prefix name><attr key label type/></reqtype>) and document types
 * (<doctype key name ext/>); a type filter lists the prefixes to keep.
 * GetProjectSecurity: per project <group key name/> and <user key name fullName
 * group/>, filtered by comma-separated names. GetPkgInfoForReports, GetViewReqs
 * and GetDocInfoForReports: a package (its elements of the kinds asked, with its
 * sub-packages when asked), the
 * requirements of a view's query, the requirements of a document; requirement
 * data (text, attributes, traces) when asked, attributes limited to the
 * comma-separated keys given, requirement types to the prefixes given.
 * Projects named by GUIDs are searched among the opened projects; without one
 * the first opened project is meant.
 */
package com.bravoria.reqweb.ipos;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import com.bravoria.reqpro.queryengine.QueryDef;
import com.bravoria.reqpro.rpx.Application;
import com.bravoria.reqpro.rpx.Attr;
import com.bravoria.reqpro.rpx.Attrs;
import com.bravoria.reqpro.rpx.DocType;
import com.bravoria.reqpro.rpx.DocTypes;
import com.bravoria.reqpro.rpx.Document;
import com.bravoria.reqpro.rpx.Documents;
import com.bravoria.reqpro.rpx.Group;
import com.bravoria.reqpro.rpx.Groups;
import com.bravoria.reqpro.rpx.Package;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.Query;
import com.bravoria.reqpro.rpx.ReqType;
import com.bravoria.reqpro.rpx.ReqTypes;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx.Revision;
import com.bravoria.reqpro.rpx.Revisions;
import com.bravoria.reqpro.rpx.User;
import com.bravoria.reqpro.rpx.Users;
import com.bravoria.reqpro.rpx.View;
import com.bravoria.rjcb.ComException;

final class PackageXml {

    // element kinds of a package
    static final int ELEM_PACKAGE = 1;
    static final int ELEM_DOCUMENT = 2;
    static final int ELEM_VIEW = 4;
    static final int ELEM_REQUIREMENT = 8;
    static final int ELEM_ALL = 15;
    // the views of a package that are attribute matrices
    static final int ELEM_ATTR_MATRIX_VIEW = 16;

    private PackageXml() {
    }

    // ------------------------------------------------------------ projects

    /** The first project the application opened. */
    static Project firstProject(Application a_oApp) throws Exception {
        if (a_oApp == null) {
            throw new ComException(0x80004005, "rqIPOS.IPOS", "The requirements store has not been started.");
        }
        Enumeration<Project> e = a_oApp.getProjects().NewEnum();
        if (!e.hasMoreElements()) {
            throw new ComException(0x80004005, "rqIPOS.IPOS", "No project is open.");
        }
        return new Project(e.nextElement());
    }

    /** The projects of a comma-separated GUID list; all opened projects for an empty list. */
    static List<Project> projects(Application a_oApp, String a_sGUIDs) throws Exception {
        List<Project> l = new ArrayList<Project>();
        if (a_sGUIDs == null || a_sGUIDs.trim().length() == 0) {
            firstProject(a_oApp);
            for (Enumeration<Project> e = a_oApp.getProjects().NewEnum(); e.hasMoreElements();) {
                l.add(new Project(e.nextElement()));
            }
            return l;
        }
        for (String s : a_sGUIDs.split(",")) {
            if (s.trim().length() > 0) {
                l.add(ViewQuery.findProject(a_oApp, s.trim()));
            }
        }
        return l;
    }

    static Set<String> filter(String a_sList) {
        Set<String> o = new HashSet<String>();
        if (a_sList != null) {
            for (String s : a_sList.split(",")) {
                if (s.trim().length() > 0) {
                    o.add(s.trim().toLowerCase());
                }
            }
        }
        return o;
    }

    private static boolean passes(Set<String> a_oFilter, String a_sName) {
        return a_oFilter.isEmpty() || (a_sName != null && a_oFilter.contains(a_sName.toLowerCase()));
    }

    // ------------------------------------------------------------ elements of packages

    /** The keys of the elements of one kind a package holds directly. */
    static int[] elementKeys(Project a_oProject, Package a_oPkg, int a_iKind) throws Exception {
        return a_oPkg.getElementKeys(a_iKind);
    }

    /** All requirements of a project, in tag order. */
    static List<Requirement> allRequirements(Project a_oProject) throws Exception {
        List<Requirement> l = new ArrayList<Requirement>();
        ReqTypes oTypes = a_oProject.getReqTypes();
        int n = oTypes.getCount();
        for (int i = 1; i <= n; i++) {
            ReqType t = new ReqType(oTypes.getItem(Integer.valueOf(i), ViewQuery.LOOKUP_TYPES_INDEX));
            l.addAll(ViewQuery.requirementsOfType(a_oProject, String.valueOf(t.getKey())));
        }
        return l;
    }

    /** A package and, as asked, its elements and (recursively) its sub-packages. */
    static void pkg(ViewXml.Xml x, Project a_oProject, Package a_oPkg, int a_iKinds, boolean a_bRecursive, ReqData a_oData) throws Exception {
        x.open("pkg", "key", String.valueOf(a_oPkg.getKey()), "name", a_oPkg.getName(), "desc", a_oPkg.getDescription(),
            "parent", String.valueOf(a_oPkg.getPackageKey()));
        if ((a_iKinds & ELEM_PACKAGE) != 0 || a_bRecursive) {
            for (int k : elementKeys(a_oProject, a_oPkg, ELEM_PACKAGE)) {
                Package p = new Package(a_oProject.GetPackage(k, ViewQuery.LOOKUP_KEY));
                if (a_bRecursive) {
                    pkg(x, a_oProject, p, a_iKinds, true, a_oData);
                } else {
                    x.empty("pkg", "key", String.valueOf(p.getKey()), "name", p.getName(), "desc", p.getDescription(),
                        "parent", String.valueOf(p.getPackageKey()));
                }
            }
        }
        if ((a_iKinds & ELEM_DOCUMENT) != 0) {
            for (int k : elementKeys(a_oProject, a_oPkg, ELEM_DOCUMENT)) {
                doc(x, new Document(a_oProject.getDocument(Integer.valueOf(k), ViewQuery.LOOKUP_KEY)));
            }
        }
        if ((a_iKinds & (ELEM_VIEW | ELEM_ATTR_MATRIX_VIEW)) != 0) {
            for (int k : elementKeys(a_oProject, a_oPkg, ELEM_VIEW)) {
                View v = new View(a_oProject.getView(Integer.valueOf(k), ViewQuery.LOOKUP_KEY));
                if ((a_iKinds & ELEM_VIEW) != 0 || v.getViewType() == 1) {
                    view(x, v);
                }
            }
        }
        if ((a_iKinds & ELEM_REQUIREMENT) != 0) {
            for (int k : elementKeys(a_oProject, a_oPkg, ELEM_REQUIREMENT)) {
                req(x, new Requirement(a_oProject.GetRequirement(Integer.valueOf(k), ViewQuery.LOOKUP_KEY, 1, 0)), a_oData);
            }
        }
        x.close("pkg");
    }

    static void doc(ViewXml.Xml x, Document d) throws Exception {
        x.empty("doc", "key", String.valueOf(d.getKey()), "name", d.getName(), "desc", d.getDescription(),
            "file", d.getFullPath(), "type", String.valueOf(d.getDocTypeKey()), "pkg", String.valueOf(d.getPackageKey()),
            "offline", d.IsOffline() ? "1" : "0");
    }

    static void view(ViewXml.Xml x, View v) throws Exception {
        x.empty("view", "key", String.valueOf(v.getKey()), "name", v.getName(), "type", String.valueOf(v.getViewType()),
            "pkg", String.valueOf(v.getPackageKey()));
    }

    // ------------------------------------------------------------ requirements

    /** What to write about each requirement. */
    static final class ReqData {
        boolean m_bText;
        boolean m_bAttrs;
        boolean m_bTraces;
        Set<String> m_oAttrKeys = new HashSet<String>();
        Set<String> m_oTypes = new HashSet<String>();
    }

    static void req(ViewXml.Xml x, Requirement r, ReqData a_oData) throws Exception {
        if (a_oData != null && !a_oData.m_oTypes.isEmpty() && !a_oData.m_oTypes.contains(r.getTag(3).toLowerCase())) {
            return;
        }
        x.open("req", "key", String.valueOf(r.getKey()), "tag", r.getTag(ViewQuery.TAG_FORMAT), "name", r.getName(),
            "type", String.valueOf(r.getReqTypeKey()), "pkg", String.valueOf(r.getPackageKey()));
        if (a_oData != null && a_oData.m_bText) {
            x.open("text").m_sb.append(ViewXml.escape(ViewXml.text(r)));
            x.close("text");
        }
        if (a_oData != null && a_oData.m_bAttrs) {
            ReqType t = r.getReqType();
            Attrs oAttrs = (t == null) ? null : new ReqType(t).getAttrs();
            int n = (oAttrs == null) ? 0 : oAttrs.getCount();
            for (int i = 1; i <= n; i++) {
                Attr a = new Attr(oAttrs.getItem(Integer.valueOf(i), 3));
                String sKey = String.valueOf(a.getKey());
                if (a_oData.m_oAttrKeys.isEmpty() || a_oData.m_oAttrKeys.contains(sKey)) {
                    x.empty("attr", "key", sKey, "label", a.getLabel(), "value", ViewQuery.valueOf(r, sKey));
                }
            }
        }
        if (a_oData != null && a_oData.m_bTraces) {
            traces(x, r);
        }
        x.close("req");
    }

    static void traces(ViewXml.Xml x, Requirement r) throws Exception {
        for (Object[] t : ViewQuery.traces(r, true)) {
            Requirement o = (Requirement) t[0];
            x.empty("traceto", "key", String.valueOf(o.getKey()), "tag", o.getTag(ViewQuery.TAG_FORMAT),
                "project", o.getProject().getGUID(), "suspect", ((Boolean) t[1]).booleanValue() ? "1" : "0");
        }
        for (Object[] t : ViewQuery.traces(r, false)) {
            Requirement o = (Requirement) t[0];
            x.empty("tracefrom", "key", String.valueOf(o.getKey()), "tag", o.getTag(ViewQuery.TAG_FORMAT),
                "project", o.getProject().getGUID(), "suspect", ((Boolean) t[1]).booleanValue() ? "1" : "0");
        }
        com.bravoria.reqpro.rpx.Relationships oChildren = r.getChildren();
        int n = (oChildren == null) ? 0 : oChildren.getCount();
        for (int i = 1; i <= n; i++) {
            Requirement c = new com.bravoria.reqpro.rpx.Relationship(oChildren.getItem(Integer.valueOf(i), ViewQuery.LOOKUP_REL_INDEX))
                .getRelatedRequirement(r, 1);
            if (c != null) {
                Requirement cc = new Requirement(c);
                x.empty("child", "key", String.valueOf(cc.getKey()), "tag", cc.getTag(ViewQuery.TAG_FORMAT));
            }
        }
    }

    // ------------------------------------------------------------ the XML methods

    static String packageData(Project a_oProject, boolean a_bFull, int a_iKinds) throws Exception {
        ViewXml.Xml x = new ViewXml.Xml();
        x.open("rqipos_stream");
        pkg(x, a_oProject, a_oProject.GetRootPackage(false), a_iKinds, a_bFull, null);
        x.close("rqipos_stream");
        return x.toString();
    }

    /** Elements of all kinds whose name or tag matches the pattern. */
    static String search(Project a_oProject, String a_sPattern) throws Exception {
        Pattern p = wildcard(a_sPattern);
        ViewXml.Xml x = new ViewXml.Xml();
        x.open("rqipos_stream");
        searchPkg(x, a_oProject, a_oProject.GetRootPackage(false), p);
        x.close("rqipos_stream");
        return x.toString();
    }

    private static void searchPkg(ViewXml.Xml x, Project a_oProject, Package a_oPkg, Pattern p) throws Exception {
        for (int k : elementKeys(a_oProject, a_oPkg, ELEM_PACKAGE)) {
            Package sub = new Package(a_oProject.GetPackage(k, ViewQuery.LOOKUP_KEY));
            if (p.matcher(sub.getName()).matches()) {
                x.empty("pkg", "key", String.valueOf(sub.getKey()), "name", sub.getName(), "desc", sub.getDescription(),
                    "parent", String.valueOf(sub.getPackageKey()));
            }
            searchPkg(x, a_oProject, sub, p);
        }
        for (int k : elementKeys(a_oProject, a_oPkg, ELEM_DOCUMENT)) {
            Document d = new Document(a_oProject.getDocument(Integer.valueOf(k), ViewQuery.LOOKUP_KEY));
            if (p.matcher(d.getName()).matches()) {
                doc(x, d);
            }
        }
        for (int k : elementKeys(a_oProject, a_oPkg, ELEM_VIEW)) {
            View v = new View(a_oProject.getView(Integer.valueOf(k), ViewQuery.LOOKUP_KEY));
            if (p.matcher(v.getName()).matches()) {
                view(x, v);
            }
        }
        for (int k : elementKeys(a_oProject, a_oPkg, ELEM_REQUIREMENT)) {
            Requirement r = new Requirement(a_oProject.GetRequirement(Integer.valueOf(k), ViewQuery.LOOKUP_KEY, 1, 0));
            if (p.matcher(r.getName()).matches() || p.matcher(r.getTag(ViewQuery.TAG_FORMAT)).matches()) {
                req(x, r, null);
            }
        }
    }

    static Pattern wildcard(String a_sPattern) {
        String s = (a_sPattern == null || a_sPattern.trim().length() == 0) ? "*" : a_sPattern.trim();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '*' || c == '%') {
                sb.append(".*");
            } else if (c == '?') {
                sb.append('.');
            } else {
                sb.append(Pattern.quote(String.valueOf(c)));
            }
        }
        return Pattern.compile(sb.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    }

    /** One requirement (by key or tag) with its traces and children. */
    static String related(Project a_oProject, String a_sElement) throws Exception {
        String s = (a_sElement == null) ? "" : a_sElement.trim();
        Requirement r;
        try {
            r = a_oProject.GetRequirement(Integer.valueOf(s), ViewQuery.LOOKUP_KEY, 1, 0);
        } catch (NumberFormatException e) {
            r = a_oProject.GetRequirement(s, 2, 1, 0);
        }
        if (r == null) {
            throw new ComException(0x80004005, "rqIPOS.IPOS", "No requirement " + a_sElement + ".");
        }
        ReqData d = new ReqData();
        d.m_bTraces = true;
        ViewXml.Xml x = new ViewXml.Xml();
        x.open("rqipos_stream");
        req(x, new Requirement(r), d);
        x.close("rqipos_stream");
        return x.toString();
    }

    static String projectInfo(Project p, boolean a_bRevisions) throws Exception {
        ViewXml.Xml x = new ViewXml.Xml();
        x.open("rqipos_stream");
        User u = p.getVersionUser();
        x.open("project", "guid", p.getGUID(), "name", p.getName(), "prefix", p.getPrefix(), "desc", p.getDescription(),
            "path", p.getRQSFilepath(), "version", p.getVersionNumber(), "date", p.getVersionDateTime(),
            "user", (u == null) ? "" : new User(u).getName());
        if (a_bRevisions) {
            Revisions oRevs = p.getRevisions();
            int n = (oRevs == null) ? 0 : oRevs.getCount();
            for (int i = 1; i <= n; i++) {
                Revision r = new Revision(oRevs.getItem(Integer.valueOf(i), 2));
                User ru = r.getVersionUser();
                x.empty("revision", "number", r.getVersionNumber(), "label", r.getVersionLabel(), "reason", r.getVersionReason(),
                    "date", r.getVersionDateTime(), "user", (ru == null) ? "" : new User(ru).getName());
            }
        }
        x.close("project");
        x.close("rqipos_stream");
        return x.toString();
    }

    static String structure(List<Project> a_oProjects, String a_sTypeFilter) throws Exception {
        Set<String> oTypes = filter(a_sTypeFilter);
        ViewXml.Xml x = new ViewXml.Xml();
        x.open("rqipos_stream");
        for (Project p : a_oProjects) {
            x.open("project", "guid", p.getGUID(), "name", p.getName(), "prefix", p.getPrefix());
            ReqTypes oTs = p.getReqTypes();
            int n = oTs.getCount();
            for (int i = 1; i <= n; i++) {
                ReqType t = new ReqType(oTs.getItem(Integer.valueOf(i), ViewQuery.LOOKUP_TYPES_INDEX));
                if (!passes(oTypes, t.getReqPrefix())) {
                    continue;
                }
                x.open("reqtype", "key", String.valueOf(t.getKey()), "prefix", t.getReqPrefix(), "name", t.getName());
                Attrs oAttrs = t.getAttrs();
                int m = (oAttrs == null) ? 0 : oAttrs.getCount();
                for (int j = 1; j <= m; j++) {
                    Attr a = new Attr(oAttrs.getItem(Integer.valueOf(j), 3));
                    x.empty("attr", "key", String.valueOf(a.getKey()), "label", a.getLabel(), "type", a.getDataTypeName());
                }
                x.close("reqtype");
            }
            DocTypes oDTs = p.getDocTypes();
            int d = oDTs.getCount();
            for (int i = 1; i <= d; i++) {
                DocType t = new DocType(oDTs.getItem(Integer.valueOf(i), 3));
                x.empty("doctype", "key", String.valueOf(t.getKey()), "name", t.getName(), "ext", t.getExtension());
            }
            x.close("project");
        }
        x.close("rqipos_stream");
        return x.toString();
    }

    static String security(List<Project> a_oProjects, String a_sUsers, String a_sGroups) throws Exception {
        Set<String> oUsers = filter(a_sUsers);
        Set<String> oGroups = filter(a_sGroups);
        ViewXml.Xml x = new ViewXml.Xml();
        x.open("rqipos_stream");
        for (Project p : a_oProjects) {
            x.open("project", "guid", p.getGUID(), "name", p.getName(), "security", p.isSecurityEnabled() ? "1" : "0");
            Groups oGs = p.getGroups();
            int n = oGs.getCount();
            for (int i = 1; i <= n; i++) {
                Group g = new Group(oGs.getItem(Integer.valueOf(i), 3));
                if (passes(oGroups, g.getName())) {
                    x.empty("group", "key", String.valueOf(g.getKey()), "name", g.getName(), "desc", g.getDescription());
                }
            }
            Users oUs = p.getUsers();
            int m = oUs.getCount();
            for (int i = 1; i <= m; i++) {
                User u = new User(oUs.getItem(Integer.valueOf(i), 3));
                if (passes(oUsers, u.getName())) {
                    x.empty("user", "key", String.valueOf(u.getKey()), "name", u.getName(), "fullName", u.getFullName(),
                        "group", String.valueOf(u.getGroupKey()));
                }
            }
            x.close("project");
        }
        x.close("rqipos_stream");
        return x.toString();
    }

    static String pkgInfo(Project p, String a_sPkgID, int a_iKinds, boolean a_bHierarchy, ReqData a_oData) throws Exception {
        Package oPkg = (a_sPkgID == null || a_sPkgID.trim().length() == 0) ? p.GetRootPackage(false)
            : p.GetPackage(Integer.parseInt(a_sPkgID.trim()), ViewQuery.LOOKUP_KEY);
        ViewXml.Xml x = new ViewXml.Xml();
        x.open("rqipos_stream");
        pkg(x, p, new Package(oPkg), a_iKinds, a_bHierarchy, a_oData);
        x.close("rqipos_stream");
        return x.toString();
    }

    static String viewReqs(Project p, String a_sViewID, ReqData a_oData) throws Exception {
        View v = new View(p.getView(Integer.valueOf(a_sViewID.trim()), ViewQuery.LOOKUP_KEY));
        QueryDef oDef = new QueryDef(new Query(v.getPrimaryQuery()).getQueryString(), p);
        ViewXml.Xml x = new ViewXml.Xml();
        x.open("rqipos_stream");
        x.open("view", "key", String.valueOf(v.getKey()), "name", v.getName(), "type", String.valueOf(v.getViewType()),
            "pkg", String.valueOf(v.getPackageKey()));
        for (Requirement r : ViewQuery.run(p, oDef)) {
            req(x, r, a_oData);
        }
        x.close("view");
        x.close("rqipos_stream");
        return x.toString();
    }

    static String docInfo(Project p, String a_sDocID, ReqData a_oData) throws Exception {
        Document d = new Document(p.getDocument(Integer.valueOf(a_sDocID.trim()), ViewQuery.LOOKUP_KEY));
        ViewXml.Xml x = new ViewXml.Xml();
        x.open("rqipos_stream");
        x.open("doc", "key", String.valueOf(d.getKey()), "name", d.getName(), "desc", d.getDescription(),
            "file", d.getFullPath(), "type", String.valueOf(d.getDocTypeKey()), "pkg", String.valueOf(d.getPackageKey()),
            "offline", d.IsOffline() ? "1" : "0");
        com.bravoria.reqpro.rpx.Requirements oReqs = d.getRequirements(0);
        int n = oReqs.getCount();
        for (int i = 1; i <= n; i++) {
            req(x, new Requirement(oReqs.getItem(Integer.valueOf(i), ViewQuery.LOOKUP_REQS_INDEX)), a_oData);
        }
        x.close("doc");
        x.close("rqipos_stream");
        return x.toString();
    }
}
