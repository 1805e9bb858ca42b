/*
 * Makes the friend form's outer layout, inner layout and field visible; SurfaceRenderer.show posts
 * it to the UI thread.
 */
package com.galsabex.ui;

import android.view.View;

final class ShowFriendFormTask implements Runnable {
	
    private SurfaceRenderer form;
    
	ShowFriendFormTask(SurfaceRenderer form) {
        this.form = form;
    }
	
	@Override
	public final void run() {
		form.outerLayout.setVisibility(View.VISIBLE);
		form.innerLayout.setVisibility(View.VISIBLE);
		form.friendField.setVisibility(View.VISIBLE);
	}
}
