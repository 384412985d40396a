/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store.
 */
package com.bravoria.reqpro.rpx;

/** The bridge's holder of an AttrValue: every call goes to the object it speaks for. */
public class _AttrValueProxy extends StoreObject implements _AttrValue {

    final AttrValue m_oValue;

    public _AttrValueProxy(Object o) {
        super(o);
        m_oValue = new AttrValue(o);
    }

    public int getDataType() throws java.io.IOException {
        return m_oValue.getDataType();
    }

    public String getLabel() throws java.io.IOException {
        return m_oValue.getLabel();
    }

    public ListItemValue getListItemValue(Object a_oIndex, int a_iLookup) throws java.io.IOException {
        return m_oValue.getListItemValue(a_oIndex, a_iLookup);
    }

    public ListItemValues getListItemValues() throws java.io.IOException {
        return m_oValue.getListItemValues();
    }

    public String getText() throws java.io.IOException {
        return m_oValue.getText();
    }

    public void setText(String a_sText) throws java.io.IOException {
        m_oValue.setText(a_sText);
    }
}
