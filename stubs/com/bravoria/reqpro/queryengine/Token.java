/*
 * Stand-in for the requirements store's query engine (not available here):
 * one token of a complex expression: a simple expression (type 6, the token is
 * a TypedSimpleExpression), the AND (type 1) or OR (type 2) between two parts, or
 * a parenthesis (type 3 "(", type 4 ")"); the token of the last four is its text.
 */
package com.bravoria.reqpro.queryengine;

public class Token {

    static final int mc_iTypeAnd = 1;
    static final int mc_iTypeOr = 2;
    static final int mc_iTypeOpen = 3;
    static final int mc_iTypeClose = 4;
    static final int mc_iTypeSimpleExpr = 6;

    int m_iTokenType;
    Object m_oToken;

    public Token(Object o) {
        Token oToken = (Token) o;
        m_iTokenType = oToken.m_iTokenType;
        m_oToken = oToken.m_oToken;
    }

    Token(int a_iTokenType, Object a_oToken) {
        m_iTokenType = a_iTokenType;
        m_oToken = a_oToken;
    }

    public int getTokenType() {
        return m_iTokenType;
    }

    public Object getToken() {
        return m_oToken;
    }
}
