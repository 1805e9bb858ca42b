/*
 * Defines each ship with its scale, its skins, four x and four y positions and a ShipSpriteLayout,
 * and converts the coordinates once as the constants are built. The design image is the first
 * skin's image. The y positions are re-measured from the far edge of a height derived from that
 * image, and the layout's coordinates are doubled and flipped the same way over twice that height.
 * nextShip steps through the constants by ordinal and wraps before EMPTYSHIP.
 */
package com.galsabex.cosmonauts;

import com.galsabex.engine.GlUtil;

public enum ShipType {
	SHIP_VADIM(0.5f, new ShipSkin[] { ShipSkin.SK_VADIM_DEFAULT, ShipSkin.SK_VADIM_SWEET_REVENGE, ShipSkin.SK_VADIM_RED_STAR, ShipSkin.SK_VADIM_BOOBANG }, new float[] { 63.5f, 147.0f, 221.0f, 287.5f }, new float[] { 36.5f, 62.5f, 87.5f, 93.0f }, ShipSpriteLayout.SC_VADIM),
	SHIP_ROBOT(0.55f, new ShipSkin[] { ShipSkin.SK_ROBOT_DEFAULT, ShipSkin.SK_ROBOT_BOBAFETT, ShipSkin.SK_ROBOT_PORTAL }, new float[] { 48.0f, 130.0f, 246.0f, 329.0f }, new float[] { 43.0f, 36.0f, 52.0f, 227.0f }, ShipSpriteLayout.SC_ROBOT),
	SHIP_BORIS(0.5f, new ShipSkin[] { ShipSkin.SK_BORIS_DEFAULT, ShipSkin.SK_BORIS_PREDATOR, ShipSkin.SK_BORIS_BIG_KAHUNA, ShipSkin.SK_BORIS_PIPE_DREAM }, new float[] { 34.5f, 133.5f, 236.0f, 294.5f }, new float[] { 43.5f, 81.5f, 90.0f, 106.0f }, ShipSpriteLayout.SC_BORIS),
	SHIP_NIKITA(0.5f, new ShipSkin[] { ShipSkin.SK_NIKITA_DEFAULT, ShipSkin.SK_NIKITA_COP, ShipSkin.SK_NIKITA_CYLON }, new float[] { 70.0f, 157.0f, 236.0f, 335.0f }, new float[] { 67.0f, 104.0f, 71.0f, 141.0f }, ShipSpriteLayout.SC_NIKITA),
	SHIP_TEMO(0.55f, new ShipSkin[] { ShipSkin.SK_TEMO_DEFAULT, ShipSkin.SK_TEMO_EARTH_INVADER, ShipSkin.SK_TEMO_CYBERTRONIC, ShipSkin.SK_TEMO_KRAKEN, ShipSkin.SK_TEMO_DREADOLANTERN }, new float[] { 31.5f, 103.5f, 210.0f, 299.5f }, new float[] { 142.5f, 62.5f, 54.5f, 129.5f }, ShipSpriteLayout.SC_TEMO),
	SHIP_TOMTOM(0.45f, new ShipSkin[] { ShipSkin.SK_TOMTOM_DEFAULT, ShipSkin.SK_TOMTOM_CRAZY_CAB, ShipSkin.SK_TOMTOM_PIG_MENACE, ShipSkin.SK_TOMTOM_MEDDLING_WAGON }, new float[] { 30.5f, 121.0f, 187.5f, 250.0f }, new float[] { 80.5f, 49.0f, 54.0f, 66.0f }, ShipSpriteLayout.SC_TOMTOM),
	CADETSHIP(0.0f, new ShipSkin[] { ShipSkin.SK_CADETSHIP }, new float[] { 49.0f, 132.5f, 0.0f, 0.0f }, new float[] { 117.5f, 144.0f, 0.0f, 0.0f }, ShipSpriteLayout.SC_CADET),
	CADETSHIPBORIS(0.0f, new ShipSkin[] { ShipSkin.SK_CADETSHIPBORIS }, new float[] { 49.0f, 132.0f, 0.0f, 0.0f }, new float[] { 116.0f, 135.0f, 0.0f, 0.0f }, ShipSpriteLayout.SC_CADETBORIS),
	CADETPIRATESHIP(0.0f, new ShipSkin[] { ShipSkin.SK_CADETPIRATESHIP }, new float[] { 63.0f, 140.0f, 0.0f, 0.0f }, new float[] { 89.0f, 121.0f, 0.0f, 0.0f }, ShipSpriteLayout.SC_CADETPIRATE),
	PIRATESHIP(0.0f, new ShipSkin[] { ShipSkin.SK_PIRATESHIP }, new float[] { 200.0f, 334.0f, 0.0f, 0.0f }, new float[] { 182.0f, 212.0f, 0.0f, 0.0f }, ShipSpriteLayout.SC_PIRATE),
	CADETALIENSHIP(0.0f, new ShipSkin[] { ShipSkin.SK_CADETALIENSHIP }, new float[] { 120.0f, 201.0f, 0.0f, 0.0f }, new float[] { 56.0f, 176.0f, 0.0f, 0.0f }, ShipSpriteLayout.SC_CADETALIEN),
	ALIENMOTHERSHIP(0.0f, new ShipSkin[] { ShipSkin.SK_ALIENMOTHERSHIP }, new float[] { 62.0f, 133.0f, 361.0f, 413.0f }, new float[] { 274.0f, 216.0f, 229.0f, 338.0f }, ShipSpriteLayout.SC_ALIENMOTHER),
	EMPTYSHIP(0.0f, new ShipSkin[] { ShipSkin.SK_EMPTY }, new float[] { 0.0f, 0.0f, 0.0f, 0.0f }, new float[] { 0.0f, 0.0f, 0.0f, 0.0f }, ShipSpriteLayout.SC_EMPTY);

