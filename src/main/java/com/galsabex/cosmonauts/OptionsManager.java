/*
 * Builds and runs an overlay of menus and panels: a roll-out tray (options toggle, sound,
 * contacts, credits), an item-upgrade panel, a reward frame with four slots, a one-time
 * multiplayer notice and a login panel. The constructor creates every sprite, registers each with
 * addPendingButton and binds the pressable ones to UiEvents through addButton before finishLayout.
 * Presses come back through onButtonPressed, which shows, hides or chains panels, while update
 * animates the tray, the fade sprites and a queued screen switch each frame. Nearly all state is
 * static, so static entry points such as grantPackage, startFade and toggleSound work without an
 * instance but need the constructor to have run first. ItemRegistry.isBattleRunning is set true
 * while a reward, upgrade, notice or login panel opens and false when one closes.
 */
package com.galsabex.cosmonauts;

import com.galsabex.engine.PairedSprite;
import com.galsabex.engine.SceneListener;
import com.galsabex.engine.ScrollingSprite;
import com.galsabex.engine.TextLabel;
import com.galsabex.engine.TexturedSprite;
import com.galsabex.engine.ToggleNode;
import com.galsabex.ui.TouchHandler;

import java.util.ArrayList;

/**
 * Manages the options tray, confirmation panels, and accounts panel.
 */
public final class OptionsManager extends MenuScreen {
    /**
     * Tray animation phase: ROLLIN and ROLLOUT move the tray a step every update until a limit is
     * reached, then settle into ROLLEDIN or ROLLEDOUT, which do nothing.
     */
    private RolloutState rolloutState;
    private static TexturedSprite dimmer;
    private static TexturedSprite accountInfo;
    private static PairedSprite loginCancelButton;
    private static PairedSprite loginButton;
    private static PairedSprite newAccountButton;
    private static PairedSprite forgotPasswordButton;
    /**
     * Edge the contacts button's bottom is clamped to when retracted; it equals the options
     * toggle's top after that toggle is placed at the top-left corner.
     */
    private static float rolledInLimit;
    /**
     * Two scaled toggle heights beyond rolledInLimit; for example, a toggle 40 high with
     * rolledInLimit 0 gives 80, where the contacts button's top stops when rolled out.
     */
    private static float rolledOutLimit;
    private static TexturedSprite shade;
    private static TexturedSprite frame;
    private static PairedSprite confirmButton;
    /**
     * Four reward sprites; a bundle image uses only slots[0], while granted cards fill all four as
     * a two-by-two grid.
     */
    private static TexturedSprite[] slots;
    private static TextLabel upgradeText;
    private static TexturedSprite lowerFrame;
    private static TextLabel incomingText;
    private static PairedSprite betaConfirmButton;
    private static SceneListener sceneListener;
    private static ImageResource loadedImage;
    /**
     * bundleImages and bundleText are parallel queues: grantPackage appends one image and one
     * message together, and showNextReward removes index 0 from both, so they must stay the same
     * length.
     */
    private static ArrayList bundleImages;
    private static ArrayList bundleText;
    /**
     * Card images granted by packages, consumed from the end, so they are shown in the reverse of
     * the order they were rolled.
     */
    private static ArrayList rewardImages;
    private static PairedSprite optionsToggle;
    private static ToggleNode soundToggle;
    private static TexturedSprite fadeInSprite;
    private static TexturedSprite fadeOutSprite;
    /**
     * GameTimer time at which the current fade began; update measures the sweep from it.
     */
    private static long fadeStartTime;
    private static boolean fading;
    /**
     * When true, resolveScreen redirects any requested screen to PROFILESCREEN; starts true on
     * construction.
     */
    private static boolean showProfile;
    /**
     * Checked every update; only PROFILESCREEN triggers a switch, after which it resets to
     * CURRENT, and any other value is left as is.
     */
    private static ScreenId pendingScreen;
    private static TexturedSprite backdrop;
    private static TexturedSprite firstItemIcon;
    private static TexturedSprite secondItemIcon;
    private static AnimatedSprite arrowAnim;
    private static PairedSprite readyButton;
    private static TextLabel upgradedText;
    private static TextLabel x10Label;
    private static TextLabel x1Label;
    private PairedSprite contactsButton;
    private PairedSprite creditsButton;
    private ScrollingSprite creditsScroll;

