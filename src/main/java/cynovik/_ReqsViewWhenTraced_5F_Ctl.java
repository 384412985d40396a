/*
 * Handles a form post that rewrites the row or column query of the session's current view with
 * per-attribute criteria, as a page servlet built on HttpJspBase. _jspService first rejects or
 * redirects requests that are not logged in. It then creates or reuses shared beans in
 * application, session and page scope, checks out an RPX instance for the session's project, and
 * picks the query and QueryDef named by the cmd parameter. The static helpers read the form rows
 * through the session's ServGetParams bean, turn them into criteria strings via ServQuery, and
 * join them with the existing complex, relation and sort expressions into one query key string.
 * The query is updated, saved if the form asks for it, the session view is rebuilt, and the client
 * is redirected; each exit after checkout releases the RPX instance.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.queryengine.ProjStructSpecifier;
import com.bravoria.reqpro.queryengine.QueryDef;
import com.bravoria.reqpro.queryengine.TypedCompRelExpression;
import com.bravoria.reqpro.queryengine.TypedComplexExpression;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.Query;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.View;
import com.bravoria.reqweb.vba.Collection;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUtil;
import com.bravoria.reqweb.webclasses.BeanValuePair;
import com.bravoria.reqweb.webclasses.ServCookies;
import com.bravoria.reqweb.webclasses.ServGetParams;
import com.bravoria.reqweb.webclasses.ServLocation;
import com.bravoria.reqweb.webclasses.ServPkgExplorer;
import com.bravoria.reqweb.webclasses.ServProject;
import com.bravoria.reqweb.webclasses.ServQuery;
import com.bravoria.reqweb.webclasses.ServRedir;
import com.bravoria.reqweb.webclasses.ServRefresh;
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServTabbedReqProps;
import com.bravoria.reqweb.webclasses.ServUser;
import com.bravoria.reqweb.webclasses.ServView;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.Vector;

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
 * All request work happens in _jspService. The private static helpers share state only through
 * attributes read from the PageContext, so they work only after _jspService has placed p_bnTrace,
 * s_svGetParams, p_svQuery, p_svRedir, g_bnResource and p_sErrPage there.
 */
