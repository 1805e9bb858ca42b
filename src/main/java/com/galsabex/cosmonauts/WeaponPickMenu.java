/*
 * Lets the player assign a weapon to each of four mount slots on the current ship, choosing from a
 * scrolling row of seven weapons supplied through ItemSelectScreen. show reloads the level limit,
 * ship, map image and current loadout from ItemRegistry, then selects slot
 * ItemRegistry.selectionA. Tapping a slot sprite records that slot in lastSelc and moves the
 * marquee onto it, and each item choice writes its weapon into that slot of the working
 * weaponLoadout array. getNextState checks the loadout and only then copies it back with
 * ItemRegistry.setTier.
 */
package com.galsabex.cosmonauts;

import com.galsabex.engine.SceneListener;
import com.galsabex.engine.Node;
import com.galsabex.engine.TextLabel;
import com.galsabex.engine.TexturedSprite;
import com.galsabex.engine.Touchable;

public final class WeaponPickMenu extends ItemSelectScreen {
   /**
    * Receives the map image through onTouchUp each time the screen is shown.
    */
   private SceneListener host;
   /**
    * Index into each weapon's sprites array that picks the look for the current level limit.
    */
   private int eliteFlag;
   /**
    * Scale applied to the ship image and the mount positions; it is 1.0 until show sets it from
    * fontSize.
    */
   private float powerupPulse;
   private AnimatedSprite marquee;
   /**
    * Four slot buttons, one per weapon mount, whose array index is the slot number.
    */
   private Node[] weaponSlotSprites;
   private TexturedSprite mapBackground;
   /**
    * Working copy of the four slot weapons; ItemRegistry is updated from it only in getNextState.
    */
   private WeaponType[] weaponLoadout;
   /**
    * Touches must lie above this Y line to select an item; it is compared with TouchInput's
    * bottom-up Y.
    */
   private float weapPickX1_bar;
   /**
    * Frame blocks drawn behind the seven items.
    */
   private TexturedSprite[] weaponSet2;
   /**
    * Lit block that is moved onto the selected item.
    */
   private TexturedSprite selGun;
   private TextLabel i_hint;
   /**
    * Scroll base, equal to centerX minus the design width 417 converted to screen units.
    */
   private float screen_width;
   /**
    * Slot that the next item choice writes to.
    */
   private int lastSelc;


    public WeaponPickMenu(Viewport v, SceneListener parent) {
        super(v, "WeaponManager");
        this.host = parent;
        this.eliteFlag = ItemRegistry.getCurrentLevelLimit();
        this.powerupPulse = 1.0F;
        AnimationType[] marqueeAnimations = new AnimationType[]{AnimationType.PICKWEAPONMARQEE};
        this.addImage(ImageResource.MAINMENUBACK);
        this.activateCrew();
        this.marquee = ScreenLayout.createAnimated(true, false, 0.0F, 0.0F, marqueeAnimations);
        this.marquee.setScale(this.fontSize * 0.8F);
        this.addPendingButton(this.marquee);
        this.weaponSlotSprites = new Node[4];

        // Slot sprites start blank, and placeWeaponSprite gives them their images once show has
        // loaded the loadout.
        for(int slot = 0; slot < 4; ++slot) {
            TexturedSprite slotImage = ScreenLayout.createTextured(true, false, 0.0F, 0.0F, ImageResource.EMPTYIMAGE, this.fontSize);
            Node slotButton = new Node(slotImage);
            this.weaponSlotSprites[slot] = slotButton;
            this.addPendingButton(slotButton);
            this.addButton(slotButton, UiEvent.WEAPONSLOT);
        }

        this.mapBackground = ScreenLayout.createTextured(true, false, Viewport.scaledWidth(0.4F), 0.0F, ImageResource.EMPTYIMAGE);
        this.addPendingButton(this.mapBackground);
        this.weaponLoadout = new WeaponType[4];
        float rightInset = ScreenLayout.designXToScreenX(417.0F) ;
        this.screen_width = this.centerX - rightInset;
        this.weaponSet2 = new TexturedSprite[7];

        int blockIndex;
        for(blockIndex = 0; blockIndex < 7; ++blockIndex) {
            TexturedSprite block = ScreenLayout.createTextured(true, true, 0.0F, 0.0F, ImageResource.GUNBLOCK, this.fontSize);
            this.weaponSet2[blockIndex] = block;
            this.addPendingButton(block);
        }

        this.selGun = ScreenLayout.createTextured(true, true, 0.0F, 0.0F, ImageResource.GUNBLOCKLIT, this.fontSize);
        this.addPendingButton(this.selGun);
        // addItems creates itemSprites, so the block-positioning loop below has to follow it.
        this.addItems(ImageResource.BUYLOCK);

        // Each block takes the top-left corner of its item sprite.
        for(blockIndex = 0; blockIndex < 7; ++blockIndex) {
            this.weaponSet2[blockIndex].setX(this.itemSprites[blockIndex].getLeft());
            this.weaponSet2[blockIndex].setY(this.itemSprites[blockIndex].getTop());
        }

        this.addBackButton();
        this.addReadyButton();
        this.i_hint = ScreenLayout.createLabel(true, false, Viewport.getHalfScreenWidth(), ScreenLayout.toScreenWidth(348.0F), ScreenLayout.emptyText, this.fontSize);
        this.addPendingButton(this.i_hint);
        this.finishLayout();
        this.weapPickX1_bar = ScreenLayout.toScreenWidth(350.0F) ;
    }

