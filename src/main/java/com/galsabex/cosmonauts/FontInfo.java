/*
 * Defines the bitmap fonts, each pairing a font image with a table of per-character widths, a size
 * and a spacing. The constructor runs once per constant when the enum is first used. It hands the
 * widths, size, image dimensions and its last argument to SpriteGeometry.buildTiles, which fills
 * glyphBuffer and glyphTable. Both tables are therefore built before any constant can be read.
 */
package com.galsabex.cosmonauts;

import com.galsabex.engine.SpriteGeometry;

public enum FontInfo {
	FI_ROGUEBUBBLE(ImageResource.FONTROGUEBUBBLE, new float[]{12.0F, 18.0F, 15.0F, 13.0F, 28.0F, 27.0F, 32.0F, 8.0F, 22.0F, 24.0F, 11.0F, 22.0F, 10.0F, 21.0F, 9.0F, 27.0F, 35.0F, 22.0F, 34.0F, 32.0F, 31.0F, 33.0F, 34.0F, 35.0F, 36.0F, 35.0F, 14.0F, 15.0F, 20.0F, 11.0F, 22.0F, 28.0F, 30.0F, 33.0F, 34.0F, 28.0F, 34.0F, 28.0F, 33.0F, 30.0F, 34.0F, 19.0F, 31.0F, 32.0F, 25.0F, 47.0F, 33.0F, 32.0F, 34.0F, 33.0F, 34.0F, 29.0F, 25.0F, 31.0F, 30.0F, 49.0F, 32.0F, 28.0F, 29.0F, 19.0F, 13.0F, 20.0F, 13.0F, 23.0F, 7.0F, 32.0F, 33.0F, 28.0F, 33.0F, 27.0F, 29.0F, 30.0F, 33.0F, 19.0F, 31.0F, 32.0F, 25.0F, 47.0F, 36.0F, 31.0F, 34.0F, 31.0F, 34.0F, 28.0F, 25.0F, 31.0F, 30.0F, 47.0F, 32.0F, 25.0F, 28.0F, 33.0F, 20.0F, 33.0F, 19.0F, 1.0F}, 43.0F, 1.0F, 0.0F),
	FI_MYRIAD42BOLD(ImageResource.FONTMYRIAD_42BOLD, new float[]{19.0F, 12.0F, 21.0F, 29.0F, 28.0F, 49.0F, 39.0F, 10.0F, 15.0F, 15.0F, 24.0F, 31.0F, 15.0F, 16.0F, 12.0F, 22.0F, 30.0F, 19.0F, 29.0F, 29.0F, 31.0F, 28.0F, 30.0F, 28.0F, 30.0F, 30.0F, 12.0F, 15.0F, 29.0F, 31.0F, 29.0F, 23.0F, 40.0F, 38.0F, 31.0F, 33.0F, 36.0F, 27.0F, 25.0F, 37.0F, 34.0F, 11.0F, 23.0F, 33.0F, 26.0F, 45.0F, 34.0F, 40.0F, 29.0F, 40.0F, 31.0F, 28.0F, 33.0F, 33.0F, 37.0F, 51.0F, 36.0F, 35.0F, 32.0F, 13.0F, 22.0F, 13.0F, 31.0F, 30.0F, 15.0F, 27.0F, 31.0F, 24.0F, 31.0F, 28.0F, 22.0F, 31.0F, 30.0F, 12.0F, 18.0F, 31.0F, 11.0F, 45.0F, 30.0F, 31.0F, 31.0F, 31.0F, 20.0F, 23.0F, 21.0F, 30.0F, 31.0F, 43.0F, 31.0F, 31.0F, 27.0F, 16.0F, 7.0F, 16.0F, 31.0F, 1.0F}, 71.0F, 2.0F, 2.0F),
	FI_MYRIAD20BOLD(ImageResource.FONTMYRIAD_20BOLD, new float[]{9.0F, 6.0F, 12.0F, 16.0F, 13.0F, 24.0F, 19.0F, 6.0F, 8.0F, 8.0F, 13.0F, 17.0F, 8.0F, 9.0F, 6.0F, 12.0F, 15.0F, 10.0F, 14.0F, 14.0F, 16.0F, 13.0F, 15.0F, 13.0F, 15.0F, 15.0F, 6.0F, 8.0F, 16.0F, 16.0F, 16.0F, 13.0F, 21.0F, 19.0F, 16.0F, 17.0F, 18.0F, 14.0F, 13.0F, 18.0F, 17.0F, 6.0F, 12.0F, 16.0F, 13.0F, 23.0F, 17.0F, 20.0F, 15.0F, 20.0F, 16.0F, 14.0F, 16.0F, 17.0F, 18.0F, 25.0F, 17.0F, 18.0F, 16.0F, 8.0F, 12.0F, 8.0F, 15.0F, 16.0F, 8.0F, 14.0F, 16.0F, 13.0F, 16.0F, 15.0F, 11.0F, 15.0F, 14.0F, 6.0F, 9.0F, 15.0F, 6.0F, 22.0F, 14.0F, 16.0F, 16.0F, 16.0F, 10.0F, 12.0F, 11.0F, 14.0F, 15.0F, 21.0F, 14.0F, 15.0F, 13.0F, 9.0F, 5.0F, 9.0F, 16.0F, 1.0F}, 34.0F, 2.0F, 2.0F),
	FI_CUSTOMBLACK(ImageResource.FONTCUSTOMBLACK, new float[]{12.0F, 18.0F, 15.0F, 13.0F, 28.0F, 27.0F, 32.0F, 8.0F, 22.0F, 24.0F, 11.0F, 22.0F, 10.0F, 21.0F, 9.0F, 27.0F, 34.0F, 21.0F, 34.0F, 34.0F, 34.0F, 34.0F, 34.0F, 34.0F, 34.0F, 34.0F, 14.0F, 15.0F, 20.0F, 11.0F, 22.0F, 28.0F, 30.0F, 33.0F, 34.0F, 28.0F, 34.0F, 28.0F, 33.0F, 30.0F, 34.0F, 19.0F, 31.0F, 32.0F, 25.0F, 47.0F, 33.0F, 32.0F, 34.0F, 33.0F, 34.0F, 29.0F, 25.0F, 31.0F, 30.0F, 49.0F, 32.0F, 28.0F, 29.0F, 19.0F, 13.0F, 20.0F, 13.0F, 23.0F, 7.0F, 32.0F, 33.0F, 28.0F, 33.0F, 27.0F, 29.0F, 30.0F, 33.0F, 19.0F, 31.0F, 32.0F, 25.0F, 47.0F, 36.0F, 31.0F, 34.0F, 31.0F, 34.0F, 28.0F, 25.0f, 31.0F, 30.0F, 47.0F, 32.0F, 25.0F, 28.0F, 33.0F, 20.0F, 33.0F, 19.0F, 1.0F}, 43.0F, 1.0F, 0.0F);

	/**
	 * Image the glyph table is laid out over; its width and height are passed to buildTiles.
	 */
	protected ImageResource font;
	/**
	 * One width per character position; the array given to the constructor is stored as the same
	 * reference.
	 */
	protected float[] charWidths;
	/**
	 * Passed to buildTiles as the height argument alongside the widths.
	 */
	protected float size;
	/**
	 * Stored as given; buildTiles does not receive it.
	 */
	protected float spacing;
	/**
	 * Eight-float buffer handed to buildTiles together with the table.
	 */
	protected float[] glyphBuffer;
	/**
	 * Eight floats for each of SpriteGeometry.segmentCount segments, filled once in the
	 * constructor.
	 */
	protected float[] glyphTable;

	/**
	 * The last argument goes only to buildTiles, while the other four are also kept in fields.
	 */
	private FontInfo(ImageResource i, float[] m, float h, float s, float t) {
		this.font = i;
		this.charWidths = m;
		this.size = h;
		this.spacing = s;
		this.glyphBuffer = new float[8];
		this.glyphTable = new float[SpriteGeometry.segmentCount * 8];
		SpriteGeometry.buildTiles(m, h, this.glyphBuffer, this.glyphTable, i.width, i.height, t);
	}
}
