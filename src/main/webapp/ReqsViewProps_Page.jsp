<%--
  Properties of the session's attribute matrix or trace tree view: name, visibility, package,
  display options and, one row per attribute, its column (show, order), its filter (operator,
  value; the trace rows), and its sort. Posts to ReqsViewProps_Ctl.jsp.
--%><%@ page contentType="text/html;charset=UTF-8"
	import="java.util.Hashtable,java.util.Vector,javax.servlet.jsp.PageContext,com.bravoria.reqpro.queryengine.*,com.bravoria.reqpro.rpx.*,com.bravoria.reqweb.webclasses.*"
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
	ServQuery p_svQuery = new ServQuery();
	ServReqType p_svReqType = new ServReqType();
	ServViewProps p_svViewProps = new ServViewProps();
	pageContext.setAttribute("p_bnTrace", p_bnTrace);
	pageContext.setAttribute("p_svRedir", p_svRedir);
	pageContext.setAttribute("p_bnUtil", p_bnUtil);
	pageContext.setAttribute("p_svQuery", p_svQuery);
	pageContext.setAttribute("p_svReqType", p_svReqType);
	pageContext.setAttribute("p_svViewProps", p_svViewProps);
	p_svRedir.initialize(pageContext);
	s_svSession.setPageContext(pageContext);
	s_svProj.setPageContext(pageContext);
	s_svUser.setPageContext(pageContext);
	s_svPkgExplorer.setPageContext(pageContext);

	RPXPool p_oRPXPool = g_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePathExtended(pageContext));
	RPXInstance p_oRPXInstance = p_oRPXPool.getRPX("ReqsViewProps_Page.jsp");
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
		p_svQuery.initialize(pageContext);
		p_svReqType.initialize(pageContext);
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
		if (oView.getViewType() == 2)
		{
			// a trace matrix has its own properties page
			p_svRedir.reqWebReDir(s_bnMainFrame.getViewURL(8, 2, "ViewKey=" + oView.getKey()));
			return;
		}
		Hashtable htProps = s_svView.getSessionViewProps();
		QueryDef oQueryDef = s_svView.getSessionViewQueryDef(oView);
		Project oQueryDefProj = s_svProj.GetQDefProjContainingReqs(p_oRPXInstance, oQueryDef);
		ProjStructSpecifier oPSS = new ProjStructSpecifier(oQueryDef.getProjStructSpec());
		ReqType oReqType = p_svReqType.resolveReqTypeKeyString(pageContext, oPSS.getCorrectRelKey().trim());
		if (oQueryDefProj == null || oReqType == null)
		{
			p_svRedir.showError(g_bnResource.resStr(EnumJspStr.eReqsViewPropsPage_err_ReqType), s_bnMainFrame.getHomePageURL());
			return;
		}
		Vector vAttrKeys = p_svViewProps.getAttributeKeys(htProps);
		Hashtable htCriteria = p_svQuery.getAttributeCriteriaExpressions(oQueryDef);
		Hashtable htSort = p_svQuery.getAttributeSortExpressions(oQueryDef);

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
<form name="ReqsViewProps" action="ReqsViewProps_Ctl.jsp" method="post">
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
<td><%= s_bnHTMLUtils.getHTMLInputTextbox("PageSize", String.valueOf(p_svViewProps.getRowPageSize(htProps)), 5, 5) %></td></tr>
<tr><td><%= g_bnResource.resStr(EnumJspStr.eReqsViewPropsPage_tc_Display) %></td>
<td><%= s_bnHTMLUtils.getHTMLInputCheckbox("DispReqname", p_svViewProps.isShowName(htProps)) %><%= s_bnHTMLUtils.getHTMLControlLabel("DispReqname", g_bnResource.resStr(75702)) %>
<%= s_bnHTMLUtils.getHTMLInputCheckbox("DispReqText", p_svViewProps.isShowText(htProps)) %><%= s_bnHTMLUtils.getHTMLControlLabel("DispReqText", g_bnResource.resStr(75701)) %>
<%= s_bnHTMLUtils.getHTMLInputCheckbox("DispReqRichText", p_svViewProps.isShowRichText(htProps)) %>
<%= s_bnHTMLUtils.getHTMLInputCheckbox("DispIncludeName", p_svViewProps.isShowIncludeName(htProps)) %><%= s_bnHTMLUtils.getHTMLControlLabel("DispIncludeName", g_bnResource.resStr(EnumJspStr.eReqsViewPropsPage_tc_IncludeName)) %>
<%= s_bnHTMLUtils.getHTMLInputCheckbox("DispHier", p_svViewProps.isShowHierarchy(htProps)) %><%= s_bnHTMLUtils.getHTMLControlLabel("DispHier", g_bnResource.resStr(EnumJspStr.eReqsViewPropsPage_lbl_Hier)) %>
<%= s_bnHTMLUtils.getHTMLInputCheckbox("DispDisc", p_svViewProps.isShowDiscs(htProps)) %><%= s_bnHTMLUtils.getHTMLControlLabel("DispDisc", g_bnResource.resStr(EnumJspStr.eReqsViewPropsPage_lbl_Indicator)) %></td></tr>
</table>
<table border="1">
<tr><th><%= g_bnResource.resStr(EnumJspStr.eReqsViewPropsPage_tc_Show) %></th><th><%= g_bnResource.resStr(EnumJspStr.eReqsViewPropsPage_tc_Display2) %></th>
<th><%= g_bnResource.resStr(EnumJspStr.eReqsViewPropsPage_tc_Attr) %></th><th><%= g_bnResource.resStr(EnumJspStr.eReqsViewPropsPage_tc_Op) %></th>
<th><%= g_bnResource.resStr(EnumJspStr.eReqsViewPropsPage_tc_Val) %></th><th><%= g_bnResource.resStr(EnumJspStr.eReqsViewPropsPage_tc_Order) %></th>
<th><%= g_bnResource.resStr(EnumJspStr.eReqsViewPropsPage_tc_Rank) %></th></tr>
<%
		// rows: text, name, the type's attributes, the system attributes
		Vector vRows = new Vector();
		vRows.add(new Object[] {new Integer(-4), g_bnResource.resStr(73609), new Integer(1), null});
		vRows.add(new Object[] {new Integer(-20), g_bnResource.resStr(73610), new Integer(1), null});
		Attrs oAttrs = new Attrs(oReqType.getAttrs());
		for (int i = 1; i <= oAttrs.getCount(); i++)
		{
			Attr oAttr = new Attr(oAttrs.getItem(new Integer(i), 3));
			vRows.add(new Object[] {new Integer(oAttr.getKey()), oAttr.getLabel(), new Integer(oAttr.getDataType()), oAttr});
		}
		for (int i = 0; i < ServQuery.mc_aiSystemAttrKeys.length; i++)
			vRows.add(new Object[] {new Integer(ServQuery.mc_aiSystemAttrKeys[i]),
				s_svView.QESysAttrEnumToLabel(ServQuery.mc_aiSystemAttrKeys[i]), new Integer(ServQuery.mc_aiSystemAttrDataTypes[i]), null});
		for (int iRow = 1; iRow <= vRows.size(); iRow++)
		{
			Object[] aoRow = (Object[]) vRows.get(iRow - 1);
			int iKey = ((Integer) aoRow[0]).intValue();
			String sLabel = (String) aoRow[1];
			String sColumn = (iKey < 0) ? s_svView.QESysAttrEnumToReqProSysAttr(iKey) : String.valueOf(iKey);
			out.print("<tr>");
			out.print(p_svQuery.getHTMLDisplayColumns(iKey, vAttrKeys.indexOf(sColumn) + 1, false, sLabel));
			out.print(p_svQuery.getHTMLAttrOpValueColumns(pageContext, null, iRow, iKey, sLabel, ((Integer) aoRow[2]).intValue(),
				(Attr) aoRow[3], oQueryDef, oQueryDefProj, (TypedSimpleExpression) htCriteria.get(String.valueOf(iKey))));
			out.print(p_svQuery.getHTMLSortColumns(iKey, htSort, sLabel));
			out.println("</tr>");
		}
%>
</table>
<%= s_bnHTMLUtils.getHTMLInputHidden("RowCount", String.valueOf(vRows.size())) %>
<%= s_bnHTMLUtils.getHTMLInputHidden("PageCompleteIndicator", "PageCompleteIndicator") %>
<%= s_bnHTMLUtils.getHTMLButtonSubmit(g_bnResource.resStr(EnumJspStr.eReqsViewPropsPage_cap_Submit)) %>
<%= s_bnHTMLUtils.getHTMLButtonReset(g_bnResource.resStr(EnumJspStr.eReqsViewPropsPage_cap_Reset)) %>
</form>
</body>
</html>
<%
	}
	finally
	{
		p_bnUtil.releaseRPXInstance(p_oRPXPool, p_oRPXInstance, "ReqsViewProps_Page.jsp");
		s_svView.releasePageData(pageContext);
	}
%>
