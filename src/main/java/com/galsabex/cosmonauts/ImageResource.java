/*
 * Gives each image the game uses a fixed width, height and Android drawable id, bundled as one
 * enum constant. Every constant is built once, when the class is first initialised, by passing its
 * two sizes and an R.drawable id to the constructor, which copies them into three public fields.
 * The type only holds data: it loads and draws nothing, and callers read the values straight from
 * those fields. Many images come as runs of constants with numbered suffixes and one shared size,
 * but the enum stores no link between the members of a run, so any grouping lives with whatever
 * code picks the constants.
 */
package com.galsabex.cosmonauts;

/**
 * Declaration order fixes each constant's ordinal() and the order values() returns, so inserting a
 * constant in the middle shifts the ordinal of every constant after it, while appending after
 * WEAPON_CHARGE_BEAR keeps existing ordinals. valueOf() matches these names exactly and
 * case-sensitively and throws IllegalArgumentException for any other string, so renaming a
 * constant also changes which strings it accepts.
 */
public enum ImageResource {
	//Backgrounds
	LOGOSCREEN(864, 480, R.drawable.logo),
	/**
	 * LOGOSCREEN just above and the full-screen entries below all record 864 by 480, a
	 * width-to-height ratio of 1.8 (864 / 480); keeping that pair on any new full-screen entry
	 * keeps it consistent with its neighbours.
	 */
	CREDITS(864, 480, R.drawable.credits),
	/**
	 * The recorded width is 1 against a height of 113, a 1:113 ratio; the enum treats such strip
	 * images no differently from full images, so callers read the same two fields for both.
	 */
	DIALOGUEBOX(1, 113, R.drawable.dialoguebox),
	LOADSCREENBIGKAHUNA(864, 480, R.drawable.loading_bigkahuna),
	LOADSCREENPIGMENACE(864, 480, R.drawable.loading_pigmenace),
	LOADSCREENNIKITA(864, 480, R.drawable.loading_nikita),
	/**
	 * The six tip screens keep the 864 by 480 size; LOADSCREENTIPMUTLIPLAYER is spelled as it
	 * stands, and correcting it would change what valueOf() accepts and break every reference to
	 * the old name.
	 */
	LOADSCREENTIPAIRTIME(864, 480, R.drawable.loadingtips_airtime),
	LOADSCREENTIPBUTTONS(864, 480, R.drawable.loadingtips_buttons),
	LOADSCREENTIPDISABLEDGUNS(864, 480, R.drawable.loadingtips_disabledguns),
	LOADSCREENTIPITEMCONVERT(864, 480, R.drawable.loadingtips_itemconvert),
	LOADSCREENTIPMUTLIPLAYER(864, 480, R.drawable.loadingtips_multiplayer),
	LOADSCREENTIPSINGLEPLAYER(864, 480, R.drawable.loadingtips_singleplayer),
	LOADSCREENLAIKA(864, 480, R.drawable.loading_laika),
	LOADSCREENHALLOWEEN(864, 480, R.drawable.loading_halloween),
	
	
	//UI
	LOGIN(215, 61, R.drawable.logon),
	/**
	 * LOGIN just above and its pressed variant are declared as a pair with identical sizes, 215 by
	 * 61, so switching between the plain and pressed constant changes only resourceId, never width
	 * or height; the same pairing holds for most plain/pressed pairs below.
	 */
	LOGINPRESSED(215, 61, R.drawable.logon_pressed),
	NEWACCOUNT(215, 61, R.drawable.newaccount),
	NEWACCOUNTPRESSED(215, 61, R.drawable.newaccount_pressed),
	/**
	 * This pair is 128 by 63, smaller than the 215 by 61 login buttons and taller by 2, so code
	 * placing them side by side has to read each constant's own size.
	 */
	FORGOTPASSWORD(128, 63, R.drawable.forgot_pass),
	FORGOTPASSWORDPRESSED(128, 63, R.drawable.forgot_pass_pressed),
	ACCOUNTINFO(256, 300, R.drawable.accountinfo),
	STORESIGN(251, 64, R.drawable.storesign),
	
	/**
	 * Here the ON constant maps to the pressed drawable and OFF to the plain one; other pairs
	 * further down do not follow one rule (see OPTIONSON and SOUND_ON), so check the drawable each
	 * constant names rather than assuming from the suffix.
	 */
	STOREBUYON(122, 121, R.drawable.buy_pressed),
	STOREBUYOFF(122, 121, R.drawable.buy),
	STOREBARSELECTED(218, 64, R.drawable.storebarselected),
	STOREBAR(218, 64, R.drawable.storebar),
	ITEMBUNDLEON(93, 94, R.drawable.itembundle_pressed),
	ITEMBUNDLEOFF(93, 94, R.drawable.itembundle),
	/**
	 * Five rarity blocks share 148 by 128, so any of them can replace another without a size
	 * change.
	 */
	ITEMBLOCK_COMMON(148, 128, R.drawable.item_block_common),
	ITEMBLOCK_UNCOMMON(148, 128, R.drawable.item_block_uncommon),
	ITEMBLOCK_RARE(148, 128, R.drawable.item_block_rare),
	ITEMBLOCK_EPIC(148, 128, R.drawable.item_block_epic),
	ITEMBLOCK_LEGENDARY(148, 128, R.drawable.item_block_legendary),
	/**
	 * The four mode buttons share 219 by 181; their drawable names differ from the constant names,
	 * for example MULTILOCALBUTTON uses multi_local.
	 */
	MULTILOCALBUTTON(219, 181, R.drawable.multi_local),
	MULTIONLINEBUTTON(219, 181, R.drawable.multi_online),
	SINGLEPRACTICEBUTTON(219, 181, R.drawable.single_practice),
	SINGLECAMPAIGNBUTTON(219, 181, R.drawable.single_campaign),
	
	GUNBLOCK(106, 99, R.drawable.gunblock),
	/**
	 * The lit block is not the same size as GUNBLOCK: 120 by 122 against 106 by 99, that is 14
	 * wider and 23 taller, so swapping between the two changes the recorded size.
	 */
	GUNBLOCKLIT(120, 122, R.drawable.gunblock_lit),
	
	/**
	 * The two planet images share 101 by 101, while the star pair below is 41 by 40, so stars and
	 * planets need their own sizes.
	 */
	LEVELUIPLANET(101,101,R.drawable.levelui_planet),
	LEVELUIPLANET2(101,101,R.drawable.levelui_planet2),
	LEVELUISTARON(41,40,R.drawable.levelui_star_on),
	LEVELUISTAROFF(41,40,R.drawable.levelui_star_off),
	
	/**
	 * The nine CB_ buttons all record 64 by 64; several drawables are named differently from their
	 * constants, such as CB_MINETYPE using cb_objecttype and CB_PLAYTEST using cb_play.
	 */
	CB_CLEAR(64, 64, R.drawable.cb_clearstage),
	CB_LEFT(64, 64, R.drawable.cb_left),
	CB_LEVEL(64, 64, R.drawable.cb_levelselect),
	CB_MINETYPE(64, 64, R.drawable.cb_objecttype),
	CB_PLAYTEST(64, 64, R.drawable.cb_play),
	CB_RIGHT(64, 64, R.drawable.cb_right),
	CB_SAVE(64, 64, R.drawable.cb_save),
	CB_SHIPTYPE(64, 64, R.drawable.cb_shiptype),
	CB_WEAPONTYPE(64, 64, R.drawable.cb_weapon),
	
	EPISODEFOREGROUNDLEFT(204, 128, R.drawable.episodeforegroundleft),
	EPISODEFOREGROUNDRIGHT(175, 93, R.drawable.episodeforegroundright),
	/**
	 * Episodes 0 to 4 each have a SIDE1 entry at 1024 by 480 and a SIDE2 entry at 431 by 480; both
	 * sides share the 480 height and their widths add to 1455.
	 */
	EPISODECOMIC0_SIDE1(1024, 480, R.drawable.comic0_side1),
	EPISODECOMIC1_SIDE1(1024, 480, R.drawable.comic1_side1),
	EPISODECOMIC2_SIDE1(1024, 480, R.drawable.comic2_side1),
	EPISODECOMIC3_SIDE1(1024, 480, R.drawable.comic3_side1),
	EPISODECOMIC4_SIDE1(1024, 480, R.drawable.comic4_side1),
	EPISODECOMIC0_SIDE2(431, 480, R.drawable.comic0_side2),
	EPISODECOMIC1_SIDE2(431, 480, R.drawable.comic1_side2),
	EPISODECOMIC2_SIDE2(431, 480, R.drawable.comic2_side2),
	EPISODECOMIC3_SIDE2(431, 480, R.drawable.comic3_side2),
	EPISODECOMIC4_SIDE2(431, 480, R.drawable.comic4_side2),
	/**
	 * Posters run from index 0 to 5, six entries, while the comic pages cover 0 to 4 and the clear
	 * images 1 to 4, so the index ranges of these runs differ.
	 */
	EPISODEPOSTER0(256, 304, R.drawable.posterepisode0),
	EPISODEPOSTER1(256, 304, R.drawable.posterepisode1),
	EPISODEPOSTER2(256, 304, R.drawable.posterepisode2),
	EPISODEPOSTER3(256, 304, R.drawable.posterepisode3),
	EPISODEPOSTER4(256, 304, R.drawable.posterepisode4),
	EPISODEPOSTER5(256, 304, R.drawable.posterepisode5),
	/**
	 * EPISODECLEARED is 372 by 81, unlike the four numbered clear images that follow at 479 by
	 * 407.
	 */
	EPISODECLEARED(372, 81, R.drawable.cleared),
	EPISODECLEAR1(479, 407, R.drawable.clearepisode1),
	EPISODECLEAR2(479, 407, R.drawable.clearepisode2),
	EPISODECLEAR3(479, 407, R.drawable.clearepisode3),
	EPISODECLEAR4(479, 407, R.drawable.clearepisode4),
	
	/**
	 * Front and back main-menu layers share 864 by 480.
	 */
	MAINMENUFRONT(864, 480, R.drawable.mainmenu_chars),
	MAINMENUBACK(864, 480, R.drawable.mainmenu_space),
	CLICKTOUPDATEON(256, 83, R.drawable.update),

