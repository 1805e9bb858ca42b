/*
 * Lists the states of a multiplayer session, covering searching, challenges, setup, forfeits,
 * reconnection, lost-data recovery and play in progress.
 */
package com.galsabex.cosmonauts;

public enum MultiplayerGameState
{
    MGS_UNUSED,
    MGS_SEARCHING_RANDOM,
    MGS_GAME_READY,
    MGS_GAME_FOUND,
    MGS_WAITING_FOR_SETUP,
    MGS_CHALLENGE_SENT,
    MGS_LOCAL_FORFEIT,
    MGS_OPPONENT_FORFEIT,
    MGS_WANTS_RECONNECT,
    MGS_RECONNECT_PENDING,
    MGS_JOIN_CHALLENGE,
    MGS_NEEDS_LOST_DATA,
    MGS_WAITING_LOST_DATA,
    MGS_IN_PROGRESS
}
