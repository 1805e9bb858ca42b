package com.galsabex.facebook;

import android.os.Bundle;

import com.a.a.c;
import com.a.a.e;
import com.a.a.f;
import com.flurry.android.u;
import com.galsabex.cosmonauts.ItemRegistry;
import com.galsabex.cosmonauts.connection.ClientThread;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the result of the Facebook login started by FacebookSession.connect.
 */
final class FacebookLoginListener implements e
{
	private FacebookSession session;
	FacebookLoginListener(FacebookSession session)
	{
		this.session = session;
	}

	@Override
	public final void a() {
	}

	@Override
	public final void a(c arg0) {
	}

	@Override
	public final void a(Bundle arg0) {
		// Set before any profile request, so it stays true even if every fetch below fails.
		session.loggedIn = true; 
		// successfully logged in
		JSONObject jobj;
		try {
			jobj = com.a.a.a.b(session.facebook.a("me"));
			String value = (String) jobj.get("id");

			// The id is kept for the analytics event below and sent to the server.
			session.facebookId = Long.parseLong(value);
			ClientThread.getClient().setUserId(session.facebookId);

		} catch (MalformedURLException e) {	} catch (IOException e) { } catch (JSONException e) {}
		catch (f e) {	
		}
		
		// The profile is fetched a second time; a failure here leaves gender, name and locale as
		// they were.
		try {
		jobj = com.a.a.a.b(session.facebook.a("me"));
		String genderTempStr = jobj.getString("gender");
		if(genderTempStr.equals("male"))
			{FacebookSession.gender = Gender.MALE;} else{if(genderTempStr.equals("female"))FacebookSession.gender = Gender.FEMALE;}
		session.userName = jobj.getString("name");
		session.locale = jobj.getString("locale");
	} catch (MalformedURLException e) {
	} catch (IOException e) {
	} catch (JSONException e) {
	} catch (f e) {
	}
	// Friends and the analytics event are sent even if the profile reads failed, so name or locale
	// may be null.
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
	public final void a(f arg0) {
	}
	
}
