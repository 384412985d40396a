/*
 * Wraps a project-data bean (m_bnProj) and the current project (m_oProject) to look up related
 * projects, compare projects and keep external project connections in step with the logged-in
 * user. Most methods pass straight to the bean, catch its exceptions, trace them and return null,
 * false, an empty string or "0" instead. readProjInfo sets m_oProject, so it must run before the
 * methods that use the base project. When a session object exists, readProjInfo refreshes related
 * project contexts, reloads cached external project info, then reconnects, closes or opens each
 * external project with per-project or session credentials. Other methods create a
 * project-creation object through SOPI and append project paths to a catalog file.
 */
package com.bravoria.reqweb.webclasses;

import com.bravoria.reqpro.queryengine.QueryDef;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RelatedProjectContext;
import com.bravoria.reqpro.rpx.RelatedProjectContexts;
import com.bravoria.reqpro.rpx._RelatedProjectContext;
import com.bravoria.reqweb.createproj.RqWebCreateProjApp;
import com.bravoria.reqweb.sopi.SOPI;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.util.Enumeration;

import javax.servlet.jsp.PageContext;

public class ServProject extends ServReqWebServlet {


	/**
	 * Only readProjInfo sets this and release clears it. getBaseRelProjByPrefix,
	 * getBaseRelProjContKeyFromExtProj, GetBaseRelProjByRelKey, isQDefProjExternal and
	 * checkNchangeLoginUser all read it.
	 */
	private Project m_oProject                 = null;
	/**
	 * Each constructor creates this bean, which caches project properties, the project version
	 * number and per-GUID external project info. After release sets it to null, getBeanProject
	 * shows an error.
	 */
	private BeanProject m_bnProj;
	ServRedir m_svRedir                 = null;


	public ServProject(){
		m_bnProj = new BeanProject();		
	}
	public ServProject(PageContext pRequest){
		//Call get base servlet for initialization
		super.initialize(pRequest);
		m_bnProj = new BeanProject();
	}
	

	/**
	 * Returns true only when both projects are non-null and the bean reports them equal. A null
	 * project is only traced. If the comparison throws, the user is sent to the error page through
	 * the ServRedir stored in page scope, and the result is false.
	 */
	public boolean isSameProject(PageContext a_oPageContext, 							 
						  Project oProj1, Project oProj2) {

		boolean bRet = false;
		
		ServRedir t_svRedir = (ServRedir)a_oPageContext.getAttribute(
												  "p_svRedir",
												  PageContext.PAGE_SCOPE);
		if (oProj1 != null) {
			if (oProj2 != null) {
				try {

					bRet = m_bnProj.isSameProject(oProj1,oProj2);
				}
				catch (Exception eReqWeb) {		
					trace("ServProj.isSameProject: error on GUID comparison");
					t_svRedir.showError(t_bnResource.resStr(75600) +
								"<br>" +
								eReqWeb.getMessage() +"<br><br><br>"+eReqWeb.toString(),
								"");	
					bRet = false;
				}
			}
			else {
				trace("isSameProj, oProj2 is null");
			}
		}
		else {	
			trace("isSameProj, oProj1 is null");
		}

		return (bRet);
	}


	/**
	 * A project counts as external when it is not the same as the base project of the page-scope
	 * RPX instance. A null base or argument gives false. A failed comparison also makes
	 * isSameProject return false, so this method then returns true.
	 */
	public boolean isProjExternal(PageContext a_oPageContext, 
								  Project a_oRelProj) {

		boolean bRet = false;
		RPXInstance t_oRPXInstance = (RPXInstance) a_oPageContext.getAttribute(
												  "oRPXInstance",
												  PageContext.PAGE_SCOPE);
		Project t_oBaseProj = t_oRPXInstance.getProject();

		if (t_oBaseProj != null) {
			if (a_oRelProj != null) {
					bRet = !isSameProject(a_oPageContext, t_oBaseProj, 
										  a_oRelProj);
			}
			else {
				trace("isProjExternal, proj argument is null");
			}
		}
		else {	
			trace("isProjExternal, BaseProj is null");
		}

		return (bRet);
	}

	/**
	 * Returns null both when the bean finds nothing and when it throws. a_iReturnCode is passed to
	 * the bean unchanged, so any code the bean sets reaches the caller.
	 */
	public Project getRelProjByGUID(Project a_oProject, String sGUID, 
									int[] a_iReturnCode) {


		Project t_oProjRet = null;

		try {
			t_oProjRet = m_bnProj.getRelProjByGUID(a_oProject,sGUID,a_iReturnCode );
		}
		catch (Exception eReqWeb) {
			trace("getRelProj: Exception on RelProjCont " + eReqWeb.getMessage());
		}
		
		return (t_oProjRet);
		
	}

