package com.galsabex.engine;

/**
 * Glyph tables for the font sheets. A sheet is a grid of 16 columns and 6 rows of equal cells,
 * counted from the top of the image; cell i holds character 32 + i.
 */
public final class SpriteGeometry {
   /**
    * 96 cells fill the 16 x 6 grid, for characters 32 to 127.
    */
   public static int segmentCount = 96;

   /**
    * Fills quad with the glyph quad (0,0)(w,0)(w,h)(0,h), h being the line height; TextLabel sets
    * w per glyph. Each glyph gets 8 floats in uvTable, its cell's corners in the same order. The
    * widths, sheet size and t do not change the cells.
    */
   public static void buildTiles(float[] widths, float lineHeight, float[] quad, float[] uvTable, float sheetWidth, float sheetHeight, float t) {
      // Only widths[0] is used for the shared quad.
      GlUtil.fillQuad(quad, widths[0], lineHeight);

      for(int glyph = 0; glyph < segmentCount; ++glyph) {
         // For example, 'A' (65) is glyph 33: column 1, row 2, with u from 1/16 to 2/16 and v from
         // 2/6 to 3/6.
         float u0 = (float)(glyph % 16) / 16.0F;
         float u1 = (float)(glyph % 16 + 1) / 16.0F;
         // Texture v 0 is the top row of the bitmap, so the cell's bottom has the larger v.
         float vTop = (float)(glyph / 16) / 6.0F;
         float vBottom = (float)(glyph / 16 + 1) / 6.0F;
         // Eight floats per glyph, so uvTable needs at least 96 * 8 = 768 entries.
         int offset = glyph * 8;
         uvTable[offset] = u0;
         uvTable[offset + 1] = vBottom;
         uvTable[offset + 2] = u1;
         uvTable[offset + 3] = vBottom;
         uvTable[offset + 4] = u1;
         uvTable[offset + 5] = vTop;
         uvTable[offset + 6] = u0;
         uvTable[offset + 7] = vTop;
      }

   }
}
