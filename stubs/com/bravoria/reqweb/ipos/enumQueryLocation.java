/*
 * Stand-in for the object server's query location constants.
 */
package com.bravoria.reqweb.ipos;

public interface enumQueryLocation {

}