	/**
	 * Same as getRelProjByGUID, but uses the given RPX instance's project as the base instead of
	 * m_oProject.
	 */
	public Project getBaseRelProjByGUID(RPXInstance a_oBaseRPXInstance, 
							String sGUID, int[] a_iReturnCode) {

		Project t_oProjRet = null;

		try {
			t_oProjRet = m_bnProj.getRelProjByGUID(a_oBaseRPXInstance.getProject(),sGUID,a_iReturnCode );
		}
		catch (Exception eReqWeb) {
			trace("getRelProj: Exception on RelProjCont " + eReqWeb.getMessage());
		}
		
		return (t_oProjRet);
	}


	public Project getRelProjByPrefix(Project a_oProject, String sPrefix,
									  int[] a_iReturnCode) {

		Project t_oProjRet = null;

		try {
			t_oProjRet = m_bnProj.getRelProjByPrefix(a_oProject,sPrefix,a_iReturnCode );
		}
		catch (Exception eReqWeb) {
			trace("getRelProj: Exception on RelProjCont " + eReqWeb.getMessage());
		}

		return (t_oProjRet);
	}
	
	public Project getBaseRelProjByPrefix(String sPrefix, int[] a_iReturnCode) {

		Project t_oProjRet = null;

		try {	 
			// Uses m_oProject, which stays null until readProjInfo has run.
			t_oProjRet = m_bnProj.getRelProjByPrefix(m_oProject,sPrefix,a_iReturnCode );
		}
		catch (Exception eReqWeb) {
			trace("getRelProj: Exception on RelProjCont " + eReqWeb.getMessage());
		}

		return (t_oProjRet);
	}

	/**
	 * Returns the empty string when the bean throws.
	 */
	public String getBaseRelProjContKeyFromExtProj(Project a_oExtProject){
		
		String sRelProjContextIndex = "";
		
		try{
			sRelProjContextIndex = 
					m_bnProj.getBaseRelProjContKeyFromExtProj(m_oProject,a_oExtProject);
			
		}catch(Exception ex){
			trace("Exception in GetBasRelProjContKeyFomExtProj.getRelatedProjectContext");
		}
	
		return sRelProjContextIndex;
	}
	
	
	public Project getRelProjByRelKey(Project a_oProject, int iRelKey) {

		Project t_oProjRet = null;

		try {
			t_oProjRet = m_bnProj.getRelProjByRelKey(a_oProject,iRelKey);
		}
		catch (Exception eReqWeb) {
			trace("getRelProj: Exception on RelProjCont " + eReqWeb.getMessage());
		}

		return (t_oProjRet);
	}

	public Project GetBaseRelProjByRelKey(int iRelKey) {

		Project t_oProjRet = null;

		try {	 
			t_oProjRet = m_bnProj.getRelProjByRelKey(m_oProject,iRelKey);
		}
		catch (Exception eReqWeb) {
			trace("getRelProj: Exception on RelProjCont " + eReqWeb.getMessage());
		}

		return (t_oProjRet);
	}

	/**
	 * Returns "0" when the bean throws, so the result always parses as an integer.
	 */
	public String GetBaseProjKey() {

		String sRet = "0";

		try {	 
			sRet = Integer.toString(m_bnProj.getKey());
		}
		catch (Exception eReqWeb) {
			trace("getBaseProjKey: Exception on GetBaseProjKey " + eReqWeb.getMessage());
		}

		return (sRet);
	}


	

	// Delete variuos stuff, null pointers
	@Override
	public void release() throws Exception {

		// The bean is also dropped, so later calls that go through m_bnProj fail until a new
		// instance is made.
		if (m_oProject != null) 
			m_oProject   = null;		

		m_bnProj     = null;		

	}

	/**
	 * Compares GUIDs ignoring case. This differs from the case-sensitive equals used when looping
	 * over related contexts below.
	 */
	private boolean isSameGUIDs(String sGUID1, String sGUID2) {
		
		trace("Is Same Proj GUIDs? " + 
			  sGUID1.equalsIgnoreCase(sGUID2));
		return (sGUID1.equalsIgnoreCase(sGUID2));

	}

