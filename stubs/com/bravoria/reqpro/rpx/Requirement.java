/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store.
 *
 * A requirement of a project. Changes made through a wrapper (name, text,
 * attribute values, parent, type, revision label and reason) are held in a
 * working copy shared by the wrappers made from one another until Save()
 * writes them to the stored requirement, with a new revision; Revert()
 * drops them. Traces, deletions and package moves take effect at once.
 * A requirement without text is not saved.
 */
package com.bravoria.reqpro.rpx;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.bravoria.rjcb.ComException;

public class Requirement extends StoreObject implements _Requirement {

    /** Markup in a requirement text makes it rich text. */
    private static final Pattern s_oMarkup = Pattern.compile("<[a-zA-Z/!][^>]*>");

    /** Load weights: the store's default (everything), and the part that holds the traces. */
    static final int WEIGHT_DEFAULT = 1;
    static final int WEIGHT_TRACES = 8;

    /** Keys of requirements not saved yet are negative. */
    private static int s_iNextNewKey = 0;

    /** Pending changes, shared by the wrappers made from one another. */
    static final class Edit {
        Requirement m_oWork;
        /** The number of stored revisions when the working copy was made. */
        int m_iBaseRevisions;
        /** The load weight the requirement was read with (-1: everything). */
        int m_iWeight = -1;
    }

    // stored fields (read through the target, or on a working copy)
    ProjectStore m_oStore;
    int m_iKey;
    String m_sGUID;
    String m_sName = "";
    String m_sText = "";
    int m_iReqTypeKey;
    /** The number in the tag: among the children of the parent, else among the requirements of the type. */
    int m_iNumber;
    /** The number the next child gets. */
    int m_iNextChild;
    int m_iPackageKey;
    int m_iParentKey;
    boolean m_bParentSuspect;
    int m_iTableFlag;
    int m_iDocKey;
    String m_sBookmark = "";
    boolean m_bNew;
    boolean m_bAMVValue;
    Date m_oSuspectDate;
    /** Scalar attribute values by attribute key; no entry means the default text. */
    final Map<Integer, String> m_oTexts = new HashMap<Integer, String>();
    /** Selected list item keys by attribute key; no entry means the default items. */
    final Map<Integer, Set<Integer>> m_oSelected = new HashMap<Integer, Set<Integer>>();
    /** Revisions, oldest first. */
    final List<Revision> m_oRevisions = new ArrayList<Revision>();
    /** Label and reason of the next revision. */
    String m_sVersionLabel;
    String m_sVersionReason;

    // wrapper field
    Edit m_oEdit;

    public Requirement(Object o) {
        super(o);
        if (o instanceof _RequirementProxy) {
            o = ((_RequirementProxy) o).m_oReq;
        }
        // wrappers made from one another share pending changes; one made from the stored requirement has none
        m_oEdit = (o instanceof Requirement && ((Requirement) o).target != o) ? ((Requirement) o).m_oEdit : new Edit();
    }

    Requirement() {
        m_oEdit = new Edit();
    }

    // ---------------------------------------------------------------- helpers for the store

    /** The wrapper w, reached through the session project s. */
    static <T extends StoreObject> T bind(T w, Project s) {
        w.m_oSession = s;
        return w;
    }

    /** Lets the session project undo a change to a stored object until it is saved. */
    static void changed(Project a_oSession, Object a_oOwner, Runnable a_oUndo) {
        if (a_oSession != null) {
            a_oSession.changed(a_oOwner, a_oUndo);
        }
    }

    /** Logs a change of requirement r in the transaction log of the session project. */
    static void log(Project a_oSession, int a_iTransType, Requirement r) {
        if (a_oSession != null) {
            a_oSession.logChange(a_iTransType, TLogTransaction.OBJ_REQUIREMENT, r.m_sGUID, r.m_iDocKey != 0, "Requirement", r.m_iKey,
                    new String[] {"Tag", "Name", "Text"}, new String[] {r.tag(), r.m_sName, r.m_sText});
        }
    }

    /** The stored requirement this wrapper speaks for. */
    Requirement stored() {
        return (Requirement) target;
    }

    /** The store of the session project. */
    static ProjectStore storeOf(Project a_oSession) {
        return a_oSession.store();
    }

    /**
     * The requirement of the session project found by key (lookup 1), tag (2),
     * "document key,bookmark" (7) or GUID (9); throws when there is none.
     */
    static Requirement get(Project a_oSession, Object a_oIndex, int a_iLookup) {
        Requirement r = find(storeOf(a_oSession), a_oIndex, a_iLookup);
        if (r == null) {
            throw new ComException(0x80040000 + 1101, "Requirement", "No requirement found for " + a_oIndex + ".");
        }
        return bind(new Requirement(r), a_oSession);
    }

