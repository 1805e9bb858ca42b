/*
 * Stand-in for the Facebook Android SDK's Util, of which the game calls only the JSON parser.
 */
package com.facebook.android;

import org.json.JSONException;
import org.json.JSONObject;

public final class Util
{
	/**
	 * Parses an answer from Facebook; an error answer throws FacebookError with Facebook's message.
	 */
	public static JSONObject parseJson(String response) throws JSONException
	{
		JSONObject json = new JSONObject(response);
		// Reads only the error object's message; the SDK also maps error_code, error_msg and bare
		// true/false answers.
		if(json.has("error"))
			throw new FacebookError(json.getJSONObject("error").getString("message"));
		return json;
	}
}
