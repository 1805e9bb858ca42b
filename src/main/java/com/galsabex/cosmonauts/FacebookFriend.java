package com.galsabex.cosmonauts;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Friend entry keyed by the numeric Facebook uid rather than by name.
 */
public final class FacebookFriend extends SocialContact
{
    // Facebook Friend information    
    private long uid;       // ID for this user on Facebook

    public FacebookFriend(JSONObject jsonObject)
    {
        // A missing or malformed field stops parsing silently, leaving name empty or uid zero.
        try 
        {
            this.name = jsonObject.getString("name");
            this.uid = jsonObject.getLong("uid");
        } catch (JSONException e)
        {

        }
    }
   
    @Override
    public final void activate()
    {
        super.activate();
        
        // Auto populate the cache session with the selected friend
        GameSession2 session = ItemRegistry.getCacheStore();

        // Mode and session id are set before showing the profile screen so that screen reads this
        // friend's challenge data.
        session.setMode(GameMode.NGT_SENDFACEBOOKCHALLENGE);
        session.setSessionId(uid);

        // Go to the profile screen for the selected friend
        OptionsManager.setPendingScreen(ScreenId.PROFILESCREEN);
    }
    
    @Override
    protected final String getKey()
    {
        // Key used by isSameAs; two friends match when their uids match.
        return Long.toString(uid);
    }

    @Override
    protected final FriendsProvider getType()
    {
        return FriendsProvider.FT_FACEBOOK;
    }
}
