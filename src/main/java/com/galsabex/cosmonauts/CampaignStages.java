/*
 * Builds every single-player campaign battle, and a sandbox match, on one shared TextIconList
 * session, and records stage scores in ItemRegistry. init creates the session and a four-slot
 * weapon array, then registers the session with ItemRegistry's cache store. setStage or advance
 * stores the episode index and zero-based stage in static fields and calls loadStage. loadStage
 * looks up the Episode for that index and switches on it and on the stage, either configuring the
 * match inline or calling a private helper of the same shape: start the map, fill the weapon array
 * and set up two sides, place spawn entries from getUnits, and queue dialogue. getStatus compares
 * a finished score with the stored progress for the current stage and writes improvements back.
 */
package com.galsabex.cosmonauts;

/**
 * Every member is static and no instance is created here. The session, the loadout array and the
 * episode and stage position are therefore one set of values for the whole process, and a later
 * setStage call replaces the position an earlier caller set.
 */
public final class CampaignStages
{
	/**
	 * Public so other code can reach the match being configured. It is null until init runs. Each
	 * init call replaces it with a fresh TextIconList and registers that new object, so references
	 * taken before a second init keep pointing at the old session.
	 */
	public static TextIconList session;
	/**
	 * Scratch array reused for every setupSide call. setWeapons overwrites all four slots right
	 * before each call, and the same array object is handed to both sides. Its index is the weapon
	 * position, 0 to 3, in the order passed to setWeapons.
	 */
	private static WeaponType[] loadout;
	/**
	 * The stage is zero-based internally. The episode indexes ItemRegistry.episodes.
	 */
	private static int episode, stage;

	/**
	 * Must run before setStage, advance or startSandbox. Until then session and loadout are null,
	 * and the first session.startGame or setWeapons call throws NullPointerException. It leaves
	 * episode and stage alone, so a second call keeps the current position but drops the old
	 * session.
	 */
	public static void init()
	{
		// Four entries because setWeapons writes exactly indexes 0 to 3; a shorter array would
		// throw ArrayIndexOutOfBoundsException on the first setWeapons call.
		loadout=new WeaponType[4];
		session=new TextIconList();
		// The session is created before it is passed on, so the cache store receives the same
		// object that loadStage later configures, not null.
		ItemRegistry.getCacheStore().setCampaignPlayer(session);
	}

	/**
	 * Returns the raw index into ItemRegistry.episodes as given to setStage. advance never changes
	 * it, so moving to another episode needs a new setStage call.
	 */
	public static int getEpisode()
	{
		return episode;
	}

	/**
	 * Converts the stored zero-based stage for display: stored 0 gives 1, and the last case index
	 * in the switches, 17, gives 18. Code that needs the loadStage case index must subtract 1 from
	 * this value.
	 */
	public static int getStageNumber()
	{
		return stage+1;
	}

	/**
	 * Reads the stored mission value for the current episode and stage from ItemRegistry on every
	 * call instead of caching it here.
	 */
	public static int getProgress()
	{
		return ItemRegistry.getEpisodeMission(episode, stage);
	}

	/**
	 * Records a finished score and reports how it compares with what was stored before. It returns
	 * MIS_ALREADYUSED when the old value is 3, MIS_ACQUIRED when the score is exactly 3 and beats
	 * the old value, and MIS_AVAILABLE otherwise. A score that does not exceed the stored value
	 * writes nothing to ItemRegistry.
	 */
	public static MissionStatus getStatus(int score)
	{
		// Captured once before any write, so the checks below compare against the value from
		// before this score.
		final int current=getProgress();
		MissionStatus v=MissionStatus.MIS_AVAILABLE;
		// Checked against the old value only, so a stage that already held 3 reports
		// MIS_ALREADYUSED even for another 3. For example, current 3 and score 3 skips the store
		// below and returns MIS_ALREADYUSED.
		if(current==3)
			v=MissionStatus.MIS_ALREADYUSED;
		// a better score is stored; the following mission value is set to 0 if it has none yet
		if(score>current)
		{
			// n is one past the int that setEpisodeMission returns. The -1 check and the 0 write
			// therefore act on the mission value keyed by that number, not on episode or stage
			// directly.
			int n=ItemRegistry.setEpisodeMission(episode, stage, score)+1;
			if(ItemRegistry.getMissionValue(n)==-1)
				ItemRegistry.setMissionValue(n, 0);
			// Reached only when the score beat the stored value, so MIS_ACQUIRED means 3 was
			// reached on this attempt while the old value was lower. Current 1 and score 3 stores
			// 3 and returns MIS_ACQUIRED; current 1 and score 2 stores 2 and keeps MIS_AVAILABLE.
			if(score==3)
				v=MissionStatus.MIS_ACQUIRED;
		}
		// Worked cases: current 0 and score 0 writes nothing and returns MIS_AVAILABLE, and
		// current 2 and score 1 also writes nothing. Current 3 and score 5 writes 5 but still
		// returns MIS_ALREADYUSED, because the status was fixed from the old value and 5 is not 3.
		return v;
	}

	/**
	 * Stores the position without any range check and loads it at once. An episode index outside
	 * ItemRegistry.episodes throws ArrayIndexOutOfBoundsException inside loadStage after the
	 * fields were already written. A stage with no matching case configures nothing, yet
	 * getStageNumber and getStatus then refer to that stage.
	 */
	public static void setStage(int episode1, int stage1)
	{
		episode=episode1;
		stage=stage1;
		// loadStage takes no arguments and reads the static fields, so both assignments above have
		// to come first.
		loadStage();
	}

	/**
	 * Moves to the next stage of the same episode when the episode's minAge allows it. With minAge
	 * 18, stage 16 becomes 17 and the call returns true; a further call compares 18 > 18, returns
	 * false and changes nothing.
	 */
	public static boolean advance()
	{
		// The bound comes from the Episode record, not from the cases in loadStage, so the two
		// have to agree when stages are added. A stage index with no case loads nothing even
		// though advance returned true.
		if(ItemRegistry.episodes[episode].minAge>stage+1)
		{
			// Incremented before loadStage because loadStage reads the field; swapping the two
			// lines would reload the stage just finished.
			stage++;
			loadStage();
			return true;
		}
		// On false neither the stage field nor the session is touched, so the previous match setup
		// stays in place.
		return false;
	}

