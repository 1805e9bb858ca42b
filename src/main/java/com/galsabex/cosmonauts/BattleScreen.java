/*
 * Runs one battle between two sides as a per-frame state machine. update() advances the turn phase
 * (intro, free aiming, shot animation, fired, ship movement, tiebreaker, game end), eases the
 * camera toward its pan and zoom targets and drains the health bars. A turn ends in finishTurn,
 * which moves the ships and calls beginTurn. beginTurn then fast-forwards recorded turns through
 * launchShot, replays one through playShot, or opens free aiming. A forfeit raised from another
 * thread is handed to update() through pendingForfeitFlag under pendingLockObject, and the mode
 * hooks (isOnlineGame, isLocalGame, isCampaign, isAiGame) decide sending, saving, turn limits and
 * the result screen.
 */
package com.galsabex.cosmonauts;

import com.flurry.android.u;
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
	/**
	 * True when gameBattle says the local side owns the current turn; setupTurnOwner sets it, and
	 * aiming, weapon switching and firing need it unless the game is local.
	 */
	private boolean localTurn;
	/**
	 * Camera animation flags read at the end of update(); each After flag starts the other
	 * animation once the current one lands, as zoomToShips does with panAfterZoom.
	 */
	private boolean zooming;
	private boolean panning;
	private boolean zoomAfterPan;
	private boolean panAfterZoom;
	/**
	 * Set by endGame; afterwards finishTurn no longer calls checkGameEnd, and the crosshair shot
	 * and the built-in opponent's shot are blocked.
	 */
	private boolean gameOver;
	private boolean dragging;
	/**
	 * Touch position from the previous frame, used to turn finger movement into this frame's drag
	 * delta.
	 */
	private float lastTouchX;
	private float lastTouchY;
	/**
	 * Offset from the finger to the crosshair when a drag starts, so the crosshair keeps its
	 * distance instead of jumping under the finger.
	 */
	private float dragOffsetX;
	private float dragOffsetY;
	private long endTime;
	private float panTargetX;
	private float panTargetY;
	/**
	 * Only zoomTo assigns this, and it always stores the value clamped to 0.18–0.5, so
	 * handleDoubleTap can compare it to 0.18 exactly.
	 */
	private float targetZoom;
	protected BattlePhase turnPhase;
	/**
	 * Null until setMenuOpen runs, so show() (through startGame) must run before the first
	 * update() switches on it.
	 */
	private RolloutState menuRollState;
	private boolean menuOpen;
	private boolean tiebreakerStarted;
	/**
	 * Either +1 or -1; the direction the tiebreaker marker moves along the aim line.
	 */
	private float tiebreakerDirection;
	/**
	 * Time after which the tiebreaker calls checkGameEnd. It stays 0 from loadTurn until a side
	 * reaches zero health, so the check runs on every tiebreaker frame until then.
	 */
	private long tiebreakerEndTime;
	/**
	 * Fraction of the remaining zoom gap closed per frame, with a floor of 0.0009.
	 */
	private float zoomSpeed;
	private float pressX;
	private float pressY;
	private boolean tiebreakerActive;
	/**
	 * Passed to beginFire; redoTurn loads with false, and beginTurn sets it back to true when free
	 * aiming opens.
	 */
	private boolean animateShots;
	protected int turnNumber;
	private float touchX;
	private float touchY;
	private boolean pinchActive;
	protected GameSession gameBattle;
	/**
	 * Turns numbered below this are fast-forwarded without animation while loading; startGame
	 * passes the session's turn count, redoTurn passes one less than the current turn.
	 */
	private int replayTurns;
	/**
	 * True for a shot fired in this session (crosshair, built-in opponent or an arriving online
	 * move), false for a replay; only live shots are sent, saved or treated as awaiting upload.
	 */
	private boolean liveShot;
	/**
	 * Double-tap zoom is ignored until this time, which finishIntro sets 1200 ahead.
	 */
	private long zoomToggleTime;
	protected BattleSide activePlayer;
	/**
	 * Camera scroll for this frame in world units, recomputed at the start of each update() and
	 * applied when the finger drags the empty field.
	 */
	protected float dragDeltaX;
	protected float dragDeltaY;
	/**
	 * Zoom captured once per frame, so drag deltas and edge scrolling all use the same value.
	 */
	protected float zoomLevel;
	private GameClient client;
	private SceneListener sceneListener;
	private boolean splashPending;
	/**
	 * Guards pendingForfeitFlag, which is raised outside the frame loop and consumed inside
	 * update().
	 */
	final Object pendingLockObject;
	boolean pendingForfeitFlag;
	/**
	 * True only during the checkGameEnd call that updateFreePhase makes when the session reports
	 * an opponent forfeit.
	 */
	private boolean opponentForfeit;
	private boolean positionLocked;
	private long shotAnimationEndTime;
	private long phaseEndTime;
	private float screenWidth;
	private float screenHeight;
	private float halfWidth;
	private float halfHeight;
	/**
	 * Screen-space box the dragged crosshair is kept inside; touching an edge scrolls the camera.
	 * On a 1024x768 screen it spans x 81.92 to 942.08 and y 192 to 691.2.
	 */
	private float boundLeft;
	private float boundTop;
	private float boundRight;
	private float boundBottom;
	/**
	 * Zoom when the current pinch started; the pinch distance is subtracted from it each frame.
	 */
	private float zoomBase;
	private TexturedSprite dimOverlay;
	private PairedSprite campaignMenuButton;
	private PairedSprite playButton;
	private PairedSprite surrenderButton;
	private PairedSprite tutorialButton;
	private ToggleNode soundButton;
	private PairedSprite replayButton;
	/**
	 * How far right the play button's left edge travels when the menu rolls out: 15% of the screen
	 * width, 153.6 on a 1024-wide screen.
	 */
	private float rollDistance;
	private PairedSprite optionsButton;
	private TexturedSprite tutorialFrame;
	private TexturedSprite tutorialImage;
	protected PairedSprite tutorialPreviousButton;
	protected PairedSprite tutorialNextButton;
	private PairedSprite readyButton;
	/**
	 * Image of every tutorial page in TutorialItem order, leaving out the last item.
	 */
	private ArrayList tutorialPages;
	private int tutorialPageIndex;
	/**
	 * Five reusable background slots drawn behind the ships; extraLayers are five more drawn in
	 * front of the effects. A map may fill fewer, and the rest stay hidden.
	 */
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
	/**
	 * Both sides in a fixed order, so per-side loops treat them alike.
	 */
	private BattleSide[] playerPair;
	private TextLabel waitingLabel;
	private TexturedSprite vsImage;
	private TexturedSprite vsRedTop;
	private TexturedSprite vsRedBottom;
	private ScorePopup battleHud;
	protected TexturedSprite backdrop;
	protected TexturedSprite dialogueTopBox;
	protected TexturedSprite dialogueTopImage;
	protected TexturedSprite dialogueBottomBox;
	protected TexturedSprite dialogueBottomImage;
	protected TextLabel dialogueTopText;
	protected TextLabel dialogueBottomText;

	/**
	 * Builds every sprite once, registers them all with addPendingButton in draw order and binds
	 * the tappable ones to UiEvent values with addButton. Nothing is set up for a particular
	 * battle until loadTurn.
	 */
	public BattleScreen(Viewport view, GameClient client, String name, SceneListener sceneListener) {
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
		screenWidth = Viewport.getScreenWidth();
		screenHeight = Viewport.getScreenHeight();
		halfWidth = Viewport.getHalfScreenWidth();
		halfHeight = Viewport.getHalfScreenHeight();
		boundLeft = screenWidth * 0.08F;
		boundTop = screenHeight * 0.25F;
		boundRight = screenWidth * 0.92F;
		boundBottom = screenHeight * 0.9F;
		zoomBase = 0.0F;
		float scale = ScreenLayout.scale;
		// The dim overlay is black at 35% alpha; its right edge follows the play button's x in
		// layoutMenuButtons, so it widens as the menu rolls out.
		dimOverlay = ScreenLayout.createTextured(true, false, 0.0F, 0.0F, ImageResource.BLACK);
		dimOverlay.setColor(1.0F, 1.0F, 1.0F, 0.35F);
		dimOverlay.setScaleY(screenHeight);
		dimOverlay.setScaleX(screenWidth);
		dimOverlay.setTopEdge(0.0F);
		campaignMenuButton = ScreenLayout.createPaired(false, 0.0F, 0.0F, ImageResource.CAMPAIGN_MENUON, ImageResource.CAMPAIGN_MENUOFF, scale);
		campaignMenuButton.setTop(0.0F);
		playButton = ScreenLayout.createPaired(false, 0.0F, ScreenLayout.toScreenWidth(110.0F), ImageResource.PLAY_ON, ImageResource.PLAY_OFF, scale);
		float menuY = ScreenLayout.toScreenWidth(185.0F);
		// Surrender, tutorial, sound and replay are stacked by setting each top to the bottom of
		// the one above, so the column moves as a whole when the first one moves.
		surrenderButton = ScreenLayout.createPaired(false, 0.0F, menuY, ImageResource.INGSURRENDERON, ImageResource.INGSURRENDEROFF, scale);
		tutorialButton = ScreenLayout.createPaired(false, 0.0F, menuY, ImageResource.INGTUTORIALON, ImageResource.INGTUTORIALOFF, scale);
		tutorialButton.setTop(surrenderButton.getBottom());
		soundButton = ScreenLayout.createToggle(ImageResource.SOUND_ON, ImageResource.SOUND_OFF, 0.0F, menuY, scale);
		soundButton.setTop(tutorialButton.getBottom());
		replayButton = ScreenLayout.createPaired(false, 0.0F, menuY, ImageResource.INGREPLAYON, ImageResource.INGREPLAYOFF, scale);
		replayButton.setTop(soundButton.getBottom());
		rollDistance = screenWidth * 0.15F;
		dimOverlay.setBottomEdge(screenHeight);
		dimOverlay.setRightEdge(0.0F);
		layoutMenuButtons();
		optionsButton = ScreenLayout.createPaired(false, 0.0F, 0.0F, ImageResource.OPTIONSON, ImageResource.OPTIONSOFF, scale);
		optionsButton.setBottom(screenHeight);
		optionsButton.setLeft(0.0F);
		// The tutorial image sits at 60% of the frame's height, with the previous and next buttons
		// on its top edge at 20% and 80% of its width; next reuses the back textures mirrored.
		tutorialFrame = ScreenLayout.createTextured(true, false, halfWidth, halfHeight, ImageResource.TUTORIAL_FRAME, scale);
		tutorialImage = ScreenLayout.createTextured(true, false, 0.0F, 0.0F, TutorialItem.TI_AIRTIME.image, scale);
		tutorialImage.setX(tutorialFrame.getX());
		tutorialImage.setY(tutorialFrame.yAtFraction(0.6F));
		tutorialPreviousButton = ScreenLayout.createPaired(false, 0.0F, 0.0F, ImageResource.BACK2ON, ImageResource.BACK2OFF, scale);
		tutorialPreviousButton.setLeft(tutorialImage.xAtFraction(0.2F));
		tutorialPreviousButton.setBottom(tutorialImage.getTop());
		tutorialNextButton = ScreenLayout.createPaired(false, 0.0F, 0.0F, ImageResource.BACK2ON, ImageResource.BACK2OFF, scale);
		tutorialNextButton.setRight(tutorialImage.xAtFraction(0.8F));
		tutorialNextButton.setBottom(tutorialImage.getTop());
		tutorialNextButton.getSprite().setFlipped(true);
		readyButton = ScreenLayout.createPaired(false, 0.0F, 0.0F, ImageResource.READYON, ImageResource.READYOFF, scale);
		readyButton.setRight(tutorialFrame.getRight());
		readyButton.setTop(tutorialFrame.getTop());
		tutorialPages = new ArrayList<>();
		TutorialItem[] pages = TutorialItem.values();
		// the last page is not part of the browsable tutorial
		int pageCount = pages.length - 1;
		for (int i = 0; i < pageCount; i++) {
			tutorialPages.add(pages[i].image);
		}
		tutorialPageIndex = 0;
		// Slots are created empty here; loadTurn gives them the current map's images each time a
		// battle is loaded.
		terrainLayers = new ScrollingSprite[5];
		extraLayers = new ScrollingSprite[5];
		for (int i = 0; i < 5; i++) {
			terrainLayers[i] = new ScrollingSprite();
			extraLayers[i] = new ScrollingSprite();
		}
		airTimeX = halfWidth;
		// The air-time meter pieces are drawn at 85% of the layout scale and pinned to the top of
		// the screen; the character animation starts frozen and does not loop.
		float airTimeScale = scale * 0.85F;
		airTimeTop = ScreenLayout.createTextured(false, false, airTimeX, 0.0F, ImageResource.AIRTIMETOP, airTimeScale);
		airTimeTop.setTopEdge(0.0F);
		airTimeTop.flipVertically();
		this.airTimeMeter = ScreenLayout.createTextured(false, false, airTimeX, 0.0F, ImageResource.AIRTIMEMETER, airTimeScale);
		this.airTimeMeter.setTopEdge(0.0F);
		this.airTimeMeter.enableMultiplyBlend();
		airTimeBase = ScreenLayout.createTextured(false, false, airTimeX, 0.0F, ImageResource.AIRTIMETOP, airTimeScale);
		airTimeBase.setTopEdge(0.0F);
		airTimeBase.enableMultiplyBlend();
		airTimeCharacter = ScreenLayout.createAnimated(false, false, airTimeX, airTimeTop.getY(), ScreenLayout.multiplierAnims);
		airTimeCharacter.enableMultiplyBlend();
		airTimeCharacter.resetFrame();
		airTimeCharacter.setLooping(false);
		airTimeCharacter.freeze();
		ScreenLayout.setAnimation(airTimeCharacter, ScreenLayout.multiplierAnims, 0.77F * airTimeScale);
		layoutScale = scale;
		turnFrame = ScreenLayout.createPaired(false, 0.0F, 0.0F, ImageResource.TURNFRAME, ImageResource.TURNFRAME, layoutScale);
		turnFrame.setBottom(screenHeight);
		turnFrame.setRight(screenWidth);
		// Starts red; updateTurnBanner recolors it for each turn.
		turnBanner = ScreenLayout.createLabel(true, false, turnFrame.getX(), turnFrame.getY(), ScreenLayout.emptyText, layoutScale * 0.8F);
		turnBanner.setColor(1.0F, 0.0F, 0.0F, 1.0F);
		turnLabel = ScreenLayout.createLabel(false, false, turnFrame.getX(), 0.0F, ScreenLayout.emptyText, layoutScale);
		turnLabel.setBottomEdge(turnFrame.getTop());
		// These crosshair sprites come from BattleHud and are shared, not created per screen.
		crosshairGroup = BattleHud.crosshairGroup;
		crosshair = BattleHud.crosshair;
		redX = BattleHud.redX;
		// The result panel type is picked once, here, from isCampaign.
		if (isCampaign()) {
			resultScreen = new CampaignResultScreen(sceneListener);
		} else {
			resultScreen = new MatchResultScreen(sceneListener);
		}
		float gunScale = ScreenLayout.scale * 0.7F;
		gunSelectImage = ScreenLayout.createTextured(false, false, halfWidth, 0.0F, ImageResource.GUNSELECT, gunScale);
		gunSelectImage.setTopEdge(0.0F);
		// The weapon arrows sit at 13.9% and 86.3% across the gun panel at 47% of its height,
		// hidden until setWeaponSelectVisible shows them.
		float leftButtonX = gunSelectImage.xAtFraction(0.139F);
		float buttonY = gunSelectImage.yAtFraction(0.47F);
		weaponLeftButton = ScreenLayout.createPaired(false, leftButtonX, buttonY, ImageResource.GUNSELECTON, ImageResource.GUNSELECTOFF, gunScale);
		weaponLeftButton.getSprite().setFlipped(true);
		weaponLeftButton.setVisible(false);
		weaponRightButton = ScreenLayout.createPaired(false, gunSelectImage.xAtFraction(0.863F), buttonY, ImageResource.GUNSELECTON, ImageResource.GUNSELECTOFF, gunScale);
		weaponRightButton.setVisible(false);
		weaponIcon = ScreenLayout.createTextured(false, false, halfWidth, gunSelectImage.yAtFraction(0.54F), ImageResource.EMPTYIMAGE);
		this.playerOne = new BattleSide(layoutScale);
		playerTwo = new BattleSide(layoutScale);
		// Both sides are attached to the same air-time character and weapon icon, so only the
		// active side should drive them at a time.
		this.playerOne.attachTurret(airTimeCharacter, weaponIcon);
		playerTwo.attachTurret(airTimeCharacter, weaponIcon);
		this.playerOne.opponent = playerTwo;
		playerTwo.opponent = this.playerOne;
		playerPair = new BattleSide[]{this.playerOne, playerTwo};
		waitingLabel = ScreenLayout.createLabel(true, false, halfWidth, 0.0F, "Waiting on opponent".toCharArray(), layoutScale);
		waitingLabel.setBottomEdge(screenHeight);
		float vsX = Viewport.getHalfScreenWidth();
		float vsY = ScreenLayout.toScreenWidth(380.0F);
		vsImage = ScreenLayout.createTextured(false, false, vsX, vsY, ImageResource.VSIMAGE, layoutScale);
		vsImage.enableMultiplyBlend();
		vsRedTop = ScreenLayout.createTextured(false, false, vsX, vsY, ImageResource.VSRED);
		vsRedTop.setScaleX(screenWidth);
		vsRedTop.enableMultiplyBlend();
		vsRedBottom = ScreenLayout.createTextured(false, false, vsX, ScreenLayout.toScreenWidth(80.0F), ImageResource.VSRED);
		vsRedBottom.setScaleX(screenWidth);
		vsRedBottom.enableMultiplyBlend();
		// scene objects are added back to front
		for (int i = 0; i < 5; i++) {
			addPendingButton(terrainLayers[i]);
		}
		addPendingButton((Drawable) BattleHud.weaponRing);
		for (int i = 0; i < 8; i++) {
			addPendingButton((Drawable) BattleHud.flashes[i]);
		}
		for (int i = 0; i < 2; i++) {
			BattleSide side = playerPair[i];
			addPendingButton((Drawable) side.weapons[0].getChargeFx());
			addPendingButton((Drawable) side.weapons[1].getChargeFx());
			addPendingButton((Drawable) side.weapons[2].getChargeFx());
			addPendingButton((Drawable) side.weapons[3].getChargeFx());
			addPendingButton((Drawable) side.meter);
			addPendingButton(side.weapons[0]);
			addPendingButton(side.weapons[1]);
			addPendingButton(side.weapons[2]);
			addPendingButton(side.weapons[3]);
		}
		for (int i = 0; i < 16; i++) {
			addPendingButton((Drawable) BattleHud.trajectoryDots[i]);
		}
		Mine[] mines = ObjectManager.getObjects();
		for (int i = 0; i < 40; i++) {
			addPendingButton(mines[i]);
		}
		for (int i = 0; i < 10; i++) {
			addPendingButton(BattleHud.impacts[i]);
		}
		for (int i = 0; i < 20; i++) {
			addPendingButton((Drawable) BattleHud.trails[i]);
		}
		addPendingButton((Drawable) BattleHud.fadeLeft);
		addPendingButton((Drawable) BattleHud.glow);
		// Explosions are added from index 99 down to 0, so lower indices are drawn on top.
		for (int i = 0; i < 100; i++) {
			addPendingButton(BattleHud.explosions[100 - i - 1]);
		}
		for (int i = 0; i < 5; i++) {
			addPendingButton(extraLayers[i]);
		}
		for (int i = 0; i < 5; i++) {
			addPendingButton(BattleHud.hitMarkers[i]);
		}
		addPendingButton(crosshairGroup);
		addPendingButton((Drawable) redX);
		addPendingButton((Drawable) airTimeBase);
		addPendingButton((Drawable) this.airTimeMeter);
		addPendingButton((Drawable) airTimeTop);
		addPendingButton((Drawable) airTimeCharacter);
		addPendingButton(turnFrame);
		addPendingButton(turnBanner);
		addPendingButton(turnLabel);
		battleHud = new ScorePopup();
		addPendingButton(battleHud);
		addPendingButton((Drawable) BattleHud.fadeBottom);
		addPendingButton((Drawable) BattleHud.aimLine);
		addPendingButton((Drawable) BattleHud.aimDots);
		addPendingButton((Drawable) this.playerOne.flash);
		addPendingButton((Drawable) playerTwo.flash);
		addPendingButton((Drawable) this.playerOne.crewImage);
		addPendingButton((Drawable) playerTwo.crewImage);
		for (int i = 0; i < 2; i++) {
			BattleSide side = playerPair[i];
			addPendingButton((Drawable) side.hpBarPivot);
			addPendingButton((Drawable) side.hpBarFrame);
			addPendingButton((Drawable) side.hpBarOrange);
			addPendingButton((Drawable) side.hpBarGreen);
			addPendingButton(side.energyLabel);
			addPendingButton((Drawable) side.portrait);
			addPendingButton(side.healthText);
			for (int j = 0; j < side.items.length; j++) {
				addPendingButton((Drawable) side.items[j]);
			}
		}
		addPendingButton((Drawable) gunSelectImage);
		addPendingButton(weaponLeftButton);
		addPendingButton(weaponRightButton);
		addPendingButton((Drawable) weaponIcon);
		addPendingButton((Drawable) BattleHud.fadeRight);
		addPendingButton((Drawable) vsRedTop);
		addPendingButton((Drawable) vsRedBottom);
		addPendingButton((Drawable) vsImage);
		for (int i = 0; i < 2; i++) {
			BattleSide side = playerPair[i];
			addPendingButton((Drawable) side.leftPivot);
			addPendingButton((Drawable) side.plate);
			addPendingButton((Drawable) side.versusSprite);
			addPendingButton(side.plateGlow);
			for (int j = 0; j < side.emptyItems.length; j++) {
				addPendingButton((Drawable) side.emptyItems[j]);
			}
		}
		addPendingButton(waitingLabel);
		// The dialogue boxes exist only in campaign; their text wraps at 77% of the screen width.
		if (isCampaign()) {
			this.backdrop = ScreenLayout.createBackdrop(0.7F);
			float topBoxY = ScreenLayout.toScreenWidth(330.0F);
			dialogueTopBox = ScreenLayout.createTextured(true, false, 0.0F, topBoxY, ImageResource.DIALOGUEBOX);
			dialogueTopBox.setScaleX(screenWidth);
			dialogueTopBox.setScaleY(layoutScale);
			dialogueTopImage = ScreenLayout.createTextured(true, false, 0.0F, topBoxY, ImageResource.EMPTYIMAGE);
			float bottomBoxY = ScreenLayout.toScreenWidth(150.0F);
			dialogueBottomBox = ScreenLayout.createTextured(true, false, 0.0F, bottomBoxY, ImageResource.DIALOGUEBOX);
			dialogueBottomBox.setScaleX(screenWidth);
			dialogueBottomBox.setScaleY(layoutScale);
			dialogueBottomImage = ScreenLayout.createTextured(true, false, 0.0F, bottomBoxY, ImageResource.EMPTYIMAGE);
			dialogueBottomImage.setFlipped(true);
			dialogueTopText = ScreenLayout.createLabel(true, false, 0.0F, 0.0F, ScreenLayout.emptyText, layoutScale);
			dialogueTopText.setBottomEdge(dialogueTopBox.yAtFraction(0.93F));
			this.dialogueBottomText = ScreenLayout.createLabel(true, false, 0.0F, 0.0F, ScreenLayout.emptyText, layoutScale);
			this.dialogueBottomText.setBottomEdge(dialogueBottomBox.yAtFraction(0.93F));
			float wrapWidth = screenWidth * 0.77F;
			dialogueTopText.setMaxWidth(wrapWidth);
			this.dialogueBottomText.setMaxWidth(wrapWidth);
			addPendingButton((Drawable) this.backdrop);
			addPendingButton((Drawable) dialogueTopBox);
			addPendingButton((Drawable) dialogueBottomBox);
			addPendingButton((Drawable) dialogueTopImage);
			addPendingButton((Drawable) dialogueBottomImage);
			addPendingButton(dialogueTopText);
			addPendingButton(this.dialogueBottomText);
		}
		addPendingButton(resultScreen);
		addPendingButton(BattleHud.fadeTopGroup);
		// fadeTopGroup is parented to the play button so it travels with the rolling menu, and it
		// is also bound to INGPLAY below, so tapping it closes the menu.
		BattleHud.fadeTopGroup.setParent(playButton);
		addPendingButton(optionsButton);
		addPendingButton((Drawable) dimOverlay);
		addPendingButton(campaignMenuButton);
		addPendingButton(playButton);
		addPendingButton(surrenderButton);
		addPendingButton(tutorialButton);
		addPendingButton(soundButton);
		addPendingButton(replayButton);
		addPendingButton((Drawable) BattleHud.fadeTop);
		addPendingButton((Drawable) tutorialFrame);
		addPendingButton((Drawable) tutorialImage);
		addPendingButton(tutorialNextButton);
		addPendingButton(tutorialPreviousButton);
		addPendingButton(readyButton);
		addButton(tutorialNextButton, UiEvent.NEXTTUTORIAL);
		addButton(tutorialPreviousButton, UiEvent.PREVIOUSTUTORIAL);
		addButton(readyButton, UiEvent.TUTORIALCANCEL);
		addButton(optionsButton, UiEvent.INGPAUSE);
		addButton(campaignMenuButton, UiEvent.INGHOME);
		addButton(playButton, UiEvent.INGPLAY);
		addButton(surrenderButton, UiEvent.INGSURRENDER);
		addButton(tutorialButton, UiEvent.INGTUTORIAL);
		addButton(soundButton, UiEvent.INGSOUND);
		addButton(replayButton, UiEvent.INGREDO);
		addButton(BattleHud.fadeTopGroup, UiEvent.INGPLAY);
		// The result panel registers its own buttons; their events (SC_ values) come back through
		// onButtonPressed.
		resultScreen.addButtons(this);
		addButton(this.playerOne.portraitSprite, UiEvent.PORTRAITLOCAL);
		addButton(playerTwo.portraitSprite, UiEvent.PORTRAITENEMY);
		addButton(turnFrame, UiEvent.SKIPREPLAY);
		addButton(weaponLeftButton, UiEvent.WEAPONLEFT);
		addButton(weaponRightButton, UiEvent.WEAPONRIGHT);
		addButton(crosshairGroup, UiEvent.CROSSHAIRAIM);
		addButton(this.playerOne.camera, UiEvent.MYSHIP);
		addButton(playerTwo.camera, UiEvent.ENEMYSHIP);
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

	/**
	 * Scales a layer's authored position to the current screen before passing everything to
	 * ScreenLayout.configureScrolling; on a 2048x1536 screen, relX 512 and relY 384 become 1024
	 * and 768.
	 */
	private static void configureWeaponSlot(ScrollingSprite slot, ImageResource image,
			boolean flag, float relX, float relY, float extraA, float extraB,
			float extraC, int layer) {
		// positions are authored for a 1024x768 screen
		ScreenLayout.configureScrolling(slot, image, flag,
				relX * (Viewport.getScreenWidth() / 1024.0F),
				relY * (Viewport.getScreenHeight() / 768.0F),
				ScreenLayout.scale, extraA, extraB, extraC, layer);
	}

	@Override
	public void show() {
		super.show();
		// The stage label reads episode-stage, such as 2-3, and is shown only in campaign.
		if (isCampaign()) {
			turnLabel.setTextString(CampaignStages.getEpisode() + "-" + CampaignStages.getStageNumber());
			turnLabel.setVisible(true);
		} else {
			turnLabel.setVisible(false);
		}
		// mute sounds while the board is rebuilt
		boolean soundEnabled = ItemRegistry.soundEnabled;
		ItemRegistry.soundEnabled = false;
		startGame(true);
		ItemRegistry.soundEnabled = soundEnabled;
		// State B of the sound toggle means sound is on, the same as when
		// OptionsManager.toggleSound returns true.
		if (soundEnabled) {
			soundButton.setStateB();
		} else {
			soundButton.setStateA();
		}
	}

	/**
	 * Resets the menu and the tutorial, loads the session and fast-forwards it through loadTurn,
	 * then frames the first side's ship at the widest zoom.
	 */
	protected void startGame(boolean playIntro) {
		activePlayer = playerOne;
		setMenuOpen(false);
		setTutorialVisible(false);
		// Puts the play button fully off the left edge, where ROLLIN also leaves it, and realigns
		// the other menu buttons to it.
		playButton.setRight(0.0F);
		layoutMenuButtons();
		SoundManager.stopAllSounds();
		gameBattle = loadSession();
		// The session's turn count becomes replayTurns, so every recorded turn is skipped; with a
		// count of 4, turns 1 to 3 are fast-forwarded and play stops on turn 4.
		loadTurn(gameBattle.getTurnCount(), true, playIntro);
		if (!isOnlineGame()) {
			gameBattle.setMatchState(MultiplayerGameState.MGS_IN_PROGRESS);
		}
		// The camera is placed directly on the pan and zoom targets, so both animations land on
		// the next update: the pan distance is 0, within the 6-unit snap.
		float shipY = playerOne.meter.getY();
		setCameraX(0.0F);
		setCameraY(shipY);
		setZoom(0.18F);
		panTo(0.0F, shipY);
		zoomTo(0.18F, 0.072F);
		pinchActive = false;
		BattleHud.fadeLeft.setAlpha(1.0F);
		ObjectManager.resetObjects();
	}

	/**
	 * Rebuilds the board from gameBattle and restarts at turn 1. Turns below replayTurns are then
	 * fast-forwarded through launchShot, finishTurn and beginTurn. Call it after gameBattle is
	 * set, because every step reads the session.
	 */
	protected final void loadTurn(int replayTurns, boolean animateShots, boolean playIntro) {
		this.replayTurns = replayTurns;
		this.animateShots = animateShots;
		liveShot = false;
		ObjectManager.load(gameBattle.getUnits(), gameBattle.getMapType(), gameBattle.isWaiting());
		playerOne.startTurn(gameBattle.getActiveBoard(), screenWidth, screenHeight, layoutScale, isCampaign());
		playerTwo.startTurn(gameBattle.getInactiveBoard(), screenWidth, screenHeight, layoutScale, isCampaign());
		BattleHud.setupBattle(playerOne, playerTwo, isReversed());
		resultScreen.setStates(playerOne, playerTwo);
		TerrainType layout = gameBattle.getMapType().environment;
		EnvironmentType[] backLayers = layout.images;
		EnvironmentType[] frontLayers = layout.extras;
		// Hide all slots first, because a map may define fewer layers than the last one; a map
		// with more than five back or front layers would index past the arrays.
		for (int i = 0; i < 5; i++) {
			terrainLayers[i].setVisible(false);
			extraLayers[i].setVisible(false);
		}
		for (int i = 0; i < backLayers.length; i++) {
			EnvironmentType info = backLayers[i];
			ScrollingSprite slot = terrainLayers[i];
			configureWeaponSlot(slot, info.environment, info.visible, info.spawnVelX, info.spawnVelY, info.velocity, info.friction, info.bounds, info.level);
			slot.setVisible(true);
		}
		for (int i = 0; i < frontLayers.length; i++) {
			EnvironmentType info = frontLayers[i];
			ScrollingSprite slot = extraLayers[i];
			configureWeaponSlot(slot, info.environment, info.visible, info.spawnVelX, info.spawnVelY, info.velocity, info.friction, info.bounds, info.level);
			slot.setVisible(true);
		}
		turnPhase = BattlePhase.INTRO;
		// The intro phase gets a deadline 2000 ahead; updateIntro ends it when the fade reaches
		// zero.
		phaseEndTime = GameTimer.getTime() + 2000L;
		tiebreakerEndTime = 0L;
		lastTouchX = TouchInput.getTouchX();
		lastTouchY = TouchInput.getTouchY();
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
		weaponIcon.setTextureId(ImageResource.EMPTYIMAGE.ordinal());
		tiebreakerStarted = false;
		tiebreakerActive = false;
		turnNumber = 1;
		setupTurnOwner(1);
		// launchShot(true) finishes turn 1 at once, and the finishTurn/beginTurn chain keeps
		// skipping while turnNumber is below replayTurns.
		if (replayTurns > 1) {
			launchShot(true);
		}
		updateTurnBanner();
		if (playIntro) {
			turnPhase = BattlePhase.INTRO;
			// The portraits and the versus splash play only on the session's first turn; they are
			// hidden with staggered timeouts of 10, 500 and 900 so that updateIntro reveals them
			// in order.
			if (isFirstTurn()) {
				splashPending = true;
				setIntroVisible(true);
				fadeIntro(1.0F);
				getFirstIntroSide().leftPivot.setTimeout(10L);
				vsImage.setTimeout(500L);
				getSecondIntroSide().leftPivot.setTimeout(900L);
				getFirstIntroSide().leftPivot.setVisible(false);
				vsImage.setVisible(false);
				getSecondIntroSide().leftPivot.setVisible(false);
			} else {
				// Dropping every intro alpha by a full 1 lets updateIntro see zero alpha and
				// finish the intro on its next frame.
				setIntroVisible(false);
				fadeIntro(-1.0F);
			}
		}
	}

	/**
	 * Clamps to 0.18–0.5 before applying: 0.7 becomes 0.5 and 0.1 becomes 0.18.
	 */
	private void setZoom(float zoom) {
		float clamped = zoom < 0.18F ? 0.18F : zoom > 0.5F ? 0.5F : zoom;
		screenManager.setZoom(clamped);
	}

	private void setCameraX(float x) {
		screenManager.setCameraX(x);
	}

	protected final void scrollCameraX(float dx) {
		screenManager.panX(dx);
	}

	private void setCameraY(float y) {
		screenManager.setCameraY(y);
	}

	protected final void scrollCameraY(float dy) {
		screenManager.panY(dy);
	}

	/**
	 * Each frame it rolls the menu, takes any pending forfeit, works out the drag delta, updates
	 * the effects and health bars, runs the current phase, then steps the camera pan and zoom. The
	 * camera steps run last, so they use targets that the phase code set in the same frame.
	 */
	@Override
	public final void update() {
		super.update();
		// The menu moves one unit per unit of fadeTime, so its speed follows frame time.
		float rollStep = fadeTime * 1.0F;
		switch (menuRollState) {
			case ROLLOUT:
				{
					BattleHud.fadeTopGroup.setVisible(true);
					optionsButton.setVisible(false);
					TexturedSprite sprite = playButton.getSprite();
					sprite.moveX(rollStep);
					// Rolling out stops when the play button's left edge reaches rollDistance, and
					// the edge is snapped there so it does not overshoot.
					if (sprite.getLeft() >= rollDistance) {
						menuRollState = RolloutState.ROLLEDOUT;
						sprite.setLeftEdge(rollDistance);
					}
					layoutMenuButtons();
					break;
				}
			case ROLLIN:
				{
					BattleHud.fadeTopGroup.setVisible(false);
					optionsButton.setVisible(true);
					TexturedSprite sprite = playButton.getSprite();
					sprite.moveX(-rollStep);
					if (sprite.getRight() <= 0.0F) {
						menuRollState = RolloutState.ROLLEDIN;
						sprite.setRightEdge(0.0F);
					}
					layoutMenuButtons();
					break;
				}
			default:
				break;
		}
		synchronized (pendingLockObject) {
			// The flag is cleared only after checkGameEnd, because both the lost decision and
			// endGame's rank animation read it.
			if (pendingForfeitFlag) {
				setMenuOpen(false);
				checkGameEnd();
				pendingForfeitFlag = false;
			}
		}
		dragDeltaX = 0.0F;
		dragDeltaY = 0.0F;
		touchX = TouchInput.getTouchX();
		touchY = TouchInput.getTouchY();
		zoomLevel = screenManager.getZoom();
		// A new press or tap only resets the reference point; otherwise movement is divided by
		// zoom to get world units. A finger moving 10 px right at zoom 0.5 gives dragDeltaX of
		// -20.
		if (!TouchInput.isPressStarted() && !TouchInput.isTapped()) {
			dragDeltaX = lastTouchX - touchX;
			dragDeltaY = lastTouchY - touchY;
			lastTouchX = touchX;
			lastTouchY = touchY;
			dragDeltaX /= zoomLevel;
			dragDeltaY /= zoomLevel;
		} else {
			lastTouchX = touchX;
			lastTouchY = touchY;
		}
		ObjectManager.scaleSizes(fadeTime);
		BattleHud.update(fadeTime);
		this.playerOne.update(fadeTime);
		playerTwo.update(fadeTime);
		for (int i = 0; i < 2; i++) {
			BattleSide side = playerPair[i];
			TexturedSprite healthBar = side.hpBarGreen;
			// Health ratio for the green bar, for example 30 of 120 hp gives 0.25; it is set only
			// when it changed.
			float fill = (float) side.getHp() / side.getMaxHp();
			if (fill != healthBar.getFill()) {
				healthBar.setFill(fill);
			}
		}
		// the trailing bar drains slowly towards the real health
		for (int i = 0; i < 2; i++) {
			BattleSide side = playerPair[i];
			TexturedSprite healthBar = side.hpBarGreen;
			TexturedSprite healthTrail = side.hpBarOrange;
			float trailFill = healthTrail.getFill();
			float barFill = healthBar.getFill();
			if (trailFill > barFill) {
				// The orange trail drops by fadeTime × 0.00015 per frame, 0.0024 when fadeTime is
				// 16, and stops at the green bar instead of passing it.
				float drained = trailFill - fadeTime * 0.00015F;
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
					// A skip tap clears the active side's remaining events, so isFinished can end
					// the turn and finishTurn is told it was skipped.
					boolean skipped = isSkipPressed();
					if (skipped) {
						this.activePlayer.clearEvents();
					}
					if (this.activePlayer.isFinished()) {
						finishTurn(skipped);
						break;
					}
					// The meter turns half a circle every 4 units of total time; a total of 6
					// gives 6 % 4 = 2, so the angle is -π/2.
					float meterAngle = -(this.activePlayer.getTotalTime() % 4.0F / 4.0F) * 3.1415927F;
					this.airTimeMeter.setRotation(meterAngle);
					if (airTimeCharacter.getScaleX() < 1.0F) {
						airTimeCharacter.addScale(0.008F * fadeTime);
					} else {
						airTimeCharacter.setScale(1.0F);
					}
					// While a shot is in flight the camera follows the side's target, using
					// getFireDelay as the zoom target (clamped by zoomTo).
					zoomTo(this.activePlayer.getFireDelay(), 0.072F);
					panTo(this.activePlayer.getTargetX(), this.activePlayer.getTargetY());
					// With neither an online nor a local opponent, the second side fires by
					// itself.
					if (this.activePlayer == playerTwo && !isOnlineGame() && !isLocalGame()) {
						playerTwo.tryAutoFire();
					}
					if (!TouchInput.isPressStarted() && !TouchInput.isPinchStarted()) {
						break;
					}
					// A new press or pinch fires for the first side; the second side reacts to
					// touch only in a local two-player game.
					if (this.activePlayer == this.playerOne) {
						this.activePlayer.triggerFire();
					}
					if (this.activePlayer == playerTwo && isLocalGame()) {
						this.activePlayer.triggerFire();
					}
					break;
				}
			case ANIMATINGSHOT:
				// playShot opened a 1000-long window; when it ends the shot goes live, and a skip
				// tap fast-forwards it instead.
				if (GameTimer.getTime() > shotAnimationEndTime) {
					launchShot(false);
					break;
				}
				if (isSkipPressed()) {
					launchShot(true);
				}
				break;
			case MOVINGSHIPS:
				// Ships wait until the camera has settled, and the next turn begins only when both
				// report that they arrived.
				if (!panning && !zooming) {
					boolean firstArrived = this.playerOne.moveTowardTarget(fadeTime);
					boolean secondArrived = playerTwo.moveTowardTarget(fadeTime);
					if (firstArrived && secondArrived) {
						beginTurn();
					}
				}
				break;
			case TIEBREAKER:
				// The phase starts 3000 after checkGameEnd enters it; on the first frame after
				// that, both sides explode and the aim line is laid between the two crew images.
				if (GameTimer.getTime() > phaseEndTime) {
					if (!tiebreakerStarted) {
						tiebreakerStarted = true;
						this.playerOne.startExplosion();
						playerTwo.startExplosion();
						BattleSide secondary;
						BattleSide primary;
						// The mirrored side's crew image sits at the right end, so the line runs
						// from the other side's crew width to the screen width minus the mirrored
						// side's.
						if (this.playerOne.isMirrored()) {
							secondary = playerTwo;
							primary = this.playerOne;
						} else {
							secondary = this.playerOne;
							primary = playerTwo;
						}
						float scale = ScreenLayout.scale;
						// With a 1024-wide screen, scale 1 and crews 100 wide, the line starts at
						// 100 and is 824 long.
						float meterLeft = secondary.getCrew().width * scale;
						float meterWidth = Viewport.getScreenWidth() - primary.getCrew().width * scale - meterLeft;
						BattleHud.aimLine.setScaleX(meterWidth);
						BattleHud.aimLine.setLeftEdge(meterLeft);
						BattleHud.aimDots.setX(BattleHud.aimLine.getX());
						BattleHud.fadeBottom.setVisible(true);
						tiebreakerDirection = 1.0F;
					}
					if (this.playerOne.getHp() > 0 && playerTwo.getHp() > 0) {
						this.playerOne.updateHpDrain(fadeTime);
						playerTwo.updateHpDrain(fadeTime);
						float localHealth = this.playerOne.getHp();
						float opponentHealth = playerTwo.getHp();
						if (this.playerOne.crewImage.getAlpha() == 1.0F) {
							BattleHud.aimDots.setVisible(true);
							BattleHud.aimLine.setVisible(true);
						}
						// When a side reaches zero health, the line is hidden and the game end is
						// pushed 4000 ahead; after that, checkGameEnd finds a loser.
						if (localHealth == 0.0F) {
							this.playerOne.setupFlashOverlay();
							BattleHud.aimDots.setVisible(false);
							BattleHud.aimLine.setVisible(false);
							tiebreakerEndTime = GameTimer.getTimeOffset(4000L);
						}
						if (opponentHealth == 0.0F) {
							playerTwo.setupFlashOverlay();
							BattleHud.aimDots.setVisible(false);
							BattleHud.aimLine.setVisible(false);
							tiebreakerEndTime = GameTimer.getTimeOffset(4000L);
						}
						// While both sides have more than 50 health, the marker bounces between
						// 45% and 55% of the line at fadeTime × 0.02 per frame.
						if (localHealth > 50.0F && opponentHealth > 50.0F) {
							// swing the marker back and forth around the middle of the meter
							if (BattleHud.aimDots.getX() > BattleHud.aimLine.xAtFraction(0.55F)) {
								tiebreakerDirection = -1.0F;
							} else if (BattleHud.aimDots.getX() < BattleHud.aimLine.xAtFraction(0.45F)) {
								tiebreakerDirection = 1.0F;
							}
							BattleHud.aimDots.moveX(tiebreakerDirection * fadeTime * 0.02F);
						}
					}
					// Until a side reaches zero, tiebreakerEndTime is still 0, so this runs
					// checkGameEnd every frame. checkGameEnd does not restart the phase, because
					// it skips that branch when the phase is already TIEBREAKER.
					if (GameTimer.getTime() > tiebreakerEndTime) {
						checkGameEnd();
					}
				}
				break;
			case GAMEEND:
				// The side with no health (set to 0 by endGame) ticks its spawn timer, except in
				// mine missions; 3000 after endGame the end-of-game updates start.
				if (!gameBattle.isMineMission()) {
					if (this.playerOne.getHp() <= 0) {
						this.playerOne.tickSpawnTimer();
					} else {
						playerTwo.tickSpawnTimer();
					}
				}
				if (GameTimer.getTime() > phaseEndTime) {
					updateGameEnd();
				}
				break;
			default:
				break;
		}
		// The camera moves a fixed fraction of the remaining distance each frame (0.081 while a
		// shot is in flight, 0.054 otherwise), never less than 6 units. A distance of 100 in
		// flight gives a step of 8.1; 50 otherwise gives 2.7, which is raised to 6.
		if (panning) {
			float cameraX = screenManager.getCameraX();
			float cameraY = screenManager.getCameraY();
			float rate = turnPhase == BattlePhase.FIRED ? 0.081F : 0.054F;
			float distance = MathUtils.distance(panTargetX, panTargetY, cameraX, cameraY);
			float step = rate * distance;
			if (step < 6.0F) {
				step = 6.0F;
			}
			float angle = (float) Math.atan2(panTargetY - cameraY, panTargetX - cameraX);
			float nextX = cameraX + (float) Math.cos(angle) * step;
			float nextY = cameraY + step * (float) Math.sin(angle);
			boolean arrived;
			// At 6 units or less the camera snaps onto the target, so the minimum step cannot
			// overshoot forever.
			if (distance > 6.0F) {
				setCameraX(nextX);
				setCameraY(nextY);
				arrived = false;
			} else {
				setCameraX(panTargetX);
				setCameraY(panTargetY);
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
			float zoom = screenManager.getZoom();
			// The zoom closes zoomSpeed of the gap each frame, with a minimum of 0.0009. From 0.18
			// to 0.5 at 0.072, the first step is 0.32 × 0.072 = 0.02304.
			float step = Math.abs(zoom - targetZoom) * zoomSpeed;
			if (step < 0.0009F) {
				step = 0.0009F;
			}
			float nextZoom = targetZoom > zoom ? step + zoom : zoom - step;
			boolean arrived;
			// Within 0.0009 the zoom snaps to the target, and any pan queued by zoomToShips starts
			// then.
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
	 * Keeps the camera within x -1500 to 1500 and y 0 to 1700; updateFreePhase calls it after
	 * every drag or edge scroll.
	 */
	public void clampCamera() {
		if (screenManager.getCameraX() > 1500.0F) {
			setCameraX(1500.0F);
		} else if (screenManager.getCameraX() < -1500.0F) {
			setCameraX(-1500.0F);
		}
		if (screenManager.getCameraY() > 1700.0F) {
			setCameraY(1700.0F);
		} else if (screenManager.getCameraY() < 0.0F) {
			setCameraY(0.0F);
		}
	}

	/**
	 * Only stores the target; update() moves the camera a step per frame until it arrives.
	 */
	private void panTo(float x, float y) {
		panning = true;
		panTargetX = x;
		panTargetY = y;
	}

	private void zoomTo(float zoom, float zoomSpeed) {
		zooming = true;
		targetZoom = zoom < 0.18F ? 0.18F : zoom > 0.5F ? 0.5F : zoom;
		this.zoomSpeed = zoomSpeed;
	}

	/**
	 * Ignored while a shot is already animating. Otherwise it frames the active weapon's barrel at
	 * the widest zoom, hides the aiming HUD, plays the fire animation and gives it 1000 before
	 * update() calls launchShot.
	 */
	public void playShot(boolean liveShot) {
		if (turnPhase != BattlePhase.ANIMATINGSHOT) {
			this.liveShot = liveShot;
			setWaitingVisible(false);
			Weapon cannon = activePlayer.getActiveWeapon();
			panTo(cannon.getBarrelX(), cannon.getBarrelY());
			zoomTo(0.18F, 0.072F);
			dragging = false;
			BattleHud.setVisible(false);
			turnPhase = BattlePhase.ANIMATINGSHOT;
			cannon.playFire();
			shotAnimationEndTime = GameTimer.getTimeOffset(1000L);
		}
	}

	protected boolean allowsRematch() {
		return true;
	}

	/**
	 * Makes the loser's health 0 and animates its defeat, shows the result panel and moves to
	 * GAMEEND, with end-of-game updates starting 3000 later. It then reports the first side's
	 * match figures, closes the online session and saves.
	 */
	protected void endGame(boolean lost, WinType winType) {
		setWaitingVisible(false);
		this.playerOne.crewImage.setVisible(false);
		playerTwo.crewImage.setVisible(false);
		BattleHud.aimDots.setVisible(false);
		BattleHud.aimLine.setVisible(false);
		BattleHud.fadeBottom.setVisible(false);
		BattleSide loser;
		if (lost) {
			SoundManager.playMusic(MusicTrack.MT_DEFEAT);
			this.playerOne.setHp(0);
			this.playerOne.startLunge();
			loser = this.playerOne;
		} else {
			SoundManager.playMusic(MusicTrack.MT_VICTORY);
			playerTwo.setHp(0);
			playerTwo.startLunge();
			loser = playerTwo;
		}
		SoundManager.playSound(SoundEffect.VICTORY);
		BattleHud.spawnImpacts(loser);
		// The result panel is modal only when isRewardEarned says so; the base returns false.
		resultScreen.setModal(isRewardEarned(winType, lost));
		// The second flag is false when the local side surrendered, which is why update() clears
		// pendingForfeitFlag only after this runs.
		resultScreen.animateRankGain(!lost, !pendingForfeitFlag, isOnlineGame(), winType, allowsRematch());
		gameOver = true;
		turnPhase = BattlePhase.GAMEEND;
		phaseEndTime = GameTimer.getTimeOffset(3000L);
		endTime = GameTimer.getTimeOffset(10000L);
		Map map = new HashMap<>();
		String prefix;
		if (tiebreakerActive) {
			prefix = "Tiebreaker - ";
		} else {
			prefix = "";
		}
		// The result text gets a "Tiebreaker - " prefix if a tiebreaker happened, such as
		// "Tiebreaker - Win".
		String result = lost ? prefix + "Loss" : prefix + "Win";
		map.put("numTurns", String.valueOf(gameBattle.getTurnCount()));
		map.put("victoryStatus", result);
		map.put("accuracy", String.valueOf(this.playerOne.getHitRate()));
		map.put("numPowerups", String.valueOf(this.playerOne.getSpecialCount()));
		map.put("highestDamage", String.valueOf(this.playerOne.getMaxCombo()));
		map.put("highestMultiplier", String.valueOf(this.playerOne.getPeakLevel()));
		map.put("favoriteWeapon", String.valueOf(this.playerOne.getWeaponLabel()));
		u.b("endGame", map);
		// Online games are handed to the client and the session is reset before the match state is
		// marked unused.
		if (isOnlineGame()) {
			client.endGame(gameBattle);
			gameBattle.reset();
		}
		gameBattle.setMatchState(MultiplayerGameState.MGS_UNUSED);
		BattleHud.setVisible(false);
		crosshairGroup.setVisible(false);
		redX.setVisible(false);
		saveGame();
	}

	/**
	 * Decides whether either side has lost, ends the game if so, and otherwise may start the
	 * tiebreaker once 20 turns have been played.
	 */
	public void checkGameEnd() {
		WinType winType = WinType.WT_SHIPWIN;
		boolean localDead = playerOne.getHp() <= 0;
		boolean localUnarmed = !playerOne.anyWeaponReady();
		boolean localRevives = playerOne.anyWeaponRecharging();
		boolean lost;
		// This reads as (alive and armed and not surrendering) or recharging: a side whose weapons
		// are all spent but with one still recharging has not lost.
		if (!localDead && !localUnarmed && !pendingForfeitFlag || localRevives) {
			lost = false;
		} else {
			lost = true;
		}
		boolean opponentDead = playerTwo.getHp() <= 0;
		boolean opponentUnarmed = !playerTwo.anyWeaponReady();
		boolean opponentRevives = playerTwo.anyWeaponRecharging();
		// In a mine mission a win only requires ObjectManager.isClear(); otherwise the opponent
		// must be dead, unarmed or forfeiting, with no weapon recharging.
		boolean won = gameBattle.isMineMission() ? ObjectManager.isClear() : (opponentDead || opponentUnarmed || opponentForfeit) && !opponentRevives;
		// Running out of weapons on either side counts as a weapon win, even if a ship also died;
		// a surrender is only recorded when both ships are alive and armed.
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
		// If both lost and won are true, the game still ends as a loss for the local side.
		if (!lost && !won) {
			// With no winner at turn 21 or later, a non-campaign game enters the tiebreaker once;
			// the phase check stops it from restarting.
			if (turnNumber >= 21 && turnPhase != BattlePhase.TIEBREAKER && !isCampaign()) {
				setWaitingVisible(false);
				turnPhase = BattlePhase.TIEBREAKER;
				phaseEndTime = GameTimer.getTimeOffset(3000L);
				zoomToShips(0.072F);
				tiebreakerActive = true;
			}
		} else {
			endGame(lost, winType);
		}
	}

	protected void onRematch() {}

	/**
	 * Replays the last completed turn by reloading up to it. At turn 5 with 5 recorded turns,
	 * loadTurn(4, ...) skips turns 1–3, and beginTurn replays turn 4 through playShot(false)
	 * because 4 < 5.
	 */
	protected void redoTurn() {
		int previousTurn = turnNumber - 1;
		// Redo is refused during a live shot, at game end and during the tiebreaker; if a shot is
		// still in flight, it is finished first.
		if (!liveShot && turnPhase != BattlePhase.GAMEEND && turnPhase != BattlePhase.TIEBREAKER) {
			if (turnPhase == BattlePhase.FIRED) {
				activePlayer.clearEvents();
				finishTurn(true);
			}
			loadTurn(previousTurn, false, false);
		}
	}

	protected void showPortraitDetails(BattleSide side) {
		side.updateFade();
	}

	protected void onHome() {}

	// The surrender dialog's Yes sets this under pendingLockObject; update() consumes it.
	static void setPendingForfeit(BattleScreen screen) {
		screen.pendingForfeitFlag = true;
	}

	@Override
	protected void onButtonPressed(int id) {
		UiEvent buttonId = getAction(id);
		switch (buttonId) {
			case CROSSHAIRAIM:
				// Firing needs the local turn (or a local game), a running game, the free phase
				// and a valid aim.
				if (!localTurn && !isLocalGame() || gameOver || turnPhase != BattlePhase.FREE || !BattleHud.isAimed()) {
					break;
				}
				// The shot is recorded as the weapon index, aim length, aim angle and current
				// time, then played as a live shot.
				activePlayer.sendEvent(activePlayer.getActiveIndex(), BattleHud.getAimLength(), BattleHud.getAimAngle(), GameTimer.getTime());
				playShot(true);
				break;
			case MYSHIP:
				u.d("clickMyShip");
				selectNearestCannon(playerOne);
				break;
			case ENEMYSHIP:
				u.d("clickOpponentShip");
				selectNearestCannon(playerTwo);
				break;
			case WEAPONLEFT:
				u.d("clickWeaponPortrait");
				selectCannon(activePlayer, activePlayer.nextWeaponIndex(-1));
				break;
			case WEAPONRIGHT:
				u.d("clickWeaponPortrait");
				selectCannon(activePlayer, activePlayer.nextWeaponIndex(1));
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
				if (turnPhase != BattlePhase.GAMEEND && turnPhase != BattlePhase.TIEBREAKER) {
					// The surrender dialog is built on the Android UI thread; its answer comes
					// back through setPendingForfeit.
					Triton.activity.runOnUiThread(new SurrenderDialogRunnable(this));
				}
				break;
			case INGTUTORIAL:
				// The tutorial button toggles: if the tutorial is showing it closes; otherwise the
				// menu closes and the tutorial opens.
				if (tutorialImage.isVisible()) {
					setTutorialVisible(false);
					break;
				}
				setMenuOpen(false);
				setTutorialVisible(true);
				break;
			case INGSOUND:
				if (OptionsManager.toggleSound()) {
					soundButton.setStateB();
					break;
				}
				soundButton.setStateA();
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
				setState(ScreenId.ONLINEMENU);
				break;
			case SC_ARMADASLOT:
				setState(ScreenId.FRIENDSCREEN);
				break;
			case SC_CLOSESTATS:
				resultScreen.onExit(false);
				break;
			case SC_STATS:
				resultScreen.onExit(true);
				break;
			case SC_REMATCH:
				onRematch();
				break;
			// The active-games slot returns to the menu for the current mode, with the
			// single-player screen as the fallback.
			case SC_ACTIVEGAMES:
				if (isOnlineGame()) {
					setState(ScreenId.ONLINEMENU);
					break;
				}
				if (isLocalGame()) {
					setState(ScreenId.MULTIPLAYERMENU);
					break;
				}
				setState(ScreenId.SINGLEPLAYERSCREEN);
				break;
			case SC_STORE:
				setState(ScreenId.STOREMENU_BUNDLES);
				break;
			default:
				break;
		}
	}

	/**
	 * Switching weapons is allowed only on the local turn or in a local game; the index comes from
	 * nextWeaponIndex.
	 */
	private void selectCannon(BattleSide side, int index) {
		if (localTurn || isLocalGame()) {
			side.updateWeaponBar(side.weapons[index]);
		}
	}

	/**
	 * Zooms to the ships and queues a pan back to the first side. With input enabled the zoom
	 * grows with the turn, 0.23 at turn 10; otherwise it stays at 0.185.
	 */
	private void zoomToShips(float speed) {
		zoomTo((gameBattle.isInputEnabled() ? turnNumber : 1) * 0.005F + 0.18F, speed);
		float shipY = playerOne.meter.getY();
		panAfterZoom = true;
		panning = false;
		panTargetX = 0.0F;
		panTargetY = shipY;
	}

	private void setWaitingVisible(boolean visible) {
		waitingLabel.setVisible(visible);
	}

	/**
	 * True while turnNumber is below replayTurns, so those turns are skipped instead of animated.
	 */
	protected boolean shouldSkipReplay() {
		return turnNumber < replayTurns;
	}

	/**
	 * A turn below the session's turn count already has a stored shot and is replayed, not played.
	 */
	protected boolean isRecordedTurn() {
		return turnNumber < gameBattle.getTurnCount();
	}

	/**
	 * Advances to the next turn: sends and saves a live local move if needed, hands the turn to
	 * its owner, then either starts moving the ships or snaps them and begins the next turn at
	 * once.
	 */
	protected void finishTurn(boolean skipped) {
		BattleHud.resetExplosionIndex();
		turnNumber++;
		// Only a live shot by the first side on a new turn of an online game is sent, after which
		// the waiting label is shown.
		if (activePlayer == playerOne && isOnlineGame() && liveShot && !isRecordedTurn()) {
			client.joinGame(gameBattle);
			client.sendMove(gameBattle, gameBattle.getTurnCount());
			setWaitingVisible(true);
		}
		if (liveShot && !isRecordedTurn()) {
			saveGame();
		}
		if (!isCampaign()) {
			activePlayer.reportTotals(battleHud);
		}
		setAirTimeVisible(false);
		activePlayer.getActiveWeapon().playIdle();
		playerOne.portrait.setRotationDegrees(0.0F);
		playerTwo.portrait.setRotationDegrees(0.0F);
		zoomToShips(0.03F);
		updateTurnBanner();
		setupTurnOwner(turnNumber);
		// With input enabled the ships animate to the offset for the new turn (turn 3 uses offset
		// 2), and beginTurn comes from the MOVINGSHIPS phase; otherwise both return to offset 0
		// with no animation.
		if (gameBattle.isInputEnabled()) {
			turnPhase = BattlePhase.MOVINGSHIPS;
			SoundManager.playSound(SoundType.pickRandomSound(SoundType.ST_SHIPMOVE));
			BattleHud.weaponRing.setVisible(false);
			int moveIndex = turnNumber - 1;
			playerOne.setTargetOffset(moveIndex);
			playerTwo.setTargetOffset(moveIndex);
		} else {
			playerOne.setTargetOffset(0);
			playerTwo.setTargetOffset(0);
			skipped = true;
		}
		// A skipped turn snaps both ships into place and begins the next turn right away, so a
		// fast-forward completes within a single frame.
		if (skipped) {
			playerOne.snapToTarget();
			playerTwo.snapToTarget();
			beginTurn();
		}
		// finishTurn can also run after endGame, and gameOver keeps a second end from being
		// triggered.
		if (!gameOver) {
			checkGameEnd();
		}
	}

	/**
	 * Gives the turn to whichever side gameBattle says owns it. A simulated session steps the
	 * first side through its slots by turnNumber and keeps the second on slot 0; otherwise each
	 * side picks its slot from the turn.
	 */
	protected void setupTurnOwner(int turn) {
		localTurn = gameBattle.isActiveOnTurn(turn);
		if (localTurn) {
			activePlayer = playerOne;
		} else {
			activePlayer = playerTwo;
		}
		if (gameBattle.isSimulated()) {
			playerOne.setActiveSlot(turnNumber - 1);
			playerTwo.setActiveSlot(0);
		} else {
			playerOne.selectWeaponSlot(turn);
			playerTwo.selectWeaponSlot(turn);
		}
	}

	/**
	 * Starts the active side's fire and either completes the turn at once (skip) or enters FIRED
	 * so update() plays it out.
	 */
	private void launchShot(boolean skip) {
		playerOne.setFade(false);
		playerTwo.setFade(false);
		setSidesVisible(true);
		setAirTimeVisible(true);
		setWeaponSelectVisible(false);
		this.airTimeMeter.setRotation(0.0F);
		boolean recorded = isRecordedTurn();
		boolean awaitingUpload;
		// An online opponent's live shot is fired as a replay that still awaits upload; otherwise
		// replay follows isRecordedTurn.
		if (isOnlineGame() && activePlayer == playerTwo && liveShot) {
			awaitingUpload = true;
		} else {
			awaitingUpload = false;
		}
		boolean replay = awaitingUpload ? true : recorded;
		activePlayer.beginFire(turnNumber, replay, awaitingUpload, animateShots);
		if (skip) {
			activePlayer.clearEvents();
			finishTurn(true);
		} else {
			turnPhase = BattlePhase.FIRED;
		}
	}

	/**
	 * Green when the local side owns the turn, red otherwise. The text is "Skip n" for recorded
	 * turns, "Turn n" in campaign, and "n of 20" otherwise.
	 */
	private void updateTurnBanner() {
		if (gameBattle.isActiveOnTurn(turnNumber)) {
			turnBanner.setColor(0.0F, 1.0F, 0.0F, 1.0F);
		} else {
			turnBanner.setColor(1.0F, 0.0F, 0.0F, 1.0F);
		}
		if (isRecordedTurn()) {
			turnBanner.setTextString("Skip " + turnNumber);
		} else if (isCampaign()) {
			turnBanner.setTextString("Turn " + turnNumber);
		} else {
			turnBanner.setTextString(turnNumber + " of " + 20);
		}
	}

	/**
	 * In mine missions the second side is always hidden, whatever the argument.
	 */
	private void setSidesVisible(boolean visible) {
		for (int i = 0; i < 2; i++) {
			playerPair[i].setupFlash(visible);
		}
		if (gameBattle.isMineMission()) {
			playerTwo.setupFlash(false);
		}
	}

	private void setAirTimeVisible(boolean visible) {
		this.airTimeMeter.setVisible(visible);
		airTimeTop.setVisible(visible);
		airTimeBase.setVisible(visible);
		airTimeCharacter.setVisible(visible);
		// Resets the character's scale to 1 each time, so a shot starts at full size.
		airTimeCharacter.setScale(1.0F);
	}

	private void setWeaponSelectVisible(boolean visible) {
		weaponIcon.setVisible(visible);
		weaponLeftButton.setVisible(visible);
		weaponRightButton.setVisible(visible);
		gunSelectImage.setVisible(visible);
	}

	/**
	 * Cools down both sides' weapons, then either replays or skips a recorded turn, checks for the
	 * game end at turn 21, or opens free aiming.
	 */
	protected void beginTurn() {
		liveShot = false;
		playerOne.cooldownWeapons();
		playerTwo.cooldownWeapons();
		if (isRecordedTurn()) {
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
			// With neither a local turn nor a local game, an offline opponent picks a random
			// weapon and fires immediately; an online opponent is awaited in updateFreePhase.
			if (!localTurn && !isLocalGame()) {
				if (!gameOver && !isOnlineGame()) {
					playerTwo.fireRandomWeapon();
					playShot(true);
				}
			} else {
				BattleHud.setVisible(true);
				setWeaponSelectVisible(true);
				// The crosshair starts on the barrel of the side's target weapon, and the weapons
				// are rotated first if that one cannot fire.
				Weapon cannon = activePlayer.getTargetWeapon();
				activePlayer.updateWeaponBar(cannon);
				if (!cannon.canFire()) {
					activePlayer.rotateWeapons();
				}
				BattleHud.moveCrosshair(cannon.getBarrelX(), cannon.getBarrelY());
			}
		}
	}

	/**
	 * A double tap switches between the two zoom limits; it is ignored until zoomToggleTime and
	 * when a button took the tap.
	 */
	protected void handleDoubleTap() {
		if (GameTimer.getTime() > zoomToggleTime && TouchInput.isDoubleTapped() && !clicked) {
			zooming = true;
			if (targetZoom == 0.18F) {
				zoomTo(0.5F, 0.072F);
			} else {
				zoomTo(0.18F, 0.072F);
			}
		}
	}

	/**
	 * Handles one frame of free aiming: camera drag, pinch zoom, crosshair drag with edge
	 * scrolling, aiming the active weapon, and checks for an online move or forfeit. Nothing runs
	 * while ItemRegistry.isBattleRunning is true.
	 */
	public void updateFreePhase() {
		if (!ItemRegistry.isBattleRunning) {
			handleDoubleTap();
			if (TouchInput.isPressStarted() && crosshairGroup.wasHit()) {
				pressX = crosshairGroup.getX();
				pressY = crosshairGroup.getY();
			}
			if (TouchInput.wasPressed()) {
				panning = false;
			}
			if (crosshairGroup.wasHit() && !dragging) {
				dragging = true;
				dragOffsetX = crosshair.getX() - touchX;
				dragOffsetY = crosshair.getY() - touchY;
			} else if (TouchInput.isReleased()) {
				dragging = false;
				if (pinchActive) {
					pinchActive = false;
					float pinch = TouchInput.getDragY() - TouchInput.getDragX();
					if (pinch > 0.0F) {
						zoomTo(0.18F, 0.072F);
					} else if (pinch < 0.0F) {
						zoomTo(0.5F, 0.072F);
					}
				}
			}
			if (dragging) {
				crosshair.setSpeedScale(1.0F);
				float aimX = touchX + dragOffsetX;
				float aimY = touchY + dragOffsetY;
				TexturedSprite ship = activePlayer.meter;
				// zoom out further the farther the camera is from the own ship
				float edgeZoom = (900.0F - MathUtils.distance(screenManager.getCameraX(), screenManager.getCameraY(), ship.getX(), ship.getY())) / 900.0F - 0.3F;
				float scrollStep;
				// At exactly the widest zoom, edge scrolling moves 20 units a frame; otherwise
				// fadeTime × 0.8 × zoom.
				if (zoomLevel == 0.18F) {
					scrollStep = 20.0F;
				} else {
					scrollStep = fadeTime * 0.8F * zoomLevel;
				}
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
				if (!positionLocked) {
					crosshair.setX(aimX);
					crosshair.setY(aimY);
					redX.setX(aimX);
					redX.setY(aimY);
				}
			} else if (!TouchInput.isMultiTouch()) {
				scrollCameraX(dragDeltaX);
				scrollCameraY(dragDeltaY);
			}
			clampCamera();
			if (TouchInput.isPinchStarted()) {
				zoomBase = zoomLevel;
				zooming = false;
				pinchActive = true;
			}
			if (TouchInput.isMultiTouch()) {
				float pinch = TouchInput.getDragY() - TouchInput.getDragX();
				// The pinch zoom is the starting zoom minus the drag difference over 500: from
				// 0.3, a difference of 50 gives 0.2.
				setZoom(zoomBase - pinch / 500.0F);
			}
			if (localTurn || isLocalGame()) {
				Weapon cannon = activePlayer.getActiveWeapon();
				BattleHud.aim(cannon.getBarrelX(), cannon.getBarrelY());
				activePlayer.advanceWeapon(BattleHud.getAimAngle());
			}
			boolean pressed = crosshairGroup.wasHit();
			// A valid aim speeds up the crosshair animation and turns it green.
			if (BattleHud.isAimed() && (pressed || !dragging)) {
				crosshair.setSpeedScale(6.0F);
				crosshair.setColor(0.2F, 1.0F, 0.2F, 1.0F);
			}
			// When an online opponent's move is waiting on their board, it is played as a live
			// shot.
			if (isOnlineGame() && gameBattle.getInactiveBoard().isAdWaiting() && !localTurn && !gameOver) {
				playShot(true);
			}
			// The forfeit flag is raised only for this check, so later checks do not see it.
			if (gameBattle.getMatchState() == MultiplayerGameState.MGS_OPPONENT_FORFEIT) {
				opponentForfeit = true;
				checkGameEnd();
				opponentForfeit = false;
			}
		}
	}

	/**
	 * Hides the intro, starts the first turn, and blocks double-tap zoom for 1200.
	 */
	protected void finishIntro() {
		setIntroVisible(false);
		beginTurn();
		zoomToggleTime = GameTimer.getTimeOffset(1200L);
	}

	/**
	 * Adds the same alpha change to every intro sprite, so they fade together; -1 clears them at
	 * once.
	 */
	private void fadeIntro(float alphaChange) {
		BattleHud.fadeRight.addAlpha(alphaChange);
		vsImage.addAlpha(alphaChange);
		vsRedTop.addAlpha(alphaChange);
		vsRedBottom.addAlpha(alphaChange);
		for (int i = 0; i < 2; i++) {
			BattleSide side = playerPair[i];
			side.leftPivot.addAlpha(alphaChange);
			side.plate.addAlpha(alphaChange);
			side.plateGlow.addAlpha(alphaChange);
			side.versusSprite.addAlpha(alphaChange);
			for (int j = 0; j < side.emptyItems.length; j++) {
				side.emptyItems[j].addAlpha(alphaChange);
			}
		}
	}

	private void setIntroVisible(boolean visible) {
		BattleHud.fadeRight.setVisible(visible);
		vsImage.setVisible(visible);
		vsRedTop.setVisible(visible);
		vsRedBottom.setVisible(visible);
		for (int i = 0; i < 2; i++) {
			BattleSide side = playerPair[i];
			side.leftPivot.setVisible(visible);
			side.plate.setVisible(visible);
			side.plateGlow.setVisible(visible);
			side.versusSprite.setVisible(visible);
			for (int j = 0; j < side.items.length; j++) {
				side.emptyItems[j].setVisible(visible);
			}
		}
	}

	/**
	 * Shows a sprite once its timeout has passed, unless it is fading already.
	 */
	private static void showWhenReady(TexturedSprite sprite) {
		if (!sprite.isFading() && sprite.isTimedOut()) {
			sprite.show();
		}
	}

	protected void updateIntro() {
		if (splashPending) {
			splashPending = false;
			SoundManager.playSound(SoundEffect.VSSPLAT);
		}
		TexturedSprite firstPortrait = getFirstIntroSide().leftPivot;
		TexturedSprite secondPortrait = getSecondIntroSide().leftPivot;
		showWhenReady(firstPortrait);
		showWhenReady(vsImage);
		showWhenReady(secondPortrait);
		// Once the second portrait is idle, everything fades by 0.0004 × fadeTime per frame, so
		// about 156 frames at fadeTime 16.
		if (secondPortrait.isIdle()) {
			fadeIntro(-0.0004F * fadeTime);
		}
		// The intro ends only when the backdrop alpha is exactly zero, which relies on addAlpha
		// stopping at 0.
		if (BattleHud.fadeRight.getAlpha() == 0.0F) {
			finishIntro();
		}
	}

	protected boolean isFirstTurn() {
		return gameBattle.getTurnCount() == 1;
	}

	protected GameSession loadSession() {
		return ItemRegistry.getCacheStore().getCurrentPlayer();
	}

	/**
	 * Aligns every menu button's right edge with the play button and stretches the dim overlay to
	 * the play button's x; call it after each move of the play button.
	 */
	private void layoutMenuButtons() {
		float buttonRight = playButton.getRight();
		dimOverlay.setRightEdge(playButton.getX());
		campaignMenuButton.setRight(buttonRight);
		surrenderButton.setRight(buttonRight);
		tutorialButton.setRight(buttonRight);
		soundButton.setRight(buttonRight);
		replayButton.setRight(buttonRight);
	}

	private void changeTutorialPage(int delta) {
		showTutorialPage(tutorialPageIndex + delta);
	}

	/**
	 * Wraps the index at both ends: with 5 pages, 4 + 1 goes to 0 and 0 - 1 goes to 4. The
	 * listener gets the outgoing page before the change and the new page after.
	 */
	protected final void showTutorialPage(int tutorialPageIndex) {
		sceneListener.onTouchDown((ImageResource) tutorialPages.get(this.tutorialPageIndex));
		this.tutorialPageIndex = tutorialPageIndex;
		int size = tutorialPages.size();
		if (this.tutorialPageIndex >= size) {
			this.tutorialPageIndex = 0;
		} else if (this.tutorialPageIndex < 0) {
			this.tutorialPageIndex = size - 1;
		}
		ImageResource page = (ImageResource) tutorialPages.get(this.tutorialPageIndex);
		tutorialImage.setTextureId(page.ordinal());
		sceneListener.onTouchUp(page);
	}

	protected void setTutorialVisible(boolean visible) {
		tutorialImage.setVisible(visible);
		tutorialNextButton.setVisible(visible);
		tutorialPreviousButton.setVisible(visible);
		readyButton.setVisible(visible);
		tutorialFrame.setVisible(visible);
		BattleHud.fadeTop.setVisible(visible);
	}

	/**
	 * Only sets the direction; update() slides the menu over the following frames.
	 */
	private void setMenuOpen(boolean menuOpen) {
		this.menuOpen = menuOpen;
		if (menuOpen) {
			menuRollState = RolloutState.ROLLOUT;
		} else {
			menuRollState = RolloutState.ROLLIN;
		}
	}

	/**
	 * For the active side in the free phase, selects the fireable weapon whose barrel is nearest
	 * the last touch. The touch becomes world coordinates as screen / zoom + left: x 200 at zoom
	 * 0.5 with left 100 gives 500. If no weapon can fire, nothing changes.
	 */
	private void selectNearestCannon(BattleSide side) {
		if (activePlayer == side) {
			clicked = false;
			if (turnPhase == BattlePhase.FREE) {
				float zoom = screenManager.getZoom();
				float worldX = lastTouchX / zoom + screenManager.getLeft();
				float worldY = lastTouchY / zoom + screenManager.getTop();
				Weapon nearest = null;
				float nearestDistance = Float.MAX_VALUE;
				for (int i = 0; i < 4; i++) {
					Weapon cannon = side.weapons[i];
					float distance = MathUtils.distance(cannon.getBarrelX(), cannon.getBarrelY(), worldX, worldY);
					if (distance < nearestDistance && cannon.canFire()) {
						nearest = cannon;
						nearestDistance = distance;
					}
				}
				if (nearest != null) {
					side.updateWeaponBar(nearest);
				}
			}
		}
	}

	/**
	 * A skip is a new press that lands on the turn frame.
	 */
	private boolean isSkipPressed() {
		return TouchInput.isPressStarted() && turnFrame.wasHit();
	}

	/**
	 * isMirrored picks which side's portrait enters first in the versus intro.
	 */
	private BattleSide getFirstIntroSide() {
		return playerOne.isMirrored() ? playerTwo : playerOne;
	}

	private BattleSide getSecondIntroSide() {
		return playerTwo.isMirrored() ? playerTwo : playerOne;
	}

	/**
	 * Leaving the screen completes any pending result progress and hides the result panel.
	 */
	@Override
	protected final void onStateChanged() {
		super.onStateChanged();
		resultScreen.finishProgress();
		resultScreen.setVisible(false);
	}

	protected boolean isRewardEarned(WinType winType, boolean lost) {
		return false;
	}

	protected boolean isReversed() {
		return false;
	}

	/**
	 * Mode checks run in this order, so an AI game is saved as one even if another mode hook also
	 * returns true; online games only clear their board.
	 */
	private void saveGame() {
		if (isAiGame()) {
			GameSurfaceView.startNetworkTask(gameBattle, "cosmonautsAIGames", false);
		} else if (isLocalGame()) {
			GameSurfaceView.startNetworkTask(gameBattle, "cosmonautsLocalGames", false);
		} else if (isOnlineGame()) {
			GameSurfaceView.clearBoard(gameBattle);
		}
	}

	/**
	 * Runs every frame after the game-end delay: advances impacts and the result panel, keeps both
	 * sides and the weapon panel hidden, and shifts the weapons of the side whose health is zero.
	 */
	protected void updateGameEnd() {
		BattleHud.updateImpacts(fadeTime);
		resultScreen.update(fadeTime);
		setSidesVisible(false);
		setWeaponSelectVisible(false);
		if (playerOne.getHp() <= 0) {
			playerOne.shiftWeapons(fadeTime);
		} else {
			playerTwo.shiftWeapons(fadeTime);
		}
	}
}
