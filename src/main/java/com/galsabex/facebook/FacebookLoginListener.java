/*
 * Handles the result of the Facebook login dialog that FacebookSession.connect opens. Only a
 * completed login does any work: it marks the session logged in and reads the user's profile from
 * two "me" requests. It stores the id, gender, name and locale on the session and passes the id to
 * the client thread. It then refreshes the friend list and logs a link event with these values.
 * The cancel and error callbacks do nothing.
 */
package com.galsabex.facebook;

import android.os.Bundle;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.Util;
import com.flurry.android.u;
import com.galsabex.cosmonauts.ItemRegistry;
import com.galsabex.cosmonauts.connection.ClientThread;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class FacebookLoginListener implements Facebook.DialogListener
{
	private FacebookSession session;
	FacebookLoginListener(FacebookSession session)
	{
		this.session = session;
	}

	@Override
	public final void onCancel() {
	}

	@Override
	public final void onError(DialogError arg0) {
	}

	@Override
	public final void onComplete(Bundle arg0) {
		session.loggedIn = true; 
		// successfully logged in
		JSONObject jobj;
		try {
			// If this request or its parsing fails, facebookId keeps its earlier value, -1 after
			// construction, and no id reaches the client.
			jobj = Util.parseJson(session.facebook.request("me"));
			String value = (String) jobj.get("id");

			// The id is kept for the analytics event below and sent to the server.
			session.facebookId = Long.parseLong(value);
			ClientThread.getClient().setUserId(session.facebookId);

		} catch (MalformedURLException e) {	} catch (IOException e) { } catch (JSONException e) {}
		catch (FacebookError e) {	
		}
		
		try {
		jobj = Util.parseJson(session.facebook.request("me"));
		String genderTempStr = jobj.getString("gender");
		// Any value other than "male" or "female" leaves the static gender as it was, which is
		// UNPECIFIED unless it was set earlier.
		if(genderTempStr.equals("male"))
			{FacebookSession.gender = Gender.MALE;} else{if(genderTempStr.equals("female"))FacebookSession.gender = Gender.FEMALE;}
		session.userName = jobj.getString("name");
		session.locale = jobj.getString("locale");
	} catch (MalformedURLException e) {
	} catch (IOException e) {
	} catch (JSONException e) {
	} catch (FacebookError e) {
	}
	session.updateFriendList();
	Map<String, String> fArgs = new HashMap<String, String>();
	fArgs.put("username", ItemRegistry.username);
	fArgs.put("facebookID", String.valueOf(session.facebookId));
	fArgs.put("gender",FacebookSession.gender.toString());
	fArgs.put("name", session.userName);
	fArgs.put("locale", session.locale);
	u.b("linkToFacebook", fArgs);
	}

	@Override
	public final void onFacebookError(FacebookError arg0) {
	}
	
}
