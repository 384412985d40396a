/*
 * Stand-in for the in-process object server (IPOS, not available here): the
 * query evaluation behind the views. A query string is parsed by the query
 * engine (QueryDef) from the perspective of the opened project and evaluated
 * here over the requirements of the queried type, through the store's public
 * interface:
 *  - conditions on the queried type (or on all types): "[NOT] attr [ALL] op value"
 *    joined by AND and OR (AND first) with parentheses, on attribute values (by
 *    attribute key) or system attributes (-2 tag, -3 root tag, -4 text, -20
 *    name, -5/-6 author key, -7/-8 document key (0 = none), -9 version, -12
 *    version reason, -15 unique id, -17 version date, -21 document position,
 *    -23 package key or name);
 *    operators = <> < > <= >= LIKE (% and _ wild cards), BETWEEN, IN (list item,
 *    document or user keys; 0 = no entry; ALL = every listed item selected);
 *  - trace conditions: the requirement traces to (-100) or is traced from
 *    (-101) a requirement of one of the listed types that meets the conditions
 *    given for that type; status 1 = the trace is suspect, 2 = it is not;
 *    "-103 = false" follows traces to any depth; NOT inverts the condition;
 *  - sort keys "attr O 1|2" (ascending, descending); without them the
 *    requirements come in tag order.
 */
package com.bravoria.reqweb.ipos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import com.bravoria.reqpro.queryengine.ProjStructSpecifier;
import com.bravoria.reqpro.queryengine.QueryDef;
import com.bravoria.reqpro.queryengine.Token;
import com.bravoria.reqpro.queryengine.TypedCompRelExpression;
import com.bravoria.reqpro.queryengine.TypedComplexExpression;
import com.bravoria.reqpro.queryengine.TypedSimpleExpression;
import com.bravoria.reqpro.rpx.Application;
import com.bravoria.reqpro.rpx.AttrValue;
import com.bravoria.reqpro.rpx.ListItemValue;
import com.bravoria.reqpro.rpx.ListItemValues;
import com.bravoria.reqpro.rpx.Package;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RelatedProjectContext;
import com.bravoria.reqpro.rpx.Relationship;
import com.bravoria.reqpro.rpx.Relationships;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx.ReqType;
import com.bravoria.reqpro.rpx.ReqTypes;
import com.bravoria.reqpro.rpx.Requirements;
import com.bravoria.reqpro.rpx.User;
import com.bravoria.rjcb.ComException;

final class ViewQuery {

    // store lookups
    static final int LOOKUP_KEY = 1;
    static final int LOOKUP_GUID = 3;
    static final int LOOKUP_REQS_BY_TYPE = 1;
    static final int LOOKUP_REQS_INDEX = 3;
    static final int LOOKUP_REL_INDEX = 2;
    static final int LOOKUP_TYPES_INDEX = 3;
    static final int TAG_FORMAT = 2;

    // query engine operators (TypedSimpleExpression.getOperator)
    private static final int OP_BETWEEN = 1;
    private static final int OP_SORT = 2;
    private static final int OP_LIKE = 4;
    private static final int OP_IN = 5;
    private static final int OP_NE = 6;
    private static final int OP_LE = 7;
    private static final int OP_GE = 8;
    private static final int OP_LT = 9;
    private static final int OP_GT = 10;
    private static final int OP_EQ = 11;

    // query engine data types (TypedSimpleExpression.getAttrDataType)
    private static final int DT_INTEGER = 2;
    private static final int DT_REAL = 3;
    private static final int DT_DATE = 4;

    // token types of a complex expression
    private static final int TOKEN_AND = 1;
    private static final int TOKEN_OR = 2;
    private static final int TOKEN_OPEN = 3;
    private static final int TOKEN_CLOSE = 4;
    private static final int TOKEN_SIMPLE = 6;

    // relation types (TypedCompRelExpression.getRelType)
    private static final int REL_TRACED_TO = 1;

    private ViewQuery() {
    }

    // ------------------------------------------------------------ projects

