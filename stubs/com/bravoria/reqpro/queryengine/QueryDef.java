/*
 * Stand-in for the requirements store's query engine (not available here):
 * a parsed query. Grammar (words are case-insensitive):
 *   query    := ("reqtype.key(" key ")" | "requirement.criteria(" [ conds ] ")") { clause }
 *   clause   := key ".criteria(" [ conds ] ")"
 *             | key ".relcriteria(" ["NOT"] ("-101"|"-100") "IN" key {"," key}
 *                   { "AND" ("-102 =" status | "-103 =" ("true"|"false")) } ")"
 *             | key ".sort(" attr "O" (1|2) { "AND" attr "O" (1|2) } ")"
 *   conds    := part { ("AND" | "OR") part }, AND before OR
 *   part     := "(" conds ")" | cond
 *   cond     := ["NOT"] attr ["ALL"] op value
 *   op value := "IN" itemKey {"," itemKey} | "BETWEEN" v "AND" v | ("="|"<>"|"<"|">"|"<="|">="|"LIKE") v
 *   v        := "\"" text "\"" | word
 * The "requirement.criteria" form queries the requirements of every type of the
 * project (getProjStructSpec is then null); its conditions hold for all of them.
 * A criteria clause before the first relcriteria clause holds conditions on the
 * queried type. One after it holds the conditions on a traced type when its
 * key names a type listed in a relcriteria clause (each trace condition listing
 * that type shares them; a later clause for the type replaces an earlier one),
 * else conditions on the queried type.
 */
package com.bravoria.reqpro.queryengine;

