/*
 * Stand-in for the scripting runtime's Dictionary object (not available here):
 * a keyed table of items in insertion order. The document component hands its
 * bring-online results over in such dictionaries (requirement key -> value).
 */
package com.bravoria.reqweb.scrrun;

import java.util.LinkedHashMap;
import java.util.Map;

import com.bravoria.rjcb.ComException;
import com.bravoria.rjcb.ComObjectProxy;

public class IDictionary extends ComObjectProxy {

    /** A new, empty dictionary when o is null; else one speaking for the same table as o. */
    public IDictionary(Object o) {
        super(o);
        if (target == null) {
            target = new LinkedHashMap<Object, Object>();
        }
    }

    @SuppressWarnings("unchecked")
    private Map<Object, Object> map() {
        return (Map<Object, Object>) target;
    }

    /** Adds an item under a key; a key already present is an error, as in the runtime. */
    public void Add(Object a_oKey, Object a_oItem) {
        synchronized (target) {
            if (map().containsKey(a_oKey)) {
                throw new ComException(0x800A01C9, "Scripting.Dictionary", "This key is already associated with an element of this collection");
            }
            map().put(a_oKey, a_oItem);
        }
    }

    /** The item under the key, or null when there is none. */
    public Object getItem(Object a_oKey) {
        synchronized (target) {
            // A missing key gives null and is not added, unlike Scripting.Dictionary, which adds
            // it empty.
            return map().get(a_oKey);
        }
    }

    /** The keys as an Object array, in insertion order. */
    public Object Keys() {
        synchronized (target) {
            return map().keySet().toArray();
        }
    }

    public void RemoveAll() {
        synchronized (target) {
            map().clear();
        }
    }
}
