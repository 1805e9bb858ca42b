/*
 * Defines a fixed table of sprite animations, each pairing an ordered array of ImageResource
 * frames with a playback rate in frames per second and two flags. The constructor turns that rate
 * into a whole-millisecond delay by integer division. It stores the flags and the frame array as
 * given, and caches the frame count and the first frame's width and height. Every constant is
 * built once when the enum class initializes, so these fields hold one set of data per constant,
 * shared by all code that names it. Images may appear in more than one constant: ASTEROIDEXPLOSION
 * and TEMOMINIONANIM list frames that MINEEXPLOSION and CREW3SPIN2 also use.
 */
package com.galsabex.cosmonauts;

/**
 * Each constant passes, in order, a rate in frames per second, the looping flag, the cyclic flag
 * and the frame array. The array must hold at least one image because the constructor reads its
 * first element.
 */
public enum AnimationType {
	/**
	 * Holds one blank image at rate 1, so frameDelayMs is 1000 / 1 = 1000, with looping and cyclic
	 * both false.
	 */
	EMPTYANIM(1, false, false, new ImageResource[] {ImageResource.EMPTYIMAGE}),

	/**
	 * Eighteen frames at rate 10, so 1000 / 10 gives a frameDelayMs of 100; looping is false.
	 */
	EXPLOSION1(10, false, false, new ImageResource[] {
			ImageResource.EXPLOSION1_1,
			ImageResource.EXPLOSION1_2,
			ImageResource.EXPLOSION1_3,
			ImageResource.EXPLOSION1_4,
			ImageResource.EXPLOSION1_5,
			ImageResource.EXPLOSION1_6,
			ImageResource.EXPLOSION1_7,
			ImageResource.EXPLOSION1_8,
			ImageResource.EXPLOSION1_9,
			ImageResource.EXPLOSION1_10,
			ImageResource.EXPLOSION1_11,
			ImageResource.EXPLOSION1_12,
			ImageResource.EXPLOSION1_13,
			ImageResource.EXPLOSION1_14,
			ImageResource.EXPLOSION1_15,
			ImageResource.EXPLOSION1_16,
			ImageResource.EXPLOSION1_17,
			ImageResource.EXPLOSION1_18}),
	/**
	 * 1000 / 12 truncates to 83 rather than 83.3 because both operands are whole numbers. Every
	 * rate that does not divide 1000 evenly loses its fraction the same way.
	 */
	FIRE1(12, true, false,
			new ImageResource[] {ImageResource.FIRE1_1, ImageResource.FIRE1_2, ImageResource.FIRE1_3, ImageResource.FIRE1_4, ImageResource.FIRE1_5, ImageResource.FIRE1_6, ImageResource.FIRE1_7,
					ImageResource.FIRE1_8}),
	/**
	 * Rate 20 gives 50 ms between frames; this entry cycles through four TIEBREAKER images with
	 * looping set.
	 */
	TBCLASH(20, true, false, new ImageResource[] {ImageResource.TIEBREAKER1, ImageResource.TIEBREAKER2, ImageResource.TIEBREAKER3, ImageResource.TIEBREAKER4}),
	/**
	 * Same 50 ms delay as TBCLASH, but over only two images.
	 */
	TBLASER(20, true, false, new ImageResource[] {ImageResource.TIEBREAKERLASER1, ImageResource.TIEBREAKERLASER2}),
	/**
	 * 1000 / 24 truncates to 41 ms; AFTERBURNERDOG below repeats the same rate, flags and frame
	 * count with its own two images.
	 */
	AFTERBURNER(24, true, false, new ImageResource[] {ImageResource.AFTERBURNER1, ImageResource.AFTERBURNER2}),
	AFTERBURNERDOG(24, true, false, new ImageResource[] {ImageResource.AFTERBURNER1DOG, ImageResource.AFTERBURNER2DOG}),
	/**
	 * 1000 / 7 truncates to 142 ms, spread over five looping frames.
	 */
	WEAPONRING(7, true, false, new ImageResource[] {
			ImageResource.WEAPONRING1,
			ImageResource.WEAPONRING2,
			ImageResource.WEAPONRING3,
			ImageResource.WEAPONRING4,
			ImageResource.WEAPONRING5}),
	/**
	 * Twelve images at rate 12, so each frame gets 83 ms.
	 */
	BLACKHOLEANIM(12, true, false, new ImageResource[] {
			ImageResource.BLACKHOLE1,
			ImageResource.BLACKHOLE2,
			ImageResource.BLACKHOLE3,
			ImageResource.BLACKHOLE4,
			ImageResource.BLACKHOLE5,
			ImageResource.BLACKHOLE6,
			ImageResource.BLACKHOLE7,
			ImageResource.BLACKHOLE8,
			ImageResource.BLACKHOLE9,
			ImageResource.BLACKHOLE10,
			ImageResource.BLACKHOLE11,
			ImageResource.BLACKHOLE12}),
	/**
	 * 1000 / 8 divides evenly, giving exactly 125 ms for each of the six frames.
	 */
	ASTEROIDPULSE(8, true, false, new ImageResource[] {
			ImageResource.ASTEROIDPULSE1,
			ImageResource.ASTEROIDPULSE2,
			ImageResource.ASTEROIDPULSE3,
			ImageResource.ASTEROIDPULSE4,
			ImageResource.ASTEROIDPULSE5,
			ImageResource.ASTEROIDPULSE6}),
	/**
	 * Twenty-five frames at 100 ms. Only four constants set cyclic: this one, PICKWEAPONMARQEE,
	 * CROSSHAIR_READY and CROSSHAIR_ARROW. Each of the four passes looping as false.
	 */
	MINEIDLE(10, false, true, new ImageResource[] {
			ImageResource.MINE01,
			ImageResource.MINE02,
			ImageResource.MINE03,
			ImageResource.MINE04,
			ImageResource.MINE05,
			ImageResource.MINE06,
			ImageResource.MINE07,
			ImageResource.MINE08,
			ImageResource.MINE09,
			ImageResource.MINE10,
			ImageResource.MINE11,
			ImageResource.MINE12,
			ImageResource.MINE13,
			ImageResource.MINE14,
			ImageResource.MINE15,
			ImageResource.MINE16,
			ImageResource.MINE17,
			ImageResource.MINE18,
			ImageResource.MINE19,
			ImageResource.MINE20,
			ImageResource.MINE21,
			ImageResource.MINE22,
			ImageResource.MINE23,
			ImageResource.MINE24,
			ImageResource.MINE25}),
	/**
	 * Six CLOUDBIRTH images precede eight ICECLOUD images in one array, so frameCount is 14 and
	 * the birth images sit inside the same looping sequence as the cloud images.
	 */
	ICECLOUDIDLE(10, true, false, new ImageResource[] {
			ImageResource.CLOUDBIRTH1,
			ImageResource.CLOUDBIRTH2,
			ImageResource.CLOUDBIRTH3,
			ImageResource.CLOUDBIRTH4,
			ImageResource.CLOUDBIRTH5,
			ImageResource.CLOUDBIRTH6,
			ImageResource.ICECLOUD1,
			ImageResource.ICECLOUD2,
			ImageResource.ICECLOUD3,
			ImageResource.ICECLOUD4,
			ImageResource.ICECLOUD5,
			ImageResource.ICECLOUD6,
			ImageResource.ICECLOUD7,
			ImageResource.ICECLOUD8}),
	/**
	 * MOONIDLE, HEALTHIDLE and COLLISIONIDLE each wrap a single image at rate 1, giving
	 * frameDelayMs 1000 and frameCount 1.
	 */
	MOONIDLE(1, true, false, new ImageResource[] {
			ImageResource.MOON}),
	HEALTHIDLE(1, true, false, new ImageResource[] {
			ImageResource.BUFFHEALTH}),
	COLLISIONIDLE(1, true, false, new ImageResource[] {
			ImageResource.BUFFDAMAGE}),
			/**
			 * Six frames at 100 ms with looping and cyclic both false.
			 */
			DEFLECTEXPLODE(10, false, false, new ImageResource[] {
					ImageResource.DEFLECTEXPLODE1,
					ImageResource.DEFLECTEXPLODE2,
					ImageResource.DEFLECTEXPLODE3,
					ImageResource.DEFLECTEXPLODE4,
					ImageResource.DEFLECTEXPLODE5,
					ImageResource.DEFLECTEXPLODE6}),
//	TWELVE-FRAME ANIMATIONS
	ASTEROIDEXPLOSION(10, false, false,
			new ImageResource[] {ImageResource.MINEEXPLOSION10, ImageResource.MINEEXPLOSION11, ImageResource.MINEEXPLOSION12, ImageResource.MINEEXPLOSION13, ImageResource.MINEEXPLOSION14,
					ImageResource.MINEEXPLOSION15, ImageResource.MINEEXPLOSION16, ImageResource.MINEEXPLOSION17, ImageResource.MINEEXPLOSION18, ImageResource.MINEEXPLOSION19,
					ImageResource.MINEEXPLOSION20, ImageResource.MINEEXPLOSION21}),
	/**
	 * Lists all 21 MINEEXPLOSION images in order. ASTEROIDEXPLOSION above reuses the last twelve
	 * of them, MINEEXPLOSION10 through MINEEXPLOSION21, at the same 100 ms delay.
	 */
	MINEEXPLOSION(10, false, false,
			new ImageResource[] {
			ImageResource.MINEEXPLOSION1,
			ImageResource.MINEEXPLOSION2,
			ImageResource.MINEEXPLOSION3,
			ImageResource.MINEEXPLOSION4,
			ImageResource.MINEEXPLOSION5,
			ImageResource.MINEEXPLOSION6,
			ImageResource.MINEEXPLOSION7,
			ImageResource.MINEEXPLOSION8,
			ImageResource.MINEEXPLOSION9,
			ImageResource.MINEEXPLOSION10,
			ImageResource.MINEEXPLOSION11,
			ImageResource.MINEEXPLOSION12,
			ImageResource.MINEEXPLOSION13,
			ImageResource.MINEEXPLOSION14,
			ImageResource.MINEEXPLOSION15,
			ImageResource.MINEEXPLOSION16,
			ImageResource.MINEEXPLOSION17,
			ImageResource.MINEEXPLOSION18,
			ImageResource.MINEEXPLOSION19,
			ImageResource.MINEEXPLOSION20,
			ImageResource.MINEEXPLOSION21}),
//	NINE-FRAME ANIMATIONS
	POWERUP(10, false, false, new ImageResource[] {
			ImageResource.POWERUP1,
			ImageResource.POWERUP2,
			ImageResource.POWERUP3,
			ImageResource.POWERUP4,
			ImageResource.POWERUP5,
			ImageResource.POWERUP6,
			ImageResource.POWERUP7,
			ImageResource.POWERUP8,
			ImageResource.POWERUP9}),
	/**
	 * Same shape as POWERUP: nine frames at 100 ms, not looping, not cyclic.
	 */
	HEALTHPOWERUP(10, false, false, new ImageResource[] {
			ImageResource.HEALTH1,
			ImageResource.HEALTH2,
			ImageResource.HEALTH3,
			ImageResource.HEALTH4,
			ImageResource.HEALTH5,
			ImageResource.HEALTH6,
			ImageResource.HEALTH7,
			ImageResource.HEALTH8,
			ImageResource.HEALTH9}),
	/**
	 * Five frames at 100 ms with cyclic set. The comma after the last element is legal in a Java
	 * array initializer and adds no entry, so frameCount is 5.
	 */
	PICKWEAPONMARQEE(10, false, true, new ImageResource[] {
			ImageResource.PICKWEAPONMARQEE1,
			ImageResource.PICKWEAPONMARQEE2,
			ImageResource.PICKWEAPONMARQEE3,
			ImageResource.PICKWEAPONMARQEE4,
			ImageResource.PICKWEAPONMARQEE5,}),
//	ELEVEN-FRAME ANIMATIONS
	TAPRED(14, false, false, new ImageResource[] {
			ImageResource.TAPRED1,
			ImageResource.TAPRED2,
			ImageResource.TAPRED3,
			ImageResource.TAPRED4,
			ImageResource.TAPRED5,
			ImageResource.TAPRED6,
			ImageResource.TAPRED7,
			ImageResource.TAPRED8,
			ImageResource.TAPRED9,
			ImageResource.TAPRED10,
			ImageResource.TAPRED11}),

//	SEVEN-FRAME ANIMATIONS
	TAPTRI(12, false, false, new ImageResource[] {ImageResource.TAPTRI1, ImageResource.TAPTRI2, ImageResource.TAPTRI3, ImageResource.TAPTRI4, ImageResource.TAPTRI5, ImageResource.TAPTRI6,
			ImageResource.TAPTRI7}),
//	NINE-FRAME ANIMATIONS
	TAPDOG(12, false, false, new ImageResource[] {
			ImageResource.TAPDOG1,
			ImageResource.TAPDOG2,
			ImageResource.TAPDOG3,
			ImageResource.TAPDOG4,
			ImageResource.TAPDOG5,
			ImageResource.TAPDOG6,
			ImageResource.TAPDOG7,
			ImageResource.TAPDOG8,
			ImageResource.TAPDOG9}),
//	EIGHT-FRAME ANIMATIONS
	GLOBALMULT3(10, false, false,
			new ImageResource[] {ImageResource.GLOBALMULT3_1, ImageResource.GLOBALMULT3_2, ImageResource.GLOBALMULT3_3, ImageResource.GLOBALMULT3_4, ImageResource.GLOBALMULT3_5, ImageResource.GLOBALMULT3_6, ImageResource.GLOBALMULT3_7,
					ImageResource.GLOBALMULT3_8}),
	/**
	 * 1000 / 4 is 250 ms, the slowest rate among the entries with more than one frame, swapping
	 * between its two images.
	 */
	MINEBLINK(4, true, false,
			new ImageResource[] {ImageResource.MINESHRAPNEL, ImageResource.MINESHRAPNEL2}),

//	FOUR-FRAME ANIMATIONS
	PROJANIM_STANDARD1(10, true, false,
			new ImageResource[] {ImageResource.PROJ1_LEV1_1, ImageResource.PROJ1_LEV1_2, ImageResource.PROJ1_LEV1_3, ImageResource.PROJ1_LEV1_4}),
	/**
	 * The five STANDARD and five STUN entries follow one pattern: four images per level at rate
	 * 10, so 100 ms per frame, with looping set; only the images change from level to level.
	 */
	PROJANIM_STANDARD2(10, true, false,
			new ImageResource[] {ImageResource.PROJ1_LEV2_1, ImageResource.PROJ1_LEV2_2, ImageResource.PROJ1_LEV2_3, ImageResource.PROJ1_LEV2_4}),
	PROJANIM_STANDARD3(10, true, false,
			new ImageResource[] {ImageResource.PROJ1_LEV3_1, ImageResource.PROJ1_LEV3_2, ImageResource.PROJ1_LEV3_3, ImageResource.PROJ1_LEV3_4}),
			PROJANIM_STANDARD4(10, true, false,
			new ImageResource[] {ImageResource.PROJ1_LEV4_1, ImageResource.PROJ1_LEV4_2, ImageResource.PROJ1_LEV4_3, ImageResource.PROJ1_LEV4_4}),
			PROJANIM_STANDARD5(10, true, false,
			new ImageResource[] {ImageResource.PROJ1_LEV5_1, ImageResource.PROJ1_LEV5_2, ImageResource.PROJ1_LEV5_3, ImageResource.PROJ1_LEV5_4}),
	PROJANIM_STUN1(10, true, false,
			new ImageResource[] {ImageResource.PROJ2_LEV1_1, ImageResource.PROJ2_LEV1_2, ImageResource.PROJ2_LEV1_3, ImageResource.PROJ2_LEV1_4}),
	PROJANIM_STUN2(10, true, false,
			new ImageResource[] {ImageResource.PROJ2_LEV2_1, ImageResource.PROJ2_LEV2_2, ImageResource.PROJ2_LEV2_3, ImageResource.PROJ2_LEV2_4}),
	PROJANIM_STUN3(10, true, false,
			new ImageResource[] {ImageResource.PROJ2_LEV3_1, ImageResource.PROJ2_LEV3_2, ImageResource.PROJ2_LEV3_3, ImageResource.PROJ2_LEV3_4}),
			PROJANIM_STUN4(10, true, false,
			new ImageResource[] {ImageResource.PROJ2_LEV4_1, ImageResource.PROJ2_LEV4_2, ImageResource.PROJ2_LEV4_3, ImageResource.PROJ2_LEV4_4}),
	PROJANIM_STUN5(10, true, false,
			new ImageResource[] {ImageResource.PROJ2_LEV5_1, ImageResource.PROJ2_LEV5_2, ImageResource.PROJ2_LEV5_3, ImageResource.PROJ2_LEV5_4}),

//	SINGLE-FRAME ANIMATIONS
	PROJANIM_TRI1(10, true, false,
			new ImageResource[] {ImageResource.PROJ3_LEV1}),
	/**
	 * The TRI, SHATTER2_TRI, DOG and DOGDROP entries each carry one image yet pass rate 10, so
	 * frameDelayMs is 100 while frameCount is 1.
	 */
	PROJANIM_TRI2(10, true, false,
			new ImageResource[] {ImageResource.PROJ3_LEV2}),
	PROJANIM_TRI3(10, true, false,
			new ImageResource[] {ImageResource.PROJ3_LEV3}),
			PROJANIM_TRI4(10, true, false,
			new ImageResource[] {ImageResource.PROJ3_LEV4}),
			PROJANIM_TRI5(10, true, false,
			new ImageResource[] {ImageResource.PROJ3_LEV5}),
			PROJANIM_SHATTER2_TRI1(10, true, false,
			new ImageResource[] {ImageResource.PROJ3_SHATTER2_LEV1}),
	PROJANIM_SHATTER2_TRI2(10, true, false,
			new ImageResource[] {ImageResource.PROJ3_SHATTER2_LEV2}),
	PROJANIM_SHATTER2_TRI3(10, true, false,
			new ImageResource[] {ImageResource.PROJ3_SHATTER2_LEV3}),
			PROJANIM_SHATTER2_TRI4(10, true, false,
			new ImageResource[] {ImageResource.PROJ3_SHATTER2_LEV4}),
			PROJANIM_SHATTER2_TRI5(10, true, false,
			new ImageResource[] {ImageResource.PROJ3_SHATTER2_LEV5}),
	PROJANIM_DOG1 (10, true, false,
			new ImageResource[] {ImageResource.PROJ4_LEV1_1}),
	PROJANIM_DOG2 (10, true, false,
			new ImageResource[] {ImageResource.PROJ4_LEV2_1}),
	PROJANIM_DOG3 (10, true, false,
			new ImageResource[] {ImageResource.PROJ4_LEV3_1}),
			PROJANIM_DOG4 (10, true, false,
			new ImageResource[] {ImageResource.PROJ4_LEV4_1}),
			PROJANIM_DOG5 (10, true, false,
			new ImageResource[] {ImageResource.PROJ4_LEV5_1}),
			PROJANIM_DOGDROP1 (10, true, false,
			new ImageResource[] {ImageResource.PROJ4_DROP_LEV1_1}),
			PROJANIM_DOGDROP2 (10, true, false,
			new ImageResource[] {ImageResource.PROJ4_DROP_LEV2_1}),
			PROJANIM_DOGDROP3 (10, true, false,
			new ImageResource[] {ImageResource.PROJ4_DROP_LEV3_1}),
			PROJANIM_DOGDROP4 (10, true, false,
			new ImageResource[] {ImageResource.PROJ4_DROP_LEV4_1}),
			PROJANIM_DOGDROP5 (10, true, false,
			new ImageResource[] {ImageResource.PROJ4_DROP_LEV5_1}),

//	TEN-FRAME ANIMATIONS
	CREW1SPIN1(20, true, false, new ImageResource[] {
			ImageResource.CREW1SPIN1_1,
			ImageResource.CREW1SPIN1_2,
			ImageResource.CREW1SPIN1_3,
			ImageResource.CREW1SPIN1_4,
			ImageResource.CREW1SPIN1_5,
			ImageResource.CREW1SPIN1_6,
			ImageResource.CREW1SPIN1_7,
			ImageResource.CREW1SPIN1_8,
			ImageResource.CREW1SPIN1_9,
			ImageResource.CREW1SPIN1_10}),

//	EIGHT-FRAME ANIMATIONS
	CREW1SPIN2(17, true, false, new ImageResource[] {
			ImageResource.CREW1SPIN2_1,
			ImageResource.CREW1SPIN2_2,
			ImageResource.CREW1SPIN2_3,
			ImageResource.CREW1SPIN2_4,
			ImageResource.CREW1SPIN2_5,
			ImageResource.CREW1SPIN2_6,
			ImageResource.CREW1SPIN2_7,
			ImageResource.CREW1SPIN2_8}),

//	TEN-FRAME ANIMATIONS
	CREW3SPIN1(20, true, false, new ImageResource[] {
			ImageResource.CREW3SPIN1_1,
			ImageResource.CREW3SPIN1_2,
			ImageResource.CREW3SPIN1_3,
			ImageResource.CREW3SPIN1_4,
			ImageResource.CREW3SPIN1_5,
			ImageResource.CREW3SPIN1_6,
			ImageResource.CREW3SPIN1_7,
			ImageResource.CREW3SPIN1_8,
			ImageResource.CREW3SPIN1_9,

			ImageResource.CREW3SPIN1_10}),

//	EIGHT-FRAME ANIMATIONS
	CREW3SPIN2(20, true, false, new ImageResource[] {
			ImageResource.CREW3SPIN2_1,
			ImageResource.CREW3SPIN2_2,
			ImageResource.CREW3SPIN2_3,
			ImageResource.CREW3SPIN2_4,
			ImageResource.CREW3SPIN2_5,
			ImageResource.CREW3SPIN2_6,
			ImageResource.CREW3SPIN2_7,
			ImageResource.CREW3SPIN2_8}),

//	TEN-FRAME ANIMATIONS
	CROSSHAIR_READY(20, false, true, new ImageResource[] {
			ImageResource.CROSSHAIR1,
			ImageResource.CROSSHAIR2,
			ImageResource.CROSSHAIR3,
			ImageResource.CROSSHAIR4,
			ImageResource.CROSSHAIR5,
			ImageResource.CROSSHAIR6,
			ImageResource.CROSSHAIR7,
			ImageResource.CROSSHAIR8,
			ImageResource.CROSSHAIR9,
			ImageResource.CROSSHAIR10}),

