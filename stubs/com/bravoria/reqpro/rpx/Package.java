/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store.
 *
 * A package of a project. The root package (parent key 0) is named after the
 * project; every other package has a parent. A package holds packages,
 * requirements, documents and views (their package keys), and the
 * permissions of the groups on each kind of element it holds: read 1,
 * update 2, create 4, delete 8; a group without a permission of its own
 * inherits the parent's, the root falls back to the group's default.
 * Changes take effect at once.
 */
package com.bravoria.reqpro.rpx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

import com.bravoria.rjcb.ComException;

public class Package extends StoreObject implements _Package, _iPackage {

    /** Element kinds (AddElement, getCount, IsPermitted). */
    static final int ELEM_PACKAGE = 1;
    static final int ELEM_DOCUMENT = 2;
    static final int ELEM_VIEW = 4;
    static final int ELEM_REQUIREMENT = 8;

    /** Permission kinds (GetPermission, UpdatePermission). */
    static final int PERM_PACKAGE = 1;
    static final int PERM_REQUIREMENT = 2;
    static final int PERM_DOCUMENT = 3;
    static final int PERM_VIEW = 4;

    /** Permission bits. */
    static final int READ = 1;
    static final int UPDATE = 2;
    static final int CREATE = 4;
    static final int DELETE = 8;
    static final int ALL = 15;
    /** A permission value with this bit asks for the parent's permission. */
    static final int INHERIT = 16;

    // stored fields
    ProjectStore m_oStore;
    int m_iKey;
    String m_sGUID;
    String m_sName = "";
    String m_sDescription = "";
    int m_iParentKey;
    /** Permissions of the groups by group key, indexed by permission kind; -1 inherits. */
    final Map<Integer, int[]> m_oPermissions = new HashMap<Integer, int[]>();

    public Package(Object o) {
        super(o);
    }

    Package() {
    }

    // ---------------------------------------------------------------- helpers for the store

    /** The stored package this wrapper speaks for. */
    Package stored() {
        return (Package) target;
    }

    /** The object o (a wrapper or a stored object) speaks for. */
    static Object targetOf(Object o) {
        return (o == null) ? null : new Package(o).target;
    }

    /** The root package of the store. */
    static Package root(ProjectStore s) {
        synchronized (s) {
            for (Package p : s.m_oPackages) {
                if (p.m_iParentKey == 0) {
                    return p;
                }
            }
        }
        throw new ComException(Project.E_FAIL, "Package", "The project has no root package.");
    }

    /** The stored package of key a_iKey, or null. */
    static Package find(ProjectStore s, int a_iKey) {
        synchronized (s) {
            for (Package p : s.m_oPackages) {
                if (p.m_iKey == a_iKey) {
                    return p;
                }
            }
        }
        return null;
    }

    /** The root package of the session project. */
    static RootPackage getRootPackage(Project a_oSession) {
        return Requirement.bind(new RootPackage(root(a_oSession.store())), a_oSession);
    }

    /** The package of key a_iKey of the session project; throws when there is none. */
    static Package getPackage(Project a_oSession, int a_iKey) {
        Package p = find(a_oSession.store(), a_iKey);
        if (p == null) {
            throw new ComException(Project.E_FAIL, "Package", "No package found for key " + a_iKey + ".");
        }
        return Requirement.bind((p.m_iParentKey == 0) ? new RootPackage(p) : new Package(p), a_oSession);
    }

    /** The project the wrapper was reached through, or the package's own project. */
    Project project() {
        if (m_oSession != null && m_oSession.store() == stored().m_oStore) {
            return m_oSession;
        }
        return new Project(stored().m_oStore.m_oProject);
    }

    /** The session for objects reached from this wrapper. */
    Project session() {
        return (m_oSession != null && m_oSession.store() == stored().m_oStore) ? m_oSession : null;
    }

    boolean isRoot() {
        return stored().m_iParentKey == 0;
    }

    /** The packages from the root down to this one. */
    private List<Package> hierarchy() {
        List<Package> l = new ArrayList<Package>();
        ProjectStore s = stored().m_oStore;
        synchronized (s) {
            for (Package p = stored(); p != null; p = (p.m_iParentKey == 0) ? null : find(s, p.m_iParentKey)) {
                l.add(0, p);
            }
        }
        return l;
    }

