package com.galsabex.cosmonauts;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.Window;

import com.flurry.android.u;
import com.galsabex.billing.BillingHelper;
import com.galsabex.billing.BillingManager;
import com.galsabex.ui.Screen;
import com.galsabex.ui.SurfaceRenderer;
import com.galsabex.ui.TouchHandler;
import com.galsabex.facebook.FacebookSession;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * @class Triton
 * @overview This is the central Game Manager class which binds every other game object together and it is the
 * main application context. Everything is initialized and referenced from this class.
 * Triton contains methods:
 * 		onCreate(Bundle savedInstanceState)
 * 		onPause()
 * 		onStart()
 * 		onStop()
 * 		onDestroy()
 * 		onResume()
 * 		onUserLeaveHint()
 * 		onSaveInstanceState(Bundle outState)
 * 		onActivityResult(int requestCode, int resultCode, Intent data)
 * 		loadSavedData()
 * 		readSavedObject(String path)
 * Triton also extends Activity and static objects for global reference calls.
 */
public class Triton extends Activity
{
	public static FacebookSession facebookSession;
	public static BillingManager billing;
	public static SurfaceRenderer primaryRenderer, secondaryRenderer;
	public static Context appContext;
	public static Activity activity;
	public static Screen scene;	
	public static boolean ignoreLeave; 
	public static boolean finishOnStop;
	public static boolean paused;
	
	private boolean released;
	INotificationService notificationService;
	private ServiceConnection serviceConnection;
	private static GameSurfaceView mainView;
	private static TouchHandler inputHandler; 

	private static ActivityManager activityManager;
	private static ActivityManager.MemoryInfo memoryInfo;
	private PowerManager.WakeLock wakeLock;
	
	/**
	 * Sets up the game: saved data, Facebook, billing, the game view, input and renderers.
	 * @param icicle Saved instance state of the Activity.
	 */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		paused = false;
		BillingHelper.initialize(); 
		
		appContext = this;
		activity = this;
		
		ignoreLeave = false;
		finishOnStop = false;
		released = false;
		
		activityManager = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
		memoryInfo = new ActivityManager.MemoryInfo();
		
