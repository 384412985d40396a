package com.bravoria.reqweb.webclasses;

/**
 * Session bean of the document edit-online pages. The lock of a document is
 * kept by the document itself (see ServDoc.isLocked); this bean only marks
 * that the session has taken part in edit-online.
 */
public class BeanLockManager extends BeanTrace
{
	/**
	 * Holds no state of its own; having it in the session is the mark.
	 */
	public BeanLockManager()
	{
		super();
	}
}
