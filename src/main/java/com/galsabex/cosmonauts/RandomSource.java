/*
 * Static pseudo-random generator whose shared fields state, mixer and accumulator advance together
 * in nextLong. mixSeed resets them and warms them up with three steps; seeded calls mix seedTime
 * minus their argument, so they also depend on the last seed() value.
 */
package com.galsabex.cosmonauts;

public final class RandomSource {
	private static long seedTime;
	private static long state;
	private static long mixer;
	private static long accumulator;
	
	public static void seedFromClock() {
		seed( System.currentTimeMillis() ); 
	}
	
	public static void seed(long newSeed) {
		seedTime = newSeed;
		// seedTime minus newSeed is always 0 here, so state starts as the seed xored with the
		// constant.
		mixSeed( seedTime-newSeed );
	}
	
	private static void mixSeed(long nextTick) {
		mixer = 4101842887655102017l;
		accumulator = 1;
		state = (seedTime-nextTick)^mixer;
		nextLong();
		mixer = state;
		nextLong();
		accumulator = mixer;
		nextLong();
	}
	
	private static long nextLong() {
		state = state * 2862933555777941757l+7046029254386353087l;
		mixer = mixer ^ (mixer>>17);
		mixer = mixer | 0x00020000l;
		mixer = mixer ^ (mixer<<31);
		mixer = mixer ^ (mixer>>8);
		mixer = mixer | 0x00000100l;
		accumulator = 4294957665l * (accumulator>>32);
		long shifted = state ^ (state << 21);
		shifted = shifted ^ (shifted>>35);
		shifted = shifted | 0x40000000l;
		shifted = shifted ^ (shifted << 4);
		return (shifted + mixer) ^ accumulator;
	}
	
	public static float nextFloatSeeded( long seed ) {
		mixSeed( seed );
		return nextFloat();
	}
	
	public static float nextFloat() {
		return Math.abs( nextLong() ) / (float)Long.MAX_VALUE;
	}
	
	public static int nextIntSeeded( int max, long seed ) {
		mixSeed( seed );
		
		int val = (int)(max*nextFloat());
		// nextFloat can round to 1.0, which would give max; that case maps to 0, so results stay
		// in the range 0 to max-1. For example, max 6 and 0.5 give 3.
		return val >= max ? 0 : val;
	}
}
