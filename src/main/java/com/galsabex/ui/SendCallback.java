/*
 * Callback run when the user releases Enter in an InputField.
 */
package com.galsabex.ui;

public interface SendCallback {
	public abstract void onAction();
}
