/*
 * Facade over one ConnectionManager. Each public method forwards to one ConnectionManager call, so
 * the manager holds all connection state. The constructor runs AesCipher.init before building the
 * manager. login fills a single LoginRequest and hands it to the manager. leaveGame, endGame and
 * sendMove choose their call from the session's connection kind and send nothing for any other
 * value.
 */
package com.galsabex.cosmonauts.connection;

import android.net.ConnectivityManager;

import com.galsabex.cosmonauts.GameSession;
import com.galsabex.cosmonauts.handler.notification.Notification2;
import com.galsabex.cosmonauts.crypto.AesCipher;
import com.galsabex.cosmonauts.net2.ConnectionManager;

public final class GameClient {
    private final ConnectionManager connection;
    /**
     * A single request object is reused by every login call, so a later login overwrites the
     * fields of an earlier one.
     */
    private final LoginRequest loginRequest;

    /**
     * The class is final, so protected access limits construction to this package; ClientThread
     * constructs it.
     */
    protected GameClient() {
        AesCipher.init();
        this.connection = new ConnectionManager();
        this.loginRequest = new LoginRequest();
    }

    public final void setConnectivityManager(final ConnectivityManager manager) {
        connection.setConnectivityManager(manager);
    }

    public final void login(final String username, final String displayName, final String authKey, final boolean requireAuth) {
        final LoginRequest loginRequest = this.loginRequest;
        loginRequest.username = username;
        loginRequest.displayName = displayName;
        loginRequest.authKey = authKey;
        loginRequest.clientVersion = "1.29";
        loginRequest.requireAuth = requireAuth;
        // An empty key is replaced with the fixed placeholder only when authentication isn't
        // required. With requireAuth true, an empty key is sent as is.
        if (!loginRequest.requireAuth && loginRequest.authKey.equals("")) {
            loginRequest.authKey = "NOTREQUIREDFORLOGIN";
        }
        // Passes the shared request object itself rather than building a new one.
        connection.setProxyConfig(this.loginRequest);
    }

    /**
     * ClientThread's loop calls this about every 500 ms.
     */
    public final void tick() {
        connection.update();
    }

    public final void disconnect() {
        connection.stopServer();
    }

    public final void sendAction(final GameSession gameSession, final long playerId, final int playerState, final long score) {
        connection.connectPeer(gameSession, playerId, playerState, score);
    }

    public final void joinGame(final GameSession session) {
        connection.handleMessage(session);
    }

    public final void joinGameWithKey(final String key, final GameSession session) {
        connection.connectByName(key, session);
    }

    public final void joinGameById(final long gameId, final GameSession session) {
        connection.connectById(gameId, session);
    }

    public final Notification2 getStatus() {
        return connection.pollMessage();
    }

    public final void setUserId(final long userId) {
        connection.setTimeout(userId);
    }

    public final void leaveGame(final GameSession gameSession) {
        // Routes by the session's connection kind: GT_CHALLENGE and GT_RANDOM each have their own
        // call, and any other value sends nothing.
        switch (gameSession.getConnection()) {
            case GT_CHALLENGE:
                connection.disconnectPeer(gameSession);
                break;
            case GT_RANDOM:
                connection.sendToServer(gameSession);
                break;
        }
    }

    public final void endGame(final GameSession gameSession) {
        // Uses the same routing as leaveGame, with leavePeer for challenge games and removePeer
        // for random ones.
        switch (gameSession.getConnection()) {
            case GT_CHALLENGE:
                connection.leavePeer(gameSession);
                break;
            case GT_RANDOM:
                connection.removePeer(gameSession);
                break;
        }
    }

    /**
     * ClientThread.stopThread calls this just before ending its loop.
     */
    public final void startSearching() {
        connection.refresh();
    }

    public final boolean isSearching() {
        return connection.isServerConnected();
    }

    public final void setLevel(final int level) {
        connection.sendCode(level);
    }

    public final void setRange(final int first, final int second, final int third) {
        connection.sendTriple(first, second, third);
    }

    public final void stopSearching() {
        connection.clearQueue();
    }

    public final void requestStatus() {
        connection.resetLink();
    }

    public final void sendMove(final GameSession gameSession, final int stageId) {
        // Uses the same two-way routing, and the stage id goes with either call.
        switch (gameSession.getConnection()) {
            case GT_CHALLENGE:
                connection.sendPeerCode(gameSession, stageId);
                break;
            case GT_RANDOM:
                connection.sendWithCode(gameSession, stageId);
                break;
        }
    }

    public final void sendMessage(final String message) {
        connection.findServer(message);
    }

    public final void resume() {
        connection.reset();
    }

    public final void pause() {
        connection.saveServerList();
    }

    public final boolean isConnected() {
        return connection.isRunning();
    }
}
