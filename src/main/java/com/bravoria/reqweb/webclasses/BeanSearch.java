package com.bravoria.reqweb.webclasses;

/**
 * Keeps the requirement keys found by the last search of the requirement browser and pages
 * through them.
 */
public class BeanSearch
{
	private String[] m_asKeys = new String[0];
	private String m_sQuery = "";
	private int m_iPageSize = 1;
	private int m_iCurrentPage = 1;

	public BeanSearch()
	{
	}

	/**
	 * Keeps the keys (comma separated) found for the query and goes to the first page.
	 */
	public synchronized void cacheNewKeys(String a_sKeys, int a_iPageSize, String a_sQuery)
	{
		m_asKeys = splitKeys(a_sKeys);
		m_sQuery = (a_sQuery == null) ? "" : a_sQuery;
		setPageSize(a_iPageSize);
		m_iCurrentPage = 1;
	}

	private static String[] splitKeys(String a_sKeys)
	{
		if (a_sKeys == null || a_sKeys.trim().length() == 0)
			return new String[0];
		// Blank entries are dropped and the rest trimmed and moved to the front in place: " a, ,b"
		// gives {"a", "b"}.
		String[] l_asParts = a_sKeys.split(",");
		int l_iCount = 0;
		for (int i = 0; i < l_asParts.length; i++)
		{
			l_asParts[i] = l_asParts[i].trim();
			if (l_asParts[i].length() > 0)
				l_asParts[l_iCount++] = l_asParts[i];
		}
		String[] l_asKeys = new String[l_iCount];
		System.arraycopy(l_asParts, 0, l_asKeys, 0, l_iCount);
		return l_asKeys;
	}

	public synchronized boolean isCacheEmpty()
	{
		return m_asKeys.length == 0;
	}

	/**
	 * The query whose keys are kept; "" when none.
	 */
	public synchronized String getQueryString()
	{
		return m_sQuery;
	}

	public synchronized void setPageSize(int a_iPageSize)
	{
		// Sizes below 1 become 1, so the page arithmetic never divides by zero.
		m_iPageSize = (a_iPageSize < 1) ? 1 : a_iPageSize;
	}

	public synchronized void setCurrentPage(int a_iPage)
	{
		// Not range-checked here; getReqsList brings the page back within the pages there are.
		m_iCurrentPage = a_iPage;
	}

	public synchronized int getCurrentPage()
	{
		return m_iCurrentPage;
	}

	private int getPageCount()
	{
		// Callers hold the lock. Rounds up and never gives less than 1: 25 keys at 10 a page give
		// 3 pages, no keys give 1.
		return Math.max(1, (m_asKeys.length + m_iPageSize - 1) / m_iPageSize);
	}

	/**
	 * Moves to the page the action asks for ("Beginning", "Back", "Forward", "End"; any other
	 * action keeps the current page, kept within the pages there are) and returns the keys of
	 * that page, comma separated.
	 */
	public synchronized String getReqsList(String a_sAction)
	{
		if ("Beginning".equals(a_sAction))
			m_iCurrentPage = 1;
		else if ("Back".equals(a_sAction))
			m_iCurrentPage--;
		else if ("Forward".equals(a_sAction))
			m_iCurrentPage++;
		else if ("End".equals(a_sAction))
			m_iCurrentPage = getPageCount();
		// These checks keep Back on page 1 and Forward on the last page.
		if (m_iCurrentPage > getPageCount())
			m_iCurrentPage = getPageCount();
		if (m_iCurrentPage < 1)
			m_iCurrentPage = 1;

		StringBuffer l_sbKeys = new StringBuffer();
		// With no keys getStart() and getFinish() are both 0, so the loop is skipped and ""
		// returned. Page 3 of 25 keys at 10 a page returns keys 21 to 25.
		for (int i = Math.max(0, getStart() - 1); i < getFinish(); i++)
		{
			if (l_sbKeys.length() > 0)
				l_sbKeys.append(',');
			l_sbKeys.append(m_asKeys[i]);
		}
		return l_sbKeys.toString();
	}

	/**
	 * Number (from 1) of the first key of the current page; 0 when there are no keys.
	 */
	public synchronized int getStart()
	{
		if (m_asKeys.length == 0)
			return 0;
		// With page size 10, page 3 starts at key 21.
		return (m_iCurrentPage - 1) * m_iPageSize + 1;
	}

	/**
	 * Number (from 1) of the last key of the current page; 0 when there are no keys.
	 */
	public synchronized int getFinish()
	{
		// The last page may be short: 25 keys at 10 a page end page 3 at key 25, not 30.
		return Math.min(m_iCurrentPage * m_iPageSize, m_asKeys.length);
	}

	public synchronized int getCount()
	{
		return m_asKeys.length;
	}

	/**
	 * Forgets the kept keys and query.
	 */
	public synchronized void release()
	{
		m_asKeys = new String[0];
		m_sQuery = "";
		m_iCurrentPage = 1;
	}
}
