/*
 * Stand-in for Flurry's focus listener com.flurry.android.ah (obfuscated), which the kept Flurry
 * file y puts on its "< Previous" label. Plain stand-in: it does nothing when the focus changes.
 */
package com.flurry.android;

import android.view.View;
import android.widget.TextView;

final class ah implements View.OnFocusChangeListener
{
	ah(y bar, TextView label)
	{
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus)
	{
	}
}
