/*
 * Serves requirement-project data over HTTP. GET reads data, POST creates, PUT creates or updates,
 * and DELETE removes. Each handler first loads shared configuration into a map once and logs the
 * request. It then splits the request URI with URISections into project file name, resource type
 * and names, and looks up the project path in a catalog kept in the servlet context. It opens an
 * RPXOperations session from a pooled manager, sends the work to read, create, update or delete,
 * writes the returned string as UTF-8 XML, and gives the RPX instance back to the pool whether the
 * work succeeded or failed. Any exception goes through buildErrorResponse, which picks the status
 * code and the Error-* headers.
 */
package com.bravoria.reqweb.service;

import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqweb.service.rpx.RPXOperations;
import com.bravoria.reqweb.service.xml.Serializer;
import com.bravoria.reqweb.webclasses.BeanConfig;
import com.bravoria.reqweb.webclasses.BeanLicense;
import com.bravoria.reqweb.webclasses.BeanLogin;
import com.bravoria.rjcb.ComException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.logging.Level;

import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import java.util.Base64;

/**
 * artifact management
 * read works (GET method) : returns a (HTTP) entity data
 * create, update, delete works (PUT, POST and DELETE method) : returns the engine response
 *
 */
public class ProjectService extends HttpServlet implements Servlet {

    private static final long serialVersionUID = -2467291133875201927L;
    
	/**
	 * Message prefixes for error responses. The type and function prefixes are joined to the
	 * URISections object, and the parameter prefix is joined to the offending value or to the
	 * sections object.
	 */
	private static final String type_not_supported = "Type not supported: ";
    private static final String param_value_not_supported = "Parameter value not supported: ";
    private static final String function_call_failed = "Function Call Failed";
    /**
     * Header names set by buildErrorResponse, so clients can read the failure without parsing the
     * body.
     */
    private static final String header_error_code = "Error-Code";
    private static final String header_error_source = "Error-Source";
    private static final String header_error_message = "Error-Message";
    /**
     * Wildcard marker. As a project file name it means no project was named, so GET returns the
     * catalog. As a request name it means no entry was named, so GET lists all entries and PUT
     * creates a new one.
     */
    private final String allTlomapEntries = "*";
    /**
     * Bounds for a requested page size. A size outside 50..500, or one that cannot be parsed,
     * falls back to 100.
     */
    private final int minPageSize = 50;
    private final int maxPageSize = 500;
    private final int defPageSize = 100;
    
    /**
     * Configuration cache keyed by the constants below, with every value stored as a string. It is
     * filled by setAllRESTConfigParameters, and each handler parses the values again at each use.
     */
    private HashMap<String, String> sAllRESTConfigParameters = new HashMap<>();
    
    /**
     * Returns null for a key that was never loaded. Boolean.parseBoolean then yields false, while
     * Integer.parseInt throws, and the handler's catch turns that into an error response.
     */
    public String getRESTConfigParamByKey(String pKey){
		return sAllRESTConfigParameters.get(pKey);
    }
    
    private static final String DEBUG="Debug";
    private static final String NOTREUSERQPROXYREST="NotReuseRqProxyRest";
    private static final String MAXNUMBEROFRQPROXIES="MaxNumberOfRqProxies";
    private static final String RESTRPXTIMEOUT="RESTRPXTimeOut";
    
    /**
     * Created on the first RSx read and kept for the life of this servlet instance, so check-outs
     * and check-ins on later requests use the same object.
     */
    private BeanLicense LicenseMgr;
    
    /**
     * Loads the configuration only while the map is empty, so normally only the first request does
     * the file work. If anything throws, the stack trace is printed and the map may stay empty,
     * and the next request repeats the whole load, logger initialization included.
     */
    public void setAllRESTConfigParameters(){
    	if (sAllRESTConfigParameters.isEmpty()) {
        	BeanConfig pBnConfig=null;
	    	 try {
				// A separator is appended when missing, so the concatenations below give a proper
				// path under the web app root.
				String pathToRoot = getServletContext().getRealPath("/");
				if (!pathToRoot.endsWith(File.separator))
					pathToRoot += File.separator;
					
				//initialize the logger
				ReqWebLogger.initialize(pathToRoot + "WEB-INF" + File.separator + "classes" + File.separator + "ReqWeb.log");	
				
                String sConfigFilePath = pathToRoot + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
                
				File f = new File(sConfigFilePath);
	
				// If the config file is missing or unreadable, pBnConfig stays null. The getter
				// calls below then throw, the catch prints the trace, and the map stays empty for
				// a retry on the next request.
				if (f.exists() == true && f.canRead() == true)
					pBnConfig = new BeanConfig(sConfigFilePath);
				
				sAllRESTConfigParameters.put(DEBUG, pBnConfig.getDebug());
				sAllRESTConfigParameters.put(NOTREUSERQPROXYREST, pBnConfig.getNotReuseRqProxyRest()); 
				sAllRESTConfigParameters.put(MAXNUMBEROFRQPROXIES, pBnConfig.getmaxNumberOfRQProxies()); 
				// The timeout is turned into a string so the map holds a single value type. Every
				// handler turns it back with Integer.parseInt before building RPXOperations.
				sAllRESTConfigParameters.put(RESTRPXTIMEOUT, ""+pBnConfig.getRESTRPXTimeOut()); 
			} catch (Exception e) {
				e.printStackTrace();
			}    		
    	}
	 }
    
