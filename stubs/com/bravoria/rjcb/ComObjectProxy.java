/*
 * Stand-in for the Java-COM bridge's base proxy class. In the product every
 * COM object reached from Java is held through such a proxy; here a proxy
 * simply speaks for a Java object of the store stand-in (its target).
 */
package com.bravoria.rjcb;

public class ComObjectProxy {

    /** The object this proxy speaks for. */
    protected Object target;

    /** Speaks for the same object as o when o is a proxy, else for o itself. */
    public ComObjectProxy(Object o) {
        target = (o instanceof ComObjectProxy) ? ((ComObjectProxy) o).target : o;
    }

    /** Lets go of the object; nothing is held outside the Java heap here. */
    public void release() {
    }

    public boolean equals(Object o) {
        return o instanceof ComObjectProxy && ((ComObjectProxy) o).target == target;
    }

    public int hashCode() {
        return System.identityHashCode(target);
    }
}
