/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store. A project: the stored
 * project (project-wide fields, kept in its ProjectStore) and the opened
 * projects that speak for it, each logged in as one user of the project.
 *
 * Changes take effect in the store at once; an opened project remembers how
 * to undo those not yet saved, so Revert (and closing without Save) undoes
 * them and Save makes them a new project revision.
 */
package com.bravoria.reqpro.rpx;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.bravoria.rjcb.ComException;

public class Project extends StoreObject implements _Project {

    /** Error codes of the store's COM errors. */
    static final int E_FAIL = 0x80004005;
    static final int E_NOT_FOUND = 0x80040480;
    static final int E_READ_ONLY = 0x80040481;
    static final int E_AUTHENTICATION = 0x8004088B;
    static final int E_PERMISSION = 0x80040000 + 1207;

    // Stored project

    ProjectStore m_oStore;
    int m_iKey;
    String m_sName = "";
    String m_sPrefix = "";
    String m_sGUID = "";
    String m_sDescription = "";
    boolean m_bSecurityEnabled;
    int m_iDocSaveFormat = 1;
    boolean m_bDocTextEditEnabled;
    boolean m_bDefaultTextEditor;
    String m_sWebServer = "";
    String m_sCQWebURL = "";
    boolean m_bRRMSyncOn;
    boolean m_bDBShadowing;
    boolean m_bRRMSync;
    String m_sRRMSyncUser = "";
    int m_iLDAPAttribute;
    final Map<String, String> m_oProperties = new LinkedHashMap<String, String>();
    /** Metadata values by "section/name". */
    final Map<String, String> m_oMetadata = new HashMap<String, String>();
    final Map<String, Resource> m_oResources = new LinkedHashMap<String, Resource>();
    final List<TLogTransaction> m_oTLog = new ArrayList<TLogTransaction>();
    final List<TLogMap> m_oTLogMaps = new ArrayList<TLogMap>();
    int m_iNextTLogKey = 1;
    /** The opened project that holds exclusive access, or null. */
    Project m_oExclusive;

    // Opened project

    Application m_oApplication;
    int m_iUserKey;
    boolean m_bOpen;
    /** Opened while another opened project held exclusive access. */
    boolean m_bReadOnly;
    Boolean m_oAutoSuspect;
    String m_sVersionLabel;
    String m_sVersionReason;
    /** Undo steps of the changes not yet saved: {changed stored object, Runnable}. */
    final List<Object[]> m_oUndo = new ArrayList<Object[]>();
    /** The related projects opened through this project, by stored context. */
    final Map<RelatedProjectContext, Project> m_oOpenContexts = new IdentityHashMap<RelatedProjectContext, Project>();

    public Project(Object o) {
        super(o);
    }

    Project() {
    }

    // For the store's other classes

    /** The stored project. */
    private Project stored() {
        return (Project) target;
    }

    /** The project's store. */
    ProjectStore store() {
        return stored().m_oStore;
    }

    /** The logged-in user of this opened project. */
    User currentUser() {
        return findUser(m_oSession.m_iUserKey);
    }

    /** The group of the logged-in user. */
    Group currentGroup() {
        User u = currentUser();
        Group g = (u == null) ? null : findGroup(u.m_iGroupKey);
        return (g == null) ? null : wrap(new Group(g));
    }

    /** Sets the opened project an object was reached through to this one's. */
    <T extends StoreObject> T wrap(T a_oObject) {
        a_oObject.m_oSession = m_oSession;
        return a_oObject;
    }

    /**
     * Remembers how to undo a change to a stored object until it is saved; a read-only project, or a
     * user whose group may not make the change (users and groups: manage security; the rest: manage
     * structure), undoes it at once and refuses it.
     */
    void changed(Object a_oOwner, Runnable a_oUndo) {
        changed(a_oOwner, a_oUndo, (a_oOwner instanceof User || a_oOwner instanceof Group) ? Group.PROJ_SECURITY : Group.PROJ_STRUCTURE);
    }

    /** Like changed(a_oOwner, a_oUndo), asking for the project permission a_iProjBits (0: none). */
    void changed(Object a_oOwner, Runnable a_oUndo, int a_iProjBits) {
        try {
            if (readOnly()) {
                throw new ComException(E_READ_ONLY, "Project", "The project is open read-only.");
            }
            checkPermission(0, 0, a_iProjBits);
        } catch (ComException e) {
            a_oUndo.run();
            throw e;
        }
        m_oSession.m_oUndo.add(new Object[] {a_oOwner, a_oUndo});
    }

    /**
     * Refuses, with the store's error, a change the logged-in user's group may not make: permission
     * bits a_iBits on the elements of kind a_iElemType (Package.ELEM_*) held by package a_iPkgKey, or,
     * for a_iElemType 0, the project permission a_iBits (Group.PROJ_STRUCTURE, Group.PROJ_SECURITY).
     */
    void checkPermission(int a_iPkgKey, int a_iElemType, int a_iBits) {
        Project se = m_oSession;
        if (se == null || a_iBits == 0) {
            return;
        }
        boolean bPermitted;
        if (a_iElemType == 0) {
            Group g = se.currentGroup();
            bPermitted = g != null && (g.projPermissions() & a_iBits) == a_iBits;
        } else {
            bPermitted = Package.isPermitted(se, a_iPkgKey, a_iElemType, a_iBits);
        }
        if (!bPermitted) {
            throw new ComException(E_PERMISSION, "Project", "The user " + se.currentUserName() + " does not have permission to make this change.");
        }
    }

    /** True when a stored object has changes not yet saved. */
    boolean isChanged(Object a_oOwner) {
        for (Object[] o : m_oSession.m_oUndo) {
            if (o[0] == a_oOwner) {
                return true;
            }
        }
        return false;
    }

    /** Undoes the unsaved changes of one stored object (of all when a_oOwner is null). */
    void revert(Object a_oOwner) {
        List<Object[]> l = m_oSession.m_oUndo;
        for (int i = l.size() - 1; i >= 0; i--) {
            if (a_oOwner == null || l.get(i)[0] == a_oOwner) {
                ((Runnable) l.remove(i)[1]).run();
            }
        }
    }

    /** The stored user with a key, or null. */
    User findUser(int a_iKey) {
        ProjectStore s = store();
        synchronized (s) {
            for (User u : s.m_oUsers) {
                if (u.m_iKey == a_iKey) {
                    return u;
                }
            }
        }
        return null;
    }

