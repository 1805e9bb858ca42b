package com.galsabex.cosmonauts;

/**
 * Each constant takes a playback rate in frames per second, a looping flag, a cyclic flag and an
 * ordered list of frames. The constructor turns these into a per-frame delay, a frame count and a
 * frame size. All constants are built when the class loads, so one bad entry breaks the whole
 * enum.
 */
public enum AnimationType {
	/**
	 * A rate of 1 gives a 1000 ms frame delay. With a single frame and looping off, the one image
	 * simply stays shown.
	 */
	EMPTYANIM(1, false, false, new SpriteImage[] {SpriteImage.EMPTYIMAGE}),

	EXPLOSION1(10, false, false, new SpriteImage[] {
			SpriteImage.EXPLOSION1_1,
			SpriteImage.EXPLOSION1_2,
			SpriteImage.EXPLOSION1_3,
			SpriteImage.EXPLOSION1_4,
			SpriteImage.EXPLOSION1_5,
			SpriteImage.EXPLOSION1_6,
			SpriteImage.EXPLOSION1_7,
			SpriteImage.EXPLOSION1_8,
			SpriteImage.EXPLOSION1_9,
			SpriteImage.EXPLOSION1_10,
			SpriteImage.EXPLOSION1_11,
			SpriteImage.EXPLOSION1_12,
			SpriteImage.EXPLOSION1_13,
			SpriteImage.EXPLOSION1_14,
			SpriteImage.EXPLOSION1_15,
			SpriteImage.EXPLOSION1_16,
			SpriteImage.EXPLOSION1_17,
			SpriteImage.EXPLOSION1_18}),
	FIRE1(12, true, false,
			new SpriteImage[] {SpriteImage.FIRE1_1, SpriteImage.FIRE1_2, SpriteImage.FIRE1_3, SpriteImage.FIRE1_4, SpriteImage.FIRE1_5, SpriteImage.FIRE1_6, SpriteImage.FIRE1_7,
					SpriteImage.FIRE1_8}),
	TBCLASH(20, true, false, new SpriteImage[] {SpriteImage.TIEBREAKER1, SpriteImage.TIEBREAKER2, SpriteImage.TIEBREAKER3, SpriteImage.TIEBREAKER4}),
	TBLASER(20, true, false, new SpriteImage[] {SpriteImage.TIEBREAKERLASER1, SpriteImage.TIEBREAKERLASER2}),
	AFTERBURNER(24, true, false, new SpriteImage[] {SpriteImage.AFTERBURNER1, SpriteImage.AFTERBURNER2}),
	AFTERBURNERDOG(24, true, false, new SpriteImage[] {SpriteImage.AFTERBURNER1DOG, SpriteImage.AFTERBURNER2DOG}),
	WEAPONRING(7, true, false, new SpriteImage[] {
			SpriteImage.WEAPONRING1,
			SpriteImage.WEAPONRING2,
			SpriteImage.WEAPONRING3,
			SpriteImage.WEAPONRING4,
			SpriteImage.WEAPONRING5}),
	BLACKHOLEANIM(12, true, false, new SpriteImage[] {
			SpriteImage.BLACKHOLE1,
			SpriteImage.BLACKHOLE2,
			SpriteImage.BLACKHOLE3,
			SpriteImage.BLACKHOLE4,
			SpriteImage.BLACKHOLE5,
			SpriteImage.BLACKHOLE6,
			SpriteImage.BLACKHOLE7,
			SpriteImage.BLACKHOLE8,
			SpriteImage.BLACKHOLE9,
			SpriteImage.BLACKHOLE10,
			SpriteImage.BLACKHOLE11,
			SpriteImage.BLACKHOLE12}),
	ASTEROIDPULSE(8, true, false, new SpriteImage[] {
			SpriteImage.ASTEROIDPULSE1,
			SpriteImage.ASTEROIDPULSE2,
			SpriteImage.ASTEROIDPULSE3,
			SpriteImage.ASTEROIDPULSE4,
			SpriteImage.ASTEROIDPULSE5,
			SpriteImage.ASTEROIDPULSE6}),
	/**
	 * MINEIDLE is one of the few entries with cyclic set and looping cleared. PICKWEAPONMARQEE,
	 * CROSSHAIR_READY and CROSSHAIR_ARROW are the others. How the two flags interact is up to
	 * whoever reads them.
	 */
	MINEIDLE(10, false, true, new SpriteImage[] {
			SpriteImage.MINE01,
			SpriteImage.MINE02,
			SpriteImage.MINE03,
			SpriteImage.MINE04,
			SpriteImage.MINE05,
			SpriteImage.MINE06,
			SpriteImage.MINE07,
			SpriteImage.MINE08,
			SpriteImage.MINE09,
			SpriteImage.MINE10,
			SpriteImage.MINE11,
			SpriteImage.MINE12,
			SpriteImage.MINE13,
			SpriteImage.MINE14,
			SpriteImage.MINE15,
			SpriteImage.MINE16,
			SpriteImage.MINE17,
			SpriteImage.MINE18,
			SpriteImage.MINE19,
			SpriteImage.MINE20,
			SpriteImage.MINE21,
			SpriteImage.MINE22,
			SpriteImage.MINE23,
			SpriteImage.MINE24,
			SpriteImage.MINE25}),
	/**
	 * The first six frames are CLOUDBIRTH images and the rest are ICECLOUD images, all in one
	 * looping sequence. The birth frames are therefore replayed on every loop.
	 */
	ICECLOUDIDLE(10, true, false, new SpriteImage[] {
			SpriteImage.CLOUDBIRTH1,
			SpriteImage.CLOUDBIRTH2,
			SpriteImage.CLOUDBIRTH3,
			SpriteImage.CLOUDBIRTH4,
			SpriteImage.CLOUDBIRTH5,
			SpriteImage.CLOUDBIRTH6,
			SpriteImage.ICECLOUD1,
			SpriteImage.ICECLOUD2,
			SpriteImage.ICECLOUD3,
			SpriteImage.ICECLOUD4,
			SpriteImage.ICECLOUD5,
			SpriteImage.ICECLOUD6,
			SpriteImage.ICECLOUD7,
			SpriteImage.ICECLOUD8}),
	MOONIDLE(1, true, false, new SpriteImage[] {
			SpriteImage.MOON}),
	HEALTHIDLE(1, true, false, new SpriteImage[] {
			SpriteImage.BUFFHEALTH}),
	COLLISIONIDLE(1, true, false, new SpriteImage[] {
			SpriteImage.BUFFDAMAGE}),
			DEFLECTEXPLODE(10, false, false, new SpriteImage[] {
					SpriteImage.DEFLECTEXPLODE1,
					SpriteImage.DEFLECTEXPLODE2,
					SpriteImage.DEFLECTEXPLODE3,
					SpriteImage.DEFLECTEXPLODE4,
					SpriteImage.DEFLECTEXPLODE5,
					SpriteImage.DEFLECTEXPLODE6}),
//	TWELVE-FRAME ANIMATIONS
	ASTEROIDEXPLOSION(10, false, false,
			new SpriteImage[] {SpriteImage.MINEEXPLOSION10, SpriteImage.MINEEXPLOSION11, SpriteImage.MINEEXPLOSION12, SpriteImage.MINEEXPLOSION13, SpriteImage.MINEEXPLOSION14,
					SpriteImage.MINEEXPLOSION15, SpriteImage.MINEEXPLOSION16, SpriteImage.MINEEXPLOSION17, SpriteImage.MINEEXPLOSION18, SpriteImage.MINEEXPLOSION19,
					SpriteImage.MINEEXPLOSION20, SpriteImage.MINEEXPLOSION21}),
	/**
	 * This list contains MINEEXPLOSION10 through 21, the same frames ASTEROIDEXPLOSION uses, so
	 * editing those images changes both animations.
	 */
	MINEEXPLOSION(10, false, false,
			new SpriteImage[] {
			SpriteImage.MINEEXPLOSION1,
			SpriteImage.MINEEXPLOSION2,
			SpriteImage.MINEEXPLOSION3,
			SpriteImage.MINEEXPLOSION4,
			SpriteImage.MINEEXPLOSION5,
			SpriteImage.MINEEXPLOSION6,
			SpriteImage.MINEEXPLOSION7,
			SpriteImage.MINEEXPLOSION8,
			SpriteImage.MINEEXPLOSION9,
			SpriteImage.MINEEXPLOSION10,
			SpriteImage.MINEEXPLOSION11,
			SpriteImage.MINEEXPLOSION12,
			SpriteImage.MINEEXPLOSION13,
			SpriteImage.MINEEXPLOSION14,
			SpriteImage.MINEEXPLOSION15,
			SpriteImage.MINEEXPLOSION16,
			SpriteImage.MINEEXPLOSION17,
			SpriteImage.MINEEXPLOSION18,
			SpriteImage.MINEEXPLOSION19,
			SpriteImage.MINEEXPLOSION20,
			SpriteImage.MINEEXPLOSION21}),
//	NINE-FRAME ANIMATIONS
	POWERUP(10, false, false, new SpriteImage[] {
			SpriteImage.POWERUP1,
			SpriteImage.POWERUP2,
			SpriteImage.POWERUP3,
			SpriteImage.POWERUP4,
			SpriteImage.POWERUP5,
			SpriteImage.POWERUP6,
			SpriteImage.POWERUP7,
			SpriteImage.POWERUP8,
			SpriteImage.POWERUP9}),
	HEALTHPOWERUP(10, false, false, new SpriteImage[] {
			SpriteImage.HEALTH1,
			SpriteImage.HEALTH2,
			SpriteImage.HEALTH3,
			SpriteImage.HEALTH4,
			SpriteImage.HEALTH5,
			SpriteImage.HEALTH6,
			SpriteImage.HEALTH7,
			SpriteImage.HEALTH8,
			SpriteImage.HEALTH9}),
	PICKWEAPONMARQEE(10, false, true, new SpriteImage[] {
			SpriteImage.PICKWEAPONMARQEE1,
			SpriteImage.PICKWEAPONMARQEE2,
			SpriteImage.PICKWEAPONMARQEE3,
			SpriteImage.PICKWEAPONMARQEE4,
			SpriteImage.PICKWEAPONMARQEE5,}),
//	ELEVEN-FRAME ANIMATIONS
	TAPRED(14, false, false, new SpriteImage[] {
			SpriteImage.TAPRED1,
			SpriteImage.TAPRED2,
			SpriteImage.TAPRED3,
			SpriteImage.TAPRED4,
			SpriteImage.TAPRED5,
			SpriteImage.TAPRED6,
			SpriteImage.TAPRED7,
			SpriteImage.TAPRED8,
			SpriteImage.TAPRED9,
			SpriteImage.TAPRED10,
			SpriteImage.TAPRED11}),

//	SEVEN-FRAME ANIMATIONS
	TAPTRI(12, false, false, new SpriteImage[] {SpriteImage.TAPTRI1, SpriteImage.TAPTRI2, SpriteImage.TAPTRI3, SpriteImage.TAPTRI4, SpriteImage.TAPTRI5, SpriteImage.TAPTRI6,
			SpriteImage.TAPTRI7}),
//	NINE-FRAME ANIMATIONS
	TAPDOG(12, false, false, new SpriteImage[] {
			SpriteImage.TAPDOG1,
			SpriteImage.TAPDOG2,
			SpriteImage.TAPDOG3,
			SpriteImage.TAPDOG4,
			SpriteImage.TAPDOG5,
			SpriteImage.TAPDOG6,
			SpriteImage.TAPDOG7,
			SpriteImage.TAPDOG8,
			SpriteImage.TAPDOG9}),
//	EIGHT-FRAME ANIMATIONS
	GLOBALMULT3(10, false, false,
			new SpriteImage[] {SpriteImage.GLOBALMULT3_1, SpriteImage.GLOBALMULT3_2, SpriteImage.GLOBALMULT3_3, SpriteImage.GLOBALMULT3_4, SpriteImage.GLOBALMULT3_5, SpriteImage.GLOBALMULT3_6, SpriteImage.GLOBALMULT3_7,
					SpriteImage.GLOBALMULT3_8}),
	MINEBLINK(4, true, false,
			new SpriteImage[] {SpriteImage.MINESHRAPNEL, SpriteImage.MINESHRAPNEL2}),

//	FOUR-FRAME ANIMATIONS
	PROJANIM_STANDARD1(10, true, false,
			new SpriteImage[] {SpriteImage.PROJ1_LEV1_1, SpriteImage.PROJ1_LEV1_2, SpriteImage.PROJ1_LEV1_3, SpriteImage.PROJ1_LEV1_4}),
	PROJANIM_STANDARD2(10, true, false,
			new SpriteImage[] {SpriteImage.PROJ1_LEV2_1, SpriteImage.PROJ1_LEV2_2, SpriteImage.PROJ1_LEV2_3, SpriteImage.PROJ1_LEV2_4}),
	PROJANIM_STANDARD3(10, true, false,
			new SpriteImage[] {SpriteImage.PROJ1_LEV3_1, SpriteImage.PROJ1_LEV3_2, SpriteImage.PROJ1_LEV3_3, SpriteImage.PROJ1_LEV3_4}),
			PROJANIM_STANDARD4(10, true, false,
			new SpriteImage[] {SpriteImage.PROJ1_LEV4_1, SpriteImage.PROJ1_LEV4_2, SpriteImage.PROJ1_LEV4_3, SpriteImage.PROJ1_LEV4_4}),
			PROJANIM_STANDARD5(10, true, false,
			new SpriteImage[] {SpriteImage.PROJ1_LEV5_1, SpriteImage.PROJ1_LEV5_2, SpriteImage.PROJ1_LEV5_3, SpriteImage.PROJ1_LEV5_4}),
	PROJANIM_STUN1(10, true, false,
			new SpriteImage[] {SpriteImage.PROJ2_LEV1_1, SpriteImage.PROJ2_LEV1_2, SpriteImage.PROJ2_LEV1_3, SpriteImage.PROJ2_LEV1_4}),
	PROJANIM_STUN2(10, true, false,
			new SpriteImage[] {SpriteImage.PROJ2_LEV2_1, SpriteImage.PROJ2_LEV2_2, SpriteImage.PROJ2_LEV2_3, SpriteImage.PROJ2_LEV2_4}),
	PROJANIM_STUN3(10, true, false,
			new SpriteImage[] {SpriteImage.PROJ2_LEV3_1, SpriteImage.PROJ2_LEV3_2, SpriteImage.PROJ2_LEV3_3, SpriteImage.PROJ2_LEV3_4}),
			PROJANIM_STUN4(10, true, false,
			new SpriteImage[] {SpriteImage.PROJ2_LEV4_1, SpriteImage.PROJ2_LEV4_2, SpriteImage.PROJ2_LEV4_3, SpriteImage.PROJ2_LEV4_4}),
	PROJANIM_STUN5(10, true, false,
			new SpriteImage[] {SpriteImage.PROJ2_LEV5_1, SpriteImage.PROJ2_LEV5_2, SpriteImage.PROJ2_LEV5_3, SpriteImage.PROJ2_LEV5_4}),

//	SINGLE-FRAME ANIMATIONS
	PROJANIM_TRI1(10, true, false,
			new SpriteImage[] {SpriteImage.PROJ3_LEV1}),
	PROJANIM_TRI2(10, true, false,
			new SpriteImage[] {SpriteImage.PROJ3_LEV2}),
	PROJANIM_TRI3(10, true, false,
			new SpriteImage[] {SpriteImage.PROJ3_LEV3}),
			PROJANIM_TRI4(10, true, false,
			new SpriteImage[] {SpriteImage.PROJ3_LEV4}),
			PROJANIM_TRI5(10, true, false,
			new SpriteImage[] {SpriteImage.PROJ3_LEV5}),
			PROJANIM_SHATTER2_TRI1(10, true, false,
			new SpriteImage[] {SpriteImage.PROJ3_SHATTER2_LEV1}),
	PROJANIM_SHATTER2_TRI2(10, true, false,
			new SpriteImage[] {SpriteImage.PROJ3_SHATTER2_LEV2}),
	PROJANIM_SHATTER2_TRI3(10, true, false,
			new SpriteImage[] {SpriteImage.PROJ3_SHATTER2_LEV3}),
			PROJANIM_SHATTER2_TRI4(10, true, false,
			new SpriteImage[] {SpriteImage.PROJ3_SHATTER2_LEV4}),
			PROJANIM_SHATTER2_TRI5(10, true, false,
			new SpriteImage[] {SpriteImage.PROJ3_SHATTER2_LEV5}),
	PROJANIM_DOG1 (10, true, false,
			new SpriteImage[] {SpriteImage.PROJ4_LEV1_1}),
	PROJANIM_DOG2 (10, true, false,
			new SpriteImage[] {SpriteImage.PROJ4_LEV2_1}),
	PROJANIM_DOG3 (10, true, false,
			new SpriteImage[] {SpriteImage.PROJ4_LEV3_1}),
			PROJANIM_DOG4 (10, true, false,
			new SpriteImage[] {SpriteImage.PROJ4_LEV4_1}),
			PROJANIM_DOG5 (10, true, false,
			new SpriteImage[] {SpriteImage.PROJ4_LEV5_1}),
			PROJANIM_DOGDROP1 (10, true, false,
			new SpriteImage[] {SpriteImage.PROJ4_DROP_LEV1_1}),
			PROJANIM_DOGDROP2 (10, true, false,
			new SpriteImage[] {SpriteImage.PROJ4_DROP_LEV2_1}),
			PROJANIM_DOGDROP3 (10, true, false,
			new SpriteImage[] {SpriteImage.PROJ4_DROP_LEV3_1}),
			PROJANIM_DOGDROP4 (10, true, false,
			new SpriteImage[] {SpriteImage.PROJ4_DROP_LEV4_1}),
			PROJANIM_DOGDROP5 (10, true, false,
			new SpriteImage[] {SpriteImage.PROJ4_DROP_LEV5_1}),

//	TEN-FRAME ANIMATIONS
	CREW1SPIN1(20, true, false, new SpriteImage[] {
			SpriteImage.CREW1SPIN1_1,
			SpriteImage.CREW1SPIN1_2,
			SpriteImage.CREW1SPIN1_3,
			SpriteImage.CREW1SPIN1_4,
			SpriteImage.CREW1SPIN1_5,
			SpriteImage.CREW1SPIN1_6,
			SpriteImage.CREW1SPIN1_7,
			SpriteImage.CREW1SPIN1_8,
			SpriteImage.CREW1SPIN1_9,
			SpriteImage.CREW1SPIN1_10}),

//	EIGHT-FRAME ANIMATIONS
	CREW1SPIN2(17, true, false, new SpriteImage[] {
			SpriteImage.CREW1SPIN2_1,
			SpriteImage.CREW1SPIN2_2,
			SpriteImage.CREW1SPIN2_3,
			SpriteImage.CREW1SPIN2_4,
			SpriteImage.CREW1SPIN2_5,
			SpriteImage.CREW1SPIN2_6,
			SpriteImage.CREW1SPIN2_7,
			SpriteImage.CREW1SPIN2_8}),

//	TEN-FRAME ANIMATIONS
	CREW3SPIN1(20, true, false, new SpriteImage[] {
			SpriteImage.CREW3SPIN1_1,
			SpriteImage.CREW3SPIN1_2,
			SpriteImage.CREW3SPIN1_3,
			SpriteImage.CREW3SPIN1_4,
			SpriteImage.CREW3SPIN1_5,
			SpriteImage.CREW3SPIN1_6,
			SpriteImage.CREW3SPIN1_7,
			SpriteImage.CREW3SPIN1_8,
			SpriteImage.CREW3SPIN1_9,

			SpriteImage.CREW3SPIN1_10}),

//	EIGHT-FRAME ANIMATIONS
	CREW3SPIN2(20, true, false, new SpriteImage[] {
			SpriteImage.CREW3SPIN2_1,
			SpriteImage.CREW3SPIN2_2,
			SpriteImage.CREW3SPIN2_3,
			SpriteImage.CREW3SPIN2_4,
			SpriteImage.CREW3SPIN2_5,
			SpriteImage.CREW3SPIN2_6,
			SpriteImage.CREW3SPIN2_7,
			SpriteImage.CREW3SPIN2_8}),

//	TEN-FRAME ANIMATIONS
	CROSSHAIR_READY(20, false, true, new SpriteImage[] {
			SpriteImage.CROSSHAIR1,
			SpriteImage.CROSSHAIR2,
			SpriteImage.CROSSHAIR3,
			SpriteImage.CROSSHAIR4,
			SpriteImage.CROSSHAIR5,
			SpriteImage.CROSSHAIR6,
			SpriteImage.CROSSHAIR7,
			SpriteImage.CROSSHAIR8,
			SpriteImage.CROSSHAIR9,
			SpriteImage.CROSSHAIR10}),