import com.bravoria.reqpro.rpx.Attr;
import com.bravoria.reqpro.rpx.Project;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class QueryDef {

    /** QueryString flag: name types by prefix and attributes by label (else everything by key). */
    static final int mc_iLookupByPrefix = 1;

    ProjStructSpecifier m_oPSS;
    ArrayList m_oComplexExprs = new ArrayList();
    ArrayList m_oRelExprs = new ArrayList();
    ArrayList m_oSortExprs = new ArrayList();

    public QueryDef(Object o) {
        QueryDef oDef = (QueryDef) o;
        m_oPSS = oDef.m_oPSS;
        m_oComplexExprs = oDef.m_oComplexExprs;
        m_oRelExprs = oDef.m_oRelExprs;
        m_oSortExprs = oDef.m_oSortExprs;
    }

    /**
     * Parses a query string; keys are read from the perspective of a_oProject (the opened
     * project the query belongs to, may be null). Throws IllegalArgumentException when the
     * string is not a query.
     */
    public QueryDef(String a_sQueryString, Project a_oProject) {
        parse(a_sQueryString, a_oProject);
    }

    /** The whole query string; flag 1 names types by prefix and attributes by label, else by key. */
    public String QueryString(int[] a_aiFlags) {
        boolean bByPrefix = isByPrefix(a_aiFlags);
        StringBuffer sb = new StringBuffer();
        if (m_oPSS != null) {
            sb.append("reqtype.key(").append(pssText(m_oPSS, bByPrefix)).append(')');
        }
        for (int i = 0; i < m_oComplexExprs.size(); i++) {
            appendClause(sb, (TypedComplexExpression) m_oComplexExprs.get(i), "criteria", a_aiFlags);
        }
        IdentityHashMap oDone = new IdentityHashMap();
        for (int i = 0; i < m_oRelExprs.size(); i++) {
            TypedCompRelExpression oRel = (TypedCompRelExpression) m_oRelExprs.get(i);
            sb.append(' ').append(pssText(oRel.m_oSourcePSS, bByPrefix));
            sb.append(".relcriteria(").append(oRel.QueryString(a_aiFlags)).append(')');
            for (Iterator it = oRel.m_oExprs.values().iterator(); it.hasNext();) {
                TypedComplexExpression oExpr = (TypedComplexExpression) it.next();
                if (oDone.put(oExpr, oExpr) == null) {
                    appendClause(sb, oExpr, "criteria", a_aiFlags);
                }
            }
        }
        for (int i = 0; i < m_oSortExprs.size(); i++) {
            appendClause(sb, (TypedComplexExpression) m_oSortExprs.get(i), "sort", a_aiFlags);
        }
        return sb.toString().trim();
    }

    /** The queried requirement type, null when the query takes every type. */
    public Object getProjStructSpec() {
        return m_oPSS;
    }

    /** Conditions on the queried type (TypedComplexExpression), in order. */
    public Object getComplexExpressions() {
        return m_oComplexExprs;
    }

    /** Trace conditions (TypedCompRelExpression), in order. */
    public Object getRelExpressions() {
        return m_oRelExprs;
    }

    /** Sort keys (TypedComplexExpression of "O" expressions), in order. */
    public Object getSortExpressions() {
        return m_oSortExprs;
    }

    static boolean isByPrefix(int[] a_aiFlags) {
        return a_aiFlags != null && a_aiFlags.length > 0 && a_aiFlags[0] == mc_iLookupByPrefix;
    }

    private static String pssText(ProjStructSpecifier a_oPSS, boolean a_bByPrefix) {
        if (a_oPSS == null) {
            return "requirement";
        }
        return a_bByPrefix ? a_oPSS.getCorrectPrefix() : a_oPSS.getCorrectKey();
    }

    private static void appendClause(StringBuffer a_sb, TypedComplexExpression a_oExpr, String a_sName, int[] a_aiFlags) {
        a_sb.append(' ').append(pssText(a_oExpr.m_oPSS, isByPrefix(a_aiFlags)));
        a_sb.append('.').append(a_sName).append('(').append(a_oExpr.QueryString(a_aiFlags)).append(')');
    }

    // system attributes: key, query engine data type, label
    private static final Object[][] mc_aoSystemAttrs = {
        {"-15", new Integer(2), "Unique ID"},
        {"-8", new Integer(0), "Location"},
        {"-7", new Integer(0), "Location"},
        {"-21", new Integer(2), "Document Position"},
        {"-23", new Integer(1), "Package"},
        {"-6", new Integer(0), "Author"},
        {"-5", new Integer(0), "Author"},
        {"-9", new Integer(1), "Version"},
        {"-17", new Integer(4), "Version Date"},
        {"-12", new Integer(1), "Version Reason"},
        {"-101", new Integer(0), "Traced From"},
        {"-100", new Integer(0), "Traced To"},
        {"-102", new Integer(2), "Trace Status"},
        {"-103", new Integer(2), "Direct Only"},
        {"-3", new Integer(2), "Root Tag"},
        {"-4", new Integer(1), "Text"},
        {"-20", new Integer(1), "Name"},
    };

    static String systemAttrLabel(String a_sKey) {
        for (int i = 0; i < mc_aoSystemAttrs.length; i++) {
            if (mc_aoSystemAttrs[i][0].equals(a_sKey)) {
                return (String) mc_aoSystemAttrs[i][2];
            }
        }
        return null;
    }

    private static int systemAttrDataType(String a_sKey) {
        for (int i = 0; i < mc_aoSystemAttrs.length; i++) {
            if (mc_aoSystemAttrs[i][0].equals(a_sKey)) {
                return ((Integer) mc_aoSystemAttrs[i][1]).intValue();
            }
        }
        return -1;
    }

    // ---------------------------------------------------------------- parsing

    /** One word of a clause body; quoted words keep their text without the quotes. */
    private static class Atom {
        String m_sText;
        boolean m_bQuoted;

        Atom(String a_sText, boolean a_bQuoted) {
            m_sText = a_sText;
            m_bQuoted = a_bQuoted;
        }

        boolean is(String a_sWord) {
            return !m_bQuoted && m_sText.equalsIgnoreCase(a_sWord);
        }
    }

    private void parse(String a_sQuery, Project a_oProject) {
        if (a_sQuery == null) {
            throw new IllegalArgumentException("no query string");
        }
        // clauses: {key, name, body}
        ArrayList oClauses = new ArrayList();
        int iPos = 0;
        int iLen = a_sQuery.length();
        while (true) {
            while (iPos < iLen && Character.isWhitespace(a_sQuery.charAt(iPos))) {
                iPos++;
            }
            if (iPos >= iLen) {
                break;
            }
            int iOpen = a_sQuery.indexOf('(', iPos);
            if (iOpen < 0) {
                throw new IllegalArgumentException("bad query clause: " + a_sQuery.substring(iPos));
            }
            String sHead = a_sQuery.substring(iPos, iOpen).trim();
            int iDot = sHead.lastIndexOf('.');
            if (iDot <= 0) {
                throw new IllegalArgumentException("bad query clause: " + sHead);
            }
            int iClose = findClose(a_sQuery, iOpen + 1, iLen);
            oClauses.add(new String[] {sHead.substring(0, iDot).trim(),
                sHead.substring(iDot + 1).trim().toLowerCase(), a_sQuery.substring(iOpen + 1, iClose)});
            iPos = iClose + 1;
        }

        // the queried type
        boolean bAllTypes = false;
        for (int i = 0; i < oClauses.size(); i++) {
            String[] asClause = (String[]) oClauses.get(i);
            if (asClause[0].equalsIgnoreCase("reqtype") && asClause[1].equals("key")) {
                if (m_oPSS != null) {
                    throw new IllegalArgumentException("more than one requirement type in query");
                }
                m_oPSS = new ProjStructSpecifier(asClause[2], a_oProject, a_oProject);
            } else if (isAllTypes(asClause)) {
                bAllTypes = true;
            }
        }
        if (m_oPSS != null && bAllTypes) {
            throw new IllegalArgumentException("a requirement type and all requirements in one query: " + a_sQuery);
        }
        if (m_oPSS == null && !bAllTypes) {
            throw new IllegalArgumentException("no requirement type in query: " + a_sQuery);
        }
        // traced types are read from the perspective of the project holding the queried type
        Project oReqsProject = (m_oPSS != null && (m_oPSS.m_oProject != null || m_oPSS.m_bExtProj)) ? m_oPSS.m_oProject : a_oProject;

        for (int i = 0; i < oClauses.size(); i++) {
            String[] asClause = (String[]) oClauses.get(i);
            if (asClause[1].equals("relcriteria")) {
                m_oRelExprs.add(parseRel(asClause[0], atoms(asClause[2]), a_oProject, oReqsProject));
            }
        }

        boolean bRelSeen = false;
        for (int i = 0; i < oClauses.size(); i++) {
            String[] asClause = (String[]) oClauses.get(i);
            if (asClause[1].equals("key") && asClause[0].equalsIgnoreCase("reqtype")) {
                continue;
            } else if (asClause[1].equals("relcriteria")) {
                bRelSeen = true;
            } else if (asClause[1].equals("sort")) {
                m_oSortExprs.add(parseExprs(new ProjStructSpecifier(asClause[0], a_oProject, a_oProject),
                    atoms(asClause[2]), true));
            } else if (isAllTypes(asClause)) {
                m_oComplexExprs.add(parseExprs(null, atoms(asClause[2]), false));
            } else if (asClause[1].equals("criteria")) {
                ProjStructSpecifier oDest = bRelSeen ? findDest(asClause[0]) : null;
                if (oDest == null) {
                    m_oComplexExprs.add(parseExprs(new ProjStructSpecifier(asClause[0], a_oProject, a_oProject),
                        atoms(asClause[2]), false));
                } else {
                    TypedComplexExpression oExpr = parseExprs(oDest, atoms(asClause[2]), false);
                    for (int r = 0; r < m_oRelExprs.size(); r++) {
                        TypedCompRelExpression oRel = (TypedCompRelExpression) m_oRelExprs.get(r);
                        for (int d = 0; d < oRel.m_oDestPSSs.size(); d++) {
                            ProjStructSpecifier oPSS = (ProjStructSpecifier) oRel.m_oDestPSSs.get(d);
                            if (oPSS.isNamedBy(asClause[0])) {
                                oRel.m_oExprs.put(oPSS.getCorrectRelKey(), oExpr);
                            }
                        }
                    }
                }
            } else {
                throw new IllegalArgumentException("unknown query clause: " + asClause[0] + "." + asClause[1]);
            }
        }
    }

    /** Whether a clause is "requirement.criteria(...)", the conditions of a query of all types. */
    private static boolean isAllTypes(String[] a_asClause) {
        return a_asClause[0].equalsIgnoreCase("requirement") && a_asClause[1].equals("criteria");
    }

    /** The traced type a key names, or null. */
    private ProjStructSpecifier findDest(String a_sKey) {
        for (int r = 0; r < m_oRelExprs.size(); r++) {
            TypedCompRelExpression oRel = (TypedCompRelExpression) m_oRelExprs.get(r);
            for (int d = 0; d < oRel.m_oDestPSSs.size(); d++) {
                ProjStructSpecifier oPSS = (ProjStructSpecifier) oRel.m_oDestPSSs.get(d);
                if (oPSS.isNamedBy(a_sKey)) {
                    return oPSS;
                }
            }
        }
        return null;
    }

    /** Index of the ')' closing a clause body that starts at a_iFrom (parentheses inside nest). */
    private static int findClose(String s, int a_iFrom, int a_iEnd) {
        boolean bQuoted = false;
        int iDepth = 0;
        for (int i = a_iFrom; i < a_iEnd; i++) {
            char c = s.charAt(i);
            if (c == '"') {
                if (!bQuoted) {
                    bQuoted = true;
                } else if (closesQuote(s, i + 1, a_iEnd)) {
                    bQuoted = false;
                }
            } else if (c == '(' && !bQuoted) {
                iDepth++;
            } else if (c == ')' && !bQuoted) {
                if (iDepth == 0) {
                    return i;
                }
                iDepth--;
            }
        }
        throw new IllegalArgumentException("unclosed query clause: " + s.substring(a_iFrom - 1));
    }

    /**
     * Whether a '"' just before a_iPos ends a quoted value: it does when the end, a ')' or a
     * separating AND or OR follows it.
     */
    private static boolean closesQuote(String s, int a_iPos, int a_iEnd) {
        int i = a_iPos;
        while (i < a_iEnd && Character.isWhitespace(s.charAt(i))) {
            i++;
        }
        if (i >= a_iEnd || s.charAt(i) == ')') {
            return true;
        }
        return i > a_iPos && (isWordAt(s, i, a_iEnd, "AND") || isWordAt(s, i, a_iEnd, "OR"));
    }

    /** Whether a_sWord stands at a_iPos, followed by white space, a quote or a '('. */
    private static boolean isWordAt(String s, int a_iPos, int a_iEnd, String a_sWord) {
        int iAfter = a_iPos + a_sWord.length();
        if (iAfter >= a_iEnd || !s.regionMatches(true, a_iPos, a_sWord, 0, a_sWord.length())) {
            return false;
        }
        char c = s.charAt(iAfter);
        return Character.isWhitespace(c) || c == '"' || c == '(';
    }

    /** Splits a clause body into words, parentheses and quoted values. */
    private static ArrayList atoms(String a_sBody) {
        ArrayList oAtoms = new ArrayList();
        int iLen = a_sBody.length();
        int i = 0;
        while (i < iLen) {
            char c = a_sBody.charAt(i);
            if (Character.isWhitespace(c)) {
                i++;
            } else if (c == '(' || c == ')') {
                oAtoms.add(new Atom(String.valueOf(c), false));
                i++;
            } else if (c == '"') {
                int j = i + 1;
                while (j < iLen && !(a_sBody.charAt(j) == '"' && closesQuote(a_sBody, j + 1, iLen))) {
                    j++;
                }
                oAtoms.add(new Atom(a_sBody.substring(i + 1, Math.min(j, iLen)), true));
                i = j + 1;
            } else {
                int j = i;
                while (j < iLen && !Character.isWhitespace(a_sBody.charAt(j)) && a_sBody.charAt(j) != '"'
                        && a_sBody.charAt(j) != '(' && a_sBody.charAt(j) != ')') {
                    j++;
                }
                oAtoms.add(new Atom(a_sBody.substring(i, j), false));
                i = j;
            }
        }
        return oAtoms;
    }

    private static Atom next(ArrayList a_oAtoms, int[] a_aiPos) {
        if (a_aiPos[0] >= a_oAtoms.size()) {
            throw new IllegalArgumentException("query condition ends too early");
        }
        return (Atom) a_oAtoms.get(a_aiPos[0]++);
    }

    /** Joins the words up to the next AND, OR or ')' and splits them at commas. */
    private static ArrayList keyList(ArrayList a_oAtoms, int[] a_aiPos) {
        StringBuffer sb = new StringBuffer();
        while (a_aiPos[0] < a_oAtoms.size() && !((Atom) a_oAtoms.get(a_aiPos[0])).is("AND")
                && !((Atom) a_oAtoms.get(a_aiPos[0])).is("OR") && !((Atom) a_oAtoms.get(a_aiPos[0])).is(")")) {
            sb.append(((Atom) a_oAtoms.get(a_aiPos[0]++)).m_sText);
        }
        ArrayList oKeys = new ArrayList();
        String[] as = sb.toString().split(",");
        for (int i = 0; i < as.length; i++) {
            if (as[i].trim().length() > 0) {
                oKeys.add(as[i].trim());
            }
        }
        return oKeys;
    }

    private static TypedComplexExpression parseExprs(ProjStructSpecifier a_oPSS, ArrayList a_oAtoms, boolean a_bSort) {
        TypedComplexExpression oExpr = new TypedComplexExpression(a_oPSS);
        int[] aiPos = {0};
        int iDepth = 0;
        while (aiPos[0] < a_oAtoms.size()) {
            if (!oExpr.m_oTokens.isEmpty()) {
                Atom oJoin = next(a_oAtoms, aiPos);
                if (oJoin.is("AND")) {
                    oExpr.m_oTokens.add(new Token(Token.mc_iTypeAnd, "AND"));
                } else if (oJoin.is("OR") && !a_bSort) {
                    oExpr.m_oTokens.add(new Token(Token.mc_iTypeOr, "OR"));
                } else {
                    throw new IllegalArgumentException("AND or OR expected between query conditions");
                }
            }
            Atom oAtom = next(a_oAtoms, aiPos);
            while (oAtom.is("(") && !a_bSort) {
                oExpr.m_oTokens.add(new Token(Token.mc_iTypeOpen, "("));
                iDepth++;
                oAtom = next(a_oAtoms, aiPos);
            }
            TypedSimpleExpression oSimple = new TypedSimpleExpression();
            oSimple.m_oPSS = a_oPSS;
            if (oAtom.is("NOT")) {
                oSimple.m_bNot = true;
                oAtom = next(a_oAtoms, aiPos);
            }
            oSimple.m_sAttrKey = oAtom.m_sText;
            oAtom = next(a_oAtoms, aiPos);
            if (oAtom.is("ALL")) {
                oSimple.m_bAll = true;
                oAtom = next(a_oAtoms, aiPos);
            }
            oSimple.m_iOperator = oAtom.m_bQuoted ? 0 : TypedSimpleExpression.operatorOf(oAtom.m_sText);
            if (oSimple.m_iOperator == 0 || (a_bSort != (oSimple.m_iOperator == TypedSimpleExpression.mc_iOpSort))) {
                throw new IllegalArgumentException("bad query operator: " + oAtom.m_sText);
            }
            switch (oSimple.m_iOperator) {
                case TypedSimpleExpression.mc_iOpIn: {
                    ArrayList oKeys = keyList(a_oAtoms, aiPos);
                    oSimple.m_oListItemKeys = new LinkedHashMap();
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < oKeys.size(); i++) {
                        String sKey = (String) oKeys.get(i);
                        Object oKey = sKey;
                        try {
                            oKey = Integer.valueOf(sKey);
                        } catch (NumberFormatException e) {
                            // a key that is not a number stays text
                        }
                        oSimple.m_oListItemKeys.put(sKey, oKey);
                        sb.append(i > 0 ? "," : "").append(sKey);
                    }
                    oSimple.m_oValue = sb.toString();
                    break;
                }
                case TypedSimpleExpression.mc_iOpBetween:
                    oAtom = next(a_oAtoms, aiPos);
                    oSimple.m_oValue = oAtom.m_sText;
                    oSimple.m_bQuoted = oAtom.m_bQuoted;
                    if (!next(a_oAtoms, aiPos).is("AND")) {
                        throw new IllegalArgumentException("AND expected in BETWEEN");
                    }
                    oAtom = next(a_oAtoms, aiPos);
                    oSimple.m_oHighValue = oAtom.m_sText;
                    oSimple.m_bHighQuoted = oAtom.m_bQuoted;
                    break;
                case TypedSimpleExpression.mc_iOpSort:
                    oSimple.m_oValue = Integer.valueOf(next(a_oAtoms, aiPos).m_sText);
                    break;
                default:
                    oAtom = next(a_oAtoms, aiPos);
                    oSimple.m_oValue = oAtom.m_sText;
                    oSimple.m_bQuoted = oAtom.m_bQuoted;
                    break;
            }
            oSimple.m_iAttrDataType = dataType(oSimple);
            oExpr.m_oTokens.add(new Token(Token.mc_iTypeSimpleExpr, oSimple));
            while (aiPos[0] < a_oAtoms.size() && ((Atom) a_oAtoms.get(aiPos[0])).is(")")) {
                if (--iDepth < 0) {
                    throw new IllegalArgumentException("')' without '(' in query conditions");
                }
                aiPos[0]++;
                oExpr.m_oTokens.add(new Token(Token.mc_iTypeClose, ")"));
            }
        }
        if (iDepth != 0) {
            throw new IllegalArgumentException("'(' without ')' in query conditions");
        }
        return oExpr;
    }

    /** The attribute's data type: known system attribute, the type's attribute, else what the value shows. */
    private static int dataType(TypedSimpleExpression a_oSimple) {
        int iType = systemAttrDataType(a_oSimple.m_sAttrKey);
        if (iType >= 0) {
            return iType;
        }
        try {
            Attr oAttr = (a_oSimple.m_oPSS == null) ? null : a_oSimple.m_oPSS.findAttr(a_oSimple.m_sAttrKey);
            if (oAttr != null) {
                return oAttr.getDataType();
            }
        } catch (Exception e) {
            // fall back to the value
        }
        if (a_oSimple.m_iOperator == TypedSimpleExpression.mc_iOpIn) {
            return 0;
        }
        return a_oSimple.m_bQuoted ? 1 : 2;
    }

    private static TypedCompRelExpression parseRel(String a_sKey, ArrayList a_oAtoms, Project a_oProject, Project a_oReqsProject) {
        TypedCompRelExpression oRel = new TypedCompRelExpression(new ProjStructSpecifier(a_sKey, a_oProject, a_oProject));
        int[] aiPos = {0};
        Atom oAtom = next(a_oAtoms, aiPos);
        if (oAtom.is("NOT")) {
            oRel.m_bNot = true;
            oAtom = next(a_oAtoms, aiPos);
        }
        if (oAtom.is("-101")) {
            oRel.m_iRelType = TypedCompRelExpression.mc_iRelTracedFrom;
        } else if (oAtom.is("-100")) {
            oRel.m_iRelType = TypedCompRelExpression.mc_iRelTracedTo;
        } else {
            throw new IllegalArgumentException("bad trace attribute: " + oAtom.m_sText);
        }
        if (!next(a_oAtoms, aiPos).is("IN")) {
            throw new IllegalArgumentException("IN expected in trace condition");
        }
        ArrayList oKeys = keyList(a_oAtoms, aiPos);
        for (int i = 0; i < oKeys.size(); i++) {
            oRel.m_oDestPSSs.add(new ProjStructSpecifier((String) oKeys.get(i), a_oReqsProject, a_oProject));
        }
        while (aiPos[0] < a_oAtoms.size()) {
            if (!next(a_oAtoms, aiPos).is("AND")) {
                throw new IllegalArgumentException("AND expected in trace condition");
            }
            String sAttr = next(a_oAtoms, aiPos).m_sText;
            if (!next(a_oAtoms, aiPos).is("=")) {
                throw new IllegalArgumentException("= expected in trace condition");
            }
            String sValue = next(a_oAtoms, aiPos).m_sText;
            if (sAttr.equals("-102")) {
                oRel.m_iStatusType = Integer.parseInt(sValue);
            } else if (sAttr.equals("-103")) {
                oRel.m_bDirectOnly = !sValue.equalsIgnoreCase("false");
            } else {
                throw new IllegalArgumentException("bad trace condition: " + sAttr);
            }
        }
        return oRel;
    }
}
