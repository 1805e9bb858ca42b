/*
 * Base for menu screens that lay out a horizontal row of item sprites, each with a toggle overlay,
 * and let the player swipe or tap between them. Subclasses supply the item count, images, layout
 * numbers and screen transitions through overridable hooks; buildItemRow must run before show, and
 * the back button must be added before show as well. Each update turns touch movement into camera
 * panning. On release it picks an item, then eases the camera towards that item's X. It also moves
 * up to five shared crew sprites across the background and recycles them once they leave the
 * screen.
 */
package com.galsabex.cosmonauts;

import com.galsabex.engine.PairedSprite;
import com.galsabex.engine.ScalePulse;
import com.galsabex.engine.TexturedSprite;
import com.galsabex.engine.TextLabel;
import com.galsabex.engine.Touchable;

/**
 * Abstract base class for screens that display a horizontal scrolling list of
 * selectable items.
 * Handles touch-drag scrolling with easing towards the selected item, paired item
 * sprites with lock overlays, and drifting crew sprites in the background.
 */
public abstract class ItemSelectScreen extends MenuScreen {

    /**
     * Despite its name, this holds the touch X seen on the previous update. The difference from
     * the current touch X is the amount passed to panX while dragging.
     */
    private float lastTime;

    /**
     * Scroll offset that the easing in update moves towards. setSelectedIndex sets it to the
     * selected sprite's X, and the start of a press sets it to the current offset.
     */
    protected float targetScroll;

    /**
     * True from a release until easing comes within 1 unit of targetScroll.
     */
    private boolean scrolling = false;

    /**
     * Set by setSelectedIndex and cleared when a new press starts. If a selection was made during
     * the current touch, the nearest-item snap on release is skipped so it cannot override that
     * choice.
     */
    private boolean selectionChanged = false;

    private boolean dragging;

    /**
     * Holds the touch X where the current press began; the swipe test on release measures from it.
     */
    private float dragStartTime;

    private boolean crewActive = false;

    private PairedSprite readyButton;

    protected PairedSprite backButton;

    protected PairedSprite[] itemSprites;

    protected ScalePulse[] itemToggles;

    protected int selectedIndex = 0;

    protected float fontSize;

    protected float screenWidth;

    protected float screenHeight;

    protected float centerX;

    protected float centerY;

    /**
     * Static, so every screen shares the same five crew sprites. initCrew must fill the array
     * before activateCrew runs or before update runs with crewActive set.
     */
    private static Projectile[] crewSprites;

    public ItemSelectScreen(Viewport vp, String title) {
        super(vp, title);

        this.fontSize = ScreenLayout.scale;

        this.screenWidth = Viewport.getScreenWidth();
        this.screenHeight = Viewport.getScreenHeight();
        this.centerX = Viewport.getHalfScreenWidth();
        this.centerY = Viewport.getHalfScreenHeight();
    }

    protected final void addImage(ImageResource resource) {
        addPendingButton(ScreenLayout.createScrollingSprite(resource));
    }

    /**
     * Forces full alpha on the fade sprite before it is queued.
     */
    protected final TexturedSprite addPanel(float x, float y) {
        TexturedSprite panel = ScreenLayout.createFade(x, y);
        panel.setAlpha(1.0F);
        addPendingButton(panel);
        return panel;
    }

    protected final TexturedSprite addLeftPanel() {
        return addPanel(25.0F, 68.0F);
    }

    protected final TexturedSprite addRightPanel() {
        return addPanel(374.0F, 96.0F);
    }

    /**
     * The button is queued for drawing and also registered with MENUBACK, which onButtonPressed
     * maps to getPrevState.
     */
    protected final void addBackButton() {
        backButton = ScreenLayout.createBackButton();
        addPendingButton(backButton);
        addButton(backButton, UiEvent.MENUBACK);
    }

    protected final void addReadyButton() {
        readyButton = ScreenLayout.createReadyButton();
        addPendingButton(readyButton);
        addButton(readyButton, UiEvent.MENUREADY);
    }

    protected final TextLabel addTitle(String text) {
        return addTextWithSize(432.0F, 55.0F, text, fontSize);
    }

    /**
     * The design x is converted to screen space before the label is created, and the label is
     * queued for drawing.
     */
    protected final TextLabel addText(float x, float y, String text, FontInfo font, float size) {
        TextLabel label = ScreenLayout.createLabel(true, false,
                ScreenLayout.designXToScreenX(x), ScreenLayout.toScreenWidth(y), text.toCharArray(), font, size);
        addPendingButton(label);
        return label;
    }

