/*
 * Runs the campaign mission picker: a scrollable row of episode posters from ItemSelectScreen and,
 * for a chosen episode, a grid of up to 24 planet buttons. The statics s_showInfoPanel and
 * selectedEpisode record which view is open, so show() reopens it and updateItemState can preset
 * it. Pressing a mission starts the campaign game, except the first mission, which first plays a
 * two-page comic that update() slides in and ends after a timeout or a touch. Back from the grid
 * returns to the posters.
 */
package com.galsabex.cosmonauts;

import com.galsabex.engine.PairedSprite;
import com.galsabex.engine.SceneListener;
import com.galsabex.engine.TexturedSprite;
import com.galsabex.engine.Touchable;

import java.util.ArrayList;

public final class MissionSelectScreen extends ItemSelectScreen
{
    /**
     * True while the planet grid for selectedEpisode replaces the poster row; static, so it
     * outlives this instance and show() reads it again.
     */
    private static boolean s_showInfoPanel;
    
    /**
     * True from startIntro until the comic ends; it blocks input and back navigation.
     */
    private boolean transitioning;
    /**
     * Time after which the comic closes; Long.MAX_VALUE until the slide-in finishes, then two
     * seconds past that moment.
     */
    private long introDeadline;
    /**
     * Whether the end of the comic starts the campaign game (true) or reopens the planet grid for
     * episode 1 (false).
     */
    private boolean closeAtIntroEnd;
    /**
     * Start stamp taken in startIntro; update() only acts once GameTimer.getTime() has passed it.
     */
    private long time;
    /**
     * Set once the comic's right edge reaches the screen edge, which stops further sliding.
     */
    private boolean slideIn;
    /**
     * Index into ItemRegistry.episodes for the current or last chosen episode, kept in step with
     * the poster selection by setSelectedIndex.
     */
    private static int selectedEpisode;
    private SceneListener combatStateMachine;
    /**
     * Fixed pool of 24 planet buttons reused for every episode; showInfoPanel enables only the
     * first stageCount of them.
     */
    private PlanetLevelScreen[] episodeButtons;
    /**
     * Two-frame comic popup whose frames are replaced with an episode's pages each time an intro
     * starts.
     */
    private SegmentedSprite infoPopup;
    /**
     * Position of the pressed planet button within episodeButtons, read later by
     * startCampaignGame.
     */
    private int selectedMission;
    
    public MissionSelectScreen(final Viewport viewport, final SceneListener combatStateMachine) {
        super(viewport, "MissionSelect");
        this.combatStateMachine = combatStateMachine;
        this.addImage(ImageResource.MAINMENUBACK);
        this.activateCrew();
        this.buildItemRow(ImageResource.SPLOCK, true);
        // Both foreground images are pinned to the bottom corners, the left one to x = 0 and the
        // right one to the screen width.
        final TexturedSprite leftForeground = ScreenLayout.createTextured(true, false, 0.0f, 0.0f, ImageResource.EPISODEFOREGROUNDLEFT, this.fontSize);
        final TexturedSprite rightForeground = ScreenLayout.createTextured(true, false, 0.0f, 0.0f, ImageResource.EPISODEFOREGROUNDRIGHT, this.fontSize);
        leftForeground.setBottomEdge(0.0f);
        rightForeground.setBottomEdge(0.0f);
        leftForeground.setLeftEdge(0.0f);
        rightForeground.setRightEdge(this.screenWidth);
        super.addPendingButton(leftForeground);
        super.addPendingButton(rightForeground);
        this.addBackButton();
        // The store button sits at half the screen width, back is placed a 2% gap to its left and
        // home the same gap to its right; on an 800-wide screen that gap is 16.
        final float buttonGap = this.screenWidth * 0.02f;
        final PairedSprite storeButton = ScreenLayout.createPaired(false, Viewport.getHalfScreenWidth(), this.backButton.getY(), ImageResource.OPTIONS_STORE_PRESSED, ImageResource.OPTIONS_STORE, this.fontSize);
        final PairedSprite homeButton = ScreenLayout.createPaired(false, 0.0f, this.backButton.getY(), ImageResource.OPTIONS_HOME_PRESSED, ImageResource.OPTIONS_HOME, this.fontSize);
        this.backButton.setRight(storeButton.getLeft() - buttonGap);
        homeButton.setLeft(buttonGap + storeButton.getRight());
        super.addPendingButton(storeButton);
        super.addPendingButton(homeButton);
        // Only store and home get a UiEvent here; the two foreground images are added without one.
        super.addButton(storeButton, UiEvent.MISSIONSELECTSTORE);
        super.addButton(homeButton, UiEvent.MISSIONSELECTHOME);
        this.episodeButtons = new PlanetLevelScreen[24];
        // All planet buttons share MISSIONSELECTION and are told apart later by their position in
        // episodeButtons; each is built with a 1-based number.
        for (int missionIndex = 0; missionIndex < 24; ++missionIndex) {
            final PlanetLevelScreen missionButton = new PlanetLevelScreen(missionIndex + 1);
            this.episodeButtons[missionIndex] = missionButton;
            super.addPendingButton(missionButton);
            super.addButton(missionButton, UiEvent.MISSIONSELECTION);
        }
        ScreenLayout.queueImage(ImageResource.LEVELUISTARON);
        ScreenLayout.queueImage(ImageResource.LEVELUIPLANET2);
        final ArrayList<ImageResource> pageImages = new ArrayList<ImageResource>();
        pageImages.add(ImageResource.EPISODECOMIC0_SIDE1);
        pageImages.add(ImageResource.EPISODECOMIC0_SIDE2);
        // The popup starts with the generic comic pages; startIntro swaps both frames before it is
        // ever made visible.
        this.infoPopup = ScreenLayout.createSegmented(false, false, pageImages, this.centerY, this.fontSize);
        super.addPendingButton(this.infoPopup);
        this.finishLayout();
        // Building the screen resets the static episode to the first one, overriding any earlier
        // updateItemState, and opens the poster row.
        MissionSelectScreen.selectedEpisode = 0;
        this.selectedMission = 0;
        this.showEpisodeList();
    }
    
