package com.bravoria.reqweb.webclasses;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;

public class BeanTrace implements IntTrace
{
	private boolean m_bTraceOn= false; 
	protected ServletContext application=null;
	protected HttpSession session=null;
	/**
	 * Shared by every caller of trace. All access is synchronized on this buffer so that appends
	 * and the read-and-clear in outputTraces do not interleave.
	 */
	private StringBuffer m_sMessages;
	
	public BeanTrace()	
	{ 
		m_sMessages= new StringBuffer();
		setShowTraces( false );
	}
	public BeanTrace(boolean bTraceOn) 
	{ 
		m_sMessages= new StringBuffer();
		setShowTraces( bTraceOn );
	}
	public void setServletContext(ServletContext ObjApplication) 
						{application=ObjApplication;}	
	public void setSession(HttpSession ObjSession) 
						{session=ObjSession;}	
	public boolean getShowTraces() { return(m_bTraceOn); } 	
	public void setShowTraces( boolean bTraceOn ) { m_bTraceOn= bTraceOn; }

// When tracing is on, buffers the trace message given in argument,
// prefixed with the session id if there is a session

	public void trace( String sTraceMessage ) 
	{	
		if ( m_bTraceOn ) 	
		{ 
			int iLength;
		   synchronized ( m_sMessages ) 
			{	  
			   // Null, empty or whitespace-only messages are dropped, and the rest are trimmed.
			   if( sTraceMessage != null )
				{
					sTraceMessage= sTraceMessage.trim();
					if ( !sTraceMessage.equals("") )
					{					
						iLength= m_sMessages.length();
						// A CRLF separator is added only between messages, so the log never starts
						// with a blank line.
						if ( iLength > 0 )
							m_sMessages.append( "\r\n" );

						if (session!=null)
						{
							m_sMessages.append( session.getId( ) );
							m_sMessages.append( " " );
						}
	   					m_sMessages.append( sTraceMessage ); 
	   				}
				}
			}
		}
	}

// Writes the buffered trace messages to the servlet context log and
// clears the buffer; returns the error text if logging fails
	   
	public StringBuffer outputTraces()
	{
		String sMessages=null;
		
		// Copy and clear under one lock, so a message traced during the copy is not lost before
		// the buffer is reset.
		synchronized ( m_sMessages )  
		{
			sMessages= m_sMessages.toString();    
			m_sMessages.setLength(0);
		}
	 	
		// Without a servlet context the buffered text is still discarded.
		if( application!=null && sMessages!=null && !sMessages.equals("") )
		{	
			try
			{
				application.log( sMessages );
			} 
			catch ( Exception Ex )
			{
// Nothing can be done in such cases
				return (new StringBuffer( Ex.toString() ));
			}
		}	
		// An empty buffer signals success or nothing to log.
		return (new StringBuffer( 0 ));
	}
}