    public OptionsManager(Viewport viewport, float screenSize, SceneListener listener) {
        super(viewport, "OptionsManager");
        sceneListener = listener;
        loadedImage = ImageResource.EMPTYIMAGE;
        bundleImages = new ArrayList();
        bundleText = new ArrayList();
        rewardImages = new ArrayList();
        this.rolloutState = RolloutState.ROLLIN;
        showProfile = true;
        float scale = ScreenLayout.scale;
        float centerY = Viewport.getHalfScreenHeight();
        // Both fade sprites start far to the left of the screen; the black one is stretched 10000
        // wide and the full screen height so it covers the view while it sweeps across.
        fadeInSprite = ScreenLayout.createTextured(false, false, -1.0E4F, centerY, ImageResource.EMPTYIMAGE, scale);
        fadeOutSprite = ScreenLayout.createTextured(false, false, -1.0E4F, centerY, ImageResource.BLACK);
        fadeOutSprite.setScaleX(10000.0F);
        fadeOutSprite.setScaleY(Viewport.getScreenHeight());
        fading = false;
        this.enabled = true;
        float trayScale = scale * 0.85F;
        optionsToggle = ScreenLayout.createPaired(false, 0.0F, 0.0F, ImageResource.OPTIONSON, ImageResource.OPTIONSOFF, trayScale);
        optionsToggle.setLeft(0.0F);
        optionsToggle.setTop(0.0F);
        // rolledInLimit must be read after setTop so it holds the placed edge, and rolledOutLimit
        // is derived from it.
        rolledInLimit = optionsToggle.getTop();
        rolledOutLimit = rolledInLimit + optionsToggle.getSprite().getScaledHeight() * 2.0F;
        float trayX = optionsToggle.getX();
        soundToggle = ScreenLayout.createToggle(ImageResource.SOUND_ON, ImageResource.SOUND_OFF, trayX, 0.0F, trayScale);
        contactsButton = ScreenLayout.createPaired(false, trayX, 0.0F, ImageResource.OPTIONS_CONTACTS_PRESSED, ImageResource.OPTIONS_CONTACTS, trayScale);
        creditsButton = ScreenLayout.createPaired(false, trayX, 0.0F, ImageResource.OPTIONS_CREDITS_PRESSED, ImageResource.OPTIONS_CREDITS, trayScale);
        centerY = Viewport.getHalfScreenHeight();
        AnimationType[] arrowTypes = new AnimationType[]{AnimationType.CROSSHAIR_ARROW};
        arrowAnim = ScreenLayout.createAnimated(false, false, Viewport.getScreenWidth() * 0.45F, centerY, arrowTypes);
        firstItemIcon = ScreenLayout.createTextured(false, false, 0.0F, centerY, ImageResource.EMPTYITEM, scale);
        // The two item icons sit flush against the arrow's left and right edges, and the labels
        // below are then placed relative to those icons, so this order matters.
        firstItemIcon.setRightEdge(arrowAnim.getLeft());
        secondItemIcon = ScreenLayout.createTextured(false, false, 0.0F, centerY, ImageResource.EMPTYITEM, scale);
        secondItemIcon.setLeftEdge(arrowAnim.getRight());
        upgradedText = ScreenLayout.createLabel(false, false, arrowAnim.getX(), 0.0F, "Item upgraded!".toCharArray(), FontInfo.FI_MYRIAD42BOLD, scale);
        upgradedText.setBottomEdge(firstItemIcon.getTop());
        x10Label = ScreenLayout.createLabel(false, false, firstItemIcon.getX(), 0.0F, "x10".toCharArray(), FontInfo.FI_MYRIAD42BOLD, scale);
        x10Label.setTopEdge(firstItemIcon.getBottom());
        x1Label = ScreenLayout.createLabel(false, false, secondItemIcon.getX(), 0.0F, "x1".toCharArray(), FontInfo.FI_MYRIAD42BOLD, scale);
        x1Label.setTopEdge(secondItemIcon.getBottom());
        readyButton = ScreenLayout.createPaired(false, 0.0F, 0.0F, ImageResource.READYON, ImageResource.READYOFF, scale * 0.8F);
        readyButton.setVisible(false);
        readyButton.setLeft(secondItemIcon.getRight());
        readyButton.setTop(secondItemIcon.getTop());
        backdrop = ScreenLayout.createTextured(false, false, Viewport.getHalfScreenWidth(), Viewport.getHalfScreenHeight(), ImageResource.BLACK);
        // Scaled to 10000 so the semi-opaque black backdrop covers the whole screen behind the
        // upgrade panel.
        backdrop.setScale(10000.0F);
        backdrop.setAlpha(0.85F);
        dimmer = ScreenLayout.createBackdrop(0.85F);
        dimmer.setVisible(false);
        accountInfo = ScreenLayout.createTextured(false, false, ScreenLayout.designXToScreenX(590.0F), ScreenLayout.toScreenWidth(290.0F), ImageResource.ACCOUNTINFO, scale);
        loginCancelButton = ScreenLayout.createBackButton();
        loginCancelButton.setVisible(false);
        loginButton = ScreenLayout.createPaired(false, 0.0F, ScreenLayout.toScreenWidth(180.0F), ImageResource.LOGINPRESSED, ImageResource.LOGIN, scale);
        loginButton.setVisible(false);
        loginButton.setLeft(0.02F * screenSize);
        newAccountButton = ScreenLayout.createPaired(false, accountInfo.getX(), 0.0F, ImageResource.NEWACCOUNTPRESSED, ImageResource.NEWACCOUNT, scale);
        newAccountButton.setVisible(false);
        newAccountButton.setTop(accountInfo.yAtFraction(0.05F));
        forgotPasswordButton = ScreenLayout.createPaired(false, accountInfo.getX(), 0.0F, ImageResource.FORGOTPASSWORDPRESSED, ImageResource.FORGOTPASSWORD, scale);
        forgotPasswordButton.setVisible(false);
        forgotPasswordButton.setY(accountInfo.getTop() - 5.0F);
        shade = ScreenLayout.createBackdrop(0.7F);
        shade.setVisible(false);
        frame = ScreenLayout.createTextured(false, false, Viewport.getHalfScreenWidth(), centerY, ImageResource.TUTORIAL_FRAME, scale);
        confirmButton = ScreenLayout.createPaired(false, 0.0F, 0.0F, ImageResource.READYON, ImageResource.READYOFF, scale);
        confirmButton.setVisible(false);
        confirmButton.setX(frame.xAtFraction(0.9F));
        confirmButton.setY(frame.yAtFraction(0.1F));
        // Slots start with an empty image at scale 1; showNextReward sets the real image and scale
        // before showing one.
        slots = new TexturedSprite[4];

        for (int index = 0; index < 4; ++index) {
            slots[index] = ScreenLayout.createTextured(false, false, 0.0F, 0.0F, ImageResource.EMPTYIMAGE, 1.0F);
        }

        upgradeText = ScreenLayout.createLabel(false, false, Viewport.getHalfScreenWidth(), frame.yAtFraction(0.85F), ScreenLayout.emptyText, scale);
        lowerFrame = ScreenLayout.createTextured(false, false, Viewport.getHalfScreenWidth(), centerY, ImageResource.TUTORIAL_FRAME, scale);
        betaConfirmButton = ScreenLayout.createPaired(false, 0.0F, 0.0F, ImageResource.READYON, ImageResource.READYOFF, scale);
        betaConfirmButton.setVisible(false);
        betaConfirmButton.setX(lowerFrame.xAtFraction(0.9F));
        betaConfirmButton.setY(lowerFrame.yAtFraction(0.1F));
        incomingText = ScreenLayout.createLabel(false, false, 0.0F, 0.0F, "Upgrades incoming! We are currently improving our multiplayer functionality. You may experience issues with this feature while we are upgrading. We appreciate your patience.".toCharArray(), scale);
        incomingText.centerText();
        incomingText.setMaxWidth(lowerFrame.getScaledWidth() * 0.82F);
        incomingText.setX(lowerFrame.getX());
        incomingText.setBottomEdge(lowerFrame.yAtFraction(0.87F));
        creditsScroll = ScreenLayout.createScrollingSprite(ImageResource.CREDITS);
        this.creditsScroll.setVisible(false);
        this.addPendingButton(creditsScroll);
        this.addPendingButton(soundToggle);
        this.addPendingButton(contactsButton);
        this.addPendingButton(creditsButton);
        this.addPendingButton(lowerFrame);
        this.addPendingButton(betaConfirmButton);
        this.addPendingButton(incomingText);
        this.addPendingButton(backdrop);
        this.addPendingButton(arrowAnim);
        this.addPendingButton(firstItemIcon);
        this.addPendingButton(secondItemIcon);
        this.addPendingButton(upgradedText);
        this.addPendingButton(x1Label);
        this.addPendingButton(x10Label);
        this.addPendingButton(readyButton);
        this.addPendingButton(optionsToggle);
        this.addPendingButton(shade);
        this.addPendingButton(frame);

        for (int index = 0; index < 4; ++index) {
            this.addPendingButton(slots[index]);
        }

        this.addPendingButton(upgradeText);
        this.addPendingButton(confirmButton);
        this.addPendingButton(fadeOutSprite);
        this.addPendingButton(dimmer);
        this.addPendingButton(accountInfo);
        this.addPendingButton(loginCancelButton);
        this.addPendingButton(loginButton);
        this.addPendingButton(newAccountButton);
        this.addPendingButton(forgotPasswordButton);
        // Each addButton ties a sprite to a UiEvent; onButtonPressed receives an id and maps it
        // back with getAction, so sprites registered only as pending buttons are display-only.
        this.addButton(betaConfirmButton, UiEvent.MULTIPLAYERBETACONFIRM);
        this.addButton(loginCancelButton, UiEvent.LOGINCANCEL);
        this.addButton(loginButton, UiEvent.LOGINREADY);
        this.addButton(newAccountButton, UiEvent.LOGINNEWACCOUNT);
        this.addButton(forgotPasswordButton, UiEvent.LOGINFORGOTPASSWORD);
        this.addButton(optionsToggle, UiEvent.OPTIONS);
        this.addButton(soundToggle, UiEvent.SOUNDEFFECTS);
        this.addButton(contactsButton, UiEvent.CONTACTS);
        this.addButton(creditsButton, UiEvent.TOCREDITS);
        this.addButton(readyButton, UiEvent.ITEMCOMBINECONFIRM);
        this.addButton(confirmButton, UiEvent.OPTIONSCOMFIRMPURCHASE);
        this.finishLayout();
        // When the stored setting has sound off, the toggle gets a release call here instead of
        // toggleSound, so ItemRegistry.soundEnabled and the music are left unchanged.
        if (!ItemRegistry.soundEnabled) {
            soundToggle.onRelease();
        }

    }

