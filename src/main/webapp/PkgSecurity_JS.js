// Package security (PkgSecurity_Popup.jsp): each cell of PkgPermissionsTable keeps the permission
// of a group on one kind of element in its hidden field "<groupKey>_<pkg|req|doc|view>", which its
// check boxes ("<field>_<bit>") change; Save posts the changed fields to PkgSecurity_Ctl.jsp.
// Uses the page's variables ePermissionRead ... ePermissionInherit and sImageTitleBlankInherit.

// the values of the permission fields as the page showed them, taken at the first change
var g_oPkgSecOriginal = null;

// the status bar tells, after a save, that the changes were saved
window.addEventListener("load", function() {
	rwPkgSecStatus(sessionStorage.getItem("rwPkgSecSaved") ? "rwStatusSaved" : null);
	sessionStorage.removeItem("rwPkgSecSaved");
}, false);

// shows one of the status bar's texts (or none)
function rwPkgSecStatus(sID) {
	var aIDs = ["rwStatusSaved", "rwStatusModified"];
	for (var i = 0; i < aIDs.length; i++) {
		var oStatus = document.getElementById(aIDs[i]);
		oStatus.className = (aIDs[i] == sID) ? "Visible" : "Hidden";
		oStatus.style.display = (aIDs[i] == sID) ? "" : "none";
	}
}

function rwPkgPermissionFields() {
	var aFields = [], aInputs = document.getElementById("PkgPermissionsTable").getElementsByTagName("input");
	for (var i = 0; i < aInputs.length; i++)
		if (aInputs[i].type == "hidden") aFields.push(aInputs[i]);
	return aFields;
}

// shows the permission value in the field's check boxes (inherit: the others cleared and off)
function rwPkgShowPermission(sName, iValue) {
	var aBits = [ePermissionRead, ePermissionUpdate, ePermissionCreate, ePermissionDelete];
	var bInherit = (iValue == ePermissionInherit);
	for (var i = 0; i < aBits.length; i++) {
		var oBox = document.getElementById(sName + "_" + aBits[i]);
		oBox.checked = !bInherit && ((iValue & aBits[i]) == aBits[i]);
		oBox.disabled = bInherit;
	}
	var oInherit = document.getElementById(sName + "_" + ePermissionInherit);
	oInherit.checked = bInherit;
	oInherit.parentNode.title = bInherit ? sImageTitleBlankInherit : "";
}

// a check box was clicked: the field takes the checked bits, or inherits from the parent package
function rwPkgPermissionClicked(oBox, sName) {
	if (!g_oPkgSecOriginal) {
		g_oPkgSecOriginal = {};
		var aFields = rwPkgPermissionFields();
		for (var i = 0; i < aFields.length; i++) g_oPkgSecOriginal[aFields[i].name] = aFields[i].value;
	}
	var oField = document.getElementById(sName), iValue = 0;
	if (Number(oBox.value) == ePermissionInherit) {
		iValue = oBox.checked ? ePermissionInherit : 0;
	} else {
		var aBits = [ePermissionRead, ePermissionUpdate, ePermissionCreate, ePermissionDelete];
		for (var j = 0; j < aBits.length; j++)
			if (document.getElementById(sName + "_" + aBits[j]).checked) iValue |= aBits[j];
	}
	oField.value = iValue;
	rwPkgShowPermission(sName, iValue);
	rwPkgSecStatus("rwStatusModified");
}

// Save: the changed permission fields go into PkgPermissionsForm, which posts them
function submitPkgSecForm(oButton) {
	var oForm = document.getElementById("PkgPermissionsForm"), aFields = rwPkgPermissionFields();
	for (var i = 0; i < aFields.length; i++) {
		if (!g_oPkgSecOriginal || g_oPkgSecOriginal[aFields[i].name] == aFields[i].value) continue;
		var oInput = document.createElement("input");
		oInput.type = "hidden";
		oInput.name = aFields[i].name;
		oInput.value = aFields[i].value;
		oForm.appendChild(oInput);
	}
	sessionStorage.setItem("rwPkgSecSaved", "1");
	oForm.submit();
}

// Cancel: the permissions as the page showed them
function rwCancel(oButton) {
	for (var sName in g_oPkgSecOriginal) {
		document.getElementById(sName).value = g_oPkgSecOriginal[sName];
		rwPkgShowPermission(sName, Number(g_oPkgSecOriginal[sName]));
	}
	g_oPkgSecOriginal = null;
	rwPkgSecStatus(null);
}

// closes the popup, and with bLogOut logs the user out
function rwExitTool(bLogOut) {
	if (bLogOut && window.opener && !window.opener.closed)
		window.opener.top.location.href = "Logout_Ctl.jsp";
	window.close();
}
