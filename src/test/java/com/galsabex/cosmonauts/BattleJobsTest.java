/*
 * Drives the whole game through GameHost with taps, drags and passes of game time, then checks its
 * state by reading private fields through reflection. Each test launches a host on a fresh
 * temporary data folder, and leave finishes whatever host is still open. The static helpers are
 * shared with other tests: until polls a condition every 100 ms of game time, and turn builds on
 * it to wait for a battle turn whose aim has stopped moving. shown, button and get reach the
 * current screen and its fields through the view's render thread.
 */
package com.galsabex.cosmonauts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.galsabex.engine.Actor;
import com.galsabex.engine.Node;
import com.galsabex.engine.TexturedSprite;
import com.galsabex.host.GameHost;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The battles, entered as the user does (screen pixels, y down): skirmish against the AI, two
 * players on one device, a campaign stage, survival and the campaign builder, and the saved boards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameHost.SCREEN)
public class BattleJobsTest {
	@Rule
	public TemporaryFolder data = new TemporaryFolder();
	/**
	 * Launched by each test or by skirmish; leave finishes it unless finish already did so and
	 * cleared it.
	 */
	private GameHost host;

	@After
	public void leave() throws Exception {
		if (host != null) {
			host.finish();
		}
	}

	/** Leaves the game; the names of the saved files. */
	private List<String> finish() throws Exception {
		List<String> saved = host.finish();
		// Cleared so that leave does not finish the same host a second time.
		host = null;
		return saved;
	}

	@Test
	public void skirmishIsAimedByDragFiredByTapAnsweredByTheAiAndSurrendered() throws Exception {
		BattleScreen game = skirmish();
		assertEquals("SkirmishScreen", host.screen());
		float aim = BattleHud.getAimAngle();
		host.drag(400, 96, 480, 80);
		// The delta of 0.01 makes the check fail when the drag moved the angle by less than that.
		assertNotEquals(aim, BattleHud.getAimAngle(), 0.01F);
		aim = BattleHud.getAimAngle();
		host.tap(480, 80);
		// Turn 2 belonging to playerTwo and already FIRED shows that the AI shot without waiting
		// for any input.
		until(host, () -> game.turnNumber == 2 && game.activePlayer == game.playerTwo && game.turnPhase == BattlePhase.FIRED);
		turn(host, 3);
		assertEquals("both shots are on the board", 3, game.gameBattle.getTurnCount());
		assertEquals("the shot flew on the dragged aim", aim, game.gameBattle.getActiveBoard().getMissionAt(0).getPosY(), 0.0001F);
		// a player of the top rank holds its threshold's experience
		ItemRegistry.setExperience(36875);
		surrender(host);
		assertEquals("by surrender", text(get(game.resultScreen, "resultText")));
		assertEquals("Rank 50", text(get(game.resultScreen, "rankText")));
		// The player who surrendered sees the lose sign.
		assertEquals(ImageResource.LOSESIGN.ordinal(), ((TexturedSprite) get(game.resultScreen, "resultSign")).getTextureId());
		assertTrue(button(host, UiEvent.SC_REMATCH).isVisible());
		// finish returns the saved file names; the AI game lands under this prefix, trailing space
		// included.
		assertTrue(finish().stream().anyMatch(saved -> saved.startsWith("files/cosmonautsAIGames ")));
	}

	/** A steep shot flies long enough for its level to rise: the shot's art and the badge follow. */
	@Test
	public void shotArtAndBadgeFollowTheLevelRisingInFlight() throws Exception {
		BattleScreen game = skirmish();
		TexturedSprite badge = (TexturedSprite) get(game, "airTimeCharacter");
		// A near-vertical drag from the rest point (400,96) up to (410,40) gives the steep shot.
		host.drag(400, 96, 410, 40);
		host.tap(410, 40);
		// Half a second into the flight the level has not risen yet, so the badge still shows
		// MULT1.
		host.pass(500);
		assertEquals(ImageResource.MULT1.ordinal(), badge.getTextureId());
		until(host, () -> (Integer) get(game.playerOne, "multiplier") == 2);
		// The badge is checked only after another 100 ms of game time following the multiplier's
		// change.
		host.pass(100);
		assertEquals(ImageResource.MULT2.ordinal(), badge.getTextureId());
		int shots = 0;
		for (Object shot : (List<?>) get(game.playerOne, "projectiles")) {
			// Only weapon shots still in flight are checked; shots > 0 below makes sure that at
			// least one was.
			if (((Projectile) shot).getType() == DamageSource.OFWEAPON && !((Projectile) shot).isReleased()) {
				assertTrue(ImageResource.values()[((TexturedSprite) get(shot, "body")).getTextureId()].name().startsWith("PROJ1_LEV2_"));
				shots++;
			}
		}
		assertTrue(shots > 0);
	}

