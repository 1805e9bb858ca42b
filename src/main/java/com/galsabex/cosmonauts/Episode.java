/*
 * Enumerates episodes, each fixed at construction with a minimum age, a purchase option, a store
 * package and four images: a poster, two comic sides and a clear image.
 */
package com.galsabex.cosmonauts;

public
enum Episode
{
    /**
     * This intro entry is the only one with minimum age 0, and, like NEWOLD, it uses EMPTYIMAGE as
     * its clear image.
     */
    EPISODESINTRO(0, PurchaseOption.PO_FREE,  StorePackage.MARKET_FREE,           ImageResource.EPISODEPOSTER0, ImageResource.EPISODECOMIC0_SIDE1, ImageResource.EPISODECOMIC0_SIDE2, ImageResource.EMPTYIMAGE),
    SPACEACADEMY(18, PurchaseOption.PO_FREE,  StorePackage.MARKET_FREE,           ImageResource.EPISODEPOSTER1, ImageResource.EPISODECOMIC1_SIDE1, ImageResource.EPISODECOMIC1_SIDE2, ImageResource.EPISODECLEAR1),
    SECRETWEAPON(18, PurchaseOption.PO_SINGLEPLAYER, StorePackage.SINGLEPLAYER_PACKAGE,   ImageResource.EPISODEPOSTER2, ImageResource.EPISODECOMIC2_SIDE1, ImageResource.EPISODECOMIC2_SIDE2, ImageResource.EPISODECLEAR2),
    KIDNAPPED(18, PurchaseOption.PO_SINGLEPLAYER, StorePackage.SINGLEPLAYER_PACKAGE,      ImageResource.EPISODEPOSTER3, ImageResource.EPISODECOMIC3_SIDE1, ImageResource.EPISODECOMIC3_SIDE2, ImageResource.EPISODECLEAR3),
    GREATESCAPE(18, PurchaseOption.PO_SINGLEPLAYER, StorePackage.SINGLEPLAYER_PACKAGE,    ImageResource.EPISODEPOSTER4, ImageResource.EPISODECOMIC4_SIDE1, ImageResource.EPISODECOMIC4_SIDE2, ImageResource.EPISODECLEAR4),
    /**
     * NEWOLD pairs PO_FREE with SINGLEPLAYER_PACKAGE, has its own poster and reuses the intro's
     * two comic sides.
     */
    NEWOLD(18, PurchaseOption.PO_FREE, StorePackage.SINGLEPLAYER_PACKAGE,                 ImageResource.EPISODEPOSTER5, ImageResource.EPISODECOMIC0_SIDE1, ImageResource.EPISODECOMIC0_SIDE2, ImageResource.EMPTYIMAGE);

    protected int minAge;
    protected PurchaseOption purchaseOption;
    protected StorePackage contentPackage;
    protected ImageResource poster, comicSide1, comicSide2, clearImage;
    /**
     * Arguments map by position: age to minAge, po to purchaseOption, pi to contentPackage, side1
     * and side2 to the comic sides, and ci to clearImage.
     */
    Episode( int age, PurchaseOption po, StorePackage pi, ImageResource poster, ImageResource side1, ImageResource side2, ImageResource ci)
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
