package com.bravoria.reqweb.webclasses;

/**
 * How the package explorer shows one expanded node: whether its children are
 * displayed (collapsed nodes keep their data) and how many of them, page by
 * page.
 */
public class ExpandableNodeView
{
	// Children shown at first and added by each further page
	public static final int mc_iPageSize = 50;

	private ExpandableNodeData m_oData;
	private boolean m_bDisplay = true;
	/**
	 * Starts at one page. It may pass the child count: with 120 children, two further pages make
	 * it 150, while getShownCount stays at 120.
	 */
	private int m_iShownCount = mc_iPageSize;

	public ExpandableNodeView(ExpandableNodeData a_oData)
	{
		m_oData = a_oData;
	}

	public ExpandableNodeData getNodeData() { return m_oData; }

	public int getNodeID() { return m_oData.getNodeID(); }

	public boolean getDisplayStatus() { return m_bDisplay; }
	public synchronized void setDisplayStatus(boolean a_bDisplay) { m_bDisplay = a_bDisplay; }

	// Shows the next a_iPageSize children too
	public synchronized void moveCurrentPosToNextPage(int a_iPageSize)
	{
		m_iShownCount += a_iPageSize;
	}

	// Number of children shown now
	public int getShownCount()
	{
		// Clamped because m_iShownCount only grows and can exceed the child count.
		return Math.min(m_iShownCount, m_oData.getCount());
	}

	// True when some children are not shown yet
	public boolean hasMore()
	{
		return m_iShownCount < m_oData.getCount();
	}
}
