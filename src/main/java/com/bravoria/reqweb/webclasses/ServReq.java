package com.bravoria.reqweb.webclasses;

import com.bravoria.reqpro.rpx.Application;
import com.bravoria.reqpro.rpx.Document;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.Relationship;
import com.bravoria.reqpro.rpx.Relationships;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx.Requirements;
import com.bravoria.reqpro.rpx.Revision;
import com.bravoria.reqpro.rpx.ServerInformation;
import com.bravoria.reqpro.rpx._Requirement;
import com.bravoria.reqpro.rpx.enums.rpxEnums;
import com.bravoria.reqweb.sopi.SOPI;
import com.bravoria.rjcb.ComException;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.jsp.PageContext;

/**
 * This class contains business and presentation logic specific to manipulating
 * requirements. Mostly, this is <code>Requirement</code> COM object interaction.
 */

public class ServReq extends ServReqWebServlet implements rpxEnums
{
	//Requirement tab constants
	public static final int mc_lReqAttr = 1;
	public static final int mc_lReqTrace = 4;
	public static final int mc_lReqHier = 5;

	private ServRedir m_svRedir = null;
	private BeanMainFrame m_bnMainFrame = null;

	//We have to maintain local copies of session project GUID
	//since we might change the global session object and then
	//try to use getProjGUID.
	private String m_sProjectGUID = null;

	//This index refers to which was the previous requirement tab
	//the user may have been in. If he last was looking at the
	//attributes tab, and he now goes over to ReqEdit, when he
	//goes back to the requirement, we'll be on the attrs tab.
	private int m_iLastAccessedTab = 0;
	//Whether we need to refresh the pkg explorer display structure
	private boolean m_bRefreshReqPkg = false;

	//This is the key of the requirement that we need to open
	//in the requirement-specific pages (ReqAttrs, ReqEdit etc.)
	private String m_sSessionReqKey=null;
	private String m_sBackupSessionReqKey=null;
	//The external project GUID of the above requirement (if other project)
	private String m_sSessionReqExtProjGUID=null;
	//The bookmark of the requirement we need to open.
	private String m_sSessionReqBookMark=null;
	//The docKey will be with the bookmark if no reqKey is given
	private String m_sSessionReqDocKey=null;
	//Whether the last getSessionReqNoErr call released the instance and showed an error
	private boolean m_bSessionReqReleased = false;

	//The weight of the requirement we need to open
	//in the requirement-specific pages (ReqAttrs, ReqEdit etc.)
	private int m_iSessionReqWeight;
	private String m_sChildReqsTags=null;

	//We introduce this Comparator for sorting arrays of Requirements.
	public Comparator reqTagComparator = new Comparator()
	{
		public int compare(Object o1, Object o2)
		{
		    String str1="";
		    String str2="";
			try
			{
			    str1 = ((Requirement)o1).getTag(2);
        	    str2 = ((Requirement)o2).getTag(2);
			}
			catch(Exception e)
			{
			}
			return str1.compareToIgnoreCase(str2);
    }
  };

	/**
	 * Public NULL CONSTRUCTOR.
	 */
	public ServReq()
	{
		super();
	}

	/**
	 * Public CONSTRUCTOR.
	 */
	public ServReq(final PageContext _pageContext)
	{
		initialize(_pageContext);
	}

	public void setPageContext(final PageContext _pageContext)
	{
		super.setPageContext(_pageContext);
		m_svRedir = new ServRedir(_pageContext);
		m_bnMainFrame =
			(BeanMainFrame)_pageContext.getAttribute(
				"s_bnMainFrame",
				PageContext.SESSION_SCOPE);
		try
		{
			m_sProjectGUID =
				((ServSession) session.getAttribute("s_svSession"))
					.getProjGUID();

		}
		catch(Exception setupEx)
		{
		    trace("ServReq: exception getting session project: " + setupEx);

		    // Log the exception stack trace
		    ByteArrayOutputStream bos = new ByteArrayOutputStream(1024);
		    PrintStream ps = new PrintStream(bos);
		    setupEx.printStackTrace(ps);
		    trace("Trace of the exception is: " + bos);
		}
	}

	// =================================================================
	// Basic req. accessors and presentors.
	// =================================================================

	/**
	 * Checks if a requirement is from an external project
	 * or not, by comparing it to the current session selected
	 * project
	 *
	 * @param _pageContext The page context we're working in
	 * @param _request The requirement to be checked. Should not be null
	 */
	public boolean reqIsExternal(PageContext _pageContext, Requirement _request)
	{
	    ServProject svProj = (ServProject)_pageContext.getAttribute(
			"s_svProj", PageContext.SESSION_SCOPE);
	    boolean retval=false;
        Project reqProject=null;

        if (_request!=null)
        {
            try
            {
                reqProject = new Project(_request.getProject());
        	    retval=svProj.isProjExternal(_pageContext,reqProject);
            }
            catch(Exception e)
            {
    	        trace("Exception getting Project from Requirement: " + e.toString());
            }
    	    finally
    	    {
    	        if (reqProject != null)
    	        {
    	            try
    	            {
    	                reqProject = null;
    	            } catch (Exception e)
    	            {
    	                trace("Exception occurred while releasing the Project object " + e);
    	            }
    	            reqProject = null;
    	        }
    	    }
        }
        else
        	this.trace("passed req is nothing");
	    trace ("ServReq.reqIsExternal: " + retval);

	    return retval;
	}


	/**
	 * Determines if a given req's project is open in RPX object model.
	 */
	public boolean isReqProjOpen(PageContext _pageContext, Requirement _req)
	{
		Project reqProject=null;
		boolean bProjectOpen = false;

		//Null requirement has no open project
		if(_req == null)
		{
		    trace("ServReq.isReqProjOpen: null requirement, returning false");
		    return false;
		}

		try
		{
			//Local requirements are always in an open project
			if(!reqIsExternal(_pageContext,_req))
			{
			    return true;
			}
            reqProject = new Project(_req.getProject());

			if(reqProject!=null)
			{
				bProjectOpen = reqProject.IsProjectOpen();
			}
		}
		//May not find req
		catch(Exception e)
		{
			trace("ServReq.isReqProjOpen: raised exception: " + e);
		}

		return bProjectOpen;
	}

    /**
     * Returns the requirement with the given full tag, always loaded
     * with the default weight.
     * @param pageContext The page context we're working in.
     */
    public Requirement getReqByFullTag(PageContext pageContext, String fullTag, int weight) throws Exception
    {
        return getReqByFullTag2(pageContext, fullTag, 30);
    }

    public Requirement getReqByFullTag2(PageContext pageContext, String fullTag, int weight) throws Exception
    {
        RPXInstance oRPXInstance = (RPXInstance)pageContext.getAttribute("oRPXInstance",
                                                                         PageContext.PAGE_SCOPE);
        return getReqByFullTag2(oRPXInstance, fullTag, weight);
    }
    public Requirement getReqByFullTag2(RPXInstance rpxInstance, String fullTag, int weight) throws Exception
    {

        // Try to get the requirement by tag which means that it assumes
        // the tag is in the current project's scope
        try
        {
            // get the project
            Project project = rpxInstance.getProject();

            // Try to get the requirement regarding it is a project tag
            Requirement req = new Requirement(
                project.GetRequirement(fullTag.trim(), 2, weight, 1));

            if (req == null)
              throw new NullPointerException();

            return req;
        }// If that fails, maybe it is by the other project's tag
        catch(Exception e)
        {
            // Now let's parse for the period to find the first
            // prefixPart by which to look up a project.
            int dotIndex = fullTag.indexOf('.');
            if (dotIndex != -1)
            {
                Application oRPXApplication = rpxInstance.getBeanRPX().getRPXApplication();
                Project relProject = new Project(
                    oRPXApplication.getProject(fullTag.substring(0,dotIndex).trim(),
                                               4));
                return new Requirement(
                    relProject.GetRequirement(fullTag.substring(dotIndex+1).trim(),
                                              2, weight, 1));
            }
            else
                throw e;
        }
    }

	/**
	 * Determines if the currently selected session requirement
	 * is new or not.
	 */
	public boolean sessionReqIsNew(PageContext _pageContext) throws Exception
	{
		boolean bIsNew = false;

		Requirement sessionReq=
		    getSessionReq(_pageContext);
	    if(sessionReq!=null)
	    	bIsNew = reqIsNew(sessionReq);

	    return bIsNew;
	}



	/**
	 * Determines if the passed in requirement is new, by comparing its
	 * state with the server's "new" context state.
	 */
	public boolean reqIsNew(Requirement _req)
	{
		String sTag="";
		String sName="";
		boolean isNew = false;

		Application m_rpxApplication=null;
		ServerInformation m_rpxServerInformation = null;

		//This is the spec way: ask the RPX object for new state.
		trace("Is req new?");
		if(_req!=null)
		{
			trace("checking state");
		    try
		    {
				m_rpxApplication = new Application(_req.getApplication());
				m_rpxServerInformation = new ServerInformation(m_rpxApplication.getServerInformation());
				String sState = m_rpxServerInformation.getConvContextState(1);
				String sReqState = _req.getState();

				if(sReqState.equalsIgnoreCase(sState))
					isNew = true;
		        trace("Req.State=" + sReqState);
		    }
		    catch(Exception e)
		    {
		        trace("Exception in reqIsNew method: " + e.toString());
		    }
		    finally
		    {
		        if (m_rpxApplication != null){m_rpxApplication=null;}
		        if (m_rpxServerInformation != null){m_rpxServerInformation=null;}
		    }
		}

		trace("Req is new? " + String.valueOf(isNew));

	    return isNew;
	}

	// =================================================================
	// Compound req. accessors and presentors.
	// =================================================================

	/**
	 * Method to display a Req as HTML
	 * Defaults to displaying with a link
	 * @param _request The req to display.
	 * @param _showReqName True if the name of the requirement is to be displayed
	 * @param _showReqText True if the text of the requirement is to be displayed
	 * @param _linkContext The context in which to display the link (1, 4 or 5)
	 */

	public String getHtmlDisplayReq(PageContext _pageContext, Requirement _request, boolean _showReqName, boolean _showReqText, int _linkContext)
	{
	    return getHtmlDisplayReq(_pageContext, _request, _showReqName, _showReqText, _linkContext, true);
	}