    static Requirement find(ProjectStore s, Object a_oIndex, int a_iLookup) {
        if (a_oIndex == null) {
            return null;
        }
        String sIndex = a_oIndex.toString().trim();
        synchronized (s) {
            if (a_iLookup == 1) {
                try {
                    return s.m_oRequirements.get(Integer.valueOf(sIndex));
                } catch (NumberFormatException e) {
                    return null;
                }
            }
            for (Requirement r : s.m_oRequirements.values()) {
                switch (a_iLookup) {
                    case 2:
                        if (r.tag().equalsIgnoreCase(sIndex)) {
                            return r;
                        }
                        break;
                    case 7:
                        if (r.m_iDocKey != 0 && (r.m_iDocKey + "," + r.m_sBookmark).equals(sIndex)) {
                            return r;
                        }
                        break;
                    case 9:
                        if (sIndex.equalsIgnoreCase(r.m_sGUID)) {
                            return r;
                        }
                        break;
                }
            }
        }
        return null;
    }

    /**
     * A new requirement of the session project, not stored before Save(): its type found by
     * key (lookup 1) or name (4), its parent by key when a_iParentFlag is 1.
     */
    static Requirement create(Project a_oSession, String a_sName, String a_sText, Object a_oReqType, int a_iLookup,
                              String a_sParentKey, int a_iParentFlag) {
        ProjectStore s = storeOf(a_oSession);
        ReqType t = ReqType.find(s, a_oReqType, a_iLookup);
        if (t == null) {
            throw new ComException(0x80040000 + 1102, "Requirement", "No requirement type found for " + a_oReqType + ".");
        }
        Requirement r = new Requirement();
        r.m_oStore = s;
        r.m_bNew = true;
        synchronized (Requirement.class) {
            r.m_iKey = --s_iNextNewKey;
        }
        r.m_sName = (a_sName == null) ? "" : a_sName;
        r.m_sText = (a_sText == null) ? "" : a_sText;
        r.m_iReqTypeKey = t.m_iKey;
        if (a_iParentFlag == 1 && a_sParentKey != null) {
            Requirement p = find(s, a_sParentKey, 1);
            if (p == null) {
                throw new ComException(0x80040000 + 1101, "Requirement", "No requirement found for " + a_sParentKey + ".");
            }
            r.m_iParentKey = p.m_iKey;
            r.m_iPackageKey = p.m_iPackageKey;
        }
        return bind(new Requirement(r), a_oSession);
    }

    /** The stored requirements of the store, in key order of reading and creation. */
    static List<Requirement> all(ProjectStore s) {
        synchronized (s) {
            return new ArrayList<Requirement>(s.m_oRequirements.values());
        }
    }

    /** A GUID for an object of the store. */
    static String newGUID() {
        return "{" + UUID.randomUUID().toString().toUpperCase() + "}";
    }

    private Requirement cur() {
        Requirement w = m_oEdit.m_oWork;
        return (w != null) ? w : stored();
    }

    /** The copy that takes changes: the new requirement itself, or the working copy. */
    Requirement work() {
        Requirement s = stored();
        if (s.m_bNew) {
            return s;
        }
        if (m_oEdit.m_oWork == null) {
            m_oEdit.m_oWork = s.copy();
            m_oEdit.m_iBaseRevisions = s.m_oRevisions.size();
        }
        return m_oEdit.m_oWork;
    }

    private Requirement copy() {
        Requirement c = new Requirement();
        c.m_oStore = m_oStore;
        c.m_iKey = m_iKey;
        c.m_sGUID = m_sGUID;
        c.m_sName = m_sName;
        c.m_sText = m_sText;
        c.m_iReqTypeKey = m_iReqTypeKey;
        c.m_iNumber = m_iNumber;
        c.m_iParentKey = m_iParentKey;
        c.m_iTableFlag = m_iTableFlag;
        c.m_oTexts.putAll(m_oTexts);
        for (Map.Entry<Integer, Set<Integer>> e : m_oSelected.entrySet()) {
            c.m_oSelected.put(e.getKey(), new LinkedHashSet<Integer>(e.getValue()));
        }
        c.m_sVersionLabel = m_sVersionLabel;
        c.m_sVersionReason = m_sVersionReason;
        return c;
    }

    ReqType type() {
        return ReqType.find(m_oStore, Integer.valueOf(m_iReqTypeKey), 1);
    }

    /** The tag: type prefix and number, a child's "<parent tag>.<number>"; a requirement not saved yet has no number. */
    String tag() {
        Requirement p = (m_iParentKey == 0 || m_iNumber <= 0) ? null : m_oStore.m_oRequirements.get(Integer.valueOf(m_iParentKey));
        if (p != null && p != this) {
            return p.tag() + "." + m_iNumber;
        }
        ReqType t = type();
        String sPrefix = (t == null) ? "" : t.m_sPrefix;
        return (m_iNumber > 0) ? sPrefix + m_iNumber : sPrefix;
    }

