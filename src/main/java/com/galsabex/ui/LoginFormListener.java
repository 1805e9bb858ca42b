/*
 * Enter in any login field only hides the soft keyboard; it does not submit.
 */
package com.galsabex.ui;

final class LoginFormListener implements SendCallback {

	private TouchHandler loginForm;
	
	LoginFormListener(TouchHandler loginForm)
	{
		this.loginForm = loginForm;
	}
	
	@Override
	public final void onAction() {
		TouchHandler.hideKeyboard();
	}

}