	/**
	 * Dispatches on the Episode found at the stored index, then on the zero-based stage. Each
	 * branch, inline or in a helper, calls session.startGame first, then sets up the side passed
	 * true and the side passed false, then places spawn entries and dialogue. An Episode value or
	 * stage number without a case falls out of both switches and configures nothing.
	 */
	private static void loadStage()
	{
		// Read fresh on every call, so a changed ItemRegistry.episodes entry takes effect at the
		// next load. A null entry makes the enum switch below throw NullPointerException.
		final Episode ep=ItemRegistry.episodes[episode];
		switch(ep)
		{
			// In this episode the true side is always VADIMSINGLEPLAYER in a CADETSHIP with 100.
			// The startGame flag is true exactly in the stages whose opponent is named "Dummy"
			// (cases 0 to 6 and 13 to 15) and false in the Boris stages. startSandbox follows the
			// same rule.
			case SPACEACADEMY:
				switch(stage)
				{
					// The only stage that uses BASICDUMMY and CREWDUMMY1; every later dummy stage
					// uses ADVANCEDUMMY with CREWDUMMY2.
					case 0:
						session.startGame(MapType.MT_EARTH, true, TutorialItem.TI_CROSSHAIRS);
						// The only weapon sits at index 1, with EMPTY_WEAPON in slots 0, 2 and 3;
						// slot positions are kept exactly as passed.
						setWeapons(WeaponType.EMPTY_WEAPON, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						// setupSide reads loadout as it stands at this call, which is why
						// setWeapons for this side runs immediately before it.
						session.setupSide(true, "Vadim", CrewMember.VADIMSINGLEPLAYER, ShipType.CADETSHIP, loadout, 100);
						// Overwrites all four shared slots for the opponent. It must stay after
						// the first setupSide call, or the true side would be set up with the
						// dummy's weapon.
						setWeapons(WeaponType.BASICDUMMY, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						// The last argument, 15, is repeated in setLevel on the dummy's slot 0
						// below. The dummy stages keep the two numbers equal (15, 20, 50, 100,
						// 30), so change them together.
						session.setupSide(false, "Dummy", CrewMember.CREWDUMMY1, ShipType.EMPTYSHIP, loadout, 15);
						// This reads the loadouts of the dummy side, so it must come after that
						// side's addCombatant.
						PlayerLoadout[] pl=session.getInactiveBoard().getSlots();
						// Every dummy stage applies the same offset pair, 1000 and -375, to slot 0
						// of the opponent's board after that side is set up; no other slot is
						// changed.
						pl[0].setOffset(1000, -375);
						pl[0].setLevel(15);
						// Five entries are queued in call order, all with the CREWPORTRAITKROJACK
						// portrait and no subtitle.
						session.addItem(ImageResource.CREWPORTRAITKROJACK, "Cadet Vadim, welcome to the Space Academy. I am Lt. Commander Krojack.");
						session.addItem(ImageResource.CREWPORTRAITKROJACK, "Our conquest of outer space was interrupted by hostile, and surprisingly cute, aliens!");
						session.addItem(ImageResource.CREWPORTRAITKROJACK, "Central Command wants us to resume the fight as soon as possible.");
						session.addItem(ImageResource.CREWPORTRAITKROJACK, "First, you need combat training.");
						session.addItem(ImageResource.CREWPORTRAITKROJACK, "Use the crosshairs to aim your shot then tap the crosshair to fire!");
						break;
					case 1:
						// Same setup as stage 0, except the opponent uses CREWDUMMY2, ADVANCEDUMMY
						// and 20, and the tutorial item becomes TI_MULTCANISTER.
						session.startGame(MapType.MT_EARTH, true, TutorialItem.TI_MULTCANISTER);
						setWeapons(WeaponType.EMPTY_WEAPON, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(true, "Vadim", CrewMember.VADIMSINGLEPLAYER, ShipType.CADETSHIP, loadout, 100);
						setWeapons(WeaponType.ADVANCEDUMMY, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(false, "Dummy", CrewMember.CREWDUMMY2, ShipType.EMPTYSHIP, loadout, 20);
						// pl is assigned here without a declaration because Java scopes a variable
						// declared in one case across the rest of the same switch block. The
						// declaration in case 0 must stay in this inner switch and above its uses,
						// even though case 0's assignment never runs on this path.
						pl=session.getInactiveBoard().getSlots();
						pl[0].setOffset(1000, -375);
						pl[0].setLevel(20);
						// Only spawn entry 0 is set, by index on the array getUnits returns;
						// entries not set here are not touched by this stage.
						session.getUnits()[0].set(0, 680, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
						session.addItem(ImageResource.CREWPORTRAITKROJACK, "Use objects in space to your advantage!");
						session.addItem(ImageResource.CREWPORTRAITKROJACK, "Shooting through red canisters will make your projectile do more damage!");
						break;
					case 2:
						// TI_EMPTY is passed as the tutorial item, yet three dialogue entries are
						// still queued; the tutorial item and the dialogue are set by separate
						// calls.
						session.startGame(MapType.MT_EARTH, true, TutorialItem.TI_EMPTY);
						setWeapons(WeaponType.EMPTY_WEAPON, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(true, "Vadim", CrewMember.VADIMSINGLEPLAYER, ShipType.CADETSHIP, loadout, 100);
						setWeapons(WeaponType.ADVANCEDUMMY, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(false, "Dummy", CrewMember.CREWDUMMY2, ShipType.EMPTYSHIP, loadout, 20);
						pl=session.getInactiveBoard().getSlots();
						pl[0].setOffset(1000, -375);
						pl[0].setLevel(20);
						// Same MT_BUFF_DOUBLE_COLLISION trigger as stage 1, but placed at negative
						// x and a lower y instead of on the x 0 line.
						session.getUnits()[0].set(-752.7777f, 182.70361f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
						session.addItem(ImageResource.CREWPORTRAITKROJACK, "An advanced targeting system is equipped in every ship in the fleet.");
						session.addItem(ImageResource.CREWPORTRAITKROJACK, "The white dots on either side of the green crosshairs show the projectile's trajectory.");
						session.addItem(ImageResource.CREWPORTRAITKROJACK, "Hold down the green crosshair and drag it around your screen to line up the perfect shot!");
						break;
					case 3:
						// First stage with MT_ASTEROIDLARGE; a single entry at su index 0.
						session.startGame(MapType.MT_EARTH, true, TutorialItem.TI_ASTEROID);
						setWeapons(WeaponType.EMPTY_WEAPON, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(true, "Vadim", CrewMember.VADIMSINGLEPLAYER, ShipType.CADETSHIP, loadout, 100);
						setWeapons(WeaponType.ADVANCEDUMMY, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(false, "Dummy", CrewMember.CREWDUMMY2, ShipType.EMPTYSHIP, loadout, 20);
						pl=session.getInactiveBoard().getSlots();
						pl[0].setOffset(1000, -375);
						pl[0].setLevel(20);
						session.getUnits()[0].set(771.29626f, 239.74066f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
						session.addItem(ImageResource.CREWPORTRAITKROJACK, "When a projectile hits a red asteroid, the asteroid will split in two.");
						session.addItem(ImageResource.CREWPORTRAITKROJACK, "See if you can use this to your advantage!");
						break;
					case 4:
						// Sets no spawn entries at all, so getUnits is not called in this stage.
						session.startGame(MapType.MT_EARTH, true, TutorialItem.TI_REDTAP);
						setWeapons(WeaponType.EMPTY_WEAPON, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(true, "Vadim", CrewMember.VADIMSINGLEPLAYER, ShipType.CADETSHIP, loadout, 100);
						setWeapons(WeaponType.ADVANCEDUMMY, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(false, "Dummy", CrewMember.CREWDUMMY2, ShipType.EMPTYSHIP, loadout, 20);
						pl=session.getInactiveBoard().getSlots();
						pl[0].setOffset(1000, -375);
						pl[0].setLevel(20);
						session.addItem(ImageResource.CREWPORTRAITKROJACK, "All projectiles have special abilities.");
						session.addItem(ImageResource.CREWPORTRAITKROJACK, "Tap the screen while a projectile is in space to unleash the ability.");
						session.addItem(ImageResource.CREWPORTRAITKROJACK, "The Red Gun projectile gains a burst of speed and more damage.");
						session.addItem(ImageResource.CREWPORTRAITKROJACK, "Tap the screen right before your projectile hits the target - try it now!");
						break;
					case 5:
						// The dummy's value rises to 50 here, and two asteroid entries are placed.
						session.startGame(MapType.MT_EARTH, true, TutorialItem.TI_ASTEROIDRED);
						setWeapons(WeaponType.EMPTY_WEAPON, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(true, "Vadim", CrewMember.VADIMSINGLEPLAYER, ShipType.CADETSHIP, loadout, 100);
						setWeapons(WeaponType.ADVANCEDUMMY, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(false, "Dummy", CrewMember.CREWDUMMY2, ShipType.EMPTYSHIP, loadout, 50);
						pl=session.getInactiveBoard().getSlots();
						pl[0].setOffset(1000, -375);
						pl[0].setLevel(50);
						// su is declared here. Later cases of this inner switch assign it without
						// redeclaring and rely on this declaration's scope across the block, so
						// moving or removing it breaks them at compile time.
						SpawnConfig[] su=session.getUnits();
						su[0].set(571.29626f, 289.74066f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
						su[1].set(371.29626f, 419.74066f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
						session.addItem(ImageResource.CREWPORTRAITKROJACK, "The red projectile's special ability also allows it to burst through meteors!");
						break;
					case 6:
						// The dummy's value is 100. Of the three buff entries, the first is at x 0
						// and y about 1268, and the other two sit on either side near y 555.
						session.startGame(MapType.MT_EARTH, true, TutorialItem.TI_EMPTY);
						setWeapons(WeaponType.EMPTY_WEAPON, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(true, "Vadim", CrewMember.VADIMSINGLEPLAYER, ShipType.CADETSHIP, loadout, 100);
						setWeapons(WeaponType.ADVANCEDUMMY, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(false, "Dummy", CrewMember.CREWDUMMY2, ShipType.EMPTYSHIP, loadout, 100);
						pl=session.getInactiveBoard().getSlots();
						pl[0].setOffset(1000, -375);
						pl[0].setLevel(100);
						su=session.getUnits();
						su[0].set(0, 1267.8888f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
						su[1].set(-721.2963f, 553.07416f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
						su[2].set(750.25916f, 560.4815f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
						session.addItem(ImageResource.CREWPORTRAITKROJACK, "To look at the area around you, slide your finger around the screen.");
						session.addItem(ImageResource.CREWPORTRAITKROJACK, "There may be useful items and objects above you!");
						break;
					case 7:
						// Here the opponent is Boris rather than a dummy, so no dummy-side offset
						// or level override is applied.
						session.startGame(MapType.MT_EARTH, false, TutorialItem.TI_EMPTY);
						setWeapons(WeaponType.EMPTY_WEAPON, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(true, "Vadim", CrewMember.VADIMSINGLEPLAYER, ShipType.CADETSHIP, loadout, 100);
						// The opponent gets the same loadout and value as the true side, STANDARD
						// in slot 1 with 100, so the two sides differ only in name, crew and ship.
						setWeapons(WeaponType.EMPTY_WEAPON, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(false, "Boris", CrewMember.SINGLEPLAYER_BORIS, ShipType.CADETSHIPBORIS, loadout, 100);
						// su here reuses the declaration from stage 5; one buff high near x 0 and
						// one asteroid to the right.
						su=session.getUnits();
						su[0].set(-47.222046f, 1123.4447f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
						su[1].set(663.88904f, 464.18555f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
						session.addItem(ImageResource.CREWPORTRAITKROJACK, "Time to stop shooting dummies. Uh, sort of...");
						// addItemWithSubtitle carries a second portrait and string, here
						// CREWPORTRAITBORIS, inside one entry; addItem carries one.
						session.addItemWithSubtitle(ImageResource.CREWPORTRAITKROJACK, "Use what you have learned so far to try and defeat Boris, your fellow cadet.", ImageResource.CREWPORTRAITBORIS, "I must break you.");
						break;
					case 8:
						session.startGame(MapType.MT_EARTH, false, TutorialItem.TI_ICETAP);
						// The true side's weapon becomes STUN, still at slot 1, with TI_ICETAP; no
						// spawn entries are set in this stage.
						setWeapons(WeaponType.EMPTY_WEAPON, WeaponType.STUN, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(true, "Vadim", CrewMember.VADIMSINGLEPLAYER, ShipType.CADETSHIP, loadout, 100);
						setWeapons(WeaponType.EMPTY_WEAPON, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(false, "Boris", CrewMember.SINGLEPLAYER_BORIS, ShipType.CADETSHIPBORIS, loadout, 100);
						session.addItem(ImageResource.CREWPORTRAITKROJACK, "Nice job. Hmmm. Boris really hates you now. That's not good. He is large. And mean.");
						session.addItemWithSubtitle(ImageResource.CREWPORTRAITKROJACK, "Anyway, time to try our Ice Gun. Its projectiles can freeze and disable enemy guns.", ImageResource.CREWPORTRAITBORIS, "My newfound, but deep and burning, hatred of you will melt the ice, little man.");
						break;
					case 9:
						session.startGame(MapType.MT_EARTH, false, TutorialItem.TI_CLOUDIMMUNE);
						// First stage where the true side has two weapons, STANDARD at slot 0 and
						// STUN at slot 1. Four MT_ICECLOUD entries are placed at su 0 to 3.
						setWeapons(WeaponType.STANDARD, WeaponType.STUN, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(true, "Vadim", CrewMember.VADIMSINGLEPLAYER, ShipType.CADETSHIP, loadout, 100);
						setWeapons(WeaponType.EMPTY_WEAPON, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(false, "Boris", CrewMember.SINGLEPLAYER_BORIS, ShipType.CADETSHIPBORIS, loadout, 100);
						su=session.getUnits();
						su[0].set(374.4574f, 561.8267f, MapTrigger.MT_ICECLOUD, true, 0);
						su[1].set(863.3462f, 734.04895f, MapTrigger.MT_ICECLOUD, true, 0);
						su[2].set(-652.7777f, 382.7036f, MapTrigger.MT_ICECLOUD, true, 0);
						su[3].set(-952.7777f, 482.7036f, MapTrigger.MT_ICECLOUD, true, 0);
						session.addItem(ImageResource.CREWPORTRAITKROJACK, "Ice clouds freeze and slow all non-ice projectiles.");
						session.addItem(ImageResource.CREWPORTRAITKROJACK, "However, the Ice Gun's projectiles can safely pass through ice clouds.");
						session.addItem(ImageResource.CREWPORTRAITKROJACK, "Select the Ice Gun and shoot through the clouds.");
						session.addItem(ImageResource.CREWPORTRAITKROJACK, "You can change guns by tapping them directly,");
						session.addItem(ImageResource.CREWPORTRAITKROJACK, "or tapping the arrows on the weapon select cockpit screen.");
						break;
					case 10:
						// Nine spawn entries, su 0 to 8, so getUnits must return at least nine or
						// this case throws ArrayIndexOutOfBoundsException. Two of them are
						// MT_BUFF_HEAL on the x 0 line, at y 680 and 400.
						session.startGame(MapType.MT_EARTH, false, TutorialItem.TI_HEALCANISTER);
						setWeapons(WeaponType.EMPTY_WEAPON, WeaponType.STUN, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(true, "Vadim", CrewMember.VADIMSINGLEPLAYER, ShipType.CADETSHIP, loadout, 100);
						// The opponent now has STANDARD in slots 0 and 1, the first Boris stage
						// with two weapons on that side.
						setWeapons(WeaponType.STANDARD, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(false, "Boris", CrewMember.SINGLEPLAYER_BORIS, ShipType.CADETSHIPBORIS, loadout, 100);
						su=session.getUnits();
						su[0].set(-799.61707f, 500.7154f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
						su[1].set(-547.2223f, 945.6663f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
						su[2].set(456.48132f, 964.18475f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
						su[3].set(663.34607f, 467.38208f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
						su[4].set(274.4574f, 511.82672f, MapTrigger.MT_ICECLOUD, true, 0);
						su[5].set(363.3462f, 734.04895f, MapTrigger.MT_ICECLOUD, true, 0);
						su[6].set(-47.222656f, 1338.2593f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
						su[7].set(0, 680, MapTrigger.MT_BUFF_HEAL, true, 0);
						su[8].set(0, 400, MapTrigger.MT_BUFF_HEAL, true, 0);
						session.addItem(ImageResource.CREWPORTRAITKROJACK, "Oh my - I'd hate to see what you would do to each other with real weapons...");
						session.addItem(ImageResource.CREWPORTRAITKROJACK, "That reminds me - if your ship takes damage during a fight,");
						session.addItem(ImageResource.CREWPORTRAITKROJACK, "you can shoot through green canisters to regain some of your ship's health.");
						break;
					case 11:
						session.startGame(MapType.MT_EARTH, false, TutorialItem.TI_TRITAP);
						// Introduces TRI at slot 1 for the true side with TI_TRITAP. Three buff
						// entries cluster near x 0 and one sits far to the left.
						setWeapons(WeaponType.EMPTY_WEAPON, WeaponType.TRI, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(true, "Vadim", CrewMember.VADIMSINGLEPLAYER, ShipType.CADETSHIP, loadout, 100);
						setWeapons(WeaponType.STANDARD, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(false, "Boris", CrewMember.SINGLEPLAYER_BORIS, ShipType.CADETSHIPBORIS, loadout, 100);
						su=session.getUnits();
						su[0].set(-91.66626f, 753.0741f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
						su[1].set(-687.96265f, 390.11105f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
						su[2].set(-6.481201f, 638.25916f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
						su[3].set(26.85205f, 723.44434f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
						session.addItem(ImageResource.CREWPORTRAITKROJACK, "The Molotov Thrower can rain fire on your opponents.");
						session.addItemWithSubtitle(ImageResource.CREWPORTRAITKROJACK, "Tap the screen while the projectile is in space to split it into multiple projectiles.", ImageResource.CREWPORTRAITBORIS, "My pershonal favorite... *hiccup*");
						break;
					case 12:
						session.startGame(MapType.MT_EARTH, false, TutorialItem.TI_EMPTY);
						setWeapons(WeaponType.EMPTY_WEAPON, WeaponType.TRI, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(true, "Vadim", CrewMember.VADIMSINGLEPLAYER, ShipType.CADETSHIP, loadout, 100);
						setWeapons(WeaponType.STANDARD, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(false, "Boris", CrewMember.SINGLEPLAYER_BORIS, ShipType.CADETSHIPBORIS, loadout, 100);
						su=session.getUnits();
						// Three asteroids on the right side and one buff far above at (0, 1600);
						// this stage has no heal entry.
						su[0].set(681.865f, 604.41925f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
						su[1].set(881.8651f, 482.19708f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
						su[2].set(615.1986f, 400.71558f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
						su[3].set(0, 1600, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
						session.addItem(ImageResource.CREWPORTRAITKROJACK, "Remember to check your surroundings before you fire!");
						break;
					case 13:
						// Back to a dummy opponent, so the startGame flag returns to true and the
						// slot 0 offset and level are set again, this time with 30.
						session.startGame(MapType.MT_EARTH, true, TutorialItem.TI_MOONTAP);
						setWeapons(WeaponType.EMPTY_WEAPON, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(true, "Vadim", CrewMember.VADIMSINGLEPLAYER, ShipType.CADETSHIP, loadout, 100);
						setWeapons(WeaponType.ADVANCEDUMMY, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(false, "Dummy", CrewMember.CREWDUMMY2, ShipType.EMPTYSHIP, loadout, 30);
						pl=session.getInactiveBoard().getSlots();
						pl[0].setOffset(1000, -375);
						pl[0].setLevel(30);
						su=session.getUnits();
						// A single MT_PLANET entry, the first planet in this episode.
						su[0].set(226.85205f, 660.4816f, MapTrigger.MT_PLANET, true, 0);
						session.addItem(ImageResource.CREWPORTRAITKROJACK, "The longer a projectile is in space, the more damage it does.");
						session.addItem(ImageResource.CREWPORTRAITKROJACK, "Target the moon and use its gravitional orbit to keep the projectile in space for a longer period of time.");
						session.addItem(ImageResource.CREWPORTRAITKROJACK, "Tap the screen to release the projectile from the moon's orbit, just don't wait too long!");
						break;
					case 14:
						session.startGame(MapType.MT_EARTH, true, TutorialItem.TI_EMPTY);
						setWeapons(WeaponType.EMPTY_WEAPON, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(true, "Vadim", CrewMember.VADIMSINGLEPLAYER, ShipType.CADETSHIP, loadout, 100);
						setWeapons(WeaponType.ADVANCEDUMMY, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(false, "Dummy", CrewMember.CREWDUMMY2, ShipType.EMPTYSHIP, loadout, 100);
						pl=session.getInactiveBoard().getSlots();
						pl[0].setOffset(1000, -375);
						pl[0].setLevel(100);
						su=session.getUnits();
						// Three buffs rising from the left toward the planet, which is at su 3,
						// about 100 further right than in stage 13.
						su[0].set(-782.7777f, 182.70361f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
						su[1].set(-465.74066f, 481.2223f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
						su[2].set(-173.14807f, 641.963f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
						su[3].set(326.85205f, 660.4816f, MapTrigger.MT_PLANET, true, 0);
						session.addItem(ImageResource.CREWPORTRAITKROJACK, "Practice picking up red canisters and using the moon to increase your damage!");
						break;
					case 15:
						session.startGame(MapType.MT_EARTH, true, TutorialItem.TI_EMPTY);
						setWeapons(WeaponType.EMPTY_WEAPON, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(true, "Vadim", CrewMember.VADIMSINGLEPLAYER, ShipType.CADETSHIP, loadout, 100);
						setWeapons(WeaponType.ADVANCEDUMMY, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(false, "Dummy", CrewMember.CREWDUMMY2, ShipType.EMPTYSHIP, loadout, 100);
						pl=session.getInactiveBoard().getSlots();
						pl[0].setOffset(1000, -375);
						pl[0].setLevel(100);
						su=session.getUnits();
						// Two MT_PLANET entries and nothing else.
						su[0].set(-228.70374f, 882.7036f, MapTrigger.MT_PLANET, true, 0);
						su[1].set(426.85168f, 697.51843f, MapTrigger.MT_PLANET, true, 0);
						session.addItem(ImageResource.CREWPORTRAITKROJACK, "The air time meter on your cockpit screen shows the projectile's damage multiplier.");
						session.addItemWithSubtitle(ImageResource.CREWPORTRAITKROJACK, "Jump from moon to moon to reach a higher multiplier!", ImageResource.CREWPORTRAITBORIS, "Don't hurt yourself, little nubski.");
						break;
					case 16:
						// Last Boris stage before the finale; su 0 holds the first MT_MOON entry
						// in this episode.
						session.startGame(MapType.MT_EARTH, false, TutorialItem.TI_EMPTY);
						setWeapons(WeaponType.EMPTY_WEAPON, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(true, "Vadim", CrewMember.VADIMSINGLEPLAYER, ShipType.CADETSHIP, loadout, 100);
						setWeapons(WeaponType.EMPTY_WEAPON, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(false, "Boris", CrewMember.SINGLEPLAYER_BORIS, ShipType.CADETSHIPBORIS, loadout, 100);
						su=session.getUnits();
						su[0].set(-528.70374f, 382.7036f, MapTrigger.MT_MOON, true, 0);
						su[1].set(426.85168f, 697.51843f, MapTrigger.MT_PLANET, true, 0);
						su[2].set(-782.7777f, 182.70361f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
						session.addItem(ImageResource.CREWPORTRAITKROJACK, "Last practice round before your final test!");
						break;
					case 17:
						session.startGame(MapType.MT_EARTH, false, TutorialItem.TI_EMPTY);
						setWeapons(WeaponType.STANDARD, WeaponType.STUN, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(true, "Vadim", CrewMember.VADIMSINGLEPLAYER, ShipType.CADETSHIP, loadout, 100);
						setWeapons(WeaponType.STANDARD, WeaponType.STUN, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						// The only Boris stage where the opponent's value differs from 100: 150
						// here against 100 for the true side, and both sides hold STANDARD at slot
						// 0 and STUN at slot 1.
						session.setupSide(false, "Boris", CrewMember.SINGLEPLAYER_BORIS, ShipType.CADETSHIPBORIS, loadout, 150);
						su=session.getUnits();
						su[0].set(-776.8524f, 841.96265f, MapTrigger.MT_MOON, true, 0);
						su[1].set(567.5928f, 1016.0371f, MapTrigger.MT_MOON, true, 0);
						su[2].set(-554.62964f, 1182.7039f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
						su[3].set(-1106.4814f, 456.77777f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
						su[4].set(634.2594f, 545.6667f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
						su[5].set(0, 680, MapTrigger.MT_BUFF_HEAL, true, 0);
						session.addItem(ImageResource.CREWPORTRAITKROJACK, "Graduation time! You and Boris have the highest marks in your class.");
						session.addItemWithSubtitle(ImageResource.CREWPORTRAITKROJACK, "The winner of this dogfight will graduate with top honors.", ImageResource.CREWPORTRAITBORIS, "If he dies, he dies.");
						break;
				}
				// Without this break Java would fall through into the SECRETWEAPON case, and its
				// inner switch would set up a second match for the same stage index on top of this
				// one.
				break;
			// Every stage here uses MT_OPENSPACE, a false startGame flag and 150 for the true
			// side. Stages 0 to 14 are built inline and 15 to 17 by helpers.
			case SECRETWEAPON:
				switch(stage)
				{
					case 0:
						session.startGame(MapType.MT_OPENSPACE, false, TutorialItem.TI_EMPTY);
						setWeapons(WeaponType.EMPTY_WEAPON, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(true, "Vadim", CrewMember.VADIMSINGLEPLAYER, ShipType.CADETSHIP, loadout, 150);
						// The pirate side holds TRI at slot 0 and STANDARD at slot 1 in stages 0
						// to 5, with CADETPIRATESHIP and 100.
						setWeapons(WeaponType.TRI, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(false, "Pirate", CrewMember.CREWPIRATE, ShipType.CADETPIRATESHIP, loadout, 100);
						// A new su declaration is allowed because this inner switch is a separate
						// block from the SPACEACADEMY one; cases 1 to 14 below reuse it.
						SpawnConfig[] su=session.getUnits();
						su[0].set(-599.0742f, 941.9629f, MapTrigger.MT_PLANET, true, 0);
						su[1].set(-902.7779f, 667.8888f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
						su[2].set(0, 680, MapTrigger.MT_BUFF_HEAL, true, 0);
						// Four CREWPORTRAITNIKITA entries, the last of them with a
						// CREWPORTRAITBORIS subtitle, are followed by one CREWPORTRAITPIRATE
						// entry.
						session.addItem(ImageResource.CREWPORTRAITNIKITA, "Vadim! Boris! I am Captain Nikita, your squad leader.");
						session.addItem(ImageResource.CREWPORTRAITNIKITA, "Lt. Commander Krojak just informed us that space pirates have stolen our secret weapon.");
						session.addItem(ImageResource.CREWPORTRAITNIKITA, "They plan on selling the technology to the aliens. We cannot let this happen.");
						session.addItemWithSubtitle(ImageResource.CREWPORTRAITNIKITA, "Your first mission is to retreive the weapon at all costs!", ImageResource.CREWPORTRAITBORIS, "I don't need this puny man's help, I will get the weapon back myself.");
						session.addItem(ImageResource.CREWPORTRAITPIRATE, "Yee'll never catch us, ya grog addled, skirt wearing, bilge drinkers!");
						break;
					case 1:
						// Same sides as stage 0. The planet moves to the right and the buff to the
						// left, and the heal stays at (0, 680).
						session.startGame(MapType.MT_OPENSPACE, false, TutorialItem.TI_EMPTY);
						setWeapons(WeaponType.EMPTY_WEAPON, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(true, "Vadim", CrewMember.VADIMSINGLEPLAYER, ShipType.CADETSHIP, loadout, 150);
						setWeapons(WeaponType.TRI, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(false, "Pirate", CrewMember.CREWPIRATE, ShipType.CADETPIRATESHIP, loadout, 100);
						su=session.getUnits();
						su[0].set(545.3699f, 812.33264f, MapTrigger.MT_PLANET, true, 0);
						su[1].set(-810.1857f, 516.0364f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
						su[2].set(0, 680, MapTrigger.MT_BUFF_HEAL, true, 0);
						session.addItem(ImageResource.CREWPORTRAITNIKITA, "Vadim! Boris took off on his own.");
						session.addItem(ImageResource.CREWPORTRAITNIKITA, "Fight your way through the pirates and get that weapon back!");
						session.addItem(ImageResource.CREWPORTRAITNIKITA, "We will be out of radio contact for the next few missions - don't die!");
						break;
					case 2:
						// Stages 2 to 5 and 7 to 12 queue no dialogue; only the map, the sides and
						// the spawn entries are set.
						session.startGame(MapType.MT_OPENSPACE, false, TutorialItem.TI_EMPTY);
						setWeapons(WeaponType.EMPTY_WEAPON, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(true, "Vadim", CrewMember.VADIMSINGLEPLAYER, ShipType.CADETSHIP, loadout, 150);
						setWeapons(WeaponType.TRI, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(false, "Pirate", CrewMember.CREWPIRATE, ShipType.CADETPIRATESHIP, loadout, 100);
						su=session.getUnits();
						su[0].set(-773.14764f, 738.2593f, MapTrigger.MT_MOON, true, 0);
						su[1].set(12.0373535f, 1190.1112f, MapTrigger.MT_PLANET, true, 0);
						su[2].set(849.07446f, 1449.3706f, MapTrigger.MT_MOON, true, 0);
						su[3].set(0, 680, MapTrigger.MT_BUFF_HEAL, true, 0);
						break;
					case 3:
						// Two moons level at y about 701, a buff between and above them, a third
						// moon higher still, and the heal lower at (0, 400).
						session.startGame(MapType.MT_OPENSPACE, false, TutorialItem.TI_EMPTY);
						setWeapons(WeaponType.EMPTY_WEAPON, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(true, "Vadim", CrewMember.VADIMSINGLEPLAYER, ShipType.CADETSHIP, loadout, 150);
						setWeapons(WeaponType.TRI, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(false, "Pirate", CrewMember.CREWPIRATE, ShipType.CADETPIRATESHIP, loadout, 100);
						su=session.getUnits();
						su[0].set(-373.1477f, 701.2228f, MapTrigger.MT_MOON, true, 0);
						su[1].set(449.0746f, 701.2228f, MapTrigger.MT_MOON, true, 0);
						su[2].set(19.444702f, 997.5191f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
						su[3].set(15.740845f, 1393.815f, MapTrigger.MT_MOON, true, 0);
						su[4].set(0, 400, MapTrigger.MT_BUFF_HEAL, true, 0);
						break;
					case 4:
						// Four moons climb from the lower left up to x about 97 at y 2231, plus
						// one buff on the right and the heal.
						session.startGame(MapType.MT_OPENSPACE, false, TutorialItem.TI_EMPTY);
						setWeapons(WeaponType.EMPTY_WEAPON, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(true, "Vadim", CrewMember.VADIMSINGLEPLAYER, ShipType.CADETSHIP, loadout, 150);
						setWeapons(WeaponType.TRI, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(false, "Pirate", CrewMember.CREWPIRATE, ShipType.CADETPIRATESHIP, loadout, 100);
						su=session.getUnits();
						su[0].set(-936.1112f, 686.4078f, MapTrigger.MT_MOON, true, 0);
						su[1].set(-791.667f, 1219.741f, MapTrigger.MT_MOON, true, 0);
						su[2].set(-458.3335f, 1760.4807f, MapTrigger.MT_MOON, true, 0);
						su[3].set(97.22131f, 2230.8486f, MapTrigger.MT_MOON, true, 0);
						su[4].set(689.8137f, 738.2565f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
						su[5].set(0, 680, MapTrigger.MT_BUFF_HEAL, true, 0);
						break;
					case 5:
						// A column of four buffs at x about -977 topped by a moon, with a planet
						// to the right and the heal at (0, 600).
						session.startGame(MapType.MT_OPENSPACE, false, TutorialItem.TI_EMPTY);
						setWeapons(WeaponType.EMPTY_WEAPON, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(true, "Vadim", CrewMember.VADIMSINGLEPLAYER, ShipType.CADETSHIP, loadout, 150);
						setWeapons(WeaponType.TRI, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(false, "Pirate", CrewMember.CREWPIRATE, ShipType.CADETPIRATESHIP, loadout, 100);
						su=session.getUnits();
						su[0].set(-976.853f, 623.44165f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
						su[1].set(-976.853f, 978.99713f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
						su[2].set(-973.14935f, 1371.5889f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
						su[3].set(-976.853f, 1745.6628f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
						su[4].set(-976.8532f, 2256.7727f, MapTrigger.MT_MOON, true, 0);
						su[5].set(430.55444f, 867.8861f, MapTrigger.MT_PLANET, true, 0);
						su[6].set(0, 600, MapTrigger.MT_BUFF_HEAL, true, 0);
						break;
					case 6:
						// TI_MINE stage. The true side gains TRI at slot 0 and the pirate switches
						// to SPLASH at slot 0. Nine MT_MINE entries surround the buff at su 0, and
						// a planet sits at su 10.
						session.startGame(MapType.MT_OPENSPACE, false, TutorialItem.TI_MINE);
						setWeapons(WeaponType.TRI, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(true, "Vadim", CrewMember.VADIMSINGLEPLAYER, ShipType.CADETSHIP, loadout, 150);
						setWeapons(WeaponType.SPLASH, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(false, "Pirate", CrewMember.CREWPIRATE, ShipType.CADETPIRATESHIP, loadout, 100);
						su=session.getUnits();
						su[0].set(704.6289f, 475.29364f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
						su[1].set(723.14746f, 634.55286f, MapTrigger.MT_MINE, true, 0);
						su[2].set(519.4436f, 478.9973f, MapTrigger.MT_MINE, true, 0);
						su[3].set(545.3696f, 604.9233f, MapTrigger.MT_MINE, true, 0);
						su[4].set(882.40674f, 519.7381f, MapTrigger.MT_MINE, true, 0);
						su[5].set(615.74f, 327.1455f, MapTrigger.MT_MINE, true, 0);
						su[6].set(1071.2957f, 497.51587f, MapTrigger.MT_MINE, true, 0);
						su[7].set(960.1846f, 630.8492f, MapTrigger.MT_MINE, true, 0);
						su[8].set(834.25854f, 741.96027f, MapTrigger.MT_MINE, true, 0);
						su[9].set(689.8141f, 745.6643f, MapTrigger.MT_MINE, true, 0);
						su[10].set(467.59192f, 1097.5161f, MapTrigger.MT_PLANET, true, 0);
						session.addItem(ImageResource.CREWPORTRAITNIKITA, "Vadim! Nikita here. Boris ran into some trouble - he needs your help.");
						session.addItem(ImageResource.CREWPORTRAITNIKITA, "Make your way through the mine field and rescue him!");
						session.addItem(ImageResource.CREWPORTRAITNIKITA, "And be careful, it looks like the pirates have figured out how to use the secret weapon.");
						break;
					case 7:
						// Copies stage 6's first ten entries exactly, moves the planet at su 10,
						// and adds nine mines and one buff up to su 20, so getUnits must return at
						// least 21 entries. The true side swaps STANDARD for REFLECT, with
						// TI_DEFLECTOR.
						session.startGame(MapType.MT_OPENSPACE, false, TutorialItem.TI_DEFLECTOR);
						setWeapons(WeaponType.TRI, WeaponType.REFLECT, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(true, "Vadim", CrewMember.VADIMSINGLEPLAYER, ShipType.CADETSHIP, loadout, 150);
						setWeapons(WeaponType.SPLASH, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(false, "Pirate", CrewMember.CREWPIRATE, ShipType.CADETPIRATESHIP, loadout, 100);
						su=session.getUnits();
						su[0].set(704.6289f, 475.29364f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
						su[1].set(723.14746f, 634.55286f, MapTrigger.MT_MINE, true, 0);
						su[2].set(519.4436f, 478.9973f, MapTrigger.MT_MINE, true, 0);
						su[3].set(545.3696f, 604.9233f, MapTrigger.MT_MINE, true, 0);
						su[4].set(882.40674f, 519.7381f, MapTrigger.MT_MINE, true, 0);
						su[5].set(615.74f, 327.1455f, MapTrigger.MT_MINE, true, 0);
						su[6].set(1071.2957f, 497.51587f, MapTrigger.MT_MINE, true, 0);
						su[7].set(960.1846f, 630.8492f, MapTrigger.MT_MINE, true, 0);
						su[8].set(834.25854f, 741.96027f, MapTrigger.MT_MINE, true, 0);
						su[9].set(689.8141f, 745.6643f, MapTrigger.MT_MINE, true, 0);
						su[10].set(460.1842f, 1182.7017f, MapTrigger.MT_PLANET, true, 0);
						su[11].set(156.48059f, 412.3318f, MapTrigger.MT_MINE, true, 0);
						su[12].set(-17.593506f, 775.29474f, MapTrigger.MT_MINE, true, 0);
						su[13].set(-154.63062f, 630.8503f, MapTrigger.MT_MINE, true, 0);
						su[14].set(-573.14905f, 708.628f, MapTrigger.MT_MINE, true, 0);
						su[15].set(-495.37134f, 486.40582f, MapTrigger.MT_MINE, true, 0);
						su[16].set(-673.14905f, 582.7021f, MapTrigger.MT_MINE, true, 0);
						su[17].set(-573.14905f, 371.59094f, MapTrigger.MT_MINE, true, 0);
						su[18].set(-799.075f, 701.22064f, MapTrigger.MT_MINE, true, 0);
						su[19].set(-310.18616f, 649.3687f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
						su[20].set(-36.11206f, 64.18323f, MapTrigger.MT_MINE, true, 0);
						break;
					case 8:
						// Seventeen mines at su 0 to 16 and one buff at su 17; no heal entry.
						session.startGame(MapType.MT_OPENSPACE, false, TutorialItem.TI_EMPTY);
						setWeapons(WeaponType.TRI, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(true, "Vadim", CrewMember.VADIMSINGLEPLAYER, ShipType.CADETSHIP, loadout, 150);
						setWeapons(WeaponType.SPLASH, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(false, "Pirate", CrewMember.CREWPIRATE, ShipType.CADETPIRATESHIP, loadout, 100);
						su=session.getUnits();
						su[0].set(-591.6665f, 616.03735f, MapTrigger.MT_MINE, true, 0);
						su[1].set(-187.96277f, 760.48175f, MapTrigger.MT_MINE, true, 0);
						su[2].set(245.37073f, 538.2596f, MapTrigger.MT_MINE, true, 0);
						su[3].set(612.03723f, 597.51886f, MapTrigger.MT_MINE, true, 0);
						su[4].set(575.0001f, 353.0744f, MapTrigger.MT_MINE, true, 0);
						su[5].set(330.5558f, 834.5558f, MapTrigger.MT_MINE, true, 0);
						su[6].set(-473.14807f, 838.2595f, MapTrigger.MT_MINE, true, 0);
						su[7].set(-221.29614f, 467.88916f, MapTrigger.MT_MINE, true, 0);
						su[8].set(-747.22205f, 808.63f, MapTrigger.MT_MINE, true, 0);
						su[9].set(26.851929f, 634.55585f, MapTrigger.MT_MINE, true, 0);
						su[10].set(367.59277f, 671.5929f, MapTrigger.MT_MINE, true, 0);
						su[11].set(637.963f, 804.92615f, MapTrigger.MT_MINE, true, 0);
						su[12].set(382.40747f, 401.22247f, MapTrigger.MT_MINE, true, 0);
						su[13].set(167.59216f, 830.8521f, MapTrigger.MT_MINE, true, 0);
						su[14].set(12.036621f, 467.88907f, MapTrigger.MT_MINE, true, 0);
						su[15].set(-362.03748f, 656.77795f, MapTrigger.MT_MINE, true, 0);
						su[16].set(800.9254f, 627.1485f, MapTrigger.MT_MINE, true, 0);
						su[17].set(-136.1117f, 860.4819f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
						break;
					case 9:
						// TI_BLACKHOLE stage: five MT_BLACKHOLE entries, four buffs and a heal at
						// (0, 500).
						session.startGame(MapType.MT_OPENSPACE, false, TutorialItem.TI_BLACKHOLE);
						setWeapons(WeaponType.EMPTY_WEAPON, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(true, "Vadim", CrewMember.VADIMSINGLEPLAYER, ShipType.CADETSHIP, loadout, 150);
						setWeapons(WeaponType.SPLASH, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(false, "Pirate", CrewMember.CREWPIRATE, ShipType.CADETPIRATESHIP, loadout, 100);
						su=session.getUnits();
						su[0].set(1045.3699f, 478.99802f, MapTrigger.MT_BLACKHOLE, true, 0);
						su[1].set(-225.00024f, 919.739f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
						su[2].set(582.4071f, 223.44284f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
						su[3].set(452.77747f, 423.44284f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
						su[4].set(149.07373f, 704.9243f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
						su[5].set(456.4807f, -180.26135f, MapTrigger.MT_BLACKHOLE, true, 0);
						su[6].set(456.4807f, 16.034851f, MapTrigger.MT_BLACKHOLE, true, 0);
						su[7].set(608.33276f, 475.29413f, MapTrigger.MT_BLACKHOLE, true, 0);
						su[8].set(830.5552f, 471.59097f, MapTrigger.MT_BLACKHOLE, true, 0);
						su[9].set(0, 500, MapTrigger.MT_BUFF_HEAL, true, 0);
						break;
					case 10:
						// A column of blackholes at x -30 from y about -158 to 1127, broken by a
						// buff at y 623, plus buffs near the top and one on each side.
						session.startGame(MapType.MT_OPENSPACE, false, TutorialItem.TI_EMPTY);
						setWeapons(WeaponType.EMPTY_WEAPON, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(true, "Vadim", CrewMember.VADIMSINGLEPLAYER, ShipType.CADETSHIP, loadout, 150);
						setWeapons(WeaponType.SPLASH, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(false, "Pirate", CrewMember.CREWPIRATE, ShipType.CADETPIRATESHIP, loadout, 100);
						su=session.getUnits();
						su[0].set(-30, -158.03864f, MapTrigger.MT_BLACKHOLE, true, 0);
						su[1].set(-30, 45.664978f, MapTrigger.MT_BLACKHOLE, true, 0);
						su[2].set(-30, 241.96136f, MapTrigger.MT_BLACKHOLE, true, 0);
						su[3].set(-30, 438.25757f, MapTrigger.MT_BLACKHOLE, true, 0);
						su[4].set(-30, 623.44275f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
						su[5].set(-30, 882.70245f, MapTrigger.MT_BLACKHOLE, true, 0);
						su[6].set(-30, 1127.147f, MapTrigger.MT_BLACKHOLE, true, 0);
						su[7].set(-58, 1360.4795f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
						su[8].set(623.1481f, 371.59125f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
						su[9].set(-691.66675f, 340.40613f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
						su[10].set(20, 1330.8501f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
						break;
					case 11:
						// Three blackholes in a row near y 570 on the right, moons far left and
						// far right, two buffs, and a heal at (0, 500).
						session.startGame(MapType.MT_OPENSPACE, false, TutorialItem.TI_EMPTY);
						setWeapons(WeaponType.EMPTY_WEAPON, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(true, "Vadim", CrewMember.VADIMSINGLEPLAYER, ShipType.CADETSHIP, loadout, 150);
						setWeapons(WeaponType.SPLASH, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(false, "Pirate", CrewMember.CREWPIRATE, ShipType.CADETPIRATESHIP, loadout, 100);
						su=session.getUnits();
						su[0].set(471.2965f, 567.88696f, MapTrigger.MT_BLACKHOLE, true, 0);
						su[1].set(693.5188f, 571.5907f, MapTrigger.MT_BLACKHOLE, true, 0);
						su[2].set(930.55566f, 571.5907f, MapTrigger.MT_BLACKHOLE, true, 0);
						su[3].set(-565.74036f, 964.183f, MapTrigger.MT_MOON, true, 0);
						su[4].set(1686.1113f, 1001.21985f, MapTrigger.MT_MOON, true, 0);
						su[5].set(1300.9264f, 1164.1829f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
						su[6].set(1274.9998f, 519.73846f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
						su[7].set(0, 500, MapTrigger.MT_BUFF_HEAL, true, 0);
						break;
					case 12:
						// Two rows of three blackholes on either side at y about 468 to 490, moons
						// at both ends, a planet above, and a heal at (-62, 310).
						session.startGame(MapType.MT_OPENSPACE, false, TutorialItem.TI_EMPTY);
						setWeapons(WeaponType.EMPTY_WEAPON, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(true, "Vadim", CrewMember.VADIMSINGLEPLAYER, ShipType.CADETSHIP, loadout, 150);
						setWeapons(WeaponType.SPLASH, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(false, "Pirate", CrewMember.CREWPIRATE, ShipType.CADETPIRATESHIP, loadout, 100);
						su=session.getUnits();
						su[1].set(374.99963f, 475.29468f, MapTrigger.MT_BLACKHOLE, true, 0);
						su[2].set(586.11096f, 467.88733f, MapTrigger.MT_BLACKHOLE, true, 0);
						su[3].set(804.6295f, 478.9984f, MapTrigger.MT_BLACKHOLE, true, 0);
						su[4].set(-506.48157f, 475.29468f, MapTrigger.MT_BLACKHOLE, true, 0);
						su[5].set(-710.18524f, 486.40576f, MapTrigger.MT_BLACKHOLE, true, 0);
						su[6].set(-925.0001f, 490.1089f, MapTrigger.MT_BLACKHOLE, true, 0);
						su[7].set(-1362.0371f, 838.257f, MapTrigger.MT_MOON, true, 0);
						su[8].set(-169.44495f, 1204.9236f, MapTrigger.MT_PLANET, true, 0);
						su[9].set(1093.5177f, 867.88666f, MapTrigger.MT_MOON, true, 0);
						su[10].set(-62, 310, MapTrigger.MT_BUFF_HEAL, true, 0);
						break;
					case 13:
						// The pirate switches to PIRATESHIP and its value rises to 150, matching
						// the true side, which now holds STANDARD and TRI.
						session.startGame(MapType.MT_OPENSPACE, false, TutorialItem.TI_EMPTY);
						setWeapons(WeaponType.STANDARD, WeaponType.TRI, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(true, "Vadim", CrewMember.VADIMSINGLEPLAYER, ShipType.CADETSHIP, loadout, 150);
						setWeapons(WeaponType.SPLASH, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(false, "Pirate", CrewMember.CREWPIRATE, ShipType.PIRATESHIP, loadout, 150);
						su=session.getUnits();
						su[0].set(741.6666f, 660.47955f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
						su[1].set(552.77783f, 671.5908f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
						su[2].set(-706.48193f, 682.70184f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
						session.addItem(ImageResource.CREWPORTRAITBORIS, "Little man! I retrieved the secret weapon - take it back to command!");
						session.addItem(ImageResource.CREWPORTRAITBORIS, "My ship is damaged beyond repair. I will hold off the pirates while you escape.");
						session.addItemWithSubtitle(ImageResource.CREWPORTRAITBORIS, "Maybe today is a good day to die - prepare for ramming speed!", ImageResource.CREWPORTRAITNIKITA, "Not today, Boris. Vadim, take out the pirate capital ship and rescue Boris and Liaka.");
						break;
					case 14:
						// TI_DOGTAP stage. The true side's slot 0 becomes SPLASH and the pirate's
						// becomes STUN, the loadouts that all three following helpers keep.
						session.startGame(MapType.MT_OPENSPACE, false, TutorialItem.TI_DOGTAP);
						setWeapons(WeaponType.SPLASH, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(true, "Vadim", CrewMember.VADIMSINGLEPLAYER, ShipType.CADETSHIP, loadout, 150);
						setWeapons(WeaponType.STUN, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						session.setupSide(false, "Pirate", CrewMember.CREWPIRATE, ShipType.PIRATESHIP, loadout, 150);
						su=session.getUnits();
						su[0].set(726.8519f, 893.8148f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
						su[1].set(497.2224f, 890.1111f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
						su[2].set(552.77783f, 671.5908f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
						su[3].set(819.4442f, 667.8889f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
						su[4].set(-728.70386f, 860.4816f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
						su[5].set(615.7407f, 449.36835f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
						su[6].set(589.8142f, 1101.2227f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
						session.addItemWithSubtitle(ImageResource.CREWPORTRAITBORIS, "Hmf. You fly well, comrade, I'll give you that.", ImageResource.CREWPORTRAITNIKITA, "Well done, soldier, but you are still in danger. More capital ships are closing in fast!");
						session.addItem(ImageResource.CREWPORTRAITNIKITA, "Fight your way back home! Use the secret weapon, Liaka's Dog Pod, to take out those ships.");
						session.addItem(ImageResource.CREWPORTRAITNIKITA, "It can drop bombs on opponents! Just tap the screen while the missile is in the air.");
						break;
					case 15:
						// Stages 15 to 17 are delegated to helpers built the same way as the
						// inline cases; none of them reads or changes episode or stage.
						loadOpenSpaceBuffs();
						break;
					case 16:
						loadBlackholeGauntlet();
						break;
					case 17:
						loadPirateBase();
						break;
				}
				break;
			// Every stage here uses MT_GARBAGEBELT and a false startGame flag; only stage 0 is
			// inline.
			case KIDNAPPED:
				switch(stage)
				{
					case 0:
						session.startGame(MapType.MT_GARBAGEBELT, false, TutorialItem.TI_BEARGUN);
						setWeapons(WeaponType.BEAR, WeaponType.TRI, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						// The true side is SINGLEPLAYER_BORIS in a CADETSHIPBORIS here, not
						// VADIMSINGLEPLAYER; the first setupSide argument stays true whichever
						// crew member fills that side.
						session.setupSide(true, "Boris", CrewMember.SINGLEPLAYER_BORIS, ShipType.CADETSHIPBORIS, loadout, 150);
						setWeapons(WeaponType.STUN, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
						// The opponent is named "Aliens!", with SINGLEPLAYER_TEMO in a
						// CADETALIENSHIP at 100.
						session.setupSide(false, "Aliens!", CrewMember.SINGLEPLAYER_TEMO, ShipType.CADETALIENSHIP, loadout, 100);
						SpawnConfig[] su=session.getUnits();
						su[0].set(-290.37048f, 794.3059f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
						su[1].set(302.83948f, 794.11633f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
						su[2].set(-143.7655f, 1288.4557f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
						su[3].set(502.83948f, 1288.1163f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
						session.addItemWithSubtitle(ImageResource.CREWPORTRAITKROJACK, "Nikita! Boris! You must go rescue Vadim.", ImageResource.CREWPORTRAITNIKITA, "Darn adorable aliens must want revenge for messing up their deal with the pirates!");
						session.addItemWithSubtitle(ImageResource.CREWPORTRAITBORIS, "I will save my little comrade.", ImageResource.CREWPORTRAITNIKITA, "Boris, take the bear gun. It's ability will be very useful on this mission.");
						break;
					case 1:
						// Stages 1 to 17 call one helper each, in index order; renumbering a stage
						// means moving its call to the matching case.
						loadBearAliens();
						break;
					case 2:
						loadMineFieldNikita();
						break;
					case 3:
						loadSpaceMinesNikita();
						break;
					case 4:
						loadMinesNikitaMoon();
						break;
					case 5:
						loadTomTomEncounter();
						break;
					case 6:
						loadBorisAlienEncounter();
						break;
					case 7:
						loadBorisAuntBeba();
						break;
					case 8:
						loadBorisRadioCommand();
						break;
					case 9:
						loadBorisTomTomAsteroids();
						break;
					case 10:
						loadPrisonCoordinates();
						break;
					case 11:
						loadPrisonBreakout();
						break;
					case 12:
						loadPrisonRevolt();
						break;
					case 13:
						loadPrisonRadio();
						break;
					case 14:
						loadVadimRevolt();
						break;
					case 15:
						loadVadimNewFriend();
						break;
					case 16:
						loadTomTomEscape();
						break;
					case 17:
						loadNikitaMothership();
						break;
				}
				// This break keeps KIDNAPPED from falling into GREATESCAPE's switch, which would
				// set up a second match.
				break;
			// Every stage in this episode is a helper. Stages 0 and 1 use MT_GARBAGEBELT, and 2 to
			// 17 use MT_OPENSPACE.
			case GREATESCAPE:
				switch(stage)
				{
					case 0:
						loadTomTomEscapeShip();
						break;
					case 1:
						loadBorisEscapeShip();
						break;
					case 2:
						loadAsteroidFieldIntro();
						break;
					case 3:
						loadMoonAsteroids();
						break;
					case 4:
						loadBlackholeAsteroids();
						break;
					case 5:
						loadMoonAsteroidsSmall();
						break;
					case 6:
						loadAsteroidCluster();
						break;
					case 7:
						loadAsteroidRing();
						break;
					case 8:
						loadBlackholeLine();
						break;
					case 9:
						loadBlackholeMoons();
						break;
					case 10:
						loadAsteroidFieldFinal();
						break;
					case 11:
						loadRobotIntro();
						break;
					case 12:
						loadRobotFight();
						break;
					case 13:
						loadRobotMines();
						break;
					case 14:
						loadRobotBlackholes();
						break;
					case 15:
						loadRobotMoons();
						break;
					case 16:
						loadRobotContract();
						break;
					case 17:
						loadRobotMothership();
						break;
				}
				// Last case of the outer switch, so this break only ends the switch; no case
				// follows that it could fall into.
				break;
		}
	}

	/**
	 * Writes all four slots every time, so no weapon from an earlier side carries into the next
	 * setupSide call. Callers pass EMPTY_WEAPON for unused slots rather than leaving them out.
	 */
	private static void setWeapons(WeaponType w1, WeaponType w2, WeaponType w3, WeaponType w4)
	{
		loadout[0]=w1;
		loadout[1]=w2;
		loadout[2]=w3;
		loadout[3]=w4;
	}

	/**
	 * Sets up a standalone match without changing episode or stage, so getStageNumber, getProgress
	 * and getStatus keep referring to the last campaign stage. Like loadStage, it needs init
	 * first.
	 */
	public static void startSandbox()
	{
		// Same map and true flag as the dummy stages of the first episode, but no getInactiveBoard
		// offset or level is applied afterwards.
		session.startGame(MapType.MT_EARTH, true, TutorialItem.TI_EMPTY);
		// The only setup with STANDARD in all four slots, used for both sides.
		setWeapons(WeaponType.STANDARD, WeaponType.STANDARD, WeaponType.STANDARD, WeaponType.STANDARD);
		session.setupSide(true, "Vadim", CrewMember.VADIMSINGLEPLAYER, ShipType.CADETSHIP, loadout, 300);
		setWeapons(WeaponType.STANDARD, WeaponType.STANDARD, WeaponType.STANDARD, WeaponType.STANDARD);
		// The true side gets 300 and the opponent 10000, far above any campaign stage. The
		// opponent uses SHIP_VADIM and CREWDUMMY1 under the name "Dummy".
		session.setupSide(false, "Dummy", CrewMember.CREWDUMMY1, ShipType.SHIP_VADIM, loadout, 10000);
	}

	/**
	 * Stage 15 of SECRETWEAPON, with 150 on both sides. Eight MT_BUFF_DOUBLE_COLLISION entries at
	 * su 0 to 7 form three columns near x -406, -160 and 90, between y about 223 and 560. One
	 * planet and one asteroid follow, ten entries in all, with no dialogue.
	 */
	private static void loadOpenSpaceBuffs()
	{
		session.startGame(MapType.MT_OPENSPACE, false, TutorialItem.TI_EMPTY);
		setWeapons(WeaponType.SPLASH, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
		session.setupSide(true, "Vadim", CrewMember.VADIMSINGLEPLAYER, ShipType.CADETSHIP, loadout, 150);
		setWeapons(WeaponType.STUN, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
		session.setupSide(false, "Pirate", CrewMember.CREWPIRATE, ShipType.PIRATESHIP, loadout, 150);
		SpawnConfig[] su=session.getUnits();
		su[0].set(-406.4818f, 223.44446f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[1].set(-406.4818f, 367.88885f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[2].set(-150.92615f, 227.1482f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[3].set(-162.03735f, 390.11108f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[4].set(-169.4447f, 560.48145f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[5].set(89.8147f, 227.1482f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[6].set(93.51819f, 393.815f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[7].set(93.51819f, 560.4817f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[8].set(630.5553f, 1253.075f, MapTrigger.MT_PLANET, true, 0);
		su[9].set(756.4811f, 616.03815f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
	}

	/**
	 * Stage 16 of SECRETWEAPON. A row of eight MT_BLACKHOLE entries runs at y about 675 to 705,
	 * from x -536 to 1097. One buff sits past the left end and one in the gap before the last
	 * blackhole, with two moons and a planet above and a heal at (0, 400). That makes fourteen
	 * entries, su 0 to 13, and no dialogue.
	 */
	private static void loadBlackholeGauntlet()
	{
		session.startGame(MapType.MT_OPENSPACE, false, TutorialItem.TI_EMPTY);
		setWeapons(WeaponType.SPLASH, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
		session.setupSide(true, "Vadim", CrewMember.VADIMSINGLEPLAYER, ShipType.CADETSHIP, loadout, 150);
		setWeapons(WeaponType.STUN, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
		session.setupSide(false, "Pirate", CrewMember.CREWPIRATE, ShipType.PIRATESHIP, loadout, 150);
		SpawnConfig[] su=session.getUnits();
		su[0].set(-536.11255f, 675.2966f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[1].set(-328.70526f, 679.0002f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[2].set(-143.52008f, 686.40765f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[3].set(45.368835f, 690.11127f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[4].set(245.36884f, 686.40765f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[5].set(441.6651f, 697.51874f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[6].set(634.2579f, 682.70374f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[7].set(1097.221f, 704.92615f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[8].set(-999.07556f, 701.222f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[9].set(-787.9646f, 1079.0f, MapTrigger.MT_MOON, true, 0);
		su[10].set(0.9243164f, 1393.8152f, MapTrigger.MT_PLANET, true, 0);
		su[11].set(700.9243f, 1134.5559f, MapTrigger.MT_MOON, true, 0);
		su[12].set(845.3701f, 634.5563f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[13].set(0, 400, MapTrigger.MT_BUFF_HEAL, true, 0);
	}

	/**
	 * Last stage of SECRETWEAPON. The pirate's value is 450, three times the true side's 150.
	 * Twenty-five entries, su 0 to 24, mix blackholes, buffs, mines, an asteroid, a planet, two
	 * moons and a heal, so getUnits must return at least 25. Two pirate entries follow, the second
	 * with a CREWPORTRAITNIKITA subtitle.
	 */
	private static void loadPirateBase()
	{
		session.startGame(MapType.MT_OPENSPACE, false, TutorialItem.TI_EMPTY);
		setWeapons(WeaponType.SPLASH, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
		session.setupSide(true, "Vadim", CrewMember.VADIMSINGLEPLAYER, ShipType.CADETSHIP, loadout, 150);
		setWeapons(WeaponType.STUN, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
		session.setupSide(false, "Pirate", CrewMember.CREWPIRATE, ShipType.PIRATESHIP, loadout, 450);
		SpawnConfig[] su=session.getUnits();
		su[0].set(-406.4818f, 260.4815f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[1].set(-410.18542f, 441.963f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[2].set(-610.1855f, 801.2223f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[3].set(-199.07446f, 808.62964f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[4].set(-413.88916f, 797.51855f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[5].set(4.6292725f, 793.8148f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[6].set(212.03674f, 797.51855f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[7].set(652.77747f, 797.51855f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[8].set(412.03687f, 764.18475f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[9].set(1119.4443f, 797.51874f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[10].set(415.74036f, 967.8885f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[11].set(400.92554f, 486.40698f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[12].set(337.96338f, 264.18542f, MapTrigger.MT_MINE, true, 0);
		su[13].set(615.74097f, 567.8893f, MapTrigger.MT_MINE, true, 0);
		su[14].set(500.92603f, 649.37067f, MapTrigger.MT_MINE, true, 0);
		su[15].set(619.4442f, 356.7774f, MapTrigger.MT_MINE, true, 0);
		su[16].set(404.62903f, 1156.7781f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[17].set(-669.44464f, 1541.9629f, MapTrigger.MT_PLANET, true, 0);
		su[18].set(-795.3709f, 801.2225f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[19].set(-1206.4818f, 686.4075f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[20].set(-1336.1115f, 993.8148f, MapTrigger.MT_MOON, true, 0);
		su[21].set(249.07397f, 1467.888f, MapTrigger.MT_MOON, true, 0);
		su[22].set(-406.4818f, -98.77765f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[23].set(-410.18542f, 82.703735f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[24].set(0, 680, MapTrigger.MT_BUFF_HEAL, true, 0);
		session.addItem(ImageResource.CREWPORTRAITPIRATE, "Argg. Yer costin' me 'n me crew a fortune, ya scurvy seal sniffer!");
		session.addItemWithSubtitle(ImageResource.CREWPORTRAITPIRATE, "Yer gonna pay me back, with yer life! Ya greasy haired scupper licker!", ImageResource.CREWPORTRAITNIKITA, "Vadim, finish off this foul mouthed wretch and get back to base!");
	}

	/**
	 * Stage 1 of KIDNAPPED reuses stage 0's two sides unchanged: BEAR and TRI against STUN and
	 * STANDARD, 150 against 100. It has three buffs instead of four and one CREWPORTRAITBORIS
	 * entry.
	 */
	private static void loadBearAliens()
	{
		session.startGame(MapType.MT_GARBAGEBELT, false, TutorialItem.TI_EMPTY);
		setWeapons(WeaponType.BEAR, WeaponType.TRI, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
		session.setupSide(true, "Boris", CrewMember.SINGLEPLAYER_BORIS, ShipType.CADETSHIPBORIS, loadout, 150);
		setWeapons(WeaponType.STUN, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
		session.setupSide(false, "Aliens!", CrewMember.SINGLEPLAYER_TEMO, ShipType.CADETALIENSHIP, loadout, 100);
		SpawnConfig[] su=session.getUnits();
		su[0].set(-340.37048f, 888.3059f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[1].set(12.83948f, 888.11633f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[2].set(-93.7655f, 394.45566f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		session.addItem(ImageResource.CREWPORTRAITBORIS, "Bears remind me of mama.");
	}

	/**
	 * Stage 2 of KIDNAPPED. The true side becomes CREW_NIKITA in SHIP_NIKITA with all four slots
	 * filled: BEAR, REFLECT, REFLECT and STANDARD. The opponent rises to 150. There are twenty-one
	 * entries, eighteen MT_MINE and three buffs at su 13 to 15, followed by four dialogue entries.
	 */
	private static void loadMineFieldNikita()
	{
		session.startGame(MapType.MT_GARBAGEBELT, false, TutorialItem.TI_EMPTY);
		setWeapons(WeaponType.BEAR, WeaponType.REFLECT, WeaponType.REFLECT, WeaponType.STANDARD);
		session.setupSide(true, "Nikita", CrewMember.CREW_NIKITA, ShipType.SHIP_NIKITA, loadout, 150);
		setWeapons(WeaponType.STUN, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
		session.setupSide(false, "Aliens!", CrewMember.SINGLEPLAYER_TEMO, ShipType.CADETALIENSHIP, loadout, 150);
		SpawnConfig[] su=session.getUnits();
		su[0].set(-18.333496f, 252.25214f, MapTrigger.MT_MINE, true, 0);
		su[1].set(-308.45703f, 606.0264f, MapTrigger.MT_MINE, true, 0);
		su[2].set(390.74036f, 236.64441f, MapTrigger.MT_MINE, true, 0);
		su[3].set(193.45667f, 567.8743f, MapTrigger.MT_MINE, true, 0);
		su[4].set(605.432f, 401.39227f, MapTrigger.MT_MINE, true, 0);
		su[5].set(570.6168f, 691.00165f, MapTrigger.MT_MINE, true, 0);
		su[6].set(0, 250, MapTrigger.MT_MINE, true, 0);
		su[7].set(-470.92615f, 623.36835f, MapTrigger.MT_MINE, true, 0);
		su[8].set(-15.432251f, 642.4444f, MapTrigger.MT_MINE, true, 0);
		su[9].set(872.3456f, 729.1537f, MapTrigger.MT_MINE, true, 0);
		su[10].set(-505.74084f, 425.67096f, MapTrigger.MT_MINE, true, 0);
		su[11].set(1.9750977f, 354.56927f, MapTrigger.MT_MINE, true, 0);
		su[12].set(202.1604f, 840.1418f, MapTrigger.MT_MINE, true, 0);
		su[13].set(-546.35815f, 815.8631f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[14].set(-273.6422f, 373.64532f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[15].set(30.98767f, 987.5478f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[16].set(445.8639f, 921.6486f, MapTrigger.MT_MINE, true, 0);
		su[17].set(-262.03723f, 803.7238f, MapTrigger.MT_MINE, true, 0);
		su[18].set(347.22205f, 758.6348f, MapTrigger.MT_MINE, true, 0);
		su[19].set(881.0492f, 880.028f, MapTrigger.MT_MINE, true, 0);
		su[20].set(-322.96313f, 1051.7126f, MapTrigger.MT_MINE, true, 0);
		session.addItemWithSubtitle(ImageResource.CREWPORTRAITNIKITA, "Boris, there is a massive mine-field ahead.", ImageResource.CREWPORTRAITBORIS, "Mines do not concern me, Captain.");
		session.addItem(ImageResource.CREWPORTRAITNIKITA, "They will blow you to little grumpy pieces, Boris.");
		session.addItem(ImageResource.CREWPORTRAITNIKITA, "My ship won't take damage after I fire.");
		session.addItem(ImageResource.CREWPORTRAITNIKITA, "I can use the mines to my advantage.");
	}

	/**
	 * Stage 3 of KIDNAPPED, with the same two sides as stage 2. Seven buffs run from (-424.69,
	 * 338.38) up toward (310.68, 1437.84), no mines are set, and one dialogue entry is queued.
	 */
	private static void loadSpaceMinesNikita()
	{
		session.startGame(MapType.MT_GARBAGEBELT, false, TutorialItem.TI_EMPTY);
		setWeapons(WeaponType.BEAR, WeaponType.REFLECT, WeaponType.REFLECT, WeaponType.STANDARD);
		session.setupSide(true, "Nikita", CrewMember.CREW_NIKITA, ShipType.SHIP_NIKITA, loadout, 150);
		setWeapons(WeaponType.STUN, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
		session.setupSide(false, "Aliens!", CrewMember.SINGLEPLAYER_TEMO, ShipType.CADETALIENSHIP, loadout, 150);
		SpawnConfig[] su=session.getUnits();
		su[0].set(-424.69135f, 338.37872f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[1].set(-352.16034f, 601.9752f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[2].set(-247.716f, 884.6477f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[3].set(-91.04938f, 1025.6998f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[4].set(93.7655f, 875.9767f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[5].set(210.67896f, 1137.8391f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[6].set(310.67896f, 1437.8391f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		session.addItem(ImageResource.CREWPORTRAITNIKITA, "BOOM! I love the smell of space mines in the morning!");
	}

	/**
	 * Stage 4, with the same sides. The first six buffs keep stage 3's y values with larger x, and
	 * su 6 becomes an MT_MOON at (724.68, 1537.84); there is no dialogue.
	 */
	private static void loadMinesNikitaMoon()
	{
		session.startGame(MapType.MT_GARBAGEBELT, false, TutorialItem.TI_EMPTY);
		setWeapons(WeaponType.BEAR, WeaponType.REFLECT, WeaponType.REFLECT, WeaponType.STANDARD);
		session.setupSide(true, "Nikita", CrewMember.CREW_NIKITA, ShipType.SHIP_NIKITA, loadout, 150);
		setWeapons(WeaponType.STUN, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
		session.setupSide(false, "Aliens!", CrewMember.SINGLEPLAYER_TEMO, ShipType.CADETALIENSHIP, loadout, 150);
		SpawnConfig[] su=session.getUnits();
		su[0].set(80.69135f, 338.37872f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[1].set(148.16034f, 601.9752f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[2].set(253.716f, 884.6477f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[3].set(409.04938f, 1025.6998f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[4].set(507.7655f, 875.9767f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[5].set(624.67896f, 1137.8391f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[6].set(724.67896f, 1537.8391f, MapTrigger.MT_MOON, true, 0);
	}

	/**
	 * Stage 5. The opponent becomes "???", SINGLEPLAYER_TOMTOM in SHIP_TOMTOM with STUN, STANDARD,
	 * REFLECT and TRI at 150. Mines at su 0 to 5 reuse the exact positions of stage 4's first six
	 * buffs, and su 6 sits 100 below stage 4's moon. Three buffs line the lower left and three
	 * more mines the far right, thirteen entries in all.
	 */
	private static void loadTomTomEncounter()
	{
		session.startGame(MapType.MT_GARBAGEBELT, false, TutorialItem.TI_EMPTY);
		setWeapons(WeaponType.BEAR, WeaponType.REFLECT, WeaponType.REFLECT, WeaponType.STANDARD);
		session.setupSide(true, "Nikita", CrewMember.CREW_NIKITA, ShipType.SHIP_NIKITA, loadout, 150);
		setWeapons(WeaponType.STUN, WeaponType.STANDARD, WeaponType.REFLECT, WeaponType.TRI);
		session.setupSide(false, "???", CrewMember.SINGLEPLAYER_TOMTOM, ShipType.SHIP_TOMTOM, loadout, 150);
		SpawnConfig[] su=session.getUnits();
		su[0].set(80.69135f, 338.37872f, MapTrigger.MT_MINE, true, 0);
		su[1].set(148.16034f, 601.9752f, MapTrigger.MT_MINE, true, 0);
		su[2].set(253.716f, 884.6477f, MapTrigger.MT_MINE, true, 0);
		su[3].set(409.04938f, 1025.6998f, MapTrigger.MT_MINE, true, 0);
		su[4].set(507.7655f, 875.9767f, MapTrigger.MT_MINE, true, 0);
		su[5].set(624.67896f, 1137.8391f, MapTrigger.MT_MINE, true, 0);
		su[6].set(724.67896f, 1437.8391f, MapTrigger.MT_MINE, true, 0);
		su[7].set(-674.69135f, 250.37872f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[8].set(-502.16034f, 270.97522f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[9].set(-332.16034f, 300.97522f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[10].set(1024.679f, 1137.8391f, MapTrigger.MT_MINE, true, 0);
		su[11].set(1104.679f, 875.8391f, MapTrigger.MT_MINE, true, 0);
		su[12].set(1204.679f, 600.8391f, MapTrigger.MT_MINE, true, 0);
		session.addItem(ImageResource.CREWPORTRAITNIKITA, "Wha? This guy looks different...");
	}

	/**
	 * Stage 6. The true side returns to SINGLEPLAYER_BORIS in CADETSHIPBORIS with BEAR and
	 * STANDARD, while the "???" opponent keeps stage 5's setup. There are seven buffs, the first
	 * at y -250, and three dialogue entries.
	 */
	private static void loadBorisAlienEncounter()
	{
		session.startGame(MapType.MT_GARBAGEBELT, false, TutorialItem.TI_EMPTY);
		setWeapons(WeaponType.BEAR, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
		session.setupSide(true, "Boris", CrewMember.SINGLEPLAYER_BORIS, ShipType.CADETSHIPBORIS, loadout, 150);
		setWeapons(WeaponType.STUN, WeaponType.STANDARD, WeaponType.REFLECT, WeaponType.TRI);
		session.setupSide(false, "???", CrewMember.SINGLEPLAYER_TOMTOM, ShipType.SHIP_TOMTOM, loadout, 150);
		SpawnConfig[] su=session.getUnits();
		su[0].set(-224.69135f, -250.0f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[1].set(-152.16034f, 13.97522f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[2].set(-47.716f, 296.6477f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[3].set(-791.0494f, 437.6998f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[4].set(293.7655f, 287.9767f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[5].set(410.67896f, 549.8391f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[6].set(510.67896f, 849.8391f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		session.addItem(ImageResource.CREWPORTRAITNIKITA, "Boris, I just encountered a new alien!");
		session.addItem(ImageResource.CREWPORTRAITNIKITA, "They're huge! And hairy! And look confused!");
		session.addItemWithSubtitle(ImageResource.CREWPORTRAITNIKITA, "...do you have any space-fairing relatives?", ImageResource.CREWPORTRAITBORIS, "Hmm, that sounds like my Aunt Beba.");
	}

	/**
	 * Stage 7, with the same sides as stage 6. The seven buffs zigzag in y (338, 652, 1025, 652,
	 * 339, 652, 1026) while x grows from about -21 to 825, followed by four dialogue entries.
	 */
	private static void loadBorisAuntBeba()
	{
		session.startGame(MapType.MT_GARBAGEBELT, false, TutorialItem.TI_EMPTY);
		setWeapons(WeaponType.BEAR, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
		session.setupSide(true, "Boris", CrewMember.SINGLEPLAYER_BORIS, ShipType.CADETSHIPBORIS, loadout, 150);
		setWeapons(WeaponType.STUN, WeaponType.STANDARD, WeaponType.REFLECT, WeaponType.TRI);
		session.setupSide(false, "???", CrewMember.SINGLEPLAYER_TOMTOM, ShipType.SHIP_TOMTOM, loadout, 150);
		SpawnConfig[] su=session.getUnits();
		su[0].set(-20.69135f, 338.37872f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[1].set(105.16034f, 651.9752f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[2].set(309.04938f, 1025.6998f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[3].set(480.16034f, 651.9752f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[4].set(607.7655f, 338.9767f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[5].set(724.67896f, 651.8391f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[6].set(824.67896f, 1025.8391f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		session.addItemWithSubtitle(ImageResource.CREWPORTRAITBORIS, "Well, they fight like Auntie Beba.", ImageResource.CREWPORTRAITNIKITA, "That's not good... I've heard stories about your aunt.");
		session.addItem(ImageResource.CREWPORTRAITNIKITA, "I have to let Command know about this.");
		session.addItem(ImageResource.CREWPORTRAITNIKITA, "Keep searching for the alien prison ship...");
		session.addItem(ImageResource.CREWPORTRAITNIKITA, "...while I radio Command.");
	}

	/**
	 * Stage 8, with the same sides: five buffs and one MT_PLANET at su 1, six entries in all, and
	 * no dialogue.
	 */
	private static void loadBorisRadioCommand()
	{
		session.startGame(MapType.MT_GARBAGEBELT, false, TutorialItem.TI_EMPTY);
		setWeapons(WeaponType.BEAR, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
		session.setupSide(true, "Boris", CrewMember.SINGLEPLAYER_BORIS, ShipType.CADETSHIPBORIS, loadout, 150);
		setWeapons(WeaponType.STUN, WeaponType.STANDARD, WeaponType.REFLECT, WeaponType.TRI);
		session.setupSide(false, "???", CrewMember.SINGLEPLAYER_TOMTOM, ShipType.SHIP_TOMTOM, loadout, 150);
		SpawnConfig[] su=session.getUnits();
		su[0].set(-320.69135f, 288.37872f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[1].set(-9.04938f, 725.6998f, MapTrigger.MT_PLANET, true, 0);
		su[2].set(307.7655f, 338.9767f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[3].set(424.67896f, 651.8391f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[4].set(524.67896f, 1025.8391f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[5].set(424.67896f, 1300.0f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
	}

	/**
	 * Stage 9, with the same sides: two MT_PLANET entries at su 3 and su 5 and six buffs, eight
	 * entries, and no dialogue.
	 */
	private static void loadBorisTomTomAsteroids()
	{
		session.startGame(MapType.MT_GARBAGEBELT, false, TutorialItem.TI_EMPTY);
		setWeapons(WeaponType.BEAR, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
		session.setupSide(true, "Boris", CrewMember.SINGLEPLAYER_BORIS, ShipType.CADETSHIPBORIS, loadout, 150);
		setWeapons(WeaponType.STUN, WeaponType.STANDARD, WeaponType.REFLECT, WeaponType.TRI);
		session.setupSide(false, "???", CrewMember.SINGLEPLAYER_TOMTOM, ShipType.SHIP_TOMTOM, loadout, 150);
		SpawnConfig[] su=session.getUnits();
		su[0].set(-320.69135f, 288.37872f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[1].set(-100.69135f, 310.37872f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[2].set(100.69135f, 310.37872f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[3].set(-9.04938f, 725.6998f, MapTrigger.MT_PLANET, true, 0);
		su[4].set(307.7655f, 305.9767f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[5].set(800.0494f, 725.6998f, MapTrigger.MT_PLANET, true, 0);
		su[6].set(400.7655f, 900.9767f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[7].set(400.7655f, 550.9767f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
	}

	/**
	 * Stage 10, with the same sides. Six MT_ASTEROIDLARGE entries form rows of three, two and one
	 * at y 350, 500 and 650, between x 800 and 1200. Planets sit at (-600, 725) and (800, 2250),
	 * and three dialogue entries follow.
	 */
	private static void loadPrisonCoordinates()
	{
		session.startGame(MapType.MT_GARBAGEBELT, false, TutorialItem.TI_EMPTY);
		setWeapons(WeaponType.BEAR, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
		session.setupSide(true, "Boris", CrewMember.SINGLEPLAYER_BORIS, ShipType.CADETSHIPBORIS, loadout, 150);
		setWeapons(WeaponType.STUN, WeaponType.STANDARD, WeaponType.REFLECT, WeaponType.TRI);
		session.setupSide(false, "???", CrewMember.SINGLEPLAYER_TOMTOM, ShipType.SHIP_TOMTOM, loadout, 150);
		SpawnConfig[] su=session.getUnits();
		su[0].set(-600.0f, 725.0f, MapTrigger.MT_PLANET, true, 0);
		su[1].set(800.0f, 350.0f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[2].set(1000.0f, 350.0f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[3].set(1200.0f, 350.0f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[4].set(900.0f, 500.0f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[5].set(1100.0f, 500.0f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[6].set(1000.0f, 650.0f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[7].set(800.0f, 2250.0f, MapTrigger.MT_PLANET, true, 0);
		session.addItem(ImageResource.CREWPORTRAITNIKITA, "Boris! While I was talking to Command...");
		session.addItemWithSubtitle(ImageResource.CREWPORTRAITNIKITA, "...they told me the location of the prison ship.", ImageResource.CREWPORTRAITBORIS, "Good. Our tiny Comrade is too weak to last much longer.");
		session.addItem(ImageResource.CREWPORTRAITNIKITA, "I'm sending you the coordinates now.");
	}

	/**
	 * Stage 11, with the same sides. Seven buffs step down from (-474.69, 1437.84) to (260.68,
	 * 338.38), with a planet at (-750, 1400) near their top; there is no dialogue.
	 */
	private static void loadPrisonBreakout()
	{
		session.startGame(MapType.MT_GARBAGEBELT, false, TutorialItem.TI_EMPTY);
		setWeapons(WeaponType.BEAR, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
		session.setupSide(true, "Boris", CrewMember.SINGLEPLAYER_BORIS, ShipType.CADETSHIPBORIS, loadout, 150);
		setWeapons(WeaponType.STUN, WeaponType.STANDARD, WeaponType.REFLECT, WeaponType.TRI);
		session.setupSide(false, "???", CrewMember.SINGLEPLAYER_TOMTOM, ShipType.SHIP_TOMTOM, loadout, 150);
		SpawnConfig[] su=session.getUnits();
		su[0].set(-474.69135f, 1437.8391f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[1].set(-402.16034f, 1137.8391f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[2].set(-297.716f, 875.9767f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[3].set(-141.04938f, 1025.6998f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[4].set(43.7655f, 884.6477f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[5].set(160.67896f, 601.9752f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[6].set(260.67896f, 338.37872f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[7].set(-750.0f, 1400.0f, MapTrigger.MT_PLANET, true, 0);
	}

	/**
	 * Stage 12, with the same sides. Six buffs and a planet at su 3 spread between y about 500 and
	 * 2007, then four dialogue entries, one with a CREWPORTRAITVADIM subtitle.
	 */
	private static void loadPrisonRevolt()
	{
		session.startGame(MapType.MT_GARBAGEBELT, false, TutorialItem.TI_EMPTY);
		setWeapons(WeaponType.BEAR, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
		session.setupSide(true, "Boris", CrewMember.SINGLEPLAYER_BORIS, ShipType.CADETSHIPBORIS, loadout, 150);
		setWeapons(WeaponType.STUN, WeaponType.STANDARD, WeaponType.REFLECT, WeaponType.TRI);
		session.setupSide(false, "???", CrewMember.SINGLEPLAYER_TOMTOM, ShipType.SHIP_TOMTOM, loadout, 150);
		SpawnConfig[] su=session.getUnits();
		su[0].set(-1141.1111f, 500.2411f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[1].set(-1141.1111f, 1108.9409f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[2].set(-821.9757f, 2007.25f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[3].set(-505.7411f, 1528.6143f, MapTrigger.MT_PLANET, true, 0);
		su[4].set(25.184326f, 1296.2339f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[5].set(144.13513f, 1629.1982f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[6].set(280.4933f, 1948.2886f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		session.addItem(ImageResource.CREWPORTRAITNIKITA, "Boris! Vadim broke loose in the prison ship.");
		session.addItemWithSubtitle(ImageResource.CREWPORTRAITNIKITA, "He's starting a revolt and he got his hands on a radio.", ImageResource.CREWPORTRAITVADIM, "*STATIC*");
		session.addItem(ImageResource.CREWPORTRAITNIKITA, "We have to get closer to get a good signal!");
		session.addItem(ImageResource.CREWPORTRAITBORIS, "I'll sweep these furballs out of our way!");
	}

	/**
	 * Stage 13. The opponent's crew is CREW_TOMTOM here, with the same weapons, ship and 150 as
	 * the neighbouring stages. Three buffs form a column near x 975, followed by a planet, one
	 * more buff and a moon: six entries and no dialogue.
	 */
	private static void loadPrisonRadio()
	{
		session.startGame(MapType.MT_GARBAGEBELT, false, TutorialItem.TI_EMPTY);
		setWeapons(WeaponType.BEAR, WeaponType.STANDARD, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
		session.setupSide(true, "Boris", CrewMember.SINGLEPLAYER_BORIS, ShipType.CADETSHIPBORIS, loadout, 150);
		setWeapons(WeaponType.STUN, WeaponType.STANDARD, WeaponType.REFLECT, WeaponType.TRI);
		session.setupSide(false, "???", CrewMember.CREW_TOMTOM, ShipType.SHIP_TOMTOM, loadout, 150);
		SpawnConfig[] su=session.getUnits();
		su[0].set(972.34595f, 465.55725f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[1].set(978.1483f, 762.103f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[2].set(972.3457f, 1056.9148f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[3].set(769.25903f, 1403.7524f, MapTrigger.MT_PLANET, true, 0);
		su[4].set(308.27124f, 750.2411f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[5].set(-950.0491f, 1205.1812f, MapTrigger.MT_MOON, true, 0);
	}

	/**
	 * Stage 14. The true side's slot 1 changes from STANDARD to REFLECT and stays so through stage
	 * 16. A column of three buffs near x -975 is joined by a planet, one buff and a moon, then
	 * five dialogue entries.
	 */
	private static void loadVadimRevolt()
	{
		session.startGame(MapType.MT_GARBAGEBELT, false, TutorialItem.TI_EMPTY);
		setWeapons(WeaponType.BEAR, WeaponType.REFLECT, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
		session.setupSide(true, "Boris", CrewMember.SINGLEPLAYER_BORIS, ShipType.CADETSHIPBORIS, loadout, 150);
		setWeapons(WeaponType.STUN, WeaponType.STANDARD, WeaponType.REFLECT, WeaponType.TRI);
		session.setupSide(false, "???", CrewMember.SINGLEPLAYER_TOMTOM, ShipType.SHIP_TOMTOM, loadout, 150);
		SpawnConfig[] su=session.getUnits();
		su[0].set(-975.7407f, 260.92316f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[1].set(-975.64197f, 560.9377f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[2].set(-975.34564f, 862.68634f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[3].set(-1186.8518f, 1251.7129f, MapTrigger.MT_PLANET, true, 0);
		su[4].set(-247.53052f, 585.49304f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[5].set(512.5925f, 1044.7756f, MapTrigger.MT_MOON, true, 0);
		session.addItemWithSubtitle(ImageResource.CREWPORTRAITVADIM, "Captain Nikita! Boris!", ImageResource.CREWPORTRAITNIKITA, "Vadim! Are you safe?");
		session.addItem(ImageResource.CREWPORTRAITVADIM, "Not even close!");
		session.addItem(ImageResource.CREWPORTRAITVADIM, "But I was able to start a revolt with my new friend.");
		session.addItem(ImageResource.CREWPORTRAITVADIM, "Ahhh #%$@! *STATIC*");
		session.addItem(ImageResource.CREWPORTRAITBORIS, "Vadim! I'm coming for you little comrade!");
	}

	/**
	 * Stage 15, with stage 14's sides: four buffs, a planet and a moon, then five dialogue
	 * entries, three of them with subtitles.
	 */
	private static void loadVadimNewFriend()
	{
		session.startGame(MapType.MT_GARBAGEBELT, false, TutorialItem.TI_EMPTY);
		setWeapons(WeaponType.BEAR, WeaponType.REFLECT, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
		session.setupSide(true, "Boris", CrewMember.SINGLEPLAYER_BORIS, ShipType.CADETSHIPBORIS, loadout, 150);
		setWeapons(WeaponType.STUN, WeaponType.STANDARD, WeaponType.REFLECT, WeaponType.TRI);
		session.setupSide(false, "???", CrewMember.SINGLEPLAYER_TOMTOM, ShipType.SHIP_TOMTOM, loadout, 150);
		SpawnConfig[] su=session.getUnits();
		su[0].set(196.66687f, 297.34113f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[1].set(-981.54333f, 361.5061f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[2].set(-975.7409f, 621.6342f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[3].set(-996.04956f, 937.2564f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[4].set(-781.3582f, 1216.4602f, MapTrigger.MT_PLANET, true, 0);
		su[5].set(1200.5925f, 900.7756f, MapTrigger.MT_MOON, true, 0);
		session.addItemWithSubtitle(ImageResource.CREWPORTRAITBORIS, "What do you think short pants meant by 'new friend'?", ImageResource.CREWPORTRAITNIKITA, "I'm not sure...");
		session.addItem(ImageResource.CREWPORTRAITVADIM, "Boris, those big aliens that look like your sister are slaves!");
		session.addItemWithSubtitle(ImageResource.CREWPORTRAITVADIM, "Their leader, Tom-Tom, is helping me escape.", ImageResource.CREWPORTRAITBORIS, "What?! I'M helping you escape.");
		session.addItemWithSubtitle(ImageResource.CREWPORTRAITNIKITA, "Can you trust it?", ImageResource.CREWPORTRAITBORIS, "Spending winters in Siberia taught me to never trust a walking carpet.");
		session.addItem(ImageResource.CREWPORTRAITVADIM, "...Boris, when we get back you need to see Counselor Troi.");
	}

	/**
	 * Stage 16, with the same sides. Along y about 750, buffs and blackholes alternate from x -897
	 * to 449, with an asteroid further right at (706.98, 648.22): eight entries and two dialogue
	 * entries.
	 */
	private static void loadTomTomEscape()
	{
		session.startGame(MapType.MT_GARBAGEBELT, false, TutorialItem.TI_EMPTY);
		setWeapons(WeaponType.BEAR, WeaponType.REFLECT, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
		session.setupSide(true, "Boris", CrewMember.SINGLEPLAYER_BORIS, ShipType.CADETSHIPBORIS, loadout, 150);
		setWeapons(WeaponType.STUN, WeaponType.STANDARD, WeaponType.REFLECT, WeaponType.TRI);
		session.setupSide(false, "???", CrewMember.SINGLEPLAYER_TOMTOM, ShipType.SHIP_TOMTOM, loadout, 150);
		SpawnConfig[] su=session.getUnits();
		su[0].set(706.9752f, 648.2154f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[1].set(-897.4074f, 748.22986f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[2].set(-676.9136f, 753.4325f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[3].set(-444.81482f, 756.9009f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[4].set(-212.71619f, 749.9641f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[5].set(16.481567f, 763.8375f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[6].set(213.7655f, 763.8375f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[7].set(448.76526f, 765.5718f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		session.addItem(ImageResource.CREWPORTRAITVADIM, "Hurry! We can't hold off the guards forever!");
		session.addItemWithSubtitle(ImageResource.CREWPORTRAITTOMTOM, "RRRrrruurgh! Arrggg!", ImageResource.CREWPORTRAITVADIM, "Exactly!");
	}

	/**
	 * Last stage of KIDNAPPED. The true side is CREW_NIKITA again, facing ALIENMOTHERSHIP at 850,
	 * the highest opponent value of any campaign stage. The first thirteen positions of stage 2's
	 * layout reappear one index higher at su 1 to 13, and the one at (0, 250) is now an asteroid
	 * instead of a mine. Entries run to su 24.
	 */
	private static void loadNikitaMothership()
	{
		session.startGame(MapType.MT_GARBAGEBELT, false, TutorialItem.TI_EMPTY);
		setWeapons(WeaponType.BEAR, WeaponType.REFLECT, WeaponType.REFLECT, WeaponType.STANDARD);
		session.setupSide(true, "Nikita", CrewMember.CREW_NIKITA, ShipType.SHIP_NIKITA, loadout, 150);
		setWeapons(WeaponType.STUN, WeaponType.STANDARD, WeaponType.STANDARD, WeaponType.TRI);
		session.setupSide(false, "Aliens!", CrewMember.SINGLEPLAYER_TEMO, ShipType.ALIENMOTHERSHIP, loadout, 850);
		SpawnConfig[] su=session.getUnits();
		su[1].set(-18.333496f, 252.25214f, MapTrigger.MT_MINE, true, 0);
		su[2].set(-308.45703f, 606.0264f, MapTrigger.MT_MINE, true, 0);
		su[3].set(390.74036f, 236.64441f, MapTrigger.MT_MINE, true, 0);
		su[4].set(193.45667f, 567.8743f, MapTrigger.MT_MINE, true, 0);
		su[5].set(605.432f, 401.39227f, MapTrigger.MT_MINE, true, 0);
		su[6].set(570.6168f, 691.00165f, MapTrigger.MT_MINE, true, 0);
		su[7].set(0, 250, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[8].set(-470.92615f, 623.36835f, MapTrigger.MT_MINE, true, 0);
		su[9].set(-15.432251f, 642.4444f, MapTrigger.MT_MINE, true, 0);
		su[10].set(872.3456f, 729.1537f, MapTrigger.MT_MINE, true, 0);
		su[11].set(-505.74084f, 425.67096f, MapTrigger.MT_MINE, true, 0);
		su[12].set(1.9750977f, 354.56927f, MapTrigger.MT_MINE, true, 0);
		su[13].set(202.1604f, 840.1418f, MapTrigger.MT_MINE, true, 0);
		su[14].set(367.53088f, 522.78546f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[15].set(-546.35815f, 815.8631f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[16].set(-273.6422f, 373.64532f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[17].set(30.98767f, 987.5478f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[18].set(445.8639f, 921.6486f, MapTrigger.MT_MINE, true, 0);
		su[19].set(-262.03723f, 803.7238f, MapTrigger.MT_MINE, true, 0);
		su[20].set(683.76526f, 826.26825f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[21].set(347.22205f, 758.6348f, MapTrigger.MT_MINE, true, 0);
		su[22].set(881.0492f, 880.028f, MapTrigger.MT_MINE, true, 0);
		su[23].set(-322.96313f, 1051.7126f, MapTrigger.MT_MINE, true, 0);
		su[24].set(810.0614f, 605.15204f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		session.addItem(ImageResource.CREWPORTRAITNIKITA, "Boris! I'll take out the alien capital ship.");
		session.addItem(ImageResource.CREWPORTRAITNIKITA, "You board the prison vessel and rescue Vadim and Tom-Tom.");
		session.addItem(ImageResource.CREWPORTRAITBORIS, "*MUTTER* New friend... I'll show him new friend...");
	}

	/**
	 * Stage 0 of GREATESCAPE, still on MT_GARBAGEBELT. The true side is named "Tom-Tom",
	 * SINGLEPLAYER_TOMTOM in SHIP_TOMTOM with STANDARD, SPLASH, REFLECT and TRI. The opponent is
	 * ALIENMOTHERSHIP at 400 with STUN, STANDARD, STANDARD and TRI. There are eleven entries,
	 * including two asteroids at y 600 that stage 1 reuses.
	 */
	private static void loadTomTomEscapeShip()
	{
		session.startGame(MapType.MT_GARBAGEBELT, false, TutorialItem.TI_EMPTY);
		setWeapons(WeaponType.STANDARD, WeaponType.SPLASH, WeaponType.REFLECT, WeaponType.TRI);
		session.setupSide(true, "Tom-Tom", CrewMember.SINGLEPLAYER_TOMTOM, ShipType.SHIP_TOMTOM, loadout, 150);
		setWeapons(WeaponType.STUN, WeaponType.STANDARD, WeaponType.STANDARD, WeaponType.TRI);
		session.setupSide(false, "Aliens!", CrewMember.SINGLEPLAYER_TEMO, ShipType.ALIENMOTHERSHIP, loadout, 400);
		SpawnConfig[] su=session.getUnits();
		su[0].set(-1098.0675f, 635.1239f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[1].set(-1101.9323f, 1000.5465f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[2].set(-1005.314f, 1285.4188f, MapTrigger.MT_MOON, true, 0);
		su[3].set(-1155.7975f, 1465.6735f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[4].set(-1155.7975f, 1788.9543f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[5].set(-1009.1792f, 1987.579f, MapTrigger.MT_MOON, true, 0);
		su[6].set(-866.18396f, 1798.7773f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[7].set(-873.9136f, 1461.5671f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[8].set(846.3762f, 600.0f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[9].set(1093.719f, 600.0f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[10].set(34.782104f, 1269.7009f, MapTrigger.MT_MOON, true, 0);
		session.addItem(ImageResource.CREWPORTRAITVADIM, "Boris! Tom-Tom freed his ship...");
		session.addItem(ImageResource.CREWPORTRAITVADIM, "...let's blow this varenyky stand!");
		session.addItemWithSubtitle(ImageResource.CREWPORTRAITBORIS, "That's a ship? I sacrificed MY ship for... that... thing!?", ImageResource.CREWPORTRAITNIKITA, "Careful boys! There are a few alien capital ships blocking your escape.");
	}

	/**
	 * Stage 1, with the same ship and weapons but SINGLEPLAYER_BORIS named "Boris" on the true
	 * side. All buff coordinates are whole numbers, su 7 and su 8 repeat stage 0's asteroids
	 * exactly, and five dialogue entries follow.
	 */
	private static void loadBorisEscapeShip()
	{
		session.startGame(MapType.MT_GARBAGEBELT, false, TutorialItem.TI_EMPTY);
		setWeapons(WeaponType.STANDARD, WeaponType.SPLASH, WeaponType.REFLECT, WeaponType.TRI);
		session.setupSide(true, "Boris", CrewMember.SINGLEPLAYER_BORIS, ShipType.SHIP_TOMTOM, loadout, 150);
		setWeapons(WeaponType.STUN, WeaponType.STANDARD, WeaponType.STANDARD, WeaponType.TRI);
		session.setupSide(false, "Aliens!", CrewMember.SINGLEPLAYER_TEMO, ShipType.ALIENMOTHERSHIP, loadout, 400);
		SpawnConfig[] su=session.getUnits();
		su[0].set(0, 1800, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[1].set(450, 1500, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[2].set(600, 1300, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[3].set(800, 800, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[4].set(925, 800, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[5].set(1050, 800, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[6].set(975, 900, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[7].set(846.3762f, 600.0f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[8].set(1093.719f, 600.0f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		session.addItem(ImageResource.CREWPORTRAITBORIS, "This bucket of bolts is worse than my Da's '51 Zim.");
		session.addItem(ImageResource.CREWPORTRAITBORIS, "If we are going to die, I want to be the one flying.");
		session.addItemWithSubtitle(ImageResource.CREWPORTRAITTOMTOM, "RRRrrruurgh! Arrggg!", ImageResource.CREWPORTRAITBORIS, "Don't call me that! My teacher called me that... once.");
		session.addItem(ImageResource.CREWPORTRAITVADIM, "Just let Boris fly, Tom-Tom. You guys can work things out...");
		session.addItem(ImageResource.CREWPORTRAITVADIM, "...when we don't have cute aliens trying to blow us up.");
	}

	/**
	 * Stage 2, the first of nine helpers, through stage 10, that call session.clearBoards. The
	 * opponent is an EMPTYSHIP with EMPTY_WEAPON in all four slots, named "Aliens!" with
	 * SINGLEPLAYER_TOMTOM crew. Four asteroids sit on the x 0 line at y about -49, 501, 1001 and
	 * 1501, set out of y order, plus a moon; three dialogue entries follow.
	 */
	private static void loadAsteroidFieldIntro()
	{
		session.startGame(MapType.MT_OPENSPACE, false, TutorialItem.TI_EMPTY);
		// In each helper that calls it, clearBoards sits right after startGame and before the
		// first setWeapons and setupSide.
		session.clearBoards();
		setWeapons(WeaponType.STANDARD, WeaponType.STUN, WeaponType.REFLECT, WeaponType.TRI);
		session.setupSide(true, "Boris", CrewMember.SINGLEPLAYER_BORIS, ShipType.SHIP_TOMTOM, loadout, 150);
		setWeapons(WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
		session.setupSide(false, "Aliens!", CrewMember.SINGLEPLAYER_TOMTOM, ShipType.EMPTYSHIP, loadout, 150);
		SpawnConfig[] su=session.getUnits();
		su[0].set(0.0f, 1500.5477f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[1].set(0.0f, 1000.6853f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[2].set(0.0f, -48.950592f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[3].set(0.0f, 500.69662f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[4].set(-200.5658f, 2000.0304f, MapTrigger.MT_MOON, true, 0);
		session.addItemWithSubtitle(ImageResource.CREWPORTRAITNIKITA, "Boris! You are heading right into a huge asteroid field!", ImageResource.CREWPORTRAITBORIS, "Asteroids do not concern me, Captain.");
		session.addItemWithSubtitle(ImageResource.CREWPORTRAITTOMTOM, "RRRrrruurgh! Arrggg!", ImageResource.CREWPORTRAITNIKITA, "Seriously. Well, at least all the aliens are following you. Meet me...");
		session.addItemWithSubtitle(ImageResource.CREWPORTRAITNIKITA, "...at these coordinates when you clear the asteroids.", ImageResource.CREWPORTRAITVADIM, "Boris, make sure you destroy all the asteroids so we can progress through the field!");
	}

	/**
	 * Stage 3: a moon at the left and four asteroids along y about 145 to 150, stretching from x 0
	 * to 2097, with no dialogue.
	 */
	private static void loadMoonAsteroids()
	{
		session.startGame(MapType.MT_OPENSPACE, false, TutorialItem.TI_EMPTY);
		session.clearBoards();
		setWeapons(WeaponType.STANDARD, WeaponType.STUN, WeaponType.REFLECT, WeaponType.TRI);
		session.setupSide(true, "Boris", CrewMember.SINGLEPLAYER_BORIS, ShipType.SHIP_TOMTOM, loadout, 150);
		setWeapons(WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
		session.setupSide(false, "Aliens!", CrewMember.SINGLEPLAYER_TOMTOM, ShipType.EMPTYSHIP, loadout, 150);
		SpawnConfig[] su=session.getUnits();
		su[0].set(-520.2469f, 361.49237f, MapTrigger.MT_MOON, true, 0);
		su[1].set(0, 144.71893f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[2].set(568.7036f, 149.92151f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[3].set(1344.3209f, 146.45312f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[4].set(2096.7285f, 149.92151f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
	}

	/**
	 * Stage 4: two columns of blackholes, five near x -430 and three near x 220, plus asteroids
	 * and moons; fourteen entries, su 0 to 13.
	 */
	private static void loadBlackholeAsteroids()
	{
		session.startGame(MapType.MT_OPENSPACE, false, TutorialItem.TI_EMPTY);
		session.clearBoards();
		setWeapons(WeaponType.STANDARD, WeaponType.STUN, WeaponType.REFLECT, WeaponType.TRI);
		session.setupSide(true, "Boris", CrewMember.SINGLEPLAYER_BORIS, ShipType.SHIP_TOMTOM, loadout, 150);
		setWeapons(WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
		session.setupSide(false, "Aliens!", CrewMember.SINGLEPLAYER_TOMTOM, ShipType.EMPTYSHIP, loadout, 150);
		SpawnConfig[] su=session.getUnits();
		su[0].set(-430.60498f, -150.09308f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[1].set(-430.3086f, 40.66754f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[2].set(-430.20996f, 221.02325f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[3].set(-430.20996f, 390.97357f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[4].set(-430.01233f, 559.1899f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[5].set(-938.02466f, 559.1899f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[6].set(-920.61707f, 881.7486f, MapTrigger.MT_MOON, true, 0);
		su[7].set(-40.641724f, 893.8879f, MapTrigger.MT_MOON, true, 0);
		su[8].set(-40.148315f, 71.88287f, MapTrigger.MT_MOON, true, 0);
		su[9].set(416.85193f, -78.99188f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[10].set(220.56812f, 607.74634f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[11].set(220.37048f, 403.11212f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[12].set(220.27173f, 212.3515f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[13].set(816.8519f, -78.99188f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
	}

	/**
	 * Stage 5: four entries with round coordinates, a moon at (0, 400) and three asteroids around
	 * it.
	 */
	private static void loadMoonAsteroidsSmall()
	{
		session.startGame(MapType.MT_OPENSPACE, false, TutorialItem.TI_EMPTY);
		session.clearBoards();
		setWeapons(WeaponType.STANDARD, WeaponType.STUN, WeaponType.REFLECT, WeaponType.TRI);
		session.setupSide(true, "Boris", CrewMember.SINGLEPLAYER_BORIS, ShipType.SHIP_TOMTOM, loadout, 150);
		setWeapons(WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
		session.setupSide(false, "Aliens!", CrewMember.SINGLEPLAYER_TOMTOM, ShipType.EMPTYSHIP, loadout, 150);
		SpawnConfig[] su=session.getUnits();
		su[0].set(0, 400.0f, MapTrigger.MT_MOON, true, 0);
		su[1].set(-300, 400.0f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[2].set(200.0f, 1000.0f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[3].set(200.0f, -200.0f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
	}

	/**
	 * Stage 6: five asteroids and two moons spread from x -1579 to 336, seven entries.
	 */
	private static void loadAsteroidCluster()
	{
		session.startGame(MapType.MT_OPENSPACE, false, TutorialItem.TI_EMPTY);
		session.clearBoards();
		setWeapons(WeaponType.STANDARD, WeaponType.STUN, WeaponType.REFLECT, WeaponType.TRI);
		session.setupSide(true, "Boris", CrewMember.SINGLEPLAYER_BORIS, ShipType.SHIP_TOMTOM, loadout, 150);
		setWeapons(WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
		session.setupSide(false, "Aliens!", CrewMember.SINGLEPLAYER_TOMTOM, ShipType.EMPTYSHIP, loadout, 150);
		SpawnConfig[] su=session.getUnits();
		su[0].set(-1065.6787f, 510.63257f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[1].set(-1091.79f, 881.7488f, MapTrigger.MT_MOON, true, 0);
		su[2].set(-1579.1974f, 1030.8889f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[3].set(-221.41931f, 1048.23f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[4].set(164.44482f, 1034.3564f, MapTrigger.MT_MOON, true, 0);
		su[5].set(335.61816f, 1530.334f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[6].set(318.21106f, -103.27081f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
	}

	/**
	 * Stage 7: six asteroids and a moon at (1188.58, 1367.32), with no dialogue.
	 */
	private static void loadAsteroidRing()
	{
		session.startGame(MapType.MT_OPENSPACE, false, TutorialItem.TI_EMPTY);
		session.clearBoards();
		setWeapons(WeaponType.STANDARD, WeaponType.STUN, WeaponType.REFLECT, WeaponType.TRI);
		session.setupSide(true, "Boris", CrewMember.SINGLEPLAYER_BORIS, ShipType.SHIP_TOMTOM, loadout, 150);
		setWeapons(WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
		session.setupSide(false, "Aliens!", CrewMember.SINGLEPLAYER_TOMTOM, ShipType.EMPTYSHIP, loadout, 150);
		SpawnConfig[] su=session.getUnits();
		su[0].set(-749.4446f, 413.51904f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[2].set(-356.42017f, 837.8267f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[3].set(-56.72815f, 463.22754f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[4].set(350.12317f, 701.4085f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[5].set(866.5428f, 325.0747f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[6].set(-189.50598f, 1639.5881f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[7].set(1188.5798f, 1367.3206f, MapTrigger.MT_MOON, true, 0);
	}

	/**
	 * Stage 8: four blackholes on a rising diagonal from (-392.59, 130.85) to (344.32, 918.17).
	 * Each of the first three has an asteroid at about the same y to its right.
	 */
	private static void loadBlackholeLine()
	{
		session.startGame(MapType.MT_OPENSPACE, false, TutorialItem.TI_EMPTY);
		session.clearBoards();
		setWeapons(WeaponType.STANDARD, WeaponType.STUN, WeaponType.REFLECT, WeaponType.TRI);
		session.setupSide(true, "Boris", CrewMember.SINGLEPLAYER_BORIS, ShipType.SHIP_TOMTOM, loadout, 150);
		setWeapons(WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
		session.setupSide(false, "Aliens!", CrewMember.SINGLEPLAYER_TOMTOM, ShipType.EMPTYSHIP, loadout, 150);
		SpawnConfig[] su=session.getUnits();
		su[0].set(-392.59253f, 130.8454f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[1].set(-148.88892f, 403.11285f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[2].set(91.91345f, 668.44366f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[3].set(344.3213f, 918.16675f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[4].set(-175.67896f, 118.70633f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[5].set(120.926025f, 408.31558f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[6].set(361.72852f, 684.0514f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
	}

	/**
	 * Stage 9: the true side's slot 1 switches from STUN to SPLASH. Two blackholes, a moon and
	 * four asteroids make seven entries.
	 */
	private static void loadBlackholeMoons()
	{
		session.startGame(MapType.MT_OPENSPACE, false, TutorialItem.TI_EMPTY);
		session.clearBoards();
		setWeapons(WeaponType.STANDARD, WeaponType.SPLASH, WeaponType.REFLECT, WeaponType.TRI);
		session.setupSide(true, "Boris", CrewMember.SINGLEPLAYER_BORIS, ShipType.SHIP_TOMTOM, loadout, 150);
		setWeapons(WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
		session.setupSide(false, "Aliens!", CrewMember.SINGLEPLAYER_TOMTOM, ShipType.EMPTYSHIP, loadout, 150);
		SpawnConfig[] su=session.getUnits();
		su[0].set(-734.2992f, 654.7707f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[1].set(-869.565f, 825.6942f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[2].set(-1097.5844f, 1088.9556f, MapTrigger.MT_MOON, true, 0);
		su[3].set(-525.60376f, 990.7238f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[4].set(3.8648682f, 1000.5468f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[5].set(537.1985f, 755.36017f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[6].set(1116.9087f, 297.7964f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
	}

	/**
	 * Stage 10, the last to call clearBoards; the true side's slot 1 becomes ELECTRIC. Eighteen
	 * asteroids sit at su 0 to 17, and four dialogue entries follow.
	 */
	private static void loadAsteroidFieldFinal()
	{
		session.startGame(MapType.MT_OPENSPACE, false, TutorialItem.TI_EMPTY);
		session.clearBoards();
		setWeapons(WeaponType.STANDARD, WeaponType.ELECTRIC, WeaponType.REFLECT, WeaponType.TRI);
		session.setupSide(true, "Boris", CrewMember.SINGLEPLAYER_BORIS, ShipType.SHIP_TOMTOM, loadout, 150);
		setWeapons(WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON, WeaponType.EMPTY_WEAPON);
		session.setupSide(false, "Aliens!", CrewMember.SINGLEPLAYER_TOMTOM, ShipType.EMPTYSHIP, loadout, 150);
		SpawnConfig[] su=session.getUnits();
		su[0].set(610.6262f, -176.27106f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[1].set(-120.72498f, 767.8345f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[2].set(3.86438f, 805.1626f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[3].set(185.50684f, 784.43555f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[4].set(217.34253f, 556.0073f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[5].set(112.99475f, 484.3767f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[6].set(-88.88928f, 513.8462f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[7].set(-278.26135f, 122.35315f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[8].set(166.1831f, 51.6261f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[9].set(525.6034f, 344.35706f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[10].set(560.38586f, 723.53186f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[11].set(359.4193f, 1077.1663f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[12].set(-77.295654f, 1193.08f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[13].set(-436.71594f, 1045.7322f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[14].set(-803.86554f, 1246.1257f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[15].set(-270.53235f, 1554.5732f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[16].set(579.7092f, 1434.7305f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[17].set(1004.82983f, 811.9408f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		session.addItem(ImageResource.CREWPORTRAITNIKITA, "Wow, I can't believe you survived! You're almost clear of the asteroids.");
		session.addItem(ImageResource.CREWPORTRAITNIKITA, "I rendezvoused with a command ship while you were navigating the field.");
		session.addItemWithSubtitle(ImageResource.CREWPORTRAITNIKITA, "Once you are through, we can repair Tom-Tom's ship and equip you with your new gun.", ImageResource.CREWPORTRAITTOMTOM, "RRRrrruurgh! Arrggg!?");
		session.addItem(ImageResource.CREWPORTRAITVADIM, "Yes, she is the coolest, Tom-Tom.");
	}

	/**
	 * Stage 11; from here on clearBoards is not called. The opponent is "PDB5", CREW_ROBOT in
	 * SHIP_ROBOT at 150 with ELECTRIC, REFLECT, ELECTRIC and STANDARD. The true side holds
	 * STANDARD, SPLASH, ELECTRIC and TRI. There are eleven spawn entries and four dialogue
	 * entries.
	 */
	private static void loadRobotIntro()
	{
		session.startGame(MapType.MT_OPENSPACE, false, TutorialItem.TI_EMPTY);
		setWeapons(WeaponType.STANDARD, WeaponType.SPLASH, WeaponType.ELECTRIC, WeaponType.TRI);
		session.setupSide(true, "Boris", CrewMember.SINGLEPLAYER_BORIS, ShipType.SHIP_TOMTOM, loadout, 150);
		setWeapons(WeaponType.ELECTRIC, WeaponType.REFLECT, WeaponType.ELECTRIC, WeaponType.STANDARD);
		session.setupSide(false, "PDB5", CrewMember.CREW_ROBOT, ShipType.SHIP_ROBOT, loadout, 150);
		SpawnConfig[] su=session.getUnits();
		su[0].set(-670.11145f, 572.25586f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[1].set(-474.44482f, 570.29114f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[2].set(-583.5752f, 788.36584f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[3].set(-720.7586f, 397.40338f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[4].set(-440.33838f, 401.3327f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[5].set(304.86f, 1164.0048f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[6].set(203.34302f, 822.3545f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[7].set(408.5121f, 816.4604f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[8].set(180.5315f, 629.82007f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[9].set(435.45898f, 639.6433f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[10].set(915.942f, 452.4134f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		session.addItemWithSubtitle(ImageResource.CREWPORTRAITVADIM, "Thank you for the repairs and the new gun, Captain.", ImageResource.CREWPORTRAITNIKITA, "Don't mention it... what the... incoming ship!");
		session.addItem(ImageResource.CREWPORTRAITROBOT, "Boris Berzin, I am imperial bounty hunter PDB 5. You are wanted...");
		session.addItemWithSubtitle(ImageResource.CREWPORTRAITROBOT, "...in sector 42 for disturbing the peace, indecent exposure, and...", ImageResource.CREWPORTRAITBORIS, "No need for details, bounty hunter. There are fuzzy beasts present.");
		session.addItemWithSubtitle(ImageResource.CREWPORTRAITVADIM, "After we beat this bounty hunter, you are telling me what you did.", ImageResource.CREWPORTRAITBORIS, "It'll take a few hours in the Molotov cartridge room to talk about this one...");
	}

	/**
	 * Stage 12, with the same sides as stage 11. Ten buffs form two clusters of five, x -851 to
	 * -576 on the left and 433 to 804 on the right, followed by three dialogue entries.
	 */
	private static void loadRobotFight()
	{
		session.startGame(MapType.MT_OPENSPACE, false, TutorialItem.TI_EMPTY);
		setWeapons(WeaponType.STANDARD, WeaponType.SPLASH, WeaponType.ELECTRIC, WeaponType.TRI);
		session.setupSide(true, "Boris", CrewMember.SINGLEPLAYER_BORIS, ShipType.SHIP_TOMTOM, loadout, 150);
		setWeapons(WeaponType.ELECTRIC, WeaponType.REFLECT, WeaponType.ELECTRIC, WeaponType.STANDARD);
		session.setupSide(false, "PDB5", CrewMember.CREW_ROBOT, ShipType.SHIP_ROBOT, loadout, 150);
		SpawnConfig[] su=session.getUnits();
		su[0].set(-850.725f, 731.391f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[1].set(-730.67664f, 582.78595f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[2].set(-575.8458f, 696.0276f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[3].set(-808.6477f, 901.43024f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[4].set(-595.1693f, 908.2083f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[5].set(432.84985f, 892.4913f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[6].set(595.1687f, 717.6386f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[7].set(568.11523f, 1061.4502f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[8].set(796.13477f, 975.00616f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[9].set(803.86426f, 778.5425f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		session.addItem(ImageResource.CREWPORTRAITROBOT, "Every time you defeat me, I come back stronger. I hope.");
		session.addItemWithSubtitle(ImageResource.CREWPORTRAITROBOT, "I have to prove myself to my clan - you will come with me.", ImageResource.CREWPORTRAITVADIM, "You will not take our friend, bounty hunter.");
		session.addItemWithSubtitle(ImageResource.CREWPORTRAITTOMTOM, "RRRrrruurgh! Arrggg!?", ImageResource.CREWPORTRAITVADIM, "He grows on you, Tom-Tom, trust me.");
	}

	/**
	 * Stage 13. Both loadouts change: STANDARD, ELECTRIC, REFLECT and TRI against ELECTRIC, STUN,
	 * ELECTRIC and STANDARD. Five mines cluster near x 730 to 904 and four buffs near x -1186 to
	 * -1040, plus two moons.
	 */
	private static void loadRobotMines()
	{
		session.startGame(MapType.MT_OPENSPACE, false, TutorialItem.TI_EMPTY);
		setWeapons(WeaponType.STANDARD, WeaponType.ELECTRIC, WeaponType.REFLECT, WeaponType.TRI);
		session.setupSide(true, "Boris", CrewMember.SINGLEPLAYER_BORIS, ShipType.SHIP_TOMTOM, loadout, 150);
		setWeapons(WeaponType.ELECTRIC, WeaponType.STUN, WeaponType.ELECTRIC, WeaponType.STANDARD);
		session.setupSide(false, "PDB5", CrewMember.CREW_ROBOT, ShipType.SHIP_ROBOT, loadout, 150);
		SpawnConfig[] su=session.getUnits();
		su[0].set(772.94653f, 507.42255f, MapTrigger.MT_MINE, true, 0);
		su[1].set(892.7534f, 532.96277f, MapTrigger.MT_MINE, true, 0);
		su[2].set(730.4343f, 595.8312f, MapTrigger.MT_MINE, true, 0);
		su[3].set(811.594f, 684.23975f, MapTrigger.MT_MINE, true, 0);
		su[4].set(904.34766f, 629.2301f, MapTrigger.MT_MINE, true, 0);
		su[5].set(-1186.4734f, 676.38135f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[6].set(-1186.4734f, 811.9414f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[7].set(-1039.6135f, 674.4169f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[8].set(-1066.6667f, 808.0121f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[9].set(-923.67163f, 1464.2002f, MapTrigger.MT_MOON, true, 0);
		su[10].set(401.932f, 1010.36896f, MapTrigger.MT_MOON, true, 0);
		session.addItemWithSubtitle(ImageResource.CREWPORTRAITROBOT, "I will prove my worth! Boris, you must come with me!", ImageResource.CREWPORTRAITNIKITA, "Prove to who?");
		session.addItem(ImageResource.CREWPORTRAITROBOT, "I must collect a criminal contract in order for my clan to accept me...");
		session.addItemWithSubtitle(ImageResource.CREWPORTRAITROBOT, "...Boris Berzin's crimes, while minor, but both humorous and disgusting, will suffice.", ImageResource.CREWPORTRAITVADIM, "I. Can. Not. Wait. To hear what you did, Comrade Berzin!");
	}

	/**
	 * Stage 14. The opponent's slots become REFLECT, REFLECT, REFLECT and ELECTRIC. Four
	 * blackholes form a column near x 490, with six buffs and a moon, and one dialogue entry
	 * follows.
	 */
	private static void loadRobotBlackholes()
	{
		session.startGame(MapType.MT_OPENSPACE, false, TutorialItem.TI_EMPTY);
		setWeapons(WeaponType.STANDARD, WeaponType.ELECTRIC, WeaponType.REFLECT, WeaponType.TRI);
		session.setupSide(true, "Boris", CrewMember.SINGLEPLAYER_BORIS, ShipType.SHIP_TOMTOM, loadout, 150);
		setWeapons(WeaponType.REFLECT, WeaponType.REFLECT, WeaponType.REFLECT, WeaponType.ELECTRIC);
		session.setupSide(false, "PDB5", CrewMember.CREW_ROBOT, ShipType.SHIP_ROBOT, loadout, 150);
		SpawnConfig[] su=session.getUnits();
		su[0].set(502.41638f, -150.73077f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[1].set(490.82214f, 30.01587f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[2].set(483.0929f, 230.40869f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[3].set(486.9574f, 432.76636f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[4].set(-54.10498f, 955.3596f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[5].set(-193.23535f, 957.3242f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[6].set(-65.69922f, 1108.6012f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[7].set(-200.96484f, 1126.283f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[8].set(463.76917f, 1250.0552f, MapTrigger.MT_MOON, true, 0);
		su[9].set(800.96484f, 1526.283f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[10].set(890.96484f, 526.283f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		session.addItemWithSubtitle(ImageResource.CREWPORTRAITROBOT, "How are you able to defeat me? Best out of seven?", ImageResource.CREWPORTRAITBORIS, "Damn right. I can do this all day, robot.");
	}

	/**
	 * Stage 15, the largest layout: entries su 0 to 28, so getUnits must return at least 29 or
	 * this helper throws ArrayIndexOutOfBoundsException. It places six moons, at su 0, 7, 13, 19,
	 * 23 and 28, and twenty-three blackholes in short chains between them. The true side's slot 2
	 * is STUN.
	 */
	private static void loadRobotMoons()
	{
		session.startGame(MapType.MT_OPENSPACE, false, TutorialItem.TI_EMPTY);
		setWeapons(WeaponType.STANDARD, WeaponType.ELECTRIC, WeaponType.STUN, WeaponType.TRI);
		session.setupSide(true, "Boris", CrewMember.SINGLEPLAYER_BORIS, ShipType.SHIP_TOMTOM, loadout, 150);
		setWeapons(WeaponType.REFLECT, WeaponType.REFLECT, WeaponType.REFLECT, WeaponType.ELECTRIC);
		session.setupSide(false, "PDB5", CrewMember.CREW_ROBOT, ShipType.SHIP_ROBOT, loadout, 150);
		SpawnConfig[] su=session.getUnits();
		su[0].set(270.53162f, 116.45953f, MapTrigger.MT_MOON, true, 0);
		su[1].set(-38.647095f, -64.28705f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[2].set(-38.647095f, 102.70715f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[3].set(-38.647095f, 279.52448f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[4].set(-23.188232f, 450.44788f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[5].set(146.85999f, 446.51855f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[6].set(313.04358f, 452.41235f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[7].set(888.88904f, 648.8761f, MapTrigger.MT_MOON, true, 0);
		su[8].set(591.3042f, 587.97266f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[9].set(595.16895f, 764.78986f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[10].set(595.16895f, 937.6779f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[11].set(765.21704f, 945.53644f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[12].set(942.9949f, 945.53644f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[13].set(1209.6621f, 1208.7976f, MapTrigger.MT_MOON, true, 0);
		su[14].set(1426.0878f, 1448.4814f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[15].set(1240.5804f, 1442.5874f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[16].set(1055.0734f, 1442.5874f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[17].set(877.29553f, 1440.6229f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[18].set(695.65295f, 1442.5874f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[19].set(255.07349f, 1067.342f, MapTrigger.MT_MOON, true, 0);
		su[20].set(-85.022705f, 1189.1478f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[21].set(-77.293335f, 1006.43665f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[22].set(-85.022705f, 821.76086f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[23].set(-641.5438f, 1772.6439f, MapTrigger.MT_MOON, true, 0);
		su[24].set(-1000.9641f, 1764.7848f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[25].set(-1000.9641f, 1574.2151f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[26].set(-877.2926f, 1438.6552f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[27].set(-695.65015f, 1430.7968f, MapTrigger.MT_BLACKHOLE, true, 0);
		su[28].set(-1526.568f, 1475.983f, MapTrigger.MT_MOON, true, 0);
		session.addItem(ImageResource.CREWPORTRAITROBOT, "Boris Bezin, while you should not be allowed near livestock...");
		session.addItemWithSubtitle(ImageResource.CREWPORTRAITROBOT, "...or Governor's daughters, you do fight well.", ImageResource.CREWPORTRAITVADIM, "Bounty hunter, if we take a contract out on the cute aliens...");
		session.addItemWithSubtitle(ImageResource.CREWPORTRAITVADIM, "...and help you defeat them, will you leave Boris alone?", ImageResource.CREWPORTRAITROBOT, "The adorable alien menace is a more noble target, but...");
	}

	/**
	 * Stage 16. The true side switches to "PDB5", CREW_ROBOT in SHIP_ROBOT with STANDARD,
	 * ELECTRIC, TRI and ELECTRIC, facing SINGLEPLAYER_TEMO in SHIP_TEMO at 150. Asteroids and
	 * pairs of buffs climb toward y 2144, with a planet at (-500, 2000), and one dialogue entry
	 * follows.
	 */
	private static void loadRobotContract()
	{
		session.startGame(MapType.MT_OPENSPACE, false, TutorialItem.TI_EMPTY);
		setWeapons(WeaponType.STANDARD, WeaponType.ELECTRIC, WeaponType.TRI, WeaponType.ELECTRIC);
		session.setupSide(true, "PDB5", CrewMember.CREW_ROBOT, ShipType.SHIP_ROBOT, loadout, 150);
		setWeapons(WeaponType.STUN, WeaponType.STANDARD, WeaponType.STANDARD, WeaponType.TRI);
		session.setupSide(false, "Aliens!", CrewMember.SINGLEPLAYER_TEMO, ShipType.SHIP_TEMO, loadout, 150);
		SpawnConfig[] su=session.getUnits();
		su[0].set(517.87476f, 619.40656f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[1].set(467.63354f, 1065.3794f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[2].set(313.0442f, 1059.4854f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[3].set(320.77344f, 1413.1196f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[4].set(282.12646f, 1743.1786f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[5].set(92.75464f, 1749.0725f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[6].set(38.648438f, 2143.9644f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[7].set(-500.0f, 2000.0f, MapTrigger.MT_PLANET, true, 0);
		session.addItemWithSubtitle(ImageResource.CREWPORTRAITROBOT, "Fine. I accept your contract and will destroy the aliens.", ImageResource.CREWPORTRAITBORIS, "Good timing - aliens incoming!");
	}

	/**
	 * Last stage of GREATESCAPE and of the whole switch. The PDB5 side's loadout is reordered to
	 * ELECTRIC, STANDARD, ELECTRIC and TRI, against ALIENMOTHERSHIP at 400. Three asteroids sit on
	 * the right, eight buffs in two groups of four, and one moon: twelve entries, followed by two
	 * dialogue entries.
	 */
	private static void loadRobotMothership()
	{
		session.startGame(MapType.MT_OPENSPACE, false, TutorialItem.TI_EMPTY);
		setWeapons(WeaponType.ELECTRIC, WeaponType.STANDARD, WeaponType.ELECTRIC, WeaponType.TRI);
		session.setupSide(true, "PDB5", CrewMember.CREW_ROBOT, ShipType.SHIP_ROBOT, loadout, 150);
		setWeapons(WeaponType.STUN, WeaponType.STANDARD, WeaponType.STANDARD, WeaponType.TRI);
		session.setupSide(false, "Aliens!", CrewMember.SINGLEPLAYER_TEMO, ShipType.ALIENMOTHERSHIP, loadout, 400);
		SpawnConfig[] su=session.getUnits();
		su[0].set(838.6478f, 566.36163f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[1].set(668.6f, 456.3421f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[2].set(676.32935f, 652.80554f, MapTrigger.MT_ASTEROIDLARGE, true, 0);
		su[3].set(-904.3468f, 772.6484f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[4].set(-1089.854f, 760.86053f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[5].set(-912.0763f, 971.0766f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[6].set(-1085.9893f, 937.6779f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[7].set(-695.65076f, 1609.5837f, MapTrigger.MT_MOON, true, 0);
		su[8].set(104.34912f, 1014.2988f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[9].set(282.12695f, 1030.0159f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[10].set(65.701904f, 1167.5405f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		su[11].set(247.34424f, 1195.0454f, MapTrigger.MT_BUFF_DOUBLE_COLLISION, true, 0);
		session.addItemWithSubtitle(ImageResource.CREWPORTRAITVADIM, "One more alien ship and you will be famous, PDB5!", ImageResource.CREWPORTRAITNIKITA, "I think we made a new friend.");
		session.addItem(ImageResource.CREWPORTRAITBORIS, "Friends? Both of our 'new friends' want to kill me!?");
	}
}