    /** The permission kind of an element kind. */
    static int permKind(int a_iElemType) {
        switch (a_iElemType) {
        case ELEM_PACKAGE:
            return PERM_PACKAGE;
        case ELEM_DOCUMENT:
            return PERM_DOCUMENT;
        case ELEM_VIEW:
            return PERM_VIEW;
        case ELEM_REQUIREMENT:
            return PERM_REQUIREMENT;
        default:
            throw new ComException(Project.E_FAIL, "Package", "Unknown element type " + a_iElemType + ".");
        }
    }

    /** The permission of group a_iGroupKey on elements of kind a_iKind held by stored package p. */
    static int permission(Package p, int a_iGroupKey, int a_iKind) {
        ProjectStore s = p.m_oStore;
        if (!s.m_oProject.m_bSecurityEnabled) {
            return ALL;
        }
        Group g = null;
        synchronized (s) {
            for (Group x : s.m_oGroups) {
                if (x.m_iKey == a_iGroupKey) {
                    g = x;
                }
            }
            if (g == null) {
                return 0;
            }
            if (g.isAdministrators()) {
                return ALL;
            }
            for (Package q = p; q != null; q = (q.m_iParentKey == 0) ? null : find(s, q.m_iParentKey)) {
                int[] a = q.m_oPermissions.get(Integer.valueOf(a_iGroupKey));
                if (a != null && a[a_iKind] >= 0) {
                    return a[a_iKind];
                }
            }
        }
        return g.m_iSecurityPermissions & ALL;
    }

    /** The permission of the logged-in user's group on elements of kind a_iElemType held here. */
    int userPermission(int a_iElemType) {
        Project p = session();
        if (p == null) {
            return ALL;
        }
        Group g = p.currentGroup();
        return (g == null) ? 0 : permission(stored(), g.stored().m_iKey, permKind(a_iElemType));
    }

    /** Whether the logged-in user of a_oSession has permission bits a_iBits on elements of a kind held by package a_iPkgKey. */
    static boolean isPermitted(Project a_oSession, int a_iPkgKey, int a_iElemType, int a_iBits) {
        if (a_oSession == null) {
            return true;
        }
        Package p = find(a_oSession.store(), a_iPkgKey);
        if (p == null) {
            p = root(a_oSession.store());
        }
        Package w = Requirement.bind(new Package(p), a_oSession);
        return (w.userPermission(a_iElemType) & a_iBits) == a_iBits;
    }

    /** Refuses a change the logged-in user may not make: a_iBits on elements of kind a_iElemType held by stored package a_iPkgKey. */
    private void check(int a_iPkgKey, int a_iElemType, int a_iBits) {
        Project p = session();
        if (p != null) {
            p.checkPermission(a_iPkgKey, a_iElemType, a_iBits);
        }
    }

    /** Refuses a change of this package the logged-in user may not make (a_iBits on the packages of its parent; the root's own). */
    private void checkPackage(int a_iBits) {
        check(isRoot() ? stored().m_iKey : stored().m_iParentKey, ELEM_PACKAGE, a_iBits);
    }

    /** Removes the stored package p and everything it holds. */
    private static void delete(Package p, Project a_oSession) {
        ProjectStore s = p.m_oStore;
        synchronized (s) {
            for (Package c : new ArrayList<Package>(s.m_oPackages)) {
                if (c.m_iParentKey == p.m_iKey) {
                    delete(c, a_oSession);
                }
            }
            for (Requirement r : Requirement.all(s)) {
                if (r.m_iPackageKey == p.m_iKey && s.m_oRequirements.containsKey(Integer.valueOf(r.m_iKey))) {
                    try {
                        Requirement.bind(new Requirement(r), a_oSession).delete();
                    } catch (ComException x) {
                        throw x;
                    } catch (Exception x) {
                        throw new ComException(Project.E_FAIL, "Package", x.getMessage());
                    }
                }
            }
            for (Document d : new ArrayList<Document>(s.m_oDocuments)) {
                if (d.m_iPackageKey == p.m_iKey) {
                    Document.remove(d);
                }
            }
            for (View v : new ArrayList<View>(s.m_oViews)) {
                if (v.m_iPackageKey == p.m_iKey) {
                    View.remove(v);
                }
            }
            s.m_oPackages.remove(p);
        }
    }

