// Project administration tool (ProjAdminTool_Popup.jsp): the navigator, the tables of project items,
// the edit forms (templates) filled from a table row and posted to ProjAdminTool_Ctl.jsp, which
// answers "<Action>" followed by the HTML of the item, or an error text.
// Uses the page's variables bUserHasModStructurePerms and sAdminTableTrueKeyword.

// the kinds of item that have an edit form in the messages pane (<type>Template, <type>Form)
var g_aRwTemplateTypes = ["rwUser", "rwGroup", "rwDocType", "rwExtProj", "rwReqType", "rwAttr", "rwAdminNews"];
// the table row being edited, and the navigator item ({Type, Key}) being shown
var g_oRwSelectedRow = null;
var g_oRwSelectedNode = null;
// new list values get keys below zero until they are saved
var g_iRwNewListKey = 0;
// ends the text of an attribute's default list value, as ProjAdminTool_Ctl reads it back
var g_sRwListDefault = "(default)";

dojo.event.topic.subscribe("nodeSelected", rwNodeSelected);
dojo.addOnLoad(rwInitTool);

// the page begins with its edit forms and loading texts hidden, its properties as the user may change them
function rwInitTool() {
	rwHideTemplates();
	disableFormFields();
	rwShowElement(document.getElementById("rwStatusLoading"), false);
	rwShowElement(document.getElementById("rwConsoleLoading"), false);
}

function rwShowElement(oElement, bShow) {
	oElement.className = bShow ? "Visible" : "Hidden";
	oElement.style.display = bShow ? "" : "none";
}

function rwEvalJson(sJson) {
	return (typeof sJson == "string") ? eval("(" + sJson + ")") : sJson;
}

function rwCellText(oCell) {
	return oCell.textContent;
}

// posts the fields to ProjAdminTool_Ctl.jsp; fnDone gets the answer without its "<Action>" echo
// (an error answer is shown in the messages pane instead)
function rwAdminRequest(oFields, fnDone) {
	var sAction = oFields.Action;
	rwShowElement(document.getElementById("rwStatusLoading"), true);
	rwShowElement(document.getElementById("rwStatusFinishedLoading"), false);
	dojo.io.bind({
		url: "ProjAdminTool_Ctl.jsp?Type=" + encodeURIComponent(oFields.Type) + "&Action=" + encodeURIComponent(sAction),
		method: "post",
		content: oFields,
		handler: function(sType, sData) {
			rwShowElement(document.getElementById("rwStatusLoading"), false);
			rwShowElement(document.getElementById("rwStatusFinishedLoading"), true);
			var sEcho = "<" + sAction + ">";
			if (sType == "load" && sData.replace(/^\s+/, "").indexOf(sEcho) == 0) {
				rwShowMessage("");
				if (fnDone) fnDone(sData.replace(/^\s+/, "").substring(sEcho.length));
			} else {
				rwShowMessage((sType == "load") ? sData : sData.message);
			}
		}
	});
}

// shows a message of ProjAdminTool_Ctl at the top of the messages pane and runs its scripts
function rwShowMessage(sText) {
	var oMessage = document.getElementById("rwConsoleMessage");
	if (!oMessage) {
		var oPane = document.getElementById("AdminConsolePane");
		oMessage = document.createElement("div");
		oMessage.id = "rwConsoleMessage";
		oMessage.style.whiteSpace = "pre-wrap";
		oPane.insertBefore(oMessage, oPane.firstChild);
	}
	oMessage.textContent = sText.replace(/<script>[\s\S]*?<\/script>/gi, "");
	var aScript = /<script>([\s\S]*?)<\/script>/i.exec(sText);
	if (aScript) eval(aScript[1]);
}

function rwGetTemplateForm(sType) {
	return document.forms[sType + "Form"];
}

function rwHideTemplates() {
	for (var i = 0; i < g_aRwTemplateTypes.length; i++)
		rwShowElement(document.getElementById(g_aRwTemplateTypes[i] + "Template"), false);
}

// shows the edit form of the type alone in the messages pane; its Delete only for a saved item
function rwShowTemplate(sType, sAction, sKey) {
	rwHideTemplates();
	rwShowElement(document.getElementById("rwWelcomeMessage"), false);
	rwShowElement(document.getElementById(sType + "Template"), true);
	var oForm = rwGetTemplateForm(sType);
	oForm.reset();
	oForm.elements["Key"].value = sKey;
	oForm.elements["Action"].value = sAction;
	if (oForm.elements[sType + "Delete"])
		oForm.elements[sType + "Delete"].disabled = (sAction != "Modify");
	return oForm;
}

