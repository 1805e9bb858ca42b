/*
 * Keeps a static pool of 40 Mine objects and drives them as a group, so every caller shares the
 * same state. initObjects must run first to allocate the pool and turn spawning on. load then
 * configures each slot from a SpawnConfig array and stores the map's limits. updateAll,
 * refillObjects and isClear then scan all 40 slots. refillObjects counts the active mines and
 * buffs and asks GameSession to place more whenever a count is below the stored MapType limit and
 * spawning is enabled.
 */
package com.galsabex.cosmonauts;

/**
 * A class manage the lifecycle and behavior of game objects, including mines, buffs, etc.
 */
public final class ObjectManager {
    /**
     * Every loop in this class hard-codes 40, so changing the pool size means changing each loop
     * too.
     */
    private static Mine[] objects;
    private static MapType listener;
    private static boolean spawnEnabled;
    
    public static void initObjects() {
        objects = new Mine[40];

        for (int i = 0; i < 40; ++i) {
            objects[i] = new Mine();
        }

        spawnEnabled = true;
    }
    
    /**
     * mapObjects needs at least 40 entries, or indexing it throws ArrayIndexOutOfBoundsException;
     * the pool must already be allocated by initObjects.
     */
    public static void load(final SpawnConfig[] mapObjects, final MapType listener, boolean spawnEnabled) {
        ObjectManager.spawnEnabled = spawnEnabled;

        for (int i = 0; i < 40; ++i) {
            final Mine mine = objects[i];
            mine.load(mapObjects[i]);

            // The seed depends only on the slot index: slot 0 gives 2 and slot 3 gives 20. The int
            // product is widened to long.
            long seedBase = (i + 1) * (i + 2);

            // Ice clouds keep the scale that Mine.load gave them; every other type gets a seeded
            // value times 5000.
            if (mine.getType() != MapTrigger.MT_ICECLOUD) {
                final float v = RandomSource.nextFloatSeeded(seedBase) * 5000.0F;
                mine.setScale(v);
            }
        }

        // Holds the mine and buff limits that refillObjects compares against.
        ObjectManager.listener = listener;
    }

    public static Mine[] getObjects() {
        return objects;
    }

    public static void scaleSizes(final float factor) {
        for (int i = 0; i < 40; ++i) {
            final Mine mine = objects[i];
            final MapTrigger type = mine.getType();
            // Overwrites the seeded scale from load with factor times the type's spin value.
            final float target = factor * type.spin;
            mine.setScale(target);
        }
    }

    public static boolean updateAll(final float deltaTime) {
        boolean detonated = false;

        for (int i = 0; i < 40; ++i) {
            final Mine mine = objects[i];

            // Every slot is still updated after one returns true; the result is true if any slot
            // did.
            if (mine.detonateAll(deltaTime)) {
                detonated = true;
            }
        }

        return detonated;
    }

    public static Mine findObject(final MapTrigger type, final float padding, final float opacity, final int width) {
        Mine result = null;

        for (int i = 0; i < 40; ++i) {
            // Slots are tried in order, and the first non-null spawn result wins; the result is
            // null when none of the 40 accepts.
            result = objects[i].spawn(type, padding, opacity, width);
            if (result != null) break;
        }

        return result;
    }

    public static void refillObjects(final int bombRadius) {
    	int healBuffCount = 0;
        int damageMultBuffCount = 0;
        int mineCount = 0;

        for (int i = 0; i < 40; ++i) {
        	final Mine mine = objects[i];
            final int hp = mine.getDamage();
            // An ice cloud is deactivated when its damage plus 3 equals bombRadius; for example,
            // damage 2 matches bombRadius 5.
            final int effector = hp + 3;
            final MapTrigger type = mine.getType();
            
            // Inactive slots are skipped, so only active objects count toward the limits and only
            // active ice clouds can be deactivated.
            if(mine.isActive() == false) continue;

            switch (type) {
                case MT_MINE: {
                    ++mineCount;
                    break;
                }
                case MT_BUFF_DOUBLE_COLLISION: {
                    ++damageMultBuffCount;
                    break;
                }
                case MT_BUFF_HEAL: {
                    ++healBuffCount;
                    break;
                }
                case MT_ICECLOUD: {
                    if (bombRadius == effector) {
                        mine.deactivate();
                    }
                    break;
                }
                default: {
                    break;
                }
            }
        }

        if (spawnEnabled) {
            // mineCount is not recounted between the two passes, so any shortfall leads to two
            // placement calls.
            for (int i = 0; i < 2; ++i) {
    			if (mineCount < listener.mines) {
                        GameSession.placeUnitOnBoards(objects, MapTrigger.MT_MINE);
    			}
            }

            // Each buff type gets at most one placement per call.
            if (healBuffCount < listener.healBuffs) {
                GameSession.placeUnitOnBoards(objects, MapTrigger.MT_BUFF_HEAL);
            }

            if (damageMultBuffCount < listener.doubleCollisionBuffs) {
                GameSession.placeUnitOnBoards(objects, MapTrigger.MT_BUFF_DOUBLE_COLLISION);
            }
        }
    }

    public static boolean isClear() {
    	int count = 0;

        for (int i = 0; i < 40; ++i) {
        	final Mine mine = objects[i];
            final MapTrigger type = mine.getType();
            
            // Only types that MapTrigger.isPickupType accepts are counted. The result is true when
            // none of them is active, including when no slot holds a pickup type.
            if(MapTrigger.isPickupType(type) == false) continue;
            
            if(mine.isActive() == false) continue;
            
            ++count;
        }

        return count == 0;
    }

    /**
     * Calls detonateAll with zero elapsed time on every slot; the local variable is just an alias
     * of the static array.
     */
    public static void resetObjects() {
        final Mine[] objects = ObjectManager.objects;
        
        for (int i = 0; i < 40; ++i) {
            objects[i].detonateAll(0.0F);
        }
    }
}
