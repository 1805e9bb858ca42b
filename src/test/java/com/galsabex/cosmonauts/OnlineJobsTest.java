/*
 * Plays the online features through the game's screens while a Peer, a second player on its own
 * socket, speaks the line protocol. Each line is encrypted with AesCipher, its fields are joined
 * by colons and its message type sits in field 1. Tests send requests from the peer and wait in
 * expect or until; both step game time by 100 ms for at most 40000 ms, so the game can answer
 * while the test waits. Several tests take back a message the game sent for alice and resend it,
 * with a field changed, as bob's. tearDown closes the peer's socket and then finishes the host.
 */
package com.galsabex.cosmonauts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.galsabex.cosmonauts.connection.ClientThread;
import com.galsabex.cosmonauts.connection.GameClient;
import com.galsabex.cosmonauts.crypto.AesCipher;
import com.galsabex.cosmonauts.net2.ConnectionManager;
import com.galsabex.engine.TexturedSprite;
import com.galsabex.host.GameHost;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The online jobs, played through the game's own screens and login form against the stand-in
 * servers; the opponent is a second player speaking the protocol on its own connection.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameHost.SCREEN)
public class OnlineJobsTest {
	/**
	 * Read from the cosmonauts.server system property, loopback by default.
	 */
	static final String SERVER = System.getProperty("cosmonauts.server", "127.0.0.1");
	static final String CHALLENGE_SERVER = SERVER.substring(0, SERVER.lastIndexOf('.') + 1) + "2";

	@Rule
	public TemporaryFolder dataDir = new TemporaryFolder();
	private GameHost host;
	/**
	 * tearDown closes only this peer; any other Peer a test makes is its own to close.
	 */
	private Peer peer;

	/** The second player: protocol lines on its own connection to a stand-in server. */
	final class Peer {
		final Socket socket;
		final PrintWriter out;
		/**
		 * Filled by the reader thread with decrypted lines and drained by expect.
		 */
		final BlockingQueue<String> in = new LinkedBlockingQueue<String>();

		Peer(String address, String name) throws Exception {
			this(address, name, "pw");
		}

		Peer(String address, String name, String password) throws Exception {
			socket = new Socket(address, 36021);
			// Auto-flush on println, so each message leaves at once.
			out = new PrintWriter(socket.getOutputStream(), true);
			final BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
			// A daemon thread reads and decrypts lines until the stream ends. Any exception, such
			// as the socket being closed, ends it silently, and as a daemon it does not keep the
			// JVM running.
			Thread thread = new Thread() {
				public void run() {
					try {
						for (String line; (line = reader.readLine()) != null;) {
							in.add(AesCipher.decrypt(line));
						}
					} catch (Exception e) {
						// closed
					}
				}
			};
			thread.setDaemon(true);
			thread.start();
			// Every Peer registers its name as a new account as soon as it connects, with the
			// password pw unless another is given.
			send("AUTH:NEWUSER:" + name + ":" + password + ":" + name + "@example.com:1.29:1:nullToken");
			// The constructor fails unless field 3 of the AUTHRESULT answer is "false".
			assertEquals("false", expect("AUTHRESULT")[3]);
		}

		void send(String message) {
			out.println(AesCipher.encrypt(message));
		}

		/** The fields of the next message of that type (others are skipped), while the game runs. */
		String[] expect(String type) throws Exception {
			// Each round takes one queued line or, when none is there, passes 100 ms of game time.
			// Lines of other types are consumed and lost, and every round counts 100 toward the
			// limit of 40000.
			for (int waited = 0; waited < 40000; waited += 100) {
				String line = in.poll();
				if (line == null) {
					host.pass(100);
				} else if (line.split(":")[1].equals(type)) {
					// The -1 limit keeps trailing empty fields, so a line ending in
					// "GAMELISTMESSAGE:" still yields an empty field 2 instead of a shorter array.
					return line.split(":", -1);
				}
			}
			throw new AssertionError("no " + type + ", screen " + host.report());
		}
	}