    /** The stored user with a name (exactly, or else in any case when a_bAnyCase), or null. */
    User findUser(String a_sName, boolean a_bAnyCase) {
        ProjectStore s = store();
        User found = null;
        synchronized (s) {
            for (User u : s.m_oUsers) {
                if (u.m_sName.equals(a_sName)) {
                    return u;
                }
                if (a_bAnyCase && found == null && u.m_sName.equalsIgnoreCase(a_sName)) {
                    found = u;
                }
            }
        }
        return found;
    }

    /** The stored group with a key, or null. */
    Group findGroup(int a_iKey) {
        ProjectStore s = store();
        synchronized (s) {
            for (Group g : s.m_oGroups) {
                if (g.m_iKey == a_iKey) {
                    return g;
                }
            }
        }
        return null;
    }

    /** The stored group with a name, or null. */
    Group findGroup(String a_sName) {
        ProjectStore s = store();
        synchronized (s) {
            for (Group g : s.m_oGroups) {
                if (g.m_sName.equals(a_sName)) {
                    return g;
                }
            }
        }
        return null;
    }

    /** The stored requirement types. */
    List<ReqType> reqTypes() {
        ProjectStore s = store();
        synchronized (s) {
            return new ArrayList<ReqType>(s.m_oReqTypes);
        }
    }

    /** The stored requirement type with a key, or null. */
    ReqType reqType(int a_iKey) {
        for (ReqType t : reqTypes()) {
            if (t.m_iKey == a_iKey) {
                return t;
            }
        }
        return null;
    }

    /** The stored attribute of a requirement type, or null. */
    Attr attr(int a_iReqTypeKey, int a_iAttrKey) {
        ReqType t = reqType(a_iReqTypeKey);
        if (t != null) {
            for (Attr a : t.sortedAttrs()) {
                if (a.m_iKey == a_iAttrKey) {
                    return a;
                }
            }
        }
        return null;
    }

    /** The stored document types. */
    List<DocType> docTypes() {
        ProjectStore s = store();
        synchronized (s) {
            return new ArrayList<DocType>(s.m_oDocTypes);
        }
    }

    /** The auto-suspect choice of the logged-in user, true when not made. */
    boolean autoSuspect() {
        Boolean b = m_oSession.m_oAutoSuspect;
        return b == null || b.booleanValue();
    }

    /** The name of the logged-in user. */
    String currentUserName() {
        User u = currentUser();
        return (u == null) ? "" : u.m_sName;
    }

    /**
     * Logs a change of a stored object in the project's transaction log, with the values written
     * (a_sColumns and a_sValues side by side, row a_iTID of table a_sTable).
     */
    void logChange(int a_iTransType, int a_iObjectType, String a_sObjectGUID, boolean a_bDocument, String a_sTable,
            int a_iTID, String[] a_sColumns, String[] a_sValues) {
        Project p = stored();
        TLogTransaction t = new TLogTransaction();
        t.m_oProject = p;
        t.m_sUserID = (m_oSession == null) ? "" : currentUserName();
        t.m_oDateTime = new Date();
        t.m_bDocument = a_bDocument;
        t.m_iTransType = a_iTransType;
        t.m_iObjectType = a_iObjectType;
        t.m_sObjectGUID = (a_sObjectGUID == null) ? "" : a_sObjectGUID;
        for (int i = 0; a_sColumns != null && i < a_sColumns.length; i++) {
            t.m_oEntries.add(new TLogEntry(a_sTable, String.valueOf(a_iTID), a_sColumns[i], a_sValues[i]));
        }
        synchronized (store()) {
            t.m_iKey = p.m_iNextTLogKey++;
            p.m_oTLog.add(t);
        }
    }

    /** The external id mapped to an object, "" when none (called on the stored project). */
    String externalID(String a_sObjectGUID, int a_iObjectType) {
        synchronized (m_oStore) {
            for (TLogMap m : m_oTLogMaps) {
                if (m.m_sObjectGUID.equalsIgnoreCase(a_sObjectGUID) && m.m_iObjectType == a_iObjectType) {
                    return m.m_sExternalID;
                }
            }
        }
        return "";
    }