    @Override
    public final void show() {
        // Clears intro state left from a previous visit and hides the comic, then reopens
        // whichever view the static flag records.
        super.show();
        this.closeAtIntroEnd = false;
        this.transitioning = false;
        this.slideIn = false;
        this.infoPopup.setVisible(false);
        if (MissionSelectScreen.s_showInfoPanel) {
            this.showInfoPanel(MissionSelectScreen.selectedEpisode);
        }
        else {
            this.showEpisodeList();
        }
    }
    
    @Override
    protected final ScreenId getPrevState() {
        // Back from the planet grid switches to the posters and returns CURRENT so the screen
        // stays open; only from the posters does it leave for the single-player screen.
        if (MissionSelectScreen.s_showInfoPanel) {
            this.showEpisodeList();
            return ScreenId.CURRENT;
        }
        return ScreenId.SINGLEPLAYERSCREEN;
    }
    
    @Override
    protected final float getItemTop() {
        return 0.635f;
    }
    
    @Override
    protected final float getItemScale() {
        return 0.45f;
    }
    
    @Override
    protected final int getItemCount() {
        // One poster for each entry in ItemRegistry.episodes.
        return ItemRegistry.episodes.length;
    }
    
    @Override
    protected final float getItemStride() {
        // Spacing between posters is 1.5 times the first poster's scaled width, leaving half a
        // width between posters of that size.
        return ImageResource.EPISODEPOSTER1.width * ScreenLayout.scale * 1.5f;
    }
    
    /**
     * Rebuilds the poster row, makes every poster visible and disables all 24 planet buttons, then
     * restores the selection to selectedEpisode and sets the scroll straight to targetScroll.
     */
    private void showEpisodeList() {
        MissionSelectScreen.s_showInfoPanel = false;
        this.refreshItems();
        for (int itemIndex = 0; itemIndex < this.itemSprites.length; ++itemIndex) {
            this.itemSprites[itemIndex].setVisible(true);
        }
        for (int missionIndex = 0; missionIndex < 24; ++missionIndex) {
            this.episodeButtons[missionIndex].setEnabled(false);
        }
        // Goes through the override below, which writes the same value back into selectedEpisode.
        this.setSelectedIndex(MissionSelectScreen.selectedEpisode);
        this.setScrollPosition(this.targetScroll);
    }
    
