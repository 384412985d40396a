// ReqsPackageInMainFrame_PageJS.js: the requirements of a package
// (ReqsPackageInMainFrame_Page.jsp). Cells of one column of the grid (kept by
// ReqWeb_ContextMenu.js) are selected by click, Ctrl+click, Shift+click or by dragging; the menu of
// a selected cell sets the name and text or the package of the selected requirements in
// EditAttrPopup_Page.jsp, which asks this page for their keys and tags (getRequirementKeys,
// getRequirementTags) and, once saved, shows the new values here (updateAM), or deletes them
// (ReqsMultiDelete_Confirmation.jsp). A requirement's cell starts with
// <keyNNN><tag><IsDocBased=...>. The page declares SelectableAttributes (the attribute key of each
// column, false when it cannot be set), setValueString, setDeleteReqString, reqNameAttrValue,
// reqNameAttrMessage and sPkgKey.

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

// The page closes the requirement window of the attribute matrix's new requirement button when it
// is left; this page has no such button, so no such window is open.
function closeTabReqPopup() {
}
