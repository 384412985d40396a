package com.bravoria.reqweb.webclasses;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.Part;

import com.bravoria.reqpro.rpx.DocTypes;
import com.bravoria.reqpro.rpx.Project;

/**
 * Receives a file sent with a multipart/form-data post. The body is read once per request; the
 * form fields are then available through getFieldValue, and "filename" gives the name of the
 * sent file (without any folder part).
 */
public class BeanUpload extends BeanTrace
{
	// request attribute under which the read body of a multipart request is kept
	private static final String mc_sBodyAttribute = "com.bravoria.reqweb.webclasses.BeanUpload.body";
	/**
	 * Field name that getField falls back on to give the sent file's name.
	 */
	private static final String mc_sFileNameField = "filename";

	private MultipartBody m_oBody = null;
	// the project whose document types a sent file must fit, or null for any file
	private Project m_oDocTypesProject = null;

	public BeanUpload()
	{
		super();
	}

	/**
	 * Makes upload refuse a file whose extension no document type of the project takes.
	 */
	public void setDocTypes(Project a_oProject)
	{
		m_oDocTypesProject = a_oProject;
	}

	/**
	 * Saves the sent file in the folder of a_sPath (the part up to the last '/' or '\') under
	 * its own name.
	 */
	public void upload(HttpServletRequest a_oRequest, String a_sPath) throws Exception
	{
		upload(a_oRequest, a_sPath, false, null);
	}

	/**
	 * Saves the sent file; with a_bExactPath it is saved as a_sPath itself, else in the folder of
	 * a_sPath under its own name.
	 */
	public void upload(HttpServletRequest a_oRequest, String a_sPath, boolean a_bExactPath) throws Exception
	{
		upload(a_oRequest, a_sPath, a_bExactPath, null);
	}

	/**
	 * As upload(request, path, exactPath), but when a_oContent is given the file's content is
	 * written to it instead of to a file. Throws FileNotFoundException when the post holds no
	 * file or the file cannot be created.
	 */
	public void upload(HttpServletRequest a_oRequest, String a_sPath, boolean a_bExactPath, ByteArrayOutputStream a_oContent) throws Exception
	{
		m_oBody = getMultipartBody(a_oRequest);
		FilePart l_oFile = m_oBody.getFile();
		// A file part with an empty name, as sent for a file input left empty, counts as no file.
		if (l_oFile == null || l_oFile.m_sFileName.length() == 0)
		{
			trace("BeanUpload: the post holds no file");
			outputTraces();
			throw new FileNotFoundException("No file was sent");
		}
		// The check comes before anything is written, so a refused file leaves nothing on disk.
		if (m_oDocTypesProject != null && !isDocTypeExtension(l_oFile.m_sFileName))
		{
			trace("BeanUpload: no document type takes " + l_oFile.m_sFileName);
			outputTraces();
			throw new FileNotFoundException("Extension of file is not supported");
		}

		if (a_oContent != null)
		{
			// a_oContent is not reset, so bytes already in it stay in front of the file's content.
			a_oContent.write(l_oFile.m_abContent);
			trace("BeanUpload: read " + l_oFile.m_abContent.length + " bytes of " + l_oFile.m_sFileName);
			outputTraces();
			return;
		}

		String l_sTarget;
		if (a_bExactPath)
		{
			l_sTarget = a_sPath;
		}
		else
		{
			// With neither separator l_iSep is -1 and only the file's name is used. E.g.
			// "docs/old.doc" with a sent "new.doc" gives "docs/new.doc".
			int l_iSep = Math.max(a_sPath.lastIndexOf('/'), a_sPath.lastIndexOf('\\'));
			l_sTarget = a_sPath.substring(0, l_iSep + 1) + l_oFile.m_sFileName;
		}
		File l_oTarget = new File(l_sTarget);
		File l_oDir = l_oTarget.getAbsoluteFile().getParentFile();
		// The result of mkdirs is not checked. A folder that cannot be made shows up as the
		// FileNotFoundException of FileOutputStream.
		if (l_oDir != null && !l_oDir.exists())
			l_oDir.mkdirs();
		OutputStream l_oOut = new FileOutputStream(l_oTarget);
		try
		{
			l_oOut.write(l_oFile.m_abContent);
		}
		finally
		{
			// The stream is closed in finally, so the file handle is released even when the write
			// throws.
			l_oOut.close();
		}
		trace("BeanUpload: saved " + l_oFile.m_abContent.length + " bytes of " + l_oFile.m_sFileName + " as " + l_sTarget);
		outputTraces();
	}

