/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store.
 *
 * The traces to or from a requirement, or the links to its children.
 */
package com.bravoria.reqpro.rpx;

import java.util.ArrayList;
import java.util.List;

import com.bravoria.rjcb.ComException;

public class Relationships extends StoreObject implements _Relationships {

    List<Relationship> m_oItems;
    /** The stored requirement whose relationships these are. */
    Requirement m_oOwner;
    /** 0 links to children, 1 traces to, 2 traces from. */
    int m_iKind;

    public Relationships(Object o) {
        super(o);
    }

    Relationships(List<Relationship> a_oItems, Requirement a_oOwner, int a_iKind) {
        m_oItems = new ArrayList<Relationship>(a_oItems);
        m_oOwner = a_oOwner;
        m_iKind = a_iKind;
    }

    private Relationships st() {
        return (Relationships) target;
    }

    /**
     * Adds a trace from the owner to a_oReq (traces to) or from a_oReq to the owner
     * (traces from), suspect or not; a_oReq may be of another project.
     */
    public Relationship Add(Requirement a_oReq, int a_iLookup, Project a_oProject, int a_iWeight, boolean a_bSuspect) throws java.io.IOException {
        Relationships c = st();
        Requirement other = a_oReq.stored();
        if (c.m_iKind == 0) {
            throw new ComException(0x80040000 + 1110, "Relationships", "Children are assigned through their parent.");
        }
        Requirement src = (c.m_iKind == 1) ? c.m_oOwner : other;
        Requirement dst = (c.m_iKind == 1) ? other : c.m_oOwner;
        if (src == dst) {
            throw new ComException(0x80040000 + 1111, "Relationships", "A requirement cannot trace to itself.");
        }
        ProjectStore s = c.m_oOwner.m_oStore;
        Relationship rel = new Relationship();
        synchronized (s) {
            for (Relationship r : s.m_oRelationships) {
                if ((r.m_oSource == src && r.m_oDest == dst) || (r.m_oSource == dst && r.m_oDest == src)) {
                    throw new ComException(0x80040000 + 1112, "Relationships", "The requirements already trace to each other.");
                }
            }
            rel.m_iKey = s.newKey();
            rel.m_oSource = src;
            rel.m_oDest = dst;
            rel.m_bSuspect = a_bSuspect;
            s.m_oRelationships.add(rel);
        }
        if (other.m_oStore != s) {
            synchronized (other.m_oStore) {
                other.m_oStore.m_oRelationships.add(rel);
            }
        }
        c.m_oItems.add(rel);
        Relationship.log(m_oSession, TLogTransaction.CREATE, rel);
        return Requirement.bind(new Relationship(rel), m_oSession);
    }

    public int getCount() throws java.io.IOException {
        return st().m_oItems.size();
    }

    /**
     * By derived key (lookup 1; null when there is none), position from 1 (2), key of the
     * source (3) or of the destination requirement (4).
     */
    public Relationship getItem(Object a_oIndex, int a_iLookup) throws java.io.IOException {
        List<Relationship> l = st().m_oItems;
        String sIndex = String.valueOf(a_oIndex).trim();
        if (a_iLookup == 2) {
            int i = Integer.parseInt(sIndex);
            if (i >= 1 && i <= l.size()) {
                return Requirement.bind(new Relationship(l.get(i - 1)), m_oSession);
            }
        } else {
            for (Relationship r : l) {
                if ((a_iLookup == 1 && (sIndex.equals(r.derivedKey()) || sIndex.equals(String.valueOf(r.m_iKey))))
                        || (a_iLookup == 3 && sIndex.equals(String.valueOf(r.m_oSource.m_iKey)))
                        || (a_iLookup == 4 && sIndex.equals(String.valueOf(r.m_oDest.m_iKey)))) {
                    return Requirement.bind(new Relationship(r), m_oSession);
                }
            }
            if (a_iLookup == 1) {
                return null;
            }
        }
        throw new ComException(0x80040000 + 1113, "Relationships", "No relationship found for " + a_oIndex + ".");
    }
}
