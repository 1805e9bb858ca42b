/*
 * Enumerates three mission states: available, acquired and already used.
 */
package com.galsabex.cosmonauts;

public enum MissionStatus
{
	MIS_AVAILABLE,
	MIS_ACQUIRED,
	MIS_ALREADYUSED
}
