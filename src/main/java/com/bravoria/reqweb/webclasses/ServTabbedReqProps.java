/*
 * Builds and processes the trace and hierarchy sections of tabbed requirement pages on top of
 * ServReqWebServlet. processTraceRels handles a posted traces form: it runs
 * processDeleteNModifySuspect over traces-from and then traces-to, and then creates new links from
 * the Add_Trace_From and Add_Trace_To tag lists through addTraces and createTraceRelationship.
 * processHierarchyChanges applies the posted ParentChoice, saves the requirement and re-expands
 * the package explorer. getHTMLModTraceReq, getHTMLReparentReq2 and getHTMLHierarchyButtons write
 * the HTML whose field names (Tf_, Tt_, Tfs_ or Tts_ plus a key, ParentChoice, NewParentTag) those
 * processors read back, while the hasPerms helpers gate changes through IsPermittedFor. The
 * m_sRedirPage field, set by processTraceRels and processHierarchyChanges, is the error page the
 * other methods redirect to, so one of those entry points has to run first in a request.
 */
package com.bravoria.reqweb.webclasses;

import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RelatedProjectContext;
import com.bravoria.reqpro.rpx.Relationship;
import com.bravoria.reqpro.rpx.Relationships;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx.enums.rpxEnums;

import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.jsp.PageContext;

//--------------------------------------------------------------------------------
/**
 * Base class for automating common tasks to be performed on tabbed pages
 */
public class ServTabbedReqProps extends ServReqWebServlet implements rpxEnums
{
    //============================================CONSTANTS--===================
    /**
     * column width of original value
     */
    public static final String mc_sColWidth1 = "3%";

    /**
     * column width of current value
     */
    public static final String mc_sColWidth2 = "15%";

    /**
     * column width of the description
     */
    public static final String mc_sColWidth3 = "80%";
    
    /**
     * The single permission type array passed to every IsPermittedFor call in this class.
     */
    private static final int [] permTypes = { 5 };

    //--------------------------------------------------------------------------------
    /**
     * error redirection page. Error pages are sent to this page in the form of an
     * error message
     *
     */
    private String m_sRedirPage;
  
    /**
     * location url to the image for a suspect child
     */    
    public static final String pc_sSuspectImg = "req_childarrow_suspect.gif";
  
    /**
     * location url to the image for a normal child
     */    
    public static final String pc_sNormalImg = "req_childarrow.gif";

    /**
     * Set to true by processHierarchyChanges when a move is processed while a session view exists;
     * no method here sets it back, so it keeps that value for the life of the object.
     */
    public boolean bReqReparented = false;
    
    
    //--------------------------------------------------------------------------------
    /**
     *     Creates a trace relationship between two requirement items
     *
     * @return the new relationship, or null if both requirements are external
     * @exception Exception
     */
    public Relationship createTraceRelationship( PageContext oPageContext, Requirement oSrcReq,
                                                 Requirement oDestReq, boolean bSuspect )
      throws Exception
    {
      
        // The session-scoped ServReq helper decides below which end of the new link is external.
        ServReq oServReq = (ServReq)oPageContext.getAttribute( "s_svReq",
                                                            PageContext.SESSION_SCOPE );

        // The link is stored on whichever requirement is internal: an internal source gets it in
        // its traces-to collection, otherwise an internal destination gets it in its traces-from
        // collection; only when both are external is nothing created.
        if ( !oServReq.reqIsExternal(oPageContext, oSrcReq) )
        {
            //Src Req is internal
                Relationships oRelationships = new Relationships( oSrcReq.getTracesTo() );
                // Add receives the destination requirement, a Project built from the destination's
                // project and the requested suspect flag; its result is wrapped as the returned
                // Relationship.
                return  new Relationship( oRelationships.Add( oDestReq,
                                                              5,
                                                              new Project(oDestReq.getProject()),
                                                              4,
                                                              bSuspect ) );          
        }
        else if ( !oServReq.reqIsExternal(oPageContext, oDestReq))
        {
            //Dest Req is internal

                Relationships oRelationships = new Relationships( oDestReq.getTracesFrom() );
                // Mirror of the branch above: the source requirement is added to the destination's
                // traces-from set, so the same link is made from the other end.
                return new Relationship( oRelationships.Add( oSrcReq,
                                                             5,
                                                             new Project(oSrcReq.getProject()),
                                                             4,
                                                             bSuspect ) );

        }
        else
        {
            //Both reqs are external
            return null;
        }
    }

    //--------------------------------------------------------------------------------
    /**
     *    Sets the suspect flag of a relationship, depending on its current
     * suspect status an user's permissions on it
     *
     * @param  oRels           Relationship to modify
     * @param  bIsChecked      if the suspect flag is checked in the html page
     * @param  bHasClearPerms  user can clear suspect flag
     * @param  bHasSusPerms    user can set suspect flag
     *
     * @return  true if the suspect flag differs from the checked state
     */
    public boolean setRelationshipSuspect( Relationship oRels,         boolean bIsChecked,
                                           boolean bHasClearPerms,     boolean bHasSusPerms )
      throws Exception
        
    {
        // Only a mismatch between the stored flag and the posted check box leads anywhere; when
        // they already agree nothing is touched.
        if ( oRels.isSuspect() && ( bIsChecked == false ) )
        {
            // Clearing needs the clear-suspect permission; without it the flag stays set but the
            // method still returns true, because the result reports the mismatch, not the change.
            // For example, a suspect link posted unticked by a user lacking that permission stays
            // suspect and returns true.
            if ( bHasClearPerms )
            {
                oRels.setSuspect(false);
            }
            return true;
        }
        else if ( ( oRels.isSuspect() == false ) && ( bIsChecked ) )
        {
            // Setting the flag needs the mark-suspect permission; a ticked box alone is not
            // enough.
            if ( bHasSusPerms )
            {
                oRels.setSuspect(true);
            }
            return true;
        }
        // Stored flag and check box agree, so no change was requested.
        return false;
    }
   