    /**
     * Switches to the planet grid for episode missionIndex: hides the posters and their toggles,
     * lays out one planet button per mission in rows, and highlights at most one planet.
     */
    private void showInfoPanel(final int missionIndex) {
        MissionSelectScreen.s_showInfoPanel = true;
        MissionSelectScreen.selectedEpisode = missionIndex;
        for (int itemIndex = 0; itemIndex < this.itemSprites.length; ++itemIndex) {
            this.itemSprites[itemIndex].setVisible(false);
            this.itemToggles[itemIndex].setVisible(false);
        }
        // The episode's minAge field serves as its mission count; it must not exceed 24, the size
        // of episodeButtons.
        final int stageCount = ItemRegistry.episodes[missionIndex].minAge;
        final float planetSpacingY = this.screenHeight * 1.1f;
        final float planetRowStep = -this.screenHeight * 0.24f;
        // Integer division gives three rows. For example, 12 missions make 4 per row, so on an
        // 800-wide screen the column step is 200 and planets sit at x = 100, 300, 500 and 700,
        // with rows at 0.86, 0.62 and 0.38 of the screen height. A count not divisible by 3 spills
        // into a fourth row.
        final int stagesPerRow = stageCount / 3;
        final float planetColumnStep = this.screenWidth / stagesPerRow;
        // Resets all 24 buttons first so planets left from a longer episode shown earlier do not
        // stay enabled or highlighted.
        for (int i = 0; i < 24; ++i) {
            this.episodeButtons[i].setEnabled(false);
            this.episodeButtons[i].setPlanetActive(false);
        }
        // planetPlacementIndex is the 1-based column and rowStartIndex the 1-based row; after
        // stagesPerRow planets the column wraps to 1 and the row advances.
        int planetPlacementIndex = 1;
        int rowStartIndex = 1;
        int planetVisualIndex = 0;
        while (planetVisualIndex < stageCount) {
            final PlanetLevelScreen planetButton = this.episodeButtons[planetVisualIndex];
            // Each button's state comes from this episode's mission entry at the same index.
            planetButton.setLevelState(ItemRegistry.getEpisodeMission(missionIndex, planetVisualIndex));
            // Columns are 1-based, so x = (column - 0.5) * step centres each planet. Rows step
            // downward from screenHeight * 1.1.
            planetButton.updateLayout(planetPlacementIndex * planetColumnStep - planetColumnStep / 2.0f, rowStartIndex * planetRowStep + planetSpacingY);
            planetButton.setEnabled(true);
            ++planetPlacementIndex;
            if (planetPlacementIndex > stagesPerRow) {
                planetPlacementIndex = 1;
                ++rowStartIndex;
            }
            ++planetVisualIndex;
        }
        // Highlight the last mission before the first one that is not ready
        int nearestAvailableIndex = stageCount;
        // The search starts at index 1, so the first mission is never tested; if mission 1 is not
        // ready, mission 0 is the one highlighted.
        int searchIndex = 1;
        while (searchIndex < stageCount) {
            if (!this.episodeButtons[searchIndex].isReady()) {
                nearestAvailableIndex = searchIndex - 1;
                break;
            }
            ++searchIndex;
        }
        // nearestAvailableIndex still equals stageCount when every mission from index 1 on is
        // ready, and then no planet is highlighted. With missions 0 to 2 ready and 3 not ready,
        // planet 2 lights up.
        if (nearestAvailableIndex < stageCount) {
            this.episodeButtons[nearestAvailableIndex].setPlanetActive(true);
        }
    }
    
    @Override
    protected final void handleInput() {
        // Ignores touches while the comic intro runs so no button fires underneath it.
        if (!this.transitioning) {
            super.handleInput();
        }
    }
    
    @Override
    public final void onButtonPressed(final int nextState) {
        // Turns the button's UiEvent into a case code through the table from getActionCodes. Only
        // the three mission-select codes are handled here; every other code, including 0 for
        // events missing from the table, goes to the base class.
        switch (getActionCodes()[getAction(nextState).ordinal()]) {
            case 95: {
                // The buttonList entry at nextState is looked up in episodeButtons to get the
                // mission position.
                this.selectedMission = indexOf((Touchable) this.buttonList.get(nextState), this.episodeButtons);
                // A mission entry of -1 makes the press do nothing.
                if (ItemRegistry.getEpisodeMission(MissionSelectScreen.selectedEpisode, this.selectedMission) != -1) {
                    // Mission 0 plays the episode's comic before the game, while later missions
                    // start at once.
                    if (this.selectedMission == 0) {
                        // combatStateMachine gets onUpdate, then onTouchUp with the left page, the
                        // right page and BLACK, in that order, before the comic starts.
                        this.combatStateMachine.onUpdate();
                        final Episode episode = ItemRegistry.episodes[MissionSelectScreen.selectedEpisode];
                        final ImageResource introLeftPage = episode.comicSide1;
                        final ImageResource introRightPage = episode.comicSide2;
                        this.combatStateMachine.onTouchUp(introLeftPage);
                        this.combatStateMachine.onTouchUp(introRightPage);
                        this.combatStateMachine.onTouchUp(ImageResource.BLACK);
                        // Passing true makes the end of the comic start the campaign game rather
                        // than return to the grid.
                        this.startIntro(true, introLeftPage, introRightPage);
                        break;
                    }
                    this.startCampaignGame();
                    break;
                }
                break;
            }
            case 96: {
                this.setState(ScreenId.MAINMENU);
                break;
            }
            case 97: {
                this.setState(ScreenId.STOREMENU_BUNDLES);
                break;
            }
            default: {
                super.onButtonPressed(nextState);
                break;
            }
        }
    }
    