    public final void resetScreen() {
        this.setState(ScreenId.CURRENT);
    }

    /**
     * Shows the next batch of rewards: first each queued bundle image alone in slots[0] with its
     * message, and once that queue is empty, up to four rolled cards in a grid. Each confirm press
     * hides the frame and calls this again, so repeated presses walk through every queue. With
     * nothing left, it clears the battle flag and hands off to refreshUpgradePanel.
     */
    private static void showNextReward() {
        boolean shown;
        if (bundleImages.size() > 0) {
            ImageResource image = (ImageResource) bundleImages.get(0);
            char[] text = (char[]) bundleText.get(0);
            bundleImages.remove(0);
            bundleText.remove(0);
            TexturedSprite slot = slots[0];
            // The listener is told about the previously loaded image only when one exists, then
            // about the new image.
            if (loadedImage != ImageResource.EMPTYIMAGE) {
                sceneListener.onTouchDown(loadedImage);
            }

            sceneListener.onTouchUp(image);
            ScreenLayout.setImage(slot, image);
            float imageHeight = image.height;
            float maxHeight = frame.getScaledHeight() * 0.6F;
            float fit;
            // Images are shrunk to fit but never enlarged: with a frame 500 high the limit is 300,
            // so an image 450 high gets fit 300/450 ≈ 0.67, and one 200 high gets 1.0.
            if (imageHeight > maxHeight) {
                fit = maxHeight / imageHeight;
            } else {
                fit = 1.0F;
            }

            slot.fadeIn(fit);
            slot.setX(Viewport.getHalfScreenWidth());
            slot.setY(frame.yAtFraction(0.45F));
            upgradeText.setText(text);
            shade.setVisible(true);
            upgradeText.setVisible(true);
            frame.setVisible(true);
            confirmButton.setVisible(true);
            slot.setVisible(true);
            shown = true;
        } else {
            // Reward icons are placed in a two-by-two grid inside the frame
            float startX = frame.xAtFraction(0.23F);
            float startY = frame.yAtFraction(0.3F);
            // Step sizes are the frame's offsets between fraction 0 and 0.15 across and 0.22 down;
            // starting at 0.23 and 0.3, the grid's two columns sit at fractions 0.23 and 0.38.
            float stepX = frame.xAtFraction(0.15F) - frame.xAtFraction(0.0F);
            float stepY = frame.yAtFraction(0.22F) - frame.yAtFraction(0.0F);
            shown = false;

            // Index maps to column index % 2 and row index / 2: 0 top-left, 1 top-right, 2
            // second-row left, 3 second-row right. Cards beyond four stay in the list for the next
            // confirm press; an empty list leaves shown false.
            for (int index = 0; index < 4; ++index) {
                int count = rewardImages.size();
                if (count > 0) {
                    int last = count - 1;
                    ImageResource image = (ImageResource) rewardImages.get(last);
                    rewardImages.remove(last);
                    TexturedSprite slot = slots[index];
                    ScreenLayout.setImage(slot, image, ScreenLayout.scale);
                    slot.fadeIn(1.0F);
                    int column = index % 2;
                    int row = index / 2;
                    slot.setX((float) column * stepX + startX);
                    slot.setY((float) row * stepY + startY);
                    shade.setVisible(true);
                    upgradeText.setVisible(true);
                    frame.setVisible(true);
                    confirmButton.setVisible(true);
                    slot.setVisible(true);
                    shown = true;
                }
            }
        }

        // The unlock sound plays only when something was revealed; otherwise the flow moves on to
        // the upgrade panel, which sets the flag again if it opens.
        if (shown) {
            SoundManager.playSound(SoundEffect.UNLOCK);
            ItemRegistry.isBattleRunning = true;
        } else {
            ItemRegistry.isBattleRunning = false;
            refreshUpgradePanel();
        }

    }

