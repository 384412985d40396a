/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store. A project's link to another
 * project (or to itself) that it may open alongside; whether the other
 * project is open belongs to the opened project it was reached through.
 */
package com.bravoria.reqpro.rpx;

import java.io.File;

import com.bravoria.rjcb.ComException;

public class RelatedProjectContext extends StoreObject implements _RelatedProjectContext {

    int m_iKey;
    /** True for the context of the project itself. */
    boolean m_bSelf;
    String m_sDirectory = "";
    String m_sFilename = "";
    boolean m_bConnectAtOpen;
    /** What the other project's file said when last read. */
    String m_sGUID = "";
    String m_sName = "";
    String m_sPrefix = "";

    public RelatedProjectContext(Object o) {
        super(o);
    }

    RelatedProjectContext() {
    }

    /** The stored context this wrapper speaks for. */
    RelatedProjectContext stored() {
        return (RelatedProjectContext) target;
    }

    private void changed(Runnable a_oUndo) {
        if (m_oSession != null) {
            m_oSession.changed(target, a_oUndo);
        }
    }

    /** The other project's store, or null when its file cannot be read; its name, prefix and GUID are noted. */
    ProjectStore otherStore() {
        RelatedProjectContext c = stored();
        if (c.m_bSelf) {
            return m_oSession.store();
        }
        try {
            ProjectStore s = ProjectStore.open(c.path());
            if (s != null) {
                c.m_sGUID = s.m_oProject.m_sGUID;
                c.m_sName = s.m_oProject.m_sName;
                c.m_sPrefix = s.m_oProject.m_sPrefix;
            }
            return s;
        } catch (Exception e) {
            return null;
        }
    }

    /** Points the context at a project file. */
    void setLocation(File a_oFile) {
        m_sDirectory = (a_oFile.getParent() == null) ? "" : a_oFile.getParent();
        m_sFilename = a_oFile.getName();
    }

    /** True when the context points at the project file a_oFile. */
    boolean pointsTo(File a_oFile) {
        RelatedProjectContext c = stored();
        File f = (c.m_sDirectory.length() == 0) ? new File(c.m_sFilename) : new File(c.m_sDirectory, c.m_sFilename);
        try {
            return f.getCanonicalFile().equals(a_oFile.getCanonicalFile());
        } catch (java.io.IOException e) {
            return false;
        }
    }

    /** Relates the project of store a_oTo to that of a_oFrom unless already done; the new context or null. */
    static RelatedProjectContext relate(ProjectStore a_oFrom, ProjectStore a_oTo) {
        synchronized (a_oFrom) {
            for (RelatedProjectContext e : a_oFrom.m_oRelatedContexts) {
                if (!e.m_bSelf && e.pointsTo(a_oTo.m_oFile)) {
                    return null;
                }
            }
            RelatedProjectContext c = new RelatedProjectContext();
            c.m_iKey = a_oFrom.newKey();
            c.setLocation(a_oTo.m_oFile);
            c.m_sGUID = a_oTo.m_oProject.m_sGUID;
            c.m_sName = a_oTo.m_oProject.m_sName;
            c.m_sPrefix = a_oTo.m_oProject.m_sPrefix;
            a_oFrom.m_oRelatedContexts.add(c);
            return c;
        }
    }

    /** The other project's file path as the file system takes it. */
    String path() {
        return Project.localPath(fullPath());
    }

    public void CloseProject() throws java.io.IOException {
        if (stored().m_bSelf) {
            return;
        }
        m_oSession.closeContext(stored());
    }

    public boolean IsOpen() throws java.io.IOException {
        if (stored().m_bSelf) {
            return m_oSession.m_bOpen;
        }
        return m_oSession.openedContext(stored()) != null;
    }

    /** Opens the other project as the given user; an open one is handed back as it is. */
    public Project OpenProject(String a_sUser, String a_sPassword) throws java.io.IOException {
        RelatedProjectContext c = stored();
        if (c.m_bSelf) {
            return m_oSession;
        }
        Project p = m_oSession.openedContext(c);
        if (p == null) {
            p = m_oSession.openContext(c, a_sUser, a_sPassword);
            otherStore();
        }
        return p;
    }

    /** A key of the other project usable in names: its GUID without punctuation. */
    public String getExternalKey() throws java.io.IOException {
        return getGUID().replaceAll("[^A-Za-z0-9]", "");
    }

    public String getFullPath() throws java.io.IOException {
        return fullPath();
    }

    String fullPath() {
        RelatedProjectContext c = stored();
        if (c.m_bSelf) {
            return m_oSession.store().m_oFile.getPath();
        }
        if (c.m_sDirectory.length() == 0) {
            return c.m_sFilename;
        }
        return c.m_sDirectory + File.separator + c.m_sFilename;
    }

    public String getGUID() throws java.io.IOException {
        return guid();
    }

    String guid() {
        otherStore();
        return stored().m_bSelf ? m_oSession.store().m_oProject.m_sGUID : stored().m_sGUID;
    }

    public String getKey() throws java.io.IOException {
        return String.valueOf(stored().m_iKey);
    }

    public String getName() throws java.io.IOException {
        return name();
    }

    String name() {
        otherStore();
        return stored().m_bSelf ? m_oSession.store().m_oProject.m_sName : stored().m_sName;
    }

    public String getPrefix() throws java.io.IOException {
        return prefix();
    }

    String prefix() {
        otherStore();
        return stored().m_bSelf ? m_oSession.store().m_oProject.m_sPrefix : stored().m_sPrefix;
    }

    /** The opened other project (the project itself for its own context). */
    public Project getThisProject() throws java.io.IOException {
        RelatedProjectContext c = stored();
        if (c.m_bSelf) {
            return m_oSession;
        }
        Project p = m_oSession.openedContext(c);
        if (p == null) {
            throw new ComException(Project.E_FAIL, "RelatedProjectContext", "The project " + getName() + " is not open.");
        }
        return p;
    }

    public boolean isAutoConnect() throws java.io.IOException {
        return stored().m_bConnectAtOpen;
    }

    public void setConnectAtOpen(boolean a_bConnect) throws java.io.IOException {
        final RelatedProjectContext c = stored();
        final boolean bOld = c.m_bConnectAtOpen;
        c.m_bConnectAtOpen = a_bConnect;
        changed(() -> c.m_bConnectAtOpen = bOld);
    }

    public void setFileDirectory(String a_sDirectory) throws java.io.IOException {
        final RelatedProjectContext c = stored();
        final String sOld = c.m_sDirectory;
        c.m_sDirectory = Project.localPath(a_sDirectory == null ? "" : a_sDirectory);
        changed(() -> c.m_sDirectory = sOld);
    }

    public void setFilename(String a_sFilename) throws java.io.IOException {
        final RelatedProjectContext c = stored();
        final String sOld = c.m_sFilename;
        c.m_sFilename = (a_sFilename == null) ? "" : a_sFilename;
        changed(() -> c.m_sFilename = sOld);
    }
}
