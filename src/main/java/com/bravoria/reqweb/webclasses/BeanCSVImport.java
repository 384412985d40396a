package com.bravoria.reqweb.webclasses;

import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.ReqType;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx._Attr;
import com.bravoria.reqpro.rpx._AttrValue;
import com.bravoria.reqpro.rpx._Attrs;
import com.bravoria.reqpro.rpx._ListItem;
import com.bravoria.reqpro.rpx._ListItems;
import com.bravoria.reqpro.rpx._Requirement;
import com.bravoria.reqpro.rpx._Requirements;
import com.bravoria.reqpro.rpx._RootPackage;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

import javax.servlet.jsp.PageContext;

public class BeanCSVImport
{
    /////////////////////
    // CSV Import constants
    /////////////////////
    public static final int ERROR                   = 0x00000002;
	/**
	 * Each error code sets bit 0x2 plus one distinguishing bit, so validationComparision(code,
	 * ERROR) is true for every error code here.
	 */
	public static final int ERROR_FORMAT            = 0x00000006;
	public static final int ERROR_NO_REQS           = 0x0000000a;
	public static final int ERROR_INVALID_EXT       = 0x00000012;
	public static final int ERROR_READING_FILE      = 0x00000022;

	/**
	 * Each success code sets bit 0x00100000 plus one distinguishing bit, so
	 * validationComparision(code, SUCCESS) is true for every format result and false for every
	 * error code.
	 */
	public static final int SUCCESS                 = 0x00100000;
	public static final int SUCCESS_ONE_COL_FORMAT_TEXT_TAG = 0x00300000;
	public static final int SUCCESS_ONE_COL_FORMAT_TEXT     = 0x00500000;
	public static final int SUCCESS_ONE_COL_FORMAT_TAG      = 0x00900000;
	public static final int SUCCESS_TWO_COL_FORMAT          = 0x01100000;

	public static final int CONFLICT_CREATE_NEW_REQS        = 0;
	public static final int CONFLICT_UPDATE_EXISTING_REQS   = 1;
	public static final int CONFLICT_UPDATE_EXT_EXISTING_REQS   = 2;

	public static final int STATUS_CREATE_NEW_REQUIREMENT        = 0;
	public static final int STATUS_CREATE_NEW_CHILD_REQUIREMENT   = 1;
	public static final int STATUS_UPDATE_ATTRIBUTES              = 2;
	public static final int STATUS_REQUIREMENT_NOT_FOUND          = 3;

	public static final int RESULT_CREATED_NEW_REQUIREMENT        = 0;
	public static final int RESULT_UPDATED_REQUIREMENT            = 1;
	public static final int RESULT_ERROR                          = 2;
	public static final int RESULT_PKG_UPDATE_PERMS_ERROR         = 3;

	public static final int PERM_ATTR_UPDATE_YES                = 0;
	public static final int PERM_ATTR_UPDATE_NO                 = 1;

	/**
	 * Set by parseCSV; the reader is closed at the end of a successful parse.
	 */
	Reader p_readerCSV;
	BufferedReader p_bufferedreaderCSV;
	String  p_sSourceCSV;
	/**
	 * Rows of the last parse as String[], with the header at index 0; null after a read failure.
	 */
	ArrayList p_aParsedCSV;

    /**
     * Header row at index 0, then one String[] per CSV row: resolved tag in column 0, text in
     * column 1, then permitted attribute values. performQuickSort reorders it in step with
     * p_aOrderedParsedPrefixList.
     */
    ArrayList p_aResolvedReqData;
    /**
     * Parallel to p_aResolvedReqData after sorting; index 0 is null for the header, the other
     * entries are tag segments such as {"2","1"}.
     */
    ArrayList p_aOrderedParsedPrefixList = new ArrayList();
	HashMap p_hReqRowToStatusMap = new HashMap();
	/**
	 * Keyed by resolved tag plus row number (e.g. "TAG2" + 5 -> "TAG25") so that duplicate tags on
	 * different rows stay distinct; the value is the tag assigned on save.
	 */
	HashMap p_hRawReqTagRowToRealReqTagMap = new HashMap();
	HashMap p_hRawReqTagRowToResultMap = new HashMap();
    /**
     * The value uses the same tag-plus-row key format as p_hRawReqTagRowToRealReqTagMap, so
     * commitCreate can look up the parent's saved tag directly.
     */
    HashMap p_hChildReqTagToParentReqTagMap = new HashMap();
	HashMap p_hAttributeLabelToUpdatePermMap  = new HashMap();
	HashMap p_hReqRowToErrorListMap = new HashMap();
	BeanResource m_bnResource = null;
	String s_sReqTypeKey;
    String s_sReqTypeName;
    String s_sReqTypePrefix;
    int s_iPackageKey;
    int s_iReqPerm;
    int p_iHeaderFormat;
	int s_iConflictResolution = CONFLICT_CREATE_NEW_REQS;
    /**
     * Entry 0 holds the index of the text column as a String; every other entry maps a CSV column
     * index to a matched attribute label.
     */
    HashMap p_hColumnToAttributeLabelMap = new HashMap();

    /**
     * This is an explicit parser as Microsoft excel has a habbit of outputting CSVs that might be slightly unparseable by the implicit JAVA readers.
     * The parser will attempt to parse the csv file.
     * If the file is unreadable null is returned.
     * Otherwise an arraylist of rows is returned. Also the difference in the number of columns for each row is reconciled by this parser.
     * For instance if the parser comes across a row which does not have as many columns as the the first row, it is filled out with empty columns for
     * all the additional columns in the first row.
     *
     * @param sFileName String Abs path to the file to be imported
     * @return ArrayList of String arrays which represent the rows and columns respectively
    */
	public ArrayList parseCSV(String sFileName)
	{
		p_aParsedCSV     = new ArrayList();
		ArrayList aOuter = new ArrayList();
		String sToken   = null;
        String sRecord  = "";
		StringBuffer sbToken = new StringBuffer("");
        int iOuterIndex = 0;
		boolean bInQuotes = false, bLastTokenQuoted = false;
        ArrayList aInner = new ArrayList();
		try
        {
			p_sSourceCSV = sFileName;
    		p_readerCSV      = new FileReader(sFileName);  // TODO: see if this reads in csv file properly
    		p_bufferedreaderCSV = new BufferedReader(p_readerCSV);

			while ((sRecord = p_bufferedreaderCSV.readLine())!=null)
			{
                // The row and token buffers are only reset when the previous line ended outside
                // quotes; otherwise the same row keeps accumulating across lines.
                if (bInQuotes == false)
				{
					 //If it's not in a quote process a record from the CSV file an create a new Arraylist to hold the record's tokens
					aInner = new ArrayList();
				    sbToken = new StringBuffer("");
    				bInQuotes = false;
                }
					else
					 {
						//If tokenizing has already begun append a carriage return at the end of the current token
						sbToken.append("\r\n");
                     }
                boolean bDquotetkn = false;
				for (int i=0; i<sRecord.length(); i++)
				{
                    char cCurrent = sRecord.charAt(i);
					if(cCurrent =='"')
	                {
	                    // The previous quote was the first of a doubled pair, so this second quote
	                    // is kept as a literal character. For example, "c""de" yields c"de.
	                    if(bDquotetkn == true)
	                    {
	                        //If we come across a double quote , we ignore the double quote and append the quote to the token
	                        sbToken.append(cCurrent);
	                        bDquotetkn = false;
	                    }
	                    else
	                    {
	                        //If we do not come accross a double quote, we need to first check whether a token is currently being worked on
	                        // since a token that starts after the previous token ends will have a quotation mark before
	                        //First test if we are currently processing a quoted token
		                    if(bInQuotes == true)
							{
                                //If we are already processing a token that begins with a quote we need to handle 2 different scenarios
								//Note: the only reason we are here is we have come across a '"' (double quote) character
	                    		if	((i+1) < sRecord.length() && sRecord.charAt(i+1) =='"')
							    {
	   							  // Option Sequence 1:
							      // If the next character is also a double quote we must be processing something like this: a,b,"c""de",f
							      //                                                         here the tokens are : a,b,c"de, and f respectively.
							      bDquotetkn = true;
							    }
							    else
							    {
	                               // Option Sequence 2:
							       // If there isnt a proceeding for example a,b, "c""de" and there could be any character including, a tab character after the quote
							       //      or we have come to the end of line ignoring the quote
							       bInQuotes = false;
    		                       bDquotetkn = false;
							    }
	    					}
							else
							 {
							  //Else if we are not currently processing a quoted token
	                          // we just have to make sure we arent zoomed all the way to the end of the line
	                          // that is we make sure for example the string is not of this nature: a,b,
	                             bInQuotes = true;
							 }
	                    }
	                }
					else if(cCurrent == ',')
					{
						if(bInQuotes==false)
						{
							// Test if the current character is a comma. When we have a comma and we are not currently processing a quoted token
							//  we have come to the end of a token
							// For example if we Have a string like this: a,b,"c,d",e     we don't want to split the quoted token above
							aInner.add(sbToken.toString());
					        sbToken = new StringBuffer();
						}
		                else
		                {
							// If we have not come to the end of the token we continue to append everything character to the string buffer
							sbToken.append(cCurrent);
                        }
                    }
					else
					{
						//The character is neither a quote nor a comma, so it is part of the current token
								sbToken.append(cCurrent);
                    }

                }
				// While a quoted field is still open, the row is not emitted; the next line
				// continues it.
				if((!aInner.isEmpty() || sbToken.toString().trim().length()!=0) && bInQuotes==false)
				{
					//This adds the last portion of the token to the arraylist as there's not comma to signify the end
					aInner.add(sbToken.toString());
	                
					// add the inner array to the Arraylist
					if(aOuter.isEmpty())
					{
					    //Make the first row, the row that determines the size of the following row
						iOuterIndex = aInner.size();
                    }
					else
                    {
                        if (aInner.size() < iOuterIndex)
                        {
    						//Make the entire row padded with enough empty strings to make sure that the row has the same amount of columns as the first row
    							int difference = iOuterIndex - aInner.size();
                            for(int i=0; i<difference;i++)
                            {
    							     aInner.add("");
                            }
                        }
                    }
	                // The typed array keeps rows as String[]
	                // for the (String[]) casts used everywhere else.
	                aOuter.add(aInner.toArray(new String[aInner.size()]));
			    }

            }
				p_bufferedreaderCSV.close(); // close the file.
		}
		catch (IOException ioex)
		{
			// Callers treat null as "file unreadable"; validateCSV maps it to ERROR_READING_FILE.
			aOuter = null;
			ioex.printStackTrace();
            // return null
		}
		p_aParsedCSV = aOuter;
 		return aOuter;

    }
    public String getSourceCSV()
    {
	    if(p_sSourceCSV!=null)
    	{
    		return p_sSourceCSV;
        }
        return "";
    }
    public void setSourceCSV(String sSourceCSV)
    {
	    p_sSourceCSV = sSourceCSV;
    }

