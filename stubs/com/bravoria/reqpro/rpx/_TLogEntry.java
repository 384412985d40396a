/*
 * Stand-in for the requirements store's COM interface (not available here):
 * one changed value of a logged transaction.
 */
package com.bravoria.reqpro.rpx;

public interface _TLogEntry {

    String getColumnName() throws java.io.IOException;

    String getColumnValue() throws java.io.IOException;

    String getTID() throws java.io.IOException;

    String getTableName() throws java.io.IOException;
}
