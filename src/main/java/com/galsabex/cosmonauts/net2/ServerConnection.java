/*
 * A thin wrapper that builds one MultiplayerGameController from a game session and a socket
 * connection, then forwards each public call to a single controller method with the same
 * arguments. The names on the two sides differ, so check the controller call before relying on a
 * method's name here.
 */
package com.galsabex.cosmonauts.net2;

import com.galsabex.cosmonauts.GameSession;

public final class ServerConnection {

	private MultiplayerGameController worker;

	public ServerConnection(final GameSession gameSession, final SocketConnection connection) {
		worker = new MultiplayerGameController(gameSession, connection);
	}

	public final void start() {
		worker.update();
	}

	public final void stop() {
		worker.resendLastShot();
	}

	public final void send(final GameSession message) {
		worker.requestReconnect(message);
	}

	public final void sendPriority(final GameSession message) {
		worker.sendQuitGame(message);
	}

	public final void sendDeferred(final GameSession payload) {
		worker.sendSurrender(payload);
	}

	public final void sendWithId(final GameSession payload, final int id) {
		worker.sendAttackRequest(payload, id);
	}

	public final void sendTimed(final GameSession updatedGame, final long itemValues, final int duration, final long gameId) {
		worker.startChallengeGame(updatedGame, itemValues, duration, gameId);
	}

	public final boolean isConnected() {
		// The controller's isAborted value is returned unchanged.
		return worker.isAborted();
	}

}
