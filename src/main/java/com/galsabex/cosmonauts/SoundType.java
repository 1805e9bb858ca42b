/*
 * Groups sound effects into categories, each enum constant holding a fixed pool of one or more
 * effects. pickRandomSound() picks one effect from the pool of the given category, using an index
 * drawn by RandomUtil below the pool size.
 */
package com.galsabex.cosmonauts;

public enum SoundType {
	ST_EMPTY(new SoundEffect[] {
		SoundEffect.EMPTYSOUND
	}),
	ST_ALIENDEATH(new SoundEffect[] {
		SoundEffect.ALIENDEATH1
	}),
	ST_ALIENLAUGH(new SoundEffect[] {
		SoundEffect.ALIENLAUGH1, SoundEffect.ALIENLAUGH2
	}),
	ST_FIRE(new SoundEffect[] {
		SoundEffect.SOUNDFIRE1, SoundEffect.SOUNDFIRE2, SoundEffect.SOUNDFIRE3, SoundEffect.SOUNDFIRE4, SoundEffect.SOUNDFIRE5
	}),
	ST_HIT(new SoundEffect[] {
		SoundEffect.SOUNDHIT2, SoundEffect.SOUNDHIT3, SoundEffect.SOUNDHIT4, SoundEffect.SOUNDHIT5
	}),
	ST_RUSSIANDEATH(new SoundEffect[] {
		SoundEffect.RUSSIANDEATH1
	}),
	ST_RUSSIANLAUGH(new SoundEffect[] {
		SoundEffect.RUSSIANLAUGH1, SoundEffect.RUSSIANLAUGH2
	}),
	ST_SHIPMOVE(new SoundEffect[] {
		SoundEffect.SHIPMOVE1
	});

	private SoundEffect[] sounds;

	private SoundType(SoundEffect[] sounds) {
		this.sounds = sounds;
	}
	
	//Pick a random sound effect from a group with this SoundType
	public static SoundEffect pickRandomSound(SoundType category) {
		SoundEffect[] pool = category.sounds;
		// Every pool has at least one entry, so the bound passed is never zero.
		return pool[RandomUtil.randomIntBelow(pool.length)];
	}
}
