/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store.
 *
 * A view of a project: an attribute matrix (type 1), trace matrix (2) or
 * trace tree (3) over the requirements its primary query (and, for a trace
 * matrix, its secondary query) selects, shown as its property string says.
 * Changes to name, property string, visibility and queries are made on the
 * stored view and kept by Save(); Revert() goes back to the last save. A new
 * view has a negative key until it is saved. Package moves and Delete() take
 * effect at once.
 */
package com.bravoria.reqpro.rpx;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Element;

import com.bravoria.rjcb.ComException;

public class View extends StoreObject {

    /** State codes (getStateCode) and their names (getState). */
    static final int STATE_NEW = 1;
    static final int STATE_CURRENT = 2;
    static final int STATE_MODIFIED = 3;
    static final int STATE_DELETED = 4;
    static final int STATE_INVALID = 5;
    private static final String[] STATE_NAMES = { "", "New", "Current", "Modified", "Deleted", "Invalid" };

    private static final String[] TYPE_NAMES = { "", "Attribute Matrix", "Trace Matrix", "Trace Tree" };

    /** The requirement type a query string selects first. */
    private static final Pattern s_oReqType = Pattern.compile("ReqType\\.Key\\(\\s*(\\d+)\\s*\\)");

    /** Keys of views not saved yet are negative. */
    private static int s_iNextNewKey = 0;

    // stored fields
    ProjectStore m_oStore;
    int m_iKey;
    String m_sGUID;
    String m_sName = "";
    int m_iViewType;
    int m_iPackageKey;
    int m_iPrimaryReqTypeKey;
    String m_sPropertyString = "";
    int m_iVisibility;
    int m_iVersionUserKey;
    Query m_oPrimaryQuery;
    Query m_oSecondaryQuery;
    boolean m_bDeleted;
    /** Values as last saved. */
    String m_sSavedName = "";
    String m_sSavedPropertyString = "";
    int m_iSavedVisibility;

    public View(Object o) {
        super(o);
    }

    View() {
    }

    // ---------------------------------------------------------------- helpers for the store

    /** The stored view this wrapper speaks for. */
    View stored() {
        return (View) target;
    }

    /** A new stored view of store s, not saved yet. */
    static View create(ProjectStore s, String a_sName, int a_iViewType, String a_sPrimaryQuery, String a_sSecondaryQuery,
            String a_sProperties) {
        View v = new View();
        v.m_oStore = s;
        synchronized (View.class) {
            v.m_iKey = --s_iNextNewKey;
        }
        v.m_sGUID = Requirement.newGUID();
        v.m_sName = (a_sName == null) ? "" : a_sName;
        v.m_iViewType = a_iViewType;
        v.m_oPrimaryQuery = new Query(a_sPrimaryQuery);
        v.m_oSecondaryQuery = new Query(a_sSecondaryQuery);
        v.m_iPrimaryReqTypeKey = reqTypeOf(a_sPrimaryQuery, 0);
        v.m_sPropertyString = (a_sProperties == null) ? "" : a_sProperties;
        v.keepSaved();
        synchronized (s) {
            s.m_oViews.add(v);
        }
        return v;
    }

    /** The requirement type key the query string selects first, else a_iDefault. */
    private static int reqTypeOf(String a_sQuery, int a_iDefault) {
        Matcher m = s_oReqType.matcher((a_sQuery == null) ? "" : a_sQuery);
        return m.find() ? Integer.parseInt(m.group(1)) : a_iDefault;
    }

    /** Removes the stored view v from the store. */
    static void remove(View v) {
        synchronized (v.m_oStore) {
            v.m_oStore.m_oViews.remove(v);
            v.m_bDeleted = true;
        }
    }

    /** Takes the current values as saved ones. */
    private void keepSaved() {
        View v = stored();
        v.m_sSavedName = v.m_sName;
        v.m_sSavedPropertyString = v.m_sPropertyString;
        v.m_iSavedVisibility = v.m_iVisibility;
        v.m_oPrimaryQuery.commit();
        v.m_oSecondaryQuery.commit();
    }

    /** The project the wrapper was reached through, or the view's own project. */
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

    private void checkNotDeleted() {
        if (stored().m_bDeleted) {
            throw new ComException(Project.E_FAIL, "View", "The view has been deleted.");
        }
    }

    /** Reads a view. */
    static void load(ProjectStore s, Element e) {
        View v = new View();
        v.m_oStore = s;
        v.m_iKey = Requirement.intAttr(e, "key", 0);
        s.usedKey(v.m_iKey);
        v.m_sGUID = e.hasAttribute("guid") ? e.getAttribute("guid") : Requirement.newGUID();
        v.m_sName = e.getAttribute("name");
        v.m_iViewType = Requirement.intAttr(e, "type", 1);
        v.m_iPackageKey = Requirement.intAttr(e, "package", Package.root(s).m_iKey);
        v.m_iVisibility = Requirement.intAttr(e, "visibility", 0);
        v.m_iVersionUserKey = Requirement.intAttr(e, "user", 0);
        v.m_sPropertyString = childText(e, "properties");
        v.m_oPrimaryQuery = new Query(childText(e, "primaryQuery"));
        v.m_oSecondaryQuery = new Query(childText(e, "secondaryQuery"));
        v.m_iPrimaryReqTypeKey = Requirement.intAttr(e, "reqtype", reqTypeOf(v.m_oPrimaryQuery.m_sQueryString, 0));
        v.keepSaved();
        s.m_oViews.add(v);
    }

