/*
 * Defines a fixed catalog of ship items as enum constants, each holding its effect data, display
 * text, image key and numeric id. Each constant passes index-aligned arrays of enabled flags,
 * effect types and values, plus a one-element target array, a rarity, a name as characters, a
 * description, an image resource and an id. The constructor stores these in public fields that
 * other code reads directly. Three static helpers compare two items by their first target, test
 * whether an item is in an array by identity, and step to the following entry of
 * ItemRegistry.cards by ordinal.
 */
package com.galsabex.cosmonauts;

/**
 * Declaration order fixes each constant's ordinal, which next() uses as an index, so inserting or
 * moving a constant shifts the result of next() for every constant after it. For the 58 item
 * constants the id is 1000 plus the ordinal (ASTEROIDS_BONUS_I is ordinal 0 and id 1000,
 * BEAR_GUN_UPGRADE_V is ordinal 57 and id 1057), but the constructor does not derive one from the
 * other, so both must be kept in step by hand.
 */
public enum ShipItem
{
	ASTEROIDS_BONUS_I(new boolean[] { true }, new ItemEffectType[] { ItemEffectType.IET_EFFECT_INCREASE }, new ItemTarget[] { ItemTarget.IEO_ASTEROID }, ItemRarity.IQ_COMMON, new float[] { -1F  }, "Asteroid Bonus I".toCharArray(), "Increases Damage Slightly", ImageResource.ITEM_ASTEROID_BONUS_I, 1000),
	ASTEROIDS_BONUS_II(new boolean[] { true }, new ItemEffectType[] { ItemEffectType.IET_EFFECT_INCREASE }, new ItemTarget[] { ItemTarget.IEO_ASTEROID }, ItemRarity.IQ_UNCOMMON, new float[] { -2F }, "Asteroid Bonus II".toCharArray(), "Increases Damage Moderately", ImageResource.ITEM_ASTEROID_BONUS_II, 1001),
	ASTEROIDS_BONUS_III(new boolean[] { true }, new ItemEffectType[] { ItemEffectType.IET_EFFECT_INCREASE }, new ItemTarget[] { ItemTarget.IEO_ASTEROID }, ItemRarity.IQ_RARE, new float[] { -3F }, "Asteroid Bonus III".toCharArray(), "Increases Damage Significantly", ImageResource.ITEM_ASTEROID_BONUS_III, 1002),
	ASTEROIDS_BONUS_IV(new boolean[] { true }, new ItemEffectType[] { ItemEffectType.IET_EFFECT_INCREASE }, new ItemTarget[] { ItemTarget.IEO_ASTEROID }, ItemRarity.IQ_EPIC, new float[] { -4F }, "Asteroid Bonus IV".toCharArray(), "Increases Damage Massively", ImageResource.ITEM_ASTEROID_BONUS_IV, 1003),
	ASTEROIDS_BONUS_V(new boolean[] { true }, new ItemEffectType[] { ItemEffectType.IET_EFFECT_INCREASE }, new ItemTarget[] { ItemTarget.IEO_ASTEROID }, ItemRarity.IQ_LEGENDARY, new float[] { -5F }, "Asteroid Bonus V".toCharArray(), "Most Powerful Asteroid Damage Bonus", ImageResource.ITEM_ASTEROID_BONUS_V, 1004),
	
	/**
	 * Health bonus tiers mirror the asteroid group's layout but target IEO_HEALTH_CANISTER and use
	 * positive values 1F through 5F, one per tier.
	 */
	HEALTH_BONUS_I(new boolean[] { true }, new ItemEffectType[] { ItemEffectType.IET_EFFECT_INCREASE }, new ItemTarget[] { ItemTarget.IEO_HEALTH_CANISTER }, ItemRarity.IQ_COMMON,  new float[] { 1F }, "Health Bonus I".toCharArray(), "Increases Bonus Slightly", ImageResource.ITEM_HEALTH_BONUS_I, 1005),
	HEALTH_BONUS_II(new boolean[] { true }, new ItemEffectType[] { ItemEffectType.IET_EFFECT_INCREASE }, new ItemTarget[] { ItemTarget.IEO_HEALTH_CANISTER }, ItemRarity.IQ_UNCOMMON, new float[] { 2F  }, "Health Bonus II".toCharArray(), "Increases Bonus Moderately", ImageResource.ITEM_HEALTH_BONUS_II, 1006),
	HEALTH_BONUS_III(new boolean[] { true }, new ItemEffectType[] { ItemEffectType.IET_EFFECT_INCREASE }, new ItemTarget[] { ItemTarget.IEO_HEALTH_CANISTER }, ItemRarity.IQ_RARE, new float[] { 3F  }, "Health Bonus III".toCharArray(), "Increases Bonus Significantly", ImageResource.ITEM_HEALTH_BONUS_III, 1007),
	HEALTH_BONUS_IV(new boolean[] { true }, new ItemEffectType[] { ItemEffectType.IET_EFFECT_INCREASE }, new ItemTarget[] { ItemTarget.IEO_HEALTH_CANISTER }, ItemRarity.IQ_EPIC, new float[] { 4F  }, "Health Bonus IV".toCharArray(), "Increases Bonus Massively", ImageResource.ITEM_HEALTH_BONUS_IV, 1008),
	HEALTH_BONUS_V(new boolean[] { true }, new ItemEffectType[] { ItemEffectType.IET_EFFECT_INCREASE }, new ItemTarget[] { ItemTarget.IEO_HEALTH_CANISTER }, ItemRarity.IQ_LEGENDARY, new float[] { 5F  }, "Health Bonus V".toCharArray(), "Most Powerful Heal Bonus", ImageResource.ITEM_HEALTH_BONUS_V, 1009),
	
