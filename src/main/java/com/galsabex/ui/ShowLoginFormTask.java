/*
 * Shows both login layouts with the username and password fields; the email field stays as it was.
 */
package com.galsabex.ui;

import android.view.View;

final class ShowLoginFormTask implements Runnable {
	@Override
	public final void run() {
		TouchHandler.mainLayout.setVisibility(View.VISIBLE);
		TouchHandler.formLayout.setVisibility(View.VISIBLE);
		TouchHandler.usernameField.setVisibility(View.VISIBLE);
		TouchHandler.passwordField.setVisibility(View.VISIBLE);
	}
}