    /**
     * Opens or closes the upgrade panel based on ItemRegistry.getActiveCard: ITEMEMPTY hides it,
     * any other item shows that item's icon beside the icon of ShipItem.next of it. The ready
     * button calls this again, so the panel stays up as long as an active card remains.
     */
    public static void refreshUpgradePanel() {
        ShipItem current = ItemRegistry.getActiveCard();
        if (current == ShipItem.ITEMEMPTY) {
            setUpgradePanelVisible(false);
            ItemRegistry.isBattleRunning = false;
        } else {
            SoundManager.playSound(SoundEffect.UNLOCK);
            setUpgradePanelVisible(true);
            ShipItem upgraded = ShipItem.next(current);
            // Texture ids come from the ordinal of each item's itemKey.
            firstItemIcon.setTextureId(current.itemKey.ordinal());
            secondItemIcon.setTextureId(upgraded.itemKey.ordinal());
            ItemRegistry.isBattleRunning = true;
        }

    }

    private static void setUpgradePanelVisible(boolean visible) {
        backdrop.setVisible(visible);
        firstItemIcon.setVisible(visible);
        secondItemIcon.setVisible(visible);
        arrowAnim.setVisible(visible);
        readyButton.setVisible(visible);
        upgradedText.setVisible(visible);
        x1Label.setVisible(visible);
        x10Label.setVisible(visible);
    }

