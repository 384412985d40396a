/*
 * Holds application-wide settings for the web tier, filled by initialize from a BeanConfig built
 * on the given configuration file. It also keeps per-project news in memory and maps cookie
 * identifiers to open document sessions. initialize copies each config value into a field, derives
 * the locale and its help subdirectory, and applies defaults for the login error page and trace
 * threshold. It sets the initialized flag only at the end. Most getters just return these cached
 * copies, so anything read before initialize gets the field defaults.
 * validateActiveDocumentSession turns a cookie into a session that is still valid and logged in.
 */
package com.bravoria.reqweb.webclasses;

import java.io.File;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.servlet.http.HttpSession;

/**
 * @see BeanTrace
 */

public class BeanApplication extends BeanTrace {

  /**
   * Null until initialize runs, so getBeanConfig returns null before then.
   */
  private BeanConfig m_bnConfig  = null;

  private String          m_sBrowserBaseCaption         = "";
  private String          m_sLoginErrorPage             = "";
  private String          m_sRPXUserID                  = "";
  private String          m_sRPXPassword                = "";
  private String          m_sRPXServerName              = "";
  private String          m_sRPXDomain                  = "";
  private String          m_sRPXInstallType             = "";
  private String          m_sLocale_Language            = "";
  private String          m_sLocale_Country             = "";
  private String          m_sCsvExportCharacterEncoding = "";
  private int             m_iTraceTreeThresholdValue    = 0;
  private String          m_sHelpPath;
  private String          m_sConfigFileName             = "";
  private String          m_sLocaleHelpDir              = "";
  private String          m_sLoadBalancedName           = "";
  private String          m_sProxyAddress               = "";
  private int             m_iProxyPort                  = 0;
  private boolean         m_bisProxySSL                 = false;
  private boolean         m_bInitialized                = false;
  private boolean         m_bDisableCreateProjFeat      = true;
  private boolean         m_bDisableHelpOnLoginPage     = true;
  private boolean         m_bEnableReqAttrListCache     = true;
  private boolean         m_bEnableSuspectTrace         = false;
  private boolean         m_bEnableLoadProperties       = false;
  private boolean         m_bisUseSessionCookies        = false;
  private int             m_sRPXTimeOut                 = 0;
  private String          m_sPersonalURL                = "";
  private boolean         m_bisDisabledImportCSVDoc     = false; // Disable import CSV Doc feature
  private boolean         m_bisDisableSwitchProject     = false; // Disable switch Project feature
  /**
   * Project news text keyed by project name; calling setNewsByProject again for the same name
   * replaces the earlier text.
   */
  private Map             m_sProjectNews				= new HashMap();
  private Map             m_sBnAppLastProjNewsTimestamp = new HashMap();
  private boolean		  m_bisRqProxyByUser = false;
  //Storing userIdentifier for each opened document session
  private Hashtable m_oOnlineDocumentsSessionsMap = new Hashtable(1024);

  public BeanApplication(){
    super();
	  // This sets a JVM-wide system property, visible to every component in the same process and
	  // not only to this bean.
	  System.setProperty("file.encoding", "UTF8");

    m_sHelpPath = null;
  }

  public int[] getTopMenu(){
    return null;
  }

  public boolean getInitialized(){
    return m_bInitialized;
  }

