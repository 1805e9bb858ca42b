/*
 * Declares seven battle phases, from the intro through shot animation and ship movement to game
 * end.
 */
package com.galsabex.cosmonauts;

public enum BattlePhase
{
    INTRO, 
    FREE, 
    FIRED, 
    ANIMATINGSHOT, 
    MOVINGSHIPS, 
    TIEBREAKER, 
    GAMEEND;
}
