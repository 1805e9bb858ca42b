/*
 * Keeps item counts in a grid with one row per rarity ordinal below IQ_NONE and 30 slots per row.
 * An item goes into its rarity's row, either into the slot already holding it or into the first
 * ITEMEMPTY slot. takeReadyItem trades ten of an item for one of ShipItem.next. addOne and
 * takeReadyItem report each change through fillSlot to the ClientThread client, but put writes
 * slots directly.
 */
package com.galsabex.cosmonauts;

import com.galsabex.cosmonauts.connection.ClientThread;

import java.io.Serializable;

public final class Inventory implements Serializable {
    // MARK: Properties
    private ItemSlot[][]    slots;

    // MARK: Constructor
    public Inventory() {
        // Every slot is created here, so lookups and loops never meet null.
        slots = new ItemSlot[ItemRarity.IQ_NONE.ordinal()][30];
        for (int iK = 0; iK < slots.length; iK++) {
            for (int i = 0; i < slots[iK].length; i++) {
                slots[iK][i] = new ItemSlot();
            }
        }
    }

    // MARK: Public
    public final void put(ShipItem item, int i) {
        int index = item.rarity.ordinal();
        boolean finished = false;
        if (index >= 0 && index < 5) {
            for (int iK = 0; iK < 30; ++iK) {
                ItemSlot slot = slots[index][iK];
                if (slot.getType() == item) {
                    slot.setType(item);
                    slot.setCount(i);
                    finished = true;
                    break;
                }
            }
        }

        // If the row has neither a matching slot nor an empty one, nothing is stored. The count is
        // replaced by i, not added to.
        if (!finished && index >= 0 && index < 5) {
            for (int iK = 0; iK < 30; ++iK) {
                ItemSlot slot = slots[index][iK];
                if (slot.getType() == ShipItem.ITEMEMPTY) {
                    slot.setType(item);
                    slot.setCount(i);
                    return;
                }
            }
        }
    }

    public final ShipItem takeReadyItem() {
        for (int iK = 0; iK < ItemRarity.IQ_NONE.ordinal(); ++iK) {
            for (int i = 0; i < 30; ++i) {
                ItemSlot slot = slots[iK][i];
                int count = slot.getCount();
                ShipItem item = slot.getType();
                // Example: 23 of a non-legendary item becomes 13, one ShipItem.next is added, and
                // the consumed type is returned. Each call converts only the first qualifying
                // slot.
                if (count >= 10 && item.rarity != ItemRarity.IQ_LEGENDARY && item.rarity != ItemRarity.IQ_NONE) {
                    fillSlot(slot, item, count - 10);

                    ShipItem newItem = ShipItem.next(item);
                    addOne(newItem);
                    return item;
                }
            }
        }
        return ShipItem.ITEMEMPTY;
    }

    public final ItemSlot getSlot(int category, int i) {
        return slots[category][i];
    }

    public final ItemSlot findSlot(ShipItem item) {
        for (int iK = 0; iK < ItemRarity.IQ_NONE.ordinal(); ++iK) {
            for (int i = 0; i < 30; ++i) {
                ItemSlot slot = slots[iK][i];
                if (slot.getType() == item)
                    return slot;
            }
        }
        // Callers must handle null when the item is in no slot.
        return null;
    }

    public final void addOne(ShipItem item) {
        boolean found = false;
        int index = item.rarity.ordinal();

        if (index >= 0 && index < 5) {
            for (int iK = 0; iK < 30; ++iK) {
                ItemSlot slot = slots[index][iK];
                ShipItem slotType = slot.getType();
                if (slotType == item) {
                    fillSlot(slot, slotType, slot.getCount() + 1);
                    found = true;
                    break;
                }
            }

            // When the row has no match and no empty slot, the item is dropped without notice.
            if (!found) {
                for (int iK = 0; iK < 30; ++iK) {
                    ItemSlot slot = slots[index][iK];
                    if (slot.getType() == ShipItem.ITEMEMPTY) {
                        fillSlot(slot, item, 1);
                        return;
                    }
                }
            }
        }
    }

    public final int getTopCategory() {
        // Row 0 is never scanned, so 0 is returned both when only row 0 holds items and when the
        // inventory is empty.
        for (int iK = ItemRarity.IQ_LEGENDARY.ordinal(); iK > 0; --iK) {
            for (int i = 0; i < 30; ++i) {
                if (slots[iK][i].getType() != ShipItem.ITEMEMPTY)
                    return iK;
            }
        }
        return 0;
    }

    // MARK: Private
    private static void fillSlot(ItemSlot slot, ShipItem item, int i) {
        slot.setType(item);
        slot.setCount(i);

        // Sends the item id, the rarity ordinal and the new count.
        ClientThread.getClient().setRange(item.itemId, item.rarity.ordinal(), i);
    }
}