    protected final TextLabel addBottomTitle(String text) {
        return addTextWithSize(432.0F, 416.0F, text, fontSize);
    }

    protected final TextLabel addTextWithSize(float x, float y, String text, float size) {
        return addText(x, y, text, FontInfo.FI_MYRIAD42BOLD, size);
    }

    protected final void addItems(ImageResource toggleImage) {
        buildItemRow(toggleImage, false);
    }

    // Creates one item sprite and one lock overlay per item; the flag selects
    // which sprite factory is used.
    protected final void buildItemRow(ImageResource toggleImage, boolean wrapped) {
        // With a count of zero the arrays are never allocated and the loop does nothing.
        // refreshItems reads itemToggles.length, so it relies on this method having built at least
        // one item.
        int count = getItemCount();

        if (count > 0) {
            itemSprites = new PairedSprite[count];
            itemToggles = new ScalePulse[count];
        }

        float y = screenHeight * getItemTop();
        for (int i = 0; i < count; i++) {
            ImageResource empty = ImageResource.EMPTYIMAGE;
            // Items are laid out left to right from centerX, one stride apart. With the
            // default stride of 100, item 3 sits 300 units to the right of item 0.
            float x = centerX + i * getItemStride();
            PairedSprite sprite;

            if (wrapped) {
                sprite = ScreenLayout.createPulse(true, x, y, empty, 1.0F);
            } else {
                sprite = ScreenLayout.createPaired(x, y, empty, empty);
            }
            itemSprites[i] = sprite;

            // Each toggle shares its sprite's X but starts at y 0 and hidden. layoutItem then
            // moves it to screenHeight * getItemScale() and sets its visibility from
            // isItemEnabled.
            ScalePulse toggle = ScreenLayout.createPulse(true,
                    sprite.getX(), 0.0F,
                    toggleImage, getTextSize());
            toggle.setVisible(false);
            itemToggles[i] = toggle;

            addPendingButton(sprite);
            addPendingButton(toggle);
            addButton(sprite, UiEvent.MENUTYPE);
            addButton(toggle, UiEvent.MENUTYPELOCKS);

            layoutItem(i);
        }
    }

    @Override
    public void show() {
        super.show();
        // Seeding the previous touch X here keeps the first update's pan delta from jumping by the
        // distance moved since the screen was last active.
        lastTime = TouchInput.getTouchX();

        float scroll = 0.0F;
        if (getItemCount() > 0) {
            // Starting with the camera on the selected item and targetScroll equal to it means no
            // easing runs when the screen opens.
            scroll = itemSprites[selectedIndex].getX();
        }

        setScrollPosition(scroll);
        screenManager.setCameraY(centerY);
        targetScroll = scroll;
        dragging = false;

        // The cancel textures appear only when the profile option is on and the subclass keeps
        // isCancelOn true; otherwise the back textures are used.
        if (OptionsManager.shouldShowProfile() && isCancelOn()) {
            backButton.setTextures(ImageResource.CANCELON.ordinal(), ImageResource.CANCELOFF.ordinal());
        } else {
            backButton.setTextures(ImageResource.BACKON.ordinal(), ImageResource.BACKOFF.ordinal());
        }

        backButton.onCancel();
    }

    protected boolean isScrollable() {
        return true;
    }

