package com.bravoria.reqweb.webclasses;

import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;

import java.util.HashMap;
import java.util.regex.Pattern;

import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * TraceTreeView
 */
public class BeanTraceTreeView
{
	//HashMap used for Expanding and Collapsing the Traces of the requirements
	HashMap expandedTraceOutReqs;
	HashMap expandedTraceIntoReqs;

	int traceDepthLevel = 0;

	// This is the key of a requirement that should be ignored. You will have to set this value
	// from outside the class.
	String ignoreReqKey;

	//The number of requirements we have recursed so far near the threshold boundary
	private int m_iNumOfReqsRecursed;

	//Keys of the requirements that still need to be traversed
	private int[] m_aiUnfetchedReqs;

	/**
	 * BeanTraceTreeView Constructor
	 */
	public BeanTraceTreeView()
	{
		super();

		expandedTraceOutReqs = new HashMap();
		expandedTraceIntoReqs = new HashMap();
	}

	/**
	 * Returns the first direct child element named rqipos_stream, ignoring case, or null when
	 * there is none.
	 */
	private Element findIPOSStream(Node a_oRoot) throws Exception {
		NodeList oIPOSStreamChildren = a_oRoot.getChildNodes();
		int iNo = oIPOSStreamChildren.getLength();

		for (int i = 0; i < iNo; i++)
		{
			Node oIPOSStreamChild = oIPOSStreamChildren.item(i);
			
			//Search for the node rqipos_stream
			if ((oIPOSStreamChild.getNodeType() == Node.ELEMENT_NODE) && (oIPOSStreamChild.getNodeName().equalsIgnoreCase("rqipos_stream")))
			{ 
			    return (Element)oIPOSStreamChild;
			}
		}
		
		return null;
	}


	/**
	 * Any parse failure, including null input, yields the default.
	 */
	private static int parseIntOrDefault(String a_sIntString, int a_iDefault) {
		try {
			return Integer.parseInt(a_sIntString);
		} catch(Exception e) {
			return a_iDefault;
		}
	}


	/**
	 * Traverse the response recursively and generates HTML
	 */
	public void writeReqs(
		PageContext a_oPageContext,
		Node a_oNode) 
		throws Exception 
	{
		writeReqs(a_oPageContext, a_oNode, false, null);
	}


	public StringBuffer writeReqs(
		PageContext a_oPageContext,
		Node a_oNode,
		String a_sIgnoreReqKey) 
		throws Exception 
	{
		StringBuffer oOutBuf = new StringBuffer(256);
		ignoreReqKey = a_sIgnoreReqKey;

		writeReqs(a_oPageContext, a_oNode, false, oOutBuf);
		return oOutBuf;
	}

	private StringBuffer m_oFlushedOutStringBuffer;

	/**
	 * Traverse the response recursively and generates HTML
	 */
	public void writeReqs(
		PageContext a_oPageContext,
		Node a_oNode,
		boolean a_bForCSV,
		StringBuffer a_oOutBuf) 
		throws Exception 
	{
		ServRedir oSvRedir = (ServRedir) a_oPageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
		BeanResource oRes = (BeanResource) a_oPageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
		BeanTrace oBnTrace = (BeanTrace) a_oPageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
		BeanUtil m_oBnUtil = (BeanUtil) a_oPageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
		RPXInstance oRPXInst= (RPXInstance) a_oPageContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);
		RPXPool oRPXPool = (RPXPool) a_oPageContext.getAttribute("oRPXPool", PageContext.PAGE_SCOPE);

		//Need to chunk the output
		JspWriter out = a_oPageContext.getOut();
		boolean a_bFlushReqsToResponse = false;

		///If we are leaving the optional argument empty then we generate the flushed thing
		if (a_oOutBuf == null)
		{
			m_oFlushedOutStringBuffer = new StringBuffer(10240);
			a_bFlushReqsToResponse = true;
			m_iNumOfReqsRecursed = 0;
		}
		