	/**
	 * Multiplier tiers use one IET_EFFECT_INCREASE effect on IEO_MULTIPLIER_CANISTER, with
	 * fractional values given per tier in the values array.
	 */
	MULT_BONUS_I(new boolean[] { true }, new ItemEffectType[] { ItemEffectType.IET_EFFECT_INCREASE }, new ItemTarget[] { ItemTarget.IEO_MULTIPLIER_CANISTER },  ItemRarity.IQ_COMMON, new float[] { 0.5F }, "MULT Bonus I".toCharArray(), "Increases Bonus Slightly", ImageResource.ITEM_MULT_BONUS_I, 1010),
	MULT_BONUS_II(new boolean[] { true }, new ItemEffectType[] { ItemEffectType.IET_EFFECT_INCREASE }, new ItemTarget[] { ItemTarget.IEO_MULTIPLIER_CANISTER }, ItemRarity.IQ_UNCOMMON, new float[] { 1.5F }, "MULT Bonus II".toCharArray(), "Increases Bonus Moderately", ImageResource.ITEM_MULT_BONUS_II, 1011),
	MULT_BONUS_III(new boolean[] { true }, new ItemEffectType[] { ItemEffectType.IET_EFFECT_INCREASE }, new ItemTarget[] { ItemTarget.IEO_MULTIPLIER_CANISTER }, ItemRarity.IQ_RARE, new float[] { 1F }, "MULT Bonus III".toCharArray(), "Increases Bonus Significantly", ImageResource.ITEM_MULT_BONUS_III, 1012),
	MULT_BONUS_IV(new boolean[] { true }, new ItemEffectType[] { ItemEffectType.IET_EFFECT_INCREASE }, new ItemTarget[] { ItemTarget.IEO_MULTIPLIER_CANISTER }, ItemRarity.IQ_EPIC, new float[] { 2F }, "MULT Bonus IV".toCharArray(), "Increases Bonus Massively", ImageResource.ITEM_MULT_BONUS_IV, 1013),
	MULT_BONUS_V(new boolean[] { true }, new ItemEffectType[] { ItemEffectType.IET_EFFECT_INCREASE }, new ItemTarget[] { ItemTarget.IEO_MULTIPLIER_CANISTER }, ItemRarity.IQ_LEGENDARY, new float[] { 2.5F }, "MULT Bonus V".toCharArray(), "Most Powerful Multiplier Bonus", ImageResource.ITEM_MULT_BONUS_V, 1014),
	
	MINES_BONUS_I(new boolean[] { true }, new ItemEffectType[] { ItemEffectType.IET_EFFECT_INCREASE }, new ItemTarget[] { ItemTarget.IEO_MINE },  ItemRarity.IQ_COMMON, new float[] { -0.5F }, "MINES Bonus I".toCharArray(), "Increases Damage Slightly", ImageResource.ITEM_MINES_BONUS_I, 1015),
	MINES_BONUS_II(new boolean[] { true }, new ItemEffectType[] { ItemEffectType.IET_EFFECT_INCREASE }, new ItemTarget[] { ItemTarget.IEO_MINE }, ItemRarity.IQ_UNCOMMON,  new float[] { -1F }, "MINES Bonus II".toCharArray(), "Increases Damage Moderately", ImageResource.ITEM_MINES_BONUS_II, 1016),
	MINES_BONUS_III(new boolean[] { true }, new ItemEffectType[] { ItemEffectType.IET_EFFECT_INCREASE }, new ItemTarget[] { ItemTarget.IEO_MINE }, ItemRarity.IQ_RARE, new float[] { -1.5F }, "MINES Bonus III".toCharArray(), "Increases Damage Significantly", ImageResource.ITEM_MINES_BONUS_III, 1017),
	MINES_BONUS_IV(new boolean[] { true }, new ItemEffectType[] { ItemEffectType.IET_EFFECT_INCREASE }, new ItemTarget[] { ItemTarget.IEO_MINE }, ItemRarity.IQ_EPIC, new float[] { -2F }, "MINES Bonus IV".toCharArray(), "Increases Damage Massively", ImageResource.ITEM_MINES_BONUS_IV, 1018),
	MINES_BONUS_V(new boolean[] { true }, new ItemEffectType[] { ItemEffectType.IET_EFFECT_INCREASE }, new ItemTarget[] { ItemTarget.IEO_MINE }, ItemRarity.IQ_LEGENDARY, new float[] { -2.5F }, "MINES Bonus V".toCharArray(), "Most Powerful Mine Damage Bonus", ImageResource.ITEM_MINES_BONUS_V, 1019),
	
