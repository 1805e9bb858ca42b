/*
 * Campaign mission result panel built on RankPanel. It shows the star rating, the item reward or a
 * hint, the rank bar and the menu, replay and next buttons, and it can switch to a full-screen
 * episode-cleared view. setStates resets the per-match flags. applyMissionResult then sets the
 * star textures and the item state. After that, update reveals the stars and picks which labels
 * show, while draw paints either the normal view or the cleared view. showEpisodeCleared switches
 * to the cleared view until the next setStates.
 */
package com.galsabex.cosmonauts;

import com.galsabex.engine.PairedSprite;
import com.galsabex.engine.SceneListener;
import com.galsabex.engine.TextLabel;
import com.galsabex.engine.TexturedSprite;

import javax.microedition.khronos.opengles.GL10;

public final class CampaignResultScreen extends RankPanel {
	/**
	 * Set by applyMissionResult, true for 1 to 3 stars; update uses it to decide whether
	 * nextButton is shown.
	 */
	private boolean hasStars;
	/**
	 * True only when the mission status is MIS_ACQUIRED. It is also the answer to canAdvance and
	 * chooses between the reward label and the hint text in update.
	 */
	private boolean itemAcquired;
	private TexturedSprite centerStar, leftStar, rightStar;
	private PairedSprite toSingleButton, replayButton, nextButton;
	private TextLabel episodeLabel, rewardLabel, missionHintLabel;
	/**
	 * Card rolled when an item is acquired; onTimerFired passes it on to color the item panel.
	 */
	private ShipItem rolledCard;
	private PairedSprite itemPanel;
	private TextLabel hintText;

	private TexturedSprite fadeOverlay, episodeImage, clearedImage;
	private PairedSprite homeButton, nextMissionButton;
	/**
	 * While true, update only blinks the cleared image and draw paints only the cleared-view
	 * sprites.
	 */
	private boolean episodeCleared;
	
	public CampaignResultScreen(SceneListener scene) {
		super(scene);
		
		//by default, item "panel" representing a missed chance to acquire an item...
		itemPanel = ScreenLayout.createPaired( false, ScreenLayout.designXToScreenX(640),ScreenLayout.toScreenWidth(300), ImageResource.EMPTYITEM,ImageResource.EMPTYITEM,scale );
		// Hidden and untouchable here; setVisible shows it, and onTimerFired can make it
		// touchable.
		itemPanel.setVisible( false );
		itemPanel.setTouchable( false );
		float hs = scale * 0.6f;
		
		hintText = ScreenLayout.createLabel(true, false, 0,0, ScreenLayout.emptyText, hs);
		hintText.centerText();
		// The hint wraps within 90% of the item panel's scaled width.
		hintText.setMaxWidth( itemPanel.getSprite().getScaledWidth()*0.9f );
		
		float starX = ScreenLayout.designXToScreenX(230);
		float starY = ScreenLayout.toScreenWidth(300);
		leftStar = ScreenLayout.createTextured(true, false, starX, starY, ImageResource.CAMPAIGN_STAROFF,scale*0.85f);
		rightStar = ScreenLayout.createTextured(true, false, ScreenLayout.designXToScreenX(490), starY, ImageResource.CAMPAIGN_STAROFF, scale*0.85f);
		
		centerStar = ScreenLayout.createTextured(true, false,  ScreenLayout.designXToScreenX(360),ScreenLayout.toScreenWidth(330), ImageResource.CAMPAIGN_STAROFF,scale);
		// No sprite is created with the lit-star image; applyMissionResult only switches texture
		// ids to it, so it is queued here.
		ScreenLayout.queueImage(ImageResource.CAMPAIGN_STARON);
		
		// The three buttons share one row at design y 137, at screen fractions 0.32, 0.5 and 0.68.
		starX = ScreenLayout.toScreenX(0.32f);
		starY = ScreenLayout.toScreenWidth(137);
		
		toSingleButton = ScreenLayout.createPaired(false, starX, starY,ImageResource.CAMPAIGN_MENUON,ImageResource.CAMPAIGN_MENUOFF,scale);
		replayButton = ScreenLayout.createPaired(false, ScreenLayout.toScreenX(0.5f), starY,ImageResource.INGREPLAYON,ImageResource.INGREPLAYOFF,scale);
		nextButton = ScreenLayout.createPaired(false, ScreenLayout.toScreenX(0.68f), starY,ImageResource.CAMPAIGN_NEXTON,ImageResource.CAMPAIGN_NEXTOFF,scale);
		episodeLabel = ScreenLayout.createLabel(false,false, Viewport.getHalfScreenWidth(), 0, ScreenLayout.emptyText, scale );
		// Placed directly below the parent's icon panel.
		episodeLabel.setTopEdge(iconPanel.getBottom());
		rewardLabel = ScreenLayout.createLabel(false,false, 0,0, ScreenLayout.emptyText, scale );
		rewardLabel.setX(itemPanel.getLeft());
		rewardLabel.setTopEdge(itemPanel.getTop());
		rewardLabel.setTextString( "Item Rewarded" );
		missionHintLabel =  ScreenLayout.createLabel( false, false, Viewport.getHalfScreenWidth(), labelPanel.getY(), "Complete mission in 1 shot to get 3 stars!".toCharArray(),scale*0.7f );

		float ySpacing = 207;
		// Both rank bars move to design y 207, and the rank text sits at 44% of the empty bar's
		// height.
		emptyBar.setY( ScreenLayout.toScreenWidth(ySpacing) );
		fullBar.setY( ScreenLayout.toScreenWidth(ySpacing) );
		rankText.setX(emptyBar.getX());
		rankText.setY( emptyBar.yAtFraction(0.44f));
		// Disabled here, and setVisible always hides it, so it never shows on this panel.
		campaignButton.setTouchable(false);
		
		// The local screenWidth holds half the screen width and serves as the center x of the
		// episode and cleared images; the overlay below scales by the inherited field
		// this.screenWidth instead.
		float screenWidth = Viewport.getHalfScreenWidth();
		float screenCenterY = Viewport.getHalfScreenHeight();
		
		fadeOverlay = ScreenLayout.createTextured(true,false,0,0,ImageResource.BLACK);
		// Stretched to the full screen and anchored at the top-left, so it covers the whole normal
		// view behind the cleared view.
		fadeOverlay.setScaleX( this.screenWidth );
		fadeOverlay.setScaleY( screenHeight );
		fadeOverlay.setLeftEdge(0);
		fadeOverlay.setTopEdge(0);
		episodeImage = ScreenLayout.createTextured(true,false,screenWidth,screenCenterY,ImageResource.EMPTYIMAGE);
		clearedImage = ScreenLayout.createTextured(true,false,screenWidth,0,ImageResource.EMPTYIMAGE);
		// Created at 0,0; showEpisodeCleared positions both buttons beside the episode image.
		homeButton = ScreenLayout.createPaired(false, 0,0, ImageResource.OPTIONS_HOME_PRESSED,ImageResource.OPTIONS_HOME,this.scale);
		nextMissionButton = ScreenLayout.createPaired(false, 0,0,ImageResource.PLAY_ON,ImageResource.PLAY_OFF,this.scale);
	}