	protected ImageResource designImage;
	protected float[] xPositions;
	protected float[] yPositions;
	protected float[] frameOffsets;
	protected float scale;
	protected ShipSkin[] skins;

	private ShipType(float scale, ShipSkin[] skins, float[] xPositions, float[] yPositions, ShipSpriteLayout layout) {
		this.scale = scale;
		this.designImage = skins[0].shipImage;
		// The height used for flipping is whatever GlUtil.nextPowerOfTwo returns for the design
		// image height, not the raw height.
		float designHeight = GlUtil.nextPowerOfTwo(designImage.height);
		// Flip y coordinates so they are measured from the bottom of the texture
		int length = yPositions.length;
		for (int index = 0; index < length; index++) {
			// Rewrites the passed array in place: if designHeight were 256, 36.5 would become
			// 219.5.
			yPositions[index] = designHeight - yPositions[index];
		}
		float[] coords = layout.coords;
		int kLength = coords.length;
		float expandedHeight = designHeight * 2.0f;
		// Double all coordinates and flip every odd (y) entry
		for (int index = 0; index < kLength; index++) {
			// Writes into layout.coords itself, which frameOffsets then shares. Each constant
			// names a different layout, so no array is doubled twice. With a designHeight of 256,
			// a pair (10, 20) becomes (20, 512 - 40 = 472).
			coords[index] *= 2.0f;
			if (index % 2 != 0) {
				coords[index] = expandedHeight - coords[index];
			}
		}
		this.skins = skins;
		this.xPositions = xPositions;
		this.yPositions = yPositions;
		this.frameOffsets = coords;
	}

	public static ShipType nextShip(ShipType current) {
		int nextIndex = current.ordinal() + 1;
		// Index 12 is never used: ALIENMOTHERSHIP (11) gives 12, which wraps to 0, while
		// SHIP_TOMTOM (5) gives 6. The result is read from ItemRegistry.worlds at that index, not
		// from values().
		if (nextIndex >= EMPTYSHIP.ordinal()) {
			nextIndex = 0;
		}
		return ItemRegistry.worlds[nextIndex];
	}
}