    private void startCampaignGame() {
        // Stage and game mode are set before setState switches to the campaign game.
        CampaignStages.setStage(MissionSelectScreen.selectedEpisode, this.selectedMission);
        ItemRegistry.getCacheStore().setMode(GameMode.NGT_CAMPAIGN);
        this.setState(ScreenId.CAMPAIGNGAME);
    }
    
    @Override
    protected final void selectAndNotify(final int itemIndex) {
        // Base handling runs first; after that the poster index is compared against Episode
        // ordinals.
        super.selectAndNotify(itemIndex);
        // The intro poster plays its comic with closeAtIntroEnd false, so afterwards the grid
        // opens for episode 1.
        if (itemIndex == Episode.EPISODESINTRO.ordinal()) {
            this.startIntro(false, Episode.EPISODESINTRO.comicSide1, Episode.EPISODESINTRO.comicSide2);
        }
        else if (itemIndex != Episode.NEWOLD.ordinal() && !this.isItemEnabled(itemIndex)) {
            this.showInfoPanel(itemIndex);
        }
    }
    
    @Override
    protected final boolean canReturn() {
        // Back is blocked while the planet grid or the comic is showing; getPrevState handles
        // leaving the grid.
        return !MissionSelectScreen.s_showInfoPanel && !this.transitioning;
    }
    
    @Override
    protected final void setSelectedIndex(final int selectedIndex) {
        // Keeps the static episode in step with the poster selection.
        super.setSelectedIndex(selectedIndex);
        MissionSelectScreen.selectedEpisode = selectedIndex;
    }
    
    @Override
    protected final boolean canSelect() {
        return true;
    }
    
    @Override
    protected final boolean isCancelOn() {
        return false;
    }
    
    @Override
    protected final float getTextSize() {
        return this.fontSize * 0.75f;
    }
    
    @Override
    protected final float getItemSpacing() {
        return ScreenLayout.scale;
    }
    
    @Override
    protected final ImageResource getItemType(final int itemIndex) {
        return ItemRegistry.episodes[itemIndex].poster;
    }
    
    @Override
    protected final void onItemChanged(final int itemIndex) {
        final Episode episode = ItemRegistry.episodes[itemIndex];
        // Only an episode whose purchase option hasUnlockedItem rejects plays the buy effect for
        // its content package.
        if (!ItemRegistry.hasUnlockedItem(episode.purchaseOption, true)) {
            playBuyEffect(episode.contentPackage);
        }
    }
    
    @Override
    protected final boolean isItemEnabled(final int actionResult) {
        // Returns true for episodes that hasUnlockedItem rejects and false for those it accepts.
        return !ItemRegistry.hasUnlockedItem(ItemRegistry.episodes[actionResult].purchaseOption, true);
    }
    
    @Override
    public final void update() {
        super.update();
        // Drives the comic intro; nothing happens here unless startIntro has set transitioning.
        if (this.transitioning) {
            final long now = GameTimer.getTime();
            if (now > this.time) {
                // Slide the intro pages in until their right edge reaches the screen edge
                if (this.infoPopup.getRight() > this.screenWidth && !this.slideIn) {
                    // Each update moves the popup left by 0.00007 of its scaled width times
                    // fadeTime, so a 2000-wide popup with fadeTime 20 moves 2.8 per update.
                    final float delta = this.infoPopup.getScaledWidth() * -7.0E-5f;
                    this.infoPopup.moveX(delta * fadeTime);
                    if (this.infoPopup.getRight() <= this.screenWidth) {
                        this.slideIn = true;
                        // Snaps the right edge exactly to the screen edge to remove overshoot from
                        // the last step, then allows two more seconds.
                        this.infoPopup.setRightEdge(this.screenWidth);
                        this.introDeadline = GameTimer.getTimeOffset(2000L);
                    }
                }
                // introDeadline stays Long.MAX_VALUE until the slide finishes, so before that only
                // a touch release ends the comic; a popup no wider than the screen never slides at
                // all.
                if (now > this.introDeadline || TouchInput.isReleased()) {
                    // Chooses between starting the game for the pressed mission and reopening the
                    // grid for episode 1, where show() also clears transitioning.
                    if (this.closeAtIntroEnd) {
                        this.startCampaignGame();
                    }
                    else {
                        SoundManager.playMusic(MusicTrack.MT_MAIN);
                        MissionSelectScreen.s_showInfoPanel = true;
                        MissionSelectScreen.selectedEpisode = 1;
                        this.show();
                    }
                }
            }
        }
    }
    
