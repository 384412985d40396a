/*
 * Wraps a COM-based requirements application (RPX) behind one object: startRPX obtains an IPOS
 * object, either built in this JVM or created through a proxy Connector, and wraps the application
 * it starts. Most later calls delegate to that IPOS: view data and keys, trace matrix XML, package
 * and report strings, and IPOS settings. The helper COM objects (web services, web doc,
 * integration wrapper) are created lazily through createObject and cached. The IPOS, application,
 * proxy connector and run flags are shared fields. startRPX must come first, and release tears
 * everything down so a new start can follow.
 */
package com.bravoria.reqweb.sopi;

import com.bravoria.reqpro.rpx.Application;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.Query;
import com.bravoria.reqpro.rpx.View;
import com.bravoria.reqpro.rpx._Project;
import com.bravoria.reqweb.cqint.IntegrationEXEWrapper;
import com.bravoria.reqweb.ipos.IPOS;
import com.bravoria.reqweb.keycache.ViewKeyCache;
import com.bravoria.reqweb.proxy.Connector;
import com.bravoria.rjcb.ComObjectProxy;

import java.io.IOException;
import java.io.StringReader;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Error and exception text comes from SOPIErrorResource, looked up by message number with up to
 * three substitution strings.
 */
public class SOPI implements enumSOPIMessages
{
// Member variables
	private Connector				m_oProxyConnector;
	/**
	 * Application wrapper around the object returned by IPOS.startRPX; getRPX returns it and
	 * release clears it.
	 */
	private Application				m_oApplication;
	private com.bravoria.reqweb.webservices.Application m_oWebServices;
	private com.bravoria.reqweb.webdoc.Application m_oWebDoc;
	private IntegrationEXEWrapper	m_oCQIntExeWrapper;
	private IPOS					m_oIPOS;
	/**
	 * Set only at the end of a successful startRPX and cleared by release; ping and
	 * setKeepAliveInterval act on the proxy only while it is true.
	 */
	private boolean					m_bRPXStarted;
	/**
	 * Chosen by each startRPX call; when true, ping and setKeepAliveInterval return at once
	 * because no proxy connector is used.
	 */
	private boolean 				m_bInProcess;
	/**
	 * True whenever the JINTEGRA_NATIVE_MODE system property exists, whatever its value.
	 */
	private boolean					m_bNativeMode;
	/**
	 * Built by the constructors; every error path in this class reads its messages from here.
	 */
	private SOPIErrorResource		m_oSOPIResource = null;
	/**
	 * Locale parts kept so each ViewKeyCache built in getReqViewKeys uses the same language and
	 * country.
	 */
	private String m_sLanguage;
	private String m_sCountry;


// Constructors
     public SOPI()
	 {
		 // Exceptions from setup are caught and dropped here, so the default constructor always
		 // falls back to the en/US resource without reporting failure.
		 try
		 {
			this.getJintegraRuntimeProperties();
			createSOPIErrorResource("en", "US");
		 }
		 catch(Exception ex)
		 {
		 }
	 }

	public SOPI(String sLanguage, String sCountry)
	{
	  // Same setup as the default constructor, but with a caller-chosen locale; a failure while
	  // building the resource is swallowed in the same way.
	  try
	  {
		this.getJintegraRuntimeProperties();
		createSOPIErrorResource(sLanguage, sCountry);
	  }
	  catch(Exception ex)
	  {
	  }
	}

	private void getJintegraRuntimeProperties()
	{
		String sNativeMode = System.getProperty("JINTEGRA_NATIVE_MODE");

		// Only the presence of the property is tested, so even an empty value turns native mode
		// on.
		if (sNativeMode != null)
		{
			m_bNativeMode = true;
		}
		else
		{
			m_bNativeMode = false;
		}
	}

