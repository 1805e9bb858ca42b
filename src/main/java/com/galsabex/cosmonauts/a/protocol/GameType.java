/*
 * GameSessionInfo sends these by ordinal, so reordering the constants changes wire values.
 */
package com.galsabex.cosmonauts.a.protocol;

public enum GameType {
    GT_CHALLENGE,
    GT_RANDOM
}
