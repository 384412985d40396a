package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.bravoria.reqpro.rpx.Relationship;
import com.bravoria.reqpro.rpx.Relationships;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqweb.webclasses.ServGetParams;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;

public final class _ReqTabbedProp_5F_Page extends HttpJspBase implements JspClassInformation {

  private static String[] _jspx_dependants = new String[18];
  private static String _jspx_classVersion;
  private static boolean _jspx_isDebugClassFile;

  
  @Override
  public String[] getDependants() {
    return _jspx_dependants;
  }

  
  @Override
  public String getVersionInformation() {
    return _jspx_classVersion;
  }

  
  @Override
  public boolean isDebugClassFile() {
    return _jspx_isDebugClassFile;
  }

  
/**
* Determines if the given request is to be rendered as a "pop-up".
* This is done by checking whether the URI contains one of
* a fixed set of strings.
*
* @param request The HTTP request
* @return boolean 
*/
private static boolean isPopup(HttpServletRequest request)
{
  String strURI = request.getRequestURI();
  // Any one substring anywhere in the URI is enough, so a path merely containing "Popup" or
  // "Browser" also counts as a pop-up.
  if ( strURI.indexOf("Browser") != -1 || 
       strURI.indexOf("Popup") != -1 ||
       strURI.indexOf("ReqCreateFromAM_Ctl") != -1 ||
       strURI.indexOf("ReqTabbedProp_Ctl") != -1 ||
       strURI.indexOf("CQIntHandler_Ctl") != -1   )
    return true;

  return false;
}

/**
* Determines if the given request is to be rendered as a menu.
*
* @param request The HTTP request
* @return boolean
*/
private static boolean isMenu(HttpServletRequest request)
{
  String strURI = request.getRequestURI();
  if ( strURI.indexOf("_Menu.jsp") != -1 )
    return true;

  return false;
}


private static boolean isCtl( HttpServletRequest request ) {
	String strURI = request.getRequestURI();
    if ( strURI.indexOf("_Ctl.jsp") != -1 )
      return true;

    return false;
}

private static boolean isPkgExplorerNonDisplay( HttpServletRequest request ) {
	String strURI = request.getRequestURI();
    if ( strURI.indexOf("PackageExplorer_Page.jsp") != -1 )
      return true;
    
    return false;
}

private static boolean isNotValid( HttpServletRequest request ) {
	String strURI = request.getRequestURI();
    // && binds tighter than ||, so a MainFrame.jsp URI is invalid whatever the query string;
    // otherwise "Export" must appear in a non-null query string.
    if ( strURI.indexOf("MainFrame.jsp")!= -1 || 
    		 request.getQueryString() != null && 
    		 request.getQueryString().indexOf("Export") != -1 )
      return true;
    
    return false;
}

private static boolean isOnlineDocRequest( HttpServletRequest request ) {
	try {
		Cookie[] cookies = request.getCookies();
					
		for ( int i=0; i < cookies.length; i++ ) {

			Cookie item = cookies[i];

			// A cookie with this name is enough; its value is never read.
			if ( cookies[i].getName().equals( "OnlineDocRequest" ) ) {
			return true;
			}

		}
	} catch (Exception e) {
		return false;
	}
		
    return false;
}

/**
* Returns the value of the given request parameter
*
* @param paramName name of the parameter
*/
private static String getParameter(PageContext pageContext, String paramName) {
  
    String result = null;

    ServGetParams sgp;
    // Assumes the session already holds a ServGetParams under "s_svGetParams"; if it is absent the
    // next call throws a NullPointerException.
    sgp = (ServGetParams)pageContext.getAttribute("s_svGetParams", 
                               PageContext.SESSION_SCOPE );
    result = sgp.getParameter(pageContext,paramName);

    return result;
}

/**
 * Returns a String[] object containing
 * all the values for a given parameter
 *
 */
private static String[] getParameterValues(PageContext pageContext, String paramName) {
  
    String[] result = null;

    ServGetParams sgp;
    // Same session attribute as getParameter, with the same precondition.
    sgp = (ServGetParams)pageContext.getAttribute("s_svGetParams", 
                               PageContext.SESSION_SCOPE );
    result = sgp.getParameterValues(pageContext,paramName);

    return result;
}

/**
* Returns the key of a requirement followed by the keys of all
* its descendants, each followed by a comma.
*
* @param pReq Requirement
* @return keys
*/
private static String getChildrenKeys(Requirement pReq) throws Exception
{

  // Pre-order walk: the parent's key comes before its subtree, and every key, the last included,
  // ends with a comma, so a leaf yields just "key,".
  String keys = pReq.getKey() + ",";

  Relationships lRels = new Relationships(pReq.getChildren());
  
  // items are looked up by 1-based position
  for (int i = 1; 
       i <= lRels.getCount(); i++) {
  
     Relationship lRel = new Relationship(lRels.getItem(new Integer(i), 
                         2));

     // Recursion has no depth limit or visited set, so a cycle in the children relationships would
     // never end.
     keys += getChildrenKeys(new Requirement(lRel.getDestinationRequirement(0)));
  }
  
  return keys;
}
}
