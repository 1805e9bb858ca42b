/*
 * Builds the login form, stores entered credentials in ItemRegistry and sends the login through
 * ClientThread's client. The constructor attaches the hidden form and then calls submit once, so
 * stored credentials are sent without user input. Fields, layouts and the keyboard manager are
 * static and set by that constructor, so every static method needs one TouchHandler built first.
 * loginPending tracks a sent login until logout and picks checkLoggedIn's message.
 */
package com.galsabex.ui;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.galsabex.cosmonauts.ItemRegistry;
import com.galsabex.cosmonauts.OptionsManager;
import com.galsabex.cosmonauts.Triton;
import com.galsabex.cosmonauts.UiToast;
import com.galsabex.cosmonauts.connection.ClientThread;

public final class TouchHandler {

	// Form input fields.
	public static InputField usernameField;
	public static InputField passwordField;
	public static InputField emailField;
	
	// Form layouts.
	static RelativeLayout mainLayout;
	static RelativeLayout formLayout;
	
	// Private Variables.
	private SendCallback innerListener;
	private static InputMethodManager inputMethodManager;
	private static SendCallback listener;
	/**
	 * True from a sent login until logout or a new TouchHandler.
	 */
	private static boolean loginPending;
	
	// Public Methods.
	public TouchHandler(final Context context, SendCallback callback, final float canvasWidth, final float canvasHeight)
	{		
		TouchHandler.listener = callback;		
		innerListener = new LoginFormListener(this);
		inputMethodManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		loginPending = false;
				
		// Setup username field defaults.
		usernameField = new InputField(context, innerListener, 16);
		usernameField.setHintText("Username");
		usernameField.setText(ItemRegistry.username);
		
		// Setup password field defaults.
		passwordField = new InputField(context, innerListener, 16);
		passwordField.setHintText("Password");
		passwordField.setInputType(128);
		passwordField.setTransformationMethod(new PasswordTransformationMethod());
		passwordField.setText(ItemRegistry.password);
		
		// Setup email field defaults.
		emailField = new InputField(context, innerListener, 60);		
		emailField.setInputType(32);		
		emailField.setHintText("Email");
		emailField.setText(ItemRegistry.email);
			
		// Initialize form layout.
		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Form box is half the canvas each way, at the top with margins of 2% of width and 3.5% of
		// height; 1280x720 gives 640x360 with margins 25 and 25.
		layoutParams.width = (int)(canvasWidth/2.0f);
		layoutParams.height = (int)(canvasHeight/2.0f);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layoutParams.leftMargin = (int)(canvasWidth * 0.02f);
		layoutParams.topMargin = (int)(canvasHeight * 0.035f);	
		formLayout = new RelativeLayout(context);
		formLayout.setLayoutParams(layoutParams);
		
		// Initialize main layout.
		LayoutParams mainLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mainLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		mainLayout = new RelativeLayout(context);
		mainLayout.setLayoutParams(mainLayoutParams);
		
		// Add username field to form.
		layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Each field is a third of the canvas wide and an eighth high, 426x90 on 1280x720; top,
		// center-vertical and bottom rules stack the three fields.
		layoutParams.width = (int)(canvasWidth/3.0f);
		layoutParams.height  = (int)(canvasHeight/8.0f);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		usernameField.setLayoutParams(layoutParams);
		formLayout.addView(usernameField, layoutParams);
		
		// Add password field to form.
		layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.width = (int)(canvasWidth/3.0f);
		layoutParams.height  = (int)(canvasHeight/8.0f);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		passwordField.setLayoutParams(layoutParams);
		formLayout.addView(passwordField, layoutParams);
		
		// Add email field to form.
		layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.width = (int)(canvasWidth/3.0f);
		layoutParams.height = (int)(canvasHeight/8.0f);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		emailField.setLayoutParams(layoutParams);
		formLayout.addView(emailField, layoutParams);
		
		// Add form to the main layout.
		mainLayout.addView(formLayout);
		
		// Attach the form to the activity, initially hidden.
		Triton.activity.addContentView(mainLayout, mainLayoutParams);
		// Hidden right after attachment; the show tasks reveal it later.
		mainLayout.setVisibility(View.INVISIBLE);
		formLayout.setVisibility(View.INVISIBLE);
		usernameField.setVisibility(View.INVISIBLE);
		passwordField.setVisibility(View.INVISIBLE);
		emailField.setVisibility(View.INVISIBLE);		
		// Tries a login with the values prefilled from ItemRegistry; a non-empty stored email
		// fills the email field, so this counts as a new account.
		submit(false);
	}
		
