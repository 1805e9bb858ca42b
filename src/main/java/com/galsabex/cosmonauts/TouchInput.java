/*
 * Collects Android touch events into shared static state and gives the game loop a per-frame
 * snapshot of it. onTouchEvent runs for each incoming event and records position, press, release,
 * tap, double-tap and two-finger pinch data under the class lock. update copies that data into the
 * prev fields that the getters read, then clears the one-shot flags, so a press or tap stays
 * visible only until the following update. setScreenHeight resets all of this state and has to run
 * before events arrive, because Y is flipped against the stored height.
 */
package com.galsabex.cosmonauts;

import android.view.MotionEvent;

import com.galsabex.math.MathUtils;

public class TouchInput {
    /**
     * Height used to flip event Y so that 0 is the bottom edge; it stays zero until
     * setScreenHeight runs.
     */
    private static float screenHeight;

    /**
     * Time after which update takes a new sampleX/sampleY reading, in GameTimer units.
     */
    private static long nextSampleTime;
    /**
     * Time of the last single tap, or -1 right after a double tap so that the next tap starts a
     * fresh pair.
     */
    private static long lastTapTime;

    /**
     * Pointer count seen by the previous event; starting it at 1 lets the first two-finger event
     * count as a pinch start.
     */
    private static int prevPointerCount;
    private static float touchX;
    private static float touchY;

    private static float startX;
    private static float startY;
    /**
     * Finger distance at the moment a second pointer appeared; pinchDist is refreshed on every
     * multi-touch event and is compared against it.
     */
    private static float pinchStartDist;
    private static float pinchDist;
    private static boolean pressed;
    private static boolean pinchStarted;
    private static boolean touchDown;
    private static boolean released;
    private static boolean tapped;
    private static boolean doubleTap;
    private static boolean multiTouch;
    private static float curX;
    private static float curY;
    private static float dragX;
    private static float dragY;
    /**
     * The prev fields hold the snapshot taken by the last update, and the getters read only these.
     */
    private static boolean prevPressed;
    private static boolean prevPinchStarted;
    private static boolean prevTouchDown;
    private static boolean prevReleased;
    private static boolean prevTapped;
    private static boolean prevDoubleTap;
    private static boolean prevMultiTouch;
    private static float sampleX;
    private static float sampleY;
    /**
     * Cleared once the finger strays more than 12 pixels from where it went down; only ACTION_DOWN
     * sets it again.
     */
    private static boolean touchHeld;


    /**
     * Stores the height and also resets all input state, so calling it in the middle of a gesture
     * drops that gesture.
     */
    public static void setScreenHeight(float height) {
        screenHeight = height;
        nextSampleTime = 0L;
        touchHeld = false;
        lastTapTime = 0L;
        touchX = 0.0F;
        touchY = 0.0F;
        pressed = false;
        pinchStarted = false;
        touchDown = false;
        released = false;
        tapped = false;
        doubleTap = false;
        multiTouch = false;
        curX = touchX;
        curY = touchY;
        sampleX = curX;
        sampleY = curY;
        prevPressed = pressed;
        prevPinchStarted = pinchStarted;
        prevTouchDown = touchDown;
        prevReleased = released;
        prevTapped = tapped;
        prevDoubleTap = doubleTap;
        prevMultiTouch = multiTouch;
        startX = 0.0F;
        startY = 0.0F;
        prevPointerCount = 1;
    }

