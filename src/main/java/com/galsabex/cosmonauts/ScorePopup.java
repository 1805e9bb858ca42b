/*
 * Shows a damage rating banner: a translucent backdrop with the damage number, a colored rating
 * word and a fixed DAMAGE label. showRating picks the rating, lays out the labels and starts a
 * 2500 ms timeout. draw hides the backdrop once that timeout runs out.
 */
package com.galsabex.cosmonauts;

import com.galsabex.engine.Drawable;
import com.galsabex.engine.TextLabel;
import com.galsabex.engine.TexturedSprite;

import javax.microedition.khronos.opengles.GL10;

public final class ScorePopup implements Drawable {
   private TexturedSprite frame = ScreenLayout.createBackdrop(1.0F);
   private TextLabel scoreText;
   private TextLabel titleText;
   private TextLabel damageText;
   private boolean visible = true;

   public ScorePopup() {
      frame.setAlpha(0.60F);
      // The backdrop spans 70% of the viewport width and 20% of its height, with its left edge at
      // 30% and its top edge at 60%.
      frame.setScaleX(Viewport.scaledWidth(0.7F));
      frame.setScaleY(Viewport.scaledHeight(0.2F));
      frame.setLeftEdge(Viewport.scaledWidth(0.3F));
      frame.setTopEdge(Viewport.scaledHeight(0.6F));
      scoreText = ScreenLayout.createLabel(false, false, 0.0F, 0.0F, ScreenLayout.emptyText, FontInfo.FI_ROGUEBUBBLE, ScreenLayout.scale * 1.3F);
      titleText = ScreenLayout.createLabel(false, false, 0.0F, 0.0F, ScreenLayout.emptyText, FontInfo.FI_MYRIAD42BOLD, ScreenLayout.scale * 0.75F);
      damageText = ScreenLayout.createLabel(false, false, 0.0F, 0.0F, "DAMAGE".toCharArray(), FontInfo.FI_MYRIAD42BOLD, ScreenLayout.scale * 0.75F);
      scoreText.setY(frame.getY());
      titleText.setBottomEdge(frame.getBottom());
      // A 1 ms timeout makes the backdrop count as timed out almost at once, so it stays hidden
      // until showRating.
      frame.setTimeout(1L);
   }

   @Override
   public final void draw(GL10 gl, float f, float f1, float f2, float f3, float f4) {
      if(visible) {
         // The labels are drawn every frame; only the backdrop follows the timeout.
         if(frame.isTimedOut()) {
            frame.setVisible(false);
         } else {
            frame.setVisible(true);
         }
         
         frame.draw(gl, f, f1, f2, f3, f4);
         scoreText.draw(gl, f, f1, f2, f3, f4);
         titleText.draw(gl, f, f1, f2, f3, f4);
         damageText.draw(gl, f, f1, f2, f3, f4);
      }
   }

   public final void showRating(int damage) {
	   
	   String rating = "";
	   float top = frame.getTop();

	   // Thresholds are inclusive lower bounds: 120 gives GREAT and 200 or more gives LEGENDARY.
	   // Below 50 the rating stays empty, so nothing below changes.
	   if(damage >= 200) {
		   rating = "LEGENDARY";
		   titleText.setColor(0.970F, 0.580F, 0.120F, 1.0F);
	   } else if (damage >= 150) {
		   rating = "EPIC";
		   titleText.setColor(0.850F, 0.0F, 0.940F, 1.0F);
	   } else if (damage >= 100) {
		   rating = "GREAT";
		   titleText.setColor(0.0F, 0.680F, 0.940F, 1.0F);
	   } else if (damage >= 50) {
		   rating = "GOOD";
		   titleText.setColor(0.030F, 0.940F, 0.0F, 1.0F);
	   }

	   if(!rating.equals("")) {
		   float scoreScale = ScreenLayout.scale * 1.3F;
		   float labelScale = ScreenLayout.scale * 0.75F;
		   // Scales are set before the text, so getRight reflects the scaled width used to place
		   // the labels.
		   scoreText.setScale(scoreScale);
		   titleText.setScale(labelScale);
		   damageText.setScale(labelScale);
		   scoreText.setTextInt(damage);
		   titleText.setTextString(rating);
		   scoreText.setLeftEdge(frame.xAtFraction(0.060F));
		   // The title and DAMAGE labels share a left edge 5 units right of the number; the title
		   // sits on the frame's bottom and DAMAGE hangs from its top.
		   float left = scoreText.getRight() + 5.0F;
		   titleText.setLeftEdge(left);
		   damageText.setLeftEdge(left);
		   damageText.setTopEdge(top);
		   frame.setTimeout(2500L);
		   scoreText.showFor(scoreScale);
		   titleText.showFor(labelScale);
		   damageText.showFor(labelScale);
	   }
   }
}
