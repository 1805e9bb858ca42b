/*
 * Drives whole battles through GameHost and checks the rules by reading live game state, much of
 * it through the reflective get helper shared with BattleJobsTest. Each test launches a host on
 * its temporary data folder, sets up the situation by writing health or the turn number directly,
 * taps (400, 96) to take the turn's shot, and polls with until for the end phase before reading
 * the result screen. Image checks compare a TexturedSprite's texture id with an ImageResource
 * ordinal, because a sprite's texture name is that ordinal. The after hook finishes whatever host
 * the test left open.
 */
package com.galsabex.cosmonauts;

import static com.galsabex.cosmonauts.BattleJobsTest.button;
import static com.galsabex.cosmonauts.BattleJobsTest.firstMission;
import static com.galsabex.cosmonauts.BattleJobsTest.get;
import static com.galsabex.cosmonauts.BattleJobsTest.items;
import static com.galsabex.cosmonauts.BattleJobsTest.shown;
import static com.galsabex.cosmonauts.BattleJobsTest.skipIntro;
import static com.galsabex.cosmonauts.BattleJobsTest.surrender;
import static com.galsabex.cosmonauts.BattleJobsTest.text;
import static com.galsabex.cosmonauts.BattleJobsTest.turn;
import static com.galsabex.cosmonauts.BattleJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.galsabex.engine.TexturedSprite;
import com.galsabex.host.GameHost;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The battle rules: damage and defeat, turn order and the tiebreaker after turn 20, campaign stars
 * and unlocks, surrender, and the rewards of the result screen. Survival matches are seeded, so
 * their shots land the same way every time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameHost.SCREEN)
public class BattleRulesTest {
	@Rule
	public TemporaryFolder data = new TemporaryFolder();
	/**
	 * Kept in a field so the after hook can finish it even when an assertion fails halfway through
	 * a test.
	 */
	private GameHost host;

	@After
	public void leave() throws Exception {
		// Null when the launch itself threw, in which case there is nothing to finish.
		if (host != null) {
			host.finish();
		}
	}

	@Test
	public void aShellTakesItsDamageAndEmptyHealthLosesWithRewardsForTheWinner() throws Exception {
		host = GameHost.launch(data.getRoot());
		// Experience and item counts are read before the match, so the checks below compare
		// differences rather than absolute totals.
		int experience = ItemRegistry.getExperience();
		int items = items();
		shown(host).setState(ScreenId.SURVIVALGAME);
		BattleScreen game = turn(host, 1);
		int weapons = health(game.playerTwo);
		// With the side at 15 and a standard shell taking 15, one hit brings it to exactly 0, so
		// this single shot ends the match.
		game.playerTwo.setHp(15);
		host.tap(400, 96);
		// Waiting for the store button as well as the end phase makes sure the result texts and
		// sign are read only once the result screen shows its buttons.
		until(host, () -> game.turnPhase == BattlePhase.GAMEEND && button(host, UiEvent.SC_STORE).isVisible());
		assertEquals("a standard shell takes 15 from the weapon it hits", weapons - 15, health(game.playerTwo));
		assertEquals("and from the side", 0, game.playerTwo.getHp());
		assertEquals("by ship destruction", text(get(game.resultScreen, "resultText")));
		// WINSIGN rather than LOSESIGN tells that player one won the match.
		assertEquals(ImageResource.WINSIGN.ordinal(), ((TexturedSprite) get(game.resultScreen, "resultSign")).getTextureId());
		assertEquals("a finished game gives 75 experience", experience + 75, ItemRegistry.getExperience());
		assertEquals("Rank 1", text(get(game.resultScreen, "rankText")));
		assertEquals("and an item", items + 1, items());
	}