	/*
	 * Registers this panel's buttons, then the parent's
	 */
	@Override
	public final void addButtons(MenuScreen screen) {
		screen.addButton(toSingleButton,UiEvent.SC_CAMPAIGN_TOSINGLE);
		screen.addButton(replayButton,UiEvent.SC_CAMPAIGN_REPLAY);
		screen.addButton(nextButton,UiEvent.SC_CAMPAIGN_NEXT);
		screen.addButton(homeButton,UiEvent.SC_CAMPAIGN_CLEARED_HOME);
		screen.addButton(nextMissionButton,UiEvent.SC_CAMPAIGN_CLEARED_NEXT);
		super.addButtons(screen);
	}

	@Override
	public final void setStates(BattleSide player, BattleSide enemy) {
		// The parent resets first. The next button, the reward label and the cleared-view buttons
		// are then hidden until update or showEpisodeCleared shows them, and episodeCleared
		// returns drawing to the normal view.
		super.setStates(player, enemy);
		hasStars=false;
		nextButton.setVisible(false);
		rewardLabel.setVisible( false );
		episodeLabel.setTextString("Episode "+CampaignStages.getEpisode()+" - Mission "+CampaignStages.getStageNumber());
		episodeCleared=false;
		homeButton.setVisible(false);
		nextMissionButton.setVisible(false);
	}
	
	@Override
	protected final boolean canAdvance() {
		// Advancing is allowed only when the last applyMissionResult saw MIS_ACQUIRED.
		return itemAcquired;
	}

	@Override
	public final void animateRankGain(boolean playerSwap, boolean enemySwap, boolean turnSwap, WinType winCondition, boolean autoAdvance) {
		super.animateRankGain(playerSwap, enemySwap, turnSwap, winCondition, autoAdvance);
	}
	
	@Override
	public final void setVisible(boolean visible) {
		super.setVisible(visible);
		// The next button, the reward label and the stars are left alone here; update controls
		// them every frame.
		itemPanel.setVisible( visible );
		hintText.setVisible( visible );
		toSingleButton.setVisible(visible);
		replayButton.setVisible(visible);
		episodeLabel.setVisible( visible );
		missionHintLabel.setVisible( visible );
		campaignButton.setVisible( false );
	}
	
