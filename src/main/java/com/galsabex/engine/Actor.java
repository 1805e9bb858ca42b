/*
 * Base for drawable objects that keep a center position, unscaled size, scale, rotation, tint and
 * blend mode, and apply them as OpenGL transforms before a subclass draws its content. draw skips
 * invisible actors. For actors placed relative to a view, it applies zoom and view offset and,
 * while animation is on, skips actors whose bounds fall outside the view rectangle. hitTest maps a
 * touch into the same space and tests either the scaled rectangle or a circle. A fade-in shrinks
 * scale from 10 toward a target during draw, and an optional GameTimer deadline hides the actor
 * once the shrink ends.
 */
package com.galsabex.engine;

import com.galsabex.cosmonauts.GameTimer;
import com.galsabex.math.MathUtils;

import javax.microedition.khronos.opengles.GL10;

public abstract class Actor implements Drawable {
   private float width;
   protected float height;
   protected float halfWidth;
   protected float halfHeight;
   protected boolean visible;
   protected boolean relative;
   protected float x;
   protected float y;
   protected float scaleX;
   protected float scaleY;
   private float rotationRad;
   protected float rotationDeg;
   /**
    * Rotation pivot in local unscaled coordinates; while pivotX is Float.MAX_VALUE, draw rotates
    * about the center instead.
    */
   protected float pivotX;
   protected float pivotY;
   protected float red;
   protected float green;
   protected float blue;
   protected float alpha;
   /**
    * Absolute GameTimer deadline; zero means no timeout is set, which isIdle and isTimedOut rely
    * on.
    */
   private long timeoutTicks;
   protected boolean additiveBlend;
   private boolean multiplyBlend;
   protected float[] vertices;
   /**
    * When false, relative actors are never culled in draw.
    */
   private boolean animating;
   private boolean useRectHit;
   /**
    * Radius for the circular hit test used when useRectHit is false; fixed when setCullRadius
    * runs.
    */
   private float cullRadius;
   /**
    * Scale that the fade-in shrinks down to.
    */
   private float targetScale;
   private float fadeSpeed;
   private boolean fading;

   /**
    * x and y are the center of the box, not its corner.
    */
   public Actor(boolean visible, boolean relative, float x, float y, float width, float height) {
      this.visible = visible;
      this.relative = relative;
      this.x = x;
      this.y = y;
      this.setWidth(width);
      this.setHeight(height);
      this.scaleX = 1.0F;
      this.scaleY = 1.0F;
      this.rotationRad = 0.0F;
      this.rotationDeg = 0.0F;
      this.setColor(1.0F, 1.0F, 1.0F, 1.0F);
      this.pivotX = Float.MAX_VALUE;
      this.pivotY = Float.MAX_VALUE;
      this.timeoutTicks = 0L;
      this.additiveBlend = false;
      this.multiplyBlend = false;
      this.animating = true;
      this.useRectHit = true;
      // Factor 0 leaves the circle radius at zero, so a circular hit test only matches the exact
      // center until a real factor is set.
      this.setCullRadius(0.0F);
      this.targetScale = 1.0F;
      this.fadeSpeed = 0.1F;
      this.fading = false;
   }

   /**
    * Width must change only through here so halfWidth, used by the bounds and draw, stays in step.
    */
   protected final void setWidth(float width) {
      this.width = width;
      this.halfWidth = width / 2.0F;
   }

   protected final void setHeight(float height) {
      this.height = height;
      this.halfHeight = height / 2.0F;
   }

