/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store. The permission a group has
 * on one item (requirement type, attribute, list item, document type or the
 * traces of a requirement type); the value is kept by the group.
 */
package com.bravoria.reqpro.rpx;

import java.util.Map;

public class Permission extends StoreObject {

    static final int REQ_TYPE = 1;
    static final int ATTR = 2;
    static final int LIST_ITEM = 3;
    static final int DOC_TYPE = 4;
    static final int TRACE = 5;
    /** Keys of the requirement properties that have permissions like attributes. */
    static final int PROP_NAME = -2;
    static final int PROP_TEXT = -1;

    Group m_oGroup;
    int m_iKind;
    int m_iKey;
    int m_iReqTypeKey;
    int m_iAttrKey;
    String m_sName;

    public Permission(Object o) {
        super(o);
    }

    Permission(Group a_oGroup, int a_iKind, int a_iKey, int a_iReqTypeKey, int a_iAttrKey, String a_sName) {
        m_oGroup = a_oGroup;
        m_iKind = a_iKind;
        m_iKey = a_iKey;
        m_iReqTypeKey = a_iReqTypeKey;
        m_iAttrKey = a_iAttrKey;
        m_sName = a_sName;
    }

    private Permission stored() {
        return (Permission) target;
    }

    /** The map of the group that keeps this permission, and its key there. */
    private Map<Object, Integer> map() {
        Permission p = stored();
        Map<?, Integer> m;
        switch (p.m_iKind) {
            case REQ_TYPE: m = p.m_oGroup.m_oReqTypePermissions; break;
            case ATTR: m = p.m_oGroup.m_oAttrPermissions; break;
            case LIST_ITEM: m = p.m_oGroup.m_oListItemPermissions; break;
            case DOC_TYPE: m = p.m_oGroup.m_oDocTypePermissions; break;
            default: m = p.m_oGroup.m_oTracePermissions; break;
        }
        @SuppressWarnings("unchecked")
        Map<Object, Integer> r = (Map<Object, Integer>) m;
        return r;
    }

    private Object mapKey() {
        Permission p = stored();
        switch (p.m_iKind) {
            case ATTR: return p.m_iReqTypeKey + "_" + p.m_iKey;
            case LIST_ITEM: return p.m_iReqTypeKey + "_" + p.m_iAttrKey + "_" + p.m_iKey;
            default: return Integer.valueOf(p.m_iKey);
        }
    }

    public int getGroupKey() throws java.io.IOException {
        return stored().m_oGroup.m_iKey;
    }

    public int getKey() throws java.io.IOException {
        return stored().m_iKey;
    }

    public String getPermissionTypeName() throws java.io.IOException {
        return stored().m_sName;
    }

    /** The permission bits set for the item, else those it takes over from the group or the item above it. */
    public int getPermissions() throws java.io.IOException {
        Permission p = stored();
        Group g = p.m_oGroup;
        Integer i = map().get(mapKey());
        if (i != null) {
            return i.intValue();
        }
        switch (p.m_iKind) {
            case ATTR: return inherited(g.m_oReqTypePermissions.get(p.m_iReqTypeKey), g.m_iDefReqPermissions);
            case LIST_ITEM:
                Integer a = g.m_oAttrPermissions.get(p.m_iReqTypeKey + "_" + p.m_iAttrKey);
                return (a != null) ? a.intValue() : inherited(g.m_oReqTypePermissions.get(p.m_iReqTypeKey), g.m_iDefReqPermissions);
            case DOC_TYPE: return g.m_iDefDocPermissions;
            case TRACE: return g.m_iDefTracePermissions;
            default: return g.m_iDefReqPermissions;
        }
    }

    private static int inherited(Integer a_oValue, int a_iDefault) {
        return (a_oValue == null) ? a_iDefault : a_oValue.intValue();
    }

    public void setPermissions(int a_iPermissions) throws java.io.IOException {
        final Map<Object, Integer> m = map();
        final Object k = mapKey();
        final Integer iOld = m.get(k);
        m.put(k, a_iPermissions);
        if (m_oSession != null) {
            m_oSession.changed(stored().m_oGroup, () -> {
                if (iOld == null) {
                    m.remove(k);
                } else {
                    m.put(k, iOld);
                }
            });
        }
    }
}
