/*
 * Click listener for a SurrenderDialog button. Under the owner's lock, it fetches the player at
 * the stored index from the cache store and asks the client thread to leave the game with that
 * player.
 */
package com.galsabex.cosmonauts;

import android.content.DialogInterface;

import com.galsabex.cosmonauts.connection.ClientThread;

final class DialogClickHandler implements DialogInterface.OnClickListener {

	private final int	buttonIndex;
	private SurrenderDialog original;

	DialogClickHandler(SurrenderDialog ss, int retButtonIndex) {
		original = ss;
		buttonIndex = retButtonIndex;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		synchronized (this.original.owner.lock) {
			// The which argument is ignored, so buttonIndex alone picks the player.
			GameSession player = ItemRegistry.getCacheStore().getPlayer(buttonIndex);
			ClientThread.getClient().leaveGame(player);
		}
	}

}
