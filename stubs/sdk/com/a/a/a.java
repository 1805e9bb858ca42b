/*
 * Stand-in for the Facebook Android SDK's Util (com.facebook.android.Util, obfuscated as
 * com.a.a.a), of which the game calls only the JSON parser.
 */
package com.a.a;

import org.json.JSONException;
import org.json.JSONObject;

public final class a
{
	/**
	 * Parses an answer from Facebook; an error answer throws f with Facebook's message.
	 */
	public static JSONObject b(String response) throws JSONException
	{
		JSONObject json = new JSONObject(response);
		// Only "error" is checked; the SDK also throws on error_code answers and "false".
		if(json.has("error"))
			throw new f(json.getJSONObject("error").getString("message"));
		return json;
	}
}