	public ArrayList getParsedCSV()
	{
		return p_aParsedCSV;
	}

    /**
    *Validates whether the given string file is a proper CSV that will be used for import
    * @returns Returns an int that represents the status of the CSV parsing
    */
	public int validateCSV(PageContext cntPage, String sFileName)
	{
        BeanResource bnResource = (BeanResource) cntPage.getAttribute("g_bnResource",PageContext.APPLICATION_SCOPE);
        m_bnResource = bnResource;
        // This is a substring test, not a suffix test, and only all-upper or all-lower case
        // extensions pass.
        if(sFileName.indexOf(".CSV")<0 && sFileName.indexOf(".csv")<0)
        {
	        return ERROR_INVALID_EXT;
		}
        ArrayList aParsedCSV = parseCSV(sFileName);	// if sFileName is un-readable from file will be null
		if (aParsedCSV == null)
		{
			return ERROR_READING_FILE;
		}
	    // The header counts as a row, so a file containing only a header gives ERROR_NO_REQS.
	    if (aParsedCSV.size() < 2)
	    {
    	    //Only the header exists and no rows. This is defined as no requirements.
	        return ERROR_NO_REQS;
        }
        String[] firstRow = (String[]) aParsedCSV.get(0);
	    if (firstRow.length < 2)
	    {
	        return ERROR_FORMAT;
        }
	    String sReqText  = bnResource.resStr(110013).toLowerCase();
        String sReqTag   = bnResource.resStr(110022).toLowerCase();
        // sReqNum is not read again in this method.
        String sReqNum   = bnResource.resStr(107500).toLowerCase();
        int    iReqTextCol = 0;
        int    iReqTagCol = 0;
        boolean bFoundReqText = false;
        boolean bFoundReqTag = false;

        // Only the first two header cells are searched for the text label, using a
        // case-insensitive substring match.
        for(int i = 0; i < 2; i++)
        {
			if((firstRow[i].toLowerCase()).indexOf(sReqText) > -1)
            {
				iReqTextCol = i;
				bFoundReqText = true;
				break; //Only care about the first occurrence of Req Text
           }
        }
        // A tag header is only recognised in column 0.
        if((firstRow[0].toLowerCase()).indexOf(sReqTag) > -1)
        {
			iReqTagCol = 0;
		    bFoundReqTag = true;
		}
        if(bFoundReqText == false && bFoundReqTag == false)
        {
            return ERROR_FORMAT;
        }
        // Entry 0 records which column holds the requirement text; later code parses it back with
        // Integer.parseInt.
        p_hColumnToAttributeLabelMap.put(new Integer(0), String.valueOf(iReqTextCol));

        // Both labels can match column 0 only when the first header cell contains both strings.
        if(bFoundReqText == true && bFoundReqTag == true && iReqTextCol == 0 && iReqTagCol == 0)
        {
            //3145728 existing headers are Req Text and Req Tag
            p_iHeaderFormat = SUCCESS_ONE_COL_FORMAT_TEXT_TAG;
        }
        else if(bFoundReqText == true && bFoundReqTag == false && iReqTextCol == 0)
        {
           //5242880 existing header is just req Text in col one
          p_iHeaderFormat = SUCCESS_ONE_COL_FORMAT_TEXT;
        }
        else if(bFoundReqText == false && bFoundReqTag == true)
        {
            // 9437184 existing header is just req Tag in col zero
            p_iHeaderFormat = SUCCESS_ONE_COL_FORMAT_TAG;
        }
        else
        {
	        // 17825792 existing header is just req text is col 1 req tag is col 0
            p_iHeaderFormat = SUCCESS_TWO_COL_FORMAT;
        }
		return p_iHeaderFormat;
   	}
    /**
     * True when every bit set in iCodeRight is also set in iCodeLeft. For example, (0x6 & 0x2) ==
     * 0x2 gives true, while (0x00300000 & 0x2) == 0x2 gives false.
     */
    public static boolean validationComparision(int iCodeLeft , int iCodeRight)
    {
		int tempBit1 = iCodeLeft;
		int tempBit2 = iCodeRight;
		tempBit1 = (tempBit1 & tempBit2);
		return (tempBit1 == tempBit2);

    }

