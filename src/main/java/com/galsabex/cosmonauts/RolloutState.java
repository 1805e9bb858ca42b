package com.galsabex.cosmonauts;

/**
 * Slide state for locking elements; the two moving states precede the two resting states.
 */
public enum RolloutState
{
    ROLLOUT,        // moving from locked to unlocked state
    ROLLIN,         // moving from unlocked to locked state
    ROLLEDOUT,      // in unlocked state
    ROLLEDIN        // in locked state
}
