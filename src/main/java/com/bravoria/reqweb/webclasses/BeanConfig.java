package com.bravoria.reqweb.webclasses;

import com.bravoria.reqweb.rwconfig.Section;

import java.io.BufferedReader;
import java.io.File;

import javax.servlet.ServletContext;
import javax.servlet.jsp.PageContext;

/**
 * Reads settings from an INI-style file with "[SECTION]" headers and "KEY=value" lines. Each
 * getter reopens and rescans the file, so edits to it take effect on the next call without a
 * restart.
 */
public class BeanConfig extends BeanTrace {

    private BeanFile m_oFile = new BeanFile();
    private String m_sConfigPath = "";
    private boolean m_bInitialized = false;
    private static final String mc_sRPXKey = "RPX Server";
    private static final String mc_sLocaleKey = "Locale Parms";
    private static final String mc_sWebServer = "Web Server";
    private static final String mc_sAppCaching = "Application Caching";
    private static final String mc_sServiceability = "Serviceability";

    public BeanConfig(){
    }

    public BeanConfig(String a_sConfigPath) {
        initialize(a_sConfigPath);
    }

    /**
     * The path is only stored here. A missing or unreadable file shows up later, when a getter
     * falls back to its default.
     */
    public void initialize(String a_sConfigPath) {
        setConfigPath(a_sConfigPath);
        m_bInitialized = true;
    }

    public boolean getInitialized() {
        return m_bInitialized;
    }

    public String getConfigPath() {
        return m_sConfigPath;
    }

    public void setConfigPath(String a_sConfigPath) {
        m_sConfigPath = a_sConfigPath;
    }

    /**
     * Returns the trimmed text after '=' for the first matching key in the section, or "" when the
     * file, the section or the key is missing. It never returns null. Section and key names match
     * case-insensitively, as a prefix.
     */
    public String getConfigValue(String a_sSection, String a_sKey){
        String a_sKeyValue = "";
        String l_sKey = "";
        String l_sLineValue = "";
        String l_sFileLoc = "";
        String a_sValue = "";
        int l_iCount = 0;
        int l_iKeyLen = 0;
        int l_iLoopCount = 1;
        int l_iFIndex = 0;
        BufferedReader l_oFileRef = null;

        try {
            l_oFileRef = m_oFile.openFile(m_sConfigPath);
            trace("This file was opened: " + m_sConfigPath);
            // Built as a prefix, so "[RPX SERVER]" also matches a header line such as "[RPX
            // SERVER] extra" or "[RPX SERVERS]".
            l_sKey = "[" + a_sSection.toUpperCase() + "]";
            l_iKeyLen = l_sKey.length();
            trace("The key is: " + l_sKey);

            // Check to see if the key is in the file
            while ( l_sLineValue != null && l_iLoopCount < 500) {
                l_iLoopCount++;
                l_sLineValue = l_oFileRef.readLine();

                if (l_sLineValue != null) {
                    if (l_sLineValue.length() > 0) {
                        l_sLineValue = l_sLineValue.trim();
                    }
                    if (l_sLineValue.length() >= l_iKeyLen){
                        // substring(0, keyLen) is safe only because the length check above
                        // guarantees the line is long enough.
                        if (l_sLineValue.substring(0, l_iKeyLen).toUpperCase().compareTo(l_sKey) == 0){
                            trace("Found the Key: " + l_sKey);
                            a_sKeyValue = a_sKey.toUpperCase() + "=";
                            // The key length is reused from here on as the "KEY=" prefix length.
                            // For example, "Server Name" gives "SERVER NAME=", which is 12
                            // characters.
                            l_iKeyLen = a_sKeyValue.length();
                            //Fast forward out of this exit if we hit the next key
                            while ( l_sLineValue != null && l_iCount < 100) {
                                l_iCount++;
                                l_sLineValue = l_oFileRef.readLine();
                                if (l_sLineValue != null) {
                                    if (l_sLineValue.length() > 0 && l_sLineValue.trim().length() > l_iKeyLen) {
                                        l_sLineValue = l_sLineValue.trim();
                                        // Reaching the next header ends the search, so a key is
                                        // only read from its own section.
                                        if (l_sLineValue.startsWith("[")) {
                                            l_iLoopCount = 500;
                                            break;
                                        } else {
                                            l_sKey = l_sLineValue.substring(0,l_iKeyLen).toUpperCase();
                                            trace("Line a_sLineValue: " + l_sKey);
                                            if (l_sKey.compareTo(a_sKeyValue) == 0) {
                                                //Found the key go for the = sign
                                                l_iFIndex = l_sLineValue.indexOf("=",l_iKeyLen - 1);
                                                if (l_iFIndex > 0){
                                                    trace("Found the =");
                                                    a_sValue = l_sLineValue.substring(l_iFIndex + 1);
                                                    a_sValue = a_sValue.trim();
                                                    trace("The value found is: " + a_sValue);
                                                    l_iLoopCount = 500;
                                                    break;
                                                }
                                            }
                                        }
                                    } // end of length check
                                } // end of a_sLineValue != null 2 check
                            } // end of while 2 loop
                            // Only the first matching section is searched. A later duplicate
                            // section is never read.
                            l_iLoopCount = 500;
                        }
                    }
                } //end of a_sLineValue != null 1 check
			} // end of while 1 loop
        } catch (Exception l_objError) {
            trace("This file was not opened: " + m_sConfigPath + ":" + l_objError.toString());
        } finally {
            try {
                m_oFile.closeFile(l_oFileRef);
            } catch(Exception l_objIgnore) {
                trace("problem closing file: " + l_objIgnore.toString());
            }
        }

        return a_sValue;

    }