	/**
	 * The three XP tiers are the only constants whose single effect flag is false, and they are
	 * the only ones aimed at IEO_PLAYER. Their values 0.1F, 0.2F and 0.3F match the +10%, +20% and
	 * +30% in their descriptions. The group starts at IQ_UNCOMMON and stops at IQ_EPIC, so it has
	 * no common or legendary tier.
	 */
	XP_BONUS_I(new boolean[] { false }, new ItemEffectType[] { ItemEffectType.IET_EFFECT_INCREASE }, new ItemTarget[] { ItemTarget.IEO_PLAYER }, ItemRarity.IQ_UNCOMMON,  new float[] { 0.1F }, "XP Bonus II".toCharArray(), "Receive +10% more XP per game played", ImageResource.ITEM_XP_BONUS_I, 1020),
	XP_BONUS_II(new boolean[] { false }, new ItemEffectType[] { ItemEffectType.IET_EFFECT_INCREASE }, new ItemTarget[] { ItemTarget.IEO_PLAYER }, ItemRarity.IQ_RARE,  new float[] { 0.2F }, "XP Bonus II".toCharArray(), "Receive +20% more XP per game played", ImageResource.ITEM_XP_BONUS_II, 1021),
	XP_BONUS_III(new boolean[] { false }, new ItemEffectType[] { ItemEffectType.IET_EFFECT_INCREASE }, new ItemTarget[] { ItemTarget.IEO_PLAYER }, ItemRarity.IQ_EPIC,  new float[] { 0.3F }, "XP Bonus III".toCharArray(), "Receive +30% more XP per game played", ImageResource.ITEM_XP_BONUS_III, 1022),
	
	/**
	 * Crew tiers apply IET_HEALTH_INCREASE rather than IET_EFFECT_INCREASE, to IEO_SHIP. Their
	 * values are 25F, 50F, 75F, 100F and 150F, so the step from IV to V is twice the earlier
	 * steps.
	 */
	CREW_REINFORCEMENTS_I(new boolean[] { true }, new ItemEffectType[] { ItemEffectType.IET_HEALTH_INCREASE }, new ItemTarget[] { ItemTarget.IEO_SHIP }, ItemRarity.IQ_COMMON, new float[] { 25F  }, "Crew Reinforcements I".toCharArray(), "Increases Ship Crew Slightly", ImageResource.ITEM_CREW_REINFORCEMENTS_I, 1023),
	CREW_REINFORCEMENTS_II(new boolean[] { true }, new ItemEffectType[] { ItemEffectType.IET_HEALTH_INCREASE }, new ItemTarget[] { ItemTarget.IEO_SHIP }, ItemRarity.IQ_UNCOMMON, new float[] { 50F }, "Crew Reinforcements II".toCharArray(), "Increases Ship Crew Moderately", ImageResource.ITEM_CREW_REINFORCEMENTS_II, 1024),
	CREW_REINFORCEMENTS_III(new boolean[] { true }, new ItemEffectType[] { ItemEffectType.IET_HEALTH_INCREASE }, new ItemTarget[] { ItemTarget.IEO_SHIP }, ItemRarity.IQ_RARE, new float[] { 75F }, "Crew Reinforcements III".toCharArray(), "Increases Ship Crew Significantly", ImageResource.ITEM_CREW_REINFORCEMENTS_III, 1025),
	CREW_REINFORCEMENTS_IV(new boolean[] { true }, new ItemEffectType[] { ItemEffectType.IET_HEALTH_INCREASE }, new ItemTarget[] { ItemTarget.IEO_SHIP }, ItemRarity.IQ_EPIC, new float[] { 100F }, "Crew Reinforcements IV".toCharArray(), "Increases Ship Crew Massively", ImageResource.ITEM_CREW_REINFORCEMENTS_IV, 1026),
	CREW_REINFORCEMENTS_V(new boolean[] { true }, new ItemEffectType[] { ItemEffectType.IET_HEALTH_INCREASE }, new ItemTarget[] { ItemTarget.IEO_SHIP }, ItemRarity.IQ_LEGENDARY, new float[] { 150F }, "Crew Reinforcements V".toCharArray(), "Most powerful Ship Crew Bonus", ImageResource.ITEM_CREW_REINFORCEMENTS_V, 1027),
	
