/*
 * Actor that draws a string as one textured quad per glyph from a font texture, advancing the
 * matrix by each glyph's width plus spacing. Characters map to glyphs by subtracting 32, and codes
 * outside the table become glyph 92, which is skipped. layoutText precomputes break positions and
 * line widths, wrapping at spaces once a maximum width is set, and sets the actor's width.
 * drawContent replays those breaks, optionally centering each line, and maxChars limits how many
 * characters are drawn.
 */
package com.galsabex.engine;

import com.galsabex.math.MathUtils;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public final class TextLabel extends Actor {
   private int textureId;
   private char[] text;
   private float[] glyphWidths;
   private float[] glyphUvs;
   private float[] quadCoords;
   private float charSpacing;
   private int maxChars;
   private float maxWidth;
   private boolean centered;
   private ArrayList breakPositions = new ArrayList();
   private ArrayList lineWidths = new ArrayList();

   public TextLabel(boolean visible, boolean relative, float x, float y, char[] text, int textureId, float[] glyphWidths, float[] vertices, float[] glyphUvs, float height, float charSpacing) {
      // layoutText, run through setTexture, replaces the width passed here.
      super(visible, relative, x, y, 1.0F, height);
      this.text = text;
      // Reused for each glyph's eight texture coordinates, one x,y pair per corner.
      this.quadCoords = new float[8];
      this.setTexture(textureId, glyphWidths, vertices, glyphUvs, charSpacing);
      this.maxChars = Integer.MAX_VALUE;
      // Float.MAX_VALUE turns wrapping off; setting it also reruns layout.
      this.setMaxWidth(Float.MAX_VALUE);
   }

   @Override
   public final void drawContent(GL10 gl) {
      // 3553 is GL_TEXTURE_2D.
      gl.glBindTexture(3553, this.textureId);
      int length = this.text.length;
      float[] vertices = this.vertices;
      float[] quad = this.quadCoords;
      float[] uvs = this.glyphUvs;
      int lineIndex = 0;
      float lineX = 0.0F;

      for(int i = 0; i < length && i < this.maxChars; ++i) {
         int glyph = this.glyphIndex(i);
         if(glyph != 92) {
            // Break positions are ascending, so only the next unused break needs checking.
            boolean lineBreak = this.breakPositions.size() > lineIndex && i == ((Integer)this.breakPositions.get(lineIndex)).intValue();
            if(!lineBreak) {
               // glyphWidth also writes this width into the shared vertex quad, so the quad drawn
               // next is exactly as wide as the glyph.
               float advance = this.glyphWidth(glyph) + this.charSpacing;
               // Each glyph owns eight consecutive floats in glyphUvs, so glyph 33 starts at 264.
               int uvOffset = glyph * 8;

               for(int k = 0; k < 8; ++k) {
                  quad[k] = uvs[uvOffset + k];
               }

               GlUtil.writeVertices(vertices);
               GlUtil.writeTexCoords(quad);
               // 6 is GL_TRIANGLE_FAN over the four corners.
               gl.glDrawArrays(6, 0, 4);
               gl.glTranslatef(advance, 0.0F, 0.0F);
               lineX += advance;
            } else {
               // The break character itself is not drawn; the matrix returns to the line start and
               // moves by -height in y.
               ++lineIndex;
               if(this.centered) {
                  float remaining = this.maxWidth - lineX;
                  float back = -lineX - remaining / 2.0F;
                  gl.glTranslatef(back, 0.0F, 0.0F);
                  float nextLineWidth = (Float)this.lineWidths.get(lineIndex);
                  gl.glTranslatef((this.maxWidth - nextLineWidth) / 2.0F, -this.height, 0.0F);
               } else {
                  gl.glTranslatef(-lineX, -this.height, 0.0F);
               }

               lineX = 0.0F;
            }
         }
      }

   }

   public final void setText(char[] text) {
      this.text = text;
      this.layoutText();
   }

   public final void setTextString(String text) {
      this.setText(text.toCharArray());
   }

   public final void setTextInt(int value) {
      this.setText(Integer.toString(value).toCharArray());
   }

   public final void setTexture(int textureId, float[] glyphWidths, float[] vertices, float[] glyphUvs, float charSpacing) {
      BatchManager.recordIndex(textureId);
      this.textureId = textureId;
      this.glyphWidths = glyphWidths;
      this.charSpacing = charSpacing;
      this.vertices = vertices;
      this.glyphUvs = glyphUvs;
      this.layoutText();
   }

   // Glyph 0 is a space (possible wrap point), 91 forces a line break, 92 is never drawn.
   private void layoutText() {
      // Rebuilt from scratch on every change of text, texture, scale or max width.
      this.breakPositions.clear();
      this.lineWidths.clear();
      int length = this.text.length;
      float lineWidth = 0.0F;

      for(int i = 0; i < length; ++i) {
         int glyph = this.glyphIndex(i);
         if(glyph != 92) {
            if(glyph != 91) {
               if(glyph != 0) {
                  // Ordinary glyphs just extend the current line.
                  lineWidth += this.glyphWidth(glyph) + this.charSpacing;
                  continue;
               }

               int next = i + 1;
               boolean wrap = false;
               float wordWidth;
               if(this.maxWidth != Float.MAX_VALUE) {
                  int textLength = this.text.length;
                  float spaceWidth = this.glyphWidths[0];

                  float nextWidth;
                  for(wordWidth = spaceWidth; next < textLength; wordWidth += nextWidth + this.charSpacing) {
                     int nextGlyph = this.glyphIndex(next);
                     if(nextGlyph == 0) {
                        break;
                     }

                     nextWidth = this.glyphWidths[nextGlyph];
                     ++next;
                  }

                  wrap = (wordWidth + lineWidth) * this.scaleX > this.maxWidth;
               }

               if(!wrap) {
                  lineWidth += this.glyphWidth(glyph) + this.charSpacing;
                  continue;
               }
            }

            // Reached by a forced break (glyph 91) or a wrapping space. The break character's
            // width is left out, and the trailing spacing is removed from the stored width.
            this.breakPositions.add(Integer.valueOf(i));
            this.lineWidths.add(Float.valueOf(lineWidth - this.charSpacing));
            lineWidth = 0.0F;
         }
      }

      // Width of the last line, so lineWidths always holds one more entry than breakPositions,
      // which drawContent's centering lookup relies on.
      this.lineWidths.add(Float.valueOf(lineWidth - this.charSpacing));
      float totalWidth;
      // The uncentered width sums every glyph except 92 on a single line, break characters
      // included; the centered width is the first line's width.
      if(!this.centered) {
         int textLength = this.text.length;
         totalWidth = 0.0F;
         float[] widths = this.glyphWidths;

         for(int i = 0; i < textLength; ++i) {
            int glyph = this.glyphIndex(i);
            if(glyph != 92) {
               float width = widths[glyph];
               totalWidth += width + this.charSpacing;
            }
         }

         totalWidth -= this.charSpacing;
      } else {
         totalWidth = (Float)this.lineWidths.get(0);
      }

      this.setWidth(totalWidth);
   }

   private float glyphWidth(int glyph) {
      // Side effect: indices 2 and 4 are the right-hand x values in fillQuad's corner order, so
      // the shared quad takes this glyph's width.
      float width = this.glyphWidths[glyph];
      this.vertices[2] = width;
      this.vertices[4] = width;
      return width;
   }

   private int glyphIndex(int position) {
      int index = MathUtils.clamp(position, this.text.length - 1);
      // Glyph tables start at character code 32, so code 65 maps to glyph 33. Codes below 32 or
      // past the table's end become 92.
      int glyph = this.text[index] - 32;
      if(glyph >= this.glyphWidths.length || glyph < 0) {
         glyph = 92;
      }

      return glyph;
   }

   public final void setMaxChars(int maxChars) {
      this.maxChars = maxChars;
   }

   public final boolean revealNextChar() {
      boolean revealed;
      // Raises the draw limit by one while it is below the text length and returns false once
      // everything shows, so a caller can step from setMaxChars(0) until false.
      if(this.maxChars < this.text.length) {
         ++this.maxChars;
         revealed = true;
      } else {
         revealed = false;
      }

      return revealed;
   }

   public final void setMaxWidth(float maxWidth) {
      this.maxWidth = maxWidth;
      this.layoutText();
   }

   public final void centerText() {
      // Layout is not rerun, so the actor's width stays uncentered until the next text, scale or
      // width change; drawContent reads the flag at once.
      this.centered = true;
   }

   @Override
   public final void setScale(float scale) {
      // Relayout is needed because wrapping compares widths multiplied by scaleX.
      super.setScale(scale);
      this.layoutText();
   }
}
