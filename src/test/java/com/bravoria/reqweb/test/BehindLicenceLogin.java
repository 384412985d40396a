package com.bravoria.reqweb.test;

import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.PageContext;

import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.ServPkgExplorer;
import com.bravoria.reqweb.webclasses.ServProject;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServUser;

/**
 * Test helper: begins a session behind the licence. Login_Ctl.jsp has already
 * run for this session (its beans exist and hold the user, password and
 * project) and ended in the licence refusal; this does what Login_Ctl does
 * after a successful check-out, through the program's own RPX pool.
 */
public class BehindLicenceLogin extends HttpServlet {
    private static final long serialVersionUID = 1L;

    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
        JspFactory factory = JspFactory.getDefaultFactory();
        PageContext pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
        HttpSession session = request.getSession();
        try {
            ServSession s_svSession = (ServSession) session.getAttribute("s_svSession");
            ServProject s_svProj = (ServProject) session.getAttribute("s_svProj");
            ServUser s_svUser = (ServUser) session.getAttribute("s_svUser");
            ServPkgExplorer s_svPkgExplorer = (ServPkgExplorer) session.getAttribute("s_svPkgExplorer");
            BeanMainFrame s_bnMainFrame = (BeanMainFrame) session.getAttribute("s_bnMainFrame");
            BeanApplication g_bnApplication = (BeanApplication) getServletContext().getAttribute("g_bnApplication");
            RPXPoolManager s_bnRPXPoolMgr = (RPXPoolManager) getServletContext().getAttribute("s_bnRPXPoolMgr");
            s_svSession.setPageContext(pageContext);
            s_svProj.setPageContext(pageContext);
            s_svUser.setPageContext(pageContext);
            s_svPkgExplorer.setPageContext(pageContext);

            String rqsFile = s_svSession.getRQSFilePath();
            RPXPool rpxPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePathExtended(pageContext));
            RPXInstance rpx = rpxPool.getRPX("Login_Ctl.jsp");
            try {
                Project project = rpx.getProject(rqsFile);
                if (project != null) {
                    s_svProj.readProjInfo(rpx);
                    s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
                } else {
                    project = rpx.openProject(rqsFile, s_svUser.userHostID(pageContext), s_svSession.getUserID(),
                            s_svSession.getUserPWD(), s_svProj.getEnumRelProjOptionAsSpecified());
                    s_svProj.readProjInfo(rpx);
                    s_svProj.checkNChangeLoginUserForExtProjects(project, s_svSession.getUserID(), s_svSession.getUserPWD());
                }
                s_svSession.setProjGUID(project.getGUID());
                s_svSession.setProjName(project.getName());
                s_svProj.checkAndCloseDeletedExternalProjects(project);
                project.SyncRelatedProjectContexts();
                pageContext.setAttribute("oRPXInstance", rpx, PageContext.PAGE_SCOPE);
                s_svSession.setLoadProjProperties(false);
                session.setAttribute("s_bLogin", Boolean.TRUE);
                g_bnApplication.addActiveDocumentSession(session, session.getId());
                session.removeAttribute("s_oJSESSIONID");
                if (s_svPkgExplorer.getRootPackageView() == null) {
                    s_svPkgExplorer.expandRootPackage(pageContext);
                }
            } finally {
                rpxPool.releaseRPX(rpx, "Login_Ctl.jsp");
            }
            s_svPkgExplorer.setSynchAndContents(s_svPkgExplorer.getRootPackageID(), s_svPkgExplorer.getRootPackageID(),
                    s_svPkgExplorer.getEnumForPkgElementType());
            s_bnMainFrame.setContentFrameURL(s_bnMainFrame.getHomePageURL());
            response.setContentType("text/plain");
            response.getWriter().print("logged in: " + s_svSession.getUserID());
        } catch (Exception e) {
            throw new IOException("could not begin the session behind the licence", e);
        } finally {
            factory.releasePageContext(pageContext);
        }
    }
}
