/*
 * Enumerates three network kinds: IS_NONE, IS_WIFI and IS_CELL.
 */
package com.galsabex.cosmonauts.net2;

public enum NetworkType {
	
	IS_NONE,
	IS_WIFI,
	IS_CELL;
}
