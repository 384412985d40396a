/*
 * Stand-in for the VBA runtime's Collection object (not available here): an
 * ordered list of items, each optionally under a string key, read by 1-based
 * index or by key. The query definitions and the document component hand
 * their lists over in such collections.
 */
package com.bravoria.reqweb.vba;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.bravoria.rjcb.ComException;
import com.bravoria.rjcb.ComObjectProxy;

public class Collection extends ComObjectProxy implements _Collection {

    /** The stored collection: items and their keys (null where an item has none). */
    static final class Items {
        final List<Object> m_oItems;
        final List<String> m_oKeys = new ArrayList<String>();

        Items(List<Object> items) {
            m_oItems = items;
        }

        /** The key of the item at a 0-based index, null when it has none. */
        String keyAt(int i) {
            return i < m_oKeys.size() ? m_oKeys.get(i) : null;
        }
    }

    /**
     * A new, empty collection when o is null; one speaking for the same items as o
     * when o is a Collection or a java.util.List; the items of o when o is another
     * java.util.Collection or an array; the values of o under their keys when o is a Map.
     */
    @SuppressWarnings("unchecked")
    public Collection(Object o) {
        super(o);
        if (target == null) {
            target = new Items(new ArrayList<Object>());
        } else if (target instanceof List) {
            target = new Items((List<Object>) target);
        } else if (target instanceof java.util.Collection) {
            target = new Items(new ArrayList<Object>((java.util.Collection<Object>) target));
        } else if (target instanceof java.util.Map) {
            Items items = new Items(new ArrayList<Object>());
            for (java.util.Map.Entry<Object, Object> e : ((java.util.Map<Object, Object>) target).entrySet()) {
                items.m_oItems.add(e.getValue());
                items.m_oKeys.add(e.getKey() == null ? null : e.getKey().toString());
            }
            target = items;
        } else if (target instanceof Object[]) {
            List<Object> items = new ArrayList<Object>();
            Collections.addAll(items, (Object[]) target);
            target = new Items(items);
        } else if (!(target instanceof Items)) {
            throw new ComException(0x80004002, "VBA.Collection", "Not a collection: " + target.getClass().getName());
        }
    }

    private Items items() {
        return (Items) target;
    }

    public Object Item(Object a_oIndex) {
        Items items = items();
        synchronized (items) {
            if (a_oIndex instanceof Number) {
                int i = ((Number) a_oIndex).intValue();
                if (i >= 1 && i <= items.m_oItems.size()) {
                    return items.m_oItems.get(i - 1);
                }
            } else if (a_oIndex != null) {
                String key = a_oIndex.toString();
                for (int i = 0; i < items.m_oItems.size(); i++) {
                    if (key.equalsIgnoreCase(items.keyAt(i))) {
                        return items.m_oItems.get(i);
                    }
                }
            }
        }
        throw new ComException(0x800A0005, "VBA.Collection", "Invalid procedure call or argument: " + a_oIndex);
    }

    /**
     * Before and After are ignored, so every item goes at the end in this stub, unlike the VBA
     * Collection, which places the item before or after the one those arguments name.
     */
    public void Add(Object a_oItem, Object a_oKey, Object a_oBefore, Object a_oAfter) {
        Items items = items();
        synchronized (items) {
            String key = a_oKey == null ? null : a_oKey.toString();
            if (key != null) {
                for (int i = 0; i < items.m_oItems.size(); i++) {
                    if (key.equalsIgnoreCase(items.keyAt(i))) {
                        throw new ComException(0x800A01C9, "VBA.Collection", "This key is already associated with an element of this collection");
                    }
                }
            }
            while (items.m_oKeys.size() < items.m_oItems.size()) {
                items.m_oKeys.add(null);
            }
            items.m_oItems.add(a_oItem);
            items.m_oKeys.add(key);
        }
    }

    public int Count() {
        Items items = items();
        synchronized (items) {
            return items.m_oItems.size();
        }
    }

    public Object _NewEnum() {
        Items items = items();
        synchronized (items) {
            return Collections.enumeration(new ArrayList<Object>(items.m_oItems));
        }
    }
}