	public String getHtmlDisplayReq(PageContext _pageContext, Requirement _request, boolean _showReqName, boolean _showReqText, int _linkContext, boolean _displayAsLink)
	{
	    String sReqKey="";
	    String sReqTag2="";
	    String sReqPrefix="";
	    String sReqGUID="";
	    String sReqName="";
	    Project rpxProject = null;
	    boolean isExternal = false;
	    String reqText = "";

	    if(_request==null)
	    	return t_bnResource.resStr(36108) + "\r\n";
		//Return an error page if the exception occurs.
		try
		{
		    isExternal = reqIsExternal(_pageContext,_request);
		    trace("ReqKey=" + _request.getKey() + ", Ext?=" + isExternal);
			trace("ShowName?=" + _showReqName + ", ShowText?=" + _showReqText);

		    if(isExternal)
		    {
                rpxProject = new Project(_request.getProject());
				sReqPrefix = rpxProject.getPrefix();
		    	sReqGUID = rpxProject.getGUID();
		    }
			outputTraces();

		    trace("get req props");
			sReqKey = String.valueOf(_request.getKey());					//Req key
			sReqTag2 = _request.getTag(2);  //Req tag, no spaces
			if (_showReqName)
			    sReqName = _request.getName();
			if (_showReqText)
			{
			    if (_request.isTextContainsNonTextData())
			    {
			        reqText = getText(_pageContext, _request);
			    }
			    else
			    {
			        reqText = _request.getText();
			    }
			} // Req text
			return getHtmlDisplayReq(sReqKey, sReqTag2, sReqPrefix, sReqGUID, sReqName, reqText, _linkContext, _displayAsLink, _request.isTextContainsNonTextData());
		}
		catch(Exception e)
		{
		    trace("Exception in displayReq method: " + e);
		    outputTraces();
		    return t_bnResource.resStr(36108) + "\r\n" + e;
		}
	}

    public String getHtmlDisplayReq(String sReqKey, String sReqTag2, String sReqPrefix, String sReqGUID, String sReqName, String sReqText, int _linkContext)
    {
        return getHtmlDisplayReq(sReqKey, sReqTag2, sReqPrefix, sReqGUID, sReqName, sReqText, _linkContext, true, false);
    }

	public String getHtmlDisplayReq(String sReqKey, String sReqTag2, String sReqPrefix, String sReqGUID, String sReqName, String sReqText, int _linkContext, boolean _displayAsLink, boolean _hasText)
	{
	    StringBuffer strbuffHtml = new StringBuffer(512);
		try
		{
			//Encode req context
			if(! (_linkContext == 4 || _linkContext == 5) )
				_linkContext = 1;

			sReqName = t_bnHTMLUtils.getHTMLEncode(sReqName);
			if (!_hasText)
			    sReqText = t_bnHTMLUtils.getHTMLEncode(sReqText);
			else
			    sReqText = t_bnHTMLUtils.getFilteredReqHtml(sReqText);

			//Now display in table within table
			//1) Tag
			if(sReqName==null)
				sReqName = "";
			if (sReqName.length() > 0)
				strbuffHtml.append("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\"><tr><td nowrap>");
			if (_displayAsLink)
				strbuffHtml.append(getHtmlReqLink(sReqKey, sReqGUID, _linkContext, reqTagNoSpace(sReqTag2, sReqPrefix, sReqGUID), null));
			else
				strbuffHtml.append(reqTagNoSpace(sReqTag2, sReqPrefix, sReqGUID) + ":");

			//2) Name (optional)
			if (sReqName.length() > 0 || sReqText.length() > 0)
			{
				strbuffHtml.append(" ");
				if (sReqName.length() > 0)
				{
					strbuffHtml.append("<b>");
					strbuffHtml.append(sReqName);
					strbuffHtml.append("</b></td></tr></table>");
				}

				//3) Text (optional)
				if (sReqText.length() > 0)
				{
					strbuffHtml.append(sReqText);
				}
			}
		}
		catch(Exception e)
		{
		    trace("Exception in displayReq method: " + e.toString());
		}

	    return strbuffHtml.toString();
	}

	public String reqTagFull(PageContext _pageContext, Requirement requirement)
	{
	    String tag = "";
	    boolean external = false;
	    String prefix = "";
	    String projGUID = "";
	    Project proj = null;

	    if(requirement==null)
	    {
	        trace("ServReq.reqTagFull(req): the requirement is null, cannot give tag");
	        return "";
	    }
	    try
	    {
		    tag = requirement.getTag(2);
		    if (reqIsNew(requirement))
		    {
		        trace("ServReq.reqTagNoSpace: new req");
		        tag = reqTagFull(tag, null, null, 0);
		    }
		    else
		    {
		        external = reqIsExternal(_pageContext,requirement);
		        if (external)
		        {
		            trace("ServReq.reqTagNoSpace: external old req");
			        proj = new Project(requirement.getProject());
			        prefix = proj.getPrefix();
			        projGUID = proj.getGUID();
			        proj = null;
                    tag = reqTagFull(tag, prefix, projGUID, 0);
		        }
		        else
		        {
		            trace("ServReq.reqTagNoSpace: local old req");
		            tag = reqTagFull(tag, null, null, 0);
		        }
		    }
	    }
	    catch(Exception e)
	    {
	        trace("ServReq.reqTagNoSpace(req): exception: " + e);
	        tag = "";
        }
        return tag;
    }

    public String reqTagFull2(PageContext _pageContext, Requirement requirement)
	{
	    String tag = "";
	    boolean external = false;

	    if(requirement==null)
	    {
	        trace("ServReq.reqTagFull(req): the requirement is null, cannot give tag");
	        return "";
	    }
	    try
	    {
		    tag = requirement.getTag(2);
		    if (reqIsNew(requirement))
		    {
		        trace("ServReq.reqTagNoSpace: new req");
		        return tag;
		    }
		    else
		    {
		        external = reqIsExternal(_pageContext,requirement);
		        if (external)
		        {
		            trace("ServReq.reqTagNoSpace: external old req");
			        Project proj = new Project(requirement.getProject());
			        String prefix = proj.getPrefix();
			        String projGUID = proj.getGUID();
			        proj = null;
		        }
		        else
		        {
		            trace("ServReq.reqTagNoSpace: local old req");
		        }
		        return tag;
		    }
	    }
	    catch(Exception e)
	    {
	        trace("ServReq.reqTagNoSpace(req): exception: " + e);
	        tag = "";
        }
        return tag;
    }

    public String reqTagFull(String sReqTag, String sReqPrefix, String sReqGUID, int iTagLenMax)
    {
		StringBuffer sbHtmlTag =new StringBuffer(128);
		String sFullTag = "";
		String sTag="";

		try
		{
			trace("BeanHTMLUtils.reqTagNoSpace: tag before: " + sReqTag);

			//If optional qualified prefix is non-null, add it.
			if (sReqGUID != null &&
			    !sReqGUID.trim().equals("") &&
			    !sReqGUID.equals(m_sProjectGUID))
			{
				trace("BeanHTMLUtils.reqTagNoSpace: req is external");
				sFullTag+=sReqPrefix + '.';
			}
			else
				trace("BeanHTMLUtils.reqTagNoSpace: req is internal");

			//append the tag and return the html equivalent.
			sFullTag += sReqTag;
			if (iTagLenMax>0)
				sFullTag = t_bnHTMLUtils.getEllipsis(sFullTag, iTagLenMax);

			sbHtmlTag.append(t_bnHTMLUtils.getHTMLEncode(sFullTag));
		}
		catch(Exception e)
		{
			trace("ServReq.reqTagNoSpace: raised: " + e);
		}

		sTag = sbHtmlTag.toString();

		trace("ServReq.reqTagNoSpace: tag after: " + sTag);

		return sTag;
    }


	public String reqTagNoSpace(PageContext _pageContext, Requirement requirement)
	{
	    return reqTagNoSpace(_pageContext,requirement,0);
	}

	public String reqTagNoSpace(PageContext _pageContext, Requirement requirement, int iTagLenMax)
	{
	    String tag = "";
	    boolean external = false;
	    String prefix = "";
	    String projGUID = "";
	    Project proj = null;

	    if(requirement==null)
	    {
	        trace("ServReq.reqTagNoSpace(req): the requirement is null, cannot give tag");
	        return "";
	    }
	    try
	    {
		    tag = requirement.getTag(2);
		    if (reqIsNew(requirement))
		    {
		        trace("ServReq.reqTagNoSpace: new req");
		        tag = reqTagNoSpace(tag, null, null, iTagLenMax);
		    }
		    else
		    {
		        external = reqIsExternal(_pageContext,requirement);
		        if (external)
		        {
		            trace("ServReq.reqTagNoSpace: external old req");
			        proj = new Project(requirement.getProject());
			        prefix = proj.getPrefix();
			        projGUID = proj.getGUID();
			        proj = null;
                    tag = reqTagNoSpace(tag, prefix, projGUID, iTagLenMax);
		        }
		        else
		        {
		            trace("ServReq.reqTagNoSpace: local old req");
		            tag = reqTagNoSpace(tag, null, null, iTagLenMax);
		        }
		    }
	    }
	    catch(Exception e)
	    {
	        trace("ServReq.reqTagNoSpace(req): exception: " + e);
	        tag = "";
        }
        return tag;
	}

	public String reqTagNoSpace(String sReqTag, String sReqPrefix, String sReqGUID)
	{
	    return reqTagNoSpace(sReqTag, sReqPrefix ,sReqGUID, false, 0);
	}

	public String reqTagNoSpace(String sReqTag, String sReqPrefix, String sReqGUID, int iTagLenMax)
	{
	    return reqTagNoSpace(sReqTag, sReqPrefix ,sReqGUID, false, iTagLenMax);
	}

	/**
	 * Returns the HTML encoded tag, prefixed with the project prefix if the
	 * requirement is external. Optionally converts the leading spaces of the
	 * tag to &amp;nbsp; entities.
	 */
	public String reqTagNoSpace(String sReqTag, String sReqPrefix, String sReqGUID, boolean bConvertInitSpacesToEntities, int iTagLenMax)
	{
		StringBuffer sbHtmlTag =new StringBuffer(128);
		String sFullTag = "";
		String sTag="";

		try
		{
			trace("BeanHTMLUtils.reqTagNoSpace: tag before: " + sReqTag);

			//If optional qualified prefix is non-null, add it.
			if (sReqGUID != null &&
			    !sReqGUID.trim().equals("") &&
			    !sReqGUID.equals(m_sProjectGUID))
			{
				trace("BeanHTMLUtils.reqTagNoSpace: req is external");
				sFullTag+=sReqPrefix + '.';
			}
			else
				trace("BeanHTMLUtils.reqTagNoSpace: req is internal");

			//append the tag and return the html equivalent.
			sFullTag += sReqTag;
			if (iTagLenMax>0)
				sFullTag = t_bnHTMLUtils.getEllipsis(sFullTag, iTagLenMax);

			sbHtmlTag.append(t_bnHTMLUtils.getHTMLEncodeSpaces(sFullTag, bConvertInitSpacesToEntities));
		}
		catch(Exception e)
		{
			trace("ServReq.reqTagNoSpace: raised: " + e);
		}

		sTag = sbHtmlTag.toString();

		trace("ServReq.reqTagNoSpace: tag after: " + sTag);

		return sTag;
	}

