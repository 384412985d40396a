package com.bravoria.reqweb.webclasses;

import javax.servlet.jsp.PageContext;

/**
 * This class generates the HTML output for the Toolbar buttons to perform
 * different actions and navigate items.
 */
public class BeanActionMenu extends BeanMainFrame {
	private boolean m_bInitialized = false;
	private BeanHTMLUtils m_bnHTMLUtils = new BeanHTMLUtils();
	BeanResource m_bnResource = null;
/**
 * This is a separate instance from the application-scope "g_bnApplication" that the document, view
 * and requirement menus read from the PageContext. Only getURLRepository uses it.
 */
BeanApplication bnApplication =new BeanApplication();	
//	 ***************** GETTERS / SETTERS *****************
	/**
	 * Returns the m_bInitialized.
	 * 
	 * @return boolean m_bInitialized
	 */
	@Override
	public boolean getInitialized() {
		return m_bInitialized;
	}

	/**
	 * Initialize the bean.
	 */
	public void initialize(BeanResource bnResource) {
		// The resource bean is kept only once it reports itself initialized. Otherwise nothing
		// changes, m_bnResource stays null, and every menu method that calls resStr would fail, so
		// callers must check getInitialized first.
		if (bnResource.getInitialized()) {
			m_bnResource = bnResource; // Initialize the
			// resources bean.
			m_bInitialized = true;
		}
	}

	
//	 ***************** Discussion Action menu *****************
	public String getDiscsActionMenu( int discsPrevPosition, int discsNextPosition, int discsLastPosition )
	{
		// The first-page link always uses DiscsPos=1. The previous, next and last positions are
		// appended exactly as the caller passes them, so any clamping to the valid range must
		// happen before this call.
		StringBuffer discsAMenu = new StringBuffer( 1024 );

		// Start the action buttons
		discsAMenu.append( getActionButtonsStart() );

		// Filter
		discsAMenu.append( getActionButton( m_bnResource.resStr(36401), 
											getDiscsURL( 3, null ), 
											"filt_discuss.gif" ) );
		// Create
		discsAMenu.append( getActionButton( m_bnResource.resStr(36402), 
											getDiscURL( 2, null ), 
											"crt_discuss.gif" ) );

		// Insert empty cell to leave a gap between the manipulation
		// buttons and the navigation buttons.
		discsAMenu.append( getEmptyCell() );

		// Navigation buttons
		// First page
		discsAMenu.append( getArrowButton( m_bnResource.resStr(51009), 
										   getDiscsURL( 0, "DiscsPos=1" ), 
										   "RW_icon_firstpg.gif" ) );

		// Previous page
		discsAMenu.append( getArrowButton( m_bnResource.resStr(51010), 
										   getDiscsURL( 0, "DiscsPos="+discsPrevPosition), 
										   "RW_icon_back.gif" ) );

		// Next page
		discsAMenu.append( getArrowButton( m_bnResource.resStr(51011), 
										   getDiscsURL( 0, "DiscsPos="+discsNextPosition), 
										   "RW_icon_next.gif" ) );

		// Last page
		discsAMenu.append( getArrowButton( m_bnResource.resStr(51012), 
										   getDiscsURL( 0, "DiscsPos="+discsLastPosition ), 
										   "RW_icon_lastpg.gif" ) );
	 	// End the action buttons
		discsAMenu.append( getActionButtonsEnd() );

		return discsAMenu.toString();
	}

//	 ***************** Discussion Showhide Action menu *****************
	public String getDiscActionMenu( int discKey,
									 boolean forMod, 
									 boolean isCreateMode, 
									 boolean forDel )
	{
		// Store the Discussion AMenu into an StringBuffer.
		StringBuffer discAMenu = new StringBuffer( 1024 );

		// Start the action buttons
		discAMenu.append( getActionButtonsStart() );

		// Modify
		if( forMod )
		{
			discAMenu.append( getActionButton( m_bnResource.resStr(36404), 
										   	   getDiscURL( 4, "DiscussionKey=" + discKey ), 
										   	   "edt_discuss.gif" ) );
		}
		// Filter
		if( isCreateMode )
		{
			discAMenu.append( getActionButton( m_bnResource.resStr(36405), 
										   	   getDiscURL( 5, "DiscussionKey=" + discKey ), 
										   	   "filt_discuss.gif" ) );
		}
		// Delete 
		if( forDel )
		{
			discAMenu.append( getActionButton( m_bnResource.resStr(36406), 
										   	   getDiscURL( 7, "DiscussionKey=" + discKey ), 
										   	   "dltdo.gif" ) );
		}

		// End the action buttons
		discAMenu.append( getActionButtonsEnd() );

		// Return tbe HTML tag for the Discussion Action Request Menu
		return discAMenu.toString();
	}

//	 ***************** Package Action menu *****************
	public String getPkgActionMenu( int pkgKey, boolean roMode )
	{
		// Store the Package AMenu into an StringBuffer.
		StringBuffer pkgAMenu = new StringBuffer( 1024 );

		// Start the action buttons
		pkgAMenu.append( getActionButtonsStart() );

		// Create Package
		pkgAMenu.append( getActionButton( m_bnResource.resStr(88403), 
										   getPkgURL( 2, "PkgKey=" + pkgKey ), 
										   "crtpackg.gif" ) );
		// Create Requirement
		pkgAMenu.append( getActionButton( m_bnResource.resStr(88406), 
										   getReqURL( 11, "PkgKey=" + pkgKey  ), 
										   "crtrqrmnt.gif" ) );
		// Create View
		pkgAMenu.append( getActionButton( m_bnResource.resStr(88407), 
										   getViewURL( 2, 0,  "PkgKey=" + pkgKey ), 
										   "crtview.gif" ) );
		// Create Document
	pkgAMenu.append( getActionButton( m_bnResource.resStr(99600), 
										   getDocURL( 18, "PkgKey=" + pkgKey ), 
										   "crtdoc.gif" ) );
	pkgAMenu.append( getActionButton( m_bnResource.resStr(99620), 
										   getDocURL( 19, "PkgKey=" + pkgKey ), 
										   "impdoc.gif" ) );
		
   		//		Import CSV Package
		pkgAMenu.append( getActionButton( m_bnResource.resStr(110000), 
										   "CSVImport_Page.jsp"+ "?PkgKey=" + pkgKey, 
										   "import_csv_req.gif" ) );
		// Delete Package
		if(!roMode)
		{
			// Delete is the only package action hidden in read-only mode. Create and import stay
			// available.
			pkgAMenu.append( getActionButton( m_bnResource.resStr(88405), 
										   	   getPkgURL( 4, "PkgKey=" + pkgKey ), 
										   	   "dltdo.gif" ) );
		}
		// Security opens through a JavaScript popup that receives the package URL, not through a
		// link into ContentFrame. That is why it uses the JS-function button builder.
		pkgAMenu.append( getActionButtonWithJSFunction( 
											m_bnResource.resStr(200000), 
											getPkgURL( 11, "PkgKey=" + pkgKey ), 
											"permission.gif", 
											"openPkgSecurityPopup" ) );
		// End the action buttons
		pkgAMenu.append( getActionButtonsEnd() );

		return pkgAMenu.toString();
	}
	
//	 ***************** Document Action menu *****************
	public String getDocActionMenu( int docKey, boolean isOffline, String tbUplStatus,  boolean isEditMode, boolean roMode, PageContext pageCntxt )
	{

		// Store the Document AMenu into an StringBuffer.
		StringBuffer docAMenu = new StringBuffer( 1024 );
		// Both attributes must already be set, in application and session scope. The casts and the
		// getBeanProject call assume they are present and of these types.
		BeanApplication bnApp = (BeanApplication) pageCntxt.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
		ServProject svProject = (ServProject)pageCntxt.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
		String projPath = svProject.getBeanProject(pageCntxt).getRQSFilepath();
				
		// Start the action buttons
		docAMenu.append( getActionButtonsStart() );

		// Edit Document
		if( !roMode )		// If the Read Only Flag is NOT TRUE, then...
		{
			if( isEditMode )	// If we are in Edit Mode, display the "Cancel Edit" button.
			{
				docAMenu.append( getActionButton( m_bnResource.resStr(100312),
												   	   getDocURL( 22, "DocKey=" + docKey ),
												   	   "cancel_edit.gif" ) );
			}
			else 				// Else, we are not in Edit Mode, so display the "Edit Document" button.
			{
				docAMenu.append( getActionButton( "&nbsp;&nbsp;" + m_bnResource.resStr(100309)+"...",
												   getDocURL( 21, "DocKey=" + docKey ),
												   "doc_edit.gif" ) );
			}
		}
		// Word Document
		docAMenu.append( getActionButton( "&nbsp;&nbsp;" + m_bnResource.resStr(13429) + "&nbsp;&nbsp;",
										   								  getDocURL( 1, "DocKey=" + docKey),
										   								  "word.gif" ) );

		// Revisions
		docAMenu.append( getActionButton( m_bnResource.resStr(87202),
										   	   getDocURL( 3, "DocKey=" + docKey),
										   	    "doc_revision.gif" ) );

		// tbUplStatus is appended straight after the key, so it must be empty or begin with "&".
		// For example, DocKey=12 with "&X=1" gives "DocKey=12&X=1". Edit mode uses action 23 with
		// OnlineStatus=PHASE3, and the normal upload uses action 2.
		if( !roMode )
		{
			if( isEditMode )	// If we are in Edit Mode, display the "Upload" button.
			{
				docAMenu.append( getActionButton( m_bnResource.resStr(87203),
												   	   getDocURL(23, "OnlineStatus=PHASE3&DocKey=" + docKey + tbUplStatus),
												   	   "RW_icon_dl.gif" ) );
			}
			else				// Else, display the "Upload Document" button.
			{
				docAMenu.append( getActionButton( m_bnResource.resStr(87203),
												   	   getDocURL(2, "DocKey=" + docKey  + tbUplStatus),
												   	   "RW_icon_dl.gif" ) );
			}
		}
		// Document Types
		docAMenu.append( getActionButton( m_bnResource.resStr(87201),
										   	   getDocURL( 5, "DocKey=" + docKey),
										   	   "RW_icon_doctypes.gif" ) );

		// The offline toggle and delete appear only when the document is neither being edited nor
		// read-only. An offline document gets cancel and bring-online buttons; otherwise it gets
		// take-offline.
		if( (!isEditMode) && (!roMode) )
		{
			if ( isOffline )
			{
				docAMenu.append( getActionButton( m_bnResource.resStr(98103),
										   	   getDocURL( 11, "DocKey=" + docKey),
										   	   "cancel_offl.gif" ) );

				docAMenu.append( getActionButton( m_bnResource.resStr(98104),
										   	   getDocURL( 12, "DocKey=" + docKey),
										   	   "brin_doc_onl.gif" ) );
			}
			else
			{
				docAMenu.append( getActionButton( m_bnResource.resStr(98102),
										   	   getDocURL( 10, "DocKey=" + docKey),
										   	   "tak_doct_offl.gif" ) );
			}
				// Delete Document
			docAMenu.append( getActionButton( m_bnResource.resStr(43108),
										   	   getDocURL( 20, "DocKey=" + docKey),
										   	   "dltdo.gif" ) );
		}
		// Shortcut hyperlink to this document
		docAMenu.append( getActionButton( m_bnResource.resStr(200157), 
										  "javascript:var answer = prompt('" + 
										  m_bnResource.resStr(200159) + "', " + 
										  "buildDocShortCutURL(window.location))",
										  "globe.gif" ) );
		// Is new proj news
		String projNews="";
		
		projNews=bnApp.getNewsByProject(projPath);
		// The news button shows only when the session's last-seen news timestamp differs from the
		// application's timestamp for this project and the news text holds at least one "<br>".
		// equals is called on the session value, so that timestamp must not be null.
		if(!svProject.getBeanProject(pageCntxt).getLastProjNewsTimestamp().equals( bnApp.getBnAppLastProjNewsTimestamp(projPath)) && projNews.contains("<br>"))
		{
			//create space for button
			docAMenu.append( getActionButton( "&nbsp;&nbsp;", 
											  "", 
										  	  null) );
			//show new news button
			docAMenu.append( getActionButton( m_bnResource.resStr(200214)+ " !", 
											  "javascript:showMessage(" +"'ReqWebMessage_Popup.jsp?MsgType=ProjNews'" +", '_blank');" ,
											  "word_offline.gif" ) );
		}
		// End the action buttons
		docAMenu.append( getActionButtonsEnd() );

		// Return tbe HTML tag for the Document Action Menu
		return docAMenu.toString();
	}

//	 ***************** View Action menu *****************
	public String getViewActionMenu(int viewLayoutType,
									int viewKey,
									int pkgKey,
									boolean disableDel,
									int firstRowViewPos,
									int previousRowViewPos,
									int nextRowViewPos,
									int lastRowViewPos,
									String QueryStringRow,
									String QueryStringCol,
									int firstColViewPos,
									int previousColViewPos,
									int nextColViewPos,
									int lastColViewPos,
									int reqTypeKey,
									int colViewPos,
									int rowViewPos,
									int depthLevelNum,
									int vertMaxValue,
									int horiMaxValue,
									boolean disableCreateReq,
									PageContext pageCntxt)
	{
		BeanApplication bnApp = (BeanApplication) pageCntxt.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
		ServProject svProject = (ServProject)pageCntxt.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
		String projPath = svProject.getBeanProject(pageCntxt).getRQSFilepath();
				
		// Store the View AMenu into an StringBuffer.
		StringBuffer viewAMenu = new StringBuffer( 1024 );
		String queryString = "";
		int horiMaxLength=0;
		int vertMaxLength=0;
		// maxlength is the digit count of the largest position. For example, horiMaxValue 250
		// becomes "250", so 3. A negative value also counts its minus sign, so -12 gives 3.
		horiMaxLength=String.valueOf(horiMaxValue).length();
		vertMaxLength=String.valueOf(vertMaxValue).length();

		// A key is added only when it is positive, and "&" is used only between two parts. For
		// example, reqTypeKey 4 and pkgKey 9 give "ReqTypeKey=4&PkgKey=9". If both are 0 or less,
		// the result is an empty string.
		if( reqTypeKey > 0 )
		{
			queryString += "ReqTypeKey=" + reqTypeKey;
		}
		if( pkgKey > 0 )
		{
			if( queryString.length() > 0 )
			{
				queryString += "&";
			}
			queryString += "PkgKey" + "=" + pkgKey;
		}
		// Start the action buttons
		viewAMenu.append( getActionButtonsStart() );

		// Modify
		viewAMenu.append( getActionButton( m_bnResource.resStr(36418), 
											   	   getViewURL( 8, viewLayoutType, null ), 
											   	   "editview.gif" ) );
		// Create a Requirement
		if( !disableCreateReq )
		{
		viewAMenu.append( getActionButton( m_bnResource.resStr(36419), 
										   	   getReqURL( 11, queryString ), 
										   	   "crtrqrmnt.gif" ) );
		}
		// Export to XML
		viewAMenu.append( getActionButton( m_bnResource.resStr(36433), 
											   	   getViewURL( 6, viewLayoutType, null ), 
											   	   "expview_toxml.gif" ) );
		// Export to CSV
		viewAMenu.append( getActionButton( m_bnResource.resStr(36434), 
											   	   getViewURL( 7, viewLayoutType, "isExportToCSV=true" ), 
											   	   "expview_tocsv.gif" ) );
		if( !disableDel )
		{
	
			// Delete
		viewAMenu.append( getActionButton( m_bnResource.resStr(36421), 
											   	   getViewURL( 4, viewLayoutType, "ViewKey=" + viewKey ), 
											   	   "dltdo.gif" ) );
		}
		// The view shortcut shares the disableCreateReq flag with Create Requirement, so both
		// buttons appear or vanish together.
		if( !disableCreateReq )
		{
		// Shortcut hyperlink to this view
		viewAMenu.append( getActionButton( m_bnResource.resStr(200157), 
										   "javascript:var answer = prompt('" + 
										   m_bnResource.resStr(200165) + "', " + 
										   "buildViewShortCutURL(window.location))", 
										   "globe.gif" ) );
		}
		// Is new proj news
		String projNews="";
		
		projNews=bnApp.getNewsByProject(projPath);
		if(!svProject.getBeanProject(pageCntxt).getLastProjNewsTimestamp().equals( bnApp.getBnAppLastProjNewsTimestamp(projPath)) && projNews.contains("<br>"))
		{
			//create space for button
			viewAMenu.append( getActionButton( "&nbsp;&nbsp;", 
											  "", 
										  	  null) );
			//show new news button
			viewAMenu.append( getActionButton( m_bnResource.resStr(200214)+ " !", 
											  "javascript:showMessage(" +"'ReqWebMessage_Popup.jsp?MsgType=ProjNews'" +", '_blank');" ,
											  "word_offline.gif" ) );
		}
		// This 100%-wide empty cell pushes the paging controls that follow to the right edge of
		// the toolbar.
		viewAMenu.append( getEmptyCell() );

		// Layout type 2 is the Matrix (apply all) view; the others only page by row.
		if( 2 != viewLayoutType )
		{
			// The string ends with "ViewPosRow=" so that each arrow only appends its number. For
			// example, viewKey 5 and row 1 give "ViewKey=5&ViewPosRow=1".
			String TraceTreeQueryString = "";
			TraceTreeQueryString += "ViewKey=" + viewKey + "&";
			TraceTreeQueryString += "ViewPosRow" + "=";
			// First Row in MA/TT
			viewAMenu.append( getArrowButton( m_bnResource.resStr(95704), 
										   	   getViewURL( 0, 0, TraceTreeQueryString + firstRowViewPos), 
										   	   "RW_icon_firstpg.gif" ) );
			// Previous Row in MA/TT
			viewAMenu.append( getArrowButton( m_bnResource.resStr(95705),
										   	   getViewURL( 0, 0, TraceTreeQueryString + previousRowViewPos), 
										   	   "RW_icon_back.gif" ) );
		viewAMenu.append("<td noWrap align=\"middle\">");
			// The page box posts to view action 3 through figureOutKey, starts with the current
			// column position, and limits typed input to the digit count of vertMaxValue.
			viewAMenu.append(
			"<input id=\"pageColNum\" onkeydown=\"figureOutKey(event, '" + 
			getViewURL( 3, viewLayoutType, "ViewKey=" + viewKey) + 
			"')\" value=\"" + colViewPos + "\" style=\"font-size: 10px; " +
			"width: 22px;\" type=\"text\" align=\"right\" maxlength=\"" + vertMaxLength + "\">"
			);
		viewAMenu.append("</a></td>");

			// Next Row in MA/TT
			viewAMenu.append( getArrowButton( m_bnResource.resStr(95706), 
										   	   getViewURL( 0, 0, TraceTreeQueryString + nextRowViewPos), 
										   	   "RW_icon_next.gif" ) );
			// Last Row in MA/TT
			viewAMenu.append( getArrowButton( m_bnResource.resStr(95707), 
										   	   getViewURL( 0, 0, TraceTreeQueryString + lastRowViewPos), 
										   	   "RW_icon_lastpg.gif" ) );

			// if Trace Tree (layout type 3), then Add the Trace Tree Depth Level Controls.
			if( 3 == viewLayoutType )
			{
				// The depth selector is added only for layout type 3. Other non-matrix layouts
				// show just the row arrows.
				viewAMenu.append( getTraceTreeDepthLevelHTML( depthLevelNum ) );
			}
		}
		else
		{
			String MatrixAppQueryString = "";
			MatrixAppQueryString += QueryStringCol + "&";						// Can't add the ? to this because it will break callback function to get query string
			MatrixAppQueryString += "ViewKey" + "=" + viewKey +"&";
			// This ends with "ViewPosCol=", and each column arrow appends its own position after
			// it.
			MatrixAppQueryString += "ViewPosCol" + "=";

			// First Col in MA
			viewAMenu.append( getArrowButton( m_bnResource.resStr(95700), 
										   	   getViewURL( 0, 0, MatrixAppQueryString + firstColViewPos),
										   	   "RW_icon_firstpg.gif" ) );
			// Previous Col in MA
			viewAMenu.append( getArrowButton( m_bnResource.resStr(95701), 
										   	   getViewURL( 0, 0, MatrixAppQueryString + previousColViewPos),
										   	   "RW_icon_back.gif" ) );
			viewAMenu.append("<td noWrap align=\"middle\">");
			// In the matrix layout this box shows rowViewPos beside the column arrows, with a
			// length limit taken from horiMaxValue. The second box below shows colViewPos with the
			// vertMaxValue limit.
			viewAMenu.append(
			"<input id=\"pageRowNum\" onkeydown=\"figureOutKey(event, '" + 
			getViewURL( 3, viewLayoutType, "ViewKey=" + viewKey) + 
			"')\" value=\"" + rowViewPos + "\" style=\"font-size: 10px; " +
			"width: 22px;\" type=\"text\" align=\"right\" maxlength=\"" + horiMaxLength + "\">"
			);
			viewAMenu.append("</td>");

			// Next Col in MA
			viewAMenu.append( getArrowButton( m_bnResource.resStr(95702),
										   	   getViewURL( 0, 0, MatrixAppQueryString + nextColViewPos),
										   	   "RW_icon_next.gif" ) );
			// Last Col in MA
			viewAMenu.append( getArrowButton( m_bnResource.resStr(95703),
										   	   getViewURL( 0, 0, MatrixAppQueryString + lastColViewPos),
										   	   "RW_icon_lastpg.gif" ) );

			// These two 1x35 cells form the same separator that follows every action button. Here
			// it divides the column controls from the row controls.
			viewAMenu.append("<td class=\"iconborder\">" + m_bnHTMLUtils.getHTMLImg("shim.gif","","1","35") + "</td>");
			viewAMenu.append("<td class=\"bgbasic\">" + m_bnHTMLUtils.getHTMLImg("shim.gif","","1","35") + "</td></td>");

			String MatrixAppVertQueryString = "";
			MatrixAppVertQueryString += QueryStringRow + "&";						// Can't add the ? to this because it will break callback function to get query string
			MatrixAppVertQueryString += "ViewKey" + "=" + viewKey +"&";
			MatrixAppVertQueryString += "ViewPosRow" + "=";

			// First Row in MA
			viewAMenu.append( getArrowButton( m_bnResource.resStr(41106),
										   	   getViewURL( 0, 0, MatrixAppVertQueryString + firstRowViewPos),
										   	   "RW_icon_firstpg_vert.gif" ) );
			// Previous Row in MA
			viewAMenu.append( getArrowButton( m_bnResource.resStr(41107),
										   	   getViewURL( 0, 0, MatrixAppVertQueryString + previousRowViewPos),
										   	   "RW_icon_back_vert.gif" ) );

		viewAMenu.append("<td noWrap align=\"middle\">");
			viewAMenu.append(
			"<input id=\"pageColNum\" onkeydown=\"figureOutKey(event, '" + 
			getViewURL( 3, viewLayoutType, "ViewKey=" + viewKey) + 
			"')\" value=\"" + colViewPos + "\" style=\"font-size: 10px; " +
			"width: 22px;\" type=\"text\" align=\"right\" maxlength=\"" + vertMaxLength + "\">"
			);
		viewAMenu.append("</td>");

			// Next Row in MA
			viewAMenu.append( getArrowButton( m_bnResource.resStr(41108),
										   	   getViewURL( 0, 0, MatrixAppVertQueryString + nextRowViewPos),
										   	   "RW_icon_next_vert.gif" ) );
			// Last Row  in MA
			viewAMenu.append( getArrowButton( m_bnResource.resStr(41109),
										   	   getViewURL( 0, 0, MatrixAppVertQueryString + lastRowViewPos),
										   	   "RW_icon_lastpg_vert.gif" ) );
		}

		// End the action buttons
		viewAMenu.append( getActionButtonsEnd() );

		// Return tbe HTML tag for the Requirement Action Menu
		return viewAMenu.toString();
	}

//	 ***************** View Action menu *****************
	public String getViewActionMenu(int defectView, String viewName )
	{
		// Store the Create View AMenu into an StringBuffer.
		StringBuffer viewAMenu = new StringBuffer( 1024 );

		// Start the action buttons
		viewAMenu.append( getActionButtonsStart() );

		// Only defectView 1 produces buttons, Refresh and Help. Any other value returns the empty
		// table start and end markup.
		switch( defectView )
		{
			case 1:
				// Refresh
				viewAMenu.append( getActionButton( m_bnResource.resStr(108460), 
										   	   getURLRepository( 2, "ReqsPackageInMainFrame_Page.jsp" ), 
										   	   "refresh_nav.gif" ) );
				// Help
				viewAMenu.append( getActionButton( m_bnResource.resStr(41011), 
										   	   getURLRepository( 1, "ReqsPackageInMainFrame_Page.jsp" ), 
										   	   "RW_icon_help.gif" ) );
				break;

			default:
				break;
		}// End of the switch statement.

		// End the action buttons
		viewAMenu.append( getActionButtonsEnd() );

		// Return tbe HTML tag for the Create View Action Menu
		return viewAMenu.toString();
	}