    /**
     * Handles reads. Unlike the other methods, it answers a request with no project segment with
     * the catalog and needs no credentials for it. It also accepts user and password query
     * parameters when no Basic Authorization header is sent.
     */
    protected void doGet(HttpServletRequest request, HttpServletResponse response) 
    		throws ServletException, IOException{
        
    	// The config must be loaded before the DEBUG lookup on the next line.
    	setAllRESTConfigParameters();
    	
    	// Logs the query string through getQueryStringForLog, which masks the password parameter's
    	// value.
    	ReqWebLogger.writeLog(Boolean.parseBoolean(getRESTConfigParamByKey(DEBUG)), request.getMethod() + ": " + request.getRequestURL() + " ?" + getQueryStringForLog(request), Level.INFO);
        URISections sections = new URISections(request.getRequestURI());
        Credentials credentials = null;
    	
        // Example: "/ReqWeb/service/project" splits into 4 pieces, so getProjectFileName returns
        // "*" and the catalog XML is sent back with status 200.
        if (allTlomapEntries.equals(sections.getProjectFileName()) == true) { 
        	try {
                String response_string = getCatalog();
                response.setStatus(HttpServletResponse.SC_OK);
                sendContent(response_string, response);
                return;
            } catch (Exception e) {
                buildErrorResponse(response, e);
                return;
            }
        } 
        
        // A Basic header takes priority. The query-parameter fallback runs only when that header
        // is missing or cannot be parsed into a user and password.
        credentials = getAuthentication(request.getHeader("Authorization"));
        if (credentials == null) {                
	        // With neither a Basic header nor a user parameter, the reply is 403 with an empty
	        // body.
	        if (request.getParameterMap().get("user") == null) {
    			//no user id specified
	        	response.setStatus(HttpServletResponse.SC_FORBIDDEN);
	            return;
    	   	}         	
        	// Only the first value of each parameter is used. A missing password defaults to the
        	// empty string.
        	String[] userName = (String[]) request.getParameterMap().get("user");
        	String[] password = {""};
        	if(request.getParameterMap().get("password") != null)
        		password = (String[]) request.getParameterMap().get("password");
        	credentials = new Credentials(userName[0], password[0]);
        }
		
        RPXOperations rpxOper = null;
        
        String projectPath = null;
	    // The file name is URL-decoded before the catalog lookup. A null result means the project
	    // is not in the catalog, and the reply is 400 with no body.
	    projectPath = getPathFromCatalog(sections.getProjectFileName());
        if (projectPath == null) { 
            //the project name can't be found in this catalog
            response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
        } else {
	        try {
	        	// request.getSession() creates a session when none exists, so every RPX session is
	        	// tied to a servlet session id.
	        	rpxOper = new RPXOperations(getPoolManager(), projectPath, request.getRemoteHost(), 
    				credentials.getUser(), credentials.getPassword(), request.getSession().getId(), Integer.parseInt(getRESTConfigParamByKey(RESTRPXTIMEOUT)));
	        	rpxOper.setNotReuseRqProxyRest(Boolean.parseBoolean(getRESTConfigParamByKey(NOTREUSERQPROXYREST)));
	        	String response_string = read(rpxOper, sections, request.getParameterMap(), request, credentials);
	            response.setStatus(HttpServletResponse.SC_OK);
	            sendContent(response_string, response);
				// The instance goes back to the pool after the content is written. The catch
				// returns it as well whenever construction succeeded, so a failure in read or
				// sendContent does not keep it out of the pool.
				rpxOper.returnRPXInstance(projectPath);
	        } catch (Exception e) {
				if(rpxOper != null)
					rpxOper.returnRPXInstance(projectPath);
	        	e.printStackTrace();
	            buildErrorResponse(response, e);
	        }
    	}
    }
    
    /**
     * Handles creation and always answers 201 on success. Unlike doGet, it needs a Basic
     * Authorization header and answers 403 without one.
     */
    protected void doPost(HttpServletRequest request, HttpServletResponse response) 
    		throws ServletException, IOException{
    	
    	setAllRESTConfigParameters();
	
    	ReqWebLogger.writeLog(Boolean.parseBoolean(getRESTConfigParamByKey(DEBUG)), request.getMethod() + ": " + request.getRequestURL() + " ?" + request.getQueryString(), Level.INFO);
        Credentials credentials = getAuthentication(request.getHeader("Authorization"));
        if (credentials == null) {
            response.setStatus(HttpServletResponse.SC_FORBIDDEN);
            return;
        }
        URISections sections = new URISections(request.getRequestURI());

		RPXOperations rpxOper = null;
	    String projectPath = getPathFromCatalog(sections.getProjectFileName());
        if (projectPath == null) { 
            //the project name can't be found in this catalog
            response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
        } else {
	        try {
	        	rpxOper = new RPXOperations(getPoolManager(), projectPath, request.getRemoteHost(), 
        				credentials.getUser(), credentials.getPassword(), request.getSession().getId(), Integer.parseInt(getRESTConfigParamByKey(RESTRPXTIMEOUT)));
	        	rpxOper.setNotReuseRqProxyRest(Boolean.parseBoolean(getRESTConfigParamByKey(NOTREUSERQPROXYREST)));
	        	// The raw request body stream is passed on, and the create method for the resource
	        	// type reads it.
	        	String response_string = create(rpxOper, sections, request.getInputStream());        
	            response.setStatus(HttpServletResponse.SC_CREATED);
	            sendContent(response_string, response);
				rpxOper.returnRPXInstance(projectPath);
	        } catch (Exception e) {
				if(rpxOper != null)
					rpxOper.returnRPXInstance(projectPath);
	            e.printStackTrace();
	            buildErrorResponse(response, e);
	        }
    	}
    } 

    /**
     * Handles both creation and update, chosen by the URI. Example:
     * ".../MyProject.rqs/requirement" has request name "*" and creates a requirement with 201,
     * while ".../MyProject.rqs/requirement/key" updates that key with 200.
     */
    protected void doPut(HttpServletRequest request, HttpServletResponse response) 
    		throws ServletException, IOException {
    
    	setAllRESTConfigParameters();   	

    	ReqWebLogger.writeLog(Boolean.parseBoolean(getRESTConfigParamByKey(DEBUG)), request.getMethod() + ": " + request.getRequestURL() + " ?" + request.getQueryString(), Level.INFO);
        Credentials credentials = getAuthentication(request.getHeader("Authorization"));
        if (credentials == null) {
            response.setStatus(HttpServletResponse.SC_FORBIDDEN);
            return;
        }
        URISections sections = new URISections(request.getRequestURI());

		RPXOperations rpxOper = null;
	    String projectPath = getPathFromCatalog(sections.getProjectFileName());
        if (projectPath == null) { 
            //the project name can't be found in this catalog
            response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
        } else {
	        try {
	        	rpxOper = new RPXOperations(getPoolManager(), projectPath, request.getRemoteHost(), 
        				credentials.getUser(), credentials.getPassword(), request.getSession().getId(), Integer.parseInt(getRESTConfigParamByKey(RESTRPXTIMEOUT)));
	        	rpxOper.setNotReuseRqProxyRest(Boolean.parseBoolean(getRESTConfigParamByKey(NOTREUSERQPROXYREST)));
	            String response_string = null;
	            if (allTlomapEntries.equals(sections.getRequestName()) == true) {
	                //no entry name given: create a new one
	                response_string = create(rpxOper, sections, request.getInputStream());        
		            response.setStatus(HttpServletResponse.SC_CREATED);
	            } else {
					response_string = update(rpxOper, sections, request.getInputStream());        
					response.setStatus(HttpServletResponse.SC_OK);
				}
	            
	            sendContent(response_string, response);
				rpxOper.returnRPXInstance(projectPath);
	        } catch (Exception e) {
	            if(rpxOper != null)
					rpxOper.returnRPXInstance(projectPath);
	            e.printStackTrace();
	            buildErrorResponse(response, e);
	        }
    	}
    }
    
