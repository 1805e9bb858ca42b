package com.galsabex.ui;

import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.galsabex.cosmonauts.Triton;

/**
 * Full-canvas black overlay. It is visible from construction until hide() hides it.
 */
public final class Screen
{
	
	// Public Variables.
	static TextView background;
	/**
	 * These views are static, so a second Screen replaces the ones HideOverlayTask hides.
	 */
	static RelativeLayout outerLayout;
	static RelativeLayout innerLayout;

	// Public Methods.
	public Screen(Context context, final float canvasWidth, final float canvasHeight)
	{
						
		// Initialize black screen.
		background = new TextView(context);
		background.setBackgroundColor(Color.BLACK);
		
		// Initialize sized layout.
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Sized to the exact canvas with fractions truncated; for example, 1280.5x720 becomes
		// 1280x720.
		layoutParams.width = (int)canvasWidth;
		layoutParams.height = (int)canvasHeight;
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		outerLayout = new RelativeLayout(context);
		outerLayout.setLayoutParams(layoutParams);
		
		// Initialize main layout.
		LayoutParams mainLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mainLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		innerLayout = new RelativeLayout(context);
		innerLayout.setLayoutParams(mainLayoutParams);
						
		// Add screen to the main layout.
		layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.width = (int)canvasWidth;
		layoutParams.height = (int)canvasHeight;
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		background.setLayoutParams(layoutParams);
		outerLayout.addView(background, layoutParams);
		innerLayout.addView(outerLayout);
		
		// Attach the overlay to the activity.
		Triton.activity.addContentView(innerLayout, mainLayoutParams);	
	}
	
	public final void hide()
	{		
		// Posted because view visibility has to change on the UI thread.
		Triton.activity.runOnUiThread(new HideOverlayTask(this));
	}
	
}