	private boolean isDocTypeExtension(String a_sFileName) throws Exception
	{
		int l_iDot = a_sFileName.lastIndexOf('.');
		DocTypes l_oDocTypes = new DocTypes(m_oDocTypesProject.getDocTypes());
		// The collection counts from 1. A name without a dot matches no type and no type is read.
		// The extension is compared ignoring case, so "a.DOC" matches "doc".
		for (int i = 1; l_iDot >= 0 && i <= l_oDocTypes.getCount(); i++)
		{
			if (l_oDocTypes.getItem(new Integer(i), 3).getExtension().equalsIgnoreCase(a_sFileName.substring(l_iDot + 1)))
				return true;
		}
		return false;
	}

	/**
	 * Reads the body of the post so that the form fields and the sent file's name can be asked
	 * for before the file is saved.
	 */
	public void getToTheFileContent(HttpServletRequest a_oRequest) throws Exception
	{
		m_oBody = getMultipartBody(a_oRequest);
	}

	/**
	 * The value of a form field of the post read last, or null. "filename" gives the name of
	 * the sent file.
	 */
	public String getFieldValue(String a_sName)
	{
		if (m_oBody == null)
			return null;
		return m_oBody.getField(a_sName);
	}

	/**
	 * Whether the request is a multipart/form-data post.
	 */
	static boolean isMultipart(HttpServletRequest a_oRequest)
	{
		String l_sType = a_oRequest.getContentType();
		return l_sType != null && l_sType.toLowerCase().startsWith("multipart/form-data");
	}

	/**
	 * The body of a multipart request, read on first use and kept with the request.
	 */
	static MultipartBody getMultipartBody(HttpServletRequest a_oRequest) throws IOException
	{
		// A request's input stream can be read only once, so the body is kept with the request for
		// every later bean or call.
		MultipartBody l_oBody = (MultipartBody) a_oRequest.getAttribute(mc_sBodyAttribute);
		if (l_oBody != null)
			return l_oBody;

		l_oBody = new MultipartBody();
		// A request that is not multipart gets an empty body, which is kept too. upload then
		// throws FileNotFoundException.
		if (isMultipart(a_oRequest))
		{
			String l_sCharset = a_oRequest.getCharacterEncoding();
			// Field text is decoded as UTF-8 when the request names no charset.
			if (l_sCharset == null)
				l_sCharset = "UTF-8";
			// The raw stream is parsed only when the container gives no parts.
			if (!readParts(a_oRequest, l_oBody, l_sCharset))
				parse(readAll(a_oRequest.getInputStream()), getBoundary(a_oRequest.getContentType()), l_sCharset, l_oBody);
		}
		a_oRequest.setAttribute(mc_sBodyAttribute, l_oBody);
		return l_oBody;
	}

	/**
	 * Takes the parts from the container when it has read them itself (a servlet with a multipart
	 * configuration); false when it has not.
	 */
	private static boolean readParts(HttpServletRequest a_oRequest, MultipartBody a_oBody, String a_sCharset)
	{
		Collection<Part> l_oParts;
		try
		{
			// getParts throws when the servlet has no multipart configuration, which means the
			// stream has to be parsed here.
			l_oParts = a_oRequest.getParts();
		}
		catch (Exception e)
		{
			return false;
		}
		if (l_oParts == null || l_oParts.isEmpty())
			return false;
		try
		{
			for (Part l_oPart : l_oParts)
			{
				byte[] l_abContent = readAll(l_oPart.getInputStream());
				String l_sFileName = l_oPart.getSubmittedFileName();
				// getSubmittedFileName is null for a plain field. An empty file input gives "" and
				// is still kept as a file.
				if (l_sFileName != null)
					a_oBody.addFile(l_oPart.getName(), l_sFileName, l_abContent);
				else
					a_oBody.addField(l_oPart.getName(), new String(l_abContent, a_sCharset));
			}
		}
		catch (Exception e)
		{
			return false;
		}
		return true;
	}

	private static byte[] readAll(InputStream a_oIn) throws IOException
	{
		ByteArrayOutputStream l_oOut = new ByteArrayOutputStream();
		// The whole body is held in memory.
		byte[] l_abBuffer = new byte[8192];
		int l_iRead;
		while ((l_iRead = a_oIn.read(l_abBuffer)) != -1)
			l_oOut.write(l_abBuffer, 0, l_iRead);
		return l_oOut.toByteArray();
	}

