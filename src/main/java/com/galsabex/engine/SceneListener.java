/*
 * Callbacks for each update and for touch down and up on an image.
 */
package com.galsabex.engine;

import com.galsabex.cosmonauts.ImageResource;

public interface SceneListener {
   void onUpdate();

   void onTouchDown(ImageResource image);

   void onTouchUp(ImageResource image);
}
