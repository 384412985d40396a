/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store.
 *
 * The keys of the users, groups or requirements of a discussion.
 */
package com.bravoria.reqpro.rpx;

import java.util.List;

import com.bravoria.rjcb.ComException;

public class DiscussionLinks extends StoreObject {

    /** The stored discussion and its list of keys. */
    Discussion m_oDiscussion;
    List<Integer> m_oKeys;

    public DiscussionLinks(Object o) {
        super(o);
    }

    DiscussionLinks(Discussion a_oDiscussion, List<Integer> a_oKeys) {
        m_oDiscussion = a_oDiscussion;
        m_oKeys = a_oKeys;
    }

    private DiscussionLinks st() {
        return (DiscussionLinks) target;
    }

    public void Add(int a_iKey) throws java.io.IOException {
        DiscussionLinks c = st();
        synchronized (c.m_oDiscussion.m_oStore) {
            if (!c.m_oKeys.contains(Integer.valueOf(a_iKey))) {
                c.m_oKeys.add(Integer.valueOf(a_iKey));
                c.m_oDiscussion.m_bModified = true;
            }
        }
    }

    public void Delete(Object a_oKey) throws java.io.IOException {
        DiscussionLinks c = st();
        synchronized (c.m_oDiscussion.m_oStore) {
            if (c.m_oKeys.remove(Integer.valueOf(String.valueOf(a_oKey).trim()))) {
                c.m_oDiscussion.m_bModified = true;
            }
        }
    }

    public int getCount() throws java.io.IOException {
        DiscussionLinks c = st();
        synchronized (c.m_oDiscussion.m_oStore) {
            return c.m_oKeys.size();
        }
    }

    /** The key at a position from 1 (lookup 2, 3), or the key itself when linked (1). */
    public int getItem(Object a_oIndex, int a_iLookup) throws java.io.IOException {
        DiscussionLinks c = st();
        int i = Integer.parseInt(String.valueOf(a_oIndex).trim());
        synchronized (c.m_oDiscussion.m_oStore) {
            if (a_iLookup == 1) {
                if (c.m_oKeys.contains(Integer.valueOf(i))) {
                    return i;
                }
            } else if (i >= 1 && i <= c.m_oKeys.size()) {
                return c.m_oKeys.get(i - 1).intValue();
            }
        }
        throw new ComException(0x80040000 + 1120, "DiscussionLinks", "No link found for " + a_oIndex + ".");
    }
}
