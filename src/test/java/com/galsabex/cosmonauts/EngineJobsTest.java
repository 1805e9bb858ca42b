/*
 * Checks the engine layer: which textures are loaded and drawn across menu and game screens, and
 * how TouchInput turns raw touch events into per-frame state. The launch tests clear
 * EGLContext.boundTextures, let frames run, and compare the recorded texture names with the
 * renderer's private loaded flags. Those flags are reached by reflection along a chain: Triton's
 * static mainView, its renderThread, then the thread's renderer. The tap helper reads the current
 * MenuScreen's private buttonActions the same way to find the node that fires an event.
 */
package com.galsabex.cosmonauts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.galsabex.engine.Node;
import com.galsabex.host.GameHost;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLContext;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameHost.SCREEN)
public class EngineJobsTest {
	@Rule
	public TemporaryFolder data = new TemporaryFolder();

	/** The game puts up its splash, then shows the main menu with every image it draws loaded. */
	@Test
	public void startsToMainMenuBehindSplash() throws Exception {
		// Cleared before the launch so the splash image bound during startup is recorded.
		EGLContext.boundTextures.clear();
		GameHost host = GameHost.launch(data.getRoot());
		assertEquals("MainMenuScreen", host.screen());
		assertTrue(EGLContext.boundTextures.contains(ImageResource.LOGOSCREEN.ordinal()));
		// Comparing the list's text gives a failure that names each drawn image that was not
		// loaded.
		assertEquals("[]", drawnUnloaded(host).toString());
		host.finish();
	}

	/**
	 * Menus run on the menu list: game-only images stay out. A game screen frees it and loads the
	 * game list behind a loading screen, and draws only loaded images.
	 */
	@Test
	public void menuAndGameListsDecideTheLoadedImages() throws Exception {
		GameHost host = GameHost.launch(data.getRoot());
		// The same array reference is read again after the game starts, so the later checks see
		// the renderer's flags at that time.
		boolean[] loaded = loaded();
		assertTrue(loaded[ImageResource.SINGLEPLAYER.ordinal()] && loaded[ImageResource.FONTMYRIAD_20BOLD.ordinal()]);
		assertFalse(loaded[ImageResource.CROSSHAIR1.ordinal()]);
		// Cleared so the loading-screen check sees only bindings made after leaving the menus.
		EGLContext.boundTextures.clear();
		tap(host, UiEvent.SINGLE);
		tap(host, UiEvent.SINGLETOAI);
		tap(host, UiEvent.MENUREADY);
		// The game list loads behind a loading screen, so this allows up to 20 seconds for the
		// episode to start.
		for (int waited = 0; !ItemRegistry.isEpisodeRunning && waited < 20000; waited += 100) {
			host.pass(100);
		}
		assertEquals("SkirmishScreen", host.screen());
		assertTrue(loaded[ImageResource.CROSSHAIR1.ordinal()] && loaded[ImageResource.FONTMYRIAD_20BOLD.ordinal()]);
		assertFalse(loaded[ImageResource.SINGLEPLAYER.ordinal()]);
		boolean loadScreen = false;
		// Passes if any image in the ordinal range from LOADSCREENBIGKAHUNA to LOADSCREENHALLOWEEN
		// was bound while loading.
		for (int image = ImageResource.LOADSCREENBIGKAHUNA.ordinal(); image <= ImageResource.LOADSCREENHALLOWEEN.ordinal(); image++) {
			loadScreen |= EGLContext.boundTextures.contains(image);
		}
		assertTrue(loadScreen);
		assertEquals("[]", drawnUnloaded(host).toString());
		host.finish();
	}

