/*
 * Draws and handles touches for the online-match status bar of one GameSession. The bar holds a
 * background, a shot button, a surrender button, two crew portraits, a turn counter and two lines
 * of text. refresh reads the session's match state and passes that state's texture, text, counter
 * and portraits to setStatus, which also colours the counter by whose turn it is. layout places
 * every part relative to the root bar. Touches are gated by the root bar's area but forwarded to
 * the shot button.
 */
package com.galsabex.cosmonauts;

import com.galsabex.engine.Drawable;
import com.galsabex.engine.Node;
import com.galsabex.engine.PairedSprite;
import com.galsabex.engine.TextLabel;
import com.galsabex.engine.TexturedSprite;
import com.galsabex.engine.Touchable;

import javax.microedition.khronos.opengles.GL10;

public final class OnlineStatusPanel implements Touchable, Drawable {
	private Node shotButton;
	protected TexturedSprite root;
	protected PairedSprite surrenderButton;
	private boolean visible;
	private GameSession game;
	private TextLabel statusBackground;
	private TextLabel statusBackground2;
	private TexturedSprite crewPortraitLeft;
	private TexturedSprite crewPortraitRight;
	private TextLabel statusText;
	
	public OnlineStatusPanel(final GameSession game) {
		this.game = game;
		final float scale = ScreenLayout.scale;
		// The green texture is only the starting one; the setStatus call at the end of the
		// constructor swaps it to the empty bar.
		this.root = ScreenLayout.createTextured(true, true, 0.0f, 0.0f, ImageResource.ONLINEBARGREEN, scale);
		this.root.disableAnimation();
		this.shotButton = ScreenLayout.createPaired(true, 0.0f, 0.0f, ImageResource.BATTLEBUTTONON, ImageResource.BATTLEBUTTONOFF, scale);
		this.shotButton.getSprite().disableAnimation();
		this.surrenderButton = ScreenLayout.createPaired(true, 0.0f, 0.0f, ImageResource.INGSURRENDERON, ImageResource.INGSURRENDEROFF, scale);
		this.surrenderButton.getSprite().disableAnimation();
		this.statusBackground = ScreenLayout.createLabel(true, true, 0.0f, ScreenLayout.emptyText);
		this.statusBackground.disableAnimation();
		this.statusBackground2 = ScreenLayout.createLabel(true, true, 0.0f, ScreenLayout.emptyText);
		this.statusBackground2.disableAnimation();
		this.crewPortraitLeft = ScreenLayout.createTextured(true, true, 0.0f, 0.0f, ImageResource.CREWPORTRAITVADIM, scale * 0.42f);
		this.crewPortraitLeft.disableAnimation();
		this.crewPortraitRight = ScreenLayout.createTextured(true, true, 0.0f, 0.0f, ImageResource.CREWPORTRAITVADIM, scale * 0.42f);
		this.crewPortraitRight.disableAnimation();
		// The counter starts with a one-character text; setStatus replaces it with the turn count.
		this.statusText = ScreenLayout.createLabel(true, true, 0.0f, 0.0f, "0".toCharArray(), scale);
		this.statusText.disableAnimation();
		this.visible = true;
		// Starts in the empty look with surrender hidden; setStatus reads the match state, so the
		// session must already answer getMatchState here.
		this.setStatus(ImageResource.ONLINEBAREMPTY, false, false, "", "", 0, ImageResource.EMPTYIMAGE, ImageResource.EMPTYIMAGE);
	}
	
