package com.bravoria.reqweb.webclasses;

import java.io.BufferedReader;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * The project catalog offered at login. The catalog file holds the path of one project
 * file (*.rqs) a line; the project is named after its file. Empty lines and lines starting
 * with '#' are skipped.
 */
public class BeanLogin
{
	// options for connecting to related projects when a project is opened
	private static final int mc_iRelProjOptionNone = 2;
	/**
	 * Handed out by getEnumRelProjOption*, so pages need not write these numbers.
	 */
	private static final int mc_iRelProjOptionAsSpecified = 3;
	// kind of project properties holding the project's own settings
	private static final int mc_iMasterProjectProperties = 1;

	private BeanFile m_oFile = new BeanFile();
	// project file path -> project name, in catalog order
	private LinkedHashMap m_oCatalogList = new LinkedHashMap();
	// project name -> project GUID
	private LinkedHashMap m_oProjectGUIDList = new LinkedHashMap();
	/**
	 * BeanLogin does not extend BeanTrace, so it buffers its own traces here until
	 * getBeanLoginTraces collects them.
	 */
	private StringBuffer m_sTraces = new StringBuffer();

	public BeanLogin()
	{
	}

	/**
	 * Reads the catalog file, replacing the list read before. The GUID of each project is read
	 * from its project file; a project whose file cannot be read keeps an empty GUID.
	 */
	public synchronized void loadCatalogList(String a_sCatalogPath) throws Exception
	{
		// The file is read into new maps, so a read that fails keeps the catalog read before.
		LinkedHashMap l_oCatalogList = new LinkedHashMap();
		LinkedHashMap l_oProjectGUIDList = new LinkedHashMap();
		BufferedReader l_oReader = null;

		trace("BeanLogin: reading catalog " + a_sCatalogPath);
		try
		{
			l_oReader = m_oFile.openFile(a_sCatalogPath);
			String l_sLine;
			while ((l_sLine = l_oReader.readLine()) != null)
			{
				l_sLine = l_sLine.trim();
				if (l_sLine.length() == 0 || l_sLine.startsWith("#"))
					continue;
				// one project file per line (as ServProject.addCatalogEntry writes it), named after its file
				String l_sPath = l_sLine;
				// The name is the file name without a trailing ".rqs" in any letter case, so
				// "/p/Alpha.RQS" gives "Alpha".
				String l_sName = new java.io.File(l_sPath).getName().replaceFirst("(?i)\\.rqs$", "");
				l_oCatalogList.put(l_sPath, l_sName);
				// Two paths with the same file name share one name. The GUID map keeps the later
				// project's GUID, and getProjPathFromProjName returns the earlier path.
				l_oProjectGUIDList.put(l_sName, readProjectGUID(l_sPath));
				trace("BeanLogin: catalog project " + l_sName + " at " + l_sPath);
			}
		}
		catch (Exception e)
		{
			trace("BeanLogin: could not read catalog " + a_sCatalogPath + ": " + e);
			// Rethrown after tracing, and the catalog read before stays in use.
			throw e;
		}
		finally
		{
			try
			{
				m_oFile.closeFile(l_oReader);
			}
			catch (Exception e)
			{
				trace("BeanLogin: problem closing catalog: " + e);
			}
		}
		m_oCatalogList = l_oCatalogList;
		m_oProjectGUIDList = l_oProjectGUIDList;
	}

	/**
	 * The project GUID kept in the project file's settings, or "" when it cannot be read.
	 */
	private String readProjectGUID(String a_sProjPath)
	{
		com.bravoria.reqpro.rpx.Application l_oApp = null;
		try
		{
			// Each project file gets its own application object, released in finally whether or
			// not the GUID was read.
			l_oApp = new com.bravoria.reqpro.rpx.Application(null);
			com.bravoria.reqpro.rpx.Properties l_oProps = new com.bravoria.reqpro.rpx.Properties(
				l_oApp.OpenProjectProperties(a_sProjPath, mc_iMasterProjectProperties));
			String l_sGUID = l_oProps.getValue("GUID");
			return (l_sGUID == null) ? "" : l_sGUID;
		}
		catch (Exception e)
		{
			trace("BeanLogin: could not read the GUID of " + a_sProjPath + ": " + e);
			return "";
		}
		finally
		{
			if (l_oApp != null)
				l_oApp.release();
		}
	}

	public synchronized int getCatalogCount()
	{
		return m_oCatalogList.size();
	}