  /**
   * Synchronized so two concurrent calls cannot interleave their field writes; calling it again
   * rebuilds the BeanConfig and overwrites every cached value.
   */
  public synchronized void initialize(String sConfigFileName){
    m_sConfigFileName = sConfigFileName;
    m_bnConfig        = new BeanConfig(m_sConfigFileName);
    m_bnConfig.setShowTraces(getShowTraces());

    m_sRPXUserID        = m_bnConfig.getRPXUserID();
    m_sRPXPassword      = m_bnConfig.getRPXPassword();
    m_sRPXServerName    = m_bnConfig.getRPXServerName();
    m_sRPXDomain        = m_bnConfig.getRPXDomain();
    m_sRPXInstallType   = m_bnConfig.getRPXInstallType();
    m_sLoadBalancedName = m_bnConfig.getLoadBalancedName();
    m_sProxyAddress     = m_bnConfig.getProxyAddress();
    m_iProxyPort        = m_bnConfig.getProxyPort();
    m_bisProxySSL       = m_bnConfig.isProxySSL();
    m_bisDisabledImportCSVDoc   = m_bnConfig.isDisabledImportCSVDoc();
    m_bisDisableSwitchProject=m_bnConfig.isDisableSwitchProject();
    m_bisRqProxyByUser = m_bnConfig.isRqProxyByUser();
    m_bisUseSessionCookies = m_bnConfig.isUseSessionCookies();

    m_sLocale_Language = System.getProperty("user.language");
    m_sLocale_Country  = System.getProperty("user.country");

    // When the platform reports no country, only English and Japanese get one: "en" becomes "US"
    // and "ja" becomes "JP"; any other language keeps the empty or null country.
    if(m_sLocale_Country==null || m_sLocale_Country.trim().length()==0){
	if(m_sLocale_Language.equalsIgnoreCase("en"))m_sLocale_Country="US";
        if(m_sLocale_Language.equalsIgnoreCase("ja"))m_sLocale_Country="JP";
    }

    m_sBrowserBaseCaption = "RequisiteWeb";
    m_sLoginErrorPage     = m_bnConfig.getConfigValue("Login","errorpage");

    if(m_sLoginErrorPage==null || m_sLoginErrorPage.trim().equals("")){
      m_sLoginErrorPage = "Error_Page.jsp";
    }

    trace("BeanApplication: Login ErrorPage is: " + m_sLoginErrorPage);

    File helpDir = null;

    //Locale dependent directory name for the localised help files
    String localeHelpPath = application.getRealPath("/help");
    // getRealPath returns null when the path cannot be mapped to the file system; helpDir then
    // stays null and no locale help directory is used.
    if(localeHelpPath != null){
	if(!localeHelpPath.endsWith(File.separator)){
		localeHelpPath = localeHelpPath + File.separatorChar;
	}
    // Example: real path "/srv/app/help", language "ja" and country "JP" give
    // "/srv/app/help/ja-JP"; the separator is added only if the path lacks one.
    localeHelpPath = localeHelpPath + m_sLocale_Language + "-" + m_sLocale_Country ;

	helpDir =  new File(localeHelpPath);
    }
    // The stored value is relative with a trailing slash, e.g. "ja-JP/", so callers can put it in
    // front of a help page name; an empty string means no matching directory exists.
    if(helpDir != null && helpDir.exists() && helpDir.isDirectory()){
        m_sLocaleHelpDir = m_sLocale_Language + "-" + m_sLocale_Country + "/";
    } else {
        m_sLocaleHelpDir = "";
    }

    m_bDisableCreateProjFeat  = m_bnConfig.getDisableCreateProject();
    m_bDisableHelpOnLoginPage = m_bnConfig.getDisableHelpOnLoginPage();
    m_bEnableReqAttrListCache = m_bnConfig.getEnableReqAttrListValCache();
    m_bEnableSuspectTrace     = m_bnConfig.getEnableSuspectTrace();
    m_bEnableLoadProperties   = m_bnConfig.getEnableProjReqProperties();

    m_sCsvExportCharacterEncoding = m_bnConfig.getCsvExportCharacterEncoding();

    // A missing or non-numeric threshold falls back to 0; parseInt throws NumberFormatException
    // for both null and non-numeric text.
    try{
      m_iTraceTreeThresholdValue = Integer.parseInt(m_bnConfig.getTraceTreeThresholdValue());
    }catch(Exception ex){
      m_iTraceTreeThresholdValue = 0;  //set to default 0
    }

    m_sRPXTimeOut  = m_bnConfig.getRPXTimeOut();
    m_sPersonalURL = m_bnConfig.getPersonalURL();

    //now set initialized flag
    m_bInitialized = true;
  }

  public String getBrowserBaseCaption(){
    return m_sBrowserBaseCaption;
  }

  public void setBrowserBaseCaption(String sBrowserBaseCaption){
    m_sBrowserBaseCaption = sBrowserBaseCaption;
  }

  public String getLoginErrorPage(){
    return m_sLoginErrorPage;
  }

  public BeanConfig getBeanConfig(){
    return m_bnConfig;
  }

  public String getLoadBalancedName(){
    return m_sLoadBalancedName;
  }

  public String getProxyAddress(){
    return m_sProxyAddress;
  }

  public int getProxyPort(){
    return m_iProxyPort;
  }

  public boolean UseSessionCookies(){
    return m_bisUseSessionCookies;
  }

  public boolean getisProxySSL(){
    return m_bisProxySSL;
  }

  public String getRPXUserID(){
    return m_sRPXUserID;
  }

  public String getRPXPassword(){
    return m_sRPXPassword;
  }

  public String getRPXServerName(){
    return m_sRPXServerName;
  }

  public String getRPXDomain(){
    return m_sRPXDomain;
  }
  public String getRPXInstallType(){
    return m_sRPXInstallType;
  }

  public String getLocaleLanguage(){
    return m_sLocale_Language;
  }

