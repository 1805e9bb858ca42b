/*
 * Holds a game's player slots and picks the current one from the mode. AI, campaign, first-pick or
 * local two-player, and survival modes each return their own fixed slot. Every other mode returns
 * the array entry at currentIndex. The array stays null until setPlayers runs, so array-backed
 * modes and getFirstUnfinishedPlayer need that call first.
 */
package com.galsabex.cosmonauts;

import java.io.Serializable;

public final class GameSession2 implements Serializable {
	private GameSession[] players;
	private GameSession firstPlayer;
	private GameSession aiPlayer;
	private GameSession campaignPlayer;
	private GameSession survivalPlayer;
	private String sessionName;
	private long sessionId;
	private int currentIndex;
	private GameMode mode;
	private long modeStartTime;

	public GameSession2() {
		this.currentIndex = 0;
		this.mode = GameMode.NGT_AI;
		this.modeStartTime = 0L;
	}

	public final void setPlayers(GameSession[] players, GameSession firstPlayer, GameSession aiPlayer) {
		this.players = players;
		this.firstPlayer = firstPlayer;
		this.aiPlayer = aiPlayer;
		// Each setPlayers call replaces the survival slot with a fresh GameSession, so any earlier
		// survival slot is dropped.
		this.survivalPlayer = new GameSession();
	}

	public final void setCampaignPlayer(GameSession campaignPlayer) {
		this.campaignPlayer = campaignPlayer;
	}

	public final void setCurrentIndex(int currentIndex) {
		this.currentIndex = currentIndex;
	}

	public final GameSession getCurrentPlayer() {
		if (this.mode == GameMode.NGT_AI) return this.aiPlayer;
		if (this.mode == GameMode.NGT_CAMPAIGN) return this.campaignPlayer;
		if (this.mode == GameMode.NGT_PLAYER1PICK || this.mode == GameMode.NGT_2PLAYERLOCAL) return this.firstPlayer;
		if (this.mode == GameMode.NGT_SURVIVALMODE) return this.survivalPlayer;
		// Any other mode, including NGT_SENDCHALLENGE, reads the array, and currentIndex is not
		// range-checked here.
		return this.players[this.currentIndex];
	}

	public final GameSession getPlayer(int index) {
		return this.players[index];
	}

	public final GameSession getFirstUnfinishedPlayer() {
		GameSession result = null;
		// Scans exactly the first ten slots, so the array needs at least ten non-null entries;
		// returns null when all ten already have a start time.
		for (int i = 0; i < 10; i++) {
			GameSession player = this.players[i];
			if (!player.hasStartTime()) {
				result = player;
				break;
			}
		}
		return result;
	}

	public final GameMode getMode() {
		return this.mode;
	}

	public final void setMode(GameMode mode) {
		this.mode = mode;
	}

	public final void setSessionName(String sessionName) {
		this.sessionName = sessionName;
	}

	public final String getSessionName() {
		return this.sessionName;
	}

	public final void setSessionId(long sessionId) {
		this.sessionId = sessionId;
	}

	public final long getSessionId() {
		return this.sessionId;
	}
}