   @Override
   public void draw(GL10 gl, float viewLeft, float viewTop, float viewRight, float viewBottom, float zoom) {
      if(this.visible) {
         // Every transform below is undone by the pop at the end, so the next actor starts from
         // the caller's matrix.
         gl.glPushMatrix();
         boolean culled = false;
         if(this.relative) {
            // Only relative actors with animation on are culled; non-relative ones are drawn in
            // screen space and never culled.
            if(this.animating) {
               culled = this.isOutsideRect(viewLeft, viewTop, viewRight, viewBottom);
            } else {
               culled = false;
            }

            if(!culled) {
               // Zoom applies after the offset, so a world point at (viewLeft, viewTop) lands at
               // the screen origin and distances grow by zoom.
               gl.glScalef(zoom, zoom, 1.0F);
               gl.glTranslatef(-viewLeft, -viewTop, 0.0F);
            }
         }

         if(!culled) {
            float centerX = this.halfWidth;
            float centerY = this.halfHeight;
            // Moves to the top-left of the unscaled box, since x, y is its center.
            gl.glTranslatef(this.x - centerX, this.y - centerY, 0.0F);
            // Scale about the center by translating there, scaling and translating back, so
            // scaling leaves the center in place.
            gl.glTranslatef(centerX, centerY, 0.0F);
            gl.glScalef(this.scaleX, this.scaleY, 1.0F);
            gl.glTranslatef(-centerX, -centerY, 0.0F);
            // Rotate about the pivot if one is set, otherwise about the center, using the same
            // translate-rotate-translate pattern.
            if(this.pivotX != Float.MAX_VALUE) {
               centerX = this.pivotX;
               centerY = this.pivotY;
            }

            gl.glTranslatef(centerX, centerY, 0.0F);
            gl.glRotatef(this.rotationDeg, 0.0F, 0.0F, 1.0F);
            gl.glTranslatef(-centerX, -centerY, 0.0F);
            gl.glColor4f(this.red, this.green, this.blue, this.alpha);
            // GL_ONE, GL_ONE gives additive blending; if both flags are set, the multiply mode
            // below wins because it is set last.
            if(this.additiveBlend) {
               gl.glBlendFunc(1, 1);
            }

            if(this.multiplyBlend) {
               // GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA.
               gl.glBlendFunc(770, 771);
            }

            // The fade-in advances only while drawn and not culled, shrinking scale by fadeSpeed
            // per unit of GameTimer.deltaTime. From 10 at speed 0.1, reaching 1 takes 90 units.
            // Only scaleX is compared, but addScale changes both axes.
            if(this.fading) {
               if(this.scaleX > this.targetScale) {
                  this.addScale(-this.fadeSpeed * GameTimer.deltaTime);
               } else {
                  // Snaps to the exact target. A passed deadline hides the actor and clears it.
                  // Fading ends only once no deadline remains, so a pending timeout keeps this
                  // check running each frame.
                  this.setScale(this.targetScale);
                  if(this.isTimedOut()) {
                     this.timeoutTicks = 0L;
                     this.visible = false;
                  }

                  if(this.isIdle()) {
                     this.fading = false;
                  }
               }
            }

            this.drawContent(gl);
            if(this.additiveBlend || this.multiplyBlend) {
               // Restores GL_ONE, GL_ONE_MINUS_SRC_ALPHA after either special mode, so later draws
               // are not affected.
               gl.glBlendFunc(1, 771);
            }
         }

         gl.glPopMatrix();
      }
   }

   protected void drawContent(GL10 gl) {
   }

   /**
    * Undoes draw's zoom and offset for relative actors: screen x 200 with zoom 2 and offsetX 50
    * gives 200 / 2 + 50 = 150.
    */
   public final boolean hitTest(float x, float y, float offsetX, float offsetY, float zoom) {
      if(this.relative) {
         x = x / zoom + offsetX;
         y = y / zoom + offsetY;
      }

      return this.containsPoint(x, y);
   }

   /**
    * The rectangle test is strict, so points exactly on an edge miss. The circle test measures
    * from the center and includes its boundary. Neither accounts for rotation.
    */
   public final boolean containsPoint(float px, float py) {
      boolean inside;
      if(this.useRectHit) {
         float low = this.getLeft();
         float high = this.getRight();
         if(px > low && px < high) {
            low = this.getTop();
            high = this.getBottom();
            if(py > low && py < high) {
               inside = true;
               return inside;
            }
         }

         inside = false;
      } else {
         float centerX = this.x;
         float centerY = this.y;
         float distance = MathUtils.distance(centerX, centerY, px, py);
         float radius = this.cullRadius;
         if(distance <= radius) {
            inside = true;
         } else {
            inside = false;
         }
      }

      return inside;
   }

   public final void setVisible(boolean visible) {
      this.visible = visible;
   }

