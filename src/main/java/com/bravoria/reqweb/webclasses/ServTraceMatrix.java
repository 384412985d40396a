/*
 * Turns the matrix XML of the session's view into a traceability matrix. readXML parses one or
 * more documents into a shared MatrixData, which holds ordered rows and columns by key plus OR-ed
 * trace bits per "row_col" cell. buildHTML then caches the four frame tables in the ServView, or
 * buildCSV fills m_sbCSV. processTraceMatrix drives this whole path and must run before
 * getTraceMatrixCSV, whose text the instance holds between calls. For export, readAllPages walks
 * every row page against every column page of the view's two key caches so the text covers the
 * whole matrix. The bits of a cell decide both its CSS class and its words.
 */
package com.bravoria.reqweb.webclasses;

import java.io.StringReader;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.jsp.PageContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import com.bravoria.reqweb.keycache.KeyCache;

/**
 * Builds a traceability matrix view: the HTML of its four frames (upper left cell, column
 * headers, row headers, relationship cells), kept in the session's view servlet, or the CSV
 * text of the whole matrix for export. A relationship cell is a table cell whose id is
 * "rowKey_colKey" and whose class names its trace.
 */
public class ServTraceMatrix extends ServReqWebServlet
{
	// trace bits of a cell
	private static final int mc_iTo = 1;
	/**
	 * The bits are OR-ed per cell, so one cell can hold a direct trace to, a suspect flag and an
	 * indirect trace from at once. For example, 1|4 = 5 is a suspect trace to.
	 */
	private static final int mc_iFrom = 2;
	private static final int mc_iToSuspect = 4;
	private static final int mc_iFromSuspect = 8;
	private static final int mc_iToIndirect = 16;
	private static final int mc_iFromIndirect = 32;

	// strings: matrix caption, trace to, trace from, suspect trace to, suspect trace from,
	// indirect trace to, indirect trace from
	private static final int mc_iCaption = 95500;
	/**
	 * Resource string ids read through t_bnResource.resStr; cellText picks at most one per
	 * direction.
	 */
	private static final int mc_iTraceTo = 96001;
	private static final int mc_iTraceFrom = 96002;
	private static final int mc_iTraceToSuspect = 96003;
	private static final int mc_iTraceFromSuspect = 96004;
	private static final int mc_iTraceToIndirect = 96005;
	private static final int mc_iTraceFromIndirect = 96006;

	/**
	 * Replaced at the start of each processTraceMatrix, so it only ever holds the text of the last
	 * export.
	 */
	private StringBuffer m_sbCSV = new StringBuffer();

	public ServTraceMatrix()
	{
		super();
	}

	/**
	 * Reads the matrix of the session's view. For export, the CSV text of all its rows and
	 * columns is built (getTraceMatrixCSV); otherwise the HTML of the current row and column
	 * pages is kept in the session's view servlet for the matrix frames.
	 */
	public void processTraceMatrix(PageContext a_oPageContext, boolean a_bExportToCSV) throws Exception
	{
		// A missing p_svViewProps only makes the show-name lookup below throw and fall back to
		// true. A missing s_svView ends the call with an exception on the next step.
		ServView l_svView = (ServView) a_oPageContext.getAttribute("s_svView", PageContext.SESSION_SCOPE);
		ServReq l_svReq = (ServReq) a_oPageContext.getAttribute("s_svReq", PageContext.SESSION_SCOPE);
		ServViewProps l_svViewProps = (ServViewProps) a_oPageContext.getAttribute("p_svViewProps", PageContext.PAGE_SCOPE);

		// Both outputs are cleared before reading, so a failed read never leaves the text or frame
		// HTML of an earlier call behind.
		m_sbCSV = new StringBuffer();
		l_svView.resetSessionTraceMatrixHTML();

		// Names are shown by default when the view setting cannot be read.
		boolean l_bShowName = true;
		try
		{
			l_bShowName = l_svViewProps.isShowName(l_svView.getSessionViewProps());
		}
		catch (Exception e)
		{
			trace("ServTraceMatrix: could not read the view's show name setting: " + e);
		}

		// The frames read only the current row and column pages; export merges every page pair
		// into the same MatrixData.
		MatrixData l_oData = new MatrixData();
		if (a_bExportToCSV)
			readAllPages(a_oPageContext, l_svView, l_oData);
		else
			readXML(l_svView.retrieveTraceMatrixXMLReqs(a_oPageContext), l_oData);
		trace("ServTraceMatrix: " + l_oData.m_oRows.size() + " rows, " + l_oData.m_oCols.size() + " columns, "
			+ l_oData.m_oCells.size() + " traced cells");

		if (a_bExportToCSV)
			buildCSV(l_svReq, l_oData, l_bShowName);
		else
			buildHTML(l_svView, l_svReq, l_oData, l_bShowName);
		outputTraces();
	}