	//Multiplayer
	LOCK(85, 118, R.drawable.lock),
	/**
	 * LOCK just above is 85 by 118; this and SPLOCK are wider, 247 by 76 and 254 by 106, so each
	 * lock variant has its own size.
	 */
	BUYLOCK(247, 76, R.drawable.locktobuy),
	SPLOCK(254, 106, R.drawable.locksp),
	/**
	 * The stats and rematch pairs share 185 by 73; in both, the ON constant names the pressed
	 * drawable.
	 */
	STATSON(185, 73, R.drawable.statspressed),
	STATSOFF(185, 73, R.drawable.stats),
	REMATCHON(185, 73, R.drawable.rematchpressed),
	REMATCHOFF(185, 73, R.drawable.rematch),
	/**
	 * Full and empty level bars share 512 by 27, so one can be drawn over the other using the same
	 * recorded size.
	 */
	LEVELBARFULL(512, 27, R.drawable.levelbarfull),
	LEVELBAREMPTY(512, 27, R.drawable.levelbarempty),
	/**
	 * Four tiebreaker images at 126 by 128 are followed by two laser strips only 1 wide and 31
	 * high.
	 */
	TIEBREAKER1(126, 128, R.drawable.tiebreak1),
	TIEBREAKER2(126, 128, R.drawable.tiebreak2),
	TIEBREAKER3(126, 128, R.drawable.tiebreak3),
	TIEBREAKER4(126, 128, R.drawable.tiebreak4),
	TIEBREAKERLASER1(1, 31, R.drawable.tblaser1),
	TIEBREAKERLASER2(1, 31, R.drawable.tblaser2),
	/**
	 * Twenty-one tutorial images, TUT_CROSSHAIRS to TUT_ELECTRICGUN, share 350 by 220;
	 * TUT_CLOUDIMMUNE uses tut_cloudiceimmune, so constant and drawable names do not always match.
	 */
	TUT_CROSSHAIRS(350,220,R.drawable.tut_crosshairs),
	TUT_AIRTIME(350,220,R.drawable.tut_airtime),
	TUT_ASTEROID(350,220,R.drawable.tut_asteroid),
	TUT_ASTEROIDRED(350,220,R.drawable.tut_asteroidred),
	TUT_BLACKHOLE(350,220,R.drawable.tut_blackhole),
	TUT_CLOUDIMMUNE(350,220,R.drawable.tut_cloudiceimmune),
	TUT_CLOUDPROJECTILE(350,220,R.drawable.tut_cloudprojectile),
	TUT_DEFLECTOR(350,220,R.drawable.tut_deflector),
	TUT_DEFLECTORFREEZE(350,220,R.drawable.tut_deflectorfreeze),
	TUT_DOGTAP(350,220,R.drawable.tut_dogtap),
	TUT_HEALCANISTER(350,220,R.drawable.tut_healcanister),
	TUT_ICETAP(350,220,R.drawable.tut_icetap),
	TUT_MINE(350,220,R.drawable.tut_mine),
	TUT_MOON(350,220,R.drawable.tut_moon),
	TUT_MOONTAP(350,220,R.drawable.tut_moontap),
	TUT_MULTCANISTER(350,220,R.drawable.tut_multcanister),
	TUT_REDTAP(350,220,R.drawable.tut_redtap),
	TUT_TRITAP(350,220,R.drawable.tut_tritap),
	TUT_ITEMS(350,220,R.drawable.tut_items),
	TUT_BEARGUN(350,220,R.drawable.tut_beargun),
	TUT_ELECTRICGUN(350,220,R.drawable.tut_electricgun),
	
	/**
	 * Each TB entry has its own size, from 178 by 118 for TBTEMO to 378 by 247 for TBTOMTOM;
	 * TBNIKITA and its TBD_ and VS counterparts name drawables spelled with "nikkita", which must
	 * be written as they stand.
	 */
	TBVADIM(215,194, R.drawable.tbvadim),
	TBBORIS(282,220, R.drawable.tbboris),
	TBTEMO(178,118, R.drawable.tbtemo),
	TBTOMTOM(378,247, R.drawable.tbtomtom),
	TBNIKITA(217,202, R.drawable.tbnikkita),
	TBROBOT(256,189, R.drawable.tbrobot),
	
	/**
	 * The TBD_ entries are smaller versions of the TB set with their own sizes; TBD_TOMTOM is 235
	 * by 100, not a scaled copy of TBTOMTOM's 378 by 247.
	 */
	TBD_VADIM(183,155, R.drawable.tbd_vadim),
	TBD_BORIS(237,211, R.drawable.tbd_boris),
	TBD_TEMO(128,94, R.drawable.tbd_temo),
	TBD_TOMTOM(235,100, R.drawable.tbd_tomtom),
	TBD_NIKITA(168,157, R.drawable.tbd_nikkita),
	TBD_ROBOT(210,180, R.drawable.tbd_robot),
	
	/**
	 * The VS character images vary widely, from 84 by 106 for VSTEMO to 311 by 256 for VSTOMTOM.
	 */
	VSVADIM(244,174, R.drawable.vsvadim),
	VSBORIS(223,256, R.drawable.vsboris),
	VSTEMO(84,106, R.drawable.vstemo),
	VSTOMTOM(311,256, R.drawable.vstomtom),
	VSNIKITA(194,217, R.drawable.vsnikkita),
	VSROBOT(165,200, R.drawable.vsrobot),
	
	VSIMAGE(160,159, R.drawable.vs),
	VSPLATE(290,70, R.drawable.vsplate),
	/**
	 * VSRED is recorded as 1 by 4.
	 */
	VSRED(1,4, R.drawable.vsred),
	
	/**
	 * Four afterburner images share 32 by 30, two plain and two with a DOG suffix.
	 */
	AFTERBURNER1(32,30, R.drawable.projfire1),
	AFTERBURNER2(32,30, R.drawable.projfire2),
	AFTERBURNER1DOG(32,30, R.drawable.projfire1dog),
	AFTERBURNER2DOG(32,30, R.drawable.projfire2dog),
	
	GUNSELECT(256, 149, R.drawable.gunselect),
	GUNSELECTON(64, 63, R.drawable.gunselecton),
	/**
	 * GUNSELECTOFF names the empty64 drawable but keeps GUNSELECTON's 64 by 63, so switching
	 * between on and off leaves the recorded size unchanged.
	 */
	GUNSELECTOFF(64, 63, R.drawable.empty64),
	
	/**
	 * Three friend bars share 361 by 51; the challenge trio below shares 64 by 64.
	 */
	FRIENDBARPLAYER(361,51, R.drawable.friend_bar_player),
	FRIENDBARBONUS(361,51, R.drawable.friend_bar_bonus),
	FRIENDBAREMPTY(361,51, R.drawable.friend_bar_empty),
	FRIENDFACEBOOK(82,83, R.drawable.facebook),
	FRIENDADDFRIENDON(215, 82, R.drawable.addfriend_pressed),
	FRIENDADDFRIENDOFF(215, 82, R.drawable.addfriend),
	FRIENDCHALLENGE(64, 64, R.drawable.challenge),
	FRIENDCHALLENGEON(64, 64, R.drawable.challengeon),
	FRIENDCHALLENGEGRAY(64, 64, R.drawable.challengegray),
	
	/**
	 * The rarity tabs share 128 by 44; their drawables use the spellings comon, uncomon and
	 * legend, which must match the resource file names exactly.
	 */
	ITEMSUICOMMON_ON(128, 44, R.drawable.itemsui_tab_comon_on),
	ITEMSUICOMMON_OFF(128, 44, R.drawable.itemsui_tab_comon_off),
	ITEMSUIUNCOMMON_ON(128, 44, R.drawable.itemsui_tab_uncomon_on),
	ITEMSUIUNCOMMON_OFF(128, 44, R.drawable.itemsui_tab_uncomon_off),
	ITEMSUIRARE_ON(128, 44, R.drawable.itemsui_tab_rare_on),
	ITEMSUIRARE_OFF(128, 44, R.drawable.itemsui_tab_rare_off),
	ITEMSUIEPIC_ON(128, 44, R.drawable.itemsui_tab_epic_on),
	ITEMSUIEPIC_OFF(128, 44, R.drawable.itemsui_tab_epic_off),
	ITEMSUILEGENDARY_ON(128, 44, R.drawable.itemsui_tab_legend_on),
	ITEMSUILEGENDARY_OFF(128, 44, R.drawable.itemsui_tab_legend_off),
	
	/**
	 * Twelve BLACKHOLE entries share 128 by 128, numbered 1 to 12 to match their drawable
	 * suffixes.
	 */
	BLACKHOLE1(128, 128, R.drawable.blackhole_frames1),
	BLACKHOLE2(128, 128, R.drawable.blackhole_frames2),
	BLACKHOLE3(128, 128, R.drawable.blackhole_frames3),
	BLACKHOLE4(128, 128, R.drawable.blackhole_frames4),
	BLACKHOLE5(128, 128, R.drawable.blackhole_frames5),
	BLACKHOLE6(128, 128, R.drawable.blackhole_frames6),
	BLACKHOLE7(128, 128, R.drawable.blackhole_frames7),
	BLACKHOLE8(128, 128, R.drawable.blackhole_frames8),
	BLACKHOLE9(128, 128, R.drawable.blackhole_frames9),
	BLACKHOLE10(128, 128, R.drawable.blackhole_frames10),
	BLACKHOLE11(128, 128, R.drawable.blackhole_frames11),
	BLACKHOLE12(128, 128, R.drawable.blackhole_frames12),
	
	ONLINEBARGREEN(512, 93, R.drawable.uibargreen),
	ONLINEBAREMPTY(512, 93, R.drawable.uibarempty),
	/**
	 * The friends-list pair names drawables spelled frienslist_block, kept as the resource files
	 * are named.
	 */
	ONLINEFRIENDSON(215, 82, R.drawable.frienslist_block_pressed),
	ONLINEFRIENDSOFF(215, 82, R.drawable.frienslist_block),
	BATTLEBUTTONON(64, 64, R.drawable.battlebuttonpushed),
	BATTLEBUTTONOFF(64, 64, R.drawable.battlebutton),
	
