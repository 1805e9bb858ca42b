/*
 * Plays the menus through GameHost from a fresh launch for each test, tapping screen pixels and
 * checking the screen shown, the saved settings and the images drawn. The tap helper polls
 * host.screen() for up to five seconds and then asserts, so a wrong pixel fails as a screen
 * mismatch. The shows helper waits up to a second for an image to appear in or leave
 * EGLContext.shownTextures and counts it only when the renderer's loaded flag from EngineJobsTest
 * is also set. Setting changes such as sound are checked both live and after a restart on the same
 * data folder.
 */
package com.galsabex.cosmonauts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galsabex.host.GameHost;

import javax.microedition.khronos.egl.EGLContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The menu jobs, played from the start through GameHost. Screen pixels, y down: main menu STORE
 * (35,36), SINGLE (648,240), MULTI (648,384), options toggle (35,444) with the rolled-out tray's
 * sound (35,373), contacts (35,302) and credits (35,230); back (60,420) and ready (720,403).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameHost.SCREEN)
public class MenuJobsTest {
	@Rule
	public TemporaryFolder data = new TemporaryFolder();
	GameHost host;

	@Before
	public void start() throws Exception {
		// The device plays every music track for a minute.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		host = GameHost.launch(data.getRoot());
	}

	@After
	public void end() throws Exception {
		// Null when the launch in the before hook failed.
		if (host != null) {
			host.finish();
		}
	}

	/** Taps (x,y) and waits until the game shows the named screen. */
	static void tap(GameHost host, float x, float y, String screen) throws Exception {
		host.tap(x, y);
		// Polls in 100 ms steps for up to 5000 ms; the final assert then reports the expected and
		// actual screen names.
		for (int waited = 0; !screen.equals(host.screen()) && waited < 5000; waited += 100) {
			host.pass(100);
		}
		assertEquals(screen, host.screen());
	}

	/** Swipes the carousel by n items to the right (n > 0) or left, one item per swipe. */
	static void swipe(GameHost host, int n) throws Exception {
		for (int i = 0; i < Math.abs(n); i++) {
			// Each item is one 100-pixel drag from x 500, leftward for positive n; the second
			// after the last drag lets the carousel settle.
			host.drag(500, 240, n > 0 ? 400 : 600, 240);
		}
		host.pass(1000);
	}

	/** Whether the last frame drew the image, loaded, waiting up to a second for it to become so. */
	static boolean shows(GameHost host, ImageResource image, boolean expected) throws Exception {
		// The wait stops as soon as presence matches the expected value, so asking for false waits
		// for the image to vanish.
		for (int waited = 0; EGLContext.shownTextures().contains(image.ordinal()) != expected && waited < 1000; waited += 100) {
			host.pass(100);
		}
		// An image bound in the last frame but not yet flagged as loaded counts as not shown.
		return EGLContext.shownTextures().contains(image.ordinal()) && EngineJobsTest.loaded()[image.ordinal()];
	}

	@Test
	public void mainMenuOpensStoreSingleAndMulti() throws Exception {
		tap(host, 35, 36, "ShipSelectionPanel");
		tap(host, 60, 420, "MainMenuScreen");
		tap(host, 648, 240, "SinglePlayerScreen");
		tap(host, 60, 420, "MainMenuScreen");
		tap(host, 648, 384, "MultiplayerMenu");
	}

	@Test
	public void optionsTrayTogglesSoundAndMusicShowsCreditsAndAsksForLogin() throws Exception {
		assertTrue(SoundManager.musicPlayer.isPlaying());
		// Opens the options tray; the pass lets it roll out before its sound button is pressed.
		tap(host, 35, 444, "MainMenuScreen");
		host.pass(1000);
		// Turning sound off also stops the music, and turning it on again restarts it.
		tap(host, 35, 373, "MainMenuScreen");
		assertFalse(ItemRegistry.soundEnabled);
		assertFalse(SoundManager.musicPlayer.isPlaying());
		tap(host, 35, 373, "MainMenuScreen");
		assertTrue(ItemRegistry.soundEnabled);
		assertTrue(SoundManager.musicPlayer.isPlaying());

		tap(host, 35, 230, "MainMenuScreen");
		assertTrue(shows(host, ImageResource.CREDITS, true));
		// A tap in the middle of the screen closes the credits.
		tap(host, 400, 240, "MainMenuScreen");
		assertFalse(shows(host, ImageResource.CREDITS, false));

		// Not logged in: contacts asks for a login, after the one-time multiplayer notice.
		tap(host, 35, 302, "MainMenuScreen");
		String report = host.report();
		assertTrue(report, report.contains("toast \"Please login.\""));
		assertTrue(shows(host, ImageResource.TUTORIAL_FRAME, true));
		// The ready button of the one-time notice; after it the login picture and its two input
		// fields show.
		tap(host, 599, 393, "MainMenuScreen");
		assertTrue(shows(host, ImageResource.ACCOUNTINFO, true));
		assertEquals(2, host.fields().size());
	}

	@Test
	public void singlePlayerOpensMissionsAndStartsTheAiGame() throws Exception {
		tap(host, 648, 240, "SinglePlayerScreen");
		tap(host, 274, 270, "MissionSelectScreen");
		// Back from mission select returns to the single player screen.
		tap(host, 300, 420, "SinglePlayerScreen");
		tap(host, 525, 270, "ProfileScreen");
		tap(host, 720, 403, "SkirmishScreen");
		assertEquals(GameMode.NGT_AI, ItemRegistry.getCacheStore().getMode());
	}

