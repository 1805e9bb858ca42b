/*
 * Makes both login layouts and all three input fields invisible; TouchHandler.onAction posts it to
 * the UI thread.
 */
package com.galsabex.ui;

import android.view.View;

final class HideLoginFormTask implements Runnable {
	@Override
	public final void run() {
		TouchHandler.mainLayout.setVisibility(View.INVISIBLE);
		TouchHandler.formLayout.setVisibility(View.INVISIBLE);
		TouchHandler.usernameField.setVisibility(View.INVISIBLE);
		TouchHandler.passwordField.setVisibility(View.INVISIBLE);
		TouchHandler.emailField.setVisibility(View.INVISIBLE);
	}
}