	CROSSHAIR_ARROW(20, false, true, new SpriteImage[] {
			SpriteImage.CROSSHAIRARROW1,
			SpriteImage.CROSSHAIRARROW2,
			SpriteImage.CROSSHAIRARROW3,
			SpriteImage.CROSSHAIRARROW4,
			SpriteImage.CROSSHAIRARROW5,
			SpriteImage.CROSSHAIRARROW6}),

//	10-FRAME
	MULTIPLIER(Long.MAX_VALUE, false, false,
			new SpriteImage[] {
			SpriteImage.MULT1,
			SpriteImage.MULT2,
			SpriteImage.MULT3,
			SpriteImage.MULT4,
			SpriteImage.MULT5,
			SpriteImage.MULT6,
			SpriteImage.MULT7,
			SpriteImage.MULT8,
			SpriteImage.MULT9,
			SpriteImage.MULT10}),

//	5-FRAME ANIMATIONS
	DEFLECT(12, false, false, new SpriteImage[] {
			SpriteImage.DEFLECT2,
			SpriteImage.DEFLECT3,
			SpriteImage.DEFLECT4,
			SpriteImage.DEFLECT5,
			SpriteImage.DEFLECT6}),

	VADIMPORTRAIT(10, true, false, new SpriteImage[] {
			SpriteImage.CREWPORTRAITVADIM}),