	/**
	* Returns the first word of the first token of the CSV header row, which names the requirement type of the file.
	*/
    public String getCSVReqTypeName()
    {
        String sCSVReqTypeName = "";
    	if(p_aParsedCSV!=null)
    	{
    	    String firstToken = ( (String[]) p_aParsedCSV.get(0))[0];
    	    int firstSpace = firstToken.indexOf(" ");
    	    if(firstSpace<0)
    	    {
    	        sCSVReqTypeName = firstToken;
			}
    	    else
    	    {
    	        sCSVReqTypeName = firstToken.substring(0, firstSpace);
            }
        }
        return sCSVReqTypeName;

    }
	public String getReqTypeName()
	{
		return s_sReqTypeName;
	}
	public void setReqTypeName(String sReqTypeName)
	{
		s_sReqTypeName= sReqTypeName;
	}
	/**
	 * Rebuilds the column map while keeping entry 0 (the text column index). Each other header
	 * column, except the text column, is matched to the name label or an attribute label, and its
	 * update permission is recorded. Column 0 is never mapped as an attribute.
	 */
	public void mapCSVColumnsToReqAttributes(PageContext cntPage, Project prProject, BeanResource bnResource, BeanTrace bnTrace)
	{
        Object oReqTagColValue = p_hColumnToAttributeLabelMap.get(new Integer(0));
        String sNameLabel = (bnResource.resStr(22001));
        p_hColumnToAttributeLabelMap = new HashMap();
        p_hColumnToAttributeLabelMap.put(new Integer(0), oReqTagColValue);
        ServReqType svReqType = (ServReqType) cntPage.getAttribute("s_svReqType",PageContext.SESSION_SCOPE);
        ReqType rtType = svReqType.resolveReqTypeKeyString(cntPage, s_sReqTypeKey);
	    String[] headerTokens = (String[]) p_aParsedCSV.get(0);
        // The same String stored in entry 0 by validateCSV, parsed back into a column index.
        int iReqTagColIndex = Integer.parseInt((String) p_hColumnToAttributeLabelMap.get(new Integer(0)));
        for(int i=1;i<headerTokens.length; i++)
        {
	        if(i==iReqTagColIndex)
	        {
		       continue;
            }

            String sLabel = lookupAttrUsingLabel(rtType, sNameLabel, headerTokens[i]);
            if(sLabel!=null)
            {
	            p_hColumnToAttributeLabelMap.put(new Integer(i), String.valueOf(sLabel));
	            //Map the attribute label to its update permission
	            try
	            {
					int iPerms = 0;
	                if(sLabel.equalsIgnoreCase(bnResource.resStr(24001)))
	                {
			            iPerms  = prProject.getPermissionsForReqName(Integer.parseInt(getReqTypeKey()));
		            }
		            else
		            {
			            _Attr attr = rtType.getAttr(sLabel, 4);
			            iPerms = prProject.getPermissionsForAttr(Integer.valueOf(getReqTypeKey()),attr.getKey());

			        }

	                // A permission level of 3 or above counts as update permission; this is the
	                // same threshold used by hasUpdatePermission.
	                if (iPerms >= 3)
	                {
						p_hAttributeLabelToUpdatePermMap.put(sLabel, new Integer(PERM_ATTR_UPDATE_YES));
					}
					else
					{
						p_hAttributeLabelToUpdatePermMap.put(sLabel, new Integer(PERM_ATTR_UPDATE_NO));
					}

				}
				catch(IOException ioexep)
				{
                    bnTrace.trace("ImportCSV: Error occured when trying to read the permissions for attribute " + sLabel);
				}
            }

        }

    }
	/**
	* This function tests is the passed in attribute name matches any of the attributes within the current req type
	*
	* @param ReqType rtType: Current  Req Type to update
	* @param String sNameLabel: Name label
	* @param String sActualLabel: The label from the CSV header
	* @Returns Returns the actual label as a string if a match is found. Return null otherwise
	*/
	public String lookupAttrUsingLabel(ReqType rtType , String sNameLabel, String sActualLabel)
	{
		try{
            // Matching ignores surrounding spaces and letter case; the returned label is the one
            // defined on the requirement type, not the CSV spelling.
            sActualLabel = sActualLabel.trim(); //Trim the space of the attribute label
            if(sNameLabel.equalsIgnoreCase(sActualLabel))
			{
				return sNameLabel;
            }
			_Attrs  attributeList = rtType.getAttrs();
			// The attribute collection is indexed from 1 to getCount(), inclusive.
			for (int i=1; i<= attributeList.getCount();i++)
			{
				Integer indexValue = new Integer(i);
                _Attr attr = (_Attr)attributeList.getItem(indexValue, 3);

				if(attr.IsCustom()== true)
				{
					// Attributes of these custom types are never matched, so their columns are
					// dropped from the import.
					if(attr.GetCustomType().getName().equalsIgnoreCase("ClearQuest integration") || attr.GetCustomType().getName().equalsIgnoreCase("ClearQuest") )
					{
						//ignore clearquest attributes
						continue;
					}
				}
			    String sAttribute = attr.getLabel();
                if(sActualLabel.equalsIgnoreCase(sAttribute))
                {
                    return sAttribute;
                }
			}

		}
		catch (IOException ioexep)
		{

		}
		return null;
	}
	/**
	*This function loops though the parsedCSV array and converts the data from the CSV to an alternative array structure that is both easy to display and allows easy modification
    * <p><li> Sets the header tokens from the first row of parsedCSV
    * <p><li> Attribute values are validated; columns without an attribute mapping or update permission are left out
    * <p><li> This function will alter the column order of the array; req tag and req text are set to be the first 2 columns
    * <p><li> This sorts the parsed CSV data using in a tree hierarchy sorted order
	*/
    public void processCSV(PageContext cntPage, String sReqTypeKey)
    throws IOException
    {
		ServReq svReq         = (ServReq)cntPage.getAttribute("s_svReq" ,PageContext.PAGE_SCOPE);
		ServReqType svReqType = (ServReqType) cntPage.getAttribute("s_svReqType",PageContext.SESSION_SCOPE);
		ReqType reqType       = svReqType.resolveReqTypeKeyString(cntPage , sReqTypeKey);
        BeanResource bnResource = (BeanResource) cntPage.getAttribute("g_bnResource",PageContext.APPLICATION_SCOPE);
        p_aResolvedReqData = new ArrayList();
		p_hReqRowToErrorListMap = new HashMap();
        Object oCurrReqTagColIndex = p_hColumnToAttributeLabelMap.get(new Integer(0));
        int iCurrReqTagColIndex = Integer.valueOf((String) oCurrReqTagColIndex).intValue();
  	    processCSVHeaderRow(bnResource, iCurrReqTagColIndex);
  	    processCSVReqRows(cntPage, sReqTypeKey, svReq, reqType, iCurrReqTagColIndex);
    }
    private void processCSVReqRows(PageContext cntPage, String sReqTypeKey, ServReq svReq, ReqType reqType, int iCurrReqTagColIndex)
    throws IOException
    {
		ServAttrValue svAttrVal = (ServAttrValue) cntPage.getAttribute("p_svAttrValue", PageContext.PAGE_SCOPE);
        BeanResource bnResource = (BeanResource) cntPage.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
        Requirement currReq = null;
        // Only the current item of this collection is read, and only to learn the tag prefix of
        // the type.
        _Requirements reqs = reqType.getProject().GetRequirements( Integer.valueOf(getReqTypeKey()) , 1, 0, 0, 10, 1);

		if(reqs.getCount() ==0)
		{
			//If the requirement Type has no requirements create a mock req. This will give us the Prefix name for that req type
			currReq = svReq.createNewReq(cntPage, sReqTypeKey, null, "Mock Req", "Mock Text" , true);
		}
		else
		{
			_Requirement _rRequirement = (_Requirement) reqs.getItemCurrent();
			currReq = new Requirement(_rRequirement);

        }
        String sDefaultText = bnResource.resStr(110207); //Default text for rows without requirement text
        String sPrefix      = "";
        try
        {
	        // If reading the prefix fails, the prefix stays "". Tags then become bare numbers, and
	        // sortResolvedReqData's replaceFirst("") leaves them unchanged.
	        sPrefix = currReq.getTag(3);
        }
        catch(IOException ioexep){}
        s_sReqTypePrefix = sPrefix;
		HashMap ahAttrProxies = getAttrProxies(reqType);
		for(int iRowCount = 1; iRowCount < p_aParsedCSV.size(); iRowCount++)
		{
			String[] currRow = (String[]) p_aParsedCSV.get(iRowCount);
			ArrayList aResolvedCurrRow = new ArrayList();
			// sReqTagValue is not read again in this loop.
			String sReqTagValue = currRow[0];
			String sRowNum = processReqTagAndText(aResolvedCurrRow, currRow, sPrefix, sDefaultText, iRowCount, iCurrReqTagColIndex);
			// The error list is keyed by the resolved tag, so two rows that resolve to the same
			// tag share one entry.
			ArrayList alErrors = (ArrayList) p_hReqRowToErrorListMap.get(sRowNum);
			if (alErrors == null)
			{
				alErrors = new ArrayList();
			}
            for (int iColOffset = 1; iColOffset < currRow.length; iColOffset++)
			{
				// This skips the text column, which processReqTagAndText already placed in column
				// 1.
				if (iColOffset == iCurrReqTagColIndex)
				{
					continue; // the req text column has already been handled
				}
            	// As soon as we remove the Req Name and Req Tag Columns,
				// the logic to handle attributes can be run on the columns that remain.
				String sLabel = (String)p_hColumnToAttributeLabelMap.get(new Integer(iColOffset));
				// Columns are filtered by the same two tests as in processCSVHeaderRow, which
				// keeps each resolved row aligned with the header columns. A mapped label without
				// a cached proxy adds no cell, which breaks that alignment.
				if (sLabel == null)
				{
					continue;
				}
                if (!hasUpdatePermissionForAttribute(sLabel))
                {
					// user does not have permission to update this attribute
					continue;
				}

                if (bnResource.resStr(22001).equals(sLabel))
                {
					 //Then it is the Req Name Value
					aResolvedCurrRow.add(validateNameValue(bnResource, currReq, currRow[iColOffset], alErrors));
				}
					 else
					 {
		                _Attr attr = (_Attr) ahAttrProxies.get(sLabel); //Get the cached proxy of the attribute
				      	if (attr != null)
				        {
         			  		aResolvedCurrRow.add(validateValue(cntPage, bnResource, currReq, svAttrVal, attr, currRow[iColOffset], alErrors));
         			  	}
         	 	 	}
			}
			p_aResolvedReqData.add(aResolvedCurrRow.toArray(new String[aResolvedCurrRow.size()]));
			if (!alErrors.isEmpty())
			{
				p_hReqRowToErrorListMap.put(sRowNum,alErrors);
			}
		}
		//Sort the resolved requirements set based on the imported Req Tag value
		sortResolvedReqData();
		ahAttrProxies.clear();
	}
	/**
	 * Caches the attribute for each resolved header label. Labels the type does not resolve,
	 * including the name label, are left out of the map.
	 */
	private HashMap getAttrProxies(ReqType reqType)
	{
		HashMap ahAttrProxies = new HashMap();
    	String[] asHeaderRow = (String[]) p_aResolvedReqData.get(0);
		for(int iColCounter = 1; iColCounter < asHeaderRow.length; iColCounter++)
		{
	    	 	String sLabel =  asHeaderRow[iColCounter];
	    	 	try
	    	 	{
	    	 		_Attr attr = reqType.getAttr(sLabel, 4);
	    	 	 	if (attr != null)
	    	 	 	{
						ahAttrProxies.put(sLabel,attr);
					}
			}
	        catch (IOException ioexep){}
		}

		return ahAttrProxies;
	}
	/**
	 * Appends the resolved tag and text as the first two cells of alResolvedRow and returns the
	 * tag. For example, with prefix "TAG", tag cell "TAG2.0.3" and row 4, the tag is "TAG2.3";
	 * with a cell of "0" or "abc", it is "TAG4".
	 */
	private String processReqTagAndText(ArrayList alResolvedRow, String[] asCSVRow,
		                                String sPrefix, String sDefaultText, int iRowCount, int iCurrReqTagColIndex)
	{
    	String sPrefixNum = null;
		if(p_iHeaderFormat == SUCCESS_ONE_COL_FORMAT_TEXT)
    	{
			// If we have no req tag column we use the row number generated
			sPrefixNum  = String.valueOf(iRowCount);
		}
    	else
		{
			// Column 0 is read as the tag even when the text was found in column 0.
			sPrefixNum = processPrefixNumber(asCSVRow[0], sPrefix);
    	 	// Parse the Req Number in from the Req Tag(Original Tag) provided in the first column of the CSV
    	    try
			{
				// A number that parses to 0 has no meaning as a tag, so the row number is used
				// instead. Non-numeric results such as "2.3" are kept as they are.
				int iResult = Integer.parseInt(sPrefixNum);
				if(iResult==0)
				{
					sPrefixNum = (new Integer(iRowCount)).toString();
				}
            }
            catch(NumberFormatException nfe)
            {
				//is not numeric
            }
    	    if(sPrefixNum.trim().length() == 0)
    	    {
			    //use the resolved row index as a number. This will work if we have free form requirement tags
    	        sPrefixNum  =  String.valueOf(iRowCount);
            }
		}
    	String sReqTagValue = (sPrefix + sPrefixNum);
		alResolvedRow.add(sReqTagValue);
		
		// The parameter holds the text column index, despite its name.
		String sReqTextValue = asCSVRow[iCurrReqTagColIndex];
		if(sReqTextValue.trim().length() == 0)
		{
			//Empty Strings and requirement text's have no meaning. This value will be replaced with a default
			sReqTextValue = sDefaultText;
        }
        alResolvedRow.add(sReqTextValue);
		return sReqTagValue;
	}
    /**
     * Builds the segment arrays for every data row, then sorts them together with
     * p_aResolvedReqData. The header stays at index 0 in both lists, and entry 0 of the segment
     * list is null.
     */
    public void sortResolvedReqData()
    {
		//This function is called to sort the Requirement  businss object bean. It will sort based on the chars found within the tags
        ArrayList aResolvedReqData = new ArrayList();
		p_aOrderedParsedPrefixList = new ArrayList();
	    aResolvedReqData.add(0, p_aResolvedReqData.get(0));
	    //This will add the header names for the table to an arraylist
    	ArrayList aParsedPrefixNumbers = new ArrayList();
		//This arraylist will hold the Prefix as a collection of array. For Example TAG.2.1 would be represented as {"2", "1"}
	    aParsedPrefixNumbers.add(null);
		//Add an entry to represent the header row
	    for(int iLoopCount = 1; iLoopCount < p_aResolvedReqData.size(); iLoopCount++)
		{
			String[] acurrRow = (String[]) p_aResolvedReqData.get(iLoopCount);
    	    String sReqTagName = acurrRow[0];
			// replaceFirst treats the prefix as a regular expression, so a prefix containing regex
			// metacharacters matches differently than plain text would. For example, "TAG2.1"
			// becomes {"2","1"}.
			String[] aParsedNumber = sReqTagName.replaceFirst(this.s_sReqTypePrefix, "").split("[.]");
			//Remove the prefix from the string. The string value must be in the format 2.2.3 or 2.  or .2.1 etc.
			aParsedPrefixNumbers.add(aParsedNumber);
			//only add the prefixes to the list like 2,1 in an array for a sorting based on
	    }
	    // Sorting starts at 1 so the header and the null placeholder are never compared.
	    performQuickSort(aParsedPrefixNumbers,1, aParsedPrefixNumbers.size() -1);
	    //Sort the row with the skip depth value of 1 because we ignore the first row as it is the header
		p_aOrderedParsedPrefixList = aParsedPrefixNumbers;
	}
    /**
     * An in-place Hoare-style quicksort over [left, right]. Every swap is made in both
     * aParsedPrefixes and p_aResolvedReqData, so equal indexes keep referring to the same row.
     */
    public void performQuickSort(ArrayList aParsedPrefixes , int left, int right)
    {
		//Take the tag prefixes and sort them using the quicksort algorithm
    	int leftBound = left;
    	int rightBound = right;
    	// The pivot is captured by reference before any swaps, so it keeps its value even when its
    	// slot moves.
    	String[] sPivot = (String[]) aParsedPrefixes.get((left + right ) / 2);
		while(true)
		{
			while (comparePrefixNumbers( (String[]) aParsedPrefixes.get(leftBound), sPivot) < 0)
	    	{
	    	   	leftBound++;
			}
    	    while (comparePrefixNumbers( (String[]) aParsedPrefixes.get(rightBound), sPivot) > 0)
    	    {
                rightBound--;
            }
    	    if (leftBound <= rightBound)
    	    {
                String[] temp = (String[]) aParsedPrefixes.get(leftBound);
                String temp2[] = (String[]) p_aResolvedReqData.get(leftBound);
                aParsedPrefixes.set(leftBound, aParsedPrefixes.get(rightBound));
				p_aResolvedReqData.set(leftBound,p_aResolvedReqData.get(rightBound));
				aParsedPrefixes.set(rightBound,temp);
		    	p_aResolvedReqData.set(rightBound, temp2);
    	  	    leftBound++;
                rightBound --;
            }
    	    if (leftBound > rightBound)
    	    {
				break;
			}
		}
    	if (left < rightBound)
		{
			performQuickSort(aParsedPrefixes, left, rightBound);
        }
		if (leftBound < right)
        {
			performQuickSort(aParsedPrefixes, leftBound, right);
    	}
	}
	/**
	 * Compares tags segment by segment as integers; when all shared segments are equal, the
	 * shorter tag sorts first. For example, {"2"} < {"2","1"} < {"2","3"} < {"10"}. Each compared
	 * segment goes through Integer.parseInt.
	 */
	private int comparePrefixNumbers(String[] asLeftPrefix, String[] asRightPrefix)
	{
		int iLengthDiff = asLeftPrefix.length - asRightPrefix.length; // when doesnt have a prefix length = 0
		int iIterations;
    	if (iLengthDiff > 0)
    	{
			iIterations = asRightPrefix.length;
    	}
		else if (iLengthDiff < 0)
    	{
			iIterations = asLeftPrefix.length;
    	}
        else // they are the same depth
        {
			iIterations = asLeftPrefix.length;
		}
        for(int iLoopCount = 0; iLoopCount < iIterations; iLoopCount++)
       	{
            int leftNum  = Integer.parseInt(asLeftPrefix[iLoopCount]);
       	    int rightNum = Integer.parseInt(asRightPrefix[iLoopCount]);
       	    if (leftNum > rightNum)
       	    {
                return 1;
            }
            else if(leftNum < rightNum )
            {
   	  		   return -1;
            }
	   	}
		if(iLengthDiff > 0)
		{
			return 1;
		}
		if (iLengthDiff < 0)
		{
			return -1;
		}
		return 0;
	}
	/**
	 * Builds header row 0 of the resolved data: first the text column index (entry 0 of the column
	 * map), then the tag label, then the permitted attribute labels in CSV order. Resolved rows in
	 * processCSVReqRows follow the same column order.
	 */
	private void processCSVHeaderRow(BeanResource bnResource, int iCurrReqTagColIndex)
	{
		ArrayList alHeaderCols = new ArrayList();
    	// First add the labeled columns entered by the user
        Object oReqTagVal = p_hColumnToAttributeLabelMap.get(new Integer(0)); //Will return the index of the req text column
    	alHeaderCols.add(oReqTagVal);
		//Add the columns
    	alHeaderCols.add(bnResource.resStr(107500));
		String[] asHeaderRow = (String[]) p_aParsedCSV.get(0);
		for(int iColCounter = 1; iColCounter < asHeaderRow.length; iColCounter++)
		{
            if(iColCounter == iCurrReqTagColIndex)
            {
                continue;
            }
            else
            {
	     	 	String sLabel =  (String)p_hColumnToAttributeLabelMap.get(new Integer(iColCounter));
				if (sLabel != null && hasUpdatePermissionForAttribute(sLabel))
				{
					//user has permission to update this attribute and lookup has been successful
		        	alHeaderCols.add(sLabel);
				}
			}
		}
    	p_aResolvedReqData.add(alHeaderCols.toArray(new String[alHeaderCols.size()]));
	}
	/**
	 * Reduces an imported tag to dotted digits. For example, "TAG2.0.3" becomes "2.3", ".5."
	 * becomes "5", and "0.5" becomes "5". A zero last segment such as "2.0" becomes "2." and
	 * keeps its dot.
	 */
	private String processPrefixNumber(String sImportedTag, String sOrigPrefix)
	{
		if(sImportedTag.startsWith(sOrigPrefix))
		{
		  	// The prefix is stripped before non-digits are removed, so digits inside the prefix
		  	// never leak into the number.
		  	sImportedTag = sImportedTag.substring(sOrigPrefix.length());
        }
		sImportedTag = sImportedTag.replaceAll("[^0-9.]","");
		// Only interior zero segments are removed here; the trailing and leading cases are handled
		// below.
		sImportedTag = sImportedTag.replaceAll("(\\.)+(0)+(\\.)+",".");
		//Remove segments consisting only of zeros, e.g. 2.0.3 becomes 2.3
	 	sImportedTag = sImportedTag.replaceAll("[.]+",".");
	 	//get rid of repeated delimeters
	    if(sImportedTag.startsWith("."))
	    {
			sImportedTag = sImportedTag.substring(1);
		}
	    if(sImportedTag.endsWith("."))
	    {
			sImportedTag = sImportedTag.substring(0, sImportedTag.length() - 1);
	    }
	 	//Get rid of trailing delimeter. For prefix values TAG1.3. the last period would be removed
	 	int iLastDelim = sImportedTag.lastIndexOf(".");
	    //Now we Check the portion of the import Tag that comes after the last delimiter
	    if(iLastDelim + 1 > 1)
	   	{
	   		String sLastValue = sImportedTag.substring(iLastDelim + 1);
	   		try
	   		{
				Integer iLastVal = new Integer(sLastValue);
	     		if(iLastVal.intValue() == 0)
		      	{
					sImportedTag = sImportedTag.substring(0,iLastDelim + 1);
		      	}
	   		}
	   		catch(NumberFormatException nfe)
	   	 	{}
		}
		iLastDelim = sImportedTag.indexOf(".");
	    //Check the first portion of the cropped import Tag, if it is a zero remove it
	    if(iLastDelim > 0)
	   	{
	   		String sLastValue = sImportedTag.substring(0, iLastDelim);
	   		// No catch here. Once the earlier replaceAll calls have run, the first segment
	   		// contains only digits.
	   		Integer iLastVal = new Integer(sLastValue);
	   		//Parse the string to an Integer
			if(iLastVal.intValue() == 0)
	   	    {
				sImportedTag = sImportedTag.substring(iLastDelim + 1);
	        }
		}
		return sImportedTag;
	}
	/**
	 * Applies the name to the working requirement and returns what it reads back. On failure it
	 * records an error and returns "".
	 */
	private String validateNameValue(BeanResource bnResource,
									Requirement currReq,
									String sRawData,
									ArrayList alErrors
									)
	{
		try
		{
			currReq.setName(sRawData);
			String sName = currReq.getName();
 			if (sName == null)
		 	{
		 	    return "";
		    }
		    return sName;
		}
		catch (IOException ioexep)
		{
            saveErrorCondition(alErrors, bnResource.resStr(22001), sRawData, "\"\"");
		 	//TODO: What to do when name has contains errors?
		 	return ""; //Unable to save name for this requirement
		}
	}
	/*
	// 1. validate the attribute value
	// 2. Attempt to set the attribute value
	// a.) If the value is valid then add save the new attribute value to the new array list
	// b.) If the value is not valid...log the error and save the default value as the new attribute value to the new array list
	*/
	protected String validateValue(PageContext cntPage,
	                            BeanResource bnResource,
	                            Requirement currReq,
	                            ServAttrValue svAttrVal,
	                            _Attr attr,
	                            String sRawAttrVal,
	                            ArrayList alErrors
	                            )
	{
    	int iAttrType   = 0;
		String sDefAttrVal = "";
		_AttrValue attrValue;
		try
		{
	    	// The attribute value comes from the working requirement, so the setText calls below
	    	// change that requirement, not the imported one.
	    	attrValue = currReq.getAttrValue(new Integer(attr.getKey()), 1);
 	    	iAttrType = attrValue.getDataType();
			// The label is used as the error entry's attribute name, not as a default value.
			sDefAttrVal = attr.getLabel();
		}
		catch (IOException ioexep)
		{
	    	return "";
    	}
		String sReturn = "";
		switch (iAttrType)
		{
			case 0:
			{
				String sAttrVal = sRawAttrVal.trim();
				try
				{
					// A lookup that throws means the item is not valid; the default items of the
					// list then take its place.
					sReturn = attrValue.getListItemValue(sAttrVal, 4).getText();
				}
				catch(IOException ioexep)
				{
					ArrayList a= new ArrayList();
					setDefaultListValue(attr, a);
					sReturn = convertListValueToString(a);
					saveErrorCondition(alErrors, sDefAttrVal, sRawAttrVal, sReturn);
				}
			}
			break;
			case 10:
			{
				//1. Loop through each comma separated value provided for this attribute
				//2. For each valid value add it to the validated list
				//3. If the list is empty use the default values
				//4. If the list is not empty and all items are invalid...use the default...log
				StringTokenizer st = new StringTokenizer(sRawAttrVal, ",");
				ArrayList aAttrVal = new ArrayList();
				if (st.countTokens() == 0)
				{
						try
						{
							aAttrVal.add(attrValue.getListItemValue(sRawAttrVal.trim(), 4).getText());
						}
						catch(IOException ioexep)
						{}
				}
				else
				{
					while(st.hasMoreElements())
					{
	                	String sCurrVal = ((String)st.nextElement()).trim();
						try
						{
							aAttrVal.add(attrValue.getListItemValue(sCurrVal, 4).getText());
						}
						catch(IOException ioexep)
						{}
					}
				}
				// Any values that fail are skipped without being recorded; the error entry is
				// written only when no value is valid at all.
				if (aAttrVal.isEmpty())
				{
					setDefaultListValue(attr, aAttrVal);
					saveErrorCondition(alErrors, sDefAttrVal, sRawAttrVal, convertListValueToString(aAttrVal));
				}
				sReturn = convertListValueToString(aAttrVal);
			}
			break;
			default:
			try
			{
				attrValue.setText(sRawAttrVal);
				sReturn = attrValue.getText();
				if (sReturn == null)
				{
					// no text available, use the default value
					sReturn = getDefaultNonListValue(attr);
				}
			}
			catch (Exception ioexep)
			{
				//default value
				sReturn = getDefaultNonListValue(attr);
				saveErrorCondition(alErrors, sDefAttrVal, sRawAttrVal, sReturn);
			}
		}
		return sReturn;
	}
	/**
	 * Records a {label, raw, final} triple. Blank values are shown as "" in quotes, so the quoted
	 * empty value and an empty raw value compare as equal and are not recorded.
	 */
	private void saveErrorCondition(ArrayList alErrors, String sAttrLabel,	String sRawVal, String sFinalVal)
	{
		String[] as = new String[3];
		as[0] = sAttrLabel;
		if (sRawVal.trim().length() == 0)
		{
			sRawVal = "\"\"";
		}
		if (sFinalVal.trim().length() == 0)
		{
			sFinalVal = "\"\"";
		}
		as[1] = sRawVal;
		as[2] = sFinalVal;
		if (! sRawVal.equals(sFinalVal))
		{
			//only save where there is actually a change in data so we don't get
			//a long list of attributes where the whole list is just deleted.
			alErrors.add(as);
		}
	}
	private String convertListValueToString(ArrayList al)
	{
		StringBuffer sb = new StringBuffer();
		for(int i=0; i<al.size(); i++)
		{
			String sAttrVal = (String) al.get(i);
			if (i != 0)
			{
				sb.append(",");
			}
			sb.append(sAttrVal);
		}
		return sb.toString();
	}
	/**
	 * Converts comma-separated item text into list item keys, for storing through updateAttrValue.
	 * Items that do not match are dropped, so the result may be empty.
	 */
	private ArrayList convertStringToListValue(_Attr attr, String sRawONItems )
	{
		StringTokenizer st = new StringTokenizer(sRawONItems, ",");
		//Retrieve an iteration of attribute list
		ArrayList aAttr = new ArrayList();
		if (st.countTokens() == 0)
		{
			try
			{
				//Find the listItem that matches the Object Number provided in this requirement
				_ListItem item = attr.getListItem(sRawONItems, 4);
					aAttr.add(String.valueOf(item.getKey()));
		   	}
 	   		catch (IOException ioexep)
 	   		{
 	   		}
 	   		return aAttr;
		}

		while(st.hasMoreTokens() == true)
		{
			try
			{
				//Find the listItem that matches the Object Number provided in this requirement
				_ListItem item = attr.getListItem(st.nextToken(), 4);
				aAttr.add(String.valueOf(item.getKey()));
			}
			catch (IOException ioexep)
    		{
    		}
		}
		return aAttr;
	}

