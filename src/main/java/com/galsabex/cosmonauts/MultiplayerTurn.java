/*
 * Four multiplayer turn-phase constants; the enum defines no behaviour.
 */
package com.galsabex.cosmonauts;

public enum MultiplayerTurn {
	MGP_UNUSED, MGP_LOCAL_TURN, MGP_OPPONENT_TURN, MGP_OPPONENT_FIRED;
}