    //--------------------------------------------------------------------------------
    /**
     *    Processes trace from and to relationships.  one by one, it checks if the corresponding
     * suspect flags were checked, and makes the necessary changes to the relationship.  The 
     * suspect flag will only be changed on a relationship if the user has the permissions to
     * do so.  Afterwards, the routine adds the requirements to Add_Trace_From and Add_Trace_To
     * to the corresponding sets of relationships
     *
     * @param p_sRedirPage  page to redirect to when an error occurs
     *
     * @return  false if the routine has sent the user an error page and needs to get out
     *          true otherwise
     */
    public boolean processTraceRels( PageContext oPageContext, Requirement oReq, String p_sRedirPage )
    {
    
        // All helpers are fetched from the PageContext up front; the casts assume the page stored
        // them under these names and scopes.
        ServReq oServReq = (ServReq)oPageContext.getAttribute( "s_svReq",
                                                            PageContext.SESSION_SCOPE );
        ServProject oServProj = (ServProject)oPageContext.getAttribute( "s_svProj",
                                                                         PageContext.SESSION_SCOPE );
        ServRedir oServRedir = (ServRedir)oPageContext.getAttribute( "p_svRedir",
                                                                     PageContext.PAGE_SCOPE );
        ServGetParams oServGetParams = (ServGetParams)oPageContext.getAttribute( "s_svGetParams",
                                                                                 PageContext.SESSION_SCOPE );
        ServAttrValue oAttrVal = (ServAttrValue)oPageContext.getAttribute( "s_svAttrValue",
                                                                           PageContext.SESSION_SCOPE );

        // The security helper is page-scoped, unlike the session-scoped helpers above, and here
        // cleans only the two add-trace inputs.
        ServReqWebSecurity oServReqWebSecurity = (ServReqWebSecurity)oPageContext.getAttribute( "p_svReqWebSecurity",
                                                                          		PageContext.PAGE_SCOPE );
        Relationships oRel;

        String sReqFullRef; 

        try
        {
            sReqFullRef = "";
            String sReqGUID = oReq.getProject().getGUID();
            if ( oServProj.isSameGUIDAsSessionProj(sReqGUID) )
            {
                 sReqFullRef = sReqFullRef + oReq.getKey();
            }
            else
            {
                 sReqFullRef = sReqGUID + "." + oReq.getKey();
            }   
            
            // Save the redirection page in case an error occurs.
            m_sRedirPage = p_sRedirPage;

            //--------------------------------------------------------------------------------
            // action:   Process traces-from
            //--------------------------------------------------------------------------------
           boolean bHasPerms = hasPermsToModifyTraces(oReq);

           // Traces-from are processed before traces-to; a user with none of the four trace
           // permissions skips both passes, while adding new traces further down is not gated by
           // this check.
           oRel = new Relationships( oReq.getTracesFrom() );
           if ( bHasPerms )
           {
              // The true flag makes processDeleteNModifySuspect read the Tf_ and Tfs_ parameters
              // and take the related key from each relationship's source end.
              processDeleteNModifySuspect(oRel, oReq, oPageContext, true);
           }
            outputTraces();

            //--------------------------------------------------------------------------------
            // action:   Process traces-to
            //--------------------------------------------------------------------------------

            oRel = new Relationships( oReq.getTracesTo() );
            // Same pass for traces-to, reading Tt_ and Tts_ and using the destination key.
            if ( bHasPerms )
            {
               processDeleteNModifySuspect(oRel, oReq, oPageContext, false);
            }
            outputTraces();
            //--------------------------------------------------------------------------------
            // action:   Add traces-from
            //--------------------------------------------------------------------------------
            // get the add trace fields
            String sAddTraceFrom = oServGetParams.getParameter( oPageContext, "Add_Trace_From" );
           	String sAddTraceTo = oServGetParams.getParameter( oPageContext, "Add_Trace_To" );

           	// Languages other than Japanese have both tag lists filtered by getValidCSVReqTags;
           	// for Japanese the text only goes through the HTML character replacement, and only
           	// when isURLSecureForXSS rejects it.
           	if(! this.t_bnResource.getLocale().getLanguage().equalsIgnoreCase("ja") )
	        {
 	    		// Validate Tags. Locale not used here as comma and semicolon are Language neutral   
 	        	sAddTraceFrom = oServReqWebSecurity.getValidCSVReqTags( sAddTraceFrom, "" );
 	        	sAddTraceTo = oServReqWebSecurity.getValidCSVReqTags( sAddTraceTo, "" );
	  	 	}
	   		// For Japanese only replace the characters that are insecure for XSS
	        else
	        {
	    		// Each field is checked and cleaned on its own, so an insecure Add_Trace_From does
	    		// not alter Add_Trace_To.
	    		if ( !oServReqWebSecurity.isURLSecureForXSS(sAddTraceFrom, "") )	
	        	{  
		        	sAddTraceFrom = oServReqWebSecurity.getReplaceHTMLInsecureChrsForXSS(sAddTraceFrom, "" );
	        	}
	    		if ( !oServReqWebSecurity.isURLSecureForXSS(sAddTraceTo, "") )	
	        	{  
		        	sAddTraceTo = oServReqWebSecurity.getReplaceHTMLInsecureChrsForXSS(sAddTraceTo, "" );        		
	        	}
 	        }
           	
            trace ("ReqTraMod_Ctl: new traces-from entered: " + sAddTraceFrom );
            trace ("ReqTraMod_Ctl: new traces-to entered: " + sAddTraceTo );

            outputTraces();


           // An absent or empty field adds nothing; all trace-from tags are handled before any
           // trace-to tag.
           if ( ( sAddTraceFrom != null ) && (sAddTraceFrom.equals("") == false ) )
           {
               boolean bSuccess = addTraces( sAddTraceFrom, oReq, oServRedir, oServReq, oPageContext, 
                                             true );
               // addTraces has already shown an error page, so false tells the caller to stop;
               // links created for earlier tags are not undone here.
               if ( bSuccess == false )
               {
                   // adding traces failed. we can't continue with the function
                   return false;
               }
            }
            // Trace-to additions run only after the trace-from list finished without an error
            // page.
            if ( ( sAddTraceTo != null ) && (sAddTraceTo.equals("") == false ) )
           {
               boolean bSuccess = addTraces( sAddTraceTo, oReq, oServRedir, oServReq, oPageContext, 
                                             false );
               if ( bSuccess == false )
               {
                   // adding traces failed. we can't continue with the function
                   return false;
               }
            }

        }
        catch(Exception e)
        {
            // Any exception above ends here, including the one addTraces throws when both
            // requirements of a new link are external.
            trace ("ReqTraMod_Ctl: could not add a trace relationships: " + e );
            e.printStackTrace();
            // something went wrong
            trace ("ReqTraMod_Ctl: reverting requirement");
            outputTraces();

            // The session requirement is reverted with message 74501 and m_sRedirPage; if the
            // failure came before m_sRedirPage was assigned in this call, the value left by an
            // earlier call is used.
            oAttrVal.revertReq( oPageContext, oReq, this.t_bnResource.resStr(74501), m_sRedirPage );

            // The error page shows message 74501 followed by the exception's message and its
            // toString text.
            oServRedir.showError( this.t_bnResource.resStr(74501) + 
                                  "<br>" + e.getMessage() + "<br><br><br>" + e.toString(), m_sRedirPage ); 

            return false;
        }


        // process done
        return true;
    }

