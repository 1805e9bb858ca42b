/*
 * Enumerates three ad states: unused, already played, and waiting to play.
 */
package com.galsabex.cosmonauts;

public enum AdState {
	ADS_UNUSED,
	ADS_ALREADYPLAYED,
	ADS_WAITINGTOPLAY;
}
