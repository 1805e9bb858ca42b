package com.galsabex.cosmonauts;

public
enum Episode
{
    /**
     * Intro and episodes one to four pair poster, comic sides and clear image by number; the intro
     * has an empty clear image.
     */
    EPISODESINTRO(0, PurchaseOption.PO_FREE,  StoreItem.MARKET_FREE,           SpriteImage.EPISODEPOSTER0, SpriteImage.EPISODECOMIC0_SIDE1, SpriteImage.EPISODECOMIC0_SIDE2, SpriteImage.EMPTYIMAGE),
    SPACEACADEMY(18, PurchaseOption.PO_FREE,  StoreItem.MARKET_FREE,           SpriteImage.EPISODEPOSTER1, SpriteImage.EPISODECOMIC1_SIDE1, SpriteImage.EPISODECOMIC1_SIDE2, SpriteImage.EPISODECLEAR1),
    SECRETWEAPON(18, PurchaseOption.PO_SINGLEPLAYER, StoreItem.SINGLEPLAYER_PACKAGE,   SpriteImage.EPISODEPOSTER2, SpriteImage.EPISODECOMIC2_SIDE1, SpriteImage.EPISODECOMIC2_SIDE2, SpriteImage.EPISODECLEAR2),
    KIDNAPPED(18, PurchaseOption.PO_SINGLEPLAYER, StoreItem.SINGLEPLAYER_PACKAGE,      SpriteImage.EPISODEPOSTER3, SpriteImage.EPISODECOMIC3_SIDE1, SpriteImage.EPISODECOMIC3_SIDE2, SpriteImage.EPISODECLEAR3),
    GREATESCAPE(18, PurchaseOption.PO_SINGLEPLAYER, StoreItem.SINGLEPLAYER_PACKAGE,    SpriteImage.EPISODEPOSTER4, SpriteImage.EPISODECOMIC4_SIDE1, SpriteImage.EPISODECOMIC4_SIDE2, SpriteImage.EPISODECLEAR4),
    /**
     * NEWOLD is free yet names the single-player package, and reuses the intro comic sides with no
     * clear image.
     */
    NEWOLD(18, PurchaseOption.PO_FREE, StoreItem.SINGLEPLAYER_PACKAGE,                 SpriteImage.EPISODEPOSTER5, SpriteImage.EPISODECOMIC0_SIDE1, SpriteImage.EPISODECOMIC0_SIDE2, SpriteImage.EMPTYIMAGE);

    /**
     * Fields are set once per constant and shared by every use of that episode.
     */
    protected int minAge;
    protected PurchaseOption purchaseOption;
    protected StoreItem contentPackage;
    protected SpriteImage poster, comicSide1, comicSide2, clearImage;
    /**
     * The second argument becomes minAge; 0 for the intro, 18 for every other episode.
     */
    Episode( int age, PurchaseOption po, StoreItem pi, SpriteImage poster, SpriteImage side1, SpriteImage side2, SpriteImage ci)
    {
        minAge = age;
        purchaseOption = po;
        contentPackage = pi;
        this.poster = poster;
        comicSide1 = side1;
        comicSide2 = side2;
        clearImage = ci;
    }

}
