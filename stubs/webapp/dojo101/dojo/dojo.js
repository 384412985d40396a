/*
 * Stand-in for the dojo toolkit 1.0 (dojo, dijit, dojox) that the pages load at dojo101/dojo/dojo.js.
 * It is not the toolkit: plain JavaScript with only the calls that the pages and the project's own
 * scripts make. Each widget a page declares with dojoType becomes plain HTML that does its job, with
 * no look and feel:
 *  - dojox.Grid: a table of its model's rows (model.data) under its layout's columns; update() draws
 *    it again. A cell event hands the page the DOM event with rowIndex, cellIndex and cellNode added,
 *    as onCellClick, onCellContextMenu and onCellMouseOver of the grid; each row drawn calls
 *    renderRow(rowIndex, [tr]). layout.cells[i].getNode(rowIndex) is the td of a cell; it carries idx.
 *  - dijit.form.ComboBox: the select stays; the select answers getValue(), setValue(text), item and
 *    store._arrayOfAllItems ({name: text, value: value} per option).
 *  - dijit.Editor: the textarea, with one plain button per plugin of its plugins list that a loaded
 *    script defines as a function at that name (called with the editor, it returns the button).
 *  - panes, buttons and containers: plain blocks; LayoutContainer and SplitContainer share out their
 *    space.
 *  - dijit.Toolbar: kept as it is.
 * A widget's postCreate, when it has one (dojo.connect can give a class's prototype one), runs once
 * the widget is made.
 * djConfig comes from the script tag's djConfig attribute or a global djConfig; parseOnLoad parses the
 * page before the dojo.addOnLoad functions run.
 */
