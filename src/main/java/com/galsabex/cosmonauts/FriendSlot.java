package com.galsabex.cosmonauts;

import com.galsabex.engine.Drawable;
import com.galsabex.engine.PairedSprite;
import com.galsabex.engine.TextLabel;
import com.galsabex.engine.TexturedSprite;
import com.galsabex.engine.Touchable;

import javax.microedition.khronos.opengles.GL10;

/**
 * One row in the friends list: bar, challenge button and label.
 */
public final class FriendSlot implements Touchable, Drawable
{ 
    protected TexturedSprite slotBar;
    private PairedSprite challengeBar;
    private TextLabel label;        
    private boolean enabled;
    
    public FriendSlot(float left, float bottom, float fullWidth)
    {
        // Add a friends slot (empty by default for creation of update friends list)
        final ImageResource si = ImageResource.FRIENDBAREMPTY;
        // Scales the empty bar image across the full width. For example, a width of 400 over a 200
        // pixel image gives 2.
        final float xScale = fullWidth / si.width;
        this.slotBar = ScreenLayout.createTextured(true, true, 0f, bottom, si, xScale);
        this.slotBar.setLeftEdge(left);
        this.slotBar.disableAnimation();
        
        // slot for basic challenge     
        this.challengeBar = ScreenLayout.createPaired(true, 0, bottom, ImageResource.FRIENDCHALLENGEON, ImageResource.FRIENDCHALLENGE, xScale);
        // Places the challenge button on top of the bar.
        this.challengeBar.getSprite().copyPositionFrom(this.slotBar);
        this.challengeBar.getSprite().disableAnimation();

        // Starts with empty text until updateSlot sets a label.
        this.label = ScreenLayout.createLabel(true, true, 0.0f, ScreenLayout.emptyText);
        this.label.disableAnimation();
        this.enabled = true;
    }
    
    @Override
    public final boolean hitTest(float px, float py, float viewWidth, float viewHeight, float zoomLevel) 
    {
        // A disabled slot never reports a hit; otherwise either the bar or the button counts.
        return this.enabled ? this.slotBar.hitTest(px, py, viewWidth, viewHeight, zoomLevel) || this.challengeBar.hitTest(px, py, viewWidth, viewHeight, zoomLevel) : false;
    }

    @Override
    public final void onPress() 
    {
        // Delegate input registration to the sub-objects
        this.challengeBar.onPress();
    }

    @Override
    public final void onRelease() 
    {
        // Delegate input registration to the sub-objects
        this.challengeBar.onRelease();
    }

    @Override
    public final void onCancel() 
    {
        // Delegate input registration to the sub-objects
        this.challengeBar.onCancel();
    }

    @Override
    public final void resetHit() 
    {
        this.challengeBar.resetHit();
    }

    @Override
    public final void draw(GL10 gl, float left, float bottom, float viewWidth, float viewHeight, float backgroundZoomLevel)
    {
        // Draws only when enabled and when the bar is not outside the view rectangle, so skipped
        // slots draw nothing.
        if (this.enabled && !this.slotBar.isOutsideRect(left, bottom, viewWidth, viewHeight))
        {        
            this.slotBar.draw(gl, left, bottom, viewWidth, viewHeight, backgroundZoomLevel);
            this.challengeBar.draw(gl, left, bottom, viewWidth, viewHeight, backgroundZoomLevel);
            this.label.draw(gl, left, bottom, viewWidth, viewHeight, backgroundZoomLevel);
        }
    }
    
    public final void setEnabled(boolean enable)
    {
        this.enabled = enable;
    }
    
    public final boolean isEnabled()
    {
        return this.enabled;
    }
    
    // Update the bar, challenge button and label for an empty or a filled slot
    public final void updateSlot(boolean empty, boolean bonus)
    {
        if (empty)
        {
            // Challenge button appears inactive
            final int grayImageId = ImageResource.FRIENDCHALLENGEGRAY.ordinal();
            // The same gray image for both states, so pressing shows no change.
            this.challengeBar.setTextures(grayImageId, grayImageId);
            
            this.label.setColor(1, 1, 1, 1);            
            
            // Set the graphic for the slot
            if (bonus)
            {
                // Bonus slot
                this.slotBar.setTextureId(ImageResource.FRIENDBARBONUS.ordinal());
                
                setLabelText("ADD A FRIEND - BONUS SLOT");
            }
            else
            {
                // Standard slot
                this.slotBar.setTextureId(ImageResource.FRIENDBAREMPTY.ordinal());        
                
                setLabelText("ADD A FRIEND");
            }
        }
        else
        {
            // Dark label for a filled slot
            this.label.setColor(0,0,0,1);

            // Challenge button appears active
            this.challengeBar.setTextures(ImageResource.FRIENDCHALLENGEON.ordinal(), ImageResource.FRIENDCHALLENGE.ordinal());

            // Active / loaded slot
            this.slotBar.setTextureId(ImageResource.FRIENDBARPLAYER.ordinal());
        }
    }
    
    public final void setLabelText(String labelText)
    {
        final char[] text = labelText.toCharArray();
        
        // Calculate shrink factor to fit text
        float xScale;
        // Text may take up to three quarters of the bar width.
        float desiredWidth = slotBar.getFullWidth() * 0.75f;     
        
        // Set the text in the friend slot
        label.setText(text);
        // Text is set before measuring, since the scale depends on its unscaled width.
        xScale = desiredWidth/label.getFullWidth();        
        // Capped at 0.8 so short text is not enlarged. For example, 300 of desired width over 500
        // of text gives 0.6, but over 250 gives 0.8.
        if (xScale > 0.8f) xScale = 0.8f;   
        label.setScale(xScale);

        // Position the label in correct spot
        label.setLeftEdge(slotBar.xAtFraction(0.12f));
        label.setY(slotBar.getY());
    }    
}
