/*
 * Stand-in for the web services component (not available here). It stands in
 * for the licence server: a licence check-out is ALWAYS refused (the refusal
 * text goes to a_sResult[0]); check-in and the closing of a project's licence
 * succeed. It also reports the store's version and runs a query over the
 * requirements of opened projects (through the object server that created it).
 */
package com.bravoria.reqweb.webservices;

import com.bravoria.reqweb.ipos.IPOS;
import com.bravoria.rjcb.ComException;
import com.bravoria.rjcb.ComObjectProxy;

public class Application extends ComObjectProxy {

    /** Version of the requirements store stand-in. */
    private static final String mc_sVersion = "1.0.0 (in-memory store)";

    /** The component's state: the object server that created it (null when made on its own). */
    private static final class Session {
        final IPOS m_oIPOS;

        Session(IPOS a_oIPOS) {
            m_oIPOS = a_oIPOS;
        }
    }

    public Application() {
        super(null);
        target = new Session(null);
    }

    /** A component created by the object server o, or one speaking for the same component as o. */
    public Application(Object o) {
        super(o);
        if (o instanceof IPOS) {
            target = new Session((IPOS) o);
        } else if (!(target instanceof Session)) {
            target = new Session(null);
        }
    }

    /** Always refuses: no licence is ever handed out. */
    public boolean LicenseCheckOut(String a_sSessionID, String a_sUser, String a_sHost, String[] a_sResult) {
        if (a_sResult != null && a_sResult.length > 0) {
            a_sResult[0] = "No licence is available for this user.";
        }
        return false;
    }

    /** Returns a licence; as none is ever handed out there is nothing to take back. */
    public boolean LicenseCheckIn(String a_sSessionID) {
        return true;
    }

    /** Closes the project's licence use; nothing is held, so this always succeeds. */
    public boolean LicenseProjectClose(String[] a_sResult) {
        if (a_sResult != null && a_sResult.length > 0) {
            a_sResult[0] = "";
        }
        return true;
    }

    /** The version of the requirements store. */
    public String getReqProVersion(String a_sID) {
        return mc_sVersion;
    }

    /**
     * The keys of the requirements the query selects in the opened projects with the given
     * GUIDs, comma separated. A query that selects nothing or cannot be run raises an error
     * and puts its text into a_sErrInfo[0].
     */
    public String getQueryFetchReqKeys(int a_iA, int a_iB, String[] a_sGUIDs, String a_sQuery, String[] a_sErrInfo, boolean a_bFlag) {
        IPOS oIPOS = ((Session) target).m_oIPOS;
        StringBuffer sb = new StringBuffer();
        try {
            if (oIPOS == null) {
                throw new ComException(0x80004005, "RqWebServices.Application", "No requirements store is running.");
            }
            for (int i = 0; a_sGUIDs != null && i < a_sGUIDs.length; i++) {
                if (a_sGUIDs[i] == null || a_sGUIDs[i].trim().length() == 0) {
                    continue;
                }
                int[] aiKeys = (int[]) oIPOS.getViewKeys(a_sGUIDs[i], 1, "", a_sQuery, new String[1], 0, 1);
                for (int j = 0; j < aiKeys.length; j++) {
                    sb.append(sb.length() > 0 ? "," : "").append(aiKeys[j]);
                }
            }
            if (sb.length() == 0) {
                throw new ComException(0x80004005, "RqWebServices.Application", "No requirement matches the query: " + a_sQuery);
            }
        } catch (RuntimeException e) {
            if (a_sErrInfo != null && a_sErrInfo.length > 0) {
                a_sErrInfo[0] = e.getMessage();
            }
            throw e;
        }
        return sb.toString();
    }
}