	/**
	 * Six pulse entries at 116 by 128 and six cloud-birth entries at 256 by 256 follow; the cloud
	 * drawables use two-digit suffixes, 01 to 06.
	 */
	ASTEROIDPULSE1(116, 128, R.drawable.asteroidmid_01),
	ASTEROIDPULSE2(116, 128, R.drawable.asteroidmid_02),
	ASTEROIDPULSE3(116, 128, R.drawable.asteroidmid_03),
	ASTEROIDPULSE4(116, 128, R.drawable.asteroidmid_04),
	ASTEROIDPULSE5(116, 128, R.drawable.asteroidmid_05),
	ASTEROIDPULSE6(116, 128, R.drawable.asteroidmid_06),
	
	CLOUDBIRTH1(256, 256, R.drawable.cloud_birth01),
	CLOUDBIRTH2(256, 256, R.drawable.cloud_birth02),
	CLOUDBIRTH3(256, 256, R.drawable.cloud_birth03),
	CLOUDBIRTH4(256, 256, R.drawable.cloud_birth04),
	CLOUDBIRTH5(256, 256, R.drawable.cloud_birth05),
	CLOUDBIRTH6(256, 256, R.drawable.cloud_birth06),
	
	/**
	 * Twenty-one MINEEXPLOSION entries share 128 by 128, with drawable suffixes 1 to 21 matching
	 * the constant numbers.
	 */
	MINEEXPLOSION1(128, 128, R.drawable.mines1),
	MINEEXPLOSION2(128, 128, R.drawable.mines2),
	MINEEXPLOSION3(128, 128, R.drawable.mines3),
	MINEEXPLOSION4(128, 128, R.drawable.mines4),
	MINEEXPLOSION5(128, 128, R.drawable.mines5),
	MINEEXPLOSION6(128, 128, R.drawable.mines6),
	MINEEXPLOSION7(128, 128, R.drawable.mines7),
	MINEEXPLOSION8(128, 128, R.drawable.mines8),
	MINEEXPLOSION9(128, 128, R.drawable.mines9),
	MINEEXPLOSION10(128, 128, R.drawable.mines10),
	MINEEXPLOSION11(128, 128, R.drawable.mines11),
	MINEEXPLOSION12(128, 128, R.drawable.mines12),
	MINEEXPLOSION13(128, 128, R.drawable.mines13),
	MINEEXPLOSION14(128, 128, R.drawable.mines14),
	MINEEXPLOSION15(128, 128, R.drawable.mines15),
	MINEEXPLOSION16(128, 128, R.drawable.mines16),
	MINEEXPLOSION17(128, 128, R.drawable.mines17),
	MINEEXPLOSION18(128, 128, R.drawable.mines18),
	MINEEXPLOSION19(128, 128, R.drawable.mines19),
	MINEEXPLOSION20(128, 128, R.drawable.mines20),
	MINEEXPLOSION21(128, 128, R.drawable.mines21),

	/**
	 * POWERUP and HEALTH each have nine entries, all at 62 by 58.
	 */
	POWERUP1(62, 58, R.drawable.power_up_frames1),
	POWERUP2(62, 58, R.drawable.power_up_frames2),
	POWERUP3(62, 58, R.drawable.power_up_frames3),
	POWERUP4(62, 58, R.drawable.power_up_frames4),
	POWERUP5(62, 58, R.drawable.power_up_frames5),
	POWERUP6(62, 58, R.drawable.power_up_frames6),
	POWERUP7(62, 58, R.drawable.power_up_frames7),
	POWERUP8(62, 58, R.drawable.power_up_frames8),
	POWERUP9(62, 58, R.drawable.power_up_frames9),
	
	HEALTH1(62, 58, R.drawable.health1),
	HEALTH2(62, 58, R.drawable.health2),
	HEALTH3(62, 58, R.drawable.health3),
	HEALTH4(62, 58, R.drawable.health4),
	HEALTH5(62, 58, R.drawable.health5),
	HEALTH6(62, 58, R.drawable.health6),
	HEALTH7(62, 58, R.drawable.health7),
	HEALTH8(62, 58, R.drawable.health8),
	HEALTH9(62, 58, R.drawable.health9),
	
	/**
	 * WHITE and BLACK are both 1 by 1; the character name plates that follow each have their own
	 * width, from 105 for TEMO to 179 for TOMTOM.
	 */
	WHITE(1, 1, R.drawable.white),
	CHARSHEET(256,361, R.drawable.cantina_char_info),
	TOMTOM(179,44, R.drawable.char_name_tomtom),	
	TEMO(105,64, R.drawable.char_name_temo),	
	VADIM(128,64, R.drawable.char_name_vadim),	
	BORIS(115,62, R.drawable.char_name_boris),	
	NIKITA(123,64, R.drawable.char_name_nikita),	
	ROBOT(155,64, R.drawable.char_name_robot),
	EDITBIGOFF(137,72, R.drawable.editall_unpressed),
	EDITBIGON(137,72, R.drawable.editall_pressed),
	SINGLEPLAYER(162,99, R.drawable.singleplayer),	
	MULTIPLAYER(164,98, R.drawable.multiplayer),
	BLACK(1, 1, R.drawable.black),
	
	/**
	 * Five marquee entries share 128 by 128; their drawables carry four-digit suffixes, 0001 to
	 * 0005.
	 */
	PICKWEAPONMARQEE1(128, 128, R.drawable.wepuimarqee0001),
	PICKWEAPONMARQEE2(128, 128, R.drawable.wepuimarqee0002),
	PICKWEAPONMARQEE3(128, 128, R.drawable.wepuimarqee0003),
	PICKWEAPONMARQEE4(128, 128, R.drawable.wepuimarqee0004),
	PICKWEAPONMARQEE5(128, 128, R.drawable.wepuimarqee0005),
	
	/**
	 * The four cantina pieces are all 480 high; their widths are 256, 1024, 1024 and 512, adding
	 * to 2816.
	 */
	CANTINALEFTEND(256, 480, R.drawable.cantinaleftend),
	CANTINALEFT(1024, 480, R.drawable.cantinaleft),
	CANTINARIGHT(1024, 480, R.drawable.cantinaright),
	CANTINARIGHTEND(512, 480, R.drawable.cantinarightend),
	
	/**
	 * Eleven TAPRED entries share 64 by 128, taller than wide.
	 */
	TAPRED1(64, 128, R.drawable.redtap1),
	TAPRED2(64, 128, R.drawable.redtap2),
	TAPRED3(64, 128, R.drawable.redtap3),
	TAPRED4(64, 128, R.drawable.redtap4),
	TAPRED5(64, 128, R.drawable.redtap5),
	TAPRED6(64, 128, R.drawable.redtap6),
	TAPRED7(64, 128, R.drawable.redtap7),
	TAPRED8(64, 128, R.drawable.redtap8),
	TAPRED9(64, 128, R.drawable.redtap9),
	TAPRED10(64, 128, R.drawable.redtap10),
	TAPRED11(64, 128, R.drawable.redtap11),
	
	/**
	 * The seven TAPTRI entries use tapvodka drawables numbered 001 to 007.
	 */
	TAPTRI1(128, 128, R.drawable.tapvodka001),
	TAPTRI2(128, 128, R.drawable.tapvodka002),
	TAPTRI3(128, 128, R.drawable.tapvodka003),
	TAPTRI4(128, 128, R.drawable.tapvodka004),
	TAPTRI5(128, 128, R.drawable.tapvodka005),
	TAPTRI6(128, 128, R.drawable.tapvodka006),
	TAPTRI7(128, 128, R.drawable.tapvodka007),
	
	/**
	 * The dog tap numbering is shifted by one: TAPDOG1 names dogtap002 and TAPDOG9 names
	 * dogtap010, so the suffix on each drawable is the constant's number plus one.
	 */
	TAPDOG1(64, 64, R.drawable.dogtap002),
	TAPDOG2(64, 64, R.drawable.dogtap003),
	TAPDOG3(64, 64, R.drawable.dogtap004),
	TAPDOG4(64, 64, R.drawable.dogtap005),
	TAPDOG5(64, 64, R.drawable.dogtap006),
	TAPDOG6(64, 64, R.drawable.dogtap007),
	TAPDOG7(64, 64, R.drawable.dogtap008),
	TAPDOG8(64, 64, R.drawable.dogtap009),
	TAPDOG9(64, 64, R.drawable.dogtap010),
	
	/**
	 * Eight entries share 64 by 64 and map to multiplier3001 through multiplier3008.
	 */
	GLOBALMULT3_1(64, 64, R.drawable.multiplier3001),
	GLOBALMULT3_2(64, 64, R.drawable.multiplier3002),
	GLOBALMULT3_3(64, 64, R.drawable.multiplier3003),
	GLOBALMULT3_4(64, 64, R.drawable.multiplier3004),
	GLOBALMULT3_5(64, 64, R.drawable.multiplier3005),
	GLOBALMULT3_6(64, 64, R.drawable.multiplier3006),
	GLOBALMULT3_7(64, 64, R.drawable.multiplier3007),
	GLOBALMULT3_8(64, 64, R.drawable.multiplier3008),

	/**
	 * Two DUMMY entries share 128 by 256.
	 */
	DUMMY1(128, 256, R.drawable.dummy1),
	DUMMY2(128, 256, R.drawable.dummy2),
	
	TURNFRAME(120, 50,	R.drawable.turnframe),
	
	//Environment
	ENVCRATER1(864, 480,	R.drawable.env_crater1),
	/**
	 * Each environment group opens with an 864 by 480 entry (ENVCRATER1 above, ENVGARBAGEBELT1,
	 * ENVOPENSPACE1, ENVEARTH1, ENVWASTEWORLD1); the rest have their own sizes, such as 1024 by
	 * 512 here.
	 */
	ENVCRATER2(1024, 512,	R.drawable.env_crater2),
	ENVCRATER3(128, 128,	R.drawable.env_crater3),
	ENVCRATER4(256, 256,	R.drawable.env_crater4),
	ENVCRATER5(1024, 350,	R.drawable.env_crater5),
	
	ENVGARBAGEBELT1(864, 480,	R.drawable.env_garbagebelt1),
	ENVGARBAGEBELT2(1024, 599,	R.drawable.env_garbagebelt2),
	ENVGARBAGEBELT3(320, 199,	R.drawable.env_garbagebelt3),
	
