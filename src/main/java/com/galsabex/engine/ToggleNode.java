/*
 * Node whose sprite flips between two texture ids on each release, starting on the second id.
 * Press and cancel do nothing and are not passed to a parent. Both ids are recorded with
 * BatchManager on construction.
 */
package com.galsabex.engine;

public final class ToggleNode extends Node {
   private int stateA;
   private int stateB;
   private int current;

   public ToggleNode(int stateA, int stateB, TexturedSprite sprite) {
      super(sprite);
      BatchManager.recordIndex(stateA);
      BatchManager.recordIndex(stateB);
      this.stateA = stateA;
      this.stateB = stateB;
      this.current = stateB;
   }

   @Override
   public final void onPress() {
   }

   @Override
   public final void onRelease() {
      if(this.current == this.stateB) {
         this.current = this.stateA;
      } else {
         this.current = this.stateB;
      }

      // The sprite always shows the texture matching current, including after setStateA and
      // setStateB.
      this.sprite.setTextureId(this.current);
   }

   @Override
   public final void onCancel() {
   }

   public final void setStateB() {
      this.current = this.stateB;
      this.sprite.setTextureId(this.current);
   }

   public final void setStateA() {
      this.current = this.stateA;
      this.sprite.setTextureId(this.current);
   }
}
