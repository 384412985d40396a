/*
 * Stand-in for the object server's flag constants.
 */
package com.bravoria.reqweb.ipos;

public interface enumFlags {

}
