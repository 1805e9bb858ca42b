package com.galsabex.cosmonauts;

/**
 * Static table of playable and scripted crew. Each constant's order of arguments must match the
 * constructor, and each sounds array must hold at least two entries, because the death sound is
 * read from index 0 and the laugh sound from index 1.
 */
public enum CrewMember {
    CREW_VADIM(194, 142, PurchaseOption.PO_FREE, StorePackage.MARKET_FREE, SpriteImage.TBVADIM, SpriteImage.TBD_VADIM, SpriteImage.VSVADIM, SpriteImage.VADIM, SpriteImage.CREWPORTRAITVADIMBIG, SpriteImage.CREWPORTRAITVADIM, "Multiplier and healing bonuses increased by 50%", new SoundType[]{SoundType.ST_RUSSIANDEATH, SoundType.ST_RUSSIANLAUGH}, new AnimationType[]{AnimationType.CREW1SPIN1, AnimationType.CREW1SPIN2}, new AnimationType[]{AnimationType.VADIMPORTRAIT}),
    CREW_ROBOT(238, 135, PurchaseOption.PO_CREW_ROBOT, StorePackage.SINGLEPLAYER_PACKAGE, SpriteImage.TBROBOT, SpriteImage.TBD_ROBOT, SpriteImage.VSROBOT, SpriteImage.ROBOT, SpriteImage.CREWPORTRAITROBOTBIG, SpriteImage.CREWPORTRAITROBOT, "Repairs ship for 15 health every turn", new SoundType[]{SoundType.ST_RUSSIANDEATH, SoundType.ST_RUSSIANLAUGH}, new AnimationType[]{AnimationType.CREW3SPIN1, AnimationType.CREW3SPIN2}, new AnimationType[]{AnimationType.ROBOTPORTRAIT}),
    CREW_BORIS(276, 167, PurchaseOption.PO_CREW_BORIS, StorePackage.SINGLEPLAYER_PACKAGE, SpriteImage.TBBORIS, SpriteImage.TBD_BORIS, SpriteImage.VSBORIS, SpriteImage.BORIS, SpriteImage.CREWPORTRAITBORISBIG, SpriteImage.CREWPORTRAITBORIS, "30% ship & weapon damage reduction", new SoundType[]{SoundType.ST_RUSSIANDEATH, SoundType.ST_RUSSIANLAUGH}, new AnimationType[]{AnimationType.CREW1SPIN1, AnimationType.CREW1SPIN2}, new AnimationType[]{AnimationType.BORISPORTRAIT}),
    CREW_NIKITA(196, 121, PurchaseOption.PO_CREW_NIKITA, StorePackage.NIKITA_BUNDLE, SpriteImage.TBNIKITA, SpriteImage.TBD_NIKITA, SpriteImage.VSNIKITA, SpriteImage.NIKITA, SpriteImage.CREWPORTRAITNIKITABIG, SpriteImage.CREWPORTRAITNIKITA, "Cannot damage herself on her turn", new SoundType[]{SoundType.ST_RUSSIANDEATH, SoundType.ST_RUSSIANLAUGH}, new AnimationType[]{AnimationType.CREW1SPIN1, AnimationType.CREW1SPIN2}, new AnimationType[]{AnimationType.NIKITAPORTRAIT}),
    CREW_TEMO(153, 69, PurchaseOption.PO_FREE, StorePackage.MARKET_FREE, SpriteImage.TBTEMO, SpriteImage.TBD_TEMO, SpriteImage.VSTEMO, SpriteImage.TEMO, SpriteImage.CREWPORTRAITTEMOBIG, SpriteImage.CREWPORTRAITTEMO, "75% more ship health", new SoundType[]{SoundType.ST_ALIENDEATH, SoundType.ST_ALIENLAUGH}, new AnimationType[]{AnimationType.CREW3SPIN1, AnimationType.CREW3SPIN2}, new AnimationType[]{AnimationType.TEMOPORTRAIT}),
    CREW_TOMTOM(361, 189, PurchaseOption.PO_CREW_TOMTOM, StorePackage.SINGLEPLAYER_PACKAGE, SpriteImage.TBTOMTOM, SpriteImage.TBD_TOMTOM, SpriteImage.VSTOMTOM, SpriteImage.TOMTOM, SpriteImage.CREWPORTRAITTOMTOMBIG, SpriteImage.CREWPORTRAITTOMTOM, "30% more damage per disabled weapon, tiebreaker bonus", new SoundType[]{SoundType.ST_ALIENDEATH, SoundType.ST_ALIENLAUGH}, new AnimationType[]{AnimationType.CREW3SPIN1, AnimationType.CREW3SPIN2}, new AnimationType[]{AnimationType.TOMTOMPORTRAIT}),
    /**
     * The dummy and pirate entries use zero size, empty images, empty descriptions and ST_EMPTY
     * sounds, so they can sit in the same slots as real crew without drawing or playing anything
     * of their own.
     */
    CREWDUMMY1(0, 0, PurchaseOption.PO_FREE, StorePackage.MARKET_FREE, SpriteImage.EMPTYIMAGE, SpriteImage.EMPTYIMAGE, SpriteImage.DUMMY1, SpriteImage.EMPTYIMAGE, SpriteImage.CREWPORTRAITDUMMY1, SpriteImage.CREWPORTRAITDUMMY1, "", new SoundType[]{SoundType.ST_EMPTY, SoundType.ST_EMPTY}, new AnimationType[]{AnimationType.CREW1SPIN1, AnimationType.CREW1SPIN2}, new AnimationType[]{AnimationType.BASICDUMMYPORTRAITANIM}),
    CREWDUMMY2(0, 0, PurchaseOption.PO_FREE, StorePackage.MARKET_FREE, SpriteImage.EMPTYIMAGE, SpriteImage.EMPTYIMAGE, SpriteImage.DUMMY2, SpriteImage.EMPTYIMAGE, SpriteImage.CREWPORTRAITDUMMY2, SpriteImage.CREWPORTRAITDUMMY2, "", new SoundType[]{SoundType.ST_EMPTY, SoundType.ST_EMPTY}, new AnimationType[]{AnimationType.CREW1SPIN1, AnimationType.CREW1SPIN2}, new AnimationType[]{AnimationType.ADVANCEDDUMMYPORTRAITANIM}),
    CREWPIRATE(0, 0, PurchaseOption.PO_FREE, StorePackage.MARKET_FREE, SpriteImage.EMPTYIMAGE, SpriteImage.EMPTYIMAGE, SpriteImage.CREWPORTRAITPIRATE, SpriteImage.EMPTYIMAGE, SpriteImage.CREWPORTRAITPIRATE, SpriteImage.CREWPORTRAITPIRATE, "", new SoundType[]{SoundType.ST_EMPTY, SoundType.ST_EMPTY}, new AnimationType[]{AnimationType.CREW1SPIN1, AnimationType.CREW1SPIN2}, new AnimationType[]{AnimationType.PIRATEPORTRAITANIM}),
    /**
     * Single-player variants reuse the stats and art of the matching crew member but may differ in
     * portrait, description, purchase option or store package, so changing one entry does not
     * change its twin.
     */
    VADIMSINGLEPLAYER(194, 142, PurchaseOption.PO_FREE, StorePackage.MARKET_FREE, SpriteImage.TBVADIM, SpriteImage.TBD_VADIM, SpriteImage.VSVADIM, SpriteImage.VADIM, SpriteImage.CREWPORTRAITVADIM, SpriteImage.CREWPORTRAITVADIM, "", new SoundType[]{SoundType.ST_RUSSIANDEATH, SoundType.ST_RUSSIANLAUGH}, new AnimationType[]{AnimationType.CREW1SPIN1, AnimationType.CREW1SPIN2}, new AnimationType[]{AnimationType.VADIMPORTRAIT}),
    SINGLEPLAYER_BORIS(276, 167, PurchaseOption.PO_FREE, StorePackage.MARKET_FREE, SpriteImage.TBBORIS, SpriteImage.TBD_BORIS, SpriteImage.VSBORIS, SpriteImage.BORIS, SpriteImage.CREWPORTRAITBORISBIG, SpriteImage.CREWPORTRAITBORISBIG, "", new SoundType[]{SoundType.ST_RUSSIANDEATH, SoundType.ST_RUSSIANLAUGH}, new AnimationType[]{AnimationType.CREW1SPIN1, AnimationType.CREW1SPIN2}, new AnimationType[]{AnimationType.BORISPORTRAIT}),
    SINGLEPLAYER_TEMO(153, 69, PurchaseOption.PO_FREE, StorePackage.MARKET_FREE, SpriteImage.TBTEMO, SpriteImage.TBD_TEMO, SpriteImage.VSTEMO, SpriteImage.TEMO, SpriteImage.CREWPORTRAITTEMOBIG, SpriteImage.CREWPORTRAITTEMO, "75% more ship health", new SoundType[]{SoundType.ST_ALIENDEATH, SoundType.ST_ALIENLAUGH}, new AnimationType[]{AnimationType.CREW3SPIN1, AnimationType.CREW3SPIN2}, new AnimationType[]{AnimationType.TEMOPORTRAIT}),
    SINGLEPLAYER_TOMTOM(361, 189, PurchaseOption.PO_CREW_TOMTOM, StorePackage.SINGLEPLAYER_PACKAGE, SpriteImage.TBTOMTOM, SpriteImage.TBD_TOMTOM, SpriteImage.VSTOMTOM, SpriteImage.TOMTOM, SpriteImage.CREWPORTRAITTOMTOMBIG, SpriteImage.CREWPORTRAITTOMTOM, "30% more damage per disabled weapon, tiebreaker bonus", new SoundType[]{SoundType.ST_ALIENDEATH, SoundType.ST_ALIENLAUGH}, new AnimationType[]{AnimationType.CREW3SPIN1, AnimationType.CREW3SPIN2}, new AnimationType[]{AnimationType.TOMTOMPORTRAIT}),;