	/**
	 * Every gun upgrade group from here on uses three-element arrays that line up by index. Index
	 * 0 is IET_EFFECT_INCREASE, index 1 is IET_HEALTH_INCREASE and index 2 is
	 * IET_WEAPONSPECIAL_INCREASE, with all three enabled. Targets still hold one element, so a
	 * target index does not match an effect index. Dog tiers change only index 1 (10F, 25F, 50F,
	 * 100F, 100F), which leaves tiers IV and V with identical values.
	 */
	DOG_GUN_UPGRADE_I(new boolean[] { true, true, true }, new ItemEffectType[] { ItemEffectType.IET_EFFECT_INCREASE, ItemEffectType.IET_HEALTH_INCREASE, ItemEffectType.IET_WEAPONSPECIAL_INCREASE }, new ItemTarget[] { ItemTarget.IEO_DOG }, ItemRarity.IQ_COMMON, new float[] { 0F, 10F, 0F }, "Dog Gun Upgrade I".toCharArray(), "Increases Gun HP Slightly", ImageResource.ITEM_DOG_GUN_UPGRADE_I, 1028),
	DOG_GUN_UPGRADE_II(new boolean[] { true, true, true }, new ItemEffectType[] { ItemEffectType.IET_EFFECT_INCREASE, ItemEffectType.IET_HEALTH_INCREASE, ItemEffectType.IET_WEAPONSPECIAL_INCREASE }, new ItemTarget[] { ItemTarget.IEO_DOG }, ItemRarity.IQ_UNCOMMON, new float[] { 0F, 25F, 0F }, "Dog Gun Upgrade II".toCharArray(), "Increases Gun HP Moderately", ImageResource.ITEM_DOG_GUN_UPGRADE_II, 1029),
	DOG_GUN_UPGRADE_III(new boolean[] { true, true, true }, new ItemEffectType[] { ItemEffectType.IET_EFFECT_INCREASE, ItemEffectType.IET_HEALTH_INCREASE, ItemEffectType.IET_WEAPONSPECIAL_INCREASE }, new ItemTarget[] { ItemTarget.IEO_DOG }, ItemRarity.IQ_RARE, new float[] { 0F, 50F, 0F }, "Dog Gun Upgrade III".toCharArray(), "Increases Gun HP and Damage", ImageResource.ITEM_DOG_GUN_UPGRADE_III, 1030),
	DOG_GUN_UPGRADE_IV(new boolean[] { true, true, true }, new ItemEffectType[] { ItemEffectType.IET_EFFECT_INCREASE, ItemEffectType.IET_HEALTH_INCREASE, ItemEffectType.IET_WEAPONSPECIAL_INCREASE }, new ItemTarget[] { ItemTarget.IEO_DOG }, ItemRarity.IQ_EPIC, new float[] { 0F, 100F, 0F }, "Dog Gun Upgrade IV".toCharArray(), "Increases Gun HP, Damage, and Gives 1 Extra Bomb" , ImageResource.ITEM_DOG_GUN_UPGRADE_IV, 1031),
	DOG_GUN_UPGRADE_V(new boolean[] { true, true, true }, new ItemEffectType[] { ItemEffectType.IET_EFFECT_INCREASE, ItemEffectType.IET_HEALTH_INCREASE, ItemEffectType.IET_WEAPONSPECIAL_INCREASE }, new ItemTarget[] { ItemTarget.IEO_DOG }, ItemRarity.IQ_LEGENDARY, new float[] { 0F, 100F, 0F }, "Dog Gun Upgrade V".toCharArray(), "Most Powerful Dog Pod with 2 Extra Bombs", ImageResource.ITEM_DOG_GUN_UPGRADE_V, 1032),
	
