/*
 * Editor extensions of the requirement text: the part the insert buttons share. Written for the
 * stand-in of the dojo toolkit 1.0 (dojo101/dojo/dojo.js): a plugin named in a dijit.Editor's plugins
 * list is a function that gets the editor and returns its plain button; the plain-text editor of the
 * requirement text (the textarea next to the toolbar plainTextToolbar) gets the same buttons on its
 * toolbar. A button shows a block with the plugin's fields and buttons; each button does its part of
 * the plugin's job, which ends in inserting HTML into the editor, or plain text into the plain-text
 * editor.
 */
var dojo090_extensions = {dijit: {extensions: {}}};

(function(ext) {
	var plugins = [];

	// a plugin: its button label, the HTML of its fields and its actions: for each class of button in
	// the fields, action(block, insert), where insert(html, text) puts the result into the editor
	ext.InsertElementDialog = function(label, fieldsHTML, actions) {
		var plugin = function(editor, plainText) {
			var span = document.createElement("span"), button = document.createElement("button");
			var block = document.createElement("div");
			button.type = "button";
			button.innerHTML = label;
			block.innerHTML = fieldsHTML;
			block.style.display = "none";
			button.onclick = function() { block.style.display = block.style.display ? "" : "none"; };
			var insert = function(html, text) {
				editor.execCommand("inserthtml", plainText ? " " + text + " " : html);
				block.style.display = "none";
			};
			for (var name in actions) block.getElementsByClassName(name)[0].onclick = (function(action) {
				return function() { action(block, insert); };
			})(actions[name]);
			span.appendChild(button);
			span.appendChild(block);
			return span;
		};
		plugins.push(plugin);
		return plugin;
	};

	// the address of url (relative to the page) as a whole
	ext.absoluteURL = function(url) {
		var a = document.createElement("a");
		a.href = url;
		return a.href;
	};

	ext.encode = function(text) {
		return text.replace(/&/g, "&amp;").replace(/</g, "&lt;").replace(/>/g, "&gt;").replace(/"/g, "&quot;");
	};

	// the plain-text editor's toolbar gets the buttons; they insert at the textarea's caret
	dojo.connect(dijit.Toolbar.prototype, "postCreate", function() {
		var area = this.domNode.parentNode.getElementsByTagName("textarea")[0];
		if (this.id != "plainTextToolbar" || !area) return;
		var editor = {domNode: area, execCommand: dijit.Editor.prototype.execCommand};
		for (var i = 0; i < plugins.length; i++) this.domNode.appendChild(plugins[i](editor, true));
	});
})(dojo090_extensions.dijit.extensions);
