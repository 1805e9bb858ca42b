/*
 * Runnable that, on run, calls one owner helper only while the owner's s flag is false, then
 * another with the stored context and flag.
 */
package com.flurry.android;

import android.content.Context;

final class x implements Runnable {
   private u c;
   private Context a;
   private boolean b;

   x(u owner, Context context, boolean flag) {
      this.c = owner;
      this.a = context;
      this.b = flag;
   }

   @Override
   public final void run() {
      if(!this.c.s) {
         u.access$300(this.c);
      }

      u.access$000(this.c, this.a, this.b);
   }
}
