/*
 * Shows ten online match slots as a vertical list of status panels, each with a surrender button,
 * plus a friends button. The constructor builds one panel per session player and registers every
 * panel and button. Calling show resets unused sessions and then calls update. Under the lock,
 * update refreshes the panels, reorders and restacks them, and pans and clamps the camera from
 * touch drags. A button press finds the session index from the pressed control's position in its
 * array, then opens the profile, game, friends or surrender screen.
 */
package com.galsabex.cosmonauts;

import com.galsabex.engine.PairedSprite;
import com.galsabex.engine.Touchable;

import java.util.ArrayList;

public final class OnlineMenu extends ItemSelectScreen {
    private boolean quickMatchLocked;

    /**
     * slots[i] shows sessions.getPlayer(i), so a panel's index in this array is the session index
     * passed to setCurrentIndex.
     */
    private OnlineStatusPanel[] slots;
    private ArrayList activeSlots;
    private ArrayList orderedSlots;
    /**
     * slotButtons[i] is the surrender button of slots[i], so its index here is the same session
     * index.
     */
    private PairedSprite[] slotButtons;

    /**
     * The declaration order of TurnState sets the order in which active panels are grouped.
     */
    private TurnState[] slotStates = TurnState.values();
    final Object lock = new Object();

    public OnlineMenu(Viewport viewport) {
        super(viewport, "OnlineMenu");

        ScreenLayout.queueImage(ImageResource.ONLINEBAREMPTY);
        ScreenLayout.queueImage(ImageResource.ONLINEBARGREEN);

        this.addImage(ImageResource.MAINMENUBACK);
        this.activateCrew();

        activeSlots = new ArrayList();
        orderedSlots = new ArrayList();

        slots = new OnlineStatusPanel[10];
        slotButtons = new PairedSprite[10];

        GameSession2 sessions = ItemRegistry.getCacheStore();
        OnlineStatusPanel panel;
        // Panels are stacked: each is laid out at nextY, and the next one starts at the previous
        // panel's root top.
        float nextY = ScreenLayout.toScreenWidth(300.0F);
        for (int i = 0; i < 10; i++) {
            GameSession player = sessions.getPlayer(i);
            panel = new OnlineStatusPanel(player);
            panel.layout(0.0F, nextY);
            slots[i] = panel;
            slotButtons[i] = panel.surrenderButton;
            // Panels are only registered as pending here; they get their events after the side
            // panels and friends button are added.
            this.addPendingButton(panel);
            nextY = panel.getRoot().getTop();

        }

        this.addLeftPanel();
        this.addBackButton();
        this.addRightPanel();

        this.addBottomTitle("ACTIVE GAMES");

        PairedSprite friendsButton =
                ScreenLayout.createPaired(false, ScreenLayout.toScreenHeight(700.0F),
                                                ScreenLayout.toScreenWidth(52.0F),
                                                ImageResource.ONLINEFRIENDSON,
                                                ImageResource.ONLINEFRIENDSOFF, fontSize);
        this.addPendingButton(friendsButton);
        this.addButton(friendsButton, UiEvent.ONLINEFRIENDSLIST);

        for (int i = 0; i < 10; i++) {
            this.addButton(slots[i], UiEvent.ONLINESLOT);
            this.addButton(slotButtons[i], UiEvent.ONLINESLOTCANCEL);
        }

        this.finishLayout();

        // The base class's item sprites are hidden and made untouchable because the slot panels
        // take their place.
        selectedIndex = 0;

        // hide the item sprites
        final int itemCount = getItemCount();
        for (int i = 0; i < itemCount; i++) {
            itemSprites[i].setTouchable(false);
            itemSprites[i].setVisible(false);
        }
    }

    public final void show() {
        super.show();
        // Seeds the last touch Y, so the first drag delta after showing is measured from the
        // current touch position.
        this.previousTime = TouchInput.getTouchY();
        quickMatchLocked = false;
        GameSession2 sessions = ItemRegistry.getCacheStore();
        GameSession player;
        for (int i = 0; i < 10; i++) {
            player = sessions.getPlayer(i);
            // Only sessions in the unused state are reset; sessions in any other state keep their
            // data.
            if (player.getMatchState() == MultiplayerGameState.MGS_UNUSED) {
                player.reset();
            }
        }
        this.update();
    }

    private float previousTime;

