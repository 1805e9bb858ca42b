/*
 * Stand-in for the Facebook Android SDK's DialogError (com.facebook.android.DialogError, obfuscated
 * as com.a.a.c): the error a login dialog reports to its listener.
 */
package com.a.a;

public class c extends Throwable
{
	/**
	 * The SDK's constructor also takes an error code and failing URL.
	 */
	public c(String message)
	{
		super(message);
	}
}
