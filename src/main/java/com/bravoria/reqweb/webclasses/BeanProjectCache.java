package com.bravoria.reqweb.webclasses;

import java.util.HashMap;
import java.util.Map;

/**
 * Application-wide cache of HTML built from project data, such as the options of a list
 * attribute. Keys name the project, its version and the item, so a changed project gets new
 * keys.
 */
public class BeanProjectCache
{
	/**
	 * Nothing is ever removed: entries for older project versions stay for the life of this
	 * object.
	 */
	private final Map<String, String> m_oAttrHTML = new HashMap<String, String>();

	public BeanProjectCache()
	{
	}

	/**
	 * The cached options of a list attribute, or null when none are cached under the key.
	 */
	public String getAttrHTMLForReqAttrList(String a_sKey)
	{
		synchronized (m_oAttrHTML)
		{
			return m_oAttrHTML.get(a_sKey);
		}
	}

	public void saveAttrHTMLForReqAttrList(String a_sKey, String a_sHTML)
	{
		synchronized (m_oAttrHTML)
		{
			// A second save under the same key replaces the first.
			m_oAttrHTML.put(a_sKey, a_sHTML);
		}
	}
}