    /**
     * Switching screens also sends the tray back toward its retracted position.
     */
    private void openScreen(ScreenId screen) {
        this.setState(screen);
        this.rolloutState = RolloutState.ROLLIN;
    }

    @Override
    protected final void onButtonPressed(int id) {
        UiEvent event = getAction(id);
        switch (event) {
            // Contacts opens only when no login panel or notice is open and TouchHandler reports a
            // login.
            case CONTACTS:
                if (!isModalOpen() && TouchHandler.checkLoggedIn()) {
                    this.openScreen(ScreenId.FRIENDSCREEN);
                }
                break;
            case ITEMCOMBINECONFIRM:
                refreshUpgradePanel();
                break;
            case LOGINCANCEL:
                setLoginPanelVisible(false);
                break;
            case LOGINNEWACCOUNT:
                TouchHandler.submit(true);
                break;
            case LOGINREADY:
                TouchHandler.submit(false);
                break;
            // Hiding the notice first matters: showBetaNotice has already marked the notice as
            // run, so the showBetaNotice(true) inside setLoginPanelVisible now returns false and
            // the login panel opens.
            case MULTIPLAYERBETACONFIRM:
                showBetaNotice(false);
                setLoginPanelVisible(true);
                break;
            case OPTIONS:
                if (!isModalOpen()) {
                    // A press while rolled in or still rolling in starts rolling out; a press
                    // while rolled out or rolling out starts rolling in, so a press mid-move
                    // reverses it.
                    if (this.rolloutState != RolloutState.ROLLEDOUT && this.rolloutState != RolloutState.ROLLOUT) {
                        this.rolloutState = RolloutState.ROLLOUT;
                    } else {
                        this.rolloutState = RolloutState.ROLLIN;
                    }
                }
                break;
            case OPTIONSCOMFIRMPURCHASE:
                shade.setVisible(false);
                upgradeText.setVisible(false);
                frame.setVisible(false);
                confirmButton.setVisible(false);

                // All four slots are hidden, not just the ones used, so grid icons from an earlier
                // batch do not linger when a single bundle image follows.
                for (int index = 0; index < 4; ++index) {
                    slots[index].setVisible(false);
                }

                showNextReward();
                break;
            case SOUNDEFFECTS:
                if (!isModalOpen()) {
                    toggleSound();
                }
                break;
            case STORE:
                if (!isModalOpen()) {
                    this.openScreen(ScreenId.STOREMENU_BUNDLES);
                }
                break;
            case TOCREDITS:
                creditsScroll.setVisible(!creditsScroll.isVisible());
            default:
                break;
        }

    }

