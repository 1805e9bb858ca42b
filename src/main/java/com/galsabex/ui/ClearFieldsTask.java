/*
 * Empties all three login fields; showLoginForm posts it to the UI thread.
 */
package com.galsabex.ui;

final class ClearFieldsTask implements Runnable
{
	@Override
	public final void run()
	{
		TouchHandler.usernameField.setText("");
		TouchHandler.passwordField.setText("");
		TouchHandler.emailField.setText("");
	}
}
