/*
 * Stand-in for the game's servers, on the test class path only: the load balancer (port 36024),
 * the game server and the challenge server (both port 36021, the client's fixed port, so they sit
 * on two loopback addresses: the client tells a game's server by its host) and the notification
 * server (port 36022). It speaks the client's wire protocol (one line per message, AES with the
 * project's key, hex encoded, "DOMAIN:TYPE:fields" joined by ':') and does the servers' work in
 * memory: accounts, user lookup, random pairing, challenges, setups, shots, surrender, game lists,
 * reconnect and lost-game recovery, notification lines, the current client version (told at each
 * login once set) and server messages to the logged-in players.
 *
 * Start: new StandInServer("127.0.0.1", "127.0.0.2").start() (stop() ends it), or
 * java com.galsabex.standin.StandInServer [host [challengeHost]]. The client finds it when the
 * system property cosmonauts.server is the host.
 */
package com.galsabex.standin;

import com.galsabex.cosmonauts.crypto.AesCipher;
import com.galsabex.cosmonauts.crypto.HexCodec;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.Key;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;

import javax.crypto.Cipher;

public final class StandInServer {
	public static final int LOAD_BALANCER_PORT = 36024, GAME_PORT = 36021, NOTIFICATION_PORT = 36022;
	private static final int BALANCER = 0, GAME = 1, CHALLENGE = 2, NOTIFICATION = 3;

	private final String host, challengeHost;
	private final List<ServerSocket> listeners = new ArrayList<ServerSocket>();
	private final List<Thread> acceptors = new ArrayList<Thread>();
	private final List<Socket> sockets = new ArrayList<Socket>();
	private Cipher encrypter, decrypter;

	private final Map<String, User> users = new HashMap<String, User>();
	private final Map<Long, Game> games = new HashMap<Long, Game>();
	private final List<Conn> conns = new ArrayList<Conn>();
	private final Random random = new Random();
	private long nextGameId = 100000 + random.nextInt(900000);
	private Conn waiting;
	private String clientVersion;

	private static final class User {
		String name, password, email, facebookId;
		int experience;
		final Map<Integer, Integer> items = new TreeMap<Integer, Integer>();
		final List<String> notices = new ArrayList<String>();
	}

	/** Slot 0 shoots the odd turns, slot 1 the even ones. */
	private static final class Game {
		long id, seed;
		boolean challenge;
		int winner = -1;
		final String[] players = new String[2], setups = new String[2];
		final Conn[] conns = new Conn[2];
		final boolean[] joined = {true, true}, done = new boolean[2], wantsSetup = new boolean[2];
		final TreeMap<Integer, String> shots = new TreeMap<Integer, String>();
		final Set<String> wanted = new HashSet<String>();
	}

	private final class Conn {
		final BufferedWriter out;
		final boolean challengeRole;
		String user;

