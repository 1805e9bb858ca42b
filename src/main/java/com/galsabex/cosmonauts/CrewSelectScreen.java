/*
 * Runs the captain-selection screen on top of ItemSelectScreen. It shows a cantina backdrop, a
 * character sheet on the right half with portrait and image frames plus a description label, and
 * six selectable slots. The constructor registers every sprite and label before finishLayout, then
 * repositions the slots. show syncs the selection from ItemRegistry's current mode, and each
 * setSelectedIndex call refreshes the frames and label from ItemRegistry.modes. Confirming commits
 * the mode and moves to the ship menu only for unlocked captains; locked ones play the buy effect
 * instead.
 */
package com.galsabex.cosmonauts;

import com.galsabex.engine.TextLabel;
import com.galsabex.engine.TexturedSprite;

import java.util.ArrayList;

public final class CrewSelectScreen extends ItemSelectScreen
{
	private TextLabel titleLabel;
	private float scale;
	private TexturedSprite sheet;
	private TexturedSprite upperFrame;
	private TexturedSprite lowerFrame;

	public CrewSelectScreen(final Viewport viewport)
	{
		super(viewport, "CrewManager");

		// Copied from fontSize so the slot offsets and maximum scroll below grow with the same
		// factor.
		scale = fontSize;

		final ArrayList<ImageResource> filmStrip = new ArrayList<>();
		filmStrip.add(ImageResource.CANTINALEFTEND);
		filmStrip.add(ImageResource.CANTINALEFT);
		filmStrip.add(ImageResource.CANTINARIGHT);
		filmStrip.add(ImageResource.CANTINARIGHTEND);
		final SegmentedSprite background = ScreenLayout.createSegmented(true, true, filmStrip, centerY, scale);
		background.setLeftEdge(0.f);
		addPendingButton(background);
		sheet = ScreenLayout.createTextured(true, false, 0.f, 0.f, ImageResource.CHARSHEET, fontSize);
		// The left edge at half the screen width places the sheet on the right half; its x is
		// later reused for the frames and the label.
		sheet.setLeftEdge(Viewport.getHalfScreenWidth());
		sheet.setBottomEdge(ScreenLayout.toScreenWidth(460.f));
		upperFrame = ScreenLayout.createTextured(true, false, 0.f, 0.f, ImageResource.EMPTYIMAGE);
		// Both frames start at the sheet's position, and setSelectedIndex moves them vertically to
		// fixed fractions of the sheet.
		upperFrame.copyPositionFrom(sheet);
		lowerFrame = ScreenLayout.createTextured(true, false, 0.f, 0.f, ImageResource.EMPTYIMAGE);
		lowerFrame.copyPositionFrom(sheet);

		final float textSize = fontSize * 0.8f;
		titleLabel = ScreenLayout.createLabel(true, false, 0.f, 0.f, ScreenLayout.emptyText, textSize);
		titleLabel.centerText();
		// Caps description lines at 86% of the sheet width, so with a 500-wide sheet the text
		// wraps at 430.
		titleLabel.setMaxWidth(sheet.getScaledWidth() * 0.86f);
		titleLabel.setColor(0.f, 0.f, 0.f, 1.f);
		titleLabel.setX(sheet.getX());

		addItems(ImageResource.BUYLOCK);
		addPendingButton(sheet);
		addPendingButton(upperFrame);
		addPendingButton(lowerFrame);
		addPendingButton(titleLabel);

		addLeftPanel();
		addBackButton();
		addReadyButton();
		addTitle("SELECT CAPTAIN");
		finishLayout();

		// The item sprites are hidden, but positionSlot below still places them together with
		// their toggles.
		for (int i = 0; i < itemSprites.length; ++i) {
			itemSprites[i].setVisible(false);
		}
		// Slot x values are scroll-space offsets times scale, and each toggle sits a fixed 80
		// units to the left, unscaled: with scale 2, slot 0 is at 1312 and its toggle at 1232.
		positionSlot(0, 656.f*scale);
		positionSlot(1, 950.f*scale);
		positionSlot(2, 1300.f*scale);
		positionSlot(3, 1530.f*scale);
		positionSlot(4, 1750.f*scale);
		positionSlot(5, 2275.f*scale);
	}