	private static String getBoundary(String a_sContentType)
	{
		String[] l_asParams = a_sContentType.split(";");
		for (int i = 1; i < l_asParams.length; i++)
		{
			String l_sParam = l_asParams[i].trim();
			if (l_sParam.toLowerCase().startsWith("boundary="))
			{
				String l_sBoundary = l_sParam.substring("boundary=".length()).trim();
				// A quoted boundary loses its quotes, e.g. boundary="xyz" gives xyz.
				if (l_sBoundary.length() > 1 && l_sBoundary.startsWith("\"") && l_sBoundary.endsWith("\""))
					l_sBoundary = l_sBoundary.substring(1, l_sBoundary.length() - 1);
				return l_sBoundary;
			}
		}
		// Null when the content type has no boundary; parse then adds no parts.
		return null;
	}

	/**
	 * Splits a multipart body at its boundary lines and adds each part to a_oBody.
	 */
	private static void parse(byte[] a_abBody, String a_sBoundary, String a_sCharset, MultipartBody a_oBody) throws IOException
	{
		if (a_sBoundary == null)
			return;
		// ISO-8859-1 maps each character of the boundary to exactly one byte.
		byte[] l_abDelimiter = ("--" + a_sBoundary).getBytes("ISO-8859-1");
		int l_iPos = indexOf(a_abBody, l_abDelimiter, 0);
		while (l_iPos >= 0)
		{
			int l_iStart = l_iPos + l_abDelimiter.length;
			// "--" right after the boundary ends the body
			if (l_iStart + 1 < a_abBody.length && a_abBody[l_iStart] == '-' && a_abBody[l_iStart + 1] == '-')
				break;
			// The CRLF or LF ending the boundary line is skipped.
			l_iStart = skipLineEnd(a_abBody, l_iStart);
			int l_iNext = indexOf(a_abBody, l_abDelimiter, l_iStart);
			// A part with no boundary after it is dropped.
			if (l_iNext < 0)
				break;
			// the line end before the next boundary belongs to the boundary
			int l_iEnd = l_iNext;
			if (l_iEnd >= 2 && a_abBody[l_iEnd - 2] == '\r' && a_abBody[l_iEnd - 1] == '\n')
				l_iEnd -= 2;
			else if (l_iEnd >= 1 && a_abBody[l_iEnd - 1] == '\n')
				l_iEnd -= 1;
			addPart(a_abBody, l_iStart, l_iEnd, a_sCharset, a_oBody);
			// The next search starts at the next boundary itself, so that boundary also opens the
			// next part.
			l_iPos = l_iNext;
		}
	}

	private static void addPart(byte[] a_abBody, int a_iStart, int a_iEnd, String a_sCharset, MultipartBody a_oBody) throws IOException
	{
		// The headers end at the first blank line, looked for as CRLF CRLF and then as LF LF. The
		// search is not bounded by a_iEnd, so a blank line found past the part's end is refused.
		int l_iHeadersEnd = indexOf(a_abBody, "\r\n\r\n".getBytes("ISO-8859-1"), a_iStart);
		int l_iContentStart = l_iHeadersEnd + 4;
		if (l_iHeadersEnd < 0 || l_iHeadersEnd > a_iEnd)
		{
			l_iHeadersEnd = indexOf(a_abBody, "\n\n".getBytes("ISO-8859-1"), a_iStart);
			l_iContentStart = l_iHeadersEnd + 2;
			if (l_iHeadersEnd < 0 || l_iHeadersEnd > a_iEnd)
				return;
		}
		// Headers are decoded with the request's charset, so a UTF-8 file name comes out whole.
		String l_sHeaders = new String(a_abBody, a_iStart, l_iHeadersEnd - a_iStart, a_sCharset);
		String l_sName = null;
		String l_sFileName = null;
		String[] l_asLines = l_sHeaders.split("\r?\n");
		for (int i = 0; i < l_asLines.length; i++)
		{
			// The header name is matched ignoring case; a later Content-Disposition line replaces
			// an earlier one.
			if (l_asLines[i].toLowerCase().startsWith("content-disposition:"))
			{
				l_sName = getHeaderParam(l_asLines[i], "name");
				l_sFileName = getHeaderParam(l_asLines[i], "filename");
			}
		}
		// A part without a name is skipped.
		if (l_sName == null)
			return;
		// When the headers end right at the part's end, l_iContentStart passes a_iEnd and the
		// length is held at 0.
		int l_iLength = Math.max(0, a_iEnd - l_iContentStart);
		if (l_sFileName != null)
		{
			byte[] l_abContent = new byte[l_iLength];
			System.arraycopy(a_abBody, l_iContentStart, l_abContent, 0, l_iLength);
			a_oBody.addFile(l_sName, l_sFileName, l_abContent);
		}
		else
		{
			a_oBody.addField(l_sName, new String(a_abBody, l_iContentStart, l_iLength, a_sCharset));
		}
	}

