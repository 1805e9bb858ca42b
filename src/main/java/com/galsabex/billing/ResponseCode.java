package com.galsabex.billing;

/**
 * Response codes returned by the billing service.
 */
public enum ResponseCode
{
	/**
	 * The order must stay fixed, because fromCode and CheckBillingSupportedTask compare by
	 * ordinal. For example, 0 maps to RESULT_OK.
	 */
	RESULT_OK,
	RESULT_USER_CANCELED,
	RESULT_SERVICE_UNAVAILABLE,
	RESULT_BILLING_UNAVAILABLE,
	RESULT_ITEM_UNAVAILABLE,
	RESULT_DEVELOPER_ERROR,
	RESULT_ERROR;
	
	/**
	 * Converts from an ordinal value to the ResponseCode; out-of-range values map to RESULT_ERROR.
	 */
	public static ResponseCode fromCode(int code)
	{
		ResponseCode[] values = ResponseCode.values();
		if(code < 0 || code >= values.length)
			return RESULT_ERROR;
		return values[code];
	}
}
