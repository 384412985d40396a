// Cookies the pages keep in the browser (for example the rich text editor's
// "do not ask again" choices).

// stores sValue under sName for iDays days (for the browser session if iDays is not given)
function createReqWebCookie(sName, sValue, iDays) {
	var sExpires = "";
	if (iDays) {
		var oDate = new Date();
		oDate.setTime(oDate.getTime() + iDays * 24 * 60 * 60 * 1000);
		sExpires = "; expires=" + oDate.toUTCString();
	}
	document.cookie = sName + "=" + encodeURIComponent(String(sValue)) + sExpires;
}

// returns the value stored under sName, or null if there is none
function readReqWebCookie(sName) {
	var aCookies = document.cookie.split(";");
	for (var i = 0; i < aCookies.length; i++) {
		var sCookie = aCookies[i].replace(/^\s+/, "");
		if (sCookie.indexOf(sName + "=") == 0) {
			return decodeURIComponent(sCookie.substring(sName.length + 1));
		}
	}
	return null;
}
