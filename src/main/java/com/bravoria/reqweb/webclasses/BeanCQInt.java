/*
 * Holds CQ credentials, schema, user database and request fields, and drives an
 * IntegrationEXEWrapper to log on, create a linked CQ record for a requirement, refresh it, and
 * build a shortcut URL to it. Each wrapper-using operation first calls createCQIntInstance. That
 * method takes the wrapper from the SOPI of the RPXInstance stored in page scope, so that
 * attribute must be present. loginToCQ fetches schema and user database through getCQDBInfo when
 * either is unknown, and keeps the credentials only after a successful logon. createCQReq chains
 * logon, record creation, requirement save and refresh; wrapper results come back through
 * one-element arrays.
 */
package com.bravoria.reqweb.webclasses;

import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx._AttrValue;
import com.bravoria.reqpro.rpx._Project;
import com.bravoria.reqpro.rpx._Requirement;
import com.bravoria.reqweb.cqint.IntegrationEXEWrapper;
import com.bravoria.reqweb.sopi.SOPI;

import javax.servlet.jsp.PageContext;

public class BeanCQInt{
	private String p_sCQUser;
	private String p_sCQUserPwd;
	private String p_sCQDBID;
	private String p_sReturnCOde;
	private String p_sErrMsg;
	private String p_sLoginErrMsg;
	private String p_sShortcutURL;
	private String p_sReqKeysFromAM;
	private String p_sRequestFromAMFlag;
	private IntegrationEXEWrapper m_oCQIntInstance;
	private boolean m_bCQSessionActive;
	private String m_sCQSchema;
	private String m_sCQUserDB;

	/*-------------------------------------------------------------------------
	Gets p_sCQUser
	-------------------------------------------------------------------------*/
	public String getCQUser() {
		// Like most getters here, turns an unset (null) field into an empty string so pages can
		// print it directly; getCQSchema and getCQUserDB return null instead.
		return p_sCQUser == null ? "" : p_sCQUser;
	}
	/*-------------------------------------------------------------------------
	Sets p_sCQUser
	-------------------------------------------------------------------------*/
	public void setCQUser(String p_sCQUser) {
		this.p_sCQUser = p_sCQUser;
	}
	/*-------------------------------------------------------------------------
	Gets p_sCQUserPwd
	-------------------------------------------------------------------------*/
	public String getCQUserPwd() {
		return p_sCQUserPwd == null ? "" : p_sCQUserPwd;
	}
	/*-------------------------------------------------------------------------
	Sets p_sCQUserPwd
	-------------------------------------------------------------------------*/
	public void setCQUserPwd(String p_sCQUserPwd) {
		this.p_sCQUserPwd = p_sCQUserPwd;
	}
	/*-------------------------------------------------------------------------
	Gets p_sCQDBID
	-------------------------------------------------------------------------*/
	public String getCQDBID() {
		return p_sCQDBID == null ? "" : p_sCQDBID;
	}
	/*-------------------------------------------------------------------------
	Sets p_sCQDBID
	-------------------------------------------------------------------------*/
	public void setCQDBID(String p_sCQDBID) {
		this.p_sCQDBID = p_sCQDBID;
	}
	/*-------------------------------------------------------------------------
	Gets p_sReturnCOde
	-------------------------------------------------------------------------*/
	public String getReturnCode() {
		return p_sReturnCOde == null ? "" : p_sReturnCOde;
	}
	/*-------------------------------------------------------------------------
	Sets p_sReturnCOde
	-------------------------------------------------------------------------*/
	public void setReturnCode(String p_sReturnCOde) {
		this.p_sReturnCOde = p_sReturnCOde;
	}

	/**
	 * @return the CQ schema
	 */
	public String getCQSchema() {
		return m_sCQSchema;
	}

	/**
	 * @param string
	 */
	public void setCQSchema(String string) {
		m_sCQSchema = string;
	}

	/**
	 * @return the CQ user database
	 */
	public String getCQUserDB() {
		return m_sCQUserDB;
	}