	/**
	 * Adds the text of every item marked as default; this can add none or several.
	 */
	private void setDefaultListValue(_Attr attr, ArrayList alAttr)
	{
		try
 		{
 			_ListItems attrDefaultListItems = (_ListItems) attr.getListItems();
 			for(int i=1; i<=attrDefaultListItems.getCount();i++)
			{
				_ListItem li = attrDefaultListItems.getItem(new Integer(i), 3);
				if(li.isDefault()== true)
				{
					alAttr.add(li.getText());
				}
			}
 		}
 		catch(IOException ioexep)
 		{}
	}
	private String getDefaultNonListValue(_Attr attr)
	{
		String sReturn = "";
		try
    	{
 	    	String sDefAttrVal = attr.getDefText();
			if(sDefAttrVal== null)
		   	{
				sReturn = "";
			}
			else
			{
				sReturn = sDefAttrVal;
		  	}
		}
		catch(java.io.IOException ex)
		{}
		//IF we do not get any default value then just return an empty string
		return sReturn;
	}
    public ArrayList getResolvedReqData()
	{
        return p_aResolvedReqData;
    }
	/**
	 * Rebuilds the per-row status map and clears the parent, real-tag and result maps, so it must
	 * run before any commit. Keys are resolved row indexes, with 1 as the first data row.
	 */
	public HashMap processRequirementStatus(PageContext cntPage)
	{
        p_hReqRowToStatusMap = new HashMap();
        p_hChildReqTagToParentReqTagMap = new HashMap();
        p_hRawReqTagRowToRealReqTagMap = new HashMap();
        p_hRawReqTagRowToResultMap  = new HashMap();
        ServReq svReq = (ServReq)cntPage.getAttribute("s_svReq" ,PageContext.PAGE_SCOPE);
    	if (isCreateConflictResolution())
    	{
		    processCreateStatus(cntPage, svReq);
		}
		else // update existing reqs
		{
		    processUpdateStatus(cntPage);
		}
    	return p_hReqRowToStatusMap;
	}
	/**
	 * In create mode every row becomes new; the only choice is whether an earlier row is its
	 * direct parent.
	 */
	protected void processCreateStatus(PageContext cntPage, ServReq svReq)
	{

	    for(int iLoopCount = 1; iLoopCount < p_aResolvedReqData.size(); iLoopCount++)
	    {
			boolean bHasParent = hasParentInResolvedReqData(iLoopCount);
			if(bHasParent== true)
			{
	       	     p_hReqRowToStatusMap.put(new Integer(iLoopCount), new Integer(STATUS_CREATE_NEW_CHILD_REQUIREMENT));
			}
			else
			{
	            p_hReqRowToStatusMap.put(new Integer(iLoopCount), new Integer(STATUS_CREATE_NEW_REQUIREMENT));
			}
	    }
    }
	/**
	 * A query that completes counts as found. Any exception counts as not found, and in the
	 * extended update mode a dotted tag is queued for creation instead.
	 */
	protected void processUpdateStatus(PageContext cntPage)
    {
        RPXInstance oRPXInstance = (RPXInstance) cntPage.getAttribute("oRPXInstance" ,PageContext.PAGE_SCOPE);
        String[] asGUIDs = new String[1]; String sTag = null;
        try{  asGUIDs[0] = oRPXInstance.getProject().getGUID();}catch(IOException ioexep){}
	    String[] asTemp = new String[1];
		boolean bUpdateExt = isUpdateExtConflictResolution();
		for(int iLoopCount = 1; iLoopCount < p_aResolvedReqData.size(); iLoopCount++)
	    {
            sTag = ((String[])p_aResolvedReqData.get(iLoopCount))[0];
            try
            {
			// -2 is a criteria code passed unchanged in the query text; the tag is inserted
			// without quoting.
			String sQueryDef = "ReqType.Key(" + s_sReqTypeKey + ") " + s_sReqTypeKey+".Criteria(-2 = " + sTag + ")";
            oRPXInstance.getBeanRPX().getWebSvcs().getQueryFetchReqKeys(1, 2, asGUIDs, sQueryDef, asTemp, false);
            p_hReqRowToStatusMap.put(new Integer(iLoopCount), new Integer(STATUS_UPDATE_ATTRIBUTES));
            }
            catch (Exception ie)
            {
				if (bUpdateExt && sTag.lastIndexOf(".") > 0)
				{
					//In this case we will assume that the parent and child requirements will be given in the right order.
					p_hReqRowToStatusMap.put(new Integer(iLoopCount), new Integer(STATUS_CREATE_NEW_REQUIREMENT));
				}
				else
				{
					p_hReqRowToStatusMap.put(new Integer(iLoopCount), new Integer(STATUS_REQUIREMENT_NOT_FOUND));
				}
            }
        }
    }
    /**
     * Update modes show tags as they are. In create mode the resource string is inserted after the
     * prefix, with its first character dropped, and each dot is replaced by the full lower-cased
     * string. This requires validateCSV to have set m_bnResource.
     */
    public String formatReqTagBasedOnConflictResolution(String sReqTag)
    {
		if (isUpdateConflictResolution() || isUpdateExtConflictResolution())
		{
			return sReqTag;
		}
		String sFormattedReqTag = sReqTag.replaceFirst(s_sReqTypePrefix,
				s_sReqTypePrefix + m_bnResource.resStr(96306).substring(1).toLowerCase());
		if (sFormattedReqTag.indexOf(".") < 0)
		{
			return sFormattedReqTag;
		}
		return sFormattedReqTag.replaceAll("[.]", m_bnResource.resStr(96306).toLowerCase());
	}
    /**
     * Rows are committed in the order given. In create mode a parent row must come before its
     * children, because a child looks up the tag its parent was saved under.
     */
    public void commitRequirementImport(PageContext cntPage, ServAttrValue svAttrValue , ServReq svReq, ServReqType svReqType, ServPkgExplorer svPkgExplorer, String[] asReadyForImportRows)
    {
        ReqType reqType   = svReqType.resolveReqTypeKeyString(cntPage, s_sReqTypeKey);
        String[] asHeaderCols = (String[]) p_aResolvedReqData.get(0);
		for(int iLoopCount = 0; iLoopCount < asReadyForImportRows.length; iLoopCount++)
        {
    		if (isCreateConflictResolution())
    		{
				commitCreate(cntPage, svAttrValue , svReq , reqType, svPkgExplorer, asHeaderCols, Integer.parseInt(asReadyForImportRows[iLoopCount]));
            }
			else
			{
				//Update existing or update extended have the same behavior. Child Req can be created if parent req exists
                commitUpdate   (cntPage, svAttrValue , svReq , reqType,                             asHeaderCols, Integer.parseInt(asReadyForImportRows[iLoopCount]));
            }
		}
	}
    public void commitRequirementImport(PageContext cntPage, ServAttrValue svAttrValue , ServReq svReq, ServReqType svReqType, ServPkgExplorer svPkgExplorer, int iRowNum)
    {
        ReqType reqType   = svReqType.resolveReqTypeKeyString(cntPage, s_sReqTypeKey);
        String[] asHeaderCols = (String[]) p_aResolvedReqData.get(0);
		if (isCreateConflictResolution())
    	{
    		commitCreate(cntPage, svAttrValue , svReq , reqType, svPkgExplorer, asHeaderCols, iRowNum);
        }
		else
		{
		    commitUpdate(cntPage, svAttrValue , svReq , reqType,                             asHeaderCols, iRowNum);
		}
	}
	private void commitCreate(PageContext cntPage, ServAttrValue svAttrValue , ServReq svReq, ReqType reqType, ServPkgExplorer svPkgExplorer, String[] asHeaderCols, int iRowNum)
	{
		BeanResource bnResource = (BeanResource) cntPage.getAttribute("g_bnResource" ,PageContext.APPLICATION_SCOPE);
        String sParentReqKey    = null;
		// iRowNum indexes p_aResolvedReqData, whose column 0 is the tag and column 1 the text.
		String[] asRow = (String[]) p_aResolvedReqData.get(iRowNum);
		String sReqTagValue = asRow[0];
		//Add the internal req tag value from the resolved row as the req tag
		String sParentReqTag = (String) p_hChildReqTagToParentReqTagMap.get(sReqTagValue);
		//if this is not null than the current requirement to be created is a child requirement
		//The parent req is guaranteed to exist before the child because of the import order
		//
		if (sParentReqTag != null)
		{
			//Get the real parent requirement tag based on the original tag
			String sRealParentReqTag = (String) p_hRawReqTagRowToRealReqTagMap.get(sParentReqTag);
			 //The raw parent tag must have an entry in the map. Anything without a parent will be created before a child.
			try
			{
				sParentReqKey = String.valueOf(svReq.getReqByFullTag2(cntPage, sRealParentReqTag, 0).getKey());
			}// NOTE: The parent requirement has to exist because the import file should already be sorted

			catch (Exception ioexep)
			{
			    p_hRawReqTagRowToResultMap.put(sReqTagValue + iRowNum, new Integer(RESULT_ERROR));
				return;
			}
		}
		int iPkgKey = s_iPackageKey;
		Requirement _rRequirement = svReq.createNewReq(cntPage, s_sReqTypeKey, sParentReqKey, ""/*name*/, asRow[1]/*text*/,  false /*Do not save yet*/);
		try
		{
			_rRequirement.setText(asRow[1]);
		}
		catch (Exception ioexep)
		{
			//If there is an exception set the result as an error for this row of data.
			p_hRawReqTagRowToResultMap.put(sReqTagValue + iRowNum, new Integer(RESULT_ERROR));
			return;

		}
		// The requirement is placed in the chosen package before attributes are set; nothing is
		// persisted until Save below.
		svPkgExplorer.updateReqPackage(cntPage, _rRequirement, iPkgKey, "",  false /*Do not save yet*/);
		
		// Attribute columns start at 2, after tag and text. The header label in the same column
		// names the attribute.
		for(int iLoopCount = 2; iLoopCount < asRow.length; iLoopCount++)
		{
			String sAttrLabel = asHeaderCols[iLoopCount];
			String sAttrValueForImport = asRow[iLoopCount];
			try
			{
				if(sAttrLabel.equals(bnResource.resStr(22001)))
				{
					_rRequirement.setName(sAttrValueForImport);
				}
				else
				{
					// Lookup is by the header label; a failure ends the row as RESULT_ERROR
					// without saving.
					_Attr _tAttr = reqType.getAttr(sAttrLabel, 4);
					int iAttrKey = _tAttr.getKey();
					String[] asAttrValueForImport = null;
					switch(_tAttr.getDataType())
					{
						case 0:
						case 10:
							ArrayList aListTokens  = convertStringToListValue(_tAttr, sAttrValueForImport);
							asAttrValueForImport = (String[])aListTokens.toArray(new String[aListTokens.size()]);
						break;
				 		default:
							asAttrValueForImport = new String[]{sAttrValueForImport};
				 	}
				 	svAttrValue.updateAttrValue(cntPage, _rRequirement, iAttrKey, asAttrValueForImport, "");
				}
			}
			catch (IOException ex)
			{
                p_hRawReqTagRowToResultMap.put(sReqTagValue + iRowNum, new Integer(RESULT_ERROR));
				return;
			}
		}
		try
		{
			// Any error recorded earlier for this row key stops the save.
			if (p_hRawReqTagRowToResultMap.get(sReqTagValue + iRowNum) == null)
			{
				_rRequirement.Save();
				// Tag form 2 is stored so that child rows can find this requirement as their
				// parent.
				p_hRawReqTagRowToRealReqTagMap.put(sReqTagValue + iRowNum, _rRequirement.getTag(2));
				p_hRawReqTagRowToResultMap.put(    sReqTagValue + iRowNum, new Integer(RESULT_CREATED_NEW_REQUIREMENT));
			}
		}
		catch (IOException ioexep)
		{
			p_hRawReqTagRowToResultMap.put(sReqTagValue + iRowNum, new Integer(RESULT_ERROR));
		}
  	}

