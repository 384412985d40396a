/*
 * Stand-in for the requirements store's COM interface (not available here):
 * the store's enumeration constants. The servlets that implement it pass the
 * store's values as literals, so no constant is needed here.
 */
package com.bravoria.reqpro.rpx.enums;

public interface rpxEnums {
}
