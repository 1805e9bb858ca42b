/*
 * Builds the main menu and turns its button presses into screen changes or a market link. Two
 * scrolling layers, with the crew started between them, form the backdrop, followed by the store,
 * single player, multiplayer and initially hidden update buttons. Each button is registered with
 * addButton together with a UiEvent, and onButtonPressed reads that event back through getAction.
 * show and update both call buildCommandMap, so the cancel button's visibility is refreshed from
 * the client's search state whenever either runs.
 */
package com.galsabex.cosmonauts;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.galsabex.engine.PairedSprite;
import com.galsabex.engine.ScalePulse;
import com.galsabex.engine.ScrollingSprite;
import com.galsabex.cosmonauts.connection.ClientThread;

public final class MainMenuScreen extends ItemSelectScreen {
    private ScalePulse singlePlayerButton;
    private ScalePulse multiplayerButton;
    private ScalePulse helpButton;
    private PairedSprite cancelButton;
    private PairedSprite updateButton;

    public MainMenuScreen(Viewport viewport) {
        super(viewport, "MainMenuManager");
        {
            // The back layer goes into the pending list before activateCrew runs and the front
            // layer after it, so the crew falls between the two.
            ScrollingSprite mainMenuBack = ScreenLayout.createScrollingSprite(ImageResource.MAINMENUBACK);
            addPendingButton(mainMenuBack);
        }
        activateCrew();
        ScrollingSprite mainMenuFront = ScreenLayout.createScrollingSprite(ImageResource.MAINMENUFRONT);
        addPendingButton(mainMenuFront);


        float screenHeight = Viewport.getScreenHeight();
        PairedSprite store;
        {
            store = ScreenLayout.createPaired(false, 0, 0, ImageResource.OPTIONS_STORE_PRESSED, ImageResource.OPTIONS_STORE, fontSize * .85f);
            // The store button's left edge lines up with the options toggle and its bottom edge
            // with the screen height.
            store.setLeft(OptionsManager.getOptionsToggleLeft());
            store.setBottom(screenHeight);
        }
        // Both mode buttons share this x, converted from the 680 design x, and differ only in y:
        // with a screen height of 800 they sit at 400 and 160.
        float sx = ScreenLayout.designXToScreenX(680.0f);
        ShipRenderer c;
        c = ScreenLayout.createShipRenderer(sx, 0.5f * screenHeight, ImageResource.SINGLEPLAYER, fontSize);
        // ScalePulse gets the same texture index for both of its states.
        singlePlayerButton = new ScalePulse(ImageResource.SINGLEPLAYER.ordinal(),
                ImageResource.SINGLEPLAYER.ordinal(),
                c);
        c = ScreenLayout.createShipRenderer(sx, 0.2f * screenHeight, ImageResource.MULTIPLAYER, fontSize);
        // The multiplayer button animates on every run except the first.
        c.setAnimated(!ItemRegistry.isFirstRun);
        multiplayerButton = new ScalePulse(ImageResource.MULTIPLAYER.ordinal(),
                ImageResource.MULTIPLAYER.ordinal(),
                c);
        // Placed at half the screen width, then its top is set to 0.
        updateButton = ScreenLayout.createPaired(false, Viewport.getHalfScreenWidth(),
                0, ImageResource.CLICKTOUPDATEON, ImageResource.CLICKTOUPDATEON, ScreenLayout.scale);
        updateButton.setTop(0);
        // Hidden until showUpdateButton is called; only then can the update button be seen and
        // pressed.
        updateButton.setVisible(false);

        helpButton = ScreenLayout.createPulse(false, Viewport.getScreenWidth(),
                0, ImageResource.SINGLEPLAYER, ScreenLayout.scale * 0.7f);


        cancelButton = ScreenLayout.createPaired(
                false,
                0,
                0,
                ImageResource.CANCELON,
                ImageResource.CANCELOFF,
                fontSize * 0.7f);
        cancelButton.setX(screenWidth);
        cancelButton.setY(screenHeight);

        addPendingButton(store);
        addPendingButton(singlePlayerButton);
        addPendingButton(multiplayerButton);
        addPendingButton(updateButton);

        // Each addButton pairs a button with the UiEvent that getAction returns for that button's
        // index in onButtonPressed.
        addButton(store, UiEvent.STORE);
        addButton(singlePlayerButton, UiEvent.SINGLE);
        addButton(multiplayerButton, UiEvent.MULTI);
        addButton(updateButton, UiEvent.GOTOMARKET);

        backButton = ScreenLayout.createBackButton();
        finishLayout();
    }

    public final void showUpdateButton() {
        updateButton.setVisible(true);
    }

    @Override
    public final void onButtonPressed(int buttonIndex) {
        UiEvent action = getAction(buttonIndex);
        // Each case either switches screen through setState or, for GOTOMARKET, launches an
        // external view intent; actions with no case do nothing.
        switch (action) {
            case STORE:
                setState(ScreenId.STOREMENU_BUNDLES);
                break;

            case SINGLE:
                setState(ScreenId.SINGLEPLAYERSCREEN);
                break;

            case MULTI:
                setState(ScreenId.MULTIPLAYERMENU);
                break;
            case GOTOMARKET: {
                // Opens the store page through the market URI scheme; the press is ignored
                // if no app on the device can handle it.
                Uri uri = Uri.parse("market://details?id=com.galsabex.cosmonauts");
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    Triton.activity.startActivity(i);
                } catch (ActivityNotFoundException e) {
                    // No app can open the market link.
                }
                break;
            }
            case GOTOCAMPAIGNBUILDER:
                setState(ScreenId.CAMPAIGNBUILDER);
                break;
        }
    }

    @Override
    public final void show() {
        super.show();
        buildCommandMap();
    }

    @Override
    public final void update() {
        super.update();
        buildCommandMap();
    }

    // Shows the cancel button only while the client is active
    private void buildCommandMap() {
        // Read from ClientThread.getClient() on every call, so the button follows the search state
        // as it changes.
        boolean done = ClientThread.getClient().isSearching();
        if (done) {
            cancelButton.setVisible(true);
        } else {
            cancelButton.setVisible(false);
        }

    }
}