	/**
	 * n is the bar's x and n2 its bottom edge. Children sit at fractions of the root's width, for
	 * example the shot button at 0.92 and the portraits at 0.068 and 0.175. Calling this also
	 * shows the panel again after disable.
	 */
	public final void layout(final float n, final float n2) {
		this.visible = true;
		this.root.setX(n);
		this.root.setBottomEdge(n2);
		this.shotButton.setX(this.root.xAtFraction(0.92f));
		this.shotButton.setY(this.root.getY());
		this.statusBackground.setX(this.root.xAtFraction(0.48f));
		this.statusBackground2.setX(this.root.xAtFraction(0.48f));
		// The surrender button sits 5 units left of the bar's left edge, at the bar's y.
		this.surrenderButton.setX(this.root.getLeft() - 5.0f);
		this.surrenderButton.setY(this.root.getY());
		this.statusText.setX(this.root.xAtFraction(0.79f));
		this.statusText.setTopEdge(this.root.getTop() + 6.0f);
		this.crewPortraitLeft.setY(this.root.getY());
		this.crewPortraitLeft.setX(this.root.xAtFraction(0.068f));
		this.crewPortraitRight.setY(this.root.getY());
		this.crewPortraitRight.setX(this.root.xAtFraction(0.175f));
	}
	
	@Override
	public final boolean hitTest(final float n, final float n2, final float n3, final float n4, final float n5) {
		// The hit area is the whole bar, so a touch anywhere on it reaches the shot button through
		// onPress.
		return this.visible && this.root.hitTest(n, n2, n3, n4, n5);
	}
	
	@Override
	public final void onPress() {
		this.shotButton.onPress();
	}
	
	@Override
	public final void onRelease() {
		this.shotButton.onRelease();
	}
	
	@Override
	public final void onCancel() {
		this.shotButton.onCancel();
	}
	
	@Override
	public final void resetHit() {
		this.shotButton.resetHit();
	}
	
	@Override
	public final void draw(final GL10 gl, final float n, final float n2, final float n3, final float n4, final float n5) {
		// Returns early when the root is outside the given rectangle, and also when hidden.
		if (!this.visible || this.root.isOutsideRect(n, n2, n3, n4)) {
			return;
		}
		// Drawn back to front: surrender button first so the bar covers any overlap, then the bar,
		// the shot button and the portraits, with the counter and both text lines on top.
		this.surrenderButton.draw(gl, n, n2, n3, n4, n5);
		this.root.draw(gl, n, n2, n3, n4, n5);
		this.shotButton.draw(gl, n, n2, n3, n4, n5);
		this.crewPortraitLeft.draw(gl, n, n2, n3, n4, n5);
		this.crewPortraitRight.draw(gl, n, n2, n3, n4, n5);
		this.statusText.draw(gl, n, n2, n3, n4, n5);
		this.statusBackground.draw(gl, n, n2, n3, n4, n5);
		this.statusBackground2.draw(gl, n, n2, n3, n4, n5);
	}
	
	public final void disable() {
		this.visible = false;
	}
	
	public final TexturedSprite getRoot() {
		return this.root;
	}
	
