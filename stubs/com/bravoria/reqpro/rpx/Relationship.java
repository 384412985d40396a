/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store.
 *
 * A trace from one requirement to another (type 1), possibly into another
 * project, or the link of a parent to its child requirement (type 2).
 */
package com.bravoria.reqpro.rpx;

public class Relationship extends StoreObject implements _Relationship {

    int m_iKey;
    /** The stored requirements at both ends; for a parent link the parent and the child. */
    Requirement m_oSource;
    Requirement m_oDest;
    boolean m_bSuspect;
    boolean m_bHierarchy;

    public Relationship(Object o) {
        super(o);
    }

    Relationship() {
    }

    private Relationship st() {
        return (Relationship) target;
    }

    /** The link of the stored requirement a_oChild to its parent of key a_iParentKey. */
    static Relationship hierarchy(Requirement a_oChild, int a_iParentKey) {
        Relationship r = new Relationship();
        r.m_bHierarchy = true;
        r.m_oDest = a_oChild;
        r.m_oSource = a_oChild.m_oStore.m_oRequirements.get(Integer.valueOf(a_iParentKey));
        r.m_iKey = a_oChild.m_iKey;
        return r;
    }

    /** Removes the trace rel from the list of the other project than s, for a trace between two projects. */
    static void unlinkOther(Relationship rel, ProjectStore s) {
        for (Requirement r : new Requirement[] {rel.m_oSource, rel.m_oDest}) {
            if (r.m_oStore != s) {
                synchronized (r.m_oStore) {
                    r.m_oStore.m_oRelationships.remove(rel);
                }
            }
        }
    }

    static String guid(Requirement r) {
        return r.m_oStore.m_oProject.m_sGUID;
    }

    /** The key callers look traces up by: destination project and key, then source project and key. */
    String derivedKey() {
        return guid(m_oDest) + m_oDest.m_iKey + guid(m_oSource) + m_oSource.m_iKey;
    }

    /** Logs the creation or deletion of trace rel in the transaction log of the session project. */
    static void log(Project a_oSession, int a_iTransType, Relationship rel) {
        if (a_oSession != null) {
            a_oSession.logChange(a_iTransType, TLogTransaction.OBJ_RELATIONSHIP, rel.derivedKey(), false, "Relationship", rel.m_iKey,
                    new String[] {"From", "To"}, new String[] {rel.m_oSource.tag(), rel.m_oDest.tag()});
        }
    }

    /** The requirement r reached from this wrapper, with its session where it is of the same project. */
    private Requirement wrap(Requirement r) {
        return Requirement.bind(new Requirement(r), (m_oSession != null && m_oSession.store() == r.m_oStore) ? m_oSession : null);
    }

    public void Delete() throws java.io.IOException {
        Relationship rel = st();
        if (rel.m_bHierarchy) {
            synchronized (rel.m_oDest.m_oStore) {
                if (rel.m_oSource != null && rel.m_oDest.m_iParentKey == rel.m_oSource.m_iKey) {
                    rel.m_oDest.m_iParentKey = 0;
                }
            }
            return;
        }
        ProjectStore s = rel.m_oSource.m_oStore;
        synchronized (s) {
            s.m_oRelationships.remove(rel);
        }
        unlinkOther(rel, s);
        log(m_oSession, TLogTransaction.DELETE, rel);
    }

    public boolean IsCrossProject() throws java.io.IOException {
        return st().m_oSource.m_oStore != st().m_oDest.m_oStore;
    }

    public String getDerivedKey() throws java.io.IOException {
        return st().derivedKey();
    }

    public int getDestinationKey() throws java.io.IOException {
        return st().m_oDest.m_iKey;
    }

    public String getDestinationProjectGUID() throws java.io.IOException {
        return guid(st().m_oDest);
    }

    public Requirement getDestinationRequirement(int a_iWeight) throws java.io.IOException {
        return wrap(st().m_oDest);
    }

    /** The requirement at the other end from a_oReq. */
    public Requirement getRelatedRequirement(Requirement a_oReq, int a_iWeight) throws java.io.IOException {
        Relationship rel = st();
        return wrap((a_oReq.stored() == rel.m_oSource) ? rel.m_oDest : rel.m_oSource);
    }

    public int getRelationshipType() throws java.io.IOException {
        return st().m_bHierarchy ? 2 : 1;
    }

    public int getSourceKey() throws java.io.IOException {
        return st().m_oSource.m_iKey;
    }

    public String getSourceProjectGUID() throws java.io.IOException {
        return guid(st().m_oSource);
    }

    public boolean isSuspect() throws java.io.IOException {
        Relationship rel = st();
        return rel.m_bHierarchy ? rel.m_oDest.m_bParentSuspect : rel.m_bSuspect;
    }

    public void setSuspect(boolean a_bSuspect) throws java.io.IOException {
        Relationship rel = st();
        if (rel.m_bHierarchy) {
            rel.m_oDest.m_bParentSuspect = a_bSuspect;
        } else {
            rel.m_bSuspect = a_bSuspect;
        }
    }
}
