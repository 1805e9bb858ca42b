/*
 * Opens the system share chooser with a plain-text invitation that has a subject, a body with
 * store links and an empty recipient list, so the user picks who receives it.
 */
package com.galsabex.cosmonauts;

import android.content.Intent;

final class ShareGameAction implements Runnable {
	@Override
	public final void run() {
		Intent intent = new Intent("android.intent.action.SEND");
		intent.setType("text/plain");
		intent.putExtra("android.intent.extra.EMAIL", new String[] {});
		intent.putExtra("android.intent.extra.SUBJECT", "Play Cosmonauts!");
		intent.putExtra("android.intent.extra.TEXT", "Play Cosmonauts with me, it's free!\n\nCosmonauts on iTunes:\n\nhttp://itunes.apple.com/us/app/cosmonauts/id465807746?ls=1&mt=8\n\nCosmonauts on Android:\n\nhttps://market.android.com/details?id=com.galsabex.cosmonauts&hl=en");
		// Reads the static Triton.activity, so that field must be set before this runnable runs.
		Triton.activity.startActivity(Intent.createChooser(intent, "Play Cosmonauts!"));
	}
}
