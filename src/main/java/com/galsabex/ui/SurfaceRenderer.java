/*
 * Builds a centered friend-username form over the activity's content and exposes it through show,
 * hide, clearText and getUsername. An InputField feeds Enter releases to a FriendFormListener,
 * which calls the optional listener set by setListener, then clears and hides the form. Visibility
 * changes are posted to the UI thread through runOnUiThread tasks.
 */
package com.galsabex.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.galsabex.cosmonauts.Triton;

/**
 * Single-field friend form, built hidden. show() makes it visible, and hide() hides it and the
 * keyboard.
 */
public final class SurfaceRenderer
{
	// Public Variables.
	RelativeLayout outerLayout;
	RelativeLayout innerLayout;
	InputField friendField;
	/**
	 * Optional; FriendFormListener skips it when null.
	 */
	SendCallback listener;
	
	// Private Variables.
	private InputMethodManager inputMethodManager;
	private SendCallback formListener;
	
	// Public Methods.
	public SurfaceRenderer(Context context, float canvasWidth, float canvasHeight)
	{
		// Instantiate defaults.
		formListener = new FriendFormListener(this);
		inputMethodManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
						
		// Setup friend username field defaults.
		friendField = new InputField(context, formListener, 16);
		friendField.setHintText("Friend's Username");
		friendField.setText("");
			
		// Initialize form layout.
		LayoutParams innerLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Form box is half the canvas width and a fifth of its height; a 1280x720 canvas gives
		// 640x144.
		innerLayoutParams.width = (int)(canvasWidth / 2.0f);
		innerLayoutParams.height = (int)(canvasHeight / 5);
		innerLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		innerLayout = new RelativeLayout(context);
		innerLayout.setLayoutParams(innerLayoutParams);
		
		// Initialize main layout.
		LayoutParams outerLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		outerLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		outerLayout = new RelativeLayout(context);
		outerLayout.setLayoutParams(outerLayoutParams);
		
		// Add friend username field to form.
		LayoutParams friendFormParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The field gets the same size as its box, so it fills it.
		friendFormParams.width = (int)(canvasWidth / 2.0f);
		friendFormParams.height  = (int)(canvasHeight / 5.0f);
		friendFormParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		friendField.setLayoutParams(friendFormParams);
		innerLayout.addView(friendField, friendFormParams);
				
		// Add form to the main layout.
		outerLayout.addView(innerLayout);
		
		// Attach the form to the activity, initially hidden.
		Triton.activity.addContentView(outerLayout, outerLayoutParams);
		// Attached first, then hidden, so the form is present but unseen until show is called.
		outerLayout.setVisibility(View.INVISIBLE);
		innerLayout.setVisibility(View.INVISIBLE);
		friendField.setVisibility(View.INVISIBLE);
		
	}
	
	public final void hide()
	{		
		Triton.activity.runOnUiThread(new HideFriendFormTask(this));
		// The keyboard is hidden right away on the calling thread, while the visibility change
		// waits for the UI thread.
		inputMethodManager.hideSoftInputFromWindow(friendField.getWindowToken(), 0);
	}
	
	public final void show()
	{
		Triton.activity.runOnUiThread(new ShowFriendFormTask(this));
	}
	
	public final void clearText()
	{
		friendField.setText("");
	}
	
	public final String getUsername()
	{
		// Lowercases the entered name, so MixedCase input comes back as mixedcase.
		return friendField.getEnteredText().toLowerCase();
	}
	
	public final void setListener(SendCallback callback)
	{
		listener = callback;
	}
	
}
