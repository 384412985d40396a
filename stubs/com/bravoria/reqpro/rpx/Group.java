/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store. A group of users and the
 * permissions it grants them.
 */
package com.bravoria.reqpro.rpx;

import java.util.HashMap;
import java.util.Map;

import com.bravoria.rjcb.ComException;

public class Group extends StoreObject {

    /** Project permission bits: read, manage structure (with read), manage security (with read). */
    static final int PROJ_READ = 1;
    static final int PROJ_STRUCTURE = 3;
    static final int PROJ_SECURITY = 5;
    /** Every permission bit of an item: read 1, update 3, create 7, delete 15, mark suspect 19, clear suspect 51. */
    static final int ALL = 63;

    int m_iKey;
    String m_sName;
    String m_sDescription = "";
    int m_iProjPermissions;
    boolean m_bActive = true;
    /** Defaults for items without a permission of their own. */
    int m_iDefReqPermissions;
    int m_iDefDocPermissions;
    int m_iDefTracePermissions;
    /** Default permission on packages. */
    int m_iSecurityPermissions;
    /** Permissions of single items, by requirement type key, "type_attr", "type_attr_item", document type key. */
    final Map<Integer, Integer> m_oReqTypePermissions = new HashMap<Integer, Integer>();
    final Map<String, Integer> m_oAttrPermissions = new HashMap<String, Integer>();
    final Map<String, Integer> m_oListItemPermissions = new HashMap<String, Integer>();
    final Map<Integer, Integer> m_oDocTypePermissions = new HashMap<Integer, Integer>();
    final Map<Integer, Integer> m_oTracePermissions = new HashMap<Integer, Integer>();

    public Group(Object o) {
        super(o);
    }

    Group() {
    }

    /** The stored group this wrapper speaks for. */
    Group stored() {
        return (Group) target;
    }

    private void changed(Runnable a_oUndo) {
        if (m_oSession != null) {
            m_oSession.changed(target, a_oUndo);
        }
    }

    /** Refuses a change of name or project permissions that the user's group may not make, before it is made (it may change the user's own permissions). */
    private void checkSecurity() {
        if (m_oSession != null) {
            m_oSession.checkPermission(0, 0, PROJ_SECURITY);
        }
    }

    /** True for the group that holds every permission. */
    boolean isAdministrators() {
        Group g = stored();
        return "Administrators".equalsIgnoreCase(g.m_sName.trim());
    }

    // Effective permissions (every bit when security is off or for administrators)

    private boolean full() {
        return isAdministrators() || (m_oSession != null && !m_oSession.securityEnabled());
    }

    /** The group's permissions on requirements of a type. */
    int reqTypePermissions(int a_iReqTypeKey) {
        if (full()) {
            return ALL;
        }
        Integer i = stored().m_oReqTypePermissions.get(a_iReqTypeKey);
        return (i == null) ? stored().m_iDefReqPermissions : i.intValue();
    }

    /** The group's permissions on an attribute (negative keys: name and text) of a requirement type. */
    int attrPermissions(int a_iReqTypeKey, int a_iAttrKey) {
        if (full()) {
            return ALL;
        }
        Integer i = stored().m_oAttrPermissions.get(a_iReqTypeKey + "_" + a_iAttrKey);
        return (i == null) ? reqTypePermissions(a_iReqTypeKey) : i.intValue();
    }

    /** The group's permissions on one list item of an attribute. */
    int listItemPermissions(int a_iReqTypeKey, int a_iAttrKey, int a_iItemKey) {
        if (full()) {
            return ALL;
        }
        Integer i = stored().m_oListItemPermissions.get(a_iReqTypeKey + "_" + a_iAttrKey + "_" + a_iItemKey);
        return (i == null) ? attrPermissions(a_iReqTypeKey, a_iAttrKey) : i.intValue();
    }

    /** The group's permissions on documents of a type. */
    int docTypePermissions(int a_iDocTypeKey) {
        if (full()) {
            return ALL;
        }
        Integer i = stored().m_oDocTypePermissions.get(a_iDocTypeKey);
        return (i == null) ? stored().m_iDefDocPermissions : i.intValue();
    }

    /** The group's permissions on traces of requirements of a type. */
    int traceabilityPermissions(int a_iReqTypeKey) {
        if (full()) {
            return ALL;
        }
        Integer i = stored().m_oTracePermissions.get(a_iReqTypeKey);
        return (i == null) ? stored().m_iDefTracePermissions : i.intValue();
    }

    /** The group's project permissions (every bit for administrators or with security off). */
    int projPermissions() {
        return full() ? (PROJ_STRUCTURE | PROJ_SECURITY) : stored().m_iProjPermissions;
    }

    // COM members

    public boolean IsActive() throws java.io.IOException {
        return stored().m_bActive;
    }

    public String getDescription() throws java.io.IOException {
        return stored().m_sDescription;
    }

    /** One permission per document type. */
    public Permissions getDocTypePermissions() throws java.io.IOException {
        Permissions p = new Permissions(m_oSession);
        for (DocType t : m_oSession.docTypes()) {
            p.add(new Permission(stored(), Permission.DOC_TYPE, t.m_iKey, 0, 0, t.m_sName));
        }
        return p;
    }