    /**
     * Walks one relationship collection of oReq: when the user may delete traces and the keep box
     * (Tf_ or Tt_ plus the related key) was not posted, the link is deleted; otherwise its suspect
     * flag is synced with the Tfs_ or Tts_ box. The related requirement is saved after each link.
     * A failed delete or suspect change reverts oReq, shows an error page on m_sRedirPage and
     * returns, leaving the remaining relationships unprocessed.
     */
    private void processDeleteNModifySuspect(
           Relationships oRels, Requirement oReq, 
           PageContext oPageContext, boolean isTraceFrom)
          throws Exception
    {
            ServReq oServReq = (ServReq)oPageContext.getAttribute( "s_svReq", PageContext.SESSION_SCOPE );
            ServRedir oServRedir = (ServRedir)oPageContext.getAttribute( "p_svRedir", PageContext.PAGE_SCOPE );
            ServGetParams oServGetParams = (ServGetParams)oPageContext.getAttribute( "s_svGetParams", PageContext.SESSION_SCOPE );
            ServAttrValue oAttrVal = (ServAttrValue)oPageContext.getAttribute( "s_svAttrValue", PageContext.SESSION_SCOPE ); 

            String sRelReqKey;
            int iRelCount = 0;
            String sRelReqTag = "";
            Requirement oRelatedReq;
  
            boolean bIsChecked;

               // A null collection or a failing getCount both leave the count at zero, so the loop
               // below does nothing.
               if (oRels != null) 
               {
                 try 
                 {
                   iRelCount =  oRels.getCount(); 
                 } 
                 catch (Exception e) 
                  {
                      trace("ReqTraMod_Ctl: Exception occurred while getting traces-from count: " + e);
                      iRelCount = 0; 
                  }
              } 

              trace ( (isTraceFrom)?("ReqTraMod_Ctl: traces-from count: " + iRelCount ) 
                                                  : ("ReqTraMod_Ctl: traces-to count: " + iRelCount ));


              //--------------------------------------------------------------------------------
              // action:   going through the relationships
              //--------------------------------------------------------------------------------
              for ( int iRelIndex = 1; iRelIndex<=iRelCount; iRelIndex++ )
              {
                  // Items are fetched by a 1-based index running up to the count.
                  Relationship oRel = new Relationship( oRels.getItem(  new Integer( iRelIndex ), 2 ) );
                  // The count before any delete is kept so the save step can tell whether the
                  // collection really shrank.
                  int iOriginalRelCount = iRelCount;
                  boolean bDeleted = false;
                  sRelReqKey = null;
                  // The related key comes from the source end for traces-from and the destination
                  // end for traces-to; it is the suffix of every form field name read below and
                  // must match the sKey getHTMLModTraceReq wrote.
                  if (isTraceFrom)
                  {
                     sRelReqKey = String.valueOf(oRel.getSourceKey()); 
                  }
                  else
                  {
                     sRelReqKey = String.valueOf(oRel.getDestinationKey()); 
                  }  

                  oRelatedReq = null;
                  try
                  {
                      // If the related requirement cannot be fetched it stays null, and its key is
                      // used in messages instead of its tag.
                      oRelatedReq = new Requirement( oRel.getRelatedRequirement( oReq, 8 ) );
                      // requirements of other projects are refreshed
                      if (!oRelatedReq.getProject().getGUID().equals(oReq.getProject().getGUID()))
                      {
                    	  // A related requirement whose project GUID differs from oReq's is
                    	  // refreshed before use.
                    	  oRelatedReq.Refresh(8);
                      }
                  }
                  catch( Exception e )
                  {
                      oRelatedReq = null;
                  }
                  sRelReqTag = ( oRelatedReq == null ) ? sRelReqKey : oServReq.reqTagNoSpace(oPageContext, oRelatedReq);

                  // Only links whose related project isReqProjOpen accepts are handled; others get
                  // no delete, no suspect change and no save.
                  if ( oServReq.isReqProjOpen(oPageContext, oRelatedReq) )
                  {

                  //--------------------------------------------------------------------------------
                  // action:  see if this relationship should stay or be deleted
                  //--------------------------------------------------------------------------------


                  String sParameterName = ( (isTraceFrom)?"Tf_":"Tt_" ) + sRelReqKey;               

                  // getHTMLModTraceReq writes this box checked, so a missing parameter means the
                  // user unticked it.
                  String sParam = oServGetParams.getParameter(oPageContext, sParameterName );
                  // Deletion needs both the delete-trace permission and a missing keep box;
                  // without the permission an unticked box falls through to suspect handling.
                  if ( ( hasPermsToDelTrace(oReq) ) && ( sParam == null ))
                  {
                      trace( (isTraceFrom)?("ReqTraMod_Ctl: removing trace-from key: " + sRelReqKey)
                                          : ("ReqTraMod_Ctl: removing trace-to key: " + sRelReqKey) );
  
                      // Delete the relationship from the DB.  
                      // If deleting it fails, revert the req.
                      try
                      {
                          // bDeleted tells the save step below to restart the scan over the shrunk
                          // collection.
                          oRel.Delete();
                          bDeleted = true;
                      }
                      catch( Exception e )
                      {
                          trace( ( (isTraceFrom)?("ReqTraMod_Ctl: could not delete trace-from req tag: " + sRelReqTag)
                                                : ("ReqTraMod_Ctl: could not delete trace-to req tag: " + sRelReqTag) )
                                 + ", " + e );
                          // A failed delete reverts the whole requirement and shows message 44005
                          // with the related tag, then stops the pass.
                          oReq.Revert(true);
                          oServRedir.showError( this.t_bnResource.resStr(44005) + " " +
                                                sRelReqTag +
                                                "<br>" + e.getMessage() + "<br><br><br>" + e.toString(),
                                                    m_sRedirPage );
                          return;
                      }
                  }
                  else
                  {
                      // we did not delete the relationship - see what happens to suspect flag

                      String sSuspectParamName = ( (isTraceFrom)?"Tfs_":"Tts_" ) + sRelReqKey;
                      String sSuspectParam = oServGetParams.getParameter(oPageContext, sSuspectParamName );

                      try
                      {
                          boolean bSuccess = false;
                          // The suspect box counts as ticked whenever its parameter is present,
                          // whatever its value.
                          bIsChecked = ( sSuspectParam != null );
  
                          trace( ( (isTraceFrom)?"ReqTraMod_Ctl: modifying suspect trace-from, key: "
                                  : "ReqTraMod_Ctl: modifying suspect trace-to, key: ") + sRelReqKey 
                                  + ", suspect: " + bIsChecked);
  
                          // Both permissions are checked on oReq, the requirement being edited,
                          // not on the related requirement.
                          bSuccess = setRelationshipSuspect( oRel, bIsChecked, hasPermsToClearSuspect(oReq),
                                                             hasPermsToMarkSuspect(oReq) );
                          if( bSuccess )
                          {
                              trace( ( (isTraceFrom)?"ReqTraMod_Ctl: suspect status modified for trace-from, key: "
                                       :"ReqTraMod_Ctl: suspect status modified for trace-to, key: ") + sRelReqKey );
                          }
                          outputTraces();
                      }
                      catch( Exception e )
                      {
                          // A failure while syncing the suspect flag reverts oReq and shows
                          // message 44006, ending the pass like a failed delete.
                          oReq.Revert(true);
                          oServRedir.showError( this.t_bnResource.resStr(44006) + " " + sRelReqTag +
                                                "<br>" + e.getMessage() + "<br><br><br>" + e.toString(), m_sRedirPage );
                          return;
                      }
                  }


                  // save the related requirement - this should be able to modify the original session req.
                  try
                  {
                      trace( ( (isTraceFrom)?"ReqTraMod_Ctl: saving the related req in trace from delete/suspect, tag: "
                         : "ReqTraMod_Ctl: saving the related req in trace to delete/suspect, tag: ") + sRelReqTag );
                      // The related requirement is saved after every handled link, whether
                      // deleted, kept or changed; a null related requirement makes this call
                      // throw, which the catch below only traces.
                      oRelatedReq.Save();
  
                      // The restart happens only when getCount really dropped; deleting item i
                      // shifts later items down by one, so going on with i+1 would skip one.
                      if ( bDeleted && (iOriginalRelCount > oRels.getCount()) )
                      {
                          // a relationship was deleted.
                          // restart the loop over the remaining relationships
  
                          iRelCount--;
                          // Index 0 becomes 1 through the loop increment. Example: with three
                          // links and item 2 deleted, the count drops to 2 and the scan restarts
                          // at item 1, which is evaluated again; its flag already matches the form
                          // or cannot be changed, so nothing further changes for it.
                          iRelIndex = 0;
                      }
                      outputTraces();
                  }
                  catch( Exception a_e )
                  {
                      // A save failure is only traced; the restart for a deleted item is then
                      // skipped and the loop goes on with the next index.
                      trace( ( (isTraceFrom)?"ReqTraMod_Ctl: Exception occurred while saving the related trace-from requirement: "
                           : "ReqTraMod_Ctl: Exception occurred while saving the related trace-to requirement: ") + a_e );
                      outputTraces();
                  }
                  }
              }
    }

    //--------------------------------------------------------------------------------
    /**
     *    Processes a list of filled tags to add for a new trace.
     *
     * @param  sTagList     list of requirement tags to add
     * @param  isTraceFrom  whether the new traces are traces-from or traces-to
     *
     * @return false if an error site was displayed, true otherwise
     */
    public boolean addTraces( String sTagList, Requirement oOurReq, ServRedir oServRedir,
                              ServReq oServReq, PageContext oPageContext, boolean isTraceFrom)
	    throws Exception
    {

        // Parameters come from the same session ServGetParams helper processTraceRels uses.
        ServGetParams oServGetParams = (ServGetParams)oPageContext.getAttribute( "s_svGetParams", PageContext.SESSION_SCOPE );

        // Tags are uppercased and split on commas and semicolons; for example "pr1, ;SR2" yields
        // "PR1", " " and "SR2", and the blank token is skipped below, while other tokens keep
        // their surrounding spaces.
        StringTokenizer oTagTokens = new StringTokenizer( sTagList.toUpperCase(), ",;" );
        String sReqTag = "";
        Requirement oReq = null;

        // One suspect flag per direction; a call uses only the one matching isTraceFrom, and the
        // other stays false.
        boolean bIsNewSuspect = false;
        boolean bIsNewSuspect2 = false;
        boolean bRet = true;

        // get static value of new trace checkbox
        try
        {
            // New links are marked suspect only if the user may mark suspect and the matching
            // isNewTraceFromSuspect or isNewTraceToSuspect box was posted; a failure while reading
            // leaves both flags false.
            if ( hasPermsToMarkSuspect(oOurReq) )
            {
                if (isTraceFrom)
                {
                   bIsNewSuspect = (oServGetParams.getParameter( oPageContext,"isNewTraceFromSuspect" ) != null);
                }
                else
                {
                   bIsNewSuspect2 = (oServGetParams.getParameter( oPageContext,"isNewTraceToSuspect" ) != null);
                }
            }
        }
        catch( Exception newException )
        {
            bIsNewSuspect = false;
            bIsNewSuspect2 = false;
        }

        while ( oTagTokens.hasMoreTokens() )
        {
            sReqTag = oTagTokens.nextToken();

            // exclude empty tags 
            if ( sReqTag == null || sReqTag.trim().equals("") )
                continue;

            //---------------------------
            // step 1.  get requirement object from tag

            try
            { 
                // The lookup may return null; that is turned into an exception so both cases share
                // the error handling below.
                oReq = oServReq.getReqByFullTag(oPageContext, sReqTag, 2);
                if (oReq == null) throw new NullPointerException();
            }
            catch (Exception e)
            {
                trace( ( (isTraceFrom)?"ReqTraMod_Ctl: couldn't get new trace from req by tag: " 
                                        : "ReqTraMod_Ctl: couldn't get new trace to req by tag: " )
                       + sReqTag + ", raised " + e );

                // The error page uses message 44007 for traces-from and 44011 for traces-to, then
                // message 42602 and the tag that failed.
                String sBaseMsg = this.t_bnResource.resStr(44011);
                if (isTraceFrom)
                {
                  sBaseMsg = this.t_bnResource.resStr(44007);
                }
                oServRedir.showError( sBaseMsg + "<br>" + this.t_bnResource.resStr(42602) + " " + sReqTag, m_sRedirPage );

                // The first unknown tag stops the list; links for earlier tags are already created
                // and saved, and later tags are not tried.
                bRet = false;
                break;
            }

            trace( ( (isTraceFrom)?"ReqTraMod_Ctl: adding trace from " : "ReqTraMod_Ctl: adding trace to " ) + sReqTag );

            //---------------------------
            // step 2.  create the relationship.
            if (isTraceFrom)
            {
               ServReq oSessionServReq = (ServReq)oPageContext.getAttribute( "s_svReq", PageContext.SESSION_SCOPE );
               // Only traces-from takes this step; a new oOurReq in a traces-to pair is not saved
               // first here.
               if (oSessionServReq.reqIsExternal(oPageContext, oReq) ^ oSessionServReq.reqIsExternal(oPageContext, oOurReq))
               {
                  // exactly one of the two requirements is external:
                  // save our requirement first if it is new
                  if ( oOurReq.IsNew() ) 
                      oOurReq.Save();          
               }
            }
            // For traces-from the tagged requirement is the source and ours the destination; for
            // traces-to the roles swap, each with its own suspect flag.
            Relationship oRels = ((isTraceFrom)?createTraceRelationship( oPageContext, oReq, oOurReq, bIsNewSuspect )
                                                : createTraceRelationship( oPageContext, oOurReq, oReq, bIsNewSuspect2 ));

            // Null means both requirements are external; when called from processTraceRels the
            // exception lands in its catch, which reverts the requirement and shows an error page.
            if ( oRels == null )
            {
                String sBaseMsg = this.t_bnResource.resStr(74500);
                throw new Exception( sBaseMsg + " " + sReqTag );
            }
            trace ( "ReqTraMod_Ctl: saving new trace-from req: " + sReqTag);
            // The tagged requirement is saved after each new link, in either direction.
            oReq.Save();

        }

    // True when every tag was processed; false only after a lookup failure showed an error page.
    return bRet;
    }


