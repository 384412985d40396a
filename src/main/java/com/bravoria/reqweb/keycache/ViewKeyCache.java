package com.bravoria.reqweb.keycache;

import com.bravoria.reqpro.rpx.View;

/**
 * The key cache of a view: its requirement keys, the view they were queried for and, when the
 * keys come from an external project, that project's GUID.
 */
public class ViewKeyCache extends KeyCache {

    private View m_oView = null;
    /**
     * Starts as an empty string, so the getter returns null only after null was set.
     */
    private String m_sExternalProjectGUID = "";

    public ViewKeyCache() {
    }

    // The language and country of the caller; the cache has no messages of its own.
    public ViewKeyCache(String a_sLanguage, String a_sCountry) {
    }

    public synchronized View getView() {
        return m_oView;
    }

    public synchronized void setView(View a_oView) {
        m_oView = a_oView;
    }

    public synchronized String getExternalProjectGUID() {
        return m_sExternalProjectGUID;
    }

    public synchronized void setExternalProjectGUID(String a_sGUID) {
        m_sExternalProjectGUID = a_sGUID;
    }
}