   public final void setRelative(boolean relative) {
      this.relative = relative;
   }

   public final void setX(float x) {
      this.x = x;
   }

   public final void setY(float y) {
      this.y = y;
   }

   public final void moveX(float dx) {
      this.x += dx;
   }

   public final void moveY(float dy) {
      this.y += dy;
   }

   public void setScale(float scale) {
      this.scaleX = scale;
      this.scaleY = scale;
   }

   public final void setScaleX(float scaleX) {
      this.scaleX = scaleX;
   }

   public final void setScaleY(float scaleY) {
      this.scaleY = scaleY;
   }

   public final void addScale(float delta) {
      this.scaleX += delta;
      this.scaleY += delta;
   }

   public final void setPivotX(float pivotX) {
      this.pivotX = pivotX;
   }

   public final void setPivotY(float pivotY) {
      this.pivotY = pivotY;
   }

   /**
    * Measures from the right side of the unscaled width: width 100 and offset 10 give pivotX 90.
    * Only pivotX changes.
    */
   public final void setRightPivot(float offset) {
      this.pivotX = this.width - offset;
   }

   public final void setRotationDegrees(float degrees) {
      // 57.295776 is 180 divided by pi, the number of degrees in a radian.
      float radians = degrees / 57.295776F;
      this.setRotation(radians);
   }

   public final void setRotation(float radians) {
      // Radians and degrees are stored together because draw and isOutsideRect read degrees while
      // rotateBy reads radians.
      this.rotationRad = MathUtils.wrapAngle(radians);
      this.rotationDeg = this.rotationRad * 57.295776F;
   }

   public final void rotateBy(float radians) {
      // Adds to the stored, already wrapped angle, so repeated turns accumulate.
      float angle = this.rotationRad + radians;
      this.setRotation(angle);
   }

   public final void rotateByDegrees(float degrees) {
      float radians = degrees / 57.295776F;
      this.rotateBy(radians);
   }

   public final void setColor(float red, float green, float blue, float alpha) {
      this.red = red;
      this.green = green;
      this.blue = blue;
      this.alpha = alpha;
   }

   public final void setAlpha(float alpha) {
      this.alpha = alpha;
   }

   public final float getAlpha() {
      return this.alpha;
   }

   /**
    * Clamped to 0..1: alpha 0.9 plus 0.3 gives 1.0.
    */
   public final void addAlpha(float delta) {
      this.alpha += delta;
      if(this.alpha > 1.0F) {
         this.alpha = 1.0F;
      } else if(this.alpha < 0.0F) {
         this.alpha = 0.0F;
      }

   }

   public final void enableMultiplyBlend() {
      this.multiplyBlend = true;
   }

   public final boolean isVisible() {
      return this.visible;
   }

   public final float getX() {
      return this.x;
   }

   public final float getY() {
      return this.y;
   }

   /**
    * The edges are the center plus or minus the scaled half size, with rotation ignored: x 50,
    * halfWidth 10 and scale 2 give left 30.
    */
   public final float getLeft() {
      float half = this.halfWidth * this.scaleX;
      return this.x - half;
   }

   public final float getTop() {
      float half = this.halfHeight * this.scaleY;
      return this.y - half;
   }

   public final float getRight() {
      float half = this.halfWidth * this.scaleX;
      return this.x + half;
   }

   public final float getBottom() {
      float half = this.halfHeight * this.scaleY;
      return this.y + half;
   }

   public final float getFullWidth() {
      return this.width;
   }

   public final float getFullHeight() {
      return this.height;
   }

   public final float getScaledWidth() {
      return this.width * this.scaleX;
   }

   public final float getScaledHeight() {
      return this.height * this.scaleY;
   }

   public final float getHalfWidth() {
      return this.halfWidth;
   }

   public final float getHalfHeight() {
      return this.halfHeight;
   }

   public final float getScaledHalfWidth() {
      return this.halfWidth * this.scaleX;
   }

   private float getScaledHalfHeight() {
      return this.halfHeight * this.scaleY;
   }

   public float getScaleX() {
      return this.scaleX;
   }

