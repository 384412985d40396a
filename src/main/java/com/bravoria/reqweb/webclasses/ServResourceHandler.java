/*
 * Serves and stores resources of a project that is opened through a pooled RPX instance. A GET
 * either looks up a resource by its id and project parameters or, when both are absent, reads a
 * named file from the project's "resources" folder. A POST takes an uploaded file, saves it as a
 * new resource and answers with a URL to it wrapped in a textarea. Both handlers get an instance
 * from the pool keyed by the session's RQS file path, reuse its open project or open one, publish
 * pool and instance as request attributes, and release the instance under the name
 * "ResourceHandler".
 */
package com.bravoria.reqweb.webclasses;

import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx._Resource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class is used to store resources in RequisitePro.
 * In HTML pages it can be used to add images that are stored in RequisitePro
 * as shown below:
 * <img src="<ReqProURL>">,
 * where <ReqProURL> format is: 
 * http://<hostname>:<PortNo>/<context>/Servlet/ResourceHandler/Resource/<resource.extension>?project=<project_name>&id=<resourceID>
 */
public class ServResourceHandler extends HttpServlet
{
    /**
     * The inherited HttpServlet handling runs doGet with the body discarded, so a HEAD request
     * makes the same lookup, including taking and releasing a pooled instance.
     */
    protected void doHead(HttpServletRequest request, HttpServletResponse response)        throws ServletException, IOException
    {
        super.doHead(request, response);
    }

	/**
	 * Accepts a file name only when the whole name matches the regex, as String.matches requires a
	 * full match; ".*\\.gif" accepts "a.gif" but not "a.gif.bak". The directory argument is
	 * ignored.
	 */
	public class ResourceFilter implements FilenameFilter
	{
		public String expression ="";
		public ResourceFilter(String expr)
		{
			this.expression = expr;
		}
		public boolean accept(File f, String str)
		{
			return str.matches(expression);
		}
	}
    
    protected void doGet(HttpServletRequest request, HttpServletResponse response)        throws ServletException, IOException
    {
		 String resourceID = request.getParameter("id");
		 String project = request.getParameter("project");
		 // .../Resource/<name> without id and project: the file of that name that
		 // insertresource_ctl.jsp keeps in the "resources" folder beside the session project's file
		 String fileName = (resourceID == null && project == null && request.getPathInfo() != null
				 && request.getPathInfo().startsWith("/Resource/")) ? new File(request.getPathInfo()).getName() : null;

		 // Rejects any request that has neither a complete id and project pair nor a file name;
		 // with id set, project missing and path /Resource/x.gif, fileName is null because id is
		 // not null, so the request ends here.
		 if((resourceID == null || project == null) && fileName == null)
		 {
			 response.getWriter().print("Invalid resource id or project id");
			 return;
		 }

		 // These session and context objects are cast without null checks; a missing one fails
		 // inside the try below and is only printed, leaving the response empty.
		 ServSession svSession = (ServSession)request.getSession().getAttribute("s_svSession");
		 RPXPoolManager _poolManager = (RPXPoolManager)getServletContext().getAttribute("s_bnRPXPoolMgr");
		 ServProject proj = (ServProject)request.getSession().getAttribute(
											"s_svProj");
		
		 BeanUtil bnUtil = new BeanUtil();

		 RPXInstance s_oRPX = null;
		 RPXPool pool = null;

		 try {

			 // The pool is chosen by the session's RQS file path, and the instance key
			 // "ResourceHandler" must match the key given to every releaseRPXInstance call.
			 pool = _poolManager.getRPXPool(svSession.getRQSFilePath());
			s_oRPX = pool.getRPX("ResourceHandler");
			Project proj1 = s_oRPX.getProject();
			if (proj1 != null) {
				// A pooled instance is reused, so the project login info is refreshed for the current user
				proj.readProjInfo(s_oRPX);
				proj.checkNchangeLoginUser(svSession.getUserID(),svSession.getUserPWD());
				svSession.setProjGUID(proj1.getGUID());
			} else {
				// The client name passed to openProject is the remote host, or the remote address
				// when the host is null.
				String sbTmpClientName = request.getRemoteHost();
				if (sbTmpClientName == null) {
					sbTmpClientName = request.getRemoteAddr();
				}
				proj1 = s_oRPX.openProject(svSession.getRQSFilePath(), sbTmpClientName,  
						svSession.getUserID(), svSession.getUserPWD(), proj.getEnumRelProjOptionAsSpecified());
				proj.readProjInfo(s_oRPX);
				svSession.setProjGUID(proj1.getGUID());
			}
			
			 
			 synchronized (request) {
				 	request.setAttribute("oRPXPool",pool);
			 		request.setAttribute("oRPXInstance",s_oRPX);
			 }

			if (fileName != null)
			{
				// Resolves against the folder holding the project file; for /data/p/proj.rqs and
				// logo.gif this gives /data/p/resources/logo.gif. Because fileName came from
				// File.getName, a path of /Resource/a/b.gif resolves to b.gif.
				File file = new File(new File(new File(proj1.getRQSFilepath()).getParentFile(), "resources"), fileName);
				if (!file.isFile())
					response.getWriter().print("Resource "+escapeHtml(fileName)+" not found");
				else
				{
					// An unknown extension maps to "generic", and then no content type is set; the
					// whole file is read into memory before it is written.
					if (!getMimeType(fileName).equals("generic"))
						response.setContentType(getMimeType(fileName));
					response.getOutputStream().write(java.nio.file.Files.readAllBytes(file.toPath()));
				}
				// The file branch releases the instance itself before returning, as the resource
				// branch below does on each exit.
				bnUtil.releaseRPXInstance(pool,s_oRPX,"ResourceHandler");
				return;
			}

			// The resource is looked up by its id passed as a one-element array; a null result is
			// reported as not found.
			_Resource resource = proj1.GetResource(new String[]{resourceID});

			if(resource == null)
			{
				bnUtil.releaseRPXInstance(pool,s_oRPX,"ResourceHandler");
				 response.getWriter().print("Resource "+escapeHtml(resourceID)+" not found");
				 return;
			}

			String resourceType = resource.getResourceType();
			// "generic" resources are sent without a content type
			if(resourceType != null && !resourceType.equals("generic"))
			{
				response.setContentType(resourceType);
			}

			// The resource name travels in a custom "title" response header.
			response.setHeader("title", resource.getName());
			byte[] content = resource.getContent();

			ServletOutputStream servletOut = response.getOutputStream();
			servletOut.write(content);
			servletOut.close();
			System.out.println("outputted image");

			bnUtil.releaseRPXInstance(pool,s_oRPX,"ResourceHandler");
			 return;
		 } catch(Exception e)
		 {
			 // On any failure the instance is released only if one was obtained; the client gets
			 // only what was already written.
			 try {
				if(s_oRPX != null)
				bnUtil.releaseRPXInstance(pool,s_oRPX,"ResourceHandler");
			 } catch(Exception ex){
				 ex.printStackTrace();
			 }
			 e.printStackTrace();

		 }
		 return;
    }
    
    protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException
    {
		ServSession svSession = (ServSession)request.getSession().getAttribute("s_svSession");
 		RPXPoolManager _poolManager = (RPXPoolManager)getServletContext().getAttribute("s_bnRPXPoolMgr");
		ServProject proj = (ServProject)request.getSession().getAttribute(
								"s_svProj");
		
	 	ServUser svUser = (ServUser)request.getSession().getAttribute("s_svUser");
		ServReq svReq = (ServReq)request.getSession().getAttribute("s_svReq");

        BeanTrace t_trace = new BeanTrace();
        t_trace.setServletContext(request.getSession().getServletContext());
        t_trace.setSession(request.getSession());

        // The session attribute "log" switches tracing on when it parses to a positive integer; a
        // non-numeric value is ignored and the default stays.
        String s_nLogLevel = (String)request.getSession().getAttribute("log");
        if (s_nLogLevel != null)
		{
			try
			{
				t_trace.setShowTraces(0 < Integer.parseInt(s_nLogLevel));
			}
			catch (Exception e)
			{}
		}
       	
        BeanUpload t_upload = new BeanUpload();
        BeanUtil bnUtil = new BeanUtil();

        // Since the Upload Bean creates an output stream we can share
       	//the same one for resource's content.
    	ByteArrayOutputStream t_contentStream = new ByteArrayOutputStream();

		RPXInstance s_oRPX = null;
		RPXPool pool = null;
		// The pool is fetched outside the try, so a failure here reaches the container instead of
		// the catch below.
		pool = _poolManager.getRPXPool(svSession.getRQSFilePath());
		try {
			s_oRPX = pool.getRPX("ResourceHandler");
			Project proj1 = s_oRPX.getProject();
			if (proj1 != null) {
				// A pooled instance is reused, so the project login info is refreshed for the current user
				proj.readProjInfo(s_oRPX);
				proj.checkNchangeLoginUser(svSession.getUserID(),svSession.getUserPWD());
				svSession.setProjGUID(proj1.getGUID());
			} else {
				proj1 = s_oRPX.openProject(svSession.getRQSFilePath(),  
						svSession.getUserID(), svSession.getUserID(), svSession.getUserPWD(), proj.getEnumRelProjOptionAsSpecified());
				proj.readProjInfo(s_oRPX);
				svSession.setProjGUID(proj1.getGUID());
			}
			 synchronized (request) {
				 	request.setAttribute("oRPXPool",pool);
			 		request.setAttribute("oRPXInstance",s_oRPX);
			 }

			
			String projectName = proj1.getName();
	
			String ls_URL = request.getContextPath();
			// Get the filename
			t_upload.getToTheFileContent(request);
			String filename = t_upload.getFieldValue("filename");
	
			// An absent or empty filename field skips resource creation; the instance is still
			// released and the response stays empty.
			if (filename != null && filename.length() > 0) {
	
				t_upload.setServletContext(getServletContext());
				t_upload.setSession(request.getSession());
				t_upload.upload(request, "", true, t_contentStream);
	
				String mimeType = getMimeType(filename);

		        byte[] content = t_contentStream.toByteArray();

				// The array holds one row, the uploaded bytes, so resourceContent.length in the
				// trace below is 1, the number of rows, not the byte count.
				byte[][] resourceContent = new byte[1][content.length];
				resourceContent[0] = content;
				
				_Resource resource = proj1.getApplication().CreateResource();

				t_trace.trace(
						"Initialize Resource with: fileName: " + filename
								+ " mimeType: " + mimeType
								+ " resourceContent size: "
								+ resourceContent.length + " project: "
								+ proj1.getName());
				
				resource.Initialize(filename, mimeType, null, resourceContent, proj1, 0);
				

				t_trace.trace("Saving Resource for file: " + filename);
				resource.Save();

				// The GUID is read after Save and becomes the id parameter of the returned URL.
				String ID = resource.getGUID();

				t_trace.trace("Newly create Resource GUID: " + ID);
				
				// With context /reqweb, file a.gif, project P and GUID G this yields
				// /reqweb/Servlet/ResourceHandler/Resource/a.gif?project=P&id=G, which doGet
				// serves through its id and project branch.
				String resourceDisplayURL = ls_URL + "/Servlet/ResourceHandler/Resource/"+filename+"?project="+projectName+"&id="+ID;

				response.setContentType("text/html");
				
				// The URL is HTML-escaped so that its ampersands and any quotes in the file or
				// project name stay literal inside the textarea.
				response.getWriter().println("<textarea>"+escapeHtml(resourceDisplayURL)+"</textarea>");
				response.getWriter().close();
			}
			t_trace.outputTraces();
			bnUtil.releaseRPXInstance(pool,s_oRPX,"ResourceHandler");
		}
		catch(Exception e){
			try {
				if(s_oRPX != null)
					bnUtil.releaseRPXInstance(pool,s_oRPX,"ResourceHandler");
			} catch(Exception ex){
				t_trace.outputTraces();
				ex.printStackTrace();
			}
			t_trace.outputTraces();
			e.printStackTrace();
		}
    }

