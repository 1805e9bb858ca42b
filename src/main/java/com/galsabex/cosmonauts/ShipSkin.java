package com.galsabex.cosmonauts;

/**
 * One entry per ship look: the tier, the store title and price shown as char arrays, the icon, the
 * ship image, the purchase option and the store item.
 */
public enum ShipSkin {
   /**
    * An empty title and price mark skins that are not sold on their own; entries with PO_FREE cost
    * nothing.
    */
   SK_VADIM_DEFAULT(0, "", "", SpriteImage.EMPTYIMAGE, SpriteImage.SHIPVADIMDEFAULT, PurchaseOption.PO_FREE, StoreItem.MARKET_FREE),
   /**
    * Only this entry and the pig skin have a tier other than 0.
    */
   SK_VADIM_SWEET_REVENGE(1, "SWEET REVENGE + Weapon Skins", "$1.99", SpriteImage.EMPTYIMAGE, SpriteImage.SHIPVADIMCANDY, PurchaseOption.PO_SHIPSKIN_VADIM_SWEET_REVENGE, StoreItem.VADIM_SWEET_REVENGE),
   SK_VADIM_RED_STAR(0, "THE RED STAR", "$0.99", SpriteImage.EMPTYIMAGE, SpriteImage.SHIPVADIMREDSTAR, PurchaseOption.PO_SHIPSKIN_VADIM_RED_STAR, StoreItem.VADIM_RED_STAR),
   SK_VADIM_BOOBANG(0, "Limited Time Only: Boooo-Bang!", "$1.99", SpriteImage.EMPTYIMAGE, SpriteImage.SHIPVADIMBOOBANG, PurchaseOption.PO_SHIPSKIN_VADIM_BOOBANG, StoreItem.VADIM_BOOBANG),
   SK_ROBOT_DEFAULT(0, "", "", SpriteImage.EMPTYIMAGE, SpriteImage.SHIPROBOTDEFAULT, PurchaseOption.PO_SHIP_ROBOT, StoreItem.ROBOT_BUNDLE),
   SK_ROBOT_BOBAFETT(0, "ROBO FETT", "$0.99", SpriteImage.EMPTYIMAGE, SpriteImage.SHIPROBOTBOBAFETT, PurchaseOption.PO_SHIPSKIN_ROBOT_BOBAFETT, StoreItem.ROBOT_BOBAFETT),
   SK_ROBOT_PORTAL(0, "PORTAL JUMPER", "$0.99", SpriteImage.EMPTYIMAGE, SpriteImage.SHIPROBOTPORTAL, PurchaseOption.PO_SHIPSKIN_ROBOT_PORTAL, StoreItem.ROBOT_PORTAL),
   SK_BORIS_DEFAULT(0, "", "", SpriteImage.EMPTYIMAGE, SpriteImage.SHIPBORISDEFAULT, PurchaseOption.PO_SHIP_BORIS, StoreItem.SINGLEPLAYER_PACKAGE),
   SK_BORIS_PREDATOR(0, "THE PREDATOR", "$0.99", SpriteImage.EMPTYIMAGE, SpriteImage.SHIPBORISPREDATOR, PurchaseOption.PO_SHIPSKIN_BORIS_PREDATOR, StoreItem.BORIS_PREDATOR),
   SK_BORIS_BIG_KAHUNA(0, "THE BIG KAHUNA", "$0.99", SpriteImage.EMPTYIMAGE, SpriteImage.SHIPBORISBIGKAHUNA, PurchaseOption.PO_SHIPSKIN_BORIS_BIG_KAHUNA, StoreItem.BORIS_BIG_KAHUNA),
   SK_BORIS_PIPE_DREAM(0, "PIPE DREAM", "$0.99", SpriteImage.EMPTYIMAGE, SpriteImage.SHIPBORISPIPEDREAM, PurchaseOption.PO_SHIPSKIN_BORIS_PIPE_DREAM, StoreItem.BORIS_PIPE_DREAM),
   SK_NIKITA_DEFAULT(0, "", "", SpriteImage.EMPTYIMAGE, SpriteImage.SHIPNIKITADEFAULT, PurchaseOption.PO_SHIP_NIKITA, StoreItem.NIKITA_BUNDLE),
   SK_NIKITA_COP(0, "SPACE HIGHWAY PATROL", "$0.99", SpriteImage.EMPTYIMAGE, SpriteImage.SHIPNIKITACOP, PurchaseOption.PO_SHIPSKIN_NIKITA_COP, StoreItem.NIKITA_COP),
   SK_NIKITA_CYLON(0, "THE RAIDER", "$0.99", SpriteImage.EMPTYIMAGE, SpriteImage.SHIPNIKITACYLON, PurchaseOption.PO_SHIPSKIN_NIKITA_CYLON, StoreItem.NIKITA_CYLON),
   SK_TEMO_DEFAULT(0, "", "", SpriteImage.EMPTYIMAGE, SpriteImage.SHIPTEMODEFAULT, PurchaseOption.PO_FREE, StoreItem.MARKET_FREE),
   SK_TEMO_EARTH_INVADER(0, "EARTH INVADER", "$0.99", SpriteImage.EMPTYIMAGE, SpriteImage.SHIPTEMOEARTH, PurchaseOption.PO_SHIPSKIN_TEMO_EARTH_INVADER, StoreItem.TEMO_EARTH_INVADER),
   SK_TEMO_CYBERTRONIC(0, "CYBERTRONIC", "$0.99", SpriteImage.EMPTYIMAGE, SpriteImage.SHIPTEMOTRON, PurchaseOption.PO_SHIPSKIN_TEMO_CYBERTRONIC, StoreItem.TEMO_CYBERTRONIC),
   SK_TEMO_KRAKEN(0, "THE KRAKEN", "$0.99", SpriteImage.EMPTYIMAGE, SpriteImage.SHIPTEMOKRAKEN, PurchaseOption.PO_SHIPSKIN_TEMO_KRAKEN, StoreItem.TEMO_KRAKEN),
   SK_TEMO_DREADOLANTERN(0, "Limited Time Only: The Dread O\' Lantern", "$1.99", SpriteImage.EMPTYIMAGE, SpriteImage.SHIPTEMODREADOLANTERN, PurchaseOption.PO_SHIPSKIN_TEMO_DREADOLANTERN, StoreItem.TEMO_DREADOLANTERN),
   SK_TOMTOM_DEFAULT(0, "", "", SpriteImage.EMPTYIMAGE, SpriteImage.SHIPTOMTOMDEFAULT, PurchaseOption.PO_SHIP_TOMTOM, StoreItem.SINGLEPLAYER_PACKAGE),
   SK_TOMTOM_CRAZY_CAB(0, "CRAZY CAB", "$0.99", SpriteImage.EMPTYIMAGE, SpriteImage.SHIPTOMTOMTAXI, PurchaseOption.PO_SHIPSKIN_TOMTOM_CRAZY_CAB, StoreItem.TOMTOM_CRAZY_CAB),
   SK_TOMTOM_PIG_MENACE(2, "PIG MENACE + Weapon Skins", "$1.99", SpriteImage.EMPTYIMAGE, SpriteImage.SHIPTOMTOMPIG, PurchaseOption.PO_SHIPSKIN_TOMTOM_PIG_MENACE, StoreItem.TOMTOM_PIG_MENACE),
   SK_TOMTOM_MEDDLING_WAGON(0, "MEDDLING WAGON", "$0.99", SpriteImage.EMPTYIMAGE, SpriteImage.SHIPTOMTOMMEDDLINGWAGON, PurchaseOption.PO_SHIPSKIN_TOMTOM_MEDDLING_WAGON, StoreItem.TOMTOM_MEDDLING_WAGON),
   SK_CADETSHIP(0, "", "", SpriteImage.EMPTYIMAGE, SpriteImage.CADET1, PurchaseOption.PO_FREE, StoreItem.MARKET_FREE),
   SK_CADETSHIPBORIS(0, "", "", SpriteImage.EMPTYIMAGE, SpriteImage.CADET2, PurchaseOption.PO_FREE, StoreItem.MARKET_FREE),
   SK_CADETPIRATESHIP(0, "", "", SpriteImage.EMPTYIMAGE, SpriteImage.CADETPIRATE, PurchaseOption.PO_FREE, StoreItem.MARKET_FREE),
   SK_PIRATESHIP(0, "", "", SpriteImage.EMPTYIMAGE, SpriteImage.PIRATE1, PurchaseOption.PO_FREE, StoreItem.MARKET_FREE),
   SK_CADETALIENSHIP(0, "", "", SpriteImage.EMPTYIMAGE, SpriteImage.CADETALIEN, PurchaseOption.PO_FREE, StoreItem.MARKET_FREE),
   SK_ALIENMOTHERSHIP(0, "", "", SpriteImage.EMPTYIMAGE, SpriteImage.ALIENMOTHER, PurchaseOption.PO_FREE, StoreItem.MARKET_FREE),
   /**
    * An empty placeholder skin with no image at all.
    */
   SK_EMPTY(0, "", "", SpriteImage.EMPTYIMAGE, SpriteImage.EMPTYIMAGE, PurchaseOption.PO_FREE, StoreItem.MARKET_FREE),;

   protected int tier;
   protected char[] title;
   protected char[] price;
   private SpriteImage icon;
   protected SpriteImage shipImage;
   protected PurchaseOption productId;
   protected StoreItem market;

   private ShipSkin(int tier, String title, String price, SpriteImage icon, SpriteImage shipImage, PurchaseOption purchaseOption, StoreItem market) {
      this.tier = tier;
      // Kept as char arrays, which is the form the labels in this package take text in, for
      // example the DAMAGE label in ScorePopup.
      this.title = title.toCharArray();
      this.price = price.toCharArray();
      this.icon = icon;
      this.shipImage = shipImage;
      this.productId = purchaseOption;
      this.market = market;
   }
}
