/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store.
 *
 * The item values of a list attribute value, in rank order of the items.
 */
package com.bravoria.reqpro.rpx;

import java.util.List;

import com.bravoria.rjcb.ComException;

public class ListItemValues extends StoreObject implements _ListItemValues {

    List<ListItemValue> m_oItems;

    public ListItemValues(Object o) {
        super(o);
    }

    ListItemValues(List<ListItemValue> a_oItems) {
        m_oItems = a_oItems;
    }

    private List<ListItemValue> items() {
        return ((ListItemValues) target).m_oItems;
    }

    public int getCount() throws java.io.IOException {
        return items().size();
    }

    /** By list item key (lookup 1), position from 1 (2, 3) or text (4). */
    public ListItemValue getItem(Object a_oIndex, int a_iLookup) throws java.io.IOException {
        List<ListItemValue> l = items();
        String sIndex = String.valueOf(a_oIndex).trim();
        if (a_iLookup == 2 || a_iLookup == 3) {
            int i = Integer.parseInt(sIndex);
            if (i >= 1 && i <= l.size()) {
                return Requirement.bind(new ListItemValue(l.get(i - 1)), m_oSession);
            }
        } else {
            for (ListItemValue v : l) {
                if ((a_iLookup == 1 && sIndex.equals(String.valueOf(v.m_oItem.m_iKey)))
                        || (a_iLookup == 4 && sIndex.equalsIgnoreCase(v.m_oItem.m_sName))) {
                    return Requirement.bind(new ListItemValue(v), m_oSession);
                }
            }
        }
        throw new ComException(0x80040000 + 1108, "ListItemValues", "No list item value found for " + a_oIndex + ".");
    }
}
