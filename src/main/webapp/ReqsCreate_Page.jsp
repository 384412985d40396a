<%-- The form ReqsCreate_Ctl.jsp posts from: the type of the new requirement (a child takes its
     parent's type) and whether to create several at once. Opened for a package (PkgKey), the new
     requirement goes into that package. --%>
<%@ page contentType="text/html; charset=UTF-8" import="java.util.Vector,
    com.bravoria.reqpro.rpx.Project,com.bravoria.reqpro.rpx.RPXInstance,com.bravoria.reqpro.rpx.RPXPool,
    com.bravoria.reqpro.rpx.RPXPoolManager,com.bravoria.reqweb.webclasses.*" %>
<%
if (session.getAttribute("s_bLogin") == null) {
    pageContext.forward("Login_Page.jsp");
    return;
}
BeanResource g_bnResource = (BeanResource) application.getAttribute("g_bnResource");
BeanHTMLUtils s_bnHTMLUtils = (BeanHTMLUtils) session.getAttribute("s_bnHTMLUtils");
ServSession s_svSession = (ServSession) session.getAttribute("s_svSession");
ServProject s_svProj = (ServProject) session.getAttribute("s_svProj");
ServUser s_svUser = (ServUser) session.getAttribute("s_svUser");
RPXPoolManager s_bnRPXPoolMgr = (RPXPoolManager) application.getAttribute("s_bnRPXPoolMgr");
ServPkgExplorer s_svPkgExplorer = (ServPkgExplorer) session.getAttribute("s_svPkgExplorer");
String sParentKey = request.getParameter("ParentKey");
try {
    int nPkgKey = Integer.parseInt(request.getParameter("PkgKey"));
    s_svPkgExplorer.setCurrNodeType(BeanPkgExplorer.ePkgElement_Package);
    s_svPkgExplorer.setCurrContents(nPkgKey, nPkgKey);
} catch (NumberFormatException e) {
    // no package given: the current package of the explorer
}
%>
<html>
<head>
<meta http-equiv="Content-Type" content="text/html;charset=UTF-8">
<title><%= g_bnResource.resStr(89200) %></title>
</head>
<body>
<form name="ReqsCreate" id="ReqsCreate" method="post" action="ReqsCreate_Ctl.jsp">
<%
if (sParentKey != null) {
    out.print(s_bnHTMLUtils.getHTMLInputHidden("ParentKey", s_bnHTMLUtils.getHTMLEncode(sParentKey)));
} else {
    // the types of the project, the one last used for creating selected
    Vector vSelected = new Vector(1);
    vSelected.add(session.getAttribute("s_sLastCreateReqTypeKey"));
    RPXPool oRPXPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePathExtended(pageContext));
    RPXInstance oRPXInstance = oRPXPool.getRPX("ReqsCreate_Page.jsp");
    try {
        Project oProject = oRPXInstance.getProject();
        if (oProject != null) {
            s_svProj.readProjInfo(oRPXInstance);
            s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
        } else {
            oProject = oRPXInstance.openProject(s_svSession.getRQSFilePath(), s_svUser.userHostID(pageContext),
                    s_svSession.getUserID(), s_svSession.getUserPWD(), s_svProj.getEnumRelProjOptionAsSpecified());
            s_svProj.readProjInfo(oRPXInstance);
        }
        pageContext.setAttribute("oRPXInstance", oRPXInstance, PageContext.PAGE_SCOPE);
        ServReqType p_svReqType = new ServReqType();
        p_svReqType.initialize(pageContext);
        out.print(p_svReqType.getHTMLHandlerReqTypesListBox(pageContext, "lstReqTypes", oProject, 4, vSelected, null, false, false, null));
    } finally {
        oRPXPool.releaseRPX(oRPXInstance, "ReqsCreate_Page.jsp");
    }
}
%>
<br>
<input type="checkbox" name="isAbleCreateMultiReqs" id="isAbleCreateMultiReqs" value="true">
<input type="text" name="CreateMultiReqs" id="CreateMultiReqs" value="1" size="3" maxlength="3">
<br>
<input type="submit" name="CreateReq" id="CreateReq" value="<%= g_bnResource.resStr(36134) %>">
</form>
</body>
</html>
