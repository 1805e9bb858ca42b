/*
 * Sets up the GL window, its fixed drawing state and the texture cache that the rest of the engine
 * relies on. The constructor makes the context current, fixes the blend, projection and client
 * arrays, and shows the logo. loadTextures and onTouchUp upload images, while onTouchDown and
 * onUpdate free them. The loaded array records which texture names exist so that each name is
 * uploaded or deleted only once. Each frame is started with setModelViewMatrix and ended with
 * swapBuffers, and release tears the EGL objects down last.
 */
package com.galsabex.engine;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.opengl.GLUtils;
import android.view.SurfaceHolder;

import com.galsabex.cosmonauts.ImageResource;
import com.galsabex.cosmonauts.RandomUtil;

import java.nio.FloatBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * Owns the EGL surface and context on the render thread and the textures. Texture names are
 * ImageResource ordinals; each image goes at the bottom left of a power-of-two texture. The
 * projection is screen pixels with y up.
 */
public final class TextureManager implements SceneListener {
   /**
    * The GL pointers are bound to these two objects once, in the constructor, so they must stay
    * the same buffers; assigning new ones would leave GL reading the old ones.
    */
   public static FloatBuffer vertexBuffer;
   public static FloatBuffer texCoordBuffer;
   private Resources resources;
   private float width;
   private float height;
   private EGL10 egl;
   private EGLDisplay display;
   private EGLSurface surface;
   private EGLContext context;
   private GL10 gl;
   /**
    * loaded[i] is true while texture name i, the ordinal of ImageResource i, holds an uploaded
    * image.
    */
   private boolean[] loaded;

