/*
 * Lends RPX instances from an object pool and takes them back. The constructor builds a factory
 * and a pool. getRPX refuses when the manager's proxy limit is reached, then borrows an instance
 * and extends its keep-alive. It also closes a project opened read-only when read-write access is
 * available, and syncs a key between the pool and the instance. releaseRPX sets a shorter
 * keep-alive from the ping interval, then returns the instance. releasePool clears the pool field,
 * so later calls that use the pool throw a NullPointerException.
 */
package com.bravoria.reqpro.rpx;

public class RPXPool {
    
    private RPXObjectPool m_oRPXPool;
    private RPXPoolManager mainPoolmanager      =   null;
    private String m_sKSKey;      
    private int m_iPingInterval;


    public RPXPool(RPXPoolManager rpxManager) {
        // Runs the no-argument constructor first, so the pool is built before the manager is
        // stored.
        this();
        this.mainPoolmanager = rpxManager;
    }
    
    public RPXPool() {
                // instantiate a pool, and fill it
                try{
                // no ping interval set yet
                m_iPingInterval = 0;

                        initialize();
                } catch (Exception exc){
                    System.out.println("Exception occurred while initializing the RPX Pool" + exc);
                }
        
    }
    
    public synchronized void setFipsKey(String sKey){            
        m_sKSKey = sKey;
    }
    
    public synchronized String getFipsKey() {
        return m_sKSKey;
    }
    
    public synchronized void initialize() throws Exception{
        
        // initialize the factory
                RPXFactory factory = new RPXFactory();
                factory.initialize(false, "en", "US");
        
                // initialize the pool
                m_oRPXPool = new RPXObjectPool();
                m_oRPXPool.setRPXFactory (factory);
    }
    
    // Ping interval is in minutes..outbound facility needs it in seconds.
    public void setRPXPingInterval (int pingInterval) {
        m_iPingInterval = pingInterval;
    }
    
    // Collect and release the RPXInstance dynamically.
    public RPXInstance getRPX (String sJSPPageName) throws Exception {
        // refuse when the maximum number of RQProxy processes is reached
        if((mainPoolmanager != null)
        && mainPoolmanager.getmaxNumberOfRqProxies() > 0
        && mainPoolmanager.countAllRPXPoolsUsage() >= mainPoolmanager.getmaxNumberOfRqProxies()) {
            // Without a manager, or with a limit of zero or less, this check is skipped. With a
            // limit of 4 and 4 instances in use across all pools, the call throws here.
            throw new Exception("The maximum limit of RQProxy process running has been reach");
        }
        RPXInstance rpx = (RPXInstance)m_oRPXPool.borrowRPXInstance(sJSPPageName);
        
        // A null from the pool is handed back to the caller and not raised as an error.
        if(rpx == null)
        		return null;
        // While the caller holds the instance, its keep-alive is 10800 seconds, which is three
        // hours.
        rpx.setKeepAlive (3 * 60 * 60);
        Project proj = rpx.getProject();
        
        if (proj != null) {
            // Failures while closing the project are ignored, so the borrow still succeeds.
            if (proj.IsOpenedReadOnly() && proj.IsReadWriteAvailable () == true) {
                try{
                    rpx.closeProject();
                } catch (Exception e){}
            }
        }
        
        // The first instance that reports a non-empty key seeds the pool's key. From then on, each
        // borrowed instance is given that key.
        if (m_sKSKey == null || m_sKSKey.length () == 0) {
            m_sKSKey = rpx.getFipsKeyFromRPX ();
        } else {
            rpx.setFipsKeyInRPX(m_sKSKey);
        }
        
        return rpx;
        
    }
    
    public void releaseRPX (RPXInstance rpx, String sJSPPageName) throws Exception {
        try{
            // An interval of 5 minutes gives a keep-alive of 300 seconds, and zero falls back to
            // 1200 seconds. Errors are ignored so that the instance is still returned.
            if (m_iPingInterval != 0) {
                rpx.setKeepAlive (m_iPingInterval * 60);
            } else {
                rpx.setKeepAlive(1200);
            }
        } catch (Exception e){}
        m_oRPXPool.returnRPXInstance (rpx);
    }
    
    public void releasePool () throws Exception {
        m_oRPXPool.releaseAllRPXInstances();
        m_oRPXPool = null;
    }
    
    /**
     * Both counts come straight from the object pool.
     */
    public int getActiveRPXObjects () {
        return m_oRPXPool.getActiveRPXInstancesCount();
    }
    
    public int getIdleRPXObjects () {
        return m_oRPXPool.getIdleRPXInstancesCount();
    }
    
    //Removes all the Idle RPX Instances from the pool.
    public void releaseIdleRPXInstances () {
        m_oRPXPool.releaseIdleRPXInstances();
    }
    
    public void markAllUsedRPXInstancesHasToDie(RPXInstance rpxInstanceToSkip) {
        m_oRPXPool.markAllUsedRPXInstancesHasToDie(rpxInstanceToSkip);
    }



    
    /** Releases the RPX Instances which are idle for more than idleTimeLimit ms 
     * from the current time.
    */
    public void releaseOldestIdleRPXInstances(long idleTimeLimit) 
    {
        m_oRPXPool.releaseOldestIdleRPXInstances(idleTimeLimit);
    }
}
