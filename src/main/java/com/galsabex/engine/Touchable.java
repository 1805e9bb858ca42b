/*
 * Touch target contract: a hit test in screen coordinates with view offset and zoom, then press,
 * release and cancel events and a hit reset.
 */
package com.galsabex.engine;

public interface Touchable {
   boolean hitTest(float x, float y, float offsetX, float offsetY, float zoom);

   void resetHit();

   void onPress();

   void onRelease();

   void onCancel();
}
