/*
 * Stand-in for the change-request tool integration (the tool is not available
 * here). It is a small change-request tool of its own, kept in memory while
 * the server runs:
 *  - one schema, "ChangeRequests", with one user database, "CRDB" (GetCQInfo
 *    reports them for every project);
 *  - its users: "cquser" with password "cqpass", and "cqadmin" with password
 *    "cqadmin"; any other user or a wrong password fails the logon;
 *  - a change request gets the next id "CQ00000001", "CQ00000002", ... and
 *    keeps the project GUID and key of the requirement it was created from,
 *    with that requirement's name (headline) and text (description);
 *  - a refresh copies the requirement's name and text into its change request
 *    again; the requirement itself is never changed (return code 0), and a
 *    requirement without a change request gives -1 and a message.
 */
package com.bravoria.reqweb.cqint;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.bravoria.reqpro.rpx.AttrValue;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx._AttrValue;
import com.bravoria.reqpro.rpx._Project;
import com.bravoria.reqpro.rpx._Requirement;
import com.bravoria.rjcb.ComObjectProxy;

public class IntegrationEXEWrapper extends ComObjectProxy {

    private static final String mc_sSchema = "ChangeRequests";
    private static final String mc_sUserDB = "CRDB";

    /** The tool's users: name -> password. */
    private static final Map<String, String> s_oUsers = new LinkedHashMap<String, String>();
    static {
        s_oUsers.put("cquser", "cqpass");
        s_oUsers.put("cqadmin", "cqadmin");
    }

    /** One change request of the tool. */
    private static final class ChangeRequest {
        String m_sID;
        String m_sProjectGUID;
        int m_iReqKey;
        String m_sHeadline;
        String m_sDescription;
        String m_sSubmitter;
    }

    /** All change requests, in creation order. */
    private static final List<ChangeRequest> s_oRequests = new ArrayList<ChangeRequest>();
    private static int s_iLastID = 0;

    /** The session with the tool: who is logged on. */
    private static final class Session {
        String m_sUser;
    }

    public IntegrationEXEWrapper(Object o) {
        super(o);
        if (target == null) {
            target = new Session();
        }
    }

    private Session session() {
        return (Session) target;
    }

    /** Logs on to a_sSchema[0] / a_sUserDB[0] as a_sUser[0] with a_sPassword[0]. */
    public boolean CQLogon(String[] a_sSchema, String[] a_sUserDB, String[] a_sUser, String[] a_sPassword, String[] a_sErr) {
        String sSchema = a_sSchema[0];
        String sUserDB = a_sUserDB[0];
        if (sSchema == null || sUserDB == null || !mc_sSchema.equalsIgnoreCase(sSchema.trim()) || !mc_sUserDB.equalsIgnoreCase(sUserDB.trim())) {
            a_sErr[0] = "Unknown schema or user database: " + sSchema + "/" + sUserDB + ".";
            return false;
        }
        String sUser = a_sUser[0] == null ? "" : a_sUser[0].trim();
        String sPassword = a_sPassword[0] == null ? "" : a_sPassword[0];
        String sKnown = s_oUsers.get(sUser.toLowerCase());
        if (sKnown == null || !sKnown.equals(sPassword)) {
            a_sErr[0] = "Logon failed for user " + sUser + ": wrong user name or password.";
            return false;
        }
        synchronized (target) {
            session().m_sUser = sUser.toLowerCase();
        }
        a_sErr[0] = "";
        return true;
    }

    /** The schema and user database that hold the change requests of the project. */
    public boolean GetCQInfo(_Project[] a_oProjs, String[] a_sSchema, String[] a_sUserDB, String[] a_sErr) {
        if (a_oProjs == null || a_oProjs.length == 0 || a_oProjs[0] == null) {
            a_sErr[0] = "No project given.";
            return false;
        }
        a_sSchema[0] = mc_sSchema;
        a_sUserDB[0] = mc_sUserDB;
        a_sErr[0] = "";
        return true;
    }

    /** Creates a change request for the requirement the attribute value belongs to; its id goes to a_sID[0]. */
    public boolean CreateCQReqFromReqPro(_AttrValue a_oAttr, String[] a_sID, String[] a_sErr, boolean a_bFlag) throws java.io.IOException {
        String sUser;
        synchronized (target) {
            sUser = session().m_sUser;
        }
        if (sUser == null) {
            a_sErr[0] = "Not logged on to the change-request tool.";
            return false;
        }
        if (a_oAttr == null) {
            a_sErr[0] = "The requirement has no change-request attribute.";
            return false;
        }
        Requirement oReq = new AttrValue(a_oAttr).getRequirement();
        ChangeRequest oCR = new ChangeRequest();
        oCR.m_sProjectGUID = oReq.getProject().getGUID();
        oCR.m_iReqKey = oReq.getKey();
        oCR.m_sHeadline = oReq.getName();
        oCR.m_sDescription = oReq.getText();
        oCR.m_sSubmitter = sUser;
        synchronized (s_oRequests) {
            s_iLastID++;
            oCR.m_sID = String.format("CQ%08d", s_iLastID);
            s_oRequests.add(oCR);
        }
        a_sID[0] = oCR.m_sID;
        a_sErr[0] = "";
        return true;
    }

    /** Copies the requirement's name and text into its change request; 0 = the requirement was not changed. */
    public int RefreshCQReqFromReqPro(_Requirement a_oReq, String[] a_sMsg, boolean a_bFlag) throws java.io.IOException {
        String sUser;
        synchronized (target) {
            sUser = session().m_sUser;
        }
        if (sUser == null) {
            a_sMsg[0] = "Not logged on to the change-request tool.";
            return -1;
        }
        String sGUID = a_oReq.getProject().getGUID();
        int iKey = a_oReq.getKey();
        synchronized (s_oRequests) {
            for (ChangeRequest oCR : s_oRequests) {
                if (oCR.m_iReqKey == iKey && oCR.m_sProjectGUID != null && oCR.m_sProjectGUID.equalsIgnoreCase(sGUID)) {
                    oCR.m_sHeadline = a_oReq.getName();
                    oCR.m_sDescription = a_oReq.getText();
                    a_sMsg[0] = "";
                    return 0;
                }
            }
        }
        a_sMsg[0] = "No change request is linked to requirement " + a_oReq.getTag(2) + ".";
        return -1;
    }
}
