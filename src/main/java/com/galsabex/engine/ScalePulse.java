/*
 * Enlarges the sprite by a factor while pressed and shrinks it back on release or cancel. The
 * pulsing flag pairs each press with one restore, so repeated presses don't compound the scale.
 */
package com.galsabex.engine;

public final class ScalePulse extends PairedSprite {
   private float scale;
   private boolean pulsing;

   public ScalePulse(int textureA, int textureB, TexturedSprite sprite) {
      super(textureA, textureB, sprite);
      this.scale = 1.1F;
      this.pulsing = false;
   }

   public final void setScale(float scale) {
      this.scale = scale;
   }

   @Override
   public final void onPress() {
      super.onPress();
      if(!this.pulsing) {
         this.pulsing = true;
         // Multiplies the current scaleX: 1.0 becomes 1.1 with the default factor, and
         // restoreScale divides it back.
         this.setAlpha(this.sprite.getScaleX() * this.scale);
      }

   }

   @Override
   public final void onRelease() {
      super.onRelease();
      this.restoreScale();
   }

   @Override
   public final void onCancel() {
      super.onCancel();
      this.restoreScale();
   }

   private void restoreScale() {
      if(this.pulsing) {
         this.pulsing = false;
         this.setAlpha(this.sprite.getScaleX() / this.scale);
      }

   }

   /**
    * Despite its name, this sets the sprite's uniform scale; onPress and restoreScale rely on
    * that.
    */
   @Override
   public final void setAlpha(float value) {
      this.sprite.setScale(value);
   }
}
