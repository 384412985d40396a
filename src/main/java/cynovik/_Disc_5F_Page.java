/*
 * Renders one discussion thread as an HTML page for a logged-in user, and sends anyone else toward
 * the login page. _jspService first checks the session flag s_bLogin. If the user is logged in, it
 * fetches or creates the shared beans in application, session and page scope and initializes them.
 * It then borrows an RPX instance from a pool, opens or reuses the project and looks up the
 * discussion named by the DiscussionKey parameter. Finally it writes a summary table and a
 * response table, whose rows come from showSubjectCell and the recursive getResponses. The private
 * helpers read their beans back from PageContext attributes, so they only work after _jspService
 * has stored those attributes, including oRPXInstance in page scope.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Discussion;
import com.bravoria.reqpro.rpx.DiscussionLinks;
import com.bravoria.reqpro.rpx.Discussions;
import com.bravoria.reqpro.rpx.Group;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx.Response;
import com.bravoria.reqpro.rpx.Responses;
import com.bravoria.reqpro.rpx.User;
import com.bravoria.reqweb.webclasses.BeanActionMenu;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUtil;
import com.bravoria.reqweb.webclasses.ServCookies;
import com.bravoria.reqweb.webclasses.ServDisc;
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

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.Iterator;
import java.util.Locale;
import java.util.TreeMap;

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
import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 * Servlet for the discussion page; implementing JspClassInformation lets the container ask it for
 * its dependant pages, its version string and its debug flag.
 */
