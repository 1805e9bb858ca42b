/*
 * Drives a SocketConnection against a one-client listener set up in the test itself, which plays
 * the game server. Outgoing messages are read back as lines and decrypted with AesCipher to check
 * their text form. Incoming lines are encrypted the same way and then fetched either by game id or
 * by message domain through a polling helper. The listener is opened before connect, so that
 * accept can pick up the client queued in its backlog.
 */
package com.galsabex.cosmonauts.net2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.galsabex.cosmonauts.a.protocol.BooleanPairRecord;
import com.galsabex.cosmonauts.a.protocol.GameSetupMessage;
import com.galsabex.cosmonauts.a.protocol.PendingChallengeMessage;
import com.galsabex.cosmonauts.a.protocol.SequencedRecord;
import com.galsabex.cosmonauts.a.protocol.ServerEntryRecord;
import com.galsabex.cosmonauts.crypto.AesCipher;
import com.galsabex.cosmonauts.net.MessageDomain;
import com.galsabex.cosmonauts.net.MessageType;
import com.galsabex.cosmonauts.net.TypedMessage;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

import org.junit.Test;

/** The game transport's lines: AES and hex on the wire, records, and routing by domain and game. */
public class ProtocolTest {
	private static final String SERVER = System.getProperty("cosmonauts.server", "127.0.0.1");

	/**
	 * Calls connection.poll and looks for a message up to 100 times with 20 ms pauses, about two
	 * seconds in all. A non-null domain selects by domain and ignores game; otherwise game
	 * selects. On timeout it returns null, which the callers' dereferences turn into an error.
	 */
	private static TypedMessage poll(SocketConnection connection, MessageDomain domain, long game) throws Exception {
		for (int i = 0; i < 100; i++) {
			connection.poll();
			TypedMessage message = domain != null ? connection.getMessageOfType(domain) : connection.getMessage(game);
			if (message != null) {
				return message;
			}
			Thread.sleep(20);
		}
		return null;
	}

	@Test
	public void linesRoundTripThroughCipherAndRecordsAndAreRoutedByDomainAndGame() throws Exception {
		AesCipher.init();
		// the game server's port, on an address of its own
		String address = SERVER.substring(0, SERVER.lastIndexOf('.') + 1) + "3";
		// A backlog of 1 suffices for the single client, and connect below completes into that
		// backlog before accept runs.
		try (ServerSocket server = new ServerSocket(36021, 1, InetAddress.getByName(address))) {
			SocketConnection connection = new SocketConnection();
			connection.connect(address);
			assertTrue(connection.isConnected());
			Socket socket = server.accept();
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
			// Autoflush makes each println reach the socket at once, so the connection sees every
			// line without a close.
			PrintWriter out = new PrintWriter(socket.getOutputStream(), true);

			// out: a game message goes with its game id as prefix, one hex line of AES
			GameSetupMessage setup = new GameSetupMessage();
			// The eight arguments appear in order after the type tag, and the last one, 123456,
			// also becomes the line's game prefix.
			setup.set("0", "1", "3", "0,2,3,1,", "none", "alice", "2", 123456L);
			connection.sendMessage(new TypedMessage(MessageType.MT_GAMESETUPMESSAGE, setup));
			String line = in.readLine();
			// The pattern admits only lowercase digits, so the sender writes lowercase hex.
			assertTrue(line, line.matches("[0-9a-f]+"));
			// hex reads in either case
			assertEquals("123456:GAMESETUPMESSAGE:0:1:3:0,2,3,1,:none:alice:2:123456", AesCipher.decrypt(line.toUpperCase()));
			// a one-field game record goes under its own value, as it was read
			SequencedRecord seed = new SequencedRecord();
			seed.deserialize(Arrays.asList("RNGSEEDMESSAGE", "123456"));
			connection.sendMessage(new TypedMessage(MessageType.MT_RNGSEEDMESSAGE, seed));
			// The record's one field, 123456, serves as its game prefix too.
			assertEquals("123456:RNGSEEDMESSAGE:123456", AesCipher.decrypt(in.readLine()));

			// in: only games asked for get a queue; keep-alive lines are skipped
			connection.removeMessage(123456L);
			out.println(":");
			out.println(AesCipher.encrypt("654321:GAMESETUPMESSAGE:0:1:3:0,2,3,1,:none:carol:2:654321"));
			out.println(AesCipher.encrypt("123456:GAMESETUPMESSAGE:4:1:3:0,2,3,1,:none:bob:2:123456"));
			out.println(AesCipher.encrypt("123456:ATTACKDATAMESSAGE:0:749.75:0.25:21185:2:2,1.88,0,0<1,0.5,3,4:123456:3:0"));
			out.println(AesCipher.encrypt("AUTH:AUTHRESULT:false:true"));
			out.println(AesCipher.encrypt("USER:PENDINGCHALLENGEMESSAGE:864851:bob:127.0.0.2:1974062839"));

			// Of the three game lines, only the first for 123456 comes back here. Its fields map
			// in order: 4 to class code, 1 to type code, the board list to four codes despite its
			// trailing comma, none to no slot codes, bob to board timestamp and 2 to map type.
			TypedMessage message = poll(connection, null, 123456L);
			assertEquals(MessageType.MT_GAMESETUPMESSAGE, message.getType());
			GameSetupMessage theirs = (GameSetupMessage) message.getMessage();
			assertEquals("bob", theirs.getBoardTimestamp());
			assertEquals("4", theirs.getClassCode());
			assertEquals("1", theirs.getTypeCode());
			assertArrayEquals(new String[] {"0", "2", "3", "1"}, theirs.getBoardCodes());
			assertEquals(0, theirs.getSlotCodes().length);
			assertEquals("2", theirs.getMapType());
			assertEquals(123456L, theirs.getValue());

			// This is the second 123456 line. 0, 749.75, 0.25 and 21185 give port, ratio, weight
			// and last seen, the tag field splits at '<' into two entries, and the 3 after the
			// game id gives the slot.
			ServerEntryRecord shot = (ServerEntryRecord) poll(connection, null, 123456L).getMessage();
			assertEquals(0, shot.getPort());
			assertEquals(749.75f, shot.getRatio(), 0);
			assertEquals(0.25f, shot.getWeight(), 0);
			assertEquals(21185L, shot.getLastSeen());
			assertArrayEquals(new String[] {"2,1.88,0,0", "1,0.5,3,4"}, shot.getTags());
			assertEquals(3, shot.getSlot());
			// The carol line for 654321 was sent yet is not queued under that id.
			assertNull(connection.getMessage(654321L));

			// Non-game lines are selected by their AUTH or USER prefix, so the game argument is
			// unused here; false and true give enabled and visible.
			BooleanPairRecord auth = (BooleanPairRecord) poll(connection, MessageDomain.MD_AUTH, 0).getMessage();
			assertFalse(auth.isEnabled());
			assertTrue(auth.isVisible());

			PendingChallengeMessage challenge = (PendingChallengeMessage) poll(connection, MessageDomain.MD_USER, 0).getMessage();
			assertEquals(864851L, challenge.getToken());
			assertEquals("bob", challenge.getSessionId());
			assertEquals("127.0.0.2", challenge.getOpponentName());
			assertEquals(1974062839L, challenge.getExpiry());
			// Both 123456 messages have been taken, so nothing is left for that game.
			assertNull(connection.getMessage(123456L));
			connection.close();
			socket.close();
		}
		// a line that is no hex of whole bytes is refused
		try {
			// Three hex digits make one and a half bytes.
			AesCipher.decrypt("abc");
			fail();
		} catch (IOException e) {
			// refused
		}
	}
}
