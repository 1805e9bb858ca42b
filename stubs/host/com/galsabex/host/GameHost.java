/*
 * Stand-in for the game's Android host (the device, its launcher and window system), on the test
 * class path only. Robolectric plays the device: GameHost launches the launcher activity Triton
 * through its lifecycle, creates the game's surface as the system would (which starts the render
 * thread), lets time pass on the main looper (toasts, dialogs and the Android forms run there),
 * feeds the game touches and key presses, and at the end pauses, stops and destroys Triton. Around
 * the game it starts the stand-in servers (StandInServer) on loopback, installs the market
 * stand-in and creates the game's notification service when Triton binds it. Saved progress is
 * copied from a data directory into the app before the start and back after the end, so a second
 * start on the same directory loads it (restart() does both while the servers keep running, as
 * leaving and starting the game again does).
 *
 * Start: java com.galsabex.host.GameHost SCRIPT [DATA_DIR] (the README's mvn command does it).
 * Script lines, in screen pixels: tap X Y | drag X1 Y1 X2 Y2 | wait MS | type N TEXT (into the
 * Nth shown text field) | enter N (the Enter key on that field) | answer yes|no (the shown dialog).
 */
package com.galsabex.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.android.vending.billing.MarketBillingService;
import com.galsabex.cosmonauts.GameSurfaceView;
import com.galsabex.cosmonauts.MenuScreen;
import com.galsabex.cosmonauts.NotificationService;
import com.galsabex.cosmonauts.Triton;
import com.galsabex.standin.StandInServer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameHost.SCREEN)
public class GameHost {
	/** An 800 x 480 landscape phone. */
	public static final String SCREEN = "w800dp-h480dp-land-mdpi";
	private static final int STEP = 20;

	private static GameHost current;
	private File dataDir;
	private StandInServer server;
	private ActivityController<Triton> controller;
	private GameSurfaceView view;
	private int toastsSeen;
	private Dialog dialogSeen;

	public static void main(String[] args) throws Exception {
		System.setProperty("cosmonauts.script", args[0]);
		System.setProperty("cosmonauts.data", args.length > 1 ? args[1] : "gamedata");
		Result result = JUnitCore.runClasses(GameHost.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/** The start: runs the script named by cosmonauts.script on the data in cosmonauts.data. */
	@Test
	public void play() throws Exception {
		GameHost host = launch(new File(System.getProperty("cosmonauts.data")));
		System.out.println("start -> " + host.report());
		for (String line : Files.readAllLines(new File(System.getProperty("cosmonauts.script")).toPath())) {
			if (line.trim().isEmpty() || line.trim().startsWith("#")) {
				continue;
			}
			host.run(line.trim());
			System.out.println(line.trim() + " -> " + host.report());
		}
		for (String saved : host.finish()) {
			System.out.println("saved " + saved);
		}
	}

	/** Starts the servers and the game on the progress saved in dataDir, and waits for the first screen. */
	public static GameHost launch(File dataDir) throws Exception {
		return launch(dataDir, null);
	}

	/** Leaves the game as finish() does while the servers keep running, runs whileClosed, and starts it again on its saved data. */
	public GameHost restart(Runnable whileClosed) throws Exception {
		StandInServer running = server;
		server = null;
		finish();
		whileClosed.run();
		return launch(dataDir, running);
	}

	private static GameHost launch(File dataDir, StandInServer running) throws Exception {
		if (current != null) {
			// a host that a failed test left running: end what can be ended, free the ports
			try {
				current.finish();
			} catch (Exception leftOver) {
				if (current.server != null) current.server.stop();
				current = null;
			}
		}
		GameHost host = current = new GameHost();
		host.dataDir = dataDir;
		String address = System.getProperty("cosmonauts.server", "127.0.0.1");
		host.server = running;
		if (running == null) {
			host.server = new StandInServer(address, address.substring(0, address.lastIndexOf('.') + 1) + "2");
			host.server.start();
		}
		MarketBillingService.install(RuntimeEnvironment.getApplication());
		// the system creates the game's notification service for Triton's bindService
		NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(RuntimeEnvironment.getApplication(), NotificationService.class), service.onBind(null));
		copy(new File(dataDir, "files"), RuntimeEnvironment.getApplication().getFilesDir());
		copy(new File(dataDir, "shared_prefs"), new File(RuntimeEnvironment.getApplication().getDataDir(), "shared_prefs"));
		host.controller = Robolectric.buildActivity(Triton.class).setup();
		host.view = find((ViewGroup) host.controller.get().getWindow().getDecorView(), GameSurfaceView.class).get(0);
		// On a device the system calls surfaceCreated once the window's surface exists.
		// Robolectric's fake holder only keeps the callbacks, so they are called here.
		for (SurfaceHolder.Callback callback : shadowOf(host.view).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(host.view.getHolder());
		}
		for (int waited = 0; host.screen() == null && waited < 20000; waited += STEP) {
			host.pass(STEP);
		}
		host.pass(500);
		return host;
	}

	/** The stand-in servers the game talks to. */
	public StandInServer server() {
		return server;
	}

	/** Runs one script line. */
	public void run(String line) throws Exception {
		String[] word = line.split("\\s+", 3);
		switch (word[0]) {
		case "tap":
			drag(Float.parseFloat(word[1]), Float.parseFloat(word[2]), Float.parseFloat(word[1]), Float.parseFloat(word[2]));
			break;
		case "drag":
			String[] to = word[2].split("\\s+");
			drag(Float.parseFloat(word[1]), Float.parseFloat(to[0]), Float.parseFloat(to[1]), Float.parseFloat(to[2]));
			break;
		case "wait":
			pass(Integer.parseInt(word[1]));
			break;
		case "type":
			fields().get(Integer.parseInt(word[1])).setText(word.length > 2 ? word[2] : "");
			pass(100);
			break;
		case "enter":
			EditText field = fields().get(Integer.parseInt(word[1]));
			field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
			field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
			pass(500);
			break;
		case "answer":
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(word[1].equals("yes") ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
			pass(500);
			break;
		default:
			throw new IllegalArgumentException("unknown script line: " + line);
		}
	}

	/** A finger put down at (x1,y1), moved to (x2,y2) and lifted, in screen pixels. */
	public void drag(float x1, float y1, float x2, float y2) throws Exception {
		long down = SystemClock.uptimeMillis();
		touch(down, MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 5; i++) {
			touch(down, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5);
		}
		touch(down, MotionEvent.ACTION_UP, x2, y2);
		pass(600);
	}

	private void touch(long down, int action, float x, float y) throws Exception {
		view.onTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0));
		pass(60);
	}

