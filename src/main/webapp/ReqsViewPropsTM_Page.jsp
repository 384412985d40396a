<%--
  Properties of the session's traceability matrix view: name, visibility, package, page sizes,
  display options, the traces shown, and the buttons that go on to edit the row or column query.
  Posts to ReqsViewPropsTM_Ctl.jsp.
--%><%@ page contentType="text/html;charset=UTF-8"
	import="java.util.Hashtable,javax.servlet.jsp.PageContext,com.bravoria.reqpro.rpx.*,com.bravoria.reqweb.webclasses.*"
%><%
	request.setCharacterEncoding("UTF-8");
	response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
	Boolean bLogin = (Boolean) session.getAttribute("s_bLogin");
	if (bLogin == null || !bLogin.booleanValue())
	{
		response.sendRedirect("Login_Page.jsp");
		return;
	}
	BeanResource g_bnResource = (BeanResource) application.getAttribute("g_bnResource");
	BeanHTMLUtils s_bnHTMLUtils = (BeanHTMLUtils) session.getAttribute("s_bnHTMLUtils");
	BeanMainFrame s_bnMainFrame = (BeanMainFrame) session.getAttribute("s_bnMainFrame");
	ServSession s_svSession = (ServSession) session.getAttribute("s_svSession");
	ServProject s_svProj = (ServProject) session.getAttribute("s_svProj");
	ServUser s_svUser = (ServUser) session.getAttribute("s_svUser");
	ServPkgExplorer s_svPkgExplorer = (ServPkgExplorer) session.getAttribute("s_svPkgExplorer");
	ServView s_svView = (ServView) session.getAttribute("s_svView");
	RPXPoolManager g_bnRPXPoolMgr = (RPXPoolManager) application.getAttribute("s_bnRPXPoolMgr");
	if (s_svView == null)
	{
		response.sendRedirect(s_bnMainFrame.getHomePageURL());
		return;
	}
	BeanTrace p_bnTrace = new BeanTrace();
	ServRedir p_svRedir = new ServRedir();
	BeanUtil p_bnUtil = new BeanUtil();
	ServViewProps p_svViewProps = new ServViewProps();
	pageContext.setAttribute("p_bnTrace", p_bnTrace);
	pageContext.setAttribute("p_svRedir", p_svRedir);
	pageContext.setAttribute("p_bnUtil", p_bnUtil);
	pageContext.setAttribute("p_svViewProps", p_svViewProps);
	p_svRedir.initialize(pageContext);
	s_svSession.setPageContext(pageContext);
	s_svProj.setPageContext(pageContext);
	s_svUser.setPageContext(pageContext);
	s_svPkgExplorer.setPageContext(pageContext);

	RPXPool p_oRPXPool = g_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePathExtended(pageContext));
	RPXInstance p_oRPXInstance = p_oRPXPool.getRPX("ReqsViewPropsTM_Page.jsp");
	try
	{
		if (p_oRPXInstance.getProject() != null)
		{
			s_svProj.readProjInfo(p_oRPXInstance);
			s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
		}
		else
		{
			p_oRPXInstance.openProject(s_svSession.getRQSFilePath(), s_svUser.userHostID(pageContext),
				s_svSession.getUserID(), s_svSession.getUserPWD(), s_svProj.getEnumRelProjOptionAsSpecified());
			s_svProj.readProjInfo(p_oRPXInstance);
		}
		pageContext.setAttribute("oRPXPool", p_oRPXPool);
		pageContext.setAttribute("oRPXInstance", p_oRPXInstance);
		s_svView.setPageContext(pageContext);
		p_svViewProps.initialize(pageContext);

		View oView = s_svView.getSessionView(pageContext);
		// the view the link names (ViewKey), unless it is already the session's view
		String sViewKey = request.getParameter("ViewKey");
		if (sViewKey != null && (oView == null || oView.getKey() != Integer.parseInt(sViewKey)))
		{
			s_svView.setSessionViewKey(Integer.parseInt(sViewKey));
			oView = s_svView.getSessionView(pageContext);
		}
		if (oView == null)
		{
			p_svRedir.showError(g_bnResource.resStr(EnumJspStr.eReqsViewPropsPage_err_ViewObj), s_bnMainFrame.getHomePageURL());
			return;
		}
		if (oView.getViewType() != 2)
		{
			p_svRedir.reqWebReDir(s_bnMainFrame.getViewURL(8, oView.getViewType(), "ViewKey=" + oView.getKey()));
			return;
		}
		Hashtable htProps = s_svView.getSessionViewProps();
		boolean bTo = p_svViewProps.isShowTracesTo(htProps);
		boolean bFrom = p_svViewProps.isShowTracesFrom(htProps);

		// a new view goes into the package shown in the explorer
		int iPkgKey = oView.getPackageKey();
		if (iPkgKey <= 0)
			iPkgKey = s_svPkgExplorer.getCurrPkgID() > 0 ? s_svPkgExplorer.getCurrPkgID() : s_svPkgExplorer.getRootPackageID();
		String sPkgName;
		try
		{
			sPkgName = s_svPkgExplorer.getIPackage(pageContext, iPkgKey).getName();
		}
		catch (Exception e)
		{
			sPkgName = "";
		}
%><html>
<head>
<meta http-equiv="Content-Type" content="text/html;charset=UTF-8">
<title><%= s_bnHTMLUtils.getHTMLEncode(oView.getName()) %></title>
</head>
<body>
<form name="ReqsViewPropsTM" action="ReqsViewPropsTM_Ctl.jsp" method="post">
<table border="0">
<tr><td><%= s_bnHTMLUtils.getHTMLControlLabel("ViewName", g_bnResource.resStr(EnumJspStr.eReqsViewPropsPage_lbl_Name)) %></td>
<td><%= s_bnHTMLUtils.getHTMLInputTextbox("ViewName", oView.getName(), 40, 128) %></td></tr>
<tr><td><%= g_bnResource.resStr(EnumJspStr.eReqsViewPropsPage_tc_Save) %></td>
<td><%= s_bnHTMLUtils.getHTMLInputRadio("OptSaveView", "Save", "Save", oView.getKey() > 0) %>
<%= s_bnHTMLUtils.getHTMLInputRadio("OptSaveView", "SaveAs", "SaveAs", oView.getKey() < 0) %>
<%= s_bnHTMLUtils.getHTMLInputTextbox("ViewNameSaveAs", "", 40, 128) %>
<%= s_bnHTMLUtils.getHTMLInputRadio("OptSaveView", "Modify", "Modify", false) %></td></tr>
<tr><td></td><td><%= s_bnHTMLUtils.getHTMLInputRadio("ViewVis", "1", g_bnResource.resStr(EnumJspStr.eReqsViewPropsPage_lbl_ProjWide), oView.getViewVisibility() == 1) %>
<%= s_bnHTMLUtils.getHTMLInputRadio("ViewVis", "0", g_bnResource.resStr(EnumJspStr.eReqsViewPropsPage_lbl_Personal), oView.getViewVisibility() != 1) %></td></tr>
<tr><td></td><td><%= s_svPkgExplorer.getHTMLPkgBrowserInputs(sPkgName, iPkgKey, g_bnResource.resStr(42118)) %></td></tr>
<tr><td><%= s_bnHTMLUtils.getHTMLControlLabel("PageSize", g_bnResource.resStr(EnumJspStr.eReqsViewPropsPage_tc_PageSize)) %></td>
<td><%= s_bnHTMLUtils.getHTMLInputTextbox("PageSize", String.valueOf(p_svViewProps.getRowPageSize(htProps)), 5, 5) %>
<%= s_bnHTMLUtils.getHTMLInputTextbox("colPageSize", String.valueOf(p_svViewProps.getColPageSize(htProps)), 5, 5) %></td></tr>
<tr><td><%= g_bnResource.resStr(EnumJspStr.eReqsViewPropsPage_tc_Display) %></td>
<td><%= s_bnHTMLUtils.getHTMLInputCheckbox("DispReqname", p_svViewProps.isShowName(htProps)) %><%= s_bnHTMLUtils.getHTMLControlLabel("DispReqname", g_bnResource.resStr(75702)) %>
<%= s_bnHTMLUtils.getHTMLInputCheckbox("DispReqText", p_svViewProps.isShowText(htProps)) %><%= s_bnHTMLUtils.getHTMLControlLabel("DispReqText", g_bnResource.resStr(75701)) %>
<%= s_bnHTMLUtils.getHTMLInputCheckbox("DispHier", p_svViewProps.isShowHierarchy(htProps)) %><%= s_bnHTMLUtils.getHTMLControlLabel("DispHier", g_bnResource.resStr(EnumJspStr.eReqsViewPropsPage_lbl_Hier)) %>
<%= s_bnHTMLUtils.getHTMLInputCheckbox("DispDisc", p_svViewProps.isShowDiscs(htProps)) %><%= s_bnHTMLUtils.getHTMLControlLabel("DispDisc", g_bnResource.resStr(EnumJspStr.eReqsViewPropsPage_lbl_Indicator)) %></td></tr>
<tr><td></td>
<td><%= s_bnHTMLUtils.getHTMLSelectBegin("displayType", 1, false) %>
<%= s_bnHTMLUtils.getHTMLSelectOption("both", g_bnResource.resStr(13105) + ", " + g_bnResource.resStr(13106), bTo && bFrom) %>
<%= s_bnHTMLUtils.getHTMLSelectOption("to", g_bnResource.resStr(13106), bTo && !bFrom) %>
<%= s_bnHTMLUtils.getHTMLSelectOption("from", g_bnResource.resStr(13105), bFrom && !bTo) %>
<%= s_bnHTMLUtils.getHTMLSelectEnd() %>
<%= s_bnHTMLUtils.getHTMLInputCheckbox("showIndirect", p_svViewProps.isShowTracesIndirect(htProps)) %><%= s_bnHTMLUtils.getHTMLControlLabel("showIndirect", g_bnResource.resStr(EnumJspStr.eReqsViewPropsPage_opt_Any)) %></td></tr>
</table>
<%= s_bnHTMLUtils.getHTMLInputNamedButtonSubmit("EditRowQuery", g_bnResource.resStr(EnumJspStr.eReqsViewPropsTMQuery_Page_100103)) %>
<%= s_bnHTMLUtils.getHTMLInputNamedButtonSubmit("EditColQuery", g_bnResource.resStr(EnumJspStr.eReqsViewPropsTMQuery_Page_100104)) %>
<%= s_bnHTMLUtils.getHTMLButtonSubmit(g_bnResource.resStr(EnumJspStr.eReqsViewPropsPage_cap_Submit)) %>
<%= s_bnHTMLUtils.getHTMLButtonReset(g_bnResource.resStr(EnumJspStr.eReqsViewPropsPage_cap_Reset)) %>
</form>
</body>
</html>
<%
	}
	finally
	{
		p_bnUtil.releaseRPXInstance(p_oRPXPool, p_oRPXInstance, "ReqsViewPropsTM_Page.jsp");
		s_svView.releasePageData(pageContext);
	}
%>
