/*
 * Copies revisions, attribute values or list item values from the store into a Java array, one
 * overload per collection type, with each element wrapped in its proxy class. Every overload reads
 * the count once, sizes the array from it, then asks the collection for each item in turn.
 */
package com.bravoria.reqweb.service.rpx;

import com.bravoria.reqpro.rpx.AttrValues;
import com.bravoria.reqpro.rpx.ListItemValues;
import com.bravoria.reqpro.rpx.Revisions;
import com.bravoria.reqpro.rpx._AttrValue;
import com.bravoria.reqpro.rpx._AttrValueProxy;
import com.bravoria.reqpro.rpx._ListItemValue;
import com.bravoria.reqpro.rpx._ListItemValueProxy;
import com.bravoria.reqpro.rpx._Revision;
import com.bravoria.reqpro.rpx._RevisionProxy;

import java.io.IOException;

/**
 * Turns the store's collections into arrays of proxies (items 1 to getCount(), looked up by index),
 * which the caller releases one by one.
 */
public class RPXUtils {

    /**
     * Passed unchanged as the second argument of every getItem call, so all three overloads look
     * up items the same way.
     */
    private static final int LOOKUP_INDEX = 2;

    public static _Revision[] collectionToArray(Revisions a_oRevisions) throws IOException {
        _Revision[] oItems = new _Revision[a_oRevisions.getCount()];
        // The array is filled from 0 while the store is asked for i + 1, so a count of 3 fills
        // slots 0 to 2 with items 1 to 3. A count of 0 gives an empty array and calls getItem not
        // at all.
        for (int i = 0; i < oItems.length; i++)
            oItems[i] = new _RevisionProxy(a_oRevisions.getItem(new Integer(i + 1), LOOKUP_INDEX));
        return oItems;
    }

    public static _AttrValue[] collectionToArray(AttrValues a_oAttrValues) throws IOException {
        _AttrValue[] oItems = new _AttrValue[a_oAttrValues.getCount()];
        // Same 0-to-1 index shift as for revisions.
        for (int i = 0; i < oItems.length; i++)
            oItems[i] = new _AttrValueProxy(a_oAttrValues.getItem(new Integer(i + 1), LOOKUP_INDEX));
        return oItems;
    }

    public static _ListItemValue[] collectionToArray(ListItemValues a_oListItemValues) throws IOException {
        _ListItemValue[] oItems = new _ListItemValue[a_oListItemValues.getCount()];
        // Same 0-to-1 index shift as for revisions.
        for (int i = 0; i < oItems.length; i++)
            oItems[i] = new _ListItemValueProxy(a_oListItemValues.getItem(new Integer(i + 1), LOOKUP_INDEX));
        return oItems;
    }
}