	ENVOPENSPACE1(864, 480,	R.drawable.env_openspace1),
	ENVOPENSPACE2(428, 211,	R.drawable.env_openspace2),
	ENVOPENSPACE3(254, 204,	R.drawable.env_openspace3),
	
	ENVEARTH1(864, 480,	R.drawable.env_earth1),
	ENVEARTH2(460, 440,	R.drawable.env_earth2),
	
	ENVWASTEWORLD1(864, 480,	R.drawable.env_wasteworld1),
	/**
	 * ENVWASTEWORLD2 is 512 by 1000, taller than wide.
	 */
	ENVWASTEWORLD2(512, 1000,	R.drawable.env_wasteworld2),
	ENVWASTEWORLD3(256, 512,	R.drawable.env_wasteworld3),
	ENVWASTEWORLD4(844, 398,	R.drawable.env_wasteworld4),
	
	
	//Effects
	EXPLOSION1_1(128, 128, R.drawable.explosion_t_one1),
	/**
	 * Eighteen EXPLOSION1 entries share 128 by 128, with drawable suffixes matching the second
	 * number in each name.
	 */
	EXPLOSION1_2(128, 128, R.drawable.explosion_t_one2),
	EXPLOSION1_3(128, 128, R.drawable.explosion_t_one3),
	EXPLOSION1_4(128, 128, R.drawable.explosion_t_one4),
	EXPLOSION1_5(128, 128, R.drawable.explosion_t_one5),
	EXPLOSION1_6(128, 128, R.drawable.explosion_t_one6),
	EXPLOSION1_7(128, 128, R.drawable.explosion_t_one7),
	EXPLOSION1_8(128, 128, R.drawable.explosion_t_one8),
	EXPLOSION1_9(128, 128, R.drawable.explosion_t_one9),
	EXPLOSION1_10(128, 128, R.drawable.explosion_t_one10),
	EXPLOSION1_11(128, 128, R.drawable.explosion_t_one11),
	EXPLOSION1_12(128, 128, R.drawable.explosion_t_one12),
	EXPLOSION1_13(128, 128, R.drawable.explosion_t_one13),
	EXPLOSION1_14(128, 128, R.drawable.explosion_t_one14),
	EXPLOSION1_15(128, 128, R.drawable.explosion_t_one15),
	EXPLOSION1_16(128, 128, R.drawable.explosion_t_one16),
	EXPLOSION1_17(128, 128, R.drawable.explosion_t_one17),
	EXPLOSION1_18(128, 128, R.drawable.explosion_t_one18),
	
	/**
	 * Six deflector explosion entries at 64 by 64 and eight fire entries at 64 by 64 follow.
	 */
	DEFLECTEXPLODE1(64, 64, R.drawable.deflector1),
	DEFLECTEXPLODE2(64, 64, R.drawable.deflector2),
	DEFLECTEXPLODE3(64, 64, R.drawable.deflector3),
	DEFLECTEXPLODE4(64, 64, R.drawable.deflector4),
	DEFLECTEXPLODE5(64, 64, R.drawable.deflector5),
	DEFLECTEXPLODE6(64, 64, R.drawable.deflector6),
	
	FIRE1_1(64, 64, R.drawable.fire1),
	FIRE1_2(64, 64, R.drawable.fire2),
	FIRE1_3(64, 64, R.drawable.fire3),
	FIRE1_4(64, 64, R.drawable.fire4),
	FIRE1_5(64, 64, R.drawable.fire5),
	FIRE1_6(64, 64, R.drawable.fire6),
	FIRE1_7(64, 64, R.drawable.fire7),
	FIRE1_8(64, 64, R.drawable.fire8),
	
	/**
	 * This run starts at DEFLECT2, and no DEFLECT1 constant exists; DEFLECT6 names the same
	 * drawable as WEAPONREFLECT, and both record 128 by 128.
	 */
	DEFLECT2(128, 128, R.drawable.deflector_bounce_2),
	DEFLECT3(128, 128, R.drawable.deflector_bounce_3),
	DEFLECT4(128, 128, R.drawable.deflector_bounce_4),
	DEFLECT5(128, 128, R.drawable.deflector_bounce_5),
	DEFLECT6(128, 128, R.drawable.deflector_bounce_6),
	
	//Projectiles
	PROJ1_LEV1_1(29, 23.5f, R.drawable.projectile1_level1_1),
	/**
	 * Fractional sizes need the f suffix, because a double literal such as 23.5 does not convert
	 * to a float parameter without a cast, while int literals such as 29 widen to float on their
	 * own. From LEV1 to LEV5 the height goes from 23.5 to 47, exactly double.
	 */
	PROJ1_LEV1_2(29, 23.5f, R.drawable.projectile1_level1_2),
	PROJ1_LEV1_3(29, 23.5f, R.drawable.projectile1_level1_3),
	PROJ1_LEV1_4(29, 23.5f, R.drawable.projectile1_level1_4),
	
	PROJ1_LEV2_1(30.5f, 26.5f, R.drawable.projectile1_level2_1),
	PROJ1_LEV2_2(30.5f, 26.5f, R.drawable.projectile1_level2_2),
	PROJ1_LEV2_3(30.5f, 26.5f, R.drawable.projectile1_level2_3),
	PROJ1_LEV2_4(30.5f, 26.5f, R.drawable.projectile1_level2_4),
	
	PROJ1_LEV3_1(33, 30, R.drawable.projectile1_level3_1),
	PROJ1_LEV3_2(33, 30, R.drawable.projectile1_level3_2),
	PROJ1_LEV3_3(33, 30, R.drawable.projectile1_level3_3),
	PROJ1_LEV3_4(33, 30, R.drawable.projectile1_level3_4),
	
	PROJ1_LEV4_1(40, 35, R.drawable.projectile1_level4_1),
	PROJ1_LEV4_2(40, 35, R.drawable.projectile1_level4_2),
	PROJ1_LEV4_3(40, 35, R.drawable.projectile1_level4_3),
	PROJ1_LEV4_4(40, 35, R.drawable.projectile1_level4_4),
	
	PROJ1_LEV5_1(55.5f, 47, R.drawable.projectile1_level5_1),
	PROJ1_LEV5_2(55.5f, 47, R.drawable.projectile1_level5_2),
	PROJ1_LEV5_3(55.5f, 47, R.drawable.projectile1_level5_3),
	PROJ1_LEV5_4(55.5f, 47, R.drawable.projectile1_level5_4),
	
	/**
	 * PROJ2 drawables use two-digit frame suffixes, _01 to _04, while PROJ1 uses _1 to _4; each
	 * level still has four frames sharing one size.
	 */
	PROJ2_LEV1_1(34, 26.5f, R.drawable.projectile2_level1_01),
	PROJ2_LEV1_2(34, 26.5f, R.drawable.projectile2_level1_02),
	PROJ2_LEV1_3(34, 26.5f, R.drawable.projectile2_level1_03),
	PROJ2_LEV1_4(34, 26.5f, R.drawable.projectile2_level1_04),
	
	PROJ2_LEV2_1(34.5f, 27.5f, R.drawable.projectile2_level2_01),
	PROJ2_LEV2_2(34.5f, 27.5f, R.drawable.projectile2_level2_02),
	PROJ2_LEV2_3(34.5f, 27.5f, R.drawable.projectile2_level2_03),
	PROJ2_LEV2_4(34.5f, 27.5f, R.drawable.projectile2_level2_04),
	
	PROJ2_LEV3_1(37.5f, 30, R.drawable.projectile2_level3_01),
	PROJ2_LEV3_2(37.5f, 30, R.drawable.projectile2_level3_02),
	PROJ2_LEV3_3(37.5f, 30, R.drawable.projectile2_level3_03),
	PROJ2_LEV3_4(37.5f, 30, R.drawable.projectile2_level3_04),
	
	PROJ2_LEV4_1(44, 36.5f, R.drawable.projectile2_level4_01),
	PROJ2_LEV4_2(44, 36.5f, R.drawable.projectile2_level4_02),
	PROJ2_LEV4_3(44, 36.5f, R.drawable.projectile2_level4_03),
	PROJ2_LEV4_4(44, 36.5f, R.drawable.projectile2_level4_04),
	
	PROJ2_LEV5_1(59.5f, 47.5f, R.drawable.projectile2_level5_01),
	PROJ2_LEV5_2(59.5f, 47.5f, R.drawable.projectile2_level5_02),
	PROJ2_LEV5_3(59.5f, 47.5f, R.drawable.projectile2_level5_03),
	PROJ2_LEV5_4(59.5f, 47.5f, R.drawable.projectile2_level5_04),
	
	/**
	 * PROJ3 has one image per level rather than four frames, growing from 26 by 32 at LEV1 to 56
	 * by 56 at LEV5.
	 */
	PROJ3_LEV1(26, 32, R.drawable.projectile3_level1),
	PROJ3_LEV2(31, 38.5f, R.drawable.projectile3_level2),
	PROJ3_LEV3(32.5f, 43.5f, R.drawable.projectile3_level3),
	PROJ3_LEV4(34, 49.5f, R.drawable.projectile3_level4),
	PROJ3_LEV5(56, 56, R.drawable.projectile3_level5),
	
	PROJ3_SHATTER2_LEV1(19.5f, 15, R.drawable.projectile3_2_level1),
	PROJ3_SHATTER2_LEV2(21, 16, R.drawable.projectile3_2_level2),
	/**
	 * Between LEV2 and LEV3 the height jumps from 16 to 31.5 while the width only grows from 21 to
	 * 21.5, so the shatter images change proportions rather than scaling evenly.
	 */
	PROJ3_SHATTER2_LEV3(21.5f, 31.5f, R.drawable.projectile3_2_level3),
	PROJ3_SHATTER2_LEV4(24.5f, 35.5f, R.drawable.projectile3_2_level4),
	PROJ3_SHATTER2_LEV5(38.5f, 38, R.drawable.projectile3_2_level5),
	
