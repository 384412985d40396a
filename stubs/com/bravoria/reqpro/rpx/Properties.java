/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store. The settings kept in a
 * project file (for example "dbmsname").
 */
package com.bravoria.reqpro.rpx;

import java.util.LinkedHashMap;
import java.util.Map;

public class Properties extends StoreObject {

    final Map<String, String> m_oValues = new LinkedHashMap<String, String>();

    public Properties(Object o) {
        super(o);
    }

    Properties(Map<String, String> a_oValues) {
        m_oValues.putAll(a_oValues);
    }

    /** The value of a setting, "" when the project file has none. */
    public String getValue(String a_sName) throws java.io.IOException {
        String s = ((Properties) target).m_oValues.get(a_sName);
        return (s == null) ? "" : s;
    }
}
