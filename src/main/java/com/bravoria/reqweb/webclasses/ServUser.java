package com.bravoria.reqweb.webclasses;

import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.User;
import com.bravoria.reqpro.rpx.Users;

import java.io.IOException;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.PageContext;

/**
 * The ServUser class extends the functionality of the ServReqWebServlet
 * class, to include a group of methods dealing with User objects in the current project.
 *
 * @see		ServReqWebServlet
 */

public class ServUser extends ServReqWebServlet
{
	// IBM pager defaults
	private static final int  pc_iMaxPageSize = 1000;	// pager's maximum page size
	private static final int  pc_iDefPageSize = 10;		// pager's default page size
	private static final Boolean pc_bDefShowDisc = new Boolean ( true ); // pager's default show discussions
	private static final Boolean pc_bDefAutoSuspect = new Boolean ( true );//pager's default auto suspect enabling

	// IBM pager page sizes to be retrieved from (or saved in) cookies
	private Integer m_iPageSizeReq;			// request listing page size (provided by cookie value)
	private Integer m_iPageSizeReqColumn;	// request listing page size (provided by cookie value)
	private Integer m_iPageSizeDoc;			// document display page size (provided by cookie value)
	private Integer m_iPageSizeDisc;		// discussion display page size (provided by cookie value)
	private Boolean m_bViewShowDisc;		// request edit show discussions flag (provided by cookie value)
	private Boolean m_bAutoSuspectEnable;	// request save disable auto-suspect flat (provided by cookie value)

	/**
	 * Servlet cookie set used to view details/persist user/server/versioning preferences.
	 */
	ServCookies	m_svCookies;

	/**
	 * Creates an empty <b>ServUser</b> object.
	 */
	public ServUser ()
	{
	}

	/**
	 * Creates a <b>ServUser</b> object passing it an instance of the current
	 * <b>PageContext</b> objects.
	 *
	 * @param		a_PageContext	current	servlet <b>PageContext</b> object.
	 */
	public ServUser (PageContext a_PageContext)
	{
		initialize ( a_PageContext );
	}

	/**
	 * Initializes a <b>ServUser</b> object passing it an instance of the current
	 * <b>PageContext</b> objects.
	 *
	 * @param		a_PageContext	current	servlet <b>PageContext</b> object.
	 */
	public void initialize ( final PageContext a_PageContext )
	{
		super.initialize ( a_PageContext ) ;
		// The cookie set is created before the getCookieOrDefault calls below, because they read
		// through m_svCookies.
		m_svCookies = new ServCookies(a_PageContext);  // always use persited attributes
		m_iPageSizeReq = getCookieOrDefaultPageSize (a_PageContext,
							"PageSizeReq");
		m_iPageSizeReqColumn = getCookieOrDefaultPageSize (a_PageContext,
							"PageSizeReqCol");
		m_iPageSizeDoc = getCookieOrDefaultPageSize (a_PageContext,
							"PageSizeDoc");
		m_iPageSizeDisc = getCookieOrDefaultPageSize (a_PageContext,
							"PageSizeDisc");
		m_bViewShowDisc = getCookieOrDefaultViewDisc (a_PageContext,
							"ViewShowDisc");
		m_bAutoSuspectEnable = getCookieOrDefaultAutoSuspect (a_PageContext,
							"AutoSuspectEnable");
	}

	/**
	 * Overrides setPageContext method so that the servlet cookie set is updated
	 * with the latest reference of (re-created) PageContext object.
	 *
	 */
	public void setPageContext ( final PageContext a_PageContext )
	{
		super.setPageContext(a_PageContext);

		// The object may be rebuilt through the no-arg constructor without initialize, so the
		// cookie set is created lazily here as well.
		if (m_svCookies == null)
		{
			// initialize m_svCookies if not already initialized
			m_svCookies = new ServCookies(a_PageContext);
		}
		else
		{
			// set page context to existing ServCookies object
			m_svCookies.setPageContext(a_PageContext);
		}
	}