    Revision lastRevision() {
        return m_oRevisions.isEmpty() ? null : m_oRevisions.get(m_oRevisions.size() - 1);
    }

    /** The current value text of attribute a (on a stored requirement or working copy). */
    String valueText(Attr a) {
        if (a.isList()) {
            StringBuilder sb = new StringBuilder();
            for (ListItem li : a.items()) {
                if (selection(a).contains(Integer.valueOf(li.m_iKey))) {
                    sb.append(sb.length() == 0 ? "" : ", ").append(li.m_sName);
                }
            }
            return sb.toString();
        }
        String sText = m_oTexts.containsKey(Integer.valueOf(a.m_iKey)) ? m_oTexts.get(Integer.valueOf(a.m_iKey)) : a.m_sDefText;
        return (sText == null || sText.length() == 0) ? null : sText;
    }

    /** The selected list item keys of attribute a; the default items when never set. */
    Set<Integer> selection(Attr a) {
        Set<Integer> sel = m_oSelected.get(Integer.valueOf(a.m_iKey));
        if (sel != null && !a.isMulti() && sel.size() > 1) {
            Set<Integer> first = new LinkedHashSet<Integer>();
            for (ListItem li : a.items()) {
                if (sel.contains(Integer.valueOf(li.m_iKey))) {
                    first.add(Integer.valueOf(li.m_iKey));
                    break;
                }
            }
            sel = first;
        }
        if (sel == null) {
            sel = new LinkedHashSet<Integer>();
            for (ListItem li : a.items()) {
                if (li.m_bDefault) {
                    sel.add(Integer.valueOf(li.m_iKey));
                    if (!a.isMulti()) {
                        break;
                    }
                }
            }
        }
        return sel;
    }

    /** The stored children, in key order. */
    List<Requirement> children() {
        List<Requirement> l = new ArrayList<Requirement>();
        for (Requirement r : all(m_oStore)) {
            if (r.m_iParentKey == m_iKey && m_iKey != 0) {
                l.add(r);
            }
        }
        return l;
    }

    private void descendants(List<Requirement> a_oList) {
        for (Requirement c : children()) {
            a_oList.add(c);
            c.descendants(a_oList);
        }
    }

    /** A new number for the stored requirement r: the next child number of its parent, else the next number of its type. */
    private static int newNumber(ProjectStore s, Requirement r) {
        Requirement p = s.m_oRequirements.get(Integer.valueOf(r.m_iParentKey));
        if (p != null) {
            int n = Math.max(p.m_iNextChild, 1);
            p.m_iNextChild = n + 1;
            return n;
        }
        ReqType t = r.type();
        int n = Math.max(t.m_iNextNumber, Math.max(t.m_iInitNumber, 1));
        t.m_iNextNumber = n + 1;
        return n;
    }

    /** Makes the stored requirement r a root requirement, numbered among those of its type. */
    private static void makeRoot(ProjectStore s, Requirement r) {
        r.m_iParentKey = 0;
        r.m_iNumber = newNumber(s, r);
    }

    /** Refuses a change the logged-in user's group may not make: a_iBits on the requirements of the requirement's package. */
    private void checkPermission(int a_iBits) {
        Project p = sessionFor(stored().m_oStore);
        if (p != null) {
            p.checkPermission(stored().m_iPackageKey, Package.ELEM_REQUIREMENT, a_iBits);
        }
    }

    private void checkExists() {
        Requirement s = stored();
        if (!s.m_bNew && !s.m_oStore.m_oRequirements.containsKey(Integer.valueOf(s.m_iKey))) {
            throw new ComException(0x80040000 + 1103, "Requirement", "The requirement has been deleted.");
        }
    }

    /** Removes the stored requirement r, its traces and its discussion links. */
    private static void remove(Requirement r) {
        ProjectStore s = r.m_oStore;
        synchronized (s) {
            s.m_oRequirements.remove(Integer.valueOf(r.m_iKey));
            for (Iterator<Relationship> it = s.m_oRelationships.iterator(); it.hasNext();) {
                Relationship rel = it.next();
                if (rel.m_oSource == r || rel.m_oDest == r) {
                    it.remove();
                    Relationship.unlinkOther(rel, s);
                }
            }
            for (Discussion d : s.m_oDiscussions) {
                d.m_oReqs.remove(Integer.valueOf(r.m_iKey));
            }
        }
    }

    /** The project the wrapper was reached through, or the requirement's own project. */
    Project project() {
        if (m_oSession != null && m_oSession.store() == stored().m_oStore) {
            return m_oSession;
        }
        return new Project(stored().m_oStore.m_oProject);
    }

    /** The session for objects of store s reached from this wrapper. */
    Project sessionFor(ProjectStore s) {
        return (m_oSession != null && m_oSession.store() == s) ? m_oSession : null;
    }

