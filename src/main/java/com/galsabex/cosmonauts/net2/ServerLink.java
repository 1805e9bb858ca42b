/*
 * Main server connection: a ServerSession whose methods turn manager calls into requests on the
 * inherited messageQueue. Random games it starts are tracked in gameStates, and an authentication
 * reply with neither refusal flag marks it authenticated, which clears running and requests the
 * server list.
 */
package com.galsabex.cosmonauts.net2;

import com.galsabex.cosmonauts.GameSession;
import com.galsabex.cosmonauts.handler.notification.AuthenticationNotification;
import com.galsabex.cosmonauts.handler.notification.Notification2;
import com.galsabex.cosmonauts.a.protocol.GameType;

public final class ServerLink extends ServerSession {
	/**
	 * True until markAuthenticated runs, so isRunning reports whether login is still pending.
	 */
	private boolean running = true;

	public ServerLink(final String name) {
		super(name);
	}

	@Override
	public final void update() {
		super.update();
	}

	public final void stopServer() {
		messageQueue.requestNewGame();
	}

	public final void setTimeout(final long l) {
		messageQueue.sendFacebookId(l);
	}

	public final void sendCode(final int id) {
		messageQueue.sendExperienceUpdate(id);
	}

	public final void sendTriple(final int id, final int l, final int seq) {
		messageQueue.sendItemCountUpdate(id, l, seq);
	}

	public final void clearQueue() {
		messageQueue.requestItemList();
	}

	public final void resetLink() {
		messageQueue.requestExperience();
	}

	/**
	 * Opens a ServerConnection on the queue's connection, sends the timed request with the
	 * arguments in order, and tags the game GT_RANDOM so ConnectionManager.handleMessage routes it
	 * here; the map is locked while it is recorded.
	 */
	public final void connectPeer(final GameSession source, final long l,
			final int level, final long gameId) {
		final ServerConnection peer = new ServerConnection(source, messageQueue
				.getConnection());
		peer.sendTimed(source, l, level, gameId);
		source.setConnection(GameType.GT_RANDOM);
		synchronized (gameStates) {
			gameStates.put(source, peer);
		}
	}

	public final void sendText(final String name) {
		messageQueue.sendUsernameVerification(name);
	}

	public final boolean isRunning() {
		return running;
	}

	/**
	 * Clears running, so isRunning reports false from here on, then asks the server for its
	 * server list.
	 */
	@Override
	public final void markAuthenticated() {
		running = false;
		super.markAuthenticated();
		messageQueue.requestServerList();
	}

	@Override
	public final Notification2 processNextMessage() {
		// The base class reads the message first; this override only inspects authentication
		// replies.
		final Notification2 result = super.processNextMessage();
		if (result != null) {
			switch (result.getType()) {
			case NTT_AUTHENTICATION: {
				final AuthenticationNotification msg = (AuthenticationNotification) result;
				// Both flags clear means the login went through, and the link marks it.
				if (!msg.isEmailInUse() && !msg.isLoginRefused()) {
					markAuthenticated();
				}
				break;
			}
			}
		}
		return result;
	}
}