	private synchronized void createSOPIErrorResource(String sLanguage, String sCountry) throws Exception
	{
		m_sLanguage = sLanguage;
		m_sCountry = sCountry;
		// The locale fields are stored before the resource is built, so they hold the new values
		// even if construction throws.
		m_oSOPIResource = new SOPIErrorResource(sLanguage,sCountry);
		
		if (m_oSOPIResource == null)
			throw new NullPointerException();
	}

// Starts RPX process either as an inproc JVM/RPX app or OOP JVM/EXE/DCOM RPX
	public synchronized Application startRPX(boolean bInProcess, String sDbType, String sDb, String sUsername, String sMachine)
		throws Exception
	{
		// Any exception inside this block triggers release before it is rethrown, so a
		// half-started RPX never stays behind.
		try
		{
			// Check for null or empty strings
			if (sDbType == null || sDbType.trim().equals(""))
				sDbType = "";
			else
				sDbType = sDbType.trim();
			
			// Null or blank arguments become the empty string and other values are trimmed, so "
			// db " becomes "db".
			if (sDb == null || sDb.trim().equals(""))
				sDb = "";
			else
				sDb = sDb.trim();
		
			if (sUsername == null || sUsername.trim().equals(""))
				sUsername = "";
			else
				sUsername = sUsername.trim();
		
			// Unlike the other arguments, a blank machine name defaults to "localhost".
			if (sMachine == null || sMachine.trim().equals(""))
				sMachine = "localhost";
			else
				sMachine = sMachine.trim();

			// Stored before the branch so that the setKeepAliveInterval call in the out-of-process
			// path sees the new mode.
			this.m_bInProcess = bInProcess;

			if (m_bInProcess)  // IN PROCESS
			{
				// In-process: IPOS is constructed directly in this JVM and no proxy connector is
				// made.
				m_oIPOS = new IPOS();

				if (m_oIPOS == null)
					throw new NullPointerException(m_oSOPIResource.getResourceString(7006, "", "", ""));

				Object objApp = m_oIPOS.startRPX();

				if (objApp == null)
					throw new NullPointerException(m_oSOPIResource.getResourceString(7004, "", "", ""));

				m_oApplication = new Application(objApp);

				if (m_oApplication == null)
					throw new NullPointerException(m_oSOPIResource.getResourceString(7005, "", "", ""));
			}
			else  // OOP
			{
				 // Out-of-process: a proxy Connector is created first, and IPOS is created
				 // remotely through it from the rqIPOS module.
				 m_oProxyConnector = new Connector();
				 
				 // Initialize the keep alive value
				 setKeepAliveInterval(10 * 1000);

				if (m_oProxyConnector == null)
					throw new NullPointerException(m_oSOPIResource.getResourceString(7007, "", "", ""));

				// The raw COM object is wrapped as IPOS on the next lines; both modes then follow
				// the same startRPX and Application wrapping steps.
				Object objIPOS = m_oProxyConnector.createObj("rqIPOS.IPOS","","rqIPOS.dll");

				if (objIPOS == null)
					throw new NullPointerException(m_oSOPIResource.getResourceString(7007, "", "", ""));

				m_oIPOS = new IPOS(objIPOS);

				if (m_oIPOS == null)
					throw new NullPointerException(m_oSOPIResource.getResourceString(7006, "", "", ""));

				Object objApp = m_oIPOS.startRPX();

				if (objApp == null)
					throw new NullPointerException(m_oSOPIResource.getResourceString(7004, "", "", ""));

				m_oApplication = new Application(objApp);

				if (m_oApplication == null)
					throw new NullPointerException(m_oSOPIResource.getResourceString(7005, "", "", ""));
			}
	 	}
		catch(Exception ex)
		{
			// release resets the fields and flags before the original exception is rethrown to the
			// caller.
			this.release();
			throw ex;
		}

		// Reached only when no exception was thrown, so getIsRPXRunning reports true only after a
		// complete start.
		m_bRPXStarted = true;

		return m_oApplication;
	}


// Gets and returns an instance of the Web Services class
	public synchronized com.bravoria.reqweb.webservices.Application getWebServices()
		throws Exception
	{
		// Lazily created once and cached until release; createObject requires a started IPOS, so
		// this fails before startRPX.
		if (m_oWebServices == null)
		{
			Object obj = this.createObject("RqWebServices.Application","","RqWebServices.dll");

			if (obj == null)
				throw new NullPointerException(m_oSOPIResource.getResourceString(7008, "", "", ""));

			m_oWebServices = new com.bravoria.reqweb.webservices.Application(obj);
		}

		return m_oWebServices;
	}

// Gets and returns an instance of the Document Web class
	public synchronized com.bravoria.reqweb.webdoc.Application getWebDoc()
		throws Exception
	{
		// Same lazy, cached creation as getWebServices, for the RqWebDoc module.
		if (m_oWebDoc == null)
		{
			Object obj = this.createObject("RqWebDoc.Application","","RqWebDoc.dll");

			if (obj == null)
				throw new NullPointerException(m_oSOPIResource.getResourceString(7008, "", "", ""));

			m_oWebDoc = new com.bravoria.reqweb.webdoc.Application(obj);
		}

		return m_oWebDoc;
	}

// Gets and returns an instance of the RQWebCQInt class
	public synchronized IntegrationEXEWrapper getCQIntExeWrapper()
		throws Exception
	{
		// Same lazy, cached creation, for the RqWebCQInt integration wrapper.
		if (m_oCQIntExeWrapper == null)
		{
			Object obj = this.createObject("RqWebCQInt.IntegrationEXEWrapper","","RqWebCQInt.dll");

			if (obj == null)
				throw new NullPointerException(m_oSOPIResource.getResourceString(7008, "", "", ""));

			m_oCQIntExeWrapper = new IntegrationEXEWrapper(obj);
		}

		return m_oCQIntExeWrapper;
	}

// Stop RPX app and set the objects to null
	public synchronized void release()
		throws Exception
	{
		// Release all the COM objects
		Object[] objs = new Object[] {m_oWebDoc, m_oCQIntExeWrapper, m_oApplication, m_oWebServices, m_oIPOS};

		// The proxy is pinged first; if it cannot be reached, all references are dropped without
		// calling release on any COM object, and the method returns.
		try
		{
			if (m_oProxyConnector != null)
				m_oProxyConnector.ping();
		}
		catch(Exception ex)
		{
			// The early-return path clears the proxy and the started flag too, leaving the object
			// ready for a new startRPX.
			m_oApplication = null;
			m_oWebServices = null;
			m_oIPOS = null;
			m_oCQIntExeWrapper = null;
			m_oWebDoc = null;
			m_oProxyConnector = null;
			m_bRPXStarted = false;

			return;
		}

		try
		{
			// The project is closed and its license returned before the objects are released;
			// sResult is a one-element out parameter that receives the failure text.
			if (m_oWebServices != null)
			{
				String[] sResult = new String[1];
				
				// A failed close throws, but the finally block below still releases every object
				// and clears the fields.
				if(!m_oWebServices.LicenseProjectClose(sResult))
					throw new Exception("SOPI.release: exception closing project and returning license: " + sResult[0]);
			}
		}
		catch(java.lang.Exception ex)
		{
			throw ex;
		}
		finally
		{
			// Releases the snapshot taken at the top of the method, in its order: web doc,
			// integration wrapper, application, web services, then IPOS. A failure on one object
			// is printed and the loop continues.
			for(int i = 0; i < objs.length; i++)
			{
				if(objs[i] != null)
				{
					try
					{
						((ComObjectProxy)(objs[i])).release();
					}
					catch(java.lang.Exception ex)
					{
						System.out.println("Exception occured while releasing the object " + objs[i].getClass());
						System.out.println(ex);
						ex.printStackTrace();
					}
				}
			}

			// The fields are cleared separately from the snapshot, so later calls see no stale COM
			// references.
			m_oApplication = null;
			m_oWebServices = null;
			m_oIPOS = null;
			m_oCQIntExeWrapper = null;
			m_oWebDoc = null;

			// Release the proxy connector
			try
			{
				if (m_oProxyConnector != null)
				{
					 // The keep-alive interval is shortened to 1000 just before the connector is
					 // released; any failure is printed and does not stop the reset below.
					 m_oProxyConnector.setKeepAliveInterval(1000);
					 m_oProxyConnector.release();
				}
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}

			m_oProxyConnector = null;
			m_bRPXStarted = false;
		}
	}

