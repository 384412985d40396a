/*
 * Editor extension of the requirement text: inserts a resource. The chosen file is sent to
 * templates/insertresource_ctl.jsp, which keeps it with the project's resources and answers its URL
 * in a textarea; the editor gets a link to it (the plain-text editor its address).
 * Uses InsertElementDialog.js.
 */
dojo090_extensions.dijit.extensions.InsertResourceDialog = dojo090_extensions.dijit.extensions.InsertElementDialog(
	"Insert resource",
	"<input type=\"file\" name=\"resourceFile\"> <button type=\"button\" class=\"ok\">Insert</button>",
	{ok: function(block, insert) {
		var ext = dojo090_extensions.dijit.extensions, file = block.getElementsByTagName("input")[0].files[0];
		if (!file) return;
		var data = new FormData(), xhr = new XMLHttpRequest();
		data.append("resourceFile", file);
		xhr.open("POST", "dojo090_extensions/dijit/extensions/templates/insertresource_ctl.jsp", true);
		xhr.onload = function() {
			var answer = new DOMParser().parseFromString(xhr.responseText, "text/html").getElementsByTagName("textarea")[0];
			var url = answer ? answer.value : "";
			if (url) insert("<a href=\"" + ext.encode(url) + "\">" + ext.encode(file.name) + "</a>", ext.absoluteURL(url));
		};
		xhr.send(data);
	}});