   public TextureManager(SurfaceHolder holder, Resources resources, float width, float height) {
      this.resources = resources;
      this.width = width;
      this.height = height;
      this.loaded = new boolean[ImageResource.values().length];
      this.egl = (EGL10)EGLContext.getEGL();
      this.display = this.egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
      // The array only receives the EGL version numbers, which are not used.
      this.egl.eglInitialize(this.display, new int[2]);
      // No depth buffer: everything is drawn back to front.
      int[] attributes = new int[]{EGL10.EGL_DEPTH_SIZE, 0, EGL10.EGL_NONE};
      EGLConfig[] configs = new EGLConfig[1];
      // Only the first config matching the zero-depth request is taken.
      this.egl.eglChooseConfig(this.display, attributes, configs, 1, new int[1]);
      this.surface = this.egl.eglCreateWindowSurface(this.display, configs[0], holder, null);
      this.context = this.egl.eglCreateContext(this.display, configs[0], EGL10.EGL_NO_CONTEXT, null);
      // Every later GL call, including the texture loads, must run on the thread that made this
      // context current.
      this.egl.eglMakeCurrent(this.display, this.surface, this.surface, this.context);
      this.gl = (GL10)this.context.getGL();
      GL10 gl = this.gl;
      gl.glViewport(0, 0, (int)width, (int)height);
      gl.glMatrixMode(GL10.GL_PROJECTION);
      gl.glLoadIdentity();
      // The projection spans x 0..width and y 0..height; on an 800 by 480 surface, (0,0) is the
      // bottom-left corner and y 480 is the top edge.
      gl.glOrthof(0.0F, width, 0.0F, height, -1.0F, 1.0F);
      gl.glMatrixMode(GL10.GL_MODELVIEW);
      gl.glLoadIdentity();
      gl.glDisable(GL10.GL_DEPTH_TEST);
      gl.glEnable(GL10.GL_TEXTURE_2D);
      gl.glEnable(GL10.GL_BLEND);
      // Bitmaps are premultiplied, and Actor restores this blend after its special ones.
      gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
      gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
      gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
      gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
      vertexBuffer = GlUtil.createFloatBuffer();
      texCoordBuffer = GlUtil.createFloatBuffer();
      gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertexBuffer);
      gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoordBuffer);
      // The logo appears before the first frame, and showImage frees its texture again at once.
      this.showImage(ImageResource.LOGOSCREEN);
   }

   public final GL10 getGl() {
      return this.gl;
   }

   /**
    * Makes the listed images resident; ones already loaded are skipped. With showLoadScreen a
    * loading screen is put up first.
    */
   public final void loadTextures(ArrayList ordinals, boolean showLoadScreen) {
      if(showLoadScreen) {
         // The eleven loading and tip screens follow LOADSCREENBIGKAHUNA.
         int first = ImageResource.LOADSCREENBIGKAHUNA.ordinal();
         this.showImage(ImageResource.values()[first + RandomUtil.randomIntBelow(11)]);
      }

      ImageResource[] images = ImageResource.values();
      int count = ordinals.size();

      for(int i = 0; i < count; ++i) {
         // Each element must be an Integer ordinal; any other type throws ClassCastException.
         this.onTouchUp(images[((Integer)ordinals.get(i)).intValue()]);
      }

   }

   /**
    * Frees every texture.
    */
   @Override
   public final void onUpdate() {
      ImageResource[] images = ImageResource.values();

      for(int i = 0; i < images.length; ++i) {
         this.onTouchDown(images[i]);
      }

   }

   /**
    * Frees one texture.
    */
   @Override
   public final void onTouchDown(ImageResource image) {
      int name = image.ordinal();
      if(this.loaded[name]) {
         // Texture names are chosen here as ordinals rather than taken from glGenTextures, so each
         // image always reuses the same name.
         this.gl.glDeleteTextures(1, new int[]{name}, 0);
         this.loaded[name] = false;
      }

   }

   /**
    * Loads one texture now.
    */
   @Override
   public final void onTouchUp(ImageResource image) {
      int name = image.ordinal();
      if(!this.loaded[name]) {
         BitmapFactory.Options options = new BitmapFactory.Options();
         // Turning off density scaling keeps the decoded size equal to the resource's pixel size,
         // which the UVs computed from image.width and image.height depend on.
         options.inScaled = false;
         Bitmap bitmap = BitmapFactory.decodeResource(this.resources, image.resourceId, options);
         int bitmapWidth = bitmap.getWidth();
         int bitmapHeight = bitmap.getHeight();
         int textureWidth = (int)GlUtil.nextPowerOfTwo((float)bitmapWidth);
         int textureHeight = (int)GlUtil.nextPowerOfTwo((float)bitmapHeight);
         Bitmap texture = bitmap;
         if(textureWidth != bitmapWidth || textureHeight != bitmapHeight) {
            // The image goes to the bottom rows, where the sprites' UVs (v from 1 - h to 1) look.
            texture = Bitmap.createBitmap(textureWidth, textureHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(texture);
            // The copy is drawn at a y offset so it sits in the bottom rows; with a 200-row bitmap
            // in a 256-row texture it starts at y 56.
            canvas.drawBitmap(bitmap, 0.0F, (float)(textureHeight - bitmapHeight), null);
            // The source is recycled here only when it was copied; an unpadded bitmap is itself
            // the texture and is recycled after the upload.
            bitmap.recycle();
         }

         GL10 gl = this.gl;
         gl.glBindTexture(GL10.GL_TEXTURE_2D, name);
         // Only level 0 is uploaded, so a minification filter that needs mipmaps would leave the
         // texture incomplete.
         gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, (float)GL10.GL_LINEAR);
         gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, (float)GL10.GL_LINEAR);
         // Clamping stops sampling at the image's edges from wrapping around to the opposite side.
         gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, (float)GL10.GL_CLAMP_TO_EDGE);
         gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, (float)GL10.GL_CLAMP_TO_EDGE);
         GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, texture, 0);
         // texImage2D copies the pixels into GL, so the bitmap can be freed at once.
         texture.recycle();
         this.loaded[name] = true;
      }

   }

   /**
    * Loads one full-screen image, draws it stretched over the screen, shows it and frees it again.
    */
   private void showImage(ImageResource image) {
      this.onTouchUp(image);
      // This clears the frame first, so the image is the only thing shown.
      this.setModelViewMatrix();
      float[] quad = new float[8];
      GlUtil.fillQuad(quad, this.width, this.height);
      GlUtil.writeVertices(quad);
      // The UVs cover only the image's part of the padded texture, so image.width and image.height
      // must match the bitmap's pixel size.
      GlUtil.fillQuadFlipped(quad, image.width / GlUtil.nextPowerOfTwo(image.width), image.height / GlUtil.nextPowerOfTwo(image.height));
      GlUtil.writeTexCoords(quad);
      this.gl.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      this.gl.glBindTexture(GL10.GL_TEXTURE_2D, image.ordinal());
      this.gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, 4);
      this.swapBuffers();
      // The texture can be freed right after the swap, because the shown frame stays on screen
      // until the next swap.
      this.onTouchDown(image);
   }

   /**
    * Starts a frame: clears it and resets the model view.
    */
   public final void setModelViewMatrix() {
      this.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
      this.gl.glMatrixMode(GL10.GL_MODELVIEW);
      this.gl.glLoadIdentity();
   }

   public final void swapBuffers() {
      this.egl.eglSwapBuffers(this.display, this.surface);
   }

   public final void release() {
      // The context is unbound first, and the display is terminated last, after the surface and
      // context it owns.
      this.egl.eglMakeCurrent(this.display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
      this.egl.eglDestroySurface(this.display, this.surface);
      this.egl.eglDestroyContext(this.display, this.context);
      this.egl.eglTerminate(this.display);
   }
}