	public synchronized Application getRPX()
	{
		  return m_oApplication;
	}

// Invoked by client if they want to create custom objects
	public synchronized Object createObject(String sClassName, String sMachine, String sModule)
		throws Exception
	{
		// Every helper object is created through IPOS, so this requires a completed startRPX.
		if (m_oIPOS == null)
			throw new NullPointerException(m_oSOPIResource.getResourceString(7006, "", "", ""));
		
		return m_oIPOS.createObj(sClassName, sMachine, sModule);
	}

	public synchronized boolean getIsRPXRunning()
	{
		return m_bRPXStarted;
	}

	// Sets the depth level for trace tree expansion
	public void setDepthLevelInIPOS(int iLevel)
		throws Exception
	{
		// Skipped silently when IPOS is not started, unlike the IClassInfo getters, which throw.
		if (m_oIPOS != null)
			m_oIPOS.setDepthLevelForTraceView(Integer.toString(iLevel));
	}

	// Passes the export-to-CSV flag to IPOS
	public void setIsExportToCSVInIPOS(boolean bIsExportToCSV)
		throws Exception
	{
		// IPOS takes the flag inside a one-element array, so it is wrapped here; nothing happens
		// if IPOS is not started.
		boolean bTmp[] = {bIsExportToCSV};
		
		if (m_oIPOS != null)
			m_oIPOS.setIsExportToCSVIPOS(bTmp);
	}

