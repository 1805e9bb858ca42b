package com.galsabex.cosmonauts;

/**
 * Three win kinds, separating ship, weapon and surrender outcomes.
 */
public enum WinType {
	WT_SHIPWIN,
	WT_WEAPONWIN,
	WT_SURRENDER;
}
