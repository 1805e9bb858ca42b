/*
 * Battle screen for online games: it builds on the shared battle screen with the game client,
 * reports itself as online, and sends both the rematch and home actions back to the online menu.
 * The battle's turn count decides what counts as a first turn and when a challenge surrender earns
 * a reward.
 */
package com.galsabex.cosmonauts;

import com.galsabex.cosmonauts.a.protocol.GameType;
import com.galsabex.cosmonauts.connection.GameClient;
import com.galsabex.engine.SceneListener;

public final class OnlineGameManager extends BattleScreen
{
    //------------------------------------------------------------------------------------------------------------------------------------------------
    // Construction
    //------------------------------------------------------------------------------------------------------------------------------------------------
    public OnlineGameManager(Viewport viewport, GameClient gameClient, SceneListener parent)
    {
        // Pass constructor on to the parent class
        super(viewport, gameClient, "MultiGameManager", parent);
        
        // Runs only after the superclass constructor has returned, since Java runs super(...)
        // first, so the layout is finished once the shared screen state exists.
        finishLayout();
    }
    
    @Override
    protected final boolean isOnlineGame() 
    { 
        return true;
    }    
    
    @Override
    public final void show()
    {    
        super.show();
    }    
    
    @Override
    protected final boolean isFirstTurn() 
    {
        int turnCount = gameBattle.getTurnCount();
        
        // Turn counts 1 and 2 both count as a first turn; 3 and later do not.
        return turnCount == 1 || turnCount == 2;
    }    

    @Override
    protected final void onRematch()
    {
        // return to the online menu
        setState(ScreenId.ONLINEMENU);
    }

    @Override
    protected final void onHome()
    {
        // return to the online menu
        setState(ScreenId.ONLINEMENU);
    }
    
    // Early surrenders in challenge games are resolved specially
    @Override
    protected final boolean isRewardEarned(WinType endWinType, boolean awaiting)
    {  
        // All three conditions must hold, and the awaiting flag is not read: a surrender on turn 4
        // of a challenge game returns true, while the same surrender on turn 5 returns false.
        return gameBattle.getConnection() == GameType.GT_CHALLENGE && gameBattle.getTurnCount() <= 4 && endWinType == WinType.WT_SURRENDER;
    }    
}
