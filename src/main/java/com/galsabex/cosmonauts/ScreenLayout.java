/*
 * Maps an 864x480 design space onto the real screen and builds engine sprites, labels and buttons
 * sized from ImageResource and AnimationType data. initLayout must run first. It sets the static
 * screen size, scale factors and centring offset that the conversion methods read. It also fills
 * the shared animation arrays and creates the one AnimatedSprite through which queueImage and
 * queueAnims pass resources during preloading. Texture ids are passed as enum ordinals, and sprite
 * builders such as buildTextured pass both a resource's own size and that size times a scale.
 */
package com.galsabex.cosmonauts;

import com.galsabex.engine.PairedSprite;
import com.galsabex.engine.ScalePulse;
import com.galsabex.engine.ScrollingSprite;
import com.galsabex.engine.TextLabel;
import com.galsabex.engine.TexturedSprite;
import com.galsabex.engine.ToggleNode;

import java.util.ArrayList;

public final class ScreenLayout {
    private static float screenWidth;
    private static float screenHeight;
    public static float scale;
    private static float halfScale;
    public static float offsetX;
    private static float offsetY;
    private static float scaledWidth;
    private static float scaledHeight;
    private static AnimatedSprite spriteBatch;
    public static AnimationType[] multiplierAnims;
    public static AnimationType[] mineBlinkAnims;
    public static AnimationType[] explosionAnims;
    public static AnimationType[] tbLaserAnims;
    public static AnimationType[] tbClashAnims;
    public static AnimationType[] afterburnerAnims;
    public static AnimationType[] tapAnims;
    public static AnimationType[] emptyAnims;
    public static final char[] emptyText = "".toCharArray();
    public static final char[] noShotsText = "No shots fired".toCharArray();
    private static char[] reflectText = "Reflect!".toCharArray();
    private static char[] orbitingText = "Orbiting!".toCharArray();
    private static char[] healText = "Heal!".toCharArray();
    private static char[] multiplierOneText = "+1 Multiplier!".toCharArray();
    private static char[] multiplierTwoText = "+2 Multiplier!".toCharArray();
    private static char[] burstText = "Burst of speed".toCharArray();
    private static char[] downText = "Down we go!".toCharArray();
    private static char[] iceCloudText = "Ice cloud created".toCharArray();
    private static char[] splitText = "Split".toCharArray();
    private static char[] bombsText = "Bombs away".toCharArray();
    private static char[] singlePlayerText = "Single Player".toCharArray();
    private static char[] multiPlayerText = "Multi Player".toCharArray();
    private static char[] howToPlayText = "How to Play".toCharArray();
    private static char[] returnToMenuText = "Return to Menu".toCharArray();
    private static char[] fireText = "Fire".toCharArray();
    private static char[] cancelText = "Cancel".toCharArray();
    private static char[] emptyGameText = "Empty Game".toCharArray();
    private static char[] testText = "test".toCharArray();
    private static char[] gameAgainstText = "Game Against ".toCharArray();
    private static char[] readyToShootText = "Ready to shoot".toCharArray();
    private static char[] waitingForOpponentText = "Waiting for opponent to fire".toCharArray();
    private static char[] gameCompletedText = "Game completed".toCharArray();
    private static char[] roundText = "Round ".toCharArray();
    private static char[] searchingText = "Searching for an opponent".toCharArray();

    public static void initLayout(float width, float height) {
        // Scale factors relative to the 864x480 design resolution
        float scaleX = height / 480.0f;
        // halfScale is height/240, twice scale, so scaledHeight comes to 1.8 times the screen
        // height.
        float scaleY = height / 240.0f;
        screenWidth = width;
        screenHeight = height;
        scale = scaleX;
        halfScale = scaleY;
        scaledWidth = 864.0f * scaleX;
        scaledHeight = 432.0f * scaleY;
        // offsetX centres the design width on the screen: on an 800x480 screen scale is 1,
        // scaledWidth is 864 and offsetX is -32, so 32 pixels of design space fall off each side;
        // a wider screen gives a positive offset.
        offsetX = -(scaledWidth - width) / 2.0f;
        offsetY = -(scaledHeight - width) / 2.0f;
        multiplierAnims = new AnimationType[] { AnimationType.MULTIPLIER };
        mineBlinkAnims = new AnimationType[] { AnimationType.MINEBLINK };
        emptyAnims = new AnimationType[] { AnimationType.EMPTYANIM };
        explosionAnims = new AnimationType[] { AnimationType.MINEEXPLOSION,
                AnimationType.POWERUP, AnimationType.HEALTHPOWERUP,
                AnimationType.EXPLOSION1, AnimationType.DEFLECTEXPLODE,
                AnimationType.ASTEROIDEXPLOSION, AnimationType.EXPLOSION1,
                AnimationType.BEAREXPLOSIONANIM,
                AnimationType.ELECTRICEXPLOSIONANIM };
        tbLaserAnims = new AnimationType[] { AnimationType.TBLASER };
        tbClashAnims = new AnimationType[] { AnimationType.TBCLASH };
        afterburnerAnims = new AnimationType[] { AnimationType.AFTERBURNER,
                AnimationType.AFTERBURNERDOG };
        tapAnims = new AnimationType[] { AnimationType.TAPRED,
                AnimationType.TAPTRI, AnimationType.TAPDOG,
                AnimationType.GLOBALMULT3, AnimationType.GLOBALMULT3,
                AnimationType.GLOBALMULT3 };
        // Created last; queueImage and queueAnims dereference it, so calling them before
        // initLayout throws a NullPointerException.
        spriteBatch = createAnimated(false, false, ImageResource.EMPTYIMAGE);
    }

