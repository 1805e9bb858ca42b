/*
 * Builds a level-select tile: a planet sprite wrapped in a pulse effect, a text label over it and
 * three star sprites near its top. Everything is created at the origin, and updateLayout then
 * places the label and stars relative to the planet's sprite. setLevelState swaps the star and
 * planet textures and shows or hides the label, and isReady reads that visibility back. The
 * enabled flag stays false until setEnabled(true) and gates both drawing and hit testing.
 */
package com.galsabex.cosmonauts;

import com.galsabex.engine.Drawable;
import com.galsabex.engine.ScalePulse;
import com.galsabex.engine.TexturedSprite;
import com.galsabex.engine.TextLabel;
import com.galsabex.engine.Touchable;

import javax.microedition.khronos.opengles.GL10;

public final class PlanetLevelScreen implements Touchable, Drawable
{
    /**
     * Receives every touch callback and supplies the sprite that updateLayout measures against.
     */
    private ScalePulse         scene;

    private ShipRenderer       planet;
    private TextLabel          backdrop;
    private TexturedSprite     starLeft;
    private TexturedSprite     starMiddle;
    private TexturedSprite     starRight;

    private boolean            enabled;

    public PlanetLevelScreen(int planetBackdropTextIntValue)
    {
        float scale = ScreenLayout.scale;

        planet = ScreenLayout.createShipRenderer(0.0f, 0.0f, ImageResource.LEVELUIPLANET, 0.9f * scale);
        planet.useSlowSmoothing();

        // The same texture id is passed twice here; setLevelState later overwrites both through
        // setTextures.
        scene = new ScalePulse(ImageResource.LEVELUIPLANET.ordinal(), ImageResource.LEVELUIPLANET.ordinal(),
            planet);

        backdrop = ScreenLayout.createLabel(true, false, 0f, 0f, ScreenLayout.emptyText,
            FontInfo.FI_CUSTOMBLACK, scale);
        // The label's text is set once from the constructor argument and is never changed
        // afterwards.
        backdrop.setTextInt(planetBackdropTextIntValue);

        starLeft = ScreenLayout.createTextured(true, false, 0.0f, 0.0f, ImageResource.LEVELUISTAROFF, scale);
        starMiddle = ScreenLayout.createTextured(true, false, 0.0f, 0.0f, ImageResource.LEVELUISTAROFF, scale);
        starRight = ScreenLayout.createTextured(true, false, 0.0f, 0.0f, ImageResource.LEVELUISTAROFF, scale);

        // -1 takes the default branch: all stars are off, the alternate planet texture is used and
        // the label is hidden, so isReady returns false until a state from 0 to 3 is set.
        setLevelState(-1);

        enabled = false;
    }

    public final void updateLayout(float ax, float ay)
    {
        scene.setX(ax);
        scene.setY(ay);
        
        // The fraction lookups read the sprite after the scene has moved, so the setX/setY calls
        // above must come first.
        TexturedSprite moon = scene.getSprite();

        float y = moon.yAtFraction(0.55f);

        backdrop.setX(ax);
        backdrop.setY(y);

        // The stars sit at 0.1, 0.5 and 0.9 of the sprite's width. The two side stars share the
        // 0.16 height fraction, and the middle star uses 0.01.
        float xl = moon.xAtFraction(0.1f);
        y = moon.yAtFraction(0.16f);
        starLeft.setX(xl);
        starLeft.setY(y);

        float xm = moon.xAtFraction(0.5f);
        y = moon.yAtFraction(0.01f);
        starMiddle.setX(xm);
        starMiddle.setY(y);

        float xr = moon.xAtFraction(0.9f);
        y = moon.yAtFraction(0.16f);
        starRight.setX(xr);
        starRight.setY(y);
    }

