/*
 * Static frame clock built on uptime milliseconds. tick runs once per frame to advance currentTime
 * and set deltaTime as the gap since the previous tick. pause freezes game time, and resume shifts
 * startOffset so game time continues from where it stopped instead of jumping ahead.
 */
package com.galsabex.cosmonauts;

import android.os.SystemClock;

public final class GameTimer {

    public static float deltaTime;
    private static long currentTime;
    private static long previousTime;
    private static long lastUptime;
    private static long startOffset;
    private static long pausedAt;
    private static boolean paused;

    public static void reset() {
        startOffset = 0L;
        pausedAt = 0L;
        paused = false;
    }

    public static void tick() {
        lastUptime = SystemClock.uptimeMillis();
        // The uptime is still recorded while paused, but game time and deltaTime stay frozen.
        if (paused) return;
        currentTime = lastUptime - startOffset;
        deltaTime = (float) (currentTime - previousTime);
        previousTime = currentTime;
        // A zero or negative gap, such as two ticks in the same millisecond, becomes 1 so a
        // running frame never advances by zero.
        if (deltaTime <= 0f) deltaTime = 1f;
    }

    public static long getTime() {
        return currentTime;
    }

    public static long getTimeOffset(long offset) {
        return currentTime + offset;
    }

    public static long getElapsedSinceStart() {
        // Reads the clock directly, ignoring pause, and adds 1000 ms.
        return SystemClock.uptimeMillis() - startOffset + 1000L;
    }

    public static void pause() {
        if (paused) return;
        paused = true;
        pausedAt = currentTime;
        deltaTime = 0f;
    }

    public static void resume() {
        if (!paused) return;
        paused = false;
        long now = SystemClock.uptimeMillis();
        // Example: paused at game time 5000 and resumed at uptime 12000 gives startOffset 7000, so
        // a tick at 12016 reads 5016 and deltaTime is 16.
        startOffset = now - pausedAt;
        previousTime = pausedAt;
    }
}