	@Test
	public void localTwoPlayerReadiesPlayerOneThenPlayerTwo() throws Exception {
		tap(host, 648, 384, "MultiplayerMenu");
		tap(host, 525, 270, "ProfileScreen");
		// The first ready only readies player one and stays on the profile; the second starts the
		// local game.
		tap(host, 720, 403, "ProfileScreen");
		assertEquals(GameMode.NGT_2PLAYERLOCAL, ItemRegistry.getCacheStore().getMode());
		tap(host, 720, 403, "LocalTwoPlayerGameManager");
	}

	@Test
	public void profileEditsCrewShipWeaponsAndItemsOneByOneAndAll() throws Exception {
		ItemRegistry.setActiveCard(ShipItem.HEALTH_BONUS_I);
		tap(host, 648, 240, "SinglePlayerScreen");
		tap(host, 525, 270, "ProfileScreen");
		// Single edits return to the profile.
		tap(host, 177, 120, "CrewSelectScreen");
		// Four swipes from the first crew member land on Temo.
		swipe(host, 4);
		assertTrue(shows(host, CrewMember.CREW_TEMO.image, true));
		tap(host, 720, 403, "ProfileScreen");
		assertEquals(CrewMember.CREW_TEMO, ItemRegistry.getMode());
		assertTrue(shows(host, ImageResource.CREWPORTRAITTEMOBIG, true));
		tap(host, 663, 190, "WeaponPickMenu");
		// Slot 3 holds REFLECT, in the middle of the strip; TRI is left of it.
		tap(host, 279, 48, "WeaponPickMenu");
		tap(host, 720, 403, "ProfileScreen");
		// Tier index 2 is the third slot, the one that held REFLECT before TRI was picked.
		assertEquals(WeaponType.TRI, ItemRegistry.getTier(2));
		tap(host, 292, 150, "ItemManagerScreen");
		// Puts the item into the first slot, which getCard(0) then reports.
		tap(host, 38, 230, "ItemManagerScreen");
		assertTrue(shows(host, ShipItem.HEALTH_BONUS_I.itemKey, true));
		tap(host, 720, 403, "ProfileScreen");
		assertEquals(ShipItem.HEALTH_BONUS_I, ItemRegistry.getCard(0));
		assertTrue(shows(host, ShipItem.HEALTH_BONUS_I.itemKey, true));

		// Edit all: crew, ship (and its skin), weapons, items, then the profile again.
		tap(host, 725, 255, "CrewSelectScreen");
		tap(host, 720, 403, "ShipManagerMenu");
		// Four swipes land on Temo's ship; the taps along the bottom stay in this menu, and
		// afterwards Temo's default skin is the one saved.
		swipe(host, 4);
		tap(host, 589, 420, "ShipManagerMenu");
		tap(host, 242, 420, "ShipManagerMenu");
		tap(host, 720, 403, "WeaponPickMenu");
		tap(host, 720, 403, "ItemManagerScreen");
		tap(host, 720, 403, "ProfileScreen");
		assertEquals(ShipType.SHIP_TEMO, ItemRegistry.getWorld());
		assertEquals(ShipSkin.SK_TEMO_DEFAULT, ItemRegistry.getCurrentLevel());
	}

	@Test
	public void storeBrowsesBundlesShipSkinsAndPowerUps() throws Exception {
		tap(host, 35, 36, "ShipSelectionPanel");
		BundleOffer[] offers = BundleOffer.values();
		assertTrue(shows(host, offers[1].icon, true));
		// The third offer is off screen before the swipe and comes into view after one swipe.
		assertFalse(shows(host, offers[2].icon, false));
		swipe(host, 1);
		assertTrue(shows(host, offers[2].icon, true));
		tap(host, 182, 35, "ItemListScreen");
		assertTrue(shows(host, ShipSkin.SK_VADIM_SWEET_REVENGE.shipImage, true));
		tap(host, 618, 35, "StoreScreen");
		assertTrue(shows(host, PowerUpBundle.values()[0].icon, true));
		tap(host, 400, 35, "ShipSelectionPanel");
		tap(host, 60, 420, "MainMenuScreen");
	}

	@Test
	public void progressIsSavedOnLeavingAndLoadedByTheNextStart() throws Exception {
		tap(host, 35, 444, "MainMenuScreen");
		host.pass(1000);
		// Turns sound off, which must survive the restart below.
		tap(host, 35, 373, "MainMenuScreen");
		tap(host, 648, 240, "SinglePlayerScreen");
		tap(host, 525, 270, "ProfileScreen");
		tap(host, 177, 120, "CrewSelectScreen");
		swipe(host, 4);
		tap(host, 720, 403, "ProfileScreen");
		host.finish();
		// The static settings are overwritten and the profiles dropped after finishing, so the
		// next launch can only get them back from what was saved on leaving.
		ItemRegistry.soundEnabled = true;
		ItemRegistry.profiles = null;

		host = GameHost.launch(data.getRoot());
		// Sound comes back off and the music stays quiet, so the setting was read from the saved
		// data.
		assertFalse(ItemRegistry.soundEnabled);
		assertFalse(SoundManager.musicPlayer.isPlaying());
		tap(host, 648, 240, "SinglePlayerScreen");
		tap(host, 525, 270, "ProfileScreen");
		assertEquals(CrewMember.CREW_TEMO, ItemRegistry.getMode());
		assertTrue(shows(host, ImageResource.CREWPORTRAITTEMOBIG, true));
	}
}
