package com.bravoria.reqweb.webclasses;

import com.bravoria.reqpro.rpx.RelatedProjectContext;
import com.bravoria.reqpro.rpx._RelatedProjectContext;

/**
 * What the session knows about one external (related) project: the data read
 * from its related project context, the credentials to open it with and the
 * flags that say whether it is to be opened and whether opening it failed.
 */
public class BeanExtProjInfo extends BeanTrace
{
	private String m_sGUID = "";
	private String m_sName = "";
	private String m_sDesc = "";
	private String m_sPrefix = "";
	private boolean m_bIsAutoConnect = false;
	private boolean m_bIsProjOpen = false;

	// Credentials to open the project with; null until given
	private String m_sUID = null;
	private String m_sPWD = null;

	private String m_sProjOpenError = "";
	private boolean m_bOpenProjFlag = false;
	private boolean m_bAttemptedToOpenFailed = false;

	public BeanExtProjInfo()
	{
		super();
	}

	// Reads the external project's data from its related project context.
	// The description can only be read from the project while it is open.
	public void loadExtProjInfo(_RelatedProjectContext a_oContext) throws Exception
	{
		// Any failure while reading the context is thrown to the caller, and fields already read
		// by then stay changed.
		RelatedProjectContext oContext = new RelatedProjectContext(a_oContext);

		m_sGUID = oContext.getGUID();
		m_sName = oContext.getName();
		m_sPrefix = oContext.getPrefix();
		m_bIsAutoConnect = oContext.isAutoConnect();
		m_bIsProjOpen = oContext.IsOpen();
		// Cleared first so a closed project never keeps the description from an earlier load.
		m_sDesc = "";
		if (m_bIsProjOpen)
		{
			m_sDesc = oContext.getThisProject().getDescription();
			// An open project clears the stored open error; a closed one keeps it.
			m_sProjOpenError = "";
		}
		trace("BeanExtProjInfo.loadExtProjInfo: " + m_sName + " open: " + m_bIsProjOpen);
	}

	public String getGUID() { return m_sGUID; }
	public String getName() { return m_sName; }
	public String getDesc() { return m_sDesc; }
	public String getPrefix() { return m_sPrefix; }
	public boolean getIsAutoConnect() { return m_bIsAutoConnect; }
	public boolean getIsProjOpen() { return m_bIsProjOpen; }

	public String getUID() { return m_sUID; }
	public void setUID(String a_sUID) { m_sUID = a_sUID; }
	public String getPWD() { return m_sPWD; }
	public void setPWD(String a_sPWD) { m_sPWD = a_sPWD; }

	public String getProjOpenError() { return m_sProjOpenError; }
	public void setProjOpenError(String a_sError) { m_sProjOpenError = (a_sError == null) ? "" : a_sError; }

	// Marks the project to be opened; a new request to open also allows a new attempt
	public boolean getOpenProjFlag() { return m_bOpenProjFlag; }
	public void setOpenProjFlag()
	{
		m_bOpenProjFlag = true;
		// Without this reset, a project that failed once would stay marked as failed after the
		// user asks to open it again.
		m_bAttemptedToOpenFailed = false;
	}
	/**
	 * Clearing the flag leaves the failed mark as it is.
	 */
	public void clearOpenProjFlag() { m_bOpenProjFlag = false; }

	public boolean getFlagAttemptedToOpenExtProjFailed() { return m_bAttemptedToOpenFailed; }
	public void setFlagAttemptedToOpenExtProjFailed() { m_bAttemptedToOpenFailed = true; }
}