	public final void refresh() {
		final MultiplayerGameState matchState = this.game.getMatchState();
		switch (matchState) {
		// States without a case keep whatever look the last setStatus left.
		default: {
			return;
		}
		case MGS_GAME_FOUND: {
			this.setStatus(ImageResource.ONLINEBARGREEN, true, false, "Searching for comrade...", "", 0, ImageResource.EMPTYIMAGE, ImageResource.EMPTYIMAGE);
			return;
		}
		case MGS_WAITING_FOR_SETUP: {
			this.setStatus(ImageResource.ONLINEBARGREEN, true, false, "Click to accept challenge from " + this.game.getSessionLabel(), "", 0, ImageResource.EMPTYIMAGE, ImageResource.EMPTYIMAGE);
			return;
		}
		case MGS_CHALLENGE_SENT: {
			this.setStatus(ImageResource.ONLINEBARGREEN, true, false, "Challenge sent against", this.game.getSessionKey(), 0, ImageResource.EMPTYIMAGE, ImageResource.EMPTYIMAGE);
			return;
		}
		case MGS_OPPONENT_FORFEIT: {
			// Only the forfeit and in-progress states pass the turn count; the others pass 0,
			// which hides the counter.
			this.setStatus(ImageResource.ONLINEBARGREEN, true, true, "Claim your victory against", this.game.getInactiveBoard().getName(), this.game.getTurnCount(), this.game.getActiveBoard().getCrew().portrait, this.game.getInactiveBoard().getCrew().portrait);
			return;
		}
		case MGS_WANTS_RECONNECT: {
			this.setStatus(ImageResource.ONLINEBARGREEN, true, false, "Reconnecting to game...", "", 0, ImageResource.EMPTYIMAGE, ImageResource.EMPTYIMAGE);
			return;
		}
		case MGS_RECONNECT_PENDING: {
			this.setStatus(ImageResource.ONLINEBARGREEN, true, false, "Reconnecting to game...", "", 0, ImageResource.EMPTYIMAGE, ImageResource.EMPTYIMAGE);
			return;
		}
		case MGS_JOIN_CHALLENGE: {
			this.setStatus(ImageResource.ONLINEBARGREEN, true, false, "Receiving challenge...", "", 0, ImageResource.EMPTYIMAGE, ImageResource.EMPTYIMAGE);
			return;
		}
		case MGS_UNUSED: {
			this.setStatus(ImageResource.ONLINEBAREMPTY, false, false, "", "", 0, ImageResource.EMPTYIMAGE, ImageResource.EMPTYIMAGE);
			return;
		}
		case MGS_SEARCHING_RANDOM: {
			this.setStatus(ImageResource.ONLINEBARGREEN, false, false, "Searching for comrade...", "", 0, ImageResource.EMPTYIMAGE, ImageResource.EMPTYIMAGE);
			return;
		}
		case MGS_GAME_READY: {
			this.setStatus(ImageResource.ONLINEBARGREEN, true, true, "Loading game against", this.game.getInactiveBoard().getName(), 0, this.game.getActiveBoard().getCrew().portrait, this.game.getInactiveBoard().getCrew().portrait);
			return;
		}
		case MGS_NEEDS_LOST_DATA: {
			this.setStatus(ImageResource.ONLINEBARGREEN, true, false, "Retrieving game from the Motherland...", "", 0, ImageResource.EMPTYIMAGE, ImageResource.EMPTYIMAGE);
			return;
		}
		case MGS_WAITING_LOST_DATA: {
			this.setStatus(ImageResource.ONLINEBARGREEN, true, false, "Retrieving game from the Motherland...", "", 0, ImageResource.EMPTYIMAGE, ImageResource.EMPTYIMAGE);
			return;
		}
		case MGS_IN_PROGRESS: {
			this.setStatus(ImageResource.ONLINEBARGREEN, true, true, "Game against", this.game.getInactiveBoard().getName(), this.game.getTurnCount(), this.game.getActiveBoard().getCrew().portrait, this.game.getInactiveBoard().getCrew().portrait);
		}
		}
	}
	
	private boolean isNewShotPending() {
		// True when the inactive board reports isAdWaiting; both setStatus and getScreenState
		// treat this as a new shot waiting.
		return this.game.getInactiveBoard().isAdWaiting();
	}
	
