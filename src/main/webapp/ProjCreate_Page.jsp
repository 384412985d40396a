<%--
  Form of a new project: name, description, database, folder of the project file and the
  template project (a project of the catalog), posted to ProjCreate_Ctl.jsp. The folder is
  given as a UNC path; it starts as the store's run-time folder.
--%><%@ page contentType="text/html;charset=UTF-8"
	import="java.io.File,java.util.Iterator,java.util.LinkedHashMap,com.bravoria.reqweb.webclasses.*"
%><%
	BeanHTMLUtils bnHTMLUtils = new BeanHTMLUtils();
	BeanLogin p_bnLogin = (BeanLogin) application.getAttribute("p_bnLogin");
	LinkedHashMap oCatalog = (p_bnLogin == null) ? new LinkedHashMap() : p_bnLogin.getCatalogList();
	String sProjFileDir = File.separator + new File(System.getProperty("java.io.tmpdir"), "reqweb-store").getPath();
%>
<html>
<head><meta http-equiv="Content-Type" content="text/html;charset=UTF-8"></head>
<body>
<form name="ProjCreate_Page" method="post" action="ProjCreate_Ctl.jsp">
<input type="text" name="ProjName" value="">
<textarea name="ProjDesc"></textarea>
<select name="lstDBTypes">
<option value="Microsoft Access">Microsoft Access</option>
<option value="SQL Server">SQL Server</option>
<option value="Oracle">Oracle</option>
<option value="DB2">DB2</option>
</select>
<input type="text" name="DSN" value="">
<input type="text" name="SCHEMA" value="">
<input type="text" name="DBUserID" value="">
<input type="password" name="DBUserPWD" value="">
<input type="text" name="ProjFileDir" value="<%= bnHTMLUtils.getHTMLEncode(sProjFileDir) %>">
<select name="lstTemplates">
<%
	for (Iterator i = oCatalog.keySet().iterator(); i.hasNext(); )
	{
		String sPath = (String) i.next();
%><option value="<%= bnHTMLUtils.getHTMLEncode(sPath) %>"><%= bnHTMLUtils.getHTMLEncode((String) oCatalog.get(sPath)) %></option>
<%
	}
%></select>
<input type="submit" value="OK">
</form>
</body>
</html>
