/*
 * Builds and shows a Yes/No surrender prompt on Triton's activity, wiring Yes to
 * SurrenderConfirmListener and No to the do-nothing CancelSurrenderListener.
 */
package com.galsabex.cosmonauts;

import android.app.AlertDialog;

final class SurrenderDialogRunnable implements Runnable {
	final BattleScreen screen;

	SurrenderDialogRunnable(BattleScreen s) {
		this.screen = s;
	}

	@Override
	public final void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(Triton.activity);
		builder.setMessage("Are you sure you want to surrender this game?");
		// Because the dialog is not cancellable, the back button cannot dismiss it, and only Yes
		// or No closes it.
		builder.setCancelable(false);
		builder.setPositiveButton("Yes", new SurrenderConfirmListener(this));
		builder.setNegativeButton("No", new CancelSurrenderListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}
}
