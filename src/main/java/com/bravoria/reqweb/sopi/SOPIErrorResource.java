package com.bravoria.reqweb.sopi;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The messages of SOPI, read from SOPIErrorResource.properties for the given language and
 * country (id=text; {0}, {1} and {2} take the three values of getResourceString).
 */
public class SOPIErrorResource {

    private ResourceBundle m_oBundle;

    public SOPIErrorResource(String a_sLanguage, String a_sCountry) {
        // A null language or country becomes an empty string, since Locale throws on null.
        m_oBundle = ResourceBundle.getBundle("com.bravoria.reqweb.sopi.SOPIErrorResource",
                new Locale(a_sLanguage == null ? "" : a_sLanguage, a_sCountry == null ? "" : a_sCountry));
    }

    public String getResourceString(int a_iID, String a_sValue1, String a_sValue2, String a_sValue3) {
        // The id is looked up as its decimal string, e.g. 7004 as "7004"; a missing key throws
        // MissingResourceException.
        return MessageFormat.format(m_oBundle.getString(String.valueOf(a_iID)),
                new Object[] {a_sValue1, a_sValue2, a_sValue3});
    }
}
