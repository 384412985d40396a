package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanXmlUtils;
import com.bravoria.reqweb.webclasses.ServPkgExplorer;
import com.bravoria.reqweb.webclasses.ServReq;
import com.bravoria.reqweb.webclasses.ServReqWebSecurity;
import com.bravoria.reqweb.webclasses.ServSession;

import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.ProtectedFunctionMapper;

public final class _Error_5F_Page extends HttpJspBase
    implements JspClassInformation
{
    private static String[] _jspx_dependants = new String[3];
    private static String _jspx_classVersion = new String("6.0.2.0");    private static boolean _jspx_isDebugClassFile = false;

    static {
   
            _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
            _jspx_dependants[1] = "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015";
            _jspx_dependants[2] = "/SvcStyleMain.jsp^1432072054631^Tue May 19 17:47:34 EDT 2015";
    }

    public String[] getDependants() {
        return _jspx_dependants;
    }
    public String getVersionInformation() {
        return _jspx_classVersion;
    }
    public boolean isDebugClassFile() {
        return _jspx_isDebugClassFile;
    }
  private static final char[] _jsp_string1;
  private static final char[] _jsp_string2;
  private static final char[] _jsp_string3;
  private static final char[] _jsp_string4;
  private static final char[] _jsp_string5;
  private static final char[] _jsp_string6;
  private static final char[] _jsp_string7;
  private static final char[] _jsp_string8;
  private static final char[] _jsp_string9;
  private static final char[] _jsp_string10;
  private static final char[] _jsp_string11;
  private static final char[] _jsp_string12;
  private static final char[] _jsp_string13;
  private static final char[] _jsp_string14;
  private static final char[] _jsp_string15;
  private static final char[] _jsp_string16;
  private static final char[] _jsp_string17;
  private static final char[] _jsp_string18;
  private static final char[] _jsp_string19;
  private static final char[] _jsp_string20;
  private static final char[] _jsp_string21;
  private static final char[] _jsp_string22;
  private static final char[] _jsp_string23;
  private static final char[] _jsp_string24;
  private static final char[] _jsp_string25;
  private static final char[] _jsp_string26;
  static {
    _jsp_string1 = "\r\n".toCharArray();
    _jsp_string2 = "  \r\n".toCharArray();
    _jsp_string3 = "\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n<html>\r\n\t<head>\r\n\t\t".toCharArray();
    _jsp_string4 = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
    _jsp_string5 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
    _jsp_string6 = "\r\n\t\t".toCharArray();
    _jsp_string7 = " ".toCharArray();
    _jsp_string8 = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
    _jsp_string9 = "\r\n\t\t<script language=\"JavaScript\">\r\n\t\t\tfunction forwardURL(sURL){\r\n\t\t\t\tif (window.top.frames.length == 0 && ".toCharArray();
    _jsp_string10 = ")\r\n\t\t\t\t\twindow.top.location.href = 'MainFrame.jsp';\r\n\t\t\t\telse {\r\n\t\t\t\t\tif (parent && (parent.location+'').search('Doc_Frame.jsp')>0)//RATLC01020235:CSDL:ReqWeb FVT:Double show Doc_Menu after click \"Click here to reset page and continue.\" in error page\r\n\t\t\t\t\t\tparent.location.href = sURL;\r\n\t\t\t\t\telse\r\n\t\t\t\t\t\twindow.location.href = sURL;\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t</script>\r\n\t</head>\r\n\t<body>\r\n\t\t".toCharArray();
    _jsp_string11 = "\r\n\t\t<center>\r\n\t\t\t<br><br>\r\n\t\t\t\t".toCharArray();
    _jsp_string12 = "\r\n\t\t\t\t".toCharArray();
    _jsp_string13 = "\r\n\t\t\t<br><br><br>\r\n\t\t\t<table>\r\n\t\t\t\t<td align=\"center\" class=\"error\">\r\n\t\t\t\t\t".toCharArray();
    _jsp_string14 = "\r\n\t\t\t\t\t<br><br>\r\n\t\t\t\t</td>\r\n\t\t\t</table>\r\n\t\t\t\r\n        \t".toCharArray();
    _jsp_string15 = "\r\n        \t\t\t\t<br><br><br>\r\n        \t\t\t\t<a href=\"javascript:forwardURL('".toCharArray();
    _jsp_string16 = "')\">".toCharArray();
    _jsp_string17 = "</a>\r\n\t\t\t\t\t\t".toCharArray();
    _jsp_string18 = "\r\n\t\t\t".toCharArray();
    _jsp_string19 = "\r\n\t\t\t\r\n\t\t\t".toCharArray();
    _jsp_string20 = "\r\n\t\t\t\t\t<a href=\"javascript:forwardURL('".toCharArray();
    _jsp_string21 = "')\">\r\n\t\t\t\t\t".toCharArray();
    _jsp_string22 = "\r\n\t\t\t</a>\r\n\t\t\t".toCharArray();
    _jsp_string23 = "\r\n\t\t\t\t\t<a href=\"javascript:window.close();\">".toCharArray();
    _jsp_string24 = "</a>\r\n\t\t\t".toCharArray();
    _jsp_string25 = "\r\n\t\t</center>\r\n\t\t".toCharArray();
    _jsp_string26 = "\r\n\t</body>\r\n</html>".toCharArray();
  }

  private static ProtectedFunctionMapper _jspx_fnmap = null;

  /**
   * Builds the body of a single-quoted JavaScript string that sits inside an href="javascript:..."
   * attribute. '%' becomes %25 because the browser percent-decodes a javascript: URL before
   * running it. Quotes become hex escapes so neither the string nor the attribute can be closed,
   * and < > & are hidden from the HTML parser. CR, LF, U+2028 and U+2029 would end the string
   * literal, so they are escaped too. For example, a'b%c becomes a\x27b%25c. A null input yields
   * the text null, so the link calls forwardURL('null').
   */
  private static String toJsStringInHref(String s) {
    if (s == null)
      return "null";
    StringBuilder sb = new StringBuilder(s.length() + 16);
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '%': sb.append("%25"); break;
        // The backslash is doubled first so that no input backslash can start an escape sequence
        // next to the ones added here.
        case '\\': sb.append("\\\\"); break;
        case '\'': sb.append("\\x27"); break;
        case '"': sb.append("\\x22"); break;
        case '<': sb.append("\\x3c"); break;
        case '>': sb.append("\\x3e"); break;
        case '&': sb.append("\\x26"); break;
        case '\r': sb.append("\\r"); break;
        case '\n': sb.append("\\n"); break;
        case '\u2028': sb.append("\\u2028"); break;
        case '\u2029': sb.append("\\u2029"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;

    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

	out.write(_jsp_string1);

/**
 * This will check if all of the session attributes are instantiated, if not
 * it will instantiate them.
 */
	// Don't let the browser cache this page
	response.setContentType("text/html;charset=UTF-8");
	// This must run before any parameter is read, which here means before ComesFrom is read below.
	// Otherwise the parameters would be decoded with the default encoding. The UTF-8 content type
	// just above also takes effect only while the 8192-char buffer has not yet been flushed.
	request.setCharacterEncoding("UTF-8");
	String userAgent = request.getHeader("USER-AGENT");
	if (userAgent != null && userAgent.indexOf("MSIE")!= -1)
	{
		response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate"); 
		response.setHeader("Pragma", "no-cache");
		response.setDateHeader("Expires", 0);
	}
	else
	{
		response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate"); 
		response.setHeader("Pragma", "no-cache");
		response.setDateHeader("Expires", 0);
	}
	out.write(_jsp_string1);
	out.write(_jsp_string1);
	out.write(_jsp_string1);
	out.write(_jsp_string1);
	out.write(_jsp_string1);
	out.write(_jsp_string1);
	out.write(_jsp_string1);
	out.write(_jsp_string1);


	// must get the BeanXmlUtils from the session
	BeanXmlUtils bnXmlUtils = null;

	// Locking the session makes two concurrent requests of one session share a single bean.
	// Without the lock, each could create its own and one would overwrite the other.
	synchronized(session)
	{
		bnXmlUtils  = (BeanXmlUtils)pageContext.getAttribute
			("s_bnXmlUtils", pageContext.SESSION_SCOPE);

		// if the bean doesn't exist then create an instance

		if(bnXmlUtils == null)
		{
			bnXmlUtils = new BeanXmlUtils();
			pageContext.setAttribute("s_bnXmlUtils", bnXmlUtils,
				pageContext.SESSION_SCOPE);
		}
	}

	out.write(_jsp_string1);


	// must get the BeanResource from the application
	BeanResource bnResource = null;

	// The application lock is shared by every session, so this check-and-create runs one request
	// at a time across the whole application.
	synchronized(application)
	{
		bnResource  = (BeanResource)pageContext.getAttribute
			("g_bnResource", pageContext.APPLICATION_SCOPE);

		// if the bean doesn't exist then create an instance

		if(bnResource == null)
		{
			bnResource = new BeanResource();
			pageContext.setAttribute("g_bnResource", bnResource,
				pageContext.APPLICATION_SCOPE);
		}
	}

	out.write(_jsp_string1);


	// must get the BeanHTMLUtils from the session
	BeanHTMLUtils bnHTMLUtils = null;

	synchronized(session)
	{
		bnHTMLUtils  = (BeanHTMLUtils)pageContext.getAttribute
			("s_bnHTMLUtils", pageContext.SESSION_SCOPE);

		// if the bean doesn't exist then create an instance

		if(bnHTMLUtils == null)
		{
			bnHTMLUtils = new BeanHTMLUtils();
			pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils,
				pageContext.SESSION_SCOPE);
		}
	}

	out.write(_jsp_string2);


	// must get the ServSession from the session
	ServSession svSession = null;

	synchronized(session)
	{
		svSession  = (ServSession)pageContext.getAttribute
			("s_svSession", pageContext.SESSION_SCOPE);

		// if the bean doesn't exist then create an instance

		if(svSession == null)
		{
			svSession = new ServSession();
			pageContext.setAttribute("s_svSession", svSession,
				pageContext.SESSION_SCOPE);
		}
	}

	out.write(_jsp_string1);


	// must get the BeanMainFrame from the session
	BeanMainFrame bnMainFrame = null;

	synchronized(session)
	{
		bnMainFrame  = (BeanMainFrame)pageContext.getAttribute
			("s_bnMainFrame", pageContext.SESSION_SCOPE);

		// if the bean doesn't exist then create an instance

		if(bnMainFrame == null)
		{
			bnMainFrame = new BeanMainFrame();
			pageContext.setAttribute("s_bnMainFrame", bnMainFrame,
				pageContext.SESSION_SCOPE);
		}
	}

	out.write(_jsp_string1);


	// must get the ServReq from the session
	ServReq svReq = null;

	synchronized(session)
	{
		svReq  = (ServReq)pageContext.getAttribute
			("s_svReq", pageContext.SESSION_SCOPE);

		// if the bean doesn't exist then create an instance

		if(svReq == null)
		{
			svReq = new ServReq();
			pageContext.setAttribute("s_svReq", svReq,
				pageContext.SESSION_SCOPE);
		}
	}

	out.write(_jsp_string1);


	// must get the ServPkgExplorer from the session
	ServPkgExplorer svPkgExplorer = null;

	synchronized(session)
	{
		svPkgExplorer  = (ServPkgExplorer)pageContext.getAttribute
			("s_svPkgExplorer", pageContext.SESSION_SCOPE);

		// if the bean doesn't exist then create an instance

		if(svPkgExplorer == null)
		{
			svPkgExplorer = new ServPkgExplorer();
			pageContext.setAttribute("s_svPkgExplorer", svPkgExplorer,
				pageContext.SESSION_SCOPE);
		}
	}

	out.write(_jsp_string1);


	// must get the ServReqWebSecurity from the page
	ServReqWebSecurity svReqWebSecurity = null;

	// Page scope belongs to this request only, so this instance lives no longer than this page.
	synchronized(pageContext)
	{
		svReqWebSecurity  = (ServReqWebSecurity)pageContext.getAttribute
			("p_svReqWebSecurity", pageContext.PAGE_SCOPE);

		
		if(svReqWebSecurity == null)
		{
			svReqWebSecurity = new ServReqWebSecurity();
			pageContext.setAttribute("p_svReqWebSecurity", svReqWebSecurity,
				pageContext.PAGE_SCOPE);
		}
	}

	out.write(_jsp_string1);


	// If not initialized in the current session then initialize it,
	// otherwise ensure pageContext is in svSession
	if(!svSession.getInitialized())
	{
		// A page context is valid for one request only, so an already-initialized ServSession
		// still has to be given the current one.
		svSession.initialize(pageContext);
	}
	else
	{
		svSession.setPageContext(pageContext);  
	}

	//set ServletContext to bnResource
	bnResource.setServletContext(application);
	bnHTMLUtils.setServletContext(application);
	
	//set session to bnHTMLUtils
	bnHTMLUtils.setSession(session);	

	/* Check if there is an active project or not */
	boolean ProjActive =false;

	// A null GUID and an empty GUID both mean no active project.
	if(svSession.getProjGUID() != null)
	{
		if(svSession.getProjGUID().length() > 0)
			ProjActive = true;
	}

	//obtain the errorReturnPage which the error handler needs
	String errorReturnPage = svSession.getErrorReturnPage();

	//obtain the errorReferrer which the error handler needs
	String errorReferrer = svSession.getErrorReferrer();

	//if the session is not logged in we need to know about it
	Boolean b = (Boolean)session.getAttribute("s_bLogin");
	boolean HttpErrorPage = false;//true when the session is not logged in
	boolean browserError = false;//true when the error came from a browser page or popup
    
    // A missing s_bLogin attribute counts as not logged in. In that case the error XML is built
    // with a null session.
    if (b == null || !b.booleanValue())
    	HttpErrorPage = true;	
    
   
	// errorReferrer must not be null, or indexOf throws and the outer catch hands the request to
	// the page exception handler. "PkgSecurity_Popup" also contains "Popup", so those errors set
	// browserError as well and get the close-window link.
	if (errorReferrer.indexOf("Browser") != -1 ||errorReferrer.indexOf("Popup") != -1)
	{
		browserError = true;	
		   	
	}

    
    
    // Flag for errors from the package security popup or control
    boolean pkgSecurity_Popup_Err = false;
    if ((errorReferrer.indexOf("PkgSecurity_Popup") != -1) ||(errorReferrer.indexOf("PkgSecurity_Ctl") != -1))
    {
    	pkgSecurity_Popup_Err = true;	
    }
    
	//obtain the error return hyperlink message
	String errorReturnHyperlinkMessage = svSession.getErrorReturnHyperlinkMessage();

	// An empty return-link text falls back to resource 36024, just as null does.
	if (errorReturnHyperlinkMessage == null || errorReturnHyperlinkMessage.length() == 0)
		errorReturnHyperlinkMessage = bnResource.resStr(36024);

	String curValue;
	
	curValue = svSession.getErrorMessage();  
	
	//Escape HTML in the message so tags are shown as plain text instead of being rendered
    if(!svReqWebSecurity.isURLSecureForXSS(curValue, ""))
    	curValue = svReqWebSecurity.getReplaceHTMLInsecureChrsForXSS(curValue, "");

	
	// the unescaped message with line breaks as newlines is passed to the error XML
	String escapeErr = svSession.getErrorMessage().replaceAll("<br>", "\n");
    // escapeErr is built from the raw, unescaped message because it goes into the error XML, not
    // the HTML. A null error message fails on the line above.
    escapeErr = escapeErr.replaceAll("<BR>", "\n");
    //turn the escaped <br> and <BR> back into line break tags for display
    String displayMessage = curValue.replaceAll("&LT;br&GT;", "<br>");
    // Restores only the all-lowercase and all-uppercase tags, and only in the &LT;...&GT; form.
    // "<Br>" or "<br/>" stay escaped.
    displayMessage = displayMessage.replaceAll("&LT;BR&GT;", "<BR>");

	//check how the error page is called
	String ComesFrom = "";
	try
	{
		ComesFrom = request.getParameter("ComesFrom");	 	
	}
	catch(Exception exp)
	{
	}
	// Turning null into "" lets the equals checks below run without a null test.
	if (ComesFrom == null)
		ComesFrom = "";
	
	if (ComesFrom.equals("ReqsPackageInMainFramePageMoveChildMsg"))
	{
		try
		{
			// If this call throws, the escaped session message is kept. Whatever it returns is
			// printed as is further down.
			displayMessage = svReq.getMgsMovChildReqsTags();	
		}
		catch(Exception exp)
		{
			
		}
	}
	
	out.write(_jsp_string3);
	out.write(_jsp_string1);
	out.write(_jsp_string4);
	out.write(_jsp_string5);
	out.write(_jsp_string6);
	out.write(_jsp_string7);
	out.write(_jsp_string8);
	out.write(_jsp_string9);
	
		// Prints true or false to finish the script's if condition. A page loaded outside any
		// frameset jumps to MainFrame.jsp only when a project is active.
		out.print( ProjActive);
	out.write(_jsp_string10);
	
	    //add session parameter for java errors
	out.print(bnXmlUtils.getReqWebResponseErrorXML(escapeErr, HttpErrorPage?null:session));

	out.write(_jsp_string11);
    
    //build the message title or the alarm
    out.print(bnHTMLUtils.getHTMLImg("err_warning_triangle.gif", bnResource.resStr(71600)) );
   
	out.write(_jsp_string12);
    out.print(bnResource.resStr(71604));
	out.write(_jsp_string12);
    out.print(bnHTMLUtils.getHTMLImg("err_warning_triangle.gif", bnResource.resStr(71601)));
	out.write(_jsp_string13);
    out.print(displayMessage);
	out.write(_jsp_string14);

	// The reset link is left out only when the referrer is the package page and the message is
	// exactly resource 42825. In that case three breaks keep the vertical spacing.
	if(!errorReferrer.contains("ReqsPackageInMainFrame_Page.jsp") || !displayMessage.equals(bnResource.resStr(42825)))
	{
		//add the "click here to reset page" and session id info.
		if(errorReturnPage != null && !errorReturnPage.trim().equals("") 
			   && !pkgSecurity_Popup_Err  && !ComesFrom.equals("ReqsPackageInMainFramePageMoveChildMsg"))
		{
			
	out.write(_jsp_string15);
	out.print( toJsStringInHref(errorReturnPage));
	out.write(_jsp_string16);
	out.print(errorReturnHyperlinkMessage);
	out.write(_jsp_string17);
	
		String errSession = null;
		// The session notice is shown only while a project is active. Otherwise an empty string is
		// printed.
		if(ProjActive)
		{
			errSession = bnResource.resStr(71602);
		}
		else
		{
			errSession = "";
		}

			out.print(errSession);
	out.write(_jsp_string12);
			
		}
		
		
	out.write(_jsp_string18);
	
	}
	else
	{
		out.print("<br><br><br>");
	}
	
	
	out.write(_jsp_string19);
	
		//bring back to the home page
		if(ProjActive && !browserError && !pkgSecurity_Popup_Err && !ComesFrom.equals("ReqsPackageInMainFramePageMoveChildMsg"))
		{

	out.write(_jsp_string20);
	out.print( toJsStringInHref(bnMainFrame.getHomePageURL()));
	out.write(_jsp_string21);

			out.print(bnResource.resStr(71603));
			
	out.write(_jsp_string22);
	
		}

	out.write(_jsp_string18);

		//close the browser 
		if(browserError || ComesFrom.equals("ReqsPackageInMainFramePageMoveChildMsg"))
		{

			
	out.write(_jsp_string23);
		out.print(bnResource.resStr(108200));
			
	out.write(_jsp_string24);
	
		}
	
	
	out.write(_jsp_string25);

			
		String refreshScript = "";
		// if the error came from the package page in the main frame,
		// refresh the PE tree because of the error
		if(errorReferrer.contains("ReqsPackageInMainFrame_Page.jsp"))
		{
			String curFrameURL = bnMainFrame.getContentFrameURL();
			// Skips the 7 characters of "PkgKey=" and keeps everything to the end of the URL, so
			// "x.jsp?PkgKey=42" gives "42". Any later parameters stay attached. If "PkgKey" is
			// absent, indexOf gives -1 and the key starts at index 6.
			String PkgKey = curFrameURL.substring(curFrameURL.indexOf("PkgKey") + 7,curFrameURL.length());
		
			svPkgExplorer.setReloadPkgExplorer(true);
			
			// The "1-" prefix is prepended to the package key before it is passed to the explorer
			// refresh.
			refreshScript = svPkgExplorer.refreshPkgExplorer("1-"+PkgKey);			
			
			out.print( refreshScript);
		}
		
	out.write(_jsp_string6);
	// common page footer
	JspRuntimeLibrary.include(request, response, "Footer.html", out, true);

	out.write(_jsp_string26);

	  } catch (Throwable t) {
	    // A SkipPageException means the page was stopped on purpose, so no error page is produced
	    // for it.
	    if (!(t instanceof SkipPageException)) {
	      // Discards the unflushed partial page so the error page does not start in the middle of
	      // this one. Output already flushed cannot be taken back.
	      if (_jspx_out != null && _jspx_out.getBufferSize() != 0)
	        _jspx_out.clearBuffer();
	      if (pageContext != null) pageContext.handlePageException(t);
	    }
	    else if (t instanceof WsSkipPageException)
              ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
	  } finally {
	    // Runs on every path so the page context is always returned to the factory.
	    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
	  }
  }
}
