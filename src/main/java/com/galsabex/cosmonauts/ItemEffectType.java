/*
 * Names a kind of item effect: none, or one of three increases.
 */
package com.galsabex.cosmonauts;

public enum ItemEffectType
{
    IET_NONE,
    IET_EFFECT_INCREASE,
    IET_HEALTH_INCREASE,
    IET_WEAPONSPECIAL_INCREASE
}
