/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store.
 *
 * A document of a project: a file of a document type, kept in a package.
 * Its flags (1: open for editing) and offline information are changed on the
 * stored document and kept by Save(), which writes a new revision (with the
 * version reason given and the logged-in user); Revert() goes back to the last
 * save. Package moves and Delete() take effect at once. The files of the
 * sample documents live under ${java.io.tmpdir}/reqweb-store/<project GUID>/,
 * copied there afresh from the sample folder when the project is read.
 */
package com.bravoria.reqpro.rpx;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.w3c.dom.Element;

import com.bravoria.rjcb.ComException;

public class Document extends StoreObject implements _Document {

    // stored fields
    ProjectStore m_oStore;
    int m_iKey;
    String m_sGUID;
    String m_sName = "";
    String m_sDescription = "";
    int m_iDocTypeKey;
    int m_iPackageKey;
    /** Folder of the file, with a trailing separator; file name without extension; extension. */
    String m_sDirectory = "";
    String m_sFilename = "";
    String m_sExtension = "";
    int m_iFlags;
    /** Offline copy (empty when online) and the time it was taken offline. */
    String m_sOfflinePath = "";
    String m_sOfflineTimeStamp = "";
    /** Revisions, oldest first. */
    final List<Revision> m_oRevisions = new ArrayList<Revision>();
    /** Reason of the next revision (null: none given). */
    String m_sVersionReason;
    /** Values as last saved, and whether the offline state changed since (the lock flags aside). */
    int m_iSavedFlags;
    String m_sSavedOfflinePath = "";
    String m_sSavedOfflineTimeStamp = "";
    boolean m_bModified;

    public Document(Object o) {
        super(o);
    }

    Document() {
    }

    // ---------------------------------------------------------------- helpers for the store

    /** The stored document this wrapper speaks for. */
    Document stored() {
        return (Document) target;
    }

    /** The folder holding the document files of the store's project. */
    static File storeDir(ProjectStore s) {
        return new File(new File(System.getProperty("java.io.tmpdir"), "reqweb-store"), s.m_oProject.m_sGUID);
    }

    /** The stored document of the store found by key (1), index (2), name (3) or file name (4), or null. */
    static Document find(ProjectStore s, Object a_oIndex, int a_iLookup) {
        if (a_oIndex == null) {
            return null;
        }
        String sIndex = a_oIndex.toString().trim();
        synchronized (s) {
            switch (a_iLookup) {
            case 1:
                for (Document d : s.m_oDocuments) {
                    if (String.valueOf(d.m_iKey).equals(sIndex)) {
                        return d;
                    }
                }
                return null;
            case 2:
                try {
                    return s.m_oDocuments.get(Integer.parseInt(sIndex) - 1);
                } catch (RuntimeException e) {
                    return null;
                }
            case 3:
                for (Document d : s.m_oDocuments) {
                    if (d.m_sName.equals(sIndex)) {
                        return d;
                    }
                }
                return null;
            case 4:
                for (Document d : s.m_oDocuments) {
                    if ((d.m_sFilename + "." + d.m_sExtension).equalsIgnoreCase(sIndex)) {
                        return d;
                    }
                }
                return null;
            default:
                throw new ComException(Project.E_FAIL, "Documents", "Unknown lookup type " + a_iLookup + ".");
            }
        }
    }

    /** The document of the session project found as find() does; throws when there is none. */
    static Document get(Project a_oSession, Object a_oIndex, int a_iLookup) {
        Document d = find(a_oSession.store(), a_oIndex, a_iLookup);
        if (d == null) {
            throw new ComException(Project.E_FAIL, "Documents", "No document found for " + a_oIndex + ".");
        }
        return Requirement.bind(new Document(d), a_oSession);
    }

    /** Removes the stored document d and its file; its requirements are no longer in a document. */
    static void remove(Document d) {
        ProjectStore s = d.m_oStore;
        synchronized (s) {
            s.m_oDocuments.remove(d);
            for (Requirement r : s.m_oRequirements.values()) {
                if (r.m_iDocKey == d.m_iKey) {
                    r.m_iDocKey = 0;
                }
            }
        }
        new File(d.m_sDirectory + d.m_sFilename + "." + d.m_sExtension).delete();
    }

    /** Sets directory, file name and extension from the full path of the file. */
    void setPath(String a_sPath) {
        File f = new File(a_sPath);
        String sDir = (f.getParentFile() == null) ? "" : f.getParentFile().getPath();
        m_sDirectory = sDir.endsWith(File.separator) ? sDir : sDir + File.separator;
        String sName = f.getName();
        int i = sName.lastIndexOf('.');
        m_sFilename = (i < 0) ? sName : sName.substring(0, i);
        m_sExtension = (i < 0) ? "" : sName.substring(i + 1);
    }

