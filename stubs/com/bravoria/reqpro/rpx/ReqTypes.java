/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store.
 *
 * The requirement types of a project.
 */
package com.bravoria.reqpro.rpx;

import com.bravoria.rjcb.ComException;

public class ReqTypes extends StoreObject {

    ProjectStore m_oStore;

    public ReqTypes(Object o) {
        super(o);
    }

    /** The types of the session project. */
    ReqTypes(Project a_oSession) {
        m_oStore = a_oSession.store();
        m_oSession = a_oSession;
    }

    private ProjectStore store() {
        return ((ReqTypes) target).m_oStore;
    }

    public ReqType Add(String a_sPrefix, String a_sName, int a_iStyle, int a_iColor, int a_iInitNumber, String a_sMustContain,
                       String a_sDescription, boolean a_bAllowExternalReferences) {
        final ProjectStore s = store();
        final ReqType t = new ReqType();
        t.m_oStore = s;
        t.m_iKey = s.newKey();
        t.m_sGUID = Requirement.newGUID();
        t.m_sPrefix = (a_sPrefix == null) ? "" : a_sPrefix;
        t.m_sName = (a_sName == null) ? "" : a_sName;
        t.m_iStyle = a_iStyle;
        t.m_iColor = a_iColor;
        t.m_iInitNumber = a_iInitNumber;
        t.m_sMustContain = (a_sMustContain == null) ? "" : a_sMustContain;
        t.m_sDescription = (a_sDescription == null) ? "" : a_sDescription;
        t.m_bAllowExternalReferences = a_bAllowExternalReferences;
        synchronized (s) {
            s.m_oReqTypes.add(t);
        }
        Requirement.changed(m_oSession, t, () -> {
            synchronized (s) {
                s.m_oReqTypes.remove(t);
            }
        });
        return Requirement.bind(new ReqType(t), m_oSession);
    }

    /** Removes the type found by key (lookup 1), position (3) or name (4); not while requirements have it. */
    public void Delete(Object a_oIndex, int a_iLookup) throws java.io.IOException {
        final ProjectStore s = store();
        synchronized (s) {
            final ReqType t = ReqType.find(s, a_oIndex, a_iLookup);
            if (t == null) {
                throw new ComException(0x80040000 + 1102, "ReqTypes", "No requirement type found for " + a_oIndex + ".");
            }
            for (Requirement r : s.m_oRequirements.values()) {
                if (r.m_iReqTypeKey == t.m_iKey) {
                    throw new ComException(0x80040000 + 1106, "ReqTypes", "The requirement type " + t.m_sName + " still has requirements.");
                }
            }
            final int i = s.m_oReqTypes.indexOf(t);
            s.m_oReqTypes.remove(t);
            Requirement.changed(m_oSession, t, () -> {
                synchronized (s) {
                    s.m_oReqTypes.add(Math.min(i, s.m_oReqTypes.size()), t);
                }
            });
        }
    }

    public int getCount() throws java.io.IOException {
        ProjectStore s = store();
        synchronized (s) {
            return s.m_oReqTypes.size();
        }
    }

    /** By key (lookup 1), position from 1 (3) or name (4). */
    public ReqType getItem(Object a_oIndex, int a_iLookup) throws java.io.IOException {
        ReqType t = ReqType.find(store(), a_oIndex, a_iLookup);
        if (t == null) {
            throw new ComException(0x80040000 + 1102, "ReqTypes", "No requirement type found for " + a_oIndex + ".");
        }
        return Requirement.bind(new ReqType(t), m_oSession);
    }
}