	BORISPORTRAIT(10, true, false, new SpriteImage[] {
			SpriteImage.CREWPORTRAITBORIS}),

	NIKITAPORTRAIT(10, true, false, new SpriteImage[] {
			SpriteImage.CREWPORTRAITNIKITA}),

	TEMOPORTRAIT(10, true, false, new SpriteImage[] {
			SpriteImage.CREWPORTRAITTEMO}),

	TOMTOMPORTRAIT(10, true, false, new SpriteImage[] {
			SpriteImage.CREWPORTRAITTOMTOM}),

	ROBOTPORTRAIT(10, true, false, new SpriteImage[] {
			SpriteImage.CREWPORTRAITROBOT}),

	BASICDUMMYANIM(10, true, false, new SpriteImage[] {
			SpriteImage.DUMMY1}),

	ADVANCEDDUMMYANIM(10, true, false, new SpriteImage[] {
			SpriteImage.DUMMY2}),

	BASICDUMMYPORTRAITANIM(10, true, false, new SpriteImage[] {
			SpriteImage.CREWPORTRAITDUMMY1}),

	ADVANCEDDUMMYPORTRAITANIM(10, true, false, new SpriteImage[] {
			SpriteImage.CREWPORTRAITDUMMY2}),

	PIRATEPORTRAITANIM(10, true, false, new SpriteImage[] {
			SpriteImage.CREWPORTRAITPIRATE}),

