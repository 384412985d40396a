/*
 * Stand-in for the requirements store's query engine (not available here):
 * one attribute condition "[NOT] <attrKey> [ALL] <op> <value>" or one sort key
 * "<attrKey> O <1|2>".
 */
package com.bravoria.reqpro.queryengine;

import com.bravoria.reqpro.rpx.Attr;
import com.bravoria.reqpro.rpx.Document;
import com.bravoria.reqpro.rpx.Documents;
import com.bravoria.reqpro.rpx.ListItem;
import com.bravoria.reqpro.rpx.ListItems;
import com.bravoria.reqpro.rpx.User;
import com.bravoria.reqpro.rpx.Users;

import java.util.Iterator;
import java.util.LinkedHashMap;

public class TypedSimpleExpression {

    // operators
    static final int mc_iOpBetween = 1;
    static final int mc_iOpSort = 2;
    static final int mc_iOpLike = 4;
    static final int mc_iOpIn = 5;
    static final int mc_iOpNe = 6;
    static final int mc_iOpLe = 7;
    static final int mc_iOpGe = 8;
    static final int mc_iOpLt = 9;
    static final int mc_iOpGt = 10;
    static final int mc_iOpEq = 11;

    String m_sAttrKey;
    int m_iOperator;
    boolean m_bNot;
    boolean m_bAll;
    Object m_oValue;
    Object m_oHighValue;
    boolean m_bQuoted;
    boolean m_bHighQuoted;
    LinkedHashMap m_oListItemKeys;      // item key (String) -> Integer key, for IN
    int m_iAttrDataType;
    ProjStructSpecifier m_oPSS;         // the type the attribute belongs to

    public TypedSimpleExpression(Object o) {
        TypedSimpleExpression oExpr = (TypedSimpleExpression) o;
        m_sAttrKey = oExpr.m_sAttrKey;
        m_iOperator = oExpr.m_iOperator;
        m_bNot = oExpr.m_bNot;
        m_bAll = oExpr.m_bAll;
        m_oValue = oExpr.m_oValue;
        m_oHighValue = oExpr.m_oHighValue;
        m_bQuoted = oExpr.m_bQuoted;
        m_bHighQuoted = oExpr.m_bHighQuoted;
        m_oListItemKeys = oExpr.m_oListItemKeys;
        m_iAttrDataType = oExpr.m_iAttrDataType;
        m_oPSS = oExpr.m_oPSS;
    }

    TypedSimpleExpression() {
    }

    public String getAttrKey() {
        return m_sAttrKey;
    }

    /** Query engine data type: 0 list, 1 text, 2 integer, 3 real, 4 date, 5 time, 10 multiple-value list. */
    public int getAttrDataType() {
        return m_iAttrDataType;
    }

    public int getOperator() {
        return m_iOperator;
    }

    public boolean isExprNot() {
        return m_bNot;
    }

    public boolean IsAllExpr() {
        return m_bAll;
    }

    /** The value without quotes (the low value of BETWEEN, the order 1 or 2 as an Integer for a sort key). */
    public Object getValue() {
        return m_oValue;
    }

    /** The high value of BETWEEN, else null. */
    public Object getHighValue() {
        return m_oHighValue;
    }

    /** For IN: the item keys, keyed by the key as a String. Null for other operators. */
    public Object getListItemKeys() {
        return m_oListItemKeys;
    }

    static String operatorText(int a_iOperator) {
        switch (a_iOperator) {
            case mc_iOpBetween: return "BETWEEN";
            case mc_iOpSort: return "O";
            case mc_iOpLike: return "LIKE";
            case mc_iOpIn: return "IN";
            case mc_iOpNe: return "<>";
            case mc_iOpLe: return "<=";
            case mc_iOpGe: return ">=";
            case mc_iOpLt: return "<";
            case mc_iOpGt: return ">";
            case mc_iOpEq: return "=";
            default: return "";
        }
    }