public final class _Disc_5F_Page extends HttpJspBase
    implements JspClassInformation  {

    /**
     * Nine entries, one per included page, returned as they stand by getDependants; each entry
     * joins a page path and its modification stamps with '^' separators.
     */
    private static java.lang.String[] _jspx_dependants= new String[9];
    private static java.lang.String _jspx_classVersion;
    private static boolean _jspx_isDebugClassFile;
static {
    // Reported by isDebugClassFile; it is never set to anything other than false.
    _jspx_isDebugClassFile = false;
}

    
    
    static {
      _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
      _jspx_dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
      _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
      _jspx_dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
      _jspx_dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
      _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
      _jspx_dependants[6] = "/SvcActionMenu.jsp^1432072018412^Tue May 19 17:46:58 EDT 2015";
      _jspx_dependants[7] = "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015";
      _jspx_dependants[8] = "/SvcStyleMain.jsp^1432072054631^Tue May 19 17:47:34 EDT 2015";
    }
    
    
    
    /**
     * Static template text, turned into char arrays once in the static block below so that each
     * request can pass them straight to out.write without converting a String.
     */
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
    static {
        // Returned by getVersionInformation; it is a fixed string assigned once when the class
        // loads.
        _jspx_classVersion = new String("6.0.2.0");
        _jsp_string1 = "\r\n".toCharArray();
        _jsp_string2 = " ".toCharArray();
        _jsp_string3 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
        // Script for the not-logged-in popup case. If the window has an opener, ShowLoginPage
        // focuses the opener, sends the opener's top frame to Login_Page.jsp and closes this
        // window 300 ms later. Otherwise it sends this window's own top frame there.
        _jsp_string4 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.D. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
        _jsp_string5 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
        _jsp_string6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
        _jsp_string7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
        // Together with _jsp_string9, this wraps the encoded query string in a script literal
        // appended to 'Login_Page.jsp?'. _jsp_string10 is used instead when there is no query
        // string.
        _jsp_string8 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
        _jsp_string9 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
        _jsp_string10 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
        _jsp_string11 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
        _jsp_string12 = "\r\n\r\n".toCharArray();
        _jsp_string13 = "\r\n\t\t\r\n".toCharArray();
        _jsp_string14 = " \r\n".toCharArray();
        _jsp_string15 = "\r\n\r\n\r\n".toCharArray();
        _jsp_string16 = " \r\n\r\n".toCharArray();
        _jsp_string17 = "\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n<HTML>\r\n<HEAD>\r\n    ".toCharArray();
        _jsp_string18 = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
        _jsp_string19 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
        _jsp_string20 = "\r\n    ".toCharArray();
        _jsp_string21 = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
        _jsp_string22 = "\r\n</HEAD>\r\n<BODY >\r\n\r\n".toCharArray();
        _jsp_string23 = "\r\n\r\n<A NAME=\"TOP\">\r\n".toCharArray();
        _jsp_string24 = "\r\n</body>\r\n</html>\r\n".toCharArray();
    }

    /**
     * Returns the static array itself, not a copy, so all instances and callers share the same
     * nine entries.
     */
    public java.lang.String[] getDependants() {
        return _jspx_dependants;
    }
    public java.lang.String getVersionInformation() {
        return _jspx_classVersion;
  }
  public boolean isDebugClassFile() {
      return _jspx_isDebugClassFile;
  }


    /**
     * Case-sensitive substring tests anywhere in the request URI. For example
     * "/app/ReqBrowser_Page.jsp" matches on "Browser", and "/app/ReqTabbedProp_Ctl.jsp" matches on
     * its own marker. Only the not-logged-in branch uses this, to choose the script redirect over
     * a server forward.
     */
    private static boolean isPopup( HttpServletRequest req ) {
         String strURI = req.getRequestURI();
         return strURI.indexOf( "Browser" ) != -1 ||
                strURI.indexOf( "Popup" ) != -1 ||
                strURI.indexOf( "ReqCreateFromAM_Ctl") != -1 ||
                strURI.indexOf( "ReqTabbedProp_Ctl") != -1 ||
                strURI.indexOf( "CQIntHandler_Ctl") != -1;
    }

    /**
     * True for any URI containing "_Menu.jsp", for example "/app/Req_Menu.jsp"; the query string
     * is not examined.
     */
    private static boolean isMenu( HttpServletRequest req ) {
         String strURI = req.getRequestURI();
         return strURI.indexOf( "_Menu.jsp" ) != -1;
    }

    /**
     * True for controller URIs such as "/app/Login_Ctl.jsp". In the not-logged-in branch this is
     * only checked after the popup, menu, explorer and invalid tests have all failed.
     */
    private static boolean isCtl( HttpServletRequest req ) {
         String strURI = req.getRequestURI();
         return strURI.indexOf( "_Ctl.jsp" ) != -1;
    }

   /**
    * Matches the package explorer page by name, so that page also gets the login script instead of
    * a forward.
    */
   private static boolean isPkgExplorerNonDisplay( HttpServletRequest req ) {
         String strURI = req.getRequestURI();
         return strURI.indexOf("PackageExplorer_Page.jsp") != -1;
    }

    /**
     * True when the path contains "MainFrame.jsp", or the query string contains "Export" (for
     * example "mode=Export"). A null query string skips the second test, so only the path decides.
     */
    private static boolean isNotValid( HttpServletRequest req ) {
        String strURI = req.getRequestURI();
        String qs =  req.getQueryString();
        return (strURI.indexOf("MainFrame.jsp")!= -1) ||
              ((qs != null) && (qs.indexOf("Export")!= -1));
   }

   /**
    * Only the presence of a cookie named "OnlineDocRequest" counts; its value is ignored.
    * getCookies returns null when the request carries no cookies, and the resulting
    * NullPointerException on length is caught and turned into false.
    */
   private static boolean isOnlineDocRequest( HttpServletRequest req ) {
       try {
           Cookie[] reqCookies = req.getCookies();
           for (int i=0; i < reqCookies.length; i++) {
               Cookie reqCookie = reqCookies[i];
               if (reqCookies[i].getName().equals("OnlineDocRequest"))
                   return true;
           }
           return false;
       }
       catch (Exception e) {
           return false;
       }
   }

    /* START SvcCommonObjects Functions */

    private static String getParameter( PageContext p, String key ) {
          // Delegates to the session's ServGetParams under "s_svGetParams". _jspService creates
          // that object before its first call here; any earlier call would dereference null.
          ServGetParams svGetParams =
            (ServGetParams)p.getAttribute( "s_svGetParams", PageContext.SESSION_SCOPE );
          return svGetParams.getParameter(p,key);
     }

    /**
     * Multi-valued counterpart of getParameter, with the same dependency on the session attribute
     * "s_svGetParams".
     */
    private static String[] getParameterValues( PageContext p, String key ) {
          ServGetParams svGetParams =
            (ServGetParams)p.getAttribute( "s_svGetParams", PageContext.SESSION_SCOPE );
          return svGetParams.getParameterValues(p,key);
    }

    /* END of SvcCommonObjects Functions */

    private String getGroups(PageContext pageContext, Project oProject,Discussion oDisc)
    {
        // Builds the comma-separated, HTML-encoded names of the groups linked to the discussion.
        // It works only inside a request where _jspService has stored p_svRedir and oRPXInstance
        // in page scope. Any failure reports a resource error through p_redir and returns "",
        // discarding names already gathered.
        ServRedir         p_redir = (ServRedir) pageContext.getAttribute( "p_svRedir", PageContext.PAGE_SCOPE );
        BeanResource      g_bnResource = (BeanResource) pageContext.getAttribute( "g_bnResource", PageContext.APPLICATION_SCOPE );
        RPXInstance       oRPXInstance = (RPXInstance) pageContext.getAttribute( "oRPXInstance", PageContext.PAGE_SCOPE );
        BeanHTMLUtils     s_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute( "s_bnHTMLUtils", PageContext.SESSION_SCOPE );

        oRPXInstance.getBeanRPX();
        int			i, Count = 0;
        DiscussionLinks   	oDiscGroups = null;

        StringBuffer html = new StringBuffer(512);

        try
        {
            // The link collection is read with 1-based positions, so the loop below runs from 1 to
            // Count inclusive; a Count of 0 leaves the output empty apart from the separator
            // logic.
            oDiscGroups = new DiscussionLinks( oDisc.getDiscussionGroups() );
            if( oDiscGroups != null )
                Count = oDiscGroups.getCount();
        }
        catch( Exception e )
        {
            p_redir.trace(  "Exception Occurred while getting Groups information" + e.getMessage() );
            p_redir.showError( g_bnResource.resStr(70300), "" );
            return "";
        }

        Integer itemNumber = null;

        // A leading ", " is needed only when users precede the groups in the same cell. With users
        // "Ann(a@x)" and two groups, the cell reads "...Ann(a@x)&nbsp;, G1, G2". This call runs
        // getUsers a second time, repeating its lookups and any error reporting.
        if (getUsers(pageContext,oProject,oDisc).trim().length() > 0 && Count > 0)
        {
            html.append(", ");
        }

        for( i = 1; i <= Count; i++ )
        {
            try
            {
                // The value at position i is passed as the key to the project's group lookup. A
                // group that cannot be resolved throws, which ends the whole method with "".
                itemNumber = oDiscGroups.getItem( new Integer(i), 2 );
                String strGroupName = "";
                Group oGroup = new Group( oProject.getGroup( itemNumber, 1 ) );
                strGroupName = oGroup.getName();
                // A null name becomes "" and still gets its comma slot; other names are trimmed
                // before the comparison below.
                if( strGroupName == null ) strGroupName = "";
                else strGroupName = strGroupName.trim();
                // The stored name "Administrators", in any letter case, is replaced by a localized
                // resource string before encoding; other names are shown as stored.
                if (strGroupName.equalsIgnoreCase("Administrators"))
                {
                    strGroupName = g_bnResource.resStr(52075);
                }
                html.append( s_bnHTMLUtils.getHTMLEncode( strGroupName ) );

            }
            catch( Exception e )
            {
                p_redir.trace(  "Exception Occurred while Getting Groups Information" + e.toString() );
                p_redir.showError( g_bnResource.resStr(70301), "" );
                return "";
            }
            // Commas go between entries only, so three groups give "G1, G2, G3" with nothing after
            // the last one.
            if( i < Count )
            {
                html.append( ", " );
            }
        }
        String strValue = new String( html );
        return strValue;
    }


    /**
     * Returns the linked users as "&nbsp;name(email), ..." sorted by encoded name. Any failure
     * reports an error through p_redir and returns "".
     */
    private String getUsers(PageContext pageContext, Project oProject,Discussion oDisc)
    {
        ServRedir         p_redir = (ServRedir) pageContext.getAttribute( "p_svRedir", PageContext.PAGE_SCOPE );
        BeanResource      g_bnResource = (BeanResource) pageContext.getAttribute( "g_bnResource", PageContext.APPLICATION_SCOPE );
        RPXInstance       oRPXInstance = (RPXInstance) pageContext.getAttribute( "oRPXInstance", PageContext.PAGE_SCOPE );
        BeanHTMLUtils     s_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute( "s_bnHTMLUtils", PageContext.SESSION_SCOPE );

        oRPXInstance.getBeanRPX();
        // The TreeMap keyed by encoded user name sorts the output alphabetically. It also
        // collapses duplicates: two users whose encoded names are equal keep only the e-mail of
        // the one read last.
        TreeMap			mUserList = new TreeMap();
        int			        i, Count = 0;
        DiscussionLinks 			oDiscUsers = null;

        StringBuffer html = new StringBuffer(512);

        try
        {
            // Unlike getGroups, there is no null test on the wrapper before Count is read; a
            // failure here is caught and reported with its own resource message.
            oDiscUsers = new DiscussionLinks( oDisc.getDiscussionUsers() );
            Count = oDiscUsers.getCount();
        }
        catch( Exception e )
        {
            p_redir.trace(  "Exception Occurred while getting the Disc Users Information" + e.toString() );
            p_redir.showError( g_bnResource.resStr(70302), "" );
            return "";
        }

        for( i = 1; i <= Count; i++ )
        {
            try
            {
                // 1-based position i yields the user key that is handed to the project's user
                // lookup.
                Integer itemNumber = oDiscUsers.getItem( new Integer(i), 2 );
                User oUser = null;
                oUser = new User( oProject.getUser( itemNumber, 1 ) );
                if( oUser != null )
                {
                    String strEMail = oUser.getEMailAddress();
                    if( strEMail == null )
                            strEMail = "";
                    else if( strEMail.length() > 0 )
                                    strEMail = "(" + strEMail + ")";
                    strEMail = s_bnHTMLUtils.getHTMLEncode( strEMail );

                    // Both name and e-mail are HTML-encoded here, so the loop below appends them
                    // without further encoding.
                    mUserList.put( s_bnHTMLUtils.getHTMLEncode( oUser.getName() ), strEMail );
                }
            }
            catch( Exception e )
            {
                p_redir.trace(  "Exception Occurred while getting the Disc Users Information" + e.toString() );
                p_redir.showError( g_bnResource.resStr(70303), "" );
                return "";
            }
        }

        String strText = "";

        Iterator it = mUserList.keySet().iterator();

        // The leading &nbsp; is written only when at least one user was found, so an empty list
        // yields "".
        if (it.hasNext())
            html.append("&nbsp;");

        while( it.hasNext() )
        {
            strText = (String)it.next();
            html.append( strText );
            html.append( mUserList.get( strText ) );
            // Separator logic matches getGroups: "&nbsp;A(a@x), B(b@y)" for two users, and nothing
            // at all for none.
            if( it.hasNext() )
            {
                html.append( ", " );
            }
        }
        String strValue = new String( html );
        return strValue;
    }

    /**
     * Builds hyperlinks to the linked requirements, sorted by tag string. It returns "" when there
     * are none, or after reporting an error through p_redir. It needs the session beans s_svReq
     * and s_bnMainFrame and the page-scope oRPXInstance that _jspService stores.
     */
    private String getReqs(PageContext pageContext, Project oProject,Discussion oDisc)
    {
        ServRedir         p_redir = (ServRedir) pageContext.getAttribute( "p_svRedir", PageContext.PAGE_SCOPE );
        ServReq           s_svReq        = (ServReq) pageContext.getAttribute( "s_svReq", PageContext.SESSION_SCOPE );
        BeanResource      g_bnResource = (BeanResource) pageContext.getAttribute( "g_bnResource", PageContext.APPLICATION_SCOPE );
        RPXInstance       oRPXInstance = (RPXInstance) pageContext.getAttribute( "oRPXInstance", PageContext.PAGE_SCOPE );
        BeanMainFrame     s_bnMainFrame = (BeanMainFrame) pageContext.getAttribute( "s_bnMainFrame", PageContext.SESSION_SCOPE );

        oRPXInstance.getBeanRPX();
        TreeMap			mReqList = new TreeMap();
        int			        i, Count = 0;
        DiscussionLinks 			oDiscReqs = null;

        StringBuffer html = new StringBuffer(2048);

        try
        {
            oDiscReqs = new DiscussionLinks( oDisc.getDiscussionRequirements() );
            Count = oDiscReqs.getCount();
        }
        catch( Exception e )
        {
            p_redir.trace( "Exception Occurred while getting the Disc Requirements Information" + e.toString() );
            p_redir.showError( g_bnResource.resStr(70304), "" );
            return "";
        }

        for( i = 1; i <= Count; i++ )
        {
            try
            {
                Integer itemNumber = oDiscReqs.getItem( new Integer(i), 2 );
                Requirement oReq = null;
                // The link value is used as the requirement key, together with fixed lookup
                // arguments; a missing requirement throws and aborts the whole list.
                oReq = new Requirement( oProject.GetRequirement(itemNumber, 1, 2, 0) );
                if( oReq != null )
                {
                    // The tag text is the map key, so two requirements with the same tag keep only
                    // the later key. Sorting is by plain string order, so "PR10" comes before
                    // "PR2".
                    String strReqName = s_svReq.reqTagNoSpace( pageContext, oReq );
                    mReqList.put( strReqName, itemNumber );
                }
            }
            catch( Exception e )
            {
                p_redir.trace( "Exception Occurred while getting the Disc Requirements Information" + e.toString() );
                p_redir.showError( g_bnResource.resStr(70305), "" );
                return "";
            }
        }

        String strText = "";

        Iterator it = mReqList.keySet().iterator();

        while( it.hasNext() )
        {
            strText = (String)it.next();
            // Each link's text is the tag, and its query is "ReqKey=" plus the stored key. For
            // example a key of 57 gives "ReqKey=57".
            html.append( s_bnMainFrame.getReqHyperlink( 1, "ReqKey=" + mReqList.get( strText ), strText, null ));
            if( it.hasNext() )
            {
                html.append( ", " );
            }
        }
        String strValue = new String( html );
        return strValue;
    }

    /**
     * Writes a self-contained nested table for one message: bullet image, bold subject, body, then
     * a reply link (or closed text) and a back-to-top link. A response always gets the reply icon,
     * whatever its read state; a top-level message gets the dim balloon once it has been read.
     */
    private void showSubjectCell(PageContext pageContext, int indent, boolean hasRead, String subject, String message,
                    boolean closed, int msgKey, int discKey, boolean response)
    {
        String strBullet;
        if (response)
            strBullet = "disc_reply.gif";
        else if (hasRead)
            strBullet = "disc_balloon_dim.gif";
        else
            strBullet = "disc_balloon.gif";

        ServRedir         p_redir = (ServRedir) pageContext.getAttribute( "p_svRedir", PageContext.PAGE_SCOPE );
        BeanResource      g_bnResource = (BeanResource) pageContext.getAttribute( "g_bnResource", PageContext.APPLICATION_SCOPE );
        BeanHTMLUtils     s_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute( "s_bnHTMLUtils", PageContext.SESSION_SCOPE );
        BeanMainFrame     s_bnMainFrame = (BeanMainFrame) pageContext.getAttribute( "s_bnMainFrame", PageContext.SESSION_SCOPE );
        JspWriter out = pageContext.getOut();
        try {

            out.print("<table valign=\"top\" border=\"0\">");
            out.print("<tr>");
            out.print("<td valign=\"top\">");
            if (indent > 0)
            {
                // The spacer width is indent times 25 pixels, at a height of 1. Indent 2 gives
                // "50", and indent 0 writes no spacer at all.
                out.print(s_bnHTMLUtils.getHTMLImg("shim.gif", "", (indent * 25) + "", "1"));
            }
            out.print(s_bnHTMLUtils.getHTMLImg(strBullet, g_bnResource.resStr(52000)));
            out.print("</td>");
            out.print("<td width=\"100%\" valign=\"top\">");
            out.print("<b>" +s_bnHTMLUtils.getHTMLEncode(subject) + "</b>");
            out.print("</td>");
            out.print("<tr>");
            out.print("<td>&nbsp;</td>");
            out.print("<td valign=\"top\">");
            // readLine splits on \n, \r or \r\n, and each line is encoded on its own and followed
            // by <br>, so the author's line breaks survive encoding. A null message makes the
            // StringReader throw, which is caught below.
            BufferedReader br = new BufferedReader(new StringReader(message));
            String strLine = br.readLine();
            while(strLine != null)
            {
                out.print(s_bnHTMLUtils.getHTMLEncode(strLine));
                out.print("<br>");
                strLine = br.readLine();
            }
            out.print("</td></tr>");
            out.print("<tr>");
            out.print("<td>&nbsp;</td>");
            out.print("<td valign=\"top\" align=\"center\">");
            // A closed discussion shows the resource text instead of a reply link. For a response,
            // the link query adds the message key, for example "DiscussionKey=12&MessageKey=40",
            // so the reply targets that message; the top-level message passes only the discussion
            // key.
            if (closed)
                   out.print(s_bnHTMLUtils.getHTMLEncode(g_bnResource.resStr(36015)));
            else
            {
                if(response)
                    out.print( s_bnMainFrame.getDiscHyperlink( 8,"DiscussionKey="+discKey+"&"+"MessageKey"+"="+msgKey , g_bnResource.resStr(94000), null ) );
                else
                   out.print( s_bnMainFrame.getDiscHyperlink( 8,"DiscussionKey="+discKey , g_bnResource.resStr(94000), null ) );
            }
            out.print( " | <a href=\"#top\">"+g_bnResource.resStr(52004)+"</a>") ;
            out.print("</td></tr>");
            out.print("</table>");

        }
        catch(Exception e)
        {
           p_redir.trace("Exception Occurred while getting the Disc Requirements Information"+e);
           p_redir.showError(g_bnResource.resStr(70306),"");
           return;
        }
        return;
    }

    /**
     * Writes one three-cell row per response (subject cell, author link, date), then recurses into
     * nested replies with indent + 1, so a reply to a reply is indented 50 px. Positions are
     * 1-based. It returns false at the first failure, and that false passes back up through every
     * recursive level to _jspService, which then aborts the page.
     */
    private boolean getResponses( PageContext pageContext, Responses responses, int indent, boolean closed, int discKey )
    {
        ServRedir         p_redir = (ServRedir) pageContext.getAttribute( "p_svRedir", PageContext.PAGE_SCOPE );
        BeanTrace         p_bnTrace = (BeanTrace) pageContext.getAttribute( "p_bnTrace", PageContext.PAGE_SCOPE );
        ServUser          s_svUser = (ServUser) pageContext.getAttribute( "s_svUser", PageContext.SESSION_SCOPE );
        RPXInstance       oRPXInstance = (RPXInstance) pageContext.getAttribute( "oRPXInstance", PageContext.PAGE_SCOPE );
        oRPXInstance.getBeanRPX();

        JspWriter out = pageContext.getOut();
        int Count = 0;
        try
        {
            // A failure here returns false without showError; the caller shows the error message.
            Count = responses.getCount();
        }
        catch(Exception e)
        {
            p_redir.trace( "Exception occurred while getting the Responses count"+e.toString() );
            return false;
        }

        if( Count > 0 )
        {
            Response oResponse = null;
            for (int i = 1; i <= Count; i++ )
            {
                boolean bHasResponses;
                try
                {
                    oResponse = new Response(responses.getItem( new Integer(i), 2));
                    out.print( "<TR>" );
                    out.print( "<td valign=\"top\">" );
                    showSubjectCell(pageContext,indent, oResponse.isHasCurrentUserRead(), oResponse.getSubject(),
                                            oResponse.getMessage(),closed, oResponse.getKey(), discKey, true);
                    out.print( "</td>" );
                    out.print( "<td valign=\"top\">" );
                    out.print( s_svUser.getHTMLUserLink(pageContext, new User(oResponse.getAuthor()))+"&nbsp;");
                    out.print( "</td>" );
                    out.print( "<td valign=\"top\">" );
                    out.print( oResponse.getDateTimeAsString());
                    out.print(  "&nbsp;</TD>");
                    out.print( "</TR>" );
                    // The nested-reply flag is read inside the try, so a failure on it aborts
                    // before any recursion happens.
                    bHasResponses = oResponse.isHasResponses();
                }
                catch( Exception e )
                {
                    p_redir.trace("Exception Occurred while Displaying the Responses "+e.getMessage());
                    return false;
                }
                if(bHasResponses)
                {
                    Responses oResponses = null;
                    int ResCount = 0;
                    try
                    {
                        // A failure to obtain the nested collection is only traced and treated as
                        // zero nested replies, so the row stays and rendering continues with the
                        // next sibling.
                        oResponses = new Responses(oResponse.getResponses() );
                        ResCount = responses.getCount();
                    }
                    catch (Exception ex)
                    {
                        p_redir.trace( "Exception occurred while getting the Responses count"+ex.toString() );
                        ResCount = 0;
                    }
                    if( ResCount > 0 )
                    {
                        p_bnTrace.trace("Response Has More Responses");
                        // A false from any deeper level ends this level too, skipping its
                        // remaining siblings.
                        if(!getResponses(pageContext, oResponses, indent + 1, closed, discKey))
                            return false;
                    }
                }
            }
        }
        return true;
    }

  /**
   * Handles one request. A logged-in session gets the discussion page; any other session is
   * forwarded or given a script that redirects to the login page. Any throwable ends in the outer
   * handler, and the page context is released in the finally block.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;

    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      pageContext = _jspxFactory.getPageContext(this, request, response,
     			null, true, 8192, true);
      ServletContext application = pageContext.getServletContext();
      pageContext.getServletConfig();
      HttpSession session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      out.write(_jsp_string1);
      // This replaces the plain text/html type set above with an explicit UTF-8 charset. The
      // request encoding must be set before any parameter is read, and the first parameter read
      // only happens further down.
      response.setContentType("text/html;charset=UTF-8");
    //used as a method (denotes content type plus encoding, not same as meta tag which only specifies browser encoding
    request.setCharacterEncoding("UTF-8");
             String ua = request.getHeader("USER-AGENT");

            // Both branches send the same no-cache headers. Expires is given as a date in the
            // past, so proxies treat the page as already stale.
            if (ua != null && ua.indexOf("MSIE") != -1) {
                response.setHeader("Cache-Control","no-cache, no-store, must-revalidate"); // HTTP 1.1.
                response.setHeader("Pragma","no-cache"); // HTTP 1.0.
                response.setDateHeader("Expires", 0); // Proxies.
            }
            else {
                response.setHeader("Cache-Control","no-cache, no-store, must-revalidate"); // HTTP 1.1.
                response.setHeader("Pragma","no-cache"); // HTTP 1.0.
                response.setDateHeader("Expires", 0); // Proxies.
            }


      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      	// Only a Boolean TRUE under s_bLogin counts as logged in. A missing attribute or FALSE
      	// falls through to the else branch that starts at the isOnlineDocRequest test.
      	Boolean s_bLogin = (Boolean)session.getAttribute("s_bLogin");
		if ((s_bLogin != null) && s_bLogin.booleanValue())
		{
      out.write(_jsp_string12);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string12);
      out.write(_jsp_string1);
      BeanApplication g_bnApplication;
      // Get-or-create under a lock on the scope object, so that concurrent requests in one
      // application share a single instance. Session-scoped beans lock the session, and
      // page-scoped ones lock the per-request pageContext.
      synchronized( application )
    {
      g_bnApplication = (BeanApplication) pageContext.getAttribute( "g_bnApplication", PageContext.APPLICATION_SCOPE );
      if( g_bnApplication == null )
      {
        g_bnApplication = new BeanApplication(  );
        pageContext.setAttribute( "g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE );
      }
    }
      out.write(_jsp_string1);
      BeanResource g_bnResource;
      synchronized( application )
    {
      g_bnResource = (BeanResource) pageContext.getAttribute( "g_bnResource", PageContext.APPLICATION_SCOPE );
      if( g_bnResource == null )
      {
        g_bnResource = new BeanResource(  );
        pageContext.setAttribute( "g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE );
      }
    }
      out.write(_jsp_string1);
      BeanTrace p_bnTrace;
      synchronized( pageContext )
    {
      p_bnTrace = (BeanTrace) pageContext.getAttribute( "p_bnTrace", PageContext.PAGE_SCOPE );
      if( p_bnTrace == null )
      {
        p_bnTrace = new BeanTrace(  );
        pageContext.setAttribute( "p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE );
      }
    }
      out.write(_jsp_string1);
      BeanHTMLUtils s_bnHTMLUtils ;
      synchronized( session )
    {
      s_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute( "s_bnHTMLUtils", PageContext.SESSION_SCOPE );
      if( s_bnHTMLUtils == null )
      {
        s_bnHTMLUtils = new BeanHTMLUtils(  );
        pageContext.setAttribute( "s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE );
      }
    }
      out.write(_jsp_string1);
      ServRedir  p_svRedir ;
      synchronized( pageContext )
    {
      p_svRedir  = (ServRedir ) pageContext.getAttribute( "p_svRedir", PageContext.PAGE_SCOPE );
      if( p_svRedir  == null )
      {
        p_svRedir  = new ServRedir ();
        pageContext.setAttribute( "p_svRedir", p_svRedir , PageContext.PAGE_SCOPE );
      }
    }
      out.write(_jsp_string1);
      ServRefresh s_svRefresh ;
      synchronized( session )
    {
      s_svRefresh  = (ServRefresh ) pageContext.getAttribute( "s_svRefresh", PageContext.SESSION_SCOPE );
      if( s_svRefresh  == null )
      {
        s_svRefresh  = new ServRefresh ();
        pageContext.setAttribute( "s_svRefresh", s_svRefresh , PageContext.SESSION_SCOPE );
      }
    }
      out.write(_jsp_string1);
      ServSession s_svSession ;
      synchronized( session )
    {
      s_svSession  = (ServSession ) pageContext.getAttribute( "s_svSession", PageContext.SESSION_SCOPE );
      if( s_svSession  == null )
      {
        s_svSession  = new ServSession ();
        pageContext.setAttribute( "s_svSession", s_svSession , PageContext.SESSION_SCOPE );
      }
    }
      out.write(_jsp_string1);
      ServGetParams s_svGetParams ;
      synchronized( session )
    {
      s_svGetParams  = (ServGetParams ) pageContext.getAttribute( "s_svGetParams", PageContext.SESSION_SCOPE );
      if( s_svGetParams  == null )
      {
        s_svGetParams  = new ServGetParams ();
        pageContext.setAttribute( "s_svGetParams", s_svGetParams , PageContext.SESSION_SCOPE );
      }
    }
      out.write(_jsp_string1);
      ServTabbedReqProps s_svTabbedReqProps ;
      synchronized( pageContext )
    {
      s_svTabbedReqProps  = (ServTabbedReqProps ) pageContext.getAttribute( "s_svTabbedReqProps", PageContext.PAGE_SCOPE );
      if( s_svTabbedReqProps  == null )
      {
        s_svTabbedReqProps  = new ServTabbedReqProps ();
        pageContext.setAttribute( "s_svTabbedReqProps", s_svTabbedReqProps , PageContext.PAGE_SCOPE );
      }
    }
      out.write(_jsp_string1);
      ServLocation p_svLocation ;
      synchronized( pageContext )
    {
      p_svLocation  = (ServLocation ) pageContext.getAttribute( "p_svLocation", PageContext.PAGE_SCOPE );
      if( p_svLocation  == null )
      {
        p_svLocation  = new ServLocation ();
        pageContext.setAttribute( "p_svLocation", p_svLocation , PageContext.PAGE_SCOPE );
      }
    }
      out.write(_jsp_string1);
      BeanMainFrame s_bnMainFrame ;
      synchronized( session )
    {
      s_bnMainFrame  = (BeanMainFrame ) pageContext.getAttribute( "s_bnMainFrame", PageContext.SESSION_SCOPE );
      if( s_bnMainFrame  == null )
      {
        s_bnMainFrame  = new BeanMainFrame ();
        pageContext.setAttribute( "s_bnMainFrame", s_bnMainFrame , PageContext.SESSION_SCOPE );
      }
    }
      out.write(_jsp_string1);
      ServCookies p_svCookies ;
      synchronized( session )
    {
      p_svCookies  = (ServCookies ) pageContext.getAttribute( "p_svCookies", PageContext.SESSION_SCOPE );
      if( p_svCookies  == null )
      {
        p_svCookies  = new ServCookies ();
        pageContext.setAttribute( "p_svCookies", p_svCookies , PageContext.SESSION_SCOPE );
      }
    }
      out.write(_jsp_string12);
      out.write(_jsp_string1);
      out.write(_jsp_string13);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string14);
      out.write(_jsp_string12);
      out.write(_jsp_string1);
      out.write(_jsp_string12);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      BeanHelp g_bnHelp;
      synchronized( application )
    {
      g_bnHelp = (BeanHelp) pageContext.getAttribute( "g_bnHelp", PageContext.APPLICATION_SCOPE );
      if( g_bnHelp == null )
      {
        g_bnHelp = new BeanHelp(  );
        pageContext.setAttribute( "g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE );
      }
    }
      out.write(_jsp_string1);
      // Initialize the g_bnHelp bean if it's not initialized yet.
	if (!g_bnHelp.getInitialized()) {
		g_bnHelp.initialize(g_bnResource);
	}

	if (!g_bnHelp.getInitialized())
		p_bnTrace.trace ("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");

	g_bnHelp.setServletContext(application);
	g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());
      out.write(_jsp_string12);
      out.write(_jsp_string1);

// set it to servlets that require it.
s_bnHTMLUtils.setServletContext(application);
s_bnHTMLUtils.setSession(session);
p_bnTrace.setServletContext(application);
p_bnTrace.setSession(session);
s_bnMainFrame.setServletContext(application);
s_bnMainFrame.setSession(session);

// The trace level is read from the session first, then from the "log" request parameter. Storing a
// null attribute removes it, so the parameter is read again on each request until it is given. Any
// integer above 0 turns traces on ("log=1"), and "log=0" turns them off. A non-numeric value is
// ignored and leaves the current setting as it was.
String sLogAttr = (String) session.getAttribute("log");
if(sLogAttr == null) {
	sLogAttr = getParameter(pageContext,"log");
	session.setAttribute("log", sLogAttr);
}
if(sLogAttr != null) {
	try {
		int log = Integer.parseInt(sLogAttr);
		p_bnTrace.setShowTraces(0<log);
	}
	catch(Exception ex) {
		//do nothing
	}
}

// Copies the single trace switch held by p_bnTrace to every shared bean, so all of them log or
// stay quiet together.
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

// Beans that need the page context are initialized with it on first use; once initialized, they
// only get the current request's context bound again.
if (!p_svRedir.getInitialized()) {
       p_bnTrace.trace ("SvcCommonObjects: p_svRedir is not initialized");
       p_svRedir.initialize(pageContext);
       }
        else {
             p_svRedir.setPageContext(pageContext);
             p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
        }

        // Queued trace text is written into the HTML response itself, at this point in the page.
        out.print(p_bnTrace.outputTraces());
        out.print(p_svRedir.outputTraces());


    // Initialize the Application settings bean if it's not initialized yet.
	if (!g_bnApplication.getInitialized()) {
        p_bnTrace.trace ("SvcCommonObjects: g_bnApplication is not initialized!");
    	// Get the real path of the currently running application.
	    	String realPath = pageContext.getServletContext().getRealPath("/");
    		// Make sure the real path ends with File.separator.
	    	if (!realPath.endsWith(File.separator)) realPath += File.separator;
    		// Derive the path to the config.txt file located in WEB-INF/classes relative to the realPath.
		String configFileFullPathName = realPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";

    		p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + configFileFullPathName);

		File configFile = new File(configFileFullPathName);

    		// Make sure config file exists and is readable.
	    	if (!configFile.exists() || !configFile.canRead()) {
				p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + configFileFullPathName);
                p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + configFileFullPathName, "Login_Page.jsp");
                out.print(p_bnTrace.outputTraces());
                out.print(p_svRedir.outputTraces());
                return;
			}
    		//initialize the application settings bean using the configuration file obtained above
    		try {
			g_bnApplication.setServletContext(application);
			// initialize the application bean
			g_bnApplication.initialize(configFileFullPathName);
                        // Set the options for web client

                    g_bnApplication.setBrowserBaseCaption("RequisiteWeb");

        	    p_bnTrace.trace ("SvcCommonObjects: initialized g_bnApplication");
    		}
    		catch (Exception e) {
				g_bnApplication.trace ("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
			}

	}

        out.print(p_bnTrace.outputTraces());
        out.print(g_bnApplication.outputTraces());


    // Initialize the Resource Bean if it's not initialized yet
	if (!g_bnResource.getInitialized()) {
        p_bnTrace.trace ("SvcCommonObjects: g_bnResource is not initialized");
    		//initialize the Resource bean
    		try {
			g_bnResource.setServletContext(application);
			// The resource bean's locale comes from the application settings, so it has to be
			// initialized after the application bean above.
			g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
    		}
    		catch (Exception e) {
				g_bnResource.trace ("SvcCommonObjects: failed to initialize g_bnResource: " + e);
			}

	}

        out.print(p_bnTrace.outputTraces());
        out.print(g_bnResource.outputTraces());


    // Initialize the session beans if it's not initialized yet
    if (!s_svRefresh.getInitialized()) {
         p_bnTrace.trace ("SvcCommonObjects: s_svRefresh is not initialized");
         s_svRefresh.initialize(pageContext);
         }
        else {
             s_svRefresh.setPageContext( pageContext );
             p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
    }

        out.print(p_bnTrace.outputTraces());
        out.print(s_svRefresh.outputTraces());

    if (!s_svSession.getInitialized()) {
         p_bnTrace.trace ("SvcCommonObjects: s_svSession is not initialized");
         s_svSession.initialize(pageContext);
         }
        else {
            s_svSession.setPageContext( pageContext );
            p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
        }

        out.print(p_bnTrace.outputTraces());
        out.print(s_svSession.outputTraces());

    if (!s_bnHTMLUtils.getInitialized()) {
         p_bnTrace.trace ("SvcCommonObjects: s_bnHTMLUtils is not initialized");
        // set the servlet context and session before initialization
        s_bnHTMLUtils.setServletContext(application);
        s_bnHTMLUtils.setSession(session);
        s_bnHTMLUtils.initialize();
    }

        out.print(p_bnTrace.outputTraces());
        out.print(s_bnHTMLUtils.outputTraces());


    if (!p_svLocation.getInitialized()) {
        p_svLocation.initialize(pageContext);
        }
    else {
        p_svLocation.setPageContext( pageContext );
    }

    if (!s_svGetParams.getInitialized()) {
        s_svGetParams.initialize(pageContext);
        }
    else {
        s_svGetParams.setPageContext( pageContext );
    }

    if (!s_svTabbedReqProps.getInitialized()) {
        s_svTabbedReqProps.initialize(pageContext);
        }
    else {
        s_svTabbedReqProps.setPageContext( pageContext );
    }

      // Unlike the other beans, an already initialized main-frame bean is not given a page context
      // again; it processes the request together with the help bean.
      if (!s_bnMainFrame.getInitialized()) {
          s_bnMainFrame.initialize();
          }
      else {
           s_bnMainFrame.processContentFrame(request, g_bnHelp);
      }

      if (!p_svCookies.getInitialized()) {
          p_svCookies.initialize(pageContext);
      }
      else {
           p_svCookies.setPageContext( pageContext );
      }

      p_svCookies.setShowTraces(p_bnTrace.getShowTraces());

        out.print(p_bnTrace.outputTraces());
        out.print(p_svLocation.outputTraces());


      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string12);
      out.write(_jsp_string1);
      RPXPoolManager poolManager;
// One pool manager serves the whole application, so every session draws its RPX instances from the
// same set of pools.
synchronized( application )
    {
      poolManager = (RPXPoolManager) pageContext.getAttribute( "s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE );
      if( poolManager == null )
      {
        poolManager = new RPXPoolManager(  );
        pageContext.setAttribute( "s_bnRPXPoolMgr", poolManager, PageContext.APPLICATION_SCOPE );
      }
    }
      out.write(_jsp_string1);
      ServProject svProject ;
synchronized( session )
    {
      svProject  = (ServProject ) pageContext.getAttribute( "s_svProj", PageContext.SESSION_SCOPE );
      if( svProject  == null )
      {
        svProject  = new ServProject ();
        pageContext.setAttribute( "s_svProj", svProject , PageContext.SESSION_SCOPE );
      }
    }
      out.write(_jsp_string1);
      ServUser s_svUser ;
synchronized( session )
    {
      s_svUser  = (ServUser ) pageContext.getAttribute( "s_svUser", PageContext.SESSION_SCOPE );
      if( s_svUser  == null )
      {
        s_svUser  = new ServUser ();
        pageContext.setAttribute( "s_svUser", s_svUser , PageContext.SESSION_SCOPE );
      }
    }
      out.write(_jsp_string1);
      ServPkgExplorer s_svPkgExplorer ;
synchronized( session )
    {
      s_svPkgExplorer  = (ServPkgExplorer ) pageContext.getAttribute( "s_svPkgExplorer", PageContext.SESSION_SCOPE );
      if( s_svPkgExplorer  == null )
      {
        s_svPkgExplorer  = new ServPkgExplorer ();
        pageContext.setAttribute( "s_svPkgExplorer", s_svPkgExplorer , PageContext.SESSION_SCOPE );
      }
    }
      out.write(_jsp_string15);

    g_bnApplication.getRPXUserID().trim();
    g_bnApplication.getRPXDomain().trim();
    g_bnApplication.getRPXServerName().trim();
    g_bnApplication.getRPXPassword().trim();


    svProject.setShowTraces(p_bnTrace.getShowTraces());
    s_svUser.setShowTraces(p_bnTrace.getShowTraces());
    s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());

    // only install types "1" and "2" are accepted
    try
    {
        String strRPXInstallType = g_bnApplication.getRPXInstallType().trim();
        p_bnTrace.trace( "SvcRPXObjects: install type: " + strRPXInstallType );
        // Any other install type throws, and so does any failure inside the try; both print the
        // error and traces and end the request.
        if (!strRPXInstallType.equals("1") && !strRPXInstallType.equals("2"))
            throw new IllegalStateException();
    }
    catch( Exception e )
    {
        p_svRedir.showError( g_bnResource.resStr(85500)+g_bnResource.resStr(85303), "" );
        out.print(p_svRedir.outputTraces());
        out.print(p_bnTrace.outputTraces());
        return;
    }

        out.print(p_bnTrace.outputTraces());


    // The three project-related servlets are brought up in this fixed order, where i is 0, 1 or 2
    // in the trace text. If one is still uninitialized afterwards, the request stops there, after
    // its traces have been printed.
    ServReqWebServlet svs[] = { svProject, s_svUser, s_svPkgExplorer };

    for( int i = 0; i < svs.length; i++ ) {
         ServReqWebServlet currSvs = svs[ i ];

        if (!currSvs.getInitialized()) {
            p_bnTrace.trace ("SvcRPXObjects: servlet " + i + " is not initialized");
            currSvs.initialize( pageContext );
        }
         else {
             currSvs.setPageContext( pageContext );
            p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
        }

        out.print(p_bnTrace.outputTraces());
        out.print(currSvs.outputTraces());

        if( !currSvs.getInitialized() ) {
            p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
                return;
        }
    }

    boolean		bIsOnlineDocRequest = false;

    // Any value of the OnlineDocRequest parameter, even an empty one, sets the flag. A cookie of
    // that name whose value equals "true" in any letter case also sets it, and any failure while
    // reading the cookie leaves the flag unchanged. The result is stored in page scope as
    // p_sOnlineDocRequest.
    String		strOnlineDocRequest = getParameter(pageContext, "OnlineDocRequest");
    if( strOnlineDocRequest != null )
            bIsOnlineDocRequest = true;
    try
	{
	    String strCurrPage = request.getServletPath();
            String strLoginPage = "Login_Ctl.jsp";

            // The first character of the servlet path is skipped before the test, so
            // "/Disc_Page.jsp" is checked as "Disc_Page.jsp". Outside Login_Ctl.jsp, the session's
            // first request builds the JSESSIONID cookie from the session id and caches it, so
            // later requests skip this step.
            if ((strCurrPage.substring(1, strCurrPage.length()).indexOf(strLoginPage) == -1) &&
                (session.getAttribute("s_oJSESSIONID") == null))
            {
		Cookie JSESSIONID = null;

     		JSESSIONID = p_svCookies.getReqWebCookie( pageContext, "JSESSIONID", session.getId());

     		session.setAttribute("s_oJSESSIONID", JSESSIONID);
            }

            try
            {
                bIsOnlineDocRequest = bIsOnlineDocRequest || p_svCookies.getReqWebCookie( pageContext, "OnlineDocRequest" ).getValue().equalsIgnoreCase("true");
            }
            catch (Exception e)
            { }

            pageContext.setAttribute( "p_sOnlineDocRequest", new Boolean(bIsOnlineDocRequest), PageContext.PAGE_SCOPE );

	}
	catch (Exception e)
	{
	    p_bnTrace.trace("JSESSIONID cookie is not set"+ e);
	}

      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      BeanActionMenu g_bnActionMenu;
synchronized( application )
    {
      g_bnActionMenu = (BeanActionMenu) pageContext.getAttribute( "g_bnActionMenu", PageContext.APPLICATION_SCOPE );
      if( g_bnActionMenu == null )
      {
        g_bnActionMenu = new BeanActionMenu(  );
        pageContext.setAttribute( "g_bnActionMenu", g_bnActionMenu, PageContext.APPLICATION_SCOPE );
      }
    }
      out.write(_jsp_string1);

	// The action-menu bean depends on the resource bean for its initialization, which is why it is
	// set up after the resource initialization above.
	g_bnActionMenu.setServletContext(application);
	g_bnActionMenu.setShowTraces(p_bnTrace.getShowTraces());

	if (!g_bnActionMenu.getInitialized()) {
		g_bnActionMenu.initialize(g_bnResource);
	}
	
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      ServDisc s_svDisc ;
synchronized( session )
    {
      s_svDisc  = (ServDisc ) pageContext.getAttribute( "s_svDisc", PageContext.SESSION_SCOPE );
      if( s_svDisc  == null )
      {
        s_svDisc  = new ServDisc ();
        pageContext.setAttribute( "s_svDisc", s_svDisc , PageContext.SESSION_SCOPE );
      }
    }
      out.write(_jsp_string1);
      ServReq s_svReq ;
synchronized( session )
    {
      s_svReq  = (ServReq ) pageContext.getAttribute( "s_svReq", PageContext.SESSION_SCOPE );
      if( s_svReq  == null )
      {
        s_svReq  = new ServReq ();
        pageContext.setAttribute( "s_svReq", s_svReq , PageContext.SESSION_SCOPE );
      }
    }
      out.write(_jsp_string1);
      BeanUtil p_bnUtil ;
synchronized( pageContext )
    {
      p_bnUtil  = (BeanUtil ) pageContext.getAttribute( "p_bnUtil", PageContext.PAGE_SCOPE );
      if( p_bnUtil  == null )
      {
        p_bnUtil  = new BeanUtil ();
        pageContext.setAttribute( "p_bnUtil", p_bnUtil , PageContext.PAGE_SCOPE );
      }
    }
      out.write(_jsp_string12);
      out.write(_jsp_string1);
      out.write(_jsp_string12);
      RPXPool oRPXPool = null;
    RPXInstance oRPXInstance = null;

    // The pool is chosen by the session's extended project file path. The task label
    // "Disc_Page.jsp" is passed again to every releaseRPXInstance call below.
    oRPXPool = poolManager.getRPXPool(s_svSession.getRQSFilePathExtended(pageContext));
    // get a task specific RPXInstance from a RPPool
    oRPXInstance = oRPXPool.getRPX("Disc_Page.jsp");
    Project p = null;
    try {
    // An instance that already has a project open is reused: its project info is read again and
    // the login user is checked against the session credentials. Otherwise the project is opened
    // with the session's path, host id, credentials and relation option. Either way, the project
    // GUID is stored in the session.
    p = oRPXInstance.getProject();
    if (p != null) {
        // already opened
        svProject.readProjInfo(oRPXInstance);
	    svProject.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
        s_svSession.setProjGUID( p.getGUID() );
	}else{
        p = oRPXInstance.openProject(
                                                   s_svSession.getRQSFilePath(),
                                                   s_svUser.userHostID(pageContext),
                                                   s_svSession.getUserID(),
                                                   s_svSession.getUserPWD(),
                                                   svProject.getEnumRelProjOptionAsSpecified());
	    svProject.readProjInfo(oRPXInstance);
        s_svSession.setProjGUID( p.getGUID() );
        }
    } catch (Exception e) {
        // If opening or reusing the project fails, the instance goes back to its pool before the
        // exception travels on to the outer handler.
        p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "Disc_Page.jsp");
        throw e;
    }

    synchronized( pageContext ) {
        // The helper methods fetch oRPXInstance from page scope, so it has to be stored here
        // before any of them is called.
        pageContext.setAttribute( "oRPXPool", oRPXPool, PageContext.PAGE_SCOPE );
        pageContext.setAttribute( "oRPXInstance", oRPXInstance, PageContext.PAGE_SCOPE );
    }

    oRPXInstance.getBeanRPX();

      out.write(_jsp_string16);
      // From here on, an exception returns the borrowed instance to its pool and is then rethrown
      // to the outer handler.
      try {
      out.write(_jsp_string12);


    	s_svReq.setShowTraces(p_bnTrace.getShowTraces());
    	s_svDisc.setShowTraces(p_bnTrace.getShowTraces());


    if (!s_svReq.getInitialized()) {
         p_bnTrace.trace ("SvcRPXObjects: servlet s_svReqis not initialized");
       s_svReq.initialize(pageContext);
         }
        else {
             s_svReq.setPageContext( pageContext );
             p_bnTrace.trace("SvcRPXObjects: servlet s_svReq is initialized; reset page context");
        }

        out.print(p_bnTrace.outputTraces());
        out.print(s_svReq.outputTraces());


    if (!s_svDisc.getInitialized()) {
         p_bnTrace.trace ("SvcRPXObjects: servlet s_svDiscis not initialized");
       s_svDisc.initialize(pageContext);
         }
        else {
             s_svDisc.setPageContext( pageContext );
             p_bnTrace.trace("SvcRPXObjects: servlet s_svDisc is initialized; reset page context");
        }

        out.print(p_bnTrace.outputTraces());
        out.print(s_svDisc.outputTraces());


      out.write(_jsp_string12);

        boolean bIsClosed = false, bIsOpen = false, bIsClosedAdmin = false;
		int iReqKey = 0;

		String strKey = getParameter(pageContext,"DiscussionKey");

		try {
        	// A missing or non-numeric DiscussionKey throws NumberFormatException, since
        	// parseInt(null) does too, and becomes key 0. Key 0 then usually fails the lookup
        	// below and leads to the error message.
        	iReqKey = Integer.parseInt( strKey );
		}
		catch (NumberFormatException fe) {
			iReqKey = 0;

		}
		Discussions oDiscs = null;
		// The session's discussion query is reset to empty before its discussion collection is
		// fetched; the key is then looked up in that collection.
		s_svDisc.setSessionDiscussionsQuery( "" );
		oDiscs = s_svDisc.getSessionDiscussions( pageContext );
		Discussion oDisc = null;
                Integer itemNumber = null;

		try {
                    itemNumber = new Integer( iReqKey );
                    oDisc = new Discussion( oDiscs.getItem( itemNumber, 1 ) );

		} catch ( Exception ex ) {
		    p_svRedir.trace( "Discussion Object is Null"+ex.toString());
                    oDisc = null;
		}

		// A discussion that is not found releases the instance and queues an error, then returns;
		// the result of outputTraces is not printed on this path.
		if( oDisc == null ) {
        	p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "Disc_Page.jsp");
                p_svRedir.showError( g_bnResource.resStr(12001) + "<br>", "" );
                p_bnTrace.outputTraces();
			return;
		}

        Responses oResponses = null;
        boolean closed = false;

        try {
            // The discussion is refreshed and marked as read by the current user before rendering,
            // so its read state below is already true. Status 2 sets the closed flag, which
            // controls the reply links and the closed icon.
            oDisc.Refresh( true );
            if( !oDisc.isHasCurrentUserRead() )
                oDisc.setHasCurrentUserRead( true );
            if (oDisc.getStatus() == 2)
                closed = true;
            oResponses = new Responses( oDisc.getResponses() );
        } catch (Exception ex) {
            p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "Disc_Page.jsp");
            p_bnTrace.trace("Exception occurred while refreshing the discussion and its info"+ex);
            p_svRedir.showError( g_bnResource.resStr(12010) + "<br>" +
                 ex.getMessage() + "<br><br><br>" + ex.toString() ,
                    s_bnMainFrame.getDiscsURL( 1, null ) );
            p_bnTrace.outputTraces();
            return;
        }
        try
        {
            // Status 2 marks the discussion closed, and also closed-admin when the current user is
            // an administrator or its author; any other status counts as open. These three flags
            // choose the entries of the action menu.
            switch (oDisc.getStatus())
            {
                default:
                    bIsOpen = true;
                    break;
                case 2:
                    bIsClosed = true;
                    if( p.IsCurrentUserAdmin() ||
                            (oDisc.getAuthorKey() == p.getUserKey()))
                                bIsClosedAdmin = true;
                    break;
            }

        }
        catch( Exception oe )
        {
            p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "Disc_Page.jsp");
            p_svRedir.trace("Exception Occured while getting Status of the discussion");
            p_svRedir.showError( g_bnResource.resStr(70200), "" );
            out.print( p_svRedir.outputTraces() );
            return;
        }

      out.write(_jsp_string17);
      out.write(_jsp_string1);
      out.write(_jsp_string18);
      out.write(_jsp_string19);
      out.write(_jsp_string20);
      out.write(_jsp_string2);
      out.write(_jsp_string21);
      out.write(_jsp_string22);

		// The action menu is built from the discussion key and the three status flags worked out
		// above.
		out.print(g_bnActionMenu.getDiscActionMenu(iReqKey,bIsOpen,bIsClosedAdmin,bIsClosed));

      out.write(_jsp_string23);

                    out.print("<table width=\"100%\" border=\"0\" bgcolor=\"#EFEFEF\">");
                out.print("<tr>");
                out.print("<td>");

                String prioImg = "";
		String prioText = "";
		String statusImg= "";
                String statusText = "";

		statusImg="disc_closedx.gif";
		statusText = g_bnResource.resStr(52030);

		// The closed icon is drawn only for a closed discussion; open discussions get nothing in
		// this spot.
		if (closed)
		  out.print(s_bnHTMLUtils.getHTMLImg(statusImg, statusText));

		// Priority 1 shows the high icon and 3 shows the low icon; 0, 2 and any other value show
		// no icon.
		switch(oDisc.getPriority())
                {
                    case 0:
                    default:
                        break;
                    case 1:
                        prioImg = "disc_prio_high.gif";
                        prioText = g_bnResource.resStr(52031);
                        break;
                    case 2:
                        break;
                    case 3:
                        prioImg = "disc_prio_low.gif";
                        prioText = g_bnResource.resStr(52032);
                        break;
		}
		if (prioImg.length() > 0)
		  out.print(s_bnHTMLUtils.getHTMLImg(prioImg, prioText));
		out.print("</td>");
                out.print("<td>");
                out.print( "<B>" );
                out.print(g_bnResource.resStr(52011));
                out.print( "</B>" );
		// Users and groups share one cell. p_redir traces are printed after each helper, so a
		// helper's error shows up next to the field where it occurred.
		out.print("&nbsp;"+getUsers(pageContext,p,oDisc));
		out.print( p_svRedir.outputTraces() );
		out.print("&nbsp;"+getGroups(pageContext,p,oDisc));
		out.print( p_svRedir.outputTraces() );
		out.print("</td>");
		out.print("<td>");

		// Show linked requirements
		out.print( "<B>" );
                out.print(g_bnResource.resStr(52013));
                out.print( "</B>" );
                // An empty result leaves just the bold label followed by a single &nbsp;.
                out.print("&nbsp;"+getReqs(pageContext,p,oDisc));
		out.print( p_svRedir.outputTraces() );
	        out.print("</td>");

                out.print("<td>");
		out.print( "<B>" );
                out.print(g_bnResource.resStr(52014));
                out.print( "</B>" );
               String strRestricted = g_bnResource.resStr(36016);
		// Only a restricted value of 1 picks the alternate resource text; every other value shows
		// the default text.
		if (oDisc.getRestricted()== 1 )
			strRestricted = g_bnResource.resStr(36017);
		out.print( "&nbsp;"+strRestricted);
		out.print("</td>");        // td Restricted
                out.print("</tr>");
		out.print("</table>" );


		// table for response rows
                out.print("<table width=\"100%\" rules=\"ALL\" border=\"1\" cellpadding=\"2\">");
                out.print("<tr>");
                out.print("<th align=\"left\">"+g_bnResource.resStr(36018)+"&nbsp;</TH>");
                out.print("<th align=\"left\">"+g_bnResource.resStr(52016)+"&nbsp;</TH>");
                out.print("<th align=\"left\">"+g_bnResource.resStr(52017)+"&nbsp;</TH>");
                out.print("</tr>");


		//print out the top level response
		out.print("<TR>");
                // The opening message is drawn at indent 0 with response=false, so its reply link
                // carries only the discussion key, and it uses the balloon icon rather than the
                // reply icon.
                out.print("<td valign=\"top\">");
                showSubjectCell(pageContext,0, oDisc.isHasCurrentUserRead(), oDisc.getSubject(),
                                        oDisc.getMessage(),closed, oDisc.getKey(), iReqKey,false);
		out.print( p_svRedir.outputTraces() );
                out.print( "</td>" );
                out.print( "<td valign=\"top\">" );
                out.print( s_svUser.getHTMLUserLink(pageContext, new User(oDisc.getAuthor()))+"&nbsp;");
                out.print( "</td>" );
                out.print( "<td nowrap valign=\"top\">" );
                out.print( s_bnHTMLUtils.getHTMLEncode( oDisc.getDateTimeAsString()));
                out.print(  "&nbsp;</TD>");
                out.print( "</TR>" );

		// First-level replies start at indent 1 (25 px). If rendering fails, the instance is
		// released, the error is queued and the request ends, so this table and the footer are
		// never written.
		if(oResponses.getCount() > 0)
		{
			if(!getResponses(pageContext, oResponses,1,closed,iReqKey))
				{
				 p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "Disc_Page.jsp");
                 p_svRedir.trace("Exception Occurred while Displaying the Responses "+p_bnTrace.outputTraces());
                 out.print( p_svRedir.outputTraces() );
                 p_svRedir.showError(g_bnResource.resStr(70307),"");
				 return;
				}
		}

		out.print( "</Table>" );

      out.write(_jsp_string1);
      // The footer is included with a flush, and then the closing body and html tags follow.
      JspRuntimeLibrary.include(request, response, "Footer.html" , out, true);
      out.write(_jsp_string24);

    // Normal-path release; it has to come after all rendering, because the helpers still use the
    // instance up to this point.
    p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "Disc_Page.jsp");

      } catch (Exception e) {
              // The null test guards the release; the exception then goes on to the outer handler,
              // which clears the buffer.
              if (oRPXInstance != null)
                  p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "Disc_Page.jsp");
              throw e;
      }
    }
		else {				
			// Not-logged-in routing, in order: an online-doc cookie forwards to the bind page.
			// Popup, menu, explorer and invalid pages get the opener-aware login script.
			// Controller pages are forwarded to Login_Page.jsp. Any other page is remembered and
			// redirected by script.
			if( isOnlineDocRequest(request) ) {
				out.write(_jsp_string2);
				pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
			}
			else {
				if( isPkgExplorerNonDisplay(request) ||
						isPopup( request ) ||
						isMenu( request ) || isNotValid (request) ) {
                out.write(_jsp_string3);
                out.write(_jsp_string4);
                out.write(_jsp_string5);
                return;
				}
				else {
					if( isCtl( request )) {
						out.write(_jsp_string2);
						pageContext.forward( "Login_Page.jsp" );
					}
					else {
				    	String strRequestURI = request.getRequestURI();
			    		if (request.getQueryString() != null)
			    		  strRequestURI += "?" + request.getQueryString();
						// Only the first "showMainFrame=true" is removed, and its separator stays.
						// For example "/a/Disc_Page.jsp?showMainFrame=true&DiscussionKey=5" is
						// stored as "/a/Disc_Page.jsp?&DiscussionKey=5".
						session.setAttribute( "s_sRequestPage", strRequestURI.replaceFirst("showMainFrame=true",""));
                  out.write(_jsp_string6);
                  out.write(_jsp_string7);

				    String queryString = request.getQueryString();
                    // A fresh BeanHTMLUtils is built here because the session bean is only created
                    // in the logged-in branch.
                    BeanHTMLUtils util = new BeanHTMLUtils();
    			    if (queryString != null)
	    			{
	    				// The query string is HTML-encoded before it goes into the script. "&AMP;"
	    				// is then turned back into "&" so the parameter separators reach
	    				// Login_Page.jsp intact.
	    				String encQueryString = util.getHTMLEncode(queryString).replaceAll("&AMP;","&");
                  out.write(_jsp_string8);
                  out.print( encQueryString );
                  out.write(_jsp_string9);
	    			}
	    			else
	    			{
                  out.write(_jsp_string10);
	    			}

                  out.write(_jsp_string11);
                  				
					}
				}
			}
		}
    } catch (Throwable t) {
	// Throwables other than skip exceptions clear the buffered output and go to
	// handlePageException. A WsSkipPageException only prints its stack trace when tracing is
	// enabled, and other skip exceptions end quietly.
	if (!(t instanceof SkipPageException)){
	    out = _jspx_out;
	    if (out != null && out.getBufferSize() != 0)
		out.clearBuffer();
	    if (pageContext != null) pageContext.handlePageException(t);
	}
	else if (t instanceof WsSkipPageException) {
	    ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
	}
    } finally {
	// The page context goes back to the factory on every path, including the early returns inside
	// the try.
	if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
  private static ProtectedFunctionMapper _jspx_fnmap = null;
}