	/**
	 * Gets a pager page size from servlet cookie set, or the default size
	 * if the cookie is missing, invalid or out of range.
	 */
	private Integer getCookieOrDefaultPageSize (final PageContext a_PageContext, final String a_sCookieName)
	{
		// initialize page size to default non-zero value
		Integer iPageSize;
		try
		{
			// This parses the value in base 10. A missing or non-numeric cookie throws and falls
			// back to the default.
			iPageSize = Integer.valueOf(m_svCookies.getReqWebCookieValue (a_PageContext, a_sCookieName), 10);

			// check page size value boundaries
			if (iPageSize.intValue() <= 0 || iPageSize.intValue() >= pc_iMaxPageSize)
				iPageSize = new Integer (pc_iDefPageSize);
		}
		catch (Exception e)
		{
			iPageSize = new Integer (pc_iDefPageSize);
		}

		return iPageSize;
	}

	/**
	 * Gets current IMF "show discussion" displau preference from servlet cookie set.
	 */
	private Boolean getCookieOrDefaultViewDisc (final PageContext a_PageContext, final String a_sCookieName)
	{
		// initialize show discussions flag to default value
		Boolean bShowDisc;
		try
		{
			// Only a cookie value of "false", ignoring case, hides discussions. A missing or
			// unexpected value, or an exception, gives the default of true.
			String sShowDisc = m_svCookies.getReqWebCookieValue (a_PageContext, a_sCookieName);
			bShowDisc = "false".equalsIgnoreCase(sShowDisc) ? Boolean.FALSE : pc_bDefShowDisc;
		}
		catch (Exception e)
		{
			bShowDisc = pc_bDefShowDisc;
		}

		return bShowDisc;
	}

	/**
	 * Gets current IMF "auto-suspect enable" preference from servlet cookie set.
	 */
	private Boolean getCookieOrDefaultAutoSuspect (final PageContext a_PageContext, final String a_sCookieName)
	{
		// initialize auto suspect flag to default value (= "true")
		Boolean bAutoSuspect;
		try
		{
			// Only a cookie value of "false", ignoring case, disables the flag. A missing or
			// unexpected value, or an exception, gives the default of true.
			String sAutoSuspect = m_svCookies.getReqWebCookieValue (a_PageContext, a_sCookieName);
			bAutoSuspect = "false".equalsIgnoreCase(sAutoSuspect) ? Boolean.FALSE : pc_bDefAutoSuspect;
		}
		catch (Exception e)
		{
			bAutoSuspect = pc_bDefAutoSuspect;
		}

		return bAutoSuspect;
	}

	/**
	 * Returns a User object representing current session user (REQUISITE_AUTHOR).
	 *
	 * @return	a_oUser	retrivied user object (or null on exception)
	 */
    public User getSessionUserNoErr()
    {
        // get a RPXProject object representing current RequisitePro project and retrieve
        // a User object representing the user identity of at this project's class instance.
		User        t_oUser = null;
		Project		t_oProject = null;

		try
		{

            ServProject svProj = (ServProject)session.getAttribute("s_svProj");
            // The RPX instance is read from page scope of the stored page context. If it is
            // absent, the NullPointerException is caught below and the method returns null.
            t_oProject = ((RPXInstance)t_oPageContext.getAttribute("oRPXInstance", t_oPageContext.PAGE_SCOPE)).getProject();

			if (t_oProject != null)
			{
				trace("getting session project userkey: "+t_oProject.getUserKey());
				// Lookup failures are traced, not thrown, so callers must handle a null user.
				t_oUser = getUserByKeyNoErr (t_oProject.getUserKey());
			}
			else
			{
				trace("session project is null!");
			}
		}
		catch (IOException e1)
		{
			trace("IOException:"+e1.getMessage());
		}
		catch (Exception e3)
		{
			trace("Exception:"+e3.getMessage());
		}

        return t_oUser;
    }

