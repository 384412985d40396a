/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store.
 *
 * A document type of a project: name, description, file extension, default
 * requirement type and the template (outline) its documents start from.
 * Changes are kept with the opened project until it is saved or reverted.
 */
package com.bravoria.reqpro.rpx;

import org.w3c.dom.Element;

import com.bravoria.rjcb.ComException;

public class DocType extends StoreObject implements _DocType {

    // stored fields
    ProjectStore m_oStore;
    int m_iKey;
    String m_sGUID;
    String m_sName = "";
    String m_sDescription = "";
    String m_sExtension = "";
    int m_iDefReqTypeKey;
    String m_sTemplateName = "";
    String m_sTemplateDesc = "";
    String m_sTemplateFileName = "";

    public DocType(Object o) {
        super(o);
    }

    DocType() {
    }

    // ---------------------------------------------------------------- helpers for the store

    /** The stored document type this wrapper speaks for. */
    DocType stored() {
        return (DocType) target;
    }

    /** The stored document type found by key (lookup 1), name (2) or 1-based position (3), or null. */
    static DocType find(ProjectStore s, Object a_oIndex, int a_iLookup) {
        if (a_oIndex == null) {
            return null;
        }
        String sIndex = a_oIndex.toString().trim();
        synchronized (s) {
            if (a_iLookup == 3) {
                try {
                    return s.m_oDocTypes.get(Integer.parseInt(sIndex) - 1);
                } catch (RuntimeException e) {
                    return null;
                }
            }
            if (a_iLookup != 1 && a_iLookup != 2) {
                throw new ComException(Project.E_FAIL, "DocTypes", "Unknown lookup type " + a_iLookup + ".");
            }
            for (DocType t : s.m_oDocTypes) {
                if ((a_iLookup == 1 && String.valueOf(t.m_iKey).equals(sIndex)) || (a_iLookup == 2 && t.m_sName.equals(sIndex))) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The document type of the session project found as find() does; throws when there is none. */
    static DocType get(Project a_oSession, Object a_oIndex, int a_iLookup) {
        DocType t = find(a_oSession.store(), a_oIndex, a_iLookup);
        if (t == null) {
            throw new ComException(Project.E_NOT_FOUND, "DocTypes", "No document type found for " + a_oIndex + ".");
        }
        return Requirement.bind(new DocType(t), a_oSession);
    }

    /** Keeps an undo step with the opened project this wrapper was reached through. */
    private void changed(Runnable a_oUndo) {
        if (m_oSession != null) {
            m_oSession.changed(target, a_oUndo);
        }
    }

    private static String text(String s) {
        return (s == null) ? "" : s;
    }

    /** Reads a document type. */
    static void load(ProjectStore s, Element e) {
        DocType t = new DocType();
        t.m_oStore = s;
        t.m_iKey = Requirement.intAttr(e, "key", 0);
        s.usedKey(t.m_iKey);
        t.m_sGUID = e.hasAttribute("guid") ? e.getAttribute("guid") : Requirement.newGUID();
        t.m_sName = e.getAttribute("name");
        t.m_sDescription = e.getAttribute("description");
        t.m_sExtension = e.getAttribute("extension");
        t.m_iDefReqTypeKey = Requirement.intAttr(e, "defReqType", 0);
        t.m_sTemplateName = e.getAttribute("templateName");
        t.m_sTemplateDesc = e.getAttribute("templateDesc");
        t.m_sTemplateFileName = e.getAttribute("templateFile");
        s.m_oDocTypes.add(t);
    }

    // ---------------------------------------------------------------- COM members

    public int getDefReqTypeKey() {
        return stored().m_iDefReqTypeKey;
    }

    public String getDescription() {
        return stored().m_sDescription;
    }

    public String getExtension() {
        return stored().m_sExtension;
    }

    public int getKey() {
        return stored().m_iKey;
    }

    public String getName() {
        return stored().m_sName;
    }

    public String getTemplateDesc() {
        return stored().m_sTemplateDesc;
    }

    public String getTemplateFileName() {
        return stored().m_sTemplateFileName;
    }

    public String getTemplateName() {
        return stored().m_sTemplateName;
    }

    public void setDefReqTypeKey(int a_iReqTypeKey) {
        final DocType t = stored();
        final int iOld = t.m_iDefReqTypeKey;
        t.m_iDefReqTypeKey = a_iReqTypeKey;
        changed(() -> t.m_iDefReqTypeKey = iOld);
    }

    public void setDescription(String a_sDescription) {
        final DocType t = stored();
        final String sOld = t.m_sDescription;
        t.m_sDescription = text(a_sDescription);
        changed(() -> t.m_sDescription = sOld);
    }

    public void setExtension(String a_sExtension) {
        final DocType t = stored();
        final String sOld = t.m_sExtension;
        t.m_sExtension = text(a_sExtension).trim();
        changed(() -> t.m_sExtension = sOld);
    }

    public void setName(String a_sName) {
        if (a_sName == null || a_sName.trim().length() == 0) {
            throw new ComException(Project.E_FAIL, "DocType", "A document type name is required.");
        }
        final DocType t = stored();
        final String sOld = t.m_sName;
        t.m_sName = a_sName.trim();
        changed(() -> t.m_sName = sOld);
    }

    public void setTemplateDesc(String a_sDescription) {
        final DocType t = stored();
        final String sOld = t.m_sTemplateDesc;
        t.m_sTemplateDesc = text(a_sDescription);
        changed(() -> t.m_sTemplateDesc = sOld);
    }

    public void setTemplateFileName(String a_sFileName) {
        final DocType t = stored();
        final String sOld = t.m_sTemplateFileName;
        t.m_sTemplateFileName = text(a_sFileName);
        changed(() -> t.m_sTemplateFileName = sOld);
    }

    public void setTemplateName(String a_sName) {
        final DocType t = stored();
        final String sOld = t.m_sTemplateName;
        t.m_sTemplateName = text(a_sName);
        changed(() -> t.m_sTemplateName = sOld);
    }
}
