/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store.
 *
 * A requirement type: tag prefix, numbering, display and its attributes.
 */
package com.bravoria.reqpro.rpx;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.w3c.dom.Element;

import com.bravoria.rjcb.ComException;

public class ReqType extends StoreObject implements _ReqType {

    ProjectStore m_oStore;
    int m_iKey;
    String m_sGUID;
    String m_sName = "";
    String m_sPrefix = "";
    String m_sDescription = "";
    String m_sMustContain = "";
    int m_iInitNumber = 1;
    /** The number the next requirement of the type gets (at least the initial number); numbers are not given again. */
    int m_iNextNumber;
    int m_iColor;
    int m_iStyle;
    boolean m_bAllowExternalReferences;
    final List<Attr> m_oAttrs = new ArrayList<Attr>();

    public ReqType(Object o) {
        super(o);
    }

    ReqType() {
    }

    private ReqType st() {
        return (ReqType) target;
    }

    /** The stored type of store s found by key (lookup 1), position from 1 (3) or name (4). */
    static ReqType find(ProjectStore s, Object a_oIndex, int a_iLookup) {
        if (a_oIndex == null) {
            return null;
        }
        String sIndex = a_oIndex.toString().trim();
        synchronized (s) {
            if (a_iLookup == 3) {
                int i = Integer.parseInt(sIndex);
                return (i >= 1 && i <= s.m_oReqTypes.size()) ? s.m_oReqTypes.get(i - 1) : null;
            }
            for (ReqType t : s.m_oReqTypes) {
                if ((a_iLookup == 1 && sIndex.equals(String.valueOf(t.m_iKey)))
                        || (a_iLookup == 4 && sIndex.equalsIgnoreCase(t.m_sName))) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The type of the session project found as find() does; throws when there is none. */
    static ReqType get(Project a_oSession, Object a_oIndex, int a_iLookup) {
        ReqType t = find(a_oSession.store(), a_oIndex, a_iLookup);
        if (t == null) {
            throw new ComException(0x80040000 + 1102, "Project", "No requirement type found for " + a_oIndex + ".");
        }
        return Requirement.bind(new ReqType(t), a_oSession);
    }

    /** The attributes in rank order. */
    List<Attr> sortedAttrs() {
        List<Attr> l;
        synchronized (m_oStore) {
            l = new ArrayList<Attr>(m_oAttrs);
        }
        Collections.sort(l, new Comparator<Attr>() {
            public int compare(Attr a, Attr b) {
                return (a.m_iRank != b.m_iRank) ? Integer.compare(a.m_iRank, b.m_iRank) : Integer.compare(a.m_iKey, b.m_iKey);
            }
        });
        return l;
    }

    static void load(ProjectStore s, Element e) {
        ReqType t = new ReqType();
        t.m_oStore = s;
        t.m_iKey = Requirement.intAttr(e, "key", 0);
        s.usedKey(t.m_iKey);
        t.m_sGUID = e.hasAttribute("guid") ? e.getAttribute("guid") : Requirement.newGUID();
        t.m_sName = e.getAttribute("name");
        t.m_sPrefix = e.getAttribute("prefix");
        t.m_sDescription = e.getAttribute("description");
        t.m_sMustContain = e.getAttribute("mustContain");
        t.m_iInitNumber = Requirement.intAttr(e, "initNumber", 1);
        t.m_iColor = Requirement.intAttr(e, "color", 0);
        t.m_iStyle = Requirement.intAttr(e, "style", 0);
        t.m_bAllowExternalReferences = "true".equals(e.getAttribute("allowExternal"));
        for (Element a : Requirement.children(e, "attr")) {
            t.m_oAttrs.add(Attr.load(s, t, a));
        }
        s.m_oReqTypes.add(t);
    }

    public Attr getAttr(Object a_oIndex, int a_iLookup) throws java.io.IOException {
        return getAttrs().getItem(a_oIndex, a_iLookup);
    }

    public Attrs getAttrs() throws java.io.IOException {
        return Requirement.bind(new Attrs(st()), m_oSession);
    }

    public String getDescription() throws java.io.IOException {
        return st().m_sDescription;
    }

    public String getGUID() throws java.io.IOException {
        return st().m_sGUID;
    }

    public int getInitReqNumber() throws java.io.IOException {
        return st().m_iInitNumber;
    }

    public int getKey() throws java.io.IOException {
        return st().m_iKey;
    }

    public String getMustContain() throws java.io.IOException {
        return st().m_sMustContain;
    }

    public String getName() throws java.io.IOException {
        return st().m_sName;
    }

    public Project getProject() throws java.io.IOException {
        return (m_oSession != null) ? m_oSession : new Project(st().m_oStore.m_oProject);
    }

    public int getReqColor() throws java.io.IOException {
        return st().m_iColor;
    }

    public String getReqPrefix() throws java.io.IOException {
        return st().m_sPrefix;
    }

    public int getReqStyle() throws java.io.IOException {
        return st().m_iStyle;
    }

    public boolean isAllowExternalReferences() throws java.io.IOException {
        return st().m_bAllowExternalReferences;
    }

    public void setAllowExternalReferences(boolean a_bAllow) throws java.io.IOException {
        final ReqType o = st();
        final boolean old = o.m_bAllowExternalReferences;
        o.m_bAllowExternalReferences = a_bAllow;
        Requirement.changed(m_oSession, o, () -> o.m_bAllowExternalReferences = old);
    }

    public void setDescription(String a_sDescription) throws java.io.IOException {
        final ReqType o = st();
        final String old = o.m_sDescription;
        o.m_sDescription = (a_sDescription == null) ? "" : a_sDescription;
        Requirement.changed(m_oSession, o, () -> o.m_sDescription = old);
    }

    public void setInitReqNumber(int[] a_iNumber) throws java.io.IOException {
        final ReqType o = st();
        final int old = o.m_iInitNumber;
        o.m_iInitNumber = a_iNumber[0];
        Requirement.changed(m_oSession, o, () -> o.m_iInitNumber = old);
    }

    public void setMustContain(String a_sMustContain) throws java.io.IOException {
        final ReqType o = st();
        final String old = o.m_sMustContain;
        o.m_sMustContain = (a_sMustContain == null) ? "" : a_sMustContain;
        Requirement.changed(m_oSession, o, () -> o.m_sMustContain = old);
    }

    public void setName(String a_sName) throws java.io.IOException {
        final ReqType o = st();
        final String old = o.m_sName;
        o.m_sName = (a_sName == null) ? "" : a_sName;
        Requirement.changed(m_oSession, o, () -> o.m_sName = old);
    }

    public void setReqColor(int a_iColor) throws java.io.IOException {
        final ReqType o = st();
        final int old = o.m_iColor;
        o.m_iColor = a_iColor;
        Requirement.changed(m_oSession, o, () -> o.m_iColor = old);
    }

    public void setReqPrefix(String a_sPrefix) throws java.io.IOException {
        final ReqType o = st();
        final String old = o.m_sPrefix;
        o.m_sPrefix = (a_sPrefix == null) ? "" : a_sPrefix;
        Requirement.changed(m_oSession, o, () -> o.m_sPrefix = old);
    }

    public void setReqStyle(int a_iStyle) throws java.io.IOException {
        final ReqType o = st();
        final int old = o.m_iStyle;
        o.m_iStyle = a_iStyle;
        Requirement.changed(m_oSession, o, () -> o.m_iStyle = old);
    }
}
