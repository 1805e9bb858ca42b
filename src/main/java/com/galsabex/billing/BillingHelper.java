package com.galsabex.billing;

/**
 * Billing set-up run first in Triton.onCreate.
 */
public final class BillingHelper
{
	/**
	 * Clears the observer a previous activity of this process may have left registered, so that
	 * no billing result reaches it before the new BillingManager starts.
	 */
	public static void initialize()
	{
		// Runs before any BillingManager exists, so no observer is registered until start is
		// called.
		BillingResponses.clearHandler();
	}
}
