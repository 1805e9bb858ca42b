/*
 * Hides the black overlay by making Screen's static layouts and background invisible; Screen.hide
 * posts it to the UI thread.
 */
package com.galsabex.ui;

import android.view.View;

final class HideOverlayTask implements Runnable {

    private Screen screen;

    HideOverlayTask(Screen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        Screen.innerLayout.setVisibility(View.INVISIBLE);
        Screen.outerLayout.setVisibility(View.INVISIBLE);
        Screen.background.setVisibility(View.INVISIBLE);
    }
}