    @Override
    public void update() {
        super.update();

        float delta;

        if (isScrollable()) {
            int count = getItemCount();
            float posX = TouchInput.getTouchX();

            if (TouchInput.isReleased()) {
                dragging = false;
            }

            // A press that is starting, on a screen where canSelect is true, takes the else
            // branch, which begins a drag. Any other frame computes the pan delta. For example, a
            // previous X of 300 and a current X of 280 give a delta of 20.
            if (!TouchInput.isPressStarted() || !canSelect()) {
                delta = lastTime - posX;

                if (TouchInput.isReleased() && canReturn()) {
                    // On release, snap to the nearest item; a swipe of more than 20 units
                    // that stays on the current item steps to its neighbour.
                    scrolling = true;

                    if (!selectionChanged) {
                        float diff = getScrollOffset();
                        int selected = selectedIndex;
                        float distBest = Float.MAX_VALUE;

                        for (int i = 0; i < count; i++) {
                            float itemDiff = Math.abs((itemSprites[i].getX()) - diff);
                            if (itemDiff < distBest) {
                                selected = i;
                                distBest = itemDiff;
                            }
                        }

                        if (selectedIndex == selected) {
                            // Positive when the finger moved towards smaller X. A press at 400 and
                            // a release at 350 give 50, so selection steps to the next item, but
                            // not past count - 1. A result of -50 steps back, but not below 0.
                            float dragDelta = dragStartTime - posX;
                            if (dragDelta > 20.0F) {
                                if (selected < count - 1) {
                                    selected++;
                                }
                            } else if (dragDelta < -20.0F) {
                                if (selected > 0) {
                                    selected--;
                                }
                            }
                        }
                        setSelectedIndex(selected);
                    }
                }
                lastTime = posX;
            } else {
                // Starting a drag resets the ease target to wherever the camera is now, so an
                // unfinished ease cannot pull against the finger.
                targetScroll = getScrollOffset();
                delta = 0.0F;
                lastTime = posX;
                selectionChanged = false;
                dragStartTime = posX;
                dragging = true;
            }

            // Dragging pans the camera directly unless ItemRegistry.isBattleRunning is set.
            // Otherwise, if a release left easing pending and allowsCrewMove is true, the camera
            // is eased instead.
            if (TouchInput.wasPressed() && dragging) {
                if (!ItemRegistry.isBattleRunning) {
                    screenManager.panX(delta);
                }
            } else if (scrolling && allowsCrewMove()) {
                // Ease the scroll position towards the target item
                float moveAmount = fadeTime * 0.005F;
                float current = getScrollOffset();
                float target = targetScroll;
                float step = moveAmount * (Math.abs(current - target) * 0.8F);
                float newScroll;

                if (target > current) {
                    newScroll = current + step;
                } else {
                    newScroll = current - step;
                }

                // Once within 1 unit, the camera is placed exactly on the target and easing stops.
                if (Math.abs(newScroll - target) > 1.0F) {
                    setScrollPosition(newScroll);
                } else {
                    scrolling = false;
                    setScrollPosition(target);
                }
            }

            // Both pan and ease are clamped to the subclass bounds. The default ±100000 leaves the
            // row effectively unbounded.
            float min = getMinScroll();
            float max = getMaxScroll();

            if (screenManager.getLeft() < min) {
                screenManager.setLeftEdge(min);
            }

            if (screenManager.getRight() > max) {
                screenManager.setRightEdge(max);
            }
        }

        if (crewActive) {
            for (int i = 0; i < 5; i++) {
                Projectile cp = crewSprites[i];
                AnimatedSprite as = cp.getBody();
                float totalTime = cp.advanceTime(fadeTime);
                // A crew sprite is respawned only when the total returned by advanceTime exceeds 2
                // and its body lies outside the screen rectangle.
                if (totalTime > 2.0F && as.isOutsideRect(0.0F, 0.0F, screenWidth, screenHeight)) {
                    placeCrew(cp, false);
                }
            }
        }
    }

    protected boolean allowsCrewMove() {
        return true;
    }

    @Override
    protected void onButtonPressed(int index) {
        UiEvent action = getAction(index);

        switch (action) {
            case MENUREADY: {
                ScreenId next = getNextState();

                // The default getNextState and getPrevState return CURRENT, so ready and back
                // change nothing until a subclass overrides them.
                if (next != ScreenId.CURRENT) {
                    setState(next);
                }
                break;
            }

            case MENUBACK: {
                ScreenId previous = getPrevState();

                if (previous != ScreenId.CURRENT) {
                    setState(previous);
                }
                break;
            }

            case MENUTYPE:
                // The touched button is found in its own array to recover the item index. Tapping
                // either the item sprite or its toggle selects the same item.
                Touchable touchable = (Touchable) buttonList.get(index);
                selectAndNotify(indexOf(touchable, itemSprites));
                break;

            case MENUTYPELOCKS:
                Touchable touchable2 = (Touchable) buttonList.get(index);
                selectAndNotify(indexOf(touchable2, itemToggles));
                break;

            case MENUDOWN:
                onMenuDown();
                break;

            case MENUUP:
                onMenuUp();
                break;

            default:
                super.onButtonPressed(index);
                break;
        }
    }

    /**
     * setSelectedIndex runs first so the scroll target and ready button are up to date before
     * subclasses react in onItemChanged.
     */
    protected void selectAndNotify(int index) {
        setSelectedIndex(index);
        onItemChanged(index);
    }