	WT1(1, true, false, new SpriteImage[] {
			SpriteImage.WEAPONSTANDARD
	}),
	WT2(1, true, false, new SpriteImage[] {
			SpriteImage.WEAPONSTUN
	}),
	WT3(1, true, false, new SpriteImage[] {
			SpriteImage.WEAPONTRI
	}),
	WT4(1, true, false, new SpriteImage[] {
			SpriteImage.WEAPONSPLASH
	}),
	WT5(1, true, false, new SpriteImage[] {
			SpriteImage.WEAPONREFLECT
	}),
	CANDYSTANDARD(1, true, false, new SpriteImage[] {
			SpriteImage.CANDYWEAPONSTANDARD
	}),
	CANDYSTUN(1, true, false, new SpriteImage[] {
			SpriteImage.CANDYWEAPONSTUN
	}),
	CANDYTRI(1, true, false, new SpriteImage[] {
			SpriteImage.CANDYWEAPONTRI
	}),
	CANDYSPLASH(1, true, false, new SpriteImage[] {
			SpriteImage.CANDYWEAPONSPLASH
	}),
	CANDYREFLECT(1, true, false, new SpriteImage[] {
			SpriteImage.CANDYWEAPONREFLECT
	}),
	CANDYPROJECTILESTANDARDANIM(1, true, false, new SpriteImage[] {
			SpriteImage.CANDYPROJECTILESTANDARD
	}),
			CANDYPROJECTILESTUNANIM(1, true, false, new SpriteImage[] {
			SpriteImage.CANDYPROJECTILESTUN
	}),
	CANDYPROJECTILETRIANIM(1, true, false, new SpriteImage[] {
			SpriteImage.CANDYPROJECTILETRI
	}),
	CANDYPROJECTILESPLASHANIM(1, true, false, new SpriteImage[] {
			SpriteImage.CANDYPROJECTILESPLASH
	}),
			CANDYTRISPECIAL(1, true, false, new SpriteImage[] {
			SpriteImage.CANDYTRI_SPECIAL1
	}),
	CANDYTRISPECIAL2(1, true, false, new SpriteImage[] {
			SpriteImage.CANDYTRI_SPECIAL2
	}),
	CANDYTRISPECIAL3(1, true, false, new SpriteImage[] {
			SpriteImage.CANDYTRI_SPECIAL3
	}),
	CANDYSPLASHBOMB(1, true, false, new SpriteImage[] {
			SpriteImage.CANDYSPLASH_BOMB
	}),

