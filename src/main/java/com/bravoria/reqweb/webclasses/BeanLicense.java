package com.bravoria.reqweb.webclasses;

import java.util.HashSet;
import java.util.Set;

/**
 * Checks licences out of and back into the licence server (the web services component).
 * A licence is held per key, normally "user_sessionid".
 */
public class BeanLicense extends BeanTrace
{
	// keys of the licences the server handed out through this bean and not yet returned
	private Set<String> m_oCheckedOut = new HashSet<String>();

	public BeanLicense()
	{
		super();
	}

	/**
	 * Asks the licence server for a licence for the key. The web services of a_oRPX are used
	 * when there are any, else a web services component of its own. When the server refuses,
	 * an Exception carrying the server's text is thrown.
	 */
	public void checkOutLicense(BeanRPX a_oRPX, String a_sSessionKey, String a_sUser, String a_sHost) throws Exception
	{
		com.bravoria.reqweb.webservices.Application l_oWebSvcs = null;
		boolean l_bRelease = false;
		// Web services borrowed from a_oRPX are not released here. Only a component created below
		// is released, in the finally block.
		if (a_oRPX != null)
			l_oWebSvcs = a_oRPX.getWebSvcs();
		if (l_oWebSvcs == null)
		{
			l_oWebSvcs = new com.bravoria.reqweb.webservices.Application();
			l_bRelease = true;
		}

		// One-element out array that LicenseCheckOut fills with the server's text.
		String[] l_asResult = new String[1];
		boolean l_bGranted;
		try
		{
			trace("BeanLicense: checking out a licence for " + a_sSessionKey + " (user " + a_sUser + ", host " + a_sHost + ")");
			l_bGranted = l_oWebSvcs.LicenseCheckOut(a_sSessionKey, a_sUser, a_sHost, l_asResult);
		}
		finally
		{
			if (l_bRelease)
				l_oWebSvcs.release();
		}

		// A refusal throws with the server's text, or "" when the server gave none. Only a granted
		// key is recorded.
		if (!l_bGranted)
		{
			trace("BeanLicense: licence refused for " + a_sSessionKey + ": " + l_asResult[0]);
			outputTraces();
			throw new Exception(l_asResult[0] != null ? l_asResult[0] : "");
		}
		synchronized (m_oCheckedOut)
		{
			m_oCheckedOut.add(a_sSessionKey);
		}
		trace("BeanLicense: licence checked out for " + a_sSessionKey);
		outputTraces();
	}

	/**
	 * Gives the licence of the key back to the licence server. Returns the server's answer, or
	 * false when it could not be asked.
	 */
	public boolean checkInLicense(String a_sSessionKey)
	{
		// The key is forgotten before the server is asked, so pingLicense returns false even when
		// the check-in then fails.
		synchronized (m_oCheckedOut)
		{
			m_oCheckedOut.remove(a_sSessionKey);
		}
		com.bravoria.reqweb.webservices.Application l_oWebSvcs = null;
		try
		{
			l_oWebSvcs = new com.bravoria.reqweb.webservices.Application();
			boolean l_bDone = l_oWebSvcs.LicenseCheckIn(a_sSessionKey);
			trace("BeanLicense: licence check-in for " + a_sSessionKey + ": " + l_bDone);
			return l_bDone;
		}
		catch (Exception e)
		{
			trace("BeanLicense: licence check-in failed for " + a_sSessionKey + ": " + e);
			return false;
		}
		finally
		{
			if (l_oWebSvcs != null)
				l_oWebSvcs.release();
			outputTraces();
		}
	}

	/**
	 * Whether a licence handed out by the server is held for the key.
	 */
	public boolean pingLicense(String a_sSessionKey)
	{
		// Answers from this bean's set only; the server is not asked.
		synchronized (m_oCheckedOut)
		{
			return m_oCheckedOut.contains(a_sSessionKey);
		}
	}

	public void setDebugFlag(boolean a_bDebug)
	{
		setShowTraces(a_bDebug);
	}
}