	private void commitUpdate(PageContext cntPage, ServAttrValue svAttrValue , ServReq svReq,  ReqType reqType, String[] asHeaderCols, int iRowNum)
	{
        ServPkgExplorer svPE  = (ServPkgExplorer) cntPage.getAttribute("s_svPkgExplorer" ,PageContext.SESSION_SCOPE);
        // Statuses come from processRequirementStatus; a row without a status is still processed.
        Integer oPackageStatus = (Integer) p_hReqRowToStatusMap.get(new Integer(iRowNum));
		if (oPackageStatus != null &&
			oPackageStatus.intValue() == STATUS_REQUIREMENT_NOT_FOUND)
		{
			//do nothing.
			return;
		}
		BeanResource bnResource = (BeanResource) cntPage.getAttribute("g_bnResource" ,PageContext.APPLICATION_SCOPE);
		BeanTrace bnTrace = (BeanTrace) cntPage.getAttribute("p_bnTrace");
		String[] asRow = (String[]) p_aResolvedReqData.get(iRowNum);
		String sReqTagValue = asRow[0];
		//The req tag is the first column of each imported row
		Requirement currRequirement = null;
		boolean bNeedParentCreate = false;
		try
		{
            // A null result exits without creating anything; only rows expected to exist are
            // marked as errors.
            currRequirement = svReq.getReqByFullTag2(cntPage, sReqTagValue, 1);
			if (currRequirement == null)
			{
				if (oPackageStatus != null &&
					oPackageStatus.intValue() == STATUS_UPDATE_ATTRIBUTES)
				{
					p_hRawReqTagRowToResultMap.put(sReqTagValue + iRowNum, new Integer(RESULT_ERROR));
                }
				return;
			}
		}
		catch (Exception e)
		{
			//Then the requirement for this row does not currently exist on the next Req Pro import
			//First check whether this is a child Req that we can go ahead and create
			int iLastDelim = sReqTagValue.lastIndexOf(".");
			// Only a non-empty part before the last dot leads to creating a child.
			if(iLastDelim > 0)
			{
	            bNeedParentCreate = true;
			}
			else
			{
				return;
			}
		}
		boolean bCreatedAsChild = false;
    	if(bNeedParentCreate == true)
		{
            String sParentReqKey    = null;
            Requirement reqParent = null;
			Requirement reqCreated = null;
			int iLastDelim = sReqTagValue.lastIndexOf(".");
            //this must be a direct descendant otherwise we wouldn't have gotten here
           	String sParentReqTagValue =  sReqTagValue.substring(0, iLastDelim);
           	try
            {
			    sParentReqKey = String.valueOf(svReq.getReqByFullTag2(cntPage, sParentReqTagValue, 0).getKey());
		    }
		    catch(Exception ioexep)
		    {
				// Argh...cant get to the parent either....just stop processing this row
		        return;
		    }
		    //Create the child requirement under the parent
			currRequirement = svReq.createNewReq(cntPage, s_sReqTypeKey, sParentReqKey, ""/*name*/, asRow[1]/*text*/,  false /*Do not save yet*/);
		   	if (currRequirement == null)
		   	{
				//Error condition. Record the error and stop processing this row
				p_hRawReqTagRowToResultMap.put(sReqTagValue + iRowNum, new Integer(RESULT_ERROR));
				return;
			}
			try
			{
			    currRequirement.setText(asRow[1]);
	    		bCreatedAsChild = true;
			}
			catch (Exception ioexep)
			{
                //If there is an exception set the result as an error for this row of data.
			    p_hRawReqTagRowToResultMap.put(sReqTagValue + iRowNum, new Integer(RESULT_ERROR));
			    return;
			}
		}
		//First check if the user has package permissions for this requirement
		boolean bPkgPerm = false;

    	try
		{
			com.bravoria.reqpro.rpx.Package myPackage = svPE.getPackage(cntPage, currRequirement.getPackageKey());
			// This permission check runs for both updated and newly created child requirements.
			bPkgPerm = myPackage.IsPermitted(8, 3);
		}
		catch (Exception ioexep)
		{
			bnTrace.trace("BeanCSVImport: erro occurred while getting the package permissions of the requirement" + ioexep);
			bnTrace.outputTraces();
		}
		if (!bPkgPerm)
		{
			bnTrace.trace("BeanCSVImport: Doesn't have package permissions to update the requirement with tag => "+ sReqTagValue);
			bnTrace.outputTraces();
			p_hRawReqTagRowToResultMap.put(sReqTagValue + iRowNum, new Integer(RESULT_PKG_UPDATE_PERMS_ERROR));
		   return;
		}
		// Columns are applied in the same way as in commitCreate, starting after tag and text.
		for(int iLoopCount = 2; iLoopCount < asRow.length; iLoopCount++)
		{
			String sAttrLabel = asHeaderCols[iLoopCount];
			String sAttrValueForImport = asRow[iLoopCount];
			try
			{
				if(sAttrLabel.equals(bnResource.resStr(22001)))
				{
					currRequirement.setName(sAttrValueForImport);
				}
				else
				{
					_Attr _tAttr = reqType.getAttr(sAttrLabel, 4);
					int iAttrKey = _tAttr.getKey();
					String[] asAttrValueForImport = null;
					switch(_tAttr.getDataType())
					{
						case 0:
						case 10:
						{
							ArrayList aListTokens  = convertStringToListValue(_tAttr, sAttrValueForImport);
							asAttrValueForImport = (String[])aListTokens.toArray(new String[aListTokens.size()]);
						}
						break;
				 		default:
							asAttrValueForImport = new String[]{sAttrValueForImport};
				 	}
					svAttrValue.updateAttrValue(cntPage, currRequirement, iAttrKey, asAttrValueForImport, "");
				}
			}
			catch (IOException ioexep)
			{
				p_hRawReqTagRowToResultMap.put(sReqTagValue + iRowNum, new Integer(RESULT_ERROR));
				return;
			}
		}

		try
		{
			if (p_hRawReqTagRowToResultMap.get(sReqTagValue + iRowNum) == null)
			{
				currRequirement.Save();
				p_hRawReqTagRowToRealReqTagMap.put(sReqTagValue + iRowNum,currRequirement.getTag(2));
				// Rows created as children report as created rather than updated.
				if (bCreatedAsChild == true)
				{
					p_hRawReqTagRowToResultMap.put(sReqTagValue + iRowNum, new Integer(RESULT_CREATED_NEW_REQUIREMENT));
				}
				else
				{
					p_hRawReqTagRowToResultMap.put(sReqTagValue + iRowNum, new Integer(RESULT_UPDATED_REQUIREMENT));
				}
			}
		}
		catch (IOException ioexep)
		{
			p_hRawReqTagRowToResultMap.put(sReqTagValue + iRowNum, new Integer(RESULT_ERROR));
		}
	}
    public HashMap getCSVColToAttrLabelMap()
    {
        return p_hColumnToAttributeLabelMap;
    }
    public HashMap getAttributeLabelToPermissionMap()
    {
        return p_hAttributeLabelToUpdatePermMap;
    }