	BIRDSSTANDARD(1, true, false, new SpriteImage[] {
			SpriteImage.BIRDSWEAPONSTANDARD
	}),
	BIRDSSTUN(1, true, false, new SpriteImage[] {
			SpriteImage.BIRDSWEAPONSTUN
	}),
	BIRDSTRI(1, true, false, new SpriteImage[] {
			SpriteImage.BIRDSWEAPONTRI
	}),
	BIRDSSPLASH(1, true, false, new SpriteImage[] {
			SpriteImage.BIRDSWEAPONSPLASH
	}),
	BIRDSREFLECT(1, true, false, new SpriteImage[] {
			SpriteImage.BIRDSWEAPONREFLECT
	}),
	BIRDSTRISPECIAL(1, true, false, new SpriteImage[] {
			SpriteImage.BIRDSTRI_SPECIAL1
	}),
	BIRDSTRISPECIAL2(1, true, false, new SpriteImage[] {
			SpriteImage.BIRDSTRI_SPECIAL2
	}),
	BIRDSTRISPECIAL3(1, true, false, new SpriteImage[] {
			SpriteImage.BIRDSTRI_SPECIAL3
	}),
	BIRDSSPLASHBOMB(1, true, false, new SpriteImage[] {
			SpriteImage.BIRDSSPLASH_BOMB
	}),

