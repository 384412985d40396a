/*
 * Serves the document frame page. For a session flagged as logged in, it sets up shared beans at
 * application, session and page scope and checks an RPX instance out of a pool keyed by the
 * session's project file. It then opens or reuses the project, reads DocKey and DocAction,
 * prepares the document and writes a two-row frameset whose lower frame source depends on the
 * action. For any other session, it either forwards elsewhere or writes a script that sends the
 * browser, or the window's opener, to the login page, after storing the requested URL. The static
 * helpers sort requests by URI and map actions to frame URLs. Once the RPX instance is checked
 * out, the code releases it before every return and in its exception handler.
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
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanFrame;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanShortcut;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUtil;
import com.bravoria.reqweb.webclasses.ServCookies;
import com.bravoria.reqweb.webclasses.ServDoc;
import com.bravoria.reqweb.webclasses.ServGetParams;
import com.bravoria.reqweb.webclasses.ServLocation;
import com.bravoria.reqweb.webclasses.ServPkgExplorer;
import com.bravoria.reqweb.webclasses.ServProject;
import com.bravoria.reqweb.webclasses.ServRedir;
import com.bravoria.reqweb.webclasses.ServRefresh;
import com.bravoria.reqweb.webclasses.ServReq;
import com.bravoria.reqweb.webclasses.ServReqWebSecurity;
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServTabbedReqProps;
import com.bravoria.reqweb.webclasses.ServUser;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import javax.servlet.ServletConfig;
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

/**
 * JSP page class. The runtime calls _jspService once per request, and the static char arrays hold
 * the fixed markup that is written between the dynamic values.
 */
public final class _Doc_5F_Frame extends HttpJspBase  implements JspClassInformation
{
    /**
     * Included page fragments this page relies on; the JSP runtime reads them through
     * getDependants.
     */
    private static java.lang.String[] _jspx_dependants;
    static 
    {
        // Eight entries, one per included fragment: header, login check, common objects, enum
        // request, help, RPX objects, frame and HTML header. Each entry joins a path and a
        // modification stamp with '^'.
        _jspx_dependants = new String[8] ;
        _jspx_dependants[0]="/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015" ;
        _jspx_dependants[1]="/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015" ;
        _jspx_dependants[2]="/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015" ;
        _jspx_dependants[3]="/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015" ;
        _jspx_dependants[4]="/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015" ;
        _jspx_dependants[5]="/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015" ;
        _jspx_dependants[6]="/SvcFrame.jsp^1432072045147^Tue May 19 17:47:25 EDT 2015" ;
        _jspx_dependants[7]="/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015" ;
    }
    
    public String[] getDependants() {
        return _jspx_dependants;
    }

    /**
     * Reported to the JSP runtime through getVersionInformation.
     */
    private static String classVersion = new String("6.0.2.0"); 
    public String getVersionInformation() {
        return classVersion;
    }
    
    public boolean isDebugClassFile() {
        return false;
    }
    
    
    /** 
    * Check for the existence of popup windows. Returns true if this request should be handled with a popup.
    */
   private static boolean isPopup(HttpServletRequest request)
   {
   	// Matches by case-sensitive substring anywhere in the URI. For example,
   	// "/app/ReqBrowser_Page.jsp" matches on "Browser", and "/app/ReqTabbedProp_Ctl.jsp" matches
   	// even though it also ends in "_Ctl.jsp". This helper is used only in the logged-out branch,
   	// where a match selects the script that moves the opener window to the login page.
   	boolean a_bValid = 	     
   						request.getRequestURI().indexOf("Browser")!= -1 ||
   						request.getRequestURI().indexOf("Popup")!= -1   ||
   						request.getRequestURI().indexOf("ReqCreateFromAM_Ctl") != -1  ||
						request.getRequestURI().indexOf("ReqTabbedProp_Ctl") != -1 ||
						request.getRequestURI().indexOf("CQIntHandler_Ctl") != -1;    
   						
   	return a_bValid;
   }
   
   /**
    * Checks to see if the Menu frame of the Doc_Frame is loaded
    * @param request
    * @return
    */
   private static boolean isMenu(HttpServletRequest request)
   {
   	// True for any URI containing "_Menu.jsp", such as "/app/Doc_Menu.jsp". The logged-out branch
   	// treats it like a popup.
   	boolean a_bValid = request.getRequestURI().indexOf("_Menu.jsp")!= -1;
   	return a_bValid;
   }
   /**
    * Checks to see if the Control jsp of the Doc_Frame is loaded
    * @param request
    * @return
    */
   private static boolean isCtl(HttpServletRequest request)
   {
   	// True for any URI containing "_Ctl.jsp". The logged-out branch tests it only after the popup,
   	// menu, package explorer and invalid-link checks have all failed, so a Ctl page that also
   	// matches isPopup never gets here.
   	boolean a_bValid = request.getRequestURI().indexOf("_Ctl.jsp")!= -1;
   	return a_bValid;
   }
   
   /**
    * Checks to see if the PackageExplorer jsp of the Doc_Frame is loaded
    * @param request
    * @return
    */
   private static boolean isPkgExplorerNonDisplay(HttpServletRequest request)
   {
   	// True for any URI containing "PackageExplorer_Page.jsp". Such a request gets the
   	// opener-redirect script instead of a login forward.
   	boolean a_bValid = request.getRequestURI().indexOf("PackageExplorer_Page.jsp")!= -1;
   	return a_bValid;
   }
   
   /**
    * Check for invalid links to the doc_frame
    * @param request
    * @return true if the link is not valid
    */
   private static boolean isNotValid(HttpServletRequest request)
   {
   	// True when the URI contains "MainFrame.jsp" or the query string contains "Export", for
   	// example "?DocKey=3&Mode=Export". The null test comes first because getQueryString returns
   	// null when there is no query.
   	boolean bValid = (request.getRequestURI().indexOf("MainFrame.jsp")!= -1 || (request.getQueryString() != null && request.getQueryString().indexOf("Export") != -1));
   	return bValid;
   }
   
   /**
    * Looks only at cookie names, so an "OnlineDocRequest" cookie with any value counts. This
    * differs from the logged-in path, which requires the value "true". Any exception, including
    * the one raised when the request carries no cookies, is swallowed and gives false.
    */
   private  static boolean isOnlineDocRequest(HttpServletRequest request)
   {
   	try {
			Cookie[] cookies = request.getCookies();
			for (int i=0;i<cookies.length;i++){
				Cookie cookie = cookies[i];
				if (cookies[i].getName().equals("OnlineDocRequest"))
					return true;
			}
		} catch (Exception e) {
			
		}
		return false;
   }
   
