/*
 * Shows one player's profile: a crew portrait, a ship with four weapons drawn over it, and five
 * item slots with lock icons, and sends each tap to the matching selection menu. The constructor
 * builds every widget once with placeholder images, and show() fills in textures, positions and
 * labels from ItemRegistry each time the screen appears. The game mode stored on the cached
 * session decides which profile is loaded and where Back and Ready lead. In local two-player mode
 * the screen is shown twice, once for each player, by switching the mode and re-entering this
 * screen.
 */
package com.galsabex.cosmonauts;

import com.galsabex.cosmonauts.connection.ClientThread;
import com.galsabex.cosmonauts.connection.GameClient;
import com.galsabex.engine.PairedSprite;
import com.galsabex.engine.SceneListener;
import com.galsabex.engine.ScalePulse;
import com.galsabex.engine.TextLabel;
import com.galsabex.engine.TexturedSprite;
import com.galsabex.engine.Touchable;

public final class ProfileScreen extends ItemSelectScreen {

	/**
	 * Receives every image that show() is about to assign, before it is put on a sprite.
	 */
	private final SceneListener renderer;
	private TextLabel nameLabel;
	private TextLabel rankLabel;

	private ScalePulse crewButton;
	private ScalePulse shipButton;

	private ScalePulse[] weaponButtons;
	/**
	 * lockSprites is matched to itemButtons by index, and each lock sits over the item slot with
	 * the same index.
	 */
	private ScalePulse[] itemButtons;
	private TexturedSprite[] lockSprites;

	public ProfileScreen(Viewport All_Vars, SceneListener renderer) {
		super(All_Vars, "ProfileScreen");
		this.renderer = renderer;

		this.addImage(ImageResource.MAINMENUBACK);

		this.activateCrew();
		this.addPanel(274f, 147f);

		// Both labels start empty at the origin; setPlayerLabel sets their text and places them on
		// every show().
		this.nameLabel = this.addTextWithSize(0, 0, "", fontSize);
		this.rankLabel = this.addTextWithSize(0, 0, "", fontSize);
		this.rankLabel.setColor(0.55f, 0.55f, 0.55f, 1);
		this.addPendingButton(nameLabel);
		this.addPendingButton(rankLabel);

		// The crew and ship buttons start with EMPTYIMAGE; show() swaps in the real textures and
		// sizes.
		this.crewButton = ScreenLayout.createPulse(false, ScreenLayout.designXToScreenX(209f), ScreenLayout.toScreenWidth(360f),
				ImageResource.EMPTYIMAGE, fontSize);
		this.shipButton = ScreenLayout.createPulse(false, screenWidth*0.46f, ScreenLayout.toScreenWidth(20f),
				ImageResource.EMPTYIMAGE, fontSize);

		weaponButtons = new ScalePulse[4];
		for (int i = 0; i < 4; i++) {
			// Placed at 0,0 for now; show() positions each weapon relative to the ship button.
			weaponButtons[i] = ScreenLayout.createPulse(false, 0, 0, ImageResource.EMPTYIMAGE, fontSize);
			weaponButtons[i].setScale(1.7f);
		}

		itemButtons = new ScalePulse[5];
		lockSprites = new TexturedSprite[5];
		float xx = 330f;
		float yy = 330f;
		xx = ScreenLayout.designXToScreenX(xx);
		// The starting x becomes the right edge of the first slot, so the slots run leftward from
		// there.
		yy = ScreenLayout.toScreenWidth(yy);
		// item slots are laid out one after another, each placed at the previous slot's left edge
		for (int i = 0; i < 5; i++) {
			ScalePulse itemButton = ScreenLayout.createPulse(false, 0, yy, ImageResource.EMPTYITEM, fontSize * 0.6f);
			itemButtons[i] = itemButton;
			itemButtons[i].setRight(xx);
			itemButtons[i].setScale(1.2f);
			xx = itemButtons[i].getLeft();

			lockSprites[i] = ScreenLayout.createTextured(false, false, itemButton.getX(), itemButton.getY(),
					ImageResource.LOCK, fontSize * 0.5f);
		}
		PairedSprite editButton = ScreenLayout.createPaired(false, ScreenLayout.designXToScreenX(757f), ScreenLayout.toScreenWidth(225f),
				ImageResource.EDITBIGON, ImageResource.EDITBIGOFF, fontSize);

		this.addPendingButton(crewButton);
		this.addPendingButton(shipButton);
		for (int i = 0; i < 4; i++)
			this.addPendingButton(weaponButtons[i]);
		for (int i = 0; i < 5; i++)
			this.addPendingButton(itemButtons[i]);
		for (int i = 0; i < 5; i++)
			this.addPendingButton(lockSprites[i]);
		this.addBackButton();
		this.addReadyButton();
		this.addPendingButton(editButton);

		// All four weapon buttons share PROFILEWEAPON and all five item buttons share PROFILEITEM,
		// so onButtonPressed looks up the tapped slot by finding the button in its array.
		this.addButton(editButton, UiEvent.PROFILEEDITALL);
		this.addButton(crewButton, UiEvent.PROFILECREW);
		for (int i = 0; i < 4; i++)
			this.addButton(weaponButtons[i], UiEvent.PROFILEWEAPON);
		for (int i = 0; i < 5; i++)
			this.addButton(itemButtons[i], UiEvent.PROFILEITEM);

		this.addButton(shipButton, UiEvent.PROFILESHIP);

		this.finishLayout();

	}

