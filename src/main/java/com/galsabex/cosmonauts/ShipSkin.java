/*
 * Catalogs the ship skins. Each constant fixes a tier, shop title and price text, an icon image,
 * the ship image to draw, and the purchase option and store package that unlock it. Title and
 * price are turned into char arrays once, when the constants are built, so readers get arrays
 * directly. Free skins pair PO_FREE with MARKET_FREE, while paid skins each point at their own
 * option and package.
 */
package com.galsabex.cosmonauts;

public enum ShipSkin {
   /**
    * Default skins carry an empty title and price. Some use the free option and package; others
    * share the purchase option and package of their ship instead.
    */
   SK_VADIM_DEFAULT(0, "", "", ImageResource.EMPTYIMAGE, ImageResource.SHIPVADIMDEFAULT, PurchaseOption.PO_FREE, StorePackage.MARKET_FREE),
   /**
    * One of only two constants with a nonzero tier (1 here, 2 for the other entry whose title adds
    * weapon skins).
    */
   SK_VADIM_SWEET_REVENGE(1, "SWEET REVENGE + Weapon Skins", "$1.99", ImageResource.EMPTYIMAGE, ImageResource.SHIPVADIMCANDY, PurchaseOption.PO_SHIPSKIN_VADIM_SWEET_REVENGE, StorePackage.VADIM_SWEET_REVENGE),
   SK_VADIM_RED_STAR(0, "THE RED STAR", "$0.99", ImageResource.EMPTYIMAGE, ImageResource.SHIPVADIMREDSTAR, PurchaseOption.PO_SHIPSKIN_VADIM_RED_STAR, StorePackage.VADIM_RED_STAR),
   /**
    * Titles beginning with Limited Time Only are plain text; nothing in this enum limits when they
    * are offered.
    */
   SK_VADIM_BOOBANG(0, "Limited Time Only: Boooo-Bang!", "$1.99", ImageResource.EMPTYIMAGE, ImageResource.SHIPVADIMBOOBANG, PurchaseOption.PO_SHIPSKIN_VADIM_BOOBANG, StorePackage.VADIM_BOOBANG),
   SK_ROBOT_DEFAULT(0, "", "", ImageResource.EMPTYIMAGE, ImageResource.SHIPROBOTDEFAULT, PurchaseOption.PO_SHIP_ROBOT, StorePackage.ROBOT_BUNDLE),
   SK_ROBOT_BOBAFETT(0, "ROBO FETT", "$0.99", ImageResource.EMPTYIMAGE, ImageResource.SHIPROBOTBOBAFETT, PurchaseOption.PO_SHIPSKIN_ROBOT_BOBAFETT, StorePackage.ROBOT_BOBAFETT),
   SK_ROBOT_PORTAL(0, "PORTAL JUMPER", "$0.99", ImageResource.EMPTYIMAGE, ImageResource.SHIPROBOTPORTAL, PurchaseOption.PO_SHIPSKIN_ROBOT_PORTAL, StorePackage.ROBOT_PORTAL),
   SK_BORIS_DEFAULT(0, "", "", ImageResource.EMPTYIMAGE, ImageResource.SHIPBORISDEFAULT, PurchaseOption.PO_SHIP_BORIS, StorePackage.SINGLEPLAYER_PACKAGE),
   SK_BORIS_PREDATOR(0, "THE PREDATOR", "$0.99", ImageResource.EMPTYIMAGE, ImageResource.SHIPBORISPREDATOR, PurchaseOption.PO_SHIPSKIN_BORIS_PREDATOR, StorePackage.BORIS_PREDATOR),
   SK_BORIS_BIG_KAHUNA(0, "THE BIG KAHUNA", "$0.99", ImageResource.EMPTYIMAGE, ImageResource.SHIPBORISBIGKAHUNA, PurchaseOption.PO_SHIPSKIN_BORIS_BIG_KAHUNA, StorePackage.BORIS_BIG_KAHUNA),
   SK_BORIS_PIPE_DREAM(0, "PIPE DREAM", "$0.99", ImageResource.EMPTYIMAGE, ImageResource.SHIPBORISPIPEDREAM, PurchaseOption.PO_SHIPSKIN_BORIS_PIPE_DREAM, StorePackage.BORIS_PIPE_DREAM),
   SK_NIKITA_DEFAULT(0, "", "", ImageResource.EMPTYIMAGE, ImageResource.SHIPNIKITADEFAULT, PurchaseOption.PO_SHIP_NIKITA, StorePackage.NIKITA_BUNDLE),
   SK_NIKITA_COP(0, "SPACE HIGHWAY PATROL", "$0.99", ImageResource.EMPTYIMAGE, ImageResource.SHIPNIKITACOP, PurchaseOption.PO_SHIPSKIN_NIKITA_COP, StorePackage.NIKITA_COP),
   SK_NIKITA_CYLON(0, "THE RAIDER", "$0.99", ImageResource.EMPTYIMAGE, ImageResource.SHIPNIKITACYLON, PurchaseOption.PO_SHIPSKIN_NIKITA_CYLON, StorePackage.NIKITA_CYLON),
   SK_TEMO_DEFAULT(0, "", "", ImageResource.EMPTYIMAGE, ImageResource.SHIPTEMODEFAULT, PurchaseOption.PO_FREE, StorePackage.MARKET_FREE),
   SK_TEMO_EARTH_INVADER(0, "EARTH INVADER", "$0.99", ImageResource.EMPTYIMAGE, ImageResource.SHIPTEMOEARTH, PurchaseOption.PO_SHIPSKIN_TEMO_EARTH_INVADER, StorePackage.TEMO_EARTH_INVADER),
   SK_TEMO_CYBERTRONIC(0, "CYBERTRONIC", "$0.99", ImageResource.EMPTYIMAGE, ImageResource.SHIPTEMOTRON, PurchaseOption.PO_SHIPSKIN_TEMO_CYBERTRONIC, StorePackage.TEMO_CYBERTRONIC),
   SK_TEMO_KRAKEN(0, "THE KRAKEN", "$0.99", ImageResource.EMPTYIMAGE, ImageResource.SHIPTEMOKRAKEN, PurchaseOption.PO_SHIPSKIN_TEMO_KRAKEN, StorePackage.TEMO_KRAKEN),
   SK_TEMO_DREADOLANTERN(0, "Limited Time Only: The Dread O\' Lantern", "$1.99", ImageResource.EMPTYIMAGE, ImageResource.SHIPTEMODREADOLANTERN, PurchaseOption.PO_SHIPSKIN_TEMO_DREADOLANTERN, StorePackage.TEMO_DREADOLANTERN),
   SK_TOMTOM_DEFAULT(0, "", "", ImageResource.EMPTYIMAGE, ImageResource.SHIPTOMTOMDEFAULT, PurchaseOption.PO_SHIP_TOMTOM, StorePackage.SINGLEPLAYER_PACKAGE),
   SK_TOMTOM_CRAZY_CAB(0, "CRAZY CAB", "$0.99", ImageResource.EMPTYIMAGE, ImageResource.SHIPTOMTOMTAXI, PurchaseOption.PO_SHIPSKIN_TOMTOM_CRAZY_CAB, StorePackage.TOMTOM_CRAZY_CAB),
   SK_TOMTOM_PIG_MENACE(2, "PIG MENACE + Weapon Skins", "$1.99", ImageResource.EMPTYIMAGE, ImageResource.SHIPTOMTOMPIG, PurchaseOption.PO_SHIPSKIN_TOMTOM_PIG_MENACE, StorePackage.TOMTOM_PIG_MENACE),
   SK_TOMTOM_MEDDLING_WAGON(0, "MEDDLING WAGON", "$0.99", ImageResource.EMPTYIMAGE, ImageResource.SHIPTOMTOMMEDDLINGWAGON, PurchaseOption.PO_SHIPSKIN_TOMTOM_MEDDLING_WAGON, StorePackage.TOMTOM_MEDDLING_WAGON),
   /**
    * The cadet, pirate and alien ships from here on are untitled and use the shared free option
    * and package.
    */
   SK_CADETSHIP(0, "", "", ImageResource.EMPTYIMAGE, ImageResource.CADET1, PurchaseOption.PO_FREE, StorePackage.MARKET_FREE),
   SK_CADETSHIPBORIS(0, "", "", ImageResource.EMPTYIMAGE, ImageResource.CADET2, PurchaseOption.PO_FREE, StorePackage.MARKET_FREE),
   SK_CADETPIRATESHIP(0, "", "", ImageResource.EMPTYIMAGE, ImageResource.CADETPIRATE, PurchaseOption.PO_FREE, StorePackage.MARKET_FREE),
   SK_PIRATESHIP(0, "", "", ImageResource.EMPTYIMAGE, ImageResource.PIRATE1, PurchaseOption.PO_FREE, StorePackage.MARKET_FREE),
   SK_CADETALIENSHIP(0, "", "", ImageResource.EMPTYIMAGE, ImageResource.CADETALIEN, PurchaseOption.PO_FREE, StorePackage.MARKET_FREE),
   SK_ALIENMOTHERSHIP(0, "", "", ImageResource.EMPTYIMAGE, ImageResource.ALIENMOTHER, PurchaseOption.PO_FREE, StorePackage.MARKET_FREE),
   /**
    * Uses the empty image for both pictures, giving a blank skin with no title, price or purchase.
    */
   SK_EMPTY(0, "", "", ImageResource.EMPTYIMAGE, ImageResource.EMPTYIMAGE, PurchaseOption.PO_FREE, StorePackage.MARKET_FREE),;

   /**
    * Tier is 0 except on the two bundled entries; it is protected, so classes in this package can
    * read it without a getter.
    */
   protected int tier;
   /**
    * Title and price are held as char arrays; untitled skins hold empty arrays.
    */
   protected char[] title;
   protected char[] price;
   private ImageResource icon;
   protected ImageResource shipImage;
   /**
    * The purchase option that unlocks the skin, paired with the store package below.
    */
   protected PurchaseOption productId;
   protected StorePackage market;

   /**
    * Converts both strings once with toCharArray, so each constant owns its arrays; a null string
    * would throw here while the enum initializes.
    */
   private ShipSkin(int tier, String title, String price, ImageResource icon, ImageResource shipImage, PurchaseOption purchaseOption, StorePackage market) {
      this.tier = tier;
      this.title = title.toCharArray();
      this.price = price.toCharArray();
      this.icon = icon;
      this.shipImage = shipImage;
      this.productId = purchaseOption;
      this.market = market;
   }
}