    /**
     * Flips ItemRegistry.soundEnabled, starts the main music or pauses it, and puts the toggle in
     * state B for on or state A for off; returns the new setting. Called directly, it skips the
     * modal check done in onButtonPressed.
     */
    public static boolean toggleSound() {
        boolean wasEnabled = ItemRegistry.soundEnabled;
        boolean enabled = true;
        if (wasEnabled) {
            enabled = false;
        }

        ItemRegistry.soundEnabled = enabled;
        if (enabled) {
            SoundManager.playMainMusic();
            soundToggle.setStateB();
        } else {
            SoundManager.pauseMusic();
            soundToggle.setStateA();
        }

        return ItemRegistry.soundEnabled;
    }

    public final void setTrayVisible(boolean visible) {
        if (visible) {
            this.applyTrayVisible(true);
        } else {
            this.applyTrayVisible(false);
        }

    }

    /**
     * Shows or hides all four tray controls together.
     */
    private void applyTrayVisible(boolean visible) {
        optionsToggle.setVisible(visible);
        contactsButton.setVisible(visible);
        creditsButton.setVisible(visible);
        soundToggle.setVisible(visible);
    }

    @Override
    public final void update() {
        super.update();
        // The step per frame is the base class's fadeTime, applied only to the contacts button;
        // alignTrayButtons then moves the others to follow it.
        float step = fadeTime * 1.0F;
        float edge;
        TexturedSprite target;
        switch (this.rolloutState) {
            case ROLLEDIN:
            default:
                break;
            case ROLLIN:
                target = this.contactsButton.getSprite();
                target.moveY(-step);
                edge = target.getBottom();
                // Once the bottom passes rolledInLimit it is snapped back onto it, so overshoot
                // from a large step never remains.
                if (edge <= rolledInLimit) {
                    this.rolloutState = RolloutState.ROLLEDIN;
                    target.setBottomEdge(rolledInLimit);
                }

                this.alignTrayButtons();
                break;
            case ROLLOUT:
                target = this.contactsButton.getSprite();
                target.moveY(step);
                edge = target.getTop();
                // Same snapping at the rolled-out end, using the top edge against rolledOutLimit.
                if (edge >= rolledOutLimit) {
                    this.rolloutState = RolloutState.ROLLEDOUT;
                    target.setTopEdge(rolledOutLimit);
                }

                this.alignTrayButtons();
        }

        // Any touch press closes the credits scroll.
        if (TouchInput.wasPressed()) {
            creditsScroll.setVisible(false);
        }

        if (pendingScreen == ScreenId.PROFILESCREEN) {
            this.setState(pendingScreen);
            pendingScreen = ScreenId.CURRENT;
        }

        // Sweep both fade sprites across the screen, then park them off screen
        if (fading) {
            float elapsed = GameTimer.getTime() - fadeStartTime;
            // progress is elapsed / 75, so at 75 time units the first sprite's right edge reaches
            // the screen's right edge; for a screen 800 wide and elapsed 30, progress is 0.4 and
            // the edge sits at 320. The black sprite trails by its own width plus half the first
            // sprite's width.
            float progress = elapsed / 75.0F;
            float position = progress * Viewport.getScreenWidth();
            float width = fadeInSprite.getScaledWidth();
            fadeInSprite.setLeftEdge(position - width);
            position = progress * Viewport.getScreenWidth();
            width = fadeOutSprite.getScaledWidth();
            float halfWidth = fadeInSprite.getScaledHalfWidth();
            fadeOutSprite.setLeftEdge(position - width - halfWidth);
            // At 150 units (progress 2) both sprites are hidden and parked far off to the right
            // until the next startFade.
            if (elapsed >= 150.0F) {
                fading = false;
                fadeInSprite.setVisible(false);
                fadeOutSprite.setVisible(false);
                fadeInSprite.setX(100000.0F);
                fadeOutSprite.setX(100000.0F);
            }
        }

    }

