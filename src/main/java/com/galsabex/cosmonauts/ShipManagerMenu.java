/*
 * Runs the ship selection screen over five ships from ItemRegistry.worlds, keeping one chosen skin
 * index per ship in selectedIndices. The up and down carets cycle the skin of the focused ship,
 * passing the old skin image to spriteList.onTouchDown and the new one to onTouchUp before
 * relaying the item out. show reloads the saved skin choices from ItemRegistry. getNextState
 * writes the chosen ship and skins back and moves on only when the chosen skin is unlocked;
 * otherwise it plays the buy effect and stays.
 */
package com.galsabex.cosmonauts;

import com.galsabex.engine.PairedSprite;
import com.galsabex.engine.SceneListener;
import com.galsabex.engine.TextLabel;

public final class ShipManagerMenu extends ItemSelectScreen
{
	private int[] selectedIndices;
	private TextLabel title;
	private SceneListener spriteList;
	private boolean initialized;

	public ShipManagerMenu(Viewport viewport, SceneListener spriteList)
	{
		super(viewport, "ShipManager");

		this.spriteList = spriteList;
		this.initialized = false;
		this.selectedIndices = new int[5];

		// --------------------------------------------------------------- Position Objects

		addImage(ImageResource.MAINMENUBACK);
		activateCrew();
		addItems(ImageResource.BUYLOCK);
		addLeftPanel();
		addBackButton();
		addReadyButton();

		// --------------------------------------------------------------- Layout Objects

		// Menu Title
		title = addTitle("SELECT SHIP");

		// Menu Carets
		final float padding = 0.0f;
		final float vertSpacing = 60f;
		PairedSprite arrowDown = ScreenLayout.createPaired(false, padding, ScreenLayout.toScreenWidth(vertSpacing), ImageResource.DOWNON, ImageResource.DOWNOFF, fontSize);
		arrowDown.setX(title.getLeft());
		PairedSprite arrowUp = ScreenLayout.createPaired(false, padding, ScreenLayout.toScreenWidth(vertSpacing), ImageResource.UPON, ImageResource.UPOFF, fontSize);
		arrowUp.setLeft(title.getRight());

		addPendingButton(arrowDown);
		addPendingButton(arrowUp);

		addButton(arrowDown, UiEvent.MENUDOWN);
		addButton(arrowUp, UiEvent.MENUUP);

		// --------------------------------------------------------------- Done!

		finishLayout();

		initialized = true;
	}

	@Override
	protected final ScreenId getNextState()
	{
		// isItemEnabled is true when the selected skin is not unlocked, so this branch runs for an
		// owned skin.
		if (!isItemEnabled(selectedIndex))
		{
			// Portraits go to onTouchDown with the old selection and to onTouchUp after setWorld
			// and setStars, each pass reading the current level's tier afresh.
			updateEquipment(false);
			ItemRegistry.setWorld(ItemRegistry.worlds[this.selectedIndex]);
			ItemRegistry.setStars(selectedIndices);
			updateEquipment(true);

			return OptionsManager.resolveScreen(ScreenId.WEAPONMENU);
		}
		else
		{
			playBuyEffect(getSelectedVariant(selectedIndex).market);
			return ScreenId.CURRENT;
		}
	}

	private void updateEquipment(boolean equip)
	{
		int tier = ItemRegistry.getCurrentLevel().tier;
		for (int item = 0; item < ItemRegistry.tiers.length; item++)
		{
			ImageResource mancannon = ItemRegistry.tiers[item].sprites[tier].portraitImage;
			if (equip)
				spriteList.onTouchUp(mancannon);
			else
				spriteList.onTouchDown(mancannon);
		}
	}

	@Override
	protected final ScreenId getPrevState()
	{
		return OptionsManager.resolveScreen(ScreenId.CREWMENU);
	}

	@Override
	protected final float getItemTop()
	{
		return 0.6f;
	}

