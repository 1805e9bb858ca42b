package com.galsabex.cosmonauts;

import static com.galsabex.cosmonauts.MenuJobsTest.swipe;
import static com.galsabex.cosmonauts.MenuJobsTest.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galsabex.host.GameHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The rules the menu jobs rest on: saved progress, the loadout checks and the store. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameHost.SCREEN)
public class MenuRulesTest {
	@Rule
	public TemporaryFolder data = new TemporaryFolder();
	GameHost host;

	@Before
	public void start() throws Exception {
		host = GameHost.launch(data.getRoot());
	}

	@After
	public void end() throws Exception {
		if (host != null) {
			host.finish();
		}
	}

	/** The product of the market buy page opened since the last call, or null. */
	String buyPage() throws Exception {
		// Gives the tap time to start its buy page.
		host.pass(300);
		Intent page, last = null;
		// Drains every started activity and keeps the last one, so each call sees only the pages
		// opened since the previous call.
		while ((page = shadowOf(Triton.activity).getNextStartedActivity()) != null) {
			last = page;
		}
		return last == null ? null : last.getStringExtra("ITEM_ID");
	}

	/** From the main menu to the AI game's profile screen. */
	void toProfile() throws Exception {
		tap(host, 648, 240, "SinglePlayerScreen");
		tap(host, 525, 270, "ProfileScreen");
	}

	@Test
	public void savedProgressSurvivesASaveAndTritonsReload() throws Exception {
		ItemRegistry.setEpisodeMission(2, 5, 3);
		ItemRegistry.useUpgrade(StorePackage.NIKITA_BUNDLE);
		ItemRegistry.addExperience(300);
		ItemRegistry.username = "ann";
		ItemRegistry.getInventory().put(ShipItem.HEALTH_BONUS_II, 7);
		ItemRegistry.setTier(1, WeaponType.SPLASH);
		ItemRegistry.setStars(new int[] { 2, 0, 0, 0, 0 });
		ItemRegistry.selectSecondaryProfile();
		ItemRegistry.setWorld(ShipType.SHIP_BORIS);
		ItemRegistry.setCard(4, ShipItem.MINES_BONUS_I);
		ItemRegistry.selectPrimaryProfile();
		ChallengeProfileTask friend = new ChallengeProfileTask();
		friend.setName("bob");
		ItemRegistry.getSocial().getItems().add(friend);
		host.finish();
		// Forget it all, so that only the saved files can bring it back.
		ItemRegistry.load(RuntimeEnvironment.getApplication().getSharedPreferences("empty", 0));
		ItemRegistry.inventory = null;
		ItemRegistry.social = null;
		ItemRegistry.profiles = null;

		host = GameHost.launch(data.getRoot());
		assertEquals(3, ItemRegistry.getEpisodeMission(2, 5));
		// A mission with no saved result reads -1.
		assertEquals(-1, ItemRegistry.getEpisodeMission(2, 6));
		assertTrue(ItemRegistry.isUpgradePurchased(StorePackage.NIKITA_BUNDLE));
		// Buying the bundle also unlocks its captain.
		assertTrue(ItemRegistry.hasUnlockedItem(PurchaseOption.PO_CREW_NIKITA, false));
		assertEquals(300, ItemRegistry.getExperience());
		// 300 experience is level 3, as the login test also expects.
		assertEquals(3, ItemRegistry.playerLevel);
		assertEquals("ann", ItemRegistry.getUsername());
		assertEquals(7, ItemRegistry.getInventory().findSlot(ShipItem.HEALTH_BONUS_II).getCount());
		assertEquals(WeaponType.SPLASH, ItemRegistry.getTier(1));
		assertEquals(ShipSkin.SK_VADIM_RED_STAR, ItemRegistry.getCurrentLevel());
		// The secondary profile keeps its own ship and cards, apart from the primary one.
		ItemRegistry.selectSecondaryProfile();
		assertEquals(ShipType.SHIP_BORIS, ItemRegistry.getWorld());
		assertEquals(ShipItem.MINES_BONUS_I, ItemRegistry.getCard(4));
		ItemRegistry.selectPrimaryProfile();
		assertEquals("bob", ((SocialContact) ItemRegistry.getSocial().getItems().get(0)).getName());
	}

