package com.galsabex.engine;

import com.galsabex.cosmonauts.SpriteImage;

/**
 * Callbacks a scene sends for each update and for touches on images.
 */
public interface SceneListener {
   void onUpdate();

   void onTouchDown(SpriteImage image);

   void onTouchUp(SpriteImage image);
}