	/**
	 * The CSV text built by the last processTraceMatrix for export.
	 */
	public String getTraceMatrixCSV()
	{
		return m_sbCSV.toString();
	}

	/**
	 * Reads the matrix for every pair of row page and column page, then puts the caches back on
	 * the pages they were on.
	 */
	private void readAllPages(PageContext a_oPageContext, ServView a_svView, MatrixData a_oData) throws Exception
	{
		// Without both caches there is nothing to page through, so only the current document is
		// read.
		KeyCache l_oRowCache = a_svView.getSessionKeyCache();
		KeyCache l_oColCache = a_svView.getSessionColumnKeyCache();
		if (l_oRowCache == null || l_oColCache == null)
		{
			readXML(a_svView.retrieveTraceMatrixXMLReqs(a_oPageContext), a_oData);
			return;
		}
		// The current pages are saved so the finally block can restore them even when a read
		// throws, which leaves the user's view on the pages it showed.
		int l_iRowPage = l_oRowCache.getCurrentPage();
		int l_iColPage = l_oColCache.getCurrentPage();
		try
		{
			// At least one page is read on each axis, even when a cache reports zero pages. With 2
			// row pages and 3 column pages, 6 documents are read. A row then comes back once per
			// column page, but its key keeps a single entry in first-seen order.
			int l_iRowPages = Math.max(1, l_oRowCache.getPageCount());
			int l_iColPages = Math.max(1, l_oColCache.getPageCount());
			for (int r = 1; r <= l_iRowPages; r++)
			{
				l_oRowCache.setCurrentPage(r);
				for (int c = 1; c <= l_iColPages; c++)
				{
					// The row page is set first, then the column page, then the document is
					// retrieved for that pair.
					l_oColCache.setCurrentPage(c);
					readXML(a_svView.retrieveTraceMatrixXMLReqs(a_oPageContext), a_oData);
				}
			}
		}
		finally
		{
			l_oRowCache.setCurrentPage(l_iRowPage);
			l_oColCache.setCurrentPage(l_iColPage);
		}
	}

	/**
	 * Adds the rows, columns and traces of a matrix document to a_oData.
	 */
	private void readXML(String a_sXML, MatrixData a_oData) throws Exception
	{
		// A null document, or one starting with "Error:", becomes an exception carrying that text,
		// so the build stops instead of showing an empty matrix.
		if (a_sXML == null || a_sXML.startsWith("Error:"))
			throw new Exception(a_sXML);

		Element l_oRoot = DocumentBuilderFactory.newInstance().newDocumentBuilder()
			.parse(new InputSource(new StringReader(a_sXML))).getDocumentElement();
		// The root's element children are parts whose type attribute says what their items are:
		// "-1" rows, "-2" columns, "-3" traces. Other types and non-element nodes such as
		// whitespace are skipped.
		NodeList l_oParts = l_oRoot.getChildNodes();
		for (int i = 0; i < l_oParts.getLength(); i++)
		{
			if (l_oParts.item(i).getNodeType() != Node.ELEMENT_NODE)
				continue;
			Element l_oPart = (Element) l_oParts.item(i);
			String l_sType = l_oPart.getAttribute("type");
			NodeList l_oItems = l_oPart.getChildNodes();
			for (int j = 0; j < l_oItems.getLength(); j++)
			{
				if (l_oItems.item(j).getNodeType() != Node.ELEMENT_NODE)
					continue;
				Element l_oItem = (Element) l_oItems.item(j);
				// A key seen again keeps its first position in the LinkedHashMap but takes the
				// newer fields.
				if ("-1".equals(l_sType))
					a_oData.m_oRows.put(l_oItem.getAttribute("key"), readReq(l_oItem));
				else if ("-2".equals(l_sType))
					a_oData.m_oCols.put(l_oItem.getAttribute("key"), readReq(l_oItem));
				else if ("-3".equals(l_sType))
					a_oData.addTrace(l_oItem);
			}
		}
	}

