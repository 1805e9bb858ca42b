/*
 * Holds one two-player match: two PlayerState boards at indices 0 and 1, a fixed pool of 40
 * SpawnConfig map units, the map, the seed, several flags and a GameSlotState for the online
 * match. Each start method and restoreState picks the active side with setActiveIndex. The board
 * getters, turn parity and move handling all depend on that choice, and both indices are -1 until
 * it is made. Unit layout comes from spawnUnits, which reseeds the shared RandomSource with the
 * stored seed. Incoming turns arrive as index strings, are bounds-checked, written into a board's
 * items and slots, and sent through ClientThread; turn numbers come from the two boards' mission
 * counters.
 */
package com.galsabex.cosmonauts;

import com.galsabex.cosmonauts.a.protocol.GameType;
import com.galsabex.cosmonauts.connection.ClientThread;
import com.galsabex.cosmonauts.connection.GameSlotState;
import com.galsabex.math.MathUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class GameSession implements Serializable {

	/**
	 * Fixed pool of 40 reused slots; a slot's enabled flag marks it as placed, and placeUnit fills
	 * the first slot that is not enabled.
	 */
	private SpawnConfig[] units;
	/**
	 * When true, isActiveOnTurn reports every turn as active; it is set by startGame's locals
	 * argument, setSimulated and forfeit.
	 */
	private boolean simulated;
	/**
	 * Set by commitLocalTurn or when applyTurn fills a board other than the inactive one; read
	 * through hasOpponentTurn.
	 */
	private boolean turnDone;
	/**
	 * Set whenever a turn is written to the inactive board; read through hasLocalTurn.
	 */
	private boolean localTurnDone;
	private GameType connection;
	private String sessionKey;
	private MapType mapType;
	private long timestamp;
	/**
	 * Drives RandomSource in spawnUnits; it is -1 after reset, and init stores its timestamp
	 * argument here.
	 */
	private long seed;
	private PlayerState[] playerBoards = new PlayerState[2];
	/**
	 * Written as a pair by setActiveIndex; both are -1 after reset, so getActiveBoard and
	 * getInactiveBoard throw ArrayIndexOutOfBoundsException until a side is chosen.
	 */
	private int activeIndex;
	private int inactiveIndex;
	private boolean waiting;
	private boolean interactive;
	private boolean surrendered;
	private GameSlotState matchState;
	/**
	 * Takes the value 0 after reset and 4 after startGame; no other value is written in this
	 * class.
	 */
	private int phase;
	private int networkTurn;
	private TutorialItem timeMode;
	private String sessionLabel;

	/**
	 * Boards, units and matchState must exist before init runs, because init calls reset, which
	 * resets each of them.
	 */
	public GameSession() {
		this.playerBoards[0] = new PlayerState();
		this.playerBoards[1] = new PlayerState();
		this.units = new SpawnConfig[40];

		for(int i = 0; i < 40; ++i) {
			this.units[i] = new SpawnConfig();
		}

		this.matchState = new GameSlotState();
		this.init(MapType.MT_CRATER, -1L, true, false, true);
	}

	public void reset() {
		this.mapType = MapType.MT_CRATER;
		this.timestamp = 0L;
		this.seed = -1L;
		this.waiting = true;
		this.simulated = false;
		this.interactive = true;
		this.activeIndex = -1;
		this.inactiveIndex = -1;
		this.networkTurn = 1;
		this.playerBoards[0].reset();
		this.playerBoards[1].reset();

		for(int i = 0; i < 40; ++i) {
			this.units[i].reset();
		}

		this.sessionKey = "";
		this.sessionLabel = "";
		this.matchState.reset();
		this.phase = 0;
		this.timeMode = TutorialItem.TI_AIRTIME;
		this.turnDone = false;
		this.localTurnDone = false;
		this.surrendered = false;
	}

	public final void clearBoards() {
		this.playerBoards[0].resetMissions();
		this.playerBoards[1].resetMissions();
	}

	public final int getPhase() {
		return this.phase;
	}

	public final TutorialItem getTimeMode() {
		return this.timeMode;
	}

	/**
	 * reset runs first, so every field not overridden here keeps its default. The timestamp is
	 * forced to 0 and the ts argument becomes the seed, so hasStartTime is false after any init.
	 */
	private void init(MapType mt, long ts, boolean wt, boolean sim, boolean interactive) {
		this.reset();
		this.mapType = mt;
		this.timestamp = 0L;
		this.seed = ts;
		this.waiting = wt;
		this.simulated = sim;
		this.interactive = interactive;
	}

	/**
	 * Local start: the current time becomes the seed, locals sets simulated, input is disabled,
	 * and all 40 units are disabled rather than spawned.
	 */
	public final void startGame(MapType mt, boolean locals, TutorialItem ti) {
		this.init(mt, GameTimer.getTime(), false, locals, false);
		this.setActiveIndex(0);
		this.resetUnits();
		this.phase = 4;
		this.timeMode = ti;
	}

	public final void stopWaiting() {
		this.waiting = false;
	}

	public final boolean isWaiting() {
		return this.waiting;
	}

	public final void setSimulated() {
		this.simulated = true;
	}

	public final boolean isSimulated() {
		return this.simulated;
	}

	/**
	 * Asteroid-clearing stages: the opponent is an empty ship whose first slot is empty too (the
	 * practice dummies sit on an empty ship but carry a dummy weapon there).
	 */
	public final boolean isMineMission() {
		// No side is chosen once the session is reset (an online game is cleared when it ends).
		if (this.inactiveIndex < 0) {
			return false;
		}
		PlayerState opponent = this.getInactiveBoard();
		return opponent.getShipType() == ShipType.EMPTYSHIP && opponent.getSlots()[0].getWeaponType() == WeaponType.EMPTY_WEAPON;
	}

	public final void disableInput() {
		this.interactive = false;
	}

	public final boolean isInputEnabled() {
		return this.interactive;
	}

	/**
	 * Requires a chosen side; the board's current index is passed on, and the ship's first skin is
	 * always used.
	 */
	public final PlayerState setupSide(boolean active, String tag, CrewMember gm, ShipType st, WeaponType[] wes, int level) {
		int index = 0;
		PlayerState config;
		if(active) {
			index = this.activeIndex;
			config = this.getActiveBoard();
		} else {
			index = this.inactiveIndex;
			config = this.getInactiveBoard();
		}

		config.setupOpponent(tag, index, gm, st, st.skins[0], wes, level);
		return config;
	}

	/**
	 * The map is one of the first five gear entries. The current time is both the session seed,
	 * which spawnUnits feeds to RandomSource, and the seed of the AI opponent on the inactive
	 * board.
	 */
	public final void startRandomMatch() {
		long time = GameTimer.getTime();
		this.init(ItemRegistry.gear[RandomUtil.randomIntBelow(5)], time, true, false, true);
		this.setActiveIndex(0);
		this.playerBoards[this.activeIndex].startNewGame(this.activeIndex);
		this.playerBoards[this.inactiveIndex].startAiGame(this.inactiveIndex, time);
		this.spawnUnits();
	}

	/**
	 * Each side is built while its own ItemRegistry profile is selected, and the primary profile
	 * is selected again before spawning so it stays current afterwards.
	 */
	public final void startScriptedMatch() {
		this.init(ItemRegistry.gear[RandomUtil.randomIntBelow(5)], GameTimer.getTime(), true, false, true);
		this.setActiveIndex(0);
		ItemRegistry.selectPrimaryProfile();
		this.playerBoards[this.activeIndex].startNewGame(this.activeIndex);
		ItemRegistry.selectSecondaryProfile();
		this.playerBoards[this.inactiveIndex].startNewGame(this.inactiveIndex);
		ItemRegistry.selectPrimaryProfile();
		this.spawnUnits();
	}

	/**
	 * RandomSource is seeded before the map is drawn from the first five gear entries; the same
	 * seed also seeds the AI opponent and the unit layout, and input is disabled.
	 */
	public final void startMatchWithSeed(long seed) {
		RandomSource.seed(seed);
		this.init(ItemRegistry.gear[RandomSource.nextIntSeeded(5, seed)], seed, true, false, false);
		this.setActiveIndex(0);
		this.playerBoards[this.activeIndex].startNewGame(this.activeIndex);
		this.playerBoards[this.inactiveIndex].startAiGame(this.inactiveIndex, seed);
		this.spawnUnits();
	}

	/**
	 * Rebuilds the active board with startNewGame and flags the turn as done.
	 */
	public final void commitLocalTurn() {
		this.playerBoards[this.activeIndex].startNewGame(this.activeIndex);
		this.turnDone = true;
	}

	/**
	 * Writes a received loadout into board pi; an out-of-range pi or any failed check returns
	 * without changing state. For example, cardIds {"3","7"} put cards[3] and cards[7] into
	 * items[0] and items[1] and leave later items as they were. Each weapon id then configures the
	 * slot at the same position.
	 */
	public final void applyTurn(String modeId, String shipId, java.lang.String[] weaponIds, java.lang.String[] cardIds, String tag, String tierId, int pi) {
		if(pi < 0 || pi >= this.playerBoards.length) {
			return;
		}

		// Every id must parse and fall inside its catalog, and there may be no more cards or
		// weapons than the board has items or slots. A non-numeric id throws NumberFormatException
		// from isIndex instead of returning.
		if(!isIndex(modeId, ItemRegistry.modes.length) || !isIndex(shipId, ItemRegistry.worlds.length) || !isIndex(tierId, ItemRegistry.levels.length)
				|| cardIds.length > this.playerBoards[pi].getItems().length || !areIndices(cardIds, ItemRegistry.cards.length)
				|| weaponIds.length > this.playerBoards[pi].getSlots().length || !areIndices(weaponIds, WeaponType.values().length)) {
			return;
		}

		CrewMember mode = ItemRegistry.modes[Integer.parseInt(modeId)];
		ShipType ship = ItemRegistry.worlds[Integer.parseInt(shipId)];
		ShipSkin skin = ItemRegistry.levels[Integer.parseInt(tierId)];
		ShipItem[] items = this.playerBoards[pi].getItems();
		ShipItem[] cardsCatalog = ItemRegistry.cards;
		int sz = cardIds.length;
		int cardIndex = 0;

		int boardIndex;
		for(boardIndex = 0; boardIndex < sz; ++boardIndex) {
			String cardId = cardIds[boardIndex];
			int cidx = Integer.parseInt(cardId);
			ShipItem card = cardsCatalog[cidx];
			items[cardIndex] = card;
			++cardIndex;
		}

		PlayerLoadout[] loadouts = this.playerBoards[pi].getSlots();
		WeaponType[] weaponsCatalog = WeaponType.values();
		sz = weaponIds.length;
		boardIndex = 0;
		int weaponsLen = sz;

		int opponent;
		String weaponId;
		int i;
		for(opponent = 0; opponent < weaponsLen; ++opponent) {
			weaponId = weaponIds[opponent];
			i = Integer.parseInt(weaponId);
			WeaponType wt = weaponsCatalog[i];
			// Each slot receives the crew, the whole item array, its weapon, its own position and
			// the skin tier.
			loadouts[boardIndex].setLoadout(mode, items, wt, boardIndex, skin.tier);
			++boardIndex;
		}

		this.playerBoards[pi].setupPlayer(tag, pi, mode, ship, skin);
		// Player index 0 gives 2 and player index 1 gives 1; the value goes only to sendMove.
		opponent = pi == 0 ? 2 : 1;
		if(pi == this.inactiveIndex) {
			this.localTurnDone = true;
		} else {
			this.turnDone = true;
		}

		// No move is sent while the match waits in MGS_WAITING_LOST_DATA, but the board and flags
		// are still updated.
		if(this.matchState.getGameState() != MultiplayerGameState.MGS_WAITING_LOST_DATA) {
			ClientThread.getClient().sendMove(this, opponent);
		}

	}

	/**
	 * Works like applyTurn but always fills the inactive board and always sets localTurnDone. The
	 * code sent is 2 when the active index is 0, and 1 otherwise. There is no index check, so
	 * calling this before a side is chosen throws once the board is read.
	 */
	public final void applyLocalTurn(String modeId, String shipId, java.lang.String[] weaponIds, java.lang.String[] cardIds, String tag, String tierId) {
		if(!isIndex(modeId, ItemRegistry.modes.length) || !isIndex(shipId, ItemRegistry.worlds.length) || !isIndex(tierId, ItemRegistry.levels.length)
				|| cardIds.length > this.playerBoards[this.inactiveIndex].getItems().length || !areIndices(cardIds, ItemRegistry.cards.length)
				|| weaponIds.length > this.playerBoards[this.inactiveIndex].getSlots().length || !areIndices(weaponIds, WeaponType.values().length)) {
			return;
		}

		CrewMember mode = ItemRegistry.modes[Integer.parseInt(modeId)];
		ShipType ship = ItemRegistry.worlds[Integer.parseInt(shipId)];
		ShipSkin skin = ItemRegistry.levels[Integer.parseInt(tierId)];
		ShipItem[] items = this.playerBoards[this.inactiveIndex].getItems();
		ShipItem[] cardsCatalog = ItemRegistry.cards;
		int sz = cardIds.length;
		int cardIndex = 0;

		int boardIndex;
		for(boardIndex = 0; boardIndex < sz; ++boardIndex) {
			String cardId = cardIds[boardIndex];
			int cidx = Integer.parseInt(cardId);
			ShipItem card = cardsCatalog[cidx];
			items[cardIndex] = card;
			++cardIndex;
		}

		PlayerLoadout[] loadouts = this.playerBoards[this.inactiveIndex].getSlots();
		WeaponType[] wtCatalog = WeaponType.values();
		sz = weaponIds.length;
		boardIndex = 0;
		int weaponsLen = sz;

		int opponent;
		String weaponId;
		int i;
		for(opponent = 0; opponent < weaponsLen; ++opponent) {
			weaponId = weaponIds[opponent];
			i = Integer.parseInt(weaponId);
			WeaponType wt = wtCatalog[i];
			loadouts[boardIndex].setLoadout(mode, items, wt, boardIndex, skin.tier);
			++boardIndex;
		}

		this.playerBoards[this.inactiveIndex].setupPlayer(tag, this.inactiveIndex, mode, ship, skin);
		opponent = this.activeIndex == 0 ? 2 : 1;
		this.localTurnDone = true;
		if(this.matchState.getGameState() != MultiplayerGameState.MGS_WAITING_LOST_DATA) {
			ClientThread.getClient().sendMove(this, opponent);
		}

	}

	/**
	 * Parses with Integer.parseInt, so null or non-numeric text throws; for example, "5" against
	 * length 5 gives false and "4" gives true.
	 */
	private static boolean isIndex(String id, int length) {
		int index = Integer.parseInt(id);
		return index >= 0 && index < length;
	}

	/**
	 * Returns true for an empty array and stops at the first id that is out of range.
	 */
	private static boolean areIndices(String[] ids, int length) {
		for(String id : ids) {
			if(!isIndex(id, length)) {
				return false;
			}
		}

		return true;
	}

	public final PlayerState getActiveBoard() {
		return this.playerBoards[this.activeIndex];
	}

	public final PlayerState getInactiveBoard() {
		return this.playerBoards[this.inactiveIndex];
	}

	public final SpawnConfig[] getUnits() {
		return this.units;
	}

	public final MapType getMapType() {
		return this.mapType;
	}

	public final long getTimestamp() {
		return this.timestamp;
	}

	/**
	 * Turn numbers start at 1 and grow with both boards' mission counters; counters 2 and 1 give
	 * turn 4.
	 */
	public final int getTurnCount() {
		PlayerState ps0 = this.playerBoards[0];
		int count0 = ps0.getMissionCounter();
		PlayerState ps1 = this.playerBoards[1];
		int count1 = ps1.getMissionCounter();
		return 1 + count0 + count1;
	}

	/**
	 * Disabling every slot lets placeUnit treat all 40 as free.
	 */
	private void resetUnits() {
		for(int i = 0; i < 40; ++i) {
			this.units[i].setEnabled(false);
		}

	}

	/**
	 * Reseeds RandomSource with the session seed before placing any unit. Because all slots start
	 * disabled, the i-th map entry lands in slot i. Entries beyond 40 find no free slot and are
	 * skipped.
	 */
	private void spawnUnits() {
		RandomSource.seed(this.seed);
		MapType map = this.mapType;
		// This is a raw list, and every element is cast to MapTrigger when placed.
		ArrayList contents = map.contents;
		int count = contents.size();
		this.resetUnits();

		for(int i = 0; i < count; ++i) {
			SpawnConfig[] units = this.units;
			Object spawn = contents.get(i);
			placeUnit(units, (MapTrigger)spawn);
		}

		// Slots from the content count up to 39 become disabled MT_MINE entries at the origin;
		// with 40 or more entries this loop does nothing.
		while(count < 40) {
			this.units[count].set(0.0F, 0.0F, MapTrigger.MT_MINE, false, 0);
			++count;
		}

	}

	/**
	 * Returns the index of the slot filled, or -1 with nothing changed when every slot is enabled.
	 * The position is drawn inside the trigger's min/max box, then redrawn until it keeps its
	 * distance from every enabled unit. The slot being filled is still disabled, so it is never
	 * compared with itself.
	 */
	private static int placeUnit(SpawnConfig[] units, MapTrigger ut) {
		int count = units.length;
		SpawnConfig dst = null;

		int i = 0;
		while(true) {
			if(i >= count) {
				i = -1;
				break;
			}

			if(!units[i].isEnabled()) {
				dst = units[i];
				break;
			}

			++i;
		}

		if(dst != null) {
			float halfWidth = ut.width / 2.0F;
			float rangeX = ut.maxX - ut.minX;
			float rangeY = ut.maxY - ut.minY;
			float x = RandomSource.nextFloat() * rangeX + ut.minX;
			float y = RandomSource.nextFloat() * rangeY + ut.minY;
			boolean overlapping = true;
			float yOffset = 0.0F;

			// Re-roll the position while it is too close to an enabled unit, shifting it further down on each pass
			while(overlapping) {
				overlapping = false;
				int rand = 0;

				while(true) {
					if(rand >= count) {
						break;
					}

					SpawnConfig other = units[rand];
					if(other.isEnabled()) {
						float ox = other.getX();
						float oy = other.getY();
						MapTrigger ot = other.getType();
						// The required gap is both half widths plus 100, plus 350 for each planet
						// or moon involved. Two plain units of width 100 need 200, while a planet
						// beside a moon needs 900.
						float separation = ot.width / 2.0F + halfWidth + 100.0F;
						if(ut == MapTrigger.MT_PLANET) {
							separation += 350.0F;
						}

						if(ut == MapTrigger.MT_MOON) {
							separation += 350.0F;
						}

						if(ot == MapTrigger.MT_PLANET) {
							separation += 350.0F;
						}

						if(ot == MapTrigger.MT_MOON) {
							separation += 350.0F;
						}

						float dist = MathUtils.distance(ox, oy, x, y);
						// On a clash the position is redrawn and the scan carries on with the
						// remaining units; earlier units are checked again on the next pass.
						if(dist < separation) {
							overlapping = true;
							x = RandomSource.nextFloat() * rangeX + ut.minX;
							y = RandomSource.nextFloat() * rangeY + ut.minY + yOffset;
						}
					}

					++rand;
				}

				yOffset += 100.0F;
			}

			// Enabling the slot makes later placements keep their distance from it.
			dst.set(x, y, ut, true, 0);
		}

		return i;
	}

	/**
	 * Places a unit into the first mine whose state slot is disabled, then has that mine pick up
	 * the new state through updateState. Nothing happens when all slots are enabled.
	 */
	public static void placeUnitOnBoards(Mine[] mines, MapTrigger ut) {
		int count = mines.length;
		SpawnConfig[] units = new SpawnConfig[count];

		int i;
		for(i = 0; i < count; ++i) {
			units[i] = mines[i].getState();
		}

		i = placeUnit(units, ut);
		if(i != -1) {
			mines[i].updateState();
		}

	}

	/**
	 * Both boards must have started, and the match must be ready, in progress or forfeited by the
	 * opponent.
	 */
	public final boolean isReady() {
		boolean rdy = false;
		switch(this.matchState.getGameState()) {
		case MGS_GAME_READY:
		case MGS_OPPONENT_FORFEIT:
		case MGS_IN_PROGRESS:
			rdy = true;
			break;
		}

		return this.playerBoards[this.activeIndex].isStarted() && this.playerBoards[this.inactiveIndex].isStarted() && rdy;
	}

	public final boolean hasOpponentTurn() {
		return this.turnDone;
	}

	public final boolean hasLocalTurn() {
		return this.localTurnDone;
	}

	/**
	 * This getter and the two after it encode one field of the active board as its enum ordinal in
	 * decimal text.
	 */
	public final String getActiveClassCode() {
		PlayerState ps = this.playerBoards[this.activeIndex];
		CrewMember ct = ps.getCrew();
		return String.valueOf(ct.ordinal());
	}

	public final String getActiveTypeCode() {
		PlayerState ps = this.playerBoards[this.activeIndex];
		ShipType st = ps.getShipType();
		return String.valueOf(st.ordinal());
	}

	public final String getActiveModeCode() {
		PlayerState ps = this.playerBoards[this.activeIndex];
		ShipSkin gm = ps.getWeapon();
		return String.valueOf(gm.ordinal());
	}

	/**
	 * Appends a comma after every ordinal when there is more than one slot, trailing one included.
	 * Weapons 4, 0 and 2 give "4,0,2,", while a single slot gives just "4".
	 */
	public final String getActiveBoardCodes() {
		PlayerState ps = this.playerBoards[this.activeIndex];
		PlayerLoadout[] slots = ps.getSlots();
		int last = slots.length;
		String codes = "";
		int i = 0;

		for(int n = slots.length; i < n; ++i) {
			PlayerLoadout slot = slots[i];
			WeaponType weapon = slot.getWeaponType();
			codes = codes + weapon.ordinal();
			if(last > 1) {
				codes = codes + ",";
			}
		}

		return codes;
	}

	/**
	 * Returns "none" when the item array is null. Otherwise each ordinal is followed by a comma,
	 * so ordinals 3 and 7 give "3,7," and an empty array gives an empty string.
	 */
	public final String getActiveSlotCodes() {
		PlayerState ps = this.playerBoards[this.activeIndex];
		ShipItem[] cards = ps.getItems();
		String codes = "none";
		if(cards != null) {
			codes = "";
			int i = 0;

			for(int n = cards.length; i < n; ++i) {
				ShipItem card = cards[i];
				codes = codes + card.ordinal() + ",";
			}
		}

		return codes;
	}

	/**
	 * Rebuilds the map and layout from saved values without touching boards or flags. The map
	 * index is drawn with (2 + seed) * seed rather than the seed itself as in startMatchWithSeed,
	 * so seed 3 uses 15. The product wraps silently for large seeds.
	 */
	public final void restoreState(long ts, int active, long seed) {
		this.timestamp = ts;
		this.seed = seed;
		this.setActiveIndex(active);
		RandomSource.seed(seed);
		long mapSeed = (2L + seed) * seed;
		int mapIndex = RandomSource.nextIntSeeded(5, mapSeed);
		this.mapType = ItemRegistry.gear[mapIndex];
		this.spawnUnits();
	}

	/**
	 * Any index other than 0 makes the inactive side 0, so 1 gives 0 and 0 gives 1.
	 */
	private void setActiveIndex(int index) {
		this.activeIndex = index;
		if(index == 0) {
			this.inactiveIndex = 1;
		} else {
			this.inactiveIndex = 0;
		}

	}

	public final int getActiveIndex() {
		return this.activeIndex;
	}

	public final GameType getConnection() {
		return this.connection;
	}

	public final void setConnection(GameType conn) {
		this.connection = conn;
	}

	public final String getSessionKey() {
		return this.sessionKey;
	}

	public final void setMatchState(MultiplayerGameState state) {
		this.matchState.setGameState(state);
	}

	public final void applyMatchEvent(MultiplayerTurn event) {
		this.matchState.setPlayerState(event);
	}

	public final MultiplayerGameState getMatchState() {
		return this.matchState.getGameState();
	}

	public final GameSlotState getMatchStateHolder() {
		return this.matchState;
	}

	public final boolean isCurrentTurnActive() {
		int turn = this.getTurnCount();
		return this.isActiveOnTurn(turn);
	}

	/**
	 * Simulated sessions report every turn as active. Otherwise board 0 is active on odd turns and
	 * board 1 on even ones, so turn 1 is active for board 0. An activeIndex of -1 throws inside
	 * the try and yields false.
	 */
	public final boolean isActiveOnTurn(int turn) {
		byte active = 1;
		if(!this.simulated) {
			active = 0;

			try {
				int parity = turn % 2;
				boolean even = parity == 0;
				PlayerState bd = this.getActiveBoard();
				boolean first = bd == this.playerBoards[1];
				if(!first && !even || first && even) {
					active = 1;
				}
			} catch (ArrayIndexOutOfBoundsException e) {
				;
			}
		}

		return active != 0;
	}

	/**
	 * Only restoreState sets a non-zero timestamp here, and init always zeroes it.
	 */
	public final boolean hasStartTime() {
		return this.timestamp != 0L;
	}

	/**
	 * Setting simulated makes isActiveOnTurn report every turn as active from now on.
	 */
	public final void forfeit() {
		this.surrendered = true;
		this.waiting = false;
		this.simulated = true;
		this.interactive = false;
	}

	public final boolean isSurrendered() {
		return this.surrendered;
	}

	public final void advanceNetworkTurn() {
		System.out.println("Incrementing networkTurn from " + this.networkTurn + " to " + (this.networkTurn + 1));
		++this.networkTurn;
	}

	public final String getSessionLabel() {
		return this.sessionLabel;
	}

	public final void setSessionLabel(String label) {
		this.sessionLabel = label;
	}

	/**
	 * Chooses by the active board's own player index, not by activeIndex. For player 0, even turns
	 * give the inactive board's mission and odd turns the active one's, so turn 3 gives its own;
	 * any other player index reverses this. A negative odd turn leaves remainder -1, matches no
	 * case and returns null.
	 */
	public final TouchHistory getTurnBoard(int turn) {
		PlayerState ps = this.playerBoards[this.activeIndex];
		int pi = ps.getPlayerIndex();
		TouchHistory brd;
		switch(pi) {
		case 0:
			switch(turn % 2) {
			case 0:
				ps = this.playerBoards[this.inactiveIndex];
				brd = ps.getCurrentMission();
				return brd;
			case 1:
				ps = this.playerBoards[this.activeIndex];
				brd = ps.getCurrentMission();
				return brd;
			default:
				break;
			}
		default:
			switch(turn % 2) {
			case 0:
				ps = this.playerBoards[this.activeIndex];
				brd = ps.getCurrentMission();
				return brd;
			case 1:
				ps = this.playerBoards[this.inactiveIndex];
				brd = ps.getCurrentMission();
				return brd;
			}
		}

		brd = null;
		return brd;
	}

	/**
	 * Advances the mission of the same board that getTurnBoard would return for this turn; a
	 * negative odd turn advances nothing.
	 */
	public final void markBoardDone(int turn) {
		PlayerState ps = this.playerBoards[this.activeIndex];
		int pi = ps.getPlayerIndex();
		switch(pi) {
		case 0:
			switch(turn % 2) {
			case 0:
				ps = this.playerBoards[this.inactiveIndex];
				ps.advanceMission();
				return;
			case 1:
				ps = this.playerBoards[this.activeIndex];
				ps.advanceMission();
				return;
			default:
				break;
			}
		default:
			switch(turn % 2) {
			case 0:
				ps = this.playerBoards[this.activeIndex];
				ps.advanceMission();
				return;
			case 1:
				ps = this.playerBoards[this.inactiveIndex];
				ps.advanceMission();
				return;
			}
		}

	}
}
