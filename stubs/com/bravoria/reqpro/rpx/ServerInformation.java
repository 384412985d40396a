/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store. Facts about the store
 * server, such as the names of the context states of its objects.
 */
package com.bravoria.reqpro.rpx;

public class ServerInformation extends StoreObject {

    /** Context state codes of stored objects and their names. */
    static final int STATE_INVALID = 0;
    static final int STATE_NEW = 1;
    static final int STATE_LOADED = 2;
    static final int STATE_MODIFIED = 3;
    static final int STATE_DELETED = 4;
    static final String[] STATE_NAMES = {"Invalid", "New", "Loaded", "Modified", "Deleted"};

    /** A wrapper for the server information o; the store's server information when o is null. */
    public ServerInformation(Object o) {
        super(o);
        if (target == null) {
            target = this;
        }
    }

    /** The name of a context state code. */
    public String getConvContextState(int a_iContext) throws java.io.IOException {
        return (a_iContext >= 0 && a_iContext < STATE_NAMES.length) ? STATE_NAMES[a_iContext] : "";
    }
}