    /**
	 *	Method to display a Req as HTML used for Traceability Tree
	 *	@param _sReqKey The Req Key.
	 *	@param _sReqTag The Req tag.
	 *	@param _iReqTabIndent Indentation level of req.
	 *	@param _sReqPrefix The Req prefix.
	 *	@param _sReqGUID The Req GUID.
	 *	@param _sReqName The Req name.
	 *	@param _sReqText The Req text.
	 *	@param _linkContext The context in which to display the link
	 *	@param _bIsReqNameAndTextDefaultCollapsed TRUE when Req Name and Text where collapsed by default (e.g. unfiltered Req text), otherwise FALSE
	 */

    public String getHtmlDisplayReqForTraceTree(String _sReqKey, String _sReqTag, int _iReqTabIndent, String _sReqPrefix, String _sReqGUID, String _sReqName, String _sReqText, int _linkContext, boolean _bIsReqNameAndTextDefaultCollapsed)
    {
	    StringBuffer strbuffHtml = new StringBuffer(512);
		try
		{
			if(_iReqTabIndent < 0 || _iReqTabIndent > _sReqTag.length())
			  _iReqTabIndent = 0;

			boolean bReqNameExists =  (_sReqName != null) && !_sReqName.trim().equals("");
			boolean bReqTextExists =  (_sReqText != null) && !_sReqText.trim().equals("");

			strbuffHtml.append(getHtmlReqLink(
				_sReqKey, _sReqGUID, checkReqLinkContext(_linkContext), reqTagNoSpace(_sReqTag, _sReqPrefix, _sReqGUID), null));

			if (bReqNameExists || bReqTextExists)
				strbuffHtml.append(" ");

			if (bReqNameExists)
			{
				/* HTML encode the Req name */
				  strbuffHtml.append("<span style=\"white-space:nowrap;\">");
				   strbuffHtml.append("<b>");
					strbuffHtml.append(this.t_bnHTMLUtils.getHTMLEncode(_sReqName));
				   strbuffHtml.append("</b>");
				  strbuffHtml.append("<BR/>");
				strbuffHtml.append("</span>");
			}//if (bReqNameExists)
			  if (bReqTextExists){
				 strbuffHtml.append(t_bnHTMLUtils.getHTMLEncodeWithBRtags(_sReqText));
			  }
			if (_bIsReqNameAndTextDefaultCollapsed)
			  strbuffHtml.append(getHtmlReqLink(
				 _sReqKey, _sReqGUID, 3, t_bnHTMLUtils.getHTMLImg("disc_balloon.gif", t_bnResource.resStr(42817)), null));

		}
		catch (Exception e)
		{
			trace("ServReq.getHtmlDisplayReqEx: exception: " + e);
		}

	    return strbuffHtml.toString();
    }

   /**
	 *	Method to display a Req as HTML
	 *	@param _sReqKey The Requirement unique numeric key (e.g. "123", "456", "777"  ...)
	 *	@param _sReqTag The tag associated with the displayed requirement (e.g. "FPS 13.2", "SECTION 2.1.1.1", "ERS 1.1.1" ...)
	 *	@param _iReqTabIndent Indentation level of Requirement
	 *	@param _sReqPrefix The Requirement's project prefix (e.g. "FPS", "GLO", "ERS" ...). This prefix is usually combined with the Requirement tag if the Requirement is external to the active project.
	 *	@param _sReqGUID The Requirement's parent project GUID.
	 *	@param _sReqName The Requirement's name (directly under the req tag)
	 *	@param _sReqText The Requirement's text (directly under the req name)
	 *	@param _linkContext The context in which to display the link (1, 4 or 5)
	 *	@param _bIsReqNameAndTextDefaultCollapsed TRUE when Req Name and Text where collapsed by default (e.g. unfiltered Req text), otherwise FALSE
	 *	@param _bReqText_containsNonTextData - If the requirement text contains non-text data fields i.e. documents files or images -> TRUE, otherwise -> FALSE.
	 *	@param _bReqText_filtered If the requirement's text was fetched using the filtered option -> TRUE
	 */

    public String getHtmlDisplayReqEx(String _sReqKey, String _sReqTag, int _iReqTabIndent, String _sReqPrefix, String _sReqGUID, String _sReqName, String _sReqText, int _linkContext, boolean _bIsReqNameAndTextDefaultCollapsed, boolean _bReqText_containsNonTextData, boolean _bReqText_filtered)
    {
	    StringBuffer strbuffHtml = new StringBuffer(512);
		try
		{
		  strbuffHtml.append("<table border=\"0\"><tr>");

		  if(_iReqTabIndent < 0 || _iReqTabIndent > _sReqTag.length())
			  _iReqTabIndent = 0;

 		if(_iReqTabIndent > 0)
		{
			  strbuffHtml.append("<td>");
			  strbuffHtml.append(this.t_bnHTMLUtils.getHTMLImg("shim.gif", "", Integer.toString(25*_iReqTabIndent), "1"));
			 strbuffHtml.append("</td>");
		}//if(_iReqTabIndent > 0)

		  strbuffHtml.append("<td align=\"left\" valign=\"top\">");

		boolean bReqNameExists =  (_sReqName != null) && !_sReqName.trim().equals("");
		boolean bReqTextExists =  (_sReqText != null) && !_sReqText.trim().equals("");

			  if (bReqNameExists)
		{
		    	  if (_bReqText_filtered)
				  strbuffHtml.append("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\"><tr><td nowrap>");
			  else
				  strbuffHtml.append("");
		}

			strbuffHtml.append(getHtmlReqLink(
		    _sReqKey, _sReqGUID, checkReqLinkContext(_linkContext), reqTagNoSpace(_sReqTag, _sReqPrefix, _sReqGUID), null));

		if (bReqNameExists || bReqTextExists)
				strbuffHtml.append(" ");

			  if (bReqNameExists)
			{
				/* HTML encode the Req name */
				strbuffHtml.append("<b>");
					strbuffHtml.append(this.t_bnHTMLUtils.getHTMLEncode(_sReqName));
		    if (_bReqText_filtered)
				  strbuffHtml.append("</b></td></tr></table>");
		    else
					strbuffHtml.append("</b> ");
			}//if (bReqNameExists)

		  if (bReqTextExists)
		{
				/* Encode the Req text adding <br> in each new line */
		     if (_bReqText_filtered)
		     {
			     if (_bReqText_containsNonTextData) /* If the req text contains images do not HTML encode */
					 strbuffHtml.append(this.t_bnHTMLUtils.getFilteredReqHtml(_sReqText));
				 else
					 strbuffHtml.append(this.t_bnHTMLUtils.getHTMLEncodeWithBRtags(_sReqText));
			 }
		     else /* If unfiltered html, display in the documents neutral format */
					 strbuffHtml.append(this.t_bnHTMLUtils.getHTMLEncode(_sReqText));
		} //if (bReqTextExists)

		  strbuffHtml.append("</td>");

		if (_bIsReqNameAndTextDefaultCollapsed)
		{
		    	strbuffHtml.append("<td align=\"right\" valign=\"middle\">");
			strbuffHtml.append(getHtmlReqLink(
			_sReqKey, _sReqGUID, 3, t_bnHTMLUtils.getHTMLImg("disc_balloon.gif", t_bnResource.resStr(42817)), null));
					strbuffHtml.append("</td>");
		}/* end if Req Name and Text where collapsed by default */

		  strbuffHtml.append("</tr></table>");
		}
		catch (Exception e)
		{
			trace("ServReq.getHtmlDisplayReqEx: exception: " + e);
		}

	    return strbuffHtml.toString();
    }