    /** The opened project with the given GUID, among the application's projects and their related projects. */
    static Project findProject(Application a_oApp, String a_sGUID) throws Exception {
        if (a_oApp == null) {
            throw new ComException(0x80004005, "rqIPOS.IPOS", "The requirements store has not been started.");
        }
        if (a_sGUID == null || a_sGUID.trim().length() == 0) {
            throw new ComException(0x80070057, "rqIPOS.IPOS", "No project GUID given.");
        }
        String sGUID = a_sGUID.trim();
        List<Project> oOpened = new ArrayList<Project>();
        for (Enumeration<Project> e = a_oApp.getProjects().NewEnum(); e.hasMoreElements();) {
            Project p = new Project(e.nextElement());
            if (sGUID.equalsIgnoreCase(p.getGUID())) {
                return p;
            }
            oOpened.add(p);
        }
        for (Project p : oOpened) {
            Project oRel = relatedProject(p, sGUID);
            if (oRel != null) {
                return oRel;
            }
        }
        throw new ComException(0x80004005, "rqIPOS.IPOS", "No open project with GUID " + sGUID + ".");
    }

    /** The open related project of a_oProject with the given GUID, or null. */
    static Project relatedProject(Project a_oProject, String a_sGUID) throws Exception {
        try {
            RelatedProjectContext oCtx = a_oProject.getRelatedProjectContext(a_sGUID, LOOKUP_GUID);
            if (oCtx != null && oCtx.IsOpen()) {
                return new Project(oCtx.getThisProject());
            }
        } catch (Exception e) {
            // no such related project
        }
        return null;
    }

    /** The prefix a_oSession gives the related project with the given GUID ("" when it is a_oSession itself). */
    static String projectPrefix(Project a_oSession, String a_sGUID) throws Exception {
        if (a_sGUID == null || a_sGUID.length() == 0 || a_sGUID.equalsIgnoreCase(a_oSession.getGUID())) {
            return "";
        }
        try {
            RelatedProjectContext oCtx = a_oSession.getRelatedProjectContext(a_sGUID, LOOKUP_GUID);
            if (oCtx != null) {
                return oCtx.getPrefix();
            }
        } catch (Exception e) {
            // no context for it
        }
        return "";
    }

    // ------------------------------------------------------------ queries

    /** The project holding the requirements a parsed query selects. */
    static Project queriedProject(Application a_oApp, Project a_oSession, QueryDef a_oDef) throws Exception {
        if (a_oDef.getProjStructSpec() == null) {
            return a_oSession;
        }
        ProjStructSpecifier oPSS = new ProjStructSpecifier(a_oDef.getProjStructSpec());
        if (oPSS.IsExtProj() && oPSS.getGUID() != null) {
            Project oRel = relatedProject(a_oSession, oPSS.getGUID());
            return (oRel != null) ? oRel : findProject(a_oApp, oPSS.getGUID());
        }
        return a_oSession;
    }

    /** The requirements the query selects, in the query's sort order (tag order without one). */
    static List<Requirement> run(Project a_oProject, QueryDef a_oDef) throws Exception {
        ProjStructSpecifier oPSS = null;
        List<Requirement> oReqs;
        if (a_oDef.getProjStructSpec() == null) {
            oReqs = new ArrayList<Requirement>();
            ReqTypes oTypes = new ReqTypes(a_oProject.getReqTypes());
            int iCount = oTypes.getCount();
            for (int i = 1; i <= iCount; i++) {
                ReqType t = new ReqType(oTypes.getItem(Integer.valueOf(i), LOOKUP_TYPES_INDEX));
                oReqs.addAll(requirementsOfType(a_oProject, String.valueOf(t.getKey())));
            }
        } else {
            oPSS = new ProjStructSpecifier(a_oDef.getProjStructSpec());
            oReqs = requirementsOfType(a_oProject, oPSS.getStructKey());
        }
        List<Requirement> oResult = new ArrayList<Requirement>();
        for (Requirement r : oReqs) {
            if (matchesAll(r, (List<?>) a_oDef.getComplexExpressions(), oPSS)
                    && matchesRelations(r, (List<?>) a_oDef.getRelExpressions())) {
                oResult.add(r);
            }
        }
        sort(oResult, (List<?>) a_oDef.getSortExpressions());
        return oResult;
    }