    /**
     * Returns six flags, 1 for shown and 0 for hidden, in the order PROJECT, DOCUMENTS,
     * REQUIREMENTS, DISCUSSIONS, USER, LOGOFF. Any entry that is missing stays at 1.
     */
    public int[] getTopMenuConfig(){
        int[] a_iMenuArr = new int[6];
        String a_sKeyValue = "";
        String l_sKey = "";
        String l_sLineValue = "";
        String l_sFileLoc = "";
        int l_iMenuCount = 0;
        int l_iLoopCount = 1;
        BufferedReader l_oFileRef = null;

        try {
            // Defaults are set before the file is opened, so an unreadable file still yields a
            // menu with everything shown.
            for (int l_i = 0; l_i < 6; l_i++) {
               a_iMenuArr[l_i] = 1;
            }
            l_oFileRef = m_oFile.openFile(m_sConfigPath);
            trace("This file was opened: " + m_sConfigPath);
            l_sKey = "[" + "TOP MENU".toUpperCase() + "]";

            // Check to see if the key is in the file
            while ( l_sLineValue != null && l_iLoopCount < 500) {
                l_iLoopCount++;
                l_sLineValue = l_oFileRef.readLine();
                if (l_sLineValue != null) {
                    if (l_sLineValue.length() > 0) {
                        l_sLineValue = l_sLineValue.trim();
                    }
                    // 10 is the length of "[TOP MENU]". Shorter lines cannot be the header.
                    if (l_sLineValue.length() < 10){
                        continue;
                    } else {
                        if (l_sLineValue.substring(0, 10).toUpperCase().compareTo(l_sKey) == 0){
                            trace("Found the Key: " + l_sKey);
                            //Fast forward out of this exit if we hit the next key
                            while ( l_sLineValue != null && l_iMenuCount < 100) {
                                l_iMenuCount++;
                                l_sLineValue = l_oFileRef.readLine();
                                if (l_sLineValue != null) {
                                    if (l_sLineValue.length() > 0) {
                                        l_sLineValue = l_sLineValue.trim();
                                    }
                                    if (l_sLineValue.startsWith("[")) {
                                        l_iLoopCount = 500;
                                        break;
                                    } else {
                                        a_sKeyValue = l_sLineValue.toUpperCase();
                                        trace("Line a_sLineValue: " + a_sKeyValue);
                                        if (a_sKeyValue.length() > 7 &&
                                            a_sKeyValue.substring(0,8).compareTo("PROJECT=") == 0) {
                                            // The line is already upper-cased before parsing, and
                                            // getConfigBooleanValue treats only "FALSE" as off.
                                            a_iMenuArr[0] = getConfigBooleanValue(a_sKeyValue);
                                            trace("Found the PROJECT entry which equals: " + String.valueOf(a_iMenuArr[0]));
                                        } else if (a_sKeyValue.length() > 9 &&
                                            a_sKeyValue.substring(0,10).compareTo("DOCUMENTS=") == 0) {
                                            a_iMenuArr[1] = getConfigBooleanValue(a_sKeyValue);
                                            trace("Found the DOCUMENTS entry which equals: " + String.valueOf(a_iMenuArr[1]));
                                        } else if (a_sKeyValue.length() > 12 &&
                                            a_sKeyValue.substring(0,13).compareTo("REQUIREMENTS=") == 0) {
                                            a_iMenuArr[2] = getConfigBooleanValue(a_sKeyValue);
                                            trace("Found the REQUIREMENTS entry which equals: " + String.valueOf(a_iMenuArr[2]));
                                        } else if (a_sKeyValue.length() > 11 &&
                                            a_sKeyValue.substring(0,12).compareTo("DISCUSSIONS=") == 0) {
                                            a_iMenuArr[3] = getConfigBooleanValue(a_sKeyValue);
                                            trace("Found the DISCUSSIONS entry which equals: " + String.valueOf(a_iMenuArr[3]));
                                        } else if (a_sKeyValue.length() > 4 &&
                                            a_sKeyValue.substring(0,5).compareTo("USER=") == 0) {
                                            a_iMenuArr[4] = getConfigBooleanValue(a_sKeyValue);
                                            trace("Found the USER entry which equals: " + String.valueOf(a_iMenuArr[4]));
                                        } else if (a_sKeyValue.length() > 6 &&
                                            a_sKeyValue.substring(0,7).compareTo("LOGOFF=") == 0) {
                                            a_iMenuArr[5] = getConfigBooleanValue(a_sKeyValue);
                                            trace("Found the LOGOFF entry which equals: " + String.valueOf(a_iMenuArr[5]));
                                        }
                                    }
                                }
                            } // end of inner while
                        } // end of found TOP MENU
                    } // end of length >= 10
                } // end of a_sLineValue != null
            } // end of outer while
        } catch (Exception l_objError) {
            trace("This file was not opened: " + m_sConfigPath + " err=" + l_objError.toString());
        } finally {
            try {
                m_oFile.closeFile(l_oFileRef);
            } catch(Exception l_objIgnore) {
                trace("problem closing file: " + l_objIgnore.toString());
            }
        }

        return a_iMenuArr;

    }

