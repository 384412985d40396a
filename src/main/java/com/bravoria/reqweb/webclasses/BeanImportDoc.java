/*
 * Holds a package key, a source document string and two flags, each read and written through its
 * own getter and setter. Nothing is checked beyond the null case of the source document.
 */
package com.bravoria.reqweb.webclasses;

/**
 * Session bean that carries the choices of the document import form
 * (DocImport_Ctl) on to the document creation (DocCreate_Ctl).
 */
public class BeanImportDoc extends BeanTrace
{
	private int m_iPkgKey = 0;
	private String m_sSourceDoc = "";
	private boolean m_bRemoveBMs = false;
	private boolean m_bApplyDocTypeFormat = false;

	public BeanImportDoc()
	{
		super();
	}

	public int getPkgKey() { return m_iPkgKey; }
	public void setPkgKey(int a_iPkgKey) { m_iPkgKey = a_iPkgKey; }

	public String getSourceDoc() { return m_sSourceDoc; }
	/**
	 * Null is stored as "", so getSourceDoc never returns null.
	 */
	public void setSourceDoc(String a_sSourceDoc) { m_sSourceDoc = (a_sSourceDoc == null) ? "" : a_sSourceDoc; }

	public boolean getRemoveBMsFlag() { return m_bRemoveBMs; }
	public void setRemoveBMsFlag(boolean a_bRemoveBMs) { m_bRemoveBMs = a_bRemoveBMs; }

	public boolean getApplyDocTypeFormatFalg() { return m_bApplyDocTypeFormat; }
	public void setApplyDocTypeFormatFalg(boolean a_bApply) { m_bApplyDocTypeFormat = a_bApply; }
}