	/**
	 * Six images at rate 20, so 50 ms each, and cyclic like CROSSHAIR_READY above, which has ten.
	 */
	CROSSHAIR_ARROW(20, false, true, new ImageResource[] {
			ImageResource.CROSSHAIRARROW1,
			ImageResource.CROSSHAIRARROW2,
			ImageResource.CROSSHAIRARROW3,
			ImageResource.CROSSHAIRARROW4,
			ImageResource.CROSSHAIRARROW5,
			ImageResource.CROSSHAIRARROW6}),

//	10-FRAME
	MULTIPLIER(Long.MAX_VALUE, false, false,
			new ImageResource[] {
			ImageResource.MULT1,
			ImageResource.MULT2,
			ImageResource.MULT3,
			ImageResource.MULT4,
			ImageResource.MULT5,
			ImageResource.MULT6,
			ImageResource.MULT7,
			ImageResource.MULT8,
			ImageResource.MULT9,
			ImageResource.MULT10}),

//	5-FRAME ANIMATIONS
	DEFLECT(12, false, false, new ImageResource[] {
			ImageResource.DEFLECT2,
			ImageResource.DEFLECT3,
			ImageResource.DEFLECT4,
			ImageResource.DEFLECT5,
			ImageResource.DEFLECT6}),

	/**
	 * The portrait and dummy entries from here down to PIRATEPORTRAITANIM each wrap one image at
	 * rate 10 with looping set, giving frameDelayMs 100 and frameCount 1.
	 */
	VADIMPORTRAIT(10, true, false, new ImageResource[] {
			ImageResource.CREWPORTRAITVADIM}),

