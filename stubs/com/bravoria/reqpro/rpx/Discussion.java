/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store.
 *
 * A discussion, or a response in one (a stored Discussion serves both): its
 * subject, message, author, date, replies and who has read it; a discussion
 * also has a priority (1 high, 2 normal, 3 low), a status (1 open, 2 closed),
 * a restriction (1 participants only, 2 everyone) and its participants and
 * requirements. Changes take effect at once.
 */
package com.bravoria.reqpro.rpx;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.w3c.dom.Element;

import com.bravoria.rjcb.ComException;

public class Discussion extends StoreObject {

    ProjectStore m_oStore;
    int m_iKey;
    /** The key of the item replied to; 0 for a discussion. */
    int m_iParentKey;
    /** The discussion a response belongs to; the discussion itself for a discussion. */
    Discussion m_oTop;
    String m_sSubject = "";
    String m_sMessage = "";
    int m_iAuthorKey;
    Date m_oDateTime;
    int m_iPriority = 2;
    int m_iStatus = 1;
    int m_iRestricted = 2;
    final List<Integer> m_oUsers = new ArrayList<Integer>();
    final List<Integer> m_oGroups = new ArrayList<Integer>();
    final List<Integer> m_oReqs = new ArrayList<Integer>();
    final List<Discussion> m_oResponses = new ArrayList<Discussion>();
    final Set<Integer> m_oReadBy = new LinkedHashSet<Integer>();
    boolean m_bModified;

    public Discussion(Object o) {
        super(o);
    }

    Discussion() {
        m_oTop = this;
    }

    private Discussion st() {
        return (Discussion) target;
    }

    /** The key of the user logged in to the session project s, 0 without one. */
    static int userKey(Project s) {
        User u = (s == null) ? null : s.currentUser();
        return (u == null) ? 0 : u.m_iKey;
    }

    /** True when the user logged in to session s may see discussion d. */
    static boolean visible(Discussion d, Project s) {
        if (d.m_iRestricted != 1 || s == null) {
            return true;
        }
        User u = s.currentUser();
        int iUser = (u == null) ? 0 : u.m_iKey;
        return d.m_iAuthorKey == iUser || d.m_oUsers.contains(Integer.valueOf(iUser))
                || (u != null && d.m_oGroups.contains(Integer.valueOf(u.m_iGroupKey)));
    }

    /** The stored discussion or response of store s with a key, or null. */
    static Discussion find(ProjectStore s, int a_iKey) {
        synchronized (s) {
            return find(s.m_oDiscussions, a_iKey);
        }
    }

