/*
 * Handles a two-step request that brings an offline-edited document back online. Before either
 * step, the page checks the session login flag, turning away requests that are not logged in. It
 * then gets or creates its helper beans and servlets in application, session and page scope,
 * initializes them, and copies the trace setting to each one. With no Phase parameter or PHASE1,
 * it opens the project through a pooled instance and locks the server document. It then gets a
 * report comparing the uploaded copy, saves that report in the session, and renders a form listing
 * created, deleted and changed requirements. PHASE2 moves the document to a ~bk backup, applies
 * the saved changes, returns an XML response and keeps the backup as a BAK file, restoring the
 * original if applying fails.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Document;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.Relationship;
import com.bravoria.reqpro.rpx.Relationships;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx.Requirements;
import com.bravoria.reqpro.rpx.User;
import com.bravoria.reqpro.rpx._ReqType;
import com.bravoria.reqpro.rpx._Requirement;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUpload;
import com.bravoria.reqweb.webclasses.BeanUtil;
import com.bravoria.reqweb.webclasses.BeanXmlUtils;
import com.bravoria.reqweb.webclasses.ServCookies;
import com.bravoria.reqweb.webclasses.ServDoc;
import com.bravoria.reqweb.webclasses.ServGetParams;
import com.bravoria.reqweb.webclasses.ServLocation;
import com.bravoria.reqweb.webclasses.ServPkgExplorer;
import com.bravoria.reqweb.webclasses.ServProject;
import com.bravoria.reqweb.webclasses.ServRedir;
import com.bravoria.reqweb.webclasses.ServRefresh;
import com.bravoria.reqweb.webclasses.ServReq;
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServTabbedReqProps;
import com.bravoria.reqweb.webclasses.ServUser;
import com.bravoria.reqweb.webdoc.Application;
import com.bravoria.reqweb.webdoc.FileLock;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Locale;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.JspRuntimeLibrary;

/*
 * Synchronizes an offline edited document with the server.
 * PHASE1 shows the bring online report, PHASE2 applies the changes.
 */

public final class _DocSynchronize_5F_Page extends com.ibm.ws.jsp.runtime.HttpJspBase implements com.ibm.ws.jsp.runtime.JspClassInformation
{

  //  dependants
  private static String[] _jspx_dependants = new String[8]; 

  /**
   * Version string returned by getVersionInformation; assigned once in the static initializer
   * below and never changed afterwards.
   */
  private static java.lang.String _jspx_classversion; 

  /**
   * Fills all eight slots of the dependants array before any instance exists. Each entry is an
   * included page path followed by caret-separated fields, one for each page pulled into this one
   * at build time.
   */
  static 
  {
    _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015"; 
    _jspx_dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015"; 
    _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015"; 
    _jspx_dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015"; 
    _jspx_dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015"; 
    _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015"; 
    _jspx_dependants[6] = "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015"; 
    _jspx_dependants[7] = "/SvcStyleMain.jsp^1432072054631^Tue May 19 17:47:34 EDT 2015"; 
    _jspx_classversion = new String("6.0.2.0");
  }

  /**
   * Returns the list of JSPs that are included in this JSP.
   */
  public String[] getDependants()
  {
    // Returns the static array itself rather than a copy, so a caller that writes into it changes
    // what every instance of this page reports.
    return _jspx_dependants;
  }

  public String getVersionInformation() {
    
    return _jspx_classversion;
  }

  /** No debug class file is kept for this page.
   */
  public boolean isDebugClassFile()
  {
    return false;
  }

  /** Check if this is a popup window
  */
  private static boolean isPopup(HttpServletRequest request)
  {
    // The request URI excludes the query string, so only the path decides the match. The tests are
    // plain case-sensitive substring checks anywhere in the path; for example
    // "/app/ReqTabbedProp_Ctl.jsp" counts as a popup.
    String sRequestURI = request.getRequestURI();
    
    // A true result makes the login guard below send the opener-aware login script instead of
    // redirecting the whole window, even for URIs that isCtl would also accept.
    if (sRequestURI.indexOf("Browser") != -1 ||
	    sRequestURI.indexOf("Popup") != -1 ||
	    sRequestURI.indexOf("ReqCreateFromAM_Ctl") != -1 ||
	    sRequestURI.indexOf("ReqTabbedProp_Ctl") != -1 ||
	    sRequestURI.indexOf("CQIntHandler_Ctl") != -1 )
	  return true;
	else
	  return false;
  } // isPopup

  /** Check if this is the menu
    */
  private static boolean isMenu(HttpServletRequest request)
  {
    String sRequestURI = request.getRequestURI();
    // Any path containing "_Menu.jsp" counts; the login guard treats a match like a popup and
    // sends the opener-aware script.
    if (sRequestURI.indexOf("_Menu.jsp") != -1)
	    return true;
	  else
	    return false;
  } // isMenu

  /** Check if this is a controller
  */
  private static boolean isCtl(HttpServletRequest request)
  {
    String sRequestURI = request.getRequestURI();
    // Only consulted after isPopup, isMenu, isPkgExplorerNonDisplay and isNotValid have all
    // returned false. A controller path such as "/app/Login_Ctl.jsp" is then forwarded to the
    // login page on the server instead of receiving a script.
    if (sRequestURI.indexOf("_Ctl.jsp") != -1)
	    return true;
	  else
	    return false;
  } // isCtl

  /** Check if this is a controller for the Pkg Explorer
  */
  private static boolean isPkgExplorerNonDisplay(HttpServletRequest request)
  {
    String sRequestURI = request.getRequestURI();
    // A path containing "PackageExplorer_Page.jsp" makes the login guard skip the top-window
    // redirect, the same as a popup does.
    if (sRequestURI.indexOf("PackageExplorer_Page.jsp") != -1)
	    return true;
	  else
	    return false;
  } // isPkgExplorerNonDisplay

  /* Requests for the main frame or an export are not redirected to the login page.
   */
  private static boolean isNotValid(HttpServletRequest request)
  {
    String sRequestURI = request.getRequestURI();
    
    // True when the path names the main frame or the query string contains "Export" anywhere, for
    // example "Action=Export&Key=4" or "ExportType=1". The query is null-checked first because
    // getQueryString returns null when the URL has none.
    return ( sRequestURI.indexOf("MainFrame.jsp") != -1 || 
    		(request.getQueryString() != null && request.getQueryString().indexOf("Export") != -1)
    		);
  }
  
  /* Checks whether the request carries the OnlineDocRequest cookie of an online document edit session.
   */
  private static boolean isOnlineDocRequest(HttpServletRequest request)
  {
	  // Defaults to false and only becomes true when a cookie named "OnlineDocRequest" is found;
	  // its value is never examined, unlike the later check that requires the value "true".
	  boolean bOnlineDocSession = false;
	  try
	  {
		// getCookies returns null when the request carries no cookies; reading rqCookies.length
		// then throws, and the catch below turns that into a false result.
		Cookie[] rqCookies =  request.getCookies();	
		for( int i=0; i<rqCookies.length; i++)
		{
			Cookie thisCookie = (Cookie)rqCookies[i];
			// The first cookie with the matching name ends the loop, so duplicates of the same
			// cookie do not matter.
			if( rqCookies[i].getName().equals("OnlineDocRequest"))
			{
				bOnlineDocSession = true;
				break;
			}
		}
	  }
	  catch(Exception e) { bOnlineDocSession = false; }
	  
	  // Used only in the not-logged-in branch, where a true result forwards the request to the
	  // online-document binding page before any other check.
	  return bOnlineDocSession;
  } // isOnlineDocRequest

