/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store.
 *
 * One item of a list attribute value, selected or not.
 */
package com.bravoria.reqpro.rpx;

import java.util.LinkedHashSet;
import java.util.Set;

public class ListItemValue extends StoreObject implements _ListItemValue {

    /** The attribute value (its stored instance) and the stored list item. */
    AttrValue m_oValue;
    ListItem m_oItem;

    public ListItemValue(Object o) {
        super(o);
    }

    ListItemValue(AttrValue a_oValue, ListItem a_oItem) {
        m_oValue = a_oValue;
        m_oItem = a_oItem;
        m_oSession = a_oValue.m_oSession;
    }

    private ListItemValue st() {
        return (ListItemValue) target;
    }

    public int getKey() throws java.io.IOException {
        return st().m_oItem.m_iKey;
    }

    public String getText() throws java.io.IOException {
        return st().m_oItem.m_sName;
    }

    public boolean isSelected() throws java.io.IOException {
        return st().m_oValue.selection().contains(Integer.valueOf(st().m_oItem.m_iKey));
    }

    /** Selects the item (in a single-select list, instead of the others) or clears it. */
    public void setSelected(boolean a_bSelected) throws java.io.IOException {
        AttrValue v = st().m_oValue;
        Integer iKey = Integer.valueOf(st().m_oItem.m_iKey);
        Set<Integer> sel = new LinkedHashSet<Integer>(v.selection());
        if (a_bSelected) {
            if (!v.m_oAttr.isMulti()) {
                sel.clear();
            }
            sel.add(iKey);
        } else {
            sel.remove(iKey);
        }
        v.select(sel);
    }
}