	BORISPORTRAIT(10, true, false, new ImageResource[] {
			ImageResource.CREWPORTRAITBORIS}),

	NIKITAPORTRAIT(10, true, false, new ImageResource[] {
			ImageResource.CREWPORTRAITNIKITA}),

	TEMOPORTRAIT(10, true, false, new ImageResource[] {
			ImageResource.CREWPORTRAITTEMO}),

	TOMTOMPORTRAIT(10, true, false, new ImageResource[] {
			ImageResource.CREWPORTRAITTOMTOM}),

	ROBOTPORTRAIT(10, true, false, new ImageResource[] {
			ImageResource.CREWPORTRAITROBOT}),

	BASICDUMMYANIM(10, true, false, new ImageResource[] {
			ImageResource.DUMMY1}),

	ADVANCEDDUMMYANIM(10, true, false, new ImageResource[] {
			ImageResource.DUMMY2}),

	BASICDUMMYPORTRAITANIM(10, true, false, new ImageResource[] {
			ImageResource.CREWPORTRAITDUMMY1}),

	ADVANCEDDUMMYPORTRAITANIM(10, true, false, new ImageResource[] {
			ImageResource.CREWPORTRAITDUMMY2}),

	PIRATEPORTRAITANIM(10, true, false, new ImageResource[] {
			ImageResource.CREWPORTRAITPIRATE}),

