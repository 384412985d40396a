package com.bravoria.reqweb.webclasses;

import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;

/**
 * Small helpers shared by the pages.
 */
public class BeanUtil extends BeanTrace
{
	public BeanUtil()
	{
		super();
	}

	/**
	 * Hands an RPX instance back to the pool it was taken from. The page name must be the one
	 * given when the instance was taken. Nothing is done when the pool or the instance is null.
	 */
	public void releaseRPXInstance(RPXPool a_oPool, RPXInstance a_oRPX, String a_sPage)
	{
		// With a null pool or instance, only a trace is made, and the method returns before
		// outputTraces.
		if (a_oPool == null || a_oRPX == null)
		{
			trace("BeanUtil.releaseRPXInstance: nothing to release for " + a_sPage);
			return;
		}
		try
		{
			a_oPool.releaseRPX(a_oRPX, a_sPage);
			trace("BeanUtil.releaseRPXInstance: released the RPX instance of " + a_sPage);
		}
		catch (Exception e)
		{
			// A failed release is traced, not thrown, so the page can finish.
			trace("BeanUtil.releaseRPXInstance: could not release the RPX instance of " + a_sPage + ": " + e);
		}
		outputTraces();
	}
}
