// PkgBrowserLaunch.js: opens the package browser (ReqPackageBrowser.jsp) that moves a requirement,
// a view or a document of the package explorer to another package.

// a_sArgs names the item: "ReqKey=...", "ViewKey=..." or "DocKey=...". The browser is opened from
// the main window, whose package explorer it reloads after the move.
function launchReqPkgBrowser(a_sArgs) {
	var oWin = top.open("ReqPackageBrowser.jsp?" + a_sArgs + "#CurrentItem", "ReqPkgBrowser",
		"width=300,height=420,left=170,top=110,scrollbars=1,resizable=1");
	if (oWin)
		oWin.focus();
}
