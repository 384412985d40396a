/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store.
 *
 * A response in a discussion: a reply to the discussion or to another
 * response (the stored item is a Discussion).
 */
package com.bravoria.reqpro.rpx;

import java.util.ArrayList;

public class Response extends StoreObject {

    public Response(Object o) {
        super(o);
    }

    private Discussion st() {
        return (Discussion) target;
    }

    public void Reply(String a_sSubject, String a_sMessage, int[] a_iReplyKey) throws java.io.IOException {
        int iKey = Discussion.reply(st(), a_sSubject, a_sMessage, m_oSession);
        if (a_iReplyKey != null && a_iReplyKey.length > 0) {
            a_iReplyKey[0] = iKey;
        }
    }

    public User getAuthor() throws java.io.IOException {
        return Discussion.user(st().m_oStore, st().m_iAuthorKey, m_oSession);
    }

    public String getDateTimeAsString() throws java.io.IOException {
        return Revision.formatLocal(st().m_oDateTime);
    }

    public int getKey() throws java.io.IOException {
        return st().m_iKey;
    }

    public String getMessage() throws java.io.IOException {
        return st().m_sMessage;
    }

    /** The key of the discussion or response this one replies to. */
    public int getParentKey() throws java.io.IOException {
        return st().m_iParentKey;
    }

    public Responses getResponses() throws java.io.IOException {
        Discussion d = st();
        synchronized (d.m_oStore) {
            return Requirement.bind(new Responses(new ArrayList<Discussion>(d.m_oResponses)), m_oSession);
        }
    }

    public String getSubject() throws java.io.IOException {
        return st().m_sSubject;
    }

    public boolean isHasCurrentUserRead() throws java.io.IOException {
        return st().m_oReadBy.contains(Integer.valueOf(Discussion.userKey(m_oSession)));
    }

    public boolean isHasResponses() throws java.io.IOException {
        return !st().m_oResponses.isEmpty();
    }
}