	/**
	 * Returns false both for a null query definition and when the bean throws, so false does not
	 * prove the project is internal.
	 */
	public boolean isQDefProjExternal(QueryDef a_oQDef) {
		
		boolean t_bRet = false;	

		if (a_oQDef != null) {
			try {
				t_bRet = m_bnProj.isQDefProjExternal(m_oProject,a_oQDef);
			}
			catch (Exception eReqWeb) {
				trace("Can't tell if QDef proj is external: QDef.getProj raised Exception " + eReqWeb.toString());
			}
		}
		else {
			trace("Can't tell if QDef proj is external: QDef is nothing");
		}
		trace ("QDefProjExternal?" + t_bRet);
		return (t_bRet);

	}

	/**
	 * Returns null for a null query definition or a bean failure.
	 */
	public Project GetQDefProjContainingReqs(RPXInstance oRPXInstance, QueryDef a_oQDef) {


		Project t_oProjRet = null;
		if (a_oQDef != null) {
			try {

				t_oProjRet = m_bnProj.GetQDefProjContainingReqs(oRPXInstance,a_oQDef);
			}
			catch (Exception eReqWeb) {
				trace("Error getting project from QDef" + eReqWeb.toString());
			}	
		}
		else {
			trace("can't get QDef Proj: QDef is null");
		}

		return (t_oProjRet);
	}



public RqWebCreateProjApp getCreateProjApp(RPXInstance a_oRPXInstance, PageContext pRequest) throws Exception {

		SOPI t_oSOPI;
		Object t_oObj = null;
		RqWebCreateProjApp t_oRqWebCreateProjApp = null;
		
		BeanRPX t_boRPX = a_oRPXInstance.getBeanRPX();
		ServRedir svRedir = 
		(ServRedir) pRequest.getAttribute("p_svRedir",
							 PageContext.PAGE_SCOPE);

		t_oSOPI = t_boRPX.getSOPI();
		try{
			// The object is built through the SOPI of the instance's RPX bean from a class name
			// and a library name. A failure is traced, the traces are flushed and the exception is
			// rethrown to the caller.
			t_oRqWebCreateProjApp = new RqWebCreateProjApp(
					t_oSOPI.createObject("RqWebCreateProj.RqWebCreateProjApp", "", "RqWebDoc.dll"));
		}catch (Exception eReqWeb) {
			trace("ServDoc: exception creating RqCreateProj.RqCreateProjApp via SOPI: " +
				  eReqWeb.toString());
			outputTraces();
			throw eReqWeb;
		}
		
			
		return (t_oRqWebCreateProjApp);




	}


public void addCatalogEntry(PageContext pRequest, String a_sRPXPath) throws Exception {	
	try{
		
		String sCatalogFileName = "";
		
		try	{
			
			// Reads the catalog path from the application-scope application bean's config. Any
			// failure here is wrapped in a new exception with the cause attached.
			BeanApplication t_bnApplication = (BeanApplication) pRequest.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
			BeanConfig t_bnConfig = t_bnApplication.getBeanConfig();
			sCatalogFileName = t_bnConfig.getRPXCatalogPath(pRequest.getServletContext());
		
		}catch(Exception ex){
			
			trace("Exception occured while getting the Catalog path");
			outputTraces();
			
			throw new Exception("** Exception occurred while getting the catalog file name",ex);
		}
		
		
			// The file is opened in append mode, and a newline is written before the path so each
			// entry starts on its own line. Existing entries are kept.
			FileWriter  t_fiInstance = new FileWriter(sCatalogFileName, true);
			BufferedWriter t_bwInstance = new BufferedWriter(t_fiInstance);
			
			t_bwInstance.newLine();
			t_bwInstance.write(a_sRPXPath);
			t_bwInstance.close();
			t_fiInstance.close();
			
			t_bwInstance = null;
			t_fiInstance = null;
			
	}catch(Exception ex){
		
		trace("Exception occurred while updating the catalog file"+ex);
		throw ex;
		
	}
}

/**
 * Changes the logged in user ID and password, also for the external projects.
 * @param p_sNewID new user id
 * @param p_sNewPassword new password 
 * @throws Exception
 */

	public void checkNchangeLoginUser( String p_sNewID,
		  				   		       String p_sNewPassword
									) throws Exception
	{
		// By default the external projects also get the new login.
		checkNchangeLoginUser( p_sNewID, p_sNewPassword, true );
	}
				
