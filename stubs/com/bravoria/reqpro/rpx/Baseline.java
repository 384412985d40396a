/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store. A baseline of a project
 * (named only, nothing calls into it).
 */
package com.bravoria.reqpro.rpx;

public class Baseline extends StoreObject {

    public Baseline(Object o) {
        super(o);
    }
}
