// ReqWeb_ContextMenu.js: the context menus (package explorer, change request attribute), the
// popups of the action menus, the requirement shortcut and the selected grid cells a menu acts on. The menu texts are the arrays the
// pages declare (PkgMenuOptions, ReqMenuOptions, CQIntMenuViewNRefreshOptions, ...).

var g_oContextMenu = null;	// the context menu shown, if any
var g_oCQIntWindow = null;	// window of the change request tool

// Shows a menu at the mouse. Each entry is [text, URL shown in the content frame] or
// [text, function].
function showContextMenu(a_oEvent, a_aEntries) {
	closePopup();
	var oMenu = document.createElement("div");
	oMenu.className = "contextMenu";
	oMenu.style.cssText = "position:absolute;z-index:1000;background:#ffffff;border:1px solid #808080;padding:2px 0;font-size:11px;white-space:nowrap";
	for (var i = 0; i < a_aEntries.length; i++) {
		var oItem = document.createElement("a");
		oItem.appendChild(document.createTextNode(a_aEntries[i][0]));
		oItem.style.cssText = "display:block;padding:2px 12px;color:#000000;text-decoration:none";
		oItem.onmouseover = function() { this.style.background = "#c8d8f0"; };
		oItem.onmouseout = function() { this.style.background = ""; };
		if (typeof a_aEntries[i][1] == "function") {
			oItem.href = "#";
			oItem.onclick = (function(fAction) {
				return function() { closePopup(); fAction(); return false; };
			})(a_aEntries[i][1]);
		}
		else {
			oItem.href = a_aEntries[i][1];
			oItem.target = "ContentFrame";
			// closed after the click, a link taken out of the page is not followed
			oItem.onclick = function() { setTimeout(closePopup, 0); };
		}
		oMenu.appendChild(oItem);
	}
	document.body.appendChild(oMenu);
	// keep the menu inside the window
	var iScrollX = window.pageXOffset || document.documentElement.scrollLeft;
	var iScrollY = window.pageYOffset || document.documentElement.scrollTop;
	var iX = a_oEvent.clientX + iScrollX;
	var iY = a_oEvent.clientY + iScrollY;
	var iWidth = document.documentElement.clientWidth;
	var iHeight = document.documentElement.clientHeight;
	if (iX + oMenu.offsetWidth > iScrollX + iWidth)
		iX = Math.max(iScrollX, iScrollX + iWidth - oMenu.offsetWidth);
	if (iY + oMenu.offsetHeight > iScrollY + iHeight)
		iY = Math.max(iScrollY, iScrollY + iHeight - oMenu.offsetHeight);
	oMenu.style.left = iX + "px";
	oMenu.style.top = iY + "px";
	g_oContextMenu = oMenu;
	if (a_oEvent.preventDefault)
		a_oEvent.preventDefault();
	return false;
}

// Closes the context menu shown.
function closePopup() {
	if (g_oContextMenu && g_oContextMenu.parentNode)
		g_oContextMenu.parentNode.removeChild(g_oContextMenu);
	g_oContextMenu = null;
}

// a click outside the menu or Escape closes it
document.addEventListener("mousedown", function(e) {
	for (var oNode = e.target; oNode; oNode = oNode.parentNode)
		if (oNode == g_oContextMenu)
			return;
	closePopup();
}, false);
document.addEventListener("keydown", function(e) {
	if (e.keyCode == 27)
		closePopup();
}, false);

