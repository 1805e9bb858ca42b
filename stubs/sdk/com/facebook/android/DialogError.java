/*
 * Stand-in for the Facebook Android SDK's DialogError: the error a login dialog reports to its
 * listener.
 */
package com.facebook.android;

public class DialogError extends Throwable
{
	/**
	 * Takes only a message here, where the SDK's DialogError also takes an error code and a
	 * failing URL.
	 */
	public DialogError(String message)
	{
		super(message);
	}
}