    protected void onItemChanged(int index) {
    }

    /**
     * Plays the buy sound, then starts a purchase through the billing service using the package's
     * itemId.
     */
    protected static void playBuyEffect(StorePackage pkg) {
        SoundManager.playSound(SoundEffect.BUY);
        Triton.billing.purchase(pkg.itemId);
    }

    protected void setSelectedIndex(int index) {
        // The scroll sound plays only on an actual change. Re-selecting the current item still
        // sets the flag and target.
        if (index != selectedIndex) {
            SoundManager.playSound(SoundEffect.SCROLL);
        }

        selectionChanged = true;
        selectedIndex = index;

        // Guarded because itemSprites is null when there are no items.
        if (getItemCount() > 0) {
            targetScroll = itemSprites[selectedIndex].getX();
        }

        updateReadyButton(index);
    }

    protected ScreenId getNextState() {
        return ScreenId.CURRENT;
    }

    protected ScreenId getPrevState() {
        return ScreenId.CURRENT;
    }

    protected float getItemTop() {
        return 0.0F;
    }

    protected int getItemCount() {
        return 0;
    }

    protected void onMenuDown() {
    }

    protected void onMenuUp() {
    }

    protected final void layoutItem(int index) {
        PairedSprite sprite = itemSprites[index];
        ImageResource type = getItemType(index);

        // Both texture slots get the same ordinal, so the item looks the same pressed and
        // unpressed.
        ScreenLayout.setImage(sprite.getSprite(), type, getItemSpacing());

        sprite.setTextures(type.ordinal(), type.ordinal());
        itemToggles[index].setY(screenHeight * getItemScale());
        updateItemState(index);
    }

    protected float getTextSize() {
        return fontSize;
    }

    protected ImageResource getItemType(int index) {
        return ImageResource.EMPTYIMAGE;
    }

    protected float getItemSpacing() {
        return ScreenLayout.scale;
    }

    /**
     * Inverse of setScrollPosition, measured from getScrollBase. With a base of 50 and the camera
     * at 250, the offset is 200.
     */
    private float getScrollOffset() {
        return screenManager.getCameraX() - getScrollBase();
    }

    protected final void setScrollPosition(float offset) {
        screenManager.setCameraX(getScrollBase() + offset);
    }

    protected float getScrollBase() {
        return 0.0F;
    }

    protected boolean canSelect() {
        return true;
    }

    protected float getItemStride() {
        return 100.0F;
    }

    protected float getMinScroll() {
        return -100000.0F;
    }

    protected float getMaxScroll() {
        return 100000.0F;
    }

    protected boolean isCancelOn() {
        return true;
    }

    protected float getItemScale() {
        return 0.0F;
    }

    protected boolean hasReadyButton() {
        return false;
    }

    public final void refreshItems() {
        for (int i = 0, count = itemToggles.length; i < count; i++) {
            updateItemState(i);
        }
    }

    /**
     * A toggle is shown exactly when isItemEnabled is true for its item. The default returns
     * false, which hides every toggle.
     */
    private void updateItemState(int index) {
        if (isItemEnabled(index)) {
            itemToggles[index].setVisible(true);
        } else {
            itemToggles[index].setVisible(false);
        }
    }

    protected boolean isItemEnabled(int index) {
        return false;
    }

    /**
     * Both labels are created at the origin and then positioned relative to the item. The name's
     * top edge sits 1 unit from the item's bottom, and the detail's bottom edge sits 2 units from
     * its top.
     */
    protected final void addLabeledText(String name, String itemInfo, ScalePulse item) {
        float textSize = fontSize;
        TextLabel nameText = addText(0.0F, 0.0F, name, FontInfo.FI_MYRIAD20BOLD, textSize);
        nameText.setTopEdge(item.getBottom() + 1.0F);
        nameText.setX(item.getX());

        // The detail text is drawn at 70% of the base size; a font size of 1.0 gives 0.7.
        float detailFontSize = textSize * 0.7F;
        TextLabel detailText = addText(0.0F, 0.0F, itemInfo, FontInfo.FI_MYRIAD20BOLD, detailFontSize);
        detailText.enableMultiplyBlend();
        // The detail text takes the alpha of the item's graphic, which needs enableMultiplyBlend
        // first.
        detailText.setAlpha(item.getSprite().getAlpha());
        detailText.setBottomEdge(item.getTop() - 2.0F);
        detailText.setX(item.getX());

        addPendingButton(nameText);
        addPendingButton(detailText);
    }