    /**
     * Sends the cancel button images, then every mode's spin animations, portrait animations and
     * image, then every card's image through the shared sprite.
     */
    public static void preloadImages() {
        queueImage(ImageResource.CANCELON);
        queueImage(ImageResource.CANCELOFF);
        for (int i = 0; i < ItemRegistry.modes.length; i++) {
            queueAnims(ItemRegistry.modes[i].spinAnims);
            queueAnims(ItemRegistry.modes[i].portraitAnims);
            queueImage(ItemRegistry.modes[i].image);
        }
        for (int i = 0; i < ItemRegistry.cards.length; i++) {
            queueImage(ItemRegistry.cards[i].itemKey);
        }
    }

    /**
     * Same pattern for the in-game HUD: asteroid, mine blink and ice cloud animations, the health
     * bar frame and its four colours, the win and lose signs, and again every card image.
     */
    public static void preloadHudImages() {
        queueImage(ImageResource.ASTEROIDSMALL);
        queueAnims(mineBlinkAnims);
        queueAnims(MapTrigger.MT_ICECLOUD.animations);
        queueImage(ImageResource.HPBARFRAME);
        queueImage(ImageResource.HPBARGREEN);
        queueImage(ImageResource.HPBARORANGE);
        queueImage(ImageResource.HPBARRED);
        queueImage(ImageResource.HPBARYELLOW);
        queueImage(ImageResource.WINSIGN);
        queueImage(ImageResource.LOSESIGN);
        for (int i = 0; i < ItemRegistry.cards.length; i++) {
            queueImage(ItemRegistry.cards[i].itemKey);
        }
    }

    /**
     * Works only through the single spriteBatch sprite, identifying the image by its ordinal.
     */
    public static void queueImage(ImageResource sp) {
        spriteBatch.setTextureId(sp.ordinal());
    }

    public static void queueAnims(AnimationType[] types) {
        spriteBatch.setAnimations(types);
    }

    /**
     * A normalized 0 maps to offsetX and 1 maps to offsetX plus scaledWidth; in the 800x480
     * example, 0.5 gives 432 - 32 = 400, the screen centre.
     */
    public static float toScreenX(float normalized) {
        return normalized * scaledWidth + offsetX;
    }

    /**
     * Design x 432 becomes 0.5 and then 400 on an 800x480 screen.
     */
    public static float designXToScreenX(float designX) {
        return toScreenX(designX / 864.0f);
    }

    /**
     * Scales by screenHeight/480 with no offset, so it suits sizes and distances: 60 design units
     * on a 720-high screen give 90 pixels.
     */
    public static float toScreenWidth(float designWidth) {
        return designWidth / 480.0f * screenHeight;
    }

    /**
     * Scales by screenWidth/864 with no offset: 20 design units on an 800-wide screen give about
     * 18.5 pixels.
     */
    public static float toScreenHeight(float designHeight) {
        return designHeight / 864.0f * screenWidth;
    }

    public static ScalePulse createPulse(boolean clickable, float width, float height, ImageResource image, float scale) {
        // width and height fill buildTextured's x and y slots; the sprite is visible, and
        // ScalePulse receives the same ordinal twice.
        TexturedSprite sprite = buildTextured(true, clickable, width, height, image, scale);
        return new ScalePulse(image.ordinal(), image.ordinal(), sprite);
    }