    private int permissions(int a_iPermType) throws java.io.IOException {
        if (m_oSession == null) {
            return -1;
        }
        int iType = cur().m_iReqTypeKey;
        return (a_iPermType == 7) ? m_oSession.getPermissionsForReqName(iType) : m_oSession.getPermissionsForReqType(iType);
    }

    // ---------------------------------------------------------------- loading

    /** Reads requirement types, requirements, traces and discussions of a project from requirements.xml. */
    static void loadRequirements(ProjectStore s, Element root) {
        for (Element e : children(root, "reqtype")) {
            ReqType.load(s, e);
        }
        for (Element e : children(root, "requirement")) {
            Requirement r = new Requirement();
            r.m_oStore = s;
            r.m_iKey = intAttr(e, "key", 0);
            s.usedKey(r.m_iKey);
            r.m_sGUID = e.hasAttribute("guid") ? e.getAttribute("guid") : newGUID();
            r.m_iReqTypeKey = intAttr(e, "type", 0);
            r.m_iNumber = intAttr(e, "number", 0);
            r.m_iPackageKey = intAttr(e, "package", 0);
            r.m_iParentKey = intAttr(e, "parent", 0);
            r.m_iDocKey = intAttr(e, "doc", 0);
            r.m_sBookmark = e.getAttribute("bookmark");
            r.m_iTableFlag = intAttr(e, "tableFlag", 0);
            r.m_sName = e.getAttribute("name");
            for (Element c : children(e, "text")) {
                r.m_sText = c.getTextContent();
            }
            for (Element c : children(e, "value")) {
                Integer iAttr = Integer.valueOf(intAttr(c, "attr", 0));
                if (c.hasAttribute("items")) {
                    Set<Integer> sel = new LinkedHashSet<Integer>();
                    for (String k : c.getAttribute("items").split(",")) {
                        if (k.trim().length() > 0) {
                            sel.add(Integer.valueOf(k.trim()));
                        }
                    }
                    r.m_oSelected.put(iAttr, sel);
                } else {
                    r.m_oTexts.put(iAttr, c.getTextContent());
                }
            }
            for (Element c : children(e, "revision")) {
                r.m_oRevisions.add(new Revision(intAttr(c, "number", r.m_oRevisions.size() + 1), c.getAttribute("label"),
                        c.getAttribute("reason"), c.getAttribute("user"), Revision.parse(c.getAttribute("date"))));
            }
            s.m_oRequirements.put(Integer.valueOf(r.m_iKey), r);
        }
        for (Requirement r : s.m_oRequirements.values()) {
            Requirement p = s.m_oRequirements.get(Integer.valueOf(r.m_iParentKey));
            ReqType t = r.type();
            if (p != null) {
                p.m_iNextChild = Math.max(p.m_iNextChild, r.m_iNumber + 1);
            } else if (t != null) {
                t.m_iNextNumber = Math.max(t.m_iNextNumber, r.m_iNumber + 1);
            }
        }
        for (Element e : children(root, "trace")) {
            Relationship rel = new Relationship();
            rel.m_iKey = intAttr(e, "key", 0);
            s.usedKey(rel.m_iKey);
            rel.m_oSource = s.m_oRequirements.get(Integer.valueOf(intAttr(e, "from", 0)));
            rel.m_oDest = s.m_oRequirements.get(Integer.valueOf(intAttr(e, "to", 0)));
            rel.m_bSuspect = "true".equals(e.getAttribute("suspect"));
            if (rel.m_oSource != null && rel.m_oDest != null) {
                s.m_oRelationships.add(rel);
            }
        }
        for (Element e : children(root, "discussion")) {
            s.m_oDiscussions.add(Discussion.load(s, e, null));
        }
    }

    static List<Element> children(Element e, String a_sName) {
        List<Element> l = new ArrayList<Element>();
        NodeList nl = e.getChildNodes();
        for (int i = 0; i < nl.getLength(); i++) {
            Node n = nl.item(i);
            if (n instanceof Element && a_sName.equals(((Element) n).getTagName())) {
                l.add((Element) n);
            }
        }
        return l;
    }

    static int intAttr(Element e, String a_sName, int a_iDefault) {
        String s = e.getAttribute(a_sName);
        return (s == null || s.trim().length() == 0) ? a_iDefault : Integer.parseInt(s.trim());
    }

    // ---------------------------------------------------------------- COM members

    public void AssignParent(Object a_oParent, int a_iLookup) throws java.io.IOException {
        checkExists();
        String sParent = (a_oParent == null) ? "" : a_oParent.toString().trim();
        int iParent = 0;
        if (sParent.length() > 0 && !(a_iLookup <= 1 && "0".equals(sParent))) {
            Requirement p = find(stored().m_oStore, sParent, (a_iLookup == 0) ? 1 : a_iLookup);
            if (p == null) {
                throw new ComException(0x80040000 + 1101, "Requirement", "No requirement found for " + sParent + ".");
            }
            if (p == stored()) {
                throw new ComException(0x80040000 + 1104, "Requirement", "A requirement cannot be its own parent.");
            }
            List<Requirement> d = new ArrayList<Requirement>();
            stored().descendants(d);
            if (d.contains(p)) {
                throw new ComException(0x80040000 + 1104, "Requirement", "A requirement cannot be the child of its own child.");
            }
            iParent = p.m_iKey;
        }
        work().m_iParentKey = iParent;
    }