    /**
     * When the selected item is enabled the ready button takes the store buy textures, otherwise
     * the ready textures. readyButton must have been added whenever hasReadyButton returns true.
     */
    protected final void updateReadyButton(int selection) {
        if (hasReadyButton()) {
            if (isItemEnabled(selection)) {
                readyButton.setTextures(ImageResource.STOREBUYON.ordinal(), ImageResource.STOREBUYOFF.ordinal());
            } else {
                readyButton.setTextures(ImageResource.READYON.ordinal(), ImageResource.READYOFF.ordinal());
            }
        }
    }

    /**
     * Builds the five shared crew sprites with a body speed of 1.2 times the layout scale and
     * scatters them with placeCrew's initial mode.
     */
    protected static void initCrew() {
        float spacing = ScreenLayout.scale;
        crewSprites = new Projectile[5];
        for (int i = 0; i < 5; i++) {
            Projectile cp = ScreenLayout.createProjectile(CrewMember.CREW_VADIM.spinAnims);
            cp.setBodySpeed(1.2F * spacing);
            cp.getBody().setRelative(false);
            crewSprites[i] = cp;
            placeCrew(cp, true);
        }
    }

    /**
     * Queues the shared sprites on this screen and turns on their per-update movement and
     * recycling.
     */
    protected final void activateCrew() {
        crewActive = true;
        for (int i = 0; i < 5; i++) {
            addPendingButton(crewSprites[i]);
        }
    }

    // Initially scatters the sprite over the screen; afterwards respawns it
    // just outside a random screen edge, heading inwards.
    private static void placeCrew(Projectile cp, boolean initial) {
        float width = Viewport.getScreenWidth();
        float height = Viewport.getScreenHeight();
        float halfWidth = Viewport.getHalfScreenWidth();
        float halfHeight = Viewport.getHalfScreenHeight();
        // A quarter of the screen height, used as the spread around the middle of the chosen edge.
        float margin = halfHeight * 0.5F;

        float posX = -100.0F;
        float posY = -100.0F;
        float angle = 0.7853982F;

        if (initial) {
            // On first placement, position and heading are drawn from anywhere on screen and from
            // the full circle.
            posX = RandomUtil.randomFloatBelow(width);
            posY = RandomUtil.randomFloatBelow(height);
            angle = RandomUtil.randomFloatBelow(6.2831855F);
        } else {
            // Each side is paired with a heading around a right-angle multiple pointing inwards,
            // with 0.8 as the spread. For example, the case starting beyond the right edge aims
            // around π, and the one beyond the left edge aims around 0.
            switch (RandomUtil.randomIntBelow(4)) {
                case 0:
                    posX = RandomUtil.randomFloatAround(halfWidth, margin);
                    posY = RandomUtil.randomFloatAround(-100.0F, 50.0F);
                    angle = RandomUtil.randomFloatAround(1.5707964F, 0.8F);
                    break;
                case 1:
                    posX = RandomUtil.randomFloatAround(width + 100.0F, 50.0F);
                    posY = RandomUtil.randomFloatAround(halfHeight, margin);
                    angle = RandomUtil.randomFloatAround(3.1415927F, 0.8F);
                    break;
                case 2:
                    posX = RandomUtil.randomFloatAround(halfWidth, margin);
                    posY = RandomUtil.randomFloatAround(height + 100.0F, 50.0F);
                    angle = RandomUtil.randomFloatAround(4.712389F, 0.8F);
                    break;
                case 3:
                    posX = RandomUtil.randomFloatAround(-100.0F, 50.0F);
                    posY = RandomUtil.randomFloatAround(halfHeight, margin);
                    angle = RandomUtil.randomFloatAround(0.0F, 0.8F);
                    break;
            }
        }

        float speed = RandomUtil.randomFloatAround(45.0F, 20.0F);
        // The body is stopped before relaunching so the old motion does not carry into the new
        // launch.
        cp.stopBody();
        cp.launchWithFlags(DamageSource.OFFODDER, false, false, false, posX, posY, angle, speed, 0L, 0.0F);
    }

    /**
     * When a subclass returns false, releasing the touch neither snaps to an item nor starts
     * easing.
     */
    protected boolean canReturn() {
        return true;
    }
}