    /**
     * Only a value equal to "false", ignoring case, gives 0. Every other value, including an empty
     * one, gives 1. An entry with no '=' also gives 1. Spaces around the value are not trimmed, so
     * "PROJECT= FALSE" counts as 1.
     */
    public int getConfigBooleanValue(String a_sEntry) {
        int l_iBool = 0;
        int l_iFIndex = a_sEntry.indexOf("=");
        if (l_iFIndex > 0){
            String l_sValue = a_sEntry.substring(l_iFIndex + 1);
            l_sValue = l_sValue.toUpperCase();
            if (l_sValue.equalsIgnoreCase("FALSE")) {
                // FALSE = 0
                l_iBool = 0;
            } else {
                // TRUE = 1
                l_iBool = 1;
            }
        } else {
            l_iBool = 1;
        }
        return l_iBool;
    }

    /**
     * Counts the entries that equal 1. For example, {1,0,1,1,0,1} gives 4.
     */
    public int getTopMenuCount(int[] a_iMenuArr) {
        int l_iMCount = 0;
        int l_iLCount = 0;
        for (l_iLCount = 0; l_iLCount < a_iMenuArr.length; l_iLCount++) {
            if (a_iMenuArr[l_iLCount] == 1) {
                l_iMCount++;
            }
        }
        return l_iMCount;
    }


