/*
 * Static table of crew characters. Each constant bundles a drawing size, the purchase option and
 * store package it belongs to, six image resources, a description, a pair of sound groups and two
 * animation lists. The constructor copies these into fields once when the class loads. The two
 * static helpers read the sound pair to pick a random effect through SoundType.
 */
package com.galsabex.cosmonauts;

public enum CrewMember {
    /**
     * Argument order for every constant: width, height, purchase option, store package, tab image,
     * disabled tab image, versus image, body image, big portrait, small portrait, description,
     * sound pair, spin animations, portrait animations.
     */
    CREW_VADIM(194, 142, PurchaseOption.PO_FREE, StorePackage.MARKET_FREE, ImageResource.TBVADIM, ImageResource.TBD_VADIM, ImageResource.VSVADIM, ImageResource.VADIM, ImageResource.CREWPORTRAITVADIMBIG, ImageResource.CREWPORTRAITVADIM, "Multiplier and healing bonuses increased by 50%", new SoundType[]{SoundType.ST_RUSSIANDEATH, SoundType.ST_RUSSIANLAUGH}, new AnimationType[]{AnimationType.CREW1SPIN1, AnimationType.CREW1SPIN2}, new AnimationType[]{AnimationType.VADIMPORTRAIT}),
    CREW_ROBOT(238, 135, PurchaseOption.PO_CREW_ROBOT, StorePackage.ROBOT_BUNDLE, ImageResource.TBROBOT, ImageResource.TBD_ROBOT, ImageResource.VSROBOT, ImageResource.ROBOT, ImageResource.CREWPORTRAITROBOTBIG, ImageResource.CREWPORTRAITROBOT, "Repairs ship for 15 health every turn", new SoundType[]{SoundType.ST_RUSSIANDEATH, SoundType.ST_RUSSIANLAUGH}, new AnimationType[]{AnimationType.CREW3SPIN1, AnimationType.CREW3SPIN2}, new AnimationType[]{AnimationType.ROBOTPORTRAIT}),
    CREW_BORIS(276, 167, PurchaseOption.PO_CREW_BORIS, StorePackage.SINGLEPLAYER_PACKAGE, ImageResource.TBBORIS, ImageResource.TBD_BORIS, ImageResource.VSBORIS, ImageResource.BORIS, ImageResource.CREWPORTRAITBORISBIG, ImageResource.CREWPORTRAITBORIS, "30% ship & weapon damage reduction", new SoundType[]{SoundType.ST_RUSSIANDEATH, SoundType.ST_RUSSIANLAUGH}, new AnimationType[]{AnimationType.CREW1SPIN1, AnimationType.CREW1SPIN2}, new AnimationType[]{AnimationType.BORISPORTRAIT}),
    CREW_NIKITA(196, 121, PurchaseOption.PO_CREW_NIKITA, StorePackage.NIKITA_BUNDLE, ImageResource.TBNIKITA, ImageResource.TBD_NIKITA, ImageResource.VSNIKITA, ImageResource.NIKITA, ImageResource.CREWPORTRAITNIKITABIG, ImageResource.CREWPORTRAITNIKITA, "Cannot damage herself on her turn", new SoundType[]{SoundType.ST_RUSSIANDEATH, SoundType.ST_RUSSIANLAUGH}, new AnimationType[]{AnimationType.CREW1SPIN1, AnimationType.CREW1SPIN2}, new AnimationType[]{AnimationType.NIKITAPORTRAIT}),
    /**
     * CREW_TEMO, like CREW_VADIM, uses PO_FREE and MARKET_FREE; each other named crew member has
     * its own purchase option.
     */
    CREW_TEMO(153, 69, PurchaseOption.PO_FREE, StorePackage.MARKET_FREE, ImageResource.TBTEMO, ImageResource.TBD_TEMO, ImageResource.VSTEMO, ImageResource.TEMO, ImageResource.CREWPORTRAITTEMOBIG, ImageResource.CREWPORTRAITTEMO, "75% more ship health", new SoundType[]{SoundType.ST_ALIENDEATH, SoundType.ST_ALIENLAUGH}, new AnimationType[]{AnimationType.CREW3SPIN1, AnimationType.CREW3SPIN2}, new AnimationType[]{AnimationType.TEMOPORTRAIT}),
    CREW_TOMTOM(361, 189, PurchaseOption.PO_CREW_TOMTOM, StorePackage.SINGLEPLAYER_PACKAGE, ImageResource.TBTOMTOM, ImageResource.TBD_TOMTOM, ImageResource.VSTOMTOM, ImageResource.TOMTOM, ImageResource.CREWPORTRAITTOMTOMBIG, ImageResource.CREWPORTRAITTOMTOM, "30% more damage per disabled weapon, tiebreaker bonus", new SoundType[]{SoundType.ST_ALIENDEATH, SoundType.ST_ALIENLAUGH}, new AnimationType[]{AnimationType.CREW3SPIN1, AnimationType.CREW3SPIN2}, new AnimationType[]{AnimationType.TOMTOMPORTRAIT}),
    /**
     * The two dummies and CREWPIRATE have zero size, an empty description and ST_EMPTY sounds, and
     * use EMPTYIMAGE for the tab and body images; the two dummies differ only in versus image,
     * portraits and portrait animation.
     */
    CREWDUMMY1(0, 0, PurchaseOption.PO_FREE, StorePackage.MARKET_FREE, ImageResource.EMPTYIMAGE, ImageResource.EMPTYIMAGE, ImageResource.DUMMY1, ImageResource.EMPTYIMAGE, ImageResource.CREWPORTRAITDUMMY1, ImageResource.CREWPORTRAITDUMMY1, "", new SoundType[]{SoundType.ST_EMPTY, SoundType.ST_EMPTY}, new AnimationType[]{AnimationType.CREW1SPIN1, AnimationType.CREW1SPIN2}, new AnimationType[]{AnimationType.BASICDUMMYPORTRAITANIM}),
    CREWDUMMY2(0, 0, PurchaseOption.PO_FREE, StorePackage.MARKET_FREE, ImageResource.EMPTYIMAGE, ImageResource.EMPTYIMAGE, ImageResource.DUMMY2, ImageResource.EMPTYIMAGE, ImageResource.CREWPORTRAITDUMMY2, ImageResource.CREWPORTRAITDUMMY2, "", new SoundType[]{SoundType.ST_EMPTY, SoundType.ST_EMPTY}, new AnimationType[]{AnimationType.CREW1SPIN1, AnimationType.CREW1SPIN2}, new AnimationType[]{AnimationType.ADVANCEDDUMMYPORTRAITANIM}),
    /**
     * CREWPIRATE passes its portrait resource for the versus, big and small portrait slots alike.
     */
    CREWPIRATE(0, 0, PurchaseOption.PO_FREE, StorePackage.MARKET_FREE, ImageResource.EMPTYIMAGE, ImageResource.EMPTYIMAGE, ImageResource.CREWPORTRAITPIRATE, ImageResource.EMPTYIMAGE, ImageResource.CREWPORTRAITPIRATE, ImageResource.CREWPORTRAITPIRATE, "", new SoundType[]{SoundType.ST_EMPTY, SoundType.ST_EMPTY}, new AnimationType[]{AnimationType.CREW1SPIN1, AnimationType.CREW1SPIN2}, new AnimationType[]{AnimationType.PIRATEPORTRAITANIM}),
    /**
     * The single-player entries reuse the size, images and sounds of their named counterparts;
     * this one and SINGLEPLAYER_BORIS have an empty description, while the other two repeat the
     * counterpart's text.
     */
    VADIMSINGLEPLAYER(194, 142, PurchaseOption.PO_FREE, StorePackage.MARKET_FREE, ImageResource.TBVADIM, ImageResource.TBD_VADIM, ImageResource.VSVADIM, ImageResource.VADIM, ImageResource.CREWPORTRAITVADIM, ImageResource.CREWPORTRAITVADIM, "", new SoundType[]{SoundType.ST_RUSSIANDEATH, SoundType.ST_RUSSIANLAUGH}, new AnimationType[]{AnimationType.CREW1SPIN1, AnimationType.CREW1SPIN2}, new AnimationType[]{AnimationType.VADIMPORTRAIT}),
    /**
     * This entry passes the big portrait for both portrait slots, whereas VADIMSINGLEPLAYER passes
     * the small one for both.
     */
    SINGLEPLAYER_BORIS(276, 167, PurchaseOption.PO_FREE, StorePackage.MARKET_FREE, ImageResource.TBBORIS, ImageResource.TBD_BORIS, ImageResource.VSBORIS, ImageResource.BORIS, ImageResource.CREWPORTRAITBORISBIG, ImageResource.CREWPORTRAITBORISBIG, "", new SoundType[]{SoundType.ST_RUSSIANDEATH, SoundType.ST_RUSSIANLAUGH}, new AnimationType[]{AnimationType.CREW1SPIN1, AnimationType.CREW1SPIN2}, new AnimationType[]{AnimationType.BORISPORTRAIT}),
    SINGLEPLAYER_TEMO(153, 69, PurchaseOption.PO_FREE, StorePackage.MARKET_FREE, ImageResource.TBTEMO, ImageResource.TBD_TEMO, ImageResource.VSTEMO, ImageResource.TEMO, ImageResource.CREWPORTRAITTEMOBIG, ImageResource.CREWPORTRAITTEMO, "75% more ship health", new SoundType[]{SoundType.ST_ALIENDEATH, SoundType.ST_ALIENLAUGH}, new AnimationType[]{AnimationType.CREW3SPIN1, AnimationType.CREW3SPIN2}, new AnimationType[]{AnimationType.TEMOPORTRAIT}),
    /**
     * Unlike the other single-player entries, this one keeps the PO_CREW_TOMTOM option and the
     * SINGLEPLAYER_PACKAGE bundle of CREW_TOMTOM.
     */
    SINGLEPLAYER_TOMTOM(361, 189, PurchaseOption.PO_CREW_TOMTOM, StorePackage.SINGLEPLAYER_PACKAGE, ImageResource.TBTOMTOM, ImageResource.TBD_TOMTOM, ImageResource.VSTOMTOM, ImageResource.TOMTOM, ImageResource.CREWPORTRAITTOMTOMBIG, ImageResource.CREWPORTRAITTOMTOM, "30% more damage per disabled weapon, tiebreaker bonus", new SoundType[]{SoundType.ST_ALIENDEATH, SoundType.ST_ALIENLAUGH}, new AnimationType[]{AnimationType.CREW3SPIN1, AnimationType.CREW3SPIN2}, new AnimationType[]{AnimationType.TOMTOMPORTRAIT}),;

