/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store.
 *
 * An item of a list attribute.
 */
package com.bravoria.reqpro.rpx;

import org.w3c.dom.Element;

public class ListItem extends StoreObject implements _ListItem {

    ProjectStore m_oStore;
    int m_iKey;
    String m_sGUID;
    /** The text. */
    String m_sName = "";
    int m_iRank;
    boolean m_bDefault;
    int m_iAttrKey;

    public ListItem(Object o) {
        super(o);
    }

    ListItem() {
    }

    private ListItem st() {
        return (ListItem) target;
    }

    static ListItem load(ProjectStore s, Attr a, Element e) {
        ListItem li = new ListItem();
        li.m_oStore = s;
        li.m_iKey = Requirement.intAttr(e, "key", 0);
        s.usedKey(li.m_iKey);
        li.m_sGUID = e.hasAttribute("guid") ? e.getAttribute("guid") : Requirement.newGUID();
        li.m_sName = e.getAttribute("text");
        li.m_iRank = Requirement.intAttr(e, "rank", 0);
        li.m_bDefault = "true".equals(e.getAttribute("default"));
        li.m_iAttrKey = a.m_iKey;
        return li;
    }

    public String getGUID() throws java.io.IOException {
        return st().m_sGUID;
    }

    public int getKey() throws java.io.IOException {
        return st().m_iKey;
    }

    public Project getProject() throws java.io.IOException {
        return (m_oSession != null) ? m_oSession : new Project(st().m_oStore.m_oProject);
    }

    public int getRank() throws java.io.IOException {
        return st().m_iRank;
    }

    public String getText() throws java.io.IOException {
        return st().m_sName;
    }

    public boolean isDefault() throws java.io.IOException {
        return st().m_bDefault;
    }

    public void setDefault(boolean a_bDefault) throws java.io.IOException {
        final ListItem o = st();
        final boolean old = o.m_bDefault;
        o.m_bDefault = a_bDefault;
        Requirement.changed(m_oSession, o, () -> o.m_bDefault = old);
    }

    public void setRank(int a_iRank) throws java.io.IOException {
        final ListItem o = st();
        final int old = o.m_iRank;
        o.m_iRank = a_iRank;
        Requirement.changed(m_oSession, o, () -> o.m_iRank = old);
    }

    public void setText(String a_sText) throws java.io.IOException {
        final ListItem o = st();
        final String old = o.m_sName;
        o.m_sName = (a_sText == null) ? "" : a_sText;
        Requirement.changed(m_oSession, o, () -> o.m_sName = old);
    }
}
