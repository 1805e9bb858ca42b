/*
 * Static audio helper; init must run first. It creates an eight-stream SoundPool, preloads effects
 * keyed by ordinal and fetches the AudioManager. Effects play through the pool at a volume derived
 * from the music stream, and music uses a single MediaPlayer that is replaced for each track.
 */
package com.galsabex.cosmonauts;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.ArrayList;
import java.util.HashMap;

public final class SoundManager {

	private static Context		context;
	
	public static MediaPlayer	musicPlayer;
	
	public static SoundPool			soundPool;
	public static HashMap<Integer, Integer>	soundIds;
	public static AudioManager audioManager;
	public static ArrayList<Integer>	streamIds;

	public static void init(Context c) {
		context = c;
		streamIds = new ArrayList<Integer>();
		soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
		soundIds = new HashMap<Integer, Integer>();
		for (SoundEffect sound : SoundEffect.values()) {
			// EMPTYSOUND has no resource, so soundIds has no entry for it.
			if (sound != SoundEffect.EMPTYSOUND) {
				soundIds.put(sound.ordinal(), soundPool.load(context,
						sound.resourceId, 1));
			}
		}
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	}

	public static void playSound(SoundEffect p_sound) {
		if (!ItemRegistry.soundEnabled) return;
		if (p_sound == SoundEffect.EMPTYSOUND) return;

		float volume;
		int soundId;
		soundId = p_sound.ordinal();
		// Volume is the music stream's current index times 0.1, used for both channels. For
		// example, index 7 gives 0.7, and at index 0 nothing plays.
		volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		if (volume != 0.0f) {
			volume = 0.1f * volume;
			soundPool.play(soundIds.get(soundId), volume, volume, 0, 0, 1.0f);
		}
	}

	public static void playMainMusic() {
		if (!ItemRegistry.soundEnabled || ItemRegistry.isEpisodeRunning) return;
		// Plays only when a player already exists, so an earlier playMusic call is needed.
		if (musicPlayer != null) playMusic(MusicTrack.MT_MAIN);
	}

	public static void playMusic(MusicTrack p_music) {
		// The old player is released before the new track is created. If MediaPlayer.create fails
		// it returns null, which leaves musicPlayer null.
		if (musicPlayer != null) musicPlayer.release();
		musicPlayer = MediaPlayer.create(context, p_music.resourceId);
		if (musicPlayer != null && ItemRegistry.soundEnabled) musicPlayer.start();
	}

	public static void pauseMusic() {
		if (musicPlayer != null) {
			// Exceptions from pause, such as a player in the wrong state, are swallowed.
			try {
				musicPlayer.pause();
			} catch (Exception exception) {
				// do nothing
			}
		}
	}

	public static void stopAllSounds() {
		int size;
		// Stops each stream recorded in streamIds and then empties the list. Before init,
		// streamIds is null and nothing happens.
		if (streamIds != null) {
			size = streamIds.size();
			for (int i = 0; i < size; ++i) {
				soundPool.stop((Integer) streamIds.get(i));
			}
			streamIds.clear();
		}
	}
}