	/**
	 * Ice tiers use the same health column as dog, then from tier III add -1F, -2F and -3F at
	 * index 0 while keeping index 2 at 0F.
	 */
	ICE_GUN_UPGRADE_I(new boolean[] { true, true, true }, new ItemEffectType[] { ItemEffectType.IET_EFFECT_INCREASE, ItemEffectType.IET_HEALTH_INCREASE, ItemEffectType.IET_WEAPONSPECIAL_INCREASE }, new ItemTarget[] { ItemTarget.IEO_ICE }, ItemRarity.IQ_COMMON,  new float[] { 0F, 10F, 0F }, "Ice Gun Upgrade I".toCharArray(), "Increases Gun HP Slightly", ImageResource.ITEM_ICE_GUN_UPGRADE_I, 1033),
	ICE_GUN_UPGRADE_II(new boolean[] { true, true, true }, new ItemEffectType[] { ItemEffectType.IET_EFFECT_INCREASE, ItemEffectType.IET_HEALTH_INCREASE, ItemEffectType.IET_WEAPONSPECIAL_INCREASE }, new ItemTarget[] { ItemTarget.IEO_ICE }, ItemRarity.IQ_UNCOMMON,   new float[] { 0F, 25F, 0F }, "Ice Gun Upgrade II".toCharArray(), "Increases Gun HP Moderately", ImageResource.ITEM_ICE_GUN_UPGRADE_II, 1034),
	ICE_GUN_UPGRADE_III(new boolean[] { true, true, true }, new ItemEffectType[] { ItemEffectType.IET_EFFECT_INCREASE, ItemEffectType.IET_HEALTH_INCREASE, ItemEffectType.IET_WEAPONSPECIAL_INCREASE }, new ItemTarget[] { ItemTarget.IEO_ICE }, ItemRarity.IQ_RARE, new float[] { -1F, 50F, 0F }, "Ice Gun Upgrade III".toCharArray(), "Increases Gun HP and Damage", ImageResource.ITEM_ICE_GUN_UPGRADE_III, 1035),
	ICE_GUN_UPGRADE_IV(new boolean[] { true, true, true }, new ItemEffectType[] { ItemEffectType.IET_EFFECT_INCREASE, ItemEffectType.IET_HEALTH_INCREASE, ItemEffectType.IET_WEAPONSPECIAL_INCREASE }, new ItemTarget[] { ItemTarget.IEO_ICE }, ItemRarity.IQ_EPIC, new float[] { -2F, 100F, 0F }, "Ice Gun Upgrade IV".toCharArray(), "Increases Gun HP and Damage Significantly", ImageResource.ITEM_ICE_GUN_UPGRADE_IV, 1036),
	ICE_GUN_UPGRADE_V(new boolean[] { true, true, true }, new ItemEffectType[] { ItemEffectType.IET_EFFECT_INCREASE, ItemEffectType.IET_HEALTH_INCREASE, ItemEffectType.IET_WEAPONSPECIAL_INCREASE }, new ItemTarget[] { ItemTarget.IEO_ICE }, ItemRarity.IQ_LEGENDARY, new float[] { -3F, 100F, 0F }, "Ice Gun Upgrade V".toCharArray(), "Most Powerful Ice Gun, Spawns 2 clouds", ImageResource.ITEM_ICE_GUN_UPGRADE_V, 1037),
	
	/**
	 * Reflector tiers repeat the ice pattern exactly, with health 10F to 100F at index 1 and -1F
	 * to -3F at index 0 from tier III on, but target IEO_REFLECT.
	 */
	REFLECTOR_GUN_UPGRADE_I(new boolean[] { true, true, true }, new ItemEffectType[] { ItemEffectType.IET_EFFECT_INCREASE, ItemEffectType.IET_HEALTH_INCREASE, ItemEffectType.IET_WEAPONSPECIAL_INCREASE }, new ItemTarget[] { ItemTarget.IEO_REFLECT }, ItemRarity.IQ_COMMON,  new float[] { 0F, 10F, 0F }, "Reflector Gun Upgrade I".toCharArray(), "Increases Gun HP Slightly", ImageResource.ITEM_REFLECTOR_GUN_UPGRADE_I, 1038),
	REFLECTOR_GUN_UPGRADE_II(new boolean[] { true, true, true }, new ItemEffectType[] { ItemEffectType.IET_EFFECT_INCREASE, ItemEffectType.IET_HEALTH_INCREASE, ItemEffectType.IET_WEAPONSPECIAL_INCREASE }, new ItemTarget[] { ItemTarget.IEO_REFLECT }, ItemRarity.IQ_UNCOMMON,  new float[] { 0F, 25F, 0F }, "Reflector Gun Upgrade II".toCharArray(), "Increases Gun HP Moderately", ImageResource.ITEM_REFLECTOR_GUN_UPGRADE_II, 1039),
	REFLECTOR_GUN_UPGRADE_III(new boolean[] { true, true, true }, new ItemEffectType[] { ItemEffectType.IET_EFFECT_INCREASE, ItemEffectType.IET_HEALTH_INCREASE, ItemEffectType.IET_WEAPONSPECIAL_INCREASE }, new ItemTarget[] { ItemTarget.IEO_REFLECT }, ItemRarity.IQ_RARE,  new float[] { -1F, 50F, 0F }, "Reflector Gun Upgrade III".toCharArray(), "Increases Gun HP and Reflected Damage", ImageResource.ITEM_REFLECTOR_GUN_UPGRADE_III, 1040),
	REFLECTOR_GUN_UPGRADE_IV(new boolean[] { true, true, true }, new ItemEffectType[] { ItemEffectType.IET_EFFECT_INCREASE, ItemEffectType.IET_HEALTH_INCREASE, ItemEffectType.IET_WEAPONSPECIAL_INCREASE }, new ItemTarget[] { ItemTarget.IEO_REFLECT }, ItemRarity.IQ_EPIC,   new float[] { -2F, 100F, 0F }, "Reflector Gun Upgrade IV".toCharArray(), "Increases Gun HP and Reflected Damage Significantly", ImageResource.ITEM_REFLECTOR_GUN_UPGRADE_IV, 1041),
	REFLECTOR_GUN_UPGRADE_V(new boolean[] { true, true, true }, new ItemEffectType[] { ItemEffectType.IET_EFFECT_INCREASE, ItemEffectType.IET_HEALTH_INCREASE, ItemEffectType.IET_WEAPONSPECIAL_INCREASE }, new ItemTarget[] { ItemTarget.IEO_REFLECT }, ItemRarity.IQ_LEGENDARY,   new float[] { -3F, 100F, 0F }, "Reflector Gun Upgrade V".toCharArray(), "Most Powerful Deflector", ImageResource.ITEM_REFLECTOR_GUN_UPGRADE_V, 1042),
	
