package com.bravoria.reqpro.rpx;

/**
 * Makes and destroys the RPX instances of an RPXObjectPool.
 */
public class RPXFactory {

    /**
     * Read by makeObject under the same lock as initialize, so each instance gets one consistent
     * set of settings.
     */
    private boolean m_bOutOfProcess = false;
    private String m_sLanguage = "en";
    private String m_sCountry = "US";

    // a_bOutOfProcess: start the store out of process (through the proxy) instead of in process
    public synchronized void initialize(boolean a_bOutOfProcess, String a_sLanguage, String a_sCountry) throws Exception {
        // Only instances made after this call use the new settings; those already made keep
        // theirs.
        m_bOutOfProcess = a_bOutOfProcess;
        m_sLanguage = a_sLanguage;
        m_sCountry = a_sCountry;
    }

    // A new RPX instance with its store started.
    public synchronized Object makeObject() throws Exception {
        return new RPXInstance(m_bOutOfProcess, m_sLanguage, m_sCountry);
    }

    // Closes the instance's project and stops its store.
    public void destroyObject(Object a_oInstance) {
        // Failures are printed, not thrown, so destroying a broken instance never fails the
        // caller.
        try {
            ((RPXInstance) a_oInstance).release();
        } catch (Exception e) {
            System.out.println("Exception occurred while releasing the RPX instance " + a_oInstance + ": " + e);
        }
    }
}
