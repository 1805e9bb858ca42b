/*
 * Reveals the email field; submit posts it for new-account submissions.
 */
package com.galsabex.ui;

import android.view.View;

final class ShowEmailFieldTask implements Runnable {
	@Override
	public final void run() {
		TouchHandler.emailField.setVisibility(View.VISIBLE);
	}
}
