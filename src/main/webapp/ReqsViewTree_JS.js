// ReqsViewTree_JS.js: the traceability tree (ReqsViewTree_Page.jsp). A requirement whose traces lie
// below the tree's depth has a row TTReqRowFor_<key> with a "..." button (BeanTraceTreeView) that
// fetches them: the tree is shown again down to that row's depth (TraceDepthLevel, as the depth list
// of the view's menu does), so the requirement's traces show under it. The page declares
// MsgOpCanTakeSevMin and MsgOpStillInProg, and clears nodesFlag when it is left.

var nodesFlag = "";	// key of the requirement whose traces are being fetched

// Fetches the traces of the requirement a_sReqKey down to the depth a_sDepth of its row.
function processFetchTraceReqs(a_sReqKey, a_sDepth) {
	if (nodesFlag != "") {
		alert(MsgOpStillInProg);
		return;
	}
	nodesFlag = a_sReqKey;
	var oButton = document.getElementById("TTReqRowFor_" + a_sReqKey).getElementsByTagName("input")[0];
	oButton.parentNode.replaceChild(document.createTextNode(MsgOpCanTakeSevMin), oButton);
	document.body.style.cursor = "wait";
	try {
		parent.ViewMenuFrame.document.getElementById("TraceDepthLevel").value = a_sDepth;
	} catch (e) {
		// the tree is shown without the view's menu
	}
	location.href = "ReqsViewTree_Page.jsp?TraceDepthLevel=" + encodeURIComponent(a_sDepth);
}
