package com.bravoria.reqweb.webclasses;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Locale;
import java.util.Properties;

/**
 * Holds the user interface strings of the application. Each string has a numeric id and is
 * read from BeanResource.properties (UTF-8, one "id=text" a line) next to this class; a file
 * for the locale (BeanResource_ja.properties, BeanResource_ja_JP.properties) is read over it
 * when there is one.
 */
public class BeanResource extends BeanTrace
{
	private static final String mc_sBaseName = "BeanResource";
	// id of the text shown for an id that has no text
	private static final int mc_iMissingString = 90200;

	private boolean m_bInitialized = false;
	private Locale m_oLocale = Locale.getDefault();
	private Properties m_oStrings = new Properties();

	public BeanResource()
	{
		super();
	}

	public boolean getInitialized()
	{
		return m_bInitialized;
	}

	/**
	 * Loads the strings for the locale. The bean stays uninitialized when the strings file
	 * cannot be read.
	 */
	public synchronized void initialize(Locale a_oLocale)
	{
		// A null locale keeps the current one. The new locale is kept even when loading then
		// fails.
		if (a_oLocale != null)
			m_oLocale = a_oLocale;

		// Strings are read into a new set and swapped in only after the base file loads, so a
		// failed load keeps the previous strings.
		Properties l_oStrings = new Properties();
		if (!loadStrings(l_oStrings, mc_sBaseName + ".properties"))
		{
			trace("BeanResource: could not read " + mc_sBaseName + ".properties");
			outputTraces();
			// On failure m_bInitialized keeps its previous value.
			return;
		}
		String l_sLanguage = m_oLocale.getLanguage();
		String l_sCountry = m_oLocale.getCountry();
		if (l_sLanguage != null && l_sLanguage.length() > 0)
		{
			// Later files override earlier ones: base, then language, then language and country,
			// so ja_JP texts win over ja texts. Missing locale files are skipped.
			loadStrings(l_oStrings, mc_sBaseName + "_" + l_sLanguage + ".properties");
			if (l_sCountry != null && l_sCountry.length() > 0)
				loadStrings(l_oStrings, mc_sBaseName + "_" + l_sLanguage + "_" + l_sCountry + ".properties");
		}
		m_oStrings = l_oStrings;
		trace("BeanResource: loaded " + m_oStrings.size() + " strings for locale " + m_oLocale);

		m_bInitialized = true;
	}

	/**
	 * Adds the strings of the named file beside this class to a_oStrings; false when there is
	 * no such file or it cannot be read.
	 */
	private boolean loadStrings(Properties a_oStrings, String a_sFileName)
	{
		InputStream l_oStream = BeanResource.class.getResourceAsStream(a_sFileName);
		if (l_oStream == null)
			return false;
		try
		{
			Reader l_oReader = new InputStreamReader(l_oStream, "UTF-8");
			try
			{
				a_oStrings.load(l_oReader);
			}
			finally
			{
				l_oReader.close();
			}
			return true;
		}
		catch (Exception e)
		{
			trace("BeanResource: error reading " + a_sFileName + ": " + e);
			return false;
		}
	}

	public Locale getLocale()
	{
		return m_oLocale;
	}

	/**
	 * Returns the text of the string id. An id without text gives the "missing string" text
	 * followed by the id.
	 */
	public String resStr(int a_iId)
	{
		String l_sText = m_oStrings.getProperty(String.valueOf(a_iId));
		if (l_sText != null)
			return l_sText;

		trace("BeanResource: no string for id " + a_iId);
		String l_sMissing = m_oStrings.getProperty(String.valueOf(mc_iMissingString));
		// With the missing-string text present, id 123 gives that text, a space and 123; without
		// it, "#123".
		return (l_sMissing != null ? l_sMissing + " " : "#") + a_iId;
	}
}