	/**
	 * @param string
	 */
	public void setCQUserDB(String string) {
		m_sCQUserDB = string;
	}

	/*-------------------------------------------------------------------------
	Gets p_sLoginErrMsg
	-------------------------------------------------------------------------*/
	public String getLoginErrMsg() {
		return p_sLoginErrMsg == null ? "" : p_sLoginErrMsg;
	}
	/*-------------------------------------------------------------------------
	Sets p_sLoginErrMsg
	-------------------------------------------------------------------------*/
	public void setLoginErrMsg(String p_sLoginErrMsg) {
		this.p_sLoginErrMsg = p_sLoginErrMsg;
	}

	/*-------------------------------------------------------------------------
	Gets p_sShortcutURL
	-------------------------------------------------------------------------*/
	public String getShortcutURL() {
		return p_sShortcutURL == null ? "" : p_sShortcutURL;
	}
	/*-------------------------------------------------------------------------
	Sets p_sShortcutURL
	-------------------------------------------------------------------------*/
	public void setShortcutURL(String p_sShortcutURL) {
		this.p_sShortcutURL = p_sShortcutURL;
	}

	/*-------------------------------------------------------------------------
	Gets p_sReqKeysFromAM
	-------------------------------------------------------------------------*/
	public String getReqKeysFromAM() {
		return p_sReqKeysFromAM == null ? "" : p_sReqKeysFromAM;
	}
	/*-------------------------------------------------------------------------
	Sets p_sReqKeysFromAM
	-------------------------------------------------------------------------*/
	public void setReqKeysFromAM(String p_sReqKeysFromAM) {
		this.p_sReqKeysFromAM = p_sReqKeysFromAM;
	}
	
	/*-------------------------------------------------------------------------
	Gets p_sRequestFromAMFlag
	-------------------------------------------------------------------------*/
	public String getRequestFromAMFlag() {
		return p_sRequestFromAMFlag == null ? "" : p_sRequestFromAMFlag;
	}
	/*-------------------------------------------------------------------------
	Sets p_sRequestFromAMFlag
	-------------------------------------------------------------------------*/
	public void setRequestFromAMFlag(String p_sRequestFromAMFlag) {
		this.p_sRequestFromAMFlag = p_sRequestFromAMFlag;
	}	
	
	/**
	 * @return the error message
	 */
	public String getErrMsg() {
		return p_sErrMsg == null ? "" : p_sErrMsg;
	}

	/**
	 * @param string
	 */
	public void setErrMsg(String string) {
		p_sErrMsg = string;
	}

	/**
	 * This is the method to build a short cut URL for a CQ connected RQ Requirement so that when the 
	 * short cut URL is clicked, the corresponding CQ Requirement record will display.
	 */
	public void buildShortCutURLForCQReq(PageContext p_pxContext, _Requirement p_oRQReq) throws Exception{
		// Uses the schema and user DB already held in this bean, set through the setters,
		// getCQDBInfo or loginToCQ; this method neither fetches them nor contacts CQ.
		_AttrValue m_oCQAttr=null ;
		String m_sCQWEBURL = "" ;
	
		BeanResource p_bnResource = (BeanResource)p_pxContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
		
		m_sCQWEBURL = p_oRQReq.getProject().getCQWebURL();
		try{
			// The attribute label is "CQ " plus resource string 41015, except that the value
			// "Exigence" becomes "Requirement". Any lookup failure is treated as no linked record.
			m_oCQAttr = p_oRQReq.getAttrValues().getItem("CQ " + (p_bnResource.resStr(41015).equals("Exigence")? "Requirement" : p_bnResource.resStr(41015)), 4);
		}catch(Exception ex){//OK no reference
			m_oCQAttr = null;
		}//end try
					
		//Populate corresponding variables here 
		if(m_sCQWEBURL!=null && m_sCQWEBURL.trim().length()!=0){
			if(m_sCQWEBURL != null){
				if(m_sCQWEBURL.indexOf("cqweb")<0){
					if(m_sCQWEBURL.endsWith("/")){
						m_sCQWEBURL = m_sCQWEBURL + "cqweb/";
					}else{
						m_sCQWEBURL = m_sCQWEBURL +  "/" + "cqweb" + "/" ;
					}
				}else if(!m_sCQWEBURL.endsWith("/")){
					m_sCQWEBURL += "/";	
				}//index of 
			}//null
			if(m_oCQAttr == null){
				throw new Exception("The requirement has no linked CQ record.");
			}
			//Now populate the shortcut URL
			p_sShortcutURL = m_sCQWEBURL +  "main?schema=" + m_sCQSchema + "&contextid=" + m_sCQUserDB 
			+ "&shortcut=true&command=GetEntity&entityDefName=Requirement&entityId=" + m_oCQAttr.getText();
		}else{
			// Reached when the project's CQ web URL is null, empty or whitespace, even if the
			// requirement also has no linked record.
			throw new Exception(p_bnResource.resStr(108470));
		}
	}
	
