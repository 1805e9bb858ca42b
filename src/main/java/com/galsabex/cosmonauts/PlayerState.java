/*
 * Holds one player's setup for a game: identity, crew, ship type and skin, credits and cost
 * limits, loadout slots, item slots and a mission history with a counter into it. The setup
 * methods all go through applyLoadout; startNewGame, startAiGame and setupOpponent then fill the
 * loadout slots. Those three, plus setupPlayer, recompute credits through updateCost, which routes
 * them through BonusCalculator.getShipHealth. The mission getters look up either by missionCounter
 * or by an index mapped through toPairIndex.
 */
package com.galsabex.cosmonauts;

import java.io.Serializable;

public final class PlayerState implements Serializable {
    private boolean started;
    private int playerIndex;
    private int credits;
    private PlayerLoadout[] slots;
    private int missionCounter;
    private TouchHistory[] missions;
    private CrewMember crew;
    private ShipType shipType;
    private ShipSkin weapon;
    private String name;
    private int lastCost;
    private int maxCost;
    private ShipItem[] itemSlots;

    public PlayerState() {
        // The arrays are built once with fixed sizes of four slots, ten missions and five items;
        // resets clear their contents in place.
        slots = new PlayerLoadout[4];
        for (int i = 0; i < 4; i++) {
            slots[i] = new PlayerLoadout();
        }
        missions = new TouchHistory[10];
        for (int i = 0; i < 10; i++) {
            missions[i] = new TouchHistory();
        }
        itemSlots = new ShipItem[5];
        // Must run after the arrays exist, since reset writes itemSlots and calls reset on each
        // slot.
        reset();
    }

    public final void reset() {
        // Default player: empty name, index 0, crew and ship VADIM with its first skin, 300
        // credits, maxCost 0, and every item slot set to ITEMEMPTY.
        this.applyLoadout("", 0, CrewMember.CREW_VADIM, ShipType.SHIP_VADIM, ShipType.SHIP_VADIM.skins[0], true, 300, 0);
        started = false;
        for (int i = 0; i < slots.length; i++) {
            slots[i].reset();
        }
        this.resetMissions();
    }

    public final void resetMissions() {
        missionCounter = 0;
        for (int i = 0; i < missions.length; i++) {
            missions[i].reset();
        }
    }

    public final void resetMissionCounter() {
        missionCounter = 0;
    }

    public final void setShipType(ShipType type) {
        shipType = type;
    }

    public final void setWeapon(ShipSkin skin) {
        weapon = skin;
    }

    /**
     * lastCost starts equal to credits, while cost goes to maxCost; missionCounter is zeroed but
     * the mission histories keep their contents.
     */
    private void applyLoadout(String name, int playerIdx, CrewMember crew, ShipType type,
                              ShipSkin weapon, boolean stub, int credits, int cost) {
        this.name = name;
        playerIndex = playerIdx;
        this.crew = crew;
        shipType = type;
        this.weapon = weapon;
        this.credits = credits;
        maxCost = cost;
        lastCost = credits;
        missionCounter = 0;

        // With stub false the item slots keep their old contents; startNewGame refills them
        // afterwards, while setupPlayer keeps whatever items were there.
        if (stub) {
            for (int i = 0; i < 5; i++) {
                itemSlots[i] = ShipItem.ITEMEMPTY;
            }
        }
    }

    public final int getCredits() {
        return credits;
    }

    public final void startNewGame(int index) {
        int i;
        int maxcost = ItemRegistry.getCurrentLevelLimit();
        this.applyLoadout(ItemRegistry.getUsername(),
                index,
                ItemRegistry.getMode(),
                ItemRegistry.getWorld(),
                ItemRegistry.getCurrentLevel(),
                false, 300, maxcost);
        i = 0;
        while (i < 5) {
            itemSlots[i] = ItemRegistry.getCard(i);
            i++;
        }
        for (i = 0; i < slots.length; i++) {
            // Slot i gets ItemRegistry.getTier(i) and the shared item array, so the five cards are
            // filled before this loop.
            slots[i].setLoadout(crew, itemSlots, ItemRegistry.getTier(i), i, maxcost);
        }
        this.updateCost();
        started = true;
    }

