// ReqsViewAttr_JS.js: the attribute matrix (ReqsViewAttr_Page.jsp). Cells of one column of the grid
// (kept by ReqWeb_ContextMenu.js) are selected by click, Ctrl+click, Shift+click or by dragging;
// the menu of a selected cell sets the value of that attribute for the selected requirements in
// EditAttrPopup_Page.jsp, which asks this page for their keys and tags (getRequirementKeys,
// getRequirementTags) and, once saved, shows the new values here (updateAM). The page declares
// SelectableAttributes (the attribute key of each column, false when it cannot be set),
// setValueString, reqNameAttrValue and reqNameAttrMessage.

// A click selects the cell (Ctrl adds or takes it out, Shift selects from the first one selected);
// a right click on a cell of an attribute that can be set shows its menu.
function mouseClick(e, bRightClick) {
	var iRow = e.rowIndex, iIdx = e.cellIndex;
	var bSameColumn = cells.length > 0 && cells[0].getAttribute("idx") == iIdx;
	if (!SelectableAttributes[iIdx])
		selectCells(null);
	else if (bRightClick) {
		if (!bSameColumn || !cells.some(function(oCell) { return oCell.getAttribute("rowIndex") == iRow; }))
			selectCells(iIdx, iRow, iRow);
		showContextMenu(e, [[setValueString, function() { openEditAttrPopup(SelectableAttributes[iIdx]); }]]);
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
	g_oEditAttrPopup = window.open("EditAttrPopup_Page.jsp?ReqKey=" + sReqKey + "&AttrKey=" + a_sAttrKey,
		"EditAttrPopup", "width=650,height=450,left=100,top=100,scrollbars=1,resizable=1");
	g_oEditAttrPopup.focus();
}

// Tags of the requirements of the selected cells (the text of their link), separated by commas.
function getRequirementTags() {
	var aTags = [];
	for (var i = 0; i < cells.length; i++)
		aTags.push(/<a [^>]*>([^<]*)<\/a>/i.exec(grid.model.data[cells[i].getAttribute("rowIndex")][0])[1]);
	return aTags.join(",");
}

// Shows the values EditAttrPopup_Ctl.jsp saved: per requirement [["ReqKey", key], [column, html],
// ...], a column of null not being in the view.
function updateAM(a_aReqs) {
	for (var i = 0; i < a_aReqs.length; i++) {
		var iRow = getRowOfReqKey(a_aReqs[i][0][1]);
		for (var j = 1; iRow >= 0 && j < a_aReqs[i].length; j++)
			if (a_aReqs[i][j][0] != null)
				grid.model.data[iRow][a_aReqs[i][j][0]] = a_aReqs[i][j][1] || "";
	}
	grid.update();
}

// The page closes the requirement window of its new requirement button (openTabReq) when it is
// left; the page never writes that button, so no such window is open.
function closeTabReqPopup() {
}
