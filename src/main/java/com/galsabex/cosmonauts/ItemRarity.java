/*
 * Rarity tiers in ordinal order from IQ_COMMON to IQ_LEGENDARY, then IQ_NONE.
 */
package com.galsabex.cosmonauts;

public enum ItemRarity {
	IQ_COMMON, IQ_UNCOMMON, IQ_RARE, IQ_EPIC, IQ_LEGENDARY, IQ_NONE;
}