    /** The int an index argument (Integer or String) stands for, -1 when it is none. */
    static int intOf(Object a_oIndex) {
        if (a_oIndex instanceof Number) {
            return ((Number) a_oIndex).intValue();
        }
        try {
            return Integer.parseInt(String.valueOf(a_oIndex).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** A path as the file system takes it (the store's paths may use backslashes). */
    static String localPath(String a_sPath) {
        return (File.separatorChar == '\\') ? a_sPath : a_sPath.replace('\\', File.separatorChar);
    }

    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    /** A date as written in a project file. */
    static String formatDate(Date a_oDate) {
        return new SimpleDateFormat(DATE_FORMAT).format(a_oDate);
    }

    /** A date read from a project file. */
    static Date parseDate(String a_sDate) {
        try {
            return new SimpleDateFormat(DATE_FORMAT).parse(a_sDate);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Bad date in project file: " + a_sDate);
        }
    }

    // Opening, logging in and closing

    /** Opens the project of store a_oStore for a_oApplication, logged in as a_sUser. */
    static Project open(ProjectStore a_oStore, Application a_oApplication, String a_sUser, String a_sPassword) {
        Project p = new Project(a_oStore.m_oProject);
        p.m_oSession = p;
        p.m_iUserKey = p.login(a_sUser, a_sPassword).m_iKey;
        p.m_oApplication = a_oApplication;
        synchronized (a_oStore) {
            Project x = a_oStore.m_oProject.m_oExclusive;
            p.m_bReadOnly = x != null && x.m_bOpen;
        }
        p.m_bOpen = true;
        return p;
    }

    /** The user a_sUser if the password is right for this project (with security off any password does). */
    private User login(String a_sUser, String a_sPassword) {
        User u = findUser(a_sUser == null ? "" : a_sUser.trim(), true);
        String sFail = "The user name or password is not valid for the project " + stored().m_sName + ".";
        if (u == null || !u.m_bActive) {
            throw new ComException(E_AUTHENTICATION, "Project", sFail);
        }
        if (stored().m_bSecurityEnabled) {
            if (u.m_iAuthMode == User.AUTH_LDAP) {
                throw new ComException(E_AUTHENTICATION, "Project", "The directory server " + u.m_sLDAPServer + " cannot be reached.");
            }
            if (!u.m_sPassword.equals(a_sPassword == null ? "" : a_sPassword)) {
                throw new ComException(E_AUTHENTICATION, "Project", sFail);
            }
        }
        return u;
    }

    /** Opens the related projects set to connect at open, as far as the user may open them. */
    void connectAtOpen(String a_sUser, String a_sPassword) {
        for (RelatedProjectContext c : new RelatedProjectContexts(m_oSession).items()) {
            if (!c.m_bSelf && c.m_bConnectAtOpen) {
                try {
                    openContext(c, a_sUser, a_sPassword);
                } catch (ComException e) {
                    // left closed; the user may connect it later
                }
            }
        }
    }

    /** Opens the project of a related context through this project's application. */
    Project openContext(RelatedProjectContext a_oContext, String a_sUser, String a_sPassword) {
        Project p = m_oSession.m_oApplication.open(wrap(new RelatedProjectContext(a_oContext)).fullPath(),
                a_sUser, a_sPassword, Application.REL_PROJ_NONE);
        m_oSession.m_oOpenContexts.put(a_oContext, p);
        return p;
    }

    /** The open project of a related context, or null. */
    Project openedContext(RelatedProjectContext a_oContext) {
        Project p = m_oSession.m_oOpenContexts.get(a_oContext);
        if (p != null && !p.m_bOpen) {
            m_oSession.m_oOpenContexts.remove(a_oContext);
            p = null;
        }
        return p;
    }

    /** Closes the project of a related context if it is open. */
    void closeContext(RelatedProjectContext a_oContext) {
        Project p = m_oSession.m_oOpenContexts.remove(a_oContext);
        if (p != null && p.m_bOpen) {
            p.close();
        }
    }

    /** Logs in as another user of the project (a_iLookup 2: by name). */
    public boolean ChangeLoggedInUser(String a_sUser, int a_iLookup, String a_sPassword) throws java.io.IOException {
        // This stub ignores a_iLookup and always finds the user by name, exactly or else in any
        // case, whatever lookup is passed.
        m_oSession.m_iUserKey = login(a_sUser, a_sPassword).m_iKey;
        return true;
    }

    /** Closes the project and the related projects opened through it; unsaved changes are undone. */
    public void CloseProject() throws java.io.IOException {
        close();
    }

    void close() {
        Project se = m_oSession;
        if (!se.m_bOpen) {
            return;
        }
        for (RelatedProjectContext c : new ArrayList<RelatedProjectContext>(se.m_oOpenContexts.keySet())) {
            closeContext(c);
        }
        revert(null);
        synchronized (store()) {
            if (stored().m_oExclusive == se) {
                stored().m_oExclusive = null;
            }
        }
        se.m_bOpen = false;
        if (se.m_oApplication != null) {
            se.m_oApplication.closed(se);
        }
    }

    public boolean IsProjectOpen() throws java.io.IOException {
        return m_oSession.m_bOpen;
    }

    public Application getApplication() throws java.io.IOException {
        return new Application(m_oSession.m_oApplication);
    }

    /** This project. */
    public Project getProject() throws java.io.IOException {
        return m_oSession;
    }

    public int getUserKey() throws java.io.IOException {
        return m_oSession.m_iUserKey;
    }

    public boolean IsCurrentUserAdmin() throws java.io.IOException {
        return isAdmin();
    }

    /** True when the logged-in user is in the Administrators group or may manage the project's security. */
    boolean isAdmin() {
        Group g = currentGroup();
        return g != null && (g.isAdministrators()
                || (g.stored().m_iProjPermissions & Group.PROJ_SECURITY) == Group.PROJ_SECURITY);
    }

    // Exclusive access

    public boolean IsOpenedExclusive() throws java.io.IOException {
        return stored().m_oExclusive == m_oSession;
    }

    /** True when opened while another opened project held exclusive access, or while one holds it now. */
    public boolean IsOpenedReadOnly() throws java.io.IOException {
        return readOnly();
    }

    boolean readOnly() {
        return m_oSession.m_bReadOnly || !readWriteAvailable();
    }

    /** True when nobody else holds exclusive access, so the project could be opened for writing. */
    public boolean IsReadWriteAvailable() throws java.io.IOException {
        return readWriteAvailable();
    }

    boolean readWriteAvailable() {
        Project x = stored().m_oExclusive;
        return x == null || x == m_oSession || !x.m_bOpen;
    }

    /** 1 while the project is read-only for this opened project, else 0. */
    public int getFlags() throws java.io.IOException {
        return readOnly() ? 1 : 0;
    }

    /** Takes (true) or gives up (false) exclusive access. */
    public void setSetExclusiveAccess(boolean[] a_bExclusive) throws java.io.IOException {
        synchronized (store()) {
            Project p = stored();
            if (a_bExclusive[0]) {
                if (readOnly()) {
                    throw new ComException(E_READ_ONLY, "Project", "Another user has exclusive access to the project.");
                }
                p.m_oExclusive = m_oSession;
            } else if (p.m_oExclusive == m_oSession) {
                p.m_oExclusive = null;
            }
        }
    }

    // Saving

    private void checkWritable() {
        if (readOnly()) {
            throw new ComException(E_READ_ONLY, "Project", "The project is open read-only.");
        }
    }

    public boolean IsModified() throws java.io.IOException {
        return !m_oSession.m_oUndo.isEmpty();
    }

    /** Keeps the changes made through this project as a new project revision. */
    public void Save() throws java.io.IOException {
        Project se = m_oSession;
        if (se.m_oUndo.isEmpty() && se.m_sVersionLabel == null && se.m_sVersionReason == null) {
            return;
        }
        checkWritable();
        List<String> cols = new ArrayList<String>();
        List<String> vals = new ArrayList<String>();
        List<Object> done = new ArrayList<Object>();
        for (Object[] o : se.m_oUndo) {
            if (!done.contains(o[0])) {
                done.add(o[0]);
                cols.add(o[0].getClass().getSimpleName());
                vals.add(describe(o[0]));
            }
        }
        se.m_oUndo.clear();
        ProjectStore s = store();
        synchronized (s) {
            s.m_oProjectRevisions.add(new Revision(s.m_oProjectRevisions.size() + 1,
                    se.m_sVersionLabel == null ? "" : se.m_sVersionLabel,
                    se.m_sVersionReason == null ? "" : se.m_sVersionReason, currentUserName(), new Date()));
        }
        se.m_sVersionLabel = null;
        se.m_sVersionReason = null;
        logChange(TLogTransaction.UPDATE, TLogTransaction.OBJ_PROJECT, stored().m_sGUID, false, "Project", stored().m_iKey,
                cols.toArray(new String[0]), vals.toArray(new String[0]));
    }

    /** Key and name of a changed object of this family, for the transaction log. */
    private static String describe(Object a_oStored) {
        if (a_oStored instanceof User) {
            return ((User) a_oStored).m_iKey + " " + ((User) a_oStored).m_sName;
        } else if (a_oStored instanceof Group) {
            return ((Group) a_oStored).m_iKey + " " + ((Group) a_oStored).m_sName;
        } else if (a_oStored instanceof RelatedProjectContext) {
            return String.valueOf(((RelatedProjectContext) a_oStored).m_iKey);
        } else if (a_oStored instanceof Project) {
            return ((Project) a_oStored).m_iKey + " " + ((Project) a_oStored).m_sName;
        }
        return "";
    }

    /** Undoes the changes not yet saved. */
    public void Revert(boolean a_bAll) throws java.io.IOException {
        // This stub ignores a_bAll: every unsaved change of this opened project is undone either
        // way.
        revert(null);
        m_oSession.m_sVersionLabel = null;
        m_oSession.m_sVersionReason = null;
    }

    /** Reads the project again; the store holds no copies, so every read is current. */
    public void Refresh(boolean a_bDiscard) throws java.io.IOException {
    }

    /** Reads the security settings again; permissions are always read from the store. */
    public void RefreshSecurity() throws java.io.IOException {
    }

    /** Closes the related projects whose context has been removed. */
    public void RefreshAllRelatedProjectContexts() throws java.io.IOException {
        ProjectStore s = store();
        for (RelatedProjectContext c : new ArrayList<RelatedProjectContext>(m_oSession.m_oOpenContexts.keySet())) {
            boolean bKept;
            synchronized (s) {
                bKept = s.m_oRelatedContexts.contains(c);
            }
            if (!bKept) {
                closeContext(c);
            }
        }
    }

    public void SyncRelatedProjectContexts() throws java.io.IOException {
        RefreshAllRelatedProjectContexts();
    }

    // Project fields

    public int getKey() throws java.io.IOException {
        return stored().m_iKey;
    }

    public String getName() throws java.io.IOException {
        return stored().m_sName;
    }

    public String getPrefix() throws java.io.IOException {
        return stored().m_sPrefix;
    }

    public String getGUID() throws java.io.IOException {
        return stored().m_sGUID;
    }

    public String getDescription() throws java.io.IOException {
        return stored().m_sDescription;
    }

    public String getRQSFilepath() throws java.io.IOException {
        return store().m_oFile.getPath();
    }

    public boolean isSecurityEnabled() throws java.io.IOException {
        return securityEnabled();
    }

    boolean securityEnabled() {
        return stored().m_bSecurityEnabled;
    }

    public int getDocSaveFormat() throws java.io.IOException {
        return stored().m_iDocSaveFormat;
    }

    public boolean isDocTextEditEnabled() throws java.io.IOException {
        return stored().m_bDocTextEditEnabled;
    }

    public boolean isDefaultTextEditor() throws java.io.IOException {
        return stored().m_bDefaultTextEditor;
    }

    public String getWebServer() throws java.io.IOException {
        return stored().m_sWebServer;
    }

    public String getCQWebURL() throws java.io.IOException {
        return stored().m_sCQWebURL;
    }

    public boolean isRRMSyncOn() throws java.io.IOException {
        return stored().m_bRRMSyncOn;
    }

    public boolean isDBShadowingOn() throws java.io.IOException {
        return stored().m_bDBShadowing;
    }

    public boolean isRRMSync() throws java.io.IOException {
        return stored().m_bRRMSync;
    }

    public String getRRMSyncUser() throws java.io.IOException {
        return stored().m_sRRMSyncUser;
    }

    public LDAP getLDAP() throws java.io.IOException {
        return wrap(new LDAP(stored().m_iLDAPAttribute));
    }

    /** A metadata value of the project, "" when not set. */
    public String GetMetadataProperty(String[] a_sSection, String[] a_sName) throws java.io.IOException {
        String s = stored().m_oMetadata.get(a_sSection[0] + "/" + a_sName[0]);
        return (s == null) ? "" : s;
    }

    /** The store's current date and time, "yyyy-MM-dd HH:mm:ss". */
    public String getDBTimestamp() throws java.io.IOException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public void setName(String a_sName) throws java.io.IOException {
        if (a_sName == null || a_sName.trim().length() == 0) {
            throw new ComException(E_FAIL, "Project", "A project name is required.");
        }
        final Project p = stored();
        final String sOld = p.m_sName;
        p.m_sName = a_sName;
        changed(p, () -> p.m_sName = sOld);
    }

    public void setPrefix(String a_sPrefix) throws java.io.IOException {
        final Project p = stored();
        final String sOld = p.m_sPrefix;
        p.m_sPrefix = (a_sPrefix == null) ? "" : a_sPrefix;
        changed(p, () -> p.m_sPrefix = sOld);
    }

    public void setDescription(String a_sDescription) throws java.io.IOException {
        final Project p = stored();
        final String sOld = p.m_sDescription;
        p.m_sDescription = (a_sDescription == null) ? "" : a_sDescription;
        changed(p, () -> p.m_sDescription = sOld);
    }

    /** Only a user who may manage the project's security may switch security. */
    public void setSecurityEnabled(boolean a_bEnabled) throws java.io.IOException {
        final Project p = stored();
        if (p.m_bSecurityEnabled == a_bEnabled) {
            return;
        }
        // checked before the change, which changes every permission
        checkPermission(0, 0, Group.PROJ_SECURITY);
        p.m_bSecurityEnabled = a_bEnabled;
        changed(p, () -> p.m_bSecurityEnabled = !a_bEnabled, 0);
    }

    public void setDocSaveFormat(int a_iFormat) throws java.io.IOException {
        final Project p = stored();
        final int iOld = p.m_iDocSaveFormat;
        p.m_iDocSaveFormat = a_iFormat;
        changed(p, () -> p.m_iDocSaveFormat = iOld);
    }

    public void setDocTextEditEnabled(boolean a_bEnabled) throws java.io.IOException {
        final Project p = stored();
        final boolean bOld = p.m_bDocTextEditEnabled;
        p.m_bDocTextEditEnabled = a_bEnabled;
        changed(p, () -> p.m_bDocTextEditEnabled = bOld);
    }

    public void setDefaulTextEditor(boolean a_bDefault) throws java.io.IOException {
        final Project p = stored();
        final boolean bOld = p.m_bDefaultTextEditor;
        p.m_bDefaultTextEditor = a_bDefault;
        changed(p, () -> p.m_bDefaultTextEditor = bOld);
    }

    public void setWebServer(String a_sWebServer) throws java.io.IOException {
        final Project p = stored();
        final String sOld = p.m_sWebServer;
        p.m_sWebServer = (a_sWebServer == null) ? "" : a_sWebServer;
        changed(p, () -> p.m_sWebServer = sOld);
    }

    /** The label of the revision the next Save makes. */
    public void setVersionLabel(String a_sLabel) throws java.io.IOException {
        m_oSession.m_sVersionLabel = a_sLabel;
    }

    /** The reason of the revision the next Save makes. */
    public void setVersionReason(String a_sReason) throws java.io.IOException {
        m_oSession.m_sVersionReason = a_sReason;
    }

    /** Whether changes the logged-in user makes mark traces suspect. */
    public void setAutoSuspect(Boolean a_oAutoSuspect) throws java.io.IOException {
        m_oSession.m_oAutoSuspect = a_oAutoSuspect;
    }

    // Revisions

    private Revision lastRevision() {
        ProjectStore s = store();
        synchronized (s) {
            return s.m_oProjectRevisions.isEmpty() ? null : s.m_oProjectRevisions.get(s.m_oProjectRevisions.size() - 1);
        }
    }

    public String getVersionNumber() throws java.io.IOException {
        Revision r = lastRevision();
        return (r == null) ? "" : String.valueOf(r.m_iNumber);
    }

    public String getVersionDateTime() throws java.io.IOException {
        Revision r = lastRevision();
        return (r == null) ? "" : Revision.format(r.m_oDateTime);
    }

    public User getVersionUser() throws java.io.IOException {
        Revision r = lastRevision();
        if (r == null) {
            throw new ComException(E_NOT_FOUND, "Project", "The project has no revision.");
        }
        return r.user(store(), m_oSession);
    }

    /** The project's revisions, latest first. */
    public Revisions getRevisions() throws java.io.IOException {
        List<Revision> l;
        ProjectStore s = store();
        synchronized (s) {
            l = new ArrayList<Revision>(s.m_oProjectRevisions);
        }
        java.util.Collections.reverse(l);
        return new Revisions(m_oSession, l);
    }

    // Users, groups, permissions

    public Users getUsers() throws java.io.IOException {
        return wrap(new Users(m_oSession, 0));
    }

    /** A user by key (lookup 1), name (2), 1-based position (3) or name in any case (4). */
    public User getUser(Object a_oIndex, int a_iLookup) throws java.io.IOException {
        return getUsers().getItem(a_oIndex, a_iLookup);
    }

    public Groups getGroups() throws java.io.IOException {
        return wrap(new Groups(m_oSession));
    }

    /** A group by key (lookup 1), name (2) or 1-based position (3). */
    public Group getGroup(Object a_oIndex, int a_iLookup) throws java.io.IOException {
        return getGroups().getItem(a_oIndex, a_iLookup);
    }

    private Group groupOrFail() {
        Group g = currentGroup();
        if (g == null) {
            throw new ComException(E_NOT_FOUND, "Project", "The logged-in user has no group.");
        }
        return g;
    }

    /** The logged-in user's permissions on requirements of a type. */
    public int getPermissionsForReqType(int a_iReqTypeKey) throws java.io.IOException {
        return groupOrFail().reqTypePermissions(a_iReqTypeKey);
    }

    /** The logged-in user's permissions on the names of requirements of a type. */
    public int getPermissionsForReqName(int a_iReqTypeKey) throws java.io.IOException {
        return groupOrFail().attrPermissions(a_iReqTypeKey, Permission.PROP_NAME);
    }

    /** The logged-in user's permissions on documents of a type. */
    public int getPermissionsForDocType(int a_iDocTypeKey) throws java.io.IOException {
        return groupOrFail().docTypePermissions(a_iDocTypeKey);
    }

    /** The logged-in user's permissions on an attribute of a requirement type. */
    public int getPermissionsForAttr(Integer a_oReqTypeKey, int a_iAttrKey) throws java.io.IOException {
        return groupOrFail().attrPermissions(a_oReqTypeKey.intValue(), a_iAttrKey);
    }

    // Related projects

    public RelatedProjectContexts getRelatedProjectContexts() throws java.io.IOException {
        return wrap(new RelatedProjectContexts(m_oSession));
    }

    /** A related project context by key (1), position (2), GUID (3) or prefix (4); null when none. */
    public RelatedProjectContext getRelatedProjectContext(Object a_oIndex, int a_iLookup) throws java.io.IOException {
        return getRelatedProjectContexts().find(a_oIndex, a_iLookup);
    }

    // Resources

    /** The resource with a GUID, or null. */
    public _Resource GetResource(String[] a_sGUID) throws java.io.IOException {
        ProjectStore s = store();
        synchronized (s) {
            Resource r = stored().m_oResources.get(a_sGUID[0]);
            return (r == null) ? null : wrap(new Resource(r));
        }
    }

    /** The GUIDs of the resources that belong to the given requirements. */
    public String[] getResourcesList(Integer[] a_oReqKeys) throws java.io.IOException {
        List<String> l = new ArrayList<String>();
        ProjectStore s = store();
        synchronized (s) {
            for (Resource r : stored().m_oResources.values()) {
                for (Integer k : a_oReqKeys) {
                    if (k != null && r.m_iReqKey == k.intValue()) {
                        l.add(r.m_sGUID);
                    }
                }
            }
        }
        return l.toArray(new String[0]);
    }

    // Transaction log

    /** The external id maps of the objects with the given GUIDs; every map when none is given. */
    public _TLogMaps getTLogMap(String[] a_sObjectGUID) throws java.io.IOException {
        List<TLogMap> l = new ArrayList<TLogMap>();
        synchronized (store()) {
            for (TLogMap m : stored().m_oTLogMaps) {
                boolean bMatch = a_sObjectGUID.length == 0;
                for (int i = 0; !bMatch && i < a_sObjectGUID.length; i++) {
                    bMatch = m.m_sObjectGUID.equalsIgnoreCase(a_sObjectGUID[i]);
                }
                if (bMatch) {
                    l.add(m);
                }
            }
        }
        return new TLogMaps(l);
    }

    /** The logged transactions, oldest first; at most a_iMaxRows of them when a_iMaxRows is above 0. */
    public _TLogTransactions getTLogTransactions(int a_iMaxRows) throws java.io.IOException {
        List<TLogTransaction> l;
        synchronized (store()) {
            l = new ArrayList<TLogTransaction>(stored().m_oTLog);
        }
        if (a_iMaxRows > 0 && l.size() > a_iMaxRows) {
            l = new ArrayList<TLogTransaction>(l.subList(0, a_iMaxRows));
        }
        return new TLogTransactions(l);
    }

    /** Maps an external id to an object (replacing its former one). */
    public void CreateTLogMap(String a_sObjectGUID, int a_iObjectType, String a_sExternalID) throws java.io.IOException {
        synchronized (store()) {
            List<TLogMap> l = stored().m_oTLogMaps;
            for (int i = l.size() - 1; i >= 0; i--) {
                if (l.get(i).m_sObjectGUID.equalsIgnoreCase(a_sObjectGUID) && l.get(i).m_iObjectType == a_iObjectType) {
                    l.remove(i);
                }
            }
            l.add(new TLogMap(a_sObjectGUID, a_iObjectType, a_sExternalID));
        }
    }

    /** Removes the external id map of an object. */
    public void DeleteTLogMap(String a_sObjectGUID, int a_iObjectType) throws java.io.IOException {
        synchronized (store()) {
            List<TLogMap> l = stored().m_oTLogMaps;
            for (int i = l.size() - 1; i >= 0; i--) {
                if (l.get(i).m_sObjectGUID.equalsIgnoreCase(a_sObjectGUID) && l.get(i).m_iObjectType == a_iObjectType) {
                    l.remove(i);
                }
            }
        }
    }

    /** Removes the logged transactions up to and including the one with key a_iKey. */
    public void DeleteTLogTransactions(int a_iKey) throws java.io.IOException {
        synchronized (store()) {
            List<TLogTransaction> l = stored().m_oTLog;
            for (int i = l.size() - 1; i >= 0; i--) {
                if (l.get(i).m_iKey <= a_iKey) {
                    l.remove(i);
                }
            }
        }
    }

    // Objects of the other families

    public _ReqProCollection getNewReqProCollection() throws java.io.IOException {
        return new ReqProCollection();
    }

    public RequirementsBucket getRequirementsBucket() throws java.io.IOException {
        return wrap(new RequirementsBucket(m_oSession));
    }

    /** A requirement by key (lookup 1), tag (2), "document key,bookmark" (7) or GUID (9), read with the load weight a_iWeight. */
    public Requirement GetRequirement(Object a_oIndex, int a_iLookup, int a_iWeight, int a_iFlags) throws java.io.IOException {
        // This stub ignores a_iFlags; only the load weight is kept on the returned requirement.
        Requirement r = Requirement.get(m_oSession, a_oIndex, a_iLookup);
        r.m_oEdit.m_iWeight = a_iWeight;
        return r;
    }

    /**
     * A new requirement of the type a_oReqType (a_iReqTypeLookup 1: by key) under the parent
     * a_sParentKey (a_iParentFlag 1: with a parent, by key), kept once saved.
     */
    public Requirement CreateRequirement(String a_sName, String a_sText, Object a_oReqType, int a_iReqTypeLookup,
            String a_sLabel, String a_sReason, String a_sParentKey, int a_iParentFlag) throws java.io.IOException {
        checkWritable();
        // This stub does not keep a_sLabel or a_sReason on the new requirement.
        return Requirement.create(m_oSession, a_sName, a_sText, a_oReqType, a_iReqTypeLookup, a_sParentKey, a_iParentFlag);
    }

    /** Like CreateRequirement, for a working copy that a form fills in before it is saved, if ever. */
    public Requirement CreateMockRequirement(String a_sName, String a_sText, Object a_oReqType, int a_iReqTypeLookup,
            String a_sLabel, String a_sReason, String a_sParentKey, int a_iParentFlag) throws java.io.IOException {
        return Requirement.create(m_oSession, a_sName, a_sText, a_oReqType, a_iReqTypeLookup, a_sParentKey, a_iParentFlag);
    }

    /**
     * Requirements of a type (lookup 1: a_oIndex the type key), by keys (11: a comma-separated
     * list, 12: an array of keys) or by a query (13: "REQUIREMENT.CRITERIA(FIELD=value AND ...)"
     * over PACKAGEKEY, REQTYPEKEY, PARENTKEY, KEY); at most a_iCount of them when above 0.
     */
    public Requirements GetRequirements(Object a_oIndex, int a_iLookup, int a_iWeight, int a_iFlags, int a_iCount, int a_iDepth) throws java.io.IOException {
        // This stub ignores a_iWeight, a_iFlags and a_iDepth; only a_iCount limits the result.
        return new Requirements(m_oSession, findRequirements(a_oIndex, a_iLookup, a_iCount));
    }

    private List<Requirement> findRequirements(Object a_oIndex, int a_iLookup, int a_iCount) {
        ProjectStore s = store();
        List<Requirement> l = new ArrayList<Requirement>();
        if (a_iLookup == 1) {
            int iType = intOf(a_oIndex);
            for (Requirement r : Requirement.all(s)) {
                if (r.m_iReqTypeKey == iType) {
                    l.add(r);
                }
            }
        } else if (a_iLookup == 11 || a_iLookup == 12) {
            for (Object k : keyList(a_oIndex)) {
                Requirement r = Requirement.find(s, k, 1);
                if (r == null) {
                    throw new ComException(E_NOT_FOUND, "Project", "No requirement found for key " + k + ".");
                }
                l.add(r);
            }
        } else if (a_iLookup == 13) {
            Map<String, Integer> crit = criteria(String.valueOf(a_oIndex));
            for (Requirement r : Requirement.all(s)) {
                if (matches(r, crit)) {
                    l.add(r);
                }
            }
        } else {
            throw new ComException(E_FAIL, "Project", "Unknown requirement lookup " + a_iLookup + ".");
        }
        if (a_iCount > 0 && l.size() > a_iCount) {
            l = new ArrayList<Requirement>(l.subList(0, a_iCount));
        }
        return l;
    }

    /** The keys in a comma-separated string or an array (of ints or objects). */
    private static List<Object> keyList(Object a_oKeys) {
        List<Object> l = new ArrayList<Object>();
        if (a_oKeys instanceof int[]) {
            for (int i : (int[]) a_oKeys) {
                l.add(i);
            }
        } else if (a_oKeys instanceof Object[]) {
            for (Object o : (Object[]) a_oKeys) {
                if (o != null && String.valueOf(o).trim().length() > 0) {
                    l.add(o);
                }
            }
        } else if (a_oKeys instanceof java.util.Collection) {
            l.addAll((java.util.Collection<?>) a_oKeys);
        } else if (a_oKeys != null) {
            for (String k : String.valueOf(a_oKeys).split(",")) {
                if (k.trim().length() > 0) {
                    l.add(k.trim());
                }
            }
        }
        return l;
    }

    /** The FIELD=value pairs of a "REQUIREMENT.CRITERIA(...)" query. */
    private static Map<String, Integer> criteria(String a_sQuery) {
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("^\\s*REQUIREMENT\\.CRITERIA\\s*\\((.*)\\)\\s*$", java.util.regex.Pattern.CASE_INSENSITIVE)
                .matcher(a_sQuery);
        if (!m.matches()) {
            throw new ComException(E_FAIL, "Project", "The query " + a_sQuery + " cannot be read.");
        }
        Map<String, Integer> crit = new LinkedHashMap<String, Integer>();
        for (String sPart : m.group(1).split("(?i)\\s+AND\\s+")) {
            String[] kv = sPart.split("=", 2);
            String sField = kv[0].trim().toUpperCase();
            if (kv.length != 2 || !java.util.Arrays.asList("PACKAGEKEY", "REQTYPEKEY", "PARENTKEY", "KEY").contains(sField)) {
                throw new ComException(E_FAIL, "Project", "The query " + a_sQuery + " cannot be read.");
            }
            try {
                crit.put(sField, Integer.valueOf(kv[1].trim()));
            } catch (NumberFormatException e) {
                throw new ComException(E_FAIL, "Project", "The query " + a_sQuery + " cannot be read.");
            }
        }
        return crit;
    }

    private static boolean matches(Requirement a_oReq, Map<String, Integer> a_oCriteria) {
        for (Map.Entry<String, Integer> e : a_oCriteria.entrySet()) {
            int v = e.getValue().intValue();
            String f = e.getKey();
            if ((f.equals("PACKAGEKEY") && a_oReq.m_iPackageKey != v) || (f.equals("REQTYPEKEY") && a_oReq.m_iReqTypeKey != v)
                    || (f.equals("PARENTKEY") && a_oReq.m_iParentKey != v) || (f.equals("KEY") && a_oReq.m_iKey != v)) {
                return false;
            }
        }
        return true;
    }

    /** The number of requirements of a type (lookup 1: by type key). */
    public int GetRequirementsCount(Integer a_oIndex, int a_iLookup) throws java.io.IOException {
        return findRequirements(a_oIndex, a_iLookup, 0).size();
    }

    public Discussion GetDiscussionItem(int a_iKey) throws java.io.IOException {
        return Discussion.item(this, a_iKey);
    }

    /** The discussions the logged-in user may see that match a criteria string ("" for all). */
    public Discussions GetDiscussions(String a_sQuery) throws java.io.IOException {
        return Discussions.query(this, a_sQuery);
    }

    public ReqTypes getReqTypes() throws java.io.IOException {
        return new ReqTypes(m_oSession);
    }

    /** A requirement type by key (lookup 1), 1-based position (3) or name (4); null when none. */
    public ReqType getReqType(Object a_oIndex, int a_iLookup) throws java.io.IOException {
        return ReqType.get(m_oSession, a_oIndex, a_iLookup);
    }

    public DocTypes getDocTypes() throws java.io.IOException {
        return new DocTypes(m_oSession);
    }

    /** A document type by key (lookup 1), name (2) or 1-based position (3). */
    public DocType getDocType(Object a_oIndex, int a_iLookup) throws java.io.IOException {
        return DocType.get(m_oSession, a_oIndex, a_iLookup);
    }

    public Documents getDocuments() throws java.io.IOException {
        return new Documents(m_oSession);
    }

    /** A document by key (lookup 1), position (2), name (3) or file name (4). */
    public Document getDocument(Object a_oIndex, int a_iLookup) throws java.io.IOException {
        return Document.get(m_oSession, a_oIndex, a_iLookup);
    }

    public Views getViews() throws java.io.IOException {
        return new Views(m_oSession);
    }

    /** A view by key (lookup 1) or name (2). */
    public View getView(Object a_oIndex, int a_iLookup) throws java.io.IOException {
        ProjectStore s = store();
        synchronized (s) {
            for (View v : s.m_oViews) {
                if ((a_iLookup == 1 && v.m_iKey == intOf(a_oIndex))
                        || (a_iLookup == 2 && String.valueOf(a_oIndex).equals(v.m_sName))) {
                    return wrap(new View(v));
                }
            }
        }
        throw new ComException(E_NOT_FOUND, "Project", "No view found for " + a_oIndex + ".");
    }

    /** A package by key (lookup 1). */
    public Package GetPackage(int a_iKey, int a_iLookup) throws java.io.IOException {
        // This stub ignores a_iLookup and always treats a_iKey as a package key.
        return Package.getPackage(m_oSession, a_iKey);
    }

    public RootPackage GetRootPackage(boolean a_bRefresh) throws java.io.IOException {
        // This stub ignores a_bRefresh; the root package is always read from the store as it is.
        return Package.getRootPackage(m_oSession);
    }

    // Reading the project file

    /** Reads the project file's root element into the store: the project, its users, groups and so on. */
    static void loadProject(ProjectStore s, Element root) {
        Project p = new Project();
        p.m_oStore = s;
        p.m_iKey = intAttr(root, "key", 0);
        s.usedKey(p.m_iKey);
        p.m_sName = root.getAttribute("name");
        p.m_sPrefix = root.getAttribute("prefix");
        p.m_sGUID = root.getAttribute("guid");
        p.m_bSecurityEnabled = "true".equals(root.getAttribute("security"));
        p.m_sDescription = text(child(root, "description"));
        Element e = child(root, "settings");
        if (e != null) {
            p.m_iDocSaveFormat = intAttr(e, "docSaveFormat", 1);
            p.m_bDocTextEditEnabled = "true".equals(e.getAttribute("docTextEdit"));
            p.m_bDefaultTextEditor = "true".equals(e.getAttribute("defaultTextEditor"));
            p.m_sWebServer = e.getAttribute("webServer");
            p.m_sCQWebURL = e.getAttribute("cqWebURL");
            p.m_iLDAPAttribute = intAttr(e, "ldapAttribute", 0);
        }
        e = child(root, "rrm");
        if (e != null) {
            p.m_bRRMSyncOn = "true".equals(e.getAttribute("on"));
            p.m_bDBShadowing = "true".equals(e.getAttribute("shadowing"));
            p.m_bRRMSync = "true".equals(e.getAttribute("sync"));
            p.m_sRRMSyncUser = e.getAttribute("user");
        }
        p.m_oProperties.put("GUID", p.m_sGUID);
        for (Element x : children(child(root, "properties"), "property")) {
            p.m_oProperties.put(x.getAttribute("name"), x.getAttribute("value"));
        }
        for (Element x : children(child(root, "metadata"), "property")) {
            p.m_oMetadata.put(x.getAttribute("section") + "/" + x.getAttribute("name"), x.getAttribute("value"));
        }
        s.m_oProject = p;
        for (Element x : children(child(root, "groups"), "group")) {
            Group g = new Group();
            g.m_iKey = intAttr(x, "key", 0);
            s.usedKey(g.m_iKey);
            g.m_sName = x.getAttribute("name");
            g.m_sDescription = x.getAttribute("description");
            g.m_iProjPermissions = intAttr(x, "projPermissions", Group.PROJ_READ);
            g.m_iDefReqPermissions = intAttr(x, "reqPermissions", 1);
            g.m_iDefDocPermissions = intAttr(x, "docPermissions", 1);
            g.m_iDefTracePermissions = intAttr(x, "tracePermissions", 1);
            g.m_iSecurityPermissions = intAttr(x, "securityPermissions", 1);
            g.m_bActive = !"false".equals(x.getAttribute("active"));
            for (Element y : children(x, "permission")) {
                int v = intAttr(y, "value", 0);
                String kind = y.getAttribute("kind");
                int rt = intAttr(y, "reqType", 0);
                if ("reqType".equals(kind)) {
                    g.m_oReqTypePermissions.put(rt, v);
                } else if ("attr".equals(kind)) {
                    g.m_oAttrPermissions.put(rt + "_" + y.getAttribute("attr"), v);
                } else if ("listItem".equals(kind)) {
                    g.m_oListItemPermissions.put(rt + "_" + y.getAttribute("attr") + "_" + y.getAttribute("item"), v);
                } else if ("docType".equals(kind)) {
                    g.m_oDocTypePermissions.put(intAttr(y, "docType", 0), v);
                } else if ("trace".equals(kind)) {
                    g.m_oTracePermissions.put(rt, v);
                }
            }
            s.m_oGroups.add(g);
        }
        for (Element x : children(child(root, "users"), "user")) {
            User u = new User();
            u.m_iKey = intAttr(x, "key", 0);
            s.usedKey(u.m_iKey);
            u.m_sName = x.getAttribute("name");
            u.m_sPassword = x.getAttribute("password");
            u.m_iGroupKey = intAttr(x, "group", 0);
            u.m_sFullName = x.getAttribute("fullName");
            u.m_sEMail = x.getAttribute("email");
            u.m_iAuthMode = intAttr(x, "auth", User.AUTH_PROJECT);
            u.m_sLDAPServer = x.getAttribute("ldapServer");
            u.m_bActive = !"false".equals(x.getAttribute("active"));
            s.m_oUsers.add(u);
        }
        for (Element x : children(child(root, "revisions"), "revision")) {
            s.m_oProjectRevisions.add(new Revision(intAttr(x, "number", s.m_oProjectRevisions.size() + 1),
                    x.getAttribute("label"), x.getAttribute("reason"), x.getAttribute("user"),
                    parseDate(x.getAttribute("date"))));
        }
        for (Element x : children(child(root, "contexts"), "context")) {
            RelatedProjectContext c = new RelatedProjectContext();
            c.m_iKey = intAttr(x, "key", 0);
            s.usedKey(c.m_iKey);
            c.m_bSelf = "true".equals(x.getAttribute("self"));
            c.m_sDirectory = localPath(x.getAttribute("dir"));
            c.m_sFilename = x.getAttribute("file");
            c.m_bConnectAtOpen = "true".equals(x.getAttribute("connectAtOpen"));
            c.m_sGUID = x.getAttribute("guid");
            c.m_sName = x.getAttribute("name");
            c.m_sPrefix = x.getAttribute("prefix");
            s.m_oRelatedContexts.add(c);
        }
        for (Element x : children(child(root, "tlogMaps"), "map")) {
            p.m_oTLogMaps.add(new TLogMap(x.getAttribute("guid"), intAttr(x, "type", 0), x.getAttribute("externalId")));
        }
        for (Element x : children(child(root, "resources"), "resource")) {
            Resource r = new Resource();
            r.m_sGUID = x.getAttribute("guid");
            r.m_sName = x.getAttribute("name");
            r.m_sType = x.getAttribute("type");
            r.m_iFlags = intAttr(x, "flags", 0);
            r.m_iReqKey = intAttr(x, "req", 0);
            r.m_oContent = Base64.getMimeDecoder().decode(text(x));
            p.m_oResources.put(r.m_sGUID, r);
        }
    }

    private static Element child(Element a_oParent, String a_sName) {
        if (a_oParent == null) {
            return null;
        }
        for (Node n = a_oParent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && n.getNodeName().equals(a_sName)) {
                return (Element) n;
            }
        }
        return null;
    }

    private static List<Element> children(Element a_oParent, String a_sName) {
        List<Element> l = new ArrayList<Element>();
        if (a_oParent != null) {
            for (Node n = a_oParent.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element && n.getNodeName().equals(a_sName)) {
                    l.add((Element) n);
                }
            }
        }
        return l;
    }

    private static String text(Element a_oElement) {
        return (a_oElement == null) ? "" : a_oElement.getTextContent().trim();
    }

    private static int intAttr(Element a_oElement, String a_sName, int a_iDefault) {
        String s = a_oElement.getAttribute(a_sName);
        return (s.length() == 0) ? a_iDefault : Integer.parseInt(s.trim());
    }
}