	/**
	 * The value of a parameter such as name="x" in a header line, or null.
	 */
	private static String getHeaderParam(String a_sLine, String a_sParam)
	{
		String[] l_asParams = a_sLine.split(";");
		for (int i = 1; i < l_asParams.length; i++)
		{
			String l_sParam = l_asParams[i].trim();
			int l_iEquals = l_sParam.indexOf('=');
			// The key must be non-empty and is compared whole, so "name" never matches
			// "filename=".
			if (l_iEquals > 0 && l_sParam.substring(0, l_iEquals).trim().equalsIgnoreCase(a_sParam))
			{
				String l_sValue = l_sParam.substring(l_iEquals + 1).trim();
				if (l_sValue.length() > 1 && l_sValue.startsWith("\"") && l_sValue.endsWith("\""))
					l_sValue = l_sValue.substring(1, l_sValue.length() - 1);
				return l_sValue;
			}
		}
		return null;
	}

	private static int skipLineEnd(byte[] a_abBody, int a_iPos)
	{
		if (a_iPos < a_abBody.length && a_abBody[a_iPos] == '\r')
			a_iPos++;
		if (a_iPos < a_abBody.length && a_abBody[a_iPos] == '\n')
			a_iPos++;
		return a_iPos;
	}

	private static int indexOf(byte[] a_abData, byte[] a_abPattern, int a_iFrom)
	{
		// The loop stops where the pattern no longer fits, so a pattern longer than the data gives
		// -1.
		outer:
		for (int i = a_iFrom; i <= a_abData.length - a_abPattern.length; i++)
		{
			for (int j = 0; j < a_abPattern.length; j++)
			{
				if (a_abData[i + j] != a_abPattern[j])
					continue outer;
			}
			return i;
		}
		return -1;
	}

	/**
	 * A sent file: the form field it came in, its name without folders, its content.
	 */
	static class FilePart
	{
		final String m_sFieldName;
		final String m_sFileName;
		final byte[] m_abContent;

		FilePart(String a_sFieldName, String a_sFileName, byte[] a_abContent)
		{
			m_sFieldName = a_sFieldName;
			m_sFileName = a_sFileName;
			m_abContent = a_abContent;
		}
	}

	/**
	 * The form fields and files of a multipart body.
	 */
	static class MultipartBody
	{
		private final Map<String, List<String>> m_oFields = new LinkedHashMap<String, List<String>>();
		private final List<FilePart> m_oFiles = new ArrayList<FilePart>();

		void addField(String a_sName, String a_sValue)
		{
			List<String> l_oValues = m_oFields.get(a_sName);
			if (l_oValues == null)
			{
				l_oValues = new ArrayList<String>();
				m_oFields.put(a_sName, l_oValues);
			}
			l_oValues.add(a_sValue);
		}

		void addFile(String a_sFieldName, String a_sFileName, byte[] a_abContent)
		{
			// The folder part is cut at '/' or '\', e.g. "C:\docs\a.doc" gives "a.doc".
			String l_sName = a_sFileName.substring(Math.max(a_sFileName.lastIndexOf('/'), a_sFileName.lastIndexOf('\\')) + 1);
			m_oFiles.add(new FilePart(a_sFieldName, l_sName, a_abContent));
		}

		/**
		 * The first sent file that has a name, else the first file part, or null.
		 */
		FilePart getFile()
		{
			for (FilePart l_oFile : m_oFiles)
			{
				// A named file wins over an empty file input that came before it.
				if (l_oFile.m_sFileName.length() > 0)
					return l_oFile;
			}
			return m_oFiles.isEmpty() ? null : m_oFiles.get(0);
		}

		/**
		 * The first value of a field; "filename" gives the sent file's name unless the form has
		 * a field of that name.
		 */
		String getField(String a_sName)
		{
			String[] l_asValues = getFieldValues(a_sName);
			if (l_asValues != null)
				return l_asValues[0];
			// A form field called "filename" takes precedence over the sent file's name.
			if (mc_sFileNameField.equals(a_sName))
			{
				FilePart l_oFile = getFile();
				return (l_oFile == null) ? null : l_oFile.m_sFileName;
			}
			return null;
		}

		String[] getFieldValues(String a_sName)
		{
			List<String> l_oValues = m_oFields.get(a_sName);
			if (l_oValues == null || l_oValues.isEmpty())
				return null;
			return l_oValues.toArray(new String[l_oValues.size()]);
		}
	}
}
