/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store. A list of items (users,
 * groups, requirements) each with its key, handed to the store as one
 * argument.
 */
package com.bravoria.reqpro.rpx;

import java.util.ArrayList;
import java.util.List;

public class ReqProCollection extends StoreObject implements _ReqProCollection {

    final List<Object> m_oItems = new ArrayList<Object>();
    final List<Integer> m_oKeys = new ArrayList<Integer>();

    public ReqProCollection(Object o) {
        super(o);
    }

    ReqProCollection() {
    }

    public void Add(Object a_oItem, int a_iKey) throws java.io.IOException {
        ReqProCollection c = (ReqProCollection) target;
        c.m_oItems.add(a_oItem);
        c.m_oKeys.add(a_iKey);
    }

    /** The keys of the items, in the order added. */
    List<Integer> keys() {
        return ((ReqProCollection) target).m_oKeys;
    }
}
