/*
 * Stand-in for the Facebook Android SDK's Facebook.DialogListener (obfuscated as com.a.a.e): the
 * listener that the login dialog reports its end to.
 */
package com.a.a;

import android.os.Bundle;

public interface e
{
	/**
	 * The user closed the login dialog without signing in.
	 */
	public void a();

	/**
	 * The login dialog failed.
	 */
	public void a(c error);

	/**
	 * The user signed in; values holds the access token.
	 */
	public void a(Bundle values);

	/**
	 * Facebook answered the login with an error.
	 */
	public void a(f error);
}
