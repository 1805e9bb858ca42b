/*
 * Wraps one TexturedSprite for touch and drawing. Visibility and touchability gate hitTest and
 * draw, and position calls go straight to the sprite. The last hitTest result is kept until
 * resetHit. Press, release and cancel events pass up to an optional parent node, so a child part
 * can make its parent react.
 */
package com.galsabex.engine;

import javax.microedition.khronos.opengles.GL10;

public class Node implements Touchable, Drawable {
   private Node parent;
   private boolean visible = true;
   protected TexturedSprite sprite;
   private boolean touchable;
   /**
    * Result of the most recent hitTest that ran; stays set until resetHit or the next test.
    */
   private boolean hit;

   public Node(TexturedSprite sprite) {
      this.sprite = sprite;
      this.touchable = true;
      this.hit = false;
   }

   public final TexturedSprite getSprite() {
      return this.sprite;
   }

   @Override
   public final boolean hitTest(float x, float y, float offsetX, float offsetY, float zoom) {
      boolean result;
      // Hidden or untouchable nodes return false without touching hit, so an earlier true stays
      // readable through wasHit.
      if(this.visible && this.touchable) {
         this.hit = this.sprite.hitTest(x, y, offsetX, offsetY, zoom);
         result = this.hit;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final void draw(GL10 gl, float viewLeft, float viewTop, float viewRight, float viewBottom, float zoom) {
      if(this.visible) {
         this.sprite.draw(gl, viewLeft, viewTop, viewRight, viewBottom, zoom);
      }
   }

   public final void setVisible(boolean visible) {
      this.visible = visible;
   }

   public final boolean isVisible() {
      return this.visible;
   }

   public final void setTouchable(boolean touchable) {
      this.touchable = touchable;
   }

   public final boolean wasHit() {
      return this.hit;
   }

   public final void setX(float x) {
      this.sprite.setX(x);
   }

   public final void setY(float y) {
      this.sprite.setY(y);
   }

   public final void setLeft(float left) {
      this.sprite.setLeftEdge(left);
   }

   public final void setTop(float top) {
      this.sprite.setTopEdge(top);
   }

   public final void setRight(float right) {
      this.sprite.setRightEdge(right);
   }

   public final void setBottom(float bottom) {
      this.sprite.setBottomEdge(bottom);
   }

   public final float getX() {
      return this.sprite.getX();
   }

   public final float getY() {
      return this.sprite.getY();
   }

   public final float getLeft() {
      return this.sprite.getLeft();
   }

   public final float getTop() {
      return this.sprite.getTop();
   }

   public final float getRight() {
      return this.sprite.getRight();
   }

   public final float getBottom() {
      return this.sprite.getBottom();
   }

   @Override
   public final void resetHit() {
      this.hit = false;
   }

   @Override
   public void onPress() {
      // Without a parent the event is dropped.
      if(this.parent != null) {
         this.parent.onPress();
      }

   }

   @Override
   public void onRelease() {
      if(this.parent != null) {
         this.parent.onRelease();
      }

   }

   @Override
   public void onCancel() {
      if(this.parent != null) {
         this.parent.onCancel();
      }

   }

   /**
    * Sets the node that receives forwarded events; a chain that loops back would recurse without
    * end.
    */
   public final void setParent(Node parent) {
      this.parent = parent;
   }
}