	/**
	 * Returns a User object representing current session user (REQUISITE_AUTHOR).
	 *
	 * @param		a_PageContext	the page context where the method was called from.
	 * @return	a_oUser	retrivied user object (or null on exception)
	 */
	public User getSessionUser(final PageContext a_PageContext)
	{
		// get a usual person bean
		ServRedir svRedir = (ServRedir)a_PageContext.getAttribute("p_svRedir", a_PageContext.PAGE_SCOPE);
		BeanMainFrame bnMainFrame = (BeanMainFrame)a_PageContext.getAttribute ("s_bnMainFrame", a_PageContext.SESSION_SCOPE);

        // get a RPXProject object representing current RequisitePro project and retrieve
        // a User object representing the user identity of at this project's class instance.
		User        t_oUser = getSessionUserNoErr();

		// No error page is shown here, unlike getUserByKey; the caller receives null.
		if (t_oUser == null)
		{
			trace("ServUser.getSessionUser: getSessionUserNoErr returned null.");
			return null;
		}

		return t_oUser;
	}

	/**
	 * Finds the current session project user by its key.
	 *
	 * @param		a_iUserKey	requested user's key.
	 * @return	a_oUser	retrivied user object or null on none user.
	 */
    public User getUserByKeyNoErr( int a_iUserKey )
    {
        // get a RPXProject object representing current RequisitePro project and retrieve
        // a User object representing the user identity of at this project's class instance.
		Project 	t_oProject=null;
		Users		t_oUsers=null;
        User        t_oUser=null;

		try
        {
            ServProject svProj = (ServProject)session.getAttribute("s_svProj");
            t_oProject = ((RPXInstance)t_oPageContext.getAttribute("oRPXInstance", t_oPageContext.PAGE_SCOPE)).getProject();

            if (t_oProject != null)
            {
                trace("session project name: "+t_oProject.getName());
                // a Users object corresponding to current project
                t_oUsers = new Users(t_oProject.getUsers());

                if (t_oUsers != null)
                {
                    trace("User key="+a_iUserKey);
                    // The key is passed as an Integer together with the lookup mode 1; a key that
                    // is not found surfaces as an exception caught below, leaving the user null.
                    t_oUser = new  User(t_oUsers.getItem(new Integer(a_iUserKey), 1));
                    if (t_oUser != null)
                    {
						trace("User is not null");
                    }
                    else
                    {
						trace("User is null");
                    }
                }
                else
                {
					trace("Users is null");
                }
            }
            else
            {
				trace("session project is null!");
            }
        }
		catch (IOException e1)
		{
			trace("IOException:"+e1.getMessage());
		}
		catch (Exception e3)
		{
			trace("Exception:"+e3.getMessage());
		}

        return t_oUser;
    }

	/**
	 * Finds the current project user by its key.
	 *
	 * @param	a_PageContext	current page context.
	 * @param	a_iUserKey	requested user's key.
	 * @return	a_oUser	retrivied user object or null on none user.
	 */
	public User getUserByKey (final PageContext a_PageContext, final int a_iUserKey)
	{
		// get a usual person bean
		ServRedir svRedir = (ServRedir)a_PageContext.getAttribute("p_svRedir", a_PageContext.PAGE_SCOPE);
		BeanMainFrame bnMainFrame = (BeanMainFrame)a_PageContext.getAttribute("s_bnMainFrame", a_PageContext.SESSION_SCOPE);

		// get user object by its key from current project's users collection
		User t_oUser = getUserByKeyNoErr(a_iUserKey);

        if (t_oUser == null)
		{
			trace("ServUser.getUserByKey: getUserByKeyNoErr returned null.");
			// On failure this redirects to an error page pointing back to the home page, then
			// still returns null. Callers should stop rendering after that.
			svRedir.showError(t_bnResource.resStr (75501), bnMainFrame.getHomePageURL());
			return null;
		}

		return t_oUser;
	}

