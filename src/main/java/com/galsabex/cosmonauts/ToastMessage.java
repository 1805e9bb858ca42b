/*
 * Shows the stored message as a short toast when run; it must run on a Looper thread.
 */
package com.galsabex.cosmonauts;

import android.widget.Toast;

final class ToastMessage implements Runnable {
   private final String message;

   ToastMessage(String message) {
      this.message = message;
   }

   @Override
   public final void run() {
      Toast.makeText(Triton.appContext, this.message, Toast.LENGTH_SHORT).show();
   }
}