    /**
     * Sets both frames and puts the popup's left edge at 0 so update() can slide it left. It also
     * arms the timing fields, with introDeadline at Long.MAX_VALUE, so the comic stays up until
     * the slide ends or a touch arrives.
     */
    private void startIntro(final boolean closeAtIntroEnd, final ImageResource introLeftPage, final ImageResource introRightPage) {
        SoundManager.playMusic(MusicTrack.MT_INTRO);
        this.closeAtIntroEnd = closeAtIntroEnd;
        this.infoPopup.setFrame(0, introLeftPage);
        this.infoPopup.setFrame(1, introRightPage);
        this.infoPopup.setLeftEdge(0.0f);
        this.infoPopup.setVisible(true);
        this.transitioning = true;
        this.time = GameTimer.getElapsedSinceStart();
        this.introDeadline = Long.MAX_VALUE;
    }
    
    /**
     * Presets the episode for the next show() and selects the poster view. Values above the last
     * index clamp to it, so 9 with 5 episodes gives 4.
     */
    public static void updateItemState(final int nextState) {
        if (nextState > ItemRegistry.episodes.length - 1) {
            MissionSelectScreen.selectedEpisode = ItemRegistry.episodes.length - 1;
        }
        else {
            MissionSelectScreen.selectedEpisode = nextState;
        }
        MissionSelectScreen.s_showInfoPanel = false;
    }
    
    // Maps UiEvent ordinals to the case labels used in onButtonPressed
    private static int[] actionCodes;
    
