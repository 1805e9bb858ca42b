/*
 * Lets the player fill five equip slots with ship items taken from a 30-cell bag that is split
 * into five rarity tiers. The constructor lays out the tier tabs, the equip slots with their lock
 * icons and level labels, the two-row bag grid and a button that opens the store. show() loads the
 * equipped items from ItemRegistry, unlocks the first getLevelTier() slots, places the selection
 * frame and opens a tier. Presses are routed by UiEvent: a slot picks the target, a tab switches
 * tier, a bag cell equips its item, and getNextState writes the five items back to the registry.
 */
package com.galsabex.cosmonauts;

import com.galsabex.engine.Node;
import com.galsabex.engine.PairedSprite;
import com.galsabex.engine.TextLabel;
import com.galsabex.engine.TexturedSprite;
import com.galsabex.engine.ToggleNode;
import com.galsabex.engine.Touchable;

public final class ItemManagerScreen extends ItemSelectScreen {
	/*********************INSTANCE ELEMENTS***********************/
	private int selectedRarity;
	/**
	 * Number of unlocked equip slots, set in show(); updateItemState ignores any selection at or
	 * above it.
	 */
	private int ownedCount;
	/**
	 * Equip slot that receives the next item picked from the bag.
	 */
	private int selectedSlot;
	
	private ToggleNode[] tierButtons;
	/**
	 * Block image for each tier, indexed like tierButtons; selectTier puts the chosen entry's
	 * ordinal on all 30 bag backgrounds.
	 */
	private ImageResource[] tierBlocks;
	private AnimatedSprite selectionFrame;
	
	private Node[] itemSlots;
	private TexturedSprite[] lockIcons;
	private TextLabel[] levelLabels;
	private ShipItem[] equippedItems;
	
	private PairedSprite[] bagSlots;
	private TexturedSprite[] bagBackgrounds;
	private TextLabel[] bagLabels;
	
	private TextLabel headerLabel;
	
	/**
	 * Touches with y at or above this value are refused by canSelect.
	 */
	private float exitY;
	