    /**
     * Replaces the five characters that are special in HTML and leaves the rest as they are;
     * a<b&"c" becomes a&lt;b&amp;&quot;c&quot;, and null is returned as null.
     */
    private static String escapeHtml(String s)
    {
        if (s == null)
            return null;
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            switch (c)
            {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    protected String getMimeType(String filename)
    {
        // Takes the text after the last dot, compared without case; "photo.JPG" gives image/jpeg,
        // "archive.tar.gz" gives "gz" and so "generic", and a name with no dot uses the whole
        // name, since lastIndexOf returns -1.
        String extension = filename.substring(filename.lastIndexOf(".")+1);

        if(extension.equalsIgnoreCase("gif"))
            return "image/gif";
        else if(extension.equalsIgnoreCase("jpg") || extension.equalsIgnoreCase("jpeg") ||
                extension.equalsIgnoreCase("jpe"))
            return "image/jpeg";
        else if(extension.equalsIgnoreCase("tiff") || extension.equalsIgnoreCase("tif"))
            return "image/tiff";
        else if(extension.equalsIgnoreCase("rgb"))
            return "image/rgb";
		else if (extension.equalsIgnoreCase("txt"))
			return "text/plain";
		else if (extension.equalsIgnoreCase("rtf"))
			return "text/rtf";
		else if (extension.equalsIgnoreCase("csv"))
			return "text/csv";
        else
        {
            return "generic";
        }
    }
}