	PROJ4_LEV1_1(37.5f, 33, R.drawable.projectile4_level1_1),
	/**
	 * PROJ4 entries carry a _1 suffix in their names but only one image per level.
	 */
	PROJ4_LEV2_1(43.5f, 37, R.drawable.projectile4_level2_1),
	PROJ4_LEV3_1(53.5f, 34.5f, R.drawable.projectile4_level3_1),
	PROJ4_LEV4_1(59.5f, 37.5f, R.drawable.projectile4_level4_1),
	PROJ4_LEV5_1(61.5f, 47, R.drawable.projectile4_level5_1),
	
	PROJ4_DROP_LEV1_1(29.5f, 20, R.drawable.projectile4_2_level1),
	/**
	 * Drop images are shorter than the matching PROJ4 images at every level, for example 32 by 21
	 * here against 43.5 by 37 at level 2.
	 */
	PROJ4_DROP_LEV2_1(32, 21, R.drawable.projectile4_2_level2),
	PROJ4_DROP_LEV3_1(36, 23.5f, R.drawable.projectile4_2_level3),
	PROJ4_DROP_LEV4_1(44, 26, R.drawable.projectile4_2_level4),
	PROJ4_DROP_LEV5_1(51.5f, 31.5f, R.drawable.projectile4_2_level5),
	
	//ELECTRIC
	ELECTRIC_PROJ_1(64, 51, R.drawable.electric_projectile_1),
	/**
	 * Two electric projectile entries at 64 by 51 are followed by fifteen explosion entries at 64
	 * by 64.
	 */
	ELECTRIC_PROJ_2(64, 51, R.drawable.electric_projectile_2),
	
	ELECTRIC_EXPLOSION_1(64, 64, R.drawable.electric_explosion_1),
	ELECTRIC_EXPLOSION_2(64, 64, R.drawable.electric_explosion_2),
	ELECTRIC_EXPLOSION_3(64, 64, R.drawable.electric_explosion_3),
	ELECTRIC_EXPLOSION_4(64, 64, R.drawable.electric_explosion_4),
	ELECTRIC_EXPLOSION_5(64, 64, R.drawable.electric_explosion_5),
	ELECTRIC_EXPLOSION_6(64, 64, R.drawable.electric_explosion_6),
	ELECTRIC_EXPLOSION_7(64, 64, R.drawable.electric_explosion_7),
	ELECTRIC_EXPLOSION_8(64, 64, R.drawable.electric_explosion_8),
	ELECTRIC_EXPLOSION_9(64, 64, R.drawable.electric_explosion_9),
	ELECTRIC_EXPLOSION_10(64, 64, R.drawable.electric_explosion_10),
	ELECTRIC_EXPLOSION_11(64, 64, R.drawable.electric_explosion_11),
	ELECTRIC_EXPLOSION_12(64, 64, R.drawable.electric_explosion_12),
	ELECTRIC_EXPLOSION_13(64, 64, R.drawable.electric_explosion_13),
	ELECTRIC_EXPLOSION_14(64, 64, R.drawable.electric_explosion_14),
	ELECTRIC_EXPLOSION_15(64, 64, R.drawable.electric_explosion_15),
	
	//MULTIPLAYER
	READYON(122, 121, R.drawable.ready),
	/**
	 * READYON names the ready drawable and READYOFF names readyoff; both are 122 by 121.
	 */
	READYOFF(122, 121, R.drawable.readyoff),
	UPON(64, 64, R.drawable.up_pressed),
	UPOFF(64, 64, R.drawable.up),
	DOWNON(64, 64, R.drawable.down_pressed),
	DOWNOFF(64, 64, R.drawable.down),
	
	//TUTORIAL
	TUTORIAL_FRAME(498, 383, R.drawable.tutorialframe),
	/**
	 * The play pair is 133 by 132, inside the 498 by 383 tutorial frame above.
	 */
	PLAY_ON(133, 132, R.drawable.play_pressed),
	PLAY_OFF(133, 132, R.drawable.play),

	//Menu
	SOUND_OFF(84, 84, R.drawable.sound),
	/**
	 * SOUND_OFF above names the sound drawable and SOUND_ON names sound_pressed; both are 84 by
	 * 84.
	 */
	SOUND_ON(84, 84, R.drawable.sound_pressed),
	
	CAMPAIGN_MENUOFF(84, 84, R.drawable.campaign_menu_off),
	CAMPAIGN_MENUON(84, 84, R.drawable.campaign_menu_on),
	CAMPAIGN_NEXTOFF(84, 84, R.drawable.campaign_next_off),
	CAMPAIGN_NEXTON(84, 84, R.drawable.campaign_next_on),
	/**
	 * The campaign star pair is 189 by 177, unlike the 84 by 84 campaign buttons above.
	 */
	CAMPAIGN_STAROFF(189, 177, R.drawable.campaign_star_off),
	CAMPAIGN_STARON(189, 177, R.drawable.campaign_star_on),
	
	/**
	 * OPTIONSON names the options drawable and OPTIONSOFF names optionsoff, while the back and
	 * cancel pairs below map ON to the pressed drawable; all six pairs are 84 by 84.
	 */
	OPTIONSON(84, 84, R.drawable.options),
	OPTIONSOFF(84, 84, R.drawable.optionsoff),
	BACKON(84, 84, R.drawable.back_pressed),
	BACKOFF(84, 84, R.drawable.back),
	BACK2ON(84, 84, R.drawable.back2_pressed),
	BACK2OFF(84, 84, R.drawable.back2),
	CANCELON(84, 84, R.drawable.cancelpressed),
	CANCELOFF(84, 84, R.drawable.cancel),
	
	OPTIONS_HOME(84, 84, R.drawable.options_home),
	OPTIONS_HOME_PRESSED(84, 84, R.drawable.options_home_pressed),
	OPTIONS_STORE(84, 84, R.drawable.options_store),
	OPTIONS_STORE_PRESSED(84, 84, R.drawable.options_store_pressed),
	OPTIONS_CONTACTS(84, 84, R.drawable.options_contacts),
	OPTIONS_CONTACTS_PRESSED(84, 84, R.drawable.options_contacts_pressed),
	OPTIONS_ACTIVE(84, 84, R.drawable.optionsactvgms),
	OPTIONS_ACTIVE_PRESSED(84, 84, R.drawable.optionsactvgmspressed),
	/**
	 * OPTIONS_CREDITS names button_credits_off and its PRESSED constant names button_credits_on.
	 */
	OPTIONS_CREDITS(84, 84, R.drawable.button_credits_off),
	OPTIONS_CREDITS_PRESSED(84, 84, R.drawable.button_credits_on),
	
	/**
	 * Six in-game buttons share 84 by 84; each ON constant names the pressed drawable.
	 */
	INGREPLAYON(84, 84, R.drawable.ing_replaypressed),
	INGREPLAYOFF(84, 84, R.drawable.ing_replay),
	INGTUTORIALON(84, 84, R.drawable.ing_tutorialpressed),
	INGTUTORIALOFF(84, 84, R.drawable.ing_tutorial),
	INGSURRENDERON(84, 84, R.drawable.ing_surrenderpressed),
	INGSURRENDEROFF(84, 84, R.drawable.ing_surrender),
	
	
	
	

	//////////////////
	//CREW PORTRAITS
	/////////////////
	CREWPORTRAITVADIMBIG(217, 217, R.drawable.crew_portrait_vadim_big),
	/**
	 * Big portraits are 217 by 217 and small ones 115 by 115; six characters have both, while
	 * KROJACK, PIRATE, DUMMY1 and DUMMY2 appear only as small entries.
	 */
	CREWPORTRAITBORISBIG(217, 217, R.drawable.crew_portrait_boris_big),
	CREWPORTRAITTEMOBIG(217, 217, R.drawable.crew_portrait_temo_big),
	CREWPORTRAITTOMTOMBIG(217, 217, R.drawable.crew_portrait_tomtom_big),
	CREWPORTRAITNIKITABIG(217, 217, R.drawable.crew_portrait_nikita_big),
	CREWPORTRAITROBOTBIG(217, 217, R.drawable.crew_portrait_robot_big),
	CREWPORTRAITVADIM(115, 115, R.drawable.crew_portrait_vadim_small),
	CREWPORTRAITBORIS(115, 115, R.drawable.crew_portrait_boris_small),
	CREWPORTRAITTEMO(115, 115, R.drawable.crew_portrait_temo_small),
	CREWPORTRAITTOMTOM(115, 115, R.drawable.crew_portrait_tomtom_small),
	CREWPORTRAITNIKITA(115, 115, R.drawable.crew_portrait_nikita_small),
	CREWPORTRAITROBOT(115, 115, R.drawable.crew_portrait_robot_small),
	/**
	 * CREWPORTRAITKROJACK names a drawable spelled krojak, kept as the file is named.
	 */
	CREWPORTRAITKROJACK(115, 115, R.drawable.crew_portrait_krojak_small),
	CREWPORTRAITPIRATE(115, 115, R.drawable.crew_portrait_pirate_small),
	CREWPORTRAITDUMMY1(115, 115, R.drawable.crew_portrait_dummy1_small),
	CREWPORTRAITDUMMY2(115, 115, R.drawable.crew_portrait_dummy2_small),
	
	/**
	 * The six weapon portraits map to weaponportrait1 to weaponportrait6 in this order, each with
	 * its own size up to 64 by 64.
	 */
	STANDARDPORTRAIT(59.5f, 51.5f, R.drawable.weaponportrait1),
	STUNPORTRAIT(62.5f, 54, R.drawable.weaponportrait2),
	TRIPORTRAIT(62, 64, R.drawable.weaponportrait3),
	SPLASHPORTRAIT(52.5f, 64, R.drawable.weaponportrait4),
	REFLECTPORTRAIT(58.5f, 64, R.drawable.weaponportrait5),
	ELECTRICPORTRAIT(64, 64, R.drawable.weaponportrait6),
	
	//Stand
	SHIPVADIMDEFAULT(331,221,R.drawable.ship_vadim_default),
	/**
	 * Every skin of one character shares that character's ship size, 331 by 221 for the Vadim
	 * ships; the constant SHIPVADIMFAECBOOK keeps its spelling while naming ship_vadim_facebook.
	 */
	SHIPVADIMFAECBOOK(331,221,R.drawable.ship_vadim_facebook),
	SHIPVADIMREDSTAR(331,221,R.drawable.ship_vadim_redstar),
	SHIPVADIMCANDY(331,221,R.drawable.ship_vadim_candy),
	SHIPVADIMBOOBANG(331,221,R.drawable.ship_vadim_boobang),
	
