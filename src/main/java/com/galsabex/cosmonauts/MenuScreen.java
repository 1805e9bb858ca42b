/*
 * Base for menu screens. Subclasses register touchable buttons, each with a UiEvent, through
 * addButton. handleInput, run from update, turns a touch press and release into a selected index
 * and an onButtonPressed call. buttonList and buttonActions are parallel, so getAction(i) is the
 * event of the i-th added button. setState switches the ScreenId, optionally starting a fade, and
 * onStateChanged marks the screen dirty.
 */
package com.galsabex.cosmonauts;

import com.galsabex.engine.Drawable;
import com.galsabex.engine.Touchable;

import java.util.ArrayList;

/**
 * This abstract class can hold a list of buttons and handles button presses.
 * 
 */
public abstract class MenuScreen {
	
	private String screenName;
	protected boolean enabled;
	protected float fadeTime;
	private Drawable[] buttons;
	private ArrayList<Drawable> pendingButtons;
	protected Viewport screenManager;
	protected boolean clicked;
	private ScreenId screenState;
	/**
	 * Index into buttonList of the button pressed down, or -1 when none is.
	 */
	private int selectedIndex;
	protected ArrayList<Touchable> buttonList;
	private ArrayList<UiEvent> buttonActions;
	/**
	 * Set by onStateChanged and cleared by show.
	 */
	private boolean dirty;
	private int pressedIndex = -1;
	
	public MenuScreen(Viewport p_screenManager, String screenName) {
		screenManager = p_screenManager;
		selectedIndex = -1;
		screenState = ScreenId.CURRENT;
		enabled = false;
		fadeTime = 0;
		pendingButtons = new ArrayList<Drawable>();
		buttonList = new ArrayList<Touchable>();
		buttonActions = new ArrayList<UiEvent>();
		this.screenName = screenName;
	}
	
	public void show() {
		dirty = false;
		com.flurry.android.u.b("viewMenu - " + screenName);
		screenState = ScreenId.CURRENT;
		screenManager.reset();
	}
	
	public final Drawable[] getButtons() {
		return this.buttons;
	}

	public final ScreenId getState() {
		return this.screenState;
	}
	
	public void update() {
		// Input is handled before fadeTime takes this frame's delta.
		this.handleInput();
		fadeTime = GameTimer.deltaTime;
	}
	
	protected void handleInput() {
		// Each frame starts with clicked false and every button's hit state reset.
		this.clicked = false;
		ArrayList<Touchable> buttonList = this.buttonList;
		int size = buttonList.size();
		for (int i = 0; i < size; ++i) {
			buttonList.get(i).resetHit();
		}
		// Input is ignored while a battle runs unless this screen is enabled, and during any fade.
		if ((!ItemRegistry.isBattleRunning || this.enabled) && !OptionsManager.isFading()) {

			// A release fires the button chosen on press: onRelease, then onButtonPressed with its
			// index, then the select sound, then the selection is cleared. A release with nothing
			// selected does nothing.
			if (TouchInput.isReleased()) {
				if (this.selectedIndex != -1) {
					this.clicked = true;
					buttonList.get(selectedIndex).onRelease();
					this.onButtonPressed(this.selectedIndex);
					SoundManager.playSound(SoundEffect.BUTTONSELECT1);
					this.selectedIndex = -1;
				}
			} else if (TouchInput.wasPressed()) {
				// A new press cancels every button first. Buttons are then hit-tested in the order
				// they were added and the first hit wins, so earlier buttons take priority where
				// they overlap.
				this.selectedIndex = -1;
				for (Touchable button : buttonList) {
					button.onCancel();
				}
				if (!TouchInput.isHolding()) {
					return;
				}
				for (int i = 0; i < size; ++i) {
					if (buttonList.get(i).hitTest(
							TouchInput.getTouchX(),
							TouchInput.getTouchY(),
							this.screenManager.getLeft(),
							this.screenManager.getTop(),
							this.screenManager.getZoom())) {
						buttonList.get(i).onPress();
						this.selectedIndex = i;
						break;
					}
				}
			}
		}
	}
	
	protected final void addPendingButton(Drawable drawable) {
		this.pendingButtons.add(drawable);
	}
	
	protected final void addButton(Touchable touchable, UiEvent event) {
		this.buttonList.add(touchable);
		this.buttonActions.add(event);
	}
	
	protected final void finishLayout() {
		// Afterwards pendingButtons is null, so addPendingButton must only be called before this.
		// getButtons returns null until it runs.
		this.buttons = this.pendingButtons.toArray(new Drawable[this.pendingButtons.size()]);
		this.pendingButtons = null;
	}
	
	protected void onButtonPressed(int p_buttonIndex) {
	}
	
	protected static int indexOf(Touchable touchable, Touchable[] touchables) {
		// Compares by reference identity, not equals, and returns -1 when the touchable is absent.
		int size = touchables.length;
		for (int i = 0; i < size; ++i) {
			if (touchables[i] == touchable)
				return i;
		}
		return -1;
	}
	
	protected final void setState(ScreenId p_state) {
		// Setting the current state again does nothing. Otherwise the fade starts only if
		// isTransitionAllowed returns true, and the state is stored before onStateChanged so
		// overrides see the new value.
		if (this.screenState != p_state) {
			if (isTransitionAllowed()) {
				OptionsManager.startFade();
			}
			this.screenState = p_state;
			this.onStateChanged();
		}
	}
	
	public boolean isTransitionAllowed() {
		return true;
	}
	
	protected void onStateChanged() {
		dirty = true;
		com.flurry.android.u.c("viewMenu - " + screenName);
	}
	
	protected final UiEvent getAction(int p_index) {
		// p_index is a buttonList index, since both lists grow together in addButton.
		return this.buttonActions.get(p_index);
	}
}