    public final void update() {
        synchronized (lock) {
            super.update();
            activeSlots.clear();
            orderedSlots.clear();
            final int length = slots.length;
            OnlineStatusPanel panel;

            for (int i = 0; i < length; i++) {
                panel = slots[i];
                panel.refresh();
                if (panel.isActive()) {
                    activeSlots.add(panel);
                }
                panel.disable();
            }
            // the first unused slot comes first, then the active ones grouped by state
            for (int i = 0; i < length; i++) {
                panel = slots[i];
                if (!panel.isActive()) {
                    orderedSlots.add(panel);
                    break;
                }

            }
            int i;
            final int size = activeSlots.size();
            final int tsSize = slotStates.length;
            // Because states form the outer loop, panels that share a state keep their slot order.
            for (i = 0; i < tsSize; i++) {
                for (int j = 0; j < size; j++) {
                    panel = (OnlineStatusPanel) activeSlots.get(j);
                    if (slotStates[i] == panel.getScreenState()) {
                        orderedSlots.add(panel);
                    }
                }
            }

            // Restacks only the ordered panels, this time offset 5% of the screen width from the
            // left.
            float nextY = ScreenLayout.toScreenWidth(300.0F);
            final int orderedCount = orderedSlots.size();
            for (i = 0; i < orderedCount; i++) {
                panel = (OnlineStatusPanel) orderedSlots.get(i);
                panel.layout(this.screenWidth * 0.05F, nextY);
                nextY = panel.getRoot().getTop();
            }
            if (ItemRegistry.getCacheStore().getCurrentPlayer().hasStartTime()) {
                quickMatchLocked = false;
            }
            // At press start the delta is zero, so the camera does not jump. Otherwise it is the
            // previous Y minus the current Y, e.g. 400 then 380 gives 20.
            float y = TouchInput.getTouchY(), diff;
            if (TouchInput.isPressStarted()) {
                diff = 0.0F;
                previousTime = y;
            } else {
                diff = previousTime - y;
                previousTime = y;
            }

            // Panning happens only while a press is held and no battle is running.
            if (TouchInput.wasPressed() && !ItemRegistry.isBattleRunning) {
                screenManager.panY(diff);
            }

            // keep the scroll position within the first and last slot
            float minY = ((OnlineStatusPanel) orderedSlots.get(0)).root.getBottom() - 75.0F;

            i = orderedSlots.size() - 1;
            float maxY = ((OnlineStatusPanel) orderedSlots.get(
                    i)).root.getTop() - 75.f;

            float curY = screenManager.getCameraY();
            if (curY > minY) {
                screenManager.setCameraY(minY);
            } else if (curY < maxY) {
                screenManager.setCameraY(maxY);
            }

        }
    }

    protected final ScreenId getPrevState() {
        return ScreenId.MULTIPLAYERMENU;
    }

    protected final void onButtonPressed(int index) {

        UiEvent action = this.getAction(index);

        int slot;
        switch (action) {
            case ONLINESLOT:
                com.flurry.android.u.d("onlineQuickMatchSlotPressed");

                // The slot is the pressed panel's position in slots, which is its session index.
                slot = (indexOf((Touchable) this.buttonList.get(index), slots));

                GameSession2 sessions = ItemRegistry.getCacheStore();
                sessions.setCurrentIndex(slot);
                sessions.setMode(GameMode.NGT_RANDOMONLINE);

                GameSession gameSession = sessions.getCurrentPlayer();

                // A waiting-for-setup session switches mode and opens the profile screen. A
                // session with a start time opens the game only if it is ready, otherwise nothing
                // happens. A session without one opens the profile screen.
                if (gameSession.getMatchState() == MultiplayerGameState.MGS_WAITING_FOR_SETUP) {
                    sessions.setMode(GameMode.NGT_WAITINGFORCHALLENGESETUP);
                    setState(ScreenId.PROFILESCREEN);
                } else {
                    if (gameSession.hasStartTime() || quickMatchLocked) {
                        if (gameSession.isReady()) {
                            setState(ScreenId.MULTIGAME);
                        }
                    } else {
                        setState(ScreenId.PROFILESCREEN);
                    }
                }
                break;
            case ONLINESLOTCANCEL:

                slot = indexOf((Touchable) buttonList.get(index), slotButtons);
                // The surrender dialog runs on the UI thread with the session index taken from the
                // surrender button's position.
                Triton.activity.runOnUiThread(new SurrenderDialog(this, slot));
                break;
            case ONLINEFRIENDSLIST:
                this.setState(ScreenId.FRIENDSCREEN);
                break;
            default:
                super.onButtonPressed(index);
                break;
        }

    }

    /**
     * Scrolling on this screen comes from the camera panning in update, not from the base class.
     */
    protected final boolean isScrollable() {
        return false;
    }

    protected final boolean isCancelOn() {
        return false;
    }

}