	SHIPBORISDEFAULT(351,221,R.drawable.ship_boris_default),
	SHIPBORISPIPEDREAM(351,221,R.drawable.ship_boris_pipedream),
	SHIPBORISBIGKAHUNA(351,221,R.drawable.ship_boris_bigkahuna),
	SHIPBORISPREDATOR(351,221,R.drawable.ship_boris_predator),
	
	SHIPNIKITADEFAULT(355,190,R.drawable.ship_nikita_default),
	SHIPNIKITACOP(355,190,R.drawable.ship_nikita_cop),
	SHIPNIKITACYLON(355,190,R.drawable.ship_nikita_cylon),
	
	SHIPTEMODEFAULT(360,229,R.drawable.ship_temo_default),
	SHIPTEMOKRAKEN(360,229,R.drawable.ship_temo_kraken),
	SHIPTEMOTRON(360,229,R.drawable.ship_temo_tron),
	SHIPTEMOEARTH(360,229,R.drawable.ship_temo_earth),
	SHIPTEMODREADOLANTERN(360,229,R.drawable.ship_temo_dreadolantern),
	
	SHIPTOMTOMDEFAULT(343,216,R.drawable.ship_tomtom_default),
	SHIPTOMTOMMEDDLINGWAGON(343,216,R.drawable.ship_tomtom_meddlingwagon),
	SHIPTOMTOMPIG(343,216,R.drawable.ship_tomtom_pig),
	SHIPTOMTOMTAXI(343,216,R.drawable.ship_tomtom_taxi),
	
	SHIPROBOTDEFAULT(359,225,R.drawable.ship_robot_default),
	SHIPROBOTBOBAFETT(359,225,R.drawable.ship_robot_bobafett),
	SHIPROBOTPORTAL(359,225,R.drawable.ship_robot_portal),
	
	/**
	 * Enemy ships vary in size, from 242.5 by 139.5 for CADET1 to 512 by 404 for ALIENMOTHER.
	 */
	CADET1(242.5f,139.5f,R.drawable.cadetship),
	CADET2(244,141,R.drawable.cadetship2),
	CADETPIRATE(256,167,R.drawable.cadetpirateship),
	PIRATE1(512,390,R.drawable.pirateship),
	CADETALIEN(219,202,R.drawable.cadetalienship),
	ALIENMOTHER(512,404,R.drawable.alienmothership),
	//Pics
	STANDWEAPONSTANDARD(37.5f,34,R.drawable.weaponstand1),
	/**
	 * Quarter values such as 35.75 and 19.25 are sums of powers of two, so a float holds them
	 * exactly and these sizes compare equal to the written literals.
	 */
	STANDWEAPONSTUN(36,35.75f,R.drawable.weaponstand2),
	STANDWEAPONTRI(35.75f,19.25f,R.drawable.weaponstand3),
	STANDWEAPONSPLASH(46.5f,31.75f,R.drawable.weaponstand4),
	STANDWEAPONREFLECT(46.75f,28.75f,R.drawable.weaponstand5),
	STANDWEAPONELECTRIC(51,43,R.drawable.weaponstand6),
	
	
	WEAPONSTANDARD(58.75f,43.25f,R.drawable.weapon1),
	WEAPONSTUN(61.75f,45.75f,R.drawable.weapon2),
	WEAPONTRI(58,39.5f,R.drawable.weapon3),
	WEAPONSPLASH(43,49.5f,R.drawable.weapon4),
	/**
	 * WEAPONREFLECT reuses the deflector_bounce_6 image at 128 by 128, about twice the width of
	 * the other weapon entries, which sit between 43 and 62 wide.
	 */
	WEAPONREFLECT(128,128,R.drawable.deflector_bounce_6),
	WEAPONELECTRIC(61,40,R.drawable.weapon6),
	
	/**
	 * The two top pieces are small, 18.75 by 17.5 and 12.5 by 12.5.
	 */
	WEAPONSTUNTOP(18.75f,17.50f,R.drawable.weapontop2),
	WEAPONREFLECTTOP(12.50f,12.50f,R.drawable.weapontop5),
	
	/**
	 * DAMAGED, SPACECREATURE and EMPTYIMAGE all name the emptyimage drawable at 1 by 1, but each
	 * is a separate constant: == and equals() compare the constant, not resourceId, so they stay
	 * distinct in switch statements, maps and sets.
	 */
	DAMAGED(1, 1, R.drawable.emptyimage),
	
	//Fonts
	FONTROGUEBUBBLE(512, 128, R.drawable.font_roguebubble),
	/**
	 * Font sheets come in three sizes, 512 by 128, 1024 by 512 and 512 by 256.
	 */
	FONTCUSTOMBLACK(512, 128, R.drawable.font_customblack),
	FONTMYRIAD_42BOLD(1024, 512, R.drawable.font_myriad42bold),
	FONTMYRIAD_20BOLD(512, 256, R.drawable.font_myriad20bold),
	
	/**
	 * Mine numbering is shifted by one: MINE01 names mine00 and MINE25 names mine24, so each
	 * drawable suffix is the constant's number minus one, across twenty-five entries of 23.5 by
	 * 23.5.
	 */
	MINE01(23.5f, 23.5f, R.drawable.mine00),
	MINE02(23.5f, 23.5f, R.drawable.mine01),
	MINE03(23.5f, 23.5f, R.drawable.mine02),
	MINE04(23.5f, 23.5f, R.drawable.mine03),
	MINE05(23.5f, 23.5f, R.drawable.mine04),
	MINE06(23.5f, 23.5f, R.drawable.mine05),
	MINE07(23.5f, 23.5f, R.drawable.mine06),
	MINE08(23.5f, 23.5f, R.drawable.mine07),
	MINE09(23.5f, 23.5f, R.drawable.mine08),
	MINE10(23.5f, 23.5f, R.drawable.mine09),
	MINE11(23.5f, 23.5f, R.drawable.mine10),
	MINE12(23.5f, 23.5f, R.drawable.mine11),
	MINE13(23.5f, 23.5f, R.drawable.mine12),
	MINE14(23.5f, 23.5f, R.drawable.mine13),
	MINE15(23.5f, 23.5f, R.drawable.mine14),
	MINE16(23.5f, 23.5f, R.drawable.mine15),
	MINE17(23.5f, 23.5f, R.drawable.mine16),
	MINE18(23.5f, 23.5f, R.drawable.mine17),
	MINE19(23.5f, 23.5f, R.drawable.mine18),
	MINE20(23.5f, 23.5f, R.drawable.mine19),
	MINE21(23.5f, 23.5f, R.drawable.mine20),
	MINE22(23.5f, 23.5f, R.drawable.mine21),
	MINE23(23.5f, 23.5f, R.drawable.mine22),
	MINE24(23.5f, 23.5f, R.drawable.mine23),
	MINE25(23.5f, 23.5f, R.drawable.mine24),
	MINESHRAPNEL(32, 31, R.drawable.minepiece),
	MINESHRAPNEL2(32, 31, R.drawable.minepiece2),
	
	BUFFDAMAGE(32, 32, R.drawable.buffdamage),
	BUFFHEALTH(32, 32, R.drawable.buffhealth),
	
	/**
	 * MOON is 126 by 124 and ASTEROIDSMALL 46 by 47; SPACECREATURE between them shares the 1 by 1
	 * emptyimage drawable.
	 */
	MOON(126, 124, R.drawable.moon),
	SPACECREATURE(1, 1, R.drawable.emptyimage),
	ASTEROIDSMALL(46, 47, R.drawable.asteroidsmall),
	
	/**
	 * Eight ice cloud entries share 256 by 256.
	 */
	ICECLOUD1(256, 256, R.drawable.icecloud1),
	ICECLOUD2(256, 256, R.drawable.icecloud2),
	ICECLOUD3(256, 256, R.drawable.icecloud3),
	ICECLOUD4(256, 256, R.drawable.icecloud4),
	ICECLOUD5(256, 256, R.drawable.icecloud5),
	ICECLOUD6(256, 256, R.drawable.icecloud6),
	ICECLOUD7(256, 256, R.drawable.icecloud7),
	ICECLOUD8(256, 256, R.drawable.icecloud8),
	
	/**
	 * The pivot is 38 by 48 and the frame and four colour bars are 189 by 48, so all HP bar pieces
	 * share the height 48 and the coloured bars match the frame exactly.
	 */
	HPBARPIVOT(38, 48, R.drawable.hpbarpivot),
	HPBARFRAME(189, 48, R.drawable.hpbarframe),
	HPBARGREEN(189, 48, R.drawable.hpbargreen),
	HPBARYELLOW(189, 48, R.drawable.hpbaryellow),
	HPBARRED(189, 48, R.drawable.hpbarred),
	HPBARORANGE(189, 48, R.drawable.hpbarorange),
	
	EMPTYIMAGE(1, 1, R.drawable.emptyimage),
	STANDARDTRAIL(64, 64, R.drawable.standardtrail),
	STUNTRAIL(64, 64, R.drawable.stuntrail),
	
	/**
	 * CREW1SPIN1 has ten frames from russian_spin and CREW1SPIN2 eight from russian_tumble; CREW3
	 * below follows the same ten and eight split, and no CREW2 constants exist.
	 */
	CREW1SPIN1_1(64, 64, R.drawable.russian_spin001),
	CREW1SPIN1_2(64, 64, R.drawable.russian_spin002),
	CREW1SPIN1_3(64, 64, R.drawable.russian_spin003),
	CREW1SPIN1_4(64, 64, R.drawable.russian_spin004),
	CREW1SPIN1_5(64, 64, R.drawable.russian_spin005),
	CREW1SPIN1_6(64, 64, R.drawable.russian_spin006),
	CREW1SPIN1_7(64, 64, R.drawable.russian_spin007),
	CREW1SPIN1_8(64, 64, R.drawable.russian_spin008),
	CREW1SPIN1_9(64, 64, R.drawable.russian_spin009),
	CREW1SPIN1_10(64, 64, R.drawable.russian_spin010),
	CREW1SPIN2_1(64, 64, R.drawable.russian_tumble001),
	CREW1SPIN2_2(64, 64, R.drawable.russian_tumble002),
	CREW1SPIN2_3(64, 64, R.drawable.russian_tumble003),
	CREW1SPIN2_4(64, 64, R.drawable.russian_tumble004),
	CREW1SPIN2_5(64, 64, R.drawable.russian_tumble005),
	CREW1SPIN2_6(64, 64, R.drawable.russian_tumble006),
	CREW1SPIN2_7(64, 64, R.drawable.russian_tumble007),
	CREW1SPIN2_8(64, 64, R.drawable.russian_tumble008),
	
