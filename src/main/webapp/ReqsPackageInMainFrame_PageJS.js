// ReqsPackageInMainFrame_PageJS.js: the requirements of a package (ReqsPackageInMainFrame_Page.jsp).
// Cells of one column of the grid are selected by click, Ctrl+click, Shift+click or by dragging; the
// menu of a selected cell sets the name and text or the package of the selected requirements in
// EditAttrPopup_Page.jsp, which asks this page for their keys and tags (getRequirementKeys,
// getRequirementTags) and, once saved, shows the new values here (updateAM), or deletes them
// (ReqsMultiDelete_Confirmation.jsp). A requirement's cell starts with <keyNNN><tag><IsDocBased=...>.
// The page declares SelectableAttributes (the attribute key of each column, false when it cannot be
// set), setValueString, setDeleteReqString, reqNameAttrValue, reqNameAttrMessage and sPkgKey.

var cells = [];						// the selected cells, all of one column, with attributes rowIndex and idx
var selectedCellColor = "#c8d8f0";	// background of a selected cell
var g_oEditAttrPopup = null;		// window of EditAttrPopup_Page.jsp
var g_oOverCell = null;				// the cell under the mouse before a drag, where the drag starts
var g_oDragStart = null;			// that cell while the mouse button is held

// The td of cell idx of the row rowIndex of the grid.
function getCellByCoordinates(rowIndex, idx) {
	var oCell = grid.layout.cells[idx];
	return oCell ? oCell.getNode(Number(rowIndex)) : undefined;
}

// Selects the cells of column a_iIdx from row a_iFrom to row a_iTo; none without a column.
function selectCells(a_iIdx, a_iFrom, a_iTo) {
	for (var i = 0; i < cells.length; i++) {
		var oNode = getCellByCoordinates(cells[i].getAttribute("rowIndex"), cells[i].getAttribute("idx"));
		if (oNode)
			oNode.style.backgroundColor = "";
	}
	cells = [];
	for (var iRow = Math.min(a_iFrom, a_iTo); a_iIdx != null && iRow <= Math.max(a_iFrom, a_iTo); iRow++)
		toggleCell(iRow, a_iIdx);
}

// Adds the cell to the selection, or takes it out when it is selected.
function toggleCell(a_iRow, a_iIdx) {
	var oNode = getCellByCoordinates(a_iRow, a_iIdx);
	for (var i = 0; i < cells.length; i++) {
		if (cells[i].getAttribute("rowIndex") == a_iRow) {
			cells.splice(i, 1);
			oNode.style.backgroundColor = "";
			return;
		}
	}
	oNode.setAttribute("rowIndex", a_iRow);
	cells.push(oNode);
	oNode.style.backgroundColor = selectedCellColor;
}

// Dragging over the cells of one column with the mouse button held selects them.
function squareCellsSelect(e) {
	if (!(e.buttons & 1)) {
		g_oOverCell = {row: e.rowIndex, idx: e.cellIndex};
		g_oDragStart = null;
		return;
	}
	g_oDragStart = g_oDragStart || g_oOverCell;
	if (g_oDragStart && g_oDragStart.idx == e.cellIndex && SelectableAttributes[e.cellIndex]) {
		window.getSelection().removeAllRanges();
		selectCells(e.cellIndex, g_oDragStart.row, e.rowIndex);
	}
}

// A click selects the cell (Ctrl adds or takes it out, Shift selects from the first one selected);
// a right click on a cell that can be set shows its menu, with Delete in the requirements column.
function mouseClick(e, bRightClick) {
	var iRow = e.rowIndex, iIdx = e.cellIndex, sAttrKey = SelectableAttributes[iIdx];
	var bSameColumn = cells.length > 0 && cells[0].getAttribute("idx") == iIdx;
	if (!sAttrKey)
		selectCells(null);
	else if (bRightClick) {
		if (!bSameColumn || !cells.some(function(oCell) { return oCell.getAttribute("rowIndex") == iRow; }))
			selectCells(iIdx, iRow, iRow);
		var aEntries = [[setValueString, function() { openEditAttrPopup(sAttrKey); }]];
		if (sAttrKey == "requirements")
			aEntries.push([setDeleteReqString, deleteRequirements]);
		showContextMenu(e, aEntries);
	}
	else if (e.shiftKey && bSameColumn)
		selectCells(iIdx, cells[0].getAttribute("rowIndex"), iRow);
	else if (e.ctrlKey && bSameColumn)
		toggleCell(iRow, iIdx);
	else
		selectCells(iIdx, iRow, iRow);
}