   /**
    * Get the value of the parameter
    * @param  i_pContext  The page context
    * @param  i_sName     The name of the parameter
    * @return The value of the parameter
    */
   private static String getParameter(PageContext i_pContext,
   																	 String      i_sName)
   {
   	 // Delegates to the session-scoped ServGetParams under "s_svGetParams". _jspService creates
   	 // and initializes that bean before the first call here, so callers rely on it already being
   	 // in the session; if it were absent, the call would throw a NullPointerException.
   	 ServGetParams serv = (ServGetParams)i_pContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE);
   	 return serv.getParameter(i_pContext, i_sName);
   }
   
   /**
    * Get all the values of the parameter
    * @param  i_pContext  The page context
    * @param  i_sName     The name of the parameter
    * @return All of the values of the parameter
    */
   private static String[] getParameterValues(PageContext i_pContext,
                                              String      i_sName)
   {
   	 // Multi-valued form of getParameter, reading through the same session-scoped ServGetParams.
   	 ServGetParams serv = (ServGetParams)i_pContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE);
   	 return serv.getParameterValues(i_pContext, i_sName);
   }
   
   /**
    * Get the src URL for the htmlContext frame according to what action we are performing
    * @param  i_pContext  The page context
    * @param i_iDocAction The action to be performed
    * @param  i_iDocKey   The document key
    * @param  i_sBookMark The current bookmark
    * @return The src URL for the HTMLContext frame
    */
   private static String getHTMLContextFrameSrc(PageContext i_pContext, int i_iDocAction, int i_iDocKey, String i_sBookMark)
   {
   	 // The resource and main-frame beans are needed only by the default error branch. The redirect
   	 // servlet is read from page scope, so this must run on the same page context that _jspService
   	 // filled.
   	 BeanResource a_bnResource  = (BeanResource)i_pContext.getAttribute("g_bnResource",PageContext.APPLICATION_SCOPE);
   	 ServDoc      a_svDoc       = (ServDoc)i_pContext.getAttribute("s_svDoc",PageContext.SESSION_SCOPE);
   	 ServRedir    a_svRedirPage = (ServRedir)i_pContext.getAttribute("p_svRedir",PageContext.PAGE_SCOPE);   
     BeanMainFrame a_bnMainFrame = (BeanMainFrame)i_pContext.getAttribute("s_bnMainFrame",PageContext.SESSION_SCOPE);
   	 
   	 // Each known action maps to a page URL carrying the document key. For example, action 3 with
   	 // key 42 gives "DocRev_Page.jsp?DocKey=42". Action numbers with no case here, such as 6 to 9,
   	 // 13, 18 and 19, fall to the default error branch.
   	 switch (i_iDocAction)
     {
     // View
 		 case 1:
 		  {
 		  	 // The millisecond stamp makes each view URL unique, so the browser fetches the
 		  	 // freshly built HTML instead of a cached copy. For example, download file "d.htm",
 		  	 // stamp 1000 and bookmark "s2" give "d.htm?&viz=1000#s2", and an empty or null
 		  	 // bookmark adds no fragment.
 		  	 long     vizStamp = System.currentTimeMillis();
         String   vizID    = "&viz=" + vizStamp;
         
         // Include bookmark
         String   Bookmark = "";
         if (i_sBookMark == null || i_sBookMark.equals(""))
        	 Bookmark = "";
         else Bookmark = "#" + i_sBookMark;
         
		 		 return (a_svDoc.getDownloadHTMLFile() + "?" + vizID + Bookmark);         
		 	  }
		 	  
		 		// Export: show nothing
		 	case 2:
			  {
				  // Export shows no content page. The caller prints this null without
				  // HTML-encoding it.
				  return null;         
			  }
			  // History Doc   
			case 3:
				{
					return "DocRev_Page.jsp?DocKey=" + i_iDocKey;
				}
       // Properties Document             
       case 4:
	     {
		   return "DocProperties_Page.jsp?DocKey=" + i_iDocKey;
	  	 }
       // Modify Properties of a document
       case 5:
	     {
       	 return "DocPropertiesMod_Page.jsp?DocKey=" + i_iDocKey;      	      
       }
       // Take Document Offline
       case 10:
  	   {
  	    return "DocTakeOffline_Page.jsp?DocKey=" + i_iDocKey;
  	  }
       // Cancel Take Document Offline
       case 11:
  	   {
  	    return "DocCancelOffline_Page.jsp?DocKey=" + i_iDocKey;
  	  }
       // Bring Document Online
       case 12:
  	   {
  	    return "DocBringOnline_Page.jsp?DocKey=" + i_iDocKey;
  	  }
       // Bring Document Online Confirmation Page
       case 14: 
  	   {
  	    return "DocBringOnlineConf_Page.jsp?DocKey=" + i_iDocKey;
  	  }
       // Offline Page Key Mis Match
       case 15:
  	   {
  	   	 return "DocOfflineKeyMisMatch_Page.jsp?DocKey=" + i_iDocKey;
  	   }
       // TakeOffline Status Window
       case 16:
  	   {
  	   	// Before building the URL, this reads showOfflineStatus and stores TakeOfflineReason on
  	   	// the session document servlet. For example, key 7 and flag "true" give
  	   	// "DocTakeOfflineStatus_Page.jsp?DocKey=7&showOfflineStatus=true".
  	   	String a_sShowOfflineStatus = getParameter(i_pContext,
           	                                         "showOfflineStatus");            	                                         
		    a_svDoc.setOfflineReason(getParameter(i_pContext,
           	                                  "TakeOfflineReason"));
  	   	
  	   	return ("DocTakeOfflineStatus_Page.jsp?DocKey="                +
				                   i_iDocKey                                 +
		                   "&"                                       + 
				               "showOfflineStatus" +
		                   "="                                       +  a_sShowOfflineStatus);
  	  }
        // TakeOffline database synchronization page
        case 17:
  	    return "DocTakeOfflineDBSynch_Page.jsp?DocKey=" + i_iDocKey;
  	    
  	   // Delete Document Page
        case 20:
  	    return "DocDelete_Page.jsp?DocKey=" + i_iDocKey;
  	    
  	    // Edit Online Document 
         case 21:
          // Sets the session's edit-initiated flag. Instead of only DocKey, it forwards this
          // request's whole raw query string, so every incoming parameter reaches the edit page.
          a_svDoc.setDocEditInitiated(true); // mark that the user has initiated online editing
          return "DocEditOnline_Page.jsp?" + ((HttpServletRequest)i_pContext.getRequest()).getQueryString();     
         
         // Unlock Online Document
          case 22:
  	    return "DocEditOnlineUnlock_Page.jsp?DocKey=" + i_iDocKey;
              	
  	  
        default:
        {
        	// For an unknown action, this traces and queues resource message 71001 with a link to
        	// the home page, and it returns an empty string so the frame gets an empty source.
        	a_svRedirPage.trace("doc_frame: could not parse DocAction.");
        	a_svRedirPage.showError(a_bnResource.resStr(71001), a_bnMainFrame.getHomePageURL());
        	return "";
      }
    }    
   }
    
 
  /**
   * Fixed markup pieces written with out.write. The number in each name is an identifier, not the
   * order of use. Strings 1 to 3 are the doctype and line breaks, 5 to 13 are the login-redirect
   * scripts, and 17 to 28 build the head, the script variables and the frameset.
   */
  private static final char []_jsp_string1;
  private static final char []_jsp_string10;
  private static final char []_jsp_string18;
  private static final char []_jsp_string6;
  private static final char []_jsp_string2;
  private static final char []_jsp_string21;
  private static final char []_jsp_string13;
  private static final char []_jsp_string23;
  private static final char []_jsp_string14;
  private static final char []_jsp_string4;
  private static final char []_jsp_string8;
  private static final char []_jsp_string11;
  private static final char []_jsp_string25;
  private static final char []_jsp_string3;
  private static final char []_jsp_string19;
  private static final char []_jsp_string7;
  private static final char []_jsp_string17;
  private static final char []_jsp_string28;
  private static final char []_jsp_string24;
  private static final char []_jsp_string5;
  private static final char []_jsp_string9;
  private static final char []_jsp_string16;
  private static final char []_jsp_string26;
  private static final char []_jsp_string22;
  private static final char []_jsp_string15;
  private static final char []_jsp_string12;
  private static final char []_jsp_string20;
  private static final char []_jsp_string27;
  static {
    // Each literal is converted to a char array once, when the class loads.
    _jsp_string1 = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n".toCharArray();
    _jsp_string10 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
    _jsp_string18 = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
    _jsp_string6 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// X.Y. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
    _jsp_string2 = "\r\n\r\n".toCharArray();
    _jsp_string21 = "\r\n\t\t\t<script type=\"text/javascript\" language=\"JavaScript\">\r\n\t\t\t\t//RATLC01019042 Encode the project name\r\n\t\t\t\tvar ProjName = '".toCharArray();
    _jsp_string13 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
    _jsp_string23 = "'; //User ID to be used to append in the buildReqShortCutURL funtion\r\n\t\t\t\tvar UserPWD = '".toCharArray();
    _jsp_string14 = "\r\n\t\t\r\n".toCharArray();
    _jsp_string4 = " ".toCharArray();
    _jsp_string8 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
    _jsp_string11 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
    _jsp_string25 = "\r\n\t\t\t<script type=\"text/javascript\" src=\"FormUtils_JS.js\" language=\"JavaScript\"></script>\r\n\t\t\t\r\n\t\t\t".toCharArray();
    _jsp_string3 = "\r\n".toCharArray();
    _jsp_string19 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
    _jsp_string7 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
    _jsp_string17 = "\r\n<html>\r\n\t\t<head>\r\n\t\t\t".toCharArray();
    _jsp_string28 = "\" frameBorder=no noResize scrolling=yes topmargin=\"0\">\r\n\t\t\t</FRAMESET>\r\n\t</html>\r\n".toCharArray();
    _jsp_string24 = "'; //User Password to be used to append in the buildReqShortCutURL funtion\r\n\t\t\t\t\r\n\t\t\t\tfunction buildDocShortCutURL(sDocURL){\r\n\t\t\t\t\t\tvar sRetVal = sDocURL.toString();\r\n\t\t\t\t\t\ta_iIndexOfDocKey = sRetVal.indexOf(\"DocKey\");\r\n\t\t\t\t\t\tif(a_iIndexOfDocKey > 0){\r\n\t\t\t\t\t\t\ta_iIndexOfAmpersend = sRetVal.indexOf(\"&\",a_iIndexOfDocKey);\r\n\t\t\t\t\t\t\tif(a_iIndexOfAmpersend > 0){\r\n\t\t\t\t\t\t\t\tsRetVal = sRetVal.substring(0,a_iIndexOfAmpersend);\r\n\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t\tsRetVal = sRetVal + \"&shortCut=true\" + \"&showMainFrame=true\" + \"&txtProject=\" + ProjName + \"&txtUID=\" + UserID + \"&txtPWD=\" + UserPWD;\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\treturn sRetVal;\r\n\t\t\t\t}\r\n\t\t\t</script>\r\n\t\t</head>\r\n\t\t\t".toCharArray();
    _jsp_string5 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    _jsp_string9 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
    _jsp_string16 = "\r\n\r\n\r\n".toCharArray();
    _jsp_string26 = "\r\n\t\t\t\r\n\t\t\t<FRAMESET name=\"ara\" id=\"ara\" border=0 frameSpacing=0 frameBorder=0 rows=\"35,*\" topmargin=\"0\" leftmargin=\"0\" marginheight=\"0\" marginwidth=\"0\">\r\n\t\t\t\t<FRAME name=\"DocMenuFrame\" marginWidth=0 marginHeight=0 src=\"Doc_Menu.jsp?".toCharArray();
    _jsp_string22 = "'; //Project name to be used to append in the buildReqShortCutURL funtion\r\n\t\t\t\tvar UserID = '".toCharArray();
    _jsp_string15 = " \r\n".toCharArray();
    _jsp_string12 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
    _jsp_string20 = "\r\n\t\t\t".toCharArray();
    _jsp_string27 = "\" frameBorder=1 noResize scrolling=no topmargin=\"0\">\r\n\t\t\t\t<FRAME name=\"docFrame\" marginWidth=0 marginHeight=0 src=\"".toCharArray();
  }

  /**
   * Per-request entry point. It first writes the doctype, then splits on the session's login flag,
   * and any Throwable is routed to the page exception handler at the end.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Session support is on, and the 8192-char auto-flushing buffer keeps early template output
      // uncommitted. That is what lets forward, the later content-type change and clearBuffer in
      // the error handler still take effect.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write(_jsp_string1);
      out.write(_jsp_string2);
      // Resetting the content type after the doctype works because nothing has been flushed yet.
      // The request encoding is set before any parameter is read, so parameter values decode as
      // UTF-8.
      response.setContentType("text/html;charset=UTF-8");
      request.setCharacterEncoding("UTF-8");
      String	a_sUserAgent	=	request.getHeader("USER-AGENT");
		// Both browser branches send the same no-cache headers, so the frameset is always fetched
		// again. An Expires value of 0 is the epoch, which is already past.
		if (a_sUserAgent != null && a_sUserAgent.indexOf("MSIE") != -1)
		{									
			response.setHeader("Cache-Control","no-cache, no-store, must-revalidate");//HTTP 1.1
			response.setHeader("Pragma","no-cache");//HTTP 1.0
			response.setDateHeader ("Expires", 0); //prevents caching at the proxy server
		}
		else
		{
			response.setHeader("Cache-Control","no-cache, no-store, must-revalidate");//HTTP 1.1
			response.setHeader("Pragma","no-cache");//HTTP 1.0
			response.setDateHeader ("Expires", 0); //prevents caching at the proxy server
		}

      out.write(_jsp_string3);
      out.write(_jsp_string3);
      out.write(_jsp_string3);
      out.write(_jsp_string3);
      
   
   // The login gate. A missing or false Boolean under "s_bLogin" sends the request to the
   // logged-out branch near the end.
   Boolean on = (Boolean)session.getAttribute("s_bLogin");
   if(on!=null&&on.booleanValue())
	 {

      out.write(_jsp_string2);
      out.write(_jsp_string3);
      out.write(_jsp_string3);
      out.write(_jsp_string3);
      out.write(_jsp_string3);
      out.write(_jsp_string3);
      out.write(_jsp_string3);
      out.write(_jsp_string3);
      out.write(_jsp_string3);
      out.write(_jsp_string3);
      out.write(_jsp_string3);
      out.write(_jsp_string3);
      out.write(_jsp_string3);
      out.write(_jsp_string3);
      out.write(_jsp_string3);
      out.write(_jsp_string3);
      out.write(_jsp_string2);
      out.write(_jsp_string3);

      // Shared beans
      BeanApplication beanApplication = null;
      // Lazy creation of shared beans follows one pattern: look up, create if absent, store, all
      // while synchronized on the object that owns the scope (application, session or
      // pageContext). Without the lock, two simultaneous first requests could each create their
      // own bean, and one would be lost.
      synchronized (application) {
        beanApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication",
        				 PageContext.APPLICATION_SCOPE);
        if (beanApplication == null){
          beanApplication = new BeanApplication();
          pageContext.setAttribute("g_bnApplication", beanApplication,
          				 PageContext.APPLICATION_SCOPE);
        }
      }
      out.write(_jsp_string3);
      BeanResource beanResource = null;
      synchronized (application) {
        beanResource = (BeanResource) pageContext.getAttribute("g_bnResource",
        				 PageContext.APPLICATION_SCOPE);
        if (beanResource == null){
          beanResource = new BeanResource();
          pageContext.setAttribute("g_bnResource", beanResource,
          				 PageContext.APPLICATION_SCOPE);
        }
      }
      out.write(_jsp_string3);
      BeanTrace beanTrace = null;
      // Page-scope beans start new on every request, since a page context lives for one request
      // only.
      synchronized (pageContext) {
        beanTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace",
        				 PageContext.PAGE_SCOPE);
        if (beanTrace == null){
          beanTrace = new BeanTrace();
          pageContext.setAttribute("p_bnTrace", beanTrace,
          				 PageContext.PAGE_SCOPE);
        }
      }
      out.write(_jsp_string3);
      BeanHTMLUtils beanHTMLUtils = null;
      synchronized (session) {
        beanHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils",
        				 PageContext.SESSION_SCOPE);
        if (beanHTMLUtils == null){
          beanHTMLUtils = new BeanHTMLUtils();
          pageContext.setAttribute("s_bnHTMLUtils", beanHTMLUtils,
          				 PageContext.SESSION_SCOPE);
        }
      }
      out.write(_jsp_string3);
      ServRedir servRedir = null;
      synchronized (pageContext) {
        servRedir = (ServRedir) pageContext.getAttribute("p_svRedir",
        				 PageContext.PAGE_SCOPE);
        if (servRedir == null){
          servRedir = new ServRedir();
          pageContext.setAttribute("p_svRedir", servRedir,
          				 PageContext.PAGE_SCOPE);
        }
      }
      out.write(_jsp_string3);
      ServRefresh servRefresh = null;
      synchronized (session) {
        servRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh",
        				 PageContext.SESSION_SCOPE);
        if (servRefresh == null){
          servRefresh = new ServRefresh();
          pageContext.setAttribute("s_svRefresh", servRefresh,
          				 PageContext.SESSION_SCOPE);
        }
      }
      out.write(_jsp_string3);
      ServSession servSession = null;
      synchronized (session) {
        servSession = (ServSession) pageContext.getAttribute("s_svSession",
        				 PageContext.SESSION_SCOPE);
        if (servSession == null){
          servSession = new ServSession();
          pageContext.setAttribute("s_svSession", servSession,
          				 PageContext.SESSION_SCOPE);
        }
      }
      out.write(_jsp_string3);
      ServGetParams servGetParams = null;
      synchronized (session) {
        servGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams",
        				 PageContext.SESSION_SCOPE);
        if (servGetParams == null){
          servGetParams = new ServGetParams();
          pageContext.setAttribute("s_svGetParams", servGetParams,
          				 PageContext.SESSION_SCOPE);
        }
      }
      out.write(_jsp_string3);
      ServTabbedReqProps servTabbedReqProps = null;
      synchronized (pageContext) {
        // Kept in page scope despite its "s_" name, so a new instance is made on every request.
        servTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps",
        				 PageContext.PAGE_SCOPE);
        if (servTabbedReqProps == null){
          servTabbedReqProps = new ServTabbedReqProps();
          pageContext.setAttribute("s_svTabbedReqProps", servTabbedReqProps,
          				 PageContext.PAGE_SCOPE);
        }
      }
      out.write(_jsp_string3);
      ServLocation servLocation = null;
      synchronized (pageContext) {
        servLocation = (ServLocation) pageContext.getAttribute("p_svLocation",
        				 PageContext.PAGE_SCOPE);
        if (servLocation == null){
          servLocation = new ServLocation();
          pageContext.setAttribute("p_svLocation", servLocation,
          				 PageContext.PAGE_SCOPE);
        }
      }
      out.write(_jsp_string3);
      BeanMainFrame beanMainFrame = null;
      synchronized (session) {
        beanMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame",
        				 PageContext.SESSION_SCOPE);
        if (beanMainFrame == null){
          beanMainFrame = new BeanMainFrame();
          pageContext.setAttribute("s_bnMainFrame", beanMainFrame,
          				 PageContext.SESSION_SCOPE);
        }
      }
      out.write(_jsp_string3);
      ServCookies servCookies = null;
      synchronized (session) {
        // Kept in session scope under "p_svCookies", so one instance serves all requests of the
        // session.
        servCookies = (ServCookies) pageContext.getAttribute("p_svCookies",
        				 PageContext.SESSION_SCOPE);
        if (servCookies == null){
          servCookies = new ServCookies();
          pageContext.setAttribute("p_svCookies", servCookies,
          				 PageContext.SESSION_SCOPE);
        }
      }
      out.write(_jsp_string2);
      out.write(_jsp_string3);
      out.write(_jsp_string14);
      out.write(_jsp_string3);
      out.write(_jsp_string3);
      out.write(_jsp_string3);
      out.write(_jsp_string3);
      out.write(_jsp_string3);
      out.write(_jsp_string3);
      out.write(_jsp_string3);
      out.write(_jsp_string15);
      out.write(_jsp_string2);
      out.write(_jsp_string3);
      out.write(_jsp_string2);
      out.write(_jsp_string3);
      out.write(_jsp_string3);
      out.write(_jsp_string3);

      // Help bean
      BeanHelp beanHelp = null;
      synchronized (application) {
        beanHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp",
        				 PageContext.APPLICATION_SCOPE);
        if (beanHelp == null){
          beanHelp = new BeanHelp();
          pageContext.setAttribute("g_bnHelp", beanHelp,
          				 PageContext.APPLICATION_SCOPE);
        }
      }
      out.write(_jsp_string3);
      // Help initialization is retried on each request while it reports uninitialized. It depends
      // on the resource bean, whose own initialization happens only further down this method, so
      // on a first request the help bean can remain uninitialized until a later request.
      if (!beanHelp.getInitialized()) {
        beanHelp.initialize(beanResource);
      }
      if (!beanHelp.getInitialized()) {
        beanTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
      }
      beanHelp.setServletContext(application);
      beanHelp.setShowTraces(beanTrace.getShowTraces());
      out.write(_jsp_string2);
      out.write(_jsp_string3);

      // Initialize the shared beans
      beanHTMLUtils.setServletContext(application);
      beanHTMLUtils.setSession(session);
      beanTrace.setServletContext(application);
      beanTrace.setSession(session);
      beanMainFrame.setServletContext(application);
      beanMainFrame.setSession(session);

      // The trace setting is taken from the session, or else from the "log" parameter
      String a_sLog = (String) session.getAttribute("log");
      if (a_sLog == null) {
        a_sLog = getParameter(pageContext, "log");
        session.setAttribute("log", a_sLog);
      }
      if (a_sLog != null) {
        try {
          beanTrace.setShowTraces(0 < Integer.parseInt(a_sLog));
        } catch (Exception e) {}
      }
      // Copies the trace flag into each bean already set up, so every later outputTraces call
      // agrees with the session setting.
      beanApplication.setShowTraces(beanTrace.getShowTraces());
      beanResource.setShowTraces(beanTrace.getShowTraces());
      servLocation.setShowTraces(beanTrace.getShowTraces());
      servRedir.setShowTraces(beanTrace.getShowTraces());
      beanHTMLUtils.setShowTraces(beanTrace.getShowTraces());
      servRefresh.setShowTraces(beanTrace.getShowTraces());
      servSession.setShowTraces(beanTrace.getShowTraces());
      servGetParams.setShowTraces(beanTrace.getShowTraces());
      servTabbedReqProps.setShowTraces(beanTrace.getShowTraces());
      beanMainFrame.setShowTraces(beanTrace.getShowTraces());

      // Initialization pattern used from here on: the first use initializes with the page context,
      // and later requests only re-bind the current page context. That re-binding matters because
      // a cached bean would otherwise keep writing through a finished request's context.
      if (!servRedir.getInitialized()) {
        beanTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
        servRedir.initialize(pageContext);
      } else {
        servRedir.setPageContext(pageContext);
        beanTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
      }
      // Traces are written to the page after each step, so they appear in the order the steps ran.
      out.print(beanTrace.outputTraces());
      out.print(servRedir.outputTraces());

      if (!beanApplication.getInitialized()) {
        beanTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
        // The config path is built from the web root. A separator is added when missing, so
        // "/srv/web" becomes "/srv/web/WEB-INF/classes/config.txt".
        String a_sRealPath = pageContext.getServletContext().getRealPath("/");
        if (!a_sRealPath.endsWith(File.separator)) {
          a_sRealPath = a_sRealPath + File.separator;
        }
        String a_sConfigFile = a_sRealPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
        beanTrace.trace("SvcCommonObjects: config.txt is located at: " + a_sConfigFile);
        File a_fConfig = new File(a_sConfigFile);
        // When the file is missing or unreadable, this queues an error pointing to the login page
        // and stops the request. The application bean stays uninitialized, so the next request
        // checks again.
        if (!a_fConfig.exists() || !a_fConfig.canRead()) {
          servRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + a_sConfigFile);
          servRedir.showError("The RequisiteWeb configuration file could not be read: " + a_sConfigFile,
                  "Login_Page.jsp");
          out.print(beanTrace.outputTraces());
          out.print(servRedir.outputTraces());
          return;
        }
        // Initialization errors are traced, not rethrown, and the page goes on with whatever state
        // the bean reached.
        try {
          beanApplication.setServletContext(application);
          beanApplication.initialize(a_sConfigFile);
          beanApplication.setBrowserBaseCaption("RequisiteWeb");
          beanTrace.trace("SvcCommonObjects: initialized g_bnApplication");
        } catch (Exception e) {
          beanApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
        }
      }
      out.print(beanTrace.outputTraces());
      out.print(beanApplication.outputTraces());

      if (!beanResource.getInitialized()) {
        beanTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
        try {
          beanResource.setServletContext(application);
          // The resource bean's locale comes from the language and country the application bean
          // read from config.txt, which is why this step follows application initialization.
          beanResource.initialize(new Locale(beanApplication.getLocaleLanguage(), beanApplication.getLocaleCountry()));
        } catch (Exception e) {
          beanResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
        }
      }
      out.print(beanTrace.outputTraces());
      out.print(beanResource.outputTraces());

      if (!servRefresh.getInitialized()) {
        beanTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
        servRefresh.initialize(pageContext);
      } else {
        servRefresh.setPageContext(pageContext);
        beanTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
      }
      out.print(beanTrace.outputTraces());
      out.print(servRefresh.outputTraces());

      if (!servSession.getInitialized()) {
        beanTrace.trace("SvcCommonObjects: s_svSession is not initialized");
        servSession.initialize(pageContext);
      } else {
        servSession.setPageContext(pageContext);
        beanTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
      }
      out.print(beanTrace.outputTraces());
      out.print(servSession.outputTraces());

      if (!beanHTMLUtils.getInitialized()) {
        beanTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
        beanHTMLUtils.setServletContext(application);
        beanHTMLUtils.setSession(session);
        beanHTMLUtils.initialize();
      }
      out.print(beanTrace.outputTraces());
      out.print(beanHTMLUtils.outputTraces());

      if (!servLocation.getInitialized()) {
        servLocation.initialize(pageContext);
      } else {
        servLocation.setPageContext(pageContext);
      }
      if (!servGetParams.getInitialized()) {
        servGetParams.initialize(pageContext);
      } else {
        servGetParams.setPageContext(pageContext);
      }
      if (!servTabbedReqProps.getInitialized()) {
        servTabbedReqProps.initialize(pageContext);
      } else {
        servTabbedReqProps.setPageContext(pageContext);
      }
      // On the first request the main-frame bean only initializes. After that, every request
      // passes through processContentFrame together with the help bean.
      if (!beanMainFrame.getInitialized()) {
        beanMainFrame.initialize();
      } else {
        beanMainFrame.processContentFrame(request, beanHelp);
      }
      if (!servCookies.getInitialized()) {
        servCookies.initialize(pageContext);
      } else {
        servCookies.setPageContext(pageContext);
      }
      servCookies.setShowTraces(beanTrace.getShowTraces());
      out.print(beanTrace.outputTraces());
      out.print(servLocation.outputTraces());
      out.write(_jsp_string3);
      out.write(_jsp_string3);
      out.write(_jsp_string3);
      out.write(_jsp_string3);
      out.write(_jsp_string3);
      out.write(_jsp_string3);
      out.write(_jsp_string3);
      out.write(_jsp_string3);
      out.write(_jsp_string3);
      out.write(_jsp_string3);
      out.write(_jsp_string3);
      out.write(_jsp_string3);
      out.write(_jsp_string3);
      out.write(_jsp_string3);
      out.write(_jsp_string3);
      out.write(_jsp_string3);
      out.write(_jsp_string3);
      out.write(_jsp_string3);
      out.write(_jsp_string3);
      out.write(_jsp_string3);
      out.write(_jsp_string3);
      out.write(_jsp_string3);
      out.write(_jsp_string3);
      out.write(_jsp_string2);
      out.write(_jsp_string3);

      // RPX beans
      RPXPoolManager rpxPoolMgr = null;
      // Application-wide pool manager. Every request and session takes its RPX pools from this
      // single instance.
      synchronized (application) {
        rpxPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr",
        				 PageContext.APPLICATION_SCOPE);
        if (rpxPoolMgr == null){
          rpxPoolMgr = new RPXPoolManager();
          pageContext.setAttribute("s_bnRPXPoolMgr", rpxPoolMgr,
          				 PageContext.APPLICATION_SCOPE);
        }
      }
      out.write(_jsp_string3);
      ServProject servProject = null;
      synchronized (session) {
        servProject = (ServProject) pageContext.getAttribute("s_svProj",
        				 PageContext.SESSION_SCOPE);
        if (servProject == null){
          servProject = new ServProject();
          pageContext.setAttribute("s_svProj", servProject,
          				 PageContext.SESSION_SCOPE);
        }
      }
      out.write(_jsp_string3);
      ServUser servUser = null;
      synchronized (session) {
        servUser = (ServUser) pageContext.getAttribute("s_svUser",
        				 PageContext.SESSION_SCOPE);
        if (servUser == null){
          servUser = new ServUser();
          pageContext.setAttribute("s_svUser", servUser,
          				 PageContext.SESSION_SCOPE);
        }
      }
      out.write(_jsp_string3);
      ServPkgExplorer servPkgExplorer = null;
      synchronized (session) {
        servPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer",
        				 PageContext.SESSION_SCOPE);
        if (servPkgExplorer == null){
          servPkgExplorer = new ServPkgExplorer();
          pageContext.setAttribute("s_svPkgExplorer", servPkgExplorer,
          				 PageContext.SESSION_SCOPE);
        }
      }
      out.write(_jsp_string16);
      beanApplication.getRPXUserID().trim();
   	  beanApplication.getRPXDomain().trim();
   	  beanApplication.getRPXServerName().trim();
   	  beanApplication.getRPXPassword().trim();
   	  {
			int a_iIdx=0; // a servlet index  	 
			
		servProject.setShowTraces(beanTrace.getShowTraces());
		servUser.setShowTraces(beanTrace.getShowTraces());
		servPkgExplorer.setShowTraces(beanTrace.getShowTraces());
   		// The install type defaults to "1" and must read as "1" or "2". Any other value, or any
   		// failure while reading or trimming it, queues resource messages 85500 and 85303 and stops
   		// the request.
   		String	a_sRPXInstallType="1";
			try{				
				a_sRPXInstallType=beanApplication.getRPXInstallType().trim();
				beanTrace.trace("SvcRPXObjects: install type: " + a_sRPXInstallType);
                if(!a_sRPXInstallType.equals("1")&&!a_sRPXInstallType.equals("2")){
                	throw new IllegalStateException();
                }
			}catch(Exception x){
				//can not read the install type from the configuration
				servRedir.showError(beanResource.resStr(85500)+
				beanResource.resStr(85303),"");
				out.print(servRedir.outputTraces());
   				out.print(beanTrace.outputTraces());   				
   			return;	
			}
   			out.print(beanTrace.outputTraces());
   			// The project, user and package-explorer servlets are set up in that order, and the
   			// index in each trace message refers to this order.
   			ServReqWebServlet[] a_aRPXServlets = {servProject,servUser,servPkgExplorer};	
   			for (a_iIdx = 0; a_iIdx < a_aRPXServlets.length; a_iIdx++) {      
			ServReqWebServlet a_sRPXServlet = a_aRPXServlets[a_iIdx];
   			if (!a_sRPXServlet.getInitialized()) {
   			beanTrace.trace("SvcRPXObjects: servlet " + a_iIdx + " is not initialized");      			   
   			a_sRPXServlet.initialize(pageContext);
   			} else {
   				a_sRPXServlet.setPageContext(pageContext);
   			beanTrace.trace("SvcRPXObjects: servlet " + a_iIdx + " is initialized; reset page context");
   			}
   			out.print(beanTrace.outputTraces());   				
   			out.print(a_sRPXServlet.outputTraces());   				  					
   			// Stops at the first servlet whose initialization fails, before any RPX instance has
   			// been taken, so nothing needs releasing here.
   			if (!a_sRPXServlet.getInitialized()) {
   			beanTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + a_iIdx);
   			return;    
   			}
   			}   										      		           		                
   		}
   		
	// Determine whether this is an OnlineDocRequest
   	boolean a_bJustPopup = getParameter(pageContext,"OnlineDocRequest")!=null ;					
   	try{
			String servletPath = request.getServletPath();

			// substring(1) drops the servlet path's leading slash. For every page except
			// Login_Ctl.jsp, the session cookie is captured into "s_oJSESSIONID" once per session.
			if(servletPath.substring(1, servletPath.length()).indexOf("Login_Ctl.jsp") == -1)
			{
				if(session.getAttribute("s_oJSESSIONID")==null)
			   	session.setAttribute("s_oJSESSIONID", servCookies.getReqWebCookie(pageContext,"JSESSIONID", session.getId()));
			}
	
			try {
				// When the cookie is absent, the call chain throws, and that is ignored so the
				// parameter result stands.
				a_bJustPopup = a_bJustPopup || servCookies.getReqWebCookie(pageContext,"OnlineDocRequest").getValue().equalsIgnoreCase("true");
			} catch (Exception e) {}
			
			pageContext.setAttribute("p_sOnlineDocRequest",(new Boolean(a_bJustPopup)),PageContext.PAGE_SCOPE);
		}catch(Exception x){			
			beanTrace.trace("JSESSIONID cookie is not set" + x) ;						
		}
   out.write(_jsp_string3);
   out.write(_jsp_string3);
   out.write(_jsp_string3);
      BeanFrame beanFrame = null;
      synchronized (application) {
        beanFrame = (BeanFrame) pageContext.getAttribute("g_bnFrame",
        				 PageContext.APPLICATION_SCOPE);
        if (beanFrame == null){
          beanFrame = new BeanFrame();
          pageContext.setAttribute("g_bnFrame", beanFrame,
          				 PageContext.APPLICATION_SCOPE);
        }
      }
      out.write(_jsp_string3);
      
	// The frame bean is application-wide, so the servlet context and trace flag are re-applied on
	// each request.
	beanFrame.setServletContext(application);
	beanFrame.setShowTraces(beanTrace.getShowTraces());
		
      out.write(_jsp_string3);
      out.write(_jsp_string3);
      out.write(_jsp_string2);
      ServDoc servDoc = null;
      synchronized (session) {
        servDoc = (ServDoc) pageContext.getAttribute("s_svDoc",
        				 PageContext.SESSION_SCOPE);
        if (servDoc == null){
          servDoc = new ServDoc();
          pageContext.setAttribute("s_svDoc", servDoc,
          				 PageContext.SESSION_SCOPE);
        }
      }
      out.write(_jsp_string3);
      ServReq servReq = null;
      synchronized (session) {
        servReq = (ServReq) pageContext.getAttribute("s_svReq",
        				 PageContext.SESSION_SCOPE);
        if (servReq == null){
          servReq = new ServReq();
          pageContext.setAttribute("s_svReq", servReq,
          				 PageContext.SESSION_SCOPE);
        }
      }
      out.write(_jsp_string3);
      BeanUtil beanUtil = null;
      synchronized (pageContext) {
        beanUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil",
        				 PageContext.PAGE_SCOPE);
        if (beanUtil == null){
          beanUtil = new BeanUtil();
          pageContext.setAttribute("p_bnUtil", beanUtil,
          				 PageContext.PAGE_SCOPE);
        }
      }
      out.write(_jsp_string3);
      ServReqWebSecurity servReqWebSecurity = null;
      synchronized (pageContext) {
        servReqWebSecurity = (ServReqWebSecurity) pageContext.getAttribute("p_svReqWebSecurity",
        				 PageContext.PAGE_SCOPE);
        if (servReqWebSecurity == null){
          servReqWebSecurity = new ServReqWebSecurity();
          pageContext.setAttribute("p_svReqWebSecurity", servReqWebSecurity,
          				 PageContext.PAGE_SCOPE);
        }
      }
      out.write(_jsp_string3);
      //
   // Test for Shortcut scenarios
   //  
   if( !BeanShortcut.isSameProj(pageContext, request, session ) ) return;
   String a_sShowMainFrame = getParameter(pageContext,"showMainFrame");
   if ( a_sShowMainFrame != null && a_sShowMainFrame.equals("true"))
   {
      BeanShortcut.redirToMainFrame(pageContext, request, session);   
   return;
   }

      out.write(_jsp_string3);
      out.write(_jsp_string2);
		Object a_objRPXPool = null;
		Object a_objRPXInstance = null;		
          // The pool is chosen by the session's extended RQS file path. The instance is checked
          // out under the name "Doc_Frame.jsp", and every release below passes the same name.
          RPXPool      a_oRPXPool = rpxPoolMgr.getRPXPool(servSession.getRQSFilePathExtended(pageContext));
		RPXInstance  a_oRPXInst = a_oRPXPool.getRPX("Doc_Frame.jsp") ;
      try{   	
		Project      a_oProj    = a_oRPXInst.getProject() ;
			
		// With a project already open on the instance, this re-reads its info and checks the login
		// user against the session credentials. Otherwise it opens the session's RQS file with the
		// stored user, password and relation option. Either way the session records the project
		// GUID.
		if (a_oProj != null) {
      // Read specification from current project				    
   			servProject.readProjInfo(a_oRPXInst);							   
		servProject.checkNchangeLoginUser(servSession.getUserID(),servSession.getUserPWD());
   			servSession.setProjGUID(a_oProj.getGUID());   		      		      		
   		} 
   		else {
      // No current project open: reopen last used
   			Project a_oOpenedProject = a_oRPXInst.openProject(servSession.getRQSFilePath(),						
		servUser.userHostID(pageContext),
		servSession.getUserID(),        	 
		servSession.getUserPWD(),
		servProject.getEnumRelProjOptionAsSpecified());
   			servProject.readProjInfo(a_oRPXInst);    		
   			servSession.setProjGUID(a_oOpenedProject.getGUID());      		
   		}
		// Publishes the pool and instance in page scope so other code sharing this page context
		// can reach them.
		synchronized(pageContext){
		pageContext.setAttribute("oRPXPool",a_oRPXPool,PageContext.PAGE_SCOPE);
   		pageContext.setAttribute("oRPXInstance",a_oRPXInst,PageContext.PAGE_SCOPE);    		
   		}
      out.write(_jsp_string2);
          out.write(_jsp_string2);
		servReq.setShowTraces(beanTrace.getShowTraces());
		servDoc.setShowTraces(beanTrace.getShowTraces());         
	
		// Same initialize-or-rebind pattern as the servlets above, applied to the request and
		// document servlets, which need the RPX instance to be ready first.
		if (!servReq.getInitialized()) {
		beanTrace.trace("SvcRPXObjects: servlet " + "s_svReq" + "is not initialized");      			   
   			servReq.initialize(pageContext);
   		} else {
   			servReq.setPageContext(pageContext);
		beanTrace.trace("SvcRPXObjects: servlet " + "s_svReq" + " is initialized; reset page context");
   		}
   		out.print(beanTrace.outputTraces());   				
		out.print(servReq.outputTraces());
		
		if (!servDoc.getInitialized()) {
		beanTrace.trace("SvcRPXObjects: servlet " + "s_svDoc" + "is not initialized");      			   
   			servDoc.initialize(pageContext);
   		} else {
   			servDoc.setPageContext(pageContext);
		beanTrace.trace("SvcRPXObjects: servlet " + "s_svDoc" + " is initialized; reset page context");
   		}
   		out.print(beanTrace.outputTraces());   				
		out.print(servDoc.outputTraces());
		
          out.write(_jsp_string2);
   	int a_iReqKey = 0;

   	// Frees any request object still held from earlier, so only one open request exists per
   	// session.
   	servReq.releaseSessionReq();  // Assure only a single open request per session	        	    		   
   	servDoc.setShowTraces(beanTrace.getShowTraces());

   	// Get DocKey and DocAction parameter settings
   	Document retDoc;
   	int a_iDocKey = 0;
   	try {
   		// DocKey is required. A value that getValidInt does not turn into a parseable integer
   		// releases the instance, queues resource message 71000 with the exception text and a home
   		// link, and stops.
   		a_iDocKey = Integer.parseInt(servReqWebSecurity.getValidInt(getParameter(pageContext,"DocKey"), ""));
   	} catch (Exception e) {

         beanUtil.releaseRPXInstance(a_oRPXPool, a_oRPXInst,"Doc_Frame.jsp");     			
   		servRedir.trace("doc_frame: could not parse document key: " + e);
   		servRedir.showError(beanResource.resStr(71000) + "<br>" + e.getMessage() + "<br><br><br>" + e.toString(), beanMainFrame.getHomePageURL());
   		servRedir.outputTraces();    	
   		return;    	
   	}   	

   	String a_sDocAction = "";
   	int a_iDocAction = 0;
   	try{
   	a_sDocAction = getParameter(pageContext,"DocAction");
   	// A missing DocAction makes parseInt(null) throw NumberFormatException, just as a non-numeric
   	// one does. Both fall back to 1, the View action.
   	a_iDocAction = Integer.parseInt(a_sDocAction);
   	}catch(NumberFormatException x){
   	a_iDocAction = 1;
   	}
   	
   	// Get the document
   	retDoc = servDoc.retrieveDocument(pageContext,a_iDocKey);
   	
   	// Marks the page context so later code can tell an online-edit request.
   	if (a_iDocAction == 21)
   	{
   		// mark the page for online editing
   		pageContext.setAttribute("EditOnline", "true"); 	
   	} 
   	     
   	// Verify user can take document offline
   	if ((a_iDocAction == 10
   	|| a_iDocAction == 21)
   	&& !servDoc.verifyTakeOfflinePermissions(pageContext, retDoc))     	
   	{
         beanUtil.releaseRPXInstance(a_oRPXPool, a_oRPXInst,"Doc_Frame.jsp");     			
   		return;     	
   	} 
		
		// Bookmark to jump to in the document
		String a_sBookMark = getParameter(pageContext,"BookMark");
		
		beanTrace.trace("Checking for user refresh");
	  	// Runs the session's refresh check before any document HTML is built.
	  	servRefresh.checkForUserRefresh(pageContext);
	  	try{
   	// View and Export both build the document HTML file: view loads it into the content frame
   	// through the download URL. A failure releases the instance and shows the exception message
   	// with a home link.
   	if(a_iDocAction == 1 || a_iDocAction == 2){
   		servDoc.createHTMLFile(retDoc,pageContext);
   		out.println(servDoc.outputTraces());
   	}
	  	}catch(Exception x){
   		beanUtil.releaseRPXInstance(a_oRPXPool, a_oRPXInst,"Doc_Frame.jsp");     			
   		servRedir.trace("doc_frame: could not create html document: " + x);
   		servRedir.showError(x.getMessage(), beanMainFrame.getHomePageURL());
   		servRedir.outputTraces();    	
   		return;    	
   	}
	      
	// Get the package id, falling back to the current package
	int a_iPackageID = 1;
   	int a_iDocReqAttToSynchronizeWith = 1;
   	int a_iType = 2;      	
   	try{
   		a_iPackageID = Integer.parseInt(getParameter(pageContext,"PackageID"));
   	} catch (Exception e) {
   		a_iPackageID = servPkgExplorer.getCurrPkgID();
   	}      
   	
 	servPkgExplorer.setSynchAndContents(a_iDocKey,
		                    	            a_iPackageID, 			    	            		            
		                    		               a_iType);     

 	boolean a_bEditOnline = false; 
 	// Online editing is shown only when the document's flags equal exactly 1.
 	if (retDoc.getFlags() == 1)
 	{
 		a_bEditOnline = true;
 	}
   						
          // Writes the head. It contains the UTF-8 meta tag, the package-explorer refresh output
          // for key "2-" plus the DocKey (for example "2-42"), and script variables holding the
          // URL-encoded project name and resource strings 60010 and 60012.
          out.write(_jsp_string17);
          out.write(_jsp_string3);
          out.write(_jsp_string18);
          out.write(_jsp_string19);
          out.write(_jsp_string20);
          out.write(_jsp_string20);
          out.print(servPkgExplorer.refreshPkgExplorer("2" + "-" + a_iDocKey));
          out.write(_jsp_string21);
          out.print(beanHTMLUtils.getURLEncode(servSession.getProjName()));
          out.write(_jsp_string22);
          out.print(beanResource.resStr(60010));
          out.write(_jsp_string23);
          out.print(beanResource.resStr(60012));
          out.write(_jsp_string24);
          out.write(_jsp_string25);
          // Builds the menu frame source. For example, key 42, action 1 and no online edit give
          // "Doc_Menu.jsp?DocKey=42&DocAction=1&EditOnline=false".
          out.write(_jsp_string26);
          out.print("DocKey" + "=" + a_iDocKey +
			  "&" +
	                "DocAction" + "=" + a_iDocAction +
			  "&" +
			    "EditOnline" + "=" + a_bEditOnline);
	    
          out.write(_jsp_string27);
          // The content frame source comes from the action mapping and is HTML-encoded before it
          // goes into the src attribute, except when it is null.
          String a_sHTMLContextSrc = getHTMLContextFrameSrc(pageContext, a_iDocAction, a_iDocKey, a_sBookMark);
          out.print(a_sHTMLContextSrc == null ? a_sHTMLContextSrc : beanHTMLUtils.getHTMLEncode(a_sHTMLContextSrc));
          out.write(_jsp_string28);
        // Normal exit: the instance goes back to its pool only after all markup is written.
        beanUtil.releaseRPXInstance(a_oRPXPool, a_oRPXInst,"Doc_Frame.jsp");     			
	}catch(Exception x){
        //Clear any RPX resources for the session
      	if (a_oRPXInst != null) {
        // On any failure after checkout, the instance is released and the exception is rethrown to
        // the outer handler, which clears the buffered output.
        beanUtil.releaseRPXInstance(a_oRPXPool, a_oRPXInst,"Doc_Frame.jsp");     			
      	}
   	   throw x;    	   
      }
      return;
	 }else
	 {		
		// Logged-out branch. No shared beans or RPX objects are set up here.
		boolean bOnlineDocReqeust = isOnlineDocRequest(request);
		
					if(bOnlineDocReqeust)
					{
                      // Forwarding discards the buffered doctype and whitespace, so the target
                      // page starts from an empty response.
                      out.write(_jsp_string4);
                      pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
	   				}else
	   				{
	   					// Popups, menu frames, package-explorer pages and invalid links get a
	   					// script. If the window has an opener, the script focuses it, loads the
	   					// login page there and closes this window after 300 ms; otherwise it loads
	   					// the login page in the top window.
	   					if (isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request))
	   					{
                      out.write(_jsp_string5);
                      out.write(_jsp_string6);
                      out.write(_jsp_string7);
	   					}
	   					else if (isCtl(request))
						{
                      // Control pages forward straight to the login page instead of writing a
                      // script.
                      out.write(_jsp_string4);
                      pageContext.forward("Login_Page.jsp");
	   					}
	   					else
	   					{
							// Saves the requested URL with its query, with the first
							// "showMainFrame=true" removed, so it can be reopened after login. For
							// example, "/app/Doc_Frame.jsp?DocKey=5&showMainFrame=true" is stored
							// as "/app/Doc_Frame.jsp?DocKey=5&".
							String a_sURL = request.getRequestURI();
             				if (request.getQueryString() != null){
			a_sURL += "?" + request.getQueryString();
   			} 		
   // Store the current page URL so it can be reopened after login
   session.setAttribute("s_sRequestPage", a_sURL.replaceFirst("showMainFrame=true", ""));	 		 
             				out.write(_jsp_string8);
             				out.write(_jsp_string9);
          		 			
   		String a_sQueryString    = request.getQueryString();                    
          
         // Uses a fresh bean because the session-scoped one is not set up in this branch. The
         // query is HTML-encoded, then "&AMP;" is turned back into "&" so the parameter separators
         // survive in the login URL the script builds.
         BeanHTMLUtils a_bnHTMLUtils = new BeanHTMLUtils();
        		String a_sQueryStringEnc = null;
          if ( a_sQueryString != null )
          {                     
            a_sQueryStringEnc = a_bnHTMLUtils.getHTMLEncode(a_sQueryString);
           	a_sQueryStringEnc = a_sQueryStringEnc.replaceAll("&AMP;", "&");                     
        out.write(_jsp_string10);
        out.print(a_sQueryStringEnc);
        out.write(_jsp_string11);
          }else{                     
        // Without a query string, the script loads the login page with no parameters.
        out.write(_jsp_string12);
        }                                         
        out.write(_jsp_string13);
	   					}
					}
	}
			          
    } catch( Throwable t ) {
      // SkipPageException ends the page without error handling; the WebSphere variant only prints
      // its trace when tracing is on. Every other Throwable clears the buffered output, when a
      // buffer exists, and goes to the page's exception handler.
      if (!(t instanceof SkipPageException)) {
        if (_jspx_out != null && _jspx_out.getBufferSize() != 0) 
          _jspx_out.clearBuffer() ; 
        if (pageContext != null) pageContext.handlePageException(t);
      } else if (t instanceof WsSkipPageException) {
        ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
      }
    }
     finally {
      // Runs on every path, including the early returns, so the page context always goes back to
      // the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
