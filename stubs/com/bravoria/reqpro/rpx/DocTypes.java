/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store.
 *
 * The document types of a project. Adding and deleting are kept with the
 * opened project until it is saved or reverted.
 */
package com.bravoria.reqpro.rpx;

import com.bravoria.rjcb.ComException;

public class DocTypes extends StoreObject {

    public DocTypes(Object o) {
        super(o);
    }

    /** The document types of the opened project a_oSession. */
    DocTypes(Project a_oSession) {
        m_oSession = (a_oSession.m_oSession != null) ? a_oSession.m_oSession : a_oSession;
    }

    private ProjectStore store() {
        return m_oSession.store();
    }

    private void changed(Object a_oOwner, Runnable a_oUndo) {
        m_oSession.changed(a_oOwner, a_oUndo);
    }

    public DocType Add(String a_sName, String a_sDescription, int a_iDefReqTypeKey, String a_sExtension, String a_sTemplateName,
            String a_sTemplateDesc, String a_sTemplateFileName, Object a_oReserved) {
        if (a_sName == null || a_sName.trim().length() == 0) {
            throw new ComException(Project.E_FAIL, "DocTypes", "A document type name is required.");
        }
        final ProjectStore s = store();
        final DocType t = new DocType();
        t.m_oStore = s;
        t.m_iKey = s.newKey();
        t.m_sGUID = Requirement.newGUID();
        t.m_sName = a_sName.trim();
        t.m_sDescription = (a_sDescription == null) ? "" : a_sDescription;
        t.m_iDefReqTypeKey = a_iDefReqTypeKey;
        t.m_sExtension = (a_sExtension == null) ? "" : a_sExtension.trim();
        t.m_sTemplateName = (a_sTemplateName == null) ? "" : a_sTemplateName;
        t.m_sTemplateDesc = (a_sTemplateDesc == null) ? "" : a_sTemplateDesc;
        t.m_sTemplateFileName = (a_sTemplateFileName == null) ? "" : a_sTemplateFileName;
        synchronized (s) {
            s.m_oDocTypes.add(t);
        }
        changed(t, () -> {
            synchronized (s) {
                s.m_oDocTypes.remove(t);
            }
        });
        return Requirement.bind(new DocType(t), m_oSession);
    }

    /** Deletes a document type that no document has. */
    public void Delete(Object a_oIndex, int a_iLookup) {
        final ProjectStore s = store();
        synchronized (s) {
            final DocType t = DocType.find(s, a_oIndex, a_iLookup);
            if (t == null) {
                throw new ComException(Project.E_NOT_FOUND, "DocTypes", "No document type found for " + a_oIndex + ".");
            }
            for (Document d : s.m_oDocuments) {
                if (d.m_iDocTypeKey == t.m_iKey) {
                    throw new ComException(Project.E_FAIL, "DocTypes", "The document type " + t.m_sName + " is used by document " + d.m_sName + ".");
                }
            }
            final int i = s.m_oDocTypes.indexOf(t);
            s.m_oDocTypes.remove(i);
            changed(t, () -> {
                synchronized (s) {
                    s.m_oDocTypes.add(Math.min(i, s.m_oDocTypes.size()), t);
                }
            });
        }
    }

    public int getCount() {
        ProjectStore s = store();
        synchronized (s) {
            return s.m_oDocTypes.size();
        }
    }

    /** A document type by key (lookup 1), name (2) or 1-based position (3). */
    public DocType getItem(Object a_oIndex, int a_iLookup) {
        return DocType.get(m_oSession, a_oIndex, a_iLookup);
    }
}
