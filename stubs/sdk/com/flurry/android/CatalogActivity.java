/*
 * Stand-in for Flurry's app catalog activity com.flurry.android.CatalogActivity, which the kept
 * Flurry file y takes as the click listener of its "< Previous" label. Plain stand-in: it is never
 * started by the game and does nothing on a click.
 */
package com.flurry.android;

import android.app.Activity;
import android.view.View;

public class CatalogActivity extends Activity implements View.OnClickListener
{
	@Override
	public void onClick(View view)
	{
	}
}
