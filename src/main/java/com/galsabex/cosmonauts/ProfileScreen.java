package com.galsabex.cosmonauts;

import com.galsabex.cosmonauts.connection.ClientThread;
import com.galsabex.engine.PairedSprite;
import com.galsabex.engine.SceneListener;
import com.galsabex.engine.ScalePulse;
import com.galsabex.engine.TextLabel;
import com.galsabex.engine.TexturedSprite;
import com.galsabex.engine.Touchable;

public final class ProfileScreen extends ItemSelectScreen {

	private final SceneListener renderer;
	private TextLabel nameLabel;
	private TextLabel rankLabel;

	private ScalePulse crewButton;
	private ScalePulse shipButton;

	private ScalePulse[] weaponButtons;
	private ScalePulse[] itemButtons;
	private TexturedSprite[] lockSprites;

	public ProfileScreen(Viewport All_Vars, SceneListener renderer) {
		super(All_Vars, "ProfileScreen");
		this.renderer = renderer;

		this.addImage(ImageResource.MAINMENUBACK);

		this.activateCrew();
		this.addPanel(274f, 147f);

		this.nameLabel = this.addTextWithSize(0, 0, "", fontSize);
		this.rankLabel = this.addTextWithSize(0, 0, "", fontSize);
		this.rankLabel.setColor(0.55f, 0.55f, 0.55f, 1);
		this.addElement(nameLabel);
		this.addElement(rankLabel);

		this.crewButton = ScreenLayout.createButton(false, ScreenLayout.designXToScreenX(209f), ScreenLayout.Height(360f),
				ImageResource.EMPTYIMAGE, fontSize);
		this.shipButton = ScreenLayout.createButton(false, screenLeft*0.46f, ScreenLayout.Height(20f),
				ImageResource.EMPTYIMAGE, fontSize);

		weaponButtons = new ScalePulse[4];
		for (int i = 0; i < 4; i++) {
			weaponButtons[i] = ScreenLayout.createButton(false, 0, 0, ImageResource.EMPTYIMAGE, fontSize);
			weaponButtons[i].setScale(1.7f);
		}

		itemButtons = new ScalePulse[5];
		lockSprites = new TexturedSprite[5];
		float xx = 330f;
		float yy = 330f;
		xx = ScreenLayout.designXToScreenX(xx);
		yy = ScreenLayout.Height(yy);
		// item slots are laid out one after another, each placed at the previous slot's left edge
		for (int i = 0; i < 5; i++) {
			ScalePulse itemButton = ScreenLayout.createButton(false, 0, yy, ImageResource.EMPTYITEM, fontSize * 0.6f);
			itemButtons[i] = itemButton;
			itemButtons[i].setWidth(xx);
			itemButtons[i].setScale(1.2f);
			xx = itemButtons[i].getLeft();

			lockSprites[i] = ScreenLayout.createSprite(false, false, itemButton.enableMultiplyBlend(), itemButton.isVisible(),
					ImageResource.LOCK, fontSize * 0.5f);
		}
		PairedSprite editButton = ScreenLayout.createToggle(false, ScreenLayout.scaledX(757f), ScreenLayout.Height(225f),
				ImageResource.EDITBIGON, ImageResource.EDITBIGOFF, fontSize);

		this.addElement(crewButton);
		this.addElement(shipButton);
		for (int i = 0; i < 4; i++)
			this.addElement(weaponButtons[i]);
		for (int i = 0; i < 5; i++)
			this.addElement(itemButtons[i]);
		for (int i = 0; i < 5; i++)
			this.addElement(lockSprites[i]);
		this.addBackButton();
		this.addReadyButton();
		this.addElement(editButton);

		this.bindEvent(editButton, UiEvent.PROFILEEDITALL);
		this.bindEvent(crewButton, UiEvent.PROFILECREW);
		for (int i = 0; i < 4; i++)
			this.bindEvent(weaponButtons[i], UiEvent.PROFILEWEAPON);
		for (int i = 0; i < 5; i++)
			this.bindEvent(itemButtons[i], UiEvent.PROFILEITEM);

		this.bindEvent(shipButton, UiEvent.PROFILESHIP);

		this.finishSetup();

	}

