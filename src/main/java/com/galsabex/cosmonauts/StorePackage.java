/*
 * Lists every purchasable store package. Each constant carries its confirmation message as a char
 * array, display images, a string item id, the purchase options it unlocks, slot grants and a
 * consumable flag. fromId and isConsumable look packages up by item id with a linear scan of
 * ItemRegistry.upgrades. That means only packages in that array can be found, and the first
 * matching id wins.
 */
package com.galsabex.cosmonauts;

public enum StorePackage {
	/**
	 * Has no grants and one PO_FREE option; the null grants argument becomes an empty array in the
	 * constructor.
	 */
	MARKET_FREE("".toCharArray(), new ImageResource[]{ImageResource.EMPTYIMAGE}, "", new PurchaseOption[]{PurchaseOption.PO_FREE}, null, false),
	/**
	 * Consumable, so isConsumable("basic_powerup") returns true; its single grant pairs 4 with
	 * IQ_RARE.
	 */
	BASIC_POWERUP("Purchased items added!".toCharArray(),
				new ImageResource[]{ImageResource.BUNDLE_ITEMS_BASIC},
				"basic_powerup",
				new PurchaseOption[]{PurchaseOption.PO_FREE},
				new SlotEntry[]{new SlotEntry(4,ItemRarity.IQ_RARE)},
			true),
			/**
			 * Also consumable, with two grants: 1 with IQ_EPIC and 3 with IQ_RARE.
			 */
			EPIC_POWERUP("Purchased items added!".toCharArray(),
					new ImageResource[]{ImageResource.BUNDLE_ITEMS_EPIC},
					"epic_powerup",
					new PurchaseOption[]{PurchaseOption.PO_FREE},
					new SlotEntry[]{new SlotEntry(1, ItemRarity.IQ_EPIC), new SlotEntry(3, ItemRarity.IQ_RARE)},
				true),
	/**
	 * Unlike the basic and epic power-ups it passes false for consumable. It shows the
	 * singleplayer and Nikita bundle images along with its own.
	 */
	DELUXE_POWERUP("Purchased items added!".toCharArray(),
			new ImageResource[]{ImageResource.BUNDLE_ITEMS_DELUXE,ImageResource.BUNDLE_SINGLEPLAYER, ImageResource.BUNDLE_NIKITA_BASIC},
			"deluxe_powerup",
			new PurchaseOption[]{PurchaseOption.PO_FREE},
			new SlotEntry[]{new SlotEntry(4,ItemRarity.IQ_EPIC),new SlotEntry(16, ItemRarity.IQ_RARE)},
				false),

	/**
	 * Unlocks six options at once: singleplayer, two crews, their two ships and one weapon.
	 */
	SINGLEPLAYER_PACKAGE("Singleplayer package unlocked!".toCharArray(),
			new ImageResource[]{ImageResource.BUNDLE_SINGLEPLAYER,ImageResource.VSBORIS,ImageResource.SHIPBORISDEFAULT,ImageResource.VSTOMTOM,ImageResource.SHIPTOMTOMDEFAULT, ImageResource.SPLASHPORTRAIT},
			"singleplayer_package",
			new PurchaseOption[]{PurchaseOption.PO_SINGLEPLAYER, PurchaseOption.PO_CREW_BORIS,PurchaseOption.PO_CREW_TOMTOM,
												PurchaseOption.PO_SHIP_BORIS,PurchaseOption.PO_SHIP_TOMTOM,
												PurchaseOption.PO_WEAPON_DOGGUN}, null, false),
												
	/**
	 * Each skin package from here on has one image, one purchase option and null grants, so its
	 * grants array is empty and it is not consumable.
	 */
	TOMTOM_CRAZY_CAB("Skin unlocked!".toCharArray(),
			new ImageResource[]{ImageResource.SHIPTOMTOMTAXI},
			"ship_skin_tomtom_crazy_cab",
			new PurchaseOption[]{PurchaseOption.PO_SHIPSKIN_TOMTOM_CRAZY_CAB},
    null, false),
     /**
      * Epic skins list a bundle banner image before the ship image.
      */
     TOMTOM_PIG_MENACE("Epic skin unlocked!".toCharArray(),
			new ImageResource[]{ImageResource.BUNDLE_PIGMENACE,ImageResource.SHIPTOMTOMPIG},
			"ship_skin_tomtom_pig_menace",
			new PurchaseOption[]{PurchaseOption.PO_SHIPSKIN_TOMTOM_PIG_MENACE},
    null, false),
     TOMTOM_MEDDLING_WAGON("Skin unlocked!".toCharArray(),
			new ImageResource[]{ImageResource.SHIPTOMTOMMEDDLINGWAGON},
			"ship_skin_tomtom_meddling_wagon",
			new PurchaseOption[]{PurchaseOption.PO_SHIPSKIN_TOMTOM_MEDDLING_WAGON},
    null, false),
    