    /**
     * Handles deletion. On success it sets 200 and writes no body.
     */
    protected void doDelete(HttpServletRequest request, HttpServletResponse response) 
    		throws ServletException, IOException {

    	setAllRESTConfigParameters();
    	
    	ReqWebLogger.writeLog(Boolean.parseBoolean(getRESTConfigParamByKey(DEBUG)), request.getMethod() + ": " + request.getRequestURL() + " ?" + request.getQueryString(), Level.INFO);
        Credentials credentials = getAuthentication(request.getHeader("Authorization"));
        if (credentials == null) {
            response.setStatus(HttpServletResponse.SC_FORBIDDEN);
            return;
        }
        URISections sections = new URISections(request.getRequestURI());
        
		RPXOperations rpxOper = null;
	    String projectPath = getPathFromCatalog(sections.getProjectFileName());
        if (projectPath == null) { 
            //the project name can't be found in this catalog
            response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
        } else {
	        try {
	        	rpxOper = new RPXOperations(getPoolManager(), projectPath, request.getRemoteHost(), 
        				credentials.getUser(), credentials.getPassword(), request.getSession().getId(), Integer.parseInt(getRESTConfigParamByKey(RESTRPXTIMEOUT)));
	        	rpxOper.setNotReuseRqProxyRest(Boolean.parseBoolean(getRESTConfigParamByKey(NOTREUSERQPROXYREST)));
	            // The parameter map is passed because some deletes depend on query flags: RSxDel
	            // for requirements and objecttype for tlog maps.
	            delete(rpxOper, sections, request.getParameterMap());
	            
	            response.setStatus(HttpServletResponse.SC_OK);
				rpxOper.returnRPXInstance(projectPath);
	        } catch (Exception e) {
				if(rpxOper != null)
					rpxOper.returnRPXInstance(projectPath);
	            e.printStackTrace();
	            buildErrorResponse(response, e);
	        }
    	}
    }
    
    /**
     * Maps an exception to a response. A ComException fills all three Error-* headers, gets 403
     * for the one code marked in the code, and 409 for any other code. An RPXServletException
     * carries its own status and message. Anything else gets 503 for the pool-limit message and
     * 500 otherwise. In every case a severe log line is written and the exception message becomes
     * the body.
     */
    private void buildErrorResponse(HttpServletResponse response, Exception ex) throws IOException {
        String errorMesssage = "";
    	if (ex instanceof ComException) {
            ComException ce = (ComException) ex;
            response.setHeader(header_error_code, String.valueOf(ce.getCode()));
            // Line breaks are replaced with spaces because an HTTP header value has to stay on one
            // line.
            response.setHeader(header_error_source, ce.getSource().replaceAll("\r\n", " ").trim());
            response.setHeader(header_error_message, ce.getMessage().replaceAll("\r\n", " ").trim());
            errorMesssage = ce.getCode() + " " +  ce.getSource().replaceAll("\r\n", " ").trim() + " " + ce.getMessage().replaceAll("\r\n", " ").trim();
            if (ce.getCode() == -2147219317) { //authentication failure
                response.setStatus(HttpServletResponse.SC_FORBIDDEN);
            } else {
                response.setStatus(HttpServletResponse.SC_CONFLICT);
            }
        } else if (ex instanceof RPXServletException) {
            RPXServletException rpxServlex = (RPXServletException) ex;
            response.setStatus(rpxServlex.getResponseCode());
            response.setHeader(header_error_message, rpxServlex.getMessage());
            errorMesssage = rpxServlex.getResponseCode() + " " + rpxServlex.getMessage();
        } else {
        	// The pool-limit case is recognized only by its exact text, ignoring case. Any other
        	// wording falls through to 500.
        	if(ex.getMessage().equalsIgnoreCase("The maximum limit of RQProxy process running has been reach"))
        		response.setStatus(HttpServletResponse.SC_SERVICE_UNAVAILABLE);
        	else{
	        	ex.printStackTrace();
	            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        	}
            errorMesssage = ex.getMessage();
        }
        
		ReqWebLogger.writeLog(Boolean.parseBoolean(getRESTConfigParamByKey(DEBUG)), errorMesssage, Level.SEVERE);
        // The body holds only the exception message, while the log line above also carries the
        // code or source when there is one.
        sendContent(ex.getMessage(), response);
    }
    
