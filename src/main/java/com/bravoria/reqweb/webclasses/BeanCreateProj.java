package com.bravoria.reqweb.webclasses;

import com.bravoria.reqweb.createproj.RqWebCreateProjApp;

/**
 * Keeps the entries of the project creation form in the session, so the form
 * can be shown again with them after an error, and maps the database type
 * chosen there to the store's database type code.
 */
public class BeanCreateProj extends BeanTrace
{
	// Database type codes of the store's CreateProject
	private static final int mc_iDBTypeAccess = 1;
	/**
	 * The codes are passed on as they stand; DB2 is 7, so they are not a running sequence.
	 */
	private static final int mc_iDBTypeSQLServer = 2;
	private static final int mc_iDBTypeOracle = 3;
	private static final int mc_iDBTypeDB2 = 7;

	private String m_sProjName = "";
	private String m_sProjDesc = "";
	private String m_sProjDBType = "";
	private String m_sProjDir = "";
	private String m_sProjTemplate = "";

	public BeanCreateProj()
	{
		super();
	}

	/**
	 * The setters turn null into "", so these fields never hold null.
	 */
	public void setProjName(String a_sName) { m_sProjName = (a_sName == null) ? "" : a_sName; }
	public void setProjDesc(String a_sDesc) { m_sProjDesc = (a_sDesc == null) ? "" : a_sDesc; }
	public void setProjDBType(String a_sDBType) { m_sProjDBType = (a_sDBType == null) ? "" : a_sDBType; }
	public void setProjDir(String a_sDir) { m_sProjDir = (a_sDir == null) ? "" : a_sDir; }
	public void setProjTemplate(String a_sTemplate) { m_sProjTemplate = (a_sTemplate == null) ? "" : a_sTemplate; }

	// Forgets the saved form entries once the project is created
	public void reSet()
	{
		m_sProjName = "";
		m_sProjDesc = "";
		m_sProjDBType = "";
		m_sProjDir = "";
		m_sProjTemplate = "";
	}

	// Database type code for the type name chosen in the form ("Microsoft Access",
	// "SQL Server", "Oracle", "DB2"); an unknown name is taken as Access
	public int getDBTypeFromName(String a_sDBType)
	{
		int iDBType = mc_iDBTypeAccess;
		if (a_sDBType != null)
		{
			// Names are tested by substring in this order, so a name containing both "SQL Server"
			// and "Oracle" gives SQL Server. Null or no match keeps Access (1).
			if (a_sDBType.indexOf("SQL Server") >= 0)
				iDBType = mc_iDBTypeSQLServer;
			else if (a_sDBType.indexOf("Oracle") >= 0)
				iDBType = mc_iDBTypeOracle;
			else if (a_sDBType.indexOf("DB2") >= 0)
				iDBType = mc_iDBTypeDB2;
		}
		trace("BeanCreateProj.getDBTypeFromName: " + a_sDBType + " -> " + iDBType);
		return iDBType;
	}

	// A SQL Server DSN with trusted (operating system) authentication needs no
	// database user. This host has no ODBC data sources, so no DSN is trusted.
	public boolean isSQLServDSNTrustedAuthenticated(RqWebCreateProjApp a_oApp, String a_sDSN)
	{
		trace("BeanCreateProj.isSQLServDSNTrustedAuthenticated: " + a_sDSN);
		// This is false for every DSN, so SQL Server always needs a database user here.
		return false;
	}
}
