/*
 * Part of the requirements store stand-in (the store's COM interface is not
 * available). Base of the store's wrapper classes: a wrapper speaks for one
 * stored object (its target, the instance kept in the ProjectStore, for which
 * target == this) and remembers the opened Project it was reached through,
 * whose logged-in user its permission checks use.
 */
package com.bravoria.reqpro.rpx;

import com.bravoria.rjcb.ComObjectProxy;

abstract class StoreObject extends ComObjectProxy {

    /** The opened project this object was reached through (null for a stored object). */
    Project m_oSession;

    /** A wrapper speaking for the same stored object as o, reached through the same project. */
    StoreObject(Object o) {
        super(o);
        if (o instanceof StoreObject) {
            m_oSession = ((StoreObject) o).m_oSession;
        }
    }

    /** A stored object. */
    StoreObject() {
        super(null);
        target = this;
    }
}
