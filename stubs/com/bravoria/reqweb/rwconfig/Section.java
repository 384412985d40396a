/*
 * Stand-in for the configuration reader's section class (not available here).
 * In the product it decrypts the RPX password kept in the configuration file.
 * This stand-in decodes nothing: config.txt leaves that password empty, and
 * decrypt hands back the value it is given unchanged (empty stays empty).
 */
package com.bravoria.reqweb.rwconfig;

public class Section {

    /** A reader on the configuration file at a_sPath; nothing is read from it here. */
    public Section(String a_sPath) {
    }

    /** Returns a_sValue unchanged; no decoding is done. */
    public String decrypt(String a_sValue) {
        return a_sValue;
    }
}
