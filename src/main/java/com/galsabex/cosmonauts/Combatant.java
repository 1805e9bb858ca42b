/*
 * Declares a hit-testable element with a target, a count and a settable mode.
 */
package com.galsabex.cosmonauts;

public interface Combatant {
    public abstract ContentType getTarget();

    public abstract int getCount();

    public abstract boolean containsPoint(float x, float y);

    public abstract void setMode(int i);
}
