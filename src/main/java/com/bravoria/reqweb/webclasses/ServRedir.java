package com.bravoria.reqweb.webclasses;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

/**
 * Implements all the methods related to redirecting from one page to another page 
 * 
 * 
 */
public class ServRedir extends ServReqWebServlet{



	

	/**
	 * Default Constructor
	 */
	public ServRedir(){

	}
	
	
	/**
	 * Constructor for ServRedir, that receives instance of the
	 *   PageContext as a parameter
	 * 
	 * @param p_pcPageContext Instance of the PageContext class/object
	 */
	public ServRedir(PageContext p_pcPageContext){
		//First call get base servlet.
		//See comments in ServReqWebServlet.
		super.initialize(p_pcPageContext);
	}
	
	
	public void reqWebReDir(String a_sURL) {
		
		reqWebReDir(a_sURL, "");
	}
		/**
		 * Redirects control from one page to another page by ensuring that
		 * it always work without anomaly irrespective of the platform and browser
		 * being used
		 * 
		 * @param a_sURL		The destination url for the redirection
		 * @param a_sQuery		encoded query string for the url path
		 */	
	public void reqWebReDir(String a_sURL, String a_sQuery) {
	// Backslashes before the query part are replaced with forward slashes, then
	// a 302 response with the encoded URL as Location is sent.

			// Get the HttpServletResponse object from the 
			// PageContext.
			HttpServletResponse t_hsrHttpResponse = 
				(HttpServletResponse) t_oPageContext.getResponse();

			StringBuffer t_sbAbstract = new StringBuffer(a_sURL.length());
			char t_charCurrent;
			try {
				// Only backslashes before the first '?' become '/'; the query part is copied
				// unchanged. For example, "a\b.jsp?p=\x" becomes "a/b.jsp?p=\x". a_sQuery is then
				// appended as given.
				for (int t_iCnt = 0; t_iCnt < a_sURL.length(); t_iCnt++){
					t_charCurrent = a_sURL.charAt(t_iCnt);
			
					if (t_charCurrent == '?'  ) {
						//Everything after a '?' is granite.
						t_sbAbstract.append(a_sURL.substring(t_iCnt));
						break;
					}
					if (t_charCurrent == '\\') {
						t_sbAbstract.append( "/"); 
					}
					else
						t_sbAbstract.append(t_charCurrent);

				}
				a_sURL = t_sbAbstract.toString() + a_sQuery;
				
				// Sends a manual 302 with Location instead of calling sendRedirect. Any exception
				// is swallowed, so the caller gets no sign that the redirect failed.
				t_hsrHttpResponse.setStatus(HttpServletResponse.SC_MOVED_TEMPORARILY);
				String t_sTempURL = t_hsrHttpResponse.encodeURL(a_sURL);
				t_hsrHttpResponse.setHeader("Location", t_sTempURL);
				t_hsrHttpResponse.flushBuffer();
					
			} catch (Exception eSendRedirect) {
				
			} 
		}


		public void showError(String a_sMessage, String a_sReturnPage) {

			showError(a_sMessage,a_sReturnPage, "");



		}

		/**
		 * The message, return page, referrer path and link text are stored in the session for
		 * Error_Page.jsp, and then the redirect is sent. A missing s_svSession throws before any
		 * redirect.
		 */
		public void showError(String a_sMessage, String a_sReturnPage, String a_sReturnURLMessage) {
																
				ServSession t_svSession = 
												   (ServSession) session.getAttribute(
												   "s_svSession");

				t_svSession.setErrorMessage(a_sMessage);
				t_svSession.setErrorReturnPage(a_sReturnPage);

				ServletRequest t_sqRequest = t_oPageContext.getRequest();
				String t_sReferrer = ((HttpServletRequest)t_sqRequest).getServletPath();
				t_svSession.setErrorReferrer(t_sReferrer);

				t_svSession.setErrorReturnHyperlinkMessage(a_sReturnURLMessage);

				trace("ServRedir.showError: " + a_sMessage);
				outputTraces();
			
				 reqWebReDir("Error_Page.jsp");
		
		}

		/**
		 * Stores only the message; the target page itself must read it from the session.
		 */
		public void showErrorByPage(String a_sMessage, String a_sReturnPage) {

			ServSession t_svSession = 
			   (ServSession) session.getAttribute("s_svSession");
			t_svSession.setErrorMessage(a_sMessage);

			reqWebReDir(a_sReturnPage);
		}
}
