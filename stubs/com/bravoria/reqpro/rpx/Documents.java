/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store.
 *
 * The documents of a project, read from the store at each call.
 */
package com.bravoria.reqpro.rpx;

import java.util.Date;

import com.bravoria.rjcb.ComException;

public class Documents extends StoreObject implements _Documents {

    public Documents(Object o) {
        super(o);
    }

    /** The documents of the opened project a_oSession. */
    Documents(Project a_oSession) {
        m_oSession = (a_oSession.m_oSession != null) ? a_oSession.m_oSession : a_oSession;
    }

    /**
     * Adds the document whose file is at a_sPath (already written), of the document type found by
     * a_sDocTypeKey with lookup a_iDocTypeLookup, to the root package, with its first revision.
     */
    public Document Add(String a_sName, String a_sPath, String a_sDocTypeKey, int a_iDocTypeLookup, String a_sDescription) {
        if (a_sName == null || a_sName.trim().length() == 0) {
            throw new ComException(Project.E_FAIL, "Documents", "A document name is required.");
        }
        if (a_sPath == null || a_sPath.trim().length() == 0) {
            throw new ComException(Project.E_FAIL, "Documents", "A document file is required.");
        }
        ProjectStore s = m_oSession.store();
        DocType t = DocType.find(s, a_sDocTypeKey, a_iDocTypeLookup);
        if (t == null) {
            throw new ComException(Project.E_NOT_FOUND, "Documents", "No document type found for " + a_sDocTypeKey + ".");
        }
        Document d = new Document();
        d.m_oStore = s;
        d.m_iKey = s.newKey();
        d.m_sGUID = Requirement.newGUID();
        d.m_sName = a_sName.trim();
        d.m_sDescription = (a_sDescription == null) ? "" : a_sDescription;
        d.m_iDocTypeKey = t.m_iKey;
        d.setPath(a_sPath.trim());
        User u = m_oSession.currentUser();
        d.m_oRevisions.add(Revision.ofDocument(new Revision(1, "", "", (u == null) ? "" : u.m_sName, new Date())));
        synchronized (s) {
            d.m_iPackageKey = Package.root(s).m_iKey;
            s.m_oDocuments.add(d);
        }
        return Requirement.bind(new Document(d), m_oSession);
    }

    /** The store keeps no copies to reload. */
    public void Refresh() {
    }

    public int getCount() {
        ProjectStore s = m_oSession.store();
        synchronized (s) {
            return s.m_oDocuments.size();
        }
    }

    /** A document by key (lookup 1), 1-based position (2), name (3) or file name with extension (4). */
    public Document getItem(Object a_oIndex, int a_iLookup) {
        return Document.get(m_oSession, a_oIndex, a_iLookup);
    }
}
