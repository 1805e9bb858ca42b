/*
 * Helpers that fill the shared direct float buffers held by TextureManager and build four-corner
 * quads as x,y pairs. The write methods use absolute puts, so the buffer position never moves.
 * They assume the buffer has room for the whole array.
 */
package com.galsabex.engine;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class GlUtil {
   public static void writeVertices(float[] values) {
      FloatBuffer buffer = TextureManager.vertexBuffer;
      int length = values.length;

      for(int i = 0; i < length; ++i) {
         buffer.put(i, values[i]);
      }

   }

   public static void writeTexCoords(float[] values) {
      FloatBuffer buffer = TextureManager.texCoordBuffer;
      int length = values.length;

      for(int i = 0; i < length; ++i) {
         buffer.put(i, values[i]);
      }

   }

   /**
    * Corners in order (0,0), (w,0), (w,h), (0,h).
    */
   public static void fillQuad(float[] quad, float width, float height) {
      quad[0] = 0.0F;
      quad[1] = 0.0F;
      quad[2] = width;
      quad[3] = 0.0F;
      quad[4] = width;
      quad[5] = height;
      quad[6] = 0.0F;
      quad[7] = height;
   }

   /**
    * Same corner order with y flipped, running from 1 down to 1 - height.
    */
   public static void fillQuadFlipped(float[] quad, float width, float height) {
      float bottom = 1.0F - height;
      quad[0] = 0.0F;
      quad[1] = 1.0F;
      quad[2] = width;
      quad[3] = 1.0F;
      quad[4] = width;
      quad[5] = bottom;
      quad[6] = 0.0F;
      quad[7] = bottom;
   }

   /**
    * Smallest power of two from 2 to 2048 that is at least value: 100 gives 128, anything up to 2
    * gives 2, and anything above 2048 gives 1.
    */
   public static float nextPowerOfTwo(float value) {
      for(int exponent = 1; exponent < 12; ++exponent) {
         float power = (float)Math.pow(2.0D, (double)exponent);
         if(power >= value) {
            return power;
         }
      }

      return 1.0F;
   }

   public static FloatBuffer createFloatBuffer() {
      // 32 bytes hold 8 floats, one quad of x,y pairs, in native order as OpenGL expects.
      ByteBuffer buffer = ByteBuffer.allocateDirect(32);
      buffer.order(ByteOrder.nativeOrder());
      return buffer.asFloatBuffer();
   }
}
