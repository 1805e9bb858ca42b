/*
 * Static table of weapon styles. Each constant holds a splash flag, five float parameters, a
 * reflect flag, four image resources and three animation arrays for projectile, weapon and drop.
 * The constructor takes projectileImage from the first frame of the first weapon animation rather
 * than from an argument. It also turns a null drop list into an empty array. Constants form
 * default, candy and birds families plus two dummy styles and an empty weapon.
 */
package com.galsabex.cosmonauts;

public enum WeaponType2 {
    /**
     * Argument order: splash, width, height, spread, accuracy, knockback, reflects, top, portrait,
     * stand and trail images, then projectile, weapon and drop animations, where drop may be null.
     */
    WS_DEFAULT_STANDARD(false, 27, 19.5f, 27.75f, 26.5f, 18.75f, true, ImageResource.EMPTYIMAGE, ImageResource.STANDARDPORTRAIT, ImageResource.STANDWEAPONSTANDARD, ImageResource.STANDARDTRAIL, new AnimationType[]{AnimationType.PROJANIM_STANDARD1, AnimationType.PROJANIM_STANDARD2, AnimationType.PROJANIM_STANDARD3, AnimationType.PROJANIM_STANDARD4, AnimationType.PROJANIM_STANDARD5}, new AnimationType[]{AnimationType.WT1, AnimationType.WT1, AnimationType.WT1}, null),
    WS_DEFAULT_STUN(false, 23, 17, 27, 22.75f, 20, false, ImageResource.WEAPONSTUNTOP, ImageResource.STUNPORTRAIT, ImageResource.STANDWEAPONSTUN, ImageResource.STUNTRAIL, new AnimationType[]{AnimationType.PROJANIM_STUN1, AnimationType.PROJANIM_STUN2, AnimationType.PROJANIM_STUN3, AnimationType.PROJANIM_STUN4, AnimationType.PROJANIM_STUN5}, new AnimationType[]{AnimationType.WT2, AnimationType.WT2, AnimationType.WT2}, null),
    /**
     * Tri passes five drop animations, while standard and stun pass null and end up with an empty
     * array.
     */
    WS_DEFAULT_TRI(false, 39.5f, 18f, 19f, 33.25f, 10.75f, false, ImageResource.EMPTYIMAGE, ImageResource.TRIPORTRAIT, ImageResource.STANDWEAPONTRI, ImageResource.STANDARDTRAIL, new AnimationType[]{AnimationType.PROJANIM_TRI1, AnimationType.PROJANIM_TRI2, AnimationType.PROJANIM_TRI3, AnimationType.PROJANIM_TRI4, AnimationType.PROJANIM_TRI5}, new AnimationType[]{AnimationType.WT3, AnimationType.WT3, AnimationType.WT3}, new AnimationType[]{AnimationType.PROJANIM_SHATTER2_TRI1, AnimationType.PROJANIM_SHATTER2_TRI2, AnimationType.PROJANIM_SHATTER2_TRI3, AnimationType.PROJANIM_SHATTER2_TRI4, AnimationType.PROJANIM_SHATTER2_TRI5}),
    /**
     * All five projectile slots use PROJANIM_STANDARD1, and DEFLECT sits between two WT5 weapon
     * animations. This entry and WS_DEFAULT_STANDARD are the only default entries with reflects
     * set.
     */
    WS_DEFAULT_REFLECT(false, 23.5f, 20.25f, 27.75f, 49.25f, 61.25f, true, ImageResource.WEAPONREFLECTTOP, ImageResource.REFLECTPORTRAIT, ImageResource.STANDWEAPONREFLECT, ImageResource.STANDARDTRAIL, new AnimationType[]{AnimationType.PROJANIM_STANDARD1, AnimationType.PROJANIM_STANDARD1, AnimationType.PROJANIM_STANDARD1, AnimationType.PROJANIM_STANDARD1, AnimationType.PROJANIM_STANDARD1}, new AnimationType[]{AnimationType.WT5, AnimationType.DEFLECT, AnimationType.WT5}, null),
    WS_DEFAULT_SPLASH(true, 26, 30, 23.75f, 19, 7.25f, false, ImageResource.EMPTYIMAGE, ImageResource.SPLASHPORTRAIT, ImageResource.STANDWEAPONSPLASH, ImageResource.STANDARDTRAIL, new AnimationType[]{AnimationType.PROJANIM_DOG1, AnimationType.PROJANIM_DOG2, AnimationType.PROJANIM_DOG3, AnimationType.PROJANIM_DOG4, AnimationType.PROJANIM_DOG5}, new AnimationType[]{AnimationType.WT4, AnimationType.WT4, AnimationType.WT4}, new AnimationType[]{AnimationType.PROJANIM_DOGDROP1, AnimationType.PROJANIM_DOGDROP2, AnimationType.PROJANIM_DOGDROP3, AnimationType.PROJANIM_DOGDROP4, AnimationType.PROJANIM_DOGDROP5}),
    /**
     * Bear and electric have one-element animation lists, so their projectileImage is the first
     * frame of BEARWEAPONANIM or ELECTRICWEAPONANIM.
     */
    WS_DEFAULT_BEAR(false, 25, 18, 27, 20, 17, false, ImageResource.EMPTYIMAGE, ImageResource.BEAR_PORTRAIT, ImageResource.BEAR_STAND, ImageResource.STANDARDTRAIL, new AnimationType[]{AnimationType.BEARPROJECTILEANIM}, new AnimationType[]{AnimationType.BEARWEAPONANIM}, null),
    WS_DEFAULT_ELECTRIC(false, 32, 26, 41, 24, 12, false, ImageResource.EMPTYIMAGE, ImageResource.ELECTRICPORTRAIT, ImageResource.STANDWEAPONELECTRIC, ImageResource.STANDARDTRAIL, new AnimationType[]{AnimationType.ELECTRICPROJECTILEANIM}, new AnimationType[]{AnimationType.ELECTRICWEAPONANIM}, null),
    /**
     * Candy entries copy the numbers and flags of the matching default entry, except that candy
     * reflect uses accuracy 7 and knockback 22.5 instead of 49.25 and 61.25. All candy entries
     * pass EMPTYIMAGE as the top image.
     */
    WS_CANDY_STANDARD(false, 27, 19.5f, 27.75f, 26.5f, 18.75f, true, ImageResource.EMPTYIMAGE, ImageResource.CANDYSTANDARDPORTRAIT, ImageResource.CANDYSTANDWEAPONSTANDARD, ImageResource.STANDARDTRAIL, new AnimationType[]{AnimationType.CANDYPROJECTILESTANDARDANIM}, new AnimationType[]{AnimationType.CANDYSTANDARD}, null),
    WS_CANDY_STUN(false, 23, 17, 27, 22.75f, 20, false, ImageResource.EMPTYIMAGE, ImageResource.CANDYSTUNPORTRAIT, ImageResource.CANDYSTANDWEAPONSTUN, ImageResource.STUNTRAIL, new AnimationType[]{AnimationType.CANDYPROJECTILESTUNANIM}, new AnimationType[]{AnimationType.CANDYSTUN}, null),
    WS_CANDY_TRI(false, 39.5f, 18f, 19f, 33.25f, 10.75f, false, ImageResource.EMPTYIMAGE, ImageResource.CANDYTRIPORTRAIT, ImageResource.CANDYSTANDWEAPONTRI, ImageResource.STANDARDTRAIL, new AnimationType[]{AnimationType.CANDYPROJECTILETRIANIM}, new AnimationType[]{AnimationType.CANDYTRI}, new AnimationType[]{AnimationType.CANDYTRISPECIAL, AnimationType.CANDYTRISPECIAL2, AnimationType.CANDYTRISPECIAL3}),
    WS_CANDY_REFLECT(false, 23.5f, 20.25f, 27.75f, 7, 22.5f, true, ImageResource.EMPTYIMAGE, ImageResource.CANDYREFLECTPORTRAIT, ImageResource.CANDYSTANDWEAPONREFLECT, ImageResource.STANDARDTRAIL, new AnimationType[]{AnimationType.PROJANIM_STANDARD1}, new AnimationType[]{AnimationType.CANDYREFLECT}, null),
    WS_CANDY_SPLASH(true, 26, 30, 23.75f, 19, 7.25f, false, ImageResource.EMPTYIMAGE, ImageResource.CANDYSPLASHPORTRAIT, ImageResource.CANDYSTANDWEAPONSPLASH, ImageResource.STANDARDTRAIL, new AnimationType[]{AnimationType.CANDYPROJECTILESPLASHANIM}, new AnimationType[]{AnimationType.CANDYSPLASH}, new AnimationType[]{AnimationType.CANDYSPLASHBOMB}),
    /**
     * Birds standard, stun, tri and splash share size 35 by 22.5, spread 39, the splash flag and
     * BIRDSSTANDWEAPON. They differ in accuracy, knockback, trail and drop animations.
     */
    WS_BIRDS_STANDARD(true, 35, 22.5f, 39, 55.5f, 21, false, ImageResource.EMPTYIMAGE, ImageResource.BIRDSSTANDARDPORTRAIT, ImageResource.BIRDSSTANDWEAPON, ImageResource.STANDARDTRAIL, new AnimationType[]{AnimationType.BIRDSSTANDARD}, new AnimationType[]{AnimationType.BIRDSSTANDARD}, null),
    WS_BIRDS_STUN(true, 35, 22.5f, 39, 54, 26, false, ImageResource.EMPTYIMAGE, ImageResource.BIRDSSTUNPORTRAIT, ImageResource.BIRDSSTANDWEAPON, ImageResource.STUNTRAIL, new AnimationType[]{AnimationType.BIRDSSTUN}, new AnimationType[]{AnimationType.BIRDSSTUN}, null),
    WS_BIRDS_TRI(true, 35, 22.5f, 39, 55, 29.5f, false, ImageResource.EMPTYIMAGE, ImageResource.BIRDSTRIPORTRAIT, ImageResource.BIRDSSTANDWEAPON, ImageResource.STANDARDTRAIL, new AnimationType[]{AnimationType.BIRDSTRI}, new AnimationType[]{AnimationType.BIRDSTRI}, new AnimationType[]{AnimationType.BIRDSTRISPECIAL, AnimationType.BIRDSTRISPECIAL2, AnimationType.BIRDSTRISPECIAL3}),
    /**
     * Birds reflect has both flags false and its own size, spread and stand image.
     */
    WS_BIRDS_REFLECT(false, 30, 25.5f, 31.5f, 3.5f, 31, false, ImageResource.EMPTYIMAGE, ImageResource.BIRDSREFLECTPORTRAIT, ImageResource.BIRDSSTANDWEAPONREFLECT, ImageResource.STANDARDTRAIL, new AnimationType[]{AnimationType.BIRDSREFLECT}, new AnimationType[]{AnimationType.BIRDSREFLECT}, null),
    WS_BIRDS_SPLASH(true, 35, 22.5f, 39, 55, 28.5f, false, ImageResource.EMPTYIMAGE, ImageResource.BIRDSSPLASHPORTRAIT, ImageResource.BIRDSSTANDWEAPON, ImageResource.STANDARDTRAIL, new AnimationType[]{AnimationType.BIRDSSPLASH}, new AnimationType[]{AnimationType.BIRDSSPLASH}, new AnimationType[]{AnimationType.BIRDSSPLASHBOMB}),
    /**
     * Dummies set accuracy to 64 with every other number zero and an empty projectile list. They
     * still pass one weapon animation, because the constructor reads weaponAnims[0].
     */
    WS_DEFAULT_BASICDUMMY(false, 0, 0, 0, 64, 0, false, ImageResource.EMPTYIMAGE, ImageResource.EMPTYIMAGE, ImageResource.EMPTYIMAGE, ImageResource.EMPTYIMAGE, new AnimationType[]{}, new AnimationType[]{AnimationType.BASICDUMMYANIM}, null),
    WS_DEFAULT_ADVANCEDUMMY(false, 0, 0, 0, 64, 0, false, ImageResource.EMPTYIMAGE, ImageResource.EMPTYIMAGE, ImageResource.EMPTYIMAGE, ImageResource.EMPTYIMAGE, new AnimationType[]{}, new AnimationType[]{AnimationType.ADVANCEDDUMMYANIM}, null),
    WS_DEFAULT_EMPTY_WEAPON(false, 0, 0, 0, 0, 0, false, ImageResource.EMPTYIMAGE, ImageResource.EMPTYIMAGE, ImageResource.EMPTYIMAGE, ImageResource.EMPTYIMAGE, new AnimationType[]{}, new AnimationType[]{AnimationType.EMPTYANIM}, null),;