	// Passes the too-big-to-query flag to IPOS
	public void setIsTooBigToQueryInIPOS(boolean bIsTooBigToQuery)
		throws Exception
	{
		// Wrapped in a one-element array like the CSV flag, and also skipped silently without
		// IPOS.
		boolean bTmp[] = {bIsTooBigToQuery};
		
		if (m_oIPOS != null)
			m_oIPOS.setIsTooBigToQueryIPOS(bTmp);
	}

	// Sets integer value for trace tree threshold
	public void setTraceTreeThresholdValue(int iTraceTreeThrdValue)
		throws Exception
	{
		// The threshold is passed to IPOS in a one-element array.
		int iTmp[] = {iTraceTreeThrdValue};
		
		if (m_oIPOS != null)
			m_oIPOS.setTraceTreeThreshold(iTmp);
	}

/**
 * Uses the cached page keys and returns a parsed Document: it calls the three-argument overload
 * with bRtvType false, which calls the five-argument one with flag2 false.
 */
public Object getReqViewData(ViewKeyCache oCache,
								int iPageSize)
		throws NullPointerException,
				SAXException,
				IOException,
				Exception
	{
		return getReqViewData(oCache,iPageSize,false);
	}

	/**
	 * Checks the cache, view, project GUID, view property string and primary query in that order,
	 * failing on the first missing one. It then fetches view XML from IPOS and returns it either
	 * as a String or as a parsed Document.
	 */
	public Object getReqViewData(int[] kwaList,	ViewKeyCache oCache, int iPageSize, boolean bRtvType, boolean flag2)
		throws NullPointerException,
				SAXException,
				IOException,
				Exception
	{
		int iType;
		Object oRTV = null;
		String sGUID = "";
		String sView = "";
		String sQuery = "";
		Object view =null;	
		Object prj =null;
		Object query = null;

		View oView = null;

		// The null checks come before any IPOS call, so a bad cache fails with a resource message
		// and not a COM error.
		if (oCache == null)
			throw new NullPointerException(m_oSOPIResource.getResourceString(6003, "KeyCache", "", ""));

		oView = oCache.getView();

		if (oView == null)
			throw new NullPointerException(m_oSOPIResource.getResourceString(6003, "View", "", ""));

		// A view type of 0 is rejected. The nonzero type is passed on to IPOS unchanged.
		iType = oView.getViewType();

		if (iType == 0)
			throw new NullPointerException(m_oSOPIResource.getResourceString(7009, "", "", ""));

		_Project prj1 = oView.getProject();

		if (prj1 == null)
			throw new NullPointerException(m_oSOPIResource.getResourceString(7010, "", "", ""));

		Project prj2 = new Project(prj1);

		if (prj2 == null)
			throw new NullPointerException(m_oSOPIResource.getResourceString(7010, "", "", ""));

		sGUID = prj2.getGUID();

		if (sGUID == null || sGUID.trim().equals(""))
			throw new Exception(m_oSOPIResource.getResourceString(7011, "", "", ""));

		sView = oView.getPropertyString();

		if (sView == null || sView.trim().equals(""))
			throw new Exception(m_oSOPIResource.getResourceString(7012, "", "", ""));
		
		Query oQuery = new Query(oView.getPrimaryQuery());

		if (oQuery == null)
			throw new Exception(m_oSOPIResource.getResourceString(7016, "", "", ""));

		sQuery = oQuery.getQueryString();

		if (sQuery.compareTo("") == 0)
			throw new Exception(m_oSOPIResource.getResourceString(7017, "", "", ""));

		// The external project GUID stored by getReqViewKeys, if any, goes to IPOS along with the
		// keys.
		String sExternalProjectGUID = oCache.getExternalProjectGUID();
		
		String sRTV = null;
		
		// When flag2 is true, IPOS resumes an earlier trace tree XML generation, and kwaList, the
		// view values and iPageSize are not passed.
		if (flag2 == true)
		{
			sRTV = m_oIPOS.resumeTraceTreeXMLGeneration();
		}
		else
			sRTV = m_oIPOS.getViewData(kwaList,sGUID,iType,sView,sQuery,sExternalProjectGUID,iPageSize);

		// A null or blank XML result is reported as a NullPointerException with a resource
		// message.
		if (sRTV == null || sRTV.trim().equals(""))
			throw new NullPointerException(m_oSOPIResource.getResourceString(7013, "", "", ""));

		// bRtvType selects the raw XML string as the result; otherwise the string is parsed into a
		// DOM Document.
		if (bRtvType == true)
			oRTV = sRTV;
		else
		{
			// Both external-entity features are turned off before the builder is created, so the
			// parse does not load outside entities.
			InputSource oIS = new InputSource(new StringReader(sRTV));
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Do not resolve external entities
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder builder = factory.newDocumentBuilder();

			Document oDoc = builder.parse(oIS);

			if (oDoc == null)
				throw new NullPointerException(m_oSOPIResource.getResourceString(7014, "", "", ""));

			oRTV = oDoc;
		}

		return oRTV;
	}

