<%@ page contentType="text/html;charset=UTF-8"
	import="com.bravoria.reqpro.rpx.*,com.bravoria.reqweb.webclasses.*" %><%--
	Package page: the package's name, description and parent package, posted to PkgMod_Ctl.jsp.
--%><%
	if (!Boolean.TRUE.equals(session.getAttribute("s_bLogin")))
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
	RPXPoolManager s_bnRPXPoolMgr = (RPXPoolManager) application.getAttribute("s_bnRPXPoolMgr");
	ServRedir p_svRedir = new ServRedir(pageContext);
	pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
	s_svProj.setPageContext(pageContext);
	s_bnMainFrame.processContentFrame(request, (BeanHelp) application.getAttribute("g_bnHelp"));

	int nPkgKey = 0;
	int nParentKey = 0;
	String sPkgName = "";
	String sPkgDesc = "";
	String sParentName = "";
	RPXPool oRPXPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePathExtended(pageContext));
	RPXInstance oRPXInstance = oRPXPool.getRPX("PkgMod_Page.jsp");
	try
	{
		Project p = oRPXInstance.getProject();
		if (p != null)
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
		pageContext.setAttribute("oRPXInstance", oRPXInstance, PageContext.PAGE_SCOPE);

		nPkgKey = Integer.parseInt(request.getParameter("PkgKey"));
		com.bravoria.reqpro.rpx.Package oPackage = s_svPkgExplorer.getPackage(pageContext, nPkgKey);
		sPkgName = oPackage.getName();
		sPkgDesc = oPackage.getDescription();
		nParentKey = oPackage.getPackageKey();
		if (nParentKey > 0)
			sParentName = s_svPkgExplorer.getPackage(pageContext, nParentKey).GetHierarchyPathName();
		s_svPkgExplorer.setSynchAndContents(nPkgKey, nPkgKey, BeanPkgExplorer.ePkgElement_Package);
	}
	catch (Exception e)
	{
		p_svRedir.showError(g_bnResource.resStr(87802) + "<br>" + e.getMessage() + "<br><br><br>" + e.toString(),
				s_bnMainFrame.getHomePageURL());
		return;
	}
	finally
	{
		oRPXPool.releaseRPX(oRPXInstance, "PkgMod_Page.jsp");
	}
%><html>
<head><title><%= s_bnHTMLUtils.getHTMLEncode(sPkgName) %></title></head>
<body>
<%= s_svPkgExplorer.refreshPkgExplorer("1-" + nPkgKey) %>
<h3><%= g_bnResource.resStr(88404) %></h3>
<% if ("true".equals(request.getParameter("SuccessMessage"))) { %><p><font style="color:green;"><b><%= g_bnResource.resStr(36132) %></b></font> <%= s_bnHTMLUtils.getHTMLImg("ok.gif", "ok") %></p><% } %>
<form name="PkgMod" method="post" action="PkgMod_Ctl.jsp">
<input type="hidden" name="PkgKey" value="<%= nPkgKey %>">
<table>
<tr><td><label for="PkgName"><%= g_bnResource.resStr(23001) %></label></td>
<td><input type="text" name="PkgName" id="PkgName" size="50" maxlength="128" value="<%= s_bnHTMLUtils.getHTMLEncode(sPkgName) %>"></td></tr>
<tr><td><label for="PkgDesc"><%= g_bnResource.resStr(87505) %></label></td>
<td><textarea name="PkgDesc" id="PkgDesc" cols="50" rows="4"><%= s_bnHTMLUtils.getHTMLEncode(sPkgDesc == null ? "" : sPkgDesc) %></textarea></td></tr>
<% if (nParentKey > 0) { %>
<tr><td><label for="PackageID"><%= g_bnResource.resStr(87504) %></label></td>
<td><input type="text" name="PackageID" id="PackageID" size="8" value="<%= nParentKey %>"> <%= s_bnHTMLUtils.getHTMLEncode(sParentName) %></td></tr>
<% } %>
<tr><td></td><td><input type="submit" value="<%= g_bnResource.resStr(42115) %>"></td></tr>
</table>
</form>
</body>
</html>