	/** A touch is latched per frame: press and release are seen for exactly one frame, y up. */
	@Test
	public void touchesAreLatchedForOneFrame() {
		// Touch y is measured from the top and flipped against this height: a touch at y 30 reads
		// 480 - 30 = 450, and one at 50 reads 430.
		TouchInput.setScreenHeight(480);
		TouchInput.onTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 30));
		// The event is only stored until update latches it, so nothing is seen before the next
		// frame.
		assertFalse(TouchInput.isPressStarted());
		TouchInput.update();
		assertTrue(TouchInput.isPressStarted() && TouchInput.wasPressed() && TouchInput.isHolding());
		assertEquals(100, TouchInput.getTouchX(), 0);
		assertEquals(450, TouchInput.getTouchY(), 0);
		// A second update clears the press start but keeps the pressed state while the finger
		// stays down.
		TouchInput.update();
		assertFalse(TouchInput.isPressStarted());
		assertTrue(TouchInput.wasPressed());
		TouchInput.onTouchEvent(event(MotionEvent.ACTION_MOVE, 100, 50));
		TouchInput.update();
		assertEquals(430, TouchInput.getTouchY(), 0);
		assertFalse(TouchInput.isHolding());
		TouchInput.onTouchEvent(event(MotionEvent.ACTION_UP, 100, 50));
		assertFalse(TouchInput.isReleased());
		TouchInput.update();
		assertTrue(TouchInput.isReleased() && TouchInput.isTapped());
		assertFalse(TouchInput.wasPressed());
		// One frame later the release and the tap are gone again.
		TouchInput.update();
		assertFalse(TouchInput.isReleased() || TouchInput.isTapped());
	}

	/**
	 * Down time and event time are both now; the trailing 0 is the meta state.
	 */
	private static MotionEvent event(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, action, x, y, 0);
	}

	/** Taps the button for the event where the player sees it, once a screen shows it. */
	@SuppressWarnings("unchecked")
	private static void tap(GameHost host, UiEvent event) throws Exception {
		MenuScreen screen = (MenuScreen) field(thread(), "currentScreen");
		for (int waited = 0; !((List<UiEvent>) field(screen, "buttonActions")).contains(event) && waited < 10000; waited += 100) {
			host.pass(100);
			// The current screen is read again on each poll because the button may only appear on
			// a screen that comes later.
			screen = (MenuScreen) field(thread(), "currentScreen");
		}
		// buttonList and buttonActions are indexed alike, so the event's position in one picks its
		// node in the other.
		Node button = (Node) screen.buttonList.get(((List<UiEvent>) field(screen, "buttonActions")).indexOf(event));
		// Node y counts up from the bottom while host.tap takes y from the top, so it is
		// subtracted from the screen height.
		host.tap(button.getX(), Viewport.getScreenHeight() - button.getY());
	}

	/** The images bound while a few frames are drawn that are not loaded. */
	private static List<ImageResource> drawnUnloaded(GameHost host) throws Exception {
		// Flags are taken before the frames run; the images bound during the 300 ms that are not
		// flagged are reported.
		boolean[] loaded = loaded();
		EGLContext.boundTextures.clear();
		host.pass(300);
		List<ImageResource> unloaded = new ArrayList<ImageResource>();
		for (int image : new ArrayList<Integer>(EGLContext.boundTextures)) {
			if (!loaded[image]) {
				unloaded.add(ImageResource.values()[image]);
			}
		}
		return unloaded;
	}

	/** The renderer's flags of the images it has loaded. */
	static boolean[] loaded() throws Exception {
		return (boolean[]) field(field(thread(), "renderer"), "loaded");
	}

	private static Object thread() throws Exception {
		// The owner is null because mainView is a static field of Triton.
		return field(field(null, Triton.class, "mainView"), "renderThread");
	}

	private static Object field(Object owner, String name) throws Exception {
		return field(owner, owner.getClass(), name);
	}

	private static Object field(Object owner, Class<?> type, String name) throws Exception {
		// Climbs the class chain one superclass per failed lookup, so private fields declared in a
		// parent class are found too.
		for (; ; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(owner);
			} catch (NoSuchFieldException e) {
				// Once the class has no superclass the name exists nowhere in the chain, and the
				// lookup error is thrown.
				if (type.getSuperclass() == null) {
					throw e;
				}
			}
		}
	}
}