    /**
	 * Returns an HTML string containing the Requirement in the Requirement Attributes Page.
	 *	@param _sReqKey The Requirement unique numeric key (e.g. "123", "456", "777"  ...)
	 *	@param _sReqTag The tag associated with the displayed requirement (e.g. "FPS 13.2", "SECTION 2.1.1.1", "ERS 1.1.1" ...)
	 *	@param _iReqTabIndent Indentation level of Requirement
	 *	@param _sReqPrefix The Requirement's project prefix (e.g. "FPS", "GLO", "ERS" ...). This prefix is usually combined with the Requirement tag if the Requirement is external to the active project.
	 *	@param _sReqGUID The Requirement's parent project GUID.
	 *	@param _sReqName The Requirement's name (directly under the req tag)
	 *	@param _sReqText The Requirement's text (directly under the req name)
	 *	@param _linkContext The context in which to display the link (1, 4 or 5)
	 *	@param _bIsReqNameAndTextDefaultCollapsed TRUE to add the discussion link
	 *	@param _bReqText_containsNonTextData If the requirement text contains non-text data -> TRUE
	 *	@param _bReqText_filtered If the requirement's text was fetched using the filtered option -> TRUE
	 *	@return The generated HTML representation of the displayed Requirement
	 */
	public String getHtmlDisplayReqAttrMat(String _sReqKey, String _sReqTag, int _iReqTabIndent, String _sReqPrefix, String _sReqGUID, String _sReqName, String _sReqText, int _linkContext, boolean _bIsReqNameAndTextDefaultCollapsed, boolean _bReqText_containsNonTextData, boolean _bReqText_filtered)
	{
 	  //Declare and the initialize the output HTML string
	  String _sReqHtml = "<key" + this.t_bnHTMLUtils.getHTMLEncode(_sReqKey) + ">";
	  try
	  {
	    if(_iReqTabIndent < 0 || _iReqTabIndent > _sReqTag.length())
	      _iReqTabIndent = 0;

	    if(_iReqTabIndent > 0)
	      _sReqHtml += this.t_bnHTMLUtils.getHTMLImg("shim.gif", "", Integer.toString(25*_iReqTabIndent), "1");

	    boolean bReqNameExists =  (_sReqName != null) && !_sReqName.trim().equals("");
	    boolean bReqTextExists =  (_sReqText != null) && !_sReqText.trim().equals("");

		if(bReqNameExists && !_bReqText_filtered)
	      _sReqHtml += "";

	    _sReqHtml += getHtmlReqLink(_sReqKey, _sReqGUID, checkReqLinkContext(_linkContext), reqTagNoSpace(_sReqTag, _sReqPrefix, _sReqGUID), null);

	    if (bReqNameExists || bReqTextExists)
	      _sReqHtml += " ";

	    if (bReqNameExists)
	    {
	      /* HTML encode the Req name */
					   _sReqHtml += "<b>";
					   _sReqHtml += this.t_bnHTMLUtils.getHTMLEncode(_sReqName);
	      if (_bReqText_filtered)
				_sReqHtml += "</b>";
	      else
					_sReqHtml += "</b> ";

	    }//if (bReqNameExists)

	    if (_bIsReqNameAndTextDefaultCollapsed)
	      _sReqHtml += getHtmlReqLink(_sReqKey, _sReqGUID, 3, t_bnHTMLUtils.getHTMLImg("disc_balloon.gif", t_bnResource.resStr(42817)), null);

	    if (bReqTextExists)
	    {
	      /* If the name is displayed add a new line to display the text under it */
	      if (bReqNameExists)
	        _sReqHtml += "<br>";

	      if (_bReqText_filtered)
	      {
	        if (_bReqText_containsNonTextData)
	          _sReqHtml += this.t_bnHTMLUtils.getFilteredReqHtml(_sReqText);
	        else
	          _sReqHtml += this.t_bnHTMLUtils.getHTMLEncodeWithBRtags(_sReqText);
	      }
	      else
	      	_sReqHtml += this.t_bnHTMLUtils.getHTMLEncode(_sReqText);
	    } //if (bReqTextExists)


	  }
	  catch (Exception e)
	  {
	    trace("ServReq.getHtmlDisplayReqAttrMat: exception: " + e);
	  }

	  return _sReqHtml;
	}

    /**
	 *	Method to display a Row Requirement using simulated Table Methods
	 *	@param _sReqKey The Requirement unique numeric key (e.g. "123", "456", "777"  ...)
	 *	@param _sReqTag The tag associated with the displayed requirement (e.g. "FPS 13.2", "SECTION 2.1.1.1", "ERS 1.1.1" ...)
	 *	@param _iReqTabIndent Indentation level of Requirement
	 *	@param _sReqPrefix The Requirement's project prefix (e.g. "FPS", "GLO", "ERS" ...). This prefix is usually combined with the Requirement tag if the Requirement is external to the active project.
	 *	@param _sReqGUID The Requirement's parent project GUID.
	 *	@param _bDisplayReqName If the requirement name must be displayed -> TRUE
	 *	@param _sReqName The Requirement's name
	 *	@param _bDisplayReqText If the requirement text must be displayed -> TRUE
	 *	@param _sReqText The Requirement's text.
	 *	@param _linkContext The context in which to display the link (1, 4 or 5)
	 *	@param _bIsReqNameAndTextDefaultCollapsed TRUE to add the discussion link
	 *	@param _iRowHeight The Requirement Row height in pixels
	 *	@param _sReqText_filtered If the requirement's text was fetched using the filtered option -> TRUE
	 *	@param _sTableColumnWidth The Column width
	 *	@param _sParagraphHeight The Paragraph div height
	 *	@return The generated HTML representation of the displayed Requirement
	 */
	public String getHtmlDisplayRowReqTM(String _sReqKey, String _sReqTag, int _iReqTabIndent,
					String _sReqPrefix, String _sReqGUID,
					boolean _bDisplayReqName,
					String _sReqName,
					boolean _bDisplayReqText,
		    		String _sReqText,
					int _linkContext,
					boolean _bIsReqNameAndTextDefaultCollapsed,
					int _iRowHeight,
					String _sReqText_filtered,
					String _sTableColumnWidth,
					String _sParagraphHeight)
	{
	  StringBuffer strbuffHtml = new StringBuffer(512);

	  try
	  {
      	int iAdjustedTabIndent = 0;
	    if(_iReqTabIndent > 0){
	      iAdjustedTabIndent = _iReqTabIndent*25;
	    }

      	strbuffHtml.append("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" style=\"table-layout:fixed;\" width=\"" + _sTableColumnWidth + "\"><tr>");
        strbuffHtml.append("<td valign=\"center\" width=\"100%\" nowrap>");
        strbuffHtml.append("<div style=\"width: 100%; overflow: hidden; position: relative; height:");
        strbuffHtml.append(_iRowHeight);
        strbuffHtml.append(";\">");

	    if (iAdjustedTabIndent>0){
		    strbuffHtml.append(this.t_bnHTMLUtils.getHTMLImg("shim.gif", "", Integer.toString(iAdjustedTabIndent), "1"));
		}

        strbuffHtml.append(getHtmlReqLink(_sReqKey, _sReqGUID, checkReqLinkContext(_linkContext), reqTagNoSpace(_sReqTag, _sReqPrefix, _sReqGUID), null));
        strbuffHtml.append("&nbsp;");

	    /* HTML encode the Req name */
	    if (_bDisplayReqName){
			strbuffHtml.append("<b>");
				 strbuffHtml.append(this.t_bnHTMLUtils.getHTMLEncode(_sReqName));
	    	strbuffHtml.append("</b>");
	    }//if (_bDisplayReqName)

		strbuffHtml.append("</div></td>");

	    if (_bIsReqNameAndTextDefaultCollapsed){
              strbuffHtml.append("<td width=\"16\" valign=\"top\">");
              strbuffHtml.append(getHtmlReqLink(
                 _sReqKey, _sReqGUID, 3, t_bnHTMLUtils.getHTMLImg("disc_balloon.gif", t_bnResource.resStr(42817)), null));
              strbuffHtml.append("</td>");
	    }
	    strbuffHtml.append("</tr>");

	    if (_bDisplayReqText){
          strbuffHtml.append("<tr><td width=\"100%\" class=\"normalTMText\" colspan=\"");
          if (_bIsReqNameAndTextDefaultCollapsed)
              strbuffHtml.append("2");
          else
              strbuffHtml.append("1");
          strbuffHtml.append("\">");
		  strbuffHtml.append("<div style=\"width:100%; height:" + _sParagraphHeight + "; overflow:hidden; position:relative; margin-left:");
		  strbuffHtml.append(iAdjustedTabIndent);
		  strbuffHtml.append("px\">");

		  if (_sReqText_filtered.trim().equalsIgnoreCase("true")){
		  	 strbuffHtml.append(this.t_bnHTMLUtils.getFilteredReqHtml(_sReqText));
		  } else {
		  	 strbuffHtml.append(this.t_bnHTMLUtils.getHTMLEncode(_sReqText));
		  }

          strbuffHtml.append("</div></td></tr>");
		} //if (_bDisplayReqText)

       strbuffHtml.append("</table>");

	  } catch (Exception e)   {
		trace("ServReq.getHtmlDisplayReqEx: exception: " + e);
	  }

	  return strbuffHtml.toString();
	}


    /**
	 *	Method to display a column requirement using simulated Table Methods
	 *	@param _sReqKey The Requirement unique numeric key (e.g. "123", "456", "777"  ...)
	 *	@param _sReqTag The tag associated with the displayed requirement (e.g. "FPS 13.2", "SECTION 2.1.1.1", "ERS 1.1.1" ...)
	 *	@param _sReqPrefix The Requirement's project prefix (e.g. "FPS", "GLO", "ERS" ...). This prefix is usually combined with the Requirement tag if the Requirement is external to the active project.
	 *	@param _sReqGUID The Requirement's parent project GUID.
	 *	@param _sReqName Not used
	 *	@param _sReqText Not used
	 *	@param _linkContext The context in which to display the link (1, 4 or 5)
	 *	@param _bDocBasedCollapseDesc TRUE to add the discussion link
	 * 	@param _iTableColumnIndent Width of the spacer image under the tag
	 *	@return The generated HTML representation of the displayed Requirement
	 */
	public String getHtmlDisplayColReqTM(String _sReqKey, String _sReqTag,
		    			String _sReqPrefix, String _sReqGUID,
		    			String _sReqName,
			    		String _sReqText,
		    			int _linkContext,
						boolean _bDocBasedCollapseDesc,
		    			int _iTableColumnIndent)
	{
	  StringBuffer strbuffHtml = new StringBuffer(512);

	  try
	  {
	  	strbuffHtml.append(getHtmlReqLink(
			_sReqKey, _sReqGUID, checkReqLinkContext(_linkContext), reqTagNoSpace(_sReqTag, _sReqPrefix, _sReqGUID,/*convert spaces to entities*/ true, 0), null));

	    if (_bDocBasedCollapseDesc){
        	strbuffHtml.append(getHtmlReqLink(
            _sReqKey, _sReqGUID, 3, t_bnHTMLUtils.getHTMLImg("disc_balloon.gif", t_bnResource.resStr(42817)), null));
          	strbuffHtml.append("<br>");
	    }

        strbuffHtml.append(this.t_bnHTMLUtils.getHTMLImg("shim.gif", "", Integer.toString(_iTableColumnIndent), "1"));
		strbuffHtml.append("<br>");

	  }
	  catch (Exception e)
	  {
		trace("ServReq.getHtmlDisplayReqEx: exception: " + e);
	  }

	  return strbuffHtml.toString();
	}