	/*******************CONSTRUCTORS AND FACTORIES****************/
	public ItemManagerScreen(Viewport viewport) {
		super(viewport, "ItemManager");
		
		//Images
		final AnimationType[] anims = {AnimationType.PICKWEAPONMARQEE};
		final ImageResource emptyItem = ImageResource.EMPTYITEM;
		float rowY;
		
		//Background
		addImage(ImageResource.MAINMENUBACK);
		activateCrew();
		
		//Upper tabs
		rowY = ScreenLayout.toScreenWidth(305F);
		// Tab index is the tier id (0 common to 4 legendary), the same id passed to bag.getSlot
		// and used to index tierBlocks.
		tierButtons = new ToggleNode[5];
		tierButtons[0] = ScreenLayout.createToggle(ImageResource.ITEMSUICOMMON_ON, ImageResource.ITEMSUICOMMON_OFF, ScreenLayout.designXToScreenX(181F), rowY, fontSize);
		tierButtons[1] = ScreenLayout.createToggle(ImageResource.ITEMSUIUNCOMMON_ON, ImageResource.ITEMSUIUNCOMMON_OFF, ScreenLayout.designXToScreenX(309F), rowY, fontSize);
		tierButtons[2] = ScreenLayout.createToggle(ImageResource.ITEMSUIRARE_ON, ImageResource.ITEMSUIRARE_OFF, ScreenLayout.designXToScreenX(435F), rowY, fontSize);
		tierButtons[3] = ScreenLayout.createToggle(ImageResource.ITEMSUIEPIC_ON, ImageResource.ITEMSUIEPIC_OFF, ScreenLayout.designXToScreenX(561F), rowY, fontSize);
		tierButtons[4] = ScreenLayout.createToggle(ImageResource.ITEMSUILEGENDARY_ON, ImageResource.ITEMSUILEGENDARY_OFF, ScreenLayout.designXToScreenX(689F), rowY, fontSize);
		
		for (int i = 0; i < 5; i++) {
			addPendingButton(tierButtons[i]);
		}
		
		tierBlocks = new ImageResource[5];
		tierBlocks[0] = ImageResource.ITEMBLOCK_COMMON;
		tierBlocks[1] = ImageResource.ITEMBLOCK_UNCOMMON;
		tierBlocks[2] = ImageResource.ITEMBLOCK_RARE;
		tierBlocks[3] = ImageResource.ITEMBLOCK_EPIC;
		tierBlocks[4] = ImageResource.ITEMBLOCK_LEGENDARY;
		
		for (int i = 0; i < 5; i++) {
			ScreenLayout.queueImage(tierBlocks[i]);
		}
		
		selectionFrame = ScreenLayout.createAnimated(true, false, 0, 0, anims);
		selectionFrame.setScale(fontSize * 1.2F);
		addPendingButton(selectionFrame);
		
		itemSlots = new Node[5];
		lockIcons = new TexturedSprite[5];
		levelLabels = new TextLabel[5];
		final float slotScale = fontSize * 0.85F;
		final float slotStep = emptyItem.width * slotScale;
		// This centres a band six steps wide while only five slots are drawn. With a step of 100
		// and a screen width of 1000, the band starts at 200 and the slots cover 200 to 700. The
		// bundle button is placed just after the fifth slot.
		final float slotStartX = (screenWidth - (slotStep * 6F)) / 2F;
		rowY = ScreenLayout.toScreenWidth(470F);
		TexturedSprite slotSprite;
		Node slotNode;
		String levelText;
		for (int i = 0; i < 5; i++) {
			slotSprite = ScreenLayout.createTextured(true, false, 0, 0, ImageResource.EMPTYITEM, slotScale);
			slotSprite.setLeftEdge(slotStartX + i * slotStep);
			slotSprite.setBottomEdge(rowY);	
			
			slotNode = new Node(slotSprite);
			itemSlots[i] = slotNode;
			addPendingButton(slotNode);
			// Each slot is both a drawn element and a button raising ITEMSSLOT; onButtonPressed
			// maps it back to its index with indexOf over itemSlots.
			addButton(slotNode, UiEvent.ITEMSSLOT);
			
			lockIcons[i] = ScreenLayout.createTextured(false, false, slotSprite.getX(), slotSprite.getY(), ImageResource.LOCK, slotScale);
			addPendingButton(lockIcons[i]);
			
			// Labels read "lvl 0", "lvl 10", and so on up to "lvl 40"; for i = 3 the text is "lvl
			// 30".
			levelText = "lvl " + (i * 10);
			levelLabels[i] = ScreenLayout.createLabel(false, false, slotSprite.getX(), slotSprite.getY(), levelText.toCharArray(), fontSize);
			addPendingButton(levelLabels[i]);
		}
		
		equippedItems = new ShipItem[5];
		for (ToggleNode button : tierButtons) {
			addButton(button, UiEvent.ITEMSUITAB);
		}
		
		bagSlots = new PairedSprite[30];
		bagBackgrounds = new TexturedSprite[30];
		bagLabels = new TextLabel[30];
		final float bagScale = fontSize * 0.6F;
		final float stepX = emptyItem.width * bagScale;
		final float startX = ScreenLayout.designXToScreenX(258F);
		final float stepY = -(emptyItem.height * bagScale * 1.1F);
		final float startY = ScreenLayout.toScreenWidth(250F);
		
		//Bag blocks
		for (int i = 0; i < 30; i++) {
			// The column is i % 15 and the row is i / 15, and row 1 is shifted by the negative
			// stepY. For example, i = 17 gives column 2, row 1, so x = startX + 2*stepX and y =
			// startY + stepY.
			bagBackgrounds[i] = ScreenLayout.createTextured(true, true, (startX + (i % 15) * stepX), (startY + (i / 15) * stepY), ImageResource.ITEMBLOCK_COMMON, bagScale);
			addPendingButton(bagBackgrounds[i]);
		}
		//Bag items
		for (int i = 0; i < 30; i++) {
			// Uses the same coordinates as the background blocks, so each item image sits on its
			// tier block; these are added after the background loop.
			bagSlots[i] = ScreenLayout.createPaired(true, (startX + (i % 15) * stepX), (startY + (i / 15) * stepY), ImageResource.EMPTYITEM, ImageResource.EMPTYITEM, bagScale);
			bagSlots[i].setVisible(true);
			bagLabels[i] = ScreenLayout.createLabel(true, true, 0, 0, ScreenLayout.emptyText, fontSize * 0.8F);
			addPendingButton(bagSlots[i]);
			addPendingButton(bagLabels[i]);
			addButton(bagSlots[i], UiEvent.ITEMSBAGSLOT);
		}
		
		addLeftPanel();
		addBackButton();
		addReadyButton();
		this.addTitle("SELECT ITEMS");
		headerLabel = ScreenLayout.createLabel(true, false, centerX, ScreenLayout.toScreenWidth(347F), ScreenLayout.emptyText, fontSize);
		addPendingButton(headerLabel);
		
		// Top aligned with the first slot's top; the left edge is then set 5 units past the fifth
		// slot's right edge.
		final PairedSprite bundleButton = ScreenLayout.createPaired(false, 0, itemSlots[0].getTop(), ImageResource.ITEMBUNDLEON, ImageResource.ITEMBUNDLEOFF, fontSize);
		bundleButton.setLeft(itemSlots[4].getRight() + 5F);
		addPendingButton(bundleButton);
		addButton(bundleButton, UiEvent.ITEMTOSTORE);
		
		finishLayout();
		
		// Set after finishLayout, as the threshold canSelect compares touches against.
		exitY = ScreenLayout.toScreenWidth(340F);
	}
	/******************MODIFICATION AND ACCESS*******************/
	@Override
	protected final float getMinScroll() {
		// The scroll range runs from the left edge of the first bag block to the right edge of the
		// last one.
		return bagBackgrounds[0].getLeft();
	}
	
