package com.bravoria.reqweb.webclasses;

import com.bravoria.reqpro.queryengine.ProjStructSpecifier;
import com.bravoria.reqpro.queryengine.QueryDef;
import com.bravoria.reqpro.rpx.Application;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.Properties;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RelatedProjectContexts;
import com.bravoria.reqpro.rpx.User;
import com.bravoria.reqpro.rpx._RelatedProjectContext;

import java.util.Vector;

/**
 * 
 * The BeanProject is a helper class for getting information about a
 * ReqPro project. 
 * 
 */

public class BeanProject
{
	private Vector m_obnExtProInfo;
	private int m_iKey;
	private String m_sName;			
	private String m_sDBType;
	private String m_sVerDateTime;
	private String m_sVersNum;
	private String m_sDesc;
	private String m_sPrefix;
	private boolean m_bIsSecured;
	private String m_sGUID;
	private String m_sRQSFilepath;
	private String m_sLastProjNewsTimestamp="";


	
//isSameProject	
	public boolean isSameProject( Project obnProject1, Project obnProject2 )
										throws Exception
	{
		boolean bIsSameProject= false;
		
		// Returns false when either project is null instead of throwing.
		if ( obnProject1!= null && obnProject2!= null )
			bIsSameProject= isSameGUIDs( 
							obnProject1.getGUID(), obnProject2.getGUID() );
			
		return( bIsSameProject );
	}
//End of isSameProject
	private boolean isSameGUIDs( String sGUID1, String sGUID2 )
	{
		// The comparison ignores case. A null first GUID throws a NullPointerException, while a
		// null second GUID just gives false.
		return( sGUID1.equalsIgnoreCase(sGUID2) );
	}
	
//getProjectByGUID
	public Project getProjectByGUID(RPXInstance obnRPXInstance, String sGUID )
											throws Exception
	{
		Project obnRelatedProject= null;	
		
		if( obnRPXInstance != null )
			obnRelatedProject= obnRPXInstance.getProjectByGUID(sGUID);
		return obnRelatedProject;
	}
// End of getProjectByGUID	

//getRelProj
// Get a related project of the one passed in.
	public Project getRelProj(Project obnProj, String sProjDesc, 
						int iFindBy, int[] ipKey  )
    								throws Exception 
	{
		Project obnRelatedProject= null;

		if( obnProj != null )
		{
			_RelatedProjectContext obnRPContext= null;
			obnRPContext= obnProj.getRelatedProjectContext(sProjDesc,iFindBy);
			if( obnRPContext != null )
			{
				// A context that is not open yields null, and ipKey is left untouched, so callers
				// should preset it.
				if ( obnRPContext.IsOpen() ) 
				{
					obnRelatedProject= new Project( obnRPContext.getThisProject() ); 	
					// A key that is missing or not numeric leaves ipKey[0] at 0. The caller must
					// pass an array of at least one element, or the write throws outside this
					// catch.
					try{ // nothing can be done here: no Key, no problem 
					    ipKey[0] = Integer.parseInt( obnRPContext.getKey() );
					} catch ( Exception Ex ) { ipKey[0] = 0; }
				}
				obnRPContext = null;
			}
		}
		return obnRelatedProject;
	}
// End of getRelProj	

//getRelProjByGUID
// Get a related project of the one passed in.
	public Project getRelProjByGUID(Project obnProj, String sGUID, 
								int[] ipKey )
    							throws Exception 
	{
		// 3: search the related project contexts by GUID
		return( getRelProj( obnProj, sGUID, 
						3, 
						ipKey ) );
	}
// End of getRelProjByGUID	

//getBaseRelProjByGUID
// Get a related base project of the one passed in.
	public Project getBaseRelProjByGUID(Project obnProj, String sGUID, 
								int[] ipKey  )
    							throws Exception 
	{
		// 3: search the related project contexts by GUID
		return( getRelProj( obnProj, sGUID, 
						3, 
						ipKey ) );
	}
// End of getBaseRelProjByGUID	
	
//getRelProjByPrefix
// Get a related project of the one passed in.
	public Project getRelProjByPrefix(Project obnProj, String sPrefix,
								int[] ipKey  )
    							throws Exception 
	{
		// 4: search the related project contexts by prefix
		return( getRelProj( obnProj, sPrefix, 
						4, 
						ipKey ) );
	}
// End of getRelProjByPrefix	

		
//getBaseRelProjContKeyFromExtProj
	public String getBaseRelProjContKeyFromExtProj(Project obnCurProj, 
												Project obnExtProj )
							throws Exception 
	{
		// Looks up the current project among the external project's contexts, the reverse
		// direction of getRelProj, and returns that context's key.
		_RelatedProjectContext obnRelatedProjectRelPro= null;
		String sBaseRelProjContKey="";
		
		if ( obnExtProj != null && obnCurProj != null )
		{
			// 3: search the related project contexts by GUID
			obnRelatedProjectRelPro= obnExtProj.getRelatedProjectContext(
									obnCurProj.getGUID(), 
							 3 );
			if ( obnRelatedProjectRelPro != null )
				sBaseRelProjContKey= obnRelatedProjectRelPro.getKey();
		}
		// Empty string when either project is null or no context matches.
		return( sBaseRelProjContKey );
	}
// End of getBaseRelProjContKeyFromExtProj	
	
//getRelProjByRelKey										
	public Project getRelProjByRelKey(Project obnProj, 
									int iRelProjKey )
   								throws Exception 
	{
		Project obnRelatedProject= null;
		// The key found is discarded, and the array exists only to satisfy getRelProj.
		int[] iKey = { 0 };
		// 1: search the related project contexts by key
		obnRelatedProject= getRelProj( obnProj, String.valueOf(iRelProjKey),
				1, 
		 		iKey );
		return( obnRelatedProject );
	}
// End of getRelProjByRelKey
	
//isQDefProjExternal
	public boolean isQDefProjExternal(Project obnSessionProj,
								QueryDef obnQDef )
							throws Exception
	{
		boolean bIsQueryExternal= false;
		ProjStructSpecifier obnProjStructSpecifier=
			new ProjStructSpecifier(obnQDef.getProjStructSpec());
		String sProjStructGUID= obnProjStructSpecifier.getGUID();
	
		// Throws if obnSessionProj is null. A null GUID in the query structure counts as external.
		if ( !isSameGUIDs(obnSessionProj.getGUID(),sProjStructGUID) )
			bIsQueryExternal= true;
		obnProjStructSpecifier= null;
		return( bIsQueryExternal );	
	}
// End of isQDefProjExternal

//GetQDefProjContainingReqs
// If the query refers to the session project, use the session project;
// if not, get the referred project from the ReqPro application by its GUID
	public Project GetQDefProjContainingReqs(
								RPXInstance obnRPXInstance,
                                QueryDef obnQDef) throws Exception 
	{
		Project obnProjContainingReqs= null;
		ProjStructSpecifier obnProjStructSpecifier=
				new ProjStructSpecifier(obnQDef.getProjStructSpec());
		String sProjStructGUID= obnProjStructSpecifier.getGUID();
	
		// This compares against m_sGUID, which is set only by readProjProps, so that must run
		// first. A null m_sGUID makes isSameGUIDs throw.
		if( isSameGUIDAsSessionProj( sProjStructGUID ) )
			obnProjContainingReqs= obnRPXInstance.getProject();
		else
		{
			com.bravoria.reqpro.rpx.Application obnReqProApp= 
				obnRPXInstance.getBeanRPX().getRPXApplication();
			obnProjContainingReqs= new Project( obnReqProApp.getProject(
										sProjStructGUID,
										3 ));
		}		
		obnProjStructSpecifier= null;
		return( obnProjContainingReqs );
	}
// end of GetQDefProjContainingReqs
	
//isSameGUIDAsSessionProj
	public boolean isSameGUIDAsSessionProj(String sProjStructGUID )
									throws Exception
	{
		return( isSameGUIDs( m_sGUID, sProjStructGUID ) );
	}
// end of isSameGUIDAsSessionProj

//changeLoginUser
	public void changeLoginUser(Project obnSessionRPXProject,
		String sLoggedInUserName, String sPassword)
							throws Exception
	{
		if ( obnSessionRPXProject != null )
			obnSessionRPXProject.ChangeLoggedInUser( sLoggedInUserName,
		 							2,
									sPassword );
	}
// end of changeLoginUser

//refreshProject
	public void refreshProject(RPXInstance obnRPXInstance )
					throws Exception
	{
		// Throws if the instance has no project, and the instance must not be null.
		obnRPXInstance.getProject().Refresh(true);
	}
// end of refreshProject

// getVersionUser
	public User getVersionUser( RPXInstance obnRPXInstance )
						throws Exception
	{
		com.bravoria.reqpro.rpx.Project obnProject= obnRPXInstance.getProject();
		User obnVersionUser= null;
		
		// Any failure to fetch the version user is printed and turned into a null result.
		try { obnVersionUser= new User(obnProject.getVersionUser() ); }
		catch (Exception Ex) { obnVersionUser= null; Ex.printStackTrace(); }
		
		return( obnVersionUser );
	}
// end of getVersionUser

// readAllExtProjsInfo
	public synchronized void readAllExtProjsInfo( Project obnSessionRPXProject  )
										throws Exception 
	{
		RelatedProjectContexts obnRPXRelatedProjects= 
							new RelatedProjectContexts( 
							obnSessionRPXProject.getRelatedProjectContexts() );
		int i,iRelProjsCount;
		_RelatedProjectContext obnQDefRelPro;
		BeanExtProjInfo obnExtProjInfo;
		Vector obnVectExtProInfos;
		String sSessionProjGUID= obnSessionRPXProject.getGUID();

		// When the context collection is null the count is still 1, so the loop below calls
		// getItem on a null reference and throws a NullPointerException before any bean is built.
		if ( obnRPXRelatedProjects == null )
			iRelProjsCount= 1;
		else iRelProjsCount= obnRPXRelatedProjects.getCount();
	
		// The cache is only initialised here, and line 305 overwrites it either way.
		if ( m_obnExtProInfo == null )	
			m_obnExtProInfo= new Vector(5,10);
	
		obnVectExtProInfos= new Vector(5,10);
	
		for ( i= 1; i <= iRelProjsCount; i++ )
		{
			// 2: get the item by index
			obnQDefRelPro= obnRPXRelatedProjects.getItem(
					new Integer(i), 2 );
			if ( obnQDefRelPro != null )
			{
				String sExtProjGUID= obnQDefRelPro.getGUID();
				// This test is case-sensitive, unlike isSameGUIDs, so a session GUID that differs
				// from an entry only in letter case is still treated as external.
				if ( !sSessionProjGUID.equals( sExtProjGUID ) )
				{
// Now look up the Extended project info bean based on the external project. 
// If it exists, reload the data, if not, create the bean and read the data.
					obnExtProjInfo= getBeanExtProjInfo( sExtProjGUID );
					if ( obnExtProjInfo == null )  // No external project yet
					{
						obnExtProjInfo= new BeanExtProjInfo();
					}
					obnExtProjInfo.loadExtProjInfo( obnQDefRelPro );
					obnVectExtProInfos.add( obnExtProjInfo );
				}					
			}
			obnQDefRelPro= null;
		}
		// The cache is replaced wholesale, so beans for related projects that are no longer listed
		// are dropped, and beans that already existed are reused after reloading.
		m_obnExtProInfo= obnVectExtProInfos;
	}
// end readAllExtProjsInfo

// reReadExtProjInfo
public void reReadExtProjInfo(_RelatedProjectContext obnQDefRelPro)
										throws Exception
	{
		BeanExtProjInfo obnExtProjInfo;
		obnExtProjInfo= getBeanExtProjInfo(obnQDefRelPro.getGUID());
		if ( obnExtProjInfo != null )
			obnExtProjInfo.loadExtProjInfo( obnQDefRelPro );
	}
// end of reReadExtProjInfo