	/**
	 * The fields of a requirement element: tag, project prefix, project GUID, name, text,
	 * rich text flag.
	 */
	private static String[] readReq(Element a_oReq)
	{
		// Each child element is a name/value pair, and a repeated name keeps its last value. A
		// missing name becomes "" through value, so the array always has six entries in the order
		// reqHTML and reqText index.
		Map<String, String> l_oValues = new LinkedHashMap<String, String>();
		NodeList l_oNvps = a_oReq.getChildNodes();
		for (int i = 0; i < l_oNvps.getLength(); i++)
		{
			if (l_oNvps.item(i).getNodeType() != Node.ELEMENT_NODE)
				continue;
			Element l_oNvp = (Element) l_oNvps.item(i);
			l_oValues.put(l_oNvp.getAttribute("name"), l_oNvp.getAttribute("value"));
		}
		return new String[] {
			value(l_oValues, "requirements"), value(l_oValues, "projprefix"), value(l_oValues, "projGUID"),
			value(l_oValues, "name"), value(l_oValues, "text"), value(l_oValues, "hasRichText")};
	}

	private static String value(Map<String, String> a_oValues, String a_sName)
	{
		String l_sValue = a_oValues.get(a_sName);
		return (l_sValue == null) ? "" : l_sValue;
	}

	private void buildHTML(ServView a_svView, ServReq a_svReq, MatrixData a_oData, boolean a_bShowName)
	{
		StringBuffer l_sbCorner = new StringBuffer(256);
		l_sbCorner.append("<table id=\"TMUpperLeftCell\" class=\"normalTMText\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\"><tr><td nowrap>");
		l_sbCorner.append(t_bnHTMLUtils.getHTMLEncode(t_bnResource.resStr(mc_iCaption)));
		l_sbCorner.append("</td></tr></table>");
		a_svView.cacheTMupperLeftCellHTML(l_sbCorner);

		StringBuffer l_sbCols = new StringBuffer(1024);
		l_sbCols.append("<table id=\"TMColumnsTable\" class=\"normalTMText\" border=\"1\" cellspacing=\"0\" cellpadding=\"2\"><tr>");
		for (Map.Entry<String, String[]> l_oCol : a_oData.m_oCols.entrySet())
		{
			l_sbCols.append("<td id=\"col_").append(l_oCol.getKey()).append("\" valign=\"bottom\" nowrap>");
			l_sbCols.append(reqHTML(a_svReq, l_oCol.getKey(), l_oCol.getValue(), a_bShowName));
			l_sbCols.append("</td>");
		}
		l_sbCols.append("</tr></table>");
		a_svView.cacheTMcolumnsHTML(l_sbCols);

		StringBuffer l_sbRows = new StringBuffer(1024);
		l_sbRows.append("<table id=\"TMRowsTable\" class=\"normalTMText\" border=\"1\" cellspacing=\"0\" cellpadding=\"2\">");
		for (Map.Entry<String, String[]> l_oRow : a_oData.m_oRows.entrySet())
		{
			l_sbRows.append("<tr><td id=\"row_").append(l_oRow.getKey()).append("\" nowrap>");
			l_sbRows.append(reqHTML(a_svReq, l_oRow.getKey(), l_oRow.getValue(), a_bShowName));
			l_sbRows.append("</td></tr>");
		}
		l_sbRows.append("</table>");
		a_svView.cacheTMRowsHTML(l_sbRows);

		// The cell table follows the same LinkedHashMap order as the header tables, so cell (i, j)
		// lines up with row header i and column header j. Every pair gets a cell; an untraced one
		// has class "empty" and no title.
		StringBuffer l_sbCells = new StringBuffer(4096);
		l_sbCells.append("<table id=\"TraceMatrixTable\" class=\"TMTable\" border=\"1\" cellspacing=\"0\" cellpadding=\"2\">");
		for (String l_sRowKey : a_oData.m_oRows.keySet())
		{
			l_sbCells.append("<tr>");
			for (String l_sColKey : a_oData.m_oCols.keySet())
			{
				int l_iTraces = a_oData.getTraces(l_sRowKey, l_sColKey);
				// Cell ids use the same "row_col" form as the keys of MatrixData.m_oCells.
				l_sbCells.append("<td id=\"").append(l_sRowKey).append('_').append(l_sColKey).append("\" class=\"");
				l_sbCells.append(cellClass(l_iTraces)).append("\"");
				String l_sTitle = cellText(l_iTraces);
				if (l_sTitle.length() > 0)
					l_sbCells.append(" title=\"").append(t_bnHTMLUtils.getHTMLEncode(l_sTitle)).append("\"");
				l_sbCells.append("></td>");
			}
			l_sbCells.append("</tr>");
		}
		l_sbCells.append("</table>");
		a_svView.cacheTMrelationshipsMatrixHTML(l_sbCells);
	}

