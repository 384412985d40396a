/*
 * Stand-in for the requirements store's query engine (not available here):
 * names a requirement type of a project. A key is written "<reqTypeKey>" for a
 * type of the base project or "<relatedProjectContextKey>.<reqTypeKey>" for a
 * type of a related project (the context as the base project knows it).
 */
package com.bravoria.reqpro.queryengine;

import com.bravoria.reqpro.rpx.Attr;
import com.bravoria.reqpro.rpx.Attrs;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RelatedProjectContext;
import com.bravoria.reqpro.rpx.ReqType;

public class ProjStructSpecifier {

    /** lookups of the store: by key, by GUID */
    private static final int mc_iLookupKey = 1;
    private static final int mc_iLookupGUID = 3;

    String m_sProjKey;          // related project context key as written, null for the base project
    String m_sRTKey;            // requirement type key
    String m_sRTPrefix;         // requirement type prefix, null when unknown
    String m_sProjPrefix;       // prefix of the type's project when it is not the session project
    String m_sGUID;             // GUID of the type's project, null when unknown
    String m_sRelKey;           // the key as the session project writes it
    boolean m_bExtProj;         // the type's project is not the session project
    Project m_oProject;         // the type's project when it is open, else null

    public ProjStructSpecifier(Object o) {
        ProjStructSpecifier oPSS = (ProjStructSpecifier) o;
        m_sProjKey = oPSS.m_sProjKey;
        m_sRTKey = oPSS.m_sRTKey;
        m_sRTPrefix = oPSS.m_sRTPrefix;
        m_sProjPrefix = oPSS.m_sProjPrefix;
        m_sGUID = oPSS.m_sGUID;
        m_sRelKey = oPSS.m_sRelKey;
        m_bExtProj = oPSS.m_bExtProj;
        m_oProject = oPSS.m_oProject;
    }

    /** Reads a written key; a_oBase is the project the key is relative to, a_oSession the opened project. */
    ProjStructSpecifier(String a_sKey, Project a_oBase, Project a_oSession) {
        String sKey = a_sKey.trim();
        for (int i = 0; i < sKey.length(); i++) {
            char c = sKey.charAt(i);
            if (Character.isWhitespace(c) || c == '(' || c == ')' || c == '"' || c == ',') {
                throw new IllegalArgumentException("bad requirement type key: " + a_sKey);
            }
        }
        int iDot = sKey.lastIndexOf('.');
        if (iDot > 0) {
            m_sProjKey = sKey.substring(0, iDot).trim();
            m_sRTKey = sKey.substring(iDot + 1).trim();
        } else {
            m_sRTKey = sKey;
        }
        if (m_sRTKey.length() == 0) {
            throw new IllegalArgumentException("empty requirement type key: " + a_sKey);
        }

        Project oProj = a_oBase;
        if (m_sProjKey != null && a_oBase != null) {
            try {
                if (!m_sProjKey.equals(String.valueOf(a_oBase.getKey()))) {
                    oProj = null;
                    RelatedProjectContext oCtx = new RelatedProjectContext(
                        a_oBase.getRelatedProjectContext(m_sProjKey, mc_iLookupKey));
                    m_sGUID = oCtx.getGUID();
                    m_sProjPrefix = oCtx.getPrefix();
                    if (oCtx.IsOpen()) {
                        oProj = new Project(oCtx.getThisProject());
                    }
                }
            } catch (Exception e) {
                oProj = null;
            }
        }
        if (oProj != null) {
            try {
                m_sGUID = oProj.getGUID();
                m_oProject = oProj;
                m_sRTPrefix = new ReqType(oProj.getReqType(m_sRTKey, mc_iLookupKey)).getReqPrefix();
            } catch (Exception e) {
                // the type is unknown there; the key still names it
            }
        }

        m_sRelKey = getCompleteKey();
        if (a_oSession != null && m_sGUID != null) {
            try {
                m_bExtProj = !m_sGUID.equalsIgnoreCase(a_oSession.getGUID());
                if (!m_bExtProj) {
                    m_sRelKey = m_sRTKey;
                    m_sProjPrefix = null;
                } else {
                    RelatedProjectContext oCtx = new RelatedProjectContext(
                        a_oSession.getRelatedProjectContext(m_sGUID, mc_iLookupGUID));
                    m_sRelKey = oCtx.getKey() + "." + m_sRTKey;
                    m_sProjPrefix = oCtx.getPrefix();
                }
            } catch (Exception e) {
                // no context for that project in the session project
            }
        } else {
            m_bExtProj = (m_sProjKey != null);
        }
    }

    public boolean IsExtProj() {
        return m_bExtProj;
    }

    public String getGUID() {
        return m_sGUID;
    }

    public String getStructKey() {
        return m_sRTKey;
    }

    public String getStructPrefix() {
        return (m_sRTPrefix == null) ? m_sRTKey : m_sRTPrefix;
    }

    public String getCompleteKey() {
        return (m_sProjKey == null) ? m_sRTKey : m_sProjKey + "." + m_sRTKey;
    }

    public String getCompletePrefix() {
        String sProj = (m_sProjPrefix != null) ? m_sProjPrefix : m_sProjKey;
        return (sProj == null) ? getStructPrefix() : sProj + "." + getStructPrefix();
    }

    /** The key as written in the query. */
    public String getCorrectKey() {
        return getCompleteKey();
    }

    public String getCorrectPrefix() {
        return m_bExtProj ? getCompletePrefix() : getStructPrefix();
    }

    /** The key as the session project writes it. */
    public String getCorrectRelKey() {
        return m_sRelKey;
    }

    /** Whether a written key names this type. */
    boolean isNamedBy(String a_sKey) {
        return a_sKey.equalsIgnoreCase(getCorrectKey()) || a_sKey.equalsIgnoreCase(m_sRelKey);
    }

    /** The attribute of this type with the given key, or null. */
    Attr findAttr(String a_sAttrKey) {
        if (m_oProject == null) {
            return null;
        }
        try {
            Attrs oAttrs = new Attrs(new ReqType(m_oProject.getReqType(m_sRTKey, mc_iLookupKey)).getAttrs());
            int iCount = oAttrs.getCount();
            for (int i = 1; i <= iCount; i++) {
                Attr oAttr = new Attr(oAttrs.getItem(new Integer(i), 3));
                if (String.valueOf(oAttr.getKey()).equals(a_sAttrKey)) {
                    return oAttr;
                }
            }
        } catch (Exception e) {
            // no such attribute
        }
        return null;
    }
}
