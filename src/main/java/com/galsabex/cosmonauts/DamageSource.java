/*
 * Lists five kinds of damage source as constants, with no behaviour.
 */
package com.galsabex.cosmonauts;

public enum DamageSource {
	OFWEAPON, OFMINE, OFASTEROID, OFFODDER, OFSPACECREATURE;
}