	/**
	 * A requirement header: a link to the requirement named by its tag, with its name.
	 */
	private String reqHTML(ServReq a_svReq, String a_sKey, String[] a_asReq, boolean a_bShowName)
	{
		// Passes positions 0-3 of the field array (tag, project prefix, project GUID, name); the
		// name goes as "" when names are hidden.
		return a_svReq.getHtmlDisplayReq(a_sKey, a_asReq[0], a_asReq[1], a_asReq[2],
			a_bShowName ? a_asReq[3] : "", "", 1, true, false);
	}

	private void buildCSV(ServReq a_svReq, MatrixData a_oData, boolean a_bShowName)
	{
		// The first line is the caption followed by one field per column header. Each following
		// line holds a row header and then the words of each cell. A 2×3 matrix thus gives 3 lines
		// of 4 fields each.
		m_sbCSV.append(csvField(t_bnResource.resStr(mc_iCaption)));
		for (String[] l_asCol : a_oData.m_oCols.values())
			m_sbCSV.append(',').append(csvField(reqText(a_svReq, l_asCol, a_bShowName)));
		m_sbCSV.append("\r\n");
		for (Map.Entry<String, String[]> l_oRow : a_oData.m_oRows.entrySet())
		{
			m_sbCSV.append(csvField(reqText(a_svReq, l_oRow.getValue(), a_bShowName)));
			for (String l_sColKey : a_oData.m_oCols.keySet())
				m_sbCSV.append(',').append(csvField(cellText(a_oData.getTraces(l_oRow.getKey(), l_sColKey))));
			m_sbCSV.append("\r\n");
		}
	}

	private static String reqText(ServReq a_svReq, String[] a_asReq, boolean a_bShowName)
	{
		String l_sTag = a_svReq.reqTagNoSpace(a_asReq[0], a_asReq[1], a_asReq[2]);
		// The name follows the tag after one space, only when names are shown and the name is not
		// empty.
		if (a_bShowName && a_asReq[3].length() > 0)
			return l_sTag + " " + a_asReq[3];
		return l_sTag;
	}

	private static String csvField(String a_sValue)
	{
		if (a_sValue == null)
			return "";
		// A value is quoted only when it holds a comma, a quote or a line break, and inner quotes
		// are doubled: a"b,c becomes "a""b,c".
		if (a_sValue.indexOf(',') == -1 && a_sValue.indexOf('"') == -1
			&& a_sValue.indexOf('\n') == -1 && a_sValue.indexOf('\r') == -1)
			return a_sValue;
		return "\"" + a_sValue.replace("\"", "\"\"") + "\"";
	}