   public float getScaleY() {
      return this.scaleY;
   }

   public final float getRotation() {
      return this.rotationRad;
   }

   public final void setTimeout(long duration) {
      // Turns a duration into an absolute deadline that isTimedOut compares against
      // GameTimer.getTime.
      long time = GameTimer.getTimeOffset(duration);
      this.timeoutTicks = time;
   }

   public final boolean isTimedOut() {
      boolean timedOut;
      // False while no deadline is set, even though 0 is below any current time.
      if(!this.isIdle() && this.timeoutTicks <= GameTimer.getTime()) {
         timedOut = true;
      } else {
         timedOut = false;
      }

      return timedOut;
   }

   public final boolean isIdle() {
      boolean idle;
      if(this.timeoutTicks == 0L) {
         idle = true;
      } else {
         idle = false;
      }

      return idle;
   }

   public final long getTimeout() {
      return this.timeoutTicks;
   }

   public final long getRemainingTime() {
      // Negative once the deadline has passed.
      return this.timeoutTicks - GameTimer.getTime();
   }

   public final void clearTimeout() {
      this.timeoutTicks = 0L;
   }

   /**
    * Puts the scaled left edge at left for the current scale; a later scale change moves the edge
    * again.
    */
   public final void setLeftEdge(float left) {
      float half = this.getScaledHalfWidth();
      this.x = left + half;
   }

   public final void setTopEdge(float top) {
      float half = this.getScaledHalfHeight();
      this.y = top + half;
   }

   public final void setRightEdge(float right) {
      float half = this.getScaledHalfWidth();
      this.x = right - half;
   }

   public final void setBottomEdge(float bottom) {
      float half = this.getScaledHalfHeight();
      this.y = bottom - half;
   }

   /**
    * Places the point anchor units from the unscaled left edge, scaled by scaleX, at position. For
    * halfWidth 20, scale 2, anchor 5 and position 100: x = 40 - 10 + 100 = 130, so left is 90 and
    * the anchor point is 90 + 10 = 100.
    */
   public final void placeX(float position, float anchor) {
      float anchorOffset = this.scaleX * anchor;
      float half = this.halfWidth;
      float scaledHalf = this.scaleX * half;
      float newX = scaledHalf - anchorOffset + position;
      this.x = newX;
   }

   public final void placeY(float position, float anchor) {
      float anchorOffset = this.scaleY * anchor;
      float half = this.halfHeight;
      float scaledHalf = this.scaleY * half;
      float newY = scaledHalf - anchorOffset + position;
      this.y = newY;
   }

   public final void copyPositionFrom(Actor other) {
      float otherX = other.x;
      this.x = otherX;
      float otherY = other.y;
      this.y = otherY;
   }

   /**
    * Fraction 0 gives the scaled top, 1 the bottom and 0.5 the center.
    */
   public final float yAtFraction(float fraction) {
      float top = this.getTop();
      float scaledHeight = this.getScaledHeight();
      float offset = scaledHeight * fraction;
      return top + offset;
   }

   public final float xAtFraction(float fraction) {
      float left = this.getLeft();
      float scaledWidth = this.getScaledWidth();
      float offset = scaledWidth * fraction;
      return left + offset;
   }

   public final void disableAnimation() {
      this.animating = false;
   }

   public final void setRectHit(boolean useRectHit) {
      this.useRectHit = useRectHit;
   }

   /**
    * Uses the scaled width at call time, so later scale changes do not update the radius: factor
    * 0.5 with width 40 at scale 1 gives 20.
    */
   public final void setCullRadius(float factor) {
      float scaledWidth = this.getScaledWidth();
      float radius = factor * scaledWidth;
      this.cullRadius = radius;
   }

