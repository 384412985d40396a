package com.bravoria.reqpro.rpx;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * The RPX pools of the application: one per project key (the project's path, with a user suffix
 * when each user has his own proxies) and one for work without a project.
 */
public class RPXPoolManager {

    private final Map m_oRPXPools = new HashMap();     // project key -> RPXPool
    private RPXPool m_oRPXPool = null;                  // the pool without a project
    private int m_iMaxNumberOfRqProxies = 0;            // 0: no limit

    // The pool for work without a project (e.g. creating one).
    public synchronized RPXPool getRPXPool() {
        if (m_oRPXPool == null)
            m_oRPXPool = new RPXPool(this);
        return m_oRPXPool;
    }

    // The pool of the project key, made on first use.
    public synchronized RPXPool getRPXPool(String a_sProjKey) {
        // A null key gets its own pool too, since HashMap accepts it.
        RPXPool oPool = (RPXPool) m_oRPXPools.get(a_sProjKey);
        if (oPool == null) {
            oPool = new RPXPool(this);
            m_oRPXPools.put(a_sProjKey, oPool);
        }
        return oPool;
    }

    // A copy of the project keys that have a pool.
    public synchronized Set getRPXPoolProjKeys() {
        // A copy, so callers can iterate while pools are added or removed.
        return new HashSet(m_oRPXPools.keySet());
    }

    // Releases every instance of the project key's pool and forgets the pool.
    public void releaseRPXPool(String a_sProjKey) throws Exception {
        RPXPool oPool;
        synchronized (this) {
            // Only the removal is locked; releasing the pool runs outside the lock, so other
            // requests still get pools meanwhile. A later getRPXPool of this key makes a new,
            // empty pool.
            oPool = (RPXPool) m_oRPXPools.remove(a_sProjKey);
        }
        if (oPool != null)
            oPool.releasePool();
    }

    // The number of RPX instances in use in all pools.
    public synchronized int countAllRPXPoolsUsage() {
        // The pool without a project is counted only once it exists; counting does not create it.
        int iCount = (m_oRPXPool == null) ? 0 : m_oRPXPool.getActiveRPXObjects();
        Iterator oPools = m_oRPXPools.values().iterator();
        while (oPools.hasNext())
            iCount += ((RPXPool) oPools.next()).getActiveRPXObjects();
        return iCount;
    }

    public synchronized int getmaxNumberOfRqProxies() {
        return m_iMaxNumberOfRqProxies;
    }

    public synchronized void setmaxNumberOfRqProxies(int a_iMax) {
        m_iMaxNumberOfRqProxies = a_iMax;
    }
}
