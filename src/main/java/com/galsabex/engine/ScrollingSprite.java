package com.galsabex.engine;

import javax.microedition.khronos.opengles.GL10;

/**
 * A backdrop image. A fixed one is drawn in screen space from its position, repeated until it
 * covers the screen. A relative one is a world layer centred on its position that follows the
 * camera by its parallax factor: 1 moves and zooms with the world, smaller values lag behind like
 * distant scenery.
 */
public final class ScrollingSprite implements Drawable {
   private boolean visible;
   private boolean relative;
   private int textureId;
   private float x;
   private float y;
   private float width;
   private float height;
   private float scale;
   private float parallax;
   private float screenWidth;
   private float screenHeight;
   private float[] vertices;
   private float[] texCoords;

   public ScrollingSprite() {
      this.visible = true;
      this.vertices = new float[8];
      this.texCoords = new float[8];
   }

   /**
    * The width and height are the drawn size; the image size sets the texture region. speedY and
    * layer are kept by the callers' data but do not change the drawing.
    */
   public final void configure(boolean relative, int textureId, float x, float y, float width, float height, float imageWidth, float imageHeight, float scale, float speedY, float parallax, int layer, float screenWidth, float screenHeight) {
      BatchManager.recordIndex(textureId);
      this.relative = relative;
      this.textureId = textureId;
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
      this.scale = scale;
      this.parallax = parallax;
      this.screenWidth = screenWidth;
      this.screenHeight = screenHeight;
      // u and v are the image's share of its power-of-two texture. For example, 480 pixels in 512
      // gives u = 0.9375.
      float u = imageWidth / GlUtil.nextPowerOfTwo(imageWidth);
      float v = imageHeight / GlUtil.nextPowerOfTwo(imageHeight);
      GlUtil.fillQuad(this.vertices, width, height);
      // The region matches the image placed at the bottom of its texture by TextureManager.
      GlUtil.fillQuadFlipped(this.texCoords, u, v);
   }

   public final void setVisible(boolean visible) {
      this.visible = visible;
   }

   public final boolean isVisible() {
      return this.visible;
   }

   @Override
   public final void draw(GL10 gl, float viewLeft, float viewTop, float viewRight, float viewBottom, float zoom) {
      if(this.visible) {
         gl.glPushMatrix();
         gl.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
         gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textureId);
         GlUtil.writeVertices(this.vertices);
         GlUtil.writeTexCoords(this.texCoords);
         if(this.relative) {
            // With parallax 1 this is the mapping Actor uses for relative actors.
            float layerZoom = 1.0F + (zoom - 1.0F) * this.parallax;
            // The layer moves parallax times as far as the camera. With the camera centre at 100
            // and parallax 0.5, the layer shifts by 50 before zooming.
            float cameraX = (viewLeft + viewRight) / 2.0F * this.parallax;
            float cameraY = (viewTop + viewBottom) / 2.0F * this.parallax;
            gl.glTranslatef(this.screenWidth / 2.0F + (this.x - cameraX) * layerZoom, this.screenHeight / 2.0F + (this.y - cameraY) * layerZoom, 0.0F);
            gl.glScalef(layerZoom * this.scale, layerZoom * this.scale, 1.0F);
            // Centres the quad on its position; the scale above applies to this offset too.
            gl.glTranslatef(-this.width / 2.0F, -this.height / 2.0F, 0.0F);
            gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, 4);
         } else {
            float tileWidth = this.width * this.scale;
            float tileHeight = this.height * this.scale;

            // Tiles start at x, y and go right and up past the screen edge; nothing is drawn left
            // of or below x, y. Width, height and scale must be positive, or these loops never
            // end.
            for(float tileY = this.y; tileY < this.screenHeight; tileY += tileHeight) {
               for(float tileX = this.x; tileX < this.screenWidth; tileX += tileWidth) {
                  // Each tile has its own push and pop, so the translations do not add up.
                  gl.glPushMatrix();
                  gl.glTranslatef(tileX, tileY, 0.0F);
                  gl.glScalef(this.scale, this.scale, 1.0F);
                  gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, 4);
                  gl.glPopMatrix();
               }
            }
         }

         // Restores the matrix pushed at the start of draw.
         gl.glPopMatrix();
      }
   }
}