    /** All requirements of a type of a project. */
    static List<Requirement> requirementsOfType(Project a_oProject, String a_sTypeKey) throws Exception {
        List<Requirement> l = new ArrayList<Requirement>();
        int iType;
        try {
            iType = Integer.parseInt(a_sTypeKey.trim());
        } catch (NumberFormatException e) {
            throw new ComException(0x80070057, "rqIPOS.IPOS", "Not a requirement type key: " + a_sTypeKey);
        }
        Requirements oReqs = new Requirements(a_oProject.GetRequirements(Integer.valueOf(iType), LOOKUP_REQS_BY_TYPE, 0, 0, 0, 1));
        int iCount = oReqs.getCount();
        for (int i = 1; i <= iCount; i++) {
            l.add(new Requirement(oReqs.getItem(Integer.valueOf(i), LOOKUP_REQS_INDEX)));
        }
        return l;
    }

    /**
     * Whether r meets every condition on its type (expressions on other types are skipped;
     * those of a query of all types hold for every requirement).
     */
    private static boolean matchesAll(Requirement r, List<?> a_oExprs, ProjStructSpecifier a_oPSS) throws Exception {
        for (Object o : a_oExprs) {
            TypedComplexExpression oExpr = new TypedComplexExpression(o);
            if (a_oPSS != null && oExpr.getProjStruSpec() != null
                    && !new ProjStructSpecifier(oExpr.getProjStruSpec()).getStructKey().equals(a_oPSS.getStructKey())) {
                continue;
            }
            if (!matches(r, oExpr)) {
                return false;
            }
        }
        return true;
    }

    /** Whether r meets a complex expression: its simple expressions joined by AND and OR (AND first), parentheses first. */
    static boolean matches(Requirement r, TypedComplexExpression a_oExpr) throws Exception {
        List<?> oTokens = (List<?>) a_oExpr.getTokens();
        if (oTokens.isEmpty()) {
            return true;
        }
        return orPart(r, oTokens, new int[] {0});
    }

    /** part { OR part }, reading tokens from a_aiPos[0] up to a ')' or the end. */
    private static boolean orPart(Requirement r, List<?> a_oTokens, int[] a_aiPos) throws Exception {
        boolean b = andPart(r, a_oTokens, a_aiPos);
        while (a_aiPos[0] < a_oTokens.size() && new Token(a_oTokens.get(a_aiPos[0])).getTokenType() == TOKEN_OR) {
            a_aiPos[0]++;
            boolean bNext = andPart(r, a_oTokens, a_aiPos);
            b = b || bNext;
        }
        return b;
    }

    /** operand { AND operand }. */
    private static boolean andPart(Requirement r, List<?> a_oTokens, int[] a_aiPos) throws Exception {
        boolean b = operand(r, a_oTokens, a_aiPos);
        while (a_aiPos[0] < a_oTokens.size() && new Token(a_oTokens.get(a_aiPos[0])).getTokenType() == TOKEN_AND) {
            a_aiPos[0]++;
            boolean bNext = operand(r, a_oTokens, a_aiPos);
            b = b && bNext;
        }
        return b;
    }

    /** "(" expression ")" or a simple expression. */
    private static boolean operand(Requirement r, List<?> a_oTokens, int[] a_aiPos) throws Exception {
        if (a_aiPos[0] >= a_oTokens.size()) {
            throw new ComException(0x80070057, "rqIPOS.IPOS", "A query condition ends too early.");
        }
        Token oToken = new Token(a_oTokens.get(a_aiPos[0]++));
        if (oToken.getTokenType() == TOKEN_OPEN) {
            boolean b = orPart(r, a_oTokens, a_aiPos);
            if (a_aiPos[0] < a_oTokens.size() && new Token(a_oTokens.get(a_aiPos[0])).getTokenType() == TOKEN_CLOSE) {
                a_aiPos[0]++;
            }
            return b;
        }
        if (oToken.getTokenType() != TOKEN_SIMPLE) {
            throw new ComException(0x80070057, "rqIPOS.IPOS", "A query condition is expected, not " + oToken.getToken() + ".");
        }
        return matches(r, new TypedSimpleExpression(oToken.getToken()));
    }