    // levelState is the number of stars earned (0-3); any other value shows the locked planet
    public final void setLevelState(int levelState)
    {
        // Stars light from left to right. For example, 2 turns the left and middle stars on and
        // the right star off, and every case from 0 to 3 keeps the standard planet texture and
        // shows the label.
        switch (levelState)
        {
            case 3:
                starLeft.setTextureId(ImageResource.LEVELUISTARON.ordinal());
                starMiddle.setTextureId(ImageResource.LEVELUISTARON.ordinal());
                starRight.setTextureId(ImageResource.LEVELUISTARON.ordinal());

                scene.setTextures(ImageResource.LEVELUIPLANET.ordinal(), ImageResource.LEVELUIPLANET.ordinal());
                backdrop.setVisible(true);
                break;

            case 2:
                starLeft.setTextureId(ImageResource.LEVELUISTARON.ordinal());
                starMiddle.setTextureId(ImageResource.LEVELUISTARON.ordinal());
                starRight.setTextureId(ImageResource.LEVELUISTAROFF.ordinal());

                scene.setTextures(ImageResource.LEVELUIPLANET.ordinal(), ImageResource.LEVELUIPLANET.ordinal());
                backdrop.setVisible(true);
                break;

            case 1:
                starLeft.setTextureId(ImageResource.LEVELUISTARON.ordinal());
                starMiddle.setTextureId(ImageResource.LEVELUISTAROFF.ordinal());
                starRight.setTextureId(ImageResource.LEVELUISTAROFF.ordinal());

                scene.setTextures(ImageResource.LEVELUIPLANET.ordinal(), ImageResource.LEVELUIPLANET.ordinal());
                backdrop.setVisible(true);
                break;

            case 0:
                starLeft.setTextureId(ImageResource.LEVELUISTAROFF.ordinal());
                starMiddle.setTextureId(ImageResource.LEVELUISTAROFF.ordinal());
                starRight.setTextureId(ImageResource.LEVELUISTAROFF.ordinal());

                scene.setTextures(ImageResource.LEVELUIPLANET.ordinal(), ImageResource.LEVELUIPLANET.ordinal());
                backdrop.setVisible(true);
                break;

            // Catches -1, negatives and any value above 3.
            default:
                starLeft.setTextureId(ImageResource.LEVELUISTAROFF.ordinal());
                starMiddle.setTextureId(ImageResource.LEVELUISTAROFF.ordinal());
                starRight.setTextureId(ImageResource.LEVELUISTAROFF.ordinal());

                scene.setTextures(ImageResource.LEVELUIPLANET2.ordinal(), ImageResource.LEVELUIPLANET2.ordinal());
                backdrop.setVisible(false);
                break;
        }
    }

    @Override
    public final boolean hitTest(float x, float y, float ax, float ay, float scale)
    {
        // While disabled, this returns false without asking the scene.
        return enabled ? scene.hitTest(x, y, ax, ay, scale) : false;
    }

    @Override
    public final void onPress()
    {
        // Forwarded even when disabled; only hitTest and draw check the flag.
        scene.onPress();
    }

    @Override
    public final void onRelease()
    {
        scene.onRelease();
    }

    @Override
    public final void onCancel()
    {
        scene.onCancel();
    }

    @Override
    public final void resetHit()
    {
        scene.resetHit();
    }

    @Override
    public final void draw(GL10 gl, float r, float g, float b, float a, float scale)
    {
        // The planet is drawn first so that the label and stars render over it.
        if (enabled)
        {
            scene.draw(gl, r, g, b, a, scale);

            backdrop.draw(gl, r, g, b, a, scale);
            starLeft.draw(gl, r, g, b, a, scale);
            starMiddle.draw(gl, r, g, b, a, scale);
            starRight.draw(gl, r, g, b, a, scale);
        }
    }

    public final void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public final void setPlanetActive(boolean active)
    {
        // Toggles animation on the renderer that the scene wraps.
        planet.setAnimated(active);
    }

    public final boolean isReady()
    {
        // Only the default branch of setLevelState hides the label, so this is true exactly when
        // the last level state was between 0 and 3.
        return backdrop.isVisible();
    }
}