	private void setPlayerLabel(String name) {
		nameLabel.setTextString(name);
		float nameWidth = nameLabel.getFullWidth();
		// The name may take up at most a third of screenLeft. A longer name is shrunk by
		// targetSize / nameWidth, so with a target of 200 and a width of 400 it is drawn at scale
		// 0.5. Shorter names are reset to scale 1, so a shrink left over from an earlier show()
		// does not stick.
		float targetSize = 0.33f * screenLeft;
		if (nameWidth > targetSize) {
			float coeff = targetSize / nameWidth;
			nameLabel.setScale(coeff);
		} else {
			nameLabel.setScale(1f);
		}
		float yy = ScreenLayout.designXToScreenX(345f);
		float itemsTop = itemButtons[0].getTop();
		nameLabel.setLeftEdge(yy);
		// Both labels sit on the top edge of the first item slot, so the item layout from the
		// constructor must already have been done.
		nameLabel.setTopEdge(itemsTop);

		rankLabel.setTextString("rank " + ItemRegistry.playerLevel);
		// The rank follows the name with a 7-unit gap. It has to be placed after the name's scale
		// and left edge are set, because getRight() depends on them.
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
		OptionsManager.setSingleEdit(true);
		GameSession2 session = ItemRegistry.getCacheStore();
		GameMode mode = session.getMode();
		// The mode decides whose profile is edited. Player 1 pick, and any unlisted mode, uses the
		// primary profile under the username. Local two-player uses the secondary profile under
		// the fixed label "Player 2".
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
		int level = ItemRegistry.getCurrentLevel().levelIndex;
		// Every tier's portrait for the current level is passed to the renderer before the buttons
		// below take those images.
		for (int i = 0; i < ItemRegistry.tiers.length; i++) {
			ImageResource image = ItemRegistry.tiers[i].sprites[level].portraitImage;
			renderer.onTouchUp(image);
		}

		ImageResource image = ItemRegistry.getMode().crewImage;
		int newId = image.ordinal();
		TexturedSprite sprite = crewButton.getTarget();
		ScreenLayout.applyImage(sprite, image, fontSize);
		sprite.setTextureId(newId);
		crewButton.setTextureIds(newId, newId);

		image = ItemRegistry.getCurrentMap();
		renderer.onTouchUp(image);
		newId = image.ordinal();
		// The ship image and the weapon offsets share the scale fontSize * 1.35, so weapons stay
		// in place on the hull when the size changes.
		float xx = fontSize * 1.35f;
		sprite = shipButton.getTarget();
		ScreenLayout.applyImage(sprite, image, xx);
		sprite.setTextureId(newId);
		shipButton.setTextureIds(newId, newId);

		ShipType worldType = ItemRegistry.getWorld();
		for (int i = 0; i < 4; i++) {
			WeaponType2 weaponSprite;
			WeaponType weaponType;
			weaponType = ItemRegistry.getTier(i);
			int levelId = ItemRegistry.getCurrentLevelLimit();
			weaponSprite = weaponType.sprites[levelId];
			float cx = shipButton.getX(), cy = shipButton.getY();
			// A weapon's top-left corner is the ship button's position plus the ship type's
			// per-slot offset times the shared scale.
			cx += worldType.xPositions[i] * xx;
			cy += worldType.yPositions[i] * xx;
			sprite = weaponButtons[i].getTarget();
			float scale = xx;
			ScreenLayout.applyImage(sprite, weaponSprite.portraitImage, scale);
			sprite.setLeftAndWidth(cx, weaponSprite.width * scale);
			sprite.setTopEdge(cy);
			newId = weaponSprite.portraitImage.ordinal();
			weaponButtons[i].setTextureIds(newId, newId);
		}
		// All five locks are shown first. Then only the first getLevelTier() slots are unlocked,
		// so a lower tier on a later show() locks the slots again. A tier above 5 would index past
		// lockSprites.
		for (int i = 0; i < 5; i++) {
			int itemId = ItemRegistry.getCard(i).itemKey.ordinal();
			sprite = itemButtons[i].getTarget();
			sprite.setTextureId(itemId);
			itemButtons[i].setTextureIds(itemId, itemId);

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
		UiEvent event = getEvent(index);
		switch (event) {
			case PROFILECREW : {
				showScreen(ScreenId.CREWMENU);
				break;
			}
			case PROFILESHIP : {
				showScreen(ScreenId.SHIPMENU);
				break;
			}
			case PROFILEWEAPON : {
				Touchable button = (Touchable) itemList.get(index);
				idx = indexOf(button, weaponButtons);
				// If the pressed button is not found, the previous selectionA is kept, but the
				// weapon menu still opens.
				if (idx != -1) {
					ItemRegistry.selectionA = idx;
				}
				showScreen(ScreenId.WEAPONMENU);
				break;
			}
			case PROFILEITEM : {
				Touchable button = (Touchable) itemList.get(index);
				idx = indexOf(button, itemButtons);
				// If the pressed button is not found, the previous selectionB is kept, but the
				// item menu still opens.
				if (idx != -1) {
					ItemRegistry.selectionB = idx;
				}
				showScreen(ScreenId.ITEMMENU);
				break;
			}
			case PROFILEEDITALL : {
				// Edit-all turns off single edit, which show() sets back on, and begins at the
				// crew menu.
				OptionsManager.setSingleEdit(false);
				showScreen(ScreenId.CREWMENU);
				break;
			}
			case MENUBACK : {
				GameSession2 session = ItemRegistry.getCacheStore();
				GameMode mode = session.getMode();
				if (mode == GameMode.NGT_AI) {
					showScreen(ScreenId.SINGLEPLAYERSCREEN);
				} else if (mode == GameMode.NGT_PLAYER1PICK) {
					showScreen(ScreenId.MULTIPLAYERMENU);
				} else if (mode == GameMode.NGT_2PLAYERLOCAL) {
					// Going back from player 2's profile returns to player 1's profile on this
					// same screen, undoing the step taken on ready.
					session.setMode(GameMode.NGT_PLAYER1PICK);
					showScreen(ScreenId.PROFILESCREEN);
				} else {
					showScreen(ScreenId.ONLINEMENU);
				}
				break;
			}
			case MENUREADY : {
				GameSession2 session = ItemRegistry.getCacheStore();
				GameMode mode = session.getMode();
				ClientThread client;
				switch (mode) {
					case NGT_AI :
						session.getCurrentPlayer().startRandomMatch();
						showScreen(ScreenId.GAME);
						break;
					case NGT_RANDOMONLINE :
						client = ClientThread.getClient();
						client.joinRandomMatch();
						showScreen(ScreenId.ONLINEMENU);
						break;
					case NGT_CHALLENGEONLINE :
						showScreen(ScreenId.ONLINEMENU);
						break;
					// The two challenge modes differ only in the string they send: getSessionId()
					// here, and getSessionName() below. With no unfinished opponent nothing is
					// sent and the screen stays as it is.
					case NGT_SENDFACEBOOKCHALLENGE : {
						GameSession opponent = session.getFirstUnfinishedPlayer();
						if (opponent != null) {
							client = ClientThread.getClient();
							String sessName = session.getSessionId();
							client.sendChallenge(sessName, opponent);
							showScreen(ScreenId.ONLINEMENU);
						}
						break;
					}
					case NGT_SENDCHALLENGE : {
						GameSession opponent = session.getFirstUnfinishedPlayer();
						if (opponent != null) {
							client = ClientThread.getClient();
							String sessName = session.getSessionName();
							client.sendChallenge(sessName, opponent);

							showScreen(ScreenId.ONLINEMENU);
							UiToast.show("Challenge Sent");
						}
						break;
					}
					case NGT_PLAYER1PICK :
						// Ready on player 1's pick reopens this screen in two-player local mode,
						// so show() loads the secondary profile.
						session.setMode(GameMode.NGT_2PLAYERLOCAL);
						showScreen(ScreenId.PROFILESCREEN);
						break;
					case NGT_2PLAYERLOCAL :
						session.getCurrentPlayer().startScriptedMatch();
						showScreen(ScreenId.LOCAL2PLAYERGAME);
						break;
					case NGT_WAITINGFORCHALLENGESETUP : {
						// The mode is switched to random online before the match state is set to
						// found, so the online menu treats this as a found match.
						session.setMode(GameMode.NGT_RANDOMONLINE);

						Player p = session.getCurrentPlayer();
						MultiplayerGameState newState = MultiplayerGameState.MGS_GAME_FOUND;

						p.setMatchState(newState);
						showScreen(ScreenId.ONLINEMENU);
						break;
					}
					default :
						break;
				}

				break;
			}
			default : {
				super.onButtonPressed(index);
			}
		}
	}

}
