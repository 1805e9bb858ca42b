/*
 * Enumerates map types, each pairing an image and a terrain type with counts of map objects; the
 * constructor expands those counts into a contents list holding one MapTrigger per object.
 */
package com.galsabex.cosmonauts;

import java.util.ArrayList;

public
enum MapType
{
    MT_CRATER(ImageResource.EMPTYIMAGE, TerrainType.ET_CRATER, 0, 0, 2, 3, 3, 3, 3),
    MT_EARTH(ImageResource.EMPTYIMAGE, TerrainType.ET_EARTH, 0, 0, 1, 2, 3, 3, 3),
    /**
     * Traced example: 1 planet, 10 mines, 0 black holes, 1 moon, 4 heal buffs, 4 double-collision
     * buffs and 0 large asteroids give 20 entries in contents.
     */
    MT_OPENSPACE(ImageResource.EMPTYIMAGE, TerrainType.ET_OPENSPACE, 1, 10, 0, 1, 4, 4, 0),
    MT_GARBAGEBELT(ImageResource.EMPTYIMAGE, TerrainType.ET_GARBAGEBELT, 1, 6, 0, 2, 2, 2, 0),
    MT_WASTEWORLD(ImageResource.EMPTYIMAGE, TerrainType.ET_WASTEWORLD, 0, 10, 2, 3, 3, 3, 0);

    private ImageResource image;
    protected TerrainType environment;
    protected int mines, healBuffs, doubleCollisionBuffs;
    /**
     * Entries are grouped in a fixed order: planets, moons, black holes, mines, heal buffs,
     * double-collision buffs, then large asteroids.
     */
    protected ArrayList contents;

    /**
     * Parameters arrive in a different order (planets, mines, blackHoles, moons) from the order
     * used to fill contents; planets, black holes, moons and large asteroids are not stored as
     * fields.
     */
    MapType(ImageResource image, TerrainType environment,
            int planets, int mines, int blackHoles, int moons, int healBuffs, int doubleCollisionBuffs, int largeAsteroids)
    {
        this.image = image;
        this.environment = environment;
        this.mines = mines;
        this.healBuffs = healBuffs;
        this.doubleCollisionBuffs = doubleCollisionBuffs;
        contents = new ArrayList();
        for(int i = 0; i < planets; i++)
            contents.add(MapTrigger.MT_PLANET);
        for(int i = 0; i < moons; i++)
            contents.add(MapTrigger.MT_MOON);
        for(int i = 0; i < blackHoles; i++)
            contents.add(MapTrigger.MT_BLACKHOLE);
        for(int i = 0; i < mines; i++)
            contents.add(MapTrigger.MT_MINE);
        for(int i = 0; i < healBuffs; i++)
            contents.add(MapTrigger.MT_BUFF_HEAL);
        for(int i = 0; i < doubleCollisionBuffs; i++)
            contents.add(MapTrigger.MT_BUFF_DOUBLE_COLLISION);
        for(int i = 0; i < largeAsteroids; i++)
            contents.add(MapTrigger.MT_ASTEROIDLARGE);
    }
}
