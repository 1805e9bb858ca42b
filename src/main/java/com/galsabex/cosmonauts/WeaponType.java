/*
 * Table of weapon kinds, each constant fixing its charge image, three animation sprites, usability
 * flags, unlock option, store package, effect target, charge time, sort order, display name and
 * description. The constructor copies these into fields, turning the display name into a char
 * array, while each description arrives already converted. next() steps through ItemRegistry.tiers
 * by this enum's declaration order and wraps to the start.
 */
package com.galsabex.cosmonauts;

public enum WeaponType
{
    // Standard weapons
    STANDARD(ImageResource.WEAPON_CHARGE_STANDARD, 
             new WeaponType2[]{WeaponType2.WS_DEFAULT_STANDARD, WeaponType2.WS_CANDY_STANDARD, WeaponType2.WS_BIRDS_STANDARD},
             true, true, false, PurchaseOption.PO_FREE, StorePackage.MARKET_FREE, ItemTarget.IEO_STANDARD, 60.0f, -15, "Red Destroyer", 
             "Speed burst for extra damage".toCharArray()),
    STUN(ImageResource.WEAPON_CHARGE_STUN, 
            new WeaponType2[]{WeaponType2.WS_DEFAULT_STUN, WeaponType2.WS_CANDY_STUN, WeaponType2.WS_BIRDS_STUN},
            true, true, false, PurchaseOption.PO_FREE, StorePackage.MARKET_FREE, ItemTarget.IEO_ICE, 60.0f, -16, "Ice Gun", 
            "Release an ice cloud to slow projectiles".toCharArray()),
    TRI(ImageResource.WEAPON_CHARGE_TRI, 
           new WeaponType2[]{WeaponType2.WS_DEFAULT_TRI, WeaponType2.WS_CANDY_TRI, WeaponType2.WS_BIRDS_TRI},
           true, true, false, PurchaseOption.PO_FREE, StorePackage.MARKET_FREE, ItemTarget.IEO_TRI, 60.0f, -10, "Molotov Thrower", 
           "Split into several deadly projectiles".toCharArray()),
    /**
     * Usable but not chargeable, and without a charge image, unlike the three weapons above.
     */
    REFLECT(ImageResource.EMPTYIMAGE, 
            new WeaponType2[]{WeaponType2.WS_DEFAULT_REFLECT, WeaponType2.WS_CANDY_REFLECT, WeaponType2.WS_BIRDS_REFLECT},
            true, false, false, PurchaseOption.PO_FREE, StorePackage.MARKET_FREE, ItemTarget.IEO_REFLECT, 65.0f, -1, "Deflector",
            "Reflect projectiles back at your enemies".toCharArray()),
    
    // Additional in-app store weapons     
    SPLASH(ImageResource.WEAPON_CHARGE_SPLASH, 
           new WeaponType2[]{WeaponType2.WS_DEFAULT_SPLASH, WeaponType2.WS_CANDY_SPLASH, WeaponType2.WS_BIRDS_SPLASH},
           true, true, false, PurchaseOption.PO_WEAPON_DOGGUN, StorePackage.SINGLEPLAYER_PACKAGE, ItemTarget.IEO_DOG, 60.0f, -6, "Dog Pod", 
           "Drop multiple bombs on your enemies".toCharArray()),
    /**
     * The same sprite fills all three array entries here and in the constants below.
     */
    BEAR(ImageResource.WEAPON_CHARGE_BEAR, 
           new WeaponType2[]{WeaponType2.WS_DEFAULT_BEAR, WeaponType2.WS_DEFAULT_BEAR, WeaponType2.WS_DEFAULT_BEAR},
           true, true, false, PurchaseOption.PO_WEAPON_BEARGUN,  StorePackage.NIKITA_BUNDLE, ItemTarget.IEO_BEAR, 60.0f, -15, "Bear Cannon", 
           "Manuever swiftly through space".toCharArray()),
    ELECTRIC(ImageResource.WEAPON_CHARGE_BEAR, 
           new WeaponType2[]{WeaponType2.WS_DEFAULT_ELECTRIC, WeaponType2.WS_DEFAULT_ELECTRIC, WeaponType2.WS_DEFAULT_ELECTRIC},
           true, true, false, PurchaseOption.PO_WEAPON_ELECTRICGUN,  StorePackage.ROBOT_BUNDLE, ItemTarget.IEO_NONE, 60.0f, -15, "Electric Gun", 
           "Easily collide with objects in space".toCharArray()),
    
