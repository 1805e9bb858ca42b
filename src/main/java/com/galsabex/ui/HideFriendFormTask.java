/*
 * Hides the friend form's outer layout, inner layout and field; SurfaceRenderer.hide runs it
 * through runOnUiThread so the view changes happen on the UI thread.
 */
package com.galsabex.ui;

import android.view.View;

final class HideFriendFormTask implements Runnable {

    private SurfaceRenderer form;

    HideFriendFormTask(SurfaceRenderer form) {
        this.form = form;
    }

    @Override
    public final void run() {
        form.outerLayout.setVisibility(View.INVISIBLE);
        form.innerLayout.setVisibility(View.INVISIBLE);
        form.friendField.setVisibility(View.INVISIBLE);
    }
}
