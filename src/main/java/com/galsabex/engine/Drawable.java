package com.galsabex.engine;

import javax.microedition.khronos.opengles.GL10;

/**
 * Anything the render loop draws. The view values are the Viewport's left, top, right, bottom and
 * zoom for this frame.
 */
public interface Drawable {
   /**
    * Implementations leave the model-view matrix as they found it, as ScrollingSprite does with
    * push and pop.
    */
   void draw(GL10 gl, float viewLeft, float viewTop, float viewRight, float viewBottom, float zoom);
}