   // True when the bounds, rotated if needed, lie outside the given rectangle.
   public final boolean isOutsideRect(float rectLeft, float rectTop, float rectRight, float rectBottom) {
      // Unrotated scaled edges, used as they are when rotation is zero.
      float left = this.getLeft();
      float top = this.getTop();
      float right = this.getRight();
      float bottom = this.getBottom();
      if(this.rotationRad != 0.0F) {
         // Angle of the center-to-corner diagonal from the x axis. For a 40 by 30 box, atan2(40,
         // 30) is 53.13°, so cornerAngle is 36.87°, whose tangent 30/40 matches half height over
         // half width.
         float cornerAngle = (float)(1.5707963705062866D - Math.atan2((double)this.getScaledWidth(), (double)this.getScaledHeight()));
         float angle1 = this.rotationRad + cornerAngle;
         float angle2 = 3.1415927F - cornerAngle + this.rotationRad;
         float angle3 = 3.1415927F + cornerAngle + this.rotationRad;
         float angle4 = 6.2831855F - cornerAngle + this.rotationRad;
         float halfW = this.getScaledHalfWidth();
         float halfH = this.getScaledHalfHeight();
         // Half-diagonal, the distance from the center to every corner: 25 for the 40 by 30 box.
         float radius = (float)Math.sqrt((double)(halfW * halfW + halfH * halfH));
         float centerX = this.x;
         float centerY = this.y;
         // The rotationDeg quadrant picks which rotated corner supplies which edge, and larger y
         // is the bottom. At rotation 0, angle1 equals cornerAngle, so bottom = y + 25 ·
         // sin(36.87°) = y + 15, the unrotated half height.
         if(this.rotationDeg < 90.0F) {
            bottom = (float)((double)radius * Math.sin((double)angle1)) + centerY;
            left = (float)((double)radius * Math.cos((double)angle2)) + centerX;
            top = (float)((double)radius * Math.sin((double)angle3)) + centerY;
            right = (float)((double)radius * Math.cos((double)angle4)) + centerX;
         } else if(this.rotationDeg < 180.0F) {
            left = (float)((double)radius * Math.cos((double)angle1)) + centerX;
            top = (float)((double)radius * Math.sin((double)angle2)) + centerY;
            right = (float)((double)radius * Math.cos((double)angle3)) + centerX;
            bottom = (float)((double)radius * Math.sin((double)angle4)) + centerY;
         } else if(this.rotationDeg < 270.0F) {
            top = (float)((double)radius * Math.sin((double)angle1)) + centerY;
            right = (float)((double)radius * Math.cos((double)angle2)) + centerX;
            bottom = (float)((double)radius * Math.sin((double)angle3)) + centerY;
            left = (float)((double)radius * Math.cos((double)angle4)) + centerX;
         } else {
            right = (float)((double)radius * Math.cos((double)angle1)) + centerX;
            bottom = (float)((double)radius * Math.sin((double)angle2)) + centerY;
            left = (float)((double)radius * Math.cos((double)angle3)) + centerX;
            top = (float)((double)radius * Math.sin((double)angle4)) + centerY;
         }
      }

      // Outside when the box has no overlap on the x axis or none on the y axis. An axis overlaps
      // if either edge lies within the rectangle's range, with the ends counted, or if the box
      // spans the whole range.
      return ((!(left >= rectLeft) || !(left <= rectRight)) && (!(right >= rectLeft) || !(right <= rectRight)) && (!(left < rectLeft) || !(right > rectRight))
            || (!(top >= rectTop) || !(top <= rectBottom)) && (!(bottom >= rectTop) || !(bottom <= rectBottom)) && (!(top < rectTop) || !(bottom > rectBottom)))
            && (!(left < rectLeft) || !(right > rectRight) || !(top < rectTop) || !(bottom > rectBottom));
   }

   public final void show() {
      // Fades in to normal scale with no timeout, since fadeIn clears it.
      this.fadeIn(1.0F);
   }

   public final void showFor(float scale) {
      // Order matters: fadeIn zeroes the deadline, and only then is a 2500 duration set.
      this.fadeIn(scale);
      this.setTimeout(2500L);
   }

   public final void fadeIn(float scale) {
      // Jumps to scale 10 and becomes visible; draw then shrinks it to the given scale.
      this.targetScale = scale;
      this.fading = true;
      this.visible = true;
      this.setScale(10.0F);
      this.timeoutTicks = 0L;
   }

   public final boolean isFading() {
      return this.fading;
   }

   public final void stopFading() {
      // Leaves scale wherever the shrink had reached.
      this.fading = false;
   }
}
