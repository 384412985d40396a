/*
 * Turns the XML of one expanded explorer node into a list of child items that a page reads by
 * 0-based index. The constructor parses the XML and reads Key, Type and Name from the root
 * element. For each Item element it copies the attributes, HTML-encodes the name and picks an icon
 * with setIcon. All state is filled in the constructor, and the getters only read it afterwards.
 */
package com.bravoria.reqweb.webclasses;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The children of one expanded node of the package explorer (a package or a
 * requirement), read from the node XML of BeanPkgExplorer, with the display
 * name (HTML encoded), icon and icon text of each child ready for the page.
 */
public class ExpandableNodeData
{
	private int m_iNodeID;
	private int m_iNodeType;
	private String m_sNodeName;
	private List m_oItems = new ArrayList();

	/** One child of the node */
	private static class Item
	{
		int m_iKey;
		int m_iType;
		int m_iPkgKey;
		int m_iSubType;
		boolean m_bChildren;
		String m_sName;
		String m_sHTMLName;
		String m_sIcon;
		String m_sIconAlt;
	}

	public ExpandableNodeData(String a_sXML, BeanResource a_bnResource, BeanHTMLUtils a_bnHTMLUtils) throws Exception
	{
		Element oNode;
		try
		{
			DocumentBuilder oBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			oNode = oBuilder.parse(new InputSource(new StringReader(a_sXML))).getDocumentElement();
		}
		catch (Exception e)
		{
			// Any parse failure, including a null string, is rethrown as a plain Exception whose
			// message is the resource text followed by the parser's message, so the parser's own
			// exception type is lost.
			throw new Exception(a_bnResource.resStr(EnumJspStr.eExpandableNodeData_90300) + " " + e.getMessage());
		}

		// DOM getAttribute returns an empty string for an absent attribute, and toInt turns that
		// into 0.
		m_iNodeID = toInt(oNode.getAttribute("Key"));
		m_iNodeType = toInt(oNode.getAttribute("Type"));
		m_sNodeName = oNode.getAttribute("Name");

		// getElementsByTagName matches Item elements at any depth below the root, in document
		// order, so nested Item elements would also be listed as children of this node.
		NodeList oItems = oNode.getElementsByTagName("Item");
		for (int i = 0; i < oItems.getLength(); i++)
		{
			Element oElem = (Element) oItems.item(i);
			Item oItem = new Item();
			oItem.m_iKey = toInt(oElem.getAttribute("Key"));
			oItem.m_iType = toInt(oElem.getAttribute("Type"));
			oItem.m_iPkgKey = toInt(oElem.getAttribute("PkgKey"));
			oItem.m_iSubType = toInt(oElem.getAttribute("SubType"));
			// Only the exact text "1" marks a child as having children; "true", "01" or a missing
			// attribute all give false.
			oItem.m_bChildren = "1".equals(oElem.getAttribute("Children"));
			oItem.m_sName = oElem.getAttribute("Name");
			// The raw name stays in m_sName for getName, while getHTMLName returns this encoded
			// form.
			oItem.m_sHTMLName = a_bnHTMLUtils.getHTMLEncode(oItem.m_sName);
			setIcon(oItem, a_bnResource);
			m_oItems.add(oItem);
		}
	}

	// Icon and icon text by element type
	private static void setIcon(Item a_oItem, BeanResource a_bnResource)
	{
		switch (a_oItem.m_iType)
		{
			case BeanPkgExplorer.ePkgElement_Package:
				a_oItem.m_sIcon = "package.gif";
				a_oItem.m_sIconAlt = a_bnResource.resStr(EnumJspStr.eExpandableNodeData_90301);
				break;
			case BeanPkgExplorer.ePkgElement_Document:
				// Subtypes 1 and 2 get their own icons; any other subtype, including 0 from a
				// missing attribute, falls to word.gif.
				if (a_oItem.m_iSubType == 1)
				{
					a_oItem.m_sIcon = "word_offline.gif";
					a_oItem.m_sIconAlt = a_bnResource.resStr(EnumJspStr.ePackageExplorerTag_90404);
				}
				else if (a_oItem.m_iSubType == 2)
				{
					a_oItem.m_sIcon = "doc_edit.gif";
					a_oItem.m_sIconAlt = a_bnResource.resStr(EnumJspStr.ePackageExplorerTag_90405);
				}
				else
				{
					a_oItem.m_sIcon = "word.gif";
					a_oItem.m_sIconAlt = a_bnResource.resStr(EnumJspStr.ePackageExplorerTag_90403);
				}
				break;
			case BeanPkgExplorer.ePkgElement_View:
				a_oItem.m_sIcon = ServPkgExplorer.getViewIcon(a_oItem.m_iSubType);
				a_oItem.m_sIconAlt = ServPkgExplorer.getViewIconAltText(a_oItem.m_iSubType, a_bnResource);
				break;
			// Any other type, including 0 from a missing Type attribute, is shown with the
			// requirement icon.
			default:
				a_oItem.m_sIcon = "requirement.gif";
				a_oItem.m_sIconAlt = a_bnResource.resStr(EnumJspStr.eExpandableNodeData_90302);
				break;
		}
	}

	// The node itself
	public int getNodeID() { return m_iNodeID; }
	public int getNodeType() { return m_iNodeType; }
	public String getNodeName() { return m_sNodeName; }

	// Its children, 0-based
	public int getCount() { return m_oItems.size(); }
	/**
	 * Indexes outside 0 to getCount()-1 make ArrayList.get throw IndexOutOfBoundsException.
	 */
	public int getKey(int a_i) { return item(a_i).m_iKey; }
	public int getType(int a_i) { return item(a_i).m_iType; }
	public int getPkgKey(int a_i) { return item(a_i).m_iPkgKey; }
	public int getSubType(int a_i) { return item(a_i).m_iSubType; }
	public boolean hasChildren(int a_i) { return item(a_i).m_bChildren; }
	public String getName(int a_i) { return item(a_i).m_sName; }
	public String getHTMLName(int a_i) { return item(a_i).m_sHTMLName; }
	public String getIcon(int a_i) { return item(a_i).m_sIcon; }
	public String getIconAlt(int a_i) { return item(a_i).m_sIconAlt; }

	private Item item(int a_i)
	{
		return (Item) m_oItems.get(a_i);
	}

	/**
	 * Null, empty, space-padded or out-of-range text all give 0, so a result of 0 cannot tell a
	 * missing value from a real 0.
	 */
	private static int toInt(String a_s)
	{
		try
		{
			return Integer.parseInt(a_s);
		}
		catch (Exception e)
		{
			return 0;
		}
	}
}