    /** The project the wrapper was reached through, or the document's own project. */
    Project project() {
        if (m_oSession != null && m_oSession.store() == stored().m_oStore) {
            return m_oSession;
        }
        return new Project(stored().m_oStore.m_oProject);
    }

    /** The session for objects reached from this wrapper. */
    Project session() {
        return (m_oSession != null && m_oSession.store() == stored().m_oStore) ? m_oSession : null;
    }

    private Revision lastRevision() {
        List<Revision> l = stored().m_oRevisions;
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    private void checkExists() {
        Document d = stored();
        synchronized (d.m_oStore) {
            if (!d.m_oStore.m_oDocuments.contains(d)) {
                throw new ComException(Project.E_FAIL, "Document", "The document has been deleted.");
            }
        }
    }

    // ---------------------------------------------------------------- loading

    /** Reads a document; its file, when the sample folder has it, is copied into the store folder. */
    static void load(ProjectStore s, Element e) {
        Document d = new Document();
        d.m_oStore = s;
        d.m_iKey = Requirement.intAttr(e, "key", 0);
        s.usedKey(d.m_iKey);
        d.m_sGUID = e.hasAttribute("guid") ? e.getAttribute("guid") : Requirement.newGUID();
        d.m_sName = e.getAttribute("name");
        d.m_sDescription = e.getAttribute("description");
        d.m_iDocTypeKey = Requirement.intAttr(e, "doctype", 0);
        d.m_iPackageKey = Requirement.intAttr(e, "package", Package.root(s).m_iKey);
        d.m_iFlags = Requirement.intAttr(e, "flags", 0);
        d.m_iSavedFlags = d.m_iFlags;
        File dir = storeDir(s);
        File file = new File(dir, e.getAttribute("file"));
        d.setPath(file.getPath());
        for (Element c : Requirement.children(e, "revision")) {
            d.m_oRevisions.add(Revision.ofDocument(new Revision(Requirement.intAttr(c, "number", d.m_oRevisions.size() + 1), c.getAttribute("label"),
                    c.getAttribute("reason"), c.getAttribute("user"), Revision.parse(c.getAttribute("date")))));
        }
        File sample = new File(s.m_oFile.getParentFile(), e.getAttribute("file"));
        if (sample.isFile()) {
            try {
                dir.mkdirs();
                Files.copy(sample.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (Exception x) {
                throw new IllegalStateException("The document file " + file + " cannot be written: " + x, x);
            }
        }
        s.m_oDocuments.add(d);
    }

    // ---------------------------------------------------------------- COM members

    /** Deletes the document and its file. */
    public void Delete() {
        checkExists();
        remove(stored());
    }

    public boolean IsOffline() {
        return stored().m_sOfflinePath.length() > 0;
    }

    /** Whether the logged-in user has the permission bits a_iPermission on this document (its type and its package). */
    public boolean IsPermitted(int a_iPermission) {
        Project p = session();
        if (p == null || !p.securityEnabled()) {
            return true;
        }
        Group g = p.currentGroup();
        if (g == null || (g.docTypePermissions(stored().m_iDocTypeKey) & a_iPermission) != a_iPermission) {
            return false;
        }
        return Package.isPermitted(p, stored().m_iPackageKey, Package.ELEM_DOCUMENT, a_iPermission);
    }

    /** The store keeps no copies to reload. */
    public void Refresh() {
        checkExists();
    }

    /** Drops the changes made since the last save. */
    public void Revert(boolean a_bDiscard) {
        Document d = stored();
        synchronized (d.m_oStore) {
            d.m_iFlags = d.m_iSavedFlags;
            d.m_sOfflinePath = d.m_sSavedOfflinePath;
            d.m_sOfflineTimeStamp = d.m_sSavedOfflineTimeStamp;
            d.m_sVersionReason = null;
            d.m_bModified = false;
        }
    }

    /**
     * Keeps the changes made since the last save: a new offline state (or the file brought back) as a new
     * revision; the lock flags alone make none, so the version an edit copy was made from stays current.
     */
    public void Save() {
        checkExists();
        Document d = stored();
        Project p = session();
        String sUser = (p != null && p.currentUser() != null) ? p.currentUser().m_sName : "";
        synchronized (d.m_oStore) {
            if (!d.m_bModified && d.m_sVersionReason == null && d.m_iFlags == d.m_iSavedFlags) {
                return;
            }
            if (d.m_bModified) {
                d.m_oRevisions.add(Revision.ofDocument(new Revision(d.m_oRevisions.size() + 1, "", (d.m_sVersionReason == null) ? "" : d.m_sVersionReason,
                        sUser, new Date())));
            }
            d.m_iSavedFlags = d.m_iFlags;
            d.m_sSavedOfflinePath = d.m_sOfflinePath;
            d.m_sSavedOfflineTimeStamp = d.m_sOfflineTimeStamp;
            d.m_sVersionReason = null;
            d.m_bModified = false;
        }
    }

    /** Sets the offline copy (empty: back online), the version reason and the time stamp. */
    public void SetOfflineInfo(String a_sPath, String a_sReason, String a_sTimeStamp) {
        Document d = stored();
        synchronized (d.m_oStore) {
            d.m_sOfflinePath = (a_sPath == null) ? "" : a_sPath;
            d.m_sVersionReason = (a_sReason == null) ? "" : a_sReason;
            d.m_sOfflineTimeStamp = (a_sTimeStamp == null) ? "" : a_sTimeStamp;
            d.m_bModified = true;
        }
    }

    public String getDescription() {
        return stored().m_sDescription;
    }

    public DocType getDocType() {
        return DocType.get(project(), Integer.valueOf(stored().m_iDocTypeKey), 1);
    }

    public int getDocTypeKey() {
        return stored().m_iDocTypeKey;
    }

    /** The folder of the file, ending with a separator. */
    public String getFileDirectory() {
        return stored().m_sDirectory;
    }

    public String getFileExtension() {
        return stored().m_sExtension;
    }

    /** The file name without folder and extension. */
    public String getFilename() {
        return stored().m_sFilename;
    }

    public int getFlags() throws java.io.IOException {
        return stored().m_iFlags;
    }

    public String getFullOfflinePath() {
        return stored().m_sOfflinePath;
    }

    public String getFullPath() {
        Document d = stored();
        return d.m_sDirectory + d.m_sFilename + (d.m_sExtension.length() > 0 ? "." + d.m_sExtension : "");
    }

    public int getKey() {
        return stored().m_iKey;
    }

    public String getName() {
        return stored().m_sName;
    }

    public Package getPackage() {
        return Package.getPackage(project(), stored().m_iPackageKey);
    }

    public int getPackageKey() {
        return stored().m_iPackageKey;
    }

    public Project getProject() {
        return project();
    }

    /** The requirements located in the document. */
    public Requirements getRequirements(int a_iFlags) {
        Document d = stored();
        List<Requirement> l = new ArrayList<Requirement>();
        for (Requirement r : Requirement.all(d.m_oStore)) {
            if (r.m_iDocKey == d.m_iKey) {
                l.add(r);
            }
        }
        return Requirement.bind(new Requirements(session(), l), session());
    }

    /** The revisions, newest first. */
    public Revisions getRevisions() {
        List<Revision> l;
        synchronized (stored().m_oStore) {
            l = new ArrayList<Revision>(stored().m_oRevisions);
        }
        Collections.reverse(l);
        return Requirement.bind(new Revisions(session(), l), session());
    }

    public String getVersionDateTime() {
        Revision r = lastRevision();
        return (r == null) ? "" : Revision.format(r.m_oDateTime);
    }

    public String getVersionLabel() {
        Revision r = lastRevision();
        return (r == null) ? "" : r.m_sLabel;
    }

    /** The version number of the last revision ("<n>.0"). */
    public String getVersionNumber() {
        Revision r = lastRevision();
        return (r == null) ? "" : r.number();
    }

    /** The reason given for the next revision, else the last revision's. */
    public String getVersionReason() {
        Document d = stored();
        if (d.m_sVersionReason != null) {
            return d.m_sVersionReason;
        }
        Revision r = lastRevision();
        return (r == null) ? "" : r.m_sReason;
    }

    /** The user of the last revision. */
    public User getVersionUser() {
        Revision r = lastRevision();
        return (r == null) ? null : r.user(stored().m_oStore, session());
    }

    public int getVersionUserKey() {
        User u = getVersionUser();
        return (u == null) ? 0 : u.stored().m_iKey;
    }

    public void setFlags(short a_nFlags) throws java.io.IOException {
        Document d = stored();
        synchronized (d.m_oStore) {
            d.m_iFlags = a_nFlags;
        }
    }

    public void setVersionReason(String a_sReason) {
        stored().m_sVersionReason = (a_sReason == null) ? "" : a_sReason;
    }
}
