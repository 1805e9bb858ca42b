/*
 * Decodes every ImageResource drawable at its stored size and checks that its height matches the
 * listed height scaled by the width ratio.
 */
package com.galsabex.cosmonauts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageResourceTest {
	/** Every image decodes from its drawable, in the listed aspect ratio (the textures' UVs rest on it). */
	@Test
	public void everyImageDecodesInItsListedShape() {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Without this the decoder scales for screen density and the ratio would be off.
		options.inScaled = false;
		for (ImageResource image : ImageResource.values()) {
			Bitmap bitmap = BitmapFactory.decodeResource(res, image.resourceId, options);
			assertNotNull(image.name(), bitmap);
			float scale = bitmap.getWidth() / image.width;
			// The tolerance is 1.5 pixels or the scale, whichever is larger: listed 100 by 50 with
			// a 200-wide bitmap gives scale 2, so its height must be 100 within 2.
			assertEquals(image.name(), image.height * scale, bitmap.getHeight(), Math.max(1.5f, scale));
		}
	}
}
