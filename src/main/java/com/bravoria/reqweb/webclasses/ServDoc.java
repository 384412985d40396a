/*
 * Keeps one user's working state for a single project document and runs the document workflows on
 * it: generating an HTML copy, taking it offline or opening it for online editing, checking
 * permissions before bringing it back online, and moving bring-online report data between the
 * document application and Java collections. retrieveDocument loads a document by key and caches
 * its name, file paths, offline/edit flags and version author in fields. isDocFileValid, the
 * verify methods and the redirect URLs all read those cached fields and the cached key. initialize
 * must run before anything else, because almost every method builds redirect URLs from the
 * main-frame bean it stores. Most methods report errors through the page's redirect helper and
 * return false or null; createHTMLFile throws instead.
 */
package com.bravoria.reqweb.webclasses;

import com.bravoria.reqpro.rpx.Document;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx.Requirements;
import com.bravoria.reqpro.rpx.User;
import com.bravoria.reqpro.rpx._User;
import com.bravoria.reqpro.rpx.enums.rpxEnums;
import com.bravoria.reqweb.scrrun.IDictionary;
import com.bravoria.reqweb.vba._Collection;
import com.bravoria.reqweb.webdoc.Application;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;

public class ServDoc extends ServReqWebServlet implements rpxEnums
{
	/**
	 * Web path of the generated HTML folder, "<context>/GenDoc/<project guid>", set by
	 * createDocTempPath and used to build the download link.
	 */
	private String m_sRPXHTTP = "";
	/**
	 * Configured root for generated documents, without the project guid; createHTMLFile passes
	 * this root to LockWord and UnlockWord.
	 */
	private String m_sRPXGenDocPath = "";
	/**
	 * Configured root plus the project guid, always ending in a separator once createDocTempPath
	 * has run; HTML is generated here.
	 */
	private String m_sRPXDocPath = "";
	/**
	 * Directory of the source document file; retrieveDocument makes sure it ends with a separator
	 * so a file name can be appended directly.
	 */
	private String m_sDocDir = "";
	private String m_sDocName = "";
	/**
	 * File name without extension; m_sDocFullName below is the same name with "." and the
	 * extension appended.
	 */
	private String m_sDocFileName = "";
	private String m_sDocFullName = "";
	/**
	 * Last error text from createDocTempPath, which createHTMLFile throws as an exception when
	 * that method returns false.
	 */
	private String m_sErrMsg = "";
	/**
	 * Key of the document most recently loaded by retrieveDocument; redirect URLs and
	 * getSessionDocument use it, and it is 0 until the first load.
	 */
	private int    m_iSessionDocKey;
	private Vector m_oFilterMatchers = null;
	/**
	 * Filter key, reset to 0 by initialize and otherwise only stored and returned by
	 * setDocFilter/getDocFilter.
	 */
	private int    m_iFilterKey = 0;
	/**
	 * Cached path of the document's offline copy; retrieveDocument clears it when a different key
	 * is loaded, so it is only reused for the same document.
	 */
	private String m_sOfflineDocFullPath = null;
	/**
	 * Free text set by setOfflineReason and appended to the offline reason that prepareOfflineDoc
	 * stores.
	 */
	private String m_sOfflineReason = null;
	/**
	 * Result of the most recent successful getPendingDBChanges call; a failed call leaves the
	 * previous value.
	 */
	private Requirements m_oPendingDBChnages = null;
	/**
	 * Main-frame bean taken from the session in initialize; source of the home page and
	 * document/requirement URLs.
	 */
	private BeanMainFrame m_bnMainFrame = null;
	private String m_sErrRedirPage = "";
	/**
	 * This field and the four after it are a snapshot taken by retrieveDocument and go stale until
	 * the next retrieve.
	 */
	private boolean m_bIsDocOffline;
	private boolean m_bIsDocEdit;
	private boolean m_bIsDocEditInitiated;
	private boolean m_bIsOfflineAuthor;
	private String m_sDocVersUserName;
	private String m_sDocVersDateTime;
	
	//Bring-online report data
	Hashtable m_oReqsDelDictionary;
	/**
	 * Filled by saveBringOnlineDataInSession and written back by setBringOnlineDatainRqWebDocApp;
	 * they stay null until the first save.
	 */
	Hashtable m_oReqsCreDictionary;
	ArrayList m_oReqsMissingNameBMDictionary;
	Hashtable m_oReqsModDictionary;
	Hashtable m_oReqsNameModDictionary;
	
	/**
	 * Runs the base initialization, then caches the session's main-frame bean and its home page
	 * URL as the error redirect target.
	 */
	public
	void
	initialize( PageContext pg )
	{
		super.initialize(pg);

		BeanResource g_bnResource = (BeanResource)pg.getAttribute("g_bnResource",PageContext.APPLICATION_SCOPE);
		ServRedir p_svRedir = (ServRedir)pg.getAttribute("p_svRedir",PageContext.PAGE_SCOPE);
		// The session must hold "s_bnMainFrame"; if it is absent, the call on the next line throws
		// a NullPointerException.
		m_bnMainFrame = (BeanMainFrame)pg.getAttribute("s_bnMainFrame",PageContext.SESSION_SCOPE);
		m_sErrRedirPage = m_bnMainFrame.getHomePageURL();

		//Start out not filtering.
		m_iFilterKey = 0;
	}

	/**
	 * Loads the document with the given key from the current project, refreshes it and caches its
	 * names, paths and status fields. It returns null only when resolving the offline path fails.
	 * If any other step throws, the error is shown with a redirect to the home page, and whatever
	 * oDoc holds at that point is returned, which is null when the lookup itself failed.
	 */
	public
	Document
	retrieveDocument(PageContext pg, int iDocKey)
	{
		ServProject s_svProj = (ServProject) pg.getAttribute("s_svProj",PageContext.SESSION_SCOPE);
		ServRedir p_svRedir = (ServRedir) pg.getAttribute("p_svRedir",PageContext.PAGE_SCOPE);
		RPXInstance oRPXInstance = (RPXInstance)pg.getAttribute("oRPXInstance",PageContext.PAGE_SCOPE);
		ServSession svSession = (ServSession)pg.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
		Project oProject = oRPXInstance.getProject();
		Document oDoc = null;
		// Loading a different document discards the cached offline path so it is computed again
		// for the new one; reloading the same key keeps it.
		if (m_iSessionDocKey != iDocKey)
			m_sOfflineDocFullPath = null;
		m_iSessionDocKey = iDocKey;
		try
		{
			Integer iSessionDocKey = new Integer(iDocKey);
			// The project lookup result is wrapped in a Document; the second argument is passed
			// through unchanged.
			oDoc = new Document (oProject.getDocument (iSessionDocKey, 1));
			oDoc.Refresh();
			m_sDocName = oDoc.getName();
			m_sDocFileName = oDoc.getFilename();
			// For example, file name "Spec" with extension "doc" gives "Spec.doc".
			m_sDocFullName = m_sDocFileName+"."+oDoc.getFileExtension();
			m_sDocDir = oDoc.getFileDirectory();

			String DIR_SEPARATOR = File.separator;
			// For example, "C:\Docs" becomes "C:\Docs\" on Windows, while "C:\Docs\" is left as it
			// is.
			if (!m_sDocDir.endsWith(DIR_SEPARATOR))
				m_sDocDir += DIR_SEPARATOR;

			m_bIsDocOffline = oDoc.IsOffline();
			// Only a flags value of exactly 1 marks the document as being edited; 0 or any other
			// value clears the edit state. isLocked, by contrast, treats any non-zero value as
			// locked.
			if((oDoc.getFlags() == 1))
			{
				m_bIsDocEdit = true;
			}
			else
			{
				m_bIsDocEdit = false;
			}
			m_sDocVersUserName = oDoc.getVersionUser().getName();
			m_sDocVersDateTime = oDoc.getVersionDateTime();
			// Case-insensitive comparison of the version user's name with the session's user ID.
			m_bIsOfflineAuthor = (m_sDocVersUserName.equalsIgnoreCase(svSession.getUserID()));
			
			// For an offline document the path comes from the document itself, and is fetched only
			// while no non-empty path is cached for this key.
			if(m_bIsDocOffline)
			{
				//if doc is offline, get offline app path.
				if(m_sOfflineDocFullPath == null || m_sOfflineDocFullPath.length() == 0)
				{
					// The redirect goes back to the document's page, so the error view returns the
					// user there.
					String sRedirURL = m_bnMainFrame.getDocURL(1,"DocKey="+iDocKey);
					try
					{
						m_sOfflineDocFullPath = oDoc.getFullOfflinePath();
					}
					catch(Exception ex)
					{
						trace("Unable to Get the offline full path: "+ex.toString());
						p_svRedir.showError(t_bnResource.resStr(98249)+"<br>"+ex.getMessage()+"<br><br><br>"+ex.toString(), sRedirURL);
						return null;					
					}
				}
			}

			// A document in the edit state that still has no offline path gets one in this web
			// application's temp offline folder, for example "<app>\WEB-INF\<guid>\" + "Spec.doc".
			if(m_bIsDocEdit && (m_sOfflineDocFullPath == null || m_sOfflineDocFullPath.length() == 0))
			{
				String sRedirURL = m_bnMainFrame.getDocURL(1,"DocKey="+iDocKey);
				try
				{
					String sOfflineTempDir = getTempOfflineDir(pg);
					trace("offline Temp dir is = "+sOfflineTempDir);
					m_sOfflineDocFullPath = sOfflineTempDir+oDoc.getFilename() + "." + oDoc.getFileExtension();
					trace("complete offline path= "+sOfflineTempDir);
					outputTraces();
				}
				catch(Exception ex)
				{
					trace("Unable to Get the offline full path: "+ex.toString());
					p_svRedir.showError(t_bnResource.resStr(98249)+"<br>"+ex.getMessage()+"<br><br><br>"+ex.toString(), sRedirURL);
					return null;					
				}
			}	
		}
		catch (Exception e)
		{
			trace("Problem getting the Document object from the Project: " + e.toString());
			p_svRedir.showError( t_bnResource.resStr(75400)+"<br>"+e.getMessage()+
			"<br><br><br>"+e.toString(), m_sErrRedirPage);
		}
		return oDoc;
	}
		
