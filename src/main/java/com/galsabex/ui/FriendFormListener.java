/*
 * Handles Enter in the friend field: calls the form's listener before clearing, so it can still
 * read getUsername, then hides the form.
 */
package com.galsabex.ui;

final class FriendFormListener implements SendCallback {

	private SurfaceRenderer form;
	
	FriendFormListener(SurfaceRenderer form)
	{
		this.form = form;
	}
	
	@Override
	public final void onAction() {
		if(form.listener != null)
			form.listener.onAction();
		form.clearText();
		form.hide();
	}

}
