/*
 * Stand-in for the Facebook Android SDK's FacebookError: the unchecked error for an error answer
 * from Facebook.
 */
package com.facebook.android;

/**
 * Keeps only a message, unlike the SDK's FacebookError, which also carries an error type and code.
 */
public class FacebookError extends RuntimeException
{
	public FacebookError(String message)
	{
		super(message);
	}
}