	/**
	 * Takes the keys from oCache.getPageKeys() and always calls with flag2 false; oCache must be
	 * non-null here, because getPageKeys is called before the null check in the five-argument
	 * overload.
	 */
	public Object getReqViewData(ViewKeyCache oCache, int iPageSize, boolean bRtvType)
		throws NullPointerException, SAXException, IOException, Exception
	{
		return getReqViewData(oCache.getPageKeys(),oCache,iPageSize,bRtvType,false);
	}

	// Runs the view's primary or secondary query and returns a cache of the resulting keys.
	public ViewKeyCache getReqViewKeys(View oView, int iPageSize, int Qtype)
	                  throws NullPointerException,
						NegativeArraySizeException,
						Exception
	{
		int iType;
		Object oRTV = null;
		String sGUID = "";
		String sView = "";
		String sQuery = "";
		Object view =null;	
		Object prj =null;
		Object query = null;
		int iCnt = 0;
		// Passed to IPOS with element 0 preset to the empty string; element 0 is read back after
		// the call to set the cache's external project GUID.
		String[] sOfGUIDs = new String[40];
		boolean bStartQuery = false;
		

		try
		{
			if (oView == null)
				throw new NullPointerException(m_oSOPIResource.getResourceString(7015, "", "", ""));

			iType = oView.getViewType();

			if (iType == 0)
				throw new NullPointerException(m_oSOPIResource.getResourceString(7009, "", "", ""));

			_Project prj1 = oView.getProject();

			Project prj2 = new Project(prj1);

			if (prj2 == null)
				throw new NullPointerException(m_oSOPIResource.getResourceString(7010, "", "", ""));

			sGUID = prj2.getGUID();

			if (sGUID.compareTo("") == 0)
				throw new Exception(m_oSOPIResource.getResourceString(7011, "", "", ""));

			sView = oView.getPropertyString();

			if (sView.compareTo("") == 0)
				throw new Exception(m_oSOPIResource.getResourceString(7012, "", "", ""));
			
			Query oQuery = null;

			// Qtype 2 selects the secondary query; every other value uses the primary one. Qtype
			// is also passed on to IPOS.
			if (Qtype == 2) //secondary
				oQuery = new Query(oView.getSecondaryQuery());
			else
				oQuery = new Query(oView.getPrimaryQuery());
			
			if (oQuery == null)
				throw new Exception(m_oSOPIResource.getResourceString(7016, "", "", ""));

			sQuery = oQuery.getQueryString();

			if (sQuery.compareTo("") == 0)
				throw new Exception(m_oSOPIResource.getResourceString(7017, "", "", ""));

			int[] kwaList = null;
			
			bStartQuery = false;

			// If the first key request throws, the query is cut to its first space-separated
			// token, so "abc def" becomes "abc". It is saved when the view permits 3, and the
			// request is retried once.
			try
			{
				sOfGUIDs[0] = "";				
				kwaList = (int[])m_oIPOS.getViewKeys(sGUID, iType, sView, sQuery, sOfGUIDs, iPageSize, Qtype);
			}
			catch(java.lang.Exception ex)
			{
				// Fall back to the first token of the query string
				StringTokenizer oTokenizer = new StringTokenizer(sQuery, " ");
				// A query made only of spaces passes the empty check above but makes nextToken
				// throw here.
				sQuery = oTokenizer.nextToken();
				
				//Call Save on the Query
				oQuery.setQueryKeyString(sQuery);

				if (oView.IsPermitted(3))
					oQuery.Save();

				bStartQuery = true;
			}

			// The retry runs only after a failed first call; an exception from the retry goes to
			// the caller.
			if(bStartQuery == true)
			{
				kwaList = (int[])m_oIPOS.getViewKeys(sGUID, iType, sView, sQuery, sOfGUIDs, iPageSize, Qtype);
			}

			ViewKeyCache oCache = new ViewKeyCache(this.m_sLanguage, this.m_sCountry);

			if (oCache == null)
				throw new NullPointerException(m_oSOPIResource.getResourceString(6003, "KeyCache", "", ""));

			// The key list and view are stored in the cache before the cache is returned.
			oCache.setKeys(kwaList,10);
			oCache.setView(oView);
			
			// Sets the external project GUID only when element 0 of the array is not the empty
			// string object placed there before the call.
			if (sOfGUIDs[0] != "")
				oCache.setExternalProjectGUID(sOfGUIDs[0]);

			oRTV = oCache;

			return oCache;
		}
		catch(NullPointerException ex)
		{
			throw ex;
		}
		catch(NegativeArraySizeException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw ex;
		}
	}

