/*
 * Draws several images side by side as a single actor, all of them sized to the height of the
 * first image. initFrames() builds, for each image, a quad and its texture coordinates, and sums
 * the widths into the actor's width. draw() binds each image in turn, and after each quad moves
 * right by that image's width. setFrame() swaps an image without rebuilding its quad, so the quad
 * keeps the old size while the step to the next image uses the new width.
 */
package com.galsabex.cosmonauts;

import com.galsabex.engine.Actor;
import com.galsabex.engine.BatchManager;
import com.galsabex.engine.GlUtil;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public final class SegmentedSprite extends Actor {
	//Contains vertices for quads and corresponding texture coordinates

	private ArrayList frames;
	private ArrayList texCoords = new ArrayList();
	private ArrayList vertices2 = new ArrayList();

	public SegmentedSprite(boolean isRelative, boolean isAdditive, ArrayList images, float aspectRatio, float posX) {
		super(isRelative, isAdditive, 0.0f, aspectRatio, 0.0f, 0.0f);
		// The aspectRatio argument becomes the y position and posX becomes the scale.
		initFrames(images, aspectRatio, posX);
	}

	public final void setFrame(int frameIndex, ImageResource imageIndex) {
		frames.set(frameIndex, imageIndex);
	}

	private void initFrames(ArrayList images, float aspectRatio, float posX) {
		// The list is kept, not copied, so it must hold at least one ImageResource.
		frames = images;
		setX(0.0f);
		setY(aspectRatio);
		setScale(posX);
		float frameHeight = ((ImageResource)frames.get(0)).height;
		float frameWidth = 0.0f;
		for (int frameIndex = 0; frameIndex < frames.size(); frameIndex++) {
			float[] uvSet = new float[8];
			texCoords.add(uvSet);
			float[] vertexSet = new float[8];
			vertices2.add(vertexSet);
			ImageResource image = (ImageResource)frames.get(frameIndex);
			BatchManager.recordIndex(image.ordinal());
			float localWidth = image.width;
			// Scales the texture coordinates to the used part of a power-of-two texture. For
			// example, if nextPowerOfTwo returns 128 for a width of 100, then u spans 0.78125.
			float uScale = localWidth / GlUtil.nextPowerOfTwo(localWidth);
			float vScale = frameHeight / GlUtil.nextPowerOfTwo(frameHeight);
			GlUtil.fillQuad(vertexSet, localWidth, frameHeight);
			GlUtil.fillQuadFlipped(uvSet, uScale, vScale);
			frameWidth += localWidth;
		}
		setWidth(frameWidth);
		setHeight(frameHeight);
	}

	@Override
	public final void draw(GL10 gl, float cameraX, float cameraY, float width, float height, float zoom) {
		if (visible) {
			gl.glPushMatrix();
			if (relative) {
				gl.glScalef(zoom, zoom, 1.0f);
				gl.glTranslatef(-cameraX, -cameraY, 0.0f);
			}
			float halfWidth = this.halfWidth;
			float halfHeight = this.halfHeight;
			// Moves to the lower-left corner, then scales about the centre of the strip.
			gl.glTranslatef(x - halfWidth, y - halfHeight, 0.0f);
			gl.glTranslatef(halfWidth, halfHeight, 0.0f);
			gl.glScalef(scaleX, scaleY, 1.0f);
			gl.glTranslatef(-halfWidth, -halfHeight, 0.0f);
			gl.glColor4f(red, green, blue, alpha);
			if (additiveBlend) {
				gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE);
			}
			int frameCount = frames.size();
			for (int frameIndex = 0; frameIndex < frameCount; frameIndex++) {
				GlUtil.writeVertices((float[])vertices2.get(frameIndex));
				GlUtil.writeTexCoords((float[])texCoords.get(frameIndex));
				ImageResource image = (ImageResource)frames.get(frameIndex);
				// The texture name is the image's ordinal, the same value recorded with
				// BatchManager in initFrames().
				gl.glBindTexture(GL10.GL_TEXTURE_2D, image.ordinal());
				gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, 4);
				gl.glTranslatef(image.width, 0.0f, 0.0f);
			}
			if (additiveBlend) {
				// Restores the usual premultiplied-alpha blend after additive drawing.
				gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
			}
			gl.glPopMatrix();
		}
	}
}
