/*
 * Keeps the wrapped sprite's texture id in step with the press state: texture A on press, texture
 * B on release, on cancel or after setTextures. Every id passed in is first registered through
 * BatchManager.recordIndex.
 */
package com.galsabex.engine;

/**
 * A push button that shows texture A while pressed and texture B otherwise.
 */
public class PairedSprite extends Node {
   private int textureA;
   private int textureB;

   public PairedSprite(int textureA, int textureB, TexturedSprite sprite) {
      // The constructor sets no texture on the sprite, so the sprite keeps its own id until the
      // first release, cancel or setTextures.
      super(sprite);
      // Both ids are recorded up front, as in ToggleNode, so the pressed texture is loaded too.
      BatchManager.recordIndex(textureA);
      BatchManager.recordIndex(textureB);
      this.textureA = textureA;
      this.textureB = textureB;
   }

   @Override
   public void onPress() {
      super.onPress();
      this.sprite.setTextureId(this.textureA);
   }

   @Override
   public void onRelease() {
      super.onRelease();
      this.sprite.setTextureId(this.textureB);
   }

   @Override
   public void onCancel() {
      super.onCancel();
      this.sprite.setTextureId(this.textureB);
   }

   /**
    * The sprite shows the new released texture at once.
    */
   public final void setTextures(int textureA, int textureB) {
      BatchManager.recordIndex(textureA);
      BatchManager.recordIndex(textureB);
      this.textureA = textureA;
      this.textureB = textureB;
      this.sprite.setTextureId(textureB);
   }

   public void setAlpha(float alpha) {
      this.sprite.setAlpha(alpha);
   }
}