	public void createCQReq(PageContext p_pxContext, _Requirement p_oRQReq) throws Exception{
		// One-element arrays serve as output parameters: the wrapper writes the new record ID and
		// any error text into element 0.
		String[] m_sCQReqID = new String[1];
		String[] p_sCQErrMsg = new String[1];
		_AttrValue m_oCQAttr=null ;
		ServReq p_svReq = (ServReq)p_pxContext.getAttribute("s_svReq", PageContext.SESSION_SCOPE); 
		BeanResource p_bnResource = (BeanResource)p_pxContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
		try{
			m_oCQAttr = p_oRQReq.getAttrValues().getItem("CQ " + (p_bnResource.resStr(41015).equals("Exigence")? "Requirement" : p_bnResource.resStr(41015)), 4);
		}catch(Exception ex){//OK no reference
			m_oCQAttr = null;
		}
		// A non-blank attribute means a CQ record is already linked, so the method returns without
		// contacting CQ.
		if(m_oCQAttr != null && m_oCQAttr.getText()!=null && m_oCQAttr.getText().trim().length()>0){//retrieved corresponding CQ attribute successfully
			return;//OK no need to sync, should use change or refresh button.
		}
		//setup context
		createCQIntInstance(p_pxContext);
		// Logs on with the credentials held from the last successful loginToCQ or the setters;
		// release clears m_bCQSessionActive.
		if(!m_bCQSessionActive){
			loginToCQ(p_pxContext,p_oRQReq.getProject(), p_sCQUser, p_sCQUserPwd);
		}
		// On failure the wrapper's error text becomes the exception message and nothing is saved.
		if(!m_oCQIntInstance.CreateCQReqFromReqPro(m_oCQAttr, m_sCQReqID, p_sCQErrMsg,false)){
			throw new Exception(p_sCQErrMsg[0]);	
		}//sync
		// Stores the new CQ ID in the requirement's attribute before saving, so the save keeps the
		// link. A failed save only writes traces and does not stop the refresh that follows.
		m_oCQAttr.setText(m_sCQReqID[0]);
		
		//now save this requiremnt
		if(!p_svReq.saveReq(new Requirement(p_oRQReq), "")){
			//save failed, report the traces
			p_svReq.outputTraces();
		}//save
		//refresh the fields of the current Requirement to align with CQ
		refreshCQReq(p_pxContext, p_oRQReq);
	}

	/**
	 * The parameters shadow the credential fields. The fields change only after CQLogon succeeds,
	 * so a failed logon keeps the previous credentials and throws the wrapper's error text.
	 */
	public void loginToCQ(PageContext p_pxContext,_Project _oProj,String p_sCQUser,String p_sCQUserPwd) throws Exception{
		createCQIntInstance(p_pxContext);
		//fetch the schema and user DB of the project if either is not known yet
		if(m_sCQSchema==null || m_sCQUserDB==null){
			getCQDBInfo(p_pxContext,_oProj);
		}
		
		String[] m_sErr=new String[1];
		String[] m_sCQProject=new String[]{p_sCQUser};
		String[] m_sCQ=new String[]{p_sCQUserPwd};
		String[] m_sCQSchemaParam = new String[]{m_sCQSchema};
		String[] m_sCQUserDBParam = new String[]{m_sCQUserDB};
		if(!m_oCQIntInstance.CQLogon(m_sCQSchemaParam, m_sCQUserDBParam, m_sCQProject,m_sCQ,m_sErr)){
			throw new Exception(m_sErr[0]);
		}else{
			//ok we have had successfully logged on CQ, keep the credentials
			this.p_sCQUser     = p_sCQUser;
			this.p_sCQUserPwd  = p_sCQUserPwd;
			
		}//logon
		
	}
	
