/*
 * Store power-up offers. Each constant holds display text and a price as char arrays, plus a
 * StorePackage whose first bundle image becomes the icon.
 */
package com.galsabex.cosmonauts;

/**
 * Represents a index for power up bundle prize
 * 
 */
public enum PowerUpBundle {
	PP_BASIC("Receive (4) Rare or above items", "$1.99",
			StorePackage.BASIC_POWERUP),
	PP_EPIC(
			"Receive (1) Epic or above power-up & (3) Rare or above power-up",
			"$4.99", StorePackage.EPIC_POWERUP),
	PP_DELUXE(
			"Get (4) Epics+, (16) Rares+, Single Player Package & all future captain bundles",
			"$19.99", StorePackage.DELUXE_POWERUP);
	protected char[]	description;
	protected char[]	price;
	protected ImageResource	icon;
	protected StorePackage	bundle;

	PowerUpBundle(String offer, String priceTag, StorePackage package_) {
		description = offer.toCharArray();
		price = priceTag.toCharArray();
		// Each package here needs a non-empty bundleImages array, or the enum fails to initialise.
		icon = package_.bundleImages[0];
		bundle = package_;
	}
}