	//Checks whether the current user may read the document.
	private
	boolean
	isDocReadPermitted(Document oDoc,PageContext pg)
	{
		ServRedir p_svRedir = (ServRedir) pg.getAttribute("p_svRedir",PageContext.PAGE_SCOPE);
		
		try
		{
			return(oDoc.IsPermitted(1)); //call before using oDoc
		}
		catch (Exception e)
		{
			trace("Problem getting the permissions for the Document: " + e);
			p_svRedir.showError( t_bnResource.resStr(75401)+"<br>"+e.getMessage()+
			"<br><br><br>"+e.toString()+"<br><br>"+getDocVarValuesErrMsg(), m_sErrRedirPage );
			return(false);
		}
	}
	
	/**
	 * Computes the URL and filesystem locations for generated HTML from the request context, the
	 * project GUID and the configured root. It returns false when the GUID cannot be read or the
	 * configured root is blank, but it still fills the path fields, and in that case m_sErrMsg
	 * holds the message of the last failure.
	 */
	private
	boolean createDocTempPath(PageContext pg)
	{
	    ServProject s_svProj = (ServProject) pg.getAttribute("s_svProj",PageContext.SESSION_SCOPE);
		ServRedir p_svRedir = (ServRedir) pg.getAttribute("p_svRedir",PageContext.PAGE_SCOPE);
		BeanApplication g_bnApplication = (BeanApplication)pg.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
		RPXInstance oRPXInstance = (RPXInstance)pg.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);
	    
		//Return value.
		boolean bAllOK = true;
	    
		m_sErrMsg = "";
		String sProjGuid = "";

		Project oProject = oRPXInstance.getProject();
		BeanConfig bnConfig = g_bnApplication.getBeanConfig();
		// The config bean's trace flag is copied from this object before its traces are dumped
		// below.
		bnConfig.setShowTraces(getShowTraces());
		
		try
		{
			sProjGuid = oProject.getGUID();
		}
		catch (Exception e)
		{
			trace ("ServDoc:createDocTempPath: Problem getting the Project guid, " + e.toString());
			m_sErrMsg = t_bnResource.resStr(30004);
			bAllOK = false;
		}
	    
		HttpServletRequest  oRequest = (HttpServletRequest)pg.getRequest();
		// For example, context "/app" and GUID "abcd" give "/app/GenDoc/abcd"; if the GUID read
		// failed, the result ends in "/GenDoc/".
		m_sRPXHTTP = oRequest.getContextPath() +
		             "/GenDoc/" +
		             sProjGuid;//E/g /<context>/GenDoc/abcd_efg_hjkl
		m_sRPXGenDocPath = bnConfig.getRPXDocPath(pg);
		// The generation root keeps the raw configured value, and the document path starts from
		// the same value before the GUID is appended below.
		m_sRPXDocPath = m_sRPXGenDocPath; 
		//config string must be supplied.
		if (m_sRPXDocPath.length()==0)
		{
			trace ("ServDoc:createDocTempPath: The 'RPXDocPath' entry in the 'config.txt file is blank.");
			m_sErrMsg = t_bnResource.resStr(75403);
			bAllOK = false;
		}
		
		trace (bnConfig.outputTraces().toString());

		//Handle the case in which the root path doesn't end with a separator character.
		if (m_sRPXDocPath.endsWith(File.separator))
			m_sRPXDocPath += sProjGuid + File.separator;  //E/g: C:\RPXGenDocs\abcd_efg_hjkl\
   		else
			m_sRPXDocPath += File.separator + sProjGuid + File.separator;//E/g: C:\RPXGenDocs\abcd_efg_hjkl\