// Context menu of an item of the package explorer: the project, a package, a requirement, a view
// or a document (attributes rwType, rwKey, rwPkgKey and rwSubType of the item's link).
function showPkgContextMenu(a_oItem, a_oEvent) {
	var iType = parseInt(a_oItem.getAttribute("rwType"), 10);
	var sKey = a_oItem.getAttribute("rwKey");
	var sPkgKey = a_oItem.getAttribute("rwPkgKey");
	var iSubType = parseInt(a_oItem.getAttribute("rwSubType"), 10);
	var sPkg = "PkgKey=" + sKey;
	var fMove = function(sArgs) { return function() { launchReqPkgBrowser(sArgs); }; };
	var aEntries;
	switch (iType) {
	case 0:	// project
		aEntries = [[ProjMenuOptions[0], "PkgCreate_Page.jsp?" + sPkg],
			[ProjMenuOptions[1], "ReqsCreate_Page.jsp?" + sPkg],
			[ProjMenuOptions[2], "ReqsViewCreate_Page.jsp?" + sPkg],
			[ProjMenuOptions[3], "DocCreate_Page.jsp?" + sPkg],
			[ProjMenuOptions[4], "DocImport_Page.jsp?" + sPkg],
			[ProjMenuOptions[5], "CSVImport_Page.jsp?" + sPkg],
			[ProjMenuOptions[6], "ProjExternal_Page.jsp"],
			[ProjMenuOptions[7], function() { openPkgSecurityPopup("PkgSecurity_Popup.jsp?" + sPkg); }],
			[ProjMenuOptions[8], "ReqsPackageInMainFrame_Page.jsp?" + sPkg]];
		break;
	case 1:	// package
		aEntries = [[PkgMenuOptions[0], "PkgCreate_Page.jsp?" + sPkg],
			[PkgMenuOptions[1], "PkgMod_Page.jsp?" + sPkg],
			[PkgMenuOptions[2], "PkgDelete_Page.jsp?" + sPkg],
			[PkgMenuOptions[3], "ReqsCreate_Page.jsp?" + sPkg],
			[PkgMenuOptions[4], "ReqsViewCreate_Page.jsp?" + sPkg],
			[PkgMenuOptions[5], "DocCreate_Page.jsp?" + sPkg],
			[PkgMenuOptions[6], "DocImport_Page.jsp?" + sPkg],
			[PkgMenuOptions[7], "CSVImport_Page.jsp?" + sPkg],
			[PkgMenuOptions[8], function() { openPkgSecurityPopup("PkgSecurity_Popup.jsp?" + sPkg); }],
			[PkgMenuOptions[9], "ReqsPackageInMainFrame_Page.jsp?" + sPkg]];
		break;
	case 2:	// document: 0 online, 1 offline, 2 edited online
		var sDoc = "Doc_Frame.jsp?DocKey=" + sKey + "&DocAction=";
		if (iSubType == 1)
			aEntries = [[DocOfflineMenuOptions[0], sDoc + 5],
				[DocOfflineMenuOptions[1], sDoc + 11],
				[DocOfflineMenuOptions[2], sDoc + 12],
				[DocOfflineMenuOptions[3], sDoc + 20],
				[DocOfflineMenuOptions[4], fMove("DocKey=" + sKey)]];
		else if (iSubType == 2)
			aEntries = [[DocEditMenuOptions[0], sDoc + 22],
				[DocEditMenuOptions[1], sDoc + 5],
				[DocEditMenuOptions[2], fMove("DocKey=" + sKey)]];
		else
			aEntries = [[DocOnlineMenuOptions[0], sDoc + 21],
				[DocOnlineMenuOptions[1], sDoc + 5],
				[DocOnlineMenuOptions[2], sDoc + 10],
				[DocOnlineMenuOptions[3], sDoc + 20],
				[DocOnlineMenuOptions[4], fMove("DocKey=" + sKey)]];
		break;
	case 4:	// view: the sub type is view type * 10 + visibility, type 2 a traceability matrix
		aEntries = [[ViewMenuOptions[0], (Math.floor(iSubType / 10) == 2 ? "ReqsViewPropsTM_Page.jsp" : "ReqsViewProps_Page.jsp") + "?ViewKey=" + sKey],
			[ViewMenuOptions[1], "ReqsCreate_Page.jsp?PkgKey=" + sPkgKey],
			[ViewMenuOptions[2], "ReqsViewDel_Page.jsp?ViewKey=" + sKey],
			[ViewMenuOptions[3], fMove("ViewKey=" + sKey)]];
		break;
	case 8:	// requirement
		aEntries = [[ReqMenuOptions[0], "ReqsCreate_Page.jsp?ParentKey=" + sKey + "&Context=10"],
			[ReqMenuOptions[1], "ReqChangeType_Page.jsp?ReqKey=" + sKey],
			[ReqMenuOptions[2], "DiscCreate_Page.jsp?ReqKey=" + sKey],
			[ReqMenuOptions[3], "ReqDelete_Page.jsp?ReqKey=" + sKey + "&Context=9"],
			[ReqMenuOptions[4], fMove("ReqKey=" + sKey)]];
		break;
	default:
		return true;
	}
	return showContextMenu(a_oEvent, aEntries);
}

