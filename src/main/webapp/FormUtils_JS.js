// Form helpers: keeping a form's values over an error resubmit, and following
// the changes the user makes to a form.

// hidden fields of the form and the values they had when the page was loaded
var g_aHiddenFieldValues = [];

// types of the fields whose values are not kept
var g_reFormButton = /^(submit|reset|button|image|file)$/i;

// returns, by field name, the values the form would submit
// (a name whose checkbox is unchecked or whose list has nothing selected gets no values)
function extractFormValues(oForm) {
	var oValues = {};
	for (var i = 0; i < oForm.elements.length; i++) {
		var oElement = oForm.elements[i];
		if (!oElement.name || g_reFormButton.test(oElement.type)) {
			continue;
		}
		if (!oValues.hasOwnProperty(oElement.name)) {
			oValues[oElement.name] = [];
		}
		if (oElement.type == "checkbox" || oElement.type == "radio") {
			if (oElement.checked) {
				oValues[oElement.name].push(oElement.value);
			}
		} else if (oElement.options && oElement.type.indexOf("select") == 0) {
			for (var j = 0; j < oElement.options.length; j++) {
				if (oElement.options[j].selected) {
					oValues[oElement.name].push(oElement.options[j].value);
				}
			}
		} else {
			oValues[oElement.name].push(oElement.value);
		}
	}
	return oValues;
}

// puts values taken by extractFormValues back into the form
function applyFormValues(oForm, oValues) {
	var oUsed = {};
	for (var i = 0; i < oForm.elements.length; i++) {
		var oElement = oForm.elements[i];
		if (!oElement.name || g_reFormButton.test(oElement.type) || !oValues.hasOwnProperty(oElement.name)) {
			continue;
		}
		var aValues = oValues[oElement.name];
		if (oElement.type == "checkbox" || oElement.type == "radio") {
			oElement.checked = (aValues.indexOf(oElement.value) != -1);
		} else if (oElement.options && oElement.type.indexOf("select") == 0) {
			for (var j = 0; j < oElement.options.length; j++) {
				oElement.options[j].selected = (aValues.indexOf(oElement.options[j].value) != -1);
			}
		} else {
			var iIndex = oUsed[oElement.name] || 0;
			if (iIndex < aValues.length) {
				oElement.value = aValues[iIndex];
			}
			oUsed[oElement.name] = iIndex + 1;
		}
	}
}

// makes every field the user can change report its changes to processFormFieldChangeEvent,
// and keeps the hidden fields' values for resetHiddenFields
function attachEventToFormFields() {
	var oForm = document.forms[0];
	g_aHiddenFieldValues = [];
	for (var i = 0; i < oForm.elements.length; i++) {
		var oElement = oForm.elements[i];
		if (oElement.type == "hidden") {
			g_aHiddenFieldValues.push({ field: oElement, value: oElement.value });
		} else if (oElement.name && !g_reFormButton.test(oElement.type) && !oElement.readOnly) {
			oElement.addEventListener("change", processFormFieldChangeEvent, false);
		}
	}
}

// the user changed the requirement: its revision label and reason can now be given
function processFormFieldChangeEvent() {
	var oForm = document.forms[0];
	if (oForm.elements["DoProcessRevision"] && oForm.elements["DoProcessRevision"].value != "true") {
		enableReasonAndLabelFields();
	}
}

// a form reset leaves hidden fields as they are: put back their values from page load,
// and with them the revision fields as they were
function resetHiddenFields() {
	for (var i = 0; i < g_aHiddenFieldValues.length; i++) {
		g_aHiddenFieldValues[i].field.value = g_aHiddenFieldValues[i].value;
	}
	var oDoProcessRevision = document.forms[0].elements["DoProcessRevision"];
	if (oDoProcessRevision && oDoProcessRevision.value != "true") {
		disableReasonAndLabelFields();
	}
}

// runs the change handlers of a field whose value a popup has set
function performOnChangeEvent(oElement) {
	var oEvent = document.createEvent("HTMLEvents");
	oEvent.initEvent("change", true, true);
	oElement.dispatchEvent(oEvent);
}
