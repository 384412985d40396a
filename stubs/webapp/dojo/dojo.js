/*
 * Stand-in for the dojo toolkit 0.4 (dojo.widget, dojo.event, dojo.io) that the pages load at
 * dojo/dojo.js. It is not the toolkit: plain JavaScript with only the calls that the pages and the
 * project's own scripts make. Each widget a page declares with dojoType (in any case) becomes plain
 * HTML that does its job, with no look and feel; dojo.widget.byId finds it by its widgetId or id:
 *  - Tree: a nested list (expandAll, collapseAll). A TreeNode keeps title, object (the attribute's
 *    text), widgetId, parent, children; its title is a link that makes the tree's selector
 *    (TreeSelector) publish the topic its eventNames give for select ({node: the node}); a folder
 *    has a +/- link; edit({title}) renames it. The controller (TreeBasicController) makes nodes
 *    (createChild) and takes them out (removeNode).
 *  - ContentPane: a block; setContent(html) puts in new content, makes its widgets and then calls
 *    onLoad (the function its onLoad attribute names). LinkPane: a pane that loads its href when shown.
 *  - TabContainer: its panes, one shown at a time (selectedTab first), under a row of tab links.
 *  - LayoutContainer, SplitContainer: blocks that share out their space.
 *  - ToolbarButton: the img showing its icon; tooltip: the title of the element connectId names.
 *  - ProgressBar: a progress element with the value as text.
 * Other widgets (FilteringTable, the toolbars, the panes of a page) stay the plain HTML they are.
 */