	/**
	 * visible only shows or hides the surrender button. b turns on turn-based counter colouring;
	 * without it the counter is white (1,1,1). n is the counter value, and image2 and image3 are
	 * the left and right portraits.
	 */
	private void setStatus(final ImageResource image, final boolean visible, final boolean b, final String text, final String text2, final int n, final ImageResource image2, final ImageResource image3) {
		this.surrenderButton.setVisible(visible);
		this.root.setTextureId(image.ordinal());
		final MultiplayerGameState matchState = this.game.getMatchState();
		float r;
		float g = 1.0f;
		float b2;
		String charSequence;
		// the counter colour reflects whose turn it is
		if (b) {
			g = 0.0f;
			// A pending new shot replaces the first text line with the opponent's name and makes
			// the counter blue (0,0,1), except in the forfeit state.
			if (this.isNewShotPending() && matchState != MultiplayerGameState.MGS_OPPONENT_FORFEIT) {
				charSequence = "New shot from " + this.game.getInactiveBoard().getName();
				r = 0.0f;
				b2 = 1.0f;
			}
			else if (this.game.getMatchState() == MultiplayerGameState.MGS_OPPONENT_FORFEIT) {
				// Forfeit gives the counter the colour (0.5, 0.7, 0).
				g = 0.7f;
				r = 0.5f;
				b2 = 0.0f;
				charSequence = text;
			}
			else if (this.game.isCurrentTurnActive()) {
				// Our turn is green. Otherwise the counter falls to red (1,0,0), because g was
				// already set to 0 above.
				g = 1.0f;
				r = 0.0f;
				b2 = 0.0f;
				charSequence = text;
			}
			else {
				r = 1.0f;
				b2 = 0.0f;
				charSequence = text;
			}
		}
		else {
			r = 1.0f;
			b2 = 1.0f;
			charSequence = text;
		}
		// Text is white on the empty bar and black in every other state.
		if (matchState == MultiplayerGameState.MGS_UNUSED) {
			this.statusBackground.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			this.statusBackground2.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		}
		else {
			this.statusBackground.setColor(0.0f, 0.0f, 0.0f, 1.0f);
			this.statusBackground2.setColor(0.0f, 0.0f, 0.0f, 1.0f);
		}
		// The main line is capped at scale 1.0 with its top edge at 55% of the bar's height. The
		// second line is capped at 0.8 with its bottom edge at 45%, so the two lines stack around
		// the middle.
		this.fitText(this.statusBackground, charSequence, 1.0f);
		this.statusBackground.setTopEdge(this.root.yAtFraction(0.55f));
		this.fitText(this.statusBackground2, text2, 0.8f);
		this.statusBackground2.setBottomEdge(this.root.yAtFraction(0.45f));
		// The counter is hidden when the value is zero, so zero never shows as a turn count.
		this.statusText.setTextInt(n);
		this.statusText.setColor(r, g, b2, 1.0f);
		if (n == 0) {
			this.statusText.setVisible(false);
		}
		else {
			this.statusText.setVisible(true);
		}
		this.crewPortraitLeft.setTextureId(image2.ordinal());
		this.crewPortraitRight.setTextureId(image3.ordinal());
	}
	
	private TextLabel fitText(final TextLabel textLabel, final String textString, final float n) {
		textLabel.setTextString(textString);
		// Picks the scale that makes the text half the bar's scaled width, capped at n. Example: a
		// bar 400 wide and text 100 wide gives 2.0, capped to 1.0; text 400 wide gives 0.5.
		final float n2 = this.root.getScaledWidth() * 0.5f / textLabel.getFullWidth();
		float scale = n2;
		if (n2 > n) {
			scale = n;
		}
		textLabel.setScale(scale);
		return textLabel;
	}
	
	public final boolean isActive() {
		// Every state except MGS_UNUSED counts as active.
		return this.game.getMatchState() != MultiplayerGameState.MGS_UNUSED;
	}
	
	public final TurnState getScreenState() {
		// In progress, a pending new shot wins over whose turn it is. Forfeit maps to
		// claim-victory and every other state to GSP_OTHER.
		final MultiplayerGameState matchState = this.game.getMatchState();
		TurnState turnState;
		if (matchState == MultiplayerGameState.MGS_IN_PROGRESS) {
			if (this.isNewShotPending()) {
				turnState = TurnState.GSP_NEWSHOT;
			}
			else if (this.game.isCurrentTurnActive()) {
				turnState = TurnState.GSP_MYTURN;
			}
			else {
				turnState = TurnState.GSP_THEIRTURN;
			}
		}
		else if (matchState == MultiplayerGameState.MGS_OPPONENT_FORFEIT) {
			turnState = TurnState.GSP_CLAIMVICTORY;
		}
		else {
			turnState = TurnState.GSP_OTHER;
		}
		return turnState;
	}
}
