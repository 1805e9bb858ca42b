/*
 * Runs the game's setup and frame loop on its own thread. At start it builds the viewport, layout,
 * sound, texture manager and every menu and game screen, with batch list 0 enabled while the menu
 * screens are built and list 1 while the game screens are built. It then waits until two seconds
 * after start before showing the main menu. Each frame applies a pending purchase, updates the
 * options tray and current screen, handles one client notification, picks the next screen and
 * draws it. The loop stops on setRunning(false) or any exception, then releases the renderer and
 * stops the network thread.
 */
package com.galsabex.cosmonauts;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.galsabex.ui.TouchHandler;
import com.galsabex.billing.PurchaseQueue;
import com.galsabex.cosmonauts.connection.ClientThread;
import com.galsabex.cosmonauts.connection.GameClient;
import com.galsabex.cosmonauts.handler.notification.AuthenticationNotification;
import com.galsabex.cosmonauts.handler.notification.CheckVersionNotification;
import com.galsabex.cosmonauts.handler.notification.NewGameNotification;
import com.galsabex.cosmonauts.handler.notification.Notification2;
import com.galsabex.cosmonauts.handler.notification.OpponentNotFoundNotification;
import com.galsabex.cosmonauts.handler.notification.ServerMessageNotification;
import com.galsabex.cosmonauts.handler.notification.UsernameVerificationNotification;
import com.galsabex.engine.BatchManager;
import com.galsabex.engine.Drawable;
import com.galsabex.engine.TextureManager;

import javax.microedition.khronos.opengles.GL10;

/**
 * The screens it moves between are kept so that switchScreen can replace currentScreen and
 * renderables, which the loop in run reads every frame.
 */
final class GameRenderThread extends Thread { 
	/** Whether the render loop should keep running **/
	private volatile boolean running = false;
	private Resources resources;
	private GameSurfaceView host;
  private MainMenuScreen mainMenuScreen;
  /**
   * Buttons of the current screen, replaced by switchScreen and drawn each frame before the tray
   * buttons; null until the first switchScreen call in run.
   */
  private Drawable[] renderables;
  private MenuScreen currentScreen;
  private TextureManager renderer;
	private SurfaceHolder surfaceHolder;
  /**
   * 0 for menu screens and 1 for game screens; switchScreen compares it with the new type to
   * decide whether textures are reloaded.
   */
  private int lastScreenType;

  /**
   * Frame-count window: countFrames counts frames since the window began, and both reset once the
   * clock passes countDuration, which then moves 5000 ms ahead.
   */
  private long countDuration        = 0;
  private int countFrames           = 0;

	/**
	 * Only stores its arguments; all setup happens later in run, on this thread.
	 */
	public GameRenderThread(GameSurfaceView gsv, Resources r, SurfaceHolder surface) {
		host = gsv;
		resources = r;
		surfaceHolder = surface;
	}

