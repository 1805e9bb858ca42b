/*
 * Camera over a landscape screen. The constructor stores the screen size in static fields shared
 * by all viewports, with the longer side as width. Each instance keeps its own camera centre, zoom
 * and margins. The visible world rectangle is centred on the camera and widened on each side by
 * margins that setZoom derives from the zoom. Static sizes are set only by construction, so the
 * static getters return 0 until a viewport exists.
 */
package com.galsabex.cosmonauts;

public final class Viewport {
	private static float screenWidth;
	private static float screenHeight;
	private static float halfScreenWidth;
	private static float halfScreenHeight;
	private static boolean isSmallScreen;
	private float cameraX;
	private float cameraY;
	private float zoom;
	private float marginX;
	private float marginY;
	
	public Viewport(float newWidth, float newHeight) {
		// Called first so the camera, zoom and margins start at their defaults before the shared
		// sizes are set.
		reset();
		float height;
		float width;
		// Example: 480 by 800 is stored as 800 by 480, so screenWidth is the longer side.
		if (newHeight > newWidth) {
			width = newHeight;
			height = newWidth;
		}
		else
		{
			width = newWidth;
			height = newHeight;
		}
		Viewport.screenWidth = width;
		Viewport.screenHeight = height;
		Viewport.halfScreenWidth = width / 2.0f;
		Viewport.halfScreenHeight = height / 2.0f;
		// The small-screen flag tests the longer side: 480 or less counts as small. Each new
		// viewport overwrites it for all viewports.
		if (Viewport.screenWidth <= 480.0f) {
			Viewport.isSmallScreen = true;
		}
		else {
			Viewport.isSmallScreen = false;
		}
	}
	
	public final void reset() {
		this.cameraX = 0.0f;
		this.cameraY = 0.0f;
		this.zoom = 1.0f;
		this.marginX = 0.0f;
		this.marginY = 0.0f;
	}
	
	public final void setCameraX(final float newCameraX) {
		this.cameraX = newCameraX;
	}
	
	public final void setCameraY(final float newCameraY) {
		this.cameraY = newCameraY;
	}
	
	public final void panX(final float x) {
		this.cameraX += x;
	}
	
	public final void panY(final float y) {
		this.cameraY += y;
	}
	
	public final void setZoom(float newZoom) {
		// The margin turns the screen's shrink at this zoom into world units per side. Example:
		// width 800 at zoom 0.5 gives (800-400)/2/0.5 = 400, so getLeft lies 400+400 = 800 left of
		// the camera. Zoom 2 gives -100, narrowing the view, and zoom 0 gives infinite margins.
		this.marginX = (Viewport.screenWidth - Viewport.screenWidth * newZoom) / 2.0f / newZoom;
		this.marginY = (Viewport.screenHeight - Viewport.screenHeight * newZoom) / 2.0f / newZoom;
		this.zoom = newZoom;
	}
	
	public final float getCameraX() {
		return this.cameraX;
	}
	
	public final float getCameraY() {
		return this.cameraY;
	}
	
	public final float getLeft() {
		// Edges use the margins from the last setZoom; before any setZoom they are half the screen
		// size from the camera.
		return this.cameraX - Viewport.halfScreenWidth - this.marginX;
	}
	
	public final float getTop() {
		return this.cameraY - Viewport.halfScreenHeight - this.marginY;
	}
	
	public final float getRight() {
		return this.cameraX + Viewport.halfScreenWidth + this.marginX;
	}
	
	public final float getBottom() {
		return this.cameraY + Viewport.halfScreenHeight + this.marginY;
	}
	
	public final float getZoom() {
		return this.zoom;
	}
	
	public static float getScreenWidth() {
		return Viewport.screenWidth;
	}
	
	public static float getScreenHeight() {
		return Viewport.screenHeight;
	}
	
	public static float getHalfScreenWidth() {
		return Viewport.halfScreenWidth;
	}
	
	public static float getHalfScreenHeight() {
		return Viewport.halfScreenHeight;
	}
	
	public final void setLeftEdge(float xPos) {
		// Inverse of getLeft: places the camera so getLeft returns xPos at the current margin.
		this.cameraX = xPos + Viewport.halfScreenWidth + this.marginX;
	}
	
	public final void setRightEdge(float xPos) {
		// Inverse of getRight at the current margin.
		this.cameraX = xPos - Viewport.halfScreenWidth - this.marginX;
	}
	
	public static float scaledWidth(float scale) {
		// Uses the stored landscape width, not the width first passed in.
		return Viewport.screenWidth * scale;
	}
	
	public static float scaledHeight(float scale) {
		return Viewport.screenHeight * scale;
	}
}