    /**
     * The two dummy weapons are the only hidden constants and are neither usable nor chargeable,
     * with zero charge time, zero sort order and empty texts.
     */
    BASICDUMMY(ImageResource.EMPTYIMAGE, 
               new WeaponType2[]{WeaponType2.WS_DEFAULT_BASICDUMMY, WeaponType2.WS_DEFAULT_BASICDUMMY, WeaponType2.WS_DEFAULT_BASICDUMMY},
               false, false, true, PurchaseOption.PO_FREE, StorePackage.MARKET_FREE, ItemTarget.IEO_NONE, 0.0f, 0, "", "".toCharArray()),
    ADVANCEDUMMY(ImageResource.EMPTYIMAGE, 
                 new WeaponType2[]{WeaponType2.WS_DEFAULT_ADVANCEDUMMY, WeaponType2.WS_DEFAULT_ADVANCEDUMMY, WeaponType2.WS_DEFAULT_ADVANCEDUMMY},
                 false, false, true, PurchaseOption.PO_FREE, StorePackage.MARKET_FREE, ItemTarget.IEO_NONE, 0.0f, 0,  "", "".toCharArray()),
    /**
     * Every flag is false here and both texts are empty.
     */
    EMPTY_WEAPON(ImageResource.EMPTYIMAGE, 
            new WeaponType2[]{WeaponType2.WS_DEFAULT_EMPTY_WEAPON, WeaponType2.WS_DEFAULT_EMPTY_WEAPON, WeaponType2.WS_DEFAULT_EMPTY_WEAPON},
            false, false, false, PurchaseOption.PO_FREE, StorePackage.MARKET_FREE, ItemTarget.IEO_NONE, 0.0f, 0,  "", "".toCharArray());
    
    protected ImageResource chargeImage;      // speciality item charge-up image
    /**
     * Each constant supplies exactly three entries, some of them repeating one value three times.
     */
    protected WeaponType2[] sprites;      // various weapon animation types
    protected boolean usable;               // can be used as the player currently equipped weapon
    protected boolean chargeable;           // can be charged up as a speciality item
    protected boolean hidden;               // is hidden from view
    protected PurchaseOption purchaseOption;      // item to unlock to use this weapon
    protected StorePackage market;
    protected ItemTarget ieoType;
    /**
     * Set to 60 for most usable weapons, 65 for REFLECT and 0 for the dummies and EMPTY_WEAPON.
     */
    protected float chargeTime;
    /**
     * Values range from -16 for STUN to 0 for the dummies and EMPTY_WEAPON.
     */
    protected int sortOrder;
    /**
     * Stored as characters, converted once when the constant is built.
     */
    protected char[] displayName;
    /**
     * Kept as the exact array the constant passed in; it is not copied.
     */
    protected char[] description;
    
    WeaponType(ImageResource chargeImage, WeaponType2[] sprites, boolean usable, boolean chargeable, boolean hidden, 
             PurchaseOption purchaseOption, final StorePackage market, ItemTarget ieoType, 
             float chargeTime, int sortOrder, String displayName, char[] description)
    {
        this.chargeImage = chargeImage;
        this.sprites = sprites;
        this.usable = usable;
        this.chargeable = chargeable;
        this.hidden = hidden;
        this.purchaseOption = purchaseOption;
        this.market = market;
        this.ieoType = ieoType;
        this.chargeTime = chargeTime;
        this.sortOrder = sortOrder;
        // Only displayName is converted here, while description is converted at each constant, so
        // both fields end up as char arrays.
        this.displayName = displayName.toCharArray();
        this.description = description;
    }
    
    // increment to the next weapon tier
    public static WeaponType next(final WeaponType previous)
    {
        // Uses this enum's ordinal as an index into ItemRegistry.tiers, so that array must be
        // ordered to match the declaration order here.
        int tier = previous.ordinal();
        // Tier lookup follows declaration order: STANDARD, at ordinal 0, maps to tiers[1], and
        // STUN maps to tiers[2].
        tier++;
        // Wraps past the end: with a ten-entry tiers array, EMPTY_WEAPON at ordinal 9 gives 10,
        // which resets to 0 and returns tiers[0]. Any ordinal whose successor is at or past the
        // array's length also lands on tiers[0].
        if (tier >= ItemRegistry.tiers.length)
        {
            tier = 0;
        }
        // With an empty tiers array this index throws ArrayIndexOutOfBoundsException.
        return ItemRegistry.tiers[tier];
    }
}