	/**
	 * WT1 to WT5, the CANDY entries and the BIRDS entries each pass rate 1 with a single image, so
	 * each has frameDelayMs 1000.
	 */
	WT1(1, true, false, new ImageResource[] {
			ImageResource.WEAPONSTANDARD
	}),
	WT2(1, true, false, new ImageResource[] {
			ImageResource.WEAPONSTUN
	}),
	WT3(1, true, false, new ImageResource[] {
			ImageResource.WEAPONTRI
	}),
	WT4(1, true, false, new ImageResource[] {
			ImageResource.WEAPONSPLASH
	}),
	WT5(1, true, false, new ImageResource[] {
			ImageResource.WEAPONREFLECT
	}),
	CANDYSTANDARD(1, true, false, new ImageResource[] {
			ImageResource.CANDYWEAPONSTANDARD
	}),
	CANDYSTUN(1, true, false, new ImageResource[] {
			ImageResource.CANDYWEAPONSTUN
	}),
	CANDYTRI(1, true, false, new ImageResource[] {
			ImageResource.CANDYWEAPONTRI
	}),
	CANDYSPLASH(1, true, false, new ImageResource[] {
			ImageResource.CANDYWEAPONSPLASH
	}),
	CANDYREFLECT(1, true, false, new ImageResource[] {
			ImageResource.CANDYWEAPONREFLECT
	}),
	CANDYPROJECTILESTANDARDANIM(1, true, false, new ImageResource[] {
			ImageResource.CANDYPROJECTILESTANDARD
	}),
			CANDYPROJECTILESTUNANIM(1, true, false, new ImageResource[] {
			ImageResource.CANDYPROJECTILESTUN
	}),
	CANDYPROJECTILETRIANIM(1, true, false, new ImageResource[] {
			ImageResource.CANDYPROJECTILETRI
	}),
	CANDYPROJECTILESPLASHANIM(1, true, false, new ImageResource[] {
			ImageResource.CANDYPROJECTILESPLASH
	}),
			CANDYTRISPECIAL(1, true, false, new ImageResource[] {
			ImageResource.CANDYTRI_SPECIAL1
	}),
	CANDYTRISPECIAL2(1, true, false, new ImageResource[] {
			ImageResource.CANDYTRI_SPECIAL2
	}),
	CANDYTRISPECIAL3(1, true, false, new ImageResource[] {
			ImageResource.CANDYTRI_SPECIAL3
	}),
	CANDYSPLASHBOMB(1, true, false, new ImageResource[] {
			ImageResource.CANDYSPLASH_BOMB
	}),