    private static boolean matchesRelations(Requirement r, List<?> a_oRels) throws Exception {
        for (Object o : a_oRels) {
            TypedCompRelExpression oRel = new TypedCompRelExpression(o);
            boolean bFound = hasTrace(r, oRel);
            if (oRel.isExprNot() ? bFound : !bFound) {
                return false;
            }
        }
        return true;
    }

    /** Whether r traces (in the condition's direction) to a requirement meeting the condition. */
    private static boolean hasTrace(Requirement r, TypedCompRelExpression a_oRel) throws Exception {
        boolean bTo = a_oRel.getRelType() == REL_TRACED_TO;
        List<?> oDests = (List<?>) a_oRel.getDestProjStruSpecs();
        Map<?, ?> oDestExprs = (Map<?, ?>) a_oRel.getTypedComplexExpressions();
        Set<String> oSeen = new HashSet<String>();
        List<Object[]> oQueue = new ArrayList<Object[]>();
        oQueue.add(new Object[] {r, Boolean.FALSE});
        oSeen.add(id(r));
        while (!oQueue.isEmpty()) {
            Object[] oCur = oQueue.remove(0);
            Requirement oFrom = (Requirement) oCur[0];
            for (Object[] oTrace : traces(oFrom, bTo)) {
                Requirement oOther = (Requirement) oTrace[0];
                boolean bSuspect = ((Boolean) oTrace[1]).booleanValue() || ((Boolean) oCur[1]).booleanValue();
                if (!oSeen.add(id(oOther))) {
                    continue;
                }
                if (statusMatches(a_oRel.getStatusType(), bSuspect)) {
                    for (Object d : oDests) {
                        ProjStructSpecifier oDest = new ProjStructSpecifier(d);
                        if (isOfType(oOther, oDest)) {
                            Object oExpr = oDestExprs.get(oDest.getCorrectRelKey());
                            if (oExpr == null || matches(oOther, new TypedComplexExpression(oExpr))) {
                                return true;
                            }
                        }
                    }
                }
                if (!a_oRel.isDirectOnly()) {
                    oQueue.add(new Object[] {oOther, Boolean.valueOf(bSuspect)});
                }
            }
        }
        return false;
    }

    private static boolean statusMatches(int a_iStatus, boolean a_bSuspect) {
        switch (a_iStatus) {
            case 1:
                return a_bSuspect;
            case 2:
                return !a_bSuspect;
            default:
                return true;
        }
    }

    /** Whether r is of the type a specifier names (its key, and its project when the specifier knows it). */
    private static boolean isOfType(Requirement r, ProjStructSpecifier a_oPSS) throws Exception {
        if (!String.valueOf(r.getReqTypeKey()).equals(a_oPSS.getStructKey())) {
            return false;
        }
        String sGUID = a_oPSS.getGUID();
        return sGUID == null || sGUID.equalsIgnoreCase(r.getProject().getGUID());
    }

    private static String id(Requirement r) throws Exception {
        return r.getProject().getGUID() + "/" + r.getKey();
    }

    /** The requirements r traces to (a_bTo) or is traced from, each with whether the trace is suspect. */
    static List<Object[]> traces(Requirement r, boolean a_bTo) throws Exception {
        List<Object[]> l = new ArrayList<Object[]>();
        Relationships oRels = a_bTo ? r.getTracesTo() : r.getTracesFrom();
        if (oRels == null) {
            return l;
        }
        int iCount = oRels.getCount();
        for (int i = 1; i <= iCount; i++) {
            Relationship oRel = new Relationship(oRels.getItem(Integer.valueOf(i), LOOKUP_REL_INDEX));
            Requirement oOther = oRel.getRelatedRequirement(r, 1);
            if (oOther != null) {
                l.add(new Object[] {new Requirement(oOther), Boolean.valueOf(oRel.isSuspect())});
            }
        }
        return l;
    }