  public String getLocaleCountry(){
    return m_sLocale_Country;
  }

  public String getConfigFileName(){
    return m_sConfigFileName;
  }

  public String getLocaleHelpDir(){
    return m_sLocaleHelpDir;
  }

  public boolean getDisableCreateProjFeat(){
    return m_bDisableCreateProjFeat;
  }

  public boolean getDisableHelpOnLoginPage() {
    return m_bDisableHelpOnLoginPage;
  }

  public String getCsvExportCharacterEncoding(){
    return m_sCsvExportCharacterEncoding;
  }

  public int getTraceTreeThresholdValue(){
    return m_iTraceTreeThresholdValue;
  }

  public boolean getEnableReqAttrListValCache(){
    return m_bEnableReqAttrListCache;
  }

  public boolean getEnableSuspectTrace(){
    return m_bEnableSuspectTrace;
  }

  public boolean getEnableProjReqProperties(){
	return m_bEnableLoadProperties;
  }

  public int getRPXTimeOut(){
	return m_sRPXTimeOut;
  }

  public String getPersonalURL(){
	return m_sPersonalURL;
  }

  /**
   *   Returns the disable Import CSV Doc flag
   *
   *   @return The flag whether disable import CSV Doc feature is true or false
   */
  public boolean isDisabledImportCSVDoc(){
    return m_bisDisabledImportCSVDoc;
  }

 /**
   *   Returns whether switch project feature is true or false
   *
   *   @return boolean.
   */
  public boolean isDisableSwitchProject() {
    return m_bisDisableSwitchProject;
  }


  public boolean isRqProxyByUser() {
    return m_bisRqProxyByUser;
  }

  public void setNewsByProject(String projectname,String projectNews){
	  m_sProjectNews.put(projectname,projectNews);
  }

  /**
   * Precondition: news must already be stored for this name (check isNewsByProject). Otherwise get
   * returns null and toString throws NullPointerException.
   */
  public String getNewsByProject(String projectname) {
	  return m_sProjectNews.get(projectname).toString();
  }

  public boolean isNewsByProject(String projectname){
	  return m_sProjectNews.containsKey(projectname);
  }

  public void setBnAppLastProjNewsTimestamp(String projectname,String projectNews){
	  m_sBnAppLastProjNewsTimestamp.put(projectname,projectNews);
  }

  /**
   * Same precondition as getNewsByProject: without an earlier setBnAppLastProjNewsTimestamp for
   * the name, this call throws NullPointerException.
   */
  public String getBnAppLastProjNewsTimestamp(String projectname) {
	  return m_sBnAppLastProjNewsTimestamp.get(projectname).toString();
  }

  /**
   * Put a new session representing the new open doc to a map general to all doc sessions
   * @param session
   * @param cookieId
   */
  public void addActiveDocumentSession(HttpSession session, String cookieId ) {
      // Hashtable rejects null keys and values with NullPointerException, so both cookieId and
      // session must be non-null; an existing entry for the same cookie is replaced.
      m_oOnlineDocumentsSessionsMap.put(cookieId, session);
  }

  /**
   * Method for removing session mapped to particular cookie
   *
   * @param cookieId
   * @return true if a session was mapped to the cookie
   */
  public boolean removeDocumentSession(String cookieId) {
    // Entries leave the map only here; an expired session stays mapped until this is called for
    // its cookie.
    return m_oOnlineDocumentsSessionsMap.remove(cookieId) != null;
  }

  /**
   * Returns the logged-in session mapped to the cookie, or null if there is none,
   * it has expired or it is not logged in
   * @param cookieId
   */
  public HttpSession validateActiveDocumentSession(String cookieId) {
    // A null cookie returns null at once, because Hashtable.get would throw on a null key.
    if (cookieId != null) {
        Object obj = m_oOnlineDocumentsSessionsMap.get(cookieId);
        if (obj != null) {
            try {
                HttpSession session = (HttpSession) obj;
                //single request is enough to verify; throws if the session was invalidated
                session.isNew();

                // The login flag must be a Boolean set to true. A missing attribute or false
                // returns null; a non-Boolean value throws ClassCastException, which the generic
                // catch turns into null.
                Boolean logged = (Boolean) session.getAttribute("s_bLogin");
                if (logged == null || !logged )
                    return null;
                return session;
            } catch (IllegalStateException e) {
                trace("Requested Session expired: " + e.getLocalizedMessage());
                return null;
            } catch (Exception e) {
                trace("Could not get session by cookie id: " + e.getLocalizedMessage());
                return null;
            }
        }
    }
    return null;
  }
} // Of BeanApplication class
