/*
 * Holds a vertical list of FriendSlot rows and draws them all with one shared transform. addItem
 * stacks each new slot stepY below the previous one at a fixed x and z. draw skips everything
 * while the strip is hidden.
 */
package com.galsabex.cosmonauts;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import com.galsabex.engine.Drawable;

public final class ItemStrip implements Drawable
{
    private float startX;
    private float stepY;
    private float startZ;
    /**
     * Raw list that only ever receives FriendSlot objects, so getItem and draw cast each element
     * back.
     */
    private ArrayList items;
    private boolean visible;
    
    public ItemStrip(final float startX, final float stepY, final float startZ) {
        this.startX = startX;
        this.stepY = stepY;
        this.startZ = startZ;
        this.items = new ArrayList();
        this.visible = true;
    }
    
    public final FriendSlot getItem(final int index) {
        return (FriendSlot) this.items.get(index);
    }
    
    public final int getCount() {
        return this.items.size();
    }
    
    public final FriendSlot addItem() {
        final int itemCount = this.items.size();
        float startY;
        if (itemCount > 0) {
            // Stacks downward from the last slot's bar, so with stepY 40 the slots sit at y 0, -40
            // and -80.
            startY = ((FriendSlot) this.items.get(itemCount - 1)).slotBar.getY() - this.stepY;
        }
        else {
            startY = 0.0f;
        }
        final FriendSlot slot = new FriendSlot(this.startX, startY, this.startZ);
        this.items.add(slot);
        return slot;
    }
    
    @Override
    public final void draw(final GL10 gl, final float localX, final float localY, final float angleDegrees, final float scaleX, final float scaleY) {
        if (!this.visible) {
            return;
        }
        // Every slot receives the same position, angle and scale the strip itself was drawn with.
        for (int i = 0, itemCount = this.items.size(); i < itemCount; ++i) {
            ((FriendSlot)this.items.get(i)).draw(gl, localX, localY, angleDegrees, scaleX, scaleY);
        }
    }
}