	interface Check {
		boolean ok() throws Exception;
	}

	@After
	public void tearDown() throws Exception {
		if (peer != null) {
			// Closing the socket first ends the peer's reader thread.
			peer.socket.close();
		}
		if (host != null) {
			host.finish();
		}
	}

	private void until(String what, Check check) throws Exception {
		// Same stepping as expect: checked before each 100 ms of game time, up to 40000 ms.
		for (int waited = 0; waited < 40000; waited += 100) {
			if (check.ok()) {
				return;
			}
			host.pass(100);
		}
		throw new AssertionError("waited for " + what + ", screen " + host.report());
	}

	private void untilToast(String text) throws Exception {
		// Robolectric's showedToast matches any toast shown so far in the test, not only the
		// latest.
		until("toast " + text, () -> ShadowToast.showedToast(text));
	}

	private static boolean loggedIn() {
		return ClientThread.getClient().isSearching();
	}

	/** MULTI, then ONLINE: the game asks for a login, first with the beta notice, then the panel. */
	private void openLoginPanel() throws Exception {
		// A host that the test launched earlier is reused, so it can be prepared before the menu
		// taps.
		if (host == null) {
			host = GameHost.launch(dataDir.getRoot());
		}
		host.tap(648, 384);
		host.tap(274, 270);
		host.tap(599, 393);
		// The panel has field 0 for the name and field 1 for the password; NEW ACCOUNT adds field
		// 2 for the e-mail.
		assertEquals(2, host.fields().size());
	}

	/** A new account through the login panel's NEW ACCOUNT button (it asks for the e-mail). */
	private void signUp(String name) throws Exception {
		openLoginPanel();
		host.run("type 0 " + name);
		host.run("type 1 secret");
		// The first NEW ACCOUNT tap asks for the e-mail, and the second one sends the account.
		host.tap(558, 294);
		host.run("type 2 " + name + "@example.com");
		host.tap(558, 294);
		until("login", () -> loggedIn());
		// (274,270) is ONLINE again, now leading into the online menu.
		host.tap(274, 270);
		assertEquals("OnlineMenu", host.screen());
	}

	private static GameSession slot(int i) {
		// Slot i of the game list cached on this device.
		return ItemRegistry.getCacheStore().getPlayer(i);
	}

	private BattleScreen battle() throws Exception {
		// Takes the same path to the shown screen as BattleJobsTest.shown, but the cast throws
		// ClassCastException when no battle is shown.
		Object thread = field(GameSurfaceView.class, "renderThread").get(field(GameHost.class, "view").get(host));
		return (BattleScreen) field(thread.getClass(), "currentScreen").get(thread);
	}