    public void ChangeReqType(Object a_oReqType, int a_iLookup) throws java.io.IOException {
        checkExists();
        ReqType t = ReqType.find(stored().m_oStore, a_oReqType, a_iLookup);
        if (t == null) {
            throw new ComException(0x80040000 + 1102, "Requirement", "No requirement type found for " + a_oReqType + ".");
        }
        Requirement w = work();
        if (w.m_iReqTypeKey != t.m_iKey) {
            w.m_iReqTypeKey = t.m_iKey;
            w.m_oTexts.clear();
            w.m_oSelected.clear();
        }
    }

    public void Delete() throws java.io.IOException {
        if (!stored().m_bNew) {
            checkPermission(Package.DELETE);
        }
        delete();
    }

    /** Deletes the requirement (not its children, which become roots), with its traces. */
    void delete() {
        Requirement s = stored();
        if (s.m_bNew) {
            return;
        }
        checkExists();
        synchronized (s.m_oStore) {
            for (Requirement c : s.children()) {
                makeRoot(s.m_oStore, c);
            }
            remove(s);
        }
        m_oEdit.m_oWork = null;
        log(m_oSession, TLogTransaction.DELETE, s);
    }

    public void DeleteRequirementHierarchy(int a_iOption, String a_sNewParentTag, int a_iLookup) throws java.io.IOException {
        Requirement s = stored();
        checkExists();
        checkPermission(Package.DELETE);
        synchronized (s.m_oStore) {
            Requirement p = null;
            if (a_iOption == 1) {
                p = find(s.m_oStore, a_sNewParentTag, a_iLookup);
                if (p == null) {
                    throw new ComException(0x80040000 + 1101, "Requirement", "No requirement found for " + a_sNewParentTag + ".");
                }
            }
            if (a_iOption == 0) {
                List<Requirement> d = new ArrayList<Requirement>();
                s.descendants(d);
                for (Requirement c : d) {
                    remove(c);
                    log(m_oSession, TLogTransaction.DELETE, c);
                }
            } else {
                for (Requirement c : s.children()) {
                    c.m_iParentKey = (p == null) ? 0 : p.m_iKey;
                    c.m_iNumber = newNumber(s.m_oStore, c);
                    if (p != null) {
                        List<Requirement> d = new ArrayList<Requirement>();
                        d.add(c);
                        c.descendants(d);
                        for (Requirement m : d) {
                            m.m_iPackageKey = p.m_iPackageKey;
                        }
                    }
                }
            }
            remove(s);
        }
        m_oEdit.m_oWork = null;
        log(m_oSession, TLogTransaction.DELETE, s);
    }

    public Discussions GetDiscussions() throws java.io.IOException {
        return bind(new Discussions(m_oSession, stored().m_oStore, stored().m_iKey), m_oSession);
    }

    public boolean IsDocBased() throws java.io.IOException {
        return stored().m_iDocKey != 0;
    }

    /** The store keeps one text per requirement, which its document shows; pending file changes are webdoc's. */
    public boolean IsDocTextCurrent() throws java.io.IOException {
        return true;
    }

    public boolean IsModified() throws java.io.IOException {
        return stored().m_bNew || m_oEdit.m_oWork != null;
    }

    public boolean IsNew() throws java.io.IOException {
        return stored().m_bNew;
    }

    public boolean IsPermittedFor(int a_iPermission, int[] a_iPermType) throws java.io.IOException {
        int iPerm = permissions((a_iPermType != null && a_iPermType.length > 0) ? a_iPermType[0] : 2);
        return (iPerm & a_iPermission) == a_iPermission;
    }

    public boolean IsRoot() throws java.io.IOException {
        return cur().m_iParentKey == 0;
    }

    /** Reads the requirement again from the store, dropping the changes not saved. */
    public void Refresh(int a_iWeight) throws java.io.IOException {
        checkExists();
        m_oEdit.m_oWork = null;
    }

    public void ReqWebAMVSetValue(boolean[] a_bValue) throws java.io.IOException {
        stored().m_bAMVValue = a_bValue != null && a_bValue.length > 0 && a_bValue[0];
    }

    public void Revert(boolean a_bAll) throws java.io.IOException {
        m_oEdit.m_oWork = null;
    }