// Opens a page of the change request tool (CQIntHandler_Ctl.jsp) in its own window.
function openCQIntWindow(a_sURL) {
	if (g_oCQIntWindow && !g_oCQIntWindow.closed)
		g_oCQIntWindow.location.href = a_sURL;
	else
		g_oCQIntWindow = window.open(a_sURL, "CQIntWindow", "width=500,height=400,left=100,top=100,scrollbars=1,resizable=1");
	g_oCQIntWindow.focus();
}

// Menu of the change request attribute of the session's requirement: create a change request
// when the attribute has none, else view or refresh it.
function showCQReqMenu(a_sCQReqID, a_iAttrKey, a_oEvent) {
	var fContext = function(iContext) {
		return function() { openCQIntWindow("CQIntHandler_Ctl.jsp?Context=" + iContext); };
	};
	if (a_sCQReqID == null || a_sCQReqID.length == 0)
		return showContextMenu(a_oEvent, [[CQIntMenuCreateOption[0], fContext(1)]]);
	return showContextMenu(a_oEvent, [[CQIntMenuViewNRefreshOptions[0], fContext(2)],
		[CQIntMenuViewNRefreshOptions[1], fContext(3)]]);
}

// Closes the window of the change request tool when the page is left.
function closeCQIntWindows() {
	closePopup();
	if (g_oCQIntWindow && !g_oCQIntWindow.closed)
		g_oCQIntWindow.close();
	g_oCQIntWindow = null;
}

// Shows a message page (the project's news) in a window of its own.
function showMessage(a_sURL, a_sTarget) {
	var oWin = window.open(a_sURL, a_sTarget, "width=500,height=400,left=100,top=100,scrollbars=1,resizable=1");
	if (oWin)
		oWin.focus();
}

// URL that opens the requirement in the main frame of the project (ProjName, UserID and UserPWD
// are set by the page; the user fills in the log-in).
function buildReqShortCutURL(a_oLocation, a_iReqKey) {
	var sHref = String(a_oLocation.href);
	sHref = sHref.substring(0, sHref.split("?")[0].lastIndexOf("/") + 1);
	return sHref + "ReqTabbedProp_Page.jsp?ReqKey=" + a_iReqKey + "&showMainFrame=true&txtProject=" + ProjName
		+ "&txtUID=" + encodeURIComponent(UserID) + "&txtPWD=" + encodeURIComponent(UserPWD);
}

// Opens the display properties of the requirements (ReqDisplayProperties_Popup.jsp reloads this
// page when they are saved).
function openReqDisplayPropsToolPopup(a_iReqKey) {
	var oWin = window.open("ReqDisplayProperties_Popup.jsp?ReqKey=" + a_iReqKey, "ReqDisplayProps",
		"width=600,height=500,left=100,top=60,scrollbars=1,resizable=1");
	if (oWin)
		oWin.focus();
}

// The selection of grid cells that the menu of the attribute matrix and of the package contents
// page acts on (ReqsViewAttr_JS.js, ReqsPackageInMainFrame_PageJS.js).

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

// Keys of the requirements of the selected cells, separated by commas.
function getRequirementKeys() {
	var aKeys = [];
	for (var i = 0; i < cells.length; i++)
		aKeys.push(/^<key([^>]*)>/.exec(grid.model.data[cells[i].getAttribute("rowIndex")][0])[1]);
	return aKeys.join(",");
}

// Closes EditAttrPopup_Page.jsp when the page is left.
function closeEditAttrPopup() {
	if (g_oEditAttrPopup && !g_oEditAttrPopup.closed)
		g_oEditAttrPopup.close();
	g_oEditAttrPopup = null;
}

// Index of the row of the requirement, whose cell starts with <keyNNN>.
function getRowOfReqKey(a_sReqKey) {
	for (var i = 0; i < grid.model.data.length; i++)
		if (grid.model.data[i][0].indexOf("<key" + a_sReqKey + ">") == 0)
			return i;
	return -1;
}
