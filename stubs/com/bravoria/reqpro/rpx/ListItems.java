/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store.
 *
 * The items of a list attribute, in rank order.
 */
package com.bravoria.reqpro.rpx;

import java.util.List;


public class ListItems extends StoreObject implements _ListItems {

    /** The stored attribute whose items these are. */
    Attr m_oAttr;

    public ListItems(Object o) {
        super(o);
    }

    ListItems(Attr a_oAttr) {
        m_oAttr = a_oAttr;
    }

    private Attr attr() {
        return ((ListItems) target).m_oAttr;
    }

    /** The item of attribute a found by key (lookup 1), position from 0 (2), from 1 (3) or text (4). */
    static ListItem find(Attr a, Object a_oIndex, int a_iLookup) {
        List<ListItem> l = a.items();
        String sIndex = String.valueOf(a_oIndex).trim();
        if (a_iLookup == 2 || a_iLookup == 3) {
            int i = Integer.parseInt(sIndex) - (a_iLookup == 3 ? 1 : 0);
            return (i >= 0 && i < l.size()) ? l.get(i) : null;
        }
        for (ListItem li : l) {
            if ((a_iLookup == 1 && sIndex.equals(String.valueOf(li.m_iKey))) || (a_iLookup == 4 && sIndex.equalsIgnoreCase(li.m_sName.trim()))) {
                return li;
            }
        }
        return null;
    }

    public ListItem Add(int a_iRank, String a_sText, boolean a_bDefault) throws java.io.IOException {
        final Attr a = attr();
        final ListItem li = new ListItem();
        li.m_oStore = a.m_oStore;
        li.m_iKey = a.m_oStore.newKey();
        li.m_sGUID = Requirement.newGUID();
        li.m_iRank = a_iRank;
        li.m_sName = (a_sText == null) ? "" : a_sText;
        li.m_bDefault = a_bDefault;
        li.m_iAttrKey = a.m_iKey;
        synchronized (a.m_oStore) {
            a.m_oItems.add(li);
        }
        Requirement.changed(m_oSession, li, () -> {
            synchronized (a.m_oStore) {
                a.m_oItems.remove(li);
            }
        });
        return Requirement.bind(new ListItem(li), m_oSession);
    }

    /** Removes the item found as getItem does. */
    public void Delete(Object a_oIndex, int a_iLookup, Object a_oReserved) throws java.io.IOException {
        final Attr a = attr();
        final ListItem li = find(a, a_oIndex, a_iLookup);
        if (li == null) {
            throw new java.io.IOException("No list item found for " + a_oIndex + ".");
        }
        synchronized (a.m_oStore) {
            a.m_oItems.remove(li);
        }
        Requirement.changed(m_oSession, li, () -> {
            synchronized (a.m_oStore) {
                a.m_oItems.add(li);
            }
        });
    }

    public int getCount() throws java.io.IOException {
        Attr a = attr();
        synchronized (a.m_oStore) {
            return a.m_oItems.size();
        }
    }

    /** By key (lookup 1), position from 0 (2), position from 1 (3) or text (4). */
    public ListItem getItem(Object a_oIndex, int a_iLookup) throws java.io.IOException {
        ListItem li = find(attr(), a_oIndex, a_iLookup);
        if (li == null) {
            throw new java.io.IOException("No list item found for " + a_oIndex + ".");
        }
        return Requirement.bind(new ListItem(li), m_oSession);
    }
}