    //--------------------------------------------------------------------------------
    /**
     *    Processes the hierarchy (reparenting) changes posted from the page
     *
     */
    public void processHierarchyChanges( PageContext oPageContext, Requirement oReq, String sExtraQuery )
    {
       // Helpers come from session scope except the redirect helper, which is page-scoped.
       ServReq                  oServReq       = (ServReq)oPageContext.getAttribute( "s_svReq",
                                                                                    PageContext.SESSION_SCOPE );
       ServPkgExplorer   oServPkgExpl   = (ServPkgExplorer)oPageContext.getAttribute( "s_svPkgExplorer",
                                                                                PageContext.SESSION_SCOPE );
       ServGetParams            oServGetParams = (ServGetParams)oPageContext.getAttribute( "s_svGetParams",
                                                                                           PageContext.SESSION_SCOPE );
       ServRedir                oServRedir     = (ServRedir)oPageContext.getAttribute( "p_svRedir",
                                                                                       PageContext.PAGE_SCOPE );
       ServView                 oServView      = (ServView)oPageContext.getAttribute( "s_svView",
                                                                                      PageContext.SESSION_SCOPE );
       ServDoc                  oServDoc       = (ServDoc)oPageContext.getAttribute( "s_svDoc",
                                                                                     PageContext.SESSION_SCOPE );
       ServProject              oProject       = (ServProject)oPageContext.getAttribute( "s_svProj",
                                                                                      PageContext.SESSION_SCOPE );   
    
        // oOldRoot is filled with the requirement reached through getParent before any change, so
        // the explorer can later be refreshed around the old location.
        Requirement oOldRoot = null;
        Requirement oNewRoot = null;

	int iReqKey = 0;

        try
        {
            // A key that cannot be read stays 0, and that 0 is passed to the explorer calls at the
            // end.
            iReqKey = oReq.getKey();
        }
        catch( Exception e )
        {
            iReqKey = 0;
            trace( "ReqHieMod_Ctl: could not get session req key: " + e );
            outputTraces();
        }

        try
        {
            // if the requirement is not a root, get its parent
            if ( oReq.IsRoot() == false )
            {
                // A failing parent lookup leaves oOldRoot null, and the explorer refresh below
                // then skips the old-parent step.
                oOldRoot = new Requirement( new Relationship(oReq.getParent(0)).getRelatedRequirement(oReq, 0) );
            }
        }
        catch( Exception e )
        {
            oOldRoot = null;
        }

        com.bravoria.reqpro.rpx.Package oOldPkg = null;
        int iOldPkgKey = 0;
        try
        {
            // The old package is captured before reparenting so the explorer can re-expand the
            // package the requirement was in; a failure leaves oOldPkg null.
            iOldPkgKey = oReq.getPackageKey();
            oOldPkg = oServPkgExpl.getPackage( oPageContext, iOldPkgKey );
        }
        catch( Exception e )
        {
            oOldPkg = null;
        }


        //--------------------------------------------------------------------------------
        // action:   retrieve user's explicit choice of reparenting
        //--------------------------------------------------------------------------------
        int iParentChoice = 0;
        try
        {
            // Integer.parseInt throws NumberFormatException for a missing (null) or non-numeric
            // ParentChoice, and the method then returns without any change and without setting
            // m_sRedirPage.
            iParentChoice = Integer.parseInt( oServGetParams.getParameter(oPageContext,"ParentChoice" ) );
        }
        catch (NumberFormatException nfe)
        {
            iParentChoice = 0;
            trace ("ReqHieMod_Ctl: could not read radio button value" + nfe);
            return;
        }
        //--------------------------------------------------------------------------------
        // action:   retrieve user's new parent tag choice
        //--------------------------------------------------------------------------------
        String sNewParentTag = oServGetParams.getParameter(oPageContext, "NewParentTag" );
        // The tag is trimmed and uppercased, so " sr12 " becomes "SR12".
        if ( sNewParentTag != null )
        {
            sNewParentTag = sNewParentTag.trim().toUpperCase();
        }

        boolean bParentChanged = false;
        boolean bRootChanged = false;

        // build the redirection page for this requirement
        try
        {
            // The requirement is named by key alone in the session project, or as GUID.key for
            // another project; for key 42 in the session project and sExtraQuery "&x=1" the query
            // is "ReqKey=42&x=1".
            String addParam = "";
            String sReqGUID = oReq.getProject().getGUID();
            if ( oProject.isSameGUIDAsSessionProj(sReqGUID) )
            {
                 addParam = addParam + oReq.getKey();
            }
            else
            {
                 addParam = sReqGUID + "." + oReq.getKey();
            }   
	    
	    String sQuery = "ReqKey=" + addParam + sExtraQuery;

	     BeanMainFrame loMainFrame = new BeanMainFrame();

	     // m_sRedirPage is replaced here, so error pages later in this method and saveReq lead
	     // back to this requirement's page.
	     m_sRedirPage = loMainFrame.getReqURL(1,sQuery);
	  
            // ParentChoice 1 keeps the parent, 2 makes the requirement a root and 3 assigns the
            // parent named in NewParentTag, matching the radio values written by
            // getHTMLReparentReq2.
            switch( iParentChoice )
            {
                //--------------------------------------------------------------------------------
                // action:  user did not modify parent of the requirement
                //--------------------------------------------------------------------------------
                case 1:
                    trace( "ReqHieMod_Ctl: user did not modify parent; page ending" );
                    // Returning here skips saving, the view refresh and the explorer update.
                    return;
    
                //--------------------------------------------------------------------------------
                // action:  make the requirement a root
                //--------------------------------------------------------------------------------
                case 2:
                    trace( "ReqHieMod_Ctl: user set req as root (no parent)" );
                    // A requirement that is already a root leaves bRootChanged false, so nothing
                    // is saved.
                    if ( oReq.IsRoot() == false )
                    {
                        // For document-based requirements a failed hierarchy permission check
                        // returns at once, before any change is made.
                        if ( oReq.IsDocBased() )
                        {
                            // document-based requirements need the permission to change the hierarchy
                            if ( oServDoc.verifyChangeHierarchyPermissions(oPageContext, oReq) == false )
                            {
                                return;
                            }
                        }
                        
                        oReq.AssignParent( new Integer(0), 0 );
                        bRootChanged = true;
                        // Bit 0 of the table flag is set by adding 1 only when it is clear; for
                        // example 4 becomes 5 while 5 stays 5, so repeated moves never add twice.
                        if ( (oReq.getTableFlag() & 1) != 1 )
                        {
                            oReq.setTableFlag(oReq.getTableFlag() + 1);
                        }
                        
                    }
                    else
                    {
                        bRootChanged = false;
                    }
                    break;
    
                //--------------------------------------------------------------------------------
                // action:  change parent of the requirement
                //--------------------------------------------------------------------------------
                case 3:
                    trace( "ReqHieMod_Ctl: user gave tag for new parent: " + sNewParentTag );
                    // An empty or missing tag leaves the hierarchy unchanged and nothing is saved.
                    if ( ( sNewParentTag != null ) && (sNewParentTag.equals("") == false ) )
                    {
                        if ( oReq.IsDocBased() )
                        {
                            // document-based requirements need the permission to change the hierarchy
                            if ( oServDoc.verifyChangeHierarchyPermissions(oPageContext, oReq) == false )
                            {
                                return;
                            }
                        }
                        bParentChanged = true;
                        // Any exception from AssignParent reaches the catch below, which reverts
                        // the requirement.
                        oReq.AssignParent( sNewParentTag, 2 );
                        if ( (oReq.getTableFlag() & 1) != 1 )
                        {
                            oReq.setTableFlag(oReq.getTableFlag() + 1);
                        }

                    }
                    else
                    {
                        // do nothing
                        bParentChanged = false;
                    }
                    break;
    
                //--------------------------------------------------------------------------------
                // action:  user made malformed result
                //--------------------------------------------------------------------------------
                default:
                    // Other values are only traced; both change flags stay false, so nothing is
                    // saved.
                    trace( "ReqHieMod_Ctl: unknown value of ParentChoice: " + iParentChoice + "; doing nothing" );
    
            }
        }
        catch( Exception e )
        {
            // A failure in any case reverts the requirement, with a failing revert only traced,
            // and shows message 36046 on the redirect page built above.
            trace( "ReqHieMod_Ctl: could not assign new parent for req: " + e );
            try 
            {
                oReq.Revert(true);
            }
            catch ( Exception f )
            {
                trace( "ReqHieMod_Ctl: could not revert req after reparent failure: " + f );
            }

            oServRedir.showError( this.t_bnResource.resStr(36046) 
                                  + e.getMessage() + "<br><br><br>" + e, m_sRedirPage );
            return;
        }
        trace( ( bParentChanged == false && bRootChanged == false) ? "User didn't modify hierarchy"
                                                               : "Processed Hierarchy modifications to req, done");

        // Only a real move with a session view present releases the session requirement, reloads
        // the view's key cache and sets bReqReparented.
        if ( (bParentChanged || bRootChanged ) && oServView.getSessionView(oPageContext) != null )
        {
           // The req has been moved in the hierarchy, so we need to recompute the view and mark 
	    //that we need to recreate the session req
	    oServReq.releaseSessionReq();
	    oServView.retrieveSessionKeyCache(oPageContext);
	    bReqReparented = true;
	}

        // saveReq runs only if something changed; the explorer update runs when nothing changed or
        // the save succeeded, and a failed save only calls ServReq.outputTraces.
        if ( (bParentChanged || bRootChanged) == false || oServReq.saveReq( oReq, m_sRedirPage ) == true )
        {
            try
            {
                // let's take care of package explorer programming
                if (iParentChoice == 2 && bRootChanged) 
                {
                    // After becoming a root, the old package (or the root package when it could
                    // not be read) is re-expanded, then the old parent and its own parent, and
                    // last the moved requirement.
                    if (oOldPkg != null )
                    {
                        oServPkgExpl.reExpandPkg(oPageContext, iOldPkgKey);
                    }
                    else
                    {
                        oServPkgExpl.reExpandPkg(oPageContext, oServPkgExpl.getRootPackageID());
                    }

                    if ( oOldRoot != null )
                    {
                        oServPkgExpl.reExpandReq(oPageContext, oOldRoot.getKey());
                        // The old grandparent is re-expanded too when the old parent is not itself
                        // a root.
                        if ( !oOldRoot.IsRoot() )
                        {
                            oServPkgExpl.reExpandReq( oPageContext, 
                                     new Requirement( new Relationship(oOldRoot.getParent(0)).getRelatedRequirement(oOldRoot, 0) ).getKey() );
                        }
                    }
	
                    oServPkgExpl.reExpandReq(oPageContext, iReqKey);
	
                }
                else if ( iParentChoice == 3 && bParentChanged ) 
                {
                    // A reparent re-expands the old package and, unless it is the root package,
                    // also the key read from oOldPkg, and then the requirement's current package.
                    if (oOldPkg != null )
                    {
                        oServPkgExpl.reExpandPkg(oPageContext, iOldPkgKey);
                        if ( iOldPkgKey != oServPkgExpl.getRootPackageID())
                        {
                            oServPkgExpl.reExpandPkg(oPageContext, oOldPkg.getPackageKey());
                        }
                    }
                    else
                    {
                        oServPkgExpl.reExpandPkg(oPageContext, oServPkgExpl.getRootPackageID());
                    }

                    oServPkgExpl.reExpandPkg(oPageContext, oReq.getPackageKey());
 
                    if ( oOldRoot != null )
                    {
                        oServPkgExpl.reExpandReq(oPageContext, oOldRoot.getKey());
                        if ( !oOldRoot.IsRoot() )
                        {
                            oServPkgExpl.reExpandReq( oPageContext, 
                                                         new Requirement( new Relationship(oOldRoot.getParent(0)).getRelatedRequirement(oOldRoot, 0) ).getKey() );
                        }
                    }      

                    // now reexpand from the new parent
                    if ( oReq.IsRoot() == false )
                    {
                        // The new parent is read from the saved requirement, and it and its own
                        // parent are re-expanded the same way as the old ones.
                        oNewRoot = new Requirement( new Relationship(oReq.getParent(0)).getRelatedRequirement(oReq, 0) );
                        oServPkgExpl.reExpandReq(oPageContext, oNewRoot.getKey());
                        if ( !oNewRoot.IsRoot() )
                        {
                            oServPkgExpl.reExpandReq( oPageContext, 
                                                         new Requirement( new Relationship(oNewRoot.getParent(0)).getRelatedRequirement(oNewRoot, 0) ).getKey() );
                        }
                    }     

                    oServPkgExpl.reExpandReq(oPageContext, iReqKey);
 
                }

                // apply the new context selection
                oServPkgExpl.setCurrNodeType(8);
                // The explorer's current node becomes this requirement, with its package key only
                // when it is a root and 0 otherwise.
                oServPkgExpl.setCurrContents( (oReq.IsRoot()) ? oReq.getPackageKey() : 0, iReqKey );
               }
            catch( Exception pkgExplException )
            {
                // Explorer errors are only traced; the saved hierarchy change stands.
                trace( "ReqHieMod_Ctl: could not update package explorer: " + pkgExplException );
            }
        }
        else
        {
            // problem occurred in saving. 
            oServReq.outputTraces();
        }
    outputTraces();

    }

