/*
 * Editor extension of the requirement text: inserts a link to a requirement. Search asks
 * templates/insertreqpro_ctl.jsp for a requirement whose name and/or text hold the words given; its answer (the
 * tag found, shown, and the requirement's URL) goes into the block, and Insert gives the editor a link
 * to that requirement (the plain-text editor its tag and address). Uses InsertElementDialog.js.
 */
dojo090_extensions.dijit.extensions.ReqProLinkDialog = dojo090_extensions.dijit.extensions.InsertElementDialog(
	"Insert requirement link",
	"Name <input type=\"text\" name=\"itemName\" size=\"20\"> Text <input type=\"text\" name=\"itemDesc\" size=\"20\">" +
	" <button type=\"button\" class=\"search\">Search</button> <span class=\"answer\"></span>" +
	" <button type=\"button\" class=\"ok\">Insert</button>",
	{search: function(block) {
		var xhr = new XMLHttpRequest();
		xhr.open("GET", "dojo090_extensions/dijit/extensions/templates/insertreqpro_ctl.jsp?" + dojo.objectToQuery({action: "search",
			itemName: block.querySelector("[name=itemName]").value, itemDesc: block.querySelector("[name=itemDesc]").value}), true);
		xhr.onload = function() { block.getElementsByClassName("answer")[0].innerHTML = xhr.responseText; };
		xhr.send(null);
	},
	ok: function(block, insert) {
		var ext = dojo090_extensions.dijit.extensions;
		var tag = block.querySelector("[name=searchResult]"), url = block.querySelector("[name=searchResultURL]");
		if (tag && tag.value)
			insert("<a href=\"" + ext.encode(url.value) + "\">" + ext.encode(tag.value) + "</a>", tag.value + " " + ext.absoluteURL(url.value));
	}});
