/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store. A user of a project.
 */
package com.bravoria.reqpro.rpx;

import com.bravoria.rjcb.ComException;

public class User extends StoreObject implements _User {

    /** Authentication by the project's own password. */
    static final int AUTH_PROJECT = 1;
    /** Authentication by a directory server. */
    static final int AUTH_LDAP = 2;

    int m_iKey;
    String m_sName;
    String m_sFullName = "";
    String m_sEMail = "";
    String m_sPassword = "";
    int m_iGroupKey;
    int m_iAuthMode = AUTH_PROJECT;
    String m_sLDAPServer = "";
    boolean m_bActive = true;

    public User(Object o) {
        super(o);
    }

    User() {
    }

    /** The stored user this wrapper speaks for. */
    User stored() {
        return (User) target;
    }

    /** Keeps an undo step in the opened project this user was reached through; users change their own details freely. */
    private void changed(Runnable a_oUndo) {
        if (m_oSession != null) {
            m_oSession.changed(target, a_oUndo, (target == m_oSession.currentUser()) ? 0 : Group.PROJ_SECURITY);
        }
    }

    /** Changes the password; an administrator (or a user without a password) need not give the old one. */
    public boolean ChangePassword(String a_sOld, String a_sNew, String a_sConfirm) throws java.io.IOException {
        final User u = stored();
        String sNew = (a_sNew == null) ? "" : a_sNew;
        if (!sNew.equals(a_sConfirm == null ? "" : a_sConfirm)) {
            throw new ComException(Project.E_FAIL, "User", "The new password and its confirmation do not match.");
        }
        boolean bAdmin = (m_oSession != null) && m_oSession.isAdmin();
        if (!bAdmin && u.m_sPassword.length() > 0 && !u.m_sPassword.equals(a_sOld)) {
            throw new ComException(Project.E_AUTHENTICATION, "User", "The current password is not correct.");
        }
        final String sOld = u.m_sPassword;
        u.m_sPassword = sNew;
        changed(() -> u.m_sPassword = sOld);
        return true;
    }

    public boolean IsActive() throws java.io.IOException {
        return stored().m_bActive;
    }

    public boolean IsModified() throws java.io.IOException {
        return m_oSession != null && m_oSession.isChanged(target);
    }

    public void Revert() throws java.io.IOException {
        if (m_oSession != null) {
            m_oSession.revert(target);
        }
    }

    public void SetAuthenticationMode(int a_iMode, String a_sServer) throws java.io.IOException {
        final User u = stored();
        final int iOld = u.m_iAuthMode;
        final String sOld = u.m_sLDAPServer;
        u.m_iAuthMode = a_iMode;
        u.m_sLDAPServer = (a_sServer == null) ? "" : a_sServer;
        changed(() -> { u.m_iAuthMode = iOld; u.m_sLDAPServer = sOld; });
    }

    public int getAuthenticationMode() throws java.io.IOException {
        return stored().m_iAuthMode;
    }

    public String getEMailAddress() throws java.io.IOException {
        return stored().m_sEMail;
    }

    public String getFullName() throws java.io.IOException {
        return stored().m_sFullName;
    }

    public int getGroupKey() throws java.io.IOException {
        return stored().m_iGroupKey;
    }

    public int getKey() throws java.io.IOException {
        return stored().m_iKey;
    }

    public String getName() throws java.io.IOException {
        return stored().m_sName;
    }

    public Project getProject() throws java.io.IOException {
        return m_oSession;
    }

    public void setAuthenticationMode(int[] a_iMode) throws java.io.IOException {
        final User u = stored();
        final int iOld = u.m_iAuthMode;
        u.m_iAuthMode = a_iMode[0];
        changed(() -> u.m_iAuthMode = iOld);
    }

    public void setEMailAddress(String a_sEMail) throws java.io.IOException {
        final User u = stored();
        final String sOld = u.m_sEMail;
        u.m_sEMail = (a_sEMail == null) ? "" : a_sEMail;
        changed(() -> u.m_sEMail = sOld);
    }

    public void setFullName(String a_sFullName) throws java.io.IOException {
        final User u = stored();
        final String sOld = u.m_sFullName;
        u.m_sFullName = (a_sFullName == null) ? "" : a_sFullName;
        changed(() -> u.m_sFullName = sOld);
    }

    public void setGroupKey(int a_iGroupKey) throws java.io.IOException {
        final User u = stored();
        if (u.m_iGroupKey == a_iGroupKey) {
            return;
        }
        if (m_oSession != null && m_oSession.findGroup(a_iGroupKey) == null) {
            throw new ComException(Project.E_FAIL, "User", "There is no group with key " + a_iGroupKey + ".");
        }
        final int iOld = u.m_iGroupKey;
        if (m_oSession != null) {
            // checked before the change, which may change the logged-in user's own permissions
            m_oSession.checkPermission(0, 0, Group.PROJ_SECURITY);
        }
        u.m_iGroupKey = a_iGroupKey;
        if (m_oSession != null) {
            m_oSession.changed(u, () -> u.m_iGroupKey = iOld, 0);
        }
    }

    public void setName(String a_sName) throws java.io.IOException {
        final User u = stored();
        if (a_sName == null || a_sName.trim().length() == 0) {
            throw new ComException(Project.E_FAIL, "User", "A user name is required.");
        }
        if (a_sName.equals(u.m_sName)) {
            return;
        }
        if (m_oSession != null) {
            User other = m_oSession.findUser(a_sName, false);
            if (other != null && other != u) {
                throw new ComException(Project.E_FAIL, "User", "A user named " + a_sName + " already exists.");
            }
        }
        final String sOld = u.m_sName;
        u.m_sName = a_sName;
        changed(() -> u.m_sName = sOld);
    }

    /** True when the user's group may manage the project's security. */
    public boolean isHasProjectSecurityPermission() throws java.io.IOException {
        if (m_oSession == null) {
            return false;
        }
        Group g = m_oSession.findGroup(stored().m_iGroupKey);
        return g != null && (g.m_iProjPermissions & Group.PROJ_SECURITY) == Group.PROJ_SECURITY;
    }
}