    public static void onTouchEvent(MotionEvent event) {
        synchronized(TouchInput.class) {
            // Secondary-finger actions such as ACTION_POINTER_DOWN match none of the cases and
            // fall to default; multi-touch is tracked through the pointer count below instead.
            int action = event.getAction();
            // Y is flipped so that it grows upwards from the bottom of the screen.
            final float touchXCoord = event.getX(0);
            final float touchYCoord = screenHeight - event.getY(0);
            switch(action) {
                case MotionEvent.ACTION_DOWN:
                    touchX = touchXCoord;
                    touchY = touchYCoord;
                    startX = touchXCoord;
                    startY = touchYCoord;
                    touchHeld = true;
                    pressed = true;
                    touchDown = true;
                    break;
                case MotionEvent.ACTION_UP: {
                    touchX = touchXCoord;
                    touchY = touchYCoord;
                    touchDown = false;
                    multiTouch = false;
                    released = true;
                    tapped = true;
                    long now = GameTimer.getTime();
                    // Two ups less than 200 apart count as a double tap. For example, ups at 1000
                    // and 1150 give 150 and set doubleTap; lastTapTime then becomes -1, so a third
                    // up at 1250 computes 1251 and starts a new pair.
                    if(now - lastTapTime < 200L) {
                        doubleTap = true;
                        lastTapTime = -1L;
                    } else {
                        lastTapTime = now;
                    }
                    break;
                }
                case MotionEvent.ACTION_MOVE:
                    touchX = touchXCoord;
                    touchY = touchYCoord;
                    break;
                default:
                    break;
            }

            int pointerCount = event.getPointerCount();
            if(pointerCount == 1) {
                multiTouch = false;
            } else if(pointerCount > 1) {
                multiTouch = true;
            }

            // Going from one pointer to several marks the pinch start and fixes its reference
            // distance, while dropping from two pointers to one is reported as a tap.
            if(prevPointerCount == 1 && pointerCount > 1) {
                pinchStarted = true;
                pinchStartDist = MathUtils.distance(touchXCoord, touchYCoord, event.getX(1), screenHeight - event.getY(1));
            } else if(prevPointerCount == 2 && pointerCount == 1) {
                tapped = true;
            }

            prevPointerCount = pointerCount;
            // Distance between the first two pointers, with both Y values flipped the same way as
            // the main position.
            if(multiTouch) {
                pinchDist = MathUtils.distance(touchXCoord, touchYCoord, event.getX(1), screenHeight - event.getY(1));
            }

        }
    }

    public static void update() {
        synchronized(TouchInput.class) {
            // Copying under the lock keeps a frame from mixing values written by two different
            // events.
            float i_selaim = touchX;
            curX = i_selaim;
            i_selaim = touchY;
            curY = i_selaim;
            i_selaim = pinchStartDist;
            // dragX receives the pinch start distance and dragY receives the current pinch
            // distance.
            dragX = i_selaim;
            i_selaim = pinchDist;
            dragY = i_selaim;
            prevPressed = pressed;
            prevPinchStarted = pinchStarted;
            prevTouchDown = touchDown;
            prevMultiTouch = multiTouch;
            prevReleased = released;
            prevTapped = tapped;
            prevDoubleTap = doubleTap;
            // The one-shot flags are cleared after copying so that each is reported for a single
            // update; touchDown and multiTouch are levels and persist.
            pressed = false;
            pinchStarted = false;
            released = false;
            tapped = false;
            doubleTap = false;
            long player1SelX = GameTimer.getTime();
            // Resamples the position at most once per 150 time units, or at once on a new press.
            // For example, at time 1000 with nextSampleTime 900 it samples and sets the next time
            // to 1150.
            if(player1SelX > nextSampleTime || prevPressed) {
                nextSampleTime = player1SelX + 150L;
                sampleX = curX;
                sampleY = curY;
            }

        }
    }

    public static float getTouchX() {
        return curX;
    }

    public static float getTouchY() {
        return curY;
    }

    public static float getDragX() {
        return dragX;
    }

    public static float getDragY() {
        return dragY;
    }

    /**
     * Reports whether a finger is down as of the last update, not the press edge; isPressStarted
     * reports the edge.
     */
    public static boolean wasPressed() {
        return prevTouchDown;
    }

    public static boolean isMultiTouch() {
        return prevMultiTouch;
    }

    public static boolean isPressStarted() {
        return prevPressed;
    }

    public static boolean isPinchStarted() {
        return prevPinchStarted;
    }

    public static boolean isReleased() {
        return prevReleased;
    }

    public static boolean isTapped() {
        return prevTapped;
    }

    public static boolean isDoubleTapped() {
        return prevDoubleTap;
    }

    /**
     * Besides returning the flag, this clears it when the finger has moved more than 12 pixels
     * from the ACTION_DOWN point, so one drift ends the hold until the next press.
     */
    public static boolean isHolding() {
        if(MathUtils.distance(curX, curY, startX, startY) > 12.0F) {
            touchHeld = false;
        }

        return touchHeld;
    }
}