	private static Field field(Class<?> owner, String name) throws Exception {
		// Looks only at fields that the class declares itself, not at inherited ones.
		Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	@Test
	public void newAccountLogsInAndLogsInAgainAtTheNextStart() throws Exception {
		signUp("alice");
		assertEquals("alice", ItemRegistry.username);
		// A new launch on the same data folder must log in by itself with the stored account.
		host.finish();
		host = GameHost.launch(dataDir.getRoot());
		until("login at start", () -> loggedIn());
		host.tap(648, 384);
		host.tap(274, 270);
		assertEquals("OnlineMenu", host.screen());
	}

	@Test
	public void wrongPasswordRefusedThenLoginBringsTheServersExperience() throws Exception {
		openLoginPanel();
		peer = new Peer(SERVER, "carol");
		// Carol's experience is set to 300 on the server before the game logs in; after its login
		// the game holds 300 and level 3.
		peer.send("USER:EXPERIENCEUPDATEMESSAGE:300");
		host.run("type 0 carol");
		host.run("type 1 wrong");
		// (123,300) is the panel's login button, unlike NEW ACCOUNT at (558,294).
		host.tap(123, 300);
		untilToast("The username or password you entered is incorrect.");
		// logged out: the name is forgotten and the panel asks again
		assertEquals("", ItemRegistry.username);
		assertEquals(2, host.fields().size());
		assertFalse(loggedIn());
		// Typed with a capital, yet the login below succeeds for carol's account.
		host.run("type 0 Carol");
		host.run("type 1 pw");
		host.tap(123, 300);
		until("login", () -> loggedIn() && ItemRegistry.getExperience() == 300);
		assertEquals(3, ItemRegistry.playerLevel);
		host.tap(274, 270);
		assertEquals("OnlineMenu", host.screen());
	}

	@Test
	public void friendAddedByNameOrReportedNotFound() throws Exception {
		signUp("alice");
		peer = new Peer(SERVER, "bob");
		// (650,428) opens the friends list and (300,250) its name form, sent here by enter.
		host.tap(650, 428);
		assertEquals("FriendScreen", host.screen());
		host.tap(300, 250);
		host.run("type 0 bob");
		host.run("enter 0");
		untilToast("Added bob to friends list.");
		List<?> friends = ItemRegistry.getSocial().getItems();
		assertEquals("bob", ((SocialContact) friends.get(0)).getName());
		host.tap(300, 250);
		host.run("type 0 zed");
		// This time the form is sent by the tap at (770,20) instead of enter.
		host.tap(770, 20);
		untilToast("Player zed not found.");
		assertEquals(1, friends.size());
	}

	/** alice finds bob at random, and takes the first turn: returns the game id. */
	private String randomMatchFirstTurn() throws Exception {
		signUp("alice");
		host.tap(440, 212);
		assertEquals("ProfileScreen", host.screen());
		host.tap(720, 400);
		peer = new Peer(SERVER, "bob");
		// bob asks for a random game and gets its id in field 2 of NEWGAME, while alice waits
		// after the profile's READY.
		peer.send("PLAYER:NEWGAMEREQUEST:");
		String id = peer.expect("NEWGAME")[2];
		// bob asks for the game's setup and gets alice's, which names her in field 7; with that
		// field changed to bob, it goes back as his own.
		peer.send(id + ":GAMESETUPREQUEST:" + id);
		String[] setup = peer.expect("GAMESETUPMESSAGE");
		assertEquals("alice", setup[7]);
		setup[7] = "bob";
		peer.send(String.join(":", setup));
		until("game ready", () -> slot(0).getMatchState() == MultiplayerGameState.MGS_IN_PROGRESS);
		assertEquals("bob", slot(0).getInactiveBoard().getName());
		// (440,305) is the online menu's first slot, opening its battle.
		host.tap(440, 305);
		until("own turn", () -> "OnlineGameManager".equals(host.screen()) && battle().turnPhase == BattlePhase.FREE);
		// aim by dragging the crosshair, fire by tapping it
		host.drag(400, 96, 600, 150);
		host.tap(600, 150);
		return id;
	}

	/** bob answers alice's shot of turn 1 with the same shot as his turn 2. */
	private void answerShot(String id) throws Exception {
		// bob fetches alice's shot of turn 1, renumbers field 9 to turn 2 and sends it back as
		// his.
		peer.send(id + ":ATTACKDATAREQUEST:" + id + ":1");
		String[] shot = peer.expect("ATTACKDATAMESSAGE");
		assertEquals("1", shot[9]);
		shot[9] = "2";
		peer.send(String.join(":", shot));
	}

	@Test
	public void randomMatchTurnEachWayThenTheOpponentSurrenders() throws Exception {
		String id = randomMatchFirstTurn();
		answerShot(id);
		// A turn count of 3 means that bob's shot was played and it is alice's turn again.
		until("the opponent's shot played", () -> slot(0).getTurnCount() == 3 && battle().turnPhase == BattlePhase.FREE);
		peer.send(id + ":SURRENDERGAMEMESSAGE:" + id);
		until("the win shown", () -> over());
		TexturedSprite sign = (TexturedSprite) field(MatchResultScreen.class, "resultSign").get(battle().resultScreen);
		assertEquals(ImageResource.WINSIGN.ordinal(), sign.getTextureId());
	}

	@Test
	public void gameLeftMidwayIsResumedAtTheNextStart() throws Exception {
		String id = randomMatchFirstTurn();
		// A turn count of 2 marks alice's shot as sent before the host is left.
		until("the shot sent", () -> slot(0).getTurnCount() == 2);
		// left while bob plays his turn; the next start logs in, finds the game and gets his shot
		host = host.restart(() -> { });
		answerShot(id);
		until("login at start", () -> loggedIn());
		host.tap(648, 384);
		host.tap(274, 270);
		until("the game back", () -> slot(0).getMatchState() == MultiplayerGameState.MGS_IN_PROGRESS);
		assertEquals("bob", slot(0).getInactiveBoard().getName());
		host.tap(440, 305);
		until("bob's shot played", () -> "OnlineGameManager".equals(host.screen()) && slot(0).getTurnCount() == 3 && battle().turnPhase == BattlePhase.FREE);
	}

	@Test
	public void randomMatchPlayedToItsEndAfterTwentyTurns() throws Exception {
		String id = randomMatchFirstTurn();
		// bob misses every shot: after turn 20 the tiebreaker drains both ships, if none fell before
		boolean playing = true;
		// bob plays the even turns, so t runs 2, 4, 6…, and the loop ends as soon as alice's turn
		// does not come back FREE.
		for (int turn = 2; playing; turn += 2) {
			final int t = turn;
			until("alice's shot", () -> slot(0).getTurnCount() == t || over());
			// A fixed shot for bob, with the game id and turn t in fields 8 and 9, the same places
			// as in answerShot.
			peer.send(id + ":ATTACKDATAMESSAGE:0:0.0:0.0:1000:1:2,1.0,0,0:" + id + ":" + t + ":0");
			// && binds before ||: the wait ends on turn t + 1 in the FREE phase, on the TIEBREAKER
			// phase, or on the game being over.
			until("alice's turn", () -> slot(0).getTurnCount() == t + 1 && battle().turnPhase == BattlePhase.FREE || battle().turnPhase == BattlePhase.TIEBREAKER || over());
			playing = battle().turnPhase == BattlePhase.FREE;
			if (playing) {
				host.drag(400, 96, 600, 150);
				host.tap(600, 150);
			}
		}
		// The slot freed and gameOver set, together, mark the end.
		until("the end", () -> slot(0).getMatchState() == MultiplayerGameState.MGS_UNUSED && over());
		TexturedSprite sign = (TexturedSprite) field(MatchResultScreen.class, "resultSign").get(battle().resultScreen);
		// The expected sign follows player one's remaining health: above 0 wins, 0 loses.
		assertEquals((battle().playerOne.getHp() > 0 ? ImageResource.WINSIGN : ImageResource.LOSESIGN).ordinal(), sign.getTextureId());
		// the server was told: the game is off alice's list, not to be resumed
		Peer alice = new Peer(SERVER, "alice", "secret");
		alice.send("PLAYER:GAMELISTREQUEST:");
		assertEquals("", alice.expect("GAMELISTMESSAGE")[2]);
	}

	private boolean over() throws Exception {
		// Reads BattleScreen's private gameOver flag on the shown battle.
		return field(BattleScreen.class, "gameOver").getBoolean(battle());
	}

	@Test
	public void challengeFromASecondPlayerAcceptedThenSurrendered() throws Exception {
		signUp("alice");
		peer = new Peer(CHALLENGE_SERVER, "bob");
		// bob challenges alice by name through the challenge server; NEWCHALLENGEGAME brings the
		// game id in field 2.
		peer.send("PLAYER:CHALLENGEGAMEREQUEST::2:0:alice");
		String id = peer.expect("NEWCHALLENGEGAME")[2];
		until("the challenge", () -> slot(0).getMatchState() == MultiplayerGameState.MGS_WAITING_FOR_SETUP);
		// The waiting slot is labelled with the challenger's name.
		assertEquals("bob", slot(0).getSessionLabel());
		// accept: the slot, then READY on the profile
		host.tap(440, 305);
		assertEquals("ProfileScreen", host.screen());
		host.tap(720, 400);
		// The same setup exchange as in randomMatchFirstTurn, without the check of field 7.
		peer.send(id + ":GAMESETUPREQUEST:" + id);
		String[] setup = peer.expect("GAMESETUPMESSAGE");
		setup[7] = "bob";
		peer.send(String.join(":", setup));
		until("game ready", () -> slot(0).getMatchState() == MultiplayerGameState.MGS_IN_PROGRESS);
		// surrender from the list: the slot's surrender button, then yes
		host.tap(160, 305);
		host.run("answer yes");
		// bob is told of his win for this game id, and alice's slot is freed with no further wait.
		assertEquals(id, peer.expect("VICTORYMESSAGE")[2]);
		assertEquals(MultiplayerGameState.MGS_UNUSED, slot(0).getMatchState());
	}

	@Test
	public void friendChallengedByNameThenUnknownAfterTheServersForgotHim() throws Exception {
		signUp("alice");
		peer = new Peer(SERVER, "bob");
		challengeFriend("bob");
		// bob learns of the challenge, with alice in field 3 of PENDINGCHALLENGEMESSAGE.
		assertEquals("alice", peer.expect("PENDINGCHALLENGEMESSAGE")[3]);
		// a second challenge goes through the server's session that is already listed
		host.tap(650, 428);
		host.tap(300, 445);
		host.tap(720, 400);
		until("the second game made", () -> slot(1).getMatchState() == MultiplayerGameState.MGS_GAME_FOUND);
		// The client's connection keeps one entry in serverList after both challenges, so the
		// second challenge used the session already listed.
		List<?> servers = (List<?>) field(ConnectionManager.class, "serverList").get(field(GameClient.class, "connection").get(ClientThread.getClient()));
		assertEquals(1, servers.size());
		// new servers know bob no more: the kept friend is refused
		host.finish();
		// After the relaunch the friend is still listed, but the same path to his challenge now
		// ends in the refusal toast.
		host = GameHost.launch(dataDir.getRoot());
		until("login at start", () -> loggedIn());
		host.tap(648, 384);
		host.tap(274, 270);
		host.tap(650, 428);
		host.tap(300, 445);
		host.tap(720, 400);
		untilToast("Unable to challenge player bob");
	}

	@Test
	public void challengeWhileClosedListedAtTheNextStartBesideAJoinedOne() throws Exception {
		signUp("dora");
		peer = new Peer(SERVER, "erik");
		challengeFriend("erik");
		Peer frank = new Peer(CHALLENGE_SERVER, "frank");
		// restart runs frank's challenge while the game is closed; at the next start it fills slot
		// 1, beside erik's game in slot 0.
		host = host.restart(() -> frank.send("PLAYER:CHALLENGEGAMEREQUEST::2:0:dora"));
		until("frank's challenge", () -> "frank".equals(slot(1).getSessionLabel()));
		// After another second of game time the menu must still open, so listing both games did
		// not stop the game.
		host.pass(1000);
		host.tap(648, 384);
		host.tap(274, 270);
		assertEquals("the game still runs", "OnlineMenu", host.screen());
		// frank is not held in the peer field, so the test closes his socket itself.
		frank.socket.close();
	}

	/** Adds the friend by name on the friends list and challenges him from his profile. */
	private void challengeFriend(String name) throws Exception {
		host.tap(650, 428);
		host.tap(300, 250);
		host.run("type 0 " + name);
		host.run("enter 0");
		untilToast("Added " + name + " to friends list.");
		host.tap(300, 445);
		assertEquals("ProfileScreen", host.screen());
		host.tap(720, 400);
		untilToast("Challenge Sent");
		until("the game made", () -> slot(0).getMatchState() == MultiplayerGameState.MGS_GAME_FOUND);
	}

	@Test
	public void versionCheckAndServerMessageShownAsToasts() throws Exception {
		host = GameHost.launch(dataDir.getRoot());
		// The host's server is set to version 1.1 before the sign-up, so the login brings the
		// out-of-date toast.
		host.server().setClientVersion("1.1");
		signUp("alice");
		untilToast("Game version is out of date, please update.");
		// with no app for the market link, a press on the update button is ignored
		shadowOf(Triton.activity.getApplication()).checkActivities(true);
		host.tap(60, 420);
		host.tap(60, 420);
		host.tap(400, 460);
		// Reaching SinglePlayerScreen through (648,240) shows that the game kept running after
		// those taps.
		host.tap(648, 240);
		assertEquals("SinglePlayerScreen", host.screen());
		host.server().announce("Maintenance at noon");
		untilToast("Maintenance at noon");
	}

	@Test
	public void notificationServicePostsTheNewChallenge() throws Exception {
		signUp("alice");
		peer = new Peer(CHALLENGE_SERVER, "bob");
		peer.send("PLAYER:CHALLENGEGAMEREQUEST::2:0:alice");
		NotificationManager manager = (NotificationManager) Triton.activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// the service polls 30 s after the login
		for (long end = System.currentTimeMillis() + 60000; shadowOf(manager).size() == 0 && System.currentTimeMillis() < end;) {
			host.pass(500);
		}
		// 98652 is the id under which the game posts its challenge notification.
		Notification notification = shadowOf(manager).getNotification(98652);
		assertEquals("New challenge from bob", notification.extras.getString(Notification.EXTRA_TEXT));
		assertEquals("Cosmonauts", notification.extras.getString(Notification.EXTRA_TITLE));
	}

	/** The login panel's and the friend form's checks, and the e-mail in use. */
	@Test
	public void loginPanelAndFriendNameRules() throws Exception {
		openLoginPanel();
		peer = new Peer(SERVER, "bob");
		// an empty name or password sends nothing; a new account needs its e-mail
		host.run("type 1 secret");
		host.tap(123, 300);
		host.run("type 0 alice");
		host.run("type 1");
		host.tap(123, 300);
		host.run("type 1 secret");
		// NEW ACCOUNT with both set only adds the e-mail field: a second later there are 3 fields
		// and no login.
		host.tap(558, 294);
		host.pass(1000);
		assertEquals(3, host.fields().size());
		assertFalse(loggedIn());
		// bob's e-mail in capitals is still refused as in use, and the game keeps no e-mail.
		host.run("type 2 BOB@example.com");
		host.tap(558, 294);
		untilToast("That email is already in use.");
		assertEquals("", ItemRegistry.email);
		host.run("type 0 alice");
		host.run("type 1 secret");
		host.tap(558, 294);
		host.run("type 2 alice@example.com");
		host.tap(558, 294);
		until("login", () -> loggedIn());
		host.tap(274, 270);
		host.tap(650, 428);
		// an empty or the own name is dropped without a word, a listed friend is refused
		for (String name : new String[] {"", "alice", "bob", "bob"}) {
			host.tap(300, 250);
			host.run("type 0 " + name);
			host.run("enter 0");
			if (name.equals("bob")) {
				until("the answer", () -> ItemRegistry.getSocial().getItems().size() == 1);
			}
		}
		untilToast("bob is already on your friends list.");
		assertEquals(1, ItemRegistry.getSocial().getItems().size());
		assertEquals(4, ShadowToast.shownToastCount());
	}
}
