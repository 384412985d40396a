package com.bravoria.reqweb.webclasses;

import java.io.BufferedReader;
import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads an INI file: "[Section]" lines start a section, "key=value" lines give its values,
 * lines starting with ';' or '#' are comments. Section and key names match without regard to
 * case.
 */
public class BeanINIFile extends BeanTrace
{
	private BeanFile m_oFile = new BeanFile();
	private String m_sPath = null;
	private long m_lLastModified = 0;
	// upper-case section name -> (key -> value), keys in file order
	private Map<String, Map<String, String>> m_oSections = new LinkedHashMap<String, Map<String, String>>();

	public BeanINIFile()
	{
		super();
	}

	/**
	 * Loads the file unless it is the one already loaded and has not changed since.
	 * Returns false when the file cannot be read.
	 */
	public synchronized boolean checkNloadFile(String a_sPath)
	{
		File l_oFile = new File(a_sPath);
		// Same path and an unchanged modification time keep the sections loaded before, and
		// nothing is read.
		if (a_sPath.equals(m_sPath) && l_oFile.lastModified() == m_lLastModified)
			return true;

		// Lines are parsed into a fresh map, so a read that fails leaves the sections loaded
		// before in place.
		Map<String, Map<String, String>> l_oSections = new LinkedHashMap<String, Map<String, String>>();
		BufferedReader l_oReader = null;
		try
		{
			l_oReader = m_oFile.openFile(a_sPath);
			Map<String, String> l_oSection = null;
			String l_sLine;
			while ((l_sLine = l_oReader.readLine()) != null)
			{
				l_sLine = l_sLine.trim();
				if (l_sLine.length() == 0 || l_sLine.startsWith(";") || l_sLine.startsWith("#"))
					continue;
				// A '[' line with no ']' is not a section header and falls through to the
				// key=value check. Text after ']' is ignored.
				if (l_sLine.startsWith("[") && l_sLine.indexOf(']') > 0)
				{
					String l_sName = l_sLine.substring(1, l_sLine.indexOf(']')).trim().toUpperCase();
					// A section named twice is merged, so "[A]" and later "[a]" both fill section
					// "A".
					l_oSection = l_oSections.get(l_sName);
					if (l_oSection == null)
					{
						l_oSection = new LinkedHashMap<String, String>();
						l_oSections.put(l_sName, l_oSection);
					}
					continue;
				}
				int l_iEquals = l_sLine.indexOf('=');
				// Lines before the first section and lines with nothing before '=' are skipped.
				// The value keeps any further '=', so "a=b=c" gives key "a" and value "b=c".
				if (l_oSection != null && l_iEquals > 0)
				{
					String l_sKey = l_sLine.substring(0, l_iEquals).trim();
					// The first occurrence of a key wins, and later ones in any letter case are
					// dropped.
					if (!containsKey(l_oSection, l_sKey))
						l_oSection.put(l_sKey, l_sLine.substring(l_iEquals + 1).trim());
				}
			}
		}
		catch (Exception e)
		{
			trace("BeanINIFile: could not read " + a_sPath + ": " + e);
			outputTraces();
			return false;
		}
		finally
		{
			try
			{
				m_oFile.closeFile(l_oReader);
			}
			catch (Exception e)
			{
				trace("BeanINIFile: problem closing " + a_sPath + ": " + e);
			}
		}
		// The new sections, path and time are set only after a full read.
		m_oSections = l_oSections;
		m_sPath = a_sPath;
		m_lLastModified = l_oFile.lastModified();
		return true;
	}

	/**
	 * The key names of a section, in file order; empty when there is no such section.
	 */
	public synchronized String[] getSectionValues(String a_sSection)
	{
		// Section names are stored trimmed and upper-case, so the lookup normalises the same way.
		Map<String, String> l_oSection = m_oSections.get(a_sSection.trim().toUpperCase());
		if (l_oSection == null)
			return new String[0];
		return l_oSection.keySet().toArray(new String[l_oSection.size()]);
	}

	/**
	 * The value of a key in a section, or null when the section or the key is missing.
	 */
	public synchronized String getKeyValue(String a_sSection, String a_sKey)
	{
		Map<String, String> l_oSection = m_oSections.get(a_sSection.trim().toUpperCase());
		if (l_oSection == null)
			return null;
		// Keys keep their case from the file, so the match is a case-ignoring scan.
		for (Map.Entry<String, String> l_oEntry : l_oSection.entrySet())
		{
			if (l_oEntry.getKey().equalsIgnoreCase(a_sKey.trim()))
				return l_oEntry.getValue();
		}
		return null;
	}

	private static boolean containsKey(Map<String, String> a_oSection, String a_sKey)
	{
		for (String l_sKey : a_oSection.keySet())
		{
			if (l_sKey.equalsIgnoreCase(a_sKey))
				return true;
		}
		return false;
	}
}
