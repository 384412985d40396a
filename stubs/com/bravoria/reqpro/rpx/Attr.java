/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store.
 *
 * An attribute of a requirement type. Data types: 0 list, 10 multi-select
 * list, 1 text (also custom types), 2 integer, 3 real, 4 date, 5 time.
 */
package com.bravoria.reqpro.rpx;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.w3c.dom.Element;

public class Attr extends StoreObject implements _Attr {

    ProjectStore m_oStore;
    int m_iKey;
    String m_sGUID;
    /** The label. */
    String m_sName = "";
    int m_iReqTypeKey;
    int m_iDataType;
    String m_sDefText = "";
    int m_iRank;
    boolean m_bHidden;
    boolean m_bAutoSuspect;
    /** Name and program id of the custom type; null when the attribute has none. */
    String m_sCustomName;
    String m_sCustomProgID;
    final List<ListItem> m_oItems = new ArrayList<ListItem>();

    public Attr(Object o) {
        super(o);
    }

    Attr() {
    }

    private Attr st() {
        return (Attr) target;
    }

    boolean isList() {
        return m_iDataType == 0 || m_iDataType == 10;
    }

    boolean isMulti() {
        return m_iDataType == 10;
    }

    /** The list items in rank order. */
    List<ListItem> items() {
        List<ListItem> l;
        synchronized (m_oStore) {
            l = new ArrayList<ListItem>(m_oItems);
        }
        Collections.sort(l, new Comparator<ListItem>() {
            public int compare(ListItem a, ListItem b) {
                return (a.m_iRank != b.m_iRank) ? Integer.compare(a.m_iRank, b.m_iRank) : Integer.compare(a.m_iKey, b.m_iKey);
            }
        });
        return l;
    }

    static Attr load(ProjectStore s, ReqType t, Element e) {
        Attr a = new Attr();
        a.m_oStore = s;
        a.m_iKey = Requirement.intAttr(e, "key", 0);
        s.usedKey(a.m_iKey);
        a.m_sGUID = e.hasAttribute("guid") ? e.getAttribute("guid") : Requirement.newGUID();
        a.m_iReqTypeKey = t.m_iKey;
        a.m_sName = e.getAttribute("label");
        a.m_iDataType = Requirement.intAttr(e, "type", 1);
        a.m_sDefText = e.getAttribute("default");
        a.m_iRank = Requirement.intAttr(e, "rank", 0);
        a.m_bHidden = "true".equals(e.getAttribute("hidden"));
        a.m_bAutoSuspect = "true".equals(e.getAttribute("autoSuspect"));
        if (e.hasAttribute("customType")) {
            a.m_sCustomName = e.getAttribute("customType");
            a.m_sCustomProgID = e.hasAttribute("customProgID") ? e.getAttribute("customProgID") : a.m_sCustomName;
        }
        for (Element i : Requirement.children(e, "item")) {
            a.m_oItems.add(ListItem.load(s, a, i));
        }
        return a;
    }

    /** Switches a list attribute between single (0) and multi-select (10). */
    public void ChangeAttrListType() throws java.io.IOException {
        final Attr a = st();
        if (!a.isList()) {
            return;
        }
        final int iOld = a.m_iDataType;
        a.m_iDataType = a.isMulti() ? 0 : 10;
        Requirement.changed(m_oSession, a, () -> a.m_iDataType = iOld);
    }

    public CustomType GetCustomType() throws java.io.IOException {
        Attr a = st();
        return (a.m_sCustomName == null) ? null : Requirement.bind(new CustomType(a.m_sCustomName, a.m_sCustomProgID), m_oSession);
    }

    public boolean IsCustom() throws java.io.IOException {
        return st().m_sCustomName != null;
    }

    /** Makes the attribute one of the custom type known by its program id (lookup 1) or name. */
    public void SetCustomType(String a_sName, int a_iLookup) throws java.io.IOException {
        final Attr a = st();
        final String sOldName = a.m_sCustomName;
        final String sOldProgID = a.m_sCustomProgID;
        a.m_sCustomName = a_sName;
        a.m_sCustomProgID = a_sName;
        Requirement.changed(m_oSession, a, () -> {
            a.m_sCustomName = sOldName;
            a.m_sCustomProgID = sOldProgID;
        });
    }

    public int getDataType() throws java.io.IOException {
        return st().m_iDataType;
    }

    public String getDataTypeName() throws java.io.IOException {
        switch (st().m_iDataType) {
            case 0:
                return "List";
            case 10:
                return "MultiSelect List";
            case 2:
                return "Integer";
            case 3:
                return "Real";
            case 4:
                return "Date";
            case 5:
                return "Time";
            default:
                return "Text";
        }
    }

    /** The default value's text; of a list, its default items' texts. */
    public String getDefText() throws java.io.IOException {
        Attr a = st();
        if (!a.isList()) {
            return a.m_sDefText;
        }
        StringBuilder sb = new StringBuilder();
        for (ListItem li : a.items()) {
            if (li.m_bDefault) {
                sb.append(sb.length() == 0 ? "" : ", ").append(li.m_sName);
            }
        }
        return sb.toString();
    }

    public String getGUID() throws java.io.IOException {
        return st().m_sGUID;
    }

    public int getKey() throws java.io.IOException {
        return st().m_iKey;
    }

    public String getLabel() throws java.io.IOException {
        return st().m_sName;
    }

    public ListItem getListItem(Object a_oIndex, int a_iLookup) throws java.io.IOException {
        return getListItems().getItem(a_oIndex, a_iLookup);
    }

    public ListItems getListItems() throws java.io.IOException {
        return Requirement.bind(new ListItems(st()), m_oSession);
    }

    public Project getProject() throws java.io.IOException {
        return (m_oSession != null) ? m_oSession : new Project(st().m_oStore.m_oProject);
    }

    public int getRank() throws java.io.IOException {
        return st().m_iRank;
    }

    public int getReqTypeKey() throws java.io.IOException {
        return st().m_iReqTypeKey;
    }

    public boolean isAutoSuspect() throws java.io.IOException {
        return st().m_bAutoSuspect;
    }

    public boolean isHidden() throws java.io.IOException {
        return st().m_bHidden;
    }

    public void setAutoSuspect(boolean a_bAutoSuspect) throws java.io.IOException {
        final Attr o = st();
        final boolean old = o.m_bAutoSuspect;
        o.m_bAutoSuspect = a_bAutoSuspect;
        Requirement.changed(m_oSession, o, () -> o.m_bAutoSuspect = old);
    }

    public void setDefText(String a_sDefText) throws java.io.IOException {
        final Attr o = st();
        final String old = o.m_sDefText;
        o.m_sDefText = (a_sDefText == null) ? "" : a_sDefText;
        Requirement.changed(m_oSession, o, () -> o.m_sDefText = old);
    }

    public void setHidden(boolean a_bHidden) throws java.io.IOException {
        final Attr o = st();
        final boolean old = o.m_bHidden;
        o.m_bHidden = a_bHidden;
        Requirement.changed(m_oSession, o, () -> o.m_bHidden = old);
    }

    public void setLabel(String a_sLabel) throws java.io.IOException {
        final Attr o = st();
        final String old = o.m_sName;
        o.m_sName = (a_sLabel == null) ? "" : a_sLabel;
        Requirement.changed(m_oSession, o, () -> o.m_sName = old);
    }

    public void setRank(int a_iRank) throws java.io.IOException {
        final Attr o = st();
        final int old = o.m_iRank;
        o.m_iRank = a_iRank;
        Requirement.changed(m_oSession, o, () -> o.m_iRank = old);
    }
}
