package com.bravoria.reqweb.webclasses;

import com.bravoria.reqpro.queryengine.ProjStructSpecifier;
import com.bravoria.reqpro.queryengine.QueryDef;
import com.bravoria.reqpro.queryengine.Token;
import com.bravoria.reqpro.queryengine.TypedCompRelExpression;
import com.bravoria.reqpro.queryengine.TypedComplexExpression;
import com.bravoria.reqpro.queryengine.TypedSimpleExpression;
import com.bravoria.reqpro.rpx.Attr;
import com.bravoria.reqpro.rpx.Document;
import com.bravoria.reqpro.rpx.Documents;
import com.bravoria.reqpro.rpx.ListItem;
import com.bravoria.reqpro.rpx.ListItems;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.User;
import com.bravoria.reqpro.rpx.Users;
import com.bravoria.reqweb.vba.Collection;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;

/**
 * Servlet helper that reads query definitions into criteria, sort and relationship strings and
 * renders the HTML rows of the view edit page.
 */
public class ServQuery extends ServReqWebServlet
{
	/**
	 * Passed to every QueryString call in this class except the when-traced criteria, which pass
	 * {2}.
	 */
	private static final int[] mc_aiQueryLookupByPrefix = {1};

	// the system attribute keys, paired by index with their query engine data types
  public final static int[] mc_aiSystemAttrKeys = {
    -15,
    -8,
    -23,
    -6,
    -9,
    -17,
    -12,
    -101,
    -100,
    -3
  };

  public final static int[] mc_aiSystemAttrDataTypes = {
    2,
    0,
    1,
    0,
    1,
    4,
    1,
    0,
    0,
    2
  };

	/**
	 * Returns the first relationship expression whose type equals iRelType. It returns null when
	 * none matches, when the querydef has none, or when reading them fails.
	 */
	public TypedCompRelExpression getRelExpr(QueryDef oQueryDef, int iRelType)
	{
		try
		{
			Collection coll = new Collection(oQueryDef.getRelExpressions());
			trace("ServQuery.getRelExpr: got relExprs collection from querydef");
            
			int iCount = 0;
			if((coll != null) && ((iCount = coll.Count()) > 0))
			{
				// The collection is 1-based, so the index runs from 1 to Count inclusive.
				for (int i = 1; i <= iCount; i++)
				{
					TypedCompRelExpression oReExpr = new TypedCompRelExpression(coll.Item(new Integer(i)));
					if(oReExpr.getRelType() == iRelType)
					{
						trace("ServQuery.getRelExpr: found relExpr for reltype: " + iRelType);
						return oReExpr;
					}
				}
				trace("ServQuery.getRelExpr: could not find existing relExpr for reltype: " + iRelType);
				return null;
			}
			else
			{
				trace("ServQuery.getRelExpr: no relExprs collection or empty collection");
				return null;
			}
		}
		catch (Exception ex)
		{
			trace("ServQuery.getRelExpr: Could not get relExpr: " + ex);
			return null;
		}
	}
	
	/**	This retrieves the attribute criteria expressions in a table for the given qd.
	 *
	 * @return key is an attr key, value is a TypedSimpleExpression 
	 */
	public Hashtable getAttributeCriteriaExpressions(QueryDef oQueryDef)
	{
		Hashtable htblAttrs = new Hashtable();
		try
		{
			Collection collComExprs = new Collection(oQueryDef.getComplexExpressions());
			int iCount = collComExprs.Count();
			for (int i = 1; i <= iCount; i++)
			{
				TypedComplexExpression oCompExpr = new TypedComplexExpression(collComExprs.Item(new Integer(i)));
				// Attribute keys in later complex expressions overwrite matching keys from earlier
				// ones.
				htblAttrs.putAll(getAttributeCriteriaExpressions(oCompExpr));
			}
		}
		catch (Exception ex)
		{
			trace("ServQuery.getAttributeCriteriaExpressions raised: " + ex);
		}
		
		return htblAttrs;
	}

	/**	This retrieves the attribute criteria expressions in a table for the given comp expr.
	 *	Only simple expression tokens are collected.
	 *
	 * @return key is an attr key, value is a TypedSimpleExpression 
	 */
	public Hashtable getAttributeCriteriaExpressions(TypedComplexExpression oCompExpr)
	{
		Hashtable htblAttrs = new Hashtable();
		
		try
		{
			Collection collTokens = new Collection(oCompExpr.getTokens());

			int iCount = collTokens.Count();
			for (int i = 1; i <= iCount; i++) {
				Token oToken = new Token(collTokens.Item(new Integer(i)));
				// 6 is the simple expression token type
				if(oToken.getTokenType() == 6)
				{
					TypedSimpleExpression  oSimpleExpr = new TypedSimpleExpression(oToken.getToken());
					// If the same attribute key appears twice, the later expression replaces the
					// earlier one.
					htblAttrs.put(oSimpleExpr.getAttrKey(), oSimpleExpr);
				}
			}
		}
		catch (Exception ex)
		{
			trace("ServQuery.getAttributeCriteriaExpressions raised: " + ex);
		}
		
		return htblAttrs;
	}
	
	/**	This retrieves the attribute sort expressions in a table for the given qd.
	 *	It retrieves all attributes for which sorting was defined.
	 *
	 * @return key is an attr key, value is an Object array: (TypedSimpleExpression, Integer(precedence))
	 */
	public Hashtable getAttributeSortExpressions(QueryDef oQueryDef)
	{
		Hashtable htblAttrs = new Hashtable();
		try
		{
			int iSortPrec = 0;
			
			Collection collSortExprs = new Collection(oQueryDef.getSortExpressions());
			int iCount = collSortExprs.Count();
			for (int i = 1; i <= iCount; i++)
			{
				TypedComplexExpression oCompExpr = new TypedComplexExpression(collSortExprs.Item(new Integer(i)));

				Collection collTokens = new Collection(oCompExpr.getTokens());
				int iTokenCount = collTokens.Count();
				for (int j = 1; j <= iTokenCount; j++) 
				{
					Token oToken = new Token(collTokens.Item(new Integer(j)));
					// 6 is the simple expression token type
					if(oToken.getTokenType() == 6)
					{
						TypedSimpleExpression  oSimpleExpr = new TypedSimpleExpression(oToken.getToken());
						// The precedence counts across all sort expressions of the querydef,
						// starting at 1. It only rises for simple-expression tokens, so other
						// tokens leave no gaps.
						++iSortPrec;
						Integer nNext = new Integer(iSortPrec);
						Object[] oaSortInfo = { oSimpleExpr, nNext };
						// If the same attribute key appears twice, the later entry replaces the
						// earlier one. Its precedence number is still used up, which can leave a
						// gap.
						htblAttrs.put(oSimpleExpr.getAttrKey(), oaSortInfo);
					}
				}
			}
		}
		catch (Exception ex)
		{
			trace("ServQuery.getAttributeSortExpressions raised: " + ex);
		}
		
		return htblAttrs;
	}
	

	/** This returns the criteria expressions corresponding to the given querydef */
	public String[] getQueryCriteriaStrings(QueryDef oQueryDef) throws Exception
	{

		trace("ServQuery.getQueryCriteriaStrings: working on querydef: " + oQueryDef.QueryString(mc_aiQueryLookupByPrefix));

		Collection oCollection = new Collection(oQueryDef.getComplexExpressions());
		int iCount = oCollection.Count();
		String[] rgsCoverageCriteria = new String[iCount];
		for (int i = 1; i <= iCount; i++)
		{
			TypedComplexExpression oCompExpr = new TypedComplexExpression(oCollection.Item(new Integer(i)));
			// get query criteria strings
			rgsCoverageCriteria[i-1] = correctNoEntryCase(oCompExpr.QueryString(mc_aiQueryLookupByPrefix));
			trace("ServQuery.getQueryCriteriaStrings: got criteria string " + rgsCoverageCriteria[i-1]);
		}
		return rgsCoverageCriteria;
	}
	
	/** This returns the criteria relexpressions corresponding to the given querydef */
	public String[] getQueryRelCriteriaStrings(QueryDef oQueryDef) throws Exception
	{
		trace("ServQuery.getQueryRelCriteriaStrings: working on querydef: " + oQueryDef.QueryString(mc_aiQueryLookupByPrefix));

		// expressions can have multiple typedcomp (destination) expressions and they can have multiple
		// simple expressions, so loop for each typedcom expr and all inner simple expressions
		Collection oCollection = new Collection(oQueryDef.getRelExpressions());
		int iCount = oCollection.Count();

		// Each relationship expression adds one string for itself and one per destination. Twice
		// the count is only an initial capacity.
		Vector vCriteria = new Vector(iCount * 2);
		
		trace("ServQuery.getQueryRelCriteriaStrings: got " + iCount + " relexpressions");
		
		for (int i = 1; i <= iCount; i++)
		{
			TypedCompRelExpression oCompRelExpr = new TypedCompRelExpression(oCollection.Item(new Integer(i)));

			// get query criteria strings
			vCriteria.add(correctNoEntryCase(oCompRelExpr.QueryString(mc_aiQueryLookupByPrefix)));
			trace("ServQuery.getQueryRelCriteriaStrings: got relexpression "+ i);

			Collection oDestCollection = new Collection(oCompRelExpr.getTypedComplexExpressions());
			int iDestCount = oDestCollection.Count();

			trace("ServQuery.getQueryRelCriteriaStrings: got " + iDestCount + " destination criteria expressions");
			
			for (int j = 1; j <= iDestCount; j++) {
				TypedComplexExpression oDestCompExpr = new TypedComplexExpression(oDestCollection.Item(new Integer(j)));

				ProjStructSpecifier oPSS = new ProjStructSpecifier(oDestCompExpr.getProjStruSpec());
				String szCriteria = correctNoEntryCase(oDestCompExpr.QueryString(mc_aiQueryLookupByPrefix));
				// A destination line is formed as the destination's prefix, a resource word, and
				// then the destination's criteria.
				vCriteria.add(oPSS.getCorrectPrefix() + " " + t_bnResource.resStr(13121) + " " + szCriteria);

				trace("ServQuery.getQueryRelCriteriaStrings: got destination criteria " + j + ": " + szCriteria);
			}
		}

		// The empty array serves as the typed template for toArray and is also the result when
		// nothing was found.
		String[] sa = new String[0];
		if (vCriteria.size() > 0) {
			return (String[])vCriteria.toArray(sa);
		} else {
			return sa;
		}
	}
	private String correctNoEntryCase(String s) {
		if (s == null) return null;
		
		// Scans for "<", a candidate and ">" so that a "<no entry>" marker in any letter case is
		// rewritten in the resource's exact spelling. Any other angle-bracket text is copied
		// through unchanged.
		StringBuffer sb = new StringBuffer(s.length());

		// Because the delimiters are returned as tokens, each "<" and ">" arrives alone and text
		// between them arrives as one token.
		StringTokenizer st = new StringTokenizer(s, "<>", true);
		String sprev = null;
		String scand = null;
		while(st.hasMoreTokens()) {
			sprev = st.nextToken();
			if (sprev.equals("<") && st.hasMoreTokens()) {
				scand = st.nextToken();
				// When the candidate matches but is the last token, the "<" and the candidate are
				// both dropped. A trailing "<no entry" with no closing bracket therefore
				// disappears from the output.
				if (scand.equalsIgnoreCase(t_bnResource.resStr(100701)) && st.hasMoreTokens()) {
					// This reads one token ahead. If that token is not ">", it is consumed and
					// lost, and only "<" and the candidate are appended.
					if (st.nextToken().equals(">")) {
						sb.append("<").append(t_bnResource.resStr(100701)).append(">");
					} else {
						// not "<no entry>", simply append < and the candidate
						sb.append("<").append(scand);
					}
				} else {
					// not "<no entry>", simply append < and the candidate
					sb.append("<").append(scand);
				}
			} else {
				sb.append(sprev);
			}
		}

		return sb.toString();
	}

