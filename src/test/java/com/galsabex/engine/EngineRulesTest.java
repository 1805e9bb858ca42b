package com.galsabex.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galsabex.cosmonauts.Viewport;

import org.junit.Test;

/** The sprite and button rules every screen rests on. */
public class EngineRulesTest {
	/**
	 * These are plain texture ids: one pressed/released pair, and a second pair for setTextures.
	 */
	private static final int ON = 1, OFF = 2, ON2 = 3, OFF2 = 4;

	/** Touches hit sprites through the camera as they are drawn; sprites off the view are culled. */
	@Test
	public void hitTestFollowsCameraAndZoomAndCullingFollowsTheView() {
		Viewport cam = new Viewport(800, 480);
		// A screen sprite ignores the camera: 100 x 50 at (200,100), edges exclusive.
		TexturedSprite screenSprite = new TexturedSprite(true, false, 200, 100, 100, 50, 100, 50, OFF);
		cam.setZoom(2);
		// The position is the centre, so the box spans 150..250 by 75..125; 249,124 hits and 250
		// misses, and zoom 2 does not change that.
		assertTrue(screenSprite.hitTest(249, 124, cam.getLeft(), cam.getTop(), cam.getZoom()));
		assertFalse(screenSprite.hitTest(250, 100, cam.getLeft(), cam.getTop(), cam.getZoom()));
		// A world sprite at (0,0) is drawn at the screen centre, twice as large at zoom 2.
		TexturedSprite worldSprite = new TexturedSprite(true, true, 0, 0, 100, 50, 100, 50, OFF);
		cam.setZoom(1);
		// The 800 x 480 view puts world (0,0) at screen (400,240). The box spans x 350..450 at
		// zoom 1 and 300..500 at zoom 2.
		assertTrue(worldSprite.hitTest(445, 260, cam.getLeft(), cam.getTop(), cam.getZoom()));
		assertFalse(worldSprite.hitTest(455, 240, cam.getLeft(), cam.getTop(), cam.getZoom()));
		cam.setZoom(2);
		assertTrue(worldSprite.hitTest(495, 240, cam.getLeft(), cam.getTop(), cam.getZoom()));
		assertFalse(worldSprite.hitTest(505, 240, cam.getLeft(), cam.getTop(), cam.getZoom()));
		// Moving the camera right moves the sprite left on screen; the drawn scale widens the hit.
		cam.setZoom(1);
		cam.setCameraX(300);
		// Camera x 300 puts the centre at screen x 100, so the box spans 50..150; scale 2 widens
		// it to 0..200.
		assertTrue(worldSprite.hitTest(140, 240, cam.getLeft(), cam.getTop(), cam.getZoom()));
		worldSprite.setScale(2);
		assertTrue(worldSprite.hitTest(5, 240, cam.getLeft(), cam.getTop(), cam.getZoom()));
		assertFalse(worldSprite.hitTest(205, 240, cam.getLeft(), cam.getTop(), cam.getZoom()));

		// A node reports and keeps its hit until reset; hidden or untouchable nodes are never hit.
		Node node = new Node(screenSprite);
		// The && reads wasHit only once a hit is reported.
		assertTrue(node.hitTest(200, 100, 0, 0, 1) && node.wasHit());
		node.resetHit();
		assertFalse(node.wasHit());
		node.setVisible(false);
		assertFalse(node.hitTest(200, 100, 0, 0, 1));
		node.setVisible(true);
		node.setTouchable(false);
		assertFalse(node.hitTest(200, 100, 0, 0, 1));

		// Culling against the view (-400,-240)-(400,240): a bar 200 x 10 across the right edge is
		// kept until it is turned upright; one far off or one covering the whole view as expected.
		TexturedSprite bar = new TexturedSprite(true, true, 450, 0, 200, 10, 200, 10, OFF);
		// The bar spans x 350..550 across the edge at 400. Upright it spans x 445..455, and at y
		// 300 it spans y 295..305; both lie outside.
		assertFalse(bar.isOutsideRect(-400, -240, 400, 240));
		bar.setRotationDegrees(90);
		assertTrue(bar.isOutsideRect(-400, -240, 400, 240));
		bar.setRotationDegrees(0);
		bar.setY(300);
		assertTrue(bar.isOutsideRect(-400, -240, 400, 240));
		TexturedSprite backdrop = new TexturedSprite(true, true, 0, 0, 2000, 2000, 2000, 2000, OFF);
		// No corner of the backdrop lies in the view, yet it covers the view and is kept.
		assertFalse(backdrop.isOutsideRect(-400, -240, 400, 240));
		assertFalse(worldSprite.isOutsideRect(-400, -240, 400, 240));
	}

	/** A button shows its pressed texture only while held; a pulse button grows once while held. */
	@Test
	public void buttonsShowPressedTextureAndPulseWhileHeld() {
		TexturedSprite sprite = new TexturedSprite(true, false, 0, 0, 64, 64, 64, 64, OFF);
		PairedSprite button = new PairedSprite(ON, OFF, sprite);
		button.onPress();
		assertEquals(ON, sprite.getTextureId());
		button.onCancel();
		assertEquals(OFF, sprite.getTextureId());
		button.onPress();
		button.onRelease();
		assertEquals(OFF, sprite.getTextureId());
		button.setTextures(ON2, OFF2);
		// Setting textures while released shows the new released texture at once.
		assertEquals(OFF2, sprite.getTextureId());
		button.onPress();
		assertEquals(ON2, sprite.getTextureId());
		button.onRelease();

		// A node with the button as parent presses and releases it (a panel over its close button).
		Node panel = new Node(new TexturedSprite(true, false, 0, 0, 800, 480, 800, 480, OFF));
		panel.setParent(button);
		panel.onPress();
		assertEquals(ON2, sprite.getTextureId());
		panel.onRelease();
		assertEquals(OFF2, sprite.getTextureId());

		// The menu cancels and presses again every frame the finger stays: the size stays 1.1 x.
		TexturedSprite pulseSprite = new TexturedSprite(true, false, 0, 0, 64, 64, 128, 128, OFF);
		ScalePulse pulse = new ScalePulse(ON, OFF, pulseSprite);
		pulse.onPress();
		pulse.onPress();
		// Drawn at 128 over 64 the sprite starts at scale 2, so the held 1.1 x is 2.2; a second
		// press does not grow it again.
		assertEquals(2.2f, pulseSprite.getScaleX(), 1e-4f);
		assertEquals(ON, pulseSprite.getTextureId());
		pulse.onCancel();
		pulse.onPress();
		assertEquals(2.2f, pulseSprite.getScaleX(), 1e-4f);
		pulse.onRelease();
		assertEquals(2f, pulseSprite.getScaleX(), 1e-4f);
		assertEquals(OFF, pulseSprite.getTextureId());
		pulse.onCancel();
		assertEquals(2f, pulseSprite.getScaleX(), 1e-4f);
	}
}
