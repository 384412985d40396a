/*
 * Builds the requirements-view frameset page. It first checks the session's login flag and, if the
 * user is not logged in, sends the browser to the login page by forwarding or by a small redirect
 * script. Otherwise it obtains shared helper objects from application, session and page scope,
 * initializes or rebinds them to the current request, and borrows a pooled project instance. It
 * then works out the view key and row and column positions from request parameters and saved
 * session state, reloads or refreshes the view as needed, and writes a two-frame HTML frameset.
 * The menu and content frame URLs in that frameset depend on the view type, and the pooled
 * instance is released on the success path, before the early returns that follow its acquisition,
 * and when an exception escapes.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.View;
import com.bravoria.reqweb.keycache.KeyCache;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanFrame;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanShortcut;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanTraceTreeView;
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
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServTabbedReqProps;
import com.bravoria.reqweb.webclasses.ServUser;
import com.bravoria.reqweb.webclasses.ServView;

import java.io.File;
import java.io.IOException;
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

import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 * The three JspClassInformation accessors below return the static values set in the initializer,
 * so the runtime reads fixed data rather than anything computed per request.
 */
public final class _ReqsView_5F_Frame
  extends HttpJspBase
  implements JspClassInformation
{
  /**
   * Eight included-page entries, each a page path followed by caret-separated fields.
   * getDependants hands back this same array, so callers that write into it change it for every
   * later caller.
   */
  private static String[] dependants = new String[8];
  private static String classVersion;
  private static boolean debugClassFile;
  /**
   * Fixed chunks of page markup and script, held as char arrays so JspWriter.write(char[]) can
   * emit them directly; dynamic values are printed between consecutive chunks in _jspService.
   */
  private static final char[] text1;
  private static final char[] text2;
  private static final char[] text3;
  private static final char[] text4;
  private static final char[] text5;
  private static final char[] text6;
  private static final char[] text7;
  private static final char[] text8;
  private static final char[] text9;
  private static final char[] text10;
  private static final char[] text11;
  private static final char[] text12;
  private static final char[] text13;
  private static final char[] text14;
  private static final char[] text15;
  private static final char[] text16;
  private static final char[] text17;
  private static final char[] text18;
  private static final char[] text19;
  private static final char[] text20;
  private static final char[] text21;
  private static final char[] text22;
  private static final char[] text23;
  private static final char[] text24;
  private static final char[] text25;
  private static final char[] text26;
  private static final char[] text27;
  private static final char[] text28;
  private static final char[] text29;
  private static ProtectedFunctionMapper functionMapper;
  
  static
  {
    dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
    dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
    dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
    dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
    dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
    dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
    dependants[6] = "/SvcFrame.jsp^1432072045147^Tue May 19 17:47:25 EDT 2015";
    dependants[7] = "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015";
    classVersion = new String("6.0.2.0");
    debugClassFile = false;
    
    text1 = "\r\n".toCharArray();
    text2 = " ".toCharArray();
    text3 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    // Redirect script for the not-logged-in branch: when the window has an opener, it focuses the
    // opener, points the opener's top window at the login page and closes itself after a 300 ms
    // timer; otherwise it moves its own top window to the login page.
    text4 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// X.Y. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
    text5 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
    text6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
    text7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
    // text8 and text9 wrap the encoded query string so the script sends the top window to
    // Login_Page.jsp with the original query appended; text10 is the plain login URL used when
    // there is no query.
    text8 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
    text9 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
    text10 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
    text11 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
    text12 = "\r\n\r\n".toCharArray();
    text13 = "\r\n\t\t\r\n".toCharArray();
    text14 = " \r\n".toCharArray();
    text15 = "\r\n\r\n\r\n".toCharArray();
    // Start of the frameset document written once the view is resolved; text16 through text29 are
    // emitted in order with the dynamic values printed between them.
    text16 = "\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Frameset//EN\" \"http://www.w3.org/TR/html4/frameset.dtd\">\r\n<html>\r\n\t\t<head>\r\n\t\t\t".toCharArray();
    text17 = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
    text18 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
    text19 = "\r\n\t\t\t".toCharArray();
    // text20 and text21 surround the frame name printed in _jspService, producing a lookup of the
    // ReturnToViewButton element inside that frame; any error from the lookup is swallowed inside
    // the script.
    text20 = "\r\n\t\t\t<script type=\"text/javascript\">\r\n\t\t\t\tfunction showViewButton(isShow) {\r\n\t\t\t\t\ttry {\r\n\t\t\t\t\t\tvar oButton = top.".toCharArray();
    // The ProjName, UserID and UserPWD script variables are filled from values printed between
    // text21, text22, text23 and text24, and the shortcut URL builders below append all three.
    text21 = ".document.getElementById(\"ReturnToViewButton\");\r\n\t\t\t\t\t\t(isShow)?oButton.style.visibility = \"visible\":oButton.style.visibility = \"hidden\";\t\t\r\n\t\t\t\t\t}\r\n\t\t\t\t\tcatch(e){}\r\n\t\t\t\t}\r\n\t\t\t\t// \"Return To View\" button should be invisible when a view is open\r\n\t\t\t\tshowViewButton(false);\r\n\t\t\t\t\r\n\t\t\t\t//RATLC01019042 Encode the project name\r\n\t\t\t\tvar ProjName = '".toCharArray();
    text22 = "'; //Project name to be used to append in the buildReqShortCutURL funtion\r\n\t\t\t\tvar UserID = '".toCharArray();
    text23 = "'; //User ID to be used to append in the buildReqShortCutURL funtion\r\n\t\t\t\tvar UserPWD = '".toCharArray();
    // buildViewShortCutURL cuts the URL at the first ampersand after ViewKey and appends the
    // shortcut parameters; a URL with no ViewKey past position 0 is returned unchanged.
    text24 = "'; //User Password to be used to append in the buildReqShortCutURL funtion\r\n\t\t\t\t\r\n\t\t\t\tfunction buildViewShortCutURL(sViewURL){\r\n\t\t\t\t\t\tvar sRetVal = sViewURL.toString();\r\n\t\t\t\t\t\ta_iIndexOfViewKey = sRetVal.indexOf(\"ViewKey\");\r\n\t\t\t\t\t\tif(a_iIndexOfViewKey > 0){\r\n\t\t\t\t\t\t\ta_iIndexOfAmpersend = sRetVal.indexOf(\"&\",a_iIndexOfViewKey);\r\n\t\t\t\t\t\t\tif(a_iIndexOfAmpersend > 0){\r\n\t\t\t\t\t\t\t\tsRetVal = sRetVal.substring(0,a_iIndexOfAmpersend);\r\n\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t\tsRetVal = sRetVal + \"&shortCut=true\" + \"&showMainFrame=true\" + \"&txtProject=\" + ProjName + \"&txtUID=\" + UserID + \"&txtPWD=\" + UserPWD;\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\treturn sRetVal;\r\n\t\t\t\t}\r\n\t\t\t\t// RATLC01497897 Enable req settings\r\n\t\t\t\tfunction openReqDisplayPropsToolPopup(iReqKey) {\r\n\t\t\t\t\tg_oProjPropsToolWin = parent.window.open(\"ReqDisplayProperties_Popup.jsp?ReqKey=\" + iReqKey , \"ReqDisplayPropertiesPopup\", \r\n\t\t\t\t\t                                         \"height=350,width=450,menubar=1,resizable=1,scrollbars=0,status=0,titlebar=0,toolbar=0\", true);\r\n\t\t\t    }\r\n\t\t\t\t\r\n\t\t\t\t".toCharArray();
    // buildReqShortCutURL keeps everything before ReqsView_Frame.jsp and swaps in the tabbed
    // requirement page for the given key plus the same shortcut parameters.
    text25 = "\r\n\t\t\t\tfunction buildReqShortCutURL(sReqURL, sReqKey){\r\n\t\t\t\t\tvar sRetVal = sReqURL.toString();\r\n\t\t\t\t\tsRetVal = sRetVal.substring(0, sRetVal.indexOf(\"ReqsView_Frame.jsp\"));\r\n\t\t\t\t\tsRetVal = sRetVal + \"ReqTabbedProp_Page.jsp?ReqKey=\" + sReqKey + \"&shortCut=true\" + \"&showMainFrame=true\" + \"&txtProject=\" + ProjName + \"&txtUID=\" + UserID + \"&txtPWD=\" + UserPWD;\r\n\t\t\t\t\treturn sRetVal;\r\n\t\t\t\t}\r\n\t\t\t</script>\r\n\t\t\t\r\n\t\t\t".toCharArray();
    // Frameset rows are 35 pixels for the menu frame and the rest for the view frame; the menu
    // source is printed after text26, the view source after text27, and the scrolling value after
    // text28. On unload the return-to-view button is shown again.
    text26 = "\r\n\t\t\t<script type=\"text/javascript\" src=\"FormUtils_JS.js\" language=\"JavaScript\"></script>\r\n\t</head>\r\n\t\t<FRAMESET name=\"ViewFrameset\" id=\"ViewFrameset\" border=0 frameSpacing=0 frameBorder=0 rows=\"35,*\" topmargin=\"0\" leftmargin=\"0\" marginheight=\"0\" marginwidth=\"0\" onunload=\"showViewButton(true)\">\r\n\t\t\t<FRAME name=\"ViewMenuFrame\" marginWidth=0 marginHeight=0 src=\"".toCharArray();
    text27 = "\" frameBorder=1 noResize scrolling=no topmargin=\"0\">\r\n\t\t\t<FRAME name=\"viewFrame\" marginWidth=0 marginHeight=0 src=\"".toCharArray();
    text28 = "\" frameBorder=no noResize scrolling=".toCharArray();
    text29 = " topmargin=\"0\">\r\n\t\t</FRAMESET>\r\n\t</html>\r\n".toCharArray();
    functionMapper = null;
  }
  
  public String[] getDependants()
  {
    return dependants;
  }
  
  public String getVersionInformation()
  {
    return classVersion;
  }
  
  public boolean isDebugClassFile()
  {
    return debugClassFile;
  }
  
  /**
   * Matches any of five markers anywhere in the request URI; such pages get the opener-aware
   * redirect script instead of having their URL saved for later.
   */
  private static boolean isPopup(HttpServletRequest request)
  {
    String requestURI = request.getRequestURI();
    return (requestURI.indexOf("Browser") != -1) || 
      (requestURI.indexOf("Popup") != -1) || 
      (requestURI.indexOf("ReqCreateFromAM_Ctl") != -1) || 
      (requestURI.indexOf("ReqTabbedProp_Ctl") != -1) || 
      (requestURI.indexOf("CQIntHandler_Ctl") != -1);
  }
  
  private static boolean isMenu(HttpServletRequest request)
  {
    String requestURI = request.getRequestURI();
    return requestURI.indexOf("_Menu.jsp") != -1;
  }
  
  /**
   * A URI containing _Ctl.jsp is forwarded to the login page on the server rather than answered
   * with a redirect script.
   */
  private static boolean isCtl(HttpServletRequest request)
  {
    String requestURI = request.getRequestURI();
    return requestURI.indexOf("_Ctl.jsp") != -1;
  }
  
  private static boolean isPkgExplorerNonDisplay(HttpServletRequest request)
  {
    String requestURI = request.getRequestURI();
    return requestURI.indexOf("PackageExplorer_Page.jsp") != -1;
  }
  
  /**
   * True when the URI names MainFrame.jsp or the query contains Export; a null query string counts
   * only the URI test.
   */
  private static boolean isNotValid(HttpServletRequest request)
  {
    String requestURI = request.getRequestURI();
    String queryString = request.getQueryString();
    return (requestURI.indexOf("MainFrame.jsp") != -1) || ((queryString != null) && (queryString.indexOf("Export") != -1));
  }
  
  /**
   * Returns true only when a cookie named OnlineDocRequest is present, whatever its value. With no
   * cookies the array access fails and the exception is absorbed, giving false.
   */
  private static boolean isOnlineDocRequest(HttpServletRequest request)
  {
    try
    {
      Cookie[] cookies = request.getCookies();
      for (int i = 0; i < cookies.length; i++)
      {
        Cookie cookie = cookies[i];
        if (cookies[i].getName().equals("OnlineDocRequest")) {
          return true;
        }
      }
    }
    catch (Exception e) {}
    return false;
  }
  
  /**
   * Reads through the session-scoped ServGetParams (scope 3 is session scope). That object is
   * created in _jspService before the first call here, so this helper must not be called earlier
   * in the request.
   */
  private static String getParameter(PageContext pageContext, String key)
  {
    ServGetParams serv = 
      (ServGetParams)pageContext.getAttribute("s_svGetParams", 3);
    return serv.getParameter(pageContext, key);
  }
  
  /**
   * Same session-scoped lookup as getParameter, returning all values for the key.
   */
  private static String[] getParameterValues(PageContext pageContext, String key)
  {
    ServGetParams serv = 
      (ServGetParams)pageContext.getAttribute("s_svGetParams", 3);
    return serv.getParameterValues(pageContext, key);
  }
  
  /**
   * Picks the content-frame page by view type: 1 goes to the attribute page, 3 and -3 to the tree
   * page, 2 to the matrix page with a column position; any other value gives an empty string.
   * Example: type 2, key 17, row 41, column 1 gives
   * ReqsViewMatrix_Page.jsp?ViewKey=17&ViewPosRow=41&ViewPosCol=1.
   */
  private static String getHTMLViewFrameSrc(int viewType, int viewKey, int rowPos, int colPos)
  {
    switch (viewType)
    {
    case 1: 
      return "ReqsViewAttr_Page.jsp?ViewKey=" + viewKey + "&" + "ViewPosRow" + "=" + rowPos;
    case -3: 
    case 3: 
      return "ReqsViewTree_Page.jsp?ViewKey=" + viewKey + "&" + "ViewPosRow" + "=" + rowPos;
    case 2: 
      return "ReqsViewMatrix_Page.jsp?ViewKey=" + viewKey + "&" + "ViewPosRow" + "=" + rowPos + "&" + "ViewPosCol" + "=" + colPos;
    }
    return "";
  }
  
  /**
   * Every type gets the same menu page; only type 2 adds the column position, so -2 falls through
   * to the row-only URL.
   */
  private static String getHTMLMenuFrameSrc(int viewType, int viewKey, int rowPos, int colPos)
  {
    switch (viewType)
    {
    case 2: 
      return "ReqsView_Menu.jsp?ViewKey=" + viewKey + "&" + "ViewPosRow" + "=" + rowPos + "&" + "ViewPosCol" + "=" + colPos;
    }
    return "ReqsView_Menu.jsp?ViewKey=" + viewKey + "&" + "ViewPosRow" + "=" + rowPos;
  }
  
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    JspFactory _jspFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    try
    {
      _jspFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Asks for a page context with a session, an 8192-character buffer and auto-flush on; the
      // buffer size is what lets the error handler below clear pending output.
      pageContext = _jspFactory.getPageContext(this, request, response, null, true, 8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      
      out.write(text1);
      
      // The content type is replaced with a UTF-8 one and the request encoding is set before any
      // parameter is read, because the servlet API ignores a request encoding set after parameters
      // have been parsed.
      response.setContentType("text/html;charset=UTF-8");
      request.setCharacterEncoding("UTF-8");
      
      String userAgent = request.getHeader("USER-AGENT");
      // Either branch sends the same three headers: no caching or storing, and an Expires date of
      // epoch zero so the response counts as already expired.
      if ((userAgent != null) && (userAgent.indexOf("MSIE") != -1))
      {
        response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
        
        response.setHeader("Pragma", "no-cache");
        
        response.setDateHeader("Expires", 0L);
      }
      else
      {
        response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
        
        response.setHeader("Pragma", "no-cache");
        
        response.setDateHeader("Expires", 0L);
      }
      out.write(text1);
      
      out.write(text1);
      
      out.write(text1);
      
      out.write(text1);
      
      // A missing attribute is treated the same as false.
      Boolean loggedIn = (Boolean)session.getAttribute("s_bLogin");
      // Not logged in: send the browser to the login page
      if ((loggedIn == null) || (!loggedIn.booleanValue()))
      {
        // An online-document request is forwarded to the bind page, and the return stops the rest
        // of this page from running.
        if (isOnlineDocRequest(request))
        {
          out.write(text2);
          
          pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
          return;
        }
        // Only ordinary displayable pages reach this branch; popups, menus, the package explorer
        // page, MainFrame.jsp and export requests fall through to the opener-aware script instead.
        if ((!isPkgExplorerNonDisplay(request)) && (!isPopup(request)) && (!isMenu(request)) && (!isNotValid(request)))
        {
          if (isCtl(request))
          {
            out.write(text2);
            
            pageContext.forward("Login_Page.jsp");
            return;
          }
          // Saves the requested URI and query in the session with the first showMainFrame=true
          // removed; for example a=1&showMainFrame=true is stored as a=1& after the path.
          String requestPage = request.getRequestURI();
          if (request.getQueryString() != null) {
            requestPage = requestPage + "?" + request.getQueryString();
          }
          session.setAttribute("s_sRequestPage", requestPage.replaceFirst("showMainFrame=true", ""));
          out.write(text6);
          out.write(text7);
          String queryString = request.getQueryString();
          // The query is HTML-encoded and then any &AMP; is turned back into &, so parameter
          // separators stay usable when the query is printed into the script's string literal.
          BeanHTMLUtils htmlUtils = new BeanHTMLUtils();
          if (queryString != null)
          {
            String encodedQuery = htmlUtils.getHTMLEncode(queryString).replaceAll("&AMP;", "&");
            out.write(text8);
            out.print(encodedQuery);
            out.write(text9);
          }
          else
          {
            out.write(text10);
          }
          out.write(text11);return;
        }
        
        // Popup, menu, package explorer and excluded pages get the script that moves the opener or
        // top window to the login page.
        out.write(text3);
        out.write(text4);
        out.write(text5);return;
      }
      out.write(text12);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text12);
      out.write(text1);
      BeanApplication g_bnApplication = null;
      
      // Application-scope (scope 4) objects are looked up and created while holding the
      // ServletContext lock, so two concurrent requests cannot each create and store their own
      // copy.
      synchronized (application)
      {
        g_bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication", 4);
        if (g_bnApplication == null)
        {
          g_bnApplication = new BeanApplication();
          pageContext.setAttribute("g_bnApplication", g_bnApplication, 4);
        }
      }
      out.write(text1);
      BeanResource g_bnResource = null;
      
      synchronized (application)
      {
        g_bnResource = (BeanResource)pageContext.getAttribute("g_bnResource", 4);
        if (g_bnResource == null)
        {
          g_bnResource = new BeanResource();
          pageContext.setAttribute("g_bnResource", g_bnResource, 4);
        }
      }
      out.write(text1);
      BeanTrace p_bnTrace = null;
      
      // Page-scope (scope 1) objects are locked on the page context and live only for this
      // request, so a new one is made on every request.
      synchronized (pageContext)
      {
        p_bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace", 1);
        if (p_bnTrace == null)
        {
          p_bnTrace = new BeanTrace();
          pageContext.setAttribute("p_bnTrace", p_bnTrace, 1);
        }
      }
      out.write(text1);
      BeanHTMLUtils s_bnHTMLUtils = null;
      
      // Session-scope (scope 3) objects are locked on the session, so parallel requests from one
      // user share a single instance.
      synchronized (session)
      {
        s_bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils", 3);
        if (s_bnHTMLUtils == null)
        {
          s_bnHTMLUtils = new BeanHTMLUtils();
          pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, 3);
        }
      }
      out.write(text1);
      ServRedir p_svRedir = null;
      
      synchronized (pageContext)
      {
        p_svRedir = (ServRedir)pageContext.getAttribute("p_svRedir", 1);
        if (p_svRedir == null)
        {
          p_svRedir = new ServRedir();
          pageContext.setAttribute("p_svRedir", p_svRedir, 1);
        }
      }
      out.write(text1);
      ServRefresh s_svRefresh = null;
      
      synchronized (session)
      {
        s_svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh", 3);
        if (s_svRefresh == null)
        {
          s_svRefresh = new ServRefresh();
          pageContext.setAttribute("s_svRefresh", s_svRefresh, 3);
        }
      }
      out.write(text1);
      ServSession s_svSession = null;
      
      synchronized (session)
      {
        s_svSession = (ServSession)pageContext.getAttribute("s_svSession", 3);
        if (s_svSession == null)
        {
          s_svSession = new ServSession();
          pageContext.setAttribute("s_svSession", s_svSession, 3);
        }
      }
      out.write(text1);
      ServGetParams s_svGetParams = null;
      
      synchronized (session)
      {
        s_svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", 3);
        if (s_svGetParams == null)
        {
          s_svGetParams = new ServGetParams();
          pageContext.setAttribute("s_svGetParams", s_svGetParams, 3);
        }
      }
      out.write(text1);
      ServTabbedReqProps s_svTabbedReqProps = null;
      
      // Stored in page scope, so unlike the session helpers around it this object is rebuilt and
      // initialized on every request.
      synchronized (pageContext)
      {
        s_svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps", 1);
        if (s_svTabbedReqProps == null)
        {
          s_svTabbedReqProps = new ServTabbedReqProps();
          pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, 1);
        }
      }
      out.write(text1);
      ServLocation p_svLocation = null;
      
      synchronized (pageContext)
      {
        p_svLocation = (ServLocation)pageContext.getAttribute("p_svLocation", 1);
        if (p_svLocation == null)
        {
          p_svLocation = new ServLocation();
          pageContext.setAttribute("p_svLocation", p_svLocation, 1);
        }
      }
      out.write(text1);
      BeanMainFrame s_bnMainFrame = null;
      
      synchronized (session)
      {
        s_bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", 3);
        if (s_bnMainFrame == null)
        {
          s_bnMainFrame = new BeanMainFrame();
          pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, 3);
        }
      }
      out.write(text1);
      ServCookies p_svCookies = null;
      
      // Kept in session scope, so it persists across a user's requests.
      synchronized (session)
      {
        p_svCookies = (ServCookies)pageContext.getAttribute("p_svCookies", 3);
        if (p_svCookies == null)
        {
          p_svCookies = new ServCookies();
          pageContext.setAttribute("p_svCookies", p_svCookies, 3);
        }
      }
      out.write(text12);
      out.write(text1);
      out.write(text13);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text14);
      out.write(text12);
      out.write(text1);
      out.write(text12);
      
      out.write(text1);
      out.write(text1);
      out.write(text1);
      BeanHelp g_bnHelp = null;
      
      synchronized (application)
      {
        g_bnHelp = (BeanHelp)pageContext.getAttribute("g_bnHelp", 4);
        if (g_bnHelp == null)
        {
          g_bnHelp = new BeanHelp();
          pageContext.setAttribute("g_bnHelp", g_bnHelp, 4);
        }
      }
      out.write(text1);
      // The help bean is initialized from the resource bean, but the resource bean itself is
      // initialized only further down; on a first request this can leave help uninitialized, and a
      // later request retries.
      if (!g_bnHelp.getInitialized()) {
        g_bnHelp.initialize(g_bnResource);
      }
      if (!g_bnHelp.getInitialized()) {
        p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
      }
      g_bnHelp.setServletContext(application);
      g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());
      
      out.write(text12);
      out.write(text1);
      s_bnHTMLUtils.setServletContext(application);
      s_bnHTMLUtils.setSession(session);
      
      p_bnTrace.setServletContext(application);
      p_bnTrace.setSession(session);
      
      s_bnMainFrame.setServletContext(application);
      s_bnMainFrame.setSession(session);
      
      // The log level is taken from the session first and otherwise from the request parameter,
      // then stored in the session. Setting a null value removes the attribute, so a missing
      // parameter is looked up again on the next request.
      String logLevel = (String)session.getAttribute("log");
      if (logLevel == null)
      {
        logLevel = getParameter(pageContext, "log");
        session.setAttribute("log", logLevel);
      }
      if (logLevel != null)
      {
        // A positive level turns tracing on and zero or less turns it off; a non-numeric value
        // leaves the trace setting as it was.
        int level = 0;
        try
        {
          level = Integer.parseInt(logLevel);
          p_bnTrace.setShowTraces(0 < level);
        }
        catch (Exception e) {}
      }
      // Copies the single trace flag into each helper so they all log at the same level for this
      // request.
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
      // Session- and application-held helpers outlive the request, so each is initialized once and
      // afterwards pointed at the current page context; traces are printed into the page after
      // every step.
      if (!p_svRedir.getInitialized())
      {
        p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
        p_svRedir.initialize(pageContext);
      }
      else
      {
        p_svRedir.setPageContext(pageContext);
        p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
      }
      out.print(p_bnTrace.outputTraces());
      out.print(p_svRedir.outputTraces());
      
      if (!g_bnApplication.getInitialized())
      {
        p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
        // Builds the config file path from the web root. Example: a real path of /srv/app becomes
        // /srv/app/WEB-INF/classes/config.txt on a system whose separator is a slash.
        String realPath = pageContext.getServletContext().getRealPath("/");
        if (!realPath.endsWith(File.separator)) {
          realPath = realPath + File.separator;
        }
        String configPath = 
        
          realPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
        p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + configPath);
        File configFile = new File(configPath);
        // A missing or unreadable config file shows an error that leads back to the login page,
        // prints the traces and ends the request.
        if ((!configFile.exists()) || (!configFile.canRead()))
        {
          p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + configPath);
          p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + configPath, "Login_Page.jsp");
          
          out.print(p_bnTrace.outputTraces());
          out.print(p_svRedir.outputTraces());return;
        }
        // An initialization failure is only traced; the request continues with the uninitialized
        // application bean.
        try
        {
          g_bnApplication.setServletContext(application);
          g_bnApplication.initialize(configPath);
          g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
          p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
        }
        catch (Exception e)
        {
          g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
        }
      }
      out.print(p_bnTrace.outputTraces());
      out.print(g_bnApplication.outputTraces());
      if (!g_bnResource.getInitialized())
      {
        p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
        try
        {
          g_bnResource.setServletContext(application);
          
          // The resource bean's locale comes from the application bean's language and country,
          // which is why the application bean is set up first.
          g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
        }
        catch (Exception e)
        {
          g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
        }
      }
      out.print(p_bnTrace.outputTraces());
      out.print(g_bnResource.outputTraces());
      if (!s_svRefresh.getInitialized())
      {
        p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
        s_svRefresh.initialize(pageContext);
      }
      else
      {
        s_svRefresh.setPageContext(pageContext);
        p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
      }
      out.print(p_bnTrace.outputTraces());
      out.print(s_svRefresh.outputTraces());
      if (!s_svSession.getInitialized())
      {
        p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
        s_svSession.initialize(pageContext);
      }
      else
      {
        s_svSession.setPageContext(pageContext);
        p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
      }
      out.print(p_bnTrace.outputTraces());
      out.print(s_svSession.outputTraces());
      
      if (!s_bnHTMLUtils.getInitialized())
      {
        p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
        s_bnHTMLUtils.setServletContext(application);
        s_bnHTMLUtils.setSession(session);
        s_bnHTMLUtils.initialize();
      }
      out.print(p_bnTrace.outputTraces());
      out.print(s_bnHTMLUtils.outputTraces());
      
      if (!p_svLocation.getInitialized()) {
        p_svLocation.initialize(pageContext);
      } else {
        p_svLocation.setPageContext(pageContext);
      }
      if (!s_svGetParams.getInitialized()) {
        s_svGetParams.initialize(pageContext);
      } else {
        s_svGetParams.setPageContext(pageContext);
      }
      if (!s_svTabbedReqProps.getInitialized()) {
        s_svTabbedReqProps.initialize(pageContext);
      } else {
        s_svTabbedReqProps.setPageContext(pageContext);
      }
      // The first request initializes the main-frame bean; later requests have it process the
      // content frame with the request and the help bean.
      if (!s_bnMainFrame.getInitialized()) {
        s_bnMainFrame.initialize();
      } else {
        s_bnMainFrame.processContentFrame(request, g_bnHelp);
      }
      if (!p_svCookies.getInitialized()) {
        p_svCookies.initialize(pageContext);
      } else {
        p_svCookies.setPageContext(pageContext);
      }
      p_svCookies.setShowTraces(p_bnTrace.getShowTraces());
      out.print(p_bnTrace.outputTraces());
      out.print(p_svLocation.outputTraces());
      
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text12);
      out.write(text1);
      RPXPoolManager rpxPoolManager = null;
      // The pool manager is one shared object per application, stored under s_bnRPXPoolMgr.
      synchronized (application)
      {
        rpxPoolManager = 
          (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr", 4);
        if (rpxPoolManager == null)
        {
          rpxPoolManager = new RPXPoolManager();
          pageContext.setAttribute("s_bnRPXPoolMgr", rpxPoolManager, 4);
        }
      }
      out.write(text1);
      ServProject s_svProj = null;
      
      synchronized (session)
      {
        s_svProj = (ServProject)pageContext.getAttribute("s_svProj", 3);
        if (s_svProj == null)
        {
          s_svProj = new ServProject();
          pageContext.setAttribute("s_svProj", s_svProj, 3);
        }
      }
      out.write(text1);
      ServUser s_svUser = null;
      
      synchronized (session)
      {
        s_svUser = (ServUser)pageContext.getAttribute("s_svUser", 3);
        if (s_svUser == null)
        {
          s_svUser = new ServUser();
          pageContext.setAttribute("s_svUser", s_svUser, 3);
        }
      }
      out.write(text1);
      ServPkgExplorer s_svPkgExplorer = null;
      
      synchronized (session)
      {
        s_svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer", 3);
        if (s_svPkgExplorer == null)
        {
          s_svPkgExplorer = new ServPkgExplorer();
          pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, 3);
        }
      }
      out.write(text15);
      
      String userID = g_bnApplication.getRPXUserID().trim();
      
      String domain = g_bnApplication.getRPXDomain().trim();
      
      String serverName = g_bnApplication.getRPXServerName()
        .trim();
      
      String password = g_bnApplication.getRPXPassword().trim();
      
      int i = 0;
      
      s_svProj.setShowTraces(p_bnTrace.getShowTraces());
      s_svUser.setShowTraces(p_bnTrace.getShowTraces());
      s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());
      
      // The install type must be exactly 1 or 2 after trimming. Any other value, or a failure
      // while reading it, shows an error built from two resource strings and ends the request.
      String defaultInstallType = "1";
      try
      {
        String installType = g_bnApplication.getRPXInstallType().trim();
        p_bnTrace.trace("SvcRPXObjects: install type: " + installType);
        if ((!installType.equals("1")) && (!installType.equals("2"))) {
          throw new IllegalStateException();
        }
      }
      catch (Exception e)
      {
        p_svRedir.showError(g_bnResource.resStr(85500) + 
          g_bnResource.resStr(85303), "");
        out.print(p_svRedir.outputTraces());
        out.print(p_bnTrace.outputTraces());
        
        return;
      }
      out.print(p_bnTrace.outputTraces());
      // The three session helpers are initialized or rebound in this order; if one is still
      // uninitialized afterwards the page stops at once, and the helpers after it are not touched.
      ServReqWebServlet[] servlets = { s_svProj, s_svUser, 
        s_svPkgExplorer };
      for (int index = 0; index < servlets.length; index++)
      {
        ServReqWebServlet servlet = servlets[index];
        if (!servlet.getInitialized())
        {
          p_bnTrace.trace("SvcRPXObjects: servlet " + index + " is not initialized");
          servlet.initialize(pageContext);
        }
        else
        {
          servlet.setPageContext(pageContext);
          p_bnTrace.trace("SvcRPXObjects: servlet " + index + " is initialized; reset page context");
        }
        out.print(p_bnTrace.outputTraces());
        out.print(servlet.outputTraces());
        if (!servlet.getInitialized())
        {
          p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + index);
          
          return;
        }
      }
      // A request counts as an online-document request when the parameter is present or the
      // OnlineDocRequest cookie's value equals true in any case. A missing cookie throws, and that
      // throw is ignored.
      boolean onlineDocRequest = getParameter(pageContext, "OnlineDocRequest") != null;
      try
      {
        // Except on the login control page, the session cookie object is captured into the session
        // once. substring(1) skips the leading slash, and an empty servlet path makes it throw,
        // which the outer catch only traces.
        String servletPath = request.getServletPath();
        if ((servletPath.substring(1, servletPath.length()).indexOf("Login_Ctl.jsp") == -1) && 
          (session.getAttribute("s_oJSESSIONID") == null)) {
          session.setAttribute("s_oJSESSIONID", p_svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));
        }
        try
        {
          onlineDocRequest = (onlineDocRequest) || 
            (p_svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase("true"));
        }
        catch (Exception e) {}
        pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(onlineDocRequest), 1);
      }
      catch (Exception e)
      {
        p_bnTrace.trace("JSESSIONID cookie is not set" + e);
      }
      out.write(text1);
      out.write(text1);
      out.write(text1);
      
      BeanFrame g_bnFrame = null;
      synchronized (application)
      {
        g_bnFrame = (BeanFrame)pageContext.getAttribute("g_bnFrame", 4);
        if (g_bnFrame == null)
        {
          g_bnFrame = new BeanFrame();
          pageContext.setAttribute("g_bnFrame", g_bnFrame, 4);
        }
      }
      out.write(text1);
      g_bnFrame.setServletContext(application);
      g_bnFrame.setShowTraces(p_bnTrace.getShowTraces());
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      ServView s_svView = null;
      synchronized (session)
      {
        s_svView = (ServView)pageContext.getAttribute("s_svView", 3);
        if (s_svView == null)
        {
          s_svView = new ServView();
          pageContext.setAttribute("s_svView", s_svView, 3);
        }
      }
      out.write(text1);
      ServReq s_svReq = null;
      synchronized (session)
      {
        s_svReq = (ServReq)pageContext.getAttribute("s_svReq", 3);
        if (s_svReq == null)
        {
          s_svReq = new ServReq();
          pageContext.setAttribute("s_svReq", s_svReq, 3);
        }
      }
      out.write(text1);
      BeanUtil p_bnUtil = null;
      
      synchronized (pageContext)
      {
        p_bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil", 1);
        if (p_bnUtil == null)
        {
          p_bnUtil = new BeanUtil();
          pageContext.setAttribute("p_bnUtil", p_bnUtil, 1);
        }
      }
      out.write(text1);
      BeanTraceTreeView s_bnTraceTreeView = null;
      
      synchronized (session)
      {
        s_bnTraceTreeView = (BeanTraceTreeView)pageContext.getAttribute("s_bnTraceTreeView", 3);
        if (s_bnTraceTreeView == null)
        {
          s_bnTraceTreeView = new BeanTraceTreeView();
          pageContext.setAttribute("s_bnTraceTreeView", s_bnTraceTreeView, 3);
        }
      }
      out.write(text1);
      
      ServDoc s_svDoc = null;
      synchronized (session)
      {
        s_svDoc = (ServDoc)pageContext.getAttribute("s_svDoc", 3);
        if (s_svDoc == null)
        {
          s_svDoc = new ServDoc();
          pageContext.setAttribute("s_svDoc", s_svDoc, 3);
        }
      }
      out.write(text12);
      
      // When the shortcut check reports a different project the page ends here without writing the
      // frameset.
      if (!BeanShortcut.isSameProj(pageContext, request, session)) {
        return;
      }
      // A showMainFrame=true request is redirected to the main frame and nothing more is written.
      String showMainFrame = getParameter(pageContext, "showMainFrame");
      if ((showMainFrame != null) && (showMainFrame.equals("true")))
      {
        BeanShortcut.redirToMainFrame(pageContext, request, session);
        
        return;
      }
      out.write(text1);
      out.write(text12);
      
      RPXInstance rpxInstance = null;
      RPXPool rpxPool = null;
      // The pool is chosen by the session's extended project file path, and an instance is
      // borrowed under this page's name. From here on, each exit path must hand that instance back
      // through releaseRPXInstance.
      rpxPool = 
        rpxPoolManager.getRPXPool(s_svSession.getRQSFilePathExtended(pageContext));
      rpxInstance = rpxPool.getRPX("ReqsView_Frame.jsp");
      try
      {
      // If the borrowed instance already has a project open, its info is reread and the login user
      // is checked against the session user; otherwise the project is opened with the session's
      // path and credentials. Either way the project GUID is saved in the session.
      Project project = rpxInstance.getProject();
      if (project != null)
      {
        s_svProj.readProjInfo(rpxInstance);
        s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), 
          s_svSession.getUserPWD());
        s_svSession.setProjGUID(project.getGUID());
      }
      else
      {
        project = 
          rpxInstance.openProject(s_svSession.getRQSFilePath(), s_svUser.userHostID(pageContext), 
          s_svSession.getUserID(), s_svSession.getUserPWD(), 
          s_svProj.getEnumRelProjOptionAsSpecified());
        s_svProj.readProjInfo(rpxInstance);
        s_svSession.setProjGUID(project.getGUID());
      }
      // Publishes the pool and instance in page scope under oRPXPool and oRPXInstance for the rest
      // of this request.
      synchronized (pageContext)
      {
        pageContext.setAttribute("oRPXPool", rpxPool, 1);
        pageContext.setAttribute("oRPXInstance", rpxInstance, 1);
      }
      }
      catch (Exception e)
      {
        // On failure the instance is returned to the pool before the exception is passed on to the
        // outer handler.
        if (rpxInstance != null) {
          p_bnUtil.releaseRPXInstance(rpxPool, rpxInstance, "ReqsView_Frame.jsp");
        }
        throw e;
      }
      out.write(text12);
      try
      {
        out.write(text12);
        s_svReq.setShowTraces(p_bnTrace.getShowTraces());
        s_svView.setShowTraces(p_bnTrace.getShowTraces());
        // The requirement and view helpers depend on the project being open, so they are
        // initialized or rebound only after the block above succeeds.
        if (!s_svReq.getInitialized())
        {
          p_bnTrace.trace("SvcRPXObjects: servlet s_svReqis not initialized");
          s_svReq.initialize(pageContext);
        }
        else
        {
          s_svReq.setPageContext(pageContext);
          p_bnTrace.trace("SvcRPXObjects: servlet s_svReq is initialized; reset page context");
        }
        out.print(p_bnTrace.outputTraces());
        out.print(s_svReq.outputTraces());
        if (!s_svView.getInitialized())
        {
          p_bnTrace.trace("SvcRPXObjects: servlet s_svViewis not initialized");
          s_svView.initialize(pageContext);
        }
        else
        {
          s_svView.setPageContext(pageContext);
          p_bnTrace.trace("SvcRPXObjects: servlet s_svView is initialized; reset page context");
        }
        out.print(p_bnTrace.outputTraces());
        out.print(s_svView.outputTraces());
        out.write(text12);
        
        // Set when the requested row position was missing or unparsable
        int rowPosDefaulted = 0;
        // The view already held in the session, which may be null when none has been opened yet.
        View view = s_svView.getSessionView(pageContext);
        
        p_bnTrace.trace("p_oView is" + view);
        
        int rowPos = 1;
        int colPos = 1;
        int newRowPage = 1;
        try
        {
          // A missing or non-numeric NewRowPage gives 0. A positive page is turned into a row
          // position of page times page size, capped at the number of cached row keys; for example
          // page 3 with 25 rows gives 75, capped to 60 when only 60 keys are cached.
          newRowPage = Integer.parseInt(getParameter(pageContext, "NewRowPage")); } catch (Exception e) { newRowPage = 0; }
        if (newRowPage > 0)
        {
          rowPos = newRowPage * s_svView.getSessionViewPageSize();
          int rowKeyCount = s_svView.getSessionKeyCache()
            .getCacheKeyCount();
          if (rowPos > rowKeyCount) {
            rowPos = rowKeyCount;
          }
        }
        p_bnTrace.trace("ReqsView_Frame: new row page number: " + newRowPage);
        
        int newColPage;
        try
        {
          // Column paging works the same way with the column page size and column key cache; page
          // 2 with 10 columns gives 20, capped at the column key count.
          newColPage = Integer.parseInt(getParameter(pageContext, "NewColPage")); } catch (Exception e) { newColPage = 0; }
        if (newColPage > 0)
        {
          colPos = newColPage * s_svView.getSessionViewPageSizeCol();
          int colKeyCount = s_svView.getSessionColumnKeyCache()
            .getCacheKeyCount();
          if (colPos > colKeyCount) {
            colPos = colKeyCount;
          }
        }
        p_bnTrace.trace("ReqsView_Frame: new column page number: " + newColPage);
        
        int viewKey;
        int refresh;
        try
        {
          // A missing or non-numeric ViewKey gives 0, which later means reuse the session view; a
          // negative key is treated as a temporary view.
          viewKey = Integer.parseInt(getParameter(pageContext, "ViewKey")); } catch (Exception e) { viewKey = 0; }
        p_bnTrace.trace("ReqsView_Frame: view key: " + viewKey);
        
        try
        {
          // Any non-null refresh parameter sets the flag, whatever its value.
          refresh = getParameter(pageContext, "refresh") != null ? 1 : 0;
        }
        catch (Exception e)
        {
          refresh = 0;
        }
        // Explicit ViewPosRow and ViewPosCol are read only when no paging parameter was given. A
        // missing row sets rowPosDefaulted so the saved session position can be restored further
        // down.
        if ((newRowPage == 0) && (newColPage == 0))
        {
          try
          {
            rowPos = Integer.parseInt(getParameter(pageContext, "ViewPosRow"));
          }
          catch (Exception e)
          {
            rowPos = 1;rowPosDefaulted = 1;
          }
          try
          {
            colPos = Integer.parseInt(getParameter(pageContext, "ViewPosCol"));
          }
          catch (Exception e)
          {
            colPos = 1;
          }
        }
        p_bnTrace.trace("ReqsView_Frame: row view position: " + rowPos);
        out.println(p_bnTrace.outputTraces());
        p_bnTrace.trace("ReqsView_Frame: col view position: " + colPos);
        
        out.println(p_bnTrace.outputTraces());
        // Positions are clamped to at least 1; for example paging into an empty key cache caps the
        // row at 0, which becomes 1 here.
        if (rowPos < 1) {
          rowPos = 1;
        }
        if (colPos < 1) {
          colPos = 1;
        }
        if (view != null) {
          p_bnTrace.trace("ReqsView_Frame: session view key: " + view.getKey());
        } else {
          p_bnTrace.trace("ReqsView_Frame: session view is null");
        }
        out.println(p_bnTrace.outputTraces());
        // A temporary view key needs an existing session view; without one the instance is
        // released, an error naming the key is shown with a link home, and the page ends.
        if ((viewKey < 0) && (view == null))
        {
          p_bnTrace.trace("ReqsView_Frame: no session view, but temp view key requested");
          
          p_bnUtil.releaseRPXInstance(rpxPool, rpxInstance, "ReqsView_Frame.jsp");
          p_svRedir.showError(g_bnResource.resStr(80500) + viewKey, 
            s_bnMainFrame.getHomePageURL());
          out.print(p_svRedir.outputTraces());
          
          return;
        }
        // With no key requested, the session view and its saved row and column positions are used;
        // if there is no session view either, an error is shown and the page ends.
        if (viewKey == 0)
        {
          if (view == null)
          {
            p_bnTrace.trace("ReqsView_Frame: no session view available, and no view key was requested");
            
            p_bnUtil.releaseRPXInstance(rpxPool, rpxInstance, "ReqsView_Frame.jsp");
            p_svRedir.showError(g_bnResource.resStr(95603), 
              s_bnMainFrame.getHomePageURL());
            out.print(p_svRedir.outputTraces());
            
            return;
          }
          rowPos = s_svView.getSessionViewPosRow();
          colPos = s_svView.getSessionViewPosCol();
          
          viewKey = view.getKey();
        }
        // The session view is reloaded when there is none, a different positive key was asked for,
        // a refresh was requested, or no row key cache exists. Requests with no view and a
        // non-positive key have already returned, so whenever the key here is not positive the
        // view is non-null.
        if ((view == null) || ((viewKey > 0) && (viewKey != view.getKey())) || 
          (refresh != 0) || (s_svView.getSessionKeyCache() == null))
        {
          p_bnTrace.trace("ReqsView_Frame: resetting session view to key: " + viewKey);
          out.println(p_bnTrace.outputTraces());
          // For a positive key the session key is switched and the trace depth is reset to 0. A
          // null result is turned into an exception so both failure kinds take the same error
          // path, which releases the instance and shows the key and message.
          if (viewKey > 0)
          {
            s_svView.setSessionViewKey(viewKey);
            s_bnTraceTreeView.setTraceDepthLevel(0);
            try
            {
              view = s_svView.getSessionView(pageContext);
              if (view == null) {
                throw new NullPointerException("Can not retrieve requested view.");
              }
            }
            catch (Exception e)
            {
              p_bnUtil.releaseRPXInstance(rpxPool, rpxInstance, "ReqsView_Frame.jsp");
              
              p_svRedir.showError(g_bnResource.resStr(40050) + 
                viewKey + "<br>" + e.getMessage() + 
                "<br><br><br>" + e.toString(), "");
              out.print(p_svRedir.outputTraces());
              
              return;
            }
          }
          // Saves the view's details in the session helper and rebuilds the row key cache for it.
          s_svView.saveSessionViewInfoInBean(pageContext, view);
          s_svView.retrieveSessionKeyCache(pageContext);
          p_bnTrace.trace("ReqsView_Frame: reset session view to key: " + viewKey);
          out.println(p_bnTrace.outputTraces());
        }
        else
        {
          // Reached when the same view is kept with no refresh and a key cache present. If the
          // requested key matches and no row position was given, the saved row and column
          // positions are restored; for example ViewKey=7 without ViewPosRow on session view 7
          // stays where the user last was.
          p_bnTrace.trace("ReqsView_Frame: this should not happen, view key requested is: " + viewKey);
          if (view != null)
          {
            if ((viewKey == view.getKey()) && (rowPosDefaulted != 0))
            {
              rowPos = s_svView.getSessionViewPosRow();
              colPos = s_svView.getSessionViewPosCol();
            }
            p_bnTrace.trace("ReqsView_Frame: this should not happen, session view key is: " + view.getKey());
          }
          else
          {
            p_bnTrace.trace("ReqsView_Frame: this should not happen, session view is null");
          }
          out.println(p_bnTrace.outputTraces());
        }
        // On refresh an unmodified view is reloaded, its saved view properties are reset and the
        // session view is rebuilt, while a modified view is left as it is; in both cases the key
        // cache is read again.
        if (refresh != 0)
        {
          if (!view.IsModified())
          {
            view.Refresh();
            s_svView.resetSessionXMLViewProps(pageContext, view);
            s_svView.rebuildSessionView(pageContext);
          }
          s_svView.retrieveSessionKeyCache(pageContext);
        }
        else if ((view.getViewType() == 2) && 
          (s_svReq.getSessionReqKey() != null) && (!s_svReq.getSessionReqKey().equals(s_svReq.getBackupSessionReqKey())))
        {
          if (!view.IsModified())
          {
            view.Refresh();
            s_svView.resetSessionXMLViewProps(pageContext, view);
            s_svView.rebuildSessionView(pageContext);
          }
          s_svView.retrieveSessionKeyCache(pageContext);
          s_svReq.setBackupSessionReqKey(s_svReq.getSessionReqKey());
        }
        out.println(p_bnTrace.outputTraces());
        out.println(s_svView.outputTraces());
        
        KeyCache rowKeyCache = s_svView.getSessionKeyCache();
        KeyCache colKeyCache = s_svView.getSessionColumnKeyCache();
        // Moves the row cache to the page holding rowPos; if that fails, the position falls back
        // to 1 and any error from that second attempt is ignored.
        try
        {
          rowKeyCache.setCurrentPageByKey(rowPos);
        }
        catch (Exception e)
        {
          p_bnTrace.trace("ReqsView_Frame: Can't set row keycache position: " + 
            e.toString());
          try
          {
            rowPos = 1;
            rowKeyCache.setCurrentPageByKey(1);
          }
          catch (Exception e1) {}
        }
        // The column cache may be null, in which case column positioning is skipped. A failure on
        // the fallback to column 1 is not caught here and reaches the outer catch, which releases
        // the instance.
        if (colKeyCache != null) {
          try
          {
            colKeyCache.setCurrentPageByKey(colPos);
          }
          catch (Exception e)
          {
            p_bnTrace.trace("ReqsView_Frame: Can't set column keycache position: " + 
              e.toString());
            colPos = 1;
            colKeyCache.setCurrentPageByKey(1);
          }
        }
        // The final positions are saved to the session, and a later request with no view key
        // starts from them.
        s_svView.setSessionViewPosRow(rowPos);
        s_svView.setSessionViewPosCol(colPos);
        p_bnTrace.trace("ReqsView_Frame: row view pos: " + rowPos + " col view pos: " + colPos);
        
        out.println(p_bnTrace.outputTraces());
        out.println(s_svView.outputTraces());
        
        // A negative view type marks a view that is not shown forward
        int viewType = view.getViewType();
        // For example, a tree view (3) that is not forward becomes -3 and still maps to the tree
        // page, while a matrix view becomes -2 and gets the row-only menu URL and an empty
        // content-frame URL.
        if (!s_svView.getSessionViewIsForward()) {
          viewType *= -1;
        }
        // For a positive key the package explorer is synced to the view and a package: the
        // PackageID parameter if it parses, otherwise the view's own package key.
        if (viewKey > 0)
        {
          int packageID = 0;
          try
          {
            packageID = Integer.parseInt(getParameter(pageContext, "PackageID")); } catch (Exception e) { packageID = view.getPackageKey(); }
          s_svPkgExplorer.setSynchAndContents(viewKey, packageID, 4);
        }
        s_bnMainFrame.setShowReturnToView();
        out.write(text16);
        out.write(text1);
        out.write(text17);
        out.write(text18);
        out.write(text19);
        out.write(text19);
        
        // Prints the package explorer refresh markup for the key 4-<viewKey>, for example 4-17, or
        // nothing when the key is not positive.
        out.print(viewKey > 0 ? s_svPkgExplorer.refreshPkgExplorer(new StringBuilder().append("4-").append(viewKey).toString()) : "");
        out.write(text20);
        
        // The frame name printed here completes the top.<frame> lookup for the return-to-view
        // button in the script.
        out.print("TopBannerFrame");
        out.write(text21);
        // The project name is URL-encoded before being placed inside the quoted script string;
        // resource strings 60010 and 60012 fill the UserID and UserPWD variables.
        out.print(s_bnHTMLUtils.getURLEncode(s_svSession.getProjName()));
        out.write(text22);
        out.print(g_bnResource.resStr(60010));
        out.write(text23);
        out.print(g_bnResource.resStr(60012));
        out.write(text24);
        out.write(text25);
        out.write(text26);
        // The frame sources are built from the signed view type and the final key and positions
        // computed above.
        out.print(getHTMLMenuFrameSrc(viewType, viewKey, rowPos, colPos));
        out.write(text27);
        out.print(getHTMLViewFrameSrc(viewType, viewKey, rowPos, colPos));
        out.write(text28);
        // Attribute views (type 1) get scrolling=no, and every other type gets yes.
        out.print(viewType == 1 ? "no" : "yes");
        out.write(text29);
        // The success path hands the instance back to the pool after the last markup chunk is
        // written.
        p_bnUtil.releaseRPXInstance(rpxPool, rpxInstance, "ReqsView_Frame.jsp");
      }
      catch (Exception e)
      {
        if (rpxInstance != null) {
          p_bnUtil.releaseRPXInstance(rpxPool, rpxInstance, "ReqsView_Frame.jsp");
        }
        throw e;
      }
      finally
      {
        // Runs on every exit from this try, including the early returns above, so the view
        // helper's per-page data is always released; the trace text produced here is not printed.
        p_bnTrace.trace("Entering the finally block, ReqsView_Frame.jsp");
        
        p_bnTrace.outputTraces();
        
        s_svView.releasePageData(pageContext);
      }
    }
    catch (Throwable t)
    {
      // A SkipPageException means the page was stopped on purpose, so it is not handled as an
      // error. Any other throwable clears unflushed buffered output and is passed to the page
      // context's error handling.
      if (!(t instanceof SkipPageException))
      {
        out = _jspx_out;
        if ((out != null) && (out.getBufferSize() != 0)) {
          out.clearBuffer();
        }
        if (pageContext != null) {
          pageContext.handlePageException(t);
        }
      }
      else if ((t instanceof WsSkipPageException))
      {
        ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
      }
    }
    finally
    {
      // The page context is always given back to the factory, whether the page finished, returned
      // early or failed.
      if (_jspFactory != null) {
        _jspFactory.releasePageContext(pageContext);
      }
    }
  }
}