	/**
	 * Standard gun tiers alone set index 2 to a negative value. From tier III they add -1F, -3F
	 * and -5F there, alongside index 0 values of -1F, -2F and -3F.
	 */
	STANDARD_GUN_UPGRADE_I(new boolean[] { true, true, true }, new ItemEffectType[] { ItemEffectType.IET_EFFECT_INCREASE, ItemEffectType.IET_HEALTH_INCREASE, ItemEffectType.IET_WEAPONSPECIAL_INCREASE }, new ItemTarget[] { ItemTarget.IEO_STANDARD }, ItemRarity.IQ_COMMON,     new float[] { 0F, 10F, 0F }, "Standard Gun Upgrade I".toCharArray(), "Increases Gun HP Slightly", ImageResource.ITEM_STANDARD_GUN_UPGRADE_I, 1043),
	STANDARD_GUN_UPGRADE_II(new boolean[] { true, true, true }, new ItemEffectType[] { ItemEffectType.IET_EFFECT_INCREASE, ItemEffectType.IET_HEALTH_INCREASE, ItemEffectType.IET_WEAPONSPECIAL_INCREASE }, new ItemTarget[] { ItemTarget.IEO_STANDARD }, ItemRarity.IQ_UNCOMMON,   new float[] { 0F, 25F, 0F }, "Standard Gun Upgrade II".toCharArray(), "Increases Gun HP Moderately", ImageResource.ITEM_STANDARD_GUN_UPGRADE_II, 1044),
	STANDARD_GUN_UPGRADE_III(new boolean[] { true, true, true }, new ItemEffectType[] { ItemEffectType.IET_EFFECT_INCREASE, ItemEffectType.IET_HEALTH_INCREASE, ItemEffectType.IET_WEAPONSPECIAL_INCREASE }, new ItemTarget[] { ItemTarget.IEO_STANDARD }, ItemRarity.IQ_RARE,  new float[] { -1F, 50F, -1F }, "Standard Gun Upgrade III".toCharArray(), "Increases Gun HP and Damage", ImageResource.ITEM_STANDARD_GUN_UPGRADE_III, 1045),
	STANDARD_GUN_UPGRADE_IV(new boolean[] { true, true, true }, new ItemEffectType[] { ItemEffectType.IET_EFFECT_INCREASE, ItemEffectType.IET_HEALTH_INCREASE, ItemEffectType.IET_WEAPONSPECIAL_INCREASE }, new ItemTarget[] { ItemTarget.IEO_STANDARD }, ItemRarity.IQ_EPIC,     new float[] { -2F, 100F, -3F }, "Standard Gun Upgrade IV".toCharArray(), "Increases Gun HP and Damage Significantly", ImageResource.ITEM_STANDARD_GUN_UPGRADE_IV, 1046),
	STANDARD_GUN_UPGRADE_V(new boolean[] { true, true, true }, new ItemEffectType[] { ItemEffectType.IET_EFFECT_INCREASE, ItemEffectType.IET_HEALTH_INCREASE, ItemEffectType.IET_WEAPONSPECIAL_INCREASE }, new ItemTarget[] { ItemTarget.IEO_STANDARD }, ItemRarity.IQ_LEGENDARY,     new float[] { -3F, 100F, -5F }, "Standard Gun Upgrade V".toCharArray(), "Most Powerful Red Destroyer", ImageResource.ITEM_STANDARD_GUN_UPGRADE_V, 1047),
	