	private void setPlayerLabel(String name) {
		nameLabel.setTextString(name);
		float nameWidth = nameLabel.getFullWidth();
		// The name may take up at most a third of screenWidth. A longer name is shrunk by
		// targetSize / nameWidth, so with a target of 200 and a width of 400 it is drawn at scale
		// 0.5. Shorter names are reset to scale 1, so a shrink left over from an earlier show()
		// does not stick.
		float targetSize = 0.33f * screenWidth;
		if (nameWidth > targetSize) {
			float coeff = targetSize / nameWidth;
			nameLabel.setScale(coeff);
		} else {
			nameLabel.setScale(1f);
		}
		// Despite its name, yy holds a screen x value and becomes the name's left edge. Both
		// labels line up with the top of the first item slot.
		float yy = ScreenLayout.designXToScreenX(345f);
		float itemsTop = itemButtons[0].getTop();
		nameLabel.setLeftEdge(yy);
		nameLabel.setTopEdge(itemsTop);

		rankLabel.setTextString("rank " + ItemRegistry.playerLevel);
		// The rank is placed 7 units right of the name's right edge, after any shrink, so it
		// follows the drawn name width.
		rankLabel.setLeftEdge(nameLabel.getRight() + 7);
		rankLabel.setTopEdge(itemsTop);
	}

	@Override
	protected boolean isCancelOn () {
		return false;
	}
	@Override
	public void show() {
		super.show();
		// Cleared again only by the edit-all button in onButtonPressed.
		OptionsManager.setShowProfile(true);
		GameSession2 session = ItemRegistry.getCacheStore();
		GameMode mode = session.getMode();
		// Only NGT_2PLAYERLOCAL loads the secondary profile under a fixed label; every other mode
		// loads the primary profile under the username.
		switch (mode) {
			case NGT_PLAYER1PICK :
				ItemRegistry.selectPrimaryProfile();
				setPlayerLabel(ItemRegistry.getUsername());
				break;
			case NGT_2PLAYERLOCAL :
				ItemRegistry.selectSecondaryProfile();
				setPlayerLabel("Player 2");
				break;
			default : {
				ItemRegistry.selectPrimaryProfile();
				setPlayerLabel(ItemRegistry.getUsername());
				break;
			}
		}
		// Passes each tier's portrait for the current level's tier to the renderer, not only the
		// portraits shown here.
		int level = ItemRegistry.getCurrentLevel().tier;
		for (int i = 0; i < ItemRegistry.tiers.length; i++) {
			ImageResource image = ItemRegistry.tiers[i].sprites[level].portraitImage;
			renderer.onTouchUp(image);
		}

		ImageResource image = ItemRegistry.getMode().portraitBig;
		renderer.onTouchUp(image);
		// The image's ordinal is the texture id, and both button textures get the same id, so the
		// image does not change when pressed.
		int newId = image.ordinal();
		TexturedSprite sprite = crewButton.getSprite();
		ScreenLayout.setImage(sprite, image, fontSize);
		sprite.setTextureId(newId);
		crewButton.setTextures(newId, newId);

		image = ItemRegistry.getCurrentMap();
		renderer.onTouchUp(image);
		newId = image.ordinal();
		// xx is the ship's draw scale, reused to scale the weapon offsets and sprites so the
		// weapons stay aligned with the ship. With fontSize 100, xx is 135, and an xPositions
		// entry of 0.5 shifts that weapon 67.5 right of the ship's x.
		float xx = fontSize * 1.35f;
		sprite = shipButton.getSprite();
		ScreenLayout.setImage(sprite, image, xx);
		sprite.setTextureId(newId);
		shipButton.setTextures(newId, newId);

		ShipType worldType = ItemRegistry.getWorld();
		for (int i = 0; i < 4; i++) {
			WeaponType2 weaponSprite;
			WeaponType weaponType;
			weaponType = ItemRegistry.getTier(i);
			int levelId = ItemRegistry.getCurrentLevelLimit();
			weaponSprite = weaponType.sprites[levelId];
			float cx = shipButton.getX(), cy = shipButton.getY();
			cx += worldType.xPositions[i] * xx;
			cy += worldType.yPositions[i] * xx;
			sprite = weaponButtons[i].getSprite();
			float scale = xx;
			ScreenLayout.setImage(sprite, weaponSprite.portraitImage, scale);
			sprite.placeX(cx, weaponSprite.width * scale);
			sprite.setTopEdge(cy);
			newId = weaponSprite.portraitImage.ordinal();
			weaponButtons[i].setTextures(newId, newId);
		}
		// Every lock is made visible first and then the first lockCount are hidden. With a level
		// tier of 2, slots 0 and 1 are open and slots 2 to 4 stay locked.
		for (int i = 0; i < 5; i++) {
			int itemId = ItemRegistry.getCard(i).itemKey.ordinal();
			sprite = itemButtons[i].getSprite();
			sprite.setTextureId(itemId);
			itemButtons[i].setTextures(itemId, itemId);

			lockSprites[i].setVisible(true);
		}
		int lockCount = ItemRegistry.getLevelTier();
		for (int i = 0; i < lockCount; i++) {
			lockSprites[i].setVisible(false);
		}
	}

