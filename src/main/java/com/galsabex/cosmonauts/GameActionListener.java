package com.galsabex.cosmonauts;

import com.galsabex.ui.SendCallback;

/**
 * Send callback that reacts to a completed send by querying the parent friend screen.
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
        // The returned offset is discarded.
        parent.getScrollOffset();
    } 
}