	@Test
	public void loadoutRefusesLockedPicksAndAnEmptyWeaponSet() throws Exception {
		toProfile();
		// Weapons: slot 3 holds REFLECT, centred in the strip; REFLECT into slots 1, 2 and 4 too.
		tap(host, 663, 190, "WeaponPickMenu");
		// The taps on slots 1, 2 and 4, each followed by REFLECT at the strip's centre (385,48).
		for (float[] slot : new float[][] { { 173, 208 }, { 265, 234 }, { 485, 282 } }) {
			tap(host, slot[0], slot[1], "WeaponPickMenu");
			tap(host, 385, 48, "WeaponPickMenu");
		}
		// Reads the report once and drops it, so that the check below looks at text after this
		// point.
		host.report();
		tap(host, 720, 403, "WeaponPickMenu");
		assertTrue(host.report().contains("toast \"Please pick at least one weapon.\""));
		// SPLASH, right of REFLECT, is locked: picking it and then READY both offer it for sale.
		tap(host, 491, 48, "WeaponPickMenu");
		assertEquals(WeaponType.SPLASH.market.itemId, buyPage());
		tap(host, 720, 403, "WeaponPickMenu");
		assertEquals(WeaponType.SPLASH.market.itemId, buyPage());
		tap(host, 60, 420, "ProfileScreen");
		// Leaving with back keeps the loadout as it was before the picks.
		assertEquals(WeaponType.STANDARD, ItemRegistry.getTier(0));
		assertEquals(WeaponType.REFLECT, ItemRegistry.getTier(2));

		// A locked captain (ROBOT, next to VADIM) and a locked skin are offered, not taken.
		tap(host, 177, 120, "CrewSelectScreen");
		// One swipe moves from VADIM to ROBOT.
		swipe(host, 1);
		tap(host, 720, 403, "CrewSelectScreen");
		assertEquals(CrewMember.CREW_ROBOT.bundle.itemId, buyPage());
		tap(host, 60, 420, "ProfileScreen");
		assertEquals(CrewMember.CREW_VADIM, ItemRegistry.getMode());
		tap(host, 300, 430, "ShipManagerMenu");
		tap(host, 589, 420, "ShipManagerMenu");
		tap(host, 720, 403, "ShipManagerMenu");
		assertEquals(ShipSkin.SK_VADIM_SWEET_REVENGE.market.itemId, buyPage());
		tap(host, 60, 420, "ProfileScreen");
		assertEquals(ShipSkin.SK_VADIM_DEFAULT, ItemRegistry.getCurrentLevel());
	}

	@Test
	public void itemSlotsOpenByLevelAndOneItemPerTarget() throws Exception {
		// Level 25 opens slots 1 to 3 but not slot 5, which needs level 40.
		ItemRegistry.playerLevel = 25;
		ItemRegistry.setActiveCard(ShipItem.HEALTH_BONUS_I);
		ItemRegistry.setActiveCard(ShipItem.MULT_BONUS_I);
		ItemRegistry.setActiveCard(ShipItem.HEALTH_BONUS_II);
		toProfile();
		tap(host, 292, 150, "ItemManagerScreen");
		// The bag opens on the highest rarity held (uncommon). Slot 5 needs level 40: the pick
		// goes to slot 1.
		tap(host, 563, 57, "ItemManagerScreen");
		tap(host, 38, 230, "ItemManagerScreen");
		// Slots 3 and 2 from the common tab; the common health item replaces the uncommon one.
		tap(host, 346, 57, "ItemManagerScreen");
		tap(host, 149, 175, "ItemManagerScreen");
		tap(host, 38, 230, "ItemManagerScreen");
		tap(host, 237, 57, "ItemManagerScreen");
		tap(host, 115, 230, "ItemManagerScreen");
		tap(host, 720, 403, "ProfileScreen");
		ShipItem[] cards = new ShipItem[5];
		for (int i = 0; i < 5; i++) {
			cards[i] = ItemRegistry.getCard(i);
		}
		ShipItem none = ShipItem.ITEMEMPTY;
		// Index 0 is empty: the common health item put in index 2 displaced the uncommon one,
		// because only one item may serve each target.
		assertArrayEquals(new ShipItem[] { none, ShipItem.MULT_BONUS_I, ShipItem.HEALTH_BONUS_I, none, none }, cards);
	}

	@Test
	public void storeRefusesToSellAnOwnedItem() throws Exception {
		StorePackage bundle = BundleOffer.values()[0].bundle;
		tap(host, 35, 36, "ShipSelectionPanel");
		// The buy button of the first bundle.
		tap(host, 760, 416, "ShipSelectionPanel");
		assertEquals(bundle.itemId, buyPage());
		ItemRegistry.useUpgrade(bundle);
		tap(host, 760, 416, "ShipSelectionPanel");
		// An owned bundle opens no buy page at all.
		assertNull(buyPage());
	}
}