	@Override
  public final void  run() {                
    // Deadline two seconds after start; the busy-wait before the first screen switch spins until
    // it passes, so the main menu never appears sooner than that.
    long holder      = SystemClock.elapsedRealtime() + 2000;

    // State resolves to Thread.State here, so the network thread is started only if it has never
    // been started; starting a thread twice throws IllegalThreadStateException.
    if(host.network.getState() == State.NEW) {
      host.network.start();
    }

    GameTimer.reset();
    
    final DisplayMetrics displayMetrics = resources.getDisplayMetrics();

    final float width = (float)displayMetrics.widthPixels;
    final float height = (float)displayMetrics.heightPixels;
    
  	final Viewport cam = new Viewport((float)displayMetrics.widthPixels, (float)displayMetrics.heightPixels);
  	ScreenLayout.initLayout(width, height);
		TouchInput.setScreenHeight(height);
		
		RandomUtil.initRandom();
		RandomSource.seedFromClock();

		renderer = new TextureManager(surfaceHolder, resources, width, height);
    Triton.scene.hide();

    int gameImageLoad = 0;
    
    SoundManager.init(host.context);

    // Screens at most 480 wide and at most 320 high get LOW quality: 480x320 is LOW, while 320x480
    // is HIGH because its height exceeds 320.
    if(width <= 480 && height <= 320)
    	ItemRegistry.memoryRating = QualityLevel.LOW;
    else
    	ItemRegistry.memoryRating = QualityLevel.HIGH;
    
    ItemRegistry.speedSetting = Quality.HIGH;
    
    final GameClient client = ClientThread.getClient();
    
  	CampaignStages.init();

  	// Both lists are enabled while the options tray builds its buttons; list 1 is turned off
  	// afterwards so only list 0 is enabled while the menu screens are built.
  	BatchManager.initBatches();
	  BatchManager.setListEnabled(0, true);
		BatchManager.setListEnabled(1, true); 
    
    OptionsManager options = new OptionsManager(cam, width, renderer);      
    Drawable[] tempButtons = options.getButtons();
    
    // Number of tray buttons drawn each frame after the current screen's buttons.
    gameImageLoad = tempButtons.length;

    BatchManager.setListEnabled(1, false); 

    ScreenLayout.preloadImages();

    //Preload Image Menu Loading
    ItemSelectScreen.initCrew();
    ItemListScreen store = new ItemListScreen(cam, renderer, ScreenId.STOREMENU_SHIPSKINS);
    ShipSelectionPanel bundleScreen = new ShipSelectionPanel(cam, renderer, ScreenId.STOREMENU_BUNDLES);
    StoreScreen powerupScreen = new StoreScreen(cam, renderer, ScreenId.STOREMENU_POWERUPS);
    // The friend screen goes into a static field of GameSurfaceView; the username handler reaches
    // it through host.gameEngine and the FRIENDSCREEN case through the class, both the same field.
    GameSurfaceView.gameEngine = new FriendScreen(cam);
    mainMenuScreen = new MainMenuScreen(cam);
    ProfileScreen profileScreen = new ProfileScreen(cam, renderer);
    MultiplayerMenu multiPlayerScreen = new MultiplayerMenu(cam);
    OnlineMenu onlinePlayerScreen = new OnlineMenu(cam);
    ShipManagerMenu shipManagerMenu = new ShipManagerMenu(cam, renderer);
    CrewSelectScreen crewSelectScreen = new CrewSelectScreen(cam);
    WeaponPickMenu weaponPickMenu = new WeaponPickMenu(cam, renderer);
    ItemManagerScreen itemSelectScreen = new ItemManagerScreen(cam);
    SinglePlayerScreen singlePlayerScreen = new SinglePlayerScreen(cam);
    MissionSelectScreen missionSelectScreen = new MissionSelectScreen(cam, renderer);

    // Now only list 1 is enabled while the objects, HUD and game screens are built.
    BatchManager.setListEnabled(0, false);
	  BatchManager.setListEnabled(1, true);
	  
    ObjectManager.initObjects();
    BattleHud.init(cam);
    ScreenLayout.preloadHudImages();
    SkirmishScreen gameScreen        = new SkirmishScreen(cam, ClientThread.getClient(), renderer);
    SurvivalManager survivalScreen   = new SurvivalManager(cam, ClientThread.getClient(), renderer);
    OnlineGameManager onlineScreen   = new OnlineGameManager(cam, ClientThread.getClient(), renderer);
    LocalTwoPlayerGameManager localTwoPlayerScreen   = new LocalTwoPlayerGameManager(cam, ClientThread.getClient(), renderer);
    CampaignManager campaignScreen   = new CampaignManager (cam, ClientThread.getClient(), renderer);
    CampaignBuilderScreen campaignBuilder = new CampaignBuilderScreen(cam, ClientThread.getClient(), renderer);
    
    BatchManager.deactivate();
    
    // Only list 0 is loaded here, with false as the second argument, unlike the true passed from
    // switchScreen.
    renderer.loadTextures(BatchManager.collectList(0), false);
    
		final GL10 gl = renderer.getGl();
		
    System.gc();

    // Busy-wait until two seconds have passed since start
    while (holder > SystemClock.elapsedRealtime());

		// lastScreenType starts at 0, so this first switch to a type 0 screen skips the reload in
		// switchScreen and relies on list 0 loaded above.
		lastScreenType = 0;
    switchScreen(mainMenuScreen, lastScreenType);
		
		long lastTime = 0;
		
		options.setTrayVisible(true);

    SoundManager.playMusic(MusicTrack.MT_MAIN);
		
		while (isRunning()) {  
		  try {
  			// update loop
        long now = SystemClock.elapsedRealtime();
  			// A frame runs only when more than 16 ms have passed since the last, capping it near
  			// 60 frames a second; lastTime starts at 0 so the first pass always runs, and passes
  			// between frames do nothing.
  			if ((now - lastTime) > 16) {   				        		  
  				lastTime = now;

          GameTimer.tick();

          // countDuration starts at 0, so the first frame opens the window at once.
          if(now > countDuration) {
            countFrames         = 0;
            countDuration       = 5000 + now;
          } 

          countFrames++;
    			TouchInput.update();
          
          // At most one queued purchase is granted per frame; the four item screens then refresh
          // their items.
          if(PurchaseQueue.hasPending()) {
          	OptionsManager.grantPackage(PurchaseQueue.takePurchase().product);
          	missionSelectScreen.refreshItems();
          	crewSelectScreen.refreshItems();
          	shipManagerMenu.refreshItems();
          	weaponPickMenu.refreshItems();
          }

          options.update();
          currentScreen.update();

    			// A screen chosen by the options tray wins; CURRENT from the tray defers to the
    			// current screen's own choice. resetScreen clears the tray's choice so it is read
    			// only once.
    			ScreenId screen = options.getState();
          options.resetScreen();
    			if(screen == ScreenId.CURRENT)
    				screen = currentScreen.getState();
    			
    			
		      // At most one notification is handled per frame; null means none is waiting.
		      Notification2 msg = client.getStatus();
          
		      if(msg != null) {
		      	switch(msg.getType()) {
		      	case NTT_USERNAMEVERIFICATION:
		          UsernameVerificationNotification nt = (UsernameVerificationNotification)msg;
		          String name    = nt.getUsername();
		          boolean avail = nt.isAvailable();
		          
		          // An available username is added as a friend; otherwise a toast names the player
		          // who was not found.
		          if(avail) {
		          	host.gameEngine.addFriendByName(name);
		          } else {
		          	UiToast.show("Player " + name + " not found.");
		          }
		          break;
		      	case NTT_NEWGAME:
		            NewGameNotification nn = (NewGameNotification)msg;
		            // The game is sent for the first unfinished session in the cache; with no such
		            // session the notification is dropped.
		            GameSession session = ItemRegistry.cacheStore.getFirstUnfinishedPlayer();
		            
		            if(session == null)
		              break;
		            
		            client.sendAction(session, nn.getGameId(), nn.getSlot(), nn.getTimestamp());
                  GameSurfaceView.clearBoard(session);
		            break;

		      	case NTT_CHECKVERSION:
		          CheckVersionNotification cvn = (CheckVersionNotification)msg;
		          String version = cvn.getVersion();

		          PackageInfo pinfo;
		          try {
		            // The installed versionName is compared with the server's version by exact
		            // string match, so any difference shows the update button; if the package
		            // lookup throws, the check is skipped.
		            pinfo = Triton.activity.getPackageManager().getPackageInfo("com.galsabex.cosmonauts", PackageManager.GET_META_DATA);
		          } catch(PackageManager.NameNotFoundException e) {
		            break;
		          }

		          String localVersion = pinfo. versionName;
		          if(!version.equals(localVersion)) {
		            mainMenuScreen.showUpdateButton();
		            UiToast.show("Game version is out of date, please update.");
		          }
		          break;

		      	case NTT_SERVERMESSAGE:
		          UiToast.show(((ServerMessageNotification)msg).getMessage());
		        	break;

		      	case NTT_OPPONENTNOTFOUND:
		        	UiToast.show("Unable to challenge player " + ((OpponentNotFoundNotification)msg).getMessage());     
		        	break;

		      	case NTT_AUTHENTICATION:
		        	AuthenticationNotification auth = (AuthenticationNotification)msg;

		        	// A refused login clears the stored username and an email clash clears the
		        	// stored email; either case reopens the login form and panel and logs out.
		        	if(auth.isLoginRefused()) {
		          	UiToast.show("The username or password you entered is incorrect.");
		          	ItemRegistry.username = "";
                TouchHandler.showLoginForm();
		          	OptionsManager.setLoginPanelVisible(true);
                TouchHandler.logout();
		        	} else if(auth.isEmailInUse()) {
		          	UiToast.show("That email is already in use.");
		          	ItemRegistry.email = "";
                TouchHandler.showLoginForm();
		          	OptionsManager.setLoginPanelVisible(true);
                TouchHandler.logout();
		        	}

		        	// Both flags clear means the login went through: the item list and the
		        	// experience are then requested, while the link is logged in (isConnected is
		        	// already false here, the link clears it when it marks the login).
		        	if(!auth.isEmailInUse() && !auth.isLoginRefused()) {
		          	if (client.isSearching()) {
		            	client.stopSearching();          
		            	client.requestStatus();
		          	}
		        	}
		        	break;
		      	default:
		        	break;
		      	}
		      }

					// While the game is paused the update button is shown again on every frame.
					if (Triton.paused) {
			        mainMenuScreen.showUpdateButton();
			      }

			      // Game screens pass type 1 and menus type 0. Only the main menu shows the tray,
			      // and an unlisted value falls back to it. During a fade switchScreen returns
			      // false and the tray visibility is left as it is.
			      switch (screen) {
			      case        CURRENT: break;
			      case        MAINMENU: if(switchScreen(mainMenuScreen, 0)) options.setTrayVisible(true); break;			            	
			        case         GAME: if(switchScreen(gameScreen, 1)) options.setTrayVisible(false); break;
			        case 	SURVIVALGAME: if(switchScreen(survivalScreen, 1)) options.setTrayVisible(false); break;
			        case LOCAL2PLAYERGAME: if(switchScreen(localTwoPlayerScreen, 1)) options.setTrayVisible(false); break;
			        case    MULTIGAME:	if(switchScreen(onlineScreen, 1)) options.setTrayVisible(false); break;
			        case MULTIPLAYERMENU: if(switchScreen(multiPlayerScreen, 0)) options.setTrayVisible(false); break;
			        // ONLINEMENU leads to the online lobby only while the client is searching;
			        // otherwise the multiplayer menu is shown.
			        case   ONLINEMENU: 
			          if (client.isSearching())
			            { if(switchScreen(onlinePlayerScreen, 0)) options.setTrayVisible(false); }
			          else
		              { if(switchScreen(multiPlayerScreen, 0)) options.setTrayVisible(false); }
			          break;
			        case   SHIPMENU: if(switchScreen(shipManagerMenu, 0)) options.setTrayVisible(false); break;
			        case WEAPONMENU: if(switchScreen(weaponPickMenu, 0)) options.setTrayVisible(false); break;
			        case   CREWMENU: if(switchScreen(crewSelectScreen, 0)) options.setTrayVisible(false); break;
			        case   ITEMMENU: if(switchScreen(itemSelectScreen, 0)) options.setTrayVisible(false); break;
			        case PROFILESCREEN: if(switchScreen(profileScreen, 0)) options.setTrayVisible(false); break;
			        case   FRIENDSCREEN: if(switchScreen(GameSurfaceView.gameEngine, 0)) options.setTrayVisible(false); break;
			        case STOREMENU_SHIPSKINS: if(switchScreen(store, 0)) options.setTrayVisible(false); break;
			        case STOREMENU_BUNDLES: if(switchScreen(bundleScreen, 0)) options.setTrayVisible(false); break;
			        case STOREMENU_POWERUPS: if(switchScreen(powerupScreen, 0)) options.setTrayVisible(false); break;
			        case SINGLEPLAYERSCREEN: if(switchScreen(singlePlayerScreen, 0)) options.setTrayVisible(false); break;
			        case MISSIONSELECT: if(switchScreen(missionSelectScreen, 0)) options.setTrayVisible(false); break;
			        case CAMPAIGNGAME: if(switchScreen(campaignScreen, 1)) options.setTrayVisible(false); break;
			        case CAMPAIGNBUILDER: if(switchScreen(campaignBuilder, 1)) options.setTrayVisible(false); break; 
			        default: if(switchScreen(mainMenuScreen, 0)) options.setTrayVisible(true); break;        
			      }

            // The viewport bounds and zoom are read once per frame and passed to every draw call;
            // tray buttons are drawn after the screen's buttons.
            renderer.setModelViewMatrix();
            
            final float zoom = cam.getZoom();
            
	      		float l = cam.getLeft();
	      		float t = cam.getTop();
	      		float r = cam.getRight();
	      		float b = cam.getBottom();

	      		for (Drawable renderable : renderables) {
	      			renderable.draw(gl, l, t, r, b, zoom);
	      		}

            for (int texture = 0; texture < gameImageLoad; ++texture) {
            	tempButtons[texture].draw(gl, l, t, r, b, zoom);
            }

          renderer.swapBuffers();  
  			}
		  } catch (Exception ex) {
          // An exception in any frame is reported with its text and class name, the loop flag is
          // cleared, and the same cleanup as a normal exit runs before the exception is rethrown
          // wrapped, which ends the thread.
          com.flurry.android.u.a("GameThread$Run#", ex.toString(), ex.getClass().getCanonicalName());
          running = false;
          GameSurfaceView.startNetworkTask(null, null, true);
          renderer.release();
          host.network.stopThread();
          try {
              // Waits at most four seconds for the network thread; an interrupt only ends the wait
              // early.
              host.network.join(4000);
          } catch (InterruptedException ie) {}
          throw new RuntimeException(ex);
      }
		}

		// Normal exit after setRunning(false): release GL resources, then stop the network thread
		// and wait up to four seconds for it.
		renderer.release();
    host.network.stopThread();
    try {
      host.network.join(4000);
    } catch (InterruptedException ie) {}
	}