    public void Save() throws java.io.IOException {
        Requirement s = stored();
        ProjectStore st = s.m_oStore;
        boolean bNew;
        synchronized (st) {
            Requirement w = m_oEdit.m_oWork;
            bNew = s.m_bNew;
            if (!bNew && w == null) {
                return;
            }
            checkExists();
            if (w == null) {
                w = s;
            } else if (m_oEdit.m_iBaseRevisions != s.m_oRevisions.size()) {
                throw new ComException(0x80040000 + 1146, "Requirement", "The requirement was saved by someone else since it was read.");
            }
            if (w.m_sText.trim().length() == 0) {
                throw new ComException(0x80040000 + 1120, "Requirement", "A requirement must have text.");
            }
            checkPermission(bNew ? Package.CREATE : Package.UPDATE);
            boolean bSuspect = !bNew && (!w.m_sName.equals(s.m_sName) || !w.m_sText.equals(s.m_sText));
            if (!bNew) {
                ReqType t = s.type();
                for (Attr a : (t == null) ? Collections.<Attr>emptyList() : t.m_oAttrs) {
                    if (a.m_bAutoSuspect && w.m_iReqTypeKey == s.m_iReqTypeKey
                            && !String.valueOf(w.valueText(a)).equals(String.valueOf(s.valueText(a)))) {
                        bSuspect = true;
                    }
                }
            }
            if (bNew) {
                s.m_iKey = st.newKey();
                s.m_sGUID = newGUID();
                s.m_bNew = false;
                Requirement p = st.m_oRequirements.get(Integer.valueOf(s.m_iParentKey));
                if (p != null) {
                    s.m_iPackageKey = p.m_iPackageKey;
                } else {
                    s.m_iParentKey = 0;
                }
                s.m_iNumber = newNumber(st, s);
                st.m_oRequirements.put(Integer.valueOf(s.m_iKey), s);
            } else {
                boolean bTypeChanged = w.m_iReqTypeKey != s.m_iReqTypeKey;
                boolean bParentChanged = w.m_iParentKey != s.m_iParentKey;
                s.m_sName = w.m_sName;
                s.m_sText = w.m_sText;
                s.m_iTableFlag = w.m_iTableFlag;
                s.m_oTexts.clear();
                s.m_oTexts.putAll(w.m_oTexts);
                s.m_oSelected.clear();
                s.m_oSelected.putAll(w.m_oSelected);
                s.m_iParentKey = w.m_iParentKey;
                if (bTypeChanged) {
                    List<Requirement> d = new ArrayList<Requirement>();
                    d.add(s);
                    s.descendants(d);
                    ReqType t = ReqType.find(st, Integer.valueOf(w.m_iReqTypeKey), 1);
                    for (Requirement m : d) {
                        if (m != s) {
                            m.m_oTexts.clear();
                            m.m_oSelected.clear();
                        }
                        m.m_iReqTypeKey = t.m_iKey;
                    }
                    // children have their parent's type: one given another type leaves its parent
                    Requirement p = st.m_oRequirements.get(Integer.valueOf(s.m_iParentKey));
                    if (!bParentChanged && p != null && p.m_iReqTypeKey != t.m_iKey) {
                        s.m_iParentKey = 0;
                        bParentChanged = true;
                    }
                }
                if (bTypeChanged || bParentChanged) {
                    s.m_iNumber = newNumber(st, s);
                }
                if (bParentChanged && s.m_iParentKey != 0) {
                    Requirement p = st.m_oRequirements.get(Integer.valueOf(s.m_iParentKey));
                    List<Requirement> d = new ArrayList<Requirement>();
                    d.add(s);
                    s.descendants(d);
                    for (Requirement m : d) {
                        m.m_iPackageKey = p.m_iPackageKey;
                    }
                }
                if (bParentChanged) {
                    s.m_bParentSuspect = false;
                }
            }
            String sUser = (m_oSession == null) ? "" : m_oSession.currentUserName();
            Revision rev = new Revision(s.m_oRevisions.size() + 1, (w.m_sVersionLabel == null) ? "" : w.m_sVersionLabel,
                    (w.m_sVersionReason == null) ? "" : w.m_sVersionReason, sUser, new Date());
            rev.m_iFlags = s.isRich() ? 1 : 0;
            s.m_oRevisions.add(rev);
            s.m_sVersionLabel = null;
            s.m_sVersionReason = null;
            if (bSuspect) {
                s.m_oSuspectDate = new Date();
                for (Relationship rel : st.m_oRelationships) {
                    if (rel.m_oSource == s || rel.m_oDest == s) {
                        rel.m_bSuspect = true;
                    }
                }
            }
            m_oEdit.m_oWork = null;
        }
        log(m_oSession, bNew ? TLogTransaction.CREATE : TLogTransaction.UPDATE, s);
    }

    boolean isRich() {
        return s_oMarkup.matcher(m_sText).find();
    }

    public Application getApplication() throws java.io.IOException {
        return project().getApplication();
    }

    public AttrValue getAttrValue(Object a_oIndex, int a_iLookup) throws java.io.IOException {
        return getAttrValues().getItem(a_oIndex, a_iLookup);
    }