		try
		{
			Element oRqipos_StreamElement = findIPOSStream(a_oNode);
			if(oRqipos_StreamElement == null)
			{
				oBnTrace.trace("ReqsViewTree_Page.writeReqs: could not find the rqipos_stream");
				return;
			}
			else
			{
				oBnTrace.trace("ReqsViewTree_Page.writeReqs: found the rqipos_stream");	
			}
			NodeList oReqs = oRqipos_StreamElement.getChildNodes();
			int iReqs = oReqs.getLength();

			// Traverse through all the requirements
			Node lastNode = null;
			for (int i = 0; i < iReqs; i++) 
			{
				lastNode = oReqs.item(i);
				if (lastNode.getNodeType() == Node.ELEMENT_NODE) 
				{
					Element oReqElement = (Element) lastNode;
					if (oReqElement.getTagName().equals(
						"obj") && (oReqElement.getAttribute("type").equals(
						String.valueOf(3)) || oReqElement.getAttribute("type").equals(
						"dummyObj"))) 
					{
						oBnTrace.trace("ReqsViewTree_Page.writeReqs: processing requirement");
						writeRequirement(a_oPageContext, oReqElement, a_bForCSV, a_oOutBuf, a_bFlushReqsToResponse);
						m_iNumOfReqsRecursed++;
						//Adjust the length variable used in the loop
						i--;
						iReqs--;
					}
				}
			}

			// Prints what remains after the last chunk and drops the buffer, so a later call must
			// pass null again to get a new one.
			if(a_bFlushReqsToResponse && (m_oFlushedOutStringBuffer != null))
			{
				oBnTrace.trace(" a_bFlushReqsToResponse is" +a_bFlushReqsToResponse);
				m_iNumOfReqsRecursed=0;
				out.println(m_oFlushedOutStringBuffer);	
				m_oFlushedOutStringBuffer = null;
			}

			//Initialize the array
			m_aiUnfetchedReqs = null;

			////Check whether the last node is a reqsNeedToBeTraversed node, then we missed one of those
			if(lastNode != null && lastNode.getAttributes().item(0).getNodeValue().equalsIgnoreCase("reqsNeedToBeTraversed"))
			{
				// The marker's children list the requirements that did not fit into this response;
				// callers read them back through getUnFetchedReqs.
				m_aiUnfetchedReqs = buildUnfetchedReqsArray(lastNode);
			}
			
			// Locked so isM_bNeedToResumeXMLGeneration reads a value set in a single step for this
			// response.
			synchronized (this)
			{
				m_bNeedToResumeXMLGeneration = false;
				//Check whether the last node is a thresholdReachedBeforeConvertingAllReqsToXML node, then we missed one of those
				if(lastNode != null && lastNode.getAttributes().item(0).getNodeValue().equalsIgnoreCase("thresholdReachedBeforeConvertingAllReqsToXML"))
				{
					m_bNeedToResumeXMLGeneration = true;
				}
			}
			

		} 
		catch (Exception e)
		{
			e.printStackTrace();
			BeanMainFrame oMainFrame = (BeanMainFrame) a_oPageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);