	public static void onAction()
	{		
		Triton.activity.runOnUiThread(new HideLoginFormTask());
		hideKeyboard();
	}
	
	/**
	 * Empties only the email field, on the calling thread, then shows the login form without its
	 * email field.
	 */
	public static void clearFields()
	{
		emailField.setText("");
		Triton.activity.runOnUiThread(new ShowLoginFormTask());		
	}
	
	public static boolean submit(boolean newAccount)
	{
		// If an email was entered, treat this as a new account.
		String username = usernameField.getEnteredText().toLowerCase();
		// All three values are lowercased before checking, so stored and sent credentials are
		// lowercase.
		String email = emailField.getEnteredText().toLowerCase();
		String password = passwordField.getEnteredText().toLowerCase();	
		if(email == null)
			email = "";
		// Any entered email turns the submission into a new-account request, whatever the caller
		// passed.
		if(!email.equals(""))
			newAccount = true;
			
		// Show email field if creating new user.
		if(newAccount)
			Triton.activity.runOnUiThread(new ShowEmailFieldTask());
		
		boolean emailSet = false;
		// True for plain logins and for new accounts with an email; a new account without one
		// sends nothing and leaves the email field shown.
		if((newAccount && isNotEmpty(email)) || !newAccount)
			emailSet = true;
		// Validate the input.
		if(isNotEmpty(username) && isNotEmpty(password) && emailSet)
		{
			// Store values.
			ItemRegistry.username = username;
			ItemRegistry.password = password;
			
			// A plain login keeps the previous ItemRegistry.email, and that value is still sent
			// below.
			if(newAccount)
				ItemRegistry.email = email;
			
			OptionsManager.setLoginPanelVisible(false);
			
			// Send the login request.
			ClientThread.getClient().login(ItemRegistry.username, ItemRegistry.password, ItemRegistry.email, newAccount);			
			loginPending = true;
			// listener is static, so the callback of the most recently built TouchHandler runs
			// after the login is sent.
			listener.onAction();
		}		
		// Returns false in every case, whether or not a login was sent.
		return false;
	}	
	
	public static boolean hideKeyboard()
	{
		// Hide the soft keyboard for every field.
		inputMethodManager.hideSoftInputFromWindow(usernameField.getWindowToken(), 0);
		inputMethodManager.hideSoftInputFromWindow(passwordField.getWindowToken(), 0);
		inputMethodManager.hideSoftInputFromWindow(emailField.getWindowToken(), 0);
		return true;
	}
	
	/**
	 * Only clears the three fields on the UI thread; visibility is unchanged.
	 */
	public static void showLoginForm()
	{
		Triton.activity.runOnUiThread(new ClearFieldsTask());	
	}
	
	/**
	 * Clears loginPending, so checkLoggedIn opens the login panel again, and calls resume on the
	 * client.
	 */
	public static void logout()
	{
		loginPending = false;
		ClientThread.getClient().resume();
	}
	
	/**
	 * Returns true only while the client reports isSearching; otherwise it shows a toast and
	 * returns false, opening the login panel unless a login is pending.
	 */
	public static boolean checkLoggedIn()
	{
		boolean result = false;
		if(ClientThread.getClient().isSearching())
			result = true;
		else
		{
			String message;
			if(loginPending)
				message = "Please wait while we attempt to log you in.";
			else
			{
				OptionsManager.setLoginPanelVisible(true);
				message = "Please login.";
			}
			UiToast.show(message);
		}
		return result;
	}
	
	// Private Methods.

	private static boolean isNotEmpty(String value) {
		// True only for a non-null string with at least one character; a lone space passes.
		boolean result = false;
		if(value != null)
			if(value.length() > 0)
				result = true;
		return result;
	}
	
}
