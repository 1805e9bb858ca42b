/*
 * Stand-in for the Facebook Android SDK's session class Facebook and its DialogListener: sign-in
 * through the login dialog, Graph API reads and old REST calls. Plain stand-in: it reaches no
 * server and signs nobody in. The login dialog ends as closed by the user, and every read answers
 * with Facebook's error for a missing access token, unless a test's own call to signIn has set a
 * signed-in user (the Graph "me" object) and the friends who use the app (the rows of the game's
 * FQL query). Then the login dialog signs that user in, "me" answers that user and the FQL query
 * answers those friends.
 */
package com.facebook.android;

import android.app.Activity;
import android.os.Bundle;

import java.io.IOException;
import java.net.MalformedURLException;

public class Facebook
{
	private static final String NO_TOKEN = "{\"error\":{\"type\":\"OAuthException\",\"message\":\"An active access token must be used to query information about the current user.\"}}";

	/**
	 * The user a test signed in (JSON text of the Graph "me" object), null while nobody is.
	 */
	private static String user;
	/**
	 * The friends of that user who use the app (JSON array text of uid, name, pic_square rows).
	 */
	private static String friends;

	private String appId;
	/**
	 * Set when the login dialog signed the user in.
	 */
	private String accessToken;

	public Facebook(String appId)
	{
		this.appId = appId;
	}

	/**
	 * Test's call: from now on the login dialog signs in the user whose Graph "me" object is
	 * given, with the given friends (a JSON array of {uid, name, pic_square}).
	 */
	public static synchronized void signIn(String me, String friendRows)
	{
		user = me;
		friends = friendRows;
	}

	/**
	 * Test's call: nobody signs in any more, and sessions signed in before are no longer valid.
	 */
	public static synchronized void signOut()
	{
		user = null;
		friends = null;
	}

	/**
	 * Whether this session holds a valid access token.
	 */
	public boolean isSessionValid()
	{
		synchronized(Facebook.class)
		{
			return accessToken != null && user != null;
		}
	}

	/**
	 * Shows the login dialog and reports its end to the listener.
	 */
	public void authorize(Activity activity, DialogListener listener)
	{
		Bundle values = null;
		synchronized(Facebook.class)
		{
			if(user != null)
			{
				// The token is made from the app id and the user's hash. No dialog is shown and
				// the listener is called before authorize returns, where the SDK signs in through
				// Facebook.
				accessToken = appId + "|" + user.hashCode();
				values = new Bundle();
				values.putString("access_token", accessToken);
				values.putString("expires_in", "0");
			}
		}
		if(values == null)
			listener.onCancel();
		else
			listener.onComplete(values);
	}

	/**
	 * Reads a Graph API path; only "me" is known.
	 */
	public String request(String graphPath) throws MalformedURLException, IOException
	{
		synchronized(Facebook.class)
		{
			// Any Graph path but "me" answers the missing-token error here even with a valid
			// session, where the SDK would fetch that path.
			if(!isSessionValid() || !"me".equals(graphPath))
				return NO_TOKEN;
			return user;
		}
	}

	/**
	 * Makes an old REST API call; only the game's fql.query is known, and it answers the friends.
	 */
	public String request(Bundle parameters) throws MalformedURLException, IOException
	{
		synchronized(Facebook.class)
		{
			if(!isSessionValid() || !"fql.query".equals(parameters.getString("method")))
				return NO_TOKEN;
			return friends;
		}
	}

	/**
	 * The listener that the login dialog reports its end to.
	 */
	public interface DialogListener
	{
		/**
		 * The user closed the login dialog without signing in.
		 */
		public void onCancel();

		/**
		 * The login dialog failed.
		 */
		public void onError(DialogError error);

		/**
		 * The user signed in; values holds the access token.
		 */
		public void onComplete(Bundle values);

		/**
		 * Facebook answered the login with an error.
		 */
		public void onFacebookError(FacebookError error);
	}
}
