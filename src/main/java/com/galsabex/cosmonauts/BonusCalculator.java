/*
 * Computes stats by starting from a base value and folding in every matching effect on the first
 * five ship items, with some crew-specific factors applied before the item effects and others
 * after, depending on the stat. Each public method picks the effect type, the target and the base,
 * and all of them except getMultiplierCanister truncate the result to int.
 */
package com.galsabex.cosmonauts;

public final class BonusCalculator {

	/**
	 * Items are applied in order, so the result depends on it when effects mix: base 100 with +20
	 * added and then a 0.1 multiplier gives 132, while the reverse gives 130. An effect is applied
	 * once per matching target entry, so a target listed twice counts twice. items needs at least
	 * five non-null entries, and values and effectEnabled must be at least as long as effectTypes.
	 */
	private static float applyModifiers(ShipItem[] items, ItemEffectType stat, ItemTarget objectType, float base) {

		for (int i = 0; i < 5; ++i) {
			ShipItem card = items[i];
			ItemEffectType[] effects = card.effectTypes;
			float[] sourceEffects = card.values;
			boolean[] sourceObjects = card.effectEnabled;
			ItemTarget[] targets = card.targets;

			for (int j = 0; j < effects.length; ++j) {
				for (int k = 0; k < targets.length; ++k) {
					ItemTarget target = targets[k];
					ItemEffectType value = effects[j];
					float sourceEffect = sourceEffects[j];
					boolean sourceObject = sourceObjects[j];
					if (target == objectType && value == stat) {
						// effectEnabled true means the value is added; false means the base is
						// multiplied by 1 plus the value.
						if (sourceObject) {
							base += sourceEffect;
						} else {
							base *= 1.0f + sourceEffect;
						}
					}
				}
			}
		}
		return base;
	}

	public static int getShipHealth(CrewMember crew, ShipItem[] shipItems, float baseHealth) {
		float health = baseHealth;
		// The 1.75 crew factor applies before item effects, so item multipliers scale it too.
		if (crew == CrewMember.CREW_TEMO) {
			health = 1.75f * baseHealth;
		}
		return (int) applyModifiers(shipItems, ItemEffectType.IET_HEALTH_INCREASE, ItemTarget.IEO_SHIP, health);
	}

	public static int getHealthIncrease(ShipItem[] shipItems, WeaponType weaponType, float baseHealth) {
		return (int) applyModifiers(shipItems, ItemEffectType.IET_HEALTH_INCREASE, weaponType.ieoType, baseHealth);
	}

	public static int getEffectIncrease(float baseHealth, ShipItem[] shipItems, WeaponType weaponType) {
		return (int) applyModifiers(shipItems, ItemEffectType.IET_EFFECT_INCREASE, weaponType.ieoType, baseHealth);
	}

	public static int getWeaponSpecialIncrease(float baseHealth, ShipItem[] shipItems, WeaponType weaponType) {
		return (int) applyModifiers(shipItems, ItemEffectType.IET_WEAPONSPECIAL_INCREASE, weaponType.ieoType, baseHealth);
	}

	public static int getAsteroidPenalty(ShipItem[] shipItems) {
		// With a negative base, a 0.5 multiplier turns −10 into −15, and the int cast truncates
		// toward zero, so −12.5 becomes −12.
		return (int) applyModifiers(shipItems, ItemEffectType.IET_EFFECT_INCREASE, ItemTarget.IEO_ASTEROID, -10.0f);
	}

	public static int getMinePenalty(ShipItem[] shipItems) {
		return (int) applyModifiers(shipItems, ItemEffectType.IET_EFFECT_INCREASE, ItemTarget.IEO_MINE, -5.0f);
	}

	public static int getHealthCanister(CrewMember crew, ShipItem[] shipItems) {
		float health = applyModifiers(shipItems, ItemEffectType.IET_EFFECT_INCREASE, ItemTarget.IEO_HEALTH_CANISTER, 30.0f);
		// This crew factor comes after item effects: base 30 with +10 becomes 40, then 60.
		if (crew == CrewMember.CREW_VADIM) {
			health *= 1.5f;
		}

		return (int) health;
	}

	public static float getMultiplierCanister(CrewMember crew, ShipItem[] shipItems) {
		float multiplier = applyModifiers(shipItems, ItemEffectType.IET_EFFECT_INCREASE, ItemTarget.IEO_MULTIPLIER_CANISTER, 4.0f);
		if (crew == CrewMember.CREW_VADIM) {
			multiplier *= 1.5f;
		}

		return multiplier;
	}

	public static int getPlayerBonus(ShipItem[] shipItems) {
		return (int) applyModifiers(shipItems, ItemEffectType.IET_EFFECT_INCREASE, ItemTarget.IEO_PLAYER, 75.0f);
	}
}