    TEMO_EARTH_INVADER("Skin unlocked!".toCharArray(),
			new ImageResource[]{ImageResource.SHIPTEMOEARTH},
			"ship_skin_temo_earth_invader",
			new PurchaseOption[]{PurchaseOption.PO_SHIPSKIN_TEMO_EARTH_INVADER},
    null, false),
     TEMO_CYBERTRONIC("Skin unlocked!".toCharArray(),
			new ImageResource[]{ImageResource.SHIPTEMOTRON},
			"ship_skin_temo_tron",
			new PurchaseOption[]{PurchaseOption.PO_SHIPSKIN_TEMO_CYBERTRONIC},
    null, false),
     TEMO_KRAKEN("Skin unlocked!".toCharArray(),
			new ImageResource[]{ImageResource.SHIPTEMOKRAKEN},
			"ship_skin_temo_kraken",
			new PurchaseOption[]{PurchaseOption.PO_SHIPSKIN_TEMO_KRAKEN},
    null, false),
    
    VADIM_SWEET_REVENGE("Epic skin unlocked!".toCharArray(),
			new ImageResource[]{ImageResource.BUNDLE_SWEETREVENGE, ImageResource.SHIPVADIMCANDY},
			"ship_skin_vadim_sweet_revenge",
			new PurchaseOption[]{PurchaseOption.PO_SHIPSKIN_VADIM_SWEET_REVENGE},
    null, false),
     VADIM_RED_STAR("Skin unlocked!".toCharArray(),
			new ImageResource[]{ImageResource.SHIPVADIMREDSTAR},
			"ship_skin_vadim_red_star",
			new PurchaseOption[]{PurchaseOption.PO_SHIPSKIN_VADIM_RED_STAR},
    null, false),
    
     BORIS_PREDATOR("Skin unlocked!".toCharArray(),
			new ImageResource[]{ImageResource.SHIPBORISPREDATOR},
			"ship_skin_boris_predator",
			new PurchaseOption[]{PurchaseOption.PO_SHIPSKIN_BORIS_PREDATOR},
    null, false),
    BORIS_BIG_KAHUNA("Skin unlocked!".toCharArray(),
			new ImageResource[]{ImageResource.SHIPBORISBIGKAHUNA},
			"ship_skin_boris_big_kahuna",
			new PurchaseOption[]{PurchaseOption.PO_SHIPSKIN_BORIS_BIG_KAHUNA},
    null, false),
     BORIS_PIPE_DREAM("Skin unlocked!".toCharArray(),
			new ImageResource[]{ImageResource.SHIPBORISPIPEDREAM},
			"ship_skin_boris_pipe_dream",
			new PurchaseOption[]{PurchaseOption.PO_SHIPSKIN_BORIS_PIPE_DREAM},
    null, false),    
    
    NIKITA_COP("Skin unlocked!".toCharArray(),
			new ImageResource[]{ImageResource.SHIPNIKITACOP},
			"ship_skin_nikita_cop",
			new PurchaseOption[]{PurchaseOption.PO_SHIPSKIN_NIKITA_COP},
    null, false),
     NIKITA_CYLON("Skin unlocked!".toCharArray(),
			new ImageResource[]{ImageResource.SHIPNIKITACYLON},
			"ship_skin_nikita_cylon",
			new PurchaseOption[]{PurchaseOption.PO_SHIPSKIN_NIKITA_CYLON},
    null, false),
    
    /**
     * The basic captain bundle unlocks the crew, its ship and its weapon together.
     */
    NIKITA_BUNDLE("Captain bundle unlocked!".toCharArray(),
			new ImageResource[]{ImageResource.BUNDLE_NIKITA_BASIC,ImageResource.VSNIKITA,ImageResource.SHIPNIKITADEFAULT, ImageResource.BEAR_PORTRAIT},
			"crew_nikita_bundle",
			new PurchaseOption[]{PurchaseOption.PO_CREW_NIKITA, PurchaseOption.PO_SHIP_NIKITA, PurchaseOption.PO_WEAPON_BEARGUN}, null, false),
    
    /**
     * Holds the same three options as NIKITA_BUNDLE plus the two Nikita skins sold separately as
     * NIKITA_COP and NIKITA_CYLON.
     */
    NIKITA_BUNDLE_DELUXE("Deluxe captain bundle unlocked!".toCharArray(),
			new ImageResource[]{ImageResource.BUNDLE_NIKITA_DELUXE,ImageResource.VSNIKITA,ImageResource.SHIPNIKITADEFAULT,
												ImageResource.SHIPNIKITACOP, ImageResource.SHIPNIKITACYLON, ImageResource.BEAR_PORTRAIT},
			"crew_nikita_bundle_deluxe",
			new PurchaseOption[]{PurchaseOption.PO_CREW_NIKITA, PurchaseOption.PO_SHIP_NIKITA, PurchaseOption.PO_WEAPON_BEARGUN,
			PurchaseOption.PO_SHIPSKIN_NIKITA_COP, PurchaseOption.PO_SHIPSKIN_NIKITA_CYLON},
    null, false),
    
    
     VADIM_BOOBANG("Skin unlocked!".toCharArray(),
			new ImageResource[]{ImageResource.SHIPVADIMBOOBANG},
			"ship_skin_vadim_boobang",
			new PurchaseOption[]{PurchaseOption.PO_SHIPSKIN_VADIM_BOOBANG},
    null, false),
    