	CREW3SPIN1_1(64, 64, R.drawable.alienfling1),
	CREW3SPIN1_2(64, 64, R.drawable.alienfling2),
	CREW3SPIN1_3(64, 64, R.drawable.alienfling3),
	CREW3SPIN1_4(64, 64, R.drawable.alienfling4),
	CREW3SPIN1_5(64, 64, R.drawable.alienfling5),
	CREW3SPIN1_6(64, 64, R.drawable.alienfling6),
	CREW3SPIN1_7(64, 64, R.drawable.alienfling7),
	CREW3SPIN1_8(64, 64, R.drawable.alienfling8),
	CREW3SPIN1_9(64, 64, R.drawable.alienfling9),
	CREW3SPIN1_10(64, 64, R.drawable.alienfling10),
	CREW3SPIN2_1(64, 64, R.drawable.alienspin1),
	CREW3SPIN2_2(64, 64, R.drawable.alienspin2),
	CREW3SPIN2_3(64, 64, R.drawable.alienspin3),
	CREW3SPIN2_4(64, 64, R.drawable.alienspin4),
	CREW3SPIN2_5(64, 64, R.drawable.alienspin5),
	CREW3SPIN2_6(64, 64, R.drawable.alienspin6),
	CREW3SPIN2_7(64, 64, R.drawable.alienspin7),
	CREW3SPIN2_8(64, 64, R.drawable.alienspin8),
	
	/**
	 * The meter and its top layer share 128 by 128.
	 */
	AIRTIMEMETER(128, 128, R.drawable.airtimemeter),
	AIRTIMETOP(128, 128, R.drawable.airtimemetertop),
	
	/**
	 * ICE and ICEPROJECTILES share 64 by 55.5.
	 */
	ICE(64, 55.5f, R.drawable.ice),
	ICEPROJECTILES(64, 55.5f, R.drawable.ice4projectiles),
	
	/**
	 * Five stat tabs share 146 by 38, five weapon rings 64 by 64, and ten crosshairs 101 by 101.
	 */
	STATSBAR1(146, 38, R.drawable.stattab1),
	STATSBAR2(146, 38, R.drawable.stattab2),
	STATSBAR3(146, 38, R.drawable.stattab3),
	STATSBAR4(146, 38, R.drawable.stattab4),
	STATSBAR5(146, 38, R.drawable.stattab5),
	
	WEAPONRING1(64, 64, R.drawable.weaponring1),
	WEAPONRING2(64, 64, R.drawable.weaponring2),
	WEAPONRING3(64, 64, R.drawable.weaponring3),
	WEAPONRING4(64, 64, R.drawable.weaponring4),
	WEAPONRING5(64, 64, R.drawable.weaponring5),
	
	CROSSHAIR1(101, 101, R.drawable.crosshair1),
	CROSSHAIR2(101, 101, R.drawable.crosshair2),
	CROSSHAIR3(101, 101, R.drawable.crosshair3),
	CROSSHAIR4(101, 101, R.drawable.crosshair4),
	CROSSHAIR5(101, 101, R.drawable.crosshair5),
	CROSSHAIR6(101, 101, R.drawable.crosshair6),
	CROSSHAIR7(101, 101, R.drawable.crosshair7),
	CROSSHAIR8(101, 101, R.drawable.crosshair8),
	CROSSHAIR9(101, 101, R.drawable.crosshair9),
	CROSSHAIR10(101, 101, R.drawable.crosshair10),
	/**
	 * CROSSHAIRREDX is 56 by 64 rather than the 101 by 101 of the numbered crosshairs.
	 */
	CROSSHAIRREDX(56, 64, R.drawable.crosshairx),
	TRAJECTORYTRAIL(32, 32, R.drawable.trajectorytrail),
	
	//Items
	ITEM_ASTEROID_BONUS_I(128, 111, R.drawable.asteroids_t1),
	ITEM_ASTEROID_BONUS_II(128, 111, R.drawable.asteroids_t2),
	ITEM_ASTEROID_BONUS_III(128, 111, R.drawable.asteroids_t3),
	ITEM_ASTEROID_BONUS_IV(128, 111, R.drawable.asteroids_t4),
	ITEM_ASTEROID_BONUS_V(128, 111, R.drawable.asteroids_t5),
	ITEM_HEALTH_BONUS_I(128, 111, R.drawable.health_t1),
	ITEM_HEALTH_BONUS_II(128, 111, R.drawable.health_t2),
	ITEM_HEALTH_BONUS_III(128, 111, R.drawable.health_t3),
	ITEM_HEALTH_BONUS_IV(128, 111, R.drawable.health_t4),
	ITEM_HEALTH_BONUS_V(128, 111, R.drawable.health_t5),
	ITEM_MULT_BONUS_I(128, 111, R.drawable.multi_t1),
	ITEM_MULT_BONUS_II(128, 111, R.drawable.multi_t2),
	ITEM_MULT_BONUS_III(128, 111, R.drawable.multi_t3),
	ITEM_MULT_BONUS_IV(128, 111, R.drawable.multi_t4),
	ITEM_MULT_BONUS_V(128, 111, R.drawable.multi_t5),
	ITEM_MINES_BONUS_I(128, 111, R.drawable.mine_t1),
	ITEM_MINES_BONUS_II(128, 111, R.drawable.mine_t2),
	ITEM_MINES_BONUS_III(128, 111, R.drawable.mine_t3),
	ITEM_MINES_BONUS_IV(128, 111, R.drawable.mine_t4),
	ITEM_MINES_BONUS_V(128, 111, R.drawable.mine_t5),
	ITEM_XP_BONUS_I(128, 111, R.drawable.xp_t1),
	ITEM_XP_BONUS_II(128, 111, R.drawable.xp_t2),
	ITEM_XP_BONUS_III(128, 111, R.drawable.xp_t3),
	ITEM_CREW_REINFORCEMENTS_I(128, 111, R.drawable.crew_t1),
	ITEM_CREW_REINFORCEMENTS_II(128, 111, R.drawable.crew_t2),
	ITEM_CREW_REINFORCEMENTS_III(128, 111, R.drawable.crew_t3),
	ITEM_CREW_REINFORCEMENTS_IV(128, 111, R.drawable.crew_t4),
	ITEM_CREW_REINFORCEMENTS_V(128, 111, R.drawable.crew_t5),
	ITEM_DOG_GUN_UPGRADE_I(128, 111, R.drawable.dog_t1),
	ITEM_DOG_GUN_UPGRADE_II(128, 111, R.drawable.dog_t2),
	ITEM_DOG_GUN_UPGRADE_III(128, 111, R.drawable.dog_t3),
	ITEM_DOG_GUN_UPGRADE_IV(128, 111, R.drawable.dog_t4),
	ITEM_DOG_GUN_UPGRADE_V(128, 111, R.drawable.dog_t5),
	ITEM_ICE_GUN_UPGRADE_I(128, 111, R.drawable.ice_t1),
	ITEM_ICE_GUN_UPGRADE_II(128, 111, R.drawable.ice_t2),
	ITEM_ICE_GUN_UPGRADE_III(128, 111, R.drawable.ice_t3),
	ITEM_ICE_GUN_UPGRADE_IV(128, 111, R.drawable.ice_t4),
	ITEM_ICE_GUN_UPGRADE_V(128, 111, R.drawable.ice_t5),
	ITEM_REFLECTOR_GUN_UPGRADE_I(128, 111, R.drawable.deflector_gun_t1),
	ITEM_REFLECTOR_GUN_UPGRADE_II(128, 111, R.drawable.deflector_gun_t2),
	ITEM_REFLECTOR_GUN_UPGRADE_III(128, 111, R.drawable.deflector_gun_t3),
	ITEM_REFLECTOR_GUN_UPGRADE_IV(128, 111, R.drawable.deflector_gun_t4),
	ITEM_REFLECTOR_GUN_UPGRADE_V(128, 111, R.drawable.deflector_gun_t5),
	ITEM_STANDARD_GUN_UPGRADE_I(128, 111, R.drawable.red_t1),
	ITEM_STANDARD_GUN_UPGRADE_II(128, 111, R.drawable.red_t2),
	ITEM_STANDARD_GUN_UPGRADE_III(128, 111, R.drawable.red_t3),
	ITEM_STANDARD_GUN_UPGRADE_IV(128, 111, R.drawable.red_t4),
	ITEM_STANDARD_GUN_UPGRADE_V(128, 111, R.drawable.red_t5),
	ITEM_TRI_GUN_UPGRADE_I(128, 111, R.drawable.vodka_t1),
	ITEM_TRI_GUN_UPGRADE_II(128, 111, R.drawable.vodka_t2),
	ITEM_TRI_GUN_UPGRADE_III(128, 111, R.drawable.vodka_t3),
	ITEM_TRI_GUN_UPGRADE_IV(128, 111, R.drawable.vodka_t4),
	ITEM_TRI_GUN_UPGRADE_V(128, 111, R.drawable.vodka_t5),
	ITEM_BEAR_GUN_UPGRADE_I(128, 111, R.drawable.bear_t1),
	ITEM_BEAR_GUN_UPGRADE_II(128, 111, R.drawable.bear_t2),
	ITEM_BEAR_GUN_UPGRADE_III(128, 111, R.drawable.bear_t3),
	ITEM_BEAR_GUN_UPGRADE_IV(128, 111, R.drawable.bear_t4),
	ITEM_BEAR_GUN_UPGRADE_V(128, 111, R.drawable.bear_t5),
	EMPTYITEM(128, 111, R.drawable.slot_ingame),
	
	/**
	 * WEAPONBAR is 64 by 16.
	 */
	WEAPONBAR(64, 16, R.drawable.weaponbar),
	
