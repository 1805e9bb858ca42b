package com.galsabex.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.android.vending.billing.MarketBillingService;
import com.galsabex.cosmonauts.ItemRegistry;
import com.galsabex.cosmonauts.StorePackage;
import com.galsabex.facebook.FacebookSession;
import com.galsabex.host.GameHost;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameHost.SCREEN)
public class BillingTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@After
	public void unpay() {
		// This runs after every test, so the market state of one test never reaches the next.
		MarketBillingService.reset();
	}

	/** Buying from each store tab opens the market's buy page; the user leaves it unpaid, nothing unlocks and the store still works. */
	@Test
	public void storePurchaseLeftUnpaidUnlocksNothing() throws Exception {
		GameHost host = GameHost.launch(folder.newFolder());
		host.tap(35, 36);
		assertEquals("ShipSelectionPanel", host.screen());
		// This drains pages opened before now, so the wait below counts only pages from the next
		// tap.
		buyPages();
		host.tap(781, 416);
		assertEquals(Arrays.asList("singleplayer_package"), waitForBuyPages(host, 1));
		host.tap(182, 35);
		assertEquals("ItemListScreen", host.screen());
		host.tap(781, 416);
		assertEquals(Arrays.asList("ship_skin_vadim_sweet_revenge"), waitForBuyPages(host, 1));
		host.tap(618, 35);
		assertEquals("StoreScreen", host.screen());
		host.tap(781, 416);
		assertEquals(Arrays.asList("basic_powerup"), waitForBuyPages(host, 1));
		// This gives late purchase handling time to run before the check that nothing unlocked.
		host.pass(1000);
		// MARKET_FREE is owned from the start. Any other entry would mean an unpaid page unlocked
		// something.
		assertEquals(Arrays.asList(StorePackage.MARKET_FREE), owned());
		host.tap(60, 420);
		assertEquals("MainMenuScreen", host.screen());
		host.finish();
	}

	/**
	 * A locked captain asks for its bundle: unpaid it stays locked; once the test pays, the same
	 * ask buys it through the market, the nonce check and the render thread, unlocks that bundle
	 * only (shown in a popup), and the captain can then be taken and is saved as bought.
	 */
	@Test
	public void paidPurchaseOfLockedCaptainUnlocksExactlyIt() throws Exception {
		File data = folder.newFolder();
		GameHost host = GameHost.launch(data);
		host.tap(648, 240);
		host.tap(525, 270);
		host.tap(177, 120);
		assertEquals("CrewSelectScreen", host.screen());
		buyPages();
		host.drag(700, 200, 400, 200);
		host.tap(720, 403);
		assertEquals(Arrays.asList("crew_robot_bundle"), waitForBuyPages(host, 1));
		host.pass(1000);
		assertEquals(Arrays.asList(StorePackage.MARKET_FREE), owned());

		// The market now answers as paid, so the same tap below completes the purchase.
		MarketBillingService.pay("crew_robot_bundle");
		host.tap(720, 403);
		// This allows at most 10 s of game time in 100 ms steps. The assertion below reports a
		// purchase that never lands.
		for (int waited = 0; !ItemRegistry.isUpgradePurchased(StorePackage.ROBOT_BUNDLE) && waited < 10000; waited += 100) {
			host.pass(100);
		}
		assertEquals(Arrays.asList(StorePackage.MARKET_FREE, StorePackage.ROBOT_BUNDLE), owned());
		// The render thread must have taken the queued purchase by now.
		assertFalse(PurchaseQueue.hasPending());
		assertEquals("CrewSelectScreen", host.screen());
		for (int shown = 0; shown < 4; shown++) {
			host.tap(599, 393); // the popup's ready button, once for each of the bundle's 4 pictures
		}
		host.tap(720, 403);
		assertEquals("ProfileScreen", host.screen());
		host.finish();
		// The preferences are read only after finish, once the game has written them.
		String prefs = new String(Files.readAllBytes(new File(data, "shared_prefs/cosmonautsSave.xml").toPath()));
		assertTrue(prefs.contains("name=\"PURCHASE" + StorePackage.ROBOT_BUNDLE.ordinal() + "\" value=\"true\""));
	}

	/** Purchase data is taken only with a nonce this game sent, once, and only for bought orders of known products. */
	@Test
	public void purchaseDataNeedsItsOwnNonce() throws Exception {
		new FacebookSession();
		ItemRegistry.load(RuntimeEnvironment.getApplication().getSharedPreferences("cosmonautsSave", 0));
		new BillingService().setContext(RuntimeEnvironment.getApplication());
		long nonce = NonceStore.generateNonce();
		// Three cases must be rejected: a nonce this game never generated, purchase state 2, and
		// an unknown product.
		purchaseStateChanged(nonce + 1, "crew_robot_bundle", 0);
		purchaseStateChanged(NonceStore.generateNonce(), "crew_robot_bundle", 2);
		purchaseStateChanged(NonceStore.generateNonce(), "no_such_product", 0);
		assertFalse(PurchaseQueue.hasPending());
		purchaseStateChanged(nonce, "crew_robot_bundle", 0);
		// This repeats the accepted message with the same nonce. A nonce is taken once, so only
		// one purchase may be queued.
		purchaseStateChanged(nonce, "crew_robot_bundle", 0);
		assertEquals(StorePackage.ROBOT_BUNDLE, PurchaseQueue.takePurchase().product);
		assertFalse(PurchaseQueue.hasPending());
	}

	private static void purchaseStateChanged(long nonce, String productId, int state) {
		// This is the shape of the market's signed data. Purchase state 0 is the one the game
		// takes as bought.
		String data = "{\"nonce\":" + nonce + ",\"orders\":[{\"productId\":\"" + productId
				+ "\",\"purchaseState\":" + state + ",\"purchaseTime\":1}]}";
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.vending.billing.PURCHASE_STATE_CHANGED")
				.setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra("inapp_signed_data", data));
		// The broadcast reaches its receiver only when the main looper runs.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The products of the market buy pages opened since the last call. */
	private static List<String> buyPages() {
		List<String> items = new ArrayList<String>();
		Intent started;
		// Each call removes the activity it returns, so every page is counted once.
		while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			items.add(started.getStringExtra("ITEM_ID"));
		}
		return items;
	}

	private static List<String> waitForBuyPages(GameHost host, int count) throws Exception {
		List<String> items = buyPages();
		// This can return fewer than count after 10 s, and the caller's equality check then fails.
		for (int waited = 0; items.size() < count && waited < 10000; waited += 100) {
			host.pass(100);
			items.addAll(buyPages());
		}
		return items;
	}

	private static List<StorePackage> owned() {
		List<StorePackage> owned = new ArrayList<StorePackage>();
		// Walking values() keeps the list in declaration order, which the expected lists follow.
		for (StorePackage item : StorePackage.values()) {
			if (ItemRegistry.isUpgradePurchased(item)) {
				owned.add(item);
			}
		}
		return owned;
	}
}