	/**
	 * The class of a relationship cell, as the trace view uses it.
	 */
	private static String cellClass(int a_iTraces)
	{
		// Direct beats indirect and to beats from, so bits 2|16 = 18 give
		// req_tracefrom_matrix_gif. A suspect bit only changes the class of its own direct
		// direction.
		if ((a_iTraces & mc_iTo) != 0)
			return ((a_iTraces & mc_iToSuspect) != 0) ? "req_traceto_suspect_matrix_gif" : "req_traceto_matrix_gif";
		if ((a_iTraces & mc_iFrom) != 0)
			return ((a_iTraces & mc_iFromSuspect) != 0) ? "req_tracefrom_suspect_matrix_gif" : "req_tracefrom_matrix_gif";
		if ((a_iTraces & mc_iToIndirect) != 0)
			return "req_traceto_indirect_matrix_gif";
		if ((a_iTraces & mc_iFromIndirect) != 0)
			return "req_tracefrom_indirect_matrix_gif";
		return "empty";
	}

	/**
	 * The traces of a cell in words, "" for none.
	 */
	private String cellText(int a_iTraces)
	{
		StringBuffer l_sbText = new StringBuffer();
		// Unlike the class, the text names both directions. Bits 1|2|8 = 11 give the trace-to
		// string, then the suspect trace-from string, joined by ", ". An indirect direction is
		// named only when that direction has no direct trace.
		if ((a_iTraces & mc_iTo) != 0)
			appendText(l_sbText, (a_iTraces & mc_iToSuspect) != 0 ? mc_iTraceToSuspect : mc_iTraceTo);
		else if ((a_iTraces & mc_iToIndirect) != 0)
			appendText(l_sbText, mc_iTraceToIndirect);
		if ((a_iTraces & mc_iFrom) != 0)
			appendText(l_sbText, (a_iTraces & mc_iFromSuspect) != 0 ? mc_iTraceFromSuspect : mc_iTraceFrom);
		else if ((a_iTraces & mc_iFromIndirect) != 0)
			appendText(l_sbText, mc_iTraceFromIndirect);
		return l_sbText.toString();
	}

	private void appendText(StringBuffer a_sbText, int a_iId)
	{
		// The separator goes only between entries, so a single trace gives just its string.
		if (a_sbText.length() > 0)
			a_sbText.append(", ");
		a_sbText.append(t_bnResource.resStr(a_iId));
	}

	/**
	 * Rows and columns (key -> requirement fields, in order) and the traces of each cell.
	 */
	private static class MatrixData
	{
		/**
		 * Rows and columns keep insertion order; cells are keyed "rowKey_colKey", and only traced
		 * cells have an entry.
		 */
		final Map<String, String[]> m_oRows = new LinkedHashMap<String, String[]>();
		final Map<String, String[]> m_oCols = new LinkedHashMap<String, String[]>();
		final Hashtable<String, Integer> m_oCells = new Hashtable<String, Integer>();

		void addTrace(Element a_oTrace)
		{
			String l_sCell = a_oTrace.getAttribute("row") + "_" + a_oTrace.getAttribute("col");
			boolean l_bTo = "to".equals(a_oTrace.getAttribute("dir"));
			boolean l_bSuspect = "1".equals(a_oTrace.getAttribute("suspect"));
			// A trace is direct unless its direct attribute is exactly "0", so a missing attribute
			// counts as direct. Any dir other than "to" counts as from.
			boolean l_bDirect = !"0".equals(a_oTrace.getAttribute("direct"));
			int l_iBits;
			if (l_bDirect)
				l_iBits = l_bTo ? (mc_iTo | (l_bSuspect ? mc_iToSuspect : 0)) : (mc_iFrom | (l_bSuspect ? mc_iFromSuspect : 0));
			else
				l_iBits = l_bTo ? mc_iToIndirect : mc_iFromIndirect;
			// Bits are OR-ed into the cell's earlier value, so traces from several elements or
			// pages add up. A direct suspect to (1|4) and an indirect from (32) give 37.
			Integer l_oOld = m_oCells.get(l_sCell);
			m_oCells.put(l_sCell, new Integer((l_oOld == null ? 0 : l_oOld.intValue()) | l_iBits));
		}

		int getTraces(String a_sRowKey, String a_sColKey)
		{
			Integer l_oBits = m_oCells.get(a_sRowKey + "_" + a_sColKey);
			// A cell without traces gives 0, which cellClass maps to "empty" and cellText to "".
			return (l_oBits == null) ? 0 : l_oBits.intValue();
		}
	}
}