    TEMO_DREADOLANTERN("Skin unlocked!".toCharArray(),
			new ImageResource[]{ImageResource.SHIPTEMODREADOLANTERN},
			"ship_skin_temo_dreadolantern",
			new PurchaseOption[]{PurchaseOption.PO_SHIPSKIN_TEMO_DREADOLANTERN},
    null, false),
    
    ROBOT_BOBAFETT("Skin unlocked!".toCharArray(),
			new ImageResource[]{ImageResource.SHIPROBOTBOBAFETT},
			"ship_skin_robot_bobafett",
			new PurchaseOption[]{PurchaseOption.PO_SHIPSKIN_ROBOT_BOBAFETT},
    null, false),
     ROBOT_PORTAL("Skin unlocked!".toCharArray(),
			new ImageResource[]{ImageResource.SHIPROBOTPORTAL},
			"ship_skin_robot_portal",
			new PurchaseOption[]{PurchaseOption.PO_SHIPSKIN_ROBOT_PORTAL},
    null, false),
    
    /**
     * Mirrors NIKITA_BUNDLE: crew, ship and weapon for the robot captain.
     */
    ROBOT_BUNDLE("Captain bundle unlocked!".toCharArray(),
			new ImageResource[]{ImageResource.BUNDLE_ROBOT_BASIC,ImageResource.VSROBOT,ImageResource.SHIPROBOTDEFAULT,ImageResource.ELECTRICPORTRAIT},
			"crew_robot_bundle",
			new PurchaseOption[]{PurchaseOption.PO_CREW_ROBOT, PurchaseOption.PO_SHIP_ROBOT, PurchaseOption.PO_WEAPON_ELECTRICGUN}, null, false),
    
    /**
     * Holds ROBOT_BUNDLE's options plus the ROBOT_BOBAFETT and ROBOT_PORTAL skins.
     */
    ROBOT_BUNDLE_DELUXE("Deluxe captain bundle unlocked!".toCharArray(),
			new ImageResource[]{ImageResource.BUNDLE_ROBOT_DELUXE,ImageResource.VSROBOT,ImageResource.SHIPROBOTDEFAULT,
												ImageResource.SHIPROBOTBOBAFETT, ImageResource.SHIPROBOTPORTAL, ImageResource.ELECTRICPORTRAIT},
			"crew_robot_bundle_deluxe",
			new PurchaseOption[]{PurchaseOption.PO_CREW_ROBOT, PurchaseOption.PO_SHIP_ROBOT, PurchaseOption.PO_WEAPON_ELECTRICGUN,
			PurchaseOption.PO_SHIPSKIN_ROBOT_BOBAFETT, PurchaseOption.PO_SHIPSKIN_ROBOT_PORTAL},
    null, false);

	/**
	 * Stored as a char array rather than a String, like the other char[] texts handed to the store
	 * screens.
	 */
	char[] message;
	ImageResource[] bundleImages;
	String itemId; //looked up by fromId and isConsumable
	PurchaseOption[] purchaseOptions;
	/**
	 * Never null after construction, so callers can loop over it directly.
	 */
	SlotEntry[] grants;
	boolean consumable;

	StorePackage(final char[] message, final ImageResource[] bundleImages, final String id, final PurchaseOption[] po, SlotEntry[] grants, final boolean isConsumable)
	{
		this.message = message;
		this.bundleImages = bundleImages;
		this.itemId = id;
		this.purchaseOptions = po;
		// Replacing null with a zero-length array means a skin package yields an empty loop rather
		// than a NullPointerException.
		if (grants == null) this.grants = new SlotEntry[0];
		else this.grants = grants;
		this.consumable = isConsumable;
	}
	
	/**
	 * Returns null when no package in ItemRegistry.upgrades has this id, so callers must check the
	 * result.
	 */
	public static StorePackage fromId(final String id)
	{
		StorePackage result = null;
		for (StorePackage sp : ItemRegistry.upgrades)
		{
			if (sp.itemId.equals(id))
			{
				result = sp;
				break;
			}
		}
		return result;
	}
	
	/**
	 * Returns false both for non-consumable packages and for ids that match nothing, so the two
	 * cases look the same to the caller.
	 */
	public static boolean isConsumable(final String itemId)
	{
		boolean consumable = false;
		for (StorePackage sp : ItemRegistry.upgrades)
		{
			if (sp.itemId.equals(itemId)){
				consumable = sp.consumable;
				break;
			}
		}
		return consumable;
	}
}
