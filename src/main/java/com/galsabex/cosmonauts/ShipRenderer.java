/*
 * Draws a textured sprite that, when animated, rescales itself each frame to
 * MathUtils.triangleWave of the game time times a base scale held in scale2. setScale records that
 * base while drawing overwrites the parent's scale, so getScaleX and getScaleY report the base,
 * not the drawn size.
 */
package com.galsabex.cosmonauts;

import com.galsabex.engine.TexturedSprite;
import com.galsabex.math.MathUtils;

import javax.microedition.khronos.opengles.GL10;

public final class ShipRenderer extends TexturedSprite
{
	private static float maxDistance = 1000f;

	private boolean animated;
	private float scale2;

	private float smoothing;

	public ShipRenderer(float x, float y, float u0, float v0, float u1, float v1, int textureId)
	{
		super(true, false, x, y, u0, v0, u1, v1, textureId);
		// Copies the parent's current scaleX into scale2 before setAnimated resets the parent
		// scale to 1.
		setScale(scaleX);
		setAnimated(true);

		smoothing = .1f;
	}

	public final void setAnimated(boolean animated)
	{
		this.animated = animated;
		super.setScale(1);
	}

	public final void useSlowSmoothing()
	{
		smoothing = 0.2f;
	}

	@Override
	public final void drawContent(GL10 gl)
	{
		if (animated)
		{
			super.setScale(MathUtils.triangleWave(GameTimer.getTime(), maxDistance, smoothing) * scale2);
		}
		super.drawContent(gl);
	}

	@Override
	public final void setScale(float scale)
	{
		super.setScale(scale);
		scale2 = scale;
	}

	@Override
	public final float getScaleX()
	{
		return scale2;
	}

	@Override
	public final float getScaleY()
	{
		return scale2;
	}
}
