package com.galsabex.billing;

/**
 * States of an order as the market reports them in its purchase information.
 */
public enum PurchaseState
{
	/**
	 * The order must stay fixed, because fromCode maps the market's purchaseState by ordinal:
	 * 0 is PURCHASED, 1 CANCELED and 2 REFUNDED.
	 */
	PURCHASED,
	CANCELED,
	REFUNDED;

	/**
	 * Converts from the market's purchaseState value; out-of-range values map to CANCELED.
	 */
	public static PurchaseState fromCode(int code)
	{
		PurchaseState[] values = PurchaseState.values();
		// Negative or too-large codes, such as 3, give CANCELED, so an unknown state is never
		// taken as PURCHASED.
		if(code < 0 || code >= values.length)
			return CANCELED;
		return values[code];
	}
}