	/**
	 * Tri gun tiers follow the ice pattern at indexes 0 and 1, and set index 2 to 1F at tiers IV
	 * and V only.
	 */
	TRI_GUN_UPGRADE_I(new boolean[] { true, true, true }, new ItemEffectType[] { ItemEffectType.IET_EFFECT_INCREASE, ItemEffectType.IET_HEALTH_INCREASE, ItemEffectType.IET_WEAPONSPECIAL_INCREASE }, new ItemTarget[] { ItemTarget.IEO_TRI }, ItemRarity.IQ_COMMON,  new float[] { 0F, 10F, 0F }, "Tri Gun Upgrade I".toCharArray(), "Increases Gun HP Slightly", ImageResource.ITEM_TRI_GUN_UPGRADE_I, 1048),
	TRI_GUN_UPGRADE_II(new boolean[] { true, true, true }, new ItemEffectType[] { ItemEffectType.IET_EFFECT_INCREASE, ItemEffectType.IET_HEALTH_INCREASE, ItemEffectType.IET_WEAPONSPECIAL_INCREASE }, new ItemTarget[] { ItemTarget.IEO_TRI }, ItemRarity.IQ_UNCOMMON,  new float[] { 0F, 25F, 0F }, "Tri Gun Upgrade II".toCharArray(), "Increases Gun HP Moderately", ImageResource.ITEM_TRI_GUN_UPGRADE_II, 1049),
	TRI_GUN_UPGRADE_III(new boolean[] { true, true, true }, new ItemEffectType[] { ItemEffectType.IET_EFFECT_INCREASE, ItemEffectType.IET_HEALTH_INCREASE, ItemEffectType.IET_WEAPONSPECIAL_INCREASE }, new ItemTarget[] { ItemTarget.IEO_TRI }, ItemRarity.IQ_RARE,  new float[] { -1F, 50F, 0F }, "Tri Gun Upgrade III".toCharArray(), "Increases Gun HP and Damage", ImageResource.ITEM_TRI_GUN_UPGRADE_III, 1050),
	TRI_GUN_UPGRADE_IV(new boolean[] { true, true, true }, new ItemEffectType[] { ItemEffectType.IET_EFFECT_INCREASE, ItemEffectType.IET_HEALTH_INCREASE, ItemEffectType.IET_WEAPONSPECIAL_INCREASE }, new ItemTarget[] { ItemTarget.IEO_TRI }, ItemRarity.IQ_EPIC,   new float[] { -2F, 100F, 1F }, "Tri Gun Upgrade IV".toCharArray(), "Increases Gun HP, Damage, and Splits into 4", ImageResource.ITEM_TRI_GUN_UPGRADE_IV, 1051),
	TRI_GUN_UPGRADE_V(new boolean[] { true, true, true }, new ItemEffectType[] { ItemEffectType.IET_EFFECT_INCREASE, ItemEffectType.IET_HEALTH_INCREASE, ItemEffectType.IET_WEAPONSPECIAL_INCREASE }, new ItemTarget[] { ItemTarget.IEO_TRI }, ItemRarity.IQ_LEGENDARY,   new float[] { -3F, 100F, 1F }, "Tri Gun Upgrade V".toCharArray(), "Most Powerful Molotov Thrower, Splits into 5", ImageResource.ITEM_TRI_GUN_UPGRADE_V, 1052),
	
	/**
	 * Bear tiers match the ice pattern at every index (index 2 stays 0F), with IEO_BEAR as the
	 * target.
	 */
	BEAR_GUN_UPGRADE_I(new boolean[] { true, true, true }, new ItemEffectType[] { ItemEffectType.IET_EFFECT_INCREASE, ItemEffectType.IET_HEALTH_INCREASE, ItemEffectType.IET_WEAPONSPECIAL_INCREASE }, new ItemTarget[] { ItemTarget.IEO_BEAR }, ItemRarity.IQ_COMMON,  new float[] { 0F, 10F, 0F }, "Bear Gun Upgrade I".toCharArray(), "Increases Gun HP Slightly", ImageResource.ITEM_BEAR_GUN_UPGRADE_I, 1053),
	BEAR_GUN_UPGRADE_II(new boolean[] { true, true, true }, new ItemEffectType[] { ItemEffectType.IET_EFFECT_INCREASE, ItemEffectType.IET_HEALTH_INCREASE, ItemEffectType.IET_WEAPONSPECIAL_INCREASE }, new ItemTarget[] { ItemTarget.IEO_BEAR }, ItemRarity.IQ_UNCOMMON,  new float[] { 0F, 25F, 0F }, "Bear Gun Upgrade II".toCharArray(), "Increases Gun HP Moderately", ImageResource.ITEM_BEAR_GUN_UPGRADE_II, 1054),
	BEAR_GUN_UPGRADE_III(new boolean[] { true, true, true }, new ItemEffectType[] { ItemEffectType.IET_EFFECT_INCREASE, ItemEffectType.IET_HEALTH_INCREASE, ItemEffectType.IET_WEAPONSPECIAL_INCREASE }, new ItemTarget[] { ItemTarget.IEO_BEAR }, ItemRarity.IQ_RARE,  new float[] { -1F, 50F, 0F }, "Bear Gun Upgrade III".toCharArray(), "Increases Gun HP and Damage", ImageResource.ITEM_BEAR_GUN_UPGRADE_III, 1055),
	BEAR_GUN_UPGRADE_IV(new boolean[] { true, true, true }, new ItemEffectType[] { ItemEffectType.IET_EFFECT_INCREASE, ItemEffectType.IET_HEALTH_INCREASE, ItemEffectType.IET_WEAPONSPECIAL_INCREASE }, new ItemTarget[] { ItemTarget.IEO_BEAR }, ItemRarity.IQ_EPIC,  new float[] { -2F, 100F, 0F }, "Bear Gun Upgrade IV".toCharArray(), "Increases Gun HP, Damage, 1 Extra Jump" , ImageResource.ITEM_BEAR_GUN_UPGRADE_IV, 1056),
	BEAR_GUN_UPGRADE_V(new boolean[] { true, true, true }, new ItemEffectType[] { ItemEffectType.IET_EFFECT_INCREASE, ItemEffectType.IET_HEALTH_INCREASE, ItemEffectType.IET_WEAPONSPECIAL_INCREASE }, new ItemTarget[] { ItemTarget.IEO_BEAR }, ItemRarity.IQ_LEGENDARY,   new float[] { -3F, 100F, 0F }, "Bear Gun Upgrade V".toCharArray(), "Most Powerful Bear Cannon, 2 Extra Jumps", ImageResource.ITEM_BEAR_GUN_UPGRADE_V, 1057),
	