    /**
     * i must be below getItemCount (6), since it indexes both itemSprites and itemToggles.
     */
    private void positionSlot(int i, float scrollX) {
        itemSprites[i].setX(scrollX);
        itemToggles[i].setX(scrollX-80.f);
    }

    @Override
    public final void show()
	{
		super.show();
		// Uses the current mode's ordinal as the index, so ItemRegistry.modes must be ordered by
		// that ordinal.
		setSelectedIndex(ItemRegistry.getMode().ordinal());
		setScrollPosition(targetScroll);
		refreshItems();
	}

	@Override
	protected final void setSelectedIndex(final int i)
	{
		super.setSelectedIndex(i);
		// selectedIndex is read after super.setSelectedIndex, which is expected to have updated
		// it.
		final CrewMember selection = ItemRegistry.modes[selectedIndex];
		ScreenLayout.setImage(upperFrame, selection.portrait, ScreenLayout.scale);
		ScreenLayout.setImage(lowerFrame, selection.image, ScreenLayout.scale);

		// The upper frame's top sits at 69% of the sheet, the lower frame at 54%, and the label's
		// bottom at 38%, stacking portrait, image and text from top to bottom.
		upperFrame.setTopEdge(sheet.yAtFraction(0.69f));
		lowerFrame.setY(sheet.yAtFraction(0.54f));

		titleLabel.setText(selection.description);
		titleLabel.setBottomEdge(sheet.yAtFraction(0.38f));
	}

	@Override
	protected final ScreenId getNextState()
	{
		ScreenId id;
		// isItemEnabled is true for locked captains, so this branch handles an unlocked one: the
		// mode is saved before resolving the next screen.
		if (!isItemEnabled(selectedIndex))
		{
			ItemRegistry.setMode(ItemRegistry.modes[selectedIndex]);
			id = OptionsManager.resolveScreen(ScreenId.SHIPMENU);
		}
		else
		{
			// A locked captain keeps the screen (CURRENT) and plays its bundle's buy effect.
			playBuyEffect(ItemRegistry.modes[selectedIndex].bundle);
			id = ScreenId.CURRENT;
		}
		return id;
	}

	@Override
	protected final ScreenId getPrevState()
	{
		return OptionsManager.resolveScreen(ScreenId.PROFILESCREEN);
	}

	@Override
	protected final float getItemTop()
	{
		return 0.56f;
	}

	@Override
	protected final float getItemScale()
	{
		return 0.45f;
	}

	@Override
	protected final float getItemSpacing()
	{
		return ScreenLayout.scale;
	}

	@Override
	protected final int getItemCount()
	{
		return 6;
	}

	@Override
	protected final float getMinScroll()
	{
		return 0.f;
	}

	@Override
	protected final float getMaxScroll()
	{
		// 2800*scale lies beyond the last slot at 2275*scale, so that slot can scroll fully into
		// view.
		return 2800.f*scale;
	}

	@Override
	protected final float getTextSize()
	{
		return fontSize * 0.8f;
	}

	@Override
	protected final ImageResource getItemType(final int index)
	{
		return ItemRegistry.modes[index].portrait;
	}

	@Override
	protected final void onItemChanged(final int index)
	{
		final CrewMember crewmember = ItemRegistry.modes[index];
		// Changing to a captain that is not yet unlocked plays its bundle's buy effect right away.
		if (!ItemRegistry.hasUnlockedItem(crewmember.purchase, true)) playBuyEffect(crewmember.bundle);
	}

	@Override
	protected final boolean isItemEnabled(final int index)
	{
		return !ItemRegistry.hasUnlockedItem(ItemRegistry.modes[index].purchase, true);
	}

	@Override
	protected final boolean hasReadyButton()
	{
		return true;
	}
}