	/**
	 * Returns the href for a menu action (help or refresh).
	 * 
	 * @return String
	 */
	private String getURLRepository( int helpID, String menuAction ) 
	{
		String strHref = "";
		String strHelpHTML = "";

		// Obtain the Filepath to the Help from the BeanApplication.
		strHelpHTML = bnApplication.getLocaleHelpDir();

		// 1 opens the help window, and 2 reloads the current page. Any other id yields an empty
		// href.
		switch( helpID ) 
		{
			case 1:
				strHref = "JavaScript:OpenHelpWindow('procmodreq')";
				break;

			case 2:
				strHref = "JavaScript:location.reload();";
				break;

			default:
				break;
		}// End of the switch statement.

		// Return the value of the TOC Href.
		return strHref;
	}

	/**
	 * The depth selector always lists levels 0 to 10. Its markup is returned as a StringBuffer and
	 * appended into the view menu's table row.
	 */
	private StringBuffer getTraceTreeDepthLevelHTML( int currentDepthLevel )
	{
		StringBuffer depthHTML = new StringBuffer( 0x100 );		// Declare a new String Buffer with initial length.

		// Add Tooltips, using the dojoType "tooltip".
		depthHTML.append("<span dojoType=\"tooltip\" connectId=\"TraceDepthLevel\" toggle=\"fade\"" +
						 " style=\"font-size:11px;\">");
			// The tooltip is tied by connectId to the SELECT with id "TraceDepthLevel" written
			// below. The two ids must stay equal.
			depthHTML.append( m_bnHTMLUtils.getHTMLImg( "expan_all.gif", "", "16", "16", null, "top" ) );
			depthHTML.append( m_bnHTMLUtils.getHTMLEncode( m_bnResource.resStr( 43731 ) ) );
		depthHTML.append("</span>");

		depthHTML.append( "<td id=\"TDForTTDepthLevel\" class=\"iconborder\"><IMG SRC=\"images/shim.gif\" NAME=\"shim\" ID=\"shim\" BORDER=\"0\" WIDTH=\"1\" HEIGHT=\"35\" ></td><td class=\"bgbasic\"><IMG SRC=\"images/shim.gif\" NAME=\"shim\" ID=\"shim\" BORDER=\"0\" WIDTH=\"1\" HEIGHT=\"35\" ></td>" );
		depthHTML.append( "<td align=\"middle\" nowrap>" );
		depthHTML.append( "<SELECT onchange=\"ExpandTTToDepth(this);\" NAME=\"TraceDepthLevel\" ID=\"TraceDepthLevel\" SIZE=\"1\" style=\"font-size: 10px;\">" );
		
		// Hard coding the depth levels from 0 to 10.
		if ( 0 == currentDepthLevel )
			currentDepthLevel += 1;
		
		// The loop is inclusive, so it writes 11 options, 0 through 10.
		for ( int i = 0 ; i <= 10 ; i++ )
		{
			// If the Depth Level matches, then...
			if ( currentDepthLevel == i )
			{
				// Add this OPTION as "Selected", so it corresponds to the current Depth Level.
				depthHTML.append( m_bnHTMLUtils.getHTMLSelectOption( String.valueOf(i), String.valueOf(i), true ));
			}
			else
			{
				// Add this OPTION as "NOT Selected", and if Selected is chosen, it will change the Depth Level accordingly.
				depthHTML.append( m_bnHTMLUtils.getHTMLSelectOption( String.valueOf(i), String.valueOf(i), false ));
			}
		}
		
		depthHTML.append( m_bnHTMLUtils.getHTMLSelectEnd() );

		depthHTML.append( "</td>" );

		return depthHTML;
	}

//	 ***************** Requirement Action menu ****************
	public String getReqActionMenu( int reqKey, boolean isRootNode, 
									boolean isCreateMode, boolean forMod,
									PageContext pageCntxt)
	{
		// Store the Requirement AMenu into an StringBuffer.
		StringBuffer reqAMenu = new StringBuffer( 1024 );
		BeanApplication bnApp = (BeanApplication) pageCntxt.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
		ServProject svProject = (ServProject)pageCntxt.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
		String projPath = svProject.getBeanProject(pageCntxt).getRQSFilepath();
				
		String str = "ReqKey=" + reqKey + "&";
		str += "Context" + "=";

		// Start the action buttons
		reqAMenu.append( getActionButtonsStart() );
		
		// Create Child Requirement
		// Cannot create child under the root requirement
		if ( !isRootNode )
		{
			// The child link uses context 10 and the delete link uses context 9, matching the
			// action numbers passed to getReqURL.
			reqAMenu.append( getActionButton( m_bnResource.resStr(36210),
										      getReqURL( 10,
										      		     "ParentKey=" + reqKey + "&" +
										      		     "Context" + "=" +
										      		     10 ),
										      "crtchildrqrmnt.gif" ) );
		}
		
		// Change Requirement Type
		reqAMenu.append( getActionButton( m_bnResource.resStr(36214),
										 		   getReqURL( 12, "ReqKey="+reqKey ),
										 		   "rwReqType.gif" ) );
		
		if ( isCreateMode )
		{
    		// Create Discussion
	 		reqAMenu.append( getActionButton( m_bnResource.resStr(36211),
												getDiscURL( 2, "ReqKey=" + reqKey),
												"crt_discuss.gif" ) );
		}
		
		// Cannot delete the root
		if ( !isRootNode )
		{
			// Delete Requirement
			reqAMenu.append( getActionButton( m_bnResource.resStr(36212),
											 	   getReqURL( 9,
											 				  "ReqKey=" + reqKey + "&" +
											 				  "Context" + "=" +
											 				  9 ),
											 				  "dltdo.gif" ) );
		}
		
    	// Shortcut hyperlink to this requirement
		reqAMenu.append( getActionButton( m_bnResource.resStr(200157), 
										  "javascript:var answer = prompt('" + 
										  m_bnResource.resStr(200158).replaceAll("'","\\\\'") + "', " + 
										  "buildReqShortCutURL(window.location," + Integer.toString( reqKey ) + "))",
										  "globe.gif" ) );
		// Requirement Properties
		if ( forMod )
		{
			reqAMenu.append(getActionButton( m_bnResource.resStr(330001),
										 			 "JavaScript:openReqDisplayPropsToolPopup(" + reqKey + ")",
										 			 "requir_attri.gif") );
		}
		
		String projNews="";
		projNews=bnApp.getNewsByProject(projPath);
		if(!svProject.getBeanProject(pageCntxt).getLastProjNewsTimestamp().equals( bnApp.getBnAppLastProjNewsTimestamp(projPath)) && projNews.contains("<br>"))
		{
			//create space for button
			reqAMenu.append( getActionButton( "&nbsp;&nbsp;", 
											  "", 
										  	  null) );
			//show new news button
			reqAMenu.append( getActionButton( m_bnResource.resStr(200214)+ " !", 
											  "javascript:showMessage(" +"'ReqWebMessage_Popup.jsp?MsgType=ProjNews'" +", '_blank');" ,
											  "word_offline.gif" ) );
		}
		// End the action buttons
		reqAMenu.append( getActionButtonsEnd() );

		// Return tbe HTML tag for the Requirement Action Menu
		return reqAMenu.toString();
	}

//	 ***************** Project Action menu *****************
	public String getProjActionMenu( int pkgKey )
	{
		// This overload always includes the Switch Project button.
		return getProjActionMenu( pkgKey, false );
	}
	