    /**
     * Restarts the sweep from the current time; update positions the sprites from the next frame
     * on.
     */
    public static void startFade() {
        fading = true;
        fadeStartTime = GameTimer.getTime();
        fadeInSprite.setVisible(true);
        fadeOutSprite.setVisible(true);
    }

    public static boolean isFading() {
        return fading;
    }

    @Override
    public final boolean isTransitionAllowed() {
        return false;
    }

    public static void setShowProfile(boolean show) {
        showProfile = show;
    }

    /**
     * Returns PROFILESCREEN instead of the given screen while showProfile is set.
     */
    public static ScreenId resolveScreen(ScreenId screen) {
        return showProfile ? ScreenId.PROFILESCREEN : screen;
    }

    public static boolean shouldShowProfile() {
        return showProfile;
    }

    public static void setPendingScreen(ScreenId screen) {
        pendingScreen = screen;
    }

    /**
     * Opening or closing the login panel first passes through showBetaNotice(true): on the first
     * call ever, the notice shows instead and the login panel is left alone. The null checks let
     * this run before the constructor has built the sprites.
     */
    public static void setLoginPanelVisible(boolean visible) {
        if (!showBetaNotice(true)) {
            if (visible) {
                // Opening clears the input fields and raises the battle flag; closing drops the
                // flag and calls TouchHandler.onAction.
                ItemRegistry.isBattleRunning = true;
                TouchHandler.clearFields();
            } else {
                ItemRegistry.isBattleRunning = false;
                TouchHandler.onAction();
            }

            if (dimmer != null) {
                dimmer.setVisible(visible);
            }

            if (accountInfo != null) {
                accountInfo.setVisible(visible);
            }

            if (loginCancelButton != null) {
                loginCancelButton.setVisible(visible);
            }

            if (loginButton != null) {
                loginButton.setVisible(visible);
            }

            if (newAccountButton != null) {
                newAccountButton.setVisible(visible);
            }

            if (forgotPasswordButton != null) {
                forgotPasswordButton.setVisible(visible);
            }

        }
    }