	public String getTraceMatrixXML(ViewKeyCache oCache1,
									ViewKeyCache oCache2,
									int iPageSize)
		throws Exception
	{
		int iType;
		String sGUID = "";
		String sView = "";

		View oView1 = null;
		View oView2 = null;

		// Both caches are required, and their views must be equal, because one view supplies the
		// project GUID and the property string for both key lists.
		if (oCache1 == null || oCache2 == null)
			throw new NullPointerException(m_oSOPIResource.getResourceString(6003, "KeyCache", "", ""));

		oView1 = oCache1.getView();
		oView2 = oCache2.getView();

		// oView2 may be null; equals then returns false and the same error is thrown.
		if (oView1 == null || !oView1.equals(oView2))
			throw new NullPointerException(m_oSOPIResource.getResourceString(7015, "", "", ""));

		iType = oView1.getViewType();

		// Only trace matrix views are accepted
		if (iType != 2)
			throw new NullPointerException(m_oSOPIResource.getResourceString(7015, "", "", ""));
		
		

		_Project prj1 = oView1.getProject();

		Project prj2 = new Project(prj1);

		if (prj2 == null)
			throw new NullPointerException(m_oSOPIResource.getResourceString(7010, "", "", ""));

		sGUID = prj2.getGUID();

		if (sGUID == null || sGUID.trim().equals(""))
			throw new Exception(m_oSOPIResource.getResourceString(7011, "", "", ""));

		sView = oView1.getPropertyString();

		if (sView == null || sView.trim().equals(""))
			throw new Exception(m_oSOPIResource.getResourceString(7012, "", "", ""));

		// The page keys from each cache form the two axes of the matrix request.
		int kwaList1[] = oCache1.getPageKeys();
		int kwaList2[] = oCache2.getPageKeys();

		String sRTV = null;

		String sExternalProjectGUID1 = oCache1.getExternalProjectGUID();
		String sExternalProjectGUID2 = oCache2.getExternalProjectGUID();

		// Each cache's external project GUID is passed next to its own key list.
		sRTV = m_oIPOS.getMatrixViewData(kwaList1,kwaList2,sGUID,sView,sExternalProjectGUID1,sExternalProjectGUID2,iPageSize);

		if (sRTV == null || sRTV.trim().equals(""))
			throw new NullPointerException(m_oSOPIResource.getResourceString(7013, "", "", ""));

		return sRTV;
	}