    /**
     * Changes only which slot is being edited; the loadout itself stays untouched until
     * setSelectedIndex runs.
     */
    private void updateItemState(int newItem) {
        this.lastSelc = newItem;
        TexturedSprite slotSprite = this.weaponSlotSprites[newItem].getSprite();
        this.marquee.setX(slotSprite.getX());
        this.marquee.setY(slotSprite.getY());
    }

    // Places the weapon of the given slot on its mount point of the ship image.
    private void placeWeaponSprite(int slot) {
        ShipType ship = ItemRegistry.getWorld();
        float left = this.mapBackground.getLeft();
        float top = this.mapBackground.getTop();
        // Mount offsets from ShipType are scaled like the ship image; for example, left 100,
        // xPositions 40 and scale 2 give x 180.
        float x = left + ship.xPositions[slot] * this.powerupPulse;
        float y = ship.yPositions[slot] * this.powerupPulse + top;
        TexturedSprite slotSprite = this.weaponSlotSprites[slot].getSprite();
        // eliteFlag picks the weapon look that matches the level limit.
        WeaponType2 look = this.weaponLoadout[slot].sprites[this.eliteFlag];
        float scale = this.powerupPulse * 1.0F;
        ScreenLayout.setImage(slotSprite, look.portraitImage, scale);
        slotSprite.placeX(x, look.width * scale);
        slotSprite.setTopEdge(y);
    }

    @Override
    protected final ScreenId getPrevState() {
        return OptionsManager.resolveScreen(ScreenId.SHIPMENU);
    }

    @Override
    public final void show() {
        super.show();
        // The level limit is reread on each show so that item images and slot looks match its
        // current value.
        this.eliteFlag = ItemRegistry.getCurrentLevelLimit();

        // All seven items are laid out after the limit is known, because getItemType depends on
        // eliteFlag.
        for(int item = 0; item < 7; ++item) {
            this.layoutItem(item);
        }

        ShipType ship = ItemRegistry.getWorld();
        ImageResource background = ItemRegistry.getCurrentMap();
        this.host.onTouchUp(background);
        // The scale is set before the map and slot sprites use it.
        this.powerupPulse = this.fontSize * 1.35F;
        ScreenLayout.setImage(this.mapBackground, background, this.powerupPulse);
        TexturedSprite mapSprite = this.mapBackground;
        float screenHeight = Viewport.getScreenHeight();
        // The ship scale is a fraction of screen height; for example 0.1 on a 720-pixel screen puts the
        // map's bottom edge at 72.
        mapSprite.setBottomEdge(ship.scale * screenHeight);

        // The loadout is refilled from ItemRegistry on every show, which discards any edits that
        // did not pass through getNextState.
        for(int slot = 0; slot < 4; ++slot) {
            this.weaponLoadout[slot] = ItemRegistry.getTier(slot);
            this.placeWeaponSprite(slot);
        }

        // updateItemState must run first so that lastSelc names the slot that setSelectedIndex
        // writes to.
        this.updateItemState(ItemRegistry.selectionA);
        // Passing the chosen slot's current weapon through setSelectedIndex writes it back into
        // that same slot and also refreshes the hint text and the lit block.
        this.setSelectedIndex(this.weaponLoadout[this.lastSelc].ordinal());
        this.setScrollPosition(this.targetScroll);
    }