	/**
	 * Labels with no recorded permission, including those whose permission read failed, count as
	 * not updatable.
	 */
	public boolean hasUpdatePermissionForAttribute(String sAttributeLabel)
	{
		Integer iPermission = (Integer) p_hAttributeLabelToUpdatePermMap.get(sAttributeLabel);
		if (iPermission != null && iPermission.intValue() == PERM_ATTR_UPDATE_YES)
		{
			return true;
		}
		return false;
 	}
    public HashMap getReqTagToErrorListParamsMap()
	{
	    // For cases where there are validation fix issues for attribute values.
	    // Each key is the req tag for the row.
	    // The value is an arraylist of fix issues.
	    // Each fix issue is a str array
	    // string array element 0 is the attr label
	    // string array element 1 is the raw value provided by the user for that column
	    // string array element 2 is the value actually used for that column
	    // if the raw vs. final are the same we do not add it to the array
	    return p_hReqRowToErrorListMap;
	}
	public HashMap getRawReqTagRowToRealReqTagMap()
	{
		return p_hRawReqTagRowToRealReqTagMap;
    }
    public HashMap getRawReqTagRowToResultMap()
	{
	    // For each row that was processed result array.
	    // The raw req tag is a combination of actual tag name plus the row num.
	    // We need this because of duplicate req tags in the csv but assigned to different rows.
	    return p_hRawReqTagRowToResultMap;
	}
	public HashMap getReqRowToStatusMap()
	{
	    return p_hReqRowToStatusMap;
	}
	public void setCreateConflictResolution()
	{
	    s_iConflictResolution = CONFLICT_CREATE_NEW_REQS;
    }
	public void setUpdateExtConflictResolution()
	{
	    s_iConflictResolution = CONFLICT_UPDATE_EXT_EXISTING_REQS;
    }
	public boolean isUpdateExtConflictResolution()
	{
    	return (s_iConflictResolution == CONFLICT_UPDATE_EXT_EXISTING_REQS);
	}