    public static PairedSprite createPaired(boolean clickable, float width, float height, ImageResource imageA, ImageResource imageB, float scale) {
        // The sprite starts on imageB's texture while both ordinals go to PairedSprite; width and
        // height again fill the x and y slots.
        TexturedSprite sprite = buildTextured(true, clickable, width, height, imageB, scale);
        return new PairedSprite(imageA.ordinal(), imageB.ordinal(), sprite);
    }

    public static PairedSprite createPaired(float width, float height, ImageResource imageA, ImageResource imageB) {
        return createPaired(true, width, height, imageA, imageB, 1.0f);
    }

    public static TexturedSprite createTextured(boolean visible, boolean clickable, float x, float y, ImageResource image) {
        return createTextured(visible, clickable, x, y, image, 1.0f);
    }

    public static TexturedSprite createTextured(boolean visible, boolean clickable, float x, float y, ImageResource image, float scale) {
        return buildTextured(visible, clickable, x, y, image, scale);
    }

    /**
     * The texture index is the image's enum ordinal, so reordering ImageResource changes which
     * texture every sprite draws.
     */
    private static TexturedSprite buildTextured(boolean flag1, boolean flag2, float x, float y, ImageResource image, float scale) {
        float width = image.width;
        float height = image.height;
        int texture = image.ordinal();
        // The drawn size is the image size times scale: a 100x40 image at scale 1.5 gives 150x60,
        // and the unscaled 100x40 is passed alongside it.
        float scaleX = width * scale * 1.0f;
        float scaleY = height * scale * 1.0f;
        return new TexturedSprite(flag1, flag2, x, y, width, height, scaleX, scaleY, texture);
    }

    public static ShipRenderer createShipRenderer(float width, float height, ImageResource image, float scale) {
        float originalWidth = image.width;
        float originalHeight = image.height;
        int texture = image.ordinal();
        // Only the drawn size is scaled; width and height are passed through as given.
        float scaleX = originalWidth * scale;
        float scaleY = originalHeight * scale;
        return new ShipRenderer(width, height, originalWidth, originalHeight, scaleX, scaleY, texture);
    }

    public static Projectile createProjectile(ImageResource image) {
        float width = image.width;
        float height = image.height;
        return new Projectile(width, height, image);
    }

    public static Projectile createProjectile(AnimationType[] animations) {
        // The size comes from the first animation's frame, so an empty array throws
        // ArrayIndexOutOfBoundsException.
        float width = animations[0].frameWidth;
        float height = animations[0].frameHeight;
        return new Projectile(width, height, animations);
    }

    public static AnimatedSprite createAnimated(boolean visible, boolean clickable, float x, float y, AnimationType[] animations) {
        return createAnimated(visible, clickable, x, y, animations, 1.0f);
    }

    public static AnimatedSprite createAnimated(boolean visible, boolean clickable, ImageResource image) {
        return new AnimatedSprite(visible, clickable, image.width, image.height, image);
    }

    public static AnimatedSprite createAnimated(boolean visible, boolean clickable, float x, float y, AnimationType[] animations, float scale) {
        // As with createProjectile, the first animation sets the size for the whole set, here
        // multiplied by scale.
        float originalWidth = animations[0].frameWidth;
        float originalHeight = animations[0].frameHeight;
        return new AnimatedSprite(visible, clickable, x, y, originalWidth, originalHeight, originalWidth * scale, originalHeight * scale, animations);
    }

    public static TextLabel createLabel(boolean clickable, boolean visible, float x, float y, char[] text, FontInfo font) {
        // Copies the font's texture ordinal, glyph data, size and spacing into the label; no scale
        // is applied here.
        return new TextLabel(clickable, visible, x, y, text, font.font.ordinal(), font.charWidths, font.glyphBuffer, font.glyphTable, font.size, font.spacing);
    }

    public static TextLabel createLabel(boolean clickable, boolean visible, float x, float y, char[] text, float scale) {
        return createLabel(clickable, visible, x, y, text, FontInfo.FI_MYRIAD20BOLD, scale);
    }

    public static TextLabel createLabel(boolean clickable, boolean visible, float x, float y, char[] text, FontInfo font, float scale) {
        TextLabel label = createLabel(clickable, visible, x, y, text, font);
        label.setScale(scale);
        return label;
    }

    public static TextLabel createLabel(boolean clickable, boolean visible, float y, char[] text) {
        // x is fixed at 0, and the font is FI_MYRIAD20BOLD, the same default used by the scaled
        // overload above.
        return createLabel(clickable, visible, 0.0f, y, text, FontInfo.FI_MYRIAD20BOLD);
    }

