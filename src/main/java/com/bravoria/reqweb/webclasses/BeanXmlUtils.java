package com.bravoria.reqweb.webclasses;

import javax.servlet.http.HttpSession;

import com.bravoria.reqpro.rpx.Document;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx.Requirements;

/**
 * Builds the responses read by the online document client. A response is a REQWEBRESPONSE
 * element (status, message, session) with REQ elements for requirements and a DOC element for
 * a document. It is written HTML-escaped (&LT; &GT; &QUOT; &AMP;) inside a hidden block, so a
 * page can carry it without showing it; the client reads the block's text.
 */
public class BeanXmlUtils extends BeanTrace
{
	// lookup of the requirements of a collection by position from 1
	private static final int mc_iLookupPosition = 3;

	public BeanXmlUtils()
	{
		super();
	}

	public String getReqWebResponseXML(String a_sMessage, HttpSession a_oSession)
	{
		return getReqWebResponseXML("normal", a_sMessage, a_oSession, null, false, null);
	}

	public String getReqWebResponseReqsXML(String a_sMessage, HttpSession a_oSession, Requirements a_oReqs)
	{
		return getReqWebResponseXML("normal", a_sMessage, a_oSession, a_oReqs, false, null);
	}

	public String getReqWebResponseErrorXML(String a_sMessage, HttpSession a_oSession)
	{
		return getReqWebResponseXML("error", a_sMessage, a_oSession, null, false, null);
	}

	/**
	 * The response with the given status and message. With a session the session id, user and
	 * project are added; a_oReqs adds one REQ element per requirement, a_oDoc a DOC element.
	 * a_bRefreshDoc tells the client to read its document again.
	 */
	public String getReqWebResponseXML(String a_sStatus, String a_sMessage, HttpSession a_oSession, Requirements a_oReqs, boolean a_bRefreshDoc, Document a_oDoc)
	{
		StringBuffer l_sbXml = new StringBuffer(512);
		l_sbXml.append("<REQWEBRESPONSE");
		appendAttr(l_sbXml, "Status", a_sStatus);
		appendAttr(l_sbXml, "Message", a_sMessage);
		// Refresh is always written, as "true" or "false".
		appendAttr(l_sbXml, "Refresh", String.valueOf(a_bRefreshDoc));
		if (a_oSession != null)
		{
			// getId throws on an invalidated session. The failure is only traced, and the
			// attributes written before it stay.
			try
			{
				appendAttr(l_sbXml, "SessionID", a_oSession.getId());
				ServSession l_svSession = (ServSession) a_oSession.getAttribute("s_svSession");
				if (l_svSession != null)
				{
					appendAttr(l_sbXml, "UserID", l_svSession.getUserID());
					appendAttr(l_sbXml, "Project", l_svSession.getProjName());
				}
			}
			catch (Exception e)
			{
				trace("BeanXmlUtils: could not read the session: " + e);
			}
		}
		l_sbXml.append(">");

		// The DOC element comes before any REQ element.
		if (a_oDoc != null)
		{
			try
			{
				l_sbXml.append("<DOC");
				appendAttr(l_sbXml, "Key", String.valueOf(a_oDoc.getKey()));
				appendAttr(l_sbXml, "Name", a_oDoc.getName());
				appendAttr(l_sbXml, "Version", a_oDoc.getVersionNumber());
				l_sbXml.append("/>");
			}
			catch (Exception e)
			{
				trace("BeanXmlUtils: could not read the document: " + e);
			}
		}

		if (a_oReqs != null)
		{
			try
			{
				int l_iCount = a_oReqs.getCount();
				// Requirements are looked up by position from 1 to the count.
				for (int i = 1; i <= l_iCount; i++)
				{
					Requirement l_oReq = new Requirement(a_oReqs.getItem(new Integer(i), mc_iLookupPosition));
					l_sbXml.append("<REQ");
					appendAttr(l_sbXml, "Key", String.valueOf(l_oReq.getKey()));
					appendAttr(l_sbXml, "Tag", l_oReq.getTag(2));
					appendAttr(l_sbXml, "Name", l_oReq.getName());
					appendAttr(l_sbXml, "Bookmark", l_oReq.getBookmark());
					l_sbXml.append("/>");
				}
			}
			catch (Exception e)
			{
				trace("BeanXmlUtils: could not read the requirements: " + e);
			}
		}
		l_sbXml.append("</REQWEBRESPONSE>");
		outputTraces();

		// Values are escaped twice. E.g. "a&b" becomes "a&amp;b" in the XML and "a&AMP;amp;b" in
		// the block. The block's text gives back "a&amp;b" for the client's XML parser, which
		// turns it into "a&b".
		return "<div id=\"ReqWebResponse\" style=\"display:none\">" + escape(l_sbXml.toString()) + "</div>";
	}

	private static void appendAttr(StringBuffer a_sbXml, String a_sName, String a_sValue)
	{
		a_sbXml.append(' ').append(a_sName).append("=\"");
		if (a_sValue != null)
		{
			for (int i = 0; i < a_sValue.length(); i++)
			{
				char c = a_sValue.charAt(i);
				switch (c)
				{
					case '&': a_sbXml.append("&amp;"); break;
					case '<': a_sbXml.append("&lt;"); break;
					case '>': a_sbXml.append("&gt;"); break;
					// Single quotes stay as they are, since every value stands in double quotes.
					case '"': a_sbXml.append("&quot;"); break;
					// CR and LF are written as character references because an XML parser turns a
					// raw line break in an attribute into a space.
					case '\r': a_sbXml.append("&#13;"); break;
					case '\n': a_sbXml.append("&#10;"); break;
					default: a_sbXml.append(c);
				}
			}
		}
		a_sbXml.append('"');
	}

	/**
	 * XML text made safe to stand in HTML as text.
	 */
	private static String escape(String a_sXml)
	{
		// '&' must be replaced first, or the '&' of the entities added after it would be escaped
		// again.
		return a_sXml.replace("&", "&AMP;").replace("<", "&LT;").replace(">", "&GT;").replace("\"", "&QUOT;");
	}
}