    private static String childText(Element e, String a_sName) {
        for (Element c : Requirement.children(e, a_sName)) {
            return c.getTextContent().trim();
        }
        return "";
    }

    // ---------------------------------------------------------------- COM members

    public void Delete() {
        checkNotDeleted();
        remove(stored());
    }

    /** Whether the view has changes not saved (a new view always has). */
    public boolean IsModified() {
        View v = stored();
        return v.m_iKey < 0 || !v.m_sName.equals(v.m_sSavedName) || !v.m_sPropertyString.equals(v.m_sSavedPropertyString)
                || v.m_iVisibility != v.m_iSavedVisibility || v.m_oPrimaryQuery.isModified() || v.m_oSecondaryQuery.isModified();
    }

    /** Whether the logged-in user has the permission bits a_iPermission on views of the view's package. */
    public boolean IsPermitted(int a_iPermission) {
        Project p = session();
        if (p == null || !p.securityEnabled() || p.isAdmin()) {
            return true;
        }
        return Package.isPermitted(p, stored().m_iPackageKey, Package.ELEM_VIEW, a_iPermission);
    }

    /** The store keeps no copies to reload. */
    public void Refresh() {
    }

    /** Drops the changes made since the last save. */
    public void Revert(boolean a_bDiscard) {
        View v = stored();
        synchronized (v.m_oStore) {
            v.m_sName = v.m_sSavedName;
            v.m_sPropertyString = v.m_sSavedPropertyString;
            v.m_iVisibility = v.m_iSavedVisibility;
            v.m_oPrimaryQuery.revert();
            v.m_oSecondaryQuery.revert();
        }
    }

    /** Keeps the changes; a new view gets its key (and the root package when it has none). */
    public void Save() {
        checkNotDeleted();
        View v = stored();
        Project p = session();
        User u = (p == null) ? null : p.currentUser();
        synchronized (v.m_oStore) {
            if (v.m_iKey < 0) {
                v.m_iKey = v.m_oStore.newKey();
            }
            if (Package.find(v.m_oStore, v.m_iPackageKey) == null) {
                v.m_iPackageKey = Package.root(v.m_oStore).m_iKey;
            }
            if (u != null) {
                v.m_iVersionUserKey = u.m_iKey;
            }
            keepSaved();
        }
    }

    public int getKey() {
        return stored().m_iKey;
    }

    public String getName() {
        return stored().m_sName;
    }

    /** The key of the package holding the view (0 for a new view not put in a package). */
    public int getPackageKey() {
        return stored().m_iPackageKey;
    }

    public Query getPrimaryQuery() {
        return new Query(stored().m_oPrimaryQuery, session());
    }

    /** The requirement type the primary query selects. */
    public int getPrimaryReqTypeKey() {
        View v = stored();
        return reqTypeOf(v.m_oPrimaryQuery.m_sQueryString, v.m_iPrimaryReqTypeKey);
    }

    public Project getProject() {
        return project();
    }

    public String getPropertyString() {
        return stored().m_sPropertyString;
    }

    public Query getSecondaryQuery() {
        return new Query(stored().m_oSecondaryQuery, session());
    }

    public String getState() {
        return STATE_NAMES[getStateCode()];
    }

    public int getStateCode() {
        View v = stored();
        if (v.m_bDeleted) {
            return STATE_DELETED;
        }
        if (v.m_iKey < 0) {
            return STATE_NEW;
        }
        return IsModified() ? STATE_MODIFIED : STATE_CURRENT;
    }

    /** The user who saved the view last (who made it, for a new view). */
    public User getVersionUser() {
        View v = stored();
        Project p = session();
        if (v.m_iKey < 0 && p != null) {
            return p.currentUser();
        }
        synchronized (v.m_oStore) {
            for (User u : v.m_oStore.m_oUsers) {
                if (u.m_iKey == v.m_iVersionUserKey) {
                    return Requirement.bind(new User(u), p);
                }
            }
        }
        return null;
    }

    public int getViewType() {
        return stored().m_iViewType;
    }

    public String getViewTypeName() {
        int i = stored().m_iViewType;
        return (i >= 1 && i < TYPE_NAMES.length) ? TYPE_NAMES[i] : "";
    }

    public int getViewVisibility() {
        return stored().m_iVisibility;
    }

    public void setName(String a_sName) {
        if (a_sName == null || a_sName.trim().length() == 0) {
            throw new ComException(Project.E_FAIL, "View", "A view name is required.");
        }
        stored().m_sName = a_sName.trim();
    }

    public void setPropertyString(String a_sProperties) {
        stored().m_sPropertyString = (a_sProperties == null) ? "" : a_sProperties;
    }

    public void setViewVisibility(int[] a_aiVisibility) {
        stored().m_iVisibility = a_aiVisibility[0];
    }
}