    /**
     * The login panel counts as open by its cancel button's visibility, and the notice by its
     * frame; this check blocks the tray's buttons.
     */
    private static boolean isModalOpen() {
        return loginCancelButton.isVisible() || lowerFrame.isVisible();
    }

    /**
     * Stacks the tray as one column around the moving contacts button: sound's bottom meets its
     * top and credits' top meets its bottom.
     */
    private void alignTrayButtons() {
        soundToggle.setBottom(this.contactsButton.getTop());
        this.creditsButton.setTop(this.contactsButton.getBottom());
    }

    /**
     * Queues a store package's rewards unless ItemRegistry.useUpgrade handles the package, in
     * which case nothing is queued or shown. Every bundle image is queued with the package's
     * shared message.
     */
    public static void grantPackage(StorePackage storePackage) {
        if (!ItemRegistry.useUpgrade(storePackage)) {
            ImageResource[] images = storePackage.bundleImages;

            int index;
            for (index = 0; index < images.length; ++index) {
                bundleImages.add(images[index]);
                bundleText.add(storePackage.message);
            }

            SlotEntry[] grants = storePackage.grants;

            // Each grant entry rolls as many cards as its index field at its target rarity; for
            // example index 3 gives three rolls, each becoming the active card in turn, so the
            // last roll is the active one afterwards.
            for (index = 0; index < grants.length; ++index) {
                int count = grants[index].index;
                ItemRarity rarity = grants[index].target;

                for (int roll = 0; roll < count; ++roll) {
                    ShipItem item = ItemRegistry.rollCard(rarity);
                    ItemRegistry.setActiveCard(item);
                    rewardImages.add(item.itemKey);
                }
            }

            // Starts the reveal; the frame's confirm button continues it.
            showNextReward();
        }

    }

    public static float getOptionsToggleLeft() {
        return optionsToggle.getLeft();
    }

    /**
     * Shows or hides the multiplayer notice and returns whether it is now shown. The first call
     * ever marks it as run and raises the battle flag, even when asked to hide; every later call
     * forces it hidden and returns false.
     */
    private static boolean showBetaNotice(boolean visible) {
        if (ItemRegistry.multiBetaRan) {
            visible = false;
        } else {
            ItemRegistry.multiBetaRan = true;
            ItemRegistry.isBattleRunning = true;
        }

        // The null check covers calls before the constructor has run; the flag is still marked as
        // run then.
        if (lowerFrame != null) {
            lowerFrame.setVisible(visible);
            incomingText.setVisible(visible);
            betaConfirmButton.setVisible(visible);
        }

        return visible;
    }
}