	/**
	 * Get a unique identification for the current session user,
	 * used mainly as cheap code fror reqweb "locks" logic.
	 *
	 * @return	user session ID
	 */
	public String userHostID (final PageContext a_PageContext)
	{
		ServletRequest req = a_PageContext.getRequest();
		// Host name lookup may be disabled in the container, in which case the call can return the
		// IP address instead. Null falls back to the raw address. The result identifies a host,
		// not a user, so several users behind one host share an ID.
		String sHost = req.getRemoteHost();
		if (sHost == null)
		{
			// return host address instead
			sHost = req.getRemoteAddr();
		}

		return sHost;
	}

	/**
	* IBM Pager page size accesor to be used to en(de)code/preserve pager's page size
	* from/into internal user session methods.
	*/
	public Integer getPageSizeReq ()
	{
		return m_iPageSizeReq;
	}

	/**
	* IBM Pager page size accesor to be used to en(de)code/preserve pager's page size
	* from/into internal user session methods.
	*/
	public Integer getPageSizeReqColumn ()
	{
		return m_iPageSizeReqColumn;
	}

	/**
	* IBM Pager page size accesor to be used to en(de)code/preserve pager's page size
	* from/into internal user session methods.
	*/
	public Integer getPageSizeDoc ()
	{
		return m_iPageSizeDoc;
	}

	/**
	* IBM Pager page size accesor to be used to en(de)code/preserve pager's page size
	* from/into internal user session methods.
	*/
	public Integer getPageSizeDisc ()
	{
		return m_iPageSizeDisc;
	}

	/**
	* Show discussions" preference acceesor to be used to en(de)code/preserve this pref
	* from/into internal user session methods.
	*/
	public Boolean getShowDisc()
	{
		return m_bViewShowDisc;
	}

	/**
	* "Enable Auto Suspect Linking" preference accesor to be used to en(de)code/preserve this pref
	* from/into internal user session methods.
	*/
	public Boolean getAutoSuspect()
	{
		return m_bAutoSuspectEnable;
	}

	/**
	* IBM Pager page size accesor to be used to en(de)code/preserve pager's page size
	* from/into internal user session methods.
	*/
	public void setPageSizeReq (final PageContext a_PageContext,
										final Integer a_iMaxPageSize)
	{
		// The cookie is written before the in-memory value changes. The value is not range-checked
		// here, but an out-of-range one becomes 10 again on the next initialize.
		m_svCookies.updatePageSize(a_PageContext, "PageSizeReq", a_iMaxPageSize);
		m_iPageSizeReq = a_iMaxPageSize;
	}

	/**
	* IBM Pager page size accesor to be used to en(de)code/preserve pager's page size
	* from/into internal user session methods.
	*/
	public void setPageSizeReqColumn (final PageContext a_PageContext,
										final Integer a_iMaxPageSize)
	{
		m_svCookies.updatePageSize(a_PageContext, "PageSizeReqCol", a_iMaxPageSize);
		m_iPageSizeReqColumn = a_iMaxPageSize;
	}

	/**
	* IBM Pager page size accesor to be used to en(de)code/preserve pager's page size
	* from/into internal user session methods.
	*/
	public void setPageSizeDoc (final PageContext a_PageContext,
										final Integer a_iMaxPageSize)
	{
		m_svCookies.updatePageSize(a_PageContext, "PageSizeDoc", a_iMaxPageSize);
		m_iPageSizeDoc = a_iMaxPageSize;
	}

	/**
	* IBM Pager page size accesor to be used to en(de)code/preserve pager's page size
	* from/into internal user session methods.
	*/
	public void setPageSizeDisc  (final PageContext a_PageContext,
										final Integer a_iMaxPageSize)
	{
		m_svCookies.updatePageSize(a_PageContext, "PageSizeDisc", a_iMaxPageSize);
		m_iPageSizeDisc = a_iMaxPageSize;
	}

