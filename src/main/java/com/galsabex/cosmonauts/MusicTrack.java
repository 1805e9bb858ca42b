/*
 * Maps each music track to its raw resource id, kept in resourceId.
 */
package com.galsabex.cosmonauts;

public enum MusicTrack {
	MT_MAIN( R.raw.theme1 ),
	MT_INTRO( R.raw.theme_intro ),
	MT_VICTORY( R.raw.theme_victory ),
	MT_DEFEAT( R.raw.theme_defeat );

	protected int resourceId = 0;
	
	private MusicTrack( int id ) {
		resourceId = id;
	}
}