public final class _ReqsViewWhenTraced_5F_Ctl 
		       extends HttpJspBase implements JspClassInformation{
    /**
     * No-argument constructor the container uses to create the page; the instance holds no
     * per-request state.
     */
    public _ReqsViewWhenTraced_5F_Ctl( ) {
    }


    /**
     * True when the request URI contains any of five substrings marking popup-style pages; for
     * these the not-logged-in branch writes a script that uses the opener window when one exists.
     * Matching is plain and case-sensitive, so a directory named "Browser" anywhere in the path
     * also counts.
     */
    private static boolean isPopup(HttpServletRequest request) {
        String sReqURI = request.getRequestURI();
        if (sReqURI.indexOf("Browser") != -1 || 
            sReqURI.indexOf("Popup") != -1 ||
            sReqURI.indexOf("ReqCreateFromAM_Ctl") != -1 ||
            sReqURI.indexOf("ReqTabbedProp_Ctl") != -1 ||
            sReqURI.indexOf("CQIntHandler_Ctl") != -1)
            return true;
        return false;
    }
    
    /**
     * True only when the URI contains "_Menu.jsp" anywhere in the path.
     */
    private static boolean isMenu(HttpServletRequest request) {
        if (request.getRequestURI().indexOf("_Menu.jsp") == -1)
            return false;
        return true;
    }
    
    /**
     * True when the URI contains "_Ctl.jsp"; it is tested after the popup, menu, package explorer
     * and invalid tests, so a control page that also matches one of those gets the script
     * response, not the forward to the login page.
     */
    private static boolean isCtl(HttpServletRequest request) {
        if (request.getRequestURI().indexOf("_Ctl.jsp") == -1)
            return false;
        return true;
    }
    
    /**
     * Substring test for "PackageExplorer_Page.jsp"; matching requests get the script login
     * response when not logged in.
     */
    private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
        if (request.getRequestURI().indexOf("PackageExplorer_Page.jsp") == -1)
            return false;
        return true;
    }
    
    /**
     * True for URIs containing "MainFrame.jsp" or a query string containing "Export". The null
     * check is needed because getQueryString returns null when the URL has no query part. Example:
     * "?mode=ExportCsv" matches, "?mode=export" does not, since indexOf is case-sensitive.
     */
    private static boolean isNotValid(HttpServletRequest request) {
        if (request.getRequestURI().indexOf("MainFrame.jsp") != -1 ||
            (request.getQueryString() != null && request.getQueryString().indexOf("Export") != -1))
            return true;
        return false;
    }
    
    /**
     * Looks for a cookie named exactly "OnlineDocRequest"; its value is not inspected here.
     */
    private static boolean isOnlineDocRequest(HttpServletRequest request) {
        try {
            // getCookies returns null when the request carries no cookies; the
            // NullPointerException on cookie.length is caught below and yields false.
            Cookie[] cookie = request.getCookies();
            for (int i = 0; i < cookie.length; i++) {
                if (cookie[i].getName().equals("OnlineDocRequest"))
                    return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }
    
    private static String escapeJavaScriptString(String s) {
        // Sixteen spare chars are reserved because each escaped character grows from one to six;
        // the buffer enlarges itself beyond that.
        StringBuffer sb = new StringBuffer(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Escaped set: backslash, both quote kinds, angle brackets so "</script>" cannot end
            // the block, control characters below 0x20, DEL, and U+2028 and U+2029, which
            // JavaScript has treated as line terminators inside string literals.
            if (c == '\\' || c == '"' || c == '\'' || c == '<' || c == '>' ||
                c < 0x20 || c == 0x7f || c == 0x2028 || c == 0x2029) {
                // Integer.toHexString gives lower-case digits without leading zeros, so the loop
                // below pads to four digits; for 0x2028 the text is already four digits long and
                // nothing is added.
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                for (int j = hex.length(); j < 4; j++)
                    sb.append('0');
                sb.append(hex);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
    
    /**
     * Fixed text chunks written to the response in sequence; strings 3 to 11 build the
     * login-redirect pages of the not-logged-in path, and the others are whitespace between
     * sections.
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
static {
    _jsp_string1 = "\r\n".toCharArray();
    _jsp_string2 = " ".toCharArray();
    _jsp_string3 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    // Script for the popup-style case: if an opener window exists it is focused, its top frame
    // goes to Login_Page.jsp and this window closes after a 300 ms timer; without an opener this
    // window's top frame goes to the login page. The onLoad handler in _jsp_string5 runs it.
    _jsp_string4 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// X.Y. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
    _jsp_string5 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
    // Strings 6 to 11 form the general login page: _jsp_string8 and _jsp_string9 wrap the escaped
    // original query string in a double-quoted JavaScript literal appended to "Login_Page.jsp?",
    // and _jsp_string10 is used instead when there is no query string.
    _jsp_string6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
    _jsp_string7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
    _jsp_string8 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
    _jsp_string9 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
    _jsp_string10 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
    _jsp_string11 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
    _jsp_string12 = "\r\n\r\n".toCharArray();
    _jsp_string13 = "\r\n\t\t\r\n".toCharArray();
    _jsp_string14 = " \r\n".toCharArray();
    _jsp_string15 = "\r\n\r\n\r\n".toCharArray();
}
    /**
     * Metadata returned through the JspClassInformation methods below: the included page fragments
     * this page depends on, a class version string and a debug flag.
     */
    private static String[] _jspx_dependants;
    private static String _jspx_classVersion;
    private static boolean _jspx_isDebugClassFile;
    private static ProtectedFunctionMapper _jspx_fnmap = null;
    static {
        // Six included fragments, each entry joining a path and timing data with "^"; the trace
        // prefixes SvcHelp, SvcCommonObjects and SvcRPXObjects in _jspService match three of these
        // names.
        _jspx_dependants = new String[6];
        _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
        _jspx_dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
        _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
        _jspx_dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
        _jspx_dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
        _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
        _jspx_classVersion = new String("6.0.2.0");
        _jspx_isDebugClassFile = false;
    }
    
    /**
     * Returns the static array itself, so a caller that writes into it changes what later calls
     * return.
     */
    public String[] getDependants() {
        return _jspx_dependants;
    }
    
    public String getVersionInformation() {
        return _jspx_classVersion;
    }

    /**
     * Always false, as set in the static block.
     */
    public boolean isDebugClassFile() {
        return _jspx_isDebugClassFile;
    }
    
    /**
     * Reads a request parameter through the session-scoped ServGetParams bean (3 is
     * PageContext.SESSION_SCOPE) instead of the request directly. _jspService stores that bean in
     * the session before the first helper call; without it the cast value is null and the call
     * throws NullPointerException.
     */
    private static String getParameter(PageContext pageContext, String pName) {
        ServGetParams sessionGetParamsBean =
            (ServGetParams)pageContext.getAttribute("s_svGetParams", 3);
        return sessionGetParamsBean.getParameter(pageContext, pName);
    }
    
    /**
     * Multi-valued form of getParameter through the same session bean; addValue passes the result
     * to ServQuery.stringArrayToCSV.
     */
    private static String[] getParameterValues(PageContext pageContext, 
                                               String pName) {
        ServGetParams sessionGetParamsBean =
            (ServGetParams)pageContext.getAttribute("s_svGetParams", 3);
        return sessionGetParamsBean.getParameterValues(pageContext, pName);
    }
    
    /**
     * Single-element key array passed to every QueryString call in this file, so complex, sort and
     * relation expressions are all rendered with the same key setting.
     */
    private static final int[] p_aiQLTKey = new int[] { 2 };

    /**
     * Renders each existing complex expression of the QueryDef as "<key>.criteria(<expr>) ",
     * taking the key from the expression's project structure specifier. Example: two expressions
     * with keys A and B and query strings x and y give "A.criteria(x) B.criteria(y) ". A failure
     * reading the collection or any item returns the empty string, dropping groups already built.
     */
    private static String getCompExprs(PageContext pageContext, 
                                       QueryDef def) {
        // Empty fallback returned on every failure path.
        String _QSAndFragment = "";

        // The trace bean is read from page scope (1 is PageContext.PAGE_SCOPE).
        BeanTrace beanTrace =
            (BeanTrace)pageContext.getAttribute("p_bnTrace", 1);

        StringBuffer QS = new StringBuffer(512);
        beanTrace.trace("ReqsViewWhenTraced_Ctl:Getting QS for existing ComplexExpressions");

        Collection cCompExprsCol = null;
        // The wrapped collection is read by Integer index from 1 through Count(), as the loop
        // below does.
        try {
            cCompExprsCol = new Collection(def.getComplexExpressions());
            if (cCompExprsCol == null)
                throw new NullPointerException();
        } catch (Exception e) {
            beanTrace.trace("ReqsViewWhenTraced_Ctl:Error getting ComplexExpressions: " + 
                            e);
            return _QSAndFragment;
        } 

        int cCompExprsCol_SC = 0;
        try {
            // If Count() throws, the count stays 0, the loop is skipped and the method returns an
            // empty buffer, leaving only a trace entry.
            cCompExprsCol_SC = cCompExprsCol.Count();
        } catch (Exception e) {
            beanTrace.trace("ReqsViewWhenTraced_Ctl:error getting CompExprs.count: " + 
                            e);
        } 
        beanTrace.trace("ReqsViewWhenTraced_Ctl: typedComplexExpression count: " + 
                        cCompExprsCol_SC);

        // The index runs 1 to count inclusive and advances only after a successful append; any
        // exception leaves through the return in the catch, so the loop cannot repeat an item.
        int iCompIndex = 1;
        while (iCompIndex <= cCompExprsCol_SC) {
            try {
                TypedComplexExpression tceTemp = 
                    new TypedComplexExpression(cCompExprsCol
                        .Item(new Integer(iCompIndex)));

                beanTrace.trace("ReqsViewWhenTraced_Ctl: got typedComplexExpression " + 
                                iCompIndex);

                ProjStructSpecifier psTemp = 
                    new ProjStructSpecifier(tceTemp.getProjStruSpec());

                // The specifier's correct key is written before each criteria group, so the
                // rebuilt query keeps each expression bound to the same project structure
                // specifier it came from.
                String sCompPrefix = psTemp.getCorrectKey();
                beanTrace.trace("ReqsViewWhenTraced_Ctl: typeComplexExpression correct key: " + 
                                sCompPrefix);

                String sCompExpr = tceTemp.QueryString(p_aiQLTKey);
                beanTrace.trace("ReqsViewWhenTraced_Ctl: typedComplexExpression querystring by key: " + 
                                sCompExpr);

                // Each group ends in a space so buildViewQueryString can concatenate groups with
                // no separators.
                QS.append(sCompPrefix);
                QS.append(".criteria(");
                QS.append(sCompExpr);
                QS.append(") ");

                beanTrace.trace("ReqsViewWhenTraced_Ctl: new complex expressions querystring: " + 
                                QS);

                iCompIndex++;
            } catch (Exception e) {
                beanTrace.trace("ReqsViewWhenTraced_Ctl: error getting typedComplexExpression: " + 
                                e);

                // Returning the fallback here discards every group appended before the failing
                // item.
                return _QSAndFragment;
            } 
        } 
        return QS.toString();
    }

    /**
     * Same walk as getCompExprs but over the sort expressions, producing "<key>.sort(<expr>) " per
     * item; buildViewQueryString appends this last, so sort groups follow all criteria. A failure
     * on any item returns the empty string, and the rebuilt query then has no sort groups at all.
     */
    private static String getSortExprs(PageContext pageContext, 
                                       QueryDef def) {
        String _QSAndFragment = "";

        BeanTrace beanTrace =
            (BeanTrace)pageContext.getAttribute("p_bnTrace", 1);

        StringBuffer QS = new StringBuffer(512);

        beanTrace.trace("ReqsViewWhenTraced_Ctl: getting existing sort expressions queryString");

        Collection cSortCol = null;
        try {
            cSortCol = new Collection(def.getSortExpressions());
            if (cSortCol == null)
                throw new NullPointerException();
        } catch (Exception e) {
            beanTrace.trace("ReqsViewWhenTraced_Ctl: error getting sort expressions: " + 
                            e);

            return _QSAndFragment;
        } 

        // A failed Count() leaves zero and gives an empty string, as in getCompExprs.
        int cSortCol_SC = 0;
        try {
            cSortCol_SC = cSortCol.Count();
        } catch (Exception e) {
            beanTrace.trace("ReqsViewWhenTraced_Ctl: error getting sort expression.count: " + 
                            e);
        } 

        beanTrace.trace("ReqsViewWhenTraced_Ctl: there are " + 
                        cSortCol_SC + " sort exprs");

        int iSortIndex = 1;
        while (iSortIndex <= cSortCol_SC) {
            try {
                TypedComplexExpression tcsTemp = 
                    new TypedComplexExpression(cSortCol
                        .Item(new Integer(iSortIndex)));

                beanTrace.trace("ReqsViewWhenTraced_Ctl: getting queryString for sort expression: " + 
                                iSortIndex);

                ProjStructSpecifier psTemp = 
                    new ProjStructSpecifier(tcsTemp.getProjStruSpec());

                String sSortPrefix = psTemp.getCorrectKey();
                beanTrace.trace("ReqsViewWhenTraced_Ctl: sort expression pss correctkey: " + 
                                sSortPrefix);

                String sSortExpr = tcsTemp.QueryString(p_aiQLTKey);
                beanTrace.trace("ReqsViewWhenTraced_Ctl: sort expression queryString: " + 
                                sSortExpr);

                QS.append(sSortPrefix);
                QS.append(".sort(");
                QS.append(sSortExpr);
                QS.append(") ");

                beanTrace.trace("ReqsViewWhenTraced_Ctl: new sort expressions querystring: " + 
                                QS);

                iSortIndex++;
            } catch (Exception e) {
                beanTrace.trace("ReqsViewWhenTraced_Ctl: error getting sort expression: " + 
                                e);

                return _QSAndFragment;
            } 
        } 

        return QS.toString();
    }

    /**
     * Renders the relation expressions of the QueryDef whose relation type equals tDirection as
     * "<startPrefix>.relcriteria(<expr>) ". With bDoWhenTraced true each such relation is followed
     * by "<key>.criteria(<expr>) " for every typed complex expression it carries. Example:
     * startPrefix R and one matching relation with query r holding one complex expression with key
     * T and query t give "R.relcriteria(r) T.criteria(t) " when bDoWhenTraced is true and
     * "R.relcriteria(r) " when false. Any exception returns the empty string, dropping every
     * relation already rendered.
     */
    private static String getTraceCriteria(PageContext pageContext, 
                                           String startPrefix, 
                                           QueryDef def, 
                                           int tDirection, 
                                           boolean 
                                           bDoWhenTraced) {
        String _QSAndFragment = "";

        BeanTrace beanTrace =
            (BeanTrace)pageContext.getAttribute("p_bnTrace", 1);

        StringBuffer QS = new StringBuffer(512);
        beanTrace.trace("ReqsViewWhenTraced_Ctl: appending when traced criteria for RelDir: " + 
                        tDirection);
        beanTrace.trace("ReqsViewWhenTraced_Ctl: add current WhenTraced stuff? " + 
                        bDoWhenTraced);

        // Holds the relation type of the current item for the direction test.
        int iTraceDirection = 0;

        Collection cTraceCol = null;
        try {
            cTraceCol = new Collection(def.getRelExpressions());
            if (cTraceCol == null)
                throw new NullPointerException();
        } catch (Exception e) {
            beanTrace.trace("ReqsViewWhenTraced_Ctl:Error getting RelExpressions: " + 
                            e);
            return _QSAndFragment;
        } 

        int cTraceCol_SC = 0;
        try {
            cTraceCol_SC = cTraceCol.Count();
        } catch (Exception e) {
            beanTrace.trace("ReqsViewWhenTraced_Ctl: error getting RelExprs.count: " + 
                            e);
        } 

        beanTrace.trace("ReqsViewWhenTraced_Ctl:there's " + cTraceCol_SC + 
                        " rel exprs");

        // Relations are visited by 1-based index, like the other collections in this file.
        for (int iRelIndex = 1; iRelIndex <= cTraceCol_SC; 
            iRelIndex++) {
            try {
                TypedCompRelExpression tceTemp = 
                    new TypedCompRelExpression(cTraceCol
                        .Item(new Integer(iRelIndex)));

                beanTrace.trace("ReqsViewWhenTraced_Ctl: got next rel expr: " + 
                                iRelIndex);

                // Relations whose type differs from tDirection are skipped, so the two calls from
                // buildViewQueryString split the relations by direction; a relation whose type
                // matches neither call's direction is written by neither.
                iTraceDirection = tceTemp.getRelType();

                if (tDirection != iTraceDirection) {
                    beanTrace.trace("ReqsViewWhenTraced_Ctl: skipping wrong direction: " + 
                                    iTraceDirection);

                    continue;
                } 

                beanTrace.trace("ReqsViewWhenTraced_Ctl: proceeding in proper trace direction: " + 
                                iTraceDirection);

                // The source specifier key is computed and traced only; the text written uses
                // startPrefix instead.
                ProjStructSpecifier psSrcPS = 
                    new ProjStructSpecifier(tceTemp.getSourceProjStruSpec());

                String sReqTypePrefix = psSrcPS.getCorrectKey();

                String sRelExpr = tceTemp.QueryString(p_aiQLTKey);

                beanTrace.trace("ReqsViewWhenTraced_Ctl: relExpr pss correctkey: " + 
                                sReqTypePrefix);

                beanTrace.trace("ReqsViewWhenTraced_Ctl: relExpr queryString: " + 
                                sRelExpr);

                // startPrefix is the base key buildViewQueryString passes in, so every relation is
                // attached to the query's base key.
                QS.append(startPrefix);
                QS.append(".relcriteria(");
                QS.append(sRelExpr);
                QS.append(") ");

                // Without bDoWhenTraced only the relation survives and its attached complex
                // expressions are dropped; for the requested direction the criteria built from the
                // form are appended later by buildViewQueryString.
                if (!bDoWhenTraced) {
                    continue;
                }

                Collection cRelCompExprCol = 
                    new Collection(tceTemp.getTypedComplexExpressions());

                // Unlike the outer Count(), a failure here is not caught on its own; it reaches
                // the catch below and empties the whole result.
                int cRelCompExprCol_SC = cRelCompExprCol.Count();
                beanTrace.trace("ReqsViewWhenTraced_Ctl: relExpr has " + 
                                cRelCompExprCol_SC + 
                                " typedComplexExprs");

                for (int i = 1; i <= cRelCompExprCol_SC; i++) {
                    TypedComplexExpression tceTemp1 = 
                        new TypedComplexExpression(cRelCompExprCol
                            .Item(new Integer(i)));

                    beanTrace.trace("ReqsViewWhenTraced_Ctl: got comp expr: " + 
                                    i);

                    ProjStructSpecifier psTemp1 = 
                        new ProjStructSpecifier(tceTemp1.getProjStruSpec());

                    String sCompExprPSPrefix = psTemp1.getCorrectKey();

                    beanTrace.trace("ReqsViewWhenTraced_Ctl: relExpr's typedComplexExpr's pss correct key: " + 
                                    sCompExprPSPrefix);

                    // Each attached expression is rendered with its own specifier key, not
                    // startPrefix.
                    String sWhenTracedString = tceTemp1.QueryString(p_aiQLTKey);
                    beanTrace.trace("ReqsViewWhenTraced_Ctl: WhenTraced QS: " + 
                                    sWhenTracedString);

                    QS.append(sCompExprPSPrefix);
                    QS.append(".criteria(");
                    QS.append(sWhenTracedString);
                    QS.append(") ");

                    beanTrace.trace("ReqsViewWhenTraced_Ctl: new when-traced queryString: " + 
                                    QS);
                } 
            } catch (Exception e) {
                beanTrace.trace("ReqsViewWhenTraced_Ctl: error getting RelExpr: " + 
                                e);

                return _QSAndFragment;
            } 
        } 

        return QS.toString();
    }

    /**
     * Assembles the full query key string in a fixed order: "reqtype.key(<curReqType>) ", the
     * existing complex criteria, the relations of the opposite direction with their when-traced
     * criteria, the relations of tTraceDir without them, the extraCriteria from the form, and the
     * sort groups. Any part may be empty and then adds nothing. Example: key K, no complex or sort
     * expressions, one relation r of type 2, tTraceDir 2 and extra "T.criteria(z) " give
     * "reqtype.key(K) K.relcriteria(r) T.criteria(z) ".
     */
    private static String buildViewQueryString(PageContext pageContext, 
                                               QueryDef def, 
                                               String curReqType, 
                                               int tTraceDir, 
                                               String extraCriteria) {
        BeanTrace beanTrace =
            (BeanTrace)pageContext.getAttribute("p_bnTrace", 1);

        StringBuffer sb = new StringBuffer();
        sb.append("reqtype.key(");
        sb.append(curReqType);
        sb.append(") ");

        sb.append(getCompExprs(pageContext, def));

        // the existing WhenTraced criteria are kept only for the opposite direction
        int newTDir = tTraceDir == 2 ? 1 : 2;
        // Example: tTraceDir 1 gives 2 and tTraceDir 2 gives 1; any other value, such as 0, also
        // gives 2.
        beanTrace.trace("ReqsViewWhenTraced_Ctl: other rel dir: " + 
                        newTDir);

        // Opposite direction first, with its existing when-traced criteria unchanged.
        sb.append(getTraceCriteria(pageContext, curReqType, 
                                   def, newTDir, 
                                   true));

        // Requested direction second, relations only.
        sb.append(getTraceCriteria(pageContext, curReqType, 
                                   def, tTraceDir, 
                                   false));

        // Form criteria sit between the relations and the sort groups; a null argument would be
        // appended as the text "null".
        sb.append(extraCriteria);

        sb.append(getSortExprs(pageContext, def));
        return sb.toString();
    }

    /**
     * Parses the row's operator as an int and appends (rowKey, operator) to attrOperators. A
     * non-numeric operator is traced and returns false, which makes getPSSAttrsVectors abort the
     * whole specifier.
     */
    private static boolean addOperator(PageContext pageContext, 
                                       String startPrefix, 
                                       String rowKey, 
                                       String rowOperator, 
                                       Vector attrOperators) {
        BeanTrace beanTrace =
            (BeanTrace)pageContext.getAttribute("p_bnTrace", 1);

        try {
            int ro = Integer.parseInt(rowOperator);
            attrOperators.add(new BeanValuePair(rowKey, ro));
        } catch (Exception e) {
            beanTrace.trace("ReqsViewWhenTraced_Ctl: error adding operator: " + 
                            e);
            return false;
        } 
        return true;
    }

    /**
     * Reads the row's data type and values from the form, validates them through ServQuery and
     * appends one value pair to attrValues. Parameter names are the prefix plus "RowDataType" or
     * "Value" plus the row key, and multiple values are joined into one CSV string first. Returns
     * false when validation fails, which validateDataOrShowError reports, or on a missing pair or
     * any exception, which this method reports through ServRedir.showError.
     */
    private static boolean addValue(PageContext pageContext, 
                                    String prefix, String rowKey, 
                                    String rowOperator, 
                                    Vector attrValues) {
        BeanTrace beanTrace =
            (BeanTrace)pageContext.getAttribute("p_bnTrace", 1);
        // The resource bean comes from application scope (4 is PageContext.APPLICATION_SCOPE);
        // p_sErrPage is read from page scope, where _jspService stores it before any row is
        // processed.
        BeanResource resource =
            (BeanResource)pageContext.getAttribute("g_bnResource", 4);

        ServQuery queryService =
            (ServQuery)pageContext.getAttribute("p_svQuery", 1);
        ServRedir redirect =
            (ServRedir)pageContext.getAttribute("p_svRedir", 1);
        String p_sErrPage = (String)pageContext.getAttribute("p_sErrPage", 1);
        try {
            int dataType = 0;
            int operator = 0;
            boolean returnValue = false;

            // Integer.parseInt throws on a null or non-numeric parameter; the catch below then
            // shows the generic error page.
            dataType = Integer.parseInt(getParameter(pageContext, prefix + 
                                                     "RowDataType" + 
                                                     rowKey));

            operator = Integer.parseInt(rowOperator);
            beanTrace.trace("ReqsViewWhenTraced_Ctl: adding value for attr with data type: " + 
                            dataType);

            // Every value given for the row is read, so a multi-select field contributes all its
            // selections to one CSV string.
            String sRowValue = 
                queryService.stringArrayToCSV(getParameterValues(pageContext, prefix + 
                                                                 "Value" + 
                                                                 rowKey));

            // Operators -1 and 1 expect a value made of two parts; every other operator validates
            // the whole CSV value as one datum. The default label is written first but only runs
            // for operators not listed as cases.
            switch (operator) {
                default:
                    if (!queryService.validateDataOrShowError(pageContext, 
                                                              rowKey, 
                                                              dataType, 
                                                              sRowValue, 
                                                              p_sErrPage)) {
                        returnValue = false;

                        return returnValue;
                    } 
                    attrValues.add(queryService.buildAttrValueBVP(rowKey, 
                                                                  dataType, 
                                                                  operator, 
                                                                  sRowValue));

                    returnValue = true;
                    break;
                case -1:
                case 1:
                    // Both halves from splitBetweenValues must be non-null; otherwise the raw
                    // value is HTML-encoded into the error message and the row fails.
                    String[] sBVals = 
                        queryService.splitBetweenValues(sRowValue);
                    if (sBVals[0] == null || sBVals[1] == null) {
                        returnValue = false;

                        redirect.showError(resource
                            .resStr(43630) + "&nbsp<br>" + 
                            new BeanHTMLUtils().getHTMLEncode(sRowValue), p_sErrPage);

                        return returnValue;
                    } 

                    // Each half is validated on its own against the row's data type, and the first
                    // failure stops the method.
                    if (!queryService.validateDataOrShowError(pageContext, 
                                                              rowKey, 
                                                              dataType, 
                                                              sBVals[0], 
                                                              p_sErrPage)) {
                        returnValue = false;

                        return returnValue;
                    } 

                    if (!queryService.validateDataOrShowError(pageContext, 
                                                              rowKey, 
                                                              dataType, 
                                                              sBVals[1], 
                                                              p_sErrPage)) {
                        returnValue = false;

                        return returnValue;
                    } 

                    // The unsplit CSV value is stored, not the two halves; the split serves only
                    // validation.
                    attrValues.add(queryService.buildAttrValueBVP(rowKey, 
                                                                  dataType, 
                                                                  operator, 
                                                                  sRowValue));

                    returnValue = true;
                    break;
            } 
            return returnValue;
        } catch (Exception e) {
            beanTrace.trace("Error getting attribute's value: " + 
                            e);

            // Message and exception text are HTML-encoded before going into the error page;
            // String.valueOf turns a null message into the text "null" instead of throwing.
            redirect.showError(resource
                .resStr(80701) + "<br>" + 
                new BeanHTMLUtils().getHTMLEncode(String.valueOf(e.getMessage())) + "<br><br><br>" + new BeanHTMLUtils().getHTMLEncode(e.toString()), p_sErrPage);

            return false;
        } 
    }

    /**
     * Records for one row whether all traced items must satisfy it: the form value "all", in any
     * letter case, gives true, and any other value gives false. A missing WhenTraced parameter
     * makes equalsIgnoreCase throw on null, which is caught and returns false.
     */
    private static boolean addAllWhenTraced(PageContext pageContext, 
                                            String prefix, 
                                            String rowKey, 
                                            String operator, 
                                            Vector attrWhenTraceds) {
        BeanTrace beanTrace =
            (BeanTrace)pageContext.getAttribute("p_bnTrace", 1);

        try {
            String sWT = getParameter(pageContext, prefix + 
                                      "WhenTraced" + 
                                      rowKey);

            beanTrace.trace("ReqsViewWhenTraced_Ctl: attr's WhenTraced: " + 
                            sWT);
            boolean bWT = false;
            if (sWT.equalsIgnoreCase("all"))
                bWT = true; 
            // The pair uses the same row key as the operator and value entries, which keeps the
            // three vectors aligned.
            attrWhenTraceds.add(new BeanValuePair(rowKey, bWT));

            beanTrace.trace("ReqsViewWhenTraced_Ctl: added all-must-satisfy key: " + 
                            rowKey + " value: " + bWT);
        } catch (Exception e) {
            beanTrace.trace("ReqsViewWhenTraced_Ctl:Error getting attribute's WhenTraced value: " + 
                            e.toString());
            return false;
        } 

        return true;
    }

    /**
     * Collects, for one project structure specifier, parallel vectors of operator, value and
     * when-traced entries from the form rows named with projStruSpecKeyPrefix. Each accepted row
     * adds one entry to each vector in the same order, so index i refers to the same row in all
     * three. Rows with an empty operator or operator "0" add nothing, and the first failing row
     * makes the method return false.
     */
    private static boolean getPSSAttrsVectors(PageContext pageContext, 
                                              String 
                                              projStruSpecKeyPrefix, 
                                              Vector attrOperators, 
                                              Vector attrValues, 
                                              Vector attrWhenTraceds) {
        BeanTrace beanTrace =
            (BeanTrace)pageContext.getAttribute("p_bnTrace", 1);

        // Example: prefix "PSKey_A" gives "PSKey_A_RowCount" and "PSKey_A_Row1"; if Row1 holds key
        // 7, the row uses "PSKey_A_Operator7", "PSKey_A_RowDataType7", "PSKey_A_Value7" and
        // "PSKey_A_WhenTraced7".
        String PSPrefix = projStruSpecKeyPrefix + "_";
        int rowCount = 0;
        try {
            // A missing or non-numeric row count counts as zero rows, so the method returns true
            // with empty vectors.
            rowCount = 
                Integer.parseInt(getParameter(pageContext, PSPrefix + 
                                              "RowCount"));
        } catch (Exception e) {
            beanTrace.trace("ReqsViewWhenTraced_Ctl: Exception determining rowCount: " + 
                            e);
            rowCount = 0;
        } 

        beanTrace.trace("ReqsViewWhenTraced_Ctl: PSPrefix: " + 
                        PSPrefix + " Row count: " + rowCount);

        for (int iItem = 1; iItem <= rowCount; iItem++) {
            // Row indexes start at 1; the value found is the key used in all further names for
            // that row, and a missing Row parameter turns into the text "null" within those names.
            String sRowKey = 
                getParameter(pageContext, PSPrefix + 
                             "Row" + iItem);

            beanTrace.trace("ReqsViewWhenTraced_Ctl: RowKey: " + 
                            sRowKey);

            String sRowOperator = 
                getParameter(pageContext, PSPrefix + 
                             "Operator" + sRowKey);

            // A blank or missing operator means the row carries no condition; it is skipped, not
            // treated as an error.
            if (sRowOperator == null || 
                sRowOperator.trim().equals("")) {
                beanTrace.trace("ReqsViewWhenTraced_Ctl: Attr operator not found on form: " + 
                                sRowKey);

                continue;
            } 

            // Operator "0" is also skipped, as the trace text says an all-values choice, so it
            // adds no condition.
            if (sRowOperator.equalsIgnoreCase("0")) {
                beanTrace.trace("ReqsViewWhenTraced_Ctl: passing allValues operator: " + 
                                sRowKey);

                continue;
            } 

            beanTrace.trace("ReqsViewWhenTraced_Ctl: Attr's operator: " + 
                            sRowOperator);
            try {
                // Operator, value and when-traced are added in that order, and the first false
                // return ends the whole specifier with the vectors partly filled; the caller then
                // discards them.
                if (!addOperator(pageContext, PSPrefix, sRowKey, 
                                 sRowOperator, attrOperators)) {
                    beanTrace.trace("ReqsViewWhenTraced_Ctl:Could not add operator for: " + 
                                    sRowKey);
                    return false;
                } 
                if (!addValue(pageContext, PSPrefix, sRowKey, 
                              sRowOperator, attrValues)) {
                    beanTrace.trace("ReqsViewWhenTraced_Ctl:Could not add value for: " + 
                                    sRowKey);
                    return false;
                } 
                if (!addAllWhenTraced(pageContext, PSPrefix, sRowKey, 
                                      sRowOperator, 
                                      attrWhenTraceds)) {
                    beanTrace.trace("ReqsViewWhenTraced_Ctl: could not add WhenTraced for: " + 
                                    sRowKey);

                    return false;
                } 
            } catch (Exception e) {
                beanTrace.trace("ReqsViewWhenTraced_Ctl: problem getting/adding operator: " + 
                                e);

                return false;
            } 
        } 
        // Reached when every row was accepted or skipped.
        return true;
    }

    /**
     * Before the RPX checkout, early returns need no cleanup. After it, each return path calls
     * BeanUtil.releaseRPXInstance, and the inner finally always calls ServView.releasePageData.
     * Exceptions other than SkipPageException reach the container's error handling after the
     * buffer is cleared.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        JspWriter out = null;
        JspWriter _jspx_out = null;

        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html");

            // An 8192-char buffer with autoflush and a session; clearBuffer in the outer catch
            // relies on this buffer to drop partial output before the error page.
            pageContext = _jspxFactory.getPageContext(this, request, response, 
                      null, true, 8192, true);
            application = pageContext.getServletContext();
            pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write(_jsp_string1);

            // Replaces the plain text/html type set above with one that declares UTF-8; the
            // request encoding must be set before any parameter is read, since it only affects
            // parameters parsed afterwards.
            response.setContentType("text/html;charset=UTF-8");
            request.setCharacterEncoding("UTF-8");
            // Both branches send the same three headers, so each browser gets a response that must
            // not be cached.
            String agent = request.getHeader("USER-AGENT");
            if (agent != null && agent.indexOf("MSIE") != -1) {
                response.setHeader("Cache-Control", 
                                   "no-cache, no-store, must-revalidate");
                response.setHeader("Pragma", "no-cache");
                response.setDateHeader("Expires", 0L);
            } else {
                response.setHeader("Cache-Control", 
                                   "no-cache, no-store, must-revalidate");
                response.setHeader("Pragma", "no-cache");
                response.setDateHeader("Expires", 0L);
            } 

            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);

            // A missing s_bLogin attribute counts as not logged in.
            Boolean bLogin = 
                (Boolean)session.getAttribute("s_bLogin");

            if (bLogin == null || !bLogin
                .booleanValue()) {

                // Not-logged-in handling runs in this order: online-document requests are
                // forwarded to the session-binding page; popup-style, menu, package explorer and
                // invalid pages get a script that moves the opener or top window to the login
                // page; control pages are forwarded to the login page; everything else is
                // remembered and sent to the login page with its query string.
                if (isOnlineDocRequest(request)) {
                    out.write(_jsp_string2);
                    pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
                    return;
                } 
                // A script instead of a forward makes the login page load in the opener or top
                // frame rather than inside the current frame or popup.
                if (isPkgExplorerNonDisplay(request) || 
                    isPopup(request) || 
                    isMenu(request) || 
                    isNotValid(request)) {
                    out.write(_jsp_string3);
                    out.write(_jsp_string4);
                    out.write(_jsp_string5);
                    return;
                } 
                if (isCtl(request)) {
                    out.write(_jsp_string2);
                    pageContext.forward("Login_Page.jsp");
                    return;
                } 

                // The full requested URL, with the first "showMainFrame=true" removed, is kept in
                // the session as s_sRequestPage. Example: "/a.jsp?x=1&showMainFrame=true" is
                // stored as "/a.jsp?x=1&".
                String sReqURI = request.getRequestURI();
                if (request.getQueryString() != null)
                    sReqURI = sReqURI + "?" + request.getQueryString(); 
                session.setAttribute("s_sRequestPage", sReqURI
                    .replaceFirst("showMainFrame=true", ""));

                out.write(_jsp_string6);
                out.write(_jsp_string7);

                String sQS = request.getQueryString();
                BeanHTMLUtils beanHTMLUtils = new BeanHTMLUtils();
                if (sQS != null) {
                    // The query string passes three steps before it is printed into the script:
                    // HTML encoding, turning any "&AMP;" back into "&" so parameter separators
                    // survive, and JavaScript escaping so quotes, angle brackets and line breaks
                    // cannot leave the literal or the script block.
                    sQS = beanHTMLUtils.getHTMLEncode(sQS);
                    sQS = sQS.replaceAll("&AMP;", "&");
                    sQS = escapeJavaScriptString(sQS);

                    out.write(_jsp_string8);
                    out.print(sQS);
                    out.write(_jsp_string9);
                }
                else {
                    out.write(_jsp_string10);
                } 

                out.write(_jsp_string11);
                return;
            } 

            // Logged-in path: shared objects are now fetched or created scope by scope.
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

            // Each bean is looked up and, if absent, created and stored while holding the lock of
            // its scope's owner: the application object for scope 4, the session for scope 3 and
            // the page context for scope 1, so concurrent requests sharing that object do not both
            // create an instance.
            Object g_bnApplication = null;
            synchronized (application) {
                g_bnApplication = pageContext.getAttribute("g_bnApplication", 4);
                if (g_bnApplication == null) {
                    g_bnApplication = new BeanApplication();
                    pageContext.setAttribute("g_bnApplication", g_bnApplication, 4);
                } 
            } 
            out.write(_jsp_string1);

            Object g_bnResource = null;
            synchronized (application) {
                g_bnResource = pageContext.getAttribute("g_bnResource", 4);
                if (g_bnResource == null) {
                    g_bnResource = new BeanResource();
                    pageContext.setAttribute("g_bnResource", g_bnResource, 4);
                } 
            } 
            out.write(_jsp_string1);

            // Page-scope objects belong to this page invocation, so this lock only orders work
            // within it.
            Object p_bnTrace = null;
            synchronized (pageContext) {
                p_bnTrace = pageContext.getAttribute("p_bnTrace", 1);
                if (p_bnTrace == null) {
                    p_bnTrace = new BeanTrace();
                    pageContext.setAttribute("p_bnTrace", p_bnTrace, 1);
                } 
            } 
            out.write(_jsp_string1);

            Object s_bnHTMLUtils = null;
            synchronized (session) {
                s_bnHTMLUtils = pageContext.getAttribute("s_bnHTMLUtils", 3);
                if (s_bnHTMLUtils == null) {
                    s_bnHTMLUtils = new BeanHTMLUtils();
                    pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, 3);
                } 
            } 
            out.write(_jsp_string1);

            Object p_svRedir = null;
            synchronized (pageContext) {
                p_svRedir = pageContext.getAttribute("p_svRedir", 1);
                if (p_svRedir == null) {
                    p_svRedir = new ServRedir();
                    pageContext.setAttribute("p_svRedir", p_svRedir, 1);
                } 
            } 
            out.write(_jsp_string1);

            Object s_svRefresh = null;
            synchronized (session) {
                s_svRefresh = pageContext.getAttribute("s_svRefresh", 3);
                if (s_svRefresh == null) {
                    s_svRefresh = new ServRefresh();
                    pageContext.setAttribute("s_svRefresh", s_svRefresh, 3);
                } 
            } 
            out.write(_jsp_string1);

            Object s_svSession = null;
            synchronized (session) {
                s_svSession = pageContext.getAttribute("s_svSession", 3);
                if (s_svSession == null) {
                    s_svSession = new ServSession();
                    pageContext.setAttribute("s_svSession", s_svSession, 3);
                } 
            } 
            out.write(_jsp_string1);

            Object s_svGetParams = null;
            synchronized (session) {
                s_svGetParams = pageContext.getAttribute("s_svGetParams", 3);
                if (s_svGetParams == null) {
                    s_svGetParams = new ServGetParams();
                    pageContext.setAttribute("s_svGetParams", s_svGetParams, 3);
                } 
            } 
            out.write(_jsp_string1);

            Object s_svTabbedReqProps = null;
            synchronized (pageContext) {
                s_svTabbedReqProps = pageContext.getAttribute("s_svTabbedReqProps", 1);
                if (s_svTabbedReqProps == null) {
                    s_svTabbedReqProps = new ServTabbedReqProps();
                    pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, 1);
                } 
            } 
            out.write(_jsp_string1);

            Object p_svLocation = null;
            synchronized (pageContext) {
                p_svLocation = pageContext.getAttribute("p_svLocation", 1);
                if (p_svLocation == null) {
                    p_svLocation = new ServLocation();
                    pageContext.setAttribute("p_svLocation", p_svLocation, 1);
                } 
            } 
            out.write(_jsp_string1);

            Object s_bnMainFrame = null;
            synchronized (session) {
                s_bnMainFrame = pageContext.getAttribute("s_bnMainFrame", 3);
                if (s_bnMainFrame == null) {
                    s_bnMainFrame = new BeanMainFrame();
                    pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, 3);
                } 
            } 
            out.write(_jsp_string1);

            // Stored in session scope (3), so one cookie bean serves all requests of the session.
            Object p_svCookies = null;
            synchronized (session) {
                p_svCookies = pageContext.getAttribute("p_svCookies", 3);
                if (p_svCookies == null) {
                    p_svCookies = new ServCookies();
                    pageContext.setAttribute("p_svCookies", p_svCookies, 3);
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

            // The help bean is application-wide and initialize is retried while getInitialized is
            // false; it depends on the resource bean, which on the application's first request is
            // only initialized further down.
            Object gBnHelp = null;
            synchronized (application) {
                gBnHelp = pageContext.getAttribute("g_bnHelp", 4);
                if (gBnHelp == null) {
                    gBnHelp = new BeanHelp();
                    pageContext.setAttribute("g_bnHelp", gBnHelp, 4);
                } 
            } 

            out.write(_jsp_string1);

            if (!((BeanHelp)gBnHelp).getInitialized()) {
                ((BeanHelp)gBnHelp).initialize((BeanResource)g_bnResource);
            }
            if (!((BeanHelp)gBnHelp).getInitialized()) {
                ((BeanTrace)p_bnTrace)
                    .trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
            }
            ((BeanHelp)gBnHelp).setServletContext(application);

            ((BeanHelp)gBnHelp)
                .setShowTraces(((BeanTrace)p_bnTrace)
                    .getShowTraces());

            out.write(_jsp_string12);

            out.write(_jsp_string1);

            ((BeanHTMLUtils)s_bnHTMLUtils).setServletContext(application);

            ((BeanHTMLUtils)s_bnHTMLUtils).setSession(session);

            ((BeanTrace)p_bnTrace).setServletContext(application);

            ((BeanTrace)p_bnTrace).setSession(session);

            ((BeanMainFrame)s_bnMainFrame)
                .setServletContext(application);

            ((BeanMainFrame)s_bnMainFrame).setSession(session);

            // Once a request has supplied a log parameter, its value is kept in the session and
            // reused; while none has been given, each request reads the parameter again, because
            // storing null leaves no attribute. A number above 0 turns traces on, 0 or below turns
            // them off, and non-numeric text is ignored and leaves the current setting.
            String sLogLevel = (String)session.getAttribute("log");
            if (sLogLevel == null) {
                sLogLevel = 
                    getParameter(pageContext, "log");
                session.setAttribute("log", sLogLevel);
            } 
            if (sLogLevel != null) {
                try {
                    Integer tLogLevel = Integer.valueOf(sLogLevel);

                    ((BeanTrace)p_bnTrace)
                        .setShowTraces((0 < tLogLevel
                            .intValue()));
                } catch (Exception e) {}
            }

            ((BeanApplication)g_bnApplication)
                .setShowTraces(((BeanTrace)p_bnTrace)
                    .getShowTraces());

            ((BeanResource)g_bnResource)
                .setShowTraces(((BeanTrace)p_bnTrace)
                    .getShowTraces());

            ((ServLocation)p_svLocation)
                .setShowTraces(((BeanTrace)p_bnTrace)
                    .getShowTraces());

            ((ServRedir)p_svRedir)
                .setShowTraces(((BeanTrace)p_bnTrace)
                    .getShowTraces());

            ((BeanHTMLUtils)s_bnHTMLUtils)
                .setShowTraces(((BeanTrace)p_bnTrace)
                    .getShowTraces());

            ((ServRefresh)s_svRefresh)
                .setShowTraces(((BeanTrace)p_bnTrace)
                    .getShowTraces());

            ((ServSession)s_svSession)
                .setShowTraces(((BeanTrace)p_bnTrace)
                    .getShowTraces());

            ((ServGetParams)s_svGetParams)
                .setShowTraces(((BeanTrace)p_bnTrace)
                    .getShowTraces());

            ((ServTabbedReqProps)s_svTabbedReqProps)
                .setShowTraces(((BeanTrace)p_bnTrace)
                    .getShowTraces());

            ((BeanMainFrame)s_bnMainFrame)
                .setShowTraces(((BeanTrace)p_bnTrace)
                    .getShowTraces());

            // The trace flag has now been copied into the common objects; from here each object is
            // either initialized on first use or given this request's page context, since session
            // and application objects serve many requests.
            if (!((ServRedir)p_svRedir)
                .getInitialized()) {
                ((BeanTrace)p_bnTrace).trace("SvcCommonObjects: p_svRedir is not initialized");
                ((ServRedir)p_svRedir).initialize(pageContext);
            } else {
                ((ServRedir)p_svRedir)
                    .setPageContext(pageContext);
                ((BeanTrace)p_bnTrace)
                    .trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
            } 

            out.print(((BeanTrace)p_bnTrace)
                .outputTraces());
            out.print(((ServRedir)p_svRedir).outputTraces());

            // The application bean is initialized from config.txt under WEB-INF/classes of the
            // application's real root path. Example: root "/srv/app" gains a trailing separator
            // and gives "/srv/app/WEB-INF/classes/config.txt".
            if (!((BeanApplication)g_bnApplication)
                .getInitialized()) {
                ((BeanTrace)p_bnTrace)
                    .trace("SvcCommonObjects: g_bnApplication is not initialized!");

                String docRoot = pageContext.getServletContext().getRealPath("/");
                if (!docRoot.endsWith(File.separator))
                    docRoot = docRoot + File.separator; 
                String sCfgFilePath = 
                    docRoot + "WEB-INF" + File.separator + "classes" + 
                    File.separator + "config.txt";

                ((BeanTrace)p_bnTrace)
                    .trace("SvcCommonObjects: config.txt is located at: " + 
                           sCfgFilePath);

                File fFile = new File(sCfgFilePath);
                // An unreadable file stops the request with an error page that points to
                // Login_Page.jsp; nothing after this runs, including the RPX setup.
                if (!fFile.exists() || !fFile.canRead()) {
                    ((ServRedir)p_svRedir)
                        .trace("SvcCommonObjects: config.txt does not exist or can't be read: " + 
                               sCfgFilePath);

                    ((ServRedir)p_svRedir)
                        .showError("The RequisiteWeb configuration file could not be read: " + 
                                   sCfgFilePath, 
                                   "Login_Page.jsp");

                    out.print(((BeanTrace)p_bnTrace)
                        .outputTraces());
                    out.print(((ServRedir)p_svRedir)
                        .outputTraces());

                    return;
                } 

                // An exception is only traced into the application bean, and the request goes on.
                try { 
                    ((BeanApplication)g_bnApplication)
                        .setServletContext(application);

                    ((BeanApplication)g_bnApplication)
                        .initialize(sCfgFilePath);

                    ((BeanApplication)g_bnApplication)
                        .setBrowserBaseCaption("RequisiteWeb");

                    ((BeanTrace)p_bnTrace)
                        .trace("SvcCommonObjects: initialized g_bnApplication");
                } catch (Exception e) {
                    ((BeanApplication)g_bnApplication)
                        .trace("SvcCommonObjects: failed to initialize g_bnApplication: " + 
                               e);
                } 
            } 

            out.print(((BeanTrace)p_bnTrace).outputTraces());
            out.print(((BeanApplication)g_bnApplication)
                .outputTraces());

            // The resource locale comes from the language and country in the application
            // configuration, so this must follow the application bean's initialization; a failure
            // is only traced into the resource bean.
            if (!((BeanResource)g_bnResource)
                .getInitialized()) {
                ((BeanTrace)p_bnTrace)
                    .trace("SvcCommonObjects: g_bnResource is not initialized");

                try {
                    ((BeanResource)g_bnResource)
                        .setServletContext(application);

                    ((BeanResource)g_bnResource)
                        .initialize(new Locale(((BeanApplication)g_bnApplication)
                            .getLocaleLanguage(), ((BeanApplication)g_bnApplication)
                            .getLocaleCountry()));
                }
                catch (Exception e) {
                    ((BeanResource)g_bnResource)
                        .trace("SvcCommonObjects: failed to initialize g_bnResource: " + 
                               e);
                } 
            } 
            out.print(((BeanTrace)p_bnTrace).outputTraces());
            out.print(((BeanResource)g_bnResource)
                .outputTraces());

            // Session services are rebound to the current page context on every later request,
            // since the context they were initialized with belonged to an earlier request.
            if (!((ServRefresh)s_svRefresh)
                .getInitialized()) {
                ((BeanTrace)p_bnTrace)
                    .trace("SvcCommonObjects: s_svRefresh is not initialized");
                ((ServRefresh)s_svRefresh)
                    .initialize(pageContext);
            } else {
                ((ServRefresh)s_svRefresh)
                    .setPageContext(pageContext);
                ((BeanTrace)p_bnTrace)
                    .trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
            } 

            out.print(((BeanTrace)p_bnTrace)
                .outputTraces());
            out.print(((ServRefresh)s_svRefresh)
                .outputTraces());

            if (!((ServSession)s_svSession)
                .getInitialized()) {
                ((BeanTrace)p_bnTrace)
                    .trace("SvcCommonObjects: s_svSession is not initialized");
                ((ServSession)s_svSession)
                    .initialize(pageContext);
            } else {
                ((ServSession)s_svSession)
                    .setPageContext(pageContext);
                ((BeanTrace)p_bnTrace)
                    .trace("SvcCommonObjects: s_svSession is initialized; reset page context");
            } 

            out.print(((BeanTrace)p_bnTrace)
                .outputTraces());
            out.print(((ServSession)s_svSession)
                .outputTraces());

            if (!((BeanHTMLUtils)s_bnHTMLUtils)
                .getInitialized()) {
                ((BeanTrace)p_bnTrace)
                    .trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
                ((BeanHTMLUtils)s_bnHTMLUtils)
                    .setServletContext(application);
                ((BeanHTMLUtils)s_bnHTMLUtils)
                    .setSession(session);
                ((BeanHTMLUtils)s_bnHTMLUtils).initialize();
            } 

            out.print(((BeanTrace)p_bnTrace)
                .outputTraces());
            out.print(((BeanHTMLUtils)s_bnHTMLUtils)
                .outputTraces());

            // The remaining helpers follow the same pattern without trace lines: initialize on
            // first use, otherwise rebind to this request's page context.
            if (!((ServLocation)p_svLocation)
                .getInitialized()) {
                ((ServLocation)p_svLocation)
                    .initialize(pageContext);
            } else {
                ((ServLocation)p_svLocation)
                    .setPageContext(pageContext);
            } 

            if (!((ServGetParams)s_svGetParams)
                .getInitialized()) {
                ((ServGetParams)s_svGetParams)
                    .initialize(pageContext);
            } else {
                ((ServGetParams)s_svGetParams)
                    .setPageContext(pageContext);
            } 

            if (!((ServTabbedReqProps)s_svTabbedReqProps)
                .getInitialized()) {
                ((ServTabbedReqProps)s_svTabbedReqProps)
                    .initialize(pageContext);
            } else {
                ((ServTabbedReqProps)s_svTabbedReqProps)
                    .setPageContext(pageContext);
            } 

            // The main-frame bean differs: on later requests it processes the request for the
            // content frame, using the help bean, instead of receiving a page context.
            if (!((BeanMainFrame)s_bnMainFrame)
                .getInitialized()) {
                ((BeanMainFrame)s_bnMainFrame)
                    .initialize();
            } else {
                ((BeanMainFrame)s_bnMainFrame)
                    .processContentFrame(request, 
                                         (BeanHelp)gBnHelp);
            } 

            if (!((ServCookies)p_svCookies)
                .getInitialized()) {
                ((ServCookies)p_svCookies)
                    .initialize(pageContext);
            } else {
                ((ServCookies)p_svCookies)
                    .setPageContext(pageContext);
            } 
            ((ServCookies)p_svCookies)
                .setShowTraces(((BeanTrace)p_bnTrace)
                    .getShowTraces());

            out.print(((BeanTrace)p_bnTrace)
                .outputTraces());
            out.print(((ServLocation)p_svLocation)
                .outputTraces());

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

            // The RPX pool manager is stored in application scope as s_bnRPXPoolMgr, so all
            // sessions share one manager.
            Object gBnRPXPoolMgr = null;
            synchronized (application) {
                gBnRPXPoolMgr = 
                    pageContext.getAttribute("s_bnRPXPoolMgr", 4);

                if (gBnRPXPoolMgr == null) {
                    gBnRPXPoolMgr = new RPXPoolManager();
                    pageContext.setAttribute("s_bnRPXPoolMgr", 
                                             gBnRPXPoolMgr, 
                                             4);
                } 
            } 
            out.write(_jsp_string1);

            // Project, user and package explorer services are kept per session.
            Object sProj = null;
            synchronized (session) {
                sProj = 
                    pageContext.getAttribute("s_svProj", 3);

                if (sProj == null) {
                    sProj = new ServProject();
                    pageContext.setAttribute("s_svProj", 
                                             sProj, 
                                             3);
                } 
            } 
            out.write(_jsp_string1);

            Object sUser = null;
            synchronized (session) {
                sUser = 
                    pageContext.getAttribute("s_svUser", 3);

                if (sUser == null) {
                    sUser = new ServUser();
                    pageContext.setAttribute("s_svUser", 
                                             sUser, 
                                             3);
                } 
            } 
            out.write(_jsp_string1);

            Object sPkgExplorer = null;
            synchronized (session) {
                sPkgExplorer = 
                    pageContext.getAttribute("s_svPkgExplorer", 3);

                if (sPkgExplorer == null) {
                    sPkgExplorer = new ServPkgExplorer();
                    pageContext.setAttribute("s_svPkgExplorer", 
                                             sPkgExplorer, 
                                             3);
                } 
            } 

            out.write(_jsp_string15);

            ((BeanApplication)g_bnApplication)
                .getRPXUserID().trim();

            ((BeanApplication)g_bnApplication)
                .getRPXDomain().trim();

            ((BeanApplication)g_bnApplication)
                .getRPXServerName().trim();

            ((BeanApplication)g_bnApplication)
                .getRPXPassword().trim();

            ((ServProject)sProj)
                .setShowTraces(((BeanTrace)p_bnTrace)
                    .getShowTraces());

            ((ServUser)sUser)
                .setShowTraces(((BeanTrace)p_bnTrace)
                    .getShowTraces());

            ((ServPkgExplorer)sPkgExplorer)
                .setShowTraces(((BeanTrace)p_bnTrace)
                    .getShowTraces());

            // The install type must be "1" or "2" after trimming; any other value, or an exception
            // while reading it, shows an error page built from two resource strings and ends the
            // request.
            try { 
                String nInstallType = 
                    ((BeanApplication)g_bnApplication)
                    .getRPXInstallType().trim();

                ((BeanTrace)p_bnTrace)
                    .trace("SvcRPXObjects: install type: " + nInstallType);

                if (!nInstallType.equals("1") && 
                    !nInstallType.equals("2")) {

                    IllegalStateException exGlobalFailedToInitialize = new IllegalStateException();

                    throw exGlobalFailedToInitialize;
                }  
            }
            catch (Exception e)
            { 
                ((ServRedir)p_svRedir)
                    .showError(((BeanResource)g_bnResource)
                        .resStr(85500) + ((BeanResource)g_bnResource)
                        .resStr(85303), 
                        "");

                out.print(((ServRedir)p_svRedir)
                    .outputTraces());
                out.print(((BeanTrace)p_bnTrace)
                    .outputTraces());

                return; 
            }

            out.print(((BeanTrace)p_bnTrace)
                .outputTraces());

            // The three session services are handled alike through their common ServReqWebServlet
            // type: each is initialized or rebound and its traces are flushed, and the request
            // stops if one is still not initialized, so later code can rely on all three.
            ServReqWebServlet[] initServlets = 
                new ServReqWebServlet[3];

            initServlets[0] = (ServReqWebServlet)sProj;
            initServlets[1] = (ServReqWebServlet)sUser;
            initServlets[2] = (ServReqWebServlet)sPkgExplorer;

            for (int iServItem = 0; iServItem < 
                initServlets.length; iServItem++) {

                if (!initServlets[iServItem].getInitialized()) {
                    ((BeanTrace)p_bnTrace)
                        .trace("SvcRPXObjects: servlet " + iServItem + 
                               " is not initialized");
                    initServlets[iServItem].initialize(pageContext);
                } else {

                    initServlets[iServItem]
                        .setPageContext(pageContext);

                    ((BeanTrace)p_bnTrace)
                        .trace("SvcRPXObjects: servlet " + iServItem + 
                               " is initialized; reset page context");
                } 

                out.print(((BeanTrace)p_bnTrace)
                    .outputTraces());
                out.print(initServlets[iServItem]
                    .outputTraces());

                if (!initServlets[iServItem].getInitialized()) {
                    ((BeanTrace)p_bnTrace)
                        .trace("SvcRPXObjects: halting; initialization failed for servlet " + 
                               iServItem);

                    return;
                } 
            } 

            // An online-document request is flagged by the presence of an OnlineDocRequest
            // parameter or by a cookie of that name whose value is "true" in any case; the result
            // is stored in page scope as a Boolean.
            boolean bOnlineDocRequest = (null != getParameter(pageContext, "OnlineDocRequest"));

            try {
                String sReqServletName = request.getServletPath();

                // substring(1) drops the leading "/" of the servlet path; outside the login
                // control page the JSESSIONID cookie is recorded once per session under
                // s_oJSESSIONID.
                if (sReqServletName.substring(1, sReqServletName.length()).indexOf("Login_Ctl.jsp") == -1 && 
                    session.getAttribute("s_oJSESSIONID") == null) {

                    session.setAttribute("s_oJSESSIONID", ((ServCookies)p_svCookies)
                        .getReqWebCookie(pageContext, 
                                         "JSESSIONID", 
                                         session.getId()));
                }

                try {
                    // Any exception while reading the cookie is ignored and keeps the result of
                    // the parameter test.
                    bOnlineDocRequest = (bOnlineDocRequest || ((ServCookies)p_svCookies)
                        .getReqWebCookie(pageContext, 
                                         "OnlineDocRequest")
                        .getValue()
                        .equalsIgnoreCase("true"));
                }
                catch (Exception e) {}

                pageContext.setAttribute("p_sOnlineDocRequest", 
                                         new Boolean(bOnlineDocRequest), 
                                         1);
            }
            catch (Exception e) {
                ((BeanTrace)p_bnTrace).trace("JSESSIONID cookie is not set" + 
                        e);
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
            out.write(_jsp_string1);

            // ServQuery and BeanUtil live per page, ServView per session.
            Object qS = null;
            synchronized (pageContext) {
                qS = pageContext.getAttribute("p_svQuery", 1);

                if (qS == null) {
                    qS = new ServQuery();
                    pageContext.setAttribute("p_svQuery", qS, 1);
                } 
            } 
            out.write(_jsp_string1);

            Object vS = null;
            synchronized (session) {
                vS = pageContext.getAttribute("s_svView", 3);

                if (vS == null) {
                    vS = new ServView();
                    pageContext.setAttribute("s_svView", 
                                             vS, 
                                             3);
                } 
            } 
            out.write(_jsp_string1);

            Object bnUtil = null;
            synchronized (pageContext) {
                bnUtil = 
                    pageContext.getAttribute("p_bnUtil", 1);

                if (bnUtil == null) {
                    bnUtil = new BeanUtil();
                    pageContext.setAttribute("p_bnUtil", 
                                             bnUtil, 
                                             1);
                } 
            } 

            out.write(_jsp_string12);

            out.write(_jsp_string12);

            RPXPool RPXPool = null;
            RPXInstance RPXInstance = null;
            Project rpxProj = null;

            // The pool is chosen by the session's extended project file path, and an instance is
            // taken from it under this page's name; the same name is passed on every release.
            RPXPool = 
                ((RPXPoolManager)gBnRPXPoolMgr)
                .getRPXPool(((ServSession)s_svSession)
                    .getRQSFilePathExtended(pageContext));

            RPXInstance = 
                RPXPool.getRPX("ReqsViewWhenTraced_Ctl.jsp");

            // bRPXReady turns true only after the project and view are set up; if anything before
            // that throws, the finally block releases the instance and the exception goes on to
            // the outer handler.
            boolean bRPXReady = false;
            try {
            rpxProj = RPXInstance.getProject();

            // An instance that already has a project open is reused after refreshing project info
            // and checking the login user; otherwise the session's project file is opened with the
            // user's host ID, user ID, password and the project's relation option.
            if (rpxProj != null) {
                ((ServProject)sProj)
                    .readProjInfo(RPXInstance);

                ((ServProject)sProj)
                    .checkNchangeLoginUser(((ServSession)s_svSession)
                        .getUserID(), ((ServSession)s_svSession)
                        .getUserPWD());

                ((ServSession)s_svSession)
                    .setProjGUID(rpxProj.getGUID());
            } else {
                rpxProj = RPXInstance.openProject(((ServSession)s_svSession)
                    .getRQSFilePath(), ((ServUser)sUser)
                    .userHostID(pageContext), ((ServSession)s_svSession)
                    .getUserID(), ((ServSession)s_svSession)
                    .getUserPWD(), ((ServProject)sProj)
                    .getEnumRelProjOptionAsSpecified());

                ((ServProject)sProj)
                    .readProjInfo(RPXInstance);

                ((ServSession)s_svSession)
                    .setProjGUID(rpxProj.getGUID());
            } 

            // The pool and instance are also stored in page scope as oRPXPool and oRPXInstance,
            // where other beans using this page context can reach them.
            synchronized (pageContext) {
                pageContext.setAttribute("oRPXPool", RPXPool, 
                                         1);
                pageContext.setAttribute("oRPXInstance", 
                                         RPXInstance, 
                                         1);
            } 

            out.write(_jsp_string12);

            if (!((ServView)vS)
                .getInitialized()) {
                ((BeanTrace)p_bnTrace)
                    .trace("SvcRPXObjects: servlet " + 
                           "s_svView" + "is not initialized");
                ((ServView)vS)
                    .initialize(pageContext);
            } else {
                ((ServView)vS)
                    .setPageContext(pageContext);
                ((BeanTrace)p_bnTrace)
                    .trace("SvcRPXObjects: servlet " + 
                           "s_svView" + 
                           " is initialized; reset page context");
            } 

            out.print(((BeanTrace)p_bnTrace)
                .outputTraces());
            out.print(((ServView)vS).outputTraces());
            bRPXReady = true;
            } finally {
                if (!bRPXReady && RPXInstance != null)
                    ((BeanUtil)bnUtil).releaseRPXInstance(RPXPool, RPXInstance, 
                                                          "ReqsViewWhenTraced_Ctl.jsp");
            }

            out.write(_jsp_string12);

            try { 
                out.write(_jsp_string12);

                // ServQuery must be ready before the form rows are processed, because addValue
                // reads it from page scope.
                if (!((ServQuery)qS)
                    .getInitialized()) {
                    ((ServQuery)qS).initialize(pageContext);
                } else {
                    ((ServQuery)qS).setPageContext(pageContext);
                } 

                ((ServQuery)qS)
                    .setShowTraces(((BeanTrace)p_bnTrace)
                        .getShowTraces());

                String sCmd = 
                    getParameter(pageContext, "cmd");
                ((BeanTrace)p_bnTrace)
                    .trace("ReqsViewWhenTraced_Ctl: query command: " + 
                           sCmd);

                View sessionsView = 
                    ((ServView)vS)
                    .getSessionView(pageContext);

                // The error page is the view URL for the current view's type and key; it goes into
                // page scope because addValue reads it as p_sErrPage, and it is also the redirect
                // target after filtering or when traces are on.
                String p_sErrPage = 
                    ((BeanMainFrame)s_bnMainFrame)
                    .getViewURL(8, sessionsView
                        .getViewType(), "ViewKey=" + sessionsView
                        .getKey());
                pageContext.setAttribute("p_sErrPage", p_sErrPage, 1);

                Query query = null;
                QueryDef queryDef = null;

                // cmd chooses the query to edit: "EditRowQuery", or an empty or missing cmd,
                // selects the primary query and its definition, and "EditColQuery" selects the
                // secondary ones. Any other value leaves both null and ends in the error below.
                if (sCmd != null && !sCmd.trim().equals("")) {
                    if (sCmd.equals("EditRowQuery")) {
                        ((BeanTrace)p_bnTrace)
                            .trace("ReqsViewWhenTraced_Ctl:editing row query");
                        query = ((ServView)vS)
                            .getSessionViewPrimaryQuery(sessionsView);
                        queryDef = ((ServView)vS)
                            .getSessionViewQueryDef(sessionsView);
                    }
                    else if (sCmd.equals("EditColQuery")) {
                        ((BeanTrace)p_bnTrace)
                            .trace("ReqsViewWhenTraced_Ctl:editing column query");
                        query = ((ServView)vS)
                            .getSessionViewSecondaryQuery(sessionsView);
                        queryDef = ((ServView)vS)
                            .getSessionViewSecondaryQueryDef(sessionsView);
                    } 
                }
                else {
                    ((BeanTrace)p_bnTrace)
                        .trace("ReqsViewWhenTraced_Ctl:command empty, editing row query");
                    query = ((ServView)vS)
                        .getSessionViewPrimaryQuery(sessionsView);
                    queryDef = ((ServView)vS)
                        .getSessionViewQueryDef(sessionsView);
                } 

                // If either part is missing, the instance is released before the error page is
                // shown.
                if (queryDef == null || query == null) {
                    ((ServRedir)p_svRedir)
                        .trace("ReqsViewWhenTraced_Ctl: did not get command to edit row vs column query");

                    ((BeanUtil)bnUtil)
                        .releaseRPXInstance(RPXPool, 
                                            RPXInstance, 
                                            "ReqsViewWhenTraced_Ctl.jsp");

                    ((ServRedir)p_svRedir)
                        .showError(((BeanResource)g_bnResource)
                            .resStr(100400), p_sErrPage);

                    out.print(((ServRedir)p_svRedir)
                        .outputTraces());

                    return;
                } 

                out.print(((BeanTrace)p_bnTrace)
                    .outputTraces());

                // Base key of the query definition, written as "reqtype.key(...)" and as the
                // prefix of every relation in the rebuilt string.
                String sBaseRTPS = ((ServView)vS)
                    .getQDefProjStruSpecKey(queryDef);

                out.print(((ServView)vS)
                    .outputTraces());

                ((BeanTrace)p_bnTrace)
                    .trace("ReqsViewWhenTraced_Ctl: querydef's ProjStruSpecKey: " + 
                           sBaseRTPS);

                String sPageCompletedField = 
                    getParameter(pageContext, "PageCompleteIndicator");
                // The form is processed only when PageCompleteIndicator carries its own name in
                // any case; otherwise an error page with another resource message is shown.
                if (sPageCompletedField != null && 
                    sPageCompletedField.equalsIgnoreCase("PageCompleteIndicator")) {

                    String sSaveView = 
                        getParameter(pageContext, "OptSaveView");
                    ((BeanTrace)p_bnTrace)
                        .trace("ReqsViewWhenTraced_Ctl: save view option: " + 
                               sSaveView);

                    // A missing or non-numeric PackageID becomes -1 and is passed to saveView as
                    // is.
                    int nPackageID = -1;
                    try {
                        String nId = getParameter(pageContext, "PackageID");
                        nPackageID = Integer.parseInt(nId); 
                    }
                    catch (Exception e)
                    { nPackageID = -1; }

                    ((BeanTrace)p_bnTrace).trace("Package ID is " + nPackageID);

                    // TraceDir is required: without a parseable value the instance is released and
                    // an error page with the HTML-encoded exception is shown with an empty return
                    // target.
                    int tTraceDir = 0;
                    try {
                        tTraceDir = 
                            Integer.parseInt(getParameter(pageContext, "TraceDir"));
                    }
                    catch (Exception e) {
                        ((BeanUtil)bnUtil)
                            .releaseRPXInstance(RPXPool, 
                                                RPXInstance, 
                                                "ReqsViewWhenTraced_Ctl.jsp");

                        ((ServRedir)p_svRedir)
                            .showError(((BeanResource)g_bnResource)
                                .resStr(74006) + "<br>" + ((BeanHTMLUtils)s_bnHTMLUtils)
                                .getHTMLEncode(String.valueOf(e.getMessage())) + "<br><br><br>" + ((BeanHTMLUtils)s_bnHTMLUtils)
                                .getHTMLEncode(e.toString()), "");

                        out.print(((ServRedir)p_svRedir)
                            .outputTraces());

                        return;
                    } 

                    // Unreadable counts mean zero blocks; the requested direction then keeps its
                    // relations with no criteria at all, because buildViewQueryString drops its
                    // old when-traced criteria.
                    int iRTCount = 0;
                    try {
                        iRTCount = 
                            Integer.parseInt(getParameter(pageContext, "ReqType_Count"));
                    }
                    catch (Exception e) {

                        ((BeanTrace)p_bnTrace)
                            .trace("ReqsViewWhenTraced_Ctl:Exception determining ProjStruSpecCount:" + 
                                   e);

                        iRTCount = 0;
                    } 
                    ((BeanTrace)p_bnTrace)
                        .trace("ReqsViewWhenTraced_Ctl:ProjStruSpec count: " + 
                               iRTCount);

                    StringBuffer criteriaString = new StringBuffer(1024);
                    String controlRowPrefix = null;
                    String sProjStruSpecPrefix = null;

                    // Block i names its key in CompKey_i, and its rows use "PSKey_" plus that key
                    // as prefix. Example: CompKey_1 = "A" gives row prefix "PSKey_A".
                    for (int iRType = 1; iRType <= iRTCount; iRType++) {

                        sProjStruSpecPrefix = 
                            getParameter(pageContext, "CompKey_" + iRType);

                        controlRowPrefix = "PSKey_" + sProjStruSpecPrefix;

                        ((BeanTrace)p_bnTrace)
                            .trace("ReqsViewWhenTraced_Ctl:ProjStruSpec# " + 
                                   iRType);
                        ((BeanTrace)p_bnTrace)
                            .trace("ReqsViewWhenTraced_Ctl:ProjStruPrefix = " + 
                                   sProjStruSpecPrefix);
                        ((BeanTrace)p_bnTrace)
                            .trace("ReqsViewWhenTraced_Ctl:RowPrefix = " + 
                                   controlRowPrefix);

                        Vector attrOperators = new Vector();
                        Vector attrValues = new Vector();
                        Vector attrWhenTraceds = new Vector();

                        // A failed block releases the instance and returns without an error page
                        // of its own; value failures have already been reported by addValue or
                        // ServQuery, while the other failures leave only trace lines.
                        if (getPSSAttrsVectors(pageContext, controlRowPrefix, attrOperators, 
                                               attrValues, attrWhenTraceds)) {
                            ((BeanTrace)p_bnTrace)
                                .trace("ReqsViewWhenTraced_Ctl:got vectors for " + 
                                       controlRowPrefix);
                        }
                        else {
                            ((BeanTrace)p_bnTrace)
                                .trace("ReqsViewWhenTraced_Ctl:didn't get the vectors for " + 
                                       controlRowPrefix);

                            ((BeanUtil)bnUtil)
                                .releaseRPXInstance(RPXPool, 
                                                    RPXInstance, 
                                                    "ReqsViewWhenTraced_Ctl.jsp");

                            return;
                        } 

                        // ServQuery turns the three aligned vectors into the criteria string for
                        // this key; results of all blocks are concatenated in form order.
                        String rowString = 
                            ((ServQuery)qS)
                            .buildProjStruSpecKeyCriteriaString(sProjStruSpecPrefix, attrOperators, 
                                                                attrValues, attrWhenTraceds);

                        ((BeanTrace)p_bnTrace)
                            .trace("ReqsViewWhenTraced_Ctl: WhenTraced criteria querystring: " + 
                                   rowString);

                        criteriaString.append(rowString);

                        out.print(((BeanTrace)p_bnTrace)
                            .outputTraces());
                    } 

                    ((BeanTrace)p_bnTrace)
                        .trace("ReqsViewWhenTraced_Ctl:building query string");

                    ((BeanTrace)p_bnTrace)
                        .trace("ReqsViewWhenTraced_Ctl:base reqtype: " + sBaseRTPS);

                    // The whole key string of the chosen query is replaced, not merged with its
                    // old text.
                    String newQueryString = buildViewQueryString(pageContext, queryDef, 
                                                                 sBaseRTPS, 
                                                                 tTraceDir, 
                                                                 criteriaString
                                                                 .toString());

                    ((BeanTrace)p_bnTrace)
                        .trace("ReqsViewWhenTraced_Ctl:built QS: " + 
                               newQueryString);

                    try {
                        ((BeanTrace)p_bnTrace)
                            .trace("ReqsViewWhenTraced_Ctl:old query string: " + query
                                   .getQueryString());

                        // The new key string is set on the query in all cases; saveView runs only
                        // when OptSaveView is "Save" or "SaveAs" in any letter case, and a missing
                        // OptSaveView throws in the comparison and takes the error path below.
                        query
                            .setQueryKeyString(newQueryString);

                        ((BeanTrace)p_bnTrace)
                            .trace("ReqsViewWhenTraced_Ctl:new query string: " + query
                                   .getQueryString());

                        if (sSaveView
                            .equalsIgnoreCase("Save") || sSaveView
                            .equalsIgnoreCase("SaveAs")) {

                            // A failed save releases the instance and returns without an error
                            // page from this code.
                            if (!((ServView)vS)
                                .saveView(pageContext, sessionsView, nPackageID)) {

                                ((BeanUtil)bnUtil)
                                    .releaseRPXInstance(RPXPool, 
                                                        RPXInstance, 
                                                        "ReqsViewWhenTraced_Ctl.jsp");

                                return;
                            } 
                        } 
                    }
                    catch (Exception e) {
                        ((ServRedir)p_svRedir)
                            .trace("ReqsViewWhenTraced_Ctl: Error setting the view query string: " + 
                                   e);

                        ((BeanUtil)bnUtil)
                            .releaseRPXInstance(RPXPool, 
                                                RPXInstance, 
                                                "ReqsViewWhenTraced_Ctl.jsp");

                        ((ServRedir)p_svRedir)
                            .showError(((BeanResource)g_bnResource)
                                .resStr(74007) + "<br>" + e
                                .getMessage() + "<br><br><br>" + e
                                .toString(), p_sErrPage);

                        out.print(((ServRedir)p_svRedir)
                            .outputTraces());

                        return;
                    } 

                    ((BeanTrace)p_bnTrace)
                        .trace("ReqsViewWhenTraced_Ctl: maybe going back to filter page");

                    // A non-empty FilterView parameter sends the client straight to the view URL
                    // in p_sErrPage without rebuilding the session view.
                    String sFilterPressed = 
                        getParameter(pageContext, "FilterView");

                    if (sFilterPressed != null && 
                        !sFilterPressed.trim().equals("")) {
                        ((BeanTrace)p_bnTrace)
                            .trace("ReqsViewWhenTraced_Ctl: filter button selected");

                        out.print(((BeanTrace)p_bnTrace)
                            .outputTraces());

                        ((BeanUtil)bnUtil)
                            .releaseRPXInstance(RPXPool, 
                                                RPXInstance, 
                                                "ReqsViewWhenTraced_Ctl.jsp");

                        ((ServRedir)p_svRedir)
                            .reqWebReDir(p_sErrPage);

                        return;
                    } 

                    // Otherwise the session view is rebuilt from the changed query, and the client
                    // is redirected to p_sErrPage when traces are shown, else to the URL from
                    // getViewURL(0, 0, null).
                    out.print(((BeanTrace)p_bnTrace)
                        .outputTraces());

                    ((ServView)vS)
                        .rebuildSessionView(pageContext);

                    out.println(((ServView)vS)
                        .outputTraces());

                    ((BeanTrace)p_bnTrace)
                        .trace("ReqsViewWhenTraced_Ctl: rebuilt session view");

                    if (((BeanTrace)p_bnTrace)
                        .getShowTraces()) {
                        ((ServRedir)p_svRedir)
                            .reqWebReDir(p_sErrPage);
                    } else {
                        ((ServRedir)p_svRedir)
                            .reqWebReDir(((BeanMainFrame)s_bnMainFrame)
                                .getViewURL(0, 0, 
                                    null));
                    } 

                    out.print(((ServRedir)p_svRedir)
                        .outputTraces());
                    out.print(((BeanTrace)p_bnTrace)
                        .outputTraces());
                    out.write(_jsp_string1);

                    ((BeanUtil)bnUtil)
                        .releaseRPXInstance(RPXPool, 
                                            RPXInstance, 
                                            "ReqsViewWhenTraced_Ctl.jsp");

                    // The normal exit also releases the instance, after traces are written.
                    return;
                } else {

                    ((BeanUtil)bnUtil)
                        .releaseRPXInstance(RPXPool, RPXInstance, 
                                            "ReqsViewWhenTraced_Ctl.jsp");

                    ((ServRedir)p_svRedir)
                        .showError(((BeanResource)g_bnResource)
                            .resStr(74004), p_sErrPage);

                    out.print(((ServRedir)p_svRedir).outputTraces());

                    return;
                }  
            }
            catch (Exception e) {
                // Any exception in the editing block releases the instance before it is rethrown;
                // the finally below runs releasePageData on the view service for every exit from
                // the block, including the returns above.
                if (RPXInstance != null) {
                    ((BeanUtil)bnUtil).releaseRPXInstance(RPXPool, RPXInstance, 
                                                          "ReqsViewWhenTraced_Ctl.jsp");
                }
                // Rethrown so the outer catch clears the buffer and passes it to
                // handlePageException.
                throw e;
            }
            finally { 
                ((BeanTrace)p_bnTrace).trace("Entering the finally block, ReqsViewWhenTraced_Ctl.jsp");
                ((BeanTrace)p_bnTrace).outputTraces();
                ((ServView)vS).releasePageData(pageContext); 
            }
        }
        catch (Throwable t) {
            // SkipPageException stops a page without an error page; its WsSkipPageException
            // subtype only prints its stack trace when tracing is enabled.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                // Buffered output is discarded first so the error page is not mixed with partial
                // page content; a buffer size of 0 means nothing is held back to clear.
                if (pageContext != null) pageContext.handlePageException(t);
            }
            else if (t instanceof WsSkipPageException){
                ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
            }
        } finally {
            // The page context goes back to the factory in every case, including after forwards
            // and early returns.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
