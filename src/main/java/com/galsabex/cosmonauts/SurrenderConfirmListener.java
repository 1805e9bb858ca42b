/*
 * On the dialog's Yes button, marks the battle screen's forfeit as pending while holding its lock,
 * and for an online game asks the client thread to leave the game.
 */
package com.galsabex.cosmonauts;

import android.content.DialogInterface;

import com.galsabex.cosmonauts.connection.ClientThread;

final class SurrenderConfirmListener implements DialogInterface.OnClickListener {
	private SurrenderDialogRunnable runnable;

	SurrenderConfirmListener(SurrenderDialogRunnable r) {
		this.runnable = r;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Holding pendingLockObject serializes this write with any other code that synchronizes on
		// the same object.
		synchronized(this.runnable.screen.pendingLockObject) {
			BattleScreen.setPendingForfeit(this.runnable.screen);
		}

		if(this.runnable.screen.isOnlineGame()) {
			ClientThread.getClient().leaveGame(this.runnable.screen.gameBattle);
		}

	}
}
