// Opens the package security popup (PkgSecurity_Popup.jsp) from the package explorer and the
// project pages, and closes it when the page that opened it goes away.

var g_oPkgSecWin = null;

// sURL: PkgSecurity_Popup.jsp with the package's PkgKey
function openPkgSecurityPopup(sURL) {
	g_oPkgSecWin = window.open(sURL, "PkgSecurityPopup",
		"height=600,width=900,toolbar=0,menubar=0,resizable=1,scrollbars=1,status=0");
	g_oPkgSecWin.focus();
}

function closePkgSecWindow() {
	if (g_oPkgSecWin && !g_oPkgSecWin.closed)
		g_oPkgSecWin.close();
	g_oPkgSecWin = null;
}