    /*
    *
    * Begin RPX specific code block
    *
    *
    */

    public String getRPXDocPath(PageContext l_oPageContext) {
        //
        // This will find the path in the rwconfig.ini file that points to the
        // file location for storing of the RPX documents
        //

        String l_sDocPath = getConfigValue(mc_sRPXKey,"RPXDocPath");
        //
        // If we didn't find the RPX doc. path in the rwconfig.ini file
        // then calculate a default location
        //
        if ((l_sDocPath == null) || (l_sDocPath.trim().equals(""))) {
            l_sDocPath = l_oPageContext.getServletContext().getRealPath("/GenDoc");

        }
        return l_sDocPath;
    }

    public int getRPXTimeOut() {
        //
        // This will find the value in the rwconfig.ini file that sets the timeout
        // for reading a response from the rpx server. if there is none defined we
        // set the default at 20 seconds

        int l_iTimeOut = 20;
        String l_sTimeOut = getConfigValue(mc_sRPXKey,"RPXTimeOut");
        try {
            l_iTimeOut = Integer.parseInt(l_sTimeOut);
            // Values outside 1 to 60, and values that do not parse, including the "" returned for
            // a missing key, all become 20.
            if (l_iTimeOut < 1 || l_iTimeOut > 60){
                l_iTimeOut = 20;
            }
        } catch (Exception l_objIgnore) {
            l_iTimeOut = 20;
        }
        return l_iTimeOut;
    }

    public boolean isUseSessionCookies() {
        String useCookies = getConfigValue(mc_sWebServer, "EnableSessionCookies");
        if(useCookies != null && useCookies.equalsIgnoreCase("true")){
        	return true;
        }
        return false;
    }

    public String getRPXHTTP() {
        //
        // This will find the value in the rwconfig.ini file that indicates
        // the servers URL
        //

        String l_sHTTP = getConfigValue(mc_sRPXKey,"RPXHTTP");
        return l_sHTTP;
    }

    public String getRPXCatalogPath(ServletContext a_oServletContext) {
        //
        // This will find the value in the rwconfig.ini file that indicates
        // the servers RPXCatalog
        //

        String l_sCatalogPath = getConfigValue(mc_sRPXKey,"RPXCatalog");

        trace("In getRPXCatalogPath() method");


        //
        // If we didn't find the Catalog path in the rwconfig.ini file
        // then calculate a default location. We'll assume that we are contained
        // within the RationalSDLC directory
        //
        if ((l_sCatalogPath == null) || (l_sCatalogPath.trim().equals(""))) {
            try {
                String l_sReqWebBase = a_oServletContext.getRealPath( "/" );

                trace("ReqWeb root dir is " + l_sReqWebBase);

                File l_oFile = new File(l_sReqWebBase);
                // The loop starts from the parent, so the web root itself is never checked. If no
                // ancestor matches, l_oFile ends as null; the getName call in the trace then
                // throws, and the method returns the empty configured value.
                do {
                	l_oFile = l_oFile.getParentFile();
                } while (l_oFile != null && !l_oFile.getName().equalsIgnoreCase("RationalSDLC"));

                trace("Catalog file is " + l_oFile + "And its name is " + l_oFile.getName());
                outputTraces();
                l_sCatalogPath = l_oFile.toString() + File.separatorChar + "RequisitePro" +
                		File.separatorChar + "ReqWeb" + File.separatorChar + "projects" + File.separatorChar + "catalog.txt";

            } catch (Exception l_objError) {
                trace("BeanConfig.getRPXCatalogPath: exception calculating default catalog location: " + l_objError);
                outputTraces();
                l_objError.printStackTrace();
            }

        }
        return l_sCatalogPath;
    }


