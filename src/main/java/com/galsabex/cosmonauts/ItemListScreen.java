/*
 * Lists as a store menu each ship skin from ItemRegistry.levels whose title is not
 * ScreenLayout.emptyText, in registry order. The StoreMenu base pulls layout sizes and each row's
 * image, title, price, lock state and market tab through the overridden getters. Each getter
 * indexes the filtered items list, so row i is the i-th kept skin rather than registry entry i.
 */
package com.galsabex.cosmonauts;

import java.util.ArrayList;
import java.util.Arrays;

import com.galsabex.engine.SceneListener;

public final class ItemListScreen extends StoreMenu {
    private ArrayList<ShipSkin> items;

    public ItemListScreen(Viewport viewport, SceneListener sceneListener, ScreenId screenId) {
        super(viewport, sceneListener, screenId);
        items = new ArrayList<>();
        // Only skins that have a title are listed
        for (int i = 0; i < ItemRegistry.levels.length; i++) {
            ShipSkin shipSkin = ItemRegistry.levels[i];
            // Arrays.equals compares characters, so a title holding the same text as emptyText is
            // skipped even when it is a different array.
            if (!Arrays.equals(shipSkin.title, ScreenLayout.emptyText)) {
                items.add(shipSkin);
            }
        }
        addItems(ImageResource.EMPTYIMAGE);
        shipsBar.setTextures(ImageResource.STOREBARSELECTED.ordinal(), ImageResource.STOREBARSELECTED.ordinal());
        finishLayout();
        // getItemType returns EMPTYIMAGE until this flag is set, and it is set only after
        // finishLayout.
        busy = true;
    }

    @Override
    protected final int getItemCount() {
        return items.size();
    }

    @Override
    protected final float getItemTop() {
        return .62f;
    }

    @Override
    protected final float getItemSpacing() {
        return 1.0f * ScreenLayout.scale;
    }

    @Override
    protected final float getItemStride() {
        // Stride is 1.3 times the scaled default ship width; with width 100 and scale 2 that is
        // 100 * 2 * 1.3 = 260.
        return (ImageResource.SHIPVADIMDEFAULT.width * 1.0f * ScreenLayout.scale) * 1.3f;
    }

    @Override
    protected final ImageResource getItemType(int i) {
        if (!busy)
            return ImageResource.EMPTYIMAGE;
        return (items.get(i)).shipImage;
    }

    @Override
    protected final char[] updateItemState(int i) {
        ShipSkin item = items.get(i);
        return item.title;
    }

    @Override
    protected final char[] getDetail(int i) {
        ShipSkin item = items.get(i);
        return item.price;
    }

    @Override
    protected final boolean isLocked(int i) {
        ShipSkin item = items.get(i);
        return ItemRegistry.hasUnlockedItem(item.productId, false);
    }

    @Override
    protected final StorePackage getMarketTab(int i) {
        ShipSkin skin = items.get(i);
        return skin.market;
    }
}