    /**
     * Forwards to processHierarchyChanges with an empty extra query, so the redirect URL carries
     * only ReqKey.
     */
    public void porcessHierarchyChanges(PageContext oPageContext,  Requirement oReq)
    {

	processHierarchyChanges( oPageContext,  oReq, "" );
    }

    //--------------------------------------------------------------------------------

    /**
     * getHTMLModTraceReq()  generates the HTML to display the row of the traces-from or
     * traces-to data area that holds the related requirement: a delete check box,
     * a suspect check box and the related requirement.
     *
     * @param  oOurReq         requirement whose traces are displayed
     * @param  oExtRel         trace relationship to the related requirement
     * @param  isTraceFrom     whether or not the trace is from or to
     * @param  HTMLExternalRef if set, related requirements whose type doesn't allow
     *                         external references are not displayed
     *
     * @return html representing the related requirement in a tabbed page
     */

   public String getHTMLModTraceReq(PageContext oPageContext, Requirement oOurReq, Relationship oExtRel,
                                  boolean isTraceFrom, boolean HTMLExternalRef)
         throws Exception

   {
       ServReq oServReq = (ServReq)oPageContext.getAttribute( "s_svReq",
                                                            PageContext.SESSION_SCOPE );
      StringBuffer sbReqRow = new StringBuffer( 256 );

      // Label text for the delete box: resource 13105 for traces-from, 13106 for traces-to.
      String sLabelImg = this.t_bnResource.resStr(13105);
      if (!isTraceFrom)
      {
          sLabelImg = this.t_bnResource.resStr(13106);
      }
 
      // sKey must equal the key processDeleteNModifySuspect builds for the same relationship, or
      // the posted field names would not be found.
      String sKey = null;
      if (isTraceFrom)
      {
         sKey = Integer.toString(oExtRel.getSourceKey()); 
      }
      else
      {
        sKey = Integer.toString(oExtRel.getDestinationKey()); 
      }
      Requirement oReq = null;
      boolean bFound = true;

      try {
          // A failed lookup, or with HTMLExternalRef set a type that disallows external
          // references, leaves oReq null and the row is drawn as not found.
          oReq = new Requirement(oExtRel.getRelatedRequirement(oOurReq, 1));
          if (HTMLExternalRef && oReq.getReqType().isAllowExternalReferences() == false)
          {
             oReq = null;
          }
      }
      catch (Exception e)
      {
          oReq = null;
      }
     
      if (oReq != null)
      {
         bFound = true;
      }
      else
      {
         bFound = false;
      }
      sbReqRow.append("<TR>");
      // add requirement delete checkbox if rel is internal
      sbReqRow.append("<TD VALIGN=TOP ALIGN=CENTER>");
      outputTraces();
      trace(((isTraceFrom)?"TraceFrom SourceKey=":"TraceTo Destination Key=")+sKey);
      trace(((isTraceFrom)?"TraceFrom ReqFound? ":"TraceTo ReqFound? ")+bFound);
      // Each column has three cases: a found requirement gets a real check box, an unresolved
      // cross-project link gets a label and hidden field, anything else a blank cell.
      if (bFound )    
      { 
         sbReqRow.append("<LABEL for=\""+((isTraceFrom)?"Tf_":"Tt_")+sKey+"\">"
                        +t_bnHTMLUtils.getHTMLImg("shim.gif", sLabelImg)+"</Label>");
         // The delete box is written checked in both branches; without delete permission the
         // variant with an extra false argument is used.
         if (this.hasPermsToDelTrace(oOurReq))
         {
            sbReqRow.append(t_bnHTMLUtils.getHTMLInputCheckbox(((isTraceFrom)?"Tf_":"Tt_")+sKey, true));
         }
         else
         {
            sbReqRow.append(t_bnHTMLUtils.getHTMLInputCheckbox(((isTraceFrom)?"Tf_":"Tt_")+sKey, true, false));
         }
      
      }
      else if (oExtRel.IsCrossProject())
      {
         // The hidden field posts the Tf_ or Tt_ name with an empty value, and
         // processDeleteNModifySuspect deletes only when that parameter comes back null.
         sbReqRow.append("<LABEL for=\""+((isTraceFrom)?"Tf_":"Tt_")+sKey+"\">"
                        +t_bnHTMLUtils.getHTMLImg("shim.gif", sLabelImg)+"</Label>");
         sbReqRow.append(t_bnHTMLUtils.getHTMLInputHidden(((isTraceFrom)?"Tf_":"Tt_")+sKey, ""));
      } 
      else
      {
         sbReqRow.append("&nbsp;");
      }
      sbReqRow.append("</TD>") ;
      outputTraces();
      // add suspect checkbox
      trace("suspect column");
      sbReqRow.append("<TD VALIGN=TOP ALIGN=CENTER>");
      if (bFound)
      {
         sbReqRow.append("<LABEL for=\""+((isTraceFrom)?"Tfs_":"Tts_")+sKey+"\">"
                        +t_bnHTMLUtils.getHTMLImg("shim.gif", this.t_bnResource.resStr(43533))+"</Label>");
         // The suspect box starts in the link's current state; the permission consulted is the one
         // needed to change that state, clear for a suspect link and mark for a normal one.
         if(oExtRel.isSuspect())
         {
             if (this.hasPermsToClearSuspect(oOurReq))
             {
                 sbReqRow.append(t_bnHTMLUtils.getHTMLInputCheckbox(((isTraceFrom)?"Tfs_":"Tts_")+sKey, true));
             }
             else
             {
                 sbReqRow.append(t_bnHTMLUtils.getHTMLInputCheckbox(((isTraceFrom)?"Tfs_":"Tts_")+sKey, true, false));
             }
         }
         else
         {
             if (this.hasPermsToMarkSuspect(oOurReq))
             {
                 sbReqRow.append(t_bnHTMLUtils.getHTMLInputCheckbox(((isTraceFrom)?"Tfs_":"Tts_")+sKey, false));
             }
             else
             {
                 sbReqRow.append(t_bnHTMLUtils.getHTMLInputCheckbox(((isTraceFrom)?"Tfs_":"Tts_")+sKey, false, false));
             }
         }
      }
      else if (oExtRel.IsCrossProject())
      {
         sbReqRow.append("<LABEL for=\""+((isTraceFrom)?"Tfs_":"Tts_")+sKey+"\">"
                        +t_bnHTMLUtils.getHTMLImg("shim.gif", this.t_bnResource.resStr(43533))+"</Label>");
         sbReqRow.append(t_bnHTMLUtils.getHTMLInputHidden(((isTraceFrom)?"Tfs_":"Tts_")+sKey, ""));
      } 
      else
      {
         sbReqRow.append("&nbsp;");
      }
      sbReqRow.append("</TD>") ;
      outputTraces();
      // add requirement cell
      trace("related req tag/text  column");
      sbReqRow.append("<TD VALIGN=TOP ALIGN=LEFT>");
      if (bFound)
      { 
        // Found requirements are rendered by getHtmlDisplayReq with the same arguments as the
        // read-only parent cell of getHTMLReparentReq2.
        sbReqRow.append(oServReq.getHtmlDisplayReq(oPageContext, oReq, true, true, 1));
      }
      else
      {  //Cross-Project
         if (oExtRel.IsCrossProject())
         {
            // For an unresolved cross-project link the other project's GUID comes from the end
            // opposite ours, and its related project context supplies the prefix shown before the
            // key.
            String sOtherProjGUID = ((isTraceFrom)?oExtRel.getSourceProjectGUID():oExtRel.getDestinationProjectGUID());
            RelatedProjectContext openPrjContext = new RelatedProjectContext(
                                  oOurReq.getProject().getRelatedProjectContext(sOtherProjGUID, 3));
            sbReqRow.append(openPrjContext.getPrefix()+ ".");
            sbReqRow.append(this.t_bnResource.resStr(43803) + "&nbsp;");
            sbReqRow.append(this.t_bnResource.resStr(43804) + "&nbsp;");
         }
         else
         {
           sbReqRow.append(this.t_bnResource.resStr(43805) + "&nbsp;");
         }
         // Both unresolved cases end with the raw key followed by resource 43806.
         sbReqRow.append(sKey + this.t_bnResource.resStr(43806));
      }

      sbReqRow.append("</TD>") ;
      outputTraces();
      // now dump the row
      trace("dump related requirement");
      sbReqRow.append("</TR>");
      return sbReqRow.toString();

   }

