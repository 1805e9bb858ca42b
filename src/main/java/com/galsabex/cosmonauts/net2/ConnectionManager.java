/*
 * Keeps one optional server link plus a list of challenge sessions, one per opponent name, and
 * routes game actions to whichever of them owns a game. update drives the link, or starts a
 * background connect attempt at most every 5 seconds while a network is up. It then refreshes its
 * working copy of the session list when flagged and updates each session. pollMessage takes one
 * message from the link or a session and handles server-list and pending-challenge notifications
 * by adding sessions and saving them to the ipList file. The connecting and joining flags block
 * overlapping background tasks until onConnect or challengeCreated clears them.
 */
package com.galsabex.cosmonauts.net2;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galsabex.cosmonauts.GameSession;
import com.galsabex.cosmonauts.ItemRegistry;
import com.galsabex.cosmonauts.MultiplayerGameState;
import com.galsabex.cosmonauts.Triton;
import com.galsabex.cosmonauts.connection.LoginRequest;
import com.galsabex.cosmonauts.loadbalancer.LoadBalancerThread;
import com.galsabex.cosmonauts.handler.notification.NewPendingChallengeNotification;
import com.galsabex.cosmonauts.handler.notification.Notification2;
import com.galsabex.cosmonauts.handler.notification.ServerListNotification;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class ConnectionManager {
	ServerLink serverLink;
	/**
	 * Challenge sessions, one per opponent name; the synchronized wrapper does not lock iteration,
	 * so loops here take its monitor themselves.
	 */
	List serverList;
	/**
	 * Maps a game session to the ChallengeSession playing it; challenge-type calls such as
	 * handleMessage, leavePeer and sendPeerCode look the game up here.
	 */
	HashMap peerByConnection;
	boolean connecting;
	boolean joining;
	/**
	 * Set whenever serverList gains entries, or via setListDirty; update then rebuilds activeList
	 * from it.
	 */
	boolean listDirty;
	private long lastCheckMs;
	/**
	 * Snapshot of serverList that update iterates, so new sessions are updated only from the next
	 * rebuild on.
	 */
	private List activeList;
	private ConnectivityManager connectivityManager;
	/**
	 * Starts as IS_NONE and changes only in setConnectivityManager, so update makes no connect
	 * attempt before that has run with a manager.
	 */
	private NetworkType networkState;
	private long lastNetworkCheckMs;
	private LoginRequest proxyConfig;
	/**
	 * Minimum gap between network-state checks in setConnectivityManager.
	 */
	private final long retryIntervalMs = 500;

	public ConnectionManager() {
		// Far in the past, so the first check in update passes the 5-second gap at once: any
		// current clock minus 1000 exceeds 5000.
		lastCheckMs = 1000;
		serverList = Collections.synchronizedList(new LinkedList());
		peerByConnection = new HashMap();
		loadServerList();
		// Taken after loading, so the first update already walks the saved sessions.
		activeList = new LinkedList(serverList);
		networkState = NetworkType.IS_NONE;
		lastNetworkCheckMs = 0;
		proxyConfig = null;
		connecting = false;
		joining = false;
		listDirty = false;
	}

	public final void update() {
		if (serverLink != null) {
			updateServer(serverLink);
		} else {
			final boolean hasNetworkAccess = networkState != NetworkType.IS_NONE;
			// Without network access, or within 5 s of the last check, nothing is started.
			if (!hasNetworkAccess
					|| System.currentTimeMillis() - lastCheckMs < 5000) {
			} else {
				// connecting is set here and cleared by onConnect when the task finishes, so only
				// one attempt runs at a time.
				if (!connecting) {
					connecting = true;
					System.out.println("Requesting connection to random server");
					(new LoadBalancerThread(new ConnectTask(this))).start();
				}
				// Recorded even while an earlier attempt is still running, so checks stay at least
				// 5 s apart.
				lastCheckMs = System.currentTimeMillis();
			}
		}
		if (listDirty) {
			synchronized (serverList) {
				activeList = new LinkedList(serverList);
			}
			listDirty = false;
		}
		// Each listed session is updated and, when ready, logged in through updateServer.
		synchronized (activeList) {
			for (final Iterator iterator = activeList.iterator(); iterator
					.hasNext(); updateServer((ChallengeSession) iterator.next()))
				;
		}
	}

	/**
	 * Updates the session, then logs it in with proxyConfig only when the session reports it can
	 * authenticate and username, display name and key are all non-empty.
	 */
	private void updateServer(final ServerSession peer) {
		peer.update();
		if (!peer.canAuthenticate() || proxyConfig == null
				|| proxyConfig.username.equals("")
				|| proxyConfig.displayName.equals("")
				|| proxyConfig.authKey.equals("")) {
		} else {
			peer.authenticate(proxyConfig);
		}
	}

	/**
	 * Stores the manager and re-reads network state at most once per retryIntervalMs. Connected
	 * Wi-Fi wins; otherwise a connected mobile network gives IS_CELL and anything else IS_NONE,
	 * e.g. Wi-Fi present but down with mobile up yields IS_CELL.
	 */
	public final void setConnectivityManager(final ConnectivityManager m) {
		connectivityManager = m;
		final long now = System.currentTimeMillis();
		if (now - lastNetworkCheckMs < retryIntervalMs
				|| connectivityManager == null) {
		} else {
			final NetworkType prevState = networkState;
			final NetworkInfo wifi = connectivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			final NetworkInfo cell = connectivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (wifi != null) {
				if (wifi.isConnected()) {
					networkState = NetworkType.IS_WIFI;
				} else {
					updateCellState(cell);
				}
			} else {
				if (cell != null) {
					updateCellState(cell);
				} else {
					networkState = NetworkType.IS_NONE;
				}
			}
			if (networkState == prevState) {
			} else {
				switch (networkState) {
				case IS_CELL:
					break;
				case IS_NONE:
					break;
				case IS_WIFI:
					break;
				default:
					break;
				}
			}
			lastNetworkCheckMs = now;
		}
	}

	/**
	 * Forwards the name for username verification on the server link; without a link it does
	 * nothing.
	 */
	public final void findServer(final String playerName) {
		if (serverLink == null) {
		} else {
			serverLink.sendText(playerName);
		}
	}

	/**
	 * Returns at most one message per call: the server link is asked first, then each session in
	 * serverList order until one yields a message. Server-list and pending-challenge notifications
	 * are acted on here before being returned.
	 */
	public final Notification2 pollMessage() {
		Notification2 msg = null;
		if (serverLink != null) {
			msg = serverLink.processNextMessage();
		}
		if (msg != null) {
		} else {
			synchronized (serverList) {
				for (final Iterator iterator2 = serverList.iterator(); iterator2
						.hasNext();) {
					final ChallengeSession peer = (ChallengeSession) iterator2.next();
					msg = peer.processNextMessage();
					if (msg == null) {
					} else {
						break;
					}
				}
			}

		}
		if (msg != null) {
			switch (msg.getType()) {
			case NTT_SERVERLIST: {
				final ServerListNotification mmsg = (ServerListNotification) msg;
				final List names = mmsg.getServers();
				// Drop names that are already known
				for (final Iterator iterator3 = names.iterator(); iterator3
						.hasNext();) {
					final String newName = (String) iterator3.next();
					synchronized (serverList) {
						for (final Iterator iterator4 = serverList.iterator(); iterator4
								.hasNext();) {
							final ChallengeSession peer = (ChallengeSession) iterator4
									.next();
							if (newName.equals(peer.getUserName())) {
								// Removes the name from the notification's own list, so the next
								// loop adds only names with no session yet.
								iterator3.remove();
								break;
							}
						}
					}
				}

				for (final Iterator iterator5 = names.iterator(); iterator5
						.hasNext();) {
					final String name = (String) iterator5.next();
					synchronized (serverList) {
						// The file is saved once per added name.
						final ChallengeSession s = new ChallengeSession(name);
						serverList.add(s);
						listDirty = true;
						saveServerList();
					}
				}

				break;
			}
			case NTT_NEWPENDINGCHALLENGE: {
				final NewPendingChallengeNotification mmsg = (NewPendingChallengeNotification) msg;
				final String playerName = mmsg.getPlayerName();
				ChallengeSession s;
				// A session for an unknown challenger is created here but listed only after a free
				// game slot is found below.
				if ((s = findServerByName(playerName)) == null) {
					s = new ChallengeSession(playerName);
				} else {
				}
				// A challenge id the session already holds is ignored, so a repeated notification
				// creates no second game.
				if (s.containsPlayer(mmsg.getChallengeId())) {
					break;
				}
				// Uses the first unfinished game slot; with none free the challenge is dropped.
				final GameSession peer = ItemRegistry.cacheStore.getFirstUnfinishedPlayer();
				if (peer == null) {
					break;
				}
				// The session is added only if it is not already listed, so a known challenger
				// appears once in serverList.
				synchronized (serverList) {
					if (!serverList.contains(s)) {
						serverList.add(s);
					}
					listDirty = true;
					saveServerList();
				}
				synchronized (peerByConnection) {
					peerByConnection.put(peer, s);
				}
				// Binds the game to the challenge, then labels it with the opponent's name and
				// switches it to the join-challenge state.
				s.addChallengeGame(peer, mmsg.getChallengeId(),
						mmsg.getRetryCount(), mmsg.getTimestamp());
				peer.setSessionLabel(mmsg.getOpponentName());
				peer.setMatchState(MultiplayerGameState.MGS_JOIN_CHALLENGE);
				break;
			}
			}
		}
		return msg;
	}

	public final void stopServer() {
		if (serverLink == null) {
		} else {
			serverLink.stopServer();
		}
	}

	/**
	 * A challenge game must already have an entry in peerByConnection, else the lookup is null and
	 * the call throws; a random game goes to the server link if one exists.
	 */
	public final void handleMessage(final GameSession source) {
		switch (source.getConnection()) {
		case GT_CHALLENGE:
			final ChallengeSession peer = (ChallengeSession) peerByConnection
					.get(source);
			peer.startGame(source);
			break;
		case GT_RANDOM:
			if (serverLink == null) {
			} else {
				serverLink.startGame(source);
			}
			break;
		}
	}

	public final void setTimeout(final long timeout) {
		if (serverLink == null) {
		} else {
			serverLink.setTimeout(timeout);
		}
	}

	public final void sendToServer(final GameSession source) {
		if (serverLink == null) {
		} else {
			serverLink.updateGame(source);
		}
	}

	/**
	 * Sends the game state to its challenge session; a NullPointerException, including one from a
	 * game with no mapped session, resets the game instead.
	 */
	public final void disconnectPeer(final GameSession source) {
		try {
			final ChallengeSession peer = (ChallengeSession) peerByConnection
					.get(source);
			peer.updateGame(source);
		} catch (final NullPointerException npe) {
			source.reset();
		}
	}

	public final void removePeer(final GameSession source) {
		if (serverLink == null) {
		} else {
			serverLink.stopGame(source);
		}
	}

	/**
	 * Requires a mapping in peerByConnection; an unmapped game makes this throw.
	 */
	public final void leavePeer(final GameSession source) {
		final ChallengeSession peer = (ChallengeSession) peerByConnection
				.get(source);
		peer.stopGame(source);
	}

	public final boolean isServerConnected() {
		return serverLink != null ? serverLink.isAuthenticated() : false;
	}

	public final void sendCode(final int order) {
		if (serverLink == null) {
		} else {
			serverLink.sendCode(order);
		}
	}

	public final void sendTriple(final int order, final int type,
			final int command) {
		if (serverLink == null) {
		} else {
			serverLink.sendTriple(order, type, command);
		}
	}

	public final void clearQueue() {
		if (serverLink == null) {
		} else {
			serverLink.clearQueue();
		}
	}

	public final void resetLink() {
		if (serverLink == null) {
		} else {
			serverLink.resetLink();
		}
	}

	public final void sendWithCode(final GameSession source, final int seq) {
		if (serverLink == null) {
		} else {
			serverLink.setGameStage(source, seq);
		}
	}

	/**
	 * Like leavePeer, needs the game mapped to a session.
	 */
	public final void sendPeerCode(final GameSession source, final int seq) {
		final ChallengeSession peer = (ChallengeSession) peerByConnection
				.get(source);
		peer.setGameStage(source, seq);
	}

	/**
	 * True only while the link exists and has not yet been marked authenticated, since ServerLink
	 * clears its flag there.
	 */
	public final boolean isRunning() {
		return serverLink != null ? serverLink.isRunning() : false;
	}

	public final void connectPeer(final GameSession source, final long level,
			final int seq, final long gameId) {
		if (serverLink == null) {
		} else {
			serverLink.connectPeer(source, level, seq, gameId);
		}
	}

	/**
	 * Starts a background join by opponent name; joining blocks further joins until
	 * challengeCreated clears it, and calls made meanwhile are dropped.
	 */
	public final void connectByName(final String name, final GameSession source) {
		if (!joining) {
			joining = true;
			(new LoadBalancerThread(
					new StringChallengeTask(this, source, name))).start();
		}
	}

	/**
	 * Same as connectByName but joins by game id.
	 */
	public final void connectById(final long gameId, final GameSession source) {
		if (!joining) {
			joining = true;
			(new LoadBalancerThread(new LongChallengeTask(this, source, gameId)))
					.start();
		}
	}

	/**
	 * Read by updateServer and cleared by reset; a null config stops all logins.
	 */
	public final void setProxyConfig(final LoginRequest c) {
		proxyConfig = c;
	}

	/**
	 * Rebuilds sessions from the saved ipList file: each entry names a session and lists game ids,
	 * which are matched to game slots by timestamp and bound in peerByConnection. A missing file
	 * or read error ends loading quietly, keeping what was added so far.
	 */
	private void loadServerList() {
		try {
			final ObjectInputStream ois = new ObjectInputStream(Triton.activity
					.openFileInput("ipList"));
			final SubscriptionList h = (SubscriptionList) ois.readObject();
			for (final Iterator iterator = h.getEntries().iterator(); iterator
					.hasNext();) {
				final RoomState e = (RoomState) iterator.next();
				final String name = e.name;
				ChallengeSession s;
				if ((s = findServerByName(name)) == null) {
					s = new ChallengeSession(name);
					synchronized (serverList) {
						serverList.add(s);
						listDirty = true;
					}
				} else {
				}
				for (final Iterator iterator2 = e.entries.iterator(); iterator2
						.hasNext();) {
					final long id = ((Long) iterator2.next()).longValue();
					final GameSession peer = findPeerById(id);
					if (peer == null) {
					} else {
						s.registerGame(peer);
						synchronized (peerByConnection) {
							peerByConnection.put(peer, s);
						}
					}
				}

			}

		} catch (final FileNotFoundException fnfx) {
		} catch (final IOException iox) {
		} catch (final ClassNotFoundException cnfx) {
		}
	}

	/**
	 * Returns the first session whose user name equals name, or null; it iterates without taking
	 * the list's lock.
	 */
	ChallengeSession findServerByName(final String name) {
		ChallengeSession result = null;
		for (final Iterator iterator = serverList.iterator(); iterator
				.hasNext();) {
			final ChallengeSession s = (ChallengeSession) iterator.next();
			if (s.getUserName().equals(name)) {
				result = s;
				break;
			} else {
			}
		}

		return result;
	}

	/**
	 * Saves the list, then flushes the outgoing queue of the link and of each session.
	 */
	public final void refresh() {
		saveServerList();
		if (serverLink != null) {
			serverLink.flushQueue();
		}
		synchronized (serverList) {
			for (final Iterator iterator = serverList.iterator(); iterator
					.hasNext(); ((ChallengeSession) iterator.next()).flushQueue())
				;
		}
		synchronized (peerByConnection) {
		}
	}

	/**
	 * Only sessions with games are written, so sessions without games are not restored on the next
	 * load. Mode 0 is private mode, which replaces the file; write errors are ignored.
	 */
	public final void saveServerList() {
		final SubscriptionList h = new SubscriptionList();
		synchronized (serverList) {
			for (final Iterator iterator = serverList.iterator(); iterator
					.hasNext();) {
				final ChallengeSession s = (ChallengeSession) iterator.next();
				if (!s.hasGames()) {
				} else {
					s.registerPlayers(h);
				}
			}

		}
		try {
			final ObjectOutputStream oos = new ObjectOutputStream(
					Triton.activity.openFileOutput("ipList", 0));
			oos.writeObject(h);
			oos.flush();
			oos.close();
		} catch (final FileNotFoundException fnfx) {
		} catch (final IOException iox) {
		}
	}

	/**
	 * Scans the first ten game slots for one whose timestamp equals the saved id; null if none
	 * match.
	 */
	private static GameSession findPeerById(final long id) {
		GameSession result = null;
		for (int i = 0; i < 10; i++) {
			final GameSession c = ItemRegistry.cacheStore.getPlayer(i);
			if (c.getTimestamp() != id) {
			} else {
				result = c;
				break;
			}
		}

		return result;
	}

	/**
	 * Drops the login config so updateServer stops authenticating, and clears pending
	 * authentication on the link and each session.
	 */
	public final void reset() {
		proxyConfig = null;
		if (serverLink == null) {
		} else {
			serverLink.clearPendingAuth();
		}
		synchronized (serverList) {
			for (final Iterator iterator = serverList.iterator(); iterator
					.hasNext(); ((ChallengeSession) iterator.next())
					.clearPendingAuth())
				;
		}
	}

	/**
	 * A null or disconnected mobile network both mean IS_NONE.
	 */
	private void updateCellState(final NetworkInfo cell) {
		if (cell != null) {
			if (cell.isConnected()) {
				networkState = NetworkType.IS_CELL;
			} else {
				networkState = NetworkType.IS_NONE;
			}
		} else {
			networkState = NetworkType.IS_NONE;
		}
	}

	public final void setListDirty() {
		listDirty = true;
	}

	final void onConnect() {
		connecting = false;
	}

	/**
	 * Clears the flag set by connectByName or connectById so another join can start.
	 */
	final void challengeCreated() {
		joining = false;
	}

}