	/**
	 * Project file path -> project name, in catalog order.
	 */
	public synchronized LinkedHashMap getCatalogList()
	{
		// Returns a copy, so callers cannot change the catalog and a later reload does not change
		// what they hold.
		return new LinkedHashMap(m_oCatalogList);
	}

	/**
	 * Project name -> project GUID, in catalog order.
	 */
	public synchronized LinkedHashMap getProjectGUIDList()
	{
		return new LinkedHashMap(m_oProjectGUIDList);
	}

	/**
	 * The project file path of the named catalog project (case ignored), or null.
	 */
	public synchronized String getProjPathFromProjName(String a_sProjName)
	{
		if (a_sProjName == null)
			return null;
		// The map is keyed by path, so the name is found by scanning the values.
		Iterator l_oIt = m_oCatalogList.keySet().iterator();
		while (l_oIt.hasNext())
		{
			String l_sPath = (String) l_oIt.next();
			if (a_sProjName.trim().equalsIgnoreCase((String) m_oCatalogList.get(l_sPath)))
				return l_sPath;
		}
		trace("BeanLogin: no catalog project named " + a_sProjName);
		return null;
	}

	/**
	 * Returns the buffered traces and clears them.
	 */
	public String getBeanLoginTraces()
	{
		// Reading and clearing happen under one lock, so no trace added in between is lost.
		synchronized (m_sTraces)
		{
			String l_sTraces = m_sTraces.toString();
			m_sTraces.setLength(0);
			return l_sTraces;
		}
	}

	private void trace(String a_sMessage)
	{
		synchronized (m_sTraces)
		{
			// Traces are separated by CRLF, with none before the first.
			if (m_sTraces.length() > 0)
				m_sTraces.append("\r\n");
			m_sTraces.append(a_sMessage);
		}
	}

	public int getEnumRelProjOptionNone()
	{
		return mc_iRelProjOptionNone;
	}

	public int getEnumRelProjOptionAsSpecified()
	{
		return mc_iRelProjOptionAsSpecified;
	}

	/**
	 * A project name made safe to show in HTML.
	 */
	public String htmlFormat(String a_sText)
	{
		if (a_sText == null)
			return null;
		StringBuffer l_sbOut = new StringBuffer(a_sText.length() + 16);
		for (int i = 0; i < a_sText.length(); i++)
		{
			char c = a_sText.charAt(i);
			switch (c)
			{
				// Each character is escaped once in a single pass, so "&lt;" in the input becomes
				// "&amp;lt;" and comes back unchanged through htmldeFormat.
				case '&': l_sbOut.append("&amp;"); break;
				case '<': l_sbOut.append("&lt;"); break;
				case '>': l_sbOut.append("&gt;"); break;
				case '"': l_sbOut.append("&quot;"); break;
				case '\'': l_sbOut.append("&#39;"); break;
				default: l_sbOut.append(c);
			}
		}
		return l_sbOut.toString();
	}

	/**
	 * Turns text made by htmlFormat back into the plain name.
	 */
	public String htmldeFormat(String a_sText)
	{
		if (a_sText == null)
			return null;
		// "&amp;" is replaced last. Replacing it first would turn "&amp;lt;" into "<" instead of
		// "&lt;".
		return a_sText.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
			.replace("&#39;", "'").replace("&amp;", "&");
	}

	/**
	 * The configured personal page address, made ready for a script string: an address without
	 * a scheme gets "http://", and quotes and backslashes are escaped.
	 */
	public String getPersonalURLFixed(String a_sURL)
	{
		if (a_sURL == null)
			return "";
		String l_sURL = a_sURL.trim();
		if (l_sURL.indexOf("://") == -1 && !l_sURL.startsWith("/"))
			l_sURL = "http://" + l_sURL;
		StringBuffer l_sbOut = new StringBuffer(l_sURL.length() + 8);
		for (int i = 0; i < l_sURL.length(); i++)
		{
			char c = l_sURL.charAt(i);
			switch (c)
			{
				case '\\': l_sbOut.append("\\\\"); break;
				case '"': l_sbOut.append("\\\""); break;
				case '\'': l_sbOut.append("\\'"); break;
				// '<' and '>' become %3C and %3E, so no tag text appears in the result.
				case '<': l_sbOut.append("%3C"); break;
				case '>': l_sbOut.append("%3E"); break;
				default: l_sbOut.append(c);
			}
		}
		return l_sbOut.toString();
	}
}
