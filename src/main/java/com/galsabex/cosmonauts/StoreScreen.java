/*
 * Lists every PowerUpBundle as a store entry. Each index maps to that bundle's icon, description,
 * price and StorePackage. An entry counts as locked once ItemRegistry reports its package as
 * purchased.
 */
package com.galsabex.cosmonauts;

import com.galsabex.engine.SceneListener;

public final class StoreScreen extends StoreMenu
{
	private PowerUpBundle[] entries;

	public StoreScreen(final Viewport viewport, final SceneListener listener, final ScreenId id)
	{
		super(viewport, listener, id);

		// Fixes the entry order; every index-based override reads from this array, so getItemCount
		// follows its length.
		entries = PowerUpBundle.values();

		addItems(ImageResource.EMPTYIMAGE);
		powerUpsBar.setTextures(ImageResource.STOREBARSELECTED.ordinal(), ImageResource.STOREBARSELECTED.ordinal());
		finishLayout();
		// getItemType shows real icons only while busy is true.
		busy = true;

	}

	@Override
	protected final int getItemCount()
	{
		return entries.length;
	}

	@Override
	protected final float getItemTop()
	{
		return 0.59f;
	}

	@Override
	protected final float getItemSpacing()
	{
		return ScreenLayout.scale * 1.f;
	}

	@Override
	protected final float getItemStride()
	{
		// The stride is the default ship width at the current scale plus 10%: a 200-wide image at
		// scale 1 gives 220 per item.
		return ImageResource.SHIPVADIMDEFAULT.width * (ScreenLayout.scale * 1.f) * 1.1f;
	}

	@Override
	protected final ImageResource getItemType(final int index)
	{
		return busy ? entries[index].icon : ImageResource.EMPTYIMAGE;
	}

	@Override
	protected final char[] updateItemState(final int index)
	{
		return entries[index].description;
	}

	@Override
	protected final char[] getDetail(final int index)
	{
		return entries[index].price;
	}

	@Override
	protected final boolean isLocked(final int index)
	{
		// A purchased package shows as locked, which keeps it from being bought again through this
		// entry.
		return ItemRegistry.isUpgradePurchased(getMarketTab(index));
	}

	@Override
	protected final StorePackage getMarketTab(final int index)
	{
		return entries[index].bundle;
	}
}
