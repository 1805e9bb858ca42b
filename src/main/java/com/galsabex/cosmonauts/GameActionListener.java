package com.galsabex.cosmonauts;

import com.galsabex.ui.SendCallback;

/**
 * Send callback that, on the name field's enter, has the parent friend screen submit the name.
 */
final class GameActionListener implements SendCallback  
{
    // Reference to parent object
    private FriendScreen parent;
    
    // Construction
    GameActionListener(FriendScreen parent)
    {
        this.parent = parent;
    } 
    
    @Override
    public final void onAction()
    {
        parent.submitFriendName();
    } 
}
