// ReqsViewMatrix_JS.js: the traceability matrix (TraceView_RelationshipsFrame.jsp, a frame of
// ReqsViewMatrix_Page.jsp beside TraceViewRowsFrame, TraceViewColumnsFrame and hiddenFrame). A cell
// (id "rowKey_colKey", its class naming its trace) is selected by a click; its menu sets or clears
// its trace through the form of TraceView_HiddenFrame_Ctl.jsp in hiddenFrame, whose answer calls
// updateTM and putBrowserInWaitState here. The row and column headers follow the matrix's sizes and
// scrolling. The page declares traceTo, traceFrom, deleteTrace and TraceMenuOptions.

var traceMatrixID = "TraceMatrixTable";	// id of the matrix table
var selectedCellColor = "#c8d8f0";		// background of the selected cell and its headers
var g_oSelectedCell = null;				// the selected cell
var g_bWaiting = false;					// a change is being saved

// Selects the first cell once the matrix is loaded, and sets up the cells' clicks and menus and the
// headers.
function selectFirstCell() {
	var oTable = document.getElementById(traceMatrixID);
	if (!oTable || !oTable.rows.length)
		return;
	selectCell(oTable.rows[0].cells[0]);
	oTable.onclick = function(e) {
		if (e.target.tagName == "TD" && !g_bWaiting)
			selectCell(e.target);
	};
	oTable.oncontextmenu = function(e) {
		if (e.target.tagName != "TD" || g_bWaiting)
			return true;
		selectCell(e.target);
		var sClass = e.target.className;
		if (sClass.indexOf("trace") == -1 || sClass.indexOf("indirect") != -1)
			return showContextMenu(e, [[TraceMenuOptions[0], changeTrace(traceTo, "")],
				[TraceMenuOptions[1], changeTrace(traceFrom, "")]]);
		return showContextMenu(e, [[TraceMenuOptions[2], changeTrace(deleteTrace, "")],
			sClass.indexOf("suspect") == -1 ? [TraceMenuOptions[3], changeTrace(-1, "true")] : [TraceMenuOptions[4], changeTrace(-1, "false")]]);
	};
	window.onscroll = function() {
		parent.TraceViewRowsFrame.scrollTo(0, window.pageYOffset);
		parent.TraceViewColumnsFrame.scrollTo(window.pageXOffset, 0);
	};
	fitHeaders(oTable);
}

// Gives the row and column headers the heights and widths of the matrix and its frame's size, once
// their frames are loaded.
function fitHeaders(a_oTable) {
	var oRowsDoc = parent.TraceViewRowsFrame.document, oColsDoc = parent.TraceViewColumnsFrame.document;
	var oRows = oRowsDoc.getElementById("TMRowsTable"), oCols = oColsDoc.getElementById("TMColumnsTable");
	if (document.readyState != "complete" || oRowsDoc.readyState != "complete" || oColsDoc.readyState != "complete" || !oRows || !oCols) {
		setTimeout(function() { fitHeaders(a_oTable); }, 200);
		return;
	}
	for (var i = 0; i < a_oTable.rows.length && i < oRows.rows.length; i++) {
		var iHeight = Math.max(a_oTable.rows[i].offsetHeight, oRows.rows[i].offsetHeight);
		a_oTable.rows[i].style.height = oRows.rows[i].style.height = iHeight + "px";
	}
	var aCells = a_oTable.rows[0].cells, aCols = oCols.rows[0].cells;
	for (var j = 0; j < aCells.length && j < aCols.length; j++) {
		var iWidth = Math.max(aCells[j].offsetWidth, aCols[j].offsetWidth);
		aCells[j].style.minWidth = aCols[j].style.minWidth = (iWidth - 6) + "px";
	}
	// the headers can scroll as far as the matrix
	oRowsDoc.body.style.paddingBottom = document.documentElement.scrollHeight + "px";
	oColsDoc.body.style.paddingRight = document.documentElement.scrollWidth + "px";
	var oFrames = parent.document;
	oFrames.getElementById("TraceViewTopFrame").cols = oFrames.getElementById("TraceViewMatrixBottomFrame").cols = (oRows.offsetWidth + 20) + ",*";
	oFrames.getElementById("TraceViewMatrixFrameSet").rows = (oCols.offsetHeight + 20) + ",*";
}

// Selects the cell and shows its row and column headers selected.
function selectCell(a_oCell) {
	if (g_oSelectedCell)
		highlightCell(g_oSelectedCell, "");
	g_oSelectedCell = a_oCell;
	highlightCell(a_oCell, selectedCellColor);
}

// Gives the cell and its row and column headers the background a_sColor.
function highlightCell(a_oCell, a_sColor) {
	var aKeys = a_oCell.id.split("_");
	var oRow = parent.TraceViewRowsFrame.document.getElementById("row_" + aKeys[0]);
	var oCol = parent.TraceViewColumnsFrame.document.getElementById("col_" + aKeys[1]);
	a_oCell.style.backgroundColor = a_sColor;
	if (oRow)
		oRow.style.backgroundColor = a_sColor;
	if (oCol)
		oCol.style.backgroundColor = a_sColor;
}

// The menu action that posts the change of the selected cell's trace (traceTo, traceFrom,
// deleteTrace, or -1 to set its suspect flag) to TraceView_HiddenFrame_Ctl.jsp.
function changeTrace(a_sTrace, a_sSuspect) {
	return function() {
		var oForm = parent.hiddenFrame.document.forms[0];
		oForm.Cells.value = g_oSelectedCell.id;
		oForm.trace.value = a_sTrace;
		oForm.suspect.value = a_sSuspect;
		oForm.needSubmit.value = "true";
		putBrowserInWaitState(true);
		oForm.submit();
	};
}

// Shows the traces TraceView_HiddenFrame_Ctl.jsp saved: a table of cells with the ids and classes
// of the matrix's cells.
function updateTM(a_oUpdateTable) {
	var aCells = a_oUpdateTable.getElementsByTagName("td");
	for (var i = 0; i < aCells.length; i++) {
		var oCell = document.getElementById(aCells[i].id);
		if (oCell && oCell.className != aCells[i].className) {
			oCell.className = aCells[i].className;
			oCell.title = "";
		}
	}
}

// While a change is saved the matrix shows the wait cursor and takes no clicks.
function putBrowserInWaitState(a_bWait) {
	g_bWaiting = a_bWait;
	document.body.style.cursor = a_bWait ? "wait" : "";
}
