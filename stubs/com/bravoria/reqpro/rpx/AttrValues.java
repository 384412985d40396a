/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store.
 *
 * The attribute values of a requirement, in rank order of the attributes.
 */
package com.bravoria.reqpro.rpx;

import java.util.List;

import com.bravoria.rjcb.ComException;

public class AttrValues extends StoreObject {

    List<AttrValue> m_oItems;

    public AttrValues(Object o) {
        super(o);
    }

    AttrValues(List<AttrValue> a_oItems) {
        m_oItems = a_oItems;
    }

    private List<AttrValue> items() {
        return ((AttrValues) target).m_oItems;
    }

    public int getCount() throws java.io.IOException {
        return items().size();
    }

    /** By attribute key (lookup 1), position from 1 (2, 3) or label (4). */
    public AttrValue getItem(Object a_oIndex, int a_iLookup) throws java.io.IOException {
        List<AttrValue> l = items();
        String sIndex = String.valueOf(a_oIndex).trim();
        if (a_iLookup == 2 || a_iLookup == 3) {
            int i = Integer.parseInt(sIndex);
            if (i >= 1 && i <= l.size()) {
                return Requirement.bind(new AttrValue(l.get(i - 1)), m_oSession);
            }
        } else {
            for (AttrValue v : l) {
                if ((a_iLookup == 1 && sIndex.equals(String.valueOf(v.m_oAttr.m_iKey)))
                        || (a_iLookup == 4 && sIndex.equalsIgnoreCase(v.m_oAttr.m_sName))) {
                    return Requirement.bind(new AttrValue(v), m_oSession);
                }
            }
        }
        throw new ComException(0x80040000 + 1107, "AttrValues", "No attribute value found for " + a_oIndex + ".");
    }
}