    public AttrValues getAttrValues() throws java.io.IOException {
        List<AttrValue> l = new ArrayList<AttrValue>();
        ReqType t = ReqType.find(stored().m_oStore, Integer.valueOf(cur().m_iReqTypeKey), 1);
        if (t != null) {
            for (Attr a : t.sortedAttrs()) {
                l.add(new AttrValue(this, a));
            }
        }
        return bind(new AttrValues(l), m_oSession);
    }

    public String getBookmark() throws java.io.IOException {
        return stored().m_sBookmark;
    }

    public Relationships getChildren() throws java.io.IOException {
        List<Relationship> l = new ArrayList<Relationship>();
        for (Requirement c : stored().children()) {
            l.add(Relationship.hierarchy(c, c.m_iParentKey));
        }
        return bind(new Relationships(l, stored(), 0), m_oSession);
    }

    /** "NotInSync" when the requirement was saved in the store since its changes here began. */
    public String getDBState() throws java.io.IOException {
        Requirement s = stored();
        return (m_oEdit.m_oWork != null && m_oEdit.m_iBaseRevisions != s.m_oRevisions.size()) ? "NotInSync" : "InSync";
    }

    public int getDocKey() throws java.io.IOException {
        return stored().m_iDocKey;
    }

    public Document getDocument() throws java.io.IOException {
        Requirement s = stored();
        synchronized (s.m_oStore) {
            for (Document d : s.m_oStore.m_oDocuments) {
                if (d.m_iKey == s.m_iDocKey) {
                    return bind(new Document(d), sessionFor(s.m_oStore));
                }
            }
        }
        return null;
    }

    public String getFormatDate() throws java.io.IOException {
        return AttrValue.DATE_FORMAT;
    }

    public String getFormatTime() throws java.io.IOException {
        return AttrValue.TIME_FORMAT;
    }

    public String getGUID() throws java.io.IOException {
        return stored().m_sGUID;
    }

    public int getKey() throws java.io.IOException {
        return stored().m_iKey;
    }

    public int getLevel() throws java.io.IOException {
        int iLevel = 0;
        Requirement r = cur();
        ProjectStore s = stored().m_oStore;
        while (r != null && r.m_iParentKey != 0 && iLevel < 1000) {
            r = s.m_oRequirements.get(Integer.valueOf(r.m_iParentKey));
            iLevel++;
        }
        return iLevel;
    }

    public String getName() throws java.io.IOException {
        return cur().m_sName;
    }

    public String getNextVersionNumber() throws java.io.IOException {
        return String.valueOf(stored().m_oRevisions.size() + 1);
    }

    public Package getPackage() throws java.io.IOException {
        Requirement s = stored();
        synchronized (s.m_oStore) {
            for (Package p : s.m_oStore.m_oPackages) {
                if (p.m_iKey == s.m_iPackageKey) {
                    return bind(new Package(p), sessionFor(s.m_oStore));
                }
            }
        }
        return null;
    }

    public String getPackageStructure(String a_sGUID) throws java.io.IOException {
        Package p = getPackage();
        return (p == null) ? "" : p.GetHierarchyPathName();
    }

    public int getPackageKey() throws java.io.IOException {
        return stored().m_iPackageKey;
    }

    public Relationship getParent(int a_iWeight) throws java.io.IOException {
        Requirement c = cur();
        if (c.m_iParentKey == 0 || stored().m_oStore.m_oRequirements.get(Integer.valueOf(c.m_iParentKey)) == null) {
            return null;
        }
        return bind(new Relationship(Relationship.hierarchy(stored(), c.m_iParentKey)), m_oSession);
    }

    public int getPermissions() throws java.io.IOException {
        return permissions(2);
    }

    public Project getProject() throws java.io.IOException {
        return project();
    }

    public ReqType getReqType() throws java.io.IOException {
        ReqType t = ReqType.find(stored().m_oStore, Integer.valueOf(cur().m_iReqTypeKey), 1);
        return (t == null) ? null : bind(new ReqType(t), sessionFor(stored().m_oStore));
    }

    public int getReqTypeKey() throws java.io.IOException {
        return cur().m_iReqTypeKey;
    }

    public Revision getRevision(Object a_oIndex, int a_iLookup) throws java.io.IOException {
        return getRevisions().getItem(a_oIndex, a_iLookup);
    }

    public Revisions getRevisions() throws java.io.IOException {
        List<Revision> l = new ArrayList<Revision>(stored().m_oRevisions);
        Collections.reverse(l);
        return bind(new Revisions(m_oSession, l), m_oSession);
    }

    public String getRichText() throws java.io.IOException {
        Requirement c = cur();
        return c.isRich() ? c.m_sText : AttrValue.htmlEncode(c.m_sText);
    }

    public String getState() throws java.io.IOException {
        return stored().m_bNew ? "New" : "Saved";
    }

