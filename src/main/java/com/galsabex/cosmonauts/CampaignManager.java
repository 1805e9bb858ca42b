/*
 * Runs a battle screen in campaign mode, with a mission briefing shown before play. show() resets
 * the briefing state and loads the first page. updateIntro() is then called each frame: it slides
 * two dialogue boxes in from opposite edges, reveals their text one character at a time, and waits
 * for a tap between pages. Once the last page has been tapped away, finishIntro() hides the
 * briefing and can open one tutorial page. The fields waypointIndex, scrolling, currentPath and
 * lastTime carry this progress between frames, and endGame() turns the result into a rank for the
 * campaign result screen.
 */
package com.galsabex.cosmonauts;

import com.galsabex.cosmonauts.connection.GameClient;
import com.galsabex.engine.SceneListener;
import com.galsabex.engine.TextLabel;

public final class CampaignManager extends BattleScreen {
	/**
	 * transitioning blocks the replay, next and mission-select buttons once the episode-cleared
	 * panel is up. pendingAction makes the tutorial open at most once per show(). scrolling is
	 * true while a page is fully revealed and waits for a tap.
	 */
	private boolean transitioning, pendingAction, scrolling;
	private long lastTime;
	/**
	 * Delay passed to GameTimer.getTimeOffset between two revealed characters.
	 */
	private static long resetDelay = 8L;
	/**
	 * Index of the next page to load; updateButtons() leaves it one past the page on screen.
	 */
	private int waypointIndex;

	private TextIconList missionData;
	private TextLabel currentPath;
	private CampaignResultScreen campaignScreen;

	public CampaignManager(Viewport data, GameClient client, SceneListener scoreHandler) {
		super(data, client, "CampaignManager", scoreHandler);
		// The layout must be finished before the tutorial buttons are used; resultScreen must be a
		// CampaignResultScreen, or the cast throws.
		finishLayout();
		tutorialPreviousButton.setTouchable(false);
		tutorialNextButton.setTouchable(false);
		campaignScreen = (CampaignResultScreen)resultScreen;
	}

	@Override
	public final void show() {
		super.show();
		pendingAction = false;
		// spawnUnits() reports whether this mission has briefing text; without it the dialogue
		// widgets stay hidden.
		boolean hasMission = missionData.spawnUnits();
		if (hasMission) {
			waypointIndex = 0;
			// Parks the top box just off the left edge and the bottom box just off the right edge,
			// so both can slide in.
			dialogueTopBox.setRightEdge(0.0f);
			dialogueBottomBox.setLeftEdge(Viewport.getScreenWidth());
			updateButtons();
			updateTurnLabel();
			lastTime = 0;
			currentPath = dialogueTopText;
			scrolling = false;
			// Queues the icons of every page up front, so later pages have them ready.
			int textCount = missionData.resetUnits();
			for (int textIndex = 0; textIndex < textCount; textIndex++) {
				ScreenLayout.queueImage(missionData.getIcon(textIndex));
				ScreenLayout.queueImage(missionData.getSubIcon(textIndex));
			}
			setAimEnabled(true);
		} else {
			setAimEnabled(false);
		}
	}

	@Override
	protected final void startGame(boolean clearHistory) {
		super.startGame(clearHistory);
		transitioning = false;
	}

	@Override
	protected final GameSession loadSession() {
		GameSession session = ItemRegistry.getCacheStore().getCurrentPlayer();
		session.clearBoards();
		// The current player session must also be a TextIconList, because the briefing pages are
		// read from it.
		missionData = (TextIconList)session;
		return session;
	}

	@Override
	protected final void onRematch() {
		startGame(false);
	}

	@Override
	protected final void onButtonPressed(int actionIndex) {
		UiEvent eventAction = getAction(actionIndex);
		switch (eventAction) {
			case SC_CAMPAIGN_REPLAY:
				if (!transitioning) {
					startGame(false);
				}
				break;
			case SC_CAMPAIGN_NEXT:
				if (!transitioning) {
					// After advance(), a true result re-enters the campaign game, while false
					// shows the cleared image of the episode now reported by getEpisode().
					boolean sameMission = CampaignStages.advance();
					if (sameMission) {
						setState(ScreenId.CAMPAIGNGAME);
					} else {
						Episode episode = ItemRegistry.episodes[CampaignStages.getEpisode()];
						campaignScreen.showEpisodeCleared(episode.clearImage);
						transitioning = true;
					}
				}
				break;
			case SC_CAMPAIGN_CLEARED_NEXT:
				MissionSelectScreen.updateItemState(CampaignStages.getEpisode() + 1);
				setState(ScreenId.MISSIONSELECT);
				break;
			case SC_CAMPAIGN_CLEARED_HOME:
				setState(ScreenId.MAINMENU);
				break;
			case SC_CAMPAIGN_TOSINGLE:
				if (!transitioning) {
					setState(ScreenId.MISSIONSELECT);
				}
				break;
			default:
				super.onButtonPressed(actionIndex);
		}
	}

	@Override
	protected final void finishIntro() {
		super.finishIntro();
		setAimEnabled(false);
		TutorialItem pendingItem = gameBattle.getTimeMode();
		// pendingAction is cleared only in show(), so a repeated finishIntro() cannot reopen the
		// tutorial.
		if (pendingItem != TutorialItem.TI_EMPTY && !pendingAction) {
			pendingAction = true;
			setTutorialVisible(true);
			showTutorialPage(pendingItem.ordinal());
		}
	}

