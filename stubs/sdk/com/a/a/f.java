/*
 * Stand-in for the Facebook Android SDK's FacebookError (com.facebook.android.FacebookError,
 * obfuscated as com.a.a.f): the unchecked error for an error answer from Facebook.
 */
package com.a.a;

public class f extends RuntimeException
{
	/**
	 * The SDK's also offers a constructor with error type and code.
	 */
	public f(String message)
	{
		super(message);
	}
}