(function() {
	var registry = {}, loaded = false, onLoads = [], idCount = 0;

	function getObject(name) {
		var o = window, parts = name.split(".");
		for (var i = 0; o && i < parts.length; i++) o = o[parts[i]];
		return o;
	}

	function setObject(name, value) {
		var o = window, parts = name.split(".");
		for (var i = 0; i < parts.length - 1; i++) o = o[parts[i]] = o[parts[i]] || {};
		o[parts[parts.length - 1]] = value;
	}

	function config() {
		var attr = document.currentScript && document.currentScript.getAttribute("djConfig");
		if (attr) return new Function("return {" + attr + "};")();
		return window.djConfig || {};
	}

	var dojo = window.dojo = {
		config: config(),
		isIE: 0,
		require: function() {},
		registerModulePath: function() {},
		requireLocalization: function() {},
		i18n: {getLocalization: function() { return {}; }},
		debug: function() {},
		byId: function(id) { return (typeof id == "string") ? document.getElementById(id) : id; },
		query: function(selector, root) {
			return Array.prototype.slice.call((dojo.byId(root) || document).querySelectorAll(selector));
		},
		addOnLoad: function(fn) {
			if (loaded) fn(); else onLoads.push(fn);
		},
		addOnUnload: function(fn) {
			window.addEventListener("unload", fn, false);
		},
		// fn runs after the object's method (the method stays the object's own)
		connect: function(obj, event, fn) {
			var old = obj[event];
			obj[event] = function() {
				var result = old ? old.apply(this, arguments) : undefined;
				fn.apply(this, arguments);
				return result;
			};
		},
		string: {
			substitute: function(template, map) {
				return template.replace(/\$\{([^}]+)\}/g, function(m, key) { return map[key]; });
			}
		},
		objectToQuery: function(map) {
			var pairs = [];
			for (var name in map) {
				var values = [].concat(map[name]);
				for (var i = 0; i < values.length; i++)
					pairs.push(encodeURIComponent(name) + "=" + encodeURIComponent(values[i]));
			}
			return pairs.join("&");
		},
		// POST of args.content; args.handle(answer text or Error, ioArgs) runs with this = args
		xhrPost: function(args) {
			var xhr = new XMLHttpRequest();
			xhr.open("POST", args.url, true);
			xhr.setRequestHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			xhr.onreadystatechange = function() {
				if (xhr.readyState != 4) return;
				var ok = xhr.status >= 200 && xhr.status < 300;
				args.handle.call(args, ok ? xhr.responseText : new Error("Unable to load " + args.url + " status:" + xhr.status), {xhr: xhr});
			};
			xhr.send(dojo.objectToQuery(args.content || {}));
		},
		parser: {
			// makes the widgets declared in root (the page when not given), outer ones first
			parse: function(root) {
				var nodes = dojo.query("[dojoType]", root || document.body);
				if (root && root.getAttribute && root.getAttribute("dojoType")) nodes.unshift(root);
				for (var i = 0; i < nodes.length; i++) {
					var node = nodes[i], Type = getObject(node.getAttribute("dojoType"));
					if (node.widget || typeof Type != "function") continue;
					var params = {};
					for (var a = 0; a < node.attributes.length; a++) {
						var attr = node.attributes[a];
						if (!/^on/i.test(attr.name)) params[attr.name] = attr.value;
					}
					new Type(params, node);
				}
			}
		}
	};

	var dijit = window.dijit = {
		byId: function(id) { return registry[id]; }
	};
	window.dojox = {grid: {data: {}}};

	// the base of every widget: its node, its id in the registry and destroy
	function declare(name, init, methods) {
		var Type = function(params, node) {
			params = params || {};
			for (var p in params) this[p] = params[p];
			this.domNode = node = dojo.byId(node) || document.createElement("div");
			this.id = params.id || node.id || (node.id = "dijit_" + idCount++);
			node.widget = this;
			registry[this.id] = this;
			if (init) init.call(this, node);
			if (this.postCreate) this.postCreate();
		};
		Type.prototype.destroy = function() {
			if (this.domNode.parentNode) this.domNode.parentNode.removeChild(this.domNode);
			delete registry[this.id];
		};
		for (var m in methods) Type.prototype[m] = methods[m];
		setObject(name, Type);
		return Type;
	}

	// children sized by layoutAlign: top and bottom keep their height, client takes the rest
	function layout(node) {
		node.style.display = "flex";
		node.style.flexDirection = "column";
		for (var c = node.firstElementChild; c; c = c.nextElementSibling) {
			var align = c.getAttribute("layoutAlign");
			if (align == "client") { c.style.flex = "1 1 auto"; c.style.minHeight = "0"; c.style.overflow = "auto"; }
			else if (align == "bottom") c.style.order = "1";
		}
	}

	// children share the space by sizeShare, side by side or one above the other
	function split(node) {
		node.style.display = "flex";
		node.style.flexDirection = (node.getAttribute("orientation") == "vertical") ? "column" : "row";
		node.style.flex = node.style.flex || "1 1 auto";
		node.style.minHeight = "0";
		for (var c = node.firstElementChild; c; c = c.nextElementSibling) {
			c.style.flex = (c.getAttribute("sizeShare") || "1") + " 1 0";
			c.style.overflow = "auto";
			c.style.minHeight = c.style.minWidth = "0";
		}
	}

	declare("dijit.layout.LayoutContainer", layout);
	declare("dijit.layout.SplitContainer", split);
	declare("dijit.Toolbar");

	declare("dijit.form.ComboBox", function(select) {
		var items = [];
		for (var i = 0; i < select.options.length; i++)
			items.push({name: select.options[i].text, value: select.options[i].value});
		select.store = {_arrayOfAllItems: items};
		Object.defineProperty(select, "item", {get: function() { return items[select.selectedIndex]; }});
		select.getValue = function() { return select.options[select.selectedIndex].text; };
		select.setValue = function(text) {
			for (var i = 0; i < items.length; i++) if (items[i].name == text) select.selectedIndex = i;
		};
		registry[this.id] = select;
	});

	declare("dijit.Editor", function(textarea) {
		var plugins = this.plugins ? new Function("return " + this.plugins + ";")() : [];
		this.editingArea = textarea;
		this.toolbar = document.createElement("div");
		textarea.parentNode.insertBefore(this.toolbar, textarea);
		for (var i = 0; i < plugins.length; i++) {
			var plugin = getObject(plugins[i]);
			if (typeof plugin == "function") this.toolbar.appendChild(plugin(this));
		}
	}, {
		getValue: function() { return this.domNode.value; },
		setValue: function(value) { this.domNode.value = value; },
		setDisabled: function(disabled) { this.domNode.disabled = disabled; },
		// puts html in place of the selection
		execCommand: function(command, html) {
			var area = this.domNode, start = area.selectionStart;
			area.value = area.value.substring(0, start) + html + area.value.substring(area.selectionEnd);
			area.selectionStart = area.selectionEnd = start + html.length;
			area.dispatchEvent(new Event("change"));
		},
		destroy: function() {
			this.toolbar.parentNode.removeChild(this.toolbar);
			this.domNode.parentNode.removeChild(this.domNode);
			delete registry[this.id];
		}
	});

	// the model of a grid: its rows, each an array of the cells' values
	dojox.grid.data.Table = function(fields, data) {
		this.data = data;
	};

	// the cells of the layout (an array of views, each with rows of cells) in their order
	function cellsOf(grid) {
		var cells = [];
		for (var v = 0; v < grid.structure.length; v++) {
			var rows = grid.structure[v].rows;
			for (var r = 0; r < rows.length; r++)
				for (var c = 0; c < rows[r].length; c++)
					cells.push({index: cells.length, name: rows[r][c].name,
						getNode: function(rowIndex) { return grid.table.rows[rowIndex + 1].cells[this.index]; }});
		}
		return cells;
	}

	// the cell event: the DOM event with the cell's rowIndex, cellIndex and cellNode, or null outside a cell
	function cellEvent(grid, e) {
		var td = e.target.closest ? e.target.closest("td") : null;
		if (!td || !grid.table.contains(td) || td.parentNode.rowIndex == 0) return null;
		e.rowIndex = td.parentNode.rowIndex - 1;
		e.cellIndex = td.cellIndex;
		e.cellNode = td;
		return e;
	}

	declare("dojox.Grid", function(node) {
		var grid = this;
		this.model = getObject(this.model) || this.model;
		this.structure = getObject(this.structure) || this.structure;
		this.selection = {multiSelect: true};
		this.layout = {cells: cellsOf(this)};
		this.table = document.createElement("table");
		node.appendChild(this.table);
		var overCell = null;
		this.table.addEventListener("click", function(e) {
			if (cellEvent(grid, e)) grid.onCellClick(e);
		}, false);
		this.table.addEventListener("contextmenu", function(e) {
			if (cellEvent(grid, e)) { e.preventDefault(); grid.onCellContextMenu(e); }
		}, false);
		this.table.addEventListener("mouseover", function(e) {
			if (cellEvent(grid, e) && e.cellNode != overCell) { overCell = e.cellNode; grid.onCellMouseOver(e); }
		}, false);
		this.update();
	}, {
		onCellClick: function(e) {},
		onCellContextMenu: function(e) {},
		onCellMouseOver: function(e) {},
		renderRow: function(rowIndex, nodes) {},
		// draws the header and the model's rows
		update: function() {
			var table = this.table, cells = this.layout.cells, data = this.model.data;
			while (table.rows.length) table.deleteRow(0);
			var head = table.insertRow(-1);
			for (var c = 0; c < cells.length; c++) {
				var th = document.createElement("th");
				th.innerHTML = cells[c].name;
				head.appendChild(th);
			}
			for (var r = 0; r < data.length; r++) {
				var tr = table.insertRow(-1);
				for (c = 0; c < cells.length; c++) {
					var td = tr.insertCell(-1);
					td.setAttribute("idx", c);
					td.innerHTML = (data[r][c] == null) ? "" : data[r][c];
				}
				this.renderRow(r, [tr]);
			}
		}
	});

	function start() {
		if (loaded) return;
		if (dojo.config.parseOnLoad) dojo.parser.parse();
		loaded = true;
		while (onLoads.length) onLoads.shift()();
	}
	if (document.readyState == "loading") document.addEventListener("DOMContentLoaded", start, false);
	else setTimeout(start, 0);
})();