	BIRDSSTANDARD(1, true, false, new ImageResource[] {
			ImageResource.BIRDSWEAPONSTANDARD
	}),
	BIRDSSTUN(1, true, false, new ImageResource[] {
			ImageResource.BIRDSWEAPONSTUN
	}),
	BIRDSTRI(1, true, false, new ImageResource[] {
			ImageResource.BIRDSWEAPONTRI
	}),
	BIRDSSPLASH(1, true, false, new ImageResource[] {
			ImageResource.BIRDSWEAPONSPLASH
	}),
	BIRDSREFLECT(1, true, false, new ImageResource[] {
			ImageResource.BIRDSWEAPONREFLECT
	}),
	BIRDSTRISPECIAL(1, true, false, new ImageResource[] {
			ImageResource.BIRDSTRI_SPECIAL1
	}),
	BIRDSTRISPECIAL2(1, true, false, new ImageResource[] {
			ImageResource.BIRDSTRI_SPECIAL2
	}),
	BIRDSTRISPECIAL3(1, true, false, new ImageResource[] {
			ImageResource.BIRDSTRI_SPECIAL3
	}),
	BIRDSSPLASHBOMB(1, true, false, new ImageResource[] {
			ImageResource.BIRDSSPLASH_BOMB
	}),

	/**
	 * Nine frames at 1000 / 12 = 83 ms. Unlike EXPLOSION1 and MINEEXPLOSION, this explosion passes
	 * looping as true.
	 */
	BEAREXPLOSIONANIM(12, true, false,
			new ImageResource[] {ImageResource.BEAR_EXPLOSION1, ImageResource.BEAR_EXPLOSION2, ImageResource.BEAR_EXPLOSION3, ImageResource.BEAR_EXPLOSION4, ImageResource.BEAR_EXPLOSION5,
					ImageResource.BEAR_EXPLOSION6, ImageResource.BEAR_EXPLOSION7, ImageResource.BEAR_EXPLOSION8, ImageResource.BEAR_EXPLOSION9}),
	BEARPROJECTILEANIM(1, true, false, new ImageResource[] {
			ImageResource.BEAR_PROJECTILE
	}),
	BEARWEAPONANIM(1, true, false, new ImageResource[] {
			ImageResource.BEAR_WEAPON
	}),