    public String getSuspectDateTime() throws java.io.IOException {
        Date d = stored().m_oSuspectDate;
        return (d == null) ? "" : Revision.format(d);
    }

    public int getTableFlag() throws java.io.IOException {
        return cur().m_iTableFlag;
    }

    public String getTag(int a_iFormat) throws java.io.IOException {
        Requirement s = stored();
        ReqType t = ReqType.find(s.m_oStore, Integer.valueOf(cur().m_iReqTypeKey), 1);
        String sPrefix = (t == null) ? "" : t.m_sPrefix;
        if (a_iFormat == 3) {
            return sPrefix;
        }
        return (s.m_iNumber > 0 && cur().m_iReqTypeKey == s.m_iReqTypeKey) ? s.tag() : sPrefix;
    }

    public String getText() throws java.io.IOException {
        Requirement c = cur();
        if (!c.isRich()) {
            return c.m_sText;
        }
        String s = s_oMarkup.matcher(c.m_sText).replaceAll("");
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&nbsp;", " ").replace("&amp;", "&");
    }

    public Relationships getTracesFrom() throws java.io.IOException {
        return traces(false);
    }

    public Relationships getTracesTo() throws java.io.IOException {
        return traces(true);
    }

    /** The traces to or from the requirement; none when it was read with a weight that leaves them out (new ones may be added). */
    private Relationships traces(boolean a_bTo) {
        Requirement s = stored();
        List<Relationship> l = new ArrayList<Relationship>();
        int w = m_oEdit.m_iWeight;
        boolean bLoaded = w < 0 || w == WEIGHT_DEFAULT || (w & WEIGHT_TRACES) != 0;
        synchronized (s.m_oStore) {
            for (Relationship rel : s.m_oStore.m_oRelationships) {
                if (bLoaded && (a_bTo ? rel.m_oSource : rel.m_oDest) == s) {
                    Requirement other = a_bTo ? rel.m_oDest : rel.m_oSource;
                    if (!other.m_bNew || other == s) {
                        l.add(rel);
                    }
                }
            }
        }
        return bind(new Relationships(l, s, a_bTo ? 1 : 2), m_oSession);
    }

    public String getVersionDateTime() throws java.io.IOException {
        Revision r = stored().lastRevision();
        return (r == null) ? "" : Revision.format(r.m_oDateTime);
    }

    public String getVersionDateTimeLocalFormat() throws java.io.IOException {
        Revision r = stored().lastRevision();
        return Revision.formatLocal((r == null) ? new Date() : r.m_oDateTime);
    }

    public String getVersionLabel() throws java.io.IOException {
        Requirement c = cur();
        if (c.m_sVersionLabel != null) {
            return c.m_sVersionLabel;
        }
        Revision r = stored().lastRevision();
        return (r == null) ? "" : r.m_sLabel;
    }

    public String getVersionNumber() throws java.io.IOException {
        Revision r = stored().lastRevision();
        return (r == null) ? "" : String.valueOf(r.m_iNumber);
    }

    public String getVersionReason() throws java.io.IOException {
        Requirement c = cur();
        if (c.m_sVersionReason != null) {
            return c.m_sVersionReason;
        }
        Revision r = stored().lastRevision();
        return (r == null) ? "" : r.m_sReason;
    }

    public User getVersionUser() throws java.io.IOException {
        Revision r = stored().lastRevision();
        return (r == null) ? null : r.user(stored().m_oStore, sessionFor(stored().m_oStore));
    }

    public boolean isHasChildren(int[] a_iWeight) throws java.io.IOException {
        return !stored().children().isEmpty();
    }

    public boolean isHasParent(int[] a_iWeight) throws java.io.IOException {
        return !IsRoot();
    }

    public boolean isTextContainsNonTextData() throws java.io.IOException {
        return cur().isRich();
    }

    /** Places the stored requirement in document a_iDocKey at bookmark a_sBookmark (0 and "": in no document). */
    public void setDocLocation(int a_iDocKey, String a_sBookmark) {
        Requirement s = stored();
        synchronized (s.m_oStore) {
            s.m_iDocKey = a_iDocKey;
            s.m_sBookmark = (a_sBookmark == null) ? "" : a_sBookmark;
        }
    }

    public void setName(String a_sName) throws java.io.IOException {
        work().m_sName = (a_sName == null) ? "" : a_sName;
    }

    public void setTableFlag(int a_iFlags) throws java.io.IOException {
        work().m_iTableFlag = a_iFlags;
    }

    public void setText(String a_sText) throws java.io.IOException {
        work().m_sText = (a_sText == null) ? "" : a_sText;
    }

    public void setVersionLabel(String a_sLabel) throws java.io.IOException {
        work().m_sVersionLabel = a_sLabel;
    }

    public void setVersionReason(String a_sReason) throws java.io.IOException {
        work().m_sVersionReason = a_sReason;
    }
}