    /**
     * Reads data, choosing the branch from the request type that URISections derived from the URI.
     * Boolean options come from the first value of a query parameter and are true only when that
     * value equals "true", ignoring case. The method returns the XML string built by
     * RPXOperations, or throws RPXServletException with 400 for an unsupported type or a bad
     * parameter value.
     */
    private String read(RPXOperations rpxOper, URISections sections, Map<String, String[]> parameterMap, HttpServletRequest request, Credentials credentials)
    throws Exception {
    	// Project options are checked in a fixed priority: fulldetails, projectstructure,
    	// projectsecurity, timestamp, then RSAInfo. Example:
    	// "?projectstructure=true&timestamp=true" returns only readProjectStructure.
    	if (URISections.RequestType_PROJECT == sections.getRequestType()) {
        	boolean bfulldetails = false;
		    if (parameterMap.get("fulldetails") != null) {
                String[] parameters = parameterMap.get("fulldetails");
                bfulldetails = (parameters[0] != null && parameters[0].equalsIgnoreCase("true"));
            }
        	boolean bstructure = false;
        	if (parameterMap.get("projectstructure") != null) {
        		String[] parameters = parameterMap.get("projectstructure");
                bstructure = (parameters[0] != null && parameters[0].equalsIgnoreCase("true"));
            }
        	boolean bsecurity = false;
        	if (parameterMap.get("projectsecurity") != null) {
                String[] parameters = parameterMap.get("projectsecurity");
                bsecurity = (parameters[0] != null && parameters[0].equalsIgnoreCase("true"));
            }
        	boolean bprojectTimestamp = false;
        	if (parameterMap.get("timestamp") != null) {
                String[] parameters = parameterMap.get("timestamp");
                bprojectTimestamp = (parameters[0] != null && parameters[0].equalsIgnoreCase("true"));
            }
        	if (bfulldetails){
        		boolean bProjectHistory=false;
        		if (parameterMap.get("history") != null) {
            		String[] parameters = parameterMap.get("history");
            		bProjectHistory=parameters[0].equalsIgnoreCase("true");
            	}
        		return rpxOper.readProjectDetails(bProjectHistory);
        	}
        	if (bstructure){
        		return rpxOper.readProjectStructure();
        	}
        	if (bsecurity){
        		return rpxOper.readProjectSecurity();
        	}
        	if (bprojectTimestamp){
        		return rpxOper.readProjectTimestamp();
        	}
    		// Only the presence of RSAInfo matters. Its value is ignored.
    		if(parameterMap.get("RSAInfo") != null){
    			return rpxOper.readProject(true);
    		}
        	return rpxOper.readProject();
        } else if (URISections.RequestType_PACKAGE == sections.getRequestType()) {
        	// The element type defaults to 1. A value that is not a number gives 400. Example:
        	// "elementtype=abc" gives "Parameter value not supported: abc".
        	int elementtype=1;
			if(parameterMap.containsKey("elementtype")){
				String[] _elementtype = parameterMap.get("elementtype");
				try{
					elementtype=new Integer(_elementtype[0]);
				}
				catch(NumberFormatException e){
					//the element type is not a number
	                throw new RPXServletException(param_value_not_supported + _elementtype[0], HttpServletResponse.SC_BAD_REQUEST);
				}
			}
            // With no package name, "query" takes precedence over "explorer". Without either, the
            // root package is read.
            if (allTlomapEntries.equals(sections.getRequestName()) == true) {
                if (parameterMap.containsKey("query")) {
                	boolean bis = false;
                	boolean binclHist = false;
                	boolean bIncludeDocs = false;
                	boolean bIncludeViews = false;
                	boolean bIncludeReqs = false;
                	if (parameterMap.get("includedocs") != null) {
                        String[] parameters = parameterMap.get("includedocs");
                        bIncludeDocs = (parameters[0] != null && parameters[0].equalsIgnoreCase("true"));
                    }
                	if (parameterMap.get("includeviews") != null) {
                        String[] parameters = parameterMap.get("includeviews");
                        bIncludeViews = (parameters[0] != null && parameters[0].equalsIgnoreCase("true"));
                    }
                	if (parameterMap.get("includereqs") != null) {
                        String[] parameters = parameterMap.get("includereqs");
                        bIncludeReqs = (parameters[0] != null && parameters[0].equalsIgnoreCase("true"));
                    }
                	if (parameterMap.get("traces") != null) {
                		String[] parameters = parameterMap.get("traces");
                		bis=parameters[0].equalsIgnoreCase("true");
                	}
                	if (parameterMap.get("history") != null) {
                		String[] parameters = parameterMap.get("history");
                		binclHist=parameters[0].equalsIgnoreCase("true");
                	}
                    return rpxOper.readPkgInfoForReports(parameterMap.get("query")[0], bIncludeViews, bIncludeDocs, bIncludeReqs, bis, binclHist);
                } else if (parameterMap.containsKey("explorer")) {
                	boolean bIncludeDocs = false;
                	boolean bIncludeAttrMtrxViews = false;
                	if (parameterMap.get("includedocs") != null) {
                        String[] parameters = parameterMap.get("includedocs");
                        bIncludeDocs = (parameters[0] != null && parameters[0].equalsIgnoreCase("true"));
                    }
                	if (parameterMap.get("includeattrmtrxviews") != null) {
                		String[] parameters = parameterMap.get("includeattrmtrxviews");
                		bIncludeAttrMtrxViews=(parameters[0] != null && parameters[0].equalsIgnoreCase("true"));
                	}
                    return rpxOper.getPkgExplorerData(bIncludeAttrMtrxViews, bIncludeDocs);
                } else {
                    return rpxOper.readRootPackage(elementtype);
                }
            } else {
                // A named package is read using the last URI segment only, even when the URI also
                // carries a parent name.
                return rpxOper.readPackage(sections.getRequestName(), elementtype);
            }
        } else if (URISections.RequestType_REQUIREMENTTYPE == sections.getRequestType()) {
            if (allTlomapEntries.equals(sections.getRequestName()) == true) {
                return rpxOper.readAllReqTypes();
            } else {
                return rpxOper.readReqTypeByPrefix(sections.getRequestName());
            }
        } else if (URISections.RequestType_ATTRIBUTE == sections.getRequestType()) {
            if (allTlomapEntries.equals(sections.getRequestName()) == true) {
                // The base name is the requirement-type segment taken from an 8- or 9-piece URI.
                return rpxOper.readAttributes(sections.getBaseName());
            } else {
                return rpxOper.readAttributeByLabel(sections.getBaseName(), sections.getRequestName());
            }
        } else if (URISections.RequestType_LISTITEM == sections.getRequestType()) {
            if (allTlomapEntries.equals(sections.getRequestName()) == true) {
                // List items need both the base name and the sub name, which only 10- and 11-piece
                // URIs provide.
                return rpxOper.readListItems(sections.getBaseName(), sections.getSubName());
            } else {
                return rpxOper.readListItemByText(sections.getBaseName(), sections.getSubName(), sections.getRequestName());
            }
        } else if (URISections.RequestType_REQUIREMENT == sections.getRequestType()) {
        	// Requirement defaults: masked tags are resolved, the info level is 99, and the page
        	// offset is -1, which means no paging. The page size stays 100 unless a valid size is
        	// given.
        	boolean bis = false;
        	boolean binclHist = false;
        	boolean bescapeRequired = false;
        	boolean bisResolveMaskedTags = true;
        	String queryAttributesString = "";
        	boolean bIncludePackageInfo = false;
        	int InfoLevel = 99;
        	int pageOffset=-1;
        	int pageSize=defPageSize;
        	
        	if (parameterMap.get("traces") != null) {
        		String[] parameters = parameterMap.get("traces");
        		bis=parameters[0].equalsIgnoreCase("true");
            }
        	if (parameterMap.get("history") != null) {
        		String[] parameters = parameterMap.get("history");
        		binclHist=parameters[0].equalsIgnoreCase("true");
        	}
        	if (parameterMap.containsKey("escapeRequired")){
                String[] parameters = parameterMap.get("escapeRequired");
                bescapeRequired=parameters[0].equalsIgnoreCase("true");
            }
        	// The "attributes" value has three readings: "true", "false", or any other text, which
        	// is taken as a list of attributes to query while tags are still resolved.
        	if(parameterMap.get("attributes") != null) {
        		String[] parameters = parameterMap.get("attributes");
                if(parameters[0].equalsIgnoreCase("true"))
                {
                	bisResolveMaskedTags = true;
                }
                else if(parameters[0].equalsIgnoreCase("false"))
                {
                	bisResolveMaskedTags = false;
                }
                else { //then it should be a list of attributes to query
                	queryAttributesString = parameters[0];
                	bisResolveMaskedTags = true;
                }
            }
        	// Traces for "pageOffset": "20,200" gives offset 20 and size 200. "20,600" keeps
        	// offset 20 but resets the size to 100. "20" alone leaves size 100 because the second
        	// nextToken throws and the catch ignores it. "-5,100" turns paging off with offset -1.
        	// "1,2,3" has three tokens and is ignored entirely.
        	if(parameterMap.get("pageOffset") != null ) {
        		String[] parameters = parameterMap.get("pageOffset"); //comma separated offset and page size
        		StringTokenizer tokenizedParameters = new StringTokenizer(parameters[0], ",");
        		if((tokenizedParameters.countTokens() == 1) || (tokenizedParameters.countTokens() == 2)) {
	        		try {
						pageOffset = new Integer(tokenizedParameters.nextToken());
						
						if(pageOffset<0){
							pageOffset=-1;
						}
					} catch (Exception e) {
						//do nothing
					}
	        		try {
						pageSize = new Integer(tokenizedParameters.nextToken());
						if(pageSize<minPageSize||pageSize>maxPageSize){
							pageSize=defPageSize;
						}
					} catch (Exception e) {
						//do nothing
					}
	        	}
        	}
        	
        	if(parameterMap.containsKey("packageinfo")) {
        		String[] parameters = parameterMap.get("packageinfo");
        		bIncludePackageInfo = parameters[0].equalsIgnoreCase("true");
        	}
        	
        	// Words One to Four map to levels 1 to 4. Any other word, or a missing parameter,
        	// gives 99.
        	if(parameterMap.containsKey("ReqInfoLevel")){
        		if(parameterMap.get("ReqInfoLevel")[0].equalsIgnoreCase("One")) {
        			InfoLevel = 1;
        		}
        		else if(parameterMap.get("ReqInfoLevel")[0].equalsIgnoreCase("Two")) {
        			InfoLevel = 2;
        		}
        		else if(parameterMap.get("ReqInfoLevel")[0].equalsIgnoreCase("Three")) {
        			InfoLevel = 3;
        		}
        		else if(parameterMap.get("ReqInfoLevel")[0].equalsIgnoreCase("Four")) {
        			InfoLevel = 4;
        		}
        		else {
        			InfoLevel = 99;
        		}
        	}
        	else {
        		InfoLevel = 99;
        	}
        	
            // Listing options are checked in the order reqtype, query, view, viewAMV, then all
            // requirements. The paged readers take no offset arguments, so the offset, size and
            // attribute list must be set on rpxOper before the call.
            if (allTlomapEntries.equals(sections.getRequestName()) == true) {
                if (parameterMap.containsKey("reqtype")) {
                	String[] _reqtype = parameterMap.get("reqtype");
                	if(pageOffset >= 0) {
                		rpxOper.setpageOffset(pageOffset);
                		rpxOper.setpageSize(pageSize);
                		// The attribute list is passed only when one was given, so the plain
                		// "true"/"false" forms leave it unset.
                		if(queryAttributesString.length()>0){
            				rpxOper.setQueryAttributesString(queryAttributesString);
            			}
                		return rpxOper.readReqsByReqTypewithPaging(_reqtype[0], bis, binclHist, bescapeRequired, 
                    			bisResolveMaskedTags, bIncludePackageInfo, InfoLevel);
                	}
                	else {
                		return rpxOper.readReqsByReqType(_reqtype[0], bis, binclHist, bescapeRequired, 
                     			bisResolveMaskedTags, bIncludePackageInfo, InfoLevel);
                 	}
                } else if (parameterMap.containsKey("query")) {
                	String[] _query = parameterMap.get("query");
                	if(pageOffset >= 0) {
                		rpxOper.setpageOffset(pageOffset);
                		rpxOper.setpageSize(pageSize);
                		if(queryAttributesString.length()>0){
            				rpxOper.setQueryAttributesString(queryAttributesString);
            			}
                		return rpxOper.readReqsByQueryStringwithPaging(_query[0], bis, binclHist, bescapeRequired, 
                    			bisResolveMaskedTags, bIncludePackageInfo, InfoLevel);
                	}
                	else {
                		return rpxOper.readReqsByQueryString(_query[0], bis, binclHist, bescapeRequired, bisResolveMaskedTags, bIncludePackageInfo, InfoLevel);
                	}
                } else if (parameterMap.containsKey("view")) {
                	return rpxOper.readReqsByView(parameterMap.get("view")[0], bis, binclHist);
                } else if (parameterMap.containsKey("viewAMV")) {
                	String[] _viewAMV = parameterMap.get("viewAMV");
                	// For viewAMV the paging setters run only when an offset was given, but the
                	// same getViewData call is made either way. A view id that is not an integer
                	// throws and ends as a 500.
                	if(pageOffset >= 0) {
                		rpxOper.setpageOffset(pageOffset);
                		rpxOper.setpageSize(pageSize);
	            	}
                	return rpxOper.getViewData(Integer.parseInt(_viewAMV[0]), bis, binclHist, bescapeRequired, 
                			bisResolveMaskedTags, bIncludePackageInfo, InfoLevel);
                } else {
                    // The unfiltered listing passes only the trace, history and escape flags.
                    // Masking, package info and info level are not used here.
                    return rpxOper.readAllReqs(bis, binclHist, bescapeRequired);
                }
            } else {
                // A single requirement is read by the key in the last URI segment.
                return rpxOper.readReqByKey(sections.getRequestName(), bis, binclHist, bescapeRequired);
            }
        } else if (URISections.RequestType_VIEW == sections.getRequestType()) {
            // A view must be named by a numeric id in the URI. The wildcard gives 400.
            if (allTlomapEntries.equals(sections.getRequestName()) == true){
                throw new RPXServletException(type_not_supported + sections, HttpServletResponse.SC_BAD_REQUEST);            	
            }
            else{
            	return rpxOper.getViewInf(Integer.parseInt(sections.getRequestName()));
            }
        } else if (URISections.RequestType_DOCUMENT == sections.getRequestType()) {
        	// Documents are chosen by the first value of the "keys" query parameter, not by the
        	// URI.
        	String[] _key = parameterMap.get("keys");
        	boolean bincldehist = false;
        	boolean breqs = false;
        	if (parameterMap.get("includedochistory") != null) {
        		String[] parameters = parameterMap.get("includedochistory");
        		bincldehist=parameters[0].equalsIgnoreCase("true");
            }
        	if (parameterMap.get("includereqs") != null) {
        		String[] parameters = parameterMap.get("includereqs");
        		breqs=parameters[0].equalsIgnoreCase("true");
            }
            return rpxOper.readDocInfo(_key[0], bincldehist, breqs);
        } else if (URISections.RequestType_TLOG == sections.getRequestType()) {
        	// The row count defaults to 0. A value that is not a number gives 400.
        	int nRows = 0;
			if(parameterMap.containsKey("rows")) {
				String[] _rows = parameterMap.get("rows");
				
				try{
					nRows = Integer.parseInt(_rows[0]);
					}catch(NumberFormatException e) {
						throw new RPXServletException(param_value_not_supported, HttpServletResponse.SC_BAD_REQUEST);
					}
			}
			return rpxOper.readTLogTransactions(nRows);
        } else if (URISections.RequestType_TLOGMAP == sections.getRequestType()) {
            // An objectID query parameter takes priority over the request name in the URI.
            if (parameterMap.get("objectID") != null) {
                return rpxOper.readTLogMap(parameterMap.get("objectID")[0]);
            } else {
                return rpxOper.readTLogMap(sections.getRequestName());
            }
        } else if (URISections.RequestType_RRMSyncValid == sections.getRequestType()) {
        	// This type is reached through the "schema" URI segment, as set in
        	// getRequestTypeFromURI.
        	return rpxOper.readIsRRMSyncValid();
        } else if(URISections.RequestType_RSxRequest == sections.getRequestType()){
        	// RSx licenses are keyed by remote host, project name and user joined with "_", for
        	// example "host_project_user". Request name "-1" checks the license in and returns
        	// "All OK". Any other name checks a license out when the ping fails, then reads the
        	// RSx info with that name parsed as an integer.
        	if (allTlomapEntries.equals(sections.getRequestName()) == true)
                throw new RPXServletException(type_not_supported + sections, HttpServletResponse.SC_BAD_REQUEST);
        	else{
        		if(LicenseMgr == null)
        			LicenseMgr = new BeanLicense();
        		//a requestName of -1 is used to release the license after completion of the RSx work
        		if(sections.getRequestName().equals("-1")){
	        		LicenseMgr.checkInLicense(request.getRemoteHost()+"_"+rpxOper.getProjectName()+"_"+credentials.getUser());
	        		return "All OK";
        		} else if(!LicenseMgr.pingLicense(request.getRemoteHost()+"_"+rpxOper.getProjectName()+"_"+credentials.getUser())){
        			LicenseMgr.checkOutLicense(null, request.getRemoteHost()+"_"+rpxOper.getProjectName()+"_"+credentials.getUser(), 
        					credentials.getUser(), request.getRemoteHost());
				}
        		// The key gets the prefix "R" for RequirementK or "V" for ViewK, with RequirementK
        		// winning when both are present. Example: "RequirementK=42" gives "R42". With
        		// neither, the key is empty.
        		String strKeyReq = "";
        		String strKeyPrefixes = "";
        		if(parameterMap.get("RequirementK") != null){
            		String[] _strKeyReq = parameterMap.get("RequirementK");
            		strKeyReq = "R"+_strKeyReq[0];
            	} else if(parameterMap.get("ViewK") != null){
            		String[] _strKeyViews = parameterMap.get("ViewK");
            		strKeyReq = "V"+_strKeyViews[0];
            	}        		
        		return rpxOper.readRSxInfo(Integer.parseInt(sections.getRequestName()), strKeyReq);
        	}
        } else {
            throw new RPXServletException(type_not_supported + sections, HttpServletResponse.SC_BAD_REQUEST);
        }
    }
    