    //--------------------------------------------------------------------------------
    /**
     * getHTMLReparentReq() is called when the user wants to reparent the requirement.
     * Before reparenting, the user must choose how to reparent, which can be done
     * by means of one of three radio buttons:
     *
     *  1) leave original parentage alone
     *  2) becomes root
     *  3) becomes a child of requirement with a tag filled in a textbox
     *
     * The first radio box is only displayed when the requirement already has a parent
     *
     * @param  oOurReq         session req the user is trying to reparent
     * @param  oParentReq      our parent req
     * @param  oParentRelation our relation to our parent
     *
     * @return  html strings of the table to display the reparenting choices
     */
    public String getHTMLReparentReq( PageContext oPageContext, Requirement oOurReq,
	                                    Requirement oParentReq, Relationship oParentRelation  )
	throws Exception
    {

	// Delegates with forceReadOnly false, so only the permission check decides whether the editing
	// controls appear.
	return getHTMLReparentReq2(oPageContext, oOurReq, oParentReq, oParentRelation, false);
    }


    /**
     * Builds the rows of the reparent section: editable radio choices when the user may modify the
     * requirement and forceReadOnly is false, otherwise a read-only view of the parent or a root
     * marker. The radio values 1 to 3 are the ParentChoice values processHierarchyChanges acts on.
     */
    public String getHTMLReparentReq2( PageContext oPageContext, Requirement oOurReq,
	                                    Requirement oParentReq, Relationship oParentRelation,
	                                    boolean forceReadOnly )
	throws Exception
    {

      String strGeneral;

      ServReq oServReq = (ServReq)oPageContext.getAttribute( "s_svReq",
                                                            PageContext.SESSION_SCOPE );
      StringBuffer sbReqRow = new StringBuffer( 256 );

      // depending on the permissions, we might display the reassign choices or just show
      if ( hasPermsToModifyReq(oOurReq) && forceReadOnly == false )
      {
          //--------------------------------------------------------------------------------
          // action:  create controls for reparenting.  Changing the new parent tag
          //          selects the corresponding radio button

          strGeneral="self.document.forms[0].ParentChoice";

          //--------------------------------------------------------------------------------
          // action:  build the rows for the first radio-button choice
          //--------------------------------------------------------------------------------
          sbReqRow.append("<tr>");
          sbReqRow.append("<td width=\"5%\">");
          sbReqRow.append( "&nbsp;" );
          sbReqRow.append("</td>");

          sbReqRow.append("<td width=\"*\" colspan=\"2\">");
          sbReqRow.append("<table>");


          String sTmptHiddenField  = "";
          // The radios share the name ParentChoice, so the browser indexes them in order: with the
          // keep-parent option present the new-parent radio is [2], otherwise [1]; the script in
          // sTmptHiddenField selects it.
          if (oParentReq != null )
          {
                // first row is the original parent
                sTmptHiddenField  = strGeneral + "[2].checked = true;";
                // The keep-parent option is written checked and labelled with the current parent,
                // so a plain submit leaves the hierarchy alone.
                sbReqRow.append( "<tr><td>" + 
                                 t_bnHTMLUtils.getHTMLInputRadioGroup2( "ParentChoice", String.valueOf(1), 
                                                                        oServReq.getHtmlDisplayReq(oPageContext, oParentReq, false, false, 1)
                                                                        ,true, "ParentChoice1")
                                 + "</td></tr>\r\n" );
          }
          else
          {
               // without the first radio button, the new parent choice is at index 1
               sTmptHiddenField  = strGeneral + "[1].checked = true;";
          }
          sbReqRow.append("<tr>");
          sbReqRow.append("<td>");
          // The root option starts checked only when there is no parent, so exactly one radio is
          // checked in either layout.
          sbReqRow.append( t_bnHTMLUtils.getHTMLInputRadioGroup2( "ParentChoice", String.valueOf(2), 
                                                                 this.t_bnResource.resStr(36300), (oParentReq == null), "ParentChoice2" ));
          sbReqRow.append("</td>");
          sbReqRow.append("</tr>");

          sbReqRow.append("<tr>");
          sbReqRow.append("<td>");
          // The new-parent option holds the NewParentTag text box and a browse button; both run
          // the sTmptHiddenField script, so typing or picking a tag also selects this radio.
          sbReqRow.append( t_bnHTMLUtils.getHTMLInputRadioGroup2( "ParentChoice", String.valueOf(3), 
                                                                                this.t_bnResource.resStr(36204) + "&nbsp;" + 
                  t_bnHTMLUtils.getHTMLControlHiddenLabel("NewParentTag", this.t_bnResource.resStr(36204)) +
                                                                                t_bnHTMLUtils.getHTMLInputTextbox( "NewParentTag",  "", 20, 100,
                                                                                                                   " onchange=\"" + sTmptHiddenField  + "\"") +
                  "&nbsp;" + "<input type=\"button\" name=\"cmdReqBrowse\" id=\"cmdReqBrowse\" value=\"" + this.t_bnResource.resStr(80300) + "\" onClick=\"ShowReqFindFromCmd(self.document.forms[0]." + "NewParentTag" + "); " + 
                  sTmptHiddenField  + "\">", false, "ParentChoice3" ));

          sbReqRow.append("</td>");
          sbReqRow.append("</tr>");

          sbReqRow.append("</table>");

          sbReqRow.append("</td>");
          sbReqRow.append("</tr>");

          // blank row
          sbReqRow.append( "<tr height=\"4\"/>" );
          // add the buttons
          sbReqRow.append("<tr>");
          sbReqRow.append("<td colspan=\"2\" align=\"left\" valign=\"top\">");
          sbReqRow.append( "&nbsp;" );
          sbReqRow.append("</td>");
          sbReqRow.append("<td width=\"80%\" align=\"left\" valign=\"top\">");
          // The submit and reset buttons are identical to the row getHTMLHierarchyButtons returns.
          sbReqRow.append( t_bnHTMLUtils.getHTMLButtonSubmit(this.t_bnResource.resStr(42115), "onclick=\"processRichTextEditorChange(); setContextValueForReqTab('Context','5')\"" ) );
          sbReqRow.append( "&nbsp;" );
          sbReqRow.append( t_bnHTMLUtils.getHTMLButtonReset(this.t_bnResource.resStr(42116), "onclick=\"resetHiddenFields(); resetRichTextEditor('Text')\"" ) );
          sbReqRow.append("</td>");
          sbReqRow.append("</tr>");

          // another blank row
          sbReqRow.append( "<tr height=\"3\"/>" );
      }
      else
      {
          // user can't modify the reparenting of the req; display the parent or indicate that we are root
          if (oParentReq == null) 
          { // don't show permissions on root node 

              // A root requirement in read-only mode shows resource 42408 in angle brackets and
              // nothing else.
              sbReqRow.append("<tr>");
              // value for img
              sbReqRow.append("<td width=\"5%\">");
              sbReqRow.append( "&nbsp;" );
              sbReqRow.append("</td>");

              sbReqRow.append("<td width=\"*\" colspan=\"2\">");
              sbReqRow.append("&lt;" + this.t_bnResource.resStr(42408) + "&gt;"); 
              sbReqRow.append("</td>");
              sbReqRow.append("</tr>");
          }
          else
          {
	     boolean bSuspect = false;
		try
		{
		    // A null oParentRelation makes this call throw, leaving bSuspect false; the arrow cell
		    // then shows resource 72501 instead of an image.
		    bSuspect = oParentRelation.isSuspect();
		}
		catch(Exception e)
		{
			bSuspect = false;
			trace("reqhie_page: could not determine if child relationship is suspect: index " + e);
		}

		sbReqRow.append("<tr>");
		sbReqRow.append("<td width=\"5%\" valign=\"top\" align=\"right\">");
		// Suspect links get req_childarrow_suspect.gif and others req_childarrow.gif, the same
		// names held in pc_sSuspectImg and pc_sNormalImg.
		sbReqRow.append( oParentRelation != null ? ( ( bSuspect ) ? (t_bnHTMLUtils.getHTMLImg("req_childarrow_suspect.gif", ""))
							       : (t_bnHTMLUtils.getHTMLImg("req_childarrow.gif", "")))
		                         : this.t_bnResource.resStr(72501) );
		sbReqRow.append("</td>");
		
		sbReqRow.append("<td width=\"*\" colspan=\"2\">");
		sbReqRow.append( oServReq.getHtmlDisplayReq( oPageContext, oParentReq, true, 
			   true, 1 ) );
		sbReqRow.append("\r\n</td>");
		sbReqRow.append("\r\n</tr>");
          }
      }

      return sbReqRow.toString();
    }
    
