/*
 * Pairs an item index with an ItemRarity target, both set by the package-private constructor.
 */
package com.galsabex.cosmonauts;

public final class SlotEntry
{
    int index;
    
    ItemRarity target;
    
    SlotEntry(final int itemIndex, final ItemRarity stockpileTarget) {
        super();
        this.index = itemIndex;
        this.target = stockpileTarget;
    }
}
