/*
 * Click handler that does nothing, so choosing its button only lets the dialog close and records
 * no surrender.
 */
package com.galsabex.cosmonauts;

import android.content.DialogInterface;

final class CancelSurrenderListener implements DialogInterface.OnClickListener {
	private SurrenderDialogRunnable runnable;

	CancelSurrenderListener(SurrenderDialogRunnable r) {
		this.runnable = r;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		;
	}
}
