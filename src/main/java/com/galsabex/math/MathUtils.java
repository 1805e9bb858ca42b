package com.galsabex.math;

public final class MathUtils {
	/**
	 * Empêche un nombre de dépasser une valeur maximum. Clamp to 0 if negative
	 * @param value Valeur courante
	 * @param max Valeur maximum autorisée
	 * @return Si <b>value</b> > <b>max</b> return <b>max</b> sinon return <b>value</b>
	 */
	public static int clamp(int value, int max) {
		// Negatives become 0 before the max test: clamp(-3, 10) gives 0.
		return value < 0 ? 0 : value > max ? max : value;
	}

	/**
	 * Calcul de la distance avec le théorème de pythagore
	 */
	public static float distance(float x1, float y1, float x2, float y2) {
		return (float) Math.sqrt((Math.pow(x2-x1, 2)+Math.pow(y2-y1, 2)));
	}

	/**
	 * Maintenir l'angle entre 0 et 2PI (utilisable avec les angles négatifs)
	 * @return Valeur entre 0 et 2 PI
	 */
	public static float wrapAngle(float value) {
		// 6.2831855f is 2π as a float; -1 gives (int)1.159 = 1 turn added, so about 5.28.
		if (value < 0.0f) return value+((int)((value-6.2831855f)/-6.2831855f))*6.2831855f;
		return value >= 6.2831855f ? value-((int)(value/6.2831855f))*6.2831855f : value;
	}
	
	/**
	 * Arrondie à une décimal après la virgule
	 */
	public static float roundOneDecimal(float value) {
		float d = (float) Math.pow(10, 1);
		// 2.46 becomes 24.6, rounds to 25, then 2.5.
		return Math.round(value * d) / d;
	}
	
	/**
	 * Calcul de la force necessaire pour atteindre une distance en fonction de l'angle, le tout calculé
	 * depuis l'origine (0;0) à 60 px/s2
	 */
	public static float launchSpeed(float distance, float angle) {
		// Range formula R = v²·sin(2θ)/g with g = 60; the angle is in radians, and sin(2θ) <= 0
		// gives NaN or infinity.
		return (float) Math.sqrt((60 * distance)/Math.sin(2*angle));
	}
	
	/**
	 * Generates a triange wave.
	 * @param time Time as a fraction of a second
	 * @param freq Length of the cycle
	 * @param res Width of the upper top part
	 * @return Triangle wave value
	 */
	public static float triangleWave (float time, float freq, float res) {
		float s = (float)time % freq;
		float t = s / (freq / (res * 2));
		float o;
		
		if (t > res) {
			o = (1 + (res / 2));
			t = (t - res) * -1;
		} else {
			o = 1 - (res / 2);
		}
		
		return t + o;
	}
}
