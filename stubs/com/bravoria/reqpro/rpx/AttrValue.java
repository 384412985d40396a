/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store.
 *
 * The value of one attribute of one requirement. Setting it changes the
 * requirement's pending changes, written by the requirement's Save().
 */
package com.bravoria.reqpro.rpx;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.bravoria.rjcb.ComException;

public class AttrValue extends StoreObject implements _AttrValue {

    /** Form of date values. */
    static final String DATE_FORMAT = "MM/dd/yyyy";
    /** Form of time values. */
    static final String TIME_FORMAT = "HH:mm:ss";

    /** The requirement (a wrapper holding its pending changes) and the stored attribute. */
    Requirement m_oReq;
    Attr m_oAttr;

    public AttrValue(Object o) {
        super(o);
    }

    AttrValue(Requirement a_oReq, Attr a_oAttr) {
        m_oReq = a_oReq;
        m_oAttr = a_oAttr;
        m_oSession = a_oReq.m_oSession;
    }

    private AttrValue st() {
        return (AttrValue) target;
    }

    private Attr attr() {
        return st().m_oAttr;
    }

    /** The requirement state read: its pending changes or the stored one. */
    private Requirement state() {
        Requirement r = st().m_oReq;
        return (r.m_oEdit.m_oWork != null) ? r.m_oEdit.m_oWork : r.stored();
    }

    static String htmlEncode(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            switch (c) {
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '&':
                    sb.append("&amp;");
                    break;
                case '"':
                    sb.append("&quot;");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }

    /** The selected list item keys as the requirement currently has them. */
    Set<Integer> selection() {
        return state().selection(attr());
    }

    /** Sets the selected list item keys in the requirement's pending changes. */
    void select(Set<Integer> a_oKeys) {
        st().m_oReq.work().m_oSelected.put(Integer.valueOf(attr().m_iKey), a_oKeys);
    }

    public boolean IsHidden() throws java.io.IOException {
        return attr().m_bHidden;
    }

    public boolean IsPermitted(int a_iPermission) throws java.io.IOException {
        if (m_oSession == null) {
            return true;
        }
        int iPerm = m_oSession.getPermissionsForAttr(Integer.valueOf(attr().m_iReqTypeKey), attr().m_iKey);
        return (iPerm & a_iPermission) == a_iPermission;
    }

    public void ResetAllListItemValues(boolean a_bSelected) throws java.io.IOException {
        Set<Integer> sel = new LinkedHashSet<Integer>();
        if (a_bSelected) {
            for (ListItem li : attr().items()) {
                sel.add(Integer.valueOf(li.m_iKey));
            }
        }
        select(sel);
    }

    public Attr getAttr() throws java.io.IOException {
        return Requirement.bind(new Attr(attr()), m_oSession);
    }

    public int getDataType() throws java.io.IOException {
        return attr().m_iDataType;
    }

    public int getKey() throws java.io.IOException {
        return attr().m_iKey;
    }

    public String getLabel() throws java.io.IOException {
        return attr().m_sName;
    }

    /** The item value found by list item key (lookup 1), position from 1 (2, 3) or text (4). */
    public ListItemValue getListItemValue(Object a_oIndex, int a_iLookup) throws IOException {
        ListItem li = ListItems.find(attr(), a_oIndex, (a_iLookup == 2) ? 3 : a_iLookup);
        if (li == null) {
            throw new IOException("No list item found for " + a_oIndex + " in " + attr().m_sName + ".");
        }
        return Requirement.bind(new ListItemValue(st(), li), m_oSession);
    }

    public ListItemValues getListItemValues() throws java.io.IOException {
        List<ListItemValue> l = new ArrayList<ListItemValue>();
        for (ListItem li : attr().items()) {
            l.add(new ListItemValue(st(), li));
        }
        return Requirement.bind(new ListItemValues(l), m_oSession);
    }

    public Project getProject() throws java.io.IOException {
        return st().m_oReq.getProject();
    }

    public int getRank() throws java.io.IOException {
        return attr().m_iRank;
    }

    public int getReqTypeKey() throws java.io.IOException {
        return attr().m_iReqTypeKey;
    }

    public Requirement getRequirement() throws java.io.IOException {
        return new Requirement(st().m_oReq);
    }

    /** The selected item value of a list, or null when none is selected. */
    public ListItemValue getSelectedListItemValue() throws java.io.IOException {
        Set<Integer> sel = selection();
        for (ListItem li : attr().items()) {
            if (sel.contains(Integer.valueOf(li.m_iKey))) {
                return Requirement.bind(new ListItemValue(st(), li), m_oSession);
            }
        }
        return null;
    }

    /** The text; list values give their selected items' texts, an empty scalar value gives null. */
    public String getText() throws java.io.IOException {
        return state().valueText(attr());
    }

    /**
     * Sets the value from its text: list values select the items of those texts
     * (comma separated for multi-select lists), numbers, dates and times must
     * be valid; an empty text clears the value.
     */
    public void setText(String a_sText) throws IOException {
        Attr a = attr();
        String sText = (a_sText == null) ? "" : a_sText;
        String sTrim = sText.trim();
        if (a.isList()) {
            Set<Integer> sel = new LinkedHashSet<Integer>();
            for (String s : a.isMulti() ? sTrim.split(",") : new String[] {sTrim}) {
                if (s.trim().length() > 0) {
                    ListItem li = ListItems.find(a, s.trim(), 4);
                    if (li == null) {
                        throw new ComException(Project.E_FAIL, "AttrValue", "\"" + s.trim() + "\" is not an item of " + a.m_sName + ".");
                    }
                    sel.add(Integer.valueOf(li.m_iKey));
                }
            }
            select(sel);
            return;
        }
        String sValue = sText;
        if (sTrim.length() > 0) {
            try {
                switch (a.m_iDataType) {
                    case 2:
                        sValue = String.valueOf(Integer.parseInt(sTrim));
                        break;
                    case 3:
                        Double.parseDouble(sTrim);
                        sValue = sTrim;
                        break;
                    case 4:
                        sValue = reformat(sTrim, DATE_FORMAT, DATE_FORMAT);
                        break;
                    case 5:
                        sValue = reformat(sTrim, TIME_FORMAT, "HH:mm");
                        break;
                }
            } catch (NumberFormatException e) {
                throw new ComException(Project.E_FAIL, "AttrValue", "\"" + sTrim + "\" is not a valid " + a.getDataTypeName().toLowerCase() + " value for " + a.m_sName + ".");
            } catch (ParseException e) {
                throw new ComException(Project.E_FAIL, "AttrValue", "\"" + sTrim + "\" is not a valid " + a.getDataTypeName().toLowerCase() + " value for " + a.m_sName + ".");
            }
        } else {
            sValue = "";
        }
        st().m_oReq.work().m_oTexts.put(Integer.valueOf(a.m_iKey), sValue);
    }

    /** The text s read in format a_sForm or a_sOther, written in a_sForm. */
    private static String reformat(String s, String a_sForm, String a_sOther) throws ParseException {
        SimpleDateFormat f = new SimpleDateFormat(a_sForm);
        f.setLenient(false);
        try {
            return f.format(f.parse(s));
        } catch (ParseException e) {
            SimpleDateFormat o = new SimpleDateFormat(a_sOther);
            o.setLenient(false);
            return f.format(o.parse(s));
        }
    }
}
