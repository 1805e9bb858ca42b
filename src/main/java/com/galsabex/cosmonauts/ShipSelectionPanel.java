/*
 * Fills a StoreMenu with one entry per BundleOffer value, showing each offer's icon, description
 * and price, and treats an entry as locked once ItemRegistry reports its bundle as purchased.
 */
package com.galsabex.cosmonauts;

import com.galsabex.engine.SceneListener;

public final class ShipSelectionPanel extends StoreMenu {

	private BundleOffer[] offers;

	public ShipSelectionPanel(Viewport viewport, SceneListener sceneListener, ScreenId screenId) {
		super(viewport, sceneListener, screenId);
		offers = BundleOffer.values();
		addItems(ImageResource.EMPTYIMAGE);
		bundlesBar.setTextures(ImageResource.STOREBARSELECTED.ordinal(), ImageResource.STOREBARSELECTED.ordinal());
		finishLayout();
		// Until busy is set here, getItemType returns EMPTYIMAGE instead of the offer icon.
		busy = true;
	}

	@Override
	protected int getItemCount() {
		return offers.length;
	}

	@Override
	protected float getItemTop() {
		return 0.59f;
	}

	@Override
	protected float getItemSpacing() {
		return (ScreenLayout.scale * 1.0f);
	}

	@Override
	protected float getItemStride() {
		// Entries step by 1.1 times the scaled SHIPVADIMDEFAULT width, 10% more than that image.
		return ((ImageResource.SHIPVADIMDEFAULT.width * (ScreenLayout.scale * 1.0f)) * 1.1f);
	}

	@Override
	protected ImageResource getItemType(int index) {
		if (busy) {
			return offers[index].icon;
		}
		return ImageResource.EMPTYIMAGE;
	}

	@Override
	protected char[] updateItemState(int index) {
		return offers[index].description;
	}

	@Override
	protected char[] getDetail(int index) {
		return offers[index].price;
	}

	@Override
	protected boolean isLocked(int index) {
		return ItemRegistry.isUpgradePurchased(getMarketTab(index));
	}

	@Override
	protected StorePackage getMarketTab(int index) {
		return offers[index].bundle;
	}
}