  /**
   * Reads a request parameter through the session ServGetParams.
   */
  private static String getParameter(PageContext pageContext, String sName)
  {
  	  // Looks up the ServGetParams object in session scope on every call; it is stored there
  	  // further down in _jspService, so this helper must not run before that point or the cast
  	  // target is null and the call throws.
  	  return ((ServGetParams)pageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE)).
  	  	getParameter(pageContext,sName);
  }
  /**
   * Reads all values of a request parameter through the session ServGetParams.
   */
  private static String[] getParameterValues(PageContext pageContext, String sName)
  {
	  // Same session lookup as getParameter, returning every value of a repeated parameter; the
	  // same ordering precondition applies.
	  return ((ServGetParams)pageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE)).
	  	getParameterValues(pageContext,sName);
  }

  /**
   * Escapes a value for use inside a JavaScript string literal.
   */
  private static String getJavaScriptStringEncode(String s)
  {
	  StringBuffer sb = new StringBuffer(s.length());
	  for (int i = 0; i < s.length(); i++)
	  {
		  char c = s.charAt(i);
		  if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9'))
			  sb.append(c);
		  else
		  {
			  // toHexString yields one to four digits for a char; a space gives "20", which the
			  // loop below pads to "0020".
			  String hex = Integer.toHexString(c);
			  sb.append("\\u");
			  // Pads on the left until four digits have been written, since the escape syntax
			  // needs exactly four.
			  for (int j = hex.length(); j < 4; j++)
				  sb.append('0');
			  sb.append(hex);
		  }
	  }
	  return sb.toString();
  }

  /**
   * The three column widths used by every table row this page writes; together they cover 98
   * percent of the table.
   */
  private static final String pc_sColWidth1 = "3%";
  private static final String pc_sColWidth2 = "15%";
  private static final String pc_sColWidth3 = "80%";

   /**
    * Builds one table row: an empty first column, then str1 in a coloured font followed by str2,
    * both written as given. The created-requirements section passes the raw tag as str1 and the
    * HTML-encoded text as str2.
    */
   private static String getHTMLDisplayUpdatedReq(String str1,String str2)
   { 
		StringBuffer sb = new StringBuffer();
		sb.append("<tr><td width=\"").append(pc_sColWidth1).append("\" align=\"left\" valign=\"top\">&nbsp;</td>");
		sb.append("<td colspan=\"2\" align=\"left\" valign=\"top\">");
		sb.append("<font face=\"Verdana, Arial, Helvetica, sans-serif\" point-size=\"10\" color=\"#336699\">");		
		sb.append(str1).append("</font>&nbsp;").append(str2);
		sb.append("</td></tr>");
		return(sb.toString());
   } // getHTMLDisplayUpdatedReq

   /**
    * Reads the resource bean from application scope, so it depends on that bean having been stored
    * earlier in the request. It writes the resource string between escaped angle brackets in a row
    * that spans the last two columns.
    */
   private static String getHTMLNoneChangedRow(PageContext pageContext)
   {
        BeanResource bnResource = (BeanResource) pageContext.getAttribute("g_bnResource",PageContext.APPLICATION_SCOPE);
		StringBuffer sb = new StringBuffer();
		sb.append("<tr><td width=\"").append(pc_sColWidth1).append("\" align=\"left\" valign=\"top\">&nbsp;</td>");
		sb.append("<td colspan=\"2\" align=\"left\" valign=\"top\">");
		sb.append("&lt;");
		sb.append(bnResource.resStr(130000));
		sb.append("&gt;");
		sb.append("</td></tr>");
		return(sb.toString());
   } // getHTMLNoneChangedRow

   /**
    * Undoes the PHASE2 rename in four ordered steps: delete whatever now sits at the document
    * path, release the lock held on the backup, rename the backup back to the document path, and
    * mark it read-only. Every failure is reported through svRedir.showError and ends the method,
    * leaving later steps undone. Setting lock to null changes only this parameter; the caller's
    * own reference still points at the released lock.
    */
   private static void restoreOriginalDoc(File docFile,File bkFile, ServRedir svRedir, 
   		BeanTrace bnTrace, String resultURL, FileLock lock, BeanResource resource)
   {
	    try
	    {
			// The back up file replaces the original doc, so the original doc has to go first
			if(docFile.exists())
			{
				bnTrace.trace("DocSynchronize_Page.jsp: Original doc already exists, so try to delete it");
				bnTrace.outputTraces();
				// The backup cannot be renamed onto an existing file on many platforms, so a
				// failed delete stops here with the backup still under its ~bk name.
				if(!docFile.delete())
				{
					bnTrace.trace("DocSynchronize_Page.jsp: Unsuccessful in deleting the original file, so that we can rename the back up file to original file");
					bnTrace.outputTraces();
					svRedir.showError(resource.resStr(130019) + "<br>" + 
										  resource.resStr(130020), resultURL);
                    return;
				}
			}
			else
			{
				bnTrace.trace("DocSynchronize_Page.jsp: Original doc doesn't exists, so no need to delete");
				bnTrace.outputTraces();
			}
			// Now release the lock of the back up file
			bnTrace.trace("DocSynchronize_Page.jsp: Trying to release the lock of back up file in restoreOriginalFile()");
			bnTrace.outputTraces();
			try
			{
				if(lock != null)
				{
					// The lock was taken on the backup file's path, so it is released before that
					// file is renamed.
					lock.release();
					lock = null;
				}				
			}
			catch(Exception ex)
			{
				bnTrace.trace("DocSynchronize_Page.jsp: Exception occured in BringOnlineConf_Ctl.jsp while release of lock in restoreOriginalFile(): " + ex);
				bnTrace.outputTraces();
			}
			bnTrace.trace("DocSynchronize_Page.jsp: lock of back up file released in restoreOriginalFile()");
			bnTrace.trace("DocSynchronize_Page.jsp: Trying to rename the back up file to original file");
			bnTrace.outputTraces();
			// If the rename fails, the document exists only under its ~bk name and the error
			// message is built from three resource strings.
			if(!bkFile.renameTo(docFile))
			{
				bnTrace.trace("DocSynchronize_Page.jsp: Unsuccessful in renaming the ~bk to original doc");
				bnTrace.outputTraces();
				
				svRedir.showError(resource.resStr(130021) + "<BR>" +
										resource.resStr(130022) + "<BR>" +
										resource.resStr(130023),resultURL);
                return;
			}
			bnTrace.trace("DocSynchronize_Page.jsp: Restored original file, so try to set it to read only");
			bnTrace.outputTraces();
			// The restored document is set read-only; the boolean result of setReadOnly is not
			// checked.
			docFile.setReadOnly();
			bnTrace.trace("DocSynchronize_Page.jsp: Original file got set to read only");
			bnTrace.outputTraces();
        }
        catch(Exception e)
        {
			// Any unexpected exception in the steps above is traced and reported with its message
			// and text; restoration may be partly done at that point.
			bnTrace.trace("DocSynchronize_Page.jsp: Exception occured while restoring the original doc: " + e);
			bnTrace.outputTraces();
        	svRedir.showError(resource.resStr(130024) + "<br>" + 
							  e.getMessage() + "<br><br><br>" + e.toString(), resultURL);
        }                 
   } // restoreOriginalDoc


   /**
    * Walks the requirement tree depth-first and returns one escaped DELETE element per
    * requirement, parent before children. For a requirement with bookmark B and a single child
    * with bookmark C, the result is "&LT;DELETE BookMark=&QUOT;B&QUOT;/&GT;&LT;DELETE
    * BookMark=&QUOT;C&QUOT;/&GT;".
    */
   private static String getChildrenBookmarks(Requirement rpxReq)throws Exception
   {
	    String children = "&LT;DELETE BookMark=&QUOT;" + rpxReq.getBookmark() + "&QUOT;/&GT;";
	    Relationships rpxRels = new Relationships(rpxReq.getChildren());
	    // The relationships collection is indexed from 1 through getCount inclusive, so the loop
	    // starts at 1.
	    for(int iCount = 1; iCount <= rpxRels.getCount(); iCount++)
	    {
		     Relationship rpxRel = new Relationship(rpxRels.getItem(new Integer(iCount),2));
	         Requirement childReq = new Requirement(rpxRel.getDestinationRequirement(0));
		     children += getChildrenBookmarks(childReq);              
         }
         
          return children;
         
   } // getChildrenBookmarks

   /**
    * Same depth-first walk as getChildrenBookmarks, but it collects keys, each followed by a
    * comma. A parent with key 5 and children 7 and 9 gives "5,7,9,", and the caller strips the
    * final comma.
    */
   private static String getChildrenKeys(Requirement rpxReq)throws Exception
   {
	    String keys = rpxReq.getKey() + ",";
	    Relationships rpxRels = new Relationships(rpxReq.getChildren());
	    for(int iCount = 1; iCount <= rpxRels.getCount(); iCount++)
	    {
		     Relationship rpxRel = new Relationship(rpxRels.getItem(new Integer(iCount),2));
	         Requirement childReq = new Requirement(rpxRel.getDestinationRequirement(0));
		     keys += getChildrenKeys(childReq);              
         }
         
          return keys;
         
   } // getChildrenKeys

  /**
   * Runs once per request: the login guard, then bean and servlet setup shared with the other
   * pages, then dispatch on the Phase parameter. PHASE1 renders the confirmation form and PHASE2
   * applies the changes and writes an XML response. Anything thrown is passed to the page
   * context's error handling, and the page context is released in the finally block.
   */
  public void _jspService(HttpServletRequest request,
                       HttpServletResponse response)
        throws java.io.IOException, ServletException
  {
    JspFactory _jspxFactory = null;
    PageContext _jspx_page_context = null;
    JspWriter _jspx_out = null;

    try
    {
      // Gets a page context with session support, an 8192-character output buffer and automatic
      // flushing; every scoped lookup below goes through this context.
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      _jspx_page_context = _jspxFactory.getPageContext(this, request, response,
        					null, true, 8192, true);

      ServletContext application = _jspx_page_context.getServletContext();
      _jspx_page_context.getServletConfig();
      HttpSession session = _jspx_page_context.getSession();
      JspWriter out = _jspx_page_context.getOut();
      _jspx_out = out;

		// Overrides the earlier content type to declare UTF-8. The request encoding is set before
		// any parameter is read, because after the first read the parameters are already decoded.
		response.setContentType("text/html;charset=UTF-8");
		request.setCharacterEncoding("UTF-8");

			// Prevent caching on the client
			String userAgent = request.getHeader("USER-AGENT");
 
			// Both branches set the same three no-cache headers, so the user-agent test does not
			// change the response.
			if( userAgent != null && userAgent.indexOf("MSIE") != -1)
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

	out.write("\r\n\r\n\r\n\r\n");

	// The session's s_bLogin flag marks a logged-in user; a missing attribute counts the same as
	// false.
	Boolean	s_bLogin = (Boolean)session.getAttribute("s_bLogin");
														  
	if(s_bLogin == null || !s_bLogin.booleanValue())
	{
		// Online-document requests without a login are forwarded to the page that binds them to an
		// active session, and nothing else runs.
		if(isOnlineDocRequest(request))
		{
			out.write(" ");
			_jspx_page_context.forward("DocEditOnline_BindToActiveSession.jsp");
			return;
		}
		// Only ordinary content pages reach this branch; popups, menus, the package explorer, the
		// main frame and exports fall through to the opener-aware script further down.
		if(!isPkgExplorerNonDisplay(request) && !isPopup(request) && !isMenu(request) && !isNotValid(request))
		{
			// Controllers are forwarded to the login page on the server instead of receiving a
			// redirect script.
			if(isCtl(request))
			{
				out.write(" ");
				_jspx_page_context.forward("Login_Page.jsp");
				return;
			}
			// remember the requested page for after the login
			String sRequestPage = request.getRequestURI();
			if(request.getQueryString() != null)
				sRequestPage = sRequestPage + "?" + request.getQueryString();
			// Stores the requested page so it can be reopened after login. The first
			// "showMainFrame=true" is removed, so "/app/X.jsp?showMainFrame=true&DocKey=4" is
			// stored as "/app/X.jsp?&DocKey=4".
			session.setAttribute("s_sRequestPage", sRequestPage.replaceFirst("showMainFrame=true", ""));
			out.write("\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t");
			out.write("<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t");
			String sQueryString = request.getQueryString();
			if(sQueryString != null)
			{
				// Encodes the query string so that every non-alphanumeric character reaches the
				// double-quoted script literal as a backslash-u escape.
				String sEncodedQuery = getJavaScriptStringEncode(sQueryString);
				out.write("\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"");
				out.print(sEncodedQuery);
				out.write("\"\r\n\t\t\t\t\t\t\t\t");
			}
			else
			{
				out.write("\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t");
			}
			// Closes the script and the page; the body's onLoad runs ShowLoginPage, which moves
			// the whole window to the login page.
			out.write("\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n");
			return;
		}	// if(!isPopup(request))
		out.write("\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t");
		// The script for popups and the other excluded pages: when an opener window exists, it
		// focuses the opener, points the opener's top window at the login page and closes this
		// window after 300 ms. Without an opener, it moves its own top window.
		out.write("<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// X.Y. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->");
		out.write("\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n");
		return;
	}	// if(s_bLogin == null || !s_bLogin.booleanValue())

out.write("\r\n\r\n\r\n\r\n\r\n" + "\r\n\r\n\r\n\r\n\r\n" + "\r\n\r\n\r\n\r\n\r\n" + "\r\n\r\n\r\n\r\n\r\n");

BeanApplication g_bnApplication = null;
// Each bean below follows a get-or-create pattern under a lock that matches its scope: application
// beans lock the servlet context, session beans lock the session, and page beans lock the page
// context. This keeps concurrent requests from creating and storing two different instances.
synchronized(application)
{
	g_bnApplication = (BeanApplication)
		_jspx_page_context.getAttribute(
			"g_bnApplication", PageContext.APPLICATION_SCOPE);
	if (g_bnApplication == null){
		g_bnApplication = new BeanApplication();
		_jspx_page_context.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
	}
}
out.write("\r\n");

BeanResource g_bnResource = null;
// Same application-scope pattern for the resource bean, which supplies every message string this
// page writes.
synchronized(application)
{
	g_bnResource = (BeanResource)
		_jspx_page_context.getAttribute(
			"g_bnResource", PageContext.APPLICATION_SCOPE);
	if (g_bnResource == null){
		g_bnResource = new BeanResource();
		_jspx_page_context.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
	}
}
out.write("\r\n");

BeanTrace p_bnTrace = null;
// Page-scope beans are new for each request because the page context is per request; the lock only
// keeps the pattern uniform.
synchronized(_jspx_page_context)
{
	p_bnTrace = (BeanTrace)
		_jspx_page_context.getAttribute("p_bnTrace", 
			PageContext.PAGE_SCOPE);
	if (p_bnTrace == null){
		p_bnTrace = new BeanTrace();
		_jspx_page_context.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
	}
}
out.write("\r\n");

BeanHTMLUtils s_bnHTMLUtils = null;
synchronized(session)
{
	s_bnHTMLUtils = (BeanHTMLUtils)
		_jspx_page_context.getAttribute(
			"s_bnHTMLUtils", PageContext.SESSION_SCOPE);
	if (s_bnHTMLUtils == null){
		s_bnHTMLUtils = new BeanHTMLUtils();
		_jspx_page_context.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
	}
}
out.write("\r\n");

ServRedir p_svRedir = null;
synchronized(_jspx_page_context)
{
	p_svRedir = (ServRedir)
		_jspx_page_context.getAttribute("p_svRedir", 
			PageContext.PAGE_SCOPE);
	if (p_svRedir == null){
		p_svRedir = new ServRedir();
		_jspx_page_context.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
	}
}
out.write("\r\n");

ServRefresh s_svRefresh = null;
synchronized(session)
{
	s_svRefresh = (ServRefresh)
		_jspx_page_context.getAttribute(
			"s_svRefresh", PageContext.SESSION_SCOPE);
	if (s_svRefresh == null){
		s_svRefresh = new ServRefresh();
		_jspx_page_context.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
	}
}
out.write("\r\n");

ServSession s_svSession = null;
synchronized(session)
{
	s_svSession = (ServSession)
		_jspx_page_context.getAttribute(
			"s_svSession", PageContext.SESSION_SCOPE);
	if (s_svSession == null){
		s_svSession = new ServSession();
		_jspx_page_context.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
	}
}
out.write("\r\n");

// The session ServGetParams must exist before the first getParameter call, which comes further
// down when the log setting is read.
ServGetParams s_svGetParams = null;
synchronized(session)
{
	s_svGetParams = (ServGetParams)
		_jspx_page_context.getAttribute(
			"s_svGetParams", PageContext.SESSION_SCOPE);
	if (s_svGetParams == null){
		s_svGetParams = new ServGetParams();
		_jspx_page_context.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
	}
}
out.write("\r\n");

// Stored in page scope despite its s_ prefix, so each request starts with a new instance.
ServTabbedReqProps s_svTabbedReqProps = null;
synchronized(_jspx_page_context)
{
	s_svTabbedReqProps = (ServTabbedReqProps)
		_jspx_page_context.getAttribute(
			"s_svTabbedReqProps", PageContext.PAGE_SCOPE);
	if (s_svTabbedReqProps == null){
		s_svTabbedReqProps = new ServTabbedReqProps();
		_jspx_page_context.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
	}
}
out.write("\r\n");

ServLocation p_svLocation = null;
synchronized(_jspx_page_context)
{
	p_svLocation = (ServLocation)
		_jspx_page_context.getAttribute(
			"p_svLocation", PageContext.PAGE_SCOPE);
	if (p_svLocation == null){
		p_svLocation = new ServLocation();
		_jspx_page_context.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
	}
}
out.write("\r\n");

	BeanMainFrame s_bnMainFrame = null;
	synchronized(session)
	{
		s_bnMainFrame = (BeanMainFrame)
			_jspx_page_context.getAttribute(
				"s_bnMainFrame",PageContext.SESSION_SCOPE);
		if(s_bnMainFrame == null){
			s_bnMainFrame = new BeanMainFrame();
			_jspx_page_context.setAttribute("s_bnMainFrame",s_bnMainFrame,PageContext.SESSION_SCOPE);
		}
	}
	out.write("\r\n");
	
    // Stored in session scope despite its p_ prefix, so the same instance is shared by the
    // requests of one session.
    ServCookies p_svCookies = null;
    synchronized(session)
    {
		p_svCookies = (ServCookies)
			_jspx_page_context.getAttribute(
				"p_svCookies",PageContext.SESSION_SCOPE);
		if(p_svCookies == null){
			p_svCookies = new ServCookies();
			_jspx_page_context.setAttribute("p_svCookies",p_svCookies,PageContext.SESSION_SCOPE);
		}
	 }
	out.write("\r\n\r\n\r\n");
	out.write("\r\n\t\t\r\n");
	out.write("\r\n\r\n\r\n\r\n\r\n" + "\r\n\r\n");
	out.write(" \r\n");
	out.write("\r\n\r\n\r\n\r\n\r\n" + "\r\n\r\n\r\n");

	BeanHelp g_bnHelp = null;
	synchronized(application)
	{
		g_bnHelp = (BeanHelp)
			_jspx_page_context.getAttribute(
				"g_bnHelp", PageContext.APPLICATION_SCOPE);
		if(g_bnHelp == null){
			g_bnHelp = new BeanHelp();
			_jspx_page_context.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE);
		}
	}
	out.write("\r\n");

	// Help is initialized from the resource bean, which is initialized only further down. On a
	// first request it can therefore stay uninitialized and be retried on the next request, which
	// is what the trace below records.
	if(!g_bnHelp.getInitialized())
		g_bnHelp.initialize(g_bnResource);
	if(!g_bnHelp.getInitialized())
		p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
	g_bnHelp.setServletContext(application);
	g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());
	out.write("\r\n\r\n\r\n");

	s_bnHTMLUtils.setServletContext(application);
	s_bnHTMLUtils.setSession(session);
	p_bnTrace.setServletContext(application);
	p_bnTrace.setSession(session);
	s_bnMainFrame.setServletContext(application);
	s_bnMainFrame.setSession(session);

	// the "log" value switches the traces on for the session
	String sLog = (String)session.getAttribute("log");
	// The log setting is cached in the session. Storing a null value removes the attribute, so the
	// parameter is re-read on each request until one arrives.
	if(sLog == null)
	{
		sLog = getParameter(_jspx_page_context,"log");
		session.setAttribute("log", sLog);
	}
	if(sLog != null)
	{
		try
		{
			// Any positive integer turns traces on and zero or a negative number turns them off; a
			// value that does not parse, such as "yes", leaves the current setting unchanged.
			p_bnTrace.setShowTraces(0 < Integer.parseInt(sLog));
		}
		catch(Exception e) { }
	}
	// Copies the one trace flag to every helper so that all trace output in this request follows
	// the same setting.
	g_bnApplication.setShowTraces(p_bnTrace.getShowTraces());
	g_bnResource.setShowTraces(p_bnTrace.getShowTraces());
	p_svLocation.setShowTraces(p_bnTrace.getShowTraces());
	p_svRedir.setShowTraces(p_bnTrace.getShowTraces());
	s_bnHTMLUtils.setShowTraces(p_bnTrace.getShowTraces());
	s_svRefresh.setShowTraces(p_bnTrace.getShowTraces());
	s_svSession.setShowTraces(p_bnTrace.getShowTraces());
	s_svGetParams.setShowTraces(p_bnTrace.getShowTraces());
	s_svTabbedReqProps.setShowTraces(p_bnTrace.getShowTraces());
	s_bnMainFrame.setShowTraces(p_bnTrace.getShowTraces());

	//
	//  initialize page ServRedir
	//
	if(!p_svRedir.getInitialized())
	{
		p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
		p_svRedir.initialize(_jspx_page_context);
	}
	else
	{
		p_svRedir.setPageContext(_jspx_page_context);
		p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
	}
	out.print(p_bnTrace.outputTraces());
	out.print(p_svRedir.outputTraces());

	//
	//  initialize global BeanApplication
	//
	if(!g_bnApplication.getInitialized())
	{
		p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
		// Builds the configuration file path from the web application's root with a trailing
		// separator; a root of "/srv/web" gives "/srv/web/WEB-INF/classes/config.txt".
		String sRealPath = _jspx_page_context.getServletContext().getRealPath("/");
		if(!sRealPath.endsWith(File.separator))
			sRealPath = sRealPath + File.separator;
		String sConfigPath = sRealPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
		p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigPath);
		File configFile = new File(sConfigPath);
		// A missing or unreadable configuration file shows an error that points to the login page
		// and stops the request, because nothing after this point can work without it.
		if(!configFile.exists() || !configFile.canRead())
		{
			p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigPath);
			p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + sConfigPath, "Login_Page.jsp");
			out.print(p_bnTrace.outputTraces());
			out.print(p_svRedir.outputTraces());
			return;
		}
		try
		{
			g_bnApplication.setServletContext(application);
			g_bnApplication.initialize(sConfigPath);
			g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
			p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
		}
		catch(Exception e)
		{
			// A failed initialization is only traced; processing continues with an uninitialized
			// application bean.
			g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
		}
	}
	out.print(p_bnTrace.outputTraces());
	out.print(g_bnApplication.outputTraces());

	//
	//  initialize global BeanResource
	//
	if(!g_bnResource.getInitialized())
	{
		p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
		try
		{
			g_bnResource.setServletContext(application);
			// The resource locale comes from the application's language and country settings, so
			// the application bean has to be initialized before this step.
			g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
		}
		catch(Exception e)
		{
			g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
		}
	}
	out.print(p_bnTrace.outputTraces());
	out.print(g_bnResource.outputTraces());

	//
	//  initialize session ServRefresh
	//
	if(!s_svRefresh.getInitialized())
	{
		p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
		s_svRefresh.initialize(_jspx_page_context);
	}
	else
	{
		s_svRefresh.setPageContext(_jspx_page_context);
		p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
	}
	out.print(p_bnTrace.outputTraces());
	out.print(s_svRefresh.outputTraces());

	//
	//  initialize session ServSession
	//
	if(!s_svSession.getInitialized())
	{
		p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
		s_svSession.initialize(_jspx_page_context);
	}
	else
	{
		s_svSession.setPageContext(_jspx_page_context);
		p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
	}
	out.print(p_bnTrace.outputTraces());
	out.print(s_svSession.outputTraces());

	//
	//  initialize session BeanHTMLUtils
	//
	if(!s_bnHTMLUtils.getInitialized())
	{
		p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
		s_bnHTMLUtils.setServletContext(application);
		s_bnHTMLUtils.setSession(session);
		s_bnHTMLUtils.initialize();
	}
	out.print(p_bnTrace.outputTraces());
	out.print(s_bnHTMLUtils.outputTraces());

	// initialize page ServLocation
	//
	if(!p_svLocation.getInitialized())
		p_svLocation.initialize(_jspx_page_context);
	else
		p_svLocation.setPageContext(_jspx_page_context);

	// initialize session ServGetParams
	//
	if(!s_svGetParams.getInitialized())
		s_svGetParams.initialize(_jspx_page_context);
	else
		s_svGetParams.setPageContext(_jspx_page_context);

	// initialize page ServTabbedReqProps
	//
	if(!s_svTabbedReqProps.getInitialized()) 
		s_svTabbedReqProps.initialize(_jspx_page_context);
	else 
		s_svTabbedReqProps.setPageContext(_jspx_page_context);

	// The first use initializes the main frame bean; later requests instead pass the request and
	// help bean to processContentFrame.
	if(!s_bnMainFrame.getInitialized())
		s_bnMainFrame.initialize();
	else
	{
		s_bnMainFrame.processContentFrame(request,g_bnHelp); 
	}

	// initialize page ServCookies
	//
	if(!p_svCookies.getInitialized())
		p_svCookies.initialize(_jspx_page_context);
	else
		p_svCookies.setPageContext(_jspx_page_context);
	// The cookie servlet takes the trace flag only after initialization, unlike the beans above,
	// which receive it before.
	p_svCookies.setShowTraces(p_bnTrace.getShowTraces());

	out.print(p_bnTrace.outputTraces());
	out.print(p_svLocation.outputTraces());
	out.write("\r\n\r\n\r\n\r\n\r\n" + "\r\n\r\n\r\n\r\n\r\n" + "\r\n\r\n\r\n\r\n\r\n" + "\r\n\r\n\r\n\r\n\r\n" + "\r\n\r\n\r\n\r\n\r\n" + "\r\n");

