package com.galsabex.cosmonauts;

import com.galsabex.engine.ScalePulse;

/**
 * Mode choice between skirmish against the AI and the story campaign.
 */
public final class SinglePlayerScreen extends ItemSelectScreen {
	
	public SinglePlayerScreen(Viewport viewport) {
		super(viewport, "SinglePlayerScreen");

		//add main game background image
		addImage(ImageResource.MAINMENUBACK);
		//activate crew
		activateCrew();
		//add right panel
		addRightPanel();
		//add the back button
		addBackButton();

		//add the title
		addBottomTitle("SINGLEPLAYER");
		
		//vertical position shared by both mode buttons
		float top = ScreenLayout.toScreenWidth(210);

		ScalePulse b1 = ScreenLayout.createPulse(false, 0, top,
			ImageResource.SINGLEPRACTICEBUTTON,
			fontSize);
		
		ShipRenderer animatedDraw = ScreenLayout.createShipRenderer(0, top,
			ImageResource.SINGLECAMPAIGNBUTTON, 
			fontSize);
		// The campaign button animates only while ItemRegistry.isFirstRun is set, drawing a
		// first-time player toward the story mode.
		animatedDraw.setAnimated(ItemRegistry.isFirstRun);
		// Both id arguments use the campaign sprite's ordinal, and drawing goes through the custom
		// animated renderer rather than a plain framed button.
		ScalePulse b2 = new ScalePulse(ImageResource.SINGLECAMPAIGNBUTTON.ordinal(),
				ImageResource.SINGLECAMPAIGNBUTTON.ordinal(), animatedDraw);

		//add buttons to screen edges, left or right

		final float safeArea = screenWidth*0.02f;
		b2.setRight(centerX-safeArea);
		b1.setLeft(safeArea+centerX);
		
		addPendingButton(b1);
		addPendingButton(b2);
		addLabeledText("SKIRMISH","Hone your skills!",
				b1);
		addLabeledText("STORY", "To arms, cadet!",
				b2);
		addButton(b1, UiEvent.SINGLETOAI);
		addButton(b2, UiEvent.SINGLETOCAMPAIGN);
		
		finishLayout();
	}

	@Override
	protected final ScreenId getPrevState() {
		return ScreenId.MAINMENU;
	}

	@Override
	protected final boolean isScrollable() { return false; }

	@Override
	protected final boolean isCancelOn() {
		return false;
	}

	@Override
	protected final void onButtonPressed(int backRequest) {
		UiEvent action = getAction(backRequest);
		switch (action) {
		case SINGLETOAI: {
			GameSession2 cache = ItemRegistry.getCacheStore();
			cache.setMode(GameMode.NGT_AI);
			// A player whose game state is still MGS_UNUSED goes to the profile screen first; any
			// other state resumes straight into the game.
			if(cache.getCurrentPlayer().getMatchState()==MultiplayerGameState.MGS_UNUSED)
				setState(ScreenId.PROFILESCREEN);
			else setState(ScreenId.GAME);
			break;
		}
		case SINGLETOCAMPAIGN: {
			setState(ScreenId.MISSIONSELECT);
			break;
		}
		default: {
			// Every action other than the two mode buttons, such as the back button, falls through
			// to the parent screen's handling.
			super.onButtonPressed(backRequest);
		}
		}
	}
}
