/*
 * A Runnable that, when run, shows an Android confirmation dialog asking whether to surrender a
 * game. Yes passes the slot to DialogClickHandler, and No goes to DialogClickListener; both
 * receive this object.
 */
package com.galsabex.cosmonauts;

import android.app.AlertDialog;

final class SurrenderDialog implements Runnable
{
	final OnlineMenu owner;
	private final int slot;

	SurrenderDialog(final OnlineMenu owner, final int slot)
	{
		this.owner = owner;
		this.slot = slot;
	}

	@Override
	public final void run()
	{
		final AlertDialog.Builder builder = new AlertDialog.Builder(Triton.activity);
		builder.setMessage("Are you sure you want to surrender this game?");
		// Without this, Back or an outside tap could close the dialog with neither button handler
		// running.
		builder.setCancelable(false);
		builder.setPositiveButton("Yes", new DialogClickHandler(this, slot));
		builder.setNegativeButton("No", new DialogClickListener(this));
		builder.create().show();
	}
}
