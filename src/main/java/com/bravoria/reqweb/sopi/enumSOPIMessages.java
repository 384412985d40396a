package com.bravoria.reqweb.sopi;

/**
 * The messages SOPI reports. Their ids (6001, 6003, 7004 to 7018) and texts are in
 * SOPIErrorResource.properties, read through SOPIErrorResource.
 */
public interface enumSOPIMessages {
}