    public String getRPXUserID() {
        //
        // This will find the value in the rwconfig.ini file that indicates
        // the RPX User ID used to connect to the RPX server
        //

        String l_sUserID = getConfigValue(mc_sRPXKey,"User ID");
        return l_sUserID;
    }

    public String getRPXPassword() {
        //
        // This will find the value in the rwconfig.ini file that indicates
        // the RPX Password used to connect to the RPX server
        //
        Section l_oSection = new Section(m_sConfigPath);
        String l_sREQP_PW_pfx = "";
        // getConfigValue never returns null, so trim() is always safe. An empty password is
        // returned as "" without being decrypted.
        String l_sPassword = getConfigValue(mc_sRPXKey, "Password").trim();
        //
        // If we find anything in the Password field in the ini file, we must decrypt it
        //
        if (l_sPassword.length() > 0) {
            l_sPassword = l_oSection.decrypt(l_sPassword);
        }

        return l_sPassword;
    }

    public String getRPXServerName() {
        //
        // This will find the value in the rwconfig.ini file that indicates
        // the RPX Server Name
        //

        String l_sServerName = getConfigValue(mc_sRPXKey, "Server Name");
        return l_sServerName;
    }

    public String getRPXDomain() {
        //
        // This will find the value in the rwconfig.ini file that indicates
        // the RPX Domain
        //

        String l_sDomain = getConfigValue(mc_sRPXKey, "Domain");
        return l_sDomain;
    }

    public String getRPXInstallType() {
        //
        // This will find the value in the rwconfig.ini file that indicates
        // the RPX Install Type
        //

        String l_sInstallType = getConfigValue(mc_sRPXKey,"Install Type");

        return l_sInstallType;
    }

    public String getTraceTreeThresholdValue() {
        //
        // This will find the value in the rwconfig.ini file that indicates
        // the Tracetree threshold
        //

        String l_sTraceTreeThresholdValue = getConfigValue(mc_sWebServer, "TraceTreeThresholdValue");

        return l_sTraceTreeThresholdValue;
    }

    public boolean getRPXSSLEnabled() {
        //
        // This will find the value in the rwconfig.ini file that indicates
        // whether or not SSL is enabled on RPX
        //
        if (getConfigValue(mc_sRPXKey, "SSL").equalsIgnoreCase("true")) {
            return true;
        } else {
            return false;
        }
    }

    public String getLocaleLanguage() {
        //
        // This will find the value in the rwconfig.ini file that indicates the
        // language to use.
        //
        return getConfigValue(mc_sLocaleKey, "Language");
    }

    public String getLocaleCountry() {
        //
        // This will find the value in the rwconfig.ini file that indicates the
        // country to use.
        //
        return getConfigValue(mc_sLocaleKey, "Country");
    }

    public boolean getDisableCreateProject() {
        //
        // This will find the value in the rwconfig.ini file that indicates
        // whether or not the create/delete function should be enabled
        //
        String l_sCreateProjectValue = getConfigValue(mc_sWebServer, "DisableCreateProject");
        if ((l_sCreateProjectValue != null) && (l_sCreateProjectValue.equalsIgnoreCase("true"))) {
            //
            // "true" in this case means, do not create/delete projects from Reqweb
            return true;
        } else {
            //
            // Allow creation/defining of a project from ReqWeb
            return false;
        }
    }
    public synchronized boolean getEnableReqAttrListValCache() {
        //
        // This will find the value in the rwconfig.ini file that indicates
        // whether attributes listvalues should be cached across different sessions
        // or not.
        //
        String l_sListValCacheValue = getConfigValue(mc_sAppCaching, "EnableReqAttrListValCache");
        // This branch never runs, because getConfigValue returns "" and not null. A missing key
        // therefore gives false, not true.
        if (l_sListValCacheValue == null) {
            return true; //by default if you don't find anything in the INI file,
                         // set the value of EnableReqAttrListValCache to true
        } else if ((l_sListValCacheValue != null) && (l_sListValCacheValue.equalsIgnoreCase("true"))) {
            return true;
        } else {
            return false;
        }
    }