    @Override
    protected final ScreenId getNextState() {
        // Refuses to continue when every slot holds REFLECT; the toast asks for a weapon and the
        // screen stays.
        boolean allReflect = true;

        for(int slot = 0; slot < 4; ++slot) {
            if(this.weaponLoadout[slot] != WeaponType.REFLECT) {
                allReflect = false;
                break;
            }
        }

        if(allReflect) {
            UiToast.show("Please pick at least one weapon.");
            return ScreenId.CURRENT;
        }

        WeaponType lockedWeapon = null;
        boolean hasLocked = false;

        // The first slot whose weapon isItemEnabled reports, meaning its purchase option is not
        // unlocked, blocks leaving, and playBuyEffect is shown for that weapon instead.
        for(int slot = 0; slot < 4; ++slot) {
            WeaponType weapon = this.weaponLoadout[slot];
            if(this.isItemEnabled(weapon.ordinal())) {
                lockedWeapon = weapon;
                hasLocked = true;
                break;
            }
        }

        if(hasLocked) {
            playBuyEffect(lockedWeapon.market);
            return ScreenId.CURRENT;
        } else {
            // Only a loadout that passes both checks is written back.
            for(int slot = 0; slot < 4; ++slot) {
                ItemRegistry.setTier(slot, this.weaponLoadout[slot]);
            }

            return OptionsManager.resolveScreen(ScreenId.ITEMMENU);
        }
    }

    @Override
    protected final void onButtonPressed(int whichItem) {
        switch(this.getAction(whichItem)) {
            case WEAPONSLOT:
                // Maps the pressed button back to its slot number through its position in
                // weaponSlotSprites.
                this.updateItemState(this.indexOf((Touchable) this.buttonList.get(whichItem), this.weaponSlotSprites));
                break;
            default:
                super.onButtonPressed(whichItem);
        }

    }

    @Override
    protected final float getItemTop() {
        return 0.9F;
    }

    @Override
    protected final float getItemScale() {
        return 0.82F;
    }

    @Override
    protected final int getItemCount() {
        return 7;
    }

    @Override
    protected final float getScrollBase() {
        return this.screen_width;
    }

    @Override
    protected final boolean canSelect() {
        // Selection is allowed only for touches above weapPickX1_bar, measured in bottom-up Y.
        return TouchInput.getTouchY() > this.weapPickX1_bar;
    }

    @Override
    protected final void onStateChanged() {
        super.onStateChanged();
        // The next show starts by editing slot 0.
        ItemRegistry.selectionA = 0;
    }

    @Override
    protected final float getItemStride() {
        // Items are spaced by the GUNBLOCK width at the current layout scale.
        return ImageResource.GUNBLOCK.width * ScreenLayout.scale;
    }

    @Override
    protected final float getTextSize() {
        return this.fontSize * 0.35F;
    }

    @Override
    protected final float getItemSpacing() {
        return this.fontSize * 1.0F;
    }

    @Override
    protected final ImageResource getItemType(int index) {
        // Each item shows its weapon's image for the current level limit.
        return ItemRegistry.tiers[index].sprites[this.eliteFlag].portraitImage;
    }

    @Override
    protected final void onItemChanged(int index) {
        // Choosing a weapon whose purchase option is not unlocked triggers the buy effect.
        WeaponType weapon = ItemRegistry.tiers[index];
        if(!ItemRegistry.hasUnlockedItem(weapon.purchaseOption, true)) {
            playBuyEffect(weapon.market);
        }
    }

    @Override
    protected final boolean isItemEnabled(int index) {
        // Returns true when the weapon's purchase option is not unlocked; getNextState uses this
        // to block such weapons.
        return !ItemRegistry.hasUnlockedItem(ItemRegistry.tiers[index].purchaseOption, true);
    }

    @Override
    protected final void setSelectedIndex(int newSelection) {
        super.setSelectedIndex(newSelection);
        // The chosen weapon replaces the one in slot lastSelc and is redrawn on the ship straight
        // away.
        this.weaponLoadout[this.lastSelc] = ItemRegistry.tiers[newSelection];
        this.placeWeaponSprite(this.lastSelc);
        this.i_hint.setText(ItemRegistry.tiers[newSelection].description);
        // The lit block follows the selected item.
        TexturedSprite itemSprite = this.itemSprites[newSelection].getSprite();
        this.selGun.setX(itemSprite.getX());
        this.selGun.setY(itemSprite.getY());
    }

    @Override
    protected final boolean hasReadyButton() {
        return true;
    }
}
