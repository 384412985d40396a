/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store.
 */
package com.bravoria.reqpro.rpx;

/** The bridge's holder of a ListItemValue: every call goes to the object it speaks for. */
public class _ListItemValueProxy extends StoreObject implements _ListItemValue {

    final ListItemValue m_oValue;

    public _ListItemValueProxy(Object o) {
        super(o);
        m_oValue = new ListItemValue(o);
    }

    public int getKey() throws java.io.IOException {
        return m_oValue.getKey();
    }

    public String getText() throws java.io.IOException {
        return m_oValue.getText();
    }

    public boolean isSelected() throws java.io.IOException {
        return m_oValue.isSelected();
    }
}
