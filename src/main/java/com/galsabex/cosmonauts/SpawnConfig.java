/*
 * Serializable record for one map object spawn: position, trigger type, enabled flag and level. A
 * new instance starts as a disabled mine at the origin with level 0. ObjectManager.load passes one
 * per pool slot to Mine.load.
 */
package com.galsabex.cosmonauts;

import java.io.Serializable;

public final class SpawnConfig implements Serializable {
    private float x;
    private float y;
    private MapTrigger type;
    private boolean enabled;
    private int level;

    public SpawnConfig() {
        reset();
    }

    /**
     * Restores the constructor defaults, so a reused config carries nothing over.
     */
    public final void reset() {
        set(0.0f, 0.0f, MapTrigger.MT_MINE, false, 0);
    }

    public final void set(final float x, final float y, final MapTrigger type, final boolean enabled, final int level) {
        this.x = x;
        this.y = y;
        this.type = type;
        this.enabled = enabled;
        this.level = level;
    }

    public final float getX() {
        return x;
    }

    public final void setX(final float x) {
        this.x = x;
    }

    public final float getY() {
        return y;
    }

    public final void setY(final float y) {
        this.y = y;
    }

    public final MapTrigger getType() {
        return type;
    }

    public final void setType(MapTrigger type) {
        this.type = type;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Level has no individual setter; only set() or reset() change it.
     */
    public final int getLevel() {
        return level;
    }
}