    // ---------------------------------------------------------------- loading

    /** Reads packages, document types, documents and views of a project from packages.xml. */
    static void loadPackages(ProjectStore s, Element root) {
        for (Element e : Requirement.children(root, "package")) {
            load(s, e, 0);
        }
        for (Element e : Requirement.children(root, "doctype")) {
            DocType.load(s, e);
        }
        for (Element e : Requirement.children(root, "document")) {
            Document.load(s, e);
        }
        for (Element e : Requirement.children(root, "view")) {
            View.load(s, e);
        }
    }

    /** Reads a package, its permissions and the packages inside it. */
    private static void load(ProjectStore s, Element e, int a_iParentKey) {
        Package p = new Package();
        p.m_oStore = s;
        p.m_iKey = Requirement.intAttr(e, "key", 0);
        s.usedKey(p.m_iKey);
        p.m_sGUID = e.hasAttribute("guid") ? e.getAttribute("guid") : Requirement.newGUID();
        p.m_sName = e.getAttribute("name");
        p.m_sDescription = e.getAttribute("description");
        p.m_iParentKey = a_iParentKey;
        for (Element x : Requirement.children(e, "permission")) {
            int[] a = { -1, -1, -1, -1, -1 };
            String[] kinds = { null, "pkg", "req", "doc", "view" };
            for (int i = 1; i < kinds.length; i++) {
                a[i] = Requirement.intAttr(x, kinds[i], -1);
            }
            p.m_oPermissions.put(Integer.valueOf(Requirement.intAttr(x, "group", 0)), a);
        }
        s.m_oPackages.add(p);
        for (Element c : Requirement.children(e, "package")) {
            load(s, c, p.m_iKey);
        }
    }

    // ---------------------------------------------------------------- COM members

    /**
     * Moves a package, requirement, document or view into this package: delete permission where it
     * is (none asked for a new requirement in no package yet) and create permission here.
     */
    public void AddElement(Object a_oElement, int a_iLookup, int a_iElemType) {
        Object o = targetOf(a_oElement);
        Package me = stored();
        ProjectStore s = me.m_oStore;
        int iFrom = (o instanceof Package) ? ((Package) o).m_iParentKey : (o instanceof Requirement) ? (((Requirement) o).m_bNew ? 0 : ((Requirement) o).m_iPackageKey)
                : (o instanceof Document) ? ((Document) o).m_iPackageKey : (o instanceof View) ? ((View) o).m_iPackageKey : 0;
        int iKind = (o instanceof Package) ? ELEM_PACKAGE : (o instanceof Requirement) ? ELEM_REQUIREMENT
                : (o instanceof Document) ? ELEM_DOCUMENT : ELEM_VIEW;
        if (iFrom != 0) {
            check(iFrom, iKind, DELETE);
        }
        check(me.m_iKey, iKind, CREATE);
        synchronized (s) {
            if (o instanceof Package) {
                Package p = (Package) o;
                if (p.m_iParentKey == 0) {
                    throw new ComException(Project.E_FAIL, "Package", "The root package cannot be moved.");
                }
                for (Package q = me; q != null; q = (q.m_iParentKey == 0) ? null : find(s, q.m_iParentKey)) {
                    if (q == p) {
                        throw new ComException(Project.E_FAIL, "Package", "A package cannot be moved into itself or into a package it holds.");
                    }
                }
                p.m_iParentKey = me.m_iKey;
            } else if (o instanceof Requirement) {
                ((Requirement) o).m_iPackageKey = me.m_iKey;
            } else if (o instanceof Document) {
                ((Document) o).m_iPackageKey = me.m_iKey;
            } else if (o instanceof View) {
                ((View) o).m_iPackageKey = me.m_iKey;
            } else {
                throw new ComException(Project.E_FAIL, "Package", "Element type " + a_iElemType + " cannot be added to a package.");
            }
        }
    }

    public void AddElement2(Object a_oElement, int a_iLookup, int a_iElemType, boolean a_bFlag) {
        AddElement(a_oElement, a_iLookup, a_iElemType);
    }