	public void setUpdateConflictResolution()
	{
	    s_iConflictResolution = CONFLICT_UPDATE_EXISTING_REQS;
    }
    public boolean isUpdateConflictResolution()
    {
		return (s_iConflictResolution == CONFLICT_UPDATE_EXISTING_REQS);
    }
    public boolean isCreateConflictResolution()
    {
		return (s_iConflictResolution == CONFLICT_CREATE_NEW_REQS);
    }
	public boolean isErrorResult(Integer oResult)
	{
        return (oResult.intValue() == RESULT_ERROR);
	}
	public boolean isCreateResult(Integer oResult)
	{
	    return (oResult.intValue() == RESULT_CREATED_NEW_REQUIREMENT);
	}
	public boolean isPkgUpdateSecErrorResult(Integer oResult)
	{
	    return (oResult.intValue() == RESULT_PKG_UPDATE_PERMS_ERROR);
	}
	public void setReqTypeKey(String sReqTypeKey)
	{
	    s_sReqTypeKey =  sReqTypeKey;
	}
	public String getReqTypeKey()
	{
	    return s_sReqTypeKey;
	}
	public void setPackageKey(int iPackageKey)
	{
	    s_iPackageKey = iPackageKey;
	}
	public int getPackageKey()
	{
		return s_iPackageKey;
	}
	public void setRequirementPermission(int iPermission)
    {
	    s_iReqPerm = iPermission;
    }
	/**
	 * Requires a level of at least 7 on the requirement type and create permission on the target
	 * package. The root package is checked through the root object because svPE.getPackage is not
	 * used for it.
	 */
	public boolean hasCreatePermission(PageContext cntPage)
	throws Exception
	{
		int iReqProPerm = 7;
		boolean bReqTypePerm = false;
		if (s_iReqPerm >= iReqProPerm)
		{
			bReqTypePerm = true;
		}

		return bReqTypePerm && hasPkgPermissions(cntPage, s_iPackageKey, iReqProPerm );
	}
 	public boolean hasPkgPermissions(PageContext cntPage, int iPackageKey, int iPermission )
    throws Exception
    {
		boolean bPerm = false;
	    ServPkgExplorer svPE = (ServPkgExplorer) cntPage.getAttribute("s_svPkgExplorer" ,PageContext.SESSION_SCOPE);
		BeanTrace bnTrace = (BeanTrace) cntPage.getAttribute("p_bnTrace");
		RPXInstance oRPXInstance = (RPXInstance) cntPage.getAttribute("oRPXInstance" ,PageContext.PAGE_SCOPE);
		com.bravoria.reqpro.rpx.Package myPackage  = null;
        _RootPackage oroot = (_RootPackage) oRPXInstance.getProject().GetRootPackage(false);
    	boolean bRoot = false;
    	if (iPackageKey == svPE.getRootPackageID())
    	{
 			bRoot = true;
		}
		if (bRoot == false)
		{
			myPackage  = svPE.getPackage(cntPage, iPackageKey);
		}
		bnTrace.trace("BeanCSVImport: Tryin to verify the package permissions");
 		// Only level 7 is handled; any other value returns false.
 		switch (iPermission)
 		{
            case 7:
            	if (bRoot)
            	{
					bPerm = oroot.IsCreatePermitted(8, 0);
				}
				else
				{
					bPerm = myPackage.IsCreatePermitted(8, 0);
                }
            	break;
        }
		return bPerm;
	}
	public boolean hasUpdatePermission()
	{
		//The permission specified here is the ReqType->AttributePermissions
	  	int iReqProPerm = 3;
	    return (s_iReqPerm >= iReqProPerm);
	}

