/*
 * Hosts the game's drawing surface: it runs a GameRenderThread while the surface exists, passes
 * touches to that thread's static handler, and gives the ClientThread client the system
 * connectivity service. Static helpers save a game on a new SaveThread and derive per-slot
 * preference keys.
 */
package com.galsabex.cosmonauts;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.galsabex.cosmonauts.connection.ClientThread;

public final class GameSurfaceView extends SurfaceView implements
		SurfaceHolder.Callback {

	private GameRenderThread renderThread;
	private SharedPreferences preferences;
	private Activity activity;
	public static GameSession[] gameBoards;
	public static GameSession localBoard;
	public static GameSession opponentBoard;
	ClientThread network;
	private static ConnectivityManager connectivityManager;
	public Context context;
	public static FriendScreen gameEngine;

	public GameSurfaceView(Activity activity, SharedPreferences preferences) {
		super(activity);
		context = activity;
		this.activity = activity;
		this.preferences = preferences;
		connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
		SurfaceHolder holder = getHolder();
		holder.addCallback(this);
		setFocusable(true);
		renderThread = new GameRenderThread(this, context.getResources(), holder);
		network = new ClientThread();
		ClientThread.getClient().setConnectivityManager(connectivityManager);
	}

	public final boolean onTouchEvent(MotionEvent event) {
		try {
			// Each touch holds the UI thread for 6 ms before it is handled; an interrupt is
			// ignored and the event still goes through.
			Thread.sleep(6L);
		} catch (InterruptedException e) {
		}
		return GameRenderThread.handleTouchEvent(event);
	}

	public final void onWindowFocusChanged(boolean hasFocus) {
	}

	public final void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	public final void surfaceCreated(SurfaceHolder holder) {
		renderThread.setRunning(true);
		renderThread.setPriority(10);
		// A Java Thread can be started only once, so start is called only while it is still NEW.
		if (renderThread.getState() == Thread.State.NEW) {
			renderThread.start();
		}
	}

	public final void surfaceDestroyed(SurfaceHolder holder) {
		renderThread.setRunning(false);
		try {
			// Returns after at most 5 seconds even if the render thread has not finished.
			renderThread.join(5000L);
		} catch (InterruptedException e) {
		}
	}

	public static void startNetworkTask(Object game, String key, boolean clear) {
		new SaveThread(clear, game, key).start();
	}

	public static String preferenceKey(int index) {
		// Index 3 gives "cosmonautsMultiGames3".
		return "cosmonautsMultiGames" + index;
	}

	public static void clearBoard(GameSession game) {
		// Matches by reference among the first 10 slots and saves only the first match under that
		// slot's key; the client is paused even when nothing matched.
		for (int i = 0; i < 10; i++) {
			if (gameBoards[i] == game) {
				GameSurfaceView.startNetworkTask(game, preferenceKey(i), false);
				break;
			}
		}
		ClientThread.getClient().pause();
	}
}
