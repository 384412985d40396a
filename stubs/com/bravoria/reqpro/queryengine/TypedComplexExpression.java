/*
 * Stand-in for the requirements store's query engine (not available here):
 * the conditions (or the sort keys) on one requirement type (on every type when
 * its type is null): simple expressions joined by AND and OR, with parentheses.
 */
package com.bravoria.reqpro.queryengine;

import java.util.ArrayList;

public class TypedComplexExpression {

    ProjStructSpecifier m_oPSS;
    ArrayList m_oTokens = new ArrayList();

    public TypedComplexExpression(Object o) {
        TypedComplexExpression oExpr = (TypedComplexExpression) o;
        m_oPSS = oExpr.m_oPSS;
        m_oTokens = oExpr.m_oTokens;
    }

    TypedComplexExpression(ProjStructSpecifier a_oPSS) {
        m_oPSS = a_oPSS;
    }

    /** The conditions as query text, without the "<key>.criteria(...)" around them. */
    public String QueryString(int[] a_aiFlags) {
        boolean bByPrefix = QueryDef.isByPrefix(a_aiFlags);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < m_oTokens.size(); i++) {
            Token oToken = (Token) m_oTokens.get(i);
            if (sb.length() > 0 && oToken.m_iTokenType != Token.mc_iTypeClose && !sb.toString().endsWith("(")) {
                sb.append(' ');
            }
            if (oToken.m_iTokenType == Token.mc_iTypeSimpleExpr) {
                sb.append(((TypedSimpleExpression) oToken.m_oToken).text(bByPrefix));
            } else {
                sb.append(oToken.m_oToken);
            }
        }
        return sb.toString();
    }

    public Object getProjStruSpec() {
        return m_oPSS;
    }

    /** The tokens (Token), in order. */
    public Object getTokens() {
        return m_oTokens;
    }
}
