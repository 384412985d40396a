/*
 * Stand-in for the change-request tool integration (the tool is not available
 * here). It is a small change-request tool of its own, kept in memory while
 * the server runs:
 *  - the schema and user database that hold a project's change requests, and
 *    the users of that database with their passwords, are read from the
 *    project file (the "changeRequests" element of its settings, beside
 *    cqWebURL); any other user or a wrong password fails the logon;
 *  - a change request gets the next id "CQ00000001", "CQ00000002", ... and
 *    keeps the project GUID and key of the requirement it was created from,
 *    with that requirement's name (headline) and text (description);
 *  - a refresh copies the requirement's name and text into its change request
 *    again; the requirement itself is never changed (return code 0), and a
 *    requirement without a change request gives -1 and a message.
 */
package com.bravoria.reqweb.cqint;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.bravoria.reqpro.rpx.AttrValue;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx._AttrValue;
import com.bravoria.reqpro.rpx._Project;
import com.bravoria.reqpro.rpx._Requirement;
import com.bravoria.rjcb.ComObjectProxy;

public class IntegrationEXEWrapper extends ComObjectProxy {

    /** The users of each "schema/user database" read so far: lower-case name -> password. */
    private static final Map<String, Map<String, String>> s_oUsers = new HashMap<String, Map<String, String>>();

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
        Map<String, String> oUsers;
        synchronized (s_oUsers) {
            oUsers = (sSchema == null || sUserDB == null) ? null : s_oUsers.get((sSchema.trim() + "/" + sUserDB.trim()).toLowerCase());
        }
        if (oUsers == null) {
            a_sErr[0] = "Unknown schema or user database: " + sSchema + "/" + sUserDB + ".";
            return false;
        }
        String sUser = a_sUser[0] == null ? "" : a_sUser[0].trim();
        String sPassword = a_sPassword[0] == null ? "" : a_sPassword[0];
        String sKnown = oUsers.get(sUser.toLowerCase());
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

    /** The schema and user database that hold the change requests of the project, as its project file names them. */
    public boolean GetCQInfo(_Project[] a_oProjs, String[] a_sSchema, String[] a_sUserDB, String[] a_sErr) {
        if (a_oProjs == null || a_oProjs.length == 0 || a_oProjs[0] == null) {
            a_sErr[0] = "No project given.";
            return false;
        }
        Element oCR = null;
        try {
            String sFile = new Project(a_oProjs[0]).getRQSFilepath();
            NodeList l = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(sFile)).getElementsByTagName("changeRequests");
            oCR = (l.getLength() == 0) ? null : (Element) l.item(0);
        } catch (Exception e) {
            a_sErr[0] = "The project file cannot be read: " + e.getMessage();
            return false;
        }
        if (oCR == null) {
            a_sErr[0] = "The project has no change-request database.";
            return false;
        }
        Map<String, String> oUsers = new HashMap<String, String>();
        for (Node n = oCR.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && "user".equals(n.getNodeName())) {
                oUsers.put(((Element) n).getAttribute("name").toLowerCase(), ((Element) n).getAttribute("password"));
            }
        }
        a_sSchema[0] = oCR.getAttribute("schema");
        a_sUserDB[0] = oCR.getAttribute("userDB");
        synchronized (s_oUsers) {
            s_oUsers.put((a_sSchema[0] + "/" + a_sUserDB[0]).toLowerCase(), oUsers);
        }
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