function rwDeselectRow() {
	if (g_oRwSelectedRow)
		g_oRwSelectedRow.className = "AdminRow";
	g_oRwSelectedRow = null;
}

// a navigator item is selected: its table (or properties) is shown in the properties pane
function rwNodeSelected(oMessage) {
	var oObject = rwEvalJson(oMessage.node.object);
	g_oRwSelectedNode = oObject;
	rwDeselectRow();
	rwHideTemplates();
	rwShowElement(document.getElementById("rwWelcomeMessage"), true);
	var oFields = {Type: oObject.Type, Action: "GetHtmlData"};
	if (oObject.Key) oFields.Key = oObject.Key;
	rwAdminRequest(oFields, function(sHtml) {
		dojo.widget.byId("AdminContentPane").setContent(sHtml);
	});
}

// Named by the properties pane (its onLoad): users who may not change the project structure see
// the project's properties without changing them.
function disableFormFields() {
	var oForm = document.forms["rwProjectForm"];
	if (bUserHasModStructurePerms || !oForm) return;
	for (var i = 0; i < oForm.elements.length; i++)
		oForm.elements[i].disabled = true;
}

// the cell of the row that shows the field
function rwFindCell(oRow, sID) {
	for (var i = 0; i < oRow.cells.length; i++)
		if (oRow.cells[i].id == sID) return oRow.cells[i];
	return null;
}

// a table row is selected: its edit form is shown, filled from the row's JSON identifier and cells
function rwSelectAdminRow(oRow) {
	rwDeselectRow();
	g_oRwSelectedRow = oRow;
	oRow.className = "AdminRowSelected";
	var sType = oRow.getAttribute("rwRowGroup").replace(/\d+$/, "");
	var oJson = rwEvalJson(oRow.getAttribute("rwJsonIdentifier"));
	var oForm = rwShowTemplate(sType, "Modify", oJson.Key);
	for (var i = 0; i < oForm.elements.length; i++) {
		var oField = oForm.elements[i];
		if (!oField.name || oField.name == "Key" || oField.name == "Action" || oField.name == "Type") continue;
		var oCell = rwFindCell(oRow, oField.name + oJson.Key);
		var sValue = (oJson[oField.name] !== undefined) ? oJson[oField.name] : (oCell ? rwCellText(oCell) : null);
		if (sValue === null) continue;
		if (oField.type == "checkbox") oField.checked = (sValue == sAdminTableTrueKeyword);
		else oField.value = sValue;
	}
	// fields shown as text (external projects)
	var aSpans = document.getElementById(sType + "Template").getElementsByTagName("span");
	for (var j = 0; j < aSpans.length; j++) {
		var oSpanCell = rwFindCell(oRow, aSpans[j].id.replace(/Value$/, "") + oJson.Key);
		if (oSpanCell) aSpans[j].textContent = rwCellText(oSpanCell);
	}
	if (sType == "rwAttr") {
		rwCleanFormListAttrsVals();
		var oList = rwGetAttrList(), aItems = oJson.rwAttrListItems || [];
		for (var k = 0; k < aItems.length; k++)
			oList.options[oList.options.length] = new Option(aItems[k].rwAttrListItemValue, aItems[k].rwAttrListItemKey);
		rwAttrTypeChanged(oForm.elements["rwAttrType"]);
		rwDisableAttrReqTypeDropDown(true);
	}
}

// a create button of the toolbar: the empty edit form of the type
function updateHtmlTemplateWithCreateData(sType) {
	rwDeselectRow();
	var oForm = rwShowTemplate(sType, "Create", "");
	if (sType == "rwUser" && g_oRwSelectedNode && g_oRwSelectedNode.Type == "rwGroup")
		oForm.elements["rwUserGroupKey"].value = g_oRwSelectedNode.Key;
	if (sType == "rwAttr")
		rwAttrTypeChanged(oForm.elements["rwAttrType"]);
}

function rwCancelTemplate(sType) {
	if (sType == "rwProject") {
		rwGetTemplateForm(sType).reset();
		return;
	}
	rwDeselectRow();
	rwHideTemplates();
	rwShowElement(document.getElementById("rwWelcomeMessage"), true);
}

