package com.bravoria.reqweb.webclasses;

import java.util.StringTokenizer;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

/**
 * Implements all the methods related to the cookies
 * 
 * 
 */
public class ServCookies extends ServReqWebServlet {

	// cookie names
	public static final String pc_sCookieLoginName   = "LoginName";
	public static final String pc_sCookieLoginProj   = "LoginProject";
	
	public static final String pc_sCookieReqPageSize       = "PageSizeReq";
	public static final String pc_sCookieReqPageSizeColumn = "PageSizeReqCol";
	public static final String pc_sCookieDocPageSize       = "PageSizeDoc";
	public static final String pc_sCookieDiscPageSize      = "PageSizeDisc";
	public static final String pc_sCookieViewShowDisc      = "ViewShowDisc";
	public static final String pc_sCookieAutoSuspectEnable = "AutoSuspectEnable";

	// boolean display prefs cookies
	public static final String pc_sCookieReqDisplayDisc	   = "ReqDisplayDisc";
	public static final String pc_sCookieReqDisplayTrace   = "ReqDisplayTrace";
	public static final String pc_sCookieReqDisplayHier	   = "ReqDisplayHier";
	public static final String pc_sCookieReqDisplayAttr	   = "ReqDisplayAttr";
	public static final String pc_sCookieReqDisplayRevs	   = "ReqDisplayRevs";
	public static final String pc_sCookieReqDisplaySet	   = "ReqDisplaySet";

	 /**
	  * Default constructor
	  */
	public ServCookies(){
	}
	
	 /**
	  * Constructor for CookiesServlet, that receives instance of the
	  * PageContext as a parameter
	  * 
	  * @param p_pcPageContext Instance of the PageContext class/object
	  */
	public ServCookies(PageContext p_pcPageContext){
		//First call get base servlet.
		//See comments in ServReqWebServlet.
		super.initialize(p_pcPageContext);
	}
	
	/**
	 * Stores the value as a cookie that lasts a year; see setReqWebCookieValue2 for the encoding.
	 */
	public void setReqWebCookieValue(PageContext a_oPageContext,
									  String a_sCookieName,
									  String a_sCookieValue) throws Exception {	
	
		setReqWebCookieValue2(a_oPageContext, a_sCookieName, a_sCookieValue, false);
	}
									
	// Boolean indicates whether cookie should expire at end of session.										  
	public void setReqWebCookieValue2(PageContext a_oPageContext,
									  String a_sCookieName,
									  String a_sCookieValue,
									  boolean a_bEndsAtSessionEnd) throws Exception {	


	HttpServletResponse t_oHttpResponse = 
				(HttpServletResponse) a_oPageContext.getResponse();

		trace ("Entering set cookie to "+a_sCookieValue);

	// An existing cookie of this name in the request is reused and only its value is replaced.
	Cookie t_oCookie = getReqWebCookie(a_oPageContext, a_sCookieName);

		String t_sStrByte = "";
		

		Object t_objByte = null;
		byte t_byBytes[] = null;

		try{
			t_byBytes = a_sCookieValue.getBytes("UTF-8");
		}catch(Exception ex){
			trace("Exception occured while getting the bytes"+ex);
			outputTraces();
		}

		int t_iLen = t_byBytes.length;



		for( int t_iCnt = 0; t_iCnt < t_iLen; t_iCnt++ ){
			t_objByte = new Byte (t_byBytes[t_iCnt]);
			trace("Byte in set cookie: "+t_objByte);
			// A trailing "x" follows every byte, so the result holds only digits, '-' and 'x'. An
			// empty value gives an empty string.
			t_sStrByte = t_sStrByte + t_objByte + "x";
		}

		outputTraces();
		trace ("Byte String is "+t_sStrByte);

		if (t_oCookie == null)
			t_oCookie = new Cookie(a_sCookieName, t_sStrByte);
		else
			t_oCookie.setValue(t_sStrByte);

//		Cookie expires a year from now, unless it ends with the session
		if (! a_bEndsAtSessionEnd) {
			// 60*60*24*365 = 31,536,000 seconds. If the cookie ends with the session, no max age
			// is set here.
			t_oCookie.setMaxAge(60*60*24*365);
		}
		
		// set secure if running over ssl
		if (a_oPageContext.getRequest().isSecure()) {
			t_oCookie.setSecure(true);
		} else {
			t_oCookie.setSecure(false);
		}
		
		// Send the cookie out to the browser
		t_oHttpResponse.addCookie(t_oCookie);

	}
	
	
	
