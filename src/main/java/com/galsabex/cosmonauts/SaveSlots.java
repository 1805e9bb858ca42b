/*
 * Holds two serializable player loadout slots, each created empty up front.
 */
package com.galsabex.cosmonauts;

import java.io.Serializable;

public final class SaveSlots implements Serializable {
   private PlayerLoadout2[] slots = new PlayerLoadout2[2];

   public SaveSlots() {
	   for (int i = 0; i < 2; ++i) {
		   this.slots[i] = new PlayerLoadout2();
	   }
   }

   public final PlayerLoadout2 getSlot(int index) {
      // Valid indices are 0 and 1; others throw.
      return this.slots[index];
   }
}