    /**
     * Builds a table indexed by UiEvent ordinal that holds each event's case code, then caches it;
     * events not listed keep 0.
     */
    private static int[] getActionCodes() {
        int[] row = MissionSelectScreen.actionCodes;
        if (row != null) {
            return row;
        }
        row = new int[UiEvent.values().length];
        // Each entry sits in its own NoSuchFieldError guard, so a UiEvent constant missing at run
        // time only leaves its slot at 0 and does not stop the rest of the table.
        try {
            row[UiEvent.CAMPAIGNBUILDER_CHANGEMINETYPE.ordinal()] = 101;
        }
        catch (NoSuchFieldError error) {}
        try {
            row[UiEvent.CAMPAIGNBUILDER_CHANGESHIPTYPE.ordinal()] = 103;
        }
        catch (NoSuchFieldError error2) {}
        try {
            row[UiEvent.CAMPAIGNBUILDER_CHANGEWEAPONTYPE.ordinal()] = 102;
        }
        catch (NoSuchFieldError error3) {}
        try {
            row[UiEvent.CAMPAIGNBUILDER_CLEAR.ordinal()] = 105;
        }
        catch (NoSuchFieldError error4) {}
        try {
            row[UiEvent.CAMPAIGNBUILDER_NEXTMINE.ordinal()] = 100;
        }
        catch (NoSuchFieldError error5) {}
        try {
            row[UiEvent.CAMPAIGNBUILDER_PLAYTEST.ordinal()] = 106;
        }
        catch (NoSuchFieldError error6) {}
        try {
            row[UiEvent.CAMPAIGNBUILDER_PREVIOUSMINE.ordinal()] = 99;
        }
        catch (NoSuchFieldError error7) {}
        try {
            row[UiEvent.CAMPAIGNBUILDER_SAVE.ordinal()] = 104;
        }
        catch (NoSuchFieldError error8) {}
        try {
            row[UiEvent.CAMPAIGNBUILDER_SELECTMISSION.ordinal()] = 98;
        }
        catch (NoSuchFieldError error9) {}
        try {
            row[UiEvent.CONTACTS.ordinal()] = 12;
        }
        catch (NoSuchFieldError error10) {}
        try {
            row[UiEvent.CROSSHAIRAIM.ordinal()] = 59;
        }
        catch (NoSuchFieldError error11) {}
        try {
            row[UiEvent.ENEMYSHIP.ordinal()] = 61;
        }
        catch (NoSuchFieldError error12) {}
        try {
            row[UiEvent.FRIENDCANCEL.ordinal()] = 20;
        }
        catch (NoSuchFieldError error13) {}
        try {
            row[UiEvent.FRIENDFACEBOOKPRESS.ordinal()] = 18;
        }
        catch (NoSuchFieldError error14) {}
        try {
            row[UiEvent.FRIENDID.ordinal()] = 17;
        }
        catch (NoSuchFieldError error15) {}
        try {
            row[UiEvent.FRIENDINVITE.ordinal()] = 19;
        }
        catch (NoSuchFieldError error16) {}
        try {
            row[UiEvent.FRIENDREADY.ordinal()] = 21;
        }
        catch (NoSuchFieldError error17) {}
        try {
            row[UiEvent.GOTOCAMPAIGNBUILDER.ordinal()] = 40;
        }
        catch (NoSuchFieldError error18) {}
        try {
            row[UiEvent.GOTOMARKET.ordinal()] = 38;
        }
        catch (NoSuchFieldError error19) {}
        try {
            row[UiEvent.INGHOME.ordinal()] = 68;
        }
        catch (NoSuchFieldError error20) {}
        try {
            row[UiEvent.INGPAUSE.ordinal()] = 67;
        }
        catch (NoSuchFieldError error21) {}
        try {
            row[UiEvent.INGPLAY.ordinal()] = 69;
        }
        catch (NoSuchFieldError error22) {}
        try {
            row[UiEvent.INGREDO.ordinal()] = 73;
        }
        catch (NoSuchFieldError error23) {}
        try {
            row[UiEvent.INGSOUND.ordinal()] = 72;
        }
        catch (NoSuchFieldError error24) {}
        try {
            row[UiEvent.INGSURRENDER.ordinal()] = 70;
        }
        catch (NoSuchFieldError error25) {}
        try {
            row[UiEvent.INGTUTORIAL.ordinal()] = 71;
        }
        catch (NoSuchFieldError error26) {}
        try {
            row[UiEvent.ITEMCOMBINECONFIRM.ordinal()] = 16;
        }
        catch (NoSuchFieldError error27) {}
        try {
            row[UiEvent.ITEMSBAGSLOT.ordinal()] = 56;
        }
        catch (NoSuchFieldError error28) {}
        try {
            row[UiEvent.ITEMSSLOT.ordinal()] = 54;
        }
        catch (NoSuchFieldError error29) {}
        try {
            row[UiEvent.ITEMSUITAB.ordinal()] = 55;
        }
        catch (NoSuchFieldError error30) {}
        try {
            row[UiEvent.ITEMTOSTORE.ordinal()] = 57;
        }
        catch (NoSuchFieldError error31) {}
        try {
            row[UiEvent.LOGINCANCEL.ordinal()] = 1;
        }
        catch (NoSuchFieldError error32) {}
        try {
            row[UiEvent.LOGINFORGOTPASSWORD.ordinal()] = 4;
        }
        catch (NoSuchFieldError error33) {}
        try {
            row[UiEvent.LOGINNEWACCOUNT.ordinal()] = 3;
        }
        catch (NoSuchFieldError error34) {}
        try {
            row[UiEvent.LOGINREADY.ordinal()] = 2;
        }
        catch (NoSuchFieldError error35) {}
        try {
            row[UiEvent.LOGOUT.ordinal()] = 39;
        }
        catch (NoSuchFieldError error36) {}
        try {
            row[UiEvent.MAPBACK.ordinal()] = 48;
        }
        catch (NoSuchFieldError error37) {}
        try {
            row[UiEvent.MAPREADY.ordinal()] = 47;
        }
        catch (NoSuchFieldError error38) {}
        try {
            row[UiEvent.MAPTYPE.ordinal()] = 49;
        }
        catch (NoSuchFieldError error39) {}
        try {
            row[UiEvent.MENUBACK.ordinal()] = 41;
        }
        catch (NoSuchFieldError error40) {}
        try {
            row[UiEvent.MENUDOWN.ordinal()] = 45;
        }
        catch (NoSuchFieldError error41) {}
        try {
            row[UiEvent.MENUREADY.ordinal()] = 42;
        }
        catch (NoSuchFieldError error42) {}
        try {
            row[UiEvent.MENUTYPE.ordinal()] = 43;
        }
        catch (NoSuchFieldError error43) {}
        try {
            row[UiEvent.MENUTYPELOCKS.ordinal()] = 44;
        }
        catch (NoSuchFieldError error44) {}
        try {
            row[UiEvent.MENUUP.ordinal()] = 46;
        }
        catch (NoSuchFieldError error45) {}
        // These are the three codes onButtonPressed handles: 96 for home, 95 for a mission and 97
        // for the store.
        try {
            row[UiEvent.MISSIONSELECTHOME.ordinal()] = 96;
        }
        catch (NoSuchFieldError error46) {}
        try {
            row[UiEvent.MISSIONSELECTION.ordinal()] = 95;
        }
        catch (NoSuchFieldError error47) {}
        try {
            row[UiEvent.MISSIONSELECTSTORE.ordinal()] = 97;
        }
        catch (NoSuchFieldError error48) {}
        try {
            row[UiEvent.MULTI.ordinal()] = 37;
        }
        catch (NoSuchFieldError error49) {}
        try {
            row[UiEvent.MULTIGAMESLOT.ordinal()] = 94;
        }
        catch (NoSuchFieldError error50) {}
        try {
            row[UiEvent.MULTIPLAYERBETACONFIRM.ordinal()] = 5;
        }
        catch (NoSuchFieldError error51) {}
        try {
            row[UiEvent.MULTITOLOCAL.ordinal()] = 25;
        }
        catch (NoSuchFieldError error52) {}
        try {
            row[UiEvent.MULTITOONLINE.ordinal()] = 26;
        }
        catch (NoSuchFieldError error53) {}
        try {
            row[UiEvent.MYSHIP.ordinal()] = 60;
        }
        catch (NoSuchFieldError error54) {}
        try {
            row[UiEvent.NEXTMISSION.ordinal()] = 58;
        }
        catch (NoSuchFieldError error55) {}
        try {
            row[UiEvent.NEXTTUTORIAL.ordinal()] = 74;
        }
        catch (NoSuchFieldError error56) {}
        try {
            row[UiEvent.ONLINEFRIENDSLIST.ordinal()] = 24;
        }
        catch (NoSuchFieldError error57) {}
        try {
            row[UiEvent.ONLINESLOT.ordinal()] = 22;
        }
        catch (NoSuchFieldError error58) {}
        try {
            row[UiEvent.ONLINESLOTCANCEL.ordinal()] = 23;
        }
        catch (NoSuchFieldError error59) {}
        try {
            row[UiEvent.OPTIONS.ordinal()] = 6;
        }
        catch (NoSuchFieldError error60) {}
        try {
            row[UiEvent.OPTIONSCOMFIRMPURCHASE.ordinal()] = 7;
        }
        catch (NoSuchFieldError error61) {}
        try {
            row[UiEvent.PORTRAITENEMY.ordinal()] = 66;
        }
        catch (NoSuchFieldError error62) {}
        try {
            row[UiEvent.PORTRAITLOCAL.ordinal()] = 65;
        }
        catch (NoSuchFieldError error63) {}
        try {
            row[UiEvent.PREVIOUSTUTORIAL.ordinal()] = 75;
        }
        catch (NoSuchFieldError error64) {}
        try {
            row[UiEvent.PROFILEBACK.ordinal()] = 29;
        }
        catch (NoSuchFieldError error65) {}
        try {
            row[UiEvent.PROFILECREW.ordinal()] = 31;
        }
        catch (NoSuchFieldError error66) {}
        try {
            row[UiEvent.PROFILEEDITALL.ordinal()] = 35;
        }
        catch (NoSuchFieldError error67) {}
        try {
            row[UiEvent.PROFILEITEM.ordinal()] = 34;
        }
        catch (NoSuchFieldError error68) {}
        try {
            row[UiEvent.PROFILEREADY.ordinal()] = 30;
        }
        catch (NoSuchFieldError error69) {}
        try {
            row[UiEvent.PROFILESHIP.ordinal()] = 32;
        }
        catch (NoSuchFieldError error70) {}
        try {
            row[UiEvent.PROFILEWEAPON.ordinal()] = 33;
        }
        catch (NoSuchFieldError error71) {}
        try {
            row[UiEvent.SCORETOMAIN.ordinal()] = 92;
        }
        catch (NoSuchFieldError error72) {}
        try {
            row[UiEvent.SCORETOMATCH.ordinal()] = 93;
        }
        catch (NoSuchFieldError error73) {}
        try {
            row[UiEvent.SC_ACTIVEGAMES.ordinal()] = 82;
        }
        catch (NoSuchFieldError error74) {}
        try {
            row[UiEvent.SC_ARMADASLOT.ordinal()] = 78;
        }
        catch (NoSuchFieldError error75) {}
        try {
            row[UiEvent.SC_CAMPAIGN_CLEARED_HOME.ordinal()] = 88;
        }
        catch (NoSuchFieldError error76) {}
        try {
            row[UiEvent.SC_CAMPAIGN_CLEARED_NEXT.ordinal()] = 87;
        }
        catch (NoSuchFieldError error77) {}
        try {
            row[UiEvent.SC_CAMPAIGN_NEXT.ordinal()] = 86;
        }
        catch (NoSuchFieldError error78) {}
        try {
            row[UiEvent.SC_CAMPAIGN_REPLAY.ordinal()] = 85;
        }
        catch (NoSuchFieldError error79) {}
        try {
            row[UiEvent.SC_CAMPAIGN_TOSINGLE.ordinal()] = 84;
        }
        catch (NoSuchFieldError error80) {}
        try {
            row[UiEvent.SC_CLOSESTATS.ordinal()] = 79;
        }
        catch (NoSuchFieldError error81) {}
        try {
            row[UiEvent.SC_MULTIPLAYERWINSLOT.ordinal()] = 77;
        }
        catch (NoSuchFieldError error82) {}
        try {
            row[UiEvent.SC_REMATCH.ordinal()] = 81;
        }
        catch (NoSuchFieldError error83) {}
        try {
            row[UiEvent.SC_STATS.ordinal()] = 80;
        }
        catch (NoSuchFieldError error84) {}
        try {
            row[UiEvent.SC_STORE.ordinal()] = 83;
        }
        catch (NoSuchFieldError error85) {}
        try {
            row[UiEvent.SINGLE.ordinal()] = 36;
        }
        catch (NoSuchFieldError error86) {}
        try {
            row[UiEvent.SINGLETOAI.ordinal()] = 27;
        }
        catch (NoSuchFieldError error87) {}
        try {
            row[UiEvent.SINGLETOCAMPAIGN.ordinal()] = 28;
        }
        catch (NoSuchFieldError error88) {}
        try {
            row[UiEvent.SKIPREPLAY.ordinal()] = 64;
        }
        catch (NoSuchFieldError error89) {}
        try {
            row[UiEvent.SOUNDEFFECTS.ordinal()] = 14;
        }
        catch (NoSuchFieldError error90) {}
        try {
            row[UiEvent.STORE.ordinal()] = 15;
        }
        catch (NoSuchFieldError error91) {}
        try {
            row[UiEvent.STOREBUY.ordinal()] = 8;
        }
        catch (NoSuchFieldError error92) {}
        try {
            row[UiEvent.STORETOBUNDLE.ordinal()] = 10;
        }
        catch (NoSuchFieldError error93) {}
        try {
            row[UiEvent.STORETOPOWERUP.ordinal()] = 11;
        }
        catch (NoSuchFieldError error94) {}
        try {
            row[UiEvent.STORETOSHIPSKIN.ordinal()] = 9;
        }
        catch (NoSuchFieldError error95) {}
        try {
            row[UiEvent.TOCREDITS.ordinal()] = 13;
        }
        catch (NoSuchFieldError error96) {}
        try {
            row[UiEvent.TUTORIALCANCEL.ordinal()] = 76;
        }
        catch (NoSuchFieldError error97) {}
        try {
            row[UiEvent.TUTORIALENDSCENE.ordinal()] = 91;
        }
        catch (NoSuchFieldError error98) {}
        try {
            row[UiEvent.TUTORIALTOADVANCED.ordinal()] = 90;
        }
        catch (NoSuchFieldError error99) {}
        try {
            row[UiEvent.TUTORIALTOMAIN.ordinal()] = 89;
        }
        catch (NoSuchFieldError error100) {}
        try {
            row[UiEvent.WEAPONBACK.ordinal()] = 53;
        }
        catch (NoSuchFieldError error101) {}
        try {
            row[UiEvent.WEAPONLEFT.ordinal()] = 62;
        }
        catch (NoSuchFieldError error102) {}
        try {
            row[UiEvent.WEAPONREADY.ordinal()] = 50;
        }
        catch (NoSuchFieldError error103) {}
        try {
            row[UiEvent.WEAPONRIGHT.ordinal()] = 63;
        }
        catch (NoSuchFieldError error104) {}
        try {
            row[UiEvent.WEAPONSLOT.ordinal()] = 51;
        }
        catch (NoSuchFieldError error105) {}
        try {
            row[UiEvent.WEAPONTYPE.ordinal()] = 52;
        }
        catch (NoSuchFieldError error106) {}
        // Stores the finished table in the static field so later calls return it directly.
        return MissionSelectScreen.actionCodes = row;
    }
}