	/**
	 * The last block is index 29 (row 1, column 14), which has the same right edge as column 14 of
	 * row 0.
	 */
	@Override
	protected final float getMaxScroll() {
		return bagBackgrounds[bagBackgrounds.length - 1].getRight();
	}
	
	@Override
	protected final boolean allowsCrewMove() {
		// Crew cannot be moved on this screen.
		return false;
	}
	
	@Override
	public final void show() {
		super.show();
		OptionsManager.refreshUpgradePanel();
		// Every show scrolls the bag back to its first column.
		screenManager.setLeftEdge(getMinScroll());
		
		for (int i = 0; i < 5; i++) {
			// showEquipped also overwrites the header each time, so after this loop the header
			// shows slot 4's description.
			equippedItems[i] = ItemRegistry.getCard(i);
			showEquipped(i);
			// All locks are shown first, then the first ownedCount are hidden, so the result does
			// not depend on the previous visit.
			lockIcons[i].setVisible(true);
			levelLabels[i].setVisible(true);
		}
		
		//Unlock the slots the player's level allows
		ownedCount = ItemRegistry.getLevelTier();
		for (int i = 0; i < ownedCount; i++) {
			lockIcons[i].setVisible(false);
			levelLabels[i].setVisible(false);
		}
		int selection = ItemRegistry.selectionB;
		// A stored selection beyond the unlocked slots falls back to 0; with ownedCount 2 and
		// selectionB 3, slot 0 is selected. If ownedCount is 0, updateItemState(0) changes
		// nothing.
		if (selection >= ownedCount) {
			selection = 0;
		}
		updateItemState(selection);
		selectTier(ItemRegistry.getInventoryCount());
	}
	
	private void updateItemState(int newSelection) {
		// Taps on locked slots are ignored, so the previous slot and frame position stay.
		if (newSelection < ownedCount) {
			this.selectedSlot = newSelection;
			final TexturedSprite selectedIcon = itemSlots[newSelection].getSprite();
			selectionFrame.setX(selectedIcon.getX());
			selectionFrame.setY(selectedIcon.getY());
		}
	}
	