// Opens EditAttrPopup_Page.jsp for the attribute of the selected cells. Name and text are set for
// one requirement at a time.
function openEditAttrPopup(a_sAttrKey) {
	if ((a_sAttrKey == "requirements" || a_sAttrKey == reqNameAttrValue) && cells.length > 1) {
		alert(reqNameAttrMessage);
		return;
	}
	closeEditAttrPopup();
	var sReqKey = getRequirementKeys().split(",")[0];
	g_oEditAttrPopup = window.open("EditAttrPopup_Page.jsp?ReqKey=" + sReqKey + "&AttrKey=" + a_sAttrKey + "&PkgKey=" + sPkgKey,
		"EditAttrPopup", "width=650,height=450,left=100,top=100,scrollbars=1,resizable=1");
	g_oEditAttrPopup.focus();
}

// Asks in this frame whether the selected requirements are deleted.
function deleteRequirements() {
	var aLabels = [];
	for (var i = 0; i < cells.length; i++)
		aLabels.push(/^(<[^>]*>)(<[^>]*>)(<[^>]*>)/.exec(grid.model.data[cells[i].getAttribute("rowIndex")][0]).slice(1).join(","));
	location.href = "ReqsMultiDelete_Confirmation.jsp?RequirementKeys=" + getRequirementKeys()
		+ "&RequirementTags=" + encodeURIComponent(getRequirementTags()) + "&PkgKey=" + encodeURIComponent(sPkgKey)
		+ "&RequirementAllLabelsInfoTags=" + encodeURIComponent(aLabels.join("&"));
}

// Index of the row of the requirement.
function getRowOfReqKey(a_sReqKey) {
	for (var i = 0; i < grid.model.data.length; i++)
		if (grid.model.data[i][0].indexOf("<key" + a_sReqKey + ">") == 0)
			return i;
	return -1;
}

// Keys of the requirements of the selected cells, separated by commas.
function getRequirementKeys() {
	var aKeys = [];
	for (var i = 0; i < cells.length; i++)
		aKeys.push(/^<key([^>]*)>/.exec(grid.model.data[cells[i].getAttribute("rowIndex")][0])[1]);
	return aKeys.join(",");
}

// Tags of the requirements of the selected cells, separated by commas.
function getRequirementTags() {
	var aTags = [];
	for (var i = 0; i < cells.length; i++)
		aTags.push(/^<[^>]*><([^>]*)>/.exec(grid.model.data[cells[i].getAttribute("rowIndex")][0])[1]);
	return aTags.join(",");
}

// Shows the values EditAttrPopup_Ctl.jsp saved: per requirement [["ReqKey", key], [column, html],
// ...], a column of null not being in the view. A new requirement cell keeps the tags its cell
// starts with.
function updateAM(a_aReqs) {
	var aData = grid.model.data;
	for (var i = 0; i < a_aReqs.length; i++) {
		var iRow = getRowOfReqKey(a_aReqs[i][0][1]);
		for (var j = 1; iRow >= 0 && j < a_aReqs[i].length; j++) {
			var iCol = a_aReqs[i][j][0], sValue = a_aReqs[i][j][1] || "";
			if (iCol == 0)
				sValue = /^(<[^>]*>){3}/.exec(aData[iRow][0])[0] + sValue.replace(/^<key[^>]*>/, "");
			if (iCol != null)
				aData[iRow][iCol] = sValue;
		}
	}
	grid.update();
}

// Closes EditAttrPopup_Page.jsp when the page is left.
function closeEditAttrPopup() {
	if (g_oEditAttrPopup && !g_oEditAttrPopup.closed)
		g_oEditAttrPopup.close();
	g_oEditAttrPopup = null;
}

// The page closes the requirement window of the attribute matrix's new requirement button when it
// is left; this page has no such button, so no such window is open.
function closeTabReqPopup() {
}