    public final void startAiGame(int n, long seed) {
        RandomSource.seed(seed);
        // Each pick uses w = seed + 1 scaled by its own factor; seed 10 gives w 11, so crew uses
        // 22, world 33, skin 44 and the slots 0, 55, 110 and 165.
        final long w = 1L + seed;
        CrewMember character = ItemRegistry.modes[RandomSource.nextIntSeeded(
                6, w * 2L)];
        ShipType world = ItemRegistry.worlds[RandomSource.nextIntSeeded(
                5, w * 3L)];
        final ShipSkin[] levels = world.skins;
        ShipSkin level = levels[RandomSource.nextIntSeeded(levels.length, w * 4L)];
        // The chosen skin's tier becomes the cost limit for all four slots.
        int maxcost = level.tier;
        applyLoadout("AI", n, character, world, level, true, 300, maxcost);
        WeaponType[] tiers = ItemRegistry.tiers;
        for (int i = 0; i < slots.length; i++) {
            slots[i].setLoadout(character, itemSlots, tiers[RandomSource.nextIntSeeded(
                    7, i * 5L * w)], i, maxcost);
        }
        // The first slot never starts with a reflect weapon
        if ((slots[0].getWeaponType()) == WeaponType.REFLECT) {
            slots[0].setLoadout(character, itemSlots, WeaponType.STANDARD, 0, maxcost);
        }
        this.updateCost();
    }

    public final void setupOpponent(String name, int id, CrewMember character, ShipType world, ShipSkin item, WeaponType[] weapons, int credits) {
        this.applyLoadout(name, id, character, world, item, true, credits, 0);
        for (int i = 0; i < slots.length; i++) {
            // weapons needs at least four entries, one per slot; a shorter array throws
            // ArrayIndexOutOfBoundsException.
            slots[i].setLoadout(character, itemSlots, weapons[i], i, 0);
        }
        this.updateCost();
        started = true;
    }

    public final String getName() {
        return name;
    }

    public final int getPlayerIndex() {
        return playerIndex;
    }

    public final CrewMember getCrew() {
        return crew;
    }

    public final ShipType getShipType() {
        return shipType;
    }

    public final PlayerLoadout[] getSlots() {
        return slots;
    }

    public final void advanceMission() {
        missionCounter++;
    }

    public final int getMissionCounter() {
        return missionCounter;
    }

    public final TouchHistory getMissionAt(int i) {
        // Out-of-range indexes give null, so getPreviousMission returns null while missionCounter
        // is 0, and getCurrentMission does once the counter reaches 10.
        return i >= 0 && i < missions.length ? missions[i] : null;
    }

    public final TouchHistory getPreviousMission() {
        return this.getMissionAt(missionCounter - 1);
    }

    public final TouchHistory getCurrentMission() {
        return this.getMissionAt(missionCounter);
    }

    public final boolean isAdWaiting() {
        TouchHistory j = this.getCurrentMission();
        return j != null ? j.getState() == AdState.ADS_WAITINGTOPLAY : false;
    }

    public final void updateCost() {
        // credits is fed back into getShipHealth, so a second call takes the last result as its
        // input; lastCost mirrors the new value.
        credits = BonusCalculator.getShipHealth(crew, itemSlots, credits);
        lastCost = credits;
    }

    public final void setupPlayer(String name, int playerIdx, CrewMember character, ShipType world, ShipSkin lvl) {
        applyLoadout(name, playerIdx, character, world, lvl, false, 300, 0);
        updateCost();
        started = true;
    }

    public final boolean isStarted() {
        return started;
    }

    public final ShipItem[] getItems() {
        return itemSlots;
    }

    public final ShipSkin getWeapon() {
        return weapon;
    }

    public final int getLastCost() {
        return lastCost;
    }

    public final int getMaxCost() {
        return maxCost;
    }

    public static int toPairIndex(int v) {
        // Even v maps to v / 2 - 1 and odd v to v / 2: 1 and 2 give 0, 3 and 4 give 1, and 0 gives
        // -1.
        int n = v % 2 == 0 ? 1 : 0;
        int z = v / 2;
        if (n != 0) {
            return z - 1;
        }
        return z;
    }

    public final TouchHistory getMissionByIndex(int v) {
        int j = PlayerState.toPairIndex(v);
        // Only v from 1 to 20 lands inside the ten histories; 0, or 21 and above, index out of
        // range and throw, unlike getMissionAt.
        return missions[j];
    }
}