	@Test
	public void twoPlayersTakeTurnsOnOneDeviceAndTheBoardIsResumed() throws Exception {
		host = GameHost.launch(data.getRoot());
		// (648,384) is the main menu's MULTI; the first READY at (720,403) leads to the second
		// player's profile, whose READY starts the battle.
		host.tap(648, 384);
		host.tap(526, 270);
		host.tap(720, 403);
		assertEquals("the second player's profile", "ProfileScreen", host.screen());
		host.tap(720, 403);
		BattleScreen game = turn(host, 1);
		assertEquals("LocalTwoPlayerGameManager", host.screen());
		// A tap on the crosshair at rest, with no drag, fires at the current aim.
		host.tap(400, 96);
		turn(host, 2);
		assertTrue("the second player aims on this device (the AI would have fired at once)", game.activePlayer == game.playerTwo && game.turnPhase == BattlePhase.FREE && BattleHud.crosshairGroup.isVisible());
		host.tap(400, 96);
		turn(host, 3);
		assertTrue(finish().stream().anyMatch(saved -> saved.startsWith("files/cosmonautsLocalGames ")));
		// A second launch on the same data folder: the two menu taps now land straight in the
		// saved battle, and turn 3 shows that it was resumed rather than started anew.
		host = GameHost.launch(data.getRoot());
		host.tap(648, 384);
		host.tap(526, 270);
		assertEquals("LocalTwoPlayerGameManager", host.screen());
		assertEquals(3, turn(host, 3).gameBattle.getTurnCount());
	}

	@Test
	public void campaignStageTalksFightsGivesStarsAndUnlocksTheNext() throws Exception {
		host = GameHost.launch(data.getRoot());
		// Counted before the stage, so the reward can be measured as a difference.
		int items = items();
		CampaignManager game = firstMission(host);
		assertTrue(game.dialogueTopText.isVisible());
		assertEquals("Cadet Vadim, welcome to the Space Academy. I am Lt. Commander Krojack.", text(game.dialogueTopText));
		// The same query gives -1 before the win and 0 after it, once the next mission is open.
		assertEquals(-1, ItemRegistry.getEpisodeMission(1, 1));
		skipIntro(host, game);
		host.tap(400, 96);
		// One tap fires; the wait lasts until the game has ended and offers the next-mission
		// button.
		until(host, () -> game.turnPhase == BattlePhase.GAMEEND && button(host, UiEvent.SC_CAMPAIGN_NEXT).isVisible());
		assertEquals(0, game.playerTwo.getHp());
		for (String star : new String[] {"leftStar", "centerStar", "rightStar"}) {
			assertEquals("one shot: 4 - 1 = 3 stars", ImageResource.CAMPAIGN_STARON.ordinal(), ((TexturedSprite) get(game.resultScreen, star)).getTextureId());
		}
		assertEquals("Item Rewarded", text(get(game.resultScreen, "rewardLabel")));
		assertTrue(((Actor) get(game.resultScreen, "rewardLabel")).isVisible());
		// The rolled card is read only after the result screen's timer has fired.
		until(host, () -> (Boolean) get(game.resultScreen, "timerFired"));
		assertTrue("the rolled card shows", MenuJobsTest.shows(host, ((ShipItem) get(game.resultScreen, "rolledCard")).itemKey, true));
		assertEquals("3 stars give an item", items + 1, items());
		assertEquals("the next mission is open", 0, ItemRegistry.getEpisodeMission(1, 1));
		// After the tap at (556,343), the stage labelled "1-2" must open with its own dialogue.
		host.tap(556, 343);
		until(host, () -> "1-2".equals(text(get(game, "turnLabel"))) && game.dialogueTopText.isVisible());
		assertEquals("Use objects in space to your advantage!", text(game.dialogueTopText));
	}