// the fields of the edit form as ProjAdminTool_Ctl reads them: every field (a check box as true
// or false) and an attribute's list values as rwAttrListValues0, 1, ... ("rank_key_value")
function rwTemplateFields(sType, sAction) {
	var oForm = rwGetTemplateForm(sType), oFields = {Type: sType};
	for (var i = 0; i < oForm.elements.length; i++) {
		var oField = oForm.elements[i];
		if (!oField.name || /^(button|submit|reset)$/i.test(oField.type)) continue;
		oFields[oField.name] = (oField.type == "checkbox") ? String(oField.checked) : oField.value;
	}
	oFields.Action = sAction;
	if (sType == "rwAttr") {
		var oList = rwGetAttrList();
		for (var j = 0; j < oList.options.length; j++)
			oFields["rwAttrListValues" + j] = j + "_" + oList.options[j].value + "_" + oList.options[j].text;
	}
	return oFields;
}

function rwSubmitTemplate(sType) {
	var sAction = (sType == "rwProject") ? "Modify" : rwGetTemplateForm(sType).elements["Action"].value;
	rwAdminRequest(rwTemplateFields(sType, sAction), function(sHtml) {
		if (sType == "rwProject") {
			dojo.widget.byId("AdminContentPane").setContent(sHtml);
			return;
		}
		if (sType == "rwAdminNews") {
			rwCancelTemplate(sType);
			return;
		}
		var oHolder = document.createElement("div");
		oHolder.innerHTML = sHtml;
		var oRow = oHolder.getElementsByTagName("tr")[0];
		rwPlaceRow(oRow, g_oRwSelectedRow);
		rwSelectAdminRow(oRow);
		rwUpdateNames(sType, oRow);
	});
}

function rwDeleteTemplateItem(sType) {
	var oFields = rwTemplateFields(sType, "Delete");
	rwAdminRequest(oFields, function() {
		if (g_oRwSelectedRow && g_oRwSelectedRow.parentNode)
			g_oRwSelectedRow.parentNode.removeChild(g_oRwSelectedRow);
		rwCancelTemplate(sType);
		rwUpdateNames(sType, null, oFields.Key);
	});
}

// puts the saved row into its table (in place of the row it was, if in the same table)
function rwPlaceRow(oRow, oOldRow) {
	var sGroup = oRow.getAttribute("rwRowGroup");
	if (oOldRow && oOldRow.parentNode && oOldRow.getAttribute("rwRowGroup") == sGroup) {
		oOldRow.parentNode.replaceChild(oRow, oOldRow);
		return;
	}
	if (oOldRow && oOldRow.parentNode)
		oOldRow.parentNode.removeChild(oOldRow);
	var oTable = document.getElementById(sGroup + "Table");
	if (oTable)
		oTable.tBodies[0].appendChild(oRow);
}

// a group or requirement type saved or deleted: the lists that name it (navigator, choice lists)
function rwUpdateNames(sType, oRow, sKey) {
	var aLists;
	if (sType == "rwGroup") aLists = [rwGetTemplateForm("rwUser").elements["rwUserGroupKey"]];
	else if (sType == "rwReqType") aLists = [rwGetTemplateForm("rwDocType").elements["rwDocTypeReqType"],
		rwGetTemplateForm("rwAttr").elements["rwAttrReqTypeKey"]];
	else return;
	var sName = null;
	if (oRow) {
		sKey = rwEvalJson(oRow.getAttribute("rwJsonIdentifier")).Key;
		sName = rwCellText(rwFindCell(oRow, sType + "Name" + sKey));
	}
	for (var i = 0; i < aLists.length; i++) {
		var oList = aLists[i], oOption = null;
		for (var j = 0; j < oList.options.length; j++)
			if (oList.options[j].value == sKey) oOption = oList.options[j];
		if (sName === null) { if (oOption) oList.removeChild(oOption); }
		else if (oOption) oOption.text = sName;
		else oList.options[oList.options.length] = new Option(sName, sKey);
	}
	var oGroups = dojo.widget.byId("rwGroups");
	if (sType != "rwGroup" || !oGroups) return;
	var oNode = dojo.widget.byId("rwGroup" + sKey), oController = dojo.widget.byId("treeController");
	if (sName === null) { if (oNode) oController.removeNode(oNode); }
	else if (oNode) oNode.edit({title: sName});
	else oController.createChild(oGroups, oGroups.children.length,
		{widgetId: "rwGroup" + sKey, title: sName, object: "{'Type':'rwGroup','Key':'" + sKey + "'}"});
}