(function() {
	var widgets = {}, types = {}, topics = {}, loaded = false, onLoads = [], idCount = 0;

	function attr(node, name) { return node.getAttribute(name); }

	// the query string of a map of names to values (an array value repeats the name)
	function toQuery(map) {
		var pairs = [];
		for (var name in map) {
			var values = [].concat(map[name]);
			for (var i = 0; i < values.length; i++)
				pairs.push(encodeURIComponent(name) + "=" + encodeURIComponent(values[i]));
		}
		return pairs.join("&");
	}

	var dojo = window.dojo = {
		require: function() {},
		hostenv: {writeIncludes: function() {}},
		addOnLoad: function(fn) {
			if (loaded) fn(); else onLoads.push(fn);
		},
		event: {
			// connect(window or a node, "onevent", fn): fn runs on that DOM event
			connect: function(src, name, fn) {
				src.addEventListener(name.replace(/^on/, ""), fn, false);
			},
			topic: {
				subscribe: function(topic, fn) {
					(topics[topic] = topics[topic] || []).push(fn);
				},
				publish: function(topic, message) {
					var listeners = topics[topic] || [];
					for (var i = 0; i < listeners.length; i++) listeners[i](message);
				}
			}
		},
		io: {
			// a request for args.url with args.content (method get unless args.method says post);
			// args.handler(type, data) gets "load" and the answer's text, or "error" and {message}
			bind: function(args) {
				var method = (args.method || "get").toUpperCase(), url = args.url, query = toQuery(args.content || {});
				if (method == "GET" && query) url += ((url.indexOf("?") < 0) ? "?" : "&") + query;
				var xhr = new XMLHttpRequest();
				xhr.open(method, url, !args.sync);
				if (method == "POST") xhr.setRequestHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				xhr.onreadystatechange = function() {
					if (xhr.readyState != 4 || !args.handler) return;
					if (xhr.status >= 200 && xhr.status < 300) args.handler("load", xhr.responseText, xhr);
					else args.handler("error", {message: "XMLHttpTransport Error: " + xhr.status + " " + xhr.statusText}, xhr);
				};
				xhr.send((method == "POST") ? query : null);
			}
		},
		widget: {
			byId: function(id) { return widgets[id]; },
			getWidgetById: function(id) { return widgets[id]; },
			// makes the widgets declared in root (the page when not given), outer ones first
			parse: function(root) {
				var nodes = Array.prototype.slice.call((root || document.body).querySelectorAll("[dojoType]"));
				for (var i = 0; i < nodes.length; i++) {
					var node = nodes[i];
					var type = types[attr(node, "dojoType").toLowerCase()];
					if (!node.widget && type) create(type, node);
				}
			}
		}
	};

	function create(type, node) {
		var widget = {domNode: node, widgetId: attr(node, "widgetId") || node.id || ("dojo_widget_" + idCount++)};
		node.widget = widget;
		widgets[widget.widgetId] = widget;
		if (attr(node, "onLoad")) widget.onLoad = window[attr(node, "onLoad")];
		type(widget, node);
		return widget;
	}

	function declare(name, init) { types[name] = init; }

	// the parent takes its children one above the other (layoutAlign) or side by side (SplitContainer)
	function share(node, row, bySize) {
		node.style.display = "flex";
		node.style.flexDirection = row ? "row" : "column";
		node.style.minHeight = node.style.minWidth = "0";
		if (node.parentNode.style.display == "flex") node.style.flex = node.style.flex || "1 1 auto";
		for (var c = node.firstElementChild; c; c = c.nextElementSibling) {
			var align = attr(c, "layoutAlign");
			if (bySize) c.style.flex = (attr(c, "sizeShare") || "1") + " 1 0";
			else if (align == "client") c.style.flex = "1 1 auto";
			else if (align == "bottom") c.style.order = "1";
			if (bySize || align == "client") { c.style.overflow = "auto"; c.style.minHeight = c.style.minWidth = "0"; }
		}
	}

	declare("layoutcontainer", function(w, node) { share(node, false, false); });
	declare("splitcontainer", function(w, node) { share(node, attr(node, "orientation") != "vertical", true); });

	// ContentPane: new content from a string, or from its href when shown (again with refreshOnShow)
	function pane(w, node) {
		var loaded = false;
		w.setContent = function(html) {
			node.innerHTML = html;
			dojo.widget.parse(node);
			if (w.onLoad) w.onLoad();
		};
		w.show = function() {
			node.style.display = "";
			if (attr(node, "href") && (attr(node, "refreshOnShow") == "true" || !loaded)) {
				loaded = true;
				dojo.io.bind({url: attr(node, "href"), handler: function(type, data) { if (type == "load") w.setContent(data); }});
			}
		};
		w.hide = function() { node.style.display = "none"; };
	}
	declare("contentpane", pane);

	// LinkPane: a pane that loads its href; the link's text is its label
	declare("linkpane", function(w, link) {
		var node = document.createElement("div");
		node.id = link.id;
		for (var a = 0; a < link.attributes.length; a++) node.setAttribute(link.attributes[a].name, link.attributes[a].value);
		node.setAttribute("label", link.innerHTML);
		node.innerHTML = "";
		link.parentNode.replaceChild(node, link);
		w.domNode = node;
		node.widget = w;
		pane(w, node);
	});

	// TabContainer: a row of tab links over its panes, one pane shown at a time
	declare("tabcontainer", function(w, node) {
		var tabs = document.createElement("div");
		w.children = [];
		w.selectChild = function(child) {
			for (var i = 0; i < w.children.length; i++) if (w.children[i] != child) w.children[i].hide();
			child.show();
		};
		dojo.widget.parse(node);
		for (var c = node.firstElementChild; c; c = c.nextElementSibling) {
			if (!c.widget) continue;
			var child = c.widget, link = document.createElement("a");
			w.children.push(child);
			child.parent = w;
			link.href = "#";
			link.innerHTML = attr(c, "label");
			link.onclick = (function(child) { return function() { w.selectChild(child); return false; }; })(child);
			tabs.appendChild(link);
			tabs.appendChild(document.createTextNode(" | "));
		}
		node.insertBefore(tabs, node.firstChild);
		var selected = widgets[attr(node, "selectedTab")];
		if (w.children.length) w.selectChild((selected && selected.parent == w) ? selected : w.children[0]);
	});

	// Tree: a nested list of its TreeNodes
	function addChild(parent, child, index) {
		var next = parent.children[index];
		parent.children.splice(next ? index : parent.children.length, 0, child);
		child.parent = parent;
		parent.childList.insertBefore(child.domNode, next ? next.domNode : null);
		if (parent.updateToggle) parent.updateToggle();
	}

	function treeNode(w, div, tree) {
		w.tree = tree;
		w.title = attr(div, "title");
		w.object = attr(div, "object") || "";
		w.isFolder = attr(div, "isFolder") == "true";
		w.children = [];
		w.domNode = document.createElement("li");
		w.domNode.widget = w;
		var toggle = document.createElement("a"), label = document.createElement("a");
		w.childList = document.createElement("ul");
		toggle.href = label.href = "#";
		label.innerHTML = w.title;
		w.domNode.appendChild(toggle);
		w.domNode.appendChild(label);
		w.domNode.appendChild(w.childList);
		w.updateToggle = function() {
			toggle.innerHTML = (w.isFolder || w.children.length) ? (w.isExpanded ? "- " : "+ ") : "";
			w.childList.style.display = w.isExpanded ? "" : "none";
		};
		w.expand = function() { w.isExpanded = true; w.updateToggle(); };
		w.collapse = function() { w.isExpanded = false; w.updateToggle(); };
		w.edit = function(props) {
			for (var p in props) w[p] = props[p];
			label.innerHTML = w.title;
			w.updateToggle();
		};
		w.destroy = function() {
			var siblings = w.parent.children;
			siblings.splice(siblings.indexOf(w), 1);
			w.domNode.parentNode.removeChild(w.domNode);
			delete widgets[w.widgetId];
			if (w.parent.updateToggle) w.parent.updateToggle();
		};
		toggle.onclick = function() { if (w.isExpanded) w.collapse(); else w.expand(); return false; };
		label.onclick = function() {
			var selector = widgets[w.tree.selector];
			if (selector) selector.select(w);
			return false;
		};
		w.isExpanded = Number(attr(div, "expandLevel")) > 0;
		w.updateToggle();
		for (var c = div.firstElementChild; c; c = c.nextElementSibling)
			if (/treenode/i.test(attr(c, "dojoType"))) addChild(w, create(function(cw, cdiv) { treeNode(cw, cdiv, tree); }, c));
	}

	declare("tree", function(w, div) {
		var list = document.createElement("ul");
		w.selector = attr(div, "selector");
		w.children = [];
		w.childList = list;
		w.expandAll = function() { walk(w, true); };
		w.collapseAll = function() { walk(w, false); };
		for (var c = div.firstElementChild; c; c = c.nextElementSibling)
			if (/treenode/i.test(attr(c, "dojoType"))) addChild(w, create(function(cw, cdiv) { treeNode(cw, cdiv, w); }, c));
		div.innerHTML = "";
		div.appendChild(list);
	});

	function walk(node, expand) {
		for (var i = 0; i < node.children.length; i++) {
			var child = node.children[i];
			if (expand) child.expand(); else child.collapse();
			walk(child, expand);
		}
	}

	// TreeBasicController: makes a TreeNode of data ({widgetId, title, object, isFolder}) at index of
	// parent's children, and takes a node out of its tree
	declare("treebasiccontroller", function(w) {
		w.createChild = function(parent, index, data) {
			var div = document.createElement("div");
			for (var name in data) div.setAttribute(name, data[name]);
			var child = create(function(cw, cdiv) { treeNode(cw, cdiv, parent.tree || parent); }, div);
			addChild(parent, child, index);
			return child;
		};
		w.removeNode = function(node) { node.destroy(); };
	});

	// TreeSelector: selecting a node publishes eventNames' select topic with {node: node}
	declare("treeselector", function(w, node) {
		var names = {}, pairs = (attr(node, "eventNames") || "").split(";");
		for (var i = 0; i < pairs.length; i++) names[pairs[i].split(":")[0]] = pairs[i].split(":")[1];
		w.select = function(treeNode) { dojo.event.topic.publish(names.select, {node: treeNode}); };
	});

	declare("toolbarbutton", function(w, img) { img.src = attr(img, "icon"); });

	declare("tooltip", function(w, span) {
		var target = document.getElementById(attr(span, "connectId"));
		if (target) target.title = span.textContent.replace(/\s+/g, " ").trim();
		span.style.display = "none";
	});

	declare("progressbar", function(w, node) {
		var value = 0, max = Number(attr(node, "maxProgressValue")), bar = document.createElement("progress");
		var text = document.createElement("span");
		node.appendChild(bar);
		node.appendChild(text);
		w.getProgressValue = function() { return value; };
		w.getMaxProgressValue = function() { return max; };
		w.setProgressValue = function(v) { value = Number(v); };
		w.render = function() {
			bar.max = max;
			bar.value = value;
			text.innerHTML = " " + value + " / " + max;
		};
		w.render();
	});

	function start() {
		if (loaded) return;
		dojo.widget.parse();
		loaded = true;
		while (onLoads.length) onLoads.shift()();
	}
	if (document.readyState == "loading") document.addEventListener("DOMContentLoaded", start, false);
	else setTimeout(start, 0);
})();
