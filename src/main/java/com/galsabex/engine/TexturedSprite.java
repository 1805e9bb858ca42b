package com.galsabex.engine;

import com.galsabex.cosmonauts.Combatant;
import com.galsabex.cosmonauts.ContentType;

import javax.microedition.khronos.opengles.GL10;

/**
 * One textured quad. The texture name is the image's ImageResource ordinal, and the image lies at
 * the bottom left of its power-of-two texture. The actor size is the image size and the actor
 * scale is the drawn size over the image size. As a combatant (a ship hull) it is hit by
 * containsPoint and carries the id it was registered with.
 */
public class TexturedSprite extends Actor implements Combatant {
   protected int textureId;
   private float[] texCoords;
   private boolean flipped;
   private boolean flippedVertically;
   private float fill;
   private int combatantId;

   public TexturedSprite(boolean visible, boolean relative, float width, float height, int textureId) {
      super(visible, relative, 0.0F, 0.0F, width, height);
      this.init(textureId);
   }

   public TexturedSprite(boolean visible, boolean relative, float x, float y, float width, float height, float drawnWidth, float drawnHeight, int textureId) {
      super(visible, relative, x, y, width, height);
      this.init(textureId);
      // The scale is the drawn size over the image size: a 64-wide image drawn 128 wide gives
      // scaleX 2.
      this.scaleX = drawnWidth / width;
      this.scaleY = drawnHeight / height;
   }

   private void init(int textureId) {
      this.vertices = new float[8];
      this.texCoords = new float[8];
      this.flipped = false;
      this.flippedVertically = false;
      this.fill = 1.0F;
      this.setTextureId(textureId);
      // updateQuad fills the arrays allocated above and reads the flip and fill flags, so it must
      // run after them.
      this.updateQuad();
   }

   /**
    * The id is recorded in the batch lists, so a sprite that only swaps textures still gets them
    * loaded.
    */
   public final void setTextureId(int textureId) {
      BatchManager.recordIndex(textureId);
      this.textureId = textureId;
   }

   public final int getTextureId() {
      return this.textureId;
   }

   /**
    * Sets the image size and its texture region. The scale is kept.
    */
   public final void setSize(float width, float height) {
      this.setWidth(width);
      this.setHeight(height);
      this.updateQuad();
   }

   public final void setRegion(float width, float height, float drawnWidth, float drawnHeight) {
      this.setSize(width, height);
      this.scaleX = drawnWidth / width;
      this.scaleY = drawnHeight / height;
   }

   /**
    * Mirrors the image horizontally.
    */
   public final void setFlipped(boolean flipped) {
      this.flipped = flipped;
      this.updateQuad();
   }

   public final boolean isFlipped() {
      return this.flipped;
   }

   /**
    * This toggles, so two calls restore the original orientation.
    */
   public final void flipVertically() {
      this.flippedVertically = !this.flippedVertically;
      this.updateQuad();
   }

   /**
    * Shows only the given fraction of the width, like a bar: cut from the right, or from the left
    * when flipped. The edges of the actor stay where they are.
    */
   public final void setFill(float fill) {
      this.fill = fill;
      this.updateQuad();
   }

   public final float getFill() {
      return this.fill;
   }

   public final void grow(float delta) {
      // The delta is added as is, and nothing here keeps fill within 0 to 1.
      this.setFill(this.fill + delta);
   }

   private void updateQuad() {
      float width = this.getFullWidth();
      float height = this.height;
      // Textures are padded to powers of two, so the UVs cover only the image part, as in
      // SegmentedSprite.
      float u = width / GlUtil.nextPowerOfTwo(width);
      // A 100-wide image in a 128-wide texture gives u = 100 / 128 = 0.78125.
      float v = height / GlUtil.nextPowerOfTwo(height);
      // Quad width and u shrink by the same fill, so the kept part is cut rather than squeezed.
      // Fill 0.5 on that image gives a 50-wide quad with u 0.39.
      GlUtil.fillQuad(this.vertices, width * this.fill, height);
      GlUtil.fillQuadFlipped(this.texCoords, u * this.fill, v);
      float[] quad = this.vertices;
      float[] uv = this.texCoords;
      if(this.flipped) {
         // The kept part moves to the right edge and its u values swap sides.
         float left = width * (1.0F - this.fill);
         quad[0] = left;
         quad[6] = left;
         quad[2] = width;
         quad[4] = width;
         // Only two u values are read, one per corner pair, so each pair must share its u, as
         // fillQuadFlipped leaves them.
         float right = uv[0];
         uv[0] = uv[2];
         uv[6] = uv[4];
         uv[2] = right;
         uv[4] = right;
      }

      if(this.flippedVertically) {
         // The two v values swap between the corner pairs (0, 1) and (2, 3). This relies on each
         // pair sharing one v.
         float bottom = uv[1];
         uv[1] = uv[7];
         uv[3] = uv[5];
         uv[5] = bottom;
         uv[7] = bottom;
      }

   }

   @Override
   public final ContentType getTarget() {
      return ContentType.CT_TEXTURE;
   }

   @Override
   public final int getCount() {
      // This is the id given to setMode, or 0 if it was never set.
      return this.combatantId;
   }

   @Override
   public final void setMode(int id) {
      this.combatantId = id;
   }

   @Override
   protected void drawContent(GL10 gl) {
      gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textureId);
      GlUtil.writeVertices(this.vertices);
      GlUtil.writeTexCoords(this.texCoords);
      // The four corners drawn as a fan form the quad from two triangles.
      gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, 4);
   }
}
