/*
 * Black RelativeLayout bar holding one focusable, clickable white text label reading "< Previous".
 * Clicks on the label go to the given activity, and focus changes go to an ah listener given this
 * bar and the label. Two versions of the label text are kept, the second styled orange.
 */
package com.flurry.android;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Html;
import android.text.SpannedString;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class y extends RelativeLayout {
   final SpannedString a;
   final SpannedString b;

   public y(CatalogActivity activity, Context context) {
      super(context);
      this.a = new SpannedString(Html.fromHtml("<html><div='style:font-size:7px'>&lt; Previous</div></html>"));
      this.b = new SpannedString(Html.fromHtml("<html><div='style:font-size:7px;color:#ffA500'>&lt; Previous</div></html>"));
      // -16777216 is opaque black as an ARGB int; the -1 used for the text color is opaque white.
      this.setBackgroundColor(-16777216);
      TextView view = new TextView(context);
      view.setTextColor(ColorStateList.valueOf(-1));
      view.setId(10001);
      view.setText(this.a);
      view.setPadding(5, 2, 5, 2);
      view.setFocusable(true);
      view.setOnFocusChangeListener(new ah(this, view));
      view.setOnClickListener(activity);
      view.setEnabled(true);
      // -2 is WRAP_CONTENT for both width and height.
      LayoutParams params = new LayoutParams(-2, -2);
      params.setMargins(0, 0, 0, 0);
      this.setLayoutParams(params);
      LayoutParams viewParams = new LayoutParams(-2, -2);
      viewParams.setMargins(2, 0, 0, 0);
      viewParams.addRule(4);
      this.addView(view, viewParams);
   }
}