	@Override
	protected final boolean isFirstTurn() {
		return false;
	}

	@Override
	protected final boolean isCampaign() {
		return true;
	}

	@Override
	protected final boolean allowsRematch() {
		// A rematch is offered only while campaign progress is still zero.
		return CampaignStages.getProgress() == 0;
	}

	@Override
	protected final void showPortraitDetails(BattleSide player) {
		player.setFade(false);
	}

	@Override
	protected final void endGame(boolean isWinner, WinType reason) {
		super.endGame(isWinner, reason);
		int rank;
		// A winner always gets rank 0 and a loser at least 1. For example, phase 3 with a win
		// count of 1 gives 2, and phase 2 with a win count of 2 gives 0, which becomes 1.
		if (isWinner) {
			rank = 0;
		} else {
			rank = gameBattle.getPhase() - playerOne.getWinCount();
		}
		if (rank < 0) {
			rank = 0;
		}
		if (!isWinner && rank <= 0) {
			rank = 1;
		}
		campaignScreen.applyMissionResult(rank);
	}

	@Override
	protected final void onHome() {
		setState(ScreenId.MISSIONSELECT);
	}

	@Override
	protected final boolean isReversed() {
		return true;
	}

	@Override
	protected final void setTutorialVisible(boolean isModal) {
		super.setTutorialVisible(isModal);
		// The paging buttons were also made untouchable in the constructor, so a tutorial shows a
		// single page.
		tutorialPreviousButton.setVisible(false);
		tutorialNextButton.setVisible(false);
	}

	@Override
	protected final void updateIntro() {
		boolean hasMission = missionData.spawnUnits();
		if (hasMission) {
			boolean tapped = TouchInput.isReleased();
			if (scrolling) {
				if (tapped) {
					// The page is done and a tap arrived. With 3 pages, the taps see waypointIndex
					// 1 and 2 and load the next page, and at 3 the briefing ends.
					boolean scrollDone = waypointIndex >= missionData.resetUnits();
					if (scrollDone) {
						finishIntro();
					} else {
						updateButtons();
						scrolling = false;
					}
				}
			} else {
				float scrollDelta = fadeTime * 0.8f;
				dialogueTopBox.moveX(scrollDelta);
				dialogueBottomBox.moveX(-scrollDelta);
				// The boxes stop sliding once the top box reaches the right edge; they are then
				// snapped into place at the left edge.
				boolean rightDone = dialogueTopBox.getRight() >= Viewport.getScreenWidth();
				if (rightDone) {
					dialogueTopBox.setLeftEdge(0.0f);
					dialogueBottomBox.setLeftEdge(0.0f);
				}
				// waypointIndex already points past the shown page, so subtracting 1 checks the
				// page on screen; an empty subtitle keeps the bottom box off screen.
				boolean iconEmpty = missionData.hasEmptySubtitle(waypointIndex - 1);
				if (iconEmpty) {
					dialogueBottomBox.setLeftEdge(Viewport.getScreenWidth());
				}
				if (rightDone) {
					if (tapped) {
						// A tap during the reveal shows the whole current text at once.
						currentPath.setMaxChars(Integer.MAX_VALUE);
					}
					long currentTime = GameTimer.getTime();
					if (currentTime > lastTime) {
						lastTime = GameTimer.getTimeOffset(resetDelay);
						boolean atTarget = currentPath.revealNextChar();
						// When no character is left, the reveal moves from the top text to the
						// bottom text; after the bottom text it waits for a tap.
						if (!atTarget) {
							if (currentPath == dialogueTopText) {
								currentPath = dialogueBottomText;
							} else {
								scrolling = true;
								currentPath = dialogueTopText;
							}
						}
					}
				}
			}
			updateTurnLabel();
		} else {
			finishIntro();
		}
	}

	private void updateTurnLabel() {
		// Padding is 1% of the screen width, so 8 pixels on an 800-pixel screen.
		float edgePad = Viewport.getScreenWidth() * 0.01f;
		dialogueTopImage.setLeftEdge(dialogueTopBox.getLeft() + edgePad);
		dialogueBottomImage.setRightEdge(dialogueBottomBox.getRight() - edgePad);
		dialogueTopText.setLeftEdge(dialogueTopImage.getRight() + edgePad);
		dialogueBottomText.setLeftEdge(dialogueTopImage.getLeft());
	}

	private void updateButtons() {
		ScreenLayout.setImage(dialogueTopImage, missionData.getIcon(waypointIndex), ScreenLayout.scale);
		ScreenLayout.setImage(dialogueBottomImage, missionData.getSubIcon(waypointIndex), ScreenLayout.scale);
		char[] textIndex = missionData.setActiveIndex(waypointIndex);
		dialogueTopText.setText(textIndex);
		// A limit of zero characters means each page starts empty and is revealed by
		// updateIntro().
		dialogueTopText.setMaxChars(0);
		textIndex = missionData.getSubtitle(waypointIndex);
		dialogueBottomText.setText(textIndex);
		dialogueBottomText.setMaxChars(0);
		waypointIndex++;
	}

	private void setAimEnabled(boolean isVisible) {
		backdrop.setVisible(isVisible);
		dialogueTopBox.setVisible(isVisible);
		dialogueBottomBox.setVisible(isVisible);
		dialogueTopImage.setVisible(isVisible);
		dialogueBottomImage.setVisible(isVisible);
		dialogueTopText.setVisible(isVisible);
		dialogueBottomText.setVisible(isVisible);
	}
}
