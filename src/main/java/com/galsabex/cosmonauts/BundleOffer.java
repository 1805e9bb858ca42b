/*
 * Store bundle offers. Each constant holds its description and price as char arrays, the
 * StorePackage it sells, and that package's first bundle image as its icon. All of this is fixed
 * when the enum class is initialised.
 */
package com.galsabex.cosmonauts;

/**
 * Represents a store bundle offer
 * 
 */
public enum BundleOffer {
	BP_SINGLEPLAYER(
			"Unlock ALL future episodes, Boris, TomTom, & their standard ships, & Dog Gun",
			"$0.99", StorePackage.SINGLEPLAYER_PACKAGE),
	BP_ROBOT_BASIC("Unlocks Captain PDB5, its ship, and the Electric gun",
			"$0.99", StorePackage.ROBOT_BUNDLE),
	BP_ROBOT_DELUXE(
			"Unlocks Captain PDB5 & its ship, Electric gun, Robo Fett & Portal Jumper Ship",
			"$1.99", StorePackage.ROBOT_BUNDLE_DELUXE),
	BP_NIKITA_BASIC("Unlocks Captain Nikita, her ship, and the Bear gun",
			"$0.99", StorePackage.NIKITA_BUNDLE),
	BP_NIKITA_DELUXE(
			"Unlocks Captain Nikita & her ship, Bear gun, Space Highway Patrol & Raider Ship",
			"$1.99", StorePackage.NIKITA_BUNDLE_DELUXE),
	BP_PIGMEANCE(
			"Ride the Pig Menace equipped with his menacing (5) Frothy Birds companions",
			"$1.99", StorePackage.TOMTOM_PIG_MENACE),
	BP_SWEETREVENGE(
			"Get the Sweet Revenge ship along and (5) Desserts Weapon Skins",
			"$1.99", StorePackage.VADIM_SWEET_REVENGE);
	protected char[]	description;
	protected char[]	price;
	protected ImageResource	icon;
	protected StorePackage	bundle;

	/**
	 * Copies the two strings into char arrays. Takes element 0 of the package's bundleImages as
	 * the icon.
	 */
	BundleOffer(String offer, String priceTag, StorePackage package_) {
		description = offer.toCharArray();
		price = priceTag.toCharArray();
		// Every package used above needs at least one bundle image. If one has none, the enum
		// class fails to initialise.
		icon = package_.bundleImages[0];
		bundle = package_;
	}
}