    //--------------------------------------------------------------------------------
    /**
     *    Returns true if the user can modify this requirement, false otherwise.
     *
     */

    public boolean hasPermsToModifyReq( Requirement oReq )
    throws Exception
    {
        boolean bRet = false;
        // getPermissions must return 3 or more for the user to modify the requirement.
        if ( oReq.getPermissions() >= 3 )
        {
            bRet = true;
        }
        return bRet;
    }
    

    //--------------------------------------------------------------------------------
    /**
     *    Returns true if the user can change anything with the traces, false otherwise.
     *
     */

    public boolean hasPermsToModifyTraces( Requirement oReq )
    throws Exception
    {
        // The four codes traced here are the ones tested by hasPermsToClearSuspect,
        // hasPermsToMarkSuspect, hasPermsToDelTrace and hasPermsToAddTrace, all against permTypes.
        trace("oReq.IsPermittedFor(ePerm_ClearSuspect, a_iPermType) "+ oReq.IsPermittedFor(51, permTypes ));
        trace("oReq.IsPermittedFor(ePerm_MarkSuspect, a_iPermType) " + oReq.IsPermittedFor(19, permTypes ));
        trace("oReq.IsPermittedFor(ePerm_Delete, a_iPermType) " + oReq.IsPermittedFor(15, permTypes ));
        trace("oReq.IsPermittedFor(ePerm_Create, a_iPermType) " +oReq.IsPermittedFor(7, permTypes ));
        outputTraces();
        // Any one of the four permissions is enough for processTraceRels to run the delete and
        // suspect passes.
        boolean bRet = ( (  oReq.IsPermittedFor(51, permTypes ))       ||
                         (  oReq.IsPermittedFor(19, permTypes ))        ||
                         (  oReq.IsPermittedFor(15, permTypes ))             ||
                         (   oReq.IsPermittedFor(7, permTypes )) );

       return  bRet;
    }
    
