package com.bravoria.reqweb.webclasses;

/**
 * Small HTML pieces of the project administration tool: tables, rows, cells
 * and the name/value pairs of the JSON identifier that an admin row carries
 * (rwJsonIdentifier="{'Key':'3','rwUserGroupKey':'2'}"), which the page reads
 * back to fill its edit forms.
 */
public class BeanProjAdminCommon
{
	private BeanHTMLUtils m_bnHTMLUtils = null;

	public BeanProjAdminCommon()
	{
		m_bnHTMLUtils = new BeanHTMLUtils();
	}

	// Tables
	public String getTableOpen(boolean a_bFullWidth)
	{
		return getTableOpen(a_bFullWidth, null);
	}
	public String getTableOpen(boolean a_bFullWidth, String a_sAttributes)
	{
		StringBuffer sb = new StringBuffer(128);
		sb.append("<table class=\"AdminTable\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\"");
		if (a_bFullWidth)
			sb.append(" width=\"100%\"");
		// The attributes are appended as given, without encoding.
		if ((a_sAttributes != null) && (a_sAttributes.length() > 0))
			sb.append(" ").append(a_sAttributes);
		sb.append(">");
		return sb.toString();
	}
	public String getTableClose()
	{
		return "</table>";
	}

	// Rows; with a_bLeaveOpen the tag is left open for the caller's attributes
	public String getTableRowOpen()
	{
		return getTableRowOpen(false);
	}
	public String getTableRowOpen(boolean a_bLeaveOpen)
	{
		// The open form ends with a space and no ">", so the caller must append its attributes and
		// close the tag.
		return (a_bLeaveOpen ? "<tr " : "<tr>");
	}
	public String getTableRowClose()
	{
		return "</tr>";
	}

	// Column headers; sortable headers sort the admin table when clicked
	public String getTableHeader(String a_sText, String a_sWidth)
	{
		return getTableHeader(a_sText, a_sWidth, true);
	}
	public String getTableHeader(String a_sText, String a_sWidth, boolean a_bSortable)
	{
		StringBuffer sb = new StringBuffer(128);
		sb.append("<th class=\"AdminTableHeader\" align=\"left\" nowrap");
		if ((a_sWidth != null) && (a_sWidth.length() > 0))
			sb.append(" width=\"").append(a_sWidth).append("\"");
		if (a_bSortable)
			sb.append(" onclick=\"rwSortAdminTable(this)\"");
		sb.append(">");
		// A null text gives an empty header.
		sb.append(m_bnHTMLUtils.getHTMLEncode(a_sText == null ? "" : a_sText));
		sb.append("</th>");
		return sb.toString();
	}

	// Plain cells: the text is HTML encoded when a_bEncode is set (otherwise it is markup)
	public String getTableCell(String a_sText, boolean a_bNoWrap, String a_sID, boolean a_bEncode)
	{
		return getTableCell(a_sText, a_bNoWrap, a_sID, a_bEncode, null, null);
	}
	public String getTableCell(String a_sText, boolean a_bNoWrap, String a_sID, boolean a_bEncode, String a_sWidth, String a_sAttributes)
	{
		String sText = (a_sText == null) ? "" : a_sText;
		StringBuffer sb = new StringBuffer(128);
		sb.append("<td");
		if ((a_sID != null) && (a_sID.length() > 0))
			sb.append(" id=\"").append(a_sID).append("\"");
		if (a_bNoWrap)
			sb.append(" nowrap");
		if ((a_sWidth != null) && (a_sWidth.length() > 0))
			sb.append(" width=\"").append(a_sWidth).append("\"");
		if ((a_sAttributes != null) && (a_sAttributes.length() > 0))
			sb.append(" ").append(a_sAttributes);
		sb.append(">");
		// Unencoded text goes in as markup.
		sb.append(a_bEncode ? m_bnHTMLUtils.getHTMLEncode(sText) : sText);
		sb.append("</td>");
		return sb.toString();
	}

	// Admin rows: a row of the group a_sRowGroup ("rwUser2", "rwGroup", ...) with the
	// element key in its id and the JSON identifier attribute of the element
	public String getAdminTableRowOpen(String a_sRowGroup, int a_iKey, String a_sJsonIdentifier)
	{
		StringBuffer sb = new StringBuffer(256);
		sb.append("<tr RWType=\"AdminRow\" class=\"AdminRow\"");
		// The id joins the group, "Row" and the key; group "rwUser2" with key 5 gives
		// "rwUser2Row5".
		sb.append(" id=\"").append(a_sRowGroup).append("Row").append(a_iKey).append("\"");
		sb.append(" name=\"").append(a_sRowGroup).append("\"");
		sb.append(" rwRowGroup=\"").append(a_sRowGroup).append("\"");
		sb.append(" onclick=\"rwSelectAdminRow(this)\"");
		// The identifier is a whole attribute, name and value, and is written as given.
		if ((a_sJsonIdentifier != null) && (a_sJsonIdentifier.length() > 0))
			sb.append(" ").append(a_sJsonIdentifier);
		sb.append(">");
		return sb.toString();
	}

	// Admin cells: the id names the field the cell shows, the text is HTML encoded
	public String getAdminTableCell(String a_sText, String a_sID)
	{
		return getTableCell(a_sText, false, a_sID, true);
	}

	// One 'name':'value' pair of a JSON identifier; the first pair opens the object,
	// the last one closes it, every other pair ends with a comma
	public String getJsonAttrPair(String a_sName, String a_sValue)
	{
		return getJsonAttrPair(a_sName, a_sValue, false, false);
	}
	/**
	 * Calling this with ("Key","3",true,false) and then ("rwUserGroupKey","2",false,true) gives
	 * {'Key':'3','rwUserGroupKey':'2'}. A lone pair needs both flags set, and the two-argument
	 * form writes a middle pair.
	 */
	public String getJsonAttrPair(String a_sName, String a_sValue, boolean a_bFirst, boolean a_bLast)
	{
		StringBuffer sb = new StringBuffer(64);
		if (a_bFirst)
			sb.append("{");
		sb.append("'").append(m_bnHTMLUtils.getJavaScriptEncode(a_sName, true)).append("':");
		// A null value is written as ''.
		sb.append("'").append(m_bnHTMLUtils.getJavaScriptEncode(a_sValue == null ? "" : a_sValue, true)).append("'");
		sb.append(a_bLast ? "}" : ",");
		return sb.toString();
	}
}