	/**
	 * Returns true and records the parent when an earlier row's tag followed by '.' starts the
	 * current tag and the two differ by exactly one segment. For example, "TAG2" on row 1 is the
	 * parent of "TAG2.1" on row 3, recorded as "TAG21". Rows 0 and 1 never have a parent.
	 */
	public boolean hasParentInResolvedReqData(int iReqIndex)
	{
		//iReqIndex is always expected to be greater than zero. The header row is skipped
		if(iReqIndex < 2)
		{
			return false;
		}
		String[] asCurrRow = (String[]) p_aResolvedReqData.get(iReqIndex); //Get the req tag from the current row passed in
		String sCurrTag = asCurrRow[0]; //sCurrTag is the tag Name in the 0th column in the row;
		for(int iLoopCount = 1; iLoopCount < iReqIndex; iLoopCount++)
		{
			String[] asPotParentRow = (String[]) p_aResolvedReqData.get(iLoopCount);
	    	String asParentTag = asPotParentRow[0]; //Get the tag name from the potential parent row
			// indexOf matches anywhere in the tag, but the check of the next character only makes
			// sense when the parent tag is a leading part of it.
			if(sCurrTag.indexOf(asParentTag) > -1 && !sCurrTag.equalsIgnoreCase(asParentTag))
	        {
				if(sCurrTag.charAt(asParentTag.length()) == '.')
		        {
	                // indexOf == -1 means the string wasnt found so not a parent
			    	// equalsIgnoreCase = true means that the parent string is the same as the child string (therefore not a parent)
                    int iParentCardinality = ((String[]) p_aOrderedParsedPrefixList.get(iReqIndex)).length;
		            int iChildCardinality  =  ((String[]) p_aOrderedParsedPrefixList.get(iLoopCount)).length;
			        // Add the Row offset of the parent relative to the mapped parsed prefixes.
					// Use the prefix to validate the parent child relationship
					if(iParentCardinality - iChildCardinality == 1) // only a difference of 1
					{
						p_hChildReqTagToParentReqTagMap.put(sCurrTag,asParentTag + iLoopCount); // Note: Careful here as this will append the int iLoopCount
                        return true;
					}
				}
	        }
		}
		return false;
	}
	/**
	 * The stored map value is used only as a presence check; the parent tag returned is cut from
	 * sFullTag at its last dot.
	 */
	public String getParentReqTag(String sFullTag)
	{
		String sParentTag = (String)p_hChildReqTagToParentReqTagMap.get(sFullTag);
		if(sParentTag!= null)
		{
			sParentTag = sFullTag.substring(0, sFullTag.lastIndexOf("."));
        }
		return sParentTag;
	}
	/**
	 * Resets the scalar settings only; the parsed data, resolved data and maps are kept until the
	 * next parse or process call replaces them.
	 */
	public void init()
	{
        s_sReqTypeKey       = null; // s_sReqTypePrefix comes from Req Type
	    p_sSourceCSV        = null;
	    s_sReqTypeName      = null;
        p_iHeaderFormat     = 0;
		s_iConflictResolution = CONFLICT_CREATE_NEW_REQS;

		s_iPackageKey = 0;
     	s_iReqPerm    = 0;

	}
}
