package com.bravoria.reqweb.webclasses;

/**
 * An error to show to the user, with the page to return to from the error page.
 */
public class ReqWebException extends Exception
{
	private String m_sReturnURL;

	public ReqWebException(String a_sMessage, String a_sReturnURL)
	{
		super(a_sMessage);
		// Kept as given, so it may be null.
		m_sReturnURL = a_sReturnURL;
	}

	public String getReturnURL()
	{
		return m_sReturnURL;
	}
}