	/**
	 * Fifteen frames at rate 20, so 50 ms each, with looping set.
	 */
	ELECTRICEXPLOSIONANIM (20, true, false,
			new ImageResource[] {ImageResource.ELECTRIC_EXPLOSION_1, ImageResource.ELECTRIC_EXPLOSION_2, ImageResource.ELECTRIC_EXPLOSION_3, ImageResource.ELECTRIC_EXPLOSION_4, ImageResource.ELECTRIC_EXPLOSION_5,
					ImageResource.ELECTRIC_EXPLOSION_6, ImageResource.ELECTRIC_EXPLOSION_7, ImageResource.ELECTRIC_EXPLOSION_8, ImageResource.ELECTRIC_EXPLOSION_9, ImageResource.ELECTRIC_EXPLOSION_10,
					ImageResource.ELECTRIC_EXPLOSION_11, ImageResource.ELECTRIC_EXPLOSION_12, ImageResource.ELECTRIC_EXPLOSION_13, ImageResource.ELECTRIC_EXPLOSION_14, ImageResource.ELECTRIC_EXPLOSION_15}),
	/**
	 * Two frames at 50 ms, whereas ELECTRICWEAPONANIM below holds one image at rate 1, a 1000 ms
	 * delay.
	 */
	ELECTRICPROJECTILEANIM(20, true, false, new ImageResource[] {
			ImageResource.ELECTRIC_PROJ_1, ImageResource.ELECTRIC_PROJ_2
	}),
	ELECTRICWEAPONANIM(1, true, false, new ImageResource[] {
			ImageResource.WEAPONELECTRIC
	}),
	/**
	 * Reuses the eight CREW3SPIN2 images in the same order but at rate 14. That gives frameDelayMs
	 * 1000 / 14 = 71, against 50 for CREW3SPIN2.
	 */
	TEMOMINIONANIM(14, true, false, new ImageResource[] {
			ImageResource.CREW3SPIN2_1,
			ImageResource.CREW3SPIN2_2,
			ImageResource.CREW3SPIN2_3,
			ImageResource.CREW3SPIN2_4,
			ImageResource.CREW3SPIN2_5,
			ImageResource.CREW3SPIN2_6,
			ImageResource.CREW3SPIN2_7,
			ImageResource.CREW3SPIN2_8});