	public void getCQDBInfo(PageContext p_pxContext,_Project _oProj) throws Exception{
		createCQIntInstance(p_pxContext);
				
		String[] m_sCQSchema=new String[1];
		String[] m_sCQUserDB= new String[1];
		String[] m_sErr= new String[1];
		_Project[] _oProjs =new _Project[1];
		_oProjs[0] = _oProj;
		// If GetCQInfo fails with a null or empty error, nothing is thrown and whatever the output
		// arrays hold, possibly null, is stored. A later loginToCQ then fetches again.
		if(!m_oCQIntInstance.GetCQInfo(_oProjs,m_sCQSchema, m_sCQUserDB, m_sErr)){
			if(m_sErr[0]!=null && m_sErr[0].length()>0){
				throw new Exception(m_sErr[0]);	
			}
		}//if false
		this.m_sCQSchema = m_sCQSchema[0]; 
		this.m_sCQUserDB = m_sCQUserDB[0];  
	}
	
	public int refreshCQReq(PageContext p_pxContext, _Requirement p_oRQReq) throws Exception{
		int m_iReturnCode=0;
		createCQIntInstance(p_pxContext);
		if(!m_bCQSessionActive){
			loginToCQ(p_pxContext,p_oRQReq.getProject(), p_sCQUser, p_sCQUserPwd);
		}//not logged
		_Requirement[] m_oCQReq = new _Requirement[1];
		m_oCQReq[0] = p_oRQReq;
		String[] m_sMsg=new String[1]; 
		// A return of -1 with a non-empty message throws. A -1 without a message, and every other
		// code, is returned to the caller unchanged.
		m_iReturnCode = m_oCQIntInstance.RefreshCQReqFromReqPro(p_oRQReq, m_sMsg, true);
		if(m_iReturnCode==-1 && m_sMsg[0]!=null && m_sMsg[0].length()>0){
			throw new Exception(m_sMsg[0]);	
		}//sync
		return m_iReturnCode;
	}
	
	public void createCQIntInstance(PageContext p_pxContext) throws Exception{
        // If "oRPXInstance" is missing from page scope, the next line throws NullPointerException.
        // Each call replaces the stored wrapper with the one the SOPI returns.
        RPXInstance p_rpxInstance = (RPXInstance)p_pxContext.getAttribute("oRPXInstance",PageContext.PAGE_SCOPE);
		ServRedir p_svRedir = (ServRedir)p_pxContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
		SOPI m_oSOPI = p_rpxInstance.getBeanRPX().getSOPI();
        try{
			m_oCQIntInstance=m_oSOPI.getCQIntExeWrapper();
		}catch(Exception ex){
			throw ex;
		}
	}
		
	/**
	 * for clear purpose
	 */
	public void reSet(){
		// Clears only request-level fields; credentials, schema, user DB, login error message and
		// the wrapper carry over to the next request.
		p_sCQDBID = null;
		p_sReturnCOde  = null;
		p_sErrMsg  = null;	
		p_sShortcutURL=null;
		p_sReqKeysFromAM=null;
		p_sRequestFromAMFlag=null;
	}

	/**
	 * nullify CQIntegration EXEWRapper instance.
	 *
	 */	
	public void release(){
		// After release, the next operation rebuilds the wrapper and, since the session flag is
		// false, logs on again with the stored credentials.
		m_oCQIntInstance = null;//free java memory
		m_bCQSessionActive = false;
	}
}
