package com.bravoria.reqweb.webclasses;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;

/**
 * Reads request parameters for the pages. Parameters come from the query string and the posted
 * form; for a multipart/form-data post the form fields are read from the multipart body.
 * A request without a character encoding is read as UTF-8.
 */
public class ServGetParams extends ServReqWebServlet
{
	public ServGetParams()
	{
		super();
	}

	/**
	 * The first value of the parameter, or null when the request has none.
	 */
	public String getParameter(PageContext a_oPageContext, String a_sName)
	{
		String[] l_asValues = getParameterValues(a_oPageContext, a_sName);
		// Only the first of several values is returned.
		return (l_asValues == null) ? null : l_asValues[0];
	}

	/**
	 * All values of the parameter, or null when the request has none.
	 */
	public String[] getParameterValues(PageContext a_oPageContext, String a_sName)
	{
		HttpServletRequest l_oRequest = (HttpServletRequest) a_oPageContext.getRequest();
		// The encoding must be set before the first parameter is read, or the container keeps its
		// own. An encoding the client declared is left alone.
		if (l_oRequest.getCharacterEncoding() == null)
		{
			try
			{
				l_oRequest.setCharacterEncoding("UTF-8");
			}
			catch (Exception e)
			{
				// the parameters keep the container's encoding
			}
		}
		String[] l_asValues = l_oRequest.getParameterValues(a_sName);
		// The multipart body is read only when the ordinary parameters have no value for the name,
		// so those take precedence.
		if (l_asValues == null && BeanUpload.isMultipart(l_oRequest))
		{
			try
			{
				l_asValues = BeanUpload.getMultipartBody(l_oRequest).getFieldValues(a_sName);
			}
			catch (Exception e)
			{
				trace("ServGetParams: could not read the multipart body: " + e);
			}
		}
		return l_asValues;
	}
}
