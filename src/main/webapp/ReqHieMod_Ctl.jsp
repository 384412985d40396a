<%@ page contentType="text/html;charset=UTF-8"
	import="com.bravoria.reqpro.rpx.*,com.bravoria.reqweb.webclasses.*" %><%--
	Control page of ReqHieMod_Page.jsp: changes the parent of the session's requirement (ParentChoice 1 keeps
	it, 2 makes the requirement a root, 3 gives it the parent NewParentTag) through the hierarchy processing
	of ReqTabbedProp_Ctl.jsp, and returns to the requirement's page.
--%><jsp:useBean id="s_svView" class="com.bravoria.reqweb.webclasses.ServView" scope="session"
/><jsp:useBean id="s_svDoc" class="com.bravoria.reqweb.webclasses.ServDoc" scope="session"
/><jsp:useBean id="p_bnTrace" class="com.bravoria.reqweb.webclasses.BeanTrace" scope="page"
/><jsp:useBean id="p_bnUtil" class="com.bravoria.reqweb.webclasses.BeanUtil" scope="page"
/><%
	if (!Boolean.TRUE.equals(session.getAttribute("s_bLogin")))
	{
		response.sendRedirect("Login_Page.jsp");
		return;
	}
	BeanMainFrame s_bnMainFrame = (BeanMainFrame) session.getAttribute("s_bnMainFrame");
	ServSession s_svSession = (ServSession) session.getAttribute("s_svSession");
	ServProject s_svProj = (ServProject) session.getAttribute("s_svProj");
	ServUser s_svUser = (ServUser) session.getAttribute("s_svUser");
	ServReq s_svReq = (ServReq) session.getAttribute("s_svReq");
	ServPkgExplorer s_svPkgExplorer = (ServPkgExplorer) session.getAttribute("s_svPkgExplorer");
	RPXPoolManager s_bnRPXPoolMgr = (RPXPoolManager) application.getAttribute("s_bnRPXPoolMgr");
	ServRedir p_svRedir = new ServRedir(pageContext);
	pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
	ServTabbedReqProps p_svTabbedReqProps = new ServTabbedReqProps();
	p_svTabbedReqProps.initialize(pageContext);
	s_svProj.setPageContext(pageContext);
	s_svReq.setPageContext(pageContext);
	s_svPkgExplorer.setPageContext(pageContext);
	s_svDoc.setPageContext(pageContext);

	RPXPool oRPXPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePathExtended(pageContext));
	RPXInstance oRPXInstance = oRPXPool.getRPX("ReqHieMod_Ctl.jsp");
	try
	{
		if (oRPXInstance.getProject() != null)
		{
			s_svProj.readProjInfo(oRPXInstance);
			s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
		}
		else
		{
			oRPXInstance.openProject(s_svSession.getRQSFilePath(), s_svUser.userHostID(pageContext),
					s_svSession.getUserID(), s_svSession.getUserPWD(), s_svProj.getEnumRelProjOptionAsSpecified());
			s_svProj.readProjInfo(oRPXInstance);
		}
		pageContext.setAttribute("oRPXPool", oRPXPool, PageContext.PAGE_SCOPE);
		pageContext.setAttribute("oRPXInstance", oRPXInstance, PageContext.PAGE_SCOPE);

		Requirement oReq = s_svReq.getSessionReq(pageContext);
		if (oReq == null)
			return;
		int nReqKey = oReq.getKey();
		p_svTabbedReqProps.processHierarchyChanges(pageContext, oReq, "");
		// an error page shown by the processing has already been sent; this redirect then goes nowhere
		p_svRedir.reqWebReDir(s_bnMainFrame.getReqURL(1, "ReqKey=" + nReqKey));
	}
	finally
	{
		p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqHieMod_Ctl.jsp");
	}
%>
