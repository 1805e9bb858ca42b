package com.galsabex.cosmonauts;

import java.util.Random;

/**
 * Holds one shared Random. initRandom must be called before any other method, because until then
 * the field is null and every call throws NullPointerException.
 */
public final class RandomUtil {
	private static Random random;
	
	public static void initRandom() {
		// Each call replaces the generator with a new one, so earlier random sequences are not
		// continued.
		random = new Random();
	}
	
	/**
	 * bound must be positive; nextInt throws IllegalArgumentException when it is zero or negative.
	 * The result is in the range 0 to bound - 1.
	 */
	public static int randomIntBelow(int bound) {
		return random.nextInt(bound);
	}
	
	/**
	 * @return a random float between 0.0f (inclusive) and 1.0f (exclusive)
	 */
	public static float randomFloat() {
		return random.nextFloat();
	}
	
	/**
	 * Get a random number around a particular value
	 * @param value value around which you want to randomize
	 * @param range maximum variation amount
	 * @return a random value in the range [value - range/2, value + range/2)
	 */
	public static float randomFloatAround(float value, float range) {
		// For example, value 10 and range 4 gives results from 8 up to, but not including, 12. A
		// negative range reverses the bounds.
		return (randomFloat() * range) + value - (range / 2.0f);
	}
	
	/**
	 * @param rangeMax maximum value for randomized number
	 * @return a random float in the range [0,rangeMax)
	 */
	public static float randomFloatBelow(float rangeMax) {
		return randomFloat() * rangeMax;
	}
}
