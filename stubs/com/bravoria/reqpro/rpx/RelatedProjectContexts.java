/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store. The related project
 * contexts of a project, its own context among them.
 */
package com.bravoria.reqpro.rpx;

import java.util.ArrayList;
import java.util.List;

import com.bravoria.rjcb.ComException;

public class RelatedProjectContexts extends StoreObject {

    public RelatedProjectContexts(Object o) {
        super(o);
    }

    RelatedProjectContexts(Project a_oSession) {
        m_oSession = a_oSession;
    }

    List<RelatedProjectContext> items() {
        ProjectStore s = m_oSession.store();
        synchronized (s) {
            return new ArrayList<RelatedProjectContext>(s.m_oRelatedContexts);
        }
    }

    /**
     * Relates the project at a_sFullPath to this one (connected whenever this project is opened
     * when a_bConnectAtOpen), and this project to it.
     */
    public RelatedProjectContext Add(String a_sFullPath, boolean a_bConnectAtOpen) throws java.io.IOException {
        String sPath = Project.localPath(a_sFullPath == null ? "" : a_sFullPath.trim());
        ProjectStore other;
        try {
            other = ProjectStore.open(sPath);
        } catch (Exception e) {
            other = null;
        }
        if (other == null) {
            throw new ComException(Project.E_NOT_FOUND, "RelatedProjectContexts", "No project file found at " + a_sFullPath + ".");
        }
        final ProjectStore s = m_oSession.store();
        if (other == s) {
            throw new ComException(Project.E_FAIL, "RelatedProjectContexts", "A project cannot be related to itself.");
        }
        final RelatedProjectContext c = new RelatedProjectContext();
        synchronized (s) {
            for (RelatedProjectContext e : s.m_oRelatedContexts) {
                if (!e.m_bSelf && other.m_oProject.m_sGUID.equals(m_oSession.wrap(new RelatedProjectContext(e)).guid())) {
                    throw new ComException(Project.E_FAIL, "RelatedProjectContexts", "The project " + other.m_oProject.m_sName + " is already related.");
                }
            }
            c.m_iKey = s.newKey();
            c.setLocation(other.m_oFile);
            c.m_bConnectAtOpen = a_bConnectAtOpen;
            c.m_sGUID = other.m_oProject.m_sGUID;
            c.m_sName = other.m_oProject.m_sName;
            c.m_sPrefix = other.m_oProject.m_sPrefix;
            s.m_oRelatedContexts.add(c);
        }
        final ProjectStore o = other;
        final RelatedProjectContext back = RelatedProjectContext.relate(o, s);
        m_oSession.changed(c, () -> {
            synchronized (s) {
                s.m_oRelatedContexts.remove(c);
            }
            if (back != null) {
                synchronized (o) {
                    o.m_oRelatedContexts.remove(back);
                }
            }
        });
        return m_oSession.wrap(new RelatedProjectContext(c));
    }

    /** Removes the relation both ways, closing the other project first. */
    public void Delete(RelatedProjectContext a_oContext) throws java.io.IOException {
        final RelatedProjectContext c = a_oContext.stored();
        if (c.m_bSelf) {
            throw new ComException(Project.E_FAIL, "RelatedProjectContexts", "The context of the project itself cannot be removed.");
        }
        m_oSession.closeContext(c);
        final ProjectStore s = m_oSession.store();
        final ProjectStore other = m_oSession.wrap(new RelatedProjectContext(c)).otherStore();
        final int iPos;
        synchronized (s) {
            iPos = s.m_oRelatedContexts.indexOf(c);
            s.m_oRelatedContexts.remove(c);
        }
        RelatedProjectContext b = null;
        if (other != null) {
            synchronized (other) {
                for (RelatedProjectContext e : other.m_oRelatedContexts) {
                    if (!e.m_bSelf && e.pointsTo(s.m_oFile)) {
                        b = e;
                    }
                }
                other.m_oRelatedContexts.remove(b);
            }
        }
        final RelatedProjectContext back = b;
        m_oSession.changed(c, () -> {
            synchronized (s) {
                s.m_oRelatedContexts.add(Math.min(iPos, s.m_oRelatedContexts.size()), c);
            }
            if (back != null) {
                synchronized (other) {
                    other.m_oRelatedContexts.add(back);
                }
            }
        });
    }

    public int getCount() throws java.io.IOException {
        return items().size();
    }

    /** A context by key (lookup 1), 1-based position (2), project GUID (3) or project prefix (4). */
    public RelatedProjectContext getItem(Object a_oIndex, int a_iLookup) throws java.io.IOException {
        RelatedProjectContext c = find(a_oIndex, a_iLookup);
        if (c == null) {
            throw new ComException(Project.E_NOT_FOUND, "RelatedProjectContexts", "No related project found for " + a_oIndex + ".");
        }
        return c;
    }

    /** The context found, or null. */
    RelatedProjectContext find(Object a_oIndex, int a_iLookup) {
        List<RelatedProjectContext> l = items();
        if (a_iLookup == 2) {
            int i = Project.intOf(a_oIndex);
            return (i >= 1 && i <= l.size()) ? m_oSession.wrap(new RelatedProjectContext(l.get(i - 1))) : null;
        }
        for (RelatedProjectContext e : l) {
            RelatedProjectContext w = m_oSession.wrap(new RelatedProjectContext(e));
            String s = String.valueOf(a_oIndex);
            if ((a_iLookup == 1 && e.m_iKey == Project.intOf(a_oIndex))
                    || (a_iLookup == 3 && s.equalsIgnoreCase(w.guid()))
                    || (a_iLookup == 4 && s.equalsIgnoreCase(w.prefix()))) {
                return w;
            }
        }
        return null;
    }
}
