package com.bravoria.reqpro.rpx;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Each map is keyed by the instance itself and holds a Long timestamp. Idle entries hold the time
 * the instance was returned, and in-use entries hold the time it was checked out. An instance sits
 * in at most one map.
 */
public class RPXObjectPool{

    // the Map is called available, but in reality the 
        // check-out/check-in functionality make it more like a 'dictionary' than a 'list'
        Hashtable m_oIdleRPXOInstances;             // objects available
        Hashtable m_oInuseRPXInstances;             // objects in use
                private RPXFactory m_oRPXFactory;

        // default session timeout in ms = 30 minutes
        int m_iSessionTimeout = 30 * 60 * 1000;  


        public RPXObjectPool(){

            m_iSessionTimeout = 30 * 60 * 1000;
            
            // initialize the maps
            m_oIdleRPXOInstances = new Hashtable();
            m_oInuseRPXInstances = new Hashtable();

        }
        
        public synchronized void setRPXFactory(RPXFactory factory){
                m_oRPXFactory = factory;
        }
        

        // recycles given RPXInstance
        // return object from the pool; create a new one if need be
        public Object borrowRPXInstance(String sJSPPageName) throws Exception{

                // loop until a valid RPX instance is obtained

                Object oInstance = null;                                // an active instance, if one is available
                // The borrowing step holds the pool lock, but validation runs outside it. A broken
                // instance is discarded and the loop tries again until a valid one is borrowed or
                // created.
                do {
                oInstance = borrowRPXInstance2(sJSPPageName);   // get an RPX Object from the pool (possibly null)
                // For the release page, no new instance is created, so an empty pool gives null
                // here.
                if(oInstance == null && sJSPPageName.equals("ReleaseRPXPool_Page.jsp"))
                return null;

                // test if it is a broken connection
                if (!validateRPXInstance(oInstance))
                {
                ((RPXInstance)oInstance).setHasToDie(true);                                     // it will be physically released in returnRPXInstance()
                // Because the instance is marked to die, returnRPXInstance drops it from the
                // in-use map and destroys it through the factory instead of recycling it.
                returnRPXInstance(oInstance);
                oInstance = null;
                }                      
                } while(oInstance==null);        // continue until we get a good connection or one is created

                return oInstance;
        }



        synchronized public Object borrowRPXInstance2(String sJSPPageName) throws Exception{
        
            // One clock reading serves both the expiry test and the check-out time.
            long currentTime = System.currentTimeMillis();

            // try an already existing instance
            Object oInstance = null;

            if(m_oIdleRPXOInstances.size()>0){   // check if have any objects

                    Enumeration oInstanceKeys = m_oIdleRPXOInstances.keys();
                  
                    while(oInstanceKeys.hasMoreElements()){  // traverse, for first valid one
    
                        oInstance = oInstanceKeys.nextElement();
    
                        long lLastUse = ((Long)m_oIdleRPXOInstances.get(oInstance)).longValue();
    
                        // test if need to cleanup this points
                        if ((currentTime - lLastUse) > m_iSessionTimeout){  // too old
                            m_oIdleRPXOInstances.remove(oInstance);    // kill it ...
                            releaseRPXInstance(oInstance);                      // and physically kill the instance
                            oInstance = null;                                           // and don't use it
                        } else {
                            m_oIdleRPXOInstances.remove(oInstance);             // remove it from the pool
                            m_oInuseRPXInstances.put(oInstance, new Long(currentTime));         // move it to the 'in use' map
                            return oInstance;
                        }
                    
                    }   // end of while statement
    
            }

            // The release page only reuses idle instances and never creates one.
            if(sJSPPageName.equalsIgnoreCase("ReleaseRPXPool_Page.jsp"))
                return null;
            // no more available instances; instantiate a new one
            oInstance = createRPXInstance();         // initialize() has already been done in factory
                m_oInuseRPXInstances.put(oInstance, new Long(currentTime));
            return oInstance;
    
        }


        // returns the specified object back to the pool
        synchronized void returnRPXInstance(Object oInstanceReturned){

            // Removed from the in-use map first, so a dying instance is no longer counted as
            // active.
            m_oInuseRPXInstances.remove(oInstanceReturned);

            // The flag is set either after failed validation or by
            // markAllUsedRPXInstancesHasToDie.
            if(((RPXInstance)oInstanceReturned).getHasToDie()){
                // don't put it back to the pool, it is marked for release
                releaseRPXInstance(oInstanceReturned);
                return;
            }

            // recycle RPXInstance back to the pool
            m_oIdleRPXOInstances.put(oInstanceReturned, new Long(System.currentTimeMillis()));
        }