// sorts the rows of the header's table by its column, the other way round at the next click
function rwSortAdminTable(oHeader) {
	var oBody = oHeader.parentNode.parentNode, iColumn = oHeader.cellIndex, aRows = [];
	var iOrder = (oHeader.getAttribute("rwSortOrder") == "1") ? -1 : 1;
	oHeader.setAttribute("rwSortOrder", iOrder);
	for (var i = 0; i < oBody.rows.length; i++)
		if (oBody.rows[i].getAttribute("RWType") == "AdminRow") aRows.push(oBody.rows[i]);
	aRows.sort(function(oRowA, oRowB) {
		var sA = rwCellText(oRowA.cells[iColumn]), sB = rwCellText(oRowB.cells[iColumn]);
		if (sA != "" && sB != "" && !isNaN(sA) && !isNaN(sB)) return iOrder * (sA - sB);
		return iOrder * sA.toLowerCase().localeCompare(sB.toLowerCase());
	});
	for (var j = 0; j < aRows.length; j++)
		oBody.appendChild(aRows[j]);
}

// the plus/minus image before a requirement type shows or hides its attributes or permissions
function expandReqTypePermissions(oImage, sContainerID) {
	var oContainer = document.getElementById(sContainerID);
	var bShow = (oContainer.className == "Hidden");
	rwShowElement(oContainer, bShow);
	oImage.src = oImage.src.replace(bShow ? "plus.gif" : "minus.gif", bShow ? "minus.gif" : "plus.gif");
}

// The list values of the attribute form: a list in rwAttrListValuesContainer, each option with the
// value's key and its text (the default one ending in g_sRwListDefault)
function rwGetAttrList() {
	var oContainer = document.getElementById("rwAttrListValuesContainer");
	var oList = oContainer.getElementsByTagName("select")[0];
	if (!oList) {
		oList = document.createElement("select");
		oList.size = 5;
		oContainer.appendChild(oList);
	}
	return oList;
}

function rwCleanFormListAttrsVals() {
	var oList = rwGetAttrList();
	while (oList.options.length) oList.remove(0);
	rwGetTemplateForm("rwAttr").elements["rwAttrNewListValue"].value = "";
}

function rwAddAttrListValue() {
	var oText = rwGetTemplateForm("rwAttr").elements["rwAttrNewListValue"];
	var sValue = oText.value.replace(/^\s+|\s+$/g, "");
	if (sValue == "") return;
	var oList = rwGetAttrList();
	oList.options[oList.options.length] = new Option(sValue, --g_iRwNewListKey);
	oText.value = "";
}

function rwRemoveAttrListValue() {
	var oList = rwGetAttrList();
	if (oList.selectedIndex >= 0) oList.remove(oList.selectedIndex);
}

// the selected value becomes the default (the only one of a single value list), or no longer is
function rwDefaultAttrListValue() {
	var oList = rwGetAttrList(), oSelected = oList.options[oList.selectedIndex];
	if (!oSelected) return;
	var bSingle = (rwGetTemplateForm("rwAttr").elements["rwAttrType"].value == "0");
	for (var i = 0; i < oList.options.length; i++) {
		var oOption = oList.options[i], bDefault = (oOption.text.slice(-g_sRwListDefault.length) == g_sRwListDefault);
		if (bDefault && (oOption == oSelected || bSingle))
			oOption.text = oOption.text.slice(0, -g_sRwListDefault.length);
		else if (!bDefault && oOption == oSelected)
			oOption.text += g_sRwListDefault;
	}
}

// list types (0 single, 10 multiple values) take list values, the others a default value
function rwAttrTypeChanged(oSelect) {
	var oForm = oSelect.form, bList = (oSelect.value == "0" || oSelect.value == "10");
	oForm.elements["rwAttrDefValue"].disabled = bList;
	var aListFields = ["rwAttrNewListValue", "rwAttrAddListValue", "rwAttrRemoveListValue", "rwAttrDefaultListValue"];
	for (var i = 0; i < aListFields.length; i++)
		oForm.elements[aListFields[i]].disabled = !bList;
	rwGetAttrList().disabled = !bList;
}

// an attribute stays with its requirement type once created
function rwDisableAttrReqTypeDropDown(bDisable) {
	rwGetTemplateForm("rwAttr").elements["rwAttrReqTypeKey"].disabled = bDisable;
}

function rwSwitchExclusiveAccess() {
	rwAdminRequest({Type: "rwProject", Action: "SwitchExclusiveAccess"}, function(sHtml) {
		document.getElementById("rwProjExclusiveAccessContainer").innerHTML = sHtml;
	});
}

// closes the tool (the project is no longer held for it), and with bLogOut logs the user out
function rwExitTool(bLogOut) {
	dojo.io.bind({url: "ProjAdminTool_Ctl.jsp?Type=rwProject&Action=SwitchExclusiveAccess&CloseTool=true", method: "post", sync: true});
	if (bLogOut && window.opener && !window.opener.closed)
		window.opener.top.location.href = "Logout_Ctl.jsp";
	window.close();
}