	public BeanExtProjInfo getBeanExtProjInfo(String sExtProjGUID)
	{
		BeanExtProjInfo obnBeanExtProjInfo= null;
	
		int i, iLoaded= 0, iCount;
		// Any failure, including a null cache before readAllExtProjsInfo has run or an entry whose
		// GUID is null, is swallowed, and the method reports "not found".
		try {
			iCount= m_obnExtProInfo.size();
			i= 0;
			// iLoaded stops the scan at the first match. The loop variable is still incremented
			// once after it, but the matching bean is already held.
			while ( iLoaded == 0 &&  i < iCount )
			{
				obnBeanExtProjInfo= (BeanExtProjInfo) m_obnExtProInfo.get(i);
				if (obnBeanExtProjInfo.getGUID().equals(sExtProjGUID))
			 		iLoaded= 1;
				i++;		
			}
		} catch ( Exception Ex ) { }
		// Return the object if found, null otherwise	 	
		if ( iLoaded == 1 )
			return obnBeanExtProjInfo;
		else return null;
	}
// end getBeanExtProjInfo

// getExtProInfoBeans
	public Vector getExtProInfoBeans()
	{
		return m_obnExtProInfo;
	}
// end getExtProInfoBeans

        public int getEnumReqTypesLookups_Index()
        {
                return( 3 );
        }