		 /**
		  * Whole milliseconds per frame, computed once in the constructor from the rate.
		  */
		 protected long frameDelayMs;
		 /**
		  * Stored exactly as passed; the constructor neither reads nor combines it with cyclic.
		  */
		 protected boolean looping;
	/**
	 * True for only four constants, all of which pass looping as false.
	 */
	protected boolean cyclic;
	/**
	 * The same array object each constant created in its initializer, not a copy of it.
	 */
	protected ImageResource[] frames;
	/**
	 * Set from frames.length at construction. It is a separate field, so it does not follow later
	 * changes to frames.
	 */
	protected int frameCount;
	/**
	 * Taken from frames[0] alone; the sizes of later frames are not read here.
	 */
	protected float frameWidth;
	protected float frameHeight;

	/**
	 * Enum constructors are implicitly private; this one runs once for each constant, in
	 * declaration order, while the enum class initializes.
	 */
	private AnimationType(long framesPerSec, boolean looping, boolean cyclic, ImageResource[] frames) {
		// Rates above 1000 give a delay of 0 ms, and Long.MAX_VALUE (used by MULTIPLIER) gives 0
		// as well. MULTIPLIER's sprite is frozen, and its frame is set by the shot's level.
		this.frameDelayMs = (1000 / framesPerSec);
		this.looping = looping;
		this.cyclic = cyclic;
		this.frames = frames;
		// Gives 1 for single-image entries such as MOONIDLE and 25 for MINEIDLE.
		this.frameCount = frames.length;
		// frames[0] is read without a length check. An empty array would throw here and so stop
		// the whole enum from initializing.
		this.frameWidth = frames[0].width;
		this.frameHeight = frames[0].height;
	}
}
