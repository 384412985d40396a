/*
 * Stand-in for the requirements store's query engine (not available here):
 * a trace condition "[NOT] <-101|-100> IN <typeKey>,... [AND -102 = <status>]
 * [AND -103 = false]" with the conditions on the traced types.
 */
package com.bravoria.reqpro.queryengine;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class TypedCompRelExpression {

    /** relation types: -101 (traced from) is 2, -100 (traced to) is 1 */
    static final int mc_iRelTracedFrom = 2;
    static final int mc_iRelTracedTo = 1;

    ProjStructSpecifier m_oSourcePSS;
    ArrayList m_oDestPSSs = new ArrayList();
    LinkedHashMap m_oExprs = new LinkedHashMap();    // dest correct rel key -> TypedComplexExpression
    int m_iRelType;
    boolean m_bNot;
    int m_iStatusType;
    boolean m_bDirectOnly = true;

    public TypedCompRelExpression(Object o) {
        TypedCompRelExpression oExpr = (TypedCompRelExpression) o;
        m_oSourcePSS = oExpr.m_oSourcePSS;
        m_oDestPSSs = oExpr.m_oDestPSSs;
        m_oExprs = oExpr.m_oExprs;
        m_iRelType = oExpr.m_iRelType;
        m_bNot = oExpr.m_bNot;
        m_iStatusType = oExpr.m_iStatusType;
        m_bDirectOnly = oExpr.m_bDirectOnly;
    }

    TypedCompRelExpression(ProjStructSpecifier a_oSourcePSS) {
        m_oSourcePSS = a_oSourcePSS;
    }

    static String relAttrKey(int a_iRelType) {
        return (a_iRelType == mc_iRelTracedFrom) ? "-101" : "-100";
    }

    /** The condition as query text, without the "<key>.relcriteria(...)" around it. */
    public String QueryString(int[] a_aiFlags) {
        boolean bByPrefix = QueryDef.isByPrefix(a_aiFlags);
        String sRelKey = relAttrKey(m_iRelType);
        StringBuffer sb = new StringBuffer();
        if (m_bNot) {
            sb.append("NOT ");
        }
        sb.append(bByPrefix ? QueryDef.systemAttrLabel(sRelKey) : sRelKey).append(" IN ");
        for (int i = 0; i < m_oDestPSSs.size(); i++) {
            ProjStructSpecifier oPSS = (ProjStructSpecifier) m_oDestPSSs.get(i);
            if (i > 0) {
                sb.append(bByPrefix ? ", " : ",");
            }
            sb.append(bByPrefix ? oPSS.getCorrectPrefix() : oPSS.getCorrectKey());
        }
        if (m_iStatusType != 0) {
            sb.append(" AND ").append(bByPrefix ? QueryDef.systemAttrLabel("-102") : "-102");
            sb.append(" = ").append(m_iStatusType);
        }
        if (!m_bDirectOnly) {
            sb.append(" AND ").append(bByPrefix ? QueryDef.systemAttrLabel("-103") : "-103");
            sb.append(" = false");
        }
        return sb.toString();
    }

    /** 2 for -101 (traced from), 1 for -100 (traced to). */
    public int getRelType() {
        return m_iRelType;
    }

    public boolean isExprNot() {
        return m_bNot;
    }

    /** 0 for any status, else the value written for -102. */
    public int getStatusType() {
        return m_iStatusType;
    }

    /** False when "-103 = false" (traces of any depth) is written. */
    public boolean isDirectOnly() {
        return m_bDirectOnly;
    }

    public Object getSourceProjStruSpec() {
        return m_oSourcePSS;
    }

    /** The traced types (ProjStructSpecifier), in order. */
    public Object getDestProjStruSpecs() {
        return m_oDestPSSs;
    }

    /** The conditions on traced types (TypedComplexExpression), keyed by the type's correct rel key. */
    public Object getTypedComplexExpressions() {
        return m_oExprs;
    }
}