    /**
     * The fields are neither final nor private, and each constant is a single shared instance, so
     * any write from inside the package would be seen by every user of that constant.
     */
    protected float                                 width;
    protected float                                 height;
    protected PurchaseOption                        purchase;
    protected StorePackage                          bundle;
    protected ImageResource                           tabImage;
    protected ImageResource                           tabDisabledImage;
    protected ImageResource                           versusImage;
    protected ImageResource                           image;
    protected ImageResource                           portraitBig;
    protected ImageResource                           portrait;
    protected char[]                                description;

    /**
     * Only two slots are read: index 0 by getDeathSound and index 1 by getLaughSound. Every
     * constant supplies two, so neither helper goes out of bounds.
     */
    private SoundType[]                             sounds;

    protected AnimationType[]                       spinAnims;
    protected AnimationType[]                       portraitAnims;

    private CrewMember(float width, float height, PurchaseOption purchase, StorePackage bundle, ImageResource tabImage, ImageResource tabDisabledImage, ImageResource versusImage, ImageResource image, ImageResource portraitBig, ImageResource portrait, String description, SoundType[] sounds, AnimationType[] spinAnims, AnimationType[] portraitAnims) {
        this.width = width;
        this.height = height;
        this.purchase = purchase;
        this.bundle = bundle;
        this.tabImage = tabImage;
        this.tabDisabledImage = tabDisabledImage;
        this.versusImage = versusImage;
        this.image = image;
        this.portraitBig = portraitBig;
        this.portrait = portrait;
        // toCharArray makes a null description throw during class loading, so every constant
        // passes at least an empty string; "" gives a zero-length array.
        this.description = description.toCharArray();
        // The arrays are stored as given, not copied, but each constant builds its own arrays
        // inline, so no two constants share one array object.
        this.sounds = sounds;
        this.spinAnims = spinAnims;
        this.portraitAnims = portraitAnims;
    }

    /**
     * Static, so the caller passes the crew member; a null sender throws NullPointerException.
     * Example: CREW_VADIM resolves to ST_RUSSIANDEATH, and CREW_TEMO to ST_ALIENDEATH.
     */
    public static SoundEffect getDeathSound(CrewMember sender) {
        return SoundType.pickRandomSound(sender.sounds[0]);
    }

    /**
     * Same lookup from slot 1: CREW_TOMTOM gives ST_ALIENLAUGH, and the dummies and pirate give
     * ST_EMPTY.
     */
    public static SoundEffect getLaughSound(CrewMember sender) {
        return SoundType.pickRandomSound(sender.sounds[1]);
    }
}