    /**
	 *	Method to display a Hidden Requirement
	 *	@param _sReqKey The Requirement unique numeric key (e.g. "123", "456", "777"  ...)
	 *	@param _sReqTag The tag associated with the displayed requirement (e.g. "FPS 13.2", "SECTION 2.1.1.1", "ERS 1.1.1" ...)
	 *	@param _sReqPrefix The Requirement's project prefix (e.g. "FPS", "GLO", "ERS" ...). This prefix is usually combined with the Requirement tag if the Requirement is external to the active project.
	 *	@param _sReqGUID The Requirement's parent project GUID.
	 *	@param _sReqName The Requirement's name
	 *	@param _sReqText The Requirement's text.
	 *	@param _linkContext The context in which to display the link (1, 4 or 5)
	 *	@param _sReqText_wrappable "true" if the requirement's text is filtered HTML
	 */
	public String getHtmlDisplayHiddenReq(String _sReqKey, String _sReqTag,
		    			String _sReqPrefix, String _sReqGUID,
					    String _sReqName,
	                	String _sReqText,
		    			int _linkContext,
						String _sReqText_wrappable)
	{
    	StringBuffer strbuffHtml = new StringBuffer(512);

        try
        {

          strbuffHtml.append(
            "<div class=\"HiddenText\" id=\"");
                strbuffHtml.append(this.t_bnHTMLUtils.getHTMLEncode(_sReqKey));
            strbuffHtml.append("\">" +
            getHtmlReqLink(_sReqKey, _sReqGUID, checkReqLinkContext(_linkContext), reqTagNoSpace(_sReqTag, _sReqPrefix, _sReqGUID), null)
            );

          	strbuffHtml.append("&nbsp;");

			    strbuffHtml.append("<b class=\"HiddenText\">");
				    strbuffHtml.append(this.t_bnHTMLUtils.getHTMLEncode(_sReqName));
		        strbuffHtml.append("</b>");

	          	  if (!_sReqName.trim().equals(""))
	          	  {
	          	  	 strbuffHtml.append("<br>");
	          	  }

	        	strbuffHtml.append("<font class=\"HiddenText\">");
	          	if (_sReqText_wrappable.trim().equalsIgnoreCase("true"))
	          	{
	          	  	strbuffHtml.append(this.t_bnHTMLUtils.getFilteredReqHtml(_sReqText));
	          	}
	          	else
	          	{
      	  		 	strbuffHtml.append(this.t_bnHTMLUtils.getHTMLEncode(_sReqText));
	          	}
				strbuffHtml.append("</font></div>");

        }
		catch(Exception e)
		{
		    trace("ServReq.getHtmlDisplayHiddenReq: exception: " + e);
		}
		return strbuffHtml.toString();
	}


    /**
	 *	Method to get a requirement as CSV
	 *	@param _sReqTag The tag associated with the displayed requirement (e.g. "FPS 13.2", "SECTION 2.1.1.1", "ERS 1.1.1" ...)
	 *	@param _sReqPrefix The Requirement's project prefix (e.g. "FPS", "GLO", "ERS" ...). This prefix is combined with the Requirement tag if the Requirement is external to the active project.
	 *	@param _sReqGUID The Requirement's parent project GUID.
	 *	@param _bDisplayReqName If the requirement name must be displayed -> TRUE
	 *	@param _sReqName The Requirement's name
	 *	@param _bDisplayReqText If the requirement text must be displayed -> TRUE
	 *	@param _sReqText The Requirement's text.
	 *	@param _sRemoveHtmlInvalidChars Passed on to the CSV field encoding
	 *	@param _sReqText_filtered If the requirement's text was fetched using the filtered option -> TRUE
	 *	@param _oSopi Used to convert filtered HTML text to plain text
	 *	@return The CSV representation of the displayed Requirement
	 */
    public String getCSVReqTM(String _sReqTag, String _sReqPrefix, String _sReqGUID,
			boolean _bDisplayReqName, String _sReqName,
			boolean _bDisplayReqText, String _sReqText,
			boolean _sRemoveHtmlInvalidChars,
			String _sReqText_filtered,
			SOPI _oSopi)
	{
    	StringBuffer strbuffHtml = new StringBuffer(512);

        try
        {
		  boolean bExportFiltered = false;
		  if (_sReqText_filtered.trim().equalsIgnoreCase("true"))
		     bExportFiltered = true;

          if (_sReqGUID != null && !_sReqGUID.trim().equals("") && !_sReqGUID.equals(m_sProjectGUID))
            if (_sReqPrefix != null && !_sReqPrefix.trim().equals(""))
            	strbuffHtml.append(_sReqPrefix + '.');

        strbuffHtml.append(_sReqTag);

		if (_bDisplayReqName)
		{
			if (_sReqName != null && !_sReqName.trim().equals(""))
			{
			  strbuffHtml.append(": ");
			  strbuffHtml.append(_sReqName);
			}//if (_sReqName != null && !_sReqName.trim().equals(""))
		}//if (_bDisplayReqName)

		if (_bDisplayReqText)
		{
			if (_sReqText != null && !_sReqText.trim().equals(""))
			{
			  strbuffHtml.append(": ");
			  if (bExportFiltered)
			    strbuffHtml.append(_oSopi.htmlToText(_sReqText.replaceFirst(_sReqTag,"")));
			  else
			    strbuffHtml.append(_sReqText);
			}//if (_sReqText != null && !_sReqText.trim().equals(""))
		}//if (_bDisplayReqText)

        }

		catch(Exception e)
		{
		    trace("ServReq.getHtmlDisplayReqEx: exception: " + e);
		}
		return this.t_bnHTMLUtils.getCSVFieldEncode(strbuffHtml.toString(), _sRemoveHtmlInvalidChars, false);
	}

	private String getFullReqKeyQueryString(String _sReqKey, String _sReqGUID)
	{
    	StringBuffer strbuffReqKey = new StringBuffer(64);

    	strbuffReqKey.append("ReqKey");
        strbuffReqKey.append("=");

        if (_sReqGUID != null && !_sReqGUID.trim().equals(""))
        {
            strbuffReqKey.append(t_bnHTMLUtils.getURLEncode(_sReqGUID));
            strbuffReqKey.append(".");
        }

        strbuffReqKey.append(t_bnHTMLUtils.getURLEncode(_sReqKey));

		return strbuffReqKey.toString();
	}

    /**
     * Method to generate an HTML link to this requirement in the context of
     * the specified environment (i.e. which tab to open it in)
     * @param _sReqKey The key of the correct requirement.
     * @param _sReqGUID The GUID of the requirement's project, if any.
     * @param linkContext The context in which to display the link
     * @param linkText The URL-safe text to display to be linked.
     * @param cssClass The class, if any, to put in the anchor tag.
     */
    public String getHtmlReqLink(String _sReqKey, String _sReqGUID, int linkContext, String linkText, String cssClass) throws Exception
    {
    	StringBuffer sbLink = new StringBuffer(128);
          sbLink.append("<a href=\"");
          sbLink.append(m_bnMainFrame.getReqURL(1,
          					getFullReqKeyQueryString(_sReqKey, _sReqGUID)
          					+ "&"
          					+ "Context"
          					+ "="
          					+ linkContext));
          sbLink.append("\"");
          if (cssClass != null)
          {
          	sbLink.append(" ");
          	sbLink.append(cssClass);
          }
          sbLink.append(" target=\"ContentFrame\">");
          sbLink.append(linkText);
          sbLink.append("</a>");

		return sbLink.toString();
    }

    /**
	 *	Method for validating the req context
	 *	@param reqContext
	 *	@return reqContext if it is 4, 5 or 1, otherwise 1
	 */
    private static int checkReqLinkContext(int reqContext)
    {
        return (reqContext == 4 || reqContext == 5 || reqContext == 1) ? reqContext : 1;
    }

    private String getColReqTooltipHandlers(String _sReqText, String _sDocBasedReqDesc)
	{
    	StringBuffer sbHandlers = new StringBuffer();


    	boolean bTblColReqUseTxt  = !((_sReqText         ==null) || (_sReqText.trim()        .equals("")));
		boolean bTblColReqUseDesc =  ((_sDocBasedReqDesc!=null) && !_sDocBasedReqDesc.trim().equals(""));

    	if (bTblColReqUseTxt || bTblColReqUseDesc)
    	{
		    sbHandlers.append("onmouseover=\"starttip(this, event, '");
		    sbHandlers.append(this.t_bnHTMLUtils.getJavaScriptEncode(bTblColReqUseTxt ? _sReqText : _sDocBasedReqDesc, true));
		    sbHandlers.append("')\" onmouseout=\"hidetip()\"");
    	}

		return sbHandlers.toString();
	}

    /**
     * Method to get a requirement that has been selected before we
     * go into the Req display page. This method is a wrapper to
     * getSessionReqNoErr extracting the actual requirement and
     * displaying any errors.
     * @param pageContext The page context we're working in.
     */
    public Requirement getSessionReq(PageContext pageContext)
    {
        Requirement oRequirement=null;
        oRequirement = getSessionReqNoErr(pageContext);

        if (oRequirement==null)
        {
            m_svRedir.showError(t_bnResource.resStr(36109), "");
        }
        return oRequirement;
    }

    /**
     * Method to get a requirement that has been selected before we
     * go into the Req display page, by its key or by its document
     * key and bookmark.
     * @param pageContext The page context we're working in.
     */
    public Requirement getSessionReqNoErr(PageContext pageContext)
    {
        RPXInstance oRPXInstance = (RPXInstance)pageContext.getAttribute(
                                                                         "oRPXInstance",
                                                                         PageContext.PAGE_SCOPE);
        BeanUtil p_bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil",
                                                               PageContext.PAGE_SCOPE);