//
//  initialize global RPXPoolManager
//
RPXPoolManager g_bnRPXPoolMgr = null;
synchronized(application)
{
	// The pool manager is kept in application scope under the name "s_bnRPXPoolMgr", so all
	// sessions draw project instances from one pool manager.
	g_bnRPXPoolMgr = (RPXPoolManager)
		_jspx_page_context.getAttribute(
			"s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
	if(g_bnRPXPoolMgr == null)
	{
		g_bnRPXPoolMgr = new RPXPoolManager();
		_jspx_page_context.setAttribute(
			"s_bnRPXPoolMgr", g_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
	}
}
out.write("\r\n");
	
//  initialize session ServProject
//
ServProject s_svProj = null;
synchronized(session)
{
	s_svProj = (ServProject)
		_jspx_page_context.getAttribute(
			"s_svProj", PageContext.SESSION_SCOPE);
	if(s_svProj == null)
	{
		s_svProj = new ServProject();
		_jspx_page_context.setAttribute(
			"s_svProj", s_svProj, PageContext.SESSION_SCOPE);
	}
}
out.write("\r\n");
// 
// identifies active user
//  for entire session
//
ServUser s_svUser = null;
synchronized(session)
{
	s_svUser = (ServUser)
		_jspx_page_context.getAttribute(
			"s_svUser", PageContext.SESSION_SCOPE);
	if(s_svUser == null)
	{
		s_svUser = new ServUser();
		_jspx_page_context.setAttribute(
			"s_svUser", s_svUser, PageContext.SESSION_SCOPE);
	}
}
out.write("\r\n");
//  initialize session ServPkgExplorer
//
ServPkgExplorer s_svPkgExplorer = null;
synchronized(session)
{
	s_svPkgExplorer = (ServPkgExplorer)
		_jspx_page_context.getAttribute(
			"s_svPkgExplorer", PageContext.SESSION_SCOPE);
	if (s_svPkgExplorer == null)
	{
		s_svPkgExplorer = new ServPkgExplorer();
		_jspx_page_context.setAttribute(
			"s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
	}
}
out.write("\r\n\r\n\r\n");

// Connection settings read from the application configuration and trimmed of surrounding
// whitespace.
String sRPXUserID = g_bnApplication.getRPXUserID().trim();
String sRPXDomain = g_bnApplication.getRPXDomain().trim();
String sRPXServerName = g_bnApplication.getRPXServerName().trim();
String sRPXPassword = g_bnApplication.getRPXPassword().trim();

int iRelProjOption = 0;

//
//  initialize servlet ServProject
//  
s_svProj.setShowTraces(p_bnTrace.getShowTraces());

//
//  initialize servlet ServUser
// 
s_svUser.setShowTraces(p_bnTrace.getShowTraces());


//  initialize servlet PkgExplorer
//
s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());


// check the configured install type
	String sInstallType = "1";
	try
	{
		// Only install types "1" and "2" are accepted after trimming; " 2 " passes. Any other
		// value, or an exception from the getter, shows an error built from two resource strings
		// and stops.
		sInstallType = g_bnApplication.getRPXInstallType().trim();
		p_bnTrace.trace("SvcRPXObjects: install type: " + sInstallType); 
		if( sInstallType.equals("1") || sInstallType.equals("2"))
			; // Allow processing for proper values
		else
			throw new IllegalStateException();
	}
	catch(Exception e)
	{
		p_svRedir.showError(g_bnResource.resStr(85500) + 
							g_bnResource.resStr(85303),"");
		out.print(p_svRedir.outputTraces());
		out.print(p_bnTrace.outputTraces());
		return;
	}
	out.print(p_bnTrace.outputTraces());

//
//  initialize all servlets
//

	ServReqWebServlet aServlets[] = {s_svProj,s_svUser,s_svPkgExplorer};
	// Initializes the project, user and package explorer servlets in that order. If any of them is
	// still uninitialized afterwards, the request stops after printing the traces collected so
	// far.
	for(int iServlet = 0; iServlet < aServlets.length; iServlet++)
	{
		
		ServReqWebServlet servlet = aServlets[iServlet];
		if(!servlet.getInitialized())
		{
			p_bnTrace.trace("SvcRPXObjects: servlet " + iServlet + " is not initialized");
			servlet.initialize(_jspx_page_context);
		}else
		{
			servlet.setPageContext(_jspx_page_context);
			p_bnTrace.trace("SvcRPXObjects: servlet " + iServlet + " is initialized; reset page context");
		} // if(!servlet.getInitialized())
		
		out.print(p_bnTrace.outputTraces());
		out.print(servlet.outputTraces());
		
		if(!servlet.getInitialized())
		{
			// got problem! servlet not initialized!
			p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + iServlet);
			return;
		
		} // if(!servlet.getInitialized())
		
	} // for(int iServlet = 0; iServlet < aServlets.length; iServlet++)


// Remember whether this request belongs to an online document edit session,
// either through the request parameter or through the cookie.

	boolean bOnlineDocRequest = getParameter(_jspx_page_context,"OnlineDocRequest") == null  ? false : true;
	try
	{
		// Outside the login controller keep the JSESSIONID cookie in the session
		String sRequestPage = request.getServletPath();
		// getServletPath starts with "/", which substring(1) drops; for "/Login_Ctl.jsp" the
		// JSESSIONID cookie is not stored.
		if(sRequestPage.substring(1, sRequestPage.length()).indexOf("Login_Ctl.jsp") == -1)
		{
			
			// The JSESSIONID cookie object is stored once per session and left unchanged on later
			// requests.
			if(session.getAttribute("s_oJSESSIONID") == null)
			{
				session.setAttribute("s_oJSESSIONID", 
				p_svCookies.getReqWebCookie(_jspx_page_context,"JSESSIONID",session.getId()));
			}
		}
		
		try
		{
			// Unlike isOnlineDocRequest, this check needs the cookie's value to be "true",
			// ignoring case. A missing cookie throws inside this inner try and leaves the flag as
			// the parameter check set it.
			bOnlineDocRequest = bOnlineDocRequest || p_svCookies.getReqWebCookie(_jspx_page_context,"OnlineDocRequest").getValue().equalsIgnoreCase("true");
		}
		catch(Exception bpe) { /* Ignore */ }
		
		// Exposes the combined flag in page scope for code that runs later in the same request.
		_jspx_page_context.setAttribute("p_sOnlineDocRequest", new Boolean(bOnlineDocRequest), PageContext.PAGE_SCOPE);
	} // try
	catch(Exception e1) { p_bnTrace.trace("JSESSIONID cookie is not set" + e1); }

out.write("\r\n\r\n\r\n\r\n\r\n" + "\r\n\r\n\r\n\r\n\r\n" + "\r\n\r\n\r\n\r\n\r\n" + "\r\n\r\n\r\n\r\n\r\n" + "\r\n");

// Session XML utilities
BeanXmlUtils s_bnXmlUtils = null;
synchronized(session)
{
	s_bnXmlUtils = (BeanXmlUtils)
		_jspx_page_context.getAttribute(
			"s_bnXmlUtils", PageContext.SESSION_SCOPE);
	if(s_bnXmlUtils == null)
	{
		s_bnXmlUtils = new BeanXmlUtils();
		_jspx_page_context.setAttribute(
			"s_bnXmlUtils", s_bnXmlUtils, PageContext.SESSION_SCOPE);
	}
}
out.write("\r\n");

//  initialize page BeanUpload
//
BeanUpload p_bnUpload = null;
synchronized(_jspx_page_context){
	p_bnUpload = (BeanUpload)
		_jspx_page_context.getAttribute(
			"p_bnUpload", PageContext.PAGE_SCOPE);
	if(p_bnUpload == null)
	{
		p_bnUpload = new BeanUpload();
		_jspx_page_context.setAttribute(
			"p_bnUpload", p_bnUpload, PageContext.PAGE_SCOPE);
	}
}
out.write("\r\n");
		
// Session Doc servlet
ServDoc s_svDoc = null;
synchronized(session)
{
	s_svDoc = (ServDoc)
		_jspx_page_context.getAttribute(
			"s_svDoc", PageContext.SESSION_SCOPE);
	if(s_svDoc == null)
	{
		s_svDoc = new ServDoc();
		_jspx_page_context.setAttribute(
			"s_svDoc", s_svDoc, PageContext.SESSION_SCOPE);
	}
}
out.write("\r\n");

// Session Req servlet
ServReq s_svReq = null;
synchronized(session)
{
	s_svReq = (ServReq)
		_jspx_page_context.getAttribute(
			"s_svReq", PageContext.SESSION_SCOPE);
	if(s_svReq == null)
	{
		s_svReq = new ServReq();
		_jspx_page_context.setAttribute(
			"s_svReq", s_svReq, PageContext.SESSION_SCOPE);
	}
}
out.write("\r\n");

//
//  initialize page BeanUtil
//
BeanUtil p_bnUtil = null;
synchronized(_jspx_page_context){
	p_bnUtil = (BeanUtil)
		_jspx_page_context.getAttribute(
			"p_bnUtil", PageContext.PAGE_SCOPE);
	if(p_bnUtil == null)
	{
		p_bnUtil = new BeanUtil();
		_jspx_page_context.setAttribute(
			"p_bnUtil", p_bnUtil, PageContext.PAGE_SCOPE);
	}
}
out.write("\r\n\r\n\r\n\r\n\r\n");

// Phase selects the step. DocKey is read again inside each phase, where a value that does not
// parse ends the request.
String p_sPhase = getParameter(_jspx_page_context,"Phase");
String p_sRqsFilePath = getParameter(_jspx_page_context,"Path");
String p_sDocKey = getParameter(_jspx_page_context,"DocKey");

// A missing Phase or "phase1" in any case shows the report form. "PHASE2" in any case applies the
// changes. Any other value writes a blank line and returns.
if(p_sPhase == null || p_sPhase.equalsIgnoreCase("PHASE1"))
{
		out.write("\r\n\r\n\r\n");
		//
		// initialize the RPXPool for this session
		//
		RPXPool oRPXPool = g_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePathExtended(_jspx_page_context));
		// 
		// retrieve the RPXInstance with this JSP name
		// from the RPXPool
		//
		RPXInstance oRPXInstance = oRPXPool.getRPX("DocSynchronize_Page.jsp"); 
		// Everything from here to the end of the phase sits in this try; its catch releases the
		// pooled instance and rethrows, so the outer handler reports the error.
		try
		{ 
		Project oProject = oRPXInstance.getProject();
		// An instance that already has an open project is reused: its project information is
		// re-read and the session user is checked and switched if needed. Otherwise the project is
		// opened with the session's file path, host ID and credentials.
		if(oProject != null)
		{
			s_svProj.readProjInfo(oRPXInstance);
			s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
			s_svSession.setProjGUID(oProject.getGUID());
		}
		else
		{
			oProject = oRPXInstance.openProject(s_svSession.getRQSFilePath(), s_svUser.userHostID(_jspx_page_context),
				s_svSession.getUserID(), s_svSession.getUserPWD(), s_svProj.getEnumRelProjOptionAsSpecified());
			s_svProj.readProjInfo(oRPXInstance);
			s_svSession.setProjGUID(oProject.getGUID());
		}
		synchronized(_jspx_page_context)
		{
			// Stores the pool and instance in page scope for code that runs later in this request.
			_jspx_page_context.setAttribute("oRPXPool", oRPXPool, PageContext.PAGE_SCOPE);
			_jspx_page_context.setAttribute("oRPXInstance", oRPXInstance, PageContext.PAGE_SCOPE);
		}
		oRPXInstance.getBeanRPX();
		out.write("\r\n\r\n");

		out.write("\r\n\r\n");
		s_svReq.setShowTraces(p_bnTrace.getShowTraces());
		s_svDoc.setShowTraces(p_bnTrace.getShowTraces());

		// The requirement servlet is used only by this phase, for rendering requirement rows, so
		// it is set up here rather than with the shared servlets.
		if(!s_svReq.getInitialized())
		{
			p_bnTrace.trace("SvcRPXObjects: servlet " + "s_svReq" + "is not initialized");
			s_svReq.initialize(_jspx_page_context);
		}else
		{
			s_svReq.setPageContext(_jspx_page_context);
			p_bnTrace.trace("SvcRPXObjects: servlet " + "s_svReq" + " is initialized; reset page context");
		} // if(!servlet.getInitialized())

		out.print(p_bnTrace.outputTraces());
		out.print(s_svReq.outputTraces());

	   if(!s_svDoc.getInitialized())
	   {
		   p_bnTrace.trace("SvcRPXObjects: servlet " + "s_svDoc" + "is not initialized");
		   s_svDoc.initialize(_jspx_page_context);
	   }else
	   {
		   s_svDoc.setPageContext(_jspx_page_context);
		   p_bnTrace.trace("SvcRPXObjects: servlet " + "s_svDoc" + " is initialized; reset page context");
	   } // if(!servlet.getInitialized())

	   out.print(p_bnTrace.outputTraces());
	   out.print(s_svDoc.outputTraces());
	   out.write("\r\n\r\n");

String docName = null;
String userLink = null;
String verDate = null;
boolean isParentReqsDeleted = false;
// -999 stays in DocKey only until parsing succeeds. A value such as "12a" throws
// NumberFormatException, and the catch releases the instance and shows an error pointing to the
// home page.
int DocKey = -999;

			try
			{
				DocKey = Integer.parseInt(getParameter(_jspx_page_context,"DocKey")); 			
			}
			catch(Exception e)
			{
				p_bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"DocSynchronize_Page.jsp");
				p_bnTrace.trace("DocSynchronize_Page.jsp: Trying to unlock the original doc that was locked in DocBringOnline_Ctl method of webdoc");
				p_bnTrace.outputTraces();
				p_svRedir.trace("DocSynchronize_Page.jsp: could not parse document key: " + e);
				p_svRedir.showError(g_bnResource.resStr(71000) + "<br>" + s_bnHTMLUtils.getHTMLEncode("" + e.getMessage()) + "<br><br><br>" + s_bnHTMLUtils.getHTMLEncode(e.toString()), 
					s_bnMainFrame.getHomePageURL());
				p_svRedir.outputTraces();
				return;
			}

			// DocURL is the page every later error returns to; webDoc is the document application
			// object that produces the comparison report.
			Document oDoc = s_svDoc.retrieveDocument(_jspx_page_context,DocKey);
			String DocURL = s_bnMainFrame.getDocURL(1, "DocKey=" + DocKey);
			Application webDoc = oRPXInstance.getBeanRPX().getSOPI().getWebDoc();

			// The original doc is set to read/write before any other operation
			p_bnTrace.trace("DocSynchronize_Page: Trying to set the original doc to write mode");
			p_bnTrace.outputTraces();
			try
			{
				// The document is switched with the flag false before locking; the lock-failure
				// path below calls the same method with true to set the document back to
				// read-only.
				s_svDoc.setOriginalDocToReadWrite(_jspx_page_context,oDoc,false);
			}
			catch(Exception e)
			{
				p_bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"DocSynchronize_Page.jsp");
				p_svRedir.showError(g_bnResource.resStr(130001) + e.getMessage() + "<br><br><br>" + e.toString(), DocURL);
				return;
			}

			p_bnTrace.trace("DocSynchronize_Page: Trying to lock the original file");
			p_bnTrace.outputTraces();
			FileLock oDocLock = null;
			Object aModReqTags[] = null;
			Object aModReqTexts[] = null;
			Object aNameModReqTags[] = null;
			Object aNameModReqNames[] = null;
			Object aDelReqTags[] = null;
			Object aNewReqTexts[] = null;
			Object aNewReqTags[] = null;	
			int deletedLen = 0;
			int modLen = 0;
			try
			{
				// The lock is taken on the document's full path and held only while the report is
				// computed.
				oDocLock = new FileLock();
				oDocLock.CreateLock(oDoc.getFullPath());
			}			
			catch(Exception e)
			{
				// set the document back to read only
				try
				{
					// On a lock failure, any partly created lock is released and the document is
					// set back to read-only before the instance is released and the error is
					// shown.
					if(oDocLock != null)
					{
						oDocLock.release();
						oDocLock = null;
					}
					s_svDoc.setOriginalDocToReadWrite(_jspx_page_context,oDoc,true);
				}
				catch(Exception lockEx)
				{
					p_bnTrace.trace("DocSynchronize_Page: Exception occured while setting the document back to read only" + lockEx);
					p_bnTrace.outputTraces();
				}
				
				p_bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"DocSynchronize_Page.jsp");
				p_bnTrace.trace("DocSynchronize_Page: Couldn't lock the original file");

				p_svRedir.showError(e.getMessage() + "<br>" + g_bnResource.resStr(130002), DocURL);
				return;
			}
			
			try
			{
				// Path of the uploaded offline copy: the temp offline directory, which must end
				// with a separator, then "synchronize", then the file name. A directory
				// "/tmp/off/" and document "Spec.doc" give "/tmp/off/synchronize/Spec.doc". PHASE2
				// rebuilds the same path, so the two must stay identical.
				String uploadedOfflineDocPath = s_svDoc.getTempOfflineDir(_jspx_page_context)+ "synchronize" + File.separator + oDoc.getFilename() + "." + oDoc.getFileExtension();
				try
				{
					// The report is computed first; the Get calls that follow only read the arrays
					// it produced.
					webDoc.getBringOnlineReport(oDoc,uploadedOfflineDocPath);
					p_bnTrace.trace("DocSynchronize_Page: trying to get the ReqsMod dictionary");
					aModReqTags = webDoc.GetModReqTags();
					aModReqTexts = webDoc.GetModReqTexts();
					aNameModReqTags = webDoc.GetNameModReqTags();
					aNameModReqNames = webDoc.GetNameModReqNames();
					aNewReqTexts = webDoc.GetNewReqTexts();
					aNewReqTags = webDoc.GetNewReqTags();
					// modLen and deletedLen keep the counts for the rendering sections further
					// down.
					modLen = aModReqTags.length;
					if(aModReqTags != null)
					{
						p_bnTrace.trace("DocSynchronize_Page: And its count is " + modLen);
						p_bnTrace.outputTraces();
					}
					aDelReqTags = webDoc.GetDelReqTags();
					deletedLen = aDelReqTags.length;
					if(aDelReqTags != null)
					{
						p_bnTrace.trace("DocSynchronize_Page: And its count is " + deletedLen);
						p_bnTrace.outputTraces();
					}
					// When true, together with at least one deletion, the form offers the choice
					// between deleting only the root requirements and deleting all children.
					isParentReqsDeleted = webDoc.IsParentReqsDeleted();
					p_bnTrace.trace("DocSynchronize_Page: Trying to get the document information");
					p_bnTrace.outputTraces();
					docName = oDoc.getName();
					// The user link is HTML produced by the user servlet and is written without
					// further encoding; name and date are encoded when written.
					userLink = s_svUser.getHTMLUserLink(_jspx_page_context, new User(oDoc.getVersionUser()));
					verDate = oDoc.getVersionDateTime();
					_ReqType oReqType = oProject.getReqType(new Integer(oDoc.getDocType().getDefReqTypeKey()), 1);
					if(oReqType != null)
						oReqType.getReqPrefix();
					// Saves the report data in the session, where PHASE2 puts it back into the
					// document application before applying the changes.
					s_svDoc.saveBringOnlineDataInSession(webDoc);
				}
				catch(Exception xcep)
				{
					// On a report failure: free the report data, release the instance, revert the
					// document, release the lock, then show the exception message.
					try
					{
						webDoc.releaseGetBringOnlineReportData();
					}
					catch(Exception e1) { }
					
					xcep.printStackTrace();
					p_bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"DocSynchronize_Page.jsp");
					p_bnTrace.trace("DocSynchronize_Page: Trying to revert the original doc to its original state");
					p_bnTrace.outputTraces();

					s_svDoc.revertGetBringOnlineReport(_jspx_page_context,oDoc);
					
					oDocLock.release();
					p_bnTrace.trace("DocSynchronize_Page: Exception occured while getting the bring online report " + xcep);
					p_bnTrace.outputTraces();			
				
					p_svRedir.showError(xcep.getMessage(),DocURL);
					return;
				}
				p_bnTrace.trace("DocSynchronize_Page: Trying to revert the original doc to its original state");
				p_bnTrace.outputTraces();
				// The document is reverted on success too, after the report data has already been
				// saved in the session.
				s_svDoc.revertGetBringOnlineReport(_jspx_page_context,oDoc);
			}
			catch(Exception e)
			{
				// Failures outside the inner report block are only traced, and the page goes on to
				// render with whatever arrays were set.
				p_bnTrace.trace("DocSynchronize_Page: Exception occured in BringOnlineConf_Page.jsp" + e);
				p_bnTrace.outputTraces();
			}
			try
			{
				// The lock is released before any HTML is written, so no lock is held while the
				// user reads the form.
				if(oDocLock != null)
				{
					oDocLock.release();
					oDocLock = null;
				}
			}
			catch(Exception lockEx)
			{
				p_bnTrace.trace("DocSynchronize_Page: Exception occured in BringOnlineConf_Page.jsp while release of lock in finally" + lockEx);
				p_bnTrace.outputTraces();
			}

			out.write("\r\n<html>\r\n\t<head>\r\n\t\t");
			out.write("\r\n");
			out.write("<!-- Meta header which sets the character encoding for browser -->");
			out.write("\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">");
			out.write("\r\n\t\t");
			out.write(" ");
			out.write("\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n");
			out.write("\r\n\t</head>\r\n\t<body>\r\n\t\t");
			out.print(s_bnXmlUtils.getReqWebResponseXML("normal", "", session, null, true, null));
			// The form posts back to this page into the ContentFrame target, carrying DocKey and
			// Phase=PHASE2 as hidden fields.
			out.write("\r\n\t\t\r\n\t\t\r\n\t\t<center>\r\n\t\t\t<form name=\"DocSynchronize_Page\" id=\"DocSynchronize_Page\" action=\"DocSynchronize_Page.jsp\" \" target=\"");
			out.print("ContentFrame");
			out.write("\" method=\"post\" >\r\n\t\t\t\t");
			out.print(s_bnHTMLUtils.getHTMLInputHidden("DocKey", Integer.toString(DocKey)));
			out.write("\r\n\t\t\t\t");
			out.print(s_bnHTMLUtils.getHTMLInputHidden("Phase", "PHASE2"));
			out.write("\r\n\t\t\t\t<table width=\"95%\" border=\"0\">\r\n\t\t\t\t\r\n\t\t");

			// warn when the server document has another version than the offline one
			String sVersionNumber = oDoc.getVersionNumber();
			// Compares the DocVersion parameter with the server version as strings; a warning row
			// is added when they differ, so "3" against "4" warns, and so does "3" against "03".
			String sDocVersion = getParameter(_jspx_page_context,"DocVersion");
			out.write("\r\n\t\t\t");
			if(sDocVersion.compareTo(sVersionNumber) != 0)
			{
				out.write("\t\t\t\r\n\t\t\t\t<tr><td align=\"center\" valign=\"top\" colspan=\"3\"  width=\"100%\"><font class=\"DocError\">");
				out.print(g_bnResource.resStr(130030));
				out.write("</font></td></tr>\r\n\t\t\t");
			}
			out.write("\r\n\t\t\t\t\t<tr><td align=\"left\" valign=\"top\" colspan=\"3\"><font class=\"SectionHeading\">");
			out.print(g_bnResource.resStr(130003));
			out.write("</font></td></tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"");
			out.print(pc_sColWidth1);
			out.write("\" align=\"left\" valign=\"top\">&nbsp;                  </td>\r\n\t\t\t\t\t\t<td width=\"");
			out.print(pc_sColWidth2);
			out.write("\" align=\"left\" valign=\"top\"><font class=\"Label\">");
			out.print(g_bnResource.resStr(85702));
			out.write("</font></td>\r\n\t\t\t\t\t\t<td width=\"");
			out.print(pc_sColWidth3);
			out.write("\" align=\"left\" valign=\"top\">");
			// Name and date are HTML-encoded, and a null value becomes a non-breaking space so
			// that the table cell is not empty.
			out.print(docName == null ? "&nbsp;" : s_bnHTMLUtils.getHTMLEncode(docName));
			out.write("</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"");
			out.print(pc_sColWidth1);
			out.write("\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td width=\"");
			out.print(pc_sColWidth2);
			out.write("\" align=\"left\" valign=\"top\"><font class=\"Label\">");
			out.print(g_bnResource.resStr(130004));
			out.write("</font></td>\r\n\t\t\t\t\t\t<td width=\"");
			out.print(pc_sColWidth3);
			out.write("\" align=\"left\" valign=\"top\">");
			out.print(userLink);
			out.write("</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"");
			out.print(pc_sColWidth1);
			out.write("\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td width=\"");
			out.print(pc_sColWidth2);
			out.write("\" align=\"left\" valign=\"top\"><font class=\"Label\">");
			out.print(g_bnResource.resStr(130005));
			out.write("</font></td>\r\n\t\t\t\t\t\t<td nowrap width=\"");
			out.print(pc_sColWidth3);
			out.write("\" align=\"left\" valign=\"top\">");
			out.print(verDate == null ? "&nbsp;" : s_bnHTMLUtils.getHTMLEncode(verDate));
			out.write("</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr><td colspan=\"3\">&nbsp;</td></tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td align=\"left\" valign=\"top\" colspan=\"3\"><font class=\"SectionHeading\">");
			out.print(g_bnResource.resStr(130006));
			out.write("</font></td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t");

			// requirements created
			try
			{
				// Created requirements come from the report arrays and are not looked up in the
				// project: one row per entry pairs aNewReqTags[k] with the encoded
				// aNewReqTexts[k], so both arrays are read by the same index. No entries give the
				// single placeholder row.
				int newLen = aNewReqTexts.length;
				if(aNewReqTexts != null && 0 < newLen)
				{
					p_bnTrace.trace("DocSynchronize_Page: Nod of new reqs created are" + newLen);
					p_bnTrace.trace("DocSynchronize_Page: Trying to display the reqs created HTML");
					p_bnTrace.outputTraces();
					for(int k = 0; k < newLen; k++)
					{
						out.print(getHTMLDisplayUpdatedReq((String)aNewReqTags[k], s_bnHTMLUtils.getHTMLEncode((String)aNewReqTexts[k])));
					}
				}
				else
				{
					out.print(getHTMLNoneChangedRow(_jspx_page_context));
				}
			}
			catch(Exception e)
			{
				p_bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"DocSynchronize_Page.jsp");
				p_svRedir.trace("DocSynchronize_Page.jsp: Error while displaying the Reqs created: " + e.getMessage());
				p_svRedir.outputTraces();
				p_svRedir.showError(g_bnResource.resStr(130008) + "<br>" + e.getMessage() + "<br><br><br>" + e.toString(), DocURL);
				return;
			}
			out.write("\r\n\t\t\t\t\t<tr><td colspan=\"3\">&nbsp;</td></tr>\r\n\t\t\t\t\t<tr><td align=\"left\" valign=\"top\" colspan=\"3\"><font class=\"SectionHeading\">");
			out.print(g_bnResource.resStr(130009));
			out.write("</font></td></tr>\r\n\t\t\t\t\t");

			// requirements deleted
			try
			{
				// Each deleted tag is looked up in the project and shown with its key and the
				// server's text. An exception releases the instance and shows an error pointing
				// back to the document.
				if(aDelReqTags != null && 0 < deletedLen)
				{
					p_bnTrace.trace("DocSynchronize_Page: Trying to display the reqs deleted HTML");
					p_bnTrace.outputTraces();
					for(int k = 0; k < deletedLen; k++)
					{
						String sDelKey = (String)aDelReqTags[k];
						Requirement delReq = new Requirement(oProject.GetRequirement(sDelKey, 2, 1, 0));
						if(delReq != null)
						{
							out.write("\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"");
							out.print(pc_sColWidth1);
							out.write("\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td colspan=\"2\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t\t");
							String sReqKey = Integer.toString(delReq.getKey());
							String sReqText = delReq.getText();
							out.print(s_svReq.getHtmlDisplayReq(sReqKey, sDelKey, "", "", "", sReqText, 1));
							out.write("\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t");
						}
					}
				}
				else
				{
					out.print(getHTMLNoneChangedRow(_jspx_page_context));
				}
			}
			catch(Exception e)
			{
				p_bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"DocSynchronize_Page.jsp");
				p_svRedir.trace("DocSynchronize_Page.jsp: Error while displaying the Reqs Deleted: " + e);
				p_svRedir.showError(g_bnResource.resStr(130010) + "<br>" + e.getMessage() + "<br><br><br>" + e.toString(), DocURL);
				p_svRedir.outputTraces();
				return;
			}
			out.write("\r\n\t\t\t\t\t");
			// The delete-choice radios appear only when something was deleted and the report
			// flagged parent deletions. "Root" is preselected; PHASE2 maps "All" and a missing
			// choice to one option value and every other value to another.
			if(0 < deletedLen && isParentReqsDeleted)
			{
				out.write("\r\n\t\t\t\t\t<tr><td colspan=\"3\">&nbsp;</td></tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td colspan=\"2\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td width=\"");
				out.print(pc_sColWidth3);
				out.write("\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t\t");
				out.print(g_bnResource.resStr(130011));
				out.write("\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr><td colspan=\"3\">&nbsp;</td></tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td colspan=\"2\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td width=\"");
				out.print(pc_sColWidth3);
				out.write("\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t\t");
				out.print(g_bnResource.resStr(130012));
				out.write("\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td colspan=\"2\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td width=\"");
				out.print(pc_sColWidth3);
				out.write("\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t\t");
				out.print(s_bnHTMLUtils.getHTMLInputRadio("DeleteChoice", "Root", g_bnResource.resStr(130013), true));
				out.write("\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td colspan=\"2\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td width=\"");
				out.print(pc_sColWidth3);
				out.write("\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t\t");
				out.print(s_bnHTMLUtils.getHTMLInputRadio("DeleteChoice", "All", g_bnResource.resStr(130014), false));
				out.write("\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t");
			}
			// The extra label row appears whenever at least one deletion is listed, whether or not
			// the radios were shown.
			if(0 < deletedLen)
			{
				out.write("\r\n\t\t\t\t\t<tr><td colspan=\"3\">&nbsp;</td></tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td colspan=\"2\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td width=\"");
				out.print(pc_sColWidth3);
				out.write("\" align=\"left\" valign=\"top\"><font class=\"Label\">");
				out.print(g_bnResource.resStr(130015));
				out.write("</font></td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t");
			}
			out.write("\r\n\t\t\t\t\t<tr><td colspan=\"3\">&nbsp;</td></tr>\r\n\t\t\t\t\t<tr><td align=\"left\" valign=\"top\" colspan=\"3\"><font class=\"SectionHeading\">");
			out.print(g_bnResource.resStr(130016));
			out.write("</font></td></tr>\r\n\t\t\t\t\t");

			// requirements modified in text or name
			int nameModLen;
			try
			{
				// Text changes show the text from the offline copy (modText) next to the project's
				// key, so the row shows the new text rather than the server's.
				if(aModReqTags != null && 0 < modLen)
				{
					p_bnTrace.trace("DocSynchronize_Page: Trying to display the reqs deleted HTML");
					p_bnTrace.outputTraces();
					for(int k = 0; k < modLen; k++)
					{
						String modKey = (String)aModReqTags[k];
						String modText = (String)aModReqTexts[k];
						Requirement modReq = new Requirement(oProject.GetRequirement(modKey, 2, 1, 0));
						if(modReq != null)
						{
							out.write("\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"");
							out.print(pc_sColWidth1);
							out.write("\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td colspan=\"2\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t\t");
							String sReqKey = Integer.toString(modReq.getKey());
							out.print(s_svReq.getHtmlDisplayReq(sReqKey, modKey, "", "", "", modText, 1));
							out.write("\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t");
						}
					}
				}
				// Renamed requirements are shown with the new name from the report, using the same
				// row layout as text changes.
				nameModLen = aNameModReqTags.length;
				if(aNameModReqTags != null && 0 < nameModLen)
				{
					p_bnTrace.trace("DocSynchronize_Page: Trying to display the reqs name modified HTML");
					p_bnTrace.outputTraces();
					for(int k = 0; k < nameModLen; k++)
					{
						String nameKey = (String)aNameModReqTags[k];
						String nameText = (String)aNameModReqNames[k];
						Requirement nameReq = new Requirement(oProject.GetRequirement(nameKey, 2, 1, 0));
						if(nameReq != null)
						{
							out.write("\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"");
							out.print(pc_sColWidth1);
							out.write("\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td colspan=\"2\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t\t");
							String sReqKey = Integer.toString(nameReq.getKey());
							out.print(s_svReq.getHtmlDisplayReq(sReqKey, nameKey, "", "", "", nameText, 1));
							out.write("\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t");
						}
					}
				}
				// The placeholder row appears only when both the text-change count and the rename
				// count are below one.
				if(modLen < 1 && nameModLen < 1)
				{
					out.print(getHTMLNoneChangedRow(_jspx_page_context));
				}
			}
			catch(Exception e)
			{
				p_bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"DocSynchronize_Page.jsp");
				p_svRedir.trace("DocSynchronize_Page.jsp: Error while displaying the Reqs Deleted: " + e.getMessage());
				p_svRedir.showError(g_bnResource.resStr(130017) + "<br>" + e.getMessage() + "<br><br><br>" + e.toString(), DocURL);
				p_svRedir.outputTraces();
				return;
			}
			out.write("\r\n\r\n\t\t\t\t\t");
			out.write("\r\n\t\t\t\t\t<tr><td colspan=\"3\">&nbsp;</td></tr>\r\n\t\t\t\t\t<tr><td align=\"left\" valign=\"top\" colspan=\"3\"><font class=\"SectionHeading\">");
			out.print(s_bnHTMLUtils.getHTMLControlLabel("BringOnlineDescChanges", g_bnResource.resStr(96604)));
			out.write("</font></td></tr>\r\n\t\t\t\t\t<tr><td colspan=\"3\">&nbsp;</td></tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"");
			out.print(pc_sColWidth1);
			out.write("\" align=\"left\" valign=\"top\">&nbsp;</td> \r\n\t\t\t\t\t\t<td colspan=\"3\" width=\"");
			out.print(pc_sColWidth3);
			out.write("\" align=\"left\" valign=\"top\">");
			// PHASE2 reads this text area's value by the name BringOnlineDescChanges.
			out.print(s_bnHTMLUtils.getHTMLTextArea("BringOnlineDescChanges", "", 50, 4, 0));
			out.write("</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t");
			int newReqsLen = aNewReqTexts.length;
			// && binds tighter than ||, so the note shows when there are text changes, renames, or
			// a non-null list of created requirements with at least one entry.
			if(0 < modLen || 0 < nameModLen || aNewReqTexts != null && 0 < newReqsLen)
			{
				out.write("\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t");
				out.write("\r\n\t\t\t\t\t\t<td colspan=\"3\" width=\"");
				out.print(pc_sColWidth3);
				out.write("\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t\t");
				out.print(g_bnResource.resStr(130018));
				out.write("\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t");
			}
			out.write("\r\n\t\t\t\t\t<tr><td colspan=\"3\">&nbsp;</td></tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td colspan=\"2\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td width=\"");
			out.print(pc_sColWidth2);
			// The submit value is a resource string. PHASE2 compares the posted SUBMIT value with
			// another resource string to detect a cancel, so both strings must stay distinct.
			out.write("\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t\t<input  type=\"SUBMIT\" name=\"SUBMIT\" value=\"");
			out.print(g_bnResource.resStr(96805));
			out.write("\" > \r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t</table>\r\n\t\t\t\t</form>\r\n\t\t</center>\r\n\t\t");
			// Includes the shared footer, flushing the buffer first.
			JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
			out.write("\r\n\t\t");
			out.print(p_bnTrace.outputTraces());
			out.write("\r\n\t</body>\r\n</html>\r\n");
			// The instance goes back to the pool under the same name it was taken with, before the
			// normal return.
			p_bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"DocSynchronize_Page.jsp");
			return;
		}
		catch(Exception e)
		{
			// Releases the instance when it was obtained, then rethrows so the outer Throwable
			// handler passes the error to the page context.
			if(oRPXInstance != null)
				p_bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"DocSynchronize_Page.jsp");
			throw e;
		}
}	// if(p_sPhase == null ...
else if(p_sPhase.equalsIgnoreCase("PHASE2"))
{
		out.write("\r\n\r\n\r\n\r\n");
		//
		// initialize the RPXPool for this session
		//
		RPXPool oRPXPool = g_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePathExtended(_jspx_page_context));
		// 
		// retrieve the RPXInstance with this JSP name
		// from the RPXPool
		//
		RPXInstance oRPXInstance = oRPXPool.getRPX("DocSynchronize_Page.jsp.jsp"); 
		// Like PHASE1, this try ensures the instance is released on an unexpected exception before
		// the error is rethrown.
		try
		{
		Project oProject = oRPXInstance.getProject();
		if(oProject != null)
		{
			s_svProj.readProjInfo(oRPXInstance);
			s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
			s_svSession.setProjGUID(oProject.getGUID());
		}
		else
		{
			oProject = oRPXInstance.openProject(s_svSession.getRQSFilePath(), s_svUser.userHostID(_jspx_page_context),
				s_svSession.getUserID(), s_svSession.getUserPWD(), s_svProj.getEnumRelProjOptionAsSpecified());
			s_svProj.readProjInfo(oRPXInstance);
			s_svSession.setProjGUID(oProject.getGUID());
		}
		synchronized(_jspx_page_context)
		{
			_jspx_page_context.setAttribute("oRPXPool", oRPXPool, PageContext.PAGE_SCOPE);
			_jspx_page_context.setAttribute("oRPXInstance", oRPXInstance, PageContext.PAGE_SCOPE);
		}
		oRPXInstance.getBeanRPX();
		out.write("\r\n\r\n");

	   out.write("\r\n\r\n");
	   s_svDoc.setShowTraces(p_bnTrace.getShowTraces());
	   // Only the document servlet is set up in this phase; requirement rows are not rendered
	   // here.
	   if(!s_svDoc.getInitialized())
	   {
		   p_bnTrace.trace("SvcRPXObjects: servlet " + "s_svDoc" + "is not initialized");
		   s_svDoc.initialize(_jspx_page_context);
	   }else
	   {
		   s_svDoc.setPageContext(_jspx_page_context);
		   p_bnTrace.trace("SvcRPXObjects: servlet " + "s_svDoc" + " is initialized; reset page context");
	   } // if(!servlet.getInitialized())

	   out.print(p_bnTrace.outputTraces());
	   out.print(s_svDoc.outputTraces());
	   out.write("\r\n\r\n");

String sBringOnlineReportXML = null;
// As in PHASE1, a DocKey that does not parse ends the request; here the error gives an empty
// return URL.
int DocKey = -999;

			try
			{
				DocKey = Integer.parseInt(getParameter(_jspx_page_context,"DocKey")); 			
			}
			catch(Exception e)
			{
				p_bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"DocSynchronize_Page.jsp.jsp");
				p_svRedir.trace("DocSynchronize_Page.jsp: Doc Key is: " + getParameter(_jspx_page_context,"DocKey"));
				p_svRedir.trace("DocSynchronize_Page.jsp: could not parse document key: " + e);
				p_svRedir.showError(g_bnResource.resStr(71000) + "<br>" + s_bnHTMLUtils.getHTMLEncode("" + e.getMessage()) + "<br><br><br>" + s_bnHTMLUtils.getHTMLEncode(e.toString()), "");
				p_svRedir.outputTraces();
				return;
			}
			String DocURL = s_bnMainFrame.getDocURL(1, "DocKey=" + DocKey);
			// The document comes from the session rather than from DocKey, which in this phase
			// only builds DocURL.
			Document oDoc = s_svDoc.getSessionDocument(_jspx_page_context);
			Application webDoc = oRPXInstance.getBeanRPX().getSOPI().getWebDoc();
            String sSelectedButtonValue = getParameter(_jspx_page_context,"SUBMIT");                
			// A SUBMIT value equal to the cancel resource string, ignoring case, releases the
			// instance and redirects to the document without touching any file.
			if(sSelectedButtonValue != null)
			{
				if(sSelectedButtonValue.equalsIgnoreCase(g_bnResource.resStr(96806)))
				{
					p_bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"DocSynchronize_Page.jsp.jsp");
					p_bnTrace.trace("DocSynchronize_Page.jsp: User chose to cancel from the bring online confirmation");
					p_bnTrace.outputTraces();
					p_svRedir.reqWebReDir(DocURL);
					return;
				}
			}

			// Rename the original doc to the ~bk back up file
			String originalDocWithBkPath;
			File bkFile;
			File docFile;
			try
			{
				// Backup path: the document directory, which must end with a separator, plus the
				// file name and ".~bk"; "/docs/" and "Spec" give "/docs/Spec.~bk". A stale backup
				// is deleted first because a rename onto an existing file fails on many platforms.
				originalDocWithBkPath = oDoc.getFileDirectory() + oDoc.getFilename() + "." + "~bk";
				bkFile = new File(originalDocWithBkPath);
				if(bkFile.exists())
				{
					p_bnTrace.trace("DocSynchronize_Page.jsp: Back up file " + originalDocWithBkPath + "Already exists, so delete it before we rename the original doc");
					p_bnTrace.outputTraces();
					bkFile.delete();
				}
				p_bnTrace.trace("DocSynchronize_Page.jsp: Back up path is " + originalDocWithBkPath);
				String sFullPath = oDoc.getFullPath();
				docFile = new File(sFullPath);
				// The document's read or write state is set before the rename, with false as the
				// flag.
				webDoc.setDocToReadOrWrite(sFullPath, false);
				// A failed rename stops here with the document untouched; the message is formatted
				// with the backup path as argument 0 and the file name as argument 1.
				if(!docFile.renameTo(bkFile))
				{
					p_bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"DocSynchronize_Page.jsp.jsp");
					p_bnTrace.trace("DocSynchronize_Page.jsp: Can't rename the original doc to ~bk, means may be some other user opened the doc exclusively");
					p_bnTrace.outputTraces();
					Object[] aArgs = {originalDocWithBkPath, oDoc.getFilename()};
					p_svRedir.showError(MessageFormat.format(g_bnResource.resStr(130025), aArgs), DocURL);
					return;
				}
			}
			catch(Exception e)
			{
				p_bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"DocSynchronize_Page.jsp.jsp");
				p_bnTrace.trace("DocSynchronize_Page.jsp: Exception occured while renaming the original file to back up file" + e);
				p_bnTrace.outputTraces();
				p_svRedir.trace("DocSynchronize_Page.jsp: could not process the online changes: " + e.getMessage());
				p_svRedir.outputTraces();
				p_svRedir.showError(g_bnResource.resStr(130026) + 
							"<br>" + e.getMessage() + "<br><br><br>" + e.toString(),DocURL);
				return;
			}

			p_bnTrace.trace("DocSynchronize_Page.jsp: Trying to lock the back up file");
			p_bnTrace.outputTraces();
			FileLock oDocLock;
			try
			{
				// The lock is taken on the backup path, so the document's own name stays free
				// while processBringOnline writes to it.
				oDocLock = new FileLock();
				oDocLock.CreateLock(originalDocWithBkPath);
			}
			catch(Exception e)
			{
				p_bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"DocSynchronize_Page.jsp.jsp");
				p_bnTrace.trace("DocSynchronize_Page.jsp: Exception occured while locking the back up file: " + e);
				p_bnTrace.outputTraces();
				Object[] aArgs = {originalDocWithBkPath};
				p_svRedir.showError(MessageFormat.format(g_bnResource.resStr(130027), aArgs), DocURL);
				return;
			}
			p_bnTrace.trace("DocSynchronize_Page.jsp: back up file is locked");
			p_bnTrace.outputTraces();

		try
		{
			String uploadedOfflineDocPath;
			try
			{
				p_bnTrace.trace("DocSynchronize_Page.jsp: Trying to set the del child option ");
				p_bnTrace.outputTraces();
				// A missing or empty choice and "All" both select option 0; any other value, such
				// as "Root", selects option 2.
				String deleteChoiceId = getParameter(_jspx_page_context,"DeleteChoice");
				if( deleteChoiceId == null || deleteChoiceId.length() == 0)
				{
					webDoc.setChildReqsDelOption(0);
				}
				else
				{
					if( deleteChoiceId.equalsIgnoreCase("All") )
						webDoc.setChildReqsDelOption(0);
					else
						webDoc.setChildReqsDelOption(2);
				}
				p_bnTrace.trace("DocSynchronize_Page.jsp: Trying to process the bring online ");
				p_bnTrace.outputTraces();
				uploadedOfflineDocPath = s_svDoc.getTempOfflineDir(_jspx_page_context)+ "synchronize" + File.separator + oDoc.getFilename() + "." + oDoc.getFileExtension();
				p_bnTrace.trace("DocSynchronize_Page.jsp: Uploaded offline doc is: " + uploadedOfflineDocPath);
				
				// Puts the PHASE1 report back into the document application; this must run before
				// GetDelReqTags and processBringOnline, which read that data.
				s_svDoc.setBringOnlineDatainRqWebDocApp(webDoc);
				Object[] aDelReqTags = webDoc.GetDelReqTags();
				String sBringOnlineDesc = getParameter(_jspx_page_context,"BringOnlineDescChanges");
				if(sBringOnlineDesc != null && sBringOnlineDesc != "")
				{
					webDoc.setBringOnlineDesc(sBringOnlineDesc);
				}
				// bookmarks of the deleted reqs for the response, or their keys to re-colour them
				String deletedReqBMs = "";
				String deletedReqKeys = "";
				// For each deleted tag, "All" or no choice collects escaped DELETE bookmarks for
				// the requirement and all its descendants. Any other choice collects their
				// comma-terminated keys so they can be re-fetched and recoloured. All of this is
				// gathered before processBringOnline is called.
				if(aDelReqTags != null)
				{
					for(int k = 0; k < aDelReqTags.length;k++)
					{
						String sDelKey = (String)aDelReqTags[k];
						Requirement delReq = new Requirement(oProject.GetRequirement(sDelKey, 2, 1, 0));
						if(delReq != null)
						{
							if(deleteChoiceId != null && deleteChoiceId.length() != 0)
							{
								if( deleteChoiceId.equalsIgnoreCase("All") )
									deletedReqBMs += getChildrenBookmarks(delReq);								
								else
									deletedReqKeys += getChildrenKeys(delReq);
							}
							else
							{
								deletedReqBMs += getChildrenBookmarks(delReq);
							}
						}
					}
				} // for(int k = 0; k < aDelReqS.length)
				
                // The project's auto-suspect setting is taken from the session user before the
                // changes are applied.
                oDoc.getProject().setAutoSuspect(s_svUser.getAutoSuspect());
                webDoc.processBringOnline(oDoc,uploadedOfflineDocPath);

				Object[] aNewReqsKeys = webDoc.GetNewReqsKeys();
				// Joins the child keys with the new keys. Deleted keys "5,7," and new keys 12 and
				// 13 give "5,7,12,13," and the final comma is removed below. deletedReqKeys is
				// trimmed the same way, to "5,7".
				String sReqKeys = deletedReqKeys;
				if(aNewReqsKeys != null && aNewReqsKeys.length > 0)					
				{
					for(int k = 0; k < aNewReqsKeys.length;k++)
					{
						sReqKeys = sReqKeys + aNewReqsKeys[k] + ",";
					}
				}
				// sReqKeys is still the literal "" object only when nothing was appended, because
				// each += makes a new string; so this reference test is true exactly when keys
				// were collected.
				if(sReqKeys != "")
				{
					sReqKeys = sReqKeys.substring(0,sReqKeys.length()-1);
				}
				if(deletedReqKeys != "")
				{
					deletedReqKeys = deletedReqKeys.substring(0,deletedReqKeys.length()-1);
				}
				// When keys exist, the response lists those requirements and then adds attributes
				// to their bookmark entries: new requirements get OldBookmark, Color and Style,
				// and child requirements kept under the "Root" choice get an empty OldBookmark
				// with their Color and Style.
				if(sReqKeys != "") // if there are new reqs created
				{
					Object[] aNewReqNewBookmarks = webDoc.GetNewReqNewBookMarks();
					Object[] aNewReqOldBookmarks = webDoc.GetNewReqOldBookMarks();
				
					Requirements newReqs = new Requirements(new Requirements(oProject.GetRequirements(sReqKeys, 11, 0, 0, 1000, 2)));
					sBringOnlineReportXML = s_bnXmlUtils.getReqWebResponseXML("normal",g_bnResource.resStr(300006),session,newReqs,true,oDoc);
					
					if(aNewReqsKeys != null && aNewReqsKeys.length > 0)
					{
						Requirements oNewReqColor = new Requirements(new Requirements(oProject.GetRequirements(aNewReqsKeys, 12, 0, 0, 1000, 2)));

						if(oNewReqColor != null)					
						{
							// The bookmark arrays and aNewReqsKeys are read by the same index j.
							// Bookmark "_N1" with old bookmark "_O1" becomes
							// "Bookmark=&QUOT;_N1&QUOT;  OldBookmark=&QUOT;_O1&QUOT;  Color=…
							// Style=…". replaceFirst treats its first argument as a regular
							// expression and changes only the first match.
							for(int j = 0; j < oNewReqColor.getCount(); j++)
							{
								String newReqBookmark = (String)aNewReqNewBookmarks[j];
								String oldReqBookmark = (String)aNewReqOldBookmarks[j];
								_Requirement _newReq = newReqs.getItem(aNewReqsKeys[j],1);
								int iColor = _newReq.getReqType().getReqColor();
								int iStyle = _newReq.getReqType().getReqStyle();
								sBringOnlineReportXML = sBringOnlineReportXML.replaceFirst("Bookmark=&QUOT;" + newReqBookmark + "&QUOT;","Bookmark=&QUOT;" + newReqBookmark + "&QUOT;  OldBookmark=&QUOT;" + oldReqBookmark + "&QUOT;  Color=&QUOT;" + iColor + "&QUOT;" + "  Style=&QUOT;" + iStyle + "&QUOT;");								
							}
						}
					}

					if(deletedReqKeys != "")
					{
						Requirements oChildReqs = new Requirements(new Requirements(oProject.GetRequirements(deletedReqKeys, 11, 0, 0, 1000, 2)));
						if(oChildReqs != null)					
						{
							// Walks the collection with its cursor from MoveFirst, moving on with
							// MoveNext after each requirement, for getCount steps.
							oChildReqs.MoveFirst();
							for(int j = 0; j < oChildReqs.getCount(); j++)
							{
								_Requirement _childReq = oChildReqs.GetCurrentRequirement();
								int iColor = _childReq.getReqType().getReqColor();
								int iStyle = _childReq.getReqType().getReqStyle();
								String reqBookmark = _childReq.getBookmark();
								sBringOnlineReportXML = sBringOnlineReportXML.replaceFirst("Bookmark=&QUOT;" + reqBookmark + "&QUOT;","Bookmark=&QUOT;" + reqBookmark + "&QUOT;  OldBookmark=&QUOT;&QUOT;  Color=&QUOT;" + iColor + "&QUOT;" + "  Style=&QUOT;" + iStyle + "&QUOT;");								
								oChildReqs.MoveNext();
							}
						}
					}
				}// If there is NEW REQS
				else
				{
					// Without any keys, the response carries only the document.
					sBringOnlineReportXML = s_bnXmlUtils.getReqWebResponseXML("normal",g_bnResource.resStr(300006),session,null,true,oDoc);
				}
				
				// Inserts a DELETE wrapper before the closing REQWEBRESPONSE tag whenever there
				// were deleted tags. Under the "Root" choice deletedReqBMs is empty, so the
				// wrapper is empty.
				if(aDelReqTags.length > 0)
				{
					sBringOnlineReportXML = sBringOnlineReportXML.replaceFirst("&LT;/REQWEBRESPONSE&GT;","&LT;DELETE&GT;" + deletedReqBMs + "&LT;/DELETE&GT;" + "&LT;/REQWEBRESPONSE&GT;");
				}
			}
			catch(Exception e)
			{
				// A failure while applying releases the instance and restores the document from
				// the backup through restoreOriginalDoc. That helper may show its own error before
				// the one below.
				p_bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"DocSynchronize_Page.jsp");
				p_bnTrace.trace("DocSynchronize_Page: DocSynchronize_Page.jsp: could not process the online changes: " + e);
				p_bnTrace.trace("DocSynchronize_Page: Trying to restore the original document");
				p_bnTrace.outputTraces();
				restoreOriginalDoc(docFile, bkFile, p_svRedir, p_bnTrace, DocURL, oDocLock, g_bnResource);
				p_bnTrace.trace("DocSynchronize_Page: Restored original doc, so show the error message");
				p_bnTrace.outputTraces();
				p_svRedir.showError(g_bnResource.resStr(130028) + 
							"<br>" + e.getMessage() + "<br><br><br>" + e.toString(),DocURL);
				return;
			}

				try
				{
					// After success, the backup becomes "name.BAK" in the document directory; an
					// older BAK file is deleted first so that the rename can succeed.
					String originalDocBakPath = oDoc.getFileDirectory() + oDoc.getFilename() + "." +"BAK"; 
					File orgDocBakFile = new File(originalDocBakPath);
					// Delete an existing BAK file before the ~bk file takes its place
					if(orgDocBakFile.exists())
					{
						p_bnTrace.trace("DocSynchronize_Page: Back up file " + originalDocBakPath + " already exists, so delete it before we rename the original doc");
						p_bnTrace.outputTraces();	
						orgDocBakFile.delete();
						p_bnTrace.trace("DocSynchronize_Page: Deleted the Back up file");
						p_bnTrace.outputTraces();	
					}
					
					p_bnTrace.trace("DocSynchronize_Page: Trying to release the lock of ~bk file");
					p_bnTrace.outputTraces();								
					
					try
					{
						if(oDocLock != null )
						{
							// The lock sits on the ~bk file, so it is released before that file is
							// renamed.
							oDocLock.release();
							oDocLock = null;
						}
					}
					catch(Exception lockEx)
					{
						p_bnTrace.trace("DocSynchronize_Page: Exception occurred while releasing the lock " 
							+ "<br>" + lockEx.getMessage() + "<br><br><br>" + lockEx.toString());								
						p_bnTrace.outputTraces();
					}
					p_bnTrace.trace("DocSynchronize_Page: trying to rename ~bk to BAK doc: " + originalDocBakPath); 
					p_bnTrace.outputTraces();								
					// After this rename the backup stays next to the document as its BAK copy.
					bkFile.renameTo(orgDocBakFile);
				}
				catch(Exception e)
				{										
					// An exception during the BAK step releases the instance, restores the
					// document from the backup and shows an error.
					p_bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"DocSynchronize_Page.jsp");
					p_bnTrace.trace("DocSynchronize_Page: Exception occured while renaming the ~bk to BAK" + e);
					p_bnTrace.trace("DocSynchronize_Page: Trying to restore the original document");
					p_bnTrace.outputTraces();

                    // restore the original doc from the back up file
                    restoreOriginalDoc(docFile, bkFile, p_svRedir, p_bnTrace, DocURL, oDocLock, g_bnResource);							

					p_svRedir.trace("DocSynchronize_Page: could not process the online changes " + e.getMessage());
					p_svRedir.outputTraces();
					p_svRedir.showError(g_bnResource.resStr(130029) + 
								"<br>" + e.getMessage() + "<br><br><br>" + e.toString(),DocURL);
					return;
				}
				try
				{
					p_bnTrace.trace("DocSynchronize_Page: Trying to delete the offline document in the temp upload directory");
					p_bnTrace.outputTraces();
					// Removes the uploaded copy from the synchronize folder and the temp offline
					// copy, whose path has no "synchronize" part; failures here are only traced.
					File uploadedOfflineDoc = new File(uploadedOfflineDocPath);
					if(uploadedOfflineDoc != null && uploadedOfflineDoc.exists())
					{
						uploadedOfflineDoc.delete();
					}

					p_bnTrace.trace("DocSynchronize_Page: Upload doc deleted, trying to delete the offline doc");
					p_bnTrace.outputTraces();
					
					String tempOfflineDocPath = s_svDoc.getTempOfflineDir(_jspx_page_context)+ oDoc.getFilename() + "." + oDoc.getFileExtension();
					File tempOfflineDoc = new File(tempOfflineDocPath);
					p_bnTrace.trace("DocSynchronize_Page: Trying to delete the temp offline doc " + tempOfflineDocPath);
					p_bnTrace.outputTraces();
					if(tempOfflineDoc != null && tempOfflineDoc.exists())
					{
						tempOfflineDoc.delete();
					}

					p_bnTrace.trace("DocSynchronize_Page: Deleted the temp files");
					p_bnTrace.outputTraces();
				} 
				catch(Exception f)
				{
					p_bnTrace.trace("DocSynchronize_Page: Exception occured while deleting the temp files" + f);
					p_bnTrace.outputTraces();
				}
		} // try
		catch (Exception e)
		{		
			// Any exception that reaches this catch is only traced; the response is still written
			// below.
			p_bnTrace.trace("DocSynchronize_Page: Exception occurred in main try/catch: " + e);
			p_bnTrace.outputTraces();
		}
		finally
		{
			try
			{
				// Releases the backup lock if a path above left it held; on success it is already
				// null.
				if(oDocLock != null )
				{
					oDocLock.release();
					oDocLock = null;
				}
			}
			catch(Exception lockEx)
			{
				p_bnTrace.trace("DocSynchronize_Page: Exception occured in BringOnlineConf_Ctl.jsp while release of lock in finally" + lockEx);
				p_bnTrace.outputTraces();
			}
		} // finally

			// Writes the XML response built above, then returns the instance to the pool.
			out.print(sBringOnlineReportXML);
			out.write("\r\n");
			p_bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"DocSynchronize_Page.jsp");
			return;
		}
		catch(Exception e)
		{
			if(oRPXInstance != null)
				p_bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"DocSynchronize_Page.jsp");
			throw e;
		}
}	// else if(p_sPhase.equals("PHASE2"))
else
{
	// An unknown Phase value produces an almost empty response.
	out.write("\r\n");
	return;
}
    }
    catch (Throwable t)
    {
      // SkipPageException is not reported as an error. Anything else clears the buffered output
      // and is passed to the page context's error handling; WsSkipPageException prints its stack
      // trace only when tracing is enabled.
      if (!(t instanceof SkipPageException))
      {
        if (_jspx_out != null && _jspx_out.getBufferSize() != 0)
          _jspx_out.clearBuffer();
        if (_jspx_page_context != null)
          _jspx_page_context.handlePageException(t);
      }
      else if (t instanceof WsSkipPageException)
      {
        ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
      }
    }
    finally
    {
      // Returns the page context to the factory on every exit, including the early returns above.
      if (_jspxFactory != null)
        _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

}
