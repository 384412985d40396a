/*
 * Stand-in for the VBA runtime's Collection interface (not available here).
 */
package com.bravoria.reqweb.vba;

public interface _Collection {

    /** The item at a 1-based index (an Integer) or under a key (a String). */
    Object Item(Object a_oIndex);

    /** Appends an item, optionally under a key (before/after positions are not used here). */
    void Add(Object a_oItem, Object a_oKey, Object a_oBefore, Object a_oAfter);

    int Count();

    /** A java.util.Enumeration over the items in order. */
    Object _NewEnum();
}