    public static void setImage(TexturedSprite sprite, ImageResource image, float scale) {
        float width = image.width;
        float height = image.height;
        sprite.setTextureId(image.ordinal());
        // setRegion receives both the unscaled and the scaled size, unlike the overload below,
        // which only calls setSize with the unscaled size.
        sprite.setRegion(width, height, width * scale, height * scale);
    }

    public static void setImage(TexturedSprite sprite, ImageResource image) {
        sprite.setTextureId(image.ordinal());
        sprite.setSize(image.width, image.height);
    }

    public static void setAnimation(AnimatedSprite sprite, AnimationType[] animations, float scale) {
        // The texture and size come from the first frame of the first animation, so
        // animations[0].frames must be non-empty.
        setImage(sprite, animations[0].frames[0], scale);
        sprite.setAnimations(animations);
    }

    public static void setAnimation(AnimatedSprite sprite, AnimationType[] animations) {
        setAnimation(sprite, animations, 1.0f);
    }

    public static void setLabelFont(TextLabel label, FontInfo font) {
        // Swaps the font texture and glyph data but, unlike createLabel, does not pass font.size.
        label.setTexture(font.font.ordinal(), font.charWidths, font.glyphBuffer, font.glyphTable, font.spacing);
    }

    public static ScrollingSprite createScrollingSprite(ImageResource image) {
        // Reads the current global scale, so it must run after initLayout; the sprite starts
        // hidden at 0,0 with tiling and zoom of 1 and speed 1.
        float scale = ScreenLayout.scale;
        ScrollingSprite sprite = new ScrollingSprite();
        configureScrolling(sprite, image, false, 0.0f, 0.0f, scale, 1.0f, 1.0f, 1.0f, 1);
        return sprite;
    }

    public static void configureScrolling(ScrollingSprite sprite, ImageResource image, boolean visible, float x, float y, float scale, float tileX, float tileY, float zoom, int speed) {
        float width = image.width;
        float height = image.height;
        int texture = image.ordinal();
        float scaledWidth = width * scale;
        float scaledHeight = height * scale;
        sprite.configure(visible, texture, x, y, scaledWidth, scaledHeight, width, height, tileX, tileY, zoom, speed, screenWidth, screenHeight);
    }

    public static ToggleNode createToggle(ImageResource imageA, ImageResource imageB, float width, float height, float scale) {
        // The sprite is visible and not clickable; width and height fill the x and y slots, and
        // the sprite starts on imageB.
        TexturedSprite sprite = createTextured(true, false, width, height, imageB, scale);
        return new ToggleNode(imageA.ordinal(), imageB.ordinal(), sprite);
    }

    public static PairedSprite createBackButton() {
        // On an 800x480 screen top is about 18.5 and left is 60; they go into the x and y slots,
        // and top is then also set as the left edge.
        float top = toScreenHeight(20.0f);
        float left = toScreenWidth(60.0f);
        PairedSprite button = createPaired(false, top, left, ImageResource.BACKON, ImageResource.BACKOFF, scale);
        button.setLeft(top);
        return button;
    }

    public static PairedSprite createReadyButton() {
        // 844 of 864 design units is 20 units from the right: on an 800-wide screen top is about
        // 781.5 and becomes the right edge. right (77 pixels at height 480) fills the y slot.
        float top = toScreenHeight(844.0f);
        float right = toScreenWidth(77.0f);
        PairedSprite button = createPaired(false, 0.0f, right, ImageResource.READYON, ImageResource.READYOFF, scale);
        button.setRight(top);
        return button;
    }

    public static SegmentedSprite createSegmented(boolean visible, boolean clickable, ArrayList images, float width, float height) {
        // The ArrayList is raw and is passed straight to SegmentedSprite.
        return new SegmentedSprite(visible, clickable, images, width, height);
    }

    public static TexturedSprite createBackdrop(float alpha) {
        // Covers design rows 0 to 480, the full screen height, and replaces createFade's alpha of
        // 0.5 with the given one.
        TexturedSprite sprite = createFade(0.0f, 480.0f);
        sprite.setAlpha(alpha);
        return sprite;
    }

    public static TexturedSprite createFade(float top, float height) {
        // BLACK is stretched to the full screen width and to toScreenWidth(height) tall, with its
        // top at toScreenWidth(top); a height of 480 on a 480-high screen spans all 480 pixels.
        TexturedSprite sprite = createTextured(true, false, 0.0f, 0.0f, ImageResource.BLACK);
        sprite.setAlpha(0.5f);
        sprite.setScaleX(screenWidth);
        sprite.setScaleY(toScreenWidth(height));
        sprite.setLeftEdge(0.0f);
        sprite.setTopEdge(toScreenWidth(top));
        return sprite;
    }
}
