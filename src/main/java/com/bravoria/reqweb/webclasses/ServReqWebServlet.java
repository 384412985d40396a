package com.bravoria.reqweb.webclasses;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;

/**
 * Base for web classes. It holds per-page references and a per-instance trace buffer.
 */
public class ServReqWebServlet extends HttpServlet implements IntTrace
{
	protected PageContext t_oPageContext;
  	protected ServletContext application;
  	protected HttpSession session;

	protected BeanResource t_bnResource;
	protected BeanHTMLUtils t_bnHTMLUtils;
	
    /** Initialized flag to determine if this servlet has been called earlier. Do not modify
    * - read through the method getInitialized
    */
    protected boolean m_bInitialized = false;

	/**
	* Constructor used by subclass for simple inheritence only
	*/
	public ServReqWebServlet()
	{
		setShowTraces( false );
	}

	/**
	* Constructor used by subclass for simple inheritance only
	*/
	public ServReqWebServlet( boolean pbTraceOn )
	{
		setShowTraces( pbTraceOn );
	}

		/**
		 * 
		 * Initialization for this class.
		 * 
		 *
		 */
		
		public void initialize(PageContext poPageContext)
		{
			// The flag is set only after this call returns, so a failing setPageContext leaves the
			// object uninitialized.
			setPageContext(poPageContext);
	
			// Must be the last element...
			m_bInitialized = true;
		}
	/**
	 * 
	 * @return boolean
	 * 
	 *	This method returns the m_bInitialized flag - indicating if the init method was called at least once
	 */
	public final boolean getInitialized()
	{
		return m_bInitialized;
	}

		public void setPageContext(PageContext pageContext)
		{
			t_oPageContext = pageContext;
	
			// The page context must not be null. Either bean may be null if its attribute is not
			// set in the given scope.
			application = t_oPageContext.getServletContext();
			session = t_oPageContext.getSession();
			t_bnResource = (BeanResource)t_oPageContext.getAttribute("g_bnResource",PageContext.APPLICATION_SCOPE);
			
			t_bnHTMLUtils = (BeanHTMLUtils)t_oPageContext.getAttribute("s_bnHTMLUtils",PageContext.SESSION_SCOPE);	
		}


	/**
	* Returns the current tracing level
	* @return boolean  True = traces to be viewed.
	*/
	public boolean getShowTraces( )
	{
		return m_bTraceOn;
	}

	/**
	 * Sets the current tracing level
	 * @param boolean  True = traces to be viewed.
	 */
	public void setShowTraces( boolean pbTraceOn )
	{
		m_bTraceOn = pbTraceOn;
	}



	public StringBuffer outputTraces()
	{
		String s = null;

		// The buffer is copied and cleared under the same lock trace() uses, so no message is
		// logged twice or dropped between the two steps.
		synchronized ( m_sMessages ) {
			s = m_sMessages.toString();
			m_sMessages.setLength( 0 );
		}

		// Messages are already cleared at this point, so without a servlet context they are
		// discarded. Returns an empty buffer on success and the exception text if logging fails.
		if ( (application != null) && (s != null) && !s.equals("") )
  		{	// Do not bother if the servlet context object is not set.
			// This is to reduce the number of tests that are required before each trace.
			try {
				application.log(s);
			}
			catch ( Exception e ) {
				return new StringBuffer( e.toString() );
			}
  		}
		return new StringBuffer(0);
	}

	public void trace( String ps )
	{

		// With tracing off nothing is buffered.
		if ( m_bTraceOn ) {
			synchronized ( m_sMessages ) {
				// No need to trace null or empty string.
				if ( ps != null )
				{
					String s = ps.trim();
					if ( ! s.equals("") )
					{
						if ( m_sMessages.length() > 0 )
						{
							m_sMessages.append("\r\n");
						}
						// The session must be set through setPageContext before tracing is on.
						// Each entry reads "<session id> <message>", and entries are separated by
						// CRLF.
						m_sMessages.append( session.getId() ).append(" ").append( s );
					}
				}
			}
		}
	}

	/**
	 * Clean up this servlet.
	 */
	public void release() throws Exception {
		m_bInitialized = false;
	}

	private boolean m_bTraceOn = false;
	private StringBuffer m_sMessages = new StringBuffer();




 }
