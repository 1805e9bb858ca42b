/*
 * Implements the Android dialog click callback and holds the SurrenderDialog passed to its
 * constructor.
 */
package com.galsabex.cosmonauts;

import android.content.DialogInterface;

  final class DialogClickListener implements DialogInterface.OnClickListener {
	 private SurrenderDialog i_sdlg;

	 DialogClickListener(SurrenderDialog d) {
		 this.i_sdlg = d;
	 }

	 @Override
    public final void onClick(DialogInterface dialog, int which) {
	 }
}
