// Requirement properties page (ReqTabbedProp_Page.jsp): its tabbed panels, the
// revision fields, the popups it opens and the form kept for an error resubmit.

var g_iActivePanel = 0;
var g_oRevisionsPopup = null;

// shows panel iPanel and hides the others
function showPanel(iPanel) {
	if (!document.getElementById("panel" + iPanel)) {
		iPanel = 1;
	}
	g_iActivePanel = iPanel;
	for (var i = 1; i <= 6; i++) {
		var oPanel = document.getElementById("panel" + i);
		if (oPanel) {
			oPanel.style.display = (i == iPanel) ? "" : "none";
		}
		setState(i);
	}
}

// gives tab iTab the look of the active or of an inactive tab
function setState(iTab) {
	var oTab = document.getElementById("tab" + iTab);
	if (oTab) {
		oTab.className = ((iTab == g_iActivePanel) ? "tabactive3" : "tabnonactive3") + " tabText";
	}
}

function hover(oTab) {
	oTab.className = "tabhover3 tabText";
}

// a trace was added: the requirement is modified
function setTaceModFlag() {
	processFormFieldChangeEvent();
}

// a change made in the rich text editor counts as a change of the requirement
function processRichTextEditorChange() {
	var oEditor = dijit.byId("textEditor");
	var oDefaultText = document.getElementById("DefaultText");
	if (oEditor && (!oDefaultText || oEditor.getValue() != oDefaultText.value)) {
		processFormFieldChangeEvent();
	}
}

// tells the control page which panel the OK came from, so it returns to it
function setContextValueForReqTab(sFieldName, sValue) {
	document.forms[0].elements[sFieldName].value = sValue;
}

// the revision that saving will make: its label and reason can be entered
function enableReasonAndLabelFields() {
	var oForm = document.forms[0];
	var oReasonDiv = document.getElementById("RevReasonDiv");
	if (!oReasonDiv) {
		return;
	}
	oForm.elements["DoProcessRevision"].value = "true";
	document.getElementById("VersionNumber").innerHTML = js_sNextRevNumber;
	document.getElementById("UserName").innerHTML = js_sSessionUser;
	oForm.elements["RevLabel"].readOnly = false;
	oForm.elements["RevLabel"].className = "";
	if (!document.getElementById("RevReasonText")) {
		oReasonDiv.innerHTML = "<textarea id=\"RevReasonText\" cols=\"50\" rows=\"4\"></textarea>";
		var oReasonText = document.getElementById("RevReasonText");
		oReasonText.value = oForm.elements["RevReason"].value;
		oReasonText.oninput = oReasonText.onchange = function() {
			oForm.elements["RevReason"].value = this.value;
		};
	}
}

// the current revision, shown read-only
function disableReasonAndLabelFields() {
	var oForm = document.forms[0];
	if (!document.getElementById("RevReasonDiv")) {
		return;
	}
	oForm.elements["DoProcessRevision"].value = "false";
	document.getElementById("VersionNumber").innerHTML = js_sCurrRevNumber;
	document.getElementById("UserName").innerHTML = js_sVersionUser;
	document.getElementById("RevReasonDiv").innerHTML = js_sRevReason;
	oForm.elements["RevLabel"].readOnly = true;
	oForm.elements["RevLabel"].className = "disabledInputField";
}

function showRevisionsPopup(sURL) {
	if ((g_oRevisionsPopup == null) || g_oRevisionsPopup.closed) {
		g_oRevisionsPopup = window.open(sURL, "ReqRevisionsPopup", "width=600,height=450,left=100,top=100,scrollbars=1,resizable=1");
	}
	g_oRevisionsPopup.focus();
}

function closeRevisionsPopup() {
	try {
		if (g_oRevisionsPopup && !g_oRevisionsPopup.closed) {
			g_oRevisionsPopup.close();
		}
	} catch (e) {
		// the popup is gone already
	}
}

// keeps the submitted values in the parent window, for loadFormValues if the save fails
function saveFormValues() {
	if (window.parent) {
		window.parent.oJsonSavedFormValues = extractFormValues(document.forms[0]);
	}
}

// after a failed save: the form as the user had filled it in
function loadFormValues() {
	var oForm = document.forms[0];
	if (window.parent && window.parent.oJsonSavedFormValues) {
		applyFormValues(oForm, window.parent.oJsonSavedFormValues);
		if (oForm.elements["DoProcessRevision"].value == "true") {
			enableReasonAndLabelFields();
		}
	}
}