    // ------------------------------------------------------------ conditions

    /** Whether r meets one attribute condition. */
    static boolean matches(Requirement r, TypedSimpleExpression e) throws Exception {
        boolean b = test(r, e);
        return e.isExprNot() ? !b : b;
    }

    private static boolean test(Requirement r, TypedSimpleExpression e) throws Exception {
        String sKey = e.getAttrKey();
        int iOp = e.getOperator();
        int iType = e.getAttrDataType();
        if (iOp == OP_IN) {
            Set<String> oHave = keysOf(r, sKey);
            Map<?, ?> oWanted = (Map<?, ?>) e.getListItemKeys();
            if (oWanted == null || oWanted.isEmpty()) {
                return oHave.isEmpty();
            }
            boolean bAll = e.IsAllExpr();
            for (Object k : oWanted.keySet()) {
                String sWanted = k.toString().trim();
                boolean bHas = sWanted.equals("0") ? oHave.isEmpty() : oHave.contains(sWanted);
                if (bAll && !bHas) {
                    return false;
                }
                if (!bAll && bHas) {
                    return true;
                }
            }
            return bAll;
        }
        String sValue = valueOf(r, sKey);
        String sWanted = e.getValue() == null ? "" : e.getValue().toString();
        if (sWanted.equalsIgnoreCase("<NO ENTRY>")) {
            sWanted = "";
        }
        if (iOp != OP_LIKE && iOp != OP_EQ && iOp != OP_NE && sValue.trim().length() == 0) {
            return false;
        }
        switch (iOp) {
            case OP_LIKE:
                return like(sValue, sWanted);
            case OP_BETWEEN: {
                String sHigh = e.getHighValue() == null ? "" : e.getHighValue().toString();
                return compare(sValue, sWanted, iType) >= 0 && compare(sValue, sHigh, iType) <= 0;
            }
            case OP_EQ:
                return compare(sValue, sWanted, iType) == 0;
            case OP_NE:
                return compare(sValue, sWanted, iType) != 0;
            case OP_LT:
                return compare(sValue, sWanted, iType) < 0;
            case OP_GT:
                return compare(sValue, sWanted, iType) > 0;
            case OP_LE:
                return compare(sValue, sWanted, iType) <= 0;
            case OP_GE:
                return compare(sValue, sWanted, iType) >= 0;
            default:
                throw new ComException(0x80070057, "rqIPOS.IPOS", "Unknown query operator " + iOp + ".");
        }
    }