	@Test
	public void turnsAlternateAndAfterTurnTwentyTheTiebreakerDecidesWithoutSurrender() throws Exception {
		host = GameHost.launch(data.getRoot());
		shown(host).setState(ScreenId.SURVIVALGAME);
		BattleScreen game = turn(host, 1);
		GameSession session = game.gameBattle;
		// Player one's session is active on odd turns: 1 and 3 yes, 2 and 20 no.
		assertTrue(session.isActiveOnTurn(1) && !session.isActiveOnTurn(2) && session.isActiveOnTurn(3) && !session.isActiveOnTurn(20));
		assertEquals("1 of 20", text(get(game, "turnBanner")));
		// Starting at turn 20 with player one on 60 health means this shot ends turn 20, so the
		// tiebreaker follows with player one as the side expected to drain out first.
		game.turnNumber = 20;
		game.playerOne.setHp(60);
		host.tap(400, 96);
		until(host, () -> game.turnPhase == BattlePhase.TIEBREAKER);
		host.report();
		// These taps open the in-game menu and press where surrender sits; the menu slides out,
		// but the report then holds no dialog.
		host.tap(42, 42);
		host.tap(211, 295);
		assertTrue("the menu is out", button(host, UiEvent.INGSURRENDER).getLeft() > 0);
		assertFalse("but no surrender in the tiebreaker", host.report().contains("dialog"));
		until(host, () -> game.turnPhase == BattlePhase.GAMEEND && button(host, UiEvent.SC_STORE).isVisible());
		assertEquals("the side with less health drains out first", 0, game.playerOne.getHp());
		assertTrue(game.playerTwo.getHp() > 0);
		assertEquals(ImageResource.LOSESIGN.ordinal(), ((TexturedSprite) get(game.resultScreen, "resultSign")).getTextureId());
	}

	@Test
	public void campaignStarsAreFourMinusTurnsAndOnlyThreeStarsGiveTheItem() throws Exception {
		host = GameHost.launch(data.getRoot());
		CampaignManager game = firstMission(host);
		skipIntro(host, game);
		int experience = ItemRegistry.getExperience();
		int items = items();
		// A surrender ends the mission with every star off, no next button, nothing opened and no
		// experience.
		surrender(host);
		assertStars(game, false, false, false);
		assertFalse(button(host, UiEvent.SC_CAMPAIGN_NEXT).isVisible());
		assertEquals("3 stars unlocks item", text(get(game.resultScreen, "hintText")));
		// The value -1 marks a mission not yet opened; after the first clear below it becomes 0.
		assertEquals("a surrender opens nothing", -1, ItemRegistry.getEpisodeMission(1, 1));
		assertEquals("and gives nothing", experience, ItemRegistry.getExperience());
		// Restarts the mission from the result screen, as the wait for turn 1 that follows shows.
		host.tap(400, 343);
		turn(host, 1);
		// The shot is dragged away and fired at (150, 96) so the mission takes a second turn; two
		// turns give 4 - 2 = 2 stars, shown as left and right on with the center off.
		host.drag(400, 96, 150, 96);
		host.tap(150, 96);
		turn(host, 2);
		assertSame("every turn of a practice stage is the player's", game.playerOne, game.activePlayer);
		host.tap(400, 96);
		until(host, () -> game.turnPhase == BattlePhase.GAMEEND && button(host, UiEvent.SC_CAMPAIGN_NEXT).isVisible());
		assertStars(game, true, false, true);
		assertEquals("3 stars unlocks item", text(get(game.resultScreen, "hintText")));
		assertEquals(0, ItemRegistry.getEpisodeMission(1, 1));
		assertEquals("the first clear gives experience", experience + 75, ItemRegistry.getExperience());
		assertEquals(items, items());
		host.tap(400, 343);
		turn(host, 1);
		// Hitting on the first turn gives 4 - 1 = 3 stars, all three on, which also adds one item.
		host.tap(400, 96);
		until(host, () -> game.turnPhase == BattlePhase.GAMEEND && button(host, UiEvent.SC_CAMPAIGN_NEXT).isVisible());
		assertStars(game, true, true, true);
		assertEquals(3, ItemRegistry.getEpisodeMission(1, 0));
		assertEquals(items + 1, items());
		// Experience stays at the first clear's total, so replaying a cleared mission adds none.
		assertEquals("a replay gives no experience", experience + 75, ItemRegistry.getExperience());
	}

	/**
	 * A side's weapon health is taken as the sum of each weapon's private ammo field, read
	 * reflectively; one standard hit lowers this sum by 15.
	 */
	private static int health(BattleSide side) throws Exception {
		int health = 0;
		for (Weapon weapon : side.weapons) {
			health += (Integer) get(weapon, "ammo");
		}
		return health;
	}

	/**
	 * Each star sprite must carry the STARON texture when its flag is set and STAROFF otherwise;
	 * the sprite's field name is the failure message.
	 */
	private static void assertStars(CampaignManager game, boolean left, boolean center, boolean right) throws Exception {
		boolean[] on = {left, center, right};
		String[] stars = {"leftStar", "centerStar", "rightStar"};
		for (int i = 0; i < 3; i++) {
			assertEquals(stars[i], (on[i] ? ImageResource.CAMPAIGN_STARON : ImageResource.CAMPAIGN_STAROFF).ordinal(), ((TexturedSprite) get(game.resultScreen, stars[i])).getTextureId());
		}
	}
}