    private static Discussion find(List<Discussion> l, int a_iKey) {
        for (Discussion d : l) {
            if (d.m_iKey == a_iKey) {
                return d;
            }
            Discussion r = find(d.m_oResponses, a_iKey);
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    /** The discussion or response of the session project with a key; throws when there is none. */
    static Discussion item(Project a_oSession, int a_iKey) {
        Discussion d = find(a_oSession.store(), a_iKey);
        if (d == null || !visible(d.m_oTop, a_oSession)) {
            throw new ComException(0x80040000 + 1120, "Discussion", "No discussion found for " + a_iKey + ".");
        }
        return Requirement.bind(new Discussion(d), a_oSession);
    }

    static Discussion load(ProjectStore s, Element e, Discussion a_oParent) {
        Discussion d = new Discussion();
        d.m_oStore = s;
        d.m_iKey = Requirement.intAttr(e, "key", 0);
        s.usedKey(d.m_iKey);
        if (a_oParent != null) {
            d.m_oTop = a_oParent.m_oTop;
            d.m_iParentKey = a_oParent.m_iKey;
        }
        d.m_sSubject = e.getAttribute("subject");
        d.m_iAuthorKey = Requirement.intAttr(e, "author", 0);
        d.m_oDateTime = Revision.parse(e.getAttribute("date"));
        d.m_iPriority = Requirement.intAttr(e, "priority", 2);
        d.m_iStatus = Requirement.intAttr(e, "status", 1);
        d.m_iRestricted = Requirement.intAttr(e, "restricted", 2);
        for (Element c : Requirement.children(e, "message")) {
            d.m_sMessage = c.getTextContent();
        }
        for (Element c : Requirement.children(e, "user")) {
            d.m_oUsers.add(Integer.valueOf(Requirement.intAttr(c, "key", 0)));
        }
        for (Element c : Requirement.children(e, "group")) {
            d.m_oGroups.add(Integer.valueOf(Requirement.intAttr(c, "key", 0)));
        }
        for (Element c : Requirement.children(e, "req")) {
            d.m_oReqs.add(Integer.valueOf(Requirement.intAttr(c, "key", 0)));
        }
        for (Element c : Requirement.children(e, "read")) {
            d.m_oReadBy.add(Integer.valueOf(Requirement.intAttr(c, "user", 0)));
        }
        d.m_oReadBy.add(Integer.valueOf(d.m_iAuthorKey));
        for (Element c : Requirement.children(e, "response")) {
            d.m_oResponses.add(load(s, c, d));
        }
        return d;
    }

    /** The stored user with key a_iKey, reached through session s. */
    static User user(ProjectStore s, int a_iKey, Project a_oSession) {
        synchronized (s) {
            for (User u : s.m_oUsers) {
                if (u.m_iKey == a_iKey) {
                    return Requirement.bind(new User(u), a_oSession);
                }
            }
        }
        return null;
    }

    /** Adds a reply to the stored item a_oTo by the user of session s; returns its key. */
    static int reply(Discussion a_oTo, String a_sSubject, String a_sMessage, Project s) {
        Discussion r = new Discussion();
        ProjectStore st = a_oTo.m_oStore;
        r.m_oStore = st;
        r.m_oTop = a_oTo.m_oTop;
        r.m_iParentKey = a_oTo.m_iKey;
        r.m_sSubject = (a_sSubject == null) ? "" : a_sSubject;
        r.m_sMessage = (a_sMessage == null) ? "" : a_sMessage;
        r.m_iAuthorKey = userKey(s);
        r.m_oDateTime = new Date();
        r.m_oReadBy.add(Integer.valueOf(r.m_iAuthorKey));
        synchronized (st) {
            r.m_iKey = st.newKey();
            a_oTo.m_oResponses.add(r);
            r.m_oTop.m_bModified = true;
        }
        return r.m_iKey;
    }

    public boolean IsModified() throws java.io.IOException {
        return st().m_oTop.m_bModified;
    }

    public void Refresh(boolean a_bDiscard) throws java.io.IOException {
    }

    public void Reply(String a_sSubject, String a_sMessage, int[] a_iReplyKey) throws java.io.IOException {
        int iKey = reply(st(), a_sSubject, a_sMessage, m_oSession);
        if (a_iReplyKey != null && a_iReplyKey.length > 0) {
            a_iReplyKey[0] = iKey;
        }
    }

    public void Save() throws java.io.IOException {
        st().m_oTop.m_bModified = false;
    }

    public User getAuthor() throws java.io.IOException {
        return user(st().m_oStore, st().m_iAuthorKey, m_oSession);
    }

    public int getAuthorKey() throws java.io.IOException {
        return st().m_iAuthorKey;
    }

    public String getDateTimeAsString() throws java.io.IOException {
        return Revision.formatLocal(st().m_oDateTime);
    }

    public DiscussionLinks getDiscussionGroups() throws java.io.IOException {
        return Requirement.bind(new DiscussionLinks(st(), st().m_oGroups), m_oSession);
    }

    public DiscussionLinks getDiscussionRequirements() throws java.io.IOException {
        return Requirement.bind(new DiscussionLinks(st(), st().m_oReqs), m_oSession);
    }

    public DiscussionLinks getDiscussionUsers() throws java.io.IOException {
        return Requirement.bind(new DiscussionLinks(st(), st().m_oUsers), m_oSession);
    }

    public int getKey() throws java.io.IOException {
        return st().m_iKey;
    }

    public String getMessage() throws java.io.IOException {
        return st().m_sMessage;
    }

    public int getPriority() throws java.io.IOException {
        return st().m_iPriority;
    }

    public Responses getResponses() throws java.io.IOException {
        Discussion d = st();
        synchronized (d.m_oStore) {
            return Requirement.bind(new Responses(new ArrayList<Discussion>(d.m_oResponses)), m_oSession);
        }
    }

    public int getRestricted() throws java.io.IOException {
        return st().m_iRestricted;
    }

    public int getStatus() throws java.io.IOException {
        return st().m_iStatus;
    }

    public String getSubject() throws java.io.IOException {
        return st().m_sSubject;
    }

    public boolean isHasCurrentUserRead() throws java.io.IOException {
        return st().m_oReadBy.contains(Integer.valueOf(userKey(m_oSession)));
    }

    public void setHasCurrentUserRead(boolean a_bRead) throws java.io.IOException {
        Discussion d = st();
        synchronized (d.m_oStore) {
            if (a_bRead) {
                d.m_oReadBy.add(Integer.valueOf(userKey(m_oSession)));
            } else {
                d.m_oReadBy.remove(Integer.valueOf(userKey(m_oSession)));
            }
        }
    }

    public void setPriority(int a_iPriority) throws java.io.IOException {
        st().m_iPriority = a_iPriority;
        st().m_bModified = true;
    }

    public void setRestricted(int a_iRestricted) throws java.io.IOException {
        st().m_iRestricted = a_iRestricted;
        st().m_bModified = true;
    }

    public void setStatus(int a_iStatus) throws java.io.IOException {
        st().m_iStatus = a_iStatus;
        st().m_bModified = true;
    }
}
