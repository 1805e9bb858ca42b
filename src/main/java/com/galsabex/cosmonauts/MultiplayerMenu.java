/*
 * Builds the multiplayer menu: two buttons side by side, one for pass-and-play on one device and
 * one for online play, each labelled and bound to a UI event. When a button is pressed, its ID is
 * mapped back to that event. The game mode is then set on the session from ItemRegistry and the
 * screen is switched. Any other event goes to the base class. Back leads to the main menu.
 */
package com.galsabex.cosmonauts;

import com.galsabex.ui.TouchHandler;
import com.galsabex.engine.ScalePulse;

public final class MultiplayerMenu extends ItemSelectScreen
{
	public MultiplayerMenu(Viewport viewport)
	{
		super(viewport, "MultiplayerMenu");

		this.addImage(ImageResource.MAINMENUBACK);

		this.activateCrew();

		this.addRightPanel();

		this.addBackButton();
		this.addBottomTitle("MULTIPLAYER");
		final float buttonWidth = ScreenLayout.toScreenWidth(210);
		final ScalePulse button1 = ScreenLayout.createPulse(false,0, buttonWidth, ImageResource.MULTILOCALBUTTON, fontSize);
		final ScalePulse button2 = ScreenLayout.createPulse(false,0, buttonWidth, ImageResource.MULTIONLINEBUTTON, fontSize);
		// Place the two buttons side by side around the screen centre
		final float xSpacing = screenWidth * 0.02f;
		// The online button ends xSpacing left of centre and the local button starts xSpacing
		// right of it, so a screen 1000 wide leaves a 40-unit gap.
		button2.setRight(centerX - xSpacing);
		button1.setLeft(xSpacing + centerX);
		this.addPendingButton(button1);
		this.addPendingButton(button2);
		this.addLabeledText("PASS & PLAY","Play a friend on the same device!", button1);;
		this.addLabeledText("ONLINE","Challenge other players to find out who's best!", button2);
		
		this.addButton(button1, UiEvent.MULTITOLOCAL);
		this.addButton(button2, UiEvent.MULTITOONLINE);

		finishLayout();
	}

	@Override
	protected final void onButtonPressed(int ID)
	{
		final UiEvent event = getAction(ID);

		switch(event)
		{
			case MULTITOONLINE:
				// Online play requires a login; if the check fails, nothing changes and the menu
				// stays up.
				if(TouchHandler.checkLoggedIn())
				{
					ItemRegistry.getCacheStore().setMode(GameMode.NGT_RANDOMONLINE);
					this.setState(ScreenId.ONLINEMENU);
				}
				break;
			case MULTITOLOCAL:
			{
				final GameSession2 session = ItemRegistry.getCacheStore();
				session.setMode(GameMode.NGT_PLAYER1PICK);
				// A current player whose match state is still unused goes to the profile screen
				// first; otherwise the local game starts directly.
				if(session.getCurrentPlayer().getMatchState() == MultiplayerGameState.MGS_UNUSED)
					this.setState(ScreenId.PROFILESCREEN);
				else this.setState(ScreenId.LOCAL2PLAYERGAME);
			}
			break;
			default:
				super.onButtonPressed(ID);
				break;
		}
	}


	@Override
	protected final ScreenId getPrevState()
	{
		return ScreenId.MAINMENU;
	}

	@Override
	protected final boolean isScrollable()
	{
		return false;
	}

	@Override
	protected final boolean isCancelOn()
	{
		return false;
	}
}