    //--------------------------------------------------------------------------------
    /**
     *    Returns true if the user can use the suspect flag.
     *
     */

    public boolean hasPermsToMarkSuspect( Requirement oOurReq )
    throws Exception
    {
        boolean bRet = false;
        if ( oOurReq.IsPermittedFor(19, permTypes ) )
        {
            bRet = true;
        }
        return bRet;
    }

    /**
     * Counterpart to hasPermsToMarkSuspect: true when IsPermittedFor grants code 51, the check
     * consulted before clearing a suspect flag in processDeleteNModifySuspect, getHTMLModTraceReq
     * and processHierarchySuspectChanges.
     */
    public boolean hasPermsToClearSuspect( Requirement oOurReq )
    throws Exception
    {
        boolean bRet = false;
        if ( oOurReq.IsPermittedFor(51, permTypes ) )
        {
            bRet = true;
        }
        return bRet;
    }

    //--------------------------------------------------------------------------------
    /**
     *    Returns true if the user can create new traces.
     *
     */

    public boolean hasPermsToAddTrace( Requirement oReq  )
    throws Exception
    {
        boolean bRet = false;
        // Tests code 7, one of the four codes whose union hasPermsToModifyTraces returns.
        if (  oReq.IsPermittedFor(7, permTypes )  )
        {
            bRet = true;
        }
        return bRet ;
    }

    
    //--------------------------------------------------------------------------------
    /**
     *    Returns true if the user can delete traces.
     *
     */

    public boolean hasPermsToDelTrace( Requirement oOurReq  )
    throws Exception
    {
        boolean bRet = false;
        // processDeleteNModifySuspect deletes a trace only when this returns true, and
        // getHTMLModTraceReq picks the delete check box variant from it.
        if ( oOurReq.IsPermittedFor(15, permTypes ) )
        {
            bRet = true;
        }
        return bRet ;
    }

    //--------------------------------------------------------------------------------
    /**
     *    Goes through the children of the requirement and updates the suspect flag
     * of the relationships whose values changed.
     */
    public void processHierarchySuspectChanges(Requirement oReq, Vector vSuspectBoxes, 
                                               Vector vOrigSuspectVals)
    {

        Relationships oChildRels = null;
        Relationship oRelationship;
        Requirement oChildRequirement;

        boolean bCanSetSuspect;
        boolean bCanClearSuspect;
        String sSuspectFlag;

       try
       {
           // If the children cannot be read, the error is traced and nothing changes.
           oChildRels = new Relationships(oReq.getChildren());
       }
       catch( Exception e )
       {
           oChildRels = null;
           trace("ServTabbedReqProps: could not get children requirements: " + e);
       }


       if (oChildRels != null)
       {

        // The vectors are parallel: entry i of each belongs to child relationship i+1, and
        // vOrigSuspectVals must hold at least as many entries as vSuspectBoxes or get throws.
        for (int iIndex = 0; vSuspectBoxes.size()>iIndex; iIndex++ )
        {
            // if the new values are the same as the original, then it is overkill to save them again, 
     // so we may as well continue on the loop
            if (vSuspectBoxes.get(iIndex).equals(vOrigSuspectVals.get(iIndex)))
                continue;

            // The flag text is everything after the first '=' of the vOrigSuspectVals entry; for
            // "c3=true" indexOf gives 2, so characters 3 to 7 yield "true", and an entry without
            // '=' gives -1 + 1 = 0, so the whole string is used.
            sSuspectFlag = getSubString(  vOrigSuspectVals.get(iIndex).toString(), 
                                              vOrigSuspectVals.get(iIndex).toString().indexOf("=")+1, 
                                              vOrigSuspectVals.get(iIndex).toString().length());
            try
            {
                // Child relationships are addressed from 1, hence iIndex+1; a lookup failure
                // returns at once, leaving later entries unprocessed.
                oRelationship = new Relationship( oChildRels.getItem(new Integer(iIndex+1), 2 ) );
                oChildRequirement = new Requirement( oRelationship.getRelatedRequirement(oReq, 0) );
              
            }
            catch( Exception e )
            {
                oRelationship = null;
                oChildRequirement = null;
                trace("ServTabbedReqProps: could not get child relationships: " + e);
                return;
            }
            try
            {
                // Permissions come from the child requirement, not oReq; if reading them fails
                // neither change is allowed.
                bCanSetSuspect = hasPermsToMarkSuspect(oChildRequirement);
                bCanClearSuspect = hasPermsToClearSuspect(oChildRequirement);
            }
            catch( Exception e )
            {
                bCanSetSuspect = false;
                bCanClearSuspect = false;
                trace("ServTabbedReqProps: could not get requirement permission: " + e);
            }


            // Only the exact strings "true" and "false" act; any other text leaves the flag alone,
            // and a failing setSuspect is only traced.
            if (sSuspectFlag.equals("true") && bCanSetSuspect)
            {
                try
                {
                    oRelationship.setSuspect(true);
                }
                catch( Exception e )
                {
                    trace("ServTabbedReqProps: could mark suspect hierarchical relationship: " + e);
                }
            }
            if (sSuspectFlag.equals("false") && bCanClearSuspect)
            {
                try
                {
                    oRelationship.setSuspect(false);
                }
                catch( Exception e )
                {
                    trace("ServTabbedReqProps: could mark clear hierarchical relationship: " + e);
                }
            }
        } //for


       }//if (oChildRels != null)

    }

    public String getSubString(String sFullString, int i , int j)
    {
       String sSubString = null;
       // subSequence(i, j) returns characters i to j-1 and throws IndexOutOfBoundsException when i
       // is negative, j exceeds the length or i > j; a null sFullString throws
       // NullPointerException.
       sSubString = sFullString.subSequence(i, j).toString(); 
    
       return sSubString ;
    }


    /** Produce the HTML for the Save Changes and Undo changes buttons for BeanHierarchy page
     *  @return the HTML string for the button 
     */
    public String getHTMLHierarchyButtons()
    {
        // Returns the same submit and reset row that getHTMLReparentReq2 appends in its editable
        // layout, for pages that need only the buttons.
        StringBuffer sbReqRow = new StringBuffer( 256 );

        // add the buttons
        sbReqRow.append("<tr>");
        sbReqRow.append("<td colspan=\"2\" align=\"left\" valign=\"top\">");
        sbReqRow.append( "&nbsp;" );
        sbReqRow.append("</td>");
        sbReqRow.append("<td width=\"80%\" align=\"left\" valign=\"top\">");
        // Submit first calls processRichTextEditorChange and
        // setContextValueForReqTab('Context','5') in the page script; reset calls
        // resetHiddenFields and resetRichTextEditor('Text').
        sbReqRow.append( t_bnHTMLUtils.getHTMLButtonSubmit(this.t_bnResource.resStr(42115), "onclick=\"processRichTextEditorChange(); setContextValueForReqTab('Context','5')\"" ) );
        sbReqRow.append( "&nbsp;" );
        sbReqRow.append( t_bnHTMLUtils.getHTMLButtonReset(this.t_bnResource.resStr(42116), "onclick=\"resetHiddenFields(); resetRichTextEditor('Text')\"" ) );
        sbReqRow.append("</td>");
        sbReqRow.append("</tr>");

        return sbReqRow.toString();

    }
   
}
