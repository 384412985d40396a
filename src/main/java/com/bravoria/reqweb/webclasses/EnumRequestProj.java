package com.bravoria.reqweb.webclasses;

public interface EnumRequestProj
{

	// String used to get the project context.
	final static String mc_sProjContext = "Context";
	// String used to get the requirement type key.
	final static String mc_sReqTypeKey = "ReqTypeKey";

	// Numeric project contexts
	final static int mc_iContextInfo = 1;
	final static int mc_iContextRevs = 2;
	final static int mc_iContextReqTypes = 3;
	final static int mc_iContextDocTypes = 4;
	final static int mc_iContextReqTypeAttrs = 5;
	final static int mc_iContextCreateReq = 6;
	final static int mc_iContextCreateView = 7;
	/**
	 * Context 8 is not assigned; code that checks the range via mc_iMinContext and mc_iMaxContext
	 * still accepts 8.
	 */
	final static int mc_iContextCreateDoc = 9;
	final static int mc_iContextImportDoc = 10;
	final static int mc_iContextExtProjects = 11;

	// Min and Max contexts allowed
	final static int mc_iMinContext = mc_iContextInfo;
	final static int mc_iMaxContext = mc_iContextExtProjects;

	///////////////////
	// Properties of Create (Project Processor
	///////////////////////
	final static String mc_sProjName = "ProjName";
	final static String mc_sProject = "txtProject";
	final static String mc_sProjDesc = "ProjDesc";
	final static String mc_sProjDir = "ProjFileDir";
	final static String mc_sCreateDir = "createDir";
	final static String mc_sDBTypes = "lstDBTypes";
	final static String mc_sDBUserID = "DBUserID";
	final static String mc_sDBPwd = "DBUserPWD";

	final static String mc_sDSN = "DSN";
	final static String mc_sSchema = "SCHEMA";


	final static String mc_sTemplates = "lstTemplates";
	//Prefix used for disconnecting an external project
	final static String mc_sDisconnectExtProj="DisconnectExtProj-";
	
	final static String mc_sMsgType = "MsgType";
	
	
	final static String mc_sProjNews = "ProjNews";
	
}
