package com.galsabex.cosmonauts;

/**
 * Fixed set of thirteen target kinds, starting with IEO_NONE for no target.
 */
public enum ItemTarget {
	IEO_NONE,
	IEO_PLAYER,
	IEO_SHIP,
	IEO_STANDARD,
	IEO_ICE,
	IEO_DOG,
	IEO_TRI,
	IEO_REFLECT,
	IEO_BEAR,
	IEO_ASTEROID,
	IEO_HEALTH_CANISTER,
	IEO_MULTIPLIER_CANISTER,
	IEO_MINE;
}