	/**
	* @param p_sNewID new user id
	* @param p_sNewPassword new password
	* @param boolRefreshExtProjRef whether the external projects are handled too
	* @throws Exception
	*/
	
	public void checkNchangeLoginUser( String p_sNewID,
		  				   			   String p_sNewPassword,
									   boolean boolRefreshExtProjRef
									  ) throws Exception
	{
		try
		{
			// The base project is switched first. External projects follow only if that succeeds,
			// because an exception skips the next step and is rethrown.
			m_bnProj.changeLoginUser(m_oProject, p_sNewID, p_sNewPassword);
			if( boolRefreshExtProjRef ){
				checkNChangeLoginUserForExtProjects( m_oProject,p_sNewID,p_sNewPassword);
			}
		}
		catch(Exception ex)
		{
			System.out.println("Exception occurred while changing the login user id for project"+ex);
			throw(ex);
		}
	}

/** Refreshes all the related project contexts if the session attribute "ExtProjMod"
 * says that the external projects were modified (or if the session can't be read),
 * then sets that attribute to false. If the attribute is absent, nothing is refreshed.
 */
private synchronized void checkNRefreshAllRelatedProjectContexts(Project oProject) throws Exception{
	Boolean boolExtProjModFlag = null;
	try{	
		// A missing attribute gives null, which skips the refresh. A failure reading the session
		// is treated as true, so the contexts are refreshed just in case.
		boolExtProjModFlag = (Boolean)t_oPageContext.getSession().getAttribute("ExtProjMod");
	}catch(Exception ex){
		boolExtProjModFlag = new Boolean(true);
	}
	if(boolExtProjModFlag !=null && boolExtProjModFlag.booleanValue()==true) {
		oProject.RefreshAllRelatedProjectContexts();
		try{
			// Resetting the flag makes later calls skip the refresh until something sets
			// "ExtProjMod" to true again.
			t_oPageContext.getSession().setAttribute("ExtProjMod",new Boolean(false));
		}catch(Exception ex){}
	}
}
/**
 * Walks every related project context of oProject and skips the one with oProject's own GUID. Open
 * projects that are neither flagged to open nor set to auto-connect are closed. Projects still
 * open get their logged-in user changed. Unopened projects flagged to open get one open attempt.
 * All exceptions are caught and traced, so callers never see a failure here.
 */
public synchronized void checkNChangeLoginUserForExtProjects( Project oProject,
															  String p_sNewID,
		  				   									  String p_sNewPassword
		  				   									 )
{
	BeanExtProjInfo boBeanExtProj = null;
	String t_sRelProjGUID = "", t_sProjGUID = "";
	int iExtProjectFailures = 0;


	try
	{
		checkNRefreshAllRelatedProjectContexts(oProject);

   		// get related projects 
		RelatedProjectContexts t_oRelProjs = new RelatedProjectContexts(oProject.getRelatedProjectContexts());
		int p_iRPCCount = (t_oRelProjs == null) ? 1 : t_oRelProjs.getCount();
		trace ("p_iRPCCount is " + p_iRPCCount);
		// Context items are indexed from 1, so three contexts give i = 1, 2, 3.
		for (int i=1;i<=p_iRPCCount;i++){
			
			RelatedProjectContext rpc = new RelatedProjectContext(t_oRelProjs.getItem( new Integer(i), 2));

			if (rpc != null)
	  		{
	   			t_sProjGUID		=  oProject.getGUID();
		
	   			t_sRelProjGUID	=  rpc.getGUID();

				trace("a_sProjGUID and  a_sRelProjGUID are"+ t_sProjGUID + "and "+ t_sRelProjGUID);

				// The GUIDs are compared case-sensitively. Only contexts for other projects are
				// processed.
				if (!t_sProjGUID.equals(t_sRelProjGUID))
				{
					boBeanExtProj = null; // Only do something if needed

					// Cache probably is current by now, so get cache ptr
					boBeanExtProj = m_bnProj.getBeanExtProjInfo(t_sRelProjGUID);

					// Lotta logic. What happens below:
					//
					// If we have basic info on the proj and
					// the project was not requested to be open (!bo.flag)
					// and autoconnect prefs say no (!b.AC) then,
					// if it's open, close it up.
					if (boBeanExtProj != null
						&& !boBeanExtProj.getOpenProjFlag()
						&& !boBeanExtProj.getIsAutoConnect()
						&& rpc.IsOpen())
					{
						rpc.getThisProject().CloseProject();
						// The cached info for this context is reread after closing it, so the
						// cache reflects the new state.
						m_bnProj.reReadExtProjInfo(rpc);
					}
					
	
					// This is checked again after the possible close above, so only projects that
					// stay open get their credentials changed.
					if (rpc.IsOpen())
					{
						iExtProjectFailures++;
						try{
							trace("Trying to change the login user for external project GUID "+	t_sRelProjGUID);
							
							boolean t_bConProjSuccess = false;
							// Credentials stored for this project win. Otherwise the new session
							// ID and password are used.
							if (boBeanExtProj != null && boBeanExtProj.getUID() != null) {
								t_bConProjSuccess =
										rpc.getThisProject().ChangeLoggedInUser(boBeanExtProj.getUID(), 2, boBeanExtProj.getPWD());
							}else{
								t_bConProjSuccess =
										rpc.getThisProject().ChangeLoggedInUser(p_sNewID, 2, p_sNewPassword);		
							}
							trace ("Is change pwd of external project successful "+t_bConProjSuccess);		
						}catch(Exception ex){
							outputTraces();
							trace("Exception occurred while changing the login user for external project"+ex);
							// On failure the project is closed, the error is stored on its info
							// and its open flag is cleared, so later passes won't reopen it unless
							// setExtProjAuthentication flags it again.
							rpc.getThisProject().CloseProject();
							m_bnProj.reReadExtProjInfo(rpc);
							if (boBeanExtProj != null) {
								boBeanExtProj.setProjOpenError(ex.getMessage());
								boBeanExtProj.clearOpenProjFlag();
							}
						}
					} 
					// project wasn't open, check for flag
					else if (boBeanExtProj != null && 
							boBeanExtProj.getOpenProjFlag()){
							// this project is flagged for automatic
							if (!boBeanExtProj.getFlagAttemptedToOpenExtProjFailed() ){
								// Only one open attempt is made. A failure below sets a flag that
								// blocks any further attempts.
								trace ("trying to open ext project");
								if (boBeanExtProj.getUID() == null) {
									// attempt to use session ID and PWD, if user
									// never provided unique per-project has
									boBeanExtProj.setUID(p_sNewID);
									boBeanExtProj.setPWD(p_sNewPassword);
								}
								try {
									rpc.OpenProject(boBeanExtProj.getUID(), boBeanExtProj.getPWD());
									m_bnProj.reReadExtProjInfo(rpc);
								} 
								catch(Exception ex){
									trace("Exception occurred while opening the external project" + ex);
								
									// Don't attempt to re-open in the future. Set a flag.
									boBeanExtProj.setFlagAttemptedToOpenExtProjFailed();
							
									String sAutomationException_Prefix = "AutomationException:";
									String sExceptionMessage = ex.getMessage();
									if (sExceptionMessage != null
										&& sExceptionMessage.startsWith(sAutomationException_Prefix))
									{
										// The prefix is stripped before storing. For example,
										// "AutomationException:Login failed" becomes "Login
										// failed".
										sExceptionMessage = sExceptionMessage.substring(sAutomationException_Prefix.length());
									}
									if (boBeanExtProj != null) {
										boBeanExtProj.setProjOpenError(sExceptionMessage);
									}
								}

							}// end flag
							
					} // end project wasn't open
				}
			}
		}
	}
   	catch (Exception e)
	{
		outputTraces();
		trace("Exception occurred while checking the ext projinfo"+e);
	}

	outputTraces();

}




