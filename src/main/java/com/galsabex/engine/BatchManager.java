/*
 * Static registry that, once initBatches has run, holds two RenderLists. It records each given
 * index into every enabled list, as an added entry while batching is on and as a removed one after
 * deactivate. collectList returns one list's added indices followed by its removed ones in a
 * single shared ArrayList.
 */
package com.galsabex.engine;

import java.util.ArrayList;

public final class BatchManager {
   private static ArrayList tempList;
   private static ArrayList lists;
   private static boolean[] listEnabled;
   private static boolean batching;
   private static boolean batchingEnabled;

   public static void initBatches() {
      tempList = new ArrayList();
      lists = new ArrayList();

      for(int i = 0; i < 2; ++i) {
         lists.add(new RenderList());
      }

      // Both lists start disabled, so nothing is recorded until setListEnabled turns one on.
      listEnabled = new boolean[2];

      for(int i = 0; i < 2; ++i) {
         listEnabled[i] = false;
      }

      batching = true;
      batchingEnabled = true;
   }

   public static void deactivate() {
      batching = false;
   }

   public static void setListEnabled(int list, boolean enabled) {
      listEnabled[list] = enabled;
   }

   public static void setBatchingEnabled(boolean enabled) {
      batchingEnabled = enabled;
   }

   public static boolean isBatchingEnabled() {
      return batchingEnabled;
   }

   public static void recordIndex(int index) {
      // Requires initBatches to have run; does nothing while batching is disabled.
      if(batchingEnabled) {
         int count = listEnabled.length;

         for(int i = 0; i < count; ++i) {
            if(listEnabled[i]) {
               ((RenderList)lists.get(i)).addIndex(index, batching);
            }
         }

      }
   }

   /**
    * Only list 1 has its removed entries cleared here.
    */
   public static void clearRemovedList() {
      ((RenderList)lists.get(1)).clearRemoved();
   }

   public static ArrayList collectList(int list) {
      RenderList renderList = (RenderList)lists.get(list);
      // The returned list is reused and cleared on the next call, so callers must copy it before
      // calling again.
      tempList.clear();
      ArrayList added = renderList.getAdded();
      ArrayList removed = renderList.getRemoved();
      int addedCount = added.size();

      for(int i = 0; i < addedCount; ++i) {
         tempList.add((Integer)added.get(i));
      }

      int removedCount = removed.size();

      for(int i = 0; i < removedCount; ++i) {
         tempList.add((Integer)removed.get(i));
      }

      return tempList;
   }
}