	/**
	 * Six arrow entries share 108 by 46.
	 */
	CROSSHAIRARROW1(108, 46, R.drawable.crosshairarrow1),
	CROSSHAIRARROW2(108, 46, R.drawable.crosshairarrow2),
	CROSSHAIRARROW3(108, 46, R.drawable.crosshairarrow3),
	CROSSHAIRARROW4(108, 46, R.drawable.crosshairarrow4),
	CROSSHAIRARROW5(108, 46, R.drawable.crosshairarrow5),
	CROSSHAIRARROW6(108, 46, R.drawable.crosshairarrow6),
	
	/**
	 * WINSIGN is 384 wide and LOSESIGN 320, both 96 high, so centring either sign needs its own
	 * width.
	 */
	WINSIGN(384, 96, R.drawable.winsign),
	LOSESIGN(320, 96, R.drawable.losesign),
	
	/**
	 * Ten multiplier entries share 64 by 64 and name multiplier1 to multiplier10.
	 */
	MULT1(64, 64, R.drawable.multiplier1),
	MULT2(64, 64, R.drawable.multiplier2),
	MULT3(64, 64, R.drawable.multiplier3),
	MULT4(64, 64, R.drawable.multiplier4),
	MULT5(64, 64, R.drawable.multiplier5),
	MULT6(64, 64, R.drawable.multiplier6),
	MULT7(64, 64, R.drawable.multiplier7),
	MULT8(64, 64, R.drawable.multiplier8),
	MULT9(64, 64, R.drawable.multiplier9),
	MULT10(64, 64, R.drawable.multiplier10),
	
	//Candy
	CANDYSTANDARDPORTRAIT(59.5f, 57.5f, R.drawable.candy_standard_portrait),
	/**
	 * The candy stand sizes repeat the plain stand sizes exactly, but some portraits differ:
	 * CANDYSTANDARDPORTRAIT above is 59.5 by 57.5 against STANDARDPORTRAIT's 59.5 by 51.5. The
	 * candy set has no electric entries.
	 */
	CANDYSTUNPORTRAIT(62.5f, 60, R.drawable.candy_stun_portrait),
	CANDYTRIPORTRAIT(62, 64, R.drawable.candy_tri_portrait),
	CANDYSPLASHPORTRAIT(52.5f, 64, R.drawable.candy_splash_portrait),
	CANDYREFLECTPORTRAIT(58.5f, 64, R.drawable.candy_reflect_portrait),
	CANDYSTANDWEAPONSTANDARD(37.5f, 34, R.drawable.candy_standard_stand),
	CANDYSTANDWEAPONSTUN(36, 35.75f, R.drawable.candy_stun_stand),
	CANDYSTANDWEAPONTRI(35.75f, 19.25f, R.drawable.candy_tri_stand),
	CANDYSTANDWEAPONSPLASH(46.5f, 31.75f, R.drawable.candy_splash_stand),
	CANDYSTANDWEAPONREFLECT(46.75f, 28.75f, R.drawable.candy_reflect_stand),
	CANDYWEAPONSTANDARD(58.75f, 43.25f, R.drawable.candy_standard_top),
	CANDYWEAPONSTUN(61.75f, 45.75f, R.drawable.candy_stun_top),
	CANDYWEAPONTRI(58, 39.5f, R.drawable.candy_tri_top),
	CANDYWEAPONSPLASH(45, 49, R.drawable.candy_splash_top),
	CANDYWEAPONREFLECT(64, 64, R.drawable.candy_reflect_top),
	CANDYPROJECTILESTANDARD(29.5f, 23.5f, R.drawable.candy_standard_projectile),
	CANDYPROJECTILESTUN(57.5f, 45, R.drawable.candy_stun_projectile),
	CANDYPROJECTILETRI(25, 26, R.drawable.candy_tri_projectile),
	CANDYPROJECTILESPLASH(63.5f, 56.5f, R.drawable.candy_splash_projectile),
	CANDYTRI_SPECIAL1(16.5f, 13.5f, R.drawable.candy_tri_projectile_small),
	CANDYTRI_SPECIAL2(16.5f, 13.5f, R.drawable.candy_tri_projectile_small2),
	CANDYTRI_SPECIAL3(16.5f, 13.5f, R.drawable.candy_tri_projectile_small3),
	CANDYSPLASH_BOMB(30.5f, 20.5f, R.drawable.candy_splash_bomb),
	
	//Birds
	BIRDSSTANDARDPORTRAIT(64, 64, R.drawable.birds_standard_portrait),
	/**
	 * The birds set uses one BIRDSSTANDWEAPON for most weapons and a separate stand only for
	 * reflect; all five portraits are 64 by 64.
	 */
	BIRDSSTUNPORTRAIT(64, 64, R.drawable.birds_stun_portrait),
	BIRDSTRIPORTRAIT(64, 64, R.drawable.birds_tri_portrait),
	BIRDSSPLASHPORTRAIT(64, 64, R.drawable.birds_splash_portrait),
	BIRDSREFLECTPORTRAIT(64, 64, R.drawable.birds_reflect_portrait),
	BIRDSSTANDWEAPON(32, 53.5f, R.drawable.birds_stand),
	BIRDSSTANDWEAPONREFLECT(51, 39.5f, R.drawable.birds_reflect_stand),
	BIRDSWEAPONSTANDARD(40, 45.5f, R.drawable.birds_standard_top),
	BIRDSWEAPONSTUN(40, 42, R.drawable.birds_stun_top),
	BIRDSWEAPONTRI(64, 57.5f, R.drawable.birds_tri_top),
	BIRDSWEAPONSPLASH(40.5f, 64, R.drawable.birds_splash_top),
	BIRDSWEAPONREFLECT(30.5f, 61.5f, R.drawable.birds_reflect_top),
	BIRDSTRI_SPECIAL1(30.5f, 32, R.drawable.birds_tri_projectile_small),
	BIRDSTRI_SPECIAL2(22.5f, 32, R.drawable.birds_tri_projectile_small2),
	BIRDSTRI_SPECIAL3(31.5f, 32, R.drawable.birds_tri_projectile_small3),
	BIRDSSPLASH_BOMB(32, 23.5f, R.drawable.birds_splash_bomb),
	
	//Bear
	BEAR_EXPLOSION1(64, 64, R.drawable.bear_frame1),
	/**
	 * Nine bear explosion frames share 64 by 64, followed by single projectile, stand, weapon and
	 * portrait images, each with its own size.
	 */
	BEAR_EXPLOSION2(64, 64, R.drawable.bear_frame2),
	BEAR_EXPLOSION3(64, 64, R.drawable.bear_frame3),
	BEAR_EXPLOSION4(64, 64, R.drawable.bear_frame4),
	BEAR_EXPLOSION5(64, 64, R.drawable.bear_frame5),
	BEAR_EXPLOSION6(64, 64, R.drawable.bear_frame6),
	BEAR_EXPLOSION7(64, 64, R.drawable.bear_frame7),
	BEAR_EXPLOSION8(64, 64, R.drawable.bear_frame8),
	BEAR_EXPLOSION9(64, 64, R.drawable.bear_frame9),
	BEAR_PROJECTILE(64, 58, R.drawable.bear_projectile),
	BEAR_STAND(40, 38, R.drawable.bear_stand),
	BEAR_WEAPON(64, 39, R.drawable.bear_weapon),
	BEAR_PORTRAIT(64, 52, R.drawable.bear_portrait),
	
	//Store bundles
	BUNDLE_SINGLEPLAYER(187, 224, R.drawable.bundle_singleplayer),
	/**
	 * The ten store bundle entries share 187 by 224; BUNDLE_SWEETREVENGE names the bundle_sweets
	 * drawable.
	 */
	BUNDLE_ITEMS_BASIC(187, 224, R.drawable.bundle_items_basic),
	BUNDLE_ITEMS_DELUXE(187, 224, R.drawable.bundle_items_deluxe),
	BUNDLE_ITEMS_EPIC(187, 224, R.drawable.bundle_items_epic),
	BUNDLE_NIKITA_BASIC(187, 224, R.drawable.bundle_nikitabasic),
	BUNDLE_NIKITA_DELUXE(187, 224, R.drawable.bundle_nikitadeluxe),
	BUNDLE_PIGMENACE(187, 224, R.drawable.bundle_pigmenace),
	BUNDLE_SWEETREVENGE(187, 224, R.drawable.bundle_sweets),
	BUNDLE_ROBOT_BASIC(187, 224, R.drawable.bundle_robotbasic),
	BUNDLE_ROBOT_DELUXE(187, 224, R.drawable.bundle_robotdeluxe),
	
	/**
	 * The five charge images share 64 by 64; STUN, TRI and SPLASH name the ice, vodka and dog
	 * drawables.
	 */
	WEAPON_CHARGE_STANDARD(64, 64, R.drawable.weapon_charge_standard),
	WEAPON_CHARGE_STUN(64, 64, R.drawable.weapon_charge_ice),
	WEAPON_CHARGE_TRI(64, 64, R.drawable.weapon_charge_vodka),
	WEAPON_CHARGE_SPLASH(64, 64, R.drawable.weapon_charge_dog),
	/**
	 * This is the last constant, so it has no trailing comma and the semicolon after it ends the
	 * list; a new constant appended here needs a comma added to this line.
	 */
	WEAPON_CHARGE_BEAR(64, 64, R.drawable.weapon_charge_bear)
	
;
	/**
	 * All three fields are public and not final, and each enum constant exists once, so a write to
	 * one of them from anywhere changes the value every user of that constant sees. The zero
	 * initializers run before the constructor body, which then overwrites all three, so no
	 * constant keeps the zero.
	 */
	public float width = 0;
	/**
	 * Height is stored as a float for the same reason as width: many entries, such as 23.5f or
	 * 55.5f, have fractional sizes.
	 */
	public float height = 0;
	/**
	 * The id comes from the generated R class, whose values are assigned when resources are built,
	 * so the number means something only within that build.
	 */
	public int	resourceId = 0;
	
	/**
	 * Enum constructors are implicitly private and run once per constant, in declaration order,
	 * when the class is initialised. Passing an int literal such as 864 widens it to 864.0f.
	 */
	ImageResource(float width, float height, int id){
		this.width = width;
		this.height = height;
		this.resourceId = id;
	}
 }
