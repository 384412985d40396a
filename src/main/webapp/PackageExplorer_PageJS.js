// PackageExplorer_PageJS.js: the package explorer's page (PackageExplorer_Page.jsp).

// Marks the explorer's item shown in the content frame (id "<type>-<key>", e.g. "1-101") and
// scrolls to it; called by the content pages through top.ExplorerFrame.
function highlightItem(a_sItemID) {
	var oItem = document.getElementById(a_sItemID);
	if (!oItem)
		return;
	var aLinks = document.getElementsByTagName("a");
	for (var i = 0; i < aLinks.length; i++)
		if (aLinks[i].className == "pkgItemCurrent")
			aLinks[i].className = "pkgItemLink";
	oItem.className = "pkgItemCurrent";
	if (oItem.scrollIntoView)
		oItem.scrollIntoView({block: "nearest"});
}

// The explorer is left (reloaded or the log-in ends): its context menu goes with it.
function pkgExplorerUnload() {
	closePopup();
}