	@Test
	public void survivalIsReachedByItsScreenIdAndRematchesWithTheNextSeed() throws Exception {
		host = GameHost.launch(data.getRoot());
		// No menu leads to survival: its ScreenId is set on the shown screen, as the game's state flow does.
		shown(host).setState(ScreenId.SURVIVALGAME);
		BattleScreen game = turn(host, 1);
		assertEquals("SurvivalManager", host.screen());
		// Kept to compare the opponent before and after the rematch.
		WeaponType[] first = loadout(game.playerTwo);
		host.tap(400, 96);
		turn(host, 3);
		surrender(host);
		// After the surrender, (278,355) asks for the rematch; the checks below read the game
		// reference taken before it, whose turn count is back to 1.
		host.tap(278, 355);
		turn(host, 1);
		assertEquals("SurvivalManager", host.screen());
		assertEquals(1, game.gameBattle.getTurnCount());
		assertFalse("the next seed brings another opponent", Arrays.equals(first, loadout(game.playerTwo)));
	}

	@Test
	public void campaignBuilderPlacesMinesSavesAndPlaytests() throws Exception {
		host = GameHost.launch(data.getRoot());
		// No menu leads to the builder either.
		shown(host).setState(ScreenId.CAMPAIGNBUILDER);
		BattleScreen game = turn(host, 1);
		assertEquals("CampaignBuilderScreen", host.screen());
		// The first object of ObjectManager is the mine that the tap moves.
		Mine mine = ObjectManager.getObjects()[0];
		host.tap(400, 240);
		// The tap at (400,240) must leave the mine's x within 60 of 0.
		assertEquals("the tap puts the chosen mine under the finger", 0, mine.getX(), 60);
		host.report();
		host.tap(536, 10);
		assertTrue(host.report().contains("toast \"Saved!\""));
		// The save goes to external storage as exactly one file named with the mineData- prefix.
		File[] saved = Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.startsWith("mineData-"));
		assertEquals(1, saved.length);
		// The file starts with a setMineData line holding the mine's own x and y as float
		// literals.
		assertTrue(new String(Files.readAllBytes(saved[0].toPath())).startsWith("mineData[0].setMineData(" + mine.getX() + "f, " + mine.getY() + "f, MINE_TYPE."));
		// (674,10) starts the playtest; it has run once a shot was fired and the phase has
		// returned to FREE.
		host.tap(674, 10);
		until(host, () -> game.turnPhase == BattlePhase.FIRED);
		until(host, () -> game.turnPhase == BattlePhase.FREE);
		// The first unit of the playtest battle stands within 1 of the mine's x.
		assertEquals("the playtest keeps the layout", mine.getX(), game.gameBattle.getUnits()[0].getX(), 1);
	}

	/** Main menu, SINGLE, SKIRMISH and the profile's READY: the first turn against the AI. */
	private BattleScreen skirmish() throws Exception {
		host = GameHost.launch(data.getRoot());
		host.tap(648, 240);
		host.tap(526, 270);
		host.tap(720, 403);
		return turn(host, 1);
	}

	static void surrender(GameHost host) throws Exception {
		// Opens the in-battle menu and its surrender entry, confirms the dialog, and waits for the
		// end screen's store button.
		host.tap(42, 42);
		host.tap(211, 295);
		assertTrue(host.report().contains("dialog \"Are you sure you want to surrender this game?\""));
		host.run("answer yes");
		until(host, () -> ((BattleScreen) shown(host)).turnPhase == BattlePhase.GAMEEND && button(host, UiEvent.SC_STORE).isVisible());
	}

	/** Main menu, SINGLE, STORY, the first episode's poster and mission 1, through both comics. */
	static CampaignManager firstMission(GameHost host) throws Exception {
		host.tap(648, 240);
		host.tap(275, 270);
		host.tap(400, 175);
		// Each pass taps once more, so the comic pages are tapped through until the static
		// s_showInfoPanel of MissionSelectScreen turns true.
		until(host, () -> {
			host.tap(400, 240);
			return (Boolean) get(MissionSelectScreen.class, "s_showInfoPanel");
		});
		host.tap(67, 67);
		// The same tapping goes on through the second comic until the campaign stage itself is
		// shown.
		until(host, () -> {
			host.tap(400, 240);
			return shown(host) instanceof CampaignManager;
		});
		return (CampaignManager) shown(host);
	}

	/** Taps through the stage's dialogue and closes its tutorial page. */
	static void skipIntro(GameHost host, BattleScreen game) throws Exception {
		until(host, () -> {
			host.tap(400, 240);
			return game.turnPhase != BattlePhase.INTRO;
		});
		// (588,371) closes the tutorial page; turn then waits until the first shot can be aimed.
		host.tap(588, 371);
		turn(host, 1);
	}

	/** Lets game time pass until the condition holds, for at most a minute. */
	static void until(GameHost host, Callable<Boolean> condition) throws Exception {
		// The condition is checked before each 100 ms step, so a condition that is already true
		// costs no game time. After 600 steps (60000 ms) the error names the screen and, for a
		// battle, its phase, its turn and both health values.
		for (int waited = 0; !condition.call(); waited += 100) {
			if (waited >= 60000) {
				BattleScreen game = shown(host) instanceof BattleScreen ? (BattleScreen) shown(host) : null;
				throw new AssertionError("waited in vain on " + host.screen() + (game == null ? "" : ", " + game.turnPhase + " of turn " + game.turnNumber + ", health " + game.playerOne.getHp() + " : " + game.playerTwo.getHp()));
			}
			host.pass(100);
		}
	}

	/** Waits until the battle shown waits for the shot of the given turn, its aim at rest. */
	static BattleScreen turn(GameHost host, int turn) throws Exception {
		// aim holds the previous poll's angle and length; still is true only when neither changed
		// between two polls 100 ms apart. It starts at 0 and 0, so the first poll counts as still
		// only if the aim is exactly there.
		float[] aim = new float[2];
		until(host, () -> {
			boolean still = aim[0] == BattleHud.getAimAngle() && aim[1] == BattleHud.getAimLength();
			aim[0] = BattleHud.getAimAngle();
			aim[1] = BattleHud.getAimLength();
			return shown(host) instanceof BattleScreen && ((BattleScreen) shown(host)).turnNumber == turn && ((BattleScreen) shown(host)).turnPhase == BattlePhase.FREE && still;
		});
		return (BattleScreen) shown(host);
	}

	static MenuScreen shown(GameHost host) throws Exception {
		// The shown screen is the currentScreen of the render thread inside the host's view, read
		// through get.
		return (MenuScreen) get(get(get(host, "view"), "renderThread"), "currentScreen");
	}

	/** The button the shown screen registered for an action. */
	static Node button(GameHost host, UiEvent action) throws Exception {
		MenuScreen screen = shown(host);
		// buttonList and buttonActions are read as parallel lists: the action's index in one picks
		// the button in the other. An action the screen never registered gives index -1, and
		// get(-1) throws IndexOutOfBoundsException.
		return (Node) ((List<?>) get(screen, "buttonList")).get(((List<?>) get(screen, "buttonActions")).indexOf(action));
	}

	static WeaponType[] loadout(BattleSide side) {
		// Reads the side's first four weapon slots.
		WeaponType[] types = new WeaponType[4];
		for (int i = 0; i < 4; i++) {
			types[i] = side.weapons[i].getWeaponType();
		}
		return types;
	}

	/** The items the player owns. */
	static int items() {
		int count = 0;
		// Sums the counts of every rarity below IQ_NONE, 30 slots each.
		for (int rarity = 0; rarity < ItemRarity.IQ_NONE.ordinal(); rarity++) {
			for (int i = 0; i < 30; i++) {
				count += ItemRegistry.inventory.getSlot(rarity, i).getCount();
			}
		}
		return count;
	}

	static String text(Object label) throws Exception {
		// The label keeps its text as a char array.
		return new String((char[]) get(label, "text"));
	}

	/** A field of an object (or a static one of a class), private or inherited. */
	static Object get(Object owner, String name) throws Exception {
		// A Class passed as owner means a static field, read with a null receiver.
		Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
		// Walks up the superclasses until the field is found; the NoSuchFieldException is rethrown
		// only from a class with no superclass.
		for (;; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(owner instanceof Class ? null : owner);
			} catch (NoSuchFieldException e) {
				if (type.getSuperclass() == null) {
					throw e;
				}
			}
		}
	}
}