    private static boolean like(String a_sValue, String a_sPattern) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < a_sPattern.length(); i++) {
            char c = a_sPattern.charAt(i);
            if (c == '%' || c == '*') {
                sb.append(".*");
            } else if (c == '_' || c == '?') {
                sb.append('.');
            } else {
                sb.append(Pattern.quote(String.valueOf(c)));
            }
        }
        return Pattern.compile(sb.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(a_sValue).matches();
    }

    /** Compares two values as numbers, dates or (case-insensitive) text, after the data type. */
    static int compare(String a, String b, int a_iType) {
        a = a == null ? "" : a.trim();
        b = b == null ? "" : b.trim();
        if (a.length() == 0 || b.length() == 0) {
            return a.length() - b.length();
        }
        if (a_iType == DT_INTEGER || a_iType == DT_REAL) {
            try {
                return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
            } catch (NumberFormatException e) {
                // compared as text
            }
        }
        if (a_iType == DT_DATE) {
            long la = dateOf(a);
            long lb = dateOf(b);
            if (la != Long.MIN_VALUE && lb != Long.MIN_VALUE) {
                return Long.compare(la, lb);
            }
        }
        return a.compareToIgnoreCase(b);
    }

    private static final String[] mc_asDateFormats = {
        "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "MM/dd/yyyy HH:mm:ss", "MM/dd/yyyy hh:mm:ss a", "MM/dd/yyyy", "dd.MM.yyyy"
    };

    private static long dateOf(String s) {
        for (int i = 0; i < mc_asDateFormats.length; i++) {
            try {
                java.text.SimpleDateFormat f = new java.text.SimpleDateFormat(mc_asDateFormats[i]);
                f.setLenient(false);
                return f.parse(s).getTime();
            } catch (java.text.ParseException e) {
                // next format
            }
        }
        return Long.MIN_VALUE;
    }

    /** The keys a requirement holds for an IN condition: selected list items, its document, its author, its package. */
    private static Set<String> keysOf(Requirement r, String a_sAttrKey) throws Exception {
        Set<String> oKeys = new HashSet<String>();
        if (a_sAttrKey.equals("-7") || a_sAttrKey.equals("-8")) {
            if (r.getDocKey() > 0) {
                oKeys.add(String.valueOf(r.getDocKey()));
            }
        } else if (a_sAttrKey.equals("-5") || a_sAttrKey.equals("-6")) {
            User u = r.getVersionUser();
            if (u != null) {
                oKeys.add(String.valueOf(u.getKey()));
            }
        } else if (a_sAttrKey.equals("-23")) {
            oKeys.add(String.valueOf(r.getPackageKey()));
        } else if (a_sAttrKey.startsWith("-")) {
            String s = valueOf(r, a_sAttrKey);
            if (s.length() > 0) {
                oKeys.add(s);
            }
        } else {
            AttrValue v = attrValue(r, a_sAttrKey);
            if (v != null) {
                ListItemValues oItems = null;
                try {
                    oItems = v.getListItemValues();
                } catch (Exception e) {
                    // not a list attribute
                }
                if (oItems != null && oItems.getCount() > 0) {
                    int iCount = oItems.getCount();
                    for (int i = 1; i <= iCount; i++) {
                        ListItemValue li = new ListItemValue(oItems.getItem(Integer.valueOf(i), 2));
                        if (li.isSelected()) {
                            oKeys.add(String.valueOf(li.getKey()));
                        }
                    }
                } else if (v.getText() != null && v.getText().length() > 0) {
                    oKeys.add(v.getText());
                }
            }
        }
        return oKeys;
    }

    /** The attribute value of r with the given attribute key, or null when its type has no such attribute. */
    static AttrValue attrValue(Requirement r, String a_sAttrKey) throws Exception {
        try {
            AttrValue v = r.getAttrValue(Integer.valueOf(a_sAttrKey.trim()), LOOKUP_KEY);
            return v == null ? null : new AttrValue(v);
        } catch (Exception e) {
            return null;
        }
    }

    /** The value of an attribute or system attribute of r as text. */
    static String valueOf(Requirement r, String a_sAttrKey) throws Exception {
        String s = null;
        String sKey = a_sAttrKey.trim();
        if (sKey.equals("-2")) {
            s = r.getTag(TAG_FORMAT);
        } else if (sKey.equals("-3")) {
            s = rootTag(r);
        } else if (sKey.equals("-4")) {
            s = r.getText();
        } else if (sKey.equals("-20")) {
            s = r.getName();
        } else if (sKey.equals("-5") || sKey.equals("-6")) {
            User u = r.getVersionUser();
            s = (u == null) ? "" : u.getName();
        } else if (sKey.equals("-7") || sKey.equals("-8")) {
            s = (r.getDocKey() > 0) ? String.valueOf(r.getDocKey()) : "";
        } else if (sKey.equals("-9")) {
            s = r.getVersionNumber();
        } else if (sKey.equals("-12")) {
            s = r.getVersionReason();
        } else if (sKey.equals("-15")) {
            s = r.getGUID();
        } else if (sKey.equals("-17")) {
            s = r.getVersionDateTime();
        } else if (sKey.equals("-21")) {
            s = r.getBookmark();
        } else if (sKey.equals("-23")) {
            Package p = r.getPackage();
            s = (p == null) ? "" : p.getName();
        } else if (sKey.startsWith("-")) {
            throw new ComException(0x80070057, "rqIPOS.IPOS", "Unknown system attribute " + sKey + ".");
        } else {
            AttrValue v = attrValue(r, sKey);
            s = (v == null) ? "" : v.getText();
        }
        return s == null ? "" : s;
    }

    /** The tag of the topmost parent of r (r's own tag for a root requirement). */
    static String rootTag(Requirement r) throws Exception {
        Requirement oRoot = r;
        for (int i = 0; i < 1000; i++) {
            Relationship oParent = oRoot.getParent(1);
            if (oParent == null) {
                break;
            }
            Requirement p = oParent.getRelatedRequirement(oRoot, 1);
            if (p == null) {
                break;
            }
            oRoot = new Requirement(p);
        }
        return oRoot.getTag(TAG_FORMAT);
    }

    // ------------------------------------------------------------ sorting

    /** Sorts by the sort keys in order; ties and queries without sort keys go by tag. */
    private static void sort(List<Requirement> a_oReqs, List<?> a_oSortExprs) throws Exception {
        final List<TypedSimpleExpression> oKeys = new ArrayList<TypedSimpleExpression>();
        for (Object o : a_oSortExprs) {
            for (Object t : (List<?>) new TypedComplexExpression(o).getTokens()) {
                Token oToken = new Token(t);
                if (oToken.getTokenType() == TOKEN_SIMPLE) {
                    TypedSimpleExpression e = new TypedSimpleExpression(oToken.getToken());
                    if (e.getOperator() == OP_SORT) {
                        oKeys.add(e);
                    }
                }
            }
        }
        final Map<Requirement, String[]> oValues = new LinkedHashMap<Requirement, String[]>();
        for (Requirement r : a_oReqs) {
            String[] as = new String[oKeys.size() + 1];
            for (int i = 0; i < oKeys.size(); i++) {
                as[i] = valueOf(r, oKeys.get(i).getAttrKey());
            }
            as[oKeys.size()] = r.getTag(TAG_FORMAT);
            oValues.put(r, as);
        }
        Collections.sort(a_oReqs, new Comparator<Requirement>() {
            public int compare(Requirement a, Requirement b) {
                String[] va = oValues.get(a);
                String[] vb = oValues.get(b);
                for (int i = 0; i < oKeys.size(); i++) {
                    TypedSimpleExpression e = oKeys.get(i);
                    int c = ViewQuery.compare(va[i], vb[i], e.getAttrDataType());
                    if (c != 0) {
                        return Integer.valueOf(2).equals(e.getValue()) ? -c : c;
                    }
                }
                return compareTags(va[oKeys.size()], vb[oKeys.size()]);
            }
        });
    }

    /** Tag order: the prefix as text, the numbers as numbers ("SR2" before "SR10"). */
    static int compareTags(String a, String b) {
        int i = 0;
        int j = 0;
        while (i < a.length() && j < b.length()) {
            char ca = a.charAt(i);
            char cb = b.charAt(j);
            if (Character.isDigit(ca) && Character.isDigit(cb)) {
                int ei = i;
                int ej = j;
                while (ei < a.length() && Character.isDigit(a.charAt(ei))) {
                    ei++;
                }
                while (ej < b.length() && Character.isDigit(b.charAt(ej))) {
                    ej++;
                }
                long na = Long.parseLong(a.substring(i, Math.min(ei, i + 18)));
                long nb = Long.parseLong(b.substring(j, Math.min(ej, j + 18)));
                if (na != nb) {
                    return na < nb ? -1 : 1;
                }
                i = ei;
                j = ej;
            } else {
                int c = Character.toLowerCase(ca) - Character.toLowerCase(cb);
                if (c != 0) {
                    return c;
                }
                i++;
                j++;
            }
        }
        return (a.length() - i) - (b.length() - j);
    }

    /** Keys of a list of requirements. */
    static int[] keys(List<Requirement> a_oReqs) throws Exception {
        int[] ai = new int[a_oReqs.size()];
        Iterator<Requirement> it = a_oReqs.iterator();
        for (int i = 0; it.hasNext(); i++) {
            ai[i] = it.next().getKey();
        }
        return ai;
    }
}