	/**
	 * Closes every open project in the application, other than oProject, that has no related
	 * project context pointing back to oProject. A lookup that throws is swallowed, leaving null,
	 * so that project is closed too.
	 */
	public void checkAndCloseDeletedExternalProjects( Project oProject) throws Exception
	{
		Enumeration en = oProject.getApplication().getProjects().NewEnum();

		while( en.hasMoreElements() )
		{
			Project proj = new Project( en.nextElement() );
			if (!proj.getGUID().equals(oProject.getGUID()))
			{
				_RelatedProjectContext oRelProjCont = null;
				try
				{
					oRelProjCont = proj.getRelatedProjectContext(oProject.getGUID(), 3);
				}
				catch(Exception eReqWeb)
				{
				}
				if(oRelProjCont ==null)
				{
					proj.CloseProject();
				}
			}
		}
	}

	/**
	 * Returns null when no info is cached for the GUID or no error was recorded.
	 */
	public String getExtProjOpenError(String sRelProjGUID){

		String sErrorMsg = null;
		BeanExtProjInfo boExtProjInfo;
		boExtProjInfo = m_bnProj.getBeanExtProjInfo(sRelProjGUID);
		if (boExtProjInfo != null) 
		{
			sErrorMsg = boExtProjInfo.getProjOpenError();
		}

		return sErrorMsg;
	}
		

/**
 * Storing credentials and setting the open flag lets the next checkNChangeLoginUserForExtProjects
 * pass try to open this project with them, if it is not open and no failed attempt is recorded. An
 * unknown GUID is ignored.
 */
public void setExtProjAuthentication(String sRelProjGUID, String l_userID, String l_password){
		
		BeanExtProjInfo boExtProjInfo;
		boExtProjInfo = m_bnProj.getBeanExtProjInfo(sRelProjGUID);
		if (boExtProjInfo != null) 
		{
			boExtProjInfo.setUID(l_userID);
			boExtProjInfo.setPWD(l_password);
			boExtProjInfo.setOpenProjFlag();
		}
		
	}
	