	/**
	 * @param pkgKey
	 * @param bDisableSwitchProject doesn't show Switch Project Action button
	 * @return the HTML markup of the Project Action Menu
	 */
	public String getProjActionMenu( int pkgKey, boolean bDisableSwitchProject )
	{
		// Store the Project AMenu into an StringBuffer.
		StringBuffer projAMenu = new StringBuffer( 1024 );

		// Start the action buttons
		projAMenu.append( getActionButtonsStart() );

		// Project Properties
		projAMenu.append( getActionButton(m_bnResource.resStr(88901),
										 		   getProjURL( 1, null ),
										 		   "RW_icon_projprop.gif" ) );

		// Set Revision
		projAMenu.append( getActionButton( m_bnResource.resStr(88902),
										 		   getProjURL( 2, null ),
										 		   "RW_icon_revision.gif"  ) );
		
		// Set External Baseline
		projAMenu.append( getActionButton( m_bnResource.resStr(99850),
										 		   getProjURL( 11, null ),
										 		   "extprj.gif"  ) );

		// Create Package
		projAMenu.append( getActionButton( m_bnResource.resStr(88403),
										   getPkgURL( 2, "PkgKey=" + pkgKey ),
										   "crtpackg.gif" ) );

		// Create Requirement
		projAMenu.append( getActionButton( m_bnResource.resStr(88406),
										   getReqURL( 11, "PkgKey=" + pkgKey ),
										   "crtrqrmnt.gif" ) );

		// Create View
		projAMenu.append( getActionButton( m_bnResource.resStr(88407),
										   getViewURL( 2, 0, "PkgKey=" + pkgKey ),
										   "crtview.gif" ) );
		// Create Document
		projAMenu.append( getActionButton( m_bnResource.resStr(99600),
											getDocURL( 18, "PkgKey=" + pkgKey ),
											"crtdoc.gif" ) );
		projAMenu.append( getActionButton( m_bnResource.resStr(99620),
											getDocURL( 19, "PkgKey=" + pkgKey ),
											"impdoc.gif" ) );
//   		   Import CSV Package
		projAMenu.append( getActionButton( m_bnResource.resStr(110000), 
										   "CSVImport_Page.jsp"+ "?PkgKey=" + pkgKey, 
										   "import_csv_req.gif" ) );
		projAMenu.append( getActionButtonWithJSFunction( 
				m_bnResource.resStr(200000), 
				getPkgURL( 11, "PkgKey=" + pkgKey ), 
				"permission.gif", 
				"openPkgSecurityPopup" ) );
		
		// Switch Project option
		if (!bDisableSwitchProject)
			projAMenu.append(getActionButton(m_bnResource.resStr(10011),"SwitchProject_Page.jsp","groups_folder.gif"));

//		 End the action buttons
		projAMenu.append( getActionButtonsEnd() );

		// Return tbe HTML tag for the Project Action Menu
		return projAMenu.toString();
	}

//	 ***************** Helper functions above Action menu *****************

//	 ***************** Get the preceding markup for the Action buttons *****************
	private String getActionButtonsStart()
	{
		// The start opens two nested tables and one row. getActionButtonsEnd closes both, so every
		// menu must call the pair exactly once and in this order.
		StringBuffer buttonsStart = new StringBuffer( 0x80 );	// Declare a new String Buffer with initial length.

		buttonsStart.append( "<table class=\"buttonsTable\" cellSpacing=\"0\" cellPadding=\"0\" width=\"100%\" border=\"0\"><tr><td width=\"100%\">" );
		buttonsStart.append( "<table cellSpacing=\"0\" cellPadding=\"0\" border=\"0\"><tr>" );

		return buttonsStart.toString();
	}

//	 ***************** Get the closing markup for the Action buttons *****************
	private String getActionButtonsEnd()
	{
		StringBuffer buttonsEnd = new StringBuffer( 0x20 );	// Declare a new StringBuffer with initial length.

		buttonsEnd.append( "</tr></table>" );
		buttonsEnd.append( "</td></tr></table>" );

		return buttonsEnd.toString();
	}

//	 ***************** Create the markup for an Action button *****************
	private String getActionButton( String buttontext, String href, String img )
	{
		// The plain form passes an empty target. The shown markup always targets ContentFrame
		// anyway.
		return getActionButton( buttontext, href, img, "" );
	}

//	 ***************** Create the markup for an Action button *****************
	private String getActionButton( String buttontext, String href, String img, String target )
	{
		StringBuffer button = new StringBuffer( 512 );	// Declare a new StringBuffer with initial length.

		String strTarget = "";
		if( (target != null) || (!target.trim().equals("")) )
		{
			strTarget = "target=\"" + target + "\"";
		}
		
		String strJS = "";
		// This onclick is attached only when the label equals resource 36212, the Delete
		// Requirement text. The match is on the rendered text, so any other button with the same
		// label would also get it.
		String strOnClick = "onclick=\"javascript:setTimeout ('self.close();', 1000); closePopup();\"";

		// href is escaped only for double quotes and angle brackets. The "&" separators in query
		// strings pass through unchanged.
		String strHref = getHTMLAttributeValue( href );

		button.append("<td noWrap align=\"middle\">");
		if ( buttontext.equals(m_bnResource.resStr(36212)) )
			button.append("<a class=\"buttons\" href=\"" + strHref + "\" " + "target=\"" + "ContentFrame" + "\" " + strOnClick + ">");
		else
			button.append("<a class=\"buttons\" href=\"" + strHref + "\" " + "target=\"" + "ContentFrame" + "\">");
		// A null img gives a text-only button. This is how the spacer before the news button is
		// built.
		if( img != null ) 
		{
			button.append( m_bnHTMLUtils.getHTMLImg( img, buttontext, "16", "16" ) );
		}
		button.append("<br>&nbsp;" + buttontext + "&nbsp;</a></td>");
		
		// Every action button is followed by two 1x35 separator cells. Arrow buttons have none, so
		// they sit next to each other.
		button.append("<td class=\"iconborder\">" + m_bnHTMLUtils.getHTMLImg("shim.gif","","1","35") + "</td>");
		button.append("<td class=\"bgbasic\">" + m_bnHTMLUtils.getHTMLImg("shim.gif","","1","35") + "</td></td>");
		
		return button.toString();
	}