	BEAREXPLOSIONANIM(12, true, false,
			new SpriteImage[] {SpriteImage.BEAR_EXPLOSION1, SpriteImage.BEAR_EXPLOSION2, SpriteImage.BEAR_EXPLOSION3, SpriteImage.BEAR_EXPLOSION4, SpriteImage.BEAR_EXPLOSION5,
					SpriteImage.BEAR_EXPLOSION6, SpriteImage.BEAR_EXPLOSION7, SpriteImage.BEAR_EXPLOSION8, SpriteImage.BEAR_EXPLOSION9}),
	BEARPROJECTILEANIM(1, true, false, new SpriteImage[] {
			SpriteImage.BEAR_PROJECTILE
	}),
	BEARWEAPONANIM(1, true, false, new SpriteImage[] {
			SpriteImage.BEAR_WEAPON
	}),

	ELECTRICEXPLOSIONANIM (20, true, false,
			new SpriteImage[] {SpriteImage.ELECTRIC_EXPLOSION_1, SpriteImage.ELECTRIC_EXPLOSION_2, SpriteImage.ELECTRIC_EXPLOSION_3, SpriteImage.ELECTRIC_EXPLOSION_4, SpriteImage.ELECTRIC_EXPLOSION_5,
					SpriteImage.ELECTRIC_EXPLOSION_6, SpriteImage.ELECTRIC_EXPLOSION_7, SpriteImage.ELECTRIC_EXPLOSION_8, SpriteImage.ELECTRIC_EXPLOSION_9, SpriteImage.ELECTRIC_EXPLOSION_10,
					SpriteImage.ELECTRIC_EXPLOSION_11, SpriteImage.ELECTRIC_EXPLOSION_12, SpriteImage.ELECTRIC_EXPLOSION_13, SpriteImage.ELECTRIC_EXPLOSION_14, SpriteImage.ELECTRIC_EXPLOSION_15}),
	ELECTRICPROJECTILEANIM(20, true, false, new SpriteImage[] {
			SpriteImage.ELECTRIC_PROJ_1, SpriteImage.ELECTRIC_PROJ_2
	}),
	ELECTRICWEAPONANIM(1, true, false, new SpriteImage[] {
			SpriteImage.WEAPONELECTRIC
	}),
	/**
	 * This entry reuses the CREW3SPIN2 frames at 14 fps instead of 20, so changes to those images
	 * show up in both animations.
	 */
	TEMOMINIONANIM(14, true, false, new SpriteImage[] {
			SpriteImage.CREW3SPIN2_1,
			SpriteImage.CREW3SPIN2_2,
			SpriteImage.CREW3SPIN2_3,
			SpriteImage.CREW3SPIN2_4,
			SpriteImage.CREW3SPIN2_5,
			SpriteImage.CREW3SPIN2_6,
			SpriteImage.CREW3SPIN2_7,
			SpriteImage.CREW3SPIN2_8});

