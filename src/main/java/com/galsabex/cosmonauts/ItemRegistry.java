/*
 * Holds the game's global player state in static fields: settings, account strings, experience and
 * level, episode mission results, store purchases, the loadout profiles and the item inventory.
 * load reads it from SharedPreferences, and save writes it back under the same keys. load must run
 * first, because it fills the cached enum arrays, the flat mission list and the purchase flags
 * that nearly every other method indexes. Loadout accessors go through whichever of two profile
 * slots the select methods chose, storing enum ordinals and decoding them through the cached
 * arrays. Card drops are rolled here, and server item scores are merged into the inventory, with
 * higher local scores sent back through ClientThread.
 */
package com.galsabex.cosmonauts;

import android.content.SharedPreferences;

import com.galsabex.cosmonauts.connection.ClientThread;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class ItemRegistry {

    public static boolean soundEnabled = true;
    public static String email = "";
    public static String username = "";
    public static String password = "";

    public static int getExperience() {
        return experience;
    }

    public static void setExperience(int i) {
        // The client is told only when the value actually changes. The call happens before the
        // field is updated, and it passes the new experience value.
        if(experience != i) {
            ClientThread.getClient().setLevel(i);
        }
        experience = i;
    }

    /**
     * Unlike setExperience, this updates playerLevel locally and does not notify the client.
     */
    public static void addExperience(int i) {
        // ignore negative values or experience going down
        if(i > experience) {
            // update experience
            experience = i;

            // update level
            int levelThreshold = 0;
            int levelInt = 0;
            // Each level l needs 25*l+125 more experience, so the running thresholds are 125, 275,
            // 450 and so on. For example, i=300 first falls under 450 at l=2, which gives level 3,
            // and i=100 gives level 1. After all 50 steps the threshold is 36875, so i at or above
            // that is clamped to 36875 at level 50.
            for(int l = 0; l < 50; l++) {
                // add to threshold
                levelThreshold += l * 25 + 125;

                // check against threshold
                if(levelThreshold > i) {
                    levelInt = l + 1;
                    break;
                }
                // level cap reached, clamp experience to the last threshold
                if(l == 49) {
                    experience = levelThreshold;
                    levelInt = 50;
                }
            }
            playerLevel = levelInt;
        }
    }

    public static QualityLevel getMemoryRating() {
        return memoryRating;
    }

    public static boolean isHighSpeed() {
        return speedSetting == Quality.HIGH;
    }

    /**
     * Missions are stored in one flat list, so the index is the sum of the mission counts (minAge)
     * of all earlier episodes plus m. For example, with counts 3 and 4, e=2 and m=1 map to
     * 3+4+1=8.
     */
    public static int getEpisodeMission(int e, int m) {
        int index = 0;
        for(int i = 0; i < e; i++) {
            index += episodes[i].minAge;
        }
        return getMissionValue(index + m);
    }

    /**
     * Returns the flat index even when it is out of range and setMissionValue stores nothing.
     */
    public static int setEpisodeMission(int e, int m, int r) {
        int index = 0;
        for(int i = 0; i < e; i++) {
            index += episodes[i].minAge;
        }
        index += m;
        setMissionValue(index, r);
        return index;
    }

    public static int getMissionValue(int i) {
        if(i < missionValues.size()) {
            return (Integer) missionValues.get(i);
        } else {
            // Past the end of the list, a mission reads as Integer.MAX_VALUE rather than throwing.
            return Integer.MAX_VALUE;
        }
    }

    public static void setMissionValue(int i, int r) {
        // Out-of-range writes are silently ignored, so the list never grows after load.
        if(i < missionValues.size()) {
            missionValues.set(i, r);
        }
    }

    public static void load(SharedPreferences prefs) {
        // These cached values() arrays are what the ordinal-based getters index into. Before load
        // runs they are null.
        modes = CrewMember.values();
        worlds = ShipType.values();
        levels = ShipSkin.values();
        tiers = WeaponType.values();
        cards = ShipItem.values();
        gear = MapType.values();
        upgrades = StorePackage.values();
        episodes = Episode.values();
        rollPool = new ArrayList();

        // episode mission ints
        missionValues = new ArrayList();
        // Keys take the form episode + "EPISODEMISSION" + mission, for example "1EPISODEMISSION2",
        // and -1 marks one never stored. The nested loop order fixes the flat index layout, and
        // save walks the same order so that indexes line up.
        for(int i = 0; i < episodes.length; i++) {
            for(int m = 0; m < episodes[i].minAge; m++) {
                int result = prefs.getInt(i + "EPISODEMISSION" + m, -1);
                missionValues.add(result);
            }
        }
        // starting mission is never -1
        if((Integer) missionValues.get(0) == -1) {
            missionValues.set(0, 0);
        }

        // powerups
        purchased = new boolean[upgrades.length];
        for(int i = 0; i < upgrades.length; i++) {
            purchased[i] = prefs.getBoolean("PURCHASE" + i, false);
        }
        // always own the free market
        purchased[StorePackage.MARKET_FREE.ordinal()] = true;

        // rating + speed
        memoryRating = QualityLevel.values()[prefs.getInt("memory", QualityLevel.UNTESTED.ordinal())];
        speedSetting = Quality.values()[prefs.getInt("speed", Quality.LOW.ordinal())];
        // Only 9 is compared in isSaveFromOtherVersion. A missing key defaults to 9, so it counts
        // as this version's save.
        lastTestedVersionCode = prefs.getInt("lastTestedVersionCode", 9);

        // user data
        soundEnabled = prefs.getBoolean("sound", true);
        email = prefs.getString("emailKey", "");
        username = prefs.getString("usernameKey", "");
        password = prefs.getString("passwordKey", "");
        experience = prefs.getInt("experienceValue", 0);
        playerLevel = prefs.getInt("playerLevel", 1);
        isFirstRun = prefs.getBoolean("isFirstRun", true);
        multiBetaRan = prefs.getBoolean("multiBetaRan", false);

        // default values
        activeProfileIndex = 0;
        isBattleRunning = false;
        isEpisodeRunning = false;
        selectionA = 0;
        selectionB = 0;
    }

    public static void save(SharedPreferences prefs) {
        SharedPreferences.Editor e = prefs.edit();

        // rating + speed
        e.putInt("lastTestedVersionCode", 9);
        e.putInt("memory", memoryRating.ordinal());
        e.putInt("speed", speedSetting.ordinal());

        // user data
        e.putBoolean("sound", soundEnabled);
        e.putString("emailKey", email);
        e.putString("usernameKey", username);
        e.putString("passwordKey", password);
        e.putInt("experienceValue", experience);
        e.putInt("playerLevel", playerLevel);

        // save episode missions
        int index = 0;
        // missionValues must still have the layout load built from the same episodes array, since
        // index is advanced in step with the keys.
        for(int i = 0; i < episodes.length; i++) {
            for(int m = 0; m < episodes[i].minAge; m++) {
                e.putInt(i + "EPISODEMISSION" + m, (Integer) missionValues.get(index));
                index++;
            }
        }

        // powerups
        for(int i = 0; i < upgrades.length; i++) {
            e.putBoolean("PURCHASE" + i, purchased[i]);
        }

        // booleans
        e.putBoolean("isFirstRun", false); // no longer first run
        e.putBoolean("multiBetaRan", multiBetaRan);

        // finish save operation
        e.commit();
    }

    /**
     * The profile stores only the ordinal. getWorld turns it back into a ShipType through the
     * worlds array.
     */
    public static void setWorld(ShipType i) {
        getActiveProfile().shipId = i.ordinal();
    }

    public static ShipType getWorld() {
        int index = getActiveProfile().shipId;
        return worlds[index];
    }

    public static void setMode(CrewMember i) {
        getActiveProfile().crewId = i.ordinal();
    }

    public static CrewMember getMode() {
        int index = getActiveProfile().crewId;
        return modes[index];
    }

    /**
     * i selects the weapon slot within the profile's weaponIds array. The same pattern holds for
     * cards and itemIds.
     */
    public static void setTier(int i, WeaponType j) {
        getActiveProfile().weaponIds[i] = j.ordinal();
    }

    public static WeaponType getTier(int i) {
        int index = getActiveProfile().weaponIds[i];
        return tiers[index];
    }

    public static void setCard(int i, ShipItem j) {
        getActiveProfile().itemIds[i] = j.ordinal();
    }

    public static ShipItem getCard(int i) {
        int index = getActiveProfile().itemIds[i];
        return cards[index];
    }

    public static ItemSlot getInventoryItem(int a, int b) {
        return inventory.getSlot(a, b);
    }

    public static void setActiveCard(ShipItem i) {
        inventory.addOne(i);
    }

    public static ShipItem getActiveCard() {
        return inventory.takeReadyItem();
    }

    public static int getInventoryCount() {
        return inventory.getTopCategory();
    }

    /**
     * For each incoming id, the first ShipItem with that itemId is found by a linear scan. Ids
     * with no matching item are skipped.
     */
    public static void mergeScores(Map m) {
        // m maps item ids to scores
        ShipItem[] tempCards = ShipItem.values();
        ShipItem tempCard;
        Set ids = m.keySet();
        int id;

        // update item list with higher scores
        for(Iterator it = ids.iterator(); it.hasNext();) {
            id = (Integer)it.next();
            for(int i = 0; i < tempCards.length; i++) {
                tempCard = tempCards[i];
                if(tempCard.itemId == id) {
                    // check if existing card score is higher
                    ItemSlot itemSlot = inventory.findSlot(tempCard);
                    if(itemSlot != null) {
                        int itemScore = itemSlot.getCount();
                        int newScore = (Integer)m.get(id);
                        // On a tie the incoming score is written. Only a strictly higher local
                        // count is reported to the server, as item id, rarity ordinal and count.
                        if(itemScore > newScore) {
                            // report the higher local score
                            ClientThread.getClient().setRange(tempCard.itemId, tempCard.rarity.ordinal(), itemScore);
                        } else {
                            // put higher score
                            inventory.put(tempCard, (Integer)m.get(id));
                        }
                    } else {
                        // create card and put new score
                        inventory.put(tempCard, (Integer)m.get(id));
                    }
                    break;
                }
            }
        }
    }

    public static void setStars(int[] s) {
        PlayerLoadout2 loadout = getActiveProfile();
        for(int i = 0, len = s.length; i < len; ++i) {
            // This throws if s is longer than the profile's itemCounts.
            loadout.itemCounts[i] = s[i];
        }
    }

    public static int getStars(int i) {
        return getActiveProfile().itemCounts[i];
    }

    /**
     * The profile's itemCounts entry for the current ship doubles as the index into that ship's
     * skins array.
     */
    public static ImageResource getCurrentMap() {
        int i = getActiveProfile().shipId;
        // itemCounts is indexed by world ordinal, so its length must cover every ShipType. The
        // stored value picks that world's skin.
        int l = getActiveProfile().itemCounts[i];
        return worlds[i].skins[l].shipImage;
    }

    public static ShipSkin getCurrentLevel() {
        int i = getActiveProfile().shipId;
        ShipType w = worlds[i];
        int l = getActiveProfile().itemCounts[i];
        return w.skins[l];
    }

    public static int getCurrentLevelLimit() {
        // The current skin's tier serves as the level limit.
        return getCurrentLevel().tier;
    }

    public static String getEmail() {
        return email;
    }

    public static String getUsername() {
        // default username
        return username.equals("") ? "Player" : username;
    }

    public static String getPassword() {
        return password;
    }

    /**
     * Any of the caught failures makes this return null, so callers cannot tell a read error from
     * a stored null.
     */
    public static Object readObject2(FileInputStream fs) {
        try {
            ObjectInputStream objectinputstream = new ObjectInputStream(fs);
            Object object = objectinputstream.readObject();
            return object;
        } catch (StreamCorruptedException streamcorruptedexception) {
        } catch (IOException ioexp) {
        } catch (ClassNotFoundException classnotfoundexp) {
        }
        return null;
    }

    public static void writeObject(FileOutputStream fs, Object obj) {
        try {
            ObjectOutputStream objectoutputstream = new ObjectOutputStream(fs);
            objectoutputstream.writeObject(obj);
            // Closing the ObjectOutputStream also closes fs. Write failures are swallowed.
            objectoutputstream.close();
        } catch (IOException ioexp) {
        }
    }

    public static GameSession2 getCacheStore() {
        return cacheStore;
    }

    public static Inventory getInventory() {
        return inventory;
    }

    public static ItemList getSocial() {
        return social;
    }

    /**
     * Only slots 0 and 1 are ever selected, so profiles must hold at least two slots.
     */
    public static void selectPrimaryProfile() {
        activeProfileIndex = 0;
    }

    public static void selectSecondaryProfile() {
        activeProfileIndex = 1;
    }

    private static PlayerLoadout2 getActiveProfile() {
        return profiles.getSlot(activeProfileIndex);
    }

    public static boolean hasEnoughPlayers() {
        // Five or more social entries are needed; Facebook friends are merged into this list.
        return social.getItems().size() >= 5;
    }

    /**
     * For a non-consumable this returns whether it was already owned and marks it owned, so the
     * first call on an unowned package returns false and later calls return true. Consumables
     * always return false and are never marked.
     */
    public static boolean useUpgrade(StorePackage i) {
        boolean b = purchased[i.ordinal()];
        if(i.consumable) {
            b = false;
        } else {
            purchased[i.ordinal()] = true;
        }
        return b;
    }

    public static boolean isUpgradePurchased(StorePackage i) {
        return purchased[i.ordinal()];
    }

    /**
     * The result is true if the boost applies and deluxe is owned, or if any owned package lists p
     * among its purchase options. The loop does not stop at the first match.
     */
    public static boolean hasUnlockedItem(PurchaseOption p, boolean upgradeBoost) {
        boolean b = false;
        StorePackage[] u = upgrades;

        // with a boost, owning the deluxe powerup is enough
        if(upgradeBoost) {
            b = purchased[StorePackage.DELUXE_POWERUP.ordinal()];
        }

        // try all purchased items
        for(int i = 0, len = purchased.length; i < len; ++i) {
            if(purchased[i]){
                // check this item's purchase options
                PurchaseOption[] opt = u[i].purchaseOptions;
                for(PurchaseOption opt2 : opt) {
                    if(opt2 == p) {
                        b = true;
                    }
                }
            }
        }

        return b;
    }

    /**
     * With legendary as the ceiling, only killRarity's floor narrows the roll.
     */
    public static ShipItem rollCard(ItemRarity killRarity) {
        return rollCardInRange(killRarity, ItemRarity.IQ_LEGENDARY);
    }

    public static ShipItem rollCardInRange(ItemRarity killRarity, ItemRarity maxRarity) {
        ItemRarity dropRarity = ItemRarity.IQ_COMMON;
        float percentRoll = RandomUtil.randomFloat() * 100;
        // roll for card rarity
        if(percentRoll < 0.08f) {
            // legendary 0.08%
            dropRarity = ItemRarity.IQ_LEGENDARY;
        } else if(percentRoll < 1) {
            // epic 0.92%
            dropRarity = ItemRarity.IQ_EPIC;
        } else if(percentRoll < 10) {
            // rare 9%
            dropRarity = ItemRarity.IQ_RARE;
        } else if(percentRoll < 25) {
            // uncommon 15%
            dropRarity = ItemRarity.IQ_UNCOMMON;
        } else {
            // common 75%
            dropRarity = ItemRarity.IQ_COMMON;
        }
        // use global ranges
        if(dropRarity.ordinal() < killRarity.ordinal()) {
            dropRarity = killRarity;
        }
        if(dropRarity.ordinal() > maxRarity.ordinal()) {
            dropRarity = maxRarity;
        }

        // pick from all cards of roll rarity
        ShipItem[] allCards = cards;
        // rollPool is a shared scratch list that is refilled on each call with every card of the
        // chosen rarity. One entry is then picked by a random index.
        rollPool.clear();
        for(ShipItem c : allCards) {
            if(c.rarity == dropRarity) {
                rollPool.add(c);
            }
        }
        int selection = RandomUtil.randomIntBelow(rollPool.size());
        return (ShipItem)rollPool.get(selection);
    }

    public static int getLevelTier() {
        // Every ten levels add a tier. Level 1 to 9 gives 1, 10 gives 2, 35 gives 4, and 40 or
        // above is capped at 5.
        int result = playerLevel / 10 + 1;
        if (result > 5) {
            return 5;
        }
        return result;
    }

    public static boolean isSaveFromOtherVersion() {
        return lastTestedVersionCode != 9;
    }

    /**
     * Filled with values() by load. Loadout ordinals are decoded through these.
     */
    public static CrewMember[] modes;
    public static ShipType[] worlds;
    public static ShipSkin[] levels;
    public static WeaponType[] tiers;
    public static ShipItem[] cards;
    public static MapType[] gear;
    public static StorePackage[] upgrades;
    public static Episode[] episodes;

    private static int lastTestedVersionCode;

    /**
     * Holds one boxed Integer per episode mission in flat order. -1 means never set, except index
     * 0, which load forces to 0.
     */
    private static ArrayList missionValues;

    private static boolean[] purchased;
    public static QualityLevel memoryRating;
    public static Quality speedSetting;
    public static boolean isFirstRun;
    public static boolean multiBetaRan;

    public static boolean isBattleRunning;
    public static boolean isEpisodeRunning;
    /**
     * Set by addExperience or read from prefs. getLevelTier derives the tier from it.
     */
    public static int playerLevel;
    public static int selectionA;
    public static int selectionB;

    /**
     * These four references are never assigned in this class, so they must be set elsewhere before
     * the profile or inventory methods run.
     */
    public static SaveSlots profiles;
    public static GameSession2 cacheStore;
    public static Inventory inventory;
    public static ItemList social;

    private static ArrayList rollPool;
    /**
     * Picks the profile slot for every loadout getter and setter. It is 0 after load.
     */
    private static int activeProfileIndex;
    /**
     * Only setExperience and addExperience change this after load.
     */
    private static int experience;
}