	/** This returns the sort expressions corresponding to the given querydef */
	public String[] getQuerySortStrings(QueryDef oQueryDef) throws Exception
	{
		trace("ServQuery.getQuerySortStrings: working on querydef: " + oQueryDef.QueryString(mc_aiQueryLookupByPrefix));

		Collection oCollection = new Collection(oQueryDef.getSortExpressions());
		int iCount = oCollection.Count();
		String[] rgsCriteria = new String[iCount];
		for (int i = 1; i <= iCount; i++)
		{
			TypedComplexExpression oCompExpr = new TypedComplexExpression(oCollection.Item(new Integer(i)));
			// get query criteria strings
			rgsCriteria[i-1] = oCompExpr.QueryString(mc_aiQueryLookupByPrefix);
			trace("ServQuery.getQuerySortStrings: got sort string: " + rgsCriteria[i-1]);
		}
		return rgsCriteria;
	}

	/** Returns a boolean indicating data is valid; logs a message and redirects to error page if not valid */
	public boolean validateDataOrShowError(PageContext oPC, String szErrorMessagePrefix, int iQEDataType, String sDataValue, String szReturnPage) {
		BeanTrace oBTrace = (BeanTrace)oPC.getAttribute("p_bnTrace", oPC.PAGE_SCOPE);
		ServRedir oRedir = (ServRedir)oPC.getAttribute("p_svRedir", oPC.PAGE_SCOPE);

		// The first switch handles types that need no parsing (0, 1, 10) and rejects unknown
		// types. For types 2 to 5 a blank value is allowed, and only non-blank values reach the
		// parsing below.
		switch(iQEDataType) {
			case 0:
			case 1:
			case 10:
				// no verification needed.
				return true;
			case 2:
			case 3:
			case 4:
			case 5:
				// A null value throws NullPointerException here for types 2 to 5.
				if (sDataValue.trim().equals("")) return true;
				
				break;
			default:
				return false;
		}
		
		switch (iQEDataType) {
			case 2:
				try {
					// Only a plain base-10 int passes. Values with grouping separators or
					// decimals, or outside the int range, are rejected.
					Integer.parseInt(sDataValue);		// integer type is an integer
					oBTrace.trace("ServQuery.validateDataOrShowError: Integer type is an integer: " + sDataValue);
					return true;
				} catch (Exception e) {
					oRedir.trace("ServQuery.validateDataOrShowError: Integer type isn't an integer");
					oRedir.showError(t_bnResource.resStr(73303) + sDataValue, szReturnPage);
					return false;
				}
			case 3:
				NumberFormat oNF = NumberFormat.getInstance();
				try {
					// NumberFormat.parse accepts a leading number and ignores any trailing text,
					// so "12abc" passes. Parsing uses the default locale.
					oNF.parse(sDataValue);				// real type is a real
					oBTrace.trace("ServQuery.validateDataOrShowError: Real type is a real: " + sDataValue);
					
					return true;
				} catch (Exception e) {
					oBTrace.trace("ServQuery.validateDataOrShowError: Real type is NOT a real: " + sDataValue);
					oRedir.showError(t_bnResource.resStr(73304) + sDataValue, szReturnPage);
					
					return false;
				}
			case 4:
				// Lenient SHORT parsing in the default locale. Parsing a prefix is enough to pass,
				// and out-of-range fields roll over instead of failing.
				DateFormat oDF = java.text.DateFormat.getDateInstance(java.text.DateFormat.SHORT);
				try {
					oDF.setLenient(true);
					oDF.parse(sDataValue);		// date type is a date
					oBTrace.trace("ServQuery.validateDataOrShowError: Date type is a date: " + sDataValue);
					return true;
				} catch (Exception e) {
					oBTrace.trace("ServQuery.validateDataOrShowError: date type is NOT a date: " + sDataValue);
					oRedir.showError(t_bnResource.resStr(73305) + sDataValue, szReturnPage);
					return false;
				}
			case 5:
				DateFormat oTF = java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT);
				try {
					oTF.setLenient(true);
					oTF.parse(sDataValue);		// date type is a time
					oBTrace.trace("ServQuery.validateDataOrShowError: Date type is a time: " + sDataValue);
					return true;
				} catch (Exception e) {
					trace("ServQuery.validateDataOrShowError: date type is NOT a time: " + sDataValue);
					oRedir.showError(t_bnResource.resStr(100700) + sDataValue, szReturnPage);
					
					return false;
				}
			default:
				return false;
		}
	}

	/** Returns a String representation of a Java Date value, in short format */
	public String getShortDateString(Date oDate)
	{
		// A null date, or a formatting failure, yields "", never null.
		String sReturn = "";
		if(oDate != null)
		{
			try {
				trace("ServQuery.getShortDateString: formatting date: " + oDate);
				sReturn = java.text.DateFormat.getDateInstance(java.text.DateFormat.SHORT).format(oDate);
				trace("ServQuery.getShortDateString: formatted date: " + sReturn);
			} catch(Exception e) {
				trace("ServQuery.getShortDateString: error formatting date: " + e);
			}
		} else {
			trace("ServQuery.getShortDateString: date value is null");
		}
		
		return sReturn;
	}
	
	/**	Given a number of view edit rows, this method returns a sort-criteria expression
	 *  string for the "Show:" area of the VIEW.jsp page.
	 *  
	 *  Expected request parameters:
	 *	Row#			Value=key, row number increases by 1 starting 1 through iViewRows
	 *	RowSortKey#		Value=sort attribute key, # is value of Row#
	 *	SortOrder#		Value=sortorder (1=asc,2=desc,other=none), # is value of Row#
	 *	SortPrec#		Value=sortprecedence, # is value of Row#
	 *	DocPosn			Value=on, exists if present
	 *
	 */
	public String buildViewQuerySortCriteriaString(PageContext oPC, QueryDef oQueryDef, int iViewRows)
	{

		HttpServletRequest oReq = (HttpServletRequest)oPC.getRequest();
		ServView oSV = (ServView)oPC.getAttribute("s_svView", oPC.SESSION_SCOPE);

		TreeMap oTreeMap = new TreeMap();
		
		Vector vNoPrec = new Vector();
		// Both arrays are indexed 1..iViewRows. Index 0 is never used.
		int[] pil = new int[iViewRows+1];
		int[] proj = new int[iViewRows+1];
		
		for (int i = 1; i <= iViewRows; i++)
		{
			try {
				int pj = Integer.parseInt(oReq.getParameter("Row" + i));
				// The Row parameter gives the row's attribute key, and that key selects the
				// RowSortKey, SortOrder and SortPrec fields. A missing or non-numeric field skips
				// the whole row.
				proj[i] = Integer.parseInt(oReq.getParameter("RowSortKey" + pj));
				pil[i] = Integer.parseInt(oReq.getParameter("SortOrder" + pj));

				// Only 1 (ascending) and 2 (descending) take part in the sort. Any other order
				// leaves the row out even when it has a precedence.
				if (pil[i] == 1 || pil[i] == 2) {
					// set next index in our trick vector, or put it in the vector of rows
					// without a precedence, if sort prec is blank
					Object oRow = null;
					try {
						// A blank or non-numeric precedence throws here, and that is how rows
						// without a precedence reach the catch below.
						Integer oPrecedence = new Integer(oReq.getParameter("SortPrec" + pj));
						int iPrecedence = oPrecedence.intValue();
						
						// this sees if an entry exists with this precedence
						while (oTreeMap.get(new Integer(iPrecedence)) != null) {
							iPrecedence++;
						}
						oTreeMap.put(new Integer(iPrecedence), new Integer(i));
					} catch(Exception ee) {
						// add the row to the vector of rows w/o precedence
						vNoPrec.add(new Integer(i));
					}
				}
				
			} catch(Exception Ex) {
				trace("ServQuery.buildViewQuerySortCriteriaString: exception processing sort row: " + i + ", " + Ex);
			}

		}		// end of loop that is collecting sort criteria
		
		StringBuffer sbSort = new StringBuffer();
		
		// put the rows with a precedence, in order, ahead of the rows w/o precedence
		vNoPrec.addAll(0, oTreeMap.values());

		// so now the values are in order and ready to be sorted
		for(Iterator i = vNoPrec.iterator(); i.hasNext();) {
			int iRow = ((Integer)i.next()).intValue();
			
			if (sbSort.length() > 0) {
				sbSort.append(" AND ");
			}
			sbSort.append(proj[iRow]);
			sbSort.append(" O ");
			sbSort.append(pil[iRow]);
			
			// Sorting on -7 also emits a -21 clause in the same direction when the DocPosn box is
			// ticked. Example: "-7 O 1 AND -21 O 1".
			if (proj[iRow] == -7) {
				String sDocPosn = oReq.getParameter("DocPosn");
				if (sDocPosn != null && !sDocPosn.trim().equals("")) {
					// if doc location is set AND doc position is also set, 
					// append an AND to the first clause
					sbSort.append(" AND ");
					sbSort.append("-21 O ");
					sbSort.append(pil[iRow]);
				}
			}
		}

		StringBuffer sbReturn = new StringBuffer(sbSort.length() + 32);
		// No sortable rows yields an empty string rather than an empty ".sort()" clause.
		if (sbSort.length() > 0) {
			sbReturn.append(oSV.getQDefProjStruSpecKey(oQueryDef));
			sbReturn.append(".sort(");
			sbReturn.append(sbSort.toString());
			sbReturn.append(") ");
		}

		return sbReturn.toString();
	}
	
	/**	Given parameters, this method returns a rel-criteria expression
	 *  string for the "Traces" area of the VIEW.jsp page.
	 * @param oQueryDef               Current Query Definition
	 * @param sViewProjStruSpecKey    Current View Element Key
	 * @param sTracedToReqTypeKeys    The CSV String of reqtype keys for the first trace row
	 * @param oTracedToOperatorPair   The operator value chosen for the first trace row; IN or NOT IN
	 * @param iTracedToStatus         the status filter for the first trace row
	 * @param bTracedToDirectOnly     if true, only direct traces are included
	 * @param sTracedFromReqTypeKeys  The CSV String of reqtype keys for the second trace row
	 * @param oTracedFromOperatorPair The operator value chosen for the second trace row; IN or NOT IN
	 * @param iTracedFromStatus       the status filter for the second trace row
	 * @param bTracedFromDirectOnly   if true, only direct traces are included
	 * @param szErrorPage             the page to return to on error
	 *
	 */
	public String buildViewQueryRelCriteriaString(QueryDef oQueryDef, String sViewProjStruSpecKey,
					String sTracedToReqTypeKeys, BeanValuePair oTracedToOperatorPair, int iTracedToStatus, boolean bTracedToDirectOnly, 
					String sTracedFromReqTypeKeys, BeanValuePair oTracedFromOperatorPair, int iTracedFromStatus, boolean bTracedFromDirectOnly,
					String szErrorPage) 
						throws ReqWebException
	{
		trace("ServQuery.buildViewQueryRelCriteriaString: beginning");
		StringBuffer sbRelCriteria = new StringBuffer(512);
		
		// check for consistency: can't select statuses for if op is not-in
		if ((isOperatorNotIn(oTracedToOperatorPair) && iTracedToStatus != 0) ||
			(isOperatorNotIn(oTracedFromOperatorPair) && iTracedFromStatus != 0)
			) {
			throw new ReqWebException(t_bnResource.resStr(101500), szErrorPage);
		}
		
		// Operator 0 means the trace row is off. The value must be an Integer, or the cast throws.
		if (((Integer)oTracedToOperatorPair.getValue()).intValue() != 0) {
			// append to string
			sbRelCriteria.append(buildRelCriteriaString(sViewProjStruSpecKey, isOperatorNotIn(oTracedToOperatorPair), 
								-101, sTracedToReqTypeKeys, iTracedToStatus, bTracedToDirectOnly)); 
		}
		if (((Integer)oTracedFromOperatorPair.getValue()).intValue() != 0) {
			// append to string
			sbRelCriteria.append(buildRelCriteriaString(sViewProjStruSpecKey, isOperatorNotIn(oTracedFromOperatorPair), 
								-100, sTracedFromReqTypeKeys, iTracedFromStatus, bTracedFromDirectOnly)); 
		}
		// Existing when-traced criteria are kept only if at least one trace row produced criteria.
		// Otherwise the result stays empty.
		if (sbRelCriteria.length() > 0) {
			// keep the existing when-traced criteria of the querydef
			sbRelCriteria.append(getViewWhenTracedCriteria(oQueryDef));
		}
		
		return sbRelCriteria.toString();
	}

	/**
	 * Returns false, not an exception, when the pair's value is not an Integer. A null value still
	 * throws NullPointerException at the unboxing.
	 */
	private boolean isOperatorNotIn(BeanValuePair oOperatorPair) {
		Integer I_Operator = null;
		try {
			I_Operator = (Integer) oOperatorPair.getValue();
		} catch (Exception e) {
			trace("ServQuery.isOperatorNotIn: could not get operator value as Integer: " + e);
			return false;
		}
		
		// -5 is the not-in operator
		return (I_Operator.intValue() == -5);
	}

	/** The argument is expected to be of the form lowvalue AND highvalue. This 
	 *  breaks it into a String[2] array of the form [low value, high value]. If the value is 
	 *  not delimited by AND, the second element is null. 
	 */
	public String[] splitBetweenValues(String s) {
		String[] sarray = new String[2];
		
		String sBtw = " AND ";
		// The match ignores case, but the original spacing and case of both halves are kept.
		// Example: "1 and 5" gives ["1", "5"].
		int iBtw = s.toUpperCase().indexOf(sBtw);
		
		// An " AND " at index 0 counts as not found, so the whole string becomes the low value.
		if (iBtw > 0) {
			sarray[0] = s.substring(0, iBtw);
			sarray[1] = s.substring(iBtw + sBtw.length());
		} else {
			// sarray[1] will be null
			sarray[0] = s;
		}
		return sarray;
	}

	/** Adds quotes based on data type and operator. An empty value becomes "0" for list
	 *  data types and "<NO ENTRY>" for scalar data types; between operators quote both bounds,
	 *  contains operators are wrapped in %.
	 * 
	 * @param sAttrKey       For consistency, this is accepted, but is returned unchanged as thePair key.
	 * @param iQEDataType    the Data type of the value
	 * @param iOperatorValue The Operator value used 
	 * @param szValue        the String to be quoted
	 */
	public BeanValuePair buildAttrValueBVP(String sAttrKey, int iQEDataType, int iOperatorValue, String szValue) {
		// Empty input is handled before the operator is considered. List types (0, 10) become "0",
		// scalar types become a quoted <NO ENTRY>, and unknown types become "".
		if (szValue.equals("")) switch (iQEDataType) {
			case 0:
			case 10:
				return new BeanValuePair(sAttrKey, "0");
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
				// for NO_ENTRY
				return new BeanValuePair(sAttrKey, "\"<NO ENTRY>\"");
			default:
				return new BeanValuePair(sAttrKey, "");
		}
		
		// The operator sign is ignored here, so -1 and 1 both take the between form.
		switch (iOperatorValue) {
			case -1:
			case 1:
				// For text, real, date and time, between quotes each bound separately. Without an
				// " AND " the high bound is null, giving "\"x\" AND \"null\"".
				switch (iQEDataType) {
					case 1:
					case 3:
					case 4:
					case 5:
						String[] sArray = splitBetweenValues(szValue);
						return new BeanValuePair(sAttrKey, "\"" + sArray[0] + "\" AND \"" + sArray[1] + "\"");
					default:
						return new BeanValuePair(sAttrKey, szValue);
				}				
			case 3:
			case 4:
				// special handling of CONTAINS
				return new BeanValuePair(sAttrKey, "\"%" + szValue + "%\"");
			default:
				switch (iQEDataType) {
					case 1:
					case 3:
					case 4:
					case 5:
						return new BeanValuePair(sAttrKey, "\"" + szValue + "\"");
					default:
						// the value is neither quoted nor escaped
						return new BeanValuePair(sAttrKey, szValue);
				}
		}
	}
	
	/**	Given a number of view edit rows, this method returns a Vector of operator values for the
	 *  purpose of comparison for filter creation/edit. Rows without an operator are skipped.
	 *  
	 *  Expected request parameters:
	 *	Row#  the attribute key for that row (in sequence: 1 to whatever)
	 *  Operator#  the operator value for the attribute key given by Row#
	 * @return BeanValuePairs whose key is an attr key and value is an Integer(operator value), or null on error
	 */
	public Vector buildAttrOperatorsVector(PageContext oPC, int iViewRows)
	{
		BeanTrace oBT = (BeanTrace) oPC.getAttribute("p_bnTrace", oPC.PAGE_SCOPE);

		HttpServletRequest oReq = (HttpServletRequest)oPC.getRequest();
		
		Vector vPairs = new Vector(iViewRows);

		// The Row parameters are read in order 1..iViewRows. A missing Row gives the key "null",
		// and that row's operator lookup then misses.
		for (int i = 1; i <= iViewRows; i++) {
			oBT.trace("ServQuery.buildAttrOperatorsVector: getting attribute key for row: " + i);
			// get the attr key - the values should be in sequential order
			String szRowAttrKey = oReq.getParameter("Row" + i);
			
			oBT.trace("ServQuery.buildAttrOperatorsVector: getting operator for attribute key: " + szRowAttrKey);
			// get the operator for the key
			String szOperator = oReq.getParameter("Operator" + szRowAttrKey);

			if (szOperator != null && !szOperator.trim().equals("")) {
				// Operator "0" means all values and adds no pair.
				if (!szOperator.equalsIgnoreCase("0")) {

					oBT.trace("ServQuery.buildAttrOperatorsVector: got non-zero attribute operator: " + szOperator);

					// The first bad operator returns null. Pairs already added are discarded with
					// the partial vector.
					if(!addAttrOperatorBVP(oPC, vPairs, szRowAttrKey, szOperator)) {
						oBT.trace("ServQuery.buildAttrOperatorsVector: Could not add operator for attribute key: " + szRowAttrKey);
						// returning null means that we encountered an error
						return null;
					}
				} else {
					oBT.trace("ServQuery.buildAttrOperatorsVector: operator is 'All Values', ignoring");
				}
			} else {
				oBT.trace("ServQuery.buildAttrOperatorsVector: could not get operator for for attribute key: " + szRowAttrKey);
			}
		}
		return vPairs;
	}
	private boolean addAttrOperatorBVP(PageContext oPC, Vector vPairs, String sRowAttrKey, String szOperator) {
		BeanTrace oBT = (BeanTrace) oPC.getAttribute("p_bnTrace", oPC.PAGE_SCOPE);
		ServRedir oSR = (ServRedir) oPC.getAttribute("p_svRedir", oPC.PAGE_SCOPE);
		BeanResource oBResource = (BeanResource) oPC.getAttribute("g_bnResource", oPC.APPLICATION_SCOPE);
		BeanMainFrame oBMainFrame = (BeanMainFrame) oPC.getAttribute("s_bnMainFrame", oPC.SESSION_SCOPE);
		
		try {
			// the trace rows carry no attribute operator
			if (sRowAttrKey.equalsIgnoreCase(String.valueOf(-101))) return true;
			if (sRowAttrKey.equalsIgnoreCase(String.valueOf(-100))) return true;
			
			// A non-integer operator throws, and the catch shows an error page and reports
			// failure.
			vPairs.add(
				new BeanValuePair(sRowAttrKey, Integer.parseInt(szOperator)));
		} catch (Exception ex) {
			oBT.trace("ServQuery.addAttrOperatorBVP: could not add operator: " + ex);
			oBT.outputTraces();
			oSR.showError(oBResource.resStr(80700) + "<br>" + ex.getMessage() + "<br><br><br>" + ex.toString(),
						  oBMainFrame.getViewURL(8, 0, null));
			return false;
		}		
		return true;
	}
	
	/**	If the querydef's project is external, prefixes each of the given reqtype keys
	 *  with the base related project key.
	 **/
	public void convertReqTypeKeysToCorrectPerspective(PageContext oPC, QueryDef oQueryDef, String[] srgRTKeys) {
		ServProject oSP = (ServProject)oPC.getAttribute("s_svProj", oPC.SESSION_SCOPE);
		BeanTrace oBT = (BeanTrace) oPC.getAttribute("p_bnTrace", oPC.PAGE_SCOPE);
		RPXInstance oRPXInstance = (RPXInstance) oPC.getAttribute("oRPXInstance", oPC.PAGE_SCOPE);
		
		// Missing inputs are only traced. Work continues, and the resulting exception is caught
		// and traced below.
		if (oQueryDef == null) {
			oBT.trace("ServQuery.convertReqTypeKeysToCorrectPerspective: no querydef to work with");
		} else if (srgRTKeys == null) {
			oBT.trace("ServQuery.convertReqTypeKeysToCorrectPerspective: no reqtypekeys to work with");
		}
		
		try {
			if (oSP.isQDefProjExternal(oQueryDef)) {
				Project oRelPC = oSP.GetQDefProjContainingReqs(oRPXInstance, oQueryDef);
				String sPCKey = oSP.getBaseRelProjContKeyFromExtProj(oRelPC);
                
				oBT.trace("ServQuery.convertReqTypeKeysToCorrectPerspective: converting to baserelprojkey: " + sPCKey);
                
				// When no base related project key is found, the base project key is used instead.
				if (sPCKey == null || sPCKey.length() == 0) {
					sPCKey = oSP.GetBaseProjKey();
				}
                
				for (int i = 0; i < srgRTKeys.length; i++) {
					// The array is modified in place. Example: key "7" with prefix "P1" becomes
					// "P1.7".
					srgRTKeys[i] = sPCKey + '.' + srgRTKeys[i];
				}
			}
		} catch (Exception ex) {
			oBT.trace("ServQuery.convertReqTypeKeysToCorrectPerspective: raised exception: " + ex);
		}
	}
	
	/**	Builds the criteria expression of the given view element from the attribute operator,
	 *  value and "all must satisfy" vectors, which are in the same order.
	 *
	 */
	public String buildProjStruSpecKeyCriteriaString(String sViewProjStruSpecKey, Vector vAttrOperators, Vector vAttrValues, Vector vAttrAllFlags)
	{
		StringBuffer sbCriteria = new StringBuffer();
		StringBuffer sbSelections = new StringBuffer();

		// All three vectors are read by the same index i. The value vector and the flag vector
		// must be at least as long as the operator vector.
		if (vAttrOperators != null && vAttrOperators.size() > 0) {

			// the same order for both vectors has been followed in a previous method
			for (int i = 0; i < vAttrOperators.size(); i++)
			{
				// A bad entry is skipped whole. If it fails after its separator or NOT was
				// written, the output keeps those fragments.
				try {
					BeanValuePair oOperator = (BeanValuePair) vAttrOperators.get(i);
					String sQEAttrKey = oOperator.getKey();
					Integer oQEOperator = (Integer)oOperator.getValue();
					
					// Negative operator values mean the negated form, which emits NOT before the
					// key and uses the same text as the positive value.
					boolean bIsNotExpression = (oQEOperator.intValue() < 0);
					String sOp = QEOpEnumToString(oQEOperator);
					
					trace("ServQuery.buildProjStruSpecKeyCriteriaString: Operator: " + oQEOperator);
					trace("ServQuery.buildProjStruSpecKeyCriteriaString: Is Negated: " + bIsNotExpression);
					
					trace("ServQuery.buildProjStruSpecKeyCriteriaString: Op " + oQEOperator + " is " + sOp);
					String sValue = (String)((BeanValuePair) vAttrValues.get(i)).getValue();
					trace("ServQuery.buildProjStruSpecKeyCriteriaString: Value = " + sValue);
					
					if (sbSelections.length() > 0) {
						sbSelections.append(" AND ");
					}
					if (bIsNotExpression) {
						sbSelections.append(" NOT ");
					}
					sbSelections.append(sQEAttrKey);
					if (vAttrAllFlags != null) try {
						Boolean oAll = (Boolean) ((BeanValuePair) vAttrAllFlags.get(i)).getValue();
						if (oAll.booleanValue()) {
							sbSelections.append(" ALL ");
						}
					} catch (Exception e) {
						trace("ServQuery.buildProjStruSpecKeyCriteriaString: 'all must satisfy' omitted due to exception: " + e);
					}
					// An operator with no text mapping is written as "" between two spaces.
					sbSelections.append(" ").append(String.valueOf(sOp)).append(" ");
					sbSelections.append(sValue);
				}
				catch (Exception ex)
				{
					trace("ServQuery.buildProjStruSpecKeyCriteriaString: error getting attr operator/value" + ex);
				}
			}
			if (sbSelections.length() > 0) {
				sbCriteria.append(sViewProjStruSpecKey).append(".criteria(");
				sbCriteria.append(sbSelections.toString()).append(") ");
			}
		}

		return sbCriteria.toString();
	}

	/**	Given parameters, this method returns a rel-criteria expression
	 *  string for the "Traces" area of the VIEW.jsp page.
	 * @param sViewProjStruSpecKey     the current view element key
	 * @param bNegate                whether or not the operator is not-in
	 * @param iRelType               the relationship type
	 * @param sReqTypeKeyCSVList     the csv list of reqtype keys
	 * @param iStatusType            the desired status, if none: 0
	 * @param bDirectOnly            direct-only (true) or any-depth (false)
	 *
	 */
	private String buildRelCriteriaString(String sViewProjStruSpecKey, boolean bNegate, int iRelType, String sReqTypeKeyCSVList, int iStatusType, boolean bDirectOnly) {
		// A null or blank reqtype list yields "", so the row adds nothing even when its operator
		// is set.
		if (sReqTypeKeyCSVList == null || sReqTypeKeyCSVList.trim().equals("")) {
			trace("ServQuery.buildRelCriteriaString: no relCriteria");
			
			return "";
		}
		StringBuffer sbRelCriteria = new StringBuffer();

		sbRelCriteria.append(sViewProjStruSpecKey).append(".relcriteria(");
		
		if (bNegate) {
			sbRelCriteria.append("NOT ");
		}
		sbRelCriteria.append(String.valueOf(iRelType));
		sbRelCriteria.append(" IN ");
		sbRelCriteria.append(sReqTypeKeyCSVList);		
		// Only statuses 1 and 2 add a clause on -102. 0 means any status, and other values are
		// traced and ignored.
		switch (iStatusType) {
			case 0:
				trace("ServQuery.buildRelCriteriaString: not adding status criteria: 'any' selected");
				break;
			case 1:
			case 2:
				// -102 is the traced status attribute
				sbRelCriteria.append(" AND ").append(String.valueOf(-102));
				sbRelCriteria.append(" = ");
				sbRelCriteria.append(iStatusType);
				break;
			default:
				trace("ServQuery.buildRelCriteriaString: not adding status criteria: unknown status value: " + iStatusType);
		}

		// Direct-only adds nothing. Any depth adds "-103 = false".
		if (!bDirectOnly) {
			// our depth choice is "any" (vs. direct-only)
			sbRelCriteria.append(" AND ").append(String.valueOf(-103)).append(" = false");
			trace("ServQuery.buildRelCriteriaString: trace criteria depth is any");
		} else {
			trace("ServQuery.buildRelCriteriaString: trace criteria depth is direct-only");
		}
		sbRelCriteria.append(") ");

		trace("ServQuery.buildRelCriteriaString: relCriteria is: " + sbRelCriteria);
		
		return sbRelCriteria.toString();
	}

	/** Returns the criteria of the destination expressions of the querydef's existing rel expressions */
	private String getViewWhenTracedCriteria(QueryDef oQueryDef) {
		StringBuffer sbCriteria = new StringBuffer(512);

		Collection coll = null;
        
		trace("ServQuery.getViewWhenTracedCriteria: appending existing WhenTraced criteria.");
		
		try
		{
			coll = new Collection(oQueryDef.getRelExpressions());
			trace("ServQuery.getViewWhenTracedCriteria: collection!");
		}
		catch (Exception ex)
		{
			coll = null;
			trace("ServQuery.getViewWhenTracedCriteria: Exception getting QDef collections: " + ex);
		}
		
		if(coll != null)
        {
			int iRowCount = 0;
			try { iRowCount = coll.Count(); } catch(Exception Ex) { trace("ServQuery.getViewWhenTracedCriteria: error getting RelExprs.count: " + Ex); }
			trace("ServQuery.getViewWhenTracedCriteria: there's " + iRowCount + " rel exprs");
			
			for (int iRow = 1; iRow <= iRowCount; iRow++)
			{
				trace("ServQuery.getViewWhenTracedCriteria: looking at RelExpr: " + iRow);
				try
				{
					TypedCompRelExpression oCompRelExpr = new TypedCompRelExpression(coll.Item(new Integer(iRow)));
					trace("ServQuery.getViewWhenTracedCriteria: got next CompRelExpr");

					Collection collCompRel = new Collection(oCompRelExpr.getTypedComplexExpressions());
					int iCRelCount = collCompRel.Count();
					trace("ServQuery.getViewWhenTracedCriteria: there's " + iCRelCount + "comp Rels here.");

					for (int iCRel = 1; iCRel <= iCRelCount; iCRel++)
					{
						TypedComplexExpression oSCompRel = new TypedComplexExpression(collCompRel.Item(new Integer(iCRel)));
						trace("ServQuery.getViewWhenTracedCriteria: comp expr: " + iCRel);

						ProjStructSpecifier oPSS = new ProjStructSpecifier(oSCompRel.getProjStruSpec());

						// get the correct relationship key
						String sThisPSSKey;
						// External-project specifiers use the relationship key and the others use
						// the plain key.
						if(oPSS.IsExtProj())
						{
							sThisPSSKey = oPSS.getCorrectRelKey();
						}
						else
						{
							sThisPSSKey = oPSS.getCorrectKey();
						}
						
						trace("ServQuery.getViewWhenTracedCriteria: Correct key=" + sThisPSSKey);            
						// Unlike the other QueryString calls in this class, this one passes {2}.
						String szQuery = oSCompRel.QueryString(new int[]{2});
						trace("ServQuery.getViewWhenTracedCriteria: QS= " + szQuery);
						szQuery = sThisPSSKey + ".criteria(" + szQuery + ") ";
						trace("ServQuery.getViewWhenTracedCriteria: adding: " + szQuery);
						sbCriteria.append(szQuery);
					}
				}
				catch (Exception ex)
				{
					trace("ServQuery.getViewWhenTracedCriteria: error getting RelExpr: " + ex);
				}
			}

		}

		trace("ServQuery.getViewWhenTracedCriteria: when traced criteria: " + sbCriteria);
		
		return sbCriteria.toString();
	}
	
	/** Returns the textual representation of an operator enumeration */
	private String QEOpEnumToString(int iOp) {
		// Positive and negative values share the same text. Values 2 and 12 both map to the sort
		// operator "O".
		switch (iOp) {
			case -11:
			case 11:
				return "=";
			case -1:
			case 1:
				return "BETWEEN";
			case 2:
				return "O";
			case 3:
			case 4:
				return "LIKE";
			case 5:
				return "IN";
			case 6:
				return "<>";
			case 7:
				return "<=";
			case 8:
				return ">=";
			case 9:
				return "<";
			case 10:
				return ">";
			case 12:
				return "O";
			default:
				return "";
		}
	}
	
	/**
	 * A row is shown in the view only when iViewOrder is greater than 0.
	 */
	public String getHTMLDisplayColumns(int iKey, int iViewOrder, boolean bIsSuppressedFromView, String sAttrName) {
		StringBuffer sbHTML = new StringBuffer();

		sbHTML.append(getHTMLColumnShown(iKey, iViewOrder > 0, bIsSuppressedFromView, sAttrName));

		sbHTML.append(getHTMLColumnDisplayOrder(iKey, iViewOrder, bIsSuppressedFromView, sAttrName));

		return sbHTML.toString();
	}

	/**	This method returns the html for the "Show" checkbox in the given row*/
	private String getHTMLColumnShown(int iKey, boolean bShowInView, boolean bIsSuppressedFromView, String sAttrName) {
		// keys -4 and -20 and suppressed attributes get an empty cell
		if (iKey == -4 || iKey == -20 || bIsSuppressedFromView) return "<td>&nbsp;</td>";

		StringBuffer sbShownHTML = new StringBuffer();
		
		sbShownHTML.append("<td>");
		sbShownHTML.append(t_bnHTMLUtils.getHTMLControlHiddenLabel("Show" + iKey, sAttrName + ": " + t_bnResource.resStr(43547)));
		sbShownHTML.append(t_bnHTMLUtils.getHTMLInputCheckbox("Show" + iKey, bShowInView));
		sbShownHTML.append("</td>\r\n");

		return sbShownHTML.toString();
	}
	
	/** This method returns the html  for the "Display Order" column in the given row
	 *  iViewOrder is an integer that denotes the display order; i.e. 1st column, 2nd column, 3rd.. 
	 *  
	 */
	private String getHTMLColumnDisplayOrder(int iAttrKey, int iViewOrder, boolean bIsSuppressedFromView, String sAttrName) {
		// keys -4 and -20 and suppressed attributes get an empty cell
		if (iAttrKey == -4 || iAttrKey == -20 || bIsSuppressedFromView) return "<td>&nbsp;</td>";

		StringBuffer sbDisplayOrderHTML = new StringBuffer();

		sbDisplayOrderHTML.append("<td>");

		sbDisplayOrderHTML.append(t_bnHTMLUtils.getHTMLControlHiddenLabel("DisplayOrder" + iAttrKey, sAttrName + ": " + t_bnResource.resStr(43548)));

		String sShowColOrder = "";
		// An order of 0 or less leaves the display order box empty.
		if(iViewOrder > 0)
		{
			sShowColOrder = String.valueOf(iViewOrder);
		}
		sbDisplayOrderHTML.append(t_bnHTMLUtils.getHTMLInputTextbox("DisplayOrder" + iAttrKey, sShowColOrder, 2, 2));

		sbDisplayOrderHTML.append("</td>");

		return sbDisplayOrderHTML.toString();
	}
	
	/**	This method returns the html for the "Attr", "Op" and "Value" columns in the given row*/
	public String getHTMLAttrOpValueColumns(PageContext oPC, String sHtmlNamePrefix, int iRow, int iSystemAttributeKey, String sDisplayField, int iQueryEngineDataType, Attr oAttr, QueryDef oQueryDef, Project oProject, TypedSimpleExpression oExistingTSExpr) {
		ServProject oSP = (ServProject)oPC.getAttribute("s_svProj", oPC.SESSION_SCOPE);

		StringBuffer sbHTMLRow = new StringBuffer();
		
		sbHTMLRow.append(t_bnHTMLUtils.getHTMLInputHidden((sHtmlNamePrefix == null ? "" : sHtmlNamePrefix) + "Row" + iRow, String.valueOf(iSystemAttributeKey)));
		sbHTMLRow.append(t_bnHTMLUtils.getHTMLInputHidden((sHtmlNamePrefix == null ? "" : sHtmlNamePrefix) + "RowDataType" + iSystemAttributeKey, String.valueOf(iQueryEngineDataType)));
		
		sbHTMLRow.append("<td>").append(t_bnHTMLUtils.getHTMLEncode(sDisplayField)).append("</td>");
		
		// The two trace keys get the relationship layout. -101 is given relationship type 2 and
		// -100 type 1, and every other key gets operator and value cells.
		switch (iSystemAttributeKey)
		{
			case -101:
				sbHTMLRow.append(getHTMLFinishRelRow(oPC, iSystemAttributeKey, 2, oQueryDef, sDisplayField));
				trace("ServQuery.getHTMLAttrOpValueColumns: finished traces from row");
				sbHTMLRow.append(outputTraces());
				break;
			case -100:
				sbHTMLRow.append(getHTMLFinishRelRow(oPC, iSystemAttributeKey, 1, oQueryDef, sDisplayField));
				trace("ServQuery.getHTMLAttrOpValueColumns: finished traces to row");
				break;
			default:
				sbHTMLRow.append(getHTMLColumnOperator(sHtmlNamePrefix, iSystemAttributeKey, iQueryEngineDataType, oExistingTSExpr, sDisplayField));
				sbHTMLRow.append(getHTMLColumnValue(sHtmlNamePrefix, iSystemAttributeKey, iQueryEngineDataType, oExistingTSExpr, oProject, oAttr, sDisplayField));
				break;
		}
		sbHTMLRow.append(outputTraces());
		return sbHTMLRow.toString();
	}
	
	/** Returns the HTML for the operator, reqtype, status, depth and action cells of a trace row;
	 *  iOperatorValue is the relationship type of the row. 
	 */
	private String getHTMLFinishRelRow(PageContext oPC, int iSystemAttributeKey, int iOperatorValue, QueryDef oQueryDef, String sDisplayField) {
		ServReqType oSRT = (ServReqType) oPC.getAttribute("p_svReqType", oPC.PAGE_SCOPE);
		ServProject oSP = (ServProject) oPC.getAttribute("s_svProj", oPC.SESSION_SCOPE);

		StringBuffer sbHTML = new StringBuffer();
		
		String sTraceDirection;
		// Relationship type 2 gets the first direction label, button and not-in label. Every other
		// type gets the second set.
		if (iOperatorValue == 2) {
			sTraceDirection = t_bnResource.resStr(73600);
		} else {
			sTraceDirection = t_bnResource.resStr(73601);
		}
		
		trace("ServQuery.getHTMLFinishRelRow: relationship direction: " + sTraceDirection);

		TypedCompRelExpression oRelExpr = getRelExpr(oQueryDef, iOperatorValue);

		// default values: this is IN, any, direct-only
		boolean bTracedExprIsNot = false;
		int iStatus = 0;
		boolean bDirectOnly = true;

		int iTeamProjRT = 0;
		
		if(oRelExpr == null)
		{
			trace("ServQuery.getHTMLFinishRelRow: RelExpr is null");
		}
		else
		{
			try
			{
				bTracedExprIsNot = oRelExpr.isExprNot();
				iStatus = oRelExpr.getStatusType();
		
				bDirectOnly = oRelExpr.isDirectOnly();
			}
			catch (Exception oEx)
			{
				trace("ServQuery.getHTMLFinishRelRow: Problem getting RelExpr properties: " + oEx.toString());
			}

		}
		
		// operator
		sbHTML.append("<td>");
		sbHTML.append(t_bnHTMLUtils.getHTMLControlHiddenLabel("Operator" + iSystemAttributeKey, sDisplayField + ": " + t_bnResource.resStr(43550)));
		sbHTML.append(t_bnHTMLUtils.getHTMLSelectBegin("Operator" + iSystemAttributeKey, 1, false));

		// no operator - empty expression

		sbHTML.append(t_bnHTMLUtils.getHTMLSelectOption(String.valueOf(0), t_bnResource.resStr(43526), oRelExpr == null));

		// in
		sbHTML.append(t_bnHTMLUtils.getHTMLSelectOption(String.valueOf(5), sTraceDirection, (oRelExpr == null) ? false : !bTracedExprIsNot));

		// not in
		sbHTML.append(t_bnHTMLUtils.getHTMLSelectOption(String.valueOf(-5), (iOperatorValue == 2) ? t_bnResource.resStr(104000) : t_bnResource.resStr(104001), (oRelExpr == null) ? false : bTracedExprIsNot));

		sbHTML.append(t_bnHTMLUtils.getHTMLSelectEnd());
		sbHTML.append("</td>");

		
		sbHTML.append("<td colspan=\"3\">");
		sbHTML.append("<table border=\"0\">\r\n");

		sbHTML.append("<tr>\r\n");

		sbHTML.append("<th align=\"left\" valign=\"top\">");
		sbHTML.append(t_bnResource.resStr(43528));
		sbHTML.append("</th>\r\n");

		sbHTML.append("<th align=\"left\" valign=\"top\">");
		sbHTML.append(t_bnResource.resStr(43529));
		sbHTML.append("</th>\r\n");

		sbHTML.append("<th align=\"left\" valign=\"top\">");
		sbHTML.append(t_bnResource.resStr(43530));
		sbHTML.append("</th>\r\n");

		sbHTML.append("<th align=\"left\" valign=\"top\">");
		sbHTML.append(t_bnResource.resStr(43531));
		sbHTML.append("</th>\r\n");

		sbHTML.append("</tr>\r\n");
		sbHTML.append("<tr>\r\n");

		// now the values: reqtypes
		sbHTML.append("<td align=\"left\" valign=\"top\">\r\n");
		sbHTML.append(t_bnHTMLUtils.getHTMLControlHiddenLabel("TraceReqTypes" + iSystemAttributeKey, sDisplayField + ": " + t_bnResource.resStr(43528)));
		
		// this is a vector of the reqtypes that are traced to for the expr
		trace("ServQuery.getHTMLFinishRelRow: making selected DestProjStruSpec Vector");
		Vector vReqTypeNames = new Vector();
		try {
			// When no relationship expression exists, oRelExpr is null and this throws. The catch
			// leaves the selection empty.
			Collection collDestPSS = new Collection(oRelExpr.getDestProjStruSpecs());
			int iCount = collDestPSS.Count();
			// Create a vector of qualified names
			for (int i = 1; i <= iCount; i++) {
				ProjStructSpecifier oPSS = new ProjStructSpecifier(collDestPSS.Item(new Integer(i)));
				// put the correct relationship key on
				String szThisPSSKey = oPSS.getCorrectRelKey();
				vReqTypeNames.addElement(szThisPSSKey);
				trace("ServQuery.getHTMLFinishRelRow: reqtype is selected for rel criteria: " + szThisPSSKey);	
			}
		} catch (Exception ex) {
			trace("ServQuery.getHTMLFinishRelRow: could not determine reqtypes selected for rel criteria: " + ex);
		}

		// the reqtypes chooser shows qualified names
		RPXInstance oRPXInstance = (RPXInstance) oPC.getAttribute("oRPXInstance", oPC.PAGE_SCOPE);
		// Qualified names are requested only when the querydef's project is not external.
		sbHTML.append(oSRT.getHTMLHandlerReqTypesListBox(oPC, "TraceReqTypes" + iSystemAttributeKey, oRPXInstance.getProject(), 4, vReqTypeNames, null, true, !oSP.isQDefProjExternal(oQueryDef), null));
		trace("ServQuery.getHTMLFinishRelRow: outputting ReqTypesListBox traces");
		outputTraces();
		oSRT.outputTraces();
		sbHTML.append("</td>\r\n");

		// status type
		sbHTML.append("<td align=\"left\" valign=\"top\">\r\n");
		sbHTML.append(t_bnHTMLUtils.getHTMLControlHiddenLabel("Status" + iSystemAttributeKey, sDisplayField + ": " + t_bnResource.resStr(43529)));
		sbHTML.append(t_bnHTMLUtils.getHTMLSelectBegin("Status" + iSystemAttributeKey, 1, false));

		sbHTML.append(t_bnHTMLUtils.getHTMLSelectOption(String.valueOf(0), t_bnResource.resStr(43532), oRelExpr == null));
		
		// suspect
		sbHTML.append(t_bnHTMLUtils.getHTMLSelectOption(String.valueOf(1), t_bnResource.resStr(43533), (oRelExpr == null) ? false : (iStatus == 1)));

		// discont
		sbHTML.append(t_bnHTMLUtils.getHTMLSelectOption(String.valueOf(2), t_bnResource.resStr(43534), (oRelExpr == null) ? false : (iStatus == 2)));

		sbHTML.append(t_bnHTMLUtils.getHTMLSelectEnd());
		sbHTML.append("</td>");

		// depth setting
		sbHTML.append("<td align=\"left\" valign=\"top\">\r\n");
		sbHTML.append(t_bnHTMLUtils.getHTMLControlHiddenLabel("DirectOnly" + iSystemAttributeKey, sDisplayField + ": " + t_bnResource.resStr(43530)));
		sbHTML.append(t_bnHTMLUtils.getHTMLSelectBegin("DirectOnly" + iSystemAttributeKey, 1, false));

		sbHTML.append(t_bnHTMLUtils.getHTMLSelectOption("true", t_bnResource.resStr(43535), bDirectOnly));
		sbHTML.append(t_bnHTMLUtils.getHTMLSelectOption("false", t_bnResource.resStr(43536), !bDirectOnly));
		
		// The depth cell is not closed before the button cell opens.
		sbHTML.append(t_bnHTMLUtils.getHTMLSelectEnd());

		// upper-right button
		sbHTML.append("<td align=\"left\" valign=\"top\">\r\n");
		boolean bExtProj = oSP.isQDefProjExternal(oQueryDef);		
		if (iOperatorValue == 2) {
			// The trace edit buttons are left out for querydefs based on an external project.
			if (!bExtProj) {				// disable for ext-based qd	
				sbHTML.append(t_bnHTMLUtils.getHTMLInputNamedButtonSubmit("SubmitTracedFrom", t_bnResource.resStr(73602)));
			}
		} else {
			if (!bExtProj) {				// disable for ext-based qd	
				sbHTML.append(t_bnHTMLUtils.getHTMLInputNamedButtonSubmit("SubmitTracedTo", t_bnResource.resStr(73603)));	
			}
		}
		sbHTML.append("</td>");

		sbHTML.append("</tr>");
		sbHTML.append("</table>");
		sbHTML.append("</td>");
		
		return sbHTML.toString();
	}
	
	/**	This method returns the html for the operator part in the given row*/
	private String getHTMLColumnOperator(String sHtmlNamePrefix, int iSystemAttributeKey, int iQueryEngineDataType, TypedSimpleExpression oExistingTSExpr, String sDisplayField) {
		StringBuffer sbHTML = new StringBuffer();
		
		sbHTML.append("<td>\r\n");

		int sOperator = 0;
		boolean bTSEIsNot = false;
		if(oExistingTSExpr != null) {
			try {
				// A read failure leaves operator 0 and not negated, and only the empty option is
				// then preselected.
				sOperator = oExistingTSExpr.getOperator();
				bTSEIsNot = oExistingTSExpr.isExprNot();

				trace("ServQuery.getHTMLColumnOperator: selected operator: " + sOperator);
				trace("ServQuery.getHTMLColumnOperator: selected operator negated: " + bTSEIsNot);
			} catch (Exception oEx) {	
				trace("ServQuery.getHTMLColumnOperator: Exception getting TSOperator/Not: " + oEx);
			}
		}

		String sOperatorFieldName = ((sHtmlNamePrefix == null ? "" : sHtmlNamePrefix) + "Operator" + iSystemAttributeKey);
		sbHTML.append(t_bnHTMLUtils.getHTMLControlHiddenLabel(sOperatorFieldName, sDisplayField + ": " + t_bnResource.resStr(43550))); 
		
		// operator - subclass dep
		sbHTML.append(t_bnHTMLUtils.getHTMLSelectBegin(sOperatorFieldName, 1, false));
		
		trace("ServQuery.getHTMLColumnOperator: operator column data type: " + iQueryEngineDataType);
		switch (iQueryEngineDataType) {
			case 0:
			case 10:
				// no operator - empty expression
				sbHTML.append(t_bnHTMLUtils.getHTMLSelectOption(String.valueOf(0), t_bnResource.resStr(43511), false));
	
				// in token
				sbHTML.append(t_bnHTMLUtils.getHTMLSelectOption(String.valueOf(5), t_bnResource.resStr(43517), sOperator == 5 && !bTSEIsNot));
			
				break;
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
				// no operator - empty expression
				sbHTML.append(t_bnHTMLUtils.getHTMLSelectOption(String.valueOf(0), t_bnResource.resStr(43511), false));
	
				if(iQueryEngineDataType == 1)
				{
					// contains token - applies only to text
					sbHTML.append(t_bnHTMLUtils.getHTMLSelectOption(String.valueOf(4), t_bnResource.resStr(43512), sOperator == 4));			
				}
	
				// eq token
				sbHTML.append(t_bnHTMLUtils.getHTMLSelectOption(String.valueOf(11), t_bnResource.resStr(103000), sOperator == 11 && !bTSEIsNot));
				// ne token
				sbHTML.append(t_bnHTMLUtils.getHTMLSelectOption(String.valueOf(-11), t_bnResource.resStr(103005), sOperator == 11 && bTSEIsNot));
			
				// lt token
				sbHTML.append(t_bnHTMLUtils.getHTMLSelectOption(String.valueOf(9), t_bnResource.resStr(103001), sOperator == 9 && !bTSEIsNot));
				// gt token
				sbHTML.append(t_bnHTMLUtils.getHTMLSelectOption(String.valueOf(10), t_bnResource.resStr(103002), sOperator == 10 && !bTSEIsNot));
				
				// le token
				sbHTML.append(t_bnHTMLUtils.getHTMLSelectOption(String.valueOf(7), t_bnResource.resStr(103003), sOperator == 7 && !bTSEIsNot));
				// ge token
				sbHTML.append(t_bnHTMLUtils.getHTMLSelectOption(String.valueOf(8), t_bnResource.resStr(103004), sOperator == 8 && !bTSEIsNot));
	
				// bet token
				sbHTML.append(t_bnHTMLUtils.getHTMLSelectOption(String.valueOf(1), t_bnResource.resStr(43514), sOperator == 1 && !bTSEIsNot));
				// not bet token
				sbHTML.append(t_bnHTMLUtils.getHTMLSelectOption(String.valueOf(-1), t_bnResource.resStr(43515), sOperator == 1 && bTSEIsNot));
	
				break;
			default:
				return "<td>" + t_bnResource.resStr(43518) + iQueryEngineDataType + "</td>";
		}	// for big switch

		sbHTML.append(t_bnHTMLUtils.getHTMLSelectEnd());
		sbHTML.append("</td>\r\n");
		
		return sbHTML.toString();
	}	
	
	/**	This method returns the html for the "Value" part in the given row*/
	private String getHTMLColumnValue(String sHtmlNamePrefix, int iSystemAttributeKey, int iQueryEngineDataType, TypedSimpleExpression oExistingTSExpr, Project oProject, Attr oAttr, String sDisplayField) {
		StringBuffer sbHTML = new StringBuffer();
		
		// value subclass dep
		String sValueFieldName = (sHtmlNamePrefix == null ? "" : sHtmlNamePrefix) + "Value" + iSystemAttributeKey;

		sbHTML.append("<td>\r\n");
		sbHTML.append(t_bnHTMLUtils.getHTMLControlHiddenLabel(sValueFieldName, sDisplayField + ": " + t_bnResource.resStr(43551)));

		trace("ServQuery.getHTMLColumnValue: Value Column DataType = " + iQueryEngineDataType);

		switch (iQueryEngineDataType) {
			case 0:
			case 10:
				{
					// these data types draw a list
					int numRows = 4;
					try {
						// does existing attr have a fixed set of values? if so, compute the height of the list
						ListItems liz = new ListItems(oAttr.getListItems());
						int nCount = liz.getCount();
						// The count is bumped by one for the <no entry> option. The list height
						// shrinks below 4 only for attributes with 1 or 2 items.
						if (++nCount < numRows && nCount > 0) {
							numRows = nCount;
						}
					} catch (Exception e) {
						
					}
					
					sbHTML.append(t_bnHTMLUtils.getHTMLSelectBegin(sValueFieldName, numRows, true));
					sbHTML.append(getHTMLColumnValueListData(iSystemAttributeKey, oProject, oExistingTSExpr, oAttr));
					sbHTML.append(t_bnHTMLUtils.getHTMLSelectEnd());
					break;
				}
			case 1:
			case 2:
			case 3:
			case 4:
			case 5: 						// all single-valued
				{
					// The existing value is HTML-encoded before it goes into the textbox.
					String sValueOfExistingExpression = t_bnHTMLUtils.getHTMLEncode(getHTMLColumnValueScalarData(oExistingTSExpr));

					int boxSize;
					int maxLen;
					// text attributes get very long
					if (iQueryEngineDataType == 1) {
						boxSize = 25;
						maxLen = 255;
					} else {
						boxSize = 10;
						maxLen = 100;
					}
					sbHTML.append(t_bnHTMLUtils.getHTMLInputTextbox(sValueFieldName, sValueOfExistingExpression, boxSize, maxLen));
					break;
				}
			default:
				sbHTML.append(t_bnResource.resStr(43518) + iQueryEngineDataType);
				break;
		}
		sbHTML.append("</td>\r\n");

		return sbHTML.toString();
	}

	private String getHTMLColumnValueScalarData(TypedSimpleExpression oExpr) {
		String sValue = "";
		String sLowValue = "";
		Integer oIntValue = null;
		int iLeafCount = 0;
		int iLeafIndex = 0;
		
		if(oExpr != null)
		{
			try
			{
				int iOperator = oExpr.getOperator();
				trace("ServQuery.getHTMLColumnValueScalarData: TSExpr.operator=" + iOperator);
				
				boolean iIsNot = oExpr.isExprNot();
				
				Object oValue = oExpr.getValue();
				String sValue1 = null;
				trace("ServQuery.getHTMLColumnValueScalarData: Raw value=" + oValue);
				int iAttrDataType = oExpr.getAttrDataType();
				trace("ServQuery.getHTMLColumnValueScalarData: datatype=" + iAttrDataType);
				if(oValue == null)
				{
					sValue = "";
				}
				else
				{
					switch(iAttrDataType)
					{
						// For data type -1001 the value is a Date and is shown in short format.
						case -1001:
							sValue = getShortDateString((Date)oValue);
							break;
						default:
							sValue = oValue.toString();
							break;
					}
				}

				Object oHighValue = oExpr.getHighValue();
				if(oHighValue == null)
				{
					sValue1 = "";
				}
				else
				{
					switch(iAttrDataType)
					{
						case -1001:
							sValue1 = getShortDateString((Date)oHighValue);
							break;
						default:
							sValue1 = oHighValue.toString();
							break;
					}
				}
				
				trace("ServQuery.getHTMLColumnValueScalarData: Raw High value=" + sValue1);
				

				if(iOperator == 4)
				{
					// get rid of prefix/suffix %s
					if(sValue.length() > 2)
					{
						if(sValue.startsWith("%"))
						{
							sValue = sValue.substring(1, sValue.length());
						}
						if(sValue.endsWith("%"))
						{
							sValue = sValue.substring(0, sValue.length() - 1);
						}
					}

					if(sValue1.length() > 2)
					{
						if(sValue1.startsWith("%"))
						{
							sValue1 = sValue1.substring(1, sValue1.length());
						}
						// This checks startsWith a second time, so a trailing % on the high value
						// is left in place.
						if(sValue1.startsWith("%"))
						{
							sValue1 = sValue1.substring(0, sValue1.length() - 1);
						}
					}
				}
				
				sValue = sValue.trim();
				sLowValue = sValue1.trim();
				
				// Between shows both bounds as "low AND high", the same form splitBetweenValues
				// reads back. If either bound is empty, only the low value is shown.
				if(iOperator == 1)
				{
					if((sValue.length() > 0) && (sLowValue.length() > 0))
					{
						sValue = sValue + " AND " + sLowValue;
					}
				}
			}
			catch (Exception oEx)
			{
				trace("ServQuery.getHTMLColumnValueScalarData: Exception getting Expression value: " + oEx);
			}
		}
		else {
			trace("ServQuery.getHTMLColumnValueScalarData: Value: TSExpr is null.");
		}
		return sValue;
	}	

	/**	This method returns the html for the "List" part in the given row*/
	private String getHTMLColumnValueListData(int iSystemAttributeKey, Project oProject, TypedSimpleExpression oExpr, Attr oAttr) {
		StringBuffer sbHTML = new StringBuffer();
		
		try {
			// Keys above 0 are user attributes whose list items come from oAttr. Other keys only
			// have lists for -8 and -6.
			if (iSystemAttributeKey > 0) {
				// non-system attribute list 
				Collection oColl = null;
				boolean bIsSelected = false;

				// see if the <no entry> case needs to be selected now
				try
				{
					oColl = new Collection(oExpr.getListItemKeys());
					trace("ServQuery.getHTMLColumnValueListData: got ListItemKeys, count= " + oColl.Count());
				}
				catch (Exception oEx)
				{
					// this isn't a failure state
					trace("ServQuery.getHTMLColumnValueListData: can't get selected list item keys: " + oEx);
				}

				int iItemNumber = 0;
				try
				{
					// Key "0" in the selected keys marks the <no entry> option. A null collection
					// throws here, and that counts as not selected.
					if(oColl.Item("" + iItemNumber) != null)
					{
						bIsSelected = true;
					}
				}
				catch (Exception oEx)
				{
					trace("ServQuery.getHTMLColumnValueListData: <no entry> is not selected: " + oEx);
					// not selected
				}

				sbHTML.append(t_bnHTMLUtils.getHTMLSelectOption("0", "&lt;" + t_bnResource.resStr(100701) + "&gt;", bIsSelected));

				ListItems oLIs = new ListItems(oAttr.getListItems());
				String sListItemName = null;
				int iListItemKey = 0;

				int iListItemCount = oLIs.getCount();
				for (int i = 1; i <= iListItemCount; i++) {
					Integer iPO = new Integer(i);
					ListItem oLI = new ListItem(oLIs.getItem(iPO, 3));
					iListItemKey = oLI.getKey();
					sListItemName = oLI.getText();

					// see if this expr has the current value selected
					bIsSelected = false;
					try {
						Collection oTestColl = new Collection(oExpr.getListItemKeys());
						trace("ServQuery.getHTMLColumnValueListData: got ListItemKeys, count= " + oTestColl.Count());
						
						Integer oTestInt = null;
						
						// Selection is looked up by the item key as a string in the expression's
						// key collection. A lookup failure means not selected.
						if (oTestColl.Item(""+iListItemKey) != null) {
							bIsSelected = true;
						}
					} catch (Exception oEx) {
						bIsSelected = false;
					}
					sbHTML.append(t_bnHTMLUtils.getHTMLSelectOption(String.valueOf(iListItemKey), sListItemName, bIsSelected));
				}
			} else {
				// system attribute
				switch (iSystemAttributeKey) {
					case -8:
						sbHTML.append(getHTMLColumnValueViewProjLocationData(oProject, oExpr));
						break;
					case -6:
						sbHTML.append(getHTMLColumnValueViewProjAuthorData(oProject, oExpr));
						break;

					default:
						break;
				}
			}
		} catch (Exception e) {
			// show the error as an option of the list
			sbHTML.append(t_bnHTMLUtils.getHTMLSelectOption("1", e.toString(), false));

			trace("ServQuery.getHTMLColumnValueListData: error getting list item" + e);
			e.printStackTrace();
		}

		return sbHTML.toString();
	}
	
	// doc location list (of a view in a proj)
	private String getHTMLColumnValueViewProjLocationData(Project oProject, TypedSimpleExpression oExpr)
	{
		StringBuffer sbHTML = new StringBuffer();
		
		//first look to the expr collection to see if there are any selected list items
		Collection oColl = null;

		try
		{
			oColl = new Collection(oExpr.getListItemKeys());
			trace("ServQuery.getHTMLColumnValueViewProjLocationData: got location ListItemKeys, count= " + oColl.Count());
		}
		catch (Exception oEx)
		{
			// this isn't a failure state
		}

		int iCount;
		boolean bIsSelected = false;

		String sNoEntry = "&lt;" + t_bnResource.resStr(43520) + "&gt;";
		try
		{
			// A null collection, or a lookup failure, leaves the no-entry option unselected.
			if(oColl.Item("0") != null)
			{
				bIsSelected = true;
			}
		}
		catch (Exception oEx)
		{
			// not selected
		}
		sbHTML.append(t_bnHTMLUtils.getHTMLSelectOption(String.valueOf(0), sNoEntry, bIsSelected));

		if(oProject != null)
		{
			try
			{

				Documents oDocs = new Documents(oProject.getDocuments());

				Document oDoc = null;
				
				int iDocCount = oDocs.getCount();
				for (int iDoc = 1; iDoc <= iDocCount; iDoc++)
				{
					oDoc = new Document(oDocs.getItem(new Integer(iDoc), 2));
					String sDocKey = String.valueOf(oDoc.getKey());
					String sDocName = t_bnHTMLUtils.getHTMLEncode(oDoc.getName());
					
					// is this doc selected?
					bIsSelected = false;
					try
					{
						if(oColl.Item(sDocKey) != null)
						{
							bIsSelected = true;
							trace("ServQuery.getHTMLColumnValueViewProjLocationData: document key selected: " + sDocKey);
						}
						// else this is already false.
					}
					catch (Exception oEx)
					{
						trace("ServQuery.getHTMLColumnValueViewProjLocationData: document key NOT selected: " + sDocKey);
					}
					
					sbHTML.append(t_bnHTMLUtils.getHTMLSelectOption(sDocKey, sDocName, bIsSelected));
				}

			} 
			catch (Exception ex)
			{
				trace("ServQuery.getHTMLColumnValueViewProjLocationData: Error getting projcontReqs.documents: " + ex);
			}
		}

		return sbHTML.toString();
	}
	
	// author list= users in proj
	private String getHTMLColumnValueViewProjAuthorData(Project oProject, TypedSimpleExpression oExpr) {
		StringBuffer sbHTML = new StringBuffer();
		//first look to the expr collection to see if there are any selected list items
		Collection oColl = null;

		try
		{
			oColl = new Collection(oExpr.getListItemKeys());
			trace("ServQuery.getHTMLColumnValueViewProjAuthorData: got location ListItemKeys, count: " + oColl.Count());
		}
		catch (Exception oEx)
		{
			// this isn't a failure state
		}
		
		int iCount = 0;
		boolean bIsSelected = false;
		
		if(oProject != null)
		{
			
			try
			{
				String sUserKey = null;
				String sUserName = null;

				Users oUsers = new Users(oProject.getUsers());
				User oUser;
				
				int iUsers = oUsers.getCount();
				for (int iUser = 1; iUser <= iUsers; iUser++)
				{
					oUser = new User(oUsers.getItem(new Integer(iUser), 3));
					sUserKey= String.valueOf(oUser.getKey());
					sUserName = t_bnHTMLUtils.getHTMLEncode(oUser.getName());

					bIsSelected = false;
					try
					{
						if(oColl.Item(sUserKey) != null)
						{
							bIsSelected = true;
						}
					}
					catch (Exception oEx)
					{
						// not selected
					}
					sbHTML.append(t_bnHTMLUtils.getHTMLSelectOption(sUserKey, sUserName, bIsSelected));
				}
			} 
			catch (Exception ex)
			{
				trace("ServQuery.getHTMLColumnValueViewProjAuthorData: Error getting projcontReqs.Users: " + ex);
			}
		}

		return sbHTML.toString();
	}

	/**	This method returns the html for the sort part in the given row*/
	public String getHTMLSortColumns(int iSystemAttributeKey, Hashtable rgSortAttributes, String sDisplayField) {
		// The trace rows have no sort cells.
		if((iSystemAttributeKey == -101) || (iSystemAttributeKey == -100))
		{
			return "";
		}
		
		TypedSimpleExpression oSSExpr = null;
		
		// the key that is actually sorted on for this row
		String szQualKey = null;
		// Rows -8 and -6 sort on another key, -7 and -5 respectively. That key is sent as
		// RowSortKey and used to look up the existing sort.
		if (iSystemAttributeKey == -8) {
			szQualKey = String.valueOf(-7);
		} else if (iSystemAttributeKey == -6) {
			szQualKey = String.valueOf(-5);
		} else {
			szQualKey = String.valueOf(iSystemAttributeKey);
		}
		
		StringBuffer sbSortHTML = new StringBuffer();
		
		// for use in parsing or navigating oncoming request
		// a hidden field to indicate the actual property being considered
		sbSortHTML.append(t_bnHTMLUtils.getHTMLInputHidden("RowSortKey" + iSystemAttributeKey, szQualKey));

		sbSortHTML.append(getHTMLColumnSortOrder(iSystemAttributeKey, szQualKey, rgSortAttributes, sDisplayField));
		sbSortHTML.append(getHTMLColumnSortPrec(iSystemAttributeKey, szQualKey, rgSortAttributes, sDisplayField));

		return sbSortHTML.toString();
	}
	
	/**	This method returns the html for the "Sort Order" column in the given row*/
	private String getHTMLColumnSortOrder(int iSystemAttributeKey, String sQualifyingKey, Hashtable rgSortAttributes, String sDisplayField) {
		StringBuffer sbOrderHTML = new StringBuffer();
		Object[] oInfo = (Object[])rgSortAttributes.get(sQualifyingKey);
		TypedSimpleExpression oTSE = (oInfo == null ? null : (TypedSimpleExpression)(oInfo[0]));

		sbOrderHTML.append("<td>\r\n");

		sbOrderHTML.append(t_bnHTMLUtils.getHTMLControlHiddenLabel("SortOrder" + iSystemAttributeKey, sDisplayField + ": " + t_bnResource.resStr(43552)));
		sbOrderHTML.append(t_bnHTMLUtils.getHTMLSelectBegin("SortOrder" + iSystemAttributeKey, 1, false));

		int iValue = 0;
		String sSortFieldName = "";
		
		if(oTSE != null)
		{
			try
			{
				// The sort expression's value holds the order, 1 or 2. Any failure leaves 0, which
				// preselects NONE.
				iValue = ((Integer)oTSE.getValue()).intValue();
				String sSortAttrKey = oTSE.getAttrKey();
			}
			catch (Exception ex)
			{
				trace("ServQuery.getHTMLColumnSortOrder: Exception getting sort order value: " + ex);
			}
		}

		sbOrderHTML.append(t_bnHTMLUtils.getHTMLSelectOption("NONE", t_bnResource.resStr(43523), iValue == 0));
		sbOrderHTML.append(t_bnHTMLUtils.getHTMLSelectOption(String.valueOf(1), t_bnResource.resStr(43524), iValue == 1));
		sbOrderHTML.append(t_bnHTMLUtils.getHTMLSelectOption(String.valueOf(2), t_bnResource.resStr(43525), iValue == 2));

		sbOrderHTML.append(t_bnHTMLUtils.getHTMLSelectEnd());

		// The -8 row also carries the DocPosn checkbox. It is ticked when the sort table has a -21
		// entry.
		if (iSystemAttributeKey == -8) {
			// furthermore, add the doc position checkbox

			// is doc position on?
			boolean bDocPosOn = false;
			try {
				// may be present or absent
				bDocPosOn = ((TypedSimpleExpression)(((Object[])rgSortAttributes.get("-21"))[0])).getAttrKey().equalsIgnoreCase("-21");
			} catch (Exception e) {
			}
			sbOrderHTML.append("<br>");
			sbOrderHTML.append(t_bnHTMLUtils.getHTMLInputCheckbox("DocPosn", bDocPosOn));
			sbOrderHTML.append("&nbsp;");
			sbOrderHTML.append(t_bnHTMLUtils.getHTMLControlLabel("DocPosn", sDisplayField + ": " + t_bnResource.resStr(85601)));		
		}
		sbOrderHTML.append("</td>\r\n");
		return sbOrderHTML.toString();
	}
	
	
	/**	This method returns the html for the "Sort Precedence" column in the given row*/
	private String getHTMLColumnSortPrec(int iSystemAttributeKey, String sQualifyingKey, Hashtable rgSortAttributes, String sDisplayField) {
		StringBuffer sbPrecHTML = new StringBuffer(128);

		Object[] oInfo = (Object[])rgSortAttributes.get(sQualifyingKey);
		// A row without existing sort info shows an empty precedence box. Precedence 0 is shown
		// empty too.
		Integer iValue = (oInfo == null ? new Integer(0) : (Integer)(oInfo[1]));
		String sShowColOrder = "";

		if(iValue.intValue() > 0)
		{
			sShowColOrder = String.valueOf(iValue);
		}

		sbPrecHTML.append("<td>\r\n");

		sbPrecHTML.append(t_bnHTMLUtils.getHTMLControlHiddenLabel("SortPrec" + iSystemAttributeKey, sDisplayField + ": " + t_bnResource.resStr(43553)));

		sbPrecHTML.append(t_bnHTMLUtils.getHTMLInputTextbox("SortPrec" + iSystemAttributeKey, sShowColOrder, 2, 2));

		sbPrecHTML.append("</td>\r\n");
		return sbPrecHTML.toString();
	}
	
	
	/**	This method returns the html for the "When Traced" part at the end of the
	 *  given list. */
	public String getHTMLColumnWhenTraced(String sHtmlNamePrefix, int iRow, TypedSimpleExpression oExistingTSExpr)
	{
		String szName = (sHtmlNamePrefix == null ? "" : sHtmlNamePrefix) + "WhenTraced" + iRow;
		trace("ServQuery.getHTMLColumnWhenTraced: starting when-traced column for: " + szName);

		StringBuffer sbTracedHTML = new StringBuffer();

		// "all" is preselected when the existing expression is an ALL expression
		boolean bIsAll = false;
			
		if(oExistingTSExpr != null)
		{
			try
			{
				// If the check fails, "any" stays preselected.
				bIsAll = oExistingTSExpr.IsAllExpr();
			}
			catch (Exception oEx)
			{
				trace("ServQuery.getHTMLColumnWhenTraced: error detecting IsAll: "+ oEx);
			}
			trace("ServQuery.getHTMLColumnWhenTraced: IsAll: " + bIsAll);
		}

		sbTracedHTML.append("<td>\r\n");

		sbTracedHTML.append(t_bnHTMLUtils.getHTMLSelectBegin(szName, 1, false));
		sbTracedHTML.append(t_bnHTMLUtils.getHTMLSelectOption("any", t_bnResource.resStr(13420), !bIsAll));
		sbTracedHTML.append(t_bnHTMLUtils.getHTMLSelectOption("all", t_bnResource.resStr(13421), bIsAll));
		sbTracedHTML.append(t_bnHTMLUtils.getHTMLSelectEnd());

		sbTracedHTML.append("</td>\r\n");

		return sbTracedHTML.toString();
	}

	/**Converts an array of strings to a string of strings separated by commas;
	 * ignores null and blank strings  */
	public String stringArrayToCSV(String[] aValues) {
		if (aValues == null) return "";
		
		StringBuffer sbBuf = new StringBuffer(32 * aValues.length);
		
		for (int i = 0; i < aValues.length; i++) {
			// Null and whitespace-only entries are skipped, so there are never empty fields or
			// doubled commas. Kept values are not trimmed.
			if (aValues[i] != null && !aValues[i].trim().equals("")) {
				if (sbBuf.length() > 0) {
					sbBuf.append(',');
				}
				sbBuf.append(aValues[i]);
			}
		}
		
		return sbBuf.toString();
	}

}
