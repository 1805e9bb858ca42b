package com.galsabex.cosmonauts;

import com.flurry.android.FlurryAgent;
import com.galsabex.cosmonauts.connection.GameClient;
import com.galsabex.engine.Drawable;
import com.galsabex.engine.Node;
import com.galsabex.engine.PairedSprite;
import com.galsabex.engine.SceneListener;
import com.galsabex.engine.ScrollingSprite;
import com.galsabex.engine.TextLabel;
import com.galsabex.engine.TexturedSprite;
import com.galsabex.engine.ToggleNode;
import com.galsabex.math.MathUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class BattleScreen extends MenuScreen {
	private boolean localTurn;
	private boolean zooming;
	private boolean panning;
	private boolean zoomAfterPan;
	private boolean panAfterZoom;
	private boolean gameOver;
	private boolean dragging;
	private float lastTouchX;
	private float lastTouchY;
	private float dragOffsetX;
	private float dragOffsetY;
	private long endTime;
	private float panTargetX;
	private float panTargetY;
	private float targetZoom;
	protected BattlePhase turnPhase;
	private RollState menuRollState;
	private boolean menuOpen;
	private boolean tiebreakerStarted;
	private float tiebreakerDirection;
	private long tiebreakerEndTime;
	private float zoomSpeed;
	private float pressX;
	private float pressY;
	private boolean tiebreakerActive;
	private boolean animateShots;
	private int turnNumber;
	private float touchX;
	private float touchY;
	private boolean pinchActive;
	protected GameSession gameBattle;
	private int replayTurns;
	private boolean liveShot;
	private long zoomToggleTime;
	protected BattleSide activePlayer;
	protected float dragDeltaX;
	protected float dragDeltaY;
	protected float zoomLevel;
	private GameClient client;
	private SceneListener sceneListener;
	private boolean splashPending;
	final Object pendingLockObject;
	boolean pendingForfeitFlag;
	private boolean opponentForfeit;
	private boolean positionLocked;
	private long shotAnimationEndTime;
	private long phaseEndTime;
	private float screenWidth;
	private float screenHeight;
	private float halfWidth;
	private float halfHeight;
	private float boundLeft;
	private float boundTop;
	private float boundRight;
	private float boundBottom;
	private float zoomBase;
	private TexturedSprite dimOverlay;
	private PairedSprite campaignMenuButton;
	private PairedSprite playButton;
	private PairedSprite surrenderButton;
	private PairedSprite tutorialButton;
	private ToggleNode soundButton;
	private PairedSprite replayButton;
	private float rollDistance;
	private PairedSprite optionsButton;
	private TexturedSprite tutorialFrame;
	private TexturedSprite tutorialImage;
	protected PairedSprite tutorialPreviousButton;
	protected PairedSprite tutorialNextButton;
	private PairedSprite readyButton;
	private ArrayList tutorialPages;
	private int tutorialPageIndex;
	private ScrollingSprite[] terrainLayers;
	private ScrollingSprite[] extraLayers;
	private float airTimeX;
	private TexturedSprite airTimeTop;
	private TexturedSprite airTimeMeter;
	private TexturedSprite airTimeBase;
	private AnimatedSprite airTimeCharacter;
	private float layoutScale;
	private PairedSprite turnFrame;
	private TextLabel turnBanner;
	private TextLabel turnLabel;
	protected Node crosshairGroup;
	protected AnimatedSprite crosshair;
	private TexturedSprite redX;
	protected RankPanel resultScreen;
	private TexturedSprite gunSelectImage;
	private PairedSprite weaponLeftButton;
	private PairedSprite weaponRightButton;
	private TexturedSprite weaponIcon;
	protected BattleSide playerOne;
	protected BattleSide playerTwo;
	private BattleSide[] playerPair;
	private TextLabel waitingLabel;
	private TexturedSprite vsImage;
	private TexturedSprite vsRedTop;
	private TexturedSprite vsRedBottom;
	private BattleHud battleHud;
	protected TexturedSprite backdrop;
	protected TexturedSprite dialogueTopBox;
	protected TexturedSprite dialogueTopImage;
	protected TexturedSprite dialogueBottomBox;
	protected TexturedSprite dialogueBottomImage;
	protected TextLabel dialogueTopText;
	protected TextLabel dialogueBottomText;

	public BattleScreen(GameView view, GameClient client, String name, SceneListener sceneListener) {
		super(view, name);
		this.client = client;
		this.sceneListener = sceneListener;
		splashPending = false;
		pendingLockObject = new Object();
		pendingForfeitFlag = false;
		opponentForfeit = false;
		positionLocked = false;
		shotAnimationEndTime = 0L;
		phaseEndTime = 0L;
		screenWidth = GameView.getScreenWidth();
		screenHeight = GameView.getScreenHeight();
		halfWidth = GameView.getCenterX();
		halfHeight = GameView.getCenterY();
		// Crosshair drag margins, as fractions of the screen, used for edge scrolling in
		// updateFreePhase.
		boundLeft = screenWidth * 0.08F;
		boundTop = screenHeight * 0.25F;
		boundRight = screenWidth * 0.92F;
		boundBottom = screenHeight * 0.9F;
		zoomBase = 0.0F;
		float scale = SpriteFactory.scale;
		dimOverlay = SpriteFactory.createSprite(true, false, 0.0F, 0.0F, ImageResource.BLACK);
		dimOverlay.setColor(1.0F, 1.0F, 1.0F, 0.35F);
		dimOverlay.setScaleY(screenHeight);
		dimOverlay.setScaleX(screenWidth);
		dimOverlay.setBottom(0.0F);
		campaignMenuButton = SpriteFactory.createButton(false, 0.0F, 0.0F, ImageResource.CAMPAIGN_MENUON, ImageResource.CAMPAIGN_MENUOFF, scale);
		campaignMenuButton.setBottom(0.0F);
		playButton = SpriteFactory.createButton(false, 0.0F, SpriteFactory.scaled(110.0F), ImageResource.PLAY_ON, ImageResource.PLAY_OFF, scale);
		float menuY = SpriteFactory.scaled(185.0F);
		surrenderButton = SpriteFactory.createButton(false, 0.0F, menuY, ImageResource.INGSURRENDERON, ImageResource.INGSURRENDEROFF, scale);
		tutorialButton = SpriteFactory.createButton(false, 0.0F, menuY, ImageResource.INGTUTORIALON, ImageResource.INGTUTORIALOFF, scale);
		tutorialButton.setBottom(surrenderButton.getTop());
		soundButton = SpriteFactory.createToggle(ImageResource.SOUND_ON, ImageResource.SOUND_OFF, 0.0F, menuY, scale);
		soundButton.setBottom(tutorialButton.getTop());
		replayButton = SpriteFactory.createButton(false, 0.0F, menuY, ImageResource.INGREPLAYON, ImageResource.INGREPLAYOFF, scale);
		replayButton.setBottom(soundButton.getTop());
		// The menu rolls out until the play button's left edge reaches 15% of the screen width.
		rollDistance = screenWidth * 0.15F;
		dimOverlay.setTop(screenHeight);
		dimOverlay.setRight(0.0F);
		layoutMenuButtons();
		optionsButton = SpriteFactory.createButton(false, 0.0F, 0.0F, ImageResource.OPTIONSON, ImageResource.OPTIONSOFF, scale);
		optionsButton.setTop(screenHeight);
		optionsButton.setLeft(0.0F);
		tutorialFrame = SpriteFactory.createSprite(true, false, halfWidth, halfHeight, ImageResource.TUTORIAL_FRAME, scale);
		tutorialImage = SpriteFactory.createSprite(true, false, 0.0F, 0.0F, TutorialPage.TI_AIRTIME.image, scale);
		tutorialImage.setCenterX(tutorialFrame.getCenterX());
		tutorialImage.setCenterY(tutorialFrame.getRelativeY(0.6F));
		tutorialPreviousButton = SpriteFactory.createButton(false, 0.0F, 0.0F, ImageResource.BACK2ON, ImageResource.BACK2OFF, scale);
		tutorialPreviousButton.setLeft(tutorialImage.getRelativeX(0.2F));
		tutorialPreviousButton.setTop(tutorialImage.getBottom());
		tutorialNextButton = SpriteFactory.createButton(false, 0.0F, 0.0F, ImageResource.BACK2ON, ImageResource.BACK2OFF, scale);
		tutorialNextButton.setRight(tutorialImage.getRelativeX(0.8F));
		tutorialNextButton.setTop(tutorialImage.getBottom());
		tutorialNextButton.getSprite().setFlipped(true);
		readyButton = SpriteFactory.createButton(false, 0.0F, 0.0F, ImageResource.READYON, ImageResource.READYOFF, scale);
		readyButton.setRight(tutorialFrame.getRight());
		readyButton.setBottom(tutorialFrame.getBottom());
		tutorialPages = new ArrayList<>();
		TutorialPage[] pages = TutorialPage.values();
		// the last page is not part of the browsable tutorial
		int pageCount = pages.length - 1;
		for (int i = 0; i < pageCount; i++) {
			tutorialPages.add(pages[i].image);
		}
		tutorialPageIndex = 0;
		terrainLayers = new ScrollingSprite[5];
		extraLayers = new ScrollingSprite[5];
		for (int i = 0; i < 5; i++) {
			terrainLayers[i] = new ScrollingSprite();
			extraLayers[i] = new ScrollingSprite();
		}
		airTimeX = halfWidth;
		float airTimeScale = scale * 0.85F;
		airTimeTop = SpriteFactory.createSprite(false, false, airTimeX, 0.0F, ImageResource.AIRTIMETOP, airTimeScale);
		airTimeTop.setBottom(0.0F);
		airTimeTop.flipVertically();
		this.airTimeMeter = SpriteFactory.createSprite(false, false, airTimeX, 0.0F, ImageResource.AIRTIMEMETER, airTimeScale);
		this.airTimeMeter.setBottom(0.0F);
		this.airTimeMeter.centerHorizontally();
		airTimeBase = SpriteFactory.createSprite(false, false, airTimeX, 0.0F, ImageResource.AIRTIMETOP, airTimeScale);
		airTimeBase.setBottom(0.0F);
		airTimeBase.centerHorizontally();
		airTimeCharacter = SpriteFactory.createAnimation(false, false, airTimeX, airTimeTop.getCenterY(), SpriteFactory.characterAnimation);
		airTimeCharacter.centerHorizontally();
		airTimeCharacter.resetFrames();
		airTimeCharacter.setLooping(false);
		SpriteFactory.attachLabel(airTimeCharacter, SpriteFactory.meterFont, 0.77F * airTimeScale);
		layoutScale = scale;
		turnFrame = SpriteFactory.createButton(false, 0.0F, 0.0F, ImageResource.TURNFRAME, ImageResource.TURNFRAME, layoutScale);
		turnFrame.setTop(screenHeight);
		turnFrame.setRight(screenWidth);
		turnBanner = SpriteFactory.createLabel(true, false, turnFrame.getCenterX(), turnFrame.getCenterY(), SpriteFactory.labelFont, layoutScale * 0.8F);
		turnBanner.setColor(1.0F, 0.0F, 0.0F, 1.0F);
		turnLabel = SpriteFactory.createLabel(false, false, turnFrame.getCenterX(), 0.0F, SpriteFactory.labelFont, layoutScale);
		turnLabel.setTop(turnFrame.getBottom());
		crosshairGroup = BattleAssets.crosshairArea;
		crosshair = BattleAssets.crosshair;
		redX = BattleAssets.crosshairMarker;
		if (isCampaign()) {
			resultScreen = new CampaignResultPanel(sceneListener);
		} else {
			resultScreen = new MatchResultPanel(sceneListener);
		}
		float gunScale = SpriteFactory.scale * 0.7F;
		gunSelectImage = SpriteFactory.createSprite(false, false, halfWidth, 0.0F, ImageResource.GUNSELECT, gunScale);
		gunSelectImage.setBottom(0.0F);
		float leftButtonX = gunSelectImage.getRelativeX(0.139F);
		float buttonY = gunSelectImage.getRelativeY(0.47F);
		weaponLeftButton = SpriteFactory.createButton(false, leftButtonX, buttonY, ImageResource.GUNSELECTON, ImageResource.GUNSELECTOFF, gunScale);
		weaponLeftButton.getSprite().setFlipped(true);
		weaponLeftButton.setVisible(false);
		weaponRightButton = SpriteFactory.createButton(false, gunSelectImage.getRelativeX(0.863F), buttonY, ImageResource.GUNSELECTON, ImageResource.GUNSELECTOFF, gunScale);
		weaponRightButton.setVisible(false);
		weaponIcon = SpriteFactory.createSprite(false, false, halfWidth, gunSelectImage.getRelativeY(0.54F), ImageResource.EMPTYIMAGE);
		this.playerOne = new BattleSide(layoutScale);
		playerTwo = new BattleSide(layoutScale);
		this.playerOne.attachAim(airTimeCharacter, weaponIcon);
		playerTwo.attachAim(airTimeCharacter, weaponIcon);
		this.playerOne.opponent = playerTwo;
		playerTwo.opponent = this.playerOne;
		playerPair = new BattleSide[]{this.playerOne, playerTwo};
		waitingLabel = SpriteFactory.createLabel(true, false, halfWidth, 0.0F, "Waiting on opponent".toCharArray(), layoutScale);
		waitingLabel.setTop(screenHeight);
		float vsX = GameView.getCenterX();
		float vsY = SpriteFactory.scaled(380.0F);
		vsImage = SpriteFactory.createSprite(false, false, vsX, vsY, ImageResource.VSIMAGE, layoutScale);
		vsImage.centerHorizontally();
		vsRedTop = SpriteFactory.createSprite(false, false, vsX, vsY, ImageResource.VSRED);
		vsRedTop.setScaleX(screenWidth);
		vsRedTop.centerHorizontally();
		vsRedBottom = SpriteFactory.createSprite(false, false, vsX, SpriteFactory.scaled(80.0F), ImageResource.VSRED);
		vsRedBottom.setScaleX(screenWidth);
		vsRedBottom.centerHorizontally();
		// scene objects are added back to front
		for (int i = 0; i < 5; i++) {
			addChild(terrainLayers[i]);
		}
		addChild((Drawable) BattleAssets.aimGuide);
		for (int i = 0; i < 8; i++) {
			addChild((Drawable) BattleAssets.impactSprites[i]);
		}
		for (int i = 0; i < 2; i++) {
			BattleSide side = playerPair[i];
			addChild((Drawable) side.cannons[0].getBase());
			addChild((Drawable) side.cannons[1].getBase());
			addChild((Drawable) side.cannons[2].getBase());
			addChild((Drawable) side.cannons[3].getBase());
			addChild((Drawable) side.shipSprite);
			addChild(side.cannons[0]);
			addChild(side.cannons[1]);
			addChild(side.cannons[2]);
			addChild(side.cannons[3]);
		}
		for (int i = 0; i < 16; i++) {
			addChild((Drawable) BattleAssets.debrisSprites[i]);
		}
		Mine[] mines = MineField.getMines();
		for (int i = 0; i < 40; i++) {
			addChild(mines[i]);
		}
		for (int i = 0; i < 10; i++) {
			addChild(BattleAssets.particleEmitters[i]);
		}
		for (int i = 0; i < 20; i++) {
			addChild((Drawable) BattleAssets.projectileSprites[i]);
		}
		addChild((Drawable) BattleAssets.shotTrail);
		addChild((Drawable) BattleAssets.shockwave);
		// Trail dots are added in reverse, so dot 0 is drawn on top.
		for (int i = 0; i < 100; i++) {
			addChild(BattleAssets.trailDots[100 - i - 1]);
		}
		for (int i = 0; i < 5; i++) {
			addChild(extraLayers[i]);
		}
		for (int i = 0; i < 5; i++) {
			addChild(BattleAssets.powerupIcons[i]);
		}
		addChild(crosshairGroup);
		addChild((Drawable) redX);
		addChild((Drawable) airTimeBase);
		addChild((Drawable) this.airTimeMeter);
		addChild((Drawable) airTimeTop);
		addChild((Drawable) airTimeCharacter);
		addChild(turnFrame);
		addChild(turnBanner);
		addChild(turnLabel);
		battleHud = new BattleHud();
		addChild(battleHud);
		addChild((Drawable) BattleAssets.tiebreakerFrame);
		addChild((Drawable) BattleAssets.tiebreakerMeter);
		addChild((Drawable) BattleAssets.tiebreakerMarker);
		addChild((Drawable) this.playerOne.tiebreakerIcon);
		addChild((Drawable) playerTwo.tiebreakerIcon);
		addChild((Drawable) this.playerOne.tiebreakerHighlight);
		addChild((Drawable) playerTwo.tiebreakerHighlight);
		for (int i = 0; i < 2; i++) {
			BattleSide side = playerPair[i];
			addChild((Drawable) side.hudFrame);
			addChild((Drawable) side.hudBackground);
			addChild((Drawable) side.healthTrail);
			addChild((Drawable) side.healthBar);
			addChild(side.nameLabel);
			addChild((Drawable) side.powerMeter);
			addChild(side.scoreLabel);
			for (int j = 0; j < side.statusIcons.length; j++) {
				addChild((Drawable) side.statusIcons[j]);
			}
		}
		addChild((Drawable) gunSelectImage);
		addChild(weaponLeftButton);
		addChild(weaponRightButton);
		addChild((Drawable) weaponIcon);
		addChild((Drawable) BattleAssets.introBackdrop);
		addChild((Drawable) vsRedTop);
		addChild((Drawable) vsRedBottom);
		addChild((Drawable) vsImage);
		for (int i = 0; i < 2; i++) {
			BattleSide side = playerPair[i];
			addChild((Drawable) side.introPortrait);
			addChild((Drawable) side.introFrame);
			addChild((Drawable) side.introShip);
			addChild(side.introNameLabel);
			for (int j = 0; j < side.introBadges.length; j++) {
				addChild((Drawable) side.introBadges[j]);
			}
		}
		addChild(waitingLabel);
		if (isCampaign()) {
			this.backdrop = SpriteFactory.createDimmer(0.7F);
			float topBoxY = SpriteFactory.scaled(330.0F);
			dialogueTopBox = SpriteFactory.createSprite(true, false, 0.0F, topBoxY, ImageResource.DIALOGUEBOX);
			dialogueTopBox.setScaleX(screenWidth);
			dialogueTopBox.setScaleY(layoutScale);
			dialogueTopImage = SpriteFactory.createSprite(true, false, 0.0F, topBoxY, ImageResource.EMPTYIMAGE);
			float bottomBoxY = SpriteFactory.scaled(150.0F);
			dialogueBottomBox = SpriteFactory.createSprite(true, false, 0.0F, bottomBoxY, ImageResource.DIALOGUEBOX);
			dialogueBottomBox.setScaleX(screenWidth);
			dialogueBottomBox.setScaleY(layoutScale);
			dialogueBottomImage = SpriteFactory.createSprite(true, false, 0.0F, bottomBoxY, ImageResource.EMPTYIMAGE);
			dialogueBottomImage.setFlipped(true);
			dialogueTopText = SpriteFactory.createLabel(true, false, 0.0F, 0.0F, SpriteFactory.labelFont, layoutScale);
			dialogueTopText.setTop(dialogueTopBox.getRelativeY(0.93F));
			this.dialogueBottomText = SpriteFactory.createLabel(true, false, 0.0F, 0.0F, SpriteFactory.labelFont, layoutScale);
			this.dialogueBottomText.setTop(dialogueBottomBox.getRelativeY(0.93F));
			float wrapWidth = screenWidth * 0.77F;
			dialogueTopText.setWrapWidth(wrapWidth);
			this.dialogueBottomText.setWrapWidth(wrapWidth);
			addChild((Drawable) this.backdrop);
			addChild((Drawable) dialogueTopBox);
			addChild((Drawable) dialogueBottomBox);
			addChild((Drawable) dialogueTopImage);
			addChild((Drawable) dialogueBottomImage);
			addChild(dialogueTopText);
			addChild(this.dialogueBottomText);
		}
		addChild(resultScreen);
		addChild(BattleAssets.closeMenuButton);
		// The close button is linked to the play button, and both are registered to INGPLAY, so
		// either one closes the menu.
		BattleAssets.closeMenuButton.link(playButton);
		addChild(optionsButton);
		addChild((Drawable) dimOverlay);
		addChild(campaignMenuButton);
		addChild(playButton);
		addChild(surrenderButton);
		addChild(tutorialButton);
		addChild(soundButton);
		addChild(replayButton);
		addChild((Drawable) BattleAssets.tutorialBackdrop);
		addChild((Drawable) tutorialFrame);
		addChild((Drawable) tutorialImage);
		addChild(tutorialNextButton);
		addChild(tutorialPreviousButton);
		addChild(readyButton);
		registerButton(tutorialNextButton, ButtonId.NEXTTUTORIAL);
		registerButton(tutorialPreviousButton, ButtonId.PREVIOUSTUTORIAL);
		registerButton(readyButton, ButtonId.TUTORIALCANCEL);
		registerButton(optionsButton, ButtonId.INGPAUSE);
		registerButton(campaignMenuButton, ButtonId.INGHOME);
		registerButton(playButton, ButtonId.INGPLAY);
		registerButton(surrenderButton, ButtonId.INGSURRENDER);
		registerButton(tutorialButton, ButtonId.INGTUTORIAL);
		registerButton(soundButton, ButtonId.INGSOUND);
		registerButton(replayButton, ButtonId.INGREDO);
		registerButton(BattleAssets.closeMenuButton, ButtonId.INGPLAY);
		resultScreen.bind(this);
		registerButton(this.playerOne.portraitButton, ButtonId.PORTRAITLOCAL);
		registerButton(playerTwo.portraitButton, ButtonId.PORTRAITENEMY);
		registerButton(turnFrame, ButtonId.SKIPREPLAY);
		registerButton(weaponLeftButton, ButtonId.WEAPONLEFT);
		registerButton(weaponRightButton, ButtonId.WEAPONRIGHT);
		registerButton(crosshairGroup, ButtonId.CROSSHAIRAIM);
		registerButton(this.playerOne.shipButton, ButtonId.MYSHIP);
		registerButton(playerTwo.shipButton, ButtonId.ENEMYSHIP);
	}

	protected boolean isOnlineGame() {
		return false;
	}

	protected boolean isLocalGame() {
		return false;
	}

	protected boolean isCampaign() {
		return false;
	}

	protected boolean isAiGame() {
		return false;
	}

	private static void configureWeaponSlot(ScrollingSprite slot, ImageResource image,
			boolean flag, float relX, float relY, float extraA, float extraB,
			float extraC, int layer) {
		// positions are authored for a 1024x768 screen
		SpriteFactory.setupLayer(slot, image, flag,
				relX * (GameView.getScreenWidth() / 1024.0F),
				relY * (GameView.getScreenHeight() / 768.0F),
				SpriteFactory.scale, extraA, extraB, extraC, layer);
	}

	@Override
	public void show() {
		super.show();
		if (isCampaign()) {
			turnLabel.setText(CampaignProgress.getChapter() + "-" + CampaignProgress.getMission());
			turnLabel.setVisible(true);
		} else {
			turnLabel.setVisible(false);
		}
		// mute sounds while the board is rebuilt
		boolean soundEnabled = AppState.soundEnabled;
		AppState.soundEnabled = false;
		startGame(true);
		AppState.soundEnabled = soundEnabled;
		if (soundEnabled) {
			soundButton.setOn();
		} else {
			soundButton.setOff();
		}
	}

	protected void startGame(boolean playIntro) {
		activePlayer = playerOne;
		setMenuOpen(false);
		setTutorialVisible(false);
		playButton.setRight(0.0F);
		layoutMenuButtons();
		AudioPlayer.stopAll();
		gameBattle = loadSession();
		// Loading with replayTurns equal to the stored turn count skips every recorded turn up to
		// the current one.
		loadTurn(gameBattle.getTurnCount(), true, playIntro);
		// Online games keep the status they were given. Only other modes are marked as in
		// progress.
		if (!isOnlineGame()) {
			gameBattle.setStatus(GameStatus.MGS_IN_PROGRESS);
		}
		float shipY = playerOne.shipSprite.getAnchorY();
		setCameraX(0.0F);
		setCameraY(shipY);
		// The camera is set straight to the zoomed-out view over the local ship, and the pan and
		// zoom are also targeted there so they finish at once.
		setZoom(0.18F);
		panTo(0.0F, shipY);
		zoomTo(0.18F, 0.072F);
		pinchActive = false;
		BattleAssets.shotTrail.setAlpha(1.0F);
		MineField.reset();
	}

	protected final void loadTurn(int replayTurns, boolean animateShots, boolean playIntro) {
		this.replayTurns = replayTurns;
		this.animateShots = animateShots;
		liveShot = false;
		MineField.setup(gameBattle.getMineCount(), gameBattle.getLevel(), gameBattle.getDifficulty());
		playerOne.setup(gameBattle.getLocalPlayer(), screenWidth, screenHeight, layoutScale, isCampaign());
		playerTwo.setup(gameBattle.getOpponentPlayer(), screenWidth, screenHeight, layoutScale, isCampaign());
		BattleAssets.setup(playerOne, playerTwo, isReversed());
		resultScreen.setPlayers(playerOne, playerTwo);
		LevelLayout layout = gameBattle.getLevel().layout;
		LayerInfo[] backLayers = layout.backLayers;
		LayerInfo[] frontLayers = layout.frontLayers;
		// All five slots are hidden first. A level with fewer layers must not show slots left over
		// from the previous level.
		for (int i = 0; i < 5; i++) {
			terrainLayers[i].setVisible(false);
			extraLayers[i].setVisible(false);
		}
		// A level may have at most five back layers and five front layers, the number of slots
		// made in the constructor.
		for (int i = 0; i < backLayers.length; i++) {
			LayerInfo info = backLayers[i];
			ScrollingSprite slot = terrainLayers[i];
			configureWeaponSlot(slot, info.image, info.flipped, info.x, info.y, info.speedX, info.speedY, info.parallax, info.layer);
			slot.setVisible(true);
		}
		for (int i = 0; i < frontLayers.length; i++) {
			LayerInfo info = frontLayers[i];
			ScrollingSprite slot = extraLayers[i];
			configureWeaponSlot(slot, info.image, info.flipped, info.x, info.y, info.speedX, info.speedY, info.parallax, info.layer);
			slot.setVisible(true);
		}
		turnPhase = BattlePhase.INTRO;
		// If no intro is requested, the INTRO phase still gives two seconds before phaseEndTime.
		phaseEndTime = Clock.now() + 2000L;
		tiebreakerEndTime = 0L;
		lastTouchX = TouchInput.getX();
		lastTouchY = TouchInput.getY();
		zooming = false;
		panning = false;
		zoomAfterPan = false;
		panAfterZoom = false;
		gameOver = false;
		dragging = false;
		setSidesVisible(true);
		setAirTimeVisible(false);
		setWeaponSelectVisible(true);
		setWaitingVisible(false);
		weaponIcon.setImage(ImageResource.EMPTYIMAGE.ordinal());
		tiebreakerStarted = false;
		tiebreakerActive = false;
		turnNumber = 1;
		setupTurnOwner(1);
		// When loading beyond turn 1, the first recorded shot is skipped at once. Through
		// finishTurn and beginTurn, this skips on through the other recorded turns.
		if (replayTurns > 1) {
			launchShot(true);
		}
		updateTurnBanner();
		// The intro runs only on the first turn. On later turns the overlay is faded fully out at
		// once, and updateIntro then sees a zero alpha and finishes.
		if (playIntro) {
			turnPhase = BattlePhase.INTRO;
			if (isFirstTurn()) {
				splashPending = true;
				setIntroVisible(true);
				fadeIntro(1.0F);
				getFirstIntroSide().introPortrait.setShowDelay(10L);
				vsImage.setShowDelay(500L);
				getSecondIntroSide().introPortrait.setShowDelay(900L);
				getFirstIntroSide().introPortrait.setVisible(false);
				vsImage.setVisible(false);
				getSecondIntroSide().introPortrait.setVisible(false);
			} else {
				setIntroVisible(false);
				fadeIntro(-1.0F);
			}
		}
	}

	private void setZoom(float zoom) {
		// The zoom is kept between 0.18 and 0.5. Callers pass raw values such as the pinch result
		// and rely on this clamp.
		float clamped = zoom < 0.18F ? 0.18F : zoom > 0.5F ? 0.5F : zoom;
		camera.setZoom(clamped);
	}

	private void setCameraX(float x) {
		camera.setX(x);
	}

	protected final void scrollCameraX(float dx) {
		camera.moveX(dx);
	}

	private void setCameraY(float y) {
		camera.setY(y);
	}

	protected final void scrollCameraY(float dy) {
		camera.moveY(dy);
	}

	@Override
	public final void update() {
		super.update();
		// The menu slides one pixel per millisecond of frame time.
		float rollStep = frameTime * 1.0F;
		switch (menuRollState) {
			case ROLLOUT:
				{
					BattleAssets.closeMenuButton.setVisible(true);
					optionsButton.setVisible(false);
					TexturedSprite sprite = playButton.getSprite();
					sprite.moveX(rollStep);
					// The slide is clamped to its end positions so overshoot from a long frame is
					// removed.
					if (sprite.getLeft() >= rollDistance) {
						menuRollState = RollState.ROLLEDOUT;
						sprite.setLeft(rollDistance);
					}
					layoutMenuButtons();
					break;
				}
			case ROLLIN:
				{
					BattleAssets.closeMenuButton.setVisible(false);
					optionsButton.setVisible(true);
					TexturedSprite sprite = playButton.getSprite();
					sprite.moveX(-rollStep);
					if (sprite.getRight() <= 0.0F) {
						menuRollState = RollState.ROLLEDIN;
						sprite.setRight(0.0F);
					}
					layoutMenuButtons();
					break;
				}
			default:
				break;
		}
		// The forfeit flag is shared with other threads through this lock. It is consumed here on
		// the game loop so that checkGameEnd runs on that thread.
		synchronized (pendingLockObject) {
			if (pendingForfeitFlag) {
				setMenuOpen(false);
				checkGameEnd();
				pendingForfeitFlag = false;
			}
		}
		dragDeltaX = 0.0F;
		dragDeltaY = 0.0F;
		touchX = TouchInput.getX();
		touchY = TouchInput.getY();
		zoomLevel = camera.getZoom();
		// The first frame of a press, and the frame a pinch ends, only re-anchor the last touch
		// point. Measuring a delta there would jump the camera by the distance from the previous
		// touch.
		if (!TouchInput.isJustPressed() && !TouchInput.isPinchEnded()) {
			dragDeltaX = lastTouchX - touchX;
			dragDeltaY = lastTouchY - touchY;
			lastTouchX = touchX;
			lastTouchY = touchY;
			// Deltas are in screen pixels. Dividing by the zoom turns them into world units, so at
			// zoom 0.5 a 10 pixel drag scrolls the world by 20.
			dragDeltaX /= zoomLevel;
			dragDeltaY /= zoomLevel;
		} else {
			lastTouchX = touchX;
			lastTouchY = touchY;
		}
		MineField.update(frameTime);
		BattleAssets.update(frameTime);
		this.playerOne.update(frameTime);
		playerTwo.update(frameTime);
		for (int i = 0; i < 2; i++) {
			BattleSide side = playerPair[i];
			TexturedSprite healthBar = side.healthBar;
			// The float cast keeps this from being integer division. Without it, any health below
			// the maximum would give a fill of 0.
			float fill = (float) side.getHealth() / side.getMaxHealth();
			if (fill != healthBar.getFill()) {
				healthBar.setFill(fill);
			}
		}
		// the trailing bar drains slowly towards the real health
		for (int i = 0; i < 2; i++) {
			BattleSide side = playerPair[i];
			TexturedSprite healthBar = side.healthBar;
			TexturedSprite healthTrail = side.healthTrail;
			float trailFill = healthTrail.getFill();
			float barFill = healthBar.getFill();
			if (trailFill > barFill) {
				// At 0.00015 of fill per millisecond, a full trail takes about 6.7 seconds to
				// drain.
				float drained = trailFill - frameTime * 0.00015F;
				// The trail is never drained below the real bar. When one frame's drain would
				// overshoot, barFill keeps the bar's value, so the trail snaps onto it and stops.
				if (!(drained < barFill)) {
					barFill = drained;
				}
				healthTrail.setFill(barFill);
			}
		}
		switch (turnPhase) {
			case INTRO:
				updateIntro();
				break;
			case FREE:
				updateFreePhase();
				break;
			case FIRED:
				{
					// Skipping ends the shot at once and finishes the turn in the same frame.
					boolean skipped = isSkipPressed();
					if (skipped) {
						this.activePlayer.skipShot();
					}
					if (this.activePlayer.isShotFinished()) {
						finishTurn(skipped);
						break;
					}
					// The meter sweeps half a turn, from 0 to -pi, every 4 seconds of flight time
					// and then wraps. A flight time of 3 gives -(3 / 4) * pi, about -2.36 radians.
					float meterAngle = -(this.activePlayer.getFlightTime() % 4.0F / 4.0F) * 3.1415927F;
					this.airTimeMeter.setRotation(meterAngle);
					if (airTimeCharacter.getScale() < 1.0F) {
						airTimeCharacter.addScale(0.008F * frameTime);
					} else {
						airTimeCharacter.setScale(1.0F);
					}
					zoomTo(this.activePlayer.getShotZoom(), 0.072F);
					panTo(this.activePlayer.getShotX(), this.activePlayer.getShotY());
					// The AI steers its own shot in flight only in single-device games against the
					// computer.
					if (this.activePlayer == playerTwo && !isOnlineGame() && !isLocalGame()) {
						playerTwo.thinkAi();
					}
					// A tap during flight triggers the shot's action only for the local side, or
					// for either side in a local game.
					if (!TouchInput.isJustPressed() && !TouchInput.isPinchStarted()) {
						break;
					}
					if (this.activePlayer == this.playerOne) {
						this.activePlayer.triggerShot();
					}
					if (this.activePlayer == playerTwo && isLocalGame()) {
						this.activePlayer.triggerShot();
					}
					break;
				}
			case ANIMATINGSHOT:
				// The cannon's fire animation runs for one second before the shot launches. A skip
				// launches it at once and finishes the turn.
				if (Clock.now() > shotAnimationEndTime) {
					launchShot(false);
					break;
				}
				if (isSkipPressed()) {
					launchShot(true);
				}
				break;
			case MOVINGSHIPS:
				// Ships move only after the camera has finished panning and zooming. The next turn
				// starts only when both ships have arrived.
				if (!panning && !zooming) {
					boolean firstArrived = this.playerOne.moveShip(frameTime);
					boolean secondArrived = playerTwo.moveShip(frameTime);
					if (firstArrived && secondArrived) {
						beginTurn();
					}
				}
				break;
			case TIEBREAKER:
				if (Clock.now() > phaseEndTime) {
					if (!tiebreakerStarted) {
						tiebreakerStarted = true;
						this.playerOne.startTiebreaker();
						playerTwo.startTiebreaker();
						BattleSide secondary;
						BattleSide primary;
						// The meter spans the screen between the two ships. It starts after the
						// left ship's width and ends before the right ship's width.
						if (this.playerOne.isFlipped()) {
							secondary = playerTwo;
							primary = this.playerOne;
						} else {
							secondary = this.playerOne;
							primary = playerTwo;
						}
						float scale = SpriteFactory.scale;
						float meterLeft = secondary.getShip().width * scale;
						float meterWidth = GameView.getScreenWidth() - primary.getShip().width * scale - meterLeft;
						BattleAssets.tiebreakerMeter.setScaleX(meterWidth);
						BattleAssets.tiebreakerMeter.setLeft(meterLeft);
						BattleAssets.tiebreakerMarker.setCenterX(BattleAssets.tiebreakerMeter.getCenterX());
						BattleAssets.tiebreakerFrame.setVisible(true);
						tiebreakerDirection = 1.0F;
					}
					// Health acts as the tiebreaker gauge. Once either side reaches zero, the
					// updates stop and the result is checked after a 4 second delay.
					if (this.playerOne.getHealth() > 0 && playerTwo.getHealth() > 0) {
						this.playerOne.updateTiebreaker(frameTime);
						playerTwo.updateTiebreaker(frameTime);
						float localHealth = this.playerOne.getHealth();
						float opponentHealth = playerTwo.getHealth();
						if (this.playerOne.tiebreakerHighlight.getAlpha() == 1.0F) {
							BattleAssets.tiebreakerMarker.setVisible(true);
							BattleAssets.tiebreakerMeter.setVisible(true);
						}
						if (localHealth == 0.0F) {
							this.playerOne.loseTiebreaker();
							BattleAssets.tiebreakerMarker.setVisible(false);
							BattleAssets.tiebreakerMeter.setVisible(false);
							tiebreakerEndTime = Clock.fromNow(4000L);
						}
						if (opponentHealth == 0.0F) {
							playerTwo.loseTiebreaker();
							BattleAssets.tiebreakerMarker.setVisible(false);
							BattleAssets.tiebreakerMeter.setVisible(false);
							tiebreakerEndTime = Clock.fromNow(4000L);
						}
						// While both sides stay above 50, the marker bounces between 45% and 55%
						// of the meter at 0.02 units per millisecond.
						if (localHealth > 50.0F && opponentHealth > 50.0F) {
							// swing the marker back and forth around the middle of the meter
							if (BattleAssets.tiebreakerMarker.getCenterX() > BattleAssets.tiebreakerMeter.getRelativeX(0.55F)) {
								tiebreakerDirection = -1.0F;
							} else if (BattleAssets.tiebreakerMarker.getCenterX() < BattleAssets.tiebreakerMeter.getRelativeX(0.45F)) {
								tiebreakerDirection = 1.0F;
							}
							BattleAssets.tiebreakerMarker.moveX(tiebreakerDirection * frameTime * 0.02F);
						}
					}
					// tiebreakerEndTime stays 0 until a side loses, so this check runs on every
					// frame until then.
					if (Clock.now() > tiebreakerEndTime) {
						checkGameEnd();
					}
				}
				break;
			case GAMEEND:
				// Mine missions have no opponent ship to play a defeat on.
				if (!gameBattle.isMineMission()) {
					if (this.playerOne.getHealth() <= 0) {
						this.playerOne.playDefeat();
					} else {
						playerTwo.playDefeat();
					}
				}
				if (Clock.now() > phaseEndTime) {
					updateGameEnd();
				}
				break;
			default:
				break;
		}
		if (panning) {
			float cameraX = camera.getX();
			float cameraY = camera.getY();
			// The camera pans faster (8.1% of the remaining distance per frame) while following a
			// shot in flight than at other times (5.4%).
			float rate = turnPhase == BattlePhase.FIRED ? 0.081F : 0.054F;
			float distance = MathUtils.distance(panTargetX, panTargetY, cameraX, cameraY);
			float step = rate * distance;
			// The step is at least 6 units, so the pan cannot crawl forever as the proportional
			// step shrinks. Once within 6 units the camera snaps onto the target.
			if (step < 6.0F) {
				step = 6.0F;
			}
			float angle = (float) Math.atan2(panTargetY - cameraY, panTargetX - cameraX);
			float nextX = cameraX + (float) Math.cos(angle) * step;
			float nextY = cameraY + step * (float) Math.sin(angle);
			boolean arrived;
			if (distance > 6.0F) {
				setCameraX(nextX);
				setCameraY(nextY);
				arrived = false;
			} else {
				setCameraX(panTargetX);
				setCameraY(panTargetY);
				// A chained zoom starts only after the pan arrives, so the two never move the
				// camera in the same frame.
				if (zoomAfterPan) {
					zooming = true;
					zoomAfterPan = false;
				}
				arrived = true;
			}
			if (arrived) {
				panning = false;
			}
		}
		if (zooming) {
			float zoom = camera.getZoom();
			float step = Math.abs(zoom - targetZoom) * zoomSpeed;
			// The smallest zoom step is 0.0009. Within that distance the zoom snaps to the target,
			// so the proportional approach always terminates.
			if (step < 0.0009F) {
				step = 0.0009F;
			}
			float nextZoom = targetZoom > zoom ? step + zoom : zoom - step;
			boolean arrived;
			if (Math.abs(zoom - targetZoom) > 0.0009F) {
				setZoom(nextZoom);
				arrived = false;
			} else {
				setZoom(targetZoom);
				if (panAfterZoom) {
					panning = true;
					panAfterZoom = false;
				}
				arrived = true;
			}
			if (arrived) {
				zooming = false;
			}
		}
	}

	/**
	 * The camera is kept inside fixed world bounds: x from -1500 to 1500 and y from 0 to 1700.
	 */
	public void clampCamera() {
		if (camera.getX() > 1500.0F) {
			setCameraX(1500.0F);
		} else if (camera.getX() < -1500.0F) {
			setCameraX(-1500.0F);
		}
		if (camera.getY() > 1700.0F) {
			setCameraY(1700.0F);
		} else if (camera.getY() < 0.0F) {
			setCameraY(0.0F);
		}
	}

	private void panTo(float x, float y) {
		panning = true;
		panTargetX = x;
		panTargetY = y;
	}

	private void zoomTo(float zoom, float zoomSpeed) {
		zooming = true;
		// Zoom targets use the same 0.18 to 0.5 range as setZoom, so a target outside it can still
		// be reached exactly.
		targetZoom = zoom < 0.18F ? 0.18F : zoom > 0.5F ? 0.5F : zoom;
		this.zoomSpeed = zoomSpeed;
	}

	public void playShot(boolean liveShot) {
		if (turnPhase != BattlePhase.ANIMATINGSHOT) {
			this.liveShot = liveShot;
			setWaitingVisible(false);
			Cannon cannon = activePlayer.getCurrentCannon();
			panTo(cannon.getX(), cannon.getY());
			zoomTo(0.18F, 0.072F);
			dragging = false;
			BattleAssets.setAimVisible(false);
			turnPhase = BattlePhase.ANIMATINGSHOT;
			cannon.startFireAnimation();
			shotAnimationEndTime = Clock.fromNow(1000L);
		}
	}

	protected boolean allowsRematch() {
		return true;
	}

	/**
	 * This call gives the final result. Music, explosions, analytics, the session status and the
	 * save all happen here, once per game through the GAMEEND phase.
	 */
	protected void endGame(boolean lost, WinType winType) {
		setWaitingVisible(false);
		this.playerOne.tiebreakerHighlight.setVisible(false);
		playerTwo.tiebreakerHighlight.setVisible(false);
		BattleAssets.tiebreakerMarker.setVisible(false);
		BattleAssets.tiebreakerMeter.setVisible(false);
		BattleAssets.tiebreakerFrame.setVisible(false);
		BattleSide loser;
		if (lost) {
			AudioPlayer.playMusic(MusicTrack.MT_DEFEAT);
			this.playerOne.setHealth(0);
			this.playerOne.explode();
			loser = this.playerOne;
		} else {
			AudioPlayer.playMusic(MusicTrack.MT_VICTORY);
			playerTwo.setHealth(0);
			playerTwo.explode();
			loser = playerTwo;
		}
		AudioPlayer.playSound(SoundEffect.VICTORY);
		BattleAssets.showVictory(loser);
		resultScreen.setRewardEarned(isRewardEarned(winType, lost));
		// A surrender by the local player hides the second flag passed to showResult.
		resultScreen.showResult(!lost, !pendingForfeitFlag, isOnlineGame(), winType, allowsRematch());
		gameOver = true;
		turnPhase = BattlePhase.GAMEEND;
		phaseEndTime = Clock.fromNow(3000L);
		endTime = Clock.fromNow(10000L);
		Map map = new HashMap<>();
		String prefix;
		if (tiebreakerActive) {
			prefix = "Tiebreaker - ";
		} else {
			prefix = "";
		}
		String result = lost ? prefix + "Loss" : prefix + "Win";
		map.put("numTurns", String.valueOf(gameBattle.getTurnCount()));
		map.put("victoryStatus", result);
		map.put("accuracy", String.valueOf(this.playerOne.getAccuracy()));
		map.put("numPowerups", String.valueOf(this.playerOne.getPowerupCount()));
		map.put("highestDamage", String.valueOf(this.playerOne.getHighestDamage()));
		map.put("highestMultiplier", String.valueOf(this.playerOne.getHighestMultiplier()));
		map.put("favoriteWeapon", String.valueOf(this.playerOne.getFavoriteWeapon()));
		FlurryAgent.logEvent("endGame", map);
		// Online sessions are handed to the client and cleared before the status is reset and the
		// game is saved.
		if (isOnlineGame()) {
			client.finishGame(gameBattle);
			gameBattle.clear();
		}
		gameBattle.setStatus(GameStatus.MGS_UNUSED);
		BattleAssets.setAimVisible(false);
		crosshairGroup.setVisible(false);
		redX.setVisible(false);
		saveGame();
	}

	public void checkGameEnd() {
		WinType winType = WinType.WT_SHIPWIN;
		boolean localDead = playerOne.getHealth() <= 0;
		boolean localUnarmed = !playerOne.hasWeapons();
		boolean localRevives = playerOne.canRevive();
		boolean lost;
		// A pending revive overrides death, disarming and a pending forfeit alike. Without one,
		// any of the three means a loss.
		if (!localDead && !localUnarmed && !pendingForfeitFlag || localRevives) {
			lost = false;
		} else {
			lost = true;
		}
		boolean opponentDead = playerTwo.getHealth() <= 0;
		boolean opponentUnarmed = !playerTwo.hasWeapons();
		boolean opponentRevives = playerTwo.canRevive();
		// In a mine mission, winning depends only on clearing the field. Opponent health, weapons
		// and forfeit are ignored there.
		boolean won = gameBattle.isMineMission() ? MineField.isCleared() : (opponentDead || opponentUnarmed || opponentForfeit) && !opponentRevives;
		// Running out of weapons on either side takes priority as a weapon win. Otherwise a
		// destroyed ship gives a ship win. With both ships alive, a forfeit from either side
		// counts as a surrender.
		if (!localUnarmed && !opponentUnarmed) {
			if (!localDead && !opponentDead) {
				if (pendingForfeitFlag || opponentForfeit) {
					winType = WinType.WT_SURRENDER;
				}
			} else {
				winType = WinType.WT_SHIPWIN;
			}
		} else {
			winType = WinType.WT_WEAPONWIN;
		}
		if (!lost && !won) {
			// With no winner after turn 20, a non-campaign match goes to the tiebreaker. The phase
			// check stops a second call from restarting its timer while it is already running.
			if (turnNumber >= 21 && turnPhase != BattlePhase.TIEBREAKER && !isCampaign()) {
				setWaitingVisible(false);
				turnPhase = BattlePhase.TIEBREAKER;
				phaseEndTime = Clock.fromNow(3000L);
				zoomToShips(0.072F);
				tiebreakerActive = true;
			}
		} else {
			endGame(lost, winType);
		}
	}

	protected void onRematch() {}

	protected void redoTurn() {
		// Redo goes back one turn. It is allowed only for replays that are not live and outside
		// the end and tiebreaker phases.
		int previousTurn = turnNumber - 1;
		if (!liveShot && turnPhase != BattlePhase.GAMEEND && turnPhase != BattlePhase.TIEBREAKER) {
			// A shot in flight is finished first so the turn counter and ships are settled before
			// the reload.
			if (turnPhase == BattlePhase.FIRED) {
				activePlayer.skipShot();
				finishTurn(true);
			}
			loadTurn(previousTurn, false, false);
		}
	}

	protected void showPortraitDetails(BattleSide side) {
		side.showDetails();
	}

	protected void onHome() {}

	@Override
	protected void onButtonPressed(int id) {
		ButtonId buttonId = getButtonId(id);
		switch (buttonId) {
			case CROSSHAIRAIM:
				// Firing requires the local player's turn, or any turn in a local game, an
				// unfinished game, the free phase and a valid aim.
				if (!localTurn && !isLocalGame() || gameOver || turnPhase != BattlePhase.FREE || !BattleAssets.hasAim()) {
					break;
				}
				activePlayer.fire(activePlayer.getSelectedIndex(), BattleAssets.getAimAngle(), BattleAssets.getAimPower(), Clock.now());
				playShot(true);
				break;
			case MYSHIP:
				FlurryAgent.logEvent("clickMyShip");
				selectNearestCannon(playerOne);
				break;
			case ENEMYSHIP:
				FlurryAgent.logEvent("clickOpponentShip");
				selectNearestCannon(playerTwo);
				break;
			case WEAPONLEFT:
				FlurryAgent.logEvent("clickWeaponPortrait");
				selectCannon(activePlayer, activePlayer.nextCannonIndex(-1));
				break;
			case WEAPONRIGHT:
				FlurryAgent.logEvent("clickWeaponPortrait");
				selectCannon(activePlayer, activePlayer.nextCannonIndex(1));
				break;
			case PORTRAITLOCAL:
				showPortraitDetails(playerOne);
				break;
			case PORTRAITENEMY:
				showPortraitDetails(playerTwo);
				break;
			case INGPAUSE:
				setMenuOpen(true);
				break;
			case INGHOME:
				onHome();
				break;
			case INGPLAY:
				setMenuOpen(false);
				break;
			case INGSURRENDER:
				// Surrender is offered only before the end and tiebreaker phases. The prompt must
				// run on the UI thread.
				if (turnPhase != BattlePhase.GAMEEND && turnPhase != BattlePhase.TIEBREAKER) {
					Triton.instance.runOnUiThread(new SurrenderPrompt(this));
				}
				break;
			case INGTUTORIAL:
				if (tutorialImage.isVisible()) {
					setTutorialVisible(false);
					break;
				}
				setMenuOpen(false);
				setTutorialVisible(true);
				break;
			case INGSOUND:
				if (SoundSettings.toggle()) {
					soundButton.setOn();
					break;
				}
				soundButton.setOff();
				break;
			case INGREDO:
				redoTurn();
				break;
			case NEXTTUTORIAL:
				changeTutorialPage(1);
				break;
			case PREVIOUSTUTORIAL:
				changeTutorialPage(-1);
				break;
			case TUTORIALCANCEL:
				setTutorialVisible(false);
				break;
			case SC_MULTIPLAYERWINSLOT:
				goTo(ScreenId.ONLINEMENU);
				break;
			case SC_ARMADASLOT:
				goTo(ScreenId.FRIENDSCREEN);
				break;
			case SC_CLOSESTATS:
				resultScreen.showStats(false);
				break;
			case SC_STATS:
				resultScreen.showStats(true);
				break;
			case SC_REMATCH:
				onRematch();
				break;
			case SC_ACTIVEGAMES:
				if (isOnlineGame()) {
					goTo(ScreenId.ONLINEMENU);
					break;
				}
				if (isLocalGame()) {
					goTo(ScreenId.MULTIPLAYERMENU);
					break;
				}
				goTo(ScreenId.SINGLEPLAYERSCREEN);
				break;
			case SC_STORE:
				goTo(ScreenId.STOREMENU_BUNDLES);
				break;
			default:
				break;
		}
	}

	private void selectCannon(BattleSide side, int index) {
		// Cannons can be changed only on the player's own turn, or on any turn in a local game.
		if (localTurn || isLocalGame()) {
			side.selectCannon(side.cannons[index]);
		}
	}

	private void zoomToShips(float speed) {
		// When ships move, the framing widens by 0.005 per turn, so turn 10 targets 0.23.
		// Otherwise it stays at 0.23 less 0.045, which is 0.185.
		zoomTo((gameBattle.shipsMove() ? turnNumber : 1) * 0.005F + 0.18F, speed);
		float shipY = playerOne.shipSprite.getAnchorY();
		// This pan is armed only after the zoom finishes. Clearing panning keeps it from running
		// alongside the zoom.
		panAfterZoom = true;
		panning = false;
		panTargetX = 0.0F;
		panTargetY = shipY;
	}

	private void setWaitingVisible(boolean visible) {
		waitingLabel.setVisible(visible);
	}

	protected boolean shouldSkipReplay() {
		// Turns before replayTurns are skipped without animation.
		return turnNumber < replayTurns;
	}

	protected boolean isRecordedTurn() {
		// A turn below the session's turn count has already been played and stored, so it is
		// replayed rather than played live.
		return turnNumber < gameBattle.getTurnCount();
	}

	protected void finishTurn(boolean skipped) {
		BattleAssets.clearShot();
		turnNumber++;
		// Only a local live shot on a turn not yet recorded is uploaded. Replayed turns and
		// opponent shots are never sent back.
		if (activePlayer == playerOne && isOnlineGame() && liveShot && !isRecordedTurn()) {
			client.uploadGame(gameBattle);
			client.uploadTurn(gameBattle, gameBattle.getTurnCount());
			setWaitingVisible(true);
		}
		if (liveShot && !isRecordedTurn()) {
			saveGame();
		}
		if (!isCampaign()) {
			activePlayer.recordShot(battleHud);
		}
		setAirTimeVisible(false);
		activePlayer.getCurrentCannon().resetFireAnimation();
		playerOne.powerMeter.setProgress(0.0F);
		playerTwo.powerMeter.setProgress(0.0F);
		zoomToShips(0.03F);
		updateTurnBanner();
		setupTurnOwner(turnNumber);
		if (gameBattle.shipsMove()) {
			turnPhase = BattlePhase.MOVINGSHIPS;
			AudioPlayer.playSound(SoundTag.toEffect(SoundTag.ST_SHIPMOVE));
			BattleAssets.aimGuide.setVisible(false);
			int moveIndex = turnNumber - 1;
			playerOne.setMoveTarget(moveIndex);
			playerTwo.setMoveTarget(moveIndex);
		} else {
			playerOne.setMoveTarget(0);
			playerTwo.setMoveTarget(0);
			// When ships do not move there is nothing to animate, so the next turn starts at once,
			// just as with a skip.
			skipped = true;
		}
		playerOne.startMove();
		playerTwo.startMove();
		if (skipped) {
			beginTurn();
		}
		// The end check runs after the next turn is set up, so it can override the phase that
		// beginTurn chose.
		checkGameEnd();
	}

	protected void setupTurnOwner(int turn) {
		localTurn = gameBattle.isLocalTurn(turn);
		if (localTurn) {
			activePlayer = playerOne;
		} else {
			activePlayer = playerTwo;
		}
		// Fixed-turn missions index the local side's mission turn from 0 and keep the opponent at
		// 0. Other games set both sides to the same turn.
		if (gameBattle.isFixedTurns()) {
			playerOne.setMissionTurn(turnNumber - 1);
			playerTwo.setMissionTurn(0);
		} else {
			playerOne.setTurn(turn);
			playerTwo.setTurn(turn);
		}
	}

	private void launchShot(boolean skip) {
		playerOne.setAimEnabled(false);
		playerTwo.setAimEnabled(false);
		setSidesVisible(true);
		setAirTimeVisible(true);
		setWeaponSelectVisible(false);
		this.airTimeMeter.setRotation(0.0F);
		boolean recorded = isRecordedTurn();
		boolean awaitingUpload;
		// A live shot by the opponent in an online game is treated as coming from the network.
		if (isOnlineGame() && activePlayer == playerTwo && liveShot) {
			awaitingUpload = true;
		} else {
			awaitingUpload = false;
		}
		// An opponent's live online shot is played as a replay, because its move data comes from
		// the opponent rather than from local input.
		boolean replay = awaitingUpload ? true : recorded;
		activePlayer.playShot(turnNumber, replay, awaitingUpload, animateShots);
		if (skip) {
			activePlayer.skipShot();
			finishTurn(true);
		} else {
			turnPhase = BattlePhase.FIRED;
		}
	}

	private void updateTurnBanner() {
		if (gameBattle.isLocalTurn(turnNumber)) {
			turnBanner.setColor(0.0F, 1.0F, 0.0F, 1.0F);
		} else {
			turnBanner.setColor(1.0F, 0.0F, 0.0F, 1.0F);
		}
		if (isRecordedTurn()) {
			turnBanner.setText("Skip " + turnNumber);
		} else if (isCampaign()) {
			turnBanner.setText("Turn " + turnNumber);
		} else {
			// Non-campaign matches show progress against the fixed 20-turn limit.
			turnBanner.setText(turnNumber + " of " + 20);
		}
	}

	private void setSidesVisible(boolean visible) {
		for (int i = 0; i < 2; i++) {
			playerPair[i].setVisible(visible);
		}
		// Mine missions never show the opponent's ship.
		if (gameBattle.isMineMission()) {
			playerTwo.setVisible(false);
		}
	}

	private void setAirTimeVisible(boolean visible) {
		this.airTimeMeter.setVisible(visible);
		airTimeTop.setVisible(visible);
		airTimeBase.setVisible(visible);
		airTimeCharacter.setVisible(visible);
		// The character's scale is reset to 1 here. During flight it grows back to 1 at 0.008 per
		// millisecond if it starts smaller.
		airTimeCharacter.setScale(1.0F);
	}

	private void setWeaponSelectVisible(boolean visible) {
		weaponIcon.setVisible(visible);
		weaponLeftButton.setVisible(visible);
		weaponRightButton.setVisible(visible);
		gunSelectImage.setVisible(visible);
	}

	protected void beginTurn() {
		liveShot = false;
		playerOne.resetShotState();
		playerTwo.resetShotState();
		if (isRecordedTurn()) {
			// Recorded turns before replayTurns are jumped over instantly. The turns after that
			// are replayed with the firing animation.
			if (shouldSkipReplay()) {
				launchShot(true);
			} else {
				playShot(false);
			}
		} else if (turnNumber >= 21) {
			checkGameEnd();
		} else {
			animateShots = true;
			turnPhase = BattlePhase.FREE;
			if (!localTurn && !isLocalGame()) {
				if (!gameOver && !isOnlineGame()) {
					playerTwo.startAiTurn();
					playShot(true);
				}
			} else {
				BattleAssets.setAimVisible(true);
				setWeaponSelectVisible(true);
				Cannon cannon = activePlayer.getDefaultCannon();
				activePlayer.selectCannon(cannon);
				// The default cannon may already be used up. The aim is still reset to the default
				// cannon's position, not to the one chosen in its place.
				if (!cannon.isAvailable()) {
					activePlayer.selectAvailableCannon();
				}
				BattleAssets.resetAim(cannon.getX(), cannon.getY());
			}
		}
	}

	protected void handleDoubleTap() {
		// Double taps are ignored until zoomToggleTime, which finishIntro sets to 1.2 seconds
		// after the intro ends.
		if (Clock.now() > zoomToggleTime && TouchInput.isDoubleTap() && !touchHandled) {
			zooming = true;
			// A double tap toggles between the two zoom limits. This comparison only matches when
			// the last target was exactly the lower limit.
			if (targetZoom == 0.18F) {
				zoomTo(0.5F, 0.072F);
			} else {
				zoomTo(0.18F, 0.072F);
			}
		}
	}

	public void updateFreePhase() {
		if (!AppState.paused) {
			handleDoubleTap();
			if (TouchInput.isJustPressed() && crosshairGroup.isPressed()) {
				pressX = crosshairGroup.getTouchX();
				pressY = crosshairGroup.getTouchY();
			}
			if (TouchInput.isTouching()) {
				panning = false;
			}
			if (crosshairGroup.isPressed() && !dragging) {
				dragging = true;
				dragOffsetX = crosshair.getCenterX() - touchX;
				dragOffsetY = crosshair.getCenterY() - touchY;
			} else if (TouchInput.isJustReleased()) {
				dragging = false;
				if (pinchActive) {
					pinchActive = false;
					// The sign of the pinch decides the zoom on release. Spreading the fingers
					// snaps to 0.18 and pinching in snaps to 0.5. Equal distances leave the zoom
					// unchanged.
					float pinch = TouchInput.getPinchDistance() - TouchInput.getPinchStartDistance();
					if (pinch > 0.0F) {
						zoomTo(0.18F, 0.072F);
					} else if (pinch < 0.0F) {
						zoomTo(0.5F, 0.072F);
					}
				}
			}
			if (dragging) {
				crosshair.setSize(1.0F);
				float aimX = touchX + dragOffsetX;
				float aimY = touchY + dragOffsetY;
				TexturedSprite ship = activePlayer.shipSprite;
				// zoom out further the farther the camera is from the own ship
				float edgeZoom = (900.0F - MathUtils.distance(camera.getX(), camera.getY(), ship.getCenterX(), ship.getCenterY())) / 900.0F - 0.3F;
				float scrollStep;
				// At the fully zoomed-out limit, edge scrolling uses a fixed 20 units. Otherwise
				// it scales with frame time and zoom.
				if (zoomLevel == 0.18F) {
					scrollStep = 20.0F;
				} else {
					scrollStep = frameTime * 0.8F * zoomLevel;
				}
				// A crosshair dragged into the edge margins is pinned there and the camera scrolls
				// instead. The margins are 8% of the width on each side, 25% of the height at the
				// top and 10% at the bottom.
				if (aimX <= boundLeft) {
					zoomTo(edgeZoom, 0.072F);
					aimX = boundLeft;
					scrollCameraX(-scrollStep);
				} else if (aimX >= boundRight) {
					zoomTo(edgeZoom, 0.072F);
					aimX = boundRight;
					scrollCameraX(scrollStep);
				}
				if (aimY <= boundTop) {
					zoomTo(edgeZoom, 0.072F);
					aimY = boundTop;
					scrollCameraY(-scrollStep);
				} else if (aimY >= boundBottom) {
					zoomTo(edgeZoom, 0.072F);
					aimY = boundBottom;
					scrollCameraY(scrollStep);
				}
				// While positionLocked is set, dragging still scrolls and zooms the camera but
				// leaves the crosshair and marker in place.
				if (!positionLocked) {
					crosshair.setCenterX(aimX);
					crosshair.setCenterY(aimY);
					redX.setCenterX(aimX);
					redX.setCenterY(aimY);
				}
			} else if (!TouchInput.isPinching()) {
				scrollCameraX(dragDeltaX);
				scrollCameraY(dragDeltaY);
			}
			clampCamera();
			if (TouchInput.isPinchStarted()) {
				zoomBase = zoomLevel;
				zooming = false;
				pinchActive = true;
			}
			if (TouchInput.isPinching()) {
				float pinch = TouchInput.getPinchDistance() - TouchInput.getPinchStartDistance();
				// Every 500 pixels of pinch change moves the zoom by 1 from the value captured
				// when the pinch started. The result is then clamped by setZoom.
				setZoom(zoomBase - pinch / 500.0F);
			}
			if (localTurn || isLocalGame()) {
				Cannon cannon = activePlayer.getCurrentCannon();
				BattleAssets.setAimOrigin(cannon.getX(), cannon.getY());
				activePlayer.setPower(BattleAssets.getAimPower());
			}
			boolean pressed = crosshairGroup.isPressed();
			if (BattleAssets.hasAim() && (pressed || !dragging)) {
				crosshair.setSize(6.0F);
				crosshair.setColor(0.2F, 1.0F, 0.2F, 1.0F);
			}
			// An opponent's move that arrives during the free phase is played at once as a live
			// shot.
			if (isOnlineGame() && gameBattle.getOpponentPlayer().hasPendingMove() && !localTurn && !gameOver) {
				playShot(true);
			}
			if (gameBattle.getStatus() == GameStatus.MGS_OPPONENT_FORFEIT) {
				opponentForfeit = true;
				checkGameEnd();
				// The forfeit flag is raised only for this one check and is cleared again. It is
				// read again on every later frame while the status remains.
				opponentForfeit = false;
			}
		}
	}

	protected void finishIntro() {
		setIntroVisible(false);
		beginTurn();
		zoomToggleTime = Clock.fromNow(1200L);
	}

	private void fadeIntro(float alphaChange) {
		BattleAssets.introBackdrop.adjustAlpha(alphaChange);
		vsImage.adjustAlpha(alphaChange);
		vsRedTop.adjustAlpha(alphaChange);
		vsRedBottom.adjustAlpha(alphaChange);
		for (int i = 0; i < 2; i++) {
			BattleSide side = playerPair[i];
			side.introPortrait.adjustAlpha(alphaChange);
			side.introFrame.adjustAlpha(alphaChange);
			side.introNameLabel.adjustAlpha(alphaChange);
			side.introShip.adjustAlpha(alphaChange);
			for (int j = 0; j < side.introBadges.length; j++) {
				side.introBadges[j].adjustAlpha(alphaChange);
			}
		}
	}

	private void setIntroVisible(boolean visible) {
		BattleAssets.introBackdrop.setVisible(visible);
		vsImage.setVisible(visible);
		vsRedTop.setVisible(visible);
		vsRedBottom.setVisible(visible);
		for (int i = 0; i < 2; i++) {
			BattleSide side = playerPair[i];
			side.introPortrait.setVisible(visible);
			side.introFrame.setVisible(visible);
			side.introNameLabel.setVisible(visible);
			side.introShip.setVisible(visible);
			for (int j = 0; j < side.statusIcons.length; j++) {
				side.introBadges[j].setVisible(visible);
			}
		}
	}

	private static void showWhenReady(TexturedSprite sprite) {
		if (!sprite.isStarted() && sprite.isDelayElapsed()) {
			sprite.start();
		}
	}

	protected void updateIntro() {
		if (splashPending) {
			splashPending = false;
			AudioPlayer.playSound(SoundEffect.VSSPLAT);
		}
		TexturedSprite firstPortrait = getFirstIntroSide().introPortrait;
		TexturedSprite secondPortrait = getSecondIntroSide().introPortrait;
		showWhenReady(firstPortrait);
		showWhenReady(vsImage);
		showWhenReady(secondPortrait);
		// The fade starts only after the second portrait has finished. Each portrait and the VS
		// image appear once its own delay has elapsed.
		if (secondPortrait.isFinished()) {
			fadeIntro(-0.0004F * frameTime);
		}
		// The intro ends only when the backdrop alpha is exactly zero, which relies on adjustAlpha
		// stopping at 0.
		if (BattleAssets.introBackdrop.getAlpha() == 0.0F) {
			finishIntro();
		}
	}

	protected boolean isFirstTurn() {
		return gameBattle.getTurnCount() == 1;
	}

	protected GameSession loadSession() {
		return AppState.getGameStore().getCurrentGame();
	}

	private void layoutMenuButtons() {
		float buttonRight = playButton.getRight();
		// The dim overlay follows the sliding play button, covering up to its centre, and the
		// other menu buttons line up with its right edge.
		dimOverlay.setRight(playButton.getCenterX());
		campaignMenuButton.setRight(buttonRight);
		surrenderButton.setRight(buttonRight);
		tutorialButton.setRight(buttonRight);
		soundButton.setRight(buttonRight);
		replayButton.setRight(buttonRight);
	}

	private void changeTutorialPage(int delta) {
		showTutorialPage(tutorialPageIndex + delta);
	}

	protected final void showTutorialPage(int tutorialPageIndex) {
		// The old page's image is released before the index changes. The index may be out of range
		// here and wraps at both ends, so from page 0, -1 goes to the last page.
		sceneListener.releaseImage((ImageResource) tutorialPages.get(this.tutorialPageIndex));
		this.tutorialPageIndex = tutorialPageIndex;
		int size = tutorialPages.size();
		if (this.tutorialPageIndex >= size) {
			this.tutorialPageIndex = 0;
		} else if (this.tutorialPageIndex < 0) {
			this.tutorialPageIndex = size - 1;
		}
		ImageResource page = (ImageResource) tutorialPages.get(this.tutorialPageIndex);
		tutorialImage.setImage(page.ordinal());
		sceneListener.loadImage(page);
	}

	protected void setTutorialVisible(boolean visible) {
		tutorialImage.setVisible(visible);
		tutorialNextButton.setVisible(visible);
		tutorialPreviousButton.setVisible(visible);
		readyButton.setVisible(visible);
		tutorialFrame.setVisible(visible);
		BattleAssets.tutorialBackdrop.setVisible(visible);
	}

	private void setMenuOpen(boolean menuOpen) {
		this.menuOpen = menuOpen;
		if (menuOpen) {
			menuRollState = RollState.ROLLOUT;
		} else {
			menuRollState = RollState.ROLLIN;
		}
	}

	private void selectNearestCannon(BattleSide side) {
		// Taps on the ship that is not taking its turn are ignored.
		if (activePlayer == side) {
			touchHandled = false;
			if (turnPhase == BattlePhase.FREE) {
				float zoom = camera.getZoom();
				// The touch is converted to world space by undoing the zoom and adding the view
				// origin, the same scale used for drag deltas.
				float worldX = lastTouchX / zoom + camera.getViewLeft();
				float worldY = lastTouchY / zoom + camera.getViewBottom();
				Cannon nearest = null;
				float nearestDistance = Float.MAX_VALUE;
				for (int i = 0; i < 4; i++) {
					Cannon cannon = side.cannons[i];
					float distance = MathUtils.distance(cannon.getX(), cannon.getY(), worldX, worldY);
					// Cannons that are not available are never chosen. If none is available, the
					// selection stays unchanged.
					if (distance < nearestDistance && cannon.isAvailable()) {
						nearest = cannon;
						nearestDistance = distance;
					}
				}
				if (nearest != null) {
					side.selectCannon(nearest);
				}
			}
		}
	}

	private boolean isSkipPressed() {
		return TouchInput.isJustPressed() && turnFrame.isPressed();
	}

	private BattleSide getFirstIntroSide() {
		return playerOne.isFlipped() ? playerTwo : playerOne;
	}

	private BattleSide getSecondIntroSide() {
		return playerTwo.isFlipped() ? playerTwo : playerOne;
	}

	@Override
	protected final void hide() {
		super.hide();
		resultScreen.reset();
		resultScreen.setVisible(false);
	}

	protected boolean isRewardEarned(WinType winType, boolean lost) {
		return false;
	}

	protected boolean isReversed() {
		return false;
	}

	/**
	 * Only AI, local and online games are saved, each to its own store. Other modes save nothing.
	 */
	private void saveGame() {
		if (isAiGame()) {
			GameStorage.save(gameBattle, "cosmonautsAIGames", false);
		} else if (isLocalGame()) {
			GameStorage.save(gameBattle, "cosmonautsLocalGames", false);
		} else if (isOnlineGame()) {
			GameStorage.save(gameBattle);
		}
	}

	protected void updateGameEnd() {
		BattleAssets.updateGameEnd(frameTime);
		resultScreen.update(frameTime);
		setSidesVisible(false);
		setWeaponSelectVisible(false);
		// Only the losing side plays the defeat animation.
		if (playerOne.getHealth() <= 0) {
			playerOne.updateDefeat(frameTime);
		} else {
			playerTwo.updateDefeat(frameTime);
		}
	}
}