    /**
     * Creates an entity from the request body, choosing the branch by request type. PROJECT,
     * DOCUMENT, TLOG, VIEW and RSx have no create branch and give 400. migrateRRM and
     * tlogProjectList do not create anything: the first turns a status other than 200 into an
     * exception, and the second checks the body against the catalog manager.
     */
    private String create(RPXOperations rpxOper, URISections sections, ServletInputStream inputStream)
    throws Exception {
        if (URISections.RequestType_PACKAGE == sections.getRequestType()) {
            return rpxOper.createPackage(sections.getRequestName(), inputStream);
        } else if (URISections.RequestType_REQUIREMENTTYPE == sections.getRequestType()) {
            return rpxOper.createReqType(inputStream);
        } else if (URISections.RequestType_REQUIREMENT == sections.getRequestType()) {
            return rpxOper.createReq(inputStream);
        } else if (URISections.RequestType_ATTRIBUTE == sections.getRequestType()) {
            return rpxOper.createAttribute(sections.getBaseName(), inputStream);
        } else if (URISections.RequestType_LISTITEM == sections.getRequestType()) {
            return rpxOper.createListItem(sections.getBaseName(), sections.getSubName(), inputStream);
        } else if (URISections.RequestType_TLOGMAP == sections.getRequestType()) {
        	return rpxOper.createTLogMap(sections.getBaseName(), sections.getSubName(), inputStream);
        } else if (URISections.RequestType_migrateRRM == sections.getRequestType()) {
        	int iStatusCode = rpxOper.migrateRRM();
        	// A 200 status from the migration gives an empty body. Any other status is raised with
        	// that same status, so buildErrorResponse answers with it.
        	if(iStatusCode == HttpServletResponse.SC_OK) //all ok
        		return "";
        	else //then it is an error code and we need to return an error
        		throw new RPXServletException(function_call_failed + sections, iStatusCode);
        } else if (URISections.RequestType_getTlogProjectList == sections.getRequestType()) {
        	return rpxOper.checkTlogEntries(inputStream, getCatalogManager());
        } else {
            throw new RPXServletException(type_not_supported + sections, HttpServletResponse.SC_BAD_REQUEST);
        }
    }
    
