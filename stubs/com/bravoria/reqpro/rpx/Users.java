/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store. The users of a project, or
 * of one of its groups.
 */
package com.bravoria.reqpro.rpx;

import java.util.ArrayList;
import java.util.List;

import com.bravoria.rjcb.ComException;

public class Users extends StoreObject {

    /** The group whose users these are, 0 for all users of the project. */
    int m_iGroupKey;

    public Users(Object o) {
        super(o);
    }

    /** The users of the project (a_iGroupKey 0) or of one group, reached through a_oSession. */
    Users(Project a_oSession, int a_iGroupKey) {
        m_oSession = a_oSession;
        m_iGroupKey = a_iGroupKey;
    }

    private List<User> items() {
        int iGroupKey = ((Users) target).m_iGroupKey;
        ProjectStore s = m_oSession.store();
        List<User> l = new ArrayList<User>();
        synchronized (s) {
            for (User u : s.m_oUsers) {
                if (iGroupKey == 0 || u.m_iGroupKey == iGroupKey) {
                    l.add(u);
                }
            }
        }
        return l;
    }

    /** Adds a user; a user added to a group's users goes into that group when a_iGroupKey is 0. */
    public User Add(String a_sName, int a_iGroupKey, String a_sPassword, String a_sFullName, String a_sEMail) throws java.io.IOException {
        if (a_sName == null || a_sName.trim().length() == 0) {
            throw new ComException(Project.E_FAIL, "Users", "A user name is required.");
        }
        int iGroupKey = (a_iGroupKey == 0) ? ((Users) target).m_iGroupKey : a_iGroupKey;
        if (m_oSession.findGroup(iGroupKey) == null) {
            throw new ComException(Project.E_FAIL, "Users", "There is no group with key " + iGroupKey + ".");
        }
        final ProjectStore s = m_oSession.store();
        final User u = new User();
        synchronized (s) {
            if (m_oSession.findUser(a_sName, false) != null) {
                throw new ComException(Project.E_FAIL, "Users", "A user named " + a_sName + " already exists.");
            }
            u.m_iKey = s.newKey();
            u.m_sName = a_sName;
            u.m_iGroupKey = iGroupKey;
            u.m_sPassword = (a_sPassword == null) ? "" : a_sPassword;
            u.m_sFullName = (a_sFullName == null) ? "" : a_sFullName;
            u.m_sEMail = (a_sEMail == null) ? "" : a_sEMail;
            s.m_oUsers.add(u);
        }
        m_oSession.changed(u, () -> { synchronized (s) { s.m_oUsers.remove(u); } });
        return m_oSession.wrap(new User(u));
    }

    /** Removes a user from the project (lookup 1: key, 2: name, 3: position). */
    public void Delete(Object a_oIndex, int a_iLookup) throws java.io.IOException {
        final User u = find(a_oIndex, a_iLookup).stored();
        final ProjectStore s = m_oSession.store();
        final int iPos;
        synchronized (s) {
            iPos = s.m_oUsers.indexOf(u);
            s.m_oUsers.remove(u);
        }
        m_oSession.changed(u, () -> { synchronized (s) { s.m_oUsers.add(Math.min(iPos, s.m_oUsers.size()), u); } });
    }

    public int getCount() throws java.io.IOException {
        return items().size();
    }

    /** A user by key (lookup 1), name (2), 1-based position (3) or name in any case (4). */
    public User getItem(Object a_oIndex, int a_iLookup) throws java.io.IOException {
        return find(a_oIndex, a_iLookup);
    }

    User find(Object a_oIndex, int a_iLookup) {
        List<User> l = items();
        User found = null;
        if (a_iLookup == 3) {
            int i = Project.intOf(a_oIndex);
            if (i >= 1 && i <= l.size()) {
                found = l.get(i - 1);
            }
        } else {
            for (User u : l) {
                if ((a_iLookup == 1 && u.m_iKey == Project.intOf(a_oIndex))
                        || (a_iLookup == 2 && u.m_sName.equals(String.valueOf(a_oIndex)))
                        || (a_iLookup == 4 && u.m_sName.equalsIgnoreCase(String.valueOf(a_oIndex).trim()))) {
                    found = u;
                    break;
                }
            }
        }
        if (found == null) {
            throw new ComException(Project.E_NOT_FOUND, "Users", "No user found for " + a_oIndex + ".");
        }
        return m_oSession.wrap(new User(found));
    }
}