        // does actual killing of the RPXInstance
        public synchronized void releaseRPXInstance(Object instance){
            // setRPXFactory must have been called before any instance is created or released.
            m_oRPXFactory.destroyObject(instance);         
        }   
        
        
        /**
         * Null counts as invalid.
         */
        public boolean validateRPXInstance(Object oRPXInstance){
            if(oRPXInstance!=null){
                    return ((RPXInstance)oRPXInstance).isValid();
            }
            else
                    return false;
        }



        // create a new RPXInstance
        public synchronized Object createRPXInstance() throws Exception  {
                return m_oRPXFactory.makeObject();
        }


        // this will be used when shutting done application (for good)
        public synchronized void releaseAllRPXInstances (){

            // Idle instances go first, then those still in use.
            releaseIdleRPXInstances();

            Object oInstanceToRemove = null ;
            Enumeration oInstanceKeys = m_oInuseRPXInstances.keys();

            // firstly, kill all used connections!
            while(oInstanceKeys.hasMoreElements()){

                    // A failure on one instance is swallowed so the others are still released.
                    try{
                            oInstanceToRemove = oInstanceKeys.nextElement();

                            m_oInuseRPXInstances.remove(oInstanceToRemove);
                            releaseRPXInstance(oInstanceToRemove);
                            oInstanceToRemove=null;
                } catch(Exception exc) {
                } finally {
                    oInstanceToRemove = null;
                }
            }

            // After this, borrow, return and the counts cannot be used on this pool.
            m_oIdleRPXOInstances = null;
            m_oInuseRPXInstances = null;

        }

         /**
          * In-use instances are only flagged here. Each one is destroyed when it is handed back
          * through returnRPXInstance.
          */
         public synchronized void markAllUsedRPXInstancesHasToDie(RPXInstance rpxInstanceToSkip) {

            // Enumerate through all the used RPX instances and mark them for death
            Enumeration oIRPXInstances = m_oInuseRPXInstances.keys();
            while( oIRPXInstances.hasMoreElements() ) {
                RPXInstance oRPXInstance = (RPXInstance)oIRPXInstances.nextElement();
                // The skipped instance is matched by reference, not by equals.
                if(rpxInstanceToSkip != oRPXInstance) {
                    try {
                        oRPXInstance.setHasToDie(true);
                    } catch (Exception exc) { }
                }
            }
        }
        
        public synchronized void releaseIdleRPXInstances (){

            Object oInstanceToRemove = null ;
            Enumeration oInstanceKeys = m_oIdleRPXOInstances.keys();

            while(oInstanceKeys.hasMoreElements()){

                    try{
                            oInstanceToRemove = oInstanceKeys.nextElement();
                            m_oIdleRPXOInstances.remove(oInstanceToRemove);
                            releaseRPXInstance(oInstanceToRemove);
                            oInstanceToRemove = null;
                    } catch(Exception exc){ // to remove any unnecessary exceptions
                    } finally {
                        oInstanceToRemove = null;
                    }

            }

        }

        


        /**
         * return number of active, in use RPX instances
         */
        synchronized public int getActiveRPXInstancesCount(){
                return m_oInuseRPXInstances.size();
        }     

        /**
         * returns the number of idle connections in the pool
         */
        synchronized public int getIdleRPXInstancesCount(){
                return m_oIdleRPXOInstances.size();
        }



        /** Releases the RPX Instances which are idle for more than specified miliseconds 
         * from the current time.
        */
        synchronized public void releaseOldestIdleRPXInstances(long idleTimeLimit)
        {
            // One clock reading is used for the whole sweep.
            long ctTime = System.currentTimeMillis();
            Object oInstanceToRemove = null ;
            Enumeration oInstanceKeys = m_oIdleRPXOInstances.keys();
            while(oInstanceKeys.hasMoreElements()){
                try{
                    oInstanceToRemove = oInstanceKeys.nextElement();
                    long timeStamp = ((Long)m_oIdleRPXOInstances.get(oInstanceToRemove)).longValue();
                    // The comparison is strictly greater: with a limit of 60000, an instance idle
                    // for exactly 60000 ms is kept.
                    if ( ( ctTime - timeStamp ) > idleTimeLimit )
                    {
                        m_oIdleRPXOInstances.remove(oInstanceToRemove);
                        System.out.println("Releasing RPXInstance " + oInstanceToRemove +  " being idle for more than " +idleTimeLimit + " ms" );
                        releaseRPXInstance(oInstanceToRemove);
                        oInstanceToRemove = null;
                    }
                } catch(Exception exc){ // to remove any unnecessary exceptions.
                } finally {
                   oInstanceToRemove = null;
                }

            }


        }

    


}
