package com.bravoria.reqweb.webclasses;

public interface EnumRequestDoc
{
	// String used to get the document context.
	final static String mc_sDocContext = "Context";
	// String used to get the document key.
	final static String mc_sDocKey = "DocKey";
	// String used to tell whether requirements are document based.
	final static String mc_ReqIsDoc    = "IsDocBased=";
	// String used to get the document action.
	final static String mc_sDocAction = "DocAction";

	// Numeric document contexts
	final static int mc_iDocHtml = 1;
	/**
	 * The codes jump from 5 to 10, so no document context uses 6 to 9.
	 */
	final static int mc_iDocFile = 2;
	final static int mc_iDocRevisions = 3;
	final static int mc_iDocProperties = 4;
	final static int mc_iDocPropsMod = 5;
	final static int mc_iDocTakeOffline = 10;
	final static int mc_iDocCancelOffline = 11;
	final static int mc_iDocBringOnline = 12;
	final static int mc_iDocBringOnlineUpload = 13;
	final static int mc_iDocBringOnlineConfirm = 14;
	final static int mc_iDocOfflineKeyMismatch = 15;
	final static int mc_iDocTakeOfflineStatus = 16;
	final static int mc_iDocTakeOfflineDBSynch = 17;
	final static int mc_iDocCreate = 18;
	final static int mc_iDocImport = 19;
	final static int mc_iDocDelete = 20;
	final static int mc_iDocEditOnline = 21;
	final static int mc_iDocEditOnlineUnlock = 22;
	final static int mc_iDocEditOnlineDownload = 23;
	
	//String used to get the bookmark.
	final static String mc_sBookMark = "BookMark";
	// String used to get the document position.
	final static String mc_sDocPos = "DocPos";
	// String used to get the filter key.
	final static String mc_sFilterKey = "FilterKey";
	//String used to get the page size.
	final static String mc_sPageSize = "DocPageSize";
	//String used to get the reason for taking the document offline.
	final static String mc_sOfflineReason = "TakeOfflineReason";
	//String used to get the offline status.
	final static String mc_sShowOLStatus = "showOfflineStatus";
	//String used to get the document name.
	final static String mc_sDocName = "docName";
	//String used to get the document description.
	final static String mc_sDocDesc = "docDesc";
	//String used to get the document file.
	final static String mc_sDocFile = "docFile";
	//String used to get the directory.
	final static String mc_sDocDir = "docFileDir";
	//String used to get the create directory option.
	final static String mc_sCreateDir = "createDir";
	//String used to get the document types available.
	final static String mc_sDocTypes = "lstDocTypes";
	//String used to get the from import document.
	final static String mc_sFromDocImport = "fromDocImport";
	//String used to get the remove requirement bookmarks.
	final static String mc_sRemoveReqBookMarks = "removeBMs";
	//String used to get the import format flag.
	final static String mc_sImportFormatFlag = "importFormat";
	//String used to get the import flag for importing annotated text and format.
	final static String mc_sImportTextNFormat = "textAndFormat";
	//String used to get the import flag for importing annotated text only.
	final static String mc_sImportTextOnly = "textOnly";

	final static String mc_sBringOnlineDescription = "BringOnlineDescChanges";	
}