		 /**
		  * Whole milliseconds between frames, derived from the constructor's rate argument.
		  */
		 protected long frameDelayMs;
		 protected boolean looping;
	protected boolean cyclic;
	/**
	 * The array passed in is stored directly and shared by every user of the constant, so changing
	 * its contents changes that animation everywhere.
	 */
	protected SpriteImage[] frames;
	protected int frameCount;
	protected float frameWidth;
	protected float frameHeight;

	/**
	 * The first argument is frames per second, not a delay; it is turned into a per-frame delay by
	 * integer division, so 1000 / 12 gives 83 ms, not 83.3. A value of zero throws
	 * ArithmeticException when the enum class loads, which makes every constant unusable.
	 */
	private AnimationType(long framesPerSec, boolean looping, boolean cyclic, SpriteImage[] frames) {
		// Rates above 1000 give a delay of 0 ms, and Long.MAX_VALUE (used by MULTIPLIER) gives 0
		// as well. So that entry ends up with a zero delay rather than a very long one.
		this.frameDelayMs = (1000 / framesPerSec);
		this.looping = looping;
		this.cyclic = cyclic;
		this.frames = frames;
		// frameCount is fixed at construction and is always equal to frames.length. Change the
		// frame list, not this field.
		this.frameCount = frames.length;
		// The frame size is taken only from the first image, so every frame in a set should share
		// its dimensions. An empty frame array throws ArrayIndexOutOfBoundsException here during
		// class initialisation.
		this.frameWidth = frames[0].width;
		this.frameHeight = frames[0].height;
	}
}