    protected boolean       splash;

    protected float         width;
    protected float         height;
    protected float         spread;
    protected float         accuracy;
    protected float         knockback;
    protected boolean       reflects;

    protected ImageResource   topImage;
    protected ImageResource   portraitImage;
    protected ImageResource   standImage;
    protected ImageResource   projectileImage;
    protected ImageResource   trailImage;

    protected AnimationType[] projectileAnims;
    protected AnimationType[] weaponAnims;
    protected AnimationType[] dropAnims;

    private WeaponType2(boolean splash, float width, float height, float spread, float accuracy, float knockback, boolean reflects, ImageResource topImage, ImageResource portraitImage, ImageResource standImage, ImageResource trailImage, AnimationType[] projectileAnims, AnimationType[] weaponAnims, AnimationType[] dropAnims) {
        this.splash = splash;

        this.width = width;
        this.height = height;
        this.spread = spread;
        this.accuracy = accuracy;
        this.knockback = knockback;
        this.reflects = reflects;

        this.topImage = topImage;
        this.portraitImage = portraitImage;
        this.standImage = standImage;
        // For WS_DEFAULT_STANDARD this is WT1's first frame, and for WS_DEFAULT_STUN it is WT2's.
        // An empty weaponAnims or a frameless first animation would throw here and make the whole
        // enum fail to load.
        this.projectileImage = weaponAnims[0].frames[0];
        this.trailImage = trailImage;

        this.projectileAnims = projectileAnims;
        this.weaponAnims = weaponAnims;

        // After this, dropAnims is never null: its length is 0 for WS_DEFAULT_STANDARD, 5 for
        // WS_DEFAULT_TRI and 1 for WS_CANDY_SPLASH.
        if (dropAnims == null)
            this.dropAnims = new AnimationType[0];
        else
            this.dropAnims = dropAnims;
    }
}