    public Package CreatePackage(String a_sName, String a_sDescription, int a_iFlags) {
        if (a_sName == null || a_sName.trim().length() == 0) {
            throw new ComException(Project.E_FAIL, "Package", "A package name is required.");
        }
        check(stored().m_iKey, ELEM_PACKAGE, CREATE);
        ProjectStore s = stored().m_oStore;
        Package p = new Package();
        p.m_oStore = s;
        p.m_iKey = s.newKey();
        p.m_sGUID = Requirement.newGUID();
        p.m_sName = a_sName.trim();
        p.m_sDescription = (a_sDescription == null) ? "" : a_sDescription;
        p.m_iParentKey = stored().m_iKey;
        synchronized (s) {
            s.m_oPackages.add(p);
        }
        return Requirement.bind(new Package(p), session());
    }

    /** Deletes the package with the packages, requirements, documents and views it holds. */
    public void DeletePackage() {
        if (isRoot()) {
            throw new ComException(Project.E_FAIL, "Package", "The root package cannot be deleted.");
        }
        checkPackage(DELETE);
        delete(stored(), session());
    }

    /** The keys of the packages from the root down to this one (an int[]). */
    public Object GetHierarchyKeys() {
        List<Package> l = hierarchy();
        int[] a = new int[l.size()];
        for (int i = 0; i < a.length; i++) {
            a[i] = l.get(i).m_iKey;
        }
        return a;
    }

    /** The names of the packages from the root down to this one, separated by backslashes. */
    public String GetHierarchyPathName() {
        StringBuilder sb = new StringBuilder();
        for (Package p : hierarchy()) {
            if (sb.length() > 0) {
                sb.append('\\');
            }
            sb.append(Requirement.bind(new Package(p), session()).getName());
        }
        return sb.toString();
    }

    /**
     * The permission of a group on one kind of element here (kinds: package 1, requirement 2, document 3,
     * view 4), with the inherit bit (16) when the group has no permission of its own here.
     */
    public int GetPermission(int a_iGroupKey, int a_iType) {
        if (a_iType < PERM_PACKAGE || a_iType > PERM_VIEW) {
            throw new ComException(Project.E_FAIL, "Package", "Unknown permission type " + a_iType + ".");
        }
        Package p = stored();
        int[] a;
        synchronized (p.m_oStore) {
            a = p.m_oPermissions.get(Integer.valueOf(a_iGroupKey));
        }
        return permission(p, a_iGroupKey, a_iType) | ((a != null && a[a_iType] >= 0) ? 0 : INHERIT);
    }

    public boolean IsCreatePermitted(int a_iElemType, int a_iSubKey) {
        return (userPermission(a_iElemType) & CREATE) == CREATE;
    }

    public boolean IsMoveFromPermitted(int a_iElemType) {
        return (userPermission(a_iElemType) & ALL) == ALL;
    }

    public boolean IsPermitted(int a_iElemType, int a_iPermission) {
        return (userPermission(a_iElemType) & a_iPermission) == a_iPermission;
    }

    /** The store keeps no copies to reload. */
    public void Refresh(int a_iElemTypes, boolean a_bDiscard) {
    }

    /** Sets a group's permission on one kind of element here; a value with the inherit bit (16) inherits. */
    public void UpdatePermission(int a_iGroupKey, int a_iType, short a_nPermission) {
        if (a_iType < PERM_PACKAGE || a_iType > PERM_VIEW) {
            throw new ComException(Project.E_FAIL, "Package", "Unknown permission type " + a_iType + ".");
        }
        checkPackage(UPDATE);
        Package p = stored();
        synchronized (p.m_oStore) {
            int[] a = p.m_oPermissions.get(Integer.valueOf(a_iGroupKey));
            if (a == null) {
                a = new int[] { -1, -1, -1, -1, -1 };
                p.m_oPermissions.put(Integer.valueOf(a_iGroupKey), a);
            }
            a[a_iType] = (a_nPermission < 0 || (a_nPermission & INHERIT) != 0) ? -1 : (a_nPermission & ALL);
        }
    }