		return(bAllOK);
	}
	
	/**
	 * Checks the file named by the fields cached in retrieveDocument. It is true only when that
	 * path exists and is a regular file, so a directory gives false. If the check throws, the
	 * error is shown and false is returned.
	 */
	public
	boolean
	isDocFileValid(PageContext pg)
	{
		ServRedir p_svRedir = (ServRedir) pg.getAttribute("p_svRedir",PageContext.PAGE_SCOPE);
		
		try
		{
			File oDocFile = new File(m_sDocDir + m_sDocFullName);
			return(oDocFile.exists() && oDocFile.isFile() );
		}
		catch (Exception e)
		{
			trace("Problem checking if the document file exists: " + e );
			p_svRedir.showError( t_bnResource.resStr(75404)+"<br>"+e.getMessage()+
			"<br><br><br>"+e.toString()+"<br><br>"+getDocVarValuesErrMsg(), m_sErrRedirPage );
			return(false);
		}
	}	
	
	public
	String
	getDestReqURL(PageContext pg)
	{
	   // Requirement URL from the main frame with arguments 0 and null; createHTMLFile hands it to
	   // the HTML generator as the link target.
	   return(m_bnMainFrame.getReqURL(0,null));
	}

	/**
	 * Brings the generated HTML copy of the document up to date. The steps run in this order:
	 * optional reload, getting the document application, the read check with a package fallback,
	 * computing the temp path, checking the file, checking the path length, checking whether an
	 * update is needed, creating the folder, locking, generating, and unlocking. Every failure is
	 * thrown as an Exception whose message is HTML.
	 */
	public
	void
	createHTMLFile(Document oDoc,PageContext pg) throws Exception
	{
		String destReqURL = "";	

		ServRedir p_svRedir = (ServRedir) pg.getAttribute("p_svRedir",PageContext.PAGE_SCOPE);
	    ServProject s_svProj = (ServProject) pg.getAttribute("s_svProj",PageContext.SESSION_SCOPE);
		ServRefresh s_svRefresh = (ServRefresh) pg.getAttribute("s_svRefresh",PageContext.SESSION_SCOPE);
		RPXInstance oRPXInstance = (RPXInstance)pg.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);
		Project oProject = oRPXInstance.getProject();
		
		m_sErrMsg = "";

		// Any value under this page-scope attribute forces generation, even when the HTML is
		// current, and selects GenerateDocHtmlResources instead of GenerateHTMLDoc.
		boolean bPlusMenus = (pg.getAttribute("GenerateDocHtmlResources",PageContext.PAGE_SCOPE) != null);

		trace("Start createHTMLFile");		
		if (s_svRefresh.getRefresh())
		{
			try
			{
				// Reloading refreshes the cached fields for this key; the return value is ignored,
				// so the oDoc argument is still the object used below.
				retrieveDocument(pg, oDoc.getKey());
			}
			catch (Exception e)
			{
				trace("Problem dropping document objects from Project: " + e);
				throw new Exception(t_bnResource.resStr(75405)+"<br>"+e.getMessage()+
				"<br><br><br>"+e.toString());
			}
		}	

		Application oDocApp = null;
		try
		{
			// The document application is reached through the page's RPX instance; if that fails,
			// the generation stops with an exception.
			oDocApp = oRPXInstance.getBeanRPX().getSOPI().getWebDoc();	
		}
		catch(Exception e)
		{
			trace("ServDoc: exception creating RqWebDoc.Application via SOPI: "+e);
			outputTraces();
			throw new Exception( t_bnResource.resStr(30019) );
		}
		
		//Do I have permission to read the doc?
		if (!isDocReadPermitted(oDoc,pg))
		{
		    //Check to see if user is Project/Doc Package admin: if so then grant.
		    try
		    {
		        // Runs only when the read check failed; the package-level check gets a second
		        // chance. Any exception in this block, including the one thrown when that check
		        // also refuses, is replaced by the catch below with a message naming the document.
		        Object[] msgArgs2 = { oDoc.getPackage().GetHierarchyPathName() };
		        if  (!BeanPkgSecurity.verifyDocPkgPermissions(pg, oDoc, m_sErrRedirPage, 
		                         java.text.MessageFormat.format(t_bnResource.resStr(200205),msgArgs2),
		                         1))
		        {
		            //If no perms, then reject the request.
		            System.out.println("No permissions to read the doc");
		            throw new Exception(t_bnResource.resStr(200205));
		        }
		    }
		    catch(Exception e)
		    {
		        trace("Exception occured while verifying the package perrmisssions"+e);
		        outputTraces();
				throw new Exception( t_bnResource.resStr(75410)+m_sDocName);
			}
		}
		
		// Must run before the file and length checks because it sets m_sRPXDocPath, which they and
		// the generator use.
		if (!createDocTempPath(pg))
		{
			throw new Exception(m_sErrMsg);
		}
		
		//Does the doc file exist?
		if (!isDocFileValid(pg))
		{
			throw new Exception(t_bnResource.resStr(36020)+m_sDocDir + m_sDocFullName);
		}
		trace("Doc File Valid");		
		try
		{
			// Limits the UTF-8 byte length of the temp path plus file name to 244. For example, a
			// 236-byte path with "Spec.doc" (8 bytes) passes, but a 240-byte path does not; each
			// non-ASCII character counts as two or more bytes.
			if ( (m_sRPXDocPath+m_sDocFullName).getBytes("UTF8").length > 244 )
			{
				trace("The temp doc path name is" + m_sRPXDocPath + m_sDocFullName);
				outputTraces();
				throw new Exception ( t_bnResource.resStr(75420)+"<BR>"+m_sRPXDocPath+m_sDocFullName );
			}		
			// Returns early without generating when the application reports the HTML is current,
			// unless bPlusMenus forces generation.
			if (!bPlusMenus && !oDocApp.IsHTMLDocUpdateRequired(m_sRPXDocPath,oDoc) )
			{
				return;
			}
			trace("Update Required for Doc");		

			destReqURL = getDestReqURL(pg);
			
			//Error from generating the HTML, if any.
			String sGenErrMsg = null;
			try 
			{
				// The target folder is created before the lock is taken, and a failure here stops
				// the process before anything is locked.
				oDocApp.createTempPath(m_sRPXDocPath);
			}
			catch(Exception e)
			{
				trace("couldn't create temp path " + e.toString());
				throw new Exception ( t_bnResource.resStr(75406) );
			}
			try 
			{
				// The lock is taken on the configured generation root, not on the per-project
				// path, and a false result aborts the generation.
				if (!oDocApp.LockWord(m_sRPXGenDocPath))
				{
					trace("couldn't lock word ");
					throw new Exception( t_bnResource.resStr(75407) );
				}
				else
				{
					if (bPlusMenus)
	    				oDocApp.GenerateDocHtmlResources(oDoc,m_sDocDir,m_sRPXDocPath,destReqURL);
					else
	    				oDocApp.GenerateHTMLDoc(oDoc,m_sDocDir,m_sRPXDocPath,destReqURL);
				}
			}
			catch(Exception e)
			{
				trace("couldn't generate the doc into html "+e.toString());
				sGenErrMsg = t_bnResource.resStr(75408)+"<br>"+e.getMessage()+
				"<br><br><br>"+e.toString()+getDocVarValuesErrMsg();
				throw new Exception( sGenErrMsg );

			}
			finally
			{
				// Unlocking is always attempted. If it fails, its exception replaces any
				// generation error but carries that error's text. If unlocking succeeds after a
				// failed generation, the saved generation error is thrown again.
				if (!oDocApp.UnlockWord(m_sRPXGenDocPath))
					throw new Exception( t_bnResource.resStr(75409)+m_sRPXDocPath+t_bnResource.resStr(75411)+
					( (sGenErrMsg != null) ? ("\n\n"+sGenErrMsg) : "") );
				else if (sGenErrMsg != null) 
				    throw new Exception(sGenErrMsg);
			}
			return;
		}
		catch(Exception e)	
		{
			trace("Unable to verify if the HTML Document needs updating: "+e.toString());
			throw new Exception( t_bnResource.resStr(75412)+"<br>"+e.getMessage()+
			"<br><br><br>"+e.toString()+ getDocVarValuesErrMsg());
		}
	}

	/**
	 * Builds an HTML block listing the document directory, temp path, generation root and download
	 * URL for error pages. Fields not yet set show as empty strings.
	 */
	public
	String
	getDocVarValuesErrMsg()
	{
		StringBuffer sbErrMsg = new StringBuffer(512);
		
		sbErrMsg.append("<br><br>"+t_bnResource.resStr(30010));
		sbErrMsg.append("<br>"+t_bnResource.resStr(30011)+m_sDocDir);
		sbErrMsg.append("<br>"+t_bnResource.resStr(30012)+m_sRPXDocPath);
		sbErrMsg.append("<br>"+t_bnResource.resStr(30013)+m_sRPXGenDocPath);
		sbErrMsg.append("<br>"+t_bnResource.resStr(30014)+getDownloadHTMLFile());
			
		return(sbErrMsg.toString());
	}

	public
	String
	getRPXHTTP()
	{
		return m_sRPXHTTP;
	}

	public
	String
	getRPXDocPath()
	{
		return m_sRPXDocPath;
	}
		
	public
	String
	getDocDir()
	{
		return m_sDocDir;
	}

	public
	String
	getDocName()
	{
		return m_sDocName;
	}
	public
	String
	getDocFullName()
	{
		return m_sDocFullName;
	}

	/**
	 * For example, "/app/GenDoc/abcd" and file name "Spec" give "/app/GenDoc/abcd/" + the
	 * URL-encoded "Spec" + ".html"; a trailing "/" is not doubled.
	 */
	public
	String
	getDownloadHTMLFile()
	{
		//The file name is URL-encoded.
		return(
		        (m_sRPXHTTP.endsWith("/") ?
		        m_sRPXHTTP + t_bnHTMLUtils.getURLEncode(m_sDocFileName)+".html" : 
		        m_sRPXHTTP+"/"+ t_bnHTMLUtils.getURLEncode(m_sDocFileName)+".html" )
	          );
	}

	public
	Document
	getSessionDocument(PageContext pg)
	{
		// Reloads the document whose key was loaded last; before any load that key is 0.
		return ( retrieveDocument(pg, m_iSessionDocKey) );
	}
    
    /**
     * Takes a document offline, or opens it for online editing when the "EditOnline" page
     * attribute is present. It computes the offline path and reads the DB timestamp, has the
     * document application prepare the copy, records the state in the DB, then calls
     * setOriginalDocToReadWrite with true and re-expands the package. Each failing step shows an
     * error that redirects to the document page and returns; only a package re-expand failure is
     * just traced.
     */
    public
        void
        prepareOfflineDoc(PageContext pg, Document oDoc)
    {
        trace("==>In prepareOfflineDoc method of ServDoc <==");
        String sOfflineReason = null;
        ServRedir p_svRedir = (ServRedir) pg.getAttribute("p_svRedir",PageContext.PAGE_SCOPE);
        ServProject s_svProj = (ServProject) pg.getAttribute("s_svProj",PageContext.SESSION_SCOPE);
        RPXInstance oRPXInstance = (RPXInstance)pg.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);
        Project oProject = oRPXInstance.getProject();
        Application oDocApp = null;
        
        String sOfflineTempDir = "";
        String redirURL = null;
        String sTimeStamp = "";
        String sDBDate = "";
        String sDBTime = "";

        try
        {
            System.out.println("oDoc amd  m_bnMainFrame is "+m_bnMainFrame+"and "+oDoc);
            // The redirect URL is built first so later errors can use it; if this line throws, the
            // error is shown with a null URL.
            redirURL = m_bnMainFrame.getDocURL(1,
                                        "DocKey="+oDoc.getKey());
            sOfflineTempDir = getTempOfflineDir(pg);

            trace("offline Temp dir is = "+sOfflineTempDir);
            // Replaces the cached offline path with one in the temp offline folder, for example
            // "<app>\WEB-INF\<guid>\Spec.doc".
            m_sOfflineDocFullPath = sOfflineTempDir+oDoc.getFilename()
                                    +"."+oDoc.getFileExtension();
            trace("complete offline path= "+sOfflineTempDir);
            outputTraces();
        }
        catch(Exception e)
        {
            trace("Exception occurred while getting the real path"+e.toString());
            outputTraces();
            e.printStackTrace();
            p_svRedir.showError( t_bnResource.resStr(98200)+"<BR>"+e.getMessage()+
            "<br><br><br>"+e.toString(), redirURL);
            return;
        }
        
        try
        {
            sTimeStamp = oProject.getDBTimestamp();
            trace("Project DB time stamp is "+sTimeStamp );
            // The timestamp is split on whitespace: for "D T" the first token is the date and the
            // second the time, extra tokens are ignored, and a single token leaves the time empty.
            if(sTimeStamp != null && sTimeStamp.trim().length() > 0)
            {
                StringTokenizer sdateTime = new StringTokenizer(sTimeStamp);
                if(sdateTime.hasMoreTokens())
                {
                    sDBDate = sdateTime.nextToken();
                }
                if(sdateTime.hasMoreTokens())
                {
                    sDBTime = sdateTime.nextToken();
                }
                trace("DB Date is "+sDBDate);
                trace("DB Time is "+sDBTime);
            }
            
            outputTraces();
        }
        catch(Exception e)
        {
            trace("Exception occurred while getting the DB date time"+e);
            outputTraces();
            trace("Unable to verify if the HTML Document needs updating: "+e.toString());
            p_svRedir.showError( t_bnResource.resStr(98201)+"<BR>"+e.getMessage()+
            "<br><br><br>"+e.toString(), redirURL);
            return;
        }
        
        try
        {
            // A failure is only traced; oDocApp then stays null, the next step fails, and its
            // catch shows the error.
            oDocApp = oRPXInstance.getBeanRPX().getSOPI().getWebDoc();
        }
        catch(Exception e)
        {
            trace("ServDoc: exception creating RqWebDoc.Application via SOPI: "+e);
            outputTraces();
            e.printStackTrace();
        }
        
        try
        {
            
            trace("Offline Path"+sOfflineTempDir);
            trace("Traces"+outputTraces());
            // The offline path passes the DB date and time, while the edit-online path passes the
            // session ID, a callback URL and the user ID.
            if(!isEditOnline(pg))
            {
                oDocApp.prepareOfflineDoc(oDoc,sOfflineTempDir, sDBDate, sDBTime);
            }
            else
            {
                // edit online
                ServSession svSession = (ServSession)pg.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
                javax.servlet.ServletRequest request = pg.getRequest();
                String scheme = request.getScheme();
                String serverName = request.getServerName();
                int serverPort = request.getServerPort();
                
                BeanApplication objG_bnApplication =	(BeanApplication)	this.application.getAttribute("g_bnApplication");
                String webProxyAddr = objG_bnApplication.getProxyAddress();
                int webProxyPort = objG_bnApplication.getProxyPort();
                String loadBalancedName = objG_bnApplication.getLoadBalancedName();
                
                // A non-empty load-balanced name with a proxy port other than -1 replaces the
                // host, and the proxy port replaces the port. For example, request "web1:8080"
                // with name "lb" and proxy port 443 gives "lb:443".
                if( !"".equals(loadBalancedName) && webProxyPort != -1)
                {
                    serverName = loadBalancedName;
                    serverPort = webProxyPort;
                    trace("Load Balanced Server :"+ serverName +":"+ serverPort);
                }
                else
                    trace("Not Load Balanced Server :"+ serverName +":"+ serverPort);
                    
                // A non-empty proxy address takes priority over the load-balanced name, using the
                // same proxy port; in the example above, proxy "px" gives "px:443".
                if( !"".equals(webProxyAddr) && webProxyPort != -1)
                {
                    serverName = webProxyAddr;
                    serverPort = webProxyPort;
                    trace("Using PROXY Server :"+ serverName +":"+ serverPort);
                }
                else
                    trace("DO NOT Using PROXY Server :"+ serverName +":"+ serverPort);
                boolean independentProxy = objG_bnApplication.getisProxySSL();
                if(independentProxy)
                  {
                    scheme = "https";
                  }
                HttpServletRequest  oRequest = (HttpServletRequest)pg.getRequest();
                String hostPath =	oRequest.getContextPath();
                String destURL = scheme + "://" + serverName + ":" + serverPort+ hostPath;
                
                oDocApp.prepareDocEditOnline(oDoc, sOfflineTempDir, pg.getSession().getId(), destURL, svSession.getUserID());
            }
        }
        catch(Exception e)
        {
            trace("Exception occurred while preparing the offline document");
            e.printStackTrace();
            trace("Unable to verify if the HTML Document needs updating: "+e.toString());
            p_svRedir.showError( t_bnResource.resStr(98202)+"<BR>"+e.getMessage()+
            "<br><br><br>"+e.toString(), redirURL);
            return;
        }
        // The offline branch records the offline reason and timestamp, and the edit-online branch
        // sets the edit flag instead.
        if(!isEditOnline(pg))
        {
            try
            {
                ServUser    svUser  = (ServUser) pg.getAttribute("s_svUser",PageContext.SESSION_SCOPE);
                
                String sUser = "";
                String sOfflineDateTime = "";
                User oCurrentUser = svUser.getSessionUser(pg);
                if(oCurrentUser != null)
                {
                    sUser = oCurrentUser.getName();
                }
                
                StringWriter langLevelStr = null;
                PrintWriter langLevel     = null;
                
                langLevelStr = new StringWriter();
                // Printing an empty line through a PrintWriter captures the platform's line
                // separator.
                langLevel = new PrintWriter(langLevelStr);
                langLevel.println();
                langLevel.flush();
                
                String lineSeparator = langLevelStr.toString();
                if (lineSeparator == null)
                {
                    lineSeparator = "\n";
                }
                
                sOfflineDateTime = oDocApp.getFormDateTime(sDBDate, sDBTime);
                trace("Formatted date for offline reason is"+sOfflineDateTime);
                
                String sMessage = null;
                Object[]    msgArgs = {sUser,sOfflineDateTime};
                if(isEditOnline(pg))
                {
                    sMessage = java.text.MessageFormat.format(t_bnResource.resStr(98204),msgArgs);
                }
                else
                {
                    sMessage = java.text.MessageFormat.format(t_bnResource.resStr(98203),msgArgs);
                }
                // The stored reason is the formatted user/date message, a line break, the resource
                // label, a space, and the text from setOfflineReason.
                sOfflineReason = sMessage+lineSeparator+t_bnResource.resStr(98205)+" "+m_sOfflineReason;
                trace("Offline reason is "+sOfflineReason+" <==> And path is "+m_sOfflineDocFullPath);
                outputTraces();
                // Uses the non-redirecting overload; pending changes, or a failure to count them
                // (which also returns true), abort the offline step.
                boolean bDBChangesPending = isDBChangePending(pg, oDoc, false); //do not redirect
                if(bDBChangesPending)
                {
                    if(isEditOnline(pg))
                    {
                        throw new Exception( t_bnResource.resStr(97604) );
                    }
                    throw new Exception( t_bnResource.resStr(97602) );
                }
                
                // Saves the offline path, the reason and the complete DB timestamp on the
                // document.
                updateOfflineInfoInDB(oDoc, m_sOfflineDocFullPath, sOfflineReason,sTimeStamp);
            }
            catch(Exception e)
            {
                trace("Exception while updating the offline status");
                try
                {
                    // On failure the original file's state is set back by passing false before the
                    // error is shown.
                    setOriginalDocToReadWrite(pg, oDoc, false);
                }
                catch(Exception ex)
                {
                    sOfflineReason = t_bnResource.resStr(98206)+"<BR>"+ex.getMessage()+
                    "<br><br><br>"+ex.toString();
                }
                trace("Unable to update the offline info in DB: "+e.toString());
                p_svRedir.showError( t_bnResource.resStr(98208)+"<BR>"+e.getMessage()+
                "<br><br><br>"+e.toString(), redirURL);
                return;
            }
            
        }
        else
        {
            //Mark the document as being edited online
            try
            {
                // Sets the document's flags to 1 and saves it, so later loads report the edit
                // state and isLocked returns true.
                updateEditOnlineInfoInDB(oDoc, pg);
            }
            catch(Exception e)
            {
                trace("Unable to update the offline info in DB: "+e.toString());
                p_svRedir.showError(e.getMessage(), redirURL);
                return;
            }
        }		
        trace("Trying to set the original doc to read only");
        outputTraces();  
        try
        {
            // Both branches reach this step; true is passed for the original file, the opposite of
            // the rollback above.
            setOriginalDocToReadWrite(pg, oDoc, true);
        }
        catch(Exception ex)
        {
            p_svRedir.showError(t_bnResource.resStr(98209)+"<BR>"+ex.getMessage()+
            "<br><br><br>"+ex.toString(), redirURL);
            return;
        }
        
        
        
        trace("Done with the take offline");
        outputTraces();    
        try
        {
            trace("Re expanding the package");
            outputTraces();  
            ServPkgExplorer s_svPkgExplorer = (ServPkgExplorer)pg.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
            // The package is re-expanded last; an error here is only traced, so the document is
            // still left offline or in edit.
            s_svPkgExplorer.reExpandPkg(pg, oDoc.getPackage().getKey());
        }
        catch(Exception e)
        {
            trace("Exception occured while expanding the package"+e);
            outputTraces();
        }        
    }
    

    /**
     * Passes true to setOriginalDocToReadWrite for the original file and shows any failure with an
     * empty redirect URL.
     */
    public
        void
        revertGetBringOnlineReport(PageContext pg, Document oDoc)
    {


        ServRedir p_svRedir = (ServRedir) pg.getAttribute("p_svRedir",PageContext.PAGE_SCOPE);

        trace("Trying to set the original doc to read only");
        outputTraces();  
        try
        {
            setOriginalDocToReadWrite(pg, oDoc, true);
        }
        catch(Exception ex)
        {
            p_svRedir.showError(t_bnResource.resStr(98210)+"<br>"+ex.getMessage()+
            "<br><br><br>"+ex.toString(), "");
            return;
        }

    }    
    
    /**
     * Returns "<folder of the servlet's real path>WEB-INF<sep><project guid><sep>", or null after
     * showing an error.
     */
    public 
    String getTempOfflineDir(PageContext pg)
    {
		ServRedir p_svRedir = (ServRedir) pg.getAttribute("p_svRedir",PageContext.PAGE_SCOPE);
        ServProject s_svProj = (ServProject) pg.getAttribute("s_svProj",PageContext.SESSION_SCOPE);
        HttpServletRequest  oRequest = (HttpServletRequest)pg.getRequest();
        RPXInstance oRPXInstance = (RPXInstance)pg.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);
        String        sOfflineTempDir = null;
        String        redirURL = null;
        int i =0;
        try
        {
            Project oProject = oRPXInstance.getProject();
            String sProjGuid = oProject.getGUID();
            
            // The error redirect points to the document page only when a document key has been
            // loaded; otherwise it is empty.
            if (m_iSessionDocKey > 0)
            {
                i = m_iSessionDocKey;
                redirURL = m_bnMainFrame.getDocURL(1,
                                                   "DocKey="+i);
            }
            else
            {
                redirURL = "";
            }
            
            // getRealPath returns null when the path cannot be mapped to disk; the next use then
            // throws and the error branch returns null.
            String completePath = application.getRealPath(oRequest.getServletPath()); 
            trace("complete servlet path = "+completePath);
            String DIR_SEPARATOR = java.io.File.separator;
            int Winfile = completePath.toUpperCase().lastIndexOf(DIR_SEPARATOR);
            // For example, "C:\web\app\Doc.jsp" gives "C:\web\app\"; a path without a separator
            // gives "", so the result starts at "WEB-INF".
            String baseFileName = completePath.substring(0, (Winfile+1) );
            trace("basePath = "+baseFileName);
            sOfflineTempDir = baseFileName+"WEB-INF"+DIR_SEPARATOR+sProjGuid+DIR_SEPARATOR;
            trace("complete offline path= "+sOfflineTempDir);
        }
        catch(Exception e)
        {
            trace("Exception occurred while getting the real path"+e.toString());
            outputTraces();
            e.printStackTrace();
            p_svRedir.showError( t_bnResource.resStr(98211)+"<br>"+e.getMessage()+
            "<br><br><br>"+e.toString(), redirURL);
            return null;
        }    
        return sOfflineTempDir;
    }
    

    /**
     * Stores the offline information on the document and saves it. Any exception is rethrown as a
     * plain Exception carrying only the original message.
     */
    public
        void
        updateOfflineInfoInDB(Document oDoc,String sDocPath,
    String sOfflineReason,String sTimeStamp)throws Exception
    {
        try
        {
            oDoc.SetOfflineInfo(sDocPath,sOfflineReason,sTimeStamp);
            oDoc.Save();
        }
        catch(Exception e)
        {
            throw new Exception(e.getMessage());
        }
    }
    
    
    /**
     * Resolves the original file's full path and passes it with the flag to the document
     * application. A failure to get the application is only traced, and any exception from the
     * call reaches the caller.
     */
    public
        void
        setOriginalDocToReadWrite(PageContext pg,Document oDoc, boolean DocToRead) throws Exception
    {
        String sOriginalDocPath = null;
        RPXInstance oRPXInstance = (RPXInstance)pg.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);
        Application oDocApp = null;
        
        sOriginalDocPath = oDoc.getFullPath();
        try
        {
            oDocApp = oRPXInstance.getBeanRPX().getSOPI().getWebDoc();
        }
        catch(Exception e)
        {
            trace("ServDoc: exception creating RqWebDoc.Application via SOPI: "+e);
            outputTraces();
        }
        
        try
        {
            oDocApp.setDocToReadOrWrite(sOriginalDocPath, DocToRead);
        }
        catch(Exception e)
        {
            throw e;
        }
    }
    
	/**
	 * Runs the checks needed before taking the session document offline and returns true only if
	 * all pass. The checks are, in order: the file exists; the document is not offline; the
	 * project is not read-only; update permission is held, with a package fallback; the
	 * original-file check; no external open; a pending-change check; and no lock. Each refusal
	 * shows its own error, in edit-online wording when the EditOnline attribute is present.
	 */
	public
		boolean
		verifyTakeOfflinePermissions(PageContext pg,Document oDoc)
	{
		ServRedir p_svRedir = (ServRedir) pg.getAttribute("p_svRedir",PageContext.PAGE_SCOPE);
	    ServProject s_svProj = (ServProject) pg.getAttribute("s_svProj",PageContext.SESSION_SCOPE);
		BeanRPX s_bnRPX = (BeanRPX) pg.getAttribute("s_bnRPX",PageContext.SESSION_SCOPE);
		RPXInstance oRPXInstance = (RPXInstance)pg.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);
		BeanLockManager s_bnLockMgr = (BeanLockManager) pg.getAttribute("s_bnLockMgr",PageContext.SESSION_SCOPE);
		String sRedirURL = m_bnMainFrame.getDocURL(1,
                                           "DocKey="+m_iSessionDocKey);
		
		String sFileOpenedBy[] = new String[1];                                           
		Project oProject = oRPXInstance.getProject();
		String sOrigDocPath;
		try
		{
			// Relies on the file fields cached by the last retrieveDocument, so the document must
			// have been loaded first.
			if (!isDocFileValid(pg))
			{
				p_svRedir.showError( t_bnResource.resStr(36020)+m_sDocDir + m_sDocFullName, "");
		    		return(false);
			}

			boolean bIsOffline = oDoc.IsOffline();
			if(bIsOffline)
			{
				trace("The selected document is already offline: ");

				String sError = (isEditOnline(pg)) ? (t_bnResource.resStr(98218)) : (t_bnResource.resStr(98212));
				p_svRedir.showError(sError, sRedirURL);
				return false;
			}
			boolean bProjOpenedReadOnly = oProject.IsOpenedReadOnly();
			if(bProjOpenedReadOnly)
			{
				trace("Project opened read only: ");
				String sError = (isEditOnline(pg)) ? (t_bnResource.resStr(98223)) : (t_bnResource.resStr(98213));
				p_svRedir.showError( sError, sRedirURL );
				return false;
			}
			boolean bPermittedUpdate = oDoc.IsPermitted(3);
			if(!bPermittedUpdate)
			{
			    //Before displaying the No permission Error, check whether the user
                //is a Project/Doc Package admin or not.
                Object[] msgArgs3 = { oDoc.getPackage().GetHierarchyPathName() };
                if  (!BeanPkgSecurity.verifyDocPkgPermissions(pg, oDoc, m_sErrRedirPage, 
                                 java.text.MessageFormat.format(t_bnResource.resStr(200206),msgArgs3),
                                 3))
            	{
    				trace("No package permissions to update the doc");
    				outputTraces();
					return false;
            	}
				trace("Project opened read only: ");
				p_svRedir.showError( t_bnResource.resStr(98214), sRedirURL );
				return false;
			}
			sOrigDocPath = oDoc.getFullPath();
		}
		catch(Exception e)
		{
			trace("Exception while verifying the permissions");
			p_svRedir.showError( t_bnResource.resStr(98215)+"<BR>"+e.getMessage()+
			"<br><br><br>"+e.toString(), sRedirURL);
			return false;
		}
		
		boolean bReadOnly = verifyIsOrigDocReadOnly(pg,oDoc);
		
		if(!bReadOnly)
		{
			return false;
		}
		
		// sFileOpenedBy is an out parameter whose first slot receives the name of whoever holds
		// the file open.
		boolean bFileOpenedExt = verifyIsDocOpenedExternal(pg,oDoc,sFileOpenedBy);
		
		// An external open shows an error here and stops the take-offline.
		if(bFileOpenedExt)
		{
		    Object[] msgArgs2 = { sOrigDocPath, sFileOpenedBy[0]};
		    String  sError = (isEditOnline(pg)) ? java.text.MessageFormat.format(t_bnResource.resStr(98224),msgArgs2) : java.text.MessageFormat.format(t_bnResource.resStr(98217),msgArgs2);
			p_svRedir.showError( sError, sRedirURL );
			return false;
		}
		// The overload used here redirects to the pending-changes page when changes exist; the
		// result is only traced and the remaining checks still run.
		boolean bDBChangesPending = isDBChangePending(pg, oDoc);
		if (bDBChangesPending)
		{
		    trace("There are some DB changes pending");
            outputTraces();  
		}
		
		
		//Create new Lock Manager if one doesn't exist yet.
		if (s_bnLockMgr == null)
		{
            // The two-argument setAttribute stores the new manager in page scope, while the lookup
            // above reads session scope.
            pg.setAttribute("s_bnLockMgr",new BeanLockManager());
		}

		// isLocked counts any non-zero flags, or an error reading them, as locked.
		boolean bLocked = isLocked(oDoc);
		if(bLocked)
		{
			trace("The document is being editter by a different user");
			Object[] msgArgs1 = { sOrigDocPath, sFileOpenedBy[0]};
			p_svRedir.showError( java.text.MessageFormat.format(t_bnResource.resStr(96702),msgArgs1), sRedirURL);
			return false;
		}
		return true;
	}

	/**
	 * Checks whether a document can be brought back online; bEditOnline chooses between two
	 * versions of each message. The order is: resolve the path, check the file exists, check it is
	 * not opened externally, check the document is offline, check the project is not read-only,
	 * check update permission with a package fallback, then check the user.
	 */
	public
		boolean
		verifyBringOnlinePermissions(PageContext pg,Document oDoc,boolean bEditOnline)
	{
		ServRedir p_svRedir = (ServRedir) pg.getAttribute("p_svRedir",PageContext.PAGE_SCOPE);
	    ServProject s_svProj = (ServProject) pg.getAttribute("s_svProj",PageContext.SESSION_SCOPE);
		BeanRPX s_bnRPX = (BeanRPX) pg.getAttribute("s_bnRPX",PageContext.SESSION_SCOPE);
		RPXInstance oRPXInstance = (RPXInstance)pg.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);

		String sRedirURL = null;
		String sOafflineDocPath;
		String sFileOpenedBy[] = new String[1];                                           
		try
		{
			int docKey = oDoc.getKey();
			sRedirURL = m_bnMainFrame.getDocURL(1,
                                           "DocKey="+docKey);
			sOafflineDocPath = oDoc.getFullPath();

		}
		catch(Exception e)
		{
			p_svRedir.showError( t_bnResource.resStr(98221)+"<BR>"+e.getMessage()+
			"<br><br><br>"+e.toString(), sRedirURL);
			return false;
		}

		if (!isDocFileValid(pg))
		{
			p_svRedir.showError( t_bnResource.resStr(36020)+m_sDocDir + m_sDocFullName, "");
		    	return(false);
		}

		boolean bFileOpenedExt = verifyIsDocOpenedExternal(pg,oDoc,sFileOpenedBy);
		if(bFileOpenedExt)
		{
			Object msgArgs1[] = { sOafflineDocPath, sFileOpenedBy[0] };
			String sMsg;
			if (!bEditOnline)
				sMsg = java.text.MessageFormat.format(t_bnResource.resStr(98222),msgArgs1);
			else
				sMsg = java.text.MessageFormat.format(t_bnResource.resStr(98225),msgArgs1);

			p_svRedir.showError( sMsg, sRedirURL );
			return false;
		}

		Project oProject = oRPXInstance.getProject();
		try
		{
			boolean bIsOffline = oDoc.IsOffline();
			if(!bIsOffline)
			{
				trace("The selected document is not taken offline: ");
				String sError;
				if (!bEditOnline)
					sError = t_bnResource.resStr(98228);
				else
					sError = t_bnResource.resStr(98229);

				p_svRedir.showError( sError, sRedirURL );
				return false;
			}
			boolean bProjOpenedReadOnly = oProject.IsOpenedReadOnly();
			if(bProjOpenedReadOnly)
			{
				trace("Project opened read only: ");
				String sError;
				if (!bEditOnline)
					sError = t_bnResource.resStr(98230);
				else
					sError = t_bnResource.resStr(98231);

				p_svRedir.showError( sError, sRedirURL );
				return false;
			}	
			boolean bPermittedUpdate = oDoc.IsPermitted(3);
			if(!bPermittedUpdate)
			{
				trace("Document update is not permitted: ");

				String sError;
				if (!bEditOnline)
					sError = t_bnResource.resStr(98232);
				else
					sError = t_bnResource.resStr(98233);

				//Before displaying the No permission Error, check whether the user
                //is a Project/Doc Package admin or not.
                Object[] msgArgs3 = { oDoc.getPackage().GetHierarchyPathName() };
                if  (!BeanPkgSecurity.verifyDocPkgPermissions(pg, oDoc, m_sErrRedirPage, 
                                 java.text.MessageFormat.format(t_bnResource.resStr(200210),msgArgs3),
                                 3))
            	{
    				trace("No package permissions to update the doc");
    				outputTraces();
					return false;
            	}
				    p_svRedir.showError( sError, sRedirURL );
					return false;
			}
			// With security on, only the offline author or an admin passes. For example, current
			// key 5, version user key 7 and no admin rights are refused; with security off any
			// user passes.
			int currUserKey = oProject.getUserKey();
			int offlineUserKey = oDoc.getVersionUserKey();
			_User offlineUser = oProject.getUser(new Integer(offlineUserKey),
													  1);
			// Users need not match when security is off.
			if ( oProject.isSecurityEnabled() &&
			     (currUserKey !=offlineUserKey) &&
				 (!oProject.IsCurrentUserAdmin())
			   )
			{
				trace("Bring online user is not same as the Offline author or not an admin ");
		   
				String sMsg;
				if(!bEditOnline)
					sMsg = t_bnResource.resStr(98234)+offlineUser.getName()+t_bnResource.resStr(98235);
				else
					sMsg = t_bnResource.resStr(98236)+offlineUser.getName()+t_bnResource.resStr(98237);
				p_svRedir.showError( sMsg, sRedirURL );
				return false;
			}
		}
		catch(Exception e)
		{
			trace("Exception while verifying the permissions");
			p_svRedir.showError( t_bnResource.resStr(98238)+"<BR>"+e.getMessage()+
			"<br><br><br>"+e.toString(), sRedirURL);
			return false;
		}
		return true;
	}


	/**
	 * Returns false after showing an error when the original file is missing. When the file is not
	 * writable, it also returns false, unless the "OnlineDocRequest" page attribute is set. In
	 * that case, for edit online, it redirects to the unlock page instead of showing a message.
	 */
	public
		boolean
		verifyIsOrigDocReadOnly(PageContext pg,Document oDoc)
	{
		ServRedir p_svRedir = (ServRedir) pg.getAttribute("p_svRedir",PageContext.PAGE_SCOPE);
		String sRedirURL = null;                                           
		String sOrigDocPath = null;
		String sOrigDocName = null;
		String sOriginalDirectory = null;
		String sOriginalDocName = null;
		sRedirURL = m_bnMainFrame.getDocURL(1,
                                           "DocKey="+m_iSessionDocKey);
		try
		{
			sOrigDocPath = oDoc.getFullPath();
			sOrigDocName = oDoc.getFilename();
			String sExtension = oDoc.getFileExtension();
			sOrigDocName = sOrigDocName+"."+sExtension;
			sOriginalDirectory = oDoc.getFileDirectory();
			sOriginalDocName = oDoc.getName();			
		}
		catch(Exception e)
		{
			p_svRedir.showError( t_bnResource.resStr(98239)+"<BR>"+e.getMessage()+
			"<br><br><br>"+e.toString(), sRedirURL);
			return false;
		}
		// Existence is checked on the document's full path, not on the directory and name fields
		// cached by retrieveDocument.
		File oOrigDocFile = new File(sOrigDocPath);
		boolean bFileExists = (oOrigDocFile.exists());

		
		if(!bFileExists)
		{
			Object msgArgs1[] = { sOrigDocName, sOriginalDirectory };
			p_svRedir.showError( java.text.MessageFormat.format(t_bnResource.resStr(98240),msgArgs1), sRedirURL);
			return(false);
		}

                boolean bBringOnline = isOnlineDocRequest(pg);
                // For example, a read-only file passes when OnlineDocRequest is set, and fails
                // otherwise.
                if ( !bBringOnline && !oOrigDocFile.canWrite() )
                {
                    if (!isEditOnline(pg))
                    {
                        Object msgArgs2[] = { sOriginalDocName,sOrigDocPath.toUpperCase() };
                        p_svRedir.showError( java.text.MessageFormat.format(t_bnResource.resStr(98242),msgArgs2), sRedirURL );
                    }
                    else
                    {
                            // The unlock page gets the session document key, not necessarily the
                            // key of the oDoc argument.
                            String redirURL = "DocEditOnlineUnlock_Page.jsp?"+
                                              "DocKey="+m_iSessionDocKey;
                            p_svRedir.reqWebReDir(redirURL);
                    }
                        
                    return(false);
                }
		return true;
	}
	
	



	/**
	 * Asks the document application whether the original file is open elsewhere. It returns true
	 * and stores the holder's name, or a default text when that name is blank, in
	 * sFileOpenedBy[0]. It returns false and stores "" when the file is free. It returns false
	 * after showing an error when the check fails, leaving the slot unchanged.
	 */
	public
		boolean
		verifyIsDocOpenedExternal(PageContext pg,Document oDoc,String sFileOpenedBy[])
    {
		ServRedir p_svRedir = (ServRedir) pg.getAttribute("p_svRedir",PageContext.PAGE_SCOPE);
		RPXInstance oRPXInstance = (RPXInstance)pg.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);
		String        sRedirURL = null;
		String	sOrigDocPath = null;
		trace("Trying to verify is doc opened externally");	    
		sRedirURL = m_bnMainFrame.getDocURL(1,
                                           "DocKey="+m_iSessionDocKey);
		try
		{
			sOrigDocPath = oDoc.getFullPath();
		}
		catch(Exception e)
		{
			p_svRedir.showError( t_bnResource.resStr(98245)+"<BR>"+e.getLocalizedMessage()+  
			"<br><br><br>"+e.toString(), sRedirURL);
			return false;
		}    

		Application oDocApp = null;
		try
		{
			oDocApp = oRPXInstance.getBeanRPX().getSOPI().getWebDoc();	
		}
		catch(Exception e)
		{
			trace("ServDoc: exception creating RqWebDoc.Application via SOPI: "+e);
			outputTraces();
		}
	
		try
		{
			String astrArray[] = new String[1];
			String sDocFileOpenedBy = null;
			// The application fills its first element with the holder name; a null application
			// from the step above makes this call throw into the catch.
			boolean bFileOpenedExt = oDocApp.isFileOpenedExternal(sOrigDocPath,astrArray);
			if(bFileOpenedExt)
			{
				if (astrArray != null)				
					sDocFileOpenedBy = astrArray[0];
				trace("File is opened externally");	    
				if (sDocFileOpenedBy == null || sDocFileOpenedBy.trim().length() <= 0)
					sDocFileOpenedBy = t_bnResource.resStr(98246);
				sFileOpenedBy[0] = sDocFileOpenedBy;
				return(true);
			}
			trace("Doc is not opened externally");
			sFileOpenedBy[0] = "";
			outputTraces();  
		}
		catch(Exception e)
		{
			outputTraces();
			p_svRedir.showError(t_bnResource.resStr(98247)+"<BR>"+e.getLocalizedMessage()+
				"<br><br><br>"+e.toString(), sRedirURL);
			return false;
		}
		return false;
	}

        /**
         * Checks whether the hierarchy of the given requirement may be changed by validating the
         * document that contains it. The checks are: the file exists, the document is online, the
         * project is not read-only, update permission is held with a package fallback, the
         * original file passes its check, and the file is not opened externally. Returns true only
         * if every check passes.
         */
        public
            boolean
            verifyChangeHierarchyPermissions(PageContext pg,Requirement oRequirement)
	{
            ServRedir p_svRedir = (ServRedir) pg.getAttribute("p_svRedir",PageContext.PAGE_SCOPE);
            ServProject s_svProj = (ServProject) pg.getAttribute("s_svProj",PageContext.SESSION_SCOPE);
            BeanRPX s_bnRPX = (BeanRPX) pg.getAttribute("s_bnRPX",PageContext.SESSION_SCOPE);
            BeanMainFrame bnMainFrame = (BeanMainFrame)pg.getAttribute("s_bnMainFrame",PageContext.SESSION_SCOPE);
            Document oDoc = null;
            String sRedirURL = null;
            String sFileOpenedBy[] = new String[1];                                           
            String sOrigDocPath;
            boolean bIsOffline;
            RPXInstance oRPXInstance = (RPXInstance)pg.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);
            Project oProject = oRPXInstance.getProject();
		
            try
            {
                sRedirURL = bnMainFrame.getReqURL(1,
                                                  "ReqKey="+oRequirement.getKey());
                oDoc = new Document(oRequirement.getDocument());
                int key = oDoc.getKey();
                if (oDoc == null) {
                    trace("ServTabbedReqProps.porcessHierarchyChanges: Internal error: The document containing this requirement cannot be read from the project. Key=");
                    p_svRedir.showError( t_bnResource.resStr(72202)+oRequirement.getDocKey(),
                    sRedirURL);
                    return(false);
                }
			
                //The requirement's document may not be the one in the session, so reload it.
                if(m_iSessionDocKey != key)
                    oDoc = retrieveDocument(pg, key);
			
                if (!isDocFileValid(pg))
                {
                    p_svRedir.showError( t_bnResource.resStr(36020)+m_sDocDir + m_sDocFullName, "");
                    return(false);
                }
			
                bIsOffline = oDoc.IsOffline();

                if(bIsOffline)
                {
                    trace("(Document containing requirement is offline.)");
                    p_svRedir.showError( t_bnResource.resStr(36414), sRedirURL );
                    return(false);
                }
                boolean bProjOpenedReadOnly = oProject.IsOpenedReadOnly();
                if(bProjOpenedReadOnly)
                {
                    trace("Project opened read only: ");
                    p_svRedir.showError( t_bnResource.resStr(40005), sRedirURL );
                    return(false);
                }
                boolean bPermittedUpdate = oDoc.IsPermitted(3);
                if(!bPermittedUpdate)
                {
                    Object[] msgArgs3 = { oDoc.getPackage().GetHierarchyPathName() };
                    if  (!BeanPkgSecurity.verifyDocPkgPermissions(pg, oDoc, m_sErrRedirPage, 
                                                                  java.text.MessageFormat.format(t_bnResource.resStr(200211),msgArgs3),
                                                                  3))
                    {
                        trace("No package permissions to update the doc");
                        outputTraces();
                        return(false);
                    }
                    trace("You must have security permissions to update the document that contains this requirement.");
                    p_svRedir.showError( t_bnResource.resStr(72203), sRedirURL );
                    return(false);
                }           
                sOrigDocPath = oDoc.getFullPath();
            }
            catch(Exception e)
            {
                trace("There was an error finding security permissions for the document:"+e);
                p_svRedir.showError( t_bnResource.resStr(75401)+"<BR>"+e.getMessage()+
                "<br><br><br>"+e.toString(), sRedirURL);
                return false;
            }
		
            boolean bReadOnly = verifyIsOrigDocReadOnly(pg,oDoc);
            if(!bReadOnly)
            {
                return false;
            }
		
            boolean bFileOpenedExt = verifyIsDocOpenedExternal(pg,oDoc,sFileOpenedBy);
            if(bFileOpenedExt)
            {
                Object[] msgArgs2 = { sOrigDocPath, sFileOpenedBy[0]};
                p_svRedir.showError( java.text.MessageFormat.format(t_bnResource.resStr(98216),msgArgs2), 
                                     sRedirURL );
                return false;
			
            }
            return true;
	}
	//Checks for pending DB changes and redirects if there are any.
	public
	boolean
	isDBChangePending(PageContext pg, Document oDoc)
	{
		return(isDBChangePending(pg, oDoc, true));
	}


	/**
	 * Counts the document's pending DB changes and returns true if there are any; with doRedirect
	 * it also redirects to a document page selected by 17. A failure to count is shown as an error
	 * and also returns true, including when getPendingDBChanges returned null.
	 */
	public
		boolean
		isDBChangePending(PageContext pg, Document oDoc, boolean doRedirect)
	{
            ServRedir p_svRedir = (ServRedir) pg.getAttribute("p_svRedir",PageContext.PAGE_SCOPE);
            RPXInstance oRPXInstance = (RPXInstance)pg.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);
		
            int nPendingRequirements = 100;
            String sRedirURL = m_bnMainFrame.getDocURL(1,
                                                       "DocKey="+m_iSessionDocKey);
            try
            {
			
                Requirements oPendingRequirements = getPendingDBChanges(pg, oDoc);
                nPendingRequirements = oPendingRequirements.getCount();
            }
            catch(Exception e)
            {
                trace("Unable to Get the information about pending DB changes: "+e.toString());
                p_svRedir.showError( t_bnResource.resStr(98248)+e.getMessage()+
                "<br><br><br>"+e.toString(), sRedirURL);
                return true;
            }
		
            if( nPendingRequirements > 0)
            {
                if(doRedirect)
                    p_svRedir.reqWebReDir(m_bnMainFrame.getDocURL(17,
					      "DocKey="+m_iSessionDocKey));
                return true;
            }
            return false;
	}
	
	/**
	 * Asks the document application for the document's pending DB changes, caches them in
	 * m_oPendingDBChnages and returns them. On failure it shows an error and returns null.
	 */
	public
	Requirements getPendingDBChanges(PageContext pg, Document oDoc)
	{
            ServRedir p_svRedir = (ServRedir) pg.getAttribute("p_svRedir",PageContext.PAGE_SCOPE);
            RPXInstance oRPXInstance = (RPXInstance)pg.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);
		
            String sRedirURL = m_bnMainFrame.getDocURL(1,
                                       "DocKey="+m_iSessionDocKey);
		
            Application oDocApp = null;
            try
            {
	            oDocApp = oRPXInstance.getBeanRPX().getSOPI().getWebDoc();	
            }
            catch(Exception e)
            {
                trace("ServDoc: exception creating RqWebDoc.Application via SOPI: "+e);
                outputTraces();
            }
		
            try
            {
                m_oPendingDBChnages = new Requirements( oDocApp.GetPendingDBChanges(oDoc));
            }
            catch(Exception e)
            {
                trace("Unable to Get the information about pending DB changes: "+e.toString());
                p_svRedir.showError( t_bnResource.resStr(98248)+e.getMessage()+
                "<br><br><br>"+e.toString(), sRedirURL);
                return null;
            }
		
            return m_oPendingDBChnages;
	}

	public
		String getOfflineDocFullPath()
	{
		return m_sOfflineDocFullPath;
	}
	
	public
		void setOfflineReason(String sOfflineReason)
	{
		m_sOfflineReason = sOfflineReason;
	}

	public
		void setDocFilter(int iFilterKey)
	{
		m_iFilterKey = iFilterKey;
	}
	
	public
		int getDocFilter()
	{
		return(m_iFilterKey);
	}	

    /**
     * Only delegates to the base release.
     */
    public  
        void release() throws Exception
    {
        super.release();
    }
    
    //Returns whether the document was offline when last retrieved.
    public 
        boolean isDocOffline()
    {
        return(m_bIsDocOffline);
    }

    public 
        boolean isDocEdit()
    {
        return(m_bIsDocEdit);
    }
    public
        void setDocEdit(boolean bIsDocEdit)
    {
        m_bIsDocEdit = bIsDocEdit;
    }
    
    public
        void setDocEditInitiated(boolean bIsDocEditInitiated)
    {
        this.m_bIsDocEditInitiated = bIsDocEditInitiated;
    }
    
    public
        boolean getDocEditInitiated()
    {
        return(m_bIsDocEditInitiated);
    }
    
    
    public 
        boolean isOfflineAuthor()
    {
        return(m_bIsOfflineAuthor);
    }
    
    public
        String getDocVersUserName()
    {
        return(m_sDocVersUserName);
    }
    
    public
        String getDocVersDateTime()
    {
        return(m_sDocVersDateTime);
    }
    
    public
        int getSessionDocKey()
    {
    	return(m_iSessionDocKey);
    }

    /**
     * Copies the four report dictionaries and the missing-bookmark collection into Java
     * collections, then releases the application's report data. The copies must happen before the
     * release.
     */
    public
    void
    saveBringOnlineDataInSession(Application oApp) throws Exception
    {
        
        m_oReqsDelDictionary = copyScrRunColToHashTable(oApp.getReqsDeleted());
        m_oReqsCreDictionary = copyScrRunColToHashTable(oApp.getReqsCreated());
        m_oReqsMissingNameBMDictionary = copyVBACollToArrayList(oApp.getReqsMissingNameBMs());
        m_oReqsModDictionary = copyScrRunColToHashTable(oApp.getReqsModified());
        m_oReqsNameModDictionary = copyScrRunColToHashTable(oApp.getReqsNameModified());
        oApp.releaseGetBringOnlineReportData();
    }
        
    /**
     * Copies every key/value pair of the dictionary into a new Hashtable. Keys() must return an
     * Object[], and a null key or value makes Hashtable.put throw.
     */
    public
    Hashtable
    copyScrRunColToHashTable(IDictionary oScrRunColExt) throws Exception
    {
        Hashtable oScrRunHash = new Hashtable();
        Object oKeysObj = oScrRunColExt.Keys();
        Object[] tmpKeys = (Object[])oKeysObj;
        
        for (int i=0;i<tmpKeys.length;i++)
            oScrRunHash.put(tmpKeys[i],oScrRunColExt.getItem(tmpKeys[i]));
        return(oScrRunHash);
    }

    /**
     * Clears the target dictionary first, so it ends up holding exactly the table's entries, in
     * the table's enumeration order. A null table throws, so the data must have been saved first.
     */
    public
    void
    copyHashTableToScrRunCol(Hashtable oScrRunHash, IDictionary oScrRunColExt) throws Exception
    {
        Enumeration oKeys = oScrRunHash.keys();
        Object oKey = null;
        oScrRunColExt.RemoveAll();
        while(oKeys.hasMoreElements())
        {
            oKey=oKeys.nextElement();
            oScrRunColExt.Add(oKey, oScrRunHash.get(oKey));
        }
    }

    /**
     * Collects the collection's items in enumeration order; an empty collection gives an empty
     * list.
     */
    public
    ArrayList
    copyVBACollToArrayList(_Collection oVBAColl) throws Exception
    {
        ArrayList oArrList = new ArrayList();
        Enumeration oEnum = (Enumeration)oVBAColl._NewEnum();
        while (oEnum.hasMoreElements())
        {
            oArrList.add(oEnum.nextElement());
        }
        return(oArrList);
    }

    /**
     * Appends each item with the three optional arguments null; unlike the dictionary copy, items
     * already in the target collection are kept.
     */
    public
    void
    copyArrayListToVBAColl(ArrayList oArrList, _Collection oVBAColl) throws Exception
    {
        Object oItem = null;
       
        for (int i=0;i<oArrList.size();i++)
        {
            oItem = oArrList.get(i);
            oVBAColl.Add(oItem,null, null, null); 
        }
    }

    /**
     * Reverse of saveBringOnlineDataInSession; it needs that method to have run first, because the
     * fields start out null.
     */
    public
    void
    setBringOnlineDatainRqWebDocApp(Application oRqWebDocApp) throws Exception
    {
        copyHashTableToScrRunCol(m_oReqsDelDictionary,oRqWebDocApp.getReqsDeleted());
        copyHashTableToScrRunCol(m_oReqsCreDictionary,oRqWebDocApp.getReqsCreated());
        copyArrayListToVBAColl(m_oReqsMissingNameBMDictionary,oRqWebDocApp.getReqsMissingNameBMs());
        copyHashTableToScrRunCol(m_oReqsModDictionary,oRqWebDocApp.getReqsModified());
        copyHashTableToScrRunCol(m_oReqsNameModDictionary,oRqWebDocApp.getReqsNameModified());
    }

    //Marks the document as opened for editing online.
    public 
        void updateEditOnlineInfoInDB(Document oDoc,PageContext pg)throws Exception
    {
        // Sets flags to 1, the value retrieveDocument reads as the edit state, and saves the
        // document.
        oDoc.setVersionReason("Document is opened for editing in RequisiteWeb");
        oDoc.setFlags((short)1);
        oDoc.Save();
    }
    
    public
        boolean isEditOnline(PageContext pg)
    {
        // The one-argument getAttribute looks only in page scope, so the flag must be set on the
        // current page.
        return(pg.getAttribute("EditOnline") != null);
    }
 
    //Whether the request is for a document that is being brought online.
    public
        boolean isOnlineDocRequest(PageContext pg)
    {
        return(pg.getAttribute("OnlineDocRequest") != null);
    }
     
  /**
   * Flags equal to 0 mean unlocked; any other value, or an IOException while reading them, counts
   * as locked.
   */
  public boolean isLocked ( Document oDoc )
    {
        try
        {
            trace ( "Flags = " + oDoc.getFlags() );

            if ( oDoc.getFlags() == 0 )
                return false;
            else
                return true;
        }
        catch ( IOException e )
        {
            trace ( e.toString() );
            return true;
        }

    }

  public boolean releaseLock ( Document oDoc )
  {
      // Same as releaseLock(oDoc, false).
      return releaseLock(oDoc, false);
  }

  //canceled distinguishes a cancelled edit from a normal close.
   public boolean releaseLock ( Document oDoc, boolean canceled )
    {
          // Records a version reason that depends on the canceled flag, resets flags to 0 and
          // saves. It returns false only when an IOException occurs.
          try
          {
			  if (canceled)
				oDoc.setVersionReason ("User cancelled document edit.");
			  else
				oDoc.setVersionReason("Document is closed for editing in RequisiteWeb");
              oDoc.setFlags((short)0);
              oDoc.Save();
          }
          catch ( IOException e )
          {
              return false;
          }
          return true;
    }

    
}// ServDoc