    /**
     * Updates the entity named by the last URI segment from the request body. PROJECT is accepted
     * here but not in create, and TLOGMAP calls createTLogMap exactly as create does.
     */
    private String update(RPXOperations rpxOper, URISections sections, InputStream inputStream)
    throws Exception {
        if (URISections.RequestType_PROJECT == sections.getRequestType()) {
            return rpxOper.updateProject(inputStream);
        } else if (URISections.RequestType_PACKAGE == sections.getRequestType()) {
            return rpxOper.updatePackage(sections.getRequestName(), inputStream);
        } else if (URISections.RequestType_REQUIREMENTTYPE == sections.getRequestType()) {
            return rpxOper.updateReqType(sections.getRequestName(), inputStream);
        } else if (URISections.RequestType_REQUIREMENT == sections.getRequestType()) {
            return rpxOper.updateReq(sections.getRequestName(), inputStream);
        } else if (URISections.RequestType_ATTRIBUTE == sections.getRequestType()) {
            // The attribute label (request name) is passed before the requirement type (base
            // name), which is the reverse of the order used in read.
            return rpxOper.updateAttribute(sections.getRequestName(), sections.getBaseName(), inputStream);
        } else if (URISections.RequestType_LISTITEM == sections.getRequestType()) {
            return rpxOper.updateListItem(sections.getRequestName(), sections.getBaseName(), sections.getSubName(), inputStream);
        } else if (URISections.RequestType_TLOGMAP == sections.getRequestType()) {
        	return rpxOper.createTLogMap(sections.getBaseName(), sections.getSubName(), inputStream);
        } else {
            throw new RPXServletException(type_not_supported + sections, HttpServletResponse.SC_BAD_REQUEST);
        }
    }

