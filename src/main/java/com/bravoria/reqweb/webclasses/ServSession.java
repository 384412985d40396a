package com.bravoria.reqweb.webclasses;

import com.bravoria.reqpro.rpx.enums.rpxEnums;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;
import javax.servlet.jsp.PageContext;

/**
 * The ServSession class extends the functionality of the ServReqWebServlet
 * class to include a group of setter and getter methods aimed at accessing
 * or changing data shared among the application's classes: error messages,
 * requisite store file path and project data.
 *
 * @see		ServReqWebServlet
 */


public class ServSession extends ServReqWebServlet implements rpxEnums,
														HttpSessionBindingListener
{
	/**
	 * The error strings start empty rather than null, so pages can print them without a null
	 * check.
	 */
	private String      m_sErrorMessage = "";
	private String      m_sErrorReferrer = "";
	private String 		m_sErrorReturnPage = "";
	private String 		m_sErrorReturnHyperlinkMessage = "";
	private String      m_sExtProjConnErrors = "";
	private String      m_sRQSFilePath = null;
	/**
	 * The project key defaults to 0 until setProjKey is called.
	 */
	private int         m_iProjKey;
	private String      m_sGUID;
	private String      m_sProjName;
	private String      m_sUserID;
	private String      m_sUserPWD;
	/**
	 * All of the load flags below default to true, so everything is loaded until a caller turns a
	 * flag off.
	 */
	private boolean     m_bloadProjProperties = true;
	private boolean     m_bloadReqRevisions = true;
	private boolean     m_bloadReqAttributes = true;
	private boolean     m_bloadReqTraceability = true;
	private boolean     m_bloadReqDiscussions = true;
	private boolean     m_bloadReqHierarchy = true;
	/**
	 * flag that on the first call of the 'dispatchTxnReportInit' page it loads the
	 * cookies of the association(document - report)
	 * it is relevant only in context of profile as artifact
	 */
	private boolean     dispCookieLoaded = false;

	/**
	* Creates an empty <b>ServSession</b> object.
	*
	*/
	public ServSession()
	{
	}

	/**
	* Creates a <b>ServSession</b> object passing it an instance of the
	* current <b>PageContext</b> objects.
	*
	* @param		a_PageContext	current	servlet <b>PageContext</b> object.
	*/
	public ServSession (PageContext a_PageContext)
	{
		initialize ( a_PageContext ) ;
	}

	/**
	* Initializes a <b>Servsession</b> object passing it an instance of the
	* current <b>PageContext</b> objects.
	*
	* @param		a_PageContext	current	servlet <b>PageContext</b> object.
	*/
	public void initialize ( final PageContext a_PageContext )
	{
		// The parent initializes first because it sets up the session field used just below;
		// calling setAttribute before it would fail.
		super.initialize ( a_PageContext ) ;
		// Every (re)initialization marks the session as logged out and clears the last created
		// requirement type key, so a reused object starts from a clean login state.
		session.setAttribute("s_bLogin", new Boolean(false));
		session.setAttribute("s_sLastCreateReqTypeKey", "");
	}

	/**
	* Called when this object is bound to the HTTP session.
	*
	* @param		event	Event object
	*/
	public void valueBound (HttpSessionBindingEvent event)
	{
		trace("ServSession.valueBound: session bound event: "+event);
		outputTraces();
	}

	/**
	* Called when this object is unbound from the HTTP session.
	* Need to delete session attributes and check in user's license.
	*
	* @param		event	Event object
	*/
	public void valueUnbound (HttpSessionBindingEvent event)
	{
		trace("ServSession.valueUnbound: session unbound event: "+event);
		outputTraces();

		// release objects in user session
		try
		{
			// The session comes from the event, but resetUserSession reads its objects from the
			// inherited session field instead of its argument.
			resetUserSession(event.getSession());
		}
		catch (Exception e)
		{
			trace("ServSession.valueUnbound: exception in resetUserSession(): "+e);
			outputTraces();
		}

		// check the user's license in to the license pool
		try
		{
			// Each cleanup step has its own try block, so a failure releasing session objects
			// still lets the license be checked in.
			BeanLicense bnLicense = (BeanLicense)application.getAttribute("p_bnLicense");
			if (bnLicense!=null)
			{
				// The license is keyed by user ID plus session ID, so the same user in two
				// sessions holds two separate licenses. If setUserID was never called, the key
				// starts with "null".
				bnLicense.checkInLicense(m_sUserID+"_"+event.getSession().getId());
			}
		}
		catch (Exception e)
		{
			// This message names resetUserSession, but it is logged when the license check-in
			// fails.
			trace("ServSession.valueUnbound: exception in resetUserSession(): "+e);
			outputTraces();
		}

		// remove user's document session
		BeanApplication bnApplication = (BeanApplication) application.getAttribute("g_bnApplication");
		bnApplication.removeDocumentSession(event.getSession().getId());
	}

	/**
	* Returns a persisted (session-level) page which an error should return to.
	*
	* @return m_sErrorReturnPage, The location of the page to return to upon an error.
	*/
	public String getErrorReturnPage ()
	{
		return m_sErrorReturnPage;
	}

	/**
	* Set a page for an error to return to.
	*
	* @param a_sErrorReturnPage; The location of the page for an error to return to.
	*/
	public void setErrorReturnPage(final String a_sErrorReturnPage)
	{
		m_sErrorReturnPage = a_sErrorReturnPage;
	}

	/**
	* Returns a persisted (session-level) page context message for the
	* carious hyperlinks which will replace mainframe's default "Return" link
	*
	* @return m_sErrorReturnHyperlinkMessage, The message of the page for an error to return to.
	*/
	public String getErrorReturnHyperlinkMessage ()
	{
		return m_sErrorReturnHyperlinkMessage;
	}

	/**
	* Sets a page's context message which returns to upon an error.
	*
	* @param a_sErrorReturnHyperlinkMessage; The new page's context message which returns to upon an error.
	*/
	public void setErrorReturnHyperlinkMessage(final String a_sErrorReturnHyperlinkMessage)
	{
		m_sErrorReturnHyperlinkMessage = a_sErrorReturnHyperlinkMessage;
	}

	/**
	* Returns a persisted (session-level) page identifier, which is to
	* identify the location from which an error redirection is called.
	*
	* @return m_sErrorReferrer, The location from where the error redirection is called.
	*/
	public String getErrorReferrer ()
	{
		return m_sErrorReferrer;
	}

	/**
	* Set a page for an error to return to.
	*
	* @param a_sErrorReferrer The location of the page for an error to return to.
	*/
	public void setErrorReferrer (final String a_sErrorReferrer)
	{
		m_sErrorReferrer = a_sErrorReferrer;
	}

	/**
	* Returns a persisted (session-level) User ID needed for internal (proxy) user.
	*
	* @return m_sUserID, internal user's ID (to access requisite store).
	*/
	public String getUserID ()
	{
		return m_sUserID;
	}

	/**
	* Sets the User ID to be used to access the requisite store.
	*
	* @param a_sUserID,	new User ID.
	*/
	public void setUserID (final String a_sUserID)
	{
		m_sUserID = a_sUserID;
	}

	/**
	* Returns a persisted (session-level) User password needed for internal (proxy) user.
	*
	* @return m_sUserPWD, internal user's password (to access requisite store).
	*/
	public String getUserPWD ()
	{
		return m_sUserPWD;
	}

	/**
	* Sets the User password to be used to access the requisite store.
	*
	* @param a_sUserPWD,	new User password.
	*/
	public void setUserPWD (final String a_sUserPWD)
	{
		m_sUserPWD = a_sUserPWD;
	}


	/**
	* Sets the ( current) requisite store filepath to use.
	*
	* @param a_sRQSFilePath,	new requisite store filepath.
	*/
	public void setRQSFilePath (final String a_sRQSFilePath)
	{
		m_sRQSFilePath = a_sRQSFilePath;
	}

	/**
	 * Extends the path with the nature of "by user proxy" if needed:
	 * 1. proxy by user (no proxy) - by the user that logged in
	 * 2. proxy by user as rqUser - choose user proxy by an rqAdmin
	 * 3. admin proxy - by an RqAdmin
	 * @param a_PageContext
	 * @return an extended path by the proxy mode
	 */
	public String getRQSFilePathExtended(final PageContext a_PageContext)
	{
		BeanApplication bnApplication = (BeanApplication)a_PageContext.getAttribute("g_bnApplication", a_PageContext.APPLICATION_SCOPE);
		boolean bRqProxyByUser = false;

		if(bnApplication != null)
			bRqProxyByUser = bnApplication.isRqProxyByUser();

		// In proxy-by-user mode the path gets a per-user suffix. For example, path "C:\p.rqs" and
		// user "bob" give "C:\p.rqs-RqProxyByUser:bob", which keeps one entry per user apart. When
		// there is no application bean, the plain path is used.
		if(bRqProxyByUser)
			return m_sRQSFilePath + "-" + "RqProxyByUser:" + getUserID();
		else
			return m_sRQSFilePath;
	}

	/**
	 * Returns the path without the proxy extension.
	 * @return original path without the extension
	 */
	public String getRQSFilePath ()
	{
		// This returns the path exactly as set, or null if setRQSFilePath was never called.
		return m_sRQSFilePath;
	}

	/**
	* Sets the ( current) project key to be used.
	*
	* @param a_iProjKey,	new project key.
	*/
	public void setProjKey (final int a_iProjKey)
	{
		m_iProjKey = a_iProjKey;
	}

	/**
	* Returns a persisted (session-level) project key needed for requisite store access.
	*
	* @return m_iProjKey, currently used project key.
	*/
	public int getProjKey ()
	{
		return m_iProjKey;
	}

	/**
	* Sets the ( current) project GUID to be used.
	*
	* @param a_sGUID	new project GUID.
	*/
	public void setProjGUID (final String a_sGUID)
	{
		m_sGUID = a_sGUID;
	}

	/**
	* Returns a persisted (session-level) project GUID needed for requisite store access.
	*
	* @return m_sGUID, currently used project GUID.
	*/
	public String getProjGUID ()
	{
		return m_sGUID;
	}

	/**
	* Sets the current project name.
	*
	* @param a_sProjName	new project name.
	*/
	public void setProjName (final String a_sProjName)
	{
		m_sProjName = a_sProjName;
	}

	/**
	* Returns a persisted (session-level) project name needed for requisite store access.
	*
	* @return m_sProjName, currently used project name.
	*/
	public String getProjName ()
	{
		return m_sProjName;
	}

	/**
	 * Sets flag that indicates whether a RPXProject object should be
	 * maintained in current session.
	 */
	public void setLoadProjProperties ( final boolean a_bLoadProjProperties )
	{
		m_bloadProjProperties = a_bLoadProjProperties;
	}

	/**
	 * Gets the value of a flag that indicates whether the instance of RPXProject
	 * should be kept in application session-level scope
	 *
	 * @return	Returns the m_bLoadProjProperties.
	 */
	public boolean getLoadProjProperties ()
	{
		return m_bloadProjProperties;
	}

	/**
	 * Sets flag that indicates whether a RPXRequisite object should include
	 * the whole requisite revisions list within current application session.
	 */
	public void setLoadReqRevisions ( final boolean a_bLoadReqRevisions )
	{
		m_bloadReqRevisions = a_bLoadReqRevisions;
	}

	/**
	 * Gets the value of a flag that indicates whether the instance of RPXRequisite
	 * should hold a revisions list
	 *
	 * @return	Returns the m_bloadReqRevisions.
	 */
	public boolean getLoadReqRevisions ()
	{
		return m_bloadReqRevisions;
	}

	/**
	 * Sets flag that indicates whether a RPXRequisite object should include
	 * the whole requisite attributes list within current application session.
	 */
	public void setLoadReqAttributes ( final boolean a_bLoadReqAttributes )
	{
		m_bloadReqAttributes = a_bLoadReqAttributes;
	}

	/**
	 * Gets the value of a flag that indicates whether the instance of RPXRequisite
	 * should hold a attributes list
	 *
	 * @return	Returns the m_bloadReqAttributes.
	 */
	public boolean getLoadReqAttributes ()
	{
		return m_bloadReqAttributes;
	}

	/**
	 * Sets flag that indicates whether a RPXRequisite object should include
	 * the whole requisite discussions list within current application session.
	 */
	public void setLoadReqDiscussions ( final boolean a_bLoadReqDiscussions )
	{
		m_bloadReqDiscussions = a_bLoadReqDiscussions;
	}

	/**
	 * Gets the value of a flag that indicates whether the instance of RPXRequisite
	 * should hold a discussions list
	 *
	 * @return	Returns the m_bloadReqDiscussions.
	 */
	public boolean getLoadReqDiscussions ()
	{
		return m_bloadReqDiscussions;
	}

	/**
	 * Sets flag that indicates whether a RPXRequisite object should include
	 * the whole requisite traceability list within current application session.
	 */
	public void setLoadReqTraceability ( final boolean a_bLoadReqTraceability )
	{
		m_bloadReqTraceability = a_bLoadReqTraceability;
	}

	/**
	 * Gets the value of a flag that indicates whether the instance of RPXRequisite
	 * should hold a traceability list
	 *
	 * @return	Returns the m_bloadReqTraceability.
	 */
	public boolean getLoadReqTraceability ()
	{
		return m_bloadReqTraceability;
	}

	/**
	 * Sets flag that indicates whether a RPXRequisite object should include
	 * the whole requisite hierarchy (RPXReqManager) within current application
	 * session.
	 */
	public void setLoadReqHierarchy ( final boolean a_bLoadReqHierarchy )
	{
		m_bloadReqHierarchy = a_bLoadReqHierarchy;
	}

	/**
	 * Gets the value of a flag that indicates whether the instance of RPXRequisite
	 * should hold a reqhierarchy list (RPXReqManager)
	 *
	 * @return	Returns the m_bloadReqHierarchy.
	 */
	public boolean getLoadReqHierarchy ()
	{
		return m_bloadReqHierarchy;
	}

	/**
	 * Sets the session's current error message.
	 * It is used for passing error details to the <b>Messages.jsp</b>
	 * page, which shows it, following an exception.
	 */
	public void setErrorMessage ( final String a_sErrorMessage )
	{
		m_sErrorMessage = a_sErrorMessage;
	}

	/**
	 * Gets the session current error message.
	 * After an error page redirect, the <b>Messages.jsp</b> page accesses the
	 * <b>ServSession</b> object and calls this method to retrieve
	 * error details.
	 *
	 * @return		saved error messages.
	 */
	public String getErrorMessage ()
	{
		return m_sErrorMessage;
	}

	/**
	 * Sets the error string indicating if problems occurred while connecting to
	 * the currently set external projects.
	 */
	public void setExtProjConnErrors ( final String a_sError )
	{
		m_sExtProjConnErrors = a_sError;
	}

	/**
	 * Gets a string indicating if problems occurred while connecting to
	 * the currently set external projects.
	 */
	public String getExtProjConnErrors ()
	{
		return m_sExtProjConnErrors;
	}

	/**
	* Releases the objects held in the user session.
	*
	* @param	a_oSession
	* @throws	java.lang.Exception
	*/
	public void resetUserSession ( final HttpSession a_oSession )
									throws Exception
	{
		// release open ServDisc
		ServDisc svDisc = (ServDisc) session.getAttribute ("s_svDisc");

		// Each held object is released on its own and any failure is only traced, so one broken
		// object never stops the others from being released.
		if ( svDisc != null )
		{
			try
			{
				trace ( "ServSession.resetUserSession: releasing ServDisc" ) ;
				svDisc.release();
			}
			catch (Exception e)
			{
				trace ( "ServSession.resetUserSession: Exception releasing ServDisc: " + e ) ;
				outputTraces();
			}
		}

		// release open ServDoc
		ServDoc svDoc = (ServDoc) session.getAttribute ("s_svDoc");

		if ( svDoc != null )
		{
			try
			{
				trace ( "ServSession.resetUserSession: releasing ServDoc" ) ;
				svDoc.release();
			}
			catch (Exception e)
			{
				trace ( "ServSession.resetUserSession: Exception releasing ServDoc: " + e ) ;
				outputTraces();
			}
		}

		// release open ServReq
		ServReq svReq = (ServReq) session.getAttribute ("s_svReq");

		if ( svReq != null )
		{
			try
			{
				trace ( "ServSession.resetUserSession: releasing ServReq" ) ;
				svReq.release();
			}
			catch (Exception e)
			{
				trace ( "ServSession.resetUserSession: Exception releasing ServReq: " + e ) ;
				outputTraces();
			}
		}

		// release open ServView
		ServView svView = ( ServView ) session.getAttribute ("s_svView");

		if ( svView != null )
		{
			try
			{
				trace ( "ServSession.resetUserSession: releasing ServView" ) ;
				svView.release();
			}
			catch (Exception e)
			{
				trace ( "ServSession.resetUserSession: Exception releasing ServView: " + e ) ;
				outputTraces();
			}
		}

		// release BeanCQInt
		BeanCQInt bnCQInt = (BeanCQInt) session.getAttribute ("s_svBeanCQInt");

		// The trace is written before the try block, so the release attempt is logged even if
		// release throws.
		if ( bnCQInt != null )
		{
			trace ( "ServSession.resetUserSession: releasing a_bnCQInt" ) ;
			try
			{
				bnCQInt.release();
			}
			catch (Exception e)
			{
				trace ( "ServSession.resetUserSession: Exception releasing a_bnCQInt: " + e ) ;
				outputTraces();
			}
		}

		// release BeanProjAdmin
		BeanProjAdmin bnProjAdmin = (BeanProjAdmin) session.getAttribute ("s_bnProjAdmin");

		if ( bnProjAdmin != null )
		{
			trace ( "ServSession.resetUserSession: releasing a_bnProjAdmin" ) ;
			try
			{
				bnProjAdmin.release();
			}
			catch (Exception e)
			{
				trace ( "ServSession.resetUserSession: Exception releasing a_bnProjAdmin: " + e ) ;
				outputTraces();
			}
		}

		// Traces are flushed once at the end so the successful release messages, which are not
		// flushed above, get written out.
		outputTraces();
	}

	/**
	 * flag that on the first call of the 'dispatchTxnReportInit' page it loads the
	 * cookies of the association(document - report)
	 * it is relevant only in context of profile as artifact
	 */
	public boolean isDispCookieLoaded() {
		return dispCookieLoaded;
	}

	public void setDispCookieLoaded(boolean dispCookieLoaded) {
		this.dispCookieLoaded = dispCookieLoaded;
	}


}