	/**
	 * ITEMEMPTY is the last constant (ordinal 58) and serves as the empty item. It has IET_NONE,
	 * IEO_NONE, IQ_NONE, a 0F value, an empty name and description, and id 0, which is outside the
	 * 1000 to 1057 range of the other constants. Its single flag is true, so code that checks only
	 * effectEnabled will treat it as having an active effect unless it also checks the type or
	 * target.
	 */
	ITEMEMPTY(new boolean[] { true }, new ItemEffectType[] { ItemEffectType.IET_NONE }, new ItemTarget[] { ItemTarget.IEO_NONE }, ItemRarity.IQ_NONE, new float[] { 0F }, "".toCharArray(), "", ImageResource.EMPTYITEM, 0);
	
	/**
	 * Runs once per constant when the enum class initializes. The arrays it receives are stored by
	 * reference, so any writes through the public fields change the shared constant for the rest
	 * of the program. No lengths are checked: keeping effectEnabled, effectTypes and values the
	 * same length is up to each constant's declaration.
	 */
	ShipItem(boolean[] effectsEnabled, ItemEffectType[] effectType, ItemTarget[] target, ItemRarity rarity, float[] value, char[] name, String description, ImageResource key, int id)
	{
		this.effectEnabled = effectsEnabled;
		
		this.effectTypes = effectType;
		this.targets = target;
		
		this.rarity = rarity;
		
		this.values = value;
		this.nameChars = name;
		// Only the description arrives as a String and is turned into a char array here, while the
		// name is already converted at each constant's declaration.
		this.description = description.toCharArray();
		this.itemKey = key;
		this.itemId = id;
	}

	/**
	 * Read together with effectTypes and values at the same index; entry i says whether effect i
	 * applies.
	 */
	public boolean[] effectEnabled;
	
	public ItemEffectType[] effectTypes;
	/**
	 * Every constant declares exactly one target, so element 0 is the only one sameTarget reads.
	 */
	public ItemTarget[] targets;
	public ItemRarity rarity;
	/**
	 * Amount for each effect, matched to effectTypes by index; signs differ by group, for example
	 * negative for asteroid tiers and positive for health tiers.
	 */
	public float[] values;

	private char[] nameChars;
	public char[] description;
	
	public ImageResource itemKey;
	/**
	 * Numeric id separate from the ordinal; unique across the constants declared here.
	 */
	public int itemId;
	
	/**
	 * Compares only element 0 of each targets array, using reference equality, which is correct
	 * for enum values. For example, DOG_GUN_UPGRADE_I and DOG_GUN_UPGRADE_V both hold IEO_DOG and
	 * give true, while HEALTH_BONUS_I and MULT_BONUS_I give false. A null argument throws
	 * NullPointerException.
	 */
	public static boolean sameTarget(ShipItem first, ShipItem second)
	{
		return first.targets[0] == second.targets[0];
	}
	
	/**
	 * Linear scan that returns on the first identical reference, so duplicates in items do not
	 * change the answer. An empty array gives false. Null elements match only a null item, and a
	 * null array throws NullPointerException.
	 */
	public static boolean contains(ShipItem[] items, ShipItem item)
	{
		for (ShipItem i : items)
		{
			if (i == item)
			{
				return true;
			}
		}
		
		return false;
	}
	
	// Looks up the entry that follows this item's position in the card table
	public static ShipItem next(ShipItem item)
	{
		// Indexes by the ordinal plus one, so HEALTH_BONUS_I (ordinal 5) reads cards[6]. What
		// comes back depends on how cards is filled, not on the order of constants here. If
		// ordinal + 1 is not less than cards.length, the call throws
		// ArrayIndexOutOfBoundsException, and a null item throws NullPointerException.
		return ItemRegistry.cards[item.ordinal() + 1];
	}
}