	@Override
	protected final float getItemScale()
	{
		return 0.37f;
	}

	@Override
	protected final int getItemCount()
	{
		return 5;
	}

	@Override
	protected final void onMenuDown()
	{
		updateItemState(-1);
	}

	@Override
	protected final void onMenuUp()
	{
		updateItemState(1);
	}

	@Override
	protected final float getItemSpacing()
	{
		return ScreenLayout.scale * 1.15f;
	}

	@Override
	protected final ImageResource getItemType(int itemIndex)
	{
		// Before the constructor sets initialized, selectedIndices may still be null (it is while
		// the superclass constructor runs), so the SHIP_VADIM design image is returned instead.
		if (initialized)
		{
			ShipType world = ItemRegistry.worlds[itemIndex];
			int skin = selectedIndices[itemIndex];
			return world.skins[skin].shipImage;
		}
		else
		{
			return ShipType.SHIP_VADIM.designImage;
		}
	}

	private void updateItemState(int direction)
	{
		// Get references to the current item and variant
		int count = ItemRegistry.worlds[selectedIndex].skins.length;
		int lastVariant = count - 1;
		int currentVariant = selectedIndices[selectedIndex];
		ImageResource prevSprite = ItemRegistry.worlds[selectedIndex].skins[currentVariant].shipImage;

		spriteList.onTouchDown(prevSprite);

		// Compute the next variant index, wrapping around at both ends
		int newVariant = currentVariant + direction;
		if (newVariant < 0)
			newVariant = lastVariant;
		else if (newVariant > lastVariant)
			newVariant = 0;
		selectedIndices[selectedIndex] = newVariant;

		// Get a reference to the next variant
		ImageResource nextSprite = ItemRegistry.worlds[selectedIndex].skins[newVariant].shipImage;

		spriteList.onTouchUp(nextSprite);

		layoutItem(selectedIndex);

		updateReadyButton(selectedIndex);
	}

	@Override
	protected final void onItemChanged(int index)
	{
		if (isItemEnabled(index))
			playBuyEffect(getSelectedVariant(index).market);
	}

	private ShipSkin getSelectedVariant(int index)
	{
		ShipType world = ItemRegistry.worlds[index];
		int selectedVariant = selectedIndices[index];
		return world.skins[selectedVariant];
	}

	@Override
	protected final boolean isItemEnabled(int index)
	{
		ShipType world = ItemRegistry.worlds[index];
		int selectedVariant = selectedIndices[index];
		// Skin 0 is passed to hasUnlockedItem as free, and the result is negated, so true here
		// means the skin is not yet unlocked.
		boolean free = selectedVariant == 0;
		return !ItemRegistry.hasUnlockedItem(world.skins[selectedVariant].productId, free);
	}

	@Override
	protected final float getItemStride()
	{
		// Equals the default ship width times ScreenLayout.scale times 1.495 (1.15 spacing × 1.3).
		return ImageResource.SHIPVADIMDEFAULT.width * getItemSpacing() * 1.3f;
	}

	@Override
	public final void show()
	{
		super.show();
		setSelectedIndex(ItemRegistry.getWorld().ordinal());
		setScrollPosition(this.targetScroll);

		// Load the current configuration from progress
		for (int i = 0; i < 5; i++)
		{
			// The count of 5 matches getItemCount and the length of selectedIndices, so
			// ItemRegistry.worlds needs at least five entries.
			int selectedIndex = ItemRegistry.getStars(i);
			selectedIndices[i] = selectedIndex;

			ImageResource oldSprite = ItemRegistry.worlds[i].skins[selectedIndex].shipImage;
			spriteList.onTouchUp(oldSprite);
		}

		// Update the display
		for (int i = 0; i < 5; i++)
		{
			layoutItem(i);
		}

	}

	@Override
	protected final boolean hasReadyButton()
	{
		return true;
	}
}