        RPXPool oRPXPool = (RPXPool)pageContext.getAttribute("oRPXPool",
                                                             PageContext.PAGE_SCOPE);
        BeanTrace p_bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace",
                                                                  PageContext.PAGE_SCOPE);

        ServProject s_svProj = (ServProject)pageContext.getAttribute("s_svProj",
                                                                     PageContext.SESSION_SCOPE);
        ServSession s_svSess = (ServSession)pageContext.getAttribute("s_svSession",
                                                                     PageContext.SESSION_SCOPE);

        //Build the load flags from the session settings
        int reqLoadFlags = 2;
        if (s_svSess.getLoadReqAttributes())
            reqLoadFlags += 4;
        if (s_svSess.getLoadReqTraceability())
            reqLoadFlags += 8;
        if (s_svSess.getLoadReqHierarchy())
            reqLoadFlags += 16;
        if (s_svSess.getLoadReqRevisions())
            reqLoadFlags += 32;

        Requirement oRequirement = null;
        m_bSessionReqReleased = false;
        //Either this will be valid, from the session project, or
        //it will be the rel gen proj if we're looking for an ext
        //req from there.
        Project oProject = oRPXInstance.getProject();
        String _returnURL=m_bnMainFrame.getHomePageURL();
        
        Project oRelGenProj=null;

        if (m_sSessionReqKey!=null &&
            !m_sSessionReqKey.trim().equals(""))
        {
            p_bnTrace.trace("ServReq: comparing req key with session req key");
            if (m_sSessionReqExtProjGUID!=null &&
                !m_sSessionReqExtProjGUID.trim().equals(""))
            {
                p_bnTrace.trace("ServReq: Looking for Rel ProjCont by GUID=" + m_sSessionReqExtProjGUID);

                //We got a GUID so we can find the project
            	int[] relationType = new int[1];
                oRelGenProj = s_svProj.getBaseRelProjByGUID(oRPXInstance, m_sSessionReqExtProjGUID, relationType);
                if (oRelGenProj==null)
                {
                    m_svRedir.trace("ServReq: cannot get requested requirement: cannot get project by GUID: " +
                             m_sSessionReqExtProjGUID);
                    try
                    {
                        p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance,
                                                    "ServReq.java");
                    }
                    catch (Exception e)
                    {
                    }
                    m_svRedir.showError(t_bnResource.resStr(40001) + m_sSessionReqExtProjGUID, _returnURL);
                    m_bSessionReqReleased = true;
                        m_svRedir.outputTraces();
                    return null;
                }
            }
            else
            {

                p_bnTrace.trace("ServReq: req is in session proj");
                oRelGenProj = oProject;
            }
        }
        p_bnTrace.outputTraces();
        try
        {
            if (m_sSessionReqKey!=null && !m_sSessionReqKey.trim().equals(""))
            {
                int reqkey=0;
                reqkey = Integer.parseInt(m_sSessionReqKey);
                if(reqkey > 0)
                {
                    _Requirement oBaseReq = oRelGenProj.GetRequirement(m_sSessionReqKey,
                                                                       1,
                                                                       reqLoadFlags,
                                                                       1);
                    if (oBaseReq==null)
                    {

                        m_svRedir.trace(
                            "ServReq: can't get the requested requirement: " +
                            m_sSessionReqKey);
                        throw new ReqWebException(t_bnResource.resStr(40002) + m_sSessionReqKey, _returnURL);
                    }
                    oRequirement = new Requirement(oBaseReq);
                }
            }
            else if (m_sSessionReqBookMark!=null &&
                     !m_sSessionReqBookMark.trim().equals(""))
            {
                p_bnTrace.trace("ServReq: DocKey: " + m_sSessionReqDocKey);
                p_bnTrace.trace("ServReq: BookMark: " + m_sSessionReqBookMark);
                String sDocKeyBM = m_sSessionReqDocKey + "," +
                                   m_sSessionReqBookMark;
                _Requirement oBaseReq = oProject.GetRequirement(sDocKeyBM,
                    7, reqLoadFlags, 1);
                if (oBaseReq==null)
                {
                    m_svRedir.trace(
                        "ServReq: can't get the requested requirement by docKey.bookmark: " +
                        m_sSessionReqDocKey + "." + m_sSessionReqBookMark);
                    throw new ReqWebException(t_bnResource.resStr(40003) +
                        m_sSessionReqBookMark, _returnURL);
                }

                oRequirement = new Requirement(oBaseReq);
            }
        }
        catch (ReqWebException rwe)
        {
            try
            {
                p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance,
                                            "ServReq.java");
            }
            catch (Exception e)
            {
            }
            m_svRedir.showError(rwe.toString(), rwe.getReturnURL());
            m_bSessionReqReleased = true;
            m_svRedir.outputTraces();
            return null;
        }
        catch (Exception ex)
        {
            m_svRedir.trace("ServReq: can't get the requested requirement");
            try
            {
                p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance,
                                            "ServReq.java");
            }
            catch (Exception e)
            {
            }
            m_svRedir.showError(ex.toString(), _returnURL);
            m_bSessionReqReleased = true;
                m_svRedir.outputTraces();
            return null;
        }
        return oRequirement;
    }

    /**
     * This sets the req that we need to work with in the
     * requirement-specific pages.
     * @param _sessionReqKey The key of the requirement to open.
     */
    public void setSessionReqKey(String _sessionReqKey)
    {
        m_sSessionReqKey = _sessionReqKey;
    }

    /**
     * Returns the key of the session requirement.
     */
    public String getSessionReqKey()
    {
        return m_sSessionReqKey;
    }

    public void setBackupSessionReqKey(String sessionReqKey)
    {
        m_sBackupSessionReqKey = sessionReqKey;
    }

    public String getBackupSessionReqKey(){
        return m_sBackupSessionReqKey;
    }
    /**
     * Looks for a requirement with the given GUID in the given project.
     * If a req is found, its key becomes the session req key.
     */
    public boolean setSessionReqToGUID(Project oProj, String sGUID)
    {
        boolean reqKeyOK = false;
        Requirement oBaseReq=null;
        trace("Looking for req by guid: 9");

        try
        {
            // Try to find the req with the GUID
            oBaseReq = new Requirement(oProj.GetRequirement(sGUID,
                    9, 30, 1));
            if (oBaseReq!=null)
            {
                trace("Found req.");
                setSessionReqKey(Integer.toString(oBaseReq.getKey()));

                //Determine nature of req
                if (!oProj.getGUID().equalsIgnoreCase( m_sProjectGUID ) )
                {
                   m_sSessionReqExtProjGUID = oProj.getGUID();
                }
                else
                {
                   m_sSessionReqExtProjGUID = null;
                }
                reqKeyOK = true;
            }
        }
        catch (Exception e)
        {
            trace("Exception in method setSessionReqToGUID: " + e.toString());
        }

        return reqKeyOK;
    }

	/**
	 * Saves a Requirement hierarchy
	 * @param _req The modified Requirement
	 */
	public void saveReqHierarchy(Requirement _req) throws Exception
	{
		if (_req.IsDocBased() && _req.IsDocTextCurrent())
		{
			_req.setTableFlag(_req.getTableFlag() | 1);
		}// if (_req.IsDocBased() && _req.IsDocTextCurrent())
		saveReq(_req,null,true);


		try
		{

			//1. get children
			Relationships _relationships = new Relationships(_req.getChildren());
			//2. save all children and their children (recursive calls)
			Relationship _relationship = null;
			for(int i=1; i<=_relationships.getCount();i++)
			{
				_relationship = new Relationship(_relationships.getItem(new Integer(i),2));
				saveReqHierarchy(new Requirement(_relationship.getDestinationRequirement(0)));
			}//for(int i=1; i<=_relationships.getCount();i++)
		}
		catch (Exception e)
		{
			trace("Exception occured while reexpanding the requirement's hierarchy" + e);
		}
	}

	/**
	 * Saves a requirement and outputs a relevant forward page in case of error
	 * @param req The modified Requirement
	 *	@param _returnURL The return URL used in case of error.
	 */
	public boolean saveReq(Requirement req, String _returnURL)
	{
	  return saveReq(req, _returnURL, false);
	}

	public boolean saveReq(Requirement req, String _returnURL, boolean _bForceSave)
	{
	    try
	    {
			if (_bForceSave || req.IsModified())
			{
				trace("ServReq.saveReq: requirement is modified; saving req");
				req.Save();
			}
	    }catch (ComException comex)
		{
			long errorNumber = (comex.getCode() - 0x80040000);
			trace("ServReq.saveReq: exception while saving requirement: " + comex);
			trace("ServReq.saveReq: error number: " + errorNumber);
	        if(errorNumber == 1146L)
	        {
			    try
			    {
				    req.Refresh(0);
			    }
			    catch (Exception refreshEx)
			    {
			        trace("ServReq.saveReq: Exception refreshing requirement: " + refreshEx);
			    }

			    outputTraces();
				m_svRedir.showError( t_bnResource.resStr(42215)	+ "<br>" +  t_bnResource.resStr(42216), _returnURL );

				return false;
			}
			else if (errorNumber == 1207L)
			{
			    trace("ServReq.saveReq: Permission error when trying to access external project: " + comex);
    			outputTraces();
				m_svRedir.showError( comex.getDescription(), _returnURL );
				return false;
			}
			else if (comex.getCode() + 0x80040000 == 525434)
			{
			    try
			    {
			        Thread.sleep(1000);
				    req.Refresh(0);
			    }
			    catch (Exception refreshEx)
			    {
			        trace("ServReq.saveReq: Exception refreshing requirement: " + refreshEx);
			    }
			    outputTraces();
	 			m_svRedir.showError(t_bnResource.resStr(92700) , _returnURL);
				return false;
			}
	        else
	        {
    			outputTraces();
	            m_svRedir.showError("(" + errorNumber + ") " + comex, _returnURL);
	            return false;
	        }
	    }
	    catch (Exception ex)
	    {
	        outputTraces();
	        m_svRedir.showError(
	            ex.toString(), _returnURL);
				return false;
	    }
	    return true;
	}

    /**
     * Clears the stored project GUID and the session requirement state.
     */
    public void releaseSessionReq()
    {
        m_sProjectGUID = null;
        m_sSessionReqKey = null;
        m_sSessionReqExtProjGUID = null;
        m_sSessionReqBookMark = null;
        m_sSessionReqDocKey = null;
        m_iSessionReqWeight = 0;
        m_iLastAccessedTab = 0;
        m_bRefreshReqPkg = false;
    }

    public void release() throws Exception
    {
        releaseSessionReq();
        m_svRedir = null;
        m_bnMainFrame = null;
    }

    /**
    * Creates a trace relationship between 2 requirements no matter of the
    * external or local nature. The relationship is added to the local
    * requirement; two external requirements cannot be linked.
    * @param req1 The requirement FROM which the trace goes.
    * @param req2 The requirement TO which the trace goes.
    * @param refr True if we want to refresh the returned relationship
    * @throws ReqWebException
    */
    public Relationship createTraceRelationship(PageContext pageContext,
                                                Requirement req1,
                                                Requirement req2, boolean refr) throws ReqWebException
    {
        try
        {
            if (this.reqIsExternal(pageContext,req1) == false)
            {
            	Relationships oRels = new Relationships(req1.getTracesTo());
                return new Relationship(oRels.Add(req2, 5, new Project(req2.getProject()), 4, refr));
            }
            else
            {
                if (this.reqIsExternal(pageContext,req2) == true)
                {
            		throw new ReqWebException(t_bnResource.resStr(108300), null);
                }

                else
                {
                	Relationships oRels = new Relationships(req2.getTracesFrom());
                    return new Relationship(oRels.Add(req1, 5, new Project(req1.getProject()), 4, refr));
                }
            }
        }
        catch (ReqWebException rwex)
        {
            throw rwex;
        }        
        catch (Exception e)
        {
            throw new ReqWebException(
                e.toString(), null);
        }
    }


    /** Sets a traceability link to be suspect or not */
    public boolean setRelationshipSuspect(Relationship oTrcLnk, boolean bSet) throws ReqWebException
    {
        boolean bWritten=false;
        try
        {
            if (oTrcLnk.isSuspect() == bSet) return bWritten; //no need to set another value
            oTrcLnk.setSuspect(bSet);

            bWritten = true;
        }
        catch (Exception ex)
        {
            throw new ReqWebException(ex.toString(), null);
        }
        return bWritten;
    }

    /**
     * Returns the last requirement tab the user was working in.
     */
    public int getLastAccessedTab()
    {
        return m_iLastAccessedTab;
    }

    /**
     * This method sets the last requirement tab the user was working in.
     * We can only use one of the constants at the top of this file.
     */
    public void setLastAccessedTab(int _iLastTab)
    {
        m_iLastAccessedTab = _iLastTab;
    }

    /**
     * Gets the session req and validates against integrity and
     * the specified operation in the Context parameter.
     */
    public synchronized Requirement validateReq(PageContext _pageContext) throws Exception
    {
        RPXInstance oRPXInstance = (RPXInstance)_pageContext.getAttribute(
                                                                          "oRPXInstance",
                                                                          PageContext.PAGE_SCOPE);
        BeanUtil p_bnUtil = (BeanUtil)_pageContext.getAttribute("p_bnUtil",
                                                                PageContext.PAGE_SCOPE);

        RPXPool oRPXPool = (RPXPool)_pageContext.getAttribute("oRPXPool",
                                                              PageContext.PAGE_SCOPE);
        BeanTrace p_bnTrace = (BeanTrace)_pageContext.getAttribute("p_bnTrace",
                                                                   PageContext.PAGE_SCOPE);

        ServProject s_svProj = (ServProject)_pageContext.getAttribute("s_svProj",
            PageContext.SESSION_SCOPE);
        ServGetParams s_svGetParams = (ServGetParams)_pageContext.getAttribute("s_svGetParams",
            PageContext.SESSION_SCOPE);
        ServPkgExplorer s_svPkgExplorer = (ServPkgExplorer)_pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);

        int iReqContext = 0;

        try{
            iReqContext = Integer.parseInt(s_svGetParams.getParameter(_pageContext, "Context"));//throws NumberFormatException if can't find attr
        }catch (NumberFormatException nfe){
            iReqContext = 1; //redirect to requirement Properties tab
        }

        m_bnMainFrame.getHomePageURL();
        if (iReqContext > 12 || iReqContext < 1)
        {
            iReqContext = 1;
        }
        p_bnTrace.trace("ServReq: Context is: " + iReqContext);

        String strReqKey = s_svGetParams.getParameter(_pageContext, "ReqKey");
        p_bnTrace.trace("ServReq: ReqKey parameter is: " + strReqKey);

        String a_sReqKey = null;
        String a_sExtProjGUID = null;

        if ( strReqKey!=null && !strReqKey.trim().equals(""))
        {
        	 /*
        	  * This requirement's fullkey might be GUID.key
        	  * where GUID is of an external project.
        	  */

        	//get the last "."
        	int lfullTagEX=strReqKey.lastIndexOf(".");

            if (lfullTagEX!=-1)
            {
                a_sExtProjGUID=strReqKey.substring(0,lfullTagEX);
                a_sReqKey=strReqKey.substring(lfullTagEX+1);

            }
			else
			{
			    a_sReqKey=strReqKey;
			}
        }
        p_bnTrace.trace("ServReq: a_sExtProjGUID: " + a_sExtProjGUID);
        p_bnTrace.trace("ServReq: a_sReqKey: " + a_sReqKey);
        p_bnTrace.outputTraces();


		if (strReqKey==null)
		{
		    strReqKey="";
		}

        String a_sReqBookMark = s_svGetParams.getParameter(_pageContext, "BookMark");
        if (a_sReqBookMark != null && a_sReqBookMark.trim().startsWith("RQN"))
        {
            p_bnTrace.trace("ServReq: This bookmark is a name bookmark");
            a_sReqBookMark = a_sReqBookMark.replaceFirst("RQN", "REQ");
        }
        m_sSessionReqBookMark = a_sReqBookMark;

        String a_sDocKey = s_svGetParams.getParameter(_pageContext, "DocKey");

        m_sSessionReqDocKey = a_sDocKey;

        String a_sPkgId = null;

        m_sSessionReqKey = a_sReqKey;
        m_sSessionReqExtProjGUID = a_sExtProjGUID;
        m_iSessionReqWeight=getContextualRequirementWeight(iReqContext);

        p_bnTrace.trace("ServReq: session ReqKey: " + a_sReqKey);

        //Get the session req with the key just set
        Requirement oSessionReq=getSessionReqNoErr(_pageContext);
        if (oSessionReq == null && m_bSessionReqReleased)
        {
            return null;
        }

        Project oSessionProject = null;
        try
        {
            oSessionProject = new Project(oSessionReq.getProject());
            if (oSessionProject==null){throw new NullPointerException("ServReq: requirement's project is null");}
        }
        catch(Exception raw)
        {
            p_bnTrace.trace("ServReq: could not get requirement's project: " + raw);
            p_bnTrace.outputTraces();

            p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ServReq.java");

            this.m_svRedir.showError(t_bnResource.resStr(71900), "");
            this.m_svRedir.outputTraces();
            return null;
        }
    	p_bnTrace.trace("ServReq: session req project GUID: " + oSessionProject.getGUID());

        p_bnTrace.outputTraces();
        String _returnURL = m_bnMainFrame.getReqURL(1,
        		"ReqKey=" + strReqKey);



        //
        //---PERMISSION OPERATION TO REQUESTED FUNCTIONALITY---
        //

        int permission = 0;
        switch (iReqContext)
        {
            case 9:
                if (oSessionProject!=null)
                {
                    if (oSessionProject.getFlags() == 1)
                    {
                        m_svRedir.trace(
                            "ServReq: we can't change this req: Proj is r/o");
                        p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance,
                                                    "ServReq.java");

                        m_svRedir.showError(t_bnResource.resStr(40005), _returnURL);
                        m_svRedir.outputTraces();
                        return null;
                    }
                }
                permission = oSessionReq.getPermissions();
                if ( (permission & 3) == 0)
                {
                    m_svRedir.trace("ServReq: we can't change this req: no rights!");
                    p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance,
                                                "ServReq.java");

                    m_svRedir.showError(t_bnResource.resStr(40006), _returnURL);

                        m_svRedir.outputTraces();
                    return null;
                }
                break;
            default:
                break;
        }
        if (iReqContext == 9)
        {
            if (oSessionReq.IsDocBased())
            {
                m_svRedir.trace("ServReq: Doc Based???");
                p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance,
                                            "ServReq.java");

                    m_svRedir.showError(t_bnResource.resStr(36095), _returnURL);

                    m_svRedir.outputTraces();
                return null;
            }

            int[] permissionTypes = new int[1];
            permissionTypes[0] = 2;
            if (! (oSessionReq.IsPermittedFor(15, permissionTypes)))
            {
                m_svRedir.trace("ServReq: No permission to delete");
                p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance,
                                            "ServReq.java");

                    m_svRedir.showError(t_bnResource.resStr(36096), _returnURL);

                    m_svRedir.outputTraces();
                return null;
            }

        }
        try
        {
            if(Integer.parseInt(a_sReqKey)>0)
            {
                //First look in parms for highlit pkg
                a_sPkgId = s_svGetParams.getParameter(_pageContext, "PackageID");
                if (a_sPkgId == null || a_sPkgId.trim().equals(""))
                {
                    //No highlit pkg: use the req's package if it has no parent
                    if (oSessionReq.getParent(0) == null)
                    {
                        a_sPkgId = String.valueOf(oSessionReq.getPackageKey());
                    }
                    else
                    {
                        a_sPkgId = "0";
                    }
                }

                //Now sync with key and package
                s_svPkgExplorer.setSynchAndContents(Integer.parseInt(a_sReqKey),Integer.parseInt(a_sPkgId) ,8);
            }
        }
        catch (Exception ex)
        {
            //if string was empty, do nothing
        }

        p_bnTrace.outputTraces();
        return (oSessionReq);
    }

    /**
     * Creates a new Requirement in the session project
     * @param _pageContext The page context we're working in
     * @param _tag The tag for the new req.
     * @param _selParentKey The key string of the parent. Can be null if unparented.
     * @param _reqName Not used
     * @param _reqText Not used
     * @param _mockReq Whether we create a mock or real requirement.
     * @return The requirement we created, or null if anything went wrong
     */
    public Requirement createNewReq(PageContext _pageContext, String _tag, String _selParentKey, String _reqName, String _reqText, boolean _mockReq)
    {
        RPXInstance oRPXInstance = (RPXInstance)_pageContext.getAttribute(
              "oRPXInstance",
              PageContext.PAGE_SCOPE);
        BeanUtil p_bnUtil = (BeanUtil)_pageContext.getAttribute("p_bnUtil",
              PageContext.PAGE_SCOPE);

        RPXPool oRPXPool = (RPXPool)_pageContext.getAttribute("oRPXPool",
              PageContext.PAGE_SCOPE);
        BeanTrace p_bnTrace = (BeanTrace)_pageContext.getAttribute("p_bnTrace",
              PageContext.PAGE_SCOPE);

        ServProject s_svProj = (ServProject)_pageContext.getAttribute("s_svProj",
            PageContext.SESSION_SCOPE);


        Project m_rpxProject         = oRPXInstance.getProject();

        int iParentFlag = _selParentKey == null ? 0 : 1;
        Requirement newReq = null;
        try
        {
            if (_mockReq)
            {
                newReq = new Requirement(
                    m_rpxProject.CreateMockRequirement("",
                                                       t_bnResource.
                                                       resStr(36055),
                                                       _tag,
                                                       1,
                                                       "",
                                                       "",
                                                       _selParentKey,
                                                       iParentFlag));
            }
            else
            {
                newReq = new Requirement(m_rpxProject.CreateRequirement(
                      "",
                      t_bnResource.resStr(36055),
                      _tag,
                      1,
                      "",
                      "",
                      _selParentKey,
                      iParentFlag));
                if (m_rpxProject.isDefaultTextEditor()){
                    newReq.setTableFlag(2);
                }
            }

            if (newReq == null){throw new NullPointerException();}

        }
        catch (Exception ex2)
        {
            this.m_svRedir.trace("Exception occurred while creating the Requirement: " + ex2);
            try
            {
                p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsCreate_Ctl.jsp");
            }
            catch (Exception ex3)
            {
            }

            this.m_svRedir.
                showError(
                        t_bnResource.resStr(36056) + "<br>" + ex2.getMessage()+"<br><br><br>"+ex2.toString(), "");
            this.m_svRedir.outputTraces();
            return null;
        }

        p_bnTrace.trace("created requirement");
        p_bnTrace.outputTraces();

        return newReq;
	}

    /**
     * Converts the requirement context to the requirement load weight
     * @param iReqContext The requirement context
     * @return The load weight for retrieving the requirement
     */
    private int getContextualRequirementWeight(int iReqContext)
    {
        switch (iReqContext)
        {
            case 1:
                return 30;
            default:
                return 2;
        }
    }

    /**
     * Sets whether the package explorer display structure needs refreshing.
     */
    public void setRefreshReqPkg(boolean bRefreshRPTree)
    {
        m_bRefreshReqPkg = bRefreshRPTree;
    }


    /**
     * Returns whether the package explorer display structure needs refreshing.
     */
    public boolean getRefreshReqPkg()
    {
        return m_bRefreshReqPkg;
    }

    /**
     *  Checks if the requirement has rich text: it is not document based
     *  and its text contains non-text data.
     */
    public boolean hasRichText(Requirement oReq) throws Exception
    {
         return !(oReq.IsDocBased()) && oReq.isTextContainsNonTextData();
    }

    public boolean isTextContainsNonTextData(Requirement oReq) throws Exception
    {
         return oReq.isTextContainsNonTextData();
    }

    public boolean hasRichText(Revision oRevision) throws Exception
    {
        int iFlags=0;
        try
        {
            iFlags = oRevision.getFlags();
        }
        catch (Exception ex)
        {
            trace    ("Exception occurred while getting the revision flags" + ex);
            outputTraces();
        }

        return ((iFlags & 1) == 1);
    }

    /**
     *  Returns the resource ids ("&id=" values) of the image and link tags
     *  marked reqpro="yes" in the HTMLized req descr.
     */
    public ArrayList getResourceIds(String descr)
    {
        ArrayList values = new ArrayList();
        String m_sEmbObjBgnTag     = "reqpro=\"yes\"";
        String m_sEmbObjImgTagUrl  = "src=";
        String m_sEmbObjFileTagUrl = "href=";
        String m_sEmbObjFileVrsnLabelMrkr = "&id=";

        //Image tags
        Matcher matcherVerEmbed = Pattern.compile("<img(.*?)>", Pattern.CASE_INSENSITIVE | Pattern.MULTILINE).matcher(descr);
        while (matcherVerEmbed.find())
        {
            String m_sEmbObjTag = matcherVerEmbed.group();
            String m_sEmbObjName;
            for (int m_iInd = m_sEmbObjTag.toLowerCase().indexOf(m_sEmbObjImgTagUrl);
                 m_sEmbObjTag.toLowerCase().indexOf(m_sEmbObjBgnTag) > 0 && m_iInd > 0;
                 m_iInd = m_sEmbObjName.indexOf(m_sEmbObjImgTagUrl))
            {
                //get shortened img name without prefix:"src="
                m_sEmbObjName = m_sEmbObjTag.substring(m_iInd + m_sEmbObjImgTagUrl.length());
                //get ver id
                int m_iIdInd = m_sEmbObjName.indexOf(m_sEmbObjFileVrsnLabelMrkr);
                if (m_iIdInd > -1)
                {
                    String m_sEmbObjId = m_sEmbObjName.substring(m_iIdInd + m_sEmbObjFileVrsnLabelMrkr.length());
                    int m_iQuoteInd = m_sEmbObjId.indexOf("\"");
                    if (m_iQuoteInd > -1)
                    {
                        values.add(m_sEmbObjId.substring(0, m_iQuoteInd));
                    }
                }
            }
        }

        //Link tags
        Matcher matcherEmbedVer = Pattern.compile("(<a(.*?)>)", Pattern.CASE_INSENSITIVE | Pattern.MULTILINE).matcher(descr);
        while (matcherEmbedVer.find())
        {
            String m_sEmbObjTag = matcherEmbedVer.group();
            String m_sEmbObjName;
            for (int m_iInd = m_sEmbObjTag.toLowerCase().indexOf(m_sEmbObjFileTagUrl);
                 m_sEmbObjTag.toLowerCase().indexOf(m_sEmbObjBgnTag) > 0 && m_iInd > 0;
                 m_iInd = m_sEmbObjName.indexOf(m_sEmbObjFileTagUrl))
            {
                //get shortened link without prefix:"href="
                m_sEmbObjName = m_sEmbObjTag.substring(m_iInd + m_sEmbObjFileTagUrl.length());
                //get ver id
                int m_iIdInd = m_sEmbObjName.indexOf(m_sEmbObjFileVrsnLabelMrkr);
                if (m_iIdInd > -1)
                {
                    String m_sEmbObjId = m_sEmbObjName.substring(m_iIdInd + m_sEmbObjFileVrsnLabelMrkr.length());
                    int m_iQuoteInd = m_sEmbObjId.indexOf("\"");
                    if (m_iQuoteInd > -1)
                    {
                        values.add(m_sEmbObjId.substring(0, m_iQuoteInd));
                    }
                }
            }
        }
        return values;
    }


    /**
     *  Retrieves the text for a requirement from the appropriate place:
     *         <li>rich text for document based reqs with non-text data
     *         <li>rich text for other reqs with non-text data
     *         <li>HTML encoded plain text otherwise</li>
     */
    public String getText(PageContext p_pageContext, Requirement oReq) throws Exception
    {
        if (oReq.isTextContainsNonTextData())
        {
            if (oReq.IsDocBased())
            {
                return getRichTextFromDocumentRequirement(p_pageContext, oReq);
            }
            return oReq.getRichText();
        }
        return t_bnHTMLUtils.getHTMLEncode(oReq.getText());
    }

	/**
	 * Returns the rich text of a document based requirement, generating
	 * the document's HTML first if it has not been generated yet.
	 */
    public String getRichTextFromDocumentRequirement(
        PageContext pageContext, Requirement oReq) throws Exception
    {
        ServDoc _oDoc = (ServDoc)pageContext.getAttribute("s_svDoc",
            PageContext.SESSION_SCOPE);

        if (_oDoc==null || !oReq.IsDocBased()){return t_bnHTMLUtils.getHTMLEncode(oReq.getText());}
        if (!oReq.isTextContainsNonTextData())
        {
            return t_bnHTMLUtils.getHTMLEncode(oReq.getText());
        }
        else
        {
            if ((oReq.getTableFlag() & 0x20) != 32)
            { //do now only if doc req hasn't been generated already
                Requirements rpxReqs = new Requirements(oReq.getDocument().
                    getRequirements(0));
                geterateRichTextForDocumentRequirements(pageContext,
                                                     rpxReqs);
            }
        }
        return oReq.getRichText();
    }


     public void geterateRichTextForDocumentRequirements(
        PageContext p_pageContext, Requirements rpxReqs) throws
        Exception
    {
        ServDoc oDoc = (ServDoc)p_pageContext.getAttribute("s_svDoc",
            PageContext.SESSION_SCOPE);

        HashMap requirementHashMap = new HashMap();

        p_pageContext.setAttribute("GenerateDocHtmlResources", "true",
                                 PageContext.PAGE_SCOPE);

        if (!oDoc.getInitialized())
        {
            oDoc.initialize(p_pageContext);
        }
        else
        {
            oDoc.setPageContext(p_pageContext);
        }

        //Accumulate the documents of all requirements that need generation
        while (!rpxReqs.IsEOF())
        {
            Requirement req = new Requirement(rpxReqs.getItemCurrent());

            if (req.isTextContainsNonTextData() && req.IsDocBased() &&
                ((req.getTableFlag() & 0x20) != 32))
            {
                requirementHashMap.put(new Integer(req.getDocKey()),
                                          req.getDocument());
            }
            rpxReqs.MoveNext();
        }

        if(requirementHashMap.size()>0)
        {
            Object docArray[] = requirementHashMap.values().toArray();
            for(int j = 0; j < docArray.length; j++)
            {
                Document docObj = new Document(docArray[j]);

                oDoc.retrieveDocument(p_pageContext, docObj.getKey());
                oDoc.createHTMLFile(docObj, p_pageContext);
            }
        }

    }

    /**
     * Replaces line breaks and control chars with spaces and, unless the
     * options contain "NotHtmlCharsReplace", escapes HTML special chars.
     * @param sString The string to clean
     * @param sFilterHtmlOptions The filter options
     * @return The cleaned string
     */
    public String removeHTMLInvalidChars(
        String sString,
        String sFilterHtmlOptions
        )throws Exception
    {
		sString = sString.replaceAll("(\r\n|\r|\n|\n\r)", " "); // line breaks
		sString = sString.replaceAll(String.valueOf('\u0001'), " ");	// special char replacer
		sString = sString.replaceAll("[\\x00-\\x08\\x0B-\\x0C\\x0E-\\x1F]", " ");//control chars

		if (!sFilterHtmlOptions.contains("NotHtmlCharsReplace")){
			sString = sString.replaceAll("<", "&LT;");
			sString = sString.replaceAll(">", "&GT;");
			sString = sString.replaceAll("\"", "&QUOT;");
			sString = sString.replaceAll("\\\\", "\\\\\\\\");
		}

        return sString;
    }

    /**
     * Builds the query string for the requirements depending on the
     * request type. Only type 1 (requirements of a package) is supported.
     *
     * @param P1 The package key.
     * @param type The request type.
     * @param P3 Not used.
     */
    public String buildQueryString(String P1, int type, String P3) throws Exception
    {
        String query = new String();
        switch(type)
        {
            case 1:
            	query = "REQUIREMENT.CRITERIA(PACKAGEKEY=" + P1 + ")";
                break;
            default:
                trace("ServReq: Error building the query string.");
        }
        return query;
    }
    
    // -------------------------------------------------
    // Child requirement tags of the move group
    public void setMgsMovChildReqsTags(String childReqsTags) throws Exception{
        this.m_sChildReqsTags = childReqsTags;
    }

    public String getMgsMovChildReqsTags() throws Exception{
        return this.m_sChildReqsTags;
    }
    // -------------------------------------------------    
    

}