	@Override
	protected void onButtonPressed(int index) {
		int idx;
		UiEvent event = getAction(index);
		switch (event) {
			case PROFILECREW : {
				setState(ScreenId.CREWMENU);
				break;
			}
			case PROFILESHIP : {
				setState(ScreenId.SHIPMENU);
				break;
			}
			case PROFILEWEAPON : {
				// If the button is not in the array, indexOf gives -1 and the previous selectionA
				// is kept, but the weapon menu still opens.
				Touchable button = (Touchable) buttonList.get(index);
				idx = indexOf(button, weaponButtons);
				if (idx != -1) {
					ItemRegistry.selectionA = idx;
				}
				setState(ScreenId.WEAPONMENU);
				break;
			}
			case PROFILEITEM : {
				Touchable button = (Touchable) buttonList.get(index);
				idx = indexOf(button, itemButtons);
				if (idx != -1) {
					ItemRegistry.selectionB = idx;
				}
				setState(ScreenId.ITEMMENU);
				break;
			}
			case PROFILEEDITALL : {
				// Turns off the profile flag set in show() before going to the crew menu.
				OptionsManager.setShowProfile(false);
				setState(ScreenId.CREWMENU);
				break;
			}
			case MENUBACK : {
				GameSession2 session = ItemRegistry.getCacheStore();
				GameMode mode = session.getMode();
				if (mode == GameMode.NGT_AI) {
					setState(ScreenId.SINGLEPLAYERSCREEN);
				} else if (mode == GameMode.NGT_PLAYER1PICK) {
					setState(ScreenId.MULTIPLAYERMENU);
				} else if (mode == GameMode.NGT_2PLAYERLOCAL) {
					session.setMode(GameMode.NGT_PLAYER1PICK);
					setState(ScreenId.PROFILESCREEN);
				} else {
					setState(ScreenId.ONLINEMENU);
				}
				break;
			}
			case MENUREADY : {
				GameSession2 session = ItemRegistry.getCacheStore();
				GameMode mode = session.getMode();
				GameClient client;
				switch (mode) {
					case NGT_AI :
						session.getCurrentPlayer().startRandomMatch();
						setState(ScreenId.GAME);
						break;
					// Random online play disconnects the client before going back to the online
					// menu.
					case NGT_RANDOMONLINE :
						client = ClientThread.getClient();
						client.disconnect();
						setState(ScreenId.ONLINEMENU);
						break;
					case NGT_CHALLENGEONLINE :
						setState(ScreenId.ONLINEMENU);
						break;
					// The two challenge modes differ only in the key they send: the id from getSessionId()
					// here, and getSessionName() below. With no unfinished opponent nothing is
					// sent and the screen stays as it is.
					case NGT_SENDFACEBOOKCHALLENGE : {
						GameSession opponent = session.getFirstUnfinishedPlayer();
						if (opponent != null) {
							client = ClientThread.getClient();
							long sessName = session.getSessionId();
							client.joinGameById(sessName, opponent);
							setState(ScreenId.ONLINEMENU);
						}
						break;
					}
					case NGT_SENDCHALLENGE : {
						GameSession opponent = session.getFirstUnfinishedPlayer();
						if (opponent != null) {
							client = ClientThread.getClient();
							String sessName = session.getSessionName();
							client.joinGameWithKey(sessName, opponent);

							setState(ScreenId.ONLINEMENU);
							UiToast.show("Challenge Sent");
						}
						break;
					}
					// Ready on player 1's profile moves to player 2's by switching the mode and
					// re-entering this screen.
					case NGT_PLAYER1PICK :
						session.setMode(GameMode.NGT_2PLAYERLOCAL);
						setState(ScreenId.PROFILESCREEN);
						break;
					case NGT_2PLAYERLOCAL :
						session.getCurrentPlayer().startScriptedMatch();
						setState(ScreenId.LOCAL2PLAYERGAME);
						break;
					// Turns a pending challenge setup into a random online match and marks it
					// found before going to the online menu.
					case NGT_WAITINGFORCHALLENGESETUP : {
						session.setMode(GameMode.NGT_RANDOMONLINE);

						GameSession p = session.getCurrentPlayer();
						MultiplayerGameState newState = MultiplayerGameState.MGS_GAME_FOUND;

						p.setMatchState(newState);
						setState(ScreenId.ONLINEMENU);
						break;
					}
					// Ready does nothing in any other mode.
					default :
						break;
				}

				break;
			}
			default : {
				// Events not handled here, such as those from buttons added by the superclass, are
				// passed up.
				super.onButtonPressed(index);
			}
		}
	}

}
