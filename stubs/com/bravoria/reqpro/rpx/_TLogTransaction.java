/*
 * Stand-in for the requirements store's COM interface (not available here):
 * one logged change of a stored object.
 */
package com.bravoria.reqpro.rpx;

import java.util.Date;

public interface _TLogTransaction {

    boolean IsDocument() throws java.io.IOException;

    Date getDateTime() throws java.io.IOException;

    String getExternalID() throws java.io.IOException;

    int getKeyL() throws java.io.IOException;

    String getObjectGUID() throws java.io.IOException;

    int getObjectType() throws java.io.IOException;

    String getProjectGUID() throws java.io.IOException;

    String getProjectMapID() throws java.io.IOException;

    _TLogEntries getTLogEntries() throws java.io.IOException;

    int getTransType() throws java.io.IOException;

    String getUserID() throws java.io.IOException;
}
