package com.bravoria.reqweb.webclasses;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Turns the search results of the package explorer (BeanPkgExplorer.getSearchResult)
 * into the rows of the result table of PkgSearch_Page: icon, element and the
 * package it is in, each linked through PkgSearch_Ctl, which moves the package
 * explorer to it and shows its page.
 */
public class BeanPkgSearch extends BeanTrace
{
	private String m_sXML;
	private BeanResource m_bnResource;
	private BeanHTMLUtils m_bnHTMLUtils = new BeanHTMLUtils();

	public BeanPkgSearch(String a_sXML, BeanResource a_bnResource)
	{
		super();
		m_sXML = a_sXML;
		m_bnResource = a_bnResource;
	}

	// Table rows of the results; "" when nothing was found
	public String getHTMLForSearchResults() throws Exception
	{
		// Blank or missing XML gives no rows, and this return comes before the session or the
		// parser is touched.
		if ((m_sXML == null) || (m_sXML.trim().length() == 0))
			return "";

		BeanMainFrame bnMainFrame = (BeanMainFrame) session.getAttribute("s_bnMainFrame");
		Element oRoot = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(m_sXML))).getDocumentElement();
		// This finds Item elements at any depth below the root, in document order.
		NodeList oItems = oRoot.getElementsByTagName("Item");
		trace("BeanPkgSearch.getHTMLForSearchResults: " + oItems.getLength() + " results");

		StringBuffer sb = new StringBuffer(4096);
		for (int i = 0; i < oItems.getLength(); i++)
		{
			Element oItem = (Element) oItems.item(i);
			// A missing or non-numeric attribute reads as 0, so the row is still written, with key
			// 0 in its links.
			int iKey = toInt(oItem.getAttribute("Key"));
			int iType = toInt(oItem.getAttribute("Type"));
			int iSubType = toInt(oItem.getAttribute("SubType"));
			int iPkgKey = toInt(oItem.getAttribute("PkgKey"));
			String sName = m_bnHTMLUtils.getHTMLEncode(oItem.getAttribute("Name"));
			String sPkgName = m_bnHTMLUtils.getHTMLEncode(oItem.getAttribute("PkgName"));

			String sIcon, sAlt;
			switch (iType)
			{
				case BeanPkgExplorer.ePkgElement_Package:
					sIcon = "package.gif";
					sAlt = m_bnResource.resStr(EnumJspStr.eExpandableNodeData_90301);
					break;
				case BeanPkgExplorer.ePkgElement_Document:
					// Subtypes 1 and 2 have their own icons; every other subtype shows the plain
					// document icon.
					sIcon = (iSubType == 1) ? "word_offline.gif" : ((iSubType == 2) ? "doc_edit.gif" : "word.gif");
					sAlt = m_bnResource.resStr(EnumJspStr.ePackageExplorerTag_90403);
					break;
				case BeanPkgExplorer.ePkgElement_View:
					sIcon = ServPkgExplorer.getViewIcon(iSubType);
					sAlt = ServPkgExplorer.getViewIconAltText(iSubType, m_bnResource);
					break;
				// Any other type, including the 0 of an unreadable Type, is shown as a
				// requirement.
				default:
					sIcon = "requirement.gif";
					sAlt = m_bnResource.resStr(EnumJspStr.eExpandableNodeData_90302);
					break;
			}

			sb.append("<tr valign=\"top\">");
			sb.append("<td>").append(m_bnHTMLUtils.getHTMLImg(sIcon, sAlt, "16", "16")).append("</td>");
			sb.append("<td>&nbsp;</td>");
			sb.append("<td>").append(bnMainFrame.getContentFrameHyperlink(getShowURL(iKey, iType), sName, null)).append("</td>");
			// The second link always opens the containing package as a package, whatever the
			// item's own type.
			sb.append("<td>").append(bnMainFrame.getContentFrameHyperlink(getShowURL(iPkgKey, BeanPkgExplorer.ePkgElement_Package), sPkgName, null)).append("</td>");
			sb.append("</tr>");
		}
		// Traces are written only when every row succeeded; an exception above skips this.
		outputTraces();
		return sb.toString();
	}

	// Shows the element in the package explorer and its page in the content frame
	private static String getShowURL(int a_iKey, int a_iType)
	{
		return "PkgSearch_Ctl.jsp?SearchContext=3&CurrNodeID=" + a_iKey + "&ItemType=" + a_iType;
	}

	/**
	 * An empty string (what getAttribute gives for a missing attribute), null, padded text or a
	 * value out of int range all give 0.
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
