package com.galsabex.billing;

/**
 * Shared request identifier values.
 */
public final class RequestIds {

	/**
	 * Identifier used when a request has no request ID.
	 */
	public static long noRequestId = -1;
}
