package com.bravoria.reqpro.rpx;

import com.bravoria.reqweb.sopi.SOPI;
import com.bravoria.reqweb.webclasses.BeanRPX;

import java.io.File;
import java.util.Enumeration;

/**
 * One RPX process: a started requirements store (through SOPI) and the project opened in it.
 */
public class RPXInstance {

    private BeanRPX m_oBeanRPX;
    private Application m_oApplication;
    private Project m_oProject = null;          // the project opened last
    private boolean m_bHasToDie = false;        // released instead of pooled when returned
    private String m_sFipsKey = null;

    RPXInstance(boolean a_bOutOfProcess, String a_sLanguage, String a_sCountry) throws Exception {
        SOPI oSOPI = new SOPI(a_sLanguage, a_sCountry);
        // startRPX takes "in process", hence the negation; the BeanRPX below is built on this same
        // SOPI.
        m_oApplication = oSOPI.startRPX(!a_bOutOfProcess, "", "", "", "");
        m_oBeanRPX = new BeanRPX(oSOPI);
    }

    public BeanRPX getBeanRPX() {
        return m_oBeanRPX;
    }

    // Opens the project file as the given user; a_sHost is the client's host (not needed by the store).
    public synchronized Project openProject(String a_sPath, String a_sHost, String a_sUser, String a_sPassword, int a_iRelatedProjOption) throws Exception {
        // Replaces m_oProject, so getProject() and closeProject() only ever see the project opened
        // last.
        m_oProject = m_oApplication.OpenProject(a_sPath, a_sUser, a_sPassword, a_iRelatedProjOption);
        return m_oProject;
    }

    public synchronized Project getProject() {
        return m_oProject;
    }

    // The project of that file already opened in this instance, or null.
    public synchronized Project getProject(String a_sPath) throws Exception {
        if (a_sPath == null)
            return null;
        // Backslashes become the platform separator and both sides are made canonical, so two
        // spellings of one file match.
        String sPath = new File(a_sPath.replace('\\', File.separatorChar)).getCanonicalPath();
        Enumeration oProjects = openedProjects();
        while (oProjects.hasMoreElements()) {
            Project oProject = asProject(oProjects.nextElement());
            if (oProject.IsProjectOpen() && oProject.getRQSFilepath() != null
                    && new File(oProject.getRQSFilepath()).getCanonicalPath().equals(sPath))
                return oProject;
        }
        return null;
    }

    // The project with that GUID opened in this instance (the project or a related one), or null.
    public synchronized Project getProjectByGUID(String a_sGUID) throws Exception {
        Enumeration oProjects = openedProjects();
        while (oProjects.hasMoreElements()) {
            Project oProject = asProject(oProjects.nextElement());
            // GUIDs compare without case; a null a_sGUID matches nothing.
            if (oProject.IsProjectOpen() && oProject.getGUID().equalsIgnoreCase(a_sGUID))
                return oProject;
        }
        return null;
    }

    public synchronized void closeProject() throws Exception {
        if (m_oProject != null) {
            // The field is cleared before closing, so a failing CloseProject never leaves a closed
            // project as the current one.
            Project oProject = m_oProject;
            m_oProject = null;
            oProject.CloseProject();
        }
    }

    public synchronized boolean isValid() {
        // False once released, since release clears m_oApplication.
        return m_oBeanRPX != null && m_oApplication != null && m_oBeanRPX.getSOPI().getIsRPXRunning();
    }

    // How long the store proxy keeps an idle connection, in seconds.
    public void setKeepAlive(int a_iSeconds) throws Exception {
        // Seconds to milliseconds: 30 becomes 30000.
        m_oBeanRPX.getSOPI().setKeepAliveInterval(a_iSeconds * 1000);
    }

    public synchronized boolean getHasToDie() {
        return m_bHasToDie;
    }

    public synchronized void setHasToDie(boolean a_bHasToDie) {
        m_bHasToDie = a_bHasToDie;
    }

    public synchronized String getFipsKeyFromRPX() {
        return m_sFipsKey;
    }

    public synchronized void setFipsKeyInRPX(String a_sKey) {
        m_sFipsKey = a_sKey;
    }

    // Closes the project and stops the store.
    synchronized void release() throws Exception {
        try {
            // The store is stopped even when closing the project fails; that failure is still
            // thrown afterwards.
            closeProject();
        } finally {
            m_oApplication = null;
            m_oBeanRPX.getSOPI().release();
        }
    }

    private Enumeration openedProjects() throws java.io.IOException {
        // After release there is no application, so lookups find nothing instead of failing.
        if (m_oApplication == null)
            return new java.util.Vector().elements();
        return m_oApplication.getProjects().NewEnum();
    }

    private static Project asProject(Object a_oProject) {
        // Items of the collection may come unwrapped; they are wrapped as Project.
        return (a_oProject instanceof Project) ? (Project) a_oProject : new Project(a_oProject);
    }
}