	private String getActionButtonWithJSFunction( 
			String pButtonText, String pPkgURL, String pImg, String pJSFunction )
	{
		StringBuffer button = new StringBuffer( 512 );	// Declare a new StringBuffer with initial length.

		button.append("<td noWrap align=\"middle\">");
		// The URL is placed inside a single-quoted JavaScript argument without escaping, so it
		// must not contain a single quote.
		button.append( 
				"<a class=\"buttons\" href=\"javascript:" + pJSFunction + "('" + pPkgURL + 
				"')\" >");
		
		button.append( m_bnHTMLUtils.getHTMLImg( pImg, pButtonText, "16", "16" ) );
		
		button.append( "<br>&nbsp;" + pButtonText + "&nbsp;</a></td>" );
		
		button.append("<td class=\"iconborder\">" + m_bnHTMLUtils.getHTMLImg("shim.gif","","1","35") + "</td>");
		button.append("<td class=\"bgbasic\">" + m_bnHTMLUtils.getHTMLImg("shim.gif","","1","35") + "</td></td>");
		
		return button.toString();
	}
	
//	 ***************** Create the markup for an Arrow button *****************
	private String getArrowButton( String arrowText, String href, String img )
	{
		StringBuffer button = new StringBuffer( 512 );	// Declare a new StringBuffer with initial length.

		button.append("<td noWrap align=\"middle\">");

		button.append("<a class=\"buttons\" href=\"" + getHTMLAttributeValue( href ) + "\" " + "target=\"" + "ContentFrame" + "\">");

		button.append( m_bnHTMLUtils.getHTMLImg( img, arrowText, "16", "16" ) );

		button.append("</a></td>");

		return button.toString();
	}

//	 ***************** Escape the characters that end a double-quoted attribute or open a tag *****************
	private String getHTMLAttributeValue( String value )
	{
		// A null href stays null, and string concatenation then writes the text "null" into the
		// attribute.
		if ( value == null )
		{
			return null;
		}
		// Double quotes are replaced first. Because "&" is never touched, the order of these three
		// replacements does not change the result.
		return value.replace( "\"", "&quot;" ).replace( "<", "&lt;" ).replace( ">", "&gt;" );
	}

//	 ***************** Create the markup for an empty table cell *****************
	private String getEmptyCell()
	{
		//StringBuffer for the empty cell
		StringBuffer emptyCell = new StringBuffer( 0x80 ); // Initial length 128

		//Create the table cell
		emptyCell.append( "<td width=\"100%\">" );
		emptyCell.append( "</td>" );

		return emptyCell.toString();
	}

	/**
	 * The plain form passes an empty extra, so the span holds only its class attribute.
	 */
	public String getBannerFrameButton( String buttontext, String href, String target )
	{
		return getBannerFrameButton( buttontext, href, target, "" );
	}
	
	public String getBannerFrameButton( String buttontext, String href, String target, String extra )
	{
		// Declare a new StringBuffer with initial length.
		StringBuffer button = new StringBuffer( 0x200 );

		// "<span" markup
		button.append( "\t<span class=\"pageInformationToolbarButton\" " + extra + ">" );
		
		// "href" open tag
		button.append( "\t\t<a href=\"" + href + "\" " );
		button.append( "\t\t\ttarget=\"" + target + "\">" );
		
		// button text
		button.append( "\t\t\t" + buttontext );
		
		// "</a>" markup
		button.append( "\t\t</a>" );
		button.append( "\t</span>" );
		
		return button.toString();
	}
}