	public String getPackageData(String sProjectGUID,int iOutputFormat, int iPageSize)
		throws Exception
	{
		// These pass-throughs do no checks, so calling one before startRPX fails with a plain
		// NullPointerException.
		return m_oIPOS.getPackageData(sProjectGUID,iOutputFormat, iPageSize);
	}

	public String getFullPackageData(String sProjectGUID,int iOutputFormat, int iPageSize)
		throws Exception
	{
		return m_oIPOS.getFullPackageData(sProjectGUID,iOutputFormat, iPageSize);
	}

	public String getRSxRelatedData(String sProjectGUID,String sElementID, int iPageSize)
		throws Exception
	{
		return m_oIPOS.getRSxRelatedData(sProjectGUID,sElementID, iPageSize);
	}

	public String gePkgExplorerDataForReports(String sProjectGUID,int iOutputFormat, int iPageSize)
		throws Exception
	{
		return m_oIPOS.getPackageExplorerDataForReports(sProjectGUID, iOutputFormat, iPageSize);
	}

	public String geProjectDetails(Object[] kwaPkgKeysIn,String sPkgID,
		boolean bIncludeProjTagsAndAttrs,String sProjTagFilterString,String sTagValuesFilterString)
		throws Exception
	{
		// The arguments go to IPOS unchanged and its string result is returned as is.
		return m_oIPOS.GetDetailedProjInfo(kwaPkgKeysIn,sPkgID,bIncludeProjTagsAndAttrs,sProjTagFilterString,sTagValuesFilterString);
	}

	public String geProjectStructure(Object[] kwaPkgKeysIn, String sProjectGuids,String sPkgFilterString,String sTypeFilterString)
		throws Exception
	{
		return m_oIPOS.GetProjectStructure(kwaPkgKeysIn,sProjectGuids,sPkgFilterString,sTypeFilterString);
	}

	public String geProjectSecurity(Object[] kwaPkgKeysIn, String sProjectGuids,String sUserFilter,String sGroupFilter)
		throws Exception
	{
		return m_oIPOS.GetProjectSecurity(kwaPkgKeysIn,sProjectGuids,sUserFilter,sGroupFilter);
	}

	public String getPkgInfoForReports(Object[] kwaPkgKeysIn, String sPkgID,
		String sTagProjTagsAndAttrs,boolean bExportData,
		boolean bExportHierarchy, boolean bClearElemAttrCache, boolean bClearPkgReqAttrCache , boolean bGetPrevChangeBarInfo,
		String sPkgFilterString,String sTypeFilterString)
		throws Exception
	{
		// The boolean arguments are passed to IPOS in a different order from this method's
		// parameters: bExportHierarchy comes before bExportData.
		return m_oIPOS.GetPkgInfoForReports(kwaPkgKeysIn,sPkgID,sTagProjTagsAndAttrs,bExportHierarchy,bExportData,bClearElemAttrCache,bClearPkgReqAttrCache,bGetPrevChangeBarInfo,sPkgFilterString,sTypeFilterString);
	}

	public String getViewReqs(Object[] kwaPkgKeysIn,
		String sViewID,String sTagProjTagsAndAttrs,boolean outputOptions,
		boolean bExportHierarchy,
		String sAttrListString,String sReqTypeFilterString)
		throws Exception
	{
		return m_oIPOS.GetViewReqs(kwaPkgKeysIn,sViewID,sTagProjTagsAndAttrs,outputOptions,bExportHierarchy,sAttrListString,sReqTypeFilterString);
	}

	public String getDocInfo(Object[] kwaPkgKeysIn,
		String sDocID,String sTagProjTagsAndAttrs,boolean bExportData,
		boolean bExportHierarchy,
		String sAttrListString,String sReqTypeFilterString)
		throws Exception
	{
		return m_oIPOS.GetDocInfoForReports(kwaPkgKeysIn,sDocID,sTagProjTagsAndAttrs,bExportData,bExportHierarchy,sAttrListString,sReqTypeFilterString);
	}

