package com.bravoria.reqweb.webclasses;

import com.bravoria.reqpro.rpx.Application;
import com.bravoria.reqweb.sopi.SOPI;

/**
 * Holds the SOPI of one RPX instance and gives access to the components it started.
 */
public class BeanRPX extends BeanTrace
{
	private SOPI m_oSOPI;

	public BeanRPX(SOPI a_oSOPI)
	{
		super();
		m_oSOPI = a_oSOPI;
	}

	public SOPI getSOPI()
	{
		return m_oSOPI;
	}

	/**
	 * The web services component of the SOPI, or null when there is none.
	 */
	public com.bravoria.reqweb.webservices.Application getWebSvcs()
	{
		if (m_oSOPI == null)
			return null;
		try
		{
			// Any failure is traced, written out at once and turned into null, so callers need
			// only a null check.
			return m_oSOPI.getWebServices();
		}
		catch (Exception e)
		{
			trace("BeanRPX: could not get the web services: " + e);
			outputTraces();
			return null;
		}
	}

	/**
	 * The RPX application the SOPI started, or null.
	 */
	public Application getRPXApplication()
	{
		// Unlike getWebSvcs, a failure in getRPX is not caught here.
		return (m_oSOPI == null) ? null : m_oSOPI.getRPX();
	}
}