		PowerManager pm = (PowerManager)getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "Triton Tag");
        // Keeps the screen bright while the game runs; released in onStop.
        wakeLock.acquire();
        
		int screenWidth, screenHeight;
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The larger side is always taken as height, so a landscape display is passed to the game
		// with its sides swapped.
		if(metrics.heightPixels > metrics.widthPixels) {
			screenHeight = metrics.heightPixels;
			screenWidth = metrics.widthPixels;
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			screenHeight = metrics.widthPixels;
			screenWidth = metrics.heightPixels;
		}
		// Must come before setContentView, which Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// Saved data is loaded before the game view and screen are built, since they use
		// ItemRegistry and the boards.
		loadSavedData();
		
		facebookSession = new FacebookSession();
		facebookSession.setActivity(this);
		// Does not start a login; it only refreshes friends if an earlier session is still valid.
		facebookSession.connect(false);

		billing = new BillingManager(this);
		 
		mainView = new GameSurfaceView(this, getSharedPreferences("cosmonautsSave", MODE_PRIVATE));
		setContentView(mainView);
		
		scene = new Screen(this, screenHeight, screenWidth);

		serviceConnection = new NotificationServiceConnection(this);
		// The connection sets notificationService once the service is bound.
		bindService(new Intent(this, NotificationService.class), serviceConnection, BIND_AUTO_CREATE);
	
		inputHandler = new TouchHandler(appContext, new GameSendCallback(this), screenHeight, screenWidth);

		primaryRenderer = new SurfaceRenderer(appContext, screenHeight, screenWidth);
		secondaryRenderer = new SurfaceRenderer(appContext, screenHeight, screenWidth);
		
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}
	/**
     * onPause() is a method of the Activity life cycle, called when paused.
     */
	@Override
	public void onPause() {
		super.onPause();
		SoundManager.pauseMusic();
		SoundManager.stopAllSounds();
		// Passing true stops any running network task while the activity is not in front.
		GameSurfaceView.startNetworkTask(null, null, true);
		
		if(ignoreLeave) {
			ignoreLeave = false;
		}
		if(notificationService != null) {
	        try {
	        	notificationService.pause();
	        } catch(RemoteException e){}
		}
	}
	/**
     * onStart() is a method of the Activity life cycle, called when started/restarted.
     */
	@Override
	public void onStart() {
		super.onStart();
		billing.start();
		// Analytics session starts here and ends in onStop with u.a(this).
		u.a(this, "YOUR_FLURRY_API_KEY");
	}
	
	/**
     * onStop() is a method of the Activity life cycle, called when stopped.
     */
	@Override
	public void onStop() {
		super.onStop();
		
		BillingManager.stop();
		
		SoundManager.pauseMusic();
		u.a(this);		
		// Sound players are released only once per activity instance, since a released player
		// cannot be reused.
		if(!released) {
			released = true;
			if(SoundManager.musicPlayer != null) SoundManager.musicPlayer.release();
				SoundManager.stopAllSounds();
			if(SoundManager.soundPool !=null) SoundManager.soundPool.release();
		}
		// Checked first because releasing a wake lock that is not held throws.
		if (wakeLock.isHeld()) wakeLock.release();
		
		// finishOnStop is a one-shot request, reset before finishing.
		if(finishOnStop) {
			finishOnStop = false;
			finish();
		}
	}
	/**
     * onDestroy() is a method of the Activity life cycle, called when destroyed.
     */
	@Override
	public void onDestroy() {
		super.onDestroy();
		billing.release();
		unbindService(serviceConnection);
	}
	/**
     * onResume() is a method of the Activity life cycle, called when resumed.
     */
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onUserLeaveHint()
	{
		SoundManager.pauseMusic();
		
		super.onUserLeaveHint();
		// Leaving the app finishes the activity unless ignoreLeave was set just before, and that
		// flag lasts for one leave only.
		if(ignoreLeave)
		{
			ignoreLeave = false;
		} else {
			finish();
		}
	}
	/**
	 * onSaveInstanceState only passes the state on to the Activity.
	 * @param outState Bundle in which the state is saved.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState){

		// Call super method
		super.onSaveInstanceState(outState);

	}
	
	@Override
	public void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);
	}
	
	/**
	 * Loads the saved game data, creating empty objects for whatever cannot be read.
	 * The game boards start empty when ItemRegistry.isSaveFromOtherVersion() is true.
	 */
	private void loadSavedData() {
		SharedPreferences preferences = getSharedPreferences("cosmonautsSave", MODE_PRIVATE);
		
		ItemRegistry.load(preferences);
		
		ItemRegistry.inventory = (Inventory)readSavedObject("cosmonautsItemList");
		if(ItemRegistry.inventory == null) {
			ItemRegistry.inventory = new Inventory();
		}
		ItemRegistry.social = (ItemList)readSavedObject("cosmonautsFriendList");
		if(ItemRegistry.social == null) {
			ItemRegistry.social = new ItemList();
		}
		ItemRegistry.profiles = (SaveSlots)readSavedObject("cosmonautsPersistentObjectList");
		if(ItemRegistry.profiles == null) {
			ItemRegistry.profiles = new SaveSlots();
		}
		
		// When true, saved boards and game cache are not read and everything starts empty.
		if(ItemRegistry.isSaveFromOtherVersion()) {
			ItemRegistry.cacheStore = new GameSession2();
			// There are always 10 boards, each loaded from its own key or made new.
			GameSurfaceView.gameBoards = new GameSession[10];
			for(int i=0; i<10; i++) {
				GameSurfaceView.gameBoards[i] = new GameSession();
			}
			GameSurfaceView.localBoard = new GameSession();
			GameSurfaceView.opponentBoard = new GameSession();
		} else {
			ItemRegistry.cacheStore = (GameSession2) readSavedObject("cosmonautsGameList");
			if(ItemRegistry.cacheStore == null) {
				ItemRegistry.cacheStore = new GameSession2();
			}
			GameSurfaceView.gameBoards = new GameSession[10];
			for(int i=0; i<10; i++) {
				GameSession board = (GameSession)readSavedObject(GameSurfaceView.preferenceKey(i));
				if(board == null) {
					board = new GameSession();
				}
				GameSurfaceView.gameBoards[i] = board;
			}
			GameSurfaceView.localBoard = (GameSession)readSavedObject("cosmonautsLocalGames");
			if(GameSurfaceView.localBoard == null) {
				GameSurfaceView.localBoard = new GameSession();
			}
			GameSurfaceView.opponentBoard = (GameSession)readSavedObject("cosmonautsAIGames");
			if(GameSurfaceView.opponentBoard == null) {
				GameSurfaceView.opponentBoard = new GameSession();
			}
		}
		// Runs after every board slot is filled, so it never receives a null board.
		ItemRegistry.cacheStore.setPlayers(GameSurfaceView.gameBoards, GameSurfaceView.localBoard, GameSurfaceView.opponentBoard);
	}
	
	/**
	 * 
	 * @param path Name of the private file to read.
	 * @return Object Returns object that was read from the file, or null if it cannot be read.
	 */
	private Object readSavedObject(String path) {
		// Any read error, including a bad cast in the stream, results in null so the caller makes
		// a new object.
		try {
			FileInputStream stream = openFileInput(path);
			Object obj = ItemRegistry.readObject2(stream);
			return obj;
		} catch(FileNotFoundException e) {
		} catch(IllegalArgumentException e) {
		} catch (Exception e) {
		}
		return null;
	}
}