	//show campaign mission state info...
	public final void applyMissionResult(int star) {
		// Statuses other than the three below leave itemAcquired at its previous value.
		// MIS_ACQUIRED keeps the old hint text, but update hides it.
		final MissionStatus status = CampaignStages.getStatus(star);
		
		switch ( status ) {
		case MIS_AVAILABLE:
			hintText.setTextString("3 stars unlocks item");
			itemAcquired=false;
			break;
		case MIS_ACQUIRED:
			itemAcquired=true;
			break;
		case MIS_ALREADYUSED:
			hintText.setTextString("Item already unlocked");
			itemAcquired=false;
			break;
		}
		
		TexturedSprite sprite = itemPanel.getSprite();
		// The hint shares the panel's x, and its bottom sits at 90% of the panel's height.
		hintText.setX(sprite.getX());
		hintText.setBottomEdge(sprite.yAtFraction(0.9f));

		try {
			// -1 is thrown into the catch, which dims all stars just as 0 does. Any value outside
			// -1 to 3 matches no case, so the textures and hasStars keep their previous state. For
			// example, 2 lights the left and right stars and leaves the center dark.
			switch ( star ) {
			case -1:
				throw new Exception();
			case 0:
				leftStar.setTextureId( ImageResource.CAMPAIGN_STAROFF.ordinal() );
				centerStar.setTextureId( ImageResource.CAMPAIGN_STAROFF.ordinal() );
				rightStar.setTextureId( ImageResource.CAMPAIGN_STAROFF.ordinal() );
				hasStars=false;
				break;
			case 1:
				leftStar.setTextureId( ImageResource.CAMPAIGN_STARON.ordinal() );
				centerStar.setTextureId( ImageResource.CAMPAIGN_STAROFF.ordinal() );
				rightStar.setTextureId( ImageResource.CAMPAIGN_STAROFF.ordinal() );
				hasStars=true;
				break;
			case 2:
				leftStar.setTextureId( ImageResource.CAMPAIGN_STARON.ordinal() );
				centerStar.setTextureId( ImageResource.CAMPAIGN_STAROFF.ordinal() );
				rightStar.setTextureId( ImageResource.CAMPAIGN_STARON.ordinal() );
				hasStars=true;
				break;
			case 3:
				leftStar.setTextureId( ImageResource.CAMPAIGN_STARON.ordinal() );
				centerStar.setTextureId( ImageResource.CAMPAIGN_STARON.ordinal() );
				rightStar.setTextureId( ImageResource.CAMPAIGN_STARON.ordinal() );
				hasStars=true;
				break;
			}
		}
		catch ( Exception e ) {
			//no result: show all stars as off
			leftStar.setTextureId( ImageResource.CAMPAIGN_STAROFF.ordinal() );
			centerStar.setTextureId( ImageResource.CAMPAIGN_STAROFF.ordinal() );
			rightStar.setTextureId( ImageResource.CAMPAIGN_STAROFF.ordinal() );
			hasStars=false;
		}	
		
		
		// imgWidth holds the EMPTYITEM texture id, which is used for both of the panel's textures
		// when no item was gained.
		int imgWidth = ImageResource.EMPTYITEM.ordinal();
		
		if ( !itemAcquired ) {
			itemPanel.setTextures(imgWidth, imgWidth);
		}
		else {
			// A common card is rolled and made the active card; the panel's textures stay as they
			// are, and onTimerFired colors the panel from this card.
			rolledCard = ItemRegistry.rollCard(ItemRarity.IQ_COMMON);
			ItemRegistry.setActiveCard(rolledCard);
		}
		
		//use a little delay so the stars would fade in one at a time...
		leftStar.setTimeout(3500);
		// Left, right and center get 3500, 4000 and 4500 before their fade, and all three start
		// hidden. In update, lit stars appear only after their timeout, while unlit stars are
		// shown at once by animateStar.
		rightStar.setTimeout(4000);
		centerStar.setTimeout(4500);
		leftStar.stopFading();
		rightStar.stopFading();
		centerStar.stopFading();
		leftStar.setVisible(false);
		centerStar.setVisible(false);
		rightStar.setVisible(false);
	}

	@Override
	protected final void onTimerFired(boolean playerSwap) {
		// With an item, the panel is colored for the rolled card; without one, it becomes
		// touchable only when playerSwap is true.
		if ( itemAcquired ) {
			applyButtonColor( itemPanel, playerSwap,rolledCard );
		} else {
			//never acquired, but make touchable...
			if ( playerSwap ) {
				itemPanel.setTouchable(true);
			}
		}
						
	}
	