    /**
     * Deletes the entity named by the last URI segment and returns nothing. The caller writes no
     * body.
     */
    private void delete(RPXOperations rpxOper, URISections sections, Map<String, String[]> parameterMap)
    throws Exception {
        if (URISections.RequestType_PACKAGE == sections.getRequestType()) {
            rpxOper.deletePackage(sections.getRequestName());
        } else if (URISections.RequestType_REQUIREMENT == sections.getRequestType()) { 
            // Only the presence of RSxDel matters. With it, the requirement is deleted together
            // with its hierarchy.
            if (parameterMap.get("RSxDel") != null) { //RSx delete
                rpxOper.deleteReqWithHierarchy(sections.getRequestName());
            } else {
                rpxOper.deleteReq(sections.getRequestName());
            }
        } else if (URISections.RequestType_TLOG == sections.getRequestType()) {
            rpxOper.deleteTlog(sections.getRequestName());
        } else if (URISections.RequestType_TLOGMAP == sections.getRequestType()) {
        	String tlogMapID =  sections.getRequestName();
        	String objType = "";
            // Tlog-map deletion requires an objecttype parameter and gives 400 without one.
            if(parameterMap.get("objecttype") != null) {
            	objType = parameterMap.get("objecttype")[0];
            }
            else {
            	throw new RPXServletException(param_value_not_supported + sections, HttpServletResponse.SC_BAD_REQUEST);
            }
            rpxOper.deleteTlogMap(tlogMapID, objType);
        } else {
            throw new RPXServletException(type_not_supported + sections, HttpServletResponse.SC_BAD_REQUEST);
        }
    }

    /**
     * URL-decodes the URI segment as UTF-8 before the lookup. Example: "My%20Project.rqs" becomes
     * "My Project.rqs", and a "+" also decodes to a space.
     */
    private String getPathFromCatalog(String projectFileName)
    throws UnsupportedEncodingException {
        String path;
        String filename = URLDecoder.decode(projectFileName, "UTF-8");
        path = getCatalogManager().getProjPathFromProjName(filename);
        return path;
    }
    
    /**
     * Builds the catalog XML from the catalog list and the project GUID list. Both are
     * LinkedHashMaps, so the serializer sees entries in their stored order.
     */
    private String getCatalog() throws TransformerException, ParserConfigurationException {
    	LinkedHashMap<String, String> mpCatalogList = getCatalogManager().getCatalogList();
    	LinkedHashMap<String, String[]> mpProjectGUIDList = getCatalogManager().getProjectGUIDList();
    	
    	Serializer tSrlzr =new Serializer();
        String sReturn=tSrlzr.getCatalogData(mpCatalogList, mpProjectGUIDList);
        
    	return sReturn;
    }

    /**
     * Returns null when the request has no query string, and the log line then shows "null". The
     * regex masks the value of a password parameter at the start or after "&". Example:
     * "user=a&password=secret&x=1" becomes "user=a&password=****&x=1", while "mypassword=x" is
     * left alone.
     */
    private String getQueryStringForLog(HttpServletRequest request) {
        String query = request.getQueryString();
        if (query == null) {
            return null;
        }
        return query.replaceAll("(^|&)(password=)[^&]*", "$1$2****");
    }

    private void sendContent(String response_string, HttpServletResponse response) throws IOException {
        // The encoding has to be set before getWriter so the writer encodes in UTF-8. The content
        // type is text/xml even when the body is an error message.
        response.setCharacterEncoding("UTF-8");
        response.setContentType("text/xml");
        PrintWriter os = response.getWriter();
        os.write(response_string);
        // Closing the writer commits the response, so nothing can be added after sendContent.
        os.close();
    }

    /**
     * The pool manager is a servlet-context attribute, so every servlet in the app shares one
     * pool. It is created on first use.
     */
    private RPXPoolManager getPoolManager() {
        RPXPoolManager bnRPXPoolMgr = (RPXPoolManager) getServletContext().getAttribute("s_bnRPXPoolMgr");
        if (bnRPXPoolMgr == null) {
            bnRPXPoolMgr = new RPXPoolManager();
            synchronized(getServletContext()) {
                getServletContext().setAttribute("s_bnRPXPoolMgr", bnRPXPoolMgr);
            }
		}
        // A limit of 0 is taken as unset and replaced with the configured maximum. A limit set
        // earlier is kept.
        if(bnRPXPoolMgr.getmaxNumberOfRqProxies() == 0)
        	bnRPXPoolMgr.setmaxNumberOfRqProxies(Integer.parseInt(getRESTConfigParamByKey(MAXNUMBEROFRQPROXIES)));
        return bnRPXPoolMgr;
    }
    