		Conn(Socket socket, boolean challengeRole) throws IOException {
			out = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream(), "UTF-8"));
			this.challengeRole = challengeRole;
		}

		void send(String message) {
			try {
				out.write(encrypt(message) + '\n');
				out.flush();
			} catch (IOException e) {
				// a closed client reads nothing more
			}
		}
	}

	public StandInServer(String host, String challengeHost) {
		this.host = host;
		this.challengeHost = challengeHost;
	}

	public static void main(String[] args) throws Exception {
		new StandInServer(args.length > 0 ? args[0] : "127.0.0.1", args.length > 1 ? args[1] : "127.0.0.2").start();
		Thread.currentThread().join();
	}

	public synchronized void start() throws Exception {
		// the same key object the client's AesCipher uses
		Field field = AesCipher.class.getDeclaredField("key");
		field.setAccessible(true);
		if (field.get(null) == null) {
			AesCipher.init();
		}
		Key key = (Key) field.get(null);
		encrypter = Cipher.getInstance("AES");
		encrypter.init(Cipher.ENCRYPT_MODE, key);
		decrypter = Cipher.getInstance("AES");
		decrypter.init(Cipher.DECRYPT_MODE, key);
		listen(host, LOAD_BALANCER_PORT, BALANCER);
		listen(host, GAME_PORT, GAME);
		listen(challengeHost, GAME_PORT, CHALLENGE);
		listen(host, NOTIFICATION_PORT, NOTIFICATION);
	}

	public void stop() {
		synchronized (this) {
			for (ServerSocket listener : listeners) {
				close(listener);
			}
			for (Socket socket : sockets) {
				close(socket);
			}
		}
		// a listener's port is free only once its accepting thread has left accept()
		for (Thread acceptor : acceptors) {
			try {
				acceptor.join(5000);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/** The current client version, told to every player at login. */
	public synchronized void setClientVersion(String version) {
		clientVersion = version;
	}

	/** A server message to every logged-in player. */
	public synchronized void announce(String text) {
		for (Conn c : conns) {
			if (c.user != null && !c.challengeRole) {
				c.send("AUTH:SERVERMESSAGE:" + text);
			}
		}
	}

	private void listen(String address, int port, final int kind) throws IOException {
		final ServerSocket listener = new ServerSocket(port, 50, InetAddress.getByName(address));
		listeners.add(listener);
		acceptors.add(daemon(new Runnable() {
			public void run() {
				try {
					while (true) {
						final Socket socket = listener.accept();
						synchronized (StandInServer.this) {
							sockets.add(socket);
						}
						daemon(new Runnable() {
							public void run() {
								serve(socket, kind);
							}
						});
					}
				} catch (IOException e) {
					// closed by stop()
				}
			}
		}));
	}

	private void serve(Socket socket, int kind) {
		Conn conn = null;
		try {
			conn = new Conn(socket, kind == CHALLENGE);
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
			if (kind == NOTIFICATION) {
				// the client sends its one request line as plain text
				String[] f = in.readLine().split(":", -1);
				synchronized (this) {
					User user = users.get(f[2].toLowerCase());
					for (int i = 0; user != null && i < user.notices.size(); i++) {
						conn.send("NOTIFICATION:NOTIFICATIONMESSAGE:" + user.notices.get(i));
					}
					if (user != null) {
						user.notices.clear();
					}
				}
				return;
			}
			synchronized (this) {
				conns.add(conn);
			}
			for (String line; (line = in.readLine()) != null;) {
				String message = line.equals(":") ? null : decrypt(line);
				if (message == null) {
					continue;
				}
				synchronized (this) {
					try {
						handle(conn, kind, message.split(":", -1));
					} catch (RuntimeException e) {
						// a malformed message is dropped
					}
				}
			}
		} catch (IOException | RuntimeException e) {
			// the client went away
		} finally {
			synchronized (this) {
				conns.remove(conn);
				sockets.remove(socket);
				if (waiting == conn) {
					waiting = null;
				}
			}
			close(socket);
		}
	}

	private void handle(Conn c, int kind, String[] f) {
		String type = f[1];
		if (kind == BALANCER) {
			if (type.equals("RANDOMSERVERREQUEST")) {
				c.send("LOADBALANCER:RANDOMSERVERASSIGNMESSAGE:" + host);
			} else if (type.equals("CHALLENGESERVERREQUEST")) {
				c.send("LOADBALANCER:CHALLENGESERVERASSIGNMENT:" + challengeHost);
			}
			return;
		}
		if (type.equals("AUTHDATA") || type.equals("NEWUSER")) {
			// fields: user name, password, e-mail, version, platform, device token
			authenticate(c, type.equals("NEWUSER"), f[2].toLowerCase(), f[3], f[4]);
			return;
		}
		User u = c.user == null ? null : users.get(c.user);
		if (u == null) {
			return;
		}
		if (type.equals("FACEBOOKID")) {
			boolean inUse = false;
			for (User other : users.values()) {
				inUse |= other != u && f[2].equals(other.facebookId);
			}
			if (!inUse) {
				u.facebookId = f[2];
			}
			c.send("AUTH:FACEBOOKIDINUSEMESSAGE:" + inUse);
		} else if (type.equals("USERNAMEVERIFICATIONREQUEST")) {
			c.send("USER:USERNAMEVERIFICATIONMESSAGE:" + f[2] + ":" + users.containsKey(f[2].toLowerCase()));
		} else if (type.equals("EXPERIENCEUPDATEMESSAGE")) {
			u.experience = Integer.parseInt(f[2]);
		} else if (type.equals("EXPERIENCEREQUEST")) {
			c.send("USER:EXPERIENCEUPDATEMESSAGE:" + u.experience);
		} else if (type.equals("ITEMCOUNTUPDATEMESSAGE")) {
			// item id, rarity, count
			u.items.put(Integer.valueOf(f[2]), Integer.valueOf(f[4]));
		} else if (type.equals("ITEMLISTREQUEST")) {
			String list = "";
			for (Map.Entry<Integer, Integer> item : u.items.entrySet()) {
				list += item.getKey() + "," + item.getValue() + ":";
			}
			c.send("USER:ITEMLISTUPDATEMESSAGE:" + list);
		} else if (type.equals("NEWGAMEREQUEST")) {
			if (waiting != null && !waiting.user.equals(u.name)) {
				Game g = newGame(false, waiting.user, waiting, u.name, c);
				waiting.send("GAMEPLAYER:NEWGAME:" + g.id + ":0:" + g.seed);
				c.send("GAMEPLAYER:NEWGAME:" + g.id + ":1:" + g.seed);
				waiting = null;
			} else {
				waiting = c;
			}
		} else if (type.equals("CHALLENGEGAMEREQUEST")) {
			challenge(c, u, f[3], f[5]);
		} else if (type.equals("GAMELISTREQUEST")) {
			String ids = "";
			for (Game g : games.values()) {
				int s = slot(g, u.name);
				if (s >= 0 && g.joined[s] && !g.done[s] && g.challenge == c.challengeRole) {
					ids += g.id + ",";
				}
			}
			c.send("PLAYER:GAMELISTMESSAGE:" + ids);
		} else if (type.equals("SERVERLISTREQUEST")) {
			for (Game g : games.values()) {
				int s = slot(g, u.name);
				if (s >= 0 && g.challenge && g.joined[s] && !g.done[s]) {
					c.send("PLAYER:SERVERLISTMESSAGE:" + challengeHost);
					break;
				}
			}
		} else {
			// the rest concern one game: its id is the GAME prefix or the first field
			Game g = games.get(Long.valueOf(f[0].matches("[0-9]+") ? f[0] : f[2]));
			int s = g == null ? -1 : slot(g, u.name);
			if (s >= 0) {
				g.conns[s] = c;
				play(c, g, s, type, f);
			}
		}
	}

	private void authenticate(Conn c, boolean newUser, String name, String password, String email) {
		User u = users.get(name);
		boolean emailInUse = false;
		boolean wrongLogin = false;
		if (u == null && newUser) {
			for (User other : users.values()) {
				emailInUse |= other.email.equalsIgnoreCase(email);
			}
			if (!emailInUse) {
				u = new User();
				u.name = name;
				u.password = password;
				u.email = email;
				users.put(name, u);
			}
		} else {
			// a sign-up for an account that exists is a login to it
			wrongLogin = u == null || !u.password.equals(password);
		}
		// the client reads the first flag as "e-mail in use", the second as "wrong login"
		c.send("AUTH:AUTHRESULT:" + emailInUse + ":" + wrongLogin);
		if (emailInUse || wrongLogin) {
			return;
		}
		c.user = name;
		if (clientVersion != null) {
			c.send("AUTH:CURRENTCLIENTVERSION:" + clientVersion);
		}
		for (Game g : games.values()) {
			if (!c.challengeRole && name.equals(g.players[0]) && !g.joined[0] && g.winner < 0) {
				offer(c, g);
			}
		}
	}

	private void challenge(Conn c, User u, String contactType, String contact) {
		// contact type 1 is a Facebook id, 2 a user name
		User opponent = null;
		for (User other : users.values()) {
			if (contactType.equals("1") ? contact.equals(other.facebookId) : other.name.equals(contact.toLowerCase())) {
				opponent = other;
			}
		}
		if (opponent == null || opponent == u) {
			c.send("PLAYER:OPPONENTNOTFOUND:" + contact);
			return;
		}
		// the challenged player is slot 0 and has yet to join
		Game g = newGame(true, opponent.name, null, u.name, c);
		g.joined[0] = false;
		c.send("GAMEPLAYER:NEWCHALLENGEGAME:" + g.id + ":1:" + g.seed);
		for (Conn other : conns) {
			if (opponent.name.equals(other.user) && !other.challengeRole) {
				offer(other, g);
			}
		}
		opponent.notices.add("New challenge from " + u.name + ":" + g.id);
	}

	private void offer(Conn c, Game g) {
		c.send("USER:PENDINGCHALLENGEMESSAGE:" + g.id + ":" + g.players[1] + ":" + challengeHost + ":" + g.seed);
	}

	private void play(Conn c, Game g, int s, String type, String[] f) {
		int o = 1 - s;
		if (type.equals("JOINCHALLENGEGAMEREQUEST")) {
			g.joined[s] = true;
		} else if (type.equals("GAMESETUPMESSAGE")) {
			g.setups[s] = join(f, 2);
			if (g.wantsSetup[o]) {
				g.wantsSetup[o] = false;
				sendTo(g, o, "GAMESETUPMESSAGE:" + g.setups[s]);
			}
		} else if (type.equals("GAMESETUPREQUEST")) {
			if (g.setups[o] != null) {
				c.send(g.id + ":GAMESETUPMESSAGE:" + g.setups[o]);
			} else {
				g.wantsSetup[s] = true;
			}
		} else if (type.equals("ATTACKDATAMESSAGE")) {
			// fields: weapon, power, angle, time, event count, events, game id, turn, 0
			int turn = Integer.parseInt(f[9]);
			if (shooter(turn) == s) {
				g.shots.put(turn, join(f, 2));
				if (g.wanted.remove(o + ":" + turn)) {
					sendTo(g, o, "ATTACKDATAMESSAGE:" + g.shots.get(turn));
				}
				users.get(g.players[o]).notices.add("New shot from " + g.players[s] + ":" + g.id);
			}
		} else if (type.equals("ATTACKDATAREQUEST")) {
			request(g, s, Integer.parseInt(f[3]));
		} else if (type.equals("SURRENDERGAMEMESSAGE")) {
			g.done[s] = true;
			if (g.winner < 0) {
				g.winner = o;
				sendTo(g, o, "VICTORYMESSAGE:" + g.id);
				users.get(g.players[o]).notices.add(g.players[s] + " surrendered:" + g.id);
			}
		} else if (type.equals("QUITGAMEMESSAGE")) {
			g.done[s] = true;
		} else if (type.equals("RECONNECTGAMEREQUEST")) {
			// fields: game id, game type, false, active index, turn count; the reply names the
			// first turn this server lacks, which the client sends again when it has played it
			int turns = g.shots.isEmpty() ? 0 : g.shots.lastKey();
			c.send(g.id + ":RECONNECTVERIFICATIONMESSAGE:" + g.id + ":" + (turns + 1));
			int turn = Integer.parseInt(f[6]);
			if (shooter(turn) == o) {
				request(g, s, turn);
			}
			if (g.winner == s) {
				c.send(g.id + ":VICTORYMESSAGE:" + g.id);
			}
		} else if (type.equals("LOSTGAMEREQUEST")) {
			c.send("GAMEPLAYER:LOSTGAMEMESSAGE:" + g.id + ":" + g.seed + ":" + s + ":" + (g.challenge ? 0 : 1) + ":recovered");
		} else if (type.equals("LOSTGAMEDATAREQUEST")) {
			for (int p = 0; p < 2; p++) {
				if (g.setups[p] != null) {
					c.send(g.id + ":GAMESETUPMESSAGEWITHPLAYERSLOT:" + g.setups[p] + ":" + p);
				}
			}
			for (String shot : g.shots.values()) {
				c.send(g.id + ":ATTACKDATAMESSAGE:" + shot);
			}
			c.send(g.id + ":LOSTGAMECOMPLETIONMESSAGE:" + g.id);
		}
	}

	/** Sends the opponent's shot of that turn now, or when it arrives. */
	private void request(Game g, int s, int turn) {
		if (g.shots.containsKey(turn) && shooter(turn) != s) {
			sendTo(g, s, "ATTACKDATAMESSAGE:" + g.shots.get(turn));
		} else {
			g.wanted.add(s + ":" + turn);
		}
	}

	private Game newGame(boolean challenge, String player0, Conn conn0, String player1, Conn conn1) {
		Game g = new Game();
		g.id = nextGameId++;
		g.seed = random.nextInt(Integer.MAX_VALUE);
		g.challenge = challenge;
		g.players[0] = player0;
		g.players[1] = player1;
		g.conns[0] = conn0;
		g.conns[1] = conn1;
		games.put(g.id, g);
		return g;
	}

	private void sendTo(Game g, int s, String message) {
		if (g.conns[s] != null) {
			g.conns[s].send(g.id + ":" + message);
		}
	}

	private static int slot(Game g, String user) {
		return user.equals(g.players[0]) ? 0 : user.equals(g.players[1]) ? 1 : -1;
	}

	private static int shooter(int turn) {
		return turn % 2 == 1 ? 0 : 1;
	}

	private static String join(String[] f, int from) {
		StringBuilder s = new StringBuilder(f[from]);
		for (int i = from + 1; i < f.length; i++) {
			s.append(':').append(f[i]);
		}
		return s.toString();
	}

	private synchronized String encrypt(String message) {
		try {
			return HexCodec.encode(encrypter.doFinal(message.getBytes("UTF-8")));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private synchronized String decrypt(String line) {
		try {
			return new String(decrypter.doFinal(HexCodec.decode(line)), "UTF-8");
		} catch (Exception e) {
			return null;
		}
	}

	private static Thread daemon(Runnable task) {
		Thread thread = new Thread(task, "StandInServer");
		thread.setDaemon(true);
		thread.start();
		return thread;
	}

	private static void close(java.io.Closeable closeable) {
		try {
			closeable.close();
		} catch (IOException e) {
			// already closed
		}
	}
}