	@Override
	public final void update( float dt) {
		
		//timeout on clearedimage...
		if ( episodeCleared ) {
			
			// The cleared banner toggles visibility every 750 of timeout, which makes it blink;
			// the parent's update does not run in this mode.
			if ( clearedImage.isTimedOut() ) {
				clearedImage.setVisible( !clearedImage.isVisible() );
				clearedImage.setTimeout(750);
			}
		}
		else {
	
			super.update(dt);
			// Exactly one of the reward label and the hint text is visible.
			rewardLabel.setVisible(itemAcquired);
			hintText.setVisible(!itemAcquired);
			nextButton.setVisible( hasStars );
			
			// Lit stars are revealed first, and then unlit ones are forced visible at full scale.
			lockStarIfReady( leftStar );
			lockStarIfReady( rightStar );
			lockStarIfReady( centerStar );
			
			animateStar( leftStar );
			animateStar( rightStar );
			animateStar( centerStar );
		}
			
	}

	/**
	 * A star showing the unlit texture is made visible at scale 1 straight away, with no delay.
	 */
	private static void animateStar( TexturedSprite star ) {
		if ( star.getTextureId() == ImageResource.CAMPAIGN_STAROFF.ordinal() ) {
			star.setScale(1f);
			star.setVisible(true);
		}
	}
	/**
	 * Does nothing while the star is fading; otherwise it calls show() once the star's timeout has
	 * passed.
	 */
	private static void lockStarIfReady(TexturedSprite star) {
		if ( star.isFading() ) {
			return;
		}
		if ( star.isTimedOut() ) {
			star.show();
		}
	}
	
	@Override
	public final void draw(GL10 gl, float left, float right, float top, float bottom, float color) {
		// Nothing is drawn unless the parent's inProgress flag is set.
		if ( !inProgress ) {
			return;
		}
		
		//paint episode screen...
		if ( episodeCleared ) {
			// The overlay is painted first, so the episode image, the banner and the buttons land
			// on top of it.
			fadeOverlay.draw(gl,left,right,top,bottom,color);
			episodeImage.draw(gl,left,right,top,bottom,color);
			clearedImage.draw(gl,left,right,top,bottom,color);
			homeButton.draw(gl,left,right,top,bottom,color);
			nextMissionButton.draw(gl,left,right,top,bottom,color);
		}
		else {
			// The normal view draws storeButton but never campaignButton.
			iconPanel.draw(gl,left,right,top,bottom,color);
			labelPanel.draw(gl,left,right,top,bottom,color);
			itemPanel.draw(gl, left, right, top, bottom, color);
			hintText.draw(gl,left,right,top,bottom,color);
			rewardLabel.draw(gl,left,right,top,bottom,color);
			leftStar.draw(gl,left,right,top,bottom,color);
			rightStar.draw(gl,left,right,top,bottom,color);
			centerStar.draw(gl,left,right,top,bottom,color);
			toSingleButton.draw(gl,left,right,top,bottom,color);
			replayButton.draw(gl,left,right,top,bottom,color);
			nextButton.draw(gl,left,right,top,bottom,color);
			
			emptyBar.draw(gl,left,right,top,bottom,color);
			fullBar.draw(gl,left,right,top,bottom,color);
			rankText.draw(gl,left,right,top,bottom,color);
			storeButton.draw(gl,left,right,top,bottom,color);
			episodeLabel.draw(gl,left,right,top,bottom,color);
			missionHintLabel.draw(gl,left,right,top,bottom,color);
		}
			
	}

	public final void showEpisodeCleared( ImageResource img ) {
		// A timeout of 1 lets update toggle the banner on its next check.
		clearedImage.setTimeout(1);
		episodeCleared=true;
		// Both images must be queued before setImage sizes sprites from them.
		context.onTouchUp(img);
		context.onTouchUp(ImageResource.EPISODECLEARED);
		ScreenLayout.setImage(episodeImage, img, scale);
		ScreenLayout.setImage(clearedImage, ImageResource.EPISODECLEARED, scale);
		// The banner's top sits at 8% of the episode image. The home button takes the image's left
		// x, the next button's left edge meets the image's right edge, and both are aligned with
		// the image's top.
		clearedImage.setTopEdge(episodeImage.yAtFraction(0.08f));
		homeButton.setX( episodeImage.getLeft() - 0 );
		nextMissionButton.setLeft( episodeImage.getRight()+0 );
		homeButton.setTop( episodeImage.getTop() );
		nextMissionButton.setTop( episodeImage.getTop() );
		homeButton.setVisible(true);
		nextMissionButton.setVisible(true);
	}
}