    /** The number of elements of one kind held directly (package 1, document 2, view 4, requirement 8). */
    public int getCount(int a_iElemType) {
        Package me = stored();
        ProjectStore s = me.m_oStore;
        int n = 0;
        synchronized (s) {
            switch (a_iElemType) {
            case ELEM_PACKAGE:
                for (Package p : s.m_oPackages) {
                    if (p.m_iParentKey == me.m_iKey) {
                        n++;
                    }
                }
                break;
            case ELEM_DOCUMENT:
                for (Document d : s.m_oDocuments) {
                    if (d.m_iPackageKey == me.m_iKey) {
                        n++;
                    }
                }
                break;
            case ELEM_VIEW:
                return getViewCount(7);
            case ELEM_REQUIREMENT:
                for (Requirement r : s.m_oRequirements.values()) {
                    if (r.m_iPackageKey == me.m_iKey) {
                        n++;
                    }
                }
                break;
            default:
                throw new ComException(Project.E_FAIL, "Package", "Unknown element type " + a_iElemType + ".");
            }
        }
        return n;
    }

    /** The keys of the elements of one kind (1 packages, 2 documents, 4 views, 8 requirements) this package holds. */
    public int[] getElementKeys(int a_iElemType) throws java.io.IOException {
        Package me = stored();
        ProjectStore s = me.m_oStore;
        java.util.List<Integer> keys = new java.util.ArrayList<Integer>();
        synchronized (s) {
            switch (a_iElemType) {
            case ELEM_PACKAGE:
                for (Package p : s.m_oPackages) {
                    if (p.m_iParentKey == me.m_iKey) {
                        keys.add(p.m_iKey);
                    }
                }
                break;
            case ELEM_DOCUMENT:
                for (Document d : s.m_oDocuments) {
                    if (d.m_iPackageKey == me.m_iKey) {
                        keys.add(d.m_iKey);
                    }
                }
                break;
            case ELEM_VIEW:
                for (View v : s.m_oViews) {
                    if (v.m_iPackageKey == me.m_iKey && v.m_iKey > 0) {
                        keys.add(v.m_iKey);
                    }
                }
                break;
            case ELEM_REQUIREMENT:
                for (Requirement r : s.m_oRequirements.values()) {
                    if (r.m_iPackageKey == me.m_iKey) {
                        keys.add(r.m_iKey);
                    }
                }
                break;
            default:
                throw new ComException(Project.E_FAIL, "Package", "Unknown element type " + a_iElemType + ".");
            }
        }
        int[] result = new int[keys.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = keys.get(i);
        }
        return result;
    }

    public String getDescription() {
        return stored().m_sDescription;
    }

    public int getKey() {
        return stored().m_iKey;
    }

    /** The name; the root package is named after its project. */
    public String getName() {
        return isRoot() ? project().store().m_oProject.m_sName : stored().m_sName;
    }

    /** The parent package. */
    public Package getPackage() {
        Package me = stored();
        if (me.m_iParentKey == 0) {
            throw new ComException(Project.E_FAIL, "Package", "The root package has no parent.");
        }
        Package p = find(me.m_oStore, me.m_iParentKey);
        if (p == null) {
            throw new ComException(Project.E_FAIL, "Package", "The parent package has been deleted.");
        }
        return Requirement.bind((p.m_iParentKey == 0) ? new RootPackage(p) : new Package(p), session());
    }

    /** The key of the parent package (0 for the root). */
    public int getPackageKey() {
        return stored().m_iParentKey;
    }

    public Project getProject() {
        return project();
    }

    /** The number of saved views held here whose type bit is in a_iViewTypes (attribute matrix 1, trace matrix 2, trace tree 4). */
    public int getViewCount(int a_iViewTypes) {
        Package me = stored();
        int n = 0;
        synchronized (me.m_oStore) {
            for (View v : me.m_oStore.m_oViews) {
                if (v.m_iPackageKey == me.m_iKey && v.m_iKey > 0 && ((1 << (v.m_iViewType - 1)) & a_iViewTypes) != 0) {
                    n++;
                }
            }
        }
        return n;
    }

    public void setDescription(String a_sDescription) {
        checkPackage(UPDATE);
        stored().m_sDescription = (a_sDescription == null) ? "" : a_sDescription;
    }

    public void setName(String a_sName) {
        if (a_sName == null || a_sName.trim().length() == 0) {
            throw new ComException(Project.E_FAIL, "Package", "A package name is required.");
        }
        checkPackage(UPDATE);
        stored().m_sName = a_sName.trim();
    }
}