	/**
	* "Show discussions" preference acceesor to be used to en(de)code/preserve this pref
	* from/into internal user session methods.
	*/
	public void setShowDisc  (final PageContext a_PageContext,
											final Boolean a_bShowDisc)
	{
		// The preference is persisted to its cookie first, so it survives into the next session's
		// initialize.
		m_svCookies.updateBoolean(a_PageContext, "ViewShowDisc", a_bShowDisc);
		m_bViewShowDisc = a_bShowDisc;
	}

	/**
	* "Enable Auto Suspect Linking" accesor to be used to en(de)code/preserve this pref
	* from/into internal user session methods.
	*/
	public void setAutoSuspect  (final PageContext a_PageContext,
											final Boolean a_bEnableAL)
	{
		m_svCookies.updateBoolean(a_PageContext, "AutoSuspectEnable", a_bEnableAL);
		m_bAutoSuspectEnable = a_bEnableAL;
	}

	/**
	 * Gets a the "safe" HTML-encoded hyperlink to the given user.
	 * If the user belongs to a project other than the current one, only
	 * the project name, user name and e-mail address are returned, processed for HTML.
	 * This method is used by various reqWeb components to "translate" quotes
	 * and other special characters in user/project filds intended for displaying
	 * by a browser agent.
	 *
	 * @param	a_PageContext	user session page context object
	 * @param	a_oUser	User object to encode
	 * @return	an HTML-encoded hyperlink, or an error text on failure
	 */
	public String getHTMLUserLink (final PageContext a_PageContext,
									final User a_oUser)
	{
		String sUserLink = "";

		try
		{
			// if user is from a different project that current one -> show
			// user only as static text + involved project name instead of a usual URL
			ServProject svProj = (ServProject)a_PageContext.getAttribute("s_svProj", a_PageContext.SESSION_SCOPE);
			BeanHTMLUtils bnHTMLUtils = (BeanHTMLUtils) a_PageContext.getAttribute("s_bnHTMLUtils", a_PageContext.SESSION_SCOPE);
			BeanMainFrame bnMainFrame = (BeanMainFrame)a_PageContext.getAttribute ("s_bnMainFrame", a_PageContext.SESSION_SCOPE);

			RPXInstance oRPXInstance = (RPXInstance)a_PageContext.getAttribute("oRPXInstance", 1);
			// should also check root path may be: 1. different sessions
			//                                      2. project name matches to another one
			Project oProjOfUser = new Project (a_oUser.getProject());
			// Only users of the current project get a navigable hyperlink. Others are shown as
			// encoded plain text, because a UserKey is only meaningful within its own project.
			if (svProj.isSameProject(a_PageContext, oRPXInstance.getProject(), oProjOfUser))
			{
				// get IA hyperlink parameters to call mainframe's public getUserHyperlink
				StringBuffer sbUserURLArgs = new StringBuffer("UserKey" + "=" + a_oUser.getKey());
				sUserLink = bnMainFrame.getUserHyperlink(sbUserURLArgs.toString(),
								bnHTMLUtils.getHTMLEncode(a_oUser.getName()));
			}
			else
			{
				// user from a different project -> show user's name along project name
				String sAddress = a_oUser.getEMailAddress();
				// A blank or whitespace-only e-mail address is replaced by a resource text, so the
				// parentheses are never empty.
				if ( sAddress == null || sAddress.trim().equals("") )
				{
					sAddress = t_bnResource.resStr (94500) ;
				}
				// The whole composed string is HTML-encoded once, so quotes and angle brackets in
				// project or user names cannot break the page markup.
				sUserLink = bnHTMLUtils.getHTMLEncode (oProjOfUser.getName() + ": " +
									a_oUser.getName() + " (" + sAddress + ")");
			}
		}
		catch (Exception e)
		{
			trace("svUser: could not retrieve user information: "+e);
			// Any failure, including missing session beans, yields a resource error text instead
			// of an exception, so the caller always gets a printable string.
			sUserLink = t_bnResource.resStr (94501);
		}

		return sUserLink;
	}
}