	public void tap(float x, float y) throws Exception {
		drag(x, y, x, y);
	}

	/** Lets ms of game time pass: the clock moves in steps, and the main looper runs what is due. */
	public void pass(int ms) throws Exception {
		// On a device the main looper runs as real time passes. Here it runs only what idleFor
		// reaches, and other threads get 10 ms of real time per 20 ms step.
		for (int i = 0; i < ms; i += STEP) {
			Thread.sleep(STEP / 2);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP));
		}
	}

	/** The class of the screen the game shows, or null before the first one. */
	public String screen() throws Exception {
		MenuScreen screen = (MenuScreen) field(Class.forName("com.galsabex.cosmonauts.GameRenderThread"), "currentScreen").get(field(GameSurfaceView.class, "renderThread").get(view));
		return screen == null ? null : screen.getClass().getSimpleName();
	}

	/** The screen, and the toasts and dialog shown since the last report. */
	public String report() throws Exception {
		StringBuilder text = new StringBuilder("screen " + screen());
		if (ShadowToast.shownToastCount() > toastsSeen) {
			toastsSeen = ShadowToast.shownToastCount();
			text.append(" | toast \"").append(ShadowToast.getTextOfLatestToast()).append('"');
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog != dialogSeen && dialog.isShowing()) {
			dialogSeen = dialog;
			text.append(" | dialog \"").append(dialog instanceof AlertDialog ? shadowOf((AlertDialog) dialog).getMessage() : "").append('"');
		}
		return text.toString();
	}

	/** The text fields the game shows now, in layout order. */
	public List<EditText> fields() {
		List<EditText> shown = new ArrayList<EditText>();
		for (EditText field : find((ViewGroup) controller.get().getWindow().getDecorView(), EditText.class)) {
			if (field.isShown()) {
				shown.add(field);
			}
		}
		return shown;
	}

	/** Pauses, stops and destroys Triton as leaving the game does, stops the servers, and keeps the saved files. */
	public List<String> finish() throws Exception {
		current = null;
		controller.pause();
		pass(1000);
		// The fake holder never reports the surface gone. So surfaceDestroyed is called here after
		// the pause, where the system would call it itself.
		for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceDestroyed(view.getHolder());
		}
		controller.stop().destroy();
		pass(200);
		if (server != null) {
			server.stop();
		}
		List<String> saved = new ArrayList<String>();
		saved.addAll(copy(RuntimeEnvironment.getApplication().getFilesDir(), new File(dataDir, "files")));
		saved.addAll(copy(new File(RuntimeEnvironment.getApplication().getDataDir(), "shared_prefs"), new File(dataDir, "shared_prefs")));
		return saved;
	}

	private static List<String> copy(File from, File to) throws IOException {
		List<String> names = new ArrayList<String>();
		File[] files = from.listFiles();
		if (files != null) {
			to.mkdirs();
			for (File file : files) {
				Files.copy(file.toPath(), new File(to, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
				names.add(to.getName() + "/" + file.getName() + " (" + file.length() + " bytes)");
			}
		}
		return names;
	}

	private static <T> List<T> find(ViewGroup group, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			} else if (child instanceof ViewGroup) {
				found.addAll(find((ViewGroup) child, type));
			}
		}
		return found;
	}

	private static Field field(Class<?> owner, String name) throws Exception {
		Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}
}