	/**
	 * Makes screen current unless the options manager is fading, in which case nothing changes and
	 * false is returned. Textures are reloaded from batch list type when the type changes or
	 * whenever a game screen is entered. For example, MAINMENU to SHIPMENU reloads nothing, while
	 * GAME to SURVIVALGAME reloads list 1. The game timer is paused across the reload.
	 */
	private boolean switchScreen(MenuScreen screen, int type) {

    if(!OptionsManager.isFading()) {

      // Entering a game screen re-enables batching and list 1 while show() and getButtons() run;
      // both are turned off again before that list is collected.
      if(type == 1) {
        BatchManager.clearRemovedList();
        BatchManager.setBatchingEnabled(true);
        BatchManager.setListEnabled(1, true);
      }
      
  		if(lastScreenType != type || type == 1) renderer.onUpdate();

      currentScreen = screen;
      currentScreen.show();
      renderables = currentScreen.getButtons();
      
      
      GameTimer.pause();

			BatchManager.setListEnabled(1, false);
      BatchManager.setBatchingEnabled(false);
      
			if(lastScreenType != type || type == 1)  {
			  GameSurfaceView.startNetworkTask(null, null, true);
        renderer.loadTextures(BatchManager.collectList(type), true);
			}
			
      GameTimer.resume();
      
      // Music is paused while a game screen is active, and the main theme restarts only when going
      // from a game back to a menu; moving from menu to menu leaves the music alone.
      if(type == 1) {
      	
        ItemRegistry.isEpisodeRunning = true;
        SoundManager.pauseMusic();
      
      } else if(lastScreenType == 1 && type == 0) {
        
        ItemRegistry.isEpisodeRunning = false;
        SoundManager.playMusic(MusicTrack.MT_MAIN);
      }
      
      // Updated last because every comparison above needs the previous type.
      lastScreenType = type;

      return true;
    }

    return false;
  }

	/**
	 * Passes the event to TouchInput on the caller's thread; a VerifyError from that call is
	 * swallowed, and true is returned in every case, so each event counts as consumed.
	 */
	public static boolean handleTouchEvent(MotionEvent event) {
	  try {
      TouchInput.onTouchEvent(event);
    } catch (VerifyError e) {
      // ignored
    }

	  return true;
  }
	
    /**
     * Used to signal the thread whether it should be running or not.
     * Passing true allows the thread to run; passing false will shut it
     * down if it's already running.
     * @param b true to run, false to shut down
     */
    public final void setRunning(boolean b) {
        // The loop in run reads this flag through isRunning once per pass, so a shutdown takes
        // effect only after the current frame finishes.
        synchronized (this) {
            this.running = b;
        }
    }
    
    /** @return true to continue running, false to stop **/
    private boolean isRunning() {
        synchronized (this) {
            return running;
        }
    }
}