    public Users getGroupUsers() throws java.io.IOException {
        return m_oSession.wrap(new Users(m_oSession, stored().m_iKey));
    }

    public int getKey() throws java.io.IOException {
        return stored().m_iKey;
    }

    /** One permission per item of a list attribute; fails when the attribute has no list items. */
    public Permissions getListItemPermissions(int a_iReqTypeKey, int a_iAttrKey) throws java.io.IOException {
        Attr a = m_oSession.attr(a_iReqTypeKey, a_iAttrKey);
        if (a == null || !a.isList()) {
            throw new ComException(Project.E_NOT_FOUND, "Group", "The attribute " + a_iAttrKey + " has no list items.");
        }
        Permissions p = new Permissions(m_oSession);
        for (ListItem li : a.items()) {
            p.add(new Permission(stored(), Permission.LIST_ITEM, li.m_iKey, a_iReqTypeKey, a_iAttrKey, li.m_sName));
        }
        return p;
    }

    public String getName() throws java.io.IOException {
        return stored().m_sName;
    }

    public int getProjPermissions() throws java.io.IOException {
        return stored().m_iProjPermissions;
    }

    /** The traceability permission of a requirement type (its only item, asked for by position). */
    public Permission getReqTraceabilityPermission(int a_iReqTypeKey, Integer a_oIndex, int a_iLookup) throws java.io.IOException {
        return getReqTraceabilityPermissions(a_iReqTypeKey).getItem(a_oIndex, a_iLookup);
    }

    /** The one traceability permission of a requirement type. */
    public Permissions getReqTraceabilityPermissions(int a_iReqTypeKey) throws java.io.IOException {
        ReqType t = m_oSession.reqType(a_iReqTypeKey);
        if (t == null) {
            throw new ComException(Project.E_NOT_FOUND, "Group", "No requirement type with key " + a_iReqTypeKey + ".");
        }
        Permissions p = new Permissions(m_oSession);
        p.add(new Permission(stored(), Permission.TRACE, a_iReqTypeKey, 0, 0, t.m_sName));
        return p;
    }

    /** The permission on a requirement type by key (lookup 1), name (2) or position (3). */
    public Permission getReqTypePermission(String a_sReqType, int a_iLookup) throws java.io.IOException {
        return getReqTypePermissions().getItem(a_sReqType, a_iLookup);
    }

    /** One permission per requirement type. */
    public Permissions getReqTypePermissions() throws java.io.IOException {
        Permissions p = new Permissions(m_oSession);
        for (ReqType t : m_oSession.reqTypes()) {
            p.add(new Permission(stored(), Permission.REQ_TYPE, t.m_iKey, 0, 0, t.m_sName));
        }
        return p;
    }

    /** One permission per attribute of a requirement type. */
    public Permissions getAttrPermissions(int a_iReqTypeKey) throws java.io.IOException {
        ReqType t = m_oSession.reqType(a_iReqTypeKey);
        if (t == null) {
            throw new ComException(Project.E_NOT_FOUND, "Group", "No requirement type with key " + a_iReqTypeKey + ".");
        }
        Permissions p = new Permissions(m_oSession);
        for (Attr a : t.sortedAttrs()) {
            p.add(new Permission(stored(), Permission.ATTR, a.m_iKey, a_iReqTypeKey, 0, a.m_sName));
        }
        return p;
    }

    /** The permissions on the requirement name (key -2) and text (key -1) of a requirement type. */
    public Permissions getReqTypePropertyPermissions(int a_iReqTypeKey) throws java.io.IOException {
        Permissions p = new Permissions(m_oSession);
        p.add(new Permission(stored(), Permission.ATTR, Permission.PROP_NAME, a_iReqTypeKey, 0, "Name"));
        p.add(new Permission(stored(), Permission.ATTR, Permission.PROP_TEXT, a_iReqTypeKey, 0, "Text"));
        return p;
    }

    public void setDescription(String a_sDescription) throws java.io.IOException {
        final Group g = stored();
        final String sOld = g.m_sDescription;
        g.m_sDescription = (a_sDescription == null) ? "" : a_sDescription;
        changed(() -> g.m_sDescription = sOld);
    }

    public void setName(String a_sName) throws java.io.IOException {
        final Group g = stored();
        if (a_sName == null || a_sName.trim().length() == 0) {
            throw new ComException(Project.E_FAIL, "Group", "A group name is required.");
        }
        if (a_sName.equals(g.m_sName)) {
            return;
        }
        if (m_oSession != null && m_oSession.findGroup(a_sName) != null) {
            throw new ComException(Project.E_FAIL, "Group", "A group named " + a_sName + " already exists.");
        }
        checkSecurity();
        final String sOld = g.m_sName;
        g.m_sName = a_sName;
        if (m_oSession != null) {
            m_oSession.changed(target, () -> g.m_sName = sOld, 0);
        }
    }

    public void setProjPermissions(int a_iPermissions) throws java.io.IOException {
        final Group g = stored();
        checkSecurity();
        final int iOld = g.m_iProjPermissions;
        g.m_iProjPermissions = a_iPermissions;
        if (m_oSession != null) {
            m_oSession.changed(target, () -> g.m_iProjPermissions = iOld, 0);
        }
    }
}