			BeanHTMLUtils oBnHTMLUtils = (BeanHTMLUtils) a_oPageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);

			oBnTrace.trace("ReqsViewTree_Page.writeReqs: " + e);
			m_oBnUtil.releaseRPXInstance(oRPXPool, oRPXInst, "ReqsViewTree_Page.jsp");
			oSvRedir.showError(
				oRes.resStr(73900)  + 
				"<br>" + oBnHTMLUtils.getHTMLEncode(String.valueOf(e.getMessage())) + "<br><br><br>" + oBnHTMLUtils.getHTMLEncode(e.toString()),
				oMainFrame.getHomePageURL());
			oBnTrace.outputTraces();
			oSvRedir.outputTraces();
		}
	}

	public int[] buildUnfetchedReqsArray(Node lastNode) 
	{
		// Each child's first attribute holds a dotted reference; the text after the first dot is
		// parsed as the key, e.g. "x.42" gives 42. A value with no dot is parsed whole.
		NodeList idref_nodes = lastNode.getChildNodes();
		int [] ir = new int [idref_nodes.getLength()];
		for (int j = 0; j < idref_nodes.getLength(); j++)
		{
			String idref = null;
			idref = idref_nodes.item(j).getAttributes().item(0).getNodeValue();
			idref = idref.substring(idref.indexOf(".")+1);
			ir[j] = Integer.parseInt(idref);
		}
		return (ir);
	}

	public int[] getUnFetchedReqs()
	{
		return (m_aiUnfetchedReqs);
	}

	//Holds the variable thats used to determine if we should resume XMl generation
	private boolean m_bNeedToResumeXMLGeneration;
	private void writeRequirement(
		PageContext a_oPageContext,
		Element a_oReq,
		boolean a_bForCSV,
		StringBuffer a_oOutBuf,
		boolean a_bFlushReqsToResponse

		) 
		throws Exception 
	{
		ServRedir oSvRedir = (ServRedir) a_oPageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
		BeanTrace oBnTrace = (BeanTrace) a_oPageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
		BeanResource oRes = (BeanResource) a_oPageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
		RPXInstance oRPXInst= (RPXInstance) a_oPageContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);
		RPXPool oRPXPool = (RPXPool) a_oPageContext.getAttribute("oRPXPool", PageContext.PAGE_SCOPE);
		BeanUtil m_oBnUtil = (BeanUtil) a_oPageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);

		JspWriter out = a_oPageContext.getOut();

		try 
		{
			NodeList oReqChildren = a_oReq.getChildNodes();
			int iReqChildren = oReqChildren.getLength();

			// attempt to put requirement children in the map
			HashMap oAttribs = new HashMap(iReqChildren);

			// only do this if the requirement is not a dummy
			if (!a_oReq.getAttribute("type").equals("dummyObj")) {

				// check requirement children
				// and bail out if they are not all nvp nodes
				boolean bIsLeaf = true;
				// Stops collecting at the first child element that is not an nvp. Fields that come
				// after it are never read and fall back to empty strings or defaults.
				for (int i = 0; bIsLeaf && (i < iReqChildren); i++) {
					// get child node
					Node oNode = oReqChildren.item(i);
					// is it an element node (<nvp...>)
					if (oNode.getNodeType() == Node.ELEMENT_NODE) {
						// make into an element
						Element nvpElement = (Element) oNode;

						if (nvpElement.getTagName().equals("nvp")) {
							Node oNvpAttrib = nvpElement.getAttributes().item(0);
							oAttribs.put(oNvpAttrib.getNodeName(), oNvpAttrib.getNodeValue());
						}
						else {
							bIsLeaf = false;
						}
					}
				}

				// make sure the current requirement key is not the
				// same as the one we should be ignoring
				if (ignoreReqKey==null || !ignoreReqKey.equals(a_oReq.getAttribute("key"))) {
					// Write out the children
					writeReqsLine(
						a_oPageContext,
						getNVPFromMapOrReturnEmptyString(oAttribs, "hasdiscs"),
						a_oReq.getAttribute("key"),
						parseIntOrDefault((String)oAttribs.get("rtl"), 0),
						parseIntOrDefault((String)oAttribs.get("depth"), 0),
						(String) oAttribs.get("requirements"),
						getNVPFromMapOrReturnEmptyString(oAttribs, "projprefix"),
						getNVPFromMapOrReturnEmptyString(oAttribs, "projGUID"),
						getNVPFromMapOrReturnEmptyString(oAttribs, "name"),
						getNVPFromMapOrReturnEmptyString(oAttribs, "text"),
						(String) oAttribs.get("type"),
						("1".equals(oAttribs.get("suspect")) ? true : false),
						(String) oAttribs.get("avail"),
						(String) oAttribs.get("hasMoreTraces"),
						(a_bForCSV),
						(a_bFlushReqsToResponse)?(m_oFlushedOutStringBuffer):(a_oOutBuf),
						(String) oAttribs.get("hasRichText"));

					// after the initial requirement is printed out, don't ignore it
					ignoreReqKey = null;
				}
			}

			// process the nested requirement children
			for (int i = 0; i < iReqChildren; i++) 
			{
				Node oChildNode = oReqChildren.item(i);

				if (oChildNode.getNodeType() == Node.ELEMENT_NODE) 
				{
					Element oChildElement = (Element) oChildNode;
					///// Now we have a reqNode/////

					/////////////////////////////
					if (oChildElement.getTagName().equals("obj")) 
					{
						if (oChildElement.getAttribute("type").equals(String.valueOf(3)) || oChildElement.getAttribute("type").equals("dummyObj")) 
						{

							oBnTrace.trace("ReqsViewTree_Page: writeRequirement recursing, found nested req obj");
							writeRequirement(a_oPageContext, oChildElement, a_bForCSV, (a_bFlushReqsToResponse)?(m_oFlushedOutStringBuffer):(a_oOutBuf), a_bFlushReqsToResponse);
							m_iNumOfReqsRecursed++;
							//Adjust the length variable used in the loop
							i--;
							iReqChildren--;
						}

						//Write out the requirements we have found so far
						if(a_bFlushReqsToResponse &&
						   (m_iNumOfReqsRecursed > 1000) )
						{
							oBnTrace.trace("flushing the reqs");
							//Doesnot matter whether it was lastChild or not, so flush it
							m_iNumOfReqsRecursed=0;
							out.println(m_oFlushedOutStringBuffer);	
							m_oFlushedOutStringBuffer = null;
							m_oFlushedOutStringBuffer = new StringBuffer(10240);
						}
					}
				}
			}
			

		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			BeanMainFrame oMainFrame = (BeanMainFrame) a_oPageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);

			BeanHTMLUtils oBnHTMLUtils = (BeanHTMLUtils) a_oPageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);

			oBnTrace.trace("ReqsViewTree_Page.writeRequirement: Error writing the requirement: " + e);
			m_oBnUtil.releaseRPXInstance(oRPXPool, oRPXInst, "ReqsViewTree_Page.jsp");
			oSvRedir.showError(
				oRes.resStr(73901)  + 
				"<br>" + oBnHTMLUtils.getHTMLEncode(String.valueOf(e.getMessage())) + "<br><br><br>" + oBnHTMLUtils.getHTMLEncode(e.toString()),
				oMainFrame.getHomePageURL());
			a_oReq.getParentNode().removeChild(a_oReq);
			return;
		}

		// Detaching the element is what lets both callers' loops step back one index; the catch
		// also detaches it before returning early.
		a_oReq.getParentNode().removeChild(a_oReq);
	}

	private String getNVPFromMapOrReturnEmptyString(HashMap m,String a_sKey)
	{
		String sReturnString ="";
		try
		{
			if(m.containsKey(a_sKey))
			{
				sReturnString = (String) m.get(a_sKey);
			}
		}
		catch(Exception e )
		{
			sReturnString ="";
		}
		return sReturnString;
	}

	/**
	 * Writes a line of user requirements
	 */
	private void writeReqsLine(
		PageContext a_oPageContext,
		String a_sHasDiscs,
		String a_sKey,
		int a_iRtl,
		int a_iDepth,
		String a_sReqsKey,
		String a_sProjPrefix,
		String a_sProjGUID,
		String a_sProjName,
		String a_sProjText,
		String a_sType,
		boolean a_bSuspect,
		String a_sAvail,
		String a_sHasMoreTraces,
		boolean a_bForCSV, 
		StringBuffer a_oOutBuf,
		String a_sHasRichText ) 
	{
		ServView  oSvView = (ServView) a_oPageContext.getAttribute("s_svView", PageContext.SESSION_SCOPE);
		BeanHTMLUtils oBnHTMLUtils = (BeanHTMLUtils) a_oPageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
		ServReq m_oSvReq = (ServReq) a_oPageContext.getAttribute("s_svReq", PageContext.SESSION_SCOPE);
		BeanResource oRes = (BeanResource) a_oPageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
		BeanTrace oBnTrace = (BeanTrace) a_oPageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
		RPXInstance oRPXInst= (RPXInstance) a_oPageContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);
		Project oProject = oRPXInst.getProject();
		
		try
		{
			//Determine whether to show hierarchy
			int iRTL = a_iRtl;
			Boolean bolHierarchy = (Boolean)oSvView.getSessionViewProp("displayHierarchy");
			boolean bHasChildRequirement = ((bolHierarchy != null) && (bolHierarchy.booleanValue() == true));
			boolean bIsLocal = ((a_sHasDiscs != null) && (a_sHasDiscs.equals("1")));
			// A requirement with a project prefix belongs to another project, so it is never
			// treated as local, whatever hasdiscs says.
			if (a_sProjPrefix != null && !a_sProjPrefix.trim().equals("")) 
			{
				bIsLocal = false;
			}
			int iHasRichText = 0;

			if(a_sHasRichText.trim().equalsIgnoreCase("true"))
			{
				iHasRichText = 1;
			}
			if(a_bForCSV)
			{
				// One leading comma per indent level, so each column in the CSV stands for one
				// tree depth; rtl adds to the depth only when hierarchy display is on.
				int iNumOfIndents = (bHasChildRequirement?iRTL + a_iDepth:a_iDepth);
				for(int i=1; i<=iNumOfIndents; i++)
				{
					//Add as many commas as the number of indents
					a_oOutBuf.append(",");
				}
				// there was a problem fetching that object
				if (a_sAvail.equals("0")) 
				{
					// provide an error message for the user
					
					// external objects which are not avaialable
					if ((a_sProjGUID != null) && (!a_sProjGUID.trim().equals(""))) 
					{
						a_oOutBuf.append(oBnHTMLUtils.getCSVFieldEncode(
								a_sProjPrefix + "." + oRes.resStr(43809) + 
								" " + oRes.resStr(43810), false, false));
					}
					else
					{
						a_oOutBuf.append(oRes.resStr(43811) + " ");
					}

					a_oOutBuf.append( oBnHTMLUtils.getCSVFieldEncode(a_sReqsKey + oRes.resStr(43812), false, false));
					
					oBnTrace.outputTraces();
				}
				else
				{
					StringBuffer oTemp = new StringBuffer(128);
				// display the specific requirement objects
				//don't show  the requirement ID prefix here
					if ((a_sProjPrefix != null) && (!a_sProjPrefix.trim().equals("")))
					{
						oTemp.append( a_sProjPrefix).append(".");
					}
					// there is no external project involved
					oTemp.append( a_sReqsKey);

					if(a_bSuspect)
					{
						oTemp.append( "(s)");
					}

					if ((a_sProjName != null) && (!a_sProjName.trim().equals("")))
					{
						oTemp.append( ": ").append( a_sProjName);
					}

					if ((a_sProjText != null) && (!a_sProjText.trim().equals("")))
					{
						oTemp.append( ": ");
						//If the text is rich text, check for html tags and encode it
						if(iHasRichText == 1)
						{
							oTemp.append( oBnHTMLUtils.getHTMLEncode(a_sProjText));
						}
						else
						{
							oTemp.append( a_sProjText);
						}
					}
					a_oOutBuf.append(oBnHTMLUtils.getCSVFieldEncode(oTemp.toString(),false, true));
				}
			}// if it is not csv format
			else
			{
				
			// create requirement link
			///////////////////

				a_oOutBuf.append("<tr><td>");
			// calculate the indent and buffer it
			a_oOutBuf.append("<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\"><tr>");
			// 25 pixels per indent level, e.g. depth 2 with rtl 1 and hierarchy on gives a
			// 75-pixel spacer.
			int iImgWidth = (bHasChildRequirement?iRTL + a_iDepth:a_iDepth) * 25;
			a_oOutBuf.append("<td valign=\"top\" align=\"left\">");
			a_oOutBuf.append(oBnHTMLUtils.getHTMLImg("shim.gif", "", String.valueOf(iImgWidth), "1"));
			a_oOutBuf.append("</td>");

			// display a requirements arrow
			a_oOutBuf.append("<td valign=\"top\" align=\"left\">");

			// first depth
			if (a_iDepth == 0) {
				// right to left
				if (iRTL == 0) {
					a_oOutBuf.append(oBnHTMLUtils.getHTMLImg("req_childarrow.gif", oRes.resStr(43720)));
				}
				// left to right
				else {
					if (!a_bSuspect)
						a_oOutBuf.append(oBnHTMLUtils.getHTMLImg("req_childarrow.gif", oRes.resStr(43721)));
					else
						a_oOutBuf.append(oBnHTMLUtils.getHTMLImg("req_childarrow_suspect.gif", oRes.resStr(43722)));
				}
			}
			// any other depth
			else {
				// forward traces
				if (oSvView.getSessionViewIsForward()) {
					if (!a_bSuspect)
						a_oOutBuf.append(oBnHTMLUtils.getHTMLImg("req_traceto.gif", oRes.resStr(43723)));
					else
						a_oOutBuf.append(oBnHTMLUtils.getHTMLImg("req_traceto_suspect.gif", oRes.resStr(43724)));
				}
				// reverse traces
				else {
					if (!a_bSuspect)
						a_oOutBuf.append(oBnHTMLUtils.getHTMLImg("req_tracefrom.gif", oRes.resStr(43725)));
					else
						a_oOutBuf.append(oBnHTMLUtils.getHTMLImg("req_tracefrom_suspect.gif", oRes.resStr(43726)));
				}
			}
			a_oOutBuf.append("</td>");

			// create the text html
			a_oOutBuf.append("<td valign=\"top\" align=\"left\">");

			// there was a problem fetching that object
			if (a_sAvail.equals("0")) 
			{
				// provide an error message for the user
				oBnTrace.trace("ReqsViewTree_Page.writeReqsLine: OK, project has not " +
							"connected for requirement with key " + a_sReqsKey +"Of an external project "+
							a_sProjPrefix);
					oBnTrace.trace("ReqsViewTree_Page.writeReqsLine: External project GUID is " +
							a_sProjGUID);
				oBnTrace.outputTraces();
				// external objects which are not available ...
				if ((a_sProjGUID != null) && (!a_sProjGUID.trim().equals(""))) 
				{
					
					oBnTrace.trace("ReqsViewTree_Page.writeReqsLine: OK this is an external requirement");
					a_oOutBuf.append(oBnHTMLUtils.getHTMLEncode(String.valueOf(a_sProjPrefix)) + 
						"." + oRes.resStr(43809) + 
						"&nbsp;" + oRes.resStr(43810) + "&nbsp;");
				}
				else
				{
					oBnTrace.trace("ReqsViewTree_Page.writeReqsLine: This is not an external requirement");
					a_oOutBuf.append(oRes.resStr(43811) + "&nbsp;");
				}
				
				a_oOutBuf.append( oBnHTMLUtils.getHTMLEncode(String.valueOf(a_sReqsKey)) + oRes.resStr(43812));
				oBnTrace.outputTraces();
			} 
			else 
			{
				// display the specific requirement objects
				// don't show requirement prefix here
				a_oOutBuf.append( m_oSvReq.getHtmlDisplayReqEx(a_sKey, a_sReqsKey, 0, a_sProjPrefix, a_sProjGUID, oBnHTMLUtils.getEllipsis(a_sProjName, 64), a_sProjText, 1, bIsLocal, false, false));
			}
			a_oOutBuf.append("</td>");

			// close the table
			a_oOutBuf.append("</tr></table>");

			// close the requirement link
			// table for requirement
			///////////////////
			a_oOutBuf.append("</td></tr>");

			// check if the object has more traces
			if ((a_sHasMoreTraces != null) && (a_sHasMoreTraces.equalsIgnoreCase("true"))) 
			{

				//Use global procs for getting the cached data
				String sProjGUID = a_sProjGUID;

				// A trace with no project GUID is looked up under the current project's GUID,
				// matching the key addExpandedReqsHTML would have stored.
				if(sProjGUID.trim().length() == 0)
				{
					//If there is no project guid then give it the parent's guid
					sProjGUID = oProject.getGUID();
				}
				Object  oHTMLResponse = null;
				//First, try to see if we have it o the global cache
				oHTMLResponse = getExpandedReqsHTML(a_sKey, sProjGUID, oSvView.getViewType());

				//Check whether we cached it or not
				if(oHTMLResponse != null) // so we have the response, add it to the page
				{
					//Update the width
					//Get the count of the width attributes to be updated
					int iWidthCount = getWidthCounter(oHTMLResponse.toString());
					// Cached HTML was built at its own depth, so its spacer widths are shifted by
					// this row's depth plus rtl before it is appended.
					a_oOutBuf.append(updateWidthWithDepth(oHTMLResponse.toString(), a_iDepth +a_iRtl, iWidthCount));
				}
				else //ah, we don't have it, we need to fetch it ooutselves, by printing out
					//the link
				{
					writeHasMoreTracesLine(
					a_oPageContext,
					a_sKey,
					a_iRtl,//right to left value is passed here,we dont need to add depth 
					a_iDepth + 1,
					a_oOutBuf);
				}
			}
			}
		}
		catch (Exception e)
		{
			oBnTrace.trace("ReqsViewTree_Page.writeReqsLine: Error writing the Reqs Line " + e.toString());
		}

	}

	private int getWidthCounter(String s)
	{
		int iCounter =1;
		//Count the consecutive indent widths found in the string
		for(int iIndex = s.indexOf("WIDTH=\""+iCounter*25+"\""); iIndex > 0; iIndex = s.indexOf("WIDTH=\""+iCounter*25+"\""))
		{
			iCounter++;
		}
		return iCounter;
	}

	/*This is an absolutely nonscalable method for parsing the expanded trace string
	we'll have to change it back into a xmlNode or relative, if we comeup with better ideas
	*/
	private String updateWidthWithDepth(String s, int i, int iWidthCount)
	{
		//Instead of replacing string's WIDTH, replace with the depth + RTL * 25;
		String returnString = s; 
		 
		// Goes from the largest width down so a width already shifted is not shifted again by a
		// later, smaller step. For example, with a shift of 1, 50 becomes 75 before 25 becomes 50.
		for(int j=iWidthCount-1;j>0; j--)
		{
			String str = "WIDTH=\""+j*25+"\"", 
				strInst = "WIDTH=\""+(j+i)*25+"\"";
			Pattern pattern = Pattern.compile(str);
			returnString = returnString.replaceAll(pattern.pattern(), strInst);
		}

		return returnString;
	}//updateWidthWithDepth


	/**
	 * Writes a link to make the traceability process move on
	 */
	private static void writeHasMoreTracesLine(
		PageContext a_oPageContext,
		String a_sKey,
		int a_iRtl,
		int a_iDepth,
		StringBuffer a_oOutBuf) 
	{
		ServView  oSvView = (ServView) a_oPageContext.getAttribute("s_svView", PageContext.SESSION_SCOPE);
		BeanHTMLUtils oBnHTMLUtils = (BeanHTMLUtils) a_oPageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
		BeanResource oRes = (BeanResource) a_oPageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
		BeanTrace oBnTrace = (BeanTrace) a_oPageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);

		try
		{		
			//Get the session View property for checking whether the hierarchy should be displayed or not
			Boolean bolHierarchy = (Boolean)oSvView.getSessionViewProp("displayHierarchy");
			boolean bHasChildRequirement = ( (bolHierarchy != null) && (bolHierarchy.booleanValue() == true) );

			String sKeyAttr = oBnHTMLUtils.getHTMLEncode(String.valueOf(a_sKey));
			// The abbr attribute carries the combined depth and rtl for this row, and the id
			// carries the HTML-encoded key.
			a_oOutBuf.append("<tr><td abbr=\"" + (a_iDepth + a_iRtl)+ "\"id=\"TTReqRowFor_"+sKeyAttr+"\" name=\"TTReqRowFor_"+sKeyAttr+"\">");
			// calculate the indent and buffer it
			a_oOutBuf.append("<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\"><tr>");
			int iImgWidth = (bHasChildRequirement?a_iRtl + a_iDepth:a_iDepth) * 25;
			a_oOutBuf.append("<td valign=\"top\" align=\"left\">");
			a_oOutBuf.append(oBnHTMLUtils.getHTMLImg("shim.gif", "", String.valueOf(iImgWidth), "1"));
			a_oOutBuf.append("</td>");

			// display a requirements arrow
			a_oOutBuf.append("<td valign=\"top\" align=\"left\">");

			// forward traces
			if (oSvView.getSessionViewIsForward()) {
				a_oOutBuf.append(oBnHTMLUtils.getHTMLImg("req_traceto.gif", oRes.resStr(43723)));
			}
			// reverse traces
			else {
				a_oOutBuf.append(oBnHTMLUtils.getHTMLImg("req_tracefrom.gif", oRes.resStr(43725)));
			}
			a_oOutBuf.append("</td>");

			// create the expand button
			a_oOutBuf.append("<td valign=\"top\" align=\"left\">");
			// Pass the requirement key and the depth to the fetch handler
			String sScriptOnClickHandler ="onclick=\"processFetchTraceReqs('"+ escapeForScriptString(String.valueOf(a_sKey)) +"', '"+a_iDepth+"', 'handleFetchTraceReqs');return true;\" ";

			//Its not onmouseover here
			a_oOutBuf.append(oBnHTMLUtils.getHTMLInputButton("button", "TTExpand", "...", oRes.resStr(43730), sScriptOnClickHandler));
		
			a_oOutBuf.append("</td>");

			// close the table
			a_oOutBuf.append("</tr></table>");

			// close the requirement link
			// table for requirement
			///////////////////
			a_oOutBuf.append("</td></tr>");
		} 
		catch (Exception e) 
		{
			oBnTrace.trace("ReqsViewTree_Page.writeReqsLine: Error writing the Reqs Line " + e.toString());
		}
	}

	/**
	 * Escapes a value for use inside a single-quoted script string within an HTML attribute
	 */
	private static String escapeForScriptString(String a_sValue)
	{
		StringBuffer oBuf = new StringBuffer(a_sValue.length());
		for (int i = 0; i < a_sValue.length(); i++)
		{
			char c = a_sValue.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_' || c == '-' || c == '.')
			{
				oBuf.append(c);
			}
			else
			{
				String sHex = Integer.toHexString(c);
				oBuf.append("\\u");
				for (int j = sHex.length(); j < 4; j++)
				{
					oBuf.append('0');
				}
				oBuf.append(sHex);
			}
		}
		return oBuf.toString();
	}

	/**
	 * Gets the value of traceDepthLevel
	 */
	public int getTraceDepthLevel() {
		return traceDepthLevel;
	}

	/**
	 * Sets the traceDepthLevel value
	 */
	public synchronized void setTraceDepthLevel(int a_iTraceDepthLevel) {
		traceDepthLevel = a_iTraceDepthLevel;
	}


	public Object getExpandedReqsHTML(String a_sKey, String a_sProjGUID, int a_iViewType)
	{
		Object oResponse = null;

		//Lets get the trace response from the right global cache (3 forward, -3 reverse)
		if(a_iViewType == 3)
		{
			// The map is not synchronized, so concurrent requests sharing this bean can interleave
			// reads and writes.
			oResponse = expandedTraceOutReqs.get(a_sKey+"_"+a_sProjGUID);
		}
		else if(a_iViewType == -3)
		{
			oResponse = expandedTraceIntoReqs.get(a_sKey+"_"+a_sProjGUID);
		}

		return oResponse;
	}

	/**
	 * Keyed by requirement key and project GUID joined with "_". Other view types are ignored and
	 * nothing is stored.
	 */
	public void addExpandedReqsHTML(String a_sKey, String a_sProjGUID, StringBuffer a_oBufferOfTraces, int a_iViewType)
	{
		//Lets put in the trace response into the right global cache (3 forward, -3 reverse)
		if(a_iViewType == 3)
		{
			expandedTraceOutReqs.put(a_sKey+"_"+a_sProjGUID, a_oBufferOfTraces);
		}
		else if(a_iViewType == -3)
		{
			expandedTraceIntoReqs.put(a_sKey+"_"+a_sProjGUID, a_oBufferOfTraces);
		}

	}

	/**
	 * Whether XML generation needs to be resumed
	 *
	 * @return boolean
	 */

	public boolean isM_bNeedToResumeXMLGeneration() {
		return m_bNeedToResumeXMLGeneration;
	}

}