	public String getSearchResultsData(String sProjectGUID,int iOutputFormat,String sQuery)
		throws Exception
	{
		return m_oIPOS.searchPackageElements(sProjectGUID,iOutputFormat,sQuery);
	}

	public String htmlToText(String sHTMLAttrString)
		throws Exception
	{
		return m_oIPOS.htmlToText(sHTMLAttrString);
	}

	public Object getViewPropertiesData(String sViewPropertyStr)
		throws Exception
	{
		// A null or blank property string is rejected with IllegalStateException before IPOS is
		// called.
		if (sViewPropertyStr == null || sViewPropertyStr.trim().equals(""))
			throw new IllegalStateException(m_oSOPIResource.getResourceString(7018, "", "", ""));

		String sViewData = m_oIPOS.getViewPropertiesData(sViewPropertyStr);

		//Convert the string to an XML Document and then
		//return the created document as the return value

		InputSource oIS = new InputSource(new StringReader(sViewData));
		// Parsed with external entities disabled, the same way as in getReqViewData; no check for
		// an empty result is made here.
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Do not resolve external entities
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		DocumentBuilder builder = factory.newDocumentBuilder();

		Document oDoc = builder.parse(oIS);
		Object oRTV = oDoc;

		return oRTV;
	}

	public void setIPOSEventLogEnabled(boolean bEnableEventLog) throws Exception
	{
		// These IPOS accessors throw a resource message when IPOS is missing, unlike the setting
		// setters above.
		if (m_oIPOS == null)
			throw new NullPointerException(m_oSOPIResource.getResourceString(6001, "IPOS", "", ""));
		
		m_oIPOS.setEventLogEnabled(bEnableEventLog);
	}
	
	public boolean getIPOSEventLogEnabled() throws Exception
	{
		if (m_oIPOS == null)
			throw new NullPointerException(m_oSOPIResource.getResourceString(6001, "IPOS", "", ""));
		
		return m_oIPOS.getEventLogEnabled();
	}
	
	public String getIPOSClassMachine() throws Exception
	{
		if (m_oIPOS == null)
			throw new NullPointerException(m_oSOPIResource.getResourceString(6001, "IPOS", "", ""));
		
		return m_oIPOS.IClassInfo_getMachineName();
	}

	public String getIPOSClassVersion() throws Exception
	{
		if (m_oIPOS == null)
			throw new NullPointerException(m_oSOPIResource.getResourceString(6001, "IPOS", "", ""));
		
		return m_oIPOS.IClassInfo_getVersion();
	}

	public String getIPOSClassUser() throws Exception
	{
		if (m_oIPOS == null)
			throw new NullPointerException(m_oSOPIResource.getResourceString(6001, "IPOS", "", ""));
		
		return m_oIPOS.IClassInfo_getUserName();
	}

	/**
	 * Sets the time span the brokered proxy keeps an idle client connection open.
	 * This is a no-op when running in process or before RPX has started.
	 *
	 * @param iKeepAliveInterval Int value indicating the interval we wish to hold client connection
	 * 	open and idle.
	 */
	public synchronized void setKeepAliveInterval(int iKeepAliveInterval)
		throws Exception
	{
		// In-process mode has no proxy, so the call returns before the proxy null check.
		if(m_bInProcess)
			return;

		// Before startRPX completes, the call does nothing, even though the connector may already
		// exist.
		if((!m_bInProcess) && (m_bRPXStarted))
		{
			if(m_oProxyConnector == null)
				throw new NullPointerException(m_oSOPIResource.getResourceString(6001, "Proxy", "", ""));

			m_oProxyConnector.setKeepAliveInterval(iKeepAliveInterval);
		}
	}

	/**
	 * Ping the brokered RQCOMProxy COM object keeping it alive.
	 * This is a no-op when running in process or before RPX has started.
	 */
	public synchronized void ping()
		throws Exception
	{
		// Ping follows the same gating as setKeepAliveInterval: no effect in-process or before a
		// completed start.
		if(m_bInProcess)
			return;

		if((!m_bInProcess) && (m_bRPXStarted))
		{
			if(m_oProxyConnector == null)
				throw new NullPointerException(m_oSOPIResource.getResourceString(6001, "Proxy", "", ""));

			m_oProxyConnector.ping();
		}
	}


}