    public boolean getDisableHelpOnLoginPage() {
        //
        // This will find the value in the rwconfig.ini file that indicates
        // whether or not the help on the login page should be displayed.
        //
        String l_sDisableHelpOnLoginPage = getConfigValue(mc_sWebServer, "DisableHelpOnLoginPage");
        if ((l_sDisableHelpOnLoginPage != null) && (l_sDisableHelpOnLoginPage.equalsIgnoreCase("true"))) {
            //
            // "true" in this case means, hide help on login page.
            return true;
        } else {
            // Allow viewing help on the login page
            return false;
        }
    }

    public synchronized boolean getEnableSuspectTrace() {
        //
        // This will find the value in the rwconfig.ini file that indicates
        // whether suspect tracing is enabled.
        //
        String l_sSuspectTraceValue = getConfigValue(mc_sWebServer, "EnableSuspectTrace");
        if (l_sSuspectTraceValue == null) {
            return false;
        } else if ((l_sSuspectTraceValue != null) && (l_sSuspectTraceValue.equalsIgnoreCase("true"))) {
            return true;
        } else {
            return false;
        }
    }

    public synchronized boolean getEnableProjReqProperties() {
        //
        // This will find the value in the rwconfig.ini file that indicates
        // whether project requirement properties are enabled.
        //
        String l_sReqAttrProjPropertiesValue = getConfigValue(mc_sWebServer, "EnableReqProjProperties");
        if (l_sReqAttrProjPropertiesValue == null) {
            return false;
        } else if ((l_sReqAttrProjPropertiesValue != null) && (l_sReqAttrProjPropertiesValue.equalsIgnoreCase("true"))) {
            return true;
        } else {
            return false;
        }
    }


    public String getCsvExportCharacterEncoding() {
        String l_sCsvEncoding=null;
        //
        // if there is a defined value in the rwconfig file for csv export encoding,
        // then use that
        //
        l_sCsvEncoding = getConfigValue("Web Server","CsvExportCharacterEncoding");
        trace ("User defined CSV encoding: " + l_sCsvEncoding);
        outputTraces();

        // An explicit setting takes precedence over the encoding derived from the JVM's
        // user.language.
        if (l_sCsvEncoding != null && !l_sCsvEncoding.equalsIgnoreCase("")) {
            return l_sCsvEncoding;
        }

        //
        // determine user's locale language
        //
        String l_sLanguage = System.getProperty ( "user.language" );
        trace ("CSV User locale language: " + l_sLanguage);
        outputTraces();

        if (l_sLanguage.equalsIgnoreCase("en") || l_sLanguage.equalsIgnoreCase("fr")  || l_sLanguage.equalsIgnoreCase("it") || l_sLanguage.equalsIgnoreCase("de") || l_sLanguage.equalsIgnoreCase("sv") || l_sLanguage.equalsIgnoreCase("nl")) {
            l_sCsvEncoding = "Windows-1252";
        } else if (l_sLanguage.equalsIgnoreCase("ja")) {
            l_sCsvEncoding = "Shift_JIS";
        } else if (l_sLanguage.equalsIgnoreCase("zh")) {
            l_sCsvEncoding = "GB2312-80";
        } else if (l_sLanguage.equalsIgnoreCase("he") || l_sLanguage.equalsIgnoreCase("iw")) {
            l_sCsvEncoding = "Windows-1255";
        } else if (l_sLanguage.equalsIgnoreCase("ko")) {
            l_sCsvEncoding = "EUC-KR";
        } else {
            l_sCsvEncoding = "UTF-8";
        }

        return l_sCsvEncoding;
    }

    public String getDebug() {
        //
        // This will find the value in the rwconfig.ini file that holds
        // the debug setting.
        //
        return getConfigValue(mc_sServiceability, "Debug");
    }

