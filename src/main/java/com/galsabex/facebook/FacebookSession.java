package com.galsabex.facebook;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.Util;
import com.galsabex.cosmonauts.FacebookFriend;
import com.galsabex.cosmonauts.GameSurfaceView;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description FacebookSession Class keeps track of all the Facebook data.
 * Facebook Session Data includes:
 * 		friends list,loggedIn bool,gender,username,locale.
 * FacebookSession also handles Facebook API 
 */

public final class FacebookSession
{
	/**
	 * Login state
	 */
	boolean loggedIn;
	/**
	 * FaceBook gender
	 */
	static Gender gender;
	/**
	 * Facebook user name
	 */
	String userName;
	/**
	 * Facebook facebookId
	 */
	long facebookId;
	/**
	 * facebook Locale
	 */
	String locale;
	/**
	 * Facebook Object
	 */
	Facebook facebook = null;
	/**
	 * ArrayList of FacebookFriends
	 */
	private ArrayList friends;
	/**
	 * Main Activity
	 */
	private Activity activity;
	/**
	 * FacebookSession constructor
	 */
	public FacebookSession()
	{
		facebook = new Facebook("YOUR_FACEBOOK_APP_ID");
		friends = new ArrayList();
		// Logged in here only reflects whether the stored Facebook session is already valid;
		// nothing is fetched.
		loggedIn = facebook.isSessionValid();
		facebookId = -1;
		// The gender is static, so a new session resets it for every holder of
		// FacebookSession.getGender().
		gender = Gender.UNPECIFIED;
	}
	/**
	 * Sets the activity used for the Facebook login
	 * @param activity Main Activity for Cosmonauts
	 */
	public final void setActivity(Activity activity) {
		this.activity = activity;
	}
	/**
	 * Function logging into FB API
	 * @param refresh true to start the Facebook login when the session is invalid
	 */
	public final void connect(boolean refresh)
	{
		// With an invalid session and refresh false, nothing happens, so startup stays silent
		// until a caller asks to connect.
		if(!facebook.isSessionValid()) 
		{
			System.out.println("Session is invalid!");
			if(refresh) 
			{
				System.out.println("Connect!");
				// The session is checked again just before the login dialog starts.
				if(!this.facebook.isSessionValid()) {
					// Login needs the activity from setActivity; the listener marks the session
					// logged in and refreshes friends on success.
					this.facebook.authorize(this.activity, new FacebookLoginListener(this));
				}
			}
		} else { //Session is valid
			// A valid session goes straight to the friend refresh without a login step.
			updateFriendList();
		}

	}
	/**
	 * updateFriendList reloads the list of friends who use the app
	 */
	public final void updateFriendList()
	{
		System.out.println("Updating list");
		Bundle param = new Bundle();
		param.putString("method", "fql.query");
		String query = "SELECT uid, name, pic_square FROM user WHERE has_added_app = 1 and uid IN (SELECT uid2 FROM friend WHERE uid1 = me()) ORDER BY name";
		param.putString("query", query);
		JSONObject jobj;
		try {
			// The query reply is wrapped as the "data" member of an object so it can be read as
			// one JSON object.
			jobj = Util.parseJson("{\"data\":" + this.facebook.request(param) + "}");
			JSONArray array = jobj.getJSONArray("data");
			
			// The old list is cleared only after the reply parses; if a request or parse error is
			// swallowed, the previous friends stay.
			friends.clear();
			for(int i=0; i<array.length(); i++)
			{
				JSONObject entry = array.getJSONObject(i);
				FacebookFriend newFriend = new FacebookFriend(entry);
				friends.add(newFriend);
			}
		} catch (MalformedURLException e) {
		} catch (IOException e) {
		} catch (JSONException e) {
		} catch (FacebookError e) {
		}
		// The game engine is notified even when the refresh failed.
		GameSurfaceView.gameEngine.buildCommandMap();
	}
	/**
	 * Called when the server reports that this Facebook id is already linked to another player:
	 * drops what the login brought (id, friends) and goes back to the data the session had from
	 * the stored Facebook session, as after construction.
	 */
	public final void loadSavedData()
	{
		loggedIn = facebook.isSessionValid();
		facebookId = -1;
		friends.clear();
	}
	/**
	 * Get the Facebook friends list
	 */
	public final ArrayList getFriends() {
		// The live list is returned, so later refreshes change what callers hold.
		return this.friends;
	}
	/**
	 * Get user Gender
	 */
	public static Gender getGender() {
		return gender;
	}

}
