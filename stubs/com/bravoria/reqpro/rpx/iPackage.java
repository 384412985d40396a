/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store.
 *
 * A package reached through its element interface (see Package).
 */
package com.bravoria.reqpro.rpx;

public class iPackage extends Package {

    public iPackage(Object o) {
        super(o);
    }
}
