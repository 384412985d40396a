/*
 * Stand-in for the requirements store's COM interface (not available here):
 * a list of items (users, groups, requirements) each with its key.
 */
package com.bravoria.reqpro.rpx;

public interface _ReqProCollection {

    void Add(Object a_oItem, int a_iKey) throws java.io.IOException;
}