    /**
     * Returns the catalog manager, shared through a servlet-context attribute like the pool
     * manager. The catalog list is loaded only when config.txt is readable. The BeanLogin is
     * stored either way, so a failed load is not retried until the attribute is removed.
     */
    private BeanLogin getCatalogManager() {
        BeanLogin p_bnLogin = (BeanLogin) getServletContext().getAttribute("p_bnLogin");
        if (p_bnLogin == null) {
        	p_bnLogin = new BeanLogin();
        	BeanConfig pBnConfig = null;
		    try {
				String pathToRoot = getServletContext().getRealPath("/");
				if (!pathToRoot.endsWith(File.separator))
					pathToRoot += File.separator;
			
                String sConfigFilePath = pathToRoot + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";

				File f = new File(sConfigFilePath);
	
				if (f.exists() == true && f.canRead() == true) {
					pBnConfig = new BeanConfig(sConfigFilePath);
					p_bnLogin.loadCatalogList(pBnConfig.getRPXCatalogPath(getServletContext()));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
            synchronized(getServletContext()) {
                getServletContext().setAttribute("p_bnLogin", p_bnLogin);
            }
		}
        return p_bnLogin;
    }

    /**
     * Parses a Basic Authorization header and returns null when the header is absent or uses
     * another scheme. The scheme is matched ignoring case. The decoded text is split at its first
     * colon, so a password may itself contain colons: "user:pa:ss" gives user "user" and password
     * "pa:ss". Both parts are trimmed.
     */
    private Credentials getAuthentication(String authHeaderValue) throws IOException {
        if (authHeaderValue == null) {
            return null;
        }
        StringTokenizer st = new StringTokenizer(authHeaderValue);
        if (st.hasMoreTokens()) {
            String basic = st.nextToken();
            if ("Basic".equalsIgnoreCase(basic)) {
                String credentials = st.nextToken();
                Base64.Decoder decoder = Base64.getDecoder();
                // The decoded bytes are turned into text with the platform's default charset.
                String userPass = new String(decoder.decode(credentials));
                int p = userPass.indexOf(":");
                if (p != -1) {
                    String userName = userPass.substring(0, p).trim();
                    String passWord = userPass.substring(p + 1).trim();
                    return new Credentials(userName, passWord);
                }
            }
        }
        return null;
    }
	
	/**
	 * Splits a request URI on "/" and derives the project file name, resource type, request name,
	 * and optional base and sub names from the number of pieces. A leading "/" makes piece 0
	 * empty, so the project file name is piece 4. Piece counts outside 4 to 11 leave the type 0
	 * and the name null, and the dispatchers answer those with 400.
	 */
	private static class URISections {
		private String[] sections;
		private int requestType;
		private String requestName;
	    private String baseName;
	    private String subName;

		/**
		 * Resource type codes. The dispatchers compare them with ==, and 0 means an unknown
		 * segment.
		 */
		public final static int RequestType_PACKAGE = 0X01; 
		public final static int RequestType_PROJECT = 0X02;
		public final static int RequestType_REQUIREMENT = 0X03;
		public final static int RequestType_REQUIREMENTTYPE = 0X04;
		public final static int RequestType_DOCUMENT = 0X05;
		public final static int RequestType_ATTRIBUTE = 0X06;
		public final static int RequestType_LISTITEM = 0X07;
		public final static int RequestType_TLOG = 0X08;
		public final static int RequestType_TLOGMAP = 0X09;
		public final static int RequestType_RRMSyncValid = 0X0A;
		public final static int RequestType_migrateRRM = 0X0B;
		public final static int RequestType_getTlogProjectList = 0X0C;
		public final static int RequestType_VIEW = 0X0D;
		public final static int RequestType_RSxRequest = 0X0E;

		public URISections(String uri) {
			// String.split drops trailing empty strings, so a trailing "/" does not change the
			// piece count.
			sections = uri.split("/");
			
			switch (sections.length) {
			case 4: //Sample /ReqWeb/service/project
				requestType = RequestType_PROJECT;
				requestName = "*";	
				break;
			case 5: //Sample /ReqWeb/service/project/MyProject.rqs
				requestType = RequestType_PROJECT;
				requestName = sections[4];
				break;
			case 6:
				if (sections[5].length() == 0) {
					requestType = RequestType_PROJECT;
					requestName = sections[4];
				} else {
					requestType = getRequestTypeFromURI(sections[5]);
					requestName = "*"; //Sample /ReqWeb/service/project/MyProject.rqs/req
				}
				break;
			case 7: //Sample /ReqWeb/service/project/MyProject.rqs/req/key
				requestType = getRequestTypeFromURI(sections[5]);
				requestName = sections[6];
				break;
			// Example: ".../MyProject.rqs/requirementtype/RT/attribute" gives base name "RT", type
			// ATTRIBUTE and request name "*".
			case 8: //Sample "/ReqWeb/service/project/MyProject.rqs/reqtype/RT/attribute
			//    "/ReqWeb/service/project/MyProject.rqs/reqtype/RT/listitem
				baseName = sections[6];
				requestType = getRequestTypeFromURI(sections[7]);
				requestName = "*";
				break;
			case 9: //Sample
			//	"/ReqWeb/service/project/MyProject.rqs/package/parent/package/leaf
			//	"/ReqWeb/service/project/MyProject.rqs/reqtype/RT/attribute/label
			//	"/ReqWeb/service/project/MyProject.rqs/reqtype/RT/listitem/text
				baseName = sections[6];
				requestType = getRequestTypeFromURI(sections[7]);
				requestName = sections[8];
				break;
			case 10: //Sample "/ReqWeb/service/project/MyProject.rqs/reqtype/RT/attribute/listidattributlabel/listitem
				// The sub name at piece 8 holds the list attribute's label, and the type comes
				// from piece 9.
				baseName = sections[6];
				subName = sections[8];
				requestType = getRequestTypeFromURI(sections[9]);
				requestName = "*";
				break;
			case 11: //Sample "/ReqWeb/service/project/MyProject.rqs/reqtype/RT/attribute/listidattributlabel/listitem/label
				baseName = sections[6];
				subName = sections[8];
				requestType = getRequestTypeFromURI(sections[9]);
				requestName = sections[10];
				break;
			}
		}
		
		/**
		 * Matches the segment ignoring case. "schema" maps to the RRM sync check. Any unknown
		 * segment returns 0, which no dispatcher handles.
		 */
		private int getRequestTypeFromURI(String _requestType) {
			if ("requirement".equalsIgnoreCase(_requestType)) {
				return RequestType_REQUIREMENT;
			}  else if ("package".equalsIgnoreCase(_requestType)) {
				return RequestType_PACKAGE;
			} else if ("requirementtype".equalsIgnoreCase(_requestType)) {
				return RequestType_REQUIREMENTTYPE;
			} else if ("document".equalsIgnoreCase(_requestType)) {
				return RequestType_DOCUMENT;
			} else if ("attribute".equalsIgnoreCase(_requestType)) {
				return RequestType_ATTRIBUTE;
			} else if ("listitem".equalsIgnoreCase(_requestType)) {
				return RequestType_LISTITEM;
			} else if ("tlog".equalsIgnoreCase(_requestType)) {
				return RequestType_TLOG;
			} else if ("tlogmap".equalsIgnoreCase(_requestType)) {
				return RequestType_TLOGMAP;
			} else if ("schema".equalsIgnoreCase(_requestType)) {
				return RequestType_RRMSyncValid;
			} else if ("migrateRRM".equalsIgnoreCase(_requestType)) {
				return RequestType_migrateRRM;
			} else if ("tlogProjectList".equalsIgnoreCase(_requestType)) {
				return RequestType_getTlogProjectList;
			} else if ("view".equalsIgnoreCase(_requestType)) {
				return RequestType_VIEW;
			} else if ("RSx".equalsIgnoreCase(_requestType)) {
				return RequestType_RSxRequest;
			}
			return 0;
		}

		/**
		 * URIs with fewer than 5 pieces have no project segment and report the wildcard, which
		 * makes doGet return the catalog.
		 */
		public String getProjectFileName() {
			if (sections.length < 5) {
				return "*";
			} else {
				return sections[4];
			}
		}

		public int getRequestType() {
			return requestType;
		}

		public String getRequestName() {
			return requestName;
		}
		
		public String getBaseName() {
	        return baseName;
	    }

	    public String getSubName() {
	        return subName;
	    }
	}
    
	/**
	 * Holds the user and password taken from a Basic header, or in doGet from query parameters,
	 * and passes them to RPXOperations and the license keys.
	 */
	private class Credentials {
		public String getPassword() {
			return password;
		}

		public String getUser() {
			return user;
		}

		private String user;
		private String password;

		public Credentials(String user, String password) {
			this.user = user;
			this.password = password;
		}
	}	
}