	public Project getProjectByGUID(RPXInstance rpx, String a_sGUID) throws Exception {
		Project oProject = null;
		// A null RPX instance gives null without calling the bean.
		if (rpx != null) {
			oProject = m_bnProj.getProjectByGUID(rpx, a_sGUID);

		}
		return (oProject);
	}
	
	/**
	 * Returns false when the bean throws.
	 */
	public boolean isSameGUIDAsSessionProj( String guid ) {
		boolean t_bIsSameAsPrimary = false;			
		try {
			t_bIsSameAsPrimary = m_bnProj.isSameGUIDAsSessionProj(guid) ;
		}
		catch (Exception eProj) {
			trace("can't getGUID from session project???" + eProj.toString());
		}
		return t_bIsSameAsPrimary;
	}

	// When creating, RelProjCont arg. must be sent
	public int getEnumRelProjOptionNone() {	
		// The same literal values are passed directly above, 2 to getItem and ChangeLoggedInUser
		// and 3 to getRelatedProjectContext.
		return (2);
	}
	// When creating, RelProjCont arg. must be sent
	public int getEnumRelProjOptionAsSpecified() {	
		return (3);
	}

public void readProjInfo(RPXInstance rpx) throws Exception
	{
		// By default, external project references are refreshed as well.
		readProjInfo( rpx, true);

	}
/**
* @param rpx
* @param boolRefreshExtProjRef
* @throws Exception
*/
	public void readProjInfo(RPXInstance rpx, boolean boolRefreshExtProjRef) throws Exception{
		
		// Every m_oProject-based method depends on this assignment.
		m_oProject = rpx.getProject();
		ServSession sesServSession=null;
		try{	
			// If the session object is missing or cannot be read, it stays null, and the external
			// project steps below are skipped.
			sesServSession = (ServSession) t_oPageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
		}catch(Exception ex){
		}
		//project version number is incremented for project modification & so 
		//cache we need to refresh catch if version number has changed	
		if (m_oProject.IsModified() || 
			m_bnProj.getVersNumber()==null ||
			!m_bnProj.getVersNumber().equalsIgnoreCase(m_oProject.getVersionNumber())){
			m_bnProj.readProjProps(rpx);
		}

		// refresh project security to get the latest security settings
		if (!m_bnProj.getVersNumber().equalsIgnoreCase(m_oProject.getVersionNumber())){
			m_oProject.RefreshSecurity();
		}
		// The order matters: contexts are refreshed first, then external info is loaded from them,
		// then logins are changed using that info.
		if(sesServSession != null && boolRefreshExtProjRef) {
			checkNRefreshAllRelatedProjectContexts( m_oProject);
			m_bnProj.readAllExtProjsInfo(m_oProject);
			checkNChangeLoginUserForExtProjects(m_oProject,sesServSession.getUserID(),sesServSession.getUserPWD());
		}
	}

public BeanProject getBeanProject(PageContext a_oPageContext){
	ServRedir svRedir =	(ServRedir) a_oPageContext.getAttribute("p_svRedir",PageContext.PAGE_SCOPE);
	// A released instance redirects to an error page that links back to the login page, and null
	// is returned.
	if (m_bnProj == null) {
		trace ("getSessionProject: it's null.");
		svRedir.showError(t_bnResource.resStr(13200)+ "<br>" + 
			t_bnResource.resStr(13201),
			"Login_Page.jsp");
		return null;
	}
	return (m_bnProj);
}


}