	public String getProxyAddress() {
		return getConfigValue(mc_sWebServer, "ProxyServer");
	}

	/**
	 * Returns the load balanced server name.
	 */
	public String getLoadBalancedName()
	{
		return getConfigValue(mc_sWebServer, "LoadBalancedName");
	}


	public int getProxyPort() {
		String strNum = getConfigValue(mc_sWebServer, "ProxyServerPort");
		// -1 means no port is configured, or the value is not numeric.
		int iNum = -1;

		try {
			iNum = Integer.parseInt(strNum);
		}
		catch(NumberFormatException e ) {}

		return iNum;
	}

	public boolean isProxySSL() {
		String val = getConfigValue(mc_sWebServer, "ProxySSL");
		boolean ssl = false;
		try {
			// Boolean.parseBoolean does not throw, and it returns false for anything but "true"
			// ignoring case.
			ssl = Boolean.parseBoolean(val);
		}catch (Exception e) {}

		return ssl;
	}

    public String getNotReuseRqProxyRest() {
    	String notReuse  = "false";
    	String value = null;
    	try {
    		value = getConfigValue(mc_sServiceability, "NotReuseRqProxyRest");
    		// A missing key yields "", not "false", so callers must treat "" as not set.
    		notReuse = value;
    	} catch (Exception e) {
    		notReuse  = "false";
    	}
    	return notReuse;
    }

    /**
     * Always returns a string that parses as an int. A missing or non-numeric value becomes "0".
     */
    public String getmaxNumberOfRQProxies() {
    	String maxNumberOfRQProxies  = "0";
    	String value = null;
    	try {
    		value = getConfigValue(mc_sServiceability, "MaxNumberOfRqProxies");
    		// only accept a numeric value
    		Integer.parseInt(value);
    		maxNumberOfRQProxies = value;
    	} catch (Exception e) {
    		maxNumberOfRQProxies  = "0";
    	}
    	return maxNumberOfRQProxies;
    }


    public int getRESTRPXTimeOut() {
        //
        // This will find the value in the rwconfig.ini file that sets the timeout
        // for reading a response from the rpx server. if there is none defined we
        // set the default at 20 seconds

        int l_iTimeOut = 20;
        String l_sTimeOut = getConfigValue(mc_sServiceability,"RESTRPXTimeOut");
        try {
            l_iTimeOut = Integer.parseInt(l_sTimeOut);
            if (l_iTimeOut < 1 || l_iTimeOut > 60){
                l_iTimeOut = 20;
            }
        } catch (Exception l_objIgnore) {
            l_iTimeOut = 20;
        }
        return l_iTimeOut;
    }

    /**
     * Returns the configured personal URL, or "-1" when none is set.
     */

    public String getPersonalURL() {
    	String customPersonalURL = "-1";
    	String value = null;
    	try {
    		value = getConfigValue(mc_sWebServer,"PersonalURL");
    		// "" is replaced by "-1" so callers can test for a single sentinel.
    		if (!"".equals(value)) {
    			customPersonalURL = value;
    		}
    	} catch (Exception e) {
    		customPersonalURL = "-1";
    	}
    	return customPersonalURL;
    }

	public boolean isDisabledImportCSVDoc() {
		String value = getConfigValue("Web Server", "DisableImportCSVDoc");
		boolean disabled = false;
		try {
			disabled = Boolean.parseBoolean(value);
		}catch (Exception e) {
		}
		return disabled;
	}


	public boolean isDisableSwitchProject() {
		String value = getConfigValue("Web Server", "DisableSwitchProject");
		boolean disabled = false;
		try {
			disabled = Boolean.parseBoolean(value);
		}catch (Exception e) {
		}
		return disabled;
	}

	public boolean isRqProxyByUser() {
		String value = getConfigValue("Web Server", "RqProxyByUser");
		boolean byUser = false;
		try {
			byUser = Boolean.parseBoolean(value);
		}catch (Exception e) {
		}
		return byUser;
	}


}
