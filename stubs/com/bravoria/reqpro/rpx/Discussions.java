/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store.
 *
 * The discussions of a project (all, or those matching a criteria string),
 * or of one requirement, that the logged-in user may see. A discussion needs
 * a subject.
 */
package com.bravoria.reqpro.rpx;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.bravoria.rjcb.ComException;

public class Discussions extends StoreObject {

    ProjectStore m_oStore;
    /** The requirement whose discussions these are; 0 for all of the project. */
    int m_iReqKey;
    /** The criteria the discussions match ("" for all), see matches. */
    String m_sQuery = "";

    public Discussions(Object o) {
        super(o);
    }

    /** The discussions of store s (of requirement a_iReqKey unless 0), reached through the session project. */
    Discussions(Project a_oSession, ProjectStore s, int a_iReqKey) {
        m_oSession = a_oSession;
        m_oStore = s;
        m_iReqKey = a_iReqKey;
    }

    /** The discussions of the session project that match a criteria string ("" for all). */
    static Discussions query(Project a_oSession, String a_sQuery) {
        Discussions c = new Discussions(a_oSession, a_oSession.store(), 0);
        c.m_sQuery = (a_sQuery == null) ? "" : a_sQuery.trim();
        return c;
    }

    /**
     * True when d meets every term of " Discussion.Criteria(t AND t ...)": "-206 in n" status,
     * "-205 in n" priority, "-214 in n" participant user key, "-202 in n" requirement key,
     * "-201 like \"%text%\"" subject containing text (any case).
     */
    private static boolean matches(Discussion d, String a_sQuery) {
        int iOpen = a_sQuery.indexOf('(');
        int iClose = a_sQuery.lastIndexOf(')');
        if (iOpen < 0 || iClose < iOpen) {
            return true;
        }
        for (String sTerm : a_sQuery.substring(iOpen + 1, iClose).split(" AND ")) {
            String[] sParts = sTerm.trim().split(" ", 3);
            if (sParts.length < 3) {
                continue;
            }
            String sValue = sParts[2].trim();
            if (sParts[1].equals("like")) {
                sValue = sValue.replace("\"", "").replace("%", "").toLowerCase();
                if (sParts[0].equals("-201") && !d.m_sSubject.toLowerCase().contains(sValue)) {
                    return false;
                }
                continue;
            }
            Integer oValue = Integer.valueOf(sValue);
            if ((sParts[0].equals("-206") && d.m_iStatus != oValue.intValue())
                    || (sParts[0].equals("-205") && d.m_iPriority != oValue.intValue())
                    || (sParts[0].equals("-214") && !d.m_oUsers.contains(oValue))
                    || (sParts[0].equals("-202") && !d.m_oReqs.contains(oValue))) {
                return false;
            }
        }
        return true;
    }

    private Discussions st() {
        return (Discussions) target;
    }

    private List<Discussion> items() {
        Discussions c = st();
        List<Discussion> l = new ArrayList<Discussion>();
        synchronized (c.m_oStore) {
            for (Discussion d : c.m_oStore.m_oDiscussions) {
                if ((c.m_iReqKey == 0 || d.m_oReqs.contains(Integer.valueOf(c.m_iReqKey))) && Discussion.visible(d, m_oSession)
                        && matches(d, c.m_sQuery)) {
                    l.add(d);
                }
            }
        }
        return l;
    }

    /** The keys added to a collection made by Project.getNewReqProCollection(). */
    private static List<Integer> keys(_ReqProCollection c) {
        return (c == null) ? new ArrayList<Integer>() : ((ReqProCollection) c).keys();
    }

    public Discussion Add(String a_sSubject, String a_sMessage, int a_iPriority, int a_iRestricted, _ReqProCollection a_oUsers,
                          _ReqProCollection a_oGroups, _ReqProCollection a_oRequirements) {
        if (a_sSubject == null || a_sSubject.trim().length() == 0) {
            throw new ComException(0x80040000 + 1121, "Discussions", "A discussion needs a subject.");
        }
        Discussions c = st();
        Discussion d = new Discussion();
        d.m_oStore = c.m_oStore;
        d.m_sSubject = (a_sSubject == null) ? "" : a_sSubject;
        d.m_sMessage = (a_sMessage == null) ? "" : a_sMessage;
        d.m_iPriority = a_iPriority;
        d.m_iRestricted = a_iRestricted;
        d.m_iAuthorKey = Discussion.userKey(m_oSession);
        d.m_oDateTime = new Date();
        d.m_oReadBy.add(Integer.valueOf(d.m_iAuthorKey));
        for (Integer k : keys(a_oUsers)) {
            if (!d.m_oUsers.contains(k)) {
                d.m_oUsers.add(k);
            }
        }
        for (Integer k : keys(a_oGroups)) {
            if (!d.m_oGroups.contains(k)) {
                d.m_oGroups.add(k);
            }
        }
        for (Integer k : keys(a_oRequirements)) {
            if (!d.m_oReqs.contains(k)) {
                d.m_oReqs.add(k);
            }
        }
        if (c.m_iReqKey != 0 && !d.m_oReqs.contains(Integer.valueOf(c.m_iReqKey))) {
            d.m_oReqs.add(Integer.valueOf(c.m_iReqKey));
        }
        synchronized (c.m_oStore) {
            d.m_iKey = c.m_oStore.newKey();
            c.m_oStore.m_oDiscussions.add(d);
        }
        return Requirement.bind(new Discussion(d), m_oSession);
    }

    /** Removes the discussion found by key (lookup 1) or position (2, 3) with its responses. */
    public void Delete(Object a_oIndex, int a_iLookup) throws java.io.IOException {
        Discussion d = getItem(a_oIndex, a_iLookup);
        Discussions c = st();
        synchronized (c.m_oStore) {
            c.m_oStore.m_oDiscussions.remove(Discussion.find(c.m_oStore, d.getKey()));
        }
    }

    public int getCount() throws java.io.IOException {
        return items().size();
    }

    /** By key (lookup 1) or position from 1 (2, 3). */
    public Discussion getItem(Object a_oIndex, int a_iLookup) throws java.io.IOException {
        List<Discussion> l = items();
        String sIndex = String.valueOf(a_oIndex).trim();
        if (a_iLookup == 1) {
            for (Discussion d : l) {
                if (sIndex.equals(String.valueOf(d.m_iKey))) {
                    return Requirement.bind(new Discussion(d), m_oSession);
                }
            }
        } else {
            int i = Integer.parseInt(sIndex);
            if (i >= 1 && i <= l.size()) {
                return Requirement.bind(new Discussion(l.get(i - 1)), m_oSession);
            }
        }
        throw new ComException(0x80040000 + 1120, "Discussions", "No discussion found for " + a_oIndex + ".");
    }
}
