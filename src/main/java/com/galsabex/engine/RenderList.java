/*
 * Two lists of integer indices, added and removed, in which any index is stored at most once
 * across both lists. Lookups use a linear scan.
 */
package com.galsabex.engine;

import java.util.ArrayList;

public final class RenderList {
   private ArrayList added;
   private ArrayList removed;

   public RenderList() {
      this.added = new ArrayList();
      this.removed = new ArrayList();
   }

   public final void addIndex(int index, boolean toAdded) {
      if(toAdded) {
         this.addUnique(this.added, index);
      } else {
         this.addUnique(this.removed, index);
      }

   }

   private void addUnique(ArrayList list, int index) {
      // Checks both lists, so an index already added is not also recorded as removed, and vice
      // versa.
      if(!containsIndex(this.added, index) && !containsIndex(this.removed, index)) {
         list.add(Integer.valueOf(index));
      }

   }

   private static boolean containsIndex(ArrayList list, int index) {
      int size = list.size();

      for(int i = 0; i < size; ++i) {
         if(index == ((Integer)list.get(i)).intValue()) {
            return true;
         }
      }

      return false;
   }

   public final void clearRemoved() {
      this.removed.clear();
   }

   /**
    * Returns the live list rather than a copy, so changes here show up in later calls.
    */
   public final ArrayList getRemoved() {
      return this.removed;
   }

   public final ArrayList getAdded() {
      return this.added;
   }
}