	/**
	 * Decodes the "x"-separated byte format written by setReqWebCookieValue2. If several cookies
	 * share the name, the last one wins. A missing cookie, or a request with no cookies, gives "".
	 * A token that is not a byte number gives null.
	 */
	public String getReqWebCookieValue(PageContext a_oPageContext, String a_sCookieName){
		
		// Get the HttpServletRequest object from the
		// PageContext. Cookies are read using the HttpServletRequest
		// interface.
		HttpServletRequest t_oHttpRequest = 
		(HttpServletRequest) a_oPageContext.getRequest();
		
		String t_sReturn = "";
		trace ("Get cookie value ");
		String t_sStr = "";
		Object t_objByte = null;



	Cookie[] t_oCookies = t_oHttpRequest.getCookies();
		if (t_oCookies != null) {
			for (int t_iCnt = 0; t_iCnt < t_oCookies.length ; t_iCnt++) {
				Cookie t_oCookie = t_oCookies[t_iCnt];
				if (a_sCookieName.equals(t_oCookie.getName())) {
					t_sStr = t_oCookie.getValue();
				}
			}

			int t_iCnt = 0;

			try{
				// Consecutive "x" separators produce no empty tokens, so the byte count equals the
				// number of numbers in the value.
				StringTokenizer t_stToken = new StringTokenizer(t_sStr, "x");
				int t_iNoBytes = t_stToken.countTokens();
				byte[] t_byStrByte = new byte[t_iNoBytes];
				trace ("No Of Bytes in Cookie "+t_iNoBytes);

				while(t_stToken.hasMoreTokens()){
					String t_sToken = t_stToken.nextToken();
					trace ("The Byte sub String is "+t_sToken);
					outputTraces();
					t_objByte = new Byte(t_sToken);
					t_byStrByte[t_iCnt++] = ((Byte)t_objByte).byteValue();
				}
				t_sReturn = new String(t_byStrByte, "UTF-8");
				t_sReturn.trim();

			}catch (Exception ex){
				trace("Exception Occured while getting the cookie value"+ex);
				return null;
			}
		}

		trace ("Return String is "+t_sReturn);
		outputTraces();
		return t_sReturn;
	}

	

	/**
	 * With an empty or null sCookieValue, the first cookie with the name is returned. Otherwise
	 * the raw, still encoded value must contain sCookieValue as a substring, which matches cookies
	 * stored as plain text. A request without cookies gives null.
	 */
	public Cookie getReqWebCookie(PageContext a_oPageContext, 
									  String a_sCookieName, String sCookieValue)
		throws Exception {
			
			// Get the HttpServletRequest object from the
			// PageContext. Cookies are read using the HttpServletRequest
			// interface.
			HttpServletRequest t_oHttpRequest = 
			(HttpServletRequest) a_oPageContext.getRequest();
		
			try {
			
	
		Cookie[] t_oCookies = t_oHttpRequest.getCookies();
				
			if (t_oCookies == null) {
				return null;
			}
			for (int t_iCnt = 0 ; t_iCnt < t_oCookies.length ; t_iCnt++) {
				Cookie t_oCookie = t_oCookies[t_iCnt];
				if (a_sCookieName.equals(t_oCookie.getName())) {
						if (sCookieValue == null || sCookieValue.equalsIgnoreCase("")) {
							return t_oCookie;
						}
						else {
							try {//in cases of old cookies not 
								//stored in byte format
									if (t_oCookie.getValue().indexOf(sCookieValue) != -1){
										return t_oCookie;
									}
							}
							catch (Exception e) {
									return null;
							}
							
						}
					}
				}
				
			}
			catch (Exception eReqweb) {
				throw new Exception(t_bnResource.resStr(100600));
			}
	
			return null;
		}
		

	

	/**
	 * getCookie - given the request, and the name of the cookie, return
	 * the cookie
	 */
	public Cookie getReqWebCookie(PageContext a_oPageContext, 
									  String a_sCookieName)
		throws Exception {
		return getReqWebCookie(a_oPageContext, a_sCookieName, null);
	}
	
	
	/**
	 * Failures only produce a trace; the caller is never told that the cookie was not written.
	 */
	public void updatePageSize(PageContext a_oPageContext,
								final String sCookie, final Integer iSize) {
		try {
			setReqWebCookieValue(a_oPageContext, sCookie, iSize.toString());
		} catch (Exception e) {
			trace ("NOT altering pagesize: " + sCookie);
		}
	}

	public void updateBoolean(PageContext a_oPageContext,
								final String sCookie, final Boolean bValue) {
		try {
			setReqWebCookieValue(a_oPageContext, sCookie, bValue.toString());
		} catch (Exception e) {
			trace ("NOT altering boolean: " + sCookie);
		}

	}

}

/* Cookie table

Name			Content
----			-------
LoginProject	location of proj (w/o prot)
LoginName		Login alias

*/
