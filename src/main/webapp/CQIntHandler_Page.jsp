<%-- Log-in form of the change-request tool: posts what CQIntHandler_Ctl.jsp reads and shows its last log-in error. --%>
<%@ page contentType="text/html;charset=UTF-8" import="com.bravoria.reqweb.webclasses.BeanCQInt,com.bravoria.reqweb.webclasses.BeanHTMLUtils" %>
<%
	BeanHTMLUtils bnHTMLUtils = new BeanHTMLUtils();
	BeanCQInt s_svBeanCQInt = (BeanCQInt) session.getAttribute("s_svBeanCQInt");
	String sLoginErrMsg = (s_svBeanCQInt == null) ? "" : s_svBeanCQInt.getLoginErrMsg();
	if (s_svBeanCQInt != null)
		s_svBeanCQInt.setLoginErrMsg(null);
	String sContext = request.getParameter("Context");
	String sFromAttrMatrix = request.getParameter("fromAttrMatrix");
	String sReqKey = request.getParameter("ReqKey");
%>
<html>
<head><meta http-equiv="Content-Type" content="text/html;charset=UTF-8"></head>
<body>
<% if (sLoginErrMsg.length() > 0) { %>
<p class="LoginErrMsg"><%= bnHTMLUtils.getHTMLEncode(sLoginErrMsg) %></p>
<% } %>
<form name="CQLogin" method="post" action="CQIntHandler_Ctl.jsp">
<input type="hidden" name="Context" value="<%= bnHTMLUtils.getHTMLEncode(sContext == null ? "1" : sContext) %>">
<% if (sFromAttrMatrix != null) { %>
<input type="hidden" name="fromAttrMatrix" value="<%= bnHTMLUtils.getHTMLEncode(sFromAttrMatrix) %>">
<input type="hidden" name="ReqKey" value="<%= bnHTMLUtils.getHTMLEncode(sReqKey == null ? "" : sReqKey) %>">
<% } %>
<input type="text" name="txtCQUID" value="<%= bnHTMLUtils.getHTMLEncode(s_svBeanCQInt == null ? "" : s_svBeanCQInt.getCQUser()) %>">
<input type="password" name="txtCQPWD" value="">
<input type="submit" value="OK">
</form>
</body>
</html>
