/*
 * Text field capped at a maximum length that reports each released Enter key to a SendCallback.
 */
package com.galsabex.ui;

import android.content.Context;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

public final class InputField extends EditText implements View.OnKeyListener {

    // Private Variables.
    private SendCallback listener;

    // Public Methods.
    public InputField(Context context, SendCallback callback, int maxLength) {
        super(context);
        setOnKeyListener(this);
        listener = callback;
        // Installs the length filter as the only filter, replacing any the EditText had, so input
        // stops at maxLength characters.
        InputFilter[] currentFilters = new InputFilter[1];
        currentFilters[0] = new InputFilter.LengthFilter(maxLength);
        setFilters(currentFilters);
    }

    public final void setHintText(String hintText) {
        super.setHint(hintText);
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent e) {
        boolean handled = false;
        // Consumes the Enter press by returning true, then fires the callback on the Enter
        // release, which returns false; other keys return false and get default handling. The
        // callback must be non-null, since it is called unchecked.
        if ((e.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER))
            handled = true;
        else if (e.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
            listener.onAction();
        }
        return handled;
    }

    public final String getEnteredText() {
        return super.getText().toString();
    }

}