    /** The operator a word names, or 0. */
    static int operatorOf(String a_sWord) {
        String s = a_sWord.toUpperCase();
        if (s.equals("BETWEEN")) return mc_iOpBetween;
        if (s.equals("O")) return mc_iOpSort;
        if (s.equals("LIKE")) return mc_iOpLike;
        if (s.equals("IN")) return mc_iOpIn;
        if (s.equals("<>")) return mc_iOpNe;
        if (s.equals("<=")) return mc_iOpLe;
        if (s.equals(">=")) return mc_iOpGe;
        if (s.equals("<")) return mc_iOpLt;
        if (s.equals(">")) return mc_iOpGt;
        if (s.equals("=")) return mc_iOpEq;
        return 0;
    }

    /** The expression as query text; by prefix names attributes and list items instead of keys. */
    String text(boolean a_bByPrefix) {
        StringBuffer sb = new StringBuffer();
        if (m_iOperator == mc_iOpSort) {
            sb.append(a_bByPrefix ? attrLabel() : m_sAttrKey);
            if (a_bByPrefix) {
                sb.append(Integer.valueOf(2).equals(m_oValue) ? " descending" : " ascending");
            } else {
                sb.append(" O ").append(m_oValue);
            }
            return sb.toString();
        }
        if (m_bNot) {
            sb.append("NOT ");
        }
        sb.append(a_bByPrefix ? attrLabel() : m_sAttrKey);
        if (m_bAll) {
            sb.append(" ALL");
        }
        sb.append(' ').append(operatorText(m_iOperator)).append(' ');
        if (m_iOperator == mc_iOpIn) {
            boolean bFirst = true;
            for (Iterator i = m_oListItemKeys.keySet().iterator(); i.hasNext();) {
                String sKey = (String) i.next();
                if (!bFirst) {
                    sb.append(a_bByPrefix ? ", " : ",");
                }
                bFirst = false;
                sb.append(a_bByPrefix ? listItemName(sKey) : sKey);
            }
        } else {
            sb.append(valueText(m_oValue, m_bQuoted));
            if (m_iOperator == mc_iOpBetween) {
                sb.append(" AND ").append(valueText(m_oHighValue, m_bHighQuoted));
            }
        }
        return sb.toString();
    }

    private static String valueText(Object a_oValue, boolean a_bQuoted) {
        String s = (a_oValue == null) ? "" : a_oValue.toString();
        return a_bQuoted ? "\"" + s + "\"" : s;
    }

    private String attrLabel() {
        String sLabel = QueryDef.systemAttrLabel(m_sAttrKey);
        if (sLabel != null) {
            return sLabel;
        }
        try {
            Attr oAttr = (m_oPSS == null) ? null : m_oPSS.findAttr(m_sAttrKey);
            if (oAttr != null) {
                return oAttr.getLabel();
            }
        } catch (Exception e) {
            // the key names it
        }
        return m_sAttrKey;
    }

    private String listItemName(String a_sKey) {
        if (a_sKey.equals("0")) {
            return "<no entry>";
        }
        try {
            if (m_sAttrKey.equals("-8") && m_oPSS.m_oProject != null) {
                Documents oDocs = new Documents(m_oPSS.m_oProject.getDocuments());
                int iCount = oDocs.getCount();
                for (int i = 1; i <= iCount; i++) {
                    Document oDoc = new Document(oDocs.getItem(new Integer(i), 2));
                    if (String.valueOf(oDoc.getKey()).equals(a_sKey)) {
                        return oDoc.getName();
                    }
                }
            } else if (m_sAttrKey.equals("-6") && m_oPSS.m_oProject != null) {
                Users oUsers = new Users(m_oPSS.m_oProject.getUsers());
                int iCount = oUsers.getCount();
                for (int i = 1; i <= iCount; i++) {
                    User oUser = new User(oUsers.getItem(new Integer(i), 3));
                    if (String.valueOf(oUser.getKey()).equals(a_sKey)) {
                        return oUser.getName();
                    }
                }
            } else {
                Attr oAttr = (m_oPSS == null) ? null : m_oPSS.findAttr(m_sAttrKey);
                if (oAttr != null) {
                    ListItems oItems = new ListItems(oAttr.getListItems());
                    int iCount = oItems.getCount();
                    for (int i = 1; i <= iCount; i++) {
                        ListItem oItem = new ListItem(oItems.getItem(new Integer(i), 3));
                        if (String.valueOf(oItem.getKey()).equals(a_sKey)) {
                            return oItem.getText();
                        }
                    }
                }
            }
        } catch (Exception e) {
            // the key names it
        }
        return a_sKey;
    }
}
