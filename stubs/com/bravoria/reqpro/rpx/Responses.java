/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store.
 *
 * The direct replies to a discussion or response, oldest first.
 */
package com.bravoria.reqpro.rpx;

import java.util.List;

import com.bravoria.rjcb.ComException;

public class Responses extends StoreObject {

    List<Discussion> m_oItems;

    public Responses(Object o) {
        super(o);
    }

    Responses(List<Discussion> a_oItems) {
        m_oItems = a_oItems;
    }

    private List<Discussion> items() {
        return ((Responses) target).m_oItems;
    }

    public int getCount() throws java.io.IOException {
        return items().size();
    }

    /** By key (lookup 1) or position from 1 (2, 3). */
    public Response getItem(Object a_oIndex, int a_iLookup) throws java.io.IOException {
        List<Discussion> l = items();
        String sIndex = String.valueOf(a_oIndex).trim();
        if (a_iLookup == 1) {
            for (Discussion d : l) {
                if (sIndex.equals(String.valueOf(d.m_iKey))) {
                    return Requirement.bind(new Response(d), m_oSession);
                }
            }
        } else {
            int i = Integer.parseInt(sIndex);
            if (i >= 1 && i <= l.size()) {
                return Requirement.bind(new Response(l.get(i - 1)), m_oSession);
            }
        }
        throw new ComException(0x80040000 + 1120, "Responses", "No response found for " + a_oIndex + ".");
    }
}