        public int getEnumDocTypesLookups_Index()
        {
                return( 3 );
        }

// readProjProps
public void readProjProps(RPXInstance obnRPXInstance) throws Exception
{
	Project obnProject=obnRPXInstance.getProject();
	m_iKey=obnProject.getKey();
	m_sName=obnProject.getName();
	// The file path comes from the wrapped inner project, while the properties below are opened
	// with the path from getProject() on the instance.
	m_sRQSFilepath=obnProject.getProject().getRQSFilepath();
	// Reading project's properties (1: master project properties)
	com.bravoria.reqpro.rpx.Application obnReqProApp= 
		obnRPXInstance.getBeanRPX().getRPXApplication();
	com.bravoria.reqpro.rpx.Properties obnProJectPropertiesRPX= 
	    	new com.bravoria.reqpro.rpx.Properties(obnReqProApp.OpenProjectProperties(
		obnRPXInstance.getProject().getRQSFilepath(),
        1));

	// reading DataBaseType
	m_sDBType=obnProJectPropertiesRPX.getValue("dbmsname");
	m_sDesc=obnProject.getDescription();
	m_sVerDateTime=obnProject.getVersionDateTime();
	m_sVersNum=obnProject.getVersionNumber();
	m_sPrefix=obnProject.getPrefix();
	m_sGUID=obnProject.getGUID();
	m_bIsSecured=obnProject.isSecurityEnabled();
}
// End of readProjProps

//Getters
	public int getKey() { return m_iKey; }
	public String getName() { return m_sName; }
	public void setName(String sName) { m_sName= sName ;}
	public String getRQSFilepath() { return m_sRQSFilepath;	}
	public String getLastProjNewsTimestamp() { return m_sLastProjNewsTimestamp; }
	public void setLastProjNewsTimestamp(String sTimestamp) { m_sLastProjNewsTimestamp= sTimestamp; }
	public String getDatabaseType() { return m_sDBType; }
	public String getVersDateTime() { return m_sVerDateTime; }
	public String getVersNumber() { return m_sVersNum; }
	public String getDescription() { return m_sDesc; }
	public String getPrefix() { return m_sPrefix; }
	public String getGUID()	{ return m_sGUID; }
	public boolean getIsSecured() { return m_bIsSecured; }
}