	private void showEquipped(int slotId) {
		final ShipItem item = equippedItems[slotId];
		// The sprite's texture id is the ordinal of the item's key.
		itemSlots[slotId].getSprite().setTextureId(item.itemKey.ordinal());
		this.headerLabel.setText(item.description);
	}
	
	private void selectTier(int tierId) {
		for (int i = 0; i < 5; i++) {
			// Every tab is switched to state B before the chosen one goes to A, so only one tab is
			// active.
			tierButtons[i].setStateB();
		}
		tierButtons[tierId].setStateA();
		selectedRarity = tierId;
		for (int i = 0; i < 30; i++) {
			bagBackgrounds[i].setTextureId(tierBlocks[tierId].ordinal());
		}
		final Inventory bag = ItemRegistry.getInventory();
		
		int imageId;
		ItemSlot slot;
		PairedSprite visual;
		TextLabel countLabel;
		int numItems;
		for (int i = 0; i < 30; i++) {
			slot = bag.getSlot(tierId, i);
			// Both textures of the paired sprite get the same image, taken from the slot's item
			// type.
			imageId = slot.getType().itemKey.ordinal();
			visual = bagSlots[i];
			visual.setVisible(true);
			visual.setTextures(imageId, imageId);
			
			countLabel = bagLabels[i];
			numItems = slot.getCount();
			// A count of zero or less shows empty text instead of a number.
			if (numItems > 0) {
				countLabel.setTextInt(numItems);
			} else {
				countLabel.setText(ScreenLayout.emptyText);
			}
			// The count label's right edge touches the cell's left edge, and its top is at the
			// cell's y.
			countLabel.setRightEdge(visual.getLeft());
			countLabel.setTopEdge(visual.getY());
		}
	}
	
	@Override
	protected final ScreenId getNextState() {
		for (int i = 0; i < 5; i++) {
			// Equipped items reach the registry only when leaving forward through this method.
			ItemRegistry.setCard(i, equippedItems[i]);
		}
		return OptionsManager.resolveScreen(ScreenId.PROFILESCREEN);
	}
	
	@Override
	protected final void onButtonPressed(int buttonId) {
		final UiEvent eventType = getAction(buttonId);
		switch (eventType) {
		case ITEMSSLOT :
			updateItemState(indexOf((Touchable) buttonList.get(buttonId), itemSlots));
			break;
			
		case ITEMSUITAB :
			selectTier(indexOf((Touchable) buttonList.get(buttonId), tierButtons));
			break;
			
		case ITEMSBAGSLOT :
			// The pressed cell's index plus the current tier selects the inventory entry.
			final int slotIndex = indexOf((Touchable) buttonList.get(buttonId), bagSlots);
			final ShipItem item = ItemRegistry.getInventoryItem(selectedRarity, slotIndex).getType();
			//If any item is of the same type, reset it
			for (int i = 0; i < 5; i++) {
				if (ShipItem.sameTarget(item, equippedItems[i])) {
						equippedItems[i] = ShipItem.ITEMEMPTY;
						showEquipped(i);
				}
			}
			equippedItems[this.selectedSlot] = item;
			showEquipped(this.selectedSlot);
			break;
			
		case ITEMTOSTORE :
			// The bundle button leaves for the power-ups store.
			this.setState(ScreenId.STOREMENU_POWERUPS);
			break;
			
		default :
			super.onButtonPressed(buttonId);
		}
	}
	
	@Override
	protected final ScreenId getPrevState() {
		return OptionsManager.resolveScreen(ScreenId.WEAPONMENU);
	}
	
	@Override
	protected final int getItemCount() {
		// Reports zero items to the base screen.
		return 0;
	}
	
	@Override
	protected final void onStateChanged() {
		super.onStateChanged();
		// Clears the stored selection, so the next show() starts on slot 0.
		ItemRegistry.selectionB = 0;
	}
	
	@Override
	protected final boolean canSelect() {
		// Selection is allowed only for touches above exitY in y order.
		return TouchInput.getTouchY() < this.exitY;
	}
}