    protected float                                 width;
    protected float                                 height;
    protected PurchaseOption                        purchase;
    protected StorePackage                          bundle;
    protected SpriteImage                           tabImage;
    protected SpriteImage                           tabDisabledImage;
    protected SpriteImage                           versusImage;
    protected SpriteImage                           image;
    protected SpriteImage                           portraitBig;
    protected SpriteImage                           portrait;
    /**
     * Held as a char array, built once from the constructor's String, so it can be read without
     * producing a new String each time.
     */
    protected char[]                                description;

    private SoundType[]                             sounds;

    protected AnimationType[]                       spinAnims;
    protected AnimationType[]                       portraitAnims;

    /**
     * Arrays are stored by reference, not copied, so changing an element later changes the entry
     * for every user of this constant.
     */
    private CrewMember(float width, float height, PurchaseOption purchase, StorePackage bundle, SpriteImage tabImage, SpriteImage tabDisabledImage, SpriteImage versusImage, SpriteImage image, SpriteImage portraitBig, SpriteImage portrait, String description, SoundType[] sounds, AnimationType[] spinAnims, AnimationType[] portraitAnims) {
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
        this.description = description.toCharArray();
        this.sounds = sounds;
        this.spinAnims = spinAnims;
        this.portraitAnims = portraitAnims;
    }

    /**
     * Index 0 of sounds is always the death sound; pickRandomSound chooses among the effects for
     * that type.
     */
    public static SoundEffect getDeathSound(CrewMember sender) {
        return SoundType.pickRandomSound(sender.sounds[0]);
    }

    /**
     * Index 1 of sounds is always the laugh sound.
     */
    public static SoundEffect getLaughSound(CrewMember sender) {
        return SoundType.pickRandomSound(sender.sounds[1]);
    }
}
